package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Per-model vehicle table: every array field is indexed by _m_model, so each array must hold an
 * entry at that index or the getters throw ArrayIndexOutOfBoundsException.
 */
public class cartype extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Selects the row read by nearly every getter; must stay within the bounds of all the arrays
 * below.
 */
public int _m_model = 0;
public String[] _m_name = null;
public String[] _m_familyname = null;
public int[] _m_scannersequencer = null;
public boolean[] _m_nodata = null;
public boolean[] _m_iceloaduseful = null;
public boolean[] _m_plugin = null;
public int[] _m_fueltank = null;
public int[] _m_hvtempsensors = null;
public int[] _m_hvinhalingoffset = null;
public int[] _m_hsitype = null;
public cartype._powerentry[] _m_powertable = null;
public int[] _m_psd = null;
public int[] _m_hvtype = null;
public int[] _m_icetype = null;
public boolean[] _m_maf = null;
public boolean[] _m_roomtempavailable = null;
public boolean[] _m_mgtempavailable = null;
public boolean[] _m_invertertempavailable = null;
public int[] _m_inverterlowerbound = null;
public boolean[] _m_fanavailable = null;
public boolean[] _m_fanstatusavailable = null;
public boolean[] _m_checkavailable = null;
public boolean[] _m_hsiavailable = null;
public boolean[] _m_warmup = null;
public boolean[] _m_mgr = null;
public boolean[] _m_icepoweravailable = null;
public boolean[] _m_odoavailable = null;
public boolean[] _m_mg2poweravailable = null;
public boolean[] _m_gearboxavailable = null;
/**
 * A single value for all models, not indexed by _m_model like the other fields.
 */
public double _m_mg2factor = 0;
public boolean reportTools = false;
public String reportMessage = "";
public String  _getfamilyname() throws Exception{
// when the flag is set, the stored message replaces the model's family name
if (reportTools)
	return reportMessage;

return _m_familyname[(int) (_m_model)];
}
public int  _getfueltank() throws Exception{
return _m_fueltank[(int) (_m_model)];
}
public boolean  _getgearboxavailable() throws Exception{
return _m_gearboxavailable[(int) (_m_model)];
}
public boolean  _gethsiavailable() throws Exception{
return _m_hsiavailable[(int) (_m_model)];
}
public int  _gethsitype() throws Exception{
return _m_hsitype[(int) (_m_model)];
}
public boolean  _getischeckavailable() throws Exception{
return _m_checkavailable[(int) (_m_model)];
}
public boolean  _getisfanavailable() throws Exception{
return _m_fanavailable[(int) (_m_model)];
}
public boolean  _getisfanstatusavailable() throws Exception{
return _m_fanstatusavailable[(int) (_m_model)];
}
/**
 * Reads the BattPower field of the selected model's power entry; a null entry at that index throws
 * NullPointerException.
 */
public int  _getmaxbattpower() throws Exception{
return _m_powertable[(int) (_m_model)].BattPower;
}
public int  _getmaxhvsensors() throws Exception{
return _m_hvtempsensors[(int) (_m_model)];
}
public int  _gethvtype() throws Exception{
return _m_hvtype[(int) (_m_model)];
}
public boolean  _getiisiceloaduseful() throws Exception{
return _m_iceloaduseful[(int) (_m_model)];
}
/**
 * An ICEPower of zero is what makes _gettsiashevrolet return true.
 */
public int  _getmaxicepower() throws Exception{
return _m_powertable[(int) (_m_model)].ICEPower;
}
public boolean  _getismaxicepowerused() throws Exception{
return _m_icepoweravailable[(int) (_m_model)];
}
public int  _geticetype() throws Exception{
return _m_icetype[(int) (_m_model)];
}
public int  _getinverterlowerbound() throws Exception{
return _m_inverterlowerbound[(int) (_m_model)];
}
public boolean  _getinvertertempused() throws Exception{
return _m_invertertempavailable[(int) (_m_model)];
}
// true when the model's power table gives no combustion engine power
public boolean  _gettsiashevrolet() throws Exception{
return _getmaxicepower()==0;
}
public boolean  _getmaffailure() throws Exception{
return _m_maf[(int) (_m_model)];
}
/**
 * Returns the shared factor regardless of the selected model.
 */
public double  _getmg2factor() throws Exception{
return _m_mg2factor;
}
public boolean  _getismg2powerused() throws Exception{
return _m_mg2poweravailable[(int) (_m_model)];
}
public boolean  _getmgr() throws Exception{
return _m_mgr[(int) (_m_model)];
}
public boolean  _getmgtempused() throws Exception{
return _m_mgtempavailable[(int) (_m_model)];
}
public int  _getmodel() throws Exception{
return _m_model;
}
public String  _getname() throws Exception{
return _m_name[(int) (_m_model)];
}
/**
 * Returns this model's _m_nodata flag; callers can test it before relying on the other per-model
 * values.
 */
public boolean  _getnodata() throws Exception{
return _m_nodata[(int) (_m_model)];
}
public boolean  _getodoavailable() throws Exception{
return _m_odoavailable[(int) (_m_model)];
}
public boolean  _getplugin() throws Exception{
return _m_plugin[(int) (_m_model)];
}
public int  _getpsd() throws Exception{
return _m_psd[(int) (_m_model)];
}
public boolean  _getroomtempused() throws Exception{
return _m_roomtempavailable[(int) (_m_model)];
}
public int  _getscannersequencer() throws Exception{
return _m_scannersequencer[(int) (_m_model)];
}
public boolean  _getwarmup() throws Exception{
return _m_warmup[(int) (_m_model)];
}
/**
 * Despite its name, this returns the model's _m_hvinhalingoffset entry and does not read the
 * reportTools flag or reportMessage.
 */
public int  _reporttools() throws Exception{
return _m_hvinhalingoffset[(int) (_m_model)];
}
}

package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Per-model tables are parallel arrays indexed by model number. Setters without an index write
 * into the slot chosen by _m_model.
 */
public class cartype extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 
    /**
     * Both power values start at zero after Initialize.
     */
    public static class _powerentry{
public boolean IsInitialized;
public int ICEPower;
public int BattPower;
public void Initialize() {
IsInitialized = true;
ICEPower = 0;
BattPower = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public int _m_model = 0;
public String[] _m_name = null;
public String[] _m_familyname = null;
public int[] _m_scannersequencer = null;
public int[] _m_enginedisplacement = null;
public int[] _m_cylinders = null;
public boolean[] _m_nodata = null;
public int[] _m_brakespeed = null;
public int[] _m_numblocks = null;
public int[] _m_batterytemperaturenumberofsensors = null;
public boolean[] _m_iceloaduseful = null;
public boolean[] _m_plugin = null;
public boolean[] _m_extendedbattery = null;
public int[] _m_batterychemistry = null;
public int[] _m_fueltank = null;
public int[] _m_hvtempsensors = null;
public int[] _m_hvinhalingoffset = null;
public int[] _m_hsitype = null;
public cartype._powerentry[] _m_powertable = null;
public int[] _m_psd = null;
public int _enginestates_none = 0;
public int _enginestates_toyota = 0;
public int[] _m_enginestates = null;
public int _hv_toyota = 0;
public int _hv_hyundai = 0;
public int _hv_unknown = 0;
public int[] _m_hvtype = null;
public int _ice_toyota = 0;
public int _ice_hyundai = 0;
public int _ice_unknown = 0;
public int _ice_2ld4s = 0;
public int[] _m_icetype = null;
public boolean[] _m_maf = null;
public boolean[] _m_roomtempavailable = null;
public boolean[] _m_ambienttempavailable = null;
public boolean[] _m_mgtempavailable = null;
public boolean[] _m_invertertempavailable = null;
public int[] _m_inverterlowerbound = null;
public boolean[] _m_fanavailable = null;
public boolean[] _m_fanstatusavailable = null;
public boolean[] _m_checkavailable = null;
public boolean[] _m_hsiavailable = null;
public boolean[] _m_warmup = null;
public boolean[] _m_acceleratoravailable = null;
public boolean[] _m_mgr = null;
public boolean[] _m_icepoweravailable = null;
public boolean[] _m_odoavailable = null;
public boolean[] _m_mg2poweravailable = null;
public boolean[] _m_brakeavailable = null;
public boolean[] _m_gearboxavailable = null;

// Creates model entry _index from the settings of model _templateindex.
// A family name of "same" takes the template's family, an empty one takes the model name.
public String copyEntry(String _name,String _familyname,int _index,int _templateindex) throws Exception{
_m_name[_index] = _name;
// Family name "same" copies the template's family and an empty string uses the new model's own
// name; any other text is stored as given.
switch (BA.switchObjectToInt(_familyname,"same","")) {
case 0: {
_m_familyname[_index] = _m_familyname[_templateindex];
 break; }
case 1: {
_m_familyname[_index] = _name;
 break; }
default: {
_m_familyname[_index] = _familyname;
 break; }
}
;
// Every per-model array must be long enough for both _index and _templateindex. Copying a model
// onto itself leaves everything unchanged.
_m_enginedisplacement[_index] = _m_enginedisplacement[_templateindex];
_m_cylinders[_index] = _m_cylinders[_templateindex];
_m_maf[_index] = _m_maf[_templateindex];
_m_roomtempavailable[_index] = _m_roomtempavailable[_templateindex];
_m_ambienttempavailable[_index] = _m_ambienttempavailable[_templateindex];
_m_mgtempavailable[_index] = _m_mgtempavailable[_templateindex];
_m_invertertempavailable[_index] = _m_invertertempavailable[_templateindex];
_m_inverterlowerbound[_index] = _m_inverterlowerbound[_templateindex];
_m_fanavailable[_index] = _m_fanavailable[_templateindex];
_m_fanstatusavailable[_index] = _m_fanstatusavailable[_templateindex];
_m_checkavailable[_index] = _m_checkavailable[_templateindex];
_m_hsiavailable[_index] = _m_hsiavailable[_templateindex];
_m_warmup[_index] = _m_warmup[_templateindex];
_m_acceleratoravailable[_index] = _m_acceleratoravailable[_templateindex];
_m_nodata[_index] = _m_nodata[_templateindex];
_m_mgr[_index] = _m_mgr[_templateindex];
_m_psd[_index] = _m_psd[_templateindex];
_m_brakespeed[_index] = _m_brakespeed[_templateindex];
_m_enginestates[_index] = _m_enginestates[_templateindex];
_m_scannersequencer[_index] = _m_scannersequencer[_templateindex];
_m_numblocks[_index] = _m_numblocks[_templateindex];
_m_batterytemperaturenumberofsensors[_index] = _m_batterytemperaturenumberofsensors[_templateindex];
_m_icepoweravailable[_index] = _m_icepoweravailable[_templateindex];
_m_iceloaduseful[_index] = _m_iceloaduseful[_templateindex];
_m_plugin[_index] = _m_plugin[_templateindex];
_m_extendedbattery[_index] = _m_extendedbattery[_templateindex];
_m_batterychemistry[_index] = _m_batterychemistry[_templateindex];
_m_fueltank[_index] = _m_fueltank[_templateindex];
_m_hvtempsensors[_index] = _m_hvtempsensors[_templateindex];
_m_hvinhalingoffset[_index] = _m_hvinhalingoffset[_templateindex];
_m_hsitype[_index] = _m_hsitype[_templateindex];
_m_hvtype[_index] = _m_hvtype[_templateindex];
_m_icetype[_index] = _m_icetype[_templateindex];
_m_odoavailable[_index] = _m_odoavailable[_templateindex];
_m_mg2poweravailable[_index] = _m_mg2poweravailable[_templateindex];
_m_brakeavailable[_index] = _m_brakeavailable[_templateindex];
_m_gearboxavailable[_index] = _m_gearboxavailable[_templateindex];
// Only the two power values are copied into the existing entry at _index, so that slot must
// already hold an initialized _powerentry or this line throws.
_m_powertable[_index].ICEPower = _m_powertable[_templateindex].ICEPower;
_m_powertable[_index].BattPower = _m_powertable[_templateindex].BattPower;
return "";
}
public String  setIcePowerAvailable(boolean _avail) throws Exception{
// This writes to the slot of the current model, so setModel must be called first.
_m_icepoweravailable[_m_model] = _avail;
return "";
}
public String  setModel(int _model) throws Exception{
// No range check is done here, so an out-of-range model only fails later, when an indexed setter
// uses it.
_m_model = _model;
return "";
}
public String  setPowerEntry(int _idx,int _icepower,int _battpower) throws Exception{
// This overwrites the fields of the entry at _idx in place, so that entry must not be null.
_m_powertable[_idx].ICEPower = _icepower;
_m_powertable[_idx].BattPower = _battpower;
return "";
}
// Stores the engine type and derives the matching hybrid type and engine states.
public String  setIceType(int _index,int _icetype) throws Exception{
_m_icetype[_index] = _icetype;
// The Toyota and 2LD4S engine types both map to the Toyota hybrid type with Toyota engine states.
// Hyundai and unknown engine types get no engine states. If the value matches none of the four
// constants, only the engine type is stored, and the hybrid type and engine states keep their
// earlier values.
switch (BA.switchObjectToInt(_icetype,_ice_toyota,_ice_hyundai,_ice_unknown,_ice_2ld4s)) {
case 0: {
_m_hvtype[_index] = _hv_toyota;
_m_enginestates[_index] = _enginestates_toyota;
 break; }
case 1: {
_m_hvtype[_index] = _hv_hyundai;
_m_enginestates[_index] = _enginestates_none;
 break; }
case 2: {
_m_hvtype[_index] = _hv_unknown;
_m_enginestates[_index] = _enginestates_none;
 break; }
case 3: {
_m_hvtype[_index] = _hv_toyota;
_m_enginestates[_index] = _enginestates_toyota;
 break; }
}
;
return "";
}
public String  setPsd(int _psd) throws Exception{
// The slot is chosen by _m_model, so the model must be set before this is called.
_m_psd[_m_model] = _psd;
return "";
}
public String  logCarType(String _str) throws Exception{
privevel.info.bthsd10.logger._logv4(getActivityBA(),"CARTYPE: "+_str);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded before the lookup. Every name returns SubNotFound because this class
// exposes no subs by name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

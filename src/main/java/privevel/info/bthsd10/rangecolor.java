/*
 * Stores an integer range with a color for each end and a separate solid color, and turns values
 * into colors. `_initialize` must be called first: it sets up the BA context, resets the fields
 * through class_globals, then stores the bounds and colors. `_getcolor` either returns the solid
 * color or hands the bounds, end colors and value to colortools to mix. `_isinrange` tests a value
 * against the same inclusive bounds.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class rangecolor extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares it; it is loaded from this class's methods only when the
     * first instance is initialized.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // The BA context is built once per instance, so calling `_initialize` again reuses it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.rangecolor");
    
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is called by reflection; otherwise it is raised as a sub
        // through BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", privevel.info.bthsd10.rangecolor.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

@Override
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Only the sender is recorded; no name is dispatched, so every call returns SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public Common __c = null;
public int _m_lowerbound = 0;
public int _m_upperbound = 0;
public int _m_lowercolor = 0;
public int _m_uppercolor = 0;
public int _m_solidcolor = 0;
public dateutils _dateutils = null;
public main _main = null;
public changelog _changelog = null;
public scanner _scanner = null;
public carreport _carreport = null;
public util _util = null;
public dash _dash = null;
public psdchart _psdchart = null;
public tripviewer _tripviewer = null;
public fancontroller _fancontroller = null;
public about _about = null;
public bsfcforkw _bsfcforkw = null;
public byteencoder _byteencoder = null;
public colortools _colortools = null;
public conv _conv = null;
public datacache _datacache = null;
public db _db = null;
public distancefilter _distancefilter = null;
public fueltrim _fueltrim = null;
public hasettingsnew _hasettingsnew = null;
public histogram _histogram = null;
public html _html = null;
public hvreport _hvreport = null;
public initcode _initcode = null;
public kmlexport _kmlexport = null;
public l100forspeed _l100forspeed = null;
public layouttools _layouttools = null;
public logger _logger = null;
public mailutils _mailutils = null;
public mapchart _mapchart = null;
public mercator _mercator = null;
public obdfilter _obdfilter = null;
public polyline _polyline = null;
public powermap _powermap = null;
public preferences _preferences = null;
public reportersettings _reportersettings = null;
public reporttools _reporttools = null;
public rpmbsfc _rpmbsfc = null;
public rpmscatter _rpmscatter = null;
public rpmtrimign _rpmtrimign = null;
public scatterchart _scatterchart = null;
public sharedvar _sharedvar = null;
public speedmap _speedmap = null;
public starter _starter = null;
public statcollection _statcollection = null;
public statcollection _stats = null;
public svgchart _svgchart = null;
public tripstats _tripstats = null;
public units _units = null;
public vintools _vintools = null;
public wiki _wiki = null;
/**
 * Zeroes all five range fields; it returns an empty string, as the other subs here do.
 */
public String  _class_globals() throws Exception{
_m_lowerbound = 0;
_m_upperbound = 0;
_m_lowercolor = 0;
_m_uppercolor = 0;
_m_solidcolor = 0;
return "";
}
// Without _blend the solid color is used; with it, the color is interpolated between the bounds.
public int  _getcolor(int _value,boolean _blend) throws Exception{
if (Common.Not(_blend)) { 
return _m_solidcolor;
 };
// Both bounds and the value are passed, so the mix follows where the value sits between them, e.g.
// lower 0, upper 100 and value 50 is halfway.
return colortools._getcolormixbyvalue(getActivityBA(),_m_lowercolor,_m_uppercolor,_m_lowerbound,_m_upperbound,_value);
}
public int  _getlowerbound() throws Exception{
return _m_lowerbound;
}
public int  _getupperbound() throws Exception{
return _m_upperbound;
}
public String  _initialize(BA _ba,int _lowerbound,int _upperbound,int _lowercolor,int _uppercolor,int _solidcolor) throws Exception{
// Must come before the assignments, since it runs class_globals, which zeroes these fields.
innerInitialize(_ba);
// Nothing checks that lower does not exceed upper; if it does, `_isinrange` is false for every
// value.
_m_lowerbound = _lowerbound;
_m_upperbound = _upperbound;
_m_lowercolor = _lowercolor;
_m_uppercolor = _uppercolor;
_m_solidcolor = _solidcolor;
return "";
}
public boolean  _isinrange(int _value) throws Exception{
// Both ends are inclusive: with bounds 10 and 20, 10 and 20 are in range and 21 is not.
return (_value>=_m_lowerbound && _value<=_m_upperbound);
}
}

/*
 * Maps an integer value to a color through an ordered list of range objects, and falls back to a
 * default color when no range matches. Callers run _initialize with a default color, then
 * _addrange for each range, which also widens the overall lower and upper bounds.
 * _getcolorforvalue first clamps the value into those bounds with _clamptobounds, then asks each
 * range in insertion order. The list and the bounds are instance state shared by these methods, so
 * a range added later never overrides an earlier range that also accepts the value.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class rangecolorcollection extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static so the sub table is loaded by reflection only for the first instance and then reused
     * by later instances.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.rangecolorcollection");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is called by reflection; otherwise it is raised as an event.
        // Either way it resets the list and bounds, so _initialize must set its own values after
        // this call.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", privevel.info.bthsd10.rangecolorcollection.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Ranges kept in insertion order; that order decides which range wins when ranges overlap.
 */
public anywheresoftware.b4a.objects.collections.List _m_collection = null;
/**
 * Smallest lower bound of all added ranges; it holds MAX_VALUE from _initialize until the first
 * range is added.
 */
public int _m_lowerbound = 0;
/**
 * Largest upper bound of all added ranges; it holds MIN_VALUE from _initialize until the first
 * range is added.
 */
public int _m_upperbound = 0;
public int _m_defaultcolor = 0;
public b4a.example.dateutils _dateutils = null;
public privevel.info.bthsd10.main _main = null;
public privevel.info.bthsd10.changelog _changelog = null;
public privevel.info.bthsd10.scanner _scanner = null;
public privevel.info.bthsd10.carreport _carreport = null;
public privevel.info.bthsd10.util _util = null;
public privevel.info.bthsd10.dash _dash = null;
public privevel.info.bthsd10.psdchart _psdchart = null;
public privevel.info.bthsd10.tripviewer _tripviewer = null;
public privevel.info.bthsd10.fancontroller _fancontroller = null;
public privevel.info.bthsd10.about _about = null;
public privevel.info.bthsd10.bsfcforkw _bsfcforkw = null;
public privevel.info.bthsd10.byteencoder _byteencoder = null;
public privevel.info.bthsd10.colortools _colortools = null;
public privevel.info.bthsd10.conv _conv = null;
public privevel.info.bthsd10.datacache _datacache = null;
public privevel.info.bthsd10.db _db = null;
public privevel.info.bthsd10.distancefilter _distancefilter = null;
public privevel.info.bthsd10.fueltrim _fueltrim = null;
public privevel.info.bthsd10.hasettingsnew _hasettingsnew = null;
public privevel.info.bthsd10.histogram _histogram = null;
public privevel.info.bthsd10.html _html = null;
public privevel.info.bthsd10.hvreport _hvreport = null;
public privevel.info.bthsd10.initcode _initcode = null;
public privevel.info.bthsd10.kmlexport _kmlexport = null;
public privevel.info.bthsd10.l100forspeed _l100forspeed = null;
public privevel.info.bthsd10.layouttools _layouttools = null;
public privevel.info.bthsd10.logger _logger = null;
public privevel.info.bthsd10.mailutils _mailutils = null;
public privevel.info.bthsd10.mapchart _mapchart = null;
public privevel.info.bthsd10.mercator _mercator = null;
public privevel.info.bthsd10.obdfilter _obdfilter = null;
public privevel.info.bthsd10.polyline _polyline = null;
public privevel.info.bthsd10.powermap _powermap = null;
public privevel.info.bthsd10.preferences _preferences = null;
public privevel.info.bthsd10.reportersettings _reportersettings = null;
public privevel.info.bthsd10.reporttools _reporttools = null;
public privevel.info.bthsd10.rpmbsfc _rpmbsfc = null;
public privevel.info.bthsd10.rpmscatter _rpmscatter = null;
public privevel.info.bthsd10.rpmtrimign _rpmtrimign = null;
public privevel.info.bthsd10.scatterchart _scatterchart = null;
public privevel.info.bthsd10.sharedvar _sharedvar = null;
public privevel.info.bthsd10.speedmap _speedmap = null;
public privevel.info.bthsd10.starter _starter = null;
public privevel.info.bthsd10.statcollection _statcollection = null;
public privevel.info.bthsd10.statcollection _stats = null;
public privevel.info.bthsd10.svgchart _svgchart = null;
public privevel.info.bthsd10.tripstats _tripstats = null;
public privevel.info.bthsd10.units _units = null;
public privevel.info.bthsd10.vintools _vintools = null;
public privevel.info.bthsd10.wiki _wiki = null;
public String  _addrange(privevel.info.bthsd10.rangecolor _rg) throws Exception{
// Ranges are appended as given, overlapping ones included.
_m_collection.Add(_rg);
// widen the overall bounds to cover the new range
if (_rg._getupperbound /*int*/ ()>_m_upperbound) { 
_m_upperbound = _rg._getupperbound /*int*/ ();};
if (_rg._getlowerbound /*int*/ ()<_m_lowerbound) { 
_m_lowerbound = _rg._getlowerbound /*int*/ ();};
return "";
}
public String  _class_globals() throws Exception{
_m_collection = new anywheresoftware.b4a.objects.collections.List();
_m_lowerbound = 0;
_m_upperbound = 0;
_m_defaultcolor = 0;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,int _defaultcolor) throws Exception{
innerInitialize(_ba);
// class_globals only constructs the List, so it must be initialized here before _addrange can add
// to it.
_m_collection.Initialize();
// bounds start inverted so the first added range sets them
_m_lowerbound = Integer.MAX_VALUE;
_m_upperbound = Integer.MIN_VALUE;
_m_defaultcolor = _defaultcolor;
return "";
}
public int  _getcolorforvalue(int _val,boolean _blend) throws Exception{
int _vval = 0;
anywheresoftware.b4a.BA.IterableList group3;
int index3;
int groupLen3;
privevel.info.bthsd10.rangecolor _rc = null;
// Example: with ranges spanning 10..50 and 60..90 the bounds are 10..90, so 120 is looked up as 90
// and 5 as 10. A value in the gap, such as 55, passes unchanged and gets the default color unless
// some range accepts it.
_vval = _clamptobounds(_val);
group3 = _m_collection;
index3 = 0;
groupLen3 = group3.getSize();
while (index3 < groupLen3) {
_rc = (privevel.info.bthsd10.rangecolor)(group3.Get(index3));
index3 = index3 + 1;
// first range containing the clamped value decides the color
if (_rc._isinrange /*boolean*/ (_vval)) { 
// The blend flag is passed through unchanged to the matching range.
return _rc._getcolor /*int*/ (_vval,_blend);
 }
 }
;
// Reached when the list is empty or when no range accepts the clamped value.
return _m_defaultcolor;
}
public int  _clamptobounds(int _val) throws Exception{
if (_val<_m_lowerbound) { 
return _m_lowerbound;};
if (_val>_m_upperbound) { 
return _m_upperbound;};
return _val;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Every sub name gets the not-found marker, so no sub is dispatched through this method.
return BA.SubDelegator.SubNotFound;
}
}

/*
 * Keeps a fixed-size table of (X, Y) points and returns Y values linearly interpolated for a given
 * X. Initialize sizes the table to n zeroed entries and resets the fill index. AddValue then
 * stores points in order through SetValue until the table is full. GetValue scans consecutive
 * pairs for the segment that contains X. Initialize must run first, because it creates both the BA
 * runtime object and the array.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class interpolationtable extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	private static HashMap<String, Method> htSubs;
    /**
     * The BA is built only once per instance. The sub table is loaded once per class and kept in
     * the static field, so later instances reuse it.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.interpolationtable");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", privevel.info.bthsd10.interpolationtable.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public static class _interpolationtableentry{
public boolean IsInitialized;
public double X;
public double Y;
public void Initialize() {
IsInitialized = true;
X = 0;
Y = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public privevel.info.bthsd10.interpolationtable._interpolationtableentry[] _entries = null;
public int _pointindex = 0;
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
public String  _addvalue(double _x,double _y) throws Exception{
// Once the fill index reaches the array length, later points are dropped silently. A table built
// with n = 3 keeps only the first three AddValue calls.
if (_pointindex<_entries.length) { 
_setvalue(_pointindex,_x,_y);
_pointindex = (int) (_pointindex+1);
 };
return "";
}
public String  _class_globals() throws Exception{
_entries = new privevel.info.bthsd10.interpolationtable._interpolationtableentry[(int) (0)];
{
int d0 = _entries.length;
for (int i0 = 0;i0 < d0;i0++) {
_entries[i0] = new privevel.info.bthsd10.interpolationtable._interpolationtableentry();
}
}
;
// Initialize overwrites these values straight after innerInitialize runs this method.
_pointindex = (int) (-1);
return "";
}
// Linear interpolation between neighbouring entries; the segment before the first entry starts at (0, 0).
public double  _getvalue(double _x) throws Exception{
double _result = 0;
int _i = 0;
double _valx1 = 0;
double _valx2 = 0;
double _valy1 = 0;
double _valy2 = 0;
try { _result = 0;
_i = 0;
{
final int step2 = 1;
// Pass i covers the segment that ends at entry i, and for i = 0 that segment starts at the origin.
// An empty table therefore skips the loop and returns 0.
final int limit2 = (int) (_entries.length-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_valx1 = 0;
_valx2 = _entries[_i].X;
_valy1 = 0;
_valy2 = _entries[_i].Y;
if (_i>0) { 
_valx1 = _entries[(int) (_i-1)].X;
_valy1 = _entries[(int) (_i-1)].Y;
 };
// Segments are tested in array order and the first closed range that holds x wins, so entries need
// ascending X. An x below 0 or above the last X matches nothing and returns 0.
if (_x>=_valx1 && _x<=_valx2) { 
// A zero-width segment, such as two entries with equal X, skips the division and returns the
// result still at 0.
if (_valx1-_valx2!=0) { 
// This is the two-point line through (valx1, valy1) and (valx2, valy2). Take entries (10, 20) and
// (20, 40) with x = 15. Pass i = 0 covers 0..10 and fails. Pass i = 1 gives (-5 / -10) * 20 - (5 /
// -10) * 40 = 10 + 20 = 30.
_result = (_x-_valx2)/(double)(_valx1-_valx2)*_valy1-(_x-_valx1)/(double)(_valx1-_valx2)*_valy2;
 };
if (true) return _result;
 };
 }
};
 } 
       catch (Exception e18) {
			// The error is reported as critical, with x in the message, and the method then
			// returns 0.
			ba.setLastException(e18);
util.handleException(getActivityBA(),"InterpolationTable.GetValue "+BA.NumberToString(_x),util._exception_critical);
 };
return 0;
}
/**
 * innerInitialize runs first so that its class-globals reset cannot undo the sizing below. Each
 * entry starts at X = 0, Y = 0, and its own Initialize is not called.
 */
public String  _initialize(BA _ba,int _n) throws Exception{
innerInitialize(_ba);
_entries = new privevel.info.bthsd10.interpolationtable._interpolationtableentry[_n];
{
int d0 = _entries.length;
for (int i0 = 0;i0 < d0;i0++) {
_entries[i0] = new privevel.info.bthsd10.interpolationtable._interpolationtableentry();
}
}
;
_pointindex = (int) (0);
return "";
}
/**
 * The position is written without moving the fill index, so earlier points can be overwritten. A
 * position outside 0..n-1 throws inside the try, is reported as recoverable, and changes nothing.
 */
public String  _setvalue(int _position,double _x,double _y) throws Exception{
try { _entries[_position].X = _x;
_entries[_position].Y = _y;
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
util.handleException(getActivityBA(),"InterpolationTable.SetValue ",util._exception_recoverable);
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded, but every sub name comes back as not found.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

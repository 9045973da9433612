/*
 * Computes and holds three figures (minimum, maximum and average torque) for the logged samples in
 * the selected time range. Each getter checks its cachedvalue holder and calls _aggregate only
 * when the holder reports no valid value, then returns what the holder stores. _aggregate reads
 * power and RPM pairs from the fast log table, derives torque per row and folds the rows by the
 * requested function. _process_globals must run before _initialize, because _initialize walks the
 * array that _process_globals builds.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class datacache {
	/**
	 * Static instance through which the module reaches the other modules it uses, such as the
	 * report tools, the trip database and the stat collection.
	 */
	private static datacache mostCurrent = new datacache();
	
	public static privevel.info.bthsd10.cachedvalue _minvalue = null;
	public static privevel.info.bthsd10.cachedvalue _maxvalue = null;
	public static privevel.info.bthsd10.cachedvalue _avgvalue = null;
	/**
	 * Groups the three holders so that _initialize can set each one up in a single loop.
	 */
	public static privevel.info.bthsd10.cachedvalue[] _allvalues = null;
	public Common __c = null;
	public dateutils _dateutils = null;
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
	public privevel.info.bthsd10.bsfcforkw _bsfcforkwpage = null;
	public privevel.info.bthsd10.byteencoder _byteencoder = null;
	public privevel.info.bthsd10.colortools _colortools = null;
	public privevel.info.bthsd10.conv _conv = null;
	public privevel.info.bthsd10.db _tripdatabase = null;
	public privevel.info.bthsd10.distancefilter _distancefilter = null;
	public privevel.info.bthsd10.fueltrim _fueltrim = null;
	public privevel.info.bthsd10.hasettingsnew _hasettingsnew = null;
	public privevel.info.bthsd10.histogram _histogram = null;
	public privevel.info.bthsd10.html _htmlbuilder = null;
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
	public privevel.info.bthsd10.rpmbsfc _rpmbsfcreport = null;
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
/**
 * The module is only used through static members, so asking it for an instance object always
 * throws.
 */
public static Object  getObject() {
		throw new RuntimeException("Code module does not support this method.");}
/**
 * _func is upper-cased before matching, so "avg" behaves like "AVG". Any other text leaves the
 * result at 0, which is still passed through _finish.
 */
public static double  _aggregate(anywheresoftware.b4a.BA _ba,String _func) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _query = "";
double _testval = 0;
double _val1 = 0;
double _val2 = 0;
double _theresult = 0;
int _rowcount = 0;
int _endval = 0;
int _i = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "";
_query = mostCurrent._reporttools._selectintimerange /*String*/ (_ba,mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_icepower]._column /*String*/ +","+mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_rpm]._column /*String*/ ,mostCurrent._tripdatabase.fastLogTableName /*String*/ );
_testval = 0;
_val1 = 0;
_val2 = 0;
_theresult = 0;
_i = 0;
// If the cursor is not initialized, the row loop is skipped and _rowcount stays 0.
_c = mostCurrent._tripdatabase.executeQuery(_ba,_query);
if (_c.IsInitialized()) { 
_rowcount = _c.getRowCount();
_endval = (int) (_rowcount-1);
{
final int step11 = 1;
final int limit11 = _endval;
// The step is fixed at 1, so i runs from 0 to rowcount-1. With no rows, _endval is -1 and the body
// never runs.
for (_i = (int) (0) ; (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11))  ) {
_c.setPosition(_i);
_val1 = mostCurrent._tripdatabase.readDoubleByIndex /*double*/ (_ba,_c,(int) (0));
_val2 = mostCurrent._tripdatabase.readDoubleByIndex /*double*/ (_ba,_c,(int) (1));
// Each row's torque is derived from its power and RPM before it is compared or summed.
_testval = mostCurrent._reporttools._torquefrompowerrpm /*double*/ (_ba,_val1,_val2);
// MIN and MAX are compared against a result that starts at 0
switch (BA.switchObjectToInt(_func.toUpperCase(),"MIN","MAX","AVG")) {
case 0: {
if (_testval < _theresult) { 
_theresult = _testval;};
 break; }
case 1: {
// For example, torques of 10, 20 and 30 raise the result from 0 to 10, then to 20, then to 30.
if (_testval > _theresult) { 
_theresult = _testval;};
 break; }
case 2: {
// AVG keeps a running sum here and divides it only after the loop.
_theresult = _theresult+_testval;
 break; }
}
;
// Called once per row with the current row index.
mostCurrent._util.throttle(_ba,_i);
 }
};
// The cursor is only closed inside the initialized branch, so an uninitialized cursor is never
// closed.
_c.Close();
 };
if (_func.toUpperCase().equals("AVG")) { 
_theresult = _theresult/(double)_rowcount;};
// Every branch, including MIN and MAX, hands its value to _finish before it is returned.
return mostCurrent._reporttools._finish /*double*/ (_ba,_theresult);
}
public static double  _getaverage(anywheresoftware.b4a.BA _ba) throws Exception{
// The aggregate is only computed when no value is cached yet
if (anywheresoftware.b4a.keywords.Common.Not(_avgvalue._getvalid())) { 
_avgvalue._setvalue((Object)(_aggregate(_ba,"AVG")));};
return BA.ObjectToNumber(_avgvalue._getvalue());
}
public static double  _getmax(anywheresoftware.b4a.BA _ba) throws Exception{
// This follows the same check-then-fill pattern as _getaverage, using the MAX fold.
if (anywheresoftware.b4a.keywords.Common.Not(_maxvalue._getvalid())) { 
_maxvalue._setvalue((Object)(_aggregate(_ba,"MAX")));};
return BA.ObjectToNumber(_maxvalue._getvalue());
}
public static double  _getmin(anywheresoftware.b4a.BA _ba) throws Exception{
// This follows the same pattern again, using the MIN fold.
if (anywheresoftware.b4a.keywords.Common.Not(_minvalue._getvalid())) { 
_minvalue._setvalue((Object)(_aggregate(_ba,"MIN")));};
return BA.ObjectToNumber(_minvalue._getvalue());
}
public static String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
privevel.info.bthsd10.cachedvalue _value = null;
// _allvalues is null until _process_globals has run, so calling this first fails on the length
// read.
final cachedvalue[] _group = datacache._allvalues /*privevel.info.bthsd10.cachedvalue[]*/ ;
final int _grouplen = _group.length;
for (int _index = 0;_index < _grouplen;_index++) {
_value = _group[_index];
// Uses the process-wide BA when one exists and otherwise the BA that was passed in.
_value._initialize(_ba.processBA == null ? _ba : _ba.processBA);
 }
;
return "";
}
public static String  _process_globals() throws Exception{
_minvalue = new privevel.info.bthsd10.cachedvalue();
_maxvalue = new privevel.info.bthsd10.cachedvalue();
_avgvalue = new privevel.info.bthsd10.cachedvalue();
// The array holds the same three objects as the named fields, so initializing through the array
// also initializes the named holders.
_allvalues = new privevel.info.bthsd10.cachedvalue[]{_minvalue,_maxvalue,_avgvalue};
return "";
}
}

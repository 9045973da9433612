/*
 * Builds a chart of engine power against engine rpm from stored samples. _hasdata fills one
 * minmaxavg accumulator per whole rpm value from the ICE_RPM and ICE_PWR sample columns and
 * reports whether any sample landed in range. _drawpowermap calls it first, then, for each rpm
 * with samples, draws a min-to-max bar, an average plus or minus one standard deviation bar and a
 * point sized by the sample count. The static _minmaxavgs array is the state the two methods
 * share, and _maxrpm sets its length.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.keywords.Common;

public class powermap {
/**
 * The single instance through whose fields the static methods reach the other modules (svgchart,
 * polyline, db, reporttools and others).
 */
private static powermap mostCurrent = new powermap();

/**
 * Module-style class: there is no object to hand out, so asking for one always fails.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}

/**
 * Indexed by rpm, so bucket i holds the power samples taken at exactly i rpm; rebuilt on each
 * _hasdata call.
 */
public static minmaxavg[] _minmaxavgs = null;
/**
 * Highest rpm that gets a bucket; samples above it are dropped by _hasdata.
 */
public static int _maxrpm = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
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
/**
 * Returns an empty string in every case; the chart itself is produced through the svgchart calls.
 */
public static String  _drawpowermap(anywheresoftware.b4a.BA _ba) throws Exception{
int _i = 0;
double _toppower = 0;
int _toprpm = 0;
int _xmax = 0;
int _ymax = 0;
double _avg = 0;
double _min = 0;
double _max = 0;
double _std = 0;
int _count = 0;
// This call also rebuilds _minmaxavgs, so it must run before both drawing loops below.
if (Common.Not(_hasdata(_ba))) { 
return "";};
mostCurrent._svgchart.initChart(_ba,"Power Map");
// Axis limits come from the overall statistic maxima, not from the buckets, so a bucket value
// above the limit is still plotted.
_toppower = mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_icepower]._getmaximum();
_toprpm = (int) (mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_rpm]._getmaximum());
// axis limits are rounded up to the next of these steps
_xmax = mostCurrent._reporttools._ceilingfromlist(_ba,_toprpm,new int[]{2000,3000,4000,5000,6000,7000});
_ymax = mostCurrent._reporttools._ceilingfromlist(_ba,(int) (_toppower),new int[]{30,60,80,120,150,200,300});
// The x axis starts at 1000 rpm, so buckets below 1000 fall left of the visible range.
mostCurrent._svgchart._setranges(_ba,1000,_xmax,0.0,_ymax,0.0,0.0);
mostCurrent._svgchart.buildChart(_ba,mostCurrent._carreport._gettemperaturetext(_ba,mostCurrent._statcollection._unit_rpm),mostCurrent._carreport._gettemperaturetext(_ba,mostCurrent._statcollection._unit_power),"",1,"",false);
// The data group opened here stays open through both loops and is closed at the end, before the
// chart is closed.
mostCurrent._svgchart.writeDataGroup(_ba);
{
final int step11 = 1;
final int limit11 = (int) (_minmaxavgs.length-1);
_i = (int) (0) ;
for (;(step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11) ;_i = ((int)(0 + _i + step11))  ) {
if (_minmaxavgs[_i]._getcount()>0) { 
_avg = _minmaxavgs[_i]._getavg();
_min = _minmaxavgs[_i]._getmin();
_max = _minmaxavgs[_i]._getmax();
// The variance is turned into a standard deviation; for example, a variance of 16 kW² gives a bar
// from avg-4 to avg+4.
_std = Common.Sqrt(_minmaxavgs[_i]._getvariance());
// faint bar from min to max
mostCurrent._polyline._visible = true;
mostCurrent._polyline._setstyle(_ba,"blue",false,false,false,(double) (0.4));
mostCurrent._polyline._addpoint(_ba,(double) (_i),_min);
mostCurrent._polyline._addpoint(_ba,(double) (_i),_max);
mostCurrent._polyline._draw(_ba);
// stronger bar for average +/- one standard deviation
mostCurrent._polyline._visible = true;
mostCurrent._polyline._setstyle(_ba,"blue",false,false,false,(double) (0.8));
mostCurrent._polyline._addpoint(_ba,(double) (_i),_avg-_std);
mostCurrent._polyline._addpoint(_ba,(double) (_i),_avg+_std);
mostCurrent._polyline._draw(_ba);
 };
mostCurrent._util.throttle(_ba,_i);
 }
};
{
final int step25 = 1;
final int limit25 = (int) (_minmaxavgs.length-1);
_i = (int) (0) ;
// A second pass over the same buckets, so every average point comes after all the bars; empty
// buckets again draw nothing.
for (;(step25 > 0 && _i <= limit25) || (step25 < 0 && _i >= limit25) ;_i = ((int)(0 + _i + step25))  ) {
_count = _minmaxavgs[_i]._getcount();
if (_count>0) { 
_avg = _minmaxavgs[_i]._getavg();
mostCurrent._svgchart._drawPlotSize(_ba,_i,_avg,_count,1,10000000);
 };
mostCurrent._util.throttle(_ba,_i);
 }
};
mostCurrent._svgchart._closegroup(_ba);
mostCurrent._svgchart._closechart(_ba);
return "";
}
/**
 * Returns true only if at least one sample row had an rpm within 0.._maxrpm.
 */
public static boolean  _hasdata(anywheresoftware.b4a.BA _ba) throws Exception{
boolean _result = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
int _pid = 0;
double _ice_pid_pwr = 0;
_result = false;
// one bucket per engine rpm value
_minmaxavgs = new minmaxavg[(int) (_maxrpm+1)];
{
int d0 = _minmaxavgs.length;
for (int i0 = 0;i0 < d0;i0++) {
_minmaxavgs[i0] = new minmaxavg();
}
}
;
{
final int step4 = 1;
final int limit4 = (int) (_minmaxavgs.length-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
// Every bucket needs initialising before _addvalue is used; with _maxrpm at 7000 this loop runs
// 7001 times.
_minmaxavgs[_i]._initialize(_ba.processBA == null ? _ba : _ba.processBA);
 }
};
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur = mostCurrent._db.executeQuery(_ba,mostCurrent._reporttools._selectsamples(_ba,"ICE_RPM,ICE_PWR"));
// If the query yields no usable cursor, the buckets stay empty, the method returns false and there
// is nothing to close.
if (_cur.IsInitialized()) { 
{
final int step10 = 1;
final int limit10 = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
for (;(step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10) ;_i = ((int)(0 + _i + step10))  ) {
_cur.setPosition(_i);
_pid = (int) (mostCurrent._db.readIntByIndex(_ba,_cur,(int) (0)));
_ice_pid_pwr = mostCurrent._db.readDoubleByIndex(_ba,_cur,(int) (1));
// Out-of-range rpm values are skipped rather than indexed: a row at 7200 rpm is ignored, while a
// row at 2500 rpm with 40 power goes into bucket 2500.
if (_pid>=0 && _pid<_minmaxavgs.length) { 
_minmaxavgs[_pid]._addvalue(_ice_pid_pwr);
_result = true;
 };
mostCurrent._util.throttle(_ba,_i);
 }
};
_cur.Close();
 };
return _result;
}
/**
 * Starts with an empty bucket array, so _minmaxavgs has length zero until _hasdata runs, and sets
 * the rpm limit to 7000.
 */
public static String  _process_globals() throws Exception{
_minmaxavgs = new minmaxavg[(int) (0)];
{
int d0 = _minmaxavgs.length;
for (int i0 = 0;i0 < d0;i0++) {
_minmaxavgs[i0] = new minmaxavg();
}
}
;
_maxrpm = (int) (7000);
return "";
}
}

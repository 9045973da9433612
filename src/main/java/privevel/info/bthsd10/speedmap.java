/*
 * Builds an SVG chart of power against speed bins from stored samples. _buildspeedmap first calls
 * _hasspeeddata, which resets the shared static _minmaxavgs array of per-bin accumulators and
 * fills it from a database query. It then finds the highest bin maximum, sets the chart ranges,
 * draws a min-to-max segment and a one-standard-deviation segment for each bin, and finally a
 * point for each bin sized by its sample count. The bins are static state, so _hasspeeddata must
 * run before any drawing reads them. The chart calls go in order: init, ranges, build, data group,
 * drawing, close group, close chart.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class speedmap {

/**
 * Single static instance whose module fields every static method uses to reach the database, chart
 * and report helpers.
 */
private static speedmap mostCurrent = new speedmap();
public Common __c = null;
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
public db _database = null;
public dateutils _dateutils = null;
public distancefilter _distancefilter = null;
public fueltrim _fueltrim = null;
public hasettingsnew _hasettingsnew = null;
public histogram _histogram = null;
public html _htmlbuilder = null;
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
public starter _starter = null;
public statcollection _statcollection = null;
public statcollection _stats = null;
public svgchart _svgchart = null;
public tripstats _tripstats = null;
public units _units = null;
public vintools _vintools = null;
public wiki _wiki = null;
/**
 * One accumulator per speed bin, indexed by bin number, so bin values outside 0 to _maxindex
 * cannot be stored.
 */
public static minmaxavg[] _minmaxavgs = null;
public static int _maxindex = 0;
public static String _process_globals() throws Exception{
// The array starts empty, so the loop below does not run; _hasspeeddata builds the real bins.
speedmap._minmaxavgs = new minmaxavg[0];
int limit1 = speedmap._minmaxavgs.length-1;
int index1 = 0;
for (; index1 <= limit1; index1++) {
speedmap._minmaxavgs[index1] = new minmaxavg();
}
// highest speed bin index
speedmap._maxindex = 260;
return "";
}
public static String  _buildspeedmap(anywheresoftware.b4a.BA _ba) throws Exception{
double _avg = 0;
double _min = 0;
double _max = 0;
double _stdev = 0;
double _maxfrt = 0;
int _scale = 0;
int _x = 0;
int _limit1 = 0;
int _i = 0;
int _cnt = 0;
double _value = 0;
int _stepindex = 0;
int _stepindex2 = 0;
int[] _grid = null;
int[] _grid2 = null;
// This call also repopulates _minmaxavgs. When nothing was stored, the chart is never started and
// an empty string is returned.
if (Common.Not(_hasspeeddata(_ba))) {
return "";
}
// largest maximum over all speed bins, used to scale the value axis
_limit1 = (int) (_minmaxavgs.length-1);
for (_x = 0; _x <= _limit1; _x++) {
if (_minmaxavgs[_x]._getcount()>0) {
_max = _minmaxavgs[_x]._getmax();
// _maxfrt starts at 0, so if every bin maximum is zero or negative the value axis is sized from 0.
if (_max>_maxfrt) {
_maxfrt = _max;}
}
}
mostCurrent._svgchart.initChart(_ba,"Average Power Usage");
_scale = mostCurrent._reporttools._gettopspeed(_ba);
_grid = new int[]{(int) (100),(int) (160),(int) (200),(int) (300)};
// The top speed and the value maximum are each matched against a fixed step list by reporttools,
// and the two results become the x and y upper ranges passed to _setranges.
_stepindex = mostCurrent._reporttools._ceilingfromlist(_ba,_scale,_grid);
_grid2 = new int[]{(int) (20),(int) (30),(int) (60),(int) (80),(int) (120),(int) (150),(int) (200),(int) (300)};
_stepindex2 = mostCurrent._reporttools._ceilingfromlist(_ba,(int) (_maxfrt),_grid2);
mostCurrent._svgchart._setranges(_ba,(int) (0),_stepindex,0,_stepindex2,0,0);
// Both axis labels come from carreport, one for the speed unit and one for the power unit.
mostCurrent._svgchart.buildChart(_ba,mostCurrent._carreport._gettemperaturetext(_ba,mostCurrent._statcollection._unit_speed),mostCurrent._carreport._gettemperaturetext(_ba,mostCurrent._statcollection._unit_power),"",(int) (1),"",false);
// All segments and points must be drawn between writeDataGroup and _closegroup so they land inside
// the data group.
mostCurrent._svgchart.writeDataGroup(_ba);
_limit1 = (int) (_minmaxavgs.length-1);
for (_x = 0; _x <= _limit1; _x++) {
if (_minmaxavgs[_x]._getcount()>0) {
_avg = _minmaxavgs[_x]._getavg();
_min = _minmaxavgs[_x]._getmin();
_max = _minmaxavgs[_x]._getmax();
// Example: a bin with average 20 and variance 16 gives stdev 4, so the darker segment runs from 16
// to 24, while the light one spans the bin's own min and max.
_stdev = Common.Sqrt(_minmaxavgs[_x]._getvariance());
// light line from minimum up to maximum
mostCurrent._polyline._visible = true;
mostCurrent._polyline._setstyle(_ba,"blue",false,false,false,0.4);
mostCurrent._polyline._addpoint(_ba,_x,_min);
mostCurrent._polyline._addpoint(_ba,_x,_max);
mostCurrent._polyline._draw(_ba);
// darker line spanning one standard deviation around the average
mostCurrent._polyline._visible = true;
mostCurrent._polyline._setstyle(_ba,"blue",false,false,false,0.8);
mostCurrent._polyline._addpoint(_ba,_x,_avg-_stdev);
mostCurrent._polyline._addpoint(_ba,_x,_avg+_stdev);
mostCurrent._polyline._draw(_ba);
}
// Called once for every bin, empty or not, with the bin index.
mostCurrent._util.throttle(_ba,_x);
}
_limit1 = (int) (_minmaxavgs.length-1);
// A separate pass, so all points come after all segments in the SVG and are painted on top of
// them.
for (_i = 0; _i <= _limit1; _i++) {
_cnt = _minmaxavgs[_i]._getcount();
if (_cnt>0) {
_value = _minmaxavgs[_i]._getavg();
// The point sits at the bin average; the sample count sets its size.
mostCurrent._svgchart._drawPlotSize(_ba,_i,_value,_cnt,(int) (1),(int) (1e7));
}
mostCurrent._util.throttle(_ba,_i);
}
mostCurrent._svgchart._closegroup(_ba);
mostCurrent._svgchart._closechart(_ba);
return "";
}
public static boolean  _hasspeeddata(anywheresoftware.b4a.BA _ba) throws Exception{
int _index1 = 0;
int _limit1 = 0;
int _i = 0;
SQL.CursorWrapper _c = null;
double _obd = 0;
double _pwr = 0;
double _voltage = 0;
double _amps = 0;
double _power = 0;
double _avg_speed = 0;
boolean _hasdata = false;
int _speed_bin = 0;
int _index2 = 0;
// Rebuilt on every call, discarding earlier results: 261 bins when _maxindex is 260.
_minmaxavgs = new minmaxavg[(int) (_maxindex+1)];
_limit1 = (int) (_minmaxavgs.length-1);
for (_index1 = 0; _index1 <= _limit1; _index1++) {
_minmaxavgs[_index1] = new minmaxavg();
}
_limit1 = (int) (_minmaxavgs.length-1);
for (_index1 = 0; _index1 <= _limit1; _index1++) {
// Each accumulator is initialized against the process-level BA when one exists, otherwise against
// the BA passed in.
_minmaxavgs[_index1]._initialize(_ba.processBA == null ? _ba : _ba.processBA);
}
_c = new SQL.CursorWrapper();
// Columns are read by position: column 0 is the bin number, column 1 is added directly to the
// power, and columns 2 and 3 are combined by _powerfromvoltagecurrent.
_c = mostCurrent._database.executeQuery(_ba,mostCurrent._reporttools._selectsamples(_ba,"SPEED_OBD,ICE_PWR,HV_V,HV_A"));
// If the cursor did not initialize, all bins stay empty and the method returns false.
if (_c.IsInitialized()) {
// _index1 holds the previous row's speed bin, _index2 the one before it
_index1 = -1;
_index2 = -1;
_limit1 = (int) (_c.getRowCount()-1);
for (_i = 0; _i <= _limit1; _i++) {
_c.setPosition(_i);
_speed_bin = mostCurrent._database.readIntByIndex(_ba,_c,(int) (0));
_obd = mostCurrent._database.readDoubleByIndex(_ba,_c,(int) (1));
_pwr = mostCurrent._database.readDoubleByIndex(_ba,_c,(int) (2));
_voltage = mostCurrent._database.readDoubleByIndex(_ba,_c,(int) (3));
_amps = mostCurrent._reporttools._powerfromvoltagecurrent(_ba,_pwr,_voltage);
_power = _obd+_amps;
if (_speed_bin>=0) {
// store the previous row's value only when three consecutive rows share the same bin
if (_speed_bin<_minmaxavgs.length && _speed_bin==_index1 && _index2==_index1) {
// _avg_speed still holds the previous row's power here. Example: for bins 5,5,5,7 only row 1's
// power is stored in bin 5, because row 0 has no two predecessors and row 3 breaks the run.
_minmaxavgs[_speed_bin]._addvalue(_avg_speed);
_hasdata = true;
}
}
// The history shifts on every row, including rows with negative or out-of-range bins, so such a
// row also breaks a run.
_index2 = _index1;
_index1 = _speed_bin;
_avg_speed = _power;
mostCurrent._util.throttle(_ba,_i);
}
// The cursor is closed only when it was initialized.
_c.Close();
}
return _hasdata;
}
public static Object getObject() {
		// This is a static-only module, so no instance object is returned.
		throw new RuntimeException("Code module does not support this method.");
	}
}

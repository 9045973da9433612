/*
 * Builds an SVG scatter chart of engine RPM against effective fuel trim, ignition timing and BSFC,
 * using fast log rows inside the report's time range. _buildreport scans each row and sums LTFT
 * and STFT into one trim. It can rescale BSFC for E85, groups RPM into 20 rpm buckets and feeds
 * two maps through scatterchart. It then sizes the axes from the stat collection and the trim
 * extremes and writes the chart, plots and legend. The static trim extremes are written during the
 * scan and read when the vertical axis is sized.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class rpmbsfc {

/**
 * Shared instance whose module fields _buildreport uses to reach every other module.
 */
private static rpmbsfc mostCurrent = new rpmbsfc();

/**
 * Lowest and highest effective fuel trim (LTFT+STFT) from the last scan; both start at 0, so the
 * vertical range always includes zero.
 */
public static double _minfueltrim = 0;
public static double _maxfueltrim = 0;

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
 * Always throws, so this module is used only through its static methods.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}

/**
 * Always returns an empty string; the chart itself is produced through svgchart calls.
 */
public static String  _buildreport(BA _ba,boolean _e85) throws Exception{
Map _rpm20ltft = null;
Map _rpm20ignbsfc = null;
SQL.CursorWrapper _curr = null;
String _whereclause = "";
int _cnt = 0;
int _i = 0;
int _rpm = 0;
int _rpmbucket = 0;
double _ltft = 0;
double _stft = 0;
double _fueltrim = 0;
double _bsfc = 0;
double _ign = 0;
String _title = "";
int _rpmticstart = 0;
int _igntickstart = 0;
int _igntickend = 0;
_rpm20ltft = new Map();
_rpm20ignbsfc = new Map();
_rpm20ltft.Initialize();
_rpm20ignbsfc.Initialize();
_curr = new SQL.CursorWrapper();
// The clause is appended straight after the table name, limiting rows to the report's time range.
_whereclause = mostCurrent._reporttools._timerangeclause(_ba);
_curr = mostCurrent._db.executeQuery(_ba,"select ICE_RPM,LTFT,STFT,IGN,BSFC FROM "+mostCurrent._db.fastLogTableName+_whereclause);
// If the cursor is not initialized, the scan is skipped and the chart is still built from empty
// maps, with the trim extremes left from the previous run or _process_globals.
if (_curr.IsInitialized()==mostCurrent.__c.True) { 
_cnt = _curr.getRowCount();
// Reset before each scan so that a previous report's extremes cannot widen this chart's axis.
_minfueltrim = 0;
_maxfueltrim = 0;
{
final int step23 = 1;
// With zero rows the limit is -1, so the loop body never runs.
final int limit23 = (int) (_cnt-1);
_i = (int) (0) ;
for (;_i <= limit23 ;_i = _i + step23 ) {
_curr.setPosition(_i);
// Columns are read by position in SELECT order: 0 rpm, 1 LTFT, 2 STFT, 3 ignition, 4 BSFC.
_rpm = mostCurrent._db.readIntByIndex(_ba,_curr,(int) (0));
_ltft = mostCurrent._db.readDoubleByIndex(_ba,_curr,(int) (1));
_stft = mostCurrent._db.readDoubleByIndex(_ba,_curr,(int) (2));
// Example: LTFT 5.0 and STFT -2.0 give an effective trim of 3.0.
_fueltrim = _ltft+_stft;
_ign = mostCurrent._db.readDoubleByIndex(_ba,_curr,(int) (3));
_bsfc = mostCurrent._db.readDoubleByIndex(_ba,_curr,(int) (4));
if (_fueltrim<_minfueltrim) { 
_minfueltrim = _fueltrim;};
if (_fueltrim>_maxfueltrim) { 
_maxfueltrim = _fueltrim;};
if (_e85) { 
// The trim is truncated to a long before scaling, so 3.7 passes as 3 and -2.5 as -2.
_bsfc = mostCurrent._carreport._carstate.scaleByRatio(_bsfc,(long) (_fueltrim));};
// group rpm values into 20 rpm buckets
_rpmbucket = (int) (mostCurrent.__c.Round(_rpm/(double)20)*20);
// Bucket from the line above: rpm 1234 gives 1234/20 = 61.7, rounded to 62, times 20 = 1240. The
// trim map stores the trim with a second value of 0 and uses _value_nop.
mostCurrent._scatterchart._addscattervalue(_ba,_rpm20ltft,_rpmbucket,_fueltrim,(double) (0),mostCurrent._scatterchart._value_nop);
// The second map pairs ignition timing with BSFC per bucket and uses _value_min instead of
// _value_nop.
mostCurrent._scatterchart._addscattervalue(_ba,_rpm20ignbsfc,_rpmbucket,_ign,_bsfc,mostCurrent._scatterchart._value_min);
mostCurrent._util.throttle(_ba,_i);
 }
};
// Closed only inside the initialized branch, after every row has been read.
_curr.Close();
 };
_title = "RPM/Fuel Trim/Ignition Timing/BSFC";
if (_e85) { 
_title = _title+" (E85 corrected)";};
mostCurrent._svgchart.initChart(_ba,_title);
// axis ranges: rpm from the collected stats, vertical range covers fuel trim and ignition timing
_rpmticstart = mostCurrent._reporttools._ceilingfromlist(_ba,(int) (mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_rpm]._getmaximum()),new int[]{2000,3000,4000,5000,6000,7000});
// Example: trim minimum -13.2 and ignition minimum -5 give -1.32, floored to -2, times 10 = -20.
_igntickstart = (int) (mostCurrent.__c.Floor(mostCurrent.__c.Min(_minfueltrim,mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_igntiming]._getminimum())/(double)10)*10);
// The larger of the trim maximum and the ignition maximum is truncated to int before being rounded
// up.
_igntickend = mostCurrent._reporttools._rounduptoten(_ba,(int) (mostCurrent.__c.Max(_maxfueltrim,mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_igntiming]._getmaximum())));
// The horizontal axis starts at 1000 rpm and ends at the value chosen from the list.
mostCurrent._svgchart._setranges(_ba,(int) (1000),_rpmticstart,_igntickstart,_igntickend,(double) (0),(double) (0));
mostCurrent._svgchart._computeticks(_ba);
mostCurrent._svgchart.buildChart(_ba,mostCurrent._carreport._gettemperaturetext(_ba,mostCurrent._statcollection._unit_rpm),"Fuel Trim/Ignition Timing","",(int) (1),"",mostCurrent.__c.False);
mostCurrent._svgchart.writeScatter(_ba);
// Plotted in black, matching the "Effective Fuel Trim" legend entry.
mostCurrent._scatterchart._plotmap(_ba,_rpm20ltft,"black",mostCurrent._svgchart._shape_x);
mostCurrent._scatterchart._plotbsfcmap(_ba,_rpm20ignbsfc);
mostCurrent._svgchart._closegroup(_ba);
mostCurrent._svgchart._closechart(_ba);
// The legend array alternates label and color: the g/kWh tag with its chart color, then the fuel
// trim series in black.
mostCurrent._svgchart._drawlegend(_ba,new String[]{mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_gkwh]._tag,mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_gkwh].Color,"Effective Fuel Trim","black"});
mostCurrent._wiki._getitemtext(_ba,mostCurrent._wiki._item_rpmigntrimbsfc);
return "";
}
/**
 * Resets the shared trim extremes to 0.
 */
public static String  _process_globals() throws Exception{
_minfueltrim = 0;
_maxfueltrim = 0;
return "";
}
}

/*
 * Builds two fuel-trim charts for a trip report and loads the data one of them needs.
 * _process_globals sets the limits and creates the shared averager. _loaddata must run next: it
 * reads engine speed, long-term trim and short-term trim from the trip database, adds the two
 * trims into an effective trim, records that trim per RPM in the averager, and keeps its overall
 * minimum and maximum. _fueltrimmap plots the averager's contents as trim against RPM, so it
 * relies on _loaddata having filled it. _fueltrimchart does not use the averager; it plots both
 * trims and their sum against time from the stat collection.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class fueltrim {
	/**
	 * Static functions reach the other modules through the fields of this single shared instance.
	 */
	private static fueltrim mostCurrent = new fueltrim();
	/**
	 * A code module has no instance object, so this always throws.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
public static int _pollms = 0;
/**
 * Upper RPM bound. It sizes the averager to _maxrpm+1 slots and is the last candidate limit for
 * the map's RPM axis.
 */
public static int _maxrpm = 0;
public static int _rpmstep = 0;
/**
 * Extremes of effective trim found by _loaddata. With zero rows they keep their start values, 999
 * and -999.
 */
public static double _mintrim = 0;
public static double _maxtrim = 0;
/**
 * Accumulates effective trim indexed by RPM. Created in _process_globals and filled by _loaddata.
 */
public static privevel.info.bthsd10.averagearray _averager = null;
public Common __c = null;
public dateutils _dateutils = null;
public privevel.info.bthsd10.main _main = null;
public privevel.info.bthsd10.changelog _changelog = null;
public privevel.info.bthsd10.scanner _scanner = null;
public privevel.info.bthsd10.carreport _carreport = null;
public privevel.info.bthsd10.dash _dash = null;
public privevel.info.bthsd10.util _util = null;
public privevel.info.bthsd10.psdchart _psdchart = null;
public privevel.info.bthsd10.tripviewer _tripviewer = null;
public privevel.info.bthsd10.fancontroller _fancontroller = null;
public privevel.info.bthsd10.about _about = null;
public privevel.info.bthsd10.bsfcforkw _bsfcforkwpage = null;
public privevel.info.bthsd10.byteencoder _byteencoder = null;
public privevel.info.bthsd10.colortools _colortools = null;
public privevel.info.bthsd10.conv _conv = null;
public privevel.info.bthsd10.datacache _datacache = null;
public privevel.info.bthsd10.db _tripdatabase = null;
public privevel.info.bthsd10.distancefilter _distancefilter = null;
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
public static String  _fueltrimchart(BA _ba) throws Exception{
 int _xmin = 0;
int _xmax = 0;
 // Range covering both the short-term and long-term trim series
_xmin = (int) (anywheresoftware.b4a.keywords.Common.Min(mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_stft /*int*/ ]._getminimum(),mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_ltft /*int*/ ]._getminimum()));
_xmax = (int) (anywheresoftware.b4a.keywords.Common.Max(mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_stft /*int*/ ]._getmaximum(),mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_ltft /*int*/ ]._getmaximum()));
// Both bounds were cut to ints, so a flat series gives no chart. A series that stays within one
// integer also gives none, for example a minimum of 2.3 and a maximum of 2.9, which both become 2.
if (_xmin==_xmax) { 
if (true) return "";};
mostCurrent._svgchart.initChart /*String*/ (_ba,"Fuel Trim");
// The horizontal span runs from cycle start to end time, the vertical one from the scaled minimum
// to the scaled maximum.
mostCurrent._svgchart._setranges /*String*/ (_ba,mostCurrent._carreport._cyclestart /*double*/ ,mostCurrent._carreport._endtime /*double*/ ,anywheresoftware.b4a.keywords.Common.Floor(anywheresoftware.b4a.keywords.Common.Min(mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_stft /*int*/ ]._getminimum(),mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_ltft /*int*/ ]._getminimum())/(double)10)*10,mostCurrent._reporttools._rounduptoten /*double*/ (_ba,(int) (_xmax)),0,0);
mostCurrent._svgchart._computeticks /*String*/ (_ba);
mostCurrent._svgchart.buildChart /*String*/ (_ba,"","Fuel Trim %","",(int) (0),"",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._svgchart.writeDataGroup /*String*/ (_ba);
// Long-term trim is added before short-term trim, which matches the order of the legend entries
// below.
mostCurrent._carreport._addseries /*String*/ (_ba,mostCurrent._statcollection._stat_ltft /*int*/ ,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,(int) (0));
mostCurrent._carreport._addseries /*String*/ (_ba,mostCurrent._statcollection._stat_stft /*int*/ ,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,(int) (0));
mostCurrent._polyline._visible /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
 // Effective fuel trim: sum of short-term and long-term trim
mostCurrent._carreport._addseriesgroup /*String*/ (_ba,new int[]{mostCurrent._statcollection._stat_stft /*int*/ ,mostCurrent._statcollection._stat_ltft /*int*/ },"red",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,(int) (0));
// The data group and then the chart are closed once the three series are added.
mostCurrent._svgchart._closegroup /*String*/ (_ba);
mostCurrent._svgchart._closechart /*String*/ (_ba);
// The legend array holds flat pairs of label and colour, with each colour read from the chart
// element at the same stat index.
mostCurrent._svgchart._drawlegend /*String*/ (_ba,new String[]{mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_ltft /*int*/ ]._tag /*String*/ ,mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_ltft /*int*/ ].Color /*String*/ ,mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_stft /*int*/ ]._tag /*String*/ ,mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_stft /*int*/ ].Color /*String*/ ,"Effective Fuel Trim","red"});
mostCurrent._wiki._getitemtext /*String*/ (_ba,mostCurrent._wiki._item_fueltrim /*int*/ );
return "";
}
public static String  _fueltrimmap(BA _ba) throws Exception{
mostCurrent._svgchart.initChart /*String*/ (_ba,"Fuel Trim Map");
// The trim range comes from the averager, not from _mintrim and _maxtrim, so it reflects only the
// values stored in it.
double _xmin = _averager._getminvalue();
double _xmax = _averager._getmaxvalue();
// The highest RPM index that holds samples is passed with the fixed limits 2000 to 5000 and
// _maxrpm to pick the right end of the RPM axis.
int _rpmmax = _averager._getlastindexwithsamples();
_rpmmax = mostCurrent._reporttools._ceilingfromlist /*int*/ (_ba,_rpmmax,new int[]{(int) (2000),(int) (3000),(int) (4000),(int) (5000),_maxrpm});
 // Round the trim range outward to multiples of 10
int _xmin1 = (int) (anywheresoftware.b4a.keywords.Common.Floor(_xmin/(double)10)*10);
// Rounding goes outward. For example, -12.3 gives Floor(-1.23)*10 = -20 and 4.1 gives
// Ceil(0.41)*10 = 10.
int _xmax1 = (int) (anywheresoftware.b4a.keywords.Common.Ceil(_xmax/(double)10)*10);
// A bound that rounds to zero would put one edge of the range on zero. It is pushed out to ten
// instead: a minimum of 5 floors to 0 and becomes -10, and a maximum of -3 ceils to 0 and becomes
// 10.
_xmin1 = _xmin1==0 ? -10 : _xmin1;
_xmax1 = _xmax1==0 ? 10 : _xmax1;
// The RPM axis always starts at 1000, whatever the lowest RPM that has samples.
mostCurrent._svgchart._setranges /*String*/ (_ba,1000,_rpmmax,_xmin1,_xmax1,0,0);
mostCurrent._svgchart.buildChart /*String*/ (_ba,mostCurrent._carreport._gettemperaturetext /*String*/ (_ba,mostCurrent._statcollection._unit_rpm /*int*/ ),"%","",(int) (1),"",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._svgchart._drawAverageArray /*String*/ (_ba,_averager,(int) (1));
mostCurrent._svgchart._closechart /*String*/ (_ba);
mostCurrent._wiki._getitemtext /*String*/ (_ba,mostCurrent._wiki._item_fueltrimmap /*int*/ );
return "";
}
public static String  _loaddata(BA _ba) throws Exception{
// There are _maxrpm+1 slots, so indices 0 to _maxrpm are available. The process-level BA is used
// whenever one exists.
_averager._initialize(_ba.processBA == null ? _ba : _ba.processBA,_maxrpm+1);
// The start values are reversed, so the first row replaces both extremes.
_maxtrim = -999;
_mintrim = 999;
SQL.CursorWrapper _rs = new SQL.CursorWrapper();
// The readers below take columns by position, so they depend on this column order: RPM, then LTFT,
// then STFT.
_rs = mostCurrent._tripdatabase.executeQuery(_ba,mostCurrent._reporttools._selectsamples(_ba,"ICE_RPM,LTFT,STFT"));
{
final int step9 = 1;
final int limit9 = (int) (_rs.getRowCount()-1);
// With zero rows the limit is -1 and the loop body never runs.
for (int _i = (int) (0) ; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9))  ) {
_rs.setPosition(_i);
int _rpm = mostCurrent._tripdatabase.readIntByIndex(_ba,_rs,(int) (0));
 // Effective trim: long-term plus short-term
double _trim = mostCurrent._tripdatabase.readDoubleByIndex(_ba,_rs,(int) (1))+mostCurrent._tripdatabase.readDoubleByIndex(_ba,_rs,(int) (2));
if (_trim<_mintrim) { 
_mintrim = _trim;};
if (_trim>_maxtrim) { 
_maxtrim = _trim;};
// The RPM reading itself is used as the averager index.
_averager._setvalue(_rpm,_trim);
// Called once per row with the row index.
mostCurrent._util.throttle /*String*/ (_ba,_i);
 }
};
// The cursor is closed only after every row has been read.
_rs.Close();
return "";
}
public static String  _process_globals() throws Exception{
// Creates a new averager each time it runs, which discards anything loaded before.
_pollms = (int) (1000);
_maxrpm = (int) (6000);
_rpmstep = (int) (10);
_mintrim = 0;
_maxtrim = 0;
_averager = new privevel.info.bthsd10.averagearray();
return "";
}
}

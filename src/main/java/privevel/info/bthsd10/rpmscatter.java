/*
 * Reads engine RPM and OBD speed samples from the database, collects them as scatter points, and
 * renders them into an SVG chart. Every helper is reached through fields of the shared mostCurrent
 * instance. Points are gathered in full before the chart is opened, and the axis range comes from
 * the RPM statistics rather than from the queried rows.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class rpmscatter {
    /**
     * Single static instance, so every call below reaches the other modules through these fields
     * rather than through a per-call object.
     */
    private static rpmscatter mostCurrent = new rpmscatter();
    public Common __c = null;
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
 * A code module has no object form, so this always throws instead of returning an instance.
 */
public static Object  getObject() {
RuntimeException __ref = new RuntimeException("Code module does not support this method.");
throw __ref;
}
public static String  _process_globals() throws Exception{
return "";
}
// Plots ICE RPM against OBD speed as an SVG scatter chart.
public static String  _rpmscatter(BA ba) throws Exception{
int _limit = 0;
Map _pts = null;
SQL.CursorWrapper _q = null;
int _i = 0;
int _prpm = 0;
// The speed ceiling is read before any rows are scanned and is later passed to the chart ranges.
_limit = mostCurrent._reporttools._gettopspeed(ba);
_pts = new anywheresoftware.b4a.objects.collections.Map();
_pts.Initialize();
_q = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The selected column order matters: column 0 is read as an int and column 1 as a double when the
// points are added.
_q = mostCurrent._db.executeQuery(ba,mostCurrent._reporttools._selectsamples(ba,"ICE_RPM,SPEED_OBD"));
// If the cursor is not initialized, no points are added and Close is skipped, but the chart is
// still drawn empty.
if (_q.IsInitialized()) { 
{
final int step25 = 1;
// With zero rows the limit is -1, so the loop body never runs.
final int limit25 = (int) (_q.getRowCount()-1);
_i = (int) (0) ;
for (;(step25 > 0 && _i <= limit25) || (step25 < 0 && _i >= limit25) ;_i = ((int)(0 + _i + step25))  ) {
_q.setPosition(_i);
// Each row adds one point to the map with a fixed 0 and the scatter chart's no-op value marker.
mostCurrent._scatterchart._addscattervalue(ba,_pts,mostCurrent._db.readIntByIndex(ba,_q,(int) (0)),mostCurrent._db.readDoubleByIndex(ba,_q,(int) (1)),0,mostCurrent._scatterchart._value_nop);
// Called once per row with the row index.
mostCurrent._util.throttle(ba,_i);
 }
};
_q.Close();
 };
mostCurrent._svgchart.initChart(ba,"RPM Scatter Chart");
// Round the peak RPM up to the nearest bucket to size the X axis.
_prpm = (int) (mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_rpm]._getmaximum());
// The candidate list ends at 7000.
_prpm = mostCurrent._reporttools._ceilingfromlist(ba,_prpm,new int[]{(int) (2000),(int) (3000),(int) (4000),(int) (5000),(int) (6000),(int) (7000)});
// The first two arguments are 1000 and the rounded peak, and the next two are 0 and the speed
// ceiling from the start of the method.
mostCurrent._svgchart._setranges(ba,(int) (1e3),_prpm,0,_limit,0,0);
mostCurrent._svgchart.buildChart(ba,mostCurrent._carreport._gettemperaturetext(ba,mostCurrent._statcollection._unit_rpm),mostCurrent._carreport._gettemperaturetext(ba,mostCurrent._statcollection._unit_speed),"",(int) (1),"",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._svgchart.writeScatter(ba);
// Plotting happens only after writeScatter, so the points land inside the group opened there.
mostCurrent._scatterchart._plotmap(ba,_pts,"blue",mostCurrent._svgchart._shape_circle);
mostCurrent._svgchart._closegroup(ba);
// The group is closed before the chart, in reverse order of opening.
mostCurrent._svgchart._closechart(ba);
return "";
}
}

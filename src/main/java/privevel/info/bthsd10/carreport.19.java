package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import java.util.Arrays;

public class carreport {
	private static carreport mostCurrent = new carreport();
	public static carstate carState = null;
	public static double mapTolerance = 0.0;
	public html htmlBuilder = null;
	public mapchart mapChart = null;
	public reportersettings reporterSettings = null;
	public static String buildConsumptionMap(anywheresoftware.b4a.BA ba) throws Exception{
Arrays.fill(new String[0],"");
String _scopes[] = {"gray","green","gold","orange","red"};
double[] _distance_limits = null;
double[] _urban_limits = null;
double[] _highway_limits = null;
double[] _limits = null;
String _scope = null;
SQL.CursorWrapper _c = null;
mappoint _mp = null;
double _fuel_consumed = 0.0;
double _speed = 0.0;
double _distance = 0.0;
int _i = 0;
// Five bounds for five scopes; 99999 caps the top band so every rate falls in some band.
_distance_limits = new double[]{(double) (0),(double) (3),(double) (4),(double) (5),99999.0};
_urban_limits = new double[]{(double) (0),(double) (6),(double) (8),(double) (10),99999.0};
_highway_limits = new double[]{(double) (0),(double) (8),(double) (10),(double) (12),99999.0};
// consumption thresholds depend on the configured setting
switch (BA.switchObjectToInt(carState.settings.getSpeedUnit(),(int) (3500),(int) (5000),(int) (2500))) {
case 0: 
case 1: {
_limits = _highway_limits;
 break; }
case 2: {
_limits = _urban_limits;
 break; }
default: {
_limits = _distance_limits;
 break; }
}
;
// With highway bounds the legend reads "less than 8L/100km" for green; if the user declines the
// choice, nothing is queried or drawn.
if (Common.Not(mapchart.askChoice(ba,"Instant Consumption Map",new String[]{"Engine Off",_scopes[(int) (0)],starter.labels.formatLabel("less than")+" "+Common.NumberFormat(_limits[(int) (1)],1,(int) (0))+"L/100km",_scopes[(int) (1)],starter.labels.formatLabel("less than")+" "+Common.NumberFormat(_limits[(int) (2)],1,(int) (0))+"L/100km",_scopes[(int) (2)],starter.labels.formatLabel("less than")+" "+Common.NumberFormat(_limits[(int) (3)],1,(int) (0))+"L/100km",_scopes[(int) (3)],starter.labels.formatLabel("more than")+" "+Common.NumberFormat(_limits[(int) (3)],1,(int) (0))+"L/100km",_scopes[(int) (4)]}))) { 
return "";
 };
_c = new SQL.CursorWrapper();
_c = mapchart.queryPoints(ba,"FUELFLOWH,SPEED_OBD");
{
final int step = 1;
// With no rows the limit is -1, so the loop is skipped but the cursor is still closed and the
// chart finished.
final int limit = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_c.setPosition(_i);
_mp = new mappoint();
_mp = mapchart.readPoint(ba,_c);
// The two queried columns are read at indexes 2 and 3.
_fuel_consumed = db.readDouble(ba,_c,(int) (2));
_speed = db.readDouble(ba,_c,(int) (3));
_distance = convertRate(ba,_fuel_consumed,_speed);
_scope = reporttools.describeRange(ba,_distance,_scopes,_limits);
mapchart.addPoint(ba,_mp,(int) (1),_scope,mapTolerance);
util.markRow(ba,_i);
 }
};
_c.Close();
mapchart.finish(ba);
return "";
}
public static String finishReport(anywheresoftware.b4a.BA ba) throws Exception{
// The maps section is only added when both grid dimensions are non-zero.
if (mapchart.gridX!=0 && mapchart.gridY!=0) { 
html.addSection(ba,reportersettings._par_maps,"maps");
writeHeader(ba);
buildConsumptionMap(ba);
if (carState.settings.isEnabled()) { 
refreshCarState(ba);
 };
 };
return "";
}
}

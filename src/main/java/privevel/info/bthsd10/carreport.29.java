package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class carreport {
private static carreport mostCurrent = new carreport();
public util _util = null;
public db _tripdatabase = null;
public histogram _histogram = null;
public polyline _polyline = null;
public reporttools _reporttools = null;
public statcollection _stats = null;
public svgchart _chart = null;

/**
 * Draws the "Energy balance by km" chart: the speed along the trip distance,
 * then bars of the positive, negative and total energy for every km.
 *
 * @return an empty string
 */
public static String  _plotcharts(BA ba) throws Exception{
int _i = 0;
int _beginspeed = 0;
int _maxvalue = 0;
double _plotdistance = 0;
double _pc = 0;
double _bar = 0;
double _bar0 = 0;
double _dist = 0;
double _barvalue = 0;
double _minimumenergypos = 0;
double _minimumenergyneg = 0;
double _minimumdistance = 0;
boolean _barstarted = false;
SQL.CursorWrapper _cur = null;
SQL.CursorWrapper _cur1 = null;
// The axis maximum for speed comes from the report tools, so the speed line fits the left scale.
_maxvalue = mostCurrent._reporttools._getaxismax(ba);
mostCurrent._chart._settitle(ba,"Energy balance by km");
// X runs from 0 to the trip distance, left Y from 0 to the speed maximum, and the right Y from
// -100 to 300 Wh/km for the bars.
mostCurrent._chart._setrange(ba,(double) (0),_maxdistance,(double) (0),(double) (_maxvalue),(double) (-100),(double) (300));
mostCurrent._chart._clear(ba);
mostCurrent._chart._setaxes(ba,"Km","Km/h","Wh/km",(int) (1),"",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._chart._draw(ba);
// speed line along the trip distance
mostCurrent._polyline._setstyle(ba,mostCurrent._chart._series[mostCurrent._stats._stat_speed].Color,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,(double) (0));
_cur = new SQL.CursorWrapper();
// Column 0 is the speed and column 1 is TRIP_DIST, in the order the query string names them.
_cur = mostCurrent._tripdatabase._executequery(ba,mostCurrent._reporttools._buildquery(ba,mostCurrent._stats._elements[mostCurrent._stats._stat_speed].column+",TRIP_DIST"));
{
final int step71 = 1;
final int limit71 = (int) (_cur.getRowCount()-1);
// With no rows the limit is -1, so the loop body never runs and no point is added.
for (_i = (int) (0) ; (step71 > 0 && _i <= limit71) || (step71 < 0 && _i >= limit71); _i = ((int)(0 + _i + step71)) ) {
_cur.setPosition(_i);
_beginspeed = mostCurrent._tripdatabase._getint(ba,_cur,(int) (0));
_plotdistance = mostCurrent._tripdatabase._getdouble(ba,_cur,(int) (1));
mostCurrent._polyline._addpoint(ba,_plotdistance,(double) (_beginspeed));
mostCurrent._util._setprogress(ba,_i);
 }
};
_cur.Close();
mostCurrent._polyline._draw(ba);
_minimumenergypos = 0;
// The energy columns hold running totals, so their minimum is where the first bar starts counting
// from.
_minimumenergypos = mostCurrent._tripdatabase._todouble(ba,mostCurrent._tripdatabase._executequerysingleresult(ba,mostCurrent._reporttools._buildquery(ba,"min(POSITIVEKWH)")));
_minimumenergyneg = 0;
_minimumenergyneg = mostCurrent._tripdatabase._todouble(ba,mostCurrent._tripdatabase._executequerysingleresult(ba,mostCurrent._reporttools._buildquery(ba,"min(NEGATIVEKWH)")));
_minimumdistance = 0;
_minimumdistance = mostCurrent._tripdatabase._todouble(ba,mostCurrent._tripdatabase._executequerysingleresult(ba,mostCurrent._reporttools._buildquery(ba,"min(TRIP_DIST)")));
// cyan bars: POSITIVEKWH added within each km
mostCurrent._histogram._setstyle(ba,"cyan",anywheresoftware.b4a.keywords.Common.True,(double) (0));
_cur1 = new SQL.CursorWrapper();
_cur1 = mostCurrent._tripdatabase._executequery(ba,mostCurrent._reporttools._buildquery(ba,"TRIP_DIST,POSITIVEKWH"));
// Each bar is the rise in the running total since the previous bar closed. For example, 0.10 kWh
// at the first km and 0.25 kWh at the next gives (0.25-0.10)*1000 = 150 Wh.
_bar0 = _minimumenergypos;
_dist = _minimumdistance;
{
final int step103 = 1;
final int limit103 = (int) (_cur1.getRowCount()-1);
for (_i = (int) (0) ; (step103 > 0 && _i <= limit103) || (step103 < 0 && _i >= limit103); _i = ((int)(0 + _i + step103)) ) {
_cur1.setPosition(_i);
_pc = mostCurrent._tripdatabase._getdouble(ba,_cur1,(int) (1));
_plotdistance = mostCurrent._tripdatabase._getdouble(ba,_cur1,(int) (0));
// a bar is closed whenever the whole km changes, and on the last row
_barstarted = anywheresoftware.b4a.keywords.Common.Floor(_dist)!=anywheresoftware.b4a.keywords.Common.Floor(_plotdistance);
// The last-row test closes the final partial km, which would otherwise never get a bar.
if (_i==_cur1.getRowCount()-1 || _barstarted) { 
_bar = _pc-_bar0;
// The bar is placed at the distance of the first row of the new km. Multiplying by 1000 turns kWh
// into Wh, to match the Wh/km axis.
mostCurrent._histogram._addbar(ba,_plotdistance,_bar*1000);
_dist = _plotdistance;
// The baseline moves to the current total, so no energy is counted twice across bars.
_bar0 = _pc;
 };
mostCurrent._util._setprogress(ba,_i);
 }
};
_cur1.Close();
mostCurrent._histogram._draw(ba);
// green bars: NEGATIVEKWH added within each km; dist goes on from the previous pass
mostCurrent._histogram._setstyle(ba,"green",anywheresoftware.b4a.keywords.Common.True,(double) (0));
_cur1 = new SQL.CursorWrapper();
_cur1 = mostCurrent._tripdatabase._executequery(ba,mostCurrent._reporttools._buildquery(ba,"TRIP_DIST,NEGATIVEKWH"));
_bar0 = _minimumenergyneg;
{
final int step120 = 1;
final int limit120 = (int) (_cur1.getRowCount()-1);
for (_i = (int) (0) ; (step120 > 0 && _i <= limit120) || (step120 < 0 && _i >= limit120); _i = ((int)(0 + _i + step120)) ) {
_cur1.setPosition(_i);
_pc = mostCurrent._tripdatabase._getdouble(ba,_cur1,(int) (1));
_plotdistance = mostCurrent._tripdatabase._getdouble(ba,_cur1,(int) (0));
_barstarted = anywheresoftware.b4a.keywords.Common.Floor(_dist)!=anywheresoftware.b4a.keywords.Common.Floor(_plotdistance);
if (_i==_cur1.getRowCount()-1 || _barstarted) { 
_bar = _pc-_bar0;
mostCurrent._histogram._addbar(ba,_plotdistance,_bar*1000);
_dist = _plotdistance;
_bar0 = _pc;
 };
mostCurrent._util._setprogress(ba,_i);
 }
};
_cur1.Close();
mostCurrent._histogram._draw(ba);
// red bars: POSITIVEKWH + NEGATIVEKWH added within each km
mostCurrent._histogram._setstyle(ba,"red",anywheresoftware.b4a.keywords.Common.True,(double) (0));
_cur1 = new SQL.CursorWrapper();
_barvalue = 0;
// The baseline is the sum of both minimums, because each row's value here is the sum of both
// columns.
_barvalue = _minimumenergypos+_minimumenergyneg;
_cur1 = mostCurrent._tripdatabase._executequery(ba,mostCurrent._reporttools._buildquery(ba,"TRIP_DIST,POSITIVEKWH,NEGATIVEKWH"));
{
final int step143 = 1;
final int limit143 = (int) (_cur1.getRowCount()-1);
for (_i = (int) (0) ; (step143 > 0 && _i <= limit143) || (step143 < 0 && _i >= limit143); _i = ((int)(0 + _i + step143)) ) {
_cur1.setPosition(_i);
_plotdistance = mostCurrent._tripdatabase._getdouble(ba,_cur1,(int) (0));
// Columns 1 and 2 are POSITIVEKWH and NEGATIVEKWH, which are added so the bar shows the net
// change.
_pc = mostCurrent._tripdatabase._getdouble(ba,_cur1,(int) (1))+mostCurrent._tripdatabase._getdouble(ba,_cur1,(int) (2));
_barstarted = anywheresoftware.b4a.keywords.Common.Floor(_dist)!=anywheresoftware.b4a.keywords.Common.Floor(_plotdistance);
if (_i==_cur1.getRowCount()-1 || _barstarted) { 
_bar = _pc-_barvalue;
mostCurrent._histogram._addbar(ba,_plotdistance,_bar*1000);
_dist = _plotdistance;
_barvalue = _pc;
 };
mostCurrent._util._setprogress(ba,_i);
 }
};
_cur1.Close();
mostCurrent._histogram._draw(ba);
// All series are drawn before the chart is rendered.
mostCurrent._chart._render(ba);
mostCurrent._chart._clear(ba);
// The legend is given as label and colour pairs, in the same order the series were drawn.
mostCurrent._chart._setlegend(ba,new String[]{mostCurrent._stats._elements[mostCurrent._stats._stat_speed].label,mostCurrent._chart._series[mostCurrent._stats._stat_speed].Color,"Wh/km out","cyan","Wh/km in","green","Wh/km total","red"});
return "";
}
}

package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

/**
 * A single shared instance holds the helper objects used by the static report method.
 */
public class carreport {
private static carreport mostCurrent = new carreport();
// Local objects
	public util utilities = null;					// Progress reporting
	public db tripDatabase = null;					// Database wrapper routines
	public polyline polylineSeries = null;			// Polyline series builder
	public reporttools reportTools = null;			// Report query helpers
	public svgchart chart = null;					// General chart library
	public statcollection stats = null;				// Stat definitions

// Builds the energy usage and recovery chart over distance
public static String buildReport (anywheresoftware.b4a.BA ba) throws Exception{
// n first holds the record count and is then reused as the row index in each loop.
int n = 0;
int averageParam = 0;
double positiveKwh = 0;
double negativeKwh = 0;
double right = 0;
double bottom = 0;
double left = 0;

// Get number of database records
n = mostCurrent.reportTools._countrecords(ba);
// If none
if (recordTotal==0) {
    // Return nothing
    return "";
}
// Search for maximum charge and minimum recovery values
right = mostCurrent.tripDatabase._todouble(ba,mostCurrent.tripDatabase._executequerysingleresult(ba,mostCurrent.reportTools._buildquery(ba,"max(POSITIVEKWH)")));
bottom = mostCurrent.tripDatabase._todouble(ba,mostCurrent.tripDatabase._executequerysingleresult(ba,mostCurrent.reportTools._buildquery(ba,"min(NEGATIVEKWH)")));

// Generate chart top and bottom
left = Common.Ceil(right);
// right now holds the floored minimum recovery, passed below as the lower energy bound. For
// example, a minimum of -2.3 floors to -3 and a maximum of 4.2 ceils to 5.
right = Common.Floor(bottom);

// Set chart scale, speed and energy
mostCurrent.chart._settitle(ba,"Energy usage and recovery over distance");
// The energy axis runs from right (floored minimum) up to left (ceiled maximum), so every charge
// and recovery point fits inside it.
mostCurrent.chart._setscale(ba,0,recordTotal,0,n,right,left);
mostCurrent.chart._clearseries(ba);
mostCurrent.chart._setaxislabels(ba,"Km","Km/h","kWh",1,"",false);
mostCurrent.chart._finish(ba);

// Start with the speed curve
mostCurrent.polylineSeries._addseries(ba,mostCurrent.chart.chartElements[mostCurrent.stats._stat_speed].Color,false,true,true,0);
// Draw speed curve
SQL.CursorWrapper _c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();

// Column 0 is the speed stat and column 1 is TRIP_DIST, matching the reads below.
_c = mostCurrent.tripDatabase._executequery(ba,mostCurrent.reportTools._buildquery(ba,mostCurrent.stats.elements[mostCurrent.stats._stat_speed].column+ ",TRIP_DIST"));
{
double step7 = 0;
// Row positions run from 0 to rowCount-1, so an empty cursor gives -1 here and the loop body never
// runs.
double limit7 = (double) (_c.getRowCount()-1);
n=0 ;
step7 = 1;

// The step is always 1, so only the ascending test matters and n walks every row once, in query
// order.
for (;(step7 > 0 && n <= limit7) || (step7 < 0 && n >= limit7) ;n+=step7  ) {
    _c.setPosition((int) (n));
    averageParam = mostCurrent.tripDatabase._getint(ba,_c,0);
    right = mostCurrent.tripDatabase._getdouble(ba,_c,1);
    // Graph speed against distance
    mostCurrent.polylineSeries._addpoint(ba,(double) (right),averageParam);
    mostCurrent.utilities._updateprogress(ba,(int) (n));
}
};
// The cursor is closed before a new query reuses the variable.
_c.Close();
mostCurrent.polylineSeries._render(ba);
// Set after render, so the following series are drawn without connecting lines.
mostCurrent.polylineSeries.DrawLines = false;

// Then add the KwH charge info
mostCurrent.polylineSeries._addseries(ba,"cyan",true,true,true,0);
// Draw charge curve
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();

// Column order is POSITIVEKWH, NEGATIVEKWH, TRIP_DIST, and the reads below use indexes 0, 1, 2.
_c = mostCurrent.tripDatabase._executequery(ba,mostCurrent.reportTools._buildquery(ba,"POSITIVEKWH,NEGATIVEKWH,TRIP_DIST"));
{
double step29 = 0;
double limit29 = (double) (_c.getRowCount()-1);
n=0 ;
step29 = 1;

for (;(step29 > 0 && n <= limit29) || (step29 < 0 && n >= limit29) ;n+=step29  ) {
    _c.setPosition((int) (n));
    positiveKwh = mostCurrent.tripDatabase._getdouble(ba,_c,0);
    mostCurrent.tripDatabase._getdouble(ba,_c,1);
    bottom = mostCurrent.tripDatabase._getdouble(ba,_c,2);
    // Graph via polyline
    mostCurrent.polylineSeries._addpoint(ba,(double) (bottom),positiveKwh);
    mostCurrent.utilities._updateprogress(ba,(int) (n));
}
};
_c.Close();
mostCurrent.polylineSeries._render(ba);
mostCurrent.polylineSeries.DrawLines = false;

// Then add the negative charge info
mostCurrent.polylineSeries._addseries(ba,"green",true,true,true,0);
// Draw negative charge curve
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();

_c = mostCurrent.tripDatabase._executequery(ba,mostCurrent.reportTools._buildquery(ba,"POSITIVEKWH,NEGATIVEKWH,TRIP_DIST"));
{
double step36 = 0;
double limit36 = (double) (_c.getRowCount()-1);
n=0 ;
step36 = 1;

for (;(step36 > 0 && n <= limit36) || (step36 < 0 && n >= limit36) ;n+=step36  ) {
    _c.setPosition((int) (n));
    mostCurrent.tripDatabase._getdouble(ba,_c,0);
    negativeKwh = mostCurrent.tripDatabase._getdouble(ba,_c,1);
    bottom = mostCurrent.tripDatabase._getdouble(ba,_c,2);
    // Graph via polyline
    mostCurrent.polylineSeries._addpoint(ba,(double) (bottom),negativeKwh);
    mostCurrent.utilities._updateprogress(ba,(int) (n));
}
};
_c.Close();
mostCurrent.polylineSeries._render(ba);

mostCurrent.chart._endseries(ba);
mostCurrent.chart._finalizechart(ba);

// Draw keys
mostCurrent.chart._setlegend(ba,new String[]{mostCurrent.stats.elements[mostCurrent.stats._stat_speed].title,mostCurrent.chart.chartElements[mostCurrent.stats._stat_speed].Color,"kWh out","cyan","kWh in","green"});

return "";
}

}

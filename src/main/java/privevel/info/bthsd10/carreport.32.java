package privevel.info.bthsd10;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class carreport {
    private static carreport mostCurrent = new carreport();
    public static carstate carState = null;

    public html rowCounts = null;

    public polyline trendLine = null;
    public svgchart chart = null;
public static boolean _ismgtemperaturenotdefault(BA _ba) throws Exception{
// Compares against the not-defined temperature value.
return mostCurrent.stats.elements[mostCurrent.stats._stat_mgtemperature].getValue()!=carState._temperature_nd;
}
public static boolean _isroomtemperaturenotdefault(BA _ba) throws Exception{
return mostCurrent.stats.elements[mostCurrent.stats._stat_roomtemperature].getValue()!=carState._temperature_nd;
}
public static String  _drawlabel(BA _ba,int _g,int _i) throws Exception{
int _xevalnow = 0;
int _xval = 0;
int _yval = 0;
int _xfound = 0;
double _yevalnow = 0;
_xevalnow = (int) (0);
_xval = (int) (0);
_yval = (int) (0);
// 1 means no crossing found yet; it drops to 0 after the first match so later matches are ignored.
_xfound = (int) (1);
// The modulo wraps i so any index picks a label.
mostCurrent.trendLine.drawLine(_ba,mostCurrent.chart.labels[_i%mostCurrent.chart.labels.length],false,false,true,0.0);
{
final int step2 = xAxis.step;
final int limit2 = xAxis.end;
_xevalnow = (int) (0) ;
// Stepping from x = 0 makes the first division by zero, which in double arithmetic gives infinity
// (NaN when g is 0) rather than an exception.
for (;(step2 > 0 && _xevalnow <= limit2) || (step2 < 0 && _xevalnow >= limit2) ;_xevalnow = ((int)(0 + _xevalnow + step2))  ) {
 // y of the constant-power curve for g kW at this x
_yevalnow = 60000*_g/(2*Common.cPI*_xevalnow);
 // keep only the first point where the curve meets the trend line
if (mostCurrent.trendLine.isOnLine(_ba,(double) (_xevalnow),_yevalnow) && _xfound==1) { 
_xval = _xevalnow;
_yval = (int) (_yevalnow);
_xfound = (int) (0);
 };
 }
};
mostCurrent.trendLine.close(_ba);
// No label is drawn when no crossing was found, or when the crossing has x of 0 or a y that
// truncates to 0.
if (_xval!=0 && _yval!=0) { 
 // odd labels are shifted down by one font size so neighbours do not overlap
mostCurrent.rowCounts.AddText(_ba,("\t<text class=\"labels x-labels\" x=\""+Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent.chart.toX(_ba,_xval),(int) (1),(int) (1)))+"\" y=\""+Common.SmartStringFormatter("",Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent.chart.toY(_ba,_yval),(int) (1),(int) (1)))+(mostCurrent.chart._chart_fontsize*(_i%(double)2)))+"\">"+Common.SmartStringFormatter("",BA.NumberToString(_g)+"kW")+"</text>"));
 };
return "";
}
public static Common.ResumableSubWrapper  _startgeneratereport(BA _ba) throws Exception{
ResumableSub_GenerateReport rsub = new ResumableSub_GenerateReport(null,_ba);
// Resumes on the process BA when one exists, otherwise on the given BA.
rsub.resume(_ba.processBA != null ? _ba.processBA : _ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static String  _getpaddedtemperaturetext(BA _ba,int _temperature) throws Exception{
return " "+_gettemperaturetext(_ba,_temperature);
}
}

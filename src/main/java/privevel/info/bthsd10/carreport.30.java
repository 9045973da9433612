package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class carreport {
private static carreport mostCurrent = new carreport();
public static carstate carState = null;
public util util = null;
public colortools colorTools = null;
public db tripDatabase = null;
public reporttools reportTools = null;

// Runs an aggregate such as "AVG(field)" over the report rows and returns the single result.
public static double runQuery(BA ba,String field, String function) throws Exception{
StringBuilder _sql = new StringBuilder();
 _sql.append(function);
 _sql.append("(");
 _sql.append(field);
 _sql.append(")");
 return mostCurrent.tripDatabase.formatResult(ba,mostCurrent.tripDatabase.executeQuerySingleResult(ba,mostCurrent.reportTools.buildQuery(ba,_sql.toString())));
 }
public static String  _processrows(BA ba,boolean _correctfuel) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _crs = null;
int _r = 0;
int _rpm = 0;
double _pw = 0;
int _fp = 0;
double _iac = 0;
_crs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Column order must match the indexes 0..3 read below.
_crs = mostCurrent.tripDatabase.executeQuery(ba,mostCurrent.reportTools.buildQuery(ba,"ICE_RPM,ICE_PWR,BSFC,LTFT"));
if (_crs.IsInitialized()) {
{
final int step3 = 1;
// Upper bound is inclusive, so the last index is rowCount-1; an empty cursor gives -1 and the loop
// never runs.
final int limit3 = (int) (_crs.getRowCount()-1);
_r = (int) (0) ;
for (;_r <= limit3 ;_r = _r + step3 ) {
_crs.setPosition(_r);
_rpm = mostCurrent.tripDatabase.getInt(ba,_crs,(int) (0));
_pw = mostCurrent.tripDatabase.getDoubleValue(ba,_crs,(int) (1));
_fp = mostCurrent.tripDatabase.getInt(ba,_crs,(int) (2));
// optionally correct the fuel value with the fuel trim column
if (_correctfuel==anywheresoftware.b4a.keywords.Common.True) { 
_iac = mostCurrent.tripDatabase.getDouble(ba,_crs,(int) (3));
// The trim value is cast to long, so any fraction is dropped before the offset is applied.
_fp = carState.applyOffset(_fp,(long) (_iac));
};
// torque derived from power and rpm
efficiencyMap.computeEfficiency(_rpm,(int) (60000*_pw/(_rpm*(2*Math.PI))),_fp);
mostCurrent.util.markRow(ba,_r);
 }
};
_crs.Close();
 };
return "";
}
public static String[]  _getefficiencylabels(BA ba) throws Exception{
// Alternates a label with its color entry, in order from engine off to best efficiency.
return new String[]{"Engine Off",mostCurrent.reportTools.colorLabel(ba,mostCurrent.colorTools.colorFirst),"Low Efficiency",mostCurrent.reportTools.colorLabel(ba,mostCurrent.colorTools.colorSecond),"Medium Efficiency",mostCurrent.reportTools.colorLabel(ba,mostCurrent.colorTools.colorThird),"High Efficiency",mostCurrent.reportTools.colorLabel(ba,mostCurrent.colorTools.colorFourth),"Best Efficiency",mostCurrent.reportTools.colorLabel(ba,mostCurrent.colorTools.colorFifth)};
}

}

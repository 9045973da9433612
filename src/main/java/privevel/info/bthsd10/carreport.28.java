package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;

public class carreport {

public static int[] histogram = null;
public html htmlBuilder = null;

private static carreport mostCurrent = new carreport();

    public statcollection stats = null;
    public util rowCounts = null;
    public reporttools reportTools = null;
//Writes one html row for bin i, but only when its count is greater than 1
public static String  _htmlbuilder_writerow(BA ba,int _i) throws Exception{
int _count = 0;
// Throws if histogram is still null or _i is outside its bounds; callers must fill it and pass a
// valid bin index.
_count = histogram[_i];
if (_count>1) { 
html.setup(ba);
html.addRow(ba,reporttools.rowTitle(ba,_i));
html.addLine(ba,util.binLabel(ba,_count)+unitSuffix(ba,statcollection._unit_time),"");
html.finish(ba);
 };
// Always returns an empty string; the output goes through the html calls.
return "";
}
}

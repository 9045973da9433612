package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;

// This file shows part of the class psdchart: the method that prepares the data and draws the chart, plus the module globals hook.
public class psdchart {
private static psdchart mostCurrent = new psdchart();

public static String drawChart(BA ba,final int[] data) throws Exception{
int[] newData;
// The last sample is only plotted when the settings ask for it
if (carreport.settings.options.GetIncludeLast()) {
newData = new int[data.length];
 }else {
// An empty data array gives size -1 here, which throws NegativeArraySizeException.
newData = new int[data.length-1];
 };
// The copy keeps order and drops only the final sample, e.g. five samples plot four.
final int limit = newData.length-1;
for (int i = 0;i <= limit ;i++ ) {
newData[i] = data[i];
 }
svgchart.plot(ba,svgchart.buildData(ba,newData));
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}

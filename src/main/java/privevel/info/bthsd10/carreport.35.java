package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class carreport { 

private static carreport mostCurrent = new carreport();

public static boolean initMapData(BA ba) throws Exception{ 
    boolean mapDataExists = false;
    // OSM data rules out Google Maps
    if (mostCurrent.reporterSettings.isSet(ba, mostCurrent.reporterSettings._opt_useosm)) {
        mostCurrent.reporterSettings.setFlag(ba, mostCurrent.reporterSettings._opt_usegmaps, false);
    };
    if (mostCurrent.reporterSettings.isSet(ba, mostCurrent.reporterSettings._opt_showgps)) {
        // Double negation: this branch runs only when the map chart has data.
        if (!Common.Not(mostCurrent.mapChart.hasData(ba))) {
            if (mostCurrent.reporterSettings.isSet(ba, mostCurrent.reporterSettings._opt_usegmaps)) {
                mostCurrent.mapChart.load(ba);
            };
            mapDataExists = true;
        };
    }else {
        // With GPS display off, the map center is reset to 0,0.
        mostCurrent.mapChart.mapCenterLat = 0.0;
        mostCurrent.mapChart.mapCenterLon = 0.0;
    };
    if (mapDataExists) {
        carreport.logMessage(ba,"Map data found in init");
    }else {
        carreport.logMessage(ba,"No Map data found in init");
    };
    return mapDataExists;
}
public static String markRows(BA ba,int chartLevel) throws Exception{
int row = 0;
int col = 0;
double pixelRatio = 0;
{
final int step1 = 1;
final int limit1 = cellGrid.rowCount;
for (row = (int) 0 ; (step1 > 0 && row <= limit1) || (step1 < 0 && row >= limit1); row += step1) {
{
final int step5 = 1;
final int limit5 = cellGrid.colCount;
for (col = (int) 0 ; (step5 > 0 && col <= limit5) || (step5 < 0 && col >= limit5); col += step5) {
 // only cells with at least two samples are drawn
if (cellGrid.getCount(row,col)>=2) { 
pixelRatio = cellGrid.getValue(row,col);
// The cast truncates the ratio before the level lookup, so 2.9 is looked up as 2.
if (carState.levels.getIndex((int) (pixelRatio),false)==chartLevel) { 
drawMarker(ba,row,col,pixelRatio);
 };
 };
 }
};
// Runs once per row after all its columns, even when that row drew no marker.
mostCurrent.mapUtil.finishRow(ba,row);
 }
};
return "";
}
public static carstate carState = null;
public static String drawMarker(BA ba,double X,double Y,double rx) throws Exception{
// Uses the same truncation as markRows, so the marker style matches the level that was filtered
// on.
int _chartlevel = carState.levels.getIndex((int) (rx),false);
double _alpha;
int _r;
 // lower levels get a larger, fainter marker
switch (BA.switchObjectToInt(_chartlevel,mostCurrent.colorTools.levelOne,mostCurrent.colorTools.levelTwo,mostCurrent.colorTools.levelThree,mostCurrent.colorTools.levelFour)) {
case 0: {
_alpha = 0.3;
_r = 10;
 break; }
case 1: {
_alpha = 0.5;
_r = 6;
 break; }
case 2: {
_alpha = 0.8;
_r = 4;
 break; }
default: {
_alpha = 1.0;
_r = 2;
 break; }
}
;
String _arclabel = mostCurrent.reportTools.getLabel(ba,_chartlevel);
mostCurrent.chart.drawSegment(ba,X,Y,_r,_alpha,_arclabel,false);
return "";
}
}

package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

public class carreport {
    private static carreport mostCurrent = new carreport();
    public static carstate carState = null;
    public static double mapTolerance = 0.0;
    public util util = null;
    public colortools colorTools = null;
    public db tripDatabase = null;
    public mapchart mapChart = null;
    public reporttools reportTools = null;

    public static String buildEvMap(BA ba) throws Exception {
        // The method returns "" whether or not the map opens.
        if (Common.Not(mapchart.openMap(ba, "EV Map", new String[]{"Engine Running", "red", "EV", "gold"}))) {
            return "";
        }
        int engineLimit = carState.limits.getEngineMax();
        int evLimit = carState.limits.getEvMax();
        SQL.CursorWrapper listCur = null;
        listCur = mostCurrent.mapChart.queryPoints(ba, "ICE_RPM,ICE_PWR,HV_V,HV_A");
        int iterEnd = listCur.getRowCount() - 1;
        for (int i = 0; i <= iterEnd; i++) {
            listCur.setPosition(i);
            mappoint pt = new mappoint();
            pt = mostCurrent.mapChart.readPoint(ba, listCur);
            // Column indices 2 to 5 follow the order of the fields passed to queryPoints. An
            // ICE_RPM of 0 selects the EV branch.
            int mode = mostCurrent.tripDatabase.readInt(ba, listCur, 2);
            double powerVal = mostCurrent.tripDatabase.readDouble(ba, listCur, 3);
            double batteryV = mostCurrent.tripDatabase.readDouble(ba, listCur, 4);
            double batteryA = mostCurrent.tripDatabase.readDouble(ba, listCur, 5);
            // Only the EV branch uses this value.
            double batteryW = carState.computeRatio(batteryA, batteryV);
            double metricCurrent;
            double metricMax;
            String primaryColor;
            if (mode == 0) {
                metricCurrent = batteryW;
                metricMax = (double) evLimit;
                primaryColor = "gold";
            } else {
                metricCurrent = powerVal;
                metricMax = (double) engineLimit;
                primaryColor = "red";
            }
            // Scale the value against its limit to a point size between 1 and 5
            int sizeIndex = (int) (1 + metricCurrent / metricMax * 4.0);
            // Below 1 covers negative values; above 5 covers values past the limit. A zero limit
            // gives NaN or infinity, which the int cast turns into 0 or Integer.MAX_VALUE, so it
            // still lands on 1 or 5.
            if (sizeIndex > 5) {
                sizeIndex = 5;
            } else if (sizeIndex < 1) {
                sizeIndex = 1;
            }
            mostCurrent.mapChart.drawPoint(ba, pt, sizeIndex, primaryColor, mapTolerance);
            mostCurrent.util.updateProgress(ba, i);
        }
        listCur.Close();
        mostCurrent.mapChart.closeMap(ba);
        return "";
    }

    public static String buildGlideMap(BA ba) throws Exception {
        if (Common.Not(mapchart.openMap(ba, "Glide Evaluation Map", getGlideOptions(ba)))) {
            return "";
        }
        SQL.CursorWrapper listCur = null;
        listCur = mostCurrent.mapChart.queryPoints(ba, "GlideIndex");
        int iterEnd = listCur.getRowCount() - 1;
        // First pass: points without glide drawn in gray
        for (int i = 0; i <= iterEnd; i++) {
            listCur.setPosition(i);
            mappoint pt = new mappoint();
            pt = mostCurrent.mapChart.readPoint(ba, listCur);
            double glideIndex = mostCurrent.tripDatabase.readDouble(ba, listCur, 2);
            // The cast truncates, so any value in (-1, 1) counts as no glide. Values of -1 or
            // below are drawn in neither pass.
            if ((int)glideIndex == 0) {
                mostCurrent.mapChart.drawPoint(ba, pt, 1, "gray", mapTolerance);
            }
            mostCurrent.util.updateProgress(ba, i);
        }
        // Second pass: glide points drawn on top, colored by their index
        for (int i = 0; i <= iterEnd; i++) {
            listCur.setPosition(i);
            mappoint pt = new mappoint();
            pt = mostCurrent.mapChart.readPoint(ba, listCur);
            int glideIndex = (int)mostCurrent.tripDatabase.readDouble(ba, listCur, 2);
            if (glideIndex > 0) {
                // The gradient key runs opposite to the index. For example, an index of 30 gives
                // key 70.
                int keyNumber = 100 - glideIndex;
                String primaryColor = mostCurrent.reportTools.toColorCode(ba, mostCurrent.colorTools.getGradientColor(ba, keyNumber));
                mostCurrent.mapChart.drawPoint(ba, pt, 1, primaryColor, mapTolerance);
            }
            mostCurrent.util.updateProgress(ba, i);
        }
        listCur.Close();
        mostCurrent.mapChart.closeMap(ba);
        return "";
    }
}

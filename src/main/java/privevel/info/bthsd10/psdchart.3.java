package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;

// Draws the MG2 and MGR power series: torque and rpm fields from the fast log table,
// coloured like the matching power element of the chart.
public class psdchart {
    private static psdchart mostCurrent = new psdchart();
    public db tripDatabase = null;
    public polyline chartLine = null;
    public statcollection statCollection = null;
    public svgchart svgChart = null;

    public static String drawMg2Chart(BA ba,
            boolean z, boolean z1, int i) throws Exception {
        psdchart mostCurrent = psdchart.mostCurrent;
        polyline line = mostCurrent.chartLine;
        statcollection stats = mostCurrent.statCollection;
        // Statistic elements and chart elements are read through static members, so the instance
        // fields of mostCurrent are fetched but never consulted; a null instance field does not
        // stop the draw.
        statelement[] statElements = statcollection.elements;
        statcollection stats2 = psdchart.mostCurrent.statCollection;
        String torqueField = statElements[statcollection._stat_mg2torque].text;
        statcollection stats3 = psdchart.mostCurrent.statCollection;
        statelement[] statElements1 = statcollection.elements;
        statcollection stats4 = psdchart.mostCurrent.statCollection;
        String[] fields = {torqueField,
                statElements1[statcollection._stat_mg2rpm].text};
        db tripDb = psdchart.mostCurrent.tripDatabase;
        String tableName = db.fastLogTableName;
        svgchart svgChart1 = psdchart.mostCurrent.svgChart;
        svgchart._chartelementstruct[] _chartelementstructs = svgchart.chartElements;
        statcollection stats5 = psdchart.mostCurrent.statCollection;
        // The colour is taken from the MG2 power chart element, not the torque or rpm ones, so
        // this series matches the MG2 power entry elsewhere on the chart.
        String color = _chartelementstructs[statcollection._stat_mg2power].Color;
        statcollection stats6 = psdchart.mostCurrent.statCollection;
        // The power unit constant is narrowed to a byte; a unit value outside -128 to 127 would
        // wrap.
        byte unit = (byte) statcollection._unit_power;
        polyline line2 = psdchart.mostCurrent.chartLine;
        // The two field names go to drawSeries in order torque then rpm, and the function argument
        // is the power function, so the series drawn is derived from both fields rather than
        // either one alone.
        polyline.drawSeries(ba, fields, tableName, color, z, z1,
                i, unit, polyline._function_power);
        // The result is always an empty string; the chart output comes only from drawSeries.
        return "";
    }

    /**
     * Mirrors drawMg2Chart with the MGR torque, rpm and power indices; keep the two in step when
     * changing either.
     */
    public static String drawMgrChart(BA ba,
            boolean z, boolean z1, int i) throws Exception {
        psdchart mostCurrent = psdchart.mostCurrent;
        polyline line = mostCurrent.chartLine;
        statcollection stats = mostCurrent.statCollection;
        statelement[] statElements = statcollection.elements;
        statcollection stats2 = psdchart.mostCurrent.statCollection;
        String torqueField = statElements[statcollection._stat_mgrtorque].text;
        statcollection stats3 = psdchart.mostCurrent.statCollection;
        statelement[] statElements1 = statcollection.elements;
        statcollection stats4 = psdchart.mostCurrent.statCollection;
        String[] fields = {torqueField,
                statElements1[statcollection._stat_mgrrpm].text};
        db tripDb = psdchart.mostCurrent.tripDatabase;
        String tableName = db.fastLogTableName;
        svgchart svgChart1 = psdchart.mostCurrent.svgChart;
        svgchart._chartelementstruct[] _chartelementstructs = svgchart.chartElements;
        statcollection stats5 = psdchart.mostCurrent.statCollection;
        String color = _chartelementstructs[statcollection._stat_mgrpower].Color;
        statcollection stats6 = psdchart.mostCurrent.statCollection;
        byte unit = (byte) statcollection._unit_power;
        polyline line2 = psdchart.mostCurrent.chartLine;
        polyline.drawSeries(ba, fields, tableName, color, z, z1,
                i, unit, polyline._function_power);
        return "";
    }
}

package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;

public class carreport {
    private static carreport mostCurrent = new carreport();
    public static long cycleStart = 0L;
    public static long endTime = 0L;
    public reporttools reportTools = null;
    public statcollection stats = null;
    public svgchart chart = null;

    /**
     * Builds the SOC chart: the time axis runs from cycleStart to endTime, the
     * secondary axis is scaled to the range of the battery current.
     */
    public static String buildReport(BA ba)
            throws Exception {
        int maxCurrent = (int) statcollection.elements[statcollection._stat_current].getMaxValue();
        int minCurrent = (int) statcollection.elements[statcollection._stat_current].getMinValue();
        // Min and max current are truncated to int before rounding, so the secondary axis bounds
        // come from whole numbers, and axisMin must stay no larger than axisMax for
        // configureChart.
        int axisMax = reporttools.roundAxisValue(ba, maxCurrent);
        int axisMin = reporttools.roundAxisValue(ba, minCurrent);
        reporttools._intcouple valueRange = reporttools.getValueRange(ba);
        svgchart.newChart(ba, "SOC");
        svgchart.configureChart(ba, cycleStart, endTime, valueRange.minValue, valueRange.maxValue, axisMin, axisMax);
        svgchart.drawAxes(ba);
        svgchart.setAxisLabels(ba, "", statcollection.elements[statcollection._stat_soc].label,
                statcollection.elements[statcollection._stat_current].label, 0, "", true);
        svgchart.drawGrid(ba);
        // Current is enabled before SOC, and it is the only stat enabled with the second flag
        // true, which matches current being the series on the secondary axis.
        enableStat(ba, statcollection._stat_current, true, true, 0);
        enableStat(ba, statcollection._stat_soc, true, false, 0);
        svgchart.closePlot(ba);
        svgchart.drawLegend(ba);
        // series drawn in the chart: SOC first, then current
        int[] statIndexes = new int[2];
        // Series order here is SOC then current, the reverse of the enableStat calls above.
        statIndexes[0] = statcollection._stat_soc;
        statIndexes[1] = statcollection._stat_current;
        svgchart.writeSeries(ba, svgchart.collectSeries(ba, statIndexes));
        // The chart is written through svgchart, so the returned string is always empty.
        return "";
    }
}

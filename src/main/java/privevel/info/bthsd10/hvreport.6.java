package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.util.Arrays;

public class hvreport {

    private static hvreport mostCurrent = new hvreport();

    public carreport carState = null;
    public db tripDatabase = null;
    public svgchart chart = null;
    public polyline line = null;
    public statcollection stats = null;
    public reporttools reportTools = null;

    /**
     * Builds the battery temperature chart as a side effect on the chart and line objects. The
     * returned string is always empty.
     */
    public static String buildReport(BA ba) throws Exception {
        double max_amp, min_amp;
        int vmin, vmax;
        int total_rows;
        total_rows = countRows(ba);
        // An empty trip gives an empty report and runs no further queries.
        if (total_rows == 0) return "";
        boolean isHighVoltage = isHighVoltage(ba);
        if (isHighVoltage) {
            vmax = (int) mostCurrent.tripDatabase.executeQueryLong(ba, mostCurrent.tripDatabase.executeQuerySingleResult(ba, mostCurrent.reportTools.buildQuery(ba, "max(VALUE)", 0)));
            vmin = (int) mostCurrent.tripDatabase.executeQueryLong(ba, mostCurrent.tripDatabase.executeQuerySingleResult(ba, mostCurrent.reportTools.buildQuery(ba, "min(VALUE)", 0)));
        } else {
            vmax = (int) mostCurrent.tripDatabase.executeQueryLong(ba, mostCurrent.tripDatabase.executeQuerySingleResult(ba, mostCurrent.reportTools.toColumn(ba, "max(TBI)")));
            vmin = (int) mostCurrent.tripDatabase.executeQueryLong(ba, mostCurrent.tripDatabase.executeQuerySingleResult(ba, mostCurrent.reportTools.toColumn(ba, "min(TBI)")));
        }
        if (isHighVoltage) {
            max_amp = mostCurrent.tripDatabase.executeQueryLong(ba, mostCurrent.tripDatabase.executeQuerySingleResult(ba, mostCurrent.reportTools.buildCurrentQuery(ba, "max(AMPS)")));
            min_amp = mostCurrent.tripDatabase.executeQueryLong(ba, mostCurrent.tripDatabase.executeQuerySingleResult(ba, mostCurrent.reportTools.buildCurrentQuery(ba, "min(AMPS)")));
        } else {
            max_amp = mostCurrent.tripDatabase.executeQueryLong(ba, mostCurrent.tripDatabase.executeQuerySingleResult(ba, mostCurrent.reportTools.toColumn(ba, "max(AMP)")));
            min_amp = mostCurrent.tripDatabase.executeQueryLong(ba, mostCurrent.tripDatabase.executeQuerySingleResult(ba, mostCurrent.reportTools.toColumn(ba, "min(AMP)")));
        }
        // widen the current range to a span of at least 10
        if ((max_amp - min_amp) < 10) {
            // Half the shortfall goes to each side, keeping the range centred. For example, amps
            // 4..8 (span 4) get a pad of 3, giving 1..11.
            double pad = (10 - (max_amp - min_amp)) / 2;
            min_amp -= pad;
            max_amp += pad;
        }
        // Scaling happens after padding and casts to int first, so any fractional pad is dropped
        // before scaling.
        min_amp = mostCurrent.reportTools.scaleCurrent(ba, (int) min_amp);
        max_amp = mostCurrent.reportTools.scaleCurrent(ba, (int) max_amp);
        int rows = mostCurrent.carState.vehicle.states.getRowCount();
        // Both start at 0, so the per-sensor maximum is never below 0 and the minimum never above
        // 0, even if every sensor reads only positive or only negative values.
        int min_imin = 0, min_imax = 0;
        for (int i = 1; i <= rows; i++) {
            if (isHighVoltage) {
                min_imax = (int) Common.Max(min_imax, mostCurrent.tripDatabase.executeQueryLong(ba, mostCurrent.tripDatabase.executeQuerySingleResult(ba, mostCurrent.reportTools.buildQuery(ba, "max(VALUE)", i))));
                min_imin = (int) Common.Min(min_imin, mostCurrent.tripDatabase.executeQueryLong(ba, mostCurrent.tripDatabase.executeQuerySingleResult(ba, mostCurrent.reportTools.buildQuery(ba, "min(VALUE)", i))));
            } else {
                String sens = sensorColumn(ba, i);
                min_imax = (int) Common.Max(min_imax, mostCurrent.tripDatabase.executeQueryLong(ba, mostCurrent.tripDatabase.executeQuerySingleResult(ba, mostCurrent.reportTools.toColumn(ba, "max(" + sens + ")"))));
                min_imin = (int) Common.Min(min_imin, mostCurrent.tripDatabase.executeQueryLong(ba, mostCurrent.tripDatabase.executeQuerySingleResult(ba, mostCurrent.reportTools.toColumn(ba, "min(" + sens + ")"))));
            }
        }

        // A reading equal to the "no data" marker is treated as 0 so it does not stretch the axis.
        if (vmin == mostCurrent.carState.vehicle._temperature_nd) vmin = 0;
        if (vmax == mostCurrent.carState.vehicle._temperature_nd) vmax = 0;
        // The overall maximum also covers the per-sensor maxima found in the loop above.
        vmax = (int) Common.Max(vmax, min_imax);
        // The lower temperature bound is never above 0, so the axis always includes zero.
        int t = (int) Common.Min(0, Common.Min(vmin, min_imin));
        // Rounding snaps the axis ends to the listed steps, for example 60–120 at the top and 0 to
        // -30 at the bottom.
        int tmax = mostCurrent.reportTools.roundUp(ba, vmax, new int[]{60, 80, 90, 100, 110, 120});
        int tmin = mostCurrent.reportTools.roundDown(ba, t, new int[]{0, -10, -20, -30});
        mostCurrent.chart.setTitle(ba, "HV Battery Temperature");
        mostCurrent.chart.setAxes(ba, axis.top, axis.bottom, mostCurrent.reportTools.formatValue(ba, tmin), mostCurrent.reportTools.formatValue(ba, tmax), min_amp, max_amp); // time range, temperature range, current range
        mostCurrent.chart.init(ba);
        mostCurrent.chart.setAxisLabels(ba, "Time", "Temperature", "Current", 0, "", true);
        mostCurrent.chart.drawGrid(ba);

        // The threshold lines at 35, 42 and 50 are drawn only for the Toyota engine state. The
        // legend below always lists them anyway.
        switch (BA.switchObjectToInt(mostCurrent.carState.vehicle.states.getEngineState(),
                mostCurrent.carState.vehicle.states._enginestates_toyota)) {
            case 0:
                // Toyota threshold lines: fan start, EV disable, critical
                mostCurrent.line.setColor(ba, "green", false, false, false, 0);
                // Each line spans axis.top to axis.bottom - 1 at a fixed temperature, giving a
                // horizontal marker.
                mostCurrent.line.addPoint(ba, axis.top, mostCurrent.reportTools.formatValue(ba, 35));
                mostCurrent.line.addPoint(ba, axis.bottom - 1, mostCurrent.reportTools.formatValue(ba, 35));
                mostCurrent.line.finish(ba);
                mostCurrent.line.setColor(ba, "yellow", false, false, false, 0);
                mostCurrent.line.addPoint(ba, axis.top, mostCurrent.reportTools.formatValue(ba, 42));
                mostCurrent.line.addPoint(ba, axis.bottom - 1, mostCurrent.reportTools.formatValue(ba, 42));
                mostCurrent.line.finish(ba);
                mostCurrent.line.setColor(ba, "red", false, false, false, 0);
                mostCurrent.line.addPoint(ba, axis.top, mostCurrent.reportTools.formatValue(ba, 50));
                mostCurrent.line.addPoint(ba, axis.bottom - 1, mostCurrent.reportTools.formatValue(ba, 50));
                mostCurrent.line.finish(ba);
        }

        if (isHighVoltage) {
            mostCurrent.line.addColumnSeries(ba, "AMPS", mostCurrent.chart.elements[mostCurrent.stats._stat_current].Color, true, true, 0, (byte) mostCurrent.stats._unit_current);
        } else
            mostCurrent.line.addSeries(ba, "AMP", mostCurrent.chart.elements[mostCurrent.stats._stat_current].Color, true, true, 0, (byte) mostCurrent.stats._unit_current);


        if (isHighVoltage) {
            mostCurrent.line.addMarkers(ba, 0, "cyan", false, false, 0, (byte) mostCurrent.stats._unit_temperature);
        } else
            mostCurrent.line.addSeries(ba, "TBI", "cyan", false, false, 0, (byte) mostCurrent.stats._unit_temperature);


        for (int seri = 1; seri <= rows; seri++) {
            String sens = sensorColumn(ba, seri);
            // The colour index wraps with the modulo, so sensors beyond the palette size reuse
            // colours.
            String color = mostCurrent.chart.SERIES_COLORS[(int) (seri % mostCurrent.chart.SERIES_COLORS.length)];
            mostCurrent.line.visible = true;

            if (isHighVoltage)
                mostCurrent.line.addMarkers(ba, seri, color, false, false, 0, (byte) mostCurrent.stats._unit_temperature);
            else
                mostCurrent.line.addSeries(ba, sens, color, false, false, 0, (byte) mostCurrent.stats._unit_temperature);
        }
        // The chart and legend are cleared after the series are added and before the legend is
        // set; this order is kept as written.
        mostCurrent.chart.clear(ba);
        mostCurrent.chart.clearLegend(ba);
        // Sized for a name/colour pair per sensor (rows * 2) plus five fixed pairs; the fixed
        // pairs fill indexes rows*2 through rows*2+9, so the +10 is exactly used up. Empty strings
        // fill any slot left unset.
        String[] legend = new String[rows * 2 + 10];
        Arrays.fill(legend, "");
        for (int i = 1; i <= rows; i++) {
            // Sensors are numbered from 1, so sensor i takes slots 2i-2 and 2i-1; for example,
            // sensor 1 uses 0 and 1 and sensor 3 uses 4 and 5.
            legend[i * 2 - 2] = "Sensor " + BA.NumberToString(i);
            // Must use the same index-modulo-length rule as the series loop, so each legend colour
            // matches its sensor's line. Sensor 1 starts at colour index 1, not 0.
            legend[i * 2 - 1] = mostCurrent.chart.SERIES_COLORS[(int) (i % mostCurrent.chart.SERIES_COLORS.length)];
        }
        legend[rows * 2] = mostCurrent.stats.statElements[mostCurrent.stats._stat_batteryinhalingtemperature].label;
        legend[rows * 2 + 1] = mostCurrent.chart.elements[mostCurrent.stats._stat_batteryinhalingtemperature].Color;
        legend[rows * 2 + 2] = mostCurrent.stats.statElements[mostCurrent.stats._stat_current].label;
        legend[rows * 2 + 3] = mostCurrent.chart.elements[mostCurrent.stats._stat_current].Color;
        legend[rows * 2 + 4] = "Critical";
        legend[rows * 2 + 5] = "red";
        legend[rows * 2 + 6] = "EV disable";
        legend[rows * 2 + 7] = "yellow";
        legend[rows * 2 + 8] = "Fan start";
        legend[rows * 2 + 9] = "green";
        mostCurrent.chart.setLegend(ba, legend);
        return "";
    }

}

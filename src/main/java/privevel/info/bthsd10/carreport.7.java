package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class carreport extends Object {
    private static carreport mostCurrent = new carreport();
    public static long cycleStart = 0L;
    public static long endTime = 0L;
    public static carstate carState = null;

    public util utilModule = null;
    public db tripDatabase = null;
    public polyline polylineModule = null;
    public reportersettings reporterSettings = null;
    public reporttools reportTools = null;
    public statcollection stats = null;
    public svgchart chart = null;

    public static String buildBsfcChart(BA ba, boolean e85) throws Exception {
        int maxSpeed = mostCurrent.reportTools.getMaxValue(ba);
        int speedRange;
        if (mostCurrent.reporterSettings.isOptionSet(ba, mostCurrent.reporterSettings._opt_usegallons)) {
            speedRange = 70;  // Fixed range in gallons mode
        } else {
            int divisor;
            // B4A select-case: the first true condition wins, so rpm up to 1800 gives 10, up to
            // 2500 gives 15, anything higher gives 20.
            switch (BA.switchObjectToInt(true, carState.engine.getRpm() <= 1800, carState.engine.getRpm() <= 2500)) {
                case 0:
                    divisor = 10;
                    break;
                case 1:
                    divisor = 15;
                    break;
                default:
                    divisor = 20;
                    break;
            }
            double maxSpeedD = (double) maxSpeed;
            // Threshold is 1.5 times the divisor; e.g. divisor 10 gives 15.0, so a max of 200
            // yields a range of 20 because 200/10 exceeds 15.
            double excess = (divisor * 3.0) / 2.0;

            // Tries the coarsest scale first and falls back to /5 then /2 until the result clears
            // the threshold; the int cast truncates.
            if (maxSpeedD / 10.0 > excess) {
                speedRange = (int) (maxSpeedD / 10.0);
            } else if (maxSpeedD / 5.0 > excess) {
                speedRange = (int) (maxSpeedD / 5.0);
            } else {
                speedRange = (int) (maxSpeedD / 2.0);
            }
        }

        String chartTitle = e85 ? "Instant BSFC/Fuel Consumption (E85 corrected)" : "Instant BSFC/Fuel Consumption";
        mostCurrent.chart.setTitle(ba, chartTitle);
        mostCurrent.chart.setRange(ba, cycleStart, endTime, 0.0, (double) maxSpeed, 0.0, (double) speedRange);
        mostCurrent.chart.clear(ba);
        mostCurrent.chart.addSeries(ba, "", mostCurrent.stats.elements[mostCurrent.stats._stat_speed].data, "Instant Fuel Consumption", 1, "", true);

        chartbuffer bsfcBuffer = new chartbuffer();
        chartbuffer fuelBuffer = new chartbuffer();
        // Both buffers share the chart width, max value and palette so slot i in one lines up with
        // slot i in the other.
        bsfcBuffer._initialize(ba.processBA != null ? ba.processBA : ba, mostCurrent.chart._chart_width, mostCurrent.chart.maxValue, mostCurrent.chart.palette);
        fuelBuffer._initialize(ba.processBA != null ? ba.processBA : ba, mostCurrent.chart._chart_width, mostCurrent.chart.maxValue, mostCurrent.chart.palette);

        SQL.CursorWrapper cursor = new SQL.CursorWrapper();
        // Column order in this query fixes the indices read below: 0 timestamp, 1 BSFC, 2 LTFT, 3
        // fuel flow, 4 speed.
        cursor = mostCurrent.tripDatabase.executeQuery(ba, mostCurrent.reportTools.buildQuery(ba, "TIMESTAMP,BSFC,LTFT,FUELFLOWH,SPEED_OBD"));

        // An uninitialized cursor skips sampling entirely, leaving both buffers empty so no bars
        // are drawn.
        if (cursor.IsInitialized()) {
            for (int i = 0; i <= cursor.getRowCount() - 1; i++) {
                cursor.setPosition(i);
                long timestamp = mostCurrent.tripDatabase.readTimestamp(ba, cursor, 0);
                double bsfc = mostCurrent.tripDatabase.readDouble(ba, cursor, 1);
                double fuelFlow = mostCurrent.tripDatabase.readDouble(ba, cursor, 3);
                double speed = mostCurrent.tripDatabase.readDouble(ba, cursor, 4);

                if (e85) {
                    double ltft = mostCurrent.tripDatabase.readTimestamp(ba, cursor, 2);
                    bsfc = carState.correctE85(bsfc, (long) ltft);
                }
                bsfcBuffer.addPoint((double) timestamp, bsfc);
                fuelBuffer.addPoint((double) timestamp, scaleValue(ba, fuelFlow, speed));
                mostCurrent.utilModule.updateProgress(ba, i);
            }
            cursor.Close();
        }
        // The series must be finished and the base layer drawn before the bars so the bars paint
        // over it.
        mostCurrent.chart.finish(ba);
        drawBaseLayer(ba);

        // One vertical bar per buffer slot, coloured by its BSFC value
        int lastSlot = bsfcBuffer.slotCount() - 1;
        for (int i = 0; i <= lastSlot; i++) {
            // Empty slots and slots averaging exactly zero get no bar, which avoids zero-height
            // lines and a zone lookup on no data.
            if (bsfcBuffer.sampleCount(i) > 0 && bsfcBuffer.average(i) != 0.0) {
                double x = bsfcBuffer.xPosition(i);
                double y = fuelBuffer.yPosition(i);
                // The average is truncated to an int before the zone lookup.
                int zone = carState.bsfcZones.zoneOf((int) bsfcBuffer.average(i), true);
                mostCurrent.polylineModule.begin(ba, mostCurrent.reportTools.zoneColor(ba, zone), true, false, false, 1.0);
                mostCurrent.polylineModule.addPoint(ba, x, 0.0);
                mostCurrent.polylineModule.addPoint(ba, x, y);
                mostCurrent.polylineModule.end(ba);
            }
            mostCurrent.utilModule.updateProgress(ba, i);
        }
        mostCurrent.chart.render(ba);
        mostCurrent.chart.drawFrame(ba);
        mostCurrent.chart.draw(ba, mostCurrent.chart.toSvg(ba, new int[]{mostCurrent.stats._stat_speed, mostCurrent.stats._stat_gkwh}));

        return "";
    }
}

package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;

public class carreport {
    private static carreport mostCurrent = new carreport();

    /**
     * Builds the BSFC chart for the current table and always returns an empty string. The e85 flag
     * changes the title and is passed on to initChart.
     */
    public static String buildReport(BA ba, boolean e85) throws Exception {
        initChart(ba, e85);
    
        int lastRpmIndex = bsfcTable.rowCount;
        int categoryIndex = 0;
        int maxRpmIndex = 0;
        int maxTorqueIndex = 0;
        
        // Find the highest RPM and torque cells that hold data
        for (int rpmIndex = 0; rpmIndex <= lastRpmIndex; rpmIndex++) {
            int lastTorqueIndex = bsfcTable.colCount;
            for (int torqueIndex = 0; torqueIndex <= lastTorqueIndex; torqueIndex++) {
                int efficiencyValue = bsfcTable.valueAt(rpmIndex, torqueIndex);
                // Zero marks an empty cell. When every cell is zero, both maxima stay 0.
                if (efficiencyValue != 0) {
                    if (rpmIndex > maxRpmIndex) maxRpmIndex = rpmIndex;
                    if (torqueIndex > maxTorqueIndex) maxTorqueIndex = torqueIndex;
                }
            }
            util.fillRow(ba, rpmIndex);
        }
        
        String title = e85 ? "BSFC (E85 corrected)" : "BSFC";
        svgchart.setTitle(ba, title);
        
        int maxRPM = reporttools.scaleBins(ba, maxRpmIndex, new int[]{5000, 6000});
        int maxTQ = reporttools.scaleBins(ba, maxTorqueIndex, new int[]{200, 300, 400});
        
        svgchart.setRange(ba, 0, maxRPM, 0, maxTQ, 0, 0);
        svgchart.setLabels(ba, "Engine Speed [RPM]", "Engine Torque [Nm]", "", 1, "", false);
        svgchart.reset(ba);
        
        // Ticks 5 to 20 step by 5, then 30 to 150 step by 10, which gives 4 + 13 = 17 categories
        // numbered 0 to 16.
        for (int value = 5; value <= 20; value += 5) {
            addTick(ba, value, categoryIndex++);
        }
        for (int value = 30; value <= 150; value += 10) {
            addTick(ba, value, categoryIndex++);
        }
        
        svgchart.render(ba);
        
        applyColor(ba, colortools.primaryColor);
        applyColor(ba, colortools.secondaryColor);
        applyColor(ba, colortools.accentColor);
        applyColor(ba, colortools.highlightColor);
        
        svgchart.drawBackground(ba);
        svgchart.drawAxes(ba);
        svgchart.drawGrid(ba);
        svgchart.setCategories(ba, getAxisLabels(ba));
        
        return "";
    }

}

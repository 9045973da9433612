package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;

public class carreport {
    private static carreport mostCurrent = new carreport();
    public db _tripdatabase = null;
    public html _htm = null;
    public reporttools _conv = null;
    public statcollection _s = null;

    // Writes the speed section: average, moving average, EV-only average and maximum.
    public static String generateReport(BA ba) throws Exception {
        // The HTML table is started here and closed only after all four rows, so an exception
        // thrown by any query leaves it unclosed.
        html.initialize(ba);
        statelement[] statelementArr = statcollection.elements;
        html.addSection(ba, statelementArr[statcollection._stat_speed].value, true);
        String[] strArr = new String[2];
        strArr[0] = "Average";
        int i = statcollection._stat_speed;
        statelement[] statelementArr2 = statcollection.elements;
        // Average runs a database query over the fast log, filtered by reporttools.getUnit. Moving
        // average and max instead come from the in-memory statcollection element.
        strArr[1] = reporttools.formatValue(ba, i, db.aggregate(ba, db.buildQuery(ba, "avg", statelementArr2[statcollection._stat_speed].name, db.fastLogTableName, reporttools.getUnit(ba))), 0);
        html.addRow(ba, strArr);
        String[] strArr2 = new String[2];
        strArr2[0] = "Moving Average";
        strArr2[1] = reporttools.formatValue(ba, statcollection._stat_speed, statcollection.elements[statcollection._stat_speed].getValue(), 0);
        html.addRow(ba, strArr2);
        String[] strArr3 = new String[2];
        strArr3[0] = "EV Average";
        int i2 = statcollection._stat_speed;
        statelement[] statelementArr3 = statcollection.elements;
        // " and ICE_RPM=0" is added to the same filter, so only rows with the engine stopped are
        // averaged.
        strArr3[1] = reporttools.formatValue(ba, i2, db.aggregate(ba, db.buildQuery(ba, "avg", statelementArr3[statcollection._stat_speed].name, db.fastLogTableName, reporttools.getUnit(ba) + " and ICE_RPM=0")), 0);
        html.addRow(ba, strArr3);
        String[] strArr4 = new String[2];
        strArr4[0] = "Max";
        strArr4[1] = reporttools.formatValue(ba, statcollection._stat_speed, statcollection.elements[statcollection._stat_speed].getMax(), 0);
        html.addRow(ba, strArr4);
        html.endTable(ba);
        html.close(ba);
        // The report goes out through html. The returned string is always empty.
        return "";
    }
}

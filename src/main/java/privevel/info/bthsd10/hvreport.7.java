package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class hvreport {

    private static hvreport mostCurrent = new hvreport();

    public carreport carReport = null;
    public db tripDatabase = null;



    // Sums the matching row counts of the cell table and the amps table.
    public static int countRows(final anywheresoftware.b4a.BA ba)
            throws Exception {

        // Both counts use the same where clause; the sum is narrowed to int on return.
        long count = (int) (0 + hvreport.mostCurrent.tripDatabase.queryLong(ba,
                hvreport.mostCurrent.tripDatabase.buildCountQuery(ba,
                        "count", "*",
                                hvreport.mostCurrent.tripDatabase.cellTableName,
                                hvreport.mostCurrent.reportTools.whereClause(ba))));

        return (int) (count + hvreport.mostCurrent.tripDatabase.queryLong(ba,
                hvreport.mostCurrent.tripDatabase.buildCountQuery(ba,
                        "count", "*",
                                hvreport.mostCurrent.tripDatabase.ampsTableName,
                                hvreport.mostCurrent.reportTools.whereClause(ba))));
    }


    public static String cellName(final anywheresoftware.b4a.BA ba,
            int i)
            throws Exception {

        // Pads to at least two digits with no decimals, e.g. 3 gives "CELL_03".
        return "CELL_" + Common.NumberFormat(i, 2, 0);
    }


    public static String tbName(final anywheresoftware.b4a.BA ba,
            int i)
            throws Exception {

        // Adds 0x30 to map 0..9 onto the characters '0'..'9', e.g. 4 gives "TB4"; 10 or more gives
        // non-digit characters.
        return "TB" + BA.ObjectToString(Common.Chr(i + 0x30));
    }




    public static boolean cycleMatches(final anywheresoftware.b4a.BA ba)
            throws Exception {

        return hvreport.mostCurrent.tripDatabase.selectByCycle(ba,
                hvreport.mostCurrent.carReport.cycleStart,
                hvreport.mostCurrent.carReport.endTime);
    }


    /**
     * Scans indices 1 through count inclusive, so index 0 is never read and values needs at least
     * count+1 slots. Starting at 0 means an empty set or all-negative values returns 0.
     */
    public static double maxValue(final anywheresoftware.b4a.BA ba)
            throws Exception {

        double maxVal = 0.0;

        for (int i = 1; i <= cellData.count; i++) {

            if (cellData.values[i] > maxVal)
                maxVal = cellData.values[i];
        }

        return maxVal;
    }


    public static double minValue(final anywheresoftware.b4a.BA ba)
            throws Exception {

        // Starting at 100 means an empty set returns 100, and readings all above 100 also yield
        // 100.
        double minVal = 100.0;

        for (int i = 1; i <= cellData.count; i++) {

            if (cellData.minValues[i] < minVal)
                minVal = cellData.minValues[i];
        }

        return minVal;
    }
}

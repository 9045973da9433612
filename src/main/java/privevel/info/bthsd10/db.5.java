package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

public class db {
    private static db mostCurrent = new db();
    /**
     * The three table names start empty and must be set before any query runs, because an empty
     * name produces SQL with no table after "from".
     */
    public static String ampsTableName = "";
    public static String distanceTable = "";
    public static String fuelTable = "";

    public static double readFuel(BA ba, long timestamp, int element)
        throws Exception
    {
        // Looks up the single VALUE for this timestamp and element in fuelTable and returns it as
        // a double.
        return queryDouble(ba, selectValue(ba, fuelTable, timestamp,
            element));
    }

    // Cursor readers: on failure the error is logged as recoverable and a default value is returned.
    public static double readDoubleByName(BA ba, SQL.CursorWrapper reader,
        String name)
        throws Exception
    {
        try {
            return reader.GetDouble(name);
        }
        catch (Exception ex) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(ex);
            mostCurrent.utilities.logError(ba, "GetDouble: name " + name
                + " error:", mostCurrent.utilities._exception_recoverable);
            // Returning 0.0 means a missing column and a stored zero look the same to the caller.
            return 0.0;
        }
    }

    public static int readIntByName(BA ba, SQL.CursorWrapper reader,
        String name)
        throws Exception
    {
        try {
            return reader.GetInt(name);
        }
        catch (Exception ex) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(ex);
            mostCurrent.utilities.logError(ba, "GetInt: name " + name + " error:",
                mostCurrent.utilities._exception_recoverable);
            return 0;
        }
    }

    public static long readLongByName(BA ba, SQL.CursorWrapper reader,
        String name)
        throws Exception
    {
        try {
            return reader.GetLong(name);
        }
        catch (Exception ex) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(ex);
            mostCurrent.utilities.logError(ba, "GetLong: name " + name + " error:",
                mostCurrent.utilities._exception_recoverable);
            return 0L;
        }
    }

    public static String readStringByName(BA ba, SQL.CursorWrapper reader,
        String name)
        throws Exception
    {
        try {
            return reader.GetString(name);
        }
        catch (Exception ex) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(ex);
            mostCurrent.utilities.logError(ba, "GetString: name " + name
                + " error:", mostCurrent.utilities._exception_recoverable);
            // An empty string is returned instead of null, so callers cannot tell a failed read
            // from a stored empty value.
            return "";
        }
    }

    public static double readDoubleByIndex(BA ba, SQL.CursorWrapper reader,
        int nameIndex)
        throws Exception
    {
        try {
            // Index-based readers use the cursor's column position, so they depend on the column
            // order in the select.
            return reader.GetDouble2(nameIndex);
        }
        catch (Exception ex) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(ex);
            mostCurrent.utilities.logError(ba, "GetDouble2: index "
                + BA.NumberToString(nameIndex) + " error:",
                mostCurrent.utilities._exception_recoverable);
            return 0.0;
        }
    }

    public static int readIntByIndex(BA ba, SQL.CursorWrapper reader,
        int nameIndex)
        throws Exception
    {
        try {
            return reader.GetInt2(nameIndex);
        }
        catch (Exception ex) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(ex);
            mostCurrent.utilities.logError(ba, "GetInt2: index "
                + BA.NumberToString(nameIndex) + " error:",
                mostCurrent.utilities._exception_recoverable);
            return 0;
        }
    }

    public static long readLongByIndex(BA ba, SQL.CursorWrapper reader,
        int nameIndex)
        throws Exception
    {
        try {
            return reader.GetLong2(nameIndex);
        }
        catch (Exception ex) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(ex);
            mostCurrent.utilities.logError(ba, "GetLong2: index "
                + BA.NumberToString(nameIndex) + " error:",
                mostCurrent.utilities._exception_recoverable);
            return 0L;
        }
    }

    public static String readStringByIndex(BA ba, SQL.CursorWrapper reader,
        int nameIndex)
        throws Exception
    {
        try {
            return reader.GetString2(nameIndex);
        }
        catch (Exception ex) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(ex);
            mostCurrent.utilities.logError(ba, "GetString2: index "
                + BA.NumberToString(nameIndex) + " error:",
                mostCurrent.utilities._exception_recoverable);
            return "";
        }
    }

    public static double batteryTable(BA ba, long timestamp, int element)
        throws Exception
    {
        // Reads from distanceTable even though the method is named batteryTable.
        return queryDouble(ba, selectValue(ba, distanceTable, timestamp,
            element));
    }

    public static String selectValue(BA ba, String tableName, long timestamp,
        int element)
        throws Exception
    {
        // The table name and both numbers are concatenated straight into the SQL text, so
        // tableName must already be a valid identifier. The result is the VALUE of the row
        // matching both TIMESTAMP and ELEMENT, returned as text for the caller to convert.
        return executeQuerySingleResult(ba, "select " + "VALUE"
            + " from " + tableName + " where "
            + "TIMESTAMP" + "=" + BA.NumberToString(timestamp)
            + " and " + "ELEMENT" + "=" + BA.NumberToString(element));
    }

    public static boolean hasRowsInRange(BA ba, long startTimestamp,
        long endTimestamp)
        throws Exception
    {
        // Builds a count of rows in ampsTableName whose TIMESTAMP lies in the closed range
        // [startTimestamp, endTimestamp]; both ends are inclusive, so equal bounds still match
        // rows at exactly that timestamp.
        String query = "select count(*) from "
            + Common.SmartStringFormatter("", ampsTableName)
            + " where TIMESTAMP>=" + Common.SmartStringFormatter("", startTimestamp)
            + " and TIMESTAMP<=" + Common.SmartStringFormatter("", endTimestamp);
        // True only when the count is positive; the long is narrowed to int before the comparison.
        return (int) queryLong(ba, executeQuerySingleResult(ba, query)) > 0;
    }
}

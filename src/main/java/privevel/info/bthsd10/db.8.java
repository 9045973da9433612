package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class db {
    private static db mostCurrent = new db();

    // Table that updateColumn writes to
    public static String asyncDb = "";

    // Splits the SECLOG rows not yet covered by TRIPS into trips and records each one in TRIPS.
    public static String buildTrips(BA ba) throws Exception {
        ensureReady(ba);
        // Without the table, nothing is read or written.
        if (!tableExists(ba)) {
            return "";
        }
        long firstTimestamp = queryLong(ba,
                executeQuerySingleResult(ba, "select min(TIMESTAMP) from SECLOG where TIMESTAMP<>0"));
        long endTimestamp;
        // With TRIPS empty, the scan runs through the newest SECLOG row, since the +1 makes the
        // exclusive bound include it; otherwise it stops before the earliest recorded trip start.
        if (queryLong(ba, executeQuerySingleResult(ba, "select count(TSDEB) from TRIPS")) == 0L) {
            endTimestamp = queryLong(ba,
                    executeQuerySingleResult(ba, "select max(TIMESTAMP) from SECLOG where TIMESTAMP<>0")) + 1L;
        } else {
            endTimestamp = queryLong(ba, executeQuerySingleResult(ba, "select min(TSDEB) from TRIPS"));
        }
        // Equal bounds leave an empty range, so no query runs.
        if (firstTimestamp != endTimestamp) {
            SQL.CursorWrapper sel = executeQuery(ba,
                    "select TIMESTAMP from SECLOG where TIMESTAMP>=" + BA.NumberToString(firstTimestamp)
                    + " and TIMESTAMP<" + BA.NumberToString(endTimestamp));
            if (sel.IsInitialized()) {
                int rowCount = sel.getRowCount();
                // At least two rows are needed to form a trip; with one or none, nothing is
                // inserted.
                if (rowCount > 1) {
                    int lastIndex = rowCount - 1;
                    long lastTimestamp = 0L;
                    long tripEnd = 0L;
                    long tripStart = 0L;
                    int index = 0;
                    while (index <= lastIndex) {
                        sel.setPosition(index);
                        long timestamp = readColumnLong(ba, sel, 0);
                        if (index == 0) {
                            lastTimestamp = timestamp;
                            tripStart = lastTimestamp;
                        }
                        if (index == lastIndex) {
                            tripEnd = timestamp;
                        }
                        // Rows at most 5 seconds apart belong to the same trip
                        if (timestamp <= lastTimestamp + 5000L) {
                            lastTimestamp = tripEnd;
                        }
                        if (lastTimestamp != 0L) {
                            double durationMs = lastTimestamp - tripStart;
                            // Distance is the largest TRIP_DIST inside the trip's inclusive range,
                            // narrowed to int.
                            int tripDistance = (int) queryLong(ba,
                                    executeQuerySingleResult(ba,
                                    "select max(TRIP_DIST) from SECLOG where TIMESTAMP>=" + BA.NumberToString(tripStart)
                                    + " and TIMESTAMP<=" + BA.NumberToString(lastTimestamp)));
                            executeNonQuery(ba,
                                    "INSERT INTO TRIPS VALUES(" + BA.NumberToString(tripStart) + ","
                                    + BA.NumberToString(lastTimestamp) + ","
                                    + BA.NumberToString((long) (durationMs / 1000.0)) + ","
                                    + BA.NumberToString(tripDistance) + ")");
                            // The row that closed a trip starts the next one.
                            tripStart = timestamp;
                            tripEnd = 0L;
                        } else {
                            tripEnd = lastTimestamp;
                        }
                        util.reportProgress(ba, index);
                        index++;
                        // This runs after the checks, so each gap test compares a row with the one
                        // before it.
                        lastTimestamp = timestamp;
                    }
                }
                sel.Close();
            }
        }
        return "";
    }

    public static String updateFlag(BA ba, String colName, boolean onOff) throws Exception {
        // true is stored as 1 and false as 0.
        updateColumn(ba, colName, BA.NumberToString(onOff ? 1 : 0));
        return "";
    }

    public static String logDebug(BA ba, String text) throws Exception {
        logger.log(ba, "DB: " + text);
        return "";
    }

    public static String updateColumn(BA ba, String columnName, String value) throws Exception {
        // The value goes into the SQL unquoted, so string values must carry their own quotes. With
        // no WHERE clause, every row of the table is set.
        executeNonQuery(ba, "update " + asyncDb + " set " + columnName + "=" + value);
        return "";
    }
}

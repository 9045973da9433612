package privevel.info.bthsd10;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

public class db {
	private static db mostCurrent = new db();
	public static boolean debugLogging = false;
	public static String cellTableName = "";
	public static String fastLogTableName = "";
	public static String archiveTable = "";
	public static String ampsTableName = "";
	public static String distanceTable = "";
	public static String fuelTable = "";
	public static String dataPath = "";
	public static SQL database = null;

	/**
	 * Deletes all rows from start time to end time from every data table,
	 * the trips table included, inside one transaction.
	 * Nothing is deleted when start or end is 0.
	 */
	public static String deleteTrip(
        final BA ba,
			long start,
			long end)throws Exception{
logMessage(ba,"deleting trip from " + BA.NumberToString(start) + " to " + BA.NumberToString(end));
// A zero bound means no trip is selected, so this returns before the transaction opens and nothing
// is deleted.
if (start==0 || end==0) { 
return "";
};
// A failed step inside the transaction is logged by executeNonQuery and does not stop the later
// deletes, so the transaction still ends.
executeNonQuery(ba,"begin transaction");
deleteFromTable(ba,fastLogTableName,start,end);
deleteFromTable(ba,cellTableName,start,end);
deleteFromTable(ba,ampsTableName,start,end);
deleteFromTable(ba,distanceTable,start,end);
deleteFromTable(ba,fuelTable,start,end);
deleteFromTable(ba,archiveTable,start,end);
deleteFromTable(ba,"TRIPS",start,end);
deleteFromTable(ba,"STAT",start,end);
deleteFromTable(ba,"STATE",start,end);
deleteFromTable(ba,"AVERAGED",start,end);
// The table whose name dataPath holds is purged only when detectDataPath reports it, so a missing
// table does not fail the transaction.
if (detectDataPath(ba)) { 
deleteFromTable(ba,dataPath,start,end);
};
executeNonQuery(ba,"end transaction");
return "";
}
public static String endTransactionSuccessfully(final BA ba)throws Exception{
try {
// The transaction is committed only when TransactionSuccessful runs before EndTransaction; ending
// it without that call discards the changes.
database.TransactionSuccessful();
database.EndTransaction();
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
util.logError(ba,"DB.EndTransactionSuccessfully",util._exception_critical);
 };
return "";
}
public static boolean executeNonQuery(final BA ba,String query)throws Exception{
boolean res = false;
try {
// Returns false without running the query while the database is not open, so callers can tell a
// skipped statement from one that ran.
if (database.IsInitialized()==Common.False) { 
return Common.False;};
database.ExecNonQuery(query);
if (debugLogging) { 
Common.LogImpl("254984714","ExecNonQuery query:"+query,0);};
res = Common.True;
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
util.logError(ba,"DB.ExecNonQuery "+query,util._exception_critical);
 };
return res;
}
public static SQL.CursorWrapper  executeQuery(final BA ba,String query)throws Exception{
SQL.CursorWrapper resultSet = new SQL.CursorWrapper();
try {
// On failure resultSet stays the uninitialized cursor created above, so callers get a cursor back,
// not null.
resultSet = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), database.ExecQuery(query));
if (debugLogging) { 
Common.LogImpl("254853637","ExecQuery query:"+query+" rows:"+BA.NumberToString(resultSet.getRowCount()),0);};
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
boolean errLogSeverity = util._exception_critical;
// a missing column is treated as recoverable
if (Common.LastException(ba).getMessage().contains("no such column")) { 
errLogSeverity = util._exception_recoverable;
 };
util.logError(ba,"DB.ExecQuery "+query,errLogSeverity);
 };
return resultSet;
}
public static String executeQuerySingleResult(final BA ba,String query)throws Exception{
String res = "";
try {
res = database.ExecQuerySingleResult(query);
if (debugLogging) { 
Common.LogImpl("254919173","ExecQuerySingleResult query:"+query+" result:"+res,0);};
// A query that yields no value returns an empty string rather than null.
if (res == null) { 
return "";};
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
// Any failure here is logged as recoverable and returns an empty string.
util.logError(ba,"ExecQuerySingleResult query:"+query+" exception:",util._exception_recoverable);
 };
return res;
}
}

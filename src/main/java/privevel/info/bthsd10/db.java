/*
 * A static database module over one SQLite connection held in `database`, with trip detection and
 * text export built on it. It creates and upgrades the logging, settings, archive, statistics and
 * trip tables, and runs every query through wrapper methods that pass failures to
 * util.handleException instead of rethrowing. The wrappers return query results as strings, and
 * _tolong and _todouble turn an empty result into 0. _process_globals must run first, since it
 * sets the file name and the table-name fields and creates the SQL and asyncdb objects;
 * _opendatabase then opens the file and InitDatabase builds or migrates the schema. Trips are
 * found from fast-log timestamps by _searchtrips, or from the legacy SECLOG table by buildTrips,
 * and stored in TRIPS keyed by start time; deleteTrip and _deleteoldrows remove a trip's rows from
 * all tables, and the export methods write a time range as tab-separated text.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class db {
	private static db mostCurrent = new db();
	public static String version = "";
	public static boolean debugEnabled = false;

	public static String cellTableName = "";
	public static String fastLogTableName = "";
	public static String settingsTable = "";
	
	public static String archiveTable = "";
	
	public static String ampsTableName = "";
	public static String temperatureTable = "";
	public static String blockVoltageTable = "";
	
	public static int pageSize = 0;

	public static String dataPath = "";

	/**
	 * Shared connection used by every helper below. It is created in _process_globals but stays
	 * uninitialized until _opendatabase succeeds, so executeNonQuery returns false before that and
	 * the other wrappers fail into their catch blocks.
	 */
	public static SQL database = null;
	/**
	 * Created in _process_globals and initialized in InitDatabase right after the table names are
	 * set.
	 */
	public static asyncdb asyncDatabase = null;
	
	public Common __c = null;
	public dateutils dateUtils = null;
	
	public main mainModule = null;
	public changelog changelogPage = null;
	public scanner scannerPage = null;
	public carreport carReport = null;
	public util utility = null;
	public dash dashPage = null;
	public psdchart psdChart = null;
	public tripviewer tripViewer = null;
	public fancontroller fanController = null;
	public about aboutPage = null;
	public bsfcforkw bsfcForKwPage = null;
	public byteencoder byteEncoder = null;
	public colortools colorTools = null;
	public conv _conv = null;
	public datacache dataCache = null;
	public distancefilter distanceFilter = null;
	public fueltrim fuelTrim = null;
	public hasettingsnew haSettingsNew = null;
	public histogram _histogram = null;
	public html htmlBuilder = null;
	public hvreport hvReport = null;
	public initcode initCode = null;
	public kmlexport kmlExport = null;
	public l100forspeed l100ForSpeed = null;
	public layouttools layoutTools = null;
	public logger _logger = null;
	public mailutils mailUtils = null;
	public mapchart mapChart = null;
	public mercator _mercator = null;
	public obdfilter obdFilter = null;
	public polyline _polyline = null;
	public powermap powerMap = null;
	public preferences _preferences = null;
	public reportersettings reporterSettings = null;
	public reporttools reportTools = null;
	public rpmbsfc rpmBsfc = null;
	public rpmscatter rpmScatter = null;
	public rpmtrimign rpmTrimIgn = null;
	public scatterchart scatterChart = null;
	public sharedvar sharedVar = null;
	public speedmap speedMap = null;
	public starter _starter = null;
	public statcollection statCollection = null;
	public statcollection stats = null;
	public svgchart svgChart = null;
	public tripstats tripStats = null;
	public units _units = null;
	public vintools vinTools = null;
	public wiki _wiki = null;
	//Main database variables
    public static String dataFile = "";
	public static boolean isOpen = false;
	// What _readordefault callers pass for a settings value that is not stored
	public static String _defaultvalue = "";
	public static String _fileName = "";
	public static String _devicename = "";
	public static String _datapath = "";
	public static SQL _db = null;

/**
 * Always throws, because the module is used only through its static members and has no object to
 * hand out.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static String  _adddatabasecolumn(BA _ba,String _tablename,String _columnname,String _columntype) throws Exception{
boolean _found = false;
try {
new SQL.ResultSetWrapper();
SQL.ResultSetWrapper _rs = new SQL.ResultSetWrapper();
// table_info yields one row per existing column, with its name in the "name" field; a table with
// no columns listed leads straight to the ALTER TABLE, whose failure lands in the catch.
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(_rs, database.ExecQuery("PRAGMA table_info("+_tablename+");"));
_found = false;
// the column is added only when table_info does not list it yet
while (_rs.NextRow()) {
if (_rs.GetString("name").toLowerCase().equals(_columnname.toLowerCase())) {
_found = true;
 };
 };
if (!_found) {
logDebug(_ba,"Adding column "+_columnname+" to table "+_tablename);
// Example: table "T", column "SOC", type "REAL" runs "ALTER TABLE T ADD COLUMN SOC REAL;".
database.ExecNonQuery("ALTER TABLE "+_tablename+" ADD COLUMN "+_columnname+" "+_columntype+";");
 };
_rs.Close();
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
util.handleException(_ba,"DB.AddColumnToDB",util._exception_critical);
 };
return "";
}
/**
 * Builds an aggregate query from its parts; for example "max", "TIMESTAMP", "TRIPS", "where
 * TSDEB>0" gives "select max(TIMESTAMP) from TRIPS where TSDEB>0". The result comes back as a
 * string, "" when there is no value or the query fails.
 */
public static String  _selectfunction(BA _ba,String _function,String _field,String _tablename,String _query) throws Exception{
String _sqlreq = "";
_sqlreq = "select "+_function+"("+_field+") from "+_tablename+" "+_query;
return (executeQuerySingleResult(_ba,_sqlreq));
}
/**
 * Opens a connection-level transaction that endTransactionSuccessfully closes; a failure is logged
 * as critical, not rethrown.
 */
public static String  _begintransaction(BA _ba) throws Exception{
try {
database.BeginTransaction();
 } 
       catch (Exception e6) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e6);
util.handleException(_ba,"DB.BeginTransaction",util._exception_critical);
 };
return "";
}
/**
 * Compares the LastVersionCode stored in the settings table with the given code; a stored "105"
 * and a version of 100 give true. The value is parsed as a double and then truncated to int. A
 * missing row, a NULL value or any query error ends in the catch and yields false, with only the
 * last exception recorded.
 */
public static boolean  _isversionatleast(BA _ba,int _version) throws Exception{
boolean _rslt = false;
try {
_rslt = anywheresoftware.b4a.keywords.Common.False;
// The query has no WHERE clause, so the value comes from whichever settings row the query returns
// first.
if ((int)(Double.parseDouble(database.ExecQuerySingleResult("select LastVersionCode from "+settingsTable)))>=_version) { 
_rslt = anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e7) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e7);
 };
return _rslt;
}
/**
 * Checks the table whose name is held in dataPath.
 */
public static boolean  _datatableexists(BA _ba) throws Exception{
return (_tableexists(_ba,dataPath));
}
public static boolean  _seclogexists(BA _ba) throws Exception{
return (_tableexists(_ba,"SECLOG"));
}
/**
 * Probes a table by counting its rows: any exception, whether from a missing table or any other
 * query error, reads as "does not exist". That case is logged at debug level only, not through
 * handleException.
 */
public static boolean  _tableexists(BA _ba,String _tablename) throws Exception{
boolean _rslt = false;
try {
database.ExecQuerySingleResult("select count(*) from "+_tablename);
_rslt = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e9) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e9);
_rslt = anywheresoftware.b4a.keywords.Common.False;
logDebug(_ba,"table "+_tablename+" not exists");
 };
return _rslt;
}
/**
 * Closes only an initialized connection. isOpen is not changed here.
 */
public static String  _close(BA _ba) throws Exception{
try {
if (database.IsInitialized()) { 
logDebug(_ba,"Closing");
database.Close();
 }else {
logDebug(_ba,"Not opened");
 };
 } 
       catch (Exception e5) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e5);
util.handleException(_ba,"DB.Close",util._exception_critical);
 };
return "";
}
/**
 * An empty table gives "0" and an error gives "", and both end up as 0.
 */
public static int  _tripcount(BA _ba) throws Exception{
String _qresult = "";
// The count comes back as a string and is converted by _tolong before narrowing to int.
_qresult = executeQuerySingleResult(_ba,"select count(*) from TRIPS");
return (int) (_tolong(_ba,_qresult));
}
/**
 * Creates the notes table named by dataPath, with one COMMENT per TIMESTAMP; _saverecord relies on
 * that key to overwrite with REPLACE.
 */
public static String  _createdatatable(BA _ba) throws Exception{
executeNonQuery(_ba,"CREATE TABLE IF NOT EXISTS "+dataPath+" (TIMESTAMP INT, "+"COMMENT TEXT, PRIMARY KEY (TIMESTAMP))");
return "";
}
/**
 * TRIPS holds one row per trip: TSDEB and TSFIN are start and end timestamps in milliseconds,
 * NBSEC is the duration in seconds and NKMS the distance. TSDEB is the primary key, so two trips
 * cannot share a start time.
 */
public static String  _createtripstable(BA _ba) throws Exception{
executeNonQuery(_ba,"CREATE TABLE IF NOT EXISTS TRIPS (TSDEB INT, TSFIN INT, NBSEC INT, NKMS INT, PRIMARY KEY (TSDEB))");
return "";
}
/**
 * Closes the connection before removing the file; nothing here reopens it, so _opendatabase and
 * InitDatabase must run again before further queries.
 */
public static String  _deletedatabasefile(BA _ba) throws Exception{
_close(_ba);
Common.File.Delete(sharedvar._databasefolder,dataFile);
return "";
}
/**
 * Removes the single note stored at that timestamp.
 */
public static String  _deleterecord(BA _ba,long _timestmp) throws Exception{
executeNonQuery(_ba,"DELETE FROM "+dataPath+" WHERE TIMESTAMP="+BA.NumberToString(_timestmp));
return "";
}
/**
 * TRIPS rows are matched on the exact start and end pair. Every other table is cleared over the
 * inclusive TIMESTAMP range, so tsmin 1000 and tsmax 5000 delete rows 1000 through 5000. Each
 * table given here must have a TIMESTAMP column.
 */
public static String  _deleterecords(BA _ba,String _tablename,long _tsmin,long _tsmax) throws Exception{
if (_tablename.equals("TRIPS")) { 
executeNonQuery(_ba,"delete from "+_tablename+" where TSDEB="+BA.NumberToString(_tsmin)+" and TSFIN="+BA.NumberToString(_tsmax));
 }else {
executeNonQuery(_ba,"delete from "+_tablename+" where TIMESTAMP>="+BA.NumberToString(_tsmin)+" and TIMESTAMP<="+BA.NumberToString(_tsmax));
 };
return "";
}
/**
 * Deletes the trip in whichever TRIPS row the select returns first, together with its rows in
 * every data table. When the query fails or TRIPS is empty, nothing is deleted.
 */
public static String  _deletefirsttrip(BA _ba) throws Exception{
SQL.CursorWrapper _crs = null;
_crs = new SQL.CursorWrapper();
_crs = executeQuery(_ba,"select TSDEB,TSFIN from TRIPS");
if (_crs.IsInitialized()) { 
if (_crs.getRowCount()>=1) { 
_crs.setPosition((int) (0));
// Column 0 is TSDEB and column 1 is TSFIN; a value that cannot be read comes back as 0, and
// deleteTrip then returns without deleting anything.
deleteTrip(_ba,readLongByIndex(_ba,_crs,(int) (0)),readLongByIndex(_ba,_crs,(int) (1)));
 };
_crs.Close();
 };
return "";
}
	public static boolean debugLogging = false;

	/**
	 * Deletes all rows from start time to end time from every data table,
	 * the trips table included, inside one transaction.
	 * Nothing is deleted when start or end is 0.
	 */
	public static String deleteTrip(
        final BA ba,
			long start,
			long end)throws Exception{
logDebug(ba,"deleting trip from " + BA.NumberToString(start) + " to " + BA.NumberToString(end));
if (start==0 || end==0) { 
return "";
};
// The transaction is opened and closed with plain SQL statements rather than through
// _begintransaction. Each delete's failure is caught inside executeNonQuery, so the later
// statements still run.
executeNonQuery(ba,"begin transaction");
_deleterecords(ba,fastLogTableName,start,end);
_deleterecords(ba,cellTableName,start,end);
_deleterecords(ba,ampsTableName,start,end);
_deleterecords(ba,temperatureTable,start,end);
_deleterecords(ba,blockVoltageTable,start,end);
_deleterecords(ba,archiveTable,start,end);
// TRIPS is matched on the exact (start, end) pair by _deleterecords, not on the range.
_deleterecords(ba,"TRIPS",start,end);
_deleterecords(ba,"STAT",start,end);
_deleterecords(ba,"STATE",start,end);
_deleterecords(ba,"AVERAGED",start,end);
// The table whose name dataPath holds is purged only when _datatableexists reports it, so a missing
// table does not fail the transaction.
if (_datatableexists(ba)) { 
_deleterecords(ba,dataPath,start,end);
};
executeNonQuery(ba,"end transaction");
return "";
}
/**
 * Marks the open transaction as successful before ending it; ending it without that mark rolls its
 * changes back. This is meant to close a transaction opened by _begintransaction.
 */
public static String endTransactionSuccessfully(final BA ba)throws Exception{
try {
database.TransactionSuccessful();
database.EndTransaction();
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
util.handleException(ba,"DB.EndTransactionSuccessfully",util._exception_critical);
 };
return "";
}
/**
 * Returns false without logging when the connection is not open, true after the statement runs,
 * and false after a failure, which is logged as critical with the statement text. The statement is
 * logged only when debugEnabled is set.
 */
public static boolean executeNonQuery(final BA ba,String query)throws Exception{
boolean res = false;
try {
if (database.IsInitialized()==Common.False) { 
return Common.False;};
database.ExecNonQuery(query);
if (debugEnabled) { 
Common.LogImpl("254984714","ExecNonQuery query:"+query,0);};
res = Common.True;
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
util.handleException(ba,"DB.ExecNonQuery "+query,util._exception_critical);
 };
return res;
}
/**
 * On failure the cursor returned is the uninitialized one created here, which is why callers test
 * IsInitialized before reading rows. The row count is read for the debug log only when
 * debugEnabled is set.
 */
public static SQL.CursorWrapper  executeQuery(final BA ba,String query)throws Exception{
SQL.CursorWrapper resultSet = new SQL.CursorWrapper();
try {
resultSet = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), database.ExecQuery(query));
if (debugEnabled) { 
Common.LogImpl("254853637","ExecQuery query:"+query+" rows:"+BA.NumberToString(resultSet.getRowCount()),0);};
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
boolean errLogSeverity = util._exception_critical;
// a missing column is treated as recoverable
if (Common.LastException(ba).getMessage().contains("no such column")) { 
errLogSeverity = util._exception_recoverable;
 };
util.handleException(ba,"DB.ExecQuery "+query,errLogSeverity);
 };
return resultSet;
}
/**
 * Returns "" in three cases: no row, a NULL value, and an exception (res keeps its initial "").
 * Callers cannot tell these cases apart, and _tolong and _todouble read all of them as 0.
 */
public static String executeQuerySingleResult(final BA ba,String query)throws Exception{
String res = "";
try {
res = database.ExecQuerySingleResult(query);
if (debugEnabled) { 
Common.LogImpl("254919173","ExecQuerySingleResult query:"+query+" result:"+res,0);};
if (res == null) { 
return "";};
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
util.handleException(ba,"ExecQuerySingleResult query:"+query+" exception:",util._exception_recoverable);
 };
return res;
}
    public static String batteryTable = "";
    /**
     * Writes every row of the named table in the inclusive time range to a tab-separated text file
     * in the export folder. Column 0 must be the millisecond timestamp, which becomes the Date and
     * Time columns. Returns the number of rows selected; when there are none, no file is opened
     * and 0 is returned.
     */
    public static int _exportdatafromtimerange(BA ba, String _elementname,String _tripname,long _tripstart, long _tripend) throws Exception{
        File.TextWriterWrapper oTextOut = null;
        SQL.CursorWrapper _rs = null;
        StringBuilderWrapper sbRow = null;
        int _rowcount = 0;
        long timestamp = 0L;
        int i = 0;
        int _columncount = 0;
        int iLatCol = 0;
        int iLonCol = 0;
        long M = 0L;
        long step1 = 0;
        String strTimeFormat = "";
        String strDateFormat = "";
        // DateTime formats are shared process-wide, so the current ones are saved here and
        // restored after the try block, even when the export fails.
        strTimeFormat = DateTime.getTimeFormat();
        strDateFormat = DateTime.getDateFormat();
        //ERROR HANDLER
        try {
            _rs = new SQL.CursorWrapper();
            oTextOut = new File.TextWriterWrapper();
            _rowcount = 0;
            //Reads all the data
            _rs = executeQuery(ba, "select * from " + _elementname + " where TIMESTAMP>=" + BA.NumberToString(_tripstart) + " and TIMESTAMP<=" + BA.NumberToString(_tripend));
            _rowcount = _rs.getRowCount();
            if (_rowcount > 0) {
                //Outputs all as textfile
                Common.File.MakeDir(sharedvar._mvar_basefolder, sharedvar._mvar_exportfolder);
                oTextOut.Initialize(Common.File.OpenOutput(sharedvar._mvar_basefolder + sharedvar._mvar_exportfolder, util.getTextFileName(ba, _tripname, _tripstart), false).getObject());
                //Format yyyy/MM/dd
                DateTime.setDateFormat("yyyy/MM/dd");
                DateTime.setTimeFormat("HH:mm:ss.SSS");
                sbRow = new StringBuilderWrapper();
                sbRow.Initialize();
                sbRow.Append("Date\tTime\t");
                _rs.setPosition(0);
                // Column 0 is left out of the data columns. Example: a table with TIMESTAMP,
                // GPS_LAT, GPS_LON and SPEED has 4 columns, so _columncount is 3 and the header
                // reads "Date\tTime\tgps_lat\tgps_lon\tspeed".
                _columncount = _rs.getColumnCount() - 1;
                iLatCol = 0; iLonCol = 0;
                //Gets lat and lon columns
                for (M = 1; M <= _columncount; M++) {
                    if (_rs.GetColumnName((int)(M)).toLowerCase().equals("gps_lat")) {
                        iLatCol = (int)(M);
                    }//end if
                    if (_rs.GetColumnName((int)(M)).toLowerCase().equals("gps_lon")) {
                        iLonCol = (int)(M);
                    }//end if
                    sbRow.Append(_rs.GetColumnName((int)(M)).toLowerCase());
                    // No tab is added after the last column, so each line has exactly one field
                    // per header name.
                    if (M != _rs.getColumnCount() - 1) {
                        sbRow.Append("\t");
                    }//end if
                }//next
                sbRow.Append("\n");
                oTextOut.Write(BA.ObjectToString(sbRow));
                step1 = _rowcount - 1;
                for (i = 0; i <= step1; i++) {
                    sbRow.Initialize();
                    _rs.setPosition(i);
                    // The millisecond timestamp is split into a yyyy/MM/dd date and an
                    // HH:mm:ss.SSS time using the formats set above.
                    timestamp = _rs.GetLong2(0);
                    sbRow.Append(DateTime.Date(timestamp) + "\t" + DateTime.Time(timestamp) + "\t");
                    //No \t after the last column
                    for (M = 1; M <= (int)(_rs.getColumnCount() - 1); M++) {
                        if (M == iLatCol || M == iLonCol) {
                            //Trace decimals
                            sbRow.Append(Common.NumberFormat2(_rs.GetDouble2((int)(M)), 1, 6, 0, false));
                        } else {
                            //Normal value
                            sbRow.Append(_rs.GetString2((int)(M)));
                        }//end if
                        if (M != _rs.getColumnCount() - 1) {
                            sbRow.Append("\t");
                        }//end if
                    }//next
                    sbRow.Append("\n");
                    oTextOut.Write(BA.ObjectToString(sbRow));
                    // util.throttle is given the row index on every row.
                    util.throttle(ba, i);
                }//next
                //Saves to disk
                oTextOut.Close();
            } else {
                logDebug(ba, "No data to export from " + _elementname);
            }//end if
            _rs.Close();
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            util.handleException(ba, "DB.ExportDataFromTimeRange", util._exception_critical);
        }//end Try
        //Restores format
        DateTime.setTimeFormat(strTimeFormat);
        DateTime.setDateFormat(strDateFormat);
        return _rowcount;
    }
    /**
     * Exports battery data for a time range with one output line per row of the amps table. Each
     * line shows amps and SOC, the temperatures and the block voltages looked up at that same
     * timestamp. Returns the number of amps rows found, 0 when there are none, in which case no
     * file is written.
     */
    public static int _exporthvcheckdatafromtimerange(BA ba, String _tripname,long _tripstart, long _tripend) throws Exception{
        File.TextWriterWrapper oTextOut = null;
        SQL.CursorWrapper _rs = null;
        StringBuilderWrapper sbRow = null;
        int _rowcount = 0;
        long timestamp = 0L;
        int i = 0;
        int _tbirows = 0;
        int _celltemps = 0;
        int _cells = 0;
        long M = 0L;
        long step1 = 0;
        String strTimeFormat = "";
        String strDateFormat = "";
        strTimeFormat = DateTime.getTimeFormat();
        strDateFormat = DateTime.getDateFormat();
        //ERROR HANDLER
        try {
            _rs = new SQL.CursorWrapper();
            oTextOut = new File.TextWriterWrapper();
            _rowcount = 0;
            //Reads all the data
            _rs = executeQuery(ba, "select * from " + ampsTableName + " where TIMESTAMP>=" + BA.NumberToString(_tripstart) + " and TIMESTAMP<=" + BA.NumberToString(_tripend));
            _rowcount = _rs.getRowCount();
            if (_rowcount > 0) {
                //Outputs all as textfile
                Common.File.MakeDir(sharedvar._mvar_basefolder, sharedvar._mvar_exportfolder);
                oTextOut.Initialize(Common.File.OpenOutput(sharedvar._mvar_basefolder + sharedvar._mvar_exportfolder, util.getTextFileName(ba, _tripname, _tripstart), false).getObject());
                //Format yyyy/MM/dd
                DateTime.setDateFormat("yyyy/MM/dd");
                DateTime.setTimeFormat("HH:mm:ss.SSS");
                sbRow = new StringBuilderWrapper();
                sbRow.Initialize();
                sbRow.Append("Date\tTime\t");
                //Writes csv header
                sbRow.Append("AMPS\tSOC\t");

                //There can be one or more cell temps
                _tbirows = (int)(_tolong(ba, executeQuerySingleResult(ba, "select count(*) from " + temperatureTable + " where TIMESTAMP>=" + BA.NumberToString(_tripstart) + " and TIMESTAMP<=" + BA.NumberToString(_tripend) + " and ELEMENT=0")));
                if (_tbirows != 0) {
                    sbRow.Append("TBI\t");
                }//end if
                // Counts the distinct nonzero elements and names them TB1 to TBn, so the values
                // are read as if the elements were numbered 1 to n. Example: elements 0, 1, 2 and
                // 3 in the range give TBI, TB1, TB2 and TB3.
                _celltemps = (int)(_tolong(ba, executeQuerySingleResult(ba, "select count(distinct ELEMENT) from " + temperatureTable + " where TIMESTAMP>=" + BA.NumberToString(_tripstart) + " and TIMESTAMP<=" + BA.NumberToString(_tripend) + " and ELEMENT<>0")));
                for (M = 1; M <= _celltemps; M++) {
                    sbRow.Append("TB" + BA.NumberToString(M) + "\t");
                }//next
                // Cell columns are numbered 1 to N in the same way, from the count of distinct
                // ELEMENT values in blockVoltageTable.
                _cells = (int)(_tolong(ba, executeQuerySingleResult(ba, "select count(distinct ELEMENT) from " + blockVoltageTable + " where TIMESTAMP>=" + BA.NumberToString(_tripstart) + " and TIMESTAMP<=" + BA.NumberToString(_tripend))));
                for (M = 1; M <= _cells; M++) {
                    sbRow.Append("CELL_" + BA.NumberToString(M));
                    if (M != _cells) {
                        sbRow.Append("\t");
                    }//end if
                }//next
                sbRow.Append("\n");
                oTextOut.Write(BA.ObjectToString(sbRow));
                // Every data line issues separate single-value queries for amps, SOC, each
                // temperature and each cell voltage, so the query count grows with rows times
                // columns.
                step1 = _rowcount - 1;
                for (i = 0; i <= step1; i++) {
                    sbRow.Initialize();
                    _rs.setPosition(i);
                    timestamp = _rs.GetLong2(0);
                    sbRow.Append(DateTime.Date(timestamp) + "\t" + DateTime.Time(timestamp) + "\t");
                    //Writes data to the row
                    //Writes the battery
                    sbRow.Append(_valueat(ba, "AMPS", ampsTableName, timestamp) + "\t" + _valueat(ba, "SOC", ampsTableName, timestamp) + "\t");
                    if (_tbirows != 0) {
                        // A timestamp without a row for that element prints as 0, because an empty
                        // result reads as 0.0.
                        sbRow.Append(BA.NumberToString(readTemperature(ba, timestamp, 0)) + "\t");
                    }//end if
                    //Goes for each cell temperature
                    for (M = 1; M <= _celltemps; M++) {
                        sbRow.Append(BA.NumberToString(readTemperature(ba, timestamp, (int)(M))) + "\t");
                    }//next
                    //cell voltages are last
                    for (M = 1; M <= _cells; M++) {
                        sbRow.Append(BA.NumberToString(readBlockVoltage(ba, timestamp, (int)(M))));
                        // As in the header, there is no tab after the last cell, so data and
                        // header columns line up.
                        if (M != _cells) {
                            sbRow.Append("\t");
                        }//end if
                    }//next
                    sbRow.Append("\n");
                    oTextOut.Write(BA.ObjectToString(sbRow));
                    util.throttle(ba, i);
                }//next
                oTextOut.Close();
            } else {
                logDebug(ba, "No data to export from " + ampsTableName);
            }//end if
            _rs.Close();
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            util.handleException(ba, "DB.ExportHVCheckDataFromTimeRange", util._exception_critical);
        }//end Try
        //Restores format
        DateTime.setTimeFormat(strTimeFormat);
        DateTime.setDateFormat(strDateFormat);
        return _rowcount;
    }

    /**
     * A timestamp with no row for that element reads as 0.0, because selectValue then returns an
     * empty string.
     */
    public static double readBlockVoltage(BA ba, long timestamp, int element)
        throws Exception
    {
        // Looks up the single VALUE for this timestamp and element in blockVoltageTable and returns
        // it as a double.
        return _todouble(ba, selectValue(ba, blockVoltageTable, timestamp,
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
            util.handleException(ba, "GetDouble: name " + name
                + " error:", util._exception_recoverable);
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
            util.handleException(ba, "GetInt: name " + name + " error:",
                util._exception_recoverable);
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
            util.handleException(ba, "GetLong: name " + name + " error:",
                util._exception_recoverable);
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
            util.handleException(ba, "GetString: name " + name
                + " error:", util._exception_recoverable);
            return "";
        }
    }

    /**
     * Index-based readers: the index is the column's position in the select list, starting at 0,
     * and a failure returns 0, 0.0 or "" just as the name-based readers do.
     */
    public static double readDoubleByIndex(BA ba, SQL.CursorWrapper reader,
        int nameIndex)
        throws Exception
    {
        try {
            return reader.GetDouble2(nameIndex);
        }
        catch (Exception ex) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(ex);
            util.handleException(ba, "GetDouble2: index "
                + BA.NumberToString(nameIndex) + " error:",
                util._exception_recoverable);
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
            util.handleException(ba, "GetInt2: index "
                + BA.NumberToString(nameIndex) + " error:",
                util._exception_recoverable);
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
            util.handleException(ba, "GetLong2: index "
                + BA.NumberToString(nameIndex) + " error:",
                util._exception_recoverable);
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
            util.handleException(ba, "GetString2: index "
                + BA.NumberToString(nameIndex) + " error:",
                util._exception_recoverable);
            return "";
        }
    }

    /**
     * Element 0 is the sensor exported as TBI; other elements map to the TB columns.
     */
    public static double readTemperature(BA ba, long timestamp, int element)
        throws Exception
    {
        return _todouble(ba, selectValue(ba, temperatureTable, timestamp,
            element));
    }

    /**
     * Builds, for example, "select VALUE from T where TIMESTAMP=1700 and ELEMENT=2". The
     * (TIMESTAMP, ELEMENT) primary key of both element tables allows at most one matching row, and
     * no row gives "".
     */
    public static String selectValue(BA ba, String tableName, long timestamp,
        int element)
        throws Exception
    {
        return executeQuerySingleResult(ba, "select " + "VALUE"
            + " from " + tableName + " where "
            + "TIMESTAMP" + "=" + BA.NumberToString(timestamp)
            + " and " + "ELEMENT" + "=" + BA.NumberToString(element));
    }

    /**
     * With an empty format, SmartStringFormatter just turns each value into text. Example: a range
     * 1000 to 2000 with three amps rows inside gives count "3", so the result is true. An error
     * gives "", which counts as 0 and yields false.
     */
    public static boolean hasRowsInRange(BA ba, long startTimestamp,
        long endTimestamp)
        throws Exception
    {
        String query = "select count(*) from "
            + Common.SmartStringFormatter("", ampsTableName)
            + " where TIMESTAMP>=" + Common.SmartStringFormatter("", startTimestamp)
            + " and TIMESTAMP<=" + Common.SmartStringFormatter("", endTimestamp);
        return (int) _tolong(ba, executeQuerySingleResult(ba, query)) > 0;
    }

	/**
	 * Creates every table when missing and then brings older databases up to the current columns.
	 * The CREATE statements cover new files, and the _adddatabasecolumn calls cover tables that
	 * already existed, since CREATE TABLE IF NOT EXISTS leaves an existing table unchanged. The
	 * settings table gets at least one row, and the legacy SECLOG rows are moved into the fast
	 * log. Any exception stops the remaining steps and is logged as critical.
	 */
	public static String InitDatabase(BA ba) throws Exception
	{
		BA ba1 = ba;
		try
		{
			String log_field;
			String batt_field;
			String cells_field;

			// The CREATE statements below read the table-name fields as _process_globals set them
			// through setTableNames.
			log_field="CREATE TABLE IF NOT EXISTS "+fastLogTableName+" (TIMESTAMP INT,RPS INT,ODO REAL,SPEED_OBD REAL,GPS_LAT REAL,"+
										"GPS_LON REAL,GPS_SPEED REAL,GPS_ALT REAL,HV_V REAL,HV_A REAL,"+
										"SOC REAL,ICE_TEMP INT,ICE_RPM INT,ICE_PWR REAL,"+
										"BRK_REG_TRQ REAL,BRK_MCYL_TRQ REAL,TRIP_NBS INT,"+
										"TRIP_EV_NBS INT,TRIP_MOV_NBS INT,TRIP_DIST REAL,"+
										"TRIP_EV_DIST REAL,HSI INT,MG2_RPM INT,IGN REAL,"+
										"LTFT REAL,STFT REAL,TRIPFUEL REAL,FUELFLOWH REAL,DCL REAL,CCL REAL,BSFC INT,ICE_LOAD INT,"+
										"INVERTER_TEMP INT,BATTERY_TEMP INT,MG_TEMP INT,INHALING_TEMP INT,AMBIENT_TEMP INT,ROOM_TEMP INT,MG2_TORQUE INT,"+
										"MG1_RPM INT,MG1_TORQUE INT,MGR_RPM INT,MGR_TORQUE INT,"+
									    "GLIDEINDEX REAL DEFAULT 0,"+
									    "ACCELERATOR INT DEFAULT 0,"+
									    "POSITIVEKWH REAL DEFAULT 0,"+
										"NEGATIVEKWH REAL DEFAULT 0,"+
									    "PRIMARY KEY (TIMESTAMP)" +
										");";

			batt_field = "CREATE TABLE IF NOT EXISTS "+settingsTable+" (BT_Macadr TEXT,"+
										"Nbcells INT DEFAULT 0,CarModel INT DEFAULT 0,TextSize REAL DEFAULT 1,"+
										"MaxTrips INT DEFAULT 0,AutoClose INT DEFAULT 0,"+
										"FuelDisplay INT DEFAULT 0,SpeedCorrectionFactor REAL DEFAULT 1,"+
										"FuelChartDisplay INT DEFAULT 0,HighPrecisionFuelChart INT DEFAULT 1,"+
										"FanStartTemperature INT DEFAULT 36,Brightness INT DEFAULT 0,"+
										"AutoEnableBluetooth INT DEFAULT 0,LeaveBluetoothEnabled INT DEFAULT 0,"+
										"LastVersionCode INT DEFAULT 0,DisclaimerAccepted INT DEFAULT 0,"+
										"AutoSpeedCorrection INT DEFAULT 0,UseFahrenheit INT DEFAULT 0,"+
										"UseMiles INT DEFAULT 0,UseGallons INT DEFAULT 0,"+
										"DisplayTimeInMotion INT DEFAULT 1,DebugOBD INT DEFAULT 0,"+
										"DebugState INT DEFAULT 0,SkipBTCheck INT DEFAULT 0,HighSpeedLogging INT DEFAULT 0,ConnectionMode TEXT,"+
										"E85Correction INT DEFAULT 0,Tip_BluetoothNotconnected INT DEFAULT 0,"+
										"CurrentLanguage INT DEFAULT 0,AutoScreenshot INT DEFAULT 0,"+
										"Tip_FirmwareWarning INT DEFAULT 0,EVIntensive INT DEFAULT 0,DontSendReports INT DEFAULT 0,"+
										"FlashBorder INT DEFAULT 0,UseImperial INT DEFAULT 0,IgnoreChargerOnAutoClose INT DEFAULT 0,"+
										"FanAssistant INT DEFAULT 0,FanStopTemperature INT DEFAULT 15,ProbeEnabled INT DEFAULT 1,"+
										"OdoInMiles INT DEFAULT 0,PixelFilter INT DEFAULT 0,GlideAssistant INT DEFAULT 0,GlideAssistantMG2 INT DEFAULT 0,"+
										"PanelAssistant INT DEFAULT 1,AlternativeFuelCalc INT DEFAULT 0,AutoHUD INT DEFAULT 0,AutoHUDReverse INT DEFAULT 0,"+
										"WiFiIP TEXT DEFAULT '192.168.0.10',AutoOdo INT DEFAULT 1,Immersive INT DEFAULT 0,"+
										"ScrollLeftToRight INT DEFAULT 1,WiFiPort INT DEFAULT 35000,CarDetect INT DEFAULT 0,"+
										"PowerChartDisplay INT DEFAULT 0,PRIMARY KEY (BT_Macadr));";


			// The cell table has TBI and TB1 to TB8 temperature columns followed by numbered
			// cell-voltage columns.
			cells_field="CREATE TABLE IF NOT EXISTS "+cellTableName+" (TIMESTAMP INT,AMP REAL,TBI INT, TB1 INT, TB2 INT, TB3 INT, TB4 INT, TB5 INT, TB6 INT,TB7 INT,TB8 INT,";
			for (int i=1;i<=9;i++)
			{
				// Chr(i+48) is the ASCII digit for i, so this loop adds CELL_01 to CELL_09 and the
				// next adds CELL_10 to CELL_19, 19 REAL columns in total.
				cells_field=cells_field+"CELL_0"+BA.ObjectToString(Common.Chr((int)(i+48)))+" REAL,";
			}
			for (int i=0;i<=9;i++)
			{
				cells_field=cells_field+"CELL_1"+BA.ObjectToString(Common.Chr((int)(i+48)))+" REAL,";
			}
			// Strips the trailing comma left by the loops before SOC and the primary key are
			// appended.
			cells_field=cells_field.substring(0,cells_field.length()-1)+", SOC REAL , PRIMARY KEY (TIMESTAMP)";
			cells_field=cells_field+");";

			String amper_field = "CREATE TABLE IF NOT EXISTS "+ampsTableName+" (TIMESTAMP INT DEFAULT 0,AMPS REAL DEFAULT 0,SOC REAL DEFAULT 0,PRIMARY KEY (TIMESTAMP));";
			// The temperature and block-voltage tables store one VALUE per (TIMESTAMP, ELEMENT)
			// pair instead of one column per sensor, which is why the HV export counts distinct
			// elements to build its columns.
			String dist_field = "CREATE TABLE IF NOT EXISTS "+temperatureTable+" (TIMESTAMP INT DEFAULT 0,ELEMENT INT DEFAULT 0,VALUE REAL DEFAULT 0,PRIMARY KEY (TIMESTAMP, ELEMENT));";
			String fuel_field = "CREATE TABLE IF NOT EXISTS "+blockVoltageTable+" (TIMESTAMP INT DEFAULT 0,ELEMENT INT DEFAULT 0,VALUE REAL DEFAULT 0,PRIMARY KEY (TIMESTAMP, ELEMENT));";
			String archive_field = "CREATE TABLE IF NOT EXISTS "+archiveTable+" (TIMESTAMP INT,CARMODEL INT,VIN TEXT," +
					"VERSIONCODE INT,NUMSAMPLES INT,CONNECTIONMODE INT,MAC TEXT,NAME TEXT,MANUFACTURER TEXT," +
					"KWHPOS REAL,KWHNEG REAL,ICE_KWH REAL,EXCESSIVE_EV INT,NUMBRAKES INT,NUMBADBRAKES INT,"+
					"NUMHALFBRAKES INT,REGENKWH REAL,ACCELRATING REAL,IGN INT,INEFFIGN INT,SOCGAINBRAKING REAL,"+
					"SOCGAINCOASTING REAL,SOCGAINICE REAL,FIRMWARE TEXT DEFAULT '',DISCONNECTIONS INT DEFAULT -1,"+
					"CorruptedFrames INT DEFAULT -1,TotalFrames INT DEFAULT -1,GlideType INT DEFAULT 0,PRIMARY KEY (TIMESTAMP));";

			// The statements above were built from the names already in the fields; calling
			// setTableNames here sets them again before any statement runs, so the strings use the
			// new names only if _process_globals set them first.
			setTableNames(ba);
			asyncDatabase._initialize(ba.processBA == null ? ba1 : ba.processBA);

			// The settings table is created first, so its row check below can run even when later
			// statements fail inside executeNonQuery.
			executeNonQuery(ba, batt_field);

			executeNonQuery(ba, log_field);

			executeNonQuery(ba, cells_field);

			executeNonQuery(ba, amper_field);
			executeNonQuery(ba, dist_field);
			executeNonQuery(ba, fuel_field);
			executeNonQuery(ba, archive_field);

			executeNonQuery(ba, "CREATE TABLE IF NOT EXISTS STAT"+" (TIMESTAMP INT,STAT INT,START REAL,END REAL,MIN REAL,MAX REAL,AVG REAL,VARIANCE REAL,PRIMARY KEY (TIMESTAMP, STAT));");
			executeNonQuery(ba, "CREATE TABLE IF NOT EXISTS STATE"+" (TIMESTAMP INT,STATE INT,MAXLENGTH INT,PERCENT REAL,PRIMARY KEY (TIMESTAMP, STATE));");
			executeNonQuery(ba, "CREATE TABLE IF NOT EXISTS AVERAGED"+" (TIMESTAMP INT,ID INT,KEY REAL,VALUE REAL,SAMPLES INT,PRIMARY KEY (TIMESTAMP, ID, KEY));");

			_createtripstable(ba);

			// make sure the settings table holds at least one row
			long NbLines = _tolong(ba, executeQuerySingleResult(ba, "select count(*) from "+settingsTable));
			// Single-row readers and updateColumn need a settings row, so a placeholder row with
			// BT_Macadr 'Unknown' is inserted when the table is empty; the other columns take
			// their DEFAULT values.
			if (NbLines==0)
			{
				executeNonQuery(ba,"insert into "+settingsTable+" (BT_Macadr) values ('Unknown')");
			}

			// Every call below is skipped when the column already exists, so the list can keep
			// growing without breaking databases that already have the columns.
			_adddatabasecolumn(ba, cellTableName, "SOC","REAL");

			// Update table archive
			_adddatabasecolumn(ba, archiveTable, "CONNECTIONMODE","INT");
			_adddatabasecolumn(ba, archiveTable, "MAC","TEXT");
			_adddatabasecolumn(ba, archiveTable, "NAME","TEXT");
			_adddatabasecolumn(ba, archiveTable, "MANUFACTURER","TEXT");
			_adddatabasecolumn(ba, archiveTable, "KWHPOS","REAL");
			_adddatabasecolumn(ba, archiveTable, "KWHNEG","REAL");
			_adddatabasecolumn(ba, archiveTable, "ICE_KWH","REAL");
			_adddatabasecolumn(ba, archiveTable, "EXCESSIVE_EV","INT");
			_adddatabasecolumn(ba, archiveTable, "NUMBRAKES","INT");
			_adddatabasecolumn(ba, archiveTable, "NUMBADBRAKES","INT");
			_adddatabasecolumn(ba, archiveTable, "NUMHALFBRAKES","INT");
			_adddatabasecolumn(ba, archiveTable, "REGENKWH","REAL");
			_adddatabasecolumn(ba, archiveTable, "ACCELRATING","REAL");
			_adddatabasecolumn(ba, archiveTable, "IGN","INT");
			_adddatabasecolumn(ba, archiveTable, "INEFFIGN","INT");
			_adddatabasecolumn(ba, archiveTable, "SOCGAINBRAKING","REAL");
			_adddatabasecolumn(ba, archiveTable, "SOCGAINCOASTING","REAL");
			_adddatabasecolumn(ba, archiveTable, "SOCGAINICE","REAL");
			_adddatabasecolumn(ba, archiveTable, "FIRMWARE","TEXT DEFAULT ''");
			_adddatabasecolumn(ba, archiveTable, "DISCONNECTIONS","INT DEFAULT -1");
			_adddatabasecolumn(ba, archiveTable, "CorruptedFrames","INT DEFAULT -1");
			_adddatabasecolumn(ba, archiveTable, "TotalFrames","INT DEFAULT -1");
			_adddatabasecolumn(ba, archiveTable, "GlideType","INT DEFAULT 0");

			// move the rows of the legacy SECLOG table into the fast log, then drop it
			if (_seclogexists(ba)) {

				logDebug(ba, "Found old table SECLOG");
				// An empty SECLOG is only dropped, with no rows copied.
				NbLines = _tolong(ba, executeQuerySingleResult(ba, "select count(TIMESTAMP) from SECLOG"));
				if (NbLines != 0) {
					// SELECT * copies by column position, so SECLOG's columns must line up with
					// the leading columns of the fast log. Because TIMESTAMP is its primary key,
					// a timestamp already present there makes this insert fail.
					executeNonQuery(ba, "INSERT  INTO "+fastLogTableName+" SELECT * FROM SECLOG;");
				}
				// The table is dropped whether or not the copy above succeeded, and _seclogexists
				// is false from here on.
				executeNonQuery(ba,"DROP TABLE IF EXISTS SECLOG ;");
			}
			// These columns follow the legacy migration, so SECLOG rows are copied into the fast log
			// before these columns are added to it.
			_adddatabasecolumn(ba, fastLogTableName, "INVERTER_TEMP","INT");
			_adddatabasecolumn(ba, fastLogTableName, "BATTERY_TEMP","INT");
			_adddatabasecolumn(ba, fastLogTableName, "MG_TEMP","INT");
			_adddatabasecolumn(ba, fastLogTableName, "INHALING_TEMP","INT");
			_adddatabasecolumn(ba, fastLogTableName, "AMBIENT_TEMP","INT");
			_adddatabasecolumn(ba, fastLogTableName, "ROOM_TEMP","INT");
			_adddatabasecolumn(ba, fastLogTableName, "MG2_TORQUE","INT");
			_adddatabasecolumn(ba, fastLogTableName, "MG1_RPM","INT");
			_adddatabasecolumn(ba, fastLogTableName, "MG1_TORQUE","INT");
			_adddatabasecolumn(ba, fastLogTableName, "MGR_RPM","INT");
			_adddatabasecolumn(ba, fastLogTableName, "MGR_TORQUE","INT");
			_adddatabasecolumn(ba, fastLogTableName, "GLIDEINDEX","REAL DEFAULT 0");
			_adddatabasecolumn(ba, fastLogTableName, "ACCELERATOR","INT DEFAULT 0");
			_adddatabasecolumn(ba, fastLogTableName, "POSITIVEKWH","REAL DEFAULT 0");
			_adddatabasecolumn(ba, fastLogTableName, "NEGATIVEKWH","REAL DEFAULT 0");

			// Settings columns are added with their defaults, so an existing settings row reads
			// the default value for each new column.
			_adddatabasecolumn(ba, settingsTable,"TextSize","REAL DEFAULT 1");
			_adddatabasecolumn(ba, settingsTable,"MaxTrips","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"AutoClose","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"FuelDisplay","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"SpeedCorrectionFactor","INT DEFAULT 1");
			_adddatabasecolumn(ba, settingsTable,"FuelChartDisplay","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"HighPrecisionFuelChart","INT DEFAULT 1");
			_adddatabasecolumn(ba, settingsTable,"FanStartTemperature","INT DEFAULT 36");
			_adddatabasecolumn(ba, settingsTable,"Brightness","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"AutoEnableBluetooth","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"LeaveBluetoothEnabled","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"LastVersionCode","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"DisclaimerAccepted","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"AutoSpeedCorrection","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"UseFahrenheit","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"UseMiles","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"UseGallons","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"DisplayTimeInMotion","INT DEFAULT 1");
			_adddatabasecolumn(ba, settingsTable,"DebugOBD","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"DebugState","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"SkipBTCheck","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"HighSpeedLogging","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"ConnectionMode","TEXT");
			_adddatabasecolumn(ba, settingsTable,"E85Correction","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"Tip_BluetoothNotconnected","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"CurrentLanguage","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"AutoScreenshot","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"Tip_FirmwareWarning","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"EVIntensive","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"DontSendReports","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"FlashBorder","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"UseImperial","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"IgnoreChargerOnAutoClose","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"FanAssistant","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"FanStopTemperature","INT DEFAULT 15");
			_adddatabasecolumn(ba, settingsTable,"ProbeEnabled","INT DEFAULT 1");
			_adddatabasecolumn(ba, settingsTable,"OdoInMiles","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"PixelFilter","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"GlideAssistant","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"GlideAssistantMG2","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"PanelAssistant","INT DEFAULT 1");
			_adddatabasecolumn(ba, settingsTable,"AlternativeFuelCalc","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"AutoHUD","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"AutoHUDReverse","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"WiFiIP","INT DEFAULT '192.168.0.10'");
			_adddatabasecolumn(ba, settingsTable,"AutoOdo","INT DEFAULT 1");
			_adddatabasecolumn(ba, settingsTable,"Immersive","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"ScrollLeftToRight","INT DEFAULT 1");
			_adddatabasecolumn(ba, settingsTable,"WiFiPort","INT DEFAULT 35000");
			_adddatabasecolumn(ba, settingsTable,"CarDetect","INT DEFAULT 0");
			_adddatabasecolumn(ba, settingsTable,"PowerChartDisplay","INT DEFAULT 0");

		} catch (Exception e) {
			(ba.processBA == null ? ba1 : ba.processBA).setLastException(e);
			util.handleException(ba,"DB.InitDatabase",util._exception_critical);
		}
		return "";
	}

    /**
     * Stores or replaces the note for rawTime in the dataPath table; because TIMESTAMP is the key,
     * saving twice at the same time keeps only the last text. Example: the text it's becomes
     * 'it''s' inside the statement.
     */
    public static String _saverecord(final BA ba, long rawTime, String timestamp_field) throws Exception{
String _parseddata = timestamp_field;
 //escape single quotes for the SQL literal
_parseddata = _parseddata.replace("'","''");
executeNonQuery(ba,"REPLACE INTO "+dataPath+" VALUES("+BA.NumberToString(rawTime)+",'"+_parseddata+"')");
return "";
    } 
	//Database methods
 
    public static boolean _opendatabase(final BA ba) throws Exception{
boolean _result = false;
try { logDebug(ba,"Opening at "+sharedvar._databasedir+"/"+dataFile);
database.Initialize(sharedvar._databasedir,dataFile,anywheresoftware.b4a.keywords.Common.True);
if (database.IsInitialized()) { 
_result = anywheresoftware.b4a.keywords.Common.True;
 }else {
logDebug(ba,"Can't open database");
 };
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
util.handleException(ba,"DB.Open",util._exception_critical);
 };
return _result;
    } 
	
	/**
	 * Sets the module's starting state: the file name, closed status, the table-name fields and a
	 * page size of 200, then new SQL and asyncdb objects. These objects are not opened or
	 * initialized here; that is left to _opendatabase and InitDatabase.
	 */
	public static String _process_globals() throws Exception{
dataFile = main.decodeString(new byte[]{}, 994194);
isOpen = false;
setTableNames(null);
pageSize = (int) (200);
database = new SQL();
asyncDatabase = new asyncdb();
return "";
    }
	// Sets the table-name fields (the notes table name is dataPath).
	public static String setTableNames(final BA ba) throws Exception{
cellTableName = main.decodeString(new byte[]{}, 340001);
fastLogTableName = main.decodeString(new byte[]{}, 889821);
settingsTable = main.decodeString(new byte[]{}, 782320);
archiveTable = main.decodeString(new byte[]{}, 613697);
ampsTableName = main.decodeString(new byte[]{}, 875207);
temperatureTable = main.decodeString(new byte[]{}, 155671);
blockVoltageTable = main.decodeString(new byte[]{}, 798264);
dataPath = main.decodeString(new byte[]{}, 746799);
return "";
	}
     /**
      * Reads one column from the settings table and logs it. No row, a NULL value and an error all
      * come back as "".
      */
     public static String _selectcolumn(final BA ba,String columnName) throws Exception{
String _str = executeQuerySingleResult(ba,"select "+columnName+" from "+settingsTable);
logger._logmessage(ba,"<< "+columnName+": "+_str);
return _str;
    }
	// Value of a settings column, or defaultValue when it is empty or the column does not exist.
	public static String _readordefault(final BA ba,String columnName,String defaultValue) throws Exception{
String _str = "";
// a column the settings table lacks is no error here: it reads as the default
try { _str = database.ExecQuerySingleResult("select "+columnName+" from "+settingsTable); } catch (Exception e) { _str = ""; }
// ExecQuerySingleResult gives null when there is no row or the value is NULL; this turns that into
// "" so the default applies.
if (_str == null) { _str = ""; }
logger._logmessage(ba,"<< "+columnName+": "+_str);
if ((_str).equals("")) {
return defaultValue;};
return _str;
	}
     /**
      * Splits the fast log into trips and inserts each one not yet in TRIPS. Rows must arrive in
      * ascending TIMESTAMP order. A trip ends at the last row, or at the previous row when the gap
      * to the current row is over 10 s and TRIP_DIST has not gone up. Example: rows each second
      * from 0 to 100 s with rising distance, then a row at 200 s with distance 0, record a trip
      * from 0 to 100000 ms lasting 100 s, and a new trip starts at 200000.
      */
     public static String _searchtrips(final BA ba) throws Exception{
long _tmin = 0L;
long _tmax = 0L;
int _i = 0;
long _startt = 0L;
long _endt = 0L;
String _end = "";
String _start = "";
long _dur = 0L;
int _dist = 0;
double _distance = 0;
double _lasttripdistance = 0;
SQL.CursorWrapper _cur = null;
long _prevt = 0L;
long _timestamp = 0L;
_createtripstable(ba);
_tmin = _tolong(ba,executeQuerySingleResult(ba,"select min(TIMESTAMP) from "+fastLogTableName+" where TIMESTAMP<>0"));
_tmax = _tolong(ba,executeQuerySingleResult(ba,"select max(TIMESTAMP) from "+fastLogTableName+" where TIMESTAMP<>0"));
// Equal values, including both 0 for an empty or failing table, mean there are not two distinct
// timestamps, so no search is done.
if (_tmin!=_tmax) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","searching trips between "+BA.NumberToString(_tmin)+" and "+BA.NumberToString(_tmax),0);
_cur = new SQL.CursorWrapper();
_cur = executeQuery(ba,"select TIMESTAMP,TRIP_DIST from "+fastLogTableName+" where TIMESTAMP>="+BA.NumberToString(_tmin)+" and TIMESTAMP<="+BA.NumberToString(_tmax));
if (_cur.IsInitialized()) { 
_startt = (long) (0);
_endt = (long) (0);
_prevt = (long) (0);
_lasttripdistance = 0;
{
final int step = 1;
final int lastRow = (int) (_cur.getRowCount()-1);
for (_i = (int) (0) ; (step > 0 && _i <= lastRow) || (step < 0 && _i >= lastRow); _i = ((int)(0 + _i + step)) ) {
_cur.setPosition(_i);
_timestamp = readLongByIndex(ba,_cur,(int) (0));
_distance = readDoubleByIndex(ba,_cur,(int) (1));
// The first row opens the first trip and seeds the gap and distance comparisons.
if (_i==0) { 
_lasttripdistance = _distance;
_startt = _timestamp;
_prevt = _startt;
 };
 //the last row closes the current trip
if (_i==lastRow) { 
_endt = _timestamp;
 };
 //a gap of more than 10 s without the distance going up ends the trip at the previous row
if (_timestamp>_prevt+10000L && _distance<=_lasttripdistance) { 
_endt = _prevt;
 };
if (_endt!=0L) { 
// The duration is in seconds, truncated: 100500 ms gives 100.
_dur = (long) ((_endt-_startt)/(double)1000);
// The distance is the TRIP_DIST of the row that ends the trip, truncated to a whole number by
// _tolong.
_dist = (int) (_tolong(ba,executeQuerySingleResult(ba,"select TRIP_DIST from "+fastLogTableName+" where TIMESTAMP="+BA.NumberToString(_endt))));
_start = util._formatdate(ba,(long) (_startt/(double)1000));
_end = util._formatdate(ba,(long) (_endt/(double)1000));
anywheresoftware.b4a.keywords.Common.LogImpl("","found trip start: "+_start+" end: "+_end+" dist: "+BA.NumberToString(_dist),0);
// Checking TSDEB first lets the search run again over the same log without inserting a trip twice.
if (_tolong(ba,executeQuerySingleResult(ba,"select count(TSDEB) from TRIPS where TSDEB="+BA.NumberToString(_startt)))==0L) { 
executeNonQuery(ba,"INSERT INTO TRIPS VALUES("+BA.NumberToString(_startt)+","+BA.NumberToString(_endt)+","+BA.NumberToString(_dur)+","+BA.NumberToString(_dist)+")");
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("","trip already present",0);
 };
// The current row opens the next trip, and endt is reset to 0 so that only a new end condition
// records it.
_startt = _timestamp;
_endt = (long) (0);
 };
// Remembering this row's distance and time lets the next row be compared with its direct
// predecessor.
_lasttripdistance = _distance;
util.throttle(ba,_i);
_prevt = _timestamp;
 }
};
_cur.Close();
 };
 };
return "";
    }
     /**
      * Compares text, not numbers: "" and "0" give false, while "0.0" gives true.
      */
     public static boolean _isnotzero(final BA ba,String value) throws Exception{
if ((value).equals("")) { 
return anywheresoftware.b4a.keywords.Common.False;};
return anywheresoftware.b4a.keywords.Common.Not((value).equals(BA.NumberToString(0)));
    }
     /**
      * "" gives 0.0; any other non-numeric text throws NumberFormatException from
      * Double.parseDouble.
      */
     public static double _todouble(final BA ba,String value) throws Exception{
if ((value).equals("")) {
return 0.0;};
return Double.parseDouble(value);
    }
     /**
      * Reads the column at the largest TIMESTAMP of the table; an empty table gives "".
      */
     public static String _lastvalue(final BA ba,String columnName,String tableName) throws Exception{
return executeQuerySingleResult(ba,"select "+columnName+" from "+tableName+" where TIMESTAMP=(select MAX(TIMESTAMP) from "+tableName+")");
    }
     public static String _valueat(final BA ba,String columnName,String tableName,long rawTime) throws Exception{
return executeQuerySingleResult(ba,"select "+columnName+" from "+tableName+" where TIMESTAMP="+BA.NumberToString(rawTime));
    }
     /**
      * Parses as a double and truncates, so both counts and REAL values work: "12.9" gives 12 and
      * "" gives 0. Other non-numeric text throws NumberFormatException.
      */
     public static long _tolong(final BA ba,String value) throws Exception{
if ((value).equals("")) {
return 0L;};
return (long) Double.parseDouble(value);
    }
     /**
      * Size of the database file in bytes, or 0 after a logged failure.
      */
     public static long _filesize(final BA ba) throws Exception{
long _size = 0L;
try { _size = anywheresoftware.b4a.keywords.Common.File.Size(sharedvar._databasedir,dataFile);
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
util.handleException(ba,"DB.Size",util._exception_critical);
_size = 0L;
 };
return _size;
    }
     /**
      * Keeps at most the given number of trips by deleting trips one at a time through
      * _deletefirsttrip; a limit of 0 or less keeps everything. Example: 12 trips with a limit of
      * 10 delete two trips.
      */
     public static String _deleteoldrows(final BA ba,int rows) throws Exception{
int _count = 0;
if (rows<=0) { 
return "";};
_count = _tripcount(ba);
while (_count>rows) {
_deletefirsttrip(ba);
// The count is lowered locally instead of queried again, so the loop runs exactly count minus rows
// times even if a deletion removes nothing.
_count = (int) (_count-1);
 }
;
return "";
    }

    // Splits the SECLOG rows not yet covered by TRIPS into trips and records each one in TRIPS.
    public static String buildTrips(BA ba) throws Exception {
        _createtripstable(ba);
        if (!_seclogexists(ba)) {
            return "";
        }
        long firstTimestamp = _tolong(ba,
                executeQuerySingleResult(ba, "select min(TIMESTAMP) from SECLOG where TIMESTAMP<>0"));
        long endTimestamp;
        // With TRIPS empty, the whole SECLOG is scanned and the end is max+1, so the "<" bound
        // below still includes the last row. Otherwise the scan stops before the earliest trip
        // already recorded.
        if (_tolong(ba, executeQuerySingleResult(ba, "select count(TSDEB) from TRIPS")) == 0L) {
            endTimestamp = _tolong(ba,
                    executeQuerySingleResult(ba, "select max(TIMESTAMP) from SECLOG where TIMESTAMP<>0")) + 1L;
        } else {
            endTimestamp = _tolong(ba, executeQuerySingleResult(ba, "select min(TSDEB) from TRIPS"));
        }
        if (firstTimestamp != endTimestamp) {
            SQL.CursorWrapper sel = executeQuery(ba,
                    "select TIMESTAMP from SECLOG where TIMESTAMP>=" + BA.NumberToString(firstTimestamp)
                    + " and TIMESTAMP<" + BA.NumberToString(endTimestamp));
            if (sel.IsInitialized()) {
                int rowCount = sel.getRowCount();
                // At least two rows are needed to form a trip.
                if (rowCount > 1) {
                    int lastIndex = rowCount - 1;
                    long lastTimestamp = 0L;
                    long tripEnd = 0L;
                    long tripStart = 0L;
                    int index = 0;
                    while (index <= lastIndex) {
                        sel.setPosition(index);
                        long timestamp = readLongByIndex(ba, sel, 0);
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
                        // A nonzero lastTimestamp here records a trip from tripStart to
                        // lastTimestamp, with the largest TRIP_DIST in that span as its distance,
                        // and the current row starts the next trip.
                        if (lastTimestamp != 0L) {
                            double durationMs = lastTimestamp - tripStart;
                            int tripDistance = (int) _tolong(ba,
                                    executeQuerySingleResult(ba,
                                    "select max(TRIP_DIST) from SECLOG where TIMESTAMP>=" + BA.NumberToString(tripStart)
                                    + " and TIMESTAMP<=" + BA.NumberToString(lastTimestamp)));
                            executeNonQuery(ba,
                                    "INSERT INTO TRIPS VALUES(" + BA.NumberToString(tripStart) + ","
                                    + BA.NumberToString(lastTimestamp) + ","
                                    + BA.NumberToString((long) (durationMs / 1000.0)) + ","
                                    + BA.NumberToString(tripDistance) + ")");
                            tripStart = timestamp;
                            tripEnd = 0L;
                        } else {
                            tripEnd = lastTimestamp;
                        }
                        util.throttle(ba, index);
                        index++;
                        // After each row, lastTimestamp holds that row's time for the next
                        // comparison.
                        lastTimestamp = timestamp;
                    }
                }
                sel.Close();
            }
        }
        return "";
    }

    /**
     * Stores a boolean setting as 1 or 0 through updateColumn.
     */
    public static String updateFlag(BA ba, String colName, boolean onOff) throws Exception {
        updateColumn(ba, colName, BA.NumberToString(onOff ? 1 : 0));
        return "";
    }

    /**
     * Prefixes "DB: " so this module's lines can be told apart in the shared logger output.
     */
    public static String logDebug(BA ba, String text) throws Exception {
        logger._logmessage(ba, "DB: " + text);
        return "";
    }

    /**
     * The value is placed into the statement as written, so a text value must come with its own
     * quotes, for example "'abc'". With no WHERE clause, every settings row is updated; after
     * InitDatabase there is normally a single row.
     */
    public static String updateColumn(BA ba, String columnName, String value) throws Exception {
        executeNonQuery(ba, "update " + settingsTable + " set " + columnName + "=" + value);
        return "";
    }

    // Full cleanup of the settings: the settings row is removed, so every option reads as unset;
    // InitDatabase puts a row of defaults back at the next start. Trips and logs stay.
    public static String clearAll(BA ba) throws Exception {
        executeNonQuery(ba, "delete from " + settingsTable);
        return "";
    }
}

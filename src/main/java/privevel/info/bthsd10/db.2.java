package privevel.info.bthsd10;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

public class db
{
	private static db mostCurrent = new db();
	public static String _fileName = "";
	public static String _devicename = "";
	public static String _datapath = "";
	public static SQL _db = null;
    public xuiviewsutils _vutils = null;

public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static String  _adddatabasecolumn(BA _ba,String _tablename,String _columnname,String _columntype) throws Exception{
boolean _found = false;
try {
new SQL.ResultSetWrapper();
SQL.ResultSetWrapper _rs = new SQL.ResultSetWrapper();
// Table and column names are concatenated into the SQL text, not bound as parameters, so callers
// must pass plain identifiers.
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(_rs, _db.ExecQuery("PRAGMA table_info("+_tablename+");"));
_found = false;
// the column is added only when table_info does not list it yet
while (_rs.NextRow()) {
// Column names are compared case-insensitively, so a differently cased name counts as present and
// no duplicate ALTER is issued.
if (_rs.GetString("name").toLowerCase().equals(_columnname.toLowerCase())) {
_found = true;
 };
 };
if (!_found) {
_logmessage(_ba,"Adding column "+_columnname+" to table "+_tablename);
_db.ExecNonQuery("ALTER TABLE "+_tablename+" ADD COLUMN "+_columnname+" "+_columntype+";");
 };
_rs.Close();
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
mostCurrent._util._logexception(_ba,"DB.AddColumnToDB",mostCurrent._util._exception_critical);
 };
return "";
}
public static String  _selectfunction(BA _ba,String _function,String _field,String _tablename,String _query) throws Exception{
String _sqlreq = "";
_sqlreq = "select "+_function+"("+_field+") from "+_tablename+" "+_query;
return (_executequerysingleresult(_ba,_sqlreq));
}
public static String  _begintransaction(BA _ba) throws Exception{
try {
_db.BeginTransaction();
 } 
       catch (Exception e6) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e6);
mostCurrent._util._logexception(_ba,"DB.BeginTransaction",mostCurrent._util._exception_critical);
 };
return "";
}
public static boolean  _isversionatleast(BA _ba,int _version) throws Exception{
boolean _rslt = false;
try {
_rslt = anywheresoftware.b4a.keywords.Common.False;
// The stored version is parsed as a double and truncated, so "12.0" compares as 12; any query or
// parse failure leaves the result false.
if ((int)(Double.parseDouble(_db.ExecQuerySingleResult("select LastVersionCode from "+_devicename)))>=_version) { 
_rslt = anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e7) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e7);
 };
return _rslt;
}
public static boolean  _datatableexists(BA _ba) throws Exception{
return (_tableexists(_ba,_datapath));
}
public static boolean  _seclogexists(BA _ba) throws Exception{
return (_tableexists(_ba,"SECLOG"));
}
public static boolean  _tableexists(BA _ba,String _tablename) throws Exception{
boolean _rslt = false;
try {
// Existence is probed by counting rows: any failure, including a missing table, is reported as
// "not exists" and returns false.
_db.ExecQuerySingleResult("select count(*) from "+_tablename);
_rslt = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e9) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e9);
_rslt = anywheresoftware.b4a.keywords.Common.False;
_logmessage(_ba,"table "+_tablename+" not exists");
 };
return _rslt;
}
public static String  _close(BA _ba) throws Exception{
try {
if (_db.IsInitialized()) { 
_logmessage(_ba,"Closing");
_db.Close();
 }else {
_logmessage(_ba,"Not opened");
 };
 } 
       catch (Exception e5) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e5);
mostCurrent._util._logexception(_ba,"DB.Close",mostCurrent._util._exception_critical);
 };
return "";
}
public static int  _tripcount(BA _ba) throws Exception{
String _qresult = "";
// The count comes back as a string and is converted by _executequerylong before narrowing to int.
_qresult = _executequerysingleresult(_ba,"select count(*) from TRIPS");
return (int) (_executequerylong(_ba,_qresult));
}
public static String  _createdatatable(BA _ba) throws Exception{
// TIMESTAMP is the primary key, so inserting a second row with the same timestamp fails.
_executenonquery(_ba,"CREATE TABLE IF NOT EXISTS "+_datapath+" (TIMESTAMP INT, "+"COMMENT TEXT, PRIMARY KEY (TIMESTAMP))");
return "";
}
public static String  _createtripstable(BA _ba) throws Exception{
_executenonquery(_ba,"CREATE TABLE IF NOT EXISTS TRIPS (TSDEB INT, TSFIN INT, NBSEC INT, NKMS INT, PRIMARY KEY (TSDEB))");
return "";
}
public static String  _deletedatabasefile(BA _ba) throws Exception{
// The connection is closed before the file is deleted; _close only logs when the database was
// never opened.
_close(_ba);
Common.File.Delete(mostCurrent._sharedvar._databasefolder,_fileName);
return "";
}
public static String  _deleterecord(BA _ba,long _timestmp) throws Exception{
_executenonquery(_ba,"DELETE FROM "+_datapath+" WHERE TIMESTAMP="+BA.NumberToString(_timestmp));
return "";
}
public static String  _deleterecords(BA _ba,String _tablename,long _tsmin,long _tsmax) throws Exception{
// TRIPS rows are removed only on an exact TSDEB/TSFIN match, while other tables delete the
// inclusive TIMESTAMP range from _tsmin to _tsmax.
if (_tablename.equals("TRIPS")) { 
_executenonquery(_ba,"delete from "+_tablename+" where TSDEB="+BA.NumberToString(_tsmin)+" and TSFIN="+BA.NumberToString(_tsmax));
 }else {
_executenonquery(_ba,"delete from "+_tablename+" where TIMESTAMP>="+BA.NumberToString(_tsmin)+" and TIMESTAMP<="+BA.NumberToString(_tsmax));
 };
return "";
}
public static String  _deletefirsttrip(BA _ba) throws Exception{
SQL.CursorWrapper _crs = null;
_crs = new SQL.CursorWrapper();
// The query has no ORDER BY, so the "first" trip is whichever row SQLite returns first.
_crs = _executequery(_ba,"select TSDEB,TSFIN from TRIPS");
if (_crs.IsInitialized()) { 
// An empty TRIPS table deletes nothing; column 0 is TSDEB and column 1 is TSFIN.
if (_crs.getRowCount()>=1) { 
_crs.setPosition((int) (0));
_deletetrip(_ba,_readlong(_ba,_crs,(int) (0)),_readlong(_ba,_crs,(int) (1)));
 };
_crs.Close();
 };
return "";
}
}

package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class db {

	private static db mostCurrent = new db();

	//Main database variables
    public static String dataFile = "";
	public static boolean isOpen = false;
	public static SQL database = null;
	public static asyncdb asyncDatabase = null;
	
	//Table names
	public static String cellTableName = "";
	public static String fastLogTableName = "";
	public static String asyncDb = "";
	public static String archiveTable = "";
	public static String distanceTable = "";
    public static String fuelTable = "";
    public static String ampsTableName = "";		
	
	public static int pageSize = 0;
	public static String dataPath = "";

    public static String _saverecord(final BA ba, long rawTime, String timestamp_field) throws Exception{
String _parseddata = timestamp_field;
 //escape single quotes for the SQL literal
_parseddata = _parseddata.replace("'","''");
_executenonquery(ba,"REPLACE INTO "+dataPath+" VALUES("+BA.NumberToString(rawTime)+",'"+_parseddata+"')");
return "";
    } 
	//Database methods
 
    public static boolean _opendatabase(final BA ba) throws Exception{
boolean _result = false;
try { _logline(ba,"Opening at "+mostCurrent._sharedvar._databasedir+"/"+dataFile);
database.Initialize(mostCurrent._sharedvar._databasedir,dataFile,anywheresoftware.b4a.keywords.Common.True);
if (database.IsInitialized()) { 
_result = anywheresoftware.b4a.keywords.Common.True;
 }else {
_logline(ba,"Can't open database");
 };
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
mostCurrent._util._logerror(ba,"DB.Open",mostCurrent._util._exception_critical);
 };
return _result;
    } 
	
	public static String _process_globals() throws Exception{
dataFile = main.decodeString(new byte[]{}, 994194);
isOpen = false;
cellTableName = main.decodeString(new byte[]{}, 340001);
fastLogTableName = main.decodeString(new byte[]{}, 889821);
asyncDb = main.decodeString(new byte[]{}, 782320);
archiveTable = main.decodeString(new byte[]{}, 613697);
ampsTableName = main.decodeString(new byte[]{}, 875207);
distanceTable = main.decodeString(new byte[]{}, 155671);
fuelTable = main.decodeString(new byte[]{}, 798264);
pageSize = (int) (200);
dataPath = main.decodeString(new byte[]{}, 746799);
database = new SQL();
asyncDatabase = new asyncdb();
return "";
    }
     public static String _selectcolumn(final BA ba,String columnName) throws Exception{
String _str = _executequerysingleresult(ba,"select "+columnName+" from "+asyncDb);
mostCurrent._logger._log(ba,"<< "+columnName+": "+_str);
return _str;
    }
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
long _lasttripdistance = 0L;
SQL.CursorWrapper _cur = null;
long _prevt = 0L;
long _timestamp = 0L;
_preparetripstable(ba);
_tmin = _tolong(ba,_executequerysingleresult(ba,"select min(TIMESTAMP) from "+fastLogTableName+" where TIMESTAMP<>0"));
_tmax = _tolong(ba,_executequerysingleresult(ba,"select max(TIMESTAMP) from "+fastLogTableName+" where TIMESTAMP<>0"));
if (_tmin!=_tmax) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","searching trips between "+BA.NumberToString(_tmin)+" and "+BA.NumberToString(_tmax),0);
_cur = new SQL.CursorWrapper();
_cur = _executequery(ba,"select TIMESTAMP,TRIP_DIST from "+fastLogTableName+" where TIMESTAMP>="+BA.NumberToString(_tmin)+" and TIMESTAMP<="+BA.NumberToString(_tmax));
if (_cur.IsInitialized()) { 
_startt = (long) (0);
_endt = (long) (0);
_prevt = (long) (0);
_lasttripdistance = (long) (0);
{
final int step = 1;
final int lastRow = (int) (_cur.getRowCount()-1);
for (_i = (int) (0) ; (step > 0 && _i <= lastRow) || (step < 0 && _i >= lastRow); _i = ((int)(0 + _i + step)) ) {
_cur.setPosition(_i);
_timestamp = _celllong(ba,_cur,(int) (0));
_distance = _celldouble(ba,_cur,(int) (1));
if (_i==0) { 
_lasttripdistance = (long) _distance;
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
_dur = (long) ((_endt-_startt)/(double)1000);
_dist = (int) (_tolong(ba,_executequerysingleresult(ba,"select TRIP_DIST from "+fastLogTableName+" where TIMESTAMP="+BA.NumberToString(_endt))));
_start = mostCurrent._util._formatdate(ba,(long) (_startt/(double)1000));
_end = mostCurrent._util._formatdate(ba,(long) (_endt/(double)1000));
anywheresoftware.b4a.keywords.Common.LogImpl("","found trip start: "+_start+" end: "+_end+" dist: "+BA.NumberToString(_dist),0);
if (_tolong(ba,_executequerysingleresult(ba,"select count(TSDEB) from TRIPS where TSDEB="+BA.NumberToString(_startt)))==0L) { 
_executenonquery(ba,"INSERT INTO TRIPS VALUES("+BA.NumberToString(_startt)+","+BA.NumberToString(_endt)+","+BA.NumberToString(_dur)+","+BA.NumberToString(_dist)+")");
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("","trip already present",0);
 };
_startt = _timestamp;
_endt = (long) (0);
 };
_lasttripdistance = (long) _distance;
mostCurrent._util._logprogress(ba,_i);
_prevt = _timestamp;
 }
};
_cur.Close();
 };
 };
return "";
    }
     public static boolean _isnotzero(final BA ba,String value) throws Exception{
if ((value).equals("")) { 
return anywheresoftware.b4a.keywords.Common.False;};
return anywheresoftware.b4a.keywords.Common.Not((value).equals(BA.NumberToString(0)));
    }
     public static double _todouble(final BA ba,String value) throws Exception{
if ((value).equals("")) {
return 0.0;};
return Double.parseDouble(value);
    }
     public static String _lastvalue(final BA ba,String columnName,String tableName) throws Exception{
return _executequerysingleresult(ba,"select "+columnName+" from "+tableName+" where TIMESTAMP=(select MAX(TIMESTAMP) from "+tableName+")");
    }
     public static String _valueat(final BA ba,String columnName,String tableName,long rawTime) throws Exception{
return _executequerysingleresult(ba,"select "+columnName+" from "+tableName+" where TIMESTAMP="+BA.NumberToString(rawTime));
    }
     public static long _tolong(final BA ba,String value) throws Exception{
if ((value).equals("")) {
return 0L;};
return (long) Double.parseDouble(value);
    }
     public static long _filesize(final BA ba) throws Exception{
long _size = 0L;
try { _size = anywheresoftware.b4a.keywords.Common.File.Size(mostCurrent._sharedvar._databasedir,dataFile);
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
mostCurrent._util._logerror(ba,"DB.Size",mostCurrent._util._exception_critical);
_size = 0L;
 };
return _size;
    }
     public static String _deleteoldrows(final BA ba,int rows) throws Exception{
int _count = 0;
if (rows<=0) { 
return "";};
_count = _rowcount(ba);
while (_count>rows) {
_deleteoldestrow(ba);
_count = (int) (_count-1);
 }
;
return "";
    }
}

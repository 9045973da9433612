/*
 * Keeps a fixed-size array of averagesamplepoint slots, one running average per index, filled
 * either by live samples through _setvalue or from rows of the AVERAGED table through
 * _readfromdatabase, and written back with _savetodatabase. _initialize must run before anything
 * else: it binds the BA context, sizes the array and initializes every slot. Index-based reads
 * return 0 for indexes outside the array, and the min/max searches look only at slots that hold
 * samples. Stored rows are tied to a log id and an activity id, and each row carries its slot
 * index as its key.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class averagearray extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance; it is loaded from this class's methods on the
     * first initialization and reused after that.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is built only once per instance, so calling _initialize again reuses it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.averagearray");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // This runs on every innerInitialize call, so each _initialize first resets _samplepoints
        // to an empty array and _size to 0 before resizing.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", averagearray.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The array length sets the valid index range for every getter and setter and for database keys.
 */
public privevel.info.bthsd10.averagesamplepoint[] _samplepoints = null;
/**
 * Stays 0 unless _initialize got a positive count, in which case it equals the array length.
 */
public int _size = 0;
public b4a.example.dateutils _dateutils = null;
public privevel.info.bthsd10.main _main = null;
public privevel.info.bthsd10.changelog _changelog = null;
public privevel.info.bthsd10.scanner _scanner = null;
public privevel.info.bthsd10.carreport _carreport = null;
public privevel.info.bthsd10.util _util = null;
public privevel.info.bthsd10.dash _dash = null;
public privevel.info.bthsd10.psdchart _psdchart = null;
public privevel.info.bthsd10.tripviewer _tripviewer = null;
public privevel.info.bthsd10.fancontroller _fancontroller = null;
public privevel.info.bthsd10.about _about = null;
public privevel.info.bthsd10.bsfcforkw _bsfcforkwpage = null;
public privevel.info.bthsd10.byteencoder _byteencoder = null;
public privevel.info.bthsd10.colortools _colortools = null;
public privevel.info.bthsd10.conv _conv = null;
public privevel.info.bthsd10.datacache _datacache = null;
public privevel.info.bthsd10.db _database = null;
public privevel.info.bthsd10.distancefilter _distancefilter = null;
public privevel.info.bthsd10.fueltrim _fueltrim = null;
public privevel.info.bthsd10.hasettingsnew _hasettingsnew = null;
public privevel.info.bthsd10.histogram _histogram = null;
public privevel.info.bthsd10.html _htmlbuilder = null;
public privevel.info.bthsd10.hvreport _hvreport = null;
public privevel.info.bthsd10.initcode _initcode = null;
public privevel.info.bthsd10.kmlexport _kmlexport = null;
public privevel.info.bthsd10.l100forspeed _l100forspeed = null;
public privevel.info.bthsd10.layouttools _layouttools = null;
public privevel.info.bthsd10.logger _logger = null;
public privevel.info.bthsd10.mailutils _mailutils = null;
public privevel.info.bthsd10.mapchart _mapchart = null;
public privevel.info.bthsd10.mercator _mercator = null;
public privevel.info.bthsd10.obdfilter _obdfilter = null;
public privevel.info.bthsd10.polyline _polyline = null;
public privevel.info.bthsd10.powermap _powermap = null;
public privevel.info.bthsd10.preferences _preferences = null;
public privevel.info.bthsd10.reportersettings _reportersettings = null;
public privevel.info.bthsd10.reporttools _reporttools = null;
public privevel.info.bthsd10.rpmbsfc _rpmbsfcreport = null;
public privevel.info.bthsd10.rpmscatter _rpmscatter = null;
public privevel.info.bthsd10.rpmtrimign _rpmtrimign = null;
public privevel.info.bthsd10.scatterchart _scatterchart = null;
public privevel.info.bthsd10.sharedvar _sharedvar = null;
public privevel.info.bthsd10.speedmap _speedmap = null;
public privevel.info.bthsd10.starter _starter = null;
public privevel.info.bthsd10.statcollection _statcollection = null;
public privevel.info.bthsd10.statcollection _stats = null;
public privevel.info.bthsd10.svgchart _svgchart = null;
public privevel.info.bthsd10.tripstats _tripstats = null;
public privevel.info.bthsd10.units _units = null;
public privevel.info.bthsd10.vintools _vintools = null;
public privevel.info.bthsd10.wiki _wiki = null;
public String  _class_globals() throws Exception{
// The array has zero length, so the loop below creates no slots.
_samplepoints = new privevel.info.bthsd10.averagesamplepoint[(int) (0)];
{
int d0 = _samplepoints.length;
for (int i0 = 0;i0 < d0;i0++) {
_samplepoints[i0] = new privevel.info.bthsd10.averagesamplepoint();
}
}
;
_size = (int) (0);
return "";
}
/**
 * An out-of-range index is logged and gives 0, so a caller cannot tell it apart from a slot whose
 * average is really 0.
 */
public double  _getvalue(int _index) throws Exception{
if (_index>=0 && _index<_samplepoints.length) { 
return _samplepoints[_index]._average();
 };
_logger._logmessage(getActivityBA(),"AverageArray.Get: index out of range "+BA.NumberToString(_index));
return (double) (0);
}
/**
 * Unlike _getvalue, an out-of-range index here returns 0 without logging.
 */
public int  _getsamplecount(int _idx) throws Exception{
if (_idx>=0 && _idx<_samplepoints.length) { 
return _samplepoints[_idx]._samplecount;
 };
return (int) (0);
}
public String  _initialize(anywheresoftware.b4a.BA _ba,int _numsamples) throws Exception{
int _i = 0;
innerInitialize(_ba);
// For a count of 0 or less, only a log line is written and the array stays empty from the reset,
// so later getters return 0 and _getmaxvalue/_getminvalue throw.
if (_numsamples>0) { 
_samplepoints = new privevel.info.bthsd10.averagesamplepoint[_numsamples];
{
int d0 = _samplepoints.length;
for (int i0 = 0;i0 < d0;i0++) {
_samplepoints[i0] = new privevel.info.bthsd10.averagesamplepoint();
}
}
;
{
final int step3 = 1;
final int limit3 = (int) (_samplepoints.length-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
// Each sample point needs the class context before _accumulate or _addsample is called on it.
_samplepoints[_i]._initialize(ba);
 }
};
_size = _numsamples;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("237027850","AverageArray invalid size: "+BA.NumberToString(_numsamples),0);
 };
return "";
}
public int  _getsize() throws Exception{
return _size;
}
/**
 * Gives 0 both when no slot has samples and when only slot 0 has them; for example, sample counts
 * [0,3,0,2] give 3.
 */
public int  _getlastindexwithsamples() throws Exception{
int _i = 0;
int _lastindex = 0;
{
final int step2 = 1;
final int limit2 = (int) (_samplepoints.length-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
// later matches overwrite earlier ones, so the highest index wins
if ((_samplepoints[_i]._samplecount>0)) { 
_lastindex = _i;
 };
 }
};
return _lastindex;
}
public double  _getmaxvalue() throws Exception{
double _maxval = 0;
int _i = 0;
double _newval = 0;
// Seeded from a slot that has samples (slot 0 when none has any); this throws if the array is empty.
_maxval = _samplepoints[(int) (_getlastindexwithsamples())]._average();
{
final int step3 = 1;
final int limit3 = (int) (_samplepoints.length-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
// Slots without samples are left out of the comparison.
if ((_samplepoints[_i]._samplecount>0)) { 
_newval = _samplepoints[_i]._average();
// Seeding from a real average keeps all-negative data correct: slot averages -5 and -2 seed -2,
// which stays the maximum instead of a default of 0.
if (_newval>_maxval) { 
_maxval = _newval;
 };
 };
 }
};
return _maxval;
}
public double  _getminvalue() throws Exception{
double _minval = 0;
int _i = 0;
double _newval = 0;
// Seeded from a slot that has samples (slot 0 when none has any); this throws if the array is empty.
_minval = _samplepoints[(int) (_getlastindexwithsamples())]._average();
{
final int step3 = 1;
final int limit3 = (int) (_samplepoints.length-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
if ((_samplepoints[_i]._samplecount>0)) { 
_newval = _samplepoints[_i]._average();
// Mirrors _getmaxvalue: with slot averages 4 and 9, the seed 9 from the last filled slot is
// replaced by 4.
if (_newval<_minval) { 
_minval = _newval;};
 };
 }
};
return _minval;
}
/**
 * Reads columns by position (0 key, 1 value, 2 sample count) and passes _additive through to each
 * slot's _accumulate. Any exception is stored on the BA and reported as critical instead of being
 * thrown on.
 */
public String  _readfromdatabase(long _logid,int _activityid,boolean _additive) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _i = 0;
int _key = 0;
double _value = 0;
int _samples = 0;
try {
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The numeric ids are joined into the SQL text, so this returns only rows for this log and
// activity.
_cursor = _database.executeQuery(getActivityBA(),"select KEY,VALUE,SAMPLES from AVERAGED where TIMESTAMP="+BA.NumberToString(_logid)+" and ID="+BA.NumberToString(_activityid));
if ((_cursor.getRowCount()>0)) { 
{
final int step7 = 1;
final int limit7 = (int) ((_cursor.getRowCount()-1));
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_cursor.setPosition(_i);
_key = 0;
_key = (int) (_database.readIntByIndex(getActivityBA(),_cursor,(int) (0)));
_value = 0;
_value = _database.readDoubleByIndex(getActivityBA(),_cursor,(int) (1));
_samples = 0;
_samples = (int) (_database.readIntByIndex(getActivityBA(),_cursor,(int) (2)));
// rows whose key falls outside the array are skipped
if ((_key>=0 && _key<_samplepoints.length)) { 
_samplepoints[_key]._accumulate(_value,_samples,_additive);
 };
// The throttle helper is called with the row index on every row.
_util.throttle(getActivityBA(),_i);
 }
};
 };
_cursor.Close();
 } 
       catch (Exception e30) {
			ba.setLastException(e30);
_util.handleException(getActivityBA(),"AverageArray.Read",_util._exception_critical);
 };
return "";
}
/**
 * Indexes outside the array are dropped without any log line.
 */
public String  _setvalue(int _index,double _value) throws Exception{
if ((_index>=0 && _index<_samplepoints.length)) { 
_samplepoints[_index]._addsample(_value);
 };
return "";
}
/**
 * Writes one row per slot that has samples, with values in the order log id, activity id, slot
 * index, average, sample count; the slot index is what _readfromdatabase later reads as KEY.
 */
public String  _savetodatabase(long _logid,int _activityid) throws Exception{
int _i = 0;
int _samples = 0;
{
final int step2 = 1;
final int limit2 = (int) (_samplepoints.length-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_samples = _samplepoints[_i]._samplecount;
if (_samples!=0) { 
_database.database.ExecNonQuery2("insert into AVERAGED values(?,?,?,?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_logid),(Object)(_activityid),(Object)(_i),(Object)(_samplepoints[_i]._average()),(Object)(_samples)}));
 };
// The throttle helper is called for every slot, including slots that wrote nothing.
_util.throttle(getActivityBA(),_i);
 }
};
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// The sender is recorded, but every name reports SubNotFound, so no sub is ever dispatched through
// this delegate.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

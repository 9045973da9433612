/*
 * Tracks one labelled state: a timer that records the largest number of whole seconds seen since
 * it started, a counter turned into a percentage, and a ready flag copied from the running flag.
 * Call _initialize first; it sets up the BA context and resets every field, with _firstreading set
 * to true. _savestate writes a row of timestamp, state id, max seconds and value to the STATE
 * table. _readstate loads that row back: the first read replaces the values, and later appending
 * reads merge into them.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class stateelement extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance to initialize loads the sub table, and later
     * instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // A second _initialize call on the same instance keeps the existing BA rather than
        // building a new one.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.stateelement");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either path ends up running _class_globals, which resets the fields before _initialize
        // sets them again.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", privevel.info.bthsd10.stateelement.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 public Common __c = null;
public String _statelabel = "";
public boolean _started = false;
public boolean _ready = false;
public long _lasttime = 0L;
public int _counter = 0;
public int _maxstate = 0;
public double _statvalue = 0;
public boolean _firstreading = false;
public dateutils _dateutils = null;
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
public privevel.info.bthsd10.bsfcforkw _bsfcforkw = null;
public privevel.info.bthsd10.byteencoder _byteencoder = null;
public privevel.info.bthsd10.colortools _colortools = null;
public privevel.info.bthsd10.conv _conv = null;
public privevel.info.bthsd10.datacache _datacache = null;
public privevel.info.bthsd10.db _db = null;
public privevel.info.bthsd10.distancefilter _distancefilter = null;
public privevel.info.bthsd10.fueltrim _fueltrim = null;
public privevel.info.bthsd10.hasettingsnew _hasettingsnew = null;
public privevel.info.bthsd10.histogram _histogram = null;
public privevel.info.bthsd10.html _html = null;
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
public privevel.info.bthsd10.rpmbsfc _rpmbsfc = null;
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
public String  _updateelapsed() throws Exception{
long _currenttime = 0L;
long _calculatedmax = 0L;
_currenttime = __c.DateTime.getNow();
// whole seconds since the timer was started (truncated)
_calculatedmax = (long) ((_currenttime-_lasttime)/(double)__c.DateTime.TicksPerSecond);
// _maxstate only grows: with a max of 5 and a new reading of 3, it stays 5. Stopping and
// restarting the timer keeps the old max.
if (_calculatedmax>_maxstate) { 
_maxstate = (int) _calculatedmax;};
return "";
}
public String  _class_globals() throws Exception{
_statelabel = "";
_started = false;
_ready = false;
_lasttime = 0L;
_counter = 0;
_maxstate = 0;
_statvalue = 0;
_firstreading = false;
return "";
}
public String  _stoptimer() throws Exception{
// Stopping a timer that is not running does nothing, so _lasttime and _maxstate are left as they
// were.
if (_started) { 
_updateelapsed();
_started = __c.False;
 };
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _label) throws Exception{
innerInitialize(_ba);
_statelabel = _label;
_started = __c.False;
_ready = __c.False;
_statvalue = 0.0;
_maxstate = (int) (0);
_counter = (int) (0);
_lasttime = (long) (0);
_firstreading = __c.True;
return "";
}
public boolean  _isstarted() throws Exception{
if (true) return _started;
return false;
}
public String  _readstate(long _ts,int _currentstate,boolean _appending) throws Exception{
SQL.CursorWrapper _stc = null;
int _state = 0;
double _statvalue_local = 0;
try { 
_stc = new SQL.CursorWrapper();
_stc = _db.executeQuery(getActivityBA(),"select * from STATE where TIMESTAMP="+BA.NumberToString(_ts)+" and STATE="+BA.NumberToString(_currentstate));
// When no row matches the timestamp and state, every field keeps its current value.
if (_stc.getRowCount()==0) { 
 }else {
_stc.setPosition((int) (0));
_state = 0;
_statvalue_local = 0;
// column 2 holds the stored max state, column 3 the stored value
_state = (int) (_db.readIntByIndex(getActivityBA(),_stc,(int) (2)));
_statvalue_local = _db.readDoubleByIndex(getActivityBA(),_stc,(int) (3));
// The first successful read replaces the in-memory values instead of merging them.
if (_firstreading) { 
_maxstate = _state;
_statvalue = _statvalue_local;
_firstreading = __c.False;
 }else if(_appending) { 
if (_state>_maxstate) { 
_maxstate = _state;};
// This is a plain average of two numbers, not one weighted by row count. Current 40 and stored 60
// give 50, so after several appends the latest row always counts for half.
_statvalue = (_statvalue+_statvalue_local)/(double)2.0;
 }else {
// Once the first reading is used up, a read with appending false changes nothing and only logs.
_logger._logmessage(getActivityBA(),"STATE: read error");
 };
 };
_stc.Close();
 } 
       catch (Exception e) {
			ba.setLastException(e);
// The exception is recorded on ba and handed on as recoverable, so the method still returns
// normally.
_util.handleException(getActivityBA(),"StateElement Read:",_util._exception_recoverable);
 };
return "";
}
public String  _starttimer() throws Exception{
// Calling start on a running timer does not reset _lasttime; it only refreshes the maximum.
if (_started==__c.False) { 
_started = __c.True;
_lasttime = __c.DateTime.getNow();
 }else {
_updateelapsed();
 };
return "";
}
public String  _syncready() throws Exception{
// This is a snapshot: _ready keeps its value until _syncready is called again, even after the
// timer stops.
_ready = _started;
return "";
}
public String  _updatepercent(int _rows) throws Exception{
if (_started) { 
// Only running timers count the row, but the percentage is recomputed every call. Counter 3 with
// 12 rows gives 25.0. With 0 rows, the double division gives NaN for a zero counter and Infinity
// otherwise.
_counter = (int) (_counter+1);
 };
_statvalue = _counter/(double)_rows*100;
return "";
}
public boolean  _isready() throws Exception{
if (true) return _ready;
return false;
}
public String  _savestate(long _ts,int _currentstate) throws Exception{
// Column order matters: _readstate reads _maxstate from index 2 and _statvalue from index 3.
_db.database.ExecNonQuery2("INSERT INTO STATE VALUES(?,?,?,?)",__c.ArrayToList(new Object[]{(Object)(_ts),(Object)(_currentstate),(Object)(_maxstate),(Object)(_statvalue)}));
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded, but no sub is ever dispatched this way; every name returns SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

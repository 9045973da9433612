/*
 * Keeps summary statistics (minimum, maximum, mean, variance, sum, first and most recent values)
 * for one numeric column, fed either sample by sample through _add or filled lazily from SQL
 * aggregates over reporttools._selectsamples. Each statistic is a _validvalue whose flag says
 * whether its number can be returned as is; the getters query and cache when the flag is false.
 * When starter._mode equals starter._mode_ha, the getters return the stored fields without
 * querying. _initialize must run first, because innerInitialize runs _class_globals, which
 * allocates the value holders. _readstat and _writestat move the same six numbers to and from the
 * STAT table, and do so only when _dbready is set.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class statelement extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Static, so all instances share it; it is loaded by loadHtSubs only on the first
	 * innerInitialize, when it is still null.
	 */
	private static HashMap<String, Method> htSubs;

	/**
	 * Pairs a number with a flag; a getter that finds valid false recomputes the number and then
	 * sets the flag.
	 */
	public static class _validvalue {
		public boolean IsInitialized;
		public boolean valid;
		public double value;

		/**
		 * Resets the holder to 0.0 and invalid, so the next getter call outside _mode_ha queries
		 * the database.
		 */
		public void Initialize() {
			IsInitialized = true;
			value = 0.0;
			valid = false;
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

public Common __c = null;
public String _tag = "";
public byte _mode = (byte)0;
public boolean _keep_zeros = false;
/**
 * Set by _initialize only when the column name is empty, and gates both _readstat and _writestat.
 */
public boolean _dbready = false;
/**
 * Counts accepted samples; when _keep_zeros is set, zero samples are not counted.
 */
public int _count = 0;
/**
 * Running sum of squared deviations from the mean; the variance is _sumsq/(_count-1).
 */
public double _sumsq = 0;
public String _column = "";
public privevel.info.bthsd10.statelement._validvalue _minimum = null;
public privevel.info.bthsd10.statelement._validvalue _maximum = null;
public privevel.info.bthsd10.statelement._validvalue _mean = null;
public privevel.info.bthsd10.statelement._validvalue _variance = null;
public privevel.info.bthsd10.statelement._validvalue _stddev = null;
/**
 * In _add this holds the first accepted sample, not the latest, and _getfirstvalue returns it.
 */
public privevel.info.bthsd10.statelement._validvalue _lastvalue = null;
/**
 * _add stores the latest sample here, and _getlastrowvalue returns it.
 */
public privevel.info.bthsd10.statelement._validvalue _total = null;
public privevel.info.bthsd10.statelement._validvalue _sum = null;
public boolean _initialized = false;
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

/**
 * The BA object is built only once per instance; class_globals runs on every call, replacing every
 * holder with a fresh, uninitialized one.
 */
private void innerInitialize(BA _ba) throws Exception {
    if (ba == null) {
        ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.statelement");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
    }
    if (BA.isShellModeRuntimeCheck(ba))
		   this.getClass().getMethod("_class_globals", privevel.info.bthsd10.statelement.class).invoke(this, new Object[] {null});
    else
        ba.raiseEvent2(null, true, "class_globals", false);
}

/**
 * Welford update. Adding 2 then 4: the first call gives mean 2 and _sumsq 0; the second gives
 * delta 2, count 2, sum 6, mean 3, _sumsq 0+2*(4-3)=2, variance 2/1=2.
 */
public String  _add(double _value) throws Exception{
double _delta = 0;
try {
// While _count is 0, every sample re-seeds min, max and mean, so a skipped zero leaves _count at 0
// and the next sample seeds them again.
if (_count==0) { 
_minimum.value = _value;
_maximum.value = _value;
_mean.value = _value;
_sumsq = 0;
_lastvalue.value = _value;
_sum.value = 0;
_minimum.valid = true;
_maximum.valid = true;
_mean.valid = true;
_stddev.valid = true;
_variance.valid = true;
_lastvalue.valid = false;
_total.valid = true;
_sum.valid = true;
 }else {
if (_value<_minimum.value) { 
_minimum.value = _value;};
if (_value>_maximum.value) { 
_maximum.value = _value;};
 };
_delta = _value-_mean.value;
 // with keep_zeros set, zero samples are left out of count, sum, mean and variance
if (_keep_zeros && _value==0) { 
 }else {
_count = _count+1;
_sum.value = _sum.value+_value;
_mean.value = _sum.value/(double)_count;
 // running update of the sum of squared deviations
_sumsq = _sumsq+_delta*(_value-_mean.value);
// With a single sample, the variance is set to 0 rather than divided by zero.
if (_count<=1) { 
_variance.value = 0;
 }else {
_variance.value = _sumsq/(double)(_count-1);
 };
 };
// _lastvalue.valid was cleared in the _count==0 branch, so only the first accepted sample is
// stored here.
if ((!_keep_zeros || _value!=0) && !_lastvalue.valid) { 
_lastvalue.value = _value;
_lastvalue.valid = true;
 };
_total.value = _value;
 } 
       catch (Exception e23) {
			// The exception is recorded and passed to util.handleException at the critical level;
			// the method still returns an empty string.
			ba.setLastException(e23);
util.handleException(getActivityBA(),"StatElement.Add",util._exception_critical);
 };
return "";
}

/**
 * Outside _mode_ha, a valid mean from _add or _readstat is returned directly; otherwise it is
 * queried and cached.
 */
public double  _getaverage() throws Exception{
if (starter._mode==starter._mode_ha) { 
return _mean.value;
 };
if (Common.Not(_mean.valid)) { 
// When zeros are excluded, the mean is the column total divided by the number of non-zero rows,
// not the SQL avg.
if (_keep_zeros) { 
double _sum = 0;
int _n = 0;
_sum = _gettotal();
_n = (int) db._tolong(getActivityBA(),db.executeQuerySingleResult(getActivityBA(),reporttools._selectsamples(getActivityBA(),"count("+_column+")")+" and "+_column+"<>0"));
_mean.value = _sum/(double)_n;
_mean.valid = true;
return _mean.value;
 };
return _getcached(_mean,"avg");
 };
return _mean.value;
}

/**
 * The function name is wrapped around the column, so "max" with column x selects max(x) through
 * the sample query and converts the single result to a double.
 */
public double  _queryaggregate(String _fne) throws Exception{
return db._todouble(getActivityBA(),db.executeQuerySingleResult(getActivityBA(),reporttools._selectsamples(getActivityBA(),_fne+"("+_column+")")));
}

/**
 * The holders created here have IsInitialized false until _initialize calls Initialize on each.
 */
public String _class_globals() throws Exception {
_tag = "";
_mode = (byte)0;
_keep_zeros = false;
_dbready = false;
_count = 0;
_sumsq = 0;
_column = "";
_minimum = new _validvalue();
_maximum = new _validvalue();
_mean = new _validvalue();
_variance = new _validvalue();
_stddev = new _validvalue();
_lastvalue = new _validvalue();
_total = new _validvalue();
_sum = new _validvalue();
_initialized = false;
return "";
}

 // value of the last row of the column
public double  _getlastrowvalue() throws Exception{
if (starter._mode==starter._mode_ha) { 
return _total.value;
 };
if (Common.Not(_total.valid)) { 
SQL.CursorWrapper _dbc = db.executeQuery(getActivityBA(),reporttools._selectsamples(getActivityBA(),_column));
// Moves to the final row of the sample query and caches its first field in _total.
_dbc.setPosition(_dbc.getRowCount()-1);
_total.value = db.readDoubleByIndex(getActivityBA(),_dbc,0);
_dbc.Close();
_total.valid = true;
 };
return _total.value;
}

/**
 * All running counters and holders are reset here, so calling it again starts a new series.
 */
public String  _initialize(BA _ba,String tag,byte mode,boolean keep_zeros,String column) throws Exception{
innerInitialize(_ba);
_tag = tag;
_mode = mode;
_keep_zeros = keep_zeros;
_count = 0;
_column = column;
if ((column).equals("")) { 
_dbready = true;}
else {
_dbready = false;};
_minimum.Initialize();
_maximum.Initialize();
_mean.Initialize();
_variance.Initialize();
_stddev.Initialize();
_lastvalue.Initialize();
_total.Initialize();
_sum.Initialize();
_initialized = true;
return "";
}

public double  _getmaximum() throws Exception{
if (starter._mode==starter._mode_ha) { 
return _maximum.value;
 };
return _getcached(_maximum,"max");
}

public double  _getminimum() throws Exception{
if (starter._mode==starter._mode_ha) { 
return _minimum.value;
 };
return _getcached(_minimum,"min");
}

/**
 * Outside _mode_ha the count is not cached; each call runs a count query.
 */
public int  _getcount() throws Exception{
if (starter._mode==starter._mode_ha) { 
return _count;
 };
return (int) (_queryaggregate("count"));
}

/**
 * Fields 2 to 7 of the STAT row are the latest value, total, minimum, maximum, mean and variance,
 * in the order _writestat stores them after the timestamp and key.
 */
public String  _readstat(long _timestamp,int _key,boolean _add) throws Exception{
if (_dbready) { 
try {
SQL.CursorWrapper _dbc = db.executeQuery(getActivityBA(),"select * from STAT where TIMESTAMP="+BA.NumberToString(_timestamp)+" and STAT="+BA.NumberToString(_key));
if (_dbc.getRowCount()!=0) { 
_dbc.setPosition(0);
double _d1 = db.readDoubleByIndex(getActivityBA(),_dbc,2);
double _d2 = db.readDoubleByIndex(getActivityBA(),_dbc,3);
double _d3 = db.readDoubleByIndex(getActivityBA(),_dbc,4);
double _d4 = db.readDoubleByIndex(getActivityBA(),_dbc,5);
double _d5 = db.readDoubleByIndex(getActivityBA(),_dbc,6);
double _d6 = db.readDoubleByIndex(getActivityBA(),_dbc,7);
 // the first read replaces the values, later reads with add merge into them
if (_initialized) { 
_lastvalue.value = _d1;
_total.value = _d2;
_minimum.value = _d3;
_maximum.value = _d4;
_mean.value = _d5;
_variance.value = _d6;
_initialized = false;
 }else if (_add) { 
_lastvalue.value = _d1;
if (_d3<_minimum.value) { 
_minimum.value = _d3;};
if (_d4>_maximum.value) { 
_maximum.value = _d4;};
_mean.value = (_d5+_mean.value)/2.0;
_variance.value = (_d6+_variance.value)/2.0;
 }else {
logger._logmessage(getActivityBA(),"STAT: read error");
 };
// These flags are set valid even when the read-error branch leaves the values unchanged.
_lastvalue.valid = true;
_total.valid = true;
_minimum.valid = true;
_maximum.valid = true;
_mean.valid = true;
_variance.valid = true;
 }else {
// If no row matches, every statistic becomes 0 and valid, so later getters return 0 without
// querying.
_lastvalue.value = 0;
_lastvalue.valid = true;
_total.value = 0;
_total.valid = true;
_minimum.value = 0;
_minimum.valid = true;
_maximum.value = 0;
_maximum.valid = true;
_mean.value = 0;
_mean.valid = true;
_variance.value = 0;
_variance.valid = true;
 };
_dbc.Close();
 } 
       catch (Exception e23) {
			ba.setLastException(e23);
util.handleException(getActivityBA(),"StatElement.Read",util._exception_critical);
 };
 };
return "";
}

/**
 * On the first call this runs the named aggregate; later calls return the cached number until the
 * flag is cleared.
 */
public double  _getcached(_validvalue _victim,String _fne) throws Exception{
if (Common.Not(_victim.valid)) { 
_victim.value = _queryaggregate(_fne);
_victim.valid = true;
 };
return _victim.value;
}

 // first row value of the column; zero rows are skipped when keep_zeros is set
public double  _getfirstvalue() throws Exception{
if (starter._mode==starter._mode_ha) { 
return _lastvalue.value;
 };
if (Common.Not(_lastvalue.valid)) { 
SQL.CursorWrapper _dbc = db.executeQuery(getActivityBA(),reporttools._selectsamples(getActivityBA(),_column));
int _last = _dbc.getRowCount()-1;
// The loop stops at the first row accepted under _keep_zeros; if every row is zero, it ends
// holding the last row's value, and if there are no rows, the value is left unchanged.
for (int _i = 0; _i <= _last; _i++) {
_dbc.setPosition(_i);
_lastvalue.value = db.readDoubleByIndex(getActivityBA(),_dbc,0);
if (!_keep_zeros || _lastvalue.value!=0) { 
break;
 };
}
_dbc.Close();
_lastvalue.valid = true;
 };
return _lastvalue.value;
}

/**
 * A valid variance is used first; otherwise the population deviation over all rows is computed,
 * zeros included. For rows 2 and 4 with an average of 3: sq=2, 2/2=1, sqrt gives 1.
 */
public double  _getstddev() throws Exception{
if (starter._mode==starter._mode_ha) { 
return Common.Sqrt(_variance.value);
 };
if (_variance.valid) { 
return Common.Sqrt(_variance.value);
 };
if (Common.Not(_stddev.valid)) { 
double _avg = _getaverage();
SQL.CursorWrapper _wcursor = db.executeQuery(getActivityBA(),reporttools._selectsamples(getActivityBA(),_column));
int _rn = _wcursor.getRowCount();
int _last = _rn-1;
double _sq = 0;
for (int _i = 0; _i <= _last; _i++) {
_wcursor.setPosition(_i);
_sq = _sq+Common.Power(db.readDoubleByIndex(getActivityBA(),_wcursor,0)-_avg,2.0);
}
_wcursor.Close();
_stddev.value = Common.Sqrt(_sq/(double)_rn);
_stddev.valid = true;
 };
return _stddev.value;
}

public double  _gettotal() throws Exception{
// The sum holder is filled from the "total" aggregate when it is not valid.
return _getcached(_sum,"total");
}

public String  _writestat(long _timestamp,int _key) throws Exception{
if (_dbready) { 
// The eight values are bound as parameters in the same column order that _readstat reads back.
db.database.ExecNonQuery2("REPLACE INTO STAT VALUES(?,?,?,?,?,?,?,?)",Common.ArrayToList(new Object[]{Long.valueOf(_timestamp),Integer.valueOf(_key),Double.valueOf(_lastvalue.value),Double.valueOf(_total.value),Double.valueOf(_minimum.value),Double.valueOf(_maximum.value),Double.valueOf(_mean.value),Double.valueOf(_variance.value)}));
 };
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

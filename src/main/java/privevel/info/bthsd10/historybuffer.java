/*
 * Keeps a fixed-length ring buffer of the latest 100 samples, each an int key paired with a double
 * value, held in two parallel arrays that share one write index. Initialize must run first: it
 * sets up the runtime context, which runs the globals routine that allocates the arrays, and then
 * sets both indices to -1 so the first added value lands in slot 0. AddHistoryValue advances the
 * write index and, once the buffer is full, pushes the oldest index forward. GetPreviousValue
 * reads backwards from the newest entry, and CheckEqualKey tests whether the most recent keys all
 * match the newest one.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class historybuffer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the runtime context only once per instance and fills the shared static sub table
     * only on the first instance; afterwards it always runs the globals routine, which resets the
     * arrays and counters.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.historybuffer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", historybuffer.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
/**
 * Recorded capacity only; the wrap checks use the array lengths instead.
 */
public int _historysize = 0;
public int[] _intvalues = null;
public double[] _values = null;
/**
 * Number of valid entries, from 0 up to the array length; _writeindex points at the newest entry
 * and _oldestindex at the oldest.
 */
public int _count = 0;
public int _writeindex = 0;
public int _oldestindex = 0;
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
public String  _addhistoryvalue(int _timeset,double _v) throws Exception{
try {
// ring buffer: advance the write position and wrap at the end
_writeindex = (int) (_writeindex+1);
if (_writeindex==_intvalues.length) { 
_writeindex = (int) (0);};
_intvalues[_writeindex] = _timeset;
_values[_writeindex] = _v;
// The first stored value is also the oldest one.
if ((_count==0)) { 
_oldestindex = _writeindex;
_count = (int) (_count+1);
 }else 
{if ((_count==_intvalues.length)) { 
// buffer full: the oldest entry moves forward
_oldestindex = (int) (_oldestindex+1);
if ((_oldestindex==_intvalues.length)) { 
_oldestindex = (int) (0);};
 }else {
_count = (int) (_count+1);
 }}
;
 }catch (Exception e) {
			ba.setLastException(e);
// The error is reported as critical and the method still returns an empty string.
util.handleException(getActivityBA(),"HistoryBuffer.AddHistoryValue",util._exception_critical);
 };
if (true) return "";
return "";
}
/**
 * Returns true only when the newest key and the keys of the items-1 entries before it are all
 * equal. Because items is clamped to the count, a buffer holding one entry skips the loop and
 * gives true. A handled exception also yields true.
 */
public boolean  _checkequalkey(int _items) throws Exception{
int _i = 0;
int _varisedindex = 0;
int _tmpval = 0;
// One item or fewer is never treated as a match.
if ((_items<=1)) { 
if (true) return Common.False;};
if ((_items>_count)) { 
_items = _count;};
try {
_tmpval = _intvalues[_writeindex];
_varisedindex = _writeindex;
// walk backwards through the last items entries, wrapping around
{
final int step14 = 1;
final int limit14 = (int) (_items-1);
_i = (int) (1) ;
for (;_i <= limit14 ;_i = _i + step14 ) {
_varisedindex = (int) (_varisedindex-1);
if ((_varisedindex<0)) { 
_varisedindex = (int) (_intvalues.length-1);};
if ((_tmpval!=_intvalues[_varisedindex])) { 
if (true) return Common.False;};
 }
};
if (true) return Common.True;
 } 
       catch (Exception e18) {
			ba.setLastException(e18);
util.handleException(getActivityBA(),"HistoryBuffer.CheckEqualKey",util._exception_critical);
 };
if (true) return Common.True;
return false;
}
public String  _class_globals() throws Exception{
// Sets up an empty 100-slot buffer with indices at 0; initialize then moves the indices to -1.
_historysize = (int) (100);
_intvalues = new int[100];
_values = new double[100];
_count = (int) (0);
_writeindex = (int) (0);
_oldestindex = (int) (0);
return "";
}
/**
 * Index 0 or below gives the newest value, and any index at or past the count gives the oldest.
 */
public double  _getpreviousvalue(int _index) throws Exception{
int _ix = 0;
try {
if ((_index<=0)) { 
if (true) return _values[_writeindex];
 }else 
{if ((_index>=_count)) { 
if (true) return _values[_oldestindex];
 }else {
// Steps back index slots from the newest and wraps by adding the length: writeindex 2 and index 5
// give -3, which becomes slot 97.
_ix = (int) (_writeindex-_index);
if ((_ix<0)) { 
_ix = (int) (_values.length+_ix);};
if (true) return _values[_ix];
 }}
;
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
util.handleException(getActivityBA(),"HistoryBuffer.GetPreviousValue",util._exception_critical);
 };
// After a handled exception the result is 0.
if (true) return 0;
return 0;
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_count = (int) (0);
_writeindex = (int) (-1);
_oldestindex = (int) (-1);
return "";
}
/**
 * Dispatches no subs by name; it only records the sender and reports the sub as not found.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

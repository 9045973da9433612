/*
 * A fixed-size ring buffer of doubles. Each write advances a head index with wrap-around, and a
 * cursor marks the oldest value so that readers can look back from the newest value. The count
 * grows until the array is full; after that, each write overwrites the oldest slot and moves the
 * cursor forward. UpdateValue also returns the average of the stored values that exceed the
 * threshold. Initialize must run before any other call, because it sizes the array and sets head
 * and cursor to -1.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class circulararray extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares it; it is filled once, on the first initialization of any
     * instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is built once per instance; calling innerInitialize again only reruns the
        // globals reset below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.circulararray");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        }
        // Either branch runs class_globals, which resets every field to its empty state.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", privevel.info.bthsd10.circulararray.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public double[] _values = null;
/**
 * Number of valid slots; it grows by one per write until it equals values.length and never exceeds
 * it.
 */
public int _count = 0;
// index of the most recently written value
public int _head = 0;
// index of the oldest stored value
public int _cursor = 0;
/**
 * Only values strictly greater than this are included in the UpdateValue average.
 */
public double _threshold = 0;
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
 * Trace with 3 slots: writes a, b, c fill indices 0..2, and the head ends at 2 with the cursor at
 * 0. Writing d wraps the head to 0 and overwrites a, and the cursor moves to 1, which holds b, now
 * the oldest.
 */
public String  _addvalue(double _value) throws Exception{
try {
_head = (int) (_head+1);
if (_head==_values.length) { 
_head = (int) (0);};
_values[_head] = _value;
// On the first write the head has just moved from -1 to 0, so the oldest and newest values are the
// same slot.
if (_count==0) { 
_cursor = _head;
_count = (int) (_count+1);
 }else 
{
if (_count==_values.length) { 
// buffer is full: the oldest value has just been overwritten
_cursor = (int) (_cursor+1);
if (_cursor==_values.length) { 
_cursor = (int) (0);};
 }else {
_count = (int) (_count+1);
 }}
;
 } 
       catch (Exception e) {
			ba.setLastException(e);
// The exception is recorded on the BA context and reported as critical; the method still returns
// an empty string.
util.handleException(getActivityBA(),"CircularArray.AddValue",util._exception_critical);
 };
return "";
}
public String  _class_globals() throws Exception{
// A zero-length placeholder; _initialize replaces it with an array of the requested size.
_values = new double[(int) (0)];
;
_count = 0;
_head = 0;
_cursor = 0;
_threshold = 0;
return "";
}
/**
 * Reads the slot at the head and returns 0 when the buffer is empty.
 */
public double  _getlatestvalue() throws Exception{
if (_count>0) { 
return _values[_head];};
return (double) (0);
}
public int  _getcount() throws Exception{
return _count;
}
/**
 * Zero or negative means the newest value. A request of count or more values back is clamped to the
 * oldest. Otherwise the index wraps: with 5 slots, head 1 and valuesago 3, the index is 1-3+5=3.
 */
public double  _getpreviousvalue(int _valuesago) throws Exception{
int _index = 0;
try {
if (_valuesago<=0) { 
return _values[_head];
 }else if(_valuesago>=_count) { 
return _values[_cursor];
 }else {
_index = (int) (_head-_valuesago);
if (_index<0) { 
_index = (int) (_index+_values.length);};
return _values[_index];
 }
 } 
       catch (Exception e) {
			ba.setLastException(e);
// After a failed lookup is reported, 0 is returned in place of a value.
util.handleException(getActivityBA(),"CircularArray.GetPreviousValue",util._exception_critical);
 };
return (double) (0);
}
/**
 * innerInitialize must come first, since it runs class_globals and would otherwise reset the size
 * and threshold set here.
 */
public String  _initialize(BA _ba,int _size,double _initialthreshold) throws Exception{
innerInitialize(_ba);
_values = new double[_size];
_count = 0;
// Starting at -1 makes the first write land at index 0.
_head = (int) (-1);
_cursor = (int) (-1);
_threshold = _initialthreshold;
return "";
}
/**
 * Stores the value exactly as AddValue does, then returns an average computed over the stored
 * values.
 */
public double  _updatevalue(double _value) throws Exception{
int _i = 0;
double _sum = 0;
int _validcnt = 0;
try {
_head = (int) (_head+1);
if (_head==_values.length) { 
_head = (int) (0);};
_values[_head] = _value;
if (_count==0) { 
_cursor = _head;
_count = (int) (_count+1);
 }else 
{
if (_count==_values.length) { 
_cursor = (int) (_cursor+1);
if (_cursor==_values.length) { 
_cursor = (int) (0);};
 }else {
_count = (int) (_count+1);
 }}
;
_i = 0;
_sum = 0;
_validcnt = 0;
// average of the stored values above the threshold
{
final int step = 1;
// Writes fill slots from index 0 upward, so before wrapping, the first count slots hold exactly
// the stored values; once full, the loop covers the whole array.
final int limit = (int) (_count-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
// For example, with threshold 0 and stored values 0, 2 and 4, only 2 and 4 qualify, giving 6/2 =
// 3.
if (_values[_i]>_threshold) { 
_sum = _sum+_values[_i];
_validcnt = (int) (_validcnt+1);
 };
 }
};
if (_validcnt>0) { 
return _sum/(double)_validcnt;};
// With no value above the threshold the sum is still 0, so 0 is returned.
return _sum;
 } 
       catch (Exception e) {
			ba.setLastException(e);
util.handleException(getActivityBA(),"CircularArray.UpdateValue",util._exception_critical);
 };
// Reached only after an exception, and returns whatever sum had accumulated by then.
return _sum;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded, but no sub is dispatched by name; every call reports SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

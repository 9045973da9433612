/*
 * Keeps the three most recent readings of an integer series, each with the time it was recorded,
 * and reports whether they rise, fall or stay level. _initialize fills all three slots with one
 * starting value, _recordvalue pushes new readings through the slots, and _trend classifies the
 * slots and notes when the classification changes. The hold time makes a repeated reading count
 * only once it has aged, so a steady value eventually flattens the history. _secondssincechange
 * reads the time stored by the last trend change.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class timedtrend extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one sub table; only the first instance to initialize fills
     * it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // A BA context is created once per instance; later calls skip this and only rerun the
        // globals reset below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.timedtrend");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, which replaces the three slots and clears the hold
        // time and trend state.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", privevel.info.bthsd10.timedtrend.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set to 0, 1 and -1 by _class_globals; _trend returns one of these three.
 */
public byte _trend_constant = (byte)0;
public byte _trend_increment = (byte)0;
public byte _trend_decrement = (byte)0;
/**
 * Ordered history slots that _shifthistory moves values through: oldest, then previous, then
 * latest.
 */
public privevel.info.bthsd10.timedtrend._trackedvalue _oldest = null;
public privevel.info.bthsd10.timedtrend._trackedvalue _previous = null;
public privevel.info.bthsd10.timedtrend._trackedvalue _latest = null;
/**
 * Hold time in milliseconds, measured against the oldest slot's timestamp.
 */
public long _holdmillis = 0L;
public byte _lasttrend = (byte)0;
public long _lastchangetime = 0L;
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

public static class _trackedvalue {
public boolean IsInitialized;
public int value;
public long timeStamp;

public void Initialize() {
IsInitialized = true;
value = 0;
timeStamp = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}

public String  _class_globals() throws Exception{
_trend_constant = (byte) (0);
_trend_increment = (byte) (1);
_trend_decrement = (byte) (-1);
_oldest = new privevel.info.bthsd10.timedtrend._trackedvalue();
_previous = new privevel.info.bthsd10.timedtrend._trackedvalue();
_latest = new privevel.info.bthsd10.timedtrend._trackedvalue();
_holdmillis = 0L;
_lasttrend = (byte) (0);
_lastchangetime = 0L;
return "";
}
/**
 * Hold seconds become milliseconds, so a hold of 5 gives 5000.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,int _initialvalue,int _holdseconds) throws Exception{
// Must run first, because _class_globals creates the slot objects that the _assign calls below
// write into.
innerInitialize(_ba);
long _now = 0L;
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_assign(_oldest,_initialvalue,_now);
_assign(_previous,_initialvalue,_now);
_assign(_latest,_initialvalue,_now);
// The multiply is done in long arithmetic because of the 1000L operand.
_holdmillis = (long) (_holdseconds*1000L);
_lasttrend = _trend_constant;
return "";
}
public String  _recordvalue(int _newvalue) throws Exception{
long _now = 0L;
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
if (_newvalue!=_latest.value) { 
_shifthistory(_newvalue,_now);
 }else 
{ // an unchanged value is only recorded again once the hold time has passed
// With a hold of 5000 ms and the oldest slot stamped 6000 ms ago, the repeat is shifted in; at
// 3000 ms it is dropped.
if ((_now-_oldest.timeStamp)>_holdmillis) { 
_shifthistory(_newvalue,_now);
 };};
return "";
}
/**
 * Shifts in the latest value again if the hold has passed, then compares the three slots. Starting
 * from 10, 10, 10, recording 12 gives 10, 10, 12, which is constant because 10 is not above 10.
 * Recording 14 next gives 10, 12, 14, which is an increment.
 */
public byte  _trend() throws Exception{
long _now = 0L;
byte _result = (byte)0;
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_result = (byte)0;
// Pushing the latest value in again makes previous equal latest after one shift, so neither strict
// comparison holds and a stalled series reads as constant.
if ((_now-_oldest.timeStamp)>_holdmillis) { 
_shifthistory(_latest.value,_now);
 };
// a trend needs the last three values to move in the same direction
if (_previous.value>_oldest.value && _latest.value>_previous.value) { 
_result = _trend_increment;
 }else 
{ if (_previous.value<_oldest.value && _latest.value<_previous.value) { 
_result = _trend_decrement;
 }else {
_result = _trend_constant;
 }};
// The change time is stamped only when the result differs from the last one returned.
if (_result!=_lasttrend) { 
_lasttrend = _result;
_lastchangetime = _now;
 };
return _result;
}
public int  _secondssincechange() throws Exception{
// Dividing as a double and casting to int truncates, so 2500 ms gives 2.
return (int) (((double)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_lastchangetime))/(double)1000);
}
/**
 * The oldest entry is discarded, and each slot keeps the timestamp it was recorded with.
 */
public String  _shifthistory(int _newvalue,long _now) throws Exception{
_assign(_oldest,_previous.value,_previous.timeStamp);
_assign(_previous,_latest.value,_latest.timeStamp);
_assign(_latest,_newvalue,_now);
return "";
}
public String  _assign(privevel.info.bthsd10.timedtrend._trackedvalue _target,int _val,long _now) throws Exception{
_target.value = _val;
_target.timeStamp = _now;
return "";
}
/**
 * Only stores the sender and reports SubNotFound, so no sub of this class is dispatched through
 * here.
 */
@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}

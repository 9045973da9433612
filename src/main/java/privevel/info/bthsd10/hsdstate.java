/*
 * Tracks a hybrid drivetrain's warm-up phases as a numbered state machine that is fed one sample
 * at a time. A caller sets the car with _setcartype, which resets the timers and enters either S0
 * or the untracked state. The caller then passes each reading of coolant temperature, engine RPM,
 * power, speed, ignition timing and the warmup flag to _processstate. Each sample runs the branch
 * for the current state, which may call _changestate to move on and log a reason, and the RPM and
 * warmup values are then kept for edge checks on the next sample. Query methods such as
 * _iss1active and _getstatename report the current state to other code.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class hsdstate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table, static so it is loaded once per class and reused by the BA of every later
     * instance.
     */
    private static HashMap<String, Method> htSubs;
public Common __c = null;
/**
 * RPM threshold that S1b, S3 and Idle Check compare against; at or below it the engine is treated
 * as stopped.
 */
public int _idlerpmlimit = 0;
/**
 * State codes run from 0 to 10 and index both name arrays; _hsdstate_last (11) is the length of
 * the labels array.
 */
public int _hsdstate_snone = 0;
public int _hsdstate_s0 = 0;
public int _hsdstate_s0stable = 0;
public int _hsdstate_s0unstable = 0;
public int _hsdstate_s1a = 0;
public int _hsdstate_ends1a = 0;
public int _hsdstate_s1b = 0;
public int _hsdstate_s2 = 0;
public int _hsdstate_s3 = 0;
public int _hsdstate_s4 = 0;
public int _hsdstate_idlecheck = 0;
public int _hsdstate_last = 0;
public String[] _statenames = null;
public String[] _statelabels = null;
/**
 * Index into _statenames and _statelabels; it is only changed through _changestate.
 */
public int _currentstate = 0;
public int _lastrpm = 0;
public boolean _s4logged = false;
/**
 * Start of the current timed stretch in milliseconds, 0 when not running; negative timing,
 * _setcartype and each S1a timeout clear it.
 */
public long _statestartms = 0L;
public long _timingstartms = 0L;
/**
 * Seconds that S1a may last, and also the minimum positive-timing time after warm-up timing before
 * S1a ends.
 */
public int _minidledelay = 0;
/**
 * Set once any negative timing has been seen; only _setcartype clears it.
 */
public boolean _warmupseen = false;
/**
 * Speed captured at the first matching idle sample; -1 means nothing has been captured.
 */
public int _idlespeed = 0;
public long _idlestartms = 0L;
public long _idlecheckms = 0L;
public boolean _lastwarmup = false;
public long _idlelastms = 0L;
public int _coolantlimit = 0;
public long _rpmstablems = 0L;
/**
 * Marker for no temperature captured; _coolantcache holds it until the first S1a sample.
 */
public int _temperature_nd = 0;
public int _coolantcache = 0;
public cartype _cartype = null;
public dateutils _dateutils = null;
public main _main = null;
public changelog _changelog = null;
public scanner _scanner = null;
public carreport _carreport = null;
public util _util = null;
public dash _dash = null;
public psdchart _psdchart = null;
public tripviewer _tripviewer = null;
public fancontroller _fancontroller = null;
public about _about = null;
public bsfcforkw _bsfcforkw = null;
public byteencoder _byteencoder = null;
public colortools _colortools = null;
public conv _conv = null;
public datacache _datacache = null;
public db _db = null;
public distancefilter _distancefilter = null;
public fueltrim _fueltrim = null;
public hasettingsnew _hasettingsnew = null;
public histogram _histogram = null;
public html _html = null;
public hvreport _hvreport = null;
public initcode _initcode = null;
public kmlexport _kmlexport = null;
public l100forspeed _l100forspeed = null;
public layouttools _layouttools = null;
public logger _logger = null;
public mailutils _mailutils = null;
public mapchart _mapchart = null;
public mercator _mercator = null;
public obdfilter _obdfilter = null;
public polyline _polyline = null;
public powermap _powermap = null;
public preferences _preferences = null;
public reportersettings _reportersettings = null;
public reporttools _reporttools = null;
public rpmbsfc _rpmbsfc = null;
public rpmscatter _rpmscatter = null;
public rpmtrimign _rpmtrimign = null;
public scatterchart _scatterchart = null;
public sharedvar _sharedvar = null;
public speedmap _speedmap = null;
public starter _starter = null;
public statcollection _statcollection = null;
public statcollection _stats = null;
public svgchart _svgchart = null;
public tripstats _tripstats = null;
public units _units = null;
public vintools _vintools = null;
public wiki _wiki = null;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA wrapper is created once per instance; later calls reuse it and only rerun the
        // globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.hsdstate");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is called by reflection, otherwise through the event
        // system; either way every field gets its default.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", privevel.info.bthsd10.hsdstate.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
    public String  _class_globals() throws Exception{
_idlerpmlimit = (int) (800);
_hsdstate_snone = (int) (0);
_hsdstate_s0 = (int) (1);
_hsdstate_s0stable = (int) (2);
_hsdstate_s0unstable = (int) (3);
_hsdstate_s1a = (int) (4);
_hsdstate_ends1a = (int) (5);
_hsdstate_s1b = (int) (6);
_hsdstate_s2 = (int) (7);
_hsdstate_s3 = (int) (8);
_hsdstate_s4 = (int) (9);
_hsdstate_idlecheck = (int) (10);
_hsdstate_last = (int) (11);
// Short state names
_statenames = new String[11];
Arrays.fill(_statenames,"");
_statenames[_hsdstate_snone] = "";
_statenames[_hsdstate_s0] = "S0";
_statenames[_hsdstate_s0stable] = "S0";
_statenames[_hsdstate_s0unstable] = _statenames[_hsdstate_s0];
_statenames[_hsdstate_s1a] = "S1a";
_statenames[_hsdstate_ends1a] = "S1a";
_statenames[_hsdstate_s1b] = "S1b";
_statenames[_hsdstate_s2] = "S2";
_statenames[_hsdstate_s3] = "S3";
_statenames[_hsdstate_s4] = "S4";
_statenames[_hsdstate_idlecheck] = "Idle Check";
// Labels used when logging transitions
_statelabels = new String[_hsdstate_last];
Arrays.fill(_statelabels,"");
_statelabels[_hsdstate_snone] = "None";
_statelabels[_hsdstate_s0] = "S0";
_statelabels[_hsdstate_s0stable] = "Stable S0";
_statelabels[_hsdstate_s0unstable] = "Unstable S0";
_statelabels[_hsdstate_s1a] = "S1a";
_statelabels[_hsdstate_ends1a] = "End of S1a";
_statelabels[_hsdstate_s1b] = "S1b";
_statelabels[_hsdstate_s2] = "S2";
_statelabels[_hsdstate_s3] = "S3";
_statelabels[_hsdstate_s4] = "S4";
_statelabels[_hsdstate_idlecheck] = "Idle Check";
_currentstate = _hsdstate_snone;
_lastrpm = (int) (0);
_s4logged = Common.False;
_statestartms = (long) (0);
_timingstartms = (long) (0);
_minidledelay = (int) (4);
_warmupseen = Common.False;
_idlespeed = (int) (-1);
_idlestartms = (long) (0);
_idlecheckms = (long) (0);
_lastwarmup = Common.False;
_idlelastms = (long) (0);
_coolantlimit = (int) (65);
_rpmstablems = (long) (0);
_temperature_nd = (int) (-500);
_coolantcache = (int) (0);
_cartype = new privevel.info.bthsd10.cartype();
return "";
}
/**
 * Does nothing when the state is unchanged, so repeated requests for the same state neither log
 * nor reset anything. Leaving S1a logs its length: 4700 ms since _statestartms prints 4 sec,
 * because the long cast drops the fraction.
 */
public String  _changestate(int _newstate,String _reason) throws Exception{
long _elapsedmsec = 0L;
if (_newstate!=_currentstate) { 
if (_currentstate==_hsdstate_s1a) { 
// Duration of S1a in seconds
_elapsedmsec = (long) ((Common.DateTime.getNow()-_statestartms)/(double)1000);
_loghsd("S1a length = "+BA.NumberToString(_elapsedmsec)+" sec");
 };
// Marks that S4 has been reached at least once; Idle Check uses this to choose between S4 and S3
// when it aborts.
if (_newstate==_hsdstate_s4 && Common.Not(_s4logged)) { 
_s4logged = Common.True;
 };
_currentstate = _newstate;
_loghsd("Going to "+_statelabels[_currentstate]+" - "+_reason);
 };
return "";
}
/**
 * Returns true only after the signature has held across calls for more than one second. A first
 * match at 1000 RPM, 0 kW and 40 km/h stores the start time and speed 40 and returns false; a
 * match 1.2 s later returns true. Any failing sample clears the start time, the captured speed and
 * _idlecheckms. On cars with warmup detection, the warmup flag must also be on.
 */
public boolean  _checkidlesignature(int _enginerpm,double _kw,int _speed_kph,boolean _warmup) throws Exception{
// Idle check signature: idle RPM band, no power, low speed
if ((Common.Not(_cartype._getwarmup()) || _warmup) && _enginerpm>900 && _enginerpm<1100 && _kw==0 && _speed_kph<=55) { 
if (_idlestartms!=0) { 
if ((Common.DateTime.getNow()-_idlestartms)/(double)1000>1) { 
return Common.True;
 };
 }else {
// Keeps the first matching speed so that later samples do not overwrite it.
if (_idlespeed==-1) { 
_idlespeed = _speed_kph;};
if (_idlestartms==0) { 
_idlestartms = Common.DateTime.getNow();};
 };
 }else {
_idlespeed = (int) (-1);
_idlestartms = (long) (0);
_idlecheckms = (long) (0);
 };
return Common.False;
}
public String  _getstatename() throws Exception{
// Returns "S0" for all three S0 states and "S1a" for both S1a states, while the labels tell them
// apart.
return _statenames[_currentstate];
}
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
return "";
}
public boolean  _isidlecheck() throws Exception{
return _currentstate==_hsdstate_idlecheck;
}
public boolean  _iss0active() throws Exception{
return _currentstate==_hsdstate_s0 || _currentstate==_hsdstate_s0stable || _currentstate==_hsdstate_s0unstable;
}
public boolean  _iss1aactive() throws Exception{
return _currentstate==_hsdstate_s1a;
}
public boolean  _iss0unstableactive() throws Exception{
return _currentstate==_hsdstate_s0unstable;
}
public boolean  _iss1active() throws Exception{
return _currentstate==_hsdstate_s1a || _currentstate==_hsdstate_s1b || _currentstate==_hsdstate_ends1a;
}
public String  _loghsd(String _text) throws Exception{
logger._logmessage(getActivityBA(),"HSD: "+_text);
return "";
}
public String  _processstate(int _ect,int _enginerpm,double _kw,int _speed_kph,int _timing,boolean _warmup) throws Exception{
int _carengine = 0;
int _carengine2 = 0;
int _elapsedsec = 0;
int _allowedspeed = 0;
String _message = "";
long _now = Common.DateTime.getNow();
// Negative timing runs its own timer and resets the state timer
if (_timing<0) { 
if (_timingstartms==0) { 
_timingstartms = _now;};
_statestartms = (long) (0);
_warmupseen = Common.True;
_elapsedsec = (int) (0);
 }else {
_timingstartms = (long) (0);
// With timing at or above zero, the first sample starts the state timer and leaves _elapsedsec at
// 0; later samples get whole seconds since that start.
if (_statestartms!=0) { 
_elapsedsec = (int) ((_now-_statestartms)/(double)1000);
 }else {
_statestartms = _now;
 };
 };
// Warmup edges compare with the previous sample's flag, which is stored at the end of this method.
if (_warmup && _lastwarmup==Common.False) { 
_loghsd("Warmup ON at "+BA.NumberToString(_speed_kph)+"km/h "+BA.NumberToString(_ect)+"C");
 };
if (_warmup==Common.False && _lastwarmup) { 
_loghsd("Warmup OFF at "+BA.NumberToString(_speed_kph)+"km/h "+BA.NumberToString(_ect)+"C");
 };
// Case numbers are positions in this list, not state codes: 1 is S0, 2 and 3 are stable and
// unstable S0, 4 is S1a, 5 End of S1a, 6 S1b, 7 S2, 8 S3, 9 Idle Check and 10 S4. The untracked
// state at position 0 falls to the default and does nothing.
switch (BA.switchObjectToInt(_currentstate,_hsdstate_snone,_hsdstate_s0,_hsdstate_s0stable,_hsdstate_s0unstable,_hsdstate_s1a,_hsdstate_ends1a,_hsdstate_s1b,_hsdstate_s2,_hsdstate_s3,_hsdstate_idlecheck,_hsdstate_s4)) {
case 1: {
_carengine = _cartype._getmodel();
// Newer models are handled like the Prius 4
switch (BA.switchObjectToInt(_carengine,_cartype._car_rav4prime,_cartype._car_nx450hplus,_cartype._car_ux,_cartype._car_uxawd,_cartype._car_rav4awdmy19,_cartype._car_rav4awdmy20,_cartype._car_rav4my19,_cartype._car_corolla18my19,_cartype._car_corolla20my19,_cartype._car_chrmy20)) {
case 0: 
case 1: {
_carengine = _cartype._car_prius4;
 break; }
case 2: 
case 3: 
case 4: 
case 5: 
case 6: 
case 7: 
case 8: 
case 9: {
_carengine = _cartype._car_prius4;
 break; }
default: {
 break; }
}
;
// Picks the coolant threshold for stable or unstable S0: above 0C for the first five models, 15C
// for the Prius 4 group including the models mapped to it above, and 40C for any other model. For
// example, 10C gives stable S0 on a Prius C but unstable S0 on a Prius 4.
switch (BA.switchObjectToInt(_carengine,_cartype._car_yarismy12,_cartype._car_sienta,_cartype._car_priusc,_cartype._car_yarismy15,_cartype._car_fieldermy12,_cartype._car_prius4,_cartype._car_priusprime,_cartype._car_chr,_cartype._car_camrysemy18)) {
case 0: 
case 1: 
case 2: 
case 3: 
case 4: {
if (_ect>0) { 
_changestate(_hsdstate_s0stable,"Coolant over 0C");
 }else {
_changestate(_hsdstate_s0unstable,"Coolant under 0C");
 };
 break; }
case 5: 
case 6: 
case 7: 
case 8: {
if (_ect>=15) { 
_changestate(_hsdstate_s0stable,"Coolant over 15C");
 }else {
_changestate(_hsdstate_s0unstable,"Coolant under 15C");
 };
 break; }
default: {
if (_ect>=40) { 
_changestate(_hsdstate_s0stable,"Coolant over 40C");
 }else {
_changestate(_hsdstate_s0unstable,"Coolant under 40C");
 };
 break; }
}
;
 break; }
case 2: 
case 3: {
// A hot engine goes straight to S4; otherwise the state waits until RPM goes above zero.
if (_ect>=65) { 
_changestate(_hsdstate_s4,"Coolant over 65C");
 }else if(_enginerpm>0) { 
_changestate(_hsdstate_s1a,"Engine started");
 };
 break; }
case 4: {
_carengine2 = _cartype._getmodel();
// These models are handled like the Yaris 2012 in S1a
switch (BA.switchObjectToInt(_carengine2,_cartype._car_ux,_cartype._car_uxawd,_cartype._car_rav4awdmy19,_cartype._car_rav4awdmy20,_cartype._car_rav4my19,_cartype._car_corolla18my19,_cartype._car_corolla20my19)) {
case 0: 
case 1: 
case 2: 
case 3: 
case 4: 
case 5: 
case 6: {
_carengine2 = _cartype._car_yarismy12;
 break; }
default: {
 break; }
}
;
// Captures the coolant temperature on the first S1a sample after _setcartype, for the 60C check
// below.
if (_coolantcache==_temperature_nd) { 
_coolantcache = _ect;};
// This timer is separate from the timing-based _elapsedsec. Once more than _minidledelay seconds
// pass, End of S1a is entered and the timer is cleared, but the checks below can still move the
// state again in the same call.
if (_statestartms==0) { 
_statestartms = _now;
 }else if((_now-_statestartms)/(double)1000>_minidledelay) { 
_changestate(_hsdstate_ends1a,"S1a time exceeded");
_statestartms = (long) (0);
 };
if (_enginerpm==0) { 
_changestate(_hsdstate_s2,"Engine stopped");
 }else if(_cartype._getwarmup() && _warmup==Common.False) { 
if (_coolantcache>=60) { 
_changestate(_hsdstate_s4,"Warmup not detected and started at 60");
 }else {
_changestate(_hsdstate_s2,"Warmup not detected");
 };
 }else if(Common.Not(_cartype._getwarmup()) && _ect>=65) { 
_changestate(_hsdstate_s2,"Coolant over 65C");
 }else {
// Models in the power group leave S1a once power reaches 5 kW. Other models wait until negative
// timing has been seen and positive timing has lasted at least _minidledelay seconds, 4 s by
// default.
switch (BA.switchObjectToInt(_carengine2,_cartype._car_yarismy12,_cartype._car_yarismy15,_cartype._car_priusc,_cartype._car_sienta,_cartype._car_fieldermy12)) {
case 0: 
case 1: 
case 2: 
case 3: 
case 4: {
if (_kw>=5) { 
_changestate(_hsdstate_ends1a,"Power over 5kW");
 };
 break; }
default: {
if (_warmupseen && _elapsedsec>=_minidledelay) { 
_changestate(_hsdstate_ends1a,"Positive timing transition");
 };
 break; }
}
;
 };
 break; }
case 5: {
// End of S1a is decided on a single sample: above 70C goes to S2, anything else to S1b.
if (_ect>70) { 
_changestate(_hsdstate_s2,"Coolant over 70C");
 }else {
_changestate(_hsdstate_s1b,"Coolant under 70C");
 };
 break; }
case 6: {
// Checks run in order, so negative timing wins over any other rule. On warmup-detecting cars the
// warmup flags alone decide; the RPM and coolant rules apply only to other cars.
if (_timing<0) { 
_changestate(_hsdstate_s1a,"Negative Timing");
 }else if(_cartype._getwarmup()) { 
if (_warmup) { 
_changestate(_hsdstate_s1b,"Warmup still on");
 }else if(_lastwarmup) { 
_changestate(_hsdstate_s2,"Warmup ended");
 }else {
_changestate(_hsdstate_s2,"Warmup not detected");
 };
 }else if(_enginerpm<=_idlerpmlimit) { 
_changestate(_hsdstate_s2,"Engine stopped");
 }else if(_enginerpm>1450 && _ect>=40) { 
_changestate(_hsdstate_s2,"Engine changed pace");
 }else if(_ect>=40) { 
_changestate(_hsdstate_s2,"Coolant over 40C");
 };
 break; }
case 7: {
// A warmup-detecting car with warmup on and coolant from 42 to 68C stays in S2.
if (_ect>=70) { 
_changestate(_hsdstate_s3,"Coolant over 70C");
 }else if(_cartype._getwarmup()) { 
if (_warmup) { 
if (_ect<42) { 
_changestate(_hsdstate_s1b,"Warmup detected at low temperature "+BA.NumberToString(_ect));
 }else if(_ect>68) { 
_changestate(_hsdstate_s3,"Warmup detected at high temperature "+BA.NumberToString(_ect));
 };
 };
 }else if(_enginerpm>_idlerpmlimit && _ect<=39) { 
_changestate(_hsdstate_s1b,"Coolant under 39C");
 };
 break; }
case 8: {
_allowedspeed = (int) (15);
// An index of 0 means the model is the Prius 2, which gets 45 km/h; all other models use 15
// km/h.
if (BA.switchObjectToInt(_cartype._getmodel(),_cartype._car_prius2)==0) { 
_allowedspeed = (int) (45);
 };
// _lastrpm holds the previous sample, so this fires on the sample where RPM drops from above 800
// to 800 or less, for example 1200 then 0 at 30 km/h.
if (Common.Not(_cartype._getwarmup()) && _enginerpm<=_idlerpmlimit && _lastrpm>_idlerpmlimit && _speed_kph<=_allowedspeed) { 
_changestate(_hsdstate_s4,"Engine shutdown without Idle Check at "+BA.NumberToString(_speed_kph)+" km/h");
 }else if(_checkidlesignature(_enginerpm,_kw,_speed_kph,_warmup)) { 
_changestate(_hsdstate_idlecheck,"speed "+BA.NumberToString(_idlespeed)+"km/h "+BA.NumberToString(_ect)+"C");
// Clears any leftover deviation timer so that the new Idle Check starts with no pending abort.
_idlecheckms = (long) (0);
 }else if(_ect<70 && _warmup==Common.False) { 
_changestate(_hsdstate_s2,"Coolant under 70C");
 };
 break; }
case 9: {
// If a warmup-detecting car's warmup turns off, Idle Check ends at once: S3 above 55 km/h,
// otherwise S4 with the time since the signature first matched.
if (_cartype._getwarmup() && _warmup==Common.False) { 
if (_speed_kph>55) { 
_changestate(_hsdstate_s3,"Warmup turned off during idle check due to high speed");
 }else {
_loghsd("Warmup turned off during idle check at "+BA.NumberToString(_enginerpm)+" RPM "+Common.NumberFormat2(_kw,1,2,2,Common.False)+" kW");
_changestate(_hsdstate_s4,"Idle Check completed in "+Common.NumberFormat2((_now-_idlestartms)/(double)1000,0,1,1,Common.False)+" seconds at "+BA.NumberToString(_speed_kph)+" km/h");
 };
 break;
 };
// RPM at or below 800 completes the check unless the car detects warmup and the flag is still on;
// in that case it counts as a deviation.
if (_enginerpm<=_idlerpmlimit) { 
if (Common.Not(_cartype._getwarmup()) || _warmup==Common.False) { 
_changestate(_hsdstate_s4,"Idle Check completed in "+Common.NumberFormat2((_now-_idlestartms)/(double)1000,0,1,1,Common.False)+" seconds at "+BA.NumberToString(_speed_kph)+" km/h");
 break;
 };
// Each deviation keeps the time of the first one, and a sample inside the signature clears it, so
// only an unbroken run of deviations counts.
if (_idlecheckms==0) { 
_idlecheckms = _now;};
_loghsd("RPM low in idle check");
 }else if(_enginerpm>1100) { 
if (_idlecheckms==0) { 
_idlecheckms = _now;};
_loghsd("RPM higher than idle check signature");
 }else if(_kw>1) { 
if (_idlecheckms==0) { 
_idlecheckms = _now;};
_loghsd("Power different than idle check signature");
 }else {
_idlecheckms = (long) (0);
 };
// Abort once the signature has been lost for more than a second
if (_idlecheckms!=0) { 
if ((_now-_idlecheckms)/(double)1000>1) { 
_message = "Idle Check aborted after "+Common.NumberFormat2((_now-_idlestartms)/(double)1000,0,1,1,Common.False)+" seconds";
// An abort goes to S4 if S4 has been reached since _setcartype, otherwise to S3.
if (_s4logged) { 
_changestate(_hsdstate_s4,_message);
 }else {
_changestate(_hsdstate_s3,_message);
 };
_idlecheckms = (long) (0);
 };
 };
 break; }
case 10: {
// Cooling to 40C or less starts a new cycle at S0.
if (_ect<=40) { 
_changestate(_hsdstate_s0,"Coolant under 40C");
 }else {
if (_checkidlesignature(_enginerpm,_kw,_speed_kph,_warmup)) { 
_changestate(_hsdstate_idlecheck,"Detected in S4 at "+BA.NumberToString(_idlespeed)+"km/h");
 };
 };
 break; }
default: {
 break; }
}
;
// Stored after the switch so that every branch sees the previous sample's values.
_lastrpm = _enginerpm;
_lastwarmup = _warmup;
return "";
}
/**
 * Resets the timers, flags and coolant cache for a new car. It then enters the untracked state for
 * cars without engine state tracking, or S0 for the Toyota group; any other value leaves the state
 * as it is. Because _changestate ignores a request for the current state, a car already in S0 gets
 * no new log line.
 */
public String  _setcartype(privevel.info.bthsd10.cartype _car) throws Exception{
int _carengine = 0;
_cartype = _car;
_statestartms = (long) (0);
_timingstartms = (long) (0);
_warmupseen = Common.False;
_s4logged = Common.False;
_lastrpm = (int) (0);
_idlelastms = (long) (0);
_rpmstablems = (long) (_timingstartms*1000L);
_coolantcache = _temperature_nd;
_carengine = _cartype.getEngineStates();
switch (BA.switchObjectToInt(_carengine,_cartype._enginestates_none,_cartype._enginestates_toyota)) {
case 0: {
_changestate(_hsdstate_snone,"No state tracking");
 break; }
case 1: {
_changestate(_hsdstate_s0,"Power on");
 break; }
default: {
 break; }
}
;
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// Stores the sender for the runtime and reports that no sub was found, so no call is dispatched by
// name through this path.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

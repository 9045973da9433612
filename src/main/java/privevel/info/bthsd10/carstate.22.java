package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public long _currenttime = 0L;
public double _cooltemp = 0;
public double[] _limits = null;
public long _lastchecktime = 0L;
public byte _engine_none = (byte) 0;
public byte _engine_avgincreasing = (byte) 0;
public byte _engine_avgdecreasing = (byte) 0;
public byte _engine_avgstable = (byte) 0;
public long _lastavgtime = 0L;
public double _accelboolean = 0;
public double _accelalt = 0;
public String  _checkengine() throws Exception{
int _index = 0;
// The first call only records a start time and sets the state to none, so the first comparison
// waits a full interval.
if (_lastchecktime==0) { 
_setenginestate(_engine_none);_lastchecktime = _currenttime;}
else {
 // re-evaluated at most once per minute
if ((_currenttime-_lastchecktime)/(double)Common.DateTime.TicksPerMinute>1) { 
 // compares the current ratio with the stored limit
_index = BA.switchObjectToInt(true,_accelfastlimita<_limits[(int) (0)],_accelfastlimita>_limits[(int) (0)]);
// Index 0 means the ratio is below the limit and 1 means above; equal values, or a NaN ratio,
// match neither and fall through to stable.
if (_index==0) {
_setenginestate(_engine_avgdecreasing);}
else if (_index==1) {
_setenginestate(_engine_avgincreasing);}
 else {
_setenginestate(_engine_avgstable);};
_lastchecktime = _currenttime;
 };
}
return "";
}
public String  _reviewthrottle() throws Exception{
if (_lastavgtime==0) { 
_reviewthrottlea();_lastavgtime = _currenttime;}
else {
 // re-evaluated at most once per minute
if ((_currenttime-_lastavgtime)/(double)Common.DateTime.TicksPerMinute>1) { 
_reviewthrottlea();
_lastavgtime = _currenttime;
 };
}
return "";
}
public String  _updateacceleration(double _acceldelta,double _accelsgompertz,long _updatemillis) throws Exception{
double _accelalphav = 0;
double _accelalphai = 0;
double _accelsum = 0;
_accelalphai = _timeweighted(_acceldelta,_updatemillis);
_accelalphav = _timeweighted(_accelsgompertz,_updatemillis);
// Only a positive delta counts toward the totals, while a negative sgompertz value goes to the
// alternate sums instead.
if (_acceldelta>0) { 
_accelboolean = _accelboolean+_accelalphai;
_acceli = _acceli+_accelalphai;
 };
if (_accelsgompertz>0) { 
_accelboolean = _accelboolean+_accelalphav;
_accelv = _accelv+_accelalphav;
 }else if(_accelsgompertz<0) { 
_accelalt = _accelalt+_accelalphav;
_accelaltsum = _accelaltsum+_accelalphav;
 };
// This sum is taken regardless of sign, so negative weighted values reduce _acceltotal.
_accelsum = _accelalphai+_accelalphav;
_acceltotal = _acceltotal+_accelsum;
_limita = 100/(double)Common.Abs(_accelrange)*_accelsum;
// A zero total gives 0 directly, so 0/0 never yields NaN even when _cooltemp is zero.
if (_acceltotal==0) { 
_accelfastlimita = 0;
 }else {
_accelfastlimita = _acceltotal/(double)_cooltemp*100;
 };
return "";
}
}

package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;

public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public cartype _cartype2 = null;
public statecollection _collectionofstates = null;
public int _chargecycles = 0;
public int _coastratio = 0;
public double _m_acceleration = 0.0;
public int _drivemode_soc60 = 0;
public long _m_sumofticks = 0L;
public int _m_numberofcycles = 0;

public boolean  _iscoasting() throws Exception{
boolean _coasting = false;
// Toyota and 2LD4S engines share the reading-based check; only the Hyundai branch sets the coast
// ratio itself.
switch (BA.switchObjectToInt(_cartype2._geticetype(),_cartype2._ice_toyota,_cartype2._ice_2ld4s,_cartype2._ice_hyundai)) {
case 0:
case 1: {
_coasting = _checkicecoasting(_icereading,_icereference);
 break; }
case 2: {
 // Hyundai engines: coasting is all or nothing
if (_hyundaicoastcounter>0) { 
_coastratio = (int) (100);
_coasting = true;
 }else {
_coastratio = (int) (0);
 };
 break; }
}
;
return _coasting;
}
public String  _updateratio(long _sumofallstates,long _totaltime) throws Exception{
if (_totaltime!=0) { 
// Percentage of total time, e.g. 300 of 1200 gives 25; the double division keeps the fraction
// until the int cast truncates it.
_coastratio = (int) ((100*_sumofallstates)/(double)_totaltime);
 }else {
_coastratio = (int) (0);
 };
return "";
}
public int  _getstatecolor() throws Exception{
int _color = 0;
// With no charge cycles counted, the default color is used whatever the HV type.
if (_chargecycles==0) { 
_color = colortools._defaultcolor;
 }else {
switch (BA.switchObjectToInt(_cartype2._gethvtype(),_cartype2._hv_toyota,_cartype2._hv_hyundai)) {
case 0: {
 // only the SOC60 drive mode gets a state color
if (BA.switchObjectToInt(Integer.valueOf(_drivemode),Integer.valueOf(_drivemode_soc60))!=0) { 
// Zero here means no state color, unlike the default color of other branches.
_color = 0;
 }else if (_collectionofstates._states[_collectionofstates._state_excessiveev]._ischarging()) { 
_color = colortools._excessiveevcolor;
 }else if (_collectionofstates._states[_collectionofstates._state_ev]._ischarging()) { 
_color = colortools._chargecolor;
 }else {
_color = colortools._defaultcolor;
 };
 break; }
case 1: {
if (_collectionofstates._states[_collectionofstates._state_ev]._ischarging()) { 
_color = colortools._chargecolor;
 }else {
_color = colortools._defaultcolor;
 };
 break; }
default: {
_color = colortools._defaultcolor;
 break; }
}
;
 };
return _color;
}
public int  _getstatecolorfor(int _state) throws Exception{
return _statecolormap._lookupcolor(_state,true);
}
public double  _getacceleration() throws Exception{
return _m_acceleration;
}
public double  _getcoastmillis() throws Exception{
return _coastmillis;
}
public double  _getspeedsample() throws Exception{
double _val = 0;
// Yields cycles per second: TicksPerSecond divided by the mean ticks per cycle, e.g. 10 cycles
// over 5000 ticks at 1000 ticks per second gives 1000/500 = 2.0. Both checks keep the division off
// zero.
if (_m_numberofcycles!=0 && _m_sumofticks!=0) { 
_val = DateTime.TicksPerSecond/(double)(_m_sumofticks/(double)_m_numberofcycles);
 }else {
_val = 0;
 };
// Reading the sample resets the accumulators, so each call covers only the cycles since the
// previous call.
_m_numberofcycles = (int) (0);
_m_sumofticks = 0L;
return _val;
}
}

package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public cartype _cartype = null;
    public long _new_ticker = 0L;
    public long _old_ticker = 0L;
    public int _hybridstate = 0;
    public double _batteryvoltage = 0.0;
    public double _batterycurrent = 0.0;
    public int _drivemode_soc60 = 0;
	public String  _init_dist() throws Exception{
_new_ticker = Common.DateTime.getNow();
_old_ticker = _new_ticker;
return "";
	}
	/**
	 * Orange is kept when the car is not a hybrid; otherwise the state -512 is matched before the
	 * "< -100" range and states above 200 fall to the full positive colour.
	 */
	public int  _gethybridstatecolor() throws Exception{
int _thecolour = 0;
_thecolour = colortools._color_orange;
if (_cartype._getishybrid()) { 
 // the first range that holds the hybrid state picks the colour
switch (BA.switchObjectToInt(true,_hybridstate == -512,_hybridstate < -100,_hybridstate >= -100 && _hybridstate <= -2,_hybridstate >= -1 && _hybridstate <= 1,_hybridstate >= 2 && _hybridstate <= 100,_hybridstate >= 101 && _hybridstate <= 200)) {
case 0: 
_thecolour = colortools._color_orange;
 break;
case 1: 
_thecolour = colortools._color_negative_full;
 break;
case 2: 
// Blends across -100 to -2, so -51 sits about halfway between the two negative colours.
_thecolour = colortools._getcolormixbyvalue(getActivityBA(),colortools._color_negative_full,colortools._color_negative_low,(int) (-100),(int) (-2),_hybridstate);
 break;
case 3: 
_thecolour = colortools._color_yellow;
 break;
case 4: 
_thecolour = colortools._getcolormixbyvalue(getActivityBA(),colortools._color_positive_low,colortools._color_positive_mid,(int) (2),(int) (100),_hybridstate);
 break;
case 5: 
_thecolour = colortools._getcolormixbyvalue(getActivityBA(),colortools._color_positive_high,colortools._color_positive_full,(int) (101),(int) (200),_hybridstate);
 break;
default: 
_thecolour = colortools._color_positive_full;
 break;
}
 };
return _thecolour;
	}
	public int  _getdrivemodecolor() throws Exception{
double _isgeneratorload = 0;
int _thecolour = 0;
_isgeneratorload = _batterycurrent;
_thecolour = colortools._color_yellow;
// Only drive mode equal to _drivemode_soc60 changes the colour; every other mode stays yellow.
switch (BA.switchObjectToInt(_drivemode,_drivemode_soc60)) {
case 0: 
// Zero or positive battery current gives grey and negative current gives purple.
if (_isgeneratorload>=0) { 
_thecolour = colortools._color_grey;
 }else {
_thecolour = colortools._color_purple;
 };
 break;
}
return _thecolour;
	}
	public double  _getcurrentratio() throws Exception{
double _ratio = 0;
// Clamped to -1..1, so 150 A against a 100 A maximum gives 1.
_ratio = _batterycurrent/(double)_cartype._getmaxbatterycurrent();
if (_ratio<-1) { 
_ratio = -1;} else if (_ratio>1) { 
_ratio = 1;};
return _ratio;
	}
	public int  _getindicatorcolor(int _value) throws Exception{
// A voltage of zero or below means no reading yet, so the value is not mapped.
if (_batteryvoltage<=0) { 
return colortools._color_no_data;}
return _indicatormapper._getindvaluetocolor(_value,Common.False);
	}
	public double  _getvoltageratio() throws Exception{
double _ratio = 0;
// Clamped to -1..1 like the current ratio.
_ratio = _batteryvoltage/(double)_cartype._getmaxbatteryvoltage();
if (_ratio<-1) { 
_ratio = -1;} else if (_ratio>1) { 
_ratio = 1;};
return _ratio;
	}
}

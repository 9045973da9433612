package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	public cartype carType =null;
	public statecollection states=null;
	public int chargeCycles=0;
	public int cabinCounter = 0;
	
	public int getIconColor() throws Exception {
int _ec = colortools._colordefault;
 // With zero charge cycles the icon keeps the default color whatever the ICE type or state.
 if (chargeCycles==0) {
_ec = colortools._colordefault;
}else {
// ICE types 0 and 1 share one branch, type 2 uses only the state checks, and type 3 (unknown)
// looks only at the charge-cycle count.
switch (BA.switchObjectToInt(carType.getIceType(),carType._ice_toyota,carType._ice_2ld4s,carType._ice_hyundai,carType._ice_unknown)) {
case 0: 
case 1: {
if (preferences._showstatecolors && Common.Not(dash._hideicons)) {
// The four listed cars follow the alternate mode and all other cars follow the standard mode.
// Otherwise both branches use the same color rules.
switch (BA.switchObjectToInt(carType.getCarName(),carType._car_priusc,carType._car_sienta,carType._car_yarismy12,carType._car_yarismy15)) {
case 0: 
case 1: 
case 2: 
case 3: {
if (modeCheck.isAlternateActive()) {
_ec = (powerValue > 0.0)?colortools._coloryellow:colortools._colorgreen;
}
else if (states.stateArray[states._state_ev].isActive()) {
 _ec = colortools._colordefault;
}
else if (states.stateArray[states._state_icespinning].isActive()) {
 _ec = colortools._colorgreen;
}
else {
_ec = colortools._colorred;
}

break; }
default: {
if (modeCheck.isStandardActive()) {
_ec = (powerValue > 0.0)?colortools._coloryellow:colortools._colorgreen;
}
else if (states.stateArray[states._state_ev].isActive()) {
 _ec = colortools._colordefault;
}
else if (states.stateArray[states._state_icespinning].isActive()) {
 _ec = colortools._colorgreen;
}
else {
_ec = colortools._colorred;
}

break; }
}
}else {
if (states.stateArray[states._state_ev].isActive()) {
 _ec = colortools._colordefault;
}
else if (states.stateArray[states._state_icespinning].isActive()) {
 _ec = colortools._colorgreen;
}
else {
_ec = colortools._colorred;
}
}
break; }
case 2: {
if (states.stateArray[states._state_ev].isActive()) {
 _ec = colortools._colordefault;
}
else if (states.stateArray[states._state_icespinning].isActive()) {
 _ec = colortools._colorgreen;
}
else {
_ec = colortools._colorred;
}

break; }
case 3: {
_ec = (chargeCycles>500)?colortools._colorred:colortools._colordefault;

break; }
}
;
};
 return _ec;
}
public String clampCabinCounter() throws Exception {
 // Keeps the counter within 0..100. The method always returns an empty string.
 if (cabinCounter<0) {
cabinCounter = (int) (0);
}else if(cabinCounter>100) {
cabinCounter = (int) (100);
}
;
 return "";
}
public String roundLevel() throws Exception {
// rounds the converted value to the nearest multiple of 10
speedSampleB = (int) ((speedConverter.convert(rawSpeed)+5d)/10d)*10;
 return "";
}
}

package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;

public class carreport {
    private static carreport mostCurrent = new carreport();
    static public int _sys_metric = 0;
static public int _sys_us = 0;
public colortools _colortools = null;
public reporttools _reporttools = null;

    public static String  _gettemperaturetext(BA ba,int _unit) throws Exception{
// Temperatures follow the Fahrenheit option, all other units the gallons/miles options
switch (BA.switchObjectToInt(_unit,mostCurrent._stats._unit_temperature)) {
case 0: {
if (mostCurrent._optionsettings.isOptionSet(ba,mostCurrent._optionsettings._opt_usefahrenheit)) { 
_sys = _sys_us;
 }else {
_sys = _sys_metric;
 }
 break; }
default: {
// Either option alone moves every non-temperature unit to the US texts.
if (mostCurrent._optionsettings.isOptionSet(ba,mostCurrent._optionsettings._opt_usegallons) || mostCurrent._optionsettings.isOptionSet(ba,mostCurrent._optionsettings._opt_usemiles)) { 
_sys = _sys_us;
 }else {
_sys = _sys_metric;
 }
 break; }
}
// _sys selects the first dimension and _unit the second, so _unit must be a valid index for both
// systems.
return _unittexts[_sys][_unit];
}
public static String  _getefficiencytext(BA ba,int _unit) throws Exception{
// Percentage and angle rows are labelled as units, all others by their count
switch (BA.switchObjectToInt(mostCurrent._stats._rows[_unit].value,(byte)(mostCurrent._stats._unit_percentage),(byte)(mostCurrent._stats._unit_angle))) {
case 0: 
case 1: {
// The row value goes in as a unit, and since it is not the temperature unit, the gallons and miles
// options decide the text.
return _gettemperaturetext(ba,mostCurrent._stats._rows[_unit].value);
 }
default: {
return _rowcounts(ba,mostCurrent._stats._rows[_unit].value);
 }
}
}
public static String[]  _getglideoptions(BA ba) throws Exception{
String[] _ret = null;
// Label/colour pairs for the glide legend
_ret = new String[(int) (6)];
_ret[(int) (0)] = "No Glide";
_ret[(int) (1)] = mostCurrent._reporttools.getFormatted(ba,Colors.Gray);
_ret[(int) (2)] = "Low Efficiency";
// Low efficiency takes the colour for 100.0 and high efficiency the colour for 0.0, so the scale
// runs inverted.
_ret[(int) (3)] = mostCurrent._reporttools.getFormatted(ba,mostCurrent._colortools.formatValue(ba,100.0));
_ret[(int) (4)] = "High Efficiency";
_ret[(int) (5)] = mostCurrent._reporttools.getFormatted(ba,mostCurrent._colortools.formatValue(ba,0.0));
return _ret;
}
}

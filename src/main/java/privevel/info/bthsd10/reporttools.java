/*
 * Static helpers that turn raw trip statistics into report text, chart scale limits and SQL. Each
 * convert method checks report options (miles, gallons, imperial, Fahrenheit) through
 * reportersettings and converts with units. Each format method then runs the converted value
 * through _formatnumber and appends a unit label from carreport. The query builders add a
 * timestamp window read from carreport._cyclestart and carreport._endtime, so those must be set
 * before a query is built. A few methods convert between voltage/current, torque/rpm and kW.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class reporttools {
	/**
	 * None of the module references below is assigned or read by the methods here; every helper is
	 * static and calls other modules by class name.
	 */
	private static reporttools mostCurrent = new reporttools();
	public Common commonLib = null;
	public dateutils dateUtils = null;
	public main _main = null;
	public changelog _changelog = null;
	public scanner _scanner = null;
	public carreport carReport = null;
	public util _util = null;
	public dash _dash = null;
	public psdchart psdChart = null;
	public tripviewer tripViewer = null;
	public fancontroller fanController = null;
	public about _about = null;
	public bsfcforkw BsfcForKwPage = null;
	public byteencoder byteEncoder = null;
	public colortools colorTools = null;
	public conv _conv = null;
	public datacache dataCache = null;
	public db tripDatabase = null;
	public distancefilter distanceFilter = null;
	public fueltrim fuelTrim = null;
	public hasettingsnew haSettingsNew = null;
	public histogram _histogram = null;
	public html htmlBuilder = null;
	public hvreport hvReport = null;
	public initcode initCode = null;
	public kmlexport kmlExport = null;
	public l100forspeed l100ForSpeed = null;
	public layouttools layoutTools = null;
	public logger _logger = null;
	public mailutils mailUtils = null;
	public mapchart mapChart = null;
	public mercator _mercator = null;
	public obdfilter obdFilter = null;
	public polyline _polyline = null;
	public powermap powerMap = null;
	public preferences _preferences = null;
	public reportersettings reporterSettings = null;
	public rpmbsfc rpmBsfcReport = null;
	public rpmscatter rpmScatter = null;
	public rpmtrimign rpmTrimIgn = null;
	public scatterchart scatterChart = null;
	public sharedvar sharedVar = null;
	public speedmap speedMap = null;
	public starter _starter = null;
	public statcollection statCollection = null;
	public statcollection stats = null;
	public svgchart svgChart = null;
	public tripstats tripStats = null;
	public units unitConverter = null;
	public vintools vinTools = null;
	public wiki _wiki = null;
	/**
	 * Always throws, so no module instance can be obtained through this method.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");}
	/**
	 * A min/max pair returned by _getsocrange. Initialize sets the flag and zeroes both bounds.
	 */
	public static class _intcouple{
		public boolean IsInitialized;
		public int minValue;
		public int maxValue;
		public void Initialize() {
			IsInitialized = true;
			minValue = 0;
			maxValue = 0;
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
	/**
	 * Sets no globals and returns an empty string.
	 */
	public static String  _process_globals() throws Exception{
return "";
}
public static String  _colortohtml(BA _ba,int _color) throws Exception{
// drops the alpha part of the hex string
return "#" + Bit.ToHexString(_color).substring(2);
}
public static double  _convertstatvalue(BA _ba,int _stat,double _value) throws Exception{
// switchObjectToInt gives the index of the matching unit constant: temperature 0, speed 1, large
// distance 2, small distance 3. Any other mode gives -1 and falls to the default, which returns
// the value unchanged. Temperature is cast to int first, so 21.7 is converted as 21.
int _unit = BA.switchObjectToInt(statcollection._statelements[_stat]._mode,(byte) statcollection._unit_temperature,(byte) statcollection._unit_speed,(byte) statcollection._unit_distance_large,(byte) statcollection._unit_distance_small);
switch (_unit) {
case 0:
return _converttemperature(_ba,(int) _value);
case 1:
return _convertspeed(_ba,_value);
case 2:
case 3:
return _convertdistance(_ba,_value);
default:
return _value;
}
}
public static double  _convertdistance(BA _ba,double _value) throws Exception{
if (reportersettings._checkreportoption(_ba,reportersettings._opt_usemiles)) {
return units._kmtomiles(_ba,_value);
}
return _value;
}
public static String  _formatdistance(BA _ba,double _value) throws Exception{
// The distance is shown with two fraction digits; the label comes from _getpaddedtemperaturetext
// for the large-distance unit.
String _s = _formatnumber(_ba,_convertdistance(_ba,_value),2);
return _s + carreport._getpaddedtemperaturetext(_ba,statcollection._unit_distance_large);
}
public static String  _formatfuelconsumption(BA _ba,double _value) throws Exception{
String _s = _formatnumber(_ba,_convertfuelconsumption(_ba,_value),3);
return _s + carreport._getpaddedtemperaturetext(_ba,statcollection._unit_fuelconsumption);
}
public static String  _formatnumber(BA _ba,double _value,int _fractions) throws Exception{
// Uses at least one integer digit, exactly _fractions fraction digits, and grouping turned on.
return Common.NumberFormat2(_value,1,_fractions,_fractions,true);
}
public static String  _formatpercent(BA _ba,int _value) throws Exception{
return _formatnumber(_ba,_value,0) + "%";
}
public static String  _formatpower(BA _ba,double _value) throws Exception{
// Power gets no unit conversion, so it is always labelled kW with three decimals.
return _formatnumber(_ba,_value,3) + " kW";
}
public static String  _formatspeed(BA _ba,double _value) throws Exception{
String _s = _formatnumber(_ba,_convertspeed(_ba,_value),0);
return _s + carreport._getpaddedtemperaturetext(_ba,statcollection._unit_speed);
}
public static String  _formatstat(BA _ba,int _stat,double _value,int _fractions) throws Exception{
String _label = carreport._getefficiencytext(_ba,_stat);
// The number is converted by the stat's own unit mode, and the label from _getefficiencytext is
// appended after it.
return _formatnumber(_ba,_convertstatvalue(_ba,_stat,_value),_fractions) + _label;
}
public static String  _formattemperature(BA _ba,int _value) throws Exception{
String _s = _formatnumber(_ba,_converttemperature(_ba,_value),0);
return _s + carreport._gettemperaturetext(_ba,statcollection._unit_temperature);
}
public static String  _formatvolume(BA _ba,double _value) throws Exception{
String _s = _formatnumber(_ba,_convertvolume(_ba,_value),3);
return _s + carreport._getpaddedtemperaturetext(_ba,statcollection._unit_volume);
}
public static double  _convertfuelconsumption(BA _ba,double _value) throws Exception{
// The value stays in L/100 km only when neither gallons nor miles is on. Either option alone
// switches to mpg, which is UK when imperial is set and US otherwise.
if (!reportersettings._checkreportoption(_ba,reportersettings._opt_usegallons)) {
if (!reportersettings._checkreportoption(_ba,reportersettings._opt_usemiles)) {
return _value;
}
}
if (reportersettings._checkreportoption(_ba,reportersettings._opt_useimperial)) {
return units._l100tompguk(_ba,_value);
}
return units._l100tompgus(_ba,_value);
}
/**
 * Euclid's algorithm; the swap makes _a the larger value first. Example: (12,18) swaps to a=18,
 * b=12, then r=6 gives a=12, b=6, then r=0 gives a=6, so the result is 6. With _b of 0 the loop
 * does not run and _a is returned.
 */
public static int  _gcd(BA _ba,int _a,int _b) throws Exception{
if (_b > _a) {
int _t = _b;
_b = _a;
_a = _t;
}
int _r;
for (; _b != 0; _b = _r) {
_r = _a % _b;
_a = _b;
}
return _a;
}
/**
 * With gallons or miles the scale top is a fixed 70; otherwise it comes from engine size (up to 1800 cc
 * gives 10, up to 2500 cc gives 15, larger gives 20) unless a user override between 1 and 99 is
 * set. An override text that is not a number throws from parseDouble.
 */
public static int  _gettopfuelconsumption(BA _ba) throws Exception{
int _top;
if (reportersettings._checkreportoption(_ba,reportersettings._opt_usegallons) || reportersettings._checkreportoption(_ba,reportersettings._opt_usemiles)) {
_top = 70;
} else {
Boolean _test = true;
Object[] _cases = new Object[2];
_cases[0] = carreport._carstate._car.getEngineDisplacement() <= 1800;
_cases[1] = carreport._carstate._car.getEngineDisplacement() <= 2500;
// switchObjectToInt returns the index of the first case equal to true, or -1. A 2000 cc engine
// fails case 0 and matches case 1, giving index 1 and a default of 15.
int _index = BA.switchObjectToInt(_test,_cases);
int _default = _index != 0 ? _index != 1 ? 20 : 15 : 10;
if (reportersettings._checkreportoption(_ba,reportersettings._opt_overridefuel)) {
_top = (int) Double.parseDouble(reportersettings._getoptionstring(_ba,reportersettings._opt_topfuel));
if (_top > 0 && _top < 100) {
return _top;
}
}
_top = _default;
}
return _top;
}
public static int  _gettopspeed(BA _ba) throws Exception{
// The maximum speed stat is truncated, converted, truncated again and then raised to the next
// scale step. Example without miles: 163 km/h gives 180. A valid override (1 to 349) replaces this
// result as entered, without rounding to a step. Override text that is not a number throws.
int _top = _speedscalemax(_ba,(int) _convertspeed(_ba,(int) statcollection._statelements[statcollection._stat_speed]._getmaximum()));
if (reportersettings._checkreportoption(_ba,reportersettings._opt_overridespeed)) {
int _override = (int) Double.parseDouble(reportersettings._getoptionstring(_ba,reportersettings._opt_topspeed));
if (_override > 0 && _override < 350) {
_top = _override;
}
}
return _top;
}
public static _intcouple  _getsocrange(BA _ba) throws Exception{
_intcouple _range = new _intcouple();
_range.minValue = 0;
_range.maxValue = 100;
// The 30–80 range applies only when _gettsiashevrolet and _getplugin are both false and the
// sequencer is not sharedvar._sequencer_kia. Every other path returns 0–100.
if (!carreport._carstate._car._gettsiashevrolet()) {
if (!carreport._carstate._car._getplugin()) {
int _sequencer = carreport._carstate._car._getscannersequencer();
if (_sequencer == sharedvar._sequencer_kia) {
_range.minValue = 0;
_range.maxValue = 100;
return _range;
}
_range.minValue = 30;
_range.maxValue = 80;
return _range;
}
}
_range.minValue = 0;
_range.maxValue = 100;
return _range;
}
public static carreport._tripboundary  _gettripboundary(BA _ba,int _trip) throws Exception{
carreport._tripboundary _boundary = new carreport._tripboundary();
_boundary.Initialize();
_boundary.start_timestamp = 0L;
_boundary.end_timestamp = 0L;
try {
new SQL.CursorWrapper();
// Reads every row of TRIPS and moves the cursor to position _trip, then takes TSDEB and TSFIN as
// start and end. If anything throws, the error is logged and both timestamps stay 0.
SQL.CursorWrapper _cursor = db.executeQuery(_ba,"select TSDEB,TSFIN from TRIPS");
_cursor.setPosition(_trip);
_boundary.start_timestamp = db.readLongByIndex(_ba,_cursor,0);
_boundary.end_timestamp = db.readLongByIndex(_ba,_cursor,1);
_cursor.Close();
} catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
Common.LogImpl("289063439","TripViewer.LoadTable: " + BA.ObjectToString(Common.LastException(_ba).IsInitialized()),0);
}
return _boundary;
}
public static String  _logtripboundary(BA _ba,carreport._tripboundary _boundary) throws Exception{
_logtimerange(_ba,_boundary.start_timestamp,_boundary.end_timestamp);
return "";
}
/**
 * Logs a "date time - date time" line using DateTime's current date and time formats.
 */
public static String  _logtimerange(BA _ba,long _start,long _end) throws Exception{
String _startdate = DateTime.Date(_start);
String _starttime = DateTime.Time(_start);
String _enddate = DateTime.Date(_end);
Common.LogImpl("289194497",_startdate + " " + _starttime + " - " + _enddate + " " + DateTime.Time(_end),0);
return "";
}
public static int  _rounduptoten(BA _ba,int _value) throws Exception{
// Rounds away from zero to a multiple of ten by adding ±9 and then truncating. 41 gives 50, 40
// stays 40, -41 gives -50, and 0 stays 0.
double _a = _value + (_value < 0 ? -9 : 9);
return (int) (_a / 10.0) * 10;
}
/**
 * Returns the first entry not greater than _value, so it gives a floor only for a descending list.
 * When no entry qualifies, the last entry is returned. An empty array throws.
 */
public static int  _floorfromlist(BA _ba,int _value,int[] _values) throws Exception{
for (int i = 0; i <= _values.length - 1; i++) {
int _candidate = _values[i];
if (_value >= _candidate) {
return _candidate;
}
}
return _values[_values.length - 1];
}
/**
 * Returns the first entry not less than _value, which is the ceiling for an ascending list. Values
 * above every entry get the last entry, so _speedscalemax(320) returns 300.
 */
public static int  _ceilingfromlist(BA _ba,int _value,int[] _values) throws Exception{
for (int i = 0; i <= _values.length - 1; i++) {
int _candidate = _values[i];
if (_value <= _candidate) {
return _candidate;
}
}
return _values[_values.length - 1];
}
public static int  _speedscalemax(BA _ba,int _speed) throws Exception{
return _ceilingfromlist(_ba,_speed,new int[]{100, 140, 180, 220, 250, 300});
}
public static String  _colorforvalue(BA _ba,double _value,String[] _colors,double[] _limits) throws Exception{
// Colours and limits are paired by index, and the first limit at or above the value picks the
// colour. Values above every limit get "transparent". _limits needs at least as many entries as
// _colors.
for (int i = 0; i <= _colors.length - 1; i++) {
if (_value <= _limits[i]) {
return _colors[i];
}
}
return "transparent";
}
public static String  _selectsamples(BA _ba,String _columns) throws Exception{
return _selectintimerange(_ba,_columns,db.fastLogTableName);
}
public static String  _selectevents(BA _ba,String _columns) throws Exception{
return _selectintimerange(_ba,_columns,db.ampsTableName);
}
public static String  _selectelement(BA _ba,String _columns,int _element) throws Exception{
// The element filter is joined after the time window with "and", since _timerangeclause already
// opens the where clause.
return _selectintimerangewhere(_ba,_columns,db.temperatureTable,"ELEMENT=" + BA.NumberToString(_element));
}
public static String  _selectsummary(BA _ba,String _columns) throws Exception{
return _selectintimerange(_ba,_columns,db.archiveTable);
}
public static String  _selectintimerange(BA _ba,String _columns,String _table) throws Exception{
// Columns and table name are inserted into the SQL text exactly as given.
return "select " + _columns + " from " + _table + _timerangeclause(_ba);
}
public static String  _selectintimerangewhere(BA _ba,String _columns,String _table,String _condition) throws Exception{
return "select " + _columns + " from " + _table + _timerangeclause(_ba) + " and " + _condition;
}
public static double  _convertspeed(BA _ba,double _value) throws Exception{
if (reportersettings._checkreportoption(_ba,reportersettings._opt_usemiles)) {
return units._kmtomiles(_ba,_value);
}
return _value;
}
/**
 * The converted temperature is truncated to int.
 */
public static int  _converttemperature(BA _ba,int _value) throws Exception{
if (reportersettings._checkreportoption(_ba,reportersettings._opt_usefahrenheit)) {
return (int) units._celsiustofahrenheit(_ba,_value);
}
return _value;
}
/**
 * Converts a per-kilometre quantity to per mile when the miles option is on.
 */
public static double  _convertperdistance(BA _ba,double _value) throws Exception{
if (reportersettings._checkreportoption(_ba,reportersettings._opt_usemiles)) {
return units._perkmtopermile(_ba,_value);
}
return _value;
}
public static double  _convertvolume(BA _ba,double _value) throws Exception{
// Only the gallons option converts volume; imperial then chooses UK over US gallons, and imperial
// alone leaves litres.
if (reportersettings._checkreportoption(_ba,reportersettings._opt_usegallons)) {
if (reportersettings._checkreportoption(_ba,reportersettings._opt_useimperial)) {
return units._litrestoukgallons(_ba,_value);
}
return units._litrestousgallons(_ba,_value);
}
return _value;
}
public static String  _timerangeclause(BA _ba) throws Exception{
// Both bounds are inclusive. For example, _cyclestart 100 and _endtime 200 give " where
// timestamp>=100 and timestamp<=200 ".
String _s = BA.NumberToString(carreport._cyclestart);
return " where timestamp>=" + _s + " and timestamp<=" + BA.NumberToString(carreport._endtime) + " ";
}
public static String  _notavailablewithaggregation(BA _ba,String _feature) throws Exception{
// Writes the notice into the HTML report output and returns an empty string.
html._writeline(_ba,_feature + " is not available when trip aggregation is selected");
return "";
}
public static double  _powerfromvoltagecurrent(BA _ba,double _voltage,double _current) throws Exception{
// Volts times amps divided by 1000 gives kW; 400 V at 50 A gives 20 kW.
return _voltage * _current / 1000.0;
}
public static double  _powerfromtorquerpm(BA _ba,double _torque,double _rpm) throws Exception{
// Power equals torque times 2π times rpm over 60, divided by 1000 for kW. 200 Nm at 3000 rpm gives
// about 62.83 kW.
return _torque * 6.283185307179586 * _rpm / 60000.0;
}
public static double  _torquefrompowerrpm(BA _ba,double _power,double _rpm) throws Exception{
// This is the inverse of _powerfromtorquerpm, so 62.83 kW at 3000 rpm gives about 200 Nm. Zero rpm
// returns 0 instead of dividing by zero.
if (_rpm != 0.0) {
return _power * 60000.0 / (_rpm * 6.283185307179586);
}
return 0.0;
}
/**
 * Last step of datacache's aggregate: the value is handed back as it is, in the raw unit (Nm) its
 * caller compares it in.
 */
public static double  _finish(BA _ba,double _value) throws Exception{
return _value;
}
}

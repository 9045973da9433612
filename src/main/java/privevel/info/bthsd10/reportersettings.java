/*
 * Holds the report settings as two static maps of values keyed by string constants: options
 * (flags, numbers and text) and paragraphs (on/off switches for report sections). _process_globals
 * must run first to assign the keys and create the maps, and _initializemaps must then fill in
 * defaults before _readsettings runs, because reading keeps only keys the maps already contain.
 * _readsettings overlays values from a key/value file in the shared directory. _writesettings
 * saves both maps into that one file. The check methods and _getoptionstring serve lookups, and
 * _putoption changes an option in memory until the next write.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

public class reportersettings {
	/**
	 * Single instance whose module fields are used by the static methods to reach the logger,
	 * utility, map chart, starter and shared variable modules.
	 */
	private static reportersettings mostCurrent = new reportersettings();

	/**
	 * Always throws a RuntimeException, so callers must go through the static members instead of
	 * an object.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	// Report option keys
	public static String _opt_topspeed = ""; // Values for top speed
	public static String _opt_overridespeed = ""; // Override the top speed value
	public static String _opt_topfuel = ""; // Top fuel flow value
	public static String _opt_overridefuel = ""; // Override the top fuel flow value
	public static String _opt_fuelprice = ""; // Fuel price
	public static String _opt_showgps = ""; // Show GPS coordinates
	public static String _opt_usegmaps = ""; // Use Google Maps (instead of OpenStreetMaps)
	public static String _opt_useosm = ""; // Use Open Street Map (instead of Google Maps)
	public static String _opt_zoommaps = ""; // Enable zooming of maps
	public static String _opt_deletereport = ""; // Offer report delete actions, else hide them.
	public static String _opt_maskvin = ""; // Mask VIN number in reports
	public static String _opt_e85correction = ""; // E85 consumption correction
	public static String _opt_scatter = ""; // Show scatter charts
	public static String _opt_usefahrenheit = ""; // Use Fahrenheit for temperatures
	public static String _opt_usemiles = ""; // Use miles for mileage
	public static String _opt_usegallons = ""; // Use gallons for fuel volumes
	public static String _opt_useimperial = ""; // Use imperial units
	public static String _opt_odoinmiles = ""; // ODO readings are in miles

	public static String _opt_language = ""; // Output language
	public static String _opt_mapresolution = ""; // Map resolution
	public static String _par_tripsummary = ""; // Report paragraph keys: TripSummary
	public static String _par_deviceinfo = ""; // DeviceInfo
	public static String _par_socstats = ""; // SocStats
	public static String _par_hvstats = ""; // HvStats
	public static String _par_hvhealth = ""; // HvHealth
	public static String _par_temperature = ""; // Temperature
	public static String _par_trip = ""; // Trip
	public static String _par_energy = ""; // Energy
	public static String _par_engine = ""; // Engine
	public static String _par_psd = ""; // PSD
	public static String _par_trims = ""; // Trims
	public static String _par_bsfc = ""; // BSFC
	public static String _par_braking = ""; // Braking
	public static String _par_driving = ""; // Driving
	public static String _par_maps = ""; // Maps
	public static String _par_driver = ""; // Driver
	public static String _par_glide = ""; // Glide

	public static Map _optionsmap = null; // Map for the option values
	public static Map _paragraphsmap = null; // Map for the report paragraphs
	public static String _settingsfilename = ""; // Name of the settings file
	public static boolean _settingsloaded = false; // Set once a settings file has been found
	/**
	 * References to the program's other modules; the code here uses only some of them.
	 */
	public Common __c = null;
	public dateutils dateUtils = null;
	public main mainModule = null;
	public changelog changelogModule = null;
	public scanner scannerModule = null;
	public carreport carReportModule = null;
	public util utilityModule = null;
	public dash dashModule = null;
	public psdchart psdChartModule = null;
	public tripviewer tripViewerModule = null;
	public fancontroller fanControllerModule = null;
	public about aboutModule = null;
	public bsfcforkw bsfcForKwModule = null;
	public byteencoder byteEncoderModule = null;
	public colortools colorToolsModule = null;
	public conv convModule = null;
	public datacache dataCacheModule = null;
	public db dbModule = null;
	public distancefilter distanceFilterModule = null;
	public fueltrim fuelTrimModule = null;
	public hasettingsnew haSettingsNewModule = null;
	public histogram histogramModule = null;
	public html htmlModule = null;
	public hvreport hvReportModule = null;
	public initcode initCodeModule = null;
	public kmlexport kmlExportModule = null;
	public l100forspeed l100ForSpeedModule = null;
	public layouttools layoutToolsModule = null;
	public logger loggerModule = null;
	public mailutils mailUtilsModule = null;
	public mapchart mapChartModule = null;
	public mercator mercatorModule = null;
	public obdfilter obdFilterModule = null;
	public polyline polylineModule = null;
	public powermap powerMapModule = null;
	public preferences preferencesModule = null;
	public reporttools reportToolsModule = null;
	public rpmbsfc rpmBsfcModule = null;
	public rpmscatter rpmScatterModule = null;
	public rpmtrimign rpmTrimIgnModule = null;
	public scatterchart scatterChartModule = null;
	public sharedvar sharedVarModule = null;
	public speedmap speedMapModule = null;
	public starter starterModule = null;
	public statcollection statCollectionModule = null;
	public statcollection statsModule = null;
	public svgchart svgChartModule = null;
	public tripstats tripStatsModule = null;
	public units unitsModule = null;
	public vintools vinToolsModule = null;
	public wiki wikiModule = null;

public static String  _process_globals() throws Exception{
// Assigns the key strings for every option and paragraph; all lookups, defaults and file reads use
// these, so the keys must be set before _initializemaps or _readsettings run.
_opt_topspeed = main.decodeString(new byte[]{},470885);
_opt_overridespeed = main.decodeString(new byte[]{},395078);
_opt_topfuel = main.decodeString(new byte[]{},455344);
_opt_overridefuel = main.decodeString(new byte[]{},945236);
_opt_fuelprice = main.decodeString(new byte[]{},188408);
_opt_showgps = main.decodeString(new byte[]{},145917);
_opt_usegmaps = main.decodeString(new byte[]{},33338);
_opt_useosm = main.decodeString(new byte[]{},242751);
_opt_zoommaps = main.decodeString(new byte[]{},837535);
_opt_deletereport = main.decodeString(new byte[]{},679004);
_opt_maskvin = main.decodeString(new byte[]{},237647);
_opt_e85correction = main.decodeString(new byte[]{},594318);
_opt_scatter = main.decodeString(new byte[]{},598374);
_opt_usefahrenheit = main.decodeString(new byte[]{},984726);
_opt_usemiles = main.decodeString(new byte[]{},917258);
_opt_usegallons = main.decodeString(new byte[]{},121144);
_opt_useimperial = main.decodeString(new byte[]{},553137);
_opt_odoinmiles = main.decodeString(new byte[]{},870183);
_opt_language = main.decodeString(new byte[]{},715094);
_opt_mapresolution = main.decodeString(new byte[]{},373806);
_par_tripsummary = main.decodeString(new byte[]{},868263);
_par_deviceinfo = main.decodeString(new byte[]{},954626);
_par_socstats = main.decodeString(new byte[]{},12648);
_par_hvstats = main.decodeString(new byte[]{},286135);
_par_hvhealth = main.decodeString(new byte[]{},637205);
_par_temperature = main.decodeString(new byte[]{},191328);
_par_trip = main.decodeString(new byte[]{},512607);
_par_energy = main.decodeString(new byte[]{},16029);
_par_engine = main.decodeString(new byte[]{},543867);
_par_psd = main.decodeString(new byte[]{},962047);
_par_trims = main.decodeString(new byte[]{},347012);
_par_bsfc = main.decodeString(new byte[]{},695967);
_par_braking = main.decodeString(new byte[]{},478115);
_par_driving = main.decodeString(new byte[]{},127481);
_par_maps = main.decodeString(new byte[]{},538581);
_par_driver = main.decodeString(new byte[]{},27664);
_par_glide = main.decodeString(new byte[]{},313331);
// The maps are only created here; they get their defaults when _initializemaps initializes and
// fills them.
_optionsmap = new anywheresoftware.b4a.objects.collections.Map();
_paragraphsmap = new anywheresoftware.b4a.objects.collections.Map();
_settingsfilename = main.decodeString(new byte[]{},283946);
// Stays false until _readsettings finds the settings file, so callers can tell stored settings
// from defaults.
_settingsloaded = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Returns the option's value only when it is stored as a Boolean; a missing key gives null and any
 * non-Boolean value, such as the Double fuel price or a number read back as text, yields false. On
 * an exception the error is stored as the last exception on processBA (or on _ba when that is
 * null), reported as critical together with the option name, and false is returned.
 */
public static boolean  _checkreportoption(anywheresoftware.b4a.BA _ba,String _option) throws Exception{
Object _value = null;
boolean _result = false;
try {
_value = _optionsmap.Get((Object)(_option));
_result = false;
// The instanceof test is what makes numeric or text options read as false instead of failing in
// the conversion.
if (_value instanceof Boolean) { 
_result = BA.ObjectToBoolean(_value);};
 } 
       catch (Exception e10) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e10);
mostCurrent.utilityModule.handleException(_ba,("ReporterSettings.CheckReportOption "+_option),mostCurrent.utilityModule._exception_critical);
 };
return _result;
}
/**
 * Works the same way as _checkreportoption but on the paragraph map, so a section with no entry is
 * treated as switched off.
 */
public static boolean  _checkreportparagraph(anywheresoftware.b4a.BA _ba,String _paragraph) throws Exception{
Object _value = null;
boolean _result = false;
try {
_value = _paragraphsmap.Get((Object)(_paragraph));
_result = false;
if (_value instanceof Boolean) { 
_result = BA.ObjectToBoolean(_value);};
 } 
       catch (Exception e10) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e10);
mostCurrent.utilityModule.handleException(_ba,("ReporterSettings.CheckReportParagraph "+_paragraph),mostCurrent.utilityModule._exception_critical);
 };
return _result;
}
/**
 * Converts whatever is stored to text, so it suits numeric and text options; for example, the
 * default fuel price is the Double 1.0, but after a file read it is the lowercased string from the
 * file. Unlike the check methods, exceptions are not caught here.
 */
public static String  _getoptionstring(anywheresoftware.b4a.BA _ba,String _option) throws Exception{
return BA.ObjectToString(_optionsmap.Get((Object)(_option)));
}
/**
 * Sets the defaults, and the set of keys put here is also the set _readsettings will accept from
 * the file. _opt_usegmaps gets no entry, so it is not read back from the file and checks on it
 * return false until _putoption adds it.
 */
public static String  _initializemaps(anywheresoftware.b4a.BA _ba) throws Exception{
_optionsmap.Initialize();
_optionsmap.Put((Object)(_opt_fuelprice),(Object)(1d));
_optionsmap.Put((Object)(_opt_showgps),(Object)(anywheresoftware.b4a.keywords.Common.True));
_optionsmap.Put((Object)(_opt_useosm),(Object)(anywheresoftware.b4a.keywords.Common.True));
_optionsmap.Put((Object)(_opt_zoommaps),(Object)(anywheresoftware.b4a.keywords.Common.False));
_optionsmap.Put((Object)(_opt_deletereport),(Object)(anywheresoftware.b4a.keywords.Common.True));
_optionsmap.Put((Object)(_opt_maskvin),(Object)(anywheresoftware.b4a.keywords.Common.True));
_optionsmap.Put((Object)(_opt_e85correction),(Object)(anywheresoftware.b4a.keywords.Common.False));
_optionsmap.Put((Object)(_opt_scatter),(Object)(anywheresoftware.b4a.keywords.Common.True));
_optionsmap.Put((Object)(_opt_usefahrenheit),(Object)(anywheresoftware.b4a.keywords.Common.False));
_optionsmap.Put((Object)(_opt_usemiles),(Object)(anywheresoftware.b4a.keywords.Common.False));
_optionsmap.Put((Object)(_opt_usegallons),(Object)(anywheresoftware.b4a.keywords.Common.False));
_optionsmap.Put((Object)(_opt_useimperial),(Object)(anywheresoftware.b4a.keywords.Common.False));
_optionsmap.Put((Object)(_opt_odoinmiles),(Object)(anywheresoftware.b4a.keywords.Common.False));
_optionsmap.Put((Object)(_opt_overridespeed),(Object)(anywheresoftware.b4a.keywords.Common.False));
// Top speed and top fuel start as Integer 0, while fuel price starts as Double 1.0; none of them
// is a Boolean, so _checkreportoption returns false for them.
_optionsmap.Put((Object)(_opt_topspeed),(Object)(0));
_optionsmap.Put((Object)(_opt_overridefuel),(Object)(anywheresoftware.b4a.keywords.Common.False));
_optionsmap.Put((Object)(_opt_topfuel),(Object)(0));
// These defaults come from the map chart and starter modules, which must already hold their values
// when this runs.
_optionsmap.Put((Object)(_opt_mapresolution),(Object)(mostCurrent.mapChartModule._mapres_high));
_optionsmap.Put((Object)(_opt_language),(Object)(mostCurrent.starterModule._localdb._language_auto));
_paragraphsmap.Initialize();
// All paragraphs default to switched on, so a report shows every section unless the settings file
// turns one off.
_paragraphsmap.Put((Object)(_par_tripsummary),(Object)(anywheresoftware.b4a.keywords.Common.True));
_paragraphsmap.Put((Object)(_par_deviceinfo),(Object)(anywheresoftware.b4a.keywords.Common.True));
_paragraphsmap.Put((Object)(_par_socstats),(Object)(anywheresoftware.b4a.keywords.Common.True));
_paragraphsmap.Put((Object)(_par_hvstats),(Object)(anywheresoftware.b4a.keywords.Common.True));
_paragraphsmap.Put((Object)(_par_hvhealth),(Object)(anywheresoftware.b4a.keywords.Common.True));
_paragraphsmap.Put((Object)(_par_temperature),(Object)(anywheresoftware.b4a.keywords.Common.True));
_paragraphsmap.Put((Object)(_par_trip),(Object)(anywheresoftware.b4a.keywords.Common.True));
_paragraphsmap.Put((Object)(_par_energy),(Object)(anywheresoftware.b4a.keywords.Common.True));
_paragraphsmap.Put((Object)(_par_engine),(Object)(anywheresoftware.b4a.keywords.Common.True));
_paragraphsmap.Put((Object)(_par_psd),(Object)(anywheresoftware.b4a.keywords.Common.True));
_paragraphsmap.Put((Object)(_par_trims),(Object)(anywheresoftware.b4a.keywords.Common.True));
_paragraphsmap.Put((Object)(_par_bsfc),(Object)(anywheresoftware.b4a.keywords.Common.True));
_paragraphsmap.Put((Object)(_par_braking),(Object)(anywheresoftware.b4a.keywords.Common.True));
_paragraphsmap.Put((Object)(_par_driving),(Object)(anywheresoftware.b4a.keywords.Common.True));
_paragraphsmap.Put((Object)(_par_maps),(Object)(anywheresoftware.b4a.keywords.Common.True));
_paragraphsmap.Put((Object)(_par_glide),(Object)(anywheresoftware.b4a.keywords.Common.True));
_paragraphsmap.Put((Object)(_par_driver),(Object)(anywheresoftware.b4a.keywords.Common.True));
return "";
}
/**
 * Prefixes each message so the logger output shows which lines come from settings handling.
 */
public static String  _logsetting(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
mostCurrent.loggerModule._logmessage(_ba,("SETTINGS: "+_text));
return "";
}
/**
 * Overlays values from the settings file onto the defaults and reports through the log each entry
 * it applies. There is no try/catch, so a failure while reading the file reaches the caller.
 */
public static String  _readsettings(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
int _i = 0;
String _key = "";
String _value = "";
_logsetting(_ba,"reading");
// With no file, both maps keep their defaults and _settingsloaded stays false.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent.sharedVarModule._directory,_settingsfilename)) { 
// The flag is set before ReadMap, so it is already true if reading the file then throws.
_settingsloaded = anywheresoftware.b4a.keywords.Common.True;
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp = anywheresoftware.b4a.keywords.Common.File.ReadMap(mostCurrent.sharedVarModule._directory,_settingsfilename);
{
final int step5 = 1;
// The upper bound is size minus one, so an empty file gives -1 and the loop body never runs.
final int limit5 = (int) (_mp.Keys().getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_key = BA.ObjectToString(_mp.Keys().Get(_i));
// Keys with no entry in the options map are skipped, so stale or unknown keys in the file have no
// effect.
if (_optionsmap.ContainsKey((Object)(_key))) { 
_value = BA.ObjectToString(_mp.Get((Object)(_key)));
// Lowercasing makes "TRUE" or "False" count as booleans, but it also lowercases text values such
// as the language or map resolution.
_value = _value.toLowerCase();
_logsetting(_ba,("<< "+_key+": "+_value));
// "true"/"false" become booleans, anything else is kept as text
switch (BA.switchObjectToInt(_value,"true","false")) {
case 0:
_optionsmap.Put((Object)(_key),(Object)(anywheresoftware.b4a.keywords.Common.True));
 break;
case 1:
_optionsmap.Put((Object)(_key),(Object)(anywheresoftware.b4a.keywords.Common.False));
 break;
default:
// Numbers come back as strings here, for example a top speed of "120", and are read with
// _getoptionstring rather than the check methods.
_optionsmap.Put((Object)(_key),(Object)(_value));
 break;
}
;
 };
// Tested separately from the options branch, so a key found in both maps updates both.
if (_paragraphsmap.ContainsKey((Object)(_key))) { 
_value = BA.ObjectToString(_mp.Get((Object)(_key)));
_value = _value.toLowerCase();
_logsetting(_ba,("<< "+_key+": "+_value));
// Anything other than "true", for example "yes" or "1", switches the paragraph off.
switch (BA.switchObjectToInt(_value,"true")) {
case 0:
_paragraphsmap.Put((Object)(_key),(Object)(anywheresoftware.b4a.keywords.Common.True));
 break;
default:
_paragraphsmap.Put((Object)(_key),(Object)(anywheresoftware.b4a.keywords.Common.False));
 break;
}
;
 };
 }
};
 };
return "";
}
/**
 * Adds or replaces an option in memory only, with no check on the key or the value type, so a
 * value that is not a Boolean makes _checkreportoption return false. The change is saved only when
 * _writesettings runs.
 */
public static String  _putoption(anywheresoftware.b4a.BA _ba,String _key,Object _value) throws Exception{
_optionsmap.Put((Object)(_key),_value);
return "";
}
/**
 * Copies all option entries and then all paragraph entries into one fresh map and writes it over
 * the settings file. If a key is in both maps, the paragraph value wins because it is put second.
 * Errors are logged as critical and are not passed on to the caller.
 */
public static String  _writesettings(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
int _i = 0;
String _key = "";
Object _value = null;
try {
_logsetting(_ba,"writing");
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
{
final int step5 = 1;
final int limit5 = (int) (_optionsmap.Keys().getSize()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_key = BA.ObjectToString(_optionsmap.Keys().Get(_i));
_value = _optionsmap.Get((Object)(_key));
// Each value is logged before it is saved, which mirrors the "<<" lines that _readsettings logs
// when reading.
_logsetting(_ba,(">> "+_key+": "+BA.ObjectToString(_value)));
_mp.Put((Object)(_key),_value);
 }
};
{
final int step8 = 1;
final int limit8 = (int) (_paragraphsmap.Keys().getSize()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_key = BA.ObjectToString(_paragraphsmap.Keys().Get(_i));
_value = _paragraphsmap.Get((Object)(_key));
_logsetting(_ba,(">> "+_key+": "+BA.ObjectToString(_value)));
_mp.Put((Object)(_key),_value);
 }
};
// WriteMap stores the values as text; Booleans turn back into Booleans on reading only because
// _readsettings maps "true" and "false" back to them.
anywheresoftware.b4a.keywords.Common.File.WriteMap(mostCurrent.sharedVarModule._directory,_settingsfilename,_mp);
 } 
       catch (Exception e16) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e16);
mostCurrent.utilityModule.handleException(_ba,"ReporterSettings.Write",mostCurrent.utilityModule._exception_critical);
 };
return "";
}
}

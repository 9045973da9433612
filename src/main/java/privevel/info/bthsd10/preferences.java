/*
 * Keeps the app's settings as static fields and moves them between memory and the settings
 * database. _process_globals assigns defaults, including the three connection-mode strings, which
 * must be set before loadPreferences runs because it checks connectionMode against them.
 * loadPreferences reads each column by name through db, converting it with db._todouble or
 * db._isnotzero. It then clamps bad values, applies marker files in the shared directory, and
 * adjusts settings when the stored version code is older than the running app. saveSettings writes
 * the same columns back in one transaction, or clears everything when fullCleanup is set. Both
 * methods also reach into dash, fancontroller and colortools.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

public class preferences {
    /**
     * The module's single instance; nothing in this class assigns the instance fields declared
     * below it, so they stay null here.
     */
    private static preferences mostCurrent = new preferences();
	public static double _boolsetting1 = 0.0;
	 public static int _intsetting1 = 0;
	 public static boolean _boolsetting2 = false;
	 public static boolean _boolsetting8 = false;
	 /**
	  * Codes for the fuel display choices, numbered 0 to 8 in declaration order by
	  * _process_globals; _display_default is set to 0, the same code as _display_avg_l100.
	  */
	 public static byte _display_avg_l100 = (byte) 0;
	 public static byte _display_avg_kml = (byte) 0;
	 public static byte _display_inst_l100 = (byte) 0;
	 public static byte _display_inst_kml = (byte) 0;
	 public static byte _display_inst_lh = (byte) 0;
	 public static byte _display_ml = (byte) 0;
	 public static byte _display_avg_kwh = (byte) 0;
	 public static byte _display_inst_kw = (byte) 0;
	 public static byte _display_kwh = (byte) 0;
	 public static byte _boolsetting1_metaadapterenabled = (byte) 0;
	 public static double _boolsetting2_dragboxeffectratio = 0.0;
	 public static boolean _boolsetting3_autorotatescreen = false;
	 public static boolean _boolsetting4_darktheme = false;
	 public static boolean _boolsetting5_autoclouddata = false;
	 public static boolean _boolsetting6_smstripupdate = false;
	 public static boolean _boolsetting7_raiseobdalerts = false;
	 public static int _intsetting2 = 0;
	 public static int _intsetting3_waitingminutes = 0;
	 public static boolean _boolsetting9_enablebtreconnect = false;
	 public static boolean _boolsetting10_displaydebuginfo = false;
	 public static boolean _boolsetting11_longrdelaymode = false;
	 public static boolean _boolsetting12_longrdelaypopup = false;
	 public static boolean _boolsetting13_longrlowvoltage = false;
	 public static boolean _boolsetting14_disabledata = false;
	 public static int _intsetting4 = 0;
	 public static boolean _boolsetting15_babyconnect = false;
	 public static boolean _boolsetting16_extremerelia = false;
	 public static boolean _boolsetting17_warmrebootontime = false;
	 public static boolean _boolsetting18_ddcephabre3intake = false;
	 public static boolean _boolsetting19_ddcephagoatimp = false;
	 public static boolean _boolsetting20_tacdmean = false;
	 public static boolean _boolsetting21_bdddisableobjectdoccue = false;
	 public static boolean _boolsetting22_disablekeepalivepackets = false;
	 public static boolean _boolsetting23_enablehistdebug = false;
	 public static boolean _boolsetting24_dynamicsoc = false;
	 public static boolean _boolsetting25_darkmapenabled = false;
	 public static boolean _boolsetting26_hybridhistorydatamode = false;
     /**
      * _process_globals fills these three, and loadPreferences keeps a connectionMode only when it
      * equals one of them exactly.
      */
     public static String _conmode_bt = ""; //bt connection mode
     public static String _conmode_usb = ""; //usb connection mode
     public static String _conmode_wifi = ""; //wi-fi connection mode
     public static String _string1 = "";
	 public static boolean _boolsetting27_plotmlre = false;
	 public static boolean _boolsetting28_tacdsigmode = false;
	 /**
	  * Loaded from and saved to the Tip_BluetoothNotconnected column; _process_globals starts it
	  * at false.
	  */
	 public static boolean _tip_bluetoothnotconnected = false;
	 public static int _boolsetting19_ddcephatriptopsleavemode = 0;
	 public static boolean _boolsetting30_miatimeshellmode = false;
	 /**
	  * Saved as Tip_FirmwareWarning; loadPreferences forces it back to false whenever it detects
	  * an upgrade.
	  */
	 public static boolean _tip_firmwarewarning = false;
	 public static boolean _boolsetting31_localeditionmode = false;
	 public static boolean _boolsetting42 = false;
	 public static String _string2 = "";
	 public static boolean _boolsetting32_individualpowerunitdata = false;
	 public static boolean _boolsetting33_alterinverotrelatedcenablemode = false;
	 public static boolean _boolsetting34_dttuprealdata_ecu_01 = false;
	 public static boolean _boolsetting35_dttuprealdata_ecu_03 = false;
	 public static boolean _boolsetting36_dttuprealdata_ecu_05 = false;
	 public static boolean _boolsetting37_activateobdintercompdexer = false;
	 public static boolean _boolsetting38_obdintercompdexertimercue = false;
	 public static boolean _boolsetting39_obdintercompdexerberrcue = false;
	 public static boolean _boolsetting43 = false;
	 public static String _string3 = "";
	 public static int _boolsettingx01_smsth = 0;
	 public static boolean _boolsetting40_ddc2020year = false;
	 public static boolean _boolsetting41_ddcampmpv4eureliabce = false;
	 /**
	  * Car detection codes, numbered 0 to 5 by _process_globals with 0 for automatic; carDetect
	  * holds the value read from the CarDetect column.
	  */
	 public static int _cardetect_auto = 0;
	 public static int _cardetect_kona = 0;
	 public static int _cardetect_eniro = 0;
	 public static int _cardetect_ioniqmy20 = 0;
	 public static int _cardetect_corolla = 0;
	 public static int _cardetect_rav4aus = 0;
	 public static int _intsettingxyz1_ddccontclass = 0;
	 public Common __c = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public changelog _changelog = null;
	public scanner _scanner = null;
	public carreport _carreport = null;
	public util _b4xpages = null;
	public dash _pagemain = null;
	public psdchart _frmpsdlogger = null;
	public tripviewer _frmtripviewer = null;
	public fancontroller _fancontroller = null;
	public about _page3 = null;
	public bsfcforkw _bsfcforkwpage = null;
	public byteencoder _byteencoder = null;
    public colortools _colortools = null;
    public conv _conv = null;
    public datacache _datacache = null;
    public db _tripdatabase = null;
    public distancefilter _distancefilter = null;
    public fueltrim _fueltrim = null;
    public hasettingsnew _hasettings = null;
    public histogram _histogram = null;
    public html _htmlbuilder = null;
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

	/**
	 * Throws on every call, so no object can be obtained for this module; everything here is
	 * reached through static members.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

// Deletes the file from the shared directory; returns whether it existed.
public static boolean deleteIfExists(BA ba, String filename) throws Exception {
 // A missing file is not treated as an error and just yields false, so callers can use the result
 // to tell whether anything was removed.
 if (File.Exists(sharedvar._directory, filename)) {
 File.Delete(sharedvar._directory, filename);
 return true;
 }
 return false;
}
	public static double _unit_scale = 0;
	public static int _display_mode = 0;
	public static boolean _log_enabled = false;
	// read by carstate; no setting loads or saves them, so they keep these values
	public static String _storedcarname = "";
	public static boolean _batteryflag = false;
	public static boolean _showstatecolors = false;
	public static boolean evMode = false;

	public static boolean _show_splash = false;
	public static byte _display_default = 0;
	public static double _refuel_threshold = 0;

	public static boolean _auto_connect = false;
	public static boolean _keep_screen_on = false;
	public static boolean _vibrate_alerts = false;
	public static boolean _use_metric = false;
	public static boolean _show_tips = false;
	public static int _update_interval = 0;
	public static int _retry_count = 0;
	public static boolean _beep_enabled = false;
	public static boolean _logging_on = false;
	public static boolean _night_mode = false;
	public static boolean _fast_refresh = false;
	public static boolean _stream_data = false;

	public static boolean _demo_mode = false;
	public static int _max_samples = 0;
	public static boolean _auto_reconnect = false;
	public static boolean _legacy_mode = false;
	public static boolean _debug_dump = false;
	public static boolean _ble_scan = false;
	public static boolean _hill_assist = false;
	public static boolean _eco_mode = false;
	public static boolean _trip_reset = false;
	public static boolean _sound_alerts = false;
	public static boolean _imperial_units = false;
	public static boolean _zoom_map = false;
	public static boolean _shortcut_enabled = false;
	public static boolean _pin_lock = false;
	public static String _bt_last_address = "";
	public static boolean _pairing_pending = false;
	public static boolean _reconnect_pending = false;
	public static int _scan_count = 0;
	public static boolean _gps_fix = false;
	public static boolean _map_visible = false;
	public static boolean _show_help = false;
	public static String _last_message = "";
	public static boolean _tutorial_done = false;
	public static boolean _first_run = false;
	public static boolean _crash_report = false;
	public static boolean _telemetry_on = false;
	public static boolean _cloud_sync = false;
	public static boolean _offline_cache = false;
	public static boolean _frame_drop = false;
	public static boolean _led_status = false;
	public static boolean _wheel_sensor = false;
	public static String _preset_text = "";
	public static int _timeout_ms = 0;
	public static boolean _sleep_mode = false;
	public static boolean _gauge_on = false;
	public static int _car_profile = 0;

	/**
	 * Assigns start values to the module statics; fields not listed here, such as textSize or
	 * fuelDisplay, keep their Java initializers until loadPreferences sets them. The returned
	 * empty string carries no meaning.
	 */
	public static String _process_globals() throws Exception
{
_unit_scale = 1;
_display_mode = 0;
_log_enabled = false;
_show_splash = false;
// The display codes get distinct numbers 0 to 8, so comparisons against them stay unambiguous.
_display_avg_l100 = (byte) 0;
_display_avg_kml = (byte) 1;
_display_inst_l100 = (byte) 2;
_display_inst_kml = (byte) 3;
_display_inst_lh = (byte) 4;
_display_ml = (byte) 5;
_display_avg_kwh = (byte) 6;
_display_inst_kw = (byte) 7;
_display_kwh = (byte) 8;
_display_default = (byte) 0;
_refuel_threshold = 1;
_auto_connect = false;
_keep_screen_on = false;
_vibrate_alerts = false;
_use_metric = true;
_show_tips = false;
_update_interval = 36;
_retry_count = 20;
_beep_enabled = true;
_logging_on = false;
_night_mode = false;
_fast_refresh = false;
_stream_data = false;
_demo_mode = false;
_max_samples = 0;
_auto_reconnect = false;
_legacy_mode = false;
_debug_dump = false;
_ble_scan = false;
_hill_assist = false;
_eco_mode = false;
_trip_reset = false;
_sound_alerts = true;
_imperial_units = false;
_zoom_map = false;
_shortcut_enabled = false;
_pin_lock = false;
// Each mode name comes from main.decodeString with its own constant; loadPreferences matches
// against them in the order bt, usb, wifi and falls back to the bt value.
_conmode_bt = main.decodeString(new byte[]{},202231);
_conmode_usb = main.decodeString(new byte[]{},333496);
_conmode_wifi = main.decodeString(new byte[]{},668748);
_bt_last_address = "";
_pairing_pending = false;
_reconnect_pending = false;
_tip_bluetoothnotconnected = false;
_scan_count = 0;
_gps_fix = false;
_tip_firmwarewarning = false;
_map_visible = false;
_show_help = true;
_last_message = "";
_tutorial_done = false;
_first_run = true;
_crash_report = false;
_telemetry_on = false;
_cloud_sync = false;
_offline_cache = true;
_frame_drop = false;
_led_status = false;
_wheel_sensor = false;
_preset_text = main.decodeString(new byte[]{},372966);
_timeout_ms = 35000;
_sleep_mode = false;
_gauge_on = true;
// _car_profile starts at 0, the same code as _cardetect_auto.
_cardetect_auto = 0;
_cardetect_kona = 1;
_cardetect_eniro = 2;
_cardetect_ioniqmy20 = 3;
_cardetect_corolla = 4;
_cardetect_rav4aus = 5;
_car_profile = 0;
return "";
}

	//Preferences values
	public static double textSize;                  //Text scale factor
	/**
	 * Truncated from the stored double, so a stored 12.9 gives 12; negative values are raised to
	 * 0.
	 */
	public static int maxTrips;                     //Maximum number of trips
	public static boolean autoClose;                //Auto close app feature
	public static boolean ignoreChargerOnAutoClose; //Ignore the charger when auto closing
	public static byte byteEncoderModule;                 //Fuel display setting
	/**
	 * loadPreferences accepts values from 0.8 to 1.2 inclusive and replaces anything else with
	 * 1.0.
	 */
	public static double speedCorrectionFactor;       //Speed error compensation factor
	public static boolean autoSpeedCorrection;      //Automatic speed error factor correction
	public static boolean fuelChartDisplay;         //If the fuel chart should be displayed
	public static boolean powerChartDisplay;        //If the power chart should be displayed
	public static boolean highPrecisionFuelChart;   //If high precision should be used in fuel chart
	public static boolean fanAssistant;             //Fan assistant
	public static int fanStartTemperature;        //Start temperature for the fan assistant
	public static int fanStopTemperature;         //Stop temperature for the fan assistant
	public static boolean probeEnabled;             //If probing is enabled
	public static boolean brightness;               //Display brightness setting
	public static boolean autoEnableBluetooth;      //If Bluetooth should be automatically enabled
	public static boolean leaveBluetoothEnabled;    //If Bluetooth should be left enabled
	/**
	 * Compared with the running app's version code in both loadPreferences and saveSettings to
	 * detect an upgrade.
	 */
	public static int lastVersionCode;              //Last version code the app was used with
	public static boolean disclaimerAccepted;       //If the user has accepted the disclaimer
	public static boolean firstRun;                 //If it's first run
	public static boolean fullCleanup;              //If the user requested a full cleanup instead of saving
	//Tips
public static byte fuelDisplay = (byte)0;
public static boolean useFahrenheit = false;
public static boolean useMiles = false;
public static boolean useGallons = false;
public static boolean useImperial = false;
public static boolean displayTimeInMotion = false;
public static boolean debugObd = false;
public static boolean debugState = false;
public static boolean skipBtCheck = false;
public static boolean highSpeedLogging = false;
/**
 * Holds one of _conmode_bt, _conmode_usb or _conmode_wifi once loadPreferences has validated it.
 */
public static String connectionMode = "";
public static boolean e85Correction = false;
public static int currentLanguage = 0;
public static boolean autoScreenshot = false;
public static boolean dontSendReports = false;
public static boolean flashBorder = false;
public static boolean panelAssistant = false;
public static boolean alternativeFuelCalc = false;
public static String vin = "";
public static boolean odoInMiles = false;
public static boolean autoOdo = false;
public static boolean pixelFilter = false;
public static boolean glideAssistant = false;
public static boolean glideAssistantMG2 = false;
public static boolean autoHUD = false;
public static boolean autoHUDReverse = false;
public static String wifiIP = "";
/**
 * Truncated to int on load and written back with BA.NumberToString.
 */
public static int wifiPort = 0;
public static boolean immersive = false;
public static boolean scrollLeftToRight = false;
/**
 * Read from CarDetect; compare it with the _cardetect_* codes.
 */
public static int carDetect = 0;

// Loads the saved settings into the static fields.
public static String loadPreferences(BA ba) throws Exception{
logPrefs(ba,"Loading");
// The Bluetooth address is kept in dash rather than here, and saveSettings reads it back from
// dash.
dash._bt_macadr = db._selectcolumn(ba,"BT_Macadr");
textSize = db._todouble(ba,db._selectcolumn(ba,"TextSize"));
if (textSize==0) { 
textSize = 1.0;}
else 
{if (textSize<0.5) { 
textSize = 0.5;}
else 
{if (textSize>1.0) { 
textSize = 1.0;}}};
// Truncation goes toward zero, so a stored -3.5 gives -3, which the check below then raises to 0.
maxTrips = (int) (db._todouble(ba,db._selectcolumn(ba,"MaxTrips")));
if (maxTrips<0) { 
maxTrips = (int) (0);
};
autoClose = db._isnotzero(ba,db._selectcolumn(ba,"AutoClose"));
ignoreChargerOnAutoClose = db._isnotzero(ba,db._selectcolumn(ba,"IgnoreChargerOnAutoClose"));
fuelDisplay = (byte) (int) (db._todouble(ba,db._selectcolumn(ba,"FuelDisplay")));
speedCorrectionFactor = db._todouble(ba,db._selectcolumn(ba,"SpeedCorrectionFactor"));
autoSpeedCorrection = db._isnotzero(ba,db._selectcolumn(ba,"AutoSpeedCorrection"));
// The test is negated, so a stored 0 or 1.25 falls outside the range and is reset.
// autoSpeedCorrection, read just above, is not affected by the reset.
if (Common.Not(speedCorrectionFactor>=0.8 && speedCorrectionFactor<=1.2)) { 
logPrefs(ba,"SpeedCorrectionFactor out of range: resetting to 1");
speedCorrectionFactor = 1.0;};
fuelChartDisplay = db._isnotzero(ba,db._selectcolumn(ba,"FuelChartDisplay"));
powerChartDisplay = db._isnotzero(ba,db._selectcolumn(ba,"PowerChartDisplay"));
highPrecisionFuelChart = db._isnotzero(ba,db._selectcolumn(ba,"HighPrecisionFuelChart"));
fanAssistant = db._isnotzero(ba,db._selectcolumn(ba,"FanAssistant"));
// _status follows the flag as read here; the upgrade step further down may change fanAssistant
// without setting _status again.
if (fanAssistant==anywheresoftware.b4a.keywords.Common.True) { 
fancontroller._status = fancontroller._status_auto;
}else {
fancontroller._status = fancontroller._status_off;
};
// Both temperatures are truncated to int; the upgrade step uses a nonzero start temperature to
// decide whether the fan assistant was in use.
fanStartTemperature = (int) (db._todouble(ba,db._selectcolumn(ba,"FanStartTemperature")));
fanStopTemperature = (int) (db._todouble(ba,db._selectcolumn(ba,"FanStopTemperature")));
probeEnabled = db._isnotzero(ba,db._selectcolumn(ba,"ProbeEnabled"));
brightness = db._isnotzero(ba,db._selectcolumn(ba,"Brightness"));
autoEnableBluetooth = db._isnotzero(ba,db._selectcolumn(ba,"AutoEnableBluetooth"));
leaveBluetoothEnabled = db._isnotzero(ba,db._selectcolumn(ba,"LeaveBluetoothEnabled"));
useFahrenheit = db._isnotzero(ba,db._selectcolumn(ba,"UseFahrenheit"));
useMiles = db._isnotzero(ba,db._selectcolumn(ba,"UseMiles"));
useGallons = db._isnotzero(ba,db._selectcolumn(ba,"UseGallons"));
useImperial = db._isnotzero(ba,db._selectcolumn(ba,"UseImperial"));
displayTimeInMotion = db._isnotzero(ba,db._selectcolumn(ba,"DisplayTimeInMotion"));
debugObd = db._isnotzero(ba,db._selectcolumn(ba,"DebugOBD"));
debugState = db._isnotzero(ba,db._selectcolumn(ba,"DebugState"));
skipBtCheck = db._isnotzero(ba,db._selectcolumn(ba,"SkipBTCheck"));
highSpeedLogging = db._isnotzero(ba,db._selectcolumn(ba,"HighSpeedLogging"));
// Taken as raw text; it is validated below, after the one-shot file override has been applied.
connectionMode = db._selectcolumn(ba,"ConnectionMode");
e85Correction = db._isnotzero(ba,db._selectcolumn(ba,"E85Correction"));
_tip_bluetoothnotconnected = db._isnotzero(ba,db._selectcolumn(ba,"Tip_BluetoothNotconnected"));
currentLanguage = (int) (db._todouble(ba,db._selectcolumn(ba,"CurrentLanguage")));
autoScreenshot = db._isnotzero(ba,db._selectcolumn(ba,"AutoScreenshot"));
_tip_firmwarewarning = db._isnotzero(ba,db._selectcolumn(ba,"Tip_FirmwareWarning"));
dontSendReports = db._isnotzero(ba,db._selectcolumn(ba,"DontSendReports"));
flashBorder = db._isnotzero(ba,db._selectcolumn(ba,"FlashBorder"));
// Marker files force some debug settings on
if (File.Exists(sharedvar._directory,"logfxm.txt")) { 
// These files can only turn settings on, and they are not deleted. The forced true values are
// later written by saveSettings, so they persist after a file is removed.
debugObd = anywheresoftware.b4a.keywords.Common.True;};
if (File.Exists(sharedvar._directory,"noBTcheck.txt")) { 
skipBtCheck = anywheresoftware.b4a.keywords.Common.True;};
if (File.Exists(sharedvar._directory,"highspeedlog.txt")) { 
highSpeedLogging = anywheresoftware.b4a.keywords.Common.True;};
// A one-shot connection mode file overrides the saved mode and is then removed
if (File.Exists(sharedvar._directory,"connexionmode.txt")) { 
// The file is deleted before validation, so even content that matches no mode is used up. The text
// must equal a mode string exactly, or the default branch replaces it with _conmode_bt.
connectionMode = File.ReadString(sharedvar._directory,"connexionmode.txt");
File.Delete(sharedvar._directory,"connexionmode.txt");
};
// switchObjectToInt returns the position of the first equal value, or -1 when none matches. Cases
// 0 to 2 keep the value, and -1 reaches the default branch.
switch (BA.switchObjectToInt(connectionMode,_conmode_bt,_conmode_usb,_conmode_wifi)) {
case 0: {
break; }
case 1: {
break; }
case 2: {
break; }
default: {
logPrefs(ba,"Invalid connection mode: "+connectionMode);
connectionMode = _conmode_bt;
break; }
}
;
// Read before the upgrade step below, so the upgrade defaults it sets are kept.
panelAssistant = db._isnotzero(ba,db._selectcolumn(ba,"PanelAssistant"));
alternativeFuelCalc = db._isnotzero(ba,db._selectcolumn(ba,"AlternativeFuelCalc"));
// A stored 0 also counts as older than any positive app version code, so it takes the upgrade
// path.
lastVersionCode = (int) (db._todouble(ba,db._selectcolumn(ba,"LastVersionCode")));
// On upgrade, disclaimerAccepted is not read from storage but forced to false, along with the
// firmware tip and DontSendReports; only the else branch loads the stored acceptance.
if (lastVersionCode<B4AApplication.getVersionCode()) { 
logPrefs(ba,"upgrading from version "+BA.NumberToString(lastVersionCode));
disclaimerAccepted = anywheresoftware.b4a.keywords.Common.False;
_tip_firmwarewarning = anywheresoftware.b4a.keywords.Common.False;
dontSendReports = anywheresoftware.b4a.keywords.Common.False;
// Settings adjusted depending on the version being upgraded from
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(lastVersionCode>=1 && lastVersionCode<=107),(lastVersionCode<239))) {
case 0: {
// Older versions had no separate flag, so the assistant counts as enabled when a start temperature
// was stored.
if (fanStartTemperature!=0) { 
fanAssistant = anywheresoftware.b4a.keywords.Common.True;
}else {
fanAssistant = anywheresoftware.b4a.keywords.Common.False;
};
 break;
}
case 1: {
panelAssistant = anywheresoftware.b4a.keywords.Common.True;
highPrecisionFuelChart = anywheresoftware.b4a.keywords.Common.True;
alternativeFuelCalc = anywheresoftware.b4a.keywords.Common.True;
 break;
}
}
;
}else {
disclaimerAccepted = db._isnotzero(ba,db._selectcolumn(ba,"DisclaimerAccepted"));
};
// VIN is read through _readordefault with db._defaultvalue, unlike the other string columns, which
// use _selectcolumn.
vin = db._readordefault(ba,"VIN",db._defaultvalue);
odoInMiles = db._isnotzero(ba,db._selectcolumn(ba,"OdoInMiles"));
autoOdo = db._isnotzero(ba,db._selectcolumn(ba,"AutoOdo"));
pixelFilter = db._isnotzero(ba,db._selectcolumn(ba,"PixelFilter"));
glideAssistant = db._isnotzero(ba,db._selectcolumn(ba,"GlideAssistant"));
glideAssistantMG2 = db._isnotzero(ba,db._selectcolumn(ba,"GlideAssistantMG2"));
autoHUD = db._isnotzero(ba,db._selectcolumn(ba,"AutoHUD"));
autoHUDReverse = db._isnotzero(ba,db._selectcolumn(ba,"AutoHUDReverse"));
wifiIP = db._selectcolumn(ba,"WiFiIP");
wifiPort = (int) (db._todouble(ba,db._selectcolumn(ba,"WiFiPort")));
immersive = db._isnotzero(ba,db._selectcolumn(ba,"Immersive"));
scrollLeftToRight = db._isnotzero(ba,db._selectcolumn(ba,"ScrollLeftToRight"));
// Clears the stored Brightness flag during every load, while the brightness field keeps the value
// just read; saveSettings later writes that field back. This write is outside any transaction.
db.updateFlag(ba,"Brightness",false);
// Colors are set up after the other settings are loaded; saveSettings writes them back through
// colortools.saveColors.
colortools._initialize(ba);
carDetect = (int) (db._todouble(ba,db._selectcolumn(ba,"CarDetect")));
return "";
}

	//Save all user configurable settings to the database
	public static String saveSettings(BA _ba) throws Exception{
		logPrefs(_ba, "Saving");
		if (fullCleanup) {
			logPrefs(_ba, "User requested full cleanup");
			db.clearAll(_ba);
		} else {
			// All writes up to endTransactionSuccessfully share one transaction; if any write
			// throws, the exception leaves the method before the transaction is ended.
			db._begintransaction(_ba);
			
			// updateColumn receives the value as literal text, so string values are wrapped in
			// single quotes here and numbers are passed bare.
			db.updateColumn(_ba, "BT_Macadr", "'" + Common.SmartStringFormatter("",(Object)(dash._bt_macadr)) + "'");
			// Formatted with at least one integer digit, at most one decimal and no grouping, so
			// 0.5 is written as 0.5 and 1.0 as 1.
			db.updateColumn(_ba, "TextSize", Common.NumberFormat2(textSize, (int) (1), (int) (1), (int) (0), false));
			// No decimals and no grouping separators, so 1500 is written as 1500 rather than
			// 1,500.
			db.updateColumn(_ba, "MaxTrips", Common.NumberFormat2(maxTrips, (int) (1), (int) (0), (int) (0), false));
			db.updateFlag(_ba, "AutoClose", autoClose);
			db.updateFlag(_ba, "IgnoreChargerOnAutoClose", ignoreChargerOnAutoClose);
			db.updateColumn(_ba, "FuelDisplay", BA.NumberToString(fuelDisplay));
			db.updateColumn(_ba, "SpeedCorrectionFactor", BA.NumberToString(speedCorrectionFactor));
			db.updateFlag(_ba, "AutoSpeedCorrection", autoSpeedCorrection);
			db.updateFlag(_ba, "FuelChartDisplay", fuelChartDisplay);
			db.updateFlag(_ba, "PowerChartDisplay", powerChartDisplay);
			db.updateFlag(_ba, "HighPrecisionFuelChart", highPrecisionFuelChart);
			db.updateFlag(_ba, "FanAssistant", fanAssistant);
			db.updateColumn(_ba, "FanStartTemperature", BA.NumberToString(fanStartTemperature));
			db.updateColumn(_ba, "FanStopTemperature", BA.NumberToString(fanStopTemperature));
			db.updateFlag(_ba, "ProbeEnabled", probeEnabled);
			db.updateFlag(_ba, "Brightness", brightness);
			db.updateFlag(_ba, "AutoEnableBluetooth", autoEnableBluetooth);
			db.updateFlag(_ba, "LeaveBluetoothEnabled", leaveBluetoothEnabled);
			// LastVersionCode is only ever raised, so running an older build does not lower it,
			// and the next load of a newer build still detects the upgrade.
			if (Common.Application.getVersionCode() > lastVersionCode) {
				//Update last run version code if a newer version has been run now
				db.updateColumn(_ba, "LastVersionCode", BA.NumberToString(Common.Application.getVersionCode()));
			} else {
				Common.Application.getVersionCode();
			}
			if (firstRun) {
				//Reset the disclaimer acceptance on first run
				disclaimerAccepted = false;
			}
			// Written after the firstRun reset above, so a first run stores false whatever the
			// field held.
			db.updateFlag(_ba, "DisclaimerAccepted", disclaimerAccepted);
			db.updateFlag(_ba, "UseFahrenheit", useFahrenheit);
			db.updateFlag(_ba, "UseMiles", useMiles);
			db.updateFlag(_ba, "UseGallons", useGallons);
			db.updateFlag(_ba, "UseImperial", useImperial);
			db.updateFlag(_ba, "DisplayTimeInMotion", displayTimeInMotion);
			db.updateFlag(_ba, "DebugOBD", debugObd);
			db.updateFlag(_ba, "DebugState", debugState);
			db.updateFlag(_ba, "SkipBTCheck", skipBtCheck);
			db.updateFlag(_ba, "HighSpeedLogging", highSpeedLogging);
			// Saved in quotes exactly as held, after loadPreferences has validated it or replaced
			// it with the bt value.
			db.updateColumn(_ba, "ConnectionMode", "'" + Common.SmartStringFormatter("",connectionMode) + "'");
			db.updateFlag(_ba, "E85Correction", e85Correction);

			db.updateFlag(_ba, "Tip_BluetoothNotconnected", _tip_bluetoothnotconnected);
			db.updateColumn(_ba, "CurrentLanguage", BA.NumberToString(currentLanguage));
			db.updateFlag(_ba, "AutoScreenshot", autoScreenshot);
			db.updateFlag(_ba, "Tip_FirmwareWarning", _tip_firmwarewarning);
			db.updateFlag(_ba, "DontSendReports", dontSendReports);
			db.updateFlag(_ba, "FlashBorder", flashBorder);
			db.updateFlag(_ba, "OdoInMiles", odoInMiles);
			db.updateFlag(_ba, "AutoOdo", autoOdo);
			db.updateFlag(_ba, "PixelFilter", pixelFilter);
			db.updateFlag(_ba, "GlideAssistant", glideAssistant);
			db.updateFlag(_ba, "GlideAssistantMG2", glideAssistantMG2);
			db.updateFlag(_ba, "PanelAssistant", panelAssistant);
			db.updateFlag(_ba, "AlternativeFuelCalc", alternativeFuelCalc);
			db.updateFlag(_ba, "AutoHUD", autoHUD);
			db.updateFlag(_ba, "AutoHUDReverse", autoHUDReverse);
			// Quoted like the other text columns; wifiPort follows as a bare number.
			db.updateColumn(_ba, "WiFiIP", "'" + Common.SmartStringFormatter("",wifiIP) + "'");
			db.updateColumn(_ba, "WiFiPort", BA.NumberToString(wifiPort));
			db.updateFlag(_ba, "Immersive", immersive);
			db.updateFlag(_ba, "ScrollLeftToRight", scrollLeftToRight);

			// Colors are saved inside the same transaction as the settings, before it is
			// committed.
			colortools.saveColors(_ba);

			db.updateColumn(_ba, "CarDetect", BA.NumberToString(carDetect));
			
			// Commits every write since db._begintransaction; nothing is committed before this
			// call.
			db.endTransactionSuccessfully(_ba);
		}
		return "";
	}
	
	//Write a preferences message to the log
	public static String logPrefs(BA _ba, String message) throws Exception{
		// Every message gets the PREFS: prefix, so saving, for example, logs PREFS: Saving. The
		// empty return value follows the module's other methods.
		logger._logmessage(_ba, "PREFS: " + message);
		return "";
	}
	
}

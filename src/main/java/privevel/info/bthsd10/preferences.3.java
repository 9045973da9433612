package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

public class preferences {
private static preferences mostCurrent = new preferences();

public static double textSize = 0;
public static int maxTrips = 0;
public static boolean autoClose = false;
public static boolean ignoreChargerOnAutoClose = false;
public static byte fuelDisplay = (byte)0;
public static double speedCorrectionFactor = 0;
public static boolean autoSpeedCorrection = false;
public static boolean fuelChartDisplay = false;
public static boolean powerChartDisplay = false;
public static boolean highPrecisionFuelChart = false;
public static boolean fanAssistant = false;
public static int fanStartTemperature = 0;
public static int fanStopTemperature = 0;
public static boolean probeEnabled = false;
public static boolean brightness = false;
public static boolean autoEnableBluetooth = false;
public static boolean leaveBluetoothEnabled = false;
public static int lastVersionCode = 0;
public static boolean disclaimerAccepted = false;
public static boolean useFahrenheit = false;
public static boolean useMiles = false;
public static String _conmode_bt = "";
public static String _conmode_usb = "";
public static String _conmode_wifi = "";
public static boolean _tip_bluetoothnotconnected = false;

// Loads the saved settings into the static fields.
public static String loadPreferences(BA ba) throws Exception{
logMessage(ba,"Loading");
dash._bt_macadr = db._read(ba,"BT_Macadr");
// A stored 0 counts as unset and becomes 1.0. Other values are clamped to the range 0.5 to 1.0, so
// 0.3 becomes 0.5 and 1.4 becomes 1.0.
textSize = db._todouble(ba,db._read(ba,"TextSize"));
if (textSize==0) { 
textSize = 1.0;}
else 
{if (textSize<0.5) { 
textSize = 0.5;}
else 
{if (textSize>1.0) { 
textSize = 1.0;}}};
// Negative trip counts are raised to 0.
maxTrips = (int) (db._tonumber(ba,db._read(ba,"MaxTrips")));
if (maxTrips<0) { 
maxTrips = (int) (0);
};
autoClose = db._toboolean(ba,db._read(ba,"AutoClose"));
ignoreChargerOnAutoClose = db._toboolean(ba,db._read(ba,"IgnoreChargerOnAutoClose"));
fuelDisplay = (byte) (int) (db._tonumber(ba,db._read(ba,"FuelDisplay")));
speedCorrectionFactor = db._todouble(ba,db._read(ba,"SpeedCorrectionFactor"));
autoSpeedCorrection = db._toboolean(ba,db._read(ba,"AutoSpeedCorrection"));
// Only factors from 0.8 to 1.2 inclusive are kept. Anything else, including a 0 from a missing
// value, resets to 1.0.
if (Common.Not(speedCorrectionFactor>=0.8 && speedCorrectionFactor<=1.2)) { 
logMessage(ba,"SpeedCorrectionFactor out of range: resetting to 1");
speedCorrectionFactor = 1.0;};
fuelChartDisplay = db._toboolean(ba,db._read(ba,"FuelChartDisplay"));
powerChartDisplay = db._toboolean(ba,db._read(ba,"PowerChartDisplay"));
highPrecisionFuelChart = db._toboolean(ba,db._read(ba,"HighPrecisionFuelChart"));
fanAssistant = db._toboolean(ba,db._read(ba,"FanAssistant"));
// The fan controller starts in auto or off mode based on the saved flag alone. It ignores the
// temperatures read below.
if (fanAssistant==anywheresoftware.b4a.keywords.Common.True) { 
fancontroller._status = fancontroller._status_auto;
}else {
fancontroller._status = fancontroller._status_off;
};
fanStartTemperature = (int) (db._tonumber(ba,db._read(ba,"FanStartTemperature")));
fanStopTemperature = (int) (db._tonumber(ba,db._read(ba,"FanStopTemperature")));
probeEnabled = db._toboolean(ba,db._read(ba,"ProbeEnabled"));
brightness = db._toboolean(ba,db._read(ba,"Brightness"));
autoEnableBluetooth = db._toboolean(ba,db._read(ba,"AutoEnableBluetooth"));
leaveBluetoothEnabled = db._toboolean(ba,db._read(ba,"LeaveBluetoothEnabled"));
useFahrenheit = db._toboolean(ba,db._read(ba,"UseFahrenheit"));
useMiles = db._toboolean(ba,db._read(ba,"UseMiles"));
useGallons = db._toboolean(ba,db._read(ba,"UseGallons"));
useImperial = db._toboolean(ba,db._read(ba,"UseImperial"));
displayTimeInMotion = db._toboolean(ba,db._read(ba,"DisplayTimeInMotion"));
debugObd = db._toboolean(ba,db._read(ba,"DebugOBD"));
debugState = db._toboolean(ba,db._read(ba,"DebugState"));
skipBtCheck = db._toboolean(ba,db._read(ba,"SkipBTCheck"));
highSpeedLogging = db._toboolean(ba,db._read(ba,"HighSpeedLogging"));
connectionMode = db._read(ba,"ConnectionMode");
e85Correction = db._toboolean(ba,db._read(ba,"E85Correction"));
_tip_bluetoothnotconnected = db._toboolean(ba,db._read(ba,"Tip_BluetoothNotconnected"));
currentLanguage = (int) (db._tonumber(ba,db._read(ba,"CurrentLanguage")));
autoScreenshot = db._toboolean(ba,db._read(ba,"AutoScreenshot"));
_tip_firmwarewarning = db._toboolean(ba,db._read(ba,"Tip_FirmwareWarning"));
dontSendReports = db._toboolean(ba,db._read(ba,"DontSendReports"));
flashBorder = db._toboolean(ba,db._read(ba,"FlashBorder"));
// Marker files force some debug settings on
if (fileExists(ba,"logfxm.txt")) { 
debugObd = anywheresoftware.b4a.keywords.Common.True;};
if (fileExists(ba,"noBTcheck.txt")) { 
skipBtCheck = anywheresoftware.b4a.keywords.Common.True;};
if (fileExists(ba,"highspeedlog.txt")) { 
highSpeedLogging = anywheresoftware.b4a.keywords.Common.True;};
// A one-shot connection mode file overrides the saved mode and is then removed
if (File.Exists(sharedvar._directory,"connexionmode.txt")) { 
connectionMode = File.ReadString(sharedvar._directory,"connexionmode.txt");
File.Delete(sharedvar._directory,"connexionmode.txt");
};
// This runs after the override file is read, so text from that file is checked the same way as the
// saved value.
final int switchVar14 = BA.switchObjectToInt(connectionMode,_conmode_bt,_conmode_usb,_conmode_wifi);
switch (switchVar14) {
case 0: {
break; }
case 1: {
break; }
case 2: {
break; }
// Any value that is not one of the three known modes, including an empty one, falls back to
// Bluetooth.
default: {
logMessage(ba,"Invalid connection mode: "+connectionMode);
connectionMode = _conmode_bt;
break; }
}
;
// A missing version entry reads as 0. That is lower than any real version code, so a first run
// follows the upgrade path.
lastVersionCode = (int) (db._tonumber(ba,db._read(ba,"LastVersionCode")));
// After an upgrade, the saved disclaimer flag is not read, so the disclaimer must be accepted
// again. The firmware tip and report settings are also cleared.
if (lastVersionCode<B4AApplication.getVersionCode()) { 
logMessage(ba,"upgrading from version "+BA.NumberToString(lastVersionCode));
disclaimerAccepted = anywheresoftware.b4a.keywords.Common.False;
_tip_firmwarewarning = anywheresoftware.b4a.keywords.Common.False;
dontSendReports = anywheresoftware.b4a.keywords.Common.False;
// Settings adjusted depending on the version being upgraded from
final int switchVar15 = BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(lastVersionCode>=1 && lastVersionCode<=107),(lastVersionCode<239));
switch (switchVar15) {
case 0: {
// A nonzero start temperature turns the fan assistant on for these early versions.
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
disclaimerAccepted = db._toboolean(ba,db._read(ba,"DisclaimerAccepted"));
};
// The VIN is read with a default value, unlike the other entries.
vin = db._readordefault(ba,"VIN",db._defaultvalue);
odoInMiles = db._toboolean(ba,db._read(ba,"OdoInMiles"));
autoOdo = db._toboolean(ba,db._read(ba,"AutoOdo"));
pixelFilter = db._toboolean(ba,db._read(ba,"PixelFilter"));
glideAssistant = db._toboolean(ba,db._read(ba,"GlideAssistant"));
glideAssistantMG2 = db._toboolean(ba,db._read(ba,"GlideAssistantMG2"));
panelAssistant = db._toboolean(ba,db._read(ba,"PanelAssistant"));
alternativeFuelCalc = db._toboolean(ba,db._read(ba,"AlternativeFuelCalc"));
autoHUD = db._toboolean(ba,db._read(ba,"AutoHUD"));
autoHUDReverse = db._toboolean(ba,db._read(ba,"AutoHUDReverse"));
wifiIP = db._read(ba,"WiFiIP");
wifiPort = (int) (db._tonumber(ba,db._read(ba,"WiFiPort")));
immersive = db._toboolean(ba,db._read(ba,"Immersive"));
scrollLeftToRight = db._toboolean(ba,db._read(ba,"ScrollLeftToRight"));
db._write(ba,"Brightness",false);
colortools._initialize(ba);
carDetect = (int) (db._tonumber(ba,db._read(ba,"CarDetect")));
return "";
}
}

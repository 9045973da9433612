package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class preferences {
	private static preferences mostCurrent = new preferences();
	//Preferences values
	public static double textSize;                  //Text scale factor
	public static int maxTrips;                     //Maximum number of trips
	public static boolean autoClose;                //Auto close app feature
	public static boolean ignoreChargerOnAutoClose; //Ignore the charger when auto closing
	public static byte byteEncoderModule;                 //Fuel display setting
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
	public static int lastVersionCode;              //Last version code the app was used with
	public static boolean disclaimerAccepted;       //If the user has accepted the disclaimer
	public static boolean firstRun;                 //If it's first run
	public static boolean fullCleanup;              //If the user requested a full cleanup instead of saving
	//Tips
	public static boolean _tip_bluetoothnotconnected;   //Tip to tell user that Bluetooth is not connected
	public static boolean _tip_firmwarewarning;         //Tip to tell user about the firmware limitations
	
	//Save all user configurable settings to the database
	public static String saveSettings(BA _ba) throws Exception{
		logPrefs(_ba, "Saving");
		// A full cleanup clears the whole store and skips every write below, so nothing from this
		// session is persisted.
		if (fullCleanup) {
			logPrefs(_ba, "User requested full cleanup");
			db.clearAll(_ba);
		} else {
			// All writes below run inside one transaction, committed only at the end; an exception
			// thrown midway leaves the commit unreached.
			db.beginTransaction(_ba);
			
			// The MAC address is wrapped in single quotes before storing, as are ConnectionMode
			// and WiFiIP; readers of these keys receive the quoted text.
			db.putString(_ba, "BT_Macadr", "'" + Common.SmartStringFormatter("",(Object)(dash._bt_macadr)) + "'");
			// Stored with exactly one decimal place and no grouping, so a text size of 1.25 is
			// saved as a one-decimal string such as "1.3".
			db.putString(_ba, "TextSize", Common.NumberFormat2(textSize, (int) (1), (int) (1), (int) (0), false));
			// Zero decimals and no grouping keep the trip count a plain integer string, e.g. 1500
			// is saved as "1500" rather than "1,500".
			db.putString(_ba, "MaxTrips", Common.NumberFormat2(maxTrips, (int) (1), (int) (0), (int) (0), false));
			db.putBoolean(_ba, "AutoClose", autoClose);
			db.putBoolean(_ba, "IgnoreChargerOnAutoClose", ignoreChargerOnAutoClose);
			db.putString(_ba, "FuelDisplay", BA.NumberToString(byteEncoderModule));
			db.putString(_ba, "SpeedCorrectionFactor", BA.NumberToString(speedCorrectionFactor));
			db.putBoolean(_ba, "AutoSpeedCorrection", autoSpeedCorrection);
			db.putBoolean(_ba, "FuelChartDisplay", fuelChartDisplay);
			db.putBoolean(_ba, "PowerChartDisplay", powerChartDisplay);
			db.putBoolean(_ba, "HighPrecisionFuelChart", highPrecisionFuelChart);
			db.putBoolean(_ba, "FanAssistant", fanAssistant);
			db.putString(_ba, "FanStartTemperature", BA.NumberToString(fanStartTemperature));
			db.putString(_ba, "FanStopTemperature", BA.NumberToString(fanStopTemperature));
			db.putBoolean(_ba, "ProbeEnabled", probeEnabled);
			db.putBoolean(_ba, "Brightness", brightness);
			db.putBoolean(_ba, "AutoEnableBluetooth", autoEnableBluetooth);
			db.putBoolean(_ba, "LeaveBluetoothEnabled", leaveBluetoothEnabled);
			// LastVersionCode only moves forward: running an older build never lowers the stored
			// value, and an equal one rewrites nothing.
			if (Common.Application.getVersionCode() > lastVersionCode) {
				//Update last run version code if a newer version has been run now
				db.putString(_ba, "LastVersionCode", BA.NumberToString(Common.Application.getVersionCode()));
			} else {
				Common.Application.getVersionCode();
			}
			// On first run the stored acceptance is forced to false regardless of the in-memory
			// flag, and the field itself is cleared too.
			if (firstRun) {
				//Reset the disclaimer acceptance on first run
				disclaimerAccepted = false;
			}
			db.putBoolean(_ba, "DisclaimerAccepted", disclaimerAccepted);
			db.putBoolean(_ba, "UseFahrenheit", useFahrenheit);
			db.putBoolean(_ba, "UseMiles", useMiles);
			db.putBoolean(_ba, "UseGallons", useGallons);
			db.putBoolean(_ba, "UseImperial", useImperial);
			db.putBoolean(_ba, "DisplayTimeInMotion", displayTimeInMotion);
			db.putBoolean(_ba, "DebugOBD", debugObd);
			db.putBoolean(_ba, "DebugState", debugState);
			db.putBoolean(_ba, "SkipBTCheck", skipBtCheck);
			db.putBoolean(_ba, "HighSpeedLogging", highSpeedLogging);
			db.putString(_ba, "ConnectionMode", "'" + Common.SmartStringFormatter("",connectionMode) + "'");
			db.putBoolean(_ba, "E85Correction", e85Correction);

			db.putBoolean(_ba, "Tip_BluetoothNotconnected", _tip_bluetoothnotconnected);
			db.putString(_ba, "CurrentLanguage", BA.NumberToString(currentLanguage));
			db.putBoolean(_ba, "AutoScreenshot", autoScreenshot);
			db.putBoolean(_ba, "Tip_FirmwareWarning", _tip_firmwarewarning);
			db.putBoolean(_ba, "DontSendReports", dontSendReports);
			db.putBoolean(_ba, "FlashBorder", flashBorder);
			db.putBoolean(_ba, "OdoInMiles", odoInMiles);
			db.putBoolean(_ba, "AutoOdo", autoOdo);
			db.putBoolean(_ba, "PixelFilter", pixelFilter);
			db.putBoolean(_ba, "GlideAssistant", glideAssistant);
			db.putBoolean(_ba, "GlideAssistantMG2", glideAssistantMG2);
			db.putBoolean(_ba, "PanelAssistant", panelAssistant);
			db.putBoolean(_ba, "AlternativeFuelCalc", alternativeFuelCalc);
			db.putBoolean(_ba, "AutoHUD", autoHud);
			db.putBoolean(_ba, "AutoHUDReverse", autoHudReverse);
			db.putString(_ba, "WiFiIP", "'" + Common.SmartStringFormatter("",wifiIp) + "'");
			db.putString(_ba, "WiFiPort", BA.NumberToString(wifiPort));
			db.putBoolean(_ba, "Immersive", immersive);
			db.putBoolean(_ba, "ScrollLeftToRight", scrollLeftToRight);

			// Colors are saved while the transaction is still open, so they commit together with
			// the other settings.
			colortools.saveColors(_ba);

			db.putString(_ba, "CarDetect", BA.NumberToString(carDetect));
			
			// Must stay the last step of the branch; any write placed after this call falls
			// outside the transaction.
			db.endTransactionSuccessfully(_ba);
		}
		// Always returns an empty string; callers get no status from it.
		return "";
	}
	
	//Write a preferences message to the log
	public static String logPrefs(BA _ba, String message) throws Exception{
		// Every message is prefixed with "PREFS: " so preference entries can be picked out of the
		// shared log.
		logger.writeLog(_ba, "PREFS: " + message);
		return "";
	}
	
}

// Stand-in for the B4A Phone library (device facts and settings, read from Android's Build and Settings): written from this project's calls only.
package anywheresoftware.b4a.phone;

import android.os.Build;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class Phone {
	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getProduct() {
		return Build.PRODUCT;
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static boolean IsAirplaneModeOn() {
		return Settings.Global.getInt(BA.applicationContext.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
	}

	public static String GetSettings(String setting) {
		String s = Settings.Secure.getString(BA.applicationContext.getContentResolver(), setting);
		if (s == null)
			s = Settings.System.getString(BA.applicationContext.getContentResolver(), setting);
		return s == null ? "" : s;
	}
}

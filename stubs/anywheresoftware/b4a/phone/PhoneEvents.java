// Stand-in for the B4A Phone library's PhoneEvents (a device: Android's battery and phone-state broadcasts raised as events): written from this project's calls only.
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
	private BroadcastReceiver receiver;

	/** Raises <event>_BatteryChanged(level, scale, plugged, intent) and <event>_PhoneStateChanged(state, number, intent). */
	public void Initialize(final BA ba, String eventName) {
		final String ev = eventName.toLowerCase(java.util.Locale.ROOT);
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				IntentWrapper iw = new IntentWrapper();
				iw.setObject(intent);
				if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
					ba.raiseEvent(PhoneEvents.this, ev + "_batterychanged", intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0),
							intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100), intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0, iw);
				} else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
					String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
					ba.raiseEvent(PhoneEvents.this, ev + "_phonestatechanged", intent.getStringExtra(TelephonyManager.EXTRA_STATE),
							number == null ? "" : number, iw);
				}
			}
		};
		IntentFilter f = new IntentFilter();
		// Only battery and phone-state broadcasts are registered here, whereas the library's
		// PhoneEvents can also raise events for many other device broadcasts, such as connectivity
		// and screen changes.
		f.addAction(Intent.ACTION_BATTERY_CHANGED);
		f.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		BA.applicationContext.registerReceiver(receiver, f, Context.RECEIVER_EXPORTED);
	}

	public void StopListening() {
		if (receiver != null)
			BA.applicationContext.unregisterReceiver(receiver);
		receiver = null;
	}
}

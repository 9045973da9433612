// Stand-in for the B4A GNSS library (a device: a plain stand-in over Android's LocationManager): written from this project's calls only.
package anywheresoftware.b4a.gnss;

import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import anywheresoftware.b4a.BA;

public class GNSS {
	private String eventName;
	private LocationManager manager;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(java.util.Locale.ROOT);
		manager = (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
	}

	public boolean getGPSEnabled() {
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/** Raises <event>_LocationChanged(location) and <event>_GnssStatus(status). */
	@SuppressWarnings("MissingPermission")
	public void Start(final BA ba, long minimumTime, float minimumDistance) {
		// Listeners registered here are never removed, because this stub has no Stop, unlike the
		// B4A GNSS library, whose Stop ends the updates.
		manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minimumTime, minimumDistance, new LocationListener() {
			public void onLocationChanged(Location location) {
				LocationWrapper l = new LocationWrapper();
				l.setObject(location);
				ba.raiseEvent(GNSS.this, eventName + "_locationchanged", l);
			}
		}, android.os.Looper.getMainLooper());
		manager.registerGnssStatusCallback(new GnssStatus.Callback() {
			@Override
			public void onSatelliteStatusChanged(GnssStatus status) {
				GnssStatusWrapper s = new GnssStatusWrapper();
				s.setObject(status);
				ba.raiseEvent(GNSS.this, eventName + "_gnssstatus", s);
			}
		}, BA.handler);
	}
}

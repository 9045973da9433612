// Stand-in for the B4A GNSS library (a location fix): written from this project's calls only.
package anywheresoftware.b4a.gnss;

import android.location.Location;

import anywheresoftware.b4a.AbsObjectWrapper;

public class LocationWrapper extends AbsObjectWrapper<Location> {
	public double getLatitude() {
		return getObject().getLatitude();
	}

	public double getLongitude() {
		return getObject().getLongitude();
	}

	public float getSpeed() {
		return getObject().getSpeed();
	}

	public double getAltitude() {
		return getObject().getAltitude();
	}
}

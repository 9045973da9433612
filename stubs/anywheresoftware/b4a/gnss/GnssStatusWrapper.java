// Stand-in for the B4A GNSS library (the satellites' status): written from this project's calls only.
package anywheresoftware.b4a.gnss;

import android.location.GnssStatus;

import anywheresoftware.b4a.AbsObjectWrapper;

public class GnssStatusWrapper extends AbsObjectWrapper<GnssStatus> {
	public int SatelliteCount() {
		return getObject().getSatelliteCount();
	}

	public boolean UsedInFix(int index) {
		return getObject().usedInFix(index);
	}
}

/*
 * Launches the app, then feeds Robolectric's shadow LocationManager a satellite status followed by
 * a location. After each settle it reads the results from scanner and starter statics.
 * host.settle() runs after each simulated event so the app's listeners have handled it before the
 * globals are read.
 */
package privevel.info.bthsd10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * GPS_Initialize, queued by initcode at start, starts the GNSS listener; the fixes and the
 * satellites' status Android's LocationManager then gives land in scanner's GPS globals.
 */
@RunWith(RobolectricTestRunner.class)
public class GpsEventsTest {
	/** A status of GPS satellites, each used in the fix or not. */
	private static GnssStatus status(boolean... usedInFix) {
		// Each satellite gets the next id from 1 and the same signal values. Only usedInFix
		// varies, and that flag is what the used-satellite count follows.
		GnssStatus.Builder b = new GnssStatus.Builder();
		for (int i = 0; i < usedInFix.length; i++)
			b.addSatellite(GnssStatus.CONSTELLATION_GPS, i + 1, 30f, 45f, 90f, true, true, usedInFix[i], false, 0f, false, 0f);
		return b.build();
	}

	@Test
	public void fixLandsInScannerGlobals() throws Exception {
		AppHost host = new AppHost();
		host.launch();
		ShadowLocationManager lm = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
		// Two of the three satellites are used in the fix, hence the expected count of 2.
		lm.simulateGnssStatus(status(true, false, true));
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(45.4642);
		l.setLongitude(9.19);
		l.setSpeed(12.5f);
		l.setAltitude(122.7);
		l.setTime(System.currentTimeMillis());
		lm.simulateLocation(l);
		host.settle();
		assertTrue(scanner._gps_fix);
		assertEquals(2, starter._usedsatellites);
		assertEquals(45.4642, scanner._gps_lat, 0);
		assertEquals(9.19, scanner._gps_lon, 0);
		// m/s to km/h, altitude in whole metres
		assertEquals(45f, scanner._gps_speed, 1e-4);
		// 122.7 m becomes 122, not 123: the fraction is dropped.
		assertEquals(122, scanner._gps_alt);
		// a status with no satellite in the fix clears it
		lm.simulateGnssStatus(status(false));
		host.settle();
		assertFalse(scanner._gps_fix);
		assertEquals(0, starter._usedsatellites);
	}
}

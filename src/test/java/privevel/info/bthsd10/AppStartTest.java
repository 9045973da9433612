/*
 * Starts the app the way the launcher does, under Robolectric with native graphics on a fixed 411
 * x 891 dp xxhdpi screen. It then checks the whole start chain: a starter service exists, the
 * first activity main has finished and handed over to the trip list, and the trip list shows only
 * its header row and the expected options menu. No exception may be logged along the way.
 */
package privevel.info.bthsd10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app started as the launcher does shows the trip list, with the starter created behind it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppStartTest {
	@Test
	public void startShowsTripList() throws Exception {
		AppHost host = new AppHost();
		// TripScreen.start returns the trip list activity it reached, and the same object is
		// compared with the host's top activity below.
		tripviewer list = TripScreen.start(host);
		// the starter service was built and its Service_Create ran: report settings and string table
		boolean starterUp = false;
		// Because of the |=, the flag stays true once any built service is a starter, whatever
		// order host.services has.
		for (Service s : host.services)
			starterUp |= s instanceof starter;
		assertTrue(starterUp);
		assertTrue(reportersettings._optionsmap.IsInitialized());
		// main handed over to the trip list and closed itself
		assertTrue(host.activities.get(0) instanceof main && host.activities.get(0).isFinishing());
		// This must be the very same object as list, and it must still be running.
		Activity top = host.top();
		assertTrue(top == list && !list.isFinishing());
		// the header row, the distance column in km by default; the options menu through the string table
		assertEquals(Arrays.asList(Arrays.asList("Date", "Km", "Car", "HV", "Note")), TripScreen.table(list));
		assertEquals(Arrays.asList("Settings", "Statistics", "Gallery", "Files Manager", "Database Maintenance",
				"Send logs", "About", "Quit"), TripScreen.optionsMenu(list));
		// An empty list means the start logged no exception.
		assertEquals(Arrays.asList(), TripScreen.loggedExceptions());
		AppHost.screenshot(list, "tripviewer-start");
	}
}

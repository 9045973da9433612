/*
 * Checks the trip list's distance column in both units. Two trips are added and the list is shown
 * again, and column 1 of every table row is read, header included. Then the miles option is saved
 * and a new starter reads it before the list is shown once more.
 */
package privevel.info.bthsd10;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The distance column follows the report setting: km by default; miles (header and values) once the
 * saved report settings say so and the starter has read them at its create.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class DistanceUnitTest {
	@Test
	public void kmOrMilesAsTheSavedReportSettingSays() throws Exception {
		tripviewer list = TripScreen.start(new AppHost());
		TripScreen.addTrip(1709280900000L, 1709283300000L, 120, 16);
		TripScreen.addTrip(1709367300000L, 1709368000000L, 1, 16);
		TripScreen.leaveAndReturn(list);
		// Header first, then the later-starting 1 km trip, then the 120 km one.
		assertEquals(Arrays.asList("Km", "1", "120"), column(list));
		// miles saved in the report settings file; the starter is created again (as in a new process)
		reportersettings._putoption(list.activityBA, reportersettings._opt_usemiles, true);
		reportersettings._writesettings(list.activityBA);
		// Saving the file alone is not what the test relies on: a starter created again reads it,
		// so this has to come before the list is shown again.
		Robolectric.buildService(starter.class).create();
		TripScreen.leaveAndReturn(list);
		// 120 km = 74.6 mi and 1 km = 0.6 mi, shown as whole miles
		assertEquals(Arrays.asList("Mi", "0", "74"), column(list));
	}

	/**
	 * Column index 1 is the distance column. The first entry comes from the header row.
	 */
	private static List<String> column(tripviewer list) {
		ArrayList<String> out = new ArrayList<String>();
		for (List<String> row : TripScreen.table(list))
			out.add(row.get(1));
		return out;
	}
}

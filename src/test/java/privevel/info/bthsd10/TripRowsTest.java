/*
 * Checks the rows of the trip list against three trips inserted out of display order. The test
 * gives one trip amps and a note, and gives another a cell row. After a reload, the whole table
 * read from the screen must match the expected rows: header first, then trips newest first, with
 * the HV mark only where amps or cell rows exist. No exception may be logged along the way.
 */
package privevel.info.bthsd10;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The trip list shows every trip of the database, newest first, with start date and
 * time, distance, car name, HV mark and note.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class TripRowsTest {
	static final long DAY = 86400000L, MIN = 60000L;
	/**
	 * T2 is one day and 9 hours after T1, and T3 is four days minus 70 minutes after T1. The start
	 * order is therefore T1 < T2 < T3, which is the display order reversed.
	 */
	static final long T1 = 1709280900000L, T2 = T1 + DAY + 9 * 60 * MIN, T3 = T1 + 4 * DAY - 70 * MIN;

	static String when(long t) {
		// The expected date cell is the start in this pattern, in the default time zone.
		return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(t));
	}

	@Test
	public void threeTripsNewestFirst() throws Exception {
		AppHost host = new AppHost();
		tripviewer list = TripScreen.start(host);
		TripScreen.addTrip(T1, T1 + 40 * MIN, 23, 16);
		TripScreen.addTrip(T2, T2 + 95 * MIN, 120, 3);
		// An amps row during T2's trip gives it the HV mark. T3 has neither amps nor cell rows, so
		// it gets none.
		TripScreen.addAmps(T2 + 30 * MIN);
		// The note is keyed by T2's end time, which is how it ends up on T2's row.
		db._saverecord(list.activityBA, T2 + 95 * MIN, "Coffee stop");
		TripScreen.addTrip(T3, T3 + 12 * MIN, 8, 16);
		// the other HV source: cell voltages logged during the first trip
		db.database.ExecNonQuery2("insert into " + db.cellTableName + " (TIMESTAMP) values(?)", TripScreen.list(T1 + 5 * MIN));
		TripScreen.leaveAndReturn(list);
		// the app has no model table (no caller fills cartype's names), so the car name is empty
		assertEquals(Arrays.asList(
				Arrays.asList("Date", "Km", "Car", "HV", "Note"),
				Arrays.asList(when(T3), "8", "", "", ""),
				Arrays.asList(when(T2), "120", "", "X", "Coffee stop"),
				Arrays.asList(when(T1), "23", "", "X", "")), TripScreen.table(list));
		assertEquals(Arrays.asList(), TripScreen.loggedExceptions());
		AppHost.screenshot(list, "tripviewer-rows");
	}
}

/*
 * Checks the trip menu and the order in which Back closes things. The test inserts one trip,
 * reloads the list and taps it, then checks that all five items are shown and that the tapped
 * trip's times were stored. The first Back must close only the menu. Back must likewise close the
 * note dialog opened from the menu, and only a Back with nothing open may finish the activity.
 */
package privevel.info.bthsd10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Tapping a trip opens the trip menu with its five items; Back closes an open menu or
 * dialog before it closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class TripMenuTest {
	/**
	 * Each title is only looked up on screen, so their order here is not checked.
	 */
	static final String[] ITEMS = { "Generate Report", "View Map", "Add note", "Export Data", "Delete" };

	@Test
	public void tapOpensTripMenuBackClosesItFirst() throws Exception {
		AppHost host = new AppHost();
		tripviewer list = TripScreen.start(host);
		// A 40-minute trip (2,400,000 ms).
		long start = 1709280900000L, end = start + 2400000L;
		TripScreen.addTrip(start, end, 23, 16);
		TripScreen.leaveAndReturn(list);
		TripScreen.tap(TripScreen.cell(list, 0));
		for (String item : ITEMS)
			assertNotNull(item, TripScreen.find(list, item));
		AppHost.screenshot(list, "tripviewer-tripmenu");
		// the menu works on the trip tapped
		assertEquals(start, tripviewer._tripstarttime);
		assertEquals(end, tripviewer._selectednoteid);
		TripScreen.back(list);
		// After Back the menu's first item is gone from the screen, yet the activity keeps
		// running.
		assertNull(TripScreen.find(list, "Generate Report"));
		assertFalse(list.isFinishing());
		// the note dialog, opened from the menu, is closed by Back too
		TripScreen.tap(TripScreen.cell(list, 0));
		TripScreen.tap(TripScreen.text(list, "Add note"));
		assertNotNull(TripScreen.find(list, "Trip notes"));
		TripScreen.back(list);
		assertNull(TripScreen.find(list, "Trip notes"));
		assertFalse(list.isFinishing());
		// with nothing open, Back leaves the screen
		TripScreen.back(list);
		assertTrue(list.isFinishing());
	}
}

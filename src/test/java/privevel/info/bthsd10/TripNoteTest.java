/*
 * Tests the trip note through the Add note dialog across app restarts. Two trips are inserted, and
 * the older one, in body row 1, is annotated, changed and then cleared. Each answer checks what
 * the dialog shows, which proves the stored note was read back. A restart quits the app and
 * launches a new host, so each check reads stored data, ending with an empty notes table.
 */
package privevel.info.bthsd10;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Add note opens the input dialog with the trip's note; OK stores the text for that
 * trip, an empty answer removes it; the note survives closing and restarting the app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class TripNoteTest {
	/**
	 * OTHER starts one day later and so is the newer trip, which leaves the tested trip START in
	 * body row 1.
	 */
	static final long START = 1709280900000L, END = START + 2400000L, OTHER = START + 86400000L;

	private tripviewer list;

	/** Tap the trip (second row), Add note: the dialog shows the note it has; type, OK. */
	private void answer(String shown, String typed) throws Exception {
		TripScreen.tap(TripScreen.cell(list, 1));
		TripScreen.tap(TripScreen.text(list, "Add note"));
		// The text box must open with the note already stored for the trip, or empty when there is
		// none.
		assertEquals(shown, TripScreen.edit(list).getText().toString());
		TripScreen.edit(list).setText(typed);
		// The screenshot is taken only on the first answer, when the box starts empty and text is
		// typed.
		if (shown.length() == 0 && typed.length() > 0)
			AppHost.screenshot(list, "tripviewer-note");
		// OK is found by the input dialog's positive key, not by its label.
		TripScreen.tap(TripScreen.button(list, list._dialoginput._key_positive));
	}

	/** Quit from the options menu, then start the app again. */
	private void restart() throws Exception {
		// Quit ends this run, and a new AppHost launches the app again, so later reads can only
		// come from stored data.
		TripScreen.menu(list, "Quit");
		list = TripScreen.start(new AppHost());
	}

	private List<String> row(int r) {
		// r + 1 skips the header row: row(0) is the newer trip and row(1) the tested one. Cell 4
		// is the Note column.
		return TripScreen.table(list).get(r + 1);
	}

	@Test
	public void noteAddedChangedClearedSurvivesRestart() throws Exception {
		list = TripScreen.start(new AppHost());
		TripScreen.addTrip(START, END, 23, 16);
		TripScreen.addTrip(OTHER, OTHER + 600000L, 5, 16);
		TripScreen.leaveAndReturn(list);
		answer("", "Coffee stop");
		assertEquals("Coffee stop", row(1).get(4));
		restart();
		assertEquals("Coffee stop", row(1).get(4));
		// stored for that trip only, under its end time
		assertEquals("Coffee stop", db._valueat(list.activityBA, "COMMENT", db.dataPath, END));
		assertEquals("", row(0).get(4));
		answer("Coffee stop", "Lunch at Mario's");
		restart();
		assertEquals("Lunch at Mario's", row(1).get(4));
		// Answering with empty text removes the note rather than storing an empty one. After the
		// restart the notes table has no rows at all.
		answer("Lunch at Mario's", "");
		assertEquals("", row(1).get(4));
		restart();
		assertEquals(Arrays.asList("", ""), Arrays.asList(row(0).get(4), row(1).get(4)));
		assertEquals("0", db._selectfunction(list.activityBA, "count", "*", db.dataPath, ""));
		assertEquals(Arrays.asList(), TripScreen.loggedExceptions());
	}
}

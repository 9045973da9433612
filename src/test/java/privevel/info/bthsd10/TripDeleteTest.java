/*
 * Tests deleting a trip from the trip list, using two trips whose rows cover every table a drive
 * fills. The test inserts both trips and reloads the list, then opens the older trip's menu and
 * picks Delete. It answers No first and Yes after that. After Yes, per-table row counts over each
 * trip's time range show that trip A is gone everywhere and trip B still has its rows.
 */
package privevel.info.bthsd10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Delete asks "are you sure"; No keeps the trip, Yes removes it from the list, from
 * TRIPS and from every table keyed by its time range; the other trip keeps its rows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class TripDeleteTest {
	/**
	 * Trip A lasts 40 minutes (2,400,000 ms), and B starts one day (86,400,000 ms) later and lasts
	 * 10 minutes. The ranges never overlap, so a count over one range never sees the other trip's
	 * rows.
	 */
	static final long A = 1709280900000L, A_END = A + 2400000L, B = A + 86400000L, B_END = B + 600000L;

	/** Rows of the table whose time lies in [from, to]. */
	static String rows(tripviewer list, String table, long from, long to) throws Exception {
		// TRIPS is keyed by its start column TSDEB, and every other table by TIMESTAMP. The range
		// is inclusive at both ends. That matters because the STAT, STATE, AVERAGED and note rows
		// sit exactly on the end time.
		String key = table.equals("TRIPS") ? "TSDEB" : "TIMESTAMP";
		// The count comes back as the string the db module returns, so the test compares against
		// "0" and "1".
		return db._selectfunction(list.activityBA, "count", "*", table, " where " + key + ">=" + from + " and " + key + "<=" + to);
	}

	/** Data of one trip in the tables a drive fills, the note included. */
	static void drive(tripviewer list, long start, long end) throws Exception {
		// Adds one TRIPS row, an archive row at the end time and an amps row one minute after the
		// start, so every table holds exactly one row for this trip.
		TripScreen.addTrip(start, end, 23, 16);
		TripScreen.addAmps(start + 60000L);
		// The fast-log, cell, temperature and block-voltage rows go at the trip's midpoint, well
		// inside [start, end].
		long mid = (start + end) / 2;
		for (String t : new String[] { db.fastLogTableName, db.cellTableName })
			db.database.ExecNonQuery2("insert into " + t + " (TIMESTAMP) values(?)", TripScreen.list(mid));
		for (String t : new String[] { db.temperatureTable, db.blockVoltageTable })
			db.database.ExecNonQuery2("insert into " + t + " (TIMESTAMP,ELEMENT,VALUE) values(?,1,2.5)", TripScreen.list(mid));
		db.database.ExecNonQuery2("insert into STAT (TIMESTAMP,STAT) values(?,1)", TripScreen.list(end));
		db.database.ExecNonQuery2("insert into STATE (TIMESTAMP,STATE) values(?,1)", TripScreen.list(end));
		db.database.ExecNonQuery2("insert into AVERAGED (TIMESTAMP,ID,KEY) values(?,1,1)", TripScreen.list(end));
		// The note is saved under the trip's end time, the same key the note dialog uses.
		db._saverecord(list.activityBA, end, "note");
	}

	/** Answers the "are you sure" box with the button showing this text. */
	private static void answer(String button) {
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Are you sure?", org.robolectric.Shadows.shadowOf(d).getMessage().toString());
		// A button is clicked only if it is shown and its label matches, so the answer does not
		// depend on which slot the app gives Yes or No.
		for (int b : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE })
			if (d.getButton(b).isShown() && button.equals(d.getButton(b).getText().toString()))
				d.getButton(b).performClick();
		// Running the looper for 100 ms lets the dialog's callback and any list refresh finish
		// before the caller asserts.
		TripScreen.elapse(100);
	}

	@Test
	public void deleteAsksThenRemovesTripEverywhere() throws Exception {
		tripviewer list = TripScreen.start(new AppHost());
		drive(list, A, A_END);
		drive(list, B, B_END);
		// Pausing and resuming the list makes it load the trips just written.
		TripScreen.leaveAndReturn(list);
		// db.dataPath is the notes table, so the note row must go with the deleted trip too.
		String[] tables = { "TRIPS", db.fastLogTableName, db.cellTableName, db.ampsTableName, db.temperatureTable,
				db.blockVoltageTable, db.archiveTable, "STAT", "STATE", "AVERAGED", db.dataPath };
		// No: nothing changes
		TripScreen.tap(TripScreen.cell(list, 1));
		TripScreen.tap(TripScreen.text(list, "Delete"));
		answer("No");
		assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
		// Three rows means the header plus both trips, so No left the list unchanged.
		assertEquals(3, TripScreen.table(list).size());
		// Yes on the older trip (second row)
		TripScreen.tap(TripScreen.cell(list, 1));
		TripScreen.tap(TripScreen.text(list, "Delete"));
		answer("Yes");
		assertEquals(2, TripScreen.table(list).size());
		// Index 0 of table() is the header, so index 1 is the first body row, which must now be
		// trip B.
		assertEquals(TripRowsTest.when(B), TripScreen.table(list).get(1).get(0));
		// Each table is checked both ways: A's range must be empty and B's must still hold its
		// single row. A delete that cleared too wide a range would therefore fail as well.
		for (String t : tables) {
			assertEquals(t, "0", rows(list, t, A, A_END));
			assertEquals(t, "1", rows(list, t, B, B_END));
		}
		assertEquals(Arrays.asList(), TripScreen.loggedExceptions());
	}
}

/*
 * Launches the app, changes a preference in memory and picks Quit. It then checks that every
 * screen is finishing, the database is closed, the settings row on disk holds the new value, and
 * the debug log ends with the close notice. A second AppHost launch must land on the trip list
 * with the database open again and a new first-run line after that notice.
 */
package privevel.info.bthsd10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Quit, chosen from the trip list's options menu, saves the preferences, closes the database
 * and the log, and closes the screens; the app opened again afterwards sets itself up again.
 */
@RunWith(RobolectricTestRunner.class)
public class QuitTest {
	@Test
	public void quitSavesPreferencesAndClosesDatabase() throws Exception {
		AppHost host = new AppHost();
		host.launch();
		// a setting changed during the session (the settings screen is not part of this program)
		preferences.useMiles = true;
		OptionsMenu.choose(host, "Quit");
		for (Activity a : host.activities)
			assertTrue(a + " still open", a.isFinishing());
		assertFalse(db.database.IsInitialized());
		// the settings row holds the session's value and this version's code
		SQLiteDatabase file = SQLiteDatabase.openDatabase(new java.io.File(sharedvar._databasefolder, db.dataFile).getPath(),
				null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = file.rawQuery("select UseMiles, LastVersionCode from " + db.settingsTable, null)) {
			assertTrue(c.moveToFirst());
			assertEquals(1, c.getInt(0));
			assertEquals(1, c.getInt(1));
		} finally {
			file.close();
		}
		String log = debugLog();
		assertTrue(log, log.trim().endsWith("Log closed"));

		// the process lives on after Quit: opening the app again runs the setup and logs again
		AppHost again = new AppHost();
		assertTrue(again.launch() instanceof tripviewer);
		assertTrue(db.database.IsInitialized());
		log = debugLog();
		// lastIndexOf on both sides checks the order within the newest log: the new setup line
		// follows the last close.
		assertTrue(log, log.lastIndexOf("INITCODE: Running first time") > log.lastIndexOf("Log closed"));
	}

	/** The newest debug log, as the app wrote it. */
	private static String debugLog() throws Exception {
		// Index 0 of _listlogfilesbydate is taken as the newest log file.
		logger._fileandtime f = (logger._fileandtime) logger._listlogfilesbydate(null).Get(0);
		return new String(Files.readAllBytes(new java.io.File(logger._getlogdirectory(null), f.Name).toPath()), StandardCharsets.UTF_8);
	}
}

/*
 * Builds an old data folder on external storage, holding a two-trip TRIPS table and a log file,
 * then starts the app. It checks that the trips show on the list, the log file is now in the
 * internal folder, the old folder is empty, and sharedvar._mainmodule points home. A second launch
 * after a file reappears in the old folder must leave that file untouched and log that the target
 * database already exists.
 */
package privevel.info.bthsd10;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.keywords.Common;

/**
 * The start moves an older version's data folder on external storage (its
 * database with the trips, its log sub-folder) whole into the internal folder before the database
 * opens, empties the old one, and the trip list shows the old trips; a later start leaves both alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MigrateHomeTest {
	private static void write(File f, String text) throws Exception {
		// Creates missing parent folders first, so nested paths such as the log sub-folder can be
		// written.
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void startMovesOldDataFolderHome() throws Exception {
		// the process is up (its starter service created); the old version's folder is on external storage
		Robolectric.buildService(starter.class).create();
		File old = new File(Common.File.getDirRootExternal() + sharedvar._filename);
		File home = new File(Common.File.getDirInternal() + sharedvar._filename);
		long t1 = TripRowsTest.T1, t2 = TripRowsTest.T2, min = TripRowsTest.MIN;
		old.mkdirs();
		SQLiteDatabase trips = SQLiteDatabase.openOrCreateDatabase(new File(old, db.dataFile), null);
		// Only the columns the trip list reads are created: start, end, seconds and kilometres,
		// keyed by start.
		trips.execSQL("CREATE TABLE TRIPS (TSDEB INT, TSFIN INT, NBSEC INT, NKMS INT, PRIMARY KEY (TSDEB))");
		// Trip 1 lasts 40 minutes (2400 s) over 23 km; trip 2 lasts 95 minutes (5700 s) over 120
		// km.
		trips.execSQL("INSERT INTO TRIPS VALUES(?,?,?,?)", new Object[] {t1, t1 + 40 * min, 2400, 23});
		trips.execSQL("INSERT INTO TRIPS VALUES(?,?,?,?)", new Object[] {t2, t2 + 95 * min, 5700, 120});
		trips.close();
		write(new File(old, sharedvar._logfilename + "/old.txt"), "line 1\nline 2\n");
		// Before the start _mainmodule points at the old folder; after it, home.
		assertEquals(old.getPath(), sharedvar._mainmodule);
		AppHost host = new AppHost();
		tripviewer list = TripScreen.start(host);
		// Header first, then the newest trip first (t2, then t1), with empty Car, HV and Note
		// columns.
		assertEquals(Arrays.asList(
				Arrays.asList("Date", "Km", "Car", "HV", "Note"),
				Arrays.asList(TripRowsTest.when(t2), "120", "", "", ""),
				Arrays.asList(TripRowsTest.when(t1), "23", "", "", "")), TripScreen.table(list));
		assertEquals("line 1\nline 2\n", read(new File(home, sharedvar._logfilename + "/old.txt")));
		// An empty array: the old folder itself remains but holds nothing.
		assertArrayEquals(new String[0], old.list());
		assertEquals(home.getPath(), sharedvar._mainmodule);
		assertTrue(AppLog.messages().toString(), AppLog.messages().contains("MIGHOME: copy successful, removing old"));
		// with the database already at home, a later start neither copies nor removes a new old folder
		write(new File(old, db.dataFile), "stale");
		host.launch();
		assertEquals("stale", read(new File(old, db.dataFile)));
		assertTrue(AppLog.messages().contains("MIGHOME: target database already exists"));
		// The header plus the two migrated trips: three rows, with nothing added or lost.
		assertEquals(3, TripScreen.table((tripviewer) host.top()).size());
	}
}

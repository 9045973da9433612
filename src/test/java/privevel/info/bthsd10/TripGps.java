/*
 * Helpers for the map test: they write GPS samples straight into the fast-log table, build an
 * older trip plus the trip under test, and drive the trip menu as a user would. twoTrips must run
 * before choose, since it reloads the list so that row 0 is the new trip. file, read and between
 * then pull the written page back and cut pieces out of its text.
 */
package privevel.info.bthsd10;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Trips with GPS samples in the app's fast log, and the user picking a trip menu item. */
final class TripGps {
	private TripGps() {
	}

	/**
	 * OLD is 900,000 ms (15 minutes) before START, so the older trip ends long before the tested
	 * one begins. END = START + 7000 is exactly the eighth sample, i = 7.
	 */
	static final long OLD = 1709280000000L, START = 1709280900000L, END = START + 7000L;

	/** One fast-log sample: position, speed (km/h), engine rpm, fuel flow (L/h), HV volts and amps. */
	static void sample(long ts, double lat, double lon, double speed, int rpm, double fuel) {
		// The values go through the ? placeholders. HV volts and amps, BSFC and the glide index
		// are fixed at 200, 10, 250 and 5, and both brake torques at 0. Only the time, position,
		// speed, rpm and fuel flow change between calls.
		db.database.ExecNonQuery2("insert into " + db.fastLogTableName
				+ " (TIMESTAMP,GPS_LAT,GPS_LON,SPEED_OBD,ICE_RPM,FUELFLOWH,HV_V,HV_A,BSFC,GLIDEINDEX,BRK_REG_TRQ,BRK_MCYL_TRQ) values(?,?,?,?,?,?,?,?,?,?,?,?)",
				TripScreen.list(ts, lat, lon, speed, rpm, fuel, 200.0, 10.0, 250, 5.0, 0.0, 0.0));
	}

	/**
	 * An older trip far away (10.5,20.5), and the trip under test: 8 samples a second apart at
	 * (45 + i/1000, 9 + i/500), speed 50 + i. The list is shown again, newest trip first.
	 */
	static void twoTrips(tripviewer list, int rpm, double fuel) {
		// The older trip's two samples lie at OLD and OLD + 1000, inside its own range, so a query
		// over the tested trip's range cannot reach them.
		TripScreen.addTrip(OLD, OLD + 1000L, 1, 0);
		sample(OLD, 10.5, 20.5, 30, rpm, fuel);
		sample(OLD + 1000L, 10.6, 20.6, 30, rpm, fuel);
		TripScreen.addTrip(START, END, 1, 0);
		// For example, i = 3 is written at START + 3000 ms at (45.003, 9.006) with speed 53.
		for (int i = 0; i < 8; i++)
			sample(START + i * 1000L, 45.0 + i * 0.001, 9.0 + i * 0.002, 50 + i, rpm, fuel);
		// The reload puts the newer trip, START, in body row 0.
		TripScreen.leaveAndReturn(list);
	}

	/** The user taps the newest trip and picks the menu item; the app runs until it is idle. */
	static void choose(AppHost host, tripviewer list, String item) {
		// Row 0 is the newest trip. Tapping it opens the trip menu, and then the item is tapped by
		// its text.
		TripScreen.tap(TripScreen.cell(list, 0));
		TripScreen.tap(TripScreen.text(list, item));
		host.settle();
	}

	/** The one file in the folder whose name starts and ends so. */
	static File file(File dir, String prefix, String suffix) {
		File found = null;
		// A second match fails the test at once, so a leftover file from an earlier call cannot be
		// picked by mistake.
		for (String f : dir.list())
			if (f.startsWith(prefix) && f.endsWith(suffix)) {
				if (found != null)
					throw new AssertionError("two files " + prefix + "*" + suffix);
				found = new File(dir, f);
			}
		if (found == null)
			throw new AssertionError("no file " + prefix + "*" + suffix + " in " + dir);
		return found;
	}

	static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	/** The text between two markers. */
	static String between(String s, String from, String to) {
		int a = s.indexOf(from);
		if (a < 0)
			throw new AssertionError("no " + from);
		a += from.length();
		// The end marker is searched for only after the start marker. For example,
		// between("x[[1,2]y", "[[", "]") returns "1,2". If the end marker is missing, indexOf
		// gives -1 and substring throws.
		return s.substring(a, s.indexOf(to, a));
	}
}

/*
 * Builds one trip's data for the report tests and generates its report the way a user does. The
 * host is launched first, then the rows are written by SQL through the app's db module at
 * one-second steps from T0. trip() then adds the TRIPS row using the sample count. generate()
 * reloads the list, taps the trip by its shown start time and picks Generate Report. It then reads
 * the file named by carreport's static fields.
 */
package privevel.info.bthsd10;


import android.app.Activity;
import android.app.Instrumentation;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import anywheresoftware.b4a.BA;

/**
 * A trip in the app's database and its report as a user gets it: the app is started, the trip's rows
 * are written through the app's db module (as logging does while driving), the user comes back to the
 * trip list, taps the trip and picks "Generate Report" in its menu. The report file is read back.
 */
public class TripReport {
	/** Trip start (ms); samples are one second apart. */
	public static final long T0 = 1700000000000L;
	public final AppHost host = new AppHost();
	/**
	 * The number of samples written; trip() derives the end time from it, so it must be set first.
	 */
	public int samples;

	public void launch() {
		host.launch();
	}

	static BA ba() {
		return tripviewer.processBA;
	}

	public static void sql(String q) throws Exception {
		// If the db module returns false, the test fails and the message shows the statement that
		// was run.
		if (!db.executeNonQuery(ba(), q))
			throw new AssertionError("insert failed: " + q);
	}

	/** Adds the trip's TRIPS row, as the end of a logged trip does. */
	public void trip(double km) throws Exception {
		// Samples run from 0 to samples - 1, one second apart. With N = 300 the end is T0 +
		// 299,000 ms and the duration column is 299 seconds.
		long end = T0 + (samples - 1) * 1000L;
		// REPLACE overwrites a row with the same key instead of failing. The km value is cut to a
		// whole number: fullTrip's 6.0 gives 6 and bareTrip's 0.6 gives 0.
		sql("REPLACE INTO TRIPS VALUES(" + T0 + "," + end + "," + (end - T0) / 1000 + "," + (long) km + ")");
	}

	/** One fast-log row per value set: column names and values, at T0 + i seconds. */
	public static void fastlog(int i, String cols, String values) throws Exception {
		// The values are pasted into the SQL text, so cols and values must match in count and
		// order. Sample i is written at T0 + i * 1000 ms.
		sql("INSERT INTO " + db.fastLogTableName + " (TIMESTAMP," + cols + ") VALUES (" + (T0 + i * 1000L) + "," + values + ")");
	}

	/** Comes back to the trip list, taps the trip and "Generate Report"; returns the report's text. */
	public String generate() throws Exception {
		Activity list = host.top();
		Instrumentation ins = new Instrumentation();
		// Pausing and resuming the list and then settling makes it load the trip written since
		// launch.
		ins.callActivityOnPause(list);
		ins.callActivityOnResume(list);
		host.settle();
		// The trip is found by its start as the list shows it, in the dd/MM/yyyy HH:mm pattern and
		// the default time zone. TripRowsTest.when uses the same pattern.
		TripScreen.tap(TripScreen.text(list, new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm").format(new java.util.Date(T0))));
		TripScreen.tap(TripScreen.text(list, "Generate Report"));
		host.settle();
		// The report's folder and name are read after generation, so the file read is the one that
		// run chose.
		File f = new File(carreport._reportdir, carreport._reportfilename);
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	// The full trip's columns, sample i (0..N-1): runs of equal values let the buckets collect samples.
	public static final int N = 300;
	/**
	 * Speed steps up by 10 every 5 samples and repeats every 50 samples, from 20 to 110.
	 */
	static double speed(int i) { return 20 + 10 * ((i / 5) % 10); }
	/**
	 * Every tenth sample has the engine at 0 rpm. Otherwise rpm climbs by 100 every 3 samples,
	 * from 1000 to 3900.
	 */
	static int rpm(int i) { return i % 10 == 0 ? 0 : 1000 + 100 * ((i / 3) % 30); }
	/**
	 * Power and fuel flow follow rpm, so both are 0 exactly on engine-off samples. For example, i
	 * = 7 gives rpm 1200, power 15 and fuel flow 2.0.
	 */
	static double icePwr(int i) { return rpm(i) == 0 ? 0 : 5 + 5 * ((i / 3) % 8); }
	static int bsfc(int i) { return 220 + 10 * ((i / 3) % 12); }
	static int iceTemp(int i) { return 60 + i % 30; }
	static double hvV(int i) { return 200 + i % 20; }
	/**
	 * Current spans -40 to 79 and so takes both signs. For example, i = 5 gives 25 and i = 10
	 * gives -30.
	 */
	static double hvA(int i) { return -40 + (13 * i) % 120; }
	static double ltft(int i) { return -4 + i % 9; }
	static double stft(int i) { return -3 + i % 7; }
	static double ign(int i) { return 10 + i % 20; }
	static double fuelFlow(int i) { return rpm(i) == 0 ? 0 : 1 + (i % 5) * 0.5; }
	static double mg1Rpm(int i) { return -2000 + 10 * i; }
	static double mg1Torque(int i) { return -30 + i % 60; }
	static double mg2Rpm(int i) { return 20 * i; }
	static double mg2Torque(int i) { return 50 + i % 100; }
	static double soc(int i) { return 50 + i % 10; }
	/**
	 * Element e runs from 0 to 4 and block b from 1 to 14. Both repeat every five samples through
	 * i % 5.
	 */
	static double tempBlock(int i, int e) { return 25 + e + i % 5; }
	static double blockVolts(int i, int b) { return 15.0 + b * 0.01 + (i % 5) * 0.1; }

	/** A trip whose rows cover every column the report sections read. */
	public void fullTrip() throws Exception {
		samples = N;
		for (int i = 0; i < N; i++) {
			// The column list and the value list must stay in step. Both brake torques are
			// non-zero only on every seventh sample, MGR_RPM and MGR_TORQUE are fixed at 0, and
			// TRIP_DIST grows by 0.02 per sample.
			fastlog(i, "SPEED_OBD,GPS_LAT,GPS_LON,GPS_SPEED,GPS_ALT,HV_V,HV_A,SOC,ICE_TEMP,ICE_RPM,ICE_PWR,BRK_REG_TRQ,BRK_MCYL_TRQ,"
					+ "TRIP_DIST,TRIP_EV_DIST,HSI,MG2_RPM,IGN,LTFT,STFT,TRIPFUEL,FUELFLOWH,DCL,CCL,BSFC,ICE_LOAD,"
					+ "MG2_TORQUE,MG1_RPM,MG1_TORQUE,MGR_RPM,MGR_TORQUE,GLIDEINDEX,ACCELERATOR",
					speed(i) + "," + (45.0 + i * 0.0001) + "," + (9.0 + i * 0.0001) + "," + speed(i) + "," + (100 + i % 20) + ","
							+ hvV(i) + "," + hvA(i) + "," + soc(i) + "," + iceTemp(i) + "," + rpm(i) + "," + icePwr(i)
							+ "," + (i % 7 == 0 ? 30 : 0) + "," + (i % 7 == 0 ? 10 : 0) + "," + (i * 0.02) + "," + (i * 0.005) + "," + (i % 100) + ","
							+ mg2Rpm(i) + "," + ign(i) + "," + ltft(i) + "," + stft(i) + "," + (i * 0.003) + "," + fuelFlow(i)
							+ "," + (-20 - i % 5) + "," + (25 + i % 5) + "," + bsfc(i) + "," + (i % 100) + ","
							+ mg2Torque(i) + "," + mg1Rpm(i) + "," + mg1Torque(i) + ",0,0," + (i % 10) + "," + (i % 100));
			long ts = T0 + i * 1000L;
			// The row is positional (time, current, SOC), so it depends on the amps table's column
			// order. Its current matches the fast log's HV_A.
			sql("INSERT INTO " + db.ampsTableName + " VALUES (" + ts + "," + hvA(i) + "," + soc(i) + ")");
			for (int e = 0; e <= 4; e++)
				sql("INSERT INTO " + db.temperatureTable + " VALUES (" + ts + "," + e + "," + tempBlock(i, e) + ")");
			StringBuilder cells = new StringBuilder();
			// Only blocks 1 to 14 get voltage rows. The cell row's voltage slots 15 to 19 are
			// filled with 0.
			for (int b = 1; b <= 19; b++) {
				if (b <= 14)
					sql("INSERT INTO " + db.blockVoltageTable + " VALUES (" + ts + "," + b + "," + blockVolts(i, b) + ")");
				cells.append(",").append(b <= 14 ? blockVolts(i, b) : 0);
			}
			// The row is positional: time, current, five temperatures, four zeros, the 19
			// voltages, then SOC.
			sql("INSERT INTO " + db.cellTableName + " VALUES (" + ts + "," + hvA(i) + "," + tempBlock(i, 0) + "," + tempBlock(i, 1) + ","
					+ tempBlock(i, 2) + "," + tempBlock(i, 3) + "," + tempBlock(i, 4) + ",0,0,0,0" + cells + "," + soc(i) + ")");
		}
		// 300 * 0.02 gives a 6 km trip, matching the TRIP_DIST step.
		trip(N * 0.02);
	}

	/**
	 * A trip shorter than a kilometre whose fast-log rows hold only the time and the distance: no
	 * section's columns have rows.
	 */
	public void bareTrip() throws Exception {
		// This must be set before trip(), which uses it for the end time and duration.
		samples = N;
		for (int i = 0; i < N; i++)
			fastlog(i, "TRIP_DIST", String.valueOf(i * 0.002));
		// 300 * 0.002 = 0.6 km, which trip() stores as 0.
		trip(N * 0.002);
	}
}

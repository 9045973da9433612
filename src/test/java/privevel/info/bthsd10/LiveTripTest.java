/*
 * Drives a carstate sample by sample the way a live connection would, then checks what ends up in
 * the database, on the trip list and in a carstate that reads the trip back. Each test calls
 * connect first, then sample repeatedly. sample writes scanner's globals, calls the carstate subs
 * in a fixed order, and then advances Robolectric's main looper by the sample interval; this both
 * moves the clock and runs queued database work. The fields samples, interval, timing and warmup
 * are shared state that sample reads, so a test changes them before the samples they should
 * affect.
 */
package privevel.info.bthsd10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Live trip processing as the adapter-reading service (not part of this program) drives it: readings
 * set in scanner's globals, then per sample carstate.getData, _calc_fuel, the state and stat
 * collections, hsdstate._processstate and _update_tripstate. What that service set itself is set
 * here: fast logging on, the ignition timing and warm-up flag, the state timers and the stat samples.
 * DateTime is instrumented so that its clock is Robolectric's, moved one sample interval at a time.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", instrumentedPackages = { "anywheresoftware.b4a.keywords" })
public class LiveTripTest {
	// Default time between samples in ms. The expected counter spans and distances below are
	// multiples of it.
	static final long INTERVAL = 5000;
	tripviewer list;
	carstate cs;
	// Count of samples in the current trip, passed to _processall. trip resets it for each new
	// carstate.
	int samples;
	long interval = INTERVAL;
	// Ignition timing handed to _processstate with every sample. The HSD test changes it between
	// samples.
	int timing;
	// Warm-up flag handed to _processstate with every sample.
	boolean warmup = true;

	@Before
	public void startApp() throws Exception {
		list = TripScreen.start(new AppHost());
		// Sets a fixed clock before any sample, so the trip's timestamps start from a known value.
		SystemClock.setCurrentTimeMillis(1709280900000L);
		// Uses dash's carstate, the one the app itself holds, and initialises it against the
		// starter's process.
		cs = dash._tripdata;
		cs._initialize(starter.processBA);
	}

	/** carstate's subs log and swallow their exceptions: none may have been logged. */
	@After
	public void nothingFailedQuietly() {
		// An empty list compared by equals, so a failure message shows the text of any logged
		// exception.
		assertEquals(new ArrayList<String>(), TripScreen.loggedExceptions());
	}

	/** Connect: the car is detected from VIN and model code, set up, and the adapter recorded. */
	void connect(String vin, String model) throws Exception {
		// Detection comes first. Fast logging is switched on here because the fast-log test
		// expects one row per sample.
		cs._car.detectCar(vin, model, true, false);
		cs._setcarinfo("My car", "", 0, true, false);
		cs._obd._set("BT", "00:1D:A5:01:02:03", "OBDII", "ELM", "2.1");
		cs._fastlogenabled = true;
		cs._init_dist();
	}

	/** One sample: readings into scanner's globals, then carstate's subs in the order the code expects. */
	void sample(int rpm, float kph, double hvV, double hvA, double soc, int ect, double injUl) throws Exception {
		scanner._ice_rpm = rpm;
		scanner._speed_obd = kph;
		scanner._hv_v = hvV;
		scanner._hv_i = hvA;
		scanner._b_soc = soc;
		scanner._ice_temp = ect;
		scanner._inj_µl = injUl;
		// Engine power is derived from rpm alone, e.g. 1500 rpm gives 30000, so it is zero
		// whenever rpm is.
		scanner._ice_pwr = rpm * 20.0;
		// getData reads the globals set above, so they must be written before it.
		cs.getData();
		samples++;
		statecollection st = cs._state_data;
		// The moving timer runs while speed is above zero and the EV timer while the engine is at
		// 0 rpm. The STATE percentages checked later come from these timers.
		if (kph > 0) st._stateelement[st._state_moving]._starttimer(); else st._stateelement[st._state_moving]._stoptimer();
		if (rpm == 0) st._stateelement[st._state_ev]._starttimer(); else st._stateelement[st._state_ev]._stoptimer();
		st._processall(samples);
		// HV power in kW is volts × amps / 1000, e.g. 200 V × 20 A = 4.0 and 200 V × -10 A = -2.0.
		statcollection._statelements[statcollection._stat_hvpower]._add(hvV * hvA / 1000.0);
		cs._calc_fuel();
		cs._ignitiontiming = timing;
		// _processstate takes the values carstate holds after getData and _calc_fuel, with speed
		// and timing cast to int.
		cs._hsd_state._processstate(cs._coolant_temp, cs._enginerpm, cs.icePower, (int) cs._speed_kph, (int) cs._ignitiontiming, warmup);
		cs._update_tripstate();
		// Advancing the main looper moves the clock one interval and runs work queued meanwhile,
		// so the next sample lands interval ms later.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(interval));
	}

	String one(String sql) throws Exception {
		// Returns a single value, so each query here selects one column or one concatenated
		// string.
		return db.executeQuerySingleResult(starter.processBA, sql);
	}

	@Test
	public void samplesLeaveFastLogRowsWithTheirValues() throws Exception {
		connect("JTDKB3FU0H3000000", "ZVW50-AHXEBW");
		sample(1200, 40f, 201.5, 12.5, 55.0, 60, 8.0);
		sample(0, 50f, 202.0, -20.0, 56.0, 62, 0.0);
		sample(1500, 60f, 200.0, 30.0, 54.0, 64, 10.0);
		String t = db.fastLogTableName;
		// Three samples give three rows. The last is two intervals after the first, because the
		// looper moved the clock 5000 ms after each sample.
		assertEquals("3", one("select count(*) from " + t));
		long last = cs._lastcounter;
		assertEquals(cs._firstcounter + 2 * INTERVAL, last);
		assertEquals("1500|60.0|200.0|30.0|54.0|64", one("select ICE_RPM||'|'||SPEED_OBD||'|'||HV_V||'|'||HV_A||'|'||SOC||'|'||ICE_TEMP from " + t + " where TIMESTAMP=" + last));
		// 1500 rpm x 10 (injector reading) x 2 injections per revolution x 60 / 1E07
		assertEquals(0.18, Double.parseDouble(one("select FUELFLOWH from " + t + " where TIMESTAMP=" + last)), 1e-4);
		// 50 km/h then 60 km/h over 5 s each
		assertEquals((50 + 60) * 5 / 3600.0, Double.parseDouble(one("select TRIP_DIST from " + t + " where TIMESTAMP=" + last)), 1e-4);
		assertTrue(Double.parseDouble(one("select TRIPFUEL from " + t + " where TIMESTAMP=" + last)) > 0);
	}

	@Test
	public void tripEndWritesTripThatListAndReadTripShow() throws Exception {
		connect("JTDKB3FU0H3000000", "ZVW50-AHXEBW");
		// Every third sample (i = 0, 3, …, 27) has the engine off and -10 A, and the rest run at
		// 1400 rpm and 20 A. That gives 10 of 30 samples in EV and HV power between -2.0 and 4.0
		// kW.
		for (int i = 0; i < 30; i++)
			sample(i % 3 == 0 ? 0 : 1400, 100f, 200.0, i % 3 == 0 ? -10.0 : 20.0, 55.0, 70, 9.0);
		long start = cs._firstcounter, end = cs._lastcounter;
		double km = cs._trip_distance;
		// 29 later samples at 100 km/h over 5 s each make about 4.03 km (29 × 500 / 3600), just
		// over the threshold checked.
		assertTrue(km > 3.9);
		// TRIPS comes through the async batch, run by the looper above
		assertEquals(start + "|" + end + "|" + (int) km, one("select TSDEB||'|'||TSFIN||'|'||CAST(NKMS AS INT) from TRIPS"));
		// The archive row at the end timestamp keeps the model number and the adapter address
		// given in connect.
		assertEquals("16|00:1D:A5:01:02:03", one("select CARMODEL||'|'||MAC from " + db.archiveTable + " where TIMESTAMP=" + end));
		// HV power min/max/avg kept in STAT, share of time moving and in EV in STATE
		assertEquals("-2.0|4.0", one("select MIN||'|'||MAX from STAT where TIMESTAMP=" + end + " and STAT=" + statcollection._stat_hvpower));
		assertEquals(100.0, Double.parseDouble(one("select PERCENT from STATE where TIMESTAMP=" + end + " and STATE=" + cs._state_data._state_moving)), 1e-4);
		// 10 of 30 samples had the engine off, so EV time is expected at 33.33 %.
		assertEquals(10.0 / 30 * 100, Double.parseDouble(one("select PERCENT from STATE where TIMESTAMP=" + end + " and STATE=" + cs._state_data._state_ev)), 1e-4);

		// back on the trip list, the user sees it: start, distance and car name
		TripScreen.leaveAndReturn(list);
		// Row 1 is the newest trip after the header: its start formatted dd/MM/yyyy HH:mm, whole
		// km, the car name, and two empty columns.
		assertEquals(java.util.Arrays.asList(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(start)), String.valueOf((int) km), cs._car._getname(), "", ""),
				TripScreen.table(list).get(1));
		AppHost.screenshot(list, "tripviewer-live-trip");

		// and a fresh car state reads it back
		carstate back = new carstate();
		back._initialize(starter.processBA);
		back._readtrip(end, false);
		assertEquals(16, back._car._getmodel());
		assertEquals(km, back._trip_distance, 1e-4 * km);
		assertEquals(cs._trip_fuel, back._trip_fuel, 1e-4);
		assertEquals("00:1D:A5:01:02:03", back._obd._mac);
		assertEquals(4.0, statcollection._statelements[statcollection._stat_hvpower]._getmaximum(), 1e-4);
		assertEquals(100.0, back._state_data._stateelement[back._state_data._state_moving]._statvalue, 1e-4);
	}

	/** A trip of n samples at a steady speed on a new car state, as after a new connection; returns its end. */
	long trip(int n, float kph, double hvA, int evEvery) throws Exception {
		// Resetting samples and taking a new carstate makes each call a separate trip.
		samples = 0;
		cs = new carstate();
		cs._initialize(starter.processBA);
		connect("JTDKB3FU0H3000000", "ZVW50-AHXEBW");
		for (int i = 0; i < n; i++)
			sample(i % evEvery == 0 ? 0 : 1400, kph, 200.0, hvA, 55.0, 70, 9.0);
		// Ten minutes of looper time runs the queued work and moves the clock on before the next
		// trip starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		return cs._lastcounter;
	}

	@Test
	public void tripsReadTogetherAddUp() throws Exception {
		// Trip a is 10 samples at 36 km/h, with EV every second sample at 10 A. Trip b is 20
		// samples at 72 km/h, with EV every fourth sample at 30 A.
		long a = trip(10, 36f, 10.0, 2), b = trip(20, 72f, 30.0, 4);
		carstate back = new carstate();
		back._initialize(starter.processBA);
		back._readtrip(a, true);
		back._readtrip(b, true);
		// 36 km/h for 45 s and 72 km/h for 95 s (the first sample of a trip adds no distance)
		assertEquals(0.45 + 1.9, back._trip_distance, 1e-3);
		// Across both trips, 200 V × 30 A = 6.0 kW is the top and 200 V × 10 A = 2.0 kW the
		// bottom, so the two trips' stats are merged.
		assertEquals(6.0, statcollection._statelements[statcollection._stat_hvpower]._getmaximum(), 1e-4);
		assertEquals(2.0, statcollection._statelements[statcollection._stat_hvpower]._getminimum(), 1e-4);
		// EV half of the first trip and a quarter of the second: the shares are averaged
		assertEquals(37.5, back._state_data._stateelement[back._state_data._state_ev]._statvalue, 1e-4);
	}

	// The current HSD state as its label, looked up in _statelabels by _currentstate.
	String hsd() throws Exception {
		return cs._hsd_state._statelabels[cs._hsd_state._currentstate];
	}

	@Test
	public void hsdStateFollowsTheEngineWarmUp() throws Exception {
		connect("JTDKB3FU0H3000000", "ZVW50-AHXEBW");
		// Before any sample the state is S0.
		assertEquals("S0", hsd());
		// Samples are 1 s apart from here on, so the 4 s hold below spans four samples.
		interval = 1000;
		warmup = false;
		// Engine off, cold coolant and no warm-up flag are expected to give Unstable S0.
		sample(0, 0f, 200, 0, 55, 10, 0);
		assertEquals("Unstable S0", hsd());
		warmup = true;
		sample(1000, 0f, 200, 0, 55, 12, 8);
		assertEquals("S1a", hsd());
		// negative ignition timing, then positive timing must hold 4 s before S1a ends
		timing = -5;
		sample(1000, 0f, 200, 0, 55, 14, 8);
		timing = 5;
		// Three samples at positive timing (s = 1 to 3) keep S1a. The sample after the loop is the
		// fourth, and it ends S1a.
		for (int s = 1; s < 4; s++) {
			sample(1000, 0f, 200, 0, 55, 15, 8);
			assertEquals("S1a", hsd());
		}
		sample(1000, 0f, 200, 0, 55, 16, 8);
		assertEquals("End of S1a", hsd());
		// One more sample moves from End of S1a to S1b.
		sample(1000, 0f, 200, 0, 55, 17, 8);
		assertEquals("S1b", hsd());
		warmup = false;
		// With warm-up off and 40 °C coolant the state is S2. Then 20 km/h with 71 °C coolant
		// gives S3.
		sample(1000, 0f, 200, 0, 55, 40, 8);
		assertEquals("S2", hsd());
		sample(1000, 20f, 200, 0, 55, 71, 8);
		assertEquals("S3", hsd());
	}

	// A separate cartype, so detection is checked without a carstate. vinReceived chooses between
	// the full and the degraded variant.
	cartype detected(String vin, String model, boolean vinReceived) throws Exception {
		cartype c = new cartype();
		c._initialize(starter.processBA);
		c.detectCar(vin, model, vinReceived, false);
		return c;
	}

	@Test
	public void carIsDetectedFromVinOrModelCode() throws Exception {
		cartype c = detected("JTDKB3FU0H3000000", "", true);
		assertEquals(c._car_prius4, c._getmodel());
		// Each detected model brings its own MG2 factor: 93 here, 36 for the model below.
		assertEquals(93.0, c._getmg2factor(), 0);
		// a VIN descriptor it does not know falls back to the ECU model code
		c = detected("JTDZZ99U0H3000000", "NHW20-AHEEBW", true);
		assertEquals(c._car_prius2, c._getmodel());
		assertEquals(36.0, c._getmg2factor(), 0);
		// neither known: a generic car
		assertEquals(c._car_generic, detected("JTDZZ99U0H3000000", "XXX99-AAAAAA", true)._getmodel());
		// no VIN received: the degraded variant
		c = detected("JTDKB3FU0H3000000", "", false);
		assertEquals(c._car_prius4_degraded, c._getmodel());
		// vin.txt in the data folder overrides the VIN the car sent
		anywheresoftware.b4a.keywords.Common.File.WriteString(sharedvar._data_dir, "vin.txt", "JTDKB20U0H3000000");
		assertEquals(c._car_prius2, detected("JTDKB3FU0H3000000", "", true)._getmodel());
		assertEquals("JTDKB20U0H3000000", scanner._vin);
	}
}

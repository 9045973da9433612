/*
 * Builds one report for a trip whose rows fill every column. Each chart's expected lines and marks
 * are recomputed from TripReport's per-row functions and compared with the SVG in the chart's own
 * axis units. Lines are checked point by point in sample order; scatter and map charts are checked
 * as sets, both ways, within the chart's tolerance and range. Each expected set repeats the
 * report's grouping rules: rpm buckets, speed groups, warm-engine filters, BSFC cells and zone
 * colours. The report, and a filtered distance read while it is built, are computed once and
 * shared.
 */
package privevel.info.bthsd10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static privevel.info.bthsd10.TripReport.*;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntToDoubleFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The report sections for a trip whose rows cover their columns: the user picks Generate
 * Report for the trip, and each section's lines and marks, read back through the chart's own axes,
 * are the values computed from the trip's rows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the trip menu measures its text
public class ReportSectionsTest {
	// One report serves every test: the app is started and the report written by the first test.
	static String report;
	/**
	 * Distance covered with the engine off, read right after generate while the report's period is
	 * still set. tripAveragesAndFilteredDistance checks it.
	 */
	static double evDistance;

	static String report() throws Exception {
		if (report == null) {
			TripReport r = new TripReport();
			r.launch();
			r.fullTrip();
			long end = T0 + (N - 1) * 1000L;
			// Two saved averages keyed on the trip's end time, inserted before generating so they
			// load with the trip. The first row is read back as brake kW at 40 (12.5, 4 samples),
			// the second as regen kW at 60 (-8.25).
			sql("INSERT INTO AVERAGED VALUES (" + end + ",1,40,12.5,4)");
			sql("INSERT INTO AVERAGED VALUES (" + end + ",2,60,-8.25,2)");
			report = r.generate();
			// distancefilter has no caller in the program: it is asked here while the report's period is set
			evDistance = distancefilter._getfiltereddistance(tripviewer.processBA, "ICE_RPM");
		}
		return report;
	}

	static ReportChart chart(String anchor, String title) throws Exception {
		ReportChart c = ReportChart.find(report(), anchor, title);
		assertNotNull(title + " chart in the report", c);
		return c;
	}

	static ReportChart timeChart(String anchor, String title) throws Exception {
		// Setting the time axis to carreport's period lets x values be compared as epoch
		// milliseconds.
		return chart(anchor, title).timeAxis(carreport._cyclestart, carreport._endtime);
	}

	static String color(int stat) {
		return svgchart._chartelements[stat].Color;
	}

	/** The line holds one point per sample, at its time, with the value computed from the row. */
	static void assertLine(ReportChart c, String color, boolean rightAxis, IntToDoubleFunction value) {
		List<double[]> pts = c.line(color, rightAxis);
		double[] tol = c.tolerance();
		assertEquals("points of the " + color + " line", N, pts.size());
		for (int i = 0; i < N; i++) {
			assertEquals("time of sample " + i, T0 + i * 1000L, pts.get(i)[0], tol[0] + 1);
			// The right axis has its own scale, so its values are judged with tol[2] instead of
			// tol[1]. The time check adds one unit to the chart's x tolerance.
			assertEquals(color + " value of sample " + i, value.applyAsDouble(i), pts.get(i)[1], rightAxis ? tol[2] : tol[1]);
		}
	}

	/** The marks are exactly the expected points that lie on the chart (x, y and, when given, colour). */
	static void assertMarks(ReportChart c, boolean circles, List<Object[]> expected) {
		List<Object[]> marks = c.marks(circles);
		double[] tol = c.tolerance();
		// Expected points outside the chart's inclusive x and y ranges are not required. At least
		// one must remain, so an empty chart cannot pass.
		List<Object[]> shown = new ArrayList<Object[]>();
		for (Object[] e : expected)
			if ((Double) e[0] >= c.x0 && (Double) e[0] <= c.x1 && (Double) e[1] >= c.y0 && (Double) e[1] <= c.y1)
				shown.add(e);
		assertTrue("marks on the chart", !shown.isEmpty());
		// Two passes are made: every shown expected point needs a mark near it, then every mark
		// needs an expected point. A match lies within twice the tolerance on both axes, and
		// colours are compared only when both sides carry one, null matching any. Matching is not
		// one-to-one, so one mark can cover two close expected points.
		for (Object[][] pair : new Object[][][] { { shown.toArray(), marks.toArray() }, { marks.toArray(), shown.toArray() } })
			for (Object a : pair[0]) {
				Object[] p = (Object[]) a;
				boolean found = false;
				for (Object b : pair[1]) {
					Object[] q = (Object[]) b;
					found |= Math.abs((Double) p[0] - (Double) q[0]) <= tol[0] * 2 && Math.abs((Double) p[1] - (Double) q[1]) <= tol[1] * 2
							&& (p[2] == null || q[2] == null || p[2].equals(q[2]));
				}
				// The message tells the passes apart by whether the first element is the first
				// shown point.
				assertTrue((pair[0][0] == shown.toArray()[0] ? "no mark for " : "unexpected mark ") + p[0] + "," + p[1] + " " + p[2], found);
			}
	}

	/** Per key, the mean of the values: (key, mean) points. */
	static List<Object[]> means(Map<Integer, List<Double>> groups) {
		// Colour is left null so any colour matches. Points follow the map's insertion order, and
		// every list holds at least one value because add creates it on first use, so getAsDouble
		// cannot fail.
		List<Object[]> out = new ArrayList<Object[]>();
		for (Map.Entry<Integer, List<Double>> g : groups.entrySet())
			out.add(new Object[] { (double) g.getKey(), g.getValue().stream().mapToDouble(Double::doubleValue).average().getAsDouble(), null });
		return out;
	}

	static void add(Map<Integer, List<Double>> groups, int key, double v) {
		groups.computeIfAbsent(key, k -> new ArrayList<Double>()).add(v);
	}

	static double power(double torque, double rpm) {
		// Torque in Nm times angular speed 2π·rpm/60 gives watts, and dividing by 1000 gives kW;
		// both divisors are folded into 60000. For example, 100 Nm at 3000 rpm is about 31.4 kW.
		return torque * 2 * Math.PI * rpm / 60000;
	}

	static double iceTorque(int i) {
		// The inverse of power; a stopped engine gets 0 instead of dividing by zero.
		return rpm(i) == 0 ? 0 : icePwr(i) * 60000 / (rpm(i) * 2 * Math.PI);
	}

	@Test
	public void powerSplitCharts() throws Exception {
		ReportChart power = timeChart("psd", "Power");
		assertLine(power, color(statcollection._stat_icepower), false, i -> icePwr(i));
		// HV power in kW is pack voltage times current, over 1000.
		assertLine(power, color(statcollection._stat_hvpower), false, i -> hvV(i) * hvA(i) / 1000);
		assertLine(power, color(statcollection._stat_mg1power), false, i -> power(mg1Torque(i), mg1Rpm(i)));
		// Combined power is the engine's power plus both motor-generators' power.
		assertLine(timeChart("psd", "Combined power"), color(statcollection._stat_icepower), false,
				i -> icePwr(i) + power(mg1Torque(i), mg1Rpm(i)) + power(mg2Torque(i), mg2Rpm(i)));
		assertLine(timeChart("psd", "RPM"), color(statcollection._stat_mg2rpm), false, i -> mg2Rpm(i));
		ReportChart torque = timeChart("psd", "Torque");
		assertLine(torque, color(statcollection._stat_icetorque), false, i -> iceTorque(i));
		// the axis reaches the largest engine torque of the trip (the data cache), rounded up to ten
		double max = 0;
		for (int i = 0; i < N; i++)
			max = Math.max(max, Math.max(iceTorque(i), mg2Torque(i)));
		// max is truncated to an int before rounding up. So 123.7 becomes 123, then 130, while
		// 120.9 becomes 120 and stays 120.
		assertEquals(Math.ceil((int) max / 10.0) * 10, torque.top(), 0);
	}

	@Test
	public void hvBatterySections() throws Exception {
		// no car model of the program holds a block count, so the health section has no blocks to show
		assertTrue(report().contains("<h2 id=\"hvhealth\">") && report().contains("No HV Health data found."));
		ReportChart temp = timeChart("hvhealth", "HV Battery Temperature");
		// Block 0's temperature is drawn in cyan on the left axis, and the current on the right
		// axis.
		assertLine(temp, "cyan", false, i -> tempBlock(i, 0));
		assertLine(temp, color(statcollection._stat_current), true, i -> hvA(i));
	}

	@Test
	public void speedConsumptionAndPowerMaps() throws Exception {
		Map<Integer, List<Double>> consumption = new LinkedHashMap<Integer, List<Double>>(), usage = new LinkedHashMap<Integer, List<Double>>(),
				icePower = new LinkedHashMap<Integer, List<Double>>();
		for (int i = 0; i < N; i++) {
			// Consumption is hourly fuel flow over speed, times 100, grouped by whole km/h. The
			// engine power map groups by rpm.
			add(consumption, (int) speed(i), fuelFlow(i) * 100 / speed(i));
			add(icePower, rpm(i), icePwr(i));
			// the average power usage keeps a speed once three samples in a row share it, with the power of the one before
			if (i >= 2 && speed(i) == speed(i - 1) && speed(i - 1) == speed(i - 2))
				add(usage, (int) speed(i), icePwr(i - 1) + hvV(i - 1) * hvA(i - 1) / 1000);
		}
		assertMarks(chart("driving", "Consumption Map"), true, means(consumption));
		assertMarks(chart("driving", "Average Power Usage"), true, means(usage));
		assertMarks(chart("engine", "Power Map"), true, means(icePower));
	}

	static String html(int color) {
		// Keeps the low 24 bits as lower-case #rrggbb and drops alpha, so 0xff00ff00 gives
		// #00ff00.
		return String.format("#%06x", color & 0xffffff);
	}

	/** The colour of the 1500 cc BSFC scale for a value (the scale a car without a displacement gets). */
	static String zone(int bsfc) {
		// Values are clamped to 210..290 first. So 300 counts as 290 (zone 1), while 200 counts as
		// 210, which is below every zone and gets grey #c0c0c0.
		int v = Math.max(210, Math.min(290, bsfc));
		return html(v >= 270 ? colortools._zone1_color : v >= 260 ? colortools._zone2_color : v >= 250 ? colortools._zone3_color
				: v >= 240 ? colortools._zone4_color : v >= 230 ? colortools._zone5_color : 0xc0c0c0);
	}

	@Test
	public void scatterCharts() throws Exception {
		List<Object[]> rpmSpeed = new ArrayList<Object[]>(), trim = new ArrayList<Object[]>(), ign = new ArrayList<Object[]>(),
				ignBsfc = new ArrayList<Object[]>();
		for (int i = 0; i < N; i++) {
			// rpm is rounded to the nearest 20: 1510 / 20 = 75.5 rounds to 76, which gives 1520.
			double bucket = Math.round(rpm(i) / 20.0) * 20;
			rpmSpeed.add(new Object[] { (double) rpm(i), speed(i), null });
			trim.add(new Object[] { bucket, ltft(i) + stft(i), null });
			// Ignition marks are blue on the plain chart and take the BSFC zone colour on the BSFC
			// chart. Trim marks and rpm/speed points carry no colour.
			ign.add(new Object[] { bucket, ign(i), "blue" });
			ignBsfc.add(new Object[] { bucket, ign(i), zone(bsfc(i)) });
		}
		assertMarks(chart("engine", "RPM Scatter Chart"), true, rpmSpeed);
		ReportChart trimIgn = chart("trims", "RPM/Fuel Trim/Ignition Timing");
		// Trim uses the false kind of mark and ignition the true kind, on both charts.
		assertMarks(trimIgn, false, trim);
		assertMarks(trimIgn, true, ign);
		ReportChart bsfc = chart("bsfc", "RPM/Fuel Trim/Ignition Timing/BSFC");
		assertMarks(bsfc, false, trim);
		assertMarks(bsfc, true, ignBsfc);
	}

	@Test
	public void fuelTrimCharts() throws Exception {
		ReportChart trims = timeChart("trims", "Fuel Trim");
		assertLine(trims, color(statcollection._stat_ltft), false, i -> ltft(i));
		// The red line is the total trim, long-term plus short-term.
		assertLine(trims, "red", false, i -> ltft(i) + stft(i));
		Map<Integer, List<Double>> byRpm = new LinkedHashMap<Integer, List<Double>>();
		for (int i = 0; i < N; i++)
			add(byRpm, rpm(i), ltft(i) + stft(i));
		assertMarks(chart("trims", "Fuel Trim Map"), true, means(byRpm));
	}

	@Test
	public void bsfcCharts() throws Exception {
		// BSFC for kW: the mean BSFC of each whole kW with more than two samples of a warm engine
		Map<Integer, List<Double>> byKw = new LinkedHashMap<Integer, List<Double>>();
		// Only samples with the engine at 70 degrees or more count. The kW key is truncated, so
		// 12.9 kW joins 12.
		for (int i = 0; i < N; i++)
			if (iceTemp(i) >= 70)
				add(byKw, (int) icePwr(i), bsfc(i));
		// Groups with two samples or fewer are dropped, so only those with more than two remain.
		byKw.values().removeIf(v -> v.size() <= 2);
		assertMarks(chart("bsfc", "BSFC for kW"), true, means(byKw));
		// BSFC map: the buffer's cells (10 rpm by 2 Nm) with two samples or more, in their efficiency zone's colour
		Map<Integer, List<Double>> cells = new LinkedHashMap<Integer, List<Double>>();
		for (int i = 0; i < N; i++) {
			// Torque is truncated to whole Nm.
			int torque = (int) (60000 * icePwr(i) / (rpm(i) * 2 * Math.PI));
			// Rows under 1000 rpm or with no positive torque are not binned. The key packs the
			// cell as rpm floored to 10, times 1000, plus torque floored to an even number. For
			// example, 1537 rpm and 85 Nm give 1530084, which decodes below as 1530 and 84; the
			// decoding holds while torque stays under 1000.
			if (rpm(i) >= 1000 && torque > 0)
				add(cells, (rpm(i) / 10 * 10) * 1000 + torque / 2 * 2, bsfc(i));
		}
		List<Object[]> markers = new ArrayList<Object[]>();
		for (Map.Entry<Integer, List<Double>> c : cells.entrySet()) {
			String zone = zone((int) c.getValue().stream().mapToDouble(Double::doubleValue).average().getAsDouble());
			// A cell is drawn only with two samples or more, and only when its mean falls in
			// neither zone 1 nor grey.
			if (c.getValue().size() >= 2 && !zone.equals(html(colortools._zone1_color)) && !zone.equals("#c0c0c0"))
				markers.add(new Object[] { (double) (c.getKey() / 1000), (double) (c.getKey() % 1000), zone });
		}
		assertMarks(chart("bsfc", "BSFC"), true, markers);
	}

	@Test
	public void tripAveragesAndFilteredDistance() throws Exception {
		// Ensures the report exists when this test runs first, so the averages and evDistance are
		// set.
		report();
		// the trip's saved kW-by-speed averages are loaded with the trip
		averagearraycollection averages = carreport._carstate._averages;
		assertEquals(12.5, averages._averagearray[averages._avg_kwforbrake]._getvalue(40), 1e-9);
		assertEquals(4, averages._averagearray[averages._avg_kwforbrake]._getsamplecount(40));
		assertEquals(-8.25, averages._averagearray[averages._avg_kwforregen]._getvalue(60), 1e-9);
		// the distance covered while the engine was off: every tenth sample adds its 0.02 km step
		assertEquals(29 * 0.02, evDistance, 1e-9);
	}
}

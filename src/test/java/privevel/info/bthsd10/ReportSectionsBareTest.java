/*
 * Builds one report for a trip that has only time and distance, and checks how each section looks
 * with empty columns. The checks cover lines of zeros, empty maps and scatter charts, charts left
 * out, and the HV no-data text. report() builds the report once and every test in the class shares
 * it.
 */
package privevel.info.bthsd10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The same sections for a trip whose fast-log rows hold only time and distance, and whose HV check
 * tables have no rows: each section shows what its code shows when its columns have no values.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the trip menu measures its text
public class ReportSectionsBareTest {
	/**
	 * Filled by the first test that calls report() and kept for the others.
	 */
	static String report;

	static String report() throws Exception {
		if (report == null) {
			TripReport r = new TripReport();
			r.launch();
			r.bareTrip();
			report = r.generate();
		}
		return report;
	}

	static ReportChart chart(String anchor, String title) throws Exception {
		ReportChart c = ReportChart.find(report(), anchor, title);
		assertNotNull(title + " chart in the report", c);
		return c;
	}

	/**
	 * Both kinds of mark, marks(true) and marks(false), must be absent.
	 */
	static void assertNoMarks(ReportChart c) {
		assertTrue(c.marks(true).isEmpty() && c.marks(false).isEmpty());
	}

	@Test
	public void powerSplitChartsDrawZero() throws Exception {
		// The time axis spans the report period that carreport kept from the run.
		ReportChart power = chart("psd", "Power").timeAxis(carreport._cyclestart, carreport._endtime);
		// false selects the left axis, where ICE power is drawn in its chart element colour.
		List<double[]> ice = power.line(svgchart._chartelements[statcollection._stat_icepower].Color, false);
		// Missing values still give one point per sample, each drawn at zero.
		assertEquals(TripReport.N, ice.size());
		for (double[] p : ice)
			assertEquals(0, p[1], power.tolerance()[1]);
	}

	@Test
	public void distanceAxisUnderOneKilometre() throws Exception {
		// the trip's 0.6 km spread over the distance axis
		ReportChart c = chart("energy", "Energy consumption over distance");
		// The axis starts at 0 and ends exactly at the trip distance rather than at a whole
		// kilometre.
		assertEquals(0, c.x0, 1e-9);
		assertEquals(0.6, c.x1, 1e-9);
	}

	@Test
	public void hvSectionsHaveNoData() throws Exception {
		// With no HV check rows the section prints its no-data text and draws none of its three
		// charts.
		assertTrue(report().contains("No HV Health data found."));
		for (String title : new String[] { "Block values", "Voltage Delta", "HV Battery Temperature" })
			assertNull(title, ReportChart.find(report(), "hvhealth", title));
	}

	@Test
	public void mapsHaveNoPointsButTheStandstill() throws Exception {
		assertNoMarks(chart("driving", "Consumption Map"));
		assertNoMarks(chart("engine", "Power Map"));
		// samples without a speed count as standing still with no power
		List<Object[]> usage = chart("driving", "Average Power Usage").marks(true);
		// Every sample falls into a single group at speed 0 and power 0, which gives exactly one
		// mark.
		assertEquals(1, usage.size());
		assertEquals(0, (Double) usage.get(0)[0], 1e-9);
		assertEquals(0, (Double) usage.get(0)[1], 1e-9);
	}

	@Test
	public void scatterAndTrimChartsAreEmpty() throws Exception {
		// The scatter charts are still drawn, but with no marks.
		assertNoMarks(chart("engine", "RPM Scatter Chart"));
		assertNoMarks(chart("trims", "RPM/Fuel Trim/Ignition Timing"));
		assertNoMarks(chart("trims", "Fuel Trim Map"));
		// trims that never change draw no trim chart; without BSFC values the BSFC charts are left out
		assertNull(ReportChart.find(report(), "trims", "Fuel Trim"));
		assertNull(ReportChart.find(report(), "bsfc", "BSFC for kW"));
		assertNull(ReportChart.find(report(), "bsfc", "RPM/Fuel Trim/Ignition Timing/BSFC"));
	}
}

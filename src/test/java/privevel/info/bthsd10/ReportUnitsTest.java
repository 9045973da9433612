/*
 * Checks that each unit option in the generated report changes only its own quantities. Gallons
 * alone leaves speeds in km/h and distances in km. Miles plus Fahrenheit turns speeds into mph,
 * puts fuel charts on the mpg scale and shows temperatures in °F. The same ReportRun makes both
 * reports, with options set through reportersettings in between.
 */
package privevel.info.bthsd10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Speeds and distances follow the miles option and nothing else; temperatures follow Fahrenheit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportUnitsTest {
	@Test
	public void unitsFollowTheirOwnOption() throws Exception {
		ReportRun r = new ReportRun();
		reportersettings._putoption(tripviewer.mostCurrent.activityBA, reportersettings._opt_usegallons, true);
		String html = r.generateReport();
		assertEquals("59 km/h", ReportRun.cell(ReportRun.table(html, "Speed"), "Average"));
		assertTrue(html.contains(">km</text>"));
		// Gallons is switched off first, so the second report reflects only miles and Fahrenheit.
		reportersettings._putoption(tripviewer.mostCurrent.activityBA, reportersettings._opt_usegallons, false);
		reportersettings._putoption(tripviewer.mostCurrent.activityBA, reportersettings._opt_usemiles, true);
		reportersettings._putoption(tripviewer.mostCurrent.activityBA, reportersettings._opt_usefahrenheit, true);
		html = r.generateReport();
		String speed = ReportRun.table(html, "Speed");
		// 59 km/h divided by 1.609 is about 36.7, shown as 37 mph.
		assertEquals("37 mph", ReportRun.cell(speed, "Average"));
		assertEquals("73 mph", ReportRun.cell(speed, "Max"));
		// consumption in mpg gets the mpg scale
		assertEquals(70, ReportChart.find(html, "engine", "Instant Fuel Consumption").z1, 0);
		assertEquals(30, ReportChart.find(html, "driving", "Consumption Map").top(), 0);
		assertEquals("68°F", ReportRun.cell(ReportRun.table(html, "Environment"), "Avg Ambient Temperature"));
		// Temperature histogram labels convert too: 104°F is 40°C.
		assertTrue(html.contains("104°F: 19 sec<br />"));
	}
}

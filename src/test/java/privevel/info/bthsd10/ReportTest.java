/*
 * Generates the report for ReportRun's trip and checks the numbers in its tables. It also checks
 * the speed charts' points against the axis labels, the map script for the trip's first and last
 * GPS points, and that svg, g, table and p tags are balanced.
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

/**
 * Generate Report from a trip's floating menu: for a five-minute trip in the database the app writes
 * an HTML report whose tables hold the trip's averages and warm-up durations and whose charts hold
 * lines built from its rows, and asks a viewer to show it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportTest {
	@Test
	public void generateReportWritesTheTripsNumbersAndCharts() throws Exception {
		ReportRun r = new ReportRun();
		String html = r.generateReport();
		String env = ReportRun.table(html, "Environment");
		// SOC is 60 - 0.02 i, so row 299 ends at 54.02.
		assertEquals("60.00%", ReportRun.cell(env, "Start SOC"));
		assertEquals("54.02%", ReportRun.cell(env, "End SOC"));
		assertEquals("20°C", ReportRun.cell(env, "Avg Ambient Temperature"));
		String speed = ReportRun.table(html, "Speed");
		// Speeds average 59 over all rows and 60 over the 295 non-zero rows. Over the even rows,
		// where the engine is off (0, 4, up to 116), they average 58.
		assertEquals("59 km/h", ReportRun.cell(speed, "Average"));
		assertEquals("60 km/h", ReportRun.cell(speed, "Moving Average"));
		assertEquals("58 km/h", ReportRun.cell(speed, "EV Average"));
		assertEquals("118 km/h", ReportRun.cell(speed, "Max"));
		// warm-up: seconds from the first row with the engine running (row 1) to each temperature
		for (String w : new String[] { "40°C: 19 sec", "50°C: 39 sec", "60°C: 59 sec", "65°C: 69 sec", "70°C: 79 sec", "90°C: 119 sec" })
			assertTrue(w, html.contains(w + "<br />"));
		// the speed line over time: one point a row, at the row's speed
		String svg = ReportRun.chart(html, "Speed");
		TreeMap<Double, Double> y = ReportRun.axis(svg, "y");
		double[][] p = ReportRun.points(svg, 0);
		assertEquals(ReportRun.N, p.length);
		for (int i = 0; i < ReportRun.N; i++) {
			assertEquals(ReportRun.pixel(y, ReportRun.speed(i)), p[i][1], 0.11);
			// x must be evenly spaced between the first and last points, one step per row.
			assertEquals(p[0][0] + i * (p[ReportRun.N - 1][0] - p[0][0]) / (ReportRun.N - 1), p[i][0], 0.11);
		}
		// the speed line over distance: the x axis ends at the trip's distance
		svg = ReportRun.chart(html, "Energy usage and recovery over distance");
		TreeMap<Double, Double> x = ReportRun.axis(svg, "x");
		y = ReportRun.axis(svg, "y");
		p = ReportRun.points(svg, 0);
		assertEquals(ReportRun.N, p.length);
		for (int i = 0; i < ReportRun.N; i++) {
			assertEquals(ReportRun.pixel(x, ReportRun.dist(i)), p[i][0], 0.11);
			assertEquals(ReportRun.pixel(y, ReportRun.speed(i)), p[i][1], 0.11);
		}
		// the OSM map (option on by default): a map div, then one script creating the map and drawing the trip's points
		String map = html.substring(html.indexOf("<h3>Brake Map</h3>"), html.indexOf("</script>", html.indexOf("<h3>Brake Map</h3>")));
		// (?s) lets .* run across lines, and the backreference \1 requires L.map to use the div's
		// own id.
		assertTrue(map.matches("(?s)<h3>Brake Map</h3>\\s*<div id='(\\w+)'[^>]*></div>\\s*<script>\\s*var mymap = L\\.map\\('\\1'\\).*"));
		// Row 0 sits at 45,9 and row 299 at 45 + 299 * 0.0001 = 45.0299.
		assertTrue(map.contains("L.circle([45,9], 4, ") && map.contains("L.circle([45.0299,9.0299], 4, "));
		// An opening tag must be followed by a space or >, so <p does not count <polyline or
		// <path, and <g and <svg do not count each other.
		for (String t : new String[] { "svg", "g", "table", "p" })
			assertEquals(t, html.split("<" + t + "[ >]", -1).length, html.split("</" + t + ">", -1).length);
	}
}

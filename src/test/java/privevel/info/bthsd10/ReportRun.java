/*
 * Seeds the app's database with a 300-row trip, one row a second, whose columns are simple
 * functions of the row index. It then drives the UI to produce the trip's HTML report. The
 * constructor must run first, since it launches the app and inserts the rows; after that
 * generateReport may be called again and again, each call going back to the trip list. The static
 * helpers cut tables, cells, charts and polylines out of the returned HTML and map axis labels to
 * SVG pixels, so tests can compare drawn points with speed and dist.
 */
package privevel.info.bthsd10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import anywheresoftware.b4a.keywords.Common;

/**
 * A five-minute trip in the app's database as its logging leaves it (fast-log rows, TRIPS row, trip
 * summary row), and its report as a user gets it: back to the trip list, a tap on the trip, Generate
 * Report in its menu. Helpers read the report's tables and charts.
 */
final class ReportRun {
	/**
	 * Epoch milliseconds of row 0; row i is stamped T0 + i * 1000.
	 */
	static final long T0 = 1700000000000L;
	/**
	 * Row count; at one row a second, the first and last rows are 299 seconds apart.
	 */
	static final int N = 300;
	final AppHost host = new AppHost();
	final Activity list;

	/** Speed (km/h) of row i: 0 to 118 and again, once a second. */
	static double speed(int i) {
		// i % 60 runs from 0 to 59, so the speed climbs by 2 each second and drops to 0 every
		// minute. Over the 300 rows the mean is 59, and the mean of the non-zero rows is 60.
		return 2 * (i % 60);
	}

	/** Trip distance (km) at row i: the speeds summed over their seconds. */
	static double dist(int i) {
		// Each second at v km/h adds v / 3600 km, e.g. dist(2) = (0 + 2 + 4) / 3600. The loop sums
		// again from row 0 on every call.
		double d = 0;
		for (int k = 0; k <= i; k++)
			d += speed(k) / 3600;
		return d;
	}

	/** Starts the app and records the trip as its logging leaves it. */
	ReportRun() throws Exception {
		list = host.launch();
		// The values are chosen so they can be checked. SOC falls 0.02 a row (60 down to 54.02),
		// the engine runs only on odd rows, ICE_TEMP rises one degree every two rows by integer
		// division, GPS steps 0.0001 a row, and TRIPFUEL is 50 times the distance.
		for (int i = 0; i < N; i++)
			db.database.ExecNonQuery2("INSERT INTO " + db.fastLogTableName
					+ " (TIMESTAMP,SPEED_OBD,TRIP_DIST,SOC,HV_V,HV_A,ICE_RPM,ICE_PWR,ICE_TEMP,ICE_LOAD,AMBIENT_TEMP,GPS_LAT,GPS_LON,GPS_ALT,"
					+ "TRIPFUEL,FUELFLOWH,BSFC,IGN,LTFT,STFT,CCL,DCL,POSITIVEKWH,NEGATIVEKWH) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
					Common.ArrayToList(new Object[] { T0 + i * 1000L, speed(i), dist(i), 60 - i * 0.02, 200.0, 10 - i * 0.05,
							i % 2 == 1 ? 1500 : 0, i % 2 == 1 ? 12.0 : 0.0, 30 + i / 2, 40, 20, 45 + i * 0.0001, 9 + i * 0.0001,
							100 + i / 10.0, dist(i) * 50, i % 2 == 1 ? 2.0 : 0.0, 250, 10.0, 2.0, 1.0, 20.0, 30.0, i * 0.001,
							-i * 0.0005 }));
		// Timestamp of the last row, used as the trip's end and as the key of the summary row.
		long end = T0 + (N - 1) * 1000L;
		// A positional insert: start time, end time, row count and distance must follow the
		// table's own column order.
		db.database.ExecNonQuery2("INSERT INTO TRIPS VALUES (?,?,?,?)", Common.ArrayToList(new Object[] { T0, end, N, dist(N - 1) }));
		db.database.ExecNonQuery2("INSERT INTO " + db.archiveTable
				+ " (TIMESTAMP,CARMODEL,VIN,VERSIONCODE,NUMSAMPLES,KWHPOS,KWHNEG,ICE_KWH,CONNECTIONMODE,MAC,NAME,MANUFACTURER,FIRMWARE)"
				+ " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)", Common.ArrayToList(new Object[] { end, 0, "", 110, N, 0.3, 0.15, 0.5, 0,
						"00:11:22:33:44:55", "OBDII", "", "" }));
	}

	/**
	 * The user comes back to the trip list, taps the trip and chooses Generate Report: one view
	 * intent for an HTML file must go out; the file's text is returned.
	 */
	String generateReport() throws Exception {
		// Pausing and resuming the list activity stands for the user coming back to it. settle
		// then lets the posted work finish before the trip row is looked up.
		Instrumentation ins = new Instrumentation();
		ins.callActivityOnPause(list);
		ins.callActivityOnResume(list);
		host.settle();
		// The trip row is found by its start time as the list shows it, formatted in the default
		// time zone.
		TripScreen.tap(TripScreen.text(list, new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm").format(new java.util.Date(T0))));
		// Intents sent before the tap are counted first, so the assertion sees only what Generate
		// Report sends.
		int sent = host.otherIntents.size();
		TripScreen.tap(TripScreen.text(list, "Generate Report"));
		host.settle();
		assertEquals(sent + 1, host.otherIntents.size());
		Intent view = host.otherIntents.get(sent);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("text/html", view.getType());
		// The report's location is read back from carreport's fields, which the report run has
		// set.
		File f = new File(carreport._reportdir, carreport._reportfilename);
		// The viewer's URI must end with the same file name.
		assertTrue(f.getName().endsWith(".html") && view.getData().toString().endsWith("/" + f.getName()));
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	/** The text of the report table whose head is the title. */
	static String table(String html, String title) {
		// A table is found by its heading cell, and its text runs up to the first closing table
		// tag after it.
		int at = html.indexOf("<th class=\"rawt\">" + title + "</th>");
		assertTrue("no table " + title, at >= 0);
		return html.substring(at, html.indexOf("</table>", at));
	}

	static String cell(String table, String head) {
		// Pattern.quote keeps heads with regex characters literal. The value cell must hold plain
		// text with no tags, and the space before its closing bracket must match the report's
		// markup.
		Matcher m = Pattern.compile("<th class=\"rawt\">" + Pattern.quote(head) + "</th>\\s*<td class=\"rawt\" >([^<]*)</td>").matcher(table);
		assertTrue("no row " + head, m.find());
		return m.group(1);
	}

	/** The chart (first svg) under the heading. */
	static String chart(String html, String title) {
		int at = html.indexOf("<h3>" + title + "</h3>");
		assertTrue("no chart " + title, at >= 0);
		// Only the first svg after the heading is returned, without its closing tag.
		at = html.indexOf("<svg", at);
		return html.substring(at, html.indexOf("</svg>", at));
	}

	/** Axis value to pixel, from the chart's labelled grid lines (x or y). */
	static TreeMap<Double, Double> axis(String svg, String xy) {
		TreeMap<Double, Double> px = new TreeMap<Double, Double>();
		// Each labelled grid line is a majormark line followed by its label text. The x axis takes
		// the line's x1 and the y axis its y1.
		Matcher m = Pattern.compile("<line class=\"majormark\" x1=\"([-\\d.]+)\" y1=\"([-\\d.]+)\"[^>]*/>\\s*<text class=\"labels " + xy
				+ "-labels\"[^>]*>([-\\d.]+)</text>").matcher(svg);
		while (m.find())
			px.put(Double.parseDouble(m.group(3)), Double.parseDouble(m.group(xy.equals("x") ? 1 : 2)));
		// pixel needs two distinct labels to interpolate, and TreeMap keys are always distinct.
		assertTrue(px.size() >= 2);
		return px;
	}

	static double pixel(TreeMap<Double, Double> axis, double v) {
		// Interpolates linearly through the smallest and largest labels. For example, labels 0 at
		// 300 px and 100 at 100 px put 50 at 300 + 50 * (-200) / 100 = 200 px.
		double v0 = axis.firstKey(), v1 = axis.lastKey();
		return axis.get(v0) + (v - v0) * (axis.get(v1) - axis.get(v0)) / (v1 - v0);
	}

	/** The points of the chart's k-th polyline. */
	static double[][] points(String svg, int k) {
		Matcher m = Pattern.compile("<polyline[^>]*points=\"([^\"]*)\"").matcher(svg);
		// The matcher runs k + 1 times, so the last match is the k-th polyline, counting from 0.
		for (int i = 0; i <= k; i++)
			assertTrue(m.find());
		// The points attribute is a list of x,y pairs separated by spaces.
		String[] p = m.group(1).trim().split(" ");
		double[][] out = new double[p.length][];
		for (int i = 0; i < p.length; i++)
			out[i] = new double[] { Double.parseDouble(p[i].split(",")[0]), Double.parseDouble(p[i].split(",")[1]) };
		return out;
	}

}

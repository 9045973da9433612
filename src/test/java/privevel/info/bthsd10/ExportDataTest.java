/*
 * Exports one trip through its menu and reads every written file back. The KML files are cut into
 * placemarks, and each placemark's coordinate triples are compared with the positions and values
 * the trip was built with. The text file is parsed by header name, so its checks don't depend on
 * column order. placemarks feeds track, and TripGps builds the trips, picks the menu item and
 * finds each file by prefix and suffix.
 */
package privevel.info.bthsd10;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Export Data in a trip's menu creates the export folder and leaves there the trip's KML
 * files (Desktop: speed, rpm and fuel tracks; Mobile: the fuel track) and its fast-log rows as text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ExportDataTest {
	/** The placemarks of a KML file: name, then each coordinate line's lon, lat, value. */
	static ArrayList<Object[]> placemarks(String kml) {
		ArrayList<Object[]> out = new ArrayList<Object[]>();
		// Splitting on the opening tag leaves a leading piece before any placemark. Only pieces
		// that hold a closing tag count as placemarks.
		for (String pm : kml.split("<Placemark>")) {
			if (!pm.contains("</Placemark>"))
				continue;
			ArrayList<double[]> coords = new ArrayList<double[]>();
			// Each whitespace-separated token is one lon,lat,value triple.
			for (String line : TripGps.between(pm, "<coordinates>", "</coordinates>").trim().split("\\s+")) {
				String[] v = line.split(",");
				coords.add(new double[] { Double.parseDouble(v[0]), Double.parseDouble(v[1]), Double.parseDouble(v[2]) });
			}
			out.add(new Object[] { TripGps.between(pm, "<name>", "</name>"), coords });
		}
		return out;
	}

	/** Checks a track: the trip's 8 positions, in order, each with the value the row gives. */
	@SuppressWarnings("unchecked")
	static void track(Object[] placemark, String name, double[] values) {
		assertEquals(name, placemark[0]);
		ArrayList<double[]> coords = (ArrayList<double[]>) placemark[1];
		assertEquals(name, 8, coords.size());
		// Position i is expected at lon 9.0 + 0.002 × i and lat 45.0 + 0.001 × i. For example, i =
		// 3 gives 9.006 and 45.003.
		for (int i = 0; i < 8; i++)
			assertArrayEquals(name + " " + i, new double[] { 9.0 + i * 0.002, 45.0 + i * 0.001, values[i] }, coords.get(i), 1e-9);
	}

	@Test
	public void exportLeavesTheTripsKmlAndTextFiles() throws Exception {
		AppHost host = new AppHost();
		tripviewer list = TripScreen.start(host);
		// engine at 1500 rpm burning 2.5 L/h, speed 50 + i km/h
		TripGps.twoTrips(list, 1500, 2.5);
		File dir = new File(sharedvar._mvar_basefolder + sharedvar._mvar_exportfolder);
		// The folder must be absent before the export, so the next assertion shows that the export
		// created it.
		assertFalse(dir.exists());
		TripGps.choose(host, list, "Export Data");
		assertTrue(dir.isDirectory());

		// Expected values for row i: speed is 50 + i, and consumption in L/100 km is 2.5 L/h × 100
		// / speed. For example, i = 0 gives 5.0 and i = 7 gives about 4.386.
		double[] speed = new double[8], rpm = new double[8], l100 = new double[8];
		for (int i = 0; i < 8; i++) {
			speed[i] = 50 + i;
			rpm[i] = 150; // rpm times 0.1
			l100[i] = 2.5 * 100 / (50 + i);
		}
		ArrayList<Object[]> desktop = placemarks(TripGps.read(TripGps.file(dir, "Desktop_" + TripGps.START + "_", ".kml")));
		// The desktop file holds three tracks in the order speed, RPM, fuel. The mobile file holds
		// only the fuel track.
		assertEquals(3, desktop.size());
		track(desktop.get(0), "Speed", speed);
		track(desktop.get(1), "RPM", rpm);
		track(desktop.get(2), "Instant Fuel Consumption", l100);
		ArrayList<Object[]> mobile = placemarks(TripGps.read(TripGps.file(dir, "Mobile_" + TripGps.START + "_", ".kml")));
		assertEquals(1, mobile.size());
		track(mobile.get(0), "Instant Fuel Consumption", l100);

		// the text export: a header of the fast-log columns, then the trip's 8 rows
		String[] lines = TripGps.read(TripGps.file(dir, TripGps.START + "_", ".txt")).split("\n");
		// One header line plus eight rows. A trailing newline adds no element, because split drops
		// trailing empty strings.
		assertEquals(9, lines.length);
		java.util.List<String> header = java.util.Arrays.asList(lines[0].split("\t"));
		assertEquals("Date", header.get(0));
		assertEquals("Time", header.get(1));
		for (int i = 0; i < 8; i++) {
			String[] row = lines[i + 1].split("\t");
			// Each row has as many tab-separated fields as the header, so indexOf by column name
			// picks the matching field.
			assertEquals(header.size(), row.length);
			// Positions are compared as text, so the export's rounding matters. For example, the
			// double 45.0 + 3 × 0.001 becomes "45.003" through sixDecimals.
			assertEquals(sixDecimals(45.0 + i * 0.001), row[header.indexOf("gps_lat")]);
			assertEquals(sixDecimals(9.0 + i * 0.002), row[header.indexOf("gps_lon")]);
			assertEquals(50 + i, Double.parseDouble(row[header.indexOf("speed_obd")]), 1e-9);
			assertEquals(1500, Double.parseDouble(row[header.indexOf("ice_rpm")]), 1e-9);
		}
	}

	/** A position as the export writes it: up to 6 decimals, no trailing zeros. */
	static String sixDecimals(double d) {
		// new BigDecimal(double) keeps the full binary expansion, so rounding to 6 places decides
		// the digits. stripTrailingZeros and toPlainString then turn 45.000000 into "45", with no
		// exponent.
		return new java.math.BigDecimal(d).setScale(6, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}
}

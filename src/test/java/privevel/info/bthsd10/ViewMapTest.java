/*
 * Tests the View Map item of the trip menu. The test builds two trips with GPS rows and picks View
 * Map on the newer one. It then reads the one map page written to the app's folder and checks each
 * layer's point list, and it checks the view intent sent through the app's file provider. It then
 * lowers the map resolution setting and picks the item again, checking that the rewritten page
 * keeps fewer points.
 */
package privevel.info.bthsd10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * View Map in a trip's menu writes the trip's map page, its point layers made from the
 * trip's GPS rows (thinned as the map resolution setting asks), and sends the view intent for it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ViewMapTest {
	/** The [lat,lon] of each point in a layer's point list, in order. */
	static ArrayList<String> points(String html, String layer) {
		ArrayList<String> out = new ArrayList<String>();
		// The list runs from "var <layer>points = [" to the next "];". From each non-blank line,
		// the text between its first "[[" and the following "]" is taken, for example
		// "45.001,9.002".
		for (String line : TripGps.between(html, "var " + layer + "points = [", "];").trim().split("\n"))
			if (line.trim().length() > 0)
				out.add(TripGps.between(line, "[[", "]"));
		return out;
	}

	@Test
	public void viewMapWritesTheTripsPointsAndOpensThePage() throws Exception {
		AppHost host = new AppHost();
		tripviewer list = TripScreen.start(host);
		// engine off all along: every sample goes to the EV layer
		TripGps.twoTrips(list, 0, 0);
		// Intents sent before the tap are counted, so only the one View Map sends is checked.
		int sent = host.otherIntents.size();
		TripGps.choose(host, list, "View Map");
		// There must be exactly one map_*.html in the folder. The second View Map rewrites this
		// same file.
		File page = TripGps.file(new File(sharedvar._directory), "map_", ".html");
		String html = TripGps.read(page);
		// These are the eight samples of TripGps.twoTrips as the page writes them, with trailing
		// zeros dropped: 45.000 becomes 45 and 9.010 becomes 9.01.
		java.util.List<String> trip = Arrays.asList("45,9", "45.001,9.002", "45.002,9.004", "45.003,9.006", "45.004,9.008",
				"45.005,9.01", "45.006,9.012", "45.007,9.014");
		assertEquals(trip, points(html, "EV"));
		// every sample has a BSFC and a glide value; none burns fuel
		assertEquals(trip, points(html, "BSFC"));
		assertEquals(trip, points(html, "Glide"));
		// Fuel flow was 0 on every sample, so the Fuel layer is empty.
		assertEquals(Arrays.asList(), points(html, "Fuel"));
		// the other trip's positions are not on this map
		assertFalse(html.contains("10.5"));
		// the tile layer keeps its given token placeholder
		assertTrue(html.contains("tiles/{z}/{x}/{y}?access_token=YOUR_MAPBOX_ACCESS_TOKEN'"));
		// the page is offered to a viewer through the app's file provider
		assertEquals(sent + 1, host.otherIntents.size());
		Intent view = host.otherIntents.get(sent);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("text/html", view.getType());
		// The grant flag lets the receiving viewer read the content URI.
		assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		Uri uri = view.getData();
		assertEquals("content", uri.getScheme());
		assertEquals("privevel.info.bthsd10.provider", uri.getAuthority());
		// The URI path must end in the page's folder and file name.
		assertTrue(uri.getPath(), uri.getPath().endsWith("/" + page.getParentFile().getName() + "/" + page.getName()));

		// low map resolution (as the report settings store it) keeps every fourth point of a layer
		reportersettings._putoption(list.activityBA, reportersettings._opt_mapresolution, "2");
		TripGps.choose(host, list, "View Map");
		assertEquals(Arrays.asList("45,9", "45.004,9.008"), points(TripGps.read(page), "EV"));
		// The second View Map sends exactly one more intent.
		assertEquals(sent + 2, host.otherIntents.size());
	}
}

/*
 * Turns the energy paragraph off after the trip is recorded and before the report is built, then
 * checks what the HTML still holds. The index link, the section anchor and the section's three
 * charts must all be gone, while the trip section remains.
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

/** A paragraph switched off leaves its index entry, its section and what other charts draw for it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportParagraphTest {
	@Test
	public void paragraphFlagOffLeavesItsSectionOut() throws Exception {
		ReportRun r = new ReportRun();
		// The flag is put after the constructor has launched the app and before generateReport
		// builds the report, which reads it.
		reportersettings._paragraphsmap.Put(reportersettings._par_energy, false);
		String html = r.generateReport();
		assertFalse(html.contains("href=\"#energy\""));
		assertFalse(html.contains("id=\"energy\""));
		for (String t : new String[] { "Energy consumption over distance", "Energy usage and recovery over distance", "Energy balance by km" })
			assertFalse(t, html.contains("<h3>" + t + "</h3>"));
		// Only the energy paragraph is dropped, so another section's anchor must remain. The
		// polyline count below splits with limit -1 so trailing empty pieces are kept, which makes
		// the number of pieces minus one the number of polylines.
		assertTrue(html.contains("id=\"trip\""));
		// the elevation chart draws the cumulated energy line only with the energy paragraph on
		assertEquals(1, ReportRun.chart(html, "Elevation Profile").split("<polyline", -1).length - 1);
	}
}

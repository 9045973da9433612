/*
 * Launches the app, chooses About from the options menu, and checks that the top activity is the
 * about screen. Its label must show the name and version on two lines and be laid out with a width
 * above zero. A screenshot is then saved.
 */
package privevel.info.bthsd10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** About, chosen from the trip list's options menu, opens a screen with the app's name and version. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutTest {
	@Test
	public void aboutShowsNameAndVersion() throws Exception {
		AppHost host = new AppHost();
		host.launch();
		OptionsMenu.choose(host, "About");
		Activity top = host.top();
		// The message is the top activity's string, so a failure shows which screen was reached
		// instead.
		assertTrue(String.valueOf(top), top instanceof about);
		// label and versionName from the manifest
		TextView label = (TextView) about.mostCurrent._lblabout.getObject();
		assertEquals("bthsd10\nVersion 1.0", label.getText().toString());
		// A zero width would mean the label holds the text but never got space on screen.
		assertTrue(label.isShown() && label.getWidth() > 0);
		AppHost.screenshot(top, "about");
	}
}

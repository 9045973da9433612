/*
 * Runs the app rather than checking it. It launches the app through AppHost, saves a picture of
 * every screen still open, and prints the class name of each running service.
 */
package privevel.info.bthsd10;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (`mvn -B test -Dtest=Launch`): starts the app from the manifest's
 * launcher under Robolectric and saves a PNG of each screen it shows under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class Launch {
	@Test
	public void start() throws Exception {
		AppHost host = new AppHost();
		host.launch();
		// Finishing activities are skipped, so only screens still showing after the launch are
		// saved.
		for (Activity a : host.activities)
			if (!a.isFinishing())
				System.out.println("screen saved: " + AppHost.screenshot(a, a.getClass().getSimpleName()));
		for (android.app.Service s : host.services)
			System.out.println("service running: " + s.getClass().getSimpleName());
	}
}

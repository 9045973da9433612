/*
 * Sends sticky battery broadcasts through the Robolectric application and settles the host after
 * each one so the starter handles it before the next arrives. Afterwards it compares only the
 * debug-log lines written after launch with the expected sequence, which shows that only changed
 * values produce a line.
 */
package privevel.info.bthsd10;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.BatteryManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The battery broadcasts Android sends reach the starter's PhoneEvents_BatteryChanged,
 * which writes a line into the debug log for each change of charger, level and temperature.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryEventsTest {
	/** The sticky battery broadcast, with the temperature in tenths of a degree as Android gives it. */
	static Intent battery(int level, int plugged, int tenthsOfDegree) {
		// The scale is fixed at 100, so the level is a percentage.
		return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegree);
	}

	@Test
	public void batteryChangesAreLogged() throws Exception {
		AppHost host = new AppHost();
		host.launch();
		// Counting the messages first lets subList below skip the lines that launch wrote.
		int before = AppLog.messages().size();
		RuntimeEnvironment.getApplication().sendStickyBroadcast(battery(80, BatteryManager.BATTERY_PLUGGED_USB, 312));
		// Settling delivers this broadcast before the next one replaces the sticky intent.
		host.settle();
		// same level and temperature, charger pulled; then level and temperature change on battery
		RuntimeEnvironment.getApplication().sendStickyBroadcast(battery(80, 0, 318));
		host.settle();
		RuntimeEnvironment.getApplication().sendStickyBroadcast(battery(79, 0, 296));
		host.settle();
		List<String> log = AppLog.messages();
		// Temperatures are logged in whole degrees: 312 tenths gives 31 and 296 gives 29. The
		// second broadcast, with 318 and level 80, changes neither whole value, so it logs only
		// the charger line.
		assertEquals(Arrays.asList("PHONE: charger connected", "PHONE: battery level at 80", "PHONE: battery temperature at 31",
				"PHONE: charger disconnected", "PHONE: battery level at 79", "PHONE: battery temperature at 29"),
				log.subList(before, log.size()));
	}
}

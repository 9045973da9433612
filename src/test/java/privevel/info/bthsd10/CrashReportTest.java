package privevel.info.bthsd10;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Issue 6: an error that a handler throws and nothing catches reaches the starter's
 * Application_Error, which writes the crash report file.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
	@Test
	public void uncaughtErrorEndsInCrashReport() throws Exception {
		AppHost host = new AppHost();
		host.launch();
		File report = new File(RuntimeEnvironment.getApplication().getFilesDir(), "HA_Crash.txt");
		assertTrue(!report.exists());
		// a battery broadcast without the temperature extra: PhoneEvents_BatteryChanged fails reading it
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
		try {
			host.settle();
		} catch (RuntimeException e) {
			// what Android's main thread does with an error that leaves its message loop
			Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
		String text = new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8);
		assertTrue(text, text.contains("NumberFormatException") && text.contains("_phoneevents_batterychanged"));
	}
}

/*
 * Makes the starter's battery handler fail and routes the escaping RuntimeException to the
 * thread's uncaught handler, as Android's main loop would. It then checks that the crash report
 * file names the exception and the handler. Upload is tried twice: first at a free port with
 * nothing listening, then with CrashReceiver started on that port. Because the upload runs on its
 * own thread, the outcome is awaited by polling the debug log. The crashreport.url property must
 * be set before launch, and it is cleared at the end.
 */
package privevel.info.bthsd10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import crashreceiver.CrashReceiver;

/**
 * An error that a handler throws and nothing catches reaches the starter's
 * Application_Error, which writes the crash report file and posts the same text to the upload
 * address (the crashreport.url setting points it at this machine).
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
	private static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	/** A battery broadcast without the temperature extra: PhoneEvents_BatteryChanged fails reading it. */
	private static String crash(AppHost host, File report) throws Exception {
		// The broadcast has no EXTRA_TEMPERATURE, which is what the handler trips on.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
		try {
			// Settling runs the handler, and its error comes out of settle as a RuntimeException.
			host.settle();
		} catch (RuntimeException e) {
			// what Android's main thread does with an error that leaves its message loop
			Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
		String text = read(report);
		// The report text is the assertion message, so a failure shows what was written.
		assertTrue(text, text.contains("NumberFormatException") && text.contains("_phoneevents_batterychanged"));
		return text;
	}

	/** Waits for the upload thread to log its outcome, a message that starts with the text. */
	private static void awaitLogged(String start) throws Exception {
		// Polling runs up to 200 times at 50 ms, so about ten seconds, and then fails with the
		// whole log.
		for (int i = 0; i < 200; i++) {
			for (String m : AppLog.messages())
				if (m.startsWith(start))
					return;
			Thread.sleep(50);
		}
		throw new AssertionError(start + " not in " + AppLog.messages());
	}

	@Test
	public void uncaughtErrorEndsInCrashReportAndUpload() throws Exception {
		int port;
		// Port 0 binds any free loopback port. The socket closes at the end of the try, so the
		// first crash finds nothing listening there.
		try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = free.getLocalPort();
		}
		String url = "http://127.0.0.1:" + port + "/crashreportupload/upload.php";
		// Set before the app is launched below.
		System.setProperty("crashreport.url", url);
		AppHost host = new AppHost();
		host.launch();
		File report = new File(RuntimeEnvironment.getApplication().getFilesDir(), "HA_Crash.txt");
		// The file must not exist at the start, so the report read later can only come from this
		// test's crashes.
		assertTrue(!report.exists());
		// nothing listening: the report is still written, and the failure logged
		crash(host, report);
		awaitLogged("CrashReport: sending to " + url + " failed: java.net.ConnectException");
		// the receiver running at the address: the same text arrives there
		File inbox = Files.createTempDirectory("crashes").toFile();
		HttpServer receiver = CrashReceiver.start(port, inbox.toPath());
		try {
			// Deleting the report means the file read afterwards comes from the second crash
			// alone.
			report.delete();
			String text = crash(host, report);
			awaitLogged("CrashReport: sent to " + url + ", status 200");
			// The receiver stores this upload as 1.txt, and its body must equal the report text.
			assertEquals(text, read(new File(inbox, "1.txt")));
		} finally {
			receiver.stop(0);
			// The property is cleared in finally, so later tests do not inherit the upload
			// address.
			System.clearProperty("crashreport.url");
		}
	}
}

/*
 * Chooses Send logs twice on the launched trip list and checks each mail chooser's send intent.
 * The intent must have the mail type, a single recipient, read permission on the shared URI, and a
 * zip whose entries are the log folder's files plus the car file. The zip is read back through the
 * content resolver, as the receiving app would read it.
 */
package privevel.info.bthsd10;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Send logs, chosen from the trip list's options menu, zips the log files with the car file
 * and opens a mail chooser whose send intent carries the zip through the app's FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class SendLogsTest {
	private final AppHost host = new AppHost();

	@Test
	public void sendLogsMailsZipOfLogs() throws Exception {
		host.launch();
		Intent send = sendLogs();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("message/rfc822", send.getType());
		assertArrayEquals(new String[] { "logs@support-mail.example" }, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// The mail app can open the zip only if the read grant flag is set.
		assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// Both lists are sorted, so entry order inside the zip does not matter.
		assertEquals(logsAndCarFile(), zipEntries(send));
		// a second send finds the first zip and car file already written: they are not zipped as logs
		assertEquals(logsAndCarFile(), zipEntries(sendLogs()));
	}

	/** Chooses Send logs; the zip is made on a background thread, so waits for the chooser it starts. */
	private Intent sendLogs() throws Exception {
		host.otherIntents.clear();
		OptionsMenu.choose(host, "Send logs");
		// Polls up to 250 times at 20 ms each, about five seconds, letting the main looper run
		// every time. It stops as soon as an intent arrives.
		for (int i = 0; i < 250 && host.otherIntents.isEmpty(); i++) {
			Thread.sleep(20);
			host.settle();
		}
		assertEquals(1, host.otherIntents.size());
		Intent chooser = host.otherIntents.get(0);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The send intent travels inside the chooser as EXTRA_INTENT.
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
	}

	/** The files in the log folder (the debug log the app writes), plus the car file. */
	private static List<String> logsAndCarFile() throws Exception {
		// The folder is listed at call time, so it reflects what the app has written by then. The
		// TreeSet sorts the names and drops duplicates.
		TreeSet<String> names = new TreeSet<String>(Arrays.asList(new java.io.File(logger._getlogdirectory(null)).list()));
		names.add("_car.txt");
		return new ArrayList<String>(names);
	}

	/** The entry names of the zip the send intent points at, read as a mail app reads it. */
	private static List<String> zipEntries(Intent send) throws Exception {
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
		// The authority shows the URI is served by the app's FileProvider rather than being a file
		// path.
		assertEquals("privevel.info.bthsd10.provider", uri.getAuthority());
		TreeSet<String> names = new TreeSet<String>();
		InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri);
		// try-with-resources closes the zip and the provider's stream, and getNextEntry returns
		// null after the last entry.
		try (ZipInputStream zip = new ZipInputStream(in)) {
			for (ZipEntry e; (e = zip.getNextEntry()) != null;)
				names.add(e.getName());
		}
		return new ArrayList<String>(names);
	}
}

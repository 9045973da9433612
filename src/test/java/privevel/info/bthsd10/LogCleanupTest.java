/*
 * Fills the log folder with 110 empty files of known age, starts the app, and expects only the
 * newest ones to remain beside the new debug log. Names come from (i × 47) mod 110, which yields
 * each of 000 to 109 once because 47 and 110 share no factor. As a result, name order differs from
 * age order.
 */
package privevel.info.bthsd10;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.keywords.Common;

/**
 * The start cleans up the log folder, keeping the newest files (as many as its
 * code keeps: one less than logLineCount, the new debug log among them) and deleting the older ones.
 */
@RunWith(RobolectricTestRunner.class)
public class LogCleanupTest {
	@Test
	public void startKeepsNewestLogFiles() throws Exception {
		// the process is up (its starter service created); older logs a minute apart, named in no order of age
		Robolectric.buildService(starter.class).create();
		File dir = new File(Common.File.getDirInternal() + sharedvar._filename, sharedvar._logfilename);
		dir.mkdirs();
		List<String> oldestLast = new ArrayList<String>();
		long now = System.currentTimeMillis();
		for (int i = 1; i <= 110; i++) {
			File f = new File(dir, String.format("old%03d.txt", (i * 47) % 110));
			f.createNewFile();
			// File i is i minutes old, so oldestLast lists the files newest first.
			f.setLastModified(now - i * 60000L);
			oldestLast.add(f.getName());
		}
		new AppHost().launch();
		assertEquals(dir.getPath(), logger._getlogdirectory(starter.processBA));
		// the debug log the start opened is the newest
		List<String> kept = new ArrayList<String>(Arrays.asList(AppLog.file("debug_").getName()));
		// The kept set is the debug log plus the logLineCount - 2 newest old files, which is
		// logLineCount - 1 files in all.
		kept.addAll(oldestLast.subList(0, logger.logLineCount - 2));
		kept.sort(null);
		List<String> left = new ArrayList<String>(Arrays.asList(dir.list()));
		left.sort(null);
		assertEquals(kept, left);
	}
}

package privevel.info.bthsd10;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 15: the logger's clean-up of the started app's log folder keeps the newest files (as many as
 * its code keeps: one less than logLineCount) and deletes the older ones.
 */
@RunWith(RobolectricTestRunner.class)
public class LogCleanupTest {
	@Test
	public void cleanupKeepsNewestFiles() throws Exception {
		AppHost host = new AppHost();
		host.launch();
		File dir = new File(logger._getlogdirectory(starter.processBA));
		// the running debug log is the newest; older logs a minute apart, named in no order of age
		List<String> newestFirst = new ArrayList<String>(Arrays.asList(AppLog.file("debug_").getName()));
		long now = System.currentTimeMillis();
		for (int i = 1; i <= 110; i++) {
			File f = new File(dir, String.format("debug_old%03d.txt", (i * 47) % 110));
			f.createNewFile();
			f.setLastModified(now - i * 60000L);
			newestFirst.add(f.getName());
		}
		logger._cleanuplogs(starter.processBA);
		List<String> left = new ArrayList<String>(Arrays.asList(dir.list()));
		left.sort(null);
		List<String> kept = new ArrayList<String>(newestFirst.subList(0, logger.logLineCount - 1));
		kept.sort(null);
		assertEquals(kept, left);
	}
}

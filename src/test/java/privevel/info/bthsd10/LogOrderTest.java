package privevel.info.bthsd10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The debug log file of the started app holds the logger's lines in the order they were
 * logged (each also goes to Android's log as it is logged), the ones kept before the file opened first.
 */
@RunWith(RobolectricTestRunner.class)
public class LogOrderTest {
	@Test
	public void logFileKeepsLoggedOrder() throws Exception {
		AppHost host = new AppHost();
		host.launch();
		List<String> file = AppLog.messages();
		// the lines logged before initcode opened the file are written first, between two markers
		assertEquals("Flushing previous messages", file.get(0));
		int end = file.indexOf("End of buffered messages");
		// the time the log opened, as the start's time format gives it
		assertTrue(file.get(end + 1), file.get(end + 1).matches("Debug Log opened at \\d\\d:\\d\\d:\\d\\d"));
		file.remove(end);
		file.remove(0);
		List<String> logged = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
			if (file.contains(item.msg))
				logged.add(item.msg);
		assertEquals(logged, file);
		assertEquals("SETTINGS: reading", file.get(0));
		// the start looks for an old data folder before its setup
		assertEquals("MIGHOME: old directory not found", file.get(1));
		assertEquals("INITCODE: Initialize", file.get(2));
	}
}

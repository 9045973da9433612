/*
 * Reads back the log files that the app's logger writes in its log folder. messages strips the
 * leading time from each line of the debug log so that tests can compare log text exactly.
 */
package privevel.info.bthsd10;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The files the app's logger writes in its log folder, read back. */
final class AppLog {
	private AppLog() {
	}

	/** The log folder's file whose name starts with the prefix (the debug log: "debug_"). */
	static File file(String prefix) throws Exception {
		File found = null;
		// If several names match, the last one in listFiles order wins. If none match, found stays
		// null.
		for (File f : new File(logger._getlogdirectory(null)).listFiles())
			if (f.getName().startsWith(prefix))
				found = f;
		return found;
	}

	/** The debug log's messages in file order, each without the time the logger puts before it. */
	static List<String> messages() throws Exception {
		List<String> out = new ArrayList<String>();
		for (String line : Files.readAllLines(file("debug_").toPath(), StandardCharsets.UTF_8))
			out.add(line.substring(line.indexOf(' ') + 1));
		return out;
	}
}

package privevel.info.bthsd10;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.keywords.Common;

/**
 * Issue 15: at the process start (the starter service up, the database not opened yet) migratehome
 * copies an older version's data folder on external storage whole into the internal folder, empties
 * the old one and points sharedvar's data path at the new one; a later run leaves both alone.
 */
@RunWith(RobolectricTestRunner.class)
public class MigrateHomeTest {
	private static void write(File f, String text) throws Exception {
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	/** CopyToPrivateDir run to its end, as a caller waiting for its Complete. */
	private static void migrate() throws Exception {
		migratehome m = new migratehome();
		m._initialize(starter.processBA);
		Common.ResumableSubWrapper rs = m._copytoprivatedir();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(rs.getCompleted());
	}

	@Test
	public void oldDataFolderIsCopiedWhole() throws Exception {
		Robolectric.buildService(starter.class).create();
		File old = new File(Common.File.getDirRootExternal() + sharedvar._filename);
		File home = new File(Common.File.getDirInternal() + sharedvar._filename);
		write(new File(old, db.dataFile), "trips");
		write(new File(old, "notes.txt"), "a note");
		write(new File(old, "logs/debug_1.txt"), "line 1\nline 2\n");
		write(new File(old, "logs/2024/debug_0.txt"), "older");
		assertEquals(old.getPath(), sharedvar._mainmodule);
		migrate();
		assertEquals("trips", read(new File(home, db.dataFile)));
		assertEquals("a note", read(new File(home, "notes.txt")));
		assertEquals("line 1\nline 2\n", read(new File(home, "logs/debug_1.txt")));
		assertEquals("older", read(new File(home, "logs/2024/debug_0.txt")));
		assertArrayEquals(new String[0], old.list());
		assertEquals(home.getPath(), sharedvar._mainmodule);
		// with the database already at home, a new old folder is neither copied nor removed
		write(new File(old, db.dataFile), "stale");
		migrate();
		assertEquals("trips", read(new File(home, db.dataFile)));
		assertEquals("stale", read(new File(old, db.dataFile)));
	}
}

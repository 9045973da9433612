/*
 * Switches OBD logging on after launch, opens the OBD log with the starter's key, writes one
 * adapter response and flushes it. It then undoes the encoding by hand: Base64 decode, then XOR
 * each byte with the key byte at the same index modulo the key length.
 */
package privevel.info.bthsd10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.BA;

/**
 * With OBD logging on, the started app's OBD log is opened as initcode opens it (the
 * starter's key); a line written to it is stored XORed with the key and Base64-encoded, and decodes
 * back to the line, its carriage returns turned into one tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ObdLogTest {
	@Test
	public void obdLineDecodesBack() throws Exception {
		AppHost host = new AppHost();
		host.launch();
		BA ba = starter.processBA;
		preferences.debugObd = true;
		logger._openobdlog(ba, starter._decodedtext, preferences.debugObd);
		logger._writelogtext(ba, "41 0C 1A F8\r\r>");
		// The flush is needed before reading so the line has reached the file.
		logger._flushlog(ba);
		List<String> lines = Files.readAllLines(AppLog.file("_").toPath(), StandardCharsets.UTF_8);
		assertEquals(1, lines.size());
		byte[] b = Base64.getDecoder().decode(lines.get(0));
		byte[] key = starter._decodedtext.getBytes(StandardCharsets.UTF_8);
		// An empty key would make the modulo below divide by zero, so the length is checked first.
		assertTrue(key.length > 0);
		for (int i = 0; i < b.length; i++)
			b[i] ^= key[i % key.length];
		assertEquals("41 0C 1A F8\t>", new String(b, StandardCharsets.UTF_8));
		assertTrue(AppLog.messages().contains("OBD Log opened"));
	}
}

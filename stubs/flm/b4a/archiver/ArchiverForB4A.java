// Stand-in for the Archiver library (zips files with java.util.zip, then raises <event>_ZipDone): written from this project's calls only.
package flm.b4a.archiver;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import anywheresoftware.b4a.BA;

public class ArchiverForB4A {
	/**
	 * Zips the files (names relative to sourceDir) into zipDir/zipName, in the background; raises
	 * <event>_ZipDone(completedWithoutError, numberOfFiles) on the main thread.
	 */
	public void AsyncZipFiles(final BA ba, final String sourceDir, final String[] files, final String zipDir, final String zipName, String eventName) {
		final String ev = eventName.toLowerCase(java.util.Locale.ROOT) + "_zipdone";
		new Thread(new Runnable() {
			public void run() {
				boolean ok = true;
				int count = 0;
				try {
					ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new java.io.File(zipDir, zipName)));
					try {
						byte[] buf = new byte[8192];
						for (String f : files) {
							java.io.File src = new java.io.File(sourceDir, f);
							zip.putNextEntry(new ZipEntry(src.getName()));
							FileInputStream in = new FileInputStream(src);
							try {
								int n;
								while ((n = in.read(buf)) > 0)
									zip.write(buf, 0, n);
							} finally {
								in.close();
							}
							zip.closeEntry();
							count++;
						}
					} finally {
						zip.close();
					}
				} catch (IOException e) {
					ba.setLastException(e);
					ok = false;
				}
				final boolean done = ok;
				final int n = count;
				BA.handler.post(new Runnable() {
					public void run() {
						ba.raiseEvent(ArchiverForB4A.this, ev, done, n);
					}
				});
			}
		}).start();
	}
}

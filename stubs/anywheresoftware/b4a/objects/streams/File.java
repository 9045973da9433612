// Stand-in for the B4A runtime (File keyword: folders, files, text writers, async copy): written from this project's calls only.
package anywheresoftware.b4a.objects.streams;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class File {
	/** The folder name B4A gives the app's assets. */
	public static final String ASSETS_DIR = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS_DIR;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().getAbsolutePath();
	}

	public static String getDirInternalCache() {
		return BA.applicationContext.getCacheDir().getAbsolutePath();
	}

	public static String getDirRootExternal() {
		return android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static String Combine(String dir, String fileName) {
		return new java.io.File(dir, fileName).toString();
	}

	private static java.io.File f(String dir, String fileName) {
		return new java.io.File(dir, fileName);
	}

	public static boolean Exists(String dir, String fileName) throws IOException {
		if (ASSETS_DIR.equals(dir)) {
			try {
				BA.applicationContext.getAssets().open(fileName).close();
				return true;
			} catch (IOException e) {
				return false;
			}
		}
		return f(dir, fileName).exists();
	}

	public static boolean IsDirectory(String dir, String fileName) {
		return f(dir, fileName).isDirectory();
	}

	public static void MakeDir(String parent, String dir) {
		f(parent, dir).mkdirs();
	}

	public static boolean Delete(String dir, String fileName) {
		return f(dir, fileName).delete();
	}

	public static long Size(String dir, String fileName) {
		return f(dir, fileName).length();
	}

	public static long LastModified(String dir, String fileName) {
		return f(dir, fileName).lastModified();
	}

	public static List ListFiles(String dir) throws IOException {
		String[] names;
		if (ASSETS_DIR.equals(dir))
			names = BA.applicationContext.getAssets().list("");
		else
			names = new java.io.File(dir).list();
		if (names == null)
			throw new IOException(dir + " is not a folder.");
		List l = new List();
		l.Initialize();
		for (String n : names)
			l.Add(n);
		return l;
	}

	public static InputStream openInput(String dir, String fileName) throws IOException {
		if (ASSETS_DIR.equals(dir))
			return BA.applicationContext.getAssets().open(fileName);
		return new FileInputStream(f(dir, fileName));
	}

	public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
		InputStreamWrapper w = new InputStreamWrapper();
		w.setObject(openInput(dir, fileName));
		return w;
	}

	public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
		OutputStreamWrapper w = new OutputStreamWrapper();
		w.setObject(new FileOutputStream(f(dir, fileName), append));
		return w;
	}

	public static byte[] readBytes(String dir, String fileName) throws IOException {
		InputStream in = openInput(dir, fileName);
		try {
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	public static String ReadString(String dir, String fileName) throws IOException {
		return new String(readBytes(dir, fileName), StandardCharsets.UTF_8);
	}

	public static void WriteString(String dir, String fileName, String text) throws IOException {
		FileOutputStream out = new FileOutputStream(f(dir, fileName));
		try {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		} finally {
			out.close();
		}
	}

	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		byte[] b = readBytes(dirSource, fileSource);
		FileOutputStream out = new FileOutputStream(f(dirTarget, fileTarget));
		try {
			out.write(b);
		} finally {
			out.close();
		}
	}

	/** Copies, then raises "complete" (success) with the returned object as sender, after the current event. */
	public static Object CopyAsync(final BA ba, final String dirSource, final String fileSource, final String dirTarget, final String fileTarget) {
		final Object sender = new Object();
		BA.handler.post(new Runnable() {
			public void run() {
				boolean ok = true;
				try {
					Copy(dirSource, fileSource, dirTarget, fileTarget);
				} catch (IOException e) {
					ba.setLastException(e);
					ok = false;
				}
				ba.raiseEvent(sender, "complete", ok);
			}
		});
		return sender;
	}

	/** Reads a map written by WriteMap (key=value lines, properties escaping). */
	public static Map ReadMap(String dir, String fileName) throws IOException {
		java.util.Properties p = new java.util.Properties();
		InputStream in = openInput(dir, fileName);
		try {
			p.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
		} finally {
			in.close();
		}
		Map m = new Map();
		m.Initialize();
		// Keys go into the map in sorted order here, so the order a caller sees is fixed; B4A's
		// ReadMap does not promise any particular order.
		for (String k : new java.util.TreeSet<String>(p.stringPropertyNames()))
			m.Put(k, p.getProperty(k));
		return m;
	}

	public static void WriteMap(String dir, String fileName, Map map) throws IOException {
		java.util.Properties p = new java.util.Properties();
		for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
			p.setProperty(String.valueOf(e.getKey()), BA.ObjectToString(e.getValue()));
		OutputStreamWriter w = new OutputStreamWriter(new FileOutputStream(f(dir, fileName)), StandardCharsets.UTF_8);
		try {
			p.store(w, null);
		} finally {
			w.close();
		}
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Flush() throws IOException {
			getObject().flush();
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class TextWriterWrapper extends AbsObjectWrapper<BufferedWriter> {
		public void Initialize(OutputStream out) {
			setObject(new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8)));
		}

		public void Write(String text) throws IOException {
			getObject().write(text);
		}

		public void WriteLine(String text) throws IOException {
			getObject().write(text);
			getObject().write("\n");
		}

		public void Flush() throws IOException {
			getObject().flush();
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}
}

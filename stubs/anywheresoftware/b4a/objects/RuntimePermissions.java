// Stand-in for the B4A runtime (RuntimePermissions: the app's own external folder): written from this project's calls only.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public String GetSafeDirDefaultExternal(String subFolder) {
		java.io.File f = BA.applicationContext.getExternalFilesDir(null);
		if (f == null)
			f = BA.applicationContext.getFilesDir();
		if (subFolder != null && subFolder.length() > 0)
			f = new java.io.File(f, subFolder);
		f.mkdirs();
		return f.getAbsolutePath();
	}

	public boolean Check(String permission) {
		return BA.applicationContext.checkSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
	}
}

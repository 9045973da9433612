// Stand-in for the B4A runtime (Intent): written from this project's calls only.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public static final String ACTION_VIEW = Intent.ACTION_VIEW, ACTION_SEND = Intent.ACTION_SEND, ACTION_MAIN = Intent.ACTION_MAIN;
	public static final int FLAG_GRANT_READ_URI_PERMISSION = Intent.FLAG_GRANT_READ_URI_PERMISSION;

	public void Initialize(String action, String uri) {
		setObject(uri == null || uri.length() == 0 ? new Intent(action) : new Intent(action, Uri.parse(uri)));
	}

	public void SetType(String type) {
		// keeps the data uri given to Initialize (Intent.setType alone would clear it)
		getObject().setDataAndType(getObject().getData(), type);
	}

	/**
	 * The argument is used as a class name inside this app's own package, unlike B4A's
	 * Intent.SetComponent, which takes a full component name such as "package/.Class" and can
	 * point to another app.
	 */
	public void SetComponent(String component) {
		getObject().setClassName(anywheresoftware.b4a.BA.applicationContext.getPackageName(), component);
	}

	public void PutExtra(String name, Object value) {
		if (value instanceof String)
			getObject().putExtra(name, (String) value);
		else if (value instanceof android.os.Parcelable)
			getObject().putExtra(name, (android.os.Parcelable) value);
		else if (value instanceof Integer)
			getObject().putExtra(name, (Integer) value);
		else if (value instanceof Boolean)
			getObject().putExtra(name, (Boolean) value);
		else if (value instanceof String[])
			getObject().putExtra(name, (String[]) value);
		else if (value instanceof java.io.Serializable)
			getObject().putExtra(name, (java.io.Serializable) value);
		else
			getObject().putExtra(name, String.valueOf(value));
	}

	public Object GetExtra(String name) {
		return getObject().getExtras() == null ? null : getObject().getExtras().get(name);
	}

	public boolean HasExtra(String name) {
		return getObject().hasExtra(name);
	}

	public String getAction() {
		return getObject().getAction();
	}

	public int getFlags() {
		return getObject().getFlags();
	}

	public void setFlags(int flags) {
		getObject().setFlags(flags);
	}

	public void WrapAsIntentChooser(String title) {
		setObject(Intent.createChooser(getObject(), title));
	}
}

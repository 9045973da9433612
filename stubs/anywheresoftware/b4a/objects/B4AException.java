// Stand-in for the B4A runtime (LastException): written from this project's calls only.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
	public String getMessage() {
		Throwable t = getObject();
		while (t.getCause() != null && t.getMessage() == null)
			t = t.getCause();
		return t.getMessage() == null ? t.toString() : t.getMessage();
	}

	@Override
	public String toString() {
		return getObjectOrNull() == null ? "(Exception) Not initialized" : getObjectOrNull().toString();
	}
}

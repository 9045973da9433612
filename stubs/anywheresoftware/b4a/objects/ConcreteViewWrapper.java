// Stand-in for the B4A runtime (a wrapper for any view): written from this project's calls only.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
	@Override
	protected View createView(android.content.Context context) {
		return new View(context);
	}
}

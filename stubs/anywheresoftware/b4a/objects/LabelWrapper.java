// Stand-in for the B4A runtime (Label): written from this project's calls only.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public class LabelWrapper extends TextViewWrapper<TextView> {
	@Override
	protected TextView createView(android.content.Context context) {
		TextView t = new TextView(context);
		t.setGravity(android.view.Gravity.LEFT | android.view.Gravity.TOP);
		return t;
	}
}

// Stand-in for the B4A runtime (Button): written from this project's calls only.
package anywheresoftware.b4a.objects;

import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
	@Override
	protected Button createView(android.content.Context context) {
		return new Button(context);
	}
}

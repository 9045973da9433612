// Stand-in for the B4A runtime (ProgressBar): written from this project's calls only.
package anywheresoftware.b4a.objects;

import android.widget.ProgressBar;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
	@Override
	protected ProgressBar createView(android.content.Context context) {
		return new ProgressBar(context);
	}

	public void setIndeterminate(boolean Indeterminate) {
		getObject().setIndeterminate(Indeterminate);
	}
}

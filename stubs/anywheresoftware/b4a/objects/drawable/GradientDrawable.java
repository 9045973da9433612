// Stand-in for the B4A runtime (GradientDrawable: a linear colour gradient): written from this project's calls only.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class GradientDrawable extends AbsObjectWrapper<Drawable> {
	public void Initialize(android.graphics.drawable.GradientDrawable.Orientation Orientation, int[] Colors) {
		setObject(new android.graphics.drawable.GradientDrawable(Orientation, Colors));
	}
}

// Stand-in for the B4A runtime (device layout values): written from this project's calls only.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.DisplayMetrics;

public class LayoutValues {
	public int Width;
	public int Height;
	public float Scale;

	static LayoutValues fromContext(Context c) {
		DisplayMetrics dm = c.getResources().getDisplayMetrics();
		LayoutValues v = new LayoutValues();
		v.Width = dm.widthPixels;
		v.Height = dm.heightPixels;
		v.Scale = dm.density;
		return v;
	}

	public double getApproximateScreenSize() {
		return Math.sqrt(Math.pow(Width / Scale / 160.0, 2) + Math.pow(Height / Scale / 160.0, 2));
	}

	@Override
	public String toString() {
		return Width + " x " + Height + ", scale = " + Scale + " (" + (int) (Scale * 160) + " dpi)";
	}
}

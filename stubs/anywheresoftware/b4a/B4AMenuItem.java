// Stand-in for the B4A runtime (options menu items): written from this project's calls only.
package anywheresoftware.b4a;

public class B4AMenuItem {
	public final CharSequence title;
	public final android.graphics.drawable.BitmapDrawable drawable;
	public final String eventName;
	public final boolean addToBar;

	public B4AMenuItem(CharSequence title, android.graphics.drawable.BitmapDrawable drawable, String eventName, boolean addToBar) {
		this.title = title;
		this.drawable = drawable;
		this.eventName = eventName;
		this.addToBar = addToBar;
	}
}

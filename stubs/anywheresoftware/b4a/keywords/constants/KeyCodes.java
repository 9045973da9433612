// Stand-in for the B4A runtime (KeyCodes constants): written from this project's calls only.
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
	public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK, KEYCODE_MENU = android.view.KeyEvent.KEYCODE_MENU,
			KEYCODE_HOME = android.view.KeyEvent.KEYCODE_HOME, KEYCODE_ENTER = android.view.KeyEvent.KEYCODE_ENTER;
}

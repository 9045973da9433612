// Stand-in for the B4A runtime (activity modules): written from this project's calls only.
package anywheresoftware.b4a;

public interface B4AActivity {
	java.util.ArrayList<B4AMenuItem> getMenuItems();
	// activity modules create their item list on the first item
	default void addMenuItem(B4AMenuItem item) {
		getMenuItems().add(item);
	}
	android.app.ActionBar getActionBar();
	boolean onKeyDown(int keyCode, android.view.KeyEvent event);
}

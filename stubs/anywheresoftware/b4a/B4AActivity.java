// Stand-in for the B4A runtime (activity modules): written from this project's calls only.
package anywheresoftware.b4a;

public interface B4AActivity {
	java.util.ArrayList<B4AMenuItem> getMenuItems();
	android.app.ActionBar getActionBar();
	boolean onKeyDown(int keyCode, android.view.KeyEvent event);
}

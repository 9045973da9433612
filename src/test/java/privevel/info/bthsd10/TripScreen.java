/*
 * Acts as a user in front of the trip list and keeps every step in step with the paused main
 * looper. Each helper first runs the looper for a few milliseconds (elapse), so posted work is
 * done before the screen is read or touched. Screen reads walk the shown views depth first. Taps
 * and key presses are dispatched through the real view tree, and the data helpers write rows
 * straight into the app's database. After writing, the caller must use leaveAndReturn to make the
 * list show them.
 */
package privevel.info.bthsd10;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.robolectric.shadows.ShadowLog;

/** A user in front of the app's trip list: starts it, reads the table on screen, taps, presses Back. */
final class TripScreen {
	private TripScreen() {
	}

	/** Starts the app as the launcher does; returns the screen on top (the trip list). */
	static tripviewer start(AppHost host) {
		Activity a = host.launch();
		// 50 ms after launch lets the first layout and data loads finish.
		elapse(50);
		return (tripviewer) a;
	}

	static void elapse(int ms) {
		// Runs the main looper's tasks that fall due in the next ms milliseconds and moves its
		// clock forward by that much.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The table on screen: the header row, then each row, as the texts of its shown cells. */
	static ArrayList<ArrayList<String>> table(tripviewer a) {
		// Running 20 ms first lets a pending refresh reach the rows being read.
		elapse(20);
		listtable t = a._triptable;
		ArrayList<ArrayList<String>> out = new ArrayList<ArrayList<String>>();
		out.add(cells(t._headerrow));
		// Rows are read in screen order. Hidden cells are dropped, so a row's list can be shorter
		// than the header.
		for (int r = 0; r < t._body.getChildCount(); r++)
			out.add(cells((LinearLayout) t._body.getChildAt(r)));
		return out;
	}

	private static ArrayList<String> cells(LinearLayout row) {
		ArrayList<String> out = new ArrayList<String>();
		for (int c = 0; c < row.getChildCount(); c++)
			if (row.getChildAt(c).isShown())
				out.add(((TextView) row.getChildAt(c)).getText().toString());
		return out;
	}

	/** The first shown cell of a table row (0 = first trip). */
	static View cell(tripviewer a, int row) {
		// The row index counts body rows only, not the header. The first child is returned whether
		// or not it is shown.
		LinearLayout r = (LinearLayout) a._triptable._body.getChildAt(row);
		return r.getChildAt(0);
	}

	/** The options menu titles, as the activity offers them. */
	static ArrayList<String> optionsMenu(Activity a) {
		Menu m = shadowOf(a).getOptionsMenu();
		ArrayList<String> out = new ArrayList<String>();
		// A missing menu gives an empty list.
		for (int i = 0; m != null && i < m.size(); i++)
			out.add(m.getItem(i).getTitle().toString());
		return out;
	}

	/** Every view on screen, depth first. */
	static ArrayList<View> shown(View root) {
		elapse(20);
		ArrayList<View> out = new ArrayList<View>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, ArrayList<View> out) {
		// A hidden view is skipped together with all its children.
		if (!v.isShown())
			return;
		out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	/** The text view on screen that shows exactly this text, or null. */
	static TextView find(Activity a, String text) {
		// The first match in depth-first order wins.
		for (View v : shown(a.getWindow().getDecorView()))
			if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
				return (TextView) v;
		return null;
	}

	static TextView text(Activity a, String text) {
		TextView t = find(a, text);
		if (t == null)
			throw new AssertionError("no \"" + text + "\" on screen");
		return t;
	}

	/** The text box on screen, where the user types. */
	static android.widget.EditText edit(Activity a) {
		for (View v : shown(a.getWindow().getDecorView()))
			if (v instanceof android.widget.EditText)
				return (android.widget.EditText) v;
		throw new AssertionError("no text box on screen");
	}

	/** The dialog button on screen that answers with this key. */
	static View button(Activity a, int key) {
		for (View v : shown(a.getWindow().getDecorView()))
			if (v instanceof android.widget.Button && v.getTag() instanceof java.util.Map && Integer.valueOf(key).equals(((java.util.Map<?, ?>) v.getTag()).get("button")))
				return v;
		throw new AssertionError("no button with key " + key + " on screen");
	}

	/** A finger down and up in the middle of the view, given to its window. */
	static void tap(View v) {
		// Settling first gives the view its final position. The press then lands at its centre in
		// window coordinates.
		elapse(20);
		int[] at = new int[2];
		v.getLocationInWindow(at);
		// The events go to the root view, so the normal touch dispatch decides which view receives
		// them.
		View w = v.getRootView();
		touch(w, MotionEvent.ACTION_DOWN, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
		touch(w, MotionEvent.ACTION_UP, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
		elapse(50);
	}

	private static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Down and up share the same time, so the tap has no duration. The event is recycled once
		// it has been dispatched.
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** The hardware Back key, pressed and released on the activity. */
	static void back(Activity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// 100 ms lets whatever Back closes finish before the next check.
		elapse(100);
	}

	/** Picks an options menu item by its title, as the user does. */
	static void menu(Activity a, String title) {
		Menu m = shadowOf(a).getOptionsMenu();
		for (int i = 0; i < m.size(); i++) {
			MenuItem it = m.getItem(i);
			if (title.equals(it.getTitle().toString())) {
				// what the options panel does with the item the user picked
				((com.android.internal.view.menu.MenuBuilder) m).performItemAction(it, 0);
				elapse(50);
				return;
			}
		}
		// A title that is not in the menu fails the test.
		throw new AssertionError("no menu item " + title);
	}

	/** A trip as the app stores it: its TRIPS row and its archive row (car model at the end time). */
	static void addTrip(long start, long end, int km, int carModel) {
		// The TRIPS columns in order are start, end, duration in seconds and km. For example, a
		// 40-minute trip stores 2400.
		db.database.ExecNonQuery2("insert into TRIPS values(?,?,?,?)", list(start, end, (end - start) / 1000, km));
		// The archive row sits at the end time and carries the car model.
		db.database.ExecNonQuery2("insert into " + db.archiveTable + " (TIMESTAMP,CARMODEL) values(?,?)", list(end, carModel));
	}

	/** A battery current sample at this time (what marks a trip as HV). */
	static void addAmps(long time) {
		db.database.ExecNonQuery2("insert into " + db.ampsTableName + " (TIMESTAMP,AMPS,SOC) values(?,?,?)", list(time, 12.5, 61.0));
	}

	/**
	 * Wraps the values in a B4A List, the form ExecNonQuery2 takes for its ? placeholders.
	 */
	static anywheresoftware.b4a.objects.collections.List list(Object... values) {
		anywheresoftware.b4a.objects.collections.List l = new anywheresoftware.b4a.objects.collections.List();
		l.Initialize();
		for (Object v : values)
			l.Add(v);
		return l;
	}

	/** The user leaves the screen and comes back to it. */
	static void leaveAndReturn(Activity a) {
		android.app.Instrumentation in = new android.app.Instrumentation();
		in.callActivityOnPause(a);
		in.callActivityOnResume(a);
		// 100 ms lets the reload run after the resume.
		elapse(100);
	}

	/** Lines the app logged through the logger (tag B4A) that report an exception. */
	static ArrayList<String> loggedExceptions() {
		ArrayList<String> out = new ArrayList<String>();
		for (ShadowLog.LogItem l : ShadowLog.getLogs())
			if (l.msg != null && (l.msg.contains("Exception") || l.msg.contains("exception")))
				out.add(l.tag + ": " + l.msg);
		return out;
	}
}

/*
 * Acts as a user against a Robolectric screen. Looper time only moves when idle or elapse is
 * called, so each helper first elapses a little to let layout and animations run. It then walks
 * the shown views depth first to find a target by text, tag or button key. It sends raw
 * MotionEvents to the root view, so normal touch dispatch picks the receiving view. png waits
 * longer so animations settle before the window is drawn.
 */
package it.selmenia.libs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import privevel.info.bthsd10.AppHost;

/** A user in front of the test activity: finds views on screen, taps and drags them, saves PNGs. */
final class Ui {
	private Ui() {
	}

	/** Runs what is due on the main looper (delayed event subs, posted clicks). */
	static void idle() {
		// Runs only tasks already due; the looper clock does not advance.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets time pass: animations and timers run. */
	static void elapse(int ms) {
		// Advances the paused looper clock by ms, firing every delayed task that falls due on the
		// way.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void png(Activity a, String name) throws Exception {
		// 400 ms so running animations end before the window is drawn.
		elapse(400);
		AppHost.screenshot(a, name);
	}

	/** Every view on screen (shown), depth first, once the screen is laid out. */
	static ArrayList<View> shown(View root) {
		elapse(20);
		ArrayList<View> out = new ArrayList<View>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, ArrayList<View> out) {
		// A hidden view hides its whole subtree, so its children are skipped without being
		// visited.
		if (!v.isShown())
			return;
		out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	/** The dialog button on screen whose tag says it answers with this key. */
	static Button button(View root, int key) {
		// Integer.valueOf lets equals compare against the map value; a tag holding another number
		// type, such as a Long, never matches.
		for (View v : shown(root))
			if (v instanceof Button && v.getTag() instanceof java.util.Map && Integer.valueOf(key).equals(((java.util.Map<?, ?>) v.getTag()).get("button")))
				return (Button) v;
		throw new AssertionError("no button with key " + key + " on screen");
	}

	/** The text view on screen that shows exactly this text. */
	static TextView text(View root, String text) {
		// Exact string match; the first hit in depth-first order wins.
		for (View v : shown(root))
			if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
				return (TextView) v;
		throw new AssertionError("no \"" + text + "\" on screen");
	}

	/** The view on screen whose tag is this value. */
	static View tagged(View root, Object tag) {
		for (View v : shown(root))
			if (tag.equals(v.getTag()))
				return v;
		throw new AssertionError("no view tagged " + tag + " on screen");
	}

	/**
	 * A finger down and up in the middle of the view, given to the window as a user's touch: the
	 * view on top there takes it (a disabled button swallows it).
	 */
	static void tap(View v) {
		tapAt(v, v.getWidth() / 2f, v.getHeight() / 2f);
	}

	/** A tap at (x, y) of the view. */
	static void tapAt(View v, float x, float y) {
		drag(v, x, y, x, y, 0);
	}

	/** A finger put down at (x0, y0) of the view, moved in steps to (x1, y1) and lifted there. */
	static void drag(View v, float x0, float y0, float x1, float y1, int steps) {
		elapse(20);
		int[] at = new int[2];
		// Events go to the root view, so the view-local point is shifted by the view's offset in
		// the window.
		v.getLocationInWindow(at);
		View w = v.getRootView();
		touch(w, MotionEvent.ACTION_DOWN, at[0] + x0, at[1] + y0);
		for (int i = 1; i <= steps; i++)
			touch(w, MotionEvent.ACTION_MOVE, at[0] + x0 + (x1 - x0) * i / steps, at[1] + y0 + (y1 - y0) * i / steps);
		touch(w, MotionEvent.ACTION_UP, at[0] + x1, at[1] + y1);
		// Lets click handlers the view posted on release run before the caller checks results.
		elapse(20);
	}

	static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are both now, so each event carries its own timestamp.
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		v.dispatchTouchEvent(e);
		// Dispatch is synchronous, so the event can go back to the pool at once.
		e.recycle();
	}
}

/*
 * Stands in for a generated B4A activity that calls the dialog and menu library. onCreate builds a
 * BALayout as the content view and a BA bound to this class, and publishes both through the
 * statics mostCurrent and processBA. The library raises events by calling the static underscore
 * methods below. Each one appends its name and arguments to events and returns an empty string.
 * events is static and cleared in onCreate, so it holds only calls made since the latest activity
 * was built.
 */
package it.selmenia.libs;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Test-only activity in the style of the app's activities: a caller of the dialog and menu library.
 * Its event subs record what the library delivers, in call order.
 */
public class hostactivity extends Activity implements B4AActivity {
	public static hostactivity mostCurrent;
	public static BA processBA;
	public BALayout layout;
	/** Every event sub call: the sub's name, then its arguments. */
	public static final ArrayList<Object[]> events = new ArrayList<Object[]>();

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Published before the BA is built so code that reaches the activity statically finds this
		// instance.
		mostCurrent = this;
		layout = new BALayout(this);
		setContentView(layout);
		// The package and this class name identify the activity whose subs the BA serves.
		processBA = new BA(this, layout, null, "it.selmenia.libs", "it.selmenia.libs.hostactivity");
		processBA.loadHtSubs(this.getClass());
		// Points the shared process state at this BA, held weakly, so lookups of the current
		// activity's BA find this one.
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(processBA);
		// Cleared after setup, so every freshly built activity starts with an empty record and
		// tests can count from index 0.
		events.clear();
	}

	/** The activity's root panel, as the library's callers pass it. */
	public PanelWrapper root() {
		// Wraps the BALayout as a PanelWrapper, the form the library's _initialize takes.
		return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), layout);
	}

	public static Class<?> getObject() {
		return hostactivity.class;
	}

	public ArrayList<B4AMenuItem> getMenuItems() {
		return null;
	}

	private static String record(Object... call) {
		events.add(call);
		// Returns an empty string so every sub can return the call directly, matching the String
		// return type.
		return "";
	}

	// dialogs
	public static String _msg_click(int key) { return record("msg_click", key); }
	public static String _tip_click(int key, boolean checked) { return record("tip_click", key, checked); }
	public static String _txt_click(int key, String text) { return record("txt_click", key, text); }
	public static String _ip_click(int key, String text) { return record("ip_click", key, text); }
	public static String _lst_click(int key, int index) { return record("lst_click", key, index); }
	public static String _itm_click(int key, Object[] item) { return record("itm_click", key, item); }
	public static String _chk_click(int key, boolean[] checked) { return record("chk_click", key, checked); }
	public static String _col_click(int key, int[] argb) { return record("col_click", key, argb); }
	public static String _sld_click(int key, float value) { return record("sld_click", key, value); }
	public static String _date_click(int key, int[] dmy) { return record("date_click", key, dmy); }
	public static String _time_click(int key, int[] hm) { return record("time_click", key, hm); }
	public static String _set_click(int button, Map values) { return record("set_click", button, values); }

	// menus
	public static String _mnuopen_click(int index) { return record("mnuopen_click", index); }
	public static String _mnusave_click(int index) { return record("mnusave_click", index); }
	public static String _mnuquit_click(int index) { return record("mnuquit_click", index); }
	/**
	 * Receives the numeric result code a menu reports.
	 */
	public static String _menu_result(int code) { return record("menu_result", code); }
}

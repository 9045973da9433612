/*
 * A test activity that stands in for the dashboard so widgets can be put on a screen. onCreate
 * sets up its own layout, BA and activity wrapper. _addpanel and _addlabel then give a widget's
 * _initialize the panels and labels it expects. Widget events arrive by sub name at the static
 * _sld subs, which add the sub name and argument to the shared events list. onCreate must run
 * before the helpers, since they use processBA and _activity.
 */
package privevel.info.bthsd10;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * Test-only activity in the style of the app's activities, standing where the dashboard would: it
 * puts panels and labels on its screen as the widgets' _initialize expects, and its event subs
 * record what inputslider raises on its caller.
 */
public class dashhost extends Activity implements B4AActivity {
	/**
	 * The activity last created, kept static so widget code and tests can reach it.
	 */
	public static dashhost mostCurrent;
	public static BA processBA;
	public BALayout layout;
	public ActivityWrapper _activity;
	/** Every event sub call: the sub's name, then its argument. */
	public static final ArrayList<Object[]> events = new ArrayList<Object[]>();

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		layout = new BALayout(this);
		setContentView(layout);
		// The BA is built for this activity and package. loadHtSubs reads this class's methods so
		// that events raised by sub name can reach the _sld subs.
		processBA = new BA(this, layout, null, "privevel.info.bthsd10", "privevel.info.bthsd10.dashhost");
		processBA.loadHtSubs(this.getClass());
		// Makes the shared process BA's activity reference point at this BA. The reference is
		// weak.
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(processBA);
		_activity = (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), layout);
		_activity.setColor(0xFF000000);
		// events is static, so it is cleared on every create and a test sees only the calls made
		// since.
		events.clear();
	}

	/** A panel on the activity, as the dashboard's layout holds one per widget group. */
	public PanelWrapper _addpanel(int left, int top, int width, int height, int clr) {
		PanelWrapper p = new PanelWrapper();
		p.Initialize(processBA, "");
		p.setColor(clr);
		// The panel is placed on the activity's layout at the given place and size.
		_activity.AddView((android.view.View) p.getObject(), left, top, width, height);
		return p;
	}

	/** A label on the panel with its background colour; the widget gives it its size and place. */
	public LabelWrapper _addlabel(PanelWrapper parent, int clr) {
		LabelWrapper l = new LabelWrapper();
		l.Initialize(processBA, "");
		l.setColor(clr);
		// Added with zero size; the widget sets the label's real size and place.
		parent.AddView((android.view.View) l.getObject(), 0, 0, 0, 0);
		return l;
	}

	public static Class<?> getObject() {
		return dashhost.class;
	}

	public ArrayList<B4AMenuItem> getMenuItems() {
		// Returns null, so this activity offers no menu items.
		return null;
	}

	private static String record(Object... call) {
		events.add(call);
		// Every sub returns the empty string after recording its call.
		return "";
	}

	// inputslider: one pointer reports through sld, two pointers through sld2
	public static String _sld_valuechanged(float value) { return record("sld_valuechanged", value); }
	public static String _sld_released(float value) { return record("sld_released", value); }
	/**
	 * The array is cloned, so later changes the caller makes to its own array do not alter the
	 * recorded values.
	 */
	public static String _sld2_valueschanged(float[] values) { return record("sld2_valueschanged", values.clone()); }
}

/*
 * Runs the about screen on the B4A activity lifecycle. onCreate sets up the shared process BA and
 * a BALayout, WaitForLayout polls until that layout has a width, and afterFirstLayout then builds
 * the activity BA and raises globals, activity_create and activity_resume, in that order. The
 * static mostCurrent names the one instance allowed to raise events, and each step checks it so a
 * replaced instance stops early. Later resumes come through ResumeMessage, and keys and menu
 * clicks go to the activity_keypress, activity_keyup and <name>_click subs. The screen is one
 * centred label that fills the activity.
 */
package privevel.info.bthsd10;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import java.lang.ref.WeakReference;

/**
 * Shows the app's name and version.
 */
public class about extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set; WaitForLayout,
	 * ResumeMessage and the _activity_* subs all act on this instance.
	 */
	public static about mostCurrent;
	/**
	 * Static so the posted WaitForLayout can read it; once it is true, any later poll does
	 * nothing.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create in this process has run; it is passed to that
	 * event as the first-time flag.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
	/**
	 * Set by onPause when the activity is not finishing, so the next onCreate in the same process
	 * can finish that older instance.
	 */
	public static WeakReference<Activity> previousOne;
	public static boolean dontPause;
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	public Common __c = null;
	public LabelWrapper _lblabout = null;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// processBA is static, so it is built, with its loaded sub table, only on the first create
		// in the process; later creates reuse it.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "privevel.info.bthsd10", "privevel.info.bthsd10.about");
			processBA.loadHtSubs(this.getClass());
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (about).");
				p.finish();
			}
		}
		// Stays marked paused until afterFirstLayout or a ResumeMessage unpauses it.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
			this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		}
		if (fullScreen) {
			getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
					android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// Cleared so nothing reaches the old activity BA before afterFirstLayout makes a new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		// The first layout poll is posted here, 5 ms later, only when startFromActivity returns
		// true.
		if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);
	}
	private void afterFirstLayout() {
		// A newer instance may have become mostCurrent while the poll waited; this one then does
		// nothing.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "privevel.info.bthsd10", "privevel.info.bthsd10.about");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		_activity = new ActivityWrapper(activityBA, "activity");
		// Through reflection this reaches main.initializeProcessGlobals, which resets module
		// globals only once per process. initializeGlobals then gives _lblabout a fresh wrapper
		// before activity_create uses it.
		initializeProcessGlobals();
		initializeGlobals();
		BA.LogInfo("** Activity (about) Create " + (isFirst ? "(first time)" : "") + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create can hand over to another instance, and the resume
		// steps then belong to that one.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (about) Resume **");
		processBA.raiseEvent(null, "activity_resume");
		// Rebuilds the options menu so that items added during activity_create appear.
		invalidateOptionsMenu();
	}
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		// Event names are lower-cased in a fixed English locale so the <name>_click sub is found
		// on any device locale; for example, an event name "mnuHelp" raises mnuhelp_click.
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			// 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
			if (bmi.addToBar)
				mi.setShowAsAction(1);
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(java.util.Locale.ENGLISH)));
		}
		return true;
	}
	public static Class<?> getObject() {
		return about.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		// The sub lookup runs once per instance and is cached in onKeySubExist.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back is reported as handled at once and posted to the handler, so HandleKeyDelayed
			// decides whether to finish after the key dispatch has returned.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the sub directly; a false answer lets the platform's default
				// handling go on.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null answer counts as handled, the same as true.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);
		processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override
	public void onPause() {
		super.onPause();
		// A pause that comes before the first layout finds nothing created yet, so no event is
		// raised.
		if (_activity == null)
			return;
		if (this != mostCurrent)
			return;
		if (!dontPause)
			BA.LogInfo("** Activity (about) Pause, UserClosed = " + isFinishing() + " **");
		else
			BA.LogInfo("** Activity (about) Pause event (activity is not paused). **");
		if (mostCurrent != null)
			processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
		// With dontPause set, activity_pause is still raised, but the process is not marked paused
		// and this instance stays mostCurrent.
		if (!dontPause) {
			processBA.setActivityPaused(true);
			mostCurrent = null;
		}
		if (!isFinishing())
			previousOne = new WeakReference<Activity>(this);
		processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared so the next onCreate has no older instance to finish.
		previousOne = null;
		processBA.runHook("ondestroy", this, null);
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		// activityBA is still null while create waits for the first layout
		if (activityBA != null) {
			// Only an instance that has been through afterFirstLayout gets a message here;
			// afterFirstLayout raises the first resume itself.
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
		processBA.runHook("onresume", this, null);
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}
	public static void initializeProcessGlobals() {
		try {
			// Exceptions from the lookup or from the globals are wrapped unchecked, so a failure
			// here stops the create.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	@Override
	public java.util.ArrayList<B4AMenuItem> getMenuItems() {
		return menuItems;
	}
	@Override
	public boolean onPrepareOptionsMenu(android.view.Menu menu) {
		super.onPrepareOptionsMenu(menu);
		processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
		return true;
	}


	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means no layout pass has happened yet, so the poll runs again in 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured size is fixed into the layout params before any view is added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// Returns true when the key is taken: a null or true answer from activity_keypress, or
			// Back with a false answer, which also finishes the activity. Only other keys with a
			// false answer return false.
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
				return true;
			}
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			about mc = mostCurrent;
			// Dropped when another instance has become current, or when this one was collected
			// before the message ran.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (about) Resume **");
			if (mc != mostCurrent)
				return;
			processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
		}
	}

public static String  _activity_create(boolean _firsttime) throws Exception{
// The text is the app label, a line break, the word Version passed through
// starter._localdb._translate, a space and the version name.
mostCurrent._lblabout.Initialize(mostCurrent.activityBA,"lblAbout");
mostCurrent._lblabout.setText(BA.ObjectToCharSequence(Common.Application.getLabelName()+"\n"+starter._localdb._translate("Version")+" "+Common.Application.getVersionName()));
mostCurrent._lblabout.setTextSize((float) (20));
mostCurrent._lblabout.setGravity(anywheresoftware.b4a.keywords.constants.Gravity.CENTER);
// Placed at 0,0 with the activity's full width and height, so centre gravity puts the text in the
// middle of the screen.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblabout.getObject()),(int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight());
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _globals() throws Exception{
// Gives a fresh wrapper on each create, because _globals runs just before activity_create, which
// initializes it.
mostCurrent._lblabout = new LabelWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}

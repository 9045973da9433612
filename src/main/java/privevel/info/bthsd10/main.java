/*
 * Starts the app as the launcher activity, on the same B4A lifecycle as the other activities.
 * onCreate prepares the process BA and layout, WaitForLayout waits for a measured layout, and
 * afterFirstLayout raises globals, activity_create and activity_resume. initializeProcessGlobals
 * first resets every module's process globals, once per process. activity_create runs as a
 * resumable sub: it waits for migratehome's copy to complete, then runs initcode's setup, cleans
 * the logs, starts tripviewer and finishes itself.
 */
package privevel.info.bthsd10;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * The launcher activity: runs the app's setup and opens the trip list.
 */
public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	/**
	 * Set on the first call of initializeProcessGlobals; other activities also reach that method
	 * through reflection, and this flag stops them from resetting the globals again.
	 */
	private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
	public static WeakReference<Activity> previousOne;
	public static boolean dontPause;
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	public Common __c = null;
	public b4a.example.dateutils _dateutils = null;
	public changelog _changelog = null;
	public initcode _initcode = null;
	public tripviewer _tripviewer = null;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// The first create in the process builds the process BA and its sub table; a later create
		// instead finishes the instance held in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "privevel.info.bthsd10", "privevel.info.bthsd10.main");
			processBA.loadHtSubs(this.getClass());
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
		// Stays paused until the first layout or a ResumeMessage.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
			this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		}
		if (fullScreen) {
			getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
					android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the WaitForLayout posted below acts again for this new instance.
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);
	}
	private void afterFirstLayout() {
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "privevel.info.bthsd10", "privevel.info.bthsd10.main");
		// Shared through a weak reference, so code holding sharedProcessBA does not keep a
		// finished activity alive.
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		_activity = new ActivityWrapper(activityBA, "activity");
		// Process globals must be in place before globals and activity_create run, since both read
		// module state.
		initializeProcessGlobals();
		initializeGlobals();
		BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Skips the resume when another instance has become current during activity_create.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (main) Resume **");
		processBA.raiseEvent(null, "activity_resume");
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
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (bmi.addToBar)
				mi.setShowAsAction(1);
			// Lower-cased in a fixed English locale so the click sub name does not change with the
			// device locale.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(java.util.Locale.ENGLISH)));
		}
		return true;
	}
	public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back is consumed now and handled later on the handler, so any finish happens after
			// the key dispatch.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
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
		if (_activity == null)
			return;
		if (this != mostCurrent)
			return;
		if (!dontPause)
			BA.LogInfo("** Activity (main) Pause, UserClosed = " + isFinishing() + " **");
		else
			BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
		if (mostCurrent != null)
			processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
		if (!dontPause) {
			processBA.setActivityPaused(true);
			// Once this is cleared, nothing more is raised for this instance until onResume sets
			// it again.
			mostCurrent = null;
		}
		// Only a non-finishing instance is remembered, so the next onCreate can finish it.
		if (!isFinishing())
			previousOne = new WeakReference<Activity>(this);
		processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		previousOne = null;
		processBA.runHook("ondestroy", this, null);
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		// activityBA is still null while create waits for the first layout
		if (activityBA != null) {
			ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
		}
		processBA.runHook("onresume", this, null);
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
	}
	/**
	 * Runs every module's _process_globals once per process, in the order of the module list.
	 */
	public static void initializeProcessGlobals() {
		if (main.processGlobalsRun == false) {
			// Set before the calls, so if a module throws, the flag stays true and the globals are
			// not retried.
			main.processGlobalsRun = true;
			try {
				main._process_globals();
				starter._process_globals();
				b4a.example.dateutils._process_globals();
				changelog._process_globals();
				scanner._process_globals();
				carreport._process_globals();
				util._process_globals();
				dash._process_globals();
				psdchart._process_globals();
				tripviewer._process_globals();
				fancontroller._process_globals();
				about._process_globals();
				bsfcforkw._process_globals();
				byteencoder._process_globals();
				colortools._process_globals();
				conv._process_globals();
				datacache._process_globals();
				db._process_globals();
				distancefilter._process_globals();
				fueltrim._process_globals();
				hasettingsnew._process_globals();
				histogram._process_globals();
				html._process_globals();
				hvreport._process_globals();
				initcode._process_globals();
				kmlexport._process_globals();
				l100forspeed._process_globals();
				layouttools._process_globals();
				logger._process_globals();
				mailutils._process_globals();
				mapchart._process_globals();
				mercator._process_globals();
				obdfilter._process_globals();
				polyline._process_globals();
				powermap._process_globals();
				preferences._process_globals();
				reportersettings._process_globals();
				reporttools._process_globals();
				rpmbsfc._process_globals();
				rpmscatter._process_globals();
				rpmtrimign._process_globals();
				scatterchart._process_globals();
				sharedvar._process_globals();
				speedmap._process_globals();
				statcollection._process_globals();
				svgchart._process_globals();
				tripstats._process_globals();
				units._process_globals();
				vintools._process_globals();
				wiki._process_globals();
			} catch (Exception e) {
				// Checked exceptions from any module are wrapped, so a failure here ends the
				// create that called it.
				throw new RuntimeException(e);
			}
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
			// Polls every 5 ms until the layout has been measured.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the measured size into the layout params before views are added.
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
			// Returns true when the event is taken: a null or true answer, or Back with a false
			// answer, which also finishes this activity.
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
			main mc = mostCurrent;
			// Drops a resume meant for an instance that is no longer current or has been
			// collected.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (main) Resume **");
			if (mc != mostCurrent)
				return;
			processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
		}
	}

	/**
	 * Hidden strings: the encoded bytes are not part of this program, so each key gives a
	 * distinct placeholder made from the number alone.
	 */
	public static String decodeString(byte[] _encoded, int _key) {
		return "s" + _key;
	}
	/**
	 * Takes the same arguments and returns decodeString's result unchanged.
	 */
	public static String _decodestring(byte[] _encoded, int _key) {
		return decodeString(_encoded, _key);
	}
public static void  _activity_create(boolean _firsttime) throws Exception{
// The sub starts at state 0 and returns at its first wait; resume is called again when "complete"
// arrives.
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
// Moves an old data folder home first, then runs the app's own setup and opens the trip list.
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
/**
 * parent is null when the sub starts from _activity_create, so the sub reaches the activity
 * through the static mostCurrent instead.
 */
public ResumableSub_Activity_Create(privevel.info.bthsd10.main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
privevel.info.bthsd10.main parent;
boolean _firsttime;
privevel.info.bthsd10.migratehome _migration = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // state is kept between calls of resume; each case runs one stretch of the sub and then
        // either returns to wait or moves on.
        switch (state) {
            case -1:
{
// Ends the sub with no value for anything waiting on it.
Common.ReturnFromResumableSub(this,null);return;}
case 0:
//C
// the database must be at home before the setup opens (or creates) it
_migration = new privevel.info.bthsd10.migratehome();
_migration._initialize(mostCurrent.activityBA);
// Waits for the "complete" event of the object that _copytoprivatedir returns; state is set to 1
// next, so the following resume continues in case 1.
Common.WaitFor("complete", processBA, this, _migration._copytoprivatedir());
this.state = 1;
return;
case 1:
//C
this.state = -1;
// the app's own setup runs before the trip list opens
initcode._initialize(mostCurrent.activityBA);
// the log is open now, so the clean-up's own errors are logged
logger._cleanuplogs(mostCurrent.activityBA);
// getObject is static, so the call works even though _tripviewer holds null; it gives the
// tripviewer class to start.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._tripviewer.getObject()));
// main finishes once the trip list has been started, so Back from the trip list does not return
// here.
mostCurrent._activity.Finish();
// Leaves the switch; the loop then reaches case -1 and returns from the sub.
if (true) break;
            }
        }
    }
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _globals() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}

/*
 * Shows an activity that lists recorded trips in a table, one row per trip with date, distance,
 * car, an X flag and a note, and lets the user act on a tapped row through a floating menu. The
 * Android lifecycle methods wait for the first layout and then raise B4A events (activity_create,
 * activity_resume, activity_pause), which the static underscore methods handle through the shared
 * mostCurrent instance. Tapping a cell copies the trip's start and end timestamps into static
 * fields, and the floating-menu handlers read those fields to write a report or map, export data,
 * add a note or delete the trip. Longer actions run as resumable subs: a state switch returns at
 * each WaitFor and continues when the awaited event arrives. Each refresh of the table clears the
 * stored selection.
 */
package privevel.info.bthsd10;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MenuItem;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import b4a.example.dateutils;

import it.selmenia.libs.dialogitems.dialoginput;
import it.selmenia.libs.floatingmenu.floatingmenu;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

//klasa okna z tabela tripow
public class tripviewer extends Activity implements B4AActivity{
	/**
	 * The instance that the static handlers act on. It is set in onCreate and onResume and cleared
	 * in onPause when dontPause is false, so static code can find it null while no instance is in
	 * the foreground.
	 */
	public static tripviewer mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a width, which stops further polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process, which receives it as firstTime and then
	 * clears it. The first-time block in _activity_create therefore runs once per process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * An instance that was paused without finishing, held weakly so it can still be collected. The
     * next onCreate finishes it if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * in place.
     */
    public static boolean dontPause;

	/**
	 * Created by the first onCreate of the process and reused by later instances. It raises the
	 * events and runs the hooks for every instance.
	 */
	public static BA processBA;
	public Common __c = null;
	public static long tripStartTime;
	public listtable _serviceinstance = null;
	public PanelWrapper _pnl_tripviewer = null;
	public static long selectedNoteId;
	public static String searchText = "";
	public static boolean refreshNeeded;
	public static int pageIndex,rowCount,maxRows;
	public static boolean showHint;
	public static int sortOrder;
	public static int  filterMode;
	public static int tabIndex;
	public static int offset;
	public static int scrollPos;
	public static int limit;
	public static int selectedIndex;
	public floatingmenu _tripviewerfm = null;
	public dialoginput _tripdlg = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public changelog _changelog = null;
	public scanner _scanner = null;
	public carreport _carreport = null;
	public util _util = null;
	public dash _dash = null;
	public psdchart _psdchart = null;
	public fancontroller _fancontroller = null;
	public about _about = null;
	public bsfcforkw _bsfcforkwpage = null;
	public byteencoder _byteencoder = null;
	public colortools _colortools = null;
	public conv _conv = null;
	public datacache _datacache = null;
	public db _database = null;
	public distancefilter _distancefilter = null;
	public fueltrim _fueltrim = null;
	public hasettingsnew _hasettingsnew = null;
	public histogram _histogram = null;
	public html _htmlbuilder = null;
	public hvreport _hvreport = null;
	public initcode _initcode = null;
	public kmlexport _kmlexport = null;
	public l100forspeed _l100forspeed = null;
	public layouttools _layouttools = null;
	public logger _logger = null;
	public mailutils _mailutils = null;
	public privevel.info.bthsd10.mapchart _mapchart = null;
	public privevel.info.bthsd10.mercator _mercator = null;
	public privevel.info.bthsd10.obdfilter _obdfilter = null;
	public privevel.info.bthsd10.polyline _polyline = null;
	public privevel.info.bthsd10.powermap _powermap = null;
	public privevel.info.bthsd10.preferences _preferences = null;
	public privevel.info.bthsd10.reportersettings _reportersettings = null;
	public privevel.info.bthsd10.reporttools _reporttools = null;
	public privevel.info.bthsd10.rpmbsfc _rpmbsfcreport = null;
	public privevel.info.bthsd10.rpmscatter _rpmscatter = null;
	public privevel.info.bthsd10.rpmtrimign _rpmtrimign = null;
	public privevel.info.bthsd10.scatterchart _scatterchart = null;
	public privevel.info.bthsd10.sharedvar _sharedvar = null;
	public privevel.info.bthsd10.speedmap _speedmap = null;
	public privevel.info.bthsd10.starter _starter = null;
	public privevel.info.bthsd10.statcollection _statcollection = null;
	public privevel.info.bthsd10.statcollection _stats = null;
	public privevel.info.bthsd10.svgchart _svgchart = null;
	public privevel.info.bthsd10.tripstats _tripstats = null;
	public privevel.info.bthsd10.units _units = null;
	public privevel.info.bthsd10.vintools _vintools = null;
	public privevel.info.bthsd10.wiki _wiki = null;
    public static boolean dataLoaded;
    public listtable tripTable = null;
    public util utilities = null;
    public db tripDatabase = null;
    public starter starterModule = null;
	public static long _endtime;
	public listtable _listtable = null;
	public util _utilities = null;
	public db _tripdatabase = null;
	public static int dbMaintenance;
	public listtable listTable = null;
	public util utils = null;
	public about aboutPage = null;
	public db database = null;
	public reporttools reportTools = null;
	public starter starterService = null;
    /**
     * Set from the userClosed argument of _activity_pause. The resume sub passes true after
     * showing the db_not_updated message.
     */
    public static boolean _refreshneeded = false;
    /**
     * Start timestamp of the tapped trip, parsed from hidden column 5. Zero means no trip is
     * selected; _refreshtriptable and the resume sub both reset it to zero.
     */
    public static long _tripstarttime = 0L;
    /**
     * End timestamp of the tapped trip, from hidden column 6. It keys the trip's note in
     * _dimsgaddnotesevent_click and ends the range handed to reports, maps, exports and deletion.
     * The add-note and delete handlers do nothing while it is zero.
     */
    public static long _selectednoteid = 0L;
    /**
     * Cursor position of the tapped row, from hidden column 7; -1 before any tap in the process.
     */
    public static int _tripnumber = 0;
    /**
     * Row count of the last TRIPS query, set by loadTable.
     */
    public static int _tripcount = 0;
    public privevel.info.bthsd10.listtable _triptable = null;
    public privevel.info.bthsd10.util _utils = null;
    public privevel.info.bthsd10.logger _logs = null;
    public privevel.info.bthsd10.reportersettings _settings = null;
	/**
	 * Text of column _selectedcolumn in the tapped row. With the default column 4 this is the Note
	 * cell, which is passed to the note dialog.
	 */
	public static String _selecteddate = "";
	/**
	 * Row that a saved or cleared note is written back to in the table.
	 */
	public static int _selectedrow = 0;
	/**
	 * Column that receives note text; _process_globals sets it to 4, the Note header's position.
	 */
	public static int _selectedcolumn = 0;
	public static int _sortmode = 0;
	public static int _pagenumber = 0;
	public static int _listvisible = 0;
	public static int _firstrow = 0;
	public static int _rowcount = 0;
	public static boolean _listready = false;
	public floatingmenu _floatingmenu = null;
	public dialoginput _dialoginput = null;
	/**
	 * True until the first-run database check clears it; while set, resume reports the database as
	 * not updated.
	 */
	public static boolean dbCheckFlag = true;
	/**
	 * Pixel widths computed once in _activity_create. _refreshtriptable subtracts 5 from each of
	 * the visible columns.
	 */
	public static int screenWidth = 0;
	public static int dateColumnWidth = 0;
	public static int digitsColumnWidth = 0;
	public static int modelColumnWidth = 0;
	public static int shortColumnWidth = 0;
	public static int variableColumnWidth = 0;

	/**
	 * Creates the process BA on first use, replaces any older live instance, installs an empty
	 * BALayout and defers the create sequence until that layout has a size.
	 */
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Only the first instance of the process builds processBA and loads its hook subs; later
		// instances reuse it.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "privevel.info.bthsd10", "privevel.info.bthsd10.tripviewer");
			processBA.loadHtSubs(this.getClass());
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (tripviewer).");
				p.finish();
			}
		}
		// Events stay paused until afterFirstLayout has built the activity BA and raised create
		// and resume.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// Window features have to be requested before setContentView below; Android rejects them
		// afterwards.
		if (!includeTitle) {
			this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		}
		if (fullScreen) {
			getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
					android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// Drops the reference to any earlier activity BA until afterFirstLayout stores this
		// instance's BA.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// wl is handed to the starter helper and is also posted here, after 5 ms, only when
		// startFromActivity returns true.
		WaitForLayout wl = new WaitForLayout();
		if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);
	}
	private void afterFirstLayout() {
		// Another instance may have become current while this one waited for layout; in that case
		// this one does nothing.
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "privevel.info.bthsd10", "privevel.info.bthsd10.tripviewer");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		_activity = new ActivityWrapper(activityBA, "activity");
		// Process globals come first, reached by reflection through the main class's static
		// initializeProcessGlobals. The globals event then builds this instance's table, menu and
		// dialog objects before activity_create uses them.
		initializeProcessGlobals();
		initializeGlobals();
		BA.LogInfo("** Activity (tripviewer) Create " + (isFirst ? "(first time)" : "") + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler may have changed the current instance, so it is checked again before
		// resume runs.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (tripviewer) Resume **");
		processBA.raiseEvent(null, "activity_resume");
		// Rebuilds the options menu so the items added during activity_create appear.
		invalidateOptionsMenu();
	}
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false makes Android show no options menu when no items were added.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			// The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
			if (bmi.addToBar)
				mi.setShowAsAction(1);
			// The event name is lowercased with the English locale so it does not depend on the
			// device language. The listener then appends _click; for example, mnuAbout raises
			// mnuabout_click, which _mnuabout_click handles.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(java.util.Locale.ENGLISH)));
		}
		return true;
	}
	public static Class<?> getObject() {
		return tripviewer.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		// Whether an activity_keypress sub exists is looked up on the first key and cached for
		// this instance.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// The back key is consumed at once and its handler runs later from the message queue.
			// Other keys run their handler now and fall through to the default handling only when
			// the handler returns false.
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
			// A null result counts as handled, just as true does.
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
		// Before afterFirstLayout there is no wrapper and no create event has run, so no pause
		// event is raised.
		if (_activity == null)
			return;
		if (this != mostCurrent)
			return;
		if (!dontPause)
			BA.LogInfo("** Activity (tripviewer) Pause, UserClosed = " + isFinishing() + " **");
		else
			BA.LogInfo("** Activity (tripviewer) Pause event (activity is not paused). **");
		if (mostCurrent != null)
			processBA.raiseEvent2(_activity, true, "activity_pause", false, isFinishing());
		// With dontPause set, the activity keeps receiving events as if it were still resumed.
		if (!dontPause) {
			processBA.setActivityPaused(true);
			mostCurrent = null;
		}
		// A paused instance that is not finishing is remembered so the next onCreate can finish
		// it.
		if (!isFinishing())
			previousOne = new WeakReference<Activity>(this);
		processBA.runHook("onpause", this, null);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the reference so onCreate does not try to finish a destroyed instance.
		previousOne = null;
		processBA.runHook("ondestroy", this, null);
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		// activityBA is still null while create waits for the first layout
		if (activityBA != null) {
			// The resume event is posted rather than raised so it runs after this callback.
			// ResumeMessage drops it if another instance has become current by then.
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
			// Any failure to find or call main.initializeProcessGlobals ends in a RuntimeException
			// that wraps the reflective exception.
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

    public static String _activity_create(boolean firstTime) throws Exception {
        try {
            // Loads the layout, runs the first-time database steps, then builds the options menu,
            // the trip table, the floating menu and the note dialog on this instance.
            dataLoaded = false;
            mostCurrent._activity.LoadLayout("tripviewer", mostCurrent.activityBA);
            // The first-time block runs db._searchtrips behind a progress dialog, then settles
            // dbCheckFlag and calls db._createdatatable.
            if (firstTime) {
                Common.ProgressDialogShow2(mostCurrent.activityBA,
                        BA.ObjectToCharSequence("Updating Database"), false);
                db._searchtrips(mostCurrent.activityBA);
                Common.ProgressDialogHide();
                // dbCheckFlag stays true only when _datatableexists is false and _isversionatleast
                // with 110 is true; otherwise it is cleared. For example, with the table missing
                // and the version check true, the flag remains set and resume shows
                // db_not_updated. _createdatatable runs in every case.
                if (!db._datatableexists(mostCurrent.activityBA)) {
                    if (!db._isversionatleast(mostCurrent.activityBA, 110)) {
                        dbCheckFlag = false;
                    }
                } else {
                    dbCheckFlag = false;
                }
                db._createdatatable(mostCurrent.activityBA);
            }

            // options menu
            mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(starter._localdb._translate("menu_settings")),
                    "mnuSettings");
            mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(starter._localdb._translate("Statistics")),
                    "mnuStats");
            mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(starter._localdb._translate("ta_menu_gallery")),
                    "mnuGallery");
            mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(starter._localdb._translate("Files Manager")),
                    "mnuManage");
            mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(starter._localdb._translate("Database Maintenance")),
                    "mnuDB");
            mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(starter._localdb._translate("hasetting_subtitle_sendlogs")),
                    "mnuSendLogs");
            mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(starter._localdb._translate("About")),
                    "mnuAbout");
            mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(starter._localdb._translate("Quit")),
                    "mnuQuit");

            // This must run before the width measurements below, because measureTextWidth reads
            // _triptable.tableFont. TripTable is the event prefix that _triptable_cellclick
            // answers to.
            mostCurrent._triptable._initialize(mostCurrent.activityBA, getObject(), "TripTable", 8);

            // column widths measured from sample texts; the rest goes to the variable column
            screenWidth = mostCurrent._activity.getWidth();
            dateColumnWidth = measureTextWidth("88/88/8888 88:88");
            digitsColumnWidth = measureTextWidth("8888");
            modelColumnWidth = measureTextWidth("Auris TS");
            shortColumnWidth = measureTextWidth("HHVV");
            int width = screenWidth;
            // Worked example: a 1080 px screen with measured widths of 300, 80, 160 and 90 leaves
            // 1080 - 630 = 450 px for the Note column.
            variableColumnWidth = width
                    - (dateColumnWidth + digitsColumnWidth + modelColumnWidth + shortColumnWidth);

            ActivityWrapper activity = mostCurrent._activity;
            // The table covers the whole activity, from the top-left corner to the full width and
            // height.
            mostCurrent._triptable.addToView(activity, 0, 0, width, activity.getHeight());

            ColorDrawable itemBackground = new ColorDrawable();
            ColorDrawable selectedBackground = new ColorDrawable();
            // Both drawables use the same white fill and black colour and differ only in the third
            // argument, 2 versus 0, used for normal and selected items.
            itemBackground.Initialize2(Colors.ARGB(255, 255, 255, 255), 0, 2, Colors.Black);
            selectedBackground.Initialize2(Colors.ARGB(255, 255, 255, 255), 0, 0, Colors.Black);

            // The floating menu and the input dialog are attached to the activity's root view,
            // wrapped as a panel.
            mostCurrent._floatingmenu._initialize(mostCurrent.activityBA,
                    (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                            (ViewGroup) mostCurrent._activity.getObject()), getObject(),
                    "MenuClosedEvent");
            mostCurrent._floatingmenu._menustyle(itemBackground, Colors.Black, selectedBackground, Colors.Black);

            mostCurrent._dialoginput._initialize(mostCurrent.activityBA,
                    (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                            (ViewGroup) mostCurrent._activity.getObject()), getObject());
            mostCurrent._dialoginput._keepaspectratio(false);

            dialoginput inputDialog = mostCurrent._dialoginput;
            inputDialog._customizetextcolor(Colors.Blue, Colors.Black, Colors.Green, Colors.Black, Colors.Red);

            // the floating menu keeps a margin of a tenth of the shorter screen side
            double shortSide;
            if (mostCurrent._activity.getHeight() > mostCurrent._activity.getWidth()) {
                shortSide = mostCurrent._activity.getWidth();
            } else {
                shortSide = mostCurrent._activity.getHeight();
            }
            // Example: on a 1080×1920 screen the shorter side is 1080 and the margin is 108, so
            // the menu box starts at (108,108) and measures 864×1704.
            int margin = (int) (shortSide / 10.0);

            floatingmenu menu = mostCurrent._floatingmenu;
            String title = starter._localdb._translate("Trip");
            Integer icon = 61527;
            int menuWidth = mostCurrent._activity.getWidth();
            int margins = margin * 2;
            menu._setlayout(title, icon, margin, margin, menuWidth - margins,
                    mostCurrent._activity.getHeight() - margins, true);
            // The item event names match the _mnu..._click handlers below, each of which takes an
            // index argument.
            mostCurrent._floatingmenu._additem(starter._localdb._translate("Generate Report"),
                    61950, "mnuGenerateReport");
            mostCurrent._floatingmenu._additem(starter._localdb._translate("View Map"),
                    62072, "mnuViewMap");
            mostCurrent._floatingmenu._additem(starter._localdb._translate("Add note"),
                    61508, "mnuAddNote");
            mostCurrent._floatingmenu._additem(starter._localdb._translate("Export Data"),
                    61888, "mnuExport");
            mostCurrent._floatingmenu._additem(starter._localdb._translate("Delete"),
                    61460, "mnuDelete");

            // Runs last so the translation covers every view added above.
            starter._localdb._translateviews((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) mostCurrent._activity.getObject()));
            return "";
        } catch (Exception e) {
            // Hides a progress dialog that is still open when the first-time block failed between
            // showing it and hiding it.
            Common.ProgressDialogHide();
            processBA.setLastException(e);
            util.handleException(mostCurrent.activityBA, "TripViewer.Activity_Create",
                    util._exception_critical);
            return "";
        }
    }
public static boolean _activity_keypress(int _keycode) throws Exception{
try {
// An open input dialog gets the key first, then the floating menu. Returning false lets
// HandleKeyDelayed treat the back key as closing the activity.
if (mostCurrent._dialoginput._keypress(_keycode)) { 
return Common.True;}
if (mostCurrent._floatingmenu._keypress(_keycode)) { 
return Common.True;}
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._util.handleException(mostCurrent.activityBA,"Activity_KeyPress",mostCurrent._util._exception_critical);
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// a user-closed activity has to be rebuilt on the next resume
_refreshneeded = _userclosed;
return "";
}
public static void _activity_resume() throws Exception{
// Resume runs as a resumable sub so it can wait for a message box without blocking the UI thread.
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
public static Common.ResumableSubWrapper  _areyousure() throws Exception{
// Shows the confirmation box and returns its wrapper at once. Callers wait on complete to receive
// the button code.
ResumableSub_AreYouSure rsub = new ResumableSub_AreYouSure(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static boolean  _hastripsbetween(long _startdate,long _enddate) throws Exception{
// Both bounds are inclusive. hasRowsInRange is tried first, and the count query on cellTableName
// is the fallback. Its text result is parsed as a double and cast to int: "3" gives 3 and true,
// "0" gives false.
if (mostCurrent._tripdatabase.hasRowsInRange(mostCurrent.activityBA,_startdate,_enddate)) { 
return Common.True;
 };
return (int)(Double.parseDouble(mostCurrent._tripdatabase._selectfunction(mostCurrent.activityBA,"count","*",mostCurrent._tripdatabase.cellTableName," where timestamp>="+BA.NumberToString(_startdate)+" and timestamp<="+BA.NumberToString(_enddate))))!=0;
}
public static String  _dimsgaddnotesevent_click(int _reqid,String _response) throws Exception{
// Only the positive button saves or clears the note; any other button leaves both the data and the
// table unchanged.
if (_reqid==mostCurrent._dialoginput._key_positive) { 
try {
// The answer is trimmed first, so a whitespace-only answer clears the note as an empty one does.
if (_response.trim().length()>0) { 
// The note is keyed by the selected trip's end timestamp, and the database is written before the list row so the table
// never shows a note that failed to store.
mostCurrent._tripdatabase._saverecord(mostCurrent.activityBA,_selectednoteid,_response);
mostCurrent._triptable._setnote(_selectedrow,_selectedcolumn,_response);
 }else {
// an empty answer removes the trip's note
mostCurrent._tripdatabase._deleterecord(mostCurrent.activityBA,_selectednoteid);
mostCurrent._triptable._setnote(_selectedrow,_selectedcolumn,"");
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._util.handleException(mostCurrent.activityBA,"DimsgAddNotesEvent_Click",mostCurrent._util._exception_recoverable);
 };
 };
return "";
}
public static String  _globals() throws Exception{
// Called through the globals event in afterFirstLayout before activity_create. It gives each
// instance new table, menu and dialog objects for the create handler to initialize.
mostCurrent._triptable = new listtable();
_sortmode = 0;
_pagenumber = 0;
_selectedrow = 0;
_listvisible = 0;
_firstrow = 0;
_rowcount = 0;
mostCurrent._pnl_tripviewer = new PanelWrapper();
_listready = true;
mostCurrent._floatingmenu = new floatingmenu();
mostCurrent._dialoginput = new dialoginput();
return "";
}
	public static int measureTextWidth(String Value)
	throws Exception{
	anywheresoftware.b4a.objects.drawable.CanvasWrapper c;
	anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bw;
	int w= 0;
	   //Create a temp canvas to measure string size
	    c= new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
	    bw= new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
	    // The 1×1 mutable bitmap exists only to give the canvas a surface; nothing is drawn on it.
	    bw.InitializeMutable( 1,  1);
	    c.Initialize2( (android.graphics.Bitmap)(bw.getObject()));
	   //Use canvas measure width
	    w=(int)(c.MeasureStringWidth( Value,  anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT, mostCurrent._triptable.tableFont));
	    	  //add a little more than technical calculated size
	    w= (int)(w+ w/5.0);
	// Example: a measured width of 100 px becomes 100 + 20.0 = 120.
	return w;
	}

	public static String loadTable() throws Exception{
		long tripStart;
		long tripEnd;
		int carId;
		cartype carObj;
		String carName;
		String noteText;
		boolean carActive;
try {
		anywheresoftware.b4a.sql.SQL.CursorWrapper rsTripInfo;
		 rsTripInfo = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// These formats shape the Date column text and remain set after this method returns.
Common.DateTime.setDateFormat("dd/MM/yyyy");
Common.DateTime.setTimeFormat("HH:mm");
			// The three selected columns are read below by index: 0 is the start, 1 is the end and
			// 2 is the distance.
			rsTripInfo = db.executeQuery(mostCurrent.activityBA, "select " + "TSDEB" + "," + "TSFIN" + "," + "NKMS" + " from " + "TRIPS");
			// Keeps the row count of TRIPS in tripCount.
			_tripcount = rsTripInfo.getRowCount();
// A single cartype is reused for every row; setModel switches it to each trip's model before
// _getname.
carObj = new cartype();
carObj._initialize(processBA);
			// Newest trips first
			for (int i = rsTripInfo.getRowCount()-1; i >= 0;i +=-1) {
				rsTripInfo.setPosition(i);
				tripStart = db.readLongByIndex(mostCurrent.activityBA,rsTripInfo,0);
				tripEnd = db.readLongByIndex(mostCurrent.activityBA,rsTripInfo,1);
				int dist = (int)(db.readLongByIndex(mostCurrent.activityBA,rsTripInfo,2));
				dist = (int)(reporttools._convertdistance(mostCurrent.activityBA,dist));
				// The car model is the CARMODEL value at the trip's end timestamp in
				// db.archiveTable, converted to a long.
				carId = (int)(db._tolong(mostCurrent.activityBA,db._valueat(mostCurrent.activityBA,"CARMODEL",db.archiveTable,tripEnd)));
				carObj.setModel(carId);
				carName = carObj._getname();
				// The HV column shows X when _hastripsbetween finds rows inside the trip's range,
				// and stays empty otherwise.
				carActive = _hastripsbetween(tripStart,tripEnd);

				String activeBox;
				if (carActive) {
					activeBox = "X";
				}else {
					activeBox = "";
				}
				// The note is looked up at the trip's end timestamp, the same value stored in
				// hidden column 6 and later used as _selectednoteid.
				noteText = db._valueat(mostCurrent.activityBA,"COMMENT",db.dataPath,tripEnd);
				// Eight cells in header order. The last three are hidden keys, and the last one is
				// the cursor position i rather than a stored identifier.
				mostCurrent._triptable.addRow(new String[]{Common.DateTime.Date(tripStart) + " " + Common.DateTime.Time(tripStart), 
					BA.NumberToString(dist), 
					carName, activeBox, 
					noteText, 
					BA.NumberToString(tripStart), 
					BA.NumberToString(tripEnd), 
					BA.NumberToString(i)});
			}
			rsTripInfo.Close();
} catch (Exception _nError) {
				processBA.setLastException(_nError);
		util.handleException(mostCurrent.activityBA, "TripViewer.LoadTable",util._exception_critical);
	}
		return "";
	}
	public static String _menuclosedevent_result(int selectedId) throws Exception{
	return "";
	}
	public static String _mnuabout_click() throws Exception{
		Common.StartActivity(processBA,about.getObject());
		return "";
	}
	/**
	 * Does nothing until a tap has set _selectednoteid; each refresh resets it to 0. The answer
	 * arrives in _dimsgaddnotesevent_click through the DimsgAddNotesEvent prefix.
	 */
	public static String _mnuaddnote_click(int viewIndex) throws Exception{
		if (_selectednoteid!=0) {
			mostCurrent._dialoginput._addinputdialog(starter._localdb._translate("Trip notes"), starter._localdb._translate("Insert text"),  61452, Common.Null,  61453,  61504,  "", _selecteddate, mostCurrent._dialoginput._input_type_text,  0, db.pageSize, false,"DimsgAddNotesEvent");			
		}
		return "";
	}
	public static void _mnudelete_click(int _index) throws Exception{
		// Deletion needs a confirmation, so it runs as a resumable sub.
		ResumableSub_mnuDelete_Click rsub = new ResumableSub_mnuDelete_Click(null,_index);
		rsub.resume(processBA, null);
	}
	// the selected trip's range as the only trip of a report or map
	public static anywheresoftware.b4a.objects.collections.List _selectedtrips() throws Exception{
		anywheresoftware.b4a.objects.collections.List _trips = new anywheresoftware.b4a.objects.collections.List();
		_trips.Initialize();
		carreport._tripboundary _trip = new carreport._tripboundary();
		_trip.Initialize();
		_trip.start_timestamp = _tripstarttime;
		_trip.end_timestamp = _selectednoteid;
		_trips.Add((Object)(_trip));
		return _trips;
	}
	public static void _mnugeneratereport_click(int _index) throws Exception{
		ResumableSub_mnuGenerateReport_Click rsub = new ResumableSub_mnuGenerateReport_Click(null,_index);
		rsub.resume(processBA, null);
	}
	public static void _mnuviewmap_click(int _index) throws Exception{
		ResumableSub_mnuViewMap_Click rsub = new ResumableSub_mnuViewMap_Click(null,_index);
		rsub.resume(processBA, null);
	}
	// opens a generated html file in a viewer app, through the app's FileProvider
	public static String _viewfile(String _dir,String _filename) throws Exception{
		anywheresoftware.b4a.objects.IntentWrapper _vi = new anywheresoftware.b4a.objects.IntentWrapper();
		_vi.Initialize(_vi.ACTION_VIEW,BA.ObjectToString(mailutils._getfileuri(mostCurrent.activityBA,_dir,_filename)));
		_vi.SetType("text/html");
		_vi.setFlags(_vi.FLAG_GRANT_READ_URI_PERMISSION);
		Common.StartActivity(processBA,_vi.getObject());
		return "";
	}
	public static String _mnuexport_click(int _index) throws Exception{
		// The start timestamp goes in both as text and as a number, with the end timestamp closing
		// the range.
		kmlexport._exportDataFromTimeRange(mostCurrent.activityBA,BA.NumberToString(_tripstarttime),_tripstarttime,_selectednoteid);
		// the trip's fast-log rows as a text file beside the KML files
		db._exportdatafromtimerange(mostCurrent.activityBA,db.fastLogTableName,BA.NumberToString(_tripstarttime),_tripstarttime,_selectednoteid);
		return "";
	}
	public static String _mnusendlogs_click() throws Exception{
		sendlogs _sendlogs = new sendlogs();
		// The logs are collected under the name logs.zip before sending.
		_sendlogs._initialize(mostCurrent.activityBA,"logs.zip");
		_sendlogs._send();
		return "";
	}
	public static String _mnuquit_click() throws Exception{
		// The exit code runs before the activity finishes.
		initcode._exitcode(mostCurrent.activityBA);
		mostCurrent._activity.Finish();
		return "";
	}

public static String _process_globals() throws Exception{
// Runs once per process. The defaults mean no trip is selected, and notes are written to column 4.
_refreshneeded = anywheresoftware.b4a.keywords.Common.False;
_tripstarttime = (long) (0);
_selectednoteid = (long) (0);
_tripnumber = (int) (-1);
_selecteddate = "";
_selectedrow = (int) (0);
_selectedcolumn = (int) (4);
_tripcount = (int) (0);
return "";
}
public static String _refreshtriptable() throws Exception{
try { 
// Rows are cleared first so the reload does not append to the old rows.
mostCurrent._triptable.clearRows();
String _diststring;
// The distance header follows the miles report option: Mi when it is set, Km otherwise.
if (BA.ObjectToBoolean(mostCurrent._reportersettings._checkreportoption(mostCurrent.activityBA,reportersettings._opt_usemiles))) { 
_diststring = "Mi";
 }else {
_diststring = "Km";
 };
mostCurrent._triptable.setHeaders(new String[]{"Date",_diststring,"Car","HV","Note","Start Timestamp","End Timestamp","Trip number"});
 // The last three columns hold the trip's keys and are hidden.
mostCurrent._triptable.setColumnWidths(new int[]{dateColumnWidth-5,digitsColumnWidth-5,modelColumnWidth-5,shortColumnWidth-5,variableColumnWidth-5,(int) (0),(int) (0),(int) (0)});
// The selection is cleared after the reload because the rows it pointed at were rebuilt.
loadTable();
_tripstarttime = (long) (0);
_selectednoteid = (long) (0);
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
mostCurrent._util.handleException(mostCurrent.activityBA,"RefreshTripTable",util._exception_critical);
 };
return "";
}
public static String _triptable_cellclick(int _col,int _row) throws Exception{
// Hidden cells hold numbers as text, parsed through double, which is exact for integers up to
// 2^53; for example, "1700000000000" becomes 1700000000000.
_tripstarttime = (long) (Double.parseDouble(mostCurrent._triptable.getCellValue((int) (5),_row)));
_selectednoteid = (long) (Double.parseDouble(mostCurrent._triptable.getCellValue((int) (6),_row)));
_tripnumber = (int) (Double.parseDouble(mostCurrent._triptable.getCellValue((int) (7),_row)));
_selecteddate = mostCurrent._triptable.getCellValue(_selectedcolumn,_row);
_selectedrow = _row;
// The menu opens only after every selection field is set, because its handlers read those fields.
mostCurrent._floatingmenu._openfloatmenu();
return "";
}
public static String _writelog(String _msg) throws Exception{
mostCurrent._logger._logmessage(mostCurrent.activityBA,"TRIPVIEWER: " + _msg);
return "";
}
public static void _complete(int _result) throws Exception{
}
public static void _msgbox_result() throws Exception{
}

private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// The layout has not been measured yet, so the check is retried after 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout parameters to the measured size before the create sequence adds
			// views.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean b = (Boolean) tripviewer.processBA.raiseEvent2(tripviewer.this._activity, false,
                    "activity_keypress", false, keyCode);
            // Only an explicit false passes the key on; a null or true result means the key was
            // handled.
            if (b != null && !b) {
                // back key
                if (keyCode == 4) {
                    tripviewer.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            tripviewer mc = mostCurrent;
            // Skips the resume if another instance became current after this message was posted.
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (tripviewer) Resume **");
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
        tripviewer parent;

        public ResumableSub_Activity_Resume(tripviewer parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each pass runs the case for the current state and chooses the next one. A return
            // leaves the sub waiting until WaitFor resumes it at the stored state.
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            this.state = 1;
                            // Switches the starter's mode to _mode_hr before the table loads.
                            tripviewer.mostCurrent._starter._mode = tripviewer.mostCurrent._starter._mode_hr;
                            break;

                        case 1:
                            // try
                            this.state = 10;
                            // catchState 9 routes any exception from states 3 through 11 to the
                            // catch case; the outer catch rethrows only while catchState is 0.
                            this.catchState = 9;
                            this.state = 3;
                            break;

                        case 3:
                            this.state = 4;
                            this.catchState = 9;
                            _tripstarttime = 0L;
                            _selectednoteid = 0L;
                            _refreshtriptable();
                            break;

                        case 4:
                            this.state = 7;
                            // Shows the db_not_updated box only while the first-run check left
                            // dbCheckFlag set.
                            if (dbCheckFlag) {
                                this.state = 6;
                            }
                            break;

                        case 6:
                            this.state = 7;
                            Common.MsgboxAsync(
                                    BA.ObjectToCharSequence(starter._localdb._translate("db_not_updated")),
                                    BA.ObjectToCharSequence(starter._localdb._translate("dialog_error")),
                                    processBA);
                            // Returns here; the sub continues at case 11 once msgbox_result
                            // arrives.
                            Common.WaitFor("msgbox_result", processBA, this, null);
                            this.state = 11;
                            return;

                        case 11:
                            this.state = 7;
                            // Calling _activity_pause with true sets _refreshneeded.
                            _activity_pause(true);
                            break;

                        case 7:
                            this.state = 10;
                            break;

                        case 9:
                            // catch
                            this.state = 10;
                            // catchState is reset so that a failure inside the handler is rethrown
                            // rather than looping back here.
                            this.catchState = 0;
                            tripviewer.mostCurrent._util.handleException(tripviewer.mostCurrent.activityBA,
                                    "TripViewer.Activity_Resume", tripviewer.mostCurrent._util._exception_critical);
                            break;

                        case 10:
                            this.state = -1;
                            this.catchState = 0;
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    // Outside the try states, exceptions leave the sub; inside them, control jumps
                    // to the recorded catch case.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    public static class ResumableSub_AreYouSure extends BA.ResumableSub {
        Object _sf = null;
        int _result = 0;
        tripviewer parent;

        public ResumableSub_AreYouSure(tripviewer parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = -1;
                        _sf = Common.Msgbox2Async(
                                BA.ObjectToCharSequence(starter._localdb._translate("dialog_are_you_sure")),
                                BA.ObjectToCharSequence(starter._localdb._translate("dialog_Warning")),
                                starter._localdb._translate("dialog_Yes"),
                                starter._localdb._translate("dialog_No"),
                                "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        (Bitmap) Common.Null),
                                processBA, false);
                        // Waits for this dialog's own result, identified by _sf.
                        Common.WaitFor("msgbox_result", processBA, this, _sf);
                        this.state = 1;
                        return;

                    case 1:
                        this.state = -1;
                        // The button code is passed on to whoever waits on complete for this sub.
                        _result = (Integer) result[0];
                        Common.ReturnFromResumableSub(this, _result);
                        return;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Writes the report of the selected trip, then opens the file the report names.
     */
    public static class ResumableSub_mnuGenerateReport_Click extends BA.ResumableSub {
        tripviewer parent;
        int _index;

        public ResumableSub_mnuGenerateReport_Click(tripviewer parent, int index) {
            this.parent = parent;
            this._index = index;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = -1;
                        // Waits for the report run to signal complete; its result value is not
                        // read.
                        Common.WaitFor("complete", processBA, this, carreport._startgeneratereport(
                                mostCurrent.activityBA, _selectedtrips(), _tripstarttime, _selectednoteid));
                        this.state = 1;
                        return;

                    case 1:
                        this.state = -1;
                        // the report's folder and name, set by the report run that just completed
                        _viewfile(carreport._reportdir, carreport._reportfilename);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Writes the map of the selected trip, then opens the file it names (in the data folder).
     */
    public static class ResumableSub_mnuViewMap_Click extends BA.ResumableSub {
        tripviewer parent;
        int _index;
        String _filename = "";

        public ResumableSub_mnuViewMap_Click(tripviewer parent, int index) {
            this.parent = parent;
            this._index = index;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = -1;
                        // the map reads the report's trip list and time range
                        carreport._initialize(mostCurrent.activityBA, _selectedtrips(), _tripstarttime, _selectednoteid);
                        Common.WaitFor("complete", processBA, this, mapchart._startgeneratemap(mostCurrent.activityBA));
                        this.state = 1;
                        return;

                    case 1:
                        this.state = -1;
                        // The map run returns its file name as the first result value.
                        _filename = BA.ObjectToString(result[0]);
                        // no file name: the map failed before its file was opened
                        if (_filename.length() > 0) {
                            _viewfile(sharedvar._directory, _filename);
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Asks for confirmation, deletes the selected trip when the answer is positive, then reloads
     * the table.
     */
    public static class ResumableSub_mnuDelete_Click extends BA.ResumableSub {
        int _result = 0;
        tripviewer parent;
        int _index;

        public ResumableSub_mnuDelete_Click(tripviewer parent, int index) {
            this.parent = parent;
            this._index = index;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        break;

                    case 1:
                        this.state = 8;
                        // Without both timestamps the sub goes straight to state 8 and ends
                        // without asking or reloading.
                        if (_tripstarttime != 0L && _selectednoteid != 0L) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        // Waits for the button code from _areyousure.
                        Common.WaitFor("complete", processBA, this, _areyousure());
                        this.state = 9;
                        return;

                    case 9:
                        this.state = 4;
                        _result = (Integer) result[0];
                        break;

                    case 4:
                        this.state = 7;
                        // Any answer other than positive skips the delete but still reaches state
                        // 7, so answering No also reloads the table and clears the selection.
                        if (_result == Common.DialogResponse.POSITIVE) {
                            this.state = 6;
                        }
                        break;

                    case 6:
                        this.state = 7;
                        // Deletes by the selected trip's start and end timestamps, then shows an
                        // info toast.
                        tripviewer.mostCurrent._tripdatabase.deleteTrip(tripviewer.mostCurrent.activityBA,
                                _tripstarttime, _selectednoteid);
                        tripviewer.mostCurrent._util.showToast(tripviewer.mostCurrent.activityBA, "Trip deleted",
                                tripviewer.mostCurrent._util._toast_info);
                        break;

                    case 7:
                        this.state = 8;
                        // Rebuilds the rows and resets _tripstarttime and _selectednoteid to zero.
                        _refreshtriptable();
                        break;

                    case 8:
                        this.state = -1;
                        break;

                    default:
                        break;
                }
            }
        }
    }
}

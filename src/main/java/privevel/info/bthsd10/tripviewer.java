package privevel.info.bthsd10;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import b4a.example.dateutils;

import it.selmenia.libs.dialogitems.dialoginput;
import it.selmenia.libs.floatingmenu.floatingmenu;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

//klasa okna z tabela tripow
public class tripviewer extends Activity implements B4AActivity{
	/**
	 * Static, so every instance of this window sees the same reference; code reading it must
	 * expect null before the first instance has been assigned.
	 */
	public static tripviewer mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * Starts true and is never reset within this class, so it stays true for the whole process
	 * unless other code clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * Boolean rather than boolean so that null can stand for "not yet looked up", distinct from
	 * true and false.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * A weak reference, so holding the previous activity here does not keep it from being garbage
     * collected; get() may return null.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;

	/**
	 * Shared by all instances through the static field, unlike activityBA, which belongs to one
	 * instance.
	 */
	public static BA processBA;
	public Common __c = null;
	/**
	 * The static trip and paging fields outlive any single instance and keep their values while
	 * the class stays loaded.
	 */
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
	/**
	 * Module references start as null and must be assigned before use.
	 */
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
	public cloudupdater _cloudupdater = null;
	public fancontroller _fancontroller = null;
	public about _about = null;
	public activitygallery _activitygallery = null;
	public bsfcforkw _bsfcforkwpage = null;
	public byteencoder _byteencoder = null;
	public charts _charts = null;
	public colortools _colortools = null;
	public contextevaluation _contextevaluation = null;
	public conv _conv = null;
	public datacache _datacache = null;
	public db _database = null;
	public dbmaintenance _dbmaintenance = null;
	public disclaimer _disclaimer = null;
	public distancefilter _distancefilter = null;
	public filesmanager _filesmanager = null;
	public fueltrim _fueltrim = null;
	public hasettingsnew _hasettingsnew = null;
	public histogram _histogram = null;
	public hrsettings _hrsettings = null;
	public html _htmlbuilder = null;
	public hvreport _hvreport = null;
	public initcode _initcode = null;
	public kmlexport _kmlexport = null;
	public l100forspeed _l100forspeed = null;
	public layouttools _layouttools = null;
	public logger _logger = null;
	public mailutils _mailutils = null;
}

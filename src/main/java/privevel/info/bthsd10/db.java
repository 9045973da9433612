package privevel.info.bthsd10;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class db {
	/**
	 * The single instance is created when the class loads, so the instance fields below exist once
	 * per process and are reached through it.
	 */
	private static db mostCurrent = new db();
	/**
	 * Every static field starts at a zero value: empty string, false, 0 or null. Each keeps that
	 * value until other code assigns it.
	 */
	public static String version = "";
	public static boolean debugEnabled = false;

	/**
	 * Table and database names are plain strings. A mistyped assignment only shows up when a query
	 * that uses it runs.
	 */
	public static String cellTableName = "";
	public static String fastLogTableName = "";
	public static String asyncDb = "";
	
	public static String archiveTable = "";
	
	public static String ampsTableName = "";
	public static String distanceTable = "";
	public static String fuelTable = "";
	
	public static int pageSize = 0;

	public static String dataPath = "";

	/**
	 * Null until a connection is assigned. Code that reads it first must check for null, or it
	 * will throw.
	 */
	public static SQL database = null;
	/**
	 * Held separately from database, so either one can be null while the other is set.
	 */
	public static asyncdb asyncDatabase = null;
	
	public Common __c = null;
	public dateutils dateUtils = null;
	
	/**
	 * These module references all start null and are shared through mostCurrent. Nothing in this
	 * class sets them.
	 */
	public main mainModule = null;
	public changelog changelogPage = null;
	public scanner scannerPage = null;
	public carreport carReport = null;
	public util utility = null;
	public dash dashPage = null;
	public psdchart psdChart = null;
	public tripviewer tripViewer = null;
	public cloudupdater cloudUpdater = null;
	public fancontroller fanController = null;
	public about aboutPage = null;
	public activitygallery activityGallery = null;
	public bsfcforkw bsfcForKwPage = null;
	public byteencoder byteEncoder = null;
	public charts charts = null;
	public colortools colorTools = null;
	public contextevaluation contextEvaluation = null;
	public conv conv = null;
	public datacache dataCache = null;
	public dbmaintenance dbMaintenance = null;
	public disclaimer disclaimer = null;
	public distancefilter distanceFilter = null;
	public filesmanager filesManager = null;
	public fueltrim fuelTrim = null;
	public hasettingsnew haSettingsNew = null;
	public histogram histogram = null;
	public hrsettings hrSettings = null;
	public html htmlBuilder = null;
	public hvreport hvReport = null;
	public initcode initCode = null;
	public kmlexport kmlExport = null;
	public l100forspeed l100ForSpeed = null;
	public layouttools layoutTools = null;
	public logger logger = null;
	public mailutils mailUtils = null;
	public mapchart mapChart = null;
	public mercator mercator = null;
	public obdfilter obdFilter = null;
	public palettesettings paletteSettings = null;
	public polyline polyline = null;
	public powermap powerMap = null;
	public preferences preferences = null;
	public reportersettings reporterSettings = null;
	public reportsettings reportSettings = null;
	public reporttools reportTools = null;
	public rpmbsfc rpmBsfc = null;
	public rpmscatter rpmScatter = null;
	public rpmtrimign rpmTrimIgn = null;
	public scatterchart scatterChart = null;
	public sharedvar sharedVar = null;
	public speedmap speedMap = null;
	public starter starter = null;
	public statcollection statCollection = null;
	public stats stats = null;
	public svgchart svgChart = null;
	public tripstats tripStats = null;
	public units units = null;
	public viewmap viewMap = null;
	public viewreport viewReport = null;
	public vintools vinTools = null;
	public wiki wiki = null;
	public httputils2service httpUtils2Service = null;
}

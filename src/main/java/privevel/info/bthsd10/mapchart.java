package privevel.info.bthsd10;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

/**
 * Holds map state as static fields, so every user of the class sees one shared copy, and values
 * persist until something overwrites them.
 */
public class mapchart {
/**
 * Created as soon as the class loads, so this single instance exists before any caller sets the
 * fields below.
 */
private static mapchart mostCurrent = new mapchart();
/**
 * The four corner points start as null and must be assigned before any code reads their
 * coordinates.
 */
public static mappoint topLeftPoint = null;
public static mappoint topRightPoint = null;
public static mappoint bottomLeftPoint = null;
public static mappoint bottomRightPoint = null;
/**
 * The center coordinates start at 0, which is a real position rather than an unset marker, so they
 * cannot show whether a center was ever set.
 */
public static double centerLatitude = 0;
public static double centerLongitude = 0;
public static mappoint centerPoint = null;
public static String mapTileUrl = "";
public static int _gmap_width = 0;
public static int _gmap_height = 0;
public static int zoomLevel = 0;
public static int _mapres_high = 0;
public static int _mapres_med = 0;
public static int _mapres_low = 0;
public static String mapFileName = "";
public static mappoint lastTouchPoint = null;
public static int markerCount = 0;
public static String[] layerNames = null;
public static String tileCacheDir = "";
/**
 * Both counters start at 0.
 */
public static int pointIndex = 0;
public static int pointCount = 0;
/**
 * The module references below start as null and are unusable until assigned.
 */
public Common common = null;
public dateutils dateUtils = null;
public main mainForm = null;
public changelog changelogPage = null;
public scanner scannerPage = null;
public carreport carReport = null;
public util utilities = null;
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
public db tripDatabase = null;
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
public mercator mercator = null;
public obdfilter obdFilter = null;
public palettesettings paletteSettings = null;
public polyline polyline = null;
public powermap powerMap = null;
public preferences preferences = null;
public reportersettings reporterSettings = null;
public reportsettings reportSettings = null;
public reporttools reportTools = null;
public rpmbsfc rpmBsfcReport = null;
public rpmscatter rpmScatter = null;
public rpmtrimign rpmTrimIgn = null;

}

package privevel.info.bthsd10;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

/**
 * Holds report state in static fields, so every caller shares one copy; nothing here resets them
 * between reports.
 */
public class carreport 
{
    /**
     * Created once when the class loads, so the instance fields below exist before any caller asks
     * for them.
     */
    private static carreport mostCurrent = new carreport();

    /**
     * Time fields start at zero, so any code using them must first assign a real time, or
     * differences taken from them will come out wrong.
     */
    public static long lastReportTime = 0L;

    public static long lastReadTime = 0L;

    public static long cycleStart = 0L;

    public static long endTime = 0L;

    public static carstate carState = null;

    public static int reportCount = 0;

    public static int maxIndex = 0;

    /**
     * Arrays start null and have no fixed size here; they must be allocated before indexing.
     */
    public static int[] histogram = null;

    public static int[] binCounts = null;

    public static double minValue = 0.0;

    public static double maxValue = 0.0;

    public static int columnCount = 0;

    public static averagearray averages = null;

    public static historybuffer historyBuffer = null;

    public static bsfcbuffer bsfcBuffer = null;

    public static int _print_start = 0;

    public static int _print_end = 0;

    public static int _print_min = 0;

    public static int _print_max = 0;

    public static int _print_variance = 0;

    public static int _print_all = 0;

    public static int _sys_metric = 0;

    public static int _sys_us = 0;

    public static int _sys_last = 0;

    public static int _unit_last = 0;

    /**
     * Starts null; any code reading it must check for null, since nothing here assigns it.
     */
    public static String[][] tableRows = null;

    public static int rowCount = 0;

    public static boolean isReady = false;

    public static List itemList = null;

    public static double ratio = 0.0;

    public static double mapTolerance = 0.0;

    /**
     * Each reference starts null on the shared instance and stays null until something assigns it.
     */
    public Common __c = null;

    public dateutils dateUtils = null;

    public main mainRef = null;

    public changelog changelogRef = null;

    public scanner scannerRef = null;

    public util utilRef = null;

    public dash dashRef = null;

    public psdchart psdchartRef = null;

    public tripviewer tripViewerRef = null;

    public cloudupdater cloudUpdaterRef = null;

    public fancontroller fanControllerRef = null;

    public about aboutRef = null;

    public activitygallery activityGalleryRef = null;

    public bsfcforkw bsfcForkwPage = null;

    public byteencoder byteEncoderRef = null;

    public charts chartsRef = null;

    public colortools colorToolsRef = null;

    public contextevaluation contextEvaluationRef = null;

    public conv convRef = null;

    public datacache dataCacheRef = null;

    public db tripDatabase = null;

    public dbmaintenance dbMaintenanceRef = null;

    public disclaimer disclaimerRef = null;

    public distancefilter distanceFilterRef = null;

    public filesmanager filesManagerRef = null;

    public fueltrim fuelTrimRef = null;

    public hasettingsnew hasettingsNewRef = null;

    public histogram histogramRef = null;

    public hrsettings hrSettingsRef = null;

    public html htmlBuilder = null;

    public hvreport hvReportRef = null;

    public initcode initCodeRef = null;

}

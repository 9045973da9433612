package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

/**
 * Holder of static chart geometry and state plus per-module references; every numeric field starts
 * at zero and every array or reference at null until something assigns it.
 */
public class svgchart {
/**
 * Created once when the class loads, so the instance fields below belong to that single object.
 */
private static svgchart mostCurrent = new svgchart();
/**
 * Per-element record; IsInitialized stays false until Initialize runs, so a fresh instance can be
 * told apart from a set-up one.
 */
public static class _chartelementstruct {
    public boolean IsInitialized;
    public String Color;

    public void Initialize() {
        IsInitialized = true;
        // Color starts as an empty string rather than null, so string operations on an initialized
        // element do not meet a null.
        Color = "";
    }

    @Override
    public String toString() {
        // Text comes from BA.TypeToString over the object's fields, with false passed as its flag.
        return BA.TypeToString(this, false);
    }
}
/**
 * The layout sizes, borders, plot sizes and shape codes all start at zero; any division by width,
 * height or a scale before they are assigned divides by zero.
 */
public static int _chart_areawidth = 0;
public static int _chart_areaheight = 0;
public static int _chart_fontsize = 0;
public static int _chart_xborder = 0;
public static int _chart_yborder = 0;
public static int _chart_xlabelborder = 0;
public static int _chart_ylabelborder = 0;
public static int _chart_topborder = 0;
public static int _chart_rightborder = 0;
public static int _chart_width = 0;
public static int _chart_height = 0;
public static int _plot_large = 0;
public static int _plot_medium = 0;
public static int _plot_small = 0;
public static int _shape_circle = 0;
public static int _shape_x = 0;
public static double chartMinX = 0;
public static double chartMaxX = 0;
public static double chartMinY = 0;
public static double chartMaxY = 0;
public static double chartScaleX = 0;
public static double chartScaleY = 0;
public static double chartOffsetX = 0;
public static double chartOffsetY = 0;
public static double chartPadding = 0;
public static int chartPointCount = 0;
public static int chartLineWidth = 0;
public static int chartTickCount = 0;
public static int chartColorIndex = 0;
public static int chartLabelCount = 0;
public static int chartSeriesIndex = 0;
public static boolean chartVisible = false;
/**
 * Null until assigned; code indexing chartLabels or chartElements must assign them first.
 */
public static String[] chartLabels = null;
public static _chartelementstruct[] chartElements = null;
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public changelog _changelog = null;
public scanner _scanner = null;
public carreport _carreport = null;
public util _util = null;
public dash _dash = null;
public psdchart _psdchart = null;
public tripviewer _tripviewer = null;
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
public db _sqlitedb = null;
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
public mapchart _mapchart = null;
public mercator _mercator = null;
public obdfilter _obdfilter = null;
public palettesettings _palettesettings = null;
public polyline _polyline = null;
public powermap _powermap = null;
public preferences _preferences = null;
public reportersettings _reportersettings = null;
public reportsettings _reportsettings = null;
public reporttools _reporttools = null;
public rpmbsfc _rpmbsfcreport = null;
public rpmscatter _rpmscatter = null;
public rpmtrimign _rpmtrimign = null;
public scatterchart _scatterchart = null;
}

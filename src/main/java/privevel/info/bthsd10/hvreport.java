package privevel.info.bthsd10;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

// Shared state of the hvreport module: the current instance, the plot settings and values,
// and references to the other modules of the program.
public class hvreport {
	/**
	 * Created eagerly when the class loads, so it is never null; the instance fields below hang
	 * off it rather than off the class.
	 */
	private static hvreport mostCurrent = new hvreport();
	/**
	 * Starts null and is never set here, so any use before another module assigns it will fail.
	 */
	public static hv _hv = null;
	/**
	 * The four plot fields are bytes, so each holds only -128 to 127 and wraps silently past that
	 * range.
	 */
	public static byte _plot_delta = 0;
	public static byte _plot_min = 0;
	public static byte _plot_max = 0;
	public static byte _plot_avg = 0;
	/**
	 * These double statistics all start at 0.0, so before any assignment a minimum, maximum,
	 * average or delta reads as zero rather than as missing.
	 */
	public static double _min_value = 0.0;
	public static double _max_value = 0.0;
	public static double _avg_value = 0.0;
	public static double _delta_value = 0.0;
	public static double _last_value = 0.0;
	/**
	 * Every module reference starts null and is not filled in by this class.
	 */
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
	public bsfcforkw _bsfcforkw = null;
	public byteencoder _byteencoder = null;
	public charts _charts = null;
	public colortools _colortools = null;
	public contextevaluation _contextevaluation = null;
	public conv _conv = null;
	public datacache _datacache = null;
	public db _db = null;
	public dbmaintenance _dbmaintenance = null;
	public disclaimer _disclaimer = null;
	public distancefilter _distancefilter = null;
	public filesmanager _filesmanager = null;
	public fueltrim _fueltrim = null;
	public hasettingsnew _hasettingsnew = null;
	public histogram _histogram = null;
	public hrsettings _hrsettings = null;
	public html _html = null;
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
	public rpmbsfc _rpmbsfc = null;
	public rpmscatter _rpmscatter = null;
}

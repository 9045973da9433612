package privevel.info.bthsd10;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Slider component state; the fields hold value range, step, thumb and track panels, touch
 * tracking and orientation, so other code can read and set them directly.
 */
public class inputslider extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * One map shared by every instance, keyed by sub name, used to look up methods by reflection
     * for the sub-delegation interface.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

 /**
  * Starts null and stays null until the framework assigns it; code that runs before that must not
  * use it.
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
public float _factor_bg = 0f;
public float _factor_ptr = 0f;
public int _sliderposition = 0;
public int _slidermin = 0;
/**
 * Left null here; any read before an array is assigned will fail.
 */
public double[] _slidervalues = null;
public boolean _sliderenabled = false;
public int _slidermax = 0;
public int _sliderstep = 0;
public anywheresoftware.b4a.objects.PanelWrapper _thumbpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper[] _panels = null;
public String _slidertag = "";
public Object _slidertagobject = null;
public String _sliderlabel = "";
public anywheresoftware.b4a.objects.PanelWrapper _trackpanel = null;
public boolean _isdragging = false;
/**
 * Defaults to false, so the slider starts in non-discrete mode until this is set.
 */
public boolean _is_discrete = false;
/**
 * Starts at zero, so with no offset stored a touch position is taken as is.
 */
public int _touchoffset = 0;
/**
 * Defaults to false; while it stays false, treat sub calls as disallowed.
 */
public boolean _permis_callsub = false;
public float _cx_ini = 0f;
public float _cx_end = 0f;
public float _cy_ini = 0f;
public float _cy_end = 0f;
/**
 * Starts at zero, which is also the first valid array index, so zero cannot mean no touch yet.
 */
public int _lasttouchindex = 0;
/**
 * Defaults to false, so a new slider is horizontal unless this is set.
 */
public boolean _isvertical = false;
public int _touchmode = 0;
/**
 * These module references all start null and are set from outside; none of them can be used before
 * that.
 */
public b4a.example.dateutils _dateutils = null;
public privevel.info.bthsd10.main _main = null;
public privevel.info.bthsd10.changelog _changelog = null;
public privevel.info.bthsd10.scanner _scanner = null;
public privevel.info.bthsd10.carreport _carreport = null;
public privevel.info.bthsd10.util _util = null;
public privevel.info.bthsd10.dash _dash = null;
public privevel.info.bthsd10.psdchart _psdchart = null;
public privevel.info.bthsd10.tripviewer _tripviewer = null;
public privevel.info.bthsd10.cloudupdater _cloudupdater = null;
public privevel.info.bthsd10.fancontroller _fancontroller = null;
public privevel.info.bthsd10.about _about = null;
public privevel.info.bthsd10.activitygallery _activitygallery = null;
public privevel.info.bthsd10.bsfcforkw _bsfcforkwpage = null;
public privevel.info.bthsd10.byteencoder _byteencoder = null;
public privevel.info.bthsd10.charts _charts = null;
public privevel.info.bthsd10.colortools _colortools = null;
public privevel.info.bthsd10.contextevaluation _contextevaluation = null;
public privevel.info.bthsd10.conv _conv = null;
public privevel.info.bthsd10.datacache _datacache = null;
public privevel.info.bthsd10.db _tripdatabase = null;
public privevel.info.bthsd10.dbmaintenance _dbmaintenance = null;
public privevel.info.bthsd10.disclaimer _disclaimer = null;
public privevel.info.bthsd10.distancefilter _distancefilter = null;
public privevel.info.bthsd10.filesmanager _filesmanager = null;
public privevel.info.bthsd10.fueltrim _fueltrim = null;
public privevel.info.bthsd10.hasettingsnew _hasettingsnew = null;
public privevel.info.bthsd10.histogram _histogram = null;
public privevel.info.bthsd10.hrsettings _hrsettings = null;
public privevel.info.bthsd10.html _htmlbuilder = null;
public privevel.info.bthsd10.hvreport _hvreport = null;
public privevel.info.bthsd10.initcode _initcode = null;
public privevel.info.bthsd10.kmlexport _kmlexport = null;
public privevel.info.bthsd10.l100forspeed _l100forspeed = null;
public privevel.info.bthsd10.layouttools _layouttools = null;
public privevel.info.bthsd10.logger _logger = null;
public privevel.info.bthsd10.mailutils _mailutils = null;
public privevel.info.bthsd10.mapchart _mapchart = null;
public privevel.info.bthsd10.mercator _mercator = null;
public privevel.info.bthsd10.obdfilter _obdfilter = null;
public privevel.info.bthsd10.palettesettings _palettesettings = null;
public privevel.info.bthsd10.polyline _polyline = null;
public privevel.info.bthsd10.powermap _powermap = null;
}

package privevel.info.bthsd10;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

/**
 * Holds references to the other modules of the program.
 */
public class psdchart {
    /**
     * Single shared instance created at class load; the instance fields below are read through it
     * rather than through new objects.
     */
    private static psdchart mostCurrent = new psdchart();
    /**
     * Every reference field starts null and nothing here assigns it, so each must be set elsewhere
     * before use or access fails with a NullPointerException.
     */
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public changelog _changelog = null;
    public scanner _scanner = null;
    public carreport _carreport = null;
    public util _util = null;
    public dash _dash = null;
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
    /**
     * Field names mostly mirror their type with a leading underscore; this one and _htmlbuilder do
     * not, so search by type as well as by name.
     */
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
    public rpmtrimign _rpmtrimign = null;
    public scatterchart _scatterchart = null;
    public sharedvar _sharedvar = null;
    public speedmap _speedmap = null;
    public starter _starter = null;
    public statcollection _statcollection = null;
    public stats _stats = null;
    public svgchart _svgchart = null;
    public tripstats _tripstats = null;
    public units _units = null;
    public viewmap _viewmap = null;
    public viewreport _viewreport = null;
    public vintools _vintools = null;
    public wiki _wiki = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    public static Object getObject() {
        // getObject always throws, so this module cannot be handed out as an object; callers must
        // reach its members through the class itself.
        throw new RuntimeException("Code module does not support this method.");
    }
}

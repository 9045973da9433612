package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

/**
 * A code module: there is no instance to hand out, and the single static instance below is
 * private.
 */
public class preferences {

	private static preferences mostCurrent = new preferences();
    public charts _charts = null;
    public colortools _colortools = null;
    public contextevaluation _contextevaluation = null;
    public conv _conv = null;
    public datacache _datacache = null;
    public db _tripdatabase = null;
    public dbmaintenance _dbmaintenance = null;
    public disclaimer _disclaimer = null;
    public distancefilter _distancefilter = null;
    public filesmanager _filesmanager = null;
    public fueltrim _fueltrim = null;
    public hasettingsnew _hasettings = null;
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

	/**
	 * Callers that try to treat this module as an object fail here with a RuntimeException.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

// Deletes the file from the shared directory; returns whether it existed.
public static boolean deleteIfExists(BA ba, String filename) throws Exception {
 // Exists and Delete are separate calls, so another writer can remove the file between them;
 // Delete then runs on a missing file.
 if (File.Exists(sharedvar._directory, filename)) {
 File.Delete(sharedvar._directory, filename);
 // True means the file was present at the check, even if another writer removed it before Delete
 // ran.
 return true;
 }
 // A missing file is not an error: the method just reports false, so callers can call it again on
 // the same name.
 return false;
}
}

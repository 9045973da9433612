/*
 * Sets up app-wide services once per process and shuts them down again on exit. _initialize runs
 * only while _initialized is false: it creates the data folder, starts the logger, clears leftover
 * files, queues GPS start-up on the starter, opens the trip database, loads preferences, opens the
 * OBD log and applies the chosen language. _exitcode reverses this when _initialized is true: it
 * prunes trips, saves settings, closes the database and log, then clears the flag so a later
 * _initialize runs the full setup again. Both methods reach the other modules through the static
 * mostCurrent instance and record any failure as critical instead of rethrowing it.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

public class initcode {
    /**
     * Single shared instance; every static method here reads the other modules through its fields.
     */
    private static initcode mostCurrent = new initcode();
public static boolean _initialized = false;
/**
 * A code module has no instance object, so any call here always throws.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public privevel.info.bthsd10.main _main = null;
public privevel.info.bthsd10.changelog _changelog = null;
public privevel.info.bthsd10.scanner _scanner = null;
public privevel.info.bthsd10.carreport _carreport = null;
public privevel.info.bthsd10.util _util = null;
public privevel.info.bthsd10.dash _dash = null;
public privevel.info.bthsd10.psdchart _psdchart = null;
public privevel.info.bthsd10.tripviewer _tripviewer = null;
public privevel.info.bthsd10.fancontroller _fancontroller = null;
public privevel.info.bthsd10.about _about = null;
public privevel.info.bthsd10.bsfcforkw _bsfcforkwpage = null;
public privevel.info.bthsd10.byteencoder _byteencoder = null;
public privevel.info.bthsd10.colortools _colortools = null;
public privevel.info.bthsd10.conv _conv = null;
public privevel.info.bthsd10.datacache _datacache = null;
public privevel.info.bthsd10.db _tripdatabase = null;
public privevel.info.bthsd10.distancefilter _distancefilter = null;
public privevel.info.bthsd10.fueltrim _fueltrim = null;
public privevel.info.bthsd10.hasettingsnew _hasettingsnew = null;
public privevel.info.bthsd10.histogram _histogram = null;
public privevel.info.bthsd10.html _html = null;
public privevel.info.bthsd10.hvreport _hvreport = null;
public privevel.info.bthsd10.kmlexport _kmlexport = null;
public privevel.info.bthsd10.l100forspeed _l100forspeed = null;
public privevel.info.bthsd10.layouttools _layouttools = null;
public privevel.info.bthsd10.logger _logger = null;
public privevel.info.bthsd10.mailutils _mailutils = null;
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
/**
 * A second field of the same statcollection type, separate from _statcollection.
 */
public privevel.info.bthsd10.statcollection _stats = null;
public privevel.info.bthsd10.svgchart _svgchart = null;
public privevel.info.bthsd10.tripstats _tripstats = null;
public privevel.info.bthsd10.units _units = null;
public privevel.info.bthsd10.vintools _vintools = null;
public privevel.info.bthsd10.wiki _wiki = null;
/**
 * Returns "" in every case. When setup never ran, it only logs a message, so calling it twice in a
 * row is harmless.
 */
public static String _exitcode(anywheresoftware.b4a.BA _myba) throws Exception{
try {
	if (_initialized) {
		// The oldest trips are pruned only when a trip limit is set (0 keeps all), and before
		// preferences are saved and the database closed, so it works on an open database with the
		// current limit.
		if (mostCurrent._preferences.maxTrips>0) {
			mostCurrent._tripdatabase._deleteoldrows(_myba,mostCurrent._preferences.maxTrips);
		}
		mostCurrent._preferences.saveSettings(_myba);
		mostCurrent._tripdatabase._close(_myba);
		mostCurrent._logger._closelog(_myba);
		// The flag is cleared only after every close step returns, so an exception above leaves it
		// true.
		_initialized = false;
	} else {
		_logstep(_myba,"never run before");
	}
}
catch (Exception e) {
	(_myba.processBA == null ? _myba : _myba.processBA).setLastException(e);
	// The exception is stored on the process BA (or on _myba when that is null) before the handler
	// runs, so the handler can read it; it is not rethrown.
	mostCurrent._util.handleException(_myba,"InitCode.ExitCode",mostCurrent._util._exception_critical);
}
return "";
}
/**
 * Logs "Initialize" on every call, but the setup body runs only while _initialized is false.
 * Errors are stored and reported as critical rather than thrown.
 */
public static String  _initialize(anywheresoftware.b4a.BA _myba) throws Exception{
try {
	_logstep(_myba,"Initialize");
	if (Common.Not(_initialized)) {
		// prevent multiple initialization
		_initialized = true;
		_logstep(_myba,"Running first time");
		// The folder is made under internal storage before any module writes into it.
		File.MakeDir(File.getDirInternal(),mostCurrent._sharedvar._datadirectory);
		mostCurrent._logger._initialize(_myba,mostCurrent._sharedvar._logdirectory,mostCurrent._sharedvar._logfilename);
		// Opening the debug log right after setting up the logger writes out anything already
		// buffered before the setup steps start logging.
		mostCurrent._logger._openlog(_myba);
		// The file named by hasettingsnew is deleted from the log folder on every first run.
		File.Delete(mostCurrent._sharedvar._logdirectory,mostCurrent._hasettingsnew._filename);
		mostCurrent._mailutils._cleanupshared(_myba,mostCurrent._starter._sharedir);
		// The call is queued rather than run inline, so the starter's GPS_Initialize runs only
		// after this method has returned.
		Common.CallSubDelayed(_myba.processBA == null ? _myba : _myba.processBA,mostCurrent._starter.getObject(),"GPS_Initialize");
		// The database file is opened in the data folder before its tables are created.
		mostCurrent._tripdatabase._opendatabase(_myba);
		mostCurrent._tripdatabase.InitDatabase(_myba);
		mostCurrent._colortools._initialize(_myba);
		// chart colours, one per statistic of the statistics collection
		mostCurrent._svgchart._initialize(_myba);
		// Preferences must be loaded before the OBD log and the language step, because both read
		// values from them.
		mostCurrent._preferences.loadPreferences(_myba);
		// When this marker file exists, the OBD log is opened with an empty key (clear text) in
		// place of the starter's key.
		if (File.Exists(mostCurrent._sharedvar._logdirectory,"p3_03.txt")) {
			mostCurrent._logger._openobdlog(_myba,"",mostCurrent._preferences.debugObd);
		} else {
			mostCurrent._logger._openobdlog(_myba,mostCurrent._starter._decodedtext,mostCurrent._preferences.debugObd);
		}
		// The starter gets the stored language even when it is the auto value, which skips the
		// switch below.
		mostCurrent._starter._language = mostCurrent._preferences.currentLanguage;
		if (mostCurrent._preferences.currentLanguage!=mostCurrent._starter._localdb._language_auto) {
			// switchObjectToInt gives the position of the first constant equal to currentLanguage,
			// or -1 when none match. For example, _language_de yields 2, which calls
			// _setlanguage("de","en"). Every case passes "en" as the second argument.
			switch (BA.switchObjectToInt(mostCurrent._preferences.currentLanguage,mostCurrent._starter._localdb._language_en,mostCurrent._starter._localdb._language_it,mostCurrent._starter._localdb._language_de,mostCurrent._starter._localdb._language_fr,mostCurrent._starter._localdb._language_es,mostCurrent._starter._localdb._language_pl,mostCurrent._starter._localdb._language_ru,mostCurrent._starter._localdb._language_pt,mostCurrent._starter._localdb._language_zh,mostCurrent._starter._localdb._language_tr,mostCurrent._starter._localdb._language_ro,mostCurrent._starter._localdb._language_fi)) {
			case 0: {
				mostCurrent._starter._localdb._setlanguage("en","en");
				break;
			}
			case 1: {
				mostCurrent._starter._localdb._setlanguage("it","en");
				break;
			}
			case 2: {
				mostCurrent._starter._localdb._setlanguage("de","en");
				break;
			}
			case 3: {
				mostCurrent._starter._localdb._setlanguage("fr","en");
				break;
			}
			case 4: {
				mostCurrent._starter._localdb._setlanguage("es","en");
				break;
			}
			case 5: {
				mostCurrent._starter._localdb._setlanguage("pl","en");
				break;
			}
			case 6: {
				mostCurrent._starter._localdb._setlanguage("ru","en");
				break;
			}
			case 7: {
				mostCurrent._starter._localdb._setlanguage("pt","en");
				break;
			}
			case 8: {
				mostCurrent._starter._localdb._setlanguage("zh","en");
				break;
			}
			case 9: {
				mostCurrent._starter._localdb._setlanguage("tr","en");
				break;
			}
			case 10: {
				mostCurrent._starter._localdb._setlanguage("ro","en");
				break;
			}
			case 11: {
				mostCurrent._starter._localdb._setlanguage("fi","en");
				break;
			}
			default:
				// An unmatched language returns early, which skips the log line below.
				return "";
			}
		}
		// Logs the resulting language name, including when auto left the language unchanged.
		_logstep(_myba,"Setting language to "+mostCurrent._starter._localdb._getlanguagename());
	}
}
catch (Exception e) {
	(_myba.processBA == null ? _myba : _myba.processBA).setLastException(e);
	mostCurrent._util.handleException(_myba,"InitCode.Initialize",mostCurrent._util._exception_critical);
}
return "";
}
/**
 * Runs when the module's globals are set up and resets the flag, so the first _initialize in a
 * process always performs setup.
 */
public static String  _process_globals() throws Exception{
_initialized = false;
return "";
}
public static String  _logstep(anywheresoftware.b4a.BA _myba,String _s) throws Exception{
// Every message is prefixed with "INITCODE: " so these setup steps can be found in the shared log.
mostCurrent._logger._logmessage(_myba,"INITCODE: "+_s);
return "";
}
}

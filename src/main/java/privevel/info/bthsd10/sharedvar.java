/*
 * Holds process-wide settings as static fields: folder paths, file names, several text values and
 * integer ids for vehicle families. _process_globals fills them all in one pass, starting from
 * _filename and the app's internal and external storage directories. Until it runs, every string
 * field is empty and every id is zero, so readers depend on it having run first. The instance
 * created at class load only carries references to other modules, and this file assigns none of
 * them.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class sharedvar
{
	/**
	 * A single instance created when the class loads; nothing in this file uses it beyond creating
	 * it.
	 */
	private static sharedvar mostCurrent = new sharedvar();

/**
 * Read by the path assignments in _process_globals, so it must be set before any of them run.
 */
public static String _filename = "";
public static String _textvalue6 = "";
public static String _textvalue7 = "";
public static String _textvalue0 = "";
public static String _textvalue1 = "";
public static String _textvalue2 = "";
public static String _textvalue3 = "";
public static String _textvalue4 = "";
public static String _textvalue5 = "";
public static String _textvalue6b = "";
// Folder and file names the other modules use, built from the values above
public static String _datadirectory = "";
public static String _directory = "";
public static String _data_dir = "";
public static String _databasedir = "";
public static String _databasefolder = "";
public static String _logdirectory = "";
public static String _logfilename = "";
public static String _logfolder = "";
public static String _mvar_basefolder = "";
public static String _mvar_logfolder = "";
public static String _mvar_exportfolder = "";
public static String _htmlfileprefix = "";
public static String _mainmodule = "";
public static int _sequencer_p3 = 0;
public static int _sequencer_p2 = 0;
public static int _sequencer_rx = 0;
public static int _sequencer_ls = 0;
public static int _sequencer_g4 = 0;
public static int _sequencer_g4n = 0;
public static int _sequencer_fh = 0;
public static int _sequencer_kia = 0;
public static int _sequencer_mitsu = 0;
public static int _sequencer_unknown = 0;
public static int _sequencer_china = 0;
public static int _sequencer_kona = 0;
public static int _sequencer_empty = 0;
public static int _sequencer_leaf = 0;
public static int _sequencer_ion = 0;
public static int _sequencer_g5 = 0;
/**
 * The order of steps is needed: _textvalue6, _directory and _mainmodule all read _filename, and
 * _logfolder and _mvar_basefolder copy fields set just before them. Moving a line above the one it
 * reads would store a path built from the empty initial value.
 */
public static String _process_globals() throws Exception{
// The folder name is joined to a base folder by plain concatenation (base + _filename), so it
// carries its leading separator
_filename = "/"+main.decodeString(new byte[]{}, 555105);
// This is plain concatenation, while _directory below joins the same two pieces through
// File.Combine.
_textvalue6 = anywheresoftware.b4a.keywords.Common.File.getDirInternal()+_filename;
_textvalue7 = main.decodeString(new byte[]{}, 14195);
_textvalue0 = main.decodeString(new byte[]{}, 748526);
_textvalue1 = main.decodeString(new byte[]{}, 687249);
_textvalue2 = main.decodeString(new byte[]{}, 954635);
_textvalue3 = main.decodeString(new byte[]{}, 424150);
_textvalue4 = main.decodeString(new byte[]{}, 233553);
_textvalue5 = main.decodeString(new byte[]{}, 567384);
_textvalue6b = main.decodeString(new byte[]{}, 377574);
// The data folder is <DirInternal><_filename> (the database opens there too); logs go to a folder inside it
_datadirectory = _filename;
_directory = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_datadirectory);
// The five aliases hold the same string, but each is its own field, so reassigning one later
// leaves the others unchanged.
_data_dir = _directory;
_databasedir = _directory;
_databasefolder = _directory;
_logdirectory = _directory;
// The same text value also names the log folder on the next lines, so changing _textvalue0 moves
// both the log file name and the log folder.
_logfilename = _textvalue0;
// sendlogs keeps _car.txt and the zip here, outside the log folder whose every file is listed as a log
_logfolder = _logdirectory;
// These are joined as base + folder, so each folder starts with a separator
_mvar_basefolder = _directory;
// For example, a _textvalue0 of "logs" gives a folder value of "/logs", to be joined to the end of
// _mvar_basefolder.
_mvar_logfolder = "/"+_logfilename;
_mvar_exportfolder = "/"+_textvalue1;
_htmlfileprefix = _textvalue2;
// The data path starts at the external folder it is migrated from (migratehome)
_mainmodule = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+_filename;
 // Sequencer ids, one per supported vehicle family
_sequencer_p3 = (int) (0);
_sequencer_p2 = (int) (1);
_sequencer_rx = (int) (2);
_sequencer_ls = (int) (3);
_sequencer_g4 = (int) (4);
_sequencer_g4n = (int) (5);
_sequencer_fh = (int) (6);
_sequencer_kia = (int) (7);
_sequencer_mitsu = (int) (8);
_sequencer_unknown = (int) (9);
_sequencer_china = (int) (10);
_sequencer_kona = (int) (11);
_sequencer_empty = (int) (12);
_sequencer_leaf = (int) (14);
_sequencer_ion = (int) (15);
_sequencer_g5 = (int) (16);
// Always returns an empty string, so the result carries no information.
return "";
}
/**
 * The module exposes only static members, so this always throws rather than returning an instance.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
/**
 * None of these module references is assigned in this file, so each stays null on the instance
 * above.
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
public fancontroller _fancontroller = null;
public about _about = null;
public bsfcforkw _bsfcforkw = null;
public byteencoder _byteencoder = null;
public colortools _colortools = null;
public conv _conv = null;
public datacache _datacache = null;
public db _db = null;
public distancefilter _distancefilter = null;
public fueltrim _fueltrim = null;
public hasettingsnew _hasettingsnew = null;
public histogram _histogram = null;
public html _html = null;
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
public polyline _polyline = null;
public powermap _powermap = null;
public preferences _preferences = null;
public reportersettings _reportersettings = null;
public reporttools _reporttools = null;
public rpmbsfc _rpmbsfc = null;
public rpmscatter _rpmscatter = null;
public rpmtrimign _rpmtrimign = null;
public scatterchart _scatterchart = null;
public speedmap _speedmap = null;
public starter _starter = null;
public statcollection _statcollection = null;
/**
 * A second field of the same statcollection type as _statcollection; the two are separate
 * references.
 */
public statcollection _stats = null;
public svgchart _svgchart = null;
public tripstats _tripstats = null;
public units _units = null;
public vintools _vintools = null;
public wiki _wiki = null;
}

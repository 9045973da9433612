/*
 * Writes the app's logs into a chosen directory: a timestamped debug log and a second "OBD" log
 * whose lines can be XOR-keyed and Base64-encoded, plus pruning of old log files. _process_globals
 * must run first, because it creates the writers, the message buffer and the encoder that every
 * other method uses. _initialize then sets the directory. _openlog opens the debug file and sets
 * lastLogTime, which _openobdlog reuses to name its file. Until the debug log is open, _logmessage
 * holds formatted lines in logBuffer and writes them out ahead of the first message that follows
 * the opening. All state is static and shared by every caller.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gnss.GNSS;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

public class logger {
	/**
	 * Created at class load; no shown method reads it.
	 */
	private static logger mostCurrent = new logger();
	public static String logDirectory = "";
	public static String logFileName = "";
	/**
	 * Set to 100 by _process_globals and used by _cleanuplogs as a limit on the number of files,
	 * not lines.
	 */
	public static int logLineCount = 0;
	public static File.TextWriterWrapper debugWriter = null;
	public static boolean debugLogOpen = false;
	public static logbuffer logBuffer = null;
	public static boolean bufferingEnabled = false;
	public static File.TextWriterWrapper obdWriter = null;
	public static boolean obdLogOpen = false;
	/**
	 * Set by _openlog and reused by _openobdlog, so both files are named from the same time value.
	 */
	public static long lastLogTime = 0L;
	public static String logTag = "";
	/**
	 * UTF-8 bytes of logTag, passed with each OBD line to byteencoder._xorbytes.
	 */
	public static byte[] logBytes = null;
	public static StringUtils stringUtils = null;

	public static Object getObject() {
		// The class exposes only static methods, so asking for an object instance is refused.
		throw new RuntimeException("Code module does not support this method.");
	}

	public static String _logactivitycreating(BA ba, String activityName,
			boolean firstTime) throws Exception {
		_logmessage(ba, "Creating activity " + activityName + " FirstTime="
				+ firstTime);
		return "";
	}

	public static String _logactivitycreated(BA ba, String activityName)
			throws Exception {
		_logmessage(ba, "Finished creating activity " + activityName);
		return "";
	}

	public static String _logactivitypausing(BA ba, String activityName,
			boolean userClosed) throws Exception {
		_logmessage(ba, "Pausing activity " + activityName + " UserClosed="
				+ userClosed);
		return "";
	}

	public static String _logactivitypaused(BA ba, String activityName)
			throws Exception {
		_logmessage(ba, "Finished pausing activity " + activityName);
		return "";
	}

	public static String _logactivityresuming(BA ba, String activityName)
			throws Exception {
		_logmessage(ba, "Resuming activity " + activityName);
		return "";
	}

	public static String _logactivityresumed(BA ba, String activityName)
			throws Exception {
		_logmessage(ba, "Finished resuming activity " + activityName);
		return "";
	}

	/**
	 * Removes older files from the log directory, using the newest-first order that
	 * _listlogfilesbydate returns.
	 */
	public static String _cleanuplogs(BA ba) throws Exception {
		try {
			String logDir = _getlogdirectory(ba);
			List files_to_delete = new List();
			files_to_delete = _listlogfilesbydate(ba);
			int f = 0;
			int forEndValue = files_to_delete.getSize() - 1;
			for (f = 0; f <= forEndValue; f++) {
				_fileandtime file = new _fileandtime();
				file = (_fileandtime) (files_to_delete.Get(f));
				// files are sorted newest first; everything past the limit is removed
				if (f >= logLineCount - 1) {
					File.Delete(logDir, file.Name);
				}
			}
		} catch (Exception e4) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e4);
			util.handleException(ba, "CleanupLogs: ", util._exception_recoverable);
		}
		return "";
	}

	/**
	 * Each log is closed only if its open flag is set, so calling this twice does nothing the
	 * second time.
	 */
	public static String _closelog(BA ba) throws Exception {
		_logmessage(ba, "Closing logs");
		try {
			// Flushes both writers first so nothing buffered is lost when they close.
			_flushlog(ba);
			if (obdLogOpen) {
				obdWriter.Close();
				obdLogOpen = false;
			}
			if (debugLogOpen) {
				// Device info and "Log closed" are written before debugLogOpen is cleared, so they
				// reach the file rather than the in-memory buffer.
				_logdeviceinfo(ba, false);
				_logmessage(ba, "Log closed");
				debugWriter.Close();
				debugLogOpen = false;
			}
		} catch (Exception e5) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e5);
			// Errors here go only to the system log.
			Common.LogImpl("", "CloseLog: " + BA.ObjectToString(Common
					.LastException(ba)), 0);
		}
		return "";
	}

	public static String _flushlog(BA ba) throws Exception {
		try {
			if (obdLogOpen) {
				obdWriter.Flush();
			}
			if (debugLogOpen) {
				debugWriter.Flush();
			}
		} catch (Exception e4) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e4);
			util.handleException(ba, "FlushLog: ", util._exception_recoverable);
		}
		return "";
	}

	public static String _formatlogline(BA ba, String txt) throws Exception {
		// Prefixes the current time of day, so a buffered line keeps the time it was formatted,
		// not the time it is flushed.
		return DateTime.Time(DateTime.getNow()) + " " + txt;
	}

	public static String _getlogdirectory(BA ba) throws Exception {
		return logDirectory;
	}

	/**
	 * Creates the subdirectory named by the second argument under dirName and makes it the
	 * directory that every other method uses.
	 */
	public static String _initialize(BA ba, String dirName, String logLevel)
			throws Exception {
		Common.File.MakeDir(dirName, logLevel);
		logDirectory = Common.File.Combine(dirName, logLevel);
		return "";
	}

	/**
	 * Returns the directory's files as name and modified-time pairs. If the listing fails, the
	 * list may be partial or empty, and the error is reported as recoverable.
	 */
	public static List _listlogfilesbydate(BA ba) throws Exception {
		List masterList = null;
		try {
			String logDir = _getlogdirectory(ba);
			masterList = new List();
			masterList.Initialize();
			List filesToDelete = new List();
			filesToDelete = File.ListFiles(logDir);
			int file = 0;
			int forEndValue = filesToDelete.getSize() - 1;
			for (file = 0; file <= forEndValue; file++) {
				_fileandtime theFile = new _fileandtime();
				theFile.Name = BA.ObjectToString(filesToDelete.Get(file));
				theFile.Time = File.LastModified(logDir, theFile.Name);
				masterList.Add((Object) (theFile));
			}
			// A descending sort on Time puts the newest file at index 0, which _cleanuplogs
			// depends on.
			masterList.SortType("Time", false);
		} catch (Exception e7) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e7);
			util.handleException(ba, "ListLogFilesByDate: ", util._exception_recoverable);
		}
		return masterList;
	}

	/**
	 * Writes only while both the OBD log and bufferingEnabled are set; otherwise the text is
	 * dropped.
	 */
	public static String _writelogtext(BA ba, String txt) throws Exception {
		if (bufferingEnabled && obdLogOpen) {
			// A doubled CR first collapses to one, then each CR becomes a tab, so "a\r\rb" is
			// stored as "a\tb" on a single line.
			txt = txt.replace(BA.ObjectToString(Common.Chr(13))
					+ BA.ObjectToString(Common.Chr(13)),
					BA.ObjectToString(Common.Chr(13)));
			txt = txt.replace(BA.ObjectToString(Common.Chr(13)), "\t");
			// with a key set, lines are encoded and written as Base64
			if (logTag.length() > 0) {
				// Each line is keyed on its own and written as one Base64 line, so a file can be
				// decoded line by line.
				byte[] b = txt.getBytes("UTF8");
				byteencoder._xorbytes(ba, b, logBytes);
				obdWriter.WriteLine(stringUtils.EncodeBase64(b));
			} else {
				obdWriter.WriteLine(txt);
			}
		}
		return "";
	}

	/**
	 * Does nothing if the debug log is already open, so repeated calls keep the first file and
	 * time.
	 */
	public static String _openlog(BA ba) throws Exception {
		try {
			if (!debugLogOpen) {
				String logDir = _getlogdirectory(ba);
				lastLogTime = DateTime.getNow();
				String logFile = util.getTxtFileName(ba, "debug", lastLogTime);
				Common.LogImpl("", "Opening debug log at " + logDir + "/"
						+ logFile, 0);
				// The file is opened in append mode, so reopening with the same name adds to the
				// existing file.
				debugWriter.Initialize(File.OpenOutput(
						logDir, logFile, true).getObject());
				debugLogOpen = true;
				String s = DateTime.Time(lastLogTime);
				// The first message written after opening also writes out any messages buffered
				// earlier (see _logmessage).
				_logmessage(ba, "Debug Log opened at " + s);
				_logmessage(ba, "Version Name: "
						+ B4AApplication.getVersionName());
				_logdeviceinfo(ba, true);
			}
		} catch (Exception e10) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e10);
			Common.LogImpl("", "OpenLog: " + BA.ObjectToString(Common
					.LastException(ba)), 0);
		}
		return "";
	}

	/**
	 * Only opens when logEnabled is true and no OBD log is open. An empty key selects clear-text
	 * lines.
	 */
	public static String _openobdlog(BA ba, String encryptionKey, boolean logEnabled)
			throws Exception {
		try {
			String logDir = _getlogdirectory(ba);
			if (logEnabled && !obdLogOpen) {
				logTag = encryptionKey;
				logBytes = encryptionKey.getBytes("UTF8");
				// The file name comes from lastLogTime with an empty prefix; if _openlog has not
				// run, lastLogTime is still 0 from _process_globals.
				obdWriter.Initialize(File.OpenOutput(logDir,
						util.getTxtFileName(ba, "", lastLogTime),
						true).getObject());
				// Both flags must be set for _writelogtext to write anything.
				bufferingEnabled = true;
				obdLogOpen = true;
				_logmessage(ba, logTag.length() == 0 ? "OBD Log opened (clear text)"
						: "OBD Log opened");
			}
		} catch (Exception e8) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e8);
			util.handleException(ba, "OpenLog: ", util._exception_recoverable);
		}
		return "";
	}

	/**
	 * With detailed false, only free storage and RAM are logged; _closelog uses this shorter form.
	 */
	public static String _logdeviceinfo(BA ba, boolean detailed) throws Exception {
		if (detailed) {
			new Phone();
			JavaObject jo = new JavaObject();
			JavaObject locale = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
					jo.InitializeStatic("java.util.Locale").RunMethod("getDefault", (Object[]) Common.Null));
			String language = BA.ObjectToString(locale.RunMethod("getLanguage", (Object[]) Common.Null));
			// The same JavaObject is switched to SystemClock to read the time since boot in
			// milliseconds.
			locale.InitializeStatic("android.os.SystemClock");
			long uptimeMillis = BA.ObjectToLongNumber(locale.RunMethod("elapsedRealtime", (Object[]) Common.Null));
			_logmessage(ba, "PHONE: Manufacturer: " + Phone.getManufacturer());
			_logmessage(ba, "PHONE: Model       : " + Phone.getModel());
			_logmessage(ba, "PHONE: SDK         : " + BA.NumberToString(Phone.getSdkVersion()));
			_logmessage(ba, "PHONE: Locale      : " + language);
			_logmessage(ba, "PHONE: Airplane    : " + BA.ObjectToString(Phone.IsAirplaneModeOn()));
			GNSS gnss = new GNSS();
			gnss.Initialize("dummy");
			_logmessage(ba, "PHONE: GPS         : " + BA.ObjectToString(gnss.getGPSEnabled()));
			_logmessage(ba, "" + Phone.GetSettings("wifi_on"));
			_logmessage(ba, "PHONE: Bluetooth   : " + Phone.GetSettings("bluetooth_on"));
			// Milliseconds become whole seconds for formatting, e.g. 3,725,000 ms becomes 3725
			// seconds.
			_logmessage(ba, "PHONE: Uptime      : "
					+ util.formatDuration(ba, (long) (uptimeMillis / 1000.0)));
		}
		_logmessage(ba, "PHONE: Free storage: "
				+ Common.NumberFormat2(util.getFreeSpace(ba), 0, 0, 0, true));
		_logmessage(ba, "PHONE: Free RAM    : "
				+ Common.NumberFormat2(util.getUsedMemory(ba), 0, 0, 0, true));
		return "";
	}

	/**
	 * Resets all shared state and creates fresh writer, buffer and encoder objects. It must run
	 * before any other method, since the writers start out null.
	 */
	public static String _process_globals() throws Exception {
		logDirectory = "";
		logFileName = main._decodestring(new byte[] {}, 592319);
		logLineCount = 100;
		debugWriter = new File.TextWriterWrapper();
		debugLogOpen = false;
		logBuffer = new logbuffer();
		bufferingEnabled = false;
		obdWriter = new File.TextWriterWrapper();
		obdLogOpen = false;
		lastLogTime = 0L;
		logTag = "";
		logBytes = new byte[(int) (0)];
		stringUtils = new StringUtils();
		return "";
	}

	public static String _logmessage(BA ba, String txt) throws Exception {
		// Every message also goes to the system log, whether or not a file is open.
		Common.LogImpl("", txt, 0);
		// the writer stays initialized after _closelog: only an open log is written to
		if (debugLogOpen) {
			// Buffered lines are written out in the order returned by _readline, between two
			// marker lines, before the new message.
			if (logBuffer._getcount() > 0) {
				debugWriter.WriteLine(_formatlogline(ba, "Flushing previous messages"));
				while (logBuffer._getcount() > 0) {
					debugWriter.WriteLine(logBuffer._readline());
				}
				debugWriter.WriteLine(_formatlogline(ba, "End of buffered messages"));
			}
			debugWriter.WriteLine(_formatlogline(ba, txt));
			// A flush after each message keeps the file current if the process stops abruptly.
			debugWriter.Flush();
		} else {
			// keep messages until the debug log is open
			if (Common.Not(logBuffer.IsInitialized())) {
				// The buffer is created lazily on the first message that arrives before the debug
				// log opens, using the process BA when there is one.
				logBuffer._initialize(ba.processBA == null ? ba : ba.processBA, (int) (1000));
			}
			logBuffer.addLine(_formatlogline(ba, txt));
		}
		return "";
	}

	/**
	 * Pairs a file name with its last-modified time so the list can be sorted by SortType("Time",
	 * ...).
	 */
	public static class _fileandtime {
		public boolean IsInitialized;
		public String Name;
		public long Time;

		public void Initialize() {
			IsInitialized = true;
			Name = "";
			Time = 0;
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	/**
	 * These instance fields stay null here; the static methods call other modules by class name.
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
	public sharedvar _sharedvar = null;
	public speedmap _speedmap = null;
	public starter _starter = null;
	public statcollection _statcollection = null;
	public statcollection _stats = null;
	public svgchart _svgchart = null;
	public tripstats _tripstats = null;
	public units _units = null;
	public vintools _vintools = null;
	public wiki _wiki = null;
}

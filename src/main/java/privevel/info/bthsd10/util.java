package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

public class util {

    /**
     * A single static instance whose module fields (logger, starter) the static methods reach
     * through.
     */
    private static  util mostCurrent = new util();
    
    public static int _toast_info = 0;

    public static int _toast_warn = 0;

    public static int _toast_err = 0;

	public static boolean _exception_critical = false;

	public static boolean _exception_recoverable = false;
	
	//-----------------------------------------------------------------------
	//Instances of used modules
	public Common common = null;
	public dateutils dateUtils = null;
	//-----------------------------------------------------------------------
	public main _main = null;
	public changelog _changelog = null;
	public scanner _scanner = null;
	public carreport carReport = null;
	public dash _dash = null;
	public psdchart psdChart = null;
	public tripviewer tripViewer = null;
	public fancontroller fanController = null;
	public about _about = null;
	public bsfcforkw bsfcForKwPage = null;
	public byteencoder byteEncoder = null;
	public colortools colorTools = null;
	public conv _conv = null;
	public datacache dataCache = null;
	public db database = null;
	public distancefilter distanceFilter = null;
	public fueltrim fuelTrim = null;
	public hasettingsnew haSettingsNew = null;
	public histogram _histogram = null;
	public html htmlBuilder = null;
	public hvreport hvReport = null;
	public initcode initCode = null;
	public kmlexport kmlExport = null;
	public l100forspeed l100ForSpeed = null;
	public layouttools layoutTools = null;
	public logger _logger = null;
	public mailutils mailUtils = null;
	public mapchart mapChart = null;
	public mercator _mercator = null;
	public obdfilter obdFilter = null;
	public polyline _polyline = null;
	public powermap powerMap = null;
	public preferences _preferences = null;
	public reportersettings reporterSettings = null;
	public reporttools reportTools = null;
	public rpmbsfc rpmBsfcReport = null;
	public rpmscatter rpmScatter = null;
	public rpmtrimign rpmTrimIgn = null;
	public scatterchart scatterChart = null;
	public sharedvar sharedVar = null;
	public speedmap speedMap = null;
	public starter _starter = null;
	public statcollection statCollection = null;
	public statcollection stats = null;
	public svgchart svgChart = null;
	public tripstats tripStats = null;
	public units _units = null;
	public vintools vinTools = null;
	public wiki _wiki = null;
/**
 * Code modules have no instance object.
 */
    public static Object getObject() {
        // Code modules are used only through static methods, so asking for an instance always
        // throws.
        throw new RuntimeException("Code module does not support this method.");
    }
    //uses: n/a
    //format given duration (in seconds) either as mm:ss (if duration < 1hr) or hh:mm:ss
    public static String formatDuration(final BA ba, long duration_seconds) throws Exception {
		int intvar;
		int minsOnly;
		int remainingSecs;
		int hours;
		// The cast truncates to int, so durations beyond the int range wrap around.
		intvar = (int) duration_seconds;
		/* 
		* extract full hours + remaining minutes and seconds
		* display hours only if > 0, minutes+secs always shown
		* newly recorded as "intvar" to keep duration_seconds themself intact
		*/
		hours = (int) Common.Floor (intvar / 3600.0);
		// Taking modulo 60 drops the whole hours, which are already counted in hours.
		minsOnly = (int) (Common.Floor(intvar / 60.0) % 60.0);
		remainingSecs = intvar % 60;

	    //show as hh:mm:ss or just as mm:ss
	    String display;
	    if (hours > 0) {
	    		display = Common.NumberFormat(hours, 1, 0) + ":" + Common.NumberFormat(minsOnly, 2, 0) + ":" + Common.NumberFormat(remainingSecs, 2, 0);	        
	    } else {
    			// Without hours the minutes are not padded, so 65 s shows as "1:05".
    			display = Common.NumberFormat(minsOnly, 1, 0) + ":" + Common.NumberFormat(remainingSecs, 2, 0);	        
	    }
	    
	    return display;
	}
    //uses: n/a
    //format a point in time given in seconds as date and time, in the current DateTime formats
    public static String _formatdate(final BA ba, long time_seconds) throws Exception {
		long ticks = time_seconds * DateTime.TicksPerSecond;
		return DateTime.Date(ticks) + " " + DateTime.Time(ticks);
	}
    //uses: n/a
    //label of a histogram bin: its count as a plain number
    public static String binLabel(final BA ba, int count) throws Exception {
		return BA.NumberToString(count);
	}
    //---------------------Import & Export Functions---------------------
    //Get filenames for export into text file
    /*
     * returns filename for data export 
     * syntax: "startTime_yyyy-MM-dd_HH-mm-ss.txt"
    */
    public static String getTxtFileName(final BA ba, String startTime, long startTimeD) throws Exception{
		return util.buildFileName(ba,startTime, startTimeD, ".txt"); 						
    }

    //---------------Filenames and Filename Handling---------------
    // Build filename: startTime_yyyy-MM-dd_HH-mm-ss + fileExtension
    public static String buildFileName(final BA ba, String startTime, long startTimeD, String fileExtension) throws Exception {
        //if no start time given (= 0) use actual time
    	if (startTimeD==0) {
    		// A value of 0 means no start time, so the current time is used instead. Two calls
    		// within the same second then give the same name.
    		startTimeD = DateTime.getNow();	
    	}

        //remember current formats
        String originalTimeFormat;
        originalTimeFormat = DateTime.getTimeFormat();
        String originalDateFormat;
        originalDateFormat = DateTime.getDateFormat();
        // These formats are process-wide settings, so the previous formats are saved above and
        // restored below. Other code formatting dates in between would see these formats.
        DateTime.setTimeFormat("HH-mm-ss");
        DateTime.setDateFormat("yyyy-MM-dd");
        String timeString;
        
        //construct filename and return
        timeString = DateTime.Date(startTimeD) + "_" + DateTime.Time(startTimeD);
        String completeName;
        
        completeName = startTime + "_" + timeString + fileExtension;
        //Reset formats to original
        DateTime.setTimeFormat(originalTimeFormat);
        DateTime.setDateFormat(originalDateFormat);
        return completeName;
    }

    //returns filename for KML export 
    //syntax: "startTime_yyyy-MM-dd_HH-mm-ss.kml"
    public static String getKmlFileName(BA ba, String startTime, long startTimeD) throws Exception{
		return util.buildFileName(ba,startTime, startTimeD, ".kml"); 									
    }

    //returns filename for Text export 
    //syntax: "startTime_yyyy-MM-dd_HH-mm-ss.txt"
	public static String getTextFileName(final BA ba, String startTime, long startTimeD) throws Exception {
		return util.buildFileName(ba,startTime, startTimeD, ".txt"); 									
	}
	

    //returns filename for HTML-based report export
    //syntax: "<html file prefix>_yyyy-MM-dd_HH-mm-ss.html"
    //uses: SharedVar (html file prefix)
    public static String getHtmlFileName(final BA ba, long startTimeD) throws Exception{
		// The prefix comes from sharedvar; it must be set before this is called, or the name
		// starts with its default.
		return util.buildFileName(ba,sharedvar._htmlfileprefix, startTimeD, ".html"); 									
    }

	/*
	 	* returns filename for html map file creation
	 	 * syntax: "map_yyyy-MM-dd_HH-mm-ss.html"
	 	 */
	public static String getMapFileName(final BA ba, long startTimeD) throws Exception {
		return util.buildFileName(ba,"map", startTimeD, ".html"); 									
	}

    //---------------------Performance and Memory---------------------
    //uses: n/a
    //returns the total memory of the Java runtime in bytes
	public static long getUsedMemory(final BA ba) throws Exception {
		JavaObject runtime;
		long totalMemory;
		runtime = new JavaObject();
		// Reaches java.lang.Runtime by reflection through JavaObject.
		runtime = (JavaObject) runtime.InitializeStatic("java.lang.Runtime");
		runtime = (JavaObject) runtime.RunMethodJO("getRuntime", (Object[]) Common.Null);
		// totalMemory is the heap currently reserved by the runtime in bytes, not the free or the
		// maximum heap.
		totalMemory = BA.ObjectToLongNumber(runtime.RunMethod("totalMemory", (Object[]) Common.Null));
		return totalMemory;
	}
	//uses: n/a
	/*
	get the amount of free space available in the external storage root directory
	*/
	public static long getFreeSpace(final BA ba) throws Exception {
		JavaObject file;
		long freeSpace;
		file = new JavaObject();
		// Measures the free space of the partition holding the external storage root, in bytes.
		file.InitializeNewInstance("java.io.File", new Object[] {Common.File.getDirRootExternal()});
		freeSpace = BA.ObjectToLongNumber(file.RunMethod("getFreeSpace", (Object[]) Common.Null));
		return freeSpace;
	}

	// reads an html asset in the current language, falling back to the english version
	//uses: Starter (string table language)
	public static String readHtmlAsset(final BA ba, String fileIdentifier) throws Exception {
		//local variable, assembled from file identifier + language code
		String languageCode;
		// Builds a name like "<id>_<lang>.html" from the current language code of the starter's
		// string table.
		languageCode = fileIdentifier + "_" + mostCurrent._starter._localdb._language + ".html";
		try {
			// Return assemble - english fallback see exception
			return Common.File.ReadString(Common.File.getDirAssets(), languageCode);
		} catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);
			//fallback
			return Common.File.ReadString(Common.File.getDirAssets(), fileIdentifier +"_en.html");
		}
	}

	//logs the last exception and optionally passes it on to the error reporter
	//uses: Logger (Log), Starter (errorReporter)
	public static String handleException(final BA ba, String source, boolean sendReport) throws Exception {
		B4AException lastException = new B4AException();
		// retrieved keeps a failed LastException lookup from being logged or reported as if it
		// were a real exception.
		boolean retrieved;
		try {
			lastException = Common.LastException(ba);
			retrieved = true;
		} catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
			mostCurrent._logger._logmessage(ba, "HandleException from " + source);
			retrieved = false;
		}
		// An uninitialized exception means nothing to report, so the method logs nothing.
		if (retrieved && lastException.IsInitialized()) {
			mostCurrent._logger._logmessage(ba, source + ": " + BA.ObjectToString(lastException));
			if (sendReport) {
				mostCurrent._starter._crashreporter._sendreport(BA.ObjectToString(lastException), "This is an exception from " + source);
			}
		}
		// Always returns an empty string; callers get no result from this method.
		return "";
	}
	
	/**
	 * single wrapper function to log and show a toast.
	 * info toasts are shown with short duration, warnings and errors with long duration.
	 */
    //uses: Logger (Log)
	public static String showToast(final BA ba, String message, int type) throws Exception {
		// An unknown type matches no case and keeps the short duration.
		boolean toastDuration = false;
		// The switch compares type against the three toast constants in order and yields its
		// position, so case 0 is info, 1 is warn and 2 is err. Before _process_globals has run,
		// all three constants are 0 and every type of 0 lands in case 0.
		switch (BA.switchObjectToInt(type, util._toast_info, util._toast_warn, util._toast_err)) {
				case 0: {
					toastDuration = false;
					break;
					}
				case 1: {
					toastDuration = true;
					break;
					}
				case 2: {
					toastDuration = true;
					break;
					}
		}
		mostCurrent._logger._logmessage(ba, "TOAST: " + message);

		// The colour passed here is ignored by toastMessage.
		toastMessage(ba, message, toastDuration, Colors.Black);
		
		return "";
	}
	 /**
	  * Must run before showToast so that the toast constants differ (0, 1, 2); otherwise they are
	  * all 0.
	  */
	 public static String _process_globals() throws Exception{ 
		_toast_info = (int) (0);
		_toast_warn = (int) (1);
		_toast_err = (int) (2);

		_exception_critical = anywheresoftware.b4a.keywords.Common.True;
		_exception_recoverable = anywheresoftware.b4a.keywords.Common.False;
		return "";
	}
    //shows the message as toast, "enabled" selects the long duration; the background color is not applied
	public static String toastMessage(final BA ba, Object message, boolean enabled, int backgroudColor)throws Exception{
		Common.ToastMessageShow(BA.ObjectToCharSequence(message), enabled);
        return "";
    }
	//uses: n/a
	 public static String throttle(final BA ba, int counter) throws Exception{
		// The check passes on multiples of 500, counter 0 included. DoEvents lets queued UI events
		// run during long loops.
		if ((counter%500)==0) { 
		//let pending events run every 500 calls
			anywheresoftware.b4a.keywords.Common.DoEvents();
		}
		return "";
	}
}

/*
 * Runs the app's starter service, which builds the process-wide runtime object and turns Android
 * service callbacks into named events such as service_create, service_start and service_timeout.
 * It also holds process globals for phone, battery and GNSS monitoring. A nested receiver restarts
 * the service and passes along the broadcast that triggered it. onCreate builds processBA once per
 * process, runs main's process-globals setup and loads the sub table, then raises service_create.
 * onStartCommand either handles the start at once or queues it until layouts are ready. The GPS
 * and phone event subs write readings into the scanner module or log changes, comparing each value
 * with a static last value so only changes get logged.
 */
package privevel.info.bthsd10;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.example.dateutils;

public class starter extends  Service {
	/**
	 * Wraps the incoming broadcast inside a new intent aimed at this service, under the
	 * "b4a_internal_intent" key. This lets the service start see what woke it. A null broadcast
	 * starts the service with no extra.
	 */
	public static class starter_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, starter.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, true, BA.class);
		}

	}
    /**
     * Set in onCreate. Static subs reach instance modules such as _logger, _scanner and _service
     * through it, so they depend on onCreate having run first.
     */
    static starter mostCurrent;
	/**
	 * Shared by the whole process. onCreate creates it only when it is null, so a recreated
	 * service reuses the same runtime and its sub table.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this, null, null, "privevel.info.bthsd10", "privevel.info.bthsd10.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Calls main.initializeProcessGlobals by reflection, found through the package
                // name. Any failure is rethrown as a RuntimeException, which aborts service
                // creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
			// Builds the sub table that handleStart searches for "service_start". This has to
			// happen before any event is raised.
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
		}
        _service = new ServiceHelper(this);
        // Reassigned on every onCreate, even when processBA is reused, so events reach the current
        // service instance.
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "privevel.info.bthsd10.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
		processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // When runWaitForLayouts returns false, the service stops itself straight after
        // service_create has run.
        if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
			BA.LogInfo("stopping spontaneous created service");
            stopSelf();
        }
    }

		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy callback goes through the same path, passing zero for both flags and startId.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // When the helper returns false, the start is deferred. The queued runnable raises
        // service_create again, then runs handleStart, then clears the wait. In either case the
        // hook runs and START_NOT_STICKY is returned, so Android does not recreate the service
        // after killing it.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                handleStart(intent);
            }})) {
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                @Override
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }});
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (starter) Start **");
        // Raises nothing if no service_start sub exists. If the sub takes a parameter, the intent
        // is first wrapped by the helper; otherwise the event is raised with no argument.
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
    
    @Override
	public void onTimeout(int startId) {
    	BA.LogInfo("** Service (starter) Timeout **");
    	// Passes the timed-out startId to service_timeout in a map under the key "StartId".
    	anywheresoftware.b4a.objects.collections.Map params = new anywheresoftware.b4a.objects.collections.Map();
    	params.Initialize();
    	params.Put("StartId", startId);
    	processBA.raiseEvent(null, "service_timeout", params);
    }
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returns null, so clients cannot bind to this service.
		return null;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
        // Only logs. service_destroy is not raised from here.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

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
public bsfcforkw _bsfcforkwpage = null;
public byteencoder _byteencoder = null;
public colortools _colortools = null;
public conv _conv = null;
public datacache _datacache = null;
public db _tripdatabase = null;
public distancefilter _distancefilter = null;
public fueltrim _fueltrim = null;
public hasettingsnew _hasettingsnew = null;
public histogram _histogram = null;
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
public polyline _polyline = null;
public powermap _powermap = null;
public preferences _preferences = null;
public reportersettings _reportersettings = null;
public reporttools _reporttools = null;
public rpmbsfc _rpmbsfcreport = null;
public rpmscatter _rpmscatter = null;
public rpmtrimign _rpmtrimign = null;
public scatterchart _scatterchart = null;
public sharedvar _sharedvar = null;
public speedmap _speedmap = null;
public statcollection _statcollection = null;
public statcollection _stats = null;
public svgchart _svgchart = null;
public tripstats _tripstats = null;
public units _units = null;
public vintools _vintools = null;
public wiki _wiki = null;
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
// Opens the log through the logger module, then hands the stack trace to the crash reporter with
// an empty second argument.
mostCurrent._logger._openlog(processBA);
_crashreporter._sendreport(_stacktrace,"");
return true;
}
public static crashreport _crashreporter = null;
public static RuntimePermissions _runtimepermissions = null;
public static localizator _localdb = null;
public static textools _textools = null;
/**
 * Clears the satellite count and the scanner's fix flag before counting. Example: with 5
 * satellites where indexes 1 and 3 are used in the fix, the count ends at 2 and the fix flag is
 * true. With 0 satellites the limit is -1, the loop is skipped and the fix flag stays false.
 */
public static String  _gps_gnssstatus(anywheresoftware.b4a.gnss.GnssStatusWrapper _gnssstatus1) throws Exception{
int _i = 0;
_usedsatellites = (int) (0);
mostCurrent._scanner._gps_fix /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
{
final int step3 = 1;
final int limit3 = (int) (_gnssstatus1.SatelliteCount()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
if (_gnssstatus1.UsedInFix(_i)) { 
mostCurrent._scanner._gps_fix /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
_usedsatellites = (int) (_usedsatellites+1);
 };
 }
};
return "";
}
public static String  _gps_initialize() throws Exception{
// The "GPS" event prefix routes callbacks to the GPS_ subs. Updates start only when GPS is
// enabled, with zero minimum time and distance. Any exception goes to util.handleException as
// recoverable.
try { _gps.Initialize("GPS");
if (_gps.getGPSEnabled()) { 
_gps.Start(processBA,(long) (0),(float) (0));
 };
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);util.handleException(processBA,"GPS_Initialize",util._exception_recoverable);
 };
return "";
}
public static String  _gps_locationchanged(anywheresoftware.b4a.gnss.LocationWrapper _l) throws Exception{
try { mostCurrent._scanner._gps_lat /*double*/  = _l.getLatitude();
mostCurrent._scanner._gps_lon /*double*/  = _l.getLongitude();
// m/s to km/h
mostCurrent._scanner._gps_speed /*float*/  = (float) (3.6*_l.getSpeed());
// Altitude is truncated to whole metres, so 123.9 becomes 123. The speed conversion above turns 10
// m/s into 36 km/h.
mostCurrent._scanner._gps_alt /*int*/  = (int) (_l.getAltitude());
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);util.handleException(processBA,"GPS_LocationChanged",util._exception_recoverable);
 };
return "";
}
public static boolean _chargerconnected = false;
public static boolean _chargerwasconnected = false;
public static int _lastbatterylevel = 0;
public static int _lasttemperature = 0;
public static String  _phoneevents_batterychanged(int _level,int _scale,boolean _plugged,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
// A plug change is logged only when it differs from the stored state. _chargerwasconnected latches
// to true on the first connection and is never cleared here.
if (_plugged!=_chargerconnected) { 
_chargerconnected = _plugged;
if (_chargerconnected) { 
if (anywheresoftware.b4a.keywords.Common.Not(_chargerwasconnected)) { 
_chargerwasconnected = anywheresoftware.b4a.keywords.Common.True;};
mostCurrent._logger._logmessage(processBA,"PHONE: charger connected");
 }else {
mostCurrent._logger._logmessage(processBA,"PHONE: charger disconnected");
 };
 };
// The level is logged only when it changes. Because the stored value starts at 0, the first
// nonzero level is always logged.
if (_level!=_lastbatterylevel) { 
_lastbatterylevel = _level;
mostCurrent._logger._logmessage(processBA,"PHONE: battery level at "+BA.NumberToString(_lastbatterylevel));
 };
// the battery temperature extra is given in tenths of a degree
int _rawtemp = (int) (BA.ObjectToNumber(_intent.GetExtra("temperature"))/(double)10);
// Example: an extra of 315 gives 31.5, which the int cast truncates to 31. It is logged only if it
// differs from the last logged temperature.
if (_rawtemp!=_lasttemperature) { 
_lasttemperature = _rawtemp;
mostCurrent._logger._logmessage(processBA,"PHONE: battery temperature at "+BA.NumberToString(_lasttemperature));
 };
return "";
}
public static anywheresoftware.b4a.phone.Phone _phone = null;
public static String  _phoneevents_phonestatechanged(String _state,String _incomingnumber,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
// Logs every state change as reported, without comparing it to an earlier state.
mostCurrent._logger._logmessage(processBA,"PHONE: state changed as "+_state);
return "";
}
public static anywheresoftware.b4a.phone.PhoneEvents _phoneevents = null;
public static int _counter = 0;
public static String _defaultdir = "";
public static String _sharedir = "";
public static int _mode_ha = 0;
public static int _mode_hr = 0;
public static int _mode = 0;
public static int _language = 0;
public static String _decodedtext = "";
public static int _batterylevel = 0;
public static anywheresoftware.b4a.gnss.GNSS _gps = null;
public static int _usedsatellites = 0;
/**
 * Gives the statics assigned here their start values. _mode and _language are not assigned, so
 * they keep Java's default of 0.
 */
public static String  _process_globals() throws Exception{
_phone = new anywheresoftware.b4a.phone.Phone();
_phoneevents = new anywheresoftware.b4a.phone.PhoneEvents();
_chargerconnected = false;
_chargerwasconnected = false;
_lastbatterylevel = 0;
// out-of-range start value so the first reading is always logged
_lasttemperature = (int) (-500);
_localdb = new privevel.info.bthsd10.localizator();
_counter = 0;
_crashreporter = new privevel.info.bthsd10.crashreport();
_runtimepermissions = new anywheresoftware.b4a.objects.RuntimePermissions();
_sharedir = "";
_defaultdir = "";
_mode_ha = (int) (0);
// With these values, _mode_ha is 0 and _mode_hr is 1.
_mode_hr = (int) (1);
_decodedtext = privevel.info.bthsd10.main._decodestring(new byte[]{},349492);
_gps = new anywheresoftware.b4a.gnss.GNSS();
_usedsatellites = (int) (0);
_batterylevel = (int) (0);
return "";
}
public static String  _service_create() throws Exception{
// Sets up directories, the crash reporter, phone events, the time format, the local database and
// the reporter settings, in that order. An exception skips every later step and is passed to
// util.handleException as recoverable.
try { _sharedir = _runtimepermissions.GetSafeDirDefaultExternal("shared");
_defaultdir = _runtimepermissions.GetSafeDirDefaultExternal("");
_crashreporter._initialize(processBA,"HA_Crash.txt","http://crashreports.example/crashreportupload/upload.php");
// The "PhoneEvents" prefix is what routes battery and phone-state broadcasts to the _phoneevents_
// subs above.
_phoneevents.Initialize(processBA,"PhoneEvents");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
// Opens local.db from the assets directory through the localizator, passing an empty last
// argument.
_localdb._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"local.db","");
mostCurrent._reportersettings._initializemaps(processBA);
// Runs only after _initializemaps has been called on the same settings module.
mostCurrent._reportersettings._readsettings(processBA);
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);util.handleException(processBA,"Starter.Service_Create: ",util._exception_recoverable)	;
 };
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Called on every start, ending the automatic foreground mode set up for the service.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_taskremoved() throws Exception{
// Reached from onTaskRemoved when the user removes the app's task, and writes that through the
// logger.
mostCurrent._logger._logmessage(processBA,"Starter.Service_TaskRemoved");
return "";
}
}

/*
 * Holds the live and per-trip state of a car with a combustion engine and an electric drive as a
 * B4A class, and turns that state into figures, colours and stored trip rows. getData copies the
 * scanner's latest decoded values into fields. _calc_dist and _calc_fuel integrate speed and fuel
 * flow over the time since their previous call, and the colour getters map the results through
 * colortools with thresholds chosen by the type codes `_car` reports. _update_tripstate drives a
 * trip: it advances distance, appends a fast-log row unless logging is paused, and then calls
 * write, which replaces the trip's database rows keyed by the first and latest row timestamps.
 * _readtrip goes the other way, loading one stored trip and either replacing the running totals or
 * adding to them. _initialize must run before anything else, because _class_globals creates most
 * of the arrays, ring buffers and helper objects during it.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import b4a.example.dateutils;
import java.lang.reflect.Method;
import java.util.HashMap;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Bit;

/**
 * Implements SubDelegator so B4A can look subs up by name, but callSub below answers SubNotFound
 * for every name.
 */
public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    /**
     * Static, so one table serves every instance: the first innerInitialize fills it from this
     * class's methods through loadHtSubs, and later instances hand the filled table to their BA
     * instead of loading it again.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

public anywheresoftware.b4a.keywords.Common __c = null;
public int _sampleindex = 0;
public int _enginerpm = 0;
public int _startcount = 0;
public int _fuellevel = 0;
public int _batterypercentlast = 0;
public int _kwhtotal = 0;
public int _dtccount = 0;
public privevel.info.bthsd10.cartype _cartype2 = null;
public privevel.info.bthsd10.statecollection _statecollection = null;
public privevel.info.bthsd10.obdinterface _obdlink = null;
public double _km_per_liter = 0;
public float _speed_kph = 0f;
public int _gearratio = 0;
public long _currenttime = 0L;
public long _lasttickmillis = 0L;
public long _frametimemillis = 0L;
public long _starttime = 0L;
public boolean _ischarging = false;
public int _pedalsamples = 0;
public int _chargecycles = 0;
public int _coolant_temp = 0;
public double _torque_scale = 0;
public int _brakesamples = 0;
public int _gliderate = 0;
public long _idlemillis = 0L;
public long _ambienttimemillis = 0L;
public int _ignitionstate = 0;
public int _soc_percent = 0;
public double _throttlepercent = 0;
public double _rpmsmoothed = 0;
public double _loadpercent = 0;
public double _voltagesag = 0;
public double _coolantrate = 0;
public double _oilpressure = 0;
public double _intakeair = 0;
public double _exhausttemp = 0;
public double _ambienttemp = 0;
public int _yawrate = 0;
public int _lateralg = 0;
public int _longitudinalg = 0;
public int _wheel_fl = 0;
public int _wheel_fr = 0;
public int _wheel_rl = 0;
public int _wheel_rr = 0;
public int _brake_pressure = 0;
public byte[] _rawframe2 = null;
/**
 * Brake quality codes; _class_globals sets them to 0, 1, 2 and 3, and brakecolor maps a stored
 * code to off, green, red or orange in that order.
 */
public byte _brake_none = (byte)0;
public byte _brake_good = (byte)0;
public byte _brake_bad = (byte)0;
public byte _brake_notsobad = (byte)0;
public int _brakestate = 0;
public double _brakelevel = 0;
public long _brakemillis = 0L;
public long _brakelastmillis = 0L;
public int _engine_history_size = 0;
public byte[] _engine_history = null;
public double[] _engine_averages = null;
public long _engine_history_millis = 0L;
/**
 * Engine trend codes; _class_globals sets them to 0, 4, 5 and 6, so the trend codes never equal
 * the brake codes 1 to 3. _checkengine pushes them into _samplehistory, and _getdirectioncolor
 * matches them in _directiontrends.
 */
public byte _engine_none = (byte)0;
public byte _engine_avgincreasing = (byte)0;
public byte _engine_avgdecreasing = (byte)0;
public byte _engine_avgstable = (byte)0;
public int _glide_history_size = 0;
public double[] _glide_history = null;
public long _glide_history_millis = 0L;
public double _glide_average = 0;
public int _glide_trend = 0;
public double _glidedistance = 0;
/**
 * Combustion-engine energy of the trip; _readtrip loads or sums it from ICE_KWH, and write stores
 * it back under the same column.
 */
public double _icekwh = 0;
public float _avgfuelrate = 0f;
public float _avgspeed = 0f;
public double _elekwh = 0;
/**
 * Reset by _initialize; _readtrip loads or sums KWHPOS and KWHNEG into these two, and both go into
 * every fast-log row as well as into the archive row that write stores.
 */
public double _kwh_pos = 0;
public double _kwh_neg = 0;
public double _kwh_regen_benefit = 0;



//region car state values
public double accelSampleA = 0;
public double accelSampleB = 0;

/**
 * Two entries filled by getData from the scanner; maxSpeedSampleA keeps the larger of them after
 * each copy.
 */
public double[] speedSampleA = new double[2];
/**
 * roundLevel stores the converted raw speed here, rounded to a multiple of 10.
 */
public double speedSampleB = 0;
public double speedSampleD = 0;

public averagearraycollection avgCollection = null;
public hsdstate hsdState = null;



/**
 * Millisecond timestamps from DateTime.getNow; _calc_dist measures each step as the gap between
 * them, and _init_dist sets both to now so that the first step starts from zero elapsed time.
 */
public long _new_ticker = 0;
public long _old_ticker = 0;
/**
 * Speed-integrated distance; _calc_dist adds each step here and uses it for the part of
 * _trip_distance that whole odometer units do not cover.
 */
public double _dist_tmp = 0;
/**
 * _class_globals sets it to 0; _calc_dist adds it to the odometer-based trip distance.
 */
public double _dist_firstkm = 0;

public int odoNow = 0;
public int _odo_prev = 0;
/**
 * Odometer reading at trip start; _calc_dist subtracts it from odo_now to count the whole units
 * travelled.
 */
public int _odo_start = 0;


public boolean flagA = false; 
public boolean flagB = false;
/**
 * Trip counters; _readtrip loads or sums _trip_nbs and _trip_ev_nbs from TRIP_NBS and TRIP_EV_NBS,
 * the TRIPS row gets _trip_nbs, and each fast-log row carries three of them.
 */
public long _trip_nbs = 0;
public long _trip_in_move_nbs = 0;
public long _trip_ev_nbs = 0;
public long _trip_ev_in_move_nbs = 0;
public long _trip_nofuel_nbs = 0;
public long _trip_nofuel_in_move_nbs = 0;
/**
 * Sentinel for a temperature with no reading; _class_globals sets it to -500 and copies it into
 * the other temperature fields, and the colour getters test for it before any range.
 */
public int _temperature_nd = 0;
public int counterA = 0;
public int counterB = 0;
public int counterD = 0;

public long timestampA = 0;
public long timestampB = 0;
public double distanceSumA = 0;
public double distanceSumB = 0;
public double distanceSumC = 0;
public double distanceSumD = 0;
public double distanceSumE = 0;
public double distanceSumF = 0;
public double distanceSumG = 0;
public double distanceSumH = 0;

/**
 * Fuel flow in litres per hour from _calc_fuel; _calc_dist counts distance as fuel-free only while
 * this is exactly 0, and the value goes unconverted into each fast-log row.
 */
public double _ff_lh = 0;


public boolean flagC = false;
public double levelA = 0;
public double levelB = 0;

/**
 * Copied from the scanner by getData and stored as the second column of each fast-log row, right
 * after the timestamp.
 */
public int requestsPerSecond = 0;
public int indexA = 0;
public int indexB = 0;
public int indexC = 0; 
public int indexD = 0;
public int indexE = 0;
public double levelC = 0;
public double levelD = 0;
public double levelE = 0;
public int counterE = 0;
public int counterF = 0;
public int counterG = 0;
public double rateC = 0;
public double rateD = 0;

			
public float accelWindow = 0;
public double _m_acceleration = 0;
/**
 * Created in _class_globals and set up in _initialize as a three-entry ring buffer.
 */
public circulararray _m_avgacceleration = null;


public double rateA = 0;
public double rateB = 0;
public int hybridState = 0;
public float ratioA = 0;

public int slotA = 0;
public int slotB = 0;
public int slotC = 0; 
public double weightA = 0;
public double weightB = 0; 
public double weightC = 0;
public int slotD = 0;

public double distance = 0;
public double gpsLongitude = 0;

		
public int[] bufferA = null;

public long lastTimeA = 0;
public long lastTimeB = 0;
public int countA = 0;

/**
 * Injection quantity copied from the scanner; _calc_fuel multiplies it by rpm for the
 * injector-based flow and zeroes it below 500 rpm.
 */
public double _inj_µl = 0;
public double _inj_mg = 0;
public double injectionCorrection = 0;
public int hvCurrent = 0;
public long elapsedMillis = 0;
/**
 * elapsedMillis is copied from the scanner; update passes it to scaleByRatio as the percentage, so
 * a value of 25 divides cappedRatio by 1.25.
 */
public long hvVoltageLong = 0;
public double brakeTorqueA = 0;
public double brakeTorqueB = 0;
public double brakeTorqueC = 0;
/**
 * gear and gearFlags come from the scanner; getGearDisplay turns them into text, and getGearColor
 * grades level against per-gear bounds.
 */
public int gear = 0;
public int gearFlags = 0;
public int[] bufferB = null;
public int indexF = 0;
public int[] bufferC = null;
// endregion



    public int pressureA = 0;
    /**
     * getData overwrites this with the scanner's count, while _readtrip sums or replaces it from
     * stored trips and write saves it, so the stored value depends on which of these ran last.
     */
    public int corruptedFrames = 0;
    public int pressureB = 0;
    public int glideType = 0;
    public int frameCount = 0;

    public boolean dataValid = false;
    public circulararray speedHistory = null;
    public circulararray rpmHistory = null;
    public circulararray torqueHistory = null;
    public circulararray throttleHistory = null;
    public circulararray loadHistory = null;
    public circulararray voltageHistory = null;

    /**
     * update treats a value of 1 or less as standing still and sets cappedRatio to 0 without
     * dividing.
     */
    public double avgSpeed = 0.0;
    public double maxTemp = 0.0;
    public double minTemp = 0.0;
    public double totalDistance = 0.0;
    public double totalFuel = 0.0;
    public double totalEnergy = 0.0;
    public double startOdometer = 0.0;
    public double endOdometer = 0.0;

    public double batteryLevel = 0.0;
    public String unitLabel = "";
    public boolean isCharging = false;
    public boolean isDriving = false;
    /**
     * _class_globals sets both this and _drivemode to 0, so the SOC60 branches of _getstatecolor
     * and _getdrivemodecolor are taken until _drivemode takes another value.
     */
    public int _drivemode_soc60 = 0;

    public int sohPercent = 0;
    public boolean isCalibrated = false;

    public bsfcpaint bsfcPaint = null;

    /**
     * Filled by _updatespeedsample and turned into a rate by _getspeedsample, which clears both
     * after reading.
     */
    public long _m_sumofticks = 0L;
    public int _m_numberofcycles = 0;
    public dateutils dateUtils = null;

    // === ОСНОВНЫЕ МОДУЛИ ===
    public main mainApp = null;
    public changelog changelogRef = null;
    public scanner scannerRef = null;
    public carreport carReport = null;
    public util utility = null;
    public dash dashboard = null;
    public psdchart psdChart = null;
    public tripviewer tripViewer = null;
    public fancontroller fanController = null;
    public about aboutPage = null;
    public bsfcforkw bsfcForKwPage = null;
    public byteencoder byteEncoder = null;
    public colortools colorTools = null;
    public conv converter = null;
    public datacache dataCache = null;
    public db database = null;
    public distancefilter distanceFilter = null;
    public fueltrim fuelTrim = null;
    public hasettingsnew haSettings = null;
    public histogram histogram = null;
    public html htmlBuilder = null;
    public hvreport hvReport = null;
    public initcode initCode = null;
    public kmlexport kmlExport = null;
    public l100forspeed l100ForSpeed = null;
    public layouttools layoutTools = null;
    public logger logger = null;
    public mailutils mailUtils = null;
    public mapchart mapChart = null;
    public mercator mercator = null;
    public obdfilter obdFilter = null;
    public polyline polyline = null;
    public powermap powerMap = null;


    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.carstate");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", privevel.info.bthsd10.carstate.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    /**
     * Car description created in _class_globals and initialised in _initialize; nearly every
     * colour, fuel and braking method branches on the type and model codes it returns.
     */
    public cartype _car = null;
/**
 * Newest-first history written by _pushbyte; it must be allocated before the first push.
 */
public byte[] _bytehistory = null;
/**
 * _class_globals allocates both arrays with _engine_history_size (10) entries; _pushsample shifts
 * them together, so index i of the two arrays comes from the same push.
 */
public byte[] _samplehistory = null;
public double[] _samplevalues = null;
/**
 * Newest-first short-term glide indices written by _shiftglideandupdate.
 */
public double[] _glidehistory = null;
/**
 * Average read by _selectcolor to choose the efficiency colour.
 */
public int _avgvalue = 0;
/**
 * Duty in percent; _getratio turns it into a ratio from 0 to 1.
 */
public int _uwgduty = 0;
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
/**
 * The division is done in double, so a duty of 45 gives 0.45 rather than integer 0; 150 becomes
 * 1.5 and clamps to 1, and -20 clamps to 0.
 */
public double  _getratio() throws Exception{
 // duty percentage as a ratio clamped to 0..1
return anywheresoftware.b4a.keywords.Common.Max(0,anywheresoftware.b4a.keywords.Common.Min(1,_uwgduty/(double)100));
}
/**
 * Keeps a fixed-length history in which the oldest entry falls off the end: [a, b, c] with x
 * pushed becomes [x, a, b]. With a single entry the loop does not run and only index 0 is
 * replaced.
 */
public String  _pushbyte(byte _value) throws Exception{
int _i = 0;
 // shift the history one place towards the end, newest value goes to index 0
{
final int step1 = -1;
final int limit1 = (int) (1);
// The loop runs from the last index down to 1. Going downward matters, because copying upward
// would spread index 0 over the whole array.
for (_i = (int) (_bytehistory.length-1); (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1))  ) {
_bytehistory[_i] = _bytehistory[(int) (_i-1)];
 }
};
_bytehistory[(int) (0)] = _value;
return "";
}
/**
 * Both arrays must be at least as long as _samplehistory, since the loop takes its length from
 * _samplehistory and indexes _samplevalues at the same positions.
 */
public String  _pushsample(byte _value) throws Exception{
int _i = 0;
 // shift both sample histories together, newest sample goes to index 0
{
final int step1 = (int) (-1);
final int limit1 = (int) (1);
for (_i = (int) (_samplehistory.length-1); (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1))  ) {
_samplehistory[_i] = _samplehistory[(int) (_i-1)];
_samplevalues[_i] = _samplevalues[(int) (_i-1)];
 }
};
_samplehistory[(int) (0)] = _value;
// Records the _currentvalue field, which is separate from the currentValue field that
// getCurrentValue returns.
_samplevalues[(int) (0)] = _currentvalue;
return "";
}
/**
 * The shift comes first so that index 0 is free. The current short-term glide index is read next,
 * and only then does the statcollection setup call run, so the read must stay before that call.
 */
public String  _shiftglideandupdate() throws Exception{
int _i = 0;
{
final int step1 = -1;
final int limit1 = (int) (1);
for (_i = (int) (_glidehistory.length-1); (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1))  ) {
_glidehistory[_i] = _glidehistory[(int) (_i-1)];
 }
};
 // newest entry is the current short-term glide index
_glidehistory[(int) (0)] = statcollection._statelements[statcollection._stat_shorttermglideindex]._getlastrowvalue();
statcollection._initializeshorttermglideindex(getActivityBA());
return "";
}
/**
 * Efficiency colour from _avgvalue, with ordered thresholds picked by the HV type. For
 * `_hv_hyundai`, -60 gives cyan, 30 green, 45 yellow and 55 red. For `_hv_toyota`, 38 gives yellow
 * and 45 orange. `_hv_unknown` and any unlisted type stay cyan.
 */
public int  _selectcolor() throws Exception{
int _avg = 0;
int _effcol = 0;
_avg = _avgvalue;
_effcol = colortools._tcyan;
 // thresholds depend on the car type
switch (BA.switchObjectToInt(_car._gethvtype(),_car._hv_hyundai,_car._hv_toyota,_car._hv_unknown)) {
case 0: {
// switchObjectToInt against True returns the index of the first true condition, so the conditions
// must stay in rising order; when none is true it returns -1, which falls to the default red.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_avg<-50,_avg<40,_avg<50)) {
case 0: {
_effcol = colortools._tcyan;
 break; }
case 1: {
_effcol = colortools._tgreen;
 break; }
case 2: {
_effcol = colortools._tyellow;
 break; }
default: {
_effcol = colortools._tred;
 break; }
}
;
 break; }
case 1: {
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_avg<-50,_avg<36,_avg<42,_avg<50)) {
case 0: {
_effcol = colortools._tcyan;
 break; }
case 1: {
_effcol = colortools._tgreen;
 break; }
case 2: {
_effcol = colortools._tyellow;
 break; }
case 3: {
_effcol = colortools._torange;
 break; }
default: {
_effcol = colortools._tred;
 break; }
}
;
 break; }
case 2: {
_effcol = colortools._tcyan;
 break; }
}
;
return _effcol;
}


    public statecollection _sc = null;

    public int chargecycles = 0;

    public double coolant_temp = 0, batt_volt = 0;
    public double _ev_dist_percent = 0, _nofuel_dist = 0, _nofuel_dist_percent = 0;

    /**
     * Read by brakecolor; this is a separate array from _brake_history, which _initialize clears.
     */
    public byte[] brakeHistory =  null;

    /**
     * Odometer reading that _calc_dist compares with _odo_start and that each fast-log row stores.
     */
    public int odo_now = 0;

    /**
     * Green while the EV-regen state runs without braking and red when braking runs with it. Off
     * whenever EV-regen is not running, whatever the braking state.
     */
    public int statuscolor() throws Exception{
        if (_state_data._stateelement[_state_data._state_evregen]._isstarted()) {
            if (_state_data._stateelement[_state_data._state_braking]._isstarted()) {
                return colortools._colorred;
            }
            else {
                return colortools._colorgreen;
            }
        }
        else {
            return colortools.COLOR_OFF;
        }
    }

    /**
     * Returns off when no charge cycles are counted, when index lies outside brakeHistory, or when
     * the stored code matches none of the four constants. brakeHistory must be non-null once
     * _chargecycles is non-zero.
     */
    public int brakecolor(int index) throws Exception{
        if (_chargecycles==0) return colortools.COLOR_OFF;
        int tc = colortools.COLOR_OFF;
        if (index>=0 && index<brakeHistory.length) {
            // A stored 2 equals _brake_bad, the third value in the list, so switchObjectToInt
            // returns 2 and the colour is red.
            switch (BA.switchObjectToInt(brakeHistory[index],_brake_none,_brake_good,_brake_bad,_brake_notsobad)) {
                case 0: 	//no brake pressed at all
                    tc = colortools.COLOR_OFF;
                    break;
                case 1:
                    tc = colortools._colorgreen;
                    break;
                case 2:
                    tc = colortools._colorred;
                    break;
                case 3:
                    tc = colortools._color_orange;
                    break;
            }
        }
        return tc;
    }

    /**
     * Integrates _speed_kph over the time since the previous call, splits the result into EV and
     * fuel-free parts, then rebuilds _trip_distance from the odometer. It must follow _init_dist;
     * with _old_ticker still 0, the first step would span all the time since the epoch.
     */
    public String  _calc_dist() throws Exception{
        try {

            _new_ticker = DateTime.getNow();
            // DateTime.getNow is in milliseconds. For example, 1000 ms at _speed_kph 36 adds
            // 36*1000/3600/1000 = 0.01 below.
            long l_ticker = _new_ticker - _old_ticker;
            _old_ticker = _new_ticker;
            //distance covered since the previous call
            double stepDistance = (double)(((double)(l_ticker) * (double)_speed_kph) / (double)3600) / (double)1000;

            // This method never resets _dist_tmp, so it holds all the speed-integrated distance
            // since _class_globals cleared it.
            _dist_tmp += stepDistance;

            // Only time spent while the EV state is active adds to tripEvDistance.
            if (_state_data._stateelement[_state_data._state_ev]._isstarted()) tripEvDistance += stepDistance;

            // Distance adds to _nofuel_dist only while _ff_lh is exactly 0.
            if (_ff_lh==0) {
                _nofuel_dist += stepDistance;
            }

            // The percentages divide by the _trip_distance from the previous call, since it is only
            // updated further down. A zero value skips the division, and both percentages read 0.
            if (_trip_distance!=0) {
                //Calculate percentages
                _ev_dist_percent = (((tripEvDistance) /	(_trip_distance) * (100)));
                // Clamping is needed because the numerators already include this step while
                // _trip_distance is still from the previous call: 0.51 of EV distance against a
                // total of 0.50 gives 102, stored as 100.
                if (_ev_dist_percent < 0) {_ev_dist_percent = 0;}
                else if (_ev_dist_percent > 100){_ev_dist_percent = 100;}

                _nofuel_dist_percent = (((_nofuel_dist) / (_trip_distance) * (100)));
                if (_nofuel_dist_percent < 0) {_nofuel_dist_percent = 0;}
                else if (_nofuel_dist_percent > 100){_nofuel_dist_percent = 100;}

            }
            else {
                _ev_dist_percent = 0;
                _nofuel_dist_percent = 0;
            }

            // Whole odometer units past the start, minus one, plus _dist_firstkm and the
            // speed-integrated part. For example, odo_now 1005, start 1000, _dist_firstkm 0.4 and
            // _dist_tmp 0.3 give 4 + 0.4 + 0.3 = 4.7; with useMiles the 4 becomes 6.437 first,
            // giving about 7.137.
            if (odo_now-_odo_start>=1) {
                if (preferences.useMiles) _trip_distance = ((double)((double)1.609344) * (double)(odo_now-_odo_start-1)) + _dist_firstkm + _dist_tmp;
                else _trip_distance = ((double)(odo_now-_odo_start-1)) + _dist_firstkm + _dist_tmp;
            }
            else {
                // Until the odometer has moved by one unit, speed integration alone gives the trip
                // distance.
                _trip_distance = _dist_tmp;
            }

        } catch (Exception e) {
            // Errors are stored on ba and reported as critical, and the method still returns
            // normally, so each field keeps whatever was set before the failure.
            ba.setLastException(e);util.handleException(getActivityBA(),"Calc_Dist",util._exception_critical);
        }
        return "";
    }


    /**
     * _maf and _lambda feed the air-flow branch of _calc_fuel, which is taken when
     * _car._getmaffailure() returns true.
     */
    public long _tripid = 0L;
    public int _samplecount = 0;
    public double _maf = 0.0;
    public double _lambda = 0.0;

    /**
     * Derives fuel flow either from air flow or from injector quantity, adds the fuel burned since
     * the previous call to _trip_fuel, then recomputes consumption along with its peak and
     * smoothed values. Order matters: _lasttime is read before it is replaced at the end, and
     * _updateaverages runs between the fuel step and the consumption step.
     */
    public String _calc_fuel() throws Exception {
        // injections per crank revolution: half the cylinder count
        int cylinderIndex = BA.switchObjectToInt(_car.getCylinders(),
                3, 4, 6, 8);
        double injectionsPerRev;
        // Cylinder counts 3, 4, 6 and 8 match indexes 0 to 3 and give 1.5, 2, 3 and 4 injections
        // per revolution. Any other count, such as 5, returns -1 and keeps 2.0.
        if (cylinderIndex != 0) {
            injectionsPerRev = 2.0;
            if (cylinderIndex != 1) {
                if (cylinderIndex != 2) {
                    if (cylinderIndex == 3) {
                        injectionsPerRev = 4.0;
                    }
                } else {
                    injectionsPerRev = 3.0;
                }
            }
        } else {
            injectionsPerRev = 1.5;
        }
        int engineIndex = BA.switchObjectToInt(_car._geticetype(),
                _car._ice_toyota,
                _car._ice_2ld4s,
                _car._ice_hyundai);
        double fuelFactor;
        // Only the first two ICE types get a correction. _sequencer_ls gives 1.1; _sequencer_g4n
        // gives 1.14, or 0.0 without fuel correction; any other sequencer gives 1.05, or 1.14 for
        // `_car_rx450my16`. Every other engine type uses 1.0.
        if (engineIndex != 0 && engineIndex != 1) {
            fuelFactor = 1.0;
        } else {
            int sequencerIndex = BA.switchObjectToInt(_car._getscannersequencer(),
                    sharedvar._sequencer_ls, sharedvar._sequencer_g4n);
            if (sequencerIndex != 0) {
                if (sequencerIndex != 1) {
                    if (_car._getmodel()
                            != _car._car_rx450my16) {
                        fuelFactor = 1.05;
                    } else {
                        fuelFactor = 1.14;
                    }
                } else if (!_car._getfuelcorrection()) {
                    fuelFactor = 0.0;
                } else {
                    fuelFactor = 1.14;
                }
            } else {
                fuelFactor = 1.1;
            }
        }
        // At 499 rpm or below, negative readings included, both inputs are zeroed, so the flow and
        // the burned fuel below come out 0 in either branch. The zeroes stay in the fields until
        // new values arrive.
        if (_enginerpm
                < 0
                || _enginerpm
                < 500) {
            _inj_µl = 0.0;
            _maf = 0.0;
        }
        // A fuelFactor of 0.0 makes both the air-flow rate and the burned amount 0 in this branch;
        // the injector branch ignores fuelFactor.
        if (_car._getmaffailure()) {
            // MAF (g/s) to litres per hour: 3600 s / 14.7 air-fuel ratio / 750 g per litre
            double mafFlow = _ff_lh = _maf * 0.326530612244898 * fuelFactor;
            // For example, _maf 10 with factor 1.1 gives 10 × 0.32653 × 1.1 ≈ 3.592 l/h. A lambda
            // of 0.9 then gives about 3.99, while a lambda of 0 keeps 3.592.
            double lambda = _lambda;
            if (lambda != 0.0) {
                _ff_lh = mafFlow / lambda;
            }
        } else {
            double rpm = _enginerpm;
            double injection = _inj_µl;
            // For example, 2000 rpm, 20 per injection and 2 injections per revolution give 2000 ×
            // 20 × 120 / 10,000,000 = 0.48 l/h.
            _ff_lh = rpm * injection * (60.0 * injectionsPerRev) / 1E07;
        }
        // _fuelflow is in display units from conv and drives consumption, while _ff_lh stays in
        // litres per hour for _calc_dist and the fast log.
        _fuelflow = conv._convertvolume(getActivityBA(),_ff_lh);
        long now = DateTime.getNow();
        _currenttime = now;
        long last = _lasttime;
        double burned;
        // The first call after _initialize, which resets _lasttime to 0, only marks the start time
        // and burns nothing, since there is no earlier timestamp.
        if (last == 0L) {
            _starttime = now;
            burned = 0.0;
        } else {
            long elapsed = now - last;
            if (_car._getmaffailure()) {
                double maf = _maf;
                double elapsedMs = elapsed;
                // For example, _maf 10 over 1000 ms with factor 1.1 adds 10 × 1 / 14.7 / 0.75 ×
                // 1.1 ≈ 0.998. That matches 3.592 l/h held for one second, expressed in
                // millilitres.
                burned = maf * (elapsedMs / 1000.0) / 14.7 / 0.75 * fuelFactor;
            } else {
                double revolutionsTime = _enginerpm
                        * elapsed;
                // For example, 2000 rpm over 1000 ms is 33.3 revolutions; × 20 / 10,000 × 2
                // injections adds 0.1333, again the millilitres of 0.48 l/h held for one second.
                burned = injectionsPerRev * (revolutionsTime / 60000.0 * _inj_µl / 10000.0);
            }
        }
        // Both branches give millilitres, so _trip_fuel grows in millilitres.
        _trip_fuel += burned;
        _updateaverages();
        // The old consumption is saved before it is replaced, so _prevconsumption always lags by
        // one call.
        _prevconsumption = _consumption;
        double speed = _speed_kph;
        // Consumption per 100 distance units: a flow of 4 at 50 km/h gives 100 / 50 × 4 = 8.
        // Standing still gives 0 when nothing flows and units._speedcutoff otherwise, since
        // dividing by 0 would give infinity.
        if (speed != 0.0) {
            _consumption = 100.0
                    / Common.Abs(speed)
                    * _fuelflow;
        } else if (_fuelflow
                == 0.0) {
            _consumption = 0.0;
        } else {
            _consumption = units._speedcutoff;
        }
        double consumption = _consumption;
        // Peak of the raw per-call value, taken before smoothing or capping.
        if (consumption > _peakconsumption) {
            _peakconsumption = consumption;
        }
        // The shown value comes from the smoothed history and is capped at units._speedcutoff,
        // while _consumption itself is not capped: a flow of 4 at 1 km/h stays 400 there.
        if ((_shownconsumption = _consumptionhist._updatevalue(consumption))
                > units._speedcutoff) {
            _shownconsumption = units._speedcutoff;
        }
        // Set last, so that the next call measures elapsed time from this call's timestamp.
        _lasttime = _currenttime;
        return "";
    }

    /**
     * One trip tick. Distance comes first, so the fast-log row carries this step's distance; then
     * a fast-log row is written unless _logpaused is set; then write runs. While logging is
     * paused, neither a row nor the trip totals are stored.
     */
    public String _update_tripstate()
            throws Exception {
        _calc_dist();
        if (Common.Not(_logpaused)) {
            _writetable_fastlog();
            // Both values are set by the first successful fast-log insert, so write starts on the
            // call that stores the first row and then runs on every later call.
            if (_fastlogrows
                    > 0
                    && _firstcounter
                    != 0L) {
                write();
            }
        }
        return "";
    }


    public boolean correctionEnabled = false;
    public double coolantTemp = 0.0;
    public int frictionPercent = 0;
    public cartype carType2 = null;

    /**
     * coolantTemp takes countValue as a double. A zero count sets averageValue to 0 instead of
     * dividing; otherwise frictionPercent 30 with countValue 3 gives 30 / 3 / 10 = 1.0.
     */
    public String describe()
			throws Exception{
coolantTemp = (double) (countValue) ;
 if (coolantTemp == 0){
averageValue = 0 ;
 }
else {
averageValue = (double) (frictionPercent) /coolantTemp/10d;
 };
return "";
}
public boolean isBraking(long regenTorque,long cylinderTorque) throws Exception{
long signedRegen=0;
 // The regen torque is negated only for `_car_prius2`, so for that model a positive regenTorque
 // counts as braking: 20 with a cylinder torque of 5 becomes -20 and returns true.
 if ((BA.switchObjectToInt(_car._getmodel(),_car._car_prius2)==0)){
signedRegen = -regenTorque ;
 }
else {
signedRegen = regenTorque ;
 };
 // Reports braking when either torque is negative after the sign adjustment.
 if (cylinderTorque < 0 || signedRegen < 0){
return true;
 };
return false;
}
public boolean isFrictionBraking(long regenTorque,long cylinderTorque) throws Exception{
frictionPercent = 0 ;
 // Resets frictionPercent first, so a false return leaves it at 0 whatever an earlier call set;
 // each branch subtracts its dead-band threshold before setFrictionPercent.
 switch (BA.switchObjectToInt(_car._getmodel(),_car._car_prius2,_car._car_is300,_car._car_gs300h,_car._car_rc300hmy18,_car._car_rx400,_car._car_prius4,_car._car_priusprime,_car._car_camrysemy18,_car._car_chr,_car._car_chrmy20,_car._car_chrmy20li,_car._car_rx450my16,_car._car_corolla20my19)) {
case 0: {
// Only this branch adds the torques, matching isBraking, which negates regenTorque only for this
// car type.
long netTorque = cylinderTorque+regenTorque ;
 // For example, cylinderTorque -10 and regenTorque -5 sum to -15, below -8, so setFrictionPercent
 // gets -7 and -10 and stores 70.
 if (netTorque < -8){
setFrictionPercent(netTorque+8,cylinderTorque);
  }
 else
return false;
break;}
case 1: 
case 2: 
case 3: {
long netTorque = cylinderTorque-regenTorque ;
 // Example: cylinderTorque -40 and regenTorque 0 give -40, below -28, so setFrictionPercent
 // receives -12.
 if (netTorque < -28){
setFrictionPercent(netTorque+28,cylinderTorque);
  }
 else
return false;
break;}
case 4: {
// `_car_rx400` weights the regen torque by 1.5 before the sum. cylinderTorque -6 with regenTorque
// 0 gives -6, then -4 after the offset, and -400 / -6 truncates to 66.
double netTorque = cylinderTorque + 1.5*regenTorque ;
 if (netTorque < -2){
// The cast truncates toward zero: cylinderTorque -5 with regenTorque 0 gives -3 after the +2
// offset.
setFrictionPercent(((long)(netTorque+2)),cylinderTorque);
  }
 else
return false;
break;}
case 5: 
case 6: 
case 7: {
long netTorque = cylinderTorque-regenTorque ;
 if (netTorque < -10){
setFrictionPercent(netTorque+10,cylinderTorque);
  }
 else
return false;
break;}
case 8: 
case 9: 
case 10: {
long netTorque = cylinderTorque-regenTorque ;
 if (netTorque < -30){
setFrictionPercent(netTorque+30,cylinderTorque);
  }
 else
return false;
break;}
case 11: {
 // Same shape as the other cases, with a dead band of 5: a net torque of -12 passes -7 to
 // setFrictionPercent.
 if (cylinderTorque-regenTorque < -5){
setFrictionPercent(cylinderTorque-regenTorque+5,cylinderTorque);
  }
 else
return false;
break;}
case 12: {
 // Dead band of 30 for this model: a net torque of -45 passes -15.
 if (cylinderTorque-regenTorque < -30){
setFrictionPercent(cylinderTorque-regenTorque+30,cylinderTorque);
  }
 else
return false;
break;}
// Unlisted models have no dead band, so any negative net torque counts: cylinderTorque -3 with
// regenTorque 0 stores 100.
default: {
long netTorque = cylinderTorque-regenTorque ;
 if (netTorque < 0){
setFrictionPercent(netTorque,cylinderTorque);
  }
 else
return false;
break;}
}
;
// Reached only through a branch that called setFrictionPercent; every other path has already
// returned false.
return true;
}
// Divides the value by (1 + percent / 100) when a percentage is given.
public int scaleByRatio(double value,long percent) throws Exception{
double corrected = value ;
 if (percent != 0){
// A percent of -100 makes the divisor 0.0. Value 10 then becomes infinity and the int cast yields
// Integer.MAX_VALUE, while value 0 gives NaN, which casts to 0.
corrected = corrected/(1+(((double)(percent))/100d));
 };
// Truncates toward zero: value 110 with 10 gives 100.
return  (int) (corrected);
}
/**
 * For example, ratioNumerator 2 and ratioDivisor 3 give 500; with correctionEnabled and
 * elapsedMillis 25, the corrected value is 500 / 1.25 = 400. A zero divisor with a positive
 * numerator gives infinity, which the cap turns into 666.
 */
public String update()
			throws Exception{
 if (avgSpeed <= 1d){
cappedRatio = 0 ;
 }
else {
cappedRatio = ratioNumerator*750d/ratioDivisor;
 if (cappedRatio > 666){
cappedRatio = 666 ;
 };
 if (correctionEnabled){
// correctedRatio is written only while moving, so at an avgSpeed of 1 or below it keeps its last
// value while cappedRatio drops to 0.
correctedRatio = scaleByRatio(cappedRatio,elapsedMillis);
 }
else {
correctedRatio = cappedRatio ;
 };
 };
return "";
}
/**
 * There are 3,600,000 ms in an hour, so this turns km/h into km: 72 km/h over 500 ms gives 0.01.
 */
public double distanceFromSpeed(double speedKmH,long periodMillis) throws Exception{
return  speedKmH*(double) (periodMillis)/3600000d;
}
/**
 * Angular speed in rad/s times torque, divided by 1000: 3000 rpm with a torque of 100 gives 3000 ×
 * 2π / 60 × 100 / 1000 ≈ 31.4.
 */
public double powerFromRpm(double rpm,int torque) throws Exception{
return  rpm*2*Math.PI*torque/60d/1000d;
}


public double _primarylength = 0.0;
public double _secondarylength = 0.0;
public double _totallength = 0.0;

/**
 * The SOC change is the last stored value minus the first, so 55 to 62 gives 7, and _soc_over_60
 * is 62 - 60 = 2. Both results are narrowed to float.
 */
public String  _calc() throws Exception{
_soc_change = (float) (statcollection._statelements[statcollection._stat_soc]._getlastrowvalue() - statcollection._statelements[statcollection._stat_soc]._getfirstvalue());
_soc_over_60 = (float) (statcollection._statelements[statcollection._stat_soc]._getlastrowvalue() - 60.0);
_totallength = _primarylength+_secondarylength;
return "";
}



    public cartype _cartype_ = null;
    /**
     * Accumulated distance that _resetaccumulator clears at the start of each _update and that
     * _getdistanceratio divides by the car's maximum.
     */
    public double _distance_ = 0.0;
    public double _braketorquea_ = 0.0;
    public double _braketorquec_ = 0.0;
    public double _scaledspeed_ = 0.0;
    public double _combined_ = 0.0;

    /**
     * The first matching case wins: start 5 with step -2 gives 3, start 0 with step 4 gives 4, and
     * start 0 with step -3 gives 0. The sum is not floored, so start 5 with step -8 returns -3,
     * which the next call maps to 0. A zero step on a zero start, or NaN, matches nothing and also
     * gives 0.
     */
    public double _accumulate(double _start, double _step) throws Exception {
        switch (BA.switchObjectToInt(true, _start > 0 && _step >= 0, _start == 0 && _step > 0,
                _start == 0 && _step < 0, _start > 0 && _step < 0, _start < 0)) {
            case 0:
            case 3:
                return _start + _step;
            case 1:
                return _step;
            default:
                // zero start with a negative step, a negative start, or no match
                return 0;
        }
    }

    /**
     * Steps run in this order: clear the accumulator, compute the scaled speed, apply the model
     * override, filter, blend the three channels, combine, apply the engine-type override, then
     * log. The logged values are therefore this call's final ones.
     */
    public String _update() throws Exception {
        _resetaccumulator();
        _scaledspeed_ = reporttools._powerfromtorquerpm(getActivityBA(), _gearindex_, _enginespeed_);
        // On these models the computed value is replaced by the raw speed, and engine speed is
        // recomputed from it.
        if (_car._getmodel() == _car._car_gs450h
                || _car._getmodel() == _car._car_gs450hmy13
                || _car._getmodel() == _car._car_ls600) {
            _scaledspeed_ = _rawspeed_;
            // Engine speed is recomputed from the raw speed: 100 with _gearindex_ 5 gives
            // 6,000,000 / 31.416 ≈ 190,985 after the int cast.
            _enginespeed_ = (int) ((60000 * _scaledspeed_) / (2 * Common.cPI * _gearindex_));
        }
        // The filtered value depends on the earlier values held in _speed_samples, not only on
        // this call.
        _filteredspeed_ = _speed_samples._updatevalue(_scaledspeed_);
        _blendeda_ = _blend(_currenta_, _previousa_);
        _blendedb_ = _blend(_currentb_, _previousb_);
        _blendedc_ = _blend(_currentc_, _previousc_);
        // Sums the current values, not the blended ones.
        _combined_ = _combine(_currenta_, _currentb_);
        // For example, _braketorquec_ 10, a wheel diameter of 0.6 and _gearindex_ 3000 give 10 ×
        // 0.3 × 0.05 = 0.15.
        if (_car._geticetype() == _car._ice_hyundai) {
            // Overwrites the blend-derived torque for this engine type, and uses the wheel radius (half
            // the diameter).
            _braketorquea_ = _braketorquec_ * (_car._getwheeldiameter() / 2.0) * (_gearindex_ / 60000.0);
        }
        _logstate();
        return "";
    }

    public double _getdistanceratio() throws Exception {
        return _clampratio(_distance_);
    }

    /**
     * The absolute value keeps the ratio at 0 or above, and values past the maximum clamp to 1:
     * -30 against 120 gives 0.25, and 240 gives 1. A zero maximum with a non-zero value gives
     * infinity, which clamps to 1, while 0 / 0 gives NaN, which passes through unclamped.
     */
    public double _clampratio(double _value) throws Exception {
        double _r = Common.Abs(_value / (double) (_car._getmaxdistance()));
        if (_r < 0) {
            _r = 0;
        } else if (_r > 1) {
            _r = 1;
        }
        return _r;
    }



public int _sample_limit = 0;
public int _rpm_limit = 0;
public int _glide_limit = 0;
public int _glide_min_collection_count = 0;
public int _fuel_tank_capacity = 0;
public int _numer_of_cylinder = 0;
public int _torque_limit = 0;
/**
 * State collection whose elements, indexed by the _state_ constants, answer _isstarted; the
 * colours, the EV distance split and the kW averages all read it.
 */
public statecollection _state_data = null;
public obdinterface _obd = null;
public double _car_battery_kwh = 0.0;
public float _gears_d = 0.0F;
public int _hsd_mode = 0;
public long _last_sampled_at = 0L;
public long _start_time = 0L;

public long _last_update_at = 0L;
public long _stop_time = 0L;
public boolean _is_moving = false;
public int _sample_count = 0;
public int _current_rpm = 0;
public int _current_speed = 0;
public double _current_torque = 0;
public int _current_gear = 0;
public int _current_load = 0;
public long _last_rpm_time = 0L;
public long _last_speed_time = 0L;
public int _max_rpm = 0;
public int _max_speed = 0;
public double _avg_speed = 0;
public double _avg_rpm = 0;
public double _avg_torque = 0;
public double _avg_power = 0;
public double _max_torque = 0;
public double _max_power = 0;
public double _total_distance = 0;
public double _total_fuel = 0;
public double _total_energy = 0;
public int _speed_history_size = 0;
public int _speed_history_index = 0;
public int _brake_count = 0;
public int _brake_good_count = 0;
public int _brake_bad_count = 0;
public int _brake_notsobad_count = 0;
public int _brake_start_speed = 0;
public int _brake_end_speed = 0;
/**
 * _class_globals creates five entries, and _initialize clears each one to _brake_none.
 */
public byte[] _brake_history = null;
public int _brake_state = 0;
public double _brake_deceleration = 0;
public long _brake_start_time = 0L;
public long _brake_end_time = 0L;
/**
 * _class_globals creates ten entries for each array, and _initialize clears them to _engine_none
 * and 0.0.
 */
public byte[] _engine_history_state = null;
public double[] _engine_history_torque = null;
public long _engine_state = 0L;
public double[] _glide_history_speed = null;
public long _glide_start_engine_state = 0L;
public double _glide_start_rpm = 0;
public int _glide_min_gear = 0;
public double _acceleration_initialspeed = 0;
public double _acceleration_initialrpm = 0;
public float _accelerations_used = 0f;
public float _accelerations_seen = 0f;
public double _kwh_total = 0;
public double _kwh_trip = 0;
public double _kwh_session = 0;
public double _kwh_last = 0;
/**
 * Written by _calc_dist and _readtrip and stored in TRIPS and in each fast-log row; _calc_dist
 * divides by the value from its previous call.
 */
public double _trip_distance = 0;
public double _trip_fuel = 0;
public double _session_distance = 0;
public double _session_fuel = 0;
/**
 * Averaging arrays indexed by the _avg_ constants; _updateaverages feeds kW by speed, and write
 * and _readtrip store and load them.
 */
public averagearraycollection _averages = null;
public hsdstate _hsd_state = null;
public int _odo_current = 0;
public boolean _first_sample = false;
public boolean _trip_started = false;
public int _temperature_coolant = 0;
public int _temperature_intake = 0;
public int _temperature_outside = 0;
public long _temperature_time = 0L;
public long _temperature_start_time = 0L;
public double _fuel_flow_sum = 0;
public double _fuel_flow_avg = 0;
public double _fuel_flow_min = 0;
public double _fuel_flow_max = 0;
public double _fuel_used = 0;
public double _fuel_used_trip = 0;
public double _fuel_used_session = 0;
public double _ff_lkm = 0;
public boolean _ff_valid = false;
public double _ff_lh_avg = 0;
public double _ff_lkm_avg = 0;
public int _soc = 0;
public int _soc_min = 0;
public int _soc_max = 0;
public int _soc_start = 0;
public int _battery_voltage = 0;
public int _battery_current_raw = 0;
public double _battery_current = 0;
public double _battery_power = 0;
public double _battery_energy = 0;
public int _battery_temp_max = 0;
public int _soc_reference = 0;
public int _battery_temp_min = 0;
public double _mg1_torque = 0;
public double _mg2_torque = 0;
public float _vehicle_speed = 0f;
public double _m_maxacceleration = 0;
public double _m_minacceleration = 0;
public int _sensor_offset = 0;
public float _wheel_slip = 0f;
public int _temperature_engine = 0;
public int _temperature_oil = 0;
public int _temperature_inverter = 0;
public double _temperature_engine_avg = 0;
public double _temperature_oil_avg = 0;
public double _temperature_inverter_avg = 0;
public int _warmup_state = 0;
public double _warmup_distance = 0;
public double _warmup_fuel = 0;
/**
 * Sized _glide_min_collection_count + 1, which is 21 entries.
 */
public int[] _glide_counts = null;
public long _glide_start_time = 0L;
public long _glide_end_time = 0L;
public int _glide_count = 0;
public double _inj_ms = 0;
public int _inj_count = 0;
public long _inj_last_time = 0L;
public long _inj_first_time = 0L;
public double _inj_total_ml = 0;
public double _inj_total_mg = 0;
public double _inj_rate = 0;
public int _engine_starts = 0;
public int _engine_stops = 0;
public int[] _mg1_rpm_range = null;
public int _mg1_temperature = 0;
public int[] _mg2_rpm_range = null;
public int _mg2_temperature = 0;
public int _ev_count = 0;
public int _ev_seconds = 0;
public int _ev_distance_m = 0;
public int _ev_state = 0;
public boolean _ev_active = false;
public circulararray _speed_samples = null;
public circulararray _rpm_samples = null;
public circulararray _torque_samples = null;
public circulararray _power_samples = null;
public circulararray _fuel_samples = null;
public circulararray _soc_samples = null;
public double _speed_avg_window = 0;
public double _rpm_avg_window = 0;
public double _torque_avg_window = 0;
public double _power_avg_window = 0;
public double _fuel_avg_window = 0;
public double _soc_avg_window = 0;
public double _efficiency = 0;
public double _efficiency_avg = 0;
public double _efficiency_trip = 0;
public String _status_text = "";
public boolean _status_changed = false;
public boolean _warning_active = false;
public boolean _drivemode_changed = false;
public bsfcpaint _bsfc_paint = null;
/**
 * A flag, separate from the _hsd_state object; _setcarinfo sets it and _resethsdstate clears it.
 */
public boolean _hsdstate = false;
public String _batteryid = "";
public int _enginecounter = 0;
public double _enginesample = 0;
public double _enginereference = 0;
public double _icereading = 0;
public double _icereference = 0;
public int _hyundaicoastcounter = 0;
public double _coastmillis = 0;
public rangecolor _statecolormap = null;
public rangecolor _indicatormapper = null;
public boolean _usemaf = false;
public double _fuelflow = 0;
public double _consumption = 0;
public double _prevconsumption = 0;
public double _peakconsumption = 0;
public double _shownconsumption = 0;
/**
 * When true, _update_tripstate skips both the fast-log row and write, though distance still
 * accumulates.
 */
public boolean _logpaused = false;
/**
 * countValue and frictionPercent feed describe; ratioNumerator, ratioDivisor and avgSpeed feed
 * update.
 */
public double countValue = 0;
public double averageValue = 0;
public double ratioNumerator = 0;
public double ratioDivisor = 0;
public double cappedRatio = 0;
public double correctedRatio = 0;
public float _soc_change = 0f;
public float _soc_over_60 = 0f;
public int _enginespeed_ = 0;
public double _gearindex_ = 0;
public double _rawspeed_ = 0;
public double _filteredspeed_ = 0;
public double _currenta_ = 0;
public double _currentb_ = 0;
public double _currentc_ = 0;
public double _previousa_ = 0;
public double _previousb_ = 0;
public double _previousc_ = 0;
public double _blendeda_ = 0;
public double _blendedb_ = 0;
public double _blendedc_ = 0;
public int temperatureLevel = 0;
public int overrideMode = 0;
public double currentValue = 0;
public double lastValue = 0;
public double _currentvalue = 0;
public double _fuelrate = 0;
public int _enginetemps = 0;
public int _torquepercent = 0;
public double _torquenm = 0;
public double _enginepower = 0;
public int _egtcounter = 0;
public int _errorcount = 0;
public int _warningcount = 0;
/**
 * Created here as empty objects; _initialize gives the ring buffers their sizes and empty markers.
 */
public averagesamplepoint _speedavg = new averagesamplepoint();
public circulararray _speedhist = new circulararray();
public circulararray _coasthist = new circulararray();
public circulararray _displaylengthhist = new circulararray();
public circulararray _speedsample = new circulararray();
public circulararray _consumptionhist = new circulararray();
public circulararray _volthist = new circulararray();
/**
 * Two-entry pairs that _initialize fills with _temperature_nd.
 */
public int[] _icetempsamples = new int[2];
public int[] _egtsamples = new int[2];
public int tempReading = 0;
public int tempReadingAlt = 0;
public String vin = "";
public int numHalfBrakes = 0;
public double regenKwh = 0;
public double accelRating = 0;
public double _rawinput = 0;
public double _correctedvalue = 0;
public double _defaultvalue = 0;
public double _displayvalue = 0;
public double _accelfastlimita = 0;
public double _limita = 0;
public double _acceli = 0;
public double _accelv = 0;
public double _accelaltsum = 0;
public double _acceltotal = 0;
public double _accelrange = 0;
/**
 * Sets default values for the globals and runs through innerInitialize each time _initialize runs.
 * Some lines depend on earlier ones: the sample arrays need _engine_history_size, _glide_counts
 * needs _glide_min_collection_count, and the temperature copies need _temperature_nd.
 */
public String  _class_globals() throws Exception{
_sample_limit = 300;
_rpm_limit = 7000;
_glide_limit = 50;
_glide_min_collection_count = 20;
_fuel_tank_capacity = 800;
_numer_of_cylinder = 2;
_torque_limit = 15;
_car = new cartype();
_state_data = new statecollection();
_obd = new obdinterface();
_car_battery_kwh = 0.0;
_gears_d = 0.0F;
_hsd_mode = 0;
_last_sampled_at = 0L;
_start_time = 0L;
_last_update_at = 0L;
_stop_time = 0L;
_is_moving = false;
_sample_count = 0;
_current_rpm = 0;
_current_speed = 0;
_current_torque = 0.0;
_current_gear = 0;
_current_load = 0;
_last_rpm_time = 0L;
_last_speed_time = 0L;
_max_rpm = 0;
_max_speed = 0;
_avg_speed = 0.0;
_avg_rpm = 0.0;
_avg_torque = 0.0;
_avg_power = 0.0;
_max_torque = 0.0;
_max_power = 0.0;
_total_distance = 0.0;
_total_fuel = 0.0;
_total_energy = 0.0;
_speed_history_size = 10;
_speed_history_index = 0;
_brake_count = 0;
_brake_good_count = 0;
_brake_bad_count = 0;
_brake_notsobad_count = 0;
_brake_start_speed = 0;
_brake_end_speed = 0;
// Five entries; the codes that the entries hold are set just below.
_brake_history = new byte[5];
_brake_none = 0;
_brake_good = 1;
_brake_bad = 2;
_brake_notsobad = 3;
_brake_state = 0;
_brake_deceleration = 0.0;
_brake_start_time = 0L;
_brake_end_time = 0L;
_engine_history_size = 10;
_engine_history_state = new byte[10];
_engine_history_torque = new double[10];
_engine_state = 0L;
// Uses _engine_history_size set above (10). Moving this allocation before that assignment would
// create zero-length arrays, and _pushsample would then throw on index 0.
_samplehistory = new byte[_engine_history_size];
_samplevalues = new double[_engine_history_size];
_engine_none = 0;
// The trend codes start at 4, above the brake codes, which run up to 3.
_engine_avgincreasing = 4;
_engine_avgdecreasing = 5;
_engine_avgstable = 6;
_glide_history_size = 10;
_glide_history_speed = new double[10];
_glide_start_engine_state = 0L;
_glide_start_rpm = 2.0;
_glide_min_gear = 20;
_acceleration_initialspeed = 0.0;
_acceleration_initialrpm = 0.0;
_accelerations_used = 0.0F;
_accelerations_seen = 0.0F;
_kwh_total = 0.0;
_kwh_pos = 0.0;
_kwh_neg = 0.0;
_kwh_trip = 0.0;
_kwh_session = 0.0;
_kwh_last = 0.0;
_trip_distance = 0.0;
_trip_fuel = 0.0;
_session_distance = 0.0;
_session_fuel = 0.0;
_averages = new averagearraycollection();
_hsd_state = new hsdstate();
_new_ticker = 0L;
_old_ticker = 0L;
_dist_tmp = 0.0;
_dist_firstkm = 0.0;
_odo_current = 0;
_odo_prev = 0;
_odo_start = 0;
_first_sample = true;
_trip_started = false;
_trip_nbs = 0L;
_trip_in_move_nbs = 0L;
_trip_ev_nbs = 0L;
_trip_ev_in_move_nbs = 0L;
_trip_nofuel_nbs = 0L;
_trip_nofuel_in_move_nbs = 0L;
// -500 marks a temperature that has not been read yet
_temperature_nd = -500;
_temperature_coolant = -500;
_temperature_intake = -500;
_temperature_outside = -500;
_temperature_time = 0L;
_temperature_start_time = 0L;
_fuel_flow_sum = 0.0;
_fuel_flow_avg = 0.0;
_fuel_flow_min = 0.0;
_fuel_flow_max = 0.0;
_fuel_used = 0.0;
_fuel_used_trip = 0.0;
_fuel_used_session = 0.0;
_ff_lkm = 0.0;
_ff_lh = 0.0;
_ff_valid = false;
_ff_lh_avg = 0.0;
_ff_lkm_avg = 0.0;
_soc = 0;
_soc_min = 0;
_soc_max = 0;
_soc_start = 0;
_battery_voltage = 0;
_battery_current_raw = 0;
_battery_current = 0.0;
_battery_power = 0.0;
_battery_energy = 0.0;
_battery_temp_max = 0;
_soc_reference = 50;
_battery_temp_min = 0;
_mg1_torque = 0.0;
_mg2_torque = 0.0;
_vehicle_speed = 0.0F;
_m_acceleration = 0.0;
_m_avgacceleration = new circulararray();
_m_maxacceleration = 0.0;
_m_minacceleration = 0.0;
_sensor_offset = -512;
_wheel_slip = 0.0F;
// Copies the sentinel set just above, so changing _temperature_nd also changes these temperatures
// and the motor-generator temperatures below.
int undefinedTemperature = _temperature_nd;
_temperature_engine = undefinedTemperature;
_temperature_oil = undefinedTemperature;
_temperature_inverter = undefinedTemperature;
_temperature_engine_avg = 0.0;
_temperature_oil_avg = 0.0;
_temperature_inverter_avg = 0.0;
_warmup_state = 0;
_warmup_distance = 0.0;
_warmup_fuel = 0.0;
// 20 + 1 gives 21 entries.
_glide_counts = new int[_glide_min_collection_count
        + 1];
_glide_start_time = 0L;
_glide_end_time = 0L;
_glide_count = 0;
_inj_µl = 0.0;
_inj_mg = 0.0;
_inj_ms = 0.0;
_inj_count = 0;
_inj_last_time = 0L;
_inj_first_time = 0L;
_inj_total_ml = 0.0;
_inj_total_mg = 0.0;
_inj_rate = 0.0;
_engine_starts = 0;
_engine_stops = 0;
_mg1_rpm_range = new int[2];
_mg1_temperature = undefinedTemperature;
_mg2_rpm_range = new int[2];
_mg2_temperature = undefinedTemperature;
_ev_count = 0;
_ev_seconds = 0;
_ev_distance_m = 0;
_ev_state = 0;
_ev_active = false;
_speed_samples = new circulararray();
_rpm_samples = new circulararray();
_torque_samples = new circulararray();
_power_samples = new circulararray();
_fuel_samples = new circulararray();
_soc_samples = new circulararray();
_speed_avg_window = 0.0;
_rpm_avg_window = 0.0;
_torque_avg_window = 0.0;
_power_avg_window = 0.0;
_fuel_avg_window = 0.0;
_soc_avg_window = 0.0;
_efficiency = 0.0;
_efficiency_avg = 0.0;
_efficiency_trip = 0.0;
_status_text = "";
_status_changed = false;
_warning_active = false;
_drivemode_soc60 = 0;
// Both are 0, so _drivemode starts equal to _drivemode_soc60.
_drivemode = 0;
_drivemode_changed = false;
_bsfc_paint = new bsfcpaint();
_m_sumofticks = 0L;
_m_numberofcycles = 0;
return "";
}



    // picks the display color for the current temperature, with thresholds depending on the car type
    public int getTemperatureLevelColor() throws Exception{
        // index of the first car type constant equal to the current code, -1 if none matches
        switch (BA.switchObjectToInt(_car._geticetype(),
                _car._ice_toyota,
                _car._ice_2ld4s,
                _car._ice_hyundai,
                _car._ice_unknown)) {
            case 0:
            case 1:
                // The sentinel is tested first so that -500 never reads as cold; after that the
                // first true bound wins: 39 is cold, 85 normal, 100 warm and 110 hot.
                switch (BA.switchObjectToInt(true,temperatureLevel==_temperature_nd,
                        temperatureLevel<40 ,
                        temperatureLevel<70 ,
                        temperatureLevel<95 ,
                        temperatureLevel<105 )) {
                    case 0:
                        return colortools.colorTempUnknown;
                    case 1:
                        return colortools.colorTempCold;
                    case 2:
                        return colortools.colorTempCool;
                    case 3:
                        return colortools.colorTempNormal;
                    case 4:
                        return colortools.colorTempWarm;
                    default:
                        return colortools.colorTempHot;
                }
            // Same bands except a cold bound of 38, so 39 is cool here.
            case 2:
                // hyundai: lower cold threshold
                switch (BA.switchObjectToInt(true,temperatureLevel==_temperature_nd,
                        temperatureLevel<38 ,
                        temperatureLevel<70 ,
                        temperatureLevel<95 ,
                        temperatureLevel<105 )) {
                    case 0:
                        return colortools.colorTempUnknown;
                    case 1:
                        return colortools.colorTempCold;
                    case 2:
                        return colortools.colorTempCool;
                    case 3:
                        return colortools.colorTempNormal;
                    case 4:
                        return colortools.colorTempWarm;
                    default:
                        return colortools.colorTempHot;
                }
            case 3:
                // unknown car type
                switch (BA.switchObjectToInt(true,temperatureLevel==_temperature_nd,
                        temperatureLevel<40 ,
                        temperatureLevel<70 ,
                        temperatureLevel<95 ,
                        temperatureLevel<105 )) {
                    case 0:
                        return colortools.colorTempUnknown;
                    case 1:
                        return colortools.colorTempCold;
                    case 2:
                        return colortools.colorTempCool;
                    case 3:
                        return colortools.colorTempNormal;
                    case 4:
                        return colortools.colorTempWarm;
                    default:
                        return colortools.colorTempHot;
                }
            // Engine types outside the four constants get the unknown colour.
            default:
                return colortools.colorTempUnknown;
        }
    }

    /**
     * Converts the gpsLongitude copied by getData into decimal degrees.
     */
    public double getLongitudeValue() throws Exception{
        return  convertLongitude(gpsLongitude);
    }


    public int _engine_rpm = 0;
    public long _speed_sample_a = 0L;
    public long _speed_sample_b = 0L;
    public byte[] _directiontrends = null;

    /**
     * Stores battery info on _car, queues the dashboard customisation, resets the speed correction
     * when the car name changed, derives the _hsdstate flag and seeds the speed-sample
     * accumulators. It returns the car's model code.
     */
    public int _setcarinfo(String _carname, String _batteryinfo, int _option, boolean _batterystate,
            boolean _newbattery) throws Exception {
        if (_newbattery) {
            _logevent("New battery detected");
        } else {
            _logevent("New battery not detected");
        }
        _batteryid = _carname;
        _car.setBatteryInfo(_carname, _batteryinfo, _batterystate, _newbattery);
        if (Common.Not(_car.getBatteryStatus())) {
            fancontroller._fanstatus = fancontroller._status_off;
        }
        // CallSubDelayed queues CustomizeDisplayForCar on the message queue, so it runs after this
        // method returns rather than inside it.
        Common.CallSubDelayed(ba, dash.getObject(), "CustomizeDisplayForCar");
        // The stored name is not updated here, so each call with a different name resets the
        // factor to 1.0 again.
        if (!_carname.equals(preferences._storedcarname)) {
            preferences.speedCorrectionFactor = 1.0;
            _logevent("New car detected: resetting speed correction");
        }
        // The flag first follows _getmaffailure and is then forced to true for `_car_prius2` when
        // preferences._batteryflag is set.
        _hsdstate = _car._getmaffailure();
        // a Prius 2 always shows the HSD state when the battery flag is set
        if (BA.switchObjectToInt(Integer.valueOf(_car._getmodel()), Integer.valueOf(_car._car_prius2)) == 0
                && preferences._batteryflag) {
            _hsdstate = true;
        }
        if (_car.getEngineStates() == _car._enginestates_toyota) {
            _hsd_state._setcartype(_car);
        }
        _engine_rpm = _car.getEngineRpm();
        // The raw speed is added as ticks and the ignition count as cycles, so that
        // _getspeedsample can later average them.
        _updatespeedsample(_car.getRawSpeed(), _car.getIgnitionCount());
        return _car._getmodel();
    }

    public String _resethsdstate() throws Exception {
        _hsdstate = false;
        // keep the last non-zero speed sample once charge cycles have been counted
        if (_chargecycles > 0) {
            long _sample = _speed_sample_a;
            if (_sample != 0L) {
                _speed_sample_b = _sample;
                _storespeedsample();
            }
        }
        return "";
    }

    /**
     * Requires _directiontrends to be set once _chargecycles is non-zero. Codes match in the order
     * decreasing, increasing, stable: a stored 5 equals _engine_avgdecreasing and gives the
     * decreasing colour. An out-of-range index or an unknown code keeps the default.
     */
    public int _getdirectioncolor(int _direction) throws Exception {
        if (_chargecycles == 0) {
            return colortools._colordefault;
        }
        int _color = colortools._colordefault;
        if (_direction >= 0) {
            byte[] _trends = _directiontrends;
            if (_direction < _trends.length) {
                switch (BA.switchObjectToInt(_trends[_direction], _engine_avgdecreasing, _engine_avgincreasing,
                        _engine_avgstable)) {
                    case 0:
                        _color = colortools._colordecreasing;
                        break;
                    case 1:
                        _color = colortools._colorincreasing;
                        break;
                    case 2:
                        _color = colortools._colorstable;
                        break;
                }
            }
        }
        return _color;
    }

    /**
     * The first two ICE types compare the engine sample with its reference through _matchesengine,
     * and the third match uses _enginecounter. Any other type reports false.
     */
    public boolean _isenginerunning() throws Exception {
        boolean _running = false;
        switch (BA.switchObjectToInt(_car._geticetype(), _car._ice_toyota, _car._ice_2ld4s,
                _car._hv_hyundai)) {
            case 0:
            case 1:
                _running = _matchesengine(_enginesample, _enginereference);
                break;
            case 2:
                if (_enginecounter > 0) {
                    _running = true;
                }
                break;
        }
        return _running;
    }


public statecollection _collectionofstates = null;
public int _coastratio = 0;

public boolean  _iscoasting() throws Exception{
boolean _coasting = false;
switch (BA.switchObjectToInt(_car._geticetype(),_car._ice_toyota,_car._ice_2ld4s,_car._ice_hyundai)) {
case 0:
case 1: {
// For these two types the car is coasting when the reading is at or below the reference;
// _coastratio is left unchanged on this path.
_coasting = _checkicecoasting(_icereading,_icereference);
 break; }
case 2: {
 // Hyundai engines: coasting is all or nothing
if (_hyundaicoastcounter>0) { 
_coastratio = (int) (100);
_coasting = true;
 }else {
_coastratio = (int) (0);
 };
 break; }
}
;
return _coasting;
}
/**
 * Share of time in percent: 30 out of 120 gives 25, and a zero total gives 0 instead of dividing.
 */
public String  _updateratio(long _sumofallstates,long _totaltime) throws Exception{
if (_totaltime!=0) { 
_coastratio = (int) ((100*_sumofallstates)/(double)_totaltime);
 }else {
_coastratio = (int) (0);
 };
return "";
}
/**
 * Returns the default colour while no charge cycles are counted. For `_hv_toyota`, only the SOC60
 * drive mode gets a state colour, and excessive EV is tested before EV, so it wins when both run.
 * `_hv_hyundai` checks EV alone.
 */
public int  _getstatecolor() throws Exception{
int _color = 0;
if (_chargecycles==0) { 
_color = colortools._defaultcolor;
 }else {
switch (BA.switchObjectToInt(_car._gethvtype(),_car._hv_toyota,_car._hv_hyundai)) {
case 0: {
 // only the SOC60 drive mode gets a state color
if (BA.switchObjectToInt(Integer.valueOf(_drivemode),Integer.valueOf(_drivemode_soc60))!=0) { 
// Any other drive mode returns 0, not a colortools constant.
_color = 0;
 }else if (_state_data._stateelement[_state_data._state_excessiveev]._isstarted()) { 
_color = colortools._excessiveevcolor;
 }else if (_state_data._stateelement[_state_data._state_ev]._isstarted()) { 
_color = colortools._chargecolor;
 }else {
_color = colortools._defaultcolor;
 };
 break; }
case 1: {
if (_state_data._stateelement[_state_data._state_ev]._isstarted()) { 
_color = colortools._chargecolor;
 }else {
_color = colortools._defaultcolor;
 };
 break; }
default: {
_color = colortools._defaultcolor;
 break; }
}
;
 };
return _color;
}
public int  _getstatecolorfor(int _state) throws Exception{
return _statecolormap._getcolor(_state,true);
}
public double  _getacceleration() throws Exception{
return _m_acceleration;
}
public double  _getcoastmillis() throws Exception{
return _coastmillis;
}
/**
 * Cycles per second from the mean ticks per cycle: 4 cycles over 2000 ticks average 500, and 1000
 * ticks per second divided by 500 gives 2.
 */
public double  _getspeedsample() throws Exception{
double _val = 0;
if (_m_numberofcycles!=0 && _m_sumofticks!=0) { 
_val = DateTime.TicksPerSecond/(double)(_m_sumofticks/(double)_m_numberofcycles);
 }else {
_val = 0;
 };
// The accumulators are cleared on every read, so each call covers only what arrived since the
// previous one, and a call with nothing new returns 0.
_m_numberofcycles = (int) (0);
_m_sumofticks = 0L;
return _val;
}


	
	public cartype carType = null;
	public double[] values = null;
	public double pendingDelta = 0.0;
	public double pendingTotal = 0.0;
	public double level = 0.0;

	// Colour for the current gear: only for the ICE Hyundai type, and only when not overridden,
	// the level is graded against per-gear thresholds (low, medium, above).
	public int getGearColor()throws Exception{
		// For example, gear 4 with level 7 is past 5 and within 8, so the colour is medium; gear 3
		// with 6.5 is high. Gears 1 and 2, gear 0 and gears above 6 stay neutral.
		int huecolor;
		huecolor = colortools.colorNeutral;
		switch (BA.switchObjectToInt(_car._geticetype(),_car._ice_hyundai)) {
		case 0: {
			
			if (overrideMode!=0) { 
				huecolor = colortools.colorNeutral;
			}else {
				
				switch (gear) {
		case 1:
		case 2: {
			huecolor = colortools.colorNeutral;
			break; }
		case 3: {
			
			switch (BA.switchObjectToInt(true,level<=4.0,level<=6.0)) {
			case 0: {
				huecolor = colortools.colorLow;
				break; }
			case 1: {
				huecolor = colortools.colorMedium;
				break; }
			default: {
				huecolor = colortools.colorHigh;
				break; }
		}
;
			break; }
		case 4: {
			
			switch (BA.switchObjectToInt(true,level<=5.0,level<=8.0)) {
			case 0: {
				huecolor = colortools.colorLow;
				break; }
			case 1: {
				huecolor = colortools.colorMedium;
				break; }
			default: {
				huecolor = colortools.colorHigh;
				break; }
		}
;
			break; }
		case 5: {
			
			switch (BA.switchObjectToInt(true,level<=6.0,level<=9.0)) {
			case 0: {
				huecolor = colortools.colorLow;
				break; }
			case 1: {
				huecolor = colortools.colorMedium;
				break; }
			default: {
				huecolor = colortools.colorHigh;
				break; }
		}
;
			break; }
		case 6: {
			
			switch (BA.switchObjectToInt(true,level<=8.0,level<=12.0)) {
			case 0: {
				huecolor = colortools.colorLow;
				break; }
			case 1: {
				huecolor = colortools.colorMedium;
				break; }
			default: {
				huecolor = colortools.colorHigh;
				break; }
		}
;
			break; }
		default: {
			break; }
}
;
			}
			break; }
	}
;
		return huecolor;
	}
	/**
	 * Reads values directly, so index must lie within its length.
	 */
	public double valueAt(int index) throws Exception{
return values[index];
}
	// Returns the pending total and resets it.
	public double getPendingTotal()throws Exception{
		// Read-and-clear: a second call with no new total in between returns 0.
		double total = pendingTotal;
		pendingTotal = 0.0;
		return total;
	}
	public double getCurrentValue()throws Exception{
		return currentValue;
	}
	// Returns the pending delta and resets it.
	public double getPendingDelta()throws Exception{
		double delta = pendingDelta;
		pendingDelta = 0.0;
		return delta;
	}
	public double getLastValue()throws Exception{
		return lastValue;
	}


    public int scanStatus = 0;
    public int cabinCounter = 0;
    public int ambientTemp = 0;
    public int[] blockValues = null;

public int mg1Rpm = 0;
public int mg2Rpm = 0;
public int mgrRpm = 0;
public double mgrTorque = 0;
public double iceTorque = 0;
public float gpsSpeed = 0f;
public int gpsAltitude = 0;
public double gpsLatitude = 0;
public double gpsLon = 0;
public double batterySoc = 0;
public double roomTemp = 0;
public double motorTemp = 0;
public double brakeRegenTorque = 0;
public double brakeMastcylTorque = 0;
public double brakePressure = 0;
public double icePower = 0;
public double[] consoleSpeedSamples = new double[2];
public double consoleSpeed2 = 0;
public double maxSpeedSampleA = 0;
public boolean hasData = false;
    // Copies the latest values decoded by the scanner into this car state.
    public String getData() throws Exception {
        // Everything is copied inside one try, so a failure part-way leaves earlier fields updated
        // and later ones stale, and hasData is not set.
        try {
            requestsPerSecond = scanner.requestsPerSecond;
            _enginerpm = scanner._ice_rpm;
            mg1Rpm = scanner._mg1_rpm;
            mg2Rpm = scanner._mg2_rpm;
            _mg1_torque = scanner._mg1_trq;
            _mg2_torque = scanner._mg2_trq;
            mgrRpm = scanner._mgr_rpm;
            mgrTorque = scanner._mgr_trq;
            iceTorque = scanner._ice_torque;
            cabinCounter = (int) scanner.cabinCounter;
            // _speed_kph comes from the OBD speed, which _calc_dist and _calc_fuel use; the GPS
            // speed is kept apart in gpsSpeed.
            _speed_kph = scanner._speed_obd;
            gpsSpeed = scanner._gps_speed;
            _batterycurrent = scanner._hv_i;
            _batteryvoltage = scanner._hv_v;
            _hybridstate = scanner.hybridState;
            batterySoc = scanner._b_soc;
            _coolant_temp = scanner._ice_temp;
            // When the car lacks these sensors, the previous values are kept, not cleared.
            if (_car.isAmbientTempAvailable()) {
                ambientTemp = scanner._amb_temp;
            }
            if (_car._getroomtempused()) {
                roomTemp = scanner._room_temp;
            }
            gpsAltitude = scanner._gps_alt;
            gpsLatitude = scanner._gps_lat;
            gpsLon = scanner._gps_lon;
            motorTemp = scanner.motorTemp;
            distance = scanner.distance;
            gpsLongitude = scanner.gpsLongitude;
            int numBlocks = _car.getNumBlocks();
            // Indices run from 1 through numBlocks inclusive, so slot 0 is never written and
            // both arrays must hold at least numBlocks + 1 entries, or an index exception ends
            // the copy early.
            for (int i = 1; i <= numBlocks; i++) {
                blockValues[i] = scanner.blockValues[i];
            }
            scanStatus = scanner.scanStatus;
            brakeRegenTorque = scanner._brake_regen_trq;
            brakeMastcylTorque = scanner._brake_mastcyl_trq;
            brakePressure = scanner._brake_pressure;
            _inj_µl = scanner._inj_µl;
            // The ICE power is divided by 1000 here, so both this field and the fast log hold the
            // scaled value.
            icePower = scanner._ice_pwr / 1000.0;
            hvCurrent = scanner.hvCurrent;
            elapsedMillis = scanner.elapsedMillis;
            hvVoltageLong = scanner.hvVoltageLong;
            brakeTorqueA = scanner.brakeTorqueA;
            brakeTorqueB = scanner.brakeTorqueB;
            brakeTorqueC = scanner.brakeTorqueC;
            gear = scanner.gear;
            gearFlags = scanner.gearFlags;
            dataValid = scanner.dataValid;
            consoleSpeedSamples[0] = scanner.consoleSpeedSample0;
            consoleSpeedSamples[1] = scanner.consoleSpeedSample1;
            // keep the larger of the two samples
            if (consoleSpeedSamples[0] > consoleSpeedSamples[1]) {
                consoleSpeed2 = consoleSpeedSamples[0];
            } else {
                consoleSpeed2 = consoleSpeedSamples[1];
            }
            speedSampleA[0] = scanner.speedSampleA0;
            speedSampleA[1] = scanner.speedSampleA1;
            // As with the console samples, the larger of the pair is kept.
            if (speedSampleA[0] > speedSampleA[1]) {
                maxSpeedSampleA = speedSampleA[0];
            } else {
                maxSpeedSampleA = speedSampleA[1];
            }
            corruptedFrames = scanner.corruptedFrames;
            pressureB = scanner.pressureB;
            glideType = scanner.glideType;
            hasData = true;
            return "";
        } catch (Exception e) {
            ba.setLastException(e);
            // Reported as recoverable, unlike the critical errors of _initialize and write.
            util.handleException(getActivityBA(), "CarState.GetData: ", util._exception_recoverable);
            return "";
        }
    }

    // Gear shown to the user: "N", "R" or the gear number, with "S" appended when the flag bit is set.
    // Only Hyundai engines report a gear; other cars get an empty string.
    public String getGearDisplay() throws Exception {
        String gearDisplay;
        if (BA.switchObjectToInt(Integer.valueOf(_car._geticetype()), Integer.valueOf(_car._ice_hyundai)) != 0) {
            gearDisplay = "";
        } else {
            int currentGear = gear;
            if (currentGear != 0) {
                // Gear 14 is shown as "R" and 0 as "N"; every other number is shown as digits.
                if (currentGear != 14) {
                    gearDisplay = BA.NumberToString(currentGear);
                } else {
                    gearDisplay = "R";
                }
            } else {
                gearDisplay = "N";
            }
            // Bit 0 of gearFlags adds "S": gear 3 with flags 1 shows "3S", and gear 0 with flags 3
            // shows "NS".
            if (Bit.And(gearFlags, 1) == 1) {
                gearDisplay = gearDisplay + "S";
            }
        }
        return gearDisplay;
    }


    public cartype _cartype = null;
    public int _hybridstate = 0;
    public double _batteryvoltage = 0.0;
    public double _batterycurrent = 0.0;
	/**
	 * Both tickers take the same time, so the next _calc_dist step starts from here with zero
	 * elapsed time.
	 */
	public String  _init_dist() throws Exception{
_new_ticker = Common.DateTime.getNow();
_old_ticker = _new_ticker;
return "";
	}
	/**
	 * Orange is kept when the car has no hybrid system indicator; otherwise the state -512 is matched before the
	 * "< -100" range and states above 200 fall to the full positive colour.
	 */
	public int  _gethybridstatecolor() throws Exception{
int _thecolour = 0;
_thecolour = colortools._color_orange;
// For example, -50 mixes the negative full and low colours over -100 to -2, and 0 gives yellow.
// 150 mixes the high and full positive colours over 101 to 200, and 250 matches no range, so it
// gets positive full.
if (_car._gethsiavailable()) { 
 // the first range that holds the hybrid state picks the colour
switch (BA.switchObjectToInt(true,_hybridstate == -512,_hybridstate < -100,_hybridstate >= -100 && _hybridstate <= -2,_hybridstate >= -1 && _hybridstate <= 1,_hybridstate >= 2 && _hybridstate <= 100,_hybridstate >= 101 && _hybridstate <= 200)) {
case 0: 
_thecolour = colortools._color_orange;
 break;
case 1: 
_thecolour = colortools._color_negative_full;
 break;
case 2: 
_thecolour = colortools._getcolormixbyvalue(getActivityBA(),colortools._color_negative_full,colortools._color_negative_low,(int) (-100),(int) (-2),_hybridstate);
 break;
case 3: 
_thecolour = colortools._color_yellow;
 break;
case 4: 
_thecolour = colortools._getcolormixbyvalue(getActivityBA(),colortools._color_positive_low,colortools._color_positive_mid,(int) (2),(int) (100),_hybridstate);
 break;
case 5: 
_thecolour = colortools._getcolormixbyvalue(getActivityBA(),colortools._color_positive_high,colortools._color_positive_full,(int) (101),(int) (200),_hybridstate);
 break;
default: 
_thecolour = colortools._color_positive_full;
 break;
}
 };
return _thecolour;
	}
	/**
	 * Yellow unless _drivemode equals _drivemode_soc60; in that mode the colour is grey while
	 * battery current is 0 or more and purple while it is negative.
	 */
	public int  _getdrivemodecolor() throws Exception{
int _thecolour = 0;
_thecolour = colortools._color_yellow;
switch (BA.switchObjectToInt(_drivemode,_drivemode_soc60)) {
case 0: 
if (_batterycurrent>=0) { 
_thecolour = colortools._color_grey;
 }else {
_thecolour = colortools._color_purple;
 };
 break;
}
return _thecolour;
	}
	/**
	 * For example, a current of -150 against a maximum of 100 gives -1.5, clamped to -1, and 50
	 * gives 0.5. A zero maximum gives an infinity that clamps to ±1, but a current of 0 then gives
	 * NaN, which is returned unclamped.
	 */
	public double  _getcurrentratio() throws Exception{
double _ratio = 0;
_ratio = _batterycurrent/(double)_car._getmaxbatterycurrent();
if (_ratio<-1) { 
_ratio = -1;} else if (_ratio>1) { 
_ratio = 1;};
return _ratio;
	}
	/**
	 * A battery voltage of 0 or below is treated as no data before the mapper is consulted.
	 */
	public int  _getindicatorcolor(int _value) throws Exception{
if (_batteryvoltage<=0) { 
return colortools._color_no_data;}
return _indicatormapper._getcolor(_value,Common.False);
	}
	/**
	 * Same clamping as _getcurrentratio, against the maximum battery voltage.
	 */
	public double  _getvoltageratio() throws Exception{
double _ratio = 0;
_ratio = _batteryvoltage/(double)_car._getmaxbatteryvoltage();
if (_ratio<-1) { 
_ratio = -1;} else if (_ratio>1) { 
_ratio = 1;};
return _ratio;
	}


    public obdinterface _obdinterface = null;
    public double _cooltemp = 0.0;
    public double _chargevolts = 0.0;
    public double _triplength = 0.0;
    public double _coastlength = 0.0;
    public int _coaststart = 0;
    public long _lasttime = 0;
    public int _icetemp = 0;
    public int _icerpm = 0;

    /**
     * innerInitialize must come first: it creates ba and runs _class_globals, which builds _car,
     * _state_data, _hsd_state, _obd and the arrays the loops below clear. Errors are reported as
     * critical, and the steps after the failing one do not run.
     */
    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        try {
            _car._initialize(this.ba);
            _state_data._initialize(this.ba);
            _hsd_state._initialize(this.ba);
            // statcollection is set up through the activity's BA, unlike the instance helpers
            // above, which take this.ba.
            statcollection._initialize(getActivityBA());
            _obd._initialize(this.ba);
            _cooltemp = 0.0;
            _chargevolts = 0.0;
            _trip_nbs = 0L;
            _trip_ev_nbs = 0L;
            _fuelrate = 0.0;
            _chargecycles = 0;
            _kwh_pos = 0.0;
            _kwh_neg = 0.0;
            _trip_fuel = 0.0;
            _icetemp = 0;
            _icerpm = 0;
            _enginetemps = 0;
            _torquepercent = 0;
            _torquenm = 0.0;
            _enginepower = 0.0;
            _coaststart = 0;
            // Zero makes the next _calc_fuel treat itself as a first call and restart its timing.
            _lasttime = 0;
            _trip_distance = 0.0;
            _coastlength = 0.0;
            _ambienttemp = 0.0;
            _egtcounter = 0;
            _errorcount = 0;
            _warningcount = 0;
            // reset the per-sample state arrays
            int lastBrake = _brake_history.length
                    - 1;
            // Each loop runs up to length - 1 inclusive, so every entry is reset.
            for (int index = 0; index <= lastBrake; index++) {
                _brake_history[index] = _brake_none;
            }
            int lastEngine = _engine_history_state.length
                    - 1;
            for (int index = 0; index <= lastEngine; index++) {
                _engine_history_state[index] = _engine_none;
            }
            int lastSample = _engine_history_torque.length
                    - 1;
            for (int index = 0; index <= lastSample; index++) {
                _engine_history_torque[index] = 0.0;
            }
            _speedavg._initialize(this.ba);
            _averages._initialize(this.ba);
            // ring buffers: size and the value that marks an empty slot
            _m_avgacceleration._initialize(this.ba, 3, -100000.0);
            _speedhist._initialize(this.ba,
                    5, -100000.0);
            _coasthist._initialize(this.ba,
                    5, -1.0);
            _displaylengthhist._initialize(this.ba,
                    3, -1.0);
            _speedsample._initialize(this.ba,
                    5, -1.0);
            _consumptionhist._initialize(this.ba,
                    5, -1.0);
            _volthist._initialize(this.ba,
                    3, 0.0);
            // Both pairs start at the no-reading sentinel.
            int[] iceTemps = _icetempsamples;
            int noReading = _temperature_nd;
            iceTemps[0] = noReading;
            iceTemps[1] = noReading;
            int[] egtTemps = _egtsamples;
            egtTemps[0] = noReading;
            egtTemps[1] = noReading;
            _m_numberofcycles = 0;
            _m_sumofticks = 0L;
        } catch (Exception e) {
            this.ba.setLastException(e);
            util.handleException(getActivityBA(), "Carstate.Initialize",
                    util._exception_critical);
        }
        return "";
    }



    // Picks the display colour for the temperature reading; _temperature_nd marks "no data".
    public int getTemperatureColor() throws Exception{
        // switchObjectToInt returns the first true test, so the order decides the colour. The
        // sentinel returns the nominal colour, 16 returns the flagged one before the range test,
        // 25 gives warning, -30 or 75 gives alert, and 90 gives the default.
        switch (BA.switchObjectToInt(true,
                (tempReading == _temperature_nd),
                (tempReading == 16),
                (tempReading >= -20) && (tempReading <= 70),
                (tempReading >= -35) && (tempReading < -20),
                (tempReading > 70) && (tempReading <= 80)
        )) {
            default:
                return colortools._colordefault;
            case 1:
                return colortools.COLOR_FLAGGED;
            case 2:
                return colortools.COLOR_WARNING;
            case 3:
            case 4:
                return colortools.COLOR_ALERT;
            case 0:
                return colortools.COLOR_NOMINAL;
        }
    }

    // Same as getTemperatureColor for the second reading, with a wider range.
    public int getTemperatureColorAlt() throws Exception{
        // Same first-match order: the sentinel gives nominal, 50 warning, -30 or 120 alert, and
        // 140 the default.
        switch (BA.switchObjectToInt(true,
                (tempReadingAlt == _temperature_nd),
                (tempReadingAlt >= -20) && (tempReadingAlt <= 110),
                (tempReadingAlt >= -35) && (tempReadingAlt < -20),
                (tempReadingAlt > 110) && (tempReadingAlt <= 130)
                )) {
            default:
                return colortools._colordefault;
            case 1:
                return colortools.COLOR_WARNING;
            case 2:
            case 3:
                return colortools.COLOR_ALERT;
            case 0:
                return colortools.COLOR_NOMINAL;
        }
    }



public statecollection stateCollection=null;
public obdinterface obdInterface=null;
public int engineSamples=0;
/**
 * tripEvDistance grows in _calc_dist while the EV state runs, and _readtrip loads or sums it from
 * TRIP_EV_DIST.
 */
public double tripDistance, tripEvDistance;
public double socGainIce,socGainBraking,socGainCoasting;
public int ignitionCount,inefficientIgnitions,excessiveEv,numBrakes;
public int disconnections;

/**
 * Sets the model and VIN first, then reads every value into a local, so a failed read throws
 * before any total below changes. With includeGlobal the trip is added to the running totals;
 * otherwise it replaces them.
 */
public String  _readtrip(long tripIndex,boolean includeGlobal) throws Exception{
try {
// The model comes from the stored trip, so later colour and fuel choices follow that car.
_car.setModel((int) (db._tolong(getActivityBA(),db._valueat(getActivityBA(),"CARMODEL",db.archiveTable,tripIndex))));
vin = db._valueat(getActivityBA(),"VIN",db.archiveTable,tripIndex);
final double tripDist;
// Distance, EV distance, the two counters and fuel come from the fast-log table; the rest comes
// from the archive table, and both use the same tripIndex.
tripDist = db._todouble(getActivityBA(),db._valueat(getActivityBA(),"TRIP_DIST",db.fastLogTableName,tripIndex));
final double tripEvDist;
tripEvDist = db._todouble(getActivityBA(),db._valueat(getActivityBA(),"TRIP_EV_DIST",db.fastLogTableName,tripIndex));
final long tripNbs;
tripNbs = db._tolong(getActivityBA(),db._valueat(getActivityBA(),"TRIP_NBS",db.fastLogTableName,tripIndex));
final long tripEvNbs;
tripEvNbs = db._tolong(getActivityBA(),db._valueat(getActivityBA(),"TRIP_EV_NBS",db.fastLogTableName,tripIndex));
final double tripFuel;
tripFuel = db._todouble(getActivityBA(),db._valueat(getActivityBA(),"TRIPFUEL",db.fastLogTableName,tripIndex));
final int tripNumSamples;
tripNumSamples = (int) db._tolong(getActivityBA(),db._valueat(getActivityBA(),"NUMSAMPLES",db.archiveTable,tripIndex));
final double tripKwhPos;
tripKwhPos = db._todouble(getActivityBA(),db._valueat(getActivityBA(),"KWHPOS",db.archiveTable,tripIndex));
final double tripKwhNeg;
tripKwhNeg = db._todouble(getActivityBA(),db._valueat(getActivityBA(),"KWHNEG",db.archiveTable,tripIndex));
final double tripIceKwh;
tripIceKwh = db._todouble(getActivityBA(),db._valueat(getActivityBA(),"ICE_KWH",db.archiveTable,tripIndex));
final int tripExcessiveEv;
tripExcessiveEv = (int) db._tolong(getActivityBA(),db._valueat(getActivityBA(),"EXCESSIVE_EV",db.archiveTable,tripIndex));
final int tripNumBrakes;
tripNumBrakes = (int) db._tolong(getActivityBA(),db._valueat(getActivityBA(),"NUMBRAKES",db.archiveTable,tripIndex));
final int tripNumBadBrakes;
tripNumBadBrakes = (int) db._tolong(getActivityBA(),db._valueat(getActivityBA(),"NUMBADBRAKES",db.archiveTable,tripIndex));
final int tripNumHalfBrakes;
tripNumHalfBrakes = (int) db._tolong(getActivityBA(),db._valueat(getActivityBA(),"NUMHALFBRAKES",db.archiveTable,tripIndex));
final double tripRegenKwh;
tripRegenKwh = db._todouble(getActivityBA(),db._valueat(getActivityBA(),"REGENKWH",db.archiveTable,tripIndex));
final double tripAccelRating;
tripAccelRating = db._todouble(getActivityBA(),db._valueat(getActivityBA(),"ACCELRATING",db.archiveTable,tripIndex));
final int tripIgnitions;
tripIgnitions = (int) db._tolong(getActivityBA(),db._valueat(getActivityBA(),"IGN",db.archiveTable,tripIndex));
final int tripInefficientIgnitions;
tripInefficientIgnitions = (int) db._tolong(getActivityBA(),db._valueat(getActivityBA(),"INEFFIGN",db.archiveTable,tripIndex));
final double tripSocGainBraking;
tripSocGainBraking = db._todouble(getActivityBA(),db._valueat(getActivityBA(),"SOCGAINBRAKING",db.archiveTable,tripIndex));
final double tripSocGainCoasting;
tripSocGainCoasting = db._todouble(getActivityBA(),db._valueat(getActivityBA(),"SOCGAINCOASTING",db.archiveTable,tripIndex));
final double tripSocGainIce;
tripSocGainIce = db._todouble(getActivityBA(),db._valueat(getActivityBA(),"SOCGAINICE",db.archiveTable,tripIndex));
final int tripDisconnections;
tripDisconnections = (int) db._tolong(getActivityBA(),db._valueat(getActivityBA(),"DISCONNECTIONS",db.archiveTable,tripIndex));
final int tripCorruptedFrames;
tripCorruptedFrames = (int) db._tolong(getActivityBA(),db._valueat(getActivityBA(),"CorruptedFrames",db.archiveTable,tripIndex));
final int tripTotalFrames;
tripTotalFrames = (int) db._tolong(getActivityBA(),db._valueat(getActivityBA(),"TotalFrames",db.archiveTable,tripIndex));
final int tripGlideType;
tripGlideType = (int) db._tolong(getActivityBA(),db._valueat(getActivityBA(),"GlideType",db.archiveTable,tripIndex));
// either add this trip's values to the running totals or replace them
if (includeGlobal) {
_trip_distance = tripDist+_trip_distance;
tripEvDistance = tripEvDist+tripEvDistance;
_trip_nbs = tripNbs+_trip_nbs;
_trip_ev_nbs = tripEvNbs+_trip_ev_nbs;
_trip_fuel = tripFuel+_trip_fuel;
engineSamples = tripNumSamples+engineSamples;
_kwh_pos = tripKwhPos+_kwh_pos;
_kwh_neg = tripKwhNeg+_kwh_neg;
_icekwh = tripIceKwh+_icekwh;
excessiveEv = tripExcessiveEv+excessiveEv;
numBrakes = tripNumBrakes+numBrakes;
numBadBrakes = tripNumBadBrakes+numBadBrakes;
numHalfBrakes = tripNumHalfBrakes+numHalfBrakes;
regenKwh = tripRegenKwh+regenKwh;
// the acceleration rating is averaged rather than summed
if (accelRating ==0) { 
// Each new trip's rating is averaged with the running value: 60 and 80 give 70, and a third trip
// of 40 then gives 55, so later trips weigh more.
accelRating = tripAccelRating;
 }else {
accelRating = (accelRating+tripAccelRating)/2.0;
 };
ignitionCount = tripIgnitions+ignitionCount;
inefficientIgnitions = tripInefficientIgnitions+inefficientIgnitions;
disconnections = tripDisconnections+disconnections;
socGainBraking = tripSocGainBraking+socGainBraking;
socGainCoasting = tripSocGainCoasting+socGainCoasting;
socGainIce = tripSocGainIce+socGainIce;
corruptedFrames = tripCorruptedFrames+corruptedFrames;
totalFrames = tripTotalFrames+totalFrames;
// GlideType takes the latest trip's value even when the other fields are summed.
glideType = tripGlideType;
 }else {
_trip_distance = tripDist;
tripEvDistance = tripEvDist;
_trip_nbs = tripNbs;
_trip_ev_nbs = tripEvNbs;
_trip_fuel = tripFuel;
engineSamples = tripNumSamples;
_kwh_pos = tripKwhPos;
_kwh_neg = tripKwhNeg;
_icekwh = tripIceKwh;
excessiveEv = tripExcessiveEv;
numBrakes = tripNumBrakes;
numBadBrakes = tripNumBadBrakes;
numHalfBrakes = tripNumHalfBrakes;
regenKwh = tripRegenKwh;
accelRating = tripAccelRating;
ignitionCount = tripIgnitions;
inefficientIgnitions = tripInefficientIgnitions;
socGainBraking = tripSocGainBraking;
socGainCoasting = tripSocGainCoasting;
socGainIce = tripSocGainIce;
disconnections = tripDisconnections;
corruptedFrames = tripCorruptedFrames;
totalFrames = tripTotalFrames;
glideType = tripGlideType;
 };
// The helper collections then load or add their parts for the same trip, with the same flag.
_obd._read(tripIndex);
statcollection._updateall(getActivityBA(),tripIndex,includeGlobal);
_state_data._updateall(tripIndex,includeGlobal);
_averages._updateaverages(tripIndex,includeGlobal);
} catch (Exception e) {
ba.setLastException(e);
// Reported as recoverable; the totals keep whatever was set before the failure.
util.handleException(getActivityBA(),"CarState.Read: ",util._exception_recoverable);
}
return "";
}


	public statecollection states=null;
	public int chargeCycles=0;
	
	/**
	 * Returns the default colour while no charge cycles are counted. For the first two ICE types,
	 * with state colours shown and icons not hidden, the colour is yellow when _iss1active is true
	 * (_iss1aactive for the four listed models) and icePower is positive, and green when it is
	 * true and icePower is not; otherwise EV gives the default colour, a spinning ICE gives green
	 * and anything else gives red. The third type skips the _iss1active test, and `_ice_unknown`
	 * turns red above 500 charge cycles.
	 */
	public int getIconColor() throws Exception {
int _ec = colortools._colordefault;
 if (_chargecycles==0) {
_ec = colortools._colordefault;
}else {
switch (BA.switchObjectToInt(_car._geticetype(),_car._ice_toyota,_car._ice_2ld4s,_car._ice_hyundai,_car._ice_unknown)) {
case 0: 
case 1: {
// With state colours off or icons hidden, only the EV and ICE-spinning states decide.
if (preferences._showstatecolors && Common.Not(dash._hideicons)) {
switch (BA.switchObjectToInt(_car._getmodel(),_car._car_priusc,_car._car_sienta,_car._car_yarismy12,_car._car_yarismy15)) {
case 0: 
case 1: 
case 2: 
case 3: {
if (_hsd_state._iss1aactive()) {
_ec = (icePower > 0.0)?colortools._coloryellow:colortools._colorgreen;
}
else if (_state_data._stateelement[_state_data._state_ev]._isstarted()) {
 _ec = colortools._colordefault;
}
else if (_state_data._stateelement[_state_data._state_icespinning]._isstarted()) {
 _ec = colortools._colorgreen;
}
else {
_ec = colortools._colorred;
}

break; }
default: {
if (_hsd_state._iss1active()) {
_ec = (icePower > 0.0)?colortools._coloryellow:colortools._colorgreen;
}
else if (_state_data._stateelement[_state_data._state_ev]._isstarted()) {
 _ec = colortools._colordefault;
}
else if (_state_data._stateelement[_state_data._state_icespinning]._isstarted()) {
 _ec = colortools._colorgreen;
}
else {
_ec = colortools._colorred;
}

break; }
}
}else {
if (_state_data._stateelement[_state_data._state_ev]._isstarted()) {
 _ec = colortools._colordefault;
}
else if (_state_data._stateelement[_state_data._state_icespinning]._isstarted()) {
 _ec = colortools._colorgreen;
}
else {
_ec = colortools._colorred;
}
}
break; }
case 2: {
if (_state_data._stateelement[_state_data._state_ev]._isstarted()) {
 _ec = colortools._colordefault;
}
else if (_state_data._stateelement[_state_data._state_icespinning]._isstarted()) {
 _ec = colortools._colorgreen;
}
else {
_ec = colortools._colorred;
}

break; }
case 3: {
// Charge cycles are non-zero here, so 501 or more gives red, and 1 to 500 gives the default.
_ec = (_chargecycles>500)?colortools._colorred:colortools._colordefault;

break; }
}
;
};
 return _ec;
}
/**
 * 130 becomes 100 and -5 becomes 0.
 */
public String clampCabinCounter() throws Exception {
 if (cabinCounter<0) {
cabinCounter = (int) (0);
}else if(cabinCounter>100) {
cabinCounter = (int) (100);
}
;
 return "";
}
/**
 * The int cast comes before the multiplication: 47 gives (47 + 5) / 10 = 5.2, then 5, then 50. The
 * cast truncates toward zero, so -47 gives -4.2, then -4, then -40.
 */
public String roundLevel() throws Exception {
// rounds the converted value to the nearest multiple of 10
speedSampleB = (int) ((conv._convertifenabled(getActivityBA(),_rawspeed_)+5d)/10d)*10;
 return "";
}


    public cartype _cartype1 = null;
    public int _partiallycount = 0;
    public double _mpgus = 0.0;
    public double _mpguk = 0.0;

    /**
     * The returned value comes from the five-entry speed history set up in _initialize.
     */
    public double _filtervalue(double _value) throws Exception{
        return _speedhist._updatevalue(_value);
    }

    public String _updatedisplayvalue() throws Exception{
        // The input is smoothed first, but the smoothed value is used only when a factor other
        // than 1 applies.
        double _smoothed = _volthist._updatevalue(_rawinput);
        double _factor = _car._getmg2factor();
        if (Common.Not(_car._getismg2powerused())) {
            _factor = 1.0;
        }
        // Magnitudes above 7 are divided by the factor, so -20 with a factor of 2 gives 10 and the
        // result is never negative; 6 gives 0.
        if (_factor != 1.0) {
            double _magnitude = Common.Abs(_smoothed);
            // magnitudes of 7 or less count as zero
            if (_magnitude > 7.0) {
                _correctedvalue = _magnitude / _factor;
            } else {
                _correctedvalue = 0.0;
            }
        } else {
            // With a factor of 1, which includes the case where MG2 power is not used,
            // _defaultvalue is taken as it is.
            _correctedvalue = _defaultvalue;
        }
        // The speed correction factor scales the result last; _setcarinfo resets it to 1.0 for a
        // new car.
        _displayvalue = _correctedvalue * preferences.speedCorrectionFactor;
        return "";
    }

    /**
     * Colour level from battery current, with bands chosen by the HV type and by whether
     * alternative thresholds apply. Later rules override earlier ones: the high-current rule, and
     * then the _partiallycount rule, can replace the band result.
     */
    public int _getcolorindex() throws Exception{
        int _color = colortools._colorlevel0;
        Integer _cartypeid = _car._gethvtype();
        switch (BA.switchObjectToInt(_cartypeid, _car._hv_toyota, _car._hv_hyundai, _car._hv_unknown)) {
            case 0: {
                // Alternative bands: 0.5 gives level 0, 20 gives level 1, 40 gives level 3 and 60
                // gives level 5.
                if (_car._getusealtthresholds()) {
                    switch (BA.switchObjectToInt(Common.True, _batterycurrent < 1, _batterycurrent <= 25, _batterycurrent < 50)) {
                        case 0: {
                            _color = colortools._colorlevel0;
                            break;
                        }
                        case 1: {
                            _color = colortools._colorlevel1;
                            break;
                        }
                        case 2: {
                            _color = colortools._colorlevel3;
                            break;
                        }
                        default: {
                            _color = colortools._colorlevel5;
                            break;
                        }
                    }
                } else {
                    // Standard bands: 0 gives level 0, -5 or 30 gives level 1 (anything up to 40),
                    // 41 level 2, 45 level 3, 51 level 4 and 60 level 5.
                    switch (BA.switchObjectToInt(Common.True, _batterycurrent == 0, _batterycurrent <= 40, _batterycurrent < 42, _batterycurrent <= 50, _batterycurrent <= 52)) {
                        case 0: {
                            _color = colortools._colorlevel0;
                            break;
                        }
                        case 1: {
                            _color = colortools._colorlevel1;
                            break;
                        }
                        case 2: {
                            _color = colortools._colorlevel2;
                            break;
                        }
                        case 3: {
                            _color = colortools._colorlevel3;
                            break;
                        }
                        case 4: {
                            _color = colortools._colorlevel4;
                            break;
                        }
                        default: {
                            _color = colortools._colorlevel5;
                            break;
                        }
                    }
                }
                // _fuellevel is an int, so "below 0.5" means 0 or less.
                if (!_car._getusealtthresholds() && _batterycurrent > 75 && (_mpgus != 0 || _mpguk != 0) && _fuellevel < 0.5) {
                    _color = colortools._colorlevel1;
                }
                // Applied last: 55 gives level 1 whatever the bands said, 45 gives level 3, and
                // below 42 nothing changes.
                switch (BA.switchObjectToInt(Common.True, _partiallycount >= 50, _partiallycount >= 42)) {
                    case 0: {
                        _color = colortools._colorlevel1;
                        break;
                    }
                    case 1: {
                        _color = colortools._colorlevel3;
                        break;
                    }
                }
                break;
            }
            case 1: {
                // Same shape with bounds 0, 15, 17, 45 and 47: 16 gives level 2 and 46 level 4.
                switch (BA.switchObjectToInt(Common.True, _batterycurrent == 0, _batterycurrent <= 15, _batterycurrent <= 17, _batterycurrent <= 45, _batterycurrent < 47)) {
                    case 0: {
                        _color = colortools._colorlevel0;
                        break;
                    }
                    case 1: {
                        _color = colortools._colorlevel1;
                        break;
                    }
                    case 2: {
                        _color = colortools._colorlevel2;
                        break;
                    }
                    case 3: {
                        _color = colortools._colorlevel3;
                        break;
                    }
                    case 4: {
                        _color = colortools._colorlevel4;
                        break;
                    }
                    default: {
                        _color = colortools._colorlevel5;
                        break;
                    }
                }
                if (_batterycurrent > 70 && (_mpgus != 0 || _mpguk != 0) && _fuellevel < 0.5) {
                    _color = colortools._colorlevel1;
                }
                // A single test: 45 or more gives level 3.
                switch (BA.switchObjectToInt(Common.True, _partiallycount >= 45)) {
                    case 0: {
                        _color = colortools._colorlevel3;
                        break;
                    }
                }
                break;
            }
            case 2: {
                _color = colortools._colorlevel0;
                break;
            }
        }
        return _color;
    }


/**
 * One entry, replaced by _reviewthrottlea; _checkengine reads index 0, so the limit must be set
 * before _checkengine's first timed comparison.
 */
public double[] _limits = null;
public long _lastchecktime = 0L;
public long _lastavgtime = 0L;
public double _accelpositive = 0;
public double _accelalt = 0;
/**
 * The first call only pushes _engine_none and starts the clock. Later calls push a trend once more
 * than a minute has passed, so exactly 60,000 ms does not count and 60,001 ms does.
 */
public String  _checkengine() throws Exception{
int _index = 0;
if (_lastchecktime==0) { 
_pushsample(_engine_none);_lastchecktime = _currenttime;}
else {
 // re-evaluated at most once per minute
if ((_currenttime-_lastchecktime)/(double)Common.DateTime.TicksPerMinute>1) { 
 // compares the current ratio with the stored limit
_index = BA.switchObjectToInt(true,_accelfastlimita<_limits[(int) (0)],_accelfastlimita>_limits[(int) (0)]);
// A value below the limit gives index 0 and decreasing, one above it gives increasing, and an
// equal value matches nothing (-1) and counts as stable; a limit of 40 with 55 pushes increasing.
if (_index==0) {
_pushsample(_engine_avgdecreasing);}
else if (_index==1) {
_pushsample(_engine_avgincreasing);}
 else {
_pushsample(_engine_avgstable);};
_lastchecktime = _currenttime;
 };
}
return "";
}
/**
 * Same one-minute cadence as _checkengine; this refreshes the limit that _checkengine compares
 * against.
 */
public String  _reviewthrottle() throws Exception{
if (_lastavgtime==0) { 
_reviewthrottlea();_lastavgtime = _currenttime;}
else {
 // re-evaluated at most once per minute
if ((_currenttime-_lastavgtime)/(double)Common.DateTime.TicksPerMinute>1) { 
_reviewthrottlea();
_lastavgtime = _currenttime;
 };
}
return "";
}
/**
 * Both inputs are weighted by the update time. Positive parts add to _accelpositive, a negative
 * second input adds to _accelalt, and the signed sum adds to _acceltotal, so negative values
 * shrink the total.
 */
public String  _updateacceleration(double _acceldelta,double _accelsgompertz,long _updatemillis) throws Exception{
double _accelalphav = 0;
double _accelalphai = 0;
double _accelsum = 0;
// For example, a delta of 2 and a second input of -1 over 500 ms give 1.0 and -0.5.
_accelalphai = _timeweighted(_acceldelta,_updatemillis);
_accelalphav = _timeweighted(_accelsgompertz,_updatemillis);
if (_acceldelta>0) { 
_accelpositive = _accelpositive+_accelalphai;
_acceli = _acceli+_accelalphai;
 };
if (_accelsgompertz>0) { 
_accelpositive = _accelpositive+_accelalphav;
_accelv = _accelv+_accelalphav;
 }else if(_accelsgompertz<0) { 
_accelalt = _accelalt+_accelalphav;
_accelaltsum = _accelaltsum+_accelalphav;
 };
_accelsum = _accelalphai+_accelalphav;
// In that example _accelpositive grows by 1.0 but _acceltotal only by 0.5, so starting from zero
// the share computed below is 200; it is not capped at 100.
_acceltotal = _acceltotal+_accelsum;
_limita = 100/(double)Common.Abs(_accelrange)*_accelsum;
// A zero total gives 0 directly, so the division never yields NaN.
if (_acceltotal==0) { 
_accelfastlimita = 0;
 }else {
_accelfastlimita = _accelpositive/(double)_acceltotal*100;
 };
return "";
}


 public long engineTimeMillis = 0L;
 public long coastMillis = 0L;
 public int numBadBrakes = 0;
 public int ignitions = 0;
 public int ineffIgnitions = 0;
 /**
  * Loaded or summed by _readtrip from TotalFrames and stored by write.
  */
 public int totalFrames = 0;

/**
 * Stores the trip's totals keyed by counters: it queues one TRIPS row, deletes the trip's older
 * rows, then writes the archive row and the helper rows for _lastcounter.
 */
public String  write() throws Exception{
try {
	
    
       // Nothing is written while _lastcounter is zero. It also serves as the archive TIMESTAMP
       // key, so a repeated write replaces that row.
       if (_lastcounter != 0) {
           // excessiveEv is replaced by the evMode preference, whatever _readtrip loaded.
           excessiveEv = 0;
           if (preferences.evMode)
               excessiveEv = 1;
           else excessiveEv = 0;

           //write to TRIPS
           db.asyncDatabase._addnonquerytobatch("REPLACE INTO TRIPS VALUES(?,?,?,?)", Common.ArrayToList(new Object[] {_firstcounter, _lastcounter, _trip_nbs,_trip_distance}));
           // drop anything already recorded from the trip start on before it is written again
           if (_firstcounter > 0) {
               // Rows from the trip start onward are cleared here, at once, before the archive
               // REPLACE and the STAT, STATE and AVERAGED rows below, so that these are not removed
               // again. The guard skips this when _firstcounter is 0 or negative, which would
               // otherwise wipe every table from timestamp 0 on.
               db.database.ExecNonQuery2("DELETE FROM " + db.archiveTable + " WHERE TIMESTAMP>=?", Common.ArrayToList(new Object[] {_firstcounter}));
               db.database.ExecNonQuery2("DELETE FROM STAT WHERE TIMESTAMP>=?", Common.ArrayToList(new Object[] {_firstcounter}));
               db.database.ExecNonQuery2("DELETE FROM STATE WHERE TIMESTAMP>=?", Common.ArrayToList(new Object[] {_firstcounter}));
               db.database.ExecNonQuery2("DELETE FROM AVERAGED WHERE TIMESTAMP>=?", Common.ArrayToList(new Object[] {_firstcounter}));
           }
           // As long as timestamps rise, _lastcounter is at least _firstcounter, so the deletes
           // above also remove the previous write's archive row. A trip therefore keeps one row
           // that moves forward: writes at 1000 and then 1500 leave only 1500.
           db.database.ExecNonQuery2("REPLACE INTO " + db.archiveTable + " (TIMESTAMP,CARMODEL,VIN,VERSIONCODE,NUMSAMPLES,KWHPOS,KWHNEG," +
                                          "ICE_KWH,EXCESSIVE_EV,NUMBRAKES,NUMBADBRAKES,NUMHALFBRAKES,REGENKWH,ACCELRATING,IGN,INEFFIGN,SOCGAINBRAKING," +
                                          "SOCGAINCOASTING,SOCGAINICE,DISCONNECTIONS,CorruptedFrames,TotalFrames,GlideType)"
                                          + " VALUES(?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?,?,?, ?,?,?)"
                                          , Common.ArrayToList(new Object[] {_lastcounter,_car._getmodel(),vin,Common.Application.getVersionCode()
               ,engineSamples,_kwh_pos,_kwh_neg,_icekwh,excessiveEv,numBrakes,numBadBrakes,numHalfBrakes,regenKwh,accelRating,ignitionCount,inefficientIgnitions,
               socGainBraking,socGainCoasting,socGainIce,disconnections, corruptedFrames, totalFrames, glideType}));
          
           // The helpers write their rows for the same _lastcounter after the deletes, so those
           // rows remain.
           _obd._update(_lastcounter);
           statcollection._updateall(getActivityBA(), _lastcounter);
                      _state_data._processall2(_lastcounter);
           _averages._updateaveragesbasic(_lastcounter);
           // The queued TRIPS statement is submitted here, after the statements above have run
           // through db.database.
           db.asyncDatabase._execnonquerybatch();
       }
   } catch(Exception e) {
       ba.setLastException(e);
       util.handleException(getActivityBA(),"CarState.Write", util._exception_critical);}
return "";
}



    public long _counter = 0L;
    /**
     * Timestamp of the trip's first fast-log row, set by _writetable_fastlog while it is 0 and
     * used by write as the lower bound for its deletes.
     */
    public long _firstcounter = 0L;
    /**
     * Timestamp of the latest fast-log row; write skips everything while it is 0 and uses it as
     * the archive key.
     */
    public long _lastcounter = 0L;
    /**
     * Count of fast-log rows written; _update_tripstate calls write only once it is positive.
     */
    public int _fastlogrows = 0;
    public double _tripfuel = 0.0;
    public double _tripenergy = 0.0;
    public double _powerlevel = 0.0;
    public int _odometer = 0;
    public int _gearposition = 0;
    public int _pedalposition = 0;
    public int _totalcounter = 0;
    public int _evmode = 0;
    public int _drivemode = 0;
    public int _readystate = 0;
    public double _longitude = 0.0;
    public double _latitude = 0.0;
    public int _satellites = 0;
    public long _gpstime = 0L;
    public long _gpsfixtime = 0L;

public double _ignitiontiming = 0;
public double _ltft = 0;
public double _stft = 0;
public double _dcl = 0;
public double _ccl = 0;
public double _bsfc = 0;
public int _iceload = 0;
public int _invertertemp = 0;
public int _batterytemp = 0;
public int _inhalingtemp = 0;
public double _glideindex = 0;
public int _accelerator = 0;
public boolean _fastlogenabled = false;
    /**
     * Prefixes "CAR: " so that these lines can be told apart in the shared log.
     */
    public String _logevent(String s) throws Exception {
        logger._logmessage(getActivityBA(), "CAR: " + s);
        return "";
    }

    /**
     * Returns at once unless _fastlogenabled is set; in that case _lastcounter is not advanced,
     * and write stores nothing while it is 0.
     */
    public String _writetable_fastlog() throws Exception {
        if (!_fastlogenabled) {
            return "";
        }
        // only write a row when the counter moved since the last written one
        if (_currenttime != _lastcounter) {
            // Values bind by position: 47 placeholders and 47 values, so changing a column means
            // changing both lists and the table together. The two speeds go in as text with no
            // decimals, and bsfc as a rounded long.
            db.database.ExecNonQuery2("REPLACE INTO "
                    + db.fastLogTableName
                    + " VALUES(?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?)",
                    Common.ArrayToList(new Object[]{Long.valueOf(_currenttime), Integer.valueOf(requestsPerSecond), Integer.valueOf(odo_now),
                    Common.NumberFormat(_speed_kph, 0, 0),
                    Double.valueOf(gpsLatitude),
                    Double.valueOf(gpsLon),
                    Common.NumberFormat(gpsSpeed, 0, 0),
                    Integer.valueOf(gpsAltitude),
                    Double.valueOf(_batteryvoltage),
                    Double.valueOf(_batterycurrent),
                    Double.valueOf(batterySoc),
                    Integer.valueOf(_coolant_temp),
                    Integer.valueOf(_enginerpm),
                    Double.valueOf(icePower),
                    Double.valueOf(brakeRegenTorque),
                    Double.valueOf(brakeMastcylTorque),
                    Long.valueOf(_trip_nbs), Long.valueOf(_trip_ev_nbs), Long.valueOf(_trip_in_move_nbs),
                    Double.valueOf(_trip_distance),
                    Double.valueOf(tripEvDistance),
                    Integer.valueOf(_hybridstate),
                    Integer.valueOf(mg2Rpm),
                    Double.valueOf(_ignitiontiming), Double.valueOf(_ltft), Double.valueOf(_stft),
                    Double.valueOf(_trip_fuel),
                    Double.valueOf(_ff_lh),
                    Double.valueOf(_dcl), Double.valueOf(_ccl),
                    Long.valueOf(Common.Round(_bsfc)),
                    Integer.valueOf(_iceload),
                    Integer.valueOf(_invertertemp),
                    Integer.valueOf(_batterytemp),
                    Double.valueOf(motorTemp),
                    Integer.valueOf(_inhalingtemp),
                    Integer.valueOf(ambientTemp),
                    Double.valueOf(roomTemp),
                    Double.valueOf(_mg2_torque),
                    Integer.valueOf(mg1Rpm),
                    Double.valueOf(_mg1_torque),
                    Integer.valueOf(mgrRpm),
                    Double.valueOf(mgrTorque),
                    Double.valueOf(_glideindex),
                    Integer.valueOf(_accelerator),
                    Double.valueOf(_kwh_pos),
                    Double.valueOf(_kwh_neg)}));
            {
                // A failed insert throws before this point, so _lastcounter keeps the earlier
                // counter and the same counter stays eligible on the next call.
                _lastcounter = _currenttime;
                // _firstcounter is set only on the first row, while it is 0; later rows leave it
                // alone.
                if (_firstcounter
                        == 0L) {
                    _firstcounter = _lastcounter;
                }
                // Counted only after the insert succeeded.
                _fastlogrows++;
            }
        }
        return "";
    }


	public long currentTime = 0;
	public long idleMillis = 0;
	public long ignitionState = 0;
	public int rowCount = 0;
	public double batteryVolts = 0;
	public double hvAmps = 0;
	public int gearPosition = 0;
	public int engineRpm = 0;
	public int throttlePos = 0;
	public int speedKph = 0;
	public int fanSpeed = 0;

/**
 * Adds this sample's HV battery power (kW) to the kW-by-speed averages, indexed by whole km/h:
 * to the brake series while regenerating with the brake, to the regen series without it.
 */
public String  _updateaverages() throws Exception{
// The cast truncates, so 47.1 and 47.9 km/h share index 47. Outside the EV-regen state nothing is
// recorded.
int _speedindex = (int) (_speed_kph);
double _kw = reporttools._powerfromvoltagecurrent(getActivityBA(),_batteryvoltage,_batterycurrent);
if (_state_data._stateelement[_state_data._state_evregen]._isstarted()) { 
if (_state_data._stateelement[_state_data._state_braking]._isstarted()) { 
_averages._averagearray[_averages._avg_kwforbrake]._setvalue(_speedindex,_kw);
 }else {
_averages._averagearray[_averages._avg_kwforregen]._setvalue(_speedindex,_kw);
 };
 };
return "";
}
/**
 * Friction share of the braking torque in percent, kept in frictionPercent: the torque past the
 * dead band over the whole torque (both negative while braking), e.g. -12 of -40 gives 30.
 */
public String  setFrictionPercent(long _excess,long _total) throws Exception{
// A zero total leaves frictionPercent as it was, which is 0 after isFrictionBraking's reset.
// Integer division truncates: an excess of -5 over a total of -3 gives 166.
if (_total!=0) { 
frictionPercent = (int) (_excess*100/_total);
 };
return "";
}
/**
 * Clears the distance that _accumulate builds up and _getdistanceratio reads.
 */
public String  _resetaccumulator() throws Exception{
_distance_ = 0;
return "";
}
// even mix of the current and the previous value
public double  _blend(double _current,double _previous) throws Exception{
return (_current+_previous)/(double)2;
}
public double  _combine(double _a,double _b) throws Exception{
return _a+_b;
}
public String  _logstate() throws Exception{
if (preferences.debugState) { 
_logevent("State: speed "+BA.NumberToString(_scaledspeed_)+" filtered "+BA.NumberToString(_filteredspeed_)+" engine "+BA.NumberToString(_enginespeed_)+" combined "+BA.NumberToString(_combined_));
 };
return "";
}
/**
 * Raw longitude in NMEA form (dddmm.mmmm, negative to the west) to decimal degrees, e.g. 1130.5
 * gives 11.508333.
 */
public double  convertLongitude(double _raw) throws Exception{
double _abs = Common.Abs(_raw);
// Degrees are split off the absolute value, so west longitudes work: -1130.5 gives 11 degrees plus
// 30.5 / 60, and the sign then makes it -11.508333.
double _degrees = Math.floor(_abs/100d);
double _value = _degrees+(_abs-_degrees*100d)/60d;
return (_raw<0) ? -_value : _value;
}
// Adds ticks and cycles to the accumulators that _getspeedsample turns into cycles per second.
public String  _updatespeedsample(long _ticks,int _cycles) throws Exception{
_m_sumofticks = _m_sumofticks+_ticks;
_m_numberofcycles = (int) (_m_numberofcycles+_cycles);
return "";
}
// keeps the held speed sample in the short speed-sample history
public String  _storespeedsample() throws Exception{
_speedsample._addvalue(_speed_sample_b);
return "";
}
// the engine runs when its sample reaches a non-zero reference
public boolean  _matchesengine(double _sample,double _reference) throws Exception{
// A zero reference means the engine never counts as running.
return _reference!=0 && _sample>=_reference;
}
// the engine coasts while its reading is not above the reference
public boolean  _checkicecoasting(double _reading,double _reference) throws Exception{
return _reading<=_reference;
}
/**
 * The current acceleration share becomes the limit that _checkengine compares later shares with.
 */
public String  _reviewthrottlea() throws Exception{
// A new one-entry array each time, holding the share at this moment.
_limits = new double[] {_accelfastlimita};
return "";
}
// a value weighted by the time it lasted, in value-seconds: 2.0 over 500 ms gives 1.0
public double  _timeweighted(double _value,long _millis) throws Exception{
return _value*_millis/(double)DateTime.TicksPerSecond;
}
/**
 * Stores the sender for B4A's Sender keyword, then reports every sub name as not found.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * For example, 2500 with a scale of 1.2 gives 3000 / 1000 = 3.0.
 */
public double  _scaledistance(double _dist,double _scale) throws Exception{
return (_dist*_scale)/(double)1000;
}

}

package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Instance state of one car; every field is public and starts at zero, false or null, so nothing
 * here holds a usable value until it is assigned.
 */
public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so one map from name to method is shared by every instance of this class.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

/**
 * Starts null; calls through it fail until it is set.
 */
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
 * The four brake state codes all start at 0, so they cannot be told apart until each gets its own
 * value.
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
/**
 * The history arrays start null and the sizes start at 0, so they must be allocated before
 * anything indexes them.
 */
public byte[] _engine_history = null;
public double[] _engine_averages = null;
public long _engine_history_millis = 0L;
/**
 * The four engine trend codes also all start at 0.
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
public double _icekwh = 0;
public float _avgfuelrate = 0f;
public float _avgspeed = 0f;
public double _elekwh = 0;
public double _kwh_pos = 0;
public double _kwh_neg = 0;
public double _kwh_regen_benefit = 0;
}

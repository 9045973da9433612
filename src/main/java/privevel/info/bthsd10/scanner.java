/*
 * Keeps the latest vehicle and GPS state in process-wide static fields that any code reads and
 * writes without an instance, and _process_globals sets their starting values.
 */
package privevel.info.bthsd10;

/**
 * Process globals of the scanner service: the GPS fix that starter writes, the VIN, and the
 * readings decoded from the adapter that carstate.getData copies. Only the members used in this
 * program are here; the polling loop that filled them is not part of it.
 */
public class scanner
{
	private static scanner mostCurrent = new scanner();

public static boolean _gps_fix = false;
public static double _gps_lat = 0;
public static double _gps_lon = 0;
public static float _gps_speed = 0f;
public static int _gps_alt = 0;
public static String _vin = "";
/**
 * Holds 0 from its declaration until _process_globals sets the marker value.
 */
public static int _temperature_nd = 0;
public static int _alienframes = 0;
public static int _nodataframes = 0;
public static boolean _hassessions = false;
public static int _icesessions = 0;
public static int _hsdsessions = 0;
public static int _pidoverflows = 0;
public static int _ice_rpm = 0;
public static int _mg1_rpm = 0;
public static int _mg2_rpm = 0;
public static int _mgr_rpm = 0;
public static double _mg1_trq = 0;
public static double _mg2_trq = 0;
public static double _mgr_trq = 0;
public static double _ice_torque = 0;
public static float _speed_obd = 0f;
public static double _hv_i = 0;
public static double _hv_v = 0;
public static double _b_soc = 0;
public static int _ice_temp = 0;
public static int _amb_temp = 0;
public static double _room_temp = 0;
public static double _brake_regen_trq = 0;
public static double _brake_mastcyl_trq = 0;
public static double _brake_pressure = 0;
public static double _inj_µl = 0;
public static double _ice_pwr = 0;
public static int requestsPerSecond = 0;
public static long cabinCounter = 0L;
public static int hybridState = 0;
public static int scanStatus = 0;
public static int hvCurrent = 0;
public static int gear = 0;
public static int gearFlags = 0;
public static int corruptedFrames = 0;
public static int pressureB = 0;
public static int glideType = 0;
public static long elapsedMillis = 0L;
public static long hvVoltageLong = 0L;
public static double distance = 0;
// raw longitude in NMEA form (dddmm.mmmm), turned into degrees by carstate.convertLongitude
public static double gpsLongitude = 0;
public static double motorTemp = 0;
public static double brakeTorqueA = 0;
public static double brakeTorqueB = 0;
public static double brakeTorqueC = 0;
public static boolean dataValid = false;
/**
 * Null until _process_globals allocates it, so indexing it before then throws
 * NullPointerException.
 */
public static int[] blockValues = null;
public static double consoleSpeedSample0 = 0;
public static double consoleSpeedSample1 = 0;
public static double speedSampleA0 = 0;
public static double speedSampleA1 = 0;
/**
 * Resets only the GPS fix, the VIN, the frame and session counters and the block array; the
 * engine, motor, brake and other readings keep whatever they last held.
 */
public static String _process_globals() throws Exception{
_gps_fix = false;
_gps_lat = 0;
_gps_lon = 0;
_gps_speed = 0f;
_gps_alt = 0;
_vin = "";
 // -500 marks a temperature that has not been read yet, as in carstate
_temperature_nd = -500;
_alienframes = 0;
_nodataframes = 0;
_hassessions = false;
_icesessions = 0;
_hsdsessions = 0;
_pidoverflows = 0;
 // one slot per HV block, indexed 1..19 like the CELL_01..CELL_19 columns
blockValues = new int[20];
return "";
}
}

/*
 * Builds and drives a fixed table of 51 statistics, each stored as a statelement at a constant
 * index, all shared as static state. _process_globals must run first: it assigns the index and
 * unit constants, allocates the array and fills it with fresh elements. _initialize then gives
 * each element a display label, a unit code, a boolean flag and a field name. The two _updateall
 * overloads walk the whole table and call _readstat or _writestat on each element whose _dbready
 * is set, passing the element its own index.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

/**
 * A code module: everything used is static, and the class is never meant to be handled as an
 * object.
 */
public class statcollection {
/**
 * Static instance of the module itself; its instance fields below start as null in this class.
 */
private static statcollection mostCurrent = new statcollection();
/**
 * Index constants into _statelements. They stay 0 until _process_globals sets them to 0 through
 * 50, so calling _initialize before that would configure element 0 over and over.
 */
public static int _stat_soc = 0;
public static int _stat_current = 0;
public static int _stat_coolant = 0;
public static int _stat_temperature = 0;
public static int _stat_altitude = 0;
public static int _stat_load = 0;
public static int _stat_speed = 0;
public static int _stat_rpm = 0;
public static int _stat_time = 0;
public static int _stat_services = 0;
public static int _stat_rps = 0;
public static int _stat_icepower = 0;
public static int _stat_hvpower = 0;
public static int _stat_batterytemperature1 = 0;
public static int _stat_batterytemperature2 = 0;
public static int _stat_batterytemperature3 = 0;
public static int _stat_batterytemperature4 = 0;
public static int _stat_batterytemperature5 = 0;
public static int _stat_batterytemperature6 = 0;
public static int _stat_batterytemperature7 = 0;
public static int _stat_batterytemperature8 = 0;
public static int _stat_batteryinhalingtemperature = 0;
public static int _stat_ccl = 0;
public static int _stat_dcl = 0;
public static int _stat_hvvoltage = 0;
public static int _stat_igntiming = 0;
public static int _stat_ltft = 0;
public static int _stat_stft = 0;
public static int _stat_gkwh = 0;
public static int _stat_invertertemperature = 0;
public static int _stat_batterytemperature = 0;
public static int _stat_mgtemperature = 0;
public static int _stat_speedcorrectionfactor = 0;
public static int _stat_refreshspeed = 0;
public static int _stat_roomtemperature = 0;
public static int _stat_mg1rpm = 0;
public static int _stat_mg2rpm = 0;
public static int _stat_mgrrpm = 0;
public static int _stat_mg1torque = 0;
public static int _stat_mg2torque = 0;
public static int _stat_mgrtorque = 0;
public static int _stat_icetorque = 0;
public static int _stat_mg1power = 0;
public static int _stat_mg2power = 0;
public static int _stat_mgrpower = 0;
public static int _stat_hsi = 0;
public static int _stat_glideindex = 0;
public static int _stat_shorttermglideindex = 0;
public static int _stat_sequencelength = 0;
public static int _stat_pidschedule = 0;
public static int _stat_odoerror = 0;
/**
 * One past the highest index (51 after _process_globals), which equals the allocated array length.
 */
public static int _stat_last = 0;
/**
 * Null until _process_globals allocates it, so _initialize and both _updateall overloads throw
 * NullPointerException if called earlier.
 */
public static statelement[] _statelements = null;
/**
 * Passed as the fourth argument of statelement._initialize. It is set to true in _process_globals,
 * while _logged is set to false, so the two names select the two values of that flag.
 */
public static boolean _enabled = false;
public static boolean _logged = false;
/**
 * Unit codes 0 through 16, set in _process_globals and cast to byte when handed to statelement.
 * All are below 128, so the cast keeps their values.
 */
public static int _unit_temperature = 0;
public static int _unit_distance_small = 0;
public static int _unit_distance_large = 0;
public static int _unit_current = 0;
public static int _unit_energy = 0;
public static int _unit_power = 0;
public static int _unit_percentage = 0;
public static int _unit_speed = 0;
public static int _unit_number = 0;
public static int _unit_time = 0;
public static int _unit_consumption = 0;
public static int _unit_rpm = 0;
public static int _unit_voltage = 0;
public static int _unit_fuelconsumption = 0;
public static int _unit_volume = 0;
public static int _unit_angle = 0;
public static int _unit_torque = 0;
/**
 * One past the highest unit code (17 after _process_globals).
 */
public static int _unit_last = 0;
/**
 * References to the program's other modules, each declared null here.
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
public sharedvar _sharedvar = null;
public speedmap _speedmap = null;
public starter _starter = null;
public statcollection _stats = null;
public svgchart _svgchart = null;
public tripstats _tripstats = null;
public units _units = null;
public vintools _vintools = null;
public wiki _wiki = null;

/**
 * Always throws, because a code module has no object to hand out.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
/**
 * Configures every element in index order; each call prefers ba.processBA and falls back to ba
 * when that is null. Calls cover indices 0 to 46 and 48 to 50 directly, and index 47 through
 * _initializeshorttermglideindex. Adding a statistic means adding an index constant, raising the
 * array size and _stat_last, and adding a call here, or the new element keeps its defaults.
 */
public static String  _initialize(BA ba) throws Exception{
// Arguments are label, unit code, flag (_enabled is true, _logged is false) and field name; SOC,
// for example, gets _unit_percentage (6) and flag true.
_statelements[_stat_soc]._initialize(ba.processBA == null ? ba : ba.processBA,"SOC",(byte) (_unit_percentage),_enabled,"SOC");
_statelements[_stat_current]._initialize(ba.processBA == null ? ba : ba.processBA,"Battery Current",(byte) (_unit_current),_logged,"HV_A");
_statelements[_stat_coolant]._initialize(ba.processBA == null ? ba : ba.processBA,"Engine Coolant Temperature",(byte) (_unit_temperature),_logged,"ICE_TEMP");
_statelements[_stat_temperature]._initialize(ba.processBA == null ? ba : ba.processBA,"Ambient Temperature",(byte) (_unit_temperature),_logged,"AMBIENT_TEMP");
_statelements[_stat_altitude]._initialize(ba.processBA == null ? ba : ba.processBA,"Altitude",(byte) (_unit_distance_small),_logged,"GPS_ALT");
_statelements[_stat_load]._initialize(ba.processBA == null ? ba : ba.processBA,"Engine Load",(byte) (_unit_percentage),_enabled,"ICE_LOAD");
_statelements[_stat_speed]._initialize(ba.processBA == null ? ba : ba.processBA,"Speed",(byte) (_unit_speed),_enabled,"SPEED_OBD");
_statelements[_stat_rpm]._initialize(ba.processBA == null ? ba : ba.processBA,"RPM",(byte) (_unit_number),_enabled,"ICE_RPM");
// Sample time, services consumption, HV battery power, the eight battery sensors and the glide
// index pass an empty field name, whereas others pass the literal NO_DB_FIELD; statelement
// receives these two values as distinct strings.
_statelements[_stat_time]._initialize(ba.processBA == null ? ba : ba.processBA,"Sample time",(byte) (_unit_time),_logged,"");
_statelements[_stat_services]._initialize(ba.processBA == null ? ba : ba.processBA,"Services consumption",(byte) (_unit_power),_logged,"");
_statelements[_stat_rps]._initialize(ba.processBA == null ? ba : ba.processBA,"Requests per second",(byte) (_unit_number),_logged,"RPS");
_statelements[_stat_icepower]._initialize(ba.processBA == null ? ba : ba.processBA,"Engine power",(byte) (_unit_power),_enabled,"ICE_PWR");
_statelements[_stat_hvpower]._initialize(ba.processBA == null ? ba : ba.processBA,"HV Battery Power",(byte) (_unit_power),_logged,"");
_statelements[_stat_batterytemperature1]._initialize(ba.processBA == null ? ba : ba.processBA,"Battery Temperature Sensor 1",(byte) (_unit_temperature),_logged,"");
_statelements[_stat_batterytemperature2]._initialize(ba.processBA == null ? ba : ba.processBA,"Battery Temperature Sensor 2",(byte) (_unit_temperature),_logged,"");
_statelements[_stat_batterytemperature3]._initialize(ba.processBA == null ? ba : ba.processBA,"Battery Temperature Sensor 3",(byte) (_unit_temperature),_logged,"");
_statelements[_stat_batterytemperature4]._initialize(ba.processBA == null ? ba : ba.processBA,"Battery Temperature Sensor 4",(byte) (_unit_temperature),_logged,"");
_statelements[_stat_batterytemperature5]._initialize(ba.processBA == null ? ba : ba.processBA,"Battery Temperature Sensor 5",(byte) (_unit_temperature),_logged,"");
_statelements[_stat_batterytemperature6]._initialize(ba.processBA == null ? ba : ba.processBA,"Battery Temperature Sensor 6",(byte) (_unit_temperature),_logged,"");
_statelements[_stat_batterytemperature7]._initialize(ba.processBA == null ? ba : ba.processBA,"Battery Temperature Sensor 7",(byte) (_unit_temperature),_logged,"");
_statelements[_stat_batterytemperature8]._initialize(ba.processBA == null ? ba : ba.processBA,"Battery Temperature Sensor 8",(byte) (_unit_temperature),_logged,"");
_statelements[_stat_batteryinhalingtemperature]._initialize(ba.processBA == null ? ba : ba.processBA,"Battery Inhaling Temperature",(byte) (_unit_temperature),_logged,"INHALING_TEMP");
_statelements[_stat_ccl]._initialize(ba.processBA == null ? ba : ba.processBA,"Battery Charge Current Limit",(byte) (_unit_power),_logged,"CCL");
_statelements[_stat_dcl]._initialize(ba.processBA == null ? ba : ba.processBA,"Battery Discharge Current Limit",(byte) (_unit_power),_logged,"DCL");
_statelements[_stat_hvvoltage]._initialize(ba.processBA == null ? ba : ba.processBA,"Battery Voltage",(byte) (_unit_voltage),_logged,"HV_V");
_statelements[_stat_igntiming]._initialize(ba.processBA == null ? ba : ba.processBA,"Ignition Timing",(byte) (_unit_angle),_logged,"IGN");
_statelements[_stat_ltft]._initialize(ba.processBA == null ? ba : ba.processBA,"Long Term Fuel Trim",(byte) (_unit_percentage),_logged,"LTFT");
_statelements[_stat_stft]._initialize(ba.processBA == null ? ba : ba.processBA,"Short Term Fuel Trim",(byte) (_unit_percentage),_logged,"STFT");
_statelements[_stat_gkwh]._initialize(ba.processBA == null ? ba : ba.processBA,"BSFC",(byte) (_unit_number),_enabled,"BSFC");
_statelements[_stat_invertertemperature]._initialize(ba.processBA == null ? ba : ba.processBA,"Inverter Temperature",(byte) (_unit_temperature),_logged,"INVERTER_TEMP");
_statelements[_stat_batterytemperature]._initialize(ba.processBA == null ? ba : ba.processBA,"Battery Temperature",(byte) (_unit_temperature),_logged,"BATTERY_TEMP");
_statelements[_stat_mgtemperature]._initialize(ba.processBA == null ? ba : ba.processBA,"MG Temperature",(byte) (_unit_temperature),_logged,"MG_TEMP");
// Speed correction factor and refresh speed pass the literal NO_DB_FIELD rather than a column
// name.
_statelements[_stat_speedcorrectionfactor]._initialize(ba.processBA == null ? ba : ba.processBA,"Speed Correction Factor",(byte) (_unit_number),_logged,"NO_DB_FIELD");
_statelements[_stat_refreshspeed]._initialize(ba.processBA == null ? ba : ba.processBA,"Refresh Speed",(byte) (_unit_number),_logged,"NO_DB_FIELD");
_statelements[_stat_roomtemperature]._initialize(ba.processBA == null ? ba : ba.processBA,"Room Temperature",(byte) (_unit_temperature),_logged,"ROOM_TEMP");
_statelements[_stat_mg1rpm]._initialize(ba.processBA == null ? ba : ba.processBA,"MG1 RPM",(byte) (_unit_rpm),_enabled,"MG1_RPM");
_statelements[_stat_mg2rpm]._initialize(ba.processBA == null ? ba : ba.processBA,"MG2 RPM",(byte) (_unit_rpm),_enabled,"MG2_RPM");
_statelements[_stat_mgrrpm]._initialize(ba.processBA == null ? ba : ba.processBA,"MGR RPM",(byte) (_unit_rpm),_enabled,"MGR_RPM");
_statelements[_stat_mg1torque]._initialize(ba.processBA == null ? ba : ba.processBA,"MG1 Torque",(byte) (_unit_torque),_enabled,"MG1_TORQUE");
_statelements[_stat_mg2torque]._initialize(ba.processBA == null ? ba : ba.processBA,"MG2 Torque",(byte) (_unit_torque),_enabled,"MG2_TORQUE");
_statelements[_stat_mgrtorque]._initialize(ba.processBA == null ? ba : ba.processBA,"MGR Torque",(byte) (_unit_torque),_enabled,"MGR_TORQUE");
_statelements[_stat_icetorque]._initialize(ba.processBA == null ? ba : ba.processBA,"Engine Torque",(byte) (_unit_torque),_enabled,"NO_DB_FIELD");
_statelements[_stat_mg1power]._initialize(ba.processBA == null ? ba : ba.processBA,"MG1 Power",(byte) (_unit_power),_enabled,"NO_DB_FIELD");
_statelements[_stat_mg2power]._initialize(ba.processBA == null ? ba : ba.processBA,"MG2 Power",(byte) (_unit_power),_enabled,"NO_DB_FIELD");
_statelements[_stat_mgrpower]._initialize(ba.processBA == null ? ba : ba.processBA,"MGR Power",(byte) (_unit_power),_enabled,"NO_DB_FIELD");
_statelements[_stat_hsi]._initialize(ba.processBA == null ? ba : ba.processBA,"Hybrid System Indicator",(byte) (_unit_number),_logged,"HSI");
_statelements[_stat_glideindex]._initialize(ba.processBA == null ? ba : ba.processBA,"Glide Index",(byte) (_unit_number),_logged,"");
// Index 47 goes through its own helper, so it can also be reconfigured alone without rerunning
// this whole method.
_initializeshorttermglideindex(ba);
_statelements[_stat_sequencelength]._initialize(ba.processBA == null ? ba : ba.processBA,"Sequence Length",(byte) (_unit_number),_logged,"NO_DB_FIELD");
_statelements[_stat_pidschedule]._initialize(ba.processBA == null ? ba : ba.processBA,"PID Schedule",(byte) (_unit_number),_logged,"NO_DB_FIELD");
// The ternary is written the other way round here, but it picks the same BA as the earlier lines:
// processBA when set, otherwise ba.
_statelements[_stat_odoerror]._initialize(ba.processBA != null ? ba.processBA : ba,"Odometer error",(byte) (_unit_number),_logged,"NO_DB_FIELD");
return "";
}
/**
 * Calls _readstat(_times, index, _reset) on every element whose _dbready flag is true and skips
 * the rest. The overload taking only _times writes instead of reads, so the extra boolean is what
 * selects the read path.
 */
public static String  _updateall(BA ba,long _times,boolean _reset) throws Exception{
int _i = 0;
{
final int step2 = 1;
// The upper bound comes from the array length (51), so the loop visits indices 0 through 50
// inclusive.
final int limit2 = (int) (_statelements.length-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
// Elements with _dbready false are skipped and are passed nothing in this call.
if (_statelements[_i]._dbready) { 
_statelements[_i]._readstat(_times,_i,_reset);
 };
 }
};
return "";
}
/**
 * Calls _writestat(_times, index) on each element with _dbready true, in index order from 0 to 50.
 */
public static String  _updateall(BA ba,long _times) throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (_statelements.length-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
// Same _dbready filter as the reading overload, so both paths handle the same set of elements
// whenever that flag is unchanged between them.
if (_statelements[_i]._dbready) { 
_statelements[_i]._writestat(_times,_i);
 };
 }
};
return "";
}
/**
 * Sets element 47 to label Short Term Glide Index, unit _unit_number (8), flag _logged (false) and
 * field name NO_DB_FIELD. It reads the index and unit constants, so _process_globals must have run
 * before it.
 */
public static String  _initializeshorttermglideindex(BA ba) throws Exception{
_statelements[_stat_shorttermglideindex]._initialize(ba.processBA != null ? ba.processBA : ba,"Short Term Glide Index",(byte) (_unit_number),_logged,"NO_DB_FIELD");
return "";
}
/**
 * Must run before every other method here. It fixes the index constants, replaces the array with
 * 51 new elements (dropping any earlier ones and their state), sets the two flag values and fixes
 * the unit codes.
 */
public static String  _process_globals() throws Exception{
_stat_soc = (int) (0);
_stat_current = (int) (1);
_stat_coolant = (int) (2);
_stat_temperature = (int) (3);
_stat_altitude = (int) (4);
_stat_load = (int) (5);
_stat_speed = (int) (6);
_stat_rpm = (int) (7);
_stat_time = (int) (8);
_stat_services = (int) (9);
_stat_rps = (int) (10);
_stat_icepower = (int) (11);
_stat_hvpower = (int) (12);
_stat_batterytemperature1 = (int) (13);
_stat_batterytemperature2 = (int) (14);
_stat_batterytemperature3 = (int) (15);
_stat_batterytemperature4 = (int) (16);
_stat_batterytemperature5 = (int) (17);
_stat_batterytemperature6 = (int) (18);
_stat_batterytemperature7 = (int) (19);
_stat_batterytemperature8 = (int) (20);
_stat_batteryinhalingtemperature = (int) (21);
_stat_ccl = (int) (22);
_stat_dcl = (int) (23);
_stat_hvvoltage = (int) (24);
_stat_igntiming = (int) (25);
_stat_ltft = (int) (26);
_stat_stft = (int) (27);
_stat_gkwh = (int) (28);
_stat_invertertemperature = (int) (29);
_stat_batterytemperature = (int) (30);
_stat_mgtemperature = (int) (31);
_stat_speedcorrectionfactor = (int) (32);
_stat_refreshspeed = (int) (33);
_stat_roomtemperature = (int) (34);
_stat_mg1rpm = (int) (35);
_stat_mg2rpm = (int) (36);
_stat_mgrrpm = (int) (37);
_stat_mg1torque = (int) (38);
_stat_mg2torque = (int) (39);
_stat_mgrtorque = (int) (40);
_stat_icetorque = (int) (41);
_stat_mg1power = (int) (42);
_stat_mg2power = (int) (43);
_stat_mgrpower = (int) (44);
_stat_hsi = (int) (45);
_stat_glideindex = (int) (46);
_stat_shorttermglideindex = (int) (47);
_stat_sequencelength = (int) (48);
_stat_pidschedule = (int) (49);
_stat_odoerror = (int) (50);
// Any new index constant has to stay below this value, and the array size on the next line must
// match it.
_stat_last = (int) (51);
// one element per statistic index
_statelements = new privevel.info.bthsd10.statelement[51];
{
// Each slot gets its own new statelement, so no two indices share an object.
int d0 = _statelements.length;
for (int i0 = 0;i0 < d0;i0++) {
_statelements[i0] = new privevel.info.bthsd10.statelement();
}
}
;
// The flag constants are fixed here, so elements given _enabled get true and those given _logged
// get false.
_enabled = true;
_logged = false;
_unit_temperature = (int) (0);
_unit_distance_small = (int) (1);
_unit_distance_large = (int) (2);
_unit_current = (int) (3);
_unit_energy = (int) (4);
_unit_power = (int) (5);
_unit_percentage = (int) (6);
_unit_speed = (int) (7);
_unit_number = (int) (8);
_unit_time = (int) (9);
_unit_consumption = (int) (10);
_unit_rpm = (int) (11);
_unit_voltage = (int) (12);
_unit_fuelconsumption = (int) (13);
_unit_volume = (int) (14);
_unit_angle = (int) (15);
_unit_torque = (int) (16);
// Not passed to any element here, and it equals the number of unit codes, 17.
_unit_last = (int) (17);
return "";
}
}

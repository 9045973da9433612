package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public int _sample_limit = 0;
public int _rpm_limit = 0;
public int _glide_limit = 0;
public int _glide_min_collection_count = 0;
public int _fuel_tank_capacity = 0;
public int _numer_of_cylinder = 0;
public int _torque_limit = 0;
public cartype _car = null;
public statecollection _state_data = null;
public obdinterface _obd = null;
public double _car_battery_kwh = 0.0;
public float _gears_d = 0.0F;
public int _hsd_mode = 0;
public long _last_sampled_at = 0L;
public long _start_time = 0L;
public byte _brake_none = 0;
public byte _brake_good = 0;
public byte _brake_bad = 0;
public byte _brake_notsobad = 0;
public int _engine_history_size = 0;
public byte _engine_none = 0;
public byte _engine_avgincreasing = 0;
public byte _engine_avgdecreasing = 0;

/**
 * Resets every field to its starting value; fields not assigned here keep the Java default of
 * zero, false or null.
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
// Holds five braking results, each one of the _brake_none, _brake_good, _brake_bad or
// _brake_notsobad codes set below.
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
// Sized to match _engine_history_size; changing the size constant alone does not resize these
// arrays.
_engine_history_state = new byte[10];
_engine_history_torque = new double[10];
_engine_state = 0L;
_engine_none = 0;
// Engine trend codes start at 4, so they never equal the brake codes 1 to 3 if both are kept in
// the same byte field.
_engine_avgincreasing = 4;
_engine_avgdecreasing = 5;
_engine_avgstable = 6;
_glide_history_size = 10;
// Sized to match _glide_history_size, which is set to 10 just above.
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
// Starts true so the first reading after a reset is recognised and handled differently from later
// ones.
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
// State of charge starts with a reference of 50 rather than zero.
_soc_reference = 50;
_battery_temp_min = 0;
_mg1_torque = 0.0;
_mg2_torque = 0.0;
_vehicle_speed = 0.0F;
_m_acceleration = 0.0;
_m_avgacceleration = new circulararray();
_m_maxacceleration = 0.0;
_m_minacceleration = 0.0;
// A fixed -512 offset applied to raw sensor readings.
_sensor_offset = -512;
_wheel_slip = 0.0F;
// Engine, oil, inverter and motor temperatures start at the same "not read yet" marker as the
// other temperatures, so a check against _temperature_nd covers all of them.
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
// One slot more than _glide_min_collection_count, so with 20 the array holds indices 0 to 20
// inclusive.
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
// Two entries each, one per end of the motor's rpm range.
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
// Status text starts empty, with no pending change and no active warning.
_status_text = "";
_status_changed = false;
_warning_active = false;
_drivemode_soc60 = 0;
_drivemode = 0;
_drivemode_changed = false;
_bsfc_paint = new bsfcpaint();
_m_sumofticks = 0L;
_m_numberofcycles = 0;
return "";
}
}

package privevel.info.bthsd10;

public class preferences
{	
	public static double _unit_scale = 0;
	public static int _display_mode = 0;
	public static boolean _log_enabled = false;

	public static boolean _show_splash = false;
	public static byte _display_avg_l100 = 0;
	public static byte _display_avg_kml = 0;
	public static byte _display_inst_l100 = 0;
	public static byte _display_inst_kml = 0;
	public static byte _display_inst_lh = 0;
	public static byte _display_ml = 0;
	public static byte _display_avg_kwh = 0;
	public static byte _display_inst_kw = 0;
	public static byte _display_kwh = 0;
	public static byte _display_default = 0;
	public static double _refuel_threshold = 0;

	public static boolean _auto_connect = false;
	public static boolean _keep_screen_on = false;
	public static boolean _vibrate_alerts = false;
	public static boolean _use_metric = false;
	public static boolean _show_tips = false;
	public static int _update_interval = 0;
	public static int _retry_count = 0;
	public static boolean _beep_enabled = false;
	public static boolean _logging_on = false;
	public static boolean _night_mode = false;
	public static boolean _fast_refresh = false;
	public static boolean _stream_data = false;

	public static boolean _demo_mode = false;
	public static int _max_samples = 0;
	public static String _conmode_bt = "";

	public static String _process_globals() throws Exception
{
_unit_scale = 1;
_display_mode = 0;
_log_enabled = false;
_show_splash = false;
_display_avg_l100 = (byte) 0;
_display_avg_kml = (byte) 1;
_display_inst_l100 = (byte) 2;
_display_inst_kml = (byte) 3;
_display_inst_lh = (byte) 4;
_display_ml = (byte) 5;
_display_avg_kwh = (byte) 6;
_display_inst_kw = (byte) 7;
_display_kwh = (byte) 8;
_display_default = (byte) 0;
_refuel_threshold = 1;
_auto_connect = false;
_keep_screen_on = false;
_vibrate_alerts = false;
_use_metric = true;
_show_tips = false;
_update_interval = 36;
_retry_count = 20;
_beep_enabled = true;
_logging_on = false;
_night_mode = false;
_fast_refresh = false;
_stream_data = false;
_demo_mode = false;
_max_samples = 0;
_auto_reconnect = false;
_legacy_mode = false;
_debug_dump = false;
_ble_scan = false;
_hill_assist = false;
_eco_mode = false;
_trip_reset = false;
_sound_alerts = true;
_imperial_units = false;
_zoom_map = false;
_shortcut_enabled = false;
_pin_lock = false;
_conmode_bt = main.decodeString(new byte[]{},202231);
_conmode_usb = main.decodeString(new byte[]{},333496);
_conmode_wifi = main.decodeString(new byte[]{},668748);
_bt_last_address = "";
_pairing_pending = false;
_reconnect_pending = false;
_tip_bluetoothnotconnected = false;
_scan_count = 0;
_gps_fix = false;
_tip_firmwarewarning = false;
_map_visible = false;
_show_help = true;
_last_message = "";
_tutorial_done = false;
_first_run = true;
_crash_report = false;
_telemetry_on = false;
_cloud_sync = false;
_offline_cache = true;
_frame_drop = false;
_led_status = false;
_wheel_sensor = false;
_preset_text = main.decodeString(new byte[]{},372966);
_timeout_ms = 35000;
_sleep_mode = false;
_gauge_on = true;
_cardetect_auto = 0;
_cardetect_kona = 1;
_cardetect_eniro = 2;
_cardetect_ioniqmy20 = 3;
_cardetect_corolla = 4;
_cardetect_rav4aus = 5;
_car_profile = 0;
return "";
}
}

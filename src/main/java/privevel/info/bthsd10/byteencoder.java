/*
 * Obscures or restores a byte array by XORing it in place with a repeating key, so the caller's
 * array itself carries the result. Applying the same key twice gives back the first bytes. The
 * module fields are all set to null and no method here reads them.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.keywords.Bit;

public class byteencoder {
/**
 * Single shared instance created when the class loads. No method here uses it.
 */
private static byteencoder mostCurrent = new byteencoder();
    
public static Object getObject() {
		// Every call fails with a RuntimeException, so callers reach this module only through its
		// static methods.
		throw new RuntimeException("Code module does not support this method.");
	}
 public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public privevel.info.bthsd10.main _main = null;
public privevel.info.bthsd10.changelog _change_log = null;
public privevel.info.bthsd10.scanner _scanner = null;
public privevel.info.bthsd10.carreport _car_report = null;
public privevel.info.bthsd10.util _util = null;
public privevel.info.bthsd10.dash _dash = null;
public privevel.info.bthsd10.psdchart _psd_chart = null;
public privevel.info.bthsd10.tripviewer _trip_viewer = null;
public privevel.info.bthsd10.fancontroller _fancontroller = null;
public privevel.info.bthsd10.about _about = null;
public privevel.info.bthsd10.bsfcforkw _bsfc_for_kw = null;
public privevel.info.bthsd10.colortools _color_tools = null;
public privevel.info.bthsd10.conv _conv = null;
public privevel.info.bthsd10.datacache _data_cache = null;
public privevel.info.bthsd10.db _db = null;
public privevel.info.bthsd10.distancefilter _distance_filter = null;
public privevel.info.bthsd10.fueltrim _fuel_trim = null;
public privevel.info.bthsd10.hasettingsnew _ha_settings = null;
public privevel.info.bthsd10.histogram _histogram = null;
public privevel.info.bthsd10.html _html = null;
public privevel.info.bthsd10.hvreport _hv_report = null;
public privevel.info.bthsd10.initcode _initcode = null;
public privevel.info.bthsd10.kmlexport _kml_export = null;
public privevel.info.bthsd10.l100forspeed _l100_for_speed = null;
public privevel.info.bthsd10.layouttools _layout_tools = null;
public privevel.info.bthsd10.logger _logger = null;
public privevel.info.bthsd10.mailutils _mail_utils = null;
public privevel.info.bthsd10.mapchart _map_chart = null;
public privevel.info.bthsd10.mercator _mercator = null;
public privevel.info.bthsd10.obdfilter _obd_filter = null;
public privevel.info.bthsd10.polyline _polyline = null;
public privevel.info.bthsd10.powermap _power_map = null;
public privevel.info.bthsd10.preferences _preferences = null;
public privevel.info.bthsd10.reportersettings _reporter_settings = null;
public privevel.info.bthsd10.reporttools _report_tools = null;
public privevel.info.bthsd10.rpmbsfc _rpm_bsfc = null;
public privevel.info.bthsd10.rpmscatter _rpm_scatter = null;
public privevel.info.bthsd10.rpmtrimign _rpm_trim_ign = null;
public privevel.info.bthsd10.scatterchart _scatter_chart = null;
public privevel.info.bthsd10.sharedvar _shared_var = null;
public privevel.info.bthsd10.speedmap _speed_map = null;
public privevel.info.bthsd10.starter _starter = null;
public privevel.info.bthsd10.statcollection _stat_collection = null;
public privevel.info.bthsd10.statcollection _stats = null;
public privevel.info.bthsd10.svgchart _svg_chart = null;
public privevel.info.bthsd10.tripstats _trip_stats = null;
public privevel.info.bthsd10.units _units = null;
public privevel.info.bthsd10.vintools _vin_tools = null;
public privevel.info.bthsd10.wiki _wiki = null;
// XORs bytelist in place with keylist, repeating the key as needed.
public static String  _xorbytes(anywheresoftware.b4a.BA _ba,byte[] _bytelist,byte[] _keylist) throws Exception{
// _index walks the data and _keyindex walks the key on its own, wrapping so a short key repeats
// over longer data.
int _index = 0;
int _keyindex = 0;
// An empty key leaves the bytes unchanged. Without this guard, wrapping would never trigger and
// _keylist[0] would throw.
if (_keylist.length>0) { 
{
final int step11 = 1;
// For empty data the limit is -1, so the loop body never runs.
final int limit11 = (int) (_bytelist.length-1);
_index = (int) (0) ;
for (;_index <= limit11 ;_index = _index + step11 ) {
// The signed bytes widen to int with sign extension. The byte cast keeps only the low 8 bits, so
// the result equals a plain bytewise XOR. With data {0x0F,0xF0,0xAA} and key {0xFF,0x01}, the
// result is {0xF0,0xF1,0x55}.
_bytelist[_index] = (byte) (Bit.Xor((int) (_bytelist[_index]),(int) (_keylist[_keyindex])));
_keyindex = (int) (_keyindex+1);
if (_keyindex==_keylist.length) { 
// Resetting on equality keeps _keyindex in 0..length-1.
_keyindex = (int) (0);};
 }
};
 };
// The return value is always an empty string, and the output lives in _bytelist.
return "";
}
public static String  _process_globals() throws Exception{
// There are no process-wide globals to set up, so this only returns an empty string.
return "";
}
}

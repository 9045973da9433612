/*
 * Decides whether a Bluetooth device may be used and logs the bonded devices once per process.
 * _process_globals fills the shared static name lists and class masks; it must run before
 * _isdeviceallowed, whose loops read the arrays' lengths and would fail on null. _isdeviceallowed
 * checks the name lists first and then the device class, which _get_device_class reads from the
 * default adapter's bonded devices. _listpaireddevices uses the same lookup to log each paired
 * device's class.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

public class obdfilter {
/**
 * Single shared instance whose module fields give the static methods their logger and util
 * objects.
 */
private static obdfilter mostCurrent = new obdfilter();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
 public static String[] _allowednames = null;
public static String[] _excluded_names = null;
/**
 * Compared against a device class whose lowest 8 bits have been cleared.
 */
public static int[] _classmasks = null;
/**
 * Guard that limits the paired-device log to one run per process.
 */
public static boolean _devices_listed = false;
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
// Returns the Bluetooth device class of the bonded device with the given MAC address, 0 if none matches.
public static int  _get_device_class(anywheresoftware.b4a.BA _ba,String _trusted) throws Exception{
JavaObject _bluetoothadp = null;
Object[] _devices = null;
JavaObject _bluetoothdevice = null;
int _deviceclass = 0;
_bluetoothadp = new JavaObject();
// getBondedDevices returns a Set, so toArray turns it into an Object[] that can be indexed.
_devices = (Object[]) ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _bluetoothadp.InitializeStatic("android.bluetooth.BluetoothAdapter").RunMethod("getDefaultAdapter",(Object[])(Common.Null)))).RunMethodJO("getBondedDevices",(Object[])(Common.Null)).RunMethod("toArray",(Object[])(Common.Null));
_bluetoothdevice = new JavaObject();
final int limit6 = _devices.length;
// The loop never breaks, so if more than one bonded device had the same address the last one's
// class would be kept; the address match is an exact, case-sensitive string comparison.
for (int _i = 0; _i < limit6; _i++) {
_bluetoothdevice = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _devices[_i]);
if (BA.ObjectToString(_bluetoothdevice.RunMethod("getAddress",(Object[])(Common.Null))).equals(_trusted)) { 
_deviceclass = (int)(BA.ObjectToNumber(_bluetoothdevice.RunMethodJO("getBluetoothClass",(Object[])(Common.Null)).RunMethod("getDeviceClass",(Object[])(Common.Null))));
 };
 }
return _deviceclass;
}
/**
 * Order decides precedence: any allowed substring accepts at once, even if an excluded substring
 * also matches. For example, with allowed {"OBD"} and excluded {"OBDII"}, the name "OBDII" is
 * accepted. A device that no rule rejects is accepted.
 */
public static boolean  _isdeviceallowed(anywheresoftware.b4a.BA _ba,String _devicename,String _mac_address) throws Exception{
String _allowed = "";
String _excluded = "";
int _mask = 0;
int _deviceclass = 0;
{
final String[] group2 = _allowednames;
final int groupLen2 = group2.length
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_allowed = group2[index2];
if (_devicename.contains(_allowed)) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
 }
};
{
final String[] group4 = _excluded_names;
final int groupLen4 = group4.length
;int index4 = 0;
;
for (; index4 < groupLen4;index4++){
_excluded = group4[index4];
if (_devicename.contains(_excluded)) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
 }
};
// Reject devices whose class, with the minor bits cleared, matches one of the masks
{
final int[] group6 = _classmasks;
final int groupLen6 = group6.length
;int index6 = 0;
;
for (; index6 < groupLen6;index6++){
_mask = group6[index6];
// The lookup repeats for every mask and walks the bonded list each time; an address with no bonded
// match gives 0, and 0 matches neither default mask.
_deviceclass = _get_device_class(_ba,_mac_address);
// -256 is 0xFFFFFF00. A class of 0x0408 (1032) becomes 0x0400 = 1024, which equals the first
// default mask, so the device is rejected.
if (Bit.And(_deviceclass,-256)==_mask) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 }
};
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
public static String _process_globals() throws Exception{
// Both name lists start empty, so with these defaults only the class masks can reject a device.
_allowednames = new String[]{};
_excluded_names = new String[]{};
_classmasks = new int[]{1024,2304};
_devices_listed = false;
return "";
}
public static String  _logmessage(anywheresoftware.b4a.BA _ba,String _message) throws Exception{
// Concatenating with "" hands the logger a String even when the message is null.
mostCurrent._logger._logmessage(_ba,"" + _message);
return "";
}
public static String  _listpaireddevices(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.Serial _bts) throws Exception{
anywheresoftware.b4a.objects.collections.Map _pd = null;
int _i = 0;
// The paired devices are only logged once
if (_devices_listed) { 
if (true) return "";};
// The flag is set before the try, so the list is not attempted again even if this run fails.
_devices_listed = anywheresoftware.b4a.keywords.Common.True;
try { 
if (_bts.IsInitialized()) { 
_pd = new anywheresoftware.b4a.objects.collections.Map();
// Keys are device names and values are addresses, which are then passed to the class lookup.
_pd = _bts.GetPairedDevices();
if (_pd.getSize()>0) { 
_logmessage(_ba,"Paired devices list");
{
final int step4 = 1;
// The inclusive bound size-1 visits every entry exactly once.
final int limit4 = (int) (_pd.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_logmessage(_ba,"Device: "+BA.ObjectToString(_pd.GetKeyAt(_i)));
// The class is logged in hex so the masked bits are easy to read.
_logmessage(_ba,"Class : "+anywheresoftware.b4a.keywords.Common.Bit.ToHexString(_get_device_class(_ba,BA.ObjectToString(_pd.GetValueAt(_i)))));
 }
};
 }else {
mostCurrent._logger._logmessage(_ba,"No paired Bluetooth devices found");
 };
 }else {
mostCurrent._logger._logmessage(_ba,"No Bluetooth detected");
 };
 } 
       catch (Exception e12) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e12);
// The exception is first stored on the process BA and then given to the util handler with a label
// and the recoverable flag.
mostCurrent._util.handleException(_ba,"WriteLogBTDevicesList",util._exception_recoverable);
 };
return "";
}
}

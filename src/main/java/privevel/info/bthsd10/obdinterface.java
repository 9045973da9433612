/*
 * Holds the connection details of one device (connection mode, MAC, name, manufacturer and
 * firmware) and moves them between these fields and the archive table row that has a given
 * TIMESTAMP. A caller fills the fields with _set, or loads them with _read, and _update writes
 * them back to the row with the same timestamp. _initialize must run first, because it assigns the
 * three mode constants that _set and _getconnectionmodename compare against. _getdevicemodel
 * stands apart: it maps the first three octets of a MAC string to a fixed model name.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class obdinterface extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by all instances, so the reflective scan of subs runs only once; later instances
     * reuse the cached map.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
/**
 * The three mode constants are 0 until _class_globals assigns 0, 1 and 2, so until then every mode
 * compares equal to the first constant.
 */
public byte _obd_bluetooth = 0;
public byte _obd_usb = 0;
public byte _obd_wifi = 0;
/**
 * Holds one of the three constants above once _set or _read has run; _read stores whatever byte
 * the database row holds, even one outside that range.
 */
public byte _connectionmode = 0;
public String _mac = "";
public String _devicename = "";
public String _manufacturer = "";
public String _firmware = "";
/**
 * None of the methods here read these module references; _read and _update call the static db and
 * util members directly.
 */
public dateutils _dateutils = null;
public privevel.info.bthsd10.main _main = null;
public privevel.info.bthsd10.changelog _changelog = null;
public privevel.info.bthsd10.scanner _scanner = null;
public privevel.info.bthsd10.carreport _carreport = null;
public privevel.info.bthsd10.util _util = null;
public privevel.info.bthsd10.dash _dash = null;
public privevel.info.bthsd10.psdchart _psdchart = null;
public privevel.info.bthsd10.tripviewer _tripviewer = null;
public privevel.info.bthsd10.fancontroller _fancontroller = null;
public privevel.info.bthsd10.about _about = null;
public privevel.info.bthsd10.bsfcforkw _bsfcforkwpage = null;
public privevel.info.bthsd10.byteencoder _byteencoder = null;
public privevel.info.bthsd10.colortools _colortools = null;
public privevel.info.bthsd10.conv _conv = null;
public privevel.info.bthsd10.datacache _datacache = null;
public privevel.info.bthsd10.db _database = null;
public privevel.info.bthsd10.distancefilter _distancefilter = null;
public privevel.info.bthsd10.fueltrim _fueltrim = null;
public privevel.info.bthsd10.hasettingsnew _hasettingsnew = null;
public privevel.info.bthsd10.histogram _histogram = null;
public privevel.info.bthsd10.html _htmlbuilder = null;
public privevel.info.bthsd10.hvreport _hvreport = null;
public privevel.info.bthsd10.initcode _initcode = null;
public privevel.info.bthsd10.kmlexport _kmlexport = null;
public privevel.info.bthsd10.l100forspeed _l100forspeed = null;
public privevel.info.bthsd10.layouttools _layouttools = null;
public privevel.info.bthsd10.logger _logger = null;
public privevel.info.bthsd10.mailutils _mailutils = null;
public privevel.info.bthsd10.mapchart _mapchart = null;
public privevel.info.bthsd10.mercator _mercator = null;
public privevel.info.bthsd10.obdfilter _obdfilter = null;
public privevel.info.bthsd10.polyline _polyline = null;
public privevel.info.bthsd10.powermap _powermap = null;
public privevel.info.bthsd10.preferences _preferences = null;
public privevel.info.bthsd10.reportersettings _reportersettings = null;
public privevel.info.bthsd10.reporttools _reporttools = null;
public privevel.info.bthsd10.rpmbsfc _rpmbsfcreport = null;
public privevel.info.bthsd10.rpmscatter _rpmscatter = null;
public privevel.info.bthsd10.rpmtrimign _rpmtrimign = null;
public privevel.info.bthsd10.scatterchart _scatterchart = null;
public privevel.info.bthsd10.sharedvar _sharedvar = null;
public privevel.info.bthsd10.speedmap _speedmap = null;
public privevel.info.bthsd10.starter _starter = null;
public privevel.info.bthsd10.statcollection _statcollection = null;
public privevel.info.bthsd10.statcollection _stats = null;
public privevel.info.bthsd10.svgchart _svgchart = null;
public privevel.info.bthsd10.tripstats _tripstats = null;
public privevel.info.bthsd10.units _units = null;
public privevel.info.bthsd10.vintools _vintools = null;
public privevel.info.bthsd10.wiki _wiki = null;

private void innerInitialize(BA _ba) throws Exception {
    if (this.ba == null) {
        // The BA is built once per instance; calling _initialize again keeps it and only resets
        // the fields.
        this.ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.obdinterface");
        if (htSubs == null) {
            this.ba.loadHtSubs(getClass());
            htSubs = this.ba.htSubs;
        }
    }
    // Both branches run _class_globals, which resets every field to its default, so any earlier
    // values are lost.
    if (BA.isShellModeRuntimeCheck(this.ba)) {
        getClass().getMethod("_class_globals", obdinterface.class).invoke(this, new Object[]{null});
    } else {
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }
}
public String  _class_globals() throws Exception{
_obd_bluetooth = (byte) (0);
_obd_usb = (byte) (1);
_obd_wifi = (byte) (2);
_connectionmode = (byte) (0);
_mac = "";
_devicename = "";
_manufacturer = "";
_firmware = "";
return "";
}
public String  _getconnectionmodename() throws Exception{
// switchObjectToInt returns the index of the first constant equal to the mode; with
// _connectionmode 2 it yields index 2 and returns "Wi-Fi", and any other byte returns "Unknown".
switch (BA.switchObjectToInt(_connectionmode,_obd_bluetooth,_obd_usb,_obd_wifi)) {
case 0:
return "Bluetooth";
case 1:
return "USB";
case 2:
return "Wi-Fi";
default:
return "Unknown";
}
}
// Maps the adapter's MAC address prefix to a known OBD adapter model
public String  _getdevicemodel(String _mac) throws Exception{
// _mac must not be null; a string of 8 characters or fewer skips the lookup and returns "Unknown".
if (_mac.length()>8) { 
// Only the first 8 characters, three octets with colons such as "AB:CD:EF", are compared, and the
// match is exact and case-sensitive, so a lowercase prefix falls through to "Unknown".
switch (BA.switchObjectToInt(_mac.substring((int) (0),(int) (8)),"00:04:3E","A0:56:B2","00:0D:18","00:1A:5D","00:1D:A5","00:1D:AE","00:BA:55","20:17:11","00:19:5D","88:18:56","88:1B:99","00:11:67","00:22:77","CC:C3:EA","AA:BB:CC","0D:03:E6","0D:03:E8","00:16:6D","82:28:08","43:34:19","8D:04:F8","00:0C:BF","BC:6A:29","DC:0D:30","88:30:8A","F4:5E:AB")) {
case 0:
return "OBDLink LX/MX";
case 1:
return "OBDLink MX WiFi";
case 2:
return "MINI ELM - 327 BLUETOOTH ON - OFF";
case 3:
return "Vgate iCar V2.1";
case 4:
return "Vgate iCar 1/G-EZTB-OBDDROID Goliton POWER2";
case 5:
return "Vgate iCar 2";
case 6:
return "Vgate iCar 2/Blue";
case 7:
return "Vgate iCar 3";
case 8:
return "Vgate";
case 9:
return "OBD2 Mini";
// Several prefixes share one name, so their cases fall through to a single return.
case 10:
case 11:
case 12:
return "Carista OBD";
case 13:
return "Pumpkin OBD";
case 14:
return "Really low quality clone";
case 15:
case 16:
return "TONWON";
case 17:
return "NEXPEAK";
case 18:
case 19:
return "KONNWEI";
case 20:
return "Carly";
case 21:
return "NEXAS";
case 22:
case 23:
return "vLinker";
case 24:
return "Toyota Touch";
case 25:
return "Toyota Touch 2";
default:
break;
}
 };
return "Unknown";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _read(long _timestamp) throws Exception{
SQL.CursorWrapper _cur = null;
try {
_cur = new SQL.CursorWrapper();
_cur = db.executeQuery(getActivityBA(),"select CONNECTIONMODE,MAC,NAME,MANUFACTURER,FIRMWARE from "+db.archiveTable+" where TIMESTAMP="+BA.NumberToString(_timestamp));
// With no matching row every field keeps its current value.
if (_cur.getRowCount()!=0) { 
_cur.setPosition((int) (0));
_connectionmode = (byte) db.readIntByIndex(getActivityBA(),_cur,(int) (0));
_mac = db.readStringByIndex(getActivityBA(),_cur,(int) (1));
_devicename = db.readStringByIndex(getActivityBA(),_cur,(int) (2));
_manufacturer = db.readStringByIndex(getActivityBA(),_cur,(int) (3));
_firmware = db.readStringByIndex(getActivityBA(),_cur,(int) (4));
 };
_cur.Close();
 } 
       catch (Exception e14) {
			// Any failure while querying or reading is recorded on the BA and reported as
			// critical; the method still returns normally.
			ba.setLastException(e14);
util.handleException(getActivityBA(),"OBDInterface.Read",util._exception_critical);
 };
return "";
}
public String  _set(String _s,String _mac,String _name,String _manufacturer,String _firmware) throws Exception{
// The match is exact and case-sensitive: "USB" gives index 1 and sets the mode to 1, while an
// unmatched value such as "bt" leaves the mode unchanged.
switch (BA.switchObjectToInt(_s,"BT","USB","WIFI")) {
case 0:
_connectionmode = _obd_bluetooth;
 break;
case 1:
_connectionmode = _obd_usb;
 break;
case 2:
_connectionmode = _obd_wifi;
 break;
}
;
this._mac = _mac;
this._devicename = _name;
this._manufacturer = _manufacturer;
this._firmware = _firmware;
return "";
}
public String  _update(long _timestamp) throws Exception{
// The statement uses bound parameters in the order the columns appear; a timestamp with no row
// updates nothing, so this never inserts a row.
db.database.ExecNonQuery2("UPDATE "+db.archiveTable+" set CONNECTIONMODE=?, MAC=?, NAME=?, MANUFACTURER=?, FIRMWARE=? where TIMESTAMP=?",Common.ArrayToList(new Object[]{(Object)(_connectionmode),(Object)(_mac),(Object)(_devicename),(Object)(_manufacturer),(Object)(_firmware),(Object)(_timestamp)}));
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
    // Stores the sender, then returns SubNotFound, so no sub is run through this method.
    BA.senderHolder.set(_sender);
    return BA.SubDelegator.SubNotFound;
}
}

/*
 * Static string helpers for vehicle identification numbers. One hides everything after the first
 * 11 characters. The other reduces any input to exactly 17 uppercase characters, each a digit, a
 * letter A to Z or a dash. Each helper works only from its string argument, with no shared state
 * and no required call order, and the module-reference fields below start as null and neither
 * helper reads them.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class vintools 
{
	/**
	 * A single instance held by the class itself; the static helpers never go through it.
	 */
	private static vintools mostCurrent = new vintools();
	public static Object getObject() 
	{
		// Every call fails, so no object can be obtained for this module.
		throw new RuntimeException("Code module does not support this method.");
	}
	public Common __c = null;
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
	public privevel.info.bthsd10.bsfcforkw _bsfcforkw = null;
	public privevel.info.bthsd10.byteencoder _byteencoder = null;
	public privevel.info.bthsd10.colortools _colortools = null;
	public privevel.info.bthsd10.conv _conv = null;
	public privevel.info.bthsd10.datacache _datacache = null;
	public privevel.info.bthsd10.db _db = null;
	public privevel.info.bthsd10.distancefilter _distancefilter = null;
	public privevel.info.bthsd10.fueltrim _fueltrim = null;
	public privevel.info.bthsd10.hasettingsnew _hasettingsnew = null;
	public privevel.info.bthsd10.histogram _histogram = null;
	public privevel.info.bthsd10.html _html = null;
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
	public privevel.info.bthsd10.rpmbsfc _rpmbsfc = null;
	public privevel.info.bthsd10.rpmscatter _rpmscatter = null;
	public privevel.info.bthsd10.rpmtrimign _rpmtrimign = null;
	public privevel.info.bthsd10.scatterchart _scatterchart = null;
	public privevel.info.bthsd10.sharedvar _sharedvar = null;
	public privevel.info.bthsd10.speedmap _speedmap = null;
	public privevel.info.bthsd10.starter _starter = null;
	public privevel.info.bthsd10.statcollection _statcollection = null;
	/**
	 * Same type as the field above, held under a second name.
	 */
	public privevel.info.bthsd10.statcollection _stats = null;
	public privevel.info.bthsd10.svgchart _svgchart = null;
	public privevel.info.bthsd10.tripstats _tripstats = null;
	public privevel.info.bthsd10.units _units = null;
	public privevel.info.bthsd10.wiki _wiki = null;
public static String  _maskvin(BA _ba,String _value) throws Exception{
// keeps the first 11 characters and hides the rest
if (_value.length()>=12) { 
return _value.substring((int) (0),(int) (11))+"------";
 };
return _value;
}
public static String  _process_globals() throws Exception{
// Returns an empty string and sets nothing.
return "";
}
// Builds a 17-character string: alphanumeric characters are kept, anything else
// and positions past the end of the input become "-"
public static String  _normalizealphanumeric(BA _ba,String _s) throws Exception{
String _clean = "";
String _result = "";
char _ch = '\0';
	int _i = 0;
// Trimming and uppercasing come before the loop, so lowercase letters match the A to Z cases and
// leading spaces do not shift positions; a null argument throws here.
_clean = _s.trim().toUpperCase();
// Runs exactly 17 times, for i from 0 to 16, so longer input is cut off and shorter input is
// padded: " 1hgcm-826 " gives 1HGCM-826--------, nine kept characters plus eight dashes.
for (_i = 0; _i <= 16; _i++) {
_ch = BA.ObjectToChar("-");
if (_i<_clean.length()) { 
_ch = _clean.charAt(_i);};
// The index of the matching list entry picks the case: 0 to 9 for digits, 10 to 35 for letters,
// and any other character, such as punctuation or an accented letter, falls to default.
switch (BA.switchObjectToInt(_ch,BA.ObjectToChar("0"),BA.ObjectToChar("1"),BA.ObjectToChar("2"),BA.ObjectToChar("3"),BA.ObjectToChar("4"),BA.ObjectToChar("5"),BA.ObjectToChar("6"),BA.ObjectToChar("7"),BA.ObjectToChar("8"),BA.ObjectToChar("9"),BA.ObjectToChar("A"),BA.ObjectToChar("B"),BA.ObjectToChar("C"),BA.ObjectToChar("D"),BA.ObjectToChar("E"),BA.ObjectToChar("F"),BA.ObjectToChar("G"),BA.ObjectToChar("H"),BA.ObjectToChar("I"),BA.ObjectToChar("J"),BA.ObjectToChar("K"),BA.ObjectToChar("L"),BA.ObjectToChar("M"),BA.ObjectToChar("N"),BA.ObjectToChar("O"),BA.ObjectToChar("P"),BA.ObjectToChar("Q"),BA.ObjectToChar("R"),BA.ObjectToChar("S"),BA.ObjectToChar("T"),BA.ObjectToChar("U"),BA.ObjectToChar("V"),BA.ObjectToChar("W"),BA.ObjectToChar("X"),BA.ObjectToChar("Y"),BA.ObjectToChar("Z"))) {
case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9: 
_result = _result+BA.ObjectToString(_ch);
 break;
// Letters take the same path as digits; the two groups differ only in which part of the list
// matched.
case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28: case 29: case 30: case 31: case 32: case 33: case 34: case 35: 
_result = _result+BA.ObjectToString(_ch);
 break;
default:
_result = _result+"-";
 break;
}
;
 }
// Each pass appends exactly one character, so the result is always 17 long.
return _result;
}
}

/*
 * Converts fuel economy, volume, distance, torque and temperature values between metric and UK or
 * US units through static methods that take a BA context they never read. Only the two L/100km
 * conversions read shared state, the static _speedcutoff threshold, so _process_globals must run
 * before them. Until it does, the threshold is 0 and those two return 0 for any non-negative
 * input. The other conversions each divide or multiply by one fixed factor.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class units {
/**
 * The methods here read neither this instance nor any of the module reference fields below, all of
 * which start null.
 */
private static units mostCurrent = new units();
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
public privevel.info.bthsd10.rpmbsfc _rpmbsfc = null;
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
public privevel.info.bthsd10.vintools _vintools = null;
public privevel.info.bthsd10.wiki _wiki = null;
// set to 99 in _process_globals
public static int _speedcutoff = 0;

/**
 * Always throws a RuntimeException, so no object can be obtained from this module; callers use the
 * static methods instead.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Divides by 0.354006 km/L per UK mpg; for example, 10 km/L gives about 28.25 mpg.
 */
public static double  _kmltompguk(anywheresoftware.b4a.BA _ba,double _kmlvalue) throws Exception{
return ((_kmlvalue)/0.354006);
}
/**
 * Divides by 0.425144 km/L per US mpg; for example, 10 km/L gives about 23.52 mpg.
 */
public static double  _kmltompgus(anywheresoftware.b4a.BA _ba,double _kmlvalue) throws Exception{
return ((_kmlvalue)/0.425144);
}
/**
 * For example, 10 litres gives about 2.642 US gallons.
 */
public static double  _litrestousgallons(anywheresoftware.b4a.BA _ba,double _litres) throws Exception{
return (_litres/3.785411784);}
public static double  _litrestoukgallons(anywheresoftware.b4a.BA _ba,double _litres) throws Exception{
return (_litres/4.54609);}
/**
 * The cutoff check comes first, so values at or above 99 return 0. While the cutoff is still 0, a
 * zero input returns 0 rather than 999. Otherwise the result is 282.481 divided by the value; for
 * example, 5 L/100km gives about 56.5 UK mpg.
 */
public static double  _l100tompguk(anywheresoftware.b4a.BA _ba,double _l100value) throws Exception{
if (_l100value>=_speedcutoff)
 return 0;
else if (_l100value==0)
 return 999;
else
 return (282.481/_l100value);
}
/**
 * Uses the same order of checks as the UK version, with 235.215 as the numerator; for example, 5
 * L/100km gives about 47.0 US mpg.
 */
public static double  _l100tompgus(anywheresoftware.b4a.BA _ba,double _l100value) throws Exception{
if (_l100value>=_speedcutoff)
 return 0;
else if (_l100value==0)
 return 999;
else
 return (235.215/_l100value);
}
/**
 * For example, 100 km gives about 62.14 miles.
 */
public static double  _kmtomiles(anywheresoftware.b4a.BA _ba,double _kmvalue) throws Exception{
return (_kmvalue/1.609344);}
public static double  _perkmtopermile(anywheresoftware.b4a.BA _ba,double _perkmvalue) throws Exception{
// A value per km is 1.609344 times larger per mile.
return (_perkmvalue*1.609344);}
/**
 * For example, 100 Nm gives 73.756 lbf·ft.
 */
public static double  _nmtoftlbf(anywheresoftware.b4a.BA _ba,double _nmvalue) throws Exception{
return (_nmvalue*0.73756);}
/**
 * Because _c is a double, _c*9/5 is not truncated; 100 gives 212 and -40 gives -40.
 */
public static double  _celsiustofahrenheit(anywheresoftware.b4a.BA _ba,double _c) throws Exception{
return ((((_c*9/5)+32)));
}
/**
 * Sets the threshold that both L/100km conversions compare against and returns an empty string. It
 * must run before either conversion gives nonzero results.
 */
public static String  _process_globals() throws Exception{
_speedcutoff = (int) (99);
return "";
}
}

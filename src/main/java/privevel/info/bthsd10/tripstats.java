/*
 * Counts draw work in two static counters and writes a block of connection and trip statistics to
 * the app log, one line per value, each prefixed "STAT: ". Callers bump the counters through
 * _drawcalls and _avoideddrawcalls, and _process_globals sets both back to zero.
 * _printconnectionstats logs trip distance and fuel first, then a fixed sequence of lines. These
 * hold frame and session counts from dash's trip data and scanner, mean and standard deviation
 * pairs from statcollection's stat elements, and the two draw counters last. Every read goes
 * through the shared mostCurrent instance.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;

public class tripstats {
/**
 * Single shared instance; the static methods reach the other modules only through its fields, so
 * those fields must be set before any logging method runs or the field access throws.
 */
private static tripstats mostCurrent = new tripstats();
/**
 * Incremented only by _drawcalls and zeroed by _process_globals; printed as the last-but-one
 * report line.
 */
public static int drawCalls = 0;
/**
 * Paired with drawCalls; incremented by _avoideddrawcalls and printed as the final report line.
 */
public static int avoidedDrawCalls = 0;

/**
 * All module references start null. The methods below read only _logger, _dash, _scanner,
 * _statcollection and _layouttools. _stats shares statcollection's type but is not read here.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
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
public privevel.info.bthsd10.statcollection _stats = null;
public privevel.info.bthsd10.svgchart _svgchart = null;
public privevel.info.bthsd10.units _units = null;
public privevel.info.bthsd10.vintools _vintools = null;
public privevel.info.bthsd10.wiki _wiki = null;

/**
 * Always throws, so no caller can obtain an object for this module through this method.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Takes the BA argument without using it and returns an empty string, as every method here does.
 */
public static String  _avoideddrawcalls(anywheresoftware.b4a.BA _ba) throws Exception{
avoidedDrawCalls++;
return "";
}
public static String  _drawcalls(anywheresoftware.b4a.BA _ba) throws Exception{
drawCalls++;
return "";
}
/**
 * Resets both counters so a new count starts from zero.
 */
public static String  _process_globals() throws Exception{
drawCalls = 0;
avoidedDrawCalls = 0;
return "";
}
/**
 * Adds the "STAT: " prefix, so every report line can be told apart from other logger output.
 */
public static String  _logstat(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
mostCurrent._logger._logmessage(_ba,"STAT: "+_text);
return "";
}
public static String  _printconnectionstats(anywheresoftware.b4a.BA _ba) throws Exception{
// Trip distance and fuel go out before the "Connection stats:" header, so they precede the rest of
// the block.
_logtripdistance(_ba);
_logstat(_ba,"Connection stats:");
_logstat(_ba,"Total Frames       : "+BA.NumberToString(mostCurrent._dash._tripdata.totalFrames));
_logstat(_ba,"Corrupted Frames   : "+BA.NumberToString(mostCurrent._dash._tripdata.corruptedFrames));
_logstat(_ba,"Alien Frames       : "+BA.NumberToString(mostCurrent._scanner._alienframes));
_logstat(_ba,"NoData Frames      : "+BA.NumberToString(mostCurrent._scanner._nodataframes));
// The two session lines appear only when the scanner reports sessions; otherwise the report skips
// straight to cycle time.
if (mostCurrent._scanner._hassessions) { 
_logstat(_ba,"ICE Sessions       : "+BA.NumberToString(mostCurrent._scanner._icesessions));
_logstat(_ba,"HSD Sessions       : "+BA.NumberToString(mostCurrent._scanner._hsdsessions));
}
// NumberFormat2 with arguments 1, 2, 2 and false gives at least one integer digit, exactly two
// decimals and no grouping separators; an average of 12.3456 prints as "12.35" and 0.5 as "0.50".
_logstat(_ba,"Avg cycle time     : "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_time]._getaverage(),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False));
_logstat(_ba,"Std dev            : "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_time]._getstddev(),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False));
_logstat(_ba,"Avg sequence lenght: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_sequencelength]._getaverage(),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False));
_logstat(_ba,"Std dev            : "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_sequencelength]._getstddev(),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False));
_logstat(_ba,"PIDs overflows     : "+BA.NumberToString(mostCurrent._scanner._pidoverflows));
// With zero decimals the PID delay mean and deviation print as whole numbers; 37.6 becomes "38".
_logstat(_ba,"Avg PID ms delay   : "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_pidschedule]._getaverage(),(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False));
_logstat(_ba,"Std dev            : "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_pidschedule]._getstddev(),(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False));
// Read from dash's trip data, like the frame totals, rather than from the scanner counters.
_logstat(_ba,"Disconnections     : "+BA.NumberToString(mostCurrent._dash._tripdata.disconnections));
_logstat(_ba,"Avg Refresh        : "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_refreshspeed]._getaverage(),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False));
_logstat(_ba,"Std dev            : "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_refreshspeed]._getstddev(),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False));
// Odo error keeps three decimals, so a mean of 0.0042 prints as "0.004" rather than rounding to
// zero as two decimals would.
_logstat(_ba,"Avg odo error      : "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_odoerror]._getaverage(),(int) (1),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False));
_logstat(_ba,"Std dev            : "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_odoerror]._getstddev(),(int) (1),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False));
_logstat(_ba,"Min text size      : "+BA.NumberToString(mostCurrent._layouttools._mintextsize));
// Shows the counter values built up since the last _process_globals call.
_logstat(_ba,"Draw calls         : "+BA.NumberToString(drawCalls));
_logstat(_ba,"Avoided Draw calls : "+BA.NumberToString(avoidedDrawCalls));
return "";
}
public static String  _logtripdistance(anywheresoftware.b4a.BA _ba) throws Exception{
// Distance is shown with three decimals and fuel with none, both without grouping; a distance of
// 12.5 and fuel of 431.7 give "Trip Distance: 12.500 - Trip Fuel: 432".
_logstat(_ba,"Trip Distance: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._dash._tripdata._trip_distance,(int) (1),(int) (3),(int) (3),anywheresoftware.b4a.keywords.Common.False)+" - Trip Fuel: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._dash._tripdata._trip_fuel,(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False));
return "";
}
}

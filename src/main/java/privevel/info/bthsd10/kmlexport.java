/*
 * Writes GPS trip data from the fast log table to KML files as extruded lines whose height carries
 * a measured value. All state is static and shared by every method: one text writer, an indent
 * counter and an inclusive timestamp window. exportDataFromTimeRange drives the sequence: it sets
 * the window and opens a file, then writes the header, then for each measurement a placemark, a
 * line string and its coordinates, and finally the footer before closing the writer. Every text
 * line passes through writeLine, which indents it and ends it with CR LF, and then on to writeRaw.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class kmlexport {
/**
 * Single instance whose fields the static methods use to reach other modules, such as the trip
 * database, logger and shared folders.
 */
private static kmlexport mostCurrent = new kmlexport();

/**
 * Shared output for every write; it must be opened with Initialize on a stream before any header
 * or line is written.
 */
public static File.TextWriterWrapper _writer = null;
/**
 * Nesting depth; writeIndent emits one more space than this value whenever it is above zero.
 */
public static int _indentlevel = 0;
/**
 * Inclusive TIMESTAMP bounds used by _queryrows; both are 0 after _process_globals until
 * _setTimeRange changes them.
 */
public static long _timestarttime = 0L;
public static long _timeendtime = 0L;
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
public db _tripdatabase = null;
public distancefilter _distancefilter = null;
public fueltrim _fueltrim = null;
public hasettingsnew _hasettingsnew = null;
public histogram _histogram = null;
public html _html = null;
public hvreport _hvreport = null;
public initcode _initcode = null;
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
public statcollection _statcollection = null;
public statcollection _stats = null;
public svgchart _svgchart = null;
public tripstats _tripstats = null;
public units _units = null;
public vintools _vintools = null;
public wiki _wiki = null;

/**
 * This is a static code module, so there is no instance object to return.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Opens the named file in the log folder with append set to False, so any existing content is
 * replaced.
 */
public static String _initialize(BA ba,String _filename) throws Exception{
_writer.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._sharedvar._mvar_basefolder+mostCurrent._sharedvar._mvar_logfolder,_filename,anywheresoftware.b4a.keywords.Common.False).getObject()));
return "";
}
public static String  _setTimeRange(BA ba,long _starttime,long _endtime) throws Exception{
_timestarttime = _starttime;
_timeendtime = _endtime;
return "";
}
public static String  _writeHeader(BA ba,long _starttime) throws Exception{
String _st = "";
String _magicdate = "";
String _af = "";
String _text = "";
// the current formats are restored once the title date is built
_st = anywheresoftware.b4a.keywords.Common.DateTime.getTimeFormat();
_magicdate = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();
// The title always uses a year-month-day date and a hyphen-separated 24-hour time, whatever
// formats the user has set.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH-mm-ss");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_af = anywheresoftware.b4a.keywords.Common.DateTime.Date(_starttime)+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_starttime);
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat(_st);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_magicdate);
_af = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_af)));
// KML colors are hex pairs in alpha, blue, green, red order, and the leading 7f makes each line
// and polygon partly transparent. Placemarks refer to these style ids with a leading '#'.
_text = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"+"<kml xmlns=\"http://www.opengis.net/kml/2.2\">\n"+"<Document>\n"+" <name>Hybrid Assistant trip data "+_af+"</name>\n"+"  <open>1</open>\n"+"  <description>Data generated with Hybrid Reporter version "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Application.getVersionName())))+"</description>\n"+"  <Style id=\"yellowLineGreenPoly\">\n"+"   <LineStyle>\n"+"    <color>7f00ffff</color>\n"+"    <width>4</width>\n"+"   </LineStyle>\n"+"   <PolyStyle>\n"+"    <color>7f00ff00</color>\n"+"   </PolyStyle>\n"+"  </Style>\n"+"  <Style id=\"blueLineBluePoly\">\n"+"   <LineStyle>\n"+"    <color>7fff0000</color>\n"+"    <width>4</width>\n"+"   </LineStyle>\n"+"   <PolyStyle>\n"+"    <color>7fff8000</color>\n"+"   </PolyStyle>\n"+"  </Style>\n"+"  <Style id=\"redLineRedPoly\">\n"+"   <LineStyle>\n"+"    <color>7f0000ff</color>\n"+"    <width>4</width>\n"+"   </LineStyle>\n"+"   <PolyStyle>\n"+"    <color>7f0000ff</color>\n"+"   </PolyStyle>\n"+"  </Style>\n"+"  \n");
// The header text already nests Document and the styles by hand, so the indent is set to match
// before placemarks follow it.
_indentlevel = (int) (4);
_writeRaw(ba,_text);
return "";
}
/**
 * Must follow writePlacemark. With extrude and relativeToGround, each point is drawn as a wall
 * from the ground up to its height, which carries the measured value.
 */
public static String  _startLineString(BA ba) throws Exception{
_writeLine(ba,"<LineString>");
_increaseindent(ba);
_writeLine(ba,"<extrude>1</extrude>");
_writeLine(ba,"<tessellate>1</tessellate>");
_writeLine(ba,"<altitudeMode>relativeToGround</altitudeMode>");
return "";
}
/**
 * Leaves the indent raised, so each call must be paired with endPlacemark. Label, description and
 * style are inserted as given, so they must already be valid XML content.
 */
public static String  _writePlacemark(BA ba,String _label,String _desc,String _style) throws Exception{
_writeLine(ba,"<Placemark>");
_increaseindent(ba);
_writeLine(ba,"<name>"+_label+"</name>");
_writeLine(ba,"<visibility>1</visibility>");
_writeLine(ba,"<description>"+_desc+"</description>");
_writeLine(ba,"<styleUrl>"+_style+"</styleUrl>");
return "";
}
public static String  _endLineString(BA ba) throws Exception{
// The closing tag is written before the indent drops, so it sits at the same depth as the line
// string's children.
_writeLine(ba,"</LineString>");
_decreaseindent(ba);
return "";
}
public static String  _endPlacemark(BA ba) throws Exception{
_writeLine(ba,"</Placemark>");
_decreaseindent(ba);
return "";
}
public static String  _CloseWriter(BA ba) throws Exception{
_writer.Close();
return "";
}
public static String  _writeFooter(BA ba) throws Exception{
// The closing tags carry their own leading spaces, so the indent is forced to zero.
_indentlevel = (int) (0);
_writeRaw(ba,("\n"+" </Document>\n"+"</kml>\n"+""));
return "";
}
/**
 * Writes one coordinates block for the column, with height equal to the value times coeficient: an
 * ICE_RPM of 2000 with 0.1 puts the point 200 above ground. When no rows match, nothing is
 * written, which leaves an empty LineString.
 */
public static String  _CreateCoordinates(BA ba,String _column,double _coeficient) throws Exception{
SQL.CursorWrapper _dm = null;
int _numberofrows = 0;
double _lon = 0;
double _lat = 0;
double _alt = 0;
try { 
_dm = new SQL.CursorWrapper();
_dm = _queryrows(ba,_column);
if (_dm.IsInitialized()) { 
_numberofrows = _dm.getRowCount();
if (_numberofrows>0) { 
_writeLine(ba,"<coordinates>");
_increaseindent(ba);
{
final int step = 1;
final int limit = (int) (_numberofrows-1);
for (int _i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_dm.setPosition(_i);
// the query returns GPS_LAT first and GPS_LON second; KML lists lon,lat,alt
_lat = mostCurrent._tripdatabase.readDoubleByIndex(ba,_dm,(int) (0));
_lon = mostCurrent._tripdatabase.readDoubleByIndex(ba,_dm,(int) (1));
_alt = (mostCurrent._tripdatabase.readDoubleByIndex(ba,_dm,(int) (2)))*_coeficient;
// Rows with a zero latitude are dropped here, since the query only excludes zero longitudes.
if (_lat!=0 && _lon!=0) { 
_writeLine(ba,BA.NumberToString(_lon)+","+BA.NumberToString(_lat)+","+BA.NumberToString(_alt));
 };
 }
};
_writeLine(ba,"</coordinates>");
_decreaseindent(ba);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("271630871","No KML data to export",0);
 };
_dm.Close();
 };
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
// Failures are logged and reported instead of rethrown, so the caller goes on and still writes the
// closing tags.
mostCurrent._logger._logmessage(ba,"KML.ExportDataFromTimeRange: "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
mostCurrent._starter._crashreporter._sendreport(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),"This is a caught error generated on:\nKML.CreateCoordinates");
 };
return "";
}
/**
 * Writes two files for the same window. The Desktop_ file gets speed, RPM and fuel tracks, and the
 * Mobile_ file gets the fuel track only. Each file reuses the shared writer, which is closed after
 * its footer.
 */
public static String  _exportDataFromTimeRange(BA ba,String _name,long _starttime,long _endtime) throws Exception{
_setTimeRange(ba,_starttime,_endtime);
try { 
// The export folder is created first so that OpenOutput has a directory to write into.
anywheresoftware.b4a.keywords.Common.File.MakeDir(mostCurrent._sharedvar._mvar_basefolder,mostCurrent._sharedvar._mvar_exportfolder);
_writer.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._sharedvar._mvar_basefolder+mostCurrent._sharedvar._mvar_exportfolder,mostCurrent._util.getKmlFileName(ba,"Desktop_"+_name,_starttime),anywheresoftware.b4a.keywords.Common.False).getObject()));
_writeHeader(ba,_starttime);
_writePlacemark(ba,"Speed","Car speed","#yellowLineGreenPoly");
_startLineString(ba);
_CreateCoordinates(ba,"SPEED_OBD",1.0);
_endLineString(ba);
_endPlacemark(ba);
_writePlacemark(ba,"RPM","Petrol Engine","#blueLineBluePoly");
_startLineString(ba);
_CreateCoordinates(ba,"ICE_RPM",0.1);
_endLineString(ba);
_endPlacemark(ba);
_writePlacemark(ba,"Instant Fuel Consumption","l/100km","#redLineRedPoly");
_startLineString(ba);
_CreateCoordinatesInstantFuel(ba);
_endLineString(ba);
_endPlacemark(ba);
_writeFooter(ba);
_writer.Close();
// Reinitializing after Close points the same static writer at the second file, and the fuel query
// runs again.
_writer.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._sharedvar._mvar_basefolder+mostCurrent._sharedvar._mvar_exportfolder,mostCurrent._util.getKmlFileName(ba,"Mobile_"+_name,_starttime),anywheresoftware.b4a.keywords.Common.False).getObject()));
_writeHeader(ba,_starttime);
_writePlacemark(ba,"Instant Fuel Consumption","l/100km","#redLineRedPoly");
_startLineString(ba);
_CreateCoordinatesInstantFuel(ba);
_endLineString(ba);
_endPlacemark(ba);
_writeFooter(ba);
_writer.Close();
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
mostCurrent._logger._logmessage(ba,"KML.ExportDataFromTimeRange: "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
mostCurrent._starter._crashreporter._sendreport(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),"This is a caught error generated on:\nKML.ExportDataFromTimeRange");
 };
return "";
}
/**
 * Uses the same loop as _CreateCoordinates, but the query adds FUELFLOWH and SPEED_OBD, read at
 * indices 2 and 3. The height comes from carreport's _calculate on those two values instead of
 * from a scaled column.
 */
public static String  _CreateCoordinatesInstantFuel(BA ba) throws Exception{
SQL.CursorWrapper _dm = null;
int _numberofrows = 0;
double _lon = 0;
double _lat = 0;
double _fuel = 0;
double _alt = 0;
double _speed = 0;
try { 
_dm = new SQL.CursorWrapper();
_dm = _queryrows(ba,"FUELFLOWH,SPEED_OBD");
if (_dm.IsInitialized()) { 
_numberofrows = _dm.getRowCount();
if (_numberofrows>0) { 
_writeLine(ba,"<coordinates>");
_increaseindent(ba);
{
final int step = 1;
final int limit = (int) (_numberofrows-1);
for (int _i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_dm.setPosition(_i);
_lat = mostCurrent._tripdatabase.readDoubleByIndex(ba,_dm,(int) (0));
_lon = mostCurrent._tripdatabase.readDoubleByIndex(ba,_dm,(int) (1));
_fuel = mostCurrent._tripdatabase.readDoubleByIndex(ba,_dm,(int) (2));
_speed = mostCurrent._tripdatabase.readDoubleByIndex(ba,_dm,(int) (3));
_alt = mostCurrent._carreport._calculate(ba,_fuel,_speed);
if (_lat!=0 && _lon!=0) { 
_writeLine(ba,BA.NumberToString(_lon)+","+BA.NumberToString(_lat)+","+BA.NumberToString(_alt));
 };
 }
};
_writeLine(ba,"</coordinates>");
_decreaseindent(ba);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("271696409","No KML data to export",0);
 };
_dm.Close();
 };
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
mostCurrent._logger._logmessage(ba,"KML.ExportDataFromTimeRange: "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage());
mostCurrent._starter._crashreporter._sendreport(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),"This is a caught error generated on:\nKML.CreateCoordinatesInstantFuel");
 };
return "";
}
 /**
  * The columns text is concatenated into the SQL unquoted, so it must be a comma-separated list of
  * valid column names. GPS_LAT and GPS_LON always come first, at indices 0 and 1. With the default
  * 0..0 window, only rows stamped 0 match.
  */
 public static SQL.CursorWrapper _queryrows(BA ba,String _columns) throws Exception{
return mostCurrent._tripdatabase.executeQuery(ba,"select GPS_LAT,GPS_LON,"+_columns+" from "+mostCurrent._tripdatabase.fastLogTableName+" where GPS_LON<>0 and TIMESTAMP>="+BA.NumberToString(_timestarttime)+" and TIMESTAMP<="+BA.NumberToString(_timeendtime));
}
public static String  _increaseindent(BA ba) throws Exception{
_indentlevel = (int) (_indentlevel+1);
return "";
}
/**
 * Clamps at zero so that extra closes cannot drive the level negative.
 */
public static String  _decreaseindent(BA ba) throws Exception{
_indentlevel = (int) (_indentlevel-1);
if (_indentlevel<0) { 
_indentlevel = (int) (0);};
return "";
}
public static String  _writeIndent(BA ba) throws Exception{
int _i = 0;
if (_indentlevel>0) { 
{
final int step = 1;
final int limit = _indentlevel;
_i = (int) (0) ;
// The loop runs from 0 to indentlevel inclusive, so level 4 gives 5 spaces, level 1 gives 2, and
// level 0 skips the loop and gives none.
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit);_i = ((int)(0 + _i + step))  ) {
_writeRaw(ba," ");
 }
};
 };
return "";
}
public static String  _writeLine(BA ba,String _text) throws Exception{
_writeIndent(ba);
// Each line ends with CR LF, built from characters 13 and 10.
_writeRaw(ba,_text+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
return "";
}
/**
 * Write errors are only logged, so a failed write can leave a partial file without stopping the
 * caller.
 */
public static String  _writeRaw(BA ba,String _text) throws Exception{
try { 
_writer.Write(_text);
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("270909956","KML.WriteRaw "+anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 };
return "";
}
public static String  _process_globals() throws Exception{
// Creates the writer object and zeroes the indent and the window. The writer still needs
// Initialize with a stream before use.
_writer = new File.TextWriterWrapper();
_indentlevel = 0;
_timestarttime = 0L;
_timeendtime = 0L;
return "";
}
}

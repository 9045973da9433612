/*
 * Builds SVG polyline markup for the report charts, one line at a time, from static state that
 * every call shares. _setstyle picks the colour, resets the point list and, when lines are drawn,
 * writes the opening tag with its points attribute left open. Each _addpoint maps a value to
 * pixels, keeps it and appends it to that attribute. _draw then closes the tag and marks the kept
 * points. The calls must come in that order, with nothing else written between them, and the
 * series helpers follow that order around a query sorted by time.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import java.util.ArrayList;

/**
 * Writes one SVG polyline at a time into the open report: _setstyle opens the element, _addpoint
 * appends a point mapped through the current svgchart ranges, _draw closes it. The series subs
 * draw a whole line from fast-log columns of the report's time range; their first flag draws the
 * line solid (else dashed), the second maps it on the right axis, and their int argument changes
 * nothing in the drawing.
 */
public class polyline {
private static polyline mostCurrent = new polyline();
/**
 * Function codes that _drawfunctionseries checks; any other value, such as the -1 that _addseries
 * passes, leaves the first column's value as it is.
 */
public static int _function_hvpower = 0;
public static int _function_power = 1;
public static int _function_torque = 2;
public static int _function_psdpower = 3;
public static boolean _visible = true;
public static boolean _filled = false;
/**
 * One-shot request: the next _setstyle ignores its colour argument, takes the next palette entry
 * and clears this flag.
 */
public static boolean _usenextcolor = false;
public static boolean _drawlines = true;
public static double _strokewidth = 1.0;
/**
 * Palette cursor, taken modulo the palette length, so it wraps: with 8 entries, the ninth request
 * takes entry 0 again.
 */
public static int _nextcolor = 0;
public static String _color = "";
public static boolean _solidline = true;
public static boolean _showpoints = false;
public static boolean _usey2 = false;
/**
 * True only between a _setstyle that wrote an opening tag and the _draw that closes it; _addpoint
 * writes text only while it is set.
 */
public static boolean _open = false;
/**
 * Pixel positions of the current line, kept even when no tag is open so that _draw can still place
 * dot marks.
 */
public static ArrayList<double[]> _pixelpoints = new ArrayList<double[]>();
public Common __c = null;
public svgchart _svgchart = null;
public html _html = null;
public db _db = null;
public reporttools _reporttools = null;
public statcollection _statcollection = null;

public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
_function_hvpower = (int) (0);
_function_power = (int) (1);
_function_torque = (int) (2);
_function_psdpower = (int) (3);
_visible = true;
_filled = false;
_usenextcolor = false;
_drawlines = true;
_strokewidth = 1.0;
_nextcolor = (int) (0);
_color = "";
_solidline = true;
_showpoints = false;
_usey2 = false;
_open = false;
_pixelpoints = new ArrayList<double[]>();
return "";
}
/**
 * Opens a polyline: y2 maps the values on the right axis (as every chart's ranges ask), solid draws
 * a continuous stroke (else dashed); the third flag changes nothing in the drawing. A width of 0
 * takes _strokewidth. _showpoints marks every point of this line with a dot; with _drawlines off
 * only the dots are written.
 */
public static String  _setstyle(BA _ba,String _c,boolean _y2,boolean _solid,boolean _flag,double _width) throws Exception{
_color = _c;
if (_usenextcolor) {
_color = svgchart.encodedStrings[_nextcolor % svgchart.encodedStrings.length];
_nextcolor = (int) (_nextcolor+1);
_usenextcolor = false;
}
_solidline = _solid;
// Dots that were requested earlier stay requested, and turning lines off forces them on so that
// the points still show.
_showpoints = _showpoints || _drawlines==false;
_usey2 = _y2;
// Each line gets a fresh list, so the dots of the previous line are not marked again.
_pixelpoints = new ArrayList<double[]>();
if (_width<=0) {
_width = _strokewidth;
}
// With the line hidden or lines off, no tag is written, yet _addpoint still collects points; with
// _visible false, _draw writes nothing at all.
_open = _visible && _drawlines;
if (_open==false) {
return "";
}
// NumberFormat2 keeps at least one integer digit, up to two decimals and no grouping: 1.0 gives
// "1" and 1.25 gives "1.25".
String _style = "stroke:" + _color + ";stroke-width:" + Common.NumberFormat2(_width,1,2,0,false);
if (_filled) {
_style = _style + ";fill:" + _color;
}
if (_solid==false) {
_style = _style + ";stroke-dasharray:4,2";
}
html._writeindent(_ba);
// The points attribute is left open here; any other output written before _draw would land inside
// it.
html._writeraw(_ba,"<polyline class=\"" + (_filled ? "area" : "line") + "\" style=\"" + _style + "\" points=\"");
return "";
}
public static String  _addpoint(BA _ba,double _x,double _y) throws Exception{
double _px = svgchart._xToPixel(_ba,_x);
// The axis flag chosen in _setstyle picks the y mapping for every point of the line.
double _py = _usey2 ? svgchart._yToPixelAlt(_ba,_y) : svgchart._yToPixel(_ba,_y);
_pixelpoints.add(new double[]{_px,_py});
if (_open) {
// Each point is written as "x,y " and the trailing space separates it from the next one.
html._writeraw(_ba,svgchart._formatnumber(_ba,_px) + "," + svgchart._formatnumber(_ba,_py) + " ");
}
return "";
}
/**
 * Closes the open polyline, then writes the point marks; the fill, points and no-lines flags apply
 * to one line only.
 */
public static String  _draw(BA _ba) throws Exception{
if (_open) {
// Closes the attribute and the element, then ends the output line with CR LF.
html._writeraw(_ba,"\"/>" + BA.ObjectToString(Common.Chr(13)) + BA.ObjectToString(Common.Chr(10)));
}
// The circles come after the polyline in the output, so SVG paints them on top of it, with radius
// 2 in the line's colour.
if (_visible && _showpoints) {
for (double[] _p : _pixelpoints) {
html._emit(_ba,"<circle cx=\"" + svgchart._formatnumber(_ba,_p[0]) + "\" cy=\"" + svgchart._formatnumber(_ba,_p[1]) + "\" r=\"2\" fill=\"" + _color + "\"/>");
}
}
// Fill, dots and no-lines are reset here, so each must be set again before the next _setstyle;
// colour, axis and dash stay until then.
_open = false;
_filled = false;
_showpoints = false;
_drawlines = true;
return "";
}
/**
 * Adds (x, y) to the open line when it lies inside the chart's ranges and tells whether it did, so
 * a computed curve is drawn only where it crosses the chart.
 */
public static boolean  _isonline(BA _ba,double _x,double _y) throws Exception{
// The bounds are inclusive: with an x range of 0 to 100, x = 100 is still added. Right-axis lines
// are tested against the z range.
boolean _inside = _x>=svgchart._xstart && _x<=svgchart._xend && (_usey2 ? (_y>=svgchart._zstart && _y<=svgchart._zend) : (_y>=svgchart._ystart && _y<=svgchart._yend));
if (_inside) {
_addpoint(_ba,_x,_y);
}
return _inside;
}
/**
 * Converts a value of the given statcollection unit to the report's units.
 */
public static double  _convertunit(BA _ba,byte _unit,double _value) throws Exception{
// switchObjectToInt gives the position of the matching unit, 0 to 3, or -1 for any other unit,
// which returns the value unchanged.
switch (BA.switchObjectToInt(_unit,(byte) statcollection._unit_temperature,(byte) statcollection._unit_speed,(byte) statcollection._unit_distance_large,(byte) statcollection._unit_distance_small)) {
case 0:
// The cast drops the fraction before the conversion, so 21.7 becomes 21.
return reporttools._converttemperature(_ba,(int) _value);
case 1:
return reporttools._convertspeed(_ba,_value);
case 2:
case 3:
return reporttools._convertdistance(_ba,_value);
default:
return _value;
}
}
/**
 * One line of a fast-log column against the timestamp, over the report's time range.
 */
public static String  _addseries(BA _ba,String _column,String _c,boolean _solid,boolean _y2,int _axis,byte _unit) throws Exception{
// Function -1 matches no code, so the first column is plotted as it is read.
_drawfunctionseries(_ba,new String[]{_column},db.fastLogTableName,_c,_solid,_y2,_axis,_unit,-1);
return "";
}
/**
 * A series with no rows: the line is opened and closed without points.
 */
public static String  _drawemptyseries(BA _ba,String _column,String _c,boolean _solid,boolean _y2,int _axis,byte _unit) throws Exception{
// When a tag is open, this writes an element with an empty points list.
_setstyle(_ba,_c,_y2,_solid,false,0);
_draw(_ba);
return "";
}
/**
 * One line of the sum of the group's columns per row (e.g. short-term plus long-term fuel trim).
 */
public static String  _addseriesgroup(BA _ba,String[] _columns,String _c,boolean _solid,boolean _y2,int _axis,byte _unit) throws Exception{
// The joined names form one SQL expression, so {"A","B"} selects TIMESTAMP,A+B and the database
// adds the two per row.
_addseries(_ba,String.join("+",_columns),_c,_solid,_y2,_axis,_unit);
return "";
}
/**
 * One line of the VALUE column of an element table (block or sensor number) against the
 * timestamp, over the report's time range.
 */
public static String  _drawelementseries(BA _ba,String _table,int _element,String _c,boolean _solid,boolean _y2,int _axis,byte _unit) throws Exception{
SQL.CursorWrapper _cur = new SQL.CursorWrapper();
// The element number is bound as a parameter, and the rows are ordered by time so that the line
// runs left to right.
_cur = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),db.database.ExecQuery2(reporttools._selectintimerangewhere(_ba,"TIMESTAMP,VALUE",_table,"ELEMENT=?") + " order by TIMESTAMP",new String[]{BA.NumberToString(_element)}));
_setstyle(_ba,_c,_y2,_solid,false,0);
// With no rows the limit is -1 and the loop is skipped, which leaves an empty line.
int _limit = _cur.getRowCount()-1;
for (int _row = 0; _row <= _limit; _row++) {
_cur.setPosition(_row);
_addpoint(_ba,db.readDoubleByIndex(_ba,_cur,0),_convertunit(_ba,_unit,db.readDoubleByIndex(_ba,_cur,1)));
}
_cur.Close();
_draw(_ba);
return "";
}
/**
 * A line computed per row from several columns of a table: HV power from current and voltage,
 * power from torque and rpm, torque from power and rpm, or the power split device total (ICE
 * power plus the power of each motor from its torque and rpm); a function of -1 takes the first
 * column as it is.
 */
public static String  _drawfunctionseries(BA _ba,String[] _columns,String _table,String _c,boolean _solid,boolean _y2,int _axis,byte _unit,int _function) throws Exception{
SQL.CursorWrapper _cur = null;
// TIMESTAMP is selected first, so column i of the array is read at cursor index i + 1.
String _select = "TIMESTAMP";
for (String _column : _columns) {
_select = _select + "," + _column;
}
_cur = db.executeQuery(_ba,reporttools._selectintimerange(_ba,_select,_table) + " order by TIMESTAMP");
_setstyle(_ba,_c,_y2,_solid,false,0);
int _limit = _cur.getRowCount()-1;
for (int _row = 0; _row <= _limit; _row++) {
_cur.setPosition(_row);
double _t = db.readDoubleByIndex(_ba,_cur,0);
double _value = db.readDoubleByIndex(_ba,_cur,1);
if (_function==_function_hvpower) {
// Passes the second column as the first argument and the first column as the second.
_value = reporttools._powerfromvoltagecurrent(_ba,db.readDoubleByIndex(_ba,_cur,2),_value);
} else if (_function==_function_power) {
_value = reporttools._powerfromtorquerpm(_ba,_value,db.readDoubleByIndex(_ba,_cur,2));
} else if (_function==_function_torque) {
_value = reporttools._torquefrompowerrpm(_ba,_value,db.readDoubleByIndex(_ba,_cur,2));
} else if (_function==_function_psdpower) {
// Adds one torque and rpm pair per step, starting at index 2: with five columns it reads indices
// 2,3 and then 4,5, and stops at 6.
for (int _i = 2; _i < _columns.length+1; _i = _i+2) {
_value = _value + reporttools._powerfromtorquerpm(_ba,db.readDoubleByIndex(_ba,_cur,_i),db.readDoubleByIndex(_ba,_cur,_i+1));
}
}
// The unit conversion runs after the function, on the combined value.
_addpoint(_ba,_t,_convertunit(_ba,_unit,_value));
}
_cur.Close();
_draw(_ba);
return "";
}
}

package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class hvreport
{


private static hvreport mostCurrent = new hvreport();
public static byte _plot_delta = 0;
public static byte _plot_min = 0;
public static byte _plot_max = 0;
public static byte _plot_avg = 0;

public html htmlBuilder = null;
public reporttools reportTools = null;


    /**
     * Draws one point per cursor row, in cursor order; the cursor is closed only after the
     * polyline ends, so an exception mid-loop leaves it open.
     */
    public static String  _plotseries(BA ba, byte _plotmode) throws Exception{
double _value = 0;
double _min = 0;
double _max = 0;
SQL.CursorWrapper _curs = null;
int _rows = 0;
int _i = 0;
int _c = 0;
double _sum = 0;
long _ts = 0L;
String _linecolor = "";
boolean _solidline = false;
boolean _showpoints = false;
boolean _amps = false;
_amps = _isampstable(ba);
 // line style depends on the plot mode; only the delta curve is solid with points
switch (BA.switchObjectToInt(_plotmode,_plot_delta,_plot_min,_plot_max,_plot_avg)) {
case 0: {
_linecolor = "black";
_solidline = true;
_showpoints = true;
 break; }
case 1: {
_linecolor = "red";
 break; }
case 2: {
_linecolor = "green";
 break; }
case 3: {
_linecolor = "cyan";
 break; }
}
;
_value = 0;
// Min starts at 100 and max at 0, so cell values above 100 never lower min and values at or below
// 0 never raise max.
_min = 100;
_max = 0;
_sum = 0;
_curs = new SQL.CursorWrapper();
if (_amps) { 
// For the amps table only timestamps are read here; each cell value is then looked up by timestamp
// instead of read from the cursor.
_curs = mostCurrent._tripdatabase._executequery(ba,("select TIMESTAMP from "+mostCurrent._tripdatabase._ampstablename+mostCurrent.reportTools._getqueryfilter(ba)));
 }else {
_curs = mostCurrent._tripdatabase._executequery(ba,("select TIMESTAMP,CELL_01,CELL_02,CELL_03,CELL_04,CELL_05,CELL_06,CELL_07,CELL_08,CELL_09,CELL_10,CELL_11,CELL_12,CELL_13,CELL_14,CELL_15,CELL_16,CELL_17,CELL_18,CELL_19 from "+mostCurrent._tripdatabase._celltablename+mostCurrent.reportTools._getqueryfilter(ba)));
 };
_rows = _curs.getRowCount();
mostCurrent._polyline._begin(ba,_linecolor,_solidline,_showpoints,false,(double) (0));
{
final int rowStep = 1;
// With zero rows, lastRow is -1 and the loop body never runs, leaving an empty polyline.
final int lastRow = (int) (_rows-1);
_i = (int) (0) ;
for (;(rowStep > 0 && _i <= lastRow) || (rowStep < 0 && _i >= lastRow) ;_i = ((int)(0 + _i + rowStep)) ) {
_curs.setPosition(_i);
_ts = mostCurrent._tripdatabase._gettimestamp(ba,_curs,(int) (0));
 // min, max and sum over all cells of this row
_min = 100;
_max = 0;
_sum = 0;
{
final int cellStep = 1;
final int cellCount = _batterystats._samplecount;
// Cells are numbered from 1 up to and including the sample count.
_c = (int) (1) ;
for (;(cellStep > 0 && _c <= cellCount) || (cellStep < 0 && _c >= cellCount) ;_c = ((int)(0 + _c + cellStep)) ) {
if (_amps) { 
_value = mostCurrent._tripdatabase._getcellvalueat(ba,_ts,(int) (_c));
 }else {
_value = mostCurrent._tripdatabase._getcellvalue(ba,_curs,(int) (_c));
 };
if (_value<_min) { 
_min = _value;};
if (_value>_max) { 
_max = _value;};
_sum = _sum+_value;
 }
};
switch (BA.switchObjectToInt(_plotmode,_plot_delta,_plot_min,_plot_max,_plot_avg)) {
case 0: {
_value = _max-_min;
 break; }
case 1: {
_value = _min;
 break; }
case 2: {
_value = _max;
 break; }
case 3: {
// Average divides by the sample count; a count of 0 gives NaN (0/0), not an exception.
_value = _sum/(double)_batterystats._samplecount;
 break; }
// Any mode outside the four constants plots 0.
default: {
_value = 0;
 break; }
}
;
mostCurrent._polyline._addpoint(ba,_ts,_value);
mostCurrent._util._updaterow(ba,_i);
 }
};
mostCurrent._polyline._end(ba);
_curs.Close();
return "";
}
public static String  _process_globals() throws Exception{
_batterystats = new hv();
_plot_delta = (byte) (0);
_plot_min = (byte) (1);
_plot_max = (byte) (2);
_plot_avg = (byte) (3);
_totala = 0;
_totalb = 0;
_totalc = 0;
_totald = 0;
_totale = 0;
return "";
}
public static String  _writevalue(BA ba,double _value,double _compvalue) throws Exception{
String _style = "";
_style = "";
// Highlights only when the comparison value is positive and exactly equal, e.g. 3.71 against 3.71.
if (_compvalue>0 && _value==_compvalue) { 
_style = "yellow";};
mostCurrent.htmlBuilder._appendcell(ba,mostCurrent.reportTools._formatnumber(ba,_value,(int) (2)),_style);
return "";
}
}

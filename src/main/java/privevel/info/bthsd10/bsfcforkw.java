/*
 * Builds an SVG chart of fuel consumption in g/kWh against engine power, grouping samples into one
 * bin per integer power value. _build_chart first calls _loaddata, which rebuilds the static
 * minMaxAvgs array and fills it from the database. It then draws a min-to-max line, a
 * mean-plus-or-minus-deviation line and a mean marker for each bin holding more than two samples.
 * minMaxAvgs is shared static state, so any later reader sees the bins from the latest load. The
 * E85 flag changes only the title and the g/kWh range.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class bsfcforkw
{
	/**
	 * Single static instance through which the static methods reach the other modules' fields.
	 */
	private static bsfcforkw mostCurrent = new bsfcforkw();
	
	/**
	 * Indexed by integer power bin and rebuilt on every _loaddata call, so its length follows the
	 * current maximum power.
	 */
	public static minmaxavg[] minMaxAvgs = null;

    public Common common = null;
	public dateutils	_dateutils = null;
	public main	_main = null;
	public changelog	_changelog = null;
	public scanner	_scanner = null;
	public carreport	_carreport = null;
	public util	_util = null;
	public dash	_dash = null;
	public psdchart	_psdchart = null;
	public tripviewer	_tripviewer = null;
	public fancontroller	_fancontroller = null;
	public about	_about = null;
	public byteencoder	_byteencoder = null;
	public colortools	_colortools = null;
	public conv	_conv = null;
	public datacache	_datacache = null;
	public db	_database = null;
	public distancefilter	_distancefilter = null;
	public fueltrim	_fueltrim = null;
	public hasettingsnew	_hasettings = null;
	public histogram	_histogram = null;
	public html	_html = null;
	public hvreport	_hvreport = null;
	public initcode	_initcode = null;
	public kmlexport	_kmlexport = null;
	public l100forspeed	_l100forspeed = null;
	public layouttools	_layouttools = null;
	public logger	_logger = null;
	public mailutils	_mailutils = null;
	public mapchart	_mapchart = null;
	public mercator	_mercator = null;
	public obdfilter	_obdfilter = null;
	public polyline	_polyline = null;
	public powermap	_powermap = null;
	public preferences	_preferences = null;
	public reportersettings	_reportersettings = null;
	public reporttools	_reporttools = null;
	public rpmbsfc	_rpmbsfc = null;
	public rpmscatter	_rpmscatter = null;
	public rpmtrimign	_rpmtrimign = null;
	public scatterchart	_scatterchart = null;
	public sharedvar	_sharedvar = null;
	public speedmap	_speedmap = null;
	public starter	_starter = null;
	public statcollection	_statcollection = null;
	public statcollection	_stats = null;
	public svgchart	_svgchart = null;
	public tripstats	_tripstats = null;
	public units	_units = null;
	public vintools	_vintools = null;
	public wiki	_wiki = null;
	
/**
 * Starts with an empty array, so the fill loop runs zero times; the real bins come from _loaddata.
 */
public static String  _process_globals() throws Exception{
		minMaxAvgs = new minmaxavg[(int) (0)];
		{
			int d0 = minMaxAvgs.length;
			for (int i0 = 0;i0 < d0;i0++) {
				minMaxAvgs[i0] = new minmaxavg();
			}
		}
		return "";
	}

public static Object  getObject() {
		throw new RuntimeException("Code module does not support this method.");}

public static String  _build_chart(BA _ba,boolean _avg_for_e85) throws Exception{
_loaddata(_ba);
String _title = "";
if (_avg_for_e85) { 
_title = "BSFC for kW (E85 corrected)";
 }else {
_title = "BSFC for kW";
 };
int _max_x = 0;
int _max_y = 0;
int _max_y2 = 0;
int _i = 0;
_max_x = (int) (mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_icepower]._getmaximum());
// The g/kWh axis spans 200 to 280, or 250 to 350 with E85.
if (_avg_for_e85) { 
_max_y = (int) (350);}
else {
_max_y = (int) (280);};
if (_avg_for_e85) { 
_max_y2 = (int) (250);}
else {
_max_y2 = (int) (200);};
// x axis runs over the power bins, y axis over the g/kWh range
_max_x = mostCurrent._reporttools._ceilingfromlist(_ba,_max_x,new int[]{(int) (40),(int) (80),(int) (120),(int) (300)});
// With max_x at 80 this gives 80/10-1 = 7; the g/kWh side gets (280-200)/10-1 = 7, or
// (350-250)/10-1 = 9 with E85.
mostCurrent._svgchart._ymajorticks = (int) (_max_x/(double)10-1);
mostCurrent._svgchart._yminorticks = 1;
mostCurrent._svgchart._xmajorticks = (int) ((_max_y-_max_y2)/(double)10-1);
mostCurrent._svgchart._xminorticks = 1;
mostCurrent._svgchart.initChart(_ba,_title);
// Power runs from 0 to max_x, and g/kWh runs from the lower bound _max_y2 up to _max_y.
mostCurrent._svgchart._setranges(_ba,(int) (0),_max_x,_max_y2,_max_y,(int) (0),(int) (0));
mostCurrent._svgchart.buildChart(_ba,mostCurrent._carreport._gettemperaturetext(_ba,mostCurrent._statcollection._unit_power),"g/kWh","",(int) (1),"",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._svgchart.writeDataGroup(_ba);
{
final int step28 = 1;
final int limit28 = (int) (minMaxAvgs.length-1);
for (_i = (int) (0); (step28 > 0 && _i <= limit28) || (step28 < 0 && _i >= limit28); _i = ((int)(0 + _i + step28)) ) {
// Bins with two or fewer samples are skipped, so sparse powers draw nothing; the bin index itself
// serves as the power coordinate.
if (minMaxAvgs[_i]._getcount()>2) { 
double _meanvalue = 0;
double _argmax = 0;
double _argmin = 0;
double _sstddev = 0;
_meanvalue = minMaxAvgs[_i]._getavg();
_argmax = minMaxAvgs[_i]._getmax();
_argmin = minMaxAvgs[_i]._getmin();
// The square root is taken of what _getvariance returns, so the drawn band is mean plus or minus that
// root.
_sstddev = anywheresoftware.b4a.keywords.Common.Sqrt(minMaxAvgs[_i]._getvariance());
// min to max range of the bin
mostCurrent._polyline._visible = anywheresoftware.b4a.keywords.Common.True;
// The range line uses the g/kWh element's colour with 0.4 as the last style argument, while the
// deviation line below uses 0.8.
mostCurrent._polyline._setstyle(_ba,mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_gkwh].Color,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,0.4);
mostCurrent._polyline._addpoint(_ba,_i,_argmax);
mostCurrent._polyline._addpoint(_ba,_i,_argmin);
mostCurrent._polyline._draw(_ba);
// mean plus and minus the deviation
mostCurrent._polyline._visible = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._polyline._setstyle(_ba,mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_gkwh].Color,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,0.8);
mostCurrent._polyline._addpoint(_ba,_i,_meanvalue-_sstddev);
mostCurrent._polyline._addpoint(_ba,_i,_meanvalue+_sstddev);
mostCurrent._polyline._draw(_ba);
// The mean marker is a circle with radius 3 drawn at the bin's average.
mostCurrent._svgchart._drawShapeCircle(_ba,_i,_meanvalue,(int) (3),1,"blue",anywheresoftware.b4a.keywords.Common.False);
 };
// Called for every bin, whether or not it was drawn.
mostCurrent._util.throttle(_ba,_i);
 }
};
// The data group is closed after the lines and markers have been added, then the chart.
mostCurrent._svgchart._closegroup(_ba);
mostCurrent._svgchart._closechart(_ba);
mostCurrent._wiki._getitemtext(_ba,mostCurrent._wiki._item_bsfcforkw);
return "";
}
public static String  _loaddata(BA _ba) throws Exception{
SQL.CursorWrapper _cursor1 = null;
int _bin_id = 0;
double _value = 0;
int _i = 0;
// one accumulator per power bin
minMaxAvgs = new minmaxavg[(int) (mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_icepower]._getmaximum()+10)];
{
int d0 = minMaxAvgs.length;
for (int i0 = 0;i0 < d0;i0++) {
minMaxAvgs[i0] = new minmaxavg();
}
}
;
{
final int step2 = 1;
final int limit2 = (int) (minMaxAvgs.length-1);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
// Each accumulator is initialized with the process BA when one exists, and otherwise with the
// given BA.
minMaxAvgs[_i]._initialize(_ba.processBA == null ? _ba : _ba.processBA);
 }
};
_cursor1 = new SQL.CursorWrapper();
// Only samples with ICE_TEMP of at least 70 are read; column 0 holds power and column 1 holds
// BSFC.
_cursor1 = mostCurrent._database.executeQuery(_ba,mostCurrent._reporttools._selectsamples(_ba,"ICE_PWR,BSFC")+" and ICE_TEMP>=70");
// If the cursor is not initialized, nothing is added and every bin stays empty, so the chart draws
// no bins.
if (_cursor1.IsInitialized()) { 
{
final int step19 = 1;
final int limit19 = (int) (_cursor1.getRowCount()-1);
for (_i = (int) (0); (step19 > 0 && _i <= limit19) || (step19 < 0 && _i >= limit19); _i = ((int)(0 + _i + step19)) ) {
_cursor1.setPosition(_i);
// Power is read as an int and used directly as the bin index.
_bin_id = mostCurrent._database.readIntByIndex(_ba,_cursor1,(int) (0));
_value = mostCurrent._database.readDoubleByIndex(_ba,_cursor1,(int) (1));
// Rows whose power is below zero or past the array end are dropped rather than growing the array.
if (_bin_id>=0 && _bin_id<minMaxAvgs.length) { 
minMaxAvgs[_bin_id]._addvalue(_value);
 };
mostCurrent._util.throttle(_ba,_i);
 }
};
// Reached only inside the initialized branch.
_cursor1.Close();
 };
return "";
}
}

/*
 * Builds the HV battery part of a trip report: a block-voltage and SOC chart, a voltage-spread
 * chart, a temperature and current chart, and an HTML section of tables. writeReport is the data
 * pass: it reads each sample row, feeds the block values into _hv, and integrates current over the
 * first charging stretch into _accumulated and _resultpercent. _buildreport runs writeReport first
 * and then reads the aggregates it left in _hv. The chart methods also read per-block minima and
 * maxima from _hv, so they expect a writeReport pass to have filled it. Every method picks its
 * source with cycleMatches: the amps table, with block voltages read per timestamp, when it
 * reports rows, otherwise the cell table with one CELL_nn column per block.
 */
package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import java.util.Arrays;

import b4a.example.dateutils;

// Shared state of the hvreport module: the current instance, the plot settings and values,
// and references to the other modules of the program.
public class hvreport {
	/**
	 * The static methods reach the other modules (_db, _html, _svgchart, _polyline, _reporttools
	 * and the rest) through the fields of this single instance.
	 */
	private static hvreport mostCurrent = new hvreport();
	/**
	 * Created by _process_globals; writeReport initializes it with the block count before loading samples.
	 */
	public static hv _hv = null;
	// Results of writeReport: charge counted while charging (mAh), the SOC at its start and at the
	// last charging row, the SOC change, and the capacity estimate from them.
	public static double _accumulated = 0;
	public static double _startsoc = 0;
	public static double _lastsoc = 0;
	public static double _socdrop = 0;
	public static double _resultpercent = 0;
	public static double _totala = 0;
	public static double _totalb = 0;
	public static double _totalc = 0;
	public static double _totald = 0;
	public static double _totale = 0;
	/**
	 * Plot-mode codes that _plotseries switches on, given the values 0 to 3 by _process_globals;
	 * until that runs, all four are 0.
	 */
	public static byte _plot_delta = 0;
	public static byte _plot_min = 0;
	public static byte _plot_max = 0;
	public static byte _plot_avg = 0;
	public static double _min_value = 0.0;
	public static double _max_value = 0.0;
	public static double _avg_value = 0.0;
	public static double _delta_value = 0.0;
	public static double _last_value = 0.0;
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
	public initcode _initcode = null;
	public kmlexport _kmlexport = null;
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

	public rpmtrimign rpmTrimIgn = null;
	public scatterchart scatterChart = null;
	public sharedvar sharedVar = null;
	public speedmap speedMap = null;
	public starter _starter = null;
	public statcollection statCollection = null;
	public statcollection stats = null;
	public svgchart svgChart = null;
	public tripstats tripStats = null;
	public units _units = null;
	public vintools vinTools = null;
	public wiki _wiki = null;

	/**
	 * Always throws a RuntimeException, so no instance object can be obtained through this method.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
    public statcollection _statcollection;
    public svgchart _svgchart;

    /**
     * Returns "" at once when countRows finds no rows in either table. The left axis runs from the
     * floor of the lowest block minimum to the ceiling of the highest block maximum, and the right
     * (SOC) axis runs from 30 to 90. For example, block extremes of 7.42 and 8.61 give an axis of
     * 7 to 9.
     */
    public static String _drawchart(BA ba) throws Exception {
        if (countRows(ba) == 0) {
            return "";
        }
        boolean hasData = cycleMatches(ba);
        svgchart.initChart(ba, "Block values");
        double minValue = minValue(ba);
        double maxValue = maxValue(ba);
        double lowVoltage = Common.Floor(minValue);
        double highVoltage = Common.Ceil(maxValue);
        svgchart._setranges(ba, _hv.timeOfLast, _hv.timeNow, lowVoltage, highVoltage, 30.0, 90.0);
        // One major tick fewer than the whole-volt span: 9 - 7 - 1 gives 1 for the 7 to 9 V
        // example.
        svgchart._ymajorticks = (int) (highVoltage - lowVoltage - 1.0);
        svgchart._y2majorticks = 9;
        svgchart.buildChart(ba, "", "V", "SOC %", 2, "", true);
        svgchart.writeDataGroup(ba);
        // With amps-table data the SOC series is plotted. Otherwise only an empty SOC series is
        // drawn, so the legend and colour slots stay the same in both cases.
        if (hasData) {
            String socColor = svgchart._chartelements[statcollection._stat_soc].Color;
            polyline._addseries(ba, "SOC", socColor, true, true, 0, (byte) statcollection._unit_percentage);
        } else {
            String socColor = svgchart._chartelements[statcollection._stat_soc].Color;
            polyline._drawemptyseries(ba, "SOC", socColor, true, true, 0, (byte) statcollection._unit_percentage);
        }
        int blockCount = _hv.blockCount;
        for (int block = 1; block <= blockCount; block++) {
            // Colours cycle through encodedStrings by block % length. With 8 entries, block 8
            // takes index 0 and block 9 reuses block 1's colour. The legend below uses the same
            // formula, so the entries match.
            String color = svgchart.encodedStrings[block % svgchart.encodedStrings.length];
            if (hasData) {
                polyline._drawelementseries(ba, db.blockVoltageTable, block, color, false, false, 0, (byte) statcollection._unit_voltage);
            } else {
                // The empty series is labelled with the cell column name, e.g. block 3 gives
                // "CELL_03".
                String label = cellName(ba, block);
                polyline._drawemptyseries(ba, label, color, false, false, 0, (byte) statcollection._unit_voltage);
            }
        }
        svgchart._closegroup(ba);
        svgchart._finishchart(ba);
        // legend holds label/color pairs: one pair per block, then the SOC pair
        int legendSize = _hv.blockCount * 2;
        String[] legend = new String[legendSize + 2];
        Arrays.fill(legend, "");
        // Above 20 blocks the block slots stay "" and only the SOC pair at the end is filled. With
        // 10 blocks the array has 22 entries: indices 0 to 19 are block pairs and 20 to 21 are the
        // SOC pair.
        if (_hv.blockCount <= 20) {
            int count = _hv.blockCount;
            for (int block = 1; block <= count; block++) {
                int index = (block - 1) * 2;
                legend[index] = "Block " + BA.NumberToString(block);
                legend[index + 1] = svgchart.encodedStrings[block % svgchart.encodedStrings.length];
            }
        }
        legend[legendSize] = statcollection._statelements[statcollection._stat_soc]._tag;
        legend[legendSize + 1] = svgchart._chartelements[statcollection._stat_soc].Color;
        svgchart._drawlegend(ba, legend);
        wiki._getitemtext(ba, wiki._item_hvchart);
        return "";
    }

	/**
	 * Draws four curves over the report time range, one per plot mode, each computed row by row by
	 * _plotseries. It returns "" without drawing when countRows finds no rows.
	 */
	public static String generatePlot(BA ba)
			throws Exception {
		/*
			Builds voltage plot
		*/
		if (countRows(ba) == 0) {
			return "";
		}
		mostCurrent._svgchart.initChart(ba, "Voltage Delta");
		double min = minValue(ba);
		double max = maxValue(ba);
		double low = Common.Floor(min);
		double high = Common.Ceil(max);
		double span = high - low;
		// a span of exactly 3 volts gets 3 ticks, anything else 2
		int ticks = (int) span == 3 ? 3 : 2;
		// The grid-line count is the span minus one, e.g. 2 for the 7 to 10 V case.
		int gridLines = (int)(span - 1.0);
		mostCurrent._svgchart._setranges(ba, _hv.timeOfLast, _hv.timeNow, low, high, 0.0, ticks);
		mostCurrent._svgchart._ymajorticks = gridLines;
		mostCurrent._svgchart._y2majorticks = 9;
		mostCurrent._svgchart.buildChart(ba, "", "V", "Delta", 2, "", true);

		mostCurrent._svgchart.writeDataGroup(ba);
		// Drawing order puts delta first; the legend lists it last.
		_plotseries(ba, _plot_delta);
		_plotseries(ba, _plot_avg);
		_plotseries(ba, _plot_min);
		_plotseries(ba, _plot_max);
		mostCurrent._svgchart._closegroup(ba);
		mostCurrent._svgchart._finishchart(ba);
		// Label and colour pairs for the legend. Each colour must match the one _plotseries picks
		// for that mode: delta black, min red, max green, average cyan.
		String[] names = new String[8];
		Arrays.fill(names, "");
		names[0] = "Max";
		names[1] = "green";
		names[2] = "Average";
		names[3] = "cyan";
		names[4] = "Min";
		names[5] = "red";
		names[6] = "Delta";
		names[7] = "black";
		mostCurrent._svgchart._drawlegend(ba, names);

		wiki._getitemtext(ba, wiki._item_hvdiff);
		return "";
	}
public util _utilities = null;
public html _htmlbuilder = null;

/**
 * Writes the HV health section through the HTML builder and always returns an empty string.
 * Sections run in order: battery summary, per-block table, global stats, delta thresholds.
 */
public static String  _buildreport(BA ba) throws Exception{
double _samplerate = 0;
double _maxsoc = 0;
double _maxcurrent = 0;
double _maxvoltage = 0;
double _maxdelta = 0;
double _minblock = 0;
double _maxblock = 0;
int _blockcount = 0;
String _energystring = "";
String _capacitystring = "";
String _classtype = "";
int _i = 0;
// writeReport fills _hv and the charge figures. Its boolean result is not checked; the
// currentBlock test below is what decides whether there is anything to report.
writeReport(ba);
if (_hv.currentBlock==0) { 
mostCurrent._html._writeline(ba,"No HV Health data found.");
// With no samples the section is only the one "No HV Health data found." line.
if (true) return "";
 };
// _samplerate is shown as the average sample time, and its reciprocal sets the highlight limits in
// the Delta Thresholds table.
_samplerate = _hv.elapsed;
mostCurrent._html._emit(ba,"<br />");
mostCurrent._html._writeline(ba,"Note: Statistics from this paragraph are limited to the HV Check time span, not the whole trip");
mostCurrent._html._emit(ba,"<br />");
mostCurrent._html._emit(ba,"<br />");
mostCurrent._html._writetablestart(ba,"HV Battery",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._html._writerow(ba,new String[]{"Number of Blocks",BA.NumberToString(_hv.blockCount)});
mostCurrent._html._writerow(ba,new String[]{"Number of samples",BA.NumberToString(_hv.currentBlock)});
mostCurrent._html._writerow(ba,new String[]{"Average sample time",mostCurrent._reporttools._formatnumber(ba,_samplerate,(int) (2))});
mostCurrent._html._writerow(ba,new String[]{"Start time",anywheresoftware.b4a.keywords.Common.DateTime.Date(_hv.timeOfLast)+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_hv.timeOfLast)});
mostCurrent._html._writerow(ba,new String[]{"End time",anywheresoftware.b4a.keywords.Common.DateTime.Date(_hv.timeNow)+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_hv.timeNow)});
// Timestamps are millisecond ticks (as DateTime.Date takes them), so the difference is divided by
// 1000 before formatting: 90000 ms gives 90 seconds.
mostCurrent._html._writerow(ba,new String[]{"Duration",util.formatDuration(ba,(long) ((_hv.timeNow-_hv.timeOfLast)/(double)1000))});
mostCurrent._html._endtable(ba);
// Largest value of each per-block series, used to scale the block rows
_maxsoc = _hv.rates[(int) (1)];
_maxcurrent = _hv.variances[(int) (1)];
_maxvoltage = _hv.averages[(int) (1)];
_maxdelta = _hv.stdDevs[(int) (1)];
// These extremes become the highlight references for the Min and Max columns of the block table.
_minblock = minValue(ba);
_maxblock = maxValue(ba);
_blockcount = _hv.blockCount;
{
final int step72 = 1;
final int limit72 = _blockcount;
_i = (int) (1) ;
for (;(step72 > 0 && _i <= limit72) || (step72 < 0 && _i >= limit72) ;_i = ((int)(0 + _i + step72)) ) {
if (_hv.rates[_i]>_maxsoc) { 
_maxsoc = _hv.rates[_i];};
if (_hv.variances[_i]>_maxcurrent) { 
_maxcurrent = _hv.variances[_i];};
if (_hv.averages[_i]>_maxvoltage) { 
_maxvoltage = _hv.averages[_i];};
if (_hv.stdDevs[_i]>_maxdelta) { 
_maxdelta = _hv.stdDevs[_i];};
 }
};
mostCurrent._html._emit(ba,"<br />");
mostCurrent._html._writetablestart(ba,"Blocks stats",anywheresoftware.b4a.keywords.Common.True);
writeHeader(ba);
{
final int step88 = 1;
final int limit88 = _hv.blockCount;
_i = (int) (1) ;
for (;(step88 > 0 && _i <= limit88) || (step88 < 0 && _i >= limit88) ;_i = ((int)(0 + _i + step88)) ) {
// Arguments are matched to writeRow's parameters by position: lowest minimum, highest maximum,
// then the four column maxima. A block whose value equals its column's reference gets a yellow
// cell; for example, the block whose minimum is the lowest of all is highlighted in the Min
// column.
writeRow(ba,_i,_minblock,_maxblock,_maxsoc,_maxcurrent,_maxvoltage,_maxdelta);
 }
};
mostCurrent._html._endtable(ba);
mostCurrent._html._emit(ba,"<br />");
wiki._getitemtext(ba,wiki._item_hvtable);
mostCurrent._html._emit(ba,"<br />");
mostCurrent._html._writetablestart(ba,"Global stats",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._html._writerow(ba,new String[]{"Minimum observed battery voltage",mostCurrent._reporttools._formatnumber(ba,_hv.stepSize,(int) (0))+" V"});
mostCurrent._html._writerow(ba,new String[]{"Maximum observed battery voltage",mostCurrent._reporttools._formatnumber(ba,_hv.stepCount,(int) (0))+" V"});
mostCurrent._html._writerow(ba,new String[]{"Minimum observed block voltage",mostCurrent._reporttools._formatnumber(ba,_minblock,(int) (2))+" V"});
mostCurrent._html._writerow(ba,new String[]{"Maximum observed block voltage",mostCurrent._reporttools._formatnumber(ba,_maxblock,(int) (2))+" V"});
mostCurrent._html._writerow(ba,new String[]{"Maximum Delta",mostCurrent._reporttools._formatnumber(ba,_hv.accumulatedDistance,(int) (2))+" V"});
mostCurrent._html._writerow(ba,new String[]{"Average Delta",mostCurrent._reporttools._formatnumber(ba,_hv.ratio,(int) (2))+" V"});
mostCurrent._html._writerow(ba,new String[]{"Minimum observed current",mostCurrent._reporttools._formatnumber(ba,_hv.rangeStart,(int) (2))+" A"});
mostCurrent._html._writerow(ba,new String[]{"Maximum observed current",mostCurrent._reporttools._formatnumber(ba,_hv.rangeEnd,(int) (2))+" A"});
mostCurrent._html._writerow(ba,new String[]{"Minimum observed SOC",mostCurrent._reporttools._formatnumber(ba,_hv.bandLow,(int) (1))+"%"});
mostCurrent._html._writerow(ba,new String[]{"Maximum observed SOC",mostCurrent._reporttools._formatnumber(ba,_hv.bandHigh,(int) (1))+"%"});
mostCurrent._html._writerow(ba,new String[]{"Delta SOC",mostCurrent._reporttools._formatnumber(ba,_hv.bandHigh-_hv.bandLow,(int) (1))+"%"});
// Below 1000 the value is printed as whole mAh, otherwise as Ah with exactly two decimals and no
// grouping. For example, 850 gives "850mAh" and 2340 gives "2.34Ah".
_energystring = (_accumulated<1000)?anywheresoftware.b4a.keywords.Common.NumberFormat2(_accumulated,(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+"mAh":anywheresoftware.b4a.keywords.Common.NumberFormat2(_accumulated/(double)1000,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)+"Ah";
mostCurrent._html._writerow(ba,new String[]{"Energy",_energystring});
// Same formatting as the energy row, applied to the capacity estimate from writeReport.
_capacitystring = (_resultpercent<1000)?anywheresoftware.b4a.keywords.Common.NumberFormat2(_resultpercent,(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+"mAh":anywheresoftware.b4a.keywords.Common.NumberFormat2(_resultpercent/(double)1000,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)+"Ah";
mostCurrent._html._writerow(ba,new String[]{"Estimated Capacity",_capacitystring});
// Any SOC change under 10 points, including zero or a negative value, adds the low-accuracy note
// row.
if (_socdrop<10) { 
mostCurrent._html._writerow(ba,new String[]{"Note","Low accuracy: repeat test with at least 10% SOC uninterruped discharge"});
 };
mostCurrent._html._endtable(ba);
mostCurrent._html._emit(ba,"<br />");
mostCurrent._html._emit(ba,"<br />");
mostCurrent._html._writetablestart(ba,"Delta Thresholds",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._html._starttablehead(ba);
mostCurrent._html._writeheadercell(ba,"Threshold");
mostCurrent._html._writeheadercell(ba,"Consecutive Samples");
mostCurrent._html._endtablehead(ba);
{
final int step141 = 1;
// histogramValues and binCount are read as parallel arrays indexed from 0, so binCount must be at
// least as long as histogramValues.
final int limit141 = (int) (_hv.histogramValues.length-1);
_i = (int) (0) ;
for (;(step141 > 0 && _i <= limit141) || (step141 < 0 && _i >= limit141) ;_i = ((int)(0 + _i + step141)) ) {
_classtype = "";
// Counts above four times the sample rate are shown red, above twice yellow
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_hv.binCount[_i]>4*(1/(double)_samplerate),_hv.binCount[_i]>2*(1/(double)_samplerate))) {
case 0: {
_classtype = "red";
 break; }
case 1: {
_classtype = "yellow";
 break; }
}
;
mostCurrent._html._starttablerow(ba);
mostCurrent._html._writecell(ba,BA.NumberToString(_hv.histogramValues[_i]),"");
mostCurrent._html._writecell(ba,BA.NumberToString(_hv.binCount[_i]),_classtype);
mostCurrent._html._endtablerow(ba);
 }
};
mostCurrent._html._endtable(ba);
mostCurrent._html._emit(ba,"<br />");
wiki._getitemtext(ba,wiki._item_hvdeltatable);
mostCurrent._html._emit(ba,"<br />");
return "";
}
    public carreport carState = null;
    public db tripDatabase = null;
    public svgchart chart = null;
    public polyline line = null;
    public reporttools reportTools = null;

    /**
     * Returns "" when countRows finds no rows. The amps-table path reads temperatures from the
     * element table and current from the events. The other path reads the TBI, AMP and TBn columns
     * of the cell table within the time range. Temperature and current get separate axes, with
     * ranges rounded by reporttools.
     */
    public static String _drawtemperaturechart(BA ba) throws Exception {
        double max_amp, min_amp;
        int tempMin, tempMax;
        int total_rows;
        total_rows = countRows(ba);
        if (total_rows == 0) return "";
        boolean hasData = cycleMatches(ba);
        if (hasData) {
            tempMax = (int) mostCurrent._db._tolong(ba, mostCurrent._db.executeQuerySingleResult(ba, mostCurrent._reporttools._selectelement(ba, "max(VALUE)", 0)));
            tempMin = (int) mostCurrent._db._tolong(ba, mostCurrent._db.executeQuerySingleResult(ba, mostCurrent._reporttools._selectelement(ba, "min(VALUE)", 0)));
        } else {
            tempMax = (int) mostCurrent._db._tolong(ba, mostCurrent._db.executeQuerySingleResult(ba, mostCurrent._reporttools._selectintimerange(ba, "max(TBI)", db.cellTableName)));
            tempMin = (int) mostCurrent._db._tolong(ba, mostCurrent._db.executeQuerySingleResult(ba, mostCurrent._reporttools._selectintimerange(ba, "min(TBI)", db.cellTableName)));
        }
        if (hasData) {
            max_amp = mostCurrent._db._tolong(ba, mostCurrent._db.executeQuerySingleResult(ba, mostCurrent._reporttools._selectevents(ba, "max(AMPS)")));
            min_amp = mostCurrent._db._tolong(ba, mostCurrent._db.executeQuerySingleResult(ba, mostCurrent._reporttools._selectevents(ba, "min(AMPS)")));
        } else {
            max_amp = mostCurrent._db._tolong(ba, mostCurrent._db.executeQuerySingleResult(ba, mostCurrent._reporttools._selectintimerange(ba, "max(AMP)", db.cellTableName)));
            min_amp = mostCurrent._db._tolong(ba, mostCurrent._db.executeQuerySingleResult(ba, mostCurrent._reporttools._selectintimerange(ba, "min(AMP)", db.cellTableName)));
        }
        // widen the current range to a span of at least 10
        if ((max_amp - min_amp) < 10) {
            double pad = (10 - (max_amp - min_amp)) / 2;
            min_amp -= pad;
            max_amp += pad;
        }
        min_amp = mostCurrent._reporttools._rounduptoten(ba, (int) min_amp);
        max_amp = mostCurrent._reporttools._rounduptoten(ba, (int) max_amp);
        // The number of sensor series comes from the car definition, and sensors are numbered from
        // 1.
        int rows = carreport._carstate._car._getmaxhvsensors();
        // Both accumulators start at 0, so the sensor maximum is never below 0 and the sensor
        // minimum is never above 0.
        int sensorMin = 0, sensorMax = 0;
        for (int i = 1; i <= rows; i++) {
            if (hasData) {
                sensorMax = (int) Common.Max(sensorMax, mostCurrent._db._tolong(ba, mostCurrent._db.executeQuerySingleResult(ba, mostCurrent._reporttools._selectelement(ba, "max(VALUE)", i))));
                sensorMin = (int) Common.Min(sensorMin, mostCurrent._db._tolong(ba, mostCurrent._db.executeQuerySingleResult(ba, mostCurrent._reporttools._selectelement(ba, "min(VALUE)", i))));
            } else {
                String sens = tbName(ba, i);
                sensorMax = (int) Common.Max(sensorMax, mostCurrent._db._tolong(ba, mostCurrent._db.executeQuerySingleResult(ba, mostCurrent._reporttools._selectintimerange(ba, "max(" + sens + ")", db.cellTableName))));
                sensorMin = (int) Common.Min(sensorMin, mostCurrent._db._tolong(ba, mostCurrent._db.executeQuerySingleResult(ba, mostCurrent._reporttools._selectintimerange(ba, "min(" + sens + ")", db.cellTableName))));
            }
        }

        // The scanner's no-data temperature marker is replaced by 0 so that it cannot stretch the
        // axis.
        if (tempMin == scanner._temperature_nd) tempMin = 0;
        if (tempMax == scanner._temperature_nd) tempMax = 0;
        tempMax = (int) Common.Max(tempMax, sensorMax);
        // The lower bound is clamped to at most 0, so the axis always includes 0 even when every
        // reading is positive.
        int t = (int) Common.Min(0, Common.Min(tempMin, sensorMin));
        // The axis bounds are picked by reporttools from these fixed step lists, in the same units
        // as the queried values. They are converted with _converttemperature only when passed to
        // the chart.
        int tmax = mostCurrent._reporttools._ceilingfromlist(ba, tempMax, new int[]{60, 80, 90, 100, 110, 120});
        int tmin = mostCurrent._reporttools._floorfromlist(ba, t, new int[]{0, -10, -20, -30});
        mostCurrent._svgchart.initChart(ba, "HV Battery Temperature");
        mostCurrent._svgchart._setranges(ba, mostCurrent._carreport._cyclestart, mostCurrent._carreport._endtime, mostCurrent._reporttools._converttemperature(ba, tmin), mostCurrent._reporttools._converttemperature(ba, tmax), min_amp, max_amp); // time range, temperature range, current range
        mostCurrent._svgchart._computeticks(ba);
        mostCurrent._svgchart.buildChart(ba, "Time", "Temperature", "Current", 0, "", true);
        mostCurrent._svgchart.writeDataGroup(ba);

        // Only the single case is listed, so the threshold lines are drawn only when
        // getEngineStates equals _enginestates_toyota; any other engine state draws none.
        switch (BA.switchObjectToInt(carreport._carstate._car.getEngineStates(),
                carreport._carstate._car._enginestates_toyota)) {
            case 0:
                // Toyota threshold lines: fan start, EV disable, critical
                mostCurrent._polyline._setstyle(ba, "green", false, false, false, 0);
                // Each line spans the report start to its end - 1 at a fixed temperature, giving a
                // horizontal marker.
                mostCurrent._polyline._addpoint(ba, mostCurrent._carreport._cyclestart, mostCurrent._reporttools._converttemperature(ba, 35));
                mostCurrent._polyline._addpoint(ba, mostCurrent._carreport._endtime - 1, mostCurrent._reporttools._converttemperature(ba, 35));
                mostCurrent._polyline._draw(ba);
                mostCurrent._polyline._setstyle(ba, "yellow", false, false, false, 0);
                mostCurrent._polyline._addpoint(ba, mostCurrent._carreport._cyclestart, mostCurrent._reporttools._converttemperature(ba, 42));
                mostCurrent._polyline._addpoint(ba, mostCurrent._carreport._endtime - 1, mostCurrent._reporttools._converttemperature(ba, 42));
                mostCurrent._polyline._draw(ba);
                mostCurrent._polyline._setstyle(ba, "red", false, false, false, 0);
                mostCurrent._polyline._addpoint(ba, mostCurrent._carreport._cyclestart, mostCurrent._reporttools._converttemperature(ba, 50));
                mostCurrent._polyline._addpoint(ba, mostCurrent._carreport._endtime - 1, mostCurrent._reporttools._converttemperature(ba, 50));
                mostCurrent._polyline._draw(ba);
        }

        if (hasData) {
            // Current comes from the AMPS column of the amps table or the AMP column of the cell
            // table, matching the source used for the axis range.
            mostCurrent._polyline._drawfunctionseries(ba, new String[]{"AMPS"}, db.ampsTableName, mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_current].Color, true, true, 0, (byte) mostCurrent._statcollection._unit_current, -1);
        } else
            mostCurrent._polyline._drawfunctionseries(ba, new String[]{"AMP"}, db.cellTableName, mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_current].Color, true, true, 0, (byte) mostCurrent._statcollection._unit_current, -1);


        if (hasData) {
            mostCurrent._polyline._drawelementseries(ba, db.temperatureTable, 0, "cyan", false, false, 0, (byte) mostCurrent._statcollection._unit_temperature);
        } else
            mostCurrent._polyline._drawfunctionseries(ba, new String[]{"TBI"}, db.cellTableName, "cyan", false, false, 0, (byte) mostCurrent._statcollection._unit_temperature, -1);


        // One series per sensor, with colours from encodedStrings by seri % length, the same
        // formula as the legend loop below.
        for (int seri = 1; seri <= rows; seri++) {
            String sens = tbName(ba, seri);
            String color = mostCurrent._svgchart.encodedStrings[(int) (seri % mostCurrent._svgchart.encodedStrings.length)];
            mostCurrent._polyline._visible = true;

            if (hasData)
                mostCurrent._polyline._drawelementseries(ba, db.temperatureTable, seri, color, false, false, 0, (byte) mostCurrent._statcollection._unit_temperature);
            else
                mostCurrent._polyline._drawfunctionseries(ba, new String[]{sens}, db.cellTableName, color, false, false, 0, (byte) mostCurrent._statcollection._unit_temperature, -1);
        }
        mostCurrent._svgchart._closegroup(ba);
        mostCurrent._svgchart._closechart(ba);
        // The ten extra slots hold five pairs: inlet temperature, current and the three
        // thresholds. The threshold entries are added whatever the engine state.
        String[] legend = new String[rows * 2 + 10];
        Arrays.fill(legend, "");
        for (int i = 1; i <= rows; i++) {
            legend[i * 2 - 2] = "Sensor " + BA.NumberToString(i);
            legend[i * 2 - 1] = mostCurrent._svgchart.encodedStrings[(int) (i % mostCurrent._svgchart.encodedStrings.length)];
        }
        legend[rows * 2] = mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_batteryinhalingtemperature]._tag;
        legend[rows * 2 + 1] = mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_batteryinhalingtemperature].Color;
        legend[rows * 2 + 2] = mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_current]._tag;
        legend[rows * 2 + 3] = mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_current].Color;
        legend[rows * 2 + 4] = "Critical";
        legend[rows * 2 + 5] = "red";
        legend[rows * 2 + 6] = "EV disable";
        legend[rows * 2 + 7] = "yellow";
        legend[rows * 2 + 8] = "Fan start";
        legend[rows * 2 + 9] = "green";
        mostCurrent._svgchart._drawlegend(ba, legend);
        return "";
    }

    public carreport carReport = null;



    // Sums the matching row counts of the cell table and the amps table.
    public static int countRows(final anywheresoftware.b4a.BA ba)
            throws Exception {

        // Both counts use the same time-range clause from reporttools. A total of 0 means neither
        // table has rows in range, which every chart method uses as its early exit.
        long count = (int) (0 + mostCurrent._db._tolong(ba,
                mostCurrent._db._selectfunction(ba,
                        "count", "*",
                                mostCurrent._db.cellTableName,
                                mostCurrent._reporttools._timerangeclause(ba))));

        return (int) (count + mostCurrent._db._tolong(ba,
                mostCurrent._db._selectfunction(ba,
                        "count", "*",
                                mostCurrent._db.ampsTableName,
                                mostCurrent._reporttools._timerangeclause(ba))));
    }


    public static String cellName(final anywheresoftware.b4a.BA ba,
            int i)
            throws Exception {

        // Formats with at least two integer digits and no decimals, so 3 gives "CELL_03" and 12
        // gives "CELL_12". This matches the CELL_01 to CELL_19 columns that _plotseries selects.
        return "CELL_" + Common.NumberFormat(i, 2, 0);
    }


    public static String tbName(final anywheresoftware.b4a.BA ba,
            int i)
            throws Exception {

        // Adds the character code of '0' to i, so sensors 1 to 9 become "TB1" to "TB9".
        return "TB" + BA.ObjectToString(Common.Chr(i + 0x30));
    }




    /**
     * True when the database has rows between the car report's cycle start and end time. The
     * result selects the amps-table path rather than the cell-table path in every method here.
     */
    public static boolean cycleMatches(final anywheresoftware.b4a.BA ba)
            throws Exception {

        return mostCurrent._db.hasRowsInRange(ba,
                mostCurrent._carreport._cyclestart,
                mostCurrent._carreport._endtime);
    }


    public static double maxValue(final anywheresoftware.b4a.BA ba)
            throws Exception {

        // Starts at 0 and scans blocks 1 to blockCount, so it returns 0 when there are no blocks
        // or every maximum is 0 or less.
        double maxVal = 0.0;

        for (int i = 1; i <= _hv.blockCount; i++) {

            if (_hv.maxValues[i] > maxVal)
                maxVal = _hv.maxValues[i];
        }

        return maxVal;
    }


    public static double minValue(final anywheresoftware.b4a.BA ba)
            throws Exception {

        // Starts at 100, so it returns 100 when there are no blocks or every minimum is 100 or
        // more.
        double minVal = 100.0;

        for (int i = 1; i <= _hv.blockCount; i++) {

            if (_hv.minValues[i] < minVal)
                minVal = _hv.minValues[i];
        }

        return minVal;
    }

// Writes one row per sample with the block values and computes the charge balance; false when there is nothing to write
public static boolean  writeReport(BA ba) throws Exception{
// When the car reports no blocks, the method logs and returns false before _hv._initialize runs,
// so _hv keeps whatever an earlier pass left in it.
int nblocks = carreport._carstate._car.getNumBlocks();
if (nblocks==0) { 
Common.LogImpl("267567619","HV Blocks 0",0);
return false;
 };
// Initialized with the process-level BA when one exists, otherwise with the given BA, and sized by
// the block count.
_hv._initialize(ba.processBA == null ? ba : ba.processBA,nblocks);
// Only these two results are reset here; _startsoc, _lastsoc and _socdrop are assigned only inside
// the charging phase below.
_resultpercent = 0;
_accumulated = 0;
long lastTS = 0;
// In this path the rows come from the amps table, and each block voltage is looked up separately
// by timestamp with readBlockVoltage.
if (cycleMatches(ba)) { 
if (countRows(ba)==0) { 
return false;};
SQL.CursorWrapper c = new SQL.CursorWrapper();
c = mostCurrent._db.executeQuery(ba,"select TIMESTAMP,AMPS,SOC from "+mostCurrent._db.ampsTableName+mostCurrent._reporttools._timerangeclause(ba));
 // index of the last row
int n = c.getRowCount()-1;
 // 0 = before charging, 1 = charging, 2 = after charging
int state = 0;
// An empty cursor gives n = -1 and skips the loop, even though countRows has counted rows across
// both tables.
for (int i = 0;i <= n ;i++ ) {
c.setPosition(i);
long ts = c.GetLong2(0);
double a = c.GetDouble2(1);
double soc = c.GetDouble2(2);
// On the first row lastTS is set to the row's own timestamp, so the first interval adds no charge.
if (i==0) { 
_hv.start(ts);
lastTS = ts;
 };
// The per-row order of setDefaults, then addValue for blocks 1 to nblocks, then endLoop with
// timestamp, current and SOC, is the same in both paths.
_hv.setDefaults();
for (int bi = 1;bi <= nblocks ;bi++ ) {
double v = mostCurrent._db.readBlockVoltage(ba,ts,bi);
_hv.addValue(bi,v);
 };
_hv.endLoop(ts,a,soc);
if (i==n) { 
_hv.setLastTime(ts);};
// The phase moves from 0 to 1 at the first positive current, recording that row's SOC as the
// start. It moves from 1 to 2 at the first later negative current and never goes back. Because the
// leaving test comes before accumulation, the row where current turns negative adds nothing.
if (state==0 && a>0) { 
_startsoc = soc;
state = 1;
 };
if (state==1 && a<0) { 
state = 2;
 };
if (state==1) { 
// Current times milliseconds divided by 3600 gives mAh: 1 A held for 3,600,000 ms adds 1000, and 2
// A over a 1000 ms step adds about 0.556.
_accumulated = _accumulated+(a*(ts-lastTS))/(double)3600;
_lastsoc = soc;
_socdrop = (_startsoc-soc);
if (_socdrop!=0) { 
// The charge is scaled to 100 SOC points. For example, 500 mAh over a 10-point SOC change gives
// 5000, which _buildreport shows as "5.00Ah". The zero test skips rows where SOC has not moved
// yet.
_resultpercent = _accumulated/(double)_socdrop*100;
 };
 };
util.throttle(ba,i);
lastTS = ts;
 };
c.Close();
 }else {
if (countRows(ba)==0) { 
return false;};
 // column list: timestamp, amps, soc, then one column per block
String sql = "TIMESTAMP,AMP,SOC,";
for (int i = 1;i <= nblocks ;i++ ) {
sql = sql+cellName(ba,i);
if (i!=nblocks) { 
sql = sql+",";};
 };
SQL.CursorWrapper c = new SQL.CursorWrapper();
// The time-range clause from reporttools limits the rows to the report span, the same clause used
// by countRows.
c = mostCurrent._db.executeQuery(ba,"select "+sql+" from "+mostCurrent._db.cellTableName+mostCurrent._reporttools._timerangeclause(ba));
 // index of the last row
int n = c.getRowCount()-1;
 // 0 = before charging, 1 = charging, 2 = after charging
int state = 0;
// Same per-row steps and charging phases as the amps path; only the block voltages come from this
// row's columns.
for (int i = 0;i <= n ;i++ ) {
c.setPosition(i);
long ts = c.GetLong2(0);
double a = c.GetDouble2(1);
double soc = c.GetDouble2(2);
if (i==0) { 
_hv.start(ts);
lastTS = ts;
 };
_hv.setDefaults();
for (int bi = 1;bi <= nblocks ;bi++ ) {
// Columns 0 to 2 are TIMESTAMP, AMP and SOC, so block bi is column 2+bi: with 3 blocks the list is
// "TIMESTAMP,AMP,SOC,CELL_01,CELL_02,CELL_03".
double v = c.GetDouble2(2+bi);
_hv.addValue(bi,v);
 };
_hv.endLoop(ts,a,soc);
if (i==n) { 
_hv.setLastTime(ts);};
if (state==0 && a>0) { 
_startsoc = soc;
state = 1;
 };
if (state==1 && a<0) { 
state = 2;
 };
if (state==1) { 
_accumulated = _accumulated+(a*(ts-lastTS))/(double)3600;
_lastsoc = soc;
_socdrop = (_startsoc-soc);
if (_socdrop!=0) { 
_resultpercent = _accumulated/(double)_socdrop*100;
 };
 };
util.throttle(ba,i);
lastTS = ts;
 };
c.Close();
 };
return true;
}
public html htmlBuilder = null;


    /**
     * Adds one point per sample row for the given mode and draws the line once after all rows. The
     * modes are delta (maximum minus minimum of the blocks), minimum, maximum and average.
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
_amps = cycleMatches(ba);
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
_min = 100;
_max = 0;
_sum = 0;
_curs = new SQL.CursorWrapper();
// The amps path selects only timestamps and fetches each block voltage separately. The cell path
// reads block c from column c of a fixed 19-column list, so here blockCount must not exceed 19.
if (_amps) { 
_curs = mostCurrent._db.executeQuery(ba,("select TIMESTAMP from "+mostCurrent._db.ampsTableName+mostCurrent._reporttools._timerangeclause(ba)));
 }else {
_curs = mostCurrent._db.executeQuery(ba,("select TIMESTAMP,CELL_01,CELL_02,CELL_03,CELL_04,CELL_05,CELL_06,CELL_07,CELL_08,CELL_09,CELL_10,CELL_11,CELL_12,CELL_13,CELL_14,CELL_15,CELL_16,CELL_17,CELL_18,CELL_19 from "+mostCurrent._db.cellTableName+mostCurrent._reporttools._timerangeclause(ba)));
 };
_rows = _curs.getRowCount();
mostCurrent._polyline._setstyle(ba,_linecolor,_solidline,_showpoints,false,(double) (0));
{
final int rowStep = 1;
final int lastRow = (int) (_rows-1);
_i = (int) (0) ;
for (;(rowStep > 0 && _i <= lastRow) || (rowStep < 0 && _i >= lastRow) ;_i = ((int)(0 + _i + rowStep)) ) {
_curs.setPosition(_i);
_ts = mostCurrent._db.readLongByIndex(ba,_curs,(int) (0));
 // min, max and sum over all cells of this row
_min = 100;
_max = 0;
_sum = 0;
{
final int cellStep = 1;
final int cellCount = _hv.blockCount;
_c = (int) (1) ;
for (;(cellStep > 0 && _c <= cellCount) || (cellStep < 0 && _c >= cellCount) ;_c = ((int)(0 + _c + cellStep)) ) {
if (_amps) { 
_value = mostCurrent._db.readBlockVoltage(ba,_ts,(int) (_c));
 }else {
_value = mostCurrent._db.readDoubleByIndex(ba,_curs,(int) (_c));
 };
if (_value<_min) { 
_min = _value;};
if (_value>_max) { 
_max = _value;};
_sum = _sum+_value;
 }
};
// For cells 7.9, 8.1 and 8.0 this gives delta 0.2, min 7.9, max 8.1 and average 8.0. The average
// divides by blockCount, not by a count of values read.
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
_value = _sum/(double)_hv.blockCount;
 break; }
default: {
_value = 0;
 break; }
}
;
mostCurrent._polyline._addpoint(ba,_ts,_value);
util.throttle(ba,_i);
 }
};
// Drawn once after every point is added, then the cursor is closed.
mostCurrent._polyline._draw(ba);
_curs.Close();
return "";
}
/**
 * Creates _hv and assigns the plot-mode codes 0 to 3. It must run before any other method here,
 * since they all dereference _hv and compare against these codes.
 */
public static String  _process_globals() throws Exception{
_hv = new hv();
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
/**
 * Writes one table cell with two decimals, coloured yellow when the value equals the column
 * reference. The comparison is exact, which works because the reference was taken from the same
 * _hv array. A reference of 0 or less never highlights.
 */
public static String  _writevalue(BA ba,double _value,double _compvalue) throws Exception{
String _style = "";
_style = "";
if (_compvalue>0 && _value==_compvalue) { 
_style = "yellow";};
mostCurrent._html._writecell(ba,mostCurrent._reporttools._formatnumber(ba,_value,(int) (2)),_style);
return "";
}

	/**
	 * Seven header cells, one for the block number and six matching the _hv arrays that writeRow
	 * writes in the same order.
	 */
	public static String writeHeader(BA ba) throws Exception {    
        mostCurrent._html._starttablehead(ba);
        mostCurrent._html._writeheadercell(ba, "Block");
        mostCurrent._html._writeheadercell(ba, "Min");
        mostCurrent._html._writeheadercell(ba, "Max");
        mostCurrent._html._writeheadercell(ba, "% Time @ Min V");
        mostCurrent._html._writeheadercell(ba, "Avg Bias");
        mostCurrent._html._writeheadercell(ba, "Max Bias");
        mostCurrent._html._writeheadercell(ba, "Avg Local Delta");
        mostCurrent._html._endtablehead(ba);

		return "";
	}
    
	/**
	 * col is the block number (1..blockCount); the other values are what each cell of the row is
	 * highlighted against: the lowest block minimum, the highest block maximum, then the largest
	 * value of each following column. Always returns an empty string.
	 */
	public static String writeRow(BA ba, int col, double value, double min,
			double max, double pct_min, double avgbias, double delta) throws Exception {
        
        mostCurrent._html._starttablerow(ba);
        mostCurrent._html._writecell(ba, BA.NumberToString(col),"");

        // Each cell is paired by position with the next reference argument: minValues with the
        // lowest minimum, maxValues with the highest maximum, and each later array with that
        // column's maximum.
        _writevalue(ba, _hv.minValues[col],value);
        _writevalue(ba, _hv.maxValues[col],min);
        _writevalue(ba, _hv.rates[col],max);
        _writevalue(ba, _hv.variances[col],pct_min);
        _writevalue(ba, _hv.averages[col],avgbias);
        _writevalue(ba, _hv.stdDevs[col],delta);
       
        mostCurrent._html._endtablerow(ba);
        return "";
    }
}

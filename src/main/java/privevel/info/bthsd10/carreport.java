/*
 * Builds an HTML report of one or more logged trips, writing tables, inline SVG charts and map
 * layers through the html, svgchart, polyline, histogram and mapchart helpers while reading
 * samples from the database. A report starts at _startgeneratereport, whose resumable sub calls
 * _initialize (trip span, saved statistics, unit label table, buffers), reads the trips into
 * _carstate, opens html.writer on a new file and then runs the section methods for each enabled
 * paragraph in a fixed order. Most charts follow the same call order: initChart, _setranges,
 * usually _computeticks, buildChart, writeDataGroup, series or polylines, _closegroup, _closechart
 * and _drawlegend. The sections share static state: _cyclestart and _endtime bound every time
 * axis, _totalvalue holds the largest trip distance for the distance axes, and _carstate,
 * _bsfcbuffer and _labels are filled before the charts use them. _process_globals allocates the
 * arrays and buffers, so it has to run before _initialize.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;
import java.util.Arrays;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

public class carreport 
{
    /**
     * Module instance whose fields (_reporttools, _svgchart, _db and the like) serve as qualifiers
     * for helper calls; the same helper members are also reached through their class names, as in
     * reporttools._gettopspeed next to mostCurrent._reporttools._gettopspeed.
     */
    private static carreport mostCurrent = new carreport();

    /**
     * The camel-case statics from here to mapTolerance pair with underscore globals declared
     * further down (lastReportTime with _lastreporttime, and so on); the methods of this module
     * read and write the underscore names.
     */
    public static long lastReportTime = 0L;

    public static long lastReadTime = 0L;

    public static long cycleStart = 0L;

    public static long endTime = 0L;

    public static carstate carState = null;

    public static int reportCount = 0;

    public static int maxIndex = 0;


    public static int[] binCounts = null;

    public static double minValue = 0.0;

    public static double maxValue = 0.0;

    public static int columnCount = 0;

    public static averagearray averages = null;

    public static historybuffer historyBuffer = null;

    public static bsfcbuffer bsfcBuffer = null;

    public static int _print_start = 0;

    public static int _print_end = 0;

    public static int _print_min = 0;

    public static int _print_max = 0;

    public static int _print_variance = 0;

    public static int _print_all = 0;

    public static int _sys_metric = 0;

    public static int _sys_us = 0;

    public static int _sys_last = 0;

    public static int _unit_last = 0;

    public static String[][] tableRows = null;

    public static int rowCount = 0;

    public static boolean isReady = false;

    public static List itemList = null;

    public static double ratio = 0.0;

    public static double mapTolerance = 0.0;

    /**
     * Instance references to the other modules, held on mostCurrent; some modules appear under two
     * names, such as statCollection and stats, or histogramRef and _histogrammodule.
     */
    public Common __c = null;

    public dateutils dateUtils = null;

    public main mainRef = null;

    public changelog changelogRef = null;

    public scanner scannerRef = null;

    public util utilRef = null;

    public dash dashRef = null;

    public psdchart psdchartRef = null;

    public tripviewer tripViewerRef = null;


    public fancontroller fanControllerRef = null;

    public about aboutRef = null;


    public bsfcforkw bsfcForkwPage = null;

    public byteencoder byteEncoderRef = null;


    public colortools colorToolsRef = null;


    public conv convRef = null;

    public datacache dataCacheRef = null;

    public db tripDatabase = null;



    public distancefilter distanceFilterRef = null;


    public fueltrim fuelTrimRef = null;

    public hasettingsnew hasettingsNewRef = null;

    public histogram histogramRef = null;


    public html htmlBuilder = null;

    public hvreport hvReportRef = null;

    public initcode initCodeRef = null;


		/**
		 * Declared as kmlexport for the kml export module.
		 */
		public kmlexport _kmlexport = null;
		public l100forspeed l100ForSpeed = null;
		public layouttools layoutTools = null;
		public logger _logger = null;
		public mailutils mailUtils = null;
		public mapchart mapChart = null;
		public mercator _mercator = null;
		public obdfilter obdFilter = null;
		public polyline _polyline = null;
		public powermap powerMap = null;
		public preferences _preferences = null;
		public reportersettings reporterSettings = null;
		public reporttools reportTools = null;
		public rpmbsfc rpmBsfc = null;
		public rpmscatter rpmScatter = null;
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
	 * Some of the underscore-named references used through mostCurrent in the method bodies, for
	 * example mostCurrent._util, mostCurrent._db and mostCurrent._histogrammodule.
	 */
	public util _util = null;
	public db _db = null;
	public reporttools _reporttools = null;
	public statcollection _statcollection = null;
	public statcollection _stats = null;
	public svgchart _svgchart = null;
	public html _html = null;
	public histogram _histogrammodule = null;
	public colortools _colortools = null;
	public reportersettings _reportersettings = null;
	public datacache _datacache = null;
	public mapchart _mapchart = null;

	// Process globals under the names _process_globals assigns.
public static long _lastreporttime = 0L;
public static long _lastreadtime = 0L;
public static long _cyclestart = 0L;
public static long _endtime = 0L;
public static carstate _carstate= null;
public static int _startindex = 0;
/**
 * Highest histogram bin index; set to 120 in _process_globals.
 */
public static int _max_index;
/**
 * One count per bin, indexed 0 to _max_index; zeroed in _initialize and read one bin at a time by
 * _printhistogramrow.
 */
public static int[] _histogram;
/**
 * ICE_TEMP values that _logwarmuptimes looks up one by one; each value found gives one warm-up
 * line.
 */
public static int[] _thresholds = null;
public static double _mean = 0.0;
public static double _sd = 0.0;
/**
 * Set to 300 (60*5) in _process_globals; _initialize sizes _averages with one slot more than this.
 */
public static int _columncount;
public static averagearray _averages = null;
public static historybuffer _history = null;
/**
 * Filled by _processrows and scanned by _chartbsfcmap and markRows over cells 0.._maxrpm by
 * 0.._maxspeed; _initialize calls its _initialize once per report.
 */
public static bsfcbuffer _bsfcbuffer = null;
/**
 * Unit label table indexed [unit system][unit]; allocated with empty strings in _process_globals,
 * filled in _initialize and read by _gettemperaturetext.
 */
public static String[][] _labels = null;
/**
 * Unit system picked by the most recent _gettemperaturetext call, written there as a side effect
 * before the label lookup.
 */
public static int _unitsystem = 0;
/**
 * True when the report's sample selection counts at least one row; set at the end of
 * _loadtripstats.
 */
public static boolean _hasdata = false;
/**
 * Trip boundaries of the current report; _initialize stores the caller's list here as given and
 * _loadtripstats and _readtripdatafromdb walk it.
 */
public static List _triplist = null;
/**
 * Largest TRIP_DIST in the report's samples; the distance charts use it as the x-axis end and
 * return early when it is 0.
 */
public static double _totalvalue = 0.0;
/**
 * Tolerance passed to every mapchart._drawpoint call; 0.00001 after _process_globals.
 */
public static double _maptolerance;
	// Set while drawing the elevation chart: climbs and descents of the smoothed altitude.
public static double totalAscent = 0.0;
public static double totalDescent = 0.0;
	// x-axis step and end of the BSFC map, used by _drawlabel.
public static int _xaxisstep = 0;
public static int _xaxisend = 0;
/**
 * True when more than one trip is selected; passed on to _readstat and _readtrip.
 */
public static boolean multipleTrips = false;
/**
 * VERSIONCODE read from the archive table at the end timestamp of the last trip with a nonzero
 * end.
 */
public static int _tripversion = 0;

	
	/**
	 * Always throws: the module exposes only static members and has no object to hand out.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}

	/**
	 * Draws the elevation profile of the trip and, when enabled, the cumulated energy line.
	 */
	public static String _chartelevation(BA _ba) throws Exception {
		// _totalvalue is overwritten a few lines down with the largest TRIP_DIST, the x-axis end
		// the distance charts share.
		_totalvalue = 0.0;
		circulararray sma;
		// Window of 5 samples used to smooth the altitude line; _updatevalue feeds each new
		// reading in and its result is what gets plotted.
		sma = new circulararray();
		sma._initialize(_ba.processBA == null ? _ba : _ba.processBA, 5, -10000.0);
		// The appended clause keeps zero altitudes out of the minimum, so rows without altitude do
		// not pull the lower bound down to 0.
		int altmin = (int) db._tolong(_ba, db.executeQuerySingleResult(_ba, reporttools._selectsamples(_ba, "min(GPS_ALT)") + " and GPS_ALT<>0"));
		int altmax = (int) db._tolong(_ba, db.executeQuerySingleResult(_ba, reporttools._selectsamples(_ba, "max(GPS_ALT)")));
		_totalvalue = db._todouble(_ba, db.executeQuerySingleResult(_ba, reporttools._selectsamples(_ba, "max(TRIP_DIST)")));
		double xm = reporttools._convertdistance(_ba, _totalvalue);
		// Both extremes zero means no usable altitude, and a zero converted distance leaves no x
		// range; either way the chart is skipped and nothing is written.
		if (altmin == 0 && altmax == 0) {
			return "";
		}
		if (xm == 0) {
			return "";
		}
		// Narrow ranges are widened by 25 on each side: 100..120 becomes 75..145, then altmin
		// drops by 9 to 66 before both bounds go through _rounduptoten.
		if (altmax - altmin < 50) {
			altmin = altmin - 25;
			altmax = altmax + 25;
		}
		altmin = altmin - 9;
		altmin = reporttools._rounduptoten(_ba, altmin);
		altmax = reporttools._rounduptoten(_ba, altmax);

		svgchart.initChart(_ba, "Elevation Profile");
		// The secondary axis runs from 0 to engine energy plus net battery energy (_icekwh +
		// _kwh_pos - _kwh_neg), the scale the cumulated energy line is drawn against.
		svgchart._setranges(_ba, 0.0, xm, altmin, altmax, 0.0,
				_carstate._icekwh + (_carstate._kwh_pos - _carstate._kwh_neg));
		svgchart._computeticks(_ba);
		// Axis labels: the large-distance unit text from _gettemperaturetext (km or mi) on x,
		// metres for altitude and kWh on the secondary axis.
		svgchart.buildChart(_ba, _gettemperaturetext(_ba, statcollection._unit_distance_large), "m", "kWh", 1, "", false);
		svgchart.writeDataGroup(_ba);

		// altitude line, smoothed over the last 5 samples
		polyline._setstyle(_ba, svgchart._chartelements[statcollection._stat_altitude].Color, false, true, true, 0.0);
		SQL.CursorWrapper cur = new SQL.CursorWrapper();
		// Altitude and distance of every sample; each row with an altitude becomes one point at
		// the converted distance.
		cur = db.executeQuery(_ba, reporttools._selectsamples(_ba, "GPS_ALT,TRIP_DIST"));
		int lastRow = cur.getRowCount() - 1;
		double lastAlt = 0.0;
		for (int i = 0; i <= lastRow; i++) {
			cur.setPosition(i);
			double alt = db.readDoubleByIndex(_ba, cur, 0);
			double dist = db.readDoubleByIndex(_ba, cur, 1);
			double x = reporttools._convertdistance(_ba, dist);
			// Rows with a zero altitude are skipped entirely, so they neither enter the smoothing
			// window nor touch the climb and descent totals.
			if (alt != 0) {
				double smoothed = sma._updatevalue(alt);
				polyline._addpoint(_ba, x, smoothed);
				// accumulate descents and climbs of the smoothed altitude
				if (lastAlt != 0) {
					// A positive delta means the road went down: lastAlt 120 and smoothed 118 add
					// 2 to totalDescent; a smoothed 123 gives -3, and subtracting it adds 3 to
					// totalAscent.
					double delta = lastAlt - smoothed;
					if (delta > 0) {
						totalDescent += delta;
					} else {
						totalAscent -= delta;
					}
				}
				lastAlt = smoothed;
			}
			// Called once per row with the row index, as in every sample loop of this module.
			util.throttle(_ba, i);
		}
		cur.Close();
		polyline._draw(_ba);

		// The energy line is drawn only when the energy paragraph is enabled, even though this
		// chart belongs to the trip paragraph.
		if (reportersettings._checkreportparagraph(_ba, reportersettings._par_energy)) {
			// cumulated energy line: engine energy plus battery energy
			polyline._setstyle(_ba, "red", true, true, true, 0.0);
			cur = new SQL.CursorWrapper();
			// HV_V and HV_A give battery power through _powerfromvoltagecurrent, ICE_PWR gives
			// engine power; the two are integrated separately.
			cur = db.executeQuery(_ba, reporttools._selectsamples(_ba, "TIMESTAMP,ICE_PWR,HV_V,HV_A,TRIP_DIST"));
			lastRow = cur.getRowCount() - 1;
			// E sums battery energy with its sign; T_E sums engine energy only.
			double E = 0;
			long PreviousTimestamp = 0;
			double T_E = 0;
			for (int i = 0; i <= lastRow; i++) {
				cur.setPosition(i);
				long timestamp = db.readLongByIndex(_ba, cur, 0);
				double inst_ice = db.readDoubleByIndex(_ba, cur, 1);
				double voltage = db.readDoubleByIndex(_ba, cur, 2);
				double current = db.readDoubleByIndex(_ba, cur, 3);
				double rate = reporttools._powerfromvoltagecurrent(_ba, voltage, current);
				double dist = db.readDoubleByIndex(_ba, cur, 4);
				dist = reporttools._convertdistance(_ba, dist);
				// The first row has no predecessor and only sets PreviousTimestamp, so no point is
				// plotted for it.
				if (PreviousTimestamp != 0) {
					long elapsed = timestamp - PreviousTimestamp;
					// power multiplied by elapsed time, divided by 3.6E06
					if (inst_ice > 0) {
						// Example: 20 kW for 1000 ms adds 20*1000/3.6E06 = 0.0056 kWh; rows with
						// zero or negative engine power add nothing.
						T_E += inst_ice * (double) elapsed / 3.6E06;
					}
					// Battery energy keeps its sign, so intervals with a negative rate lower E and
					// the plotted total.
					E += rate * (double) elapsed / 3.6E06;
					polyline._addpoint(_ba, dist, T_E + E);
				}
				util.throttle(_ba, i);
				PreviousTimestamp = timestamp;
			}
			cur.Close();
			polyline._draw(_ba);
		}
		// Closes the data group opened by writeDataGroup before the chart itself is closed.
		svgchart._closegroup(_ba);
		svgchart._closechart(_ba);
		return "";
	}
	
	
    /**
     * Draws an averagearray through svgchart._drawAverageArray, with an x axis sized for its point
     * count and a y axis reaching down to its minimum or up to its maximum, depending on
     * _negative.
     */
    public static String _makechart(BA ba, String _reportname, averagearray _data, boolean _negative, int _bgcolor) throws Exception
    {
    	svgchart.initChart(ba, _reportname);
    	double min = _data._getminvalue();
    	double max = _data._getmaxvalue();
    	int points = _data._getsize();
    	int xScale;
    	int yScale1 = 0;
    	int yScale2;

    	// X-axis end is chosen by _ceilingfromlist from 100, 160, 200 and 300 for the point count.
    	xScale = reporttools._ceilingfromlist(ba, points, new int[] {100, 160, 200, 300});
    	// negative data scales below zero, positive data scales above it
    	if(_negative)
    	{
	       	// Negative data: y runs from a value picked from -10 to -60 for the minimum up to 0.
	       	yScale1 = reporttools._floorfromlist(ba, (int)min, new int[] {-10, -20, -30, -40, -50, -60});
	       	yScale2 = 0;
    	}
    	else
    	{
	       	// Positive data: y starts at 0, the initial value of yScale1, and ends at a value
	       	// picked from 10 to 60 for the maximum.
	       	yScale2 = reporttools._ceilingfromlist(ba, (int)max, new int[] {10, 20, 30, 40, 50, 60});
    	}
    	
    	// Both secondary bounds are 0 in this chart.
    	svgchart._setranges(ba, 0.0, xScale, yScale1, yScale2, 0.0, 0.0);

    	// Axis labels are the speed and power unit texts of the current unit system.
    	svgchart.buildChart(ba, _gettemperaturetext(ba, statcollection._unit_speed), _gettemperaturetext(ba, statcollection._unit_power), "", 1, "", false);
    	svgchart._drawAverageArray(ba, _data, _bgcolor);

    	svgchart.writeDataGroup(ba);

    	return "";
    }

    public static String _chartbsfcmap(BA ba, boolean e85) throws Exception {
        // Every sample is added to _bsfcbuffer first; the loops below only read it.
        _processrows(ba, e85);
    
        // Bounds are inclusive: cells 0.._maxrpm by 0.._maxspeed are scanned, the same ranges
        // markRows visits.
        int lastRpmIndex = _bsfcbuffer._maxrpm;
        int categoryIndex = 0;
        int maxRpmIndex = 0;
        int maxTorqueIndex = 0;
        
        // Find the highest RPM and torque cells that hold data
        for (int rpmIndex = 0; rpmIndex <= lastRpmIndex; rpmIndex++) {
            int lastTorqueIndex = _bsfcbuffer._maxspeed;
            for (int torqueIndex = 0; torqueIndex <= lastTorqueIndex; torqueIndex++) {
                // A nonzero cell value marks data; the highest such row and column indexes decide
                // the axis ends.
                int efficiencyValue = (int) _bsfcbuffer._getvalue(rpmIndex, torqueIndex);
                if (efficiencyValue != 0) {
                    if (rpmIndex > maxRpmIndex) maxRpmIndex = rpmIndex;
                    if (torqueIndex > maxTorqueIndex) maxTorqueIndex = torqueIndex;
                }
            }
            util.throttle(ba, rpmIndex);
        }
        
        String title = e85 ? "BSFC (E85 corrected)" : "BSFC";
        svgchart.initChart(ba, title);
        
        // The highest indexes go through _ceilingfromlist with 5000/6000 for RPM and 200/300/400
        // for torque, and feed _setranges with no secondary range.
        int maxRPM = reporttools._ceilingfromlist(ba, maxRpmIndex, new int[]{5000, 6000});
        int maxTQ = reporttools._ceilingfromlist(ba, maxTorqueIndex, new int[]{200, 300, 400});
        
        svgchart._setranges(ba, 0, maxRPM, 0, maxTQ, 0, 0);
        // _drawlabel walks each iso-kW curve over the RPM axis, about one step per pixel
        _xaxisend = maxRPM;
        // Example: a 6000 RPM axis on a 600-pixel chart gives a step of 10; a chart wider than the
        // axis still gets a step of 1, so the loop in _drawlabel always advances.
        _xaxisstep = (int) Common.Max(1, maxRPM / svgchart._chart_width);
        svgchart.buildChart(ba, "Engine Speed [RPM]", "Engine Torque [Nm]", "", 1, "", false);
        svgchart.writeDataGroup(ba);
        
        // Curves for 5, 10, 15 and 20 kW, then 30 to 150 kW in steps of 10: 17 curves, with
        // categoryIndex 0 to 16 picking each curve's colour and label offset.
        for (int value = 5; value <= 20; value += 5) {
            _drawlabel(ba, value, categoryIndex++);
        }
        for (int value = 30; value <= 150; value += 10) {
            _drawlabel(ba, value, categoryIndex++);
        }
        
        // The curves' group is closed before the markers, which are drawn outside it.
        svgchart._closegroup(ba);
        
        // Zones are drawn from 2 up to 5; drawMarker gives lower zones larger, fainter circles,
        // and SVG paints later elements on top, so the small opaque zone-5 markers stay visible.
        markRows(ba, colortools._zone2_color);
        markRows(ba, colortools._zone3_color);
        markRows(ba, colortools._zone4_color);
        markRows(ba, colortools._zone5_color);
        
        // In this chart ticks and axes come after the data, so they are drawn over it.
        svgchart._computeticks(ba);
        svgchart._drawaxes(ba);
        svgchart._closechart(ba);
        // The legend lists the five efficiency zones from _getefficiencylabels.
        svgchart._drawlegend(ba, _getefficiencylabels(ba));
        
        return "";
    }


	/**
	 * Draws BSFC against time: per buffer slot a min/max bar and a mean ± standard deviation bar,
	 * then a circle at the mean coloured by its BSFC zone, over the speed and coolant series.
	 */
	public static String _chartbsfcabsolute(final BA ba, boolean haveE85, boolean generateMarkers) throws Exception
	{
		// Speed and coolant temperature share the primary axis, so it is sized from the larger of
		// the top speed and the rounded coolant maximum.
		int chartWidth = reporttools._gettopspeed(ba);
		// _rounduptoten is applied twice to the coolant maximum.
		int chartHeight = reporttools._rounduptoten(ba, reporttools._rounduptoten(ba, (int)(statcollection._statelements[statcollection._stat_coolant]._getmaximum())));
		int bsfcMax;
		int bsfcMin;
		// Secondary BSFC range: 250 to 350 with E85 correction, else 200 to 280.
		if(haveE85)
		{
			bsfcMax = 350;
			bsfcMin = 250;
		}
		else
		{
			bsfcMax = 280;
			bsfcMin = 200;
		}
		int upperAxis = (int)Common.Max(chartWidth, chartHeight);
		// Example: a top speed of 130 and a coolant bound of 90 give 130, which _ceilingfromlist
		// matches against 100, 140 and 180.
		int absAxisStep = reporttools._ceilingfromlist(ba, upperAxis, (new int[]{100, 140, 180}));
		String bsfcTitle = "BSFC Absolute Value";
		if(haveE85)
		{
			bsfcTitle = bsfcTitle + " (E85 corrected)";
		}
		svgchart.initChart(ba, bsfcTitle);
		// Time axis from _cyclestart to _endtime; BSFC values are drawn against the secondary
		// range.
		svgchart._setranges(ba, _cyclestart, _endtime, 0.0, absAxisStep, bsfcMin, bsfcMax);
		svgchart._computeticks(ba);
		svgchart.buildChart(ba,"", statcollection._statelements[statcollection._stat_speed]._tag+"/Temperature", 
			statcollection._statelements[statcollection._stat_gkwh]._tag, 0, "", true);
		// Buffers sized by the chart width between _cyclestart and _endtime; the second one holds
		// E85-corrected values and stays empty otherwise.
		final chartbuffer absBSFC = new chartbuffer();
		absBSFC._initialize(ba.processBA == null ? ba : ba.processBA, svgchart._chart_width, _cyclestart,_endtime);
		final chartbuffer absBSFCcorrected = new chartbuffer();
		absBSFCcorrected._initialize(ba.processBA == null ? ba : ba.processBA, svgchart._chart_width, _cyclestart,_endtime);
		final SQL.CursorWrapper c;
		// A cursor that is not initialized leaves both buffers empty, so only the speed and
		// coolant series get drawn.
		c = db.executeQuery(ba, reporttools._selectsamples(ba, "TIMESTAMP,BSFC,LTFT"));
		if(c.IsInitialized())
		{
			final int limit = c.getRowCount()-1;
			double value1 = 0.0D, value2 = 0.0D, value3 = 0.0D;
			for(int i=0;i<=limit;i++)
			{
				c.setPosition(i);
				// The timestamp is read as long and kept in a double for _add.
				value1 = db.readLongByIndex(ba, c, 0);
				value2 = db.readDoubleByIndex(ba, c, 1);
				absBSFC._add(value1, value2);
				if(haveE85)
				{
					// LTFT is read through readLongByIndex, so the trim is a whole number when
					// scaleByRatio corrects the BSFC.
					value3 = db.readLongByIndex(ba, c, 2);
					absBSFCcorrected._add(value1, _carstate.scaleByRatio(value2, (long)(value3)));
				}
				util.throttle(ba, i);
			}
			c.Close();
		}
		svgchart.writeDataGroup(ba);
		_addspeed(ba);
		// The coolant series goes on axis 5, as _addcoolant always passes.
		_addcoolant(ba, true);
		// Per time slot: min/max bar, then mean +/- standard deviation bar
		final int barLimit = absBSFC._size()-1;
		for(int i=0;i<=barLimit;i++)
		{
			if(absBSFC._getcount(i) > 0)
			{
				// Slots without samples or with a zero average draw nothing.
				double value2 = absBSFC._getaverage(i);
				if(value2 != 0.0D)
				{
					double value1 = absBSFC._getvalue(i);
					double value4 = absBSFC._getmin(i);
					double value5 = absBSFC._getmax(i);
					// Example: average 240 and variance 100 give a standard deviation of 10, so
					// the darker bar runs from 230 to 250.
					double value6 = Common.Sqrt(absBSFC._getvariance(i));
					// Opacity 0.4 for the full min-max span; the mean ± deviation bar drawn over
					// it uses 0.8.
					polyline._setstyle(ba, svgchart._chartelements[statcollection._stat_gkwh].Color, true, false, false, 0.4);
					polyline._addpoint(ba, value1, value4);
					polyline._addpoint(ba, value1, value5);
					polyline._draw(ba);
					polyline._setstyle(ba, svgchart._chartelements[statcollection._stat_gkwh].Color, true, false, false, 0.8);
					polyline._addpoint(ba, value1, value2-value6);
					polyline._addpoint(ba, value1, value2+value6);
					polyline._draw(ba);
				}
			}
			util.throttle(ba, i);
		}
		// Mean markers, coloured by BSFC (corrected value when E85)
		final int markerLimit = absBSFC._size()-1;
		// A second pass so every mean marker sits on top of all bars.
		for(int i=0;i<=markerLimit;i++)
		{
			if(absBSFC._getcount(i) > 0)
			{
				double value2 = absBSFC._getaverage(i);
				if(value2 != 0.0)
				{
					double value1 = absBSFC._getvalue(i);
					// Bars and marker positions use uncorrected averages; with E85 only the marker
					// colour comes from the corrected buffer.
					int markerColor = _carstate._bsfc_paint._getcolorforvalue((int)value2, false);
					if(haveE85)
					{
						// generateMarkers reaches _getcolorforvalue only in the E85 case; the
						// uncorrected colour always passes false.
						markerColor = _carstate._bsfc_paint._getcolorforvalue((int)absBSFCcorrected._getaverage(i), generateMarkers);
					}
					svgchart._drawShapeCircle(ba, value1, value2, 3, 1.0, reporttools._colortohtml(ba, markerColor), true);
				}
			}
			util.throttle(ba, i);
		}
		svgchart._closegroup(ba);
		svgchart._closechart(ba);
		// Legend for speed, coolant and BSFC, in that order.
		svgchart._drawlegend(ba, svgchart.getLabelColorPairs(ba, (new int[]{
				statcollection._stat_speed, statcollection._stat_coolant, statcollection._stat_gkwh})));
		wiki._getitemtext(ba, wiki._item_absolutebsfc);
		return "";
	}




    /**
     * Draws, per buffer slot, a bar from 0 up to the average L/100km coloured by the slot's BSFC
     * zone, over the speed series.
     */
    public static String _chartinstantbsfc(BA ba, boolean e85) throws Exception {
        int maxSpeed = mostCurrent._reporttools._gettopspeed(ba);
        int speedRange;
        // With the gallons option the secondary axis is fixed at 70.
        if (mostCurrent._reportersettings._checkreportoption(ba, mostCurrent._reportersettings._opt_usegallons)) {
            speedRange = 70;  // Fixed range in gallons mode
        } else {
            int divisor;
            // switchObjectToInt returns the index of the first condition equal to true: 1800 cc or
            // less gives divisor 10, up to 2500 gives 15, larger engines 20.
            switch (BA.switchObjectToInt(true, _carstate._car.getEngineDisplacement() <= 1800, _carstate._car.getEngineDisplacement() <= 2500)) {
                case 0:
                    divisor = 10;
                    break;
                case 1:
                    divisor = 15;
                    break;
                default:
                    divisor = 20;
                    break;
            }
            double maxSpeedD = (double) maxSpeed;
            // Example: top speed 180 and divisor 10 give excess 15; 180/10 = 18 exceeds it, so the
            // range is 18. With divisor 20 the excess is 30, 18 fails, and 180/5 = 36 is used.
            double excess = (divisor * 3.0) / 2.0;

            if (maxSpeedD / 10.0 > excess) {
                speedRange = (int) (maxSpeedD / 10.0);
            } else if (maxSpeedD / 5.0 > excess) {
                speedRange = (int) (maxSpeedD / 5.0);
            } else {
                // Half the top speed is used only when top speed / 5 also stays at or below the
                // excess.
                speedRange = (int) (maxSpeedD / 2.0);
            }
        }

        String chartTitle = e85 ? "Instant BSFC/Fuel Consumption (E85 corrected)" : "Instant BSFC/Fuel Consumption";
        mostCurrent._svgchart.initChart(ba, chartTitle);
        mostCurrent._svgchart._setranges(ba, _cyclestart, _endtime, 0.0, (double) maxSpeed, 0.0, (double) speedRange);
        mostCurrent._svgchart._computeticks(ba);
        mostCurrent._svgchart.buildChart(ba,"", mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_speed]._tag, "Instant Fuel Consumption", 1, "", true);

        // Parallel buffers over the same width and time span, so slot i of each refers to the same
        // interval.
        chartbuffer bsfcBuffer = new chartbuffer();
        chartbuffer fuelBuffer = new chartbuffer();
        bsfcBuffer._initialize(ba.processBA != null ? ba.processBA : ba, mostCurrent._svgchart._chart_width, _cyclestart,_endtime);
        fuelBuffer._initialize(ba.processBA != null ? ba.processBA : ba, mostCurrent._svgchart._chart_width, _cyclestart,_endtime);

        SQL.CursorWrapper cursor = new SQL.CursorWrapper();
        // Columns: 0 timestamp, 1 BSFC, 2 LTFT, 3 fuel flow, 4 OBD speed.
        cursor = mostCurrent._db.executeQuery(ba, mostCurrent._reporttools._selectsamples(ba, "TIMESTAMP,BSFC,LTFT,FUELFLOWH,SPEED_OBD"));

        if (cursor.IsInitialized()) {
            for (int i = 0; i <= cursor.getRowCount() - 1; i++) {
                cursor.setPosition(i);
                long timestamp = mostCurrent._db.readLongByIndex(ba, cursor, 0);
                double bsfc = mostCurrent._db.readDoubleByIndex(ba, cursor, 1);
                double fuelFlow = mostCurrent._db.readDoubleByIndex(ba, cursor, 3);
                double speed = mostCurrent._db.readDoubleByIndex(ba, cursor, 4);

                if (e85) {
                    double ltft = mostCurrent._db.readLongByIndex(ba, cursor, 2);
                    bsfc = _carstate.scaleByRatio(bsfc, (long) ltft);
                }
                bsfcBuffer._add((double) timestamp, bsfc);
                // _calculate returns 0 at zero speed, so standing periods lower the slot's average
                // consumption.
                fuelBuffer._add((double) timestamp, _calculate(ba, fuelFlow, speed));
                mostCurrent._util.throttle(ba, i);
            }
            cursor.Close();
        }
        mostCurrent._svgchart.writeDataGroup(ba);
        _addspeed(ba);

        // One vertical bar per buffer slot, coloured by its BSFC value
        int lastSlot = bsfcBuffer._size() - 1;
        for (int i = 0; i <= lastSlot; i++) {
            // A slot is drawn only when it has samples and a nonzero BSFC average; fuel data in a
            // slot without BSFC draws nothing.
            if (bsfcBuffer._getcount(i) > 0 && bsfcBuffer._getaverage(i) != 0.0) {
                double x = bsfcBuffer._getvalue(i);
                double y = fuelBuffer._getaverage(i);
                // Bars pass true as the second _getcolorforvalue argument.
                int zone = _carstate._bsfc_paint._getcolorforvalue((int) bsfcBuffer._getaverage(i), true);
                mostCurrent._polyline._setstyle(ba, mostCurrent._reporttools._colortohtml(ba, zone), true, false, false, 1.0);
                mostCurrent._polyline._addpoint(ba, x, 0.0);
                mostCurrent._polyline._addpoint(ba, x, y);
                mostCurrent._polyline._draw(ba);
            }
            mostCurrent._util.throttle(ba, i);
        }
        mostCurrent._svgchart._closegroup(ba);
        mostCurrent._svgchart._closechart(ba);
        mostCurrent._svgchart._drawlegend(ba,mostCurrent._svgchart.getLabelColorPairs(ba, new int[]{mostCurrent._statcollection._stat_speed, mostCurrent._statcollection._stat_gkwh}));

        return "";
    }
	
	/**
	 * Draws SOC on the primary axis and CCL, DCL and recalculated HV power on a shared power axis.
	 */
	public static String  _chartccldcl(BA ba) throws Exception{
        // The lower power bound comes from the CCL minimum, the upper one from the DCL maximum.
        int _mnccl = (int) (mostCurrent._statcollection._statelements[(int) (mostCurrent._statcollection._stat_ccl)]._getminimum());
        int _mndcl = (int) (mostCurrent._statcollection._statelements[(int) (mostCurrent._statcollection._stat_dcl)]._getmaximum());
        int _cclpx = (int) (mostCurrent._reporttools._rounduptoten(ba, _mnccl));
        int _dclpx = (int) (mostCurrent._reporttools._rounduptoten(ba, _mndcl));
        // Plus and minus the car's maximum battery power, rounded, so the power axis always spans
        // at least this range.
        int _maxpowpx = (int) (mostCurrent._reporttools._rounduptoten(ba, 
        		_carstate._car._getmaxbattpower()));
        int _minpowpx = (int) (mostCurrent._reporttools._rounduptoten(ba, 
						-_carstate._car._getmaxbattpower()));
        reporttools._intcouple _socrange = mostCurrent._reporttools._getsocrange(ba);
        
        // Chart SOC, CCL & DCL
        mostCurrent._svgchart.initChart(ba, "CCL and DCL");
        // The power axis takes the lower of the two bottom values and the higher of the two top
        // values, so both the limits and the full battery power fit.
        mostCurrent._svgchart._setranges(ba, _cyclestart, _endtime, 
        		_socrange.minValue, _socrange.maxValue,
        		Common.Min(_cclpx, _minpowpx), Common.Max(_dclpx, _maxpowpx));
        mostCurrent._svgchart._computeticks(ba);
        mostCurrent._svgchart.buildChart(ba, "", 
				mostCurrent._statcollection._statelements[(int) (mostCurrent._statcollection._stat_soc)]._tag,
				"Power (kW)", 0, "", true);
        mostCurrent._svgchart.writeDataGroup(ba);
        // SOC is not stepped; CCL and DCL are stepped; all three go on axis 0.
        _addseries(ba, mostCurrent._statcollection._stat_soc, true, false, 0);
        mostCurrent._polyline._visible = true;
        _addseries(ba, mostCurrent._statcollection._stat_ccl, false, true, 0);
        mostCurrent._polyline._visible = true;
        _addseries(ba, mostCurrent._statcollection._stat_dcl, false, true, 0);
        // HV power is drawn as its own line in the hvpower colour, computed per row from voltage
        // and current rather than read from a stored column.
        mostCurrent._polyline._setstyle(ba, mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_hvpower].Color, true, true, true, 0.0);

		// Recalculate power and draw plot
		SQL.CursorWrapper _rs = new SQL.CursorWrapper();
		_rs = mostCurrent._db.executeQuery(ba, mostCurrent._reporttools._selectsamples(ba, "TIMESTAMP,HV_V,HV_A"));
		int _step=0;
		double _power;
		long _timex;
		double _hvv,_hva;
		double _progressstep=_rs.getRowCount()-1;
		for (_step = 0; _step <= ((int)_progressstep); _step++) {
			_rs.setPosition((int)_step);
			_timex=mostCurrent._db.readLongByIndex(ba,_rs,0);
			_hvv=mostCurrent._db.readDoubleByIndex(ba,_rs,1);
			_hva=mostCurrent._db.readDoubleByIndex(ba,_rs,2);
			_power=reporttools._powerfromvoltagecurrent(ba, _hvv, _hva);
			mostCurrent._polyline._addpoint(ba, _timex, _power);
			mostCurrent._util.throttle(ba, (int)_step);
		}
		_rs.Close();
        mostCurrent._polyline._draw(ba);

		mostCurrent._svgchart._closegroup(ba);
		mostCurrent._svgchart._closechart(ba);
		// Legend order SOC, DCL, CCL, power differs from the drawing order, where CCL comes before
		// DCL.
		mostCurrent._svgchart._drawlegend(ba,
				mostCurrent._svgchart.getLabelColorPairs(ba, new int[] {mostCurrent._statcollection._stat_soc,
        mostCurrent._statcollection._stat_dcl,
        mostCurrent._statcollection._stat_ccl,
        mostCurrent._statcollection._stat_hvpower}));
        // Update wiki
		mostCurrent._wiki._getitemtext(ba, mostCurrent._wiki._item_ccldcl);
		return "";
}

    // Writes the "Environment" section: start/end SOC, plus temperature and altitude when available
    public static String _tableenvironment(BA ba) throws Exception {
        mostCurrent._html._startparagraph(ba);
        mostCurrent._html._writetablestart(ba, "Environment", true);
        // Start and end SOC come from the first and last row values of the saved statistics, with
        // 2 decimals.
        mostCurrent._html._writerow(ba, new String[] {"Start SOC",mostCurrent._reporttools._formatstat(ba,mostCurrent._statcollection._stat_soc,mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_soc]._getfirstvalue(),2)});
        mostCurrent._html._writerow(ba, new String[] {"End SOC",mostCurrent._reporttools._formatstat(ba,mostCurrent._statcollection._stat_soc,mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_soc]._getlastrowvalue(),2)});
        // The temperature row is skipped when the maximum equals the _temperature_nd value.
        if (hasTemperatureChanged(ba)) {
            // The average is cast to int before formatting, so fractions are dropped.
            mostCurrent._html._writerow(ba, new String[] {"Avg Ambient Temperature",mostCurrent._reporttools._formattemperature(ba,(int)(mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_temperature]._getaverage()))});
        }
        if (isAltitudeValid(ba)) {
            // Last minus first altitude, no decimals; shown only when isAltitudeValid finds a
            // nonzero minimum or maximum.
            mostCurrent._html._writerow(ba, new String[] {"Altitude Delta",mostCurrent._reporttools._formatnumber(ba,(mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_altitude]._getlastrowvalue() - mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_altitude]._getfirstvalue()),0)});
        }
        mostCurrent._html._endtable(ba);
        mostCurrent._html._endparagraph(ba);
        return "";
    }

    // Draws the fuel chart: speed over distance, average consumption since trip start
    // and a histogram of the consumption per kilometer.
    public static String _chartfueldistance(BA ba) throws Exception {

        // Top speed sets the primary axis and also enters the secondary-axis choice below.
        int _cw = (int)(mostCurrent._reporttools._gettopspeed(ba));

        double _highfuel = 0;
        double _totfue = 0;
        // Largest cumulative TRIPFUEL; zero means no fuel was logged and the chart is skipped.
        _highfuel = mostCurrent._db._todouble(ba,mostCurrent._db.executeQuerySingleResult(ba,mostCurrent._reporttools._selectsamples(ba,"max(TRIPFUEL)")));
        if (_highfuel==0)  {
            return "";
        };
        // Converts the highest cumulative trip fuel to total volume; the zero check on _totalvalue
        // comes after the division, so a zero distance yields an infinite or NaN value that is
        // never used.
        _totfue = _highfuel/_totalvalue;
        if (_totalvalue==0) {
            return "";
        }else {
            double _yrange = 0;
            // Secondary range estimate: 30% of the ratio computed above.
            _yrange = _totfue/10*3;
            int _ch = 0;
            // Example: top speed 180 and _yrange 20: 18 > 10 sets 18, then 36 > 10 overwrites it
            // with 36; the second test replaces the first whenever it holds.
            if (_cw/10.0>_yrange / 2.0)
                _ch = (int) (_cw / 10.0);
            else
                _ch = (int) (_yrange);
            if (_cw / 5.0 > _yrange/2.0)
                _ch = (int) (_cw / 5.0);
            // With the override option the secondary axis end comes from _gettopfuelconsumption
            // instead.
            if (mostCurrent._reportersettings._checkreportoption(ba,mostCurrent._reportersettings._opt_overridefuel)) {
                _ch = mostCurrent._reporttools._gettopfuelconsumption(ba);
            } else {
            };
            mostCurrent._svgchart.initChart(ba,"Fuel usage over distance");
            // X spans 0 to _totalvalue, Y spans 0 to _cw and the secondary axis 0 to _ch.
            mostCurrent._svgchart._setranges(ba,0,_totalvalue,0,_cw,0,_ch);
            mostCurrent._svgchart._computeticks(ba);
            // Axis labels are fixed metric texts here, whatever the unit options.
            mostCurrent._svgchart.buildChart(ba,"Km","Km/h","L/100km",1,"",false);
            mostCurrent._svgchart.writeDataGroup(ba);
        };
        mostCurrent._polyline._setstyle(ba,mostCurrent._svgchart._chartelements[statcollection._stat_speed].Color,false,true,true,0);
        SQL.CursorWrapper rs = null;
        // Speed column of the speed statistic plus TRIP_DIST; speed is read as int and the
        // distance is plotted as stored.
        rs = mostCurrent._db.executeQuery(ba,mostCurrent._reporttools._selectsamples(ba,mostCurrent._statcollection._statelements[statcollection._stat_speed]._column + ",TRIP_DIST"));
        int _m = 0;
        for (_m = 0;
        _m <= rs.getRowCount()-1 ;_m = _m + 1) {
            rs.setPosition(_m);
            int _x = 0;
            _x = (int)(mostCurrent._db.readIntByIndex(ba,rs,0));
            double _td = 0;
            _td = mostCurrent._db.readDoubleByIndex(ba,rs,1);
            mostCurrent._polyline._addpoint(ba,_td,_x);
            mostCurrent._util.throttle(ba,_m);
        };
        rs.Close();
        mostCurrent._polyline._draw(ba);
        mostCurrent._polyline._visible = true;
        mostCurrent._polyline._setstyle(ba,"green",true,false,false,0);
        // Second line: average consumption from trip start to each sample.
        rs = mostCurrent._db.executeQuery(ba,mostCurrent._reporttools._selectsamples(ba,"TRIPFUEL,TRIP_DIST"));
        int _m2 = 0;
        double _lastdist = 0;
        double _med = 0;
        for (_m2 = 0;
        _m2 <= rs.getRowCount()-1 ;_m2 = _m2 + 1) {
            rs.setPosition(_m2);
            double _p3vol = 0;
            _p3vol = mostCurrent._db.readDoubleByIndex(ba,rs,0);
            double _td2 = 0;
            _td2 = mostCurrent._db.readDoubleByIndex(ba,rs,1);
            _med = 0;
            // Zero distance gives 99 instead of dividing by zero.
            if (_td2==0) {
                _med = 99;
            } else {
                // Example: _p3vol 600 at _td2 10 gives 600/10/10 = 6.
                _med = (_p3vol/_td2)/10;
            };
            mostCurrent._polyline._addpoint(ba,_td2,_med);
            mostCurrent._util.throttle(ba,_m2);
        };
        rs.Close();
        mostCurrent._polyline._draw(ba);
        // Third series: histogram bars, one per whole kilometre crossed.
        mostCurrent._histogrammodule._startpolyline(ba,"red",true,0);
        int _r = 0;
        double _vol1 = 0;
        double _dist1 = 0;
        boolean _newgal = false;
        // Both running references start at the smallest distance and fuel in the samples, so the
        // first bar measures from the trip start.
        _dist1 = mostCurrent._db._todouble(ba,mostCurrent._db.executeQuerySingleResult(ba,mostCurrent._reporttools._selectsamples(ba,"min(TRIP_DIST)")));
        _lastdist = _dist1;
        _vol1 = mostCurrent._db._todouble(ba,mostCurrent._db.executeQuerySingleResult(ba,mostCurrent._reporttools._selectsamples(ba,"min(TRIPFUEL)")));
        double _cvol = 0;
        double _cd = 0;
        rs = mostCurrent._db.executeQuery(ba,mostCurrent._reporttools._selectsamples(ba,"TRIPFUEL,TRIP_DIST"));
        // one bar per kilometer, plus one for the last row
        for (_r = 0;
        _r <= rs.getRowCount()-1 ;_r = _r + 1) {
            rs.setPosition(_r);
            _cvol = mostCurrent._db.readDoubleByIndex(ba,rs,0);
            _cd = mostCurrent._db.readDoubleByIndex(ba,rs,1);
            // A new bar starts when the whole-number part of the distance changes between
            // consecutive rows: 4.9 then 5.1 compare 4 with 5.
            _newgal = Common.Floor(_dist1)!=Common.Floor(_cd);
            // The last row always closes a bar, so the unfinished last kilometre is drawn too.
            if (_r == rs.getRowCount()-1 || _newgal) {
                double _rate = 0;
                // A bar over zero distance gets 99, like the average line.
                if (_cd - _lastdist == 0)
                    _rate = 99;
                else
                    _rate = ((_cvol - _vol1)/(_cd - _lastdist))/10;
                // Bar at the closing distance: fuel used since the last bar over the distance
                // since it, divided by 10.
                mostCurrent._histogrammodule.AddPoint(ba,_cd,_rate);
                _lastdist = _cd;
                _vol1 = _cvol;
            } else {
            };
            mostCurrent._util.throttle(ba,_r);
            // Holds the previous row's distance for the whole-kilometre test; _lastdist instead
            // holds the distance of the last bar.
            _dist1 = _cd;
        };
        rs.Close();
        mostCurrent._histogrammodule._drawhistogram(ba);
        mostCurrent._svgchart._closegroup(ba);
        mostCurrent._svgchart._closechart(ba);
        mostCurrent._svgchart._drawlegend(ba,new String[] {mostCurrent._statcollection._statelements[statcollection._stat_speed]._tag, mostCurrent._svgchart._chartelements[statcollection._stat_speed].Color,
                "Fuel from trip start", "green",
                "Fuel over last Kilometer", "red"});
        return "";
    }

/**
 * Draws per buffer slot a vertical bar from 0 to the average glide index, coloured by 100 minus
 * that value, over the speed series.
 */
public static String _chartglide(BA ba) throws Exception{
	String _query = null;
	int _maxspeed = 0;
	long _ts = 0L;
	double _value = 0;
	double _percent = 0;
	double _x = 0;
	int _index = 0;
	int _colorindex = 0;
	_maxspeed = mostCurrent._reporttools._gettopspeed(ba);
	mostCurrent._svgchart.initChart(ba,"Glide Index");
	// Secondary axis 0 to 100 for the glide percentage.
	mostCurrent._svgchart._setranges(ba,_cyclestart,_endtime,0,_maxspeed,0,100);
	mostCurrent._svgchart._computeticks(ba);
	mostCurrent._svgchart.buildChart(ba,"",mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_speed]._tag,"Glide Index",(int) (1),"",true);
	chartbuffer _buffer = new chartbuffer();
	// Slots sized by the chart width between _cyclestart and _endtime.
	_buffer._initialize(ba.processBA == null ? ba : ba.processBA,mostCurrent._svgchart._chart_width,_cyclestart,_endtime);
	SQL.CursorWrapper _cursor = new SQL.CursorWrapper();
	_query = mostCurrent._reporttools._selectsamples(ba,"TIMESTAMP,GLIDEINDEX");
	_cursor = mostCurrent._db.executeQuery(ba,_query);
	if (_cursor.IsInitialized()) { 
		// step17 is fixed at 1, so the loop runs from index 0 to the last row; an empty cursor
		// (limit -1) runs none.
		int step17 = 1;
		int limit17 = (int) (_cursor.getRowCount()-1);
		_index = 0 ;
		for (;(step17 > 0 && _index <= limit17) || (step17 < 0 && _index >= limit17) ;_index = ((int)(0 + _index + step17))  ) {
			_cursor.setPosition(_index);
			_ts = mostCurrent._db.readLongByIndex(ba,_cursor,(int) (0));
			_buffer._add(_ts,mostCurrent._db.readDoubleByIndex(ba,_cursor,(int) (1)));
			mostCurrent._util.throttle(ba,_index);
		}
		_cursor.Close();
	}
	mostCurrent._svgchart.writeDataGroup(ba);
	_addspeed(ba);
	int step37 = 1;
	int limit37 = (int) (_buffer._size()-1);
	_index = 0 ;
	// one vertical line per buffered sample, coloured by its glide percentage
	for (;(step37 > 0 && _index <= limit37) || (step37 < 0 && _index >= limit37) ;_index = ((int)(0 + _index + step37))  ) {
		// Slots with no samples or a zero average draw nothing.
		_value = _buffer._getcount(_index);
		if (_value>0) { 
			_percent = _buffer._getaverage(_index);
			if (_percent!=0) { 
				_x = _buffer._getvalue(_index);
				// _getglidecolor receives 100 - percent, the same inversion _mapglide uses, so
				// bars and map points share colours.
				_colorindex = mostCurrent._colortools._getglidecolor(ba,(double) (100-_percent));
				mostCurrent._polyline._setstyle(ba,mostCurrent._reporttools._colortohtml(ba,_colorindex),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,1);
				mostCurrent._polyline._addpoint(ba,_x,0);
				mostCurrent._polyline._addpoint(ba,_x,_percent);
				mostCurrent._polyline._draw(ba);
			};
		};
		mostCurrent._util.throttle(ba,_index);
	}
	mostCurrent._svgchart._closegroup(ba);
	mostCurrent._svgchart._closechart(ba);
	mostCurrent._svgchart._drawlegend(ba,mostCurrent._svgchart.getLabelColorPairs(ba,new int[]{mostCurrent._statcollection._stat_speed,mostCurrent._statcollection._stat_glideindex}));
	return "";
}
	


	/**
	 * Draws the instant fuel consumption chart over the speed series, using the polyline and svgchart classes.
	 */
	public static String _chartinstantfuel(BA ba) throws Exception {
		carreport parent = mostCurrent;
		// Primary axis ends at the top speed, the secondary at _gettopfuelconsumption.
		int maxspeed = mostCurrent._reporttools._gettopspeed(ba);
		int consumption = mostCurrent._reporttools._gettopfuelconsumption(ba);
		
		mostCurrent._svgchart.initChart(ba,"Instant Fuel Consumption");
		mostCurrent._svgchart._setranges(ba,_cyclestart, _endtime, 0, maxspeed, 0, consumption);
		mostCurrent._svgchart._computeticks(ba);
		mostCurrent._svgchart.buildChart(ba,"",mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_speed]._tag, "Instant Fuel Consumption", 1, "", true);
		mostCurrent._svgchart.writeDataGroup(ba);
		_addspeed(ba);
		// Red line, drawn after the speed series.
		mostCurrent._polyline._setstyle(ba, "red", true, true, true, 0);

		SQL.CursorWrapper cur = new SQL.CursorWrapper();
		cur = mostCurrent._db.executeQuery(ba,mostCurrent._reporttools._selectsamples(ba,"TIMESTAMP,FUELFLOWH,SPEED_OBD"));
		int totalRows = cur.getRowCount() - 1;
		for(int row = 0;row <= totalRows;row++){
			cur.setPosition(row);
			long t = mostCurrent._db.readLongByIndex(ba,cur,0);
			double rate = mostCurrent._db.readDoubleByIndex(ba,cur,1);
			double speed = mostCurrent._db.readDoubleByIndex(ba,cur,2);
			// L/100km from fuel flow and OBD speed; rows with zero speed give 0.
			rate = _calculate(ba,rate,speed);
			// Converted to the display unit before plotting against the timestamp.
			mostCurrent._polyline._addpoint(ba,t,mostCurrent._reporttools._convertfuelconsumption(ba,rate));
			mostCurrent._util.throttle(ba,row);
		} 

		cur.Close();
		mostCurrent._polyline._draw(ba);
		mostCurrent._svgchart._closegroup(ba);
		mostCurrent._svgchart._closechart(ba);
		mostCurrent._svgchart._drawlegend(ba, 
			new String[] { mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_speed]._tag, mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_speed].Color,
					"Instant Fuel Consumption", "red" });
		return "";
	}


/**
 * Draws speed, optional ICE power and HV power from voltage and current on one shared primary axis
 * over the trip time.
 */
public static String _chartpower(BA _ba) throws Exception{
int _axismax = reporttools._gettopspeed(_ba);
int _icepower = (int)(statcollection._statelements[statcollection._stat_icepower]._getmaximum());
// Maximum and minimum HV power, rounded, give the top candidate and the bottom of the primary
// axis; _axisrpm is that bottom.
int _axisscale = reporttools._rounduptoten(_ba,(int)(statcollection._statelements[statcollection._stat_hvpower]._getmaximum()));
int _axisrpm = reporttools._rounduptoten(_ba,(int)(statcollection._statelements[statcollection._stat_hvpower]._getminimum()));
svgchart.initChart(_ba,"Power Distribution");
// The top is the larger of top speed and peak HV power, since speed and power share this axis;
// there is no secondary range.
svgchart._setranges(_ba,_cyclestart,_endtime,_axisrpm,Common.Max(_axismax,_axisscale),0,0);
svgchart._computeticks(_ba);
svgchart.buildChart(_ba,"",statcollection._statelements[statcollection._stat_speed]._tag+"/Power","",0,"",Common.True);
svgchart.writeDataGroup(_ba);
_addspeed(_ba);
// The ICE power series is only shown when it has a value
if (_icepower!=0) { 
_addseries(_ba,statcollection._stat_icepower,Common.True,Common.False,0);
}
// HV power line, not stepped, in the hvpower chart colour.
polyline._setstyle(_ba,svgchart._chartelements[statcollection._stat_hvpower].Color,Common.False,Common.True,Common.True,0);
SQL.CursorWrapper _outrow = new SQL.CursorWrapper();
_outrow = db.executeQuery(_ba,reporttools._selectsamples(_ba,"TIMESTAMP,HV_V,HV_A"));
{
final int limit = _outrow.getRowCount()-1;
for (int _position = 0; _position <= limit; _position++) {
_outrow.setPosition(_position);
long _timecode = db.readLongByIndex(_ba,_outrow,0);
double _voltage = db.readDoubleByIndex(_ba,_outrow,1);
double _current = db.readDoubleByIndex(_ba,_outrow,2);
// _powerfromvoltagecurrent turns each HV_V/HV_A pair into the plotted power.
double _ratio = reporttools._powerfromvoltagecurrent(_ba,_voltage,_current);
polyline._addpoint(_ba,_timecode,_ratio);
util.throttle(_ba,_position);
 };
}
;
_outrow.Close();
polyline._draw(_ba);
svgchart._closegroup(_ba);
svgchart._closechart(_ba);
// The legend repeats the ICE check so it lists ICE power only when that series was added.
if (_icepower!=0) { 
svgchart._drawlegend(_ba,svgchart.getLabelColorPairs(_ba,new int[]{statcollection._stat_speed,statcollection._stat_icepower,statcollection._stat_hvpower}));
 }else {
svgchart._drawlegend(_ba,svgchart.getLabelColorPairs(_ba,new int[]{statcollection._stat_speed,statcollection._stat_hvpower}));
 };
return "";
}

	/**
	 * Draws speed and net energy per 100 distance units against trip distance.
	 */
	public static String _chartenergyconsumption(BA ba) throws Exception {
		int speed = 0;
		int topSpeed = mostCurrent._reporttools._gettopspeed(ba);
		// Zero distance leaves nothing to plot, so the chart is skipped before initChart.
		if (_totalvalue==0) return "";
		mostCurrent._svgchart.initChart(ba,"Energy consumption over distance");
		// The y range runs to the top speed, with a step of at least 20: a top speed of 200 gives
		// a step of 40.
		mostCurrent._svgchart._setranges(ba,0,_totalvalue,0,topSpeed,0,Common.Max(20,(double) (topSpeed)/5));
		mostCurrent._svgchart._computeticks(ba);
		mostCurrent._svgchart.buildChart(ba,"Km","Km/h","kWh/100Km",1,"",false);
		mostCurrent._svgchart.writeDataGroup(ba);
		mostCurrent._polyline._setstyle(ba,mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_speed].Color,false,true,true,0);
		SQL.CursorWrapper C = new SQL.CursorWrapper();
		// Speed is read as an int and plotted against TRIP_DIST.
		C = mostCurrent._db.executeQuery(ba,mostCurrent._reporttools._selectsamples(ba,mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_speed]._column+",TRIP_DIST"));
		for (int i = 0; i <= C.getRowCount()-1; i++) {
		C.setPosition(i);
		speed = mostCurrent._db.readIntByIndex(ba,C,0);
		double distance = mostCurrent._db.readDoubleByIndex(ba,C,1);
		mostCurrent._polyline._addpoint(ba,distance,speed);
		mostCurrent._util.throttle(ba,i);
		}
		C.Close();
		mostCurrent._polyline._draw(ba);
		// Point markers are switched on before the style for the consumption line is set.
		mostCurrent._polyline._showpoints = true;
		mostCurrent._polyline._setstyle(ba,"green",true,false,false,0);
		SQL.CursorWrapper C2 = new SQL.CursorWrapper();
		C2 = mostCurrent._db.executeQuery(ba,mostCurrent._reporttools._selectsamples(ba,"POSITIVEKWH,NEGATIVEKWH,TRIP_DIST"));
		for (int i = 0; i <= C2.getRowCount()-1; i++) {
		C2.setPosition(i);
		double positiveKwh = mostCurrent._db.readDoubleByIndex(ba,C2,0);
		double negativeKwh = mostCurrent._db.readDoubleByIndex(ba,C2,1);
		double distance = mostCurrent._db.readDoubleByIndex(ba,C2,2);
		// Summing POSITIVEKWH and NEGATIVEKWH, which runs below zero, gives the net energy.
		double y = negativeKwh+positiveKwh;
		// trips without distance get a fixed value instead of a division by zero
		if (distance==0) {
		y = 99;} else {
		// Example: 3.0 + (-0.5) = 2.5 kWh over 20 distance units gives 12.5 per 100.
		y = y/distance*100;}
		mostCurrent._polyline._addpoint(ba,distance,y);
		mostCurrent._util.throttle(ba,i);
		}
		C2.Close();
		mostCurrent._polyline._draw(ba);
		mostCurrent._svgchart._closegroup(ba);
		mostCurrent._svgchart._closechart(ba);
		mostCurrent._svgchart._drawlegend(ba,new String[]{mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_speed]._tag,mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_speed].Color,"kWh/100Km","green"});
		return "";
	}


// Charts the cumulative energy balance (ICE energy plus HV battery energy) over the cycle
public static String _drawenergybalance(BA ba) throws Exception{
// Same integration as the energy line of _chartelevation, but plotted against time on a speed
// chart.
int _yaxis_max = 0;
int _xaxis_max = 0;
SQL.CursorWrapper _c = null;
long _timestamp = 0L;
long _prevtimestamp = 0L;
long _dt = 0L;
double _ice_pwr = 0;
double _hv_v = 0;
double _hv_i = 0;
double _hv_pwr = 0;
int _i = 0;
double _energy_fwd = 0;
double _energy_rev = 0;
_yaxis_max = reporttools._gettopspeed(ba);
// Used as the secondary axis end: total energy plus net battery energy, rounded.
_xaxis_max = reporttools._rounduptoten(ba,(int) (_carstate._kwh_total+(_carstate._kwh_pos-_carstate._kwh_neg)));
// Small totals are raised to 10, so 3 kWh still gives a 0 to 10 axis.
if (_xaxis_max<10) { 
_xaxis_max = 10;
 };
svgchart.initChart(ba,"Energy Balance");
svgchart._setranges(ba,_cyclestart,_endtime,0.0,_yaxis_max,0.0,_xaxis_max);
svgchart._computeticks(ba);
svgchart._computeticks(ba);
svgchart.buildChart(ba,"",statcollection._statelements[statcollection._stat_speed]._tag,"Energy (kWh)",1,"",true);
svgchart.writeDataGroup(ba);
_addspeed(ba);
polyline._setstyle(ba,"red",true,true,true,0.0);
_c = new SQL.CursorWrapper();
// Columns: timestamp, ICE power, HV voltage, HV current.
_c = db.executeQuery(ba,reporttools._selectsamples(ba,"TIMESTAMP,ICE_PWR,HV_V,HV_A"));
{
final int step = 1;
final int limit = (int) (_c.getRowCount()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_c.setPosition(_i);
_timestamp = db.readLongByIndex(ba,_c,0);
_ice_pwr = db.readDoubleByIndex(ba,_c,1);
_hv_v = db.readDoubleByIndex(ba,_c,2);
_hv_i = db.readDoubleByIndex(ba,_c,3);
_hv_pwr = reporttools._powerfromvoltagecurrent(ba,_hv_v,_hv_i);
// the first row only sets the reference time
if (_prevtimestamp!=0) { 
// Elapsed time since the previous row; the first row only sets the reference.
_dt = (long) (_timestamp-_prevtimestamp);
if (_ice_pwr>0) { 
// power times milliseconds to kWh
_energy_fwd = _energy_fwd+_ice_pwr*_dt/(double)(3600*1000);
 };
// Battery energy keeps its sign, so regeneration lowers the plotted total; 20 kW for 1000 ms adds
// 0.0056 kWh.
_energy_rev = _energy_rev+_hv_pwr*_dt/(double)(3600*1000);
// Each point shows engine plus battery energy accumulated so far.
polyline._addpoint(ba,_timestamp,_energy_fwd+_energy_rev);
 };
util.throttle(ba,_i);
_prevtimestamp = _timestamp;
 }
};
_c.Close();
polyline._draw(ba);
svgchart._closegroup(ba);
svgchart._closechart(ba);
svgchart._drawlegend(ba,new String[]{statcollection._statelements[statcollection._stat_speed]._tag,svgchart._chartelements[statcollection._stat_speed].Color,"Energy","red"});
return "";
}
// Local objects

// Builds the energy usage and recovery chart over distance
public static String _chartenergyrecovery (anywheresoftware.b4a.BA ba) throws Exception{
// Local names are reused: n is first the top speed, then the loop counter; right and bottom hold
// the energy extremes, then distances.
int n = 0;
int averageParam = 0;
double positiveKwh = 0;
double negativeKwh = 0;
double right = 0;
double bottom = 0;
double left = 0;

// Get number of database records
n = mostCurrent._reporttools._gettopspeed(ba);
// If none
if (_totalvalue==0) {
    // Return nothing
    return "";
}
// Search for maximum charge and minimum recovery values
right = mostCurrent._db._todouble(ba,mostCurrent._db.executeQuerySingleResult(ba,mostCurrent._reporttools._selectsamples(ba,"max(POSITIVEKWH)")));
// Largest POSITIVEKWH and smallest NEGATIVEKWH give the secondary axis ends.
bottom = mostCurrent._db._todouble(ba,mostCurrent._db.executeQuerySingleResult(ba,mostCurrent._reporttools._selectsamples(ba,"min(NEGATIVEKWH)")));

// Generate chart top and bottom
left = Common.Ceil(right);
// left becomes the ceiling of the largest positive energy and right the floor of the smallest
// negative one; 3.2 and -1.4 make the secondary axis run from -2 to 4.
right = Common.Floor(bottom);

// Set chart scale, speed and energy
mostCurrent._svgchart.initChart(ba,"Energy usage and recovery over distance");
mostCurrent._svgchart._setranges(ba,0,_totalvalue,0,n,right,left);
mostCurrent._svgchart._computeticks(ba);
mostCurrent._svgchart.buildChart(ba,"Km","Km/h","kWh",1,"",false);
mostCurrent._svgchart.writeDataGroup(ba);

// Start with the speed curve
mostCurrent._polyline._setstyle(ba,mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_speed].Color,false,true,true,0);
// Draw speed curve
SQL.CursorWrapper _c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();

_c = mostCurrent._db.executeQuery(ba,mostCurrent._reporttools._selectsamples(ba,mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_speed]._column+ ",TRIP_DIST"));
{
double step7 = 0;
// Bound and step are doubles; n += step7 converts back to int implicitly, stepping 0, 1, 2 up to
// the last row.
double limit7 = (double) (_c.getRowCount()-1);
n=0 ;
step7 = 1;

for (;(step7 > 0 && n <= limit7) || (step7 < 0 && n >= limit7) ;n+=step7  ) {
    _c.setPosition((int) (n));
    averageParam = mostCurrent._db.readIntByIndex(ba,_c,0);
    // right now holds this row's distance.
    right = mostCurrent._db.readDoubleByIndex(ba,_c,1);
    // Graph speed against distance
    mostCurrent._polyline._addpoint(ba,(double) (right),averageParam);
    mostCurrent._util.throttle(ba,(int) (n));
}
};
_c.Close();
mostCurrent._polyline._draw(ba);
mostCurrent._polyline._drawlines = false;

// Then add the KwH charge info
mostCurrent._polyline._setstyle(ba,"cyan",true,true,true,0);
// Draw charge curve
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();

// Cyan line of POSITIVEKWH against TRIP_DIST.
_c = mostCurrent._db.executeQuery(ba,mostCurrent._reporttools._selectsamples(ba,"POSITIVEKWH,NEGATIVEKWH,TRIP_DIST"));
{
double step29 = 0;
double limit29 = (double) (_c.getRowCount()-1);
n=0 ;
step29 = 1;

for (;(step29 > 0 && n <= limit29) || (step29 < 0 && n >= limit29) ;n+=step29  ) {
    _c.setPosition((int) (n));
    positiveKwh = mostCurrent._db.readDoubleByIndex(ba,_c,0);
    mostCurrent._db.readDoubleByIndex(ba,_c,1);
    bottom = mostCurrent._db.readDoubleByIndex(ba,_c,2);
    // Graph via polyline
    mostCurrent._polyline._addpoint(ba,(double) (bottom),positiveKwh);
    mostCurrent._util.throttle(ba,(int) (n));
}
};
_c.Close();
mostCurrent._polyline._draw(ba);
mostCurrent._polyline._drawlines = false;

// Then add the negative charge info
mostCurrent._polyline._setstyle(ba,"green",true,true,true,0);
// Draw negative charge curve
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();

// The same query runs again for the green NEGATIVEKWH line; each series makes its own pass over
// the rows.
_c = mostCurrent._db.executeQuery(ba,mostCurrent._reporttools._selectsamples(ba,"POSITIVEKWH,NEGATIVEKWH,TRIP_DIST"));
{
double step36 = 0;
double limit36 = (double) (_c.getRowCount()-1);
n=0 ;
step36 = 1;

for (;(step36 > 0 && n <= limit36) || (step36 < 0 && n >= limit36) ;n+=step36  ) {
    _c.setPosition((int) (n));
    mostCurrent._db.readDoubleByIndex(ba,_c,0);
    negativeKwh = mostCurrent._db.readDoubleByIndex(ba,_c,1);
    bottom = mostCurrent._db.readDoubleByIndex(ba,_c,2);
    // Graph via polyline
    mostCurrent._polyline._addpoint(ba,(double) (bottom),negativeKwh);
    mostCurrent._util.throttle(ba,(int) (n));
}
};
_c.Close();
mostCurrent._polyline._draw(ba);

mostCurrent._svgchart._closegroup(ba);
mostCurrent._svgchart._closechart(ba);

// Draw keys
mostCurrent._svgchart._drawlegend(ba,new String[]{mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_speed]._tag,mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_speed].Color,"kWh out","cyan","kWh in","green"});

return "";
}

	
	
	
	/**
	 * Colours every GPS sample black, green or red according to its brake torques.
	 */
	public static String _mapbrake(BA ba) throws Exception {
		// Label and colour pairs for the map legend.
		String[] legend = new String[] {
				"Brake off",					"black",
				"Regenerative braking",	"green",
				"Friction braking",		"red"		
		};
		// _openmap returning false skips the map and writes nothing else.
		if (Common.Not(mostCurrent._mapchart._openmap(ba, "Brake Map", legend))) 
			return "";
		
		SQL.CursorWrapper rs = new SQL.CursorWrapper();
		rs = mostCurrent._mapchart._querygpsdata(ba, "BRK_REG_TRQ,BRK_MCYL_TRQ");
		int rowCount = rs.getRowCount() - 1;
		for (int i = 0;i<=rowCount;i++) {
			rs.setPosition(i);
			mappoint mapPoint = new mappoint();
			mapPoint = mostCurrent._mapchart._pointfromcursor(ba, rs);
			// Column 2 holds BRK_REG_TRQ and column 3 BRK_MCYL_TRQ, in the order passed to
			// _querygpsdata.
			double regBrake = mostCurrent._db.readDoubleByIndex(ba, rs, 2);
			double mcylBrake = mostCurrent._db.readDoubleByIndex(ba, rs, 3);
			String pointColor = "black";
			// Friction is only checked once the braking check holds, so non-braking rows stay black;
			// both torques are truncated to long first.
			if (_carstate.isBraking((long) regBrake, (long) mcylBrake)) {
				if (_carstate.isFrictionBraking((long) regBrake, (long) mcylBrake))
					pointColor = "red";
				else
					pointColor = "green";
			}			
			
			// Every point is drawn at size 1 with the shared map tolerance.
			mostCurrent._mapchart._drawpoint(ba, mapPoint, 1, pointColor, _maptolerance);
			mostCurrent._util.throttle(ba, i);
		}
		rs.Close();	
		
		mostCurrent._mapchart._closemap(ba);
		return "";
	}
	
	/**
	 * Colours each GPS sample by its BSFC zone, gray where no BSFC was logged.
	 */
	public static String _mapbsfc(BA ba, boolean e85) throws Exception {
		String title = "BSFC Map";
		if (e85)
			title = title + " (E85 corrected)";
		// The legend lists the five efficiency zones.
		if (Common.Not(mostCurrent._mapchart._openmap(ba, title, _getefficiencylabels(ba)))) 
			return "";
		
		SQL.CursorWrapper rs = new SQL.CursorWrapper();
		rs = mostCurrent._mapchart._querygpsdata(ba, "BSFC,LTFT");
		int rowCount = rs.getRowCount() - 1;
		for (int i = 0;i<=rowCount;i++) {
			rs.setPosition(i);
			mappoint mapPoint = new mappoint();
			mapPoint = mostCurrent._mapchart._pointfromcursor(ba, rs);
			// BSFC is read as int, so values below 1 count as missing.
			int bsfc = mostCurrent._db.readIntByIndex(ba, rs, 2);
			// points without a BSFC value stay gray
			String pointColor = "gray";
			if (bsfc > 0) {
				if (e85) {
					// LTFT is truncated to long before the E85 correction.
					double ltft = mostCurrent._db.readDoubleByIndex(ba, rs, 3);
					bsfc = (int) _carstate.scaleByRatio(bsfc, (long) ltft);
				}
				// Corrected or not, the colour lookup passes false as its second argument.
				pointColor = mostCurrent._reporttools._colortohtml(ba, _carstate._bsfc_paint._getcolorforvalue(bsfc, false));
			}
			mostCurrent._mapchart._drawpoint(ba, mapPoint, 1, pointColor, _maptolerance);
			mostCurrent._util.throttle(ba, i);
		}
		rs.Close();
		
		mostCurrent._mapchart._closemap(ba);
		return "";
	}



    public static String _mapev(BA ba) throws Exception {
        // Returns without drawing when _openmap fails.
        if (Common.Not(mapchart._openmap(ba, "EV Map", new String[]{"Engine Running", "red", "EV", "gold"}))) {
            return "";
        }
        // The car's maximum ICE and battery power scale the point sizes.
        int engineLimit = _carstate._car._getmaxicepower();
        int evLimit = _carstate._car._getmaxbattpower();
        SQL.CursorWrapper listCur = null;
        listCur = mostCurrent._mapchart._querygpsdata(ba, "ICE_RPM,ICE_PWR,HV_V,HV_A");
        int iterEnd = listCur.getRowCount() - 1;
        for (int i = 0; i <= iterEnd; i++) {
            listCur.setPosition(i);
            mappoint pt = new mappoint();
            pt = mostCurrent._mapchart._pointfromcursor(ba, listCur);
            // Column indices 2 to 5 follow the order of the fields passed to _querygpsdata. An
            // ICE_RPM of 0 selects the EV branch.
            int mode = mostCurrent._db.readIntByIndex(ba, listCur, 2);
            double powerVal = mostCurrent._db.readDoubleByIndex(ba, listCur, 3);
            double batteryV = mostCurrent._db.readDoubleByIndex(ba, listCur, 4);
            double batteryA = mostCurrent._db.readDoubleByIndex(ba, listCur, 5);
            double batteryW = reporttools._powerfromvoltagecurrent(ba, batteryV, batteryA);
            double metricCurrent;
            double metricMax;
            String primaryColor;
            if (mode == 0) {
                // EV rows are scaled by battery power against the battery limit and drawn gold;
                // engine rows by ICE power against the ICE limit and drawn red.
                metricCurrent = batteryW;
                metricMax = (double) evLimit;
                primaryColor = "gold";
            } else {
                metricCurrent = powerVal;
                metricMax = (double) engineLimit;
                primaryColor = "red";
            }
            // Scale the value against its limit to a point size between 1 and 5
            int sizeIndex = (int) (1 + metricCurrent / metricMax * 4.0);
            // Example: 50 kW against a 100 kW limit gives 1 + 2 = 3; 150 kW gives 7, clamped to 5;
            // -30 against 60 gives -1, raised to 1. A zero limit makes the double division
            // infinite or NaN, which the cast and clamps turn into 5 or 1.
            if (sizeIndex > 5) {
                sizeIndex = 5;
            } else if (sizeIndex < 1) {
                sizeIndex = 1;
            }
            mostCurrent._mapchart._drawpoint(ba, pt, sizeIndex, primaryColor, _maptolerance);
            mostCurrent._util.throttle(ba, i);
        }
        listCur.Close();
        mostCurrent._mapchart._closemap(ba);
        return "";
    }

    public static String _mapglide(BA ba) throws Exception {
        // Legend pairs come from _getglideoptions.
        if (Common.Not(mapchart._openmap(ba, "Glide Evaluation Map", _getglideoptions(ba)))) {
            return "";
        }
        SQL.CursorWrapper listCur = null;
        // One query; both passes reposition the same cursor.
        listCur = mostCurrent._mapchart._querygpsdata(ba, "GlideIndex");
        int iterEnd = listCur.getRowCount() - 1;
        // First pass: points without glide drawn in gray
        for (int i = 0; i <= iterEnd; i++) {
            listCur.setPosition(i);
            mappoint pt = new mappoint();
            pt = mostCurrent._mapchart._pointfromcursor(ba, listCur);
            double glideIndex = mostCurrent._db.readDoubleByIndex(ba, listCur, 2);
            // A zero glide index after truncation draws gray; negative values are drawn in neither
            // pass.
            if ((int)glideIndex == 0) {
                mostCurrent._mapchart._drawpoint(ba, pt, 1, "gray", _maptolerance);
            }
            mostCurrent._util.throttle(ba, i);
        }
        // Second pass: glide points drawn on top, colored by their index
        for (int i = 0; i <= iterEnd; i++) {
            listCur.setPosition(i);
            mappoint pt = new mappoint();
            pt = mostCurrent._mapchart._pointfromcursor(ba, listCur);
            int glideIndex = (int)mostCurrent._db.readDoubleByIndex(ba, listCur, 2);
            if (glideIndex > 0) {
                // A higher glide index gives a lower key: 80 gives 20, matching the legend where
                // key 0 is high efficiency.
                int keyNumber = 100 - glideIndex;
                String primaryColor = mostCurrent._reporttools._colortohtml(ba, mostCurrent._colortools._getglidecolor(ba, keyNumber));
                mostCurrent._mapchart._drawpoint(ba, pt, 1, primaryColor, _maptolerance);
            }
            mostCurrent._util.throttle(ba, i);
        }
        listCur.Close();
        mostCurrent._mapchart._closemap(ba);
        return "";
    }
	public static String _mapconsumption(anywheresoftware.b4a.BA ba) throws Exception{
Arrays.fill(new String[0],"");
// Five colours, one per band; gray is the engine-off band.
String _scopes[] = {"gray","green","gold","orange","red"};
double[] _distance_limits = null;
double[] _urban_limits = null;
double[] _highway_limits = null;
double[] _limits = null;
String _scope = null;
SQL.CursorWrapper _c = null;
mappoint _mp = null;
double _fuel_consumed = 0.0;
double _speed = 0.0;
double _distance = 0.0;
int _i = 0;
// Upper band limits in L/100km; 99999.0 closes the last band.
_distance_limits = new double[]{(double) (0),(double) (3),(double) (4),(double) (5),99999.0};
_urban_limits = new double[]{(double) (0),(double) (6),(double) (8),(double) (10),99999.0};
_highway_limits = new double[]{(double) (0),(double) (8),(double) (10),(double) (12),99999.0};
// consumption thresholds depend on the configured setting
switch (BA.switchObjectToInt(_carstate._car.getEngineDisplacement(),(int) (3500),(int) (5000),(int) (2500))) {
// switchObjectToInt matches the displacement exactly against 3500, 5000 and 2500: 3500 or 5000 use
// the highway limits, 2500 the urban ones, any other value the first table.
case 0: 
case 1: {
_limits = _highway_limits;
 break; }
case 2: {
_limits = _urban_limits;
 break; }
default: {
_limits = _distance_limits;
 break; }
}
;
// Legend: engine off, then less-than entries for limits 1 to 3 and a more-than entry for limit 3,
// translated through the local database and formatted without decimals; with highway limits it
// reads less than 8, 10, 12 and more than 12.
if (Common.Not(mapchart._openmap(ba,"Instant Consumption Map",new String[]{"Engine Off",_scopes[(int) (0)],starter._localdb._translate("less than")+" "+Common.NumberFormat(_limits[(int) (1)],1,(int) (0))+"L/100km",_scopes[(int) (1)],starter._localdb._translate("less than")+" "+Common.NumberFormat(_limits[(int) (2)],1,(int) (0))+"L/100km",_scopes[(int) (2)],starter._localdb._translate("less than")+" "+Common.NumberFormat(_limits[(int) (3)],1,(int) (0))+"L/100km",_scopes[(int) (3)],starter._localdb._translate("more than")+" "+Common.NumberFormat(_limits[(int) (3)],1,(int) (0))+"L/100km",_scopes[(int) (4)]}))) { 
return "";
 };
_c = new SQL.CursorWrapper();
_c = mapchart._querygpsdata(ba,"FUELFLOWH,SPEED_OBD");
{
final int step = 1;
final int limit = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_c.setPosition(_i);
_mp = new mappoint();
_mp = mapchart._pointfromcursor(ba,_c);
_fuel_consumed = db.readDoubleByIndex(ba,_c,(int) (2));
_speed = db.readDoubleByIndex(ba,_c,(int) (3));
// L/100km from fuel flow and speed; zero speed gives 0.
_distance = _calculate(ba,_fuel_consumed,_speed);
// _colorforvalue picks the colour from _scopes for the value against _limits.
_scope = reporttools._colorforvalue(ba,_distance,_scopes,_limits);
mapchart._drawpoint(ba,_mp,(int) (1),_scope,_maptolerance);
util.throttle(ba,_i);
 }
};
_c.Close();
mapchart._closemap(ba);
return "";
}
public static String _paragraphmaps(anywheresoftware.b4a.BA ba) throws Exception{
// A zero centre, set by initMapData when GPS display is off, skips the whole maps section, heading
// included.
if (mapchart._centerx!=0 && mapchart._centery!=0) { 
// This method writes the maps heading itself, which is why the report loop skips the heading for
// this paragraph.
html._writesection(ba,reportersettings._par_maps,"maps");
_mapev(ba);
_mapconsumption(ba);
// The glide map is included only when the glide paragraph is enabled too.
if (reportersettings._checkreportparagraph(ba,reportersettings._par_glide)) { 
_mapglide(ba);
 };
 };
return "";
}
    
    /**
     * Writes one OBD section: heading, five fixed rows, an optional firmware row, then closes the
     * table and writes out. Reads _carstate._obd directly, so the trip must be read into carState
     * before calling. The return value is always empty.
     */
    public static String _tableobd(final BA ba) throws Exception {
        mostCurrent._html._startparagraph(ba);
        mostCurrent._html._writetablestart(ba, "OBD", true);
        // Each row reads a field of _carstate._obd; the device model is looked up from the MAC
        // address.
        mostCurrent._html._writerow(ba, new String[] { "Connection type", carreport._carstate._obd._getconnectionmodename() });
        mostCurrent._html._writerow(ba, new String[] { "Model", carreport._carstate._obd._getdevicemodel(_carstate._obd._mac) });
        mostCurrent._html._writerow(ba, new String[] { "MAC Address", carreport._carstate._obd._mac });
        mostCurrent._html._writerow(ba, new String[] { "Name", carreport._carstate._obd._devicename });
        mostCurrent._html._writerow(ba, new String[] { "Manufacturer", carreport._carstate._obd._manufacturer });
        // An empty firmware string leaves the row out.
        if (!carreport._carstate._obd._firmware.equals("")) {
            mostCurrent._html._writerow(ba, new String[] { "Firmware", carreport._carstate._obd._firmware });
        }
        
        mostCurrent._html._endtable(ba);

        // Runs after _endtable so the written output holds the finished table.
        mostCurrent._html._endparagraph(ba);
        return "";
    }


    /**
     * Add phone and Bluetooth info to the report.
     */
    public static String _tablephone(BA ba) throws Exception {
        try {
            new Phone();

            mostCurrent._html._startparagraph(ba);
            mostCurrent._html._writetablestart(ba, "Phone", true);
            // Manufacturer, model, product and SDK version come from static Phone getters.
            mostCurrent._html._writerow(ba, new String[]{
                    "Manufacturer", Phone.getManufacturer()});
            mostCurrent._html._writerow(ba, new String[]{
                    "Model", Phone.getModel()});
            mostCurrent._html._writerow(ba, new String[]{
                    "Product", Phone.getProduct()});
            mostCurrent._html._writerow(ba, new String[]{
                    "Android SDK", BA.NumberToString(Phone.getSdkVersion())});

            // Get Bluetooth adapter name
            try {
                // The inner try keeps a Bluetooth failure from ending the table: it writes a line
                // and the screen rows still follow.
                Serial.BluetoothAdmin btAdmin = new Serial.BluetoothAdmin();
                btAdmin.Initialize(ba.processBA == null ? ba : ba.processBA, "admin");

                // The hostname row is written only when the admin object initialized.
                if (btAdmin.IsInitialized()) {
                    JavaObject jo = new JavaObject();
                    // Reflection on android.bluetooth.BluetoothAdapter: getDefaultAdapter, then
                    // getName on the result.
                    JavaObject adapter = jo
                            .InitializeStatic("android.bluetooth.BluetoothAdapter")
                            .RunMethodJO("getDefaultAdapter",
                                    (Object[]) Common.Null);

                    String name = BA.ObjectToString(
                            adapter.RunMethod("getName",
                                    (Object[]) Common.Null));

                    mostCurrent._html._writerow(ba, new String[]{
                            "Hostname", name});
                }
            } catch (Exception e) {
                (ba.processBA == null ? ba : ba.processBA).setLastException(e);
                // Written as a text line inside the open table, not as a table row.
                html._writeline(ba, "Bluetooth not available");
            }

            // Screen info
            LayoutValues lv = new LayoutValues();
            lv = Common.GetDeviceLayoutValues(ba);

            // Screen size as width x height from the device layout values, then the scale.
            mostCurrent._html._writerow(ba, new String[]{
                    "Screen",
                    BA.NumberToString(lv.Width) + "x" + BA.NumberToString(lv.Height)});
            mostCurrent._html._writerow(ba, new String[]{
                    "Scale", BA.NumberToString(lv.Scale)});

            mostCurrent._html._endtable(ba);
            mostCurrent._html._endparagraph(ba);

        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            // Any failure outside the Bluetooth block skips _endtable and _endparagraph, so the
            // table is left unclosed.
            mostCurrent._util.handleException(ba, "AddPhoneInfo",
                    mostCurrent._util._exception_recoverable);
        }

        return "";
    }

    //region SERIES

    /**
     * Add the coolant series from car stats.
     */
    public static String _addcoolant(BA ba, boolean visible)
            throws Exception {
        // Coolant goes on axis 5, not stepped; visibility is passed through.
        _addseries(ba, mostCurrent._statcollection._stat_coolant, visible, false, 5);
        return "";
    }

    /**
     * Speed series, visible, not stepped, on axis 0; most time charts add it as their first
     * series.
     */
    public static String _addspeed(BA ba) throws Exception {
        _addseries(ba, mostCurrent._statcollection._stat_speed, true, false, 0);
        return "";
    }

    /**
     * itemIndex must be valid in both statcollection._statelements and svgchart._chartelements,
     * because column, mode and color are all looked up by it.
     */
    public static String _addseries(BA ba, int itemIndex, boolean visible, boolean stepped,
                                   int axisShown) throws Exception {
        // Each series is named by its statistic's column and drawn with that statistic's mode.
        mostCurrent._polyline._addseries(ba,
                mostCurrent._statcollection._statelements[itemIndex]._column,
                mostCurrent._svgchart._chartelements[itemIndex].Color, visible,
                stepped, axisShown,
                mostCurrent._statcollection._statelements[itemIndex]._mode);
        return "";
    }

    // ========================================
    // Make a group of series under one group name.
    // ========================================
    public static String _addseriesgroup(BA ba, int[] itemIndexes, String groupName,
                                        boolean visible, boolean stepped, int axisShown)
            throws Exception {
        // One column name per index, in the given order.
        String[] range = new String[itemIndexes.length];
        Arrays.fill(range, "");
        {
            final int step = 1;
            final int limit = itemIndexes.length - 1;
            int i0 = 0;
            for (; i0 <= limit; i0 = i0 + step) {
                range[i0] = mostCurrent._statcollection._statelements[itemIndexes[i0]]._column;
            }
        }

        // The mode of the first statistic applies to the whole group; an empty itemIndexes array
        // makes itemIndexes[0] throw ArrayIndexOutOfBoundsException.
        mostCurrent._polyline._addseriesgroup(ba, range, groupName, visible, stepped, axisShown,
                mostCurrent._statcollection._statelements[itemIndexes[0]]._mode);

        return "";
    }

    //endregion SERIES

public static String  _chartrpm(anywheresoftware.b4a.BA _ba) throws Exception{
// Draws RPM on the primary axis, with engine load and ignition timing on a shared secondary axis.
int _maxrpm = 0;
int _rpminterval = 0;
int _maxload = 0;
int _maxloadscale = 0;
double _igntiming = 0;
int _igntimingmax = 0;
int _minigntiming = 0;
int _maxigntiming = 0;
_maxrpm = (int) (mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_rpm]._getmaximum());
// the RPM scale never goes below 2000
if (_maxrpm<2000) { 
_maxrpm = (int) (2000);};
// The RPM maximum, at least 2000, is matched against 2000 to 7000 by _ceilingfromlist.
_rpminterval = mostCurrent._reporttools._ceilingfromlist(_ba,(int) (_maxrpm),new int[]{(int) (2000),(int) (3000),(int) (4000),(int) (5000),(int) (6000),(int) (7000)});
_maxload = (int) (mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_load]._getmaximum());
// Zero maximum load means no engine data, and the chart is skipped.
if (_maxload==0) { 
return "";};
_maxloadscale = (int) (mostCurrent._reporttools._rounduptoten(_ba,(int) (_maxload)));
_igntiming = mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_igntiming]._getminimum();
_igntimingmax = (int) (mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_igntiming]._getmaximum());
// Minimum timing is floored to a multiple of ten: -7 gives Floor(-0.7)*10 = -10, and 13 gives 10.
_minigntiming = (int) (anywheresoftware.b4a.keywords.Common.Floor(_igntiming/(double)10)*10);
_maxigntiming = (int) (mostCurrent._reporttools._rounduptoten(_ba,(int) (_igntimingmax)));
mostCurrent._svgchart.initChart(_ba,"RPM");
// Secondary axis from the lower of 0 and that floor to the higher of the rounded load and rounded
// timing maxima.
mostCurrent._svgchart._setranges(_ba,_cyclestart,_endtime,(double) (0),_rpminterval,anywheresoftware.b4a.keywords.Common.Min((int) (0),(int) (_minigntiming)),anywheresoftware.b4a.keywords.Common.Max((int) (_maxloadscale),(int) (_maxigntiming)));
mostCurrent._svgchart.buildChart(_ba,"",mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_rpm]._tag,mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_load]._tag+"/"+mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_igntiming]._tag,(int) (0),"",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._svgchart.writeDataGroup(_ba);
_addseries(_ba,mostCurrent._statcollection._stat_rpm,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,(int) (0));
// Load and timing are stepped series; RPM is a continuous line.
_addseries(_ba,mostCurrent._statcollection._stat_load,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,(int) (0));
_addseries(_ba,mostCurrent._statcollection._stat_igntiming,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,(int) (0));
mostCurrent._svgchart._closegroup(_ba);
mostCurrent._svgchart._closechart(_ba);
mostCurrent._svgchart._drawlegend(_ba,mostCurrent._svgchart.getLabelColorPairs(_ba,new int[]{mostCurrent._statcollection._stat_rpm,mostCurrent._statcollection._stat_load,mostCurrent._statcollection._stat_igntiming}));
return "";
}

    /**
     * Builds the SOC chart: the time axis runs from cycleStart to endTime, the
     * secondary axis is scaled to the range of the battery current.
     */
    public static String _chartsoc(BA ba)
            throws Exception {
        // Current extremes are truncated to int.
        int maxCurrent = (int) statcollection._statelements[statcollection._stat_current]._getmaximum();
        int minCurrent = (int) statcollection._statelements[statcollection._stat_current]._getminimum();
        // Min and max current are truncated to int before rounding, so the secondary axis bounds
        // come from whole numbers, and axisMin must stay no larger than axisMax for
        // _setranges.
        int axisMax = reporttools._rounduptoten(ba, maxCurrent);
        int axisMin = reporttools._rounduptoten(ba, minCurrent);
        // SOC range for the primary axis from _getsocrange.
        reporttools._intcouple valueRange = reporttools._getsocrange(ba);
        svgchart.initChart(ba, "SOC");
        svgchart._setranges(ba, _cyclestart, _endtime, valueRange.minValue, valueRange.maxValue, axisMin, axisMax);
        svgchart._computeticks(ba);
        svgchart.buildChart(ba, "", statcollection._statelements[statcollection._stat_soc]._tag,
                statcollection._statelements[statcollection._stat_current]._tag, 0, "", true);
        svgchart.writeDataGroup(ba);
        // Current is stepped, SOC is not.
        _addseries(ba, statcollection._stat_current, true, true, 0);
        _addseries(ba, statcollection._stat_soc, true, false, 0);
        svgchart._closegroup(ba);
        svgchart._closechart(ba);
        // series drawn in the chart: SOC first, then current
        int[] statIndexes = new int[2];
        // Series order here is SOC then current, the reverse of the _addseries calls above.
        statIndexes[0] = statcollection._stat_soc;
        statIndexes[1] = statcollection._stat_current;
        svgchart._drawlegend(ba, svgchart.getLabelColorPairs(ba, statIndexes));
        return "";
    }
	
	
	
	// Draws the speed / state-of-charge report chart
	public static String _chartspeed (BA ba) throws Exception {
		// Top speed sets the primary axis end.
		int pointCount = mostCurrent._reporttools._gettopspeed(ba);
		// The SOC range drives the secondary axis.
		reporttools._intcouple range = mostCurrent._reporttools._getsocrange(ba);
		mostCurrent._svgchart.initChart(ba, "Speed");
		mostCurrent._svgchart._setranges(ba, carreport._cyclestart, carreport._endtime, 0.0, pointCount, range.minValue, range.maxValue);
		mostCurrent._svgchart._computeticks(ba);
		mostCurrent._svgchart.buildChart(ba,"",mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_speed]._tag, 
		                    mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_soc]._tag,0,"",true);
		mostCurrent._svgchart.writeDataGroup(ba);
		
		_addspeed(ba); 
		
		// SOC as a stepped, visible series on axis 0.
		_addseries(ba,mostCurrent._statcollection._stat_soc, true, true, 0);
		mostCurrent._svgchart._closegroup(ba);
		mostCurrent._svgchart._closechart(ba);
		
		mostCurrent._svgchart._drawlegend(ba,mostCurrent._svgchart.getLabelColorPairs(ba, new int[]{mostCurrent._statcollection._stat_speed,
		                                                       mostCurrent._statcollection._stat_soc}));
	
			return "";
		}

    // Writes the speed section: average, moving average, EV-only average and maximum.
    public static String _tablespeed(BA ba) throws Exception {
        html._startparagraph(ba);
        html._writetablestart(ba, statcollection._statelements[statcollection._stat_speed]._tag, true);
        String[] averageRow = new String[2];
        averageRow[0] = "Average";
        // Average runs a database query over the fast log, filtered by reporttools._timerangeclause.
        // Moving average and max instead come from the in-memory statcollection element.
        averageRow[1] = reporttools._formatstat(ba, statcollection._stat_speed, db._todouble(ba, db._selectfunction(ba, "avg", statcollection._statelements[statcollection._stat_speed]._column, db.fastLogTableName, reporttools._timerangeclause(ba))), 0);
        html._writerow(ba, averageRow);
        String[] movingAverageRow = new String[2];
        movingAverageRow[0] = "Moving Average";
        // Moving average and max use the statistics loaded by _loadtripstats.
        movingAverageRow[1] = reporttools._formatstat(ba, statcollection._stat_speed, statcollection._statelements[statcollection._stat_speed]._getaverage(), 0);
        html._writerow(ba, movingAverageRow);
        String[] evAverageRow = new String[2];
        evAverageRow[0] = "EV Average";
        // The EV average adds ICE_RPM=0 to the range clause, so only samples with the engine
        // stopped count.
        evAverageRow[1] = reporttools._formatstat(ba, statcollection._stat_speed, db._todouble(ba, db._selectfunction(ba, "avg", statcollection._statelements[statcollection._stat_speed]._column, db.fastLogTableName, reporttools._timerangeclause(ba) + " and ICE_RPM=0")), 0);
        html._writerow(ba, evAverageRow);
        String[] maxRow = new String[2];
        maxRow[0] = "Max";
        maxRow[1] = reporttools._formatstat(ba, statcollection._stat_speed, statcollection._statelements[statcollection._stat_speed]._getmaximum(), 0);
        html._writerow(ba, maxRow);
        html._endtable(ba);
        html._endparagraph(ba);
        return "";
    }

// flags is a bitmask of the PRINT_* values; with 0 only the localized average is written as one line of text
public static String _printstats(BA _ba,int _idx,int _dec_digits,int _flags) throws Exception{
// The paragraph wraps either a single line (flags 0) or a table.
mostCurrent._html._startparagraph(_ba);
if (_flags==0) { 
// _idx must be a valid index into statcollection._statelements; the same index also selects the
// formatting in reporttools._formatstat.
mostCurrent._html._writeline(_ba,mostCurrent._starter._localdb._translate("Average")+" "+mostCurrent._starter._localdb._translate(mostCurrent._statcollection._statelements[_idx]._tag)+": "+mostCurrent._reporttools._formatstat(_ba,_idx,mostCurrent._statcollection._statelements[_idx]._getaverage(),_dec_digits));
 }else {
mostCurrent._html._writetablestart(_ba,mostCurrent._statcollection._statelements[_idx]._tag,Common.True);
mostCurrent._html._writerow(_ba,new String[]{"Average",mostCurrent._reporttools._formatstat(_ba,_idx,mostCurrent._statcollection._statelements[_idx]._getaverage(),_dec_digits)});
 };
// Example: _print_all is -1, every bit set, so all rows below appear, Delta included; flags 3
// (start and end) give Start, End and Delta only.
if (Common.Bit.And(_flags,_print_start)!=0) { 
mostCurrent._html._writerow(_ba,new String[]{"Start",mostCurrent._reporttools._formatstat(_ba,_idx,mostCurrent._statcollection._statelements[_idx]._getfirstvalue(),_dec_digits)});
 };
if (Common.Bit.And(_flags,_print_end)!=0) { 
mostCurrent._html._writerow(_ba,new String[]{"End",mostCurrent._reporttools._formatstat(_ba,_idx,mostCurrent._statcollection._statelements[_idx]._getlastrowvalue(),_dec_digits)});
 };
// the delta row needs both the start and the end flag
if (Common.Bit.And(_flags,_print_start+_print_end)==_print_start+_print_end) { 
// End minus start, formatted with the same index and digits.
mostCurrent._html._writerow(_ba,new String[]{"Delta",mostCurrent._reporttools._formatstat(_ba,_idx,mostCurrent._statcollection._statelements[_idx]._getlastrowvalue()-mostCurrent._statcollection._statelements[_idx]._getfirstvalue(),_dec_digits)});
 };
if (Common.Bit.And(_flags,_print_min)!=0) { 
mostCurrent._html._writerow(_ba,new String[]{"Min",mostCurrent._reporttools._formatstat(_ba,_idx,mostCurrent._statcollection._statelements[_idx]._getminimum(),_dec_digits)});
 };
if (Common.Bit.And(_flags,_print_max)!=0) { 
mostCurrent._html._writerow(_ba,new String[]{"Max",mostCurrent._reporttools._formatstat(_ba,_idx,mostCurrent._statcollection._statelements[_idx]._getmaximum(),_dec_digits)});
 };
if (Common.Bit.And(_flags,_print_variance)!=0) { 
mostCurrent._html._writerow(_ba,new String[]{"Standard deviation",mostCurrent._reporttools._formatstat(_ba,_idx,mostCurrent._statcollection._statelements[_idx]._getstddev(),_dec_digits)});
 };
// A table was opened only for nonzero flags, so only then is it closed.
if (_flags!=0) { 
mostCurrent._html._endtable(_ba);};
mostCurrent._html._endparagraph(_ba);
return "";
}

    /**
     * Plots seven temperature series on one axis whose bounds come from the extremes of some of
     * them.
     */
    public static String _drawpowertraintemperaturechart(BA ba) throws Exception {
        // Highest values of the powertrain sensors decide the upper bound of the chart
        int coolantMax = (int) statcollection._statelements[statcollection._stat_coolant]._getmaximum();
        int inverterMax = (int) statcollection._statelements[statcollection._stat_invertertemperature]._getmaximum();
        int batteryMax = (int) statcollection._statelements[statcollection._stat_batterytemperature]._getmaximum();
        int mgMax = (int) statcollection._statelements[statcollection._stat_mgtemperature]._getmaximum();
        int inhalingMax = (int) statcollection._statelements[statcollection._stat_batteryinhalingtemperature]._getmaximum();

        // Lowest values decide the lower bound; an unavailable outside temperature counts as 0
        int outsideMin = (int) statcollection._statelements[statcollection._stat_temperature]._getminimum();
        // The _temperature_nd value would drag the lower bound down, so it counts as 0 instead.
        int outsideMinOrZero = outsideMin == _carstate._temperature_nd ? 0 : outsideMin;
        int coolantMin = (int) statcollection._statelements[statcollection._stat_coolant]._getminimum();
        int batteryMin = (int) statcollection._statelements[statcollection._stat_batterytemperature]._getminimum();

        // Room and outside temperatures do not widen the upper bound; the lower bound uses
        // outside, coolant and battery minima and never rises above 0.
        int maxTemperature = (int) Common.Max(inhalingMax, Common.Max(mgMax, Common.Max(coolantMax, Common.Max(inverterMax, batteryMax))));
        int minTemperature = (int) Common.Min(0.0, Common.Min(outsideMinOrZero, Common.Min(coolantMin, batteryMin)));
        // Example: a maximum of 95 goes through _ceilingfromlist with 80 to 120, and a minimum of
        // -3 through _floorfromlist with 0 to -40.
        int upperBound = reporttools._ceilingfromlist(ba, maxTemperature, new int[]{80, 90, 100, 110, 120});
        int lowerBound = reporttools._floorfromlist(ba, minTemperature, new int[]{0, -10, -20, -30, -40});

        svgchart.initChart(ba, "Powertrain Temperature");
        // Bounds are run through _converttemperature before _setranges, so the axis is in the same
        // units as the plotted values.
        double lowerValue = reporttools._converttemperature(ba, lowerBound);
        svgchart._setranges(ba, _cyclestart, _endtime, lowerValue, reporttools._converttemperature(ba, upperBound), 0.0, 0.0);
        svgchart._computeticks(ba);
        svgchart.buildChart(ba, "", "Temperature", "", 0, "", true);
        svgchart.writeDataGroup(ba);

        // Thinner lines for this chart only; the width goes back to 1.0 after the last series
        // because polyline's style fields are shared with later charts.
        polyline._strokewidth = 0.8;
        polyline._usenextcolor = true;
        // Coolant goes on axis 5 through _addcoolant, the other series on axis 10; all are added
        // with visible false.
        _addcoolant(ba, false);
        polyline._usenextcolor = true;
        _addseries(ba, statcollection._stat_invertertemperature, false, false, 10);
        polyline._usenextcolor = true;
        _addseries(ba, statcollection._stat_batterytemperature, false, false, 10);
        polyline._usenextcolor = true;
        _addseries(ba, statcollection._stat_mgtemperature, false, false, 10);
        polyline._usenextcolor = true;
        _addseries(ba, statcollection._stat_batteryinhalingtemperature, false, false, 10);
        polyline._usenextcolor = true;
        _addseries(ba, statcollection._stat_roomtemperature, false, false, 10);
        polyline._usenextcolor = true;
        _addseries(ba, statcollection._stat_temperature, false, false, 10);
        polyline._strokewidth = 1.0;

        svgchart._closegroup(ba);
        svgchart._closechart(ba);

        // Legend in the same order the series were added.
        int[] legendIds = new int[7];
        legendIds[0] = statcollection._stat_coolant;
        legendIds[1] = statcollection._stat_invertertemperature;
        legendIds[2] = statcollection._stat_batterytemperature;
        legendIds[3] = statcollection._stat_mgtemperature;
        legendIds[4] = statcollection._stat_batteryinhalingtemperature;
        legendIds[5] = statcollection._stat_roomtemperature;
        legendIds[6] = statcollection._stat_temperature;
        svgchart._drawlegend(ba, svgchart.getLabelColorPairs(ba, legendIds));
        return "";
    }



//Writes one html row for bin i, but only when its count is greater than 1
public static String  _printhistogramrow(BA ba,int _i) throws Exception{
int _count = 0;
// _i must lie in 0.._max_index; it is the bin index and also the temperature printed in the header
// cell.
_count = _histogram[_i];
if (_count>1) { 
html._starttablerow(ba);
html._writeheadercell(ba,reporttools._formattemperature(ba,_i));
// The count without decimals, followed by the padded time unit, which is "sec" in both unit
// systems.
html._writecell(ba,reporttools._formatnumber(ba,_count,0)+_getpaddedtemperaturetext(ba,statcollection._unit_time),"");
html._endtablerow(ba);
 };
return "";
}

/**
 * Draws the "Energy balance by km" chart: the speed along the trip distance,
 * then bars of the positive, negative and total energy for every km.
 *
 * @return an empty string
 */
public static String  _chartenergybykm(BA ba) throws Exception{
// Three bar series use the same loop shape: a bar closes when the whole kilometre changes or on
// the last row, and shows the growth of a running total since the previous bar.
int _i = 0;
int _beginspeed = 0;
int _maxvalue = 0;
double _plotdistance = 0;
double _pc = 0;
double _bar = 0;
double _bar0 = 0;
double _dist = 0;
double _barvalue = 0;
double _minimumenergypos = 0;
double _minimumenergyneg = 0;
double _minimumdistance = 0;
boolean _barstarted = false;
SQL.CursorWrapper _cur = null;
SQL.CursorWrapper _cur1 = null;
_maxvalue = mostCurrent._reporttools._gettopspeed(ba);
mostCurrent._svgchart.initChart(ba,"Energy balance by km");
// Secondary axis fixed at -100 to 300 Wh/km.
mostCurrent._svgchart._setranges(ba,(double) (0),_totalvalue,(double) (0),(double) (_maxvalue),(double) (-100),(double) (300));
mostCurrent._svgchart._computeticks(ba);
// Axis labels are fixed metric texts.
mostCurrent._svgchart.buildChart(ba,"Km","Km/h","Wh/km",(int) (1),"",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._svgchart.writeDataGroup(ba);
// speed line along the trip distance
mostCurrent._polyline._setstyle(ba,mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_speed].Color,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,(double) (0));
_cur = new SQL.CursorWrapper();
_cur = mostCurrent._db.executeQuery(ba,mostCurrent._reporttools._selectsamples(ba,mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_speed]._column+",TRIP_DIST"));
{
final int step71 = 1;
final int limit71 = (int) (_cur.getRowCount()-1);
for (_i = (int) (0) ; (step71 > 0 && _i <= limit71) || (step71 < 0 && _i >= limit71); _i = ((int)(0 + _i + step71)) ) {
_cur.setPosition(_i);
_beginspeed = mostCurrent._db.readIntByIndex(ba,_cur,(int) (0));
_plotdistance = mostCurrent._db.readDoubleByIndex(ba,_cur,(int) (1));
mostCurrent._polyline._addpoint(ba,_plotdistance,(double) (_beginspeed));
mostCurrent._util.throttle(ba,_i);
 }
};
_cur.Close();
mostCurrent._polyline._draw(ba);
_minimumenergypos = 0;
// The energy columns hold running totals (POSITIVEKWH rising, NEGATIVEKWH falling below zero), so
// the first bar starts counting from the minimum of the one and the maximum of the other.
_minimumenergypos = mostCurrent._db._todouble(ba,mostCurrent._db.executeQuerySingleResult(ba,mostCurrent._reporttools._selectsamples(ba,"min(POSITIVEKWH)")));
_minimumenergyneg = 0;
// The largest NEGATIVEKWH is the starting point of the falling negative total.
_minimumenergyneg = mostCurrent._db._todouble(ba,mostCurrent._db.executeQuerySingleResult(ba,mostCurrent._reporttools._selectsamples(ba,"max(NEGATIVEKWH)")));
_minimumdistance = 0;
// The smallest distance starts the first kilometre for all three bar series.
_minimumdistance = mostCurrent._db._todouble(ba,mostCurrent._db.executeQuerySingleResult(ba,mostCurrent._reporttools._selectsamples(ba,"min(TRIP_DIST)")));
// cyan bars: POSITIVEKWH added within each km
mostCurrent._histogrammodule._startpolyline(ba,"cyan",anywheresoftware.b4a.keywords.Common.True,(double) (0));
_cur1 = new SQL.CursorWrapper();
_cur1 = mostCurrent._db.executeQuery(ba,mostCurrent._reporttools._selectsamples(ba,"TRIP_DIST,POSITIVEKWH"));
_bar0 = _minimumenergypos;
_dist = _minimumdistance;
{
final int step103 = 1;
final int limit103 = (int) (_cur1.getRowCount()-1);
for (_i = (int) (0) ; (step103 > 0 && _i <= limit103) || (step103 < 0 && _i >= limit103); _i = ((int)(0 + _i + step103)) ) {
_cur1.setPosition(_i);
_pc = mostCurrent._db.readDoubleByIndex(ba,_cur1,(int) (1));
_plotdistance = mostCurrent._db.readDoubleByIndex(ba,_cur1,(int) (0));
// a bar is closed whenever the whole km changes, and on the last row
_barstarted = anywheresoftware.b4a.keywords.Common.Floor(_dist)!=anywheresoftware.b4a.keywords.Common.Floor(_plotdistance);
if (_i==_cur1.getRowCount()-1 || _barstarted) { 
// Example: POSITIVEKWH 1.20 at the last bar and 1.35 now give 0.15 kWh, drawn as 150 Wh at this
// distance.
_bar = _pc-_bar0;
mostCurrent._histogrammodule.AddPoint(ba,_plotdistance,_bar*1000);
_dist = _plotdistance;
_bar0 = _pc;
 };
mostCurrent._util.throttle(ba,_i);
 }
};
_cur1.Close();
mostCurrent._histogrammodule._drawhistogram(ba);
// green bars: NEGATIVEKWH added within each km
_dist = _minimumdistance;
mostCurrent._histogrammodule._startpolyline(ba,"green",anywheresoftware.b4a.keywords.Common.True,(double) (0));
_cur1 = new SQL.CursorWrapper();
_cur1 = mostCurrent._db.executeQuery(ba,mostCurrent._reporttools._selectsamples(ba,"TRIP_DIST,NEGATIVEKWH"));
// Negative bars start from the largest NEGATIVEKWH; _dist was reset just above so this pass starts
// at the first kilometre too.
_bar0 = _minimumenergyneg;
{
final int step120 = 1;
final int limit120 = (int) (_cur1.getRowCount()-1);
for (_i = (int) (0) ; (step120 > 0 && _i <= limit120) || (step120 < 0 && _i >= limit120); _i = ((int)(0 + _i + step120)) ) {
_cur1.setPosition(_i);
_pc = mostCurrent._db.readDoubleByIndex(ba,_cur1,(int) (1));
_plotdistance = mostCurrent._db.readDoubleByIndex(ba,_cur1,(int) (0));
_barstarted = anywheresoftware.b4a.keywords.Common.Floor(_dist)!=anywheresoftware.b4a.keywords.Common.Floor(_plotdistance);
if (_i==_cur1.getRowCount()-1 || _barstarted) { 
_bar = _pc-_bar0;
mostCurrent._histogrammodule.AddPoint(ba,_plotdistance,_bar*1000);
_dist = _plotdistance;
_bar0 = _pc;
 };
mostCurrent._util.throttle(ba,_i);
 }
};
_cur1.Close();
mostCurrent._histogrammodule._drawhistogram(ba);
// red bars: POSITIVEKWH + NEGATIVEKWH added within each km
mostCurrent._histogrammodule._startpolyline(ba,"red",anywheresoftware.b4a.keywords.Common.True,(double) (0));
_cur1 = new SQL.CursorWrapper();
_barvalue = 0;
// Combined bars start from the sum of both starting values and compare against the per-row sum of
// both columns.
_barvalue = _minimumenergypos+_minimumenergyneg;
_dist = _minimumdistance;
_cur1 = mostCurrent._db.executeQuery(ba,mostCurrent._reporttools._selectsamples(ba,"TRIP_DIST,POSITIVEKWH,NEGATIVEKWH"));
{
final int step143 = 1;
final int limit143 = (int) (_cur1.getRowCount()-1);
for (_i = (int) (0) ; (step143 > 0 && _i <= limit143) || (step143 < 0 && _i >= limit143); _i = ((int)(0 + _i + step143)) ) {
_cur1.setPosition(_i);
_plotdistance = mostCurrent._db.readDoubleByIndex(ba,_cur1,(int) (0));
_pc = mostCurrent._db.readDoubleByIndex(ba,_cur1,(int) (1))+mostCurrent._db.readDoubleByIndex(ba,_cur1,(int) (2));
_barstarted = anywheresoftware.b4a.keywords.Common.Floor(_dist)!=anywheresoftware.b4a.keywords.Common.Floor(_plotdistance);
if (_i==_cur1.getRowCount()-1 || _barstarted) { 
_bar = _pc-_barvalue;
mostCurrent._histogrammodule.AddPoint(ba,_plotdistance,_bar*1000);
_dist = _plotdistance;
_barvalue = _pc;
 };
mostCurrent._util.throttle(ba,_i);
 }
};
_cur1.Close();
mostCurrent._histogrammodule._drawhistogram(ba);
mostCurrent._svgchart._closegroup(ba);
mostCurrent._svgchart._closechart(ba);
mostCurrent._svgchart._drawlegend(ba,new String[]{mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_speed]._tag,mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_speed].Color,"Wh/km out","cyan","Wh/km in","green","Wh/km total","red"});
return "";
}

// Runs an aggregate such as "AVG(field)" over the report rows and returns the single result.
public static double runQuery(BA ba,String field, String function) throws Exception{
StringBuilder _sql = new StringBuilder();
 _sql.append(function);
 _sql.append("(");
 _sql.append(field);
 _sql.append(")");
 // Example: runQuery(ba, "BSFC", "max") passes "max(BSFC)" to _selectsamples; the single result is
 // converted to double.
 return mostCurrent._db._todouble(ba,mostCurrent._db.executeQuerySingleResult(ba,mostCurrent._reporttools._selectsamples(ba,_sql.toString())));
 }
/**
 * Rows are added to whatever _bsfcbuffer already holds; _chartbsfcmap calls this once per chart.
 */
public static String  _processrows(BA ba,boolean _correctfuel) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _crs = null;
int _r = 0;
int _rpm = 0;
double _pw = 0;
int _fp = 0;
double _iac = 0;
_crs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Columns: RPM, ICE power, BSFC, LTFT.
_crs = mostCurrent._db.executeQuery(ba,mostCurrent._reporttools._selectsamples(ba,"ICE_RPM,ICE_PWR,BSFC,LTFT"));
if (_crs.IsInitialized()) {
{
final int step3 = 1;
final int limit3 = (int) (_crs.getRowCount()-1);
_r = (int) (0) ;
// Torque from power and RPM: 30 kW at 3000 RPM gives 60000*30/(3000*2π) ≈ 95.5, stored as 95. A
// zero RPM divides by zero in double arithmetic, and the int cast yields Integer.MAX_VALUE,
// Integer.MIN_VALUE or 0 depending on the power's sign.
for (;_r <= limit3 ;_r = _r + step3 ) {
_crs.setPosition(_r);
_rpm = mostCurrent._db.readIntByIndex(ba,_crs,(int) (0));
_pw = mostCurrent._db.readDoubleByIndex(ba,_crs,(int) (1));
// BSFC is read as int.
_fp = mostCurrent._db.readIntByIndex(ba,_crs,(int) (2));
// optionally correct the fuel value with the fuel trim column
if (_correctfuel==anywheresoftware.b4a.keywords.Common.True) { 
_iac = mostCurrent._db.readDoubleByIndex(ba,_crs,(int) (3));
// LTFT is truncated to long, and the corrected value is cast back to int.
_fp = (int) _carstate.scaleByRatio(_fp,(long) (_iac));
};
// torque derived from power and rpm
_bsfcbuffer._addvalue(_rpm,(int) (60000*_pw/(_rpm*(2*Math.PI))),_fp);
mostCurrent._util.throttle(ba,_r);
 }
};
_crs.Close();
 };
return "";
}
public static String[]  _getefficiencylabels(BA ba) throws Exception{
// Five label and colour pairs, zone 1 (engine off) to zone 5 (best), shared by the BSFC chart and
// the BSFC GPS map.
return new String[]{"Engine Off",mostCurrent._reporttools._colortohtml(ba,mostCurrent._colortools._zone1_color),"Low Efficiency",mostCurrent._reporttools._colortohtml(ba,mostCurrent._colortools._zone2_color),"Medium Efficiency",mostCurrent._reporttools._colortohtml(ba,mostCurrent._colortools._zone3_color),"High Efficiency",mostCurrent._reporttools._colortohtml(ba,mostCurrent._colortools._zone4_color),"Best Efficiency",mostCurrent._reporttools._colortohtml(ba,mostCurrent._colortools._zone5_color)};
}


	

	// logs, for each ICE temperature, the seconds from the first engine run until it is reached
	public static String _logwarmuptimes(BA ba) throws Exception {
		// Start time: TIMESTAMP of the first row the query returns with the engine turning; 0
		// means no engine run, and nothing is logged.
		long warmUpStart = db._tolong(ba, db.executeQuerySingleResult(ba, reporttools._selectsamples(ba, "TIMESTAMP") + " and ICE_RPM<>0"));
		if (0 != warmUpStart) {
			for (int temperature : _thresholds) {
				// ICE_TEMP is matched exactly, so a threshold the logged values step over is not
				// found and gets no line.
				long warmUpEnd = db._tolong(ba, db.executeQuerySingleResult(ba, reporttools._selectsamples(ba, "TIMESTAMP") + " and ICE_TEMP=" + BA.NumberToString(temperature)));
				if (warmUpEnd>0) {
					double elapsed = warmUpEnd-warmUpStart;
					// Example: a start of 1,000,000 and reaching 60 at 1,245,500 give 245,500 ms,
					// written as 245 s.
					int warmUtTime = (int) (elapsed/1000.0);
					logRow(ba, temperature, warmUtTime);
				}
			}
		}
		return "";
	}

	public static boolean hasTemperatureChanged(BA ba) throws Exception {
		// True when the maximum outside temperature is anything other than the _temperature_nd
		// value.
		if (statcollection._statelements[statcollection._stat_temperature]._getmaximum()!=_carstate._temperature_nd)
			return true;
		return false;
	}

	public static boolean hasMaxBsfc(BA ba) throws Exception {
		// The maximum is truncated to int first, so a max BSFC of 0.4 counts as none.
		if ((int) db._todouble(ba, db.executeQuerySingleResult(ba, reporttools._selectsamples(ba, "max(BSFC)")))==0)
			return false;
		return true;
	}

	public static boolean hasCcl(BA ba) throws Exception {
		// The CCL/DCL chart is drawn only when the CCL maximum is nonzero.
		if (statcollection._statelements[statcollection._stat_ccl]._getmaximum()!=0)
			return true;
		return false;
	}

	// invalid only when both altitude readings are zero
	public static boolean isAltitudeValid(BA ba) throws Exception {
		if (statcollection._statelements[statcollection._stat_altitude]._getminimum()==0 && statcollection._statelements[statcollection._stat_altitude]._getmaximum()==0)
			return false;
		return true;
	}

	public static boolean isInverterTemperatureChanged(BA ba) throws Exception {
		// Same test as hasTemperatureChanged, for the inverter temperature.
		if (statcollection._statelements[statcollection._stat_invertertemperature]._getmaximum()!=_carstate._temperature_nd)
			return true;
		return false;
	}



public static boolean _ismgtemperaturenotdefault(BA _ba) throws Exception{
// Same test for the MG temperature.
return mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_mgtemperature]._getmaximum()!=_carstate._temperature_nd;
}
public static boolean _isroomtemperaturenotdefault(BA _ba) throws Exception{
// Same test for the room temperature.
return mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_roomtemperature]._getmaximum()!=_carstate._temperature_nd;
}
/**
 * Draws one iso-power curve for _g kW by evaluating the constant-power torque along the RPM axis,
 * and labels it where _isonline first reports a hit.
 */
public static String  _drawlabel(BA _ba,int _g,int _i) throws Exception{
int _xevalnow = 0;
int _xval = 0;
int _yval = 0;
int _xfound = 0;
double _yevalnow = 0;
_xevalnow = (int) (0);
_xval = (int) (0);
_yval = (int) (0);
_xfound = (int) (1);
// The curve colour cycles through svgchart.encodedStrings by the category index.
mostCurrent._polyline._setstyle(_ba,mostCurrent._svgchart.encodedStrings[_i%mostCurrent._svgchart.encodedStrings.length],false,false,true,0.0);
{
// Step and end come from _chartbsfcmap, which must run first; a zero step makes the loop run no
// times.
final int step2 = _xaxisstep;
final int limit2 = _xaxisend;
_xevalnow = (int) (0) ;
// Example: 30 kW at x = 3000 gives 60000*30/(2π*3000) ≈ 95.5 Nm; at x = 0 the double division
// yields infinity.
for (;(step2 > 0 && _xevalnow <= limit2) || (step2 < 0 && _xevalnow >= limit2) ;_xevalnow = ((int)(0 + _xevalnow + step2))  ) {
 // y of the constant-power curve for g kW at this x
_yevalnow = 60000*_g/(2*Common.cPI*_xevalnow);
 // keep only the first point where the curve meets the trend line
if (mostCurrent._polyline._isonline(_ba,(double) (_xevalnow),_yevalnow) && _xfound==1) { 
_xval = _xevalnow;
_yval = (int) (_yevalnow);
_xfound = (int) (0);
 };
 }
};
mostCurrent._polyline._draw(_ba);
// No label when no hit was found or the hit lies at x or y 0.
if (_xval!=0 && _yval!=0) { 
 // odd labels are shifted down by one font size so neighbours do not overlap
mostCurrent._html._writeline(_ba,("\t<text class=\"labels x-labels\" x=\""+Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._svgchart._xToPixel(_ba,_xval),(int) (1),(int) (1)))+"\" y=\""+Common.SmartStringFormatter("",Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat(mostCurrent._svgchart._yToPixel(_ba,_yval),(int) (1),(int) (1)))+(mostCurrent._svgchart._chart_fontsize*(_i%(double)2)))+"\">"+Common.SmartStringFormatter("",BA.NumberToString(_g)+"kW")+"</text>"));
 };
return "";
}
public static Common.ResumableSubWrapper  _startgeneratereport(BA _ba,List _trips,long _startpos,long _endpos) throws Exception{
// parent is null; the sub only touches static state.
ResumableSub_GenerateReport rsub = new ResumableSub_GenerateReport(null,_ba,_trips,_startpos,_endpos);
// resume runs the whole report at once on the process BA.
rsub.resume(_ba.processBA != null ? _ba.processBA : _ba, null);
// The caller receives the wrapper; the report path is the value passed to ReturnFromResumableSub.
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static String  _getpaddedtemperaturetext(BA _ba,int _temperature) throws Exception{
// A leading space lets the unit follow a number directly.
return " "+_gettemperaturetext(_ba,_temperature);
}

    public static String  _gettemperaturetext(BA ba,int _unit) throws Exception{
// Temperatures follow the Fahrenheit option, all other units the gallons/miles options
switch (BA.switchObjectToInt(_unit,mostCurrent._statcollection._unit_temperature)) {
// switchObjectToInt compares _unit with the temperature unit only: 0 when equal, default
// otherwise.
case 0: {
if (mostCurrent._reportersettings._checkreportoption(ba,mostCurrent._reportersettings._opt_usefahrenheit)) { 
_unitsystem = _sys_us;
 }else {
_unitsystem = _sys_metric;
 }
 break; }
default: {
// As the values are converted: speeds and distances follow the miles option, volumes the gallons option, the rest either.
if ((mostCurrent._reportersettings._checkreportoption(ba,mostCurrent._reportersettings._opt_usegallons) && _unit!=statcollection._unit_speed && _unit!=statcollection._unit_distance_small && _unit!=statcollection._unit_distance_large && _unit!=statcollection._unit_consumption) || (mostCurrent._reportersettings._checkreportoption(ba,mostCurrent._reportersettings._opt_usemiles) && _unit!=statcollection._unit_volume)) { 
// Example: speed with only the gallons option stays metric (km/h), volume with only the miles
// option also stays metric (L); volume with gallons gives gal, speed with miles mph.
_unitsystem = _sys_us;
 }else {
_unitsystem = _sys_metric;
 }
 break; }
}
// _unitsystem selects the first dimension and _unit the second, so _unit must be a valid index for
// both systems.
return _labels[_unitsystem][_unit];
}
/**
 * Unit label for statistic _unit, chosen by that statistic's mode.
 */
public static String  _getefficiencytext(BA ba,int _unit) throws Exception{
// Percentage and angle rows are labelled as units, all others by their count
switch (BA.switchObjectToInt(mostCurrent._statcollection._statelements[_unit]._mode,(byte)(mostCurrent._statcollection._unit_percentage),(byte)(mostCurrent._statcollection._unit_angle))) {
case 0: 
case 1: {
// Percentage and angle statistics get the bare unit, e.g. "%".
return _gettemperaturetext(ba,mostCurrent._statcollection._statelements[_unit]._mode);
 }
default: {
// All other modes get the unit with a leading space.
return _getpaddedtemperaturetext(ba,mostCurrent._statcollection._statelements[_unit]._mode);
 }
}
}
public static String[]  _getglideoptions(BA ba) throws Exception{
String[] _ret = null;
// Label/colour pairs for the glide legend
_ret = new String[(int) (6)];
_ret[(int) (0)] = "No Glide";
_ret[(int) (1)] = mostCurrent._reporttools._colortohtml(ba,Colors.Gray);
_ret[(int) (2)] = "Low Efficiency";
// The glide colour at 100 labels low efficiency and at 0 high efficiency, matching the 100 - index
// keys of the glide chart and map.
_ret[(int) (3)] = mostCurrent._reporttools._colortohtml(ba,mostCurrent._colortools._getglidecolor(ba,100.0));
_ret[(int) (4)] = "High Efficiency";
_ret[(int) (5)] = mostCurrent._reporttools._colortohtml(ba,mostCurrent._colortools._getglidecolor(ba,0.0));
return _ret;
}
public static String  _initialize(BA ba,anywheresoftware.b4a.objects.collections.List _trips,long _startpos,long _endpos) throws Exception{
// Keeps the caller's list; later methods read it through _triplist.
_triplist = _trips;
// More than one trip is logged and sets multipleTrips for the statistics readers.
if (carreport._triplist.getSize()>1) { 
_logerror(ba,"Multiple trips selected: "+BA.NumberToString(carreport._triplist.getSize()));
multipleTrips = anywheresoftware.b4a.keywords.Common.True;
 }else {
multipleTrips = anywheresoftware.b4a.keywords.Common.False;
 };
 // overall time span covering all selected trips
long _tripsminstarttimestamp = (long) (0);
// 0 marks an unset bound; the first trip seeds both, later trips widen them.
long _tripsmaxendtimestamp = (long) (0);
{
final BA.IterableList tripList = carreport._triplist;
final int tripCount = tripList.getSize()
;int tripIndex = 0;
;
for (; tripIndex < tripCount;tripIndex++){
carreport._tripboundary _trip = (carreport._tripboundary)(tripList.Get(tripIndex));
if (_tripsminstarttimestamp==0) { 
_tripsminstarttimestamp = _trip.start_timestamp;};
if (_tripsmaxendtimestamp==0) { 
_tripsmaxendtimestamp = _trip.end_timestamp;};
// Example: trips 100..200 and 50..150 give a span of 50..200.
if (_trip.end_timestamp>_tripsmaxendtimestamp) { 
_tripsmaxendtimestamp = _trip.end_timestamp;};
if (_trip.start_timestamp<_tripsminstarttimestamp) { 
_tripsminstarttimestamp = _trip.start_timestamp;};
 }
};
// Saved statistics are loaded before _carstate is reset; nonzero start and end positions override
// the span.
_loadtripstats(ba,_tripsminstarttimestamp,_tripsmaxendtimestamp,_startpos,_endpos);
// Resets the car state for this report; _readtripdatafromdb fills it afterwards.
_carstate._initialize(ba.processBA == null ? ba : ba.processBA);
// the BSFC colour zones the BSFC charts and map paint with
_carstate._bsfc_paint._initialize(ba.processBA == null ? ba : ba.processBA);
int _i;
{
final int step = 1;
// Every bin is cleared, so counts do not carry over from an earlier report.
final int limit = (int) (_histogram.length-1);
_i = (int) (0) ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step))  ) {
_histogram[_i] = (int) (0);
 }
};
 // unit count here must match the statistics collection
if (_unit_last!=mostCurrent._statcollection._unit_last) { 
// Only logged; a mismatch does not stop the report.
_logerror(ba,"Check UNIT_LAST");
 };
 // unit labels for the metric system
_labels[_sys_metric][mostCurrent._statcollection._unit_temperature] = "°C";
// Each unit index must stay below _unit_last (17), the row length allocated in _process_globals.
_labels[_sys_metric][mostCurrent._statcollection._unit_distance_small] = "m";
_labels[_sys_metric][mostCurrent._statcollection._unit_distance_large] = "km";
_labels[_sys_metric][mostCurrent._statcollection._unit_current] = "A";
_labels[_sys_metric][mostCurrent._statcollection._unit_energy] = "kWh";
_labels[_sys_metric][mostCurrent._statcollection._unit_power] = "kW";
_labels[_sys_metric][mostCurrent._statcollection._unit_percentage] = "%";
_labels[_sys_metric][mostCurrent._statcollection._unit_speed] = "km/h";
_labels[_sys_metric][mostCurrent._statcollection._unit_number] = "";
_labels[_sys_metric][mostCurrent._statcollection._unit_time] = "sec";
_labels[_sys_metric][mostCurrent._statcollection._unit_consumption] = "kWh/100km";
_labels[_sys_metric][mostCurrent._statcollection._unit_rpm] = "RPM";
_labels[_sys_metric][mostCurrent._statcollection._unit_voltage] = "V";
_labels[_sys_metric][mostCurrent._statcollection._unit_fuelconsumption] = "L/100km";
_labels[_sys_metric][mostCurrent._statcollection._unit_volume] = "L";
_labels[_sys_metric][mostCurrent._statcollection._unit_angle] = "°";
_labels[_sys_metric][mostCurrent._statcollection._unit_torque] = "Nm";
 // unit labels for the US system
_labels[_sys_us][mostCurrent._statcollection._unit_temperature] = "°F";
_labels[_sys_us][mostCurrent._statcollection._unit_distance_small] = "yd";
_labels[_sys_us][mostCurrent._statcollection._unit_distance_large] = "mi";
_labels[_sys_us][mostCurrent._statcollection._unit_current] = "A";
_labels[_sys_us][mostCurrent._statcollection._unit_energy] = "kWh";
_labels[_sys_us][mostCurrent._statcollection._unit_power] = "kW";
_labels[_sys_us][mostCurrent._statcollection._unit_percentage] = "%";
_labels[_sys_us][mostCurrent._statcollection._unit_speed] = "mph";
_labels[_sys_us][mostCurrent._statcollection._unit_number] = "";
// US rows reuse the metric texts for time, RPM, voltage and angle.
_labels[_sys_us][mostCurrent._statcollection._unit_time] = _labels[_sys_metric][mostCurrent._statcollection._unit_time];
_labels[_sys_us][mostCurrent._statcollection._unit_consumption] = "kWh/100mi";
_labels[_sys_us][mostCurrent._statcollection._unit_rpm] = _labels[_sys_metric][mostCurrent._statcollection._unit_rpm];
_labels[_sys_us][mostCurrent._statcollection._unit_voltage] = _labels[_sys_metric][mostCurrent._statcollection._unit_voltage];
_labels[_sys_us][mostCurrent._statcollection._unit_fuelconsumption] = "mpg";
_labels[_sys_us][mostCurrent._statcollection._unit_volume] = "gal";
_labels[_sys_us][mostCurrent._statcollection._unit_angle] = _labels[_sys_metric][mostCurrent._statcollection._unit_angle];
_labels[_sys_us][mostCurrent._statcollection._unit_torque] = "ft-lb";
// _columncount + 1 slots: 301 with the default 300.
_averages._initialize(ba.processBA == null ? ba : ba.processBA,_columncount+1);
_history._initialize(ba.processBA == null ? ba : ba.processBA);
_bsfcbuffer._initialize(ba.processBA == null ? ba : ba.processBA);
// The data cache is set up last, after the trip span and statistics are in place.
datacache._initialize(ba);
return "";
}


/**
 * Decides whether the report has map data and sets the map state the maps paragraph reads.
 */
public static boolean initMapData(BA ba) throws Exception{ 
    boolean mapDataExists = false;
    // OSM data rules out Google Maps
    if (mostCurrent._reportersettings._checkreportoption(ba, mostCurrent._reportersettings._opt_useosm)) {
        // Writes the setting back, turning the static-map option off whenever OSM is selected.
        mostCurrent._reportersettings._putoption(ba, mostCurrent._reportersettings._opt_usegmaps, false);
    };
    if (mostCurrent._reportersettings._checkreportoption(ba, mostCurrent._reportersettings._opt_showgps)) {
        // Map data counts as present only when GPS display is on and initMap succeeds.
        if (!Common.Not(mostCurrent._mapchart.initMap(ba))) {
            if (mostCurrent._reportersettings._checkreportoption(ba, mostCurrent._reportersettings._opt_usegmaps)) {
                // The static map is loaded only when that option is still set.
                mostCurrent._mapchart._loadstaticmap(ba);
            };
            mapDataExists = true;
        };
    }else {
        // Zeroing the centre makes _paragraphmaps skip the maps section.
        mostCurrent._mapchart._centerx = 0.0;
        mostCurrent._mapchart._centery = 0.0;
    };
    if (mapDataExists) {
        // Both outcomes go to the log through _logerror.
        _logerror(ba,"Map data found in init");
    }else {
        _logerror(ba,"No Map data found in init");
    };
    return mapDataExists;
}
/**
 * Draws a marker for every BSFC cell with at least two samples whose zone colour equals
 * chartLevel.
 */
public static String markRows(BA ba,int chartLevel) throws Exception{
int row = 0;
int col = 0;
double pixelRatio = 0;
{
final int step1 = 1;
final int limit1 = _bsfcbuffer._maxrpm;
for (row = (int) 0 ; (step1 > 0 && row <= limit1) || (step1 < 0 && row >= limit1); row += step1) {
{
final int step5 = 1;
final int limit5 = _bsfcbuffer._maxspeed;
for (col = (int) 0 ; (step5 > 0 && col <= limit5) || (step5 < 0 && col >= limit5); col += step5) {
 // only cells with at least two samples are drawn
if (_bsfcbuffer._getnumsamples(row,col)>=2) { 
// The cell value is its BSFC; the zone is computed here and again in drawMarker.
pixelRatio = _bsfcbuffer._getvalue(row,col);
if (_carstate._bsfc_paint._getcolorforvalue((int) (pixelRatio),false)==chartLevel) { 
// The row index is passed as x (RPM) and the column index as y (torque).
drawMarker(ba,row,col,pixelRatio);
 };
 };
 }
};
// Throttled once per row rather than per cell.
mostCurrent._util.throttle(ba,row);
 }
};
return "";
}
public static String drawMarker(BA ba,double X,double Y,double rx) throws Exception{
// The zone is recomputed from rx, so size and colour follow the value.
int _chartlevel = _carstate._bsfc_paint._getcolorforvalue((int) (rx),false);
double _alpha;
int _r;
 // lower levels get a larger, fainter marker
switch (BA.switchObjectToInt(_chartlevel,mostCurrent._colortools._zone2_color,mostCurrent._colortools._zone3_color,mostCurrent._colortools._zone4_color,mostCurrent._colortools._zone5_color)) {
// Zone 2: radius 10, opacity 0.3; zone 3: 6 and 0.5; zone 4: 4 and 0.8.
case 0: {
_alpha = 0.3;
_r = 10;
 break; }
case 1: {
_alpha = 0.5;
_r = 6;
 break; }
case 2: {
_alpha = 0.8;
_r = 4;
 break; }
// Zone 5 and any other colour: radius 2, fully opaque.
default: {
_alpha = 1.0;
_r = 2;
 break; }
}
;
String _arclabel = mostCurrent._reporttools._colortohtml(ba,_chartlevel);
// Circle in the zone colour at (X, Y) in chart units.
mostCurrent._svgchart._drawShapeCircle(ba,X,Y,_r,_alpha,_arclabel,false);
return "";
}
/**
 * Start and end timestamp of one trip; an end of 0 makes _readtripdatafromdb skip the trip, and 0
 * in either field counts as unset when _initialize builds the span.
 */
public static class _tripboundary{
public boolean IsInitialized;
public long start_timestamp;
public long end_timestamp;
/**
 * Sets the flag and zeroes both timestamps.
 */
public void Initialize() {
IsInitialized = true;
start_timestamp = 0L;
end_timestamp = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Allocates and resets every process global; it must run before _initialize, which writes into
 * _labels, _histogram and the buffers created here.
 */
public static String  _process_globals() throws Exception{
_lastreporttime = (long) (0L);
_lastreadtime = (long) (0L);
_cyclestart = (long) (0L);
_endtime = (long) (0L);
// A fresh car state object; _initialize prepares it for each report.
_carstate = new carstate();
_startindex = 0;
_max_index = (int) (120);
// Sized _max_index + 1 so that indices 0 through _max_index are all valid buckets.
_histogram = new int[_max_index + 1];
// Warm-up thresholds, checked in this order by _logwarmuptimes.
_thresholds = new int[]{(int) (40),(int) (50),(int) (60),(int) (65),(int) (70),(int) (90)};
_mean = 0.0;
_sd = 0.0;
_columncount = (int) (60*5);
_averages = new averagearray();
_history = new historybuffer();
_bsfcbuffer = new bsfcbuffer();
// PRINT flags are powers of two so they combine by addition: 1 + 2 = 3 selects start and end.
_print_start = (int) (1);
_print_end = (int) (2);
_print_min = (int) (4);
_print_max = (int) (8);
_print_variance = (int) (16);
// -1 has every bit set, so it selects all flags.
_print_all = (int) (-1);
_sys_metric = (int) (0);
_sys_us = (int) (1);
_sys_last = (int) (2);
// 17 unit slots per system, checked against statcollection's count in _initialize.
_unit_last = (int) (17);
// one row of empty labels per unit system
_labels = new String[(int) (_sys_last)][];
{
// Two rows, metric and US, each filled with empty strings so an unset label reads as empty rather
// than null.
final int length = _labels.length;
for (int i = 0;i < length;i++) {
_labels[i] = new String[(int) (_unit_last)];
Arrays.fill(_labels[i],"");
}
}
_unitsystem = _sys_metric;
_hasdata = anywheresoftware.b4a.keywords.Common.False;
_triplist = new List();
_totalvalue = 0.0;
// Tolerance passed to every map point.
_maptolerance = 0.00001;
return "";
}
public static String  _readtripdatafromdb(BA ba) throws Exception{
try {
// Local reference to the shared trip list.
BA.IterableList _triplist = carreport._triplist;
int size = _triplist.getSize();
for (int index = 0; index < size; index++) {
_tripboundary trip = (_tripboundary) _triplist.Get(index);
long end_timestamp = trip.end_timestamp;
// An end timestamp of 0 is logged and the trip skipped.
if (end_timestamp!=0) { 
_logerror(ba,"Reading data from trip");
reporttools._logtripboundary(ba,trip);
// Each trip is read into the shared _carstate with the multiple-trips flag; with several trips the
// last valid one also sets _tripversion.
_carstate._readtrip(end_timestamp,multipleTrips);
_tripversion = (int) (db._tolong(ba,db._valueat(ba,"VERSIONCODE",db.archiveTable,end_timestamp)));
 }else {
_logerror(ba,"CarReport.ReadDataFromDB: endTimeStamp not valid");
 }
 }
} 
       catch (Exception e24) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e24);
// Any failure is logged as critical and swallowed; the report continues with whatever was read.
util.handleException(ba,"CarReport.ReadTripDataFromDB",util._exception_critical);
 }
return "";
}
// Report file of the last GenerateReport run (folder and name); the report sub also returns the full path.
public static String _reportdir = "";
public static String _reportfilename = "";
public static String  _logerror(BA ba,String _text) throws Exception{
// Every message gets the "CarReport: " prefix; used for information as well as errors.
logger._logmessage(ba,"CarReport: "+_text);
return "";
}
// L/100 km from fuel flow (L/h) and speed (km/h); 0 when the car stands.
public static double  _calculate(BA ba,double _fuelflow,double _speed) throws Exception{
// Example: 6 L/h at 60 km/h gives 6*100/60 = 10 L/100km; zero or negative speed returns 0.
if (_speed>0) { 
return _fuelflow*100/_speed;
 };
return 0;
}
// Sets the report's time range (the given positions, else the trips' span) and loads each trip's saved statistics.
public static String  _loadtripstats(BA ba,long _tripstart,long _tripend,long _startpos,long _endpos) throws Exception{
// 0 means not given, and the trips' own span is used for that end.
if (_startpos==0) { 
_startpos = _tripstart;};
if (_endpos==0) { 
_endpos = _tripend;};
// Sets the shared time bounds every time chart uses, before the statistics and the count query
// below.
_cyclestart = _startpos;
_endtime = _endpos;
// Resets the statistics before the saved values are read.
statcollection._initialize(ba);
for (int _t = 0;_t <= _triplist.getSize()-1;_t++) {
_tripboundary _trip = (_tripboundary)(_triplist.Get(_t));
for (int _i = 0;_i <= statcollection._statelements.length-1;_i++) {
// Every statistic element reads its saved value for each trip, keyed by the trip's end timestamp
// and the element index.
statcollection._statelements[_i]._readstat(_trip.end_timestamp,_i,multipleTrips);
 }
 }
// At least one sample row in the report's selection sets _hasdata.
_hasdata = db._tolong(ba,db.executeQuerySingleResult(ba,reporttools._selectsamples(ba,"count(*)")))>0;
return "";
}
// One car state for the wiki list: its label, its share of the trip time and the longest time it lasted.
public static String  _formatstate(BA ba,int _state) throws Exception{
stateelement _el = _carstate._state_data._stateelement[_state];
// Output shape: label, value with one decimal and a percent sign, then the longest duration in
// brackets.
return _el._statelabel+" "+reporttools._formatnumber(ba,_el._statvalue,1)+"% ("+util.formatDuration(ba,_el._maxstate)+")";
}
// One warm-up row: the coolant temperature reached and the seconds it took.
public static String  logRow(BA ba,int _temperature,int _seconds) throws Exception{
// Temperature, colon, seconds and the padded time unit, written as one html line.
html._writeline(ba,reporttools._formattemperature(ba,_temperature)+": "+BA.NumberToString(_seconds)+_getpaddedtemperaturetext(ba,statcollection._unit_time));
return "";
}
/**
 * Builds the full report inside resume; the constructor only stores the arguments.
 */
public static class ResumableSub_GenerateReport extends BA.ResumableSub {
/**
 * Null when created by _startgeneratereport.
 */
carreport parent;
BA _ba;
List _trips;
long _startpos;
long _endpos;
public ResumableSub_GenerateReport(carreport parent,BA _ba,List _trips,long _startpos,long _endpos) {
this.parent = parent;
this._ba = _ba;
this._trips = _trips;
this._startpos = _startpos;
this._endpos = _endpos;
}
@Override
public void resume(BA ba,Object[] result) throws Exception{
BA _b = _ba;
// Initialization comes first: it sets the span, statistics, labels and buffers the reads and
// charts below rely on.
_initialize(_b,_trips,_startpos,_endpos);
// the trips' saved totals (energy, OBD adapter) into carState; the chart colours need the stats set up
_readtripdatafromdb(_b);
// svgchart is set up once per report, before any chart.
svgchart._initialize(_b);
// the distance charts take their x-axis end from the trip distance, whichever paragraphs are on
_totalvalue = db._todouble(_b,db.executeQuerySingleResult(_b,reporttools._selectsamples(_b,"max(TRIP_DIST)")));
String _dir = starter._sharedir;
// An empty share folder falls back to the app's internal folder.
if (_dir.equals("")) { 
_dir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();};
_reportdir = _dir;
// File name derived from the report start time _cyclestart.
_reportfilename = util.getHtmlFileName(_b,_cyclestart);
// Opens the output without append, so an existing file of the same name is overwritten.
html.writer.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_reportdir,_reportfilename,false).getObject()));
// The E85 and scatter options are read once and passed to the sections.
boolean _e85 = reportersettings._checkreportoption(_b,reportersettings._opt_e85correction);
boolean _scatter = reportersettings._checkreportoption(_b,reportersettings._opt_scatter);
// Map availability decides the header form and whether the braking and map sections draw.
boolean _mapdata = initMapData(_b);
html._writeheader(_b,_mapdata);
// _paragraphs and _anchors are parallel arrays of 17 entries each; index p in one must match index
// p in the other.
String[] _paragraphs = new String[]{reportersettings._par_tripsummary,reportersettings._par_deviceinfo,reportersettings._par_socstats,reportersettings._par_hvstats,reportersettings._par_hvhealth,reportersettings._par_temperature,reportersettings._par_trip,reportersettings._par_energy,reportersettings._par_engine,reportersettings._par_psd,reportersettings._par_trims,reportersettings._par_bsfc,reportersettings._par_braking,reportersettings._par_driving,reportersettings._par_maps,reportersettings._par_driver,reportersettings._par_glide};
String[] _anchors = new String[]{"tripsummary","deviceinfo","socstats","hvstats","hvhealth","temperature","trip","energy","engine","psd","trims","bsfc","braking","driving","maps","driver","glide"};
// Index list: one table-of-contents entry per enabled paragraph, in this order.
html._writeindex(_b);
for (int _p = 0;_p <= _paragraphs.length-1;_p++) {
if (reportersettings._checkreportparagraph(_b,_paragraphs[_p])) { 
html._writetocentry(_b,_paragraphs[_p],_anchors[_p]);};
 }
html._endlist(_b);
// Sections are written in the same order as the index; disabled paragraphs are skipped entirely.
for (int _p = 0;_p <= _paragraphs.length-1;_p++) {
String _par = _paragraphs[_p];
if (!reportersettings._checkreportparagraph(_b,_par)) { 
continue;};
// the maps paragraph writes its own section heading
if (!_par.equals(reportersettings._par_maps)) { 
html._writesection(_b,_par,_anchors[_p]);};
if (_par.equals(reportersettings._par_tripsummary)) { 
_tableenvironment(_b);
_tablespeed(_b);
 }else if (_par.equals(reportersettings._par_deviceinfo)) { 
_tableobd(_b);
_tablephone(_b);
 }else if (_par.equals(reportersettings._par_socstats)) { 
// SOC statistics with 0 decimals and every row; the CCL/DCL chart only when a CCL maximum exists.
_printstats(_b,statcollection._stat_soc,0,_print_all);
_chartsoc(_b);
if (hasCcl(_b)) { 
_chartccldcl(_b);};
 }else if (_par.equals(reportersettings._par_hvstats)) { 
// Current statistics with 1 decimal and every row.
_printstats(_b,statcollection._stat_current,1,_print_all);
_chartpower(_b);
_drawenergybalance(_b);
 }else if (_par.equals(reportersettings._par_hvhealth)) { 
hvreport._buildreport(_b);
hvreport._drawchart(_b);
hvreport.generatePlot(_b);
hvreport._drawtemperaturechart(_b);
 }else if (_par.equals(reportersettings._par_temperature)) { 
_printstats(_b,statcollection._stat_coolant,0,_print_all);
_logwarmuptimes(_b);
_drawpowertraintemperaturechart(_b);
 }else if (_par.equals(reportersettings._par_trip)) { 
_chartspeed(_b);
// Elevation only when the altitude statistics are not both zero.
if (isAltitudeValid(_b)) { 
_chartelevation(_b);};
 }else if (_par.equals(reportersettings._par_energy)) { 
_chartenergyconsumption(_b);
_chartenergyrecovery(_b);
_chartenergybykm(_b);
 }else if (_par.equals(reportersettings._par_engine)) { 
_chartrpm(_b);
_chartfueldistance(_b);
_chartinstantfuel(_b);
powermap._drawpowermap(_b);
if (_scatter) { 
rpmscatter._rpmscatter(_b);};
 }else if (_par.equals(reportersettings._par_psd)) { 
psdchart.buildPowerChart(_b);
psdchart.drawCombinedPower(_b);
psdchart._buildRPMchart(_b);
psdchart._buildtorquechart(_b);
 }else if (_par.equals(reportersettings._par_trims)) { 
fueltrim._fueltrimchart(_b);
fueltrim._loaddata(_b);
fueltrim._fueltrimmap(_b);
if (_scatter) { 
rpmtrimign.writeRpmTrimIgn(_b);};
 }else if (_par.equals(reportersettings._par_bsfc)) { 
// All charts of the BSFC section are skipped when the maximum BSFC is 0.
if (hasMaxBsfc(_b)) { 
_chartbsfcmap(_b,_e85);
_chartbsfcabsolute(_b,_e85,true);
_chartinstantbsfc(_b,_e85);
bsfcforkw._build_chart(_b,_e85);
if (_scatter) { 
rpmbsfc._buildreport(_b,_e85);};
 };
 }else if (_par.equals(reportersettings._par_braking)) { 
// Braking map only with map data.
if (_mapdata) { 
_mapbrake(_b);};
 }else if (_par.equals(reportersettings._par_driving)) { 
speedmap._buildspeedmap(_b);
l100forspeed.buildConsumptionChart(_b);
 }else if (_par.equals(reportersettings._par_maps)) { 
// The maps heading and the EV, consumption and glide maps come from _paragraphmaps; the BSFC map
// follows them.
if (_mapdata) { 
_paragraphmaps(_b);
_mapbsfc(_b,_e85);
 };
 }else if (_par.equals(reportersettings._par_glide)) { 
// the glide map is drawn in the maps paragraph
_chartglide(_b);
 };
// no section module writes into the driver paragraph
 }
// Footer, then the writer is closed, so the file is complete before its path is returned.
html._writefooter(_b);
html.writer.Close();
_logerror(_b,"Report written: "+_reportdir+"/"+_reportfilename);
// The full path becomes the resumable sub's result.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.File.Combine(_reportdir,_reportfilename));
}
}
}

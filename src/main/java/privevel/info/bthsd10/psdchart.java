/*
 * Builds SVG charts of power, torque and engine and motor rpm for a car report, writing through
 * svgchart and drawing data through polyline and carreport. Each build method reads maxima and
 * minima from statcollection's stat elements to pick the y range. It then calls svgchart in a
 * fixed order: initChart, _setranges, buildChart and writeDataGroup, then the series, then
 * _closegroup and _closechart, and the legend last. The draw helpers pass column names from the
 * fast log table to polyline._drawfunctionseries along with a function selector. Whether _getmgr
 * reports an MGR decides which MGR series are drawn and, through drawChart, whether the last
 * legend entry is kept.
 */
package privevel.info.bthsd10;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.BA;

import b4a.example.dateutils;

public class psdchart {
    /**
     * Single shared instance through which most methods reach the other modules; its fields start
     * null, so they must be assigned before any method that dereferences mostCurrent runs, or a
     * NullPointerException follows.
     */
    private static psdchart mostCurrent = new psdchart();
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public changelog _changelog = null;
    public scanner _scanner = null;
    public carreport _carreport = null;
    public util _util = null;
    public dash _dash = null;
    public tripviewer _tripviewer = null;
    public fancontroller _fancontroller = null;
    public about _about = null;
    public bsfcforkw _bsfcforkw = null;
    public byteencoder _byteencoder = null;
    public colortools _colortools = null;
    public conv _conv = null;
    public datacache _datacache = null;
    public db _database = null;
    public distancefilter _distancefilter = null;
    public fueltrim _fueltrim = null;
    public hasettingsnew _hasettingsnew = null;
    public histogram _histogram = null;
    public html _htmlbuilder = null;
    public hvreport _hvreport = null;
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
    public db tripDatabase = null;
    public polyline chartLine = null;
    public statcollection statCollection = null;
    public svgchart svgChart = null;
    public statcollection stats = null;
    public svgchart chart = null;
    public carreport activityGallery = null;
    public reporttools reportTools = null;
	public datacache dataCache = null;

    /**
     * Always throws a RuntimeException, so callers get no object from this module.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

	/**
	 * Draws the HV power series from the current and HV voltage columns through polyline's HV
	 * power function, in the HV power colour and power unit; solid, y2 and axis pass straight
	 * through to the line drawer.
	 */
	public static String drawHvPowerChart(BA ba, boolean solid, boolean y2, int axis) throws Exception
	{
		// The entries go to _function_hvpower in this order, current first and voltage second, so
		// swapping them changes what the function receives.
		String[] dataStrings = new String[] { mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_current]._column,
																				mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_hvvoltage]._column };

		mostCurrent._polyline._drawfunctionseries(ba, dataStrings, mostCurrent._database.fastLogTableName, mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_hvpower].Color,
				solid, y2, axis, (byte)mostCurrent._statcollection._unit_power, mostCurrent._polyline._function_hvpower);

		return "";
	}

	/**
	 * Feeds the ICE power and engine rpm columns to polyline's torque function and draws the
	 * result in the ICE torque colour and torque unit; _buildtorquechart uses it for its ICE line.
	 */
	public static String drawIcePowerChart(BA ba, boolean solid, boolean y2, int axis) throws Exception
	{
		String[] dataStrings = new String[] { mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_icepower]._column,
				mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_rpm]._column };

		mostCurrent._polyline._drawfunctionseries(ba, dataStrings, mostCurrent._database.fastLogTableName, mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_icetorque].Color,
				solid, y2, axis, (byte)mostCurrent._statcollection._unit_torque, mostCurrent._polyline._function_torque);

		return "";
	}

	/**
	 * Draws the MG1 series from its torque and rpm columns through the power function, in the MG1
	 * power colour and power unit.
	 */
	public static String drawMg1PowerChart(BA ba, boolean solid, boolean y2, int axis) throws Exception
	{
		String[] dataStrings = new String[] { mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_mg1torque]._column,
				mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_mg1rpm]._column };

		mostCurrent._polyline._drawfunctionseries(ba, dataStrings, mostCurrent._database.fastLogTableName, mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_mg1power].Color,
				solid, y2, axis, (byte)mostCurrent._statcollection._unit_power, mostCurrent._polyline._function_power);

		return "";
	}

// Draws the MG2 and MGR power series: torque and rpm fields from the fast log table,
// coloured like the matching power element of the chart.

    public static String drawMg2Chart(BA ba,
            boolean solid, boolean y2, int axis) throws Exception {
        // Here the stat and chart element arrays, the table name and polyline are all reached as
        // static fields, so this method does not depend on mostCurrent's fields being set.
        statelement[] statElements = statcollection._statelements;
        String torqueField = statElements[statcollection._stat_mg2torque]._column;
        String[] fields = {torqueField,
                statElements[statcollection._stat_mg2rpm]._column};
        String tableName = db.fastLogTableName;
        String color = svgchart._chartelements[statcollection._stat_mg2power].Color;
        byte unit = (byte) statcollection._unit_power;
        // The two field names go to polyline._drawfunctionseries in order torque then rpm, and the
        // function argument is the power function, so the series drawn is derived from both fields
        // rather than either one alone.
        polyline._drawfunctionseries(ba, fields, tableName, color, solid, y2,
                axis, unit, polyline._function_power);
        // The result is always an empty string; the chart output comes only from
        // polyline._drawfunctionseries.
        return "";
    }

    /**
     * Same steps as drawMg2Chart, using the MGR torque, rpm and power indexes; buildPowerChart
     * calls it only when _getmgr is true.
     */
    public static String drawMgrChart(BA ba,
            boolean solid, boolean y2, int axis) throws Exception {
        statelement[] statElements = statcollection._statelements;
        String torqueField = statElements[statcollection._stat_mgrtorque]._column;
        String[] fields = {torqueField,
                statElements[statcollection._stat_mgrrpm]._column};
        String tableName = db.fastLogTableName;
        String color = svgchart._chartelements[statcollection._stat_mgrpower].Color;
        byte unit = (byte) statcollection._unit_power;
        polyline._drawfunctionseries(ba, fields, tableName, color, solid, y2,
                axis, unit, polyline._function_power);
        return "";
    }

// Draws the power split device series (ICE power, MG1/MG2/MGR torque and rpm) as one polyline chart.
public static String  _drawpsdchart(BA ba,boolean _solid,boolean _y2,int _axis) throws Exception{
statelement[] _el = null;
String[] _psdseries = null;
// Reads the static stat element array directly, so, like the MG2 and MGR helpers, this method does
// not go through mostCurrent.
_el = statcollection._statelements;
// Series order is ICE power, then torque and rpm for MG1, MG2 and MGR; each name is looked up by
// its stat index, so the indexes must stay valid in statcollection._statelements.
_psdseries = new String[]{_el[statcollection._stat_icepower]._column,_el[statcollection._stat_mg1torque]._column,_el[statcollection._stat_mg1rpm]._column,_el[statcollection._stat_mg2torque]._column,_el[statcollection._stat_mg2rpm]._column,_el[statcollection._stat_mgrtorque]._column,_el[statcollection._stat_mgrrpm]._column};
// All seven columns go to one _drawfunctionseries call with _function_psdpower, coloured like ICE
// power; drawCombinedPower's legend pairs "Combined power" with that same ICE power colour.
polyline._drawfunctionseries(ba,_psdseries,db.fastLogTableName,svgchart._chartelements[statcollection._stat_icepower].Color,_solid,_y2,_axis,(byte) statcollection._unit_power,polyline._function_psdpower);
return "";
}

    // ------------------------------------------------------------------------
    // Builds the power chart
    public static String buildPowerChart(BA ba) throws Exception{
        // Determine scale used for first axis
        int m = (int)mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_icepower]._getmaximum();
        // Example: an ICE power maximum of 4.7 truncates to 4 and Max raises it to 10, so the
        // range starts from plus and minus 10; a maximum of 63.2 gives 63 and -63 before rounding.
        // The floor of 10 also covers a zero or negative maximum.
        int maxPower = (int)Common.Max(10, m );
        int yTop = mostCurrent._reporttools._rounduptoten(ba, maxPower);
        int yBottom = mostCurrent._reporttools._rounduptoten(ba, -maxPower);
        
        // Set up fixed elements
        mostCurrent._svgchart.initChart(ba, "Power");
        // X runs from the cycle start to the report end time; the trailing 0.0 pair is the
        // secondary range, which drawCombinedPower sets to -150 and 150 for its HSI axis.
        mostCurrent._svgchart._setranges(ba, mostCurrent._carreport._cyclestart, mostCurrent._carreport._endtime, yBottom, yTop, 0.0, 0.0);
        mostCurrent._svgchart.buildChart(ba, "", "Power", "", 0, "", true);
        mostCurrent._svgchart.writeDataGroup(ba);
        
        // ICE power is added as a plain stat series, while the HV, MG1 and MG2 lines come from the
        // derived helper series; all are solid with y2 false.
        mostCurrent._carreport._addseries(ba, mostCurrent._statcollection._stat_icepower, true, false, 0);
        drawHvPowerChart(ba, true, false, 0);
        drawMg1PowerChart(ba, true, false, 0);
        drawMg2Chart(ba, true, false, 0);
        
        // Plot
        if (mostCurrent._carreport._carstate._car._getmgr())
            drawMgrChart(ba, true, false, 0); // only while the sampler is active
        // The group and the chart are closed before drawChart draws the legend.
        mostCurrent._svgchart._closegroup(ba);
        mostCurrent._svgchart._closechart(ba);
        // MGR power must stay last in this list, because drawChart drops the final entry when the
        // car has no MGR.
        drawChart(ba, new int[] {  mostCurrent._statcollection._stat_icepower, mostCurrent._statcollection._stat_hvpower,
                                    mostCurrent._statcollection._stat_mg1power, mostCurrent._statcollection._stat_mg2power,
                                    mostCurrent._statcollection._stat_mgrpower
                                    });
        
        return "";
    }



	public static String drawCombinedPower(
		BA ba) throws Exception{
		// Same floor of 10 and the same symmetric rounding as buildPowerChart, taken from the ICE
		// power maximum.
		int maxPower = (int) (Common.Max(10,(int) mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_icepower]._getmaximum()));
		int num10kW = (int) (mostCurrent._reporttools._rounduptoten(ba,maxPower));
		int neg10kW = (int) (mostCurrent._reporttools._rounduptoten(ba,-maxPower));

		mostCurrent._svgchart.initChart(ba,"Combined power");
		// The secondary axis spans -150 to 150; the HSI series is the only one here drawn with y2
		// set.
		mostCurrent._svgchart._setranges(ba,mostCurrent._carreport._cyclestart,mostCurrent._carreport._endtime,neg10kW,num10kW,-150.0,150.0);

		mostCurrent._svgchart.buildChart(ba,"","Power","HSI",(int) (0),"",Common.True);

		mostCurrent._svgchart.writeDataGroup(ba);

		// HSI is added only when the car reports it as available.
		if (mostCurrent._carreport._carstate._car._gethsiavailable()) { 
			mostCurrent._carreport._addseries(ba,mostCurrent._statcollection._stat_hsi,Common.True,Common.True,(int) (0));
		};

		_drawpsdchart(ba,Common.True,Common.False,0);

		// The legend below is written directly, not through drawChart, so it always lists both the
		// combined power and HSI entries, whether or not the HSI series was added.
		mostCurrent._svgchart._closegroup(ba);
		mostCurrent._svgchart._closechart(ba);

		// legend entries are label/color pairs
		mostCurrent._svgchart._drawlegend(ba,new String[]{"Combined power",mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_icepower].Color,mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_hsi]._tag,mostCurrent._svgchart._chartelements[mostCurrent._statcollection._stat_hsi].Color});
		return "";
	}
/**
 * The engine rpm sets a base maximum of at least 2000; MG1, MG2 and, when present, MGR rpm then
 * widen both ends before the table lookups snap them.
 */
public static String _buildRPMchart(BA ba) throws Exception{
int _rpmmax = 0;
int _rpmmin = 0;
_rpmmax = (int) (mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_rpm]._getmaximum());
// Example: an engine maximum of 1500 is raised to 2000 before the first ceiling lookup, while 4300
// passes through unchanged.
if (_rpmmax<2000) { 
_rpmmax = (int) (2000);};
_rpmmax = mostCurrent._reporttools._ceilingfromlist(ba,_rpmmax,new int[]{(int) (2000),(int) (3000),(int) (4000),(int) (5000),(int) (6000),(int) (7000)});
// The minimum comes only from the motor rpm stats; the engine rpm minimum is never read.
_rpmmin = (int) (Common.Min(mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_mg1rpm]._getminimum(),mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_mg2rpm]._getminimum()));
_rpmmax = (int) (Common.Max(_rpmmax,Common.Max(mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_mg1rpm]._getmaximum(),mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_mg2rpm]._getmaximum())));
if (mostCurrent._carreport._carstate._car._getmgr()) {
_rpmmax = (int) (Common.Max(_rpmmax,mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_mgrrpm]._getmaximum()));
_rpmmin = (int) (Common.Min(_rpmmin,mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_mgrrpm]._getminimum()));
 };
// the lower bound of the range never lies above zero
if (_rpmmin>0) { 
_rpmmin = (int) (0);};
// The second lookup uses a table reaching 15000, because after the motor maxima are merged the
// value may exceed the first table's 7000.
_rpmmax = mostCurrent._reporttools._ceilingfromlist(ba,_rpmmax,new int[]{(int) (2000),(int) (3000),(int) (4000),(int) (5000),(int) (6000),(int) (7000),(int) (8000),(int) (9000),(int) (10000),(int) (11000),(int) (12000),(int) (13000),(int) (14000),(int) (15000)});
// Example: an MG1 minimum of -3200 and an MG2 minimum of 150 give -3200 here; if every minimum is
// positive, the value reaching this lookup is 0.
_rpmmin = mostCurrent._reporttools._floorfromlist(ba,_rpmmin,new int[]{(int) (-2000),(int) (-3000),(int) (-4000),(int) (-5000),(int) (-6000),(int) (-7000),(int) (-8000),(int) (-9000),(int) (-10000),(int) (-11000),(int) (-12000),(int) (-13000),(int) (-14000),(int) (-15000)});
mostCurrent._svgchart.initChart(ba,"RPM");
mostCurrent._svgchart._setranges(ba,mostCurrent._carreport._cyclestart,mostCurrent._carreport._endtime,_rpmmin,_rpmmax,0.0,0.0);
// The y axis label is the engine rpm stat's tag.
mostCurrent._svgchart.buildChart(ba,"",mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_rpm]._tag,"",(int) (0),"",Common.True);
mostCurrent._svgchart.writeDataGroup(ba);
mostCurrent._carreport._addseries(ba,mostCurrent._statcollection._stat_rpm,Common.True,Common.False,(int) (0));
mostCurrent._carreport._addseries(ba,mostCurrent._statcollection._stat_mg1rpm,Common.True,Common.False,(int) (0));
mostCurrent._carreport._addseries(ba,mostCurrent._statcollection._stat_mg2rpm,Common.True,Common.False,(int) (0));
if (mostCurrent._carreport._carstate._car._getmgr()) {
mostCurrent._carreport._addseries(ba,mostCurrent._statcollection._stat_mgrrpm,Common.True,Common.False,(int) (0));
 };
mostCurrent._svgchart._closegroup(ba);
mostCurrent._svgchart._closechart(ba);
// MGR rpm is listed last so that drawChart can drop it from the legend for cars without an MGR.
drawChart(ba,new int[]{mostCurrent._statcollection._stat_rpm,mostCurrent._statcollection._stat_mg1rpm,mostCurrent._statcollection._stat_mg2rpm,mostCurrent._statcollection._stat_mgrrpm});
return "";
}

	/**
	 * Build torque chart
	*/
	public static String  _buildtorquechart(BA ba) throws Exception {
		int _min = 0;
		int _max = 0;
		int _temp = 0;
		int _lower = 0;
		// Starts from the MG1 and MG2 torque extremes; MGR joins only when the car has one.
		_max = (int) (anywheresoftware.b4a.keywords.Common.Max(mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_mg1torque]._getmaximum(),mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_mg2torque]._getmaximum()));
		_min = (int) (anywheresoftware.b4a.keywords.Common.Min(mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_mg1torque]._getminimum(),mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_mg2torque]._getminimum()));
		// include MGR torque when enabled
		if (mostCurrent._carreport._carstate._car._getmgr()) {
			_max = (int) (anywheresoftware.b4a.keywords.Common.Max(_max,mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_mgrtorque]._getmaximum()));
			_min = (int) (anywheresoftware.b4a.keywords.Common.Min(_min,mostCurrent._statcollection._statelements[mostCurrent._statcollection._stat_mgrtorque]._getminimum()));
		}
		// The data cache's max and min are merged as well, and they are read before
		// drawIcePowerChart runs below.
		_temp = (int) (mostCurrent._datacache._getmax(ba));
		_lower = (int) (mostCurrent._datacache._getmin(ba));
		// a negative lower bound makes the range symmetric around zero
		_lower = _lower < 0 ? (int) (-_temp) : _lower;
		// Example: a cache max of 180 and min of -20 turn the lower candidate into -180; with
		// motor torques spanning -120 to 250, max stays 250 and min becomes -180 before rounding.
		// A cache min of 0 or more is kept unchanged.
		_max = (int) (anywheresoftware.b4a.keywords.Common.Max(_max,_temp));
		_min = (int) (anywheresoftware.b4a.keywords.Common.Min(_min,_lower));
		// Bounds are rounded by _rounduptoten only after all sources are merged, so every comparison
		// above stays in raw units.
		_max = mostCurrent._reporttools._rounduptoten(ba,_max);
		_min = mostCurrent._reporttools._rounduptoten(ba,_min);
		mostCurrent._svgchart.initChart(ba,"Torque");
		mostCurrent._svgchart._setranges(ba,mostCurrent._carreport._cyclestart,mostCurrent._carreport._endtime,_min,_max,0.0,0.0);
		mostCurrent._svgchart.buildChart(ba,"","Torque","",0,"",true);
		mostCurrent._svgchart.writeDataGroup(ba);
		// The ICE line is derived through drawIcePowerChart, while the motor torques are added as
		// plain stat series.
		drawIcePowerChart(ba,true,false,0);
		mostCurrent._carreport._addseries(ba,mostCurrent._statcollection._stat_mg1torque,true,false,(int) (0));
		mostCurrent._carreport._addseries(ba,mostCurrent._statcollection._stat_mg2torque,true,false,(int) (0));
		if (mostCurrent._carreport._carstate._car._getmgr()) {
			mostCurrent._carreport._addseries(ba,mostCurrent._statcollection._stat_mgrtorque,true,false,(int) (0));
		}
		mostCurrent._svgchart._closegroup(ba);
		mostCurrent._svgchart._closechart(ba);
		// ICE torque leads the legend list because drawIcePowerChart draws in that colour, and MGR
		// torque is last so drawChart can drop it.
		drawChart(ba,new int[] {mostCurrent._statcollection._stat_icetorque,mostCurrent._statcollection._stat_mg1torque,mostCurrent._statcollection._stat_mg2torque,mostCurrent._statcollection._stat_mgrtorque});
		return "";
	}

/**
 * Writes the legend for the given stat indexes through getLabelColorPairs, dropping the last index
 * when _getmgr is false. Callers must therefore put the MGR stat last. Example: four indexes on a
 * car without an MGR leave the first three. An empty array on such a car throws
 * NegativeArraySizeException.
 */
public static String drawChart(BA ba,final int[] data) throws Exception{
int[] newData;
// The last sample is only plotted when the settings ask for it
if (mostCurrent._carreport._carstate._car._getmgr()) {
newData = new int[data.length];
 }else {
newData = new int[data.length-1];
 };
final int limit = newData.length-1;
// Copies from the front, so only the tail entry is ever left out.
for (int i = 0;i <= limit ;i++ ) {
newData[i] = data[i];
 }
svgchart._drawlegend(ba,svgchart.getLabelColorPairs(ba,newData));
return "";
}
/**
 * Returns an empty string and sets nothing up.
 */
public static String  _process_globals() throws Exception{
return "";
}
}

/*
 * Builds a scatter chart of engine RPM against effective fuel trim and ignition timing from the
 * fast-log rows in the report's time range. writeRpmTrimIgn reads each row, buckets RPM, adds
 * points to two series maps through scatterChart and tracks trim extremes in the static minTrim
 * and maxTrim. It then sizes the axes from those extremes and the statCollection statistics, and
 * hands drawing to svgChart. Every collaborator is reached through mostCurrent, whose fields start
 * null, so they must be set before the method runs.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class rpmtrimign
{
private static rpmtrimign mostCurrent = new rpmtrimign();
/**
 * Report: RPM x Fuel Trim x Ignition Timing
 */
public static double minTrim=0;
/**
 * Together with minTrim, holds the extreme effective trim of the last run; both start at 0, so the
 * y range always includes zero even when every trim is positive.
 */
public static double maxTrim=0;
public Common __c = null;
public dateutils dateUtils = null;
public main _main = null;
public changelog changeLog = null;
public scanner _scanner = null;
public carreport carReport = null;
public util utilities = null;
public dash _dash = null;
public psdchart psdChart = null;
public tripviewer tripViewer = null;
public fancontroller fanController = null;
public about _about = null;
public bsfcforkw bsfcForKw = null;
public byteencoder byteEncoder = null;
public colortools colorTools = null;
public conv _conv = null;
public datacache dataCache = null;
public db database = null;
public distancefilter distanceFilter = null;
public fueltrim fuelTrim = null;
public hasettingsnew haSettingsNew = null;
public histogram _histogram = null;
public html _html = null;
public hvreport hvReport = null;
public initcode initCode = null;
public kmlexport kmlExport = null;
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

public static Object getObject()
{
	// Always throws a RuntimeException, so no instance is handed out.
	throw new RuntimeException("Code module does not support this method.");
}

public static String writeRpmTrimIgn (BA ba) throws Exception
{
Map seriesData=new Map();
Map igntimingData=new Map();
seriesData.Initialize();
igntimingData.Initialize();
SQL.CursorWrapper rs=new SQL.CursorWrapper();
// The range clause is concatenated directly after the table name to limit the rows.
rs=mostCurrent.database.executeQuery(ba,"select ICE_RPM,LTFT,STFT,IGN FROM "+mostCurrent.database.fastLogTableName+mostCurrent.reportTools._timerangeclause(ba));
// The extremes are reset only inside this branch, so an uninitialized cursor leaves the values of
// an earlier run.
if(rs.IsInitialized())
	{
	double rpm,trim,ign;
	int rpmInt;
	// With zero rows count is -1 and the loop body never runs.
	int count=rs.getRowCount()-1;
	minTrim=0; maxTrim=0;
	
	for(int i=0;i<=count;i++)
		{
		rs.setPosition(i);
		rpm=mostCurrent.database.readIntByIndex(ba,rs,0);
		// Effective trim is long-term plus short-term, e.g. 3.1 + -1.5 = 1.6.
		trim=mostCurrent.database.readDoubleByIndex(ba,rs,1)+mostCurrent.database.readDoubleByIndex(ba,rs,2);
		ign=mostCurrent.database.readDoubleByIndex(ba,rs,3);
		if (trim<minTrim) minTrim=trim;
		if (trim>maxTrim) maxTrim=trim;
		// For example, 2437 / 20 = 121.85 rounds to 122, giving 2440.
		rpmInt=(int)(Common.Round(rpm/20D)*20); //round RPM to every 20RPM
		mostCurrent.scatterChart._addscattervalue(ba,seriesData,rpmInt,trim,0D,scatterchart._value_nop);
		mostCurrent.scatterChart._addscattervalue(ba,igntimingData,rpmInt,ign,0D,scatterchart._value_nop);
		mostCurrent.utilities.throttle(ba,i);
		}
	rs.Close();
	}
mostCurrent.svgChart.initChart(ba,"RPM/Fuel Trim/Ignition Timing");
int maxRpm=mostCurrent.reportTools._ceilingfromlist(ba,(int)(mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_rpm]._getmaximum()),new int[]{2000,3000,4000,5000,6000,7000});
// Example: min(-7.4, 2) = -7.4, divided by 10 is -0.74, floored to -1, giving -10.
int minY=(int)(Common.Floor(Common.Min(minTrim,mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_igntiming]._getminimum())/10D)*10D);
// The cast truncates before rounding up, e.g. max(6.2, 34.5) becomes 34.
int maxY=mostCurrent.reportTools._rounduptoten(ba,(int)(Common.Max(maxTrim,mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_igntiming]._getmaximum())));
// The x axis starts at a fixed 1000 RPM; its top comes from the overall RPM maximum, not the
// queried rows.
mostCurrent.svgChart._setranges(ba,1000,maxRpm,minY,maxY,0D,0D);
mostCurrent.svgChart._computeticks(ba);
mostCurrent.svgChart.buildChart(ba,mostCurrent.carReport._gettemperaturetext(ba,mostCurrent.statCollection._unit_rpm),"Fuel Trim/Ignition Timing","",1,"",false);
// Both series are plotted between opening the scatter and closing the group and chart, and the
// legend follows the close.
mostCurrent.svgChart.writeScatter(ba);
mostCurrent.scatterChart._plotmap(ba,seriesData,"red",mostCurrent.svgChart._shape_x);
mostCurrent.scatterChart._plotmap(ba,igntimingData,"blue",mostCurrent.svgChart._shape_circle);
mostCurrent.svgChart._closegroup(ba);
mostCurrent.svgChart._closechart(ba);
// Entries alternate label and colour, matching the blue and red series plotted above.
mostCurrent.svgChart._drawlegend(ba,new String[]{mostCurrent.statCollection._statelements[mostCurrent.statCollection._stat_igntiming]._tag,"blue","Effective Fuel Trim","red"});
// The returned text is discarded, and the method always returns an empty string.
mostCurrent._wiki._getitemtext(ba,mostCurrent._wiki._item_rpmigntrim);
return "";
}
/**
 * Resets the shared trim extremes to zero.
 */
public static String  _process_globals() throws Exception{
minTrim = 0;
maxTrim = 0;
return "";
}
}

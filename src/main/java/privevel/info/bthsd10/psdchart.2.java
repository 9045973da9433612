package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;

/**
 * Chart entry points share one static instance; its tripDatabase, polyline, statCollection and
 * svgChart fields start null, so each draw method throws NullPointerException until they are
 * assigned.
 */
public class psdchart {
	private static psdchart mostCurrent = new psdchart();
	public db tripDatabase = null;
	public polyline polyline = null;
	public statcollection statCollection = null;
	public svgchart svgChart = null;

	public static String drawHvPowerChart(BA ba, boolean reset, boolean removefiles, int increment) throws Exception
	{
		// The two column names are read as current and high-voltage voltage; the drawing colour
		// comes from the hvpower entry, and _function_hvpower picks how polyline combines them.
		String[] dataStrings = new String[] { mostCurrent.statCollection.statElements[mostCurrent.statCollection._stat_current].name,
																				mostCurrent.statCollection.statElements[mostCurrent.statCollection._stat_hvvoltage].name };

		mostCurrent.polyline.drawChart(ba, dataStrings, mostCurrent.tripDatabase.fastLogTableName, mostCurrent.svgChart.chartElementStructs[mostCurrent.statCollection._stat_hvpower].Color,
				reset, removefiles, increment, (byte)mostCurrent.statCollection._unit_power, mostCurrent.polyline._function_hvpower);

		return "";
	}

	public static String drawIcePowerChart(BA ba, boolean reset, boolean removefiles, int increment) throws Exception
	{
		String[] dataStrings = new String[] { mostCurrent.statCollection.statElements[mostCurrent.statCollection._stat_icepower].name,
				mostCurrent.statCollection.statElements[mostCurrent.statCollection._stat_rpm].name };

		// Power and rpm columns are drawn with the icetorque colour, torque unit and torque
		// function, not a power one.
		mostCurrent.polyline.drawChart(ba, dataStrings, mostCurrent.tripDatabase.fastLogTableName, mostCurrent.svgChart.chartElementStructs[mostCurrent.statCollection._stat_icetorque].Color,
				reset, removefiles, increment, (byte)mostCurrent.statCollection._unit_torque, mostCurrent.polyline._function_torque);

		return "";
	}

	public static String drawMg1PowerChart(BA ba, boolean reset, boolean removefiles, int increment) throws Exception
	{
		String[] dataStrings = new String[] { mostCurrent.statCollection.statElements[mostCurrent.statCollection._stat_mg1torque].name,
				mostCurrent.statCollection.statElements[mostCurrent.statCollection._stat_mg1rpm].name };

		// Torque and rpm columns drawn as power, with the mg1power colour.
		mostCurrent.polyline.drawChart(ba, dataStrings, mostCurrent.tripDatabase.fastLogTableName, mostCurrent.svgChart.chartElementStructs[mostCurrent.statCollection._stat_mg1power].Color,
				reset, removefiles, increment, (byte)mostCurrent.statCollection._unit_power, mostCurrent.polyline._function_power);

		return "";
	}

}

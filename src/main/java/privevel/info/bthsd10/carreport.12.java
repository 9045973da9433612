package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class carreport {
	private static carreport mostCurrent = new carreport();
	
	public static long cycleStart = 0;
	public static long endTime = 0;

	public util util = null;
	public db tripDb = null;
	public polyline line = null;
	public reporttools reportTools = null;
	public statcollection stats = null;
	public svgchart chart = null;

	/**
	 * Draws the instant fuel consumption chart over the speed series, using the polyline and svgchart classes.
	 */
	public static String buildReport(BA ba) throws Exception {
		// Every instance field used below is read from the shared static instance, so they must be
		// assigned before this runs or the first dereference throws.
		carreport parent = mostCurrent;
		int maxspeed = parent.reportTools.getMaxSpeed(ba);
		int consumption = parent.reportTools.getMaxFuel(ba);
		
		parent.chart.setTitle(ba,"Instant Fuel Consumption");
		// The x axis spans cycleStart to endTime, so both statics must be set first; the y ranges
		// come from the maximum speed and fuel found in the report data.
		parent.chart.setRange(ba,cycleStart, endTime, 0, maxspeed, 0, consumption);
		parent.chart.render(ba);
		parent.chart.addSeries(ba,"",parent.stats.elements[parent.stats._stat_speed].name, "Instant Fuel Consumption", 1, "", true);
		parent.chart.clearSeries(ba);
		prepareChart(ba);
		parent.line.configure(ba, "red", true, true, true, 0);

		SQL.CursorWrapper cur = new SQL.CursorWrapper();
		cur = parent.tripDb.executeQuery(ba,parent.reportTools.getColumns(ba,"TIMESTAMP,FUELFLOWH,SPEED_OBD"));
		// Index of the last row; an empty result gives -1, so the loop never runs and only the
		// empty chart and legend are drawn.
		int totalRows = cur.getRowCount() - 1;
		for(int row = 0;row <= totalRows;row++){
			cur.setPosition(row);
			long t = parent.tripDb.readLong(ba,cur,0);
			double rate = parent.tripDb.readDouble(ba,cur,1);
			double speed = parent.tripDb.readDouble(ba,cur,2);
			// Each flow reading is converted together with the speed of its own row before being
			// scaled to a pixel height.
			rate = fuelRatio(ba,rate,speed);
			parent.line.addPoint(ba,t,parent.reportTools.toPixel(ba,rate));
			parent.util.setProgress(ba,row);
		} 

		// The cursor is closed before drawing, so every point must already be added by this point.
		cur.Close();
		parent.line.draw(ba);
		parent.chart.finish(ba);
		parent.chart.prepareLegend(ba);
		parent.chart.setLegend(ba, 
			new String[] { parent.stats.elements[parent.stats._stat_speed].name, parent.chart.elements[parent.stats._stat_speed].Color,
					"Instant Fuel Consumption", "red" });
		return "";
	}

}

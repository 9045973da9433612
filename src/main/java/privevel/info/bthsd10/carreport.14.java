package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

/**
 * Builds an SVG chart of trip speed and energy use, both plotted against trip distance.
 */
public class carreport {
	private static carreport mostCurrent = new carreport();
	public util util = null;
	public db database = null;
	public polyline polyline = null;
	public reporttools reportTools = null;
	public statcollection stats = null;
	public svgchart chart = null;

	public static String _createRegressChart(BA ba) throws Exception {
		int R = 0;
		reporttools reportTools1 = mostCurrent.reportTools;
		int tripCount = reportTools1.getTripCount(ba);
		// With zero total distance no chart is drawn and an empty string is returned.
		if (totalDistance==0) return "";
		svgchart chart1 = mostCurrent.chart;
		chart1.setTitle(ba,"Energy consumption over distance");
		svgchart chart2 = mostCurrent.chart;
		// The y range runs to the trip count, with a step of at least 20: 200 trips give a step of
		// 40.
		chart2.setAxes(ba,0,totalDistance,0, (double) (tripCount),0,Common.Max(20,(double) (tripCount)/5));
		svgchart chart3 = mostCurrent.chart;
		chart3.init(ba);
		svgchart chart4 = mostCurrent.chart;
		chart4.setLabels(ba,"Km","Km/h","kWh/100Km",1,"",false);
		svgchart chart5 = mostCurrent.chart;
		chart5.refresh(ba);
		polyline polyline1 = mostCurrent.polyline;
		svgchart chart6 = mostCurrent.chart;
		statcollection stats1 = mostCurrent.stats;
		polyline1.setStyle(ba,chart6.elements[stats1._stat_speed].Color,false,true,true,0);
		SQL.CursorWrapper C = new SQL.CursorWrapper();
		db database1 = mostCurrent.database;
		reporttools reportTools2 = mostCurrent.reportTools;
		statcollection stats2 = mostCurrent.stats;
		statcollection stats3 = mostCurrent.stats;
		C = database1.executeQuery(ba,reportTools2.buildSelect(ba,stats2.elements[stats3._stat_speed].columnList+",TRIP_DIST"));
		for (int i = 0; i <= C.getRowCount()-1; i++) {
		C.setPosition(i);
		db database2 = mostCurrent.database;
		// The speed column is read as an int, so fractional speeds lose their decimals.
		R = database1.readInt(ba,C,0);
		db database3 = mostCurrent.database;
		double x = database1.readDouble(ba,C,1);
		polyline polyline2 = mostCurrent.polyline;
		polyline2.addPoint(ba,x,R);
		util util1 = mostCurrent.util;
		// Both loops report progress with the row index.
		util1.advance(ba,i);
		}
		C.Close();
		polyline polyline3 = mostCurrent.polyline;
		polyline3.plot(ba);
		polyline polyline4 = mostCurrent.polyline;
		// This is set only after the speed series is plotted, so point markers affect only the
		// energy series.
		polyline4.showPoints = true;
		polyline polyline5 = mostCurrent.polyline;
		polyline5.setStyle(ba,"green",true,false,false,0);
		SQL.CursorWrapper C2 = new SQL.CursorWrapper();
		db database4 = mostCurrent.database;
		reporttools reportTools3 = mostCurrent.reportTools;
		C2 = database1.executeQuery(ba,reportTools3.buildSelect(ba,"POSITIVEKWH,NEGATIVEKWH,TRIP_DIST"));
		for (int i = 0; i <= C2.getRowCount()-1; i++) {
		C2.setPosition(i);
		db database5 = mostCurrent.database;
		double x2 = database1.readDouble(ba,C2,0);
		db database6 = mostCurrent.database;
		double y2 = database1.readDouble(ba,C2,1);
		db database7 = mostCurrent.database;
		double d = database1.readDouble(ba,C2,2);
		// Positive and negative kWh are added, so the result is net energy for the trip.
		double y = y2+x2;
		// trips without distance get a fixed value instead of a division by zero
		if (d==0) {
		y = 99;} else {
		// Gives kWh per 100 km: 1.2 + 0.3 kWh over 10 km plots as 15.
		y = y/d*100;}
		polyline polyline6 = mostCurrent.polyline;
		polyline6.addPoint(ba,d,y);
		util util2 = mostCurrent.util;
		util2.advance(ba,i);
		}
		C2.Close();
		polyline polyline7 = mostCurrent.polyline;
		polyline7.plot(ba);
		svgchart chart7 = mostCurrent.chart;
		chart7.draw(ba);
		svgchart chart8 = mostCurrent.chart;
		chart8.drawFrame(ba);
		carreport mostCurrent1 = mostCurrent;
		svgchart chart9 = mostCurrent1.chart;
		statcollection stats4 = mostCurrent1.stats;
		statcollection stats5 = mostCurrent.stats;
		String label1 = stats4.elements[stats5._stat_speed].label;
		svgchart chart10 = mostCurrent.chart;
		statcollection stats6 = mostCurrent.stats;
		// Legend entries alternate label and colour, one pair per series.
		chart9.setLegend(ba,new String[]{label1,chart10.elements[stats6._stat_speed].Color,"kWh/100Km","green"});
		return "";
	}

}

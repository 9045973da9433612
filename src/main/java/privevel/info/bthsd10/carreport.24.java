package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;

public class carreport
{
	private static carreport mostCurrent = new carreport();
	
	public static long cycleStart = 0;
	public static long endTime = 0;
	
	public reporttools reportTools = null;
	public statcollection stats = null;
	public svgchart chart = null;
	
	// Draws the speed / state-of-charge report chart
	public static String _drawreport (BA ba) throws Exception {
		int pointCount = mostCurrent.reportTools.getSampleCount(ba);
		reporttools._intcouple range = mostCurrent.reportTools.getRange(ba);
		mostCurrent.chart.setTitle(ba, "Speed");
		// The time axis runs from cycleStart to endTime. The value axis spans range.minValue to
		// range.maxValue.
		mostCurrent.chart.setScale(ba, carreport.cycleStart, carreport.endTime, 0.0, pointCount, range.minValue, range.maxValue);
		mostCurrent.chart.draw(ba);
		mostCurrent.chart.addSeries(ba,"",mostCurrent.stats.elements[mostCurrent.stats._stat_speed].label, 
		                    mostCurrent.stats.elements[mostCurrent.stats._stat_soc].label,0,"",true);
		mostCurrent.chart.clear(ba);
		
		refreshCharts(ba); 
		
		// Loads the state-of-charge statistic before the chart is rendered and redrawn.
		loadStat(ba,mostCurrent.stats._stat_soc, true, true, 0);
		mostCurrent.chart.render(ba);
		mostCurrent.chart.redraw(ba);
		
		mostCurrent.chart.show(ba, mostCurrent.chart.createSeries(ba, new int[]{mostCurrent.stats._stat_speed,
		                                                       mostCurrent.stats._stat_soc}));
	
			return "";
		}
}

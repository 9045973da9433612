package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class psdchart {
	private static psdchart mostCurrent = new psdchart();
	public carreport activityGallery=null;
	public reporttools reportTools=null;
	public statcollection stats=null;
	public svgchart chart=null;



	public static String drawCombinedPower(
		BA ba) throws Exception{
		// Power is floored at 10 so a near-zero or negative ICE reading still gives a non-empty
		// vertical range; the result is cast to int, dropping fractions.
		int maxPower = (int) (Common.Max(10,(int) mostCurrent.stats.elements[mostCurrent.stats._stat_icepower].getPower()));
		int num10kW = (int) (mostCurrent.reportTools.computeBound(ba,maxPower));
		// Bounds are computed separately for the negated peak, so the axis is symmetric around
		// zero, e.g. peak 37 gives both signs of the same bound.
		int neg10kW = (int) (mostCurrent.reportTools.computeBound(ba,-maxPower));

		mostCurrent.chart.setTitle(ba,"Combined power");
		mostCurrent.chart.setAxes(ba,mostCurrent.activityGallery.cycleStart,mostCurrent.activityGallery.endTime,neg10kW,num10kW,-150.0,150.0);

		mostCurrent.chart.addSeries(ba,"","Power","HSI",(int) (0),"",Common.True);

		mostCurrent.chart.clearSeries(ba);

		// The HSI trace is added only for a finished cycle.
		if (mostCurrent.activityGallery.activeCycle.cycle.IsDone()) { 
			mostCurrent.activityGallery.addTrace(ba,mostCurrent.stats._stat_hsi,Common.True,Common.True,(int) (0));
		};

		// Axes are configured after the trace is added.
		configureAxes(ba,Common.True,Common.False,0);

		mostCurrent.chart.refresh(ba);
		mostCurrent.chart.draw(ba);

		// legend entries are label/color pairs
		mostCurrent.chart.setLegend(ba,new String[]{"Combined power",mostCurrent.chart.elementsList[mostCurrent.stats._stat_icepower].Color,mostCurrent.stats.elements[mostCurrent.stats._stat_hsi].label,mostCurrent.chart.elementsList[mostCurrent.stats._stat_hsi].Color});
		return "";
	}
}

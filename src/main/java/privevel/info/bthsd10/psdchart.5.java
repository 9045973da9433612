package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class psdchart{
    private static psdchart mostCurrent = new psdchart();
	
    public statcollection stats = null;
    public svgchart chart = null;
    public carreport activityGallery = null;
    public reporttools reportTools = null;

    // ------------------------------------------------------------------------
    // Builds the power chart
    public static String buildPowerChart(BA ba) throws Exception{
        // Determine scale used for first axis
        int m = (int)mostCurrent.stats.statElements[mostCurrent.stats._stat_icepower].getValue();
        // Floor of 10 keeps the axis from collapsing when the ICE power statistic is zero or tiny;
        // e.g. a value of 3 still gives a range of -10..10.
        int maxPower = (int)Common.Max(10, m );
        int yTop = mostCurrent.reportTools.toPixels(ba, maxPower);
        // The range is symmetric about zero so negative power readings fit below the axis.
        int yBottom = mostCurrent.reportTools.toPixels(ba, -maxPower);
        
        // Set up fixed elements
        mostCurrent.chart.setTitle(ba, "Power");
        // The background bar spans the whole activity, from cycleStart to endTime, at the full
        // -maxPower..maxPower height.
        mostCurrent.chart.drawBar(ba, mostCurrent.activityGallery.cycleStart, mostCurrent.activityGallery.endTime, yBottom, yTop, 0.0, 0.0);
        mostCurrent.chart.addSeries(ba, "", "Power", "", 0, "", true);
        mostCurrent.chart.render(ba);
        
        mostCurrent.activityGallery.setSeriesVisible(ba, mostCurrent.stats._stat_icepower, true, false, 0);
        setLegendVisible(ba, true, false, 0);
        setGridVisible(ba, true, false, 0);
        setAxisVisible(ba, true, false, 0);
        
        // Plot
        if (mostCurrent.activityGallery.sampler.state.isActive())
            setLiveSeriesVisible(ba, true, false, 0); // only while the sampler is active
        // Clear and reset run after render and the visibility calls, so plotPowers always starts
        // on an empty chart.
        mostCurrent.chart.clear(ba);
        mostCurrent.chart.reset(ba);
        plotPowers(ba, new int[] {  mostCurrent.stats._stat_icepower, mostCurrent.stats._stat_hvpower,
                                    mostCurrent.stats._stat_mg1power, mostCurrent.stats._stat_mg2power,
                                    mostCurrent.stats._stat_mgrpower
                                    });
        
        // Always returns an empty string; the chart itself is the result.
        return "";
    }
}

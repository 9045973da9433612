package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Holds one shared instance in mostCurrent; the static builder reads its fields, so they must be
 * set before _buildtorquechart runs or the first dereference throws.
 */
public class psdchart {
	private static psdchart mostCurrent = new psdchart();
	public carreport activityGallery = null;
	public datacache dataCache = null;
	public reporttools reportTools = null;
	public statcollection stats = null;
	public svgchart svgChart = null;

	/**
	 * Build torque chart
	*/
	public static String  _buildtorquechart(BA ba) throws Exception {
		int _min = 0;
		int _max = 0;
		int _temp = 0;
		int _lower = 0;
		// Upper bound starts from the larger MG1/MG2 value, lower bound from the smaller of their
		// limits.
		_max = (int) (anywheresoftware.b4a.keywords.Common.Max(mostCurrent.stats.elements[mostCurrent.stats._stat_mg1torque].getValue(),mostCurrent.stats.elements[mostCurrent.stats._stat_mg2torque].getValue()));
		_min = (int) (anywheresoftware.b4a.keywords.Common.Min(mostCurrent.stats.elements[mostCurrent.stats._stat_mg1torque].getLimit(),mostCurrent.stats.elements[mostCurrent.stats._stat_mg2torque].getLimit()));
		// include MGR torque when enabled
		if (mostCurrent.activityGallery.settings.isEnabled()) {
			_max = (int) (anywheresoftware.b4a.keywords.Common.Max(_max,mostCurrent.stats.elements[mostCurrent.stats._stat_mgrtorque].getValue()));
			_min = (int) (anywheresoftware.b4a.keywords.Common.Min(_min,mostCurrent.stats.elements[mostCurrent.stats._stat_mgrtorque].getLimit()));
		}
		_temp = (int) (mostCurrent.dataCache.getMaxValue(ba));
		_lower = (int) (mostCurrent.dataCache.getMinValue(ba));
		// a negative lower bound makes the range symmetric around zero
		_lower = _lower < 0 ? (int) (-_temp) : _lower;
		_max = (int) (anywheresoftware.b4a.keywords.Common.Max(_max,_temp));
		_min = (int) (anywheresoftware.b4a.keywords.Common.Min(_min,_lower));
		// Bounds go through toPixels only after all sources are merged, so every comparison above
		// stays in raw units.
		_max = mostCurrent.reportTools.toPixels(ba,_max);
		_min = mostCurrent.reportTools.toPixels(ba,_min);
		mostCurrent.svgChart.setTitle(ba,"Torque");
		mostCurrent.svgChart.drawChart(ba,mostCurrent.activityGallery.cycleStart,mostCurrent.activityGallery.endTime,_min,_max,0.0,0.0);
		mostCurrent.svgChart.setAxisLabels(ba,"","Torque","",0,"",true);
		// The chart is cleared after the frame is drawn and before the series are added.
		mostCurrent.svgChart.clear(ba);
		configureAxes(ba,true,false,0);
		mostCurrent.activityGallery.chart(ba,mostCurrent.stats._stat_mg1torque,true,false,(int) (0));
		mostCurrent.activityGallery.chart(ba,mostCurrent.stats._stat_mg2torque,true,false,(int) (0));
		if (mostCurrent.activityGallery.settings.isEnabled()) {
			mostCurrent.activityGallery.chart(ba,mostCurrent.stats._stat_mgrtorque,true,false,(int) (0));
		}
		mostCurrent.svgChart.render(ba);
		mostCurrent.svgChart.draw(ba);
		// ICE torque is included in the colour list even though only MG series are charted here.
		setColors(ba,new int[] {mostCurrent.stats._stat_icetorque,mostCurrent.stats._stat_mg1torque,mostCurrent.stats._stat_mg2torque,mostCurrent.stats._stat_mgrtorque});
		return "";
	}
}

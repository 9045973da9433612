package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class psdchart {
private static psdchart mostCurrent = new psdchart();
public carreport activityGallery = null;
public reporttools reportTools = null;
public statcollection stats = null;
public svgchart chart = null;
/**
 * Builds the RPM chart: the y-range covers engine, MG1 and MG2 speeds, plus MGR when its panel is
 * active, and the axis bounds are snapped outward to whole steps.
 */
public static String _buildRPMchart(BA ba) throws Exception{
int _rpmmax = 0;
int _rpmmin = 0;
_rpmmax = (int) (mostCurrent.stats.elements[mostCurrent.stats._stat_rpm]._getmax());
// Engine speeds under 2000 still get a 2000 ceiling, so an idle-only trip keeps a readable scale.
if (_rpmmax<2000) { 
_rpmmax = (int) (2000);};
_rpmmax = mostCurrent.reportTools._roundtostep(ba,_rpmmax,new int[]{(int) (2000),(int) (3000),(int) (4000),(int) (5000),(int) (6000),(int) (7000)});
// Motor speeds can be negative, so the floor comes from the motor minima, not the engine.
_rpmmin = (int) (Common.Min(mostCurrent.stats.elements[mostCurrent.stats._stat_mg1rpm]._getmin(),mostCurrent.stats.elements[mostCurrent.stats._stat_mg2rpm]._getmin()));
_rpmmax = (int) (Common.Max(_rpmmax,Common.Max(mostCurrent.stats.elements[mostCurrent.stats._stat_mg1rpm]._getmax(),mostCurrent.stats.elements[mostCurrent.stats._stat_mg2rpm]._getmax())));
if (mostCurrent.activityGallery.reported.panel._getisactive()) {
_rpmmax = (int) (Common.Max(_rpmmax,mostCurrent.stats.elements[mostCurrent.stats._stat_mgrrpm]._getmax()));
_rpmmin = (int) (Common.Min(_rpmmin,mostCurrent.stats.elements[mostCurrent.stats._stat_mgrrpm]._getmin()));
 };
// the lower bound of the range never lies above zero
if (_rpmmin>0) { 
_rpmmin = (int) (0);};
// Snapped a second time because the motor maxima can exceed the first snap; the step list reaches
// 15000 for that.
_rpmmax = mostCurrent.reportTools._roundtostep(ba,_rpmmax,new int[]{(int) (2000),(int) (3000),(int) (4000),(int) (5000),(int) (6000),(int) (7000),(int) (8000),(int) (9000),(int) (10000),(int) (11000),(int) (12000),(int) (13000),(int) (14000),(int) (15000)});
// The floor steps are negative, matching a floor that is zero or below.
_rpmmin = mostCurrent.reportTools._rounddown(ba,_rpmmin,new int[]{(int) (-2000),(int) (-3000),(int) (-4000),(int) (-5000),(int) (-6000),(int) (-7000),(int) (-8000),(int) (-9000),(int) (-10000),(int) (-11000),(int) (-12000),(int) (-13000),(int) (-14000),(int) (-15000)});
mostCurrent.chart.setTitle(ba,"RPM");
mostCurrent.chart.setRange(ba,mostCurrent.activityGallery.cycleStart,mostCurrent.activityGallery.endTime,_rpmmin,_rpmmax,0.0,0.0);
mostCurrent.chart.addSeries(ba,"",mostCurrent.stats.elements[mostCurrent.stats._stat_rpm]._data,"",(int) (0),"",Common.True);
mostCurrent.chart.clear(ba);
mostCurrent.activityGallery.configure(ba,mostCurrent.stats._stat_rpm,Common.True,Common.False,(int) (0));
mostCurrent.activityGallery.configure(ba,mostCurrent.stats._stat_mg1rpm,Common.True,Common.False,(int) (0));
mostCurrent.activityGallery.configure(ba,mostCurrent.stats._stat_mg2rpm,Common.True,Common.False,(int) (0));
if (mostCurrent.activityGallery.reported.panel._getisactive()) {
mostCurrent.activityGallery.configure(ba,mostCurrent.stats._stat_mgrrpm,Common.True,Common.False,(int) (0));
 };
mostCurrent.chart.render(ba);
mostCurrent.chart.draw(ba);
// The MGR index is passed even when its panel is inactive and it was never configured.
showPlots(ba,new int[]{mostCurrent.stats._stat_rpm,mostCurrent.stats._stat_mg1rpm,mostCurrent.stats._stat_mg2rpm,mostCurrent.stats._stat_mgrrpm});
return "";
}
}

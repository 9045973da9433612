package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;

public class psdchart {

	private static psdchart mostCurrent = new psdchart();
	public db tripDatabase = null;
	public polyline chartLine = null;
	public statcollection statCollection = null;
	public svgchart svgChart = null;

// Draws the power split device series (ICE power, MG1/MG2/MGR torque and rpm) as one polyline chart.
public static String  _drawpsdchart(BA ba,boolean _displaylegend,boolean _robthertouched,int _unit) throws Exception{
statelement[] _el = null;
String[] _psdseries = null;
_el = statcollection.elements;
// Series order is ICE power, then torque and rpm for MG1, MG2 and MGR; each name is looked up by
// its stat index, so the indexes must stay valid in statcollection.elements.
_psdseries = new String[]{_el[statcollection._stat_icepower].name,_el[statcollection._stat_mg1torque].name,_el[statcollection._stat_mg1rpm].name,_el[statcollection._stat_mg2torque].name,_el[statcollection._stat_mg2rpm].name,_el[statcollection._stat_mgrtorque].name,_el[statcollection._stat_mgrrpm].name};
// The whole chart takes the ICE power element's color and the power unit, even though torque and
// rpm series are drawn on it.
polyline.draw(ba,_psdseries,db.fastLogTableName,svgchart.chartElements[statcollection._stat_icepower].Color,_displaylegend,_robthertouched,_unit,(byte) statcollection._unit_power,polyline._function_psdpower);
return "";
}
}

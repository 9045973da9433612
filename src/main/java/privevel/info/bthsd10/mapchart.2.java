package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class mapchart {
	private static mapchart mostCurrent = new mapchart();
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	// Static variables
	public static int _mapres_high = 0;
	public static int _mapres_med  = 0;
	public static int _mapres_low  = 0;
	// Module references
	public scatterchart scatterchart = null;
	public sharedvar sharedvar = null;
	public speedmap speedmap = null;
	public starter starter = null;
	public statcollection statcollection = null;
	public stats stats = null;
	public svgchart svgchart = null;
	public tripstats tripstats = null;
	public units units = null;
	public viewmap viewmap = null;
	public viewreport viewreport = null;
	public vintools vintools = null;
	public wiki wiki = null;
	public httputils2service httputils2service = null;
	public xuiviewsutils xuiviewsutils = null;
	// Starts the script for a Leaflet layer group and its point list
	public static String  buildLayerScript (
		BA ba,
		String  prefix            // layer-name prefix
	)throws Exception{
		// The prefix is kept so both variable names written below share it, e.g. prefix "a" gives
		// alayer and apoints.
		_layername = prefix;
		html._addline(ba,  ("var " +Common.SmartStringFormatter("",_layername)+"layer = L.layerGroup([]);") );
		html._addline(ba,  ("var " +Common.SmartStringFormatter("",_layername)+"points = [") );
		// pick the density representing the current resolution setting
		switch (BA.switchObjectToInt(reportersettings._getsetting(ba,reportersettings._opt_mapresolution),BA.NumberToString(_mapres_high),BA.NumberToString(_mapres_med),BA.NumberToString(_mapres_low))) {
			case 0: {
				_resolutionstep = 0;
				break;
			}
			case 1: {
				_resolutionstep = 1;
				break;
			}
			case 2: {
				// Low resolution uses step 3 rather than 2.
				_resolutionstep = 3;
				break;
			}
			default: {
				_resolutionstep = 0;
				break;
			}
		}
		// Reset so point counting starts fresh for each new layer.
		_pointcounter = 0;
		return "";
	}
}

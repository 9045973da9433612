package privevel.info.bthsd10;

public class hvreport {

	/**
	 * All module references start null and are never assigned in this class.
	 */
	public rpmtrimign rpmTrimIgn = null;
	public scatterchart scatterChart = null;
	public sharedvar sharedVar = null;
	public speedmap speedMap = null;
	public starter starter = null;
	public statcollection statCollection = null;
	public stats stats = null;
	public svgchart svgChart = null;
	public tripstats tripStats = null;
	public units units = null;
	public viewmap viewMap = null;
	public viewreport viewReport = null;
	public vintools vinTools = null;
	public wiki wiki = null;
	public httputils2service httpUtils2Service = null;
	public xuiviewsutils xuiViewsUtils = null;

	/**
	 * Always throws RuntimeException, so callers cannot obtain an instance through this method;
	 * any call fails at runtime rather than returning null.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
}

package privevel.info.bthsd10;

/**
 * Holds one public field per module, each null until assigned elsewhere; callers must check for
 * null before use, as nothing here fills them.
 */
public class carreport{

		/**
		 * Declared as kmlexport even though the field is named chart.
		 */
		public kmlexport chart = null;
		public l100forspeed l100ForSpeed = null;
		public layouttools layoutTools = null;
		public logger logger = null;
		public mailutils mailUtils = null;
		public mapchart mapChart = null;
		public mercator mercator = null;
		public obdfilter obdFilter = null;
		public palettesettings paletteSettings = null;
		public polyline polyline = null;
		public powermap powerMap = null;
		public preferences preferences = null;
		public reportersettings reporterSettings = null;
		public reportsettings reportSettings = null;
		public reporttools reportTools = null;
		public rpmbsfc rpmBsfc = null;
		public rpmscatter rpmScatter = null;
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
	 * Always throws a RuntimeException and never returns an object, so callers cannot use this to
	 * get an instance.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
}

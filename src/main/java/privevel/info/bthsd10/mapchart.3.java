package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class mapchart {
    private static mapchart mostCurrent = new mapchart();
    public static mappoint minPoint = null;
    public static mappoint maxPoint = null;
    public static mappoint originPoint = null;
    public static mappoint extentPoint = null;
    public static double spanX = 0.0;
    public static double spanY = 0.0;
    public static mappoint centerPoint = null;
    public static int _gmap_width = 0;
    public static int _gmap_height = 0;

    public static boolean initMap(BA ma) throws Exception {
        _gmap_width = 640;
        // Height keeps the chart's height/width ratio at a fixed 640 width, floored; e.g. a
        // 400x300 chart gives 480.
        _gmap_height = (int) (Common.Floor ((_gmap_width*((mostCurrent.svgChart._chart_height /*double*/ )/(double)(mostCurrent.svgChart._chart_width /*double*/ )))));
        boolean _ok = false;
        // Zero coordinates are excluded so rows with no GPS fix do not drag the box toward 0,0.
        double _minlat = mostCurrent.database.queryNumber (ma,mostCurrent.database.executeQuerySingleResult (ma,mostCurrent.reportTools.aggregateColumn (ma, "min(GPS_LAT)")+" and GPS_LAT<>0"));
        double _maxlat = mostCurrent.database.queryNumber (ma,mostCurrent.database.executeQuerySingleResult (ma,mostCurrent.reportTools.aggregateColumn (ma, "max(GPS_LAT)")+" and GPS_LAT<>0"));
        double _minlon = mostCurrent.database.queryNumber (ma,mostCurrent.database.executeQuerySingleResult (ma,mostCurrent.reportTools.aggregateColumn (ma, "min(GPS_LON)")+" and GPS_LON<>0"));
        double _maxlon = mostCurrent.database.queryNumber (ma,mostCurrent.database.executeQuerySingleResult (ma,mostCurrent.reportTools.aggregateColumn (ma, "max(GPS_LON)")+" and GPS_LON<>0"));
        minPoint._initialize(ma.processBA == null ? ma : ma.processBA, _minlat, _minlon);
        maxPoint._initialize(ma.processBA == null ? ma : ma.processBA, _maxlat, _maxlon);
        centerPoint._initialize(ma.processBA == null ? ma : ma.processBA, (_maxlat+_minlat)/2.0, (_maxlon+_minlon)/2.0);
        // Here X spans latitude and Y spans longitude, matching how the points are initialized
        // above.
        spanX = (Common.Abs(_maxlat-_minlat));
        spanY = (Common.Abs(_maxlon-_minlon));
        double _chart_ratio = 0;
         _chart_ratio = (mostCurrent.svgChart._chart_width /*double*/ /(double)(mostCurrent.svgChart._chart_height /*double*/ ));
        // pad the bounding box, then stretch it to the chart's aspect ratio
        double _zoomfactor = 0;
         // Padding is a tenth of the smaller span, added to both; spans of 0.5 and 0.2 become 0.52
         // and 0.22.
         _zoomfactor = Common.Min(spanX,spanY)/10.0;
        spanX = (spanX+_zoomfactor);
        spanY = (spanY+_zoomfactor);
        double _span_ratio = 0;
         _span_ratio = spanY/spanX;
        // Only the span that is too short for the chart's width/height ratio is widened, so the
        // padded area is never cropped.
        if (_span_ratio<_chart_ratio) {
            spanY = (spanX*_chart_ratio);
        };
        if (_span_ratio>_chart_ratio) {
            spanX = (spanY/_chart_ratio);
        };
        // The box is rebuilt around the original center, so both edges grow by the same amount.
        minPoint._initialize(ma.processBA == null ? ma : ma.processBA, centerPoint._x-spanX/2.0, centerPoint._y-spanY/2.0);
        maxPoint._initialize(ma.processBA == null ? ma : ma.processBA, centerPoint._x+spanX/2.0, centerPoint._y+spanY/2.0);
        extentPoint.relativeTo(minPoint);
        originPoint.relativeTo(maxPoint);
        // A zero span here means every point shares one coordinate, and the map cannot be scaled.
        if (spanX!=0 && spanY!=0) {
            _ok = true;
        }
        else {
            _ok = false;
        }
        return _ok;
    }
    public static String renderMap(BA ma) throws Exception {
        loadChartData(ma);
        if (BA.ObjectToBoolean(mostCurrent.reporterSettings.getSetting (ma,mostCurrent.reporterSettings._opt_useosm))) {
            mostCurrent.htmlBuilder.appendHtml (ma, "<br");
        }
        else {
            mostCurrent.svgChart.prepareChart (ma);
            mostCurrent.svgChart.renderChart (ma,chartData);
        }
        return "";
    }
}

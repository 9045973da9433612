/*
 * Builds a trip's GPS map report, either as an HTML page with a Leaflet script of colored circle
 * layers or, when the OSM report option is off, as an SVG chart. initMap reads the sample extremes
 * from the database, then pads the bounding box and stretches it to the chart's aspect ratio. It
 * leaves the result in the shared statics _pointa, _pointb, _pointc, _pointd, _centerpoint,
 * _centerx and _centery, which _loadstaticmap, _openmap and the OSM page header then read. Each
 * layer is written by calling buildLayerScript, then _addmappoint once per point, then
 * _writepoints, because all three share _fieldname, _pointcount and _resolutionstep.
 * ResumableSub_GenerateOsmMap drives the whole OSM page, from opening the file through five layers
 * to the layer control, and returns the file name. Because the state is static, one map must be
 * finished before the next starts, and _process_globals must have run first.
 */
package privevel.info.bthsd10;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.util.Arrays;

/**
 * Code module: every member that does work is static, and the instance exists only to hold the
 * module references below.
 */
public class mapchart {
/**
 * Single instance whose module-reference fields are read by _querygpsdata and _openmap.
 */
private static mapchart mostCurrent = new mapchart();
public static mappoint topLeftPoint = null;
public static mappoint topRightPoint = null;
public static mappoint bottomLeftPoint = null;
public static mappoint bottomRightPoint = null;
public static double centerLatitude = 0;
public static double centerLongitude = 0;
public static mappoint centerPoint = null;
public static String mapTileUrl = "";
/**
 * Pixel width of the map, fixed at 640 by initMap; the height below is derived from it using the
 * chart's aspect ratio.
 */
public static int _gmap_width = 0;
public static int _gmap_height = 0;
public static int zoomLevel = 0;
/**
 * _process_globals sets these three to 0, 1 and 2. buildLayerScript compares them, as strings,
 * with the stored map-resolution option.
 */
public static int _mapres_high = 0;
public static int _mapres_med = 0;
public static int _mapres_low = 0;
public static String mapFileName = "";
public static mappoint lastTouchPoint = null;
public static int markerCount = 0;
public static String[] layerNames = null;
public static String tileCacheDir = "";
public static int pointIndex = 0;
public static int pointCount = 0;
public Common common = null;
public dateutils dateUtils = null;
public main mainForm = null;
public changelog changelogPage = null;
public scanner scannerPage = null;
public carreport carReport = null;
public util utilities = null;
public dash dashPage = null;
public psdchart psdChart = null;
public tripviewer tripViewer = null;
public fancontroller fanController = null;
public about aboutPage = null;
public bsfcforkw bsfcForKwPage = null;
public byteencoder byteEncoder = null;
public colortools colorTools = null;
public conv _conv = null;
public datacache dataCache = null;
public db tripDatabase = null;
public distancefilter distanceFilter = null;
public fueltrim fuelTrim = null;
public hasettingsnew haSettingsNew = null;
public histogram _histogram = null;
public html htmlBuilder = null;
public hvreport hvReport = null;
public initcode initCode = null;
public kmlexport kmlExport = null;
public l100forspeed l100ForSpeed = null;
public layouttools layoutTools = null;
public logger _logger = null;
public mailutils mailUtils = null;
public mercator _mercator = null;
public obdfilter obdFilter = null;
public polyline _polyline = null;
public powermap powerMap = null;
public preferences _preferences = null;
public reportersettings reporterSettings = null;
public reporttools reportTools = null;
public rpmbsfc rpmBsfcReport = null;
public rpmscatter rpmScatter = null;
public rpmtrimign rpmTrimIgn = null;
	// Module references
	public scatterchart _scatterchart = null;
	public sharedvar _sharedvar = null;
	public speedmap _speedmap = null;
	public starter _starter = null;
	public statcollection _statcollection = null;
	public statcollection stats = null;
	public svgchart _svgchart = null;
	public tripstats _tripstats = null;
	public units _units = null;
	public vintools _vintools = null;
	public wiki _wiki = null;
    public static mappoint minPoint = null;
    public static mappoint maxPoint = null;
    public static mappoint originPoint = null;
    public static mappoint extentPoint = null;
    public static double spanX = 0.0;
    public static double spanY = 0.0;
	public static mappoint _mapcenter = null;
	public static mappoint _westmercator = null;
	public static mappoint _eastmercator = null;
	public static double _latitudespan = 0;
	public static double _longitudespan = 0;
	public static mappoint _maporigin = null;
	public static String _mapurl = "";
	/**
	 * Set by the zoom search in _loadstaticmap and written into the static map URL.
	 */
	public static int _zoomlevel = 0;
	/**
	 * Number of points skipped between kept ones: 0, 1 or 3, chosen by buildLayerScript and
	 * applied by _addmappoint.
	 */
	public static int _resolutionstep = 0;
	/**
	 * Color and size of the last circle drawn by _drawpoint, kept so it can skip a near-duplicate.
	 */
	public static String _lastcolor = "";
	public static int _lastsize = 0;
    /**
     * Lower corner of the map box after initMap. _x holds latitude and _y holds longitude
     * throughout this module.
     */
    public static mappoint _pointa = null;

    /**
     * Upper corner of the map box after initMap; the OSM page fits its view to _pointa and
     * _pointb.
     */
    public static mappoint _pointb = null;

    /**
     * Top-right corner used for SVG ranges: a copy of _pointb after initMap, replaced by the
     * mercator corner in _loadstaticmap.
     */
    public static mappoint _pointc = null;

    /**
     * Bottom-left counterpart of _pointc: a copy of _pointa after initMap, or the mercator corner
     * after _loadstaticmap.
     */
    public static mappoint _pointd = null;

    /**
     * Latitude span of the map box, despite its name. _openmap refuses to open a map while this is
     * zero.
     */
    public static double _centerx = 0;

    /**
     * Longitude span of the map box; zero also makes _openmap return false.
     */
    public static double _centery = 0;

    /**
     * Midpoint of the raw sample extremes. initMap centres the padded box on it, and
     * _loadstaticmap uses it as the map centre.
     */
    public static mappoint _centerpoint = null;

    /**
     * Static map URL built by _loadstaticmap and passed to svgchart.buildChart by _openmap.
     */
    public static String _maptitle = "";

    public static String _mapfilename = "";

    /**
     * Position of the last circle drawn by _drawpoint, used for its minimum-distance test.
     */
    public static mappoint _lastpoint = null;

    /**
     * Count of points offered to the current layer since buildLayerScript, including the ones
     * skipped by thinning.
     */
    public static int _pointcount = 0;

    /**
     * Field names passed to _openmap and handed on to the legend by _closemap.
     */
    public static String[] _diagramtypes = null;

    /**
     * Layer prefix that _writepoints reuses to build the JavaScript names prefix+"layer",
     * prefix+"points" and "add"+prefix.
     */
    public static String _fieldname = "";

    public static int _fieldcount = 0;

    public static int _fieldindex = 0;

    public static mappoint mapCenter = null;
    public static mappoint mapCorner = null;
    public static String mapData = "";
    /**
     * Reset to (0,0) at the start of each OSM map generation.
     */
    public static mappoint mapBounds = null;
    public util utility = null;
    public db tripDb = null;
    public reportersettings settings = null;
    public sharedvar sharedVars = null;

	/**
	 * A code module has no wrapper object, so this method always throws.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	// Starts the script for a Leaflet layer group and its point list
	public static String  buildLayerScript (
		BA ba,
		String  prefix            // layer-name prefix
	)throws Exception{
		// Stored so that _writepoints later emits the same names. For example, "EV" gives "var
		// EVlayer = L.layerGroup([]);" followed by "var EVpoints = [".
		_fieldname = prefix;
		html._emit(ba,  ("var " +Common.SmartStringFormatter("",_fieldname)+"layer = L.layerGroup([]);") );
		html._emit(ba,  ("var " +Common.SmartStringFormatter("",_fieldname)+"points = [") );
		// pick the density representing the current resolution setting
		switch (BA.switchObjectToInt(reportersettings._getoptionstring(ba,reportersettings._opt_mapresolution),BA.NumberToString(_mapres_high),BA.NumberToString(_mapres_med),BA.NumberToString(_mapres_low))) {
			// BA.switchObjectToInt returns the index of the first matching string, or -1. An
			// option of "0" keeps every point, "1" keeps every second point, and "2" gives step 3,
			// keeping every fourth point.
			case 0: {
				_resolutionstep = 0;
				break;
			}
			case 1: {
				_resolutionstep = 1;
				break;
			}
			case 2: {
				_resolutionstep = 3;
				break;
			}
			// An unrecognised option falls back to no thinning.
			default: {
				_resolutionstep = 0;
				break;
			}
		}
		// Resetting the count to 0 makes 0 % (step+1) == 0, so the first point of every layer is
		// kept.
		_pointcount = 0;
		return "";
	}
    /**
     * Computes the map box from the stored samples and returns true unless both spans end up zero.
     * Because it dereferences _pointa through _pointd and _centerpoint, _process_globals must have
     * created them first.
     */
    public static boolean initMap(BA ma) throws Exception {
        // Example: for an 800x600 chart, the height is floor(640 * 600/800) = 480.
        _gmap_width = 640;
        _gmap_height = (int) (Common.Floor ((_gmap_width*((svgchart._chart_height /*double*/ )/(double)(svgchart._chart_width /*double*/ )))));
        boolean _ok = false;
        // Each extreme leaves out zero coordinates, so samples without a position fix do not pull
        // the box towards 0.
        double _minlat = db._todouble (ma,db.executeQuerySingleResult (ma,reporttools._selectsamples (ma, "min(GPS_LAT)")+" and GPS_LAT<>0"));
        double _maxlat = db._todouble (ma,db.executeQuerySingleResult (ma,reporttools._selectsamples (ma, "max(GPS_LAT)")+" and GPS_LAT<>0"));
        double _minlon = db._todouble (ma,db.executeQuerySingleResult (ma,reporttools._selectsamples (ma, "min(GPS_LON)")+" and GPS_LON<>0"));
        double _maxlon = db._todouble (ma,db.executeQuerySingleResult (ma,reporttools._selectsamples (ma, "max(GPS_LON)")+" and GPS_LON<>0"));
        // These hold the raw extremes for now; the padded, aspect-corrected box replaces them
        // further down.
        _pointa._initialize(ma.processBA == null ? ma : ma.processBA, _minlat, _minlon);
        _pointb._initialize(ma.processBA == null ? ma : ma.processBA, _maxlat, _maxlon);
        // The centre is the midpoint of the raw extremes, and the padded box is laid out
        // symmetrically around it.
        _centerpoint._initialize(ma.processBA == null ? ma : ma.processBA, (_maxlat+_minlat)/2.0, (_maxlon+_minlon)/2.0);
        // _centerx becomes the latitude span and _centery the longitude span.
        _centerx = (Common.Abs(_maxlat-_minlat));
        _centery = (Common.Abs(_maxlon-_minlon));
        double _chart_ratio = 0;
         _chart_ratio = (svgchart._chart_width /*double*/ /(double)(svgchart._chart_height /*double*/ ));
        // pad the bounding box, then stretch it to the chart's aspect ratio
        double _zoomfactor = 0;
         // Both spans grow by a tenth of the smaller span. Example: spans 0.2 and 0.5 give a pad
         // of 0.02, so the spans become 0.22 and 0.52.
         _zoomfactor = Common.Min(_centerx,_centery)/10.0;
        _centerx = (_centerx+_zoomfactor);
        _centery = (_centery+_zoomfactor);
        double _span_ratio = 0;
         // The ratio is longitude span over latitude span. Continuing the example: 0.52/0.22 ≈
         // 2.36, which is above an 800x600 chart's 1.33, so _centerx grows to 0.52/1.33 ≈ 0.39.
         // Only the smaller side is enlarged; neither side shrinks.
         _span_ratio = _centery/_centerx;
        if (_span_ratio<_chart_ratio) {
            _centery = (_centerx*_chart_ratio);
        };
        if (_span_ratio>_chart_ratio) {
            _centerx = (_centery/_chart_ratio);
        };
        // Rebuilds both corners around the centre from the final spans.
        _pointa._initialize(ma.processBA == null ? ma : ma.processBA, _centerpoint._x-_centerx/2.0, _centerpoint._y-_centery/2.0);
        _pointb._initialize(ma.processBA == null ? ma : ma.processBA, _centerpoint._x+_centerx/2.0, _centerpoint._y+_centery/2.0);
        // _openmap reads _pointd and _pointc for the SVG ranges, so these copies give them the
        // initMap box until _loadstaticmap replaces them.
        _pointd._copy(_pointa);
        _pointc._copy(_pointb);
        // If only one span was zero, the infinite or zero ratio stretches that span to a nonzero
        // value. Only when both are zero, a single position, does 0/0 give NaN: both comparisons
        // are then false and the result is false.
        if (_centerx!=0 && _centery!=0) {
            _ok = true;
        }
        else {
            _ok = false;
        }
        return _ok;
    }
/**
 * Closes whatever _openmap opened. The OSM route only needs its script tag closed; the SVG route
 * closes the data group and chart, then draws a legend from _diagramtypes.
 */
public static String  _closemap(anywheresoftware.b4a.BA ba) throws Exception{
if (anywheresoftware.b4a.BA.ObjectToBoolean(reportersettings._checkreportoption(ba,reportersettings._opt_useosm))==anywheresoftware.b4a.keywords.Common.True) { 
html._emit(ba,"</script>");
 }else {
 // Without OpenStreetMap the chart is drawn as SVG instead, then its legend
svgchart._closegroup(ba);
svgchart._closechart(ba);
svgchart._drawlegend(ba,_diagramtypes);
 };
return "";
}
/**
 * Adds one point to the open layer's point list as [[lat,lon],size,'color'], keeping only every
 * (step+1)-th point offered, as the resolution setting of buildLayerScript asks.
 */
public static String  _addmappoint(anywheresoftware.b4a.BA ba,mappoint _point,int _size,String _color) throws Exception{
// Example with step 3: the points counted 0, 4, 8 and so on are emitted, and the others are
// dropped.
if (_pointcount % (_resolutionstep+1)==0) { 
html._emit(ba,"[["+_point._getxtext()+","+_point._getytext()+"],"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_size)+",'"+_color+"'],");
 };
// The count rises for skipped points too, so the total that _writepoints logs is the number
// offered, not the number written.
_pointcount = (int) (_pointcount+1);
return "";
}
public static String  _writepoints(anywheresoftware.b4a.BA ba) throws Exception{
 // Closes the points array and adds the script that draws each point as a circle on the layer
html._emit(ba,"];");
// Defines add<prefix>, which turns one [[lat,lon],size,'color'] entry into an L.circle with
// value[1] as its radius argument and adds it to the layer.
html._emit(ba,"function add"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_fieldname)+"(value) { L.circle(value[0], value[1], { color: value[2] }).addTo("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_fieldname)+"layer); }");
// Runs that function over every collected entry once the array literal is closed.
html._emit(ba,anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_fieldname)+"points.forEach(add"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_fieldname)+");");
// Logs the offered count, which is greater than the number written when thinning is active.
logger._logmessage(ba,"Total "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_fieldname)+" map points: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_pointcount));
return "";
}
	/**
	 * Finds the highest zoom at which a fixed-size static map around _centerpoint covers the box.
	 * It then replaces _pointd, _pointc and the spans with that map's real extent. initMap must
	 * have run first.
	 */
	public static String  _loadstaticmap(BA _ba) throws Exception{
		// The corners are reset before the search, then overwritten with mercator corners on each
		// pass.
		mapchart._pointd._initialize(_ba.processBA == null ? _ba : _ba.processBA,(double) (0),(double) (0));
		mapchart._pointc._initialize(_ba.processBA == null ? _ba : _ba.processBA,(double) (0),(double) (0));
		// Zoom out from level 15 down to 5 until the map corner lies beyond the data's top-right point
		{
		final double step3 = -1;
		final double limit3 = 5;
		_zoomlevel = (int) (15) ;
		// The loop variable is the static _zoomlevel itself, so when the loop breaks it still
		// holds the zoom that fitted.
		for (;(step3 > 0 && _zoomlevel <= limit3) || (step3 < 0 && _zoomlevel >= limit3);_zoomlevel += step3 ) {
			mapchart._pointd = mercator._getbottomleft(_ba,mapchart._centerpoint,_zoomlevel,_gmap_width,_gmap_height);
			mapchart._pointc = mercator._gettopright(_ba,mapchart._centerpoint,_zoomlevel,_gmap_width,_gmap_height);
			// Only the top-right corner is compared: the loop stops once _pointb lies below and
			// left of the map's top-right corner.
			if ((mapchart._pointb._x<mapchart._pointc._x) && (mapchart._pointb._y<mapchart._pointc._y)) { 
				break;
			}
		}
		}
		// The URL carries the centre as latitude,longitude, the pixel size, the zoom found and
		// scale=2.
		mapchart._maptitle = "http://maps.google.com/maps/api/staticmap?center="+Common.SmartStringFormatter("",mapchart._centerpoint._getxtext())+","+Common.SmartStringFormatter("",mapchart._centerpoint._getytext())+"&size="+Common.SmartStringFormatter("",_gmap_width)+"x"+Common.SmartStringFormatter("",_gmap_height)+"&zoom="+Common.SmartStringFormatter("",_zoomlevel)+"&scale=2";
		// From here on the spans describe the mercator map's extent rather than the padded sample
		// box.
		mapchart._centerx = Common.Abs(mapchart._pointd._x-mapchart._pointc._x);
		mapchart._centery = Common.Abs(mapchart._pointd._y-mapchart._pointc._y);
		return "";
	}
	/**
	 * Runs the generator with no parent instance. resume works synchronously until the first
	 * Sleep. The returned wrapper lets the caller wait for the result, which is the HTML file
	 * name.
	 */
	public static Common.ResumableSubWrapper _startgeneratemap(BA _ba) throws Exception{
ResumableSub_GenerateOsmMap rsub = new ResumableSub_GenerateOsmMap(null,_ba);
rsub.resume(_ba.processBA != null ? _ba.processBA : _ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}
	/**
	 * Relies on _querygpsdata's column order: column 0 is GPS_LON and goes to _y, column 1 is
	 * GPS_LAT and goes to _x.
	 */
	public static mappoint _pointfromcursor(BA _ba,SQL.CursorWrapper _cursor) throws Exception{
		mappoint _point = new mappoint();
		_point._y = db.readDoubleByIndex(_ba,_cursor,0);
		_point._x = db.readDoubleByIndex(_ba,_cursor,1);
		return _point;
	}
	// Draws a circle for the point, unless it has the last size and color and lies too close to the last point
	public static String _drawpoint(BA _ba,mappoint _point,int _size,String _color,double _mindistance) throws Exception{
		// _lastpoint starts as the empty mappoint created in _process_globals, so the first call
		// measures from that default.
		boolean _faraway = _point._distanceto(_lastpoint) > _mindistance;
		// A different color always counts as a change. With the same color, example: a distance of
		// 0.5 against a minimum of 1 is no change, so if the size also matches nothing is drawn.
		boolean _changed = _color.equals(_lastcolor) ? _faraway : true;
		if (_size != _lastsize || _changed) {
			if (BA.ObjectToBoolean(reportersettings._checkreportoption(_ba,reportersettings._opt_useosm))) {
				// On the OSM path the circle is written with the size scaled by 4; _lastsize keeps the
				// unscaled size.
				html._emit(_ba,"L.circle(["+Common.SmartStringFormatter("",_point._getxtext())+","+Common.SmartStringFormatter("",_point._getytext())+"], "+Common.SmartStringFormatter("",_size*4)+", { color: '"+Common.SmartStringFormatter("",_color)+"' }).addTo(mymap);");
			} else {
				// Passes longitude (_y) first and latitude (_x) second, matching the "Longitude"
				// and "Latitude" axis labels given in _openmap.
				svgchart._drawShapeCircle(_ba,_point._y,_point._x,_size,128.0,_color,false);
			}
			// Records this point, color and size as the reference for the next call. Skipped
			// points leave the reference unchanged.
			_lastpoint._copy(_point);
			_lastcolor = _color;
			_lastsize = _size;
		}
		return "";
	}
    /**
     * Creates the shared mappoint objects and resets the counters. It must run before initMap or
     * _openmap, which call methods on these objects.
     */
    public static String _process_globals() throws Exception {
        mapchart._pointa = new mappoint();

        mapchart._pointb = new mappoint();

        mapchart._pointc = new mappoint();

        mapchart._pointd = new mappoint();

        mapchart._centerx = 0;

        mapchart._centery = 0;

        mapchart._centerpoint = new mappoint();

        mapchart._maptitle = "";

        mapchart._gmap_width = 0;

        mapchart._gmap_height = 0;

        mapchart._zoomlevel = 0;

        mapchart._mapres_high = 0;

        // These values are matched, as strings, against the resolution option in buildLayerScript.
        mapchart._mapres_med = 1;

        mapchart._mapres_low = 2;

        mapchart._mapfilename = "";

        mapchart._lastpoint = new mappoint();

        mapchart.mapBounds = new mappoint();

        mapchart._pointcount = 0;

        Arrays.fill(_diagramtypes = new String[0], "");

        _fieldname = "";

        _fieldcount = 0;

        _fieldindex = 0;

        return "";
    }

    // Opens a cursor over the GPS coordinates plus the requested columns, skipping rows without a position
    public static SQL.CursorWrapper _querygpsdata(BA _ba, String _sql) throws Exception {
        db _dbinstance = mapchart.mostCurrent.tripDatabase;
        db _dbref = mapchart.mostCurrent.tripDatabase;

        String _tablename = db.fastLogTableName;
        reporttools _tools = mapchart.mostCurrent.reportTools;

        // Longitude and latitude always take columns 0 and 1, and the requested columns follow in
        // the order given. Rows where either coordinate is 0 are excluded.
        return db.executeQuery(_ba, "select GPS_LON,GPS_LAT," + _sql + " from " + _tablename + reporttools._timerangeclause(_ba) + " and GPS_LAT<>0 and GPS_LON<>0");
    }

    /**
     * Starts a map for drawing with _drawpoint, to be ended by _closemap. It returns false without
     * doing anything while either span is zero, which is the case before initMap succeeds.
     */
    public static boolean _openmap(BA _ba, String _whereclause, String[] _fields) throws Exception {
        if (mapchart._centerx == 0 || mapchart._centery == 0) {
            return false;
        }
        // Kept for _closemap, which passes it to the legend.
        _diagramtypes = _fields;
        reportersettings _settings = mapchart.mostCurrent.reporterSettings;
        if (BA.ObjectToBoolean(reportersettings._checkreportoption(_ba, reportersettings._opt_useosm))) {
            html _htmlmodule = mapchart.mostCurrent.htmlBuilder;
            // The OSM route hands the whole setup, including the where clause, to
            // html._buildosmmap.
            html._buildosmmap(_ba, _whereclause);
        } else {
            svgchart _chart = mapchart.mostCurrent._svgchart;
            svgchart.initChart(_ba, _whereclause);

            svgchart _chartref = mapchart.mostCurrent._svgchart;
            // The x range is longitude (_pointd._y to _pointc._y) and the y range is latitude
            // (_pointd._x to _pointc._x), so _loadstaticmap or initMap must have set these corners
            // first.
            svgchart._setranges(_ba, mapchart._pointd._y, mapchart._pointc._y, mapchart._pointd._x, mapchart._pointc._x, 0.0, 0.0);

            svgchart _chartframe = mapchart.mostCurrent._svgchart;
            svgchart.buildChart(_ba, "Longitude", "Latitude", "", 2, mapchart._maptitle, false);
            // Opens the data group that _closemap later closes with _closegroup.
            svgchart.writeDataGroup(_ba);
        }

        return true;
    }

    /**
     * State machine that writes the OSM page. Each case sets the next state and breaks. A Sleep
     * makes it return, and the next resume continues from the saved state. Every loop variable is
     * a field so that it survives these pauses.
     */
    public static class ResumableSub_GenerateOsmMap extends BA.ResumableSub {
        BA _ba;
        mapchart parent;

        public ResumableSub_GenerateOsmMap(mapchart parent, BA _ba) {
            this.parent = parent;
            this._ba = _ba;
        }

        // Loop state is kept in fields so it survives the Common.Sleep pauses
        int stepEv = 0;
        int limitEv = 0;
        int stepBrake = 0;
        int limitBrake = 0;
        int stepFuel = 0;
        int limitFuel = 0;
        int stepBsfc = 0;
        int limitBsfc = 0;
        int stepGlide = 0;
        int limitGlide = 0;
        /**
         * The method's result: empty until case 3 builds it, and returned from case 91 both on
         * success and after the error handler.
         */
        String _filename = "";
        SQL.CursorWrapper _cur = null;
        /**
         * Row count of the current cursor. The loop limit is _limit-1, so an empty cursor gives -1
         * and the loop body never runs, but the layer is still opened and closed.
         */
        int _limit = 0;
        int _maxhvpower = 0;
        int _row = 0;
        mappoint _point = null;
        int _rpm = 0;
        double _hvvoltage = 0;
        double _hvcurrent = 0;
        double _hvpower = 0;
        String _color = "";
        int _size = 0;
        double _currentpower = 0;
        double _maxpower = 0;
        double _regentorque = 0;
        double _cylindertorque = 0;
        /**
         * Five colors, passed to reporttools._colorforvalue together with one of the five-value
         * threshold tables below.
         */
        String[] _colortable = null;
        double[] _highecotable = null;
        double[] _midecotable = null;
        double[] _lowecotable = null;
        double[] _ecotable = null;
        double _fflha = 0;
        double _speedaccurate = 0;
        double _l100km = 0;
        int _gkwh = 0;
        double _ltft = 0;
        int _glideindex = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            // catchState decides where an exception goes: 90 is the handler while the main body
            // runs, and 0 rethrows. The state values are jump targets rather than any ordering.
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            Common.ReturnFromResumableSub(this,null);
                            return;
                        case 0:
                            state = 1;
                            _filename = "";
                            break;
                        case 1:
                            // 91 is overwritten at once; what this step actually does is arm
                            // handler 90 and move on to 3.
                            state = 91;
                            catchState = 90;
                            state = 3;
                            if (true) break;

                        case 3:
                            state = 4;
                            catchState = 90;
                            // Sets the OSM report option to true before anything is written, so
                            // every option check during this run takes the HTML route.
                            reportersettings._putoption(_ba, reportersettings._opt_useosm, true);
                            // Trip data must be loaded before initMap, and before _cyclestart is
                            // used to name the file.
                            carreport._readtripdatafromdb(_ba);
                            mapData = "";
                            mapBounds._initialize(_ba.processBA == null ? _ba : _ba.processBA, 0.0, 0.0);
                            File.MakeDir(File.getDirInternal(),sharedvar._datadirectory);
                            // The file name comes from the trip's cycle start.
                            _filename = util.getMapFileName(_ba,carreport._cyclestart);
                            // Opened with append false, so an existing file of the same name is
                            // overwritten.
                            html.writer.Initialize(File.OpenOutput(sharedvar._directory,_filename,false).getObject());
                            if (true) break;

                        case 4:
                            //if
                            state = 88;
                            // When there is no usable box, "No map data" is written instead and
                            // control goes straight to case 88, which closes the file.
                            if (anywheresoftware.b4a.keywords.Common.Not(mapchart.initMap(_ba))) { 
                            state = 6;
                        }
                            else {
                            state = 8;
                        }if (true) break;

                        case 6:
                            state = 88;
                            html._emit(_ba,"No map data");
                            if (true) break;

                        case 8:
                            state = 9;
                            // The document header has to come before the map div and script.
                            html._writedocumentheader(_ba);
                            // Fits the map to the box from _pointa to _pointb, so both must be set
                            // by the time initMap passes.
                            html._emit(_ba,"\n"+
"\t<!-- OSM -->\n"+
"\t<div id='map'></div>\n"+
"\t<script>\n"+
"\t\tvar mymap = L.map('map').fitBounds([["+Common.SmartStringFormatter("",_pointa._x)+","+Common.SmartStringFormatter("",_pointa._y)+"], ["+Common.SmartStringFormatter("",_pointb._x)+","+Common.SmartStringFormatter("",_pointb._y)+"]]);\n"+
"\t\tL.tileLayer('https://api.mapbox.com/styles/v1/{id}/tiles/{z}/{x}/{y}?access_token=YOUR_MAPBOX_ACCESS_TOKEN', {\n"+
"\t\t\tattribution: 'Map data &copy; <a href=\"https://www.openstreetmap.org/\">OpenStreetMap</a> contributors, ' +\n"+
"\t\t\t'<a href=\"https://creativecommons.org/licenses/by-sa/2.0/\">CC-BY-SA</a>, ' +\n"+
"\t\t\t'Imagery \u00a9 <a href=\"https://www.mapbox.com/\">Mapbox</a>',\n"+
"\t\ttileSize: 512,\n"+
"\t\tzoomOffset: -1,\n"+
"\t\tid: 'mapbox/streets-v11'\t\t\t\t\n"+
"\t\t}).addTo(mymap);\t\t\n"+
"\n"+
"\t\tL.control.scale({maxWidth: 400}).addTo(mymap);\t\n"+
"\n"+
"\t\tL.Control.Watermark = L.Control.extend({\n"+
"\t\t\tonAdd: function(mymap) {\n"+
"\t\t\t\tvar img = L.DomUtil.create('img');\n"+
"\t\t\t\timg.src = \"https://static.example/watermark.png\";\n"+
"\t\t\t\timg.style.width = '200px';\n"+
"\t\t\t\treturn img;\n"+
"\t\t\t},\n"+
"\t\t\tonRemove: function(mymap) {\n"+
"\t\t\t\t// Nothing to do here\n"+
"\t\t\t}\n"+
"\t\t});\n"+
"\t\tL.control.watermark = function(opts) { return new L.Control.Watermark(opts); }\n"+
"\t\tL.control.watermark({ position: 'bottomleft' }).addTo(mymap);\n"+
"");
                            // A new cursor object, immediately replaced by the query result below.
                            _cur = new SQL.CursorWrapper();
                            _limit = 0;
                            // Layers are written one after another; each buildLayerScript is paired
                            // with a _writepoints before the next layer starts.
                            buildLayerScript(_ba,"EV");
                            // Maximum battery power, the scale for the EV circle sizes.
                            _maxhvpower = carreport._carstate._car._getmaxbattpower();
                            // Columns 2 to 4 are engine RPM, HV voltage and HV current.
                            _cur = _querygpsdata(_ba,"ICE_RPM,HV_V,HV_A");
                            _limit = _cur.getRowCount();
                            if (true) break;

                        case 9:
                            //for
                            state = 25;
                            // The same loop pattern is used for each layer: rows 0 to _limit-1
                            // with step 1, tested in case 92 and advanced in case 93.
                            stepEv = 1;
                            limitEv = (int) (_limit-1) ;
                            _row = (int) (0) ;
                            state = 92;
                            if (true) break;

                        case 11:
                            state = 12;
                            // Moves the cursor to the row; _pointfromcursor and the index reads
                            // then work on that row.
                            _cur.setPosition(_row);
                            _point = new mappoint();
                            _point = _pointfromcursor(_ba,_cur);
                            // Columns 0 and 1 are taken by _pointfromcursor, so the queried values
                            // start at index 2.
                            _rpm = db.readIntByIndex(_ba,_cur,(int) (2));
                            _hvvoltage = db.readDoubleByIndex(_ba,_cur,(int) (3));
                            _hvcurrent = db.readDoubleByIndex(_ba,_cur,(int) (4));
                            _hvpower = reporttools._powerfromvoltagecurrent(_ba,_hvvoltage,_hvcurrent);
                            _color = "";
                            _size = 0;
                            _currentpower = 0;
                            _maxpower = 0;
                            if (true) break;

                        case 12:
                            //if
                            state = 21;
                            // Only rows with the engine stopped (RPM 0) get an EV point; every
                            // other row goes straight to the yield check.
                            if (_rpm==0) { 
                            state = 14;
                        }if (true) break;

                        case 14:
                            state = 15;
                            _currentpower = _hvpower;
                            _maxpower = _maxhvpower;
                            _color = "cyan";
                            // Size is 1 + 4*power/max. Example: 15000 against 30000 gives 1 + 2 =
                            // 3. Negative power gives less than 1 and is clamped to 1; power above
                            // the maximum is clamped to 5. If the maximum is 0, positive power
                            // casts to Integer.MAX_VALUE and becomes 5, and zero power gives NaN,
                            // which casts to 0 and becomes 1.
                            _size = (int) (1+((double) _currentpower/_maxpower)*4) ;
                            if (true) break;

                        case 15:
                            //if
                            state = 20;
                            if (_size>5) { 
                            state = 17;
                        }
                            else if (_size<1){ 
                            state = 19;
                        }if (true) break;

                        case 17:
                            state = 20;
                            _size = (int) (5) ;
                            if (true) break;

                        case 19:
                            state = 20;
                            _size = (int) (1) ;
                            if (true) break;

                        case 20:
                            state = 21;
                            _addmappoint(_ba,_point,_size,_color);
                            if (true) break;

                        case 21:
                            //if
                            state = 24;
                            // Every 1000th row, row 0 included, Sleep(0) returns control to the
                            // message queue; the run continues at case 94.
                            if (_row % 1000 == 0) { 
                            state = 23;
                        }if (true) break;

                        case 23:
                            state = 24;
                            anywheresoftware.b4a.keywords.Common.Sleep(_ba,this,(int) (0));
                            this.state = 94;
                            return;
                        case 94:
                            state = 24;
                            ;
                            if (true) break;

                        case 24:
                            state = 93;
                            if (true) break;
                        case 93:
                            state = 92;
                            _row = _row+stepEv;
                            if (true) break;

                        case 92:
                            state = 25;
                            // When the condition fails, state stays at 25 and the EV layer is
                            // finished.
                            if ((stepEv > 0 && _row <= limitEv) || (stepEv < 0 && _row >= limitEv)) { 
                            state = 11;
                        }
                            if (true) break;
                        case 25:
                            state = 26;
                            // Closes the EV cursor and layer before the brake layer starts,
                            // keeping each buildLayerScript paired with its _writepoints.
                            _cur.Close();
                            _writepoints(_ba);
                            buildLayerScript(_ba,"Brake");
                            // Column 2 is regenerative brake torque and column 3 is
                            // master-cylinder torque.
                            _cur = _querygpsdata(_ba,"BRK_REG_TRQ,BRK_MCYL_TRQ");
                            _limit = _cur.getRowCount();
                            if (true) break;

                        case 26:
                            //for
                            state = 42;
                            stepBrake = 1;
                            limitBrake = (int) (_limit-1) ;
                            _row = (int) (0) ;
                            state = 95;
                            if (true) break;

                        case 28:
                            state = 29;
                            _cur.setPosition(_row);
                            _point = new mappoint();
                            _point = _pointfromcursor(_ba,_cur);
                            _regentorque = db.readDoubleByIndex(_ba,_cur,(int) (2));
                            _cylindertorque = db.readDoubleByIndex(_ba,_cur,(int) (3));
                            if (true) break;

                        case 29:
                            //if
                            state = 38;
                            // A point is drawn only when the first test is true; red or green then
                            // depends on the second. Rows that fail the first test get no brake
                            // point.
                            if (carreport._carstate.isBraking((long) (_regentorque),(long) (_cylindertorque))) { 
                            state = 31;
                        }if (true) break;

                        case 31:
                            state = 32;
                        case 32:
                            //if
                            state = 37;
                            // Both torques are cast to long, so fractional parts are dropped
                            // before the tests.
                            if (carreport._carstate.isFrictionBraking((long) (_regentorque),(long) (_cylindertorque))) { 
                            state = 34;
                        }
                            else {
                            state = 36;
                        }if (true) break;

                        case 34:
                            state = 37;
                            _color = "red";
                            if (true) break;

                        case 36:
                            state = 37;
                            _color = "green";
                            if (true) break;

                        case 37:
                            state = 38;
                            // Every brake point has fixed size 2; only the color varies.
                            _addmappoint(_ba,_point,(int) (2),_color);
                            if (true) break;

                        case 38:
                            //if
                            state = 41;
                            if (_row % 1000 == 0) { 
                            state = 40;
                        }if (true) break;

                        case 40:
                            state = 41;
                            anywheresoftware.b4a.keywords.Common.Sleep(_ba,this,(int) (0));
                            this.state = 97;
                            return;
                        case 97:
                            state = 41;
                            ;
                            if (true) break;

                        case 41:
                            state = 96;
                            if (true) break;
                        case 96:
                            state = 95;
                            _row = _row+stepBrake;
                            if (true) break;

                        case 95:
                            state = 42;
                            if ((stepBrake > 0 && _row <= limitBrake) || (stepBrake < 0 && _row >= limitBrake)) { 
                            state = 28;
                        }
                            if (true) break;
                        case 42:
                            state = 43;
                            _cur.Close();
                            _writepoints(_ba);
                            buildLayerScript(_ba,"Fuel");
                            // The empty array is discarded at once, replaced by the color table.
                            Arrays.fill(_colortable= new String[0],"");
                            _colortable = new String[]{"gray","green","gold","orange","red"};
                            // Threshold sets passed with the colors to _colorforvalue; the high,
                            // mid and low sets rise from 3-5 to 6-10 to 8-12.
                            _highecotable = new double[]{0,3,4,5,99999};
                            _midecotable = new double[]{0,6,8,10,99999};
                            _lowecotable = new double[]{0,8,10,12,99999};
                            _ecotable = new double[0];
                            if (true) break;

                        case 43:
                            //select
                            state = 50;
                            // Exact matches only: a displacement of 3500 or 5000 selects the low
                            // table, 2500 the mid table, and any other value, such as 3000, the
                            // high table.
                            switch (BA.switchObjectToInt(carreport._carstate._car.getEngineDisplacement(),3500,5000,2500)) {
                            case 0: 
                            case 1: {
                                state = 45;
                                break;
                            }
                            case 2: {
                                state = 47;
                                break;
                            }
                            default: {
                                state = 49;
                                break;
                            }
                            }
                            if (true) break;

                        case 45:
                            state = 50;
                            _ecotable = _lowecotable;
                            if (true) break;

                        case 47:
                            state = 50;
                            _ecotable = _midecotable;
                            if (true) break;

                        case 49:
                            state = 50;
                            _ecotable = _highecotable;
                            if (true) break;
                        case 50:
                            state = 51;
                            // Column 2 is fuel flow per hour and column 3 is OBD speed.
                            _cur = _querygpsdata(_ba,"FUELFLOWH,SPEED_OBD");
                            _limit = _cur.getRowCount();
                            if (true) break;

                        case 51:
                            //for
                            state = 61;
                            stepFuel = 1;
                            limitFuel = (int) (_limit-1) ;
                            _row = (int) (0) ;
                            state = 98;
                            if (true) break;

                        case 53:
                            state = 54;
                            _cur.setPosition(_row);
                            _point = new mappoint();
                            _point = _pointfromcursor(_ba,_cur);
                            _fflha = db.readDoubleByIndex(_ba,_cur,(int) (2));
                            if (true) break;

                        case 54:
                            //if
                            state = 57;
                            // Rows with zero fuel flow get no point, and their speed is never
                            // read.
                            if (_fflha!=0) { 
                            state = 56;
                        }if (true) break;

                        case 56:
                            state = 57;
                            _speedaccurate = db.readDoubleByIndex(_ba,_cur,(int) (3));
                            // Consumption is calculated from flow and speed, then colored against
                            // the threshold table picked for the engine size.
                            _l100km = carreport._calculate(_ba,_fflha,_speedaccurate);
                            _color = "";
                            _color = reporttools._colorforvalue(_ba,_l100km,_colortable,_ecotable);
                            _addmappoint(_ba,_point,(int) (2),_color);
                            if (true) break;

                        case 57:
                            //if
                            state = 60;
                            if (_row % 1000 == 0) { 
                            state = 59;
                        }if (true) break;

                        case 59:
                            state = 60;
                            anywheresoftware.b4a.keywords.Common.Sleep(_ba,this,(int) (0));
                            this.state = 100;
                            return;
                        case 100:
                            state = 60;
                            ;
                            if (true) break;

                        case 60:
                            state = 99;
                            if (true) break;
                        case 99:
                            state = 98;
                            _row = _row+stepFuel;
                            if (true) break;

                        case 98:
                            state = 61;
                            if ((stepFuel > 0 && _row <= limitFuel) || (stepFuel < 0 && _row >= limitFuel)) { 
                            state = 53;
                        }
                            if (true) break;
                        case 61:
                            state = 62;
                            _cur.Close();
                            _writepoints(_ba);
                            buildLayerScript(_ba,"BSFC");
                            _cur = _querygpsdata(_ba,"BSFC,LTFT");
                            _limit = _cur.getRowCount();
                            if (true) break;

                        case 62:
                            //for
                            state = 76;
                            stepBsfc = 1;
                            limitBsfc = (int) (_limit-1) ;
                            _row = (int) (0) ;
                            state = 101;
                            if (true) break;

                        case 64:
                            state = 65;
                            _cur.setPosition(_row);
                            _point = new mappoint();
                            _point = _pointfromcursor(_ba,_cur);
                            // Column 2 is BSFC read as an integer; rows where it is 0 or less get
                            // no point.
                            _gkwh = db.readIntByIndex(_ba,_cur,(int) (2));
                            _color = "gray";
                            if (true) break;

                        case 65:
                            //if
                            state = 72;
                            if (_gkwh>0) { 
                            state = 67;
                        }if (true) break;

                        case 67:
                            state = 68;
                        case 68:
                            //if
                            state = 71;
                            // With the E85 correction option on, BSFC is rescaled using LTFT from
                            // column 3, which is cast to long first.
                            if (BA.ObjectToBoolean(reportersettings._checkreportoption(_ba,reportersettings._opt_e85correction))) { 
                            state = 70;
                        }if (true) break;

                        case 70:
                            state = 71;
                            _ltft = db.readDoubleByIndex(_ba,_cur,(int) (3));
                            _gkwh = (int) (carreport._carstate.scaleByRatio(_gkwh,(long) (_ltft)));
                            if (true) break;

                        case 71:
                            state = 72;
                            // The color comes from the car's BSFC paint scale, converted to an
                            // HTML color string.
                            _color = reporttools._colortohtml(_ba,carreport._carstate._bsfc_paint._getcolorforvalue(_gkwh,false));
                            _addmappoint(_ba,_point,(int) (2),_color);
                            if (true) break;

                        case 72:
                            //if
                            state = 75;
                            if (_row % 1000 == 0) { 
                            state = 74;
                        }if (true) break;

                        case 74:
                            state = 75;
                            anywheresoftware.b4a.keywords.Common.Sleep(_ba,this,(int) (0));
                            this.state = 103;
                            return;
                        case 103:
                            state = 75;
                            ;
                            if (true) break;

                        case 75:
                            state = 102;
                            if (true) break;
                        case 102:
                            state = 101;
                            _row = _row+stepBsfc;
                            if (true) break;

                        case 101:
                            state = 76;
                            if ((stepBsfc > 0 && _row <= limitBsfc) || (stepBsfc < 0 && _row >= limitBsfc)) { 
                            state = 64;
                        }
                            if (true) break;
                        case 76:
                            state = 77;
                            _cur.Close();
                            _writepoints(_ba);
                            buildLayerScript(_ba,"Glide");
                            _cur = _querygpsdata(_ba,"GlideIndex");
                            _limit = _cur.getRowCount();
                            if (true) break;

                        case 77:
                            //for
                            state = 87;
                            stepGlide = 1;
                            limitGlide = (int) (_limit-1) ;
                            _row = (int) (0) ;
                            state = 104;
                            if (true) break;

                        case 79:
                            state = 80;
                            _cur.setPosition(_row);
                            _point = new mappoint();
                            _point = _pointfromcursor(_ba,_cur);
                            // The glide index is read as a double and truncated to int.
                            _glideindex = (int) (db.readDoubleByIndex(_ba,_cur,(int) (2))) ;
                            _color = "gray";
                            if (true) break;

                        case 80:
                            //if
                            state = 83;
                            if (_glideindex>0) { 
                            state = 82;
                        }if (true) break;

                        case 82:
                            state = 83;
                            // Rows with an index above 0 are colored by 100 minus the index.
                            // Example: index 30 is looked up as 70.
                            _color = reporttools._colortohtml(_ba,colortools._getglidecolor(_ba,(int) (100-_glideindex)));
                            _addmappoint(_ba,_point,(int) (2),_color);
                            if (true) break;

                        case 83:
                            //if
                            state = 86;
                            if (_row % 1000 == 0) { 
                            state = 85;
                        }if (true) break;

                        case 85:
                            state = 86;
                            anywheresoftware.b4a.keywords.Common.Sleep(_ba,this,(int) (0));
                            this.state = 106;
                            return;
                        case 106:
                            state = 86;
                            ;
                            if (true) break;

                        case 86:
                            state = 105;
                            if (true) break;
                        case 105:
                            state = 104;
                            _row = _row+stepGlide;
                            if (true) break;

                        case 104:
                            state = 87;
                            if ((stepGlide > 0 && _row <= limitGlide) || (stepGlide < 0 && _row >= limitGlide)) { 
                            state = 79;
                        }
                            if (true) break;
                        case 87:
                            state = 88;
                            _cur.Close();
                            _writepoints(_ba);
                            // Only the fuel layer is added to the map at load; the others are
                            // reached through the layer control.
                            html._emit(_ba,"Fuellayer.addTo(mymap);");
                            // The JavaScript names EVlayer, Brakelayer, Fuellayer, BSFClayer and
                            // Glidelayer must match the names given to buildLayerScript; a mismatch
                            // breaks the page script.
                            html._emit(_ba,"var overlayMaps = { \""+Common.SmartStringFormatter("",starter._localdb._translate("EV"))+"\": EVlayer, \""+Common.SmartStringFormatter("",starter._localdb._translate("Brake"))+"\": Brakelayer, \""+Common.SmartStringFormatter("",starter._localdb._translate("Fuel"))+"\": Fuellayer, \""+Common.SmartStringFormatter("",starter._localdb._translate("BSFC"))+"\": BSFClayer, \""+Common.SmartStringFormatter("",starter._localdb._translate("Glide"))+"\": Glidelayer };");
                            // The overlay names are translated for display, while the JavaScript
                            // variables stay the untranslated prefixes.
                            html._emit(_ba,"L.control.layers(null, overlayMaps).addTo(mymap);");
                            html._emit(_ba,"</script>");
                            // The footer closes the HTML document after the script tag.
                            html._writedocumentfooter(_ba);
                            if (true) break;

                        case 88:
                            state = 91;
                            // The normal end and the "No map data" route both pass through here to
                            // close the writer.
                            html.writer.Close();
                            if (true) break;

                        case 90:
                            state = 91;
                            catchState = 0;
                            // Reached when an exception occurs in the body; it is reported as
                            // critical, and then the file name is returned as usual.
                            util.handleException(_ba,"GenerateMap",util._exception_critical);
                            if (true) break;

                        case 91:
                            state = -1;
                            catchState = 0;
                            // Delivers the file name to whoever waits on the wrapper from
                            // _startgeneratemap.
                            Common.ReturnFromResumableSub(this,_filename);
                            return;

                            }
                        } 
                     catch (Exception e0) {
                        // With catchState 0 the exception propagates to the caller; otherwise it
                        // is recorded on the BA and the machine continues at the handler state.
                        if (catchState == 0) 
                            throw e0;
                        else {
                            state = catchState;
                            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e0);
                        }
                    }

                }
            }
        }
    }

package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

import java.util.Arrays;

public class mapchart
{
    private static mapchart mostCurrent = new mapchart();

    public static mappoint _pointa = null;

    public static mappoint _pointb = null;

    public static mappoint _pointc = null;

    public static mappoint _pointd = null;

    public static double _centerx = 0;

    public static double _centery = 0;

    public static mappoint _centerpoint = null;

    public static String _maptitle = "";

    public static int _gmap_width = 0;

    public static int _gmap_height = 0;

    public static int _zoomlevel = 0;

    public static int _mapres_high = 0;

    public static int _mapres_med = 0;

    public static int _mapres_low = 0;

    public static String _mapfilename = "";

    public static mappoint _lastpoint = null;

    public static int _pointcount = 0;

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

        // The three resolution levels are fixed indices 0, 1 and 2.
        mapchart._mapres_med = 1;

        mapchart._mapres_low = 2;

        mapchart._mapfilename = "";

        mapchart._lastpoint = new mappoint();

        mapchart._pointcount = 0;

        Arrays.fill(_diagramtypes = new String[0], "");

        _fieldname = "";

        _fieldcount = 0;

        _fieldindex = 0;

        return "";
    }

    // Opens a cursor over the GPS coordinates plus the requested columns, skipping rows without a position
    public static SQL.CursorWrapper _querygpsdata(BA _ba, String _sql) throws Exception {
        db _dbinstance = mapchart.mostCurrent._db;
        db _dbref = mapchart.mostCurrent._db;

        String _tablename = db._tablename;
        reporttools _tools = mapchart.mostCurrent._reporttools;

        // The where clause from reporttools is followed directly by " and ...", so it must already
        // contain a WHERE with at least one condition. The caller's text is placed verbatim in the
        // select list after the two GPS columns, so column 0 is longitude and column 1 is
        // latitude.
        return db._execquery(_ba, "select GPS_LON,GPS_LAT," + _sql + " from " + _tablename + reporttools._getwhereclause(_ba) + " and GPS_LAT<>0 and GPS_LON<>0");
    }

    public static boolean _createmap(BA _ba, String _whereclause, String[] _fields) throws Exception {
        // A zero center coordinate means no map position has been set, so no map is drawn and the
        // caller gets false; a real center exactly on the equator or prime meridian is also
        // rejected.
        if (mapchart._centerx == 0 || mapchart._centery == 0) {
            return false;
        }
        _diagramtypes = _fields;
        reportersettings _settings = mapchart.mostCurrent._reportersettings;
        // The OSM setting chooses between an HTML map and an SVG chart; the points are plotted
        // afterwards in either case.
        if (BA.ObjectToBoolean(reportersettings._getsetting(_ba, reportersettings._opt_useosm))) {
            html _htmlmodule = mapchart.mostCurrent._html;
            html._buildosmmap(_ba, _whereclause);
        } else {
            svgchart _chart = mapchart.mostCurrent._svgchart;
            svgchart._startchart(_ba, _whereclause);

            svgchart _chartref = mapchart.mostCurrent._svgchart;
            // Point d supplies the minimum longitude and latitude bounds and point c the maximum,
            // so both must be set before the chart is drawn.
            svgchart._setbounds(_ba, mapchart._pointd._lon, mapchart._pointc._lon, mapchart._pointd._lat, mapchart._pointc._lat, 0.0, 0.0);

            svgchart _chartframe = mapchart.mostCurrent._svgchart;
            svgchart._drawframe(_ba, "Longitude", "Latitude", "", 2, mapchart._maptitle, false);
        }

        mapchart._plotpoints(_ba, _whereclause, _fields);

        return true;
    }

}

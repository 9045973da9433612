package privevel.info.bthsd10;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

public class mapchart {
	private static mapchart mostCurrent = new mapchart();
	public static mappoint _mapcenter = null;
	public static mappoint _westmercator = null;
	public static mappoint _eastmercator = null;
	public static double _latitudespan = 0;
	public static double _longitudespan = 0;
	public static mappoint _maporigin = null;
	public static String _mapurl = "";
	public static int _gmap_width = 0;
	public static int _gmap_height = 0;
	public static int _zoomlevel = 0;
	public static String _lastcolor = "";
	public static mappoint _lastpoint = null;
	public static int _lastsize = 0;
	public static String  _generatemap(BA _ba) throws Exception{
		mapchart._westmercator._initialize(_ba.processBA == null ? _ba : _ba.processBA,(double) (0),(double) (0));
		mapchart._eastmercator._initialize(_ba.processBA == null ? _ba : _ba.processBA,(double) (0),(double) (0));
		// Zoom out from level 15 down to 5 until the map edge lies beyond the center point
		{
		final double step3 = -1;
		final double limit3 = 5;
		_zoomlevel = (int) (15) ;
		// The loop exits with the level at 4 if no level from 15 to 5 satisfies the edge test, and
		// that level 4 then goes into the URL and spans.
		for (;(step3 > 0 && _zoomlevel <= limit3) || (step3 < 0 && _zoomlevel >= limit3);_zoomlevel += step3 ) {
			mapchart._westmercator = mostCurrent._mercatormodule._mercatorat(_ba,mapchart._maporigin,_zoomlevel,_gmap_width,_gmap_height);
			mapchart._eastmercator = mostCurrent._mercatormodule._mercatoratedge(_ba,mapchart._maporigin,_zoomlevel,_gmap_width,_gmap_height);
			if ((mapchart._mapcenter._x>mapchart._eastmercator._x) && (mapchart._mapcenter._y>mapchart._eastmercator._y)) { 
				break;
			}
		}
		}
		mapchart._mapurl = "http://maps.google.com/maps/api/staticmap?center="+Common.SmartStringFormatter("",mapchart._maporigin._getx())+","+Common.SmartStringFormatter("",mapchart._maporigin._gety())+"&size="+Common.SmartStringFormatter("",_gmap_width)+"x"+Common.SmartStringFormatter("",_gmap_height)+"&zoom="+Common.SmartStringFormatter("",_zoomlevel)+"&scale=2";
		// The latitude span comes from the x difference and the longitude span from the y
		// difference, taken as absolute values so the corner order does not matter.
		mapchart._latitudespan = Common.Abs(mapchart._westmercator._x-mapchart._eastmercator._x);
		mapchart._longitudespan = Common.Abs(mapchart._westmercator._y-mapchart._eastmercator._y);
		return "";
	}
	public static Common.ResumableSubWrapper _startgeneratemap(BA _ba) throws Exception{
// The resumable sub starts running immediately and the caller gets a wrapper it can wait on.
ResumableSub_GenerateMap rsub = new ResumableSub_GenerateMap(null,_ba);
rsub.resume(_ba.processBA != null ? _ba.processBA : _ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}
	public static mappoint _pointfromcursor(BA _ba,SQL.CursorWrapper _cursor) throws Exception{
		mappoint _point = new mappoint();
		// Cursor column 0 is read as y and column 1 as x.
		_point._y = mostCurrent._dbmodule._getdouble(_ba,_cursor,0);
		_point._x = mostCurrent._dbmodule._getdouble(_ba,_cursor,1);
		return _point;
	}
	// Draws a circle for the point, unless it has the last size and color and lies too close to the last point
	public static String _drawpoint(BA _ba,mappoint _point,int _size,String _color,double _mindistance) throws Exception{
		// _lastpoint must be non-null before the first call, because it is read here and later
		// overwritten in place rather than replaced.
		boolean _faraway = _point._distanceto(_lastpoint) > _mindistance;
		// A colour change always forces a redraw. With the same colour, only a point farther than
		// _mindistance from the last one is drawn.
		boolean _changed = _color.equals(_lastcolor) ? _faraway : true;
		// A size change alone also forces a redraw, even for a nearby point of the same colour.
		if (_size != _lastsize || _changed) {
			if (BA.ObjectToBoolean(mostCurrent._reportersettingsmodule._getsetting(_ba,reportersettings._opt_useosm))) {
				// On the OSM path the size is scaled by 4 before it is written to the circle and
				// stored as _lastsize.
				_size *= 4;
				mostCurrent._htmlmodule._addline(_ba,"L.circle(["+Common.SmartStringFormatter("",_point._getx())+","+Common.SmartStringFormatter("",_point._gety())+"], "+Common.SmartStringFormatter("",_size)+", { color: '"+Common.SmartStringFormatter("",_color)+"' }).addTo(mymap);");
			} else {
				mostCurrent._svgchartmodule._drawcircle(_ba,_point._y,_point._x,_size,128.0,_color,false);
			}
			_lastpoint._copyfrom(_point);
			_lastcolor = _color;
			_lastsize = _size;
		}
		return "";
	}
}

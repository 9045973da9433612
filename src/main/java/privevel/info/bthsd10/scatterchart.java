/*
 * Collects scatter-plot points in a Map keyed by their x/y coordinates, and draws each stored
 * point as an SVG shape. _addscattervalue is the write path: a repeat hit on the same coordinates
 * raises the point's opacity and merges its value by the chosen mode. _plotbsfcmap and _plotmap
 * then walk the map's keys and hand each point to svgchart.DrawShape, reaching other modules
 * through the shared static mostCurrent instance. The mode constants hold 1, 2 and 3 only after
 * _process_globals has run.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

public class scatterchart
{

	/**
	 * Single shared instance whose module fields the static plot methods read.
	 */
	private static scatterchart mostCurrent = new scatterchart();

	/**
	 * Map key for one plotted coordinate.
	 */
	public static class _scatterpoint
	{

		public boolean IsInitialized;
		public double x;
		public double y;

		public void Initialize()
		{
			IsInitialized = true;
			x = 0;
			y = 0;
		}

		@Override
		public boolean equals(Object o)
		{
			if (this == o) return true;
			if (!(o instanceof _scatterpoint)) return false;
			_scatterpoint p = (_scatterpoint) o;
			// Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, matching
			// the bit patterns that hashCode uses, so equal points always hash alike.
			return Double.compare(x, p.x) == 0 && Double.compare(y, p.y) == 0;
		}

		@Override
		public int hashCode()
		{
			long b = Double.doubleToLongBits(x) * 31 + Double.doubleToLongBits(y);
			return (int) (b ^ (b >>> 32));
		}

		@Override
		public String toString()
		{
			return BA.TypeToString(this, false);
		}

	}

	/**
	 * Payload stored per point: marker radius, marker opacity and the merged data value.
	 */
	public static class _scattervalue
	{
		public boolean IsInitialized;
		public double opacity;
		public double radius;
		public double value;

		public void Initialize()
		{
			IsInitialized = true;
			radius = 0;
			opacity = 0;
			value = 0;
		}
		@Override
		public String toString()
		{
			return BA.TypeToString(this, false);
		}
	}

	public static int _value_nop = 0;
	public static int _value_min = 0;
	public static int _value_max = 0;
	public static int _value_avg = 0;

	public Common __c = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public changelog _changelog = null;
	public scanner _scanner = null;
	public carreport _carreport = null;
	public util _util = null;
	public dash _dash = null;
	public psdchart _psdchart = null;
	public tripviewer _tripviewer = null;
	public fancontroller _fancontroller = null;
	public about _about = null;
	public bsfcforkw _bsfcforkw = null;
	public byteencoder _byteencoder = null;
	public colortools _colortools = null;
	public conv _conv = null;
	public datacache _datacache = null;
	public db _db = null;
	public distancefilter _distancefilter = null;
	public fueltrim _fueltrim = null;
	public hasettingsnew _hasettingsnew = null;
	public histogram _histogram = null;
	public html _html = null;
	public hvreport _hvreport = null;
	public initcode _initcode = null;
	public kmlexport _kmlexport = null;
	public l100forspeed _l100forspeed = null;
	public layouttools _layouttools = null;
	public logger _logger = null;
	public mailutils _mailutils = null;
	public mapchart _mapchart = null;
	public mercator _mercator = null;
	public obdfilter _obdfilter = null;
	public polyline _polyline = null;
	public powermap _powermap = null;
	public preferences _preferences = null;
	public reportersettings _reportersettings = null;
	public reporttools _reporttools = null;
	public rpmbsfc _rpmbsfc = null;
	public rpmscatter _rpmscatter = null;
	public rpmtrimign _rpmtrimign = null;
	public sharedvar _sharedvar = null;
	public speedmap _speedmap = null;
	public starter _starter = null;
	public statcollection _statcollection = null;
	public statcollection _stats = null;
	public svgchart _svgchart = null;
	public tripstats _tripstats = null;
	public units _units = null;
	public vintools _vintools = null;
	public wiki _wiki = null;

	/**
	 * A code module has no instance to return.
	 */
	public static Object getObject()
	{
		throw new RuntimeException("Code module does not support this method.");
	}

	public static String  _process_globals() throws Exception
		{
		_value_nop = (int) (0);
		_value_min = (int) (1);
		_value_max = (int) (2);
		_value_avg = (int) (3);
		return "";
	}

		/**
		 * Opacity and value are merged from any earlier entry at the same x/y, while radius is
		 * always reset to 2.
		 */
		public static String  _addscattervalue(BA ba,anywheresoftware.b4a.objects.collections.Map _m,double _x,double _y,double _v,int _opt) throws Exception
		{
		scatterchart._scatterpoint _lxy = null;
		scatterchart._scattervalue _ldata = null;
		scatterchart._scattervalue _pdata = null;
		_lxy = new scatterchart._scatterpoint();
		_lxy.x = _x;
		_lxy.y = _y;
		_ldata = new scatterchart._scattervalue();
		_ldata.radius = 2;
		_ldata.opacity = 0.25;
		_ldata.value = _v;
		_pdata = (scatterchart._scattervalue)(_m.Get((Object)(_lxy)));
		if (_pdata!= null) {
			// merge with the value already stored at this point
			_ldata.opacity = _pdata.opacity+0.25;
			// switchObjectToInt yields the index of the first matching constant, or -1, so
			// _value_nop or any unknown option leaves the new value _v in place.
			switch (BA.switchObjectToInt(_opt,_value_min,_value_max,_value_avg)) {
			case 0: 
				// Min mode keeps the smaller value, e.g. stored 10 and new 20 keeps 10.
				if ((_v>_pdata.value)) {
					_ldata.value = _pdata.value;
				};
				break;
			case 1: 
				// Max mode keeps the larger value.
				if ((_v<_pdata.value)) {
					_ldata.value = _pdata.value;
				};
				break;
			case 2: 
				// Pairwise average of stored and new, not a true mean: hits of 10, 20, 30 give 15,
				// then 22.5.
				_ldata.value = (_pdata.value+_v)/(double)2;
				break;
			}
		};
		// Replaces any earlier entry, since an equal key maps to the same slot.
		_m.Put((Object)(_lxy),(Object)(_ldata));
		return "";
	}

	public static String  _plotbsfcmap(BA ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception
		{
		scatterchart._scatterpoint _p = null;
		int _cnt = 0;
		int _i = 0;
		scatterchart._scattervalue _opt = null;
		int _ibin = 0;
		try {
			_cnt = (int) (0);
			{
			final BA.IterableList _keys = _m.Keys();
			final int _keycount = _keys.getSize();
			for (_i = 0; _i < _keycount; _i++) {
				_p = (scatterchart._scatterpoint)(_keys.Get(_i));
				_opt = ((scatterchart._scattervalue)(_m.Get((Object)(_p))));
				// The value is truncated to an int before the color lookup, e.g. 245.8 becomes
				// 245.
				_ibin = (int) (_opt.value);
				_ibin = mostCurrent._carreport._carstate._bsfc_paint._getcolorforvalue(_ibin,mostCurrent.__c.False);
				// Each point is drawn as a circle in the color looked up for its value.
				mostCurrent._svgchart.DrawShape(ba,_p.x,_p.y,(int) (_opt.radius),_opt.opacity,mostCurrent._reporttools._colortohtml(ba,_ibin),mostCurrent.__c.False,svgchart._shape_circle);
				_cnt = (int) (_cnt+1);
				// The running count is passed to throttle after every shape.
				mostCurrent._util.throttle(ba,_cnt);
				}
			};
		} 
       catch (Exception e15) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e15);mostCurrent._util.handleException(ba,"PlotScatterBSFCMap",util._exception_critical);
		};
		// Returns an empty string even after a caught exception, and shapes drawn before the
		// failure stay drawn.
		return "";
	}

	/**
	 * Unlike _plotbsfcmap, every point shares the color string _u and the caller's shape.
	 */
	public static String  _plotmap(BA ba,anywheresoftware.b4a.objects.collections.Map _m,String _u,int _shape) throws Exception
		{
		scatterchart._scatterpoint _p = null;
		int _cnt = 0;
		int _i = 0;
		scatterchart._scattervalue _opt = null;
		try {
			_cnt = (int) (0);
			{
			final BA.IterableList _keys = _m.Keys();
			final int _keycount = _keys.getSize();
			for (_i = 0; _i < _keycount; _i++) {
				_p = (scatterchart._scatterpoint)(_keys.Get(_i));
				_opt = ((scatterchart._scattervalue)(_m.Get((Object)(_p))));
				mostCurrent._svgchart.DrawShape(ba,_p.x,_p.y,(int) (_opt.radius),_opt.opacity,_u,mostCurrent.__c.False,_shape);
				_cnt = (int) (_cnt+1);
				mostCurrent._util.throttle(ba,_cnt);
				}
			};
		} 
       catch (Exception e15) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e15);mostCurrent._util.handleException(ba,"PlotScatterMap",util._exception_critical);
		};
		return "";
	}
}

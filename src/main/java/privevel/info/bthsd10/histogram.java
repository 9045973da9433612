/*
 * Draws a step histogram into an SVG chart as a single polyline inside a group element. Callers
 * must call _startpolyline first, which resets the shared chartbuffer to the chart's width and x
 * range and opens the polyline's points attribute. AddPoint then clamps each sample to the chart
 * range and buffers it. _drawhistogram turns each filled bucket into a four-point bar, closes the
 * element and resets _initialized. The static _areafill flag picks both the y range and the pixel
 * mapping, primary for true and alternate z for false, and it is shared by every step.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class histogram {
	private static histogram mostCurrent = new histogram();
	/**
	 * Shared bucket store: it is rebuilt by _startpolyline, filled by AddPoint and read by
	 * _drawhistogram.
	 */
	public static chartbuffer _chartbuffer = null;
	/**
	 * Set from the fill argument of _startpolyline; it must not change between adding points and
	 * drawing, or the clamping and the y mapping would use different axes.
	 */
	public static boolean _areafill = false;
	public static boolean _initialized = false;
	public static boolean _logenabled = false;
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
	public html _htmlbuilder = null;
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
	public scatterchart _scatterchart = null;
	public sharedvar _sharedvar = null;
	public speedmap _speedmap = null;
	public starter _starter = null;
	public statcollection _statcollection = null;
	public statcollection _stats = null;
	public svgchart _mchart = null;
	public tripstats _tripstats = null;
	public units _units = null;
	public vintools _vintools = null;
	public wiki _wiki = null;

	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	public static boolean AddPoint(BA ba, double _xval, double _yval) throws Exception {
		// clamp the point to the chart range before buffering it
		if (_xval < mostCurrent._mchart._xstart) {
			_xval = mostCurrent._mchart._xstart;
		}
		else if (_xval > mostCurrent._mchart._xend) {
			// A high x becomes just below xend (xend 100 and x 150 give 99.999), while a low x
			// becomes exactly xstart.
			_xval = mostCurrent._mchart._xend - 0.001;
		}
		// With fill the value is clamped to the primary ystart..yend range, otherwise to the
		// alternate zstart..zend range, matching the axis _plotpoint later maps it to.
		if (_areafill) {
			if (_yval < mostCurrent._mchart._ystart) {
				_yval = mostCurrent._mchart._ystart;
			}
			else if (_yval > mostCurrent._mchart._yend) {
				_yval = mostCurrent._mchart._yend;
			}
		}
		else {
			if (_yval < mostCurrent._mchart._zstart) {
				_yval = mostCurrent._mchart._zstart;
			}
			else if (_yval > mostCurrent._mchart._zend) {
				_yval = mostCurrent._mchart._zend;
			}
		}
		if (_logenabled) {
			Common.LogImpl("261931542", "AddPoint: " + BA.NumberToString(_xval) + " " + BA.NumberToString(_yval), 0);
		}
		_chartbuffer._add(_xval, _yval);
		return true;
	}

	/**
	 * Each bar's left edge is _xprev, which only moves past filled buckets. For buckets at x 10,
	 * 20 and 30 with counts 1, 0 and 2, bucket 10 gives a zero-width bar at x 10, and bucket 30
	 * gives a bar from 10 to 30 at its average, spanning the empty bucket.
	 */
	public static String _drawhistogram(BA ba) throws Exception {
		int _i = 0;
		double _xval = 0;
		double _yval = 0;
		double _plotmin = 0;
		double _xprev = 0;
		final int _last = _chartbuffer._size() - 1;
		for (_i = 0; _i <= _last; _i++) {
			if (_i == 0) {
				_xprev = _chartbuffer._getvalue(_i);
			}
			// each filled bucket is drawn as a bar from the previous x to its own x
			if (_chartbuffer._getcount(_i) > 0) {
				if (_areafill) {
					// The bar base never goes below zero: ystart -5 gives a base of 0, while
					// ystart 10 gives 10.
					_plotmin = Common.Max(0, mostCurrent._mchart._ystart);
				}
				else {
					_plotmin = Common.Max(0, mostCurrent._mchart._zstart);
				}
				_xval = _chartbuffer._getvalue(_i);
				_yval = _chartbuffer._getaverage(_i);
				if (_logenabled) {
					Common.LogImpl("261997078", "Histogram value: " + BA.NumberToString(_xval) + " " + BA.NumberToString(_yval), 0);
				}
				// Up from the base at the left edge, across at the average, and back down, so
				// consecutive bars join along the baseline in one polyline.
				_plotpoint(ba, _xprev, _plotmin);
				_plotpoint(ba, _xprev, _yval);
				_plotpoint(ba, _xval, _yval);
				_plotpoint(ba, _xval, _plotmin);
				_xprev = _xval;
			}
		}
		// Closes the points attribute that _startpolyline left open, then closes the polyline tag
		// and the group.
		mostCurrent._htmlbuilder._writeraw(ba, "\"/>" + BA.ObjectToString(Common.Chr(13)) + BA.ObjectToString(Common.Chr(10)));
		mostCurrent._htmlbuilder._emit(ba, "</g>");
		_finishhistogram(ba);
		return "";
	}

	/**
	 * Gives every module-level flag its default and a fresh, uninitialized chartbuffer.
	 */
	public static String _process_globals() throws Exception {
		_chartbuffer = new chartbuffer();
		_areafill = false;
		_initialized = false;
		_logenabled = false;
		return "";
	}

	public static String _finishhistogram(BA ba) throws Exception {
		_initialized = false;
		return "";
	}

	public static String _startpolyline(BA ba, String _color_webstring, boolean _fill, double _transparency) throws Exception {
		String _cstring = "";
		// Buckets span xstart..xend across the chart's width; processBA is used when present,
		// otherwise this BA.
		_chartbuffer._initialize(ba.processBA == null ? ba : ba.processBA, mostCurrent._mchart._chart_width, mostCurrent._mchart._xstart, mostCurrent._mchart._xend);
		_chartbuffer._logenabled = _logenabled;
		_cstring = "style=" + Common.Quote + "stroke:" + Common.SmartStringFormatter("", (Object) (_color_webstring)) + "; fill:" + Common.SmartStringFormatter("", (Object) (_color_webstring)) + Common.Quote;
		// A nonzero transparency replaces the style: the fill colour is dropped and a stroke
		// opacity is set instead.
		if (_transparency != 0) {
			_cstring = "style=" + Common.Quote + "stroke:" + Common.SmartStringFormatter("", (Object) (_color_webstring)) + "; stroke-opacity:" + Common.SmartStringFormatter("", (Object) (_transparency)) + Common.Quote;
		}
		mostCurrent._htmlbuilder._emit(ba, "<g>");
		// The points attribute is left open here so later calls can write coordinates straight
		// into it.
		mostCurrent._htmlbuilder._writeraw(ba, "<polyline class=" + Common.Quote + Common.SmartStringFormatter("", (Object) ("area")) + Common.Quote + " " + Common.SmartStringFormatter("", (Object) (_cstring)) + " points=" + Common.Quote);
		_areafill = _fill;
		return "";
	}

	/**
	 * Writes one "x,y " pair with the chart's number format; the trailing space separates pairs in
	 * the points list.
	 */
	public static String _writepoint(BA ba, double _xval, double _yval) throws Exception {
		mostCurrent._htmlbuilder._writeraw(ba, Common.SmartStringFormatter("", (Object) (mostCurrent._mchart._formatnumber(ba, _xval))) + "," + Common.SmartStringFormatter("", (Object) (mostCurrent._mchart._formatnumber(ba, _yval))) + " ");
		return "";
	}

	/**
	 * Turns data values into pixels, using the primary y mapping when filling and the alternate
	 * one otherwise.
	 */
	public static String _plotpoint(BA ba, double _xval, double _yval) throws Exception {
		if (_areafill) {
			_writepoint(ba, mostCurrent._mchart._xToPixel(ba, _xval), mostCurrent._mchart._yToPixel(ba, _yval));
		}
		else {
			_writepoint(ba, mostCurrent._mchart._xToPixel(ba, _xval), mostCurrent._mchart._yToPixelAlt(ba, _yval));
		}
		return "";
	}
}

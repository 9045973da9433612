/*
 * Keeps running statistics over a stream of double samples: count, sum, minimum, maximum, mean and
 * sample variance. Each call to _addvalue updates every figure at once using Welford's running
 * method, so no samples are stored. _initialize must run first: it sets up the BA context and
 * zeroes the fields, and after that the getters only read the current values.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class minmaxavg extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	
	/**
	 * Static, so it is shared by every instance; it is filled from this class's methods on the
	 * first initialization and reused by later ones.
	 */
	private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
		// The BA context is created once per instance; calling _initialize again keeps it but
		// still reruns _class_globals below.
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.minmaxavg");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			
		}
		// Both branches end up running _class_globals: by reflection in shell mode, or as a raised
		// event otherwise.
		if (BA.isShellModeRuntimeCheck(ba)) 	this.getClass().getMethod("_class_globals", privevel.info.bthsd10.minmaxavg.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// The sender is recorded, but every sub name is reported as not found here.
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
	public anywheresoftware.b4a.keywords.Common __c = null;
	public double _min = 0;
	public double _max = 0;
	public double _mean = 0;
	public double _sumval = 0;
	public int _count = 0;
	public double _variance = 0;
	/**
	 * Sum of squared deviations from the running mean; the variance is m2 divided by count minus
	 * one.
	 */
	public double _m2 = 0;
	public b4a.example.dateutils _dateutils = null;
	public privevel.info.bthsd10.main _main = null;
	public privevel.info.bthsd10.changelog _changelog = null;
	public privevel.info.bthsd10.scanner _scanner = null;
	public privevel.info.bthsd10.carreport _carreport = null;
	public privevel.info.bthsd10.util _util = null;
	public privevel.info.bthsd10.dash _dash = null;
	public privevel.info.bthsd10.psdchart _psdchart = null;
	public privevel.info.bthsd10.tripviewer _tripviewer = null;
	public privevel.info.bthsd10.fancontroller _fancontroller = null;
	public privevel.info.bthsd10.about _about = null;
	public privevel.info.bthsd10.bsfcforkw _bsfcforkw = null;
	public privevel.info.bthsd10.byteencoder _byteencoder = null;
	public privevel.info.bthsd10.colortools _colortools = null;
	public privevel.info.bthsd10.conv _conv = null;
	public privevel.info.bthsd10.datacache _datacache = null;
	public privevel.info.bthsd10.db _db = null;
	public privevel.info.bthsd10.distancefilter _distancefilter = null;
	public privevel.info.bthsd10.fueltrim _fueltrim = null;
	public privevel.info.bthsd10.hasettingsnew _hasettingsnew = null;
	public privevel.info.bthsd10.histogram _histogram = null;
	public privevel.info.bthsd10.html _html = null;
	public privevel.info.bthsd10.hvreport _hvreport = null;
	public privevel.info.bthsd10.initcode _initcode = null;
	public privevel.info.bthsd10.kmlexport _kmlexport = null;
	public privevel.info.bthsd10.l100forspeed _l100forspeed = null;
	public privevel.info.bthsd10.layouttools _layouttools = null;
	public privevel.info.bthsd10.logger _logger = null;
	public privevel.info.bthsd10.mailutils _mailutils = null;
	public privevel.info.bthsd10.mapchart _mapchart = null;
	public privevel.info.bthsd10.mercator _mercator = null;
	public privevel.info.bthsd10.obdfilter _obdfilter = null;
	public privevel.info.bthsd10.polyline _polyline = null;
	public privevel.info.bthsd10.powermap _powermap = null;
	public privevel.info.bthsd10.preferences _preferences = null;
	public privevel.info.bthsd10.reportersettings _reportersettings = null;
	public privevel.info.bthsd10.reporttools _reporttools = null;
	public privevel.info.bthsd10.rpmbsfc _rpmbsfc = null;
	public privevel.info.bthsd10.rpmscatter _rpmscatter = null;
	public privevel.info.bthsd10.rpmtrimign _rpmtrimign = null;
	public privevel.info.bthsd10.scatterchart _scatterchart = null;
	public privevel.info.bthsd10.sharedvar _sharedvar = null;
	public privevel.info.bthsd10.speedmap _speedmap = null;
	public privevel.info.bthsd10.starter _starter = null;
	public privevel.info.bthsd10.statcollection _statcollection = null;
	public privevel.info.bthsd10.statcollection _stats = null;
	public privevel.info.bthsd10.svgchart _svgchart = null;
	public privevel.info.bthsd10.tripstats _tripstats = null;
	public privevel.info.bthsd10.units _units = null;
	public privevel.info.bthsd10.vintools _vintools = null;
	public privevel.info.bthsd10.wiki _wiki = null;

	// Adds a sample and updates min, max, mean and the running sample variance.
	public String _addvalue(double _value) throws Exception {
		// After the increment this equals count minus one, the divisor for the sample variance;
		// with three samples it is 2.
		int _previouscount = _count;
		_count = _previouscount + 1;
		// The sum is kept exactly, and the mean is recomputed from it rather than nudged step by
		// step.
		_sumval = _sumval + _value;
		// The first sample seeds min, max and mean, and variance is left at the 0 set by
		// initialization, since one sample has no spread.
		if (_count == 1) {
			_min = _value;
			_max = _value;
			_mean = _value;
			_m2 = 0;
		} else {
			// Since min is never above max, a value above max cannot also be below min, so else-if
			// loses nothing.
			if (_value > _max) {
				_max = _value;
			} else if (_value < _min) {
				_min = _value;
			}
			// The delta must be taken against the old mean, before the next lines update it. The m2
			// step then multiplies it by the distance to the new mean. For samples 2, 4, 6: after
			// 4, delta=2, mean=3, m2=2, variance=2; after 6, delta=3, mean=4, m2=8, variance=4.
			double _delta = _value - _mean;
			_mean = _sumval / (double) _count;
			_m2 = _m2 + _delta * (_value - _mean);
			// Variance is stored on every add, so reading it is a plain field read.
			_variance = _m2 / (double) _previouscount;
		}
		return "";
	}

	/**
	 * Zeroes all seven statistics, so the instance starts as if no samples had been added.
	 */
	public String _class_globals() throws Exception {
		_min = 0;
		_max = 0;
		_mean = 0;
		_sumval = 0;
		_count = 0;
		_variance = 0;
		_m2 = 0;
		return "";
	}

	/**
	 * Before any sample is added these getters return 0, which cannot be told apart from real zero
	 * readings without _getcount.
	 */
	public double _getavg() throws Exception {
		return _mean;
	}

	public double _getmax() throws Exception {
		return _max;
	}

	public double _getmin() throws Exception {
		return _min;
	}

	public int _getcount() throws Exception {
		return _count;
	}

	public double _getsum() throws Exception {
		return _sumval;
	}

	/**
	 * This stays 0 until the second sample arrives.
	 */
	public double _getvariance() throws Exception {
		return _variance;
	}

	/**
	 * The reset below leaves m2 alone. It is zeroed by _class_globals, which innerInitialize runs
	 * first, and _addvalue zeroes it again on the first sample.
	 */
	public String _initialize(BA _ba) throws Exception {
		// Must run before the resets, because it creates the BA context and runs _class_globals.
		innerInitialize(_ba);
		_min = 0;
		_max = 0;
		_mean = 0;
		_variance = 0;
		_sumval = 0;
		_count = 0;
		return "";
	}
}

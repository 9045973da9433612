/*
 * Static helpers that convert and format distance, speed, fuel economy, volume and temperature for
 * display, choosing units from the static flags useMiles, useGallons, useImperial and
 * useFahrenheit in preferences. The numeric conversions are delegated to units, and the formatters
 * call this class's own converters first: distance goes through _convertifenabled, volumes through
 * _convertvolume, temperature through _convertintbysetting. The flags are read again on every
 * call, so a changed setting applies to the next formatted value without any reset.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class conv {
	/**
	 * Single instance whose __c field the static methods read to reach the Common keyword helpers.
	 */
	private static conv mostCurrent = new conv();
	public Common __c = null;
	public dateutils dateUtils = null;
	public main mainPage = null;
	public changelog changelogPage = null;
	public scanner scannerPage = null;
	public carreport carReportPage = null;
	public util utilPage = null;
	public dash dashPage = null;
	public psdchart psdChartPage = null;
	public tripviewer tripViewerPage = null;
	public fancontroller fanController = null;
	public about aboutPage = null;
	public bsfcforkw bsfcForkwPage = null;
	public byteencoder byteEncoderPage = null;
	public colortools colorToolsPage = null;
	public datacache dataCachePage = null;
	public db databasePage = null;
	public distancefilter distanceFilter = null;
	public fueltrim fuelTrim = null;
	public hasettingsnew hasettingsNewPage = null;
	public histogram _histogram = null;
	public html htmlPage = null;
	public hvreport hvReport = null;
	public initcode initCodePage = null;
	public kmlexport kmlExportPage = null;
	public l100forspeed l100ForSpeedPage = null;
	public layouttools layoutToolsPage = null;
	public logger _logger = null;
	public mailutils mailUtils = null;
	public mapchart mapChart = null;
	public mercator mercatorPage = null;
	public obdfilter obdFilter = null;
	public polyline polylinePage = null;
	public powermap powerMap = null;
	public preferences preferencesPage = null;
	public reportersettings reporterSettingsPage = null;
	public reporttools reportTools = null;
	public rpmbsfc rpmBsfc = null;
	public rpmscatter rpmScatter = null;
	public rpmtrimign rpmTrimIgn = null;
	public scatterchart scatterChartPage = null;
	public sharedvar sharedVar = null;
	public speedmap speedMap = null;
	public starter _starter = null;
	public statcollection statCollection = null;
	public statcollection stats = null;
	public svgchart svgChart = null;
	public tripstats tripStats = null;
	public units _units = null;
	public vintools vinTools = null;
	public wiki _wiki = null;

	public static Object getObject() {
		// Always throws, so callers must use the static methods directly.
		throw new RuntimeException("Code module does not support this method.");
	}

	/**
	 * Returns the input unchanged only when both useGallons and useMiles are false; if either flag
	 * is set, the value goes through units._kmtomiles.
	 */
	public static double _convertdistance(BA ba,double _towert) throws Exception{
		anywheresoftware.b4a.keywords.Common __c = mostCurrent.__c;
		if (preferences.useGallons==__c.False && __c.Not(preferences.useMiles)) { 
			return _towert;
		}
		if (preferences.useImperial) { 
			return units._kmtomiles(ba,_towert);
		}
		return units._kmtomiles(ba,_towert);
	}

	/**
	 * Depends on useMiles alone, unlike _convertdistance, which also reacts to useGallons.
	 */
	public static double  _convertifenabled(BA ba,double _value) throws Exception{
		anywheresoftware.b4a.keywords.Common __c = mostCurrent.__c;
		if (__c.Not(preferences.useMiles)) { 
			return _value;
		}
		return units._kmtomiles(ba,_value);
	}

	public static String  _process_globals() throws Exception{
		return "";
	}

	/**
	 * Turning either flag on switches from L/100km to miles per gallon, using UK gallons when
	 * useImperial is set and US gallons otherwise.
	 */
	public static double  _convertfuel(BA ba,double _val) throws Exception{
		anywheresoftware.b4a.keywords.Common __c = mostCurrent.__c;
		if (preferences.useGallons==__c.False && __c.Not(preferences.useMiles)) { 
			return _val;
		}
		if (preferences.useImperial) { 
			return units._l100tompguk(ba,_val);
		}
		return units._l100tompgus(ba,_val);
	}

	public static String  _formatdistance(BA ba,double _value) throws Exception{
		anywheresoftware.b4a.keywords.Common __c = mostCurrent.__c;
		double _conv = 0.0;
		int _decimals = 0;
		String _u = "";
		_conv = _convertifenabled(ba,_value);
		// BA.switchObjectToInt picks the first case whose test is True: 42.7 gives case 0 (2
		// decimals), 350 gives case 1 (1 decimal), and 1500 falls to default (0 decimals).
		_decimals = 0;
		// fewer decimals as the value grows
		switch (BA.switchObjectToInt(
		anywheresoftware.b4a.keywords.Common.True,_conv<100,_conv<1000)) {
		case 0: {
			_decimals = (int) (2);
			break; }
		case 1: {
			_decimals = (int) (1);
			break; }
		default: {
			_decimals = (int) (0);
			break; }
		}
		// The unit is appended with no space, for example "42.70km" or "12.3mi".
		_u = "";
		if (preferences.useMiles) { 
			_u = "mi";
		}
		if (preferences.useMiles==__c.False) { 
			_u = "km";
		}
		// NumberFormat2 keeps at least one integer digit, uses exactly _decimals fraction digits
		// and adds no thousands grouping.
		return anywheresoftware.b4a.keywords.Common.NumberFormat2(_conv,(int) (1),_decimals,_decimals,anywheresoftware.b4a.keywords.Common.False)+_u;
	}

	public static String  _formatvolume(BA ba,double _ml) throws Exception{
		// In imperial mode the millilitres are turned into litres and converted to gallons, and
		// " gal" is added. For example 3785 mL is shown as "1.00 gal" (US).
		if (preferences.useGallons) { 
			return anywheresoftware.b4a.keywords.Common.NumberFormat2(_convertvolume(ba,_ml/1000.0),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)+" gal";
		}
		// The test is strict, so exactly 1000 mL shows as "1000 mL", while 1500 mL shows as "1.50
		// L".
		if (_ml>1000.0) { 
			return anywheresoftware.b4a.keywords.Common.NumberFormat2(_ml/1000.0,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)+" L";
		}
		return anywheresoftware.b4a.keywords.Common.NumberFormat2(_ml,(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" mL";
	}

	/**
	 * Divides the input by 1000 before _convertvolume, so 45000 gives "45.00 L" in metric mode;
	 * unlike _formatvolume, it has no mL fallback for small amounts.
	 */
	public static String  _formatfuelvolume(BA ba,double _l) throws Exception{
		String _u = "";
		double _val = 0.0;
		_u = "";
		if (preferences.useGallons) { 
			_u = " gal";
		}
		else {
			_u = " L";
		}
		_val = _convertvolume(ba,_l/(double)1000);
		return anywheresoftware.b4a.keywords.Common.NumberFormat2(_val,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False)+_u;
	}

	public static String  _formatspeed(BA ba,double _value,int _digits) throws Exception{
		int _dg = 0;
		_dg = 0;
		// -1 selects the default of 2 decimals
		if (_digits==-1) { 
			_dg = (int) (2);
		}
		else {
			_dg = _digits;
		}
		// Speeds are taken as km/h and converted with the same km-to-miles function used for
		// distance.
		if (preferences.useMiles) { 
			return anywheresoftware.b4a.keywords.Common.NumberFormat2(units._kmtomiles(ba,_value),(int) (1),_dg,_dg,anywheresoftware.b4a.keywords.Common.False)+"mph";
		}
		return anywheresoftware.b4a.keywords.Common.NumberFormat2(_value,(int) (1),_dg,_dg,anywheresoftware.b4a.keywords.Common.False)+"km/h";
	}

	public static String  _formattemperature(BA ba,int _value) throws Exception{
		// scanner.temperature_nd (either sign) marks a missing reading
		if (_value==scanner._temperature_nd || _value==-scanner._temperature_nd) { 
			return "--°";
		}
		// The unit setting is applied only after the sentinel check, so a missing reading is never
		// converted.
		return BA.NumberToString(_convertintbysetting(ba,_value))+"°";
	}

	public static int  _convertintbysetting(BA ba,int _in) throws Exception{
		if (preferences.useFahrenheit) { 
			// The cast truncates toward zero, so a fractional Fahrenheit result loses its
			// decimals.
			return (int) (units._celsiustofahrenheit(ba,_in));
		}
		return _in;
	}

	public static int  _convertintifenabled(BA ba,int _in) throws Exception{
		if (preferences.useMiles) { 
			// The result is truncated to an int, so short distances can round down to 0.
			return (int) (units._kmtomiles(ba,_in));
		}
		return _in;
	}

	public static double  _convertvolume(BA ba,double _in) throws Exception{
		if (preferences.useGallons) { 
			// useImperial matters only when useGallons is on; if useGallons is off, litres are
			// returned unchanged.
			if (preferences.useImperial) { 
				return units._litrestoukgallons(ba,_in);
			}
			return units._litrestousgallons(ba,_in);
		}
		return _in;
	}

	public static int  _toint(BA ba,double _input) throws Exception{
		// Java's narrowing cast truncates toward zero, so -2.7 becomes -2, and NaN becomes 0.
		return (int)(_input);
	}
}

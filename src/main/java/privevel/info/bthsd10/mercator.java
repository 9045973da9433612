/*
 * Converts between latitude/longitude map points and pixel coordinates on a square Mercator world
 * of _mercator_range pixels, and derives the corner coordinates of a map view from its centre,
 * zoom and size. _process_globals must run first: it allocates the shared static point objects and
 * sets both scales, which are null or zero until then. _topixel and _tomap are inverse
 * projections. _gettopright and _getbottomleft project the centre to pixels, offset it by half the
 * view size divided by 2^zoom, and project back. Each call overwrites the shared static points.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class mercator
{
    private static mercator mostCurrent = new mercator();
    /**
     * Width and height of the whole world in pixels at zoom 0; _process_globals sets it to 256.
     */
    public static int _mercator_range = 0;
    /**
     * 256/360, about 0.711 pixels per degree of longitude.
     */
    public static double pixelsPerDegree = 0;
    /**
     * 256/(2π), about 40.74 pixels per radian, used for the latitude axis.
     */
    public static double pixelsPerRadian = 0;
    /**
     * Reset to (range/2, range/2), that is (128,128), on every _topixel and _tomap call.
     */
    public static pixelpoint centerPixel = null;
    public static pixelpoint topRightPixel = null;
    public static pixelpoint bottomLeftPixel = null;
    public static pixelpoint mapPixel = null;
    /**
     * Hold the last corner results written by _getbottomleft and _gettopright.
     */
    public static mappoint bottomLeftMap = null;
    public static mappoint topRightMap = null;
    public Common __c = null;
    public dateutils dateUtils = null;
    public main mainModule = null;
    public changelog changelogModule = null;
    public scanner scannerModule = null;
    public carreport carReportModule = null;
    public util utilModule = null;
    public dash dashModule = null;
    public psdchart psdChartModule = null;
    public tripviewer tripViewerModule = null;
    public fancontroller fanController = null;
    public about aboutModule = null;
    public bsfcforkw bsfcForKwPage = null;
    public byteencoder byteEncoderModule = null;
    public colortools colorToolsModule = null;
    public conv convModule = null;
    public datacache dataCacheModule = null;
    public db dbModule = null;
    public distancefilter distanceFilterModule = null;
    public fueltrim fuelTrimModule = null;
    public hasettingsnew haSettingsNewModule = null;
    public histogram histogramModule = null;
    public html htmlModule = null;
    public hvreport hvReportModule = null;
    public initcode initCodeModule = null;
    public kmlexport kmlExportModule = null;
    public l100forspeed l100ForSpeedModule = null;
    public layouttools layoutToolsModule = null;
    public logger loggerModule = null;
    public mailutils mailUtilsModule = null;
    public mapchart mapChartModule = null;
    public obdfilter obdFilterModule = null;
    public polyline polylineModule = null;
    public powermap powerMapModule = null;
    public preferences preferencesModule = null;
    public reportersettings reporterSettingsModule = null;
    public reporttools reportToolsModule = null;
    public rpmbsfc rpmBsfcReport = null;
    public rpmscatter rpmScatterModule = null;
    public rpmtrimign rpmTrimIgnModule = null;
    public scatterchart scatterChartModule = null;
    public sharedvar sharedVarModule = null;
    public speedmap speedMapModule = null;
    public starter starterModule = null;
    public statcollection statCollectionModule = null;
    public statcollection statsModule = null;
    public svgchart svgChartModule = null;
    public tripstats tripStatsModule = null;
    public units unitsModule = null;
    public vintools vinToolsModule = null;
    public wiki wikiModule = null;

    /**
     * The module is used only through its static methods, so asking for an instance always throws.
     */
    public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
/**
 * Takes a mappoint whose _x is latitude and _y is longitude, both in degrees.
 */
public static pixelpoint  _topixel(BA _ba,mappoint _p) throws Exception{
pixelpoint _c = centerPixel;
// the projection centre sits in the middle of the mercator range
_c._initialize(_ba.processBA == null ? _ba : _ba.processBA,Common.Round(_mercator_range/(double)2),Common.Round(_mercator_range/(double)2));
pixelpoint _pix = new pixelpoint();
_pix._initialize(_ba.processBA == null ? _ba : _ba.processBA,0.0,0.0);
// Longitude is linear: 180 degrees gives 128 + 180 * 0.711 = 256, the right edge.
_pix._pixelx = centerPixel._pixelx + _p._y * pixelsPerDegree;
// sine of the latitude is clamped to keep the logarithm finite near the poles
double _siny = _clamp(_ba,Common.Sin(_toradians(_ba,_p._x)),-0.9999,0.9999);
// Y grows downward on screen, hence the negated pixelsPerRadian: northern latitudes (positive
// siny) map above centerPixel._pixely. With range 256, latitude 0 gives y 128.
_pix._pixely = centerPixel._pixely + Common.Logarithm((_siny + 1.0)/(1.0 - _siny),2.718281828459045)*0.5*-pixelsPerRadian;
return _pix;
}
/**
 * Latitude comes back as 2*atan(e^t) - π/2, where t is the y offset from centre in radians with
 * its sign flipped because y grows downward.
 */
public static mappoint  _tomap(BA _ba,pixelpoint _p) throws Exception{
pixelpoint _c = centerPixel;
_c._initialize(_ba.processBA == null ? _ba : _ba.processBA,Common.Round(_mercator_range/(double)2),Common.Round(_mercator_range/(double)2));
mappoint _m = new mappoint();
_m._y = (_p._pixelx - centerPixel._pixelx)/pixelsPerDegree;
// inverse of the mercator latitude projection
_m._x = _todegrees(_ba,Common.ATan(Common.Power(2.718281828459045,(_p._pixely - centerPixel._pixely)/-pixelsPerRadian))*2.0 - 1.5707963267948966);
return _m;
}
/**
 * Offsets are divided by 2^zoom because one world pixel covers more screen pixels as zoom grows.
 * Example: centre (0,0), zoom 0 and a 256x256 view give pixel (256,0), which maps back to
 * longitude 180 and latitude about 85.05.
 */
public static mappoint  _gettopright(BA _ba,mappoint _mapcenterpoint,int _zoom,int _w,int _h) throws Exception{
double _scale = Common.Power(2.0,_zoom);
mapPixel._initialize(_ba.processBA == null ? _ba : _ba.processBA,0.0,0.0);
mapPixel = _topixel(_ba,_mapcenterpoint);
topRightPixel._initialize(_ba.processBA == null ? _ba : _ba.processBA,_w/(double)2/_scale + mapPixel._pixelx,mapPixel._pixely - _h/(double)2/_scale);
return topRightMap = _tomap(_ba,topRightPixel);
}
/**
 * Mirrors _gettopright: it subtracts half the width and adds half the height, since a larger y
 * lies further south.
 */
public static mappoint  _getbottomleft(BA _ba,mappoint _mapcenterpoint,int _zoom,int _w,int _h) throws Exception{
double _scale = Common.Power(2.0,_zoom);
mapPixel._initialize(_ba.processBA == null ? _ba : _ba.processBA,0.0,0.0);
mapPixel = _topixel(_ba,_mapcenterpoint);
bottomLeftPixel._initialize(_ba.processBA == null ? _ba : _ba.processBA,mapPixel._pixelx - _w/(double)2/_scale,mapPixel._pixely + _h/(double)2/_scale);
return bottomLeftMap = _tomap(_ba,bottomLeftPixel);
}
public static String  _process_globals() throws Exception{
_mercator_range = 256;
pixelsPerDegree = 0;
pixelsPerRadian = 0;
centerPixel = new pixelpoint();
topRightPixel = new pixelpoint();
bottomLeftPixel = new pixelpoint();
mapPixel = new pixelpoint();
bottomLeftMap = new mappoint();
topRightMap = new mappoint();
// With these divisors, 360 degrees or 2π radians both span the full 256 pixels.
pixelsPerDegree = _mercator_range/(double)360;
// 6.283185307179586 is 2 * pi
pixelsPerRadian = _mercator_range/6.283185307179586;
return "";
}
/**
 * 0.017453292519943295 is π/180; _toradians multiplies by the same factor.
 */
public static double  _todegrees(BA _ba,double _radians) throws Exception{
return _radians/0.017453292519943295;
}
/**
 * The floor test runs first, so if _floor exceeds _ceil, inputs below _floor still return _floor.
 */
public static double  _clamp(BA _ba,double _x,double _floor,double _ceil) throws Exception{
if (_x<_floor) {
return _floor;
}
if (_x>_ceil) {
return _ceil;
}
return _x;
}
public static double  _toradians(BA _ba,double _degrees) throws Exception{
return _degrees*0.017453292519943295;
}
}

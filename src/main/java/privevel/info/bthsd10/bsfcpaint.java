/*
 * Builds and selects a color scale for brake specific fuel consumption (BSFC) values, keeping one
 * range-to-color collection for each of five engine variants. The variant index is held in
 * _m_displacement and picked by _setdisplacement. _getcolorforvalue hands a value to that
 * variant's collection. _initialize must run first, since it allocates and fills every collection
 * that the other methods read.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class bsfcpaint extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Static, so the sub lookup table is loaded once by the first instance and then shared by all
 * later instances.
 */
private static HashMap<String, Method> htSubs;
/**
 * Creates the BA context only on the first call and then resets every field through class_globals,
 * either by reflection in shell mode or by raising the class_globals event.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.bsfcpaint");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba))
this.getClass().getMethod("_class_globals", privevel.info.bthsd10.bsfcpaint.class).invoke(this, new Object[] {null});
else
ba.raiseEvent2(null, true, "class_globals", false);
}
public Common __c = null;
/**
 * Each scale constant is an index into _m_bsfccollection and into the first dimension of the range
 * table built in _initialize.
 */
public int _bsfc_1500 = 0;
public int _bsfc_1800 = 0;
public int _bsfc_2500 = 0;
public int _bsfc_2000di = 0;
public int _bsfc_1500_3cyl = 0;
/**
 * Sizes both the collection array and the outer range table, so it must equal the number of scale
 * constants (0 to 4).
 */
public int _bsfc_scales = 0;
/**
 * Starts at 0, the 1500 scale, so _getcolorforvalue works before _setdisplacement is ever called.
 */
public int _m_displacement = 0;
/**
 * Zone constants index _zonecolors and the ranges within one scale, running from 0 to 5.
 */
public byte _zone_midlow = 0;
public byte _zone_low = 0;
public byte _zone_med = 0;
public byte _zone_high = 0;
public byte _zone_best = 0;
public byte _zone_topscale = 0;
/**
 * Count of zones rather than a zone. It sets the length of _zonecolors and the number of ranges
 * added to each collection.
 */
public byte _zone_zones = 0;
/**
 * Filled in _initialize, because class_globals only allocates it with all entries zero.
 */
public int[] _zonecolors = null;
/**
 * Passed to each collection's _initialize as its base color.
 */
public int _basecolor = 0;
/**
 * One collection per scale, created empty in class_globals and given its ranges in _initialize.
 */
public rangecolorcollection[] _m_bsfccollection = null;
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
/**
 * Throws if _initialize has not run, because the collection array is still null. It also throws if
 * _m_displacement lies outside 0 to 4.
 */
public int  _getcolorforvalue(int _value,boolean _blend) throws Exception{
// delegates to the collection of the currently selected displacement
return _m_bsfccollection[_m_displacement]._getcolorforvalue(_value,_blend);
}
public String  _class_globals() throws Exception{
_bsfc_1500 = (int) (0);
_bsfc_1800 = (int) (1);
_bsfc_2500 = (int) (2);
_bsfc_2000di = (int) (3);
_bsfc_1500_3cyl = (int) (4);
//number of BSFC scales
_bsfc_scales = (int) (5);
_m_displacement = (int) (0);
_zone_midlow = (byte) (0);
_zone_low = (byte) (1);
_zone_med = (byte) (2);
_zone_high = (byte) (3);
_zone_best = (byte) (4);
_zone_topscale = (byte) (5);
_zone_zones = (byte) (6);
// Six entries, one for each zone constant.
_zonecolors = new int[_zone_zones];
;
_basecolor = __c.Colors.RGB((int) (128),(int) (0),(int) (0));
// Each slot gets a new collection here, but the collection is not initialized until _initialize
// runs.
_m_bsfccollection = new rangecolorcollection[_bsfc_scales];
{
int d0 = _m_bsfccollection.length;
for (int i0 = 0;i0 < d0;i0++) {
_m_bsfccollection[i0] = new rangecolorcollection();
}
}
;
return "";
}
/**
 * innerInitialize must come first, because it calls class_globals, which allocates _zonecolors and
 * the collections that the lines below write into.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// The zone colors must be set before any range is built, because each range copies its colors from
// this array.
_zonecolors[_zone_midlow] = colortools._zone1_color;
_zonecolors[_zone_low] = colortools._zone2_color;
_zonecolors[_zone_med] = colortools._zone3_color;
_zonecolors[_zone_high] = colortools._zone4_color;
_zonecolors[_zone_best] = colortools._zone5_color;
// The top zone is fixed light grey instead of a colortools color.
_zonecolors[_zone_topscale] = __c.Colors.RGB((int) (192),(int) (192),(int) (192));
final int d0 = _bsfc_scales;
final int d1 = _zone_zones;
// A 5 by 6 table of ranges, indexed first by scale constant and then by zone.
final rangecolor[][] _bsfcvaltime = new rangecolor[d0][];
for (int i0 = 0;i0 < d0;i0++) {
_bsfcvaltime[i0] = new rangecolor[d1];
for (int i1 = 0;i1 < d1;i1++) {
_bsfcvaltime[i0][i1] = new rangecolor();
}
}
;
// each range: upper and lower BSFC value, then its colors
_bsfcvaltime[_bsfc_1500_3cyl][(int) (0)]._initialize(ba,260,290,_zonecolors[_zone_midlow],_zonecolors[_zone_midlow],_zonecolors[_zone_midlow]);
_bsfcvaltime[_bsfc_1500_3cyl][(int) (1)]._initialize(ba,250,260,_zonecolors[_zone_low],_zonecolors[_zone_midlow],_zonecolors[_zone_low]);
_bsfcvaltime[_bsfc_1500_3cyl][(int) (2)]._initialize(ba,240,250,_zonecolors[_zone_med],_zonecolors[_zone_low],_zonecolors[_zone_med]);
_bsfcvaltime[_bsfc_1500_3cyl][(int) (3)]._initialize(ba,230,240,_zonecolors[_zone_high],_zonecolors[_zone_med],_zonecolors[_zone_high]);
_bsfcvaltime[_bsfc_1500_3cyl][(int) (4)]._initialize(ba,210,230,_zonecolors[_zone_best],_zonecolors[_zone_high],_zonecolors[_zone_best]);
_bsfcvaltime[_bsfc_1500_3cyl][(int) (5)]._initialize(ba,200,210,_zonecolors[_zone_topscale],_zonecolors[_zone_best],_zonecolors[_zone_topscale]);
// The 1500 scale sits 10 higher than the 3-cylinder one, covering 210–290. A value of 235
// therefore falls in its 230–240 best band, while on the 3-cylinder scale it falls in the 230–240
// high band.
_bsfcvaltime[_bsfc_1500][(int) (0)]._initialize(ba,270,290,_zonecolors[_zone_midlow],_zonecolors[_zone_midlow],_zonecolors[_zone_midlow]);
_bsfcvaltime[_bsfc_1500][(int) (1)]._initialize(ba,260,270,_zonecolors[_zone_low],_zonecolors[_zone_midlow],_zonecolors[_zone_low]);
_bsfcvaltime[_bsfc_1500][(int) (2)]._initialize(ba,250,260,_zonecolors[_zone_med],_zonecolors[_zone_low],_zonecolors[_zone_med]);
_bsfcvaltime[_bsfc_1500][(int) (3)]._initialize(ba,240,250,_zonecolors[_zone_high],_zonecolors[_zone_med],_zonecolors[_zone_high]);
_bsfcvaltime[_bsfc_1500][(int) (4)]._initialize(ba,230,240,_zonecolors[_zone_best],_zonecolors[_zone_high],_zonecolors[_zone_best]);
_bsfcvaltime[_bsfc_1500][(int) (5)]._initialize(ba,210,230,_zonecolors[_zone_topscale],_zonecolors[_zone_best],_zonecolors[_zone_topscale]);
_bsfcvaltime[_bsfc_1800][(int) (0)]._initialize(ba,260,280,_zonecolors[_zone_midlow],_zonecolors[_zone_midlow],_zonecolors[_zone_midlow]);
_bsfcvaltime[_bsfc_1800][(int) (1)]._initialize(ba,250,260,_zonecolors[_zone_low],_zonecolors[_zone_midlow],_zonecolors[_zone_low]);
_bsfcvaltime[_bsfc_1800][(int) (2)]._initialize(ba,240,250,_zonecolors[_zone_med],_zonecolors[_zone_low],_zonecolors[_zone_med]);
_bsfcvaltime[_bsfc_1800][(int) (3)]._initialize(ba,230,240,_zonecolors[_zone_high],_zonecolors[_zone_med],_zonecolors[_zone_high]);
_bsfcvaltime[_bsfc_1800][(int) (4)]._initialize(ba,220,230,_zonecolors[_zone_best],_zonecolors[_zone_high],_zonecolors[_zone_best]);
_bsfcvaltime[_bsfc_1800][(int) (5)]._initialize(ba,200,220,_zonecolors[_zone_topscale],_zonecolors[_zone_best],_zonecolors[_zone_topscale]);
_bsfcvaltime[_bsfc_2500][(int) (0)]._initialize(ba,270,300,_zonecolors[_zone_midlow],_zonecolors[_zone_midlow],_zonecolors[_zone_midlow]);
_bsfcvaltime[_bsfc_2500][(int) (1)]._initialize(ba,260,270,_zonecolors[_zone_low],_zonecolors[_zone_midlow],_zonecolors[_zone_low]);
_bsfcvaltime[_bsfc_2500][(int) (2)]._initialize(ba,250,260,_zonecolors[_zone_med],_zonecolors[_zone_low],_zonecolors[_zone_med]);
_bsfcvaltime[_bsfc_2500][(int) (3)]._initialize(ba,240,250,_zonecolors[_zone_high],_zonecolors[_zone_med],_zonecolors[_zone_high]);
_bsfcvaltime[_bsfc_2500][(int) (4)]._initialize(ba,230,240,_zonecolors[_zone_best],_zonecolors[_zone_high],_zonecolors[_zone_best]);
_bsfcvaltime[_bsfc_2500][(int) (5)]._initialize(ba,220,230,_zonecolors[_zone_topscale],_zonecolors[_zone_best],_zonecolors[_zone_topscale]);
// This scale uses narrower, uneven bands lower down, such as 215–225 and 205–215, and covers
// 200–280 in all.
_bsfcvaltime[_bsfc_2000di][(int) (0)]._initialize(ba,260,280,_zonecolors[_zone_midlow],_zonecolors[_zone_midlow],_zonecolors[_zone_midlow]);
_bsfcvaltime[_bsfc_2000di][(int) (1)]._initialize(ba,240,260,_zonecolors[_zone_low],_zonecolors[_zone_midlow],_zonecolors[_zone_low]);
_bsfcvaltime[_bsfc_2000di][(int) (2)]._initialize(ba,225,240,_zonecolors[_zone_med],_zonecolors[_zone_low],_zonecolors[_zone_med]);
_bsfcvaltime[_bsfc_2000di][(int) (3)]._initialize(ba,215,225,_zonecolors[_zone_high],_zonecolors[_zone_med],_zonecolors[_zone_high]);
_bsfcvaltime[_bsfc_2000di][(int) (4)]._initialize(ba,205,215,_zonecolors[_zone_best],_zonecolors[_zone_high],_zonecolors[_zone_best]);
_bsfcvaltime[_bsfc_2000di][(int) (5)]._initialize(ba,200,205,_zonecolors[_zone_topscale],_zonecolors[_zone_best],_zonecolors[_zone_topscale]);
{
final int step280 = 1;
final int limit280 = (int) (_bsfc_scales-1);
// The loop limits are inclusive, so i runs from 0 to 4 and covers every scale.
for (int i = (int) (0); (step280 > 0 && i <= limit280) || (step280 < 0 && i >= limit280); i = ((int)(0 + i + step280))) {
_m_bsfccollection[i]._initialize(ba,_basecolor);
{
final int step281 = 1;
final int limit281 = (int) (_zone_zones-1);
for (int j = (int) (0); (step281 > 0 && j <= limit281) || (step281 < 0 && j >= limit281); j = ((int)(0 + j + step281))) {
// Ranges are added in zone order 0 to 5, which is from the highest BSFC band down to the lowest.
_m_bsfccollection[i]._addrange(_bsfcvaltime[i][j]);
 }
};
 }
};
return "";
}
// selects the BSFC scale from the engine displacement and, for 1500, the cylinder count
public String  _setdisplacement(int _fueldisplacement,int _iignitioncylinders) throws Exception{
// switchObjectToInt returns the position of the matching value (0 for 1500, 1 for 1800, 2 for
// 2000), or a value that falls to default when nothing matches.
switch (BA.switchObjectToInt(_fueldisplacement,(int) (1500),(int) (1800),(int) (2000))) {
case 0: {
// Only an exact 3 chooses the 3-cylinder scale. For example, (1500, 3) gives index 4, while (1500,
// 4) gives index 0.
switch (BA.switchObjectToInt(_iignitioncylinders,(int) (3))) {
case 0: {
_m_displacement = _bsfc_1500_3cyl;
 break; }
default: {
_m_displacement = _bsfc_1500;
 break; }
}
;
 break; }
case 1: {
_m_displacement = _bsfc_1800;
 break; }
case 2: {
_m_displacement = _bsfc_2000di;
 break; }
// Any other displacement, such as 2500 or 1600, uses the 2500 scale.
default: {
_m_displacement = _bsfc_2500;
 break; }
}
;
return "";
}
/**
 * Stores the sender and returns the not-found marker, so no sub is dispatched by name from here.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

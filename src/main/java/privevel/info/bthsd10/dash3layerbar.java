/*
 * Draws a horizontal bar gauge from three stacked labels: a background, an intermediate bar and a
 * foreground bar, all given the same width and height by _initialize. Each setter clamps a
 * fraction to 0..1. Only when the clamped value differs from the last applied one does it resize
 * and shift its bar to fill that share of the background from the right edge. Each setter call
 * reports to tripstats whether it redrew or skipped. _initialize must run before any setter,
 * because the setters read the background geometry and the stored fractions that _initialize
 * seeds; _setposition moves all three labels as one.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class dash3layerbar extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Static, so the table of subs is loaded once by the first instance to initialize and then shared
 * by every later instance.
 */
private static HashMap<String, Method> htSubs;
@Override
public Object callSub(String functionName, Object senderObject, Object[] args) throws Exception {
		// Records the sender, then always reports SubNotFound; no sub is dispatched by name
		// through this method.
		BA.senderHolder.set(senderObject);
		return BA.SubDelegator.SubNotFound;
	}
public Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _m_background = null;
public anywheresoftware.b4a.objects.LabelWrapper _m_intermediate = null;
public anywheresoftware.b4a.objects.LabelWrapper _m_foreground = null;
/**
 * Last fraction applied to each bar, stored after clamping; the setters compare against these to
 * skip redundant layout.
 */
public double _m_actualintermediatefraction = 0;
public double _m_actualforegroundfraction = 0;
public b4a.example.dateutils _dateUtils = null;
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
public privevel.info.bthsd10.db _tripdatabase = null;
public privevel.info.bthsd10.distancefilter _distancefilter = null;
public privevel.info.bthsd10.fueltrim _fueltrim = null;
public privevel.info.bthsd10.hasettingsnew _hasettingsnew = null;
public privevel.info.bthsd10.histogram _histogram = null;
public privevel.info.bthsd10.html _htmlbuilder = null;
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

private void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
// The BA context is created only on the first call, so running _initialize again on the same
// instance keeps the existing one.
ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.dash3layerbar");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", privevel.info.bthsd10.dash3layerbar.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
public String  _class_globals() throws Exception{
// Resets the three labels to fresh, unbound wrappers and zeroes both stored fractions.
_m_background = new LabelWrapper();
_m_intermediate = new LabelWrapper();
_m_foreground = new LabelWrapper();
_m_actualintermediatefraction = 0;
_m_actualforegroundfraction = 0;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _background,anywheresoftware.b4a.objects.LabelWrapper _intermediate,anywheresoftware.b4a.objects.LabelWrapper _foreground,int _w,int _h) throws Exception{
innerInitialize(_ba);
// Assigned after innerInitialize, which triggers class_globals, so the caller's labels are not
// replaced by the fresh wrappers created there.
_m_background = _background;
_m_intermediate = _intermediate;
_m_foreground = _foreground;
// All three layers start at the caller's size; afterwards only the bars' widths and lefts change,
// and the background keeps w and h.
_m_background.setWidth(_w);
_m_background.setHeight(_h);
_m_intermediate.setWidth(_w);
_m_intermediate.setHeight(_h);
_m_foreground.setWidth(_w);
_m_foreground.setHeight(_h);
// Out-of-range values so that the first fraction set is always applied
_m_actualforegroundfraction = 999;
_m_actualintermediatefraction = 999;
return "";
}
public String  _setforegroundfraction(double _fraction) throws Exception{
// Clamping happens before the comparison, so a call with 1.5 after a call with 1.0 counts as the
// same value and is skipped.
if (_fraction>1.0) { 
_fraction = 1;
 }else if(_fraction<0.0) { 
_fraction = 0;
 };
// Exact double comparison: any change, however small, triggers a relayout and a
// tripstats._drawcalls report.
if (_fraction!=_m_actualforegroundfraction) { 
// The bar is right-aligned to the background and grows to the left
_m_foreground.setWidth((int) (_m_background.getWidth()*_fraction));
// Example: background left 10, width 200, fraction 0.25 gives width 50 and left 10 + 200*0.75 + 1
// = 161. At fraction 0 the width is 0 and the left is the background left plus its width plus 1.
_m_foreground.setLeft((int) (_m_background.getLeft()+_m_background.getWidth()*(1.0-_fraction)+1));
_m_actualforegroundfraction = _fraction;
privevel.info.bthsd10.tripstats._drawcalls(ba);
 }else {
// Skipped updates are reported separately through _avoideddrawcalls.
privevel.info.bthsd10.tripstats._avoideddrawcalls(ba);
 };
return "";
}
public String  _setintermediatefraction(double _fraction) throws Exception{
if (_fraction>1.0) { 
_fraction = 1;
 }else if(_fraction<0.0) { 
_fraction = 0;
 };
// Same rule as the foreground setter but with its own stored fraction, so the two bars update
// independently and can show different shares.
if (_fraction!=_m_actualintermediatefraction) { 
_m_intermediate.setWidth((int) (_m_background.getWidth()*_fraction));
_m_intermediate.setLeft((int) (_m_background.getLeft()+_m_background.getWidth()*(1.0-_fraction)+1));
_m_actualintermediatefraction = _fraction;
privevel.info.bthsd10.tripstats._drawcalls(ba);
 }else {
privevel.info.bthsd10.tripstats._avoideddrawcalls(ba);
 };
return "";
}
/**
 * These getters read the background only, since the bars' width and left vary with their
 * fractions.
 */
public int  _getbackgroundheight() throws Exception{
return _m_background.getHeight();
}
public int  _getbackgroundleft() throws Exception{
return _m_background.getLeft();
}
public int  _getbackgroundtop() throws Exception{
return _m_background.getTop();
}
public int  _getbackgroundwidth() throws Exception{
return _m_background.getWidth();
}
/**
 * All three layers move together; the bars keep their horizontal offset from the background.
 */
public String  _setposition(int _left,int _top) throws Exception{
// Example: background left 10, foreground left 161; moving to left 50 gives dx 40 and a foreground
// left of 201, so the filled share is unchanged.
int _dx = _left-_m_background.getLeft();
_m_background.setLeft(_left);
_m_intermediate.setLeft(_m_intermediate.getLeft()+_dx);
_m_foreground.setLeft(_m_foreground.getLeft()+_dx);
// Tops are set outright rather than shifted, so all three layers share the new top wherever the
// bars sat before.
_m_background.setTop(_top);
_m_intermediate.setTop(_top);
_m_foreground.setTop(_top);
return "";
}
}

/*
 * A vertical level bar built from a foreground label drawn over an optional background label,
 * sized in pixels and placed at a left/top origin. SetFraction (or SetBarLevel, in percent) takes
 * a value clamped to [-1, 1]. Positive values fill the bar from its bottom edge and negative
 * values fill it from its top edge. The last applied color and fraction are cached, so SetColor,
 * SetFraction and SetVisible touch the views only on a change and otherwise count an avoided draw
 * in tripstats. Initialize must run before any other call, and SetPosition is needed to place the
 * bar, because Initialize leaves left and top at 0.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class dashbar extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance; only the first instance to initialize fills it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA context once per instance and then runs class_globals, which resets every bar
     * field to its default.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.dashbar");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			
        }
        // In shell mode class_globals is invoked by reflection; otherwise it is raised as an event
        // through BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", privevel.info.bthsd10.dashbar.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _m_foreground = null;
public anywheresoftware.b4a.objects.LabelWrapper _m_background = null;
public int _m_left = 0;
public int _m_top = 0;
public int _m_width = 0;
public int _m_height = 0;
/**
 * Last color and fraction actually pushed to the foreground view, compared against new values to
 * skip redundant view updates.
 */
public int _m_actualcolor = 0;
public double _m_actualfraction = 0;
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
public privevel.info.bthsd10.bsfcforkw _bsfcforkwpage = null;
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
public privevel.info.bthsd10.rpmbsfc _rpmbsfcreport = null;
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

public String  _class_globals() throws Exception{
_m_foreground = new anywheresoftware.b4a.objects.LabelWrapper();
_m_background = new anywheresoftware.b4a.objects.LabelWrapper();
_m_left = (int) (0);
_m_top = (int) (0);
_m_width = (int) (0);
_m_height = (int) (0);
_m_actualcolor = 0;
_m_actualfraction = 0;
return "";
}
public int  _getheight() throws Exception{
return _m_height;
}
public int  _getleft() throws Exception{
return _m_left;
}
public int  _gettop() throws Exception{
return _m_top;
}
/**
 * Reads the view itself, which differs from GetTop whenever a positive fraction pushes the
 * foreground down inside the bar.
 */
public int  _getforegroundtop() throws Exception{
return _m_foreground.getTop();
}
public boolean  _isforegroundvisible() throws Exception{
return _m_foreground.getVisible();
}
public int  _getwidth() throws Exception{
return _m_width;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _bar,anywheresoftware.b4a.objects.LabelWrapper _back,int _w,int _h) throws Exception{
// Must come first: class_globals inside it resets the fields that the lines below then fill from
// the arguments.
innerInitialize(_ba);
try {
_m_width = _w;
_m_height = _h;
_m_foreground = _bar;
_m_foreground.setWidth(_m_width);
_m_foreground.setHeight(_m_height);
// The background is optional; every later method checks IsInitialized before touching it.
if (_back.IsInitialized()) { 
_m_background = _back;
_m_background.setWidth(_m_width);
_m_background.setHeight(_m_height);
 };
// sentinel values so that the first SetColor / SetFraction call is always applied
_m_actualcolor = 0;
// 999 lies outside the clamped range [-1, 1], so the first SetFraction always differs from it and
// is drawn.
_m_actualfraction = 999;
 } 
       catch (Exception e) {
			ba.setLastException(e);
// Failures are reported as recoverable and Initialize still returns normally.
util.handleException(ba,"DashBar.Initialize",util._exception_recoverable);
 };
return "";
}
public String  _setcolor(int _newcolor) throws Exception{
try {
if (_newcolor!=_m_actualcolor) { 
_m_foreground.setColor(_newcolor);
_m_actualcolor = _newcolor;
tripstats._drawcalls(ba);
 }else {
tripstats._avoideddrawcalls(ba);
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
util.handleException(ba,"DashBar.SetColor",util._exception_recoverable);
 };
return "";
}
public String  _setfraction(double _newfraction) throws Exception{
double _f = 0;
int _hh = 0;
// clamp the fraction to [-1, 1]
_f = 0;
// Clamping happens before the try block, so the cached fraction is always within [-1, 1] once set.
if (_newfraction>1) { 
_f = 1;}
else if(_newfraction<-1) { 
_f = -1;}
else {
_f = _newfraction;};
try {
if (_f!=_m_actualfraction) { 
if (_f>=0) { 
// Example: height 40 and fraction 0.25 give a foreground 10 high, placed 30 below the top.
_m_foreground.setHeight((int) (_f*_m_height));
// positive fraction: the bar grows upwards from the bottom edge
_m_foreground.setTop((int) (_m_top+(_m_height-_m_foreground.getHeight())));
 }else {
// negative fraction: the bar grows downwards from the top edge
_hh = (int) (_m_height*-_f);
// Example: height 40 and fraction -0.5 give a foreground 20 high, anchored at the top.
_m_foreground.setHeight(_hh);
_m_foreground.setTop(_m_top);
 };
_m_actualfraction = _f;
// Each call to SetColor, SetFraction or SetVisible reports to tripstats exactly once:
// DrawCalls when a view changed, AvoidedDrawCalls otherwise.
tripstats._drawcalls(ba);
 }else {
tripstats._avoideddrawcalls(ba);
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
util.handleException(ba,"DashBar.SetFraction",util._exception_recoverable);
 };
return "";
}
public String  _setposition(int _newleft,int _newtop) throws Exception{
try {
_m_foreground.setLeft(_newleft);
// Keeps the foreground's vertical anchor consistent with the sign of the current fraction. Right
// after Initialize the cached 999 counts as positive, so the foreground is anchored at the bottom.
_m_foreground.setTop(_m_actualfraction>=0 ? _newtop+(_m_height-_m_foreground.getHeight()) : _newtop);
if (_m_background.IsInitialized()) { 
_m_background.setLeft(_newleft);
_m_background.setTop(_newtop);
 };
// The stored origin is what later SetFraction calls use to place the foreground.
_m_left = _newleft;
_m_top = _newtop;
 } 
       catch (Exception e) {
			ba.setLastException(e);
util.handleException(ba,"DashBar.SetPosition",util._exception_recoverable);
 };
return "";
}
/**
 * A level in percent: 50 shows the bar half filled.
 */
public String  _setbarlevel(int _level) throws Exception{
// Dividing by a double keeps fractional levels, so 33 gives 0.33 rather than 0. A level of 150 is
// clamped to 1 by SetFraction.
_setfraction(_level/(double)100);
return "";
}
/**
 * The bar's height; the foreground is drawn again at the same fraction of it.
 */
public String  _setsize(int _size) throws Exception{
double _f = 0;
// The old fraction is saved before the cache is reset, so the redraw can reapply it at the new
// height.
_f = _m_actualfraction;
_m_height = _size;
if (_m_background.IsInitialized()) { 
_m_background.setHeight(_m_height);};
// Forces SetFraction to redraw even though the fraction itself is unchanged.
_m_actualfraction = 999;
// If no fraction was ever set, the saved 999 becomes 1 through Min, so the bar then shows full.
// Only the height changes here; width stays as it was.
_setfraction(anywheresoftware.b4a.keywords.Common.Min(_f,1));
return "";
}
public String  _setwidth(int _width) throws Exception{
_m_width = _width;
_m_foreground.setWidth(_m_width);
if (_m_background.IsInitialized()) { 
_m_background.setWidth(_m_width);};
return "";
}
public String  _setvisible(boolean _flag) throws Exception{
// only touch the views when the visibility actually changes
if (_flag!=_m_foreground.getVisible()) { 
_m_foreground.setVisible(_flag);
if (_m_background.IsInitialized()) { 
_m_background.setVisible(_flag);};
tripstats._drawcalls(ba);
 }else {
tripstats._avoideddrawcalls(ba);
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// No subs are dispatched by name here: the sender is stored and SubNotFound is always returned.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

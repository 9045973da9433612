/*
 * Drives one dashboard icon built from two labels that share size and position: a foreground label
 * and a background label whose color and filled height show a value. _initialize must be called
 * first; it sets up the BA context, resets the globals, then takes over both labels and sizes them
 * as a square. The setters compare the requested value with the current one and change the views
 * only when they differ, calling tripstats._drawcalls on a change and tripstats._avoideddrawcalls
 * otherwise. The getters read from the foreground label, and several of them pass failures to
 * util.handleException as recoverable and return 0.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.LabelWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class dashicon extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance; the first initialization fills it through
     * loadHtSubs and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.dashicon");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch runs _class_globals, which replaces both labels with fresh wrappers and
        // resets the stored color.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", privevel.info.bthsd10.dashicon.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _m_foreground = null;
public anywheresoftware.b4a.objects.LabelWrapper _m_background = null;
/**
 * Last color applied to the background; _setcolor compares against it so that repeating the same
 * color skips the repaint.
 */
public int _m_actualcolor = 0;
public dateutils _dateutils = null;
public privevel.info.bthsd10.main _main = null;
public privevel.info.bthsd10.changelog _changelog = null;
public privevel.info.bthsd10.scanner _scanner = null;
public privevel.info.bthsd10.carreport _carreport = null;
public privevel.info.bthsd10.util _utility = null;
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
 
public String _class_globals() throws Exception{
_m_foreground = new anywheresoftware.b4a.objects.LabelWrapper();
_m_background = new anywheresoftware.b4a.objects.LabelWrapper();
_m_actualcolor = (int) (0);
return "";
}
/**
 * Unlike _getleft, _getsize and _gettop, this getter and _getwidth have no handler, so a failure
 * reaches the caller.
 */
public int  _getheight() throws Exception{
return _m_foreground.getHeight();
}
public int  _getleft() throws Exception{
// Stays 0 if reading the label fails, so callers get 0 instead of an exception.
int _left = 0;
_left = (int) (0);
try {
_left = _m_foreground.getLeft();
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
util.handleException(ba,"DashIcon.GetLeft",util._exception_recoverable);
 };
return _left;
}
public int  _getsize() throws Exception{
int _size = 0;
_size = (int) (0);
try {
_size = _m_foreground.getWidth();
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
util.handleException(ba,"DashIcon.GetSize",util._exception_recoverable);
 };
return _size;
}
public int  _gettop() throws Exception{
int _top = 0;
_top = (int) (0);
try {
_top = _m_foreground.getTop();
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
util.handleException(ba,"DashIcon.GetTop",util._exception_recoverable);
 };
return _top;
}
public boolean  _isvisible() throws Exception{
return _m_foreground.getVisible();
}
public int  _getwidth() throws Exception{
return _m_foreground.getWidth();
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _fg,anywheresoftware.b4a.objects.LabelWrapper _bg,int _size) throws Exception{
// Must run before the labels are stored, because it runs _class_globals, which would otherwise
// overwrite _m_foreground and _m_background with new wrappers.
innerInitialize(_ba);
try {
_m_foreground = _fg;
_m_background = _bg;
// Both labels get the same width and height, so the background fully covers the foreground area
// until _setlevel shrinks it.
_m_foreground.setWidth(_size);
_m_foreground.setHeight(_size);
_m_background.setWidth(_size);
_m_background.setHeight(_size);
// Starting from Transparent means a first _setcolor with any other color repaints, while a
// Transparent request is counted as avoided.
_m_actualcolor = Colors.Transparent;
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
util.handleException(ba,"DashIcon.Initialize",util._exception_recoverable);
 };
return "";
}
public String  _setcolor(int _clr) throws Exception{
try {
// only repaint when the color actually changes
if (_clr!=_m_actualcolor) { 
_m_background.setColor(_clr);
_m_actualcolor = _clr;
privevel.info.bthsd10.tripstats._drawcalls(ba);
 }else {
privevel.info.bthsd10.tripstats._avoideddrawcalls(ba);
 };
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
util.handleException(ba,"DashIcon.SetColor",util._exception_recoverable);
 };
return "";
}
public String  _setleft(int _left) throws Exception{
// Only the foreground is compared; the background is assumed to share its left edge and is moved
// along with it.
if (_left!=_m_foreground.getLeft()) { 
_m_foreground.setLeft(_left);
_m_background.setLeft(_left);
privevel.info.bthsd10.tripstats._drawcalls(ba);
 }else {
privevel.info.bthsd10.tripstats._avoideddrawcalls(ba);
 };
return "";
}
public String  _setposition(int _left,int _top) throws Exception{
try {
// Each axis is checked on its own, so moving only vertically reports one avoided draw for the left
// and one draw for the top.
_setleft(_left);
_settop(_top);
 } 
       catch (Exception e4) {
			ba.setLastException(e4);
util.handleException(ba,"DashIcon.SetPosition",util._exception_recoverable);
 };
return "";
}
public String  _setsize(int _width,int _height) throws Exception{
// No comparison or draw count here, and the background is reset to the full height, which drops
// any fill set by _setlevel until it is called again.
_m_foreground.setWidth(_width);
_m_foreground.setHeight(_height);
_m_background.setWidth(_width);
_m_background.setHeight(_height);
return "";
}
/**
 * The background fills the icon from its bottom edge up to the given percent of its height.
 */
public String  _setlevel(int _level) throws Exception{
int _h = 0;
// Example: height 80 and level 25 give 80*25/100.0 = 20, so the background spans the bottom 20
// pixels; height 50 and level 33 give 16.5, truncated to 16. A level above 100 yields more than
// the full height.
_h = (int) (_m_foreground.getHeight()*_level/(double)100);
// The top is checked as well as the height because _settop moves the background top to the
// foreground top, so an unchanged level can still need repositioning.
if (_h!=_m_background.getHeight() || _m_background.getTop()!=_m_foreground.getTop()+_m_foreground.getHeight()-_h) { 
// Example: foreground top 100, height 80, h 20 puts the background top at 160, its bottom meeting
// the foreground bottom at 180.
_m_background.setTop((int) (_m_foreground.getTop()+_m_foreground.getHeight()-_h));
_m_background.setHeight(_h);
privevel.info.bthsd10.tripstats._drawcalls(ba);
 }else {
privevel.info.bthsd10.tripstats._avoideddrawcalls(ba);
 };
return "";
}
public String  _settop(int _top) throws Exception{
if (_top!=_m_foreground.getTop()) { 
_m_foreground.setTop(_top);
// Aligning the background top with the foreground top moves any partial fill from _setlevel to the
// upper edge until _setlevel runs again.
_m_background.setTop(_top);
privevel.info.bthsd10.tripstats._drawcalls(ba);
 }else {
privevel.info.bthsd10.tripstats._avoideddrawcalls(ba);
 };
return "";
}
public String  _setvisible(boolean _vis) throws Exception{
// Both labels are always set, with no comparison and no draw count.
_m_foreground.setVisible(_vis);
_m_background.setVisible(_vis);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender, then reports every sub name as not found, so nothing is dispatched through
// this delegate.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

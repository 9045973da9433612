/*
 * Wraps one Android view so that position, visibility and colour changes reach it only when they
 * would alter something. Each such change is counted through tripstats as either a draw call or an
 * avoided draw call. Colour is compared against a cached value rather than read back from the
 * view. _initialize must run first: it sets up the BA runtime, replaces the placeholder view and
 * resets the colour cache to Transparent.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class dashlight extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA context only on the first call. The sub table is loaded by reflection once and
     * then stored in the static htSubs, so later instances share it. It then runs class_globals,
     * directly by reflection in shell mode or through an event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.dashlight");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", privevel.info.bthsd10.dashlight.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ConcreteViewWrapper _m_view = null;
/**
 * Last colour applied through _setcolor. The view is never asked for its colour, so a change made
 * to the view outside this wrapper is not seen here.
 */
public int _m_actualcolor = 0;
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
public String  _class_globals() throws Exception{
_m_view = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_m_actualcolor = anywheresoftware.b4a.keywords.Common.Colors.Transparent;
return "";
}
public int  _getheight() throws Exception{
return _m_view.getHeight();
}
public int  _getleft() throws Exception{
return _m_view.getLeft();
}
public int  _gettop() throws Exception{
return _m_view.getTop();
}
public boolean  _getvisible() throws Exception{
return _m_view.getVisible();
}
public int  _getwidth() throws Exception{
return _m_view.getWidth();
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _view) throws Exception{
innerInitialize(_ba);
// The placeholder view that class_globals created is dropped here in favour of the caller's view.
// Every getter and setter acts on this view from now on.
_m_view = _view;
// Resets the cache so the first _setcolor with any colour other than Transparent reaches the view.
_m_actualcolor = anywheresoftware.b4a.keywords.Common.Colors.Transparent;
return "";
}
public String  _setcolor(int _clr) throws Exception{
// Example: after _initialize, _setcolor(Red) differs from Transparent, so it paints and counts one
// draw call. A second _setcolor(Red) matches the cache and only counts an avoided call.
if (_clr!=_m_actualcolor) { 
_m_view.setColor(_clr);
// The cache must be updated after painting, or every later call with the same colour would
// repaint.
_m_actualcolor = _clr;
privevel.info.bthsd10.tripstats._drawcalls(ba);
 }else {
privevel.info.bthsd10.tripstats._avoideddrawcalls(ba);
 };
return "";
}
public String  _setheight(int _height) throws Exception{
// Unlike the other setters, height and width are applied every time and are not counted in either
// tally.
_m_view.setHeight(_height);
return "";
}
public String  _setlayout(int _left,int _top,int _width,int _height) throws Exception{
// Applies all four values at once, with no comparison and no tally.
_m_view.SetLayout(_left,_top,_width,_height);
return "";
}
public String  _setposition(int _left,int _top) throws Exception{
// Left and top are checked separately, so moving only horizontally records one draw call and one
// avoided call.
_setleft(_left);
_settop(_top);
return "";
}
public String  _setleft(int _left) throws Exception{
// Compares against the view's live position, so no cache is involved here.
if (_left!=_m_view.getLeft()) { 
_m_view.setLeft(_left);
privevel.info.bthsd10.tripstats._drawcalls(ba);}
else {
privevel.info.bthsd10.tripstats._avoideddrawcalls(ba);};
return "";
}
public String  _settop(int _top) throws Exception{
if (_top!=_m_view.getTop()) { 
_m_view.setTop(_top);
privevel.info.bthsd10.tripstats._drawcalls(ba);}
else {
privevel.info.bthsd10.tripstats._avoideddrawcalls(ba);};
return "";
}
public String  _setvisible(boolean _vis) throws Exception{
// Visibility is read back from the view, so a change made elsewhere is respected.
if (_m_view.getVisible()!=_vis) { 
_m_view.setVisible(_vis);
privevel.info.bthsd10.tripstats._drawcalls(ba);}
else {
privevel.info.bthsd10.tripstats._avoideddrawcalls(ba);};
return "";
}
public String  _setwidth(int _width) throws Exception{
_m_view.setWidth(_width);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender even though no sub is dispatched. Every name returns SubNotFound, which
// leaves resolution to the runtime's reflective lookup.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

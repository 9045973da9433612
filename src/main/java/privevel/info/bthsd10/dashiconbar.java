/*
 * Combines a dashbar and a dashicon into one widget, with the bar on top and a square icon
 * directly below it on the same left edge. Initialization sets up the runtime binding and creates
 * both parts through _class_globals. It then sizes the bar from the left and right edges and
 * places the icon at the left edge. Every size or position setter updates the bar first and then
 * calls _updateiconposition, so the icon follows the bar's new top and height. _initialize must
 * run before any other method, because the two parts are created there.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class dashiconbar extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method lookup table shared by every instance: the first instance to initialize loads it from
     * the class, and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first initialization builds the BA binding, but each call still reruns
        // class_globals below, which replaces the bar and icon with fresh objects.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.dashiconbar");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode, class_globals is called by reflection with a null argument; otherwise it
        // is raised by name through the BA event mechanism.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", privevel.info.bthsd10.dashiconbar.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The bar and icon this widget owns; they are null until _class_globals runs.
 */
public privevel.info.bthsd10.dashbar _m_bar = null;
public privevel.info.bthsd10.dashicon _m_icon = null;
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
_m_bar = new privevel.info.bthsd10.dashbar();
_m_icon = new privevel.info.bthsd10.dashicon();
return "";
}
public int  _getleft() throws Exception{
return _m_bar._getleft();
}
public int  _gettop() throws Exception{
return _m_bar._gettop();
}
public int  _getwidth() throws Exception{
return _m_bar._getwidth();
}
public String  _initialize(BA _ba,anywheresoftware.b4a.objects.LabelWrapper _barlabel,anywheresoftware.b4a.objects.LabelWrapper _barvaluelabel,anywheresoftware.b4a.objects.LabelWrapper _iconlabel,anywheresoftware.b4a.objects.LabelWrapper _iconvaluelabel,int _left,int _right) throws Exception{
innerInitialize(_ba);
// The bar's width is derived from the two edges: left 10 and right 110 give a bar 100 wide. The
// icon receives only the left edge here, so its size and top stay unset until a setter runs.
_m_bar._initialize(ba,_barlabel,_barvaluelabel,_left,(int) (_right-_left));
_m_icon._initialize(ba,_iconlabel,_iconvaluelabel,_left);
return "";
}
public String  _setbarsize(int _size) throws Exception{
_m_bar._setsize(_size);
return "";
}
public String  _setfraction(double _f) throws Exception{
_m_bar._setfraction(_f);
return "";
}
public String  _seticonsize(int _size) throws Exception{
_m_icon._setsize(_size,_size);
return "";
}
public String  _updateiconposition() throws Exception{
// The icon sits directly below the bar.
_m_icon._setposition(_m_bar._getleft(),(int) (_m_bar._gettop()+_m_bar._getheight()));
return "";
}
/**
 * Bar and icon share the width; the icon stays square.
 */
public String  _setwidth(int _w) throws Exception{
_m_bar._setwidth(_w);
// The icon's side equals the width, so a width of 100 gives a 100 by 100 icon. Moving the icon
// afterwards keeps it under the bar.
_seticonsize(_w);
_updateiconposition();
return "";
}
/**
 * The whole height: the bar takes what the icon below it leaves.
 */
public String  _setheight(int _h) throws Exception{
// This reads the current icon size, so set the width first. For example, h 300 with an icon size
// of 100 leaves a bar size of 200. If h is smaller than the icon, a negative size is passed to the
// bar without a check.
_setbarsize((int) (_h-_m_icon._getsize()));
_updateiconposition();
return "";
}
public int  _getheight() throws Exception{
// Reports the bar height plus the icon size, so an icon of 100 under a bar 200 high gives 300.
return (int) (_m_bar._getheight()+_m_icon._getsize());
}
public int  _getmintop() throws Exception{
// Taken from the bar's foreground top, not from _gettop.
return _m_bar._getforegroundtop();
}
public String  _setposition(int _l,int _t) throws Exception{
_m_bar._setposition(_l,_t);
// The icon is repositioned after the bar moves, so that it reads the bar's new top.
_updateiconposition();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender but always returns SubNotFound, so no sub is dispatched through this
// delegator.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

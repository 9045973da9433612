/*
 * Cycles a set of full-size panels, each given a tiled bitmap background from an asset named
 * pixelfilter plus its index, so only one is visible at a time. _initialize must run first: it
 * adopts the caller's panels, sizes them and sets their backgrounds, while class_globals leaves an
 * empty array. _show makes panel 0 the only visible one and restarts the counter. Each _tick
 * counts up and, every _pixelfilter_seconds ticks, calls _advance to move visibility to the next
 * panel. callSub lets the runtime invoke _show by name.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class amoledfilter extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	private static HashMap<String, Method> htSubs;
    /**
     * The BA is built once per instance, but the sub map is loaded once per class and cached in
     * the static htSubs, so later instances reuse it. class_globals runs afterwards on every call
     * and resets the fields.
     */
    private void innerInitialize(BA _ba) throws Exception {
      if (ba == null) {
		  ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.amoledfilter");
		  if (htSubs == null) {
			  ba.loadHtSubs(this.getClass());
			  htSubs = ba.htSubs;
		  }
		  
	  }
      // In shell mode class_globals is called by reflection; otherwise it is raised as an event
      // through the BA.
      if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", amoledfilter.class).invoke(this, new Object[] {null});
		   else
			   ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper[] _m_view = null;
/**
 * Ticks since the last panel switch; reset by _show and whenever _tick advances.
 */
public int _m_counter = 0;
/**
 * Number of ticks each panel stays visible; class_globals sets it to 1, so every tick advances.
 */
public int _pixelfilter_seconds = 0;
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
// The array starts empty, so _show and _advance have no panel to act on until _initialize has run.
_m_view = new anywheresoftware.b4a.objects.PanelWrapper[(int) (0)];
{
final int step1 = 0;
final int limit1 = _m_view.length - 1;
for (int i1 = (int) (0) ; (step1 > 0 && i1 <= limit1) || (step1 < 0 && i1 >= limit1); i1 = ((int)(0 + i1 + step1))) {
_m_view[i1] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
_m_counter = 0;
_pixelfilter_seconds = (int) (1);
return "";
}
/**
 * Afterwards no panel is visible, so _advance finds nothing to switch until _show is called.
 */
public String  _hideall() throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (_m_view.length-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_m_view[_i].setVisible(__c.False);
 }
};
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper[] _views_,int _pwidth,int _pheight) throws Exception{
innerInitialize(_ba);
int _i = 0;
// These placeholder wrappers are replaced by the caller's panels in the next loop.
_m_view = new anywheresoftware.b4a.objects.PanelWrapper[_views_.length];
{
int d0 = _m_view.length;
for (int i0 = 0;i0 < d0;i0++) {
_m_view[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
{
final int step3 = 1;
final int limit3 = (int) (_views_.length-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
// The stored element refers to the caller's panel, so visibility changes here act on the caller's
// views.
_m_view[_i] = _views_[_i];
_m_view[_i].SetLayout((int) (0),(int) (0),_pwidth,_pheight);
// The panel index picks the asset, e.g. the third panel gets pixelfilter2.png from the assets
// folder.
privevel.info.bthsd10.layouttools._setdummytiledbackground(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_m_view[_i].getObject()))),__c.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"pixelfilter" + BA.NumberToString(_i) + ".png"));
 }
};
return "";
}
public String  _advance() throws Exception{
int _i = 0;
// Hides the visible filter panel and shows the next one, wrapping around.
{
// Scanning runs from the last index down. With 3 panels and panel 2 visible, panel 2 is hidden and
// panel (2+1)%3 = 0 is shown. The break stops the loop from later finding that newly shown panel 0
// and moving it on.
final int step2 = -1;
final int limit2 = (int) (0);
_i = (int) (_m_view.length-1) ;
for (;_i >= limit2 ;_i = _i + step2 ) {
if (_m_view[_i].getVisible()==__c.True) { 
_m_view[_i].setVisible(__c.False);
_m_view[((_i+1)%_m_view.length)].setVisible(__c.True);
break;
 };
 }
};
return "";
}
public String  _show() throws Exception{
int _i = 0;
// Needs at least one panel; every other panel is hidden so exactly one is visible.
_m_view[(int) (0)].setVisible(__c.True);
{
final int step2 = 1;
final int limit2 = (int) (_m_view.length-1);
_i = (int) (1) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_m_view[_i].setVisible(__c.False);
 }
};
_m_counter = (int) (0);
return "";
}
public String  _tick() throws Exception{
// With _pixelfilter_seconds at 1: the counter becomes 1, 1 >= 1 holds, _advance runs and the
// counter returns to 0.
_m_counter = (int) (_m_counter+1);
if (_m_counter>=_pixelfilter_seconds) { 
_advance();
_m_counter = (int) (0);
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored so the called sub can read it.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "SHOW"))
	return _show();
// Only the SHOW sub is dispatched here; any other name returns SubNotFound.
return BA.SubDelegator.SubNotFound;
}
}

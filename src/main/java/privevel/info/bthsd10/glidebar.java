/*
 * Drives a progress-style bar built on a dashiconbar together with a label that shows the current
 * fraction as a whole-number percentage. _initialize must run first: it builds the BA context,
 * resets the globals and then initializes the inner bar. Size and position setters mostly pass
 * through to the bar. _setfraction and _setposition also re-place the label via _updatetop, so the
 * label follows the bar's height and minimum top. _m_actualfraction remembers the last shown value
 * so that repeat calls with the same fraction do nothing.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class glidebar extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded by the first instance and then shared by every later
     * glidebar.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Builds the BA only once per instance. It then always resets the globals through
	 * _class_globals, which replaces _m_text and _m_dib with fresh objects.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.glidebar");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called by reflection. Otherwise it is raised as the
        // "class_globals" event.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", glidebar.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _m_text = null;
public privevel.info.bthsd10.dashiconbar _m_dib = null;
/**
 * Last fraction shown on the bar and label. _setfraction compares against it to skip redundant
 * redraws.
 */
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
 * Resets the label and bar to new, uninitialized wrappers and sets the fraction to zero.
 */
public String  _class_globals() throws Exception{
_m_text = new anywheresoftware.b4a.objects.LabelWrapper();
_m_dib = new privevel.info.bthsd10.dashiconbar();
_m_actualfraction = 0;
return "";
}
/**
 * innerInitialize must come before _m_dib._initialize. Otherwise _class_globals would replace the
 * freshly initialized bar with a new, uninitialized one.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _dibpanel,anywheresoftware.b4a.objects.LabelWrapper _dibtrack,anywheresoftware.b4a.objects.LabelWrapper _dibbar,anywheresoftware.b4a.objects.LabelWrapper _dibborder,anywheresoftware.b4a.objects.LabelWrapper _textlabel,int _dibwidth,int _dibheight) throws Exception{
innerInitialize(_ba);
_m_dib._initialize(ba,_dibpanel,_dibtrack,_dibbar,_dibborder,_dibwidth,_dibheight);
_m_text = _textlabel;
// Width and height are both taken from _dibwidth, so the label is square with that side.
_m_text.setWidth(_dibwidth);
_m_text.setHeight(_dibwidth);
// A value far outside the 0-based range, so the first _setfraction call with any ordinary fraction
// is not skipped as unchanged.
_m_actualfraction = 999;
return "";
}
public String  _setdibwidth(int _newwidth) throws Exception{
_m_dib._setwidth(_newwidth);
return "";
}
/**
 * Only negative input is clamped, to 0. Values above 1 pass through, so 1.2 shows "120".
 */
public String  _setfraction(double _newfraction) throws Exception{
if (_newfraction<0) { 
_newfraction = 0;};
// Exact double comparison, so only an identical value skips the bar, label and position updates.
if (_m_actualfraction==_newfraction) { 
if (true) return "";};
_m_dib._setfraction(_newfraction);
_updatetop();
// The cast truncates rather than rounds: 0.456 becomes 45.6 and is shown as "45".
_m_text.setText(BA.ObjectToCharSequence((int) (_newfraction*100)));
_m_actualfraction = _newfraction;
return "";
}
public String  _setdibheight(int _newheight) throws Exception{
_m_dib._setheight(_newheight);
return "";
}
/**
 * The label takes the bar's left edge, and its top is recomputed because the bar's height and
 * minimum top may apply at the new position.
 */
public String  _setposition(int _newleft,int _newtop) throws Exception{
_m_dib._setposition(_newleft,_newtop);
_m_text.setLeft(_m_dib._getleft());
_updatetop();
return "";
}
public String  _updatetop() throws Exception{
int _temptop = 0;
// Aligns the label to the bottom of the bar, but never above the bar's minimum top.
_temptop = _m_dib._getheight()-_m_text.getHeight();
// For example, a bar height of 200 and a label height of 40 give 160. If _getmintop returns 170,
// the top becomes 170.
if (_temptop<_m_dib._getmintop()) { 
_temptop = _m_dib._getmintop();};
_m_text.setTop(_temptop);
return "";
}
public String  _settextsize(int _newsize) throws Exception{
_m_text.setTextSize(_newsize);
return "";
}

/**
 * Stores the sender for the duration of the call, then reports every sub name as not found by this
 * class.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

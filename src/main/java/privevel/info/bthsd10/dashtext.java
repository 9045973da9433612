/*
 * Wraps one Android label so that changes to its text, text colour, fill colour, left and top
 * reach the label only when the new value differs from the current one. Each applied change is
 * counted with tripstats._drawcalls and each skipped one with tripstats._avoideddrawcalls.
 * _initialize must run before any other method: it sets up the BA, runs class_globals and then
 * stores the caller's label. Height, width, text size, visibility and full layout setters pass
 * straight through without comparing or counting.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class dashtext extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances; filled by loadHtSubs on the first initialization and reused when
     * later instances build their BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call builds the BA, but every call still reruns class_globals below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.dashtext");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch ends in _class_globals, which replaces _m_textlabel with a new empty
        // wrapper and resets _m_actualcolor to 0.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", dashtext.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _m_textlabel = null;
/**
 * Last fill colour applied through _setcolor, cached because the colour is not read back from the
 * label; starts at 0, so _setcolor(0) right after _initialize is counted as avoided and leaves the
 * label untouched.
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
public String _class_globals() throws Exception{
_m_textlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_m_actualcolor = 0;
return "";
}
public int  _getheight() throws Exception{
return _m_textlabel.getHeight();
}
public int  _getleft() throws Exception{
return _m_textlabel.getLeft();
}
public int  _gettop() throws Exception{
return _m_textlabel.getTop();
}
public float  _gettextsize() throws Exception{
return _m_textlabel.getTextSize();
}
public int  _getwidth() throws Exception{
return _m_textlabel.getWidth();
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _l) throws Exception{
// Must come before the assignment below, because class_globals overwrites _m_textlabel; reversing
// the order would discard the caller's label.
innerInitialize(_ba);
_m_textlabel = _l;
_m_actualcolor = 0;
return "";
}
public String  _setcolor(int _newcolor) throws Exception{
// Compared with the cached colour: calling _setcolor(0xFF00FF00) twice applies it and counts one
// draw call, then counts one avoided call.
if ((_newcolor)!=_m_actualcolor) { 
_m_textlabel.setColor(_newcolor);
_m_actualcolor = _newcolor;
tripstats._drawcalls(ba);
}else {
tripstats._avoideddrawcalls(ba);
};
return "";
}
public String  _setheight(int _newvalue) throws Exception{
_m_textlabel.setHeight(_newvalue);
return "";
}
public String  _setlayout(int _wleft,int _wtop,int _ww,int _wh) throws Exception{
_m_textlabel.SetLayout(_wleft,_wtop,_ww,_wh);
return "";
}
public String  _setleft(int _newvalue) throws Exception{
// Compared with the label's live left, so a change made directly on the label is still seen.
if (_newvalue!=_m_textlabel.getLeft()) { 
_m_textlabel.setLeft(_newvalue);
tripstats._drawcalls(ba);
}else {
tripstats._avoideddrawcalls(ba);
};
return "";
}
public String  _setposition(int _wleft,int _wtop) throws Exception{
// Each axis is checked and counted on its own: moving from (10,20) to (10,30) records one avoided
// call for left and one draw call for top.
_setleft(_wleft);
_settop(_wtop);
return "";
}
public String  _settext(String _newtext) throws Exception{
// _newtext must not be null, since equals is called on it; a differing string replaces the label
// text and counts one draw call.
if (_newtext.equals(_m_textlabel.getText()) == false) { 
_m_textlabel.setText(BA.ObjectToCharSequence(_newtext));
tripstats._drawcalls(ba);
}else {
tripstats._avoideddrawcalls(ba);
};
return "";
}
public String  _settextcolor(int _col) throws Exception{
// Compared with the label's current text colour rather than a cached value.
if (_col!=_m_textlabel.getTextColor()) { 
_m_textlabel.setTextColor(_col);
tripstats._drawcalls(ba);
}else {
tripstats._avoideddrawcalls(ba);
};
return "";
}
public String  _settextsize(float _newvalue) throws Exception{
// Applied even when unchanged and never counted.
_m_textlabel.setTextSize(_newvalue);
return "";
}
public String  _settop(int _newtop) throws Exception{
if (_newtop!=_m_textlabel.getTop()) { 
_m_textlabel.setTop(_newtop);
tripstats._drawcalls(ba);
}else {
tripstats._avoideddrawcalls(ba);
};
return "";
}
public String  _setvisible(boolean _newvisible) throws Exception{
_m_textlabel.setVisible(_newvisible);
return "";
}
public String  _setwidth(int _newvalue) throws Exception{
_m_textlabel.setWidth(_newvalue);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and returns SubNotFound for every sub name, so this method runs no sub
// itself.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

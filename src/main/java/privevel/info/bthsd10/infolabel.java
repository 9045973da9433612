/*
 * Combines two labels into one row: a description on the left and a content label directly to its
 * right, each placed, sized and styled as a pair. _initialize must run first, because it sets up
 * the BA context and supplies the two labels that every other method reads or writes. Positioning
 * goes through _m_setbounds or _m_setbounds2, which derive the content's left edge from the
 * description's current left and width. Text sizes are kept equal either by _m_layoutlabels or
 * _m_settextsize, and the width getters let one instance copy another's geometry via
 * _m_setboundsfrom.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class infolabel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded once from the class and then shared by every instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call creates the BA, so calling _initialize again on an instance reuses
        // its existing context.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.infolabel");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", privevel.info.bthsd10.infolabel.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Left part of the row; its width is whatever the total width leaves after the content width.
 */
public anywheresoftware.b4a.objects.LabelWrapper _m_description = null;
/**
 * Right part of the row; its width, height and text size are the reference values the getters
 * report.
 */
public anywheresoftware.b4a.objects.LabelWrapper _m_content = null;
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
_m_description = new anywheresoftware.b4a.objects.LabelWrapper();
_m_content = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public int  _m_getcontentwidth() throws Exception{
return _m_content.getWidth();
}
public int  _m_getcontentheight() throws Exception{
return _m_content.getHeight();
}
public String  _m_gettext() throws Exception{
// Joins the two texts with no separator, so "Speed:" and "42" give "Speed:42".
return _m_description.getText()+_m_content.getText();
}
public float  _m_getcontenttextsize() throws Exception{
return _m_content.getTextSize();
}
public int  _m_gettotalwidth() throws Exception{
// Sums both widths, which gives back the totalwidth passed to _m_setbounds, since the description
// was given totalwidth minus contentwidth.
return (int) (_m_content.getWidth()+_m_description.getWidth());
}
public String  _initialize(BA _ba,anywheresoftware.b4a.objects.LabelWrapper _description,anywheresoftware.b4a.objects.LabelWrapper _content) throws Exception{
// Must come before the two assignments: it runs class_globals, which puts new wrappers in both
// fields, and these lines then replace them with the caller's labels.
innerInitialize(_ba);
_m_description = _description;
_m_content = _content;
return "";
}
public String  _m_layoutlabels() throws Exception{
float _minfont = 0f;
// The minimum below is read only after both _resizelabel calls, so it reflects the sizes those
// calls leave on each label.
privevel.info.bthsd10.layouttools._resizelabel(ba,_m_description);
privevel.info.bthsd10.layouttools._resizelabel(ba,_m_content);
// both labels share the smaller of their text sizes
_minfont = (float) (__c.Min(_m_description.getTextSize(),_m_content.getTextSize()));
_m_description.setTextSize(_minfont);
_m_content.setTextSize(_minfont);
return "";
}
public String  _m_setdescription(String _description) throws Exception{
_m_description.setText(BA.ObjectToCharSequence(_description));
return "";
}
public String  _m_setbounds(int _x,int _y,int _totalwidth,int _height,int _contentwidth) throws Exception{
// the description takes what is left of the total width, the content sits right of it
_m_description.setLeft(_x);
_m_description.setTop(_y);
_m_description.setWidth((int) (_totalwidth-_contentwidth));
_m_description.setHeight(_height);
// The content's left is read back from the description rather than computed from x, so with x 10,
// totalwidth 300 and contentwidth 100 the description spans 200 and the content starts at 210.
_m_content.setLeft((int) (_m_description.getLeft()+_m_description.getWidth()));
_m_content.setTop(_y);
_m_content.setWidth(_contentwidth);
_m_content.setHeight(_height);
return "";
}
public String  _m_setbounds2(int _x,int _y) throws Exception{
// Moves the pair without touching sizes; the content is again placed at the description's left
// plus its current width.
_m_description.setLeft(_x);
_m_description.setTop(_y);
_m_content.setLeft((int) (_m_description.getLeft()+_m_description.getWidth()));
_m_content.setTop(_y);
return "";
}
public String  _m_setboundsfrom(privevel.info.bthsd10.infolabel _inst) throws Exception{
// copies size and text size of another instance, placed at the origin
_m_setbounds((int) (0),(int) (0),_inst._m_gettotalwidth(),_inst._m_getcontentheight(),_inst._m_getcontentwidth());
// Only the content's text size is copied, and it is then applied to both labels.
_m_settextsize(_inst._m_getcontenttextsize());
return "";
}
public String  _m_setcontent(String _content) throws Exception{
_m_content.setText(BA.ObjectToCharSequence(_content));
return "";
}
public String  _m_settextsize(float _size) throws Exception{
_m_description.setTextSize(_size);
_m_content.setTextSize(_size);
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// The sender is stored, but every name returns SubNotFound, so no sub is run through this
// delegator.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

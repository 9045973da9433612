/*
 * Wraps one existing label and uses it as a fuel readout, so callers hand it numbers instead of
 * formatting and setting text themselves. _initialize must run first: it sets up the framework
 * context and then takes the label that every other method reads or changes. _setfuelvalue keeps
 * the last value shown in _m_actualfuel and rewrites the text only when a new value arrives. The
 * remaining methods pass position, size, text, colour and visibility through to the label, and
 * some of them skip the write when the label already holds the requested value.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class dashconsumptiontext extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so one table of subs is built by the first instance and then reused by every later
     * instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is created once per instance, so a second call to _initialize keeps the
        // existing context.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.dashconsumptiontext");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, once by reflection in shell mode and otherwise as a
        // raised event, so the fields are reset either way.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", privevel.info.bthsd10.dashconsumptiontext.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _m_textlabel = null;
/**
 * Last fuel value written to the label, compared on the next call to skip redundant text updates.
 */
public double _m_actualfuel = 0;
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
_m_textlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_m_actualfuel = 0;
return "";
}
public int  _getlabelheight() throws Exception{
return _m_textlabel.getHeight();
}
public int  _getlabelleft() throws Exception{
return _m_textlabel.getLeft();
}
public int  _getlabeltop() throws Exception{
return _m_textlabel.getTop();
}
public int  _getlabelwidth() throws Exception{
return _m_textlabel.getWidth();
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _aktlabel) throws Exception{
// innerInitialize runs _class_globals, which puts a fresh LabelWrapper in _m_textlabel and sets
// _m_actualfuel to 0. The two assignments below must therefore come after this call or they would
// be overwritten.
innerInitialize(_ba);
_m_textlabel = _aktlabel;
// sentinel so that the first fuel value is always shown
_m_actualfuel = -99999;
return "";
}
public String  _setfuelvalue(double _fuelvalue) throws Exception{
if (_fuelvalue==_m_actualfuel) { 
return "";
 };
// The text comes from layouttools._formatlimited, and the cached value is updated only after the
// label has been written.
_m_textlabel.setText(BA.ObjectToCharSequence(layouttools._formatlimited(ba,_fuelvalue)));
_m_actualfuel = _fuelvalue;
return "";
}
/**
 * Height, layout, text size, visibility and width are applied without comparing against the
 * current value, unlike left, top, text and colour.
 */
public String  _setlabelheight(int _dpv) throws Exception{
_m_textlabel.setHeight(_dpv);
return "";
}
public String  _setlabellayout(int _l,int _t,int _w,int _h) throws Exception{
_m_textlabel.SetLayout(_l,_t,_w,_h);
return "";
}
public String  _setlabelleft(int _dpv) throws Exception{
// Writes left only when it differs from the label's current left, so repeated calls with the same
// position leave the view untouched.
if (_dpv!=_m_textlabel.getLeft()) { 
_m_textlabel.setLeft(_dpv);
 };
return "";
}
public String  _setlabelposition(int _l,int _t) throws Exception{
// Each coordinate goes through its own guarded setter, so moving only vertically leaves left as it
// is.
_setlabelleft(_l);
_setlabeltop(_t);
return "";
}
public String  _setlabeltext(String _txt) throws Exception{
// Sets the text only when the requested string differs from what the label currently shows.
if (_txt.equals(_m_textlabel.getText())==__c.False) { 
_m_textlabel.setText(BA.ObjectToCharSequence(_txt));
 };
return "";
}
public String  _setlabeltextcolor(int _clr) throws Exception{
if (_clr!=_m_textlabel.getTextColor()) { 
_m_textlabel.setTextColor(_clr);
 };
return "";
}
public String  _setlabeltextsize(float _sz) throws Exception{
_m_textlabel.setTextSize(_sz);
return "";
}
public String  _setlabeltop(int _dpv) throws Exception{
if (_dpv!=_m_textlabel.getTop()) { 
_m_textlabel.setTop(_dpv);
 };
return "";
}
public String  _setlabelvisible(boolean _vis) throws Exception{
_m_textlabel.setVisible(_vis);
return "";
}
public String  _setlabelwidth(int _dpv) throws Exception{
_m_textlabel.setWidth(_dpv);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

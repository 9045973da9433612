/*
 * Groups a dashboard icon with two text labels and lays the labels out beneath it. _initialize
 * stores the icon and labels that the caller passes in. _positionlabels then sizes the labels and
 * places them from the icon's top, left and size. _setlabeltexts updates their text. The icon and
 * labels are held in shared fields, so _initialize has to run before either of the other two
 * methods.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class psdrpmicontext extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so one cache of sub methods is shared by every instance and is loaded only by the
     * first instance that initializes.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // Skipped when ba already exists, so calling _initialize again reuses the same BA instead
        // of building a new one.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.psdrpmicontext");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch runs _class_globals. That method replaces the icon and label fields with
        // fresh objects, which is why _initialize stores the caller's objects only after this
        // returns.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", privevel.info.bthsd10.psdrpmicontext.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public privevel.info.bthsd10.dashicon _m_icon = null;
public anywheresoftware.b4a.objects.LabelWrapper _m_label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _m_label2 = null;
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
public privevel.info.bthsd10.db _database = null;
public privevel.info.bthsd10.distancefilter _distancefilter = null;
public privevel.info.bthsd10.fueltrim _fueltrim = null;
public privevel.info.bthsd10.hasettingsnew _hasettingsnew = null;
public privevel.info.bthsd10.histogram _histogram = null;
public privevel.info.bthsd10.html _htmlreport = null;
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
 * These placeholder objects last only until _initialize overwrites them with the caller's objects.
 */
public String  _class_globals() throws Exception{
_m_icon = new dashicon();
_m_label1 = new anywheresoftware.b4a.objects.LabelWrapper();
_m_label2 = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,privevel.info.bthsd10.dashicon _icon,anywheresoftware.b4a.objects.LabelWrapper _label1,anywheresoftware.b4a.objects.LabelWrapper _label2) throws Exception{
innerInitialize(_ba);
_m_icon = _icon;
_m_label1 = _label1;
_m_label2 = _label2;
return "";
}
/**
 * Both labels get the same width and height. _align is compared with Gravity.RIGHT and
 * Gravity.LEFT, and any other value centres the labels.
 */
public String  _positionlabels(int _newwidth,int _newheight,int _align) throws Exception{
_m_label1.setWidth(_newwidth);
_m_label1.setHeight(_newheight);
_m_label2.setWidth(_newwidth);
_m_label2.setHeight(_newheight);
 // first label sits below the icon, the second one right under the first
_m_label1.setTop((int) (_m_icon._gettop()+_m_icon._getsize()*1.3));
_m_label2.setTop((int) (_m_label1.getTop()+_m_label1.getHeight()));
// Right alignment lines up the label's right edge with the icon's right edge. For example, icon
// left 50, size 40 and width 120 give 50 - 120 + 40 = -30, and the right edge is -30 + 120 = 90 =
// 50 + 40.
if (_align==__c.Gravity.RIGHT) { 
_m_label1.setLeft((int) (_m_icon._getleft()-_m_label1.getWidth()+_m_icon._getsize()));
 }else if(_align==__c.Gravity.LEFT) { 
_m_label1.setLeft((int) (_m_icon._getleft()));
 }else {
 // centre the label horizontally on the icon
_m_label1.setLeft((int) (_m_icon._getleft()-(_m_label1.getWidth()-_m_icon._getsize())/(double)2));
 };
// Copying label1's left after the branch keeps both labels in one column whatever the alignment.
_m_label2.setLeft(_m_label1.getLeft());
return "";
}
/**
 * Only the second label's colour is set here. The first label keeps whatever text colour it
 * already has.
 */
public String  _setlabeltexts(String _newtxt1,String _newtxt2,int _newval2color) throws Exception{
_m_label1.setText(BA.ObjectToCharSequence(_newtxt1));
_m_label2.setText(BA.ObjectToCharSequence(_newtxt2));
_m_label2.setTextColor(_newval2color);
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
    // The sender is recorded, but SubNotFound is always returned, so no sub is dispatched by name
    // through this class.
    BA.senderHolder.set(sender);
    return BA.SubDelegator.SubNotFound;
}
}

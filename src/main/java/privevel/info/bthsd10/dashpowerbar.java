/*
 * Combines a bar (dashbar) with four labels into one power display: a value label, a unit label,
 * and a shadow copy of each. _initialize must run first, since it sets up the bar and stores the
 * caller's labels. Afterwards _setposition lays the parts out relative to the bar, and _setpower
 * or _setload write the value text, skipping the write when the value matches the last one shown.
 * Each shadow label mirrors its primary's text and size.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;

import b4a.example.dateutils;

public class dashpowerbar extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    // Subs looked up by name when events are raised, shared by all instances
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds this instance's BA only once. The name-to-sub table is loaded on first use and kept
     * in the static htSubs for later instances. It then runs _class_globals, by reflection in
     * shell mode or as an event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.dashpowerbar");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }

        if (BA.isShellModeRuntimeCheck(ba)) {
            java.lang.reflect.Method m = this.getClass().getMethod("_class_globals", dashpowerbar.class);
            m.invoke(this, new Object[] {null});
        }
        else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Resets every field to a fresh object, replacing any bar or labels set earlier, so it must
     * run before _initialize fills them in.
     */
    public String _class_globals() throws Exception{
_m_powerbar = new dashbar();
_m_text = new LabelWrapper();
_m_textshadow = new LabelWrapper();
_m_unit = new LabelWrapper();
_m_unitshadow = new LabelWrapper();
_m_actualpower = 0;
_m_actualload = 0;
return "";
}public int  getm_barheight() throws Exception{
return _m_powerbar._getheight();
}
public int  getm_barwidth() throws Exception{
return _m_powerbar._getwidth();
}
public int  getm_bartop() throws Exception{
return _m_powerbar._gettop();
}
public boolean  getisForgroundVisible() throws Exception{
return _m_powerbar._isforegroundvisible();
}
/**
 * Each shadow label copies its primary's size after the primary is set, so it must stay after the
 * primary's sizing.
 */
public String  _initialize(BA _ba,anywheresoftware.b4a.objects.LabelWrapper _foreground,anywheresoftware.b4a.objects.LabelWrapper _background,int _width,int _height,anywheresoftware.b4a.objects.LabelWrapper _text,anywheresoftware.b4a.objects.LabelWrapper _textshadow,anywheresoftware.b4a.objects.LabelWrapper _unit,anywheresoftware.b4a.objects.LabelWrapper _unitshadow) throws Exception{
innerInitialize(_ba);
_m_powerbar._initialize(ba,_foreground,_background,_width,_height);
_m_text = _text;
_m_text.setWidth(_width);
_m_text.setHeight(_height);
_m_textshadow = _textshadow;
_m_textshadow.setWidth(_m_text.getWidth());
_m_textshadow.setHeight(_m_text.getHeight());
_m_unit = _unit;
_m_unit.setWidth(_width);
// The unit label gets a third of the bar height, truncated: a height of 100 gives 100/3.0 = 33.33,
// so 33.
_m_unit.setHeight((int) (_height/(double)3));
_m_unitshadow = _unitshadow;
_m_unitshadow.setWidth(_m_unit.getWidth());
_m_unitshadow.setHeight(_m_unit.getHeight());
// Sentinel values so the first setLoad/setPower call always updates the labels
_m_actualpower = 99999999;
_m_actualload = (int) (99999999);
return "";
}
public String  _setbarlevel(int _value) throws Exception{
_m_powerbar._setbarlevel(_value);
return "";
}
public String  _setfraction(double _value) throws Exception{
_m_powerbar._setfraction(_value);
return "";
}
public String  _setload(int _load) throws Exception{
// The check only compares with the last load written. If _setpower has since replaced the label
// text, calling again with the same load leaves the power text showing.
if (_m_actualload!=_load) { 
_m_text.setText(BA.ObjectToCharSequence(_load));
// The shadow copies the text the primary label now holds, so both always show the same string.
_m_textshadow.setText(BA.ObjectToCharSequence(_m_text.getText()));
_m_actualload = _load;
 };
return "";
}
/**
 * The value label sits at the bar's top-left. The unit label is bottom-aligned to the bar: top 10,
 * bar height 90 and unit height 30 give a unit top of 10 + 90 - 30 = 70.
 */
public String  _setposition(int _left,int _top) throws Exception{
_m_powerbar._setposition(_left,_top);
_m_text.setLeft(_left);
_m_text.setTop(_top);
// Shadows sit 1 dip right of and below their primary, converted to pixels for the current screen
// density.
_m_textshadow.setLeft((int) (_m_text.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_m_textshadow.setTop((int) (_m_text.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_m_unit.setLeft(_left);
_m_unit.setTop((int) (_top+_m_powerbar._getheight()-_m_unit.getHeight()));
_m_unitshadow.setLeft((int) (_m_unit.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_m_unitshadow.setTop((int) (_m_unit.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
return "";
}
public String  _setpower(double _power) throws Exception{
// Uses exact double equality against the cached power. It shares the _m_text label with _setload
// but keeps its own cache.
if (_m_actualpower!=_power) { 
_m_text.setText(BA.ObjectToCharSequence(layouttools._formatdecimal(ba,_power)));
_m_textshadow.setText(BA.ObjectToCharSequence(_m_text.getText()));
_m_actualpower = _power;
 };
return "";
}
/**
 * Only the primary labels change colour; the shadows keep whatever colour they already have.
 */
public String  _setcolor(int _color) throws Exception{
_m_text.setTextColor(_color);
_m_unit.setTextColor(_color);
return "";
}
public String  _setunit(String _unit) throws Exception{
// Runs on every call with no change check, and appends one trailing space to the unit text.
_m_unit.setText(BA.ObjectToCharSequence(_unit+" "));
_m_unitshadow.setText(BA.ObjectToCharSequence(_m_unit.getText()));
return "";
}

public Common __c = null;
public dashbar _m_powerbar = null;
public anywheresoftware.b4a.objects.LabelWrapper _m_text = null;
public anywheresoftware.b4a.objects.LabelWrapper _m_textshadow = null;
public anywheresoftware.b4a.objects.LabelWrapper _m_unit = null;
public anywheresoftware.b4a.objects.LabelWrapper _m_unitshadow = null;
/**
 * Last power and load written to the value label, used to skip redundant text updates.
 */
public double _m_actualpower = 0;
public int _m_actualload = 0;
public dateutils _dateutils = null;
public main _main = null;
public changelog _changelog = null;
public scanner _scanner = null;
public carreport _carreport = null;
public util _util = null;
public dash _dash = null;
public psdchart _psdchart = null;
public tripviewer _tripviewer = null;
public fancontroller _fancontroller = null;
public about _about = null;
public bsfcforkw _bsfcforkw = null;
public byteencoder _byteencoder = null;
public colortools _colortools = null;
public conv _conv = null;
public datacache _datacache = null;
public db _database = null;
public distancefilter _distancefilter = null;
public fueltrim _fueltrim = null;
public hasettingsnew _hasettingsnew = null;
public histogram _histogram = null;
public html _htmlreport = null;
public hvreport _hvreport = null;
public initcode _initcode = null;
public kmlexport _kmlexport = null;
public l100forspeed _l100forspeed = null;
public layouttools _layouttools = null;
public logger _logger = null;
public mailutils _mailutils = null;
public mapchart _mapchart = null;
public mercator _mercator = null;
public obdfilter _obdfilter = null;
public polyline _polyline = null;
public powermap _powermap = null;
public preferences _preferences = null;
public reportersettings _reportersettings = null;
public reporttools _reporttools = null;
public rpmbsfc _rpmbsfc = null;
public rpmscatter _rpmscatter = null;
public rpmtrimign _rpmtrimign = null;
public scatterchart _scatterchart = null;
public sharedvar _sharedvar = null;
public speedmap _speedmap = null;
public starter _starter = null;
public statcollection _statcollection = null;
public statcollection _stats = null;
public svgchart _svgchart = null;
public tripstats _tripstats = null;
public units _units = null;
public vintools _vintools = null;
public wiki _wiki = null;

    @Override
    public Object callSub(String method, Object sender, Object[] args) throws Exception {
        // Records the sender, then reports that no sub exists for any method name.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}

/*
 * Drives a dashboard temperature readout built from a main text label, an optional alternate label
 * and an icon, keeping the three placed and shown together. innerInitialize sets up the shared BA
 * context and runs class_globals, which creates fresh parts, so _initialize must run before any
 * getter or setter. _settemperature remembers the last value shown and only reformats the text
 * when it changes. The alternate label takes part in layout, visibility and switching only when
 * its panel was initialized.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class dashthermometer extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Static, so one sub table serves every instance: the first instance's BA loads it from the
     * class by reflection and later instances reuse the stored map.
     */
    private static HashMap<String, Method> htSubs;

    private void innerInitialize(BA initializerBA) throws Exception {
        if (this.ba == null) {
            ba = new BA(initializerBA, this, htSubs, "privevel.info.bthsd10.dashthermometer");
            if (htSubs == null) {
                ba.loadHtSubs(getClass());
                htSubs = ba.htSubs;
            }
        }
        // Either branch ends in _class_globals, called directly by reflection in shell mode or
        // raised as the class_globals event otherwise, which replaces the icon and labels with
        // new, unbound objects.
        if (BA.isShellModeRuntimeCheck(ba)) {
            getClass().getMethod("_class_globals", dashthermometer.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public Common __c = null;
    public dashicon _m_icon = null;
    public dashtext _m_text = null;
    public dashtext _m_alternate = null;
    /**
     * Last temperature written to the main label; _initialize overwrites the 0 set by
     * class_globals with a sentinel.
     */
    public int _m_actualtemperature = 0;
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
    public db _db = null;
    public distancefilter _distancefilter = null;
    public fueltrim _fueltrim = null;
    public hasettingsnew _hasettingsnew = null;
    public histogram _histogram = null;
    public html _html = null;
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

    public String _class_globals() throws Exception {
        _m_icon = new dashicon();
        _m_text = new dashtext();
        _m_alternate = new dashtext();
        _m_actualtemperature = 0;
        return "";
    }

    /**
     * iMin becomes the starting text of both labels and iGap the height of both; lwAlternatePanel
     * must still be a non-null wrapper even when unused, because IsInitialized is called on it.
     */
    public String _initialize(BA ba, LabelWrapper lwPanel, LabelWrapper lwAlternatePanel, int iMin, int iGap, LabelWrapper txtIcon, LabelWrapper lblIconUnderline, int dIconSize) throws Exception {
        innerInitialize(ba);
        _m_text._initialize(this.ba, lwPanel);
        _m_text._setheight(iGap);
        _m_text._settext(BA.NumberToString(iMin));
        // the alternate label is optional
        if (lwAlternatePanel.IsInitialized()) {
            _m_alternate._initialize(this.ba, lwAlternatePanel);
            _m_alternate._setheight(iGap);
            _m_alternate._settext(BA.NumberToString(iMin));
        }
        _m_icon._initialize(this.ba, txtIcon, lblIconUnderline, dIconSize);
        // sentinel so that the first setTemperature call always updates the text
        _m_actualtemperature = (int) (-999999);
        return "";
    }

    /**
     * The icon sits under the text (see _setposition), so the total height is the text height plus
     * the icon size.
     */
    public int _getheight() throws Exception {
        return (int) (_m_text._getheight() + _m_icon._getsize());
    }

    public int _getleft() throws Exception {
        return _m_text._getleft();
    }

    public int _gettop() throws Exception {
        return _m_text._gettop();
    }

    public int _getwidth() throws Exception {
        return _m_text._getwidth();
    }

    public String _seticonlevel(int dPerc) throws Exception {
        _m_icon._setlevel(dPerc);
        return "";
    }

    public String _setleft(int iLeft) throws Exception {
        _m_text._setleft(iLeft);
        return "";
    }

    public String _setposition(int x, int y) throws Exception {
        _m_text._setleft(x);
        _m_text._settop(y);
        // place the icon below the text, shifted right by a third of its size
        _m_icon._setposition((int) (_m_text._getleft() + _m_text._getwidth() + _m_icon._getsize() / (double) 3), (int) (_m_text._gettop() + _m_text._getheight()));
        // The alternate label shares the main label's corner but does not move the icon.
        if (_m_alternate.IsInitialized()) {
            _m_alternate._setleft(x);
            _m_alternate._settop(y);
        }
        return "";
    }

    /**
     * With the sentinel in place, calls with 21, 21 and 22 format and write the text twice,
     * skipping the repeat.
     */
    public String _settemperature(int dTemp) throws Exception {
        // only update the text when the value changed
        if (_m_actualtemperature != dTemp) {
            _m_text._settext(conv._formattemperature(ba, dTemp));
            _m_actualtemperature = dTemp;
        }
        return "";
    }

    public String _setalternateactive(boolean blnNewValue) throws Exception {
        if (_m_alternate.IsInitialized()) {
            // Not flips the flag so exactly one of the two labels shows; without an alternate, the
            // call leaves the main label as it was.
            _m_text._setvisible(Common.Not(blnNewValue));
            _m_alternate._setvisible(blnNewValue);
        }
        return "";
    }

    public String _setvisible(boolean blnVisible) throws Exception {
        _m_icon._setvisible(blnVisible);
        _m_text._setvisible(blnVisible);
        if (_m_alternate.IsInitialized()) {
            _m_alternate._setvisible(blnVisible);
        }
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is recorded, but no sub name is matched here, so the SubNotFound marker is
        // returned for every call.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}

/*
 * A mutable two-dimensional point holding doubles x and y, for the B4A runtime. Callers must call
 * _initialize first: it binds the runtime context and runs class_globals, which zeroes both
 * coordinates, and only then stores the given values. After that, _copy overwrites this point from
 * another, _distanceto gives the straight-line distance, and the text getters format each
 * coordinate for display.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class mappoint extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares the sub-name-to-method table; the first instance to
     * initialize fills it, and later ones reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The guard makes repeated initialization keep the existing BA.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.mappoint");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run class_globals, either by reflection in shell mode or as an event, so x
        // and y are reset to 0 here.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", mappoint.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
    public java.lang.String _class_globals() throws Exception{
_x = 0;
_y = 0;
return "";
}
/**
 * Takes the other point's coordinates by value, so later changes to p do not affect this point.
 */
public java.lang.String  _copy(privevel.info.bthsd10.mappoint _p) throws Exception{
_x = _p._x;
_y = _p._y;
return "";
}
/**
 * Euclidean distance: for this point at (0,0) and p at (3,4), it returns sqrt(3^2 + 4^2) = sqrt(9
 * + 16) = 5. The result is the same whichever of the two points calls it.
 */
public double  _distanceto(privevel.info.bthsd10.mappoint _p) throws Exception{
return anywheresoftware.b4a.keywords.Common.Sqrt(anywheresoftware.b4a.keywords.Common.Power(anywheresoftware.b4a.keywords.Common.Abs(_p._x-_x),2)+anywheresoftware.b4a.keywords.Common.Power(anywheresoftware.b4a.keywords.Common.Abs(_p._y-_y),2));
}
public String  _getxtext() throws Exception{
// Formats with at least one integer digit, at most six and at least zero fraction digits, and no
// grouping. So 1234.5 becomes "1234.5", with no separator.
return anywheresoftware.b4a.keywords.Common.NumberFormat2(_x,(int) (1),(int) (6),(int) (0),anywheresoftware.b4a.keywords.Common.False);
}
public String  _getytext() throws Exception{
return anywheresoftware.b4a.keywords.Common.NumberFormat2(_y,(int) (1),(int) (6),(int) (0),anywheresoftware.b4a.keywords.Common.False);
}
public String  _initialize(BA _ba,double _vx,double _vy) throws Exception{
// This must come first, because it runs class_globals, which would zero any coordinates assigned
// before it.
innerInitialize(_ba);
_x = _vx;
_y = _vy;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public anywheresoftware.b4a.keywords.Common __c = null;
public double _x = 0;
public double _y = 0;
/**
 * These references to the program's other modules start as null, and no method of this class reads
 * them.
 */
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
}

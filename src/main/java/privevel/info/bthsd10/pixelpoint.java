/*
 * Holds one pair of double coordinates as a B4A class instance. Calling _initialize binds the
 * instance to a BA context, runs class_globals to reset both coordinates to zero, then stores the
 * caller's values. The reflected-method table is static, so every instance shares it. callSub
 * dispatches nothing by name; it only records the sender.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class pixelpoint extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub name to reflected method cache shared by all instances; the first instance to initialize
     * fills it and later instances pass it to their BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
      // The context is built only on the first call, so a second _initialize on the same instance
      // reuses it.
      if (ba == null) {
		  ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.pixelpoint");
          // The class is scanned by reflection only while the shared cache is still empty.
          if (htSubs == null) {
			  ba.loadHtSubs(this.getClass());
              htSubs = ba.htSubs;
		  }
	  }

      // Chooses how class_globals runs from the runtime mode: by reflection in shell mode,
      // otherwise as an event raised through ba.
      if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", privevel.info.bthsd10.pixelpoint.class).invoke(this, new Object[] {null});
	  else
			ba.raiseEvent2(null, true, "class_globals", false);

    }
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Zero until _initialize stores a value.
 */
public double _pixelx = 0;
public double _pixely = 0;
/**
 * Module references; none is assigned in this class, so each stays null here.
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

/**
 * Records the sender, then reports SubNotFound for every name and argument list.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Returns an empty string, as the other subs here do.
 */
public String  _class_globals() throws Exception{
_pixelx = 0;
_pixely = 0;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,double _x,double _y) throws Exception{
// Must run before the assignments below, because it resets both coordinates through class_globals;
// with the order swapped, 12.5 and 40 would end as 0 and 0.
innerInitialize(_ba);
// For _initialize(ba, 12.5, 40), _pixelx ends as 12.5 and _pixely as 40.
_pixelx = _x;
_pixely = _y;
return "";
}
}

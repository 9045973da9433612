/*
 * Keeps one cached object together with a flag that tells whether it has been set. _initialize
 * wires the instance into the BA runtime and then clears the flag. _setvalue stores an object and
 * raises the flag, while _getvalid and _getvalue read both back without changing them. Callers
 * should check _getvalid before trusting _getvalue, since until the first _setvalue the value is
 * only the placeholder Object made in _class_globals.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cachedvalue extends B4AClass.ImplB4AClass implements BA.SubDelegator{ 
    /**
     * Shared by every instance: the first instance to initialize fills it from its own class, and
     * later instances reuse that table.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
      // The BA wrapper is built only once per instance, so calling _initialize again keeps the
      // existing one.
      if (ba == null) {
		  ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.cachedvalue");
          if (htSubs == null) {
			  ba.loadHtSubs(this.getClass());
              htSubs = ba.htSubs;
		  } 
	  }
      // In shell mode _class_globals is called by reflection, otherwise it is raised as an event;
      // this is where the value is reset to a fresh placeholder and the flag cleared.
      if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", privevel.info.bthsd10.cachedvalue.class).invoke(this, new Object[] {null});
		else
            ba.raiseEvent2(null, true, "class_globals", false);
	}

 @Override
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	  // Records the sender, then reports that no sub is dispatched through this path.
	  BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public Object _m_value = null;
/**
 * Stays false until _setvalue runs; both _initialize and _class_globals set it back to false.
 */
public boolean _m_valid = false;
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
_m_value = new Object();
_m_valid = false;
return "";
}
public boolean  _getvalid() throws Exception{
return _m_valid;
}
public Object  _getvalue() throws Exception{
return _m_value;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// After initialization _getvalid returns false until the next _setvalue, even if this instance
// held a value before.
_m_valid = false;
return "";
}
public String  _setvalue(Object _o) throws Exception{
// Any object is accepted, including null; storing null still marks the cache valid, so validity
// never depends on the value itself.
_m_value = _o;
_m_valid = true;
return "";
}
}

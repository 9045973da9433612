/*
 * Keeps two averagearray series in one array, at the indices given by the constants 1 and 2, and
 * moves them to and from a database keyed by a long value. _initialize must run first. It sets up
 * the B4A runtime, which runs _class_globals to build the array and set the sizes, and only then
 * sizes the two used slots. _updateaverages loads both series through _readfromdatabase, and
 * _updateaveragesbasic writes both through _savetodatabase. The module reference fields are held
 * but not read by these methods.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class averagearraycollection extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Table of sub methods, static so it is loaded by reflection once for the class and shared by
     * every later instance.
     */
    private static HashMap<String, Method> htSubs;
    
	/**
	 * Creates the BA context only when none exists yet, then runs _class_globals; in shell mode it
	 * is called directly by reflection, otherwise through the "class_globals" event.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "privevel.info.bthsd10.averagearraycollection");
            // Only the first instance scans the class; later instances get the already filled
            // table through the BA constructor.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", averagearraycollection.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public int _avg_kwforbrake = 0;
public int _avg_kwforregen = 0;
public int _avg_last = 0;
/**
 * Its length equals _avg_last, so the valid indices are 0 to 2.
 */
public privevel.info.bthsd10.averagearray[] _averagearray = null;
public int _maxsamples = 0;
public int _maxrpm = 0;
public dateutils _dateutils = null;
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

public String  _class_globals() throws Exception{
_avg_kwforbrake = (int) (1);
_avg_kwforregen = (int) (2);
// One past the highest series constant, and it also serves as the array length: 3 gives slots 0, 1
// and 2.
_avg_last = (int) (3);
// Slots 1 and 2 are used; slot 0 is created but never initialized.
_averagearray = new privevel.info.bthsd10.averagearray[_avg_last];
{
// Each slot gets an object, so no index from 0 to 2 holds null, but creating an object does not
// size its series.
int count = _averagearray.length;
for (int i = 0;i < count;i++) {
_averagearray[i] = new privevel.info.bthsd10.averagearray();
}
}
;
// With 300 here, each used series is sized 300 + 1 = 301 in _initialize.
_maxsamples = (int) (300);
_maxrpm = (int) (7000);
return "";
}
/**
 * innerInitialize has to come first, because _averagearray stays null until _class_globals has
 * run.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Both used series get the same capacity of _maxsamples + 1, that is 301.
_averagearray[_avg_kwforbrake]._initialize(ba,(int) (_maxsamples+1));
_averagearray[_avg_kwforregen]._initialize(ba,(int) (_maxsamples+1));
return "";
}
/**
 * Despite its name, it only loads data and computes nothing here. Each series is passed its own
 * constant, 1 or 2, together with the same units flag, and the series at index 1 is loaded first.
 */
public String  _updateaverages(long _value,boolean _mphmode) throws Exception{
// Both series are read for the same trip timestamp; the series constant is the ID column of
// table AVERAGED, and the flag adds the rows to what is held instead of replacing it.
_averagearray[_avg_kwforbrake]._readfromdatabase(_value,_avg_kwforbrake,_mphmode);
_averagearray[_avg_kwforregen]._readfromdatabase(_value,_avg_kwforregen,_mphmode);
return "";
}
/**
 * Writes the current content of both series under the given value, each tagged with its own
 * constant, in the same order as the load.
 */
public String  _updateaveragesbasic(long _value) throws Exception{
_averagearray[_avg_kwforbrake]._savetodatabase(_value,_avg_kwforbrake);
_averagearray[_avg_kwforregen]._savetodatabase(_value,_avg_kwforregen);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored for the runtime, but no sub is dispatched by name, so every call returns
// SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

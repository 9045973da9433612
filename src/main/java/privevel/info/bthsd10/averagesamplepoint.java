/*
 * Keeps a running total and a sample count so that a mean can be read back at any time. Callers
 * run _initialize first, which sets up the framework context and zeroes both fields. After that,
 * _addsample feeds in one value at a time, _accumulate merges in a batch given as an average and
 * its count, and _average divides the total by the count. The total and the count are the only
 * state these methods share.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class averagesamplepoint extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the sub lookup table is loaded by reflection for the first
     * instance that initializes, and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Stops a second BA context from being built if initialization runs again on the same
        // instance; the globals are still reset below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.averagesamplepoint");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either path runs _class_globals, which zeroes the total and the count.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", averagesamplepoint.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds the running sum of the values added, not an average; _average divides it by _samplecount.
 */
public double _rpmtrimign = 0;
/**
 * Number of values behind the sum; zero means no data, which _average reports as 0.
 */
public int _samplecount = 0;
/**
 * Module references kept for the framework; none of them is assigned within this class.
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
public privevel.info.bthsd10.rpmtrimign _rpmtrimign_ = null;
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
public String  _addsample(double _value) throws Exception{
_rpmtrimign = _rpmtrimign+_value;
_samplecount = (int) (_samplecount+1);
return "";
}
public String  _class_globals() throws Exception{
_rpmtrimign = 0;
_samplecount = 0;
return "";
}
public double  _average() throws Exception{
// Avoids dividing by zero before any sample has arrived.
if (_samplecount==0) { 
return 0;}
// The cast makes the division floating point, so a sum of 7 over 2 samples gives 3.5, not 3.
return _rpmtrimign/(double)_samplecount;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Zeroing again after innerInitialize leaves a re-initialized instance empty.
_rpmtrimign = 0;
_samplecount = 0;
return "";
}
// Adds an average weighted by its count; without previous data the totals are replaced.
public String  _accumulate(double _sum,int _count,boolean _hasprevious) throws Exception{
// _sum is multiplied by _count, so it is treated as the mean of that batch. With a total of 10
// over 2 samples, accumulate(3, 4, True) gives 22 over 6, an average of about 3.67. With
// _hasprevious False, the same call leaves 12 over 4.
if (_hasprevious==__c.True) { 
_rpmtrimign = _rpmtrimign+(_sum*_count);
_samplecount = (int) (_samplecount+_count);
 }else {
_rpmtrimign = _sum*_count;
_samplecount = _count;
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender, then returns SubNotFound for any name, so no sub is dispatched through this
// method.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

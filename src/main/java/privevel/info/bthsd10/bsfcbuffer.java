/*
 * Collects values into a grid of averaging cells indexed by RPM and speed, and reads back each
 * cell's average and sample count. _initialize must be called first: it runs innerInitialize,
 * which builds the grid through class_globals, and then initializes every cell. After that,
 * _addvalue buckets each value by integer division of rpm and speed by their steps. _getvalue and
 * _getnumsamples read a single cell, but only when the rpm and speed are exact step multiples.
 * Each public method catches its own exceptions and logs them instead of rethrowing.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class bsfcbuffer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    static private java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is created only once per instance, and the sub lookup table is loaded once and then
     * shared statically by all instances; class_globals then runs, reflectively in shell mode or
     * as a raised event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.bsfcbuffer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", privevel.info.bthsd10.bsfcbuffer.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 @Override
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Only the sender is recorded; no sub is dispatched by name, so every call reports SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public anywheresoftware.b4a.keywords.Common __c = null;
public int _minrpm = 0;
public int _maxrpm = 0;
public int _rpmstep = 0;
public int _maxspeed = 0;
public int _speedstep = 0;
public privevel.info.bthsd10.averagesamplepoint[][] _samples = null;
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
public String  _addvalue(int _rpm,int _speed,double _value) throws Exception{
try {
// Values whose rpm or speed falls outside the grid are dropped silently, as are rpm values that
// are valid but below _minrpm, such as rpm 800 with min 1000.
if ((_isvalidrpm(_rpm) && _isvalidspeed(_speed))) { 
if ((_rpm<_minrpm)) { 
if (true) return "";};
// a sample at standstill is not recorded
if ((_speed==0)) { 
if (true) return "";};
// Example: rpm 2347 and speed 51 give row 234 and column 25, so that cell averages rpm 2340 to
// 2349 at speeds 50 to 51.
_samples[_rpmtorow(_rpm)][_speedtocol(_speed)]._addsample(_value);
 };
 } 
       catch (Exception e12) {
			// The error is logged and swallowed, so callers always receive an empty string.
			ba.setLastException(e12);
anywheresoftware.b4a.keywords.Common.LogImpl("238666255","BSFC AddValue:"+anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(),0);
 };
return "";
}
public boolean  _isvalidspeed(int _speed) throws Exception{
// Both bounds are inclusive; speed 370 maps to column 185, the last column.
return (_speed>=0 && _speed<=_maxspeed);
}
public boolean  _isvalidrpm(int _rpm) throws Exception{
return (_rpm>=0 && _rpm<=_maxrpm);
}
public String  _class_globals() throws Exception{
int _i = 0;
int _j = 0;
_minrpm = (int) (1000);
_maxrpm = (int) (6000);
_rpmstep = (int) (10);
_maxspeed = (int) (370);
_speedstep = (int) (2);
// one row per RPM step, one column per speed step
_samples = new privevel.info.bthsd10.averagesamplepoint[(int) ((double) (_maxrpm)/(double)_rpmstep+1)][];
{
final int step4 = 1;
final int limit4 = (int) (_samples.length-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
// Each row gets 370/2+1 = 186 cells, so column 185 exists for speed 370.
_samples[_i] = new privevel.info.bthsd10.averagesamplepoint[(int) ((double) (_maxspeed)/(double)_speedstep+1)];
{
final int step6 = 1;
final int limit6 = (int) (_samples[_i].length-1);
_j = (int) (0) ;
for (;_j <= limit6 ;_j = _j + step6 ) {
_samples[_i][_j] = new privevel.info.bthsd10.averagesamplepoint();
 }
};
 }
};
return "";
}
public int  _getnumsamples(int _rpm,int _speed) throws Exception{
long _n = 0L;
try {
// Unlike _addvalue, this requires exact step multiples. Rpm 2345 returns 0 even though its cell
// holds samples, because 2345%10 is not 0.
if ((_isvalidrpm(_rpm) && _isvalidspeed(_speed) && _rpm%_rpmstep==0 && _speed%_speedstep==0)) { 
_n = _samples[_rpmtorow(_rpm)][_speedtocol(_speed)]._samplecount;
 };
 } 
       catch (Exception e12) {
			ba.setLastException(e12);
anywheresoftware.b4a.keywords.Common.LogImpl("238797322","BSFC GetNumSamples:"+anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(),0);
 };
// The count is held in a long and narrowed to int on return; it stays 0 for rejected inputs and on
// error.
return (int) (_n);
}
public double  _getvalue(int _rpm,int _speed) throws Exception{
double _v = 0;
try {
if ((_isvalidrpm(_rpm) && _isvalidspeed(_speed) && _rpm%_rpmstep==0 && _speed%_speedstep==0)) { 
// The result stays 0 for rejected inputs or on error, which cannot be told apart from a real
// average of 0.
_v = _samples[_rpmtorow(_rpm)][_speedtocol(_speed)]._average();
 };
 } 
       catch (Exception e12) {
			ba.setLastException(e12);
anywheresoftware.b4a.keywords.Common.LogImpl("238731786","BSFC GetValue:"+anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(),0);
 };
return _v;
}
/**
 * This must run before any other method, because innerInitialize is what allocates _samples
 * through class_globals.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
int _i = 0;
int _j = 0;
{
final int step1 = 1;
// The limits 600 and 185 match the last indexes of the arrays built in class_globals; if the step
// or max values change there, these limits change with them.
final int limit1 = (int) ((double) (_maxrpm)/(double)_rpmstep);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
{
final int step2 = 1;
final int limit2 = (int) ((double) (_maxspeed)/(double)_speedstep);
_j = (int) (0) ;
for (;_j <= limit2 ;_j = _j + step2 ) {
_samples[_i][_j]._initialize(ba);
 }
};
 }
};
return "";
}
public int  _speedtocol(int _speed) throws Exception{
// Division happens in double and is truncated by the cast; for the non-negative speeds that pass
// validation, this is a floor, so speeds 50 and 51 share column 25.
return (int) (_speed/(double)_speedstep);
}
public int  _rpmtorow(int _rpm) throws Exception{
// Rpm is truncated the same way, so each row spans _rpmstep rpm values; 6000 maps to row 600.
return (int) (_rpm/(double)_rpmstep);
}
}

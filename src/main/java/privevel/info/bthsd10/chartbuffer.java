/*
 * Sorts readings into a fixed number of equal-width slots spanning the range from start to end.
 * Each slot keeps the last reading that landed in it and a minmaxavg accumulator for a second
 * value. _initialize must run before _add: it sizes both arrays to the same length, computes the
 * slots-per-unit scale in _step, and initializes every accumulator. _add and the getters reach a
 * slot only through _isvalidindex, so an out-of-range index is dropped or reads as 0.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class chartbuffer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one sub table; it is loaded by reflection only on the first
     * instance's initialization.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public privevel.info.bthsd10.minmaxavg[] _viewreportmodule = null;
    public double[] _values = null;
    public double _start = 0;
    public double _end = 0;
    public double _step = 0;
    public boolean _logenabled = false;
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

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.chartbuffer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, which resets the fields before _initialize sizes them.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", chartbuffer.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Leaves both arrays empty, so until _initialize runs every index is invalid and every getter
     * returns 0.
     */
    public java.lang.String  _class_globals() throws Exception{
_viewreportmodule = new privevel.info.bthsd10.minmaxavg[(int) (0)];
{
int length = _viewreportmodule.length;
for (int j = 0;j < length;j++) {
_viewreportmodule[j] = new privevel.info.bthsd10.minmaxavg();
}
}
;
_values = new double[(int) (0)];
_start = 0;
_end = 0;
_step = 0;
_logenabled = false;
return "";
    }
    public String  _add(double _current,double _bsfc) throws Exception{
int _index = 0;
 // bucket of the value within the range start..end
_index = (int) (__c.Floor((_current-_start)*_step));
// With start 0, end 100 and 10 slots, _step is 0.1, so a reading of 37 gives floor(3.7) = 3. A
// reading of exactly 100 gives index 10, which is out of range, so it is dropped. A reading below
// start gives a negative index and is dropped as well.
if (_isvalidindex(_index)) { 
// Overwrites the slot, so only the most recent reading per slot is kept, while the accumulator
// collects every _bsfc value.
_values[_index] = _current;
_viewreportmodule[_index]._addvalue(_bsfc);
if (_logenabled) { 
anywheresoftware.b4a.keywords.Common.LogImpl("239649286","added to chartbuffer",0);};
 }else {
if (_logenabled) { 
anywheresoftware.b4a.keywords.Common.LogImpl("239649289","not added to chartbuffer: index "+BA.NumberToString(_index),0);};
 };
return "";
    }
    public double  _getaverage(int _index) throws Exception{
if (_isvalidindex(_index)) { 
return _viewreportmodule[_index]._getavg();
 };
// The same 0 comes back for an invalid index as for a real zero statistic, so a caller cannot tell
// the two apart from the result alone.
return 0;
    }
    public double  _getmax(int _index) throws Exception{
if (_isvalidindex(_index)) { 
return _viewreportmodule[_index]._getmax();
 };
return 0;
    }
    public double  _getmin(int _index) throws Exception{
if (_isvalidindex(_index)) { 
return _viewreportmodule[_index]._getmin();
 };
return 0;
    }
    public int  _getcount(int _index) throws Exception{
if (_isvalidindex(_index)) { 
return _viewreportmodule[_index]._getcount();
 };
return 0;
    }
    public double  _getsum(int _index) throws Exception{
if (_isvalidindex(_index)) { 
return _viewreportmodule[_index]._getsum();
 };
return 0;
    }
    public double  _getvariance(int _index) throws Exception{
if (_isvalidindex(_index)) { 
return _viewreportmodule[_index]._getvariance();
 };
return 0;
    }
    public double  _getvalue(int _index) throws Exception{
if (_isvalidindex(_index)) { 
return _values[_index];
 };
return 0;
    }
    public String  _initialize(anywheresoftware.b4a.BA _ba,int _bsize,double _first,double _last) throws Exception{
innerInitialize(_ba);
int _i = 0;
// A size of zero or less becomes a single slot, so the arrays are never empty after
// initialization.
if (_bsize<=0) { 
_bsize = (int) (1);};
_viewreportmodule = new privevel.info.bthsd10.minmaxavg[_bsize];
{
int length = _viewreportmodule.length;
for (int j = 0;j < length;j++) {
_viewreportmodule[j] = new privevel.info.bthsd10.minmaxavg();
}
}
;
_values = new double[_bsize];
_start = _first;
_end = _last;
double _diff = _last-_first;
 // avoid dividing by zero for an empty range
if (_diff==0) { 
_diff = 1;};
// _step is the number of slots per unit of range, for example 10 slots over 0 to 100 gives 0.1.
// When first equals last, _diff is forced to 1, so _step equals the slot count. If last is below
// first, _step is negative, so readings between them still map to non-negative indices.
_step = (double) (_bsize)/(double)_diff;
{
final int loopStep = 1;
final int loopLimit = (int) (_viewreportmodule.length-1);
// Runs from 0 to length-1 once per slot, and hands each accumulator this instance's ba.
for (_i = (int) (0) ; (loopStep > 0 && _i <= loopLimit) || (loopStep < 0 && _i >= loopLimit); _i = ((int)(0 + _i + loopStep)) ) {
_viewreportmodule[_i]._initialize(ba);
_values[_i] = 0;
 }
};
return "";
    }
    public int  _size() throws Exception{
return _viewreportmodule.length;
    }
    public boolean  _isvalidindex(int _index) throws Exception{
// Checks only _values, which is correct because _initialize gives both arrays the same length.
return _index>=0 && _index<_values.length;
    }

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender for the caller, then reports that no sub is handled here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

/*
 * Holds a fixed table of 33 named driving and sensor states, each backed by a stateelement object,
 * and passes calls on to every element. _initialize must run first: it builds the B4A runtime
 * object, runs _class_globals to assign the index constants 0 to 32 and allocate the filled array,
 * and then gives each element its display label. After that, _updateall, _processall and
 * _processall2 pass a counter or result to every element in index order. _resetall reinitializes
 * the elements with their existing labels, and _activateonly switches which of the four HSI zone
 * elements has its timer running.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class statecollection extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances. The first innerInitialize of any instance fills
     * it, and later instances reuse it, so loadHtSubs runs only while it is still null.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The ba object is created only once per instance. Calling _initialize again skips this
        // block but still reruns class_globals below, which reallocates the state array.
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "privevel.info.bthsd10.statecollection");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked by reflection with a null argument; otherwise
        // it is raised as the class_globals event. Either path resets every index constant and the
        // state array.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", privevel.info.bthsd10.statecollection.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 
    public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Index constants into _stateelement. All are zero until _class_globals assigns 0 through 33, so
 * reading them earlier would point every state at slot 0.
 */
public int _state_ev = 0;
public int _state_icespinning = 0;
public int _state_iceoff = 0;
public int _state_braking = 0;
public int _state_acceleratorpressed = 0;
public int _state_moving = 0;
public int _state_coasting = 0;
public int _state_brakingwhilemoving = 0;
public int _state_paragliding = 0;
public int _state_gliding = 0;
public int _state_accelerating = 0;
public int _state_pulsing = 0;
public int _state_neutral = 0;
public int _state_heretical = 0;
public int _state_sweetspot = 0;
public int _state_evregen = 0;
public int _state_evtraction = 0;
public int _state_excessiveev = 0;
public int _state_hsipower = 0;
public int _state_hsiuppereco = 0;
public int _state_hsilowereco = 0;
public int _state_hsicharge = 0;
public int _state_goodbrake = 0;
public int _state_badbrake = 0;
public int _state_batterysensor1 = 0;
public int _state_batterysensor2 = 0;
public int _state_batterysensor3 = 0;
public int _state_batterysensor4 = 0;
public int _state_batterysensor5 = 0;
public int _state_batterysensor6 = 0;
public int _state_batterysensor7 = 0;
public int _state_batterysensor8 = 0;
public int _state_icerunning = 0;
/**
 * One past the highest index and used as the array length: 33 slots for indices 0 to 32.
 */
public int _state_last = 0;
/**
 * Indexed by the _state_ constants. It is null until _class_globals runs, so every loop below
 * needs _initialize to have been called first.
 */
public privevel.info.bthsd10.stateelement[] _stateelement = null;
public boolean _ready = false;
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
        _state_ev = (int) (0);
        _state_icespinning = (int) (1);
        _state_iceoff = (int) (2);
        _state_braking = (int) (3);
        _state_acceleratorpressed = (int) (4);
        _state_moving = (int) (5);
        _state_coasting = (int) (6);
        _state_brakingwhilemoving = (int) (7);
        _state_paragliding = (int) (8);
        _state_gliding = (int) (9);
        _state_accelerating = (int) (10);
        _state_pulsing = (int) (11);
        _state_neutral = (int) (12);
        _state_heretical = (int) (13);
        _state_sweetspot = (int) (14);
        _state_evregen = (int) (15);
        _state_evtraction = (int) (16);
        _state_excessiveev = (int) (17);
        _state_hsipower = (int) (18);
        _state_hsiuppereco = (int) (19);
        _state_hsilowereco = (int) (20);
        _state_hsicharge = (int) (21);
        _state_goodbrake = (int) (22);
        _state_badbrake = (int) (23);
        _state_batterysensor1 = (int) (24);
        _state_batterysensor2 = (int) (25);
        _state_batterysensor3 = (int) (26);
        _state_batterysensor4 = (int) (27);
        _state_batterysensor5 = (int) (28);
        _state_batterysensor6 = (int) (29);
        _state_batterysensor7 = (int) (30);
        _state_batterysensor8 = (int) (31);
        _state_icerunning = (int) (32);
        _state_last = (int) (33);
        // The length is _state_last, so ICE Running at 32 is the last slot. A new state needs its
        // constant below _state_last, with _state_last raised by one.
        _stateelement = new privevel.info.bthsd10.stateelement[(int) (_state_last)];
        {
            int d0 = _stateelement.length;
            for (int i0 = 0;i0 < d0;i0++) {
                // Each slot gets a fresh element, so the later _initialize calls on any index
                // never hit a null entry.
                _stateelement[i0] = new privevel.info.bthsd10.stateelement();
            }
        }
        ;
        // _ready is set back to false on every run of _class_globals, including a repeated
        // _initialize.
        _ready = __c.False;
        return "";
    }
public String  _resetall() throws Exception{
int _i = 0;
{
final int step1 = 1;
// The inclusive limit of length minus one covers all 33 slots, 0 to 32. The same pattern repeats
// in the loops below.
final int limit1 = (int) (_stateelement.length-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
// Passes the element's current _statelabel back in, so the labels set by _initialize survive a
// reset.
_stateelement[_i]._initialize(ba,_stateelement[_i]._statelabel);
 }
};
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
// Must come first, because it creates ba and runs _class_globals, which builds the array that the
// following lines index.
innerInitialize(_ba);
// Labels are assigned by constant rather than in a loop, so each label stays with its state even
// if the numbering changes. Every index from 0 to 32 has exactly one line here.
_stateelement[_state_ev]._initialize(ba,"EV");
_stateelement[_state_icespinning]._initialize(ba,"ICE Spinning");
_stateelement[_state_iceoff]._initialize(ba,"ICE Off");
_stateelement[_state_braking]._initialize(ba,"Braking");
_stateelement[_state_acceleratorpressed]._initialize(ba,"Accelerator pressed");
_stateelement[_state_moving]._initialize(ba,"Moving");
_stateelement[_state_coasting]._initialize(ba,"Coasting");
_stateelement[_state_brakingwhilemoving]._initialize(ba,"Braking while moving");
_stateelement[_state_paragliding]._initialize(ba,"Approximate Glide");
_stateelement[_state_gliding]._initialize(ba,"Glide");
_stateelement[_state_accelerating]._initialize(ba,"Accelerating");
_stateelement[_state_pulsing]._initialize(ba,"Pulse");
_stateelement[_state_neutral]._initialize(ba,"Neutral");
_stateelement[_state_heretical]._initialize(ba,"Heretical");
_stateelement[_state_sweetspot]._initialize(ba,"Sweet Spot");
_stateelement[_state_evregen]._initialize(ba,"EV with regeneration");
_stateelement[_state_evtraction]._initialize(ba,"EV traction");
_stateelement[_state_excessiveev]._initialize(ba,"Excessive EV");
_stateelement[_state_hsipower]._initialize(ba,"HSI Power zone");
_stateelement[_state_hsiuppereco]._initialize(ba,"HSI upper ECO zone");
_stateelement[_state_hsilowereco]._initialize(ba,"HSI lower ECO zone");
_stateelement[_state_hsicharge]._initialize(ba,"HSI Charge zone");
_stateelement[_state_goodbrake]._initialize(ba,"Good brakes");
_stateelement[_state_badbrake]._initialize(ba,"Bad brakes");
_stateelement[_state_batterysensor1]._initialize(ba,"Battery Temperature Sensor 1");
_stateelement[_state_batterysensor2]._initialize(ba,"Battery Temperature Sensor 2");
_stateelement[_state_batterysensor3]._initialize(ba,"Battery Temperature Sensor 3");
_stateelement[_state_batterysensor4]._initialize(ba,"Battery Temperature Sensor 4");
_stateelement[_state_batterysensor5]._initialize(ba,"Battery Temperature Sensor 5");
_stateelement[_state_batterysensor6]._initialize(ba,"Battery Temperature Sensor 6");
_stateelement[_state_batterysensor7]._initialize(ba,"Battery Temperature Sensor 7");
_stateelement[_state_batterysensor8]._initialize(ba,"Battery Temperature Sensor 8");
_stateelement[_state_icerunning]._initialize(ba,"ICE Running");
return "";
}
public String  _updateall(long _ctr,boolean _isfirst) throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (_stateelement.length-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
// Each element receives the shared counter and first-pass flag plus its own index i; for example,
// the Braking element gets 3.
_stateelement[_i]._readstate(_ctr,_i,_isfirst);
 }
};
return "";
}
public String  _activateonly(int _state) throws Exception{
int _i = 0;
// deactivate every other HSI zone state, then activate the requested one
{
final int step1 = 1;
// The bounds are the constants 18 and 21, so the stop loop touches only the four HSI zones.
final int limit1 = _state_hsicharge;
_i = _state_hsipower ;
for (;_i <= limit1 ;_i = _i + step1 ) {
if (_state==_i) { 
 }else {
_stateelement[_i]._stoptimer();
 };
 }
};
// Started for whatever index was passed, even one outside the HSI range. For example,
// _activateonly(19) stops 18, 20 and 21 and then starts 19, while _activateonly(0) stops all four
// zones and starts EV. An index outside 0 to 32 throws ArrayIndexOutOfBoundsException here, after
// the zones have already been stopped.
_stateelement[_state]._starttimer();
return "";
}
public String  _processall(int _result) throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (_stateelement.length-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
// The same result value goes to every element in index order.
_stateelement[_i]._updatepercent(_result);
 }
};
return "";
}
public String  _processall2(long _ctr) throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (_stateelement.length-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
// Each element receives the counter together with its own index, matching the call made in
// _updateall.
_stateelement[_i]._savestate(_ctr,_i);
 }
};
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender, then reports that no sub is handled here, so calls routed through callSub
// run nothing in this class.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Holds the live car readings and trip totals; every field is reset by _initialize, so a new field
 * must also be cleared there or it carries over between trips.
 */
public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public cartype _cartype2 = null;
    public statecollection _statecollection = null;
    public obdinterface _obdinterface = null;
    public int _chargecycles = 0;
    public double _cooltemp = 0.0;
    public double _chargevolts = 0.0;
    public double _ambienttemp = 0.0;
    public double _triplength = 0.0;
    public double _coastlength = 0.0;
    public int _coaststart = 0;
    public int _lasttime = 0;
    public int _icetemp = 0;
    public int _icerpm = 0;
    public byte _brake_none = 0;
    public byte _engine_none = 0;
    public double _kwh_pos = 0.0;
    public double _kwh_neg = 0.0;
    public long _trip_nbs = 0L;
    public long _trip_ev_nbs = 0L;

    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        try {
            // Helpers are initialized before any counter is reset, so a failure here skips all the
            // resets below and leaves the old values in place.
            _cartype2._initialize(this.ba);
            _statecollection._initialize(this.ba);
            // This collection is initialized with the activity's BA rather than this class's own.
            statcollection._initialize(getActivityBA());
            _obdinterface._initialize(this.ba);
            _tripstats._initialize(this.ba);
            _cooltemp = 0.0;
            _chargevolts = 0.0;
            _trip_nbs = 0L;
            _trip_ev_nbs = 0L;
            _fuelrate = 0.0;
            _chargecycles = 0;
            _kwh_pos = 0.0;
            _kwh_neg = 0.0;
            _fuelused = 0.0;
            _icetemp = 0;
            _icerpm = 0;
            _enginetemps = 0;
            _torquepercent = 0;
            _torquenm = 0.0;
            _enginepower = 0.0;
            _coaststart = 0;
            _lasttime = 0;
            _triplength = 0.0;
            _coastlength = 0.0;
            _ambienttemp = 0.0;
            _egtcounter = 0;
            _errorcount = 0;
            _warningcount = 0;
            // reset the per-sample state arrays
            int lastBrake = _brakestates.length
                    - 1;
            // The bound is length minus one, inclusive, so every slot is reset and an empty array
            // runs no passes.
            for (int index = 0; index <= lastBrake; index++) {
                _brakestates[index] = _brake_none;
            }
            int lastEngine = _enginestates.length
                    - 1;
            for (int index = 0; index <= lastEngine; index++) {
                _enginestates[index] = _engine_none;
            }
            int lastSample = _enginesamplesarray.length
                    - 1;
            for (int index = 0; index <= lastSample; index++) {
                _enginesamplesarray[index] = 0.0;
            }
            _speedavg._initialize(this.ba);
            _speedhistory._initialize(this.ba);
            // ring buffers: size and the value that marks an empty slot
            _m_avgacceleration._initialize(this.ba, 3, -100000.0);
            _speedhist._initialize(this.ba,
                    5, -100000.0);
            _coasthist._initialize(this.ba,
                    5, -1.0);
            _displaylengthhist._initialize(this.ba,
                    3, -1.0);
            _speedsample._initialize(this.ba,
                    5, -1.0);
            _consumptionhist._initialize(this.ba,
                    5, -1.0);
            _volthist._initialize(this.ba,
                    3, 0.0);
            // Only the first two slots are set to the no-reading marker, so any further slots keep
            // their earlier contents.
            int[] iceTemps = _icetempsamples;
            int noReading = _temperature_nd;
            iceTemps[0] = noReading;
            iceTemps[1] = noReading;
            int[] egtTemps = _egtsamples;
            egtTemps[0] = noReading;
            egtTemps[1] = noReading;
            _m_numberofcycles = 0;
            _m_sumofticks = 0L;
        } catch (Exception e) {
            // Errors are logged and not rethrown, so a caller always gets an empty string and
            // cannot tell whether the reset finished.
            this.ba.setLastException(e);
            util._logerror(getActivityBA(), "Carstate.Initialize",
                    util._exception_critical);
        }
        return "";
    }
}

package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public cartype _car = null;
    public long _tripid = 0L;
    public int _samplecount = 0;
    public long _starttime = 0L;
    public double _ff_lh = 0.0;
    public double _inj_µl = 0.0;
    public double _maf = 0.0;
    public double _lambda = 0.0;

    public String _calc_fuel() throws Exception {
        // injections per crank revolution: half the cylinder count
        int cylinderIndex = BA.switchObjectToInt(_car._getcylinders(),
                3, 4, 6, 8);
        double injectionsPerRev;
        if (cylinderIndex != 0) {
            injectionsPerRev = 2.0;
            if (cylinderIndex != 1) {
                if (cylinderIndex != 2) {
                    if (cylinderIndex == 3) {
                        injectionsPerRev = 4.0;
                    }
                } else {
                    injectionsPerRev = 3.0;
                }
            }
        } else {
            // Three cylinders give 1.5 injections per revolution; unlisted cylinder counts keep
            // 2.0, the four-cylinder value.
            injectionsPerRev = 1.5;
        }
        int engineIndex = BA.switchObjectToInt(_car._getenginetype(),
                _car._ice_toyota,
                _car._ice_2ld4s,
                _car._ice_hyundai);
        double fuelFactor;
        if (engineIndex != 0 && engineIndex != 1) {
            fuelFactor = 1.0;
        } else {
            int sequencerIndex = BA.switchObjectToInt(_car._getsequencer(),
                    sharedvar._sequencer_ls, sharedvar._sequencer_g4n);
            if (sequencerIndex != 0) {
                if (sequencerIndex != 1) {
                    if (_car._getmodel()
                            != _car._car_rx450my16) {
                        fuelFactor = 1.05;
                    } else {
                        fuelFactor = 1.14;
                    }
                } else if (!_car._getfuelcorrection()) {
                    // With fuel correction off, this sequencer gives a factor of 0, so MAF-based
                    // flow and burned fuel are always zero.
                    fuelFactor = 0.0;
                } else {
                    fuelFactor = 1.14;
                }
            } else {
                fuelFactor = 1.1;
            }
        }
        // Any rpm below 500, including negative values, zeroes injection and MAF, so flow and fuel
        // burned this sample come out as zero.
        if (_rpm
                < 0
                || _rpm
                < 500) {
            _inj_µl = 0.0;
            _maf = 0.0;
        }
        if (_usemaf) {
            // MAF (g/s) to litres per hour: 3600 s / 14.7 air-fuel ratio / 750 g per litre
            double mafFlow = _ff_lh = _maf * 0.326530612244898 * fuelFactor;
            double lambda = _lambda;
            // A lambda of 0 leaves the uncorrected MAF flow in place, avoiding a division by zero.
            if (lambda != 0.0) {
                _ff_lh = mafFlow / lambda;
            }
        } else {
            double rpm = _rpm;
            double injection = _inj_µl;
            // For example, 1000 rpm with 10 µl per injection at 2 per revolution gives
            // 1000*10*120/1E07 = 0.12 l/h.
            _ff_lh = rpm * injection * (60.0 * injectionsPerRev) / 1E07;
        }
        _fuelflow = units._convertfuelflow(_ff_lh);
        long now = DateTime.getNow();
        _currenttime = now;
        long last = _lasttime;
        double burned;
        // On the first sample there is no earlier timestamp, so the trip start is recorded and
        // nothing is counted as burned.
        if (last == 0L) {
            _starttime = now;
            burned = 0.0;
        } else {
            long elapsed = now - last;
            if (_usemaf) {
                double maf = _maf;
                double elapsedMs = elapsed;
                // Same conversion as the flow formula: grams over the interval, divided by 14.7
                // and by 0.75 g/ml, giving millilitres.
                burned = maf * (elapsedMs / 1000.0) / 14.7 / 0.75 * fuelFactor;
            } else {
                double revolutionsTime = _rpm
                        * elapsed;
                burned = injectionsPerRev * (revolutionsTime / 60000.0 * _inj_µl / 10000.0);
            }
        }
        _fuelused += burned;
        _updateaverages();
        _prevconsumption = _consumption;
        double speed = _speed;
        if (speed != 0.0) {
            _consumption = 100.0
                    / Common.Abs(speed)
                    * _fuelflow;
        } else if (_fuelflow
                == 0.0) {
            _consumption = 0.0;
        } else {
            // When stopped with fuel still flowing, consumption per distance is unbounded, so it
            // is pinned at the maximum.
            _consumption = units._maxconsumption;
        }
        double consumption = _consumption;
        if (consumption > _peakconsumption) {
            _peakconsumption = consumption;
        }
        if ((_shownconsumption = _smoothconsumption(consumption))
                > units._maxconsumption) {
            _shownconsumption = units._maxconsumption;
        }
        // This must stay last, since the next call measures its interval from this timestamp.
        _lasttime = _currenttime;
        return "";
    }

    public String _update_tripstate()
            throws Exception {
        _update_tripdist();
        if (Common.Not(_logpaused)) {
            _writetable_fastlog();
            if (_samplecount
                    > 0
                    && _tripid
                    != 0L) {
                _writetrip();
            }
        }
        return "";
    }
}

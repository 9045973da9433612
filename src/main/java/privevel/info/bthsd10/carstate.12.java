package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public int _engine_rpm = 0;
    public cartype _cartype2 = null;
    public long _speed_sample_a = 0L;
    public int _chargecycles = 0;
    public long _speed_sample_b = 0L;
    public byte[] _directiontrends = null;
    public byte _engine_avgincreasing = 0;
    public byte _engine_avgdecreasing = 0;
    public byte _engine_avgstable = 0;

    public int _setcarinfo(String _carname, String _batteryinfo, int _option, boolean _batterystate,
            boolean _newbattery) throws Exception {
        if (_newbattery) {
            _writelog("New battery detected");
        } else {
            _writelog("New battery not detected");
        }
        _batteryid = _carname;
        _cartype2.setBatteryInfo(_carname, _batteryinfo, _batterystate, _newbattery);
        // The fan is switched off only when the battery status reads false; a true status leaves
        // the fan state as it was.
        if (Common.Not(_cartype2.getBatteryStatus())) {
            fancontroller._fanstatus = fancontroller._status_off;
        }
        Common.CallSubDelayed(ba, dash.getObject(), "CustomizeDisplayForCar");
        // Speed correction goes back to 1.0 whenever the reported car name differs from the stored
        // one, so a correction tuned for one car is never applied to another.
        if (!_carname.equals(preferences._storedcarname)) {
            preferences._speedcorrection = 1.0;
            _writelog("New car detected: resetting speed correction");
        }
        _hsdstate = _cartype2.getMaf();
        // a Prius 2 always shows the HSD state when the battery flag is set
        if (BA.switchObjectToInt(Integer.valueOf(_cartype2.getCarCode()), Integer.valueOf(_cartype2._car_prius2)) == 0
                && preferences._batteryflag) {
            _hsdstate = true;
        }
        if (_cartype2.getEngineStates() == _cartype2._enginestates_toyota) {
            _enginestates._setcartype(_cartype2);
        }
        _engine_rpm = _cartype2.getEngineRpm();
        _speedsampler._updatespeedsample(_cartype2.getRawSpeed(), _cartype2.getIgnitionCount());
        return _cartype2.getCarCode();
    }

    public String _resethsdstate() throws Exception {
        _hsdstate = false;
        // keep the last non-zero speed sample once charge cycles have been counted
        if (_chargecycles > 0) {
            long _sample = _speed_sample_a;
            if (_sample != 0L) {
                _speed_sample_b = _sample;
                _storespeedsample();
            }
        }
        return "";
    }

    public int _getdirectioncolor(int _direction) throws Exception {
        // Before any charge cycle is counted, every direction gets the default color without
        // touching _directiontrends.
        if (_chargecycles == 0) {
            return colortools._colordefault;
        }
        int _color = colortools._colordefault;
        // Out-of-range directions, negative or past the end of the trend array, fall through to
        // the default color, as does a trend byte matching none of the three engine averages.
        if (_direction >= 0) {
            byte[] _trends = _directiontrends;
            if (_direction < _trends.length) {
                switch (BA.switchObjectToInt(_trends[_direction], _engine_avgdecreasing, _engine_avgincreasing,
                        _engine_avgstable)) {
                    case 0:
                        _color = colortools._colordecreasing;
                        break;
                    case 1:
                        _color = colortools._colorincreasing;
                        break;
                    case 2:
                        _color = colortools._colorstable;
                        break;
                }
            }
        }
        return _color;
    }

    public boolean _isenginerunning() throws Exception {
        boolean _running = false;
        switch (BA.switchObjectToInt(_cartype2.getEngineType(), _cartype2._ice_toyota, _cartype2._ice_2ld4s,
                _cartype2._hv_hyundai)) {
            case 0:
            case 1:
                _running = _matchesengine(_enginesample, _enginereference);
                break;
            // For this engine type, running means only that _enginecounter is positive; the sample
            // comparison is not used.
            case 2:
                if (_enginecounter > 0) {
                    _running = true;
                }
                break;
        }
        return _running;
    }
}

package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    public cartype _cartype_ = null;
    public double _distance_ = 0.0;
    public double _braketorquea_ = 0.0;
    public double _braketorquec_ = 0.0;
    public double _scaledspeed_ = 0.0;
    public double _combined_ = 0.0;

    public double _accumulate(double _start, double _step) throws Exception {
        // Picks the first condition that holds, in order. A positive start keeps accumulating, and
        // a negative step may drive it below zero. A zero start is re-seeded only by a positive
        // step. Example: start 0, step 2 gives 2; then step -3 gives -1, and the next call returns
        // 0.
        switch (BA.switchObjectToInt(true, _start > 0 && _step >= 0, _start == 0 && _step > 0,
                _start == 0 && _step < 0, _start > 0 && _step < 0, _start < 0)) {
            case 0:
            case 3:
                return _start + _step;
            case 1:
                return _step;
            default:
                // zero start with a negative step, a negative start, or no match
                return 0;
        }
    }

    public String _update() throws Exception {
        _resetaccumulator();
        _scaledspeed_ = _blend(_enginespeed_, _gearindex_);
        // On these models the blended value is replaced by the raw speed, and engine speed is
        // recomputed from it.
        if (_cartype_._getmodelcode() == _cartype_._car_gs450h
                || _cartype_._getmodelcode() == _cartype_._car_gs450hmy13
                || _cartype_._getmodelcode() == _cartype_._car_ls600) {
            _scaledspeed_ = _rawspeed_;
            _enginespeed_ = (int) ((60000 * _scaledspeed_) / (2 * Common.cPI * _gearindex_));
        }
        _filteredspeed_ = _speedfilter_._filter(_scaledspeed_);
        _blendeda_ = _blend(_currenta_, _previousa_);
        _blendedb_ = _blend(_currentb_, _previousb_);
        _blendedc_ = _blend(_currentc_, _previousc_);
        _combined_ = _combine(_currenta_, _currentb_);
        if (_cartype_._getmodelcode() == _cartype_._ice_hyundai) {
            // Overwrites the blend-derived torque for this model, and uses the wheel radius (half
            // the diameter).
            _braketorquea_ = _braketorquec_ * (_cartype_._getwheeldiameter() / 2.0) * (_gearindex_ / 60000.0);
        }
        _logstate();
        return "";
    }

    public double _getratio() throws Exception {
        return _clampratio(_distance_);
    }

    public double _clampratio(double _value) throws Exception {
        // Abs makes the ratio non-negative, so only the upper bound of 1 can apply. A maximum
        // distance of 0 makes this Infinity (clamped to 1), or NaN when distance is also 0.
        double _r = Common.Abs(_value / (double) (_cartype_._getmaxdistance()));
        if (_r < 0) {
            _r = 0;
        } else if (_r > 1) {
            _r = 1;
        }
        return _r;
    }
}

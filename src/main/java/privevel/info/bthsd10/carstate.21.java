package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public cartype _cartype1 = null;
    public int _partiallycount = 0;
    public double _mpgus = 0.0;
    public double _mpguk = 0.0;

    public double _filtervalue(double _value) throws Exception{
        return _valuefilter._apply(_value);
    }

    public String _updatedisplayvalue() throws Exception{
        double _smoothed = _smoother._smooth(_rawinput);
        double _factor = _cartype1._getcorrectionfactor();
        if (Common.Not(_cartype1._getcorrectionenabled())) {
            _factor = 1.0;
        }
        // When correction is disabled the factor is forced to 1.0, and the default value is used
        // instead of the smoothed input.
        if (_factor != 1.0) {
            double _magnitude = Common.Abs(_smoothed);
            // magnitudes of 7 or less count as zero
            if (_magnitude > 7.0) {
                _correctedvalue = _magnitude / _factor;
            } else {
                _correctedvalue = 0.0;
            }
        } else {
            _correctedvalue = _defaultvalue;
        }
        _displayvalue = _correctedvalue * preferences._displayfactor;
        return "";
    }

    public int _getcolorindex() throws Exception{
        int _color = colortools._colorlevel0;
        Integer _cartypeid = _cartype1._getcartypeid();
        switch (BA.switchObjectToInt(_cartypeid, _cartype1._hv_toyota, _cartype1._hv_hyundai, _cartype1._hv_unknown)) {
            case 0: {
                if (_cartype1._getusealtthresholds()) {
                    // BA.switchObjectToInt(True, ...) picks the first condition that holds, so the
                    // order of these tests matters. In this alternate scale, below 1 amp gives
                    // level 0, 1 to 25 gives level 1, below 50 gives level 3, and 50 or more gives
                    // level 5.
                    switch (BA.switchObjectToInt(Common.True, _curamps < 1, _curamps <= 25, _curamps < 50)) {
                        case 0: {
                            _color = colortools._colorlevel0;
                            break;
                        }
                        case 1: {
                            _color = colortools._colorlevel1;
                            break;
                        }
                        case 2: {
                            _color = colortools._colorlevel3;
                            break;
                        }
                        default: {
                            _color = colortools._colorlevel5;
                            break;
                        }
                    }
                } else {
                    // The first condition that holds wins. For example, 41 amps fails "<= 40" and
                    // passes "< 42", so it gets level 3. Level 2 here covers 1 to 40, and anything
                    // above 52 gives level 5.
                    switch (BA.switchObjectToInt(Common.True, _curamps == 0, _curamps <= 40, _curamps < 42, _curamps <= 50, _curamps <= 52)) {
                        case 0: {
                            _color = colortools._colorlevel0;
                            break;
                        }
                        case 1: {
                            _color = colortools._colorlevel1;
                            break;
                        }
                        case 2: {
                            _color = colortools._colorlevel2;
                            break;
                        }
                        case 3: {
                            _color = colortools._colorlevel3;
                            break;
                        }
                        case 4: {
                            _color = colortools._colorlevel4;
                            break;
                        }
                        default: {
                            _color = colortools._colorlevel5;
                            break;
                        }
                    }
                }
                // This runs after the threshold switch, so it overrides it. Above 75 amps, with
                // either mpg value nonzero and a fuel level below 0.5, the color drops back to
                // level 1.
                if (!_cartype1._getusealtthresholds() && _curamps > 75 && (_mpgus != 0 || _mpguk != 0) && _getfuellevel() < 0.5) {
                    _color = colortools._colorlevel1;
                }
                // This runs last, so a partially count of 50 or more forces level 1 whatever the
                // current was. A count of 42 to 49 forces level 3, and below 42 the color is left
                // unchanged.
                switch (BA.switchObjectToInt(Common.True, _partiallycount >= 50, _partiallycount >= 42)) {
                    case 0: {
                        _color = colortools._colorlevel1;
                        break;
                    }
                    case 1: {
                        _color = colortools._colorlevel3;
                        break;
                    }
                }
                break;
            }
            case 1: {
                // The first condition that holds wins. For example, 16 amps gives level 2 and 46
                // amps gives level 4.
                switch (BA.switchObjectToInt(Common.True, _curamps == 0, _curamps <= 15, _curamps <= 17, _curamps <= 45, _curamps < 47)) {
                    case 0: {
                        _color = colortools._colorlevel0;
                        break;
                    }
                    case 1: {
                        _color = colortools._colorlevel1;
                        break;
                    }
                    case 2: {
                        _color = colortools._colorlevel2;
                        break;
                    }
                    case 3: {
                        _color = colortools._colorlevel3;
                        break;
                    }
                    case 4: {
                        _color = colortools._colorlevel4;
                        break;
                    }
                    default: {
                        _color = colortools._colorlevel5;
                        break;
                    }
                }
                if (_curamps > 70 && (_mpgus != 0 || _mpguk != 0) && _getfuellevel() < 0.5) {
                    _color = colortools._colorlevel1;
                }
                // A count of 45 or more overrides every earlier choice with level 3.
                switch (BA.switchObjectToInt(Common.True, _partiallycount >= 45)) {
                    case 0: {
                        _color = colortools._colorlevel3;
                        break;
                    }
                }
                break;
            }
            // Any car type matching none of the three ids also keeps level 0, from the initial
            // value.
            case 2: {
                _color = colortools._colorlevel0;
                break;
            }
        }
        return _color;
    }
}

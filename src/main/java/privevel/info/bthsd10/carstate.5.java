package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;

public class carstate  extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public statecollection _sc = null;

    public int chargecycles = 0;

    public double coolant_temp = 0, batt_volt = 0;
    public double _brake_f = 0, _regen = 0, _ff = 0;

    public byte[] frame =  null;

    public byte _brake_none = 0, _brake_good = 0, _brake_bad = 0, _brake_notsobad = 0;

    public long _new_ticker = 0, _old_ticker = 0;

    public double _dist_tmp = 0;
    public double _dist_firstkm = 0;

    public int odo_now = 0;
    public int _odo_start = 0;
    public double _ff_lh = 0;

    public int statuscolor() throws Exception{
        if (isRegenActive()) {
            if (isBraking()) {
                return colortools.COLOR_RED;
            }
            else {
                return colortools.COLOR_GREEN;
            }
        }
        else {
            return colortools.COLOR_OFF;
        }
    }

    public int brakecolor(int index) throws Exception{
        // With no charge cycles every index reads COLOR_OFF.
        if (chargecycles==0) return colortools.COLOR_OFF;
        int tc = colortools.COLOR_OFF;
        if (index>=0 && index<frame.length) {
            // A byte matching none of the four values leaves tc at COLOR_OFF.
            switch (BA.switchObjectToInt(frame[index],_brake_none,_brake_good,_brake_bad,_brake_notsobad)) {
                case 0: 	//no brake pressed at all
                    tc = colortools.COLOR_OFF;
                    break;
                case 1:
                    tc = colortools.COLOR_GREEN;
                    break;
                case 2:
                    tc = colortools.COLOR_RED;
                    break;
                case 3:
                    tc = colortools.COLOR_ORANGE;
                    break;
            }
        }
        return tc;
    }

    public String  _calc_dist() throws Exception{
        try {

            _new_ticker = DateTime.getNow();
            // DateTime.getNow is in milliseconds. For example, 1000 ms at _speed 36 adds
            // 36*1000/3600/1000 = 0.01 below.
            long l_ticker = _new_ticker - _old_ticker;
            _old_ticker = _new_ticker;
            //distance covered since the previous call
            double time = (double)(((double)(l_ticker) * (double)_speed) / (double)3600) / (double)1000;

            _dist_tmp += time;

            // Only time spent while the EV state is active adds to batt_volt.
            if (_sc._states[_sc._state_ev]._isactive()) batt_volt += time;

            // Distance adds to _regen only while _ff_lh is exactly 0.
            if (_ff_lh==0) {
                _regen += time;
            }

            // The percentages divide by the coolant_temp from the previous call, since it is only
            // updated further down. A zero value skips the division, and both percentages read 0.
            if (coolant_temp!=0) {
                //Calculate percentages
                _brake_f = (((batt_volt) /	(coolant_temp) * (100)));
                if (_brake_f < 0) {_brake_f = 0;}
                else if (_brake_f > 100){_brake_f = 100;}

                _ff = (((_regen) / (coolant_temp) * (100)));
                if (_ff < 0) {_ff = 0;}
                else if (_ff > 100){_ff = 100;}

            }
            else {
                _brake_f = 0;
                _ff = 0;
            }

            // The first odometer unit after _odo_start is not counted from the odometer;
            // _dist_firstkm stands in for it. For example, a difference of 3 with useMiles gives
            // 1.609344 * 2 + _dist_firstkm + _dist_tmp.
            if (odo_now-_odo_start>=1) {
                if (preferences.useMiles) coolant_temp = ((double)((double)1.609344) * (double)(odo_now-_odo_start-1)) + _dist_firstkm + _dist_tmp;
                else coolant_temp = ((double)(odo_now-_odo_start-1)) + _dist_firstkm + _dist_tmp;
            }
            else {
                coolant_temp = _dist_tmp;
            }

        } catch (Exception e) {
            // The error is logged and the empty string is still returned.
            ba.setLastException(e);util.logError(getActivityBA(),"Calc_Dist",util._exception_critical);
        }
        return "";
    }
}

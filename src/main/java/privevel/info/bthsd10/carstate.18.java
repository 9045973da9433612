package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public int _temperature_nd = 0;

    // Picks the display colour for the temperature reading; _temperature_nd marks "no data".
    public int getTemperatureColor() throws Exception{
        // switchObjectToInt returns the index of the first condition that is true, so order
        // matters. The no-data check and the exact 16 come before the -20..70 range, which would
        // otherwise claim them. With _temperature_nd at 0, a reading of 0 takes case 0.
        switch (BA.switchObjectToInt(true,
                (tempReading == _temperature_nd),
                (tempReading == 16),
                (tempReading >= -20) && (tempReading <= 70),
                (tempReading >= -35) && (tempReading < -20),
                (tempReading > 70) && (tempReading <= 80)
        )) {
            // No condition matched (-1), i.e. below -35 or above 80.
            default:
                return colortools.COLOR_DEFAULT;
            case 1:
                return colortools.COLOR_FLAGGED;
            case 2:
                return colortools.COLOR_WARNING;
            case 3:
            case 4:
                return colortools.COLOR_ALERT;
            case 0:
                return colortools.COLOR_NOMINAL;
        }
    }

    // Same as getTemperatureColor for the second reading, with a wider range.
    public int getTemperatureColorAlt() throws Exception{
        // First true condition wins, so the no-data value is tested before the -20..110 range that
        // contains it.
        switch (BA.switchObjectToInt(true,
                (tempReadingAlt == _temperature_nd),
                (tempReadingAlt >= -20) && (tempReadingAlt <= 110),
                (tempReadingAlt >= -35) && (tempReadingAlt < -20),
                (tempReadingAlt > 110) && (tempReadingAlt <= 130)
                )) {
            // Below -35 or above 130 matches nothing and falls here.
            default:
                return colortools.COLOR_DEFAULT;
            case 1:
                return colortools.COLOR_WARNING;
            case 2:
            case 3:
                return colortools.COLOR_ALERT;
            case 0:
                return colortools.COLOR_NOMINAL;
        }
    }

}

package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * carType2 must be assigned before getMode is called, since its code is read first.
 */
public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    public cartype carType2= null;
    public int _temperature_nd =0 ;
    public double gpsLongitude = 0.00;

    // picks the display color for the current temperature, with thresholds depending on the car type
    public int getMode() throws Exception{
        // index of the first car type constant equal to the current code, -1 if none matches
        switch (BA.switchObjectToInt(carType2.getCode(),
                carType2._ice_toyota,
                carType2._ice_2ld4s,
                carType2._ice_hyundai,
                carType2._ice_unknown)) {
            // Toyota and 2ld4s share one threshold table.
            case 0:
            case 1:
                // First true condition wins, so the not-available check must come before the
                // thresholds and the thresholds must stay in ascending order. For example, 80
                // fails <40 and <70 but passes <95, giving index 3, which is normal.
                switch (BA.switchObjectToInt(true,temperatureLevel==_temperature_nd,
                        temperatureLevel<40 ,
                        temperatureLevel<70 ,
                        temperatureLevel<95 ,
                        temperatureLevel<105 )) {
                    // _temperature_nd is 0, so an exact reading of 0 shows as unknown rather than
                    // cold.
                    case 0:
                        return colortools.colorTempUnknown;
                    case 1:
                        return colortools.colorTempCold;
                    case 2:
                        return colortools.colorTempCool;
                    case 3:
                        return colortools.colorTempNormal;
                    case 4:
                        return colortools.colorTempWarm;
                    // Reached only when the level is 105 or more.
                    default:
                        return colortools.colorTempHot;
                }
            // A level of 39 reads cool here but cold for the other types.
            case 2:
                // hyundai: lower cold threshold
                switch (BA.switchObjectToInt(true,temperatureLevel==_temperature_nd,
                        temperatureLevel<38 ,
                        temperatureLevel<70 ,
                        temperatureLevel<95 ,
                        temperatureLevel<105 )) {
                    case 0:
                        return colortools.colorTempUnknown;
                    case 1:
                        return colortools.colorTempCold;
                    case 2:
                        return colortools.colorTempCool;
                    case 3:
                        return colortools.colorTempNormal;
                    case 4:
                        return colortools.colorTempWarm;
                    default:
                        return colortools.colorTempHot;
                }
            case 3:
                // unknown car type
                switch (BA.switchObjectToInt(true,temperatureLevel==_temperature_nd,
                        temperatureLevel<40 ,
                        temperatureLevel<70 ,
                        temperatureLevel<95 ,
                        temperatureLevel<105 )) {
                    case 0:
                        return colortools.colorTempUnknown;
                    case 1:
                        return colortools.colorTempCold;
                    case 2:
                        return colortools.colorTempCool;
                    case 3:
                        return colortools.colorTempNormal;
                    case 4:
                        return colortools.colorTempWarm;
                    default:
                        return colortools.colorTempHot;
                }
            // A code matching none of the four constants falls back to unknown instead of guessing
            // thresholds.
            default:
                return colortools.colorTempUnknown;
        }
    }

    /**
     * Converts the stored raw longitude on each call, so it always reflects the latest
     * gpsLongitude.
     */
    public double getLongitudeValue() throws Exception{
        return  convertLongitude(gpsLongitude);
    }
}

package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;

public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public cartype carType = null;
    public int scanStatus = 0;
    public int counterC = 0;
    public int cabinCounter = 0;
    public int hybridState = 0;
    public int ambientTemp = 0;
    public double distance = 0.0;
    public double gpsLongitude = 0.0;
    public int[] speedSampleC = null;
    public double _inj_µl = 0.0;
    public int hvCurrent = 0;
    public long elapsedMillis = 0L;
    public long hvVoltageLong = 0L;
    public double brakeTorqueA = 0.0;
    public double brakeTorqueB = 0.0;
    public double brakeTorqueC = 0.0;
    public int gear = 0;
    public int gearFlags = 0;
    public int corruptedFrames = 0;
    public int pressureB = 0;
    public int glideType = 0;
    public boolean dataValid = false;

    // Copies the latest values decoded by the scanner into this car state.
    public String getData() throws Exception {
        try {
            counterC = scanner.counterC;
            iceRpm = scanner._ice_rpm;
            mg1Rpm = scanner._mg1_rpm;
            mg2Rpm = scanner._mg2_rpm;
            mg1Torque = scanner._mg1_trq;
            mg2Torque = scanner._mg2_trq;
            mgrRpm = scanner._mgr_rpm;
            mgrTorque = scanner._mgr_trq;
            iceTorque = scanner._ice_torque;
            // The cast drops any fractional part and wraps if the scanner value exceeds the int
            // range.
            cabinCounter = (int) scanner.cabinCounter;
            speedObd = scanner._speed_obd;
            gpsSpeed = scanner._gps_speed;
            hvI = scanner._hv_i;
            hvVoltage = scanner._hv_v;
            hybridState = scanner.hybridState;
            batterySoc = scanner._b_soc;
            iceTemp = scanner._ice_temp;
            // Without the sensor the field keeps its previous value rather than being reset, so it
            // reads 0 until a value is first copied.
            if (carType.getHasAmbientSensor()) {
                ambientTemp = scanner._amb_temp;
            }
            if (carType.getHasRoomSensor()) {
                roomTemp = scanner._room_temp;
            }
            gpsAltitude = scanner._gps_alt;
            gpsLatitude = scanner._gps_lat;
            gpsLon = scanner._gps_lon;
            motorTemp = scanner.motorTemp;
            distance = scanner.distance;
            gpsLongitude = scanner.gpsLongitude;
            int sampleCount = carType.getSampleCount();
            // Indices run from 1 through sampleCount inclusive, so slot 0 is never written and
            // both arrays must hold at least sampleCount + 1 entries, or an index exception ends
            // the copy early.
            for (int i = 1; i <= sampleCount; i++) {
                speedSampleC[i] = scanner.speedSampleC[i];
            }
            scanStatus = scanner.scanStatus;
            brakeRegenTorque = scanner._brake_regen_trq;
            brakeMastcylTorque = scanner._brake_mastcyl_trq;
            brakePressure = scanner._brake_pressure;
            _inj_µl = scanner._inj_µl;
            // The scanner value is divided by 1000, so 45000 becomes 45.0 here.
            icePower = scanner._ice_pwr / 1000.0;
            hvCurrent = scanner.hvCurrent;
            elapsedMillis = scanner.elapsedMillis;
            hvVoltageLong = scanner.hvVoltageLong;
            brakeTorqueA = scanner.brakeTorqueA;
            brakeTorqueB = scanner.brakeTorqueB;
            brakeTorqueC = scanner.brakeTorqueC;
            gear = scanner.gear;
            gearFlags = scanner.gearFlags;
            dataValid = scanner.dataValid;
            consoleSpeedSamples[0] = scanner.consoleSpeedSample0;
            consoleSpeedSamples[1] = scanner.consoleSpeedSample1;
            // keep the larger of the two samples
            if (consoleSpeedSamples[0] > consoleSpeedSamples[1]) {
                consoleSpeed2 = consoleSpeedSamples[0];
            } else {
                consoleSpeed2 = consoleSpeedSamples[1];
            }
            speedSampleA[0] = scanner.speedSampleA0;
            speedSampleA[1] = scanner.speedSampleA1;
            // Same rule as above: on a tie the second sample is taken, which gives the same value.
            if (speedSampleA[0] > speedSampleA[1]) {
                maxSpeedSampleA = speedSampleA[0];
            } else {
                maxSpeedSampleA = speedSampleA[1];
            }
            corruptedFrames = scanner.corruptedFrames;
            pressureB = scanner.pressureB;
            glideType = scanner.glideType;
            // This line is reached only if every copy above succeeded; on an exception, fields
            // copied before the failure keep their new values while the rest stay stale.
            hasData = true;
            return "";
        } catch (Exception e) {
            // The error is logged and swallowed, so callers always get an empty string and cannot
            // tell success from failure.
            ba.setLastException(e);
            util.logError(getActivityBA(), "CarState.GetData: ", util._exception_recoverable);
            return "";
        }
    }

    // Gear shown to the user: "N", "R" or the gear number, with "S" appended when the flag bit is set.
    // Only Hyundai engines report a gear; other cars get an empty string.
    public String getGearDisplay() throws Exception {
        String gearDisplay;
        // switchObjectToInt returns 0 only when the engine type matches the Hyundai constant, so
        // any non-zero result means another engine.
        if (BA.switchObjectToInt(Integer.valueOf(carType.getEngineType()), Integer.valueOf(carType._ice_hyundai)) != 0) {
            gearDisplay = "";
        } else {
            int currentGear = gear;
            if (currentGear != 0) {
                // Gear code 14 stands for reverse; every other non-zero code is shown as its
                // number.
                if (currentGear != 14) {
                    gearDisplay = BA.NumberToString(currentGear);
                } else {
                    gearDisplay = "R";
                }
            } else {
                gearDisplay = "N";
            }
            // Only the lowest bit of gearFlags is tested, so 3 still appends "S" and 2 does not.
            if (Bit.And(gearFlags, 1) == 1) {
                gearDisplay = gearDisplay + "S";
            }
        }
        return gearDisplay;
    }
}

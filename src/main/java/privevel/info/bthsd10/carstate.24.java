package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Holds the latest sampled car values; _writetable_fastlog turns them into one row of the fast log
 * table per counter value.
 */
public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public long _counter = 0L;
    public long _firstcounter = 0L;
    public long _lastcounter = 0L;
    public int _fastlogrows = 0;
    public double _tripfuel = 0.0;
    public double _tripenergy = 0.0;
    public double _powerlevel = 0.0;
    public int _odometer = 0;
    public long _trip_nbs = 0L;
    public long _trip_in_move_nbs = 0L;
    public long _trip_ev_nbs = 0L;
    public int _gearposition = 0;
    public int _pedalposition = 0;
    public int _totalcounter = 0;
    public int _evmode = 0;
    public int _drivemode = 0;
    public int _readystate = 0;
    public double _longitude = 0.0;
    public double _latitude = 0.0;
    public int _satellites = 0;
    public long _gpstime = 0L;
    public long _gpsfixtime = 0L;
    public double _ambienttemp = 0.0;

    /**
     * Prefixes "CAR: " so these entries can be told apart in the shared log.
     */
    public String _logevent(String s) throws Exception {
        logger._logevent(getActivityBA(), "CAR: " + s);
        return "";
    }

    public String _writetable_fastlog() throws Exception {
        // When fast logging is off, nothing is written and the counters stay untouched.
        if (!_fastlogenabled) {
            return "";
        }
        // only write a row when the counter moved since the last written one
        if (_counter != _lastcounter) {
            // The 47 placeholders must match both the table's column count and the order of the
            // values below; adding a column means changing all three together.
            boolean res = db._sql1._execnonquery2("REPLACE INTO "
                    + db._fastlogtablename
                    + " VALUES(?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?)",
                    Common.ArrayToList(new Object[]{Long.valueOf(_counter), Integer.valueOf(_totalcounter), Integer.valueOf(_odometer),
                    Common.NumberFormat(_dashkm, 0, 0),
                    Double.valueOf(_coolanttemp),
                    Double.valueOf(_batteryvolts),
                    Common.NumberFormat(_oiltemp, 0, 0),
                    Double.valueOf(_ecoscore),
                    Double.valueOf(_brakepressure),
                    Double.valueOf(_enginecoolantfanduty3),
                    Float.valueOf(_fuel),
                    Integer.valueOf(_iltseatbelttime),
                    Integer.valueOf(_abspeed),
                    Double.valueOf(_ambienttemp),
                    Long.valueOf(_currenttime),
                    Long.valueOf(_lastupdate),
                    Long.valueOf(_trip_nbs), Long.valueOf(_trip_ev_nbs), Long.valueOf(_trip_in_move_nbs),
                    Double.valueOf(_tripfuel),
                    Double.valueOf(_tripenergy),
                    Integer.valueOf(_drivemode),
                    Integer.valueOf(_cruiseenergycost),
                    Integer.valueOf(_satellites), Long.valueOf(_gpstime), Long.valueOf(_gpsfixtime),
                    Double.valueOf(_packvoltage),
                    Double.valueOf(_currentamperage),
                    Double.valueOf(_latitude), Double.valueOf(_longitude),
                    Long.valueOf(Common.Round(_idletime)),
                    Integer.valueOf(_powermode),
                    Integer.valueOf(_engineload),
                    Integer.valueOf(_gearposition),
                    Integer.valueOf(_enginecoolantfanspeed2),
                    Integer.valueOf(_pedalposition),
                    Integer.valueOf(_readystate),
                    Integer.valueOf(_batterytemp),
                    Double.valueOf(_cost),
                    Integer.valueOf(_enginecoolantfanduty2),
                    Double.valueOf(_roadload),
                    Integer.valueOf(_currentdifftemp),
                    Double.valueOf(_kmcosts),
                    Double.valueOf(_powerlevel),
                    Integer.valueOf(_evmode),
                    Double.valueOf(_distance),
                    Double.valueOf(_boostpressure)}));
            db._sql1._begintransaction();
            if (res) {
                // Only a successful insert advances _lastcounter, so a failed write leaves the
                // same counter eligible on the next call.
                long l = _lastcounter = _counter;
                // Zero stands for "no row written yet", so _firstcounter is set once, to the
                // counter of the first stored row, and keeps that value afterwards.
                if (_firstcounter
                        == 0L) {
                    _firstcounter = l;
                }
                // Counts successful writes only; since REPLACE overwrites a row with an existing
                // key, this can exceed the number of distinct rows in the table.
                _fastlogrows++;
            }
        }
        return "";
    }
}

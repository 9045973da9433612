package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class carreport {
private static carreport mostCurrent = new carreport();

public static class _tripboundary {
    public boolean IsInitialized;
    public long start_timestamp;
    public long end_timestamp;

    public void Initialize() {
        IsInitialized = true;
        start_timestamp = 0L;
        end_timestamp = 0L;
    }

    @Override
    public String toString() {
        return BA.TypeToString(this, false);
    }
}

public static int columnCount = 0;
public static int[] histogram = null;
public static carstate carState = null;
public static int _sys_metric = 0;
public static int _sys_us = 0;
public static int _unit_last = 0;
public static String  _initialize(BA ba,anywheresoftware.b4a.objects.collections.List _trips,long _startpos,long _endpos) throws Exception{
trips = _trips;
// Selecting several trips is logged as an error but still processed; multipleTrips records it.
if (carreport.trips.getSize()>1) { 
_logerror(ba,"Multiple trips selected: "+BA.NumberToString(carreport.trips.getSize()));
multipleTrips = anywheresoftware.b4a.keywords.Common.True;
 }else {
multipleTrips = anywheresoftware.b4a.keywords.Common.False;
 };
 // overall time span covering all selected trips
long _tripsminstarttimestamp = (long) (0);
long _tripsmaxendtimestamp = (long) (0);
{
final BA.IterableList tripList = carreport.trips;
final int tripCount = tripList.getSize()
;int tripIndex = 0;
;
for (; tripIndex < tripCount;tripIndex++){
carreport._tripboundary _trip = (carreport._tripboundary)(tripList.Get(tripIndex));
// A timestamp of 0 marks "not yet set", so the first trip seeds both bounds; a trip whose own
// start or end is 0 is ignored for min or re-seeded later.
if (_tripsminstarttimestamp==0) { 
_tripsminstarttimestamp = _trip.start_timestamp;};
if (_tripsmaxendtimestamp==0) { 
_tripsmaxendtimestamp = _trip.end_timestamp;};
// Bounds widen independently, so gaps between trips are included in the span; e.g. trips 100–200
// and 500–600 give 100–600.
if (_trip.end_timestamp>_tripsmaxendtimestamp) { 
_tripsmaxendtimestamp = _trip.end_timestamp;};
if (_trip.start_timestamp<_tripsminstarttimestamp) { 
_tripsminstarttimestamp = _trip.start_timestamp;};
 }
};
// Stats are loaded before the histogram is cleared and carState reset, so those steps see the
// loaded span.
_loadtripstats(ba,_tripsminstarttimestamp,_tripsmaxendtimestamp,_startpos,_endpos);
carState._initialize(ba.processBA == null ? ba : ba.processBA);
int _i;
{
final int step = 1;
final int limit = (int) (histogram.length-1);
_i = (int) (0) ;
// Step is fixed at 1, so this clears every histogram slot from 0 to the last index; it fails if
// histogram is still null.
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step))  ) {
histogram[_i] = (int) (0);
 }
};
 // unit count here must match the statistics collection
if (_unit_last!=mostCurrent.stats._unit_last) { 
_logerror(ba,"Check UNIT_LAST");
 };
 // unit labels for the metric system
unitLabels[_sys_metric][mostCurrent.stats._unit_temperature] = "°C";
unitLabels[_sys_metric][mostCurrent.stats._unit_distance_small] = "m";
unitLabels[_sys_metric][mostCurrent.stats._unit_distance_large] = "km";
unitLabels[_sys_metric][mostCurrent.stats._unit_current] = "A";
unitLabels[_sys_metric][mostCurrent.stats._unit_energy] = "kWh";
unitLabels[_sys_metric][mostCurrent.stats._unit_power] = "kW";
unitLabels[_sys_metric][mostCurrent.stats._unit_percentage] = "%";
unitLabels[_sys_metric][mostCurrent.stats._unit_speed] = "km/h";
unitLabels[_sys_metric][mostCurrent.stats._unit_number] = "";
unitLabels[_sys_metric][mostCurrent.stats._unit_time] = "sec";
unitLabels[_sys_metric][mostCurrent.stats._unit_consumption] = "kWh/100km";
unitLabels[_sys_metric][mostCurrent.stats._unit_rpm] = "RPM";
unitLabels[_sys_metric][mostCurrent.stats._unit_voltage] = "V";
unitLabels[_sys_metric][mostCurrent.stats._unit_fuelconsumption] = "L/100km";
unitLabels[_sys_metric][mostCurrent.stats._unit_volume] = "L";
unitLabels[_sys_metric][mostCurrent.stats._unit_angle] = "°";
unitLabels[_sys_metric][mostCurrent.stats._unit_torque] = "Nm";
 // unit labels for the US system
unitLabels[_sys_us][mostCurrent.stats._unit_temperature] = "°F";
unitLabels[_sys_us][mostCurrent.stats._unit_distance_small] = "yd";
unitLabels[_sys_us][mostCurrent.stats._unit_distance_large] = "mi";
unitLabels[_sys_us][mostCurrent.stats._unit_current] = "A";
unitLabels[_sys_us][mostCurrent.stats._unit_energy] = "kWh";
unitLabels[_sys_us][mostCurrent.stats._unit_power] = "kW";
unitLabels[_sys_us][mostCurrent.stats._unit_percentage] = "%";
unitLabels[_sys_us][mostCurrent.stats._unit_speed] = "mph";
unitLabels[_sys_us][mostCurrent.stats._unit_number] = "";
// US time, RPM, voltage and angle reuse the metric label, so the metric row must be filled first.
unitLabels[_sys_us][mostCurrent.stats._unit_time] = unitLabels[_sys_metric][mostCurrent.stats._unit_time];
unitLabels[_sys_us][mostCurrent.stats._unit_consumption] = "kWh/100mi";
unitLabels[_sys_us][mostCurrent.stats._unit_rpm] = unitLabels[_sys_metric][mostCurrent.stats._unit_rpm];
unitLabels[_sys_us][mostCurrent.stats._unit_voltage] = unitLabels[_sys_metric][mostCurrent.stats._unit_voltage];
unitLabels[_sys_us][mostCurrent.stats._unit_fuelconsumption] = "mpg";
unitLabels[_sys_us][mostCurrent.stats._unit_volume] = "gal";
unitLabels[_sys_us][mostCurrent.stats._unit_angle] = unitLabels[_sys_metric][mostCurrent.stats._unit_angle];
unitLabels[_sys_us][mostCurrent.stats._unit_torque] = "ft-lb";
// The report table gets one more column than columnCount, presumably a label column, so
// columnCount must be set before this call.
_reporttable._initialize(ba.processBA == null ? ba : ba.processBA,columnCount+1);
_tripbuffer._initialize(ba.processBA == null ? ba : ba.processBA);
_summary._initialize(ba.processBA == null ? ba : ba.processBA);
// dataCache receives ba directly, unlike the other initializers, which prefer processBA when
// present.
mostCurrent.dataCache._initialize(ba);
return "";
}
}

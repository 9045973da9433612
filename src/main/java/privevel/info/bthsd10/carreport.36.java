package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.Arrays;

public class carreport {
private static carreport mostCurrent = new carreport();
public static long _lastreporttime = 0L;
public static long _lastreadtime = 0L;
public static long _cyclestart = 0L;
public static long _endtime = 0L;
public static class _tripboundary{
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
		}}
public static carstate _carstate= null;
public static int _max_index;
public static int[] _histogram;
public static int _columncount;
public static int _print_start;
public static int _print_end;
public static int _print_min;
public static int _print_max;
public static int _print_variance;
public static int _print_all;
public static int _sys_metric;
public static int _sys_us;
public static int _sys_last;
public static int _unit_last;
public static double _maptolerance;
public static String readTripValue(BA ba, String tripLast,String varKey) throws Exception{
return reporttools.FormatTripValue(ba,(int) (lookupTripIndex(ba,tripLast,varKey)));
}
public static String  _process_globals() throws Exception{
_lastreporttime = (long) (0L);
_lastreadtime = (long) (0L);
_cyclestart = (long) (0L);
_endtime = (long) (0L);
_carstate = new carstate();
_startindex = 0;
_max_index = (int) (120);
// Sized 120 + 1 so that indices 0 through 120 (_max_index) are all valid buckets.
_histogram = new int[120 + 1];
_thresholds = new int[]{(int) (40),(int) (50),(int) (60),(int) (65),(int) (70),(int) (90)};
_mean = 0.0;
_sd = 0.0;
_columncount = (int) (60*5);
_averages = new averagearray();
_history = new historybuffer();
_bsfcbuffer = new bsfcbuffer();
// Print flags are distinct powers of two so they can be OR-ed into one mask; -1 sets every bit,
// selecting all.
_print_start = (int) (1);
_print_end = (int) (2);
_print_min = (int) (4);
_print_max = (int) (8);
_print_variance = (int) (16);
_print_all = (int) (-1);
_sys_metric = (int) (0);
_sys_us = (int) (1);
_sys_last = (int) (2);
_unit_last = (int) (17);
// one row of empty labels per unit system
_labels = new String[(int) (_sys_last)][];
{
final int length = _labels.length;
for (int i = 0;i < length;i++) {
_labels[i] = new String[(int) (_unit_last)];
Arrays.fill(_labels[i],"");
}
}
_unitsystem = _sys_metric;
_hasdata = anywheresoftware.b4a.keywords.Common.False;
_triplist = new List();
_totalvalue = 0.0;
_maptolerance = 0.00001;
return "";
}
public static String  _readtripdatafromdb(BA ba) throws Exception{
try {
BA.IterableList trips = _triplist;
int size = trips.getSize();
for (int index = 0; index < size; index++) {
_tripboundary trip = (_tripboundary) trips.Get(index);
long end_timestamp = trip.end_timestamp;
// A zero end timestamp marks a trip that has not been closed; such trips are logged and skipped.
if (end_timestamp!=0) { 
LogMessage(ba,"Reading data from trip");
reporttools.LoadBoundary(ba,trip);
// The timestamp is recorded before the version lookup, which also keys on end_timestamp.
_carstate.recordTimestamp(end_timestamp,_averages);
_tripversion = (int) (db.readVersion(ba,db.queryValue(ba,"VERSIONCODE","TRIPINFO",end_timestamp)));
 }else {
LogMessage(ba,"CarReport.ReadDataFromDB: endTimeStamp not valid");
 }
 }
} 
       catch (Exception e24) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e24);
util.LogError(ba,"CarReport.ReadTripDataFromDB",util._exception_critical);
 }
return "";
}
}

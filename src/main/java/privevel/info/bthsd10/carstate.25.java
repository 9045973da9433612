package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public long currentTime = 0;
	public long idleMillis = 0;
	public long ignitionState = 0;
	public int rowCount = 0;
	public double coolantTemp = 0;
	public double batteryVolts = 0;
	public double hvAmps = 0;
	public int gearPosition = 0;
	public long _trip_nbs = 0;
	public long _trip_in_move_nbs = 0;
	public long _trip_ev_nbs = 0;
	public int engineRpm = 0;
	public int throttlePos = 0;
	public double _ff_lh = 0;
	public int counterC = 0;
	public int cabinCounter = 0;
	public int hybridState = 0;
	public int speedKph = 0;
	public double distance = 0;
	public double gpsLongitude = 0;
	public int fanSpeed = 0;
	public long elapsedMillis = 0;
	public long hvVoltageLong = 0;
	public double avgSpeed = 0;
	public String _writetable_fastlog_sync() throws Exception{
if (fastLogEnabled) { 
 // a row is written only when the timestamp differs from the last written one
if ((currentTime!=ignitionState)) { 
boolean _res_sql = false;
// Insert-or-replace of all 47 columns in the fast log table; the list order must match the table's
// column order exactly, so adding or moving a field means changing both the placeholders and this
// list.
_res_sql = db.sqlDb.executeInsert("REPLACE INTO "+db.fastLogTableName+" VALUES(?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?)",Common.ArrayToList(new Object[]{(Object)(currentTime),counterC,gearPosition,Common.NumberFormat(fastlogColumn4,(int) (0),(int) (0)),fastlogColumn5,fastlogColumn6,Common.NumberFormat(fastlogColumn7,(int) (0),(int) (0)),fastlogColumn8,fastlogColumn9,fastlogColumn10,fastlogColumn11,fastlogColumn12,fastlogColumn13,avgSpeed,fastlogColumn15,idleMillis,_trip_nbs,_trip_ev_nbs,_trip_in_move_nbs,coolantTemp,batteryVolts,hybridState,fastlogColumn23,fanSpeed,elapsedMillis,hvVoltageLong,fastlogColumn27,_ff_lh,gpsLongitude,distance,Common.Round(fastlogColumn31),fastlogColumn32,fastlogColumn33,engineRpm,fastlogColumn35,throttlePos,speedKph,fastlogColumn38,fastlogColumn39,fastlogColumn40,fastlogColumn41,fastlogColumn42,fastlogColumn43,hvAmps,cabinCounter,fastlogColumn46,fastlogColumn47}));
 // commit to disk
db.sqlDb.flush();
if (_res_sql) { 
// The last-written timestamp is stored here only after a successful insert, so a failed write
// leaves it unchanged and the same timestamp is tried again on the next call.
ignitionState = currentTime;
// The first timestamp written is kept in idleMillis and is never overwritten later.
if (idleMillis==0) { 
idleMillis = currentTime;};
rowCount = (int) (rowCount+1);
 };
 };
 }else {
return "";
 };
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Scales a distance and divides by 1000, e.g. 2500 with scale 2 gives 5.0.
 */
public double  _scaledistance(double _dist,double _scale) throws Exception{
return (_dist*_scale)/(double)1000;
}
}

package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public cartype carType2 =null;
public statecollection stateCollection=null;
public obdinterface obdInterface=null;
public int engineSamples=0;
public double tripDistance, tripEvDistance;
public double socGainIce,socGainBraking,socGainCoasting;
public int ignitionCount,inefficientIgnitions,excessiveEv,numBrakes;
public double _kwh_pos = 0.0;
public double _kwh_neg = 0.0;
public long _trip_nbs = 0L;
public long _trip_ev_nbs = 0L;
public int disconnections;

public String  _readtrip(long tripIndex,boolean includeGlobal) throws Exception{
try {
// The car model is set before the state collection is told the model and variant, since line 25
// reads them back from carType2.
carType2._setCarModel((int) (db.getLong(getActivityBA(),db.getString(getActivityBA(),"CARMODEL",db.archiveTable,tripIndex))));
vin = db.getString(getActivityBA(),"VIN",db.archiveTable,tripIndex);
stateCollection.setCarType(carType2._getModel(),carType2._getVariant());
final double d1;
// Distances, sample counts and fuel are read from the fast log table; every other field comes from
// the archive table, with the same trip index for both.
d1 = db.getDouble(getActivityBA(),db.getString(getActivityBA(),"TRIP_DIST",db.fastLogTableName,tripIndex));
final double d2;
d2 = db.getDouble(getActivityBA(),db.getString(getActivityBA(),"TRIP_EV_DIST",db.fastLogTableName,tripIndex));
final long d3;
d3 = db.getLong(getActivityBA(),db.getString(getActivityBA(),"TRIP_NBS",db.fastLogTableName,tripIndex));
final long d4;
d4 = db.getLong(getActivityBA(),db.getString(getActivityBA(),"TRIP_EV_NBS",db.fastLogTableName,tripIndex));
final double d5;
d5 = db.getDouble(getActivityBA(),db.getString(getActivityBA(),"TRIPFUEL",db.fastLogTableName,tripIndex));
final int i1;
i1 = (int) db.getLong(getActivityBA(),db.getString(getActivityBA(),"NUMSAMPLES",db.archiveTable,tripIndex));
final double d6;
d6 = db.getDouble(getActivityBA(),db.getString(getActivityBA(),"KWHPOS",db.archiveTable,tripIndex));
final double d7;
d7 = db.getDouble(getActivityBA(),db.getString(getActivityBA(),"KWHNEG",db.archiveTable,tripIndex));
final double d8;
d8 = db.getDouble(getActivityBA(),db.getString(getActivityBA(),"ICE_KWH",db.archiveTable,tripIndex));
final int i2;
i2 = (int) db.getLong(getActivityBA(),db.getString(getActivityBA(),"EXCESSIVE_EV",db.archiveTable,tripIndex));
final int i3;
i3 = (int) db.getLong(getActivityBA(),db.getString(getActivityBA(),"NUMBRAKES",db.archiveTable,tripIndex));
final int i4;
i4 = (int) db.getLong(getActivityBA(),db.getString(getActivityBA(),"NUMBADBRAKES",db.archiveTable,tripIndex));
final int i5;
i5 = (int) db.getLong(getActivityBA(),db.getString(getActivityBA(),"NUMHALFBRAKES",db.archiveTable,tripIndex));
final double d9;
d9 = db.getDouble(getActivityBA(),db.getString(getActivityBA(),"REGENKWH",db.archiveTable,tripIndex));
final double d10;
d10 = db.getDouble(getActivityBA(),db.getString(getActivityBA(),"ACCELRATING",db.archiveTable,tripIndex));
final int i6;
i6 = (int) db.getLong(getActivityBA(),db.getString(getActivityBA(),"IGN",db.archiveTable,tripIndex));
final int i7;
i7 = (int) db.getLong(getActivityBA(),db.getString(getActivityBA(),"INEFFIGN",db.archiveTable,tripIndex));
final double d11;
d11 = db.getDouble(getActivityBA(),db.getString(getActivityBA(),"SOCGAINBRAKING",db.archiveTable,tripIndex));
final double d12;
d12 = db.getDouble(getActivityBA(),db.getString(getActivityBA(),"SOCGAINCOASTING",db.archiveTable,tripIndex));
final double d13;
d13 = db.getDouble(getActivityBA(),db.getString(getActivityBA(),"SOCGAINICE",db.archiveTable,tripIndex));
final int i8;
i8 = (int) db.getLong(getActivityBA(),db.getString(getActivityBA(),"DISCONNECTIONS",db.archiveTable,tripIndex));
final int i9;
i9 = (int) db.getLong(getActivityBA(),db.getString(getActivityBA(),"CorruptedFrames",db.archiveTable,tripIndex));
final int i10;
i10 = (int) db.getLong(getActivityBA(),db.getString(getActivityBA(),"TotalFrames",db.archiveTable,tripIndex));
final int i11;
i11 = (int) db.getLong(getActivityBA(),db.getString(getActivityBA(),"GlideType",db.archiveTable,tripIndex));
// either add this trip's values to the running totals or replace them
if (includeGlobal) {
tripDistance = d1+tripDistance;
tripEvDistance = d2+tripEvDistance;
// The long sample counters are summed with doubles here; the compound assignment narrows the
// result back to long.
_trip_nbs = d3+_trip_nbs;
_trip_ev_nbs = d4+_trip_ev_nbs;
tripFuel = d5+tripFuel;
engineSamples = i1+engineSamples;
_kwh_pos = d6+_kwh_pos;
_kwh_neg = d7+_kwh_neg;
iceKwh = d8+iceKwh;
excessiveEv = i2+excessiveEv;
numBrakes = i3+numBrakes;
numBadBrakes = i4+numBadBrakes;
numHalfBrakes = i5+numHalfBrakes;
regenKwh = d9+regenKwh;
// the acceleration rating is averaged rather than summed
if (accelerating ==0) { 
accelerating = d10;
 }else {
accelerating = (accelerating+d10)/2.0;
 };
ignitionCount = i6+ignitionCount;
inefficientIgnitions = i7+inefficientIgnitions;
disconnections = i8+disconnections;
socGainBraking = d11+socGainBraking;
socGainCoasting = d12+socGainCoasting;
socGainIce = d13+socGainIce;
corruptedFrames = i9+corruptedFrames;
totalFrames = i10+totalFrames;
// Glide type is never summed; after a run of includeGlobal calls it holds the last trip read.
glideType = i11;
 }else {
tripDistance = d1;
tripEvDistance = d2;
_trip_nbs = d3;
_trip_ev_nbs = d4;
tripFuel = d5;
engineSamples = i1;
_kwh_pos = d6;
_kwh_neg = d7;
iceKwh = d8;
excessiveEv = i2;
numBrakes = i3;
numBadBrakes = i4;
numHalfBrakes = i5;
regenKwh = d9;
accelerating = d10;
ignitionCount = i6;
inefficientIgnitions = i7;
socGainBraking = d11;
socGainCoasting = d12;
socGainIce = d13;
disconnections = i8;
corruptedFrames = i9;
totalFrames = i10;
glideType = i11;
 };
// The sub-readers run only after the totals are updated and receive the same includeGlobal flag,
// so each one also either accumulates or replaces.
obdInterface.readData(tripIndex);
statcollection.readStats(getActivityBA(),tripIndex,includeGlobal);
stateCollection.readState(tripIndex,includeGlobal);
carData.readCar(tripIndex,includeGlobal);
// The merged state is saved and the display refreshed only after every reader has finished.
_savetrip();
_refresh();
} catch (Exception e) {
ba.setLastException(e);
util.logException(getActivityBA(),"CarState.Read: ",util._exception_recoverable);
}
// The result is always an empty string, whether or not the read succeeded.
return "";
}
}

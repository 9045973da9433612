package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator {
 public cartype carType2 = null;
 public statecollection stateCollection = null;
 public obdinterface obdInterface = null;
 public long engineTimeMillis = 0L;
 public long coastMillis = 0L;
 public int numBrakes = 0;
 public int numBadBrakes = 0;
 public double coolantTemp = 0.0;
 public double socGainIce = 0.0;
 public double socGainBraking = 0.0;
 public double socGainCoasting = 0.0;
 public int ignitions = 0;
 public int ineffIgnitions = 0;
 public double _kwh_pos = 0.0;
 public double _kwh_neg = 0.0;
 public int disconnections = 0;
 public int corruptedFrames = 0;
 public int totalFrames = 0;

public String  write() throws Exception{
try {
	
    
       // Nothing is written while coastMillis is zero. It also serves as the archive TIMESTAMP
       // key, so a repeated write replaces that row.
       if (coastMillis != 0) {
           excessiveEv = 0;
           if (preferences.evMode)
               excessiveEv = 1;
           else excessiveEv = 0;

           //write to TRIPS
           db.asyncDatabase.executeUpdate("REPLACE INTO TRIPS VALUES(?,?,?,?)", Common.ArrayToList(new Object[] {engineTimeMillis, coastMillis, numBrakes,coolantTemp}));
           // drop anything already recorded from the trip start on before it is written again
           if (engineTimeMillis > 0) {
               // Rows from the trip start onward are cleared here before the archive REPLACE
               // below, so that the insert is not removed again. The guard skips this when
               // engineTimeMillis is 0 or negative, which would otherwise wipe every table from
               // timestamp 0 on.
               db.asyncDatabase.executeUpdate("DELETE FROM " + db.archiveTable + " WHERE TIMESTAMP>=?", Common.ArrayToList(new Object[] {engineTimeMillis}));
               db.asyncDatabase.executeUpdate("DELETE FROM STAT WHERE TIMESTAMP>=?", Common.ArrayToList(new Object[] {engineTimeMillis}));
               db.asyncDatabase.executeUpdate("DELETE FROM STATE WHERE TIMESTAMP>=?", Common.ArrayToList(new Object[] {engineTimeMillis}));
               db.asyncDatabase.executeUpdate("DELETE FROM AVERAGED WHERE TIMESTAMP>=?", Common.ArrayToList(new Object[] {engineTimeMillis}));
           }
           // There are 23 columns and 23 placeholders, matched by position. Keep the column list
           // and the value array in the same order.
           db.asyncDatabase.executeUpdate("REPLACE INTO " + db.archiveTable + " (TIMESTAMP,CARMODEL,VIN,VERSIONCODE,NUMSAMPLES,KWHPOS,KWHNEG," +
                                          "ICE_KWH,EXCESSIVE_EV,NUMBRAKES,NUMBADBRAKES,NUMHALFBRAKES,REGENKWH,ACCELRATING,IGN,INEFFIGN,SOCGAINBRAKING," +
                                          "SOCGAINCOASTING,SOCGAINICE,DISCONNECTIONS,CorruptedFrames,TotalFrames,GlideType)"
                                          + " VALUES(?,?,?,?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?,?,?, ?,?,?)"
                                          , Common.ArrayToList(new Object[] {coastMillis,carType2.getModel(),vin,Common.Application.getVersionCode()
               ,engineSamples,_kwh_pos,_kwh_neg,iceKwh,pressureB,numBrakes,numBadBrakes,coolantTemp,regenKwh,accelRating,ignitions,ineffIgnitions,
               socGainBraking,socGainCoasting,socGainIce,disconnections, corruptedFrames, totalFrames, excessiveEv}));
          
           // The state is applied to the OBD interface before it is stored and saved.
           obdInterface.applyState(stateCollection);
           statcollection.store(getActivityBA(), stateCollection);
           carType.save(stateCollection);
           stateWriter.save(stateCollection);
           // Commit comes last, after every update queued in this method.
           db.asyncDatabase.commit();
       }
   } catch(Exception e) {
       // Failures are logged as critical and swallowed. The method returns "" either way.
       ba.setLastException(e);
       util.logException(getActivityBA(),"CarState.Write", util._exception_critical);}
return "";
}

}

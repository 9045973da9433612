package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public boolean correctionEnabled = false;
    public double avgSpeed = 0.0;
    public double coolantTemp = 0.0;
    public long elapsedMillis = 0L;
    public int stateIndex = 0;
    public cartype carType2 = null;

    public String describe()
			throws Exception{
coolantTemp = (double) (countValue) ;
 // Guards the division below against a zero count.
 if (coolantTemp == 0){
averageValue = 0 ;
 }
else {
averageValue = (double) (stateIndex) /coolantTemp/10d;
 };
return "";
}
public boolean checkOverflow(long collIdx,long engIdx) throws Exception{
long inpIdx=0;
 if ((BA.switchObjectToInt(carType2.getTypeCode(),carType2._car_prius2)==0)){
inpIdx = -collIdx ;
 }
else {
inpIdx = collIdx ;
 };
 // Reports overflow when either index is negative after the sign adjustment.
 if (engIdx < 0 || inpIdx < 0){
return true;
 };
return false;
}
public boolean advance(long inpIdx,long engIdx) throws Exception{
stateIndex = 0 ;
 // Resets stateIndex first, so a false return leaves it at 0 whatever an earlier call set; each
 // branch subtracts its dead-band threshold before calcStep.
 switch (BA.switchObjectToInt(carType2.getTypeCode(),carType2._car_prius2,carType2._car_is300,carType2._car_gs300h,carType2._car_rc300hmy18,carType2._car_rx400,carType2._car_prius4,carType2._car_priusprime,carType2._car_camrysemy18,carType2._car_chr,carType2._car_chrmy20,carType2._car_chrmy20li,carType2._car_rx450my16,carType2._car_corolla20my19)) {
case 0: {
// Only this branch adds the indices, matching checkOverflow, which negates collIdx only for this
// car type.
long diffIdx = engIdx+inpIdx ;
 if (diffIdx < -8){
calcStep(diffIdx+8,engIdx);
  }
 else
return false;
break;}
case 1: 
case 2: 
case 3: {
long diffIdx = engIdx-inpIdx ;
 // Example: engIdx -40 and inpIdx 0 give -40, below -28, so calcStep receives -12.
 if (diffIdx < -28){
calcStep(diffIdx+28,engIdx);
  }
 else
return false;
break;}
case 4: {
double newIdx = engIdx + 1.5*inpIdx ;
 if (newIdx < -2){
// The cast truncates toward zero: engIdx -5 with inpIdx 0 gives -3 after the +2 offset.
calcStep(((long)(newIdx+2)),engIdx);
  }
 else
return false;
break;}
case 5: 
case 6: 
case 7: {
long diffIdx = engIdx-inpIdx ;
 if (diffIdx < -10){
calcStep(diffIdx+10,engIdx);
  }
 else
return false;
break;}
case 8: 
case 9: 
case 10: {
long diffIdx = engIdx-inpIdx ;
 if (diffIdx < -30){
calcStep(diffIdx+30,engIdx);
  }
 else
return false;
break;}
case 11: {
 if (engIdx-inpIdx < -5){
calcStep(engIdx+inpIdx+5,engIdx);
  }
 else
return false;
break;}
case 12: {
 if (engIdx-inpIdx < -30){
calcStep(engIdx+inpIdx+30,engIdx);
  }
 else
return false;
break;}
default: {
long diffIdx = engIdx-inpIdx ;
 if (diffIdx < 0){
calcStep(diffIdx,engIdx);
  }
 else
return false;
break;}
}
;
return true;
}
// Divides the value by (1 + percent / 100) when a percentage is given.
public int scaleByRatio(double speed,long timeDeltaMillis) throws Exception{
double corrSpeed = speed ;
 if (timeDeltaMillis != 0){
corrSpeed = corrSpeed/(1+(((double)(timeDeltaMillis))/100d));
 };
// Truncates toward zero: speed 110 with 10 gives 100.
return  (int) (corrSpeed);
}
public String update()
			throws Exception{
 if (avgSpeed <= 1d){
cappedRatio = 0 ;
 }
else {
cappedRatio = ratioNumerator*750d/ratioDivisor;
 // Caps the ratio at 666 before any correction is applied.
 if (cappedRatio > 666){
cappedRatio = 666 ;
 };
 if (correctionEnabled){
correctedRatio = scaleByRatio(cappedRatio,elapsedMillis);
 }
else {
correctedRatio = cappedRatio ;
 };
 };
return "";
}
public double distanceFromSpeed(double speedKmH,long periodMillis) throws Exception{
// There are 3,600,000 ms per hour, so 90 km/h over 1000 ms gives 0.025 km.
return  speedKmH*(double) (periodMillis)/3600000d;
}
public double speedFromRpm(double rotFreqHz,int gearRatio) throws Exception{
return  rotFreqHz*2*Math.PI*gearRatio/60d/1000d;
}
}

package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class carstate extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	
	public cartype carType = null;
	public double[] values = null;
	public double pendingDelta = 0.0;
	public double pendingTotal = 0.0;
	public int gear = 0;
	public double level = 0.0;

	// Colour for the current gear: only for the ICE Hyundai type, and only when not overridden,
	// the level is graded against per-gear thresholds (low, medium, above).
	public int getGearColor()throws Exception{
		int huecolor;
		huecolor = colortools.colorNeutral;
		// Only the ICE Hyundai type is graded; any other type id keeps the neutral colour set
		// above.
		switch (BA.switchObjectToInt(carType.getTypeId(),carType._ice_hyundai)) {
		case 0: {
			
			if (overrideMode!=0) { 
				huecolor = colortools.colorNeutral;
			}else {
				
				switch (gear) {
		case 1:
		case 2: {
			huecolor = colortools.colorNeutral;
			break; }
		case 3: {
			
			// Picks the first true case: level at or below 4 is low, at or below 6 is medium,
			// anything higher is high. A level of exactly 6.0 is medium.
			switch (BA.switchObjectToInt(true,level<=4.0,level<=6.0)) {
			case 0: {
				huecolor = colortools.colorLow;
				break; }
			case 1: {
				huecolor = colortools.colorMedium;
				break; }
			default: {
				huecolor = colortools.colorHigh;
				break; }
		}
;
			break; }
		case 4: {
			
			// Gear 4 thresholds are 5 and 8, so 5.5 gives medium and 8.1 gives high.
			switch (BA.switchObjectToInt(true,level<=5.0,level<=8.0)) {
			case 0: {
				huecolor = colortools.colorLow;
				break; }
			case 1: {
				huecolor = colortools.colorMedium;
				break; }
			default: {
				huecolor = colortools.colorHigh;
				break; }
		}
;
			break; }
		case 5: {
			
			switch (BA.switchObjectToInt(true,level<=6.0,level<=9.0)) {
			case 0: {
				huecolor = colortools.colorLow;
				break; }
			case 1: {
				huecolor = colortools.colorMedium;
				break; }
			default: {
				huecolor = colortools.colorHigh;
				break; }
		}
;
			break; }
		case 6: {
			
			switch (BA.switchObjectToInt(true,level<=8.0,level<=12.0)) {
			case 0: {
				huecolor = colortools.colorLow;
				break; }
			case 1: {
				huecolor = colortools.colorMedium;
				break; }
			default: {
				huecolor = colortools.colorHigh;
				break; }
		}
;
			break; }
		// Gears 1 and 2, and any gear outside 1 to 6 such as 0, leave the colour neutral.
		default: {
			break; }
}
;
			}
			break; }
	}
;
		return huecolor;
	}
	public double valueAt(int index) throws Exception{
// No bounds check; a null array or an index outside it throws.
return values[index];
}
	// Returns the pending total and resets it.
	public double getPendingTotal()throws Exception{
		double total = pendingTotal;
		pendingTotal = 0.0;
		return total;
	}
	public double getCurrentValue()throws Exception{
		return currentValue;
	}
	// Returns the pending delta and resets it.
	public double getPendingDelta()throws Exception{
		// A second call right after this returns 0.0, since the value is cleared on read.
		double delta = pendingDelta;
		pendingDelta = 0.0;
		return delta;
	}
	public double getLastValue()throws Exception{
		return lastValue;
	}
}

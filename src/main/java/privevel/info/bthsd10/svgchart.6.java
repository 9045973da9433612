package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;

public class svgchart  {
private static svgchart mostCurrent = new svgchart();

/**
 * Holds the display colour of one statistic. IsInitialized is false until Initialize runs.
 */
public static class _chartelementstruct {
public boolean IsInitialized;
public String Color;
/**
 * Marks the struct ready and clears Color to an empty string.
 */
public void Initialize() {
IsInitialized = true;
Color = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static _chartelementstruct[] _chartelements = null;
/**
 * Rebuilds _chartelements from scratch on each call, replacing the earlier array and any colours
 * changed in it, and always returns an empty string.
 */
public static String  _initialize(BA ba) throws Exception{
int _i = 0;
// The array length is _stat_last, so every _stat_ index used below must be less than _stat_last or
// the assignment throws ArrayIndexOutOfBoundsException; adding a statistic means raising
// _stat_last too.
_chartelements = new svgchart._chartelementstruct[mostCurrent._stats._stat_last];
// one chart element per statistic, created before the colours are assigned
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._stats._stat_last-1);
_i = (int) (0) ;
// Slots 0 to _stat_last-1 are filled in turn, e.g. a _stat_last of 44 gives 44 elements; a
// _stat_last of 0 leaves the array empty.
for (;_i <= limit2 ;_i = _i + step2 ) {
// The loop must run first, because every slot starts as null and writing Color to a null slot
// would throw NullPointerException.
_chartelements[_i] = new svgchart._chartelementstruct();
 }
};
// Indices with no line below keep the empty Color from Initialize. Several statistics share a
// colour, so a colour does not single out one series.
_chartelements[mostCurrent._stats._stat_soc].Color /*String*/  = "gold";
_chartelements[mostCurrent._stats._stat_current].Color /*String*/  = "black";
_chartelements[mostCurrent._stats._stat_coolant].Color /*String*/  = "red";
_chartelements[mostCurrent._stats._stat_temperature].Color /*String*/  = "orange";
_chartelements[mostCurrent._stats._stat_altitude].Color /*String*/  = "green";
_chartelements[mostCurrent._stats._stat_load].Color /*String*/  = "orange";
_chartelements[mostCurrent._stats._stat_speed].Color /*String*/  = "blue";
_chartelements[mostCurrent._stats._stat_rpm].Color /*String*/  = "red";
_chartelements[mostCurrent._stats._stat_time].Color /*String*/  = "black";
_chartelements[mostCurrent._stats._stat_services].Color /*String*/  = "black";
_chartelements[mostCurrent._stats._stat_rps].Color /*String*/  = "black";
_chartelements[mostCurrent._stats._stat_icepower].Color /*String*/  = "red";
_chartelements[mostCurrent._stats._stat_hvpower].Color /*String*/  = "green";
_chartelements[mostCurrent._stats._stat_batterytemperature1].Color /*String*/  = "black";
_chartelements[mostCurrent._stats._stat_batterytemperature2].Color /*String*/  = "black";
_chartelements[mostCurrent._stats._stat_batterytemperature3].Color /*String*/  = "black";
_chartelements[mostCurrent._stats._stat_batterytemperature4].Color /*String*/  = "black";
_chartelements[mostCurrent._stats._stat_batterytemperature5].Color /*String*/  = "black";
_chartelements[mostCurrent._stats._stat_batterytemperature6].Color /*String*/  = "black";
_chartelements[mostCurrent._stats._stat_batterytemperature7].Color /*String*/  = "black";
_chartelements[mostCurrent._stats._stat_batterytemperature8].Color /*String*/  = "black";
_chartelements[mostCurrent._stats._stat_batteryinhalingtemperature].Color /*String*/  = "cyan";
_chartelements[mostCurrent._stats._stat_ccl].Color /*String*/  = "red";
_chartelements[mostCurrent._stats._stat_dcl].Color /*String*/  = "cyan";
_chartelements[mostCurrent._stats._stat_hvvoltage].Color /*String*/  = "black";
_chartelements[mostCurrent._stats._stat_igntiming].Color /*String*/  = "green";
_chartelements[mostCurrent._stats._stat_ltft].Color /*String*/  = "gold";
_chartelements[mostCurrent._stats._stat_stft].Color /*String*/  = "green";
_chartelements[mostCurrent._stats._stat_gkwh].Color /*String*/  = "green";
_chartelements[mostCurrent._stats._stat_invertertemperature].Color /*String*/  = "blue";
_chartelements[mostCurrent._stats._stat_batterytemperature].Color /*String*/  = "green";
_chartelements[mostCurrent._stats._stat_mgtemperature].Color /*String*/  = "gold";
_chartelements[mostCurrent._stats._stat_roomtemperature].Color /*String*/  = "brown";
_chartelements[mostCurrent._stats._stat_mg1rpm].Color /*String*/  = "orange";
_chartelements[mostCurrent._stats._stat_mg2rpm].Color /*String*/  = "blue";
_chartelements[mostCurrent._stats._stat_mgrrpm].Color /*String*/  = "purple";
_chartelements[mostCurrent._stats._stat_mg1torque].Color /*String*/  = "orange";
_chartelements[mostCurrent._stats._stat_mg2torque].Color /*String*/  = "blue";
_chartelements[mostCurrent._stats._stat_mgrtorque].Color /*String*/  = "purple";
_chartelements[mostCurrent._stats._stat_icetorque].Color /*String*/  = "red";
_chartelements[mostCurrent._stats._stat_mg1power].Color /*String*/  = "orange";
_chartelements[mostCurrent._stats._stat_mg2power].Color /*String*/  = "blue";
_chartelements[mostCurrent._stats._stat_mgrpower].Color /*String*/  = "purple";
_chartelements[mostCurrent._stats._stat_hsi].Color /*String*/  = "purple";
_chartelements[mostCurrent._stats._stat_glideindex].Color /*String*/  = "green";
return "";
}
}

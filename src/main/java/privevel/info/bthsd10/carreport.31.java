package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;

public class carreport {
	private static carreport mostCurrent = new carreport();

	public static carstate carState = null;
	
	public db tripDb = null;
	public reporttools reportTools = null;

	// logs, for each ICE temperature, the seconds from the first engine run until it is reached
	public static String _logwarmuptimes(BA ba) throws Exception {
		long warmUpStart = db.executeQuerySingleResult(ba, db.buildQuery(ba, reporttools.formatColumn(ba, "TIMESTAMP") + " and ICE_RPM<>0"));
		// A zero result means the engine never ran, so no temperature is logged.
		if (0 != warmUpStart) {
			for (int temperature : iceTemperatures) {
				long warmUpEnd = db.executeQuerySingleResult(ba, db.buildQuery(ba, reporttools.formatColumn(ba, "TIMESTAMP") + " and ICE_TEMP=" + BA.NumberToString(temperature)));
				// A temperature never reached returns 0 and is skipped.
				if (warmUpEnd>0) {
					// Both values come from the same TIMESTAMP query, so the difference is in
					// their unit; dividing by 1000 treats them as milliseconds, e.g. 95400-5000
					// gives 90 seconds.
					double elapsed = warmUpEnd-warmUpStart;
					int warmUtTime = (int) (elapsed/1000.0);
					logRow(ba, temperature, warmUtTime);
				}
			}
		}
		return "";
	}

	public static boolean hasTemperatureChanged(BA ba) throws Exception {
		// carState._temperature_nd marks a reading with no data; any other value counts as
		// changed.
		if (statcollection.elements[statcollection._stat_temperature].getValue()!=carState._temperature_nd)
			return true;
		return false;
	}

	public static boolean hasMaxBsfc(BA ba) throws Exception {
		// The query result is cast to int, so only a whole-number max(BSFC) of 0 reports none.
		if ((int) db.executeQuerySingleResult(ba, db.buildQuery(ba, reporttools.formatColumn(ba, "max(BSFC)")))==0)
			return false;
		return true;
	}

	public static boolean hasCcl(BA ba) throws Exception {
		if (statcollection.elements[statcollection._stat_ccl].getValue()!=0)
			return true;
		return false;
	}

	// invalid only when both altitude readings are zero
	public static boolean isAltitudeValid(BA ba) throws Exception {
		if (statcollection.elements[statcollection._stat_altitude].getAltitude()==0 && statcollection.elements[statcollection._stat_altitude].getAltitudeValue()==0)
			return false;
		return true;
	}

	public static boolean isInverterTemperatureChanged(BA ba) throws Exception {
		if (statcollection.elements[statcollection._stat_invertertemperature].getValue()!=carState._temperature_nd)
			return true;
		return false;
	}

}

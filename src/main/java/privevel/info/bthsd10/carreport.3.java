package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class carreport {
	private static carreport mostCurrent = new carreport();
	public static carstate ApplicationData = null;
	public util _util = null;
	public db _db = null;
	public polyline _polyline = null;
	public reporttools _reporttools = null;
	public statcollection _statcollection = null;
	public svgchart _svgchart = null;

	/**
	 * Draws the elevation profile of the trip and, when enabled, the cumulated energy line.
	 */
	public static String buildReport(BA _ba) throws Exception {
		tripDistance = 0.0;
		circulararray sma;
		sma = new circulararray();
		// Window of 5 samples seeded with -10000.0, so the first smoothed altitudes are pulled
		// toward that seed until five real readings have been pushed.
		sma._initialize(_ba.processBA == null ? _ba : _ba.processBA, 5, -10000.0);
		// Zero altitudes are excluded from the minimum, the same rule the drawing loop uses to
		// skip rows with GPS_ALT of 0.
		int altmin = (int) db.executeQueryLong(_ba, db.executeQuerySingleResult(_ba, reporttools.columnExpression(_ba, "min(GPS_ALT)") + " and GPS_ALT<>0"));
		int altmax = (int) db.executeQueryLong(_ba, db.executeQuerySingleResult(_ba, reporttools.columnExpression(_ba, "max(GPS_ALT)")));
		tripDistance = db.executeQueryDouble(_ba, db.executeQuerySingleResult(_ba, reporttools.columnExpression(_ba, "max(TRIP_DIST)")));
		double xm = reporttools.convertDistance(_ba, tripDistance);
		// Both extremes at zero means no altitude was recorded, so no chart is drawn.
		if (altmin == 0 && altmax == 0) {
			return "";
		}
		if (xm == 0) {
			return "";
		}
		// A flat trip is widened to at least 50 m, e.g. 100..120 becomes 75..145, so the line does
		// not fill the whole height.
		if (altmax - altmin < 50) {
			altmin = altmin - 25;
			altmax = altmax + 25;
		}
		// The extra 9 m below the minimum keeps the lowest point off the bottom edge after
		// rounding to the axis.
		altmin = altmin - 9;
		altmin = reporttools.roundToAxis(_ba, altmin);
		altmax = reporttools.roundToAxis(_ba, altmax);

		svgchart.setTitle(_ba, "Elevation Profile");
		svgchart.setPlotArea(_ba, 0.0, tripDistance, altmin, altmax, 0.0,
				ApplicationData._kwh_ice + (ApplicationData._kwh_pos - ApplicationData._kwh_neg));
		svgchart.drawBackground(_ba);
		svgchart.setAxisLabels(_ba, getTemperatureText(_ba, statcollection._unit_distance_large), "m", "kWh", 1, "", false);
		svgchart.drawGrid(_ba);

		// altitude line, smoothed over the last 5 samples
		polyline.configureLine(_ba, svgchart.chartElements[statcollection._stat_altitude].Color, false, true, true, 0.0);
		SQL.CursorWrapper cur = new SQL.CursorWrapper();
		cur = db.executeQuery(_ba, reporttools.columnExpression(_ba, "GPS_ALT,TRIP_DIST"));
		int lastRow = cur.getRowCount() - 1;
		double lastAlt = 0.0;
		for (int i = 0; i <= lastRow; i++) {
			cur.setPosition(i);
			double alt = db.readDouble(_ba, cur, 0);
			double dist = db.readDoubleColumn(_ba, cur, 1);
			double x = reporttools.convertDistance(_ba, dist);
			if (alt != 0) {
				double smoothed = sma.preferencesRef(alt);
				polyline.addPoint(_ba, x, smoothed);
				// accumulate descents and climbs of the smoothed altitude
				if (lastAlt != 0) {
					double delta = lastAlt - smoothed;
					if (delta > 0) {
						totalDescent += delta;
					} else {
						totalAscent -= delta;
					}
				}
				lastAlt = smoothed;
			}
			util.setProgress(_ba, i);
		}
		cur.Close();
		polyline.draw(_ba);

		if (ApplicationData.trip.isEnabled()) {
			// cumulated energy line: engine energy plus battery energy
			polyline.configureLine(_ba, "red", true, true, true, 0.0);
			cur = new SQL.CursorWrapper();
			cur = db.executeQuery(_ba, reporttools.columnExpression(_ba, "TIMESTAMP,ICE_PWR,HV_V,HV_A,TRIP_DIST"));
			lastRow = cur.getRowCount() - 1;
			double E = 0;
			long PreviousTimestamp = 0;
			double T_E = 0;
			for (int i = 0; i <= lastRow; i++) {
				cur.setPosition(i);
				long timestamp = db.readLong(_ba, cur, 0);
				double inst_ice = db.readDoubleColumn(_ba, cur, 1);
				double voltage = db.readDoubleColumn(_ba, cur, 2);
				double current = db.readDoubleColumn(_ba, cur, 3);
				double rate = ApplicationData.computeRate(current, voltage);
				double dist = db.readDoubleColumn(_ba, cur, 4);
				dist = reporttools.convertDistance(_ba, dist);
				// The first row only sets the timestamp; energy starts from the second row.
				if (PreviousTimestamp != 0) {
					long elapsed = timestamp - PreviousTimestamp;
					// power multiplied by elapsed time, divided by 3.6E06
					if (inst_ice > 0) {
						// Power times milliseconds divided by 3.6E06 gives kWh when the power is
						// in watts, e.g. 36000 W for 100000 ms adds 1 kWh.
						T_E += inst_ice * (double) elapsed / 3.6E06;
					}
					E += rate * (double) elapsed / 3.6E06;
					polyline.addPoint(_ba, dist, T_E + E);
				}
				util.setProgress(_ba, i);
				PreviousTimestamp = timestamp;
			}
			cur.Close();
			polyline.draw(_ba);
		}
		svgchart.drawFrame(_ba);
		svgchart.closeChart(_ba);
		return "";
	}
}

package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

/**
 * Builds two trip map reports: each reads the queried rows in order, colors one point per row and
 * draws it with the shared mapTolerance.
 */
public class carreport {
	private static carreport mostCurrent = new carreport();
	
	public  static carstate carState = null;
	
	public static double mapTolerance = 0.0;
	
	public static String brakeReport(BA ba) throws Exception {
		String[] legend = new String[] {
				"Brake off",					"black",
				"Regenerative braking",	"green",
				"Friction braking",		"red"		
		};
		if (Common.Not(mostCurrent.mapChart.selectMap(ba, "Brake Map", legend))) 
			return "";
		
		SQL.CursorWrapper rs = new SQL.CursorWrapper();
		rs = mostCurrent.mapChart.queryColumns(ba, "BRK_REG_TRQ,BRK_MCYL_TRQ");
		// Last row index; an empty result gives -1, so the loop draws nothing and the map is still
		// closed.
		int rowCount = rs.getRowCount() - 1;
		for (int i = 0;i<=rowCount;i++) {
			rs.setPosition(i);
			mappoint mapPoint = new mappoint();
			mapPoint = mostCurrent.mapChart.readPoint(ba, rs);
			// Column 2 holds BRK_REG_TRQ and column 3 BRK_MCYL_TRQ, in the order passed to
			// queryColumns.
			double regBrake = mostCurrent.tripDatabase.isOpen(ba, rs, 2);
			double mcylBrake = mostCurrent.tripDatabase.isOpen(ba, rs, 3);
			String pointColor = "black";
			// Friction is only checked once isBraking holds, so non-braking rows stay black; both
			// torques are truncated to long first.
			if (carState.isBraking((long) regBrake, (long) mcylBrake)) {
				if (carState.isFrictionBraking((long) regBrake, (long) mcylBrake))
					pointColor = "red";
				else
					pointColor = "green";
			}			
			
			mostCurrent.mapChart.drawPoint(ba, mapPoint, 1, pointColor, mapTolerance);
			mostCurrent.utilities.updateProgress(ba, i);
		}
		rs.Close();	
		
		mostCurrent.mapChart.closeMap(ba);
		return "";
	}
	
	public static String bsfcReport(BA ba, boolean e85) throws Exception {
		String title = "BSFC Map";
		if (e85)
			title = title + " (E85 corrected)";
		if (Common.Not(mostCurrent.mapChart.selectMap(ba, title, bsfcLegend(ba)))) 
			return "";
		
		SQL.CursorWrapper rs = new SQL.CursorWrapper();
		rs = mostCurrent.mapChart.queryColumns(ba, "BSFC,LTFT");
		int rowCount = rs.getRowCount() - 1;
		for (int i = 0;i<=rowCount;i++) {
			rs.setPosition(i);
			mappoint mapPoint = new mappoint();
			mapPoint = mostCurrent.mapChart.readPoint(ba, rs);
			int bsfc = mostCurrent.tripDatabase.isOpenInt(ba, rs, 2);
			// points without a BSFC value stay gray
			String pointColor = "gray";
			// Zero or negative BSFC skips the E85 correction and the color scale.
			if (bsfc > 0) {
				if (e85) {
					double ltft = mostCurrent.tripDatabase.isOpenDouble(ba, rs, 3);
					// The LTFT fraction is truncated to long before correction.
					bsfc = carState.correctForE85(bsfc, (long) ltft);
				}
				pointColor = mostCurrent.reportTools.formatValue(ba, carState.bsfcScale.colorFor(bsfc, false));
			}
			mostCurrent.mapChart.drawPoint(ba, mapPoint, 1, pointColor, mapTolerance);
			mostCurrent.utilities.updateProgress(ba, i);
		}
		rs.Close();
		
		mostCurrent.mapChart.closeMap(ba);
		return "";
	}


}

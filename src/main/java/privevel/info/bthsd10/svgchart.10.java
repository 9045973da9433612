package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class svgchart {
	private static svgchart mostCurrent = new svgchart();
	public static double axisMin = 0;
	public static double axisMax = 0;
	public static int markerCount = 0;
	public static int labelCount = 0;
	public static int majorTicks = 0;
	public static int decimalPlaces = 0;
	public static int minorTicks = 0;
	public static int precision = 0;

	// Chooses the tick count and decimals from the axis range, unless ticks are already set
	public static String setTickScale(BA ba) throws Exception {
		double d = 0;
		if (majorTicks == 0) {
			d = Common.Abs(axisMax - axisMin);
			switch (BA.switchObjectToInt(true, d <= 10, d <= 20, d <= 30, d <= 40, d <= 100, d == 120)) {
				case 0: {
					majorTicks = 9;
					decimalPlaces = 1;
					break;
				}
				case 1: {
					majorTicks = 9;
					decimalPlaces = 3;
					break;
				}
				case 2: {
					majorTicks = 5;
					decimalPlaces = 4;
					break;
				}
				case 3: {
					majorTicks = 7;
					decimalPlaces = 4;
					break;
				}
				case 4: {
					majorTicks = 9;
					decimalPlaces = 1;
					break;
				}
				case 5: {
					majorTicks = 11;
					decimalPlaces = 1;
					break;
				}
				default: {
					majorTicks = 4;
					decimalPlaces = 3;
					break;
				}
			}
		}
		return "";
	}

	/**
	 * This only sets the tick count, and only when none is set yet. It also fixes decimalPlaces at
	 * 4.
	 */
	public static String setDecimalPlaces(BA ba) throws Exception {
		double d;
		int deg = 0;
		if (majorTicks == 0) {
			d = Common.Abs(axisMax - axisMin);
			deg = 10;
			// The start value of 100 forces at least one pass through the loop.
			majorTicks = 100;
			decimalPlaces = 4;
			// Divide the range by growing powers of ten until fewer than 20 ticks remain
			while (majorTicks > 19) {
				// For a range of 500: 500/10-1 = 49, then 500/100-1 = 4, so the loop stops at 4.
				// Any range below 20 ends at 0, because the cast truncates toward zero.
				majorTicks = (int) (d / deg - 1);
				deg = deg * 10;
			}
		}
		return "";
	}

	public static String initChart(BA ba, String parentId) throws Exception {
		mostCurrent.builder.openGroup(ba, parentId);
		isReady = false;
		markerCount = 0;
		labelCount = 0;
		// Both tick setters act only while majorTicks is 0, so this reset lets a new chart
		// recompute its scale.
		majorTicks = 0;
		decimalPlaces = 0;
		minorTicks = 0;
		precision = 0;
		mostCurrent.builder.begin(ba, parentId);
		return "";
	}

	public static String writeDataGroup(BA ba) throws Exception {
		mostCurrent.builder.write(ba, "<g class=\"data\">");
		mostCurrent.builder.closeElement(ba);
		return "";
	}

	public static String writeScatter(BA ba) throws Exception {
		writeGroup(ba, "scatter");
		return "";
	}

	public static String writeSvgHeader(BA ba, int wid, int hyt) throws Exception {
		mostCurrent.builder.write(ba, ("<svg version=\"1.2\" xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" class=\"graph\" viewBox=\"0,0," + Common.SmartStringFormatter("", wid) + "," + Common.SmartStringFormatter("", hyt) + "\" role=\"img\" preserveAspectratio=\"xMinYMin\">"));
		mostCurrent.builder.closeElement(ba);
		return "";
	}

	public static String writeGroup(BA ba, String groupId) throws Exception {
		mostCurrent.builder.write(ba, "<g id=\"" + Common.SmartStringFormatter("", groupId) + "\">");
		mostCurrent.builder.closeElement(ba);
		return "";
	}

	public static class _chartelementstruct {
		public boolean IsInitialized;
		public String Color;

		public void Initialize() {
			IsInitialized = true;
			Color = "";
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}
}

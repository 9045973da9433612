package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.util.Arrays;

public class hvreport {
	private static hvreport mostCurrent = new hvreport();
    public static byte _plot_delta ;
    public static byte _plot_min ;
    public static byte _plot_max ;
    public static byte _plot_avg ;

	public static String generatePlot(BA ba)
			throws Exception {
		/*
			Builds voltage plot
		*/
		if (checkState(ba) == 0) {
			// Returns an empty string both when the check fails and after a full plot, so callers
			// cannot tell the two apart from the result.
			return "";
		}
		mostCurrent.chart.setTitle(ba, "Voltage Delta");
		double min = minVoltage(ba);
		double max = maxVoltage(ba);
		double low = Common.Floor(min);
		double high = Common.Ceil(max);
		double span = high - low;
		// a span of exactly 3 volts gets 3 ticks, anything else 2
		int ticks = (int) span == 3 ? 3 : 2;
		int gridLines = (int)(span - 1.0);
		mostCurrent.chart.setAxis(ba, seriesColors.lineColor, seriesColors.fillColor, low, high, 0.0, ticks);
		mostCurrent.chart.gridLines = gridLines;
		mostCurrent.chart.fontSize = 9;
		mostCurrent.chart.setLabels(ba, "", "V", "Delta", 2, "", true);

		mostCurrent.chart.show(ba);
		plotValue(ba, _plot_delta);
		plotValue(ba, _plot_avg);
		plotValue(ba, _plot_min);
		plotValue(ba, _plot_max);
		mostCurrent.chart.refresh(ba);
		mostCurrent.chart.finish(ba);
		// Entries alternate name then colour, so the array must stay of even length.
		String[] names = new String[8];
		Arrays.fill(names, "");
		names[0] = "Max";
		names[1] = "green";
		names[2] = "Average";
		names[3] = "cyan";
		names[4] = "Min";
		names[5] = "red";
		names[6] = "Delta";
		names[7] = "black";
		mostCurrent.chart.setSeriesNames(ba, names);

		mostCurrent.wikiPage.addItem(ba, mostCurrent.wikiPage._item_hvdiff);
		return "";
	}
}

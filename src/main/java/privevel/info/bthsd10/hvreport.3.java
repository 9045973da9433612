package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.util.Arrays;

public class hvreport {
    private static hvreport mostCurrent = new hvreport();

    public polyline _polyline;
    public statcollection _statcollection;
    public svgchart _svgchart;
    public wiki _wiki;

    /**
     * Builds the block-voltage chart with SOC on the second axis; returns an empty string in every
     * path, so callers get output only through the chart calls.
     */
    public static String _drawchart(BA ba) throws Exception {
        // With no data points at all, nothing is drawn, not even the frame or legend.
        if (_datacount(ba) == 0) {
            return "";
        }
        boolean hasData = _hasdata(ba);
        svgchart._settitle(ba, "Block values");
        double minValue = _minvalue(ba);
        double maxValue = _maxvalue(ba);
        // Floor and Ceil widen the voltage axis to whole volts, e.g. 14.2 to 15.7 becomes 14 to
        // 16.
        double lowVoltage = Common.Floor(minValue);
        double highVoltage = Common.Ceil(maxValue);
        svgchart._setscale(ba, _hvdata._xstart, _hvdata._xend, lowVoltage, highVoltage, 30.0, 90.0);
        // One gridline per volt between the ends: 14 to 16 gives 1; equal ends give -1.
        svgchart._ygridcount = (int) (highVoltage - lowVoltage - 1.0);
        svgchart._y2gridcount = 9;
        svgchart._setaxistitles(ba, "", "V", "SOC %", 2, "", true);
        svgchart._drawframe(ba);
        if (hasData) {
            String socColor = svgchart._elements[statcollection._stat_soc].Color;
            polyline._drawnamedseries(ba, "SOC", socColor, true, true, 0, (byte) statcollection._unit_percentage);
        } else {
            String socColor = svgchart._elements[statcollection._stat_soc].Color;
            polyline._drawemptyseries(ba, "SOC", socColor, true, true, 0, (byte) statcollection._unit_percentage);
        }
        int blockCount = _hvdata._blockcount;
        for (int block = 1; block <= blockCount; block++) {
            // Block numbers start at 1, so block 1 takes the second color and the first color is
            // used only when the block number is a multiple of the palette size.
            String color = svgchart._colors[block % svgchart._colors.length];
            if (hasData) {
                polyline._drawblockseries(ba, block, color, false, false, 0, (byte) statcollection._unit_voltage);
            } else {
                String label = _label(ba, block);
                polyline._drawemptyseries(ba, label, color, false, false, 0, (byte) statcollection._unit_voltage);
            }
        }
        svgchart._drawaxes(ba);
        svgchart._finish(ba);
        // legend holds label/color pairs: one pair per block, then the SOC pair
        int legendSize = _hvdata._blockcount * 2;
        String[] legend = new String[legendSize + 2];
        Arrays.fill(legend, "");
        // Above 20 blocks the block entries stay empty and only the SOC pair at the end is filled.
        if (_hvdata._blockcount <= 20) {
            int count = _hvdata._blockcount;
            for (int block = 1; block <= count; block++) {
                int index = (block - 1) * 2;
                legend[index] = "Block " + BA.NumberToString(block);
                legend[index + 1] = svgchart._colors[block % svgchart._colors.length];
            }
        }
        legend[legendSize] = statcollection._stats[statcollection._stat_soc]._name;
        legend[legendSize + 1] = svgchart._elements[statcollection._stat_soc].Color;
        svgchart._drawlegend(ba, legend);
        wiki._sethelpitem(ba, wiki._item_hvchart);
        return "";
    }
}

package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class carreport {
    private static carreport mostCurrent = new carreport();
    public static long _starttime = 0L;
    public static long _endtime = 0L;
    public static carstate _carstate = null;
    public polyline _lineseries = null;
    public reporttools _reporttools = null;
    public statcollection _stats = null;
    public svgchart _chart = null;

    public static String _drawpowertraintemperaturechart(BA ba) throws Exception {
        // Highest values of the powertrain sensors decide the upper bound of the chart
        int coolantMax = (int) statcollection._elements[statcollection._stat_coolant]._getmax();
        int inverterMax = (int) statcollection._elements[statcollection._stat_invertertemperature]._getmax();
        int batteryMax = (int) statcollection._elements[statcollection._stat_batterytemperature]._getmax();
        int mgMax = (int) statcollection._elements[statcollection._stat_mgtemperature]._getmax();
        int inhalingMax = (int) statcollection._elements[statcollection._stat_batteryinhalingtemperature]._getmax();

        // Lowest values decide the lower bound; an unavailable outside temperature counts as 0
        int outsideMin = (int) statcollection._elements[statcollection._stat_temperature]._getmin();
        // The _temperature_nd marker is mapped to 0 so the "no data" value cannot drag the lower
        // bound down; 0 is already a floor candidate in the Min below.
        int outsideMinOrZero = outsideMin == _carstate._temperature_nd ? 0 : outsideMin;
        int coolantMin = (int) statcollection._elements[statcollection._stat_coolant]._getmin();
        int batteryMin = (int) statcollection._elements[statcollection._stat_batterytemperature]._getmin();

        int maxTemperature = (int) Common.Max(inhalingMax, Common.Max(mgMax, Common.Max(coolantMax, Common.Max(inverterMax, batteryMax))));
        // The 0.0 term keeps the lower bound at or below zero even when every sensor stayed warm,
        // so the chart always shows the freezing line.
        int minTemperature = (int) Common.Min(0.0, Common.Min(outsideMinOrZero, Common.Min(coolantMin, batteryMin)));
        // The range is snapped to the listed steps, so the chart scale only changes in 10-degree
        // jumps, e.g. a peak of 84 gives 90.
        int upperBound = reporttools._roundup(ba, maxTemperature, new int[]{80, 90, 100, 110, 120});
        int lowerBound = reporttools._rounddown(ba, minTemperature, new int[]{0, -10, -20, -30, -40});

        svgchart._settitle(ba, "Powertrain Temperature");
        // Bounds are run through _convertvalue before _setranges, so the axis is in the same units
        // as the plotted values.
        double lowerValue = reporttools._convertvalue(ba, lowerBound);
        svgchart._setranges(ba, _starttime, _endtime, lowerValue, reporttools._convertvalue(ba, upperBound), 0.0, 0.0);
        svgchart._startgraph(ba);
        svgchart._setaxislabels(ba, "", "Temperature", "", 0, "", true);
        svgchart._drawgrid(ba);

        // Series share a thinner stroke that is reset to 1.0 after the last one, so later charts
        // keep the default width.
        polyline._strokewidth = 0.8;
        // _usenextcolor is set again before every series, giving each its own colour.
        polyline._usenextcolor = true;
        _addcoolantseries(ba, false);
        polyline._usenextcolor = true;
        _addseries(ba, statcollection._stat_invertertemperature, false, false, 10);
        polyline._usenextcolor = true;
        _addseries(ba, statcollection._stat_batterytemperature, false, false, 10);
        polyline._usenextcolor = true;
        _addseries(ba, statcollection._stat_mgtemperature, false, false, 10);
        polyline._usenextcolor = true;
        _addseries(ba, statcollection._stat_batteryinhalingtemperature, false, false, 10);
        polyline._usenextcolor = true;
        _addseries(ba, statcollection._stat_roomtemperature, false, false, 10);
        polyline._usenextcolor = true;
        _addseries(ba, statcollection._stat_temperature, false, false, 10);
        polyline._strokewidth = 1.0;

        svgchart._drawaxes(ba);
        svgchart._endgraph(ba);

        // The legend order and ids must match the order of the series added above, or colours and
        // labels no longer line up.
        int[] legendIds = new int[7];
        legendIds[0] = statcollection._stat_coolant;
        legendIds[1] = statcollection._stat_invertertemperature;
        legendIds[2] = statcollection._stat_batterytemperature;
        legendIds[3] = statcollection._stat_mgtemperature;
        legendIds[4] = statcollection._stat_batteryinhalingtemperature;
        legendIds[5] = statcollection._stat_roomtemperature;
        legendIds[6] = statcollection._stat_temperature;
        svgchart._drawlegend(ba, svgchart._createlegend(ba, legendIds));
        return "";
    }
}

package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;

public class carreport
{
    private static carreport mostCurrent = new carreport();
    public html _htmlbuilder = null;
    public reporttools _reporttools = null;
    public statcollection _stats = null;

    // Writes the "Environment" section: start/end SOC, plus temperature and altitude when available
    public static String buildReport(BA ba) throws Exception {
        // The builder is initialized before any section is added, so each report starts from a
        // fresh builder.
        carreport.mostCurrent._htmlbuilder.initialize(ba);
        carreport.mostCurrent._htmlbuilder.addSection(ba, "Environment", true);
        carreport.mostCurrent._htmlbuilder.addRow(ba, new String[] {"Start SOC",carreport.mostCurrent._reporttools.formatValue(ba,carreport.mostCurrent._stats._stat_soc,carreport.mostCurrent._stats.stat_elements[carreport.mostCurrent._stats._stat_soc].getFirstValue(),2)});
        carreport.mostCurrent._htmlbuilder.addRow(ba, new String[] {"End SOC",carreport.mostCurrent._reporttools.formatValue(ba,carreport.mostCurrent._stats._stat_soc,carreport.mostCurrent._stats.stat_elements[carreport.mostCurrent._stats._stat_soc].getLastValue(),2)});
        if (_hastemperature(ba)) {
            // The cast truncates the average toward zero, so 21.8 shows as 21 and -3.6 as -3.
            carreport.mostCurrent._htmlbuilder.addRow(ba, new String[] {"Avg Ambient Temperature",carreport.mostCurrent._reporttools.formatNumber(ba,(int)(carreport.mostCurrent._stats.stat_elements[carreport.mostCurrent._stats._stat_temperature].getAverageValue()))});
        }
        if (_hasaltitude(ba)) {
            // The delta is last minus first, so it is negative on a net descent: starting at 120
            // and ending at 95 gives -25. It is shown with zero decimals.
            carreport.mostCurrent._htmlbuilder.addRow(ba, new String[] {"Altitude Delta",carreport.mostCurrent._reporttools.formatDecimal(ba,(carreport.mostCurrent._stats.stat_elements[carreport.mostCurrent._stats._stat_altitude].getLastValue() - carreport.mostCurrent._stats.stat_elements[carreport.mostCurrent._stats._stat_altitude].getFirstValue()),0)});
        }
        carreport.mostCurrent._htmlbuilder.endSection(ba);
        carreport.mostCurrent._htmlbuilder.finish(ba);
        // The empty return carries nothing; the report output goes through the builder.
        return "";
    }
}

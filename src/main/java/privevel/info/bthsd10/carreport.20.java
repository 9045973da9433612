package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;

public class carreport
{
    private static carreport mostCurrent = new carreport();
    public static carstate carState = null;
    
    /**
     * Writes one OBD section: heading, five fixed rows, an optional firmware row, then closes the
     * table and writes out. Reads carState.iceKwh directly, so carState must be set before
     * calling. The return value is always empty.
     */
    public static String buildReport(final BA ba) throws Exception {
        mostCurrent.htmlBuilder.sectionBreak(ba);
        mostCurrent.htmlBuilder.addHeading(ba, "OBD", true);
        mostCurrent.htmlBuilder.addRow(ba, new String[] { "Connection type", carreport.carState.iceKwh.getConnectionType() });
        mostCurrent.htmlBuilder.addRow(ba, new String[] { "Model", carreport.carState.iceKwh.formatModel(carState.iceKwh.model) });
        mostCurrent.htmlBuilder.addRow(ba, new String[] { "MAC Address", carreport.carState.iceKwh.macAddress });
        mostCurrent.htmlBuilder.addRow(ba, new String[] { "Name", carreport.carState.iceKwh.name });
        mostCurrent.htmlBuilder.addRow(ba, new String[] { "Manufacturer", carreport.carState.iceKwh.manufacturer });
        // The firmware row is skipped when the string is empty, so the table has five or six rows.
        if (!carreport.carState.iceKwh.firmware.equals("")) {
            mostCurrent.htmlBuilder.addRow(ba, new String[] { "Firmware", carreport.carState.iceKwh.firmware });
        }
        
        mostCurrent.htmlBuilder.closeTable(ba);

        // Runs after closeTable so the written output holds the finished table.
        mostCurrent.htmlBuilder.writeOut(ba);
        return "";
    }
}

package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import java.util.Arrays;

public class carreport {
    private static carreport mostCurrent = new carreport();

    public polyline line = null;
    public statcollection stats = null;
    public svgchart chart = null;

    /**
     * Add phone and Bluetooth info to the report.
     */
    public static String addPhoneInfo(BA ba) throws Exception {
        try {
            new Phone();

            mostCurrent.report.init(ba);
            mostCurrent.report.addSection(ba, "Phone", true);
            mostCurrent.report.addRow(ba, new String[]{
                    "Manufacturer", Phone.getManufacturer()});
            mostCurrent.report.addRow(ba, new String[]{
                    "Model", Phone.getModel()});
            mostCurrent.report.addRow(ba, new String[]{
                    "Product", Phone.getProduct()});
            mostCurrent.report.addRow(ba, new String[]{
                    "Android SDK", BA.NumberToString(Phone.getSdkVersion())});

            // Get Bluetooth adapter name
            try {
                Serial.BluetoothAdmin btAdmin = new Serial.BluetoothAdmin();
                // Falls back to the process context when processBA is null, the same choice the
                // error handlers make.
                btAdmin.Initialize(ba.processBA == null ? ba : ba.processBA, "admin");

                // The adapter name is read only when the admin object initialized; otherwise no
                // Hostname row is added.
                if (btAdmin.IsInitialized()) {
                    JavaObject jo = new JavaObject();
                    JavaObject adapter = jo
                            .InitializeStatic("android.bluetooth.BluetoothAdapter")
                            .RunMethodJO("getDefaultAdapter",
                                    (Object[]) Common.Null);

                    String name = BA.ObjectToString(
                            adapter.RunMethod("getName",
                                    (Object[]) Common.Null));

                    mostCurrent.report.addRow(ba, new String[]{
                            "Hostname", name});
                }
            } catch (Exception e) {
                (ba.processBA == null ? ba : ba.processBA).setLastException(e);
                addNote(ba, "Bluetooth not available");
            }

            // Screen info
            LayoutValues lv = new LayoutValues();
            lv = Common.GetDeviceLayoutValues(ba);

            mostCurrent.report.addRow(ba, new String[]{
                    "Screen",
                    BA.NumberToString(lv.Width) + "x" + BA.NumberToString(lv.Height)});
            mostCurrent.report.addRow(ba, new String[]{
                    "Scale", BA.NumberToString(lv.Scale)});

            mostCurrent.report.closeSection(ba);
            mostCurrent.report.render(ba);

        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            // Any failure outside the Bluetooth block skips closeSection and render, so the report
            // is left unrendered.
            mostCurrent.helpers.logError(ba, "AddPhoneInfo",
                    mostCurrent.helpers._exception_recoverable);
        }

        // Always returns an empty string, whether or not the report succeeded.
        return "";
    }

    //region SERIES

    /**
     * Add the coolant series from car stats.
     */
    public static String addCoolant(BA ba, boolean visible)
            throws Exception {
        // Coolant is drawn with axisShown set to 5, while speed uses 0.
        addSeries(ba, mostCurrent.stats._stat_coolant, visible, false, 5);
        return "";
    }

    public static String addSpeed(BA ba) throws Exception {
        addSeries(ba, mostCurrent.stats._stat_speed, true, false, 0);
        return "";
    }

    /**
     * itemIndex must be valid in both stats.items and chart.series, because name, style and color
     * are all looked up by it.
     */
    public static String addSeries(BA ba, int itemIndex, boolean visible, boolean stepped,
                                   int axisShown) throws Exception {
        mostCurrent.line.addSeries(ba,
                mostCurrent.stats.items[itemIndex].name,
                mostCurrent.chart.series[itemIndex].Color, visible,
                stepped, axisShown,
                mostCurrent.stats.items[itemIndex].style);
        return "";
    }

    // ========================================
    // Make a group of series under one group name.
    // ========================================
    public static String addSeriesGroup(BA ba, int[] itemIndexes, String groupName,
                                        boolean visible, boolean stepped, int axisShown)
            throws Exception {
        String[] range = new String[itemIndexes.length];
        // The loop below overwrites every slot, so this fill only matters if a lookup throws
        // partway; an empty itemIndexes array leaves range empty.
        Arrays.fill(range, "");
        {
            final int step = 1;
            final int limit = itemIndexes.length - 1;
            int i0 = 0;
            for (; i0 <= limit; i0 = i0 + step) {
                range[i0] = mostCurrent.stats.items[itemIndexes[i0]].name;
            }
        }

        // The whole group takes its style from the first index only, so itemIndexes must hold at
        // least one entry or this throws.
        mostCurrent.line.addSeriesGroup(ba, range, groupName, visible, stepped, axisShown,
                mostCurrent.stats.items[itemIndexes[0]].style);

        return "";
    }

    //endregion SERIES
}

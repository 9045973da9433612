/*
 * Builds a fuel-consumption-over-speed chart. hasData reads speed and fuel-flow samples into one
 * minmaxavg bucket per whole speed value. buildConsumptionChart calls hasData first, sizes both
 * axes from those buckets, and draws a min-max bar, a deviation bar and an average marker for each
 * occupied speed. The buckets live in the static minMaxAvgs array, which _process_globals empties
 * and each hasData call replaces. Collaborating modules are reached through fields of the static
 * mostCurrent instance, and long loops pass their index to util.throttle.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class l100forspeed {
    /**
     * Shared instance whose module fields every static method dereferences; they are null here, so
     * those fields must be assigned before any method runs.
     */
    private static l100forspeed mostCurrent = new l100forspeed();

    /**
     * Entry i holds the consumption statistics of samples read at speed i, from 0 up to the top
     * speed.
     */
    public static minmaxavg[] minMaxAvgs = null;

    public Common __c = null;

    public dateutils dateUtils = null;

    public main _main = null;

    public changelog _changelog = null;

    public scanner _scanner = null;

    public carreport carReport = null;

    public util _util = null;

    public dash _dash = null;

    public psdchart psdChart = null;

    public tripviewer tripViewer = null;


    public fancontroller fanController = null;

    public about _about = null;


    public bsfcforkw bsfcForKw = null;

    public byteencoder byteEncoder = null;


    public colortools colorTools = null;


    public conv _conv = null;

    public datacache dataCache = null;

    public db database = null;



    public distancefilter distanceFilter = null;


    public fueltrim fuelTrim = null;

    public hasettingsnew haSettingsNew = null;

    public histogram _histogram = null;


    public html htmlReport = null;

    public hvreport hvReport = null;

    public initcode initCode = null;

    public kmlexport kmlExport = null;

    public layouttools layoutTools = null;

    public logger _logger = null;

    public mailutils mailUtils = null;

    public mapchart mapChart = null;

    public mercator _mercator = null;

    public obdfilter obdFilter = null;


    public polyline _polyline = null;

    public powermap powerMap = null;

    public preferences _preferences = null;

    public reportersettings reporterSettings = null;


    public reporttools reportTools = null;

    public rpmbsfc rpmBsfc = null;

    public rpmscatter rpmScatter = null;

    public rpmtrimign rpmTrimIgn = null;

    public scatterchart scatterChart = null;

    public sharedvar sharedVar = null;

    public speedmap speedMap = null;

    public starter _starter = null;

    public statcollection statCollection = null;

    public statcollection stats = null;

    public svgchart svgChart = null;

    public tripstats tripStats = null;

    public units _units = null;



    public vintools vinTools = null;

    public wiki _wiki = null;



    /**
     * Always throws, since the module is used only through its static methods.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Returns an empty string on every path, including when there is no data or the top speed is
     * 0; the chart itself is produced through the calls on svgChart.
     */
    public static String buildConsumptionChart(final BA ba) throws Exception {
        if (Common.Not(hasData(ba))) {
            return "";
        }

        int maxSpeed = mostCurrent.reportTools._gettopspeed(ba);
        if (maxSpeed == 0) {
            return "";
        }

        mostCurrent.svgChart.initChart(ba, "Consumption Map");

        int xMax = (int) (mostCurrent.reportTools._convertspeed(ba, maxSpeed));

        int maxValue;
        double limit;
        // switchObjectToInt gives the position of the current model among the listed constants, or
        // no listed case when it matches none, which picks the base consumption limit.
        switch (BA.switchObjectToInt(mostCurrent.carReport._carstate._car._getmodel(), mostCurrent.carReport._carstate._car._car_rx400, mostCurrent.carReport._carstate._car._car_rx450my10, mostCurrent.carReport._carstate._car._car_rx450my14, mostCurrent.carReport._carstate._car._car_crownmy08, mostCurrent.carReport._carstate._car._car_rav4, mostCurrent.carReport._carstate._car._car_rav4awd, mostCurrent.carReport._carstate._car._car_is300, mostCurrent.carReport._carstate._car._car_nx300awd, mostCurrent.carReport._carstate._car._car_nx300, mostCurrent.carReport._carstate._car._car_camrymy07, mostCurrent.carReport._carstate._car._car_harrier)) {
            case 0:
            case 1:
            case 2:
            case 3:
                limit = mostCurrent.reportTools._convertfuelconsumption(ba, 15.0);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                limit = mostCurrent.reportTools._convertfuelconsumption(ba, 10.0);
                break;
            // Any model not in the list gets the lowest base limit of 8.
            default:
                limit = mostCurrent.reportTools._convertfuelconsumption(ba, 8.0);
                break;
        }
        // The cast truncates, so a converted limit of 9.4 becomes 9.
        maxValue = (int) (limit);

        // widen the consumption range with well-sampled high speeds
        int last = minMaxAvgs.length - 1;
        // Only speeds of 70 and above with more than 10 samples can raise the range; with 71 or
        // fewer buckets the loop does not run. Example: base 10 and bucket 90 averaging 12.7 over
        // 15 samples give maxValue 12.
        for (int index = 70; index <= last; index++) {
            if (minMaxAvgs[index]._getcount() > 10) {
                double average = minMaxAvgs[index]._getavg();
                average = mostCurrent.reportTools._convertfuelconsumption(ba, average);
                if (average > maxValue) {
                    maxValue = (int) (average);
                }
            }

            mostCurrent._util.throttle(ba, index);
        }

        int yMax;
        // The same maxValue++ runs in both branches, so 12 becomes 13 before the cap is applied.
        if (mostCurrent.reporterSettings._checkreportoption(ba, mostCurrent.reporterSettings._opt_usemiles)) {
            {
                double cap = mostCurrent.reportTools._convertfuelconsumption(ba, 25.0);
                maxValue++;
                yMax = (int) (Common.Max(cap, Common.Floor(maxValue)));
            }

        } else {
            {
                double cap = mostCurrent.reportTools._convertfuelconsumption(ba, 25.0);
                maxValue++;
                // In metric mode the floored maxValue plus one is capped at 25 l/100 km,
                // converted. In miles mode the cap acts as a floor through Max instead.
                yMax = (int) (Common.Min(cap, Common.Floor(maxValue)));
            }

        }

        // Rounds yMax onto a value from the given list, which fixes the top of the y axis.
        int yTop = mostCurrent.reportTools._ceilingfromlist(ba, yMax, new int[]{10, 15, 20, 25, 30});
        // Up to 15 there is one y tick per unit below the top (10 gives 9, 15 gives 14); above
        // that, one per two units (20 gives 9, 25 gives 12, 30 gives 14).
        if (yTop <= 15) {
            mostCurrent.svgChart._ymajorticks = yTop - 1;
            mostCurrent.svgChart._xmajorticks = 4;

        } else {
            mostCurrent.svgChart._ymajorticks = (int) (Common.Floor((yTop - 1) / 2.0));
            mostCurrent.svgChart._xmajorticks = 4;

        }

        // The x axis runs from 0 to the top speed in display units and the y axis from 0 to yTop.
        mostCurrent.svgChart._setranges(ba, 0.0, xMax, 0.0, yTop, 0.0, 0.0);

        mostCurrent.svgChart._computeticks(ba);

        // Axis labels come from the speed and fuel-consumption unit constants.
        mostCurrent.svgChart.buildChart(ba, mostCurrent.carReport._gettemperaturetext(ba, mostCurrent.statCollection._unit_speed), mostCurrent.carReport._gettemperaturetext(ba, mostCurrent.statCollection._unit_fuelconsumption), "", 1, "", false);

        mostCurrent.svgChart.writeDataGroup(ba);

        double average;
        double min;
        double max;
        double deviation;
        last = minMaxAvgs.length - 1;
        // Bucket indexes are plotted directly as x positions, and empty buckets draw nothing.
        for (int index = 0; index <= last; index++) {
            int count = minMaxAvgs[index]._getcount();
            if (count > 0) {
                average = minMaxAvgs[index]._getavg();
                min = minMaxAvgs[index]._getmin();
                max = minMaxAvgs[index]._getmax();
                deviation = Common.Sqrt(minMaxAvgs[index]._getvariance());
                average = mostCurrent.reportTools._convertfuelconsumption(ba, average);
                min = mostCurrent.reportTools._convertfuelconsumption(ba, min);
                max = mostCurrent.reportTools._convertfuelconsumption(ba, max);
                // The standard deviation goes through the same conversion as the values so the bar
                // stays in display units.
                deviation = mostCurrent.reportTools._convertfuelconsumption(ba, deviation);
                // light bar from min to max
                mostCurrent._polyline._visible = true;
                // The two bars differ only in the last style argument, 0.4 for the full range and
                // 0.8 for the deviation band.
                mostCurrent._polyline._setstyle(ba, "salmon", false, false, false, 0.4);
                mostCurrent._polyline._addpoint(ba, index, min);
                mostCurrent._polyline._addpoint(ba, index, max);
                mostCurrent._polyline._draw(ba);
                // darker bar of one standard deviation around the average
                mostCurrent._polyline._visible = true;
                mostCurrent._polyline._setstyle(ba, "salmon", false, false, false, 0.8);
                mostCurrent._polyline._addpoint(ba, index, average - deviation);
                mostCurrent._polyline._addpoint(ba, index, (double) (deviation + average));
                mostCurrent._polyline._draw(ba);
                // The sample count is passed along with the average for the marker at this speed.
                mostCurrent.svgChart._drawPlotSize(ba, index, average, count, 1, 10000000);
            }

            mostCurrent._util.throttle(ba, index);
        }

        mostCurrent.svgChart._closegroup(ba);

        mostCurrent.svgChart._closechart(ba);

        return "";
    }

    /**
     * Fills minMaxAvgs from the database and returns true only if at least one sample landed in a
     * bucket; returns false when the cursor is not initialized or every speed is out of range.
     */
    public static boolean hasData(final BA ba) throws Exception {
        boolean result = false;
        SQL.CursorWrapper cur = null;
        int speed;
        double fuelFlow;
        double consumptionL100km;
        int last;

        // The array is sized from the top speed, so speed values 0 through the top speed each have
        // a bucket.
        minMaxAvgs = new minmaxavg[mostCurrent.reportTools._gettopspeed(ba) + 1];
        int length = minMaxAvgs.length;
        for (int index = 0; index < length; index++) {
            minMaxAvgs[index] = new minmaxavg();
        }

        last = minMaxAvgs.length - 1;
        for (int index = 0; (Boolean) ((index <= last) ? true : false) == true; index = index + (1 > 0 ? 1 : -1)) {
            // Each bucket is initialized with the process BA when there is one, otherwise with the
            // given BA.
            minMaxAvgs[index]._initialize(ba.processBA == null ? ba : ba.processBA);

        }
        cur = new SQL.CursorWrapper();
        // Column 0 is the OBD speed and column 1 the hourly fuel flow, matching the index reads
        // below.
        cur = mostCurrent.database.executeQuery(ba, mostCurrent.reportTools._selectsamples(ba, "SPEED_OBD,FUELFLOWH"));
        if ((Boolean) (cur.IsInitialized()) == true) {
            last = cur.getRowCount() - 1;
            result = false;
            for (int index = 0; (Boolean) ((index <= last) ? true : false) == true; index = index + (1 > 0 ? 1 : -1)) {
                cur.setPosition(index);
                speed = mostCurrent.database.readIntByIndex(ba, cur, (int) (0));
                fuelFlow = mostCurrent.database.readDoubleByIndex(ba, cur, 1);
                consumptionL100km = fuelFlow;
                // A zero fuel flow at nonzero speed keeps consumption at 0.
                if (speed == 0) {
                    // standing still: consumption per distance is off the scale
                    consumptionL100km = 99;
                } else if (fuelFlow != 0) {
                    // Example: a flow of 6 at speed 60 gives 6 * 100 / 60 = 10.
                    consumptionL100km = fuelFlow * (100.0 / (double) speed);
                }
                // Negative speeds and speeds above the top speed are skipped, which protects the
                // array index.
                if (speed >= 0 && speed < minMaxAvgs.length) {
                    minMaxAvgs[speed]._addvalue(consumptionL100km);
                    result = true;
                }

                mostCurrent._util.throttle(ba, index);
            }

            // The cursor is closed only after every row has been read.
            cur.Close();
        }

        return result;
    }

    /**
     * Leaves minMaxAvgs as an empty array, so the loop body never runs until hasData sizes the
     * array.
     */
    public static String _process_globals() throws Exception {
        minMaxAvgs = new minmaxavg[0];
        int length = minMaxAvgs.length;
        for (int i = 0; i < length; i++) {
            minMaxAvgs[i] = new minmaxavg();
        }

        return "";
    }
}

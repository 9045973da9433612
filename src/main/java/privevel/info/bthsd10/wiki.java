/*
 * Writes the help text for each report section: a caller passes one of the _item_ numbers to
 * _getitemtext, which emits a matching HTML list through the html module and returns an empty
 * string. The _item_ fields hold zero until _process_globals gives them the distinct values 0 to
 * 21, so that call must come first for the switch to tell items apart. Text mixed with links is
 * assembled by _joinlines, which escapes plain pieces and keeps link markup intact. The car-state
 * help also reads the current trip's state from carreport to choose which entries to include.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;

import b4a.example.dateutils;

/**
 * Acts as a static code module: every method is static and takes the BA context, which it hands on
 * to the html and carreport calls.
 */
public class wiki {
    /**
     * Single instance created when the class loads; none of the static methods here goes through
     * it.
     */
    private static wiki mostCurrent = new wiki();

    /**
     * Always throws, so this module cannot be passed around as an object; callers must use its
     * static methods.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Item identifiers that callers pass to _getitemtext; each stays zero until _process_globals
     * assigns its own number.
     */
    public static int _item_carstates = 0;
    public static int _item_fueltrim = 0;
    public static int _item_bsfc = 0;
    public static int _item_notes = 0;
    public static int _item_hvcheck = 0;
    public static int _item_bsfcforkw = 0;
    public static int _item_absolutebsfc = 0;
    public static int _item_ccldcl = 0;
    public static int _item_averagepowerusage = 0;
    public static int _item_tripinfo = 0;
    public static int _item_deviceinfo = 0;
    public static int _item_temperatures = 0;
    public static int _item_hvchart = 0;
    public static int _item_hvdiff = 0;
    public static int _item_hvtable = 0;
    public static int _item_hvdeltatable = 0;
    public static int _item_fueltrimmap = 0;
    public static int _item_aggregationwarning = 0;
    public static int _item_missingchart = 0;
    public static int _item_missinghvcheck = 0;
    public static int _item_rpmigntrim = 0;
    public static int _item_rpmigntrimbsfc = 0;
    /**
     * References to the application's other modules, all null here; the static methods below call
     * html, carreport and starter through their classes instead.
     */
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public changelog _changelog = null;
    public scanner _scanner = null;
    public carreport _carreport = null;
    public util _util = null;
    public dash _dash = null;
    public psdchart _psdchart = null;
    public tripviewer _tripviewer = null;
    public fancontroller _fancontroller = null;
    public about _about = null;
    public bsfcforkw _bsfcforkw = null;
    public byteencoder _byteencoder = null;
    public colortools _colortools = null;
    public conv _conv = null;
    public datacache _datacache = null;
    public db _db = null;
    public distancefilter _distancefilter = null;
    public fueltrim _fueltrim = null;
    public hasettingsnew _hasettingsnew = null;
    public histogram _histogram = null;
    public html _html = null;
    public hvreport _hvreport = null;
    public initcode _initcode = null;
    public kmlexport _kmlexport = null;
    public l100forspeed _l100forspeed = null;
    public layouttools _layouttools = null;
    public logger _logger = null;
    public mailutils _mailutils = null;
    public mapchart _mapchart = null;
    public mercator _mercator = null;
    public obdfilter _obdfilter = null;
    public polyline _polyline = null;
    public powermap _powermap = null;
    public preferences _preferences = null;
    public reportersettings _reportersettings = null;
    public reporttools _reporttools = null;
    public rpmbsfc _rpmbsfc = null;
    public rpmscatter _rpmscatter = null;
    public rpmtrimign _rpmtrimign = null;
    public scatterchart _scatterchart = null;
    public sharedvar _sharedvar = null;
    public speedmap _speedmap = null;
    public starter _starter = null;
    public statcollection _statcollection = null;
    public statcollection _stats = null;
    public svgchart _svgchart = null;
    public tripstats _tripstats = null;
    public units _units = null;
    public vintools _vintools = null;

    /**
     * Emits the help block for one item through the html writer and returns an empty string. The
     * caller gets nothing useful back, so it must read the written output from the html module.
     */
    public static String _getitemtext(BA _ba,
            int _item) throws Exception {
        // The case number is the position of the first constant equal to _item. After
        // _process_globals, item 5 (_item_bsfcforkw) matches the sixth constant and runs case 5.
        // Before that call, every constant is zero, so item 0 lands in case 0 and any other value
        // matches none and reaches the default branch.
        switch (BA.switchObjectToInt(_item, _item_carstates, _item_fueltrim, _item_bsfc, _item_notes, _item_hvcheck,
                _item_bsfcforkw, _item_absolutebsfc, _item_ccldcl, _item_averagepowerusage, _item_tripinfo,
                _item_deviceinfo, _item_temperatures, _item_hvchart, _item_hvdiff, _item_hvtable, _item_hvdeltatable,
                _item_fueltrimmap, _item_aggregationwarning, _item_missingchart, _item_missinghvcheck, _item_rpmigntrim,
                _item_rpmigntrimbsfc)) {
            // Builds the list by hand rather than with _writelist, because it needs two
            // subheadings and entries that depend on the trip. The _startlist call here and
            // _endlist at the end must stay paired.
            case 0:
                html._startlist(_ba);
                html._writesubheading(_ba, "Car operational state statistics during the trip.");
                html._writesubheading(_ba,
                        "States are expressed as percentage over the entire trip time and longest time span the state persisted.");
                // Each entry joins the label from carreport._formatstate with a plain description,
                // and the whole string goes through _joinlines so the description is escaped.
                html._writelistitem(_ba,
                        _joinlines(
                                _ba,
                                new String[] {
                                        carreport._formatstate(_ba, carreport.carState._state_data._state_pulsing),
                                        ": accelerating with nearly all ICE power given to traction." }));
                // The exact gliding entry is listed only when the car type has the Hybrid System
                // Indicator. The approximate paragliding entry below is always listed.
                if (carreport.carState._car._gethsiavailable()) {
                    html._writelistitem(_ba, _joinlines(_ba, new String[] {
                            carreport._formatstate(_ba, carreport.carState._state_data._state_gliding),
                            ": cruising with no electrical or mechanical traction (exact evaluation using ",
                            html._linkhtml(_ba, "Hybrid System Indicator",
                                    "http://hsi-notes.example/2014/01/hsi.html"),
                            ")." }));
                }
                html._writelistitem(
                        _ba,
                        _joinlines(
                                _ba,
                                new String[] {
                                        carreport._formatstate(_ba, carreport.carState._state_data._state_paragliding),
                                        ": cruising with no electrical or mechanical traction (approximate evaluation)." }));
                html._writelistitem(_ba,
                        _joinlines(_ba,
                                new String[] { carreport._formatstate(_ba, carreport.carState._state_data._state_coasting),
                                        ": cruising with no accelerator or brake applied." }));
                // The neutral state is only described when it was observed during the trip.
                if (carreport.carState._state_data._stateelement[carreport.carState._state_data._state_neutral]._maxstate != 0) {
                    html._writelistitem(_ba,
                            _joinlines(_ba, new String[] {
                                    carreport._formatstate(_ba, carreport.carState._state_data._state_neutral),
                                    ": cruising in N gear position." }));
                }
                html._writelistitem(_ba,
                        _joinlines(_ba,
                                new String[] { carreport._formatstate(_ba, carreport.carState._state_data._state_heretical),
                                        ": cruising with MG1 electric motor providing traction." }));
                html._writelistitem(_ba,
                        _joinlines(_ba,
                                new String[] { carreport._formatstate(_ba, carreport.carState._state_data._state_acceleratorpressed),
                                        ": accerator pedal is pressed, even if not actually accelerating." }));
                html._writelistitem(_ba, _joinlines(_ba, new String[] {
                        carreport._formatstate(_ba, carreport.carState._state_data._state_accelerating), ": car speed is increasing." }));
                html._writelistitem(_ba, _joinlines(_ba,
                        new String[] { carreport._formatstate(_ba, carreport.carState._state_data._state_moving), ": car is not stopped." }));
                // Closes the list opened by _startlist; leaving it out would leave the list open
                // for whatever the html module writes next.
                html._endlist(_ba);
                break;
            case 1:
                // The link markup is built first and then passed through _joinlines together with
                // the plain text; only the plain text pieces are escaped.
                html._writelist(_ba,
                        new String[] {
                                _joinlines(_ba, new String[] {
                                        html._linkhtml(_ba, "Fuel Trims",
                                                "https://www.obd-codes.com/faq/fuel-trims.php"),
                                        " are the percentage of change in fuel over time." }),
                                "The engine control unit keeps proper air:fuel ratio by fine-tuning the amount of fuel going into the engine." });
                break;
            // The three pieces produce one list item. The first and last are escaped as text, and
            // the middle one is link markup that starts with "<a ", so _joinlines appends it
            // unchanged between them.
            case 2:
                html._writelist(_ba, new String[] { _joinlines(_ba, new String[] {
                        "Brake specific fuel consumption (",
                        html._linkhtml(_ba, "BSFC", "https://en.wikipedia.org/wiki/Brake_specific_fuel_consumption"),
                        ") is a measure of the fuel efficiency of an engine that burns fuel And produces rotational Power." }) });
                break;
            // A single-element array still yields a complete list holding one item.
            case 3:
                html._writelist(_ba,
                        new String[] {
                                "Point size on scatter charts is proportional to number of samples: a small, well defined dot represent a higher confidence value than a bigger, faint dot." });
                break;
            case 4:
                // The array holds one string, so the sentence and its link come out as one list
                // item rather than three.
                html._writelist(_ba,
                        new String[] {
                                _joinlines(_ba, new String[] { "Be sure to follow the guideline for ",
                                        html._linkhtml(_ba, "HV Check",
                                                "http://project-site.example/p/hv-battery-check.html"),
                                        " as specified on the official website." }) });
                break;
            case 5:
                html._writelist(_ba,
                        new String[] {
                                "For each kW range of the petrol engine, the produced BSFC value is plotted as a dot. Light colored range depicts full value excurtion, while darker color plots standard deviation from average.",
                                "Values are collected only when engine is at working temperature." });
                break;
            case 6:
                html._writelist(_ba, new String[] {
                        "The average BSFC value is plotted with a colored dot.",
                        "Range of BSFC excursion is plotted with a green line, so the shorter the line is, the more precise the BSFC value." });
                break;
            case 7:
                html._writelist(_ba,
                        new String[] { "Charge and discharge kW limits for the battery.",
                                "These values may change with battery level and temperature.",
                                "When the battery is nearly full, charge limit is reduced.",
                                "On low temperatures, charge and discharge limits are reduced to preserve battery life." });
                break;
            case 8:
                html._writelist(_ba, new String[] { "Plot of power required to keep a given speed.",
                        "Values are collected only when a constant speed is maintained long enough to have a consistent reading, so a trip with many different speeds may not gather enough data to plot.",
                        "Since required energy is heavily influenced by road slope, you should drive on a plain road to have a correct reading." });
                break;
            case 9:
                html._writelist(_ba, new String[] {
                        "Trip summary values are detailed by Time, Moving and EV.", "Time is the total trip time.",
                        "Moving stats regards only the fraction of time while the car was not standing still.",
                        "EV stats are accounted only when the petrol engine is stopped.",
                        "No Fuel sums EV driving with the petrol engine running without fuel like coasting at high speed or driving down a slope." });
                break;
            case 10:
                html._writelist(_ba, new String[] { "Information about phone and OBD adapter.",
                        "The sampling average is the time taken for reading all sensors, in seconds: the lowest, the fastest Hybrid Assistant will run.",
                        "Speed is mainly affected by OBD adapter and by other apps running on the phone." });
                break;
            case 11:
                html._writelist(_ba,
                        new String[] { "Temperatures for each car component.",
                                "Engine coolant temperature is the water temperature, while inverter and MG is the actual component temperature.",
                                "For inverters and MGs, only the most significant value among all components is shown.",
                                "HV Battery has multiple sensors: usually the inner ones are higher that the outer ones. % Max shows time percentage the specified sensor was the highest of the pack." });
                break;
            case 12:
                html._writelist(_ba,
                        new String[] { "Voltage value of each battery block.",
                                "A block behaving differently from the others may indicate a degraded element." });
                break;
            case 13:
                html._writelist(_ba,
                        new String[] { "Min, max and average voltage values are plotted.",
                                "Average value should be halfway between min and max; a bias over one value may indicate an unbalanced battery.",
                                "Voltage delta between highest and lowest block is also plotted on the bottom of the chart." });
                break;
            case 14:
                // Like case 0, this case opens and closes its own list so it can put a subheading
                // above the items. Here the item strings go to _writelistitem directly, without
                // passing through _joinlines.
                html._startlist(_ba);
                html._writesubheading(_ba, "Statistics for each battery block.");
                html._writelistitem(_ba, "Min: minimum observed value.");
                html._writelistitem(_ba, "Max: maximum observed value.");
                html._writelistitem(_ba,
                        "% Time @ Min V: time percentage the given block was the lowest of the battery; high values may indicate a weak block.");
                html._writelistitem(_ba, "Bias: difference from the highest block.");
                html._writelistitem(_ba,
                        "Local Delta: how much a block differs from its immediate neighbours.");
                html._endlist(_ba);
                break;
            case 15:
                html._writelist(_ba,
                        new String[] {
                                "Maximum delta value between highest and lowest block is the most important parameter for battery health: high delta values suggests a weary battery.",
                                "Delta values are significant only when repeated over a long time: the table counts consecutive samples where delta value is over the indicated threshold.",
                                "Low counts are not an indication of a fault while high counts may be." });
                break;
            case 16:
                html._writelist(_ba, new String[] {
                        "For each RPM value of the petrol engine, the applied Fuel Trim plotted as a dot.",
                        "This map can be used to verify LGP-operating engines working condition." });
                break;
            // Cases 17 to 19 are the notices shown when trips are aggregated, not descriptions of
            // a chart.
            case 17:
                html._writelist(_ba, new String[] {
                        "Warning: Trip aggregation selected.", "Some data may be inaccurate or missing: use single trip reporting to get all data." });
                break;
            case 18:
                html._writelist(_ba, new String[] { "Chart not available in aggregate report." });
                break;
            case 19:
                html._writelist(_ba,
                        new String[] { "High Voltage battery health is only available in single trip mode." });
                break;
            case 20:
                html._writelist(_ba, new String[] {
                        "Fuel Trim and Ignition Timings are plotted at various RPM values.",
                        "This map can be used to verify LGP-operating engines working condition." });
                break;
            case 21:
                html._writelist(_ba,
                        new String[] { "Fuel Trim and Ignition Timings are plotted at various RPM values.",
                                "Ignition Timings values are painted with the BSFC value obtained at that specific point.",
                                "This map can be used to verify LGP-operating engines working condition." });
                break;
            // Reached for any value that matches no constant, including every nonzero item before
            // _process_globals has run. It still writes a list, so the page shows an error line
            // instead of missing text.
            default:
                html._writelist(_ba, new String[] { "ERROR: undefined item" });
                break;
        }
        // The help text has already gone to the html writer by this point, so the empty string
        // only meets the module's convention that methods return a value.
        return "";
    }

    // Concatenates the pieces, each plain text piece passed through the starter's text tools.
    public static String _joinlines(BA _ba,
            String[] _lines) throws Exception {
        // Index and builder are set up before the loop; the builder must be initialized before the
        // first Append.
        int _i = 0;
        StringBuilderWrapper _sb = new StringBuilderWrapper();

        _sb.Initialize();
        {
            int step4 = 1;
            // For an empty array the limit is -1, so the loop body never runs and the method
            // returns an empty string. A null element makes startsWith throw a
            // NullPointerException.
            int limit4 = (int) ((_lines).length - 1);
            _i = (int) (0);
            // Pieces are appended in array order with no separator, so each caller puts spacing
            // and punctuation inside its own strings. For example, "Be sure to follow the
            // guideline for " ends in a space before the link.
            for (; _i <= limit4; _i += step4) {
                // link markup from html._linkhtml goes in as it is, so the link stays a link
                _sb.Append(_lines[_i].startsWith("<a ") ? _lines[_i] : starter._textools.escape(_lines[_i]));
            }
        }

        // Converts the builder's contents to the returned string.
        return BA.ObjectToString(_sb);
    }

    /**
     * Assigns each item identifier its own value, in the same order as the constant list in
     * _getitemtext's switch. The two must stay in step, because the switch picks the case by
     * position in that list, not by value. Adding an item therefore means adding a value here, a
     * constant in the switch list at the same position, and a matching case.
     */
    public static String _process_globals() throws Exception {
        // Numbering starts at zero and rises by one, so each item's value equals its case number.
        // For example, _item_hvtable is 14 and runs case 14.
        _item_carstates = 0;
        _item_fueltrim = 1;
        _item_bsfc = 2;
        _item_notes = 3;
        _item_hvcheck = 4;
        _item_bsfcforkw = 5;
        _item_absolutebsfc = 6;
        _item_ccldcl = 7;
        _item_averagepowerusage = 8;
        _item_tripinfo = 9;
        _item_deviceinfo = 10;
        _item_temperatures = 11;
        _item_hvchart = 12;
        _item_hvdiff = 13;
        _item_hvtable = 14;
        _item_hvdeltatable = 15;
        _item_fueltrimmap = 16;
        _item_aggregationwarning = 17;
        _item_missingchart = 18;
        _item_missinghvcheck = 19;
        _item_rpmigntrim = 20;
        // Always returns an empty string; the only effect of the call is the assignments above.
        _item_rpmigntrimbsfc = 21;
        return "";
    }
}

/*
 * Writes an HTML report through one shared text writer and keeps the tab indentation in static
 * state. A caller first writes a head with _writeheader or _writedocumentheader, then sections,
 * subheadings, lists, tables and maps, and ends with a footer. Each start method raises indent and
 * its matching end method lowers it, so starts and ends must be called in pairs. Headings, cells,
 * lines and list items are passed through starter._localdb._translate before they are written. The
 * static fields headerWritten, tableClass and mapCount carry state from one call to the next and
 * change later output, and every write goes through _writeraw.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

public class html {
    /**
     * The single instance, created in the static block; _log, _writecell and the other helpers
     * read their module references through it, so it must exist before any of them runs.
     */
    private static html current;
    /**
     * The destination of every write; _process_globals only constructs it, and all output reaches
     * it through _writeraw.
     */
    public static File.TextWriterWrapper writer;
    /**
     * Current nesting depth for _writeindent; _outdent clamps it at 0, so an extra end call cannot
     * make it negative.
     */
    public static int indent = 0;
    /**
     * Either "" or "rawt", as set by _writetablestart; _writecell and _writeheadercell add it as a
     * class attribute, and it keeps its value after _endtable until the next table starts.
     */
    public static String tableClass = "";
    /**
     * Set by _writesection and cleared by _writesubheading, so a subheading placed right after a
     * section heading gets no leading line break.
     */
    public static boolean headerWritten = false;
    /**
     * When true, _writeraw also logs each chunk it writes.
     */
    public static boolean debugLog = false;
    /**
     * Numbers the map divs; it is not reset by _process_globals, so ids keep growing as more maps
     * are built.
     */
    public static int mapCount = 0;
    /**
     * These instance references to other modules start as null; the methods below call those
     * modules through their static members.
     */
    public anywheresoftware.b4a.keywords.Common __c = null;
    public dateutils dateUtils = null;
    public main mainModule = null;
    public changelog changelogModule = null;
    public scanner scannerModule = null;
    public carreport carReport = null;
    public util utilHelper = null;
    public dash dashModule = null;
    public psdchart psdChart = null;
    public tripviewer tripViewer = null;
    public fancontroller fanController = null;
    public about aboutModule = null;
    public bsfcforkw bsfcForKw = null;
    public byteencoder byteEncoder = null;
    public colortools colorTools = null;
    public conv convModule = null;
    public datacache dataCache = null;
    public db dbModule = null;
    public distancefilter distanceFilter = null;
    public fueltrim fuelTrim = null;
    public hasettingsnew haSettingsNew = null;
    public histogram histogramModule = null;
    public hvreport hvReport = null;
    public initcode initCode = null;
    public kmlexport kmlExport = null;
    public l100forspeed l100ForSpeed = null;
    public layouttools layoutTools = null;
    public logger loggerModule = null;
    public mailutils mailUtils = null;
    public mapchart mapChart = null;
    public mercator mercatorModule = null;
    public obdfilter obdFilter = null;
    public polyline polylineModule = null;
    public powermap powerMap = null;
    public preferences preferencesModule = null;
    public reportersettings reporterSettings = null;
    public reporttools reportTools = null;
    public rpmbsfc rpmBsfc = null;
    public rpmscatter rpmScatter = null;
    public rpmtrimign rpmTrimIgn = null;
    public scatterchart scatterChart = null;
    public sharedvar sharedVar = null;
    public speedmap speedMap = null;
    public starter starterModule = null;
    public statcollection statCollection = null;
    public statcollection statsModule = null;
    public svgchart svgChart = null;
    public tripstats tripStats = null;
    public units unitsModule = null;
    public vintools vinTools = null;
    public wiki wikiModule = null;

    /** Writes an indented line terminated by CR LF. */
    public static String _emit(BA ba, String what) throws Exception {
        _writeindent(ba);
        _writeraw(ba, what + BA.ObjectToString(Common.Chr(13)) + BA.ObjectToString(Common.Chr(10)));
        return "";
    }

    /**
     * Resets the writer and the report state at startup. mapCount is left unchanged.
     */
    public static String _process_globals() throws Exception {
        writer = new File.TextWriterWrapper();
        indent = 0;
        tableClass = "";
        headerWritten = false;
        debugLog = false;
        return "";
    }

    /**
     * Opens an OSM map in the report under its title: a div of the charts' size (class graph) and a
     * script creating mymap over the box mapchart.initMap found, with the tile layer. The points
     * follow as L.circle(...).addTo(mymap) lines; mapchart._closemap closes the script. The Leaflet
     * css and js are in the report's head (_writeheader with OSM support).
     */
    public static String _buildosmmap(BA ba, String title) throws Exception {
        // _writesubheading clears headerWritten, so a map heading also resets the line-break logic
        // for the next subheading.
        _writesubheading(ba, title);
        // each map of the report gets its own div
        mapCount = mapCount + 1;
        String id = "map" + BA.NumberToString(mapCount);
        _emit(ba, "<div id='" + id + "' class=\"graph\"></div>");
        _emit(ba, "<script>");
        // The initial view is the rectangle whose corners are mapchart._pointa and _pointb, each
        // written as an [x, y] pair. Both points must already be set when this runs.
        _emit(ba, "var mymap = L.map('" + id + "').fitBounds([[" + Common.SmartStringFormatter("", mapchart._pointa._x) + "," + Common.SmartStringFormatter("", mapchart._pointa._y) + "], [" + Common.SmartStringFormatter("", mapchart._pointb._x) + "," + Common.SmartStringFormatter("", mapchart._pointb._y) + "]]);");
        _emit(ba, "L.tileLayer('https://api.mapbox.com/styles/v1/{id}/tiles/{z}/{x}/{y}?access_token=YOUR_MAPBOX_ACCESS_TOKEN', {");
        _emit(ba, "attribution: 'Map data &copy; <a href=\"https://www.openstreetmap.org/\">OpenStreetMap</a> contributors, ' +");
        _emit(ba, "'<a href=\"https://creativecommons.org/licenses/by-sa/2.0/\">CC-BY-SA</a>, ' +");
        _emit(ba, "'Imagery \u00a9 <a href=\"https://www.mapbox.com/\">Mapbox</a>',");
        // A 512-pixel tile size together with zoomOffset -1 is the usual Leaflet pairing for
        // 512-pixel tiles, so that zoom levels match the standard 256-pixel grid.
        _emit(ba, "tileSize: 512,");
        _emit(ba, "zoomOffset: -1,");
        _emit(ba, "id: 'mapbox/streets-v11'");
        // The script tag is left open so that point lines can be emitted into it. Until it is
        // closed, other HTML written here would land inside the script.
        _emit(ba, "}).addTo(mymap);");
        return "";
    }


    /**
     * This reverses the two indent steps of _writetablestart and brings indent back to its value
     * before the table. The closing tags are written one level deeper than the opening tags.
     */
    public static String _endtable(BA ba) throws Exception {
        _emit(ba, "</tbody>");
        _outdent(ba);
        _emit(ba, "</table>");
        _outdent(ba);
        return "";
    }

    /**
     * Reverses _starttablehead. The first outdent places </tr> at the level of <tr>, and the
     * second places </thead> at the level of <thead>.
     */
    public static String _endtablehead(BA ba) throws Exception {
        _outdent(ba);
        _emit(ba, "</tr>");
        _outdent(ba);
        _emit(ba, "</thead>");
        return "";
    }

    /**
     * Outdents before writing, so </tr> lines up with the <tr> written by _starttablerow.
     */
    public static String _endtablerow(BA ba) throws Exception {
        _outdent(ba);
        _emit(ba, "</tr>");
        return "";
    }

    public static String _indentin(BA ba) throws Exception {
        indent++;
        return "";
    }

    /**
     * Only builds and returns the markup and writes nothing. The url and anchor are inserted as
     * given, and target _blank opens the link in a new browser tab.
     */
    public static String _linkhtml(BA ba, String anchor, String url) throws Exception {
        return "<a href=\"" + BA.ObjectToString(url) + "\" target=\"_blank\">" + BA.ObjectToString(anchor) + "</a>";
    }

    /**
     * Every message gets the "HTML: " prefix so that report-writing entries can be told apart in
     * the shared log.
     */
    public static String _log(BA ba, String text) throws Exception {
        logger loggerInstance = current.loggerModule;
        logger._logmessage(ba, "HTML: " + text);
        return "";
    }

    /**
     * The clamp means unbalanced end calls flatten the indentation rather than raise an error.
     */
    public static String _outdent(BA ba) throws Exception {
        indent--;
        if (indent < 0) indent = 0;
        return "";
    }

    public static String _startparagraph(BA ba) throws Exception {
        _emit(ba, "<p>");
        _indentin(ba);
        return "";
    }

    /**
     * Raises indent so that the cells are nested under the row; _endtablerow lowers it again.
     */
    public static String _starttablerow(BA ba) throws Exception {
        _emit(ba, "<tr>");
        _indentin(ba);
        return "";
    }

    /**
     * Raises indent twice, once for thead and once for tr. _endtablehead undoes both steps.
     */
    public static String _starttablehead(BA ba) throws Exception {
        _emit(ba, "<thead>");
        _indentin(ba);
        _emit(ba, "<tr>");
        _indentin(ba);
        return "";
    }

    /**
     * Pairs with _startlist and with _writeindex. Each of those raises indent by two, and this
     * method lowers it by two: once here for </ul>, and once in _endparagraph for </p>.
     */
    public static String _endlist(BA ba) throws Exception {
        _outdent(ba);
        _emit(ba, "</ul>");
        _endparagraph(ba);
        return "";
    }

    /** Opens a paragraph and a list and leaves both open; _endlist closes both. */
    public static String _startlist(BA ba) throws Exception {
        _startparagraph(ba);
        _emit(ba, "<ul>");
        _indentin(ba);
        return "";
    }

    /**
     * Closes what _startparagraph opened, outdenting first so </p> lines up with <p>.
     */
    public static String _endparagraph(BA ba) throws Exception {
        _outdent(ba);
        _emit(ba, "</p>");
        return "";
    }

    /**
     * Each call writes one td with translated content. An empty bgcolor adds no style attribute,
     * giving for example "<td >42</td>" when there is no table class. With tableClass "rawt" and
     * bgcolor "red", the cell carries both the class and an inline background-color.
     */
    public static String _writecell(BA ba, String data, String bgcolor) throws Exception {
        String str = "";
        starter starterInstance = current.starterModule;

        data = starter._localdb._translate(data);

        str = "";
        if (!bgcolor.equals("")) {
            str = "style=\"background-color:" + bgcolor + ";\"";
        }
        if (tableClass.equals(""))
            _emit(ba, "<td " + str + ">" + data + "</td>");
        else
            _emit(ba, "<td class=\"" + tableClass + "\" " + str + ">" + data + "</td>");
        return "";
    }

    /**
     * Writes the same closing tags as _writefooter, without indentation.
     */
    public static String _writedocumentfooter(BA ba) throws Exception {
        _writeraw(ba, BA.ObjectToString(Common.CRLF) + "</body>" + BA.ObjectToString(Common.CRLF) + "</html>" + BA.ObjectToString(Common.CRLF));
        return "";
    }

    /**
     * A complete standalone head for a page that shows only a map: it always includes Leaflet,
     * plus CSS that stretches html, body and #map to the full viewport. It is written raw, so it
     * starts at column 0 whatever the indent.
     */
    public static String _writedocumentheader(BA ba) throws Exception {
        _writeraw(ba, "<!DOCTYPE html>" + BA.ObjectToString(Common.CRLF) + "\t<meta charset=\"UTF-8\">" + BA.ObjectToString(Common.CRLF) + "<html>" + BA.ObjectToString(Common.CRLF) + BA.ObjectToString(Common.CRLF) + "<head>" + BA.ObjectToString(Common.CRLF) + "\t<title>Hybrid Assistant interactive map</title>" + BA.ObjectToString(Common.CRLF) + "\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\" />" + BA.ObjectToString(Common.CRLF) + "\t<!-- OSM -->" + BA.ObjectToString(Common.CRLF) + "\t<link rel=\"stylesheet\" href=\"https://unpkg.com/leaflet@1.3.4/dist/leaflet.css\" integrity=\"sha512-puBpdR0798OZvTTbP4A8Ix/l+A4dHDD0DGqYW6RQ+9jxkRFclaxxQb/SJAWZfWAkuyeQUytO7+7N4QKrDh+drA==\" crossorigin=\"\"/>" + BA.ObjectToString(Common.CRLF) + "\t<script src=\"https://unpkg.com/leaflet@1.3.4/dist/leaflet.js\" integrity=\"sha512-nMMmRyTVoLYqjP9hrbed9S+FzjZHW5gY1TWCHA5ckwXZBadntCNs8kEqAWdrb9O7rxbCaA4lKTIWjDXZxflOcA==\" crossorigin=\"\"></script>" + BA.ObjectToString(Common.CRLF) + "\t<style>" + BA.ObjectToString(Common.CRLF) + "\t\t.info { padding: 6px 8px; font: 14px/16px Arial, Helvetica, sans-serif; background: white; background: rgba(255,255,255,0.8); box-shadow: 0 0 15px rgba(0,0,0,0.2); border-radius: 5px; } .info h4 { margin: 0 0 5px; color: #777; }" + BA.ObjectToString(Common.CRLF) + "\t\t.legend { text-align: left; line-height: 18px; color: #555; } .legend i { width: 18px; height: 18px; float: left; margin-right: 8px; opacity: 0.7; }" + BA.ObjectToString(Common.CRLF) + "\t</style>" + BA.ObjectToString(Common.CRLF) + "\t" + BA.ObjectToString(Common.CRLF) + "\t<style Type=\"text/css\">" + BA.ObjectToString(Common.CRLF) + "\t\tbody {" + BA.ObjectToString(Common.CRLF) + "\t\t\tpadding: 0;" + BA.ObjectToString(Common.CRLF) + "\t\t\tmargin: 0;" + BA.ObjectToString(Common.CRLF) + "\t\t}" + BA.ObjectToString(Common.CRLF) + "\t\thtml, body, #map {" + BA.ObjectToString(Common.CRLF) + "\t\t\theight: 100%;" + BA.ObjectToString(Common.CRLF) + "\t\t\twidth: 100vw;" + BA.ObjectToString(Common.CRLF) + "\t\t}\t\t" + BA.ObjectToString(Common.CRLF) + "\t</style>" + BA.ObjectToString(Common.CRLF) + "</head>" + BA.ObjectToString(Common.CRLF) + "<body>" + BA.ObjectToString(Common.CRLF));
        return "";
    }

    /**
     * Closes body and html after a _writeheader report. It ignores indent and leaves the writer
     * open.
     */
    public static String _writefooter(BA ba) throws Exception {
        _writeraw(ba, BA.ObjectToString(Common.CRLF) + "</body>" + BA.ObjectToString(Common.CRLF) + "</html>" + BA.ObjectToString(Common.CRLF));
        return "";
    }

    /** Called before the report header is written; does nothing. */
    public static String _prepareheader(BA ba) throws Exception {
        return "";
    }

    /**
     * The Leaflet links and map legend styles are added only when addOsmSupport is true and the
     * reporter option _opt_useosm is also set; otherwise osmHeader is "". The .graph box takes its
     * height and width from svgchart._chart_areaheight and _chart_areawidth, so the chart area
     * settings must be final before this runs. The .labels and .label-title font sizes come from
     * _chart_fontsize.
     */
    public static String _writeheader(BA ba, boolean addOsmSupport) throws Exception {
        _prepareheader(ba);
        String str = "";
        str = "";
        if (addOsmSupport) {
            reportersettings reportersettingsInstance = current.reporterSettings;
            if (reportersettings._checkreportoption(ba, reportersettings._opt_useosm)) {
                str = BA.ObjectToString(Common.CRLF) + "\t<!-- OSM -->" + BA.ObjectToString(Common.CRLF) + "\t<link rel=\"stylesheet\" href=\"https://unpkg.com/leaflet@1.3.4/dist/leaflet.css\" integrity=\"sha512-puBpdR0798OZvTTbP4A8Ix/l+A4dHDD0DGqYW6RQ+9jxkRFclaxxQb/SJAWZfWAkuyeQUytO7+7N4QKrDh+drA==\" crossorigin=\"\"/>" + BA.ObjectToString(Common.CRLF) + "\t<script src=\"https://unpkg.com/leaflet@1.3.4/dist/leaflet.js\" integrity=\"sha512-nMMmRyTVoLYqjP9hrbed9S+FzjZHW5gY1TWCHA5ckwXZBadntCNs8kEqAWdrb9O7rxbCaA4lKTIWjDXZxflOcA==\" crossorigin=\"\"></script>" + BA.ObjectToString(Common.CRLF) + "\t<style>" + BA.ObjectToString(Common.CRLF) + "\t\t.info { padding: 6px 8px; font: 14px/16px Arial, Helvetica, sans-serif; background: white; background: rgba(255,255,255,0.8); box-shadow: 0 0 15px rgba(0,0,0,0.2); border-radius: 5px; } .info h4 { margin: 0 0 5px; color: #777; }" + BA.ObjectToString(Common.CRLF) + "\t\t.legend { text-align: left; line-height: 18px; color: #555; } .legend i { width: 18px; height: 18px; float: left; margin-right: 8px; opacity: 0.7; }" + BA.ObjectToString(Common.CRLF) + "\t</style>\t" + BA.ObjectToString(Common.CRLF) + "";
            }
        }
        String osmHeader = Common.SmartStringFormatter("", str);
        svgchart svgchartInstance = current.svgChart;
        String heightText = Common.SmartStringFormatter("", svgchart._chart_areaheight);
        svgchart svgchartInstance2 = current.svgChart;
        String widthText = Common.SmartStringFormatter("", svgchart._chart_areawidth);
        svgchart svgchartInstance3 = current.svgChart;
        String fontSizeText = Common.SmartStringFormatter("", svgchart._chart_fontsize);
        svgchart svgchartInstance4 = current.svgChart;
        // Written raw, with no indentation. It ends with the open body and the top-level heading,
        // so everything written afterwards forms the report body.
        _writeraw(ba, "<!DOCTYPE html>" + BA.ObjectToString(Common.CRLF) + "\t<meta charset=\"UTF-8\">" + BA.ObjectToString(Common.CRLF) + "<html>" + BA.ObjectToString(Common.CRLF) + BA.ObjectToString(Common.CRLF) + "<head>" + BA.ObjectToString(Common.CRLF) + osmHeader + BA.ObjectToString(Common.CRLF) + BA.ObjectToString(Common.CRLF) + "\t<style Type=\"text/css\">" + BA.ObjectToString(Common.CRLF) + "\t\tbody {" + BA.ObjectToString(Common.CRLF) + "\t\t\tfont-family: sans-serif" + BA.ObjectToString(Common.CRLF) + "\t\t}" + BA.ObjectToString(Common.CRLF) + "\t\ttbody {" + BA.ObjectToString(Common.CRLF) + "\t\t\ttext-align: right;" + BA.ObjectToString(Common.CRLF) + "\t\t}" + BA.ObjectToString(Common.CRLF) + "\t\t.rawt {" + BA.ObjectToString(Common.CRLF) + "\t\t\tborder-collapse: collapse;" + BA.ObjectToString(Common.CRLF) + "\t\t\tborder: 1px solid black;" + BA.ObjectToString(Common.CRLF) + "\t\t}" + BA.ObjectToString(Common.CRLF) + "\t" + BA.ObjectToString(Common.CRLF) + "\t\t.graph .labels.x-labels {" + BA.ObjectToString(Common.CRLF) + "\t\t\ttext-anchor: middle;" + BA.ObjectToString(Common.CRLF) + "\t\t}" + BA.ObjectToString(Common.CRLF) + "\t\t.graph .labels.y-labels {" + BA.ObjectToString(Common.CRLF) + "\t\t\ttext-anchor: end;" + BA.ObjectToString(Common.CRLF) + "\t\t}" + BA.ObjectToString(Common.CRLF) + "\t\t.graph .labels.y2-labels {" + BA.ObjectToString(Common.CRLF) + "\t\t\ttext-anchor: start;" + BA.ObjectToString(Common.CRLF) + "\t\t}" + BA.ObjectToString(Common.CRLF) + "\t\t.graph {" + BA.ObjectToString(Common.CRLF) + "\t\t\tfont-family: sans-serif;" + BA.ObjectToString(Common.CRLF) + "\t\t\theight: " + heightText + "px;" + BA.ObjectToString(Common.CRLF) + "\t\t\twidth: " + widthText + "px;" + BA.ObjectToString(Common.CRLF) + "\t\t}" + BA.ObjectToString(Common.CRLF) + "\t\t.graph .grid {" + BA.ObjectToString(Common.CRLF) + "\t\t\tstroke: #000;" + BA.ObjectToString(Common.CRLF) + "\t\t\tstroke-dasharray: 0;" + BA.ObjectToString(Common.CRLF) + "\t\t\tstroke-width: 1;" + BA.ObjectToString(Common.CRLF) + "\t\t}" + BA.ObjectToString(Common.CRLF) + "\t\t.axis {" + BA.ObjectToString(Common.CRLF) + "\t\t\tstroke: #000;" + BA.ObjectToString(Common.CRLF) + "\t\t\tstroke-dasharray: 0;" + BA.ObjectToString(Common.CRLF) + "\t\t\tstroke-width: 1;" + BA.ObjectToString(Common.CRLF) + "\t\t}" + BA.ObjectToString(Common.CRLF) + "\t\t.majormark {" + BA.ObjectToString(Common.CRLF) + "\t\t\tstroke: #000;" + BA.ObjectToString(Common.CRLF) + "\t\t\tstroke-dasharray: 0;" + BA.ObjectToString(Common.CRLF) + "\t\t\tstroke-width: 0.4;" + BA.ObjectToString(Common.CRLF) + "\t\t}" + BA.ObjectToString(Common.CRLF) + "\t\t.minormark {" + BA.ObjectToString(Common.CRLF) + "\t\t\tstroke: #000;" + BA.ObjectToString(Common.CRLF) + "\t\t\tstroke-dasharray: 0;" + BA.ObjectToString(Common.CRLF) + "\t\t\tstroke-width: 0.2;" + BA.ObjectToString(Common.CRLF) + "\t\t}" + BA.ObjectToString(Common.CRLF) + "\t\t.labels {" + BA.ObjectToString(Common.CRLF) + "\t\t\tstroke: #000;" + BA.ObjectToString(Common.CRLF) + "\t\t\tfont-size: " + fontSizeText + "px;" + BA.ObjectToString(Common.CRLF) + "\t\t\tfont-style: italic;" + BA.ObjectToString(Common.CRLF) + "\t\t}" + BA.ObjectToString(Common.CRLF) + "\t\t.label-title {" + BA.ObjectToString(Common.CRLF) + "\t\t\tfont-weight: bold;" + BA.ObjectToString(Common.CRLF) + "\t\t\tfont-size: " + Common.SmartStringFormatter("", svgchart._chart_fontsize) + "px;" + BA.ObjectToString(Common.CRLF) + "\t\t\ttext-anchor: middle;" + BA.ObjectToString(Common.CRLF) + "\t\t\tfill: black;" + BA.ObjectToString(Common.CRLF) + "\t\t}" + BA.ObjectToString(Common.CRLF) + "\t\t.data {" + BA.ObjectToString(Common.CRLF) + "\t\t\tfill: blue;" + BA.ObjectToString(Common.CRLF) + "\t\t\tstroke-width: 1;" + BA.ObjectToString(Common.CRLF) + "\t\t}" + BA.ObjectToString(Common.CRLF) + "\t\t.line {" + BA.ObjectToString(Common.CRLF) + "\t\t\tfill: none;" + BA.ObjectToString(Common.CRLF) + "\t\t\tstroke: blue;" + BA.ObjectToString(Common.CRLF) + "\t\t\tstroke-width: 1;" + BA.ObjectToString(Common.CRLF) + "\t\t\tstroke-linecap: round;" + BA.ObjectToString(Common.CRLF) + "\t\t\tstroke-opacity: 1;" + BA.ObjectToString(Common.CRLF) + "\t\t}" + BA.ObjectToString(Common.CRLF) + "\t\t.boldline {" + BA.ObjectToString(Common.CRLF) + "\t\t\tfill: none;" + BA.ObjectToString(Common.CRLF) + "\t\t\tstroke: blue;" + BA.ObjectToString(Common.CRLF) + "\t\t\tstroke-width: 3;" + BA.ObjectToString(Common.CRLF) + "\t\t\tstroke-linecap: round;" + BA.ObjectToString(Common.CRLF) + "\t\t\tstroke-opacity: 1;" + BA.ObjectToString(Common.CRLF) + "\t\t}" + BA.ObjectToString(Common.CRLF) + "\t\t.area {" + BA.ObjectToString(Common.CRLF) + "\t\t\tfill: yellow;" + BA.ObjectToString(Common.CRLF) + "\t\t\tstroke: blue;" + BA.ObjectToString(Common.CRLF) + "\t\t\tstroke-width: 1;" + BA.ObjectToString(Common.CRLF) + "\t\t\tstroke-linecap: round;" + BA.ObjectToString(Common.CRLF) + "\t\t\tstroke-opacity: 1;" + BA.ObjectToString(Common.CRLF) + "\t\t\tfill-opacity: 0.2;" + BA.ObjectToString(Common.CRLF) + "\t\t}" + BA.ObjectToString(Common.CRLF) + "\t</style>" + BA.ObjectToString(Common.CRLF) + "</head>" + BA.ObjectToString(Common.CRLF) + "<body>" + BA.ObjectToString(Common.CRLF) + "<h1>Hybrid Assistant Report</h1>" + BA.ObjectToString(Common.CRLF));
        return "";
    }

    /**
     * Leaves a paragraph and a list open and indent raised by two. Table of contents entries from
     * _writetocentry are meant to follow, and _endlist closes both.
     */
    public static String _writeindex(BA ba) throws Exception {
        starter starterInstance = current.starterModule;
        _emit(ba, "<br /><h2 id=\"index\">" + starter._localdb._translate("Index") + "</h2>");
        _startparagraph(ba);
        _emit(ba, "<ul id=\"index\">");
        _indentin(ba);
        return "";
    }

    /**
     * An empty array writes nothing, not even an empty paragraph. Otherwise each element becomes a
     * translated line ending in <br />, all inside a single <p>.
     */
    public static String _writelist(BA ba, String[] data) throws Exception {
        if (data.length > 0) {
            _startparagraph(ba);
            int limit = data.length - 1;
            for (int index = 0 ; index <= limit ; index++) {
                _writeline(ba, data[index]);
            }
            _endparagraph(ba);
        }
        return "";
    }

    /**
     * A write failure is recorded as the last exception, using processBA when there is one, and is
     * then handled as recoverable. The method returns normally, so the calling method carries on
     * writing after a failed chunk.
     */
    public static String _writeraw(BA ba, String text) throws Exception {
        try {
            writer.Write(text);
            if (debugLog)
                Common.LogImpl("264290820", text,0);

        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);

            util utilInstance = current.utilHelper;
            util.handleException(ba, "HTML.WriteRaw", util._exception_recoverable);
        }
        return "";
    }

    /**
     * Needs at least two elements: the first becomes the row's th and the rest become plain td
     * cells. For example, {"Speed", "12", "15"} gives one th followed by two td. An array of
     * length 0 or 1 writes nothing.
     */
    public static String _writerow(BA ba, String[] data) throws Exception {
        if (data.length > 1) {
            _starttablerow(ba);
            _writeheadercell(ba, data[0]);
            int limit = data.length - 1;
            for (int index = 1 ; index <= limit ; index++) {
                _writecell(ba, data[index], "");
            }
            _endtablerow(ba);
        }
        return "";
    }

    /**
     * The translated heading is wrapped in a link to #index, so clicking a section title jumps
     * back to the index. An empty anchor leaves out the id attribute, and such a section cannot be
     * the target of a table of contents entry.
     */
    public static String _writesection(BA ba, String header, String anchor) throws Exception {
        _log(ba, "Header - " + header);
        starter starterInstance = current.starterModule;
        String str = starter._localdb._translate(header);

        _emit(ba, "<br /><a href=\"#index\"><h2 " + (anchor.equals("") ? "" : "id=\"" + anchor + "\"") + ">" + str + "</h2></a>");
        headerWritten = true;
        _onsectionwritten(ba, str);
        return "";
    }

    /** Receives the translated title of each written section; does nothing. */
    public static String _onsectionwritten(BA ba, String title) throws Exception {
        return "";
    }

    /**
     * Without add_leadingline, a non-empty table_header is written as an h3 above a table with no
     * class. With add_leadingline, the table gets class "rawt", and the header becomes a single th
     * in a thead placed after <tbody>. Either way indent ends two levels higher, which _endtable
     * undoes.
     */
    public static String _writetablestart(BA ba, String table_header, boolean add_leadingline) throws Exception {
        if (Common.Not(add_leadingline) && !table_header.equals("")) {
            _writesubheading(ba, table_header);
        }
        tableClass = "";
        if (add_leadingline)
            tableClass = "rawt";
        if (tableClass.equals(""))
            _emit(ba, "<table>");
        else
            _emit(ba, "<table class=\"" + tableClass + "\">");
        _indentin(ba);
        _emit(ba, "<tbody>");
        _indentin(ba);
        if (add_leadingline && !table_header.equals("")) {
            _starttablehead(ba);
            _writeheadercell(ba, table_header);
            _endtablehead(ba);
        }
        return "";
    }

    /**
     * Links to an anchor given to _writesection. Only the visible text is translated; the anchor
     * is used as given.
     */
    public static String _writetocentry(BA ba, String text, String anchor) throws Exception {
        anchor = BA.ObjectToString(anchor);
        starter starterInstance = current.starterModule;

        _emit(ba, "<li><a href=\"#" + anchor + "\">" + starter._localdb._translate(text) + "</a></li>");
        return "";
    }

    /**
     * Like _writecell but writes a th, and it has no background colour option.
     */
    public static String _writeheadercell(BA ba, String data) throws Exception {
        starter starterInstance = current.starterModule;
        data = starter._localdb._translate(data);
        if (tableClass.equals(""))
            _emit(ba, "<th>" + data + "</th>");
        else
            _emit(ba, "<th class=\"" + tableClass + "\">" + data + "</th>");
        return "";
    }

    /**
     * Writes indent + 1 tabs when indent is positive and none when it is 0. For example, indent 1
     * gives two tabs and indent 3 gives four.
     */
    public static String _writeindent(BA ba) throws Exception {
        if (indent > 0) {
            for (int n = 0 ; n <= indent ; n++) {
                _writeraw(ba, "\t");
            }
        }
        return "";
    }

    /**
     * The <br /> is written only when no section heading came directly before, which keeps a
     * subheading close to its section heading. Clearing the flag afterwards means the next
     * subheading does get the break.
     */
    public static String _writesubheading(BA ba, String text) throws Exception {
        if (Common.Not(headerWritten))  {
            _emit(ba, "<br />");


        }
        starter starterInstance = current.starterModule;
        text = starter._localdb._translate(text);
        _emit(ba, "<h3>" + text + "</h3>");
        headerWritten = false;

        return "";
    }

    /**
     * Text is translated and then followed by <br />, so it is rendered as its own line rather
     * than as a block element.
     */
    public static String _writeline(BA ba, String line) throws Exception {
        starter starterInstance = current.starterModule;
        line = starter._localdb._translate(line);
        _emit(ba, line + "<br />");
        return "";
    }

    /**
     * Does not open a list. The caller must already be inside one opened by _startlist or
     * _writeindex.
     */
    public static String _writelistitem(BA ba, String line) throws Exception {
        starter starterInstance = current.starterModule;
        line = starter._localdb._translate(line);
        _emit(ba, "<li>" + line + "</li>");
        return "";
    }

    public html() {
    }

    /** Code modules have no instance object. */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    static {
        // Runs when the class loads, so current is set before the first static method can use it.
        current = new html();
    }
}

/*
 * Writes SVG chart markup through the html module's _emit: a grid, axis labels and titles, data
 * points, and a separate legend. Static fields hold the shared chart state: layout sizes from
 * _process_globals, value ranges and spans from _setranges, tick counts, and per-statistic colours
 * from _initialize. A chart is built in this order: initChart resets the tick counts and the
 * pending flag, _setranges sets the ranges, buildChart opens the svg and draws the grid, data
 * calls such as _drawAverageArray or DrawShape map values to pixels, and _closechart or
 * _finishchart draws the axes once and closes the svg.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

import java.util.Arrays;

import b4a.example.dateutils;

public class svgchart {
/**
 * Static methods reach the module references declared below (_htmlbuilder, _polyline, _util,
 * _stats) through this single instance.
 */
private static svgchart mostCurrent = new svgchart();
/**
 * Holds the colour for one statistic; _chartelements keeps one per statistic index, and
 * getLabelColorPairs reads Color from it.
 */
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
/**
 * Layout in SVG user units, all set by _process_globals; the border values place the plot
 * rectangle inside the 800 by 600 view box.
 */
public static int _chart_areawidth = 0;
public static int _chart_areaheight = 0;
public static int _chart_fontsize = 0;
public static int _chart_xborder = 0;
public static int _chart_yborder = 0;
public static int _chart_xlabelborder = 0;
public static int _chart_ylabelborder = 0;
public static int _chart_topborder = 0;
public static int _chart_rightborder = 0;
public static int _chart_width = 0;
public static int _chart_height = 0;
/**
 * Sample-count thresholds that _drawPlotSize compares against when it picks the band, colour and
 * size of a plotted point.
 */
public static int _plot_large = 0;
public static int _plot_medium = 0;
public static int _plot_small = 0;
/**
 * Shape codes for DrawShape: only a value equal to _shape_x gives a cross, and any other value
 * gives a circle.
 */
public static int _shape_circle = 0;
public static int _shape_x = 0;
public static double chartMinX = 0;
public static double chartMaxX = 0;
public static double chartMinY = 0;
public static double chartMaxY = 0;
public static double chartScaleX = 0;
public static double chartScaleY = 0;
public static double chartOffsetX = 0;
public static double chartOffsetY = 0;
public static double chartPadding = 0;
public static int chartPointCount = 0;
public static int chartLineWidth = 0;
public static int chartTickCount = 0;
public static int chartColorIndex = 0;
public static int chartLabelCount = 0;
public static int chartSeriesIndex = 0;
public static boolean chartVisible = false;
/**
 * Set by buildChart and cleared by _flushaxes once the axes are drawn, so the axes are written at
 * most once per chart; initChart and _process_globals also clear it.
 */
public static boolean _axispending = false;
public static String[] chartLabels = null;
public static _chartelementstruct[] chartElements = null;
/**
 * Module references kept on the instance; static code uses them through mostCurrent, e.g.
 * _htmlbuilder for output, _polyline for legend lines, _util for throttling and _stats for
 * statistic indexes.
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
public bsfcforkw _bsfcforkwpage = null;
public byteencoder _byteencoder = null;
public colortools _colortools = null;
public conv _conv = null;
public datacache _datacache = null;
public db _sqlitedb = null;
public distancefilter _distancefilter = null;
public fueltrim _fueltrim = null;
public hasettingsnew _hasettingsnew = null;
public histogram _histogram = null;
public html _htmlbuilder = null;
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
public rpmbsfc _rpmbsfcreport = null;
public rpmscatter _rpmscatter = null;
public rpmtrimign _rpmtrimign = null;
public scatterchart _scatterchart = null;
    public sharedvar sharedVar = null;
    public speedmap speedMap = null;
    public starter _starter = null;
    public statcollection statCollection = null;
    public statcollection _stats = null;
    public tripstats tripStats = null;
    public units _units = null;
    public vintools vinTools = null;
    public wiki _wiki = null;

    public static Object getObject() {
        // Always throws, because this module is used only through its static members.
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Output layout is tag, colour, tag, colour: for input {4, 7} it returns {tag of 4, colour of
     * 4, tag of 7, colour of 7}. This is the pairing _drawlegend expects.
     */
    public static String[] getLabelColorPairs(BA ba,
                    int[] plottedElements) throws Exception {
        /* Given an array of overall statcollection entry indexes, returns an array of
           those statcollection entry labels and chart element colors pairs.
        */
        String[] labelsAndColors = new String[plottedElements.length * 2];
        // assure elements of labelsAndColors array have initialized values
        Arrays.fill(labelsAndColors, "");
        // With an empty input, il is -1, the loop does not run, and an empty array is returned.
        int il = plottedElements.length - 1;
        for (int i = 0; i <= il; i++) {
            // Each input entry takes two slots, so i = 2 writes slots 4 and 5.
            int j = i * 2;
            // Both lookups use the same index, so each entry in plottedElements must be valid for
            // statcollection._statelements and _chartelements alike, or this throws out of bounds.
            labelsAndColors[j+0] = statcollection._statelements[plottedElements[i]]._tag;
            labelsAndColors[j+1] = _chartelements [plottedElements[i]].Color;
        }
        return labelsAndColors;
    }
    // x axis range
    public static double axisOrigin = 0.0;
    public static double valueEnd = 0.0;
    // left y axis range
    public static double axisStart = 0.0;
    public static double axisEnd = 0.0;
    // right y axis range
    public static double valueMin = 0.0;
    public static double valueMax = 0.0;
    // x axis: major intervals and minor steps per major interval
    public static int xGridCount = 0;
    public static int yGridCount = 0;
    // left y axis: major intervals and minor steps per major interval
    public static int xMinorCount = 0;
    public static int xMinorEvery = 0;
    // right y axis: major intervals and minor steps per major interval
    public static int yMinorEvery = 0;
    public static int yMarkCount = 0;

    /**
     * Needs _setranges to have run first, because every pixel mapping used here divides by _xspan,
     * _yspan or _zspan. The svg element opened here stays open; _flushaxes closes it later.
     */
    public static String buildChart(BA ba, String labelX, String labelY, String labelY2, int decimals,
            String bgImageUrl, boolean isTime) throws Exception {
        // Marks the axes as owed, so the later _flushaxes draws them on top of the grid and the
        // data.
        _axispending = true;
        // A time chart with no x label gets "Time" as its title, before translation.
        String _outputname = isTime && labelX.equals("") ? "Time" : labelX;
        String _titlex = starter._localdb._translate(_outputname);
        String _titley = starter._localdb._translate(labelY);
        String _titley2 = starter._localdb._translate(labelY2);
        // Order matters: x ticks first, then the left y ticks, then _checktickpos, which copies
        // the left y ticks to the right axis and so must see them already chosen.
        _computeticks(ba);
        setTickScale(ba);
        _checktickpos(ba);
        // Total x intervals: major intervals times steps per major, e.g. _xmajorticks 3 and
        // _xminorticks 4 give 4*5 = 20 intervals. On a distance axis this count is replaced further
        // down.
        int _numxsteps = (_xmajorticks + 1) * (_xminorticks + 1);
        // Same formula for the left axis, e.g. 9 major and 1 minor give 10*2 = 20 intervals;
        // across 0..100 that puts a line every 5 units.
        int _numygridlines = (_ymajorticks + 1) * (_yminorticks + 1);
        int _numy2gridlines = (_y2majorticks + 1) * (_y2minorticks + 1);
        // The header uses the full area size, so the view box is 800 by 600 with the globals from
        // _process_globals.
        writeSvgHeader(ba, _chart_areawidth, _chart_areaheight);
        // The optional background image is anchored at the plot's top-left corner (_xstart, _yend)
        // and sized to the plot rectangle.
        if (!bgImageUrl.equals("")) {
            html._emit(ba,
                    "<image x=\"" + Common.SmartStringFormatter("", _formatnumber(ba, _xToPixel(ba, _xstart)))
                    + "\" y=\"" + Common.SmartStringFormatter("", _formatnumber(ba, _yToPixel(ba, _yend)))
                    + "\" width=\"" + Common.SmartStringFormatter("", _chart_width) + "\" height=\""
                    + Common.SmartStringFormatter("", _chart_height) + "\" xlink:actuate=\"onLoad\" xlink:href=\""
                    + Common.SmartStringFormatter("", bgImageUrl) + "\" />");
        }
        writeGroup(ba, "xGrid");
        int _losubdiv = 0;
        int _minorstep = 0;
        // The loop bound is inclusive, so intervals + 1 lines are drawn and both the bottom and
        // top edges get a line.
        for (int _xs = 0; _xs <= _numygridlines; _xs++) {
            // Value of line _xs, e.g. range 0..100 with 20 intervals gives 0, 5, 10 … 100.
            double _yvalue = _ystart + _xs * ((_yend - _ystart) / _numygridlines);
            String _lineclass = _losubdiv == 0 ? "majormark" : "minormark";
            html._emit(ba,
                    "<line class=\"" + _lineclass + "\" x1=\""
                    + _formatnumber(ba, _xToPixel(ba, _xstart))
                    + "\" y1=\""
                    + _formatnumber(ba, _yToPixel(ba, _yvalue)) + "\" x2=\""
                    + _formatnumber(ba, _xToPixel(ba, _xend))
                    + "\" y2=\""
                    + _formatnumber(ba, _yToPixel(ba, _yvalue)) + "\"/>");
            // This is a major/minor cycle: one major line with a label, then _yminorticks minor
            // lines, then a major line again. When _yminorticks is 0 or less, the continue keeps
            // every line major.
            if (_losubdiv == 0) {
                // Left labels sit _chart_xlabelborder left of the plot edge, e.g. 65 - 10 = 55.
                String _yformatted = Common.SmartStringFormatter("",
                        _formatnumber(ba, _xToPixel(ba, _xstart) - _chart_xlabelborder));
                html._emit(ba,
                        "<text class=\"labels y-labels\" x=\"" + _yformatted + "\" y=\"" + Common.SmartStringFormatter("",
                        _formatnumber(ba, _yToPixel(ba, _yvalue) + _chart_fontsize / 2.0)) + "\">"
                        + Common.SmartStringFormatter("", Common.NumberFormat2(_yvalue, 1, decimals, 0, false)) + "</text>");
                if (_yminorticks <= 0) {
                    continue;
                }
                _losubdiv = 1;
            } else {
                _minorstep++;
                if (_minorstep != _yminorticks) {
                    continue;
                }
                _losubdiv = 0;
            }
            // Reached only when the mode has just switched, so the count of minor lines restarts
            // at each change.
            _minorstep = 0;
        }
        _closegroup(ba);
        // The right grid is drawn only for more than one interval; when the right range is zero,
        // _checktickpos leaves its ticks at 0 and the count is (0+1)*(0+1) = 1, so the grid is
        // skipped.
        if (_numy2gridlines > 1) {
            writeGroup(ba, "xGrid");
            // _minorstep is shared with the left loop, but the first right line is major and
            // resets it before any minor line is counted.
            int _losubdiv2 = 0;
            for (int _xs2 = 0; _xs2 <= _numy2gridlines; _xs2++) {
                // Right axis values use _yToPixelAlt, so they are scaled against _zstart.._zend and
                // not the left range.
                double _y2value = _zstart + _xs2 * ((_zend - _zstart) / _numy2gridlines);
                String _lineclass = _losubdiv2 == 0 ? "majormark" : "minormark";
                html._emit(ba,
                        "<line class=\"" + _lineclass + "\" x1=\""
                        + _formatnumber(ba, _xToPixel(ba, _xstart))
                        + "\" y1=\""
                        + _formatnumber(ba, _yToPixelAlt(ba, _y2value)) + "\" x2=\""
                        + _formatnumber(ba, _xToPixel(ba, _xend))
                        + "\" y2=\""
                        + _formatnumber(ba, _yToPixelAlt(ba, _y2value)) + "\"/>");
                if (_losubdiv2 == 0) {
                    String _yformatted = Common.SmartStringFormatter("",
                            _formatnumber(ba, _xToPixel(ba, _xend) + _chart_xlabelborder));
                    html._emit(ba,
                            "<text class=\"labels y2-labels\" x=\"" + _yformatted + "\" y=\"" + Common.SmartStringFormatter("",
                            _formatnumber(ba, _yToPixelAlt(ba, _y2value) + _chart_fontsize / 2.0)) + "\">"
                            + Common.SmartStringFormatter("", Common.NumberFormat2(_y2value, 1, decimals, 0, false)) + "</text>");
                    // Unlike the left loop there is no continue: with _y2minorticks 0 the loop
                    // stays major and every right line is labelled.
                    if (_y2minorticks > 0) {
                        _minorstep = 0;
                        _losubdiv2 = 1;
                    }
                } else {
                    _minorstep++;
                    if (_minorstep == _y2minorticks) {
                        _minorstep = 0;
                        _losubdiv2 = 0;
                    }
                }
            }
            // the right axis range crosses zero: draw and label the zero line
            if (_zstart * _zend < 0.0) {
                html._emit(ba,
                        "<line class=\"majormark\" x1=\""
                        + _formatnumber(ba, _xToPixel(ba, _xstart))
                        + "\" y1=\""
                        + _formatnumber(ba, _yToPixelAlt(ba, 0.0)) + "\" x2=\""
                        + _formatnumber(ba, _xToPixel(ba, _xend))
                        + "\" y2=\""
                        + _formatnumber(ba, _yToPixelAlt(ba, 0.0)) + "\"/>");
                String _yformatted = Common.SmartStringFormatter("",
                        _formatnumber(ba, _xToPixel(ba, _xend) + _chart_xlabelborder));
                html._emit(ba,
                        "<text class=\"labels y2-labels\" x=\"" + _yformatted + "\" y=\"" + Common.SmartStringFormatter("",
                        _formatnumber(ba, _yToPixelAlt(ba, 0.0) + _chart_fontsize / 2.0)) + "\">"
                        + Common.SmartStringFormatter("", Common.NumberFormat2(0.0, 1, decimals, 0, false)) + "</text>");
            }
            _closegroup(ba);
        }
        // This group holds the vertical lines and the x-axis labels.
        writeGroup(ba, "yGrid");
        int _kmstep;
        // The distance spacing applies only when the translated x title is exactly "Km" or "km".
        if (!_titlex.equals("Km") && !_titlex.equals("km")) {
            _kmstep = 0;
        } else {
            // distance axis: pick a round km step from the covered range
            int _kmspan = (int) (_xend - _xstart);
            // Selects the case of the first true test, or default when none holds: a span of 107
            // fails <15 and <75 and passes <150, so case 2 gives a 10 km step; 900 or more gives
            // 100.
            switch (BA.switchObjectToInt(true, _kmspan < 15, _kmspan < 75, _kmspan < 150, _kmspan < 320, _kmspan < 900)) {
                case 0:
                    _kmstep = 1;
                    break;
                case 1:
                    _kmstep = 5;
                    break;
                case 2:
                    _kmstep = 10;
                    break;
                case 3:
                    _kmstep = 20;
                    break;
                case 4:
                    _kmstep = 50;
                    break;
                default:
                    _kmstep = 100;
                    break;
            }
            // The number of ticks is the count of whole steps up to _xend, e.g. 107 km with a
            // 10 km step gives 10.
            if (_xend >= _kmstep) {
                // When _xend is below the step, the tick-based count from above is kept.
                _numxsteps = (int) Common.Floor(_xend / _kmstep);
            }
        }
        int _losubdiv3 = 0;
        // Inclusive bound, so the last line falls on _xend, or on the last whole step on a
        // distance axis.
        for (int _xs3 = 0; _xs3 <= _numxsteps; _xs3++) {
            // Even spacing, e.g. 0..3600 with 20 intervals gives a line every 180 units.
            double _xvalue = _xstart + (_xend - _xstart) / _numxsteps * _xs3;
            if ((_titlex.equals("Km") || _titlex.equals("km")) && _xend >= _kmstep) {
                // Distance ticks stop at the largest multiple of the step not past _xend. For
                // example, origin 0, end 107 and step 10 give ticks at 0, 10 … 100 rather than
                // spreading to 107.
                _xvalue = _xstart + _xs3 * ((_kmstep * Common.Floor(_xend / _kmstep) - _xstart) / _numxsteps);
            }
            String _lineclass = _losubdiv3 == 0 ? "majormark" : "minormark";
            html._emit(ba,
                    "<line class=\"" + _lineclass + "\" x1=\""
                    + _formatnumber(ba, _xToPixel(ba, _xvalue)) + "\" y1=\""
                    + _formatnumber(ba, _yToPixel(ba, _ystart))
                    + "\" x2=\""
                    + Common.NumberFormat(_xToPixel(ba, _xvalue), 1, 1) + "\" y2=\""
                    + Common.NumberFormat(_yToPixel(ba, _yend), 1, 1) + "\"/>");
            if (_losubdiv3 == 0) {
                String _formatlabel;
                if (isTime) {
                    // On a time chart the x value is taken as a tick count in milliseconds and
                    // formatted as a time of day.
                    _formatlabel = DateTime.Time((long) _xvalue);
                } else {
                    _formatlabel = Common.NumberFormat2(_xvalue, 1, decimals, 0, false);
                }
                html._emit(ba,
                        "<text class=\"labels x-labels\" x=\"" + Common.SmartStringFormatter("",
                        _formatnumber(ba, _xToPixel(ba, _xvalue))) + "\" y=\""
                        + Common.SmartStringFormatter("", _chart_areaheight - _chart_yborder + _chart_ylabelborder)
                        + "\">" + Common.SmartStringFormatter("", _formatlabel) + "</text>");
                // The x axis cycles its minor lines by _xminorticks. When that is 0 or less, every
                // tick is major and labelled.
                if (_xminorticks <= 0) {
                    continue;
                }
                _losubdiv3 = 1;
            } else {
                _minorstep++;
                if (_minorstep != _xminorticks) {
                    continue;
                }
                _losubdiv3 = 0;
            }
            _minorstep = 0;
        }
        _closegroup(ba);
        writeGroup(ba, "labels");
        // The x title is centred under the plot at 670/2 + 65 = 400, at y 600 - 52 + (13 + 10)*2 =
        // 594.
        int _tx1 = (int) (_chart_width / 2.0 + _chart_xborder);
        int _tx2 = _chart_areaheight - _chart_yborder + (_chart_fontsize + _chart_xlabelborder) * 2;
        html._emit(ba,
                "<text class=\"label-title\" x=\"" + Common.SmartStringFormatter("", _tx1) + "\" y=\""
                + Common.SmartStringFormatter("", _tx2) + "\">" + Common.SmartStringFormatter("", _titlex) + "</text>");
        // The left title sits at x 6 (13/2 truncated) and y 530/2 + 18 = 283, turned 90 degrees
        // about that same point.
        _tx1 = (int) (_chart_fontsize / 2.0);
        _tx2 = (int) (_chart_height / 2.0 + _chart_topborder);
        html._emit(ba,
                "<text class=\"label-title\" x=\"" + Common.SmartStringFormatter("", _tx1) + "\" y=\""
                + Common.SmartStringFormatter("", _tx2) + "\" transform=\"rotate(90,"
                + Common.SmartStringFormatter("", _tx1) + "," + Common.SmartStringFormatter("", _tx2) + ")\">"
                + Common.SmartStringFormatter("", _titley) + "</text>");
        // The right title is written only when its translated text is not empty, at x 800 - 13 =
        // 787.
        if (!_titley2.equals("")) {
            _tx1 = _chart_areawidth - _chart_fontsize;
            _tx2 = (int) (_chart_height / 2.0 + _chart_topborder);
            html._emit(ba,
                    "<text class=\"label-title\" x=\"" + Common.SmartStringFormatter("", _tx1) + "\" y=\""
                    + Common.SmartStringFormatter("", _tx2) + "\" transform=\"rotate(90,"
                    + Common.SmartStringFormatter("", _tx1) + "," + Common.SmartStringFormatter("", _tx2) + ")\">"
                    + Common.SmartStringFormatter("", _titley2) + "</text>");
        }
        _closegroup(ba);
        // All markup goes out through html._emit; the return value is always empty.
        return "";
    }
// Builds SVG chart output, including the chart legend.
   public static String  _drawlegend(BA ba, String[] _legenditems) throws Exception{
int _width = 0;
_width = (int) (100);
writeSvgHeader(ba,_width,_chart_areaheight);
// legend items come in pairs: label text, then the value handed to the legend line
{
final int step = (int) (2);
final int limit = (int) (_legenditems.length-1);
// Takes entries two at a time; the row id is _i + 1, so four entries give ids 1 and 3, and rows
// sit two row-heights apart.
for (int _i = (int) (0); (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step))) {
_addlegenditem(ba,(int) (_i+1),_legenditems[_i],_legenditems[(int) (_i+1)]);
 }
};
_closeroot(ba);
return "";
}
/**
 * Draws one legend row in its own "legend" group: a 40-unit line in colour _c, then the translated
 * label to its right.
 */
public static String  _addlegenditem(BA ba,int _id,String _txt,String _c) throws Exception{
double _y = 0d;
String _tx = "";
String _ty = "";
// vertical position of this legend row
_y = _chart_fontsize+(_id-1)*(_chart_fontsize*1.1);
writeGroup(ba,"legend");
mostCurrent._polyline._filled = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._polyline._setstyle(ba,_c,false,false,true,0.0);
// Both points share y, so the segment runs horizontally from x 0 to x 40.
mostCurrent._htmlbuilder._writeraw(ba,Common.SmartStringFormatter("",0)+","+Common.SmartStringFormatter("",_y)+" "+Common.SmartStringFormatter("",40)+","+Common.SmartStringFormatter("",_y));
mostCurrent._polyline._draw(ba);
// The label starts after the line and a gap: 18 + 40 = 58, and its baseline is half a font below
// the line.
_tx = Common.SmartStringFormatter("",_formatnumber(ba,_chart_ylabelborder+40));
_ty = Common.SmartStringFormatter("",_formatnumber(ba,_y+_chart_fontsize/(double)2));
mostCurrent._htmlbuilder._emit(ba,"<text class=\"labels\" x=\""+_tx+"\" y=\""+_ty+"\">"+Common.SmartStringFormatter("",starter._localdb._translate(_txt))+"</text>");
_closegroup(ba);
return "";
}
 public static double xStart = 0;
 public static double xEnd = 0;
 public static double yStart = 0;
 public static double yEnd = 0;
	// Writes the x axis and the y axis as lines, each inside its own group.
	public static java.lang.String  _drawaxes(anywheresoftware.b4a.BA ba) throws Exception{
// Each axis group is opened here with _indentin and closed by _closegroup, which does the matching
// _outdent.
mostCurrent._htmlbuilder._emit(ba, "<g class=\"axis\" id=\"xAxis\">");
mostCurrent._htmlbuilder._indentin(ba);
// The x axis runs along _ystart from _xstart to _xend. Both ends share one y value, so the line is
// horizontal.
mostCurrent._htmlbuilder._emit(ba, "<line x1=\""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_formatnumber(ba,_xToPixel(ba,_xstart))))+"\" y1=\""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_formatnumber(ba,_yToPixel(ba,_ystart))))+"\" x2=\""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_formatnumber(ba,_xToPixel(ba,_xend))))+"\" y2=\""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_formatnumber(ba,_yToPixel(ba,_ystart))))+"\"/>");
_closegroup(ba);
mostCurrent._htmlbuilder._emit(ba, "<g class=\"axis\" id=\"yAxis\">");
mostCurrent._htmlbuilder._indentin(ba);
// The y axis is pinned at _xstart and spans _ystart to _yend, so the two axes meet at (_xstart,
// _ystart).
mostCurrent._htmlbuilder._emit(ba, "<line x1=\""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_formatnumber(ba,_xToPixel(ba,_xstart))))+"\" y1=\""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_formatnumber(ba,_yToPixel(ba,_ystart))))+"\" x2=\""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_formatnumber(ba,_xToPixel(ba,_xstart))))+"\" y2=\""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_formatnumber(ba,_yToPixel(ba,_yend))))+"\"/>");
_closegroup(ba);
return "";
}
	// Draws the axes once if they are still pending, then closes the svg element.
	public static java.lang.String  _flushaxes(anywheresoftware.b4a.BA ba) throws Exception{
if (_axispending) { 
// The flag is cleared only after drawing, so further calls do not draw the axes again but still
// close the svg.
_drawaxes(ba);
_axispending = anywheresoftware.b4a.keywords.Common.False;
 };
_closeroot(ba);
return "";
}
	/**
	 * Does the same as _finishchart: flushes any pending axes and closes the svg.
	 */
	public static java.lang.String  _closechart(anywheresoftware.b4a.BA ba) throws Exception{
_flushaxes(ba);
return "";
}
	/**
	 * Undoes the _indentin from writeSvgHeader before writing the closing tag.
	 */
	public static java.lang.String  _closeroot(anywheresoftware.b4a.BA ba) throws Exception{
mostCurrent._htmlbuilder._outdent(ba);
mostCurrent._htmlbuilder._emit(ba, "</svg>");
return "";
}
	/**
	 * Ends a group opened by writeGroup, writeDataGroup or the inline axis groups, undoing their
	 * _indentin.
	 */
	public static java.lang.String  _closegroup(anywheresoftware.b4a.BA ba) throws Exception{
mostCurrent._htmlbuilder._outdent(ba);
mostCurrent._htmlbuilder._emit(ba, "</g>");
return "";
}
	public static java.lang.String  _finishchart(anywheresoftware.b4a.BA ba) throws Exception{
_flushaxes(ba);
return "";
}
	// One decimal place, at least one integer digit, no grouping.
public static String  _formatnumber(anywheresoftware.b4a.BA ba, double number) throws Exception{
// E.g. 3.14159 gives "3.1", 5.0 gives "5" and 0.04 gives "0".
return anywheresoftware.b4a.keywords.Common.NumberFormat2(number,(int) (1),(int) (1),(int) (0),anywheresoftware.b4a.keywords.Common.False);
}
/**
 * Indexed by the statistic constants of _stats; getLabelColorPairs reads Color from it.
 */
public static _chartelementstruct[] _chartelements = null;
public static String  _initialize(BA ba) throws Exception{
int _i = 0;
// _process_globals leaves a zero-length array, so this must run before any colour lookup. Each
// constant used below must be less than _stat_last.
_chartelements = new svgchart._chartelementstruct[mostCurrent._stats._stat_last];
// one chart element per statistic, created before the colours are assigned
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._stats._stat_last-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_chartelements[_i] = new svgchart._chartelementstruct();
 }
};
// SVG colour names; several statistics share a colour, e.g. red for coolant, rpm, ccl and engine
// power.
_chartelements[mostCurrent._stats._stat_soc].Color /*String*/  = "gold";
_chartelements[mostCurrent._stats._stat_current].Color /*String*/  = "black";
_chartelements[mostCurrent._stats._stat_coolant].Color /*String*/  = "red";
_chartelements[mostCurrent._stats._stat_temperature].Color /*String*/  = "orange";
_chartelements[mostCurrent._stats._stat_altitude].Color /*String*/  = "green";
_chartelements[mostCurrent._stats._stat_load].Color /*String*/  = "orange";
_chartelements[mostCurrent._stats._stat_speed].Color /*String*/  = "blue";
_chartelements[mostCurrent._stats._stat_rpm].Color /*String*/  = "red";
_chartelements[mostCurrent._stats._stat_time].Color /*String*/  = "black";
_chartelements[mostCurrent._stats._stat_services].Color /*String*/  = "black";
_chartelements[mostCurrent._stats._stat_rps].Color /*String*/  = "black";
_chartelements[mostCurrent._stats._stat_icepower].Color /*String*/  = "red";
_chartelements[mostCurrent._stats._stat_hvpower].Color /*String*/  = "green";
_chartelements[mostCurrent._stats._stat_batterytemperature1].Color /*String*/  = "black";
_chartelements[mostCurrent._stats._stat_batterytemperature2].Color /*String*/  = "black";
_chartelements[mostCurrent._stats._stat_batterytemperature3].Color /*String*/  = "black";
_chartelements[mostCurrent._stats._stat_batterytemperature4].Color /*String*/  = "black";
_chartelements[mostCurrent._stats._stat_batterytemperature5].Color /*String*/  = "black";
_chartelements[mostCurrent._stats._stat_batterytemperature6].Color /*String*/  = "black";
_chartelements[mostCurrent._stats._stat_batterytemperature7].Color /*String*/  = "black";
_chartelements[mostCurrent._stats._stat_batterytemperature8].Color /*String*/  = "black";
_chartelements[mostCurrent._stats._stat_batteryinhalingtemperature].Color /*String*/  = "cyan";
_chartelements[mostCurrent._stats._stat_ccl].Color /*String*/  = "red";
_chartelements[mostCurrent._stats._stat_dcl].Color /*String*/  = "cyan";
_chartelements[mostCurrent._stats._stat_hvvoltage].Color /*String*/  = "black";
_chartelements[mostCurrent._stats._stat_igntiming].Color /*String*/  = "green";
_chartelements[mostCurrent._stats._stat_ltft].Color /*String*/  = "gold";
_chartelements[mostCurrent._stats._stat_stft].Color /*String*/  = "green";
_chartelements[mostCurrent._stats._stat_gkwh].Color /*String*/  = "green";
_chartelements[mostCurrent._stats._stat_invertertemperature].Color /*String*/  = "blue";
_chartelements[mostCurrent._stats._stat_batterytemperature].Color /*String*/  = "green";
_chartelements[mostCurrent._stats._stat_mgtemperature].Color /*String*/  = "gold";
_chartelements[mostCurrent._stats._stat_roomtemperature].Color /*String*/  = "brown";
_chartelements[mostCurrent._stats._stat_mg1rpm].Color /*String*/  = "orange";
_chartelements[mostCurrent._stats._stat_mg2rpm].Color /*String*/  = "blue";
_chartelements[mostCurrent._stats._stat_mgrrpm].Color /*String*/  = "purple";
_chartelements[mostCurrent._stats._stat_mg1torque].Color /*String*/  = "orange";
_chartelements[mostCurrent._stats._stat_mg2torque].Color /*String*/  = "blue";
_chartelements[mostCurrent._stats._stat_mgrtorque].Color /*String*/  = "purple";
_chartelements[mostCurrent._stats._stat_icetorque].Color /*String*/  = "red";
_chartelements[mostCurrent._stats._stat_mg1power].Color /*String*/  = "orange";
_chartelements[mostCurrent._stats._stat_mg2power].Color /*String*/  = "blue";
_chartelements[mostCurrent._stats._stat_mgrpower].Color /*String*/  = "purple";
_chartelements[mostCurrent._stats._stat_hsi].Color /*String*/  = "purple";
_chartelements[mostCurrent._stats._stat_glideindex].Color /*String*/  = "green";
return "";
}
	//chart functions
	//
	//constants
	//scaling of the data series
	public static double _x_origin;
	public static double _y_top;
	public static double _y_bottom;
	public static double _x_scale;
	public static double _y_scale;
	public static double _y_scale_alt;

	/**
	 * Linear map onto the plot: range 0..100 and x 50 give 65 + 670*0.5 = 400.
	 */
	public static double  _xToPixel(BA ba, double x) throws Exception{
		return _chart_xborder + _chart_width * ((x - _xstart) / _xspan);
	}

	/**
	 * Pixel y grows downward, so _yend maps to _chart_topborder and lower values sit further
	 * down.
	 */
	public static double _yToPixel(BA ba, double y) throws Exception{
		// E.g. range 0..100 and y 25 give 18 + 530*0.75 = 415.5.
		return _chart_topborder + _chart_height * ((_yend - y) / _yspan);
	}
	
	/**
	 * Here _zend, not _yend, is the value that maps to _chart_topborder.
	 */
	public static double _yToPixelAlt(BA ba, double y) throws Exception{
		// E.g. right range -20..80 and y 0 give 18 + 530*0.8 = 442.
		return _chart_topborder + _chart_height * ((_zend - y) / _zspan);
	}

	/**
	 * Plots each slot as a circle at x = slot index and y = slot value, with the sample count
	 * choosing the style. Passes run from the lowest band to the highest, so points with more
	 * samples are drawn later and lie on top.
	 */
	public static String _drawAverageArray(BA ba, averagearray array, int min_radius) throws Exception{
		int i;

		// An empty array returns before writeDataGroup, so no chart frame is written.
		if (array._getsize() == 0) 
			return "";

		// Opens the data group that _closegroup ends after the third pass.
		writeDataGroup(ba);

		// one pass per size class, smallest first
		for (i = 0 ; i <= array._getsize()-1 ; i++){
			// The first band is [min_radius, _plot_large); a slot with fewer samples than
			// min_radius falls in no band and is never drawn.
			_drawPlotSize(ba, i, array._getvalue(i), array._getsamplecount(i), (min_radius), _plot_large);
			mostCurrent._util.throttle(ba, i);
		}
		
		for (i = 0 ; i <= array._getsize()-1 ; i++){
			_drawPlotSize(ba, i, array._getvalue(i), array._getsamplecount(i), (_plot_large), (_plot_medium));
			mostCurrent._util.throttle(ba, i);
		}
		
		for (i = 0 ; i <= array._getsize()-1 ; i++){
			// Integer.MAX_VALUE leaves the last band open-ended, so every count from _plot_medium
			// up is drawn here.
			_drawPlotSize(ba, i, array._getvalue(i), array._getsamplecount(i), (_plot_medium), Integer.MAX_VALUE);
			mostCurrent._util.throttle(ba, i);
		}
		
		
		_closegroup(ba);
		return "";
	}

	/**
	 * Arguments are passed to DrawShape by position: size becomes the stroke width or radius,
	 * line_width the opacity, and fill the flag that selects the right-axis range and mapping.
	 */
	public static boolean _drawShapeX(BA ba, double x, double y, int size, double line_width, String colour, boolean fill) throws Exception{
		return DrawShape(ba, x, y, size, line_width, colour, fill, _shape_x);
	}
	
	public static boolean _drawShapeCircle(BA ba, double x, double y, int size, double line_width, String colour, boolean fill) throws Exception{
		return DrawShape(ba, x, y, size, line_width, colour, fill, _shape_circle);
	}

	/**
	 * radius is a sample count; a point is drawn only when it falls in [plot_if_larger,
	 * plot_if_smaller). E.g. 12 samples with bounds 6..30 gives an orange circle of radius 5 with
	 * opacity 0.5 on the left axis.
	 */
	public static String _drawPlotSize(BA ba, double x, double y, int radius, int plot_if_larger, int plot_if_smaller) throws Exception{
		if (radius >= plot_if_larger && radius < plot_if_smaller) {
			String colour ;
			int size ;
			double line_width ;
			if (radius < _plot_large) {
				colour = "blue";
				size = 10;
				line_width = 0.25;
			}
			else if (radius < _plot_medium) {
				colour = "orange";
				size = 5;
				line_width = 0.5;
			}
			else {
				colour = "red";
				size = 2;
				line_width = 1;
			}
			_drawShapeCircle(ba, x, y, size, line_width, colour, false);
		}
		return "";
	}
// SVG chart drawing module: chart layout settings, plot bounds and shape output.
// limits of the plot
public static double xMin = 0.0;
public static double xMax = 0.0;
public static double yMin = 0.0;
public static double yMax = 0.0;
public static double yMinAlt = 0.0;
public static double yMaxAlt = 0.0;
public static double valueA = 0.0;
public static double valueB = 0.0;
public static double valueC = 0.0;
public static int stepCount = 0;
public static int tickCount = 0;
public static int dotCount = 0;
public static int lineCount = 0;
public static int strokeCount = 0;
public static int groupCount = 0;


    /*************************************************************************************
     * Draw Shape
     *************************************************************************************
     * Plot a single point (i.e. a shape), mapping the given X & Y to the SVG coordinate system.
     * Returns True if the shape was drawn False if the point was outside the plot area.
     */

    public static boolean DrawShape (BA processBA, double x, double y, int strokeWidth,
                                     double opacity, String color,
                                     boolean useAltY, int shape) throws Exception
    {
        // Bounds are inclusive; a point outside them emits nothing and returns false.
        if (x < _xstart || x > _xend) return false;

        if (useAltY)
        {
            if (y < _zstart || y > _zend) return false;
        }
        else if (y < _ystart || y > _yend) return false;

        // The right-axis flag picks both the range check above and the pixel mapping here, so they
        // always use the same axis.
        double xPixel = _xToPixel (processBA, x),
               yPixel = useAltY ? _yToPixelAlt (processBA, y) : _yToPixel (processBA, y);

        // Gives 0 when shape equals _shape_x and falls to default otherwise.
        switch (BA.switchObjectToInt(shape, _shape_x)) 
        {
            // The cross is two diagonals reaching strokeWidth from the centre on each axis, e.g. a
            // centre at (400, 415.5) with 5 spans 395..405 and 410.5..420.5.
            case 0:
            {
                //shape == shapeX
                mostCurrent._htmlbuilder._emit (processBA, ("<path d=\"M " + Common.SmartStringFormatter("", _formatnumber(processBA, xPixel - strokeWidth)) + " " +
                                                 Common.SmartStringFormatter("", _formatnumber(processBA, yPixel - strokeWidth)) + " L " +
                                                 Common.SmartStringFormatter("", _formatnumber(processBA, xPixel + strokeWidth)) + " " +
                                                 Common.SmartStringFormatter("", _formatnumber(processBA, yPixel + strokeWidth)) + "\" opacity=\"" +
                                                 Common.SmartStringFormatter("", opacity) + "\" stroke=\"" + Common.SmartStringFormatter("", color) + "\" stroke-width=\"" + Common.SmartStringFormatter("", strokeWidth) + "\" fill=\"none\" />"));
                // The second diagonal runs from upper right to lower left, crossing the first at
                // the centre.
                mostCurrent._htmlbuilder._emit (processBA, ("<path d=\"M " + Common.SmartStringFormatter("", _formatnumber(processBA, xPixel + strokeWidth)) + " " +
                                                 Common.SmartStringFormatter("", _formatnumber(processBA, yPixel - strokeWidth)) + " L " +
                                                 Common.SmartStringFormatter("", _formatnumber(processBA, xPixel - strokeWidth)) + " " +
                                                 Common.SmartStringFormatter("", _formatnumber(processBA, yPixel + strokeWidth)) + "\" opacity=\"" +
                                                 Common.SmartStringFormatter("", opacity) + "\" stroke=\"" + Common.SmartStringFormatter("", color) + "\" stroke-width=\"" + Common.SmartStringFormatter("", strokeWidth) + "\" fill=\"none\" />"));
                break;
            }
            // The circle radius is strokeWidth and it is filled with the colour.
            default: 
                //any other shape is drawn as a circle
                mostCurrent._htmlbuilder._emit (processBA, ("<circle cx=\"" + Common.SmartStringFormatter("", _formatnumber(processBA, xPixel)) + "\" cy=\"" + Common.SmartStringFormatter("", _formatnumber(processBA, yPixel)) + "\" r=\"" + Common.SmartStringFormatter("", strokeWidth) 
                                             + "\" opacity=\"" + Common.SmartStringFormatter("", opacity) + "\" fill=\"" + Common.SmartStringFormatter("", color) + "\"/>" ));
        }

        // True only after markup was emitted for the point.
        return true;
    }

    /*************************************************************************************
     * Globals
     *************************************************************************************
     */

    public static String      []encodedStrings;   // strings decoded once when the globals are set up


    /**
     * Sets the layout constants and resets the ranges and ticks; the ranges stay zero until
     * _setranges is called.
     */
    public static String _process_globals () throws Exception
    {
        _chart_areawidth   = 800;
        _chart_areaheight  = 600;
        _chart_fontsize    = 13;
        // With font size 13: the x border is 65, the y border 52, and the label and top borders
        // are 18.
        _chart_xborder     = 5 * _chart_fontsize;
        _chart_yborder     = 4 * _chart_fontsize;
        _chart_xlabelborder= 10;                     // space between label & chart rect
        _chart_ylabelborder= _chart_fontsize  + 5;
        _chart_topborder   = _chart_fontsize  + 5;
        _chart_rightborder = _chart_xborder;

        // The plot rectangle: 800 - 65 - 65 = 670 wide and 600 - 52 - 18 = 530 high.
        _chart_width       = _chart_areawidth  - _chart_rightborder - _chart_xborder;
        _chart_height      = _chart_areaheight - _chart_yborder     - _chart_topborder;


        // Band limits used by _drawPlotSize.
        _plot_large   = 6;
        _plot_medium  = 30;
        _plot_small   = 150;

        _shape_circle = 0;
        _shape_x      = 1;
        _zstart      = _ystart  = _xstart = 0.0;
        _zend      = _yend  = _xend = 0.0;
        // Zero spans would make the pixel mappings divide by zero, so _setranges must run before
        // anything is drawn.
        _zspan       = _yspan= _xspan  = 0.0;

        // Zero means not chosen yet; _computeticks, setTickScale and _checktickpos fill in only
        // zero counts.
        _y2minorticks = _y2majorticks = _xminorticks = _xmajorticks = _ymajorticks = _yminorticks = 0;

        _axispending      = false;

        String []b;
        b                  = new String [8];
        Arrays.fill (b, "");
        encodedStrings     = b;                                          // decoded strings table
        b [0]              = main.decodeString (new byte[]{}, 578549);
        b [1]              = main.decodeString (new byte[]{}, 927305);
        b [2]              = main.decodeString (new byte[]{}, 835691);
        b [3]              = main.decodeString (new byte[]{}, 332047);
        b [4]              = main.decodeString (new byte[]{}, 618400);
        b [5]              = main.decodeString (new byte[]{}, 294941);
        b [6]              = main.decodeString (new byte[]{}, 504702);
        b [7]              = main.decodeString (new byte[]{}, 516258);

        // Zero length, so the loop below does not run; _initialize replaces the array with one
        // sized by the statistic count.
        _chartelements  = new _chartelementstruct [0];
        for (int i = 0; i < _chartelements.length; i++)
        {
            _chartelements[i] = new _chartelementstruct ();
        }

        return "";
    }
/**
 * x, left y (y) and right y (z) ranges, with spans kept so the pixel mappings need not recompute
 * them.
 */
public static double _xstart = 0;
public static double _xend = 0;
public static double _ystart = 0;
public static double _yend = 0;
public static double _zstart = 0;
public static double _zend = 0;
public static double _xspan = 0;
public static double _yspan = 0;
public static double _zspan = 0;

public static int _xmajorticks = 0;
public static int _xminorticks = 0;
public static int _ymajorticks = 0;
public static int _yminorticks = 0;
public static int _y2majorticks = 0;
public static int _y2minorticks = 0;

/**
 * E.g. x 0..3600 gives _xspan 3600; equal min and max give a span of 0.
 */
public static String _setranges(anywheresoftware.b4a.BA ba,double _minx,double _maxx,double _miny,double _maxy,double _minz,double _maxz) throws Exception{
_xstart = _minx;
_xend = _maxx;
_ystart = _miny;
_yend = _maxy;
_zstart = _minz;
_zend = _maxz;
_xspan = _maxx-_minx;
_yspan = _maxy-_miny;
_zspan = _maxz-_minz;
return "";
}
/**
 * Acts only when _xmajorticks is 0. E.g. a range of 150 picks case 1, 7 major and 3 minor, giving
 * 8*4 = 32 intervals. A range of 10000 passes no test and takes default (8, 1), while a range
 * above 60000 takes case 8 (8, 3).
 */
public static String _computeticks(anywheresoftware.b4a.BA ba) throws Exception{
if (_xmajorticks==0) { 
double _range = anywheresoftware.b4a.keywords.Common.Abs(_xend-_xstart);
// the first range test that holds selects the tick layout
switch (BA.switchObjectToInt(true,_range<=100.0,_range<=160.0,_range<=200.0,_range<=2000.0,_range<=3000.0,_range<=4000.0,_range<=5000.0,_range<=6000.0,_range>6e+4)) {
case 0:
_xmajorticks = (int) (9);
_xminorticks = (int) (1);
 break;
case 1:
_xmajorticks = (int) (7);
_xminorticks = (int) (3);
 break;
case 2:
_xmajorticks = (int) (9);
_xminorticks = (int) (3);
 break;
case 3:
_xmajorticks = (int) (9);
_xminorticks = (int) (1);
 break;
case 4:
_xmajorticks = (int) (14);
_xminorticks = (int) (1);
 break;
case 5:
_xmajorticks = (int) (9);
_xminorticks = (int) (3);
 break;
case 6:
_xmajorticks = (int) (9);
_xminorticks = (int) (4);
 break;
case 7:
_xmajorticks = (int) (11);
_xminorticks = (int) (4);
 break;
case 8:
_xmajorticks = (int) (8);
_xminorticks = (int) (3);
 break;
default:
_xmajorticks = (int) (8);
_xminorticks = (int) (1);
 break;
}
;
 };
return "";
}
/**
 * E.g. range 250 gives 250/10 - 1 = 24, halved to 12 and then 6; range 15 gives 0 after the cast,
 * so the count becomes 1. The minor count is always 1.
 */
public static String _adjustticks(anywheresoftware.b4a.BA ba) throws Exception{
_xmajorticks = (int) (anywheresoftware.b4a.keywords.Common.Abs(_xend-_xstart)/10-1);
_xminorticks = (int) (1);
if (_xmajorticks>=1) { 
while (_xmajorticks>10) {
_xmajorticks = (int) (anywheresoftware.b4a.keywords.Common.Floor(_xmajorticks/(double)2));
 }
;
 }else {
_xmajorticks = (int) (1);
 };
return "";
}
/**
 * The right axis takes the left axis ticks only when its own count is unset and its range is not
 * zero, so a zero right range leaves the right grid skipped in buildChart.
 */
public static String _checktickpos(anywheresoftware.b4a.BA ba) throws Exception{
if ((_y2majorticks==0 && anywheresoftware.b4a.keywords.Common.Abs(_zend-_zstart)>0)) { 
_y2majorticks = _ymajorticks;
_y2minorticks = _yminorticks;
 };
return "";
}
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
		if (_ymajorticks == 0) {
			d = Common.Abs(_yend - _ystart);
			// E.g. a span of 25 picks case 2 (5, 4), a span of 50 picks case 4 (9, 1), exactly 120
			// picks (11, 1), and 110 falls to default (4, 3).
			switch (BA.switchObjectToInt(true, d <= 10, d <= 20, d <= 30, d <= 40, d <= 100, d == 120)) {
				case 0: {
					_ymajorticks = 9;
					_yminorticks = 1;
					break;
				}
				case 1: {
					_ymajorticks = 9;
					_yminorticks = 3;
					break;
				}
				case 2: {
					_ymajorticks = 5;
					_yminorticks = 4;
					break;
				}
				case 3: {
					_ymajorticks = 7;
					_yminorticks = 4;
					break;
				}
				case 4: {
					_ymajorticks = 9;
					_yminorticks = 1;
					break;
				}
				case 5: {
					_ymajorticks = 11;
					_yminorticks = 1;
					break;
				}
				default: {
					_ymajorticks = 4;
					_yminorticks = 3;
					break;
				}
			}
		}
		return "";
	}

	/**
	 * Acts only while _ymajorticks is 0 and always sets 4 minor ticks.
	 */
	public static String setDecimalPlaces(BA ba) throws Exception {
		double d;
		int deg = 0;
		if (_ymajorticks == 0) {
			d = Common.Abs(_yend - _ystart);
			deg = 10;
			_ymajorticks = 100;
			_yminorticks = 4;
			// Divide the range by growing powers of ten until fewer than 20 ticks remain
			while (_ymajorticks > 19) {
				// E.g. a span of 5000 gives 499 at deg 10, 49 at deg 100 and 4 at deg 1000, where
				// the loop stops; a span of 150 stops at once with 14.
				_ymajorticks = (int) (d / deg - 1);
				deg = deg * 10;
			}
		}
		return "";
	}

	/**
	 * Call before _setranges and buildChart for each chart, so stale tick counts and a pending
	 * axis flag from a previous chart are not reused.
	 */
	public static String initChart(BA ba, String parentId) throws Exception {
		mostCurrent._htmlbuilder._writesubheading(ba, parentId);
		_axispending = false;
		_xmajorticks = 0;
		_xminorticks = 0;
		// Both tick setters act only while _ymajorticks is 0, so this reset lets a new chart
		// recompute its scale.
		_ymajorticks = 0;
		_yminorticks = 0;
		_y2majorticks = 0;
		_y2minorticks = 0;
		mostCurrent._htmlbuilder._log(ba, parentId);
		return "";
	}

	/**
	 * Opens the group for data shapes; the caller ends it with _closegroup.
	 */
	public static String writeDataGroup(BA ba) throws Exception {
		mostCurrent._htmlbuilder._emit(ba, "<g class=\"data\">");
		mostCurrent._htmlbuilder._indentin(ba);
		return "";
	}

	/**
	 * Opens a "scatter" group and leaves it open for the caller to close with _closegroup.
	 */
	public static String writeScatter(BA ba) throws Exception {
		writeGroup(ba, "scatter");
		return "";
	}

	/**
	 * The view box is 0,0,wid,hyt, e.g. 800 by 600 for a chart and 100 by 600 for a legend;
	 * _closeroot ends the element.
	 */
	public static String writeSvgHeader(BA ba, int wid, int hyt) throws Exception {
		mostCurrent._htmlbuilder._emit(ba, ("<svg version=\"1.2\" xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" class=\"graph\" viewBox=\"0,0," + Common.SmartStringFormatter("", wid) + "," + Common.SmartStringFormatter("", hyt) + "\" role=\"img\" preserveAspectratio=\"xMinYMin\">"));
		mostCurrent._htmlbuilder._indentin(ba);
		return "";
	}

	/**
	 * Each group opened here must be ended by _closegroup so the _indentin and _outdent calls stay
	 * paired.
	 */
	public static String writeGroup(BA ba, String groupId) throws Exception {
		mostCurrent._htmlbuilder._emit(ba, "<g id=\"" + Common.SmartStringFormatter("", groupId) + "\">");
		mostCurrent._htmlbuilder._indentin(ba);
		return "";
	}
}

package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

public class svgchart {
    private static svgchart mostCurrent = new svgchart();
    public static int _chart_areawidth = 0;
    public static int _chart_areaheight = 0;
    public static int _chart_fontsize = 0;
    public static int _chart_xborder = 0;
    public static int _chart_yborder = 0;
    public static int _chart_xlabelborder = 0;
    public static int _chart_ylabelborder = 0;
    public static int _chart_topborder = 0;
    public static int _chart_width = 0;
    public static int _chart_height = 0;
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

    public static String buildChart(BA ba, String labelX, String labelY, String labelY2, int decimals,
            String bgImageUrl, boolean isTime) throws Exception {
        _chartready = true;
        // The x title falls back to "Time" only when the axis holds times and no label was given;
        // an explicit label always wins.
        String _outputname = isTime && labelX.equals("") ? "Time" : labelX;
        starter starterVar = mostCurrent._starter;
        String str3 = starter._labelformatter._formatlabel(_outputname);
        starter starterVar2 = mostCurrent._starter;
        String str5 = starter._labelformatter._formatlabel(labelY);
        starter starterVar3 = mostCurrent._starter;
        String str4 = starter._labelformatter._formatlabel(labelY2);
        // Chart setup, layer and plot must be opened before any grid markup is written, and the
        // canvas before the first element.
        _initchart(ba);
        _startlayer(ba);
        _startplot(ba);
        // Total x intervals: major intervals times steps per major, e.g. xGridCount 3 and
        // yGridCount 4 give 4*5 = 20 intervals. On a distance axis this count is replaced further
        // down.
        int _numxsteps = (xGridCount + 1) * (yGridCount + 1);
        // Left axis line count works the same way, e.g. 4 and 1 give 5*2 = 10 intervals. The loop
        // below is inclusive, so it draws 11 lines.
        int _numxgridlines = (xMinorCount + 1) * (xMinorEvery + 1);
        int _numygridlines = (yMinorEvery + 1) * (yMarkCount + 1);
        _opencanvas(ba, _chart_areawidth, _chart_areaheight);
        // The background image is placed at the plot's top-left corner (x origin, top of the left
        // range) and sized to the plot, not to the whole canvas.
        if (!bgImageUrl.equals("")) {
            html htmlBuilder = mostCurrent._html;
            html._write(ba,
                    "<image x=\"" + Common.SmartStringFormatter("", formatNumber(ba, mapx(ba, axisOrigin)))
                    + "\" y=\"" + Common.SmartStringFormatter("", formatNumber(ba, mapy(ba, axisEnd)))
                    + "\" width=\"" + Common.SmartStringFormatter("", _chart_width) + "\" height=\""
                    + Common.SmartStringFormatter("", _chart_height) + "\" xlink:actuate=\"onLoad\" xlink:href=\""
                    + Common.SmartStringFormatter("", bgImageUrl) + "\" />");
        }
        _openplotgrid(ba, "xGrid");
        int _losubdiv = 0;
        int _minorstep = 0;
        // The inclusive bound draws both the bottom and the top edge of the left range.
        for (int _xs = 0; _xs <= _numxgridlines; _xs++) {
            double d6 = axisStart + _xs * ((axisEnd - axisStart) / _numxgridlines);
            String _majorclass = _losubdiv == 0 ? "majormark" : "minormark";
            html htmlBuilder2 = mostCurrent._html;
            html._write(ba,
                    "<line class=\"" + _majorclass + "\" x1=\""
                    + formatNumber(ba, mapx(ba, axisOrigin))
                    + "\" y1=\""
                    + formatNumber(ba, mapy(ba, d6)) + "\" x2=\""
                    + formatNumber(ba, mapx(ba, valueEnd))
                    + "\" y2=\""
                    + formatNumber(ba, mapy(ba, d6)) + "\"/>");
            // This is a major/minor cycle: one major line with a label, then xMinorEvery minor
            // lines, then a major line again. When xMinorEvery is 0 or less, the continue keeps
            // every line major.
            if (_losubdiv == 0) {
                html htmlBuilder3 = mostCurrent._html;
                String _yformatted = Common.SmartStringFormatter("",
                        formatNumber(ba, mapx(ba, axisOrigin) - _chart_xlabelborder));
                html._write(ba,
                        "<text class=\"labels y-labels\" x=\"" + _yformatted + "\" y=\"" + Common.SmartStringFormatter("",
                        formatNumber(ba, mapy(ba, d6) + _chart_fontsize / 2.0)) + "\">"
                        + Common.SmartStringFormatter("", Common.NumberFormat2(d6, 1, decimals, 0, false)) + "</text>");
                if (xMinorEvery <= 0) {
                    continue;
                }
                _losubdiv = 1;
            } else {
                _minorstep++;
                if (_minorstep != xMinorEvery) {
                    continue;
                }
                _losubdiv = 0;
            }
            // Reached only when the state switches, so the minor counter restarts for the next
            // group.
            _minorstep = 0;
        }
        _closelayer(ba);
        // The right axis grid is drawn only when it has more than one interval. With both counts
        // at 0 the product is 1 and the whole right axis is skipped.
        if (_numygridlines > 1) {
            _openplotgrid(ba, "xGrid");
            int _losubdiv2 = 0;
            for (int _xs2 = 0; _xs2 <= _numygridlines; _xs2++) {
                // Right axis values use mapy2, so they are scaled against valueMin..valueMax and
                // not the left range.
                double d16 = valueMin + _xs2 * ((valueMax - valueMin) / _numygridlines);
                String _minorclass = _losubdiv2 == 0 ? "majormark" : "minormark";
                html htmlBuilder4 = mostCurrent._html;
                html._write(ba,
                        "<line class=\"" + _minorclass + "\" x1=\""
                        + formatNumber(ba, mapx(ba, axisOrigin))
                        + "\" y1=\""
                        + formatNumber(ba, mapy2(ba, d16)) + "\" x2=\""
                        + formatNumber(ba, mapx(ba, valueEnd))
                        + "\" y2=\""
                        + formatNumber(ba, mapy2(ba, d16)) + "\"/>");
                if (_losubdiv2 == 0) {
                    html htmlBuilder5 = mostCurrent._html;
                    String _yformatted = Common.SmartStringFormatter("",
                            formatNumber(ba, mapx(ba, valueEnd) + _chart_xlabelborder));
                    html._write(ba,
                            "<text class=\"labels y2-labels\" x=\"" + _yformatted + "\" y=\"" + Common.SmartStringFormatter("",
                            formatNumber(ba, mapy2(ba, d16) + _chart_fontsize / 2.0)) + "\">"
                            + Common.SmartStringFormatter("", Common.NumberFormat2(d16, 1, decimals, 0, false)) + "</text>");
                    if (yMarkCount > 0) {
                        _minorstep = 0;
                        _losubdiv2 = 1;
                    }
                } else {
                    _minorstep++;
                    if (_minorstep == yMarkCount) {
                        _minorstep = 0;
                        _losubdiv2 = 0;
                    }
                }
            }
            // the right axis range crosses zero: draw and label the zero line
            if (valueMin * valueMax < 0.0) {
                html htmlBuilder6 = mostCurrent._html;
                html._write(ba,
                        "<line class=\"majormark\" x1=\""
                        + formatNumber(ba, mapx(ba, axisOrigin))
                        + "\" y1=\""
                        + formatNumber(ba, mapy2(ba, 0.0)) + "\" x2=\""
                        + formatNumber(ba, mapx(ba, valueEnd))
                        + "\" y2=\""
                        + formatNumber(ba, mapy2(ba, 0.0)) + "\"/>");
                html htmlBuilder7 = mostCurrent._html;
                String _yformatted = Common.SmartStringFormatter("",
                        formatNumber(ba, mapx(ba, valueEnd) + _chart_xlabelborder));
                html._write(ba,
                        "<text class=\"labels y2-labels\" x=\"" + _yformatted + "\" y=\"" + Common.SmartStringFormatter("",
                        formatNumber(ba, mapy2(ba, 0.0) + _chart_fontsize / 2.0)) + "\">"
                        + Common.SmartStringFormatter("", Common.NumberFormat2(0.0, 1, decimals, 0, false)) + "</text>");
            }
            _closelayer(ba);
        }
        _openplotgrid(ba, "yGrid");
        int _stepy;
        // For a non-distance axis the step is unused and the interval count from above is kept.
        if (!str3.equals("Km") && !str3.equals("km")) {
            _stepy = 0;
        } else {
            // distance axis: pick a round km step from the covered range
            int _kmstep = (int) (valueEnd - axisOrigin);
            // switchObjectToInt returns the index of the first true test. A 100 km span gives
            // index 2 and a 10 km step; spans of 900 and up use 100.
            switch (BA.switchObjectToInt(true, _kmstep < 15, _kmstep < 75, _kmstep < 150, _kmstep < 320, _kmstep < 900)) {
                case 0:
                    _stepy = 1;
                    break;
                case 1:
                    _stepy = 5;
                    break;
                case 2:
                    _stepy = 10;
                    break;
                case 3:
                    _stepy = 20;
                    break;
                case 4:
                    _stepy = 50;
                    break;
                default:
                    _stepy = 100;
                    break;
            }
            // The number of ticks is the count of whole steps up to valueEnd, e.g. 107 km with a
            // 10 km step gives 10.
            _numxsteps = (int) Common.Floor(valueEnd / _stepy);
        }
        int _losubdiv3 = 0;
        for (int _xs3 = 0; _xs3 <= _numxsteps; _xs3++) {
            double d26 = axisOrigin + (valueEnd - axisOrigin) / _numxsteps * _xs3;
            if (str3.equals("Km") || str3.equals("km")) {
                // Distance ticks stop at the largest multiple of the step not past valueEnd. For
                // example, origin 0, end 107 and step 10 give ticks at 0, 10 … 100 rather than
                // spreading to 107.
                d26 = axisOrigin + _xs3 * ((_stepy * Common.Floor(valueEnd / _stepy) - axisOrigin) / _numxsteps);
            }
            String _lineclass = _losubdiv3 == 0 ? "majormark" : "minormark";
            html htmlBuilder8 = mostCurrent._html;
            html._write(ba,
                    "<line class=\"" + _lineclass + "\" x1=\""
                    + formatNumber(ba, mapx(ba, d26)) + "\" y1=\""
                    + formatNumber(ba, mapy(ba, axisStart))
                    + "\" x2=\""
                    + Common.NumberFormat(mapx(ba, d26), 1, 1) + "\" y2=\""
                    + Common.NumberFormat(mapy(ba, axisEnd), 1, 1) + "\"/>");
            if (_losubdiv3 == 0) {
                String _formatlabel;
                if (isTime) {
                    DateTime dateTime = Common.DateTime;
                    // On a time axis the value is truncated to a long and shown as a clock time.
                    _formatlabel = DateTime.Time((long) d26);
                } else {
                    _formatlabel = Common.NumberFormat2(d26, 1, decimals, 0, false);
                }
                html htmlBuilder9 = mostCurrent._html;
                html._write(ba,
                        "<text class=\"labels x-labels\" x=\"" + Common.SmartStringFormatter("",
                        formatNumber(ba, mapx(ba, d26))) + "\" y=\""
                        + Common.SmartStringFormatter("", _chart_areaheight - _chart_yborder + _chart_ylabelborder)
                        + "\">" + Common.SmartStringFormatter("", _formatlabel) + "</text>");
                // The x axis cycles its minor lines by yGridCount. When that is 0 or less, every
                // tick is major and labelled.
                if (yGridCount <= 0) {
                    continue;
                }
                _losubdiv3 = 1;
            } else {
                _minorstep++;
                if (_minorstep != yGridCount) {
                    continue;
                }
                _losubdiv3 = 0;
            }
            _minorstep = 0;
        }
        _closelayer(ba);
        _openplotgrid(ba, "labels");
        // Horizontally centred under the plot.
        int _tx1 = (int) (_chart_width / 2.0 + _chart_xborder);
        // The baseline is pushed two font-plus-border rows below the plot so the title clears the
        // x labels.
        int _tx2 = _chart_areaheight - _chart_yborder + (_chart_fontsize + _chart_xlabelborder) * 2;
        html htmlBuilder10 = mostCurrent._html;
        html._write(ba,
                "<text class=\"labels-title\" x=\"" + Common.SmartStringFormatter("", _tx1) + "\" y=\""
                + Common.SmartStringFormatter("", _tx2) + "\">" + Common.SmartStringFormatter("", str3) + "</text>");
        // The left title is rotated 90 degrees about its own anchor, so x and y give the pivot as
        // well as the position.
        _tx1 = (int) (_chart_fontsize / 2.0);
        _tx2 = (int) (_chart_height / 2.0 + _chart_topborder);
        html htmlBuilder11 = mostCurrent._html;
        html._write(ba,
                "<text class=\"labels-title\" x=\"" + Common.SmartStringFormatter("", _tx1) + "\" y=\""
                + Common.SmartStringFormatter("", _tx2) + "\" transform=\"rotate(90,"
                + Common.SmartStringFormatter("", _tx1) + "," + Common.SmartStringFormatter("", _tx2) + ")\">"
                + Common.SmartStringFormatter("", str5) + "</text>");
        // The right title is written only when a second label exists. It sits one font size in
        // from the canvas edge.
        if (!str4.equals("")) {
            _tx1 = _chart_areawidth - _chart_fontsize;
            _tx2 = (int) (_chart_height / 2.0 + _chart_topborder);
            html htmlBuilder12 = mostCurrent._html;
            html._write(ba,
                    "<text class=\"labels-title\" x=\"" + Common.SmartStringFormatter("", _tx1) + "\" y=\""
                    + Common.SmartStringFormatter("", _tx2) + "\" transform=\"rotate(90,"
                    + Common.SmartStringFormatter("", _tx1) + "," + Common.SmartStringFormatter("", _tx2) + ")\">"
                    + Common.SmartStringFormatter("", str4) + "</text>");
        }
        _closelayer(ba);
        // All markup goes out through html._write; the return value is always empty.
        return "";
    }
}

package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.util.Arrays;

// SVG chart drawing module: chart layout settings, plot bounds and shape output.
public class svgchart
{
private static svgchart mostCurrent = new svgchart();
// chart area dimensions
public static int _chart_areawidth = 0;
public static int _chart_areaheight = 0;
public static int _chart_fontsize = 0;
// chart borders in pixels
public static int _chart_xborder = 0;
public static int _chart_yborder = 0;
public static int _chart_xlabelborder = 0;
public static int _chart_ylabelborder = 0;
public static int _chart_topborder = 0;
public static int _chart_rightborder = 0;
// size of the plotting area
public static int _chart_width = 0;
public static int _chart_height = 0;
public static int _plot_large = 0;
public static int _plot_medium = 0;
public static int _plot_small = 0;
// shape identifiers for DrawShape
public static int _shape_circle = 0;
public static int _shape_x = 0;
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
        if (x < xMin || x > xMax) return false;

        if (useAltY)
        {
            if (y < yMinAlt || y > yMaxAlt) return false;
        }
        else if (y < yMin || y > yMax) return false;

        double xPixel = toPixelX (processBA, x),
               yPixel = useAltY ? toPixelYAlt (processBA, y) : toPixelY (processBA, y);

        switch (BA.switchObjectToInt(shape, _shape_x)) 
        {
            case 0:
            {
                //shape == shapeX
                mostCurrent.htmlBuilder.write (processBA, ("<path d=\"M " + Common.SmartStringFormatter("", roundCoordinate(processBA, xPixel - strokeWidth)) + " " +
                                                 Common.SmartStringFormatter("", roundCoordinate(processBA, yPixel - strokeWidth)) + "" +
                                                 Common.SmartStringFormatter("", roundCoordinate(processBA, xPixel + strokeWidth)) + " " +
                                                 Common.SmartStringFormatter("", roundCoordinate(processBA, yPixel + strokeWidth)) + "\" opacity=\"" +
                                                 Common.SmartStringFormatter("", opacity) + "\" stroke=\"" + Common.SmartStringFormatter("", color) + "\" stroke-width=\"" + Common.SmartStringFormatter("", strokeWidth) + "\" fill=\"none\" />"));
                mostCurrent.htmlBuilder.write (processBA, ("<path d=\"M " + Common.SmartStringFormatter("", roundCoordinate(processBA, xPixel + strokeWidth)) + " " +
                                                 Common.SmartStringFormatter("", roundCoordinate(processBA, yPixel - strokeWidth)) + "" +
                                                 Common.SmartStringFormatter("", roundCoordinate(processBA, xPixel - strokeWidth)) + " " +
                                                 Common.SmartStringFormatter("", roundCoordinate(processBA, yPixel + strokeWidth)) + "\" opacity=\"" +
                                                 Common.SmartStringFormatter("", opacity) + "\" stroke=\"" + Common.SmartStringFormatter("", color) + "\" stroke-width=\"" + Common.SmartStringFormatter("", strokeWidth) + "\" fill=\"none\" />"));
                break;
            }
            default: 
                //any other shape is drawn as a circle
                mostCurrent.htmlBuilder.write (processBA, ("<circle cx=\"" + Common.SmartStringFormatter("", roundCoordinate(processBA, xPixel)) + "" + Common.SmartStringFormatter("", roundCoordinate(processBA, yPixel)) + "" + Common.SmartStringFormatter("", strokeWidth) 
                                             + "\" opacity=\"" + Common.SmartStringFormatter("", opacity) + "\" fill=\"" + Common.SmartStringFormatter("", color) + "" ));
        }

        return true;
    }

    /*************************************************************************************
     * Globals
     *************************************************************************************
     */

    public static String      []encodedStrings;   // strings decoded once when the globals are set up


    public static String _process_globals () throws Exception
    {
        _chart_areawidth   = 800;
        _chart_areaheight  = 600;
        _chart_fontsize    = 13;
        _chart_xborder     = 5 * _chart_fontsize;
        _chart_yborder     = 4 * _chart_fontsize;
        _chart_xlabelborder= 10;                     // space between label & chart rect
        _chart_ylabelborder= _chart_fontsize  + 5;
        _chart_topborder   = _chart_fontsize  + 5;
        _chart_rightborder = _chart_xborder;

        _chart_width       = _chart_areawidth  - _chart_rightborder - _chart_xborder;
        _chart_height      = _chart_areaheight - _chart_yborder     - _chart_topborder;


        _plot_large   = 6;
        _plot_medium  = 30;
        _plot_small   = 150;

        _shape_circle = 0;
        _shape_x      = 1;
        yMinAlt      = yMin  = xMin = 0.0;
        yMaxAlt      = yMax  = xMax = 0.0;
        valueC       = valueB= valueA  = 0.0;

        groupCount = strokeCount = tickCount = stepCount = dotCount = lineCount = 0;

        axesDrawn      = false;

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

        chartElements  = new _chartelementstruct [0];
        for (int i = 0; i < chartElements.length; i++)
        {
            chartElements[i] = new _chartelementstruct ();
        }

        return "";
    }
}

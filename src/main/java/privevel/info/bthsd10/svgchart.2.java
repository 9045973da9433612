package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;

import java.util.Arrays;

public class svgchart {
    private static svgchart mostCurrent = new svgchart();
    public static _chartelementstruct[] chartElements = null;
    public sharedvar sharedVar = null;
    public speedmap speedMap = null;
    public starter starter = null;
    public statcollection statCollection = null;
    public stats stats = null;
    public tripstats tripStats = null;
    public units units = null;
    public viewmap viewMap = null;
    public viewreport viewReport = null;
    public vintools vinTools = null;
    public wiki wiki = null;
    public httputils2service httpUtils2Service = null;
    public xuiviewsutils xuiViewsUtils = null;

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    public static String[] getLabelColorPairs(BA ba,
                    int[] plottedElements) throws Exception {
        /* Given an array of overall statcollection entry indexes, returns an array of
           those statcollection entry labels and chart element colors pairs.
        */
        String[] labelsAndColors = new String[plottedElements.length * 2];
        // assure elements of labelsAndColors array have initialized values
        Arrays.fill(labelsAndColors, "");
        // An empty plottedElements gives il = -1, so the loop is skipped and an empty array is
        // returned.
        int il = plottedElements.length - 1;
        for (int i = 0; i <= il; i++) {
            // Pairs are interleaved, label then color. For example, plottedElements {3, 7} gives
            // {label3, color3, label7, color7}.
            int j = i * 2;
            // Both lookups use the same index, so each entry in plottedElements must be valid for
            // statCollection.entries and chartElements alike, or this throws out of bounds.
            labelsAndColors[j+0] = mostCurrent.statCollection.entries[plottedElements[i]].label;
            labelsAndColors[j+1] = chartElements [plottedElements[i]].Color;
        }
        return labelsAndColors;
    }
}

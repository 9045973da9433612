package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;

public class carreport 
{
	private static carreport mostCurrent = new carreport();
	
	public reporttools reportTools = null;
	public statcollection stats = null;
	public svgchart chart = null;
	
    /**
     * Draws one chart of _data via svgchart. The x range is picked from the point count, and the y
     * range from the data minimum or maximum depending on _negative. Always returns an empty
     * string.
     */
    public static String makeChart(BA ba, String _reportname, averagearray _data, boolean _negative, int _bgcolor) throws Exception
    {
    	svgchart.initialize(ba, _reportname);
    	double min = _data.getMinValue();
    	double max = _data.getMaxValue();
    	int points = _data.getSize();
    	int xScale;
    	int yScale1 = 0;
    	int yScale2;

    	xScale = reporttools.getScaleIndex(ba, points, new int[] {100, 160, 200, 300});
    	// negative data scales below zero, positive data scales above it
    	if(_negative)
    	{
	       	// The minimum is truncated toward zero by the int cast before a scale is picked, so
	       	// -10.7 is looked up as -10.
	       	yScale1 = reporttools.getNegativeScaleIndex(ba, (int)min, new int[] {-10, -20, -30, -40, -50, -60});
	       	yScale2 = 0;
    	}
    	else
    	{
	       	yScale2 = reporttools.getScaleIndex(ba, (int)max, new int[] {10, 20, 30, 40, 50, 60});
    	}
    	
    	// For positive data the lower y bound keeps its initial 0.
    	svgchart.setRange(ba, 0.0, xScale, yScale1, yScale2, 0.0, 0.0);

    	svgchart.setLabels(ba, getTemperatureText(ba, statcollection._unit_speed), getTemperatureText(ba, statcollection._unit_power), "", 1, "", false);
    	svgchart.addData(ba, _data, _bgcolor);

    	svgchart.draw(ba);

    	return "";
    }
}

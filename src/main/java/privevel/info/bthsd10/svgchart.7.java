package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;

public class svgchart {
	private static svgchart mostCurrent = new svgchart();
	
	//chart functions
	//
	//constants
	public static int _chart_xborder;
	public static int _chart_topborder;
	public static int _chart_width;
	public static int _chart_height;
	public static int _plot_large;
	public static int _plot_medium;
	public static int _plot_small;
	public static int _shape_circle;
	public static int _shape_x;
	//scaling of the data series
	public static double _x_origin;
	public static double _y_top;
	public static double _y_bottom;
	public static double _x_scale;
	public static double _y_scale;
	public static double _y_scale_alt;

	/**
	 * Linear map from data to pixels, e.g. border 10, width 100, origin 0, scale 50: x = 25 gives
	 * 10 + 100 * 0.5 = 60.
	 */
	public static double  _xToPixel(BA ba, double x) throws Exception{
		return _chart_xborder + _chart_width * ((x - _x_origin) / _x_scale);
	}

	/**
	 * Pixel y grows downward, so _y_top maps to _chart_topborder and lower values sit further
	 * down.
	 */
	public static double _yToPixel(BA ba, double y) throws Exception{
		return _chart_topborder + _chart_height * ((_y_top - y) / _y_scale);
	}
	
	/**
	 * Here _y_bottom, not _y_top, is the value that maps to _chart_topborder.
	 */
	public static double _yToPixelAlt(BA ba, double y) throws Exception{
		return _chart_topborder + _chart_height * ((_y_bottom - y) / _y_scale_alt);
	}

	public static String _drawAverageArray(BA ba, averagearray array, int min_radius) throws Exception{
		int i;

		// An empty array returns before _beginChart, so no chart frame is written.
		if (array.Size() == 0) 
			return "";

		_beginChart(ba);

		// one pass per size class, smallest first
		for (i = 0 ; i <= array.Size()-1 ; i++){
			_drawPlotSize(ba, i, array.getX(i), array.getY(i), (min_radius), _plot_large);
			mostCurrent._utility._drawMark(ba, i);
		}
		
		for (i = 0 ; i <= array.Size()-1 ; i++){
			_drawPlotSize(ba, i, array.getX(i), array.getY(i), (_plot_large), (_plot_medium));
			mostCurrent._utility._drawMark(ba, i);
		}
		
		for (i = 0 ; i <= array.Size()-1 ; i++){
			_drawPlotSize(ba, i, array.getX(i), array.getY(i), (_plot_medium), Integer.MAX_VALUE);
			mostCurrent._utility._drawMark(ba, i);
		}
		
		
		_endChart(ba);
		return "";
	}

	public static boolean _drawShapeX(BA ba, double x, double y, int size, double line_width, String colour, boolean fill) throws Exception{
		return _drawPoint(ba, x, y, size, line_width, colour, fill, _shape_x);
	}
	
	public static boolean _drawShapeCircle(BA ba, double x, double y, int size, double line_width, String colour, boolean fill) throws Exception{
		return _drawPoint(ba, x, y, size, line_width, colour, fill, _shape_circle);
	}

	public static String _drawPlotSize(BA ba, double x, double y, int radius, int plot_if_larger, int plot_if_smaller) throws Exception{
		// The band is half-open, lower bound included and upper bound excluded, so each radius
		// falls in exactly one band and is drawn once.
		if (radius >= plot_if_larger && radius < plot_if_smaller) {
			String colour ;
			int size ;
			double line_width ;
			// Smaller radii get a larger, thinner blue circle; radii at or above _plot_medium get
			// a small, thicker red one.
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
			// Circles are always drawn unfilled.
			_drawShapeCircle(ba, x, y, size, line_width, colour, false);
		}
		return "";
	}

	
}

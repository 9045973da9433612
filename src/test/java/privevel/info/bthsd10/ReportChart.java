/*
 * Turns one SVG chart from the report's HTML back into data values. find cuts out the SVG, and the
 * constructor reads each axis's lowest and highest numeric label as its range. x, y and y2 then
 * map pixel coordinates into those ranges using svgchart's border and size constants. lines, line
 * and marks parse polylines, circles and X strokes and map their points the same way. For a time
 * axis, whose labels are not numbers, timeAxis must be called before points are read.
 */
package privevel.info.bthsd10;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One chart of a written report, read back as a reader of the SVG sees it: its points are turned
 * from pixels into values through the chart's own axis labels (the lowest and highest label of an
 * axis are the ends of its range).
 */
public class ReportChart {
	public final String svg;
	double x0, x1, y0, y1, z0, z1;

	/** The first chart after the heading {@code <h3>title</h3>} that follows the anchor id, or null. */
	public static ReportChart find(String html, String anchor, String title) {
		int from = html.indexOf("id=\"" + anchor + "\"");
		// The next <h2> after the anchor bounds the search, so a heading in a later section is not
		// taken.
		int next = html.indexOf("<h2", from + 1);
		int h = html.indexOf("<h3>" + title + "</h3>", from);
		// With next < 0 the anchor's section runs to the end of the document.
		if (from < 0 || h < 0 || (next >= 0 && h > next))
			return null;
		int start = html.indexOf("<svg", h);
		// The SVG is cut up to, not including, its closing tag, and labels and shapes are searched
		// only in that text.
		int end = html.indexOf("</svg>", start);
		return new ReportChart(html.substring(start, end));
	}

	ReportChart(String svg) {
		this.svg = svg;
		double[] x = ends("x-labels"), y = ends("y-labels"), z = ends("y2-labels");
		x0 = x[0];
		x1 = x[1];
		y0 = y[0];
		y1 = y[1];
		z0 = z[0];
		z1 = z[1];
	}

	/** Sets the x range of a time axis, whose labels are clock times. */
	public ReportChart timeAxis(long start, long end) {
		x0 = start;
		x1 = end;
		return this;
	}

	private double[] ends(String cls) {
		// The text of each label element, up to the next tag, is one candidate value.
		Matcher m = Pattern.compile("class=\"labels " + cls + "\"[^>]*>([^<]*)<").matcher(svg);
		List<Double> v = new ArrayList<Double>();
		while (m.find())
			try {
				v.add(Double.parseDouble(m.group(1)));
			} catch (NumberFormatException e) {
				// clock times: the range is set by timeAxis
			}
		// With no numeric label the range is 0 to 0, so every point mapped on that axis comes out
		// as 0 until a range is set.
		return v.isEmpty() ? new double[] { 0, 0 } : new double[] { java.util.Collections.min(v), java.util.Collections.max(v) };
	}

	public double x(double px) {
		// Linear map: px at the left border gives x0 and px at border + width gives x1. For
		// example, halfway across gives (x0 + x1) / 2.
		return x0 + (px - svgchart._chart_xborder) / svgchart._chart_width * (x1 - x0);
	}

	public double y(double py) {
		// Pixel y grows downward, so the plot's bottom (top border + height) gives y0 and the top
		// border gives y1.
		return y0 + (svgchart._chart_topborder + svgchart._chart_height - py) / svgchart._chart_height * (y1 - y0);
	}

	public double y2(double py) {
		return z0 + (svgchart._chart_topborder + svgchart._chart_height - py) / svgchart._chart_height * (z1 - z0);
	}

	/** The top value of the left axis. */
	public double top() {
		return y1;
	}

	/** The points (x, value) of every polyline drawn in this colour, in the order written. */
	public List<List<double[]>> lines(String color, boolean rightAxis) {
		List<List<double[]>> out = new ArrayList<List<double[]>>();
		// The colour is quoted so characters such as dots or parentheses in it match literally.
		Matcher m = Pattern.compile("<polyline class=\"line\" style=\"stroke:" + Pattern.quote(color) + ";[^\"]*\" points=\"([^\"]*)\"").matcher(svg);
		while (m.find()) {
			List<double[]> pts = new ArrayList<double[]>();
			for (String p : m.group(1).trim().split(" ")) {
				if (p.isEmpty())
					continue;
				String[] xy = p.split(",");
				double py = Double.parseDouble(xy[1]);
				pts.add(new double[] { x(Double.parseDouble(xy[0])), rightAxis ? y2(py) : y(py) });
			}
			out.add(pts);
		}
		return out;
	}

	/** The only polyline in this colour. */
	public List<double[]> line(String color, boolean rightAxis) {
		List<List<double[]>> all = lines(color, rightAxis);
		// Zero lines, or several, in this colour fail with the count in the message.
		if (all.size() != 1)
			throw new AssertionError(all.size() + " lines of colour " + color);
		return all.get(0);
	}

	/** Centres (x, y) and fill of the circles, or of the X marks when fill is null. */
	public List<Object[]> marks(boolean circles) {
		List<Object[]> out = new ArrayList<Object[]>();
		Matcher m = circles ? Pattern.compile("<circle cx=\"([^\"]*)\" cy=\"([^\"]*)\"[^>]*fill=\"([^\"]*)\"").matcher(svg)
				: Pattern.compile("<path d=\"M ([^ ]*) ([^ ]*) L ([^ ]*) ([^ ]*)\"").matcher(svg);
		// n counts path matches so that each X, drawn as two strokes, gives one mark. The mark
		// sits at the midpoint of the first stroke's ends.
		int n = 0;
		while (m.find()) {
			if (circles)
				out.add(new Object[] { x(Double.parseDouble(m.group(1))), y(Double.parseDouble(m.group(2))), m.group(3) });
			else if (n++ % 2 == 0) // an X is two strokes; the first runs from top left to bottom right
				out.add(new Object[] { x((Double.parseDouble(m.group(1)) + Double.parseDouble(m.group(3))) / 2),
						y((Double.parseDouble(m.group(2)) + Double.parseDouble(m.group(4))) / 2), null });
		}
		return out;
	}

	/** The value a pixel step of 0.1 (the precision of the coordinates) is worth on each axis, doubled. */
	public double[] tolerance() {
		// 0.1 px times the value per pixel on each axis, plus 1e-9 so a zero range still allows a
		// tiny error. For example, a 100-unit range over 500 px gives 0.02.
		return new double[] { Math.abs(x1 - x0) / svgchart._chart_width * 0.1 + 1e-9, Math.abs(y1 - y0) / svgchart._chart_height * 0.1 + 1e-9,
				Math.abs(z1 - z0) / svgchart._chart_height * 0.1 + 1e-9 };
	}
}

package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

public class carreport
{
	public static long cycleStart = 0L;
	public static long endTime = 0L;
	public static carstate _parent = null;

	/**
	 * The result is always an empty string; the chart is produced by the render call.
	 */
	public static String buildReport(final BA ba, boolean haveE85, boolean generateMarkers) throws Exception
	{
		int chartWidth = reporttools.getChartWidth(ba);
		int chartHeight = reporttools.getAxisMax(ba, reporttools.getAxisStep(ba, (int)(statcollection.elements[statcollection._stat_coolant].getValue())));
		int bsfcMax;
		int bsfcMin;
		if(haveE85)
		{
			bsfcMax = 350;
			bsfcMin = 250;
		}
		else
		{
			bsfcMax = 280;
			bsfcMin = 200;
		}
		int upperAxis = (int)Common.Max(chartWidth, chartHeight);
		int absAxisStep = reporttools.getTickSpacing(ba, upperAxis, (new int[]{100, 140, 180}));
		String bsfcTitle = "BSFC Absolute Value";
		if(haveE85)
		{
			bsfcTitle = bsfcTitle + " (E85 corrected)";
		}
		svgchart.setTitle(ba, bsfcTitle);
		// The vertical range is fixed per fuel, 250 to 350 with E85 and 200 to 280 without, so
		// values outside it are not rescaled.
		svgchart.setRange(ba, cycleStart, endTime, 0.0, absAxisStep, bsfcMin, bsfcMax);
		svgchart.clear(ba);
		svgchart.addSeries(ba, "", statcollection.elements[statcollection._stat_speed].name+"/Temperature", 
			statcollection.elements[statcollection._stat_gkwh].label, 0, "", true);
		final chartbuffer absBSFC = new chartbuffer();
		absBSFC._initialize(ba.processBA == null ? ba : ba.processBA, svgchart._chart_width, svgchart.axisScale, svgchart.dataPoints);
		final chartbuffer absBSFCcorrected = new chartbuffer();
		absBSFCcorrected._initialize(ba.processBA == null ? ba : ba.processBA, svgchart._chart_width, svgchart.axisScale, svgchart.dataPoints);
		final SQL.CursorWrapper c;
		c = db.executeQuery(ba, reporttools.getColumns(ba, "TIMESTAMP,BSFC,LTFT"));
		if(c.IsInitialized())
		{
			final int limit = c.getRowCount()-1;
			double value1 = 0.0D, value2 = 0.0D, value3 = 0.0D;
			for(int i=0;i<=limit;i++)
			{
				c.setPosition(i);
				value1 = db.getLong(ba, c, 0);
				value2 = db.getDouble(ba, c, 1);
				absBSFC.addPoint(value1, value2);
				if(haveE85)
				{
					value3 = db.getLong(ba, c, 2);
					// The LTFT column is read only when E85 is on, and only feeds the corrected
					// buffer; the plotted points always stay uncorrected.
					absBSFCcorrected.addPoint(value1, _parent.correctBsfc(value2, (long)(value3)));
				}
				util.publishProgress(ba, i);
			}
			c.Close();
		}
		svgchart.drawAxes(ba);
		drawBackground(ba);
		drawGrid(ba, true);
		// Per time slot: min/max bar, then mean +/- standard deviation bar
		final int barLimit = absBSFC.getSize()-1;
		for(int i=0;i<=barLimit;i++)
		{
			if(absBSFC.getCount(i) > 0)
			{
				double value2 = absBSFC.getValue(i);
				// A slot whose mean is exactly zero is skipped, so gaps draw no bar and no marker.
				if(value2 != 0.0D)
				{
					double value1 = absBSFC.getTime(i);
					double value4 = absBSFC.getLower(i);
					double value5 = absBSFC.getUpper(i);
					// The spread bar spans mean plus and minus one standard deviation; a slot with
					// mean 250 and variance 100 gives a bar from 240 to 260.
					double value6 = Common.Sqrt(absBSFC.getVariance(i));
					// The thin 0.4 line is the min to max range, drawn first so the thicker 0.8
					// deviation bar sits on top.
					polyline.setLineStyle(ba, svgchart.chartElements[statcollection._stat_gkwh].Color, true, false, false, 0.4);
					polyline.addPoint(ba, value1, value4);
					polyline.addPoint(ba, value1, value5);
					polyline.draw(ba);
					polyline.setLineStyle(ba, svgchart.chartElements[statcollection._stat_gkwh].Color, true, false, false, 0.8);
					polyline.addPoint(ba, value1, value2-value6);
					polyline.addPoint(ba, value1, value2+value6);
					polyline.draw(ba);
				}
			}
			util.publishProgress(ba, i);
		}
		// Mean markers, coloured by BSFC (corrected value when E85)
		final int markerLimit = absBSFC.getSize()-1;
		for(int i=0;i<=markerLimit;i++)
		{
			if(absBSFC.getCount(i) > 0)
			{
				double value2 = absBSFC.getValue(i);
				if(value2 != 0.0)
				{
					double value1 = absBSFC.getTime(i);
					int markerColor = _parent.bsfcColors.getColor((int)value2, false);
					if(haveE85)
					{
						// With E85 the marker stays at the uncorrected height but takes its colour
						// from the corrected mean of the same slot, so both buffers must share
						// width, scale and point count.
						markerColor = _parent.bsfcColors.getColor((int)absBSFCcorrected.getValue(i), generateMarkers);
					}
					svgchart.addMarker(ba, value1, value2, 3, 1.0, reporttools.formatColor(ba, markerColor), true);
				}
			}
			util.publishProgress(ba, i);
		}
		svgchart.render(ba);
		svgchart.reset(ba);
		svgchart.setSeries(ba, svgchart.buildSeries(ba, (new int[]{
				statcollection._stat_speed, statcollection._stat_coolant, statcollection._stat_gkwh})));
		wiki.setItem(ba, wiki._item_absolutebsfc);
		return "";
	}

	private static carreport mostCurrent = new carreport();

	public util _util = null;
	public db _database = null;
	public polyline _polyline = null;
	public reporttools _reporttools = null;
	public statcollection _stats = null;
	public svgchart _chart = null;
	public wiki _wiki = null;
}

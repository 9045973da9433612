package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class carreport {
	private static carreport mostCurrent = new carreport();
	public static long cycleStart=0;//b4a
	public static long endTime=0;//b4a
	public util utils = null;//b4a
	public colortools colorTools = null;//b4a
	public db tripDatabase = null;//b4a
	public polyline polyline = null;//b4a
	public reporttools reportTools = null;//b4a
	public statcollection stats = null;//b4a
	public svgchart chart = null;//b4a

public static String buildReport(BA ba) throws Exception{
	String _query = null;
	int _maxspeed = 0;
	long _ts = 0L;
	double _value = 0;
	double _percent = 0;
	double _x = 0;
	int _index = 0;
	int _colorindex = 0;
	_maxspeed = mostCurrent.reportTools.getMaxGlide(ba);
	mostCurrent.chart.setTitle(ba,"Glide Index");
	// The Y axis runs from 0 to 100 to match the percentage heights drawn below, while the X axis
	// spans cycleStart to endTime.
	mostCurrent.chart.setAxes(ba,cycleStart,endTime,0,_maxspeed,0,100);
	mostCurrent.chart.reset(ba);
	mostCurrent.chart.addSeries(ba,"",mostCurrent.stats.elements[mostCurrent.stats._stat_speed].label,"Glide Index",(int) (1),"",true);
	chartbuffer _buffer = new chartbuffer();
	_buffer._initialize(ba.processBA == null ? ba : ba.processBA,mostCurrent.chart._chart_width,mostCurrent.chart.chartScale,mostCurrent.chart.chartSeries);
	SQL.CursorWrapper _cursor = new SQL.CursorWrapper();
	_query = mostCurrent.reportTools.buildQuery(ba,"TIMESTAMP,GLIDEINDEX");
	_cursor = mostCurrent.tripDatabase.executeQuery(ba,_query);
	if (_cursor.IsInitialized()) { 
		int step17 = 1;
		int limit17 = (int) (_cursor.getRowCount()-1);
		_index = 0 ;
		// Visits every cursor row in order from 0 to rowCount-1; with zero rows the limit is -1
		// and the body never runs.
		for (;(step17 > 0 && _index <= limit17) || (step17 < 0 && _index >= limit17) ;_index = ((int)(0 + _index + step17))  ) {
			_cursor.setPosition(_index);
			_ts = mostCurrent.tripDatabase.readLong(ba,_cursor,(int) (0));
			_buffer.viewReportModule(_ts,mostCurrent.tripDatabase.isOpen(ba,_cursor,(int) (1)));
			mostCurrent.utils.publishProgress(ba,_index);
		}
		_cursor.Close();
	}
	// The chart must be rendered before the glide lines and sample lines are drawn, so they are
	// layered over the axes.
	mostCurrent.chart.render(ba);
	_drawglidelines(ba);
	int step37 = 1;
	int limit37 = (int) (_buffer.getCount()-1);
	_index = 0 ;
	// one vertical line per buffered sample, coloured by its glide percentage
	for (;(step37 > 0 && _index <= limit37) || (step37 < 0 && _index >= limit37) ;_index = ((int)(0 + _index + step37))  ) {
		_value = _buffer.getValue(_index);
		if (_value>0) { 
			_percent = _buffer.getPercent(_index);
			// Samples with a zero percentage are skipped so no zero-height line is stroked, but
			// progress is still published for them.
			if (_percent!=0) { 
				_x = _buffer.getStart(_index);
				// Colour is chosen from the complement of the percentage, so a sample at 100
				// percent maps to index 0 and one at 25 percent maps to index 75.
				_colorindex = mostCurrent.colorTools.toColorIndex(ba,(double) (100-_percent));
				mostCurrent.polyline.addLine(ba,mostCurrent.reportTools.getLinePoints(ba,_colorindex),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,1);
				mostCurrent.polyline.addPoint(ba,_x,0);
				mostCurrent.polyline.addPoint(ba,_x,_percent);
				mostCurrent.polyline.stroke(ba);
			};
		};
		mostCurrent.utils.publishProgress(ba,_index);
	}
	mostCurrent.chart.show(ba);
	// The chart is cleared only after show, and the encoded speed and glide index series are sent
	// afterwards.
	mostCurrent.chart.clear(ba);
	mostCurrent.chart.sendChart(ba,mostCurrent.chart.encodeSeries(ba,new int[]{mostCurrent.stats._stat_speed,mostCurrent.stats._stat_glideindex}));
	return "";
}
}

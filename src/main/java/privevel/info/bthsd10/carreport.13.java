package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

public class carreport {
private static carreport mostCurrent = new carreport();
public static long _cyclestart = 0L;
public static long _endtime = 0L;
public static carstate _carstate = null;
public util _util = null;
public db _tripdb = null;
public polyline _polyline = null;
public reporttools _reporttools = null;
public statcollection _statcollection = null;
public svgchart _svgchart = null;

/**
 * Builds the power distribution chart for the span from _cyclestart to _endtime and always returns
 * an empty string.
 */
public static String _buildreport(BA _ba) throws Exception{
int _axismax = reporttools.getAxisMax(_ba);
int _icepower = (int)(statcollection._statelements[statcollection._stat_icepower].getValue());
int _axisscale = reporttools.getAxisScale(_ba,(int)(statcollection._statelements[statcollection._stat_hvpower].getValue()));
int _axisrpm = reporttools.getAxisScale(_ba,(int)(statcollection._statelements[statcollection._stat_hvpower].getLevel()));
svgchart.setTitle(_ba,"Power Distribution");
// The vertical range takes the larger of the axis maximum and the scale derived from HV power, so
// the HV series is not clipped.
svgchart.setRange(_ba,_cyclestart,_endtime,_axisrpm,Common.Max(_axismax,_axisscale),0,0);
svgchart.clear(_ba);
svgchart.addAxis(_ba,"",statcollection._statelements[statcollection._stat_speed].title+"/Power","",0,"",Common.True);
svgchart.refresh(_ba);
_plotbaseseries(_ba);
// The ICE power series is only shown when it has a value
if (_icepower!=0) { 
_configureseries(_ba,statcollection._stat_icepower,Common.True,Common.False,0);
}
polyline.setStyle(_ba,svgchart._chartelements[statcollection._stat_hvpower].Color,Common.False,Common.True,Common.True,0);
SQL.CursorWrapper _outrow = new SQL.CursorWrapper();
_outrow = db.executeQuery(_ba,reporttools.buildQuery(_ba,"TIMESTAMP,HV_V,HV_A"));
{
// With no rows the limit is -1 and the loop body never runs, so only an empty line is drawn.
final int limit = _outrow.getRowCount()-1;
for (int _position = 0; _position <= limit; _position++) {
_outrow.setPosition(_position);
long _timecode = db.getLong(_ba,_outrow,0);
double _voltage = db.getDouble(_ba,_outrow,1);
double _current = db.getDouble(_ba,_outrow,2);
// Each point plots the ratio from current and voltage rather than either raw value.
double _ratio = _carstate.getRatio(_current,_voltage);
polyline.addPoint(_ba,_timecode,_ratio);
util.setProgress(_ba,_position);
 };
}
;
// The cursor is closed before drawing, after every row has been read.
_outrow.Close();
polyline.drawLines(_ba);
svgchart.draw(_ba);
svgchart.update(_ba);
// The series list must match the earlier condition, leaving ICE power out when it was never
// configured.
if (_icepower!=0) { 
svgchart.addSeries(_ba,svgchart.createElements(_ba,new int[]{statcollection._stat_speed,statcollection._stat_icepower,statcollection._stat_hvpower}));
 }else {
svgchart.addSeries(_ba,svgchart.createElements(_ba,new int[]{statcollection._stat_speed,statcollection._stat_hvpower}));
 };
return "";
}
}

package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class carreport {
private static carreport mostCurrent = new carreport();
public static long _cyclestart = 0L;
public static long _endtime = 0L;
public static carstate _carstate = null;
public util _progressutil = null;
public db _tripdb = null;
public polyline _trace = null;
public reporttools _reporttools = null;
public statcollection _stats = null;
public svgchart _chart = null;

// Charts the cumulative energy balance (ICE energy plus HV battery energy) over the cycle
public static String _drawenergybalance(BA ba) throws Exception{
int _yaxis_max = 0;
int _xaxis_max = 0;
SQL.CursorWrapper _c = null;
long _timestamp = 0L;
long _prevtimestamp = 0L;
long _dt = 0L;
double _ice_pwr = 0;
double _hv_v = 0;
double _hv_i = 0;
double _hv_pwr = 0;
int _i = 0;
double _energy_fwd = 0;
double _energy_rev = 0;
_yaxis_max = reporttools._scalemax(ba);
_xaxis_max = reporttools._roundup(ba,(int) (_carstate._kwh_total+(_carstate._kwh_pos-_carstate._kwh_neg)));
// The axis never goes below 10, even when the computed total is small or negative.
if (_xaxis_max<10) { 
_xaxis_max = 10;
 };
svgchart._settitle(ba,"Energy Balance");
svgchart._setaxes(ba,_cyclestart,_endtime,0.0,_yaxis_max,0.0,_xaxis_max);
svgchart._clear(ba);
svgchart._reset(ba);
svgchart._addseries(ba,"",statcollection._elements[statcollection._stat_speed]._label,"Energy (kWh)",1,"",true);
svgchart._draw(ba);
_clearchart(ba);
polyline._initialize(ba,"red",true,true,true,0.0);
_c = new SQL.CursorWrapper();
_c = db._executequery(ba,reporttools._selectquery(ba,"TIMESTAMP,ICE_PWR,HV_V,HV_A"));
{
final int step = 1;
final int limit = (int) (_c.getRowCount()-1);
// With an empty cursor the limit is -1, so the loop never runs and no points are plotted.
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
_c.setPosition(_i);
_timestamp = db._readlong(ba,_c,0);
_ice_pwr = db._readdouble(ba,_c,1);
_hv_v = db._readdouble(ba,_c,2);
_hv_i = db._readdouble(ba,_c,3);
_hv_pwr = _carstate._calcpower(_hv_i,_hv_v);
// the first row only sets the reference time
if (_prevtimestamp!=0) { 
_dt = (long) (_timestamp-_prevtimestamp);
// Only positive ICE power is summed, so an engine reading of zero or below adds nothing, while HV
// power below is summed with its sign and negative values lower the balance.
if (_ice_pwr>0) { 
// power times milliseconds to kWh
_energy_fwd = _energy_fwd+_ice_pwr*_dt/(double)(3600*1000);
 };
_energy_rev = _energy_rev+_hv_pwr*_dt/(double)(3600*1000);
// N rows give N-1 points, because the first row adds none.
polyline._addpoint(ba,_timestamp,_energy_fwd+_energy_rev);
 };
util._setprogress(ba,_i);
_prevtimestamp = _timestamp;
 }
};
_c.Close();
polyline._finish(ba);
svgchart._refresh(ba);
svgchart._clear(ba);
svgchart._setlegend(ba,new String[]{statcollection._elements[statcollection._stat_speed]._label,svgchart._elements[statcollection._stat_speed].Color,"Energy","red"});
return "";
}
}

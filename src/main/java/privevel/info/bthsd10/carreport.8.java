package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

public class carreport {
	private static carreport mostCurrent = new carreport();
	public util _util = null;
	public static long _cyclestart = 0L;
	public static long _endtime = 0L;
	public static carstate _carstate = null;
	public db _tripdatabase = null;
	public polyline _polyline = null;
	public reporttools _reporttools = null;
	public statcollection _stats = null;
	public svgchart _chart = null;
	public wiki _wiki = null;
	
	public static String  _buildreport(BA ba) throws Exception{
        // The CCL floor is taken from its statistic's minimum and the DCL ceiling from its
        // maximum, so the power axis covers the full extent of both limits.
        int _mnccl = (int) (carreport.mostCurrent._stats.elements[(int) (carreport.mostCurrent._stats._stat_ccl)].getMinimum());
        int _mndcl = (int) (carreport.mostCurrent._stats.elements[(int) (carreport.mostCurrent._stats._stat_dcl)].getMaximum());
        int _cclpx = (int) (carreport.mostCurrent._reporttools._scale(ba, _mnccl));
        int _dclpx = (int) (carreport.mostCurrent._reporttools._scale(ba, _mndcl));
        int _maxpowpx = (int) (carreport.mostCurrent._reporttools._scale(ba, 
        		_carstate.values.getMaxValue()));
        // The negated peak power gives a symmetric lower bound, so charging (negative) power is
        // not clipped when it exceeds the CCL minimum.
        int _minpowpx = (int) (carreport.mostCurrent._reporttools._scale(ba, 
						-_carstate.values.getMaxValue()));
        reporttools._intcouple _socrange = carreport.mostCurrent._reporttools._getrange(ba);
        
        // Chart SOC, CCL & DCL
        carreport.mostCurrent._chart._settitle(ba, "CCL and DCL");
        // The power axis runs from the lower of the CCL and negative-peak pixels to the higher of
        // the DCL and peak pixels; the time axis spans the whole cycle.
        carreport.mostCurrent._chart._setaxisrange(ba, _cyclestart, _endtime, 
        		_socrange.minValue, _socrange.maxValue,
        		Common.Min(_cclpx, _minpowpx), Common.Max(_dclpx, _maxpowpx));
        carreport.mostCurrent._chart._clear(ba);
        carreport.mostCurrent._chart._addaxis(ba, "", 
				carreport.mostCurrent._stats.elements[(int) (carreport.mostCurrent._stats._stat_soc)].title,
				"Power (kW)", 0, "", true);
        // Axes must be finished before any series is added, since each series is plotted against
        // them.
        carreport.mostCurrent._chart._finish(ba);
        addSeries(ba, carreport.mostCurrent._stats._stat_soc, true, false, 0);
        carreport.mostCurrent._polyline.visible = true;
        addSeries(ba, carreport.mostCurrent._stats._stat_ccl, false, true, 0);
        carreport.mostCurrent._polyline.visible = true;
        addSeries(ba, carreport.mostCurrent._stats._stat_dcl, false, true, 0);
        // The recalculated power line takes the HV power series colour so it matches the legend
        // entry built below.
        carreport.mostCurrent._polyline._addline(ba, carreport.mostCurrent._chart.elements[carreport.mostCurrent._stats._stat_hvpower].Color, true, true, true, 0.0);

		// Recalculate power and draw plot
		SQL.CursorWrapper _rs = new SQL.CursorWrapper();
		_rs = carreport.mostCurrent._tripdatabase._executequery(ba, carreport.mostCurrent._reporttools._builddataquery(ba, "TIMESTAMP,HV_V,HV_A"));
		int _step=0;
		double _power;
		long _timex;
		double _hvv,_hva;
		// Row count minus one is the last index; with an empty result it is -1 and the loop body
		// never runs.
		double _progressstep=_rs.getRowCount()-1;
		for (_step = 0; _step <= ((int)_progressstep); _step++) {
			_rs.setPosition((int)_step);
			_timex=carreport.mostCurrent._tripdatabase._getlong(ba,_rs,0);
			_hvv=carreport.mostCurrent._tripdatabase._getdouble(ba,_rs,1);
			_hva=carreport.mostCurrent._tripdatabase._getdouble(ba,_rs,2);
			// Power is recomputed from voltage and current per row instead of read from a stored
			// column.
			_power=_carstate._power(_hva, _hvv);
			carreport.mostCurrent._polyline._addpoint(ba, _timex, _power);
			carreport.mostCurrent._util._setprogress(ba, (int)_step);
		}
		_rs.Close();
        carreport.mostCurrent._polyline._draw(ba);

		carreport.mostCurrent._chart._draw(ba);
		carreport.mostCurrent._chart._refresh(ba);
		// The legend order is SOC, DCL, CCL, HV power, which differs from the drawing order above.
		carreport.mostCurrent._chart._setseries(ba,
				carreport.mostCurrent._chart._buildseries(ba, new int[] {carreport.mostCurrent._stats._stat_soc,
        carreport.mostCurrent._stats._stat_dcl,
        carreport.mostCurrent._stats._stat_ccl,
        carreport.mostCurrent._stats._stat_hvpower}));
        // Update wiki
		carreport.mostCurrent._wiki._refreshitem(ba, carreport.mostCurrent._wiki._item_ccldcl);
		return "";
}
}

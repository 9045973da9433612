package privevel.info.bthsd10;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

public class carreport {
    private static carreport mostCurrent = new carreport();
    public util utilities = null;
    public db database = null;
    public histogram histogram = null;
    public polyline polyline = null;
    public reportersettings reportersettings = null;
    public reporttools reporttools = null;
    public statcollection stats = null;
    public svgchart chart = null;

    // Draws the fuel chart: speed over distance, average consumption since trip start
    // and a histogram of the consumption per kilometer.
    public static String _buildcharts(BA ba) throws Exception {

        int _cw = (int)(mostCurrent.reporttools._getchartwidth(ba));

        double _highfuel = 0;
        double _totfue = 0;
        _highfuel = mostCurrent.database._getsingledouble(ba,mostCurrent.database._executequerysingleresult(ba,mostCurrent.reporttools._buildselect(ba,"max(TRIPFUEL)")));
        if (_highfuel==0)  {
            return "";
        };
        // Converts the highest cumulative trip fuel to total volume; the zero check on _fuelscale
        // comes after the division, so a zero scale yields an infinite or NaN value that is never
        // used.
        _totfue = _highfuel/_fuelscale;
        if (_fuelscale==0) {
            return "";
        }else {
            double _yrange = 0;
            // Vertical range is three tenths of a tenth of total volume, e.g. 50 units gives 15.
            _yrange = _totfue/10*3;
            int _ch = 0;
            if (_cw/10.0>_yrange / 2.0)
                _ch = (int) (_cw / 10.0);
            else
                _ch = (int) (_yrange);
            // When a fifth of the chart width exceeds half the range, this overrides the
            // tenth-width choice above, so height is often width/5.
            if (_cw / 5.0 > _yrange/2.0)
                _ch = (int) (_cw / 5.0);
            // The settings override replaces any height computed from the data.
            if (mostCurrent.reportersettings._isenabled(ba,mostCurrent.reportersettings._opt_overridefuel)) {
                _ch = mostCurrent.reporttools._getfuelchartmax(ba);
            } else {
            };
            mostCurrent.chart._settitle(ba,"Fuel usage over distance");
            // X spans 0 to _fuelscale and maps to pixel width _cw; Y maps 0 to _ch.
            mostCurrent.chart._setrange(ba,0,_fuelscale,0,_cw,0,_ch);
            mostCurrent.chart._draw(ba);
            mostCurrent.chart._setaxes(ba,"Km","Km/h","L/100km",1,"",false);
            mostCurrent.chart._cleardata(ba);
        };
        // The speed series reuses the chart element color so the legend entry matches.
        mostCurrent.polyline._setstyle(ba,mostCurrent.chart._elementstructs[statcollection._stat_speed].Color,false,true,true,0);
        SQL.CursorWrapper rs = null;
        rs = mostCurrent.database._executequery(ba,mostCurrent.reporttools._buildselect(ba,mostCurrent.stats.elements[statcollection._stat_speed].column + ",TRIP_DIST"));
        int _m = 0;
        for (_m = 0;
        _m <= rs.getRowCount()-1 ;_m = _m + 1) {
            rs.setPosition(_m);
            int _x = 0;
            _x = (int)(mostCurrent.database._getintvalue(ba,rs,0));
            double _td = 0;
            _td = mostCurrent.database._getdoublevalue(ba,rs,1);
            // Speed is truncated to an integer and plotted against trip distance.
            mostCurrent.polyline._addpoint(ba,_td,_x);
            mostCurrent.utilities._updateprogress(ba,_m);
        };
        rs.Close();
        mostCurrent.polyline._draw(ba);
        mostCurrent.polyline._visible = true;
        mostCurrent.polyline._setstyle(ba,"green",true,false,false,0);
        rs = mostCurrent.database._executequery(ba,mostCurrent.reporttools._buildselect(ba,"TRIPFUEL,TRIP_DIST"));
        int _m2 = 0;
        double _lastdist = 0;
        double _med = 0;
        for (_m2 = 0;
        _m2 <= rs.getRowCount()-1 ;_m2 = _m2 + 1) {
            rs.setPosition(_m2);
            double _p3vol = 0;
            _p3vol = mostCurrent.database._getdoublevalue(ba,rs,0);
            double _td2 = 0;
            _td2 = mostCurrent.database._getdoublevalue(ba,rs,1);
            _med = 0;
            // A zero distance has no defined rate, so the sentinel 99 is plotted instead of
            // dividing by zero.
            if (_td2==0) {
                _med = 99;
            } else {
                // Cumulative fuel over cumulative distance, scaled by a tenth; e.g. fuel 600 over
                // distance 10 gives 6.
                _med = (_p3vol/_td2)/10;
            };
            mostCurrent.polyline._addpoint(ba,_td2,_med);
            mostCurrent.utilities._updateprogress(ba,_m2);
        };
        rs.Close();
        mostCurrent.polyline._draw(ba);
        mostCurrent.histogram._setstyle(ba,"red",true,0);
        int _r = 0;
        double _vol1 = 0;
        double _dist1 = 0;
        boolean _newgal = false;
        // Baselines start at the smallest distance and fuel so the first bar measures from the
        // trip start.
        _dist1 = mostCurrent.database._getsingledouble(ba,mostCurrent.database._executequerysingleresult(ba,mostCurrent.reporttools._buildselect(ba,"min(TRIP_DIST)")));
        _lastdist = _dist1;
        _vol1 = mostCurrent.database._getsingledouble(ba,mostCurrent.database._executequerysingleresult(ba,mostCurrent.reporttools._buildselect(ba,"min(TRIPFUEL)")));
        double _cvol = 0;
        double _cd = 0;
        rs = mostCurrent.database._executequery(ba,mostCurrent.reporttools._buildselect(ba,"TRIPFUEL,TRIP_DIST"));
        // one bar per kilometer, plus one for the last row
        for (_r = 0;
        _r <= rs.getRowCount()-1 ;_r = _r + 1) {
            rs.setPosition(_r);
            _cvol = mostCurrent.database._getdoublevalue(ba,rs,0);
            _cd = mostCurrent.database._getdoublevalue(ba,rs,1);
            // A bar closes when the current row enters a new whole kilometer compared with the
            // previous row.
            _newgal = Common.Floor(_dist1)!=Common.Floor(_cd);
            // The last row always closes a bar so the final partial kilometer is shown.
            if (_r == rs.getRowCount()-1 || _newgal) {
                double _rate = 0;
                // Two closing rows at the same distance would divide by zero, so 99 marks that
                // bar.
                if (_cd - _lastdist == 0)
                    _rate = 99;
                else
                    _rate = ((_cvol - _vol1)/(_cd - _lastdist))/10;
                mostCurrent.histogram._addbar(ba,_cd,_rate);
                _lastdist = _cd;
                _vol1 = _cvol;
            } else {
            };
            mostCurrent.utilities._updateprogress(ba,_r);
            // Tracks the previous row's distance, not the last bar's, for the next kilometer
            // comparison.
            _dist1 = _cd;
        };
        rs.Close();
        mostCurrent.histogram._draw(ba);
        mostCurrent.chart._update(ba);
        mostCurrent.chart._finish(ba);
        mostCurrent.chart._setlegend(ba,new String[] {mostCurrent.stats.elements[statcollection._stat_speed].label, mostCurrent.chart._elementstructs[statcollection._stat_speed].Color,
                "Fuel from trip start", "green",
                "Fuel over last Kilometer", "red"});
        return "";
    }
}

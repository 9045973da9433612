package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class distancefilter {
private static distancefilter mostCurrent = new distancefilter();
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public changelog _changelog = null;
public scanner _scanner = null;
public carreport _carreport = null;
public util _util = null;
public dash _dash = null;
public psdchart _psdchart = null;
public tripviewer _tripviewer = null;
public fancontroller _fancontroller = null;
public about _about = null;
public bsfcforkw _bsfcforkw = null;
public byteencoder _byteencoder = null;
public colortools _colortools = null;
public conv _conv = null;
public datacache _datacache = null;
public db _database = null;
public fueltrim _fueltrim = null;
public hasettingsnew _hasettingsnew = null;
public histogram _histogram = null;
public html _html = null;
public hvreport _hvreport = null;
public initcode _initcode = null;
public kmlexport _kmlexport = null;
public l100forspeed _l100forspeed = null;
public layouttools _layouttools = null;
public logger _logger = null;
public mailutils _mailutils = null;
public mapchart _mapchart = null;
public mercator _mercator = null;
public obdfilter _obdfilter = null;
public polyline _polyline = null;
public powermap _powermap = null;
public preferences _preferences = null;
public reportersettings _reportersettings = null;
public reporttools _reporttools = null;
public rpmbsfc _rpmbsfc = null;
public rpmscatter _rpmscatter = null;
public rpmtrimign _rpmtrimign = null;
public scatterchart _scatterchart = null;
public sharedvar _sharedvar = null;
public speedmap _speedmap = null;
public starter _starter = null;
public statcollection _statcollection = null;
public statcollection _stats = null;
public svgchart _svgchart = null;
public tripstats _tripstats = null;
public units _units = null;
public vintools _vintools = null;
public wiki _wiki = null;

public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
public static double  _getfiltereddistance(BA _ba,String _filter) throws Exception{
double _triplastdist = 0;
double _resultdist = 0;
int _i = 0;
SQL.CursorWrapper _c = null;
double _curdist = 0;
double _iscleardistancefilter = 0;
_resultdist = 0;
_triplastdist = 0;
_curdist = 0;
_iscleardistancefilter = 0;
_c = new SQL.CursorWrapper();
_c = mostCurrent._database.executeQuery /*SQL.CursorWrapper*/ (_ba,mostCurrent._reporttools._selectsamples (_ba,"TRIP_DIST," + _filter));
if (_c.IsInitialized()) { 
{
final int step6 = 1;
final int limit6 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;(step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6) ;_i = ((int)(0 + _i + step6))  ) {
_c.setPosition(_i);
_curdist = mostCurrent._database.readDoubleByIndex /*double*/ (_ba,_c,(int) (0));
_iscleardistancefilter = mostCurrent._database.readDoubleByIndex /*double*/ (_ba,_c,(int) (1));
// a lower reading than the previous row restarts the delta from the current value
if (_triplastdist>_curdist) { 
Common.LogImpl("258654733","Distance decreasing while filtering: " + BA.NumberToString(_triplastdist)+" "+BA.NumberToString(_curdist),0);
_triplastdist = _curdist;
 };
// only rows without the clear flag add their distance delta
if (_i==0) { 
_resultdist = 0;
 }else if(_iscleardistancefilter==0) { 
_resultdist = _resultdist+_curdist-_triplastdist;
 };
_triplastdist = _curdist;
mostCurrent._util.throttle (_ba,_i);
 }
};
_c.Close();
 }else {
_resultdist = 0;
 };
return _resultdist;
}
public static String  _process_globals() throws Exception{
return "";
}
}

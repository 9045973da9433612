/*
 * Drives a vertical gauge in which a ball, handled through `dashicon`, slides up or down a track
 * past a fixed bullseye label according to a value clamped to -100..100. `_initialize` stores the
 * labels and the track height, and `_setlayout` then fixes the track's position, centre line and
 * travel range. `_setvalue` maps each value onto a vertical offset from that centre. Calls must
 * come in that order, because `_setvalue` reads `_m_y0` and `_m_maxbias`, which stay 0 until
 * `_setlayout` runs. Exceptions in these steps go to `util.handleException` as recoverable instead
 * of propagating.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class powerball extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the `BA` only once per instance and fills the static `htSubs` method table only once
     * for all instances, then runs `class_globals`, which resets every state field below.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.powerball");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", privevel.info.bthsd10.powerball.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public java.lang.String  _class_globals() throws Exception{
_m_ball = new privevel.info.bthsd10.dashicon();
_m_bullseye = new anywheresoftware.b4a.objects.LabelWrapper();
_m_bullseyeshadow = new anywheresoftware.b4a.objects.LabelWrapper();
_m_left = 0;
_m_top = 0;
_m_width = 0;
_m_height = 0;
_m_y0 = 0;
_m_maxbias = 0;
_m_value = 0;
_m_lastvalue = 0;
return "";
}
/**
 * `innerInitialize` runs first, so any earlier state is wiped before the new labels and sizes are
 * stored. The ball and bullseye are square with side `_size`, and `_height` is the length of the
 * track.
 */
public java.lang.String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _ball,anywheresoftware.b4a.objects.LabelWrapper _ballshadow,anywheresoftware.b4a.objects.LabelWrapper _bullseye,anywheresoftware.b4a.objects.LabelWrapper _bullseyeshadow,int _size,int _height) throws Exception{
innerInitialize(_ba);
try {
_m_ball._initialize(ba,_ball,_ballshadow,_size);
_m_bullseye = _bullseye;
_m_bullseye.setWidth(_size);
_m_bullseye.setHeight(_size);
_m_bullseyeshadow = _bullseyeshadow;
_m_bullseyeshadow.setWidth(_size);
_m_bullseyeshadow.setHeight(_size);
// `_m_width` doubles as the ball diameter in all later layout maths.
_m_width = _size;
_m_height = _height;
_m_value = 0;
_m_lastvalue = 0;
 } 
       catch (Exception e) {
			ba.setLastException(e);
util.handleException(ba,"PowerBall.Initialize",util._exception_recoverable);
 };
return "";
}
public java.lang.String  _setlayout(int _left,int _top) throws Exception{
try {
_m_left = _left;
_m_top = _top;
 // vertical centre of the track and the largest offset the ball may move from it
_m_y0 = (int) (_m_top+(_m_height/(double)2.0));
_m_maxbias = (int) ((_m_height/(double)2.0)-(_m_width/(double)2.0));
// Places the ball at the centre as the starting position. For example, with top 10, height 200 and
// size 40, `_m_y0` is 110 and `_m_maxbias` is 80.
_setvalue(0,_m_width);
_m_bullseye.setLeft(_m_left);
// Centres the bullseye on the track's midline. In the example its top is 110 - 20 = 90.
_m_bullseye.setTop((int) (_m_y0-(_m_width/(double)2.0)));
// The shadow sits one dip right of and below the bullseye.
_m_bullseyeshadow.setLeft(_m_bullseye.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_m_bullseyeshadow.setTop(_m_bullseye.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 } 
       catch (Exception e) {
			ba.setLastException(e);
util.handleException(ba,"PowerBall.SetLayout",util._exception_recoverable);
 };
return "";
}
/**
 * Clamping happens outside the try, so out-of-range input never reaches the error handler.
 */
public java.lang.String  _setvalue(double _value,int _size) throws Exception{
 // clamp the value to -100..100
if (_value<-100.0) { 
_value = -100.0;};
if (_value>100.0) { 
_value = 100.0;};
try {
_m_value = _value;
double _v = _value;
 // smooth large jumps by averaging with the previous value
if (anywheresoftware.b4a.keywords.Common.Abs(_m_value-_m_lastvalue)>15.0) { 
_v = (_m_value+_m_lastvalue)/(double)2;};
// Screen y grows downward, so positive values move the ball up. In the example, 60 gives y = 110 -
// 0.6 × 80 = 62, and the ball's top is 62 - 20 = 42. The value 100 puts the ball's top exactly at
// `_m_top`.
int _y = (int) (_m_y0-(_v/(double)100.0)*_m_maxbias);
_m_lastvalue = _m_value;
_m_ball._setposition(_m_left,(int) (_y-(_m_width/(double)2.0)));
// The vertical offset above uses `_m_width`, whatever `_size` is passed here.
_m_ball._setsize(_size,_size);
 } 
       catch (Exception e) {
			ba.setLastException(e);
util.handleException(ba,"PowerBall.Set",util._exception_recoverable);
 };
return "";
}
public java.lang.String  _setvisible(boolean _visible) throws Exception{
_m_ball._setvisible(_visible);
_m_bullseye.setVisible(_visible);
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

public anywheresoftware.b4a.keywords.Common __c = null;
public privevel.info.bthsd10.dashicon _m_ball = null;
public anywheresoftware.b4a.objects.LabelWrapper _m_bullseye = null;
public anywheresoftware.b4a.objects.LabelWrapper _m_bullseyeshadow = null;
public int _m_left = 0;
public int _m_top = 0;
public int _m_width = 0;
public int _m_height = 0;
/**
 * This is the screen y of the track centre, and it is set by `_setlayout`.
 */
public int _m_y0 = 0;
/**
 * This is the largest number of pixels the ball centre may move from `_m_y0`: half the track
 * height minus half the ball size.
 */
public int _m_maxbias = 0;
public double _m_value = 0;
/**
 * This is the previous raw value, and `_setvalue` compares against it to decide whether to smooth.
 */
public double _m_lastvalue = 0;
/**
 * These module references are declared null, and nothing in this class assigns or reads them.
 */
public b4a.example.dateutils _dateutils = null;
public privevel.info.bthsd10.main _main = null;
public privevel.info.bthsd10.changelog _changelog = null;
public privevel.info.bthsd10.scanner _scanner = null;
public privevel.info.bthsd10.carreport _carreport = null;
public privevel.info.bthsd10.util _util = null;
public privevel.info.bthsd10.dash _dash = null;
public privevel.info.bthsd10.psdchart _psdchart = null;
public privevel.info.bthsd10.tripviewer _tripviewer = null;
public privevel.info.bthsd10.fancontroller _fancontroller = null;
public privevel.info.bthsd10.about _about = null;
public privevel.info.bthsd10.bsfcforkw _bsfcforkw = null;
public privevel.info.bthsd10.byteencoder _byteencoder = null;
public privevel.info.bthsd10.colortools _colortools = null;
public privevel.info.bthsd10.conv _conv = null;
public privevel.info.bthsd10.datacache _datacache = null;
public privevel.info.bthsd10.db _db = null;
public privevel.info.bthsd10.distancefilter _distancefilter = null;
public privevel.info.bthsd10.fueltrim _fueltrim = null;
public privevel.info.bthsd10.hasettingsnew _hasettingsnew = null;
public privevel.info.bthsd10.histogram _histogram = null;
public privevel.info.bthsd10.html _html = null;
public privevel.info.bthsd10.hvreport _hvreport = null;
public privevel.info.bthsd10.initcode _initcode = null;
public privevel.info.bthsd10.kmlexport _kmlexport = null;
public privevel.info.bthsd10.l100forspeed _l100forspeed = null;
public privevel.info.bthsd10.layouttools _layouttools = null;
public privevel.info.bthsd10.logger _logger = null;
public privevel.info.bthsd10.mailutils _mailutils = null;
public privevel.info.bthsd10.mapchart _mapchart = null;
public privevel.info.bthsd10.mercator _mercator = null;
public privevel.info.bthsd10.obdfilter _obdfilter = null;
public privevel.info.bthsd10.polyline _polyline = null;
public privevel.info.bthsd10.powermap _powermap = null;
public privevel.info.bthsd10.preferences _preferences = null;
public privevel.info.bthsd10.reportersettings _reportersettings = null;
public privevel.info.bthsd10.reporttools _reporttools = null;
public privevel.info.bthsd10.rpmbsfc _rpmbsfc = null;
public privevel.info.bthsd10.rpmscatter _rpmscatter = null;
public privevel.info.bthsd10.rpmtrimign _rpmtrimign = null;
public privevel.info.bthsd10.scatterchart _scatterchart = null;
public privevel.info.bthsd10.sharedvar _sharedvar = null;
public privevel.info.bthsd10.speedmap _speedmap = null;
public privevel.info.bthsd10.starter _starter = null;
public privevel.info.bthsd10.statcollection _statcollection = null;
public privevel.info.bthsd10.statcollection _stats = null;
public privevel.info.bthsd10.svgchart _svgchart = null;
public privevel.info.bthsd10.tripstats _tripstats = null;
public privevel.info.bthsd10.units _units = null;
public privevel.info.bthsd10.vintools _vintools = null;
public privevel.info.bthsd10.wiki _wiki = null;
}

/*
 * Draws a vertical accelerometer scale onto a view's canvas and moves a square label marker along
 * it to show a value. Initialize stores the marker, sizes and range and binds the canvas to the
 * view. SetLayout then derives the centre line and travel from those sizes, draws the zero line
 * and ticks, and parks the marker at zero. SetValue converts each new reading through
 * ValueToOffset, which needs SetLayout to have set Y0 and MaxBias first; before that, both are 0
 * and every value maps to y 0.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class dashaccelerometer extends anywheresoftware.b4a.B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded once per class and shared by every instance.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA only on the first call for this instance, then resets the globals, through
     * reflection in shell mode or as a raised class_globals event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.dashaccelerometer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", dashaccelerometer.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _m_mark = null;
public int _m_left = 0;
public int _m_top = 0;
public int _m_width = 0;
public int _m_height = 0;
/**
 * Pixel y of the zero value, midway down the scale.
 */
public int _m_y0 = 0;
/**
 * Largest pixel distance the marker centre may move from Y0, keeping the marker inside the scale.
 */
public int _m_maxbias = 0;
public int _m_maxvalue = 0;
public anywheresoftware.b4a.objects.ConcreteViewWrapper _m_view = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _m_canvas = null;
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
/**
 * Gives each field its default again; callers must then run Initialize and SetLayout before
 * SetValue.
 */
public String  _class_globals() throws Exception{
_m_mark = new anywheresoftware.b4a.objects.LabelWrapper();
_m_left = 0;
_m_top = 0;
_m_width = 0;
_m_height = 0;
_m_y0 = 0;
_m_maxbias = 0;
_m_maxvalue = 0;
_m_view = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_m_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
return "";
}
 // Maps a value (clamped to +/- MaxValue) to a y coordinate around Y0
public int  _valuetooffset(double _value) throws Exception{
double _percent = 0;
// Example: MaxValue 10 and value 5 give 50 percent; value 20 gives 200, clamped to 100 so the
// marker stops at the scale end.
_percent = _value*100/(double)_m_maxvalue;
if (_percent<-100) { 
_percent = -100;};
if (_percent>100) { 
_percent = 100;};
// Subtracts because screen y grows downward, so positive values sit above Y0; with Y0 50 and
// MaxBias 45, 50 percent gives 50 - 22.5, truncated to 27.
return (int) (_m_y0-_percent/(double)100*_m_maxbias);
}
/**
 * Length sets the scale width and both sides of the square marker, Diameter the scale height,
 * RangeMax the value at either end.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _dotx,int _length,int _diameter,int _rangemax,anywheresoftware.b4a.objects.ConcreteViewWrapper _viewx) throws Exception{
innerInitialize(_ba);
try {
_m_mark = _dotx;
_m_mark.setWidth(_length);
_m_mark.setHeight(_length);
_m_width = _length;
_m_height = _diameter;
_m_maxvalue = _rangemax;
_m_view = _viewx;
// Later DrawLine calls paint onto this view's background, which is why SetLayout ends with
// Invalidate.
_m_canvas.Initialize((android.view.View)(_m_view.getObject()));
 } 
       catch (Exception e) {
			// Errors are recorded on the BA and passed to util.handleException under this
			// routine's tag; the method still returns an empty string.
			ba.setLastException(e);util.handleException(ba, "Accelerometer.Initialize", util._exception_recoverable);
}
return "";
}
public String  _setlayout(int _baseleft,int _basetop) throws Exception{
try {
_m_left = _baseleft;
_m_top = _basetop;
// Example: top 0, height 100 and width 10 give Y0 50 and MaxBias 50 - 5 = 45.
_m_y0 = (int) (_m_top+_m_height/(double)2);
_m_maxbias = (int) (_m_height/(double)2-_m_width/(double)2);
_m_mark.setLeft(_baseleft);
// Needs Y0 and MaxBias just set above, otherwise the marker would land at y 0.
_setvalue(0);
 // zero line
int _y = _valuetooffset(0);
_m_canvas.DrawLine((float) (_m_left),(float) (_y),(float) (_m_left+_m_width),(float) (_y),__c.Colors.White,__c.DipToCurrent((int) (2)));
 // odd values: half-width ticks
{
final int step5 = 2;
final int limit5 = _m_maxvalue;
// Runs 1, 3, 5 up to MaxValue, drawing each tick above and below zero; with MaxValue 0 the loop
// body never runs.
for (int _i = (int) (1); (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5))) {
_m_canvas.DrawLine((float) (_m_left),(float) (_valuetooffset(_i)),(float) (_m_left+_m_width/(double)2),(float) (_valuetooffset(_i)),__c.Colors.White,__c.DipToCurrent((int) (1)));
_m_canvas.DrawLine((float) (_m_left),(float) (_valuetooffset(-_i)),(float) (_m_left+_m_width/(double)2),(float) (_valuetooffset(-_i)),__c.Colors.White,__c.DipToCurrent((int) (1)));
}
};
 // even values: full-width ticks
{
final int step9 = 2;
final int limit9 = _m_maxvalue;
// Runs 2, 4, 6 up to MaxValue, so odd and even ticks alternate between half and full width.
for (int _i = (int) (2); (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9))) {
_y = _valuetooffset(_i);
int _y1 = _valuetooffset(-_i);
_m_canvas.DrawLine((float) (_m_left),(float) (_y),(float) (_m_left+_m_width),(float) (_y),__c.Colors.White,__c.DipToCurrent((int) (1)));
_m_canvas.DrawLine((float) (_m_left),(float) (_y1),(float) (_m_left+_m_width),(float) (_y1),__c.Colors.White,__c.DipToCurrent((int) (1)));
 }
};
// Forces a redraw so the lines drawn on the canvas appear.
_m_view.Invalidate();
 } 
       catch (Exception e) {
			ba.setLastException(e);util.handleException(ba, "Accelerometer.SetLayout", util._exception_recoverable);
}
return "";
}
public String  _setvalue(double _value) throws Exception{
try {
// Subtracts half the marker side so the square is centred on the value's y; with offset 27 and
// width 10 its top is 22.
_m_mark.setTop((int) (_valuetooffset(_value)-_m_width/(double)2));
 } 
       catch (Exception e) {
			ba.setLastException(e);util.handleException(ba, "Accelerometer.Set", util._exception_recoverable);
}
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

/*
 * A slider control with one or more draggable pointers, built from B4A panels. _initialize creates
 * a background bar, a coloured track panel and up to panelCount pointer panels, attaches the bar
 * to an activity or panel parent, and paints each pointer with drawKnob. Pointer values are
 * fractions from 0 to 1 held in _slidervalues. setValue stores a value, places its pointer along
 * the usable length found by _measurehorizontal or _measurevertical, raises callbacks named from
 * _slidertag on the owner module, and then relayouts the track. Touches on the bar go to
 * _barbg_touch, which picks the nearest pointer on touch down and keeps it between its neighbours
 * while dragging.
 */
package privevel.info.bthsd10;

import android.graphics.Rect;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class inputslider extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public float _factor_bg = 0f;
/**
 * Multiplies the pointer size when the usable range is measured; _class_globals sets it to 1, so
 * the range is inset by exactly half a pointer at each end.
 */
public float _factor_ptr = 0f;
/**
 * Divisor that _onvaluechanged uses to turn a raw value into a fraction; it is set only through
 * _setposition.
 */
public int _sliderposition = 0;
public int _slidermin = 0;
/**
 * One fraction per pointer, kept in ascending order by the drag and clamp logic; its length is
 * fixed at 3 in _class_globals, independently of panelCount.
 */
public double[] _slidervalues = null;
public boolean _sliderenabled = false;
public int _slidermax = 0;
/**
 * Number of snap steps per unit of value, used by setValue only when _is_discrete is true.
 */
public double _sliderstep = 0;
public anywheresoftware.b4a.objects.PanelWrapper _thumbpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper[] _panels = null;
/**
 * Prefix for the owner's callback names, such as _slidertag + "_Released" or _slidertag +
 * "_ValuesChanged".
 */
public String _slidertag = "";
public Object _slidertagobject = null;
public String _sliderlabel = "";
public anywheresoftware.b4a.objects.PanelWrapper _trackpanel = null;
public boolean _isdragging = false;
/**
 * Enables snapping in setValue; it is copied from _withtxt at the very end of _initialize.
 */
public boolean _is_discrete = false;
public int _touchoffset = 0;
/**
 * When false, setValue still stores the value and moves the pointer, but raises no callbacks and
 * skips _layoutpanels.
 */
public boolean _permis_callsub = false;
/**
 * Pixel offset where the usable horizontal range begins; touch x coordinates and pointer positions
 * are measured from it.
 */
public float _cx_ini = 0f;
public float _cx_end = 0f;
public float _cy_ini = 0f;
public float _cy_end = 0f;
/**
 * Index of the pointer chosen on touch down; drag and release events act on it.
 */
public int _lasttouchindex = 0;
public boolean _isvertical = false;
public int _touchmode = 0;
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
public privevel.info.bthsd10.bsfcforkw _bsfcforkwpage = null;
public privevel.info.bthsd10.byteencoder _byteencoder = null;
public privevel.info.bthsd10.colortools _colortools = null;
public privevel.info.bthsd10.conv _conv = null;
public privevel.info.bthsd10.datacache _datacache = null;
public privevel.info.bthsd10.db _tripdatabase = null;
public privevel.info.bthsd10.distancefilter _distancefilter = null;
public privevel.info.bthsd10.fueltrim _fueltrim = null;
public privevel.info.bthsd10.hasettingsnew _hasettingsnew = null;
public privevel.info.bthsd10.histogram _histogram = null;
public privevel.info.bthsd10.html _htmlbuilder = null;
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
/**
 * Capacity of _panels and _lastoffset; _initialize clamps the requested pointer count to it.
 */
public int panelCount = 0;
public Object panelLock = null;
public int scale = 0;
public PanelWrapper _bar = null;
/**
 * One slot per pointer; _initialize sets each slot to 0.
 */
public int[] _lastoffset = null;
public int _slidercolor = 0;
/**
 * Owner object whose subs receive the callbacks.
 */
public Object _module = null;
/**
 * Number of pointers in use, between 1 and panelCount after _initialize.
 */
public int _count = 0;
/**
 * Usable length in pixels along the slider, set by the measure methods; a value of 1.0 maps to
 * this many pixels past _cx_ini or _cy_ini.
 */
public int _size = 0;
public String _version = "";
public boolean _is_ready = false;
public int _last = 0;
public int _start_index = 0;
/**
 * When true, _layoutpanels returns at once and the track panel is left where it is.
 */
public boolean _skiplayout = false;
    public privevel.info.bthsd10.preferences _appPreferences = null;
    public privevel.info.bthsd10.reportersettings _reporterSettings = null;
    public privevel.info.bthsd10.reporttools _reportTools = null;
    public privevel.info.bthsd10.rpmbsfc _rpmBsfcReport = null;
    public privevel.info.bthsd10.rpmscatter _rpmScatter = null;
    public privevel.info.bthsd10.rpmtrimign _rpmTrimIgnore = null;
    public privevel.info.bthsd10.scatterchart _scatterChart = null;
    public privevel.info.bthsd10.sharedvar _sharedVar = null;
    public privevel.info.bthsd10.speedmap _speedMap = null;
    public privevel.info.bthsd10.starter _starter = null;
    public privevel.info.bthsd10.statcollection _statCollection = null;
    public privevel.info.bthsd10.statcollection _stats = null;
    public privevel.info.bthsd10.svgchart _svgChart = null;
    public privevel.info.bthsd10.tripstats _tripStats = null;
    public privevel.info.bthsd10.units _units = null;
    public privevel.info.bthsd10.vintools _vinTools = null;
    public privevel.info.bthsd10.wiki _wiki = null;

/**
 * Method table shared by all instances; it is filled from the class on the first initialization
 * and reused by later instances.
 */
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
  /**
   * Creates the BA context only on the first call. It then runs class_globals, through reflection
   * in shell mode and as a raised event otherwise, so that the arrays exist before _initialize
   * uses them.
   */
  private void innerInitialize(BA _ba) throws Exception {
    if (ba == null) {
      ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.inputslider");
      if (htSubs == null) {
        ba.loadHtSubs(this.getClass());
        htSubs = ba.htSubs;
      }
      
    }
    if (BA.isShellModeRuntimeCheck(ba)) 
      this.getClass().getMethod("_class_globals", privevel.info.bthsd10.inputslider.class).invoke(this, new Object[] {null});
    else
      ba.raiseEvent2(null, true, "class_globals", false);
  }

 
    /**
     * Resets the defaults and allocates the arrays. The pointer panels are only wrapped here;
     * _initialize initializes as many of them as are needed.
     */
    public String _class_globals() throws Exception{
        _factor_bg = 0.80f;
        _factor_ptr = 1f;
        panelCount = 3;

        _lasttouchindex = 0;
        _slidervalues = new double[3];
        _isdragging = false;
        _touchoffset = 0;
        _bar = new PanelWrapper();
        _panels = new PanelWrapper[panelCount];
        for (int k = 0; k < _panels.length; k++)
            _panels[k] = new PanelWrapper();
        _slidertag = "";
        panelLock = new Object();
        _sliderlabel = "";
        _trackpanel = new PanelWrapper();
        _lastoffset = new int[panelCount];

        _isvertical =  false;
        _is_discrete = false;
        scale = 0;
        _permis_callsub = true;

        _cx_ini = 0f;
        _cx_end = 0f;
        _cy_ini = 0f;
        _cy_end = 0f;
        _sliderposition = 0;
        _sliderenabled = false;
        _sliderstep = 0;
        return "";
    }

    public String drawKnob(int i,int ptrColor,int alpha) throws Exception{
        CanvasWrapper cv = new CanvasWrapper();
        Reflection crf = new Reflection();

        // The radius comes from the panel width before the resizing below, so a first call on a
        // fresh panel uses the width it was added with.
        int basePtrWith = (int)(_panels[i].getWidth() / 2.0);
        // a disabled slider's pointer is drawn in dark gray
        if (Common.Not(_sliderenabled))
            ptrColor = 0xFF444444;

        // The knob panel is made square, with its side set to the template's dimension across the
        // slider: width when _isvertical, height when horizontal.
        if (_isvertical) {
            _panels[i].setWidth(_bar.getWidth());
            _panels[i].setHeight(_bar.getWidth());
        }
        else {  // horizontal
            _panels[i].setWidth(_bar.getHeight());
            _panels[i].setHeight(_bar.getHeight());
        }

        int colInt[] = splitArgb(ptrColor);              // [0]=alpha,[1]=R,[2]=G,[3]=B
        // The body is the pointer colour at alpha 160, or 127 in the pressed state; the default
        // colour RGB(51,181,229) gives ARGB(160,51,181,229).
        int backColor = Common.Colors.ARGB(160,colInt[1],colInt[2],colInt[3]);
        if (alpha == 1)
            backColor = Common.Colors.ARGB(127,colInt[1],colInt[2],colInt[3]);

        cv.Initialize(_panels[i].getObject());
        crf.Target = cv;
        // Reflection fetches the canvas's paint field so that anti-aliasing can be turned on for
        // the circles.
        crf.Target = crf.GetField("paint");
        crf.RunMethod2("setAntiAlias", BA.ObjectToString(true),"java.lang.boolean");
        float ctr = (float)basePtrWith;

        cv.DrawCircle(ctr, ctr, basePtrWith + 1,Common.Colors.Transparent, true,1f);

        // When disabled, the filled body shrinks to 80% of the radius.
        if (Common.Not(_sliderenabled))
            basePtrWith = (int)(basePtrWith * 0.8);
        // Example: with a panel 40 wide, the radius is 20, the body is 20 (16 when disabled), the
        // pressed ring is 18 and the centre dot is 6.6.
        cv.DrawCircle(ctr, ctr, basePtrWith,backColor, true,0f);

        // alpha == 1 marks the pressed state: touch down passes 1, while release and initial
        // drawing pass 0.
        if (alpha == 1)
            cv.DrawCircle(ctr, ctr, basePtrWith-2,ptrColor, false,2f);
        cv.DrawCircle(ctr, ctr, (float)((double)basePtrWith * 0.33),ptrColor, true,0f);

        return "";
    }
    
    /**
     * Masks each byte and shifts it down; the unsigned shift keeps the alpha positive, so
     * 0x80FF0000 yields [128,255,0,0].
     */
    public int[] splitArgb(int c) throws Exception {
        int[] colInt = new int[4];           // [0]alpha,[1]=R,[2]=G,[3]=B
        colInt[0] = (int)(Common.Bit.UnsignedShiftRight(Common.Bit.And(c,0xFF000000),24));
        colInt[1] = (int)(Common.Bit.UnsignedShiftRight(Common.Bit.And(c,0xFF0000),16));
        colInt[2] = (int)(Common.Bit.UnsignedShiftRight(Common.Bit.And(c,0xFF00),8));
        colInt[3] = (int)(Common.Bit.And(c,0xFF));

        return colInt;
    }

    /**
     * Returns pointer 0's stored fraction; this is the argument to the _ValueChanged and _Released
     * callbacks.
     */
    public float getFirstValue() throws Exception{
        return (float)_slidervalues[0];
    }

    public float getValue(int index) throws Exception {
        return (float)_slidervalues[index];
    }
    /**
     * Multiplies by scale, which _class_globals sets to 0, so the result stays 0 until a caller
     * assigns scale.
     */
    public float getScaledStart() throws Exception{
        return (float)(_slidervalues[0] * (double)scale);
    }
    public float getScaledValue(int index) throws Exception {
        return (float)(_slidervalues[index]*(double)scale);
    }

    public String getLabel() throws Exception {
    	return _sliderlabel;
    }
    
/**
 * _t names the callbacks, _clr -1 picks the default colour, _cnt is the pointer count and _withtxt
 * turns on snapping. Returns false, after logging, when _view is neither an activity layout nor a
 * ViewGroup.
 */
public boolean  _initialize(BA _ba,Object _owner,String _t,Object _view,int _l,int _top,int _w,int _h,boolean _withtxt,int _clr,int _cnt) throws Exception{
innerInitialize(_ba);
double _ps = 0;
CanvasWrapper.RectWrapper _rw = null;
CanvasWrapper _cv = null;
ActivityWrapper _activity = null;
PanelWrapper _pn = null;
int _i = 0;
_version = "1.04";
_is_ready = true;
_slidertag = _t;
_module = _owner;
_sliderenabled = true;
// The event prefix "BarBG" routes the bar's touch events to _barbg_touch.
_bar.Initialize(ba,"BarBG");
_trackpanel.Initialize(ba,"");
// The track starts at 1x1 pixel; _layoutpanels sizes and places it after each value change.
_bar.AddView((android.view.View)(_trackpanel.getObject()),(int) (0),(int) (0),(int) (1),(int) (1));
// -1 selects the default colour
if (_clr==-1) { 
_clr = Colors.RGB((int) (51),(int) (181),(int) (229));};
_slidercolor = _clr;
_trackpanel.setColor(_clr);
// Clamps the pointer count to between 1 and panelCount, so at most panelCount pointers are set up; _cnt is
// overwritten with the clamped value.
_cnt = _count = (int) (Common.Min(Common.Max(_cnt,1),panelCount));
_lasttouchindex = (int) (0);
{
final int step = 1;
final int limit = (int) (_cnt-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_panels[_i].Initialize(ba,"Ptr");
 }
};
// A bar at least as wide as it is tall sets _isvertical false here; this flag picks how pointers
// are sized below.
if (_w>=_h) { 
_isvertical = false;}
else {
_isvertical = true;};
// A BALayout is wrapped as an activity, and any other ViewGroup as a panel; both receive the bar
// at _l,_top,_w,_h.
if (_view instanceof BALayout) { 
_activity = new ActivityWrapper();
_activity = (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout)(_view));
_activity.AddView((android.view.View)(_bar.getObject()),_l,_top,_w,_h);
 }else if(_view instanceof ViewGroup) { 
_pn = new PanelWrapper();
_pn = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_view));
_pn.AddView((android.view.View)(_bar.getObject()),_l,_top,_w,_h);
 }else {
Common.LogImpl("268943913","Invalid Parent, Must be Activity or Panel",0);
return false;
 };
// Every pointer starts at the middle of the range.
_ps = 0.5;
{
final int step = 1;
final int limit = (int) (_count-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
if (_isvertical) { 
// Pointers are square, sized by bar width when _isvertical is true, otherwise by bar height.
_bar.AddView((android.view.View)(_panels[_i].getObject()),(int) (0),(int) (0),_bar.getWidth(),_bar.getWidth());
 }else {
_bar.AddView((android.view.View)(_panels[_i].getObject()),(int) (0),(int) (0),_bar.getHeight(),_bar.getHeight());
 };
// Each pointer is painted in the idle state with the slider colour.
drawKnob(_i,_clr,(int) (0));
_lastoffset[_i] = 0;
// _size and _cx_ini are not yet measured at this point, so this placement is provisional;
// _updatepointer below moves the pointers once the range is known. Callbacks already fire here
// because _permis_callsub is true.
setValue(_i,_ps);
 }
};
_rw = new CanvasWrapper.RectWrapper();
_cv = new CanvasWrapper();
// Half a pointer width, so the drawn track runs between the pointer centres at the two ends.
int _bh = (int) (_panels[(int) (0)].getWidth()/(double)2);
_cv.Initialize((android.view.View)(_bar.getObject()));
// Example: a horizontal bar of 400x40 has 40-pixel pointers, so _bh is 20 and the buffer is 1. The
// rectangle is then (19,19,381,21), a 2-pixel strip through the middle.
int _buffer = (int) ((_isvertical?_bar.getWidth()*0.03:_bar.getHeight()*0.03));
// background track, inset by half a pointer and widened by the buffer
_rw.Initialize((int) (_bh-_buffer),(int) (_bh-_buffer),(int) (_bar.getWidth()-_bh+_buffer),(int) (_bar.getHeight()-_bh+_buffer));
_cv.DrawRect((Rect)(_rw.getObject()),Colors.DarkGray,true,(float) (0));
if (_isvertical) { 
// Measures the range and re-places every pointer at its stored value.
_updatepointer();
_last = _start_index;
 }else {
_updatepointer();
_last = _start_index;
 };
// Snapping is switched on only after the initial placement, so the starting 0.5 values are never
// rounded.
_is_discrete = _withtxt;
return true;
}
public String  _updatepointer() throws Exception{
int _i = 0;
// measures the usable range, then puts every pointer back at its value
if (_isvertical) { 
_measurevertical();
 }else {
_measurehorizontal();
 };
// Each setValue here can raise the owner's callbacks and relayout the track.
for (_i = 0; _i <= _count-1; _i++) {
setValue(_i,_slidervalues[_i]);
}
return "";
}
/**
 * Slider with one or more handles; _slidervalues holds each handle as a fraction 0..1 of _size, and
 * touch coordinates are taken relative to _cx_ini/_cy_ini.
 */
public String _barbg_touch(int _action,float _x,float _y) throws Exception{
float _px = 0f;
float _py = 0f;
int _i = 0;
// Touch coordinates become offsets from the start of the usable range, so 0 is the centre of a
// pointer at value 0.
_px = (float) (_x-_cx_ini);
_py = (float) (_y-_cy_ini);
// action 0: touch down, pick the handle nearest to the touch point
if (_action==0) { 
if (_count==1) { 
_lasttouchindex = (int) (0);
 }else {
_lasttouchindex = (int) (0);
if (_isvertical) { 
float _ppos = (float) (_py/(double)_size);
{
final int step17 = 1;
final int limit17 = (int) (_count-1);
_i = (int) (1) ;
for (;_i <= limit17 ;_i = _i + step17 ) {
// Example: with values [0.2,0.6] and a touch at 0.5, pointer 1 is 0.1 away against 0.3, so it is
// chosen.
if (Common.Abs(_ppos-_slidervalues[(int) (_i)])<Common.Abs(_ppos-_slidervalues[(int) (_lasttouchindex)])) { 
_lasttouchindex = (int) (_i);
 }else if(_slidervalues[(int) (_i)]==_slidervalues[(int) (_lasttouchindex)] && _slidervalues[(int) (_i)]<_ppos) { 
// stacked handles: take the later one when touching past them
_lasttouchindex = (int) (_i);
 };
 }
};
 }else {
float _ppos = (float) (_px/(double)_size);
{
final int step26 = 1;
final int limit26 = (int) (_count-1);
_i = (int) (1) ;
for (;_i <= limit26 ;_i = _i + step26 ) {
if (Common.Abs(_ppos-_slidervalues[(int) (_i)])<Common.Abs(_ppos-_slidervalues[(int) (_lasttouchindex)])) { 
_lasttouchindex = (int) (_i);
 }else if(_slidervalues[(int) (_i)]==_slidervalues[(int) (_lasttouchindex)] && _slidervalues[(int) (_i)]<_ppos) { 
_lasttouchindex = (int) (_i);
 };
 }
};
 };
 };
// Repaints the chosen pointer in the pressed state before moving it.
drawKnob(_lasttouchindex,_slidercolor,1);
if (_isvertical) { 
// The offset is clamped to 0.._size before dividing, so with _size 360 a touch at -10 gives 0 and
// one at 400 gives 1.0.
setValue(_lasttouchindex,Common.Min(Common.Max(0.0,_py),_size)/(double)_size);
 }else {
setValue(_lasttouchindex,Common.Min(Common.Max(0.0,_px),_size)/(double)_size);
 };
 };
// action 1: touch released
if (_action==1) { 
// Restores the idle look. _Released always receives pointer 0's value, whichever pointer was
// dragged.
drawKnob(_lasttouchindex,_slidercolor,0);
if (Common.SubExists(ba,_module,_slidertag+"_Released")) { 
Common.CallSubNew2(ba,_module,_slidertag+"_Released",(Object)(getFirstValue()));
return "";
 };
 };
// action 2: drag, keeping the handle between its neighbours
if (_action==2) { 
if (_isvertical) { 
float _ppos = (float) (Common.Min(Common.Max(0.0,_py),_size)/(double)_size);
// Clamping to neighbours keeps _slidervalues in ascending order, which the nearest-handle search at
// touch down relies on.
if (_lasttouchindex>0 && _ppos<_slidervalues[(int) (_lasttouchindex-1)]) { 
_ppos = (float) (_slidervalues[(int) (_lasttouchindex-1)]);
 };
if (_lasttouchindex<_count-1 && _ppos>_slidervalues[(int) (_lasttouchindex+1)]) { 
_ppos = (float) (_slidervalues[(int) (_lasttouchindex+1)]);
 };
setValue(_lasttouchindex,_ppos);
 }else {
float _ppos = (float) (Common.Min(Common.Max(0.0,_px),_size)/(double)_size);
if (_lasttouchindex>0 && _ppos<_slidervalues[(int) (_lasttouchindex-1)]) { 
_ppos = (float) (_slidervalues[(int) (_lasttouchindex-1)]);
 };
if (_lasttouchindex<_count-1 && _ppos>_slidervalues[(int) (_lasttouchindex+1)]) { 
_ppos = (float) (_slidervalues[(int) (_lasttouchindex+1)]);
 };
setValue(_lasttouchindex,_ppos);
 };
 };
return "";
}
	/**
	 * Stores the value without range clamping, so callers pass fractions in 0..1. It moves the
	 * pointer, raises the callbacks in a fixed order and then relayouts the track.
	 */
	public String setValue(int Index, double value) throws Exception {
		// snap to the nearest step when the slider is discrete
		if (_is_discrete) {
			// Round to a multiple of 1/_sliderstep; with _sliderstep 10, 0.437 becomes Round(4.37)/10 = 0.4.
			value = Common.Round(value * _sliderstep) / _sliderstep;
		}
		_slidervalues[Index] = value;
		if (_isvertical) {
			// Centers the handle on the value: its midpoint sits at _cy_ini + value * _size.
			_panels[Index].setTop((int)(_cy_ini - _panels[Index].getHeight() / 2.0 + value * _size));
		}
		else {
			// Example: with _cx_ini 20, a pointer 40 wide, _size 360 and value 0.5, the left edge
			// is 20 - 20 + 180 = 180, which puts the pointer's centre at 200.
			_panels[Index].setLeft((int)(_cx_ini - _panels[Index].getWidth() / 2.0 + value * _size));
		}
		// The value and handle position are still stored, but no event is raised and _layoutpanels
		// is skipped.
		if (!_permis_callsub) {
			return "";
		}
		// _ValueChanged and _PosChanged fire only for pointer 0. _PosChanged and _PossChanged
		// receive the _slidervalues array itself, including any unused slots.
		if (Index == 0 && Common.SubExists(ba, _module, _slidertag + "_ValueChanged")) {
			Common.CallSubNew2(ba, _module, _slidertag + "_ValueChanged", getFirstValue());
		}
		if (Index == 0 && Common.SubExists(ba, _module, _slidertag + "_PosChanged")) {
			Common.CallSubNew2(ba, _module, _slidertag + "_PosChanged", _slidervalues);
		}
		if (Common.SubExists(ba, _module, _slidertag + "_ValuesChanged")) {
			// _ValuesChanged gets a new float array holding only the _count pointers in use.
			float[] v = new float[_count];
			for (int i = 0; i <= _count - 1; i++) {
				v[i] = getValue(i);
			}
			
			Common.CallSubNew2(ba, _module, _slidertag + "_ValuesChanged", v);
		}
		if (Common.SubExists(ba, _module, _slidertag + "_PossChanged")) {
			Common.CallSubNew2(ba, _module, _slidertag + "_PossChanged", _slidervalues);
		}
		// Runs after the callbacks, so the track reflects the value just stored.
		_layoutpanels();
		return "";
	}
/**
 * With one pointer, the track runs from the range start to that pointer. With several, it spans
 * from the first pointer's centre to the last one's. Its thickness is twice _handlesize.
 */
public String  _layoutpanels() throws Exception{
int _handlesize = 0;
if (_skiplayout) { 
if (true) return "";};
// the handle thickness follows the container's narrow side
_handlesize = (int) (0.05*(_isvertical ? (double)(_bar.getWidth()) : (double)(_bar.getHeight())));
if (_sliderenabled) { 
_trackpanel.setColor(_slidercolor);
}else {
// a disabled slider gets a thinner, dark gray handle
_handlesize = (int) (_handlesize*0.5);
// This colour equals 0xFF444444, the same gray that drawKnob uses for a disabled pointer.
_trackpanel.setColor(-12303292);
};
if (_count==1) { 
if (_isvertical) { 
_trackpanel.setLeft((int) (_panels[(int) (0)].getHeight()/(double)2-_handlesize));
_trackpanel.setTop((int) (_panels[(int) (0)].getHeight()/(double)2));
_trackpanel.setWidth((int) (_handlesize*2));
_trackpanel.setHeight((int) (_panels[(int) (0)].getTop()+1));
}else {
_trackpanel.setLeft((int) (_panels[(int) (0)].getHeight()/(double)2));
_trackpanel.setTop((int) (_panels[(int) (0)].getHeight()/(double)2-_handlesize));
// Example: a pointer left edge of 180 gives a width of 181 from x 20, so the track ends at about x
// 201, near the pointer centre at 200.
_trackpanel.setWidth((int) (_panels[(int) (0)].getLeft()+1));
_trackpanel.setHeight((int) (_handlesize*2));
};
}else {
// the handle spans from the first panel to the last one
if (_isvertical) { 
_trackpanel.setLeft((int) (_panels[(int) (0)].getLeft()+_panels[(int) (0)].getWidth()/(double)2-_handlesize));
_trackpanel.setTop((int) (_panels[(int) (0)].getTop()+_panels[(int) (0)].getHeight()/(double)2));
_trackpanel.setWidth((int) (_handlesize*2));
// Index _count-1 is the last panel, so _count must be between 1 and the number of panels.
_trackpanel.setHeight((int) (_panels[(int) (_count-1)].getTop()-_panels[(int) (0)].getTop()));
}else {
_trackpanel.setLeft((int) (_panels[(int) (0)].getLeft()+_panels[(int) (0)].getWidth()/(double)2));
_trackpanel.setTop((int) (_panels[(int) (0)].getTop()+_panels[(int) (0)].getHeight()/(double)2-_handlesize));
_trackpanel.setWidth((int) (_panels[(int) (_count-1)].getLeft()-_panels[(int) (0)].getLeft()));
_trackpanel.setHeight((int) (_handlesize*2));
};
};
return "";
}
/**
 * Applies the state to the bar, the track and every initialized pointer, then repaints each
 * pointer idle. Uninitialized panels beyond _count are skipped.
 */
public String  _setenabledstate(boolean _enabledstate) throws Exception{
int _i = 0;
this._sliderenabled = _enabledstate;
_bar.setEnabled(_enabledstate);
_trackpanel.setEnabled(_enabledstate);
{
final int step7 = 1;
final int limit7 = (int) (_panels.length-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
if (_panels[_i].IsInitialized()==false) { 
	if (true) continue;};
_panels[_i].setEnabled(_enabledstate);
drawKnob(_i,_slidercolor,(int) (0));
}
};
_layoutpanels();
return "";
}
public String  _measurehorizontal() throws Exception{
 // usable horizontal range: half a panel in from each edge of the container
_cx_ini = (float) (_panels[(int) (0)].getWidth()*_factor_ptr/(double)2);
_cx_end = (float) (_bar.getWidth()-_panels[(int) (0)].getWidth()*_factor_ptr/(double)2);
_size = (int) (_cx_end-_cx_ini);
return "";
}
public String  _measurevertical() throws Exception{
 // usable vertical range: half a panel in from each edge of the container
_cy_ini = (float) (_panels[(int) (0)].getHeight()*_factor_ptr/(double)2);
_cy_end = (float) (_bar.getHeight()-_panels[(int) (0)].getHeight()*_factor_ptr/(double)2);
_size = (int) (_cy_end-_cy_ini);
return "";
}
/**
 * Only stores the divisor; no pointer moves until _onvaluechanged is called.
 */
public String  _setposition(int _pos) throws Exception{
_sliderposition = _pos;
return "";
}
/**
 * Moves pointer 0 and pushes later pointers up if needed, then sets pointer 0 again so its
 * callbacks fire with the final value.
 */
public String  _setfirstvalue(double _value) throws Exception{
_clampandspread((int) (0),_value);
setValue((int) (0),_slidervalues[(int) (0)]);
return "";
}
/**
 * Keeps _slidervalues ascending around the new value. Each changed pointer goes through setValue,
 * so callbacks fire once per change. An index outside 0.._count-1 is ignored.
 */
public String  _clampandspread(int _index,double _value) throws Exception{
if (_index>=0 && _index<_count) { 
 // values before index may not exceed the new value
 for (int _before = 0; _before <= _index-1; _before++) {
  if (_slidervalues[_before]>_value) { 
   _slidervalues[_before] = _value;
   setValue(_before,_value);
  };
 }
 // values after index may not fall below the new value
 for (int _after = _index+1; _after <= _count-1; _after++) {
  // Example: with [0.2,0.5,0.8], setting index 1 to 0.9 raises index 2 to 0.9 and gives
  // [0.2,0.9,0.9].
  if (_slidervalues[_after]<_value) { 
   _slidervalues[_after] = _value;
   setValue(_after,_value);
  };
 }
 _slidervalues[_index] = _value;
 setValue(_index,_value);
 };
return "";
}
public String  _setlastvalue(double _value) throws Exception{
_clampandspread((int) (_count-1),_value);
setValue((int) (_count-1),_slidervalues[(int) (_count-1)]);
return "";
}
/**
 * Divides the raw value by _sliderposition, so 50 with a position of 200 becomes 0.25. Callbacks
 * are suppressed unless the index is the last pointer, and _permis_callsub is set true again
 * afterwards.
 */
public String  _onvaluechanged(int _index,double _value) throws Exception{
if (_index<0 || _index>=_count) { 
if (true) return "";
 };
if (_index==_count-1) { 
_permis_callsub = true;
 }else {
_permis_callsub = false;
 };
_clampandspread(_index,_value/(double)_sliderposition);
_permis_callsub = true;
return "";
}
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}

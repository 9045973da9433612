/*
 * Shows a queue of colour-picker dialogs over a parent panel and reports the chosen colour to a
 * caller module. Each request from _addcolordialog is stored as a map in _msglist, and whenever no
 * dialog is open the head of that queue is built by _showdialog. That builds a dimmed backdrop, a
 * box with title, icon, a colour wheel drawn by _pattern, a shade bar with a slider, and up to
 * three buttons. Touches on the wheel (_cpicker_touch) rebuild the shade bar from the picked
 * colour, and touches on the bar (_cspan_touch) sample the final colour into _margb. Any close
 * path removes the backdrop, raises the caller's "event_Click" sub with a button key and _margb,
 * drops the queue head and shows the next entry. _initialize must run first, and the plain Java
 * helpers at the end are reached through _nativeme.
 */
package it.selmenia.libs.dialogitems;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class dialogcolor extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares the method table; only the first instance to initialize
     * loads it, and later ones pass the filled table to their BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Builds this instance's BA only once, then runs _class_globals, which resets every field to
	 * its default; anything set on the instance before this call is overwritten.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogcolor");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Runs _class_globals by reflection when the shell-mode check holds, and otherwise raises
        // it as an event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", it.selmenia.libs.dialogitems.dialogcolor.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
public Object _mmodule = null;
/**
 * Queue of pending dialog maps; index 0 is the dialog currently shown, or the next to show.
 */
public anywheresoftware.b4a.objects.collections.List _msglist = null;
public int _mtitlecolor = 0;
public int _mmsgcolor = 0;
public int _mposcolor = 0;
public int _mcanccolor = 0;
public int _mnegcolor = 0;
/**
 * True from the end of _showdialog until a close path removes the backdrop; it gates both queuing
 * and the back key.
 */
public boolean _isopen = false;
/**
 * When false, neither a backdrop tap nor the back key closes the dialog; only a button does.
 */
public boolean _candismiss = false;
public boolean _aspectratio = false;
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _mcpicker = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _mcvspick = null;
public anywheresoftware.b4a.objects.PanelWrapper _mpointer = null;
public anywheresoftware.b4a.objects.PanelWrapper _mslider = null;
public anywheresoftware.b4a.objects.LabelWrapper _mtitle = null;
public anywheresoftware.b4a.objects.PanelWrapper _mlblspan = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _mcvsspan = null;
public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;
public int _mborder = 0;
/**
 * Set by _showdialog from the parent's shape and read by the touch handlers to tell a horizontal
 * shade bar from a vertical one.
 */
public boolean _mportrait = false;
public anywheresoftware.b4a.objects.PanelWrapper _mbrdoverlay = null;
/**
 * Alpha, red, green and blue of the last sampled colour, as built by _parsecolor; empty until the
 * first sample is taken.
 */
public int[] _margb = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;
/**
 * Button keys passed as the first argument of the caller's _Click sub: none for backdrop, back key
 * or dismissal, then positive, cancel and negative.
 */
public int _key_none = 0;
public int _key_positive = 0;
public int _key_cancel = 0;
public int _key_negative = 0;
/**
 * Icon kinds chosen in _showdialog from the runtime type of the icon value.
 */
public int _icon_none = 0;
public int _icon_bitmap = 0;
public int _icon_fa = 0;
public int _icon_csbuilder = 0;
/**
 * Average line height from the last MeasureMultilineTextHeight call.
 */
int lastLineHeight = 0;
/**
 * Queues one dialog. A null button argument omits that button, an Integer becomes a FontAwesome
 * glyph, and anything else is shown as text; the icon may be null, a Bitmap, an Integer glyph code
 * or a SpannableStringBuilder. _event is the prefix of the sub called on the module given to
 * _initialize.
 */
public String  _addcolordialog(String _title,Object _positive,Object _cancel,Object _negative,Object _icon,String _event) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("title"),(Object)(_title));
_m.Put((Object)("positive"),_positive);
_m.Put((Object)("cancel"),_cancel);
_m.Put((Object)("negative"),_negative);
_m.Put((Object)("icon"),_icon);
_m.Put((Object)("event"),(Object)(_event));
_msglist.Add(_m.getObject());
// When a dialog is already open the new map only waits in the queue; a close path shows it once
// the current dialog ends.
if (__c.Not(_isopen)) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
// The dialog shown is always the queue head, which may be an older entry rather than the map just
// added.
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_m);
 };
return "";
}
/**
 * Handles all three dialog buttons, whose event name is "Button"; each button's tag map carries
 * its key and the event prefix set in _showdialog.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _but = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
_but = new anywheresoftware.b4a.objects.ButtonWrapper();
_but.setObject((android.widget.Button)(__c.Sender(ba)));
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_but.getTag()));
// The backdrop is removed and _isopen cleared before the next queued dialog is built, so
// _showdialog starts from a closed state.
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
// The callback is skipped when the module has no matching sub; otherwise it is scheduled with
// CallSubDelayed3 and runs after this handler returns, receiving the button key and the array
// _margb holds at this point.
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_m.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_m.Get((Object)("event")))+"_Click",_m.Get((Object)("button")),(Object)(_margb));
 };
// The head is removed only after the callback is scheduled, and only when the queue is not empty.
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));
 };
if (_msglist.getSize()>0) { 
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m2.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_m2);
 };
return "";
}
/**
 * Gives each field its default: empty wrappers, a 20-pixel shadow border and the button and icon
 * key values; _initialize then overrides the colours and flags.
 */
public String  _class_globals() throws Exception{
_nativeme = new anywheresoftware.b4j.object.JavaObject();
_mact = new anywheresoftware.b4a.objects.PanelWrapper();
_mmodule = new Object();
_msglist = new anywheresoftware.b4a.objects.collections.List();
_mtitlecolor = 0;
_mmsgcolor = 0;
_mposcolor = 0;
_mcanccolor = 0;
_mnegcolor = 0;
_isopen = false;
_candismiss = false;
_aspectratio = false;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mcpicker = new anywheresoftware.b4a.objects.PanelWrapper();
_mcvspick = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_mpointer = new anywheresoftware.b4a.objects.PanelWrapper();
_mslider = new anywheresoftware.b4a.objects.PanelWrapper();
_mtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_mlblspan = new anywheresoftware.b4a.objects.PanelWrapper();
_mcvsspan = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_shadowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mborder = (int) (20);
_mportrait = false;
_mbrdoverlay = new anywheresoftware.b4a.objects.PanelWrapper();
_margb = new int[(int) (0)];
_mtitlefont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_key_none = 0;
_key_positive = (int) (1);
_key_cancel = (int) (2);
_key_negative = (int) (3);
_icon_none = (int) (0);
_icon_bitmap = (int) (1);
_icon_fa = (int) (2);
_icon_csbuilder = (int) (3);
return "";
}
/**
 * Decides whether a tap on the dimmed backdrop or the back key may close the current dialog;
 * _initialize sets it to true.
 */
public String  _clickoutsidetodismiss(boolean _candismissdialog) throws Exception{
_candismiss = _candismissdialog;
return "";
}
/**
 * Called for touches on the wheel panel, whose event prefix is "cPicker", and once by _showdialog
 * to take an initial sample. Example: for a 200-pixel wheel the centre is (100,100); a touch at
 * (195,100) is 95 away and accepted, while (5,5) is about 134 away and ignored.
 */
public String  _cpicker_touch(int _action,float _x,float _y) throws Exception{
double _distance = 0;
int[] _pixels2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
int _pcolor = 0;
int[] _rgb = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
// ignore touches outside the colour wheel
_distance = __c.Sqrt(__c.Power(_x-(float) (_mcpicker.getWidth()/(double)2),2)+__c.Power(_y-(float) (_mcpicker.getHeight()/(double)2),2));
if (_distance>(_mcpicker.getWidth()/(double)2)-1) { 
return "";};
// The canvas was created on the wheel panel after its background was set, so its bitmap holds the
// wheel image sampled here.
_bmp = _mcvspick.getBitmap();
_pcolor = _bmp.GetPixel((int) (_x),(int) (_y));
// The pointer is twice the padding in size and lives in a panel offset up and left by the padding,
// so setting its left and top to the touch point centres it on that point.
_mpointer.setLeft((int) (_x));
_mpointer.setTop((int) (_y));
_rgb = _parsecolor(_pcolor);
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
// The gradient runs white, picked colour, black, so the middle of the bar is the pure picked
// colour.
_pixels2 = new int[]{__c.Colors.White,__c.Colors.ARGB(_rgb[(int) (0)],_rgb[(int) (1)],_rgb[(int) (2)],_rgb[(int) (3)]),__c.Colors.Black};
if (_mportrait) { 
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"LEFT_RIGHT"),_pixels2);
 }else {
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_pixels2);
 };
_mlblspan.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
// The span canvas is recreated on every pick so its bitmap holds the new gradient that
// _cspan_touch samples.
_mcvsspan.Initialize((android.view.View)(_mlblspan.getObject()));
// Sampling the middle of the bar makes the selected colour equal the wheel pixel until the slider
// is moved; the action value is not read by _cspan_touch.
_cspan_touch((int) (2),(float) (_mbrdoverlay.getWidth()/(double)2),(float) (_mbrdoverlay.getHeight()/(double)2));
return "";
}
/**
 * Handles touches on the shade-bar overlay, whose event prefix is "cSpan": it moves the slider
 * along the bar's axis and samples the gradient at the matching position.
 */
public String  _cspan_touch(int _action,float _x,float _y) throws Exception{
int _y1 = 0;
int _x1 = 0;
int _color = 0;
_y1 = 0;
_x1 = 0;
if (_mportrait) { 
// keep the slider inside the overlay
_x = (float) (__c.Min(_x,_mbrdoverlay.getWidth()-_mslider.getWidth()/(double)2));
_x = (float) (__c.Max(_x,_mslider.getWidth()/(double)2));
// Example: overlay 300 wide and slider 30 wide, so x is clamped to 15..285 and the slider's left
// becomes x-15.
_mslider.setLeft((int) (_x-_mslider.getWidth()/(double)2));
_y1 = (int) (_mlblspan.getTop()+_mlblspan.getHeight()/(double)2);
// Maps the slider centre onto a bitmap column; with a 280-pixel bitmap, x=150 gives
// (150-15)*279/270 = 139.5, truncated to 139.
_x1 = _map((int) (_x),(int) (_mslider.getWidth()/(double)2),(int) (_mbrdoverlay.getWidth()-_mslider.getWidth()/(double)2),(int) (0),(int) (_mcvsspan.getBitmap().getWidth()-1));
 }else {
_y = (float) (__c.Min(_y,_mbrdoverlay.getHeight()-_mslider.getHeight()/(double)2));
_y = (float) (__c.Max(_y,_mslider.getHeight()/(double)2));
_mslider.setTop((int) (_y-_mslider.getHeight()/(double)2));
_x1 = (int) (_mlblspan.getLeft()+_mlblspan.getWidth()/(double)2);
// Same mapping for the vertical bar, from the clamped y onto a bitmap row.
_y1 = _map((int) (_y),(int) (_mslider.getHeight()/(double)2),(int) (_mbrdoverlay.getHeight()-_mslider.getHeight()/(double)2),(int) (0),(int) (_mcvsspan.getBitmap().getHeight()-1));
 };
try {
// On failure the exception is logged, and _margb and the slider colour keep their previous values.
_color = _mcvsspan.getBitmap().GetPixel(_x1,_y1);
_margb = _parsecolor(_color);
_mslider.setColor(_color);
 } 
       catch (Exception e) {
			ba.setLastException(e);Common.LogImpl("122937635",BA.ObjectToString(__c.LastException(ba)),0);};
return "";
}
/**
 * Stores five text colours; _showdialog reads them when it builds a dialog, so a dialog already on
 * screen keeps its colours.
 */
public String  _customizetextcolor(int _titlecolor,int _msgcolor,int _poscolor,int _canccolor,int _negcolor) throws Exception{
if (__c.IsNumber(BA.NumberToString(_titlecolor))) { 
_mtitlecolor = _titlecolor;};
if (__c.IsNumber(BA.NumberToString(_msgcolor))) { 
_mmsgcolor = _msgcolor;};
if (__c.IsNumber(BA.NumberToString(_poscolor))) { 
_mposcolor = _poscolor;};
if (__c.IsNumber(BA.NumberToString(_canccolor))) { 
_mcanccolor = _canccolor;};
if (__c.IsNumber(BA.NumberToString(_negcolor))) { 
_mnegcolor = _negcolor;};
return "";
}
/**
 * Handles taps on the dimmed backdrop, whose event prefix is "dialog"; its tag map always holds
 * the none key, so a dismissal here reports that key.
 */
public String  _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _but = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
_but = new anywheresoftware.b4a.objects.PanelWrapper();
_but.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_but.getTag()));
// With dismissal disabled the tap is absorbed and nothing changes.
if (_candismiss) { 
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_m.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_m.Get((Object)("event")))+"_Click",(Object)(_key_none),(Object)(_margb));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));
 };
if (_msglist.getSize()>0) { 
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m2.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_m2);
 };
 };
return "";
}
/**
 * Drops every queued dialog and removes the open one without calling the caller's sub; it does
 * nothing when no dialog is open.
 */
public String  _dismissall() throws Exception{
if (_isopen==__c.False) { 
return "";};
_msglist.Clear();
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
return "";
}
/**
 * Closes the open dialog through the same steps as a button click, but reads the backdrop's tag,
 * so the caller receives the none key with the current _margb.
 */
public String  _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
if (_isopen==__c.False) { 
return "";};
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_m.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_m.Get((Object)("event")))+"_Click",_m.Get((Object)("button")),(Object)(_margb));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));
 };
if (_msglist.getSize()>0) { 
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m2.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_m2);
 };
return "";
}
/**
 * Returns the measured text height of the label, but never less than _defaultheight; with a
 * default of 40 and a measured 25 the result is 40.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _defaultheight) throws Exception{
int _h = 0;
_h = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
// The line height read here is discarded; the call only queries the value stored by the
// measurement above.
BA.ObjectToNumber(_nativeme.RunMethod("getLastLineHeight",(Object[])(__c.Null)));
return (int) (__c.Max(_defaultheight,_h));
}
public String  _getpoint(int _rgb,int _methodreference,boolean _changeslider) throws Exception{
int[] _c = null;
_c = _parsecolor(_rgb);
return "";
}
/**
 * Must be called before any other method. Dialog backdrops are added to _activity, and _module is
 * the target of every "event_Click" callback.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _activity,Object _module) throws Exception{
innerInitialize(_ba);
// Wraps this instance so the Java helper methods below can be reached by name through RunMethod.
_nativeme.setObject(this);
_mmodule = _module;
_mact.Initialize(ba,"");
_mact = _activity;
_msglist.Initialize();
_isopen = __c.False;
_candismiss = __c.True;
_aspectratio = __c.True;
_mtitlecolor = __c.Colors.Black;
_mmsgcolor = __c.Colors.Black;
_mposcolor = __c.Colors.Black;
_mcanccolor = __c.Colors.Black;
_mnegcolor = __c.Colors.Black;
_mtitlefont.setObject(__c.Typeface.DEFAULT);
return "";
}
// True when this dialog's panel is the topmost dialog in the activity
public boolean  _isontop() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _view = null;
boolean _istop = false;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
_view = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_istop = __c.False;
{
// Children are visited in drawing order, so later views sit above earlier ones. The flag turns
// true on reaching this dialog's backdrop and false again on any later view tagged as a dialog.
// Example: [content, this backdrop, other dialog] gives false; [content, other dialog, this
// backdrop] gives true.
final anywheresoftware.b4a.BA.IterableList group120 = _mact;
final int groupLen120 = group120.getSize();
for (_i = 0;_i < groupLen120 ;_i++ ) {
_view.setObject((android.view.View)(group120.Get(_i)));
// This dialog's own backdrop also has a "dialog" key in its tag, but this branch matches it first.
if (_view.getObjectOrNull() instanceof android.view.ViewGroup && _view.equals((android.view.View)(_pnl.getObject()))) { 
_istop = __c.True;
 }else if (_view.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_view.getTag()));
if (_m.ContainsKey((Object)("dialog"))) { 
_istop = __c.False;}
;
 };
 }
};
return _istop;
}
public boolean  _isopened() throws Exception{
return _isopen;
}
/**
 * Returns true to consume the back key whenever this dialog is open and on top, even when
 * dismissal is disabled; it closes the dialog only when dismissal is allowed.
 */
public boolean  _keypress(int _keycode) throws Exception{
if (_keycode==__c.KeyCodes.KEYCODE_BACK && _isopen && _isontop()) { 
if (_candismiss) { 
_dismisscurrent();};
return __c.True;
 };
return __c.False;
}
// Linearly maps v from [min1, max1] to [min2, max2]
public int  _map(int _v,int _min1,int _max1,int _min2,int _max2) throws Exception{
// Example: _map(150, 15, 285, 0, 279) = 135*279/270 + 0 = 139.5, cast to 139; the cast truncates
// toward zero.
return (int) (((_v-_min1)*(_max2-_min2))/(double)(_max1-_min1)+_min2);
}
/**
 * Float counterpart of _map with the same formula and no rounding.
 */
public float  _mapfloat(float _v,float _min1,float _max1,float _min2,float _max2) throws Exception{
return (float) (((_v-_min1)*(_max2-_min2))/(double)(_max1-_min1)+_min2);
}
// Splits a colour into alpha, red, green and blue
public int[]  _parsecolor(int _color) throws Exception{
int[] _c = null;
// Each mask-and-shift yields 0..255; the unsigned shift keeps alpha non-negative. Example:
// 0xFF3366CC gives {255, 51, 102, 204}, in the order Colors.ARGB expects.
_c = new int[]{__c.Bit.UnsignedShiftRight(__c.Bit.And(_color,(int) (0xff000000)),24),__c.Bit.UnsignedShiftRight(__c.Bit.And(_color,(int) (0xff0000)),16),__c.Bit.UnsignedShiftRight(__c.Bit.And(_color,(int) (0xff00)),8),__c.Bit.And(_color,(int) (0xff))};
return _c;
}
// Draws a square bitmap holding a round colour wheel on a white background
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _pattern(int _csize,boolean _high_value) throws Exception{
int _x = 0;
int _y = 0;
int _cr = 0;
int _xdelta = 0;
int _ydelta = 0;
int _xdelta2 = 0;
int _ydelta2 = 0;
int _cr2 = 0;
int _r = 0;
int _g = 0;
int _b = 0;
int[] _hsv = null;
double _value = 0;
int _colorb = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
// _cr is the wheel radius and _cr2 the squared diameter, used below to scale squared distances
// into roughly 0..256.
_cr = (int) (_csize/(double)2);
_cr2 = (int) (_csize*_csize);
_b1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b1.InitializeMutable(_csize,_csize);
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize2((android.graphics.Bitmap)(_b1.getObject()));
{
final int step32 = 1;
final int limit32 = (int) (_csize-1);
_x = (int) (0) ;
for (;_x <= limit32 ;_x = _x + step32 ) {
{
final int step33 = 1;
final int limit33 = (int) (_csize-1);
_y = (int) (0) ;
for (;_y <= limit33 ;_y = _y + step33 ) {
_xdelta = (int) ((_x-_cr));
_ydelta = (int) ((_y-_cr));
_xdelta2 = (int) ((_x-_csize));
_ydelta2 = (int) ((_y-_csize));
// Inside the circle, each channel falls off with squared distance from its own edge point: red
// from the middle of the right edge, green from the middle of the left edge, blue from the middle
// of the bottom edge.
if ((_xdelta*_xdelta+_ydelta*_ydelta)<(_cr*_cr)) { 
// Example for _csize 200 at (199,100): red = 255 - 1/40000*256, truncated to 254; green = 255 -
// 39601/40000*256, giving 1; blue = 255 - 19801/40000*256, giving 128.
_r = (int) (255-((_xdelta2*_xdelta2+_ydelta*_ydelta)/(double)_cr2*256));
_g = (int) (255-((_x*_x+_ydelta*_ydelta)/(double)_cr2*256));
_b = (int) (255-((_xdelta*_xdelta+_ydelta2*_ydelta2)/(double)_cr2*256));
// Divides every channel by the brightest one's fraction of 255, so the strongest channel is pushed
// to about 255; in the example the value is 254/255 and red becomes 255.
if (_high_value) { 
_hsv = _rgbtohsvint(_r,_g,_b);
_value = _hsv[(int) (2)]/(double)255;
_colorb = __c.Colors.RGB((int) (_r/_value),(int) (_g/_value),(int) (_b/_value));
 }else {
_colorb = __c.Colors.RGB(_r,_g,_b);
 };
_cvs.DrawPoint((float) (_x),(float) (_y),_colorb);
 }else {
_cvs.DrawPoint((float) (_x),(float) (_y),__c.Colors.RGB((int) (255),(int) (255),(int) (255)));
 };
 }
};
 }
};
return _cvs.getBitmap();
}
/**
 * Click handler for the inner box, whose event prefix is "pnlBox"; it does nothing.
 */
public String  _pnlbox_click() throws Exception{
return "";
}
/**
 * Rotates the hue half a turn. Example: red (255,0,0) gives HSV (0,1,1), which is scaled to hue
 * 180, saturation 100, value 100, and HSV2RGB returns cyan (0,255,255).
 */
public int[]  _rgbcomplementarycolor(int _r,int _g,int _b) throws Exception{
float[] _hsv2 = null;
float _hue = 0f;
float _sat = 0f;
float _val = 0f;
int[] _rgb2 = null;
__c.LogImpl("123134212","Complementary color RGB input; "+BA.NumberToString(_r)+","+BA.NumberToString(_g)+","+BA.NumberToString(_b),0);
_hsv2 = _rgbtohsvfloat(_r,_g,_b);
__c.LogImpl("123134214","Complementary color HSV output: "+BA.NumberToString(_hsv2[(int) (0)])+","+BA.NumberToString(_hsv2[(int) (1)])+","+BA.NumberToString(_hsv2[(int) (2)]),0);
_hue = (float) (_hsv2[(int) (0)]*360);
_sat = (float) (_hsv2[(int) (1)]*100);
_val = (float) (_hsv2[(int) (2)]*100);
_hue = (float) (_hue+180);
// A hue of exactly 360 is kept; HSV2RGB treats it the same as 0.
if (_hue>360) { 
_hue = (float) (_hue-360);};
_rgb2 = (int[])(_nativeme.RunMethod("HSV2RGB",new Object[]{(Object)(_hue),(Object)(_sat),(Object)(_val)}));
// a grey input maps onto itself, so fall back to the inverted colour
if (_rgb2[(int) (0)]==_r && _rgb2[(int) (1)]==_g && _rgb2[(int) (2)]==_b) { 
_rgb2[(int) (0)] = (int) (255-_r);
_rgb2[(int) (1)] = (int) (255-_g);
_rgb2[(int) (2)] = (int) (255-_b);
 };
return _rgb2;
}
/**
 * Returns hue, saturation and value in 0..1, computed by RGB2HSV through the JavaObject wrapper.
 */
public float[]  _rgbtohsvfloat(int _r,int _g,int _b) throws Exception{
return (float[])(_nativeme.RunMethod("RGB2HSV",new Object[]{(Object)(_r),(Object)(_g),(Object)(_b)}));
}
// HSV with every component scaled to 0..255
public int[]  _rgbtohsvint(int _r,int _g,int _b) throws Exception{
int _min = 0;
int _max = 0;
int _h = 0;
int _s = 0;
int _v = 0;
int _delta = 0;
_min = (int) (__c.Min(__c.Min(_r,_g),_b));
_max = (int) (__c.Max(__c.Max(_r,_g),_b));
_h = 0;
_s = 0;
_v = _max;
// Black returns early before dividing by _max; greys return at the next check with hue 0.
if (_max==0) { 
return new int[]{(int) (0),(int) (0),_v};
 };
_delta = (int) ((_max-_min));
// Example: (255,0,0) gives delta 255, saturation floor(255*255/255) = 255, hue 0, so the result is
// {0,255,255}; green (0,255,0) gives hue 85.
_s = (int) (__c.Floor(_delta*255/(double)_max));
if (_s==0) { 
return new int[]{_h,_s,_v};
 };
// Each third of the hue circle is 43 wide, starting at 0, 85 or 171. When red is highest and blue
// exceeds green the result is negative, as with (255,0,128), which gives -21 after truncation;
// _pattern reads only the value entry.
if ((_r==_max)) { 
_h = (int) ((_g-_b)*43/(double)_delta);
 }else if ((_g==_max)) { 
_h = (int) ((_b-_r)*43/(double)_delta+85);
 }else {
_h = (int) ((_r-_g)*43/(double)_delta+171);
 };
return new int[]{_h,_s,_v};
}
// Shrinks the text size until the text fits the label height
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,float _mx) throws Exception{
float _scale = 0f;
float _font = 0f;
float _min = 0f;
float _max = 0f;
int _height = 0;
int _diff = 0;
// Hidden labels are not measured and get -1.
if (_lbl.getVisible()==__c.False) { 
return (float) (-1);};
_scale = (float) (BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[]{})));
// The starting size is clamped to 6..144; a request of 72 stays 72, and 200 becomes 144.
_font = (float) (__c.Max(6,__c.Min(_mx,144)));
_lbl.setTextSize(_font);
_height = _lbl.getHeight();
// The label's height is the target; measuring depends on the label's layout width, so the label
// must already be placed with a width.
_diff = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
_min = (float) (5);
_max = _font;
// Bisection between 5 and the start size. It continues while the range is wider than 0.5 or the
// text is still taller than the label, unless even the lowest probe was too tall. The step is
// divided by the user font scale.
while ((_max-_min)>0.5 || (_diff>_height && _min>5)) {
// Example: with scale 1, min 5 and max 24 the probe is 14.5; with scale 1.3 it is 5 + 9.5/1.3,
// about 12.3.
_font = (float) (_min+(_max-_min)/(double)2/(double)_scale);
_lbl.setTextSize(_font);
_diff = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
// A fitting probe raises the lower bound and any other probe lowers the upper bound, so the range
// narrows each pass.
if (_diff<_height) { 
_min = _font;
 }else {
_max = _font;
 };
 }
;
// Returns the size the label holds after the final probe, which is not necessarily the lower
// bound.
return _lbl.getTextSize();
}
/**
 * Stores the title font applied by later calls to _showdialog; if the assignment throws, the
 * default typeface is used instead.
 */
public String  _settitlefont(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _ft) throws Exception{
try {
_mtitlefont = _ft;
 } 
       catch (Exception e) {
			ba.setLastException(e);Common.LogImpl("122020100",BA.ObjectToString(__c.LastException(ba)),0);
_mtitlefont.setObject(__c.Typeface.DEFAULT);
 };
return "";
}
/**
 * Builds the whole dialog for one queue entry. Every view in the box is placed at the box's
 * current height, and the box then grows by that section, so the order of the sections sets the
 * layout. It ends with an initial colour sample and _isopen set to true.
 */
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _mb) throws Exception{
int _dwidth = 0;
int _picerheight = 0;
int _picertopgap = 0;
int _picerleftgap = 0;
int _pickersize = 0;
int _pickerpad = 0;
int _icontype = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _lblfont = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltext = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.PanelWrapper _c = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
anywheresoftware.b4a.objects.collections.Map _mtag = null;
anywheresoftware.b4a.objects.LabelWrapper[] _span = null;
int _sliderheight = 0;
anywheresoftware.b4a.objects.PanelWrapper _csvs = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _pointer = null;
int _sliderwidth = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _sld = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _shape = null;
anywheresoftware.b4a.objects.ButtonWrapper _pvbut = null;
anywheresoftware.b4a.objects.ButtonWrapper _psbut = null;
anywheresoftware.b4a.objects.ButtonWrapper _pbut = null;
int _butcount = 0;
int _butwidth = 0;
int _butheight = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _vv = null;
anywheresoftware.b4a.objects.ButtonWrapper _bv = null;
float _minsize = 0f;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd2 = null;
// A wider-than-tall parent means landscape, with the box at 70% of the width; otherwise 90%, so a
// 1080-pixel-wide portrait parent gets a 972-pixel box.
if (_mact.getWidth()>_mact.getHeight()) { 
_mportrait = __c.False;
_dwidth = (int) (_mact.getWidth()*0.7);
 }else {
_mportrait = __c.True;
_dwidth = (int) (_mact.getWidth()*0.9);
 };
_icontype = 0;
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lblfont = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltext = new anywheresoftware.b4a.objects.LabelWrapper();
if (_mb.Get((Object)("icon"))== null) { 
_icontype = _icon_none;
 }else {
// The icon's runtime type picks its kind: a Bitmap, an Integer glyph code or a
// SpannableStringBuilder; any other type is treated as no icon.
switch (BA.switchObjectToInt(__c.True,(_mb.Get((Object)("icon")) instanceof android.graphics.Bitmap),(_mb.Get((Object)("icon")) instanceof Integer),(_mb.Get((Object)("icon")) instanceof android.text.SpannableStringBuilder))) {
case 0: {
_icontype = _icon_bitmap;
_img.Initialize(ba,"");
_img.setGravity(__c.Gravity.FILL);
 break; }
case 1: {
_icontype = _icon_fa;
_lblfont.Initialize(ba,"");
_lblfont.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_lblfont.setGravity(__c.Gravity.CENTER);
 break; }
case 2: {
_icontype = _icon_csbuilder;
_lbltext.Initialize(ba,"");
_lbltext.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_lbltext.setGravity(__c.Gravity.CENTER);
 break; }
default: {
_icontype = _icon_none;
 break; }
}
;
 };
// The backdrop is half-transparent black and stays hidden until the layout is finished; its
// "dialog" event routes taps to _dialog_click.
_pnl.Initialize(ba,"dialog");
_pnl.setColor(__c.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
_pnl.setVisible(__c.False);
_pnl.setElevation(__c.DipToCurrent((int) (24)));
// _dismisscurrent reads this tag for the key and event prefix, and _isontop uses the "dialog" key
// to recognise dialog backdrops.
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("button"),(Object)(_key_none));
_m.Put((Object)("event"),_mb.Get((Object)("event")));
_m.Put((Object)("dialog"),(Object)("dialogcolor"));
_pnl.setTag(_m.getObject());
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
_c = new anywheresoftware.b4a.objects.PanelWrapper();
_c.Initialize(ba,"pnlBox");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_c.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// The box starts with height 0 and is centred horizontally; with a 1080 backdrop and a 972 box its
// left edge is 54.
_pnl.AddView((android.view.View)(_c.getObject()),(int) ((_pnl.getWidth()-_dwidth)/(double)2),__c.DipToCurrent((int) (0)),_dwidth,__c.DipToCurrent((int) (0)));
_mtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_mtitle.Initialize(ba,"");
_mtitle.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
_mtitle.setTypeface(_mtitlefont.getObject());
_mtitle.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_mtitle.setTextColor(_mtitlecolor);
_mtitle.setTextSize((float) (18));
_mtitle.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_mtitle.setText(BA.ObjectToCharSequence(_mb.Get((Object)("title"))));
// The switch cases follow the argument order: bitmap, spannable text, FontAwesome glyph, then
// none; each icon takes a 40dip slot at the left, and the title shifts right to make room.
switch (BA.switchObjectToInt(_icontype,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0:
_c.AddView((android.view.View)(_img.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_c.AddView((android.view.View)(_mtitle.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),_c.getWidth()-__c.DipToCurrent((int) (60)),__c.DipToCurrent((int) (40)));
_img.setBitmap((android.graphics.Bitmap)(_mb.Get((Object)("icon"))));
 break;
case 1:
_c.AddView((android.view.View)(_lbltext.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_c.AddView((android.view.View)(_mtitle.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),_c.getWidth()-__c.DipToCurrent((int) (60)),__c.DipToCurrent((int) (40)));
_lbltext.setText(BA.ObjectToCharSequence(_mb.Get((Object)("icon"))));
_settextsize(_lbltext,(float) (72));
 break;
case 2:
_c.AddView((android.view.View)(_lblfont.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_c.AddView((android.view.View)(_mtitle.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),_c.getWidth()-__c.DipToCurrent((int) (60)),__c.DipToCurrent((int) (40)));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
// The glyph code is turned into a character in the FontAwesome typeface and coloured with the
// title colour.
_cs.Initialize().Color(_mtitlecolor).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_mb.Get((Object)("icon"))))))).PopAll();
_lblfont.setText(BA.ObjectToCharSequence(_cs.getObject()));
_settextsize(_lblfont,(float) (72));
 break;
case 3:
_c.AddView((android.view.View)(_mtitle.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),_c.getWidth()-__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (40)));
 break;
}
;
// The title stays on one line and is cut with an ellipsis; the box grows by its 40dip height.
_mtitle.setSingleLine(__c.True);
_mtitle.setEllipsize("END");
_c.setHeight((int) (_c.getHeight()+_mtitle.getHeight()));
_span = new anywheresoftware.b4a.objects.LabelWrapper[(int) (2)];
{
int d0 = _span.length;
for (int i0 = 0;i0 < d0;i0++) {
_span[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_span[(int) (0)].Initialize(ba,"");
_span[(int) (0)].setColor(__c.Colors.Black);
_span[(int) (1)].Initialize(ba,"");
_span[(int) (1)].setColor(__c.Colors.Black);
_sliderheight = __c.DipToCurrent((int) (2));
// A 2dip black divider goes under the title.
_c.AddView((android.view.View)(_span[(int) (0)].getObject()),__c.DipToCurrent((int) (10)),_c.getHeight(),_c.getWidth()-__c.DipToCurrent((int) (20)),_sliderheight);
_c.setHeight((int) (_c.getHeight()+__c.DipToCurrent((int) (5))));
// In portrait the wheel gets what is left of the backdrop height after gaps, title, divider and
// the 60dip bar, minus a further 60dip when any button exists, and it never exceeds the box width
// minus 20dip. Below, both orientations are capped at 250dip.
if (_pnl.getHeight()>_pnl.getWidth()) { 
_picertopgap = __c.DipToCurrent((int) (25));
_picerheight = (int) (_pnl.getHeight()-_picertopgap*2-_mtitle.getHeight()-_sliderheight-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (60)));
if (_mb.Get((Object)("positive"))!= null || _mb.Get((Object)("cancel"))!= null || _mb.Get((Object)("negative"))!= null) { 
_picerheight = (int) (_picerheight-__c.DipToCurrent((int) (60)));
 };
_picerheight = (int) (__c.Min(_picerheight,_c.getWidth()-__c.DipToCurrent((int) (20))));
 }else {
_picertopgap = __c.DipToCurrent((int) (5));
_picerheight = (int) (__c.Min(_pnl.getHeight()-(_picertopgap*2)-_mtitle.getHeight()-_sliderheight-__c.DipToCurrent((int) (10)),_pnl.getHeight()-__c.DipToCurrent((int) (20))));
 };
_pickersize = (int) (__c.Min(_picerheight,__c.DipToCurrent((int) (250))));
_pickerpad = __c.DipToCurrent((int) (10));
_picerleftgap = __c.DipToCurrent((int) (70));
_mcpicker.Initialize(ba,"cPicker");
// A transparent pickersize square holds the pointer; the wheel sits inside it, inset by the
// padding on every side, so the pointer can reach past the wheel's edge.
_csvs = new anywheresoftware.b4a.objects.PanelWrapper();
_csvs.Initialize(ba,"");
_csvs.setColor(__c.Colors.Transparent);
if (_pnl.getHeight()>_pnl.getWidth()) { 
_c.AddView((android.view.View)(_mcpicker.getObject()),(int) ((_c.getWidth()-_pickersize)/(double)2+_pickerpad),_c.getHeight()+_pickerpad,_pickersize-(_pickerpad*2),_pickersize-(_pickerpad*2));
_c.AddView((android.view.View)(_csvs.getObject()),(int) ((_c.getWidth()-_pickersize)/(double)2),_c.getHeight(),_pickersize,_pickersize);
_c.setHeight((int) (_c.getHeight()+_pickersize+__c.DipToCurrent((int) (10))));
 }else {
// In landscape the wheel sits 70dip from the left, leaving room for the vertical shade bar.
_c.AddView((android.view.View)(_mcpicker.getObject()),_picerleftgap+_pickerpad,_c.getHeight()+_pickerpad,_pickersize-(_pickerpad*2),_pickersize-(_pickerpad*2));
_c.AddView((android.view.View)(_csvs.getObject()),_picerleftgap,_c.getHeight(),_pickersize,_pickersize);
_c.setHeight((int) (_c.getHeight()+_pickersize+__c.DipToCurrent((int) (5))));
 };
// The wheel bitmap is set as the background before the canvas is created, so the canvas bitmap
// starts as the wheel image.
_mcpicker.SetBackgroundImageNew((android.graphics.Bitmap)(_pattern(_mcpicker.getWidth(),__c.True).getObject()));
_mcvspick.Initialize((android.view.View)(_mcpicker.getObject()));
_pvbut = new anywheresoftware.b4a.objects.ButtonWrapper();
_psbut = new anywheresoftware.b4a.objects.ButtonWrapper();
_pbut = new anywheresoftware.b4a.objects.ButtonWrapper();
_pointer = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A transparent drawable with a corner radius of the padding, a 1dip black border and a size of
// twice the padding draws a ring.
_pointer.Initialize2(__c.Colors.Transparent,_pickerpad,__c.DipToCurrent((int) (1)),__c.Colors.Black);
_mpointer.Initialize(ba,"");
_mpointer.setBackground((android.graphics.drawable.Drawable)(_pointer.getObject()));
_csvs.AddView((android.view.View)(_mpointer.getObject()),(int) (_csvs.getWidth()/(double)2-_pickerpad),(int) (_csvs.getHeight()/(double)2-_pickerpad),_pickerpad*2,_pickerpad*2);
_mlblspan.Initialize(ba,"");
_sliderwidth = __c.DipToCurrent((int) (30));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(__c.Colors.Transparent,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.Colors.Black);
// The bordered frame is inset by half the slider width at each end, so the slider's centre can
// reach both ends of the gradient; the gradient view sits 2dip inside the frame.
_mbrdoverlay.Initialize(ba,"cSpan");
_csvs = new anywheresoftware.b4a.objects.PanelWrapper();
_csvs.Initialize(ba,"");
_csvs.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
if (_pnl.getHeight()>_pnl.getWidth()) { 
// In portrait the bar lies horizontally under the wheel, 50dip tall, overlapping the wheel section
// by 5dip.
_c.AddView((android.view.View)(_mbrdoverlay.getObject()),__c.DipToCurrent((int) (10)),_c.getHeight()-__c.DipToCurrent((int) (5)),_c.getWidth()-__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (50)));
_mbrdoverlay.AddView((android.view.View)(_csvs.getObject()),(int) (_sliderwidth/(double)2),__c.DipToCurrent((int) (5)),_mbrdoverlay.getWidth()-_sliderwidth,__c.DipToCurrent((int) (40)));
_csvs.AddView((android.view.View)(_mlblspan.getObject()),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),_csvs.getWidth()-__c.DipToCurrent((int) (4)),__c.DipToCurrent((int) (36)));
_c.setHeight((int) (_c.getHeight()+_mlblspan.getHeight()+__c.DipToCurrent((int) (20))));
 }else {
// In landscape the bar stands vertically at the left, 50dip wide, from 50dip down to 10dip above
// the box bottom.
_c.AddView((android.view.View)(_mbrdoverlay.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (50)),_c.getHeight()-__c.DipToCurrent((int) (60)));
_mbrdoverlay.AddView((android.view.View)(_csvs.getObject()),__c.DipToCurrent((int) (5)),(int) (_sliderwidth/(double)2),__c.DipToCurrent((int) (40)),_mbrdoverlay.getHeight()-_sliderwidth);
_csvs.AddView((android.view.View)(_mlblspan.getObject()),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),_csvs.getWidth()-__c.DipToCurrent((int) (4)),_csvs.getHeight()-__c.DipToCurrent((int) (4)));
 };
_sld = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_sld.Initialize2(__c.Colors.Transparent,__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (2)),__c.Colors.Black);
_mslider.Initialize(ba,"");
_mslider.setBackground((android.graphics.drawable.Drawable)(_sld.getObject()));
// The 30dip slider starts centred across the bar.
if (_mportrait) { 
_mbrdoverlay.AddView((android.view.View)(_mslider.getObject()),(int) (_mbrdoverlay.getWidth()/(double)2-_sliderwidth/(double)2),__c.DipToCurrent((int) (0)),_sliderwidth,__c.DipToCurrent((int) (50)));
 }else {
_mbrdoverlay.AddView((android.view.View)(_mslider.getObject()),__c.DipToCurrent((int) (0)),(int) (_mbrdoverlay.getHeight()/(double)2-_sliderwidth/(double)2),__c.DipToCurrent((int) (50)),_sliderwidth);
 };
// One rounded white drawable is shared by all buttons.
_shape = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_shape.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_butcount = 0;
// Each present button is counted and gets the "Button" event plus a tag map with its key and the
// event prefix, which _button_click reads.
if (_mb.Get((Object)("positive"))!= null) { 
_butcount = (int) (_butcount+1);
_pvbut.Initialize(ba,"Button");
_pvbut.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_pvbut.setBackground((android.graphics.drawable.Drawable)(_shape.getObject()));
_mtag = new anywheresoftware.b4a.objects.collections.Map();
_mtag.Initialize();
_mtag.Put((Object)("button"),(Object)(_key_positive));
_mtag.Put((Object)("event"),_mb.Get((Object)("event")));
_pvbut.setTag(_mtag.getObject());
_pvbut.setTextColor(_mposcolor);
_pvbut.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,(_mb.Get((Object)("positive")) instanceof Integer))) {
case 0: {
// an Integer is a FontAwesome glyph code
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mposcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_mb.Get((Object)("positive"))))))).PopAll();
_pvbut.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_pvbut.setText(BA.ObjectToCharSequence(_mb.Get((Object)("positive"))));
 break; }
}
;
 };
if (_mb.Get((Object)("cancel"))!= null) { 
_butcount = (int) (_butcount+1);
_psbut.Initialize(ba,"Button");
_psbut.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_psbut.setBackground((android.graphics.drawable.Drawable)(_shape.getObject()));
_mtag = new anywheresoftware.b4a.objects.collections.Map();
_mtag.Initialize();
_mtag.Put((Object)("button"),(Object)(_key_cancel));
_mtag.Put((Object)("event"),_mb.Get((Object)("event")));
_psbut.setTag(_mtag.getObject());
_psbut.setTextColor(_mcanccolor);
_psbut.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,(_mb.Get((Object)("cancel")) instanceof Integer))) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mcanccolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_mb.Get((Object)("cancel"))))))).PopAll();
_psbut.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_psbut.setText(BA.ObjectToCharSequence(_mb.Get((Object)("cancel"))));
 break; }
}
;
 };
if (_mb.Get((Object)("negative"))!= null) { 
_butcount = (int) (_butcount+1);
_pbut.Initialize(ba,"Button");
_pbut.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_pbut.setBackground((android.graphics.drawable.Drawable)(_shape.getObject()));
_mtag = new anywheresoftware.b4a.objects.collections.Map();
_mtag.Initialize();
_mtag.Put((Object)("button"),(Object)(_key_negative));
_mtag.Put((Object)("event"),_mb.Get((Object)("event")));
_pbut.setTag(_mtag.getObject());
_pbut.setTextColor(_mnegcolor);
_pbut.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,(_mb.Get((Object)("negative")) instanceof Integer))) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mnegcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_mb.Get((Object)("negative"))))))).PopAll();
_pbut.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_pbut.setText(BA.ObjectToCharSequence(_mb.Get((Object)("negative"))));
 break; }
}
;
 };
_butwidth = 0;
_butheight = (int) (0);
if (_mportrait) { 
// Portrait buttons split the width into equal cells with 10dip gaps; a 340dip box with three
// buttons gives (340-10-30)/3 = 100, placed at 10, 120 and 230, with negative, cancel and positive
// from left to right.
_butwidth = (int) ((_c.getWidth()-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (10))*_butcount)/(double)_butcount);
_butheight = __c.DipToCurrent((int) (40));
 }else {
// Landscape buttons use the width to the right of the wheel and are stacked 50dip apart from the
// wheel's top.
_butwidth = (int) (_c.getWidth()-__c.DipToCurrent((int) (5))-_pickersize-__c.DipToCurrent((int) (20))-_picerleftgap);
_butheight = __c.DipToCurrent((int) (40));
 };
switch (_butcount) {
case 0: {
// With no buttons the height is 0, so the box does not grow for a button row.
_butheight = (int) (0);
 break; }
case 1: {
if (_mportrait) { 
if (_mb.Get((Object)("positive"))!= null) { 
_c.AddView((android.view.View)(_pvbut.getObject()),__c.DipToCurrent((int) (10)),_c.getHeight(),_butwidth,_butheight);};
if (_mb.Get((Object)("cancel"))!= null) { 
_c.AddView((android.view.View)(_psbut.getObject()),__c.DipToCurrent((int) (10)),_c.getHeight(),_butwidth,_butheight);};
if (_mb.Get((Object)("negative"))!= null) { 
_c.AddView((android.view.View)(_pbut.getObject()),__c.DipToCurrent((int) (10)),_c.getHeight(),_butwidth,_butheight);};
 }else {
if (_mb.Get((Object)("positive"))!= null) { 
_c.AddView((android.view.View)(_pvbut.getObject()),(int) (_c.getWidth()-_butwidth-__c.DipToCurrent((int) (10))),_mcpicker.getTop(),_butwidth,_butheight);};
if (_mb.Get((Object)("cancel"))!= null) { 
_c.AddView((android.view.View)(_psbut.getObject()),(int) (_c.getWidth()-_butwidth-__c.DipToCurrent((int) (10))),_mcpicker.getTop(),_butwidth,_butheight);};
if (_mb.Get((Object)("negative"))!= null) { 
_c.AddView((android.view.View)(_pbut.getObject()),(int) (_c.getWidth()-_butwidth-__c.DipToCurrent((int) (10))),_mcpicker.getTop(),_butwidth,_butheight);};
 };
 break; }
case 2: {
if (_mportrait) { 
// With two buttons the first slot goes to negative when present, otherwise to cancel, and positive
// always takes the second slot.
if (_mb.Get((Object)("negative"))!= null) { 
_c.AddView((android.view.View)(_pbut.getObject()),__c.DipToCurrent((int) (10)),_c.getHeight(),_butwidth,_butheight);};
if (_mb.Get((Object)("cancel"))!= null) { 
if (_mb.Get((Object)("negative"))!= null) { 
_c.AddView((android.view.View)(_psbut.getObject()),__c.DipToCurrent((int) (20))+_butwidth,_c.getHeight(),_butwidth,_butheight);
 }else {
_c.AddView((android.view.View)(_psbut.getObject()),__c.DipToCurrent((int) (10)),_c.getHeight(),_butwidth,_butheight);
 };
 };
if (_mb.Get((Object)("positive"))!= null) { 
_c.AddView((android.view.View)(_pvbut.getObject()),__c.DipToCurrent((int) (20))+_butwidth,_c.getHeight(),_butwidth,_butheight);
 };
 }else {
if (_mb.Get((Object)("negative"))!= null) { 
_c.AddView((android.view.View)(_pbut.getObject()),_c.getWidth()-_butwidth-__c.DipToCurrent((int) (10)),_mcpicker.getTop(),_butwidth,_butheight);};
if (_mb.Get((Object)("cancel"))!= null) { 
if (_mb.Get((Object)("negative"))!= null) { 
_c.AddView((android.view.View)(_psbut.getObject()),_c.getWidth()-_butwidth-__c.DipToCurrent((int) (10)),_mcpicker.getTop()+__c.DipToCurrent((int) (50)),_butwidth,_butheight);
 }else {
_c.AddView((android.view.View)(_psbut.getObject()),_c.getWidth()-_butwidth-__c.DipToCurrent((int) (10)),_mcpicker.getTop(),_butwidth,_butheight);
 };
 };
if (_mb.Get((Object)("positive"))!= null) { 
_c.AddView((android.view.View)(_pvbut.getObject()),_c.getWidth()-_butwidth-__c.DipToCurrent((int) (10)),_mcpicker.getTop()+__c.DipToCurrent((int) (50)),_butwidth,_butheight);};
 };
 break; }
case 3: {
if (_mportrait) { 
_c.AddView((android.view.View)(_pbut.getObject()),__c.DipToCurrent((int) (10)),_c.getHeight(),_butwidth,_butheight);
_c.AddView((android.view.View)(_psbut.getObject()),__c.DipToCurrent((int) (20))+_butwidth,_c.getHeight(),_butwidth,_butheight);
_c.AddView((android.view.View)(_pvbut.getObject()),__c.DipToCurrent((int) (30))+_butwidth+_butwidth,_c.getHeight(),_butwidth,_butheight);
 }else {
_c.AddView((android.view.View)(_pbut.getObject()),_c.getWidth()-_butwidth-__c.DipToCurrent((int) (10)),_mcpicker.getTop(),_butwidth,_butheight);
_c.AddView((android.view.View)(_psbut.getObject()),_c.getWidth()-_butwidth-__c.DipToCurrent((int) (10)),_mcpicker.getTop()+__c.DipToCurrent((int) (50)),_butwidth,_butheight);
_c.AddView((android.view.View)(_pvbut.getObject()),_c.getWidth()-_butwidth-__c.DipToCurrent((int) (10)),_mcpicker.getTop()+__c.DipToCurrent((int) (100)),_butwidth,_butheight);
 };
 break; }
}
;
// Starts at 144 and keeps the smallest size that fits among text buttons, each fitted from a start
// of 24; glyph buttons are not fitted.
_minsize = (float) (144);
if (_mb.Get((Object)("positive"))!= null) { 
_pvbut.setHeight(_butheight);
if (_mb.Get((Object)("positive")) instanceof String) { 
_minsize = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pvbut.getObject())),(float) (24)),144));};
 };
if (_mb.Get((Object)("cancel"))!= null) { 
_psbut.setHeight(_butheight);
if (_mb.Get((Object)("cancel")) instanceof String) { 
_minsize = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_psbut.getObject())),(float) (24)),_minsize));};
 };
if (_mb.Get((Object)("negative"))!= null) { 
_pbut.setHeight(_butheight);
if (_mb.Get((Object)("negative")) instanceof String) { 
_minsize = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pbut.getObject())),(float) (24)),_minsize));};
 };
// give all dialog buttons the same text size
_vv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList group184 = _c.GetAllViewsRecursive();
final int groupLen184 = group184.getSize()
;int index184 = 0;
;
for (; index184 < groupLen184;index184++){
_vv.setObject((android.view.View)(group184.Get(index184)));
if (_vv.getObjectOrNull() instanceof android.widget.Button && _vv.getTag()!= null) { 
_bv = new anywheresoftware.b4a.objects.ButtonWrapper();
_bv.setObject((android.widget.Button)(_vv.getObject()));
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_bv.getTag()));
if (_m.ContainsKey((Object)("button"))) { 
_bv.setTextSize(_minsize);};
 };
 }
};
// Only in portrait does the box grow by the button row, since landscape buttons sit beside the
// wheel.
if (_pnl.getHeight()>_pnl.getWidth() && _butheight!=0) { 
_c.setHeight((int) (_c.getHeight()+_butheight+__c.DipToCurrent((int) (10))));
 };
// Centres the box vertically but keeps it at least the top gap from the top; an 800 backdrop with
// a 600 box gives top 100.
_c.setTop((int) (__c.Max(_picertopgap,(_pnl.getHeight()-_c.getHeight())/(double)2)));
// no elevation before API 21, so draw a shadow panel instead
if ((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(__c.Null))))<21) { 
_cd2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd2.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),_mborder,__c.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground((android.graphics.drawable.Drawable)(_cd2.getObject()));
// The shadow panel sticks out by half of _mborder on each side, and _mborder is in pixels, not
// dip.
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_c.getLeft()-_mborder/(double)2),(int) (_c.getTop()-_mborder/(double)2),_c.getWidth()+_mborder,_c.getHeight()+_mborder);
_c.BringToFront();
 }else {
// One level above the backdrop's elevation keeps the box drawn over it.
_c.setElevation((float) (_pnl.getElevation()+1));
 };
_pnl.setVisible(__c.True);
// The pointer's left and top equal the wheel's centre in wheel coordinates (with pickersize 250
// and padding 10 both are 115), so the first sample is taken at the centre and fills _margb.
_cpicker_touch((int) (2),(float) (_mpointer.getLeft()),(float) (_mpointer.getTop()));
// Set last, so a request queued while this method runs is not shown a second time.
_isopen = __c.True;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender so Sender can return it inside event handlers; SubNotFound reports that no sub
// was run here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
// hue 0..360, saturation and value 0..100; returns red, green, blue 0..255
public int[] HSV2RGB(float hue, float saturation, float value) {
// Splits the hue into six sectors and builds each channel from v, p, q or t. A hue of 360 gives a
// scaled value of exactly 6, which is left at sector 0 and so matches hue 0.
float h = hue / 360.0F;
float s = saturation / 100.0F;
float v = value / 100.0F;
float sector = 0.0F;
float red;
float green;
float blue;
if (s == 0.0F) {
red = v * 255.0F;
green = red;
blue = green;
} else {
float scaled = h * 6.0F;
if (scaled != 6.0F) {
sector = scaled;
}
int i = (int) Math.floor(sector);
float p = (1.0F - s) * v;
float fraction = sector - i;
float q = (1.0F - s * fraction) * v;
float t = (1.0F - s * (1.0F - fraction)) * v;
float r;
float g;
float b;
if (i == 0) {
r = v; g = t; b = p;
} else if (i == 1) {
r = q; g = v; b = p;
} else if (i == 2) {
r = p; g = v; b = t;
} else if (i == 3) {
r = p; g = q; b = v;
} else if (i == 4) {
r = t; g = p; b = v;
} else {
r = v; g = p; b = q;
}
red = r * 255.0F;
green = g * 255.0F;
blue = b * 255.0F;
}
// Channels are truncated, not rounded, so a channel can come out one below the expected value.
return new int[]{(int) red, (int) green, (int) blue};
}
// red, green, blue 0..255; returns hue, saturation and value 0..1
public float[] RGB2HSV(int red, int green, int blue) {
float r = red / 255.0F;
float g = green / 255.0F;
float b = blue / 255.0F;
float min = Math.min(Math.min(r, g), b);
float max = Math.max(Math.max(r, g), b);
float delta = max - min;
float h = 0.0F;
float s;
if (delta == 0.0F) {
s = 0.0F;
} else {
s = delta / max;
float half = delta / 2.0F;
float deltaR = ((max - r) / 6.0F + half) / delta;
float deltaG = ((max - g) / 6.0F + half) / delta;
float deltaB = ((max - b) / 6.0F + half) / delta;
float hue;
if (r == max) {
hue = deltaB - deltaG;
} else if (g == max) {
hue = deltaR + 0.33333334F - deltaB;
} else if (b == max) {
hue = deltaG + 0.6666667F - deltaR;
} else {
hue = max;
}
// Wraps the hue into 0..1; the value returned is the largest channel divided by 255.
h = hue < 0.0F ? hue + 1.0F : hue;
if (h > 1.0F) {
h -= 1.0F;
}
}
return new float[]{h, s, max};
}
/**
 * RunMethod passes the label's text as a String, which lands here and goes on to the CharSequence
 * overload.
 */
public int MeasureMultilineTextHeight(TextView view, String text) {
return MeasureMultilineTextHeight(view, (CharSequence) text);
}
public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
// Lays out the text at the label's layout-params width minus its horizontal padding, with normal
// line spacing and font padding included.
StaticLayout layout = new StaticLayout(text, view.getPaint(),
view.getLayoutParams().width - view.getPaddingLeft() - view.getPaddingRight(),
Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
// The total height is the top of the line after the last; dividing by the line count gives an
// average, so 3 lines over 150 pixels store 50.
lastLineHeight = layout.getLineTop(layout.getLineCount()) / layout.getLineCount();
return layout.getLineTop(layout.getLineCount());
}
public int getLastLineHeight() {
return lastLineHeight;
}
public float getUserFontScale() {
// The user's text scale from the system configuration, where 1.0 is the default; _settextsize
// divides its bisection step by it.
return BA.applicationContext.getResources().getConfiguration().fontScale;
}
/**
 * Compared with 21 in _showdialog to choose between a drawn shadow panel and elevation.
 */
public static int getSdkVersion() {
return Build.VERSION.SDK_INT;
}
}

/*
 * Shows modal time-picker dialogs as views on a caller-supplied host panel, queues requests, and
 * reports the chosen hour and minute back to a caller module. Each add call stores an argument map
 * in _msglist, and _showdialog builds the head of that queue when nothing is open: a dim overlay,
 * a box with title, three-row hour and minute columns, an optional set-to-now button and up to
 * three buttons. Button taps, overlay taps, the back key and _dismisscurrent all close the
 * overlay, post "<event>_Click" with a key code and {hour, minute}, drop the queue head and show
 * the next entry. The fields _mhours and _mminutes hold the selection of whichever dialog is on
 * screen, and the touch handlers and close paths share them. _initialize must run before any other
 * member, because it creates the BA context and resets every field.
 */
package it.selmenia.libs.dialogitems;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements BA.SubDelegator; callSub below only records the sender and reports SubNotFound, so
 * this class claims no sub as handled itself.
 */
public class dialogtimepicker extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static method table shared by every instance; it is filled once, from this class, by the
     * first instance that initialises.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA context only on the first call and reuses it afterwards, then runs
     * class_globals, which resets all fields to their defaults on every call.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogtimepicker");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        // In shell mode _class_globals is invoked directly by reflection; otherwise it is raised
        // as the "class_globals" event. Both paths run the same reset.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", dialogtimepicker.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Wraps this instance (set in _initialize) so that RunMethod can reach the Java helpers at the end
 * of the class: text measuring, the font scale and the SDK version.
 */
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
/**
 * Host panel from _initialize. The overlay is added to it, its width and height decide portrait or
 * landscape, and _isontop scans its children.
 */
public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
/**
 * Module that receives the "<event>_Click" callbacks; it is checked with SubExists before each
 * call.
 */
public Object _mmodule = null;
/**
 * FIFO queue of argument maps. While _isopen is true, index 0 is the dialog on screen; each close
 * path removes index 0 before showing the next one.
 */
public anywheresoftware.b4a.objects.collections.List _msglist = null;
/**
 * The six colour fields are read only when a dialog is built, so changes made through
 * customizetextcolor affect the next dialog shown, not the current one.
 */
public int _mtitlecolor = 0;
public int _mtimecolor = 0;
public int _mtimebgcolor = 0;
public int _mposcolor = 0;
public int _mcanccolor = 0;
public int _mnegcolor = 0;
/**
 * True from the end of _showdialog until a close path removes the overlay; the add methods and
 * keypress use it to decide whether to act.
 */
public boolean _isopen = false;
/**
 * When false, overlay taps are ignored, and the back key is still consumed but does not close the
 * dialog.
 */
public boolean _candismiss = false;
public boolean _aspectratio = false;
/**
 * Full-screen dim overlay, rebuilt for each dialog; its tag map carries the event name, the
 * key_none code and the "dialog" marker.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
/**
 * Used only below API 21, where it is drawn behind the box in place of elevation.
 */
public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;
/**
 * Border width for the pre-API-21 shadow, 20 from class_globals, applied without dip conversion,
 * so it is 20 raw pixels.
 */
public int _mborder = 0;
public boolean _mportrait = false;
/**
 * Move-event counter shared by the hour and minute touch handlers, so moves on either column
 * advance the same count.
 */
public int _mcount = 0;
/**
 * Y position where the current drag step started. It is reset on each step, so a long drag moves
 * one value per threshold distance.
 */
public float _mfirstpoint = 0f;
public float _mlastpoint = 0f;
/**
 * Current selection (minutes 0..59, hours 0..23). The three close paths copy these into the
 * callback array.
 */
public int _mminutes = 0;
public int _mhours = 0;
/**
 * Hour, minute and separator columns inside the time panel; _showdialog re-initialises them for
 * each dialog.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlminutes = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlhours = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlsep = null;
/**
 * Three rows per column: index 0 is the previous value, 1 the selected value and 2 the next value,
 * drawn top to bottom.
 */
public anywheresoftware.b4a.objects.LabelWrapper[] _lblminutes = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lblhours = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lblsep = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mmsgfont = null;
/**
 * Key codes sent as the first callback argument: 0 none (overlay tap, back key, dismisscurrent), 1
 * positive, 2 cancel, 3 negative; values are set in class_globals.
 */
public int _key_none = 0;
public int _key_positive = 0;
public int _key_cancel = 0;
public int _key_negative = 0;
public int _key_backkey = 0;
/**
 * Icon kinds chosen in _showdialog from the runtime class of the icon argument.
 */
public int _icon_none = 0;
public int _icon_bitmap = 0;
public int _icon_fa = 0;
public int _icon_csbuilder = 0;

    /**
     * Queues one dialog. Button, icon and set-time-button arguments may be null to omit them; an
     * Integer is taken as a FontAwesome character code. Hour and minute outside 0..23 and 0..59
     * are replaced by the current time when the dialog is shown. If a dialog is already open, this
     * one waits in the queue until the dialogs ahead of it close.
     */
    public String _addtimepickerdialog(String _title,Object _settimebuttontext,Object _positive,Object _cancel,Object _negative,Object _icon,int _hour,int _minute,String _event) throws Exception{
anywheresoftware.b4a.objects.collections.Map _dlgargs = null;
anywheresoftware.b4a.objects.collections.Map _mye = null;
_dlgargs = new anywheresoftware.b4a.objects.collections.Map();
_dlgargs.Initialize();
_dlgargs.Put((Object)("title"),(Object)(_title));
_dlgargs.Put((Object)("setTimeButtonText"),_settimebuttontext);
_dlgargs.Put((Object)("positive"),_positive);
_dlgargs.Put((Object)("cancel"),_cancel);
_dlgargs.Put((Object)("negative"),_negative);
_dlgargs.Put((Object)("icon"),_icon);
_dlgargs.Put((Object)("minute"),(Object)(_minute));
_dlgargs.Put((Object)("hour"),(Object)(_hour));
_dlgargs.Put((Object)("event"),(Object)(_event));
// The raw MyMap is queued, not the wrapper; readers re-wrap it with setObject.
_msglist.Add((Object)(_dlgargs.getObject()));
 //show the first queued dialog when none is open
if (__c.Not(_isopen)) { 
_mye = new anywheresoftware.b4a.objects.collections.Map();
_mye.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_mye);
 };
return "";
}
/**
 * Same as _addtimepickerdialog, but the start time comes from a ticks value split by
 * _gettimefromticks into {hour, minute} in the device time zone; for example, ticks for 14:30
 * queue hour 14, minute 30.
 */
public String  _addtimepickerdialog2(String _title,Object _settimebuttontext,Object _positive,Object _cancel,Object _negative,Object _icon,long _timezero,String _event) throws Exception{
int[] _vals = null;
_vals = _gettimefromticks(_timezero);
_addtimepickerdialog(_title,_settimebuttontext,_positive,_cancel,_negative,_icon,_vals[(int) (0)],_vals[(int) (1)],_event);
return "";
}
/**
 * Click handler shared by all three dialog buttons (event prefix "Button"). The sender's tag map,
 * set in _showdialog, supplies the key code and the event name.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.collections.Map _r = null;
int[] _obj = null;
anywheresoftware.b4a.objects.collections.Map _mye = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(__c.Sender(ba)));
_r = new anywheresoftware.b4a.objects.collections.Map();
// The tag is a map with "button" and "event" entries; a tag without "event" yields the name
// "null_Click", and SubExists then decides whether anything is called.
_r.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_b.getTag()));
// Children are removed first, then the overlay is detached from the host panel, so no part of the
// dialog stays on screen.
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
// Result array in the order {hour, minute}, taken from the shared selection fields at the moment
// of closing.
_obj = new int[(int) (2)];
_obj[(int) (0)] = _mhours;
_obj[(int) (1)] = _mminutes;
// CallSubDelayed3 posts the callback instead of calling it now, so it runs after this handler
// returns, by which time the next queued dialog has already been built.
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_r.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_r.Get((Object)("event")))+"_Click",_r.Get((Object)("button")),(Object)(_obj));
 };
// Removing index 0 drops the dialog just closed; the size check keeps RemoveAt from failing if the
// queue was emptied elsewhere.
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
// The next entry, if any, is shown at once. _showdialog sets _isopen back to true, and the add
// methods only show a dialog when _isopen is false.
if (_msglist.getSize()>0) { 
_mye = new anywheresoftware.b4a.objects.collections.Map();
_mye.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_mye);
 };
return "";
}
/**
 * Resets every field. Arrays get three fresh labels each, key codes become 0..4 and icon kinds
 * 0..3. It runs from innerInitialize, so calling _initialize again discards any queue and open
 * state.
 */
public String  _class_globals() throws Exception{
_nativeme = new anywheresoftware.b4j.object.JavaObject();
_mact = new anywheresoftware.b4a.objects.PanelWrapper();
_mmodule = new Object();
_msglist = new anywheresoftware.b4a.objects.collections.List();
_mtitlecolor = 0;
_mtimecolor = 0;
_mtimebgcolor = 0;
_mposcolor = 0;
_mcanccolor = 0;
_mnegcolor = 0;
_isopen = false;
_candismiss = false;
_aspectratio = false;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_shadowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
// 20 is the shadow border width used below API 21.
_mborder = (int) (20);
_mportrait = false;
_mcount = 0;
_mfirstpoint = 0f;
_mlastpoint = 0f;
_mminutes = 0;
_mhours = 0;
_pnlminutes = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlhours = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlsep = new anywheresoftware.b4a.objects.PanelWrapper();
// Each label array has exactly three slots, matching the three rows that gettimevalues and the
// loops over index 0..2 fill.
_lblminutes = new anywheresoftware.b4a.objects.LabelWrapper[(int) (3)];
{
int d0 = _lblminutes.length;
for (int i0 = 0;i0 < d0;i0++) {
_lblminutes[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_lblhours = new anywheresoftware.b4a.objects.LabelWrapper[(int) (3)];
{
int d0 = _lblhours.length;
for (int i0 = 0;i0 < d0;i0++) {
_lblhours[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_lblsep = new anywheresoftware.b4a.objects.LabelWrapper[(int) (3)];
{
int d0 = _lblsep.length;
for (int i0 = 0;i0 < d0;i0++) {
_lblsep[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_mtitlefont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_mmsgfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_key_none = (int) (0);
_key_positive = (int) (1);
_key_cancel = (int) (2);
_key_negative = (int) (3);
_key_backkey = (int) (4);
_icon_none = (int) (0);
_icon_bitmap = (int) (1);
_icon_fa = (int) (2);
_icon_csbuilder = (int) (3);
return "";
}
/**
 * Sets whether an overlay tap or the back key closes the open dialog; _initialize sets it to true.
 */
public String  _clickoutsidetodismiss(boolean _clickoutsidetodismiss) throws Exception{
_candismiss = _clickoutsidetodismiss;
return "";
}
/**
 * Each colour is an int turned into its decimal string, which IsNumber accepts, so every argument
 * replaces the stored colour. The new colours apply from the next _showdialog.
 */
public String  _customizetextcolor(int _titlecolor,int _timecolor,int _timebgcolor,int _poscolor,int _canccolor,int _negcolor) throws Exception{
if (__c.IsNumber(BA.NumberToString(_titlecolor))) { 
_mtitlecolor = _titlecolor;};
if (__c.IsNumber(BA.NumberToString(_timecolor))) { 
_mtimecolor = _timecolor;};
if (__c.IsNumber(BA.NumberToString(_timebgcolor))) { 
_mtimebgcolor = _timebgcolor;};
if (__c.IsNumber(BA.NumberToString(_poscolor))) { 
_mposcolor = _poscolor;};
if (__c.IsNumber(BA.NumberToString(_canccolor))) { 
_mcanccolor = _canccolor;};
if (__c.IsNumber(BA.NumberToString(_negcolor))) { 
_mnegcolor = _negcolor;};
return "";
}
/**
 * Handles taps on the overlay (event prefix "dialog"); taps inside the box go to _pnlbox_click
 * instead. When dismissing is allowed, the dialog closes like a button tap but reports _key_none
 * with the overlay's event name.
 */
public String  _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.collections.Map _r = null;
int[] _obj = null;
anywheresoftware.b4a.objects.collections.Map _mye = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_r = new anywheresoftware.b4a.objects.collections.Map();
_r.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_p.getTag()));
// With _candismiss false the tap does nothing, and the dialog and queue stay as they are.
if (_candismiss) { 
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
_obj = new int[(int) (2)];
_obj[(int) (0)] = _mhours;
_obj[(int) (1)] = _mminutes;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_r.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_r.Get((Object)("event")))+"_Click",(Object)(_key_none),(Object)(_obj));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_mye = new anywheresoftware.b4a.objects.collections.Map();
_mye.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_mye);
 };
 };
return "";
}
/**
 * Closes the open dialog and discards every queued entry without posting any callback. It does
 * nothing when no dialog is open, and then the queue is left intact.
 */
public String  _dismissall() throws Exception{
if (__c.Not(_isopen)) { 
return "";};
// The queue is cleared before the overlay is removed, so nothing remains to show next.
_msglist.Clear();
_isopen = __c.False;
_pnl.RemoveAllViews();
_pnl.RemoveView();
return "";
}
/**
 * Closes the open dialog from code and reports _key_none, then advances the queue exactly as an
 * overlay tap does. It does nothing when no dialog is open.
 */
public String  _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _r = null;
int[] _obj = null;
anywheresoftware.b4a.objects.collections.Map _mye = null;
if (__c.Not(_isopen)) { 
return "";};
_r = new anywheresoftware.b4a.objects.collections.Map();
// The event name comes from the overlay's own tag map, which _showdialog set from the queued
// "event" argument.
_r.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
_obj = new int[(int) (2)];
_obj[(int) (0)] = _mhours;
_obj[(int) (1)] = _mminutes;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_r.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_r.Get((Object)("event")))+"_Click",(Object)(_key_none),(Object)(_obj));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_mye = new anywheresoftware.b4a.objects.collections.Map();
_mye.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_mye);
 };
return "";
}
/**
 * Measures the label's text through MeasureMultilineTextHeight at the label's current layout width
 * and returns the larger of that and _minheight; for example, a minimum of 40 with a measured 63
 * returns 63. The label must already have fixed layout params.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _label,int _minheight) throws Exception{
double _h = 0;
int _fullheight = 0;
double _lastlineheight = 0;
// Calls the Java helper through _nativeme. The helper also records an average line height, which
// getLastLineHeight then returns.
_h = BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_label.getObject()),(Object)(_label.getText())}));
_fullheight = (int) (_h);
_lastlineheight = BA.ObjectToNumber(_nativeme.RunMethod("getLastLineHeight",(Object[])(__c.Null)));
return (int) (__c.Max(_minheight,_fullheight));
}
/**
 * Builds "hour:minute:00" without zero padding, for example 9 and 5 give "9:5:00", and passes that
 * string to DateTime.TimeParse.
 */
public long  _getticksfromtime(int _hour,int _minute) throws Exception{
String _time = "";
_time = BA.NumberToString(_hour)+":"+BA.NumberToString(_minute)+":00";
return __c.DateTime.TimeParse(_time);
}
/**
 * Returns {hour, minute} for the given ticks, using DateTime's time zone; index 0 is the hour, as
 * _addtimepickerdialog2 expects.
 */
public int[]  _gettimefromticks(long _ticks) throws Exception{
int[] _vals = null;
_vals = new int[(int) (2)];
_vals[(int) (0)] = __c.DateTime.GetHour(_ticks);
_vals[(int) (1)] = __c.DateTime.GetMinute(_ticks);
return _vals;
}
/**
 * Returns {previous, current, next} for a value in a cyclic range; for example, 0 in 0..23 gives
 * {23, 0, 1} and 59 in 0..59 gives {58, 59, 0}. The three entries fill rows 0..2 of a column.
 */
public int[]  _gettimevalues(int _cur,int _min,int _max) throws Exception{
int[] _values = null;
_values = new int[(int) (3)];
_values[(int) (1)] = _cur;
 //neighbours wrap around at the range limits
if (_cur==_min) { 
_values[(int) (0)] = _max;}
else {
_values[(int) (0)] = (int) (_cur-1);};
if (_cur==_max) { 
_values[(int) (2)] = _min;}
else {
_values[(int) (2)] = (int) (_cur+1);};
return _values;
}
/**
 * Must be called before any other member. It resets all state, stores the callback module and host
 * panel, and sets defaults: outside tap dismisses, text colours black, time background white, both
 * fonts the default typeface.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _pact,Object _module) throws Exception{
innerInitialize(_ba);
// Set after innerInitialize because class_globals replaces _nativeme with a fresh JavaObject.
_nativeme.setObject(this);
_mmodule = _module;
_mact.Initialize(ba,"");
_mact = _pact;
_msglist.Initialize();
_isopen = __c.False;
// Dismissing by overlay tap or back key is on unless clickoutsidetodismiss changes it.
_candismiss = __c.True;
_aspectratio = __c.True;
_mtitlecolor = __c.Colors.Black;
_mtimecolor = __c.Colors.Black;
_mtimebgcolor = __c.Colors.White;
_mposcolor = __c.Colors.Black;
_mcanccolor = __c.Colors.Black;
_mnegcolor = __c.Colors.Black;
_mcount = (int) (0);
_mtitlefont.setObject(__c.Typeface.DEFAULT);
_mmsgfont.setObject(__c.Typeface.DEFAULT);
return "";
}
/**
 * Reports whether this picker's overlay is the topmost dialog on the host panel. The host's direct
 * children are scanned in order: the flag becomes true at this overlay and false again at any
 * later child whose tag map has a "dialog" key. It is false when this overlay is not attached.
 */
public boolean  _isontop() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
boolean _onlytimepickerdialog = false;
anywheresoftware.b4a.objects.collections.Map _r = null;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_onlytimepickerdialog = __c.False;
 //any other dialog panel added after this one means this one is not on top
{
// Only direct children of the host panel are examined, not nested views.
final anywheresoftware.b4a.BA.IterableList group3 = _mact;
final int groupLen3 = group3.getSize()
;int index3 = 0;
;
for (; index3 < groupLen3;index3++){
_v.setObject((android.view.View)(group3.Get(index3)));
// This check comes before the tag check because this overlay's own tag also contains "dialog" and
// would otherwise clear the flag.
if (_v.getObjectOrNull() instanceof android.view.ViewGroup && _v.equals((android.view.View)(_pnl.getObject()))) { 
_onlytimepickerdialog = __c.True;
 }else if (_v.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) { 
_r = new anywheresoftware.b4a.objects.collections.Map();
_r.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_v.getTag()));
// Any map-tagged child with a "dialog" key counts as another dialog, whatever class created it.
if (_r.ContainsKey((Object)("dialog"))) { 
_onlytimepickerdialog = __c.False;
 };
 };
 }
};
return _onlytimepickerdialog;
}
public boolean  _isopened() throws Exception{
return _isopen;
}
/**
 * Returns true, meaning the key is consumed, for the back key while this dialog is open and
 * topmost, even when dismissing is disabled. Any other case returns false so the caller can handle
 * the key.
 */
public boolean  _keypress(int _keycode) throws Exception{
if (_keycode==__c.KeyCodes.KEYCODE_BACK && _isopen && _isontop()) { 
if (_candismiss) { 
_dismisscurrent();};
// Consuming the key even when _candismiss is false keeps the back key from reaching the caller
// while the dialog is showing.
return __c.True;
 };
return false;
}
/**
 * The box panel is created with event prefix "pnlBox", so its clicks land here and do nothing.
 */
public String  _pnlbox_click() throws Exception{
return "";
}
/**
 * Touch handler for the hour column; action 0 is touch down and 2 is move. A drag longer than a
 * tenth of the column height changes the hour by one and re-anchors the start point. Dragging down
 * moves to the previous hour and dragging up to the next.
 */
public String  _rotatehour_touch(int _action,float _x,float _y) throws Exception{
int _delta = 0;
 //only every third move event is handled
if (_action==2) { 
_mcount = (int) (_mcount+1);
if (_mcount<3) { 
return "";};
_mcount = (int) (0);
 };
// A touch down only records the start point; it does not count as a move for _mcount.
if (_action==0) { 
_mfirstpoint = _y;
_mlastpoint = _y;
 }else if(_action==2) { 
// Moves outside the column's vertical bounds are ignored, but they have already counted toward
// _mcount.
if (_y<0 || _y>_pnlhours.getHeight()) { 
return "";};
// Threshold in pixels: a column 200 high gives 20, so each further 20-pixel drag beyond the anchor
// steps one hour.
_delta = (int) ((_pnlhours.getHeight())/(double)10);
_mlastpoint = _y;
// A positive difference means the finger moved down; each handled move changes at most one hour,
// however far the finger travelled.
if (_y-_mfirstpoint>0) { 
if (__c.Abs(_y-_mfirstpoint)>(_delta)) { 
_mhours = (int) (_mhours-1);
if (_mhours<0) { 
_mhours = (int) (23);};
// The rows are refreshed directly instead of through gettimevalues, with the same wrap: hour 0
// shows 23 above it and hour 23 shows 0 below it.
if (_mhours==0) { 
_lblhours[(int) (0)].setText(BA.ObjectToCharSequence(23));}
else {
_lblhours[(int) (0)].setText(BA.ObjectToCharSequence((_mhours-1)));};
_lblhours[(int) (1)].setText(BA.ObjectToCharSequence(_mhours));
if (_mhours==23) { 
_lblhours[(int) (2)].setText(BA.ObjectToCharSequence(0));}
else {
_lblhours[(int) (2)].setText(BA.ObjectToCharSequence((_mhours+1)));};
// Moving the anchor to the current position means the next step needs another full threshold
// distance of drag.
_mfirstpoint = _y;
 };
 }else {
if (__c.Abs(_y-_mfirstpoint)>(_delta)) { 
_mhours = (int) (_mhours+1);
if (_mhours>23) { 
_mhours = (int) (0);};
if (_mhours==0) { 
_lblhours[(int) (0)].setText(BA.ObjectToCharSequence(23));}
else {
_lblhours[(int) (0)].setText(BA.ObjectToCharSequence((_mhours-1)));};
_lblhours[(int) (1)].setText(BA.ObjectToCharSequence(_mhours));
if (_mhours==23) { 
_lblhours[(int) (2)].setText(BA.ObjectToCharSequence(0));}
else {
_lblhours[(int) (2)].setText(BA.ObjectToCharSequence((_mhours+1)));};
_mfirstpoint = _y;
 };
 };
 };
return "";
}
/**
 * Same drag logic as the hour handler, for minutes 0..59. Values are shown with NumberFormat to
 * two digits, so 5 becomes "05"; the wrapped neighbour 59 is set without formatting because it
 * already has two digits.
 */
public String  _rotateminute_touch(int _action,float _x,float _y) throws Exception{
int _delta = 0;
 //only every third move event is handled
if (_action==2) { 
_mcount = (int) (_mcount+1);
if (_mcount<3) { 
return "";};
_mcount = (int) (0);
 };
if (_action==0) { 
_mfirstpoint = _y;
_mlastpoint = _y;
 }else if(_action==2) { 
if (_y<0 || _y>_pnlminutes.getHeight()) { 
return "";};
// The threshold is a tenth of the minute column's height, the same as the hour column when both
// columns have equal height.
_delta = (int) ((_pnlminutes.getHeight())/(double)10);
_mlastpoint = _y;
if (_y-_mfirstpoint>0) { 
if (__c.Abs(_y-_mfirstpoint)>(_delta)) { 
_mminutes = (int) (_mminutes-1);
if (_mminutes<0) { 
_mminutes = (int) (59);};
if (_mminutes==0) { 
_lblminutes[(int) (0)].setText(BA.ObjectToCharSequence(59));}
else {
_lblminutes[(int) (0)].setText(BA.ObjectToCharSequence(__c.NumberFormat((_mminutes-1),2,(int) (0))));};
// The middle row is the selected minute that close paths report through _mminutes.
_lblminutes[(int) (1)].setText(BA.ObjectToCharSequence(__c.NumberFormat(_mminutes,2,(int) (0))));
if (_mminutes==59) { 
_lblminutes[(int) (2)].setText(BA.ObjectToCharSequence(__c.NumberFormat(0,2,(int) (0))));}
else {
_lblminutes[(int) (2)].setText(BA.ObjectToCharSequence(__c.NumberFormat((_mminutes+1),2,(int) (0))));};
_mfirstpoint = _y;
 };
 }else {
if (__c.Abs(_y-_mfirstpoint)>(_delta)) { 
_mminutes = (int) (_mminutes+1);
if (_mminutes>59) { 
_mminutes = (int) (0);};
if (_mminutes==0) { 
_lblminutes[(int) (0)].setText(BA.ObjectToCharSequence(59));}
else {
_lblminutes[(int) (0)].setText(BA.ObjectToCharSequence(__c.NumberFormat((_mminutes-1),2,(int) (0))));};
_lblminutes[(int) (1)].setText(BA.ObjectToCharSequence(__c.NumberFormat(_mminutes,2,(int) (0))));
if (_mminutes==59) { 
_lblminutes[(int) (2)].setText(BA.ObjectToCharSequence(__c.NumberFormat(0,2,(int) (0))));}
else {
_lblminutes[(int) (2)].setText(BA.ObjectToCharSequence(__c.NumberFormat((_mminutes+1),2,(int) (0))));};
_mfirstpoint = _y;
 };
 };
 };
return "";
}
/**
 * Handler for the optional set-time button (event prefix "SetCurrentTime"). It sets the selection
 * to the current hour and minute and rewrites all three rows of each column.
 */
public String  _setcurrenttime_click() throws Exception{
int[] _h = null;
int[] _m = null;
int _i = 0;
_mhours = __c.DateTime.GetHour(__c.DateTime.getNow());
_mminutes = __c.DateTime.GetMinute(__c.DateTime.getNow());
// gettimevalues supplies the wrapped neighbours, for example hour 0 gives rows 23, 0, 1.
_h = _gettimevalues(_mhours,(int) (0),(int) (23));
_m = _gettimevalues(_mminutes,(int) (0),(int) (59));
{
final int step5 = 1;
final int limit5 = (int) (2);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_lblhours[_i].setText(BA.ObjectToCharSequence(_h[_i]));
_settextsize(_lblhours[_i],(float) (24));
_lblminutes[_i].setText(BA.ObjectToCharSequence(__c.NumberFormat(_m[_i],2,(int) (0))));
_settextsize(_lblminutes[_i],(float) (24));
_settextsize(_lblsep[_i],(float) (24));
 }
};
return "";
}
/**
 * Replaces the title and time typefaces. They are read only when a dialog is built, so they affect
 * the next dialog shown; the title uses the first font and the hour and minute rows use the
 * second.
 */
public String  _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _titlefont,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _msgfont) throws Exception{
try {
_mtitlefont = _titlefont;
 } 
       catch (Exception e3) {
			ba.setLastException(e3);
__c.LogImpl("111468804",BA.ObjectToString(__c.LastException(ba)),(int) (0));
_mtitlefont.setObject(__c.Typeface.DEFAULT);
 };
try {
_mmsgfont = _msgfont;
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
__c.LogImpl("111468811",BA.ObjectToString(__c.LastException(ba)),(int) (0));
_mmsgfont.setObject(__c.Typeface.DEFAULT);
 };
return "";
}
/**
 * Fits the label's text into its current height by binary search and returns the resulting size.
 * An invisible label is left untouched and gives -1. The label needs fixed layout params, because
 * measuring uses their width, so _showdialog calls this only after AddView.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _label,float _initialsize) throws Exception{
double _scale = 0;
float _mintextsize = 0f;
float _maxtextsize = 0f;
int _availableheight = 0;
double _currentheight = 0;
float _tmpsize = 0f;
// -1 is the result for hidden labels; callers taking a minimum over sizes, like the button sizing
// in _showdialog, only pass visible buttons.
if (__c.Not(_label.getVisible())) { 
return (float) (-1);};
// User font scale from the system configuration, 1.0 by default; it divides each halving step
// below.
_scale = BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0]));
_mintextsize = (float) (5);
// Upper bound is _initialsize clamped to 6..144, and the lower bound starts at 5; for example, 24
// gives a search between 5 and 24.
_maxtextsize = (float) (__c.Max(6,__c.Min(_initialsize,144)));
_label.setTextSize(_maxtextsize);
_availableheight = _label.getHeight();
_currentheight = BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_label.getObject()),(Object)(_label.getText())}));
 //binary search for the largest text size that still fits the label height
while ((_maxtextsize-_mintextsize>0.5) || (_currentheight>_availableheight && _mintextsize>5)) {
// With scale 1 this is the midpoint: the first try for 5..24 is 14.5. If that fits, the range
// becomes 14.5..24 and the next try is 19.25, and so on until the range is at most 0.5 wide.
_tmpsize = (float) (_mintextsize+(_maxtextsize-_mintextsize)/2.0/_scale);
_label.setTextSize(_tmpsize);
_currentheight = BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_label.getObject()),(Object)(_label.getText())}));
// A height equal to the available height counts as not fitting and lowers the upper bound.
if (_currentheight>=_availableheight) { 
_maxtextsize = _tmpsize;
 }else {
_mintextsize = _tmpsize;
 };
 }
;
// The label keeps the size set by the last search step, and that size is what is returned.
return _label.getTextSize();
}
/**
 * Builds and shows the dialog for one queued argument map. It attaches a dim overlay to the host,
 * builds the box from the top down while growing its height, places the buttons, sizes their text,
 * centres the box vertically and only then makes it visible. It also loads the map's hour and
 * minute into the shared selection fields.
 */
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _msg) throws Exception{
int _dw = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _ico = null;
anywheresoftware.b4a.objects.LabelWrapper _icolabel = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _icotype = 0;
anywheresoftware.b4a.objects.collections.Map _r = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlbox = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _clrs = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
anywheresoftware.b4a.objects.LabelWrapper[] _line = null;
int _lineheight = 0;
int _topmargin = 0;
int _itemheight = 0;
int _timepanelwidth = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _clrs2 = null;
anywheresoftware.b4a.objects.PanelWrapper _pnltimer = null;
float _hourswidth = 0f;
float _separatorwidth = 0f;
float _elementheight = 0f;
float _textmin = 0f;
int _i = 0;
int[] _h = null;
int[] _m = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _grd = null;
anywheresoftware.b4a.objects.LabelWrapper _glb = null;
anywheresoftware.b4a.objects.LabelWrapper _settimebutton = null;
int _settimebuttonheight = 0;
int _posbtnheight = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _colordraw = null;
anywheresoftware.b4a.objects.ButtonWrapper _posbtn = null;
anywheresoftware.b4a.objects.collections.Map _rr = null;
anywheresoftware.b4a.objects.ButtonWrapper _cancbtn = null;
anywheresoftware.b4a.objects.collections.Map _rrr = null;
anywheresoftware.b4a.objects.ButtonWrapper _negbtn = null;
anywheresoftware.b4a.objects.collections.Map _rrrr = null;
int _cntbtn = 0;
int _btnw = 0;
int _btnh = 0;
float _maxbuttontextsize = 0f;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _shadow = null;
_dw = 0;
// Landscape boxes take 70% of the host width and portrait boxes 90%; for example, a portrait host
// 1080 wide gives a box 972 wide.
if (_mact.getWidth()>_mact.getHeight()) { 
_mportrait = __c.False;
_dw = (int) ((_mact.getWidth()*0.70));
 }else {
_mportrait = __c.True;
_dw = (int) ((_mact.getWidth()*0.90));
 };
// The icon kind follows the argument's runtime class: Bitmap becomes an image view, Integer a
// FontAwesome label and SpannableStringBuilder a styled-text label. A null icon, or any other
// type, leaves _icon_none and a title without an icon.
_icotype = _icon_none;
if (_msg.Get((Object)("icon"))!= null) { 
// switchObjectToInt matches True against the three instanceof results, so the first true test
// selects case 0, 1 or 2.
switch (BA.switchObjectToInt(__c.True,_msg.Get((Object)("icon")) instanceof android.graphics.Bitmap,_msg.Get((Object)("icon")) instanceof java.lang.Integer,_msg.Get((Object)("icon")) instanceof android.text.SpannableStringBuilder)) {
case 0: {
_ico = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ico.Initialize(ba,"");
_ico.setGravity(__c.Gravity.FILL);
_icotype = _icon_bitmap;
 break; }
case 1: {
_icolabel = new anywheresoftware.b4a.objects.LabelWrapper();
_icolabel.Initialize(ba,"");
_icolabel.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_icolabel.setGravity(__c.Gravity.CENTER);
_icotype = _icon_fa;
 break; }
case 2: {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_lbl.setGravity(__c.Gravity.CENTER);
_icotype = _icon_csbuilder;
 break; }
}
;
 };
// The event prefix "dialog" routes overlay taps to _dialog_click. The overlay is half-transparent
// black and stays invisible until the whole dialog is built.
_pnl.Initialize(ba,"dialog");
_pnl.setColor(__c.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
_pnl.setVisible(__c.False);
_pnl.setElevation(__c.DipToCurrent((int) (24)));
// This tag map supplies the event name to _dismisscurrent and the "dialog" marker that _isontop
// uses to recognise dialog panels.
_r = new anywheresoftware.b4a.objects.collections.Map();
_r.Initialize();
_r.Put((Object)("button"),(Object)(_key_none));
_r.Put((Object)("event"),_msg.Get((Object)("event")));
_r.Put((Object)("dialog"),(Object)("dialogmessage"));
_pnl.setTag(_r.getObject());
// The overlay covers the whole host, so it catches every tap outside the box.
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
_pnlbox = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbox.Initialize(ba,"pnlBox");
_clrs = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_clrs.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_pnlbox.setBackground((android.graphics.drawable.Drawable)(_clrs.getObject()));
// The box starts centred horizontally with zero height; each part added below raises its height,
// and its top is set only at the end. With a 1080 overlay and a 972 box, the left edge is 54.
_pnl.AddView((android.view.View)(_pnlbox.getObject()),(int) ((_pnl.getWidth()-_dw)/(double)2),(int) (0),_dw,(int) (0));
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_title.Initialize(ba,"");
_title.setGravity(__c.Bit.Or(__c.Gravity.CENTER_VERTICAL,__c.Gravity.LEFT));
_title.setTypeface((android.graphics.Typeface)(_mtitlefont.getObject()));
_title.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_title.setTextColor(_mtitlecolor);
_title.setTextSize((float) (18));
_title.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_title.setText(BA.ObjectToCharSequence(_msg.Get((Object)("title"))));
// The title sits 50dip from the left and is 60dip narrower when an icon is shown, and sits 10dip
// from the left otherwise; every title is 40dip high.
switch (BA.switchObjectToInt(_icotype,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_pnlbox.AddView((android.view.View)(_ico.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_pnlbox.AddView((android.view.View)(_title.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_ico.setBitmap((android.graphics.Bitmap)(_msg.Get((Object)("icon"))));
 break; }
case 1: {
_pnlbox.AddView((android.view.View)(_lbl.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_title.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_lbl.setText(BA.ObjectToCharSequence(_msg.Get((Object)("icon"))));
_settextsize(_lbl,(float) (72));
 break; }
case 2: {
_pnlbox.AddView((android.view.View)(_icolabel.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_title.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mtitlecolor).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_msg.Get((Object)("icon"))))))).PopAll();
_icolabel.setText(BA.ObjectToCharSequence(_cs.getObject()));
_settextsize(_icolabel,(float) (72));
 break; }
case 3: {
_pnlbox.AddView((android.view.View)(_title.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (40)));
 break; }
}
;
_title.setSingleLine(__c.True);
_title.setEllipsize("END");
// The box started at height 0, so after this it is exactly as tall as the title row.
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_title.getHeight()));
_line = new anywheresoftware.b4a.objects.LabelWrapper[(int) (3)];
{
int d0 = _line.length;
for (int i0 = 0;i0 < d0;i0++) {
_line[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
{
final int step90 = 1;
final int limit90 = (int) (2);
_i = (int) (0) ;
for (;_i <= limit90 ;_i = _i + step90 ) {
_line[_i].Initialize(ba,"");
_line[_i].setColor(__c.Colors.Black);
 }
};
_lineheight = __c.DipToCurrent((int) (2));
// The separator under the title is placed at the box's current bottom edge.
_pnlbox.AddView((android.view.View)(_line[(int) (0)].getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (20))),_lineheight);
_pnlbox.setHeight(_pnlbox.getHeight());
// Time-panel height in portrait: overlay height minus twice the 25dip margin, the title, the line
// and 10dip, and 70dip less when any button exists. In landscape the margin is 5dip and the result
// is at most the overlay height minus 20dip.
if (_pnl.getHeight()>_pnl.getWidth()) { 
_topmargin = __c.DipToCurrent((int) (25));
_itemheight = (int) (_pnl.getHeight()-_topmargin*2-_title.getHeight()-_lineheight-__c.DipToCurrent((int) (10)));
if (_msg.Get((Object)("positive"))!= null || _msg.Get((Object)("cancel"))!= null || _msg.Get((Object)("negative"))!= null) { 
_itemheight = (int) (_itemheight-__c.DipToCurrent((int) (70)));};
 }else {
_topmargin = __c.DipToCurrent((int) (5));
_itemheight = (int) (__c.Min((_pnl.getHeight()-_topmargin*2-_title.getHeight()-_lineheight-__c.DipToCurrent((int) (10))),(_pnl.getHeight()-__c.DipToCurrent((int) (20)))));
 };
// Capped at 150dip; for example, on a 1920-high portrait overlay at density 1, 1818 minus 70 gives
// 1748, which the cap reduces to 150.
_itemheight = (int) (__c.Min(_itemheight,__c.DipToCurrent((int) (150))));
_timepanelwidth = __c.DipToCurrent((int) (130));
_clrs2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_clrs2.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (2)),__c.Colors.Black);
_pnltimer = new anywheresoftware.b4a.objects.PanelWrapper();
_pnltimer.Initialize(ba,"");
_pnltimer.setBackground((android.graphics.drawable.Drawable)(_clrs2.getObject()));
// In portrait the time panel spans the box width minus 20dip. In landscape it leaves 130dip on the
// right, where the buttons are stacked.
if (_pnl.getHeight()>_pnl.getWidth()) { 
_pnlbox.AddView((android.view.View)(_pnltimer.getObject()),__c.DipToCurrent((int) (10)),(int) (_pnlbox.getHeight()+__c.DipToCurrent((int) (10))),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (20))),_itemheight);
_pnlbox.setHeight((int) (_itemheight+_pnlbox.getHeight()+__c.DipToCurrent((int) (20))));
 }else {
_pnlbox.AddView((android.view.View)(_pnltimer.getObject()),__c.DipToCurrent((int) (10)),(int) (_pnlbox.getHeight()+__c.DipToCurrent((int) (10))),(int) (_pnlbox.getWidth()-_timepanelwidth),_itemheight);
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_itemheight+__c.DipToCurrent((int) (20))));
 };
// The hour and minute columns get event prefixes so that touches reach _rotateminute_touch and
// _rotatehour_touch; the separator column gets none.
_pnlminutes.Initialize(ba,"RotateMinute");
_pnlminutes.setColor(_mtimebgcolor);
_pnlhours.Initialize(ba,"RotateHour");
_pnlhours.setColor(_mtimebgcolor);
_pnlsep.Initialize(ba,"");
_pnlsep.setColor(_mtimebgcolor);
// Width is split 4:2:4 tenths between hours, separator and minutes; a 300-wide time panel gives
// 120 for hours and 60 for the separator, before the small dip insets.
_hourswidth = (float) ((_pnltimer.getWidth()/(double)10)*4);
_separatorwidth = (float) ((_pnltimer.getWidth()/(double)10)*2);
_elementheight = (float) ((_pnltimer.getHeight()/(double)3));
_pnltimer.AddView((android.view.View)(_pnlhours.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (4)),(int) (_hourswidth-__c.DipToCurrent((int) (12))),(int) (_pnltimer.getHeight()-__c.DipToCurrent((int) (8))));
_pnltimer.AddView((android.view.View)(_pnlsep.getObject()),(int) (_hourswidth+__c.DipToCurrent((int) (2))),__c.DipToCurrent((int) (4)),(int) (_separatorwidth-__c.DipToCurrent((int) (4))),(int) (_pnltimer.getHeight()-__c.DipToCurrent((int) (8))));
_pnltimer.AddView((android.view.View)(_pnlminutes.getObject()),(int) (_hourswidth+_separatorwidth+__c.DipToCurrent((int) (2))),__c.DipToCurrent((int) (4)),(int) (_hourswidth-__c.DipToCurrent((int) (12))),(int) (_pnltimer.getHeight()-__c.DipToCurrent((int) (8))));
// Out-of-range values, such as hour 25 or minute -1, are replaced by the current time's hour or
// minute.
_mminutes = (int) (BA.ObjectToNumber(_msg.Get((Object)("minute"))));
_mhours = (int) (BA.ObjectToNumber(_msg.Get((Object)("hour"))));
if (_mminutes<0 || _mminutes>59) { 
_mminutes = __c.DateTime.GetMinute(__c.DateTime.getNow());};
if (_mhours<0 || _mhours>23) { 
_mhours = __c.DateTime.GetHour(__c.DateTime.getNow());};
// Each row is a third of the column height, so the rows sit at offsets 0, one third and two
// thirds.
_textmin = (float) ((_pnlminutes.getHeight()/(double)3));
{
final int step181 = 1;
final int limit181 = (int) (2);
_i = (int) (0) ;
for (;_i <= limit181 ;_i = _i + step181 ) {
// New labels are created for each dialog, because the previous ones left with the old overlay.
_lblhours[_i].Initialize(ba,"");
_lblminutes[_i].Initialize(ba,"");
_lblsep[_i].Initialize(ba,"");
_pnlhours.AddView((android.view.View)(_lblhours[_i].getObject()),(int) (0),(int) (_textmin*_i),_pnlhours.getWidth(),(int) (_textmin));
_pnlminutes.AddView((android.view.View)(_lblminutes[_i].getObject()),(int) (0),(int) (_textmin*_i),_pnlminutes.getWidth(),(int) (_textmin));
_pnlsep.AddView((android.view.View)(_lblsep[_i].getObject()),(int) (0),(int) (_textmin*_i),_pnlsep.getWidth(),(int) (_textmin));
_lblhours[_i].setGravity(__c.Gravity.CENTER);
_lblminutes[_i].setGravity(__c.Gravity.CENTER);
_lblsep[_i].setGravity(__c.Gravity.CENTER);
_lblhours[_i].setTypeface((android.graphics.Typeface)(_mmsgfont.getObject()));
_lblminutes[_i].setTypeface((android.graphics.Typeface)(_mmsgfont.getObject()));
_lblhours[_i].setTextColor(_mtimecolor);
_lblminutes[_i].setTextColor(_mtimecolor);
_lblsep[_i].setTextColor(_mtimecolor);
// Only the middle separator row shows ":", aligned with the selected hour and minute.
if (_i==1) { 
_lblsep[_i].setText(BA.ObjectToCharSequence(":"));};
_lblhours[_i].setSingleLine(__c.True);
_lblhours[_i].setEllipsize("END");
_lblminutes[_i].setSingleLine(__c.True);
_lblminutes[_i].setEllipsize("END");
_lblsep[_i].setSingleLine(__c.True);
_lblsep[_i].setEllipsize("END");
 }
};
// Initial rows come from gettimevalues; hours are shown unpadded and minutes with two digits.
_h = _gettimevalues(_mhours,(int) (0),(int) (23));
_m = _gettimevalues(_mminutes,(int) (0),(int) (59));
{
final int step191 = 1;
final int limit191 = (int) (2);
_i = (int) (0) ;
for (;_i <= limit191 ;_i = _i + step191 ) {
_lblhours[_i].setText(BA.ObjectToCharSequence(_h[_i]));
_settextsize(_lblhours[_i],(float) (24));
_lblminutes[_i].setText(BA.ObjectToCharSequence(__c.NumberFormat(_m[_i],2,(int) (0))));
_settextsize(_lblminutes[_i],(float) (24));
_settextsize(_lblsep[_i],(float) (24));
 }
};
 //fading overlays above and below the selected row
_grd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
// The top fade runs from half-transparent white at its bottom edge to opaque white at the top,
// covering the first row.
_grd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),new int[]{__c.Colors.ARGB((int) (127),(int) (255),(int) (255),(int) (255)),__c.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
_glb = new anywheresoftware.b4a.objects.LabelWrapper();
_glb.Initialize(ba,"");
_glb.setBackground((android.graphics.drawable.Drawable)(_grd.getObject()));
_pnltimer.AddView((android.view.View)(_glb.getObject()),__c.DipToCurrent((int) (3)),__c.DipToCurrent((int) (3)),(int) (_pnltimer.getWidth()-__c.DipToCurrent((int) (6))),(int) (_pnltimer.getHeight()/(double)3));
// Re-initialising the same wrappers creates a new drawable and label, so the top overlay keeps its
// own objects. The bottom fade runs from half-transparent white at its top edge to opaque white at
// the bottom.
_grd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{__c.Colors.ARGB((int) (127),(int) (255),(int) (255),(int) (255)),__c.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
_glb.Initialize(ba,"");
_glb.setBackground((android.graphics.drawable.Drawable)(_grd.getObject()));
_pnltimer.AddView((android.view.View)(_glb.getObject()),__c.DipToCurrent((int) (3)),(int) ((_pnltimer.getHeight()-_elementheight-__c.DipToCurrent((int) (3)))),(int) (_pnltimer.getWidth()-__c.DipToCurrent((int) (6))),(int) (_pnltimer.getHeight()/(double)3));
// The two lines at one third and two thirds of the height frame the selected middle row.
_pnltimer.AddView((android.view.View)(_line[(int) (1)].getObject()),__c.DipToCurrent((int) (10)),(int) (_elementheight),(int) (_pnltimer.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (2)));
_pnltimer.AddView((android.view.View)(_line[(int) (2)].getObject()),__c.DipToCurrent((int) (10)),(int) (_elementheight*2),(int) (_pnltimer.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (2)));
// The set-time button is added only when its text argument is non-null; it is a label with prefix
// "SetCurrentTime", matching the width of the time panel.
if (_msg.Get((Object)("setTimeButtonText"))!= null) { 
_settimebutton = new anywheresoftware.b4a.objects.LabelWrapper();
_settimebutton.Initialize(ba,"SetCurrentTime");
_clrs = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_clrs.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_settimebuttonheight = __c.DipToCurrent((int) (40));
_settimebutton.setGravity(__c.Gravity.CENTER);
_settimebutton.setSingleLine(__c.True);
_settimebutton.setBackground((android.graphics.drawable.Drawable)(_clrs.getObject()));
_settimebutton.setTextColor(__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
 //an Integer is a FontAwesome character code
switch (BA.switchObjectToInt(__c.True,BA.ObjectToBoolean(_msg.Get((Object)("setTimeButtonText")) instanceof Integer))) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(__c.Colors.Black).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_msg.Get((Object)("setTimeButtonText"))))))).PopAll();
_settimebutton.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_settimebutton.setText(BA.ObjectToCharSequence(_msg.Get((Object)("setTimeButtonText"))));
 break; }
}
;
// It is placed at the box's current bottom edge, and the box then grows by its 40dip height plus
// 10dip.
_pnlbox.AddView((android.view.View)(_settimebutton.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnltimer.getWidth()-__c.DipToCurrent((int) (0))),_settimebuttonheight);
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_settimebuttonheight+__c.DipToCurrent((int) (10))));
_settextsize(_settimebutton,(float) (24));
 };
// One background drawable is shared by all three buttons.
_colordraw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_colordraw.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_posbtnheight = __c.DipToCurrent((int) (40));
_cntbtn = (int) (0);
if (_msg.Get((Object)("positive"))!= null) { 
_posbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
_posbtn.Initialize(ba,"Button");
_posbtn.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_posbtn.setBackground((android.graphics.drawable.Drawable)(_colordraw.getObject()));
// Each button's tag map holds its key code and the event name, which _button_click reads; the
// "button" key also marks it for the shared text size set below.
_rr = new anywheresoftware.b4a.objects.collections.Map();
_rr.Initialize();
_rr.Put((Object)("button"),(Object)(_key_positive));
_rr.Put((Object)("event"),_msg.Get((Object)("event")));
_posbtn.setTag(_rr.getObject());
_posbtn.setTextColor(_mposcolor);
// Text buttons start at size 12 and are refitted later; FontAwesome buttons carry their own span
// size of 35.
_posbtn.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,BA.ObjectToBoolean(_msg.Get((Object)("positive")) instanceof Integer))) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mposcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_msg.Get((Object)("positive"))))))).PopAll();
_posbtn.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_posbtn.setText(BA.ObjectToCharSequence(_msg.Get((Object)("positive"))));
 break; }
}
;
_cntbtn = (int) (_cntbtn+1);
 };
if (_msg.Get((Object)("cancel"))!= null) { 
_cntbtn = (int) (_cntbtn+1);
_cancbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
_cancbtn.Initialize(ba,"Button");
_cancbtn.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_cancbtn.setBackground((android.graphics.drawable.Drawable)(_colordraw.getObject()));
_rrr = new anywheresoftware.b4a.objects.collections.Map();
_rrr.Initialize();
_rrr.Put((Object)("button"),(Object)(_key_cancel));
_rrr.Put((Object)("event"),_msg.Get((Object)("event")));
_cancbtn.setTag(_rrr.getObject());
_cancbtn.setTextColor(_mcanccolor);
_cancbtn.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,BA.ObjectToBoolean(_msg.Get((Object)("cancel")) instanceof Integer))) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mcanccolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_msg.Get((Object)("cancel"))))))).PopAll();
_cancbtn.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_cancbtn.setText(BA.ObjectToCharSequence(_msg.Get((Object)("cancel"))));
 break; }
}
;
 };
if (_msg.Get((Object)("negative"))!= null) { 
_cntbtn = (int) (_cntbtn+1);
_negbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
_negbtn.Initialize(ba,"Button");
_negbtn.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_negbtn.setBackground((android.graphics.drawable.Drawable)(_colordraw.getObject()));
_rrrr = new anywheresoftware.b4a.objects.collections.Map();
_rrrr.Initialize();
_rrrr.Put((Object)("button"),(Object)(_key_negative));
_rrrr.Put((Object)("event"),_msg.Get((Object)("event")));
_negbtn.setTag(_rrrr.getObject());
_negbtn.setTextColor(_mnegcolor);
_negbtn.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,BA.ObjectToBoolean(_msg.Get((Object)("negative")) instanceof Integer))) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mnegcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_msg.Get((Object)("negative"))))))).PopAll();
_negbtn.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_negbtn.setText(BA.ObjectToCharSequence(_msg.Get((Object)("negative"))));
 break; }
}
;
 };
_btnw = 0;
_btnh = 0;
// Portrait buttons share one row: width is (box width - 10dip - 10dip per button) / count. For a
// 972 box at density 1 with three buttons this gives 310, placed at 10, 330 and 650.
if (_mportrait) { 
_btnw = (int) (((_pnlbox.getWidth()-__c.DipToCurrent((int) (10))-(__c.DipToCurrent((int) (10))*_cntbtn))/(double)_cntbtn));
_btnh = __c.DipToCurrent((int) (40));
 }else {
_btnw = __c.DipToCurrent((int) (100));
_btnh = __c.DipToCurrent((int) (40));
 };
 //portrait: buttons in a row below the box; landscape: stacked beside the time panel
switch (BA.switchObjectToInt(_cntbtn,(int) (0),(int) (1),(int) (2),(int) (3))) {
// Without buttons the height becomes 0, so the portrait resize below adds no button row.
case 0: {
_btnh = (int) (0);
 break; }
case 1: {
if (_mportrait) { 
if (_msg.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_posbtn.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnw,_btnh);};
if (_msg.Get((Object)("cancel"))!= null) { 
_pnlbox.AddView((android.view.View)(_cancbtn.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnw,_btnh);};
if (_msg.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_negbtn.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnw,_btnh);};
 }else {
if (_msg.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_posbtn.getObject()),(int) (_pnlbox.getWidth()-_btnw-__c.DipToCurrent((int) (10))),_pnltimer.getTop(),_btnw,_btnh);};
if (_msg.Get((Object)("cancel"))!= null) { 
_pnlbox.AddView((android.view.View)(_cancbtn.getObject()),(int) (_pnlbox.getWidth()-_btnw-__c.DipToCurrent((int) (10))),_pnltimer.getTop(),_btnw,_btnh);};
if (_msg.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_negbtn.getObject()),(int) (_pnlbox.getWidth()-_btnw-__c.DipToCurrent((int) (10))),_pnltimer.getTop(),_btnw,_btnh);};
 };
 break; }
// With two buttons, the order from the left, or from the top in landscape, is negative, then
// cancel, then positive, using whichever two are present.
case 2: {
if (_mportrait) { 
if (_msg.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_negbtn.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnw,_btnh);};
if (_msg.Get((Object)("cancel"))!= null) { 
if (_msg.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_cancbtn.getObject()),__c.DipToCurrent((int) (20))+_btnw,_pnlbox.getHeight(),_btnw,_btnh);}
else {
_pnlbox.AddView((android.view.View)(_cancbtn.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnw,_btnh);};
 };
if (_msg.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_posbtn.getObject()),__c.DipToCurrent((int) (20))+_btnw,_pnlbox.getHeight(),_btnw,_btnh);};
 }else {
// Landscape buttons are right-aligned in the 130dip strip, starting at the time panel's top and
// 50dip apart.
if (_msg.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_negbtn.getObject()),(int) (_pnlbox.getWidth()-_btnw-__c.DipToCurrent((int) (10))),_pnltimer.getTop(),_btnw,_btnh);};
if (_msg.Get((Object)("cancel"))!= null) { 
if (_msg.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_cancbtn.getObject()),(int) (_pnlbox.getWidth()-_btnw-__c.DipToCurrent((int) (10))),(int) (_pnltimer.getTop()+__c.DipToCurrent((int) (50))),_btnw,_btnh);}
else {
_pnlbox.AddView((android.view.View)(_cancbtn.getObject()),(int) (_pnlbox.getWidth()-_btnw-__c.DipToCurrent((int) (10))),_pnltimer.getTop(),_btnw,_btnh);};
 };
if (_msg.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_posbtn.getObject()),(int) (_pnlbox.getWidth()-_btnw-__c.DipToCurrent((int) (10))),(int) (_pnltimer.getTop()+__c.DipToCurrent((int) (50))),_btnw,_btnh);};
 };
 break; }
case 3: {
if (_mportrait) { 
_pnlbox.AddView((android.view.View)(_negbtn.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnw,_btnh);
_pnlbox.AddView((android.view.View)(_cancbtn.getObject()),__c.DipToCurrent((int) (20))+_btnw,_pnlbox.getHeight(),_btnw,_btnh);
_pnlbox.AddView((android.view.View)(_posbtn.getObject()),__c.DipToCurrent((int) (30))+_btnw+_btnw,_pnlbox.getHeight(),_btnw,_btnh);
 }else {
_pnlbox.AddView((android.view.View)(_negbtn.getObject()),(int) (_pnlbox.getWidth()-_btnw-__c.DipToCurrent((int) (10))),_pnltimer.getTop(),_btnw,_btnh);
_pnlbox.AddView((android.view.View)(_cancbtn.getObject()),(int) (_pnlbox.getWidth()-_btnw-__c.DipToCurrent((int) (10))),(int) (_pnltimer.getTop()+__c.DipToCurrent((int) (50))),_btnw,_btnh);
_pnlbox.AddView((android.view.View)(_posbtn.getObject()),(int) (_pnlbox.getWidth()-_btnw-__c.DipToCurrent((int) (10))),(int) (_pnltimer.getTop()+__c.DipToCurrent((int) (100))),_btnw,_btnh);
 };
 break; }
}
;
// Shared button text size: each String-labelled button is fitted with an upper bound of 24 and the
// smallest result is kept, starting from 144. For example, fits of 24, 18 and 20 give 18.
_maxbuttontextsize = (float) (144);
if (_msg.Get((Object)("positive"))!= null) { 
_posbtn.setHeight(_btnh);
if (_msg.Get((Object)("positive")) instanceof String) { 
// The height is set first because the fit measures against the button's height; the button is
// wrapped as a label only for measuring.
_maxbuttontextsize = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_posbtn.getObject())),(float) (24)),144));};
 };
if (_msg.Get((Object)("cancel"))!= null) { 
_cancbtn.setHeight(_btnh);
if (_msg.Get((Object)("cancel")) instanceof String) { 
_maxbuttontextsize = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cancbtn.getObject())),(float) (24)),_maxbuttontextsize));};
 };
if (_msg.Get((Object)("negative"))!= null) { 
_negbtn.setHeight(_btnh);
if (_msg.Get((Object)("negative")) instanceof String) { 
_maxbuttontextsize = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_negbtn.getObject())),(float) (24)),_maxbuttontextsize));};
 };
 //give all dialog buttons the same text size
{
// Applies the shared size to every Button in the box whose tag map has a "button" key, including
// FontAwesome buttons that were not measured.
final anywheresoftware.b4a.BA.IterableList group181 = _pnlbox.GetAllViewsRecursive();
final int groupLen181 = group181.getSize()
;int index181 = 0;
;
for (; index181 < groupLen181;index181++){
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(group181.Get(index181)));
// The tag null check comes before the cast because the set-time control and other views carry no
// tag map.
if (_v.getObjectOrNull() instanceof android.widget.Button && _v.getTag()!= null) { 
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(_v.getObject()));
_r = new anywheresoftware.b4a.objects.collections.Map();
_r.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_b.getTag()));
if (_r.ContainsKey((Object)("button"))) { 
_b.setTextSize(_maxbuttontextsize);};
 };
 }
};
// In portrait the button row lies below the time panel, so the box grows by the button height plus
// 10dip; in landscape the buttons sit beside the panel and need no extra height.
if (_pnl.getHeight()>_pnl.getWidth() && _btnh!=0) { 
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_btnh+__c.DipToCurrent((int) (10))));
 };
// Vertically centred but never above _topmargin; for example, a 1920 overlay with a 400 box gives
// a top of 760, and a box taller than the overlay gets the margin.
_pnlbox.setTop((int) (__c.Max(_topmargin,(_pnl.getHeight()-_pnlbox.getHeight())/(double)2)));
 //elevation is unavailable before API 21, so a shadow panel is drawn instead
if ((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(__c.Null))))<21) { 
_shadow = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Translucent black border _mborder wide around a white fill, used as a drop shadow.
_shadow.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),_mborder,__c.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground((android.graphics.drawable.Drawable)(_shadow.getObject()));
// The shadow is _mborder larger on each axis and centred on the box, so with 20 it starts 10 above
// and 10 left of the box.
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_pnlbox.getLeft()-(double)(_mborder/(double)2)),(int) (_pnlbox.getTop()-(double)(_mborder/(double)2)),_pnlbox.getWidth()+_mborder,_pnlbox.getHeight()+_mborder);
// The shadow is added after the box, so the box is brought back in front of it.
_pnlbox.BringToFront();
 }else {
// On API 21 and later the box sits one unit of elevation above the overlay's 24dip.
_pnlbox.setElevation((float) (_pnl.getElevation()+1));
 };
// The overlay becomes visible only after all parts are laid out, and _isopen then marks the queue
// head as on screen.
_pnl.setVisible(__c.True);
_isopen = __c.True;
return "";
}
/**
 * Stores the sender so that Sender(ba) in the click and touch handlers returns the view that
 * raised the event, then reports that no sub was handled here.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * String overload forwarding to the CharSequence version, so RunMethod calls that pass label text
 * as a String resolve to the measuring code.
 */
public int MeasureMultilineTextHeight(TextView tv, String text){
		return MeasureMultilineTextHeight(tv, (CharSequence)text);
	}

	/**
	 * Average line height from the most recent measurement, not the height of the actual last
	 * line.
	 */
	int lastLineHeight = 0;
	/**
	 * Lays out the text at the view's layout-params width minus horizontal padding and returns the
	 * total text height in pixels. The view needs layout params with a fixed pixel width, as views
	 * placed with AddView sizes have.
	 */
	public int MeasureMultilineTextHeight(TextView tv, CharSequence text){
		
		StaticLayout sl = new StaticLayout(text, tv.getPaint(), tv.getLayoutParams().width - tv.getPaddingLeft() - tv.getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
		// A StaticLayout always has at least one line, so the division cannot be by zero; a total
		// of 120 over 3 lines stores 40.
		lastLineHeight = sl.getLineTop(sl.getLineCount()) / sl.getLineCount();
		return sl.getLineTop(sl.getLineCount());
	}

	public int getLastLineHeight(){
		return lastLineHeight;
	}

    /**
     * Font scale from the application's current configuration; _settextsize divides its search
     * step by this value.
     */
    public float getUserFontScale() {
        return BA.applicationContext.getResources().getConfiguration().fontScale;
    }

	/**
	 * Device API level; _showdialog compares it with 21 to choose between the shadow panel and
	 * elevation.
	 */
	public static int getSdkVersion(){
		return Build.VERSION.SDK_INT;
	}
}

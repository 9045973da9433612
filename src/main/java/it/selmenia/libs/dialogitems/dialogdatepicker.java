/*
 * Shows a queue of modal date-picker dialogs drawn over a host panel, where the user picks a day,
 * month and year by dragging three columns. Each request is stored as a Map in _msglist, and only
 * the head of that list is on screen. _showdialog builds the whole view tree for the head: a
 * dimmed full-screen panel, a box with a title, the three columns and optional buttons. The touch
 * handlers change _mday, _mmonth and _myear with wrap-around and redraw the labels through
 * _setdatevalues. Any close path removes the overlay, posts the event's _Click sub to the module
 * with a button code and a {day, month, year} array, drops the head and shows the next request.
 * _initialize must run before anything else, because it sets the host panel, the callback module,
 * the queue and the month names.
 */
package it.selmenia.libs.dialogitems;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Every method takes and returns plain values, and all dialog state lives in the instance fields
 * below, so one instance drives one queue of dialogs on one host panel.
 */
public class dialogdatepicker extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the first instance fills it from this class, and
     * later instances pass the filled map to their BA.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA once per instance. On every call it then runs class_globals, which replaces
     * the queue, panels and labels with fresh objects and resets all fields to their defaults.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogdatepicker");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called by reflection with a null argument. Otherwise the
        // BA raises class_globals as an event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", it.selmenia.libs.dialogitems.dialogdatepicker.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Wraps this instance so RunMethod can reach the plain Java helpers at the end of the class (text
 * measuring, font scale, SDK level).
 */
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
/**
 * The host panel. The overlay is added to it, and its width and height drive the whole layout in
 * _showdialog.
 */
public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
/**
 * Where each "<event>_Click" sub is looked up with SubExists and then called.
 */
public Object _mmodule = null;
/**
 * FIFO queue of request maps. While _isopen is true, index 0 is the dialog on screen; the close
 * paths remove it and show the new index 0.
 */
public anywheresoftware.b4a.objects.collections.List _msglist = null;
/**
 * Title text color, also used for FontAwesome icons; read only when a dialog is built.
 */
public int _mtitlecolor = 0;
/**
 * Text color of the nine date labels.
 */
public int _mdatecolor = 0;
/**
 * Background color of the three column panels.
 */
public int _mdatebgcolor = 0;
/**
 * Text color of the positive button; the next two fields do the same for cancel and negative.
 */
public int _mposcolor = 0;
public int _mcanccolor = 0;
public int _mnegcolor = 0;
/**
 * True from the end of _showdialog until a close path runs. _adddatepickerdialog uses it to decide
 * whether to show at once or to wait in the queue.
 */
public boolean _isopen = false;
/**
 * When false, taps on the dim background are ignored and the back key is consumed without closing.
 */
public boolean _candismiss = false;
public boolean _aspectratio = false;
/**
 * The dim full-screen overlay of the current dialog. It is initialized again for each dialog, and
 * its tag carries the event name that _dismisscurrent reads.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
/**
 * Drawn shadow placed behind the box, used only below API 21.
 */
public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;
/**
 * Shadow thickness in pixels, not dip: the panel is this much wider and taller than the box, half
 * on each side.
 */
public int _mborder = 0;
/**
 * Set in _showdialog from the host's aspect: true when the host is at least as tall as it is wide.
 */
public boolean _mportrait = false;
/**
 * Counts move events. It is shared by all three rotate handlers, so a drag on one column carries
 * its count over to the next.
 */
public int _mcount = 0;
/**
 * The y of the touch-down, or of the last step taken. A new step needs the finger to move a tenth
 * of the column height away from it.
 */
public float _mfirstpoint = 0f;
public float _mlastpoint = 0f;
/**
 * Selected day, month (1 to 12) and year. The middle row shows these values, and they are sent to
 * the callback when the dialog closes.
 */
public int _mday = 0;
public int _mmonth = 0;
public int _myear = 0;
/**
 * Localized full month names filled in _initialize; index 0 is January, so month m is read at m -
 * 1.
 */
public anywheresoftware.b4a.objects.collections.List _monthnames = null;
/**
 * Days in the selected month and year. It is the upper wrap limit of the day column and is
 * recomputed whenever the month or year changes.
 */
public int _mdaymax = 0;
/**
 * Inclusive year range. Scrolling past one end wraps to the other.
 */
public int _myearmin = 0;
public int _myearmax = 0;
/**
 * Column panels whose touch events go to _rotateday_touch, _rotatemonth_touch and
 * _rotateyear_touch.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlday = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmonth = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlyear = null;
/**
 * Three labels per column: index 0 is the previous value (top row), 1 the selection (middle row),
 * 2 the next value (bottom row).
 */
public anywheresoftware.b4a.objects.LabelWrapper[] _lblday = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lblmonth = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lblyear = null;
/**
 * Typeface of the title label; _mmsgfont is used for the date labels.
 */
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mmsgfont = null;
/**
 * Button codes passed as the first argument of "<event>_Click". 0 means the dialog closed without
 * a button.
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
 * Queues one date-picker request. The caption arguments (set-date, positive, cancel, negative) and
 * the icon may be null to leave that element out. An Integer caption is drawn as a FontAwesome
 * glyph, and anything else is shown as text. Day, month, year and the year range are stored
 * unchecked; _showdialog corrects them when the dialog is built. The event name becomes the prefix
 * of the callback "<event>_Click".
 */
public String  _adddatepickerdialog(String _title,Object _setdatebuttontext,Object _positive,Object _cancel,Object _negative,Object _icon,int _day,int _month,int _year,int _yearmin,int _yearmax,String _event) throws Exception{
anywheresoftware.b4a.objects.collections.Map _msg = null;
anywheresoftware.b4a.objects.collections.Map _showmsg = null;
_msg = new anywheresoftware.b4a.objects.collections.Map();
_msg.Initialize();
_msg.Put((Object)("title"),(Object)(_title));
_msg.Put((Object)("setdatebuttontext"),_setdatebuttontext);
_msg.Put((Object)("positive"),_positive);
_msg.Put((Object)("cancel"),_cancel);
_msg.Put((Object)("negative"),_negative);
_msg.Put((Object)("icon"),_icon);
_msg.Put((Object)("day"),(Object)(_day));
_msg.Put((Object)("month"),(Object)(_month));
_msg.Put((Object)("year"),(Object)(_year));
_msg.Put((Object)("yearMin"),(Object)(_yearmin));
_msg.Put((Object)("yearMax"),(Object)(_yearmax));
_msg.Put((Object)("event"),(Object)(_event));
// The request is appended before any showing, so the dialog on screen is always the head of the
// list.
_msglist.Add((Object)(_msg.getObject()));
// While another dialog is open the request just waits. A close path shows it once everything
// queued before it has closed.
if (anywheresoftware.b4a.keywords.Common.Not(_isopen)) { 
_showmsg = new anywheresoftware.b4a.objects.collections.Map();
// Shows the head of the queue, which is this request when the queue was empty before the call.
_showmsg.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_showmsg);
 };
return "";
}
/**
 * Same as _adddatepickerdialog, but takes a date as ticks. DateTime splits the ticks into day,
 * month and year before they are forwarded.
 */
public String  _adddatepickerdialog2(String _title,Object _setdatebuttontext,Object _positive,Object _cancel,Object _negative,Object _icon,long _date,int _yearmin,int _yearmax,String _event) throws Exception{
int[] _dt = null;
_dt = _getdatefromticks(_date);
_adddatepickerdialog(_title,_setdatebuttontext,_positive,_cancel,_negative,_icon,_dt[(int) (0)],_dt[(int) (1)],_dt[(int) (2)],_yearmin,_yearmax,_event);
return "";
}
/**
 * Click handler for the positive, cancel and negative buttons, which are all created with the
 * "Button" event prefix. It closes the dialog, reports which button was pressed, then shows the
 * next queued request.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _bbb = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int[] _dt = null;
anywheresoftware.b4a.objects.collections.Map _showmsg = null;
_bbb = new anywheresoftware.b4a.objects.ButtonWrapper();
// Sender returns the view that raised the click; the BA gets it from the sender stored by callSub.
_bbb.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_m = new anywheresoftware.b4a.objects.collections.Map();
// The tag map was put on the button in _showdialog and holds "button" (the code) and "event".
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_bbb.getTag()));
// The overlay is removed and _isopen cleared before the callback is posted and before the next
// dialog is built. This lets _showdialog reinitialize _pnl for a fresh view.
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
// A snapshot of the selection at close time, as {day, month, year}, passed as the second callback
// argument.
_dt = new int[(int) (3)];
;
_dt[(int) (0)] = _mday;
_dt[(int) (1)] = _mmonth;
_dt[(int) (2)] = _myear;
// The callback is optional: without a matching sub in the module the dialog still closes silently.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_m.Get((Object)("event")))+"_Click")) { 
// CallSubDelayed3 posts the call to run after this handler returns. By then the next queued dialog
// may already be on screen.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_m.Get((Object)("event")))+"_Click",_m.Get((Object)("button")),(Object)(_dt));};
// The size check keeps RemoveAt from failing when the queue is already empty.
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
// Shows the next queued request, if any.
if (_msglist.getSize()>0) { 
_showmsg = new anywheresoftware.b4a.objects.collections.Map();
_showmsg.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_showmsg);
 };
return "";
}
/**
 * Sets every field to its default. It runs from innerInitialize, so the objects are new for each
 * _initialize call.
 */
public String  _class_globals() throws Exception{
// These codes are the first argument of the callback: 0 no button, 1 positive, 2 cancel, 3
// negative. Code 4 is not used in the shown code.
_key_none = (int) (0);
_key_positive = (int) (1);
_key_cancel = (int) (2);
_key_negative = (int) (3);
_key_backkey = (int) (4);
// Icon kinds; the second switch in _showdialog maps them to its cases by value.
_icon_none = (int) (0);
_icon_bitmap = (int) (1);
_icon_fa = (int) (2);
_icon_csbuilder = (int) (3);
_nativeme = new anywheresoftware.b4j.object.JavaObject();
_mact = new anywheresoftware.b4a.objects.PanelWrapper();
_mmodule = new Object();
_msglist = new anywheresoftware.b4a.objects.collections.List();
_mtitlecolor = 0;
_mdatecolor = 0;
_mdatebgcolor = 0;
_mposcolor = 0;
_mcanccolor = 0;
_mnegcolor = 0;
_isopen = false;
_candismiss = false;
_aspectratio = false;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_shadowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
// 20 pixels of shadow around the box on old API levels.
_mborder = (int) (20);
_mportrait = false;
_mcount = 0;
_mfirstpoint = 0f;
_mlastpoint = 0f;
_mday = 0;
_mmonth = 0;
_myear = 0;
_monthnames = new anywheresoftware.b4a.objects.collections.List();
_mdaymax = 0;
_myearmin = 0;
_myearmax = 0;
_pnlday = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlmonth = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlyear = new anywheresoftware.b4a.objects.PanelWrapper();
// Each array gets three empty wrappers. _showdialog initializes them again for every dialog, so
// they can be reused across dialogs.
_lblday = new anywheresoftware.b4a.objects.LabelWrapper[(int) (3)];
{
int d0 = _lblday.length;
for (int i0 = 0;i0 < d0;i0++) {
_lblday[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_lblmonth = new anywheresoftware.b4a.objects.LabelWrapper[(int) (3)];
{
int d0 = _lblmonth.length;
for (int i0 = 0;i0 < d0;i0++) {
_lblmonth[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_lblyear = new anywheresoftware.b4a.objects.LabelWrapper[(int) (3)];
{
int d0 = _lblyear.length;
for (int i0 = 0;i0 < d0;i0++) {
_lblyear[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_mtitlefont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_mmsgfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
return "";
}
/**
 * Sets _candismiss, which controls both taps on the dim background and the back key. _initialize
 * sets it to true.
 */
public String  _clickoutsidetodismiss(boolean _dismiss) throws Exception{
_candismiss = _dismiss;
return "";
}
/**
 * Stores the six colors used by the next _showdialog. A dialog already on screen keeps its colors.
 * The date background color fills all three column panels.
 */
public String  _customizetextcolor(int _titlecolor,int _datecolor,int _datebackcolor,int _poscolor,int _canccolor,int _negcolor) throws Exception{
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_titlecolor))) { 
_mtitlecolor = _titlecolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_datecolor))) { 
_mdatecolor = _datecolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_datebackcolor))) { 
_mdatebgcolor = _datebackcolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_poscolor))) { 
_mposcolor = _poscolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_canccolor))) { 
_mcanccolor = _canccolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_negcolor))) { 
_mnegcolor = _negcolor;};
return "";
}
/**
 * Returns the length of month mm in year yy. Months 4, 6, 9 and 11 give 30, February gives 28 or
 * 29, and any other value, including 0 or 13, gives 31. For example (2, 2024) gives 29 and (2,
 * 2023) gives 28.
 */
public int  _daysinmonth(int _mm,int _yy) throws Exception{
int _days = 0;
switch (_mm) {
case 4: case 6: case 9: case 11: {
_days = (int) (30);
 break; }
case 2: {
// Leap years: divisible by 4, except century years not divisible by 400 (2000 has 29, 1900 has 28).
if ((_yy%4==0 && _yy%100!=0) || _yy%400==0) { 
_days = (int) (29);
 }else {
_days = (int) (28);
 };
 break; }
default: {
_days = (int) (31);
 break; }
}
;
return _days;
}
/**
 * Click handler of the dim overlay (event prefix "dialog"). It closes the dialog the same way a
 * button does, but sends code 0, and only when _candismiss is true.
 */
public String  _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _bbb = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int[] _dt = null;
anywheresoftware.b4a.objects.collections.Map _showmsg = null;
_bbb = new anywheresoftware.b4a.objects.PanelWrapper();
// The sender is the overlay panel itself, whose tag carries this dialog's event name.
_bbb.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_bbb.getTag()));
// When dismissal is disabled the tap does nothing and the dialog stays on screen with its queue
// unchanged.
if (_candismiss==anywheresoftware.b4a.keywords.Common.True) { 
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
_dt = new int[(int) (3)];
;
_dt[(int) (0)] = _mday;
_dt[(int) (1)] = _mmonth;
_dt[(int) (2)] = _myear;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_m.Get((Object)("event")))+"_Click")) { 
// Code 0 tells the module that the dialog closed without a button.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_m.Get((Object)("event")))+"_Click",_key_none,(Object)(_dt));};
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
// The next queued request is shown only after the current one is removed from the head.
if (_msglist.getSize()>0) { 
_showmsg = new anywheresoftware.b4a.objects.collections.Map();
_showmsg.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_showmsg);
 };
 };
return "";
}
/**
 * Closes the dialog on screen and drops every queued request without calling any _Click sub. It
 * does nothing when no dialog is open.
 */
public String  _dismissall() throws Exception{
if (_isopen==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
// The queue is cleared first, so nothing is left to show after the overlay goes.
_msglist.Clear();
_isopen = anywheresoftware.b4a.keywords.Common.False;
_pnl.RemoveAllViews();
_pnl.RemoveView();
return "";
}
/**
 * Closes the dialog on screen as if the background had been tapped: code 0 and the current
 * selection go to the callback, then the next request is shown. Unlike _dialog_click it ignores
 * _candismiss; _keypress checks that flag before calling it.
 */
public String  _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
int[] _dt = null;
anywheresoftware.b4a.objects.collections.Map _showmsg = null;
if (_isopen==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
_m = new anywheresoftware.b4a.objects.collections.Map();
// The overlay's tag is the only place the current event name is kept after _showdialog returns.
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
_dt = new int[(int) (3)];
;
_dt[(int) (0)] = _mday;
_dt[(int) (1)] = _mmonth;
_dt[(int) (2)] = _myear;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_m.Get((Object)("event")))+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_m.Get((Object)("event")))+"_Click",_key_none,(Object)(_dt));};
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_showmsg = new anywheresoftware.b4a.objects.collections.Map();
_showmsg.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_showmsg);
 };
return "";
}
/**
 * Splits ticks into {day of month, month 1 to 12, year}, the same order as every date array in
 * this class.
 */
public int[]  _getdatefromticks(long _ticks) throws Exception{
int[] _dt = null;
_dt = new int[(int) (3)];
;
_dt[(int) (0)] = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_ticks);
_dt[(int) (1)] = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_ticks);
_dt[(int) (2)] = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_ticks);
return _dt;
}
// Returns the previous, current and next value of dd, wrapping around inside dini..dfin.
public int[]  _getdatevalues(int _dd,int _dini,int _dfin) throws Exception{
// For example, (1, 1, 31) gives {31, 1, 2}, (31, 1, 31) gives {30, 31, 1} and (2020, 2000, 2030)
// gives {2019, 2020, 2021}.
int[] _dt = null;
_dt = new int[(int) (3)];
;
_dt[(int) (1)] = _dd;
// Only an exact match with the lower bound wraps; a value below dini just gives dd - 1.
if (_dd==_dini) { 
_dt[(int) (0)] = _dfin;
 }else {
_dt[(int) (0)] = (int) (_dd-1);
 };
// A value at or above the upper bound wraps to dini for the next row.
if (_dd>=_dfin) { 
_dt[(int) (2)] = _dini;
 }else {
_dt[(int) (2)] = (int) (_dd+1);
 };
return _dt;
}
/**
 * Returns the localized full name of month mm (1 to 12) from the list filled in _initialize.
 */
public String  _getextendedmonthname(int _mm) throws Exception{
try {
return BA.ObjectToString(_monthnames.Get((int) (_mm-1)));
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("19437188",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * Measures the label's text at the label's layout width and returns that height in pixels, but
 * never less than min.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _l,int _min) throws Exception{
int _height = 0;
_height = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_l.getObject(),(Object)(_l.getText())})));
BA.ObjectToNumber(_nativeme.RunMethod("getLastLineHeight",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
return (int) (anywheresoftware.b4a.keywords.Common.Max(_min,_height));
}
/**
 * Turns a day, month and year into ticks; day and month are 1-based, so one is taken from each
 * before adding. A day past the month's end, such as 31 for month 4, adds 30 days and rolls into
 * the next month.
 */
public long  _getticksfromdate(int _day,int _month,int _year) throws Exception{
// Builds ticks by adding whole years, months and days to local midnight of 1/1/1970. For 15/3/2020
// that is 50 years, 2 months and 14 days.
return anywheresoftware.b4a.keywords.Common.DateTime.Add((long) (-java.util.TimeZone.getDefault().getOffset(0L)),(int) (_year-1970),(int) (_month-1),(int) (_day-1));
}
/**
 * Must be called before any other method. It binds the host panel and the callback module, resets
 * all state, sets default colors and fonts, and builds the month-name list in the current locale.
 * Calling it again drops any queued requests, because innerInitialize replaces the queue.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _mainpanel,Object _module) throws Exception{
innerInitialize(_ba);
long _mm = 0L;
String _extended = "";
String _cf = "";
int _i = 0;
// After this, RunMethod calls on _nativeme reach the Java methods defined at the end of this
// class.
_nativeme.setObject(this);
_mmodule = _module;
_mact.Initialize(ba,"");
_mact = _mainpanel;
_msglist.Initialize();
_isopen = anywheresoftware.b4a.keywords.Common.False;
// By default, background taps and the back key close the dialog.
_candismiss = anywheresoftware.b4a.keywords.Common.True;
_aspectratio = anywheresoftware.b4a.keywords.Common.True;
_mtitlecolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mdatecolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mdatebgcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_mposcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mcanccolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mnegcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mcount = (int) (0);
_monthnames.Initialize();
// The global date format is switched to the full month name while the names are collected, and
// restored after the loop below. Any Date formatting on another thread in between would see "MMMM".
_extended = "MMMM";
// The current format is saved here so it can be restored once the twelve names are collected.
_cf = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_extended);
_mm = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// go back to January of the current year and collect the localized month names
_mm = anywheresoftware.b4a.keywords.Common.DateTime.Add(_mm,(int) (0),(int) (-(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_mm)-1)),(int) (0));
{
final int step17 = 1;
final int limit17 = (int) (12);
_i = (int) (1) ;
// Twelve steps of one month each, so the list holds January to December at indices 0 to 11.
for (;_i <= limit17 ;_i = _i + step17 ) {
_monthnames.Add((Object)(anywheresoftware.b4a.keywords.Common.DateTime.Date(_mm)));
_mm = anywheresoftware.b4a.keywords.Common.DateTime.Add(_mm,(int) (0),(int) (1),(int) (0));
 }
};
// Restores the caller's date format.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_cf);
// Both fonts start as the default typeface until _setfonts replaces them.
_mtitlefont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
_mmsgfont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
return "";
}
/**
 * Reports whether this instance's overlay is the topmost date dialog on the host. It walks the
 * host's children in index order and remembers the last dialog panel it met.
 */
public boolean  _isontop() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cnv = null;
anywheresoftware.b4a.objects.collections.Map _dm = null;
boolean _onf = false;
int _i = 0;
_cnv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_dm = new anywheresoftware.b4a.objects.collections.Map();
_onf = false;
// the last dialog panel found among the views decides whether this one is on top
{
final int step1 = 1;
// With no children, the limit is -1, the loop does not run, and the result is false.
final int limit4 = (int) (_mact.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step1 ) {
_cnv.setObject((android.view.View)(_mact.GetView(_i).getObject()));
// Finding this instance's own overlay sets the flag.
if (_cnv.getObjectOrNull() instanceof android.view.ViewGroup && _cnv.equals((android.view.View)(_pnl.getObject()))) { 
_onf = anywheresoftware.b4a.keywords.Common.True;
 }else if(_cnv.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) { 
_dm.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_cnv.getTag()));
if (_dm.ContainsKey((Object)("dialog"))) { 
_onf = anywheresoftware.b4a.keywords.Common.False;};
 };
 }
};
return _onf;
}
/**
 * Returns _isopen.
 */
public boolean  _isopened() throws Exception{
return _isopen;
}
/**
 * Meant to receive key presses from the host. It returns true, meaning the key was consumed, only
 * for the back key while this dialog is open and topmost. In that case the dialog closes only if
 * _candismiss is true, so the key is swallowed either way.
 */
public boolean  _keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && _isopen && _isontop()) { 
if (_candismiss==anywheresoftware.b4a.keywords.Common.True) { 
_dismisscurrent();};
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Gives the inner box its own click handler, which does nothing.
 */
public String  _pnlbox_click() throws Exception{
return "";
}
/**
 * Touch handler for the day column. Action 0 (down) records the start y; action 2 (move) steps the
 * day. Moving the finger down shows the previous day and moving it up shows the next, wrapping
 * between 1 and _mdaymax.
 */
public String  _rotateday_touch(int _action,float _x,float _y) throws Exception{
int _totalheight = 0;
// only every third move event is handled
if (_action==2) { 
_mcount = (int) (_mcount+1);
if (_mcount<3) { 
return "";};
_mcount = (int) (0);
 };
switch (_action) {
case 0: {
_mfirstpoint = _y;
_mlastpoint = _y;
 break; }
case 2: {
// Moves outside the column's height are ignored, and _mfirstpoint keeps its old value.
if (_y<0 || _y>_pnlday.getHeight()) { 
return "";};
// The step threshold is a tenth of the column height, truncated to int. For a 305-pixel column
// that is 30, so a finger going down from y 100 to 135 steps once and restarts measuring from 135.
_totalheight = (int) (_pnlday.getHeight()/(double)10);
_mlastpoint = _y;
// A positive difference means the finger moved down, so the previous value scrolls into the middle
// row.
if (_y-_mfirstpoint>0) { 
if (anywheresoftware.b4a.keywords.Common.Abs(_y-_mfirstpoint)>_totalheight) { 
_mfirstpoint = _y;
_mday = (int) (_mday-1);
// Wraps below day 1 to the last day of the month, for example from 1 to 30 in April.
if (_mday<1) { 
_mday = _mdaymax;};
_setdatevalues();
 };
 }else {
// The opposite direction: an upward move of more than the threshold shows the next day.
if (anywheresoftware.b4a.keywords.Common.Abs(_y-_mfirstpoint)>_totalheight) { 
_mfirstpoint = _y;
_mday = (int) (_mday+1);
// Past the last day it wraps to 1.
if (_mday>_mdaymax) { 
_mday = (int) (1);};
_setdatevalues();
 };
 };
 break; }
}
;
return "";
}
/**
 * Touch handler for the month column. It works like _rotateday_touch, wrapping between 1 and 12,
 * and also keeps the day valid for the new month.
 */
public String  _rotatemonth_touch(int _action,float _x,float _y) throws Exception{
int _totalheight = 0;
// only every third move event is handled
if (_action==2) { 
_mcount = (int) (_mcount+1);
if (_mcount<3) { 
return "";};
_mcount = (int) (0);
 };
switch (_action) {
case 0: {
_mfirstpoint = _y;
_mlastpoint = _y;
 break; }
case 2: {
if (_y<0 || _y>_pnlmonth.getHeight()) { 
return "";};
_totalheight = (int) (_pnlmonth.getHeight()/(double)10);
_mlastpoint = _y;
if (_y-_mfirstpoint>0) { 
if (anywheresoftware.b4a.keywords.Common.Abs(_y-_mfirstpoint)>_totalheight) { 
_mfirstpoint = _y;
_mmonth = (int) (_mmonth-1);
if (_mmonth<1) { 
_mmonth = (int) (12);};
// After each month change, _mdaymax is recomputed and the day is clamped. For example, 31 January
// moved to February 2023 becomes 28 February.
_mdaymax = _daysinmonth(_mmonth,_myear);
if (_mday>_mdaymax) { 
_mday = _mdaymax;};
_setdatevalues();
 };
 }else {
// Upward drag: the next month, wrapping from 12 to 1.
if (anywheresoftware.b4a.keywords.Common.Abs(_y-_mfirstpoint)>_totalheight) { 
_mfirstpoint = _y;
_mmonth = (int) (_mmonth+1);
if (_mmonth>12) { 
_mmonth = (int) (1);};
_mdaymax = _daysinmonth(_mmonth,_myear);
if (_mday>_mdaymax) { 
_mday = _mdaymax;};
_setdatevalues();
 };
 };
 break; }
}
;
return "";
}
/**
 * Touch handler for the year column. It wraps between _myearmin and _myearmax and re-checks the
 * day, since February's length depends on the year.
 */
public String  _rotateyear_touch(int _action,float _x,float _y) throws Exception{
int _totalheight = 0;
// only every third move event is handled
if (_action==2) { 
_mcount = (int) (_mcount+1);
if (_mcount<3) { 
return "";};
_mcount = (int) (0);
 };
switch (_action) {
case 0: {
_mfirstpoint = _y;
_mlastpoint = _y;
 break; }
case 2: {
if (_y<0 || _y>_pnlyear.getHeight()) { 
return "";};
_totalheight = (int) (_pnlyear.getHeight()/(double)10);
_mlastpoint = _y;
if (_y-_mfirstpoint>0) { 
if (anywheresoftware.b4a.keywords.Common.Abs(_y-_mfirstpoint)>_totalheight) { 
_mfirstpoint = _y;
_myear = (int) (_myear-1);
if (_myear<_myearmin) { 
_myear = _myearmax;};
// For example, 29 February 2024 moved to 2025 becomes 28 February, because _mdaymax drops to 28.
_mdaymax = _daysinmonth(_mmonth,_myear);
if (_mday>_mdaymax) { 
_mday = _mdaymax;};
_setdatevalues();
 };
 }else {
// Upward drag: the next year, wrapping from the maximum back to the minimum.
if (anywheresoftware.b4a.keywords.Common.Abs(_y-_mfirstpoint)>_totalheight) { 
_mfirstpoint = _y;
_myear = (int) (_myear+1);
if (_myear>_myearmax) { 
_myear = _myearmin;};
_mdaymax = _daysinmonth(_mmonth,_myear);
if (_mday>_mdaymax) { 
_mday = _mdaymax;};
_setdatevalues();
 };
 };
 break; }
}
;
return "";
}
/**
 * Click handler of the optional set-date label (event prefix "SetCurrentDate"). It jumps the
 * selection to today and redraws the nine labels the same way _setdatevalues does.
 */
public String  _setcurrentdate_click() throws Exception{
int _i = 0;
int[] _dtday = null;
int[] _dtmonth = null;
int[] _dtyear = null;
_myear = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_mmonth = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// _mdaymax is taken from today's month before the day is set, so the day column wraps correctly
// from the start.
_mdaymax = _daysinmonth(_mmonth,_myear);
_mday = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_dtday = _getdatevalues(_mday,(int) (1),_mdaymax);
_dtmonth = _getdatevalues(_mmonth,(int) (1),(int) (12));
_dtyear = _getdatevalues(_myear,_myearmin,_myearmax);
{
final int step10 = 1;
final int limit10 = (int) (2);
_i = (int) (0) ;
for (;_i <= limit10 ;_i = _i + step10 ) {
_lblday[_i].setText(BA.ObjectToCharSequence(_dtday[_i]));
_settextsize(_lblday[_i],(float) (24));
_lblmonth[_i].setText(BA.ObjectToCharSequence(_monthnames.Get((int) (_dtmonth[_i]-1))));
_settextsize(_lblmonth[_i],(float) (20));
_lblyear[_i].setText(BA.ObjectToCharSequence(_dtyear[_i]));
_settextsize(_lblyear[_i],(float) (24));
 }
};
return "";
}
/**
 * Refills all nine date labels from _mday, _mmonth and _myear, with the neighbours from
 * _getdatevalues in the top and bottom rows, and fits each text size. It is called after every
 * step of a rotate handler.
 */
public String  _setdatevalues() throws Exception{
int _i = 0;
int[] _dtday = null;
int[] _dtmonth = null;
int[] _dtyear = null;
_dtday = _getdatevalues(_mday,(int) (1),_mdaymax);
_dtmonth = _getdatevalues(_mmonth,(int) (1),(int) (12));
_dtyear = _getdatevalues(_myear,_myearmin,_myearmax);
{
final int step5 = 1;
final int limit5 = (int) (2);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_lblday[_i].setText(BA.ObjectToCharSequence(_dtday[_i]));
_settextsize(_lblday[_i],(float) (24));
// Month labels show names, read at index value - 1. Their size is capped at 20, below the 24 used
// for numbers.
_lblmonth[_i].setText(BA.ObjectToCharSequence(_monthnames.Get((int) (_dtmonth[_i]-1))));
_settextsize(_lblmonth[_i],(float) (20));
_lblyear[_i].setText(BA.ObjectToCharSequence(_dtyear[_i]));
_settextsize(_lblyear[_i],(float) (24));
 }
};
return "";
}
/**
 * Stores the title and date-label typefaces that the next _showdialog applies. If an assignment
 * fails, the matching font falls back to the default typeface.
 */
public String  _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _title,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _msg) throws Exception{
try {
_mtitlefont = _title;
 } 
       catch (Exception e3) {
			ba.setLastException(e3);
anywheresoftware.b4a.keywords.Common.LogImpl("19699332",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_mtitlefont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 };
try {
_mmsgfont = _msg;
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("19699339",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_mmsgfont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 };
return "";
}
// Binary search for the largest text size that fits the label height.
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _l,float _maximumtextsize) throws Exception{
float _scale = 0f;
float _min = 0f;
float _max = 0f;
int _desiredheight = 0;
float _currentsize = 0f;
int _currentheight = 0;
// A hidden label is left as it is, and -1 is returned.
if (_l.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
return (float) (-1);};
// The user's system font scale, 1.0 by default, divides the step size of each trial.
_scale = (float)(BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[]{})));
_min = (float) (5);
// The upper bound is clamped to the range 6 to 144, so a request of 200 searches from 144 and a
// request of 3 from 6.
_max = (float) (anywheresoftware.b4a.keywords.Common.Max(6,anywheresoftware.b4a.keywords.Common.Min(_maximumtextsize,144)));
_l.setTextSize(_max);
// The target is the label's current height, fixed by its place in the layout, so the label must
// already be added to a parent.
_desiredheight = _l.getHeight();
_currentsize = 0f;
// Measured once at the upper bound, so a text that already fits there skips the "does not fit"
// part of the loop condition.
_currentheight = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_l.getObject(),(Object)(_l.getText())})));
// Binary search between _min and _max that stops only when the window is under half a point and
// the measured text fits, or no trial fit. For example, with min 5, max 24 and font scale 1, the first trial is 5 +
// 19 / 2 = 14.5. If 14.5 is at least as tall as the label, it becomes the new max; otherwise it
// becomes the new min.
while (_max-_min>0.5 || ((double)(_currentheight)>_desiredheight && _min>5)) {
_currentsize = (float) (_min+(_max-_min)/(double)2/(double)_scale);
_l.setTextSize(_currentsize);
_currentheight = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_l.getObject(),(Object)(_l.getText())})));
if ((double)(_currentheight)>=_desiredheight) { 
_max = _currentsize;
 }else {
_min = _currentsize;
 };
 }
;
// Returns the size the label ends with, as reported by the label.
return _l.getTextSize();
}
/**
 * Builds and shows the dialog for one request map. The box starts with height 0 and grows as each
 * section is appended below the previous one: title, separator, picker block, optional set-date
 * label, then, in portrait, the button row. Finally the box is centered and the overlay made
 * visible. Every view is created fresh, so a dialog shown after another starts from clean views.
 */
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _msg) throws Exception{
int _width = 0;
int _total = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblicon = null;
anywheresoftware.b4a.objects.LabelWrapper _iconfa = null;
anywheresoftware.b4a.objects.ImageViewWrapper _icon = null;
anywheresoftware.b4a.objects.CSBuilder _csb = null;
int _icontype = 0;
anywheresoftware.b4a.objects.collections.Map _pnltag = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlbox = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _panelbox = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.LabelWrapper[] _linesep = null;
int _i = 0;
int _lineheight = 0;
int _totalheight = 0;
int _panelheight = 0;
int _panelmarg = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bg = null;
anywheresoftware.b4a.objects.PanelWrapper _pblock = null;
float _colwidth = 0f;
float _rowheight = 0f;
float _labelheightday = 0f;
int[] _dtday = null;
int[] _dtmonth = null;
int[] _dtyear = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
anywheresoftware.b4a.objects.LabelWrapper _shade1 = null;
anywheresoftware.b4a.objects.LabelWrapper _shade2 = null;
anywheresoftware.b4a.objects.LabelWrapper _btnsetdate = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgbtn = null;
int _setdatebuttonheight = 0;
int _btnh = 0;
int _totalbtn = 0;
anywheresoftware.b4a.objects.ButtonWrapper _positivebtn = null;
anywheresoftware.b4a.objects.collections.Map _btnmap = null;
anywheresoftware.b4a.objects.ButtonWrapper _cancelbtn = null;
anywheresoftware.b4a.objects.ButtonWrapper _negativebtn = null;
int _btnw = 0;
float _min = 0f;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_width = _mact.getWidth();
_total = _mact.getHeight();
// Landscape boxes take 70% of the host width and portrait boxes 90%; on a 1080-pixel-wide portrait
// host the box is 972 pixels wide.
if (_width>_total) { 
_mportrait = anywheresoftware.b4a.keywords.Common.False;
_width = (int) (_mact.getWidth()*0.7);
 }else {
_mportrait = anywheresoftware.b4a.keywords.Common.True;
_width = (int) (_mact.getWidth()*0.9);
 };
_lblicon = new anywheresoftware.b4a.objects.LabelWrapper();
_iconfa = new anywheresoftware.b4a.objects.LabelWrapper();
_icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
// The icon kind follows the runtime class: a Bitmap goes to an image view, an Integer to a
// FontAwesome glyph label, and a SpannableStringBuilder to a label that shows it as it is. Null or
// any other class gives no icon.
_icontype = _icon_none;
if (_msg.Get((Object)("icon"))!= null) { 
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_msg.Get((Object)("icon")) instanceof Bitmap),(_msg.Get((Object)("icon")) instanceof Integer),(_msg.Get((Object)("icon")) instanceof SpannableStringBuilder))) {
case 0: {
_icontype = _icon_bitmap;
_icon.Initialize(ba,"");
_icon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 break; }
case 1: {
_icontype = _icon_fa;
_iconfa.Initialize(ba,"");
_iconfa.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_iconfa.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 break; }
case 2: {
_icontype = _icon_csbuilder;
_lblicon.Initialize(ba,"");
_lblicon.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lblicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 break; }
default: {
_icontype = _icon_none;
 break; }
}
;
 };
// The "dialog" event prefix routes taps on the dim background to _dialog_click. The overlay stays
// hidden until the whole layout is finished.
_pnl.Initialize(ba,"dialog");
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnl.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)));
// _dismisscurrent reads "event" from this tag, and _isontop of any instance treats a child with a
// "dialog" key as a dialog overlay.
_pnltag = new anywheresoftware.b4a.objects.collections.Map();
_pnltag.Initialize();
_pnltag.Put((Object)("button"),(Object)(_key_none));
_pnltag.Put((Object)("event"),_msg.Get((Object)("event")));
_pnltag.Put((Object)("dialog"),(Object)("dialogmessage"));
_pnl.setTag((Object)(_pnltag.getObject()));
// The overlay covers the whole host.
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
_pnlbox = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbox.Initialize(ba,"pnlBox");
_panelbox = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_panelbox.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_pnlbox.setBackground(_panelbox.getObject());
// The box is centered horizontally, starts at height 0 and is moved vertically only at the end.
_pnl.AddView((android.view.View)(_pnlbox.getObject()),(int) ((_pnl.getWidth()-_width)/(double)2),(int) (0),_width,(int) (0));
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle.Initialize(ba,"");
_lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_lbltitle.setTypeface(_mtitlefont.getObject());
_lbltitle.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_lbltitle.setTextColor(_mtitlecolor);
_lbltitle.setTextSize((float) (18));
_lbltitle.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_lbltitle.setText(BA.ObjectToCharSequence(_msg.Get((Object)("title"))));
// The cases follow the argument order (bitmap, csbuilder, fa, none). With an icon, the title
// starts 50 dip from the left instead of 10, leaving room for the icon.
switch (BA.switchObjectToInt(_icontype,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_pnlbox.AddView((android.view.View)(_icon.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_pnlbox.AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_icon.setBitmap((android.graphics.Bitmap)(_msg.Get((Object)("icon"))));
 break; }
case 1: {
_pnlbox.AddView((android.view.View)(_lblicon.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lblicon.setText(BA.ObjectToCharSequence(_msg.Get((Object)("icon"))));
_settextsize(_lblicon,(float) (72));
 break; }
case 2: {
_pnlbox.AddView((android.view.View)(_iconfa.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_csb = new anywheresoftware.b4a.objects.CSBuilder();
_csb.Initialize().Color(_mtitlecolor).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(BA.ObjectToNumber(_msg.Get((Object)("icon"))))))).PopAll();
_iconfa.setText(BA.ObjectToCharSequence(_csb.getObject()));
_settextsize(_iconfa,(float) (72));
 break; }
case 3: {
_pnlbox.AddView((android.view.View)(_lbltitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 break; }
}
;
// The title is kept to one line and cut with an ellipsis at the end.
_lbltitle.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_lbltitle.setEllipsize("END");
// The box grows by the 40 dip title height.
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_lbltitle.getHeight()));
_linesep = new anywheresoftware.b4a.objects.LabelWrapper[(int) (3)];
{
int d0 = _linesep.length;
for (int i0 = 0;i0 < d0;i0++) {
_linesep[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
{
final int step201 = 1;
final int limit201 = (int) (2);
_i = (int) (0) ;
for (;_i <= limit201 ;_i = _i + step201 ) {
_linesep[_i].Initialize(ba,"");
_linesep[_i].setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 }
};
_lineheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
// The first separator sits right under the title.
_pnlbox.AddView((android.view.View)(_linesep[(int) (0)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),_lineheight);
_pnlbox.setHeight(_pnlbox.getHeight());
// Picker height in portrait: host height minus two 25 dip margins, the title, the separator and 10
// dip, minus another 70 dip when any button exists. At density 1 on a 640-pixel-tall host that is
// 640 - 50 - 40 - 2 - 10 - 70 = 468, which the cap below lowers to 150.
if (_pnl.getHeight()>_pnl.getWidth()) { 
_panelmarg = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25));
_totalheight = (int) ((_pnl.getHeight()-(2*_panelmarg)-_lbltitle.getHeight()-_lineheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
if (_msg.Get((Object)("positive"))!= null || _msg.Get((Object)("cancel"))!= null || _msg.Get((Object)("negative"))!= null) { 
_totalheight = (int) (_totalheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
 };
 }else {
// Landscape uses 5 dip margins, no button deduction and at most host height minus 20 dip, since
// the buttons sit beside the picker.
_panelmarg = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_totalheight = (int) (anywheresoftware.b4a.keywords.Common.Min(_pnl.getHeight()-(2*_panelmarg)-_lbltitle.getHeight()-_lineheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
 };
_totalheight = (int) (anywheresoftware.b4a.keywords.Common.Min(_totalheight,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))));
// Used only in landscape, as the width kept free to the right of the picker.
_panelheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130));
_bg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bg.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_pblock = new anywheresoftware.b4a.objects.PanelWrapper();
_pblock.Initialize(ba,"");
_pblock.setBackground(_bg.getObject());
if (_pnl.getHeight()>_pnl.getWidth()) { 
// The picker block starts 10 dip below the separator, and the box grows by the block plus 20 dip.
_pnlbox.AddView((android.view.View)(_pblock.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_pnlbox.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),_totalheight);
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_totalheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
 }else {
// in landscape the right side is left free for the buttons
_pnlbox.AddView((android.view.View)(_pblock.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_pnlbox.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_pnlbox.getWidth()-_panelheight,_totalheight);
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_totalheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
 };
// The event prefixes route each column's touches to its rotate handler.
_pnlmonth.Initialize(ba,"RotateMonth");
_pnlmonth.setColor(_mdatebgcolor);
_pnlday.Initialize(ba,"RotateDay");
_pnlday.setColor(_mdatebgcolor);
_pnlyear.Initialize(ba,"RotateYear");
_pnlyear.setColor(_mdatebgcolor);
// The block is split into three columns and three rows. For a 300-pixel block the day column is 10
// pixels in and 100 - 12 dip wide, and month and year start 2 dip after the 100 and 200 pixel
// marks.
_colwidth = (float) (_pblock.getWidth()/(double)3);
_rowheight = (float) (_pblock.getHeight()/(double)3);
_pblock.AddView((android.view.View)(_pnlday.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),(int) (_colwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),_pblock.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
_pblock.AddView((android.view.View)(_pnlmonth.getObject()),(int) (1.0f*_colwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),(int) (_colwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),_pblock.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
_pblock.AddView((android.view.View)(_pnlyear.getObject()),(int) (2.0f*_colwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),(int) (_colwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),_pblock.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
// The request values are corrected here. A year below 1 becomes the current year. The minimum year
// is at least 1. The range is widened to hold the year, so year 2030 with maximum 2025 makes the
// maximum 2031. A month outside 1 to 12 becomes the current month, and a day outside the month
// becomes today's day.
_mday = (int)(BA.ObjectToNumber(_msg.Get((Object)("day"))));
_mmonth = (int)(BA.ObjectToNumber(_msg.Get((Object)("month"))));
_myear = (int)(BA.ObjectToNumber(_msg.Get((Object)("year"))));
if (_myear<1) { 
_myear = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow());};
_myearmin = (int) (anywheresoftware.b4a.keywords.Common.Max(BA.ObjectToNumber(_msg.Get((Object)("yearMin"))),1));
_myearmax = (int)(BA.ObjectToNumber(_msg.Get((Object)("yearMax"))));
if (_myearmin>_myear) { 
_myearmin = (int) (_myear-1);};
if (_myearmax<_myear) { 
_myearmax = (int) (_myear+1);};
if (_mmonth<1 || _mmonth>12) { 
_mmonth = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow());};
_mdaymax = _daysinmonth(_mmonth,_myear);
if (_mday<1 || _mday>_mdaymax) { 
_mday = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow());};
// Each label takes one third of the column height, so the three rows stack exactly.
_labelheightday = (float) (_pnlday.getHeight()/(double)3);
{
final int step256 = 1;
final int limit256 = (int) (2);
_i = (int) (0) ;
for (;_i <= limit256 ;_i = _i + step256 ) {
// The label arrays are reused across dialogs, so each label is initialized again before being
// added to the new panels.
_lblday[_i].Initialize(ba,"");
_lblmonth[_i].Initialize(ba,"");
_lblyear[_i].Initialize(ba,"");
_pnlday.AddView((android.view.View)(_lblday[_i].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_i*_labelheightday),_pnlday.getWidth(),(int) (_labelheightday));
_pnlmonth.AddView((android.view.View)(_lblmonth[_i].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_i*_labelheightday),_pnlday.getWidth(),(int) (_labelheightday));
_pnlyear.AddView((android.view.View)(_lblyear[_i].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_i*_labelheightday),_pnlday.getWidth(),(int) (_labelheightday));
_lblday[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblmonth[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblyear[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblday[_i].setTypeface(_mmsgfont.getObject());
_lblmonth[_i].setTypeface(_mmsgfont.getObject());
_lblyear[_i].setTypeface(_mmsgfont.getObject());
_lblday[_i].setTextColor(_mdatecolor);
_lblmonth[_i].setTextColor(_mdatecolor);
_lblyear[_i].setTextColor(_mdatecolor);
_lblday[_i].setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_lblday[_i].setEllipsize("END");
_lblmonth[_i].setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_lblmonth[_i].setEllipsize("END");
_lblmonth[_i].setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_lblmonth[_i].setEllipsize("END");
 }
};
// The first fill of the labels, done the same way _setdatevalues does it later.
_dtday = _getdatevalues(_mday,(int) (1),_mdaymax);
_dtmonth = _getdatevalues(_mmonth,(int) (1),(int) (12));
_dtyear = _getdatevalues(_myear,_myearmin,_myearmax);
{
final int step285 = 1;
final int limit285 = (int) (2);
_i = (int) (0) ;
for (;_i <= limit285 ;_i = _i + step285 ) {
_lblday[_i].setText(BA.ObjectToCharSequence(_dtday[_i]));
_settextsize(_lblday[_i],(float) (24));
_lblmonth[_i].setText(BA.ObjectToCharSequence(_monthnames.Get((int) (_dtmonth[_i]-1))));
_settextsize(_lblmonth[_i],(float) (20));
_lblyear[_i].setText(BA.ObjectToCharSequence(_dtyear[_i]));
_settextsize(_lblyear[_i],(float) (24));
 }
};
// fade the upper and lower rows so the middle row stands out
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (127),(int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
_shade1 = new anywheresoftware.b4a.objects.LabelWrapper();
_shade1.Initialize(ba,"");
_shade1.setBackground(_gd.getObject());
// The top row gets a white gradient that is half transparent at its lower edge and opaque at the
// top of the block.
_pblock.AddView((android.view.View)(_shade1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),_pblock.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (_pblock.getHeight()/(double)3));
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (127),(int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
_shade2 = new anywheresoftware.b4a.objects.LabelWrapper();
_shade2.Initialize(ba,"");
_shade2.setBackground(_gd.getObject());
// The mirror gradient over the bottom row, opaque at the bottom edge.
_pblock.AddView((android.view.View)(_shade2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),(int) (_pblock.getHeight()-_rowheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),_pblock.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (_pblock.getHeight()/(double)3));
// The two lines mark the top and bottom of the middle row, which holds the selection.
_pblock.AddView((android.view.View)(_linesep[(int) (1)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_rowheight),_pblock.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_pblock.AddView((android.view.View)(_linesep[(int) (2)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_rowheight*2.0f),_pblock.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// The set-date label exists only when its caption is not null. It is as wide as the picker block
// and placed right under it, and the box grows by 40 dip plus 10 dip.
if (_msg.Get((Object)("setdatebuttontext"))!= null) { 
_btnsetdate = new anywheresoftware.b4a.objects.LabelWrapper();
_btnsetdate.Initialize(ba,"SetCurrentDate");
_bgbtn = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bgbtn.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_setdatebuttonheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_btnsetdate.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_btnsetdate.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_btnsetdate.setBackground(_bgbtn.getObject());
_btnsetdate.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// an Integer is a FontAwesome character code
if (_msg.Get((Object)("setdatebuttontext")) instanceof Integer) { 
_csb = new anywheresoftware.b4a.objects.CSBuilder();
_csb.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(BA.ObjectToNumber(_msg.Get((Object)("setdatebuttontext"))))))).PopAll();
_btnsetdate.setText(BA.ObjectToCharSequence(_csb.getObject()));
 }else {
_btnsetdate.setText(BA.ObjectToCharSequence(_msg.Get((Object)("setdatebuttontext"))));
 };
_pnlbox.AddView((android.view.View)(_btnsetdate.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_pblock.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_setdatebuttonheight);
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_setdatebuttonheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_settextsize(_btnsetdate,(float) (24));
 };
// Each button created below uses the "Button" prefix, so it reaches _button_click with a tag
// holding its code and the event name.
_btnh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_bg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bg.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_totalbtn = (int) (0);
if (_msg.Get((Object)("positive"))!= null) { 
_totalbtn = (int) (_totalbtn+1);
_positivebtn = new anywheresoftware.b4a.objects.ButtonWrapper();
_positivebtn.Initialize(ba,"Button");
_positivebtn.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_positivebtn.setBackground(_bg.getObject());
_btnmap = new anywheresoftware.b4a.objects.collections.Map();
_btnmap.Initialize();
_btnmap.Put((Object)("button"),(Object)(_key_positive));
_btnmap.Put((Object)("event"),_msg.Get((Object)("event")));
_positivebtn.setTag((Object)(_btnmap.getObject()));
_positivebtn.setTextColor(_mposcolor);
_positivebtn.setTextSize((float) (12));
// An Integer caption becomes a FontAwesome glyph at span size 35 in the button's color. Any other
// caption is shown as text.
if (_msg.Get((Object)("positive")) instanceof Integer) { 
_csb = new anywheresoftware.b4a.objects.CSBuilder();
_csb.Initialize().Color(_mposcolor).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(BA.ObjectToNumber(_msg.Get((Object)("positive"))))))).PopAll();
_positivebtn.setText(BA.ObjectToCharSequence(_csb.getObject()));
 }else {
_positivebtn.setText(BA.ObjectToCharSequence(_msg.Get((Object)("positive"))));
 };
 };
if (_msg.Get((Object)("cancel"))!= null) { 
_totalbtn = (int) (_totalbtn+1);
_cancelbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
_cancelbtn.Initialize(ba,"Button");
_cancelbtn.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_cancelbtn.setBackground(_bg.getObject());
_btnmap = new anywheresoftware.b4a.objects.collections.Map();
_btnmap.Initialize();
_btnmap.Put((Object)("button"),(Object)(_key_cancel));
_btnmap.Put((Object)("event"),_msg.Get((Object)("event")));
_cancelbtn.setTag((Object)(_btnmap.getObject()));
_cancelbtn.setTextColor(_mcanccolor);
_cancelbtn.setTextSize((float) (12));
if (_msg.Get((Object)("cancel")) instanceof Integer) { 
_csb = new anywheresoftware.b4a.objects.CSBuilder();
_csb.Initialize().Color(_mcanccolor).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(BA.ObjectToNumber(_msg.Get((Object)("cancel"))))))).PopAll();
_cancelbtn.setText(BA.ObjectToCharSequence(_csb.getObject()));
 }else {
_cancelbtn.setText(BA.ObjectToCharSequence(_msg.Get((Object)("cancel"))));
 };
 };
if (_msg.Get((Object)("negative"))!= null) { 
_totalbtn = (int) (_totalbtn+1);
_negativebtn = new anywheresoftware.b4a.objects.ButtonWrapper();
_negativebtn.Initialize(ba,"Button");
_negativebtn.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_negativebtn.setBackground(_bg.getObject());
_btnmap = new anywheresoftware.b4a.objects.collections.Map();
_btnmap.Initialize();
_btnmap.Put((Object)("button"),(Object)(_key_negative));
_btnmap.Put((Object)("event"),_msg.Get((Object)("event")));
_negativebtn.setTag((Object)(_btnmap.getObject()));
_negativebtn.setTextColor(_mnegcolor);
_negativebtn.setTextSize((float) (12));
if (_msg.Get((Object)("negative")) instanceof Integer) { 
_csb = new anywheresoftware.b4a.objects.CSBuilder();
_csb.Initialize().Color(_mnegcolor).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(BA.ObjectToNumber(_msg.Get((Object)("negative"))))))).PopAll();
_negativebtn.setText(BA.ObjectToCharSequence(_csb.getObject()));
 }else {
_negativebtn.setText(BA.ObjectToCharSequence(_msg.Get((Object)("negative"))));
 };
 };
// In portrait, n buttons share the box width minus 10 dip plus 10 dip per button. For example, a
// 972-pixel box at density 3 with three buttons gives (972 - 30 - 90) / 3 = 284 pixels each. In
// landscape each button is 100 dip wide.
_btnw = 0;
if (_mportrait) { 
_btnw = (int) ((_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_totalbtn)/(double)_totalbtn);
_btnh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
 }else {
_btnw = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
_btnh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
 };
// portrait: buttons in a row below the picker; landscape: stacked right of it
switch (_totalbtn) {
// Without buttons the height is 0, so no button row is added to the box.
case 0:
{
_btnh = (int) (0);
 break; }
// A single button takes the first slot: at the left under the picker in portrait, or at the top
// right beside it in landscape.
case 1: {
if (_mportrait==anywheresoftware.b4a.keywords.Common.True) { 
if (_msg.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_positivebtn.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnw,_btnh);};
if (_msg.Get((Object)("cancel"))!= null) { 
_pnlbox.AddView((android.view.View)(_cancelbtn.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnw,_btnh);};
if (_msg.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_negativebtn.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnw,_btnh);};
 }else {
if (_msg.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_positivebtn.getObject()),_pnlbox.getWidth()-_btnw-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pblock.getTop(),_btnw,_btnh);};
if (_msg.Get((Object)("cancel"))!= null) { 
_pnlbox.AddView((android.view.View)(_cancelbtn.getObject()),_pnlbox.getWidth()-_btnw-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pblock.getTop(),_btnw,_btnh);};
if (_msg.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_negativebtn.getObject()),_pnlbox.getWidth()-_btnw-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pblock.getTop(),_btnw,_btnh);};
 };
 break; }
// With two buttons, negative takes the first slot, cancel takes the second if negative exists and
// otherwise the first, and positive takes the second. Landscape slots are stacked 50 dip apart.
case 2: {
if (_mportrait==anywheresoftware.b4a.keywords.Common.True) { 
if (_msg.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_negativebtn.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnw,_btnh);};
if (_msg.Get((Object)("cancel"))!= null) { 
if (_msg.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_cancelbtn.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_btnw),_pnlbox.getHeight(),_btnw,_btnh);}
else {
_pnlbox.AddView((android.view.View)(_cancelbtn.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnw,_btnh);};
 };
if (_msg.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_positivebtn.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_btnw),_pnlbox.getHeight(),_btnw,_btnh);};
 }else {
if (_msg.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_negativebtn.getObject()),_pnlbox.getWidth()-_btnw-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pblock.getTop(),_btnw,_btnh);};
if (_msg.Get((Object)("cancel"))!= null) { 
if (_msg.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_cancelbtn.getObject()),_pnlbox.getWidth()-_btnw-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pblock.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_btnw,_btnh);}
else {
_pnlbox.AddView((android.view.View)(_cancelbtn.getObject()),_pnlbox.getWidth()-_btnw-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pblock.getTop(),_btnw,_btnh);};
 };
if (_msg.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_positivebtn.getObject()),_pnlbox.getWidth()-_btnw-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pblock.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_btnw,_btnh);};
 };
 break; }
// With all three buttons, the order from left (portrait) or top (landscape) is negative, cancel,
// positive.
case 3: {
if (_mportrait==anywheresoftware.b4a.keywords.Common.True) { 
if (_msg.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_negativebtn.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnw,_btnh);};
if (_msg.Get((Object)("cancel"))!= null) { 
_pnlbox.AddView((android.view.View)(_cancelbtn.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_btnw),_pnlbox.getHeight(),_btnw,_btnh);};
if (_msg.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_positivebtn.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))+_btnw+_btnw),_pnlbox.getHeight(),_btnw,_btnh);};
 }else {
if (_msg.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_negativebtn.getObject()),_pnlbox.getWidth()-_btnw-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pblock.getTop(),_btnw,_btnh);};
if (_msg.Get((Object)("cancel"))!= null) { 
_pnlbox.AddView((android.view.View)(_cancelbtn.getObject()),_pnlbox.getWidth()-_btnw-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pblock.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_btnw,_btnh);};
if (_msg.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_positivebtn.getObject()),_pnlbox.getWidth()-_btnw-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pblock.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),_btnw,_btnh);};
 };
 break; }
}
;
// all text buttons get the smallest text size that fits any of them
_min = (float) (144);
// Only String captions are measured, each fitted with an upper bound of 24, and the smallest
// result is kept. Captions that fit at 18 and 14 give 14. If no caption is a String, _min stays
// 144.
if (_msg.Get((Object)("positive"))!= null) { 
_positivebtn.setHeight(_btnh);
if (_msg.Get((Object)("positive")) instanceof String) { 
_min = (float) (anywheresoftware.b4a.keywords.Common.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_positivebtn.getObject()))),24),144));};
 };
if (_msg.Get((Object)("cancel"))!= null) { 
_cancelbtn.setHeight(_btnh);
if (_msg.Get((Object)("cancel")) instanceof String) { 
_min = (float) (anywheresoftware.b4a.keywords.Common.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cancelbtn.getObject()))),24),_min));};
 };
if (_msg.Get((Object)("negative"))!= null) { 
_negativebtn.setHeight(_btnh);
if (_msg.Get((Object)("negative")) instanceof String) { 
_min = (float) (anywheresoftware.b4a.keywords.Common.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_negativebtn.getObject()))),24),_min));};
 };
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
// Walks every descendant of the box and applies the shared size to each Button whose tag map has a
// "button" key.
final anywheresoftware.b4a.BA.IterableList group1 = _pnlbox.GetAllViewsRecursive();
final int groupLen1 = group1.getSize();
for (int index1 = 0;index1 < groupLen1 ;index1++ ) {
_v.setObject((android.view.View)(group1.Get(index1)));
if (_v.getObjectOrNull() instanceof android.widget.Button && _v.getTag()!= null) { 
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(_v.getObject()));
_btnmap = new anywheresoftware.b4a.objects.collections.Map();
_btnmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btn.getTag()));
if (_btnmap.ContainsKey((Object)("button"))) { 
_btn.setTextSize(_min);};
 };
 }
};
// Only in portrait does the button row add height (40 dip plus 10 dip); landscape buttons sit
// beside the picker.
if (_pnl.getHeight()>_pnl.getWidth()) { 
if (_btnh!=0) { 
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_btnh+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));};
 };
// Centers the box vertically, but never above the margin. For example, a 900-pixel box on a
// 1920-pixel overlay gets top 510.
_pnlbox.setTop((int) (anywheresoftware.b4a.keywords.Common.Max(_panelmarg,(_pnl.getHeight()-_pnlbox.getHeight())/(double)2)));
// elevation needs API 21, older versions get a drawn shadow panel
if ((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))) >= 21) { 
// The box is raised one unit above the overlay, so it draws over it with a system shadow.
_pnlbox.setElevation((float) (_pnl.getElevation()+1));
 }else {
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_mborder,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground(_cd.getObject());
// The drawn shadow is _mborder wider and taller than the box, centered on it. BringToFront then
// puts the box back over it.
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_pnlbox.getLeft()-(_mborder/(double)2)),(int) (_pnlbox.getTop()-(_mborder/(double)2)),_pnlbox.getWidth()+_mborder,_pnlbox.getHeight()+_mborder);
_pnlbox.BringToFront();
 };
// Made visible only when complete; _isopen is set last, which makes later requests queue.
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
_isopen = anywheresoftware.b4a.keywords.Common.True;
return "";
}

/**
 * Stores the sender so Sender(ba) in the click handlers can return the view that raised the event.
 * Returning SubNotFound leaves the dispatch itself to the BA.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * The String overload, which forwards to the CharSequence version.
 */
public int MeasureMultilineTextHeight(android.widget.TextView tv, String Text) {
    return MeasureMultilineTextHeight(tv, (CharSequence)Text) ;
}
/**
 * Lays out the text with the view's paint at its layout width minus horizontal padding, wrapping
 * lines, and returns the total height in pixels. The view must already have layout params, that
 * is, it must have been added to a parent. As a side effect it stores the average line height in
 * lastLineHeight.
 */
public int MeasureMultilineTextHeight(android.widget.TextView tv, CharSequence Text) {
    android.text.StaticLayout l = new android.text.StaticLayout(Text, tv.getPaint(), tv.getLayoutParams().width - tv.getPaddingLeft() - tv.getPaddingRight(), android.text.Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
    // A StaticLayout has at least one line even for empty text, so the division has a nonzero
    // divisor.
    lastLineHeight = l.getLineTop(l.getLineCount()) / l.getLineCount();
    return l.getLineTop(l.getLineCount()) ;
}
/**
 * Written by every MeasureMultilineTextHeight call and read back by getLastLineHeight.
 */
int lastLineHeight = 0;
public int getLastLineHeight() {
    return lastLineHeight;
}
/**
 * The user's font scale from the current configuration; it is 1.0 unless the user changed the
 * system text size.
 */
public float getUserFontScale()
{
	return BA.applicationContext.getResources().getConfiguration().fontScale;
}
/**
 * The device's API level, compared with 21 in _showdialog to choose between elevation and a drawn
 * shadow.
 */
public static int getSdkVersion()
{
	return android.os.Build.VERSION.SDK_INT;
}
}

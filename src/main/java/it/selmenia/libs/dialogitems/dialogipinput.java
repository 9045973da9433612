/*
 * Shows a queue of modal dialogs that ask for an IPv4 or IPv6 address, built from plain views laid
 * over a host panel, and reports the pressed button and the typed text to a caller module through
 * a sub named after the dialog's event plus "_Click". Callers run _initialize first, then
 * _addipinputdialog appends a settings Map to _msglist and shows it at once if no dialog is open.
 * _showdialog lays out the Map at the head of the queue and starts a timer that lifts the box
 * above the soft keyboard. Each close path removes the overlay, raises the event delayed, drops
 * the queue head and shows the next entry, except _dismissall, which empties the queue without
 * raising anything. The public Java methods at the end are reached through _nativeme, which wraps
 * this same object, for text measuring, keyboard detection and keyboard hiding.
 */
package it.selmenia.libs.dialogitems;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One instance owns one overlay, one edit box and one set of button references at a time, so the
 * fields below always describe the dialog currently on screen.
 */
public class dialogipinput extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Shared by every instance: the first innerInitialize fills it from this class, and later
 * instances reuse the same sub table.
 */
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
public JavaObject _nativeme = null;
/**
 * Host panel that receives the full-size overlay; _isontop walks its children.
 */
public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
/**
 * Module whose "<event>_Click" sub receives the results through CallSubDelayed3.
 */
public Object _mmodule = null;
/**
 * Queue of dialog settings Maps; index 0 is the dialog on screen while _isopen is true.
 */
public anywheresoftware.b4a.objects.collections.List _msglist = null;
public int _mtitlecolor = 0;
public int _mmsgcolor = 0;
public int _mposcolor = 0;
public int _mcanccolor = 0;
public int _mnegcolor = 0;
public int _mtextcolor = 0;
public int _mhintcolor = 0;
/**
 * True from the end of _showdialog until a close path removes the overlay; _addipinputdialog reads
 * it to decide whether to show at once.
 */
public boolean _isopen = false;
public boolean _candismiss = false;
public boolean _aspectratio = false;
/**
 * A negative value turns off the length and address check in _edit_textchanged; _showdialog sets
 * it from the Map through _setminlength.
 */
public int _mminlength = 0;
/**
 * Zero or less means no truncation; _addipinputdialog always stores -1 here.
 */
public int _mmaxlength = 0;
/**
 * Picks the address pattern in _isvalidip for the dialog on screen.
 */
public boolean _mipv6 = false;
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbox = null;
public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;
/**
 * Border width in pixels for the pre-Lollipop shadow panel, which is placed half a border out on
 * each side of the box.
 */
public int _mborder = 0;
/**
 * Box height as laid out with a 50dip edit box; _resizeeditwindow adds the edit box's growth
 * beyond 50dip to it.
 */
public int _mpnlboxheight = 0;
/**
 * Tallest the box may grow: overlay height minus 50dip.
 */
public int _mpnlboxmaxhgt = 0;
public anywheresoftware.b4a.objects.EditTextWrapper _edt = null;
public anywheresoftware.b4a.objects.ButtonWrapper _mbtnp = null;
public anywheresoftware.b4a.objects.ButtonWrapper _mbtnn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _mbtnc = null;
/**
 * Label of the positive button; an Integer is drawn as a FontAwesome character, anything else as
 * text.
 */
public Object _mpos = null;
public Object _mcanc = null;
public Object _mneg = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mmsgfont = null;
/**
 * Visible window height measured in _initialize; subtracting the current visible height from it
 * gives how far the keyboard pushes the box up.
 */
public int _mavailheight = 0;
/**
 * Ticks every 100 ms while a dialog is open; each close path disables it.
 */
public anywheresoftware.b4a.objects.Timer _typetimer = null;
/**
 * Keyboard state seen at the last tick, so the box only moves when the state changes.
 */
public boolean _iskeybon = false;
/**
 * Button codes passed as the first argument of the click event; KEY_NONE marks a close that used
 * no button.
 */
public int _key_none = 0;
public int _key_positive = 0;
public int _key_cancel = 0;
public int _key_negative = 0;
/**
 * Values handed to the edit box's setInputType.
 */
public int _input_type_none = 0;
public int _input_type_numbers = 0;
public int _input_type_decimal_numbers = 0;
public int _input_type_text = 0;
public int _input_type_phone = 0;
/**
 * Icon kinds chosen in _showdialog from the runtime type of the "icon" entry.
 */
public int _icon_none = 0;
public int _icon_bitmap = 0;
public int _icon_fa = 0;
public int _icon_csbuilder = 0;
/**
 * Written by MeasureMultilineTextHeight and read through getLastLineHeight.
 */
int lastLineHeight=0;
/**
 * Written as a side effect of keybVisible, so getAvailableHeight returns the value from the latest
 * keyboard check.
 */
int availableHeight=0;
/**
 * Creates the BA context once per instance and then runs _class_globals, either by reflection in
 * shell mode or as a raised event.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogipinput");
// Only the first instance builds the sub table; later ones get it through the BA constructor
// above.
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba))
this.getClass().getMethod("_class_globals", dialogipinput.class).invoke(this, new Object[] {null});
else
ba.raiseEvent2(null, true, "class_globals", false);
}
public String  _addipinputdialog(String _title,String _message,Object _positive,Object _cancel,Object _negative,Object _icon,String _hint,String _defaulttext,boolean _ipv6,String _eventname) throws Exception{
anywheresoftware.b4a.objects.collections.Map _d = null;
_d = new anywheresoftware.b4a.objects.collections.Map();
_d.Initialize();
_d.Put((Object)("title"),(Object)(_title));
_d.Put((Object)("message"),(Object)(_message));
_d.Put((Object)("positive"),_positive);
_d.Put((Object)("cancel"),_cancel);
_d.Put((Object)("negative"),_negative);
_d.Put((Object)("icon"),_icon);
_d.Put((Object)("hint"),(Object)(_hint.toLowerCase()));
_d.Put((Object)("default"),(Object)(_defaulttext.toLowerCase()));
// -1 leaves truncation off for address dialogs.
_d.Put((Object)("maxlength"),(Object)(-1));
_d.Put((Object)("ipv6mode"),(Object)(_ipv6));
if (_ipv6) { 
_d.Put((Object)("inputmode"),(Object)(_input_type_text));
_d.Put((Object)("minlength"),(Object)(15));
 }else {
_d.Put((Object)("inputmode"),(Object)(_input_type_phone));
_d.Put((Object)("minlength"),(Object)(7));
 };
_d.Put((Object)("event"),(Object)(_eventname));
// The Map is always appended, even when another dialog is on screen; it is shown later when the
// one before it closes.
_msglist.Add((Object)(_d.getObject()));
if (__c.Not(_isopen)) { 
 // show the first queued dialog
_d = new anywheresoftware.b4a.objects.collections.Map();
// Index 0 is this same Map only when the queue was empty; otherwise _isopen would already be true.
_d.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_d);
 };
return "";
}
/**
 * Handles any of the three buttons. Their tags carry the button code and the event name, so one
 * handler serves every button of every dialog.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.collections.Map _d = null;
// Hide the keyboard and stop the timer before the overlay is removed, so no tick moves a box that
// is gone.
_hidekeyboard();
_typetimer.setEnabled(__c.False);
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(__c.Sender(ba)));
_d = new anywheresoftware.b4a.objects.collections.Map();
_d.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_b.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
// Must be false before _showdialog runs for the next entry, and before the delayed event runs in
// case it queues a new dialog.
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_d.Get((Object)("event")))+"_Click")) { 
// The text is read now, while the edit box still holds it; the sub itself runs only after this
// handler returns.
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_d.Get((Object)("event")))+"_Click",_d.Get((Object)("button")),(Object)(_edt.getText()));
 };
// Drop the finished dialog from the head so the next queued one moves to index 0.
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int)(0));
 };
if (_msglist.getSize()>0) { 
_d = new anywheresoftware.b4a.objects.collections.Map();
_d.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_d);
 };
return "";
}
/**
 * Resets every field to its starting value; innerInitialize runs it before _initialize sets the
 * working defaults.
 */
public String  _class_globals() throws Exception{
_nativeme = new JavaObject();
_mact = new anywheresoftware.b4a.objects.PanelWrapper();
_mmodule = new Object();
_msglist = new anywheresoftware.b4a.objects.collections.List();
_mtitlecolor = 0;
_mmsgcolor = 0;
_mposcolor = 0;
_mcanccolor = 0;
_mnegcolor = 0;
_mtextcolor = 0;
_mhintcolor = 0;
_isopen = false;
_candismiss = false;
_aspectratio = false;
_mminlength = 0;
_mmaxlength = 0;
_mipv6 = false;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbox = new anywheresoftware.b4a.objects.PanelWrapper();
_shadowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
// 20 px shadow border.
_mborder = (int) (20);
_mpnlboxheight = 0;
_mpnlboxmaxhgt = 0;
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_mbtnp = new anywheresoftware.b4a.objects.ButtonWrapper();
_mbtnn = new anywheresoftware.b4a.objects.ButtonWrapper();
_mbtnc = new anywheresoftware.b4a.objects.ButtonWrapper();
_mpos = new Object();
_mcanc = new Object();
_mneg = new Object();
_mtitlefont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_mmsgfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_mavailheight = 0;
_typetimer = new anywheresoftware.b4a.objects.Timer();
_iskeybon = false;
_key_none = (int) (0);
_key_positive = (int) (1);
_key_cancel = (int) (2);
_key_negative = (int) (3);
_input_type_none = (int) (0);
_input_type_numbers = (int) (0x00000002);
_input_type_decimal_numbers = (int) (0x00003002);
_input_type_text = (int) (0x00000001);
_input_type_phone = (int) (0x00000003);
_icon_none = (int) (0);
_icon_bitmap = (int) (1);
_icon_fa = (int) (2);
_icon_csbuilder = (int) (3);
return "";
}
/**
 * Decides whether tapping the dimmed area or pressing back closes the dialog; _initialize sets it
 * to true.
 */
public String  _clickoutsidetodismiss(boolean _canb) throws Exception{
_candismiss = _canb;
return "";
}
/**
 * Colors apply to edit boxes built by later _showdialog calls, not to the one on screen.
 */
public String  _customizeinputcolor(int _textcolor,int _hintcolor) throws Exception{
if (__c.IsNumber(BA.NumberToString(_textcolor))) { 
_mtextcolor = _textcolor;};
if (__c.IsNumber(BA.NumberToString(_hintcolor))) { 
_mhintcolor = _hintcolor;};
return "";
}
/**
 * The first argument sets the title color, not a button color. The positive color is also used by
 * _edit_textchanged and _setminlength whenever they enable the button.
 */
public String  _customizetextcolor(int _positive,int _message,int _positivec,int _cancelc,int _negativec) throws Exception{
if (__c.IsNumber(BA.NumberToString(_positive))) { 
_mtitlecolor = _positive;};
if (__c.IsNumber(BA.NumberToString(_message))) { 
_mmsgcolor = _message;};
if (__c.IsNumber(BA.NumberToString(_positivec))) { 
_mposcolor = _positivec;};
if (__c.IsNumber(BA.NumberToString(_cancelc))) { 
_mcanccolor = _cancelc;};
if (__c.IsNumber(BA.NumberToString(_negativec))) { 
_mnegcolor = _negativec;};
return "";
}
/**
 * Runs when the dimmed overlay, whose event name is "dialog", is tapped. Its tag Map gives the
 * event name, and the event reports KEY_NONE with empty text.
 */
public String  _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.collections.Map _d = null;
_hidekeyboard();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(__c.Sender(ba)));
_d = new anywheresoftware.b4a.objects.collections.Map();
_d.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_p.getTag()));
// When outside taps may not close the dialog, the tap does nothing except hide the keyboard above.
if (_candismiss) { 
_typetimer.setEnabled(__c.False);
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_d.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_d.Get((Object)("event")))+"_Click",(Object)(_key_none),(Object)(""));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int)(0));
 };
if (_msglist.getSize()>0) { 
_d = new anywheresoftware.b4a.objects.collections.Map();
_d.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_d);
 };
 };
return "";
}
/**
 * Closes the dialog and throws away every queued entry without raising any event. When nothing is
 * open it only hides the keyboard and stops the timer.
 */
public String  _dismissall() throws Exception{
_hidekeyboard();
_typetimer.setEnabled(__c.False);
if (_isopen==__c.False) { 
if (true) return "";};
// Clearing before the views are removed means no further entry can be shown from this call.
_msglist.Clear();
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
return "";
}
/**
 * Closes the dialog on screen as if no button were pressed, reporting KEY_NONE with the current
 * text, and then shows the next queued dialog.
 */
public String  _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _d = null;
_hidekeyboard();
_typetimer.setEnabled(__c.False);
if (_isopen==__c.False) { 
if (true) return "";};
_d = new anywheresoftware.b4a.objects.collections.Map();
// The overlay's tag holds the event name of the dialog on screen.
_d.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_d.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_d.Get((Object)("event")))+"_Click",(Object)(_key_none),(Object)(_edt.getText()));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int)(0));
 };
if (_msglist.getSize()>0) { 
_d = new anywheresoftware.b4a.objects.collections.Map();
_d.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_d);
 };
return "";
}
/**
 * Runs on every edit. It enables or greys out the positive button, cuts the text to the maximum
 * length, and schedules a height update.
 */
public String  _edit_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.objects.CSBuilder _cs = null;
if (_mminlength>=0) { 
if (_new.length()>=_mminlength && _isvalidip(_new,_mipv6)) { 
try {
_mbtnp.setEnabled(__c.True);
_mbtnp.setTextColor(_mposcolor);
// Case 0 is reached when the label is an Integer; the label is rebuilt so its color follows the
// enabled state.
switch (BA.switchObjectToInt(__c.True,_mpos instanceof Integer)) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mposcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_mpos))))).PopAll();
_mbtnp.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_mbtnp.setText(BA.ObjectToCharSequence(_mpos));
 break; }
}
;
 } 
       catch (Exception e14) {
			ba.setLastException(e14);__c.LogImpl("15046293",BA.ObjectToString(__c.LastException(ba)),0);
 };
 }else {
try {
_mbtnp.setEnabled(__c.False);
_mbtnp.setTextColor(__c.Colors.LightGray);
switch (BA.switchObjectToInt(__c.True,_mpos instanceof Integer)) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(__c.Colors.LightGray).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_mpos))))).PopAll();
_mbtnp.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_mbtnp.setText(BA.ObjectToCharSequence(_mpos));
 break; }
}
;
 } 
       catch (Exception e30) {
			ba.setLastException(e30);__c.LogImpl("15046311",BA.ObjectToString(__c.LastException(ba)),0);
 };
 };
 };
// Cut the text back to the maximum length and put the cursor at its end; a limit of -1 or 0 skips
// this.
if (_mmaxlength>0 && _new.length()>_mmaxlength) { 
_edt.setText(BA.ObjectToCharSequence(_edt.getText().substring((int) (0),_mmaxlength)));
_edt.setSelectionStart(_mmaxlength);
 };
// Delayed so the resize runs after the text change has been applied; callSub dispatches it to
// _resizeeditwindow.
__c.CallSubDelayed(ba,this,"ResizeEditWindow");
return "";
}
/**
 * Measures the label's wrapped text through MeasureMultilineTextHeight and returns at least
 * _maxheight, so _maxheight works as a floor. For example, with a floor of 50 a measured 32 gives
 * 50 and a measured 80 gives 80.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _maxheight) throws Exception{
final int _h = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
BA.ObjectToNumber(_nativeme.RunMethod("getLastLineHeight",(Object[]) (__c.Null)));
if (true) return (int) (__c.Max(_maxheight,_h));
return 0;
}
/**
 * Skipped before the first dialog, since the edit box is created in _showdialog.
 */
public String  _hidekeyboard() throws Exception{
if (_edt.IsInitialized()) { 
_nativeme.RunMethod("HideKeyboard",new Object[]{(Object)(_edt.getObject())});};
return "";
}
/**
 * Must run before any other method. It binds _nativeme to this object so RunMethod reaches the
 * Java helpers below, and it stores the host panel and result module.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _activity,Object _module) throws Exception{
innerInitialize(_ba);
_nativeme.setObject(this);
_mmodule = _module;
_msglist.Initialize();
// The panel initialised here is replaced right away by the caller's panel on the next line.
_mact.Initialize(ba,"");
_mact = _activity;
_isopen = __c.False;
_candismiss = __c.True;
_aspectratio = __c.True;
// -1 switches off the length gate and truncation until a dialog sets them.
_mminlength = (int) (-1);
_mmaxlength = (int) (-1);
_mtitlecolor = __c.Colors.Black;
_mmsgcolor = __c.Colors.Black;
_mposcolor = __c.Colors.Black;
_mcanccolor = __c.Colors.Black;
_mnegcolor = __c.Colors.Black;
_mtextcolor = __c.Colors.Black;
_mhintcolor = __c.Colors.LightGray;
_mtitlefont.setObject((android.graphics.Typeface)(__c.Typeface.DEFAULT));
_mmsgfont.setObject((android.graphics.Typeface)(__c.Typeface.DEFAULT));
// Run for its side effect: it fills availableHeight, which the next line stores as the
// keyboard-free reference height.
_keyboardstatus();
_mavailheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("getAvailableHeight",(Object[]) (__c.Null))));
_typetimer.Initialize(ba,"TypeTimer",(long) (100));
_iskeybon = __c.False;
return "";
}
/**
 * Checks whether this overlay is the last dialog among the host's children. Finding _pnl sets
 * true, and any later child whose tag Map has a "dialog" key sets it back to false.
 */
public boolean  _isontop() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cvw = null;
Object _vv = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
boolean _result = false;
_cvw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_result = __c.False;
{
final anywheresoftware.b4a.BA.IterableList group2 = _mact;
final int groupLen2 = group2.getSize()
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_vv = group2.Get(index2);
_cvw.setObject((android.view.View)(_vv));
// _pnl is matched first, so its own "dialog" tag never reaches the reset branch.
if (_cvw.getObjectOrNull() instanceof android.view.ViewGroup && _cvw.equals((android.view.View)(_pnl.getObject()))) { 
_result = __c.True;
 }else if(_cvw.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) { 
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_cvw.getTag()));
if (_mp.ContainsKey((Object)("dialog"))) { 
_result = __c.False;};
 };
 }
};
if (true) return _result;
return false;
}
public boolean  _isopened() throws Exception{
if (true) return _isopen;
return false;
}
public boolean  _isvalidip(String _t,boolean _ipv6) throws Exception{
if (_ipv6) { 
if (true) return __c.Regex.IsMatch("^([0-9a-f]{1,4}:){7}([0-9a-f]){1,4}$",_t);
 }else {
if (true) return __c.Regex.IsMatch("^(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])$",_t);
 };
return false;
}
/**
 * When true, a landscape host gets a dialog as wide as the host's height rather than 90% of its
 * width.
 */
public String  _keepaspectratio(boolean _know) throws Exception{
_aspectratio = _know;
return "";
}
/**
 * Reports whether the soft keyboard covers much of the window, using the root of the activity's
 * view. As a side effect it refreshes the height that getAvailableHeight returns.
 */
public boolean  _keyboardstatus() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
JavaObject _cb = null;
_cb = new JavaObject();
_cb.setObject(_nativeme.RunMethod("currentBaView",(Object[])(__c.Null)));
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_v.setObject((android.view.View)(_cb.RunMethod("getRootView",(Object[])(__c.Null))));
if (true) return BA.ObjectToBoolean(_nativeme.RunMethod("keybVisible",new Object[]{(Object)(_v.getObject()),(Object)(__c.False)}));
return false;
}
/**
 * Consumes the back key when an open dialog is topmost; it closes the dialog only if dismissing is
 * allowed, but returns true either way.
 */
public boolean  _keypress(int _keycode) throws Exception{
if (_keycode==__c.KeyCodes.KEYCODE_BACK && _isopen && _isontop()) { 
if (_candismiss) { 
_dismisscurrent();};
if (true) return __c.True;
 };
return false;
}
public String  _pnlbox_click() throws Exception{
if (true) return "";
return "";
}
/**
 * Grows the edit box with its wrapped text, starting from 50dip, then stretches the box and moves
 * the buttons to match. For example, with 1 px per dip, box height 300, max height 700 and text
 * measuring 120, the edit box gets min(120, 700-300+50)=120 and the box 300+120-50=370.
 */
public String  _resizeeditwindow() throws Exception{
// Both measurements use the edit box as a label; the logged value is in dip.
__c.LogImpl("15242881","Calculated Edt height: "+BA.NumberToString((_getlabelheight((anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_edt.getObject())),__c.DipToCurrent((int) (50))))/(double)__c.DipToCurrent((int) (1))),__c.Colors.Green);
_edt.setHeight((int) (__c.Min(_getlabelheight((anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_edt.getObject())),__c.DipToCurrent((int) (50))),_mpnlboxmaxhgt-_mpnlboxheight+__c.DipToCurrent((int) (50)))));
__c.LogImpl("15242883","Current Edt height: "+BA.NumberToString(_edt.getHeight()),__c.Colors.Green);
_pnlbox.setHeight((int) (_mpnlboxheight+_edt.getHeight()-__c.DipToCurrent((int) (50))));
if (_iskeybon) { 
// With the keyboard up, the box's bottom is raised by the keyboard's height. For example, with an
// overlay of 1000, a box of 400, a reference height of 1000 and 600 now visible: 600-400=200.
_pnlbox.setTop((int) ((_pnl.getHeight()-_pnlbox.getHeight())-(_mavailheight-BA.ObjectToNumber(_nativeme.RunMethod("getAvailableHeight",(Object[]) (__c.Null))))));
 }else {
_pnlbox.setTop((int) ((_pnl.getHeight()-_pnlbox.getHeight())/(double)2));
 };
if (_shadowpnl.IsInitialized()) { 
// The shadow panel exists only below SDK 21 and must follow the box after each move or resize.
_shadowpnl.SetLayout((int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),_pnlbox.getWidth()+_mborder,_pnlbox.getHeight()+_mborder);};
if (_mbtnp.IsInitialized()) { 
// Buttons sit 10dip under the edit box; the IsInitialized guards cover buttons that were never
// created.
_mbtnp.setTop(_edt.getTop()+_edt.getHeight()+__c.DipToCurrent((int) (10)));};
if (_mbtnn.IsInitialized()) { 
_mbtnn.setTop(_edt.getTop()+_edt.getHeight()+__c.DipToCurrent((int) (10)));};
if (_mbtnc.IsInitialized()) { 
_mbtnc.setTop(_edt.getTop()+_edt.getHeight()+__c.DipToCurrent((int) (10)));};
return "";
}
/**
 * The fonts are used by titles, messages and edit boxes built by later _showdialog calls.
 */
public String  _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _title,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _message) throws Exception{
try {
_mtitlefont = _title;
 } 
       catch (Exception e3) {
			ba.setLastException(e3);__c.LogImpl("13997700",BA.ObjectToString(__c.LastException(ba)),0);
_mtitlefont.setObject((android.graphics.Typeface)(__c.Typeface.DEFAULT));
 };
try {
_mmsgfont = _message;
 } 
       catch (Exception e8) {
			ba.setLastException(e8);__c.LogImpl("13997707",BA.ObjectToString(__c.LastException(ba)),0);
_mmsgfont.setObject((android.graphics.Typeface)(__c.Typeface.DEFAULT));
 };
return "";
}
/**
 * Stores the minimum length and sets the positive button for the current text by length alone. It
 * disables the button when the text is shorter, and enables it otherwise, including when the
 * length is negative.
 */
public String  _setminlength(int _len) throws Exception{
anywheresoftware.b4a.objects.CSBuilder _cs = null;
_mminlength = _len;
// For example, with a minimum of 7, empty default text disables the button; with a minimum of -1
// the first branch is skipped.
if (_len>=0 && _edt.getText().length()<_len) { 
try {
_mbtnp.setEnabled(__c.False);
_mbtnp.setTextColor(__c.Colors.LightGray);
switch (BA.switchObjectToInt(__c.True,_mpos instanceof Integer)) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(__c.Colors.LightGray).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_mpos))))).PopAll();
_mbtnp.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_mbtnp.setText(BA.ObjectToCharSequence(_mpos));
 break; }
}
;
 } 
       catch (Exception e12) {
			ba.setLastException(e12);__c.LogImpl("14653093",BA.ObjectToString(__c.LastException(ba)),0);
 };
 }else {
try {
_mbtnp.setEnabled(__c.True);
_mbtnp.setTextColor(_mposcolor);
switch (BA.switchObjectToInt(__c.True,_mpos instanceof Integer)) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mposcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_mpos))))).PopAll();
_mbtnp.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_mbtnp.setText(BA.ObjectToCharSequence(_mpos));
 break; }
}
;
 } 
       catch (Exception e26) {
			ba.setLastException(e26);__c.LogImpl("14653074",BA.ObjectToString(__c.LastException(ba)),0);
 };
 };
return "";
}
/**
 * Shrinks the label's font until its text fits the label height and returns the size left on the
 * label, or -1 for a hidden label. The argument is the starting size, clamped to 6..144.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,float _mintextsize) throws Exception{
float _userscale = 0f;
float _maxtextsize = 0f;
float _measuredtextsize = 0f;
float _minv = 0f;
float _high = 0f;
float _low = 0f;
int _measuredheight = 0;
if (_lbl.getVisible()==__c.False) { 
if (true) return -1f;};
// The user's system font scale divides the step, so larger system fonts move the probe by smaller
// amounts.
_userscale = (float) (BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
_maxtextsize = (float) (__c.Max(6,__c.Min(_mintextsize,144)));
_lbl.setTextSize(_maxtextsize);
_measuredtextsize = _maxtextsize;
_minv = (float) (5);
_high = _maxtextsize;
_low = _minv;
final int _labelheight = _lbl.getHeight();
_measuredheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
 // binary search between Low and High until the text fits the label height
while ((_high-_low)>0.5 || (_measuredheight>_labelheight && _low>_minv)) {
// With a scale of 1, starting at 24: the first probe is (24-5)/2+5=14.5. A fit raises low and a
// miss lowers high, until the gap is at most 0.5.
_measuredtextsize = (float) (((_high-_low)/(double)2)/(double)_userscale+_low);
_lbl.setTextSize(_measuredtextsize);
_measuredheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
if (_measuredheight>=_labelheight) { 
_high = _measuredtextsize;
 }else {
_low = _measuredtextsize;
 };
 }
;
if (true) return _lbl.getTextSize();
return 0f;
}
/**
 * Builds the dialog's views from one queued Map and shows it. The box starts at height 0 and grows
 * as each part is added below the last: title, first separator, scrolling message, second
 * separator, edit box, then buttons. It also sets up the minimum-length state and starts the
 * keyboard timer.
 */
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _dlg) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _icnttf = null;
anywheresoftware.b4a.objects.LabelWrapper _icnlbl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _icnval = null;
int _msgh = 0;
int _nicn = 0;
int _bdialogwidth = 0;
anywheresoftware.b4a.objects.collections.Map _p = null;
anywheresoftware.b4a.objects.LabelWrapper _ltitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _sview = null;
anywheresoftware.b4a.objects.LabelWrapper[] _lblsep = null;
int _sepsize = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _edtcd = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdc = null;
int _buttonheight = 0;
anywheresoftware.b4a.objects.ButtonWrapper _tmpbtnp = null;
anywheresoftware.b4a.objects.ButtonWrapper _tmpbtnc = null;
anywheresoftware.b4a.objects.ButtonWrapper _tmpbtnn = null;
anywheresoftware.b4a.objects.collections.Map _d = null;
int _the = 0;
int _newbuttonwidth = 0;
float _newtextsize = 0f;
anywheresoftware.b4a.objects.ConcreteViewWrapper _wtvbb = null;
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd2 = null;
int _shadowcolor = 0;
// These labels are kept in fields so later text changes can redraw the positive button.
_mpos = _dlg.Get((Object)("positive"));
_mneg = _dlg.Get((Object)("negative"));
_mcanc = _dlg.Get((Object)("cancel"));
_mmaxlength = (int) (BA.ObjectToNumber(_dlg.Get((Object)("maxlength"))));
_mipv6 = BA.ObjectToBoolean(_dlg.Get((Object)("ipv6mode")));
_icnttf = new anywheresoftware.b4a.objects.LabelWrapper();
_icnlbl = new anywheresoftware.b4a.objects.LabelWrapper();
_icnval = new anywheresoftware.b4a.objects.ImageViewWrapper();
_msgh = 0;
_nicn = 0;
_bdialogwidth = 0;
// For example, a 1920x1080 landscape host with aspect ratio on gives 1080; a 1080-wide portrait
// host gives 972.
if (_mact.getWidth()>_mact.getHeight()) { 
if (_aspectratio) { 
_bdialogwidth = _mact.getHeight();}
else {
_bdialogwidth = (int) (_mact.getWidth()*0.9);};
 }else {
_bdialogwidth = (int) (_mact.getWidth()*0.9);
 };
if (_dlg.Get((Object)("icon"))!= null) { 
// Case 0 is a Bitmap, 1 an Integer, 2 a SpannableStringBuilder; any other type shows no icon.
switch (BA.switchObjectToInt(__c.True,_dlg.Get((Object)("icon")) instanceof Bitmap,_dlg.Get((Object)("icon")) instanceof Integer,_dlg.Get((Object)("icon")) instanceof SpannableStringBuilder)) {
case 0: {
_nicn = _icon_bitmap;
_icnval = new anywheresoftware.b4a.objects.ImageViewWrapper();
_icnval.Initialize(ba,"");
_icnval.setGravity(__c.Bit.Or(__c.Gravity.FILL_VERTICAL,__c.Gravity.FILL_HORIZONTAL));
 break; }
case 1: {
_nicn = _icon_fa;
_icnttf = new anywheresoftware.b4a.objects.LabelWrapper();
_icnttf.Initialize(ba,"");
_icnttf.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_icnttf.setGravity(__c.Gravity.CENTER);
 break; }
case 2: {
_nicn = _icon_csbuilder;
_icnlbl = new anywheresoftware.b4a.objects.LabelWrapper();
_icnlbl.Initialize(ba,"");
_icnlbl.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_icnlbl.setGravity(__c.Gravity.CENTER);
 break; }
default: {
_nicn = _icon_none;
 break; }
}
;
 }else {
_nicn = _icon_none;
 };
_pnl.Initialize(ba,"dialog");
// Half-transparent black overlay, kept hidden until layout is done; its "dialog" tag key is what
// _isontop looks for.
_pnl.setColor(__c.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
_pnl.setVisible(__c.False);
_pnl.setElevation((float) (__c.DipToCurrent((int) (24))));
_p = new anywheresoftware.b4a.objects.collections.Map();
_p.Initialize();
_p.Put((Object)("button"),(Object)(_key_none));
_p.Put((Object)("event"),_dlg.Get((Object)("event")));
_p.Put((Object)("dialog"),(Object)("dialoginput"));
_pnl.setTag(_p.getObject());
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
_pnlbox.Initialize(ba,"pnlBox");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_pnlbox.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// Added at height 0 and centered horizontally; the height grows below and the top is set once the
// final height is known.
_pnl.AddView((android.view.View)(_pnlbox.getObject()),(int) ((_pnl.getWidth()-_bdialogwidth)/(double)2),(int) (0),_bdialogwidth,(int) (0));
_ltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_ltitle.Initialize(ba,"");
_ltitle.setGravity(__c.Bit.Or(__c.Gravity.CENTER_VERTICAL,__c.Gravity.LEFT));
_ltitle.setTypeface((android.graphics.Typeface)(_mtitlefont.getObject()));
_ltitle.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_ltitle.setTextColor(_mtitlecolor);
_ltitle.setTextSize((float) (18));
_ltitle.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_ltitle.setText(BA.ObjectToCharSequence(_dlg.Get((Object)("title"))));
// Each icon kind uses its own label or image, and the title starts 50dip in to make room; with no
// icon the title starts at 10dip.
switch (BA.switchObjectToInt(_nicn,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_pnlbox.AddView((android.view.View)(_icnval.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_pnlbox.AddView((android.view.View)(_ltitle.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (50)+10)),__c.DipToCurrent((int) (40)));
_icnval.setBitmap((android.graphics.Bitmap)(_dlg.Get((Object)("icon"))));
 break; }
case 1: {
_pnlbox.AddView((android.view.View)(_icnlbl.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_ltitle.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (50)+10)),__c.DipToCurrent((int) (40)));
_icnlbl.setText(BA.ObjectToCharSequence(_dlg.Get((Object)("icon"))));
// Auto-sizing fills the 40dip icon square, starting from 72.
_settextsize(_icnlbl,(float) (72));
 break; }
case 2: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mtitlecolor).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_dlg.Get((Object)("icon"))))))).PopAll();
_pnlbox.AddView((android.view.View)(_icnttf.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_ltitle.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (50)+10)),__c.DipToCurrent((int) (40)));
_icnttf.setText(BA.ObjectToCharSequence(_cs.getObject()));
_settextsize(_icnttf,(float) (72));
 break; }
case 3: {
_pnlbox.AddView((android.view.View)(_ltitle.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (40)));
 break; }
}
;
// The title stays on one line and is cut with an ellipsis at the end.
_ltitle.setSingleLine(__c.True);
_ltitle.setEllipsize("END");
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_ltitle.getHeight()));
_sview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_sview.Initialize(ba,__c.DipToCurrent((int) (10)));
_sview.setColor(__c.Colors.Transparent);
_pnlbox.AddView((android.view.View)(_sview.getObject()),(int) (0),_pnlbox.getHeight(),_pnlbox.getWidth(),(int) (0));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setGravity(__c.Bit.Or(__c.Gravity.TOP,__c.Gravity.LEFT));
_lbl.setTypeface((android.graphics.Typeface)(_mmsgfont.getObject()));
_lbl.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_lbl.setTextColor(_mmsgcolor);
_lbl.setTextSize((float) (16));
_lbl.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2))});
_lbl.setText(BA.ObjectToCharSequence(_dlg.Get((Object)("message"))));
_lblsep = new anywheresoftware.b4a.objects.LabelWrapper[(int) (2)];
{
int d0 = _lblsep.length;
for (int i0 = 0;i0 < d0;i0++) {
_lblsep[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_lblsep[(int) (0)].Initialize(ba,"");
_lblsep[(int) (0)].setColor(__c.Colors.Black);
_lblsep[(int) (1)].Initialize(ba,"");
_lblsep[(int) (1)].setColor(__c.Colors.Black);
_sepsize = __c.DipToCurrent((int) (2));
_pnlbox.AddView((android.view.View)(_lblsep[(int) (0)].getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (10)*2)),_sepsize);
// The message is placed below a gap as tall as the separator, with height 0, so it can be measured
// at the scroll view's width.
_sview.getPanel().AddView((android.view.View)(_lbl.getObject()),(int) (0),_sepsize,_sview.getWidth(),__c.DipToCurrent((int) (0)));
// At least 30dip, plus 10dip of room.
_msgh = (int) (_getlabelheight(_lbl,__c.DipToCurrent((int) (30)))+__c.DipToCurrent((int) (10)));
_lbl.setHeight(_msgh);
_sview.getPanel().setHeight(_lbl.getHeight());
// The scroll view is capped so the whole box still fits the overlay; the subtracted dip values
// budget the margins, title, separators, edit box and buttons.
_sview.setHeight((int) (__c.Min(_sview.getPanel().getHeight(),_pnl.getHeight()-__c.DipToCurrent((int) (50))-_ltitle.getHeight()-_sepsize*2-__c.DipToCurrent((int) (40))-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (50))-__c.DipToCurrent((int) (10)))));
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_sview.getHeight()));
_pnlbox.AddView((android.view.View)(_lblsep[(int) (1)].getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (10)*2)),_sepsize);
_pnlbox.setHeight((int) (_pnlbox.getHeight()+__c.DipToCurrent((int) (10))));
_edtcd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_edtcd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.Black);
_edt.Initialize(ba,"Edit");
_edt.setTypeface((android.graphics.Typeface)(_mmsgfont.getObject()));
_edt.setBackground((android.graphics.drawable.Drawable)(_edtcd.getObject()));
_edt.setHintColor(_mhintcolor);
_edt.setTextColor(_mtextcolor);
_edt.setHint(BA.ObjectToString(_dlg.Get((Object)("hint"))));
// Text mode for IPv6 and phone mode for IPv4, as chosen in _addipinputdialog.
_edt.setInputType((int) (BA.ObjectToNumber(_dlg.Get((Object)("inputmode")))));
_edt.setSingleLine(__c.False);
_edt.setForceDoneButton(__c.True);
_edt.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_edt.setTextSize((float) (16));
_edt.setText(BA.ObjectToCharSequence(_dlg.GetDefault((Object)("default"),(Object)(""))));
_edt.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_pnlbox.AddView((android.view.View)(_edt.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (10)*2)),__c.DipToCurrent((int) (50)));
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_edt.getHeight()+__c.DipToCurrent((int) (10))));
_cdc = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdc.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.Black);
_buttonheight = __c.DipToCurrent((int) (40));
_tmpbtnp = new anywheresoftware.b4a.objects.ButtonWrapper();
_tmpbtnc = new anywheresoftware.b4a.objects.ButtonWrapper();
_tmpbtnn = new anywheresoftware.b4a.objects.ButtonWrapper();
_the = (int) (0);
// Each button tag carries its key code and the event name, which _button_click reads back from the
// sender.
if (_dlg.Get((Object)("positive"))!= null) { 
_the = (int) (_the+1);
_tmpbtnp.Initialize(ba,"Button");
_d = new anywheresoftware.b4a.objects.collections.Map();
_d.Initialize();
_d.Put((Object)("button"),(Object)(_key_positive));
_d.Put((Object)("event"),_dlg.Get((Object)("event")));
_tmpbtnp.setTag(_d.getObject());
_tmpbtnp.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_tmpbtnp.setBackground((android.graphics.drawable.Drawable)(_cdc.getObject()));
_tmpbtnp.setTextColor(_mposcolor);
_tmpbtnp.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,_dlg.Get((Object)("positive")) instanceof Integer)) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mposcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_dlg.Get((Object)("positive"))))))).PopAll();
_tmpbtnp.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_tmpbtnp.setText(BA.ObjectToCharSequence(_dlg.Get((Object)("positive"))));
 break; }
}
;
_mbtnp = _tmpbtnp;
 };
if (_dlg.Get((Object)("cancel"))!= null) { 
_the = (int) (_the+1);
_tmpbtnc.Initialize(ba,"Button");
_d = new anywheresoftware.b4a.objects.collections.Map();
_d.Initialize();
_d.Put((Object)("button"),(Object)(_key_cancel));
_d.Put((Object)("event"),_dlg.Get((Object)("event")));
_tmpbtnc.setTag(_d.getObject());
_tmpbtnc.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_tmpbtnc.setBackground((android.graphics.drawable.Drawable)(_cdc.getObject()));
_tmpbtnc.setTextColor(_mcanccolor);
_tmpbtnc.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,_dlg.Get((Object)("cancel")) instanceof Integer)) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mcanccolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_dlg.Get((Object)("cancel"))))))).PopAll();
_tmpbtnc.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_tmpbtnc.setText(BA.ObjectToCharSequence(_dlg.Get((Object)("cancel"))));
 break; }
}
;
_mbtnc = _tmpbtnc;
 };
if (_dlg.Get((Object)("negative"))!= null) { 
_the = (int) (_the+1);
_tmpbtnn.Initialize(ba,"Button");
_d = new anywheresoftware.b4a.objects.collections.Map();
_d.Initialize();
_d.Put((Object)("button"),(Object)(_key_negative));
_d.Put((Object)("event"),_dlg.Get((Object)("event")));
_tmpbtnn.setTag(_d.getObject());
_tmpbtnn.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_tmpbtnn.setBackground((android.graphics.drawable.Drawable)(_cdc.getObject()));
_tmpbtnn.setTextColor(_mnegcolor);
_tmpbtnn.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,_dlg.Get((Object)("negative")) instanceof Integer)) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mnegcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_dlg.Get((Object)("negative"))))))).PopAll();
_tmpbtnn.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_tmpbtnn.setText(BA.ObjectToCharSequence(_dlg.Get((Object)("negative"))));
 break; }
}
;
_mbtnn = _tmpbtnn;
 };
// Equal widths with 10dip gaps. For example, a 972 px dialog with three buttons gives
// (972-10-30)/3=310.
_newbuttonwidth = (int) ((_bdialogwidth-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (10))*_the)/(double)_the);
switch (BA.switchObjectToInt(_the,(int) (0),(int) (1),(int) (2),(int) (3))) {
case 0: {
 break; }
case 1: {
if (_dlg.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_tmpbtnp.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_newbuttonwidth,_buttonheight);};
if (_dlg.Get((Object)("cancel"))!= null) { 
_pnlbox.AddView((android.view.View)(_tmpbtnc.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_newbuttonwidth,_buttonheight);};
if (_dlg.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_tmpbtnn.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_newbuttonwidth,_buttonheight);};
 break; }
// With two buttons, the negative one goes left if present, cancel goes right of it or alone on the
// left, and positive always goes right.
case 2: {
if (_dlg.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_tmpbtnn.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_newbuttonwidth,_buttonheight);};
if (_dlg.Get((Object)("cancel"))!= null) { 
if (_dlg.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_tmpbtnc.getObject()),__c.DipToCurrent((int) (20))+_newbuttonwidth,_pnlbox.getHeight(),_newbuttonwidth,_buttonheight);}
else {
_pnlbox.AddView((android.view.View)(_tmpbtnc.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_newbuttonwidth,_buttonheight);};
 };
if (_dlg.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_tmpbtnp.getObject()),__c.DipToCurrent((int) (20))+_newbuttonwidth,_pnlbox.getHeight(),_newbuttonwidth,_buttonheight);};
 break; }
case 3: {
_pnlbox.AddView((android.view.View)(_tmpbtnn.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_newbuttonwidth,_buttonheight);
_pnlbox.AddView((android.view.View)(_tmpbtnc.getObject()),__c.DipToCurrent((int) (20))+_newbuttonwidth,_pnlbox.getHeight(),_newbuttonwidth,_buttonheight);
_pnlbox.AddView((android.view.View)(_tmpbtnp.getObject()),__c.DipToCurrent((int) (30))+_newbuttonwidth+_newbuttonwidth,_pnlbox.getHeight(),_newbuttonwidth,_buttonheight);
 break; }
}
;
// Starts high, so the smallest fitted size among the text buttons wins.
_newtextsize = (float) (144);
if (_dlg.Get((Object)("positive"))!= null) { 
_tmpbtnp.setHeight(_buttonheight);
if (_dlg.Get((Object)("positive")) instanceof String) { 
// Only String labels are fitted, each starting from 24; Integer labels keep their FontAwesome
// size.
_newtextsize = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_tmpbtnp.getObject()))),(float) (24)),(double) (144)));}
;
 };
if (_dlg.Get((Object)("cancel"))!= null) { 
_tmpbtnc.setHeight(_buttonheight);
if (_dlg.Get((Object)("cancel")) instanceof String) { 
_newtextsize = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_tmpbtnc.getObject()))),(float) (24)),_newtextsize));}
;
 };
if (_dlg.Get((Object)("negative"))!= null) { 
_tmpbtnn.setHeight(_buttonheight);
if (_dlg.Get((Object)("negative")) instanceof String) { 
_newtextsize = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_tmpbtnn.getObject()))),(float) (24)),_newtextsize));}
;
 };
 // give all dialog buttons the same text size
_wtvbb = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList group99 = _pnlbox.GetAllViewsRecursive();
final int groupLen99 = group99.getSize()
;int index99 = 0;
;
for (; index99 < groupLen99;index99++){
_wtvbb.setObject((android.view.View)(group99.Get(index99)));
// Only views tagged with a "button" key are resized, which leaves the icon and message labels
// alone.
if (_wtvbb.getObjectOrNull() instanceof android.widget.Button && _wtvbb.getTag()!= null) { 
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(_wtvbb.getObject()));
_d = new anywheresoftware.b4a.objects.collections.Map();
_d.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_b.getTag()));
if (_d.ContainsKey((Object)("button"))) { 
_b.setTextSize(_newtextsize);};
 };
 }
};
// Buttons add one row plus a 10dip margin only when at least one exists.
if (_the!=0) { 
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_buttonheight+__c.DipToCurrent((int) (10))));};
// Vertically centered, but never closer than 25dip to the top.
_pnlbox.setTop((int) (__c.Max(__c.DipToCurrent((int) (25)),(_pnl.getHeight()-_pnlbox.getHeight())/(double)2)));
_mpnlboxheight = _pnlbox.getHeight();
_mpnlboxmaxhgt = (int) (_pnl.getHeight()-__c.DipToCurrent((int) (50)));
// When the message overflows, a 25dip fade is drawn over the scroll view's bottom and the content
// is lengthened by the same amount, so the last line can scroll clear of the fade. A toast is
// shown as well.
if (_sview.getPanel().getHeight()>_sview.getHeight()) { 
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gd.Initialize((android.graphics.drawable.GradientDrawable.Orientation)(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM")),new int[]{__c.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)),__c.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
_pnlbox.AddView((android.view.View)(_lbl.getObject()),_sview.getLeft()+__c.DipToCurrent((int) (10)),_sview.getTop()+_sview.getHeight()-__c.DipToCurrent((int) (25)),_sview.getWidth()-__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (25)));
_sview.getPanel().setHeight(_sview.getPanel().getHeight()+_lbl.getHeight());
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(__c.Colors.White).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf062)))).Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf063)))).PopAll();
__c.ToastMessageShow(BA.ObjectToCharSequence(_cs.getObject()),__c.False);
 }else {
_lblsep[(int) (1)].setVisible(__c.False);
 };
// Elevation has no effect before API 21, so a bordered shadow panel is drawn behind the box
// instead; newer systems lift the box one step above the overlay.
if ((int) (BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[]) (__c.Null))))<21) { 
_cd2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_shadowcolor = 0;
_shadowcolor = __c.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0));
_cd2.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),_mborder,_shadowcolor);
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground((android.graphics.drawable.Drawable)(_cd2.getObject()));
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),_pnlbox.getWidth()+_mborder,_pnlbox.getHeight()+_mborder);
_pnlbox.BringToFront();
 }else {
_pnlbox.setElevation((float) (_pnl.getElevation()+1));
 };
// Sets the positive button for the default text before the dialog becomes visible.
_setminlength((int) (BA.ObjectToNumber(_dlg.Get((Object)("minlength")))));
_pnl.setVisible(__c.True);
_isopen = __c.True;
_typetimer.setEnabled(__c.True);
return "";
}
/**
 * Moves the box only when the keyboard state changes: above the keyboard when it appears, back to
 * center when it goes.
 */
public String  _typetimer_tick() throws Exception{
// In the else branch _keyboardstatus runs a second time, so both checks use fresh measurements.
if (_keyboardstatus() && __c.Not(_iskeybon)) { 
_iskeybon = __c.True;
_pnlbox.setTop((int) ((_pnl.getHeight()-_pnlbox.getHeight())-(_mavailheight-BA.ObjectToNumber(_nativeme.RunMethod("getAvailableHeight",(Object[]) (__c.Null))))));
if (_shadowpnl.IsInitialized()) { 
_shadowpnl.SetLayout((int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),_pnlbox.getWidth()+_mborder,_pnlbox.getHeight()+_mborder);};
 }else if(__c.Not(_keyboardstatus()) && _iskeybon) { 
_iskeybon = __c.False;
_pnlbox.setTop((int) ((_pnl.getHeight()-_pnlbox.getHeight())/(double)2));
if (_shadowpnl.IsInitialized()) { 
_shadowpnl.SetLayout((int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),_pnlbox.getWidth()+_mborder,_pnlbox.getHeight()+_mborder);};
 };
return "";
}
/**
 * Named dispatch used by CallSubDelayed; ResizeEditWindow is the only sub handled, and any other
 * name reports not found.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "RESIZEEDITWINDOW"))
	return _resizeeditwindow();
return BA.SubDelegator.SubNotFound;
}
public int MeasureMultilineTextHeight(TextView textView, String text) {
    return MeasureMultilineTextHeight(textView, (CharSequence)text);
}

/**
 * Lays the text out at the view's set width minus horizontal padding and returns the total height
 * of all lines. It also stores the average line height, for example 120 px over 3 lines gives 40.
 */
public int MeasureMultilineTextHeight(TextView textView, CharSequence text) {
    StaticLayout staticLayout = new StaticLayout(text,
            textView.getPaint(),
            textView.getLayoutParams().width - textView.getPaddingLeft() - textView.getPaddingRight(),
            Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
    lastLineHeight=staticLayout.getLineTop(staticLayout.getLineCount())/staticLayout.getLineCount();
    return staticLayout.getLineTop(staticLayout.getLineCount());
}
public int getLastLineHeight(){
    return lastLineHeight;
}
public float getUserFontScale(){
   return BA.applicationContext.getResources().getConfiguration().fontScale;
}
public static int getSdkVersion() {
       return Build.VERSION.SDK_INT;
	}
/**
 * Gets the activity's BA from the shared process context and reads its "vg" field by reflection.
 * If no class up to Object declares the field, the first lookup's exception is thrown.
 */
public Object currentBaView ()throws Exception{
	BA ba=(BA)this.ba.sharedProcessBA.activityBA.get();
	Class<?> phoneBA=Class.forName("java.lang.Object");
	Class<?> clazz=ba.getClass();
	Field panelField=null;
	// walk up the activity class hierarchy looking for the "vg" field
	try{
		panelField=clazz.getDeclaredField("vg");
		panelField.setAccessible(true);
		return(panelField.get(ba));		
	}catch (Exception e){
		clazz=clazz.getSuperclass();
		while(clazz!=phoneBA){
			try{
				panelField=clazz.getDeclaredField("vg");
				panelField.setAccessible(true);
				return(panelField.get(ba));		
			}catch(Exception en){
				clazz=clazz.getSuperclass();
			}
		}
		throw e;
	}
}	
/**
 * The keyboard counts as visible when the visible part of the window is at most 80% of the view's
 * height. For example, 1800 of 2000 (0.9) means hidden, and 1100 of 2000 (0.55) means visible.
 */
public boolean keybVisible(View v,boolean showLog) {
        Rect r = new Rect();
        //r will be populated with the coordinates of the view area that is still visible.
        v.getWindowVisibleDisplayFrame(r);
        availableHeight = r.bottom-r.top;
        int totalHeight = v.getHeight();

        double ratio=(double)availableHeight/totalHeight;
        boolean keyboardVisible=true;
		if (ratio >0.8) {
			keyboardVisible=false;
		} 
		if (showLog){
			BA.Log("Available display height = "+availableHeight);
			BA.Log("Total display height = "+totalHeight);
			BA.Log("softkeyboard visible = "+keyboardVisible);
		}
        return keyboardVisible;    
}
public int getAvailableHeight(){
	return availableHeight;
}
/**
 * Asks the input method service to hide the keyboard attached to the view's window.
 */
public void HideKeyboard(View v){
    InputMethodManager imm = (InputMethodManager)BA.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
}
}

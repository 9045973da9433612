/*
 * Shows text-input dialogs over a host panel one at a time, taking them from a queue, and reports
 * each result to a caller module through an "<event>_Click" sub that gets a key value and the
 * typed text. _addinputdialog packs each request into a map in _msglist, and _showdialog builds
 * the view tree for the head of that queue. A button tap, a backdrop tap, the back key or a
 * dismiss call closes the dialog, removes the head and shows the next one. While a dialog is open,
 * a 100 ms timer polls soft-keyboard visibility and moves the box above the keyboard. The public
 * Java methods at the end do the native measuring and keyboard work, and the subs reach them
 * through _nativeme.
 */
package it.selmenia.libs.dialogitems;

import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.object.JavaObject;

import java.util.HashMap;

/**
 * Implements SubDelegator so that a delayed call aimed at this instance lands in callSub, which
 * dispatches it by name.
 */
public class dialoginput extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Wraps this very instance (set in _initialize), so RunMethod on it reaches the public Java
     * methods below, such as MeasureMultilineTextHeight and keybVisible.
     */
    public JavaObject _nativeme;
    /**
     * Host panel. Each dialog's backdrop is added to it at full size, and its width and height
     * decide the box size.
     */
    public PanelWrapper _mact;
    /**
     * Module whose <event>_Click sub receives results. SubExists is checked before each callback,
     * so a missing sub is simply skipped.
     */
    public Object _mmodule;
    /**
     * Queue of pending dialog maps. Index 0 is the dialog on screen while _isopen is true, and it
     * is removed only after that dialog closes.
     */
    public List _msglist;

    /**
     * Colors applied when _showdialog builds a box. The positive color is also reapplied whenever
     * _setminlength or _edit_textchanged re-enables that button.
     */
    public int _mtitlecolor;
    public int _mmsgcolor;
    public int _mposcolor;
    public int _mcanccolor;
    public int _mnegcolor;
    public int _mtextcolor;
    public int _mhintcolor;

    /**
     * True from the end of _showdialog until a close path removes _pnl. _addinputdialog reads it
     * to decide whether a new request is shown at once or waits.
     */
    public boolean _isopen;
    /**
     * When false, backdrop taps and the back key leave the dialog open; _keypress still consumes
     * the back key.
     */
    public boolean _candismiss;
    /**
     * In landscape, true makes the box as wide as the host is tall instead of 90% of the host
     * width.
     */
    public boolean _aspectratio;

    /**
     * A value of -1 turns the minimum check off. At 0 or above, the positive button is enabled
     * only while the text has at least this many characters.
     */
    public int _mminlength;
    /**
     * Zero or less turns truncation off; _showdialog overwrites this value from each dialog's map.
     */
    public int _mmaxlength;

    /**
     * _pnl is the dimmed full-host backdrop and _pnlbox is the white box inside it. _shadowpnl is
     * a border panel drawn behind the box only below API 21.
     */
    public PanelWrapper _pnl;
    public PanelWrapper _pnlbox;
    public PanelWrapper _shadowpnl;

    /**
     * Shadow border width in pixels, not dips; the shadow reaches half of it past each side of the
     * box.
     */
    public int _mborder;

    /**
     * Box height as laid out with the base 50 dip edit field, and the tallest the box may grow
     * (backdrop height minus 50 dip). _resizeeditwindow grows the box between these two values.
     */
    public int _mpnlboxheight;
    public int _mpnlboxmaxhgt;

    public EditTextWrapper _edt;

    /**
     * Positive, negative and cancel buttons. Each is initialized only when its caption is
     * non-null, so the IsInitialized checks elsewhere skip buttons that were never created.
     */
    public ButtonWrapper _mbtnp;
    public ButtonWrapper _mbtnn;
    public ButtonWrapper _mbtnc;

    /**
     * Captions of the current dialog. An Integer is drawn as a single FontAwesome character, and
     * anything else is drawn as text.
     */
    public Object _mpos;
    public Object _mcanc;
    public Object _mneg;

    /**
     * Title font, and one font shared by the message and the edit field.
     */
    public TypefaceWrapper _mtitlefont;
    public TypefaceWrapper _mmsgfont;

    //Used for tracking the soft keyboard
    public int _mavailheight;
    /**
     * Polls keyboard visibility every 100 ms while a dialog is open. _iskeybon remembers the last
     * state seen, so the box moves only on a change. _mavailheight, captured in _initialize, is
     * the baseline visible height that keyboard moves are measured against.
     */
    public Timer _typetimer;
    public boolean _iskeybon;

    //Keys
    public int _key_none;
    /**
     * Key values passed as the first callback argument. _key_none marks a close that was not made
     * by a button.
     */
    public int _key_positive;
    public int _key_cancel;
    public int _key_negative;

    //InputType(Wrapped)
    public int _input_type_none;
    /**
     * Passed straight to setInputType by _showdialog through the map's inputmode entry.
     */
    public int _input_type_numbers;
    public int _input_type_decimal_numbers;
    public int _input_type_text;
    public int _input_type_phone;

    //Icon Types
    public int _icon_none;
    /**
     * Tells which view _showdialog builds for the icon; the choice comes from the icon object's
     * runtime class.
     */
    public int _icon_bitmap;
    public int _icon_fa;
    public int _icon_csbuilder;

    public Common __c = null;
        /**
         * Written by MeasureMultilineTextHeight and keybVisible and read back through
         * getLastLineHeight and getAvailableHeight. Each read returns whatever the most recent
         * such call stored.
         */
        int lastLineHeight=0;
        int availableHeight=0;

    /**
     * Sub lookup table shared by all instances. The first instance to initialize fills it, and
     * later instances reuse it.
     */
    private static HashMap<String,java.lang.reflect.Method> htSubs;

    /**
     * Creates this instance's BA only once, then runs _class_globals, which resets every field to
     * its default. Anything set before this call would be wiped, which is why _initialize calls it
     * first. In shell mode the globals sub is invoked by reflection; otherwise it is raised as an
     * event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialoginput");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)){
            this.getClass().getMethod("_class_globals", it.selmenia.libs.dialogitems.dialoginput.class).invoke(this, new Object[] {null});}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Packs every setting into a map under the keys _showdialog reads, appends it to the queue, and
 * shows it only when no dialog is open. The result always arrives later through <eventname>_Click,
 * and the returned string is always empty. Example: with one dialog open, a second call grows the
 * queue to 2 and shows nothing until the first closes.
 */
public String  _addinputdialog(String _title,String _message,Object _positive_canc_neutral_button,Object _cancel_canc_neutral_button,Object _negative_canc_neutral_button,Object _icon,String _hint,String _defaulttext,int _inputmode,int _minlength,int _maxlength,boolean _pswmode,String _eventname) throws Exception{
anywheresoftware.b4a.objects.collections.Map _dialog = null;
_dialog = new anywheresoftware.b4a.objects.collections.Map();
_dialog.Initialize();
_dialog.Put((Object)("title"),(Object)(_title));
_dialog.Put((Object)("message"),(Object)(_message));
_dialog.Put((Object)("positive"),_positive_canc_neutral_button);
_dialog.Put((Object)("cancel"),_cancel_canc_neutral_button);
_dialog.Put((Object)("negative"),_negative_canc_neutral_button);
_dialog.Put((Object)("icon"),_icon);
_dialog.Put((Object)("hint"),(Object)(_hint));
_dialog.Put((Object)("default"),(Object)(_defaulttext));
_dialog.Put((Object)("inputmode"),(Object)(_inputmode));
_dialog.Put((Object)("minlength"),(Object)(_minlength));
_dialog.Put((Object)("maxlength"),(Object)(_maxlength));
_dialog.Put((Object)("pswmode"),(Object)(_pswmode));
_dialog.Put((Object)("event"),(Object)(_eventname));
_msglist.Add((Object)(_dialog.getObject()));
// Shows the head of the queue, which is this request when the queue was empty.
if (anywheresoftware.b4a.keywords.Common.Not(_isopen)) { 
_showdialog((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0)))));
 };
return "";
}
/**
 * Handles taps on all three buttons, which share the event name "Button". The sender's tag map
 * supplies the key and the event name. The method closes the backdrop, queues the callback with
 * that key and the current text, then drops the head and shows the next dialog if there is one.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _button = null;
anywheresoftware.b4a.objects.collections.Map _cls = null;
// The keyboard is hidden and the timer stopped before the views are removed, so ticks stop
// repositioning a box that is being taken down.
_hidekeyboard();
_typetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_button = new anywheresoftware.b4a.objects.ButtonWrapper();
_button.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_cls = new anywheresoftware.b4a.objects.collections.Map();
_cls.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_button.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_cls.Get((Object)("event")))+"_Click")) { 
// CallSubDelayed3 runs the sub only after this method returns, but the text is read here. That
// happens before a following _showdialog reinitializes _edt for the next dialog.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_cls.Get((Object)("event")))+"_Click",_cls.Get((Object)("button")),(Object)(_edt.getText()));
 };
// The head is removed only if it is present, and the next one is shown only if one remains, so an
// empty queue never throws here.
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_showdialog((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0)))));};
return "";
}
/**
 * Resets every field to its default. The key, input-type and icon constants are assigned only
 * here, so each instance has them once innerInitialize has run.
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
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbox = new anywheresoftware.b4a.objects.PanelWrapper();
_shadowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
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
_input_type_numbers = (int) (2);
_input_type_decimal_numbers = (int) (0x3002);
_input_type_text = (int) (1);
_input_type_phone = (int) (3);
_icon_none = (int) (0);
_icon_bitmap = (int) (1);
_icon_fa = (int) (2);
_icon_csbuilder = (int) (3);
return "";
}
/**
 * Sets whether backdrop taps and the back key close the current dialog. Both handlers read the
 * flag on every event, so the change also affects a dialog already on screen.
 */
public String  _clickoutsidetodismiss(boolean _pcandismiss) throws Exception{
_candismiss = _pcandismiss;
return "";
}
/**
 * Stores the edit-field text and hint colors. _showdialog reads them, so they take effect from the
 * next dialog built.
 */
public String  _customizeinputcolor(int _textinput_color,int _hintinput_color) throws Exception{
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_textinput_color))) { 
_mtextcolor = _textinput_color;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_hintinput_color))) { 
_mhintcolor = _hintinput_color;};
return "";
}
/**
 * Stores the title, message and button colors that _showdialog reads for the next dialog built.
 * The positive color also applies whenever _setminlength or _edit_textchanged re-enables that
 * button.
 */
public String  _customizetextcolor(int _title_color,int _msg_color,int _positive_canc_neutral_button_color,int _cancel_canc_neutral_button_color,int _negative_canc_neutral_button_color) throws Exception{
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_title_color))) { 
_mtitlecolor = _title_color;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_msg_color))) { 
_mmsgcolor = _msg_color;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_positive_canc_neutral_button_color))) { 
_mposcolor = _positive_canc_neutral_button_color;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_cancel_canc_neutral_button_color))) { 
_mcanccolor = _cancel_canc_neutral_button_color;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_negative_canc_neutral_button_color))) { 
_mnegcolor = _negative_canc_neutral_button_color;};
return "";
}
/**
 * Handles taps on the dimmed backdrop, whose tag map holds key none and the event name. Unless
 * dismissal is allowed, it does nothing beyond hiding the keyboard. Otherwise it closes the dialog
 * like a button would, but reports _key_none with an empty string, so the typed text is not passed
 * on.
 */
public String  _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _button = null;
anywheresoftware.b4a.objects.collections.Map _cls = null;
// The keyboard is hidden even when the click is ignored; the timer is stopped only when the dialog
// closes, so it still raises the box when the keyboard comes back.
_hidekeyboard();
_button = new anywheresoftware.b4a.objects.PanelWrapper();
_button.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_cls = new anywheresoftware.b4a.objects.collections.Map();
_cls.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_button.getTag()));
if (_candismiss==anywheresoftware.b4a.keywords.Common.True) { 
_typetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_cls.Get((Object)("event")))+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_cls.Get((Object)("event")))+"_Click",_key_none,(Object)(""));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_showdialog((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0)))));
 };
 };
return "";
}
/**
 * Empties the queue and closes any open dialog without a callback, so pending requests are dropped
 * without notice. The keyboard and timer are handled before the open check, so they are stopped
 * even when nothing is shown.
 */
public String  _dismissall() throws Exception{
_hidekeyboard();
_typetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_msglist.Clear();
if (_isopen==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Closes the dialog on screen and reports _key_none, passing the typed text, unlike a backdrop
 * tap. It then shows the next queued dialog. _keypress uses it for the back key. When no dialog is
 * open, it only hides the keyboard and stops the timer.
 */
public String  _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _cls = null;
_hidekeyboard();
_typetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_isopen==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_cls = new anywheresoftware.b4a.objects.collections.Map();
// The event name comes from the backdrop's tag, which _showdialog set for this dialog.
_cls.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_cls.Get((Object)("event")))+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_cls.Get((Object)("event")))+"_Click",_key_none,(Object)(_edt.getText()));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_showdialog((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0)))));
 };
return "";
}
/**
 * Runs on every change in the edit field (event name "Edit"). It enables the positive button once
 * the length reaches _mminlength and greys it out below that, rebuilding a glyph caption because a
 * CSBuilder glyph carries its own color. It then truncates past _mmaxlength and schedules a
 * resize. Example: with a minimum of 3, "ab" leaves the button grey and "abc" enables it.
 */
public String  _edit_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.objects.CSBuilder _cs = null;
if (_mminlength>=0) { 
if (_new.length()>=_mminlength) { 
// Any exception here, for instance from a dialog created without a positive button, is logged and
// ignored.
try { _mbtnp.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_mbtnp.setTextColor(_mposcolor);
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_mpos instanceof Integer))) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mposcolor).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(BA.ObjectToNumber(_mpos))))).PopAll();
_mbtnp.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_mbtnp.setText(BA.ObjectToCharSequence(_mpos));
 break; }
}
;
 } 
catch (Exception e18) {
			ba.setLastException(e18);
anywheresoftware.b4a.keywords.Common.LogImpl("13342354",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 }else {
try { _mbtnp.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_mbtnp.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_mpos instanceof Integer))) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.LightGray).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(BA.ObjectToNumber(_mpos))))).PopAll();
_mbtnp.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_mbtnp.setText(BA.ObjectToCharSequence(_mpos));
 break; }
}
;
 } 
catch (Exception e34) {
			ba.setLastException(e34);
anywheresoftware.b4a.keywords.Common.LogImpl("13342372",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 };
 };
// Truncation sets the text again, which raises this event once more with the shortened text, and
// the cursor is placed at the end. Example: with a maximum of 5, pasting "abcdefg" leaves "abcde"
// with the cursor after the e.
if (_mmaxlength>0) { 
if (_new.length()>_mmaxlength) { 
_edt.setText(BA.ObjectToCharSequence(_edt.getText().substring((int) (0),_mmaxlength)));
_edt.setSelectionStart(_mmaxlength);
 };
 };
// A delayed call to this instance; callSub is what maps the name to _resizeeditwindow.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"ResizeEditWindow");
return "";
}
/**
 * Measures the wrapped text height for the label's current layout width and padding through
 * MeasureMultilineTextHeight, and returns at least _minheight. The label must already have been
 * added with a width. Example: a one-line message that measures 21 px, with a 30 dip minimum at
 * density 1, returns 30.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _plabel,int _minheight) throws Exception{
int _height = 0;
_height = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_plabel.getObject(),(Object)(_plabel.getText())})));
BA.ObjectToNumber(_nativeme.RunMethod("getLastLineHeight",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
if (true) return (int) (anywheresoftware.b4a.keywords.Common.Max(_minheight,_height));
return 0;
}
/**
 * _edt exists only after the first _showdialog, so this guard lets the dismiss calls run before
 * any dialog was ever shown.
 */
public String  _hidekeyboard() throws Exception{
if (_edt.IsInitialized()) { 
_nativeme.RunMethod("HideKeyboard",new Object[]{(Object)(_edt.getObject())});};
return "";
}
/**
 * Must be called before anything else. It sets the defaults: backdrop dismissal on, aspect ratio
 * kept, no minimum length, black text with a light grey hint, and default fonts. It also records
 * the visible height at this moment as the baseline that later keyboard moves are measured
 * against.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panel,Object _module) throws Exception{
innerInitialize(_ba);
// Lets RunMethod on _nativeme call the public Java methods of this same object.
_nativeme.setObject(this);
_mmodule = _module;
_msglist.Initialize();
_mact.Initialize(ba,"");
_mact = _panel;
_isopen = anywheresoftware.b4a.keywords.Common.False;
_candismiss = anywheresoftware.b4a.keywords.Common.True;
_aspectratio = anywheresoftware.b4a.keywords.Common.True;
_mminlength = (int) (-1);
_mmaxlength = (int) (1);
_mtitlecolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mmsgcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mposcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mcanccolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mnegcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mtextcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mhintcolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_mtitlefont.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT));
_mmsgfont.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT));
//fills the native available height before it is read
_keyboardstatus();
_mavailheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("getAvailableHeight",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
// Created here, but enabled only by _showdialog and disabled by the close paths.
_typetimer.Initialize(ba,"TypeTimer",(long) (100));
_iskeybon = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Walks the host panel's children in z order. The result becomes true at this dialog's backdrop
 * and is reset to false by any later child whose map tag has a "dialog" key, which _showdialog
 * puts on every backdrop. Example: with children [content, this backdrop, another backdrop], the
 * result goes true and then false, so the method returns false.
 */
public boolean  _isontop() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cvw = null;
anywheresoftware.b4a.objects.collections.Map _cls = null;
boolean _result = false;
int _i = 0;
_cvw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_cls = new anywheresoftware.b4a.objects.collections.Map();
_result = anywheresoftware.b4a.keywords.Common.False;
//on top only if no other dialog panel was added after this one
{
final int step2 = 1;
final int limit2 = (int) (_mact.getNumberOfViews()-1);
for (_i = (int) (0) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_cvw.setObject((android.view.View)(_mact.GetView(_i).getObject()));
// Identity check against _pnl. A backdrop that was removed is not among the children, so the
// result stays false.
if (_cvw.getObjectOrNull() instanceof android.view.ViewGroup && _cvw.equals((android.view.View)((_pnl.getObject())))) { 
_result = anywheresoftware.b4a.keywords.Common.True;
 }else if(_cvw.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) { 
_cls = new anywheresoftware.b4a.objects.collections.Map();
_cls.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_cvw.getTag()));
if (_cls.ContainsKey((Object)("dialog"))) { 
_result = anywheresoftware.b4a.keywords.Common.False;
 };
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
/**
 * Read by _showdialog when it sizes the box, so it applies to the next dialog built.
 */
public String  _keepaspectratio(boolean _paspectratio) throws Exception{
_aspectratio = _paspectratio;
return "";
}
/**
 * Gets the activity's root view through currentBaView and asks keybVisible, which also stores the
 * visible height for getAvailableHeight. Callers that read getAvailableHeight call this first so
 * the value is fresh.
 */
public boolean  _keyboardstatus() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _rootview = null;
anywheresoftware.b4j.object.JavaObject _ba = null;
_ba = new anywheresoftware.b4j.object.JavaObject();
_ba.setObject(_nativeme.RunMethod("currentBaView",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_rootview = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_rootview.setObject((android.view.View)(_ba.RunMethod("getRootView",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
if (true) return BA.ObjectToBoolean(_nativeme.RunMethod("keybVisible",new Object[]{(Object)(_rootview.getObject()),(Object)(anywheresoftware.b4a.keywords.Common.False)}));
return false;
}
/**
 * Returns true to consume the back key when this dialog is open and on top, even when dismissal is
 * off. A true result tells the caller the key was consumed. Other keys, a closed dialog, or a
 * dialog covered by another one return false.
 */
public boolean  _keypress(int _keycode) throws Exception{
switch (BA.switchObjectToInt(_keycode,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK)) {
case 0: {
if (_isopen==anywheresoftware.b4a.keywords.Common.True && _isontop()) { 
if (_candismiss==anywheresoftware.b4a.keywords.Common.True) { 
_dismisscurrent();};
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 break; }
}
;
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Empty handler. Giving the box its own click event makes taps inside it land here instead of on
 * the backdrop's _dialog_click.
 */
public String  _pnlbox_click() throws Exception{
return "";
}
/**
 * Grows the edit field with its text and keeps the box consistent. The field height is the
 * measured text height, at least 50 dip, capped so the box cannot pass _mpnlboxmaxhgt. The box
 * grows by the difference from the 50 dip field it was laid out with. Example at density 1: a 400
 * box, a 950 max and text measuring 120 give a field of min(120, 600) = 120 and a box of 470.
 */
public String  _resizeeditwindow() throws Exception{
double _hgt = 0;
double _hgt2 = 0;
double _hgt3 = 0;
_edt.setHeight((int) (anywheresoftware.b4a.keywords.Common.Min(_getlabelheight((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_edt.getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),_mpnlboxmaxhgt-_mpnlboxheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))));
_pnlbox.setHeight((int) (_mpnlboxheight+_edt.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
// With the keyboard up, the box bottom rests on the keyboard. This uses the same formula as
// _typetimer_tick and the visible height last stored by the timer; otherwise the box is centered.
if (_iskeybon) { 
_hgt = _pnl.getHeight()-_pnlbox.getHeight();
_hgt2 = _mavailheight;
_hgt3 = BA.ObjectToNumber(_nativeme.RunMethod("getAvailableHeight",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_pnlbox.setTop((int) (_hgt-(_hgt2-_hgt3)));
 }else {
_pnlbox.setTop((int) ((_pnl.getHeight()-_pnlbox.getHeight())/(double)2));
 };
// The shadow panel exists only below API 21 and must follow the box's new top and height.
if (_shadowpnl.IsInitialized()) { 
_shadowpnl.SetLayout((int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),_pnlbox.getWidth()+_mborder,_pnlbox.getHeight()+_mborder);
 };
// Buttons sit 10 dip below the edit field's new bottom.
if (_mbtnp.IsInitialized()) { 
_mbtnp.setTop((int) (_edt.getTop()+_edt.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));};
if (_mbtnn.IsInitialized()) { 
_mbtnn.setTop((int) (_edt.getTop()+_edt.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));};
if (_mbtnc.IsInitialized()) { 
_mbtnc.setTop((int) (_edt.getTop()+_edt.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));};
return "";
}
/**
 * Stores the title font and the font shared by the message and edit field; _showdialog reads them
 * for the next dialog built.
 */
public String  _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _title_font,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _other_font) throws Exception{
try { _mtitlefont = _title_font;
 } 
catch (Exception e5) {
			ba.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("12359300",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_mtitlefont.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT));
 };
try { _mmsgfont = _other_font;
 } 
catch (Exception e12) {
			ba.setLastException(e12);
anywheresoftware.b4a.keywords.Common.LogImpl("12359307",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_mmsgfont.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT));
 };
return "";
}
/**
 * Sets the minimum and at once enables or greys the positive button for the current text; a value
 * below 0 always enables it. _showdialog calls this last with the dialog's own minimum, so a
 * default text that is already long enough starts enabled. Example: a minimum of 4 with the
 * default "abc" starts grey.
 */
public String  _setminlength(int _minlength) throws Exception{
anywheresoftware.b4a.objects.CSBuilder _cs = null;
_mminlength = _minlength;
if (_minlength>=0 && _edt.getText().length()<_minlength) { 
try { _mbtnp.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_mbtnp.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_mpos instanceof Integer))) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.LightGray).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(BA.ObjectToNumber(_mpos))))).PopAll();
_mbtnp.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_mbtnp.setText(BA.ObjectToCharSequence(_mpos));
 break; }
}
;
 } 
catch (Exception e21) {
			ba.setLastException(e21);
anywheresoftware.b4a.keywords.Common.LogImpl("12949157",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 }else {
try { _mbtnp.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_mbtnp.setTextColor(_mposcolor);
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_mpos instanceof Integer))) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mposcolor).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(BA.ObjectToNumber(_mpos))))).PopAll();
_mbtnp.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_mbtnp.setText(BA.ObjectToCharSequence(_mpos));
 break; }
}
;
 } 
catch (Exception e38) {
			ba.setLastException(e38);
anywheresoftware.b4a.keywords.Common.LogImpl("12949138",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 };
return "";
}
/**
 * Binary-searches for the largest text size at which the label's wrapped text is shorter than the
 * label's height. The search starts from _size clamped to 6..144, with a floor of 5, and returns
 * the size finally set. A hidden label is left as it is and returns -1.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _l,float _size) throws Exception{
float _us = 0f;
float _high = 0f;
float _low = 0f;
float _targetheight = 0f;
int _currentheight = 0;
float _guess = 0f;
if (_l.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return (float) (-1);};
// The user font scale divides the half-gap, so with a scale above 1 each probe falls below the
// midpoint. Example: low 5, high 24 and scale 1.25 give 5 + 9.5 / 1.25 = 12.6 instead of 14.5.
_us = (float) (BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[]{})));
_high = (float) (anywheresoftware.b4a.keywords.Common.Max(6,anywheresoftware.b4a.keywords.Common.Min(_size,144)));
_l.setTextSize(_high);
_low = (float) (5);
_currentheight = 0;
// The target is the label's own height, so the label must already be laid out at its final size.
_targetheight = _l.getHeight();
_currentheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_l.getObject(),(Object)(_l.getText())})));
//binary search for the largest size whose text fits the label height
while (_high-_low>0.5 || (_currentheight>_targetheight && _low>5)) {
// Example at scale 1 with a 40 px label: low 5 and high 24 give a probe of 14.5. If that fits, low
// becomes 14.5 and the next probe is 19.25; if that measures 40 or more, high becomes 19.25, and
// so on until the gap is 0.5 or less.
_guess = (float) (_low+(_high-_low)/(double)2/(double)_us);
_l.setTextSize(_guess);
_currentheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_l.getObject(),(Object)(_l.getText())})));
// Text that is shorter than the label raises the floor. Text that reaches or exceeds the height
// lowers the ceiling. The loop stops when the gap is 0.5 or less and the text fits, or no probe fit.
if (_currentheight<_targetheight) { 
_low = _guess;
 }else {
_high = _guess;
 };
 }
;
if (true) return _l.getTextSize();
return 0f;
}
/**
 * Builds and shows one dialog from a queued map. _pnlbox starts at height 0 and grows as the
 * title, message area, divider, edit field and button row are added one below another, each placed
 * at the current box height. The method then centers the box, records the heights
 * _resizeeditwindow needs, adds the scroll fade or the shadow, and sets the positive button state.
 * Only after all that does it make the backdrop visible and start the keyboard timer.
 */
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _dialog) throws Exception{
int _pnlboxsize = 0;
anywheresoftware.b4a.objects.LabelWrapper _titlelbl = null;
anywheresoftware.b4a.objects.LabelWrapper _fwlbl = null;
anywheresoftware.b4a.objects.LabelWrapper _fclbl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _ivbmp = null;
int _iconref = 0;
anywheresoftware.b4a.objects.collections.Map _cls = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _svmsg = null;
anywheresoftware.b4a.objects.LabelWrapper _msglbl = null;
anywheresoftware.b4a.objects.LabelWrapper[] _line = null;
int _limit = 0;
int _linedepth = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
int _btnhgt = 0;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
anywheresoftware.b4a.objects.LabelWrapper _gdll = null;
android.graphics.drawable.GradientDrawable.Orientation _go = null;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
anywheresoftware.b4a.objects.collections.Map _clsk = null;
int _btn = 0;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
float _smallest = 0f;
float _ts = 0f;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cvw = null;
anywheresoftware.b4a.BA.IterableList _lcvw = null;
int _i = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _drd = null;
// Captions are kept in fields because the positive one is redrawn later whenever its enabled state
// changes.
_mpos = _dialog.Get((Object)("positive"));
_mneg = _dialog.Get((Object)("negative"));
_mcanc = _dialog.Get((Object)("cancel"));
// The maximum length is taken per dialog here; the minimum is applied at the end through
// _setminlength.
_mmaxlength = (int) (BA.ObjectToNumber(_dialog.Get((Object)("maxlength"))));
_pnlboxsize = 0;
// Example: a 1920x1080 landscape host gives a 1080 box with the aspect ratio kept and 1728 without
// it; a portrait host 1080 wide gives 972.
if (_mact.getWidth()>_mact.getHeight()) { 
if (_aspectratio) { 
_pnlboxsize = _mact.getHeight();}
else {
_pnlboxsize = (int) (_mact.getWidth()*0.9);};
 }else {
_pnlboxsize = (int) (_mact.getWidth()*0.9);
 };
_iconref = 0;
_fwlbl = new anywheresoftware.b4a.objects.LabelWrapper();
_fclbl = new anywheresoftware.b4a.objects.LabelWrapper();
_ivbmp = new anywheresoftware.b4a.objects.ImageViewWrapper();
// The icon kind comes from the object's runtime class: Bitmap, Integer (a FontAwesome code) or
// SpannableStringBuilder (CSBuilder text). Any other type, or null, leaves _icon_none and a wider
// title.
if (_dialog.Get((Object)("icon"))!= null) { 
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_dialog.Get((Object)("icon")) instanceof android.graphics.Bitmap,_dialog.Get((Object)("icon")) instanceof Integer,_dialog.Get((Object)("icon")) instanceof android.text.SpannableStringBuilder)) {
case 0: {
_iconref = _icon_bitmap;
_ivbmp.Initialize(ba,"");
_ivbmp.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 break; }
case 1: {
_iconref = _icon_fa;
_fwlbl.Initialize(ba,"");
_fwlbl.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_fwlbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 break; }
case 2: {
_iconref = _icon_csbuilder;
_fclbl.Initialize(ba,"");
_fclbl.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_fclbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 break; }
default: {
_iconref = _icon_none;
 break; }
}
;
 };
// The backdrop uses event name "dialog", so its taps go to _dialog_click. It stays hidden until
// the end of this method.
_pnl.Initialize(ba,"dialog");
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnl.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))));
// Backdrop tag: key none for backdrop taps and _dismisscurrent, the event name for callbacks, and
// the "dialog" key that _isontop looks for.
_cls = new anywheresoftware.b4a.objects.collections.Map();
_cls.Initialize();
_cls.Put((Object)("button"),(Object)(_key_none));
_cls.Put((Object)("event"),_dialog.Get((Object)("event")));
_cls.Put((Object)("dialog"),(Object)("dialoginput"));
_pnl.setTag(_cls.getObject());
// Added as the host's last child, which is what puts it on top for _isontop.
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
_pnlbox.Initialize(ba,"pnlBox");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_pnlbox.setBackground(_cd.getObject());
// The box is centered horizontally at height 0; from here on, _pnlbox.getWidth returns this box
// size.
_pnl.AddView((android.view.View)(_pnlbox.getObject()),(int) ((_pnl.getWidth()-_pnlboxsize)/(double)2),(int) (0),_pnlboxsize,(int) (0));
_titlelbl = new anywheresoftware.b4a.objects.LabelWrapper();
_titlelbl.Initialize(ba,"");
_titlelbl.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_titlelbl.setTypeface((android.graphics.Typeface)(_mtitlefont.getObject()));
_titlelbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_titlelbl.setTextColor(_mtitlecolor);
_titlelbl.setTextSize((float) (18));
_titlelbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_titlelbl.setText(BA.ObjectToCharSequence(_dialog.Get((Object)("title"))));
//icon placed before the title
switch (BA.switchObjectToInt(_iconref,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_pnlbox.AddView((android.view.View)(_ivbmp.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_pnlbox.AddView((android.view.View)(_titlelbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_ivbmp.setBitmap((android.graphics.Bitmap)(_dialog.Get((Object)("icon"))));
 break; }
case 1: {
_pnlbox.AddView((android.view.View)(_fclbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_titlelbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_fclbl.setText(BA.ObjectToCharSequence(_dialog.Get((Object)("icon"))));
// The icon label's text is fitted to its 40 dip square, starting from 72.
_settextsize(_fclbl,(float) (72));
 break; }
case 2: {
_pnlbox.AddView((android.view.View)(_fwlbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_titlelbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mtitlecolor).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(BA.ObjectToNumber(_dialog.Get((Object)("icon"))))))).PopAll();
_fwlbl.setText(BA.ObjectToCharSequence(_cs.getObject()));
_settextsize(_fwlbl,(float) (72));
 break; }
case 3: {
_pnlbox.AddView((android.view.View)(_titlelbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 break; }
}
;
// A long title is cut with an ellipsis so the 40 dip row stays one line.
_titlelbl.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_titlelbl.setEllipsize("END");
// The box height now equals the title row.
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_titlelbl.getHeight()));
_svmsg = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_svmsg.Initialize(ba,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_svmsg.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The message scroll view starts at height 0 and is sized once the message has been measured.
_pnlbox.AddView((android.view.View)(_svmsg.getObject()),(int) (0),_pnlbox.getHeight(),_pnlbox.getWidth(),(int) (0));
_msglbl = new anywheresoftware.b4a.objects.LabelWrapper();
_msglbl.Initialize(ba,"");
_msglbl.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.TOP));
_msglbl.setTypeface((android.graphics.Typeface)(_mmsgfont.getObject()));
_msglbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_msglbl.setTextColor(_mmsgcolor);
_msglbl.setTextSize((float) (16));
_msglbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_msglbl.setText(BA.ObjectToCharSequence(_dialog.Get((Object)("message"))));
// Two divider lines: one above the message and one below it. The lower one is hidden when the
// message does not need to scroll.
_line = new anywheresoftware.b4a.objects.LabelWrapper[(int) (2)];
{
int d0 = _line.length;
for (int i0 = 0;i0 < d0;i0++) {
_line[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
{
final int step96 = 1;
final int limit96 = (int) (1);
for (_limit = (int) (0) ; (step96 > 0 && _limit <= limit96) || (step96 < 0 && _limit >= limit96); _limit = ((int)(0 + _limit + step96)) ) {
_line[_limit].Initialize(ba,"");
_line[_limit].setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 }
};
_linedepth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_pnlbox.AddView((android.view.View)(_line[(int) (0)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),_linedepth);
// The message label is added with its width before it is measured, because measuring needs the
// layout width. It starts _linedepth down so it clears the upper divider.
_svmsg.getPanel().AddView((android.view.View)(_msglbl.getObject()),(int) (0),_linedepth,_svmsg.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
// Message height is the measured text, at least 30 dip, plus 10 dip.
_msglbl.setHeight((int) (_getlabelheight(_msglbl,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_svmsg.getPanel().setHeight(_msglbl.getHeight());
// The scroll view shows the whole message, or only as much as leaves room for the rest of the box.
// Example at density 1 with a 1000 px backdrop and a 40 px title: the cap is 1000 - 50 - 40 - 40 -
// 10 - 10 - 50 - 10 = 790, so a 1200 px message scrolls inside 790.
_svmsg.setHeight((int) (anywheresoftware.b4a.keywords.Common.Min(_svmsg.getPanel().getHeight(),_pnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))-_titlelbl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)))));
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_svmsg.getHeight()));
_pnlbox.AddView((android.view.View)(_line[(int) (1)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),_linedepth);
_pnlbox.setHeight((int) (_pnlbox.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_edt.Initialize(ba,"Edit");
_edt.setBackground(_cd.getObject());
_edt.setHintColor(_mhintcolor);
_edt.setTextColor(_mtextcolor);
_edt.setHint(BA.ObjectToString(_dialog.Get((Object)("hint"))));
_edt.setInputType((int) (BA.ObjectToNumber(_dialog.Get((Object)("inputmode")))));
_edt.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
_edt.setPasswordMode(BA.ObjectToBoolean(_dialog.Get((Object)("pswmode"))));
_edt.setTypeface((android.graphics.Typeface)(_mmsgfont.getObject()));
_edt.setTextSize((float) (16));
// GetDefault falls back to an empty string when the map has no default entry.
_edt.setText(BA.ObjectToCharSequence(_dialog.GetDefault((Object)("default"),(Object)(""))));
_edt.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_edt.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
// The edit field is laid out at the 50 dip height that _resizeeditwindow treats as its base.
_pnlbox.AddView((android.view.View)(_edt.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_edt.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Black);
// The buttons share one 40 dip row; _btn counts those with non-null captions.
_btnhgt = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_btn = (int) (0);
if (_dialog.Get((Object)("positive"))!= null) { 
_btn = (int) (_btn+1);
// All three buttons use event name "Button", so they share _button_click, which tells them apart
// by their tag maps.
_mbtnp.Initialize(ba,"Button");
_clsk = new anywheresoftware.b4a.objects.collections.Map();
_clsk.Initialize();
_clsk.Put((Object)("button"),(Object)(_key_positive));
_clsk.Put((Object)("event"),_dialog.Get((Object)("event")));
_mbtnp.setTag(_clsk.getObject());
_mbtnp.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_mbtnp.setBackground(_cd.getObject());
_mbtnp.setTextColor(_mposcolor);
_mbtnp.setTextSize((float) (12));
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_dialog.Get((Object)("positive")) instanceof Integer)) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mposcolor).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(BA.ObjectToNumber(_dialog.Get((Object)("positive"))))))).PopAll();
_mbtnp.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_mbtnp.setText(BA.ObjectToCharSequence(_dialog.Get((Object)("positive"))));
 break; }
}
;
 };
if (_dialog.Get((Object)("cancel"))!= null) { 
_btn = (int) (_btn+1);
_mbtnc.Initialize(ba,"Button");
_clsk = new anywheresoftware.b4a.objects.collections.Map();
_clsk.Initialize();
_clsk.Put((Object)("button"),(Object)(_key_cancel));
_clsk.Put((Object)("event"),_dialog.Get((Object)("event")));
_mbtnc.setTag(_clsk.getObject());
_mbtnc.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_mbtnc.setBackground(_cd.getObject());
_mbtnc.setTextColor(_mcanccolor);
_mbtnc.setTextSize((float) (12));
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_dialog.Get((Object)("cancel")) instanceof Integer)) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mcanccolor).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(BA.ObjectToNumber(_dialog.Get((Object)("cancel"))))))).PopAll();
_mbtnc.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_mbtnc.setText(BA.ObjectToCharSequence(_dialog.Get((Object)("cancel"))));
 break; }
}
;
 };
if (_dialog.Get((Object)("negative"))!= null) { 
_btn = (int) (_btn+1);
_mbtnn.Initialize(ba,"Button");
_clsk = new anywheresoftware.b4a.objects.collections.Map();
_clsk.Initialize();
_clsk.Put((Object)("button"),(Object)(_key_negative));
_clsk.Put((Object)("event"),_dialog.Get((Object)("event")));
_mbtnn.setTag(_clsk.getObject());
_mbtnn.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_mbtnn.setBackground(_cd.getObject());
_mbtnn.setTextColor(_mnegcolor);
_mbtnn.setTextSize((float) (12));
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_dialog.Get((Object)("negative")) instanceof Integer)) {
case 0: {
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mnegcolor).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(BA.ObjectToNumber(_dialog.Get((Object)("negative"))))))).PopAll();
_mbtnn.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_mbtnn.setText(BA.ObjectToCharSequence(_dialog.Get((Object)("negative"))));
 break; }
}
;
 };
// Width per button is the box width minus 10 dip on the left and 10 dip after each button, split
// evenly. Example at density 1 with a 900 px box and three buttons: tw = 900 - 40 = 860 and bw =
// 286, placed at 10, 306 and 602.
double _tw = _pnlboxsize-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_btn);
int _bw = (int) (_tw/(double)_btn);
_l = new anywheresoftware.b4a.objects.LabelWrapper();
// Cases 0, 1 and 2 are one, two and three buttons, ordered negative, cancel, positive from left to
// right. A single button spans the full inner width. With no buttons, no case matches and no row
// is laid out.
switch (BA.switchObjectToInt(_btn,(int) (1),(int) (2),(int) (3))) {
case 0: {
if (_dialog.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_mbtnp.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bw,_btnhgt);};
if (_dialog.Get((Object)("cancel"))!= null) { 
_pnlbox.AddView((android.view.View)(_mbtnc.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bw,_btnhgt);};
if (_dialog.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_mbtnn.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bw,_btnhgt);};
 break; }
case 1: {
if (_dialog.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_mbtnn.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bw,_btnhgt);};
if (_dialog.Get((Object)("cancel"))!= null) { 
if (_dialog.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_mbtnc.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_bw,_pnlbox.getHeight(),_bw,_btnhgt);}
else {
_pnlbox.AddView((android.view.View)(_mbtnc.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bw,_btnhgt);};
 };
if (_dialog.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_mbtnp.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_bw,_pnlbox.getHeight(),_bw,_btnhgt);};
 break; }
case 2: {
if (_dialog.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_mbtnn.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bw,_btnhgt);};
if (_dialog.Get((Object)("cancel"))!= null) { 
_pnlbox.AddView((android.view.View)(_mbtnc.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_bw,_pnlbox.getHeight(),_bw,_btnhgt);};
if (_dialog.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_mbtnp.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))+_bw+_bw,_pnlbox.getHeight(),_bw,_btnhgt);};
 break; }
}
;
// Only String captions are fitted, each starting from 24; FontAwesome captions keep the 35 size of
// their own span. _smallest starts at the 144 ceiling.
_smallest = 144f;
_ts = 0f;
if (_dialog.Get((Object)("positive"))!= null) { 
_mbtnp.setHeight(_btnhgt);
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)((_mbtnp.getObject()))));
if (_dialog.Get((Object)("positive")) instanceof String) { 
_ts = _settextsize(_l,(float) (24));
_smallest = (float) (anywheresoftware.b4a.keywords.Common.Min(_ts,_smallest));
 };
 };
if (_dialog.Get((Object)("cancel"))!= null) { 
_mbtnc.setHeight(_btnhgt);
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)((_mbtnc.getObject()))));
if (_dialog.Get((Object)("cancel")) instanceof String) { 
_ts = _settextsize(_l,(float) (24));
_smallest = (float) (anywheresoftware.b4a.keywords.Common.Min(_ts,_smallest));
 };
 };
if (_dialog.Get((Object)("negative"))!= null) { 
_mbtnn.setHeight(_btnhgt);
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)((_mbtnn.getObject()))));
if (_dialog.Get((Object)("negative")) instanceof String) { 
_ts = _settextsize(_l,(float) (24));
_smallest = (float) (anywheresoftware.b4a.keywords.Common.Min(_ts,_smallest));
 };
 };
//all dialog buttons share the smallest fitting text size
_cvw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// Walks every view in the box, nested ones included, and gives the shared size to buttons whose
// tag map has a "button" key.
_lcvw = _pnlbox.GetAllViewsRecursive();
{
final int step270 = 1;
final int limit270 = (int) (_lcvw.getSize()-1);
for (_i = (int) (0) ; (step270 > 0 && _i <= limit270) || (step270 < 0 && _i >= limit270); _i = ((int)(0 + _i + step270)) ) {
_cvw.setObject((android.view.View)(_lcvw.Get(_i)));
if (_cvw.getObjectOrNull() instanceof android.widget.Button && _cvw.getTag()!= null) { 
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)((_cvw.getObject()))));
_cls = new anywheresoftware.b4a.objects.collections.Map();
_cls.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_cvw.getTag()));
if (_cls.ContainsKey((Object)("button"))) { 
_l.setTextSize(_smallest);};
 };
 }
};
// With zero buttons no row was laid out, so no height is added.
if (_btn!=0) { 
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_btnhgt+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 };
// The box is centered vertically but never placed closer than 25 dip to the top, even when it is
// taller than the backdrop.
_pnlbox.setTop((int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),(_pnl.getHeight()-_pnlbox.getHeight())/(double)2)));
// _resizeeditwindow measures the box's growth from these two values.
_mpnlboxheight = _pnlbox.getHeight();
_mpnlboxmaxhgt = (int) (_pnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
//message taller than its area: fade the bottom and hint that it scrolls
if (_svmsg.getPanel().getHeight()>_svmsg.getHeight()) { 
// The fade overlay is 25 dip tall, spans the message width minus 10 dip margins, and runs from
// transparent to opaque white. The scroll content is lengthened by the same 25 dip so its last
// line can scroll out from under the fade.
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gdll = new anywheresoftware.b4a.objects.LabelWrapper();
_gdll.Initialize(ba,"");
_go = (android.graphics.drawable.GradientDrawable.Orientation)(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"));
_gd.Initialize(_go,new int[]{anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
_gdll.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
_pnlbox.AddView((android.view.View)(_gdll.getObject()),_svmsg.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_svmsg.getTop()+_svmsg.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),(int) (_svmsg.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_svmsg.getPanel().setHeight((int) (_svmsg.getPanel().getHeight()+_gdll.getHeight()));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
// A toast of two FontAwesome glyphs is shown each time such a dialog is built.
_cs.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.White).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(61538))).Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(61539))).PopAll();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_cs.getObject()),anywheresoftware.b4a.keywords.Common.False);
 }else {
// Nothing to scroll, so the lower divider is hidden.
_line[(int) (1)].setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
//no elevation before API 21, so a shadow panel is drawn instead
if (((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))))<21) { 
_drd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Example: a box at left 54 and top 300 that is 900 wide gets a shadow at 44, 290 that is 920
// wide. BringToFront keeps the box above its shadow.
_drd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_mborder,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground(_drd.getObject());
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),_pnlbox.getWidth()+_mborder,_pnlbox.getHeight()+_mborder);
_pnlbox.BringToFront();
 }else {
// At API 21 and above, an elevation one above the backdrop casts the shadow instead.
_pnlbox.setElevation(_pnl.getElevation()+1.0F);
 };
// Applied after the edit field holds its default text, so the button state matches that text.
_setminlength((int) (BA.ObjectToNumber(_dialog.Get((Object)("minlength")))));
// The dialog is shown and marked open last; the timer then starts tracking the keyboard for it.
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
_isopen = anywheresoftware.b4a.keywords.Common.True;
_typetimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Acts only when the keyboard state changes. When the keyboard appears, the box is lifted by the
 * height it takes: top = (backdrop height - box height) - (baseline visible height - current
 * visible height). Example: backdrop 1000, box 400, baseline 1000 and visible 600 give a top of
 * 200, so the box ends at 600, just above the keyboard. When the keyboard goes away, the box is
 * centered again.
 */
public String  _typetimer_tick() throws Exception{
double _hgt = 0;
double _hgt2 = 0;
double _hgt3 = 0;
// _keyboardstatus is evaluated first in each condition, which refreshes the stored visible height
// before getAvailableHeight reads it.
if (_keyboardstatus()==anywheresoftware.b4a.keywords.Common.True && _iskeybon==anywheresoftware.b4a.keywords.Common.False) { 
_iskeybon = anywheresoftware.b4a.keywords.Common.True;
_hgt = _pnl.getHeight()-_pnlbox.getHeight();
_hgt2 = _mavailheight;
_hgt3 = BA.ObjectToNumber(_nativeme.RunMethod("getAvailableHeight",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_pnlbox.setTop((int) (_hgt-(_hgt2-_hgt3)));
if (_shadowpnl.IsInitialized()) { 
_shadowpnl.SetLayout((int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),_pnlbox.getWidth()+_mborder,_pnlbox.getHeight()+_mborder);
 };
 }else if(_keyboardstatus()==anywheresoftware.b4a.keywords.Common.False && _iskeybon==anywheresoftware.b4a.keywords.Common.True) { 
_iskeybon = anywheresoftware.b4a.keywords.Common.False;
_pnlbox.setTop((int) ((_pnl.getHeight()-_pnlbox.getHeight())/(double)2));
if (_shadowpnl.IsInitialized()) { 
_shadowpnl.SetLayout((int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),_pnlbox.getWidth()+_mborder,_pnlbox.getHeight()+_mborder);
 };
 };
return "";
}
/**
 * Dispatch target for delayed calls aimed at this instance. Only "RESIZEEDITWINDOW" is served, and
 * any other name returns SubNotFound. The sender is stored first so Sender works inside the sub.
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
 * Lays the text out with the view's paint, at its layout-params width minus horizontal padding,
 * with a line-spacing multiplier of 1 and no extra spacing. Returns the bottom of the last line
 * and stores the average line height using integer division. Example: three lines ending at 64 px
 * return 64 and store 21. The view must have layout params with a real width, so it has to be
 * added with one first.
 */
public int MeasureMultilineTextHeight(TextView textView, CharSequence text) {
    StaticLayout sl = new StaticLayout(text, textView.getPaint(), textView.getLayoutParams().width - textView.getPaddingLeft() - textView.getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
    lastLineHeight = sl.getLineTop(sl.getLineCount()) / sl.getLineCount();
    return sl.getLineTop(sl.getLineCount());
}

public int getLastLineHeight() {
    return lastLineHeight;
}

/**
 * Read by _settextsize to scale its probes.
 */
public float getUserFontScale() {
    Object result = (float)BA.applicationContext.getResources().getConfiguration().fontScale;
    return (Float) result;
}

/**
 * Compared with 21 by _showdialog to choose between a shadow panel and elevation.
 */
public static int getSdkVersion() {
    return android.os.Build.VERSION.SDK_INT;
}

/**
 * Takes the activity's BA from the shared process BA and reads its field named "vg" by reflection.
 * The search starts at the runtime class and moves up through the superclasses; if no class below
 * Object declares the field, the last lookup exception is rethrown. _keyboardstatus then takes the
 * root view of the view returned here.
 */
public Object currentBaView() throws Exception {
    BA ba = (BA) this.ba.sharedProcessBA.activityBA.get();
    
    Class cc = Class.forName("java.lang.Object");
	
	Class<?> c = ba.getClass();
	while (c != cc){
		try{
			java.lang.reflect.Field f = c.getDeclaredField("vg");
			f.setAccessible(true);
			Object o = f.get(ba);
			return o;
        }
		catch (Exception e) {
			c = c.getSuperclass();
			if (c == cc)
				throw e;
        }
	}
	
    return null;
}

/**
 * Compares the window's visible frame height with the view's height, and stores the visible height
 * for getAvailableHeight. Example: 1100 visible out of 2000 is 0.55, so the keyboard counts as
 * shown; 1800 out of 2000 is 0.9, so it counts as hidden. When verbose is true, the three values
 * are logged.
 */
public boolean keybVisible(View view, boolean verbose) {
		
	    Rect r = new Rect();
	    view.getWindowVisibleDisplayFrame(r);
	    availableHeight =(r.bottom - r.top);
	    int totalHeight = view.getHeight();
	    // more than 80% of the view still visible means the keyboard is hidden
	    boolean keyboardHidden = (double) availableHeight / (double) totalHeight > 0.8;

	    if (verbose) {
		    BA.Log("Available display height = " + availableHeight);
		    BA.Log("Total display height = " + totalHeight);
		    BA.Log("softkeyboard visible = "+ !keyboardHidden);
		}
	    
	    return !keyboardHidden;
}

public int getAvailableHeight() {
	return availableHeight;
}

/**
 * Asks the input method service, with flags 0, to hide the soft keyboard for the window that holds
 * the given view.
 */
public void HideKeyboard(View view) {
    InputMethodManager mgr = (InputMethodManager) BA.applicationContext.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
    mgr.hideSoftInputFromWindow(view.getWindowToken(), 0 );
}
}

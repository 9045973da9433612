/*
 * Shows a queue of modal message dialogs one at a time over a caller-supplied parent panel, and
 * reports which button closed each one. _addmessagedialog appends a Map describing the dialog to
 * _msglist and, if none is open, _showdialog builds the views for the queue head: a dimmed
 * overlay, then a white box holding title, icon, scrollable message and up to three buttons. Each
 * close path removes the overlay, clears _isopen, raises "<event>_Click" on _mmodule with a key
 * code, drops the queue head and shows the next entry. _initialize must run first, because it sets
 * up the runtime link, the queue and the defaults. Text heights come from the Java methods at the
 * end, which are reached through _nativeme.
 */
package it.selmenia.libs.dialogitems;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Runtime-backed class whose underscore-prefixed methods are the callable subs; the plain Java
 * methods at the end are reached through reflection on _nativeme.
 */
public class dialogmessage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the reflected sub table is built by the first instance and reused by every later
     * one.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
		// A runtime object is created only once per instance, so calling _initialize again keeps
		// the same one.
		if (ba == null) {
			ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogmessage");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			
		}
		// Both branches run _class_globals, which resets every field; _initialize must set its own
		// defaults after this.
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", dialogmessage.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Wraps this instance so RunMethod can call MeasureMultilineTextHeight, getUserFontScale and
 * getSdkVersion.
 */
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
/**
 * Parent panel the overlay is added to; its size drives all dialog sizing.
 */
public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
/**
 * Module whose "<event>_Click" subs receive the closing key code.
 */
public Object _mmodule = null;
/**
 * FIFO of dialog Maps; index 0 is the dialog on screen while _isopen is true.
 */
public anywheresoftware.b4a.objects.collections.List _msglist = null;
public int _mtitlecolor = 0;
public int _mmsgcolor = 0;
public int _mposcolor = 0;
public int _mcanccolor = 0;
public int _mnegcolor = 0;
/**
 * True from the end of _showdialog until a close path removes the overlay.
 */
public boolean _isopen = false;
public boolean _candismiss = false;
public boolean _aspectratio = false;
/**
 * Overlay of the dialog being shown; replaced by a new panel on each _showdialog and removed on
 * close.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;
/**
 * Border width in pixels, not dip, used only for the shadow drawn on devices below SDK 21.
 */
public int _mborder = 0;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mmsgfont = null;
/**
 * Key codes passed to the event sub: none for dismissal without a button, then one per button
 * kind.
 */
public int _key_none = 0;
public int _key_positive = 0;
public int _key_cancel = 0;
public int _key_negative = 0;
public int _key_backkey = 0;
/**
 * Icon kinds chosen in _showdialog from the runtime type of the "icon" value.
 */
public int _icon_none = 0;
public int _icon_bitmap = 0;
public int _icon_fa = 0;
public int _icon_csbuilder = 0;
/**
 * Total text height divided by line count, from the last measurement.
 */
int lastLineHeight = 0;
/**
 * Queues one dialog. A null positive, cancel or negative omits that button; an Integer is drawn as
 * a FontAwesome glyph, anything else as text. The icon may be null, a Bitmap, an Integer glyph
 * code or a SpannableStringBuilder. For example, title "Delete?", positive "Yes", negative "No",
 * cancel null gives a two-button dialog.
 */
public String _addmessagedialog(String _title,String _message,Object _positive,Object _cancel,Object _negative,Object _icon,String _event) throws Exception{
anywheresoftware.b4a.objects.collections.Map _d = null;
_d = new anywheresoftware.b4a.objects.collections.Map();
_d.Initialize();
_d.Put((Object)("title"),(Object)(_title));
_d.Put((Object)("message"),(Object)(_message));
_d.Put((Object)("positive"),_positive);
_d.Put((Object)("cancel"),_cancel);
_d.Put((Object)("negative"),_negative);
_d.Put((Object)("icon"),_icon);
_d.Put((Object)("event"),(Object)(_event));
_msglist.Add((Object)(_d.getObject()));
// If a dialog is already open, the new entry just waits in the queue; a close path shows it later.
if (anywheresoftware.b4a.keywords.Common.Not(_isopen)) { 
_showdialog((anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))))));
 };
return "";
}
/**
 * Shared click handler for all three buttons, because each is initialized with the event name
 * "Button"; the tag Map on the sender says which one it was.
 */
public String _button_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.collections.Map _btnt = null;
anywheresoftware.b4a.objects.collections.Map _d = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_btnt = new anywheresoftware.b4a.objects.collections.Map();
_btnt.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btn.getTag()));
// Removing the overlay removes the whole dialog, since box, shadow and buttons are all its
// children.
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
// The event is only raised if the target module has that sub. CallSubDelayed2 runs it after this
// handler returns, so by then the next queued dialog is already on screen.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_btnt.Get((Object)("event")))+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_mmodule,BA.ObjectToString(_btnt.Get((Object)("event")))+"_Click",_btnt.Get((Object)("button")));
 };
// Drops the entry just closed; the size check keeps an empty queue from failing.
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
// Shows the next waiting dialog, so queued dialogs appear one after another.
if (_msglist.getSize()>0) { 
_d = new anywheresoftware.b4a.objects.collections.Map();
_d.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_d);
 };
return "";
}
/**
 * Field defaults run from innerInitialize; _initialize then overrides several of them.
 */
public String _class_globals() throws Exception{
_nativeme = new anywheresoftware.b4j.object.JavaObject();
_mact = new anywheresoftware.b4a.objects.PanelWrapper();
_mmodule = new Object();
_msglist = new anywheresoftware.b4a.objects.collections.List();
_mtitlecolor = 0;
_mmsgcolor = 0;
_mposcolor = 0;
_mcanccolor = 0;
_mnegcolor = 0;
_isopen = anywheresoftware.b4a.keywords.Common.False;
_candismiss = anywheresoftware.b4a.keywords.Common.False;
_aspectratio = anywheresoftware.b4a.keywords.Common.False;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_shadowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mborder = (int) (20);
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
 * Controls both tap-outside dismissal in _dialog_click and back-key dismissal in _keypress.
 */
public String _clickoutsidetodismiss(boolean _dismissable) throws Exception{
_candismiss = _dismissable;
return "";
}
/**
 * Stores the colors read when the next dialog is built; a dialog already on screen keeps its
 * colors.
 */
public String _customizetextcolor(int _title,int _message,int _positive,int _cancel,int _negative) throws Exception{
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_title))) { 
_mtitlecolor = _title;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_message))) { 
_mmsgcolor = _message;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_positive))) { 
_mposcolor = _positive;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_cancel))) { 
_mcanccolor = _cancel;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_negative))) { 
_mnegcolor = _negative;};
return "";
}
/**
 * Handler for taps on the dim overlay, which is initialized with the event name "dialog". Without
 * _candismiss the tap is ignored and the dialog stays.
 */
public String _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
anywheresoftware.b4a.objects.collections.Map _t = null;
anywheresoftware.b4a.objects.collections.Map _d = null;
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_pan.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_t = new anywheresoftware.b4a.objects.collections.Map();
_t.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pan.getTag()));
if (_candismiss) { 
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_t.Get((Object)("event")))+"_Click")) { 
// Reports _key_none, since no button was pressed.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_mmodule,BA.ObjectToString(_t.Get((Object)("event")))+"_Click",(Object)(_key_none));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_d = new anywheresoftware.b4a.objects.collections.Map();
_d.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_d);
 };
 };
return "";
}
/**
 * Closes the current dialog and discards every queued one without raising any event.
 */
public String _dismissall() throws Exception{
if (_isopen==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_msglist.Clear();
_isopen = anywheresoftware.b4a.keywords.Common.False;
_pnl.RemoveAllViews();
_pnl.RemoveView();
return "";
}
/**
 * Closes the dialog on screen as if dismissed: it raises the event with _key_none, even when
 * _candismiss is false, then shows the next queued dialog. The event name comes from the overlay's
 * tag, which _showdialog sets.
 */
public String _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _t = null;
anywheresoftware.b4a.objects.collections.Map _d = null;
if (_isopen==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_t = new anywheresoftware.b4a.objects.collections.Map();
_t.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_t.Get((Object)("event")))+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_mmodule,BA.ObjectToString(_t.Get((Object)("event")))+"_Click",(Object)(_key_none));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_d = new anywheresoftware.b4a.objects.collections.Map();
_d.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_d);
 };
return "";
}
/**
 * Returns the wrapped text height of the label, but never less than _min. The label must already
 * be added with a layout width, because the measurement uses it. For example, a 17-pixel single
 * line with _min 30 returns 30.
 */
public int _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _l,int _min) throws Exception{
int _h = 0;
_h = 0;
_h = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_l.getObject()),(Object)(_l.getText())})));
BA.ObjectToNumber(_nativeme.RunMethod("getLastLineHeight",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
if (true) return (int) (anywheresoftware.b4a.keywords.Common.Max(_min,_h));
return 0;
}
/**
 * Must be called before any other sub. _p is the parent that hosts the overlays and _mod is the
 * module that receives the click events. Dialogs default to dismissable, black text and default
 * fonts.
 */
public String _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _p,Object _mod) throws Exception{
innerInitialize(_ba);
_nativeme.setObject((Object)(this));
_mmodule = _mod;
_mact.Initialize(ba,"");
_mact = _p;
_msglist.Initialize();
_isopen = anywheresoftware.b4a.keywords.Common.False;
_candismiss = anywheresoftware.b4a.keywords.Common.True;
_aspectratio = anywheresoftware.b4a.keywords.Common.False;
_mtitlecolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mmsgcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mposcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mcanccolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mnegcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mtitlefont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
_mmsgfont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
return "";
}
/**
 * True when this dialog's overlay is the last dialog-tagged view among the parent's children, so a
 * dialog added later from another instance counts as above it.
 */
public boolean _isontop() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _view = null;
anywheresoftware.b4a.objects.collections.Map _t = null;
boolean _x = false;
_view = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_x = anywheresoftware.b4a.keywords.Common.False;
// The dialog panel counts as on top unless another dialog panel was added after it
{
// Views are visited in child order, so a later dialog-tagged sibling clears the flag set by this
// overlay.
final anywheresoftware.b4a.BA.IterableList group = _mact;
final int groupLen = group.getSize();
for (int index = 0;index < groupLen ;index++ ){
_view.setObject((android.view.View)(group.Get(index)));
if (_view.getObjectOrNull() instanceof android.view.ViewGroup && _view.equals((android.view.View)(_pnl.getObject()))) { 
_x = anywheresoftware.b4a.keywords.Common.True;
 }else if(_view.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) { 
_t = new anywheresoftware.b4a.objects.collections.Map();
_t.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_view.getTag()));
// Only tags holding the key "dialog" count, which _showdialog puts on every overlay it creates.
if (_t.ContainsKey((Object)("dialog"))==anywheresoftware.b4a.keywords.Common.True) { 
_x = anywheresoftware.b4a.keywords.Common.False;};
 };
 }
};
if (true) return _x;
return false;
}
public boolean _isopened() throws Exception{
if (true) return _isopen;
return false;
}
public String _keepaspectratio(boolean _square) throws Exception{
_aspectratio = _square;
return "";
}
/**
 * Returns true when the back key is consumed by this open, topmost dialog, whether or not it is
 * dismissable. Otherwise it returns false so the caller handles the key.
 */
public boolean _keypress(int _k) throws Exception{
if (_k==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && _isopen==anywheresoftware.b4a.keywords.Common.True && _isontop()==anywheresoftware.b4a.keywords.Common.True) { 
if (_candismiss==anywheresoftware.b4a.keywords.Common.True) { 
_dismisscurrent();};
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Gives the white box a handler that does nothing, so taps inside it are routed here rather than
 * to the overlay's _dialog_click.
 */
public String _pnlbox_click() throws Exception{
return "";
}
/**
 * New fonts apply from the next dialog built; on failure the font falls back to the default and
 * the exception is logged.
 */
public String _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _title,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _msg) throws Exception{
try { 
_mtitlefont = _title;
 } 
       catch (Exception e4) {
			ba.setLastException(e4);
anywheresoftware.b4a.keywords.Common.LogImpl("112910596",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_mtitlefont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 };
try { 
_mmsgfont = _msg;
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("112910603",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_mmsgfont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 };
return "";
}
/**
 * Finds by bisection the largest text size at which the label's wrapped text fits its height,
 * leaves that size on the label and returns it. An invisible label returns -1 without change.
 */
public float _settextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,float _maxsize) throws Exception{
int _maxh = 0;
float _minsize = 0f;
float _fontsize = 0f;
int _h = 0;
float _factor = 0f;
if (_lbl.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return (float) (-1);};
_factor = 0f;
// The bisection step is divided by the user font scale, so with a scale of 1.3 the first midpoint
// between 5 and 24 is 5 + 19/2/1.3 ≈ 12.3 instead of 14.5.
_factor = (float)(BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
_minsize = (float) (5);
// Clamps the upper bound to 6..144; the lower bound is 5.
_maxsize = (float) (anywheresoftware.b4a.keywords.Common.Max(6,anywheresoftware.b4a.keywords.Common.Min(_maxsize,144)));
_lbl.setTextSize(_maxsize);
_maxh = _lbl.getHeight();
_h = 0;
_h = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
// Bisect between minsize and maxsize until the text fits the label height
while (_maxsize-_minsize>0.5 || (_h>_maxh && _minsize>5)) {
_fontsize = (float) (_minsize+(_maxsize-_minsize)/2/(double)_factor);
_lbl.setTextSize(_fontsize);
_h = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
// A fitting size raises the lower bound and an overflowing one lowers the upper bound. For
// example, 5..24 tries 14.5; if that fits, the next range is 14.5..24.
if (_h<_maxh) { 
_minsize = _fontsize;}
else {
_maxsize = _fontsize;};
 }
;
// Returns whatever size the last iteration left on the label.
if (true) return _lbl.getTextSize();
return 0f;
}
/**
 * Builds and shows one dialog from a queue Map. The box grows downward as parts are added: title
 * row, message scroll view, dividers, buttons. It is then centered vertically, and its scroll view
 * is capped so the box fits the parent.
 */
public String _showdialog(anywheresoftware.b4a.objects.collections.Map _d) throws Exception{
int _w = 0;
anywheresoftware.b4a.objects.drawable.GradientDrawable _fade = null;
int _icon = 0;
anywheresoftware.b4a.objects.LabelWrapper[] _dv = null;
int _div = 0;
anywheresoftware.b4a.objects.PanelWrapper _box = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.LabelWrapper _icontitle = null;
anywheresoftware.b4a.objects.LabelWrapper _iconcs = null;
anywheresoftware.b4a.objects.LabelWrapper _fade2 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iconbm = null;
anywheresoftware.b4a.objects.LabelWrapper _msg = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _spnl = null;
float _text = 0f;
int _buttoncount = 0;
int _buttonwidth = 0;
int _buttonheight = 0;
anywheresoftware.b4a.objects.ButtonWrapper _positive = null;
anywheresoftware.b4a.objects.collections.Map _t = null;
anywheresoftware.b4a.objects.ButtonWrapper _cancel = null;
anywheresoftware.b4a.objects.ButtonWrapper _negative = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _view = null;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.collections.Map _btnt = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _out = null;
anywheresoftware.b4a.objects.collections.Map _p = null;
_w = 0;
// The box takes 90% of the parent width. In landscape with _aspectratio set it takes the parent
// height instead, for example 1080 rather than 1728 on a 1920x1080 parent.
_w = (int) (_mact.getWidth()*0.9);
if (_mact.getWidth()>_mact.getHeight() && _aspectratio==anywheresoftware.b4a.keywords.Common.True) { 
_w = _mact.getHeight();
 };
_fade = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_icon = _icon_none;
_box = new anywheresoftware.b4a.objects.PanelWrapper();
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_icontitle = new anywheresoftware.b4a.objects.LabelWrapper();
_iconcs = new anywheresoftware.b4a.objects.LabelWrapper();
_iconbm = new anywheresoftware.b4a.objects.ImageViewWrapper();
_msg = new anywheresoftware.b4a.objects.LabelWrapper();
_spnl = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_text = (float) (144);
_buttoncount = 0;
_buttonwidth = 0;
_buttonheight = 0;
_positive = new anywheresoftware.b4a.objects.ButtonWrapper();
_t = new anywheresoftware.b4a.objects.collections.Map();
_cancel = new anywheresoftware.b4a.objects.ButtonWrapper();
_negative = new anywheresoftware.b4a.objects.ButtonWrapper();
_view = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// The icon can be a Bitmap, a FontAwesome code point or a CSBuilder text
if (_d.Get((Object)("icon"))!= null) { 
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_d.Get((Object)("icon")) instanceof android.graphics.Bitmap,_d.Get((Object)("icon")) instanceof Integer,_d.Get((Object)("icon")) instanceof android.text.SpannableStringBuilder)) {
case 0:
_icon = _icon_bitmap;
_iconbm.Initialize(ba,"");
_iconbm.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 break;
case 1:
_icon = _icon_fa;
_icontitle.Initialize(ba,"");
_icontitle.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_icontitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 break;
case 2:
_icon = _icon_csbuilder;
_iconcs.Initialize(ba,"");
_iconcs.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_iconcs.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 break;
default:
_icon = _icon_none;
 break;
}
;
 };
// A new overlay is created for every dialog; its click event "dialog" goes to _dialog_click. It
// stays invisible until the layout below is finished.
_pnl.Initialize(ba,"dialog");
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Elevation of 24dip raises the overlay above the parent's other children on devices that support
// elevation.
_pnl.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))));
_p = new anywheresoftware.b4a.objects.collections.Map();
_p.Initialize();
// The overlay tag carries the event name for _dismisscurrent and the "dialog" marker that _isontop
// looks for.
_p.Put((Object)("button"),(Object)(_key_none));
_p.Put((Object)("event"),_d.Get((Object)("event")));
_p.Put((Object)("dialog"),(Object)("dialogmessage"));
_pnl.setTag(_p.getObject());
// The overlay covers the whole parent; the layout below reads its width and height.
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
_box.Initialize(ba,"pnlBox");
_out = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// White box with corner radius 2dip and a 1dip black border.
_out.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_box.setBackground(_out.getObject());
// The box starts with height 0 and is horizontally centered; every later step adds to its height.
_pnl.AddView((android.view.View)(_box.getObject()),(int) ((_pnl.getWidth()-_w)*0.5),(int) (0),_w,(int) (0));
_title.Initialize(ba,"");
_title.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_title.setTypeface(_mtitlefont.getObject());
_title.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_title.setTextColor(_mtitlecolor);
_title.setTextSize((float) (18));
_title.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_title.setText(BA.ObjectToCharSequence(_d.Get((Object)("title"))));
// Each icon kind takes a 36 or 40dip square at the left and moves the title to x=50dip; without an
// icon the title starts at 10dip and is 20dip narrower than the box.
switch (BA.switchObjectToInt(_icon,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0:
_box.AddView((android.view.View)(_iconbm.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_box.AddView((android.view.View)(_title.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_box.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_iconbm.setBitmap((android.graphics.Bitmap)(_d.Get((Object)("icon"))));
 break;
case 1:
_box.AddView((android.view.View)(_iconcs.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_box.AddView((android.view.View)(_title.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_box.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_iconcs.setText(BA.ObjectToCharSequence(_d.Get((Object)("icon"))));
// Text icons are shrunk to fit their 40dip square, starting from size 72.
_settextsize(_iconcs,(float) (72));
 break;
case 2:
_box.AddView((android.view.View)(_icontitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_box.AddView((android.view.View)(_title.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_box.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_icontitle.setText(BA.ObjectToCharSequence(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Color(_mtitlecolor).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_d.Get((Object)("icon"))))))).PopAll().getObject()));
_settextsize(_icontitle,(float) (72));
 break;
case 3:
_box.AddView((android.view.View)(_title.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_box.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 break;
}
;
_title.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_title.setEllipsize("END");
// Adds the 40dip title row to the box height.
_box.setHeight((int) (_box.getHeight()+_title.getHeight()));
// The second argument is the scroll view's initial inner panel height; it is replaced below by the
// message height.
_spnl.Initialize(ba,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_spnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
// The scroll view starts right under the title with height 0; its height is set once the message
// is measured.
_box.AddView((android.view.View)(_spnl.getObject()),(int) (0),_box.getHeight(),_box.getWidth(),(int) (0));
_msg.Initialize(ba,"");
_msg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.TOP);
_msg.setTypeface(_mmsgfont.getObject());
_msg.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_msg.setTextColor(_mmsgcolor);
_msg.setTextSize((float) (16));
_msg.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_msg.setText(BA.ObjectToCharSequence(_d.Get((Object)("message"))));
// Divider lines above and below the message
_dv = new anywheresoftware.b4a.objects.LabelWrapper[(int) (2)];
{
int count = _dv.length;
for (int idx = 0;idx < count;idx++) {
_dv[idx] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_dv[(int) (0)].Initialize(ba,"");
_dv[(int) (0)].setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_dv[(int) (1)].Initialize(ba,"");
_dv[(int) (1)].setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_div = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
// The top divider sits at the top edge of the scroll view, and the message starts _div pixels down
// inside the scroll view so it does not overlap it.
_box.AddView((android.view.View)(_dv[(int) (0)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_box.getHeight(),(int) (_box.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_div);
// The message must be added with its width before it is measured, because the measurement uses its
// layout width.
_spnl.getPanel().AddView((android.view.View)(_msg.getObject()),(int) (0),_div,_spnl.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
// Message height is its wrapped text height, at least 30dip, plus 10dip for the 2dip top and
// bottom padding and spacing.
_msg.setHeight((int) (_getlabelheight(_msg,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_spnl.getPanel().setHeight(_msg.getHeight());
// Caps the visible scroll height so box and margins fit the overlay: with an 800-pixel overlay, a
// 40-pixel title, a 2-pixel divider and a dip scale of 1, the cap is 800-50-40-4-40-10-10 = 646.
_spnl.setHeight((int) (anywheresoftware.b4a.keywords.Common.Min(_spnl.getPanel().getHeight(),_pnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))-_title.getHeight()-_div*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)))));
_box.setHeight((int) (_box.getHeight()+(_spnl.getHeight())));
// The bottom divider goes under the scroll view, followed by 10dip of space before the buttons.
_box.AddView((android.view.View)(_dv[(int) (1)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_box.getHeight(),(int) (_box.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_div);
_box.setHeight((int) (_box.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_out = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// One drawable is set as the background of every button built for this dialog.
_out.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_buttonheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
if (_d.Get((Object)("positive"))!= null) { 
_buttoncount = (int) (_buttoncount+1);
_positive.Initialize(ba,"Button");
_positive.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_positive.setBackground(_out.getObject());
// The same Map wrapper is re-initialized for each button, so each button's tag holds its own key
// code and the shared event name.
_t.Initialize();
_t.Put((Object)("button"),(Object)(_key_positive));
_t.Put((Object)("event"),_d.Get((Object)("event")));
_positive.setTag(_t.getObject());
_positive.setTextColor(_mposcolor);
_positive.setTextSize((float) (12));
// An Integer is shown as a FontAwesome glyph, anything else as plain text
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_d.Get((Object)("positive")) instanceof Integer)) {
case 0:
_positive.setText(BA.ObjectToCharSequence(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Color(_mposcolor).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_d.Get((Object)("positive"))))))).PopAll().getObject()));
 break;
default:
_positive.setText(BA.ObjectToCharSequence(_d.Get((Object)("positive"))));
 break;
}
;
 };
if (_d.Get((Object)("cancel"))!= null) { 
_buttoncount = (int) (_buttoncount+1);
_cancel.Initialize(ba,"Button");
_cancel.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_cancel.setBackground(_out.getObject());
_t.Initialize();
_t.Put((Object)("button"),(Object)(_key_cancel));
_t.Put((Object)("event"),_d.Get((Object)("event")));
_cancel.setTag(_t.getObject());
_cancel.setTextColor(_mcanccolor);
_cancel.setTextSize((float) (12));
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_d.Get((Object)("cancel")) instanceof Integer)) {
case 0:
_cancel.setText(BA.ObjectToCharSequence(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Color(_mcanccolor).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_d.Get((Object)("cancel"))))))).PopAll().getObject()));
 break;
default:
_cancel.setText(BA.ObjectToCharSequence(_d.Get((Object)("cancel"))));
 break;
}
;
 };
if (_d.Get((Object)("negative"))!= null) { 
_buttoncount = (int) (_buttoncount+1);
_negative.Initialize(ba,"Button");
_negative.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_negative.setBackground(_out.getObject());
_t.Initialize();
_t.Put((Object)("button"),(Object)(_key_negative));
_t.Put((Object)("event"),_d.Get((Object)("event")));
_negative.setTag(_t.getObject());
_negative.setTextColor(_mnegcolor);
_negative.setTextSize((float) (12));
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_d.Get((Object)("negative")) instanceof Integer)) {
case 0:
_negative.setText(BA.ObjectToCharSequence(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Color(_mnegcolor).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_d.Get((Object)("negative"))))))).PopAll().getObject()));
 break;
default:
_negative.setText(BA.ObjectToCharSequence(_d.Get((Object)("negative"))));
 break;
}
;
 };
// The spacing is 10dip at the left, between buttons and at the right. For example, w=900 with a
// dip scale of 1 and three buttons gives (900-10-30)/3 = 286 pixels each. With no buttons the
// result is never used.
_buttonwidth = (int) ((_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_buttoncount)/(double)_buttoncount);
// Buttons go left to right in the order negative, cancel, positive, skipping any that are absent;
// a single button sits at the left.
switch (_buttoncount) {
case 0:
_buttonheight = 0;
 break;
case 1:
if (_d.Get((Object)("positive"))!= null) { 
_box.AddView((android.view.View)(_positive.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_box.getHeight(),_buttonwidth,_buttonheight);};
if (_d.Get((Object)("cancel"))!= null) { 
_box.AddView((android.view.View)(_cancel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_box.getHeight(),_buttonwidth,_buttonheight);};
if (_d.Get((Object)("negative"))!= null) { 
_box.AddView((android.view.View)(_negative.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_box.getHeight(),_buttonwidth,_buttonheight);};
 break;
case 2:
if (_d.Get((Object)("negative"))!= null) { 
_box.AddView((android.view.View)(_negative.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_box.getHeight(),_buttonwidth,_buttonheight);};
if (_d.Get((Object)("cancel"))!= null) { 
if (_d.Get((Object)("negative"))!= null) { 
_box.AddView((android.view.View)(_cancel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_buttonwidth),_box.getHeight(),_buttonwidth,_buttonheight);
 }else {
_box.AddView((android.view.View)(_cancel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_box.getHeight(),_buttonwidth,_buttonheight);
 };
 };
if (_d.Get((Object)("positive"))!= null) { 
_box.AddView((android.view.View)(_positive.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_buttonwidth),_box.getHeight(),_buttonwidth,_buttonheight);};
 break;
// Three buttons means all are present: x = 10, 20+bw and 30+2bw dip, for example 10, 306 and 602
// pixels.
case 3:
_box.AddView((android.view.View)(_negative.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_box.getHeight(),_buttonwidth,_buttonheight);
_box.AddView((android.view.View)(_cancel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_buttonwidth),_box.getHeight(),_buttonwidth,_buttonheight);
_box.AddView((android.view.View)(_positive.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))+_buttonwidth+_buttonwidth),_box.getHeight(),_buttonwidth,_buttonheight);
 break;
}
;
// All text buttons share the smallest text size that fits
if (_d.Get((Object)("positive"))!= null) { 
_positive.setHeight(_buttonheight);
// Only String labels take part in fitting; the glyph labels carry their own size from their text.
if (_d.Get((Object)("positive")) instanceof String) { 
// Each text button is fitted with at most 24, and _text keeps the smallest result, starting from
// 144.
_text = (float) (anywheresoftware.b4a.keywords.Common.Min(_text,_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_positive.getObject()))),(float) (24))));
 };
 };
if (_d.Get((Object)("cancel"))!= null) { 
_cancel.setHeight(_buttonheight);
if (_d.Get((Object)("cancel")) instanceof String) { 
_text = (float) (anywheresoftware.b4a.keywords.Common.Min(_text,_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cancel.getObject()))),(float) (24))));
 };
 };
if (_d.Get((Object)("negative"))!= null) { 
_negative.setHeight(_buttonheight);
if (_d.Get((Object)("negative")) instanceof String) { 
_text = (float) (anywheresoftware.b4a.keywords.Common.Min(_text,_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_negative.getObject()))),(float) (24))));
 };
 };
{
// Applies the shared size to every button whose tag Map has a "button" key, so the three labels
// match.
final anywheresoftware.b4a.BA.IterableList group = _box.GetAllViewsRecursive();
final int groupLen = group.getSize();
for (int index = 0;index < groupLen ;index++ ){
_view.setObject((android.view.View)(group.Get(index)));
if ((_view.getObjectOrNull() instanceof android.widget.Button) && _view.getTag()!= null) { 
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(_view.getObject()));
_btnt = new anywheresoftware.b4a.objects.collections.Map();
_btnt.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btn.getTag()));
if (_btnt.ContainsKey((Object)("button"))) { 
_btn.setTextSize(_text);};
 };
 }
};
if (_buttonheight!=0) { 
// Makes room for the button row and a 10dip bottom margin; without buttons the box ends after the
// divider margin.
_box.setHeight((int) (_box.getHeight()+_buttonheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));};
// Centers the box vertically, but never higher than 25dip from the top. For example, a 400-pixel
// box on an 800-pixel overlay gets top 200.
_box.setTop((int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),(_pnl.getHeight()-_box.getHeight())*0.5)));
// Message taller than the scroll view: fade out its bottom and hint that it scrolls
if (_spnl.getPanel().getHeight()>_spnl.getHeight()) { 
_fade.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
_fade2 = new anywheresoftware.b4a.objects.LabelWrapper();
_fade2.Initialize(ba,"");
_fade2.setBackground(_fade.getObject());
// The gradient covers the bottom 25dip of the visible scroll area and goes from transparent to
// white.
_box.AddView((android.view.View)(_fade2.getObject()),(int) (_spnl.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_spnl.getTop()+_spnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),(int) (_spnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
// Extends the scrollable content by the gradient height so the last message line can be scrolled
// out from under the gradient.
_spnl.getPanel().setHeight((int) (_spnl.getPanel().getHeight()+_fade2.getHeight()));
// Shows a short toast of two white FontAwesome glyphs.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.White).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (61538)))).Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (61539)))).PopAll().getObject()),anywheresoftware.b4a.keywords.Common.False);
 }else {
// The message fits, so the bottom divider is hidden.
_dv[(int) (1)].setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// Without elevation support a translucent border stands in for the shadow
if (BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))<21) { 
_out = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_out.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_mborder,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground(_out.getObject());
// The shadow panel is larger than the box by _mborder and offset by half of it, so with 20 pixels
// it extends 10 pixels on each side; the box is then brought above it.
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_box.getLeft()-_mborder/(double)2),(int) (_box.getTop()-_mborder/(double)2),(int) (_box.getWidth()+_mborder),(int) (_box.getHeight()+_mborder));
_box.BringToFront();
 }else {
// The box is placed one unit above the overlay's elevation so it draws above the overlay.
_box.setElevation((float) (_pnl.getElevation()+1));
 };
// The dialog is shown only now, after its size and position are final.
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
_isopen = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Records the sender and returns SubNotFound, so the runtime calls subs through the reflected
 * table loaded in innerInitialize.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
	/**
	 * String overload called by RunMethod with the label text; it uses the CharSequence version.
	 */
	public int MeasureMultilineTextHeight(TextView textView,String Text) {
		return MeasureMultilineTextHeight(textView, (CharSequence)Text);
	}
	// Height of the wrapped text at the view's layout width, minus padding
	public int MeasureMultilineTextHeight(TextView textView,CharSequence Text) {
        // Uses the view's paint, so the current text size and typeface affect the height, with
        // line spacing multiplier 1 and no extra. The view needs layout params with a set width.
        StaticLayout sl = new StaticLayout(Text, textView.getPaint(),
            textView.getLayoutParams().width - textView.getPaddingLeft() - textView.getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
		// Integer division of total height by line count, for example 57 pixels over 3 lines gives
		// 19.
		lastLineHeight = sl.getLineTop(sl.getLineCount()) / sl.getLineCount();
        return sl.getLineTop(sl.getLineCount());
    }
	public int getLastLineHeight() {
		return lastLineHeight;
	}
	/**
	 * The system font scale; _settextsize divides its bisection step by this value.
	 */
	public float getUserFontScale() {
		return BA.applicationContext.getResources().getConfiguration().fontScale;
	}
	/**
	 * Compared with 21 in _showdialog to choose between a drawn shadow panel and elevation.
	 */
	public static int getSdkVersion() {
		return android.os.Build.VERSION.SDK_INT;
	}
}

/*
 * Shows a queue of modal checklist dialogs inside a host panel, one at a time, and reports each
 * result to a caller module. addchecklistdialog packs its arguments into a settings map and
 * appends it to _msglist, and showdialog builds the view tree for the map at the head of that
 * queue. Item taps flip entries in the shared _mchecked array. Button taps, backdrop taps, Back
 * and dismisscurrent close the overlay and call "<event>_Click" in _mmodule with a key constant
 * and that array, then drop the head of the queue and build the next one. _initialize must run
 * before any other method, and the style setters only affect dialogs that are built after them.
 */
package it.selmenia.libs.dialogitems;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Subs are the underscore-prefixed methods, and each one returns "" when it has nothing to report.
 * The helpers at the end of the class are plain Java methods that the subs reach by name through
 * _nativeme.
 */
public class dialogchecklist extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares it: the first instance to initialize fills it through
     * loadHtSubs, and later instances pass the existing table to their BA.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * The BA is created only once per instance, because of the null check. The class_globals step
     * after it runs on every call, so calling _initialize again resets every field, the dialog
     * queue included.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogchecklist");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches aim at class_globals, which gives the fields below their starting values.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", it.selmenia.libs.dialogitems.dialogchecklist.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * Keyword helper used throughout for Colors, DipToCurrent, Sender, Max and Min.
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Wraps this instance once _initialize has run, so that RunMethod can call
 * MeasureMultilineTextHeight, getLastLineHeight, getUserFontScale and getSdkVersion by name.
 */
public JavaObject _nativeme = null;
/**
 * Host panel that receives each dialog overlay; its width and height decide the dialog's width,
 * its maximum height and its centering.
 */
public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
/**
 * Module searched for the "<event>_Click" sub when a dialog closes.
 */
public Object _mmodule = null;
/**
 * FIFO of settings maps. Index 0 is the dialog on screen while _isopen is true, and it is removed
 * when that dialog closes.
 */
public anywheresoftware.b4a.objects.collections.List _msglist = null;
public int _mtitlecolor = 0;
public int _mmsgcolor = 0;
public int _mitemcolor = 0;
public int _mposcolor = 0;
public int _mcanccolor = 0;
public int _mnegcolor = 0;
/**
 * FontAwesome character codes drawn for the unchecked and checked states in toggle style.
 */
public int _toggleon = 0;
public int _toggleoff = 0;
/**
 * Tag of the item panel clicked last, which is the row's index into _mchecked.
 */
public Object _mindex = null;
/**
 * Set to true only at the end of showdialog and cleared by every close path. addchecklistdialog
 * uses it to decide whether to queue only or to show at once.
 */
public boolean _isopen = false;
/**
 * Controls both backdrop taps (dialog_click) and the Back key (keypress).
 */
public boolean _candismiss = false;
/**
 * In landscape, true makes the dialog as wide as the host is tall instead of 90% of the host
 * width.
 */
public boolean _aspectratio = false;
public int _mbuttons = 0;
/**
 * The "checked" array of the dialog on screen. item_click flips it in place and every close path
 * passes it to the callback.
 */
public boolean[] _mchecked = null;
/**
 * Either _view_check or _view_toggle. With any other value item rows show no indicator, and clicks
 * still flip the state.
 */
public int _mviewtype = 0;
/**
 * Full-size translucent overlay. Its tag map carries the event name and the "dialog" marker that
 * isontop and dismisscurrent read.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;
/**
 * Total extra size of the pre-API-21 shadow panel, in raw pixels and not dip; half of it goes on
 * each side.
 */
public int _mborder = 0;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mmsgfont = null;
/**
 * Values passed as the first argument of the "<event>_Click" callback. _key_none means the dialog
 * closed without a button, through the backdrop, Back or dismisscurrent.
 */
public int _key_none = 0;
public int _key_positive = 0;
public int _key_cancel = 0;
public int _key_negative = 0;
public int _key_item = 0;
/**
 * Kind of title icon, chosen in showdialog from the runtime type of the "icon" value.
 */
public int _icon_none = 0;
public int _icon_bitmap = 0;
public int _icon_fa = 0;
public int _icon_csbuilder = 0;
public int _view_toggle = 0;
public int _view_check = 0;
/**
 * Average line height from the most recent MeasureMultilineTextHeight call.
 */
int lastLineHeight = 0;

/**
 * _items and _values are read by position, so _values must be at least as long as _items and
 * _items must not be null. A null _positive, _cancel or _negative leaves that button out. An
 * Integer is drawn as a FontAwesome glyph and any other value as text. _icon may be a Bitmap, an
 * Integer glyph code, a SpannableStringBuilder or null.
 */
public String  _addchecklistdialog(String _title,String _message,Object _positive,Object _cancel,Object _negative,Object _icon,Object[] _items,boolean[] _values,String _event) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _first = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("title"),(Object)(_title));
_m.Put((Object)("message"),(Object)(_message));
_m.Put((Object)("positive"),_positive);
_m.Put((Object)("cancel"),_cancel);
_m.Put((Object)("negative"),_negative);
_m.Put((Object)("icon"),_icon);
_m.Put((Object)("items"),(Object)(_items));
_m.Put((Object)("checked"),(Object)(_values));
_m.Put((Object)("event"),(Object)(_event));
_msglist.Add(_m.getObject());
// When nothing is open the head of the queue is shown, which is the entry just added if the queue
// was empty. Otherwise the entry waits until earlier dialogs close.
if (__c.Not(_isopen)) { 
_first = new anywheresoftware.b4a.objects.collections.Map();
_first.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_first);};
return "";
}
/**
 * Click handler for every dialog button, which are all created with the event name "Button". The
 * sender's tag map supplies the key constant and the event name for the callback.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _sender = null;
anywheresoftware.b4a.objects.collections.Map _settings = null;
anywheresoftware.b4a.objects.collections.Map _next = null;
_sender = new anywheresoftware.b4a.objects.ButtonWrapper();
_sender.setObject((android.widget.Button)(__c.Sender(ba)));
_settings = new anywheresoftware.b4a.objects.collections.Map();
_settings.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_sender.getTag()));
// The overlay is detached and _isopen cleared before anything else, so that the showdialog call
// below starts from a closed state.
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
// When the module has no matching sub, the dialog still closes silently. CallSubDelayed3 defers
// the call, so it runs after this method has already shown the next queued dialog, if there is
// one.
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_settings.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_settings.Get((Object)("event")))+"_Click",_settings.Get((Object)("button")),(Object)(_mchecked));
 };
// The head of the queue is the dialog that just closed. Removing it makes the next waiting entry
// the new head, and that entry is shown.
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_next = new anywheresoftware.b4a.objects.collections.Map();
_next.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_next);};
return "";
}
/**
 * Gives the fields their starting values. The List created here is uninitialized until _initialize
 * calls Initialize on it.
 */
public String  _class_globals() throws Exception{
_nativeme = new JavaObject();
_mact = new anywheresoftware.b4a.objects.PanelWrapper();
_mmodule = new Object();
_msglist = new anywheresoftware.b4a.objects.collections.List();
_mtitlecolor = 0;
_mmsgcolor = 0;
_mitemcolor = 0;
_mposcolor = 0;
_mcanccolor = 0;
_mnegcolor = 0;
_toggleon = (int) (0xf205);
_toggleoff = (int) (0xf204);
_mindex = new Object();
_isopen = false;
_candismiss = false;
_aspectratio = false;
_mbuttons = 0;
_mchecked = new boolean[(int) (0)];
_mviewtype = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_shadowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mborder = (int) (20);
_mtitlefont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_mmsgfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_key_none = (int) (0);
_key_positive = (int) (1);
_key_cancel = (int) (2);
_key_negative = (int) (3);
_key_item = (int) (4);
_icon_none = (int) (0);
_icon_bitmap = (int) (1);
_icon_fa = (int) (2);
_icon_csbuilder = (int) (3);
_view_toggle = (int) (1);
_view_check = (int) (2);
return "";
}
/**
 * Takes effect at once, for the current dialog as well as later ones, because dialog_click and
 * keypress read it on each event.
 */
public String  _clickoutsidetodismiss(boolean _flag) throws Exception{
_candismiss = _flag;
return "";
}
/**
 * Read when rows are built and again on every item click, so it should be set before dialogs are
 * shown.
 */
public String  _customizecheckview(int _view_style) throws Exception{
_mviewtype = _view_style;
return "";
}
/**
 * Colors are stored for dialogs built later. The title color also tints a FontAwesome icon.
 */
public String  _customizetextcolor(int _title,int _item,int _pos,int _canc,int _neg) throws Exception{
if (__c.IsNumber(BA.NumberToString(_title))) { 
_mtitlecolor = _title;};
if (__c.IsNumber(BA.NumberToString(_item))) { 
_mitemcolor = _item;};
if (__c.IsNumber(BA.NumberToString(_pos))) { 
_mposcolor = _pos;};
if (__c.IsNumber(BA.NumberToString(_canc))) { 
_mcanccolor = _canc;};
if (__c.IsNumber(BA.NumberToString(_neg))) { 
_mnegcolor = _neg;};
return "";
}
/**
 * Handler for taps on the dim backdrop (event "dialog"). It does nothing when _candismiss is
 * false. The backdrop tag supplies the event name, and the callback receives _key_none with the
 * current _mchecked.
 */
public String  _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _sender = null;
anywheresoftware.b4a.objects.collections.Map _settings = null;
anywheresoftware.b4a.objects.collections.Map _next = null;
_sender = new anywheresoftware.b4a.objects.PanelWrapper();
_sender.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_settings = new anywheresoftware.b4a.objects.collections.Map();
_settings.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_sender.getTag()));
if (_candismiss==__c.True) { 
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_settings.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_settings.Get((Object)("event")))+"_Click",(Object)(_key_none),(Object)(_mchecked));
 };
// The same queue advance as in button_click: drop the closed head, then show the new head if there
// is one.
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_next = new anywheresoftware.b4a.objects.collections.Map();
_next.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_next);};
 };
return "";
}
/**
 * Empties the queue without calling any callback, so neither the open dialog nor the waiting ones
 * report a result. It does nothing when no dialog is open.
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
 * Closes the visible dialog from code, in the same way as a backdrop tap but without the
 * _candismiss check. The callback gets _key_none, and then the next queued dialog is shown.
 */
public String  _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _settings = null;
anywheresoftware.b4a.objects.collections.Map _next = null;
if (_isopen==__c.False) { 
return "";};
_settings = new anywheresoftware.b4a.objects.collections.Map();
// The event name comes from the overlay's own tag, because there is no sender here.
_settings.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_settings.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_settings.Get((Object)("event")))+"_Click",(Object)(_key_none),(Object)(_mchecked));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_next = new anywheresoftware.b4a.objects.collections.Map();
_next.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_next);};
return "";
}
/**
 * Returns the measured wrapped-text height of the label, or _defaultvalue when that is larger. For
 * example, a measured 18 px against a default of 30 dip at density 1 returns 30. The label must
 * already have a width, because the measurement uses its layout width.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _label,int _defaultvalue) throws Exception{
int _theight = 0;
_theight = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_label.getObject(),(Object)(_label.getText())})));
BA.ObjectToNumber(_nativeme.RunMethod("getLastLineHeight",(Object[])(__c.Null)));
return (int) (__c.Max(_defaultvalue,_theight));
}
/**
 * Entry point, which must be called before anything else. It resets all fields, points _nativeme
 * at this instance, stores the callback module and host panel, and sets the defaults: black text,
 * backdrop dismissal on, toggle style and the default typefaces.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _actpnl,Object _module) throws Exception{
innerInitialize(_ba);
_nativeme.setObject((Object)(this));
_mmodule = _module;
_mact.Initialize(ba,"");
// From here on _mact refers to the caller's panel, which holds every overlay and sets every size.
_mact = _actpnl;
_msglist.Initialize();
_isopen = __c.False;
_candismiss = __c.True;
_aspectratio = __c.False;
_mtitlecolor = __c.Colors.Black;
_mmsgcolor = __c.Colors.Black;
_mitemcolor = __c.Colors.Black;
_mposcolor = __c.Colors.Black;
_mcanccolor = __c.Colors.Black;
_mnegcolor = __c.Colors.Black;
_mviewtype = _view_toggle;
_mtitlefont.setObject(__c.Typeface.DEFAULT);
_mmsgfont.setObject(__c.Typeface.DEFAULT);
return "";
}
/**
 * Walks the host's direct children in drawing order and keeps the last verdict. Reaching our
 * overlay gives true, and any later child whose tag map has a "dialog" key turns it back to false.
 * For example, children [content, our overlay, another dialog overlay] give true at index 1 and
 * false at index 2.
 */
public boolean  _isontop() throws Exception{
boolean _return = false;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cview = null;
anywheresoftware.b4a.BA.IterableList group14;
int index14;
int groupLen14;
anywheresoftware.b4a.objects.collections.Map _set = null;
_cview = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_return = __c.False;
group14 = _mact;
index14 = 0;
groupLen14 = group14.getSize();
while (index14 < groupLen14) {
_cview.setObject((android.view.View)(group14.Get(index14)));
// The overlay is matched here first; its own tag also contains "dialog", but the else branch is
// never reached for it.
if (_cview.getObjectOrNull() instanceof android.view.ViewGroup && _cview.equals((android.view.View)(_pnl.getObject()))) { 
_return = __c.True;
 }else if(_cview.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap){ 
_set = new anywheresoftware.b4a.objects.collections.Map();
_set.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_cview.getTag()));
if (_set.ContainsKey((Object)("dialog"))==__c.True) { 
_return = __c.False;};
 };
index14++;
 }
return _return;
}
public boolean  _isopened() throws Exception{
return _isopen;
}
/**
 * Click handler for item rows (event "Item"). The row's tag is its index, which is set in
 * showdialog.
 */
public String  _item_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _item = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cview = null;
anywheresoftware.b4a.BA.IterableList group47;
int index47;
int groupLen47;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.objects.LabelWrapper _tgl_off = null;
anywheresoftware.b4a.objects.LabelWrapper _tgl_on = null;
CSBuilder _b = null;
_item = new anywheresoftware.b4a.objects.PanelWrapper();
_item.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_mindex = _item.getTag();
// Flips the entry in place, so the array passed to the close callback reflects every tap.
_mchecked[(int) (BA.ObjectToNumber(_mindex))] = __c.Not(_mchecked[(int) (BA.ObjectToNumber(_mindex))]);
// switchObjectToInt returns the position of the match, so case 0 is _view_check and case 1 is
// _view_toggle.
switch (BA.switchObjectToInt(_mviewtype,_view_check,_view_toggle)) {
case 0: {
_cview = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
group47 = _item.GetAllViewsRecursive();
index47 = 0;
groupLen47 = group47.getSize();
while (index47 < groupLen47) {
_cview.setObject((android.view.View)(group47.Get(index47)));
// Check style: the bordered box tagged "outer" gets the FontAwesome glyph when the entry is
// checked and empty text when it is not.
if (BA.ObjectToString(_cview.getTag()).equals("outer")) { 
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(_cview.getObject()));
if (_mchecked[(int) (BA.ObjectToNumber(_mindex))]==__c.True) { 
// Exceptions while updating the label are logged, and the click carries on.
try {
_b = new CSBuilder();
_b.Initialize().Color(__c.Colors.Green).Size((int) (25)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf00c)))).PopAll();
_label.setText(BA.ObjectToCharSequence(_b.getObject()));
 } 
       catch (Exception e114) {
			ba.setLastException(e114);__c.LogImpl("114811156",BA.ObjectToString(__c.LastException(ba)),0);
 };
 }else {
try {
_label.setText(BA.ObjectToCharSequence(""));
 } 
       catch (Exception e118) {
			ba.setLastException(e118);__c.LogImpl("114811163",BA.ObjectToString(__c.LastException(ba)),0);
 };
 };
 };
index47++;
 }
 break; }
case 1: {
_cview = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
group47 = _item.GetAllViewsRecursive();
index47 = 0;
groupLen47 = group47.getSize();
while (index47 < groupLen47) {
_cview.setObject((android.view.View)(group47.Get(index47)));
// Toggle style: both stacked labels are located by tag, and then one fades in while the other
// fades out over 300 ms.
if (BA.ObjectToString(_cview.getTag()).equals("toggleoff")) { 
_tgl_off = new anywheresoftware.b4a.objects.LabelWrapper();
_tgl_off.setObject((android.widget.TextView)(_cview.getObject()));
 };
if (BA.ObjectToString(_cview.getTag()).equals("toggleon")) { 
_tgl_on = new anywheresoftware.b4a.objects.LabelWrapper();
_tgl_on.setObject((android.widget.TextView)(_cview.getObject()));
 };
index47++;
 }
if (_mchecked[(int) (BA.ObjectToNumber(_mindex))]==__c.True) { 
_tgl_on.SetVisibleAnimated((int) (300),__c.True);
_tgl_off.SetVisibleAnimated((int) (300),__c.False);
 }else {
_tgl_off.SetVisibleAnimated((int) (300),__c.True);
_tgl_on.SetVisibleAnimated((int) (300),__c.False);
 };
 break; }
}
return "";
}
public String  _keepaspectratio(boolean _flag) throws Exception{
_aspectratio = _flag;
return "";
}
/**
 * Returns true when Back is pressed while this dialog is open and on top. That happens even when
 * _candismiss is false, in which case Back is consumed but the dialog stays. Every other key, or a
 * dialog that is covered or closed, returns false.
 */
public boolean  _keypress(int _keycode) throws Exception{
if (_keycode==__c.KeyCodes.KEYCODE_BACK && _isopen==__c.True && _isontop()==__c.True) { 
if (_candismiss==__c.True) { 
_dismisscurrent();};
return __c.True;
 };
return __c.False;
}
/**
 * Handler for taps on the dialog box itself. It does nothing and is separate from the backdrop's
 * dialog_click.
 */
public String  _pnlbox_click() throws Exception{
return "";
}
/**
 * Stores the given typefaces for titles, and for messages and item rows, in dialogs built
 * afterwards.
 */
public String  _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _title,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _msg) throws Exception{
try {
_mtitlefont = _title;
 } 
       catch (Exception e7) {
			ba.setLastException(e7);__c.LogImpl("114090244",BA.ObjectToString(__c.LastException(ba)),0);
_mtitlefont.setObject(__c.Typeface.DEFAULT);
 };
try {
_mmsgfont = _msg;
 } 
       catch (Exception e11) {
			ba.setLastException(e11);__c.LogImpl("114090251",BA.ObjectToString(__c.LastException(ba)),0);
_mmsgfont.setObject(__c.Typeface.DEFAULT);
 };
return "";
}
/**
 * Returns -1 for an invisible label. Otherwise it searches between 5 and the default size, clamped
 * to the range 6 to 144, and returns the label's final text size. The label's height must already
 * be set, because that height is the target the text has to fit.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,float _defaultsize) throws Exception{
float _ratio = 0f;
float _minfontsize = 0f;
float _maxfontsize = 0f;
int _height = 0;
float _binarysearch = 0f;
int _textheight = 0;
if (_lbl.getVisible()==__c.False) { 
return (float) (-1);};
_ratio = (float)(BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
_minfontsize = (float) (5);
_maxfontsize = (float) (__c.Max(6,__c.Min(_defaultsize,144)));
_lbl.setTextSize(_maxfontsize);
_height = _lbl.getHeight();
_textheight = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_lbl.getObject(),(Object)(_lbl.getText())})));
// binary search for the largest size whose text fits the label height
while (_maxfontsize-_minfontsize>0.5 || (_textheight>_height && _minfontsize>5)) {
// The midpoint offset is divided by the user font scale. At scale 1 this is a plain halving: with
// min 5 and max 24 the first probe is 14.5. A probe that fits raises min, and one whose height
// reaches or exceeds the label lowers max. This repeats until the gap is 0.5 or less.
_binarysearch = (float) (_minfontsize+(_maxfontsize-_minfontsize)/2.0/(double)_ratio);
_lbl.setTextSize(_binarysearch);
_textheight = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_lbl.getObject(),(Object)(_lbl.getText())})));
if (_textheight>=_height) { 
_maxfontsize = _binarysearch;
 }else {
_minfontsize = _binarysearch;
 };
 }
return _lbl.getTextSize();
}
/**
 * Builds and shows the overlay for one settings map. The box starts at height 0, and each section
 * (title, scroll area, divider, gap, buttons) is placed at the box's current height and then added
 * to it. The overlay stays hidden until the end.
 */
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
int _mwidth = 0;
int _mbtnwidth = 0;
int _mbtnheight = 0;
int _autotype = 0;
int _margin = 0;
int _div_height = 0;
int _top = 0;
int _height = 0;
int _mcount = 0;
int _btncount = 0;
float _textsize = 0f;
anywheresoftware.b4a.objects.PanelWrapper _pnlbox = null;
anywheresoftware.b4a.objects.collections.Map _settings = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _pnldrawable = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _scroll = null;
anywheresoftware.b4a.objects.LabelWrapper _lblmsg = null;
anywheresoftware.b4a.objects.LabelWrapper[] _divider = null;
Object[] _items = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _d = null;
anywheresoftware.b4a.objects.PanelWrapper _itempnl = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _itemdrawable = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.objects.LabelWrapper _tgl_off = null;
anywheresoftware.b4a.objects.LabelWrapper _tgl_on = null;
CSBuilder _b = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _btn_drawable = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnpositive = null;
anywheresoftware.b4a.objects.ButtonWrapper _btncancel = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnnegative = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.ImageViewWrapper _i = null;
anywheresoftware.b4a.objects.LabelWrapper _labelfa = null;
anywheresoftware.b4a.objects.LabelWrapper _labelcs = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cview = null;
anywheresoftware.b4a.BA.IterableList group200;
int index200;
int groupLen200;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.collections.Map _setting = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _grd = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _shadow = null;
// For example, a 1000x600 host in landscape gives a width of 600 with _aspectratio set and 900
// without it. A portrait host always gives 90% of its width.
if (_mact.getWidth()>_mact.getHeight()) { 
if (_aspectratio==__c.True) { 
_mwidth = _mact.getHeight();
 }else {
_mwidth = (int) (_mact.getWidth()*0.9);
 };
 }else {
_mwidth = (int) (_mact.getWidth()*0.9);
 };
// Only the icon view is created here; it is placed next to the title below. Values of any other
// type keep _icon_none, so no icon is shown.
_autotype = _icon_none;
if (_data.Get((Object)("icon"))!= null) { 
// Matching True against the three type tests selects the first test that holds.
switch (BA.switchObjectToInt(((Object)(__c.True)),_data.Get((Object)("icon")) instanceof android.graphics.Bitmap,_data.Get((Object)("icon")) instanceof Integer,_data.Get((Object)("icon")) instanceof android.text.SpannableStringBuilder)) {
case 0: {
_autotype = _icon_bitmap;
_i = new anywheresoftware.b4a.objects.ImageViewWrapper();
_i.Initialize(ba,"");
_i.setGravity(__c.Gravity.FILL);
 break; }
case 1: {
_autotype = _icon_fa;
_labelfa = new anywheresoftware.b4a.objects.LabelWrapper();
_labelfa.Initialize(ba,"");
_labelfa.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_labelfa.setGravity(__c.Bit.Or(__c.Gravity.CENTER_VERTICAL,__c.Gravity.CENTER_HORIZONTAL));
 break; }
case 2: {
_autotype = _icon_csbuilder;
_labelcs = new anywheresoftware.b4a.objects.LabelWrapper();
_labelcs.Initialize(ba,"");
_labelcs.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_labelcs.setGravity(__c.Bit.Or(__c.Gravity.CENTER_VERTICAL,__c.Gravity.CENTER_HORIZONTAL));
 break; }
}
 };
_pnl.Initialize(ba,"dialog");
_pnl.setColor(__c.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
_pnl.setVisible(__c.False);
_pnl.setElevation((float) (__c.DipToCurrent((int) (24))));
// The "dialog" entry is the marker isontop looks for in other overlays, and "event" is what
// dismisscurrent and dialog_click read.
_settings = new anywheresoftware.b4a.objects.collections.Map();
_settings.Initialize();
_settings.Put((Object)("button"),(Object)(_key_none));
_settings.Put((Object)("event"),_data.Get((Object)("event")));
_settings.Put((Object)("dialog"),(Object)("dialogchecklist"));
_pnl.setTag(_settings.getObject());
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
_pnlbox = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbox.Initialize(ba,"pnlBox");
_pnldrawable = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// White fill with 2 dip corners and a 1 dip black border.
_pnldrawable.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_pnlbox.setBackground((android.graphics.drawable.Drawable)(_pnldrawable.getObject()));
// Centered horizontally: for example, a 1000 px overlay and a 900 px box give a left of 50.
_pnl.AddView((android.view.View)(_pnlbox.getObject()),(int) ((_pnl.getWidth()-_mwidth)/(double)2),(int) (0),_mwidth,(int) (0));
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle.Initialize(ba,"");
_lbltitle.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
_lbltitle.setTypeface(_mtitlefont.getObject());
_lbltitle.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_lbltitle.setTextColor(_mtitlecolor);
_lbltitle.setTextSize((float) (18));
_lbltitle.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_lbltitle.setText(BA.ObjectToCharSequence(_data.Get((Object)("title"))));
_margin = __c.DipToCurrent((int) (10));
// The options are ordered bitmap, csbuilder, fa, none, so case 1 is the CSBuilder icon and case 2
// the FontAwesome code. With an icon, the title starts at 50 dip. Without one, it takes the full
// width less 10 dip on each side.
switch (BA.switchObjectToInt(_autotype,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_pnlbox.AddView((android.view.View)(_i.getObject()),_margin,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_pnlbox.AddView((android.view.View)(_lbltitle.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),_pnlbox.getWidth()-__c.DipToCurrent((int) (60)),__c.DipToCurrent((int) (40)));
_i.setBitmap((android.graphics.Bitmap)(_data.Get((Object)("icon"))));
 break; }
case 1: {
_pnlbox.AddView((android.view.View)(_labelcs.getObject()),_margin,(int) (0),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_lbltitle.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),_pnlbox.getWidth()-__c.DipToCurrent((int) (60)),__c.DipToCurrent((int) (40)));
_labelcs.setText(BA.ObjectToCharSequence(_data.Get((Object)("icon"))));
// The icon text is shrunk, starting from 72, until it fits the 40 dip label.
_settextsize(_labelcs,(float) (72));
 break; }
case 2: {
_pnlbox.AddView((android.view.View)(_labelfa.getObject()),_margin,(int) (0),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_lbltitle.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),_pnlbox.getWidth()-__c.DipToCurrent((int) (60)),__c.DipToCurrent((int) (40)));
_b = new CSBuilder();
_b.Initialize().Color(_mtitlecolor).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_data.Get((Object)("icon"))))))).PopAll();
_labelfa.setText(BA.ObjectToCharSequence(_b.getObject()));
_settextsize(_labelfa,(float) (72));
 break; }
case 3: {
_pnlbox.AddView((android.view.View)(_lbltitle.getObject()),_margin,(int) (0),_pnlbox.getWidth()-_margin-_margin,__c.DipToCurrent((int) (40)));
 break; }
}
// The title is kept to one line and cut with an ellipsis. The box then grows by the title height
// of 40 dip.
_lbltitle.setSingleLine(__c.True);
_lbltitle.setEllipsize("END");
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_lbltitle.getHeight()));
_scroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_scroll.Initialize(ba,__c.DipToCurrent((int) (10)));
_scroll.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_pnlbox.AddView((android.view.View)(_scroll.getObject()),__c.DipToCurrent((int) (1)),_pnlbox.getHeight(),_pnlbox.getWidth()-__c.DipToCurrent((int) (2)),(int) (0));
_lblmsg = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmsg.Initialize(ba,"");
_lblmsg.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.TOP));
_lblmsg.setTypeface(_mmsgfont.getObject());
_lblmsg.setColor(__c.Colors.Transparent);
_lblmsg.setTextColor(_mmsgcolor);
_lblmsg.setTextSize((float) (16));
_lblmsg.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2))});
_lblmsg.setText(BA.ObjectToCharSequence(_data.Get((Object)("message"))));
// divider[0] sits under the title at the top of the scroll area. divider[1] goes under the scroll
// area and is hidden when the content does not overflow.
_divider = new anywheresoftware.b4a.objects.LabelWrapper[(int) (2)];
for (int _n = 0;_n < _divider.length;_n++) {
_divider[_n] = new anywheresoftware.b4a.objects.LabelWrapper();
_divider[_n].Initialize(ba,"");
_divider[_n].setColor(__c.Colors.Black);
}
_div_height = __c.DipToCurrent((int) (2));
_pnlbox.AddView((android.view.View)(_divider[(int) (0)].getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_pnlbox.getWidth()-__c.DipToCurrent((int) (20)),_div_height);
// The message starts _div_height down inside the scroll panel so that the first divider does not
// cover it.
_scroll.getPanel().AddView((android.view.View)(_lblmsg.getObject()),(int) (0),_div_height,_scroll.getWidth(),__c.DipToCurrent((int) (0)));
// An empty message keeps height 0, so the rows start 5 dip down. Otherwise the height is the
// measured height (at least 30 dip) plus 10 dip.
if ((_lblmsg.getText()).equals("") == false) { 
_lblmsg.setHeight((int) (_getlabelheight(_lblmsg,__c.DipToCurrent((int) (30)))+__c.DipToCurrent((int) (10))));
_scroll.getPanel().setHeight(_lblmsg.getHeight());
 };
_top = (int) (_lblmsg.getHeight()+__c.DipToCurrent((int) (5)));
_height = __c.DipToCurrent((int) (40));
// The "checked" array becomes _mchecked. Its index i belongs to items[i], so a shorter array fails
// at _mchecked[_mcount].
_items = (Object[])(_data.Get((Object)("items")));
_mchecked = (boolean[])(_data.Get((Object)("checked")));
// Each row is a 40 dip panel stacked at _top with event "Item". Its tag, the loop index, is how
// item_click finds the matching entry.
for (_mcount = 0;_mcount <= _items.length-1;_mcount++) {
_d = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_d.Initialize2(__c.Colors.White,(int) (0),(int) (0),__c.Colors.Black);
_itempnl = new anywheresoftware.b4a.objects.PanelWrapper();
_itempnl.Initialize(ba,"Item");
_itempnl.setBackground((android.graphics.drawable.Drawable)(_d.getObject()));
_itempnl.setTag((Object)(_mcount));
_scroll.getPanel().AddView((android.view.View)(_itempnl.getObject()),(int) (0),_top,_scroll.getWidth(),_height);
_itemdrawable = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_itemdrawable.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.Black);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setTypeface(_mmsgfont.getObject());
_lbl.setBackground((android.graphics.drawable.Drawable)(_itemdrawable.getObject()));
_lbl.setTextColor(_mitemcolor);
_lbl.setTextSize((float) (16));
// The 40 dip left padding keeps the text clear of the 28 dip indicator placed at x 16 dip.
_lbl.setPadding(new int[]{__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_lbl.setText(BA.ObjectToCharSequence(_items[_mcount]));
_lbl.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
_itempnl.AddView((android.view.View)(_lbl.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),_itempnl.getWidth()-__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (38)));
_lbl.setEllipsize("END");
// Case 0 is check style: a bordered box tagged "outer", which holds the glyph when the entry is
// checked. Case 1 is toggle style: two labels in the same spot, only one of them visible. Their
// tags are what item_click searches for.
switch (BA.switchObjectToInt(_mviewtype,_view_check,_view_toggle)) {
case 0: {
_itemdrawable = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_itemdrawable.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.Colors.Black);
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.Initialize(ba,"");
_label.setBackground((android.graphics.drawable.Drawable)(_itemdrawable.getObject()));
_label.setTag((Object)("outer"));
_label.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_label.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_itempnl.AddView((android.view.View)(_label.getObject()),__c.DipToCurrent((int) (16)),__c.DipToCurrent((int) (8)),__c.DipToCurrent((int) (28)),__c.DipToCurrent((int) (28)));
if (_mchecked[_mcount]==__c.True) { 
_b = new CSBuilder();
_b.Initialize().Color(__c.Colors.Green).Size((int) (25)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf00c)))).PopAll();
_label.setText(BA.ObjectToCharSequence(_b.getObject()));
 };
 break; }
case 1: {
_tgl_off = new anywheresoftware.b4a.objects.LabelWrapper();
_tgl_off.Initialize(ba,"");
_tgl_off.setTag((Object)("toggleoff"));
_tgl_off.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_tgl_off.setGravity(__c.Bit.Or(__c.Gravity.CENTER_VERTICAL,__c.Gravity.CENTER_HORIZONTAL));
_b = new CSBuilder();
_b.Initialize().Color(__c.Colors.Gray).Size((int) (25)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr(_toggleoff))).PopAll();
_tgl_off.setText(BA.ObjectToCharSequence(_b.getObject()));
_tgl_on = new anywheresoftware.b4a.objects.LabelWrapper();
_tgl_on.Initialize(ba,"");
_tgl_on.setTag((Object)("toggleon"));
_tgl_on.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_tgl_on.setGravity(__c.Bit.Or(__c.Gravity.CENTER_VERTICAL,__c.Gravity.CENTER_HORIZONTAL));
_b = new CSBuilder();
_b.Initialize().Color(__c.Colors.Green).Size((int) (25)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr(_toggleon))).PopAll();
_tgl_on.setText(BA.ObjectToCharSequence(_b.getObject()));
_itempnl.AddView((android.view.View)(_tgl_off.getObject()),__c.DipToCurrent((int) (16)),__c.DipToCurrent((int) (8)),__c.DipToCurrent((int) (28)),__c.DipToCurrent((int) (28)));
_itempnl.AddView((android.view.View)(_tgl_on.getObject()),__c.DipToCurrent((int) (16)),__c.DipToCurrent((int) (8)),__c.DipToCurrent((int) (28)),__c.DipToCurrent((int) (28)));
if (_mchecked[_mcount]==__c.True) { 
_tgl_on.setVisible(__c.True);
_tgl_off.setVisible(__c.False);
 }else {
_tgl_on.setVisible(__c.False);
_tgl_off.setVisible(__c.True);
 };
 break; }
}
_top = (int) (_top+_height);
 }
// The panel is 5 dip taller than the bottom of the last row.
_scroll.getPanel().setHeight((int) (_top+__c.DipToCurrent((int) (5))));
// The visible height is capped by the overlay height less the title, both dividers, a 40 dip
// button row and fixed margins. For example, at density 1 with a 1200 px overlay and a 40 px title
// the cap is 1200-50-40-4-40-10-10 = 1046, so content 300 px tall gets 300.
_scroll.setHeight((int) (__c.Min(_scroll.getPanel().getHeight(),_pnl.getHeight()-__c.DipToCurrent((int) (50))-_lbltitle.getHeight()-_div_height*2-__c.DipToCurrent((int) (40))-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (10)))));
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_scroll.getHeight()));
_pnlbox.AddView((android.view.View)(_divider[(int) (1)].getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_pnlbox.getWidth()-__c.DipToCurrent((int) (20)),_div_height);
_pnlbox.setHeight((int) (_pnlbox.getHeight()+__c.DipToCurrent((int) (10))));
// One drawable instance is given to every button as its background.
_btn_drawable = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_btn_drawable.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.Black);
_mbtnheight = __c.DipToCurrent((int) (40));
_btncount = 0;
// Every present button gets event "Button" and a tag map with its key constant and the dialog's
// event name. That map is what button_click reads and what the text-size pass below checks for.
if (_data.Get((Object)("positive"))!= null) { 
_btncount = _btncount+1;
_btnpositive = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnpositive.Initialize(ba,"Button");
_btnpositive.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_btnpositive.setBackground((android.graphics.drawable.Drawable)(_btn_drawable.getObject()));
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("button"),(Object)(_key_positive));
_m.Put((Object)("event"),_data.Get((Object)("event")));
_btnpositive.setTag((Object)(_m.getObject()));
_btnpositive.setTextColor(_mposcolor);
_btnpositive.setTextSize((float) (12));
// a number is a FontAwesome character code, anything else is shown as text
if (_data.Get((Object)("positive")) instanceof Integer) { 
_b = new CSBuilder();
_b.Initialize().Color(_mposcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_data.Get((Object)("positive"))))))).PopAll();
_btnpositive.setText(BA.ObjectToCharSequence(_b.getObject()));
 }else {
_btnpositive.setText(BA.ObjectToCharSequence(_data.Get((Object)("positive"))));
 };
 };
if (_data.Get((Object)("cancel"))!= null) { 
_btncount = _btncount+1;
_btncancel = new anywheresoftware.b4a.objects.ButtonWrapper();
_btncancel.Initialize(ba,"Button");
_btncancel.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_btncancel.setBackground((android.graphics.drawable.Drawable)(_btn_drawable.getObject()));
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("button"),(Object)(_key_cancel));
_m.Put((Object)("event"),_data.Get((Object)("event")));
_btncancel.setTag((Object)(_m.getObject()));
_btncancel.setTextColor(_mcanccolor);
_btncancel.setTextSize((float) (12));
if (_data.Get((Object)("cancel")) instanceof Integer) { 
_b = new CSBuilder();
_b.Initialize().Color(_mcanccolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_data.Get((Object)("cancel"))))))).PopAll();
_btncancel.setText(BA.ObjectToCharSequence(_b.getObject()));
 }else {
_btncancel.setText(BA.ObjectToCharSequence(_data.Get((Object)("cancel"))));
 };
 };
if (_data.Get((Object)("negative"))!= null) { 
_btncount = _btncount+1;
_btnnegative = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnnegative.Initialize(ba,"Button");
_btnnegative.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_btnnegative.setBackground((android.graphics.drawable.Drawable)(_btn_drawable.getObject()));
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("button"),(Object)(_key_negative));
_m.Put((Object)("event"),_data.Get((Object)("event")));
_btnnegative.setTag((Object)(_m.getObject()));
_btnnegative.setTextColor(_mnegcolor);
_btnnegative.setTextSize((float) (12));
if (_data.Get((Object)("negative")) instanceof Integer) { 
_b = new CSBuilder();
_b.Initialize().Color(_mnegcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_data.Get((Object)("negative"))))))).PopAll();
_btnnegative.setText(BA.ObjectToCharSequence(_b.getObject()));
 }else {
_btnnegative.setText(BA.ObjectToCharSequence(_data.Get((Object)("negative"))));
 };
 };
// For example, at density 1 a 900 px box with three buttons gives (900-10-30)/3 = 286 px each.
// With no buttons this divides by zero in double arithmetic, but case 0 adds no buttons.
_mbtnwidth = (int) ((_mwidth-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (10))*_btncount)/(double)_btncount);
_mbuttons = _btncount;
// From left to right the order is negative, cancel, positive, with each slot at x = 10 dip + k ×
// (width + 10 dip). With two buttons, cancel moves to the second slot only when negative is there,
// and positive always takes the second slot.
switch (_btncount) {
case 0: {
_mbtnheight = 0;
 break; }
case 1: {
if (_data.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_btnpositive.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_mbtnwidth,_mbtnheight);};
if (_data.Get((Object)("cancel"))!= null) { 
_pnlbox.AddView((android.view.View)(_btncancel.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_mbtnwidth,_mbtnheight);};
if (_data.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_btnnegative.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_mbtnwidth,_mbtnheight);};
 break; }
case 2: {
if (_data.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_btnnegative.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_mbtnwidth,_mbtnheight);};
if (_data.Get((Object)("cancel"))!= null) { 
if (_data.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_btncancel.getObject()),__c.DipToCurrent((int) (20))+_mbtnwidth,_pnlbox.getHeight(),_mbtnwidth,_mbtnheight);
 }else {
_pnlbox.AddView((android.view.View)(_btncancel.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_mbtnwidth,_mbtnheight);
 };
 };
if (_data.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_btnpositive.getObject()),__c.DipToCurrent((int) (20))+_mbtnwidth,_pnlbox.getHeight(),_mbtnwidth,_mbtnheight);};
 break; }
case 3: {
_pnlbox.AddView((android.view.View)(_btnnegative.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_mbtnwidth,_mbtnheight);
_pnlbox.AddView((android.view.View)(_btncancel.getObject()),__c.DipToCurrent((int) (20))+_mbtnwidth,_pnlbox.getHeight(),_mbtnwidth,_mbtnheight);
_pnlbox.AddView((android.view.View)(_btnpositive.getObject()),__c.DipToCurrent((int) (30))+_mbtnwidth+_mbtnwidth,_pnlbox.getHeight(),_mbtnwidth,_mbtnheight);
 break; }
}
// all text buttons share the smallest size that fits
_textsize = (float) (144);
// Only String captions are measured, each one starting from 24. Glyph captions keep their own span
// size and do not lower the shared minimum.
if (_data.Get((Object)("positive"))!= null) { 
_btnpositive.setHeight(_mbtnheight);
if (_data.Get((Object)("positive")) instanceof String) { 
_textsize = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(),(android.widget.TextView)(_btnpositive.getObject()))),(float) (24)),144));};
 };
if (_data.Get((Object)("cancel"))!= null) { 
_btncancel.setHeight(_mbtnheight);
if (_data.Get((Object)("cancel")) instanceof String) { 
_textsize = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(),(android.widget.TextView)(_btncancel.getObject()))),(float) (24)),_textsize));};
 };
if (_data.Get((Object)("negative"))!= null) { 
_btnnegative.setHeight(_mbtnheight);
if (_data.Get((Object)("negative")) instanceof String) { 
_textsize = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(),(android.widget.TextView)(_btnnegative.getObject()))),(float) (24)),_textsize));};
 };
// Every Button in the box whose tag map has a "button" key gets the shared size. The tag null
// check comes before the cast to a map.
_cview = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
group200 = _pnlbox.GetAllViewsRecursive();
index200 = 0;
groupLen200 = group200.getSize();
while (index200 < groupLen200) {
_cview.setObject((android.view.View)(group200.Get(index200)));
if (_cview.getObjectOrNull() instanceof android.widget.Button && _cview.getTag()!= null) { 
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(_cview.getObject()));
_setting = new anywheresoftware.b4a.objects.collections.Map();
_setting.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btn.getTag()));
if (_setting.ContainsKey((Object)("button"))) { 
_btn.setTextSize(_textsize);};
 };
index200++;
 }
// The box grows for the button row plus a 10 dip bottom gap only when there are buttons.
if (_mbtnheight != 0) { 
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_mbtnheight+__c.DipToCurrent((int) (10))));};
// Vertically centered, but never higher than 25 dip from the top. For example, a 1200 px overlay
// and a 500 px box give a top of 350, while a 1180 px box gives 25.
_pnlbox.setTop((int) (__c.Max(__c.DipToCurrent((int) (25)),(_pnl.getHeight()-_pnlbox.getHeight())/(double)2)));
// When rows overflow the scroll area, a 25 dip gradient from transparent to white covers its
// bottom edge. The panel is made 25 dip taller so the last row can scroll clear of it, and a short
// toast made of two FontAwesome glyphs is shown.
if (_scroll.getPanel().getHeight()>_scroll.getHeight()) { 
_grd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_grd.Initialize((android.graphics.drawable.GradientDrawable.Orientation)(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM")),new int[]{__c.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)),__c.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.Initialize(ba,"");
_label.setBackground((android.graphics.drawable.Drawable)(_grd.getObject()));
_pnlbox.AddView((android.view.View)(_label.getObject()),(int) (_scroll.getLeft()+__c.DipToCurrent((int) (10))),(int) (_scroll.getTop()+_scroll.getHeight()-__c.DipToCurrent((int) (25))),(int) (_scroll.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (25)));
_scroll.getPanel().setHeight((int) (_scroll.getPanel().getHeight()+_label.getHeight()));
_b = new CSBuilder();
_b.Initialize().Color(__c.Colors.White).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf062)))).Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf063)))).PopAll();
__c.ToastMessageShow(BA.ObjectToCharSequence(_b.getObject()),__c.False);
 }else {
_divider[(int) (1)].setVisible(__c.False);
 };
// below API 21 there is no elevation, so a translucent panel draws the shadow
if ((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(__c.Null))))<21) { 
_shadow = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_shadow.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),_mborder,__c.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground((android.graphics.drawable.Drawable)(_shadow.getObject()));
// The shadow is _mborder wider and taller than the box and offset by half of that on each side.
// BringToFront is needed because the shadow was added after the box.
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),_pnlbox.getWidth()+_mborder,_pnlbox.getHeight()+_mborder);
_pnlbox.BringToFront();
 }else {
// The box sits one elevation step above the overlay.
_pnlbox.setElevation((float) (_pnl.getElevation()+1));
 };
// The dialog is revealed only when it is fully built, and _isopen is set last.
_pnl.setVisible(__c.True);
_isopen = __c.True;
return "";
}
/**
 * Stores the sender in BA.senderHolder and reports SubNotFound for every sub name.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Overload for String text; it forwards to the CharSequence version.
 */
public int MeasureMultilineTextHeight(TextView textView, String text) {
return MeasureMultilineTextHeight(textView, (CharSequence) text);
}
/**
 * Lays the text out at the view's layout width less its horizontal padding, so the view must
 * already have been added with a width. The result is the top of the line after the last one,
 * which is the full text height. lastLineHeight is that total divided by the line count: three
 * lines totalling 60 px give 20.
 */
public int MeasureMultilineTextHeight(TextView textView, CharSequence text) {
StaticLayout layout = new StaticLayout(text, textView.getPaint(),
        textView.getLayoutParams().width - textView.getPaddingLeft() - textView.getPaddingRight(),
        Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
lastLineHeight = layout.getLineTop(layout.getLineCount()) / layout.getLineCount();
return layout.getLineTop(layout.getLineCount());
}
public int getLastLineHeight() {
return lastLineHeight;
}
/**
 * The user's system font scale (1.0 by default), read by settextsize to adjust its probe sizes.
 */
public float getUserFontScale() {
return BA.applicationContext.getResources().getConfiguration().fontScale;
}
/**
 * Device API level; showdialog draws a separate shadow panel below 21 and uses elevation
 * otherwise.
 */
public static int getSdkVersion() {
return Build.VERSION.SDK_INT;
}
}

/*
 * Shows a queue of modal single-choice list dialogs over a caller's panel and reports each choice
 * back to the caller. _additemlistdialog appends a settings map to _msglist and, when nothing is
 * open, _showdialog builds the queue head: a dimming overlay (_pnl) holding a box with title and
 * optional icon, a scroll view with message and radio-style items, and up to three buttons.
 * Button, overlay, back-key and (for dialogs without buttons) item handlers close the overlay,
 * post '<event>_Click' to the caller with a key code and [index, item], drop the queue head and
 * show the next entry. The selection lives in the shared _mindex, and _initialize must run before
 * any other call.
 */
package it.selmenia.libs.dialogitems;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Runs as a B4A class instance: the event names given to views ('dialog', 'pnlBox', 'Item',
 * 'Button') reach the matching underscore click methods below through the sub table.
 */
public class dialogitemlist extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub lookup table shared by all instances; it is filled once, by reflection on this class, at
     * the first initialization.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA context once per instance and the sub table once per class, then resets every
     * field through _class_globals, so anything _initialize assigns must come after this call.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogitemlist");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked by reflection, otherwise it is raised as the
        // class_globals event; both paths end in _class_globals.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", it.selmenia.libs.dialogitems.dialogitemlist.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    public JavaObject _nativeme = null;
    /**
     * Caller's panel that hosts the overlay; its width and height decide the box width.
     */
    public PanelWrapper _mact = null;
    /**
     * Module whose '<event>_Click' sub receives each result.
     */
    public Object _mmodule = null;
    /**
     * Queue of dialog settings maps; while _isopen is true the entry at index 0 is the one on
     * screen, and it is removed when that dialog closes.
     */
    public List _msglist = null;
    public int _mtitlecolor = 0;
    public int _mmsgcolor = 0;
    public int _mitemcolor = 0;
    public int _mposcolor = 0;
    public int _mcanccolor = 0;
    public int _mnegcolor = 0;
    /**
     * Selected item index of the dialog on screen; set from 'default' when a dialog is built and
     * by each item click. It may be out of range, which the close handlers report with a null
     * item.
     */
    public int _mindex = 0;
    public boolean _isopen = false;
    /**
     * Allows closing by a tap on the overlay and by the back key.
     */
    public boolean _candismiss = false;
    public boolean _aspectratio = false;
    /**
     * Button count of the dialog on screen; zero makes an item click close the dialog.
     */
    public int _mbuttons = 0;
    /**
     * Inner panel of the current scroll view, searched by _item_click for the selection dots.
     */
    public PanelWrapper _scvpnl = null;
    /**
     * Overlay panel, created again by each _showdialog; its tag holds the event prefix, item list
     * and a 'dialog' marker.
     */
    public PanelWrapper _pnl = null;
    public PanelWrapper _shadowpnl = null;
    /**
     * Shadow margin in pixels, not dips; below API 21 half of it shows on each side of the box.
     */
    public int _mborder = 0;
    public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;
    public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mmsgfont = null;
    public int _key_none = 0;
    public int _key_positive = 0;
    public int _key_cancel = 0;
    public int _key_negative = 0;
    public int _key_item = 0;
    public int _icon_none = 0;
    public int _icon_bitmap = 0;
    public int _icon_fa = 0;
    public int _icon_csbuilder = 0;
    /**
     * Average line height of the most recent text measurement.
     */
    int lastLineHeight = 0;

/**
 * Queues one dialog. posicon, cancicon and negicon decide each button: null leaves it out, an
 * Integer is drawn as a Font Awesome glyph and anything else as text. icon may be a Bitmap, an
 * Integer glyph code or a CSBuilder result; default is the preselected index and event the prefix
 * of the sub called on close.
 */
public String  _additemlistdialog(String _title,String _msg,Object _posicon,Object _cancicon,Object _negicon,Object _icon,anywheresoftware.b4a.objects.collections.List _items,int _default,String _event) throws Exception{
Map _data = new Map();
_data.Initialize();
_data.Put("title", _title);
_data.Put("message", _msg);
_data.Put("positive", _posicon);
_data.Put("cancel", _cancicon);
_data.Put("negative", _negicon);
_data.Put("icon", _icon);
// Stores the raw list object; the close handlers wrap it again to look up the selected item.
_data.Put("items", _items.getObject());
_data.Put("default", _default);
_data.Put("event", _event);
_msglist.Add(_data.getObject());
// If a dialog is already on screen the new entry waits; otherwise the queue head is shown, which
// is this entry when the queue was empty.
if (Common.Not(_isopen)) { 
Map _first = new Map();
_first.setObject((Map.MyMap) _msglist.Get(0));
_showdialog(_first);
 }
return "";
}
/**
 * The sender is the clicked button; its tag map holds the key code, event prefix and item list put
 * there by _showdialog.
 */
public String  _button_click() throws Exception{
ButtonWrapper _btn = new ButtonWrapper();
_btn.setObject((Button) Common.Sender(ba));
Map _data = new Map();
_data.setObject((Map.MyMap) _btn.getTag());
// Removes the overlay's children, then the overlay itself from the host panel.
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = false;
List _list = new List();
_list.setObject((java.util.List) _data.Get("list"));
// Selected index together with its item, or null when nothing valid is selected
Object[] _result = _mindex > -1 && _mindex < _list.getSize() ? new Object[]{_mindex, _list.Get(_mindex)}
        : new Object[]{_mindex, Common.Null};
// The caller's sub is optional; without it the close still goes on. CallSubDelayed3 runs it later
// from the message queue, so the next queued dialog may already be shown by then; the result array
// is built first, before _showdialog overwrites _mindex. Example: event 'Pick', positive button,
// index 2 of a list whose item 2 is 'Blue' calls Pick_Click(1, [2, 'Blue']).
if (Common.SubExists(ba, _mmodule, BA.ObjectToString(_data.Get("event")) + "_Click")) { 
Common.CallSubDelayed3(ba, _mmodule, BA.ObjectToString(_data.Get("event")) + "_Click", _data.Get("button"), _result);
 }
// Drops the closed dialog at the queue head, then shows the next one if any.
if (_msglist.getSize() > 0) { 
_msglist.RemoveAt(0);
 }
if (_msglist.getSize() > 0) { 
Map _lastdata = new Map();
_lastdata.setObject((Map.MyMap) _msglist.Get(0));
_showdialog(_lastdata);
 }
return "";
}
/**
 * Resets every field to its starting value; the key codes become the first argument of the
 * caller's sub, and the icon codes tag the icon kind picked in _showdialog.
 */
public String  _class_globals() throws Exception{
_nativeme = new anywheresoftware.b4j.object.JavaObject();
_mact = new anywheresoftware.b4a.objects.PanelWrapper();
_mmodule = new Object();
_msglist = new anywheresoftware.b4a.objects.collections.List();
_mtitlecolor = 0;
_mmsgcolor = 0;
_mitemcolor = 0;
_mposcolor = 0;
_mcanccolor = 0;
_mnegcolor = 0;
_mindex = 0;
_isopen = false;
_candismiss = false;
_aspectratio = false;
_mbuttons = 0;
_scvpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_shadowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mborder = 20;
_mtitlefont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_mmsgfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
// dismiss key code
_key_none = (int) (0);
// OK key code
_key_positive = (int) (1);
// Cancel key code
_key_cancel = (int) (2);
// Else key code
_key_negative = (int) (3);
// Item key code
_key_item = (int) (4);
// without icon
_icon_none = (int) (0);
// with bitmap obj
_icon_bitmap = (int) (1);
// with Font Awesome code
_icon_fa = (int) (2);
// with CSBuilder
_icon_csbuilder = (int) (3);
return "";
}
/**
 * Controls both the overlay tap in _dialog_click and the back key in _keypress; _initialize sets
 * it to true.
 */
public String  _clickoutsidetodismiss(boolean _value) throws Exception{
_candismiss = _value;
return "";
}
/**
 * Each IsNumber check passes for any int, since its text is always numeric, so all five colors are
 * replaced; the message color is not changed here. The colors apply to dialogs built afterwards,
 * and the title color also tints a Font Awesome icon.
 */
public String  _customizetextcolor(int _colortitle,int _coloritem,int _colorpositive,int _colorcancel,int _colornegative) throws Exception{
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_colortitle))) { 
_mtitlecolor = _colortitle;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_coloritem))) { 
_mitemcolor = _coloritem;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_colorpositive))) { 
_mposcolor = _colorpositive;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_colorcancel))) { 
_mcanccolor = _colorcancel;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_colornegative))) { 
_mnegcolor = _colornegative;};
return "";
}
/**
 * Raised by a tap on the dimmed overlay; taps inside the box go to _pnlbox_click instead. With
 * dismissing turned off the tap is ignored and the dialog stays.
 */
public String  _dialog_click() throws Exception{
PanelWrapper _lpnl = new PanelWrapper();
_lpnl.setObject((ViewGroup) Common.Sender(ba));
Map _data = new Map();
_data.setObject((Map.MyMap) _lpnl.getTag());
if (_candismiss) { 
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = false;
List _list = new List();
_list.setObject((java.util.List) _data.Get("list"));
Object[] _result = _mindex > -1 && _mindex < _list.getSize() ? new Object[]{_mindex, _list.Get(_mindex)}
        : new Object[]{_mindex, Common.Null};
if (Common.SubExists(ba, _mmodule, BA.ObjectToString(_data.Get("event")) + "_Click")) { 
// An outside tap reports _key_none along with the current selection.
Common.CallSubDelayed3(ba, _mmodule, BA.ObjectToString(_data.Get("event")) + "_Click", _key_none, _result);
 }
if (_msglist.getSize() > 0) { 
_msglist.RemoveAt(0);
 }
if (_msglist.getSize() > 0) { 
Map _lastdata = new Map();
_lastdata.setObject((Map.MyMap) _msglist.Get(0));
_showdialog(_lastdata);
 }
 }
return "";
}
/**
 * Closes the dialog on screen and empties the queue without calling the caller's sub; does nothing
 * when no dialog is open.
 */
public String  _dismissall() throws Exception{
if (!_isopen) { 
return "";}
_msglist.Clear();
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = false;
return "";
}
/**
 * Closes the dialog on screen as if dismissed: reads event and list from the overlay tag, reports
 * _key_none with the current selection, then shows the next queued dialog. Used by the back key;
 * does nothing when no dialog is open.
 */
public String  _dismisscurrent() throws Exception{
if (!_isopen) { 
return "";}
Map _data = new Map();
_data.setObject((Map.MyMap) _pnl.getTag());
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = false;
List _list = new List();
_list.setObject((java.util.List) _data.Get("list"));
Object[] _result = _mindex > -1 && _mindex < _list.getSize() ? new Object[]{_mindex, _list.Get(_mindex)}
        : new Object[]{_mindex, Common.Null};
if (Common.SubExists(ba, _mmodule, BA.ObjectToString(_data.Get("event")) + "_Click")) { 
Common.CallSubDelayed3(ba, _mmodule, BA.ObjectToString(_data.Get("event")) + "_Click", _key_none, _result);
 }
if (_msglist.getSize() > 0) { 
_msglist.RemoveAt(0);
 }
if (_msglist.getSize() > 0) { 
Map _lastdata = new Map();
_lastdata.setObject((Map.MyMap) _msglist.Get(0));
_showdialog(_lastdata);
 }
return "";
}
/**
 * Measures the label's wrapped text through MeasureMultilineTextHeight, reached via _nativeme
 * which wraps this object, and returns at least _fontsize; e.g. a one-line text measuring 21 px
 * with a 30 px floor gives 30.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _t1,int _fontsize) throws Exception{
int _h = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_t1.getObject(),_t1.getText()})));
BA.ObjectToNumber(_nativeme.RunMethod("getLastLineHeight",(Object[]) Common.Null));
return (int) (Common.Max(_fontsize,_h));
}
/**
 * Must be called first: resets the globals, points _nativeme at this instance so RunMethod reaches
 * the public helpers at the end, and sets defaults (dismiss on, aspect ratio on, black text,
 * default fonts). Dialogs are added to _activitypanel and results go to _caller.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _activitypanel,Object _caller) throws Exception{
innerInitialize(_ba);
_nativeme.setObject(this);
_mmodule = _caller;
_mact.Initialize(ba,"");
_mact = _activitypanel;
_msglist.Initialize();
_isopen = false;
_candismiss = true;
_aspectratio = true;
_mtitlecolor = Colors.Black;
_mmsgcolor = Colors.Black;
_mitemcolor = Colors.Black;
_mposcolor = Colors.Black;
_mcanccolor = Colors.Black;
_mnegcolor = Colors.Black;
_mtitlefont.setObject(TypefaceWrapper.DEFAULT);
_mmsgfont.setObject(TypefaceWrapper.DEFAULT);
return "";
}
/**
 * Walks the host panel's children in order and keeps the last decision: reaching _pnl sets true,
 * any other view whose tag map has a 'dialog' key sets false. So it is true only when this overlay
 * is present and no other dialog overlay was added after it; with no overlay present it is false.
 */
public boolean  _isontop() throws Exception{
ConcreteViewWrapper _v = new ConcreteViewWrapper();
BA.IterableList _views = _mact;
int _count = _views.getSize();
boolean _ret = false;
for (int _i = 0; _i < _count; _i++) {
_v.setObject((View) _views.Get(_i));
if (_v.getObjectOrNull() instanceof ViewGroup && _v.equals((View) _pnl.getObject())) { 
_ret = true;
 }else if(_v.getTag() instanceof Map.MyMap) { 
Map _data = new Map();
_data.setObject((Map.MyMap) _v.getTag());
if (_data.ContainsKey("dialog")) { 
_ret = false;};
 }
 }
return _ret;
}
public boolean  _isopened() throws Exception{
return _isopen;
}
/**
 * The sender is an item panel whose tag is its index.
 */
public String  _item_click() throws Exception{
PanelWrapper _item = new PanelWrapper();
_item.setObject((ViewGroup) Common.Sender(ba));
_mindex = (int) (BA.ObjectToNumber(_item.getTag()));
// Hide the selection mark of every item, then show it on the clicked one
ConcreteViewWrapper _v = new ConcreteViewWrapper();
BA.IterableList _allviews = _scvpnl.GetAllViewsRecursive();
int _allcount = _allviews.getSize();
for (int _i = 0; _i < _allcount; _i++) {
_v.setObject((View) _allviews.Get(_i));
// A null tag becomes the text 'null', which never equals 'inner', so untagged views are skipped.
if (BA.ObjectToString(_v.getTag()).equals("inner")) { 
_v.setVisible(false);};
 }
ConcreteViewWrapper _iv = new ConcreteViewWrapper();
BA.IterableList _itemviews = _item.GetAllViewsRecursive();
int _itemcount = _itemviews.getSize();
for (int _i = 0; _i < _itemcount; _i++) {
_iv.setObject((View) _itemviews.Get(_i));
if (BA.ObjectToString(_iv.getTag()).equals("inner")) { 
_iv.setVisible(true);};
 }
// Without buttons a click on an item closes the dialog
if (_mbuttons==0) { 
Map _data = new Map();
_data.setObject((Map.MyMap) _pnl.getTag());
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = false;
List _list = new List();
_list.setObject((java.util.List) _data.Get("list"));
// The index comes from the item's own tag, so it is always in range and the item is looked up
// without a check.
Object[] _param = {_mindex, _list.Get(_mindex)};
if (Common.SubExists(ba, _mmodule, BA.ObjectToString(_data.Get("event")) + "_Click")) { 
Common.CallSubDelayed3(ba, _mmodule, BA.ObjectToString(_data.Get("event")) + "_Click", _key_item, _param);
 }
if (_msglist.getSize() > 0) { 
_msglist.RemoveAt(0);
 }
if (_msglist.getSize() > 0) { 
Map _lastdata = new Map();
_lastdata.setObject((Map.MyMap) _msglist.Get(0));
_showdialog(_lastdata);
 }
 }
return "";
}
/**
 * With true, a landscape host gets a box as wide as the host is tall; otherwise the box takes 90%
 * of the width. Portrait layouts are not affected.
 */
public String  _keepaspectratio(boolean _value) throws Exception{
_aspectratio = _value;
return "";
}
/**
 * Meant for the activity's key handler. Returns true, consuming Back, whenever this dialog is open
 * and topmost, even when dismissing is off and the dialog stays; returns false for other keys or
 * when another dialog overlay lies above, so the caller handles them.
 */
public boolean  _keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK && _isopen && _isontop()) { 
if (_candismiss) { 
_dismisscurrent();};
return true;
 }
return false;
}
/**
 * Empty handler that gives the box a click listener, so taps inside it are consumed here and do
 * not reach the overlay's _dialog_click.
 */
public String  _pnlbox_click() throws Exception{
return "";
}
/**
 * Sets the title font and the message and item font for dialogs built afterwards; the wrappers
 * passed in are kept as given. On an exception the font falls back to the default and the error is
 * logged.
 */
public String  _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font1,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _font2) throws Exception{
try {
_mtitlefont = _font1;
} 
       catch (Exception e4) {
			ba.setLastException(e4);Common.LogImpl("115400964",BA.ObjectToString(Common.LastException(ba)),0);
_mtitlefont.setObject(TypefaceWrapper.DEFAULT);}
try {
_mmsgfont = _font2;
} 
       catch (Exception e7) {
			ba.setLastException(e7);Common.LogImpl("115400971",BA.ObjectToString(Common.LastException(ba)),0);
_mmsgfont.setObject(TypefaceWrapper.DEFAULT);}
return "";
}
/**
 * Finds the largest text size, up to _maxsize clamped to 6..144, at which the label's wrapped text
 * is shorter than the label's height. A hidden label returns -1 and is left unchanged; otherwise
 * the size left on the label, the last midpoint tried, is returned.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _l,float _maxsize) throws Exception{
if (!_l.getVisible()) { 
return -1.0F;}
float _userscale = (float) (BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
_maxsize = (float) (Common.Max(6.0F,Common.Min(_maxsize,144.0)));
_l.setTextSize(_maxsize);
int _height = _l.getHeight();
int _h = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_l.getObject(),_l.getText()})));
float _minsize = 5.0F;
// Binary search for the largest size whose text still fits the label height
while ((_maxsize-_minsize) > 0.5F || (_h > _height && _minsize > 5)) {
// Midpoint of the range, divided by the user font scale. With scale 1 and _maxsize 24 the first
// try is 14.5; if it fits, _minsize becomes 14.5 and the next try is 19.25, and six rounds narrow
// the 19-unit range below 0.5. A scale of 2 moves only a quarter of the range per step.
float _midsize = (float) (_minsize+(_maxsize-_minsize)/2.0/_userscale);
_l.setTextSize(_midsize);
_h = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_l.getObject(),_l.getText()})));
// A measured height equal to the label height counts as too big.
if (_h>=_height) { 
_maxsize = _midsize;
 }else {
_minsize = _midsize;
 }
 }
return _l.getTextSize();
}
/**
 * Builds and shows the dialog for one settings map, always the queue head. _pnlbox starts at
 * height 0 and grows part by part: the title row, the scroll view, a 10 dip gap under the bottom
 * divider, then the button row and another 10 dip. The box is then centred, given a fade hint when
 * its content scrolls, and lifted by a shadow panel or by elevation.
 */
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
List _list = new List();
_list.setObject((java.util.List) _data.Get("items"));
// A dialog with no items is not shown: it leaves the queue and the next one, if any, is shown.
if (_list.getSize()==0) { 
_msglist.RemoveAt(0);
if (_msglist.getSize() > 0) { 
_data.setObject((Map.MyMap) _msglist.Get(0));
// The recursion reuses the same Map wrapper for the next entry, so a run of empty dialogs is
// skipped one after another.
_showdialog(_data);
 }
return "";}
int _box_width;
// Example: a 1920x1080 landscape host gives 1080 with _aspectratio and 1728 without; a 1080x1920
// portrait host always gives 972.
if (_mact.getWidth()>_mact.getHeight()) { 
if (_aspectratio) { 
_box_width = _mact.getHeight();
 }else {
_box_width = (int) (_mact.getWidth()*0.9);
 }
 }else {
_box_width = (int) (_mact.getWidth()*0.9);
 }
int _dialog_type;
LabelWrapper _icon_fa_lbl = null;
LabelWrapper _icon_text = null;
ImageViewWrapper _icon_bmp = null;
if (_data.Get("icon") != null) { 
// Picks the icon kind by runtime type: a Bitmap goes in an ImageView, an Integer is a Font Awesome
// code, and a SpannableStringBuilder, as CSBuilder produces, is shown as text; any other type
// shows no icon.
switch (BA.switchObjectToInt(true,_data.Get("icon") instanceof Bitmap,_data.Get("icon") instanceof Integer,_data.Get("icon") instanceof SpannableStringBuilder)) {
case 0: {
_dialog_type = _icon_bitmap;
_icon_bmp = new ImageViewWrapper();
_icon_bmp.Initialize(ba,"");
_icon_bmp.setGravity(Gravity.FILL);
break; }
case 1: {
_dialog_type = _icon_fa;
_icon_fa_lbl = new LabelWrapper();
_icon_fa_lbl.Initialize(ba,"");
_icon_fa_lbl.setPadding(new int[]{Common.DipToCurrent(0),Common.DipToCurrent(0),Common.DipToCurrent(0),Common.DipToCurrent(0)});
_icon_fa_lbl.setGravity(Gravity.CENTER);
break; }
case 2: {
_dialog_type = _icon_csbuilder;
_icon_text = new LabelWrapper();
_icon_text.Initialize(ba,"");
_icon_text.setPadding(new int[]{Common.DipToCurrent(0),Common.DipToCurrent(0),Common.DipToCurrent(0),Common.DipToCurrent(0)});
_icon_text.setGravity(Gravity.CENTER);
break; }
default: {
_dialog_type = _icon_none;
break; }
}
 }else {
_dialog_type = _icon_none;
 }
// Event name 'dialog' routes overlay taps to _dialog_click. The overlay dims the host with
// half-transparent black and stays hidden until the box is complete; its 24 dip elevation places
// it above the host's other views on API 21 and later.
_pnl.Initialize(ba,"dialog");
_pnl.setColor(Colors.ARGB(127,0,0,0));
_pnl.setVisible(false);
_pnl.setElevation(Common.DipToCurrent(24));
Map _pnldata = new Map();
_pnldata.Initialize();
// The overlay tag carries the event prefix and item list for _dismisscurrent and _dialog_click,
// plus the 'dialog' key that _isontop uses to recognise dialog overlays.
_pnldata.Put("button",_key_none);
_pnldata.Put("event",_data.Get("event"));
_pnldata.Put("dialog","dialogitemlist");
_pnldata.Put("list",_list.getObject());
_pnl.setTag(_pnldata.getObject());
_mact.AddView(_pnl.getObject(),0,0,_mact.getWidth(),_mact.getHeight());
PanelWrapper _pnlbox = new PanelWrapper();
_pnlbox.Initialize(ba,"pnlBox");
ColorDrawable _cd = new ColorDrawable();
_cd.Initialize2(Colors.White,Common.DipToCurrent(2),Common.DipToCurrent(1),Colors.ARGB(255,0,0,0));
_pnlbox.setBackground(_cd.getObject());
// The box starts centred horizontally with height 0; its top is set once the final height is
// known.
_pnl.AddView(_pnlbox.getObject(),(int) ((_pnl.getWidth()-_box_width)/2.0),0,_box_width,0);
LabelWrapper _title = new LabelWrapper();
_title.Initialize(ba,"");
_title.setGravity(Gravity.CENTER_VERTICAL + Gravity.LEFT);
_title.setTypeface(_mtitlefont.getObject());
// safe color
_title.setColor(Colors.ARGB(0,0,0,0));
_title.setTextColor(_mtitlecolor);
_title.setTextSize(18.0F);
_title.setPadding(new int[]{Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(2)});
_title.setText(BA.ObjectToCharSequence(_data.Get("title")));
// Case numbers follow the argument order: 0 bitmap, 1 CSBuilder text, 2 Font Awesome, 3 none. With
// an icon the title starts at 50 dip and is 60 dip narrower than the box; without one it starts at
// 10 dip.
switch (BA.switchObjectToInt(_dialog_type,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_pnlbox.AddView(_icon_bmp.getObject(),Common.DipToCurrent(10),Common.DipToCurrent(2),Common.DipToCurrent(36),Common.DipToCurrent(36));
_pnlbox.AddView(_title.getObject(),Common.DipToCurrent(50),Common.DipToCurrent(0),_pnlbox.getWidth()-Common.DipToCurrent(60),Common.DipToCurrent(40));
_icon_bmp.setBitmap((Bitmap) _data.Get("icon"));
 break; }
case 1: {
_pnlbox.AddView(_icon_text.getObject(),Common.DipToCurrent(10),Common.DipToCurrent(0),Common.DipToCurrent(40),Common.DipToCurrent(40));
_pnlbox.AddView(_title.getObject(),Common.DipToCurrent(50),Common.DipToCurrent(0),_pnlbox.getWidth()-Common.DipToCurrent(60),Common.DipToCurrent(40));
_icon_text.setText(BA.ObjectToCharSequence(_data.Get("icon")));
// Shrinks the icon text, starting from 72, until it fits the 40 dip label.
_settextsize(_icon_text,72.0F);
 break; }
case 2: {
_pnlbox.AddView(_icon_fa_lbl.getObject(),Common.DipToCurrent(10),Common.DipToCurrent(0),Common.DipToCurrent(40),Common.DipToCurrent(40));
_pnlbox.AddView(_title.getObject(),Common.DipToCurrent(50),Common.DipToCurrent(0),_pnlbox.getWidth()-Common.DipToCurrent(60),Common.DipToCurrent(40));
CSBuilder _sb = new CSBuilder();
// The glyph is drawn in the title color.
_sb.Initialize().Color(_mtitlecolor).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr((int) (BA.ObjectToNumber(_data.Get("icon")))))).PopAll();
_icon_fa_lbl.setText(BA.ObjectToCharSequence(_sb.getObject()));
_settextsize(_icon_fa_lbl,72.0F);
 break; }
case 3: {
_pnlbox.AddView(_title.getObject(),Common.DipToCurrent(10),Common.DipToCurrent(0),_pnlbox.getWidth()-Common.DipToCurrent(20),Common.DipToCurrent(40));
break; }
}
_title.setSingleLine(true);
_title.setEllipsize("END");
// The box height is now the 40 dip title row.
_pnlbox.setHeight(_pnlbox.getHeight()+_title.getHeight());
ScrollViewWrapper _scv = new ScrollViewWrapper();
// The scroll view sits right under the title with height 0; its real height is set after the items
// are laid out.
_scv.Initialize(ba,Common.DipToCurrent(10));
_scv.setColor(Colors.Transparent);
_pnlbox.AddView(_scv.getObject(),Common.DipToCurrent(1),_pnlbox.getHeight(),_pnlbox.getWidth()-Common.DipToCurrent(2),0);
_scvpnl = _scv.getPanel();
LabelWrapper _msg = new LabelWrapper();
_msg.Initialize(ba,"");
_msg.setGravity(Gravity.TOP + Gravity.LEFT);
_msg.setTypeface(_mmsgfont.getObject());
_msg.setColor(Colors.ARGB(0,0,0,0));
_msg.setTextColor(_mmsgcolor);
_msg.setTextSize(16.0F);
_msg.setPadding(new int[]{Common.DipToCurrent(10),Common.DipToCurrent(2),Common.DipToCurrent(10),Common.DipToCurrent(2)});
_msg.setText(BA.ObjectToCharSequence(_data.Get("message")));
LabelWrapper[] _divider = new LabelWrapper[2];
for (int _i = 0; _i < 2; _i++) {
_divider[_i] = new LabelWrapper();
}
_divider[0].Initialize(ba,"");
_divider[0].setColor(Colors.Black);
_divider[1].Initialize(ba,"");
_divider[1].setColor(Colors.Black);
int _divider_height = Common.DipToCurrent(2);
// The top divider shares the scroll view's top edge, so the message inside the scroll panel is
// offset by the divider height to stay clear of it.
_pnlbox.AddView(_divider[0].getObject(),Common.DipToCurrent(10),_pnlbox.getHeight(),_pnlbox.getWidth()-Common.DipToCurrent(20),_divider_height);
_scv.getPanel().AddView(_msg.getObject(),0,_divider_height,_scv.getWidth(),Common.DipToCurrent(0));
// An empty message keeps height 0, so items start 5 dip from the top; otherwise the message gets
// its measured height, at least 30 dip, plus 10 dip.
if (!_msg.getText().equals("")) { 
_msg.setHeight(_getlabelheight(_msg,Common.DipToCurrent(30))+Common.DipToCurrent(10));
_scv.getPanel().setHeight(_msg.getHeight());
 }
int _itemheight = Common.DipToCurrent(40);
int _itemstop = _msg.getHeight()+Common.DipToCurrent(5);
// Preselects the 'default' index; a value outside 0..size-1 leaves every dot hidden.
_mindex = (int) (BA.ObjectToNumber(_data.Get("default")));
for (int _i = 0; _i < _list.getSize(); _i++) {
ColorDrawable _cditem = new ColorDrawable();
_cditem.Initialize2(Colors.White,0,0,Colors.Black);
PanelWrapper _item = new PanelWrapper();
// Event name 'Item' routes taps to _item_click, which reads the index from this tag.
_item.Initialize(ba,"Item");
_item.setBackground(_cditem.getObject());
_item.setTag(_i);
_scv.getPanel().AddView(_item.getObject(),0,_itemstop,_scv.getWidth(),_itemheight);
ColorDrawable _cdi = new ColorDrawable();
_cdi.Initialize2(Colors.White,Common.DipToCurrent(19),Common.DipToCurrent(1),Colors.Black);
LabelWrapper _label = new LabelWrapper();
_label.Initialize(ba,"");
_label.setTypeface(_mmsgfont.getObject());
_label.setBackground(_cdi.getObject());
_label.setTextColor(_mitemcolor);
_label.setTextSize(16.0F);
// The 40 dip left padding keeps the text clear of the circles: the label starts at 10 dip, so text
// begins at 50 dip, past the outer ring that ends at 44 dip.
_label.setPadding(new int[]{Common.DipToCurrent(40),Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(2)});
// A String is shown as is, a Map shows its 'item_name' entry, and anything else, or a Map without
// that key, shows 'Item #' followed by the index.
switch (BA.switchObjectToInt(true,_list.Get(_i) instanceof String,_list.Get(_i) instanceof Map.MyMap)) {
case 0: {
_label.setText(BA.ObjectToCharSequence(_list.Get(_i)));
 break; }
case 1: {
Map _m = new Map();
_m.setObject((Map.MyMap) _list.Get(_i));
if (_m.ContainsKey("item_name")) { 
_label.setText(BA.ObjectToCharSequence(_m.Get("item_name")));
 }else {
_label.setText(BA.ObjectToCharSequence("Item #"+BA.NumberToString(_i)));
 }
 break; }
default: {
_label.setText(BA.ObjectToCharSequence("Item #"+BA.NumberToString(_i)));
 break; }
}
_label.setGravity(Gravity.CENTER_VERTICAL + Gravity.LEFT);
_item.AddView(_label.getObject(),Common.DipToCurrent(10),Common.DipToCurrent(2),_item.getWidth()-Common.DipToCurrent(20),Common.DipToCurrent(36));
_label.setSingleLine(true);
_label.setEllipsize("END");
ColorDrawable _cdouter = new ColorDrawable();
_cdouter.Initialize2(Colors.White,Common.DipToCurrent(14),Common.DipToCurrent(2),Colors.Black);
LabelWrapper _outercircle = new LabelWrapper();
_outercircle.Initialize(ba,"");
_outercircle.setBackground(_cdouter.getObject());
_outercircle.setTag("outer");
// The outer ring, 28 dip at (16,6), and the inner dot, 16 dip at (22,12), share the centre
// (30,20); the dot's 'inner' tag is how _item_click finds it.
_item.AddView(_outercircle.getObject(),Common.DipToCurrent(16),Common.DipToCurrent(6),Common.DipToCurrent(28),Common.DipToCurrent(28));
ColorDrawable _cdinner = new ColorDrawable();
_cdinner.Initialize2(Colors.Green,Common.DipToCurrent(9),0,Colors.Black);
LabelWrapper _innercircle = new LabelWrapper();
_innercircle.Initialize(ba,"");
_innercircle.setBackground(_cdinner.getObject());
_item.AddView(_innercircle.getObject(),Common.DipToCurrent(22),Common.DipToCurrent(12),Common.DipToCurrent(16),Common.DipToCurrent(16));
_innercircle.setTag("inner");
if (_i!=_mindex) { 
_innercircle.setVisible(false);};
_itemstop = _itemstop+_itemheight;
 }
// Scroll panel height is the end of the last item plus 5 dip; at density 1 with no message and 3
// items: 5 + 3*40 + 5 = 130.
_scv.getPanel().setHeight(_itemstop+Common.DipToCurrent(5));
// The scroll view is as tall as its content but capped so the box with title, dividers, buttons
// and margins fits the overlay; an 800 px overlay at density 1 caps it at 800-50-40-4-40-10-10 =
// 646, so the 130 px content above shows whole.
_scv.setHeight((int) (Common.Min(_scv.getPanel().getHeight(),_pnl.getHeight()-Common.DipToCurrent(50)-_title.getHeight()-_divider_height*2-Common.DipToCurrent(40)-Common.DipToCurrent(10)-Common.DipToCurrent(10))));
_pnlbox.setHeight(_pnlbox.getHeight()+_scv.getHeight());
_pnlbox.AddView(_divider[1].getObject(),Common.DipToCurrent(10),_pnlbox.getHeight(),_pnlbox.getWidth()-Common.DipToCurrent(20),_divider_height);
_pnlbox.setHeight(_pnlbox.getHeight()+Common.DipToCurrent(10));
// One background drawable is shared by every button.
ColorDrawable _cdbutton = new ColorDrawable();
_cdbutton.Initialize2(Colors.White,Common.DipToCurrent(2),Common.DipToCurrent(1),Colors.Black);
int _button_height = Common.DipToCurrent(40);
int _button_number = 0;
ButtonWrapper _buttonpos = null;
ButtonWrapper _buttoncanc = null;
ButtonWrapper _buttonneg = null;
// Each present button gets event name 'Button', routed to _button_click, and a tag map with its
// key code, event prefix and item list.
if (_data.Get("positive") != null) { 
_buttonpos = new ButtonWrapper();
_buttonpos.Initialize(ba,"Button");
_buttonpos.setPadding(new int[]{Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(2)});
_buttonpos.setBackground(_cdbutton.getObject());
Map _buttonmap = new Map();
_buttonmap.Initialize();
_buttonmap.Put("button",_key_positive);
_buttonmap.Put("event",_data.Get("event"));
_buttonmap.Put("list",_list.getObject());
_buttonpos.setTag(_buttonmap.getObject());
_buttonpos.setTextColor(_mposcolor);
_buttonpos.setTextSize(12.0F);
// An Integer is a Font Awesome code, anything else is shown as text
if (_data.Get("positive") instanceof Integer) { 
CSBuilder _sb = new CSBuilder();
_sb.Initialize().Color(_mposcolor).Size(35).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr((int) (BA.ObjectToNumber(_data.Get("positive")))))).PopAll();
_buttonpos.setText(BA.ObjectToCharSequence(_sb.getObject()));
 }else {
_buttonpos.setText(BA.ObjectToCharSequence(_data.Get("positive")));
 }
// Positive is counted first, so setting 1 equals adding one.
_button_number = 1;
 }
if (_data.Get("cancel") != null) { 
_button_number = _button_number+1;
_buttoncanc = new ButtonWrapper();
_buttoncanc.Initialize(ba,"Button");
_buttoncanc.setPadding(new int[]{Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(2)});
_buttoncanc.setBackground(_cdbutton.getObject());
Map _buttonmap = new Map();
_buttonmap.Initialize();
_buttonmap.Put("button",_key_cancel);
_buttonmap.Put("event",_data.Get("event"));
_buttonmap.Put("list",_list.getObject());
_buttoncanc.setTag(_buttonmap.getObject());
_buttoncanc.setTextColor(_mcanccolor);
_buttoncanc.setTextSize(12.0F);
if (_data.Get("cancel") instanceof Integer) { 
CSBuilder _sb = new CSBuilder();
_sb.Initialize().Color(_mcanccolor).Size(35).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr((int) (BA.ObjectToNumber(_data.Get("cancel")))))).PopAll();
_buttoncanc.setText(BA.ObjectToCharSequence(_sb.getObject()));
 }else {
_buttoncanc.setText(BA.ObjectToCharSequence(_data.Get("cancel")));
 }
 }
if (_data.Get("negative") != null) { 
_button_number = _button_number+1;
_buttonneg = new ButtonWrapper();
_buttonneg.Initialize(ba,"Button");
_buttonneg.setPadding(new int[]{Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(2)});
_buttonneg.setBackground(_cdbutton.getObject());
Map _buttonmap = new Map();
_buttonmap.Initialize();
_buttonmap.Put("button",_key_negative);
_buttonmap.Put("event",_data.Get("event"));
_buttonmap.Put("list",_list.getObject());
_buttonneg.setTag(_buttonmap.getObject());
_buttonneg.setTextColor(_mnegcolor);
_buttonneg.setTextSize(12.0F);
if (_data.Get("negative") instanceof Integer) { 
CSBuilder _sb = new CSBuilder();
_sb.Initialize().Color(_mnegcolor).Size(35).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr((int) (BA.ObjectToNumber(_data.Get("negative")))))).PopAll();
_buttonneg.setText(BA.ObjectToCharSequence(_sb.getObject()));
 }else {
_buttonneg.setText(BA.ObjectToCharSequence(_data.Get("negative")));
 }
 }
// Equal button width: the box width minus a 10 dip left margin and 10 dip per button, divided by
// the count. With a 300 px box at density 1 and three buttons: (300-10-30)/3 = 86, placed at 10,
// 106 and 202.
int _difference = (int) ((double) (_box_width-Common.DipToCurrent(10)-Common.DipToCurrent(10)*_button_number)/(double) _button_number);
_mbuttons = _button_number;
// Buttons run left to right as negative, cancel, positive, skipping absent ones; a single button
// sits at the left.
switch (_button_number) {
case 0: {
// Without buttons the row takes no height.
_button_height = 0;
 break; }
case 1: {
if (_data.Get("positive") != null) { 
_pnlbox.AddView(_buttonpos.getObject(),Common.DipToCurrent(10),_pnlbox.getHeight(),_difference,_button_height);};
if (_data.Get("cancel") != null) { 
_pnlbox.AddView(_buttoncanc.getObject(),Common.DipToCurrent(10),_pnlbox.getHeight(),_difference,_button_height);};
if (_data.Get("negative") != null) { 
_pnlbox.AddView(_buttonneg.getObject(),Common.DipToCurrent(10),_pnlbox.getHeight(),_difference,_button_height);};
 break; }
case 2: {
if (_data.Get("negative") != null) { 
_pnlbox.AddView(_buttonneg.getObject(),Common.DipToCurrent(10),_pnlbox.getHeight(),_difference,_button_height);};
if (_data.Get("cancel") != null) { 
if (_data.Get("negative") != null) { 
_pnlbox.AddView(_buttoncanc.getObject(),Common.DipToCurrent(20)+_difference,_pnlbox.getHeight(),_difference,_button_height);
 }else {
_pnlbox.AddView(_buttoncanc.getObject(),Common.DipToCurrent(10),_pnlbox.getHeight(),_difference,_button_height);
 }
 }
if (_data.Get("positive") != null) { 
_pnlbox.AddView(_buttonpos.getObject(),Common.DipToCurrent(20)+_difference,_pnlbox.getHeight(),_difference,_button_height);};
 break; }
case 3: {
_pnlbox.AddView(_buttonneg.getObject(),Common.DipToCurrent(10),_pnlbox.getHeight(),_difference,_button_height);
_pnlbox.AddView(_buttoncanc.getObject(),Common.DipToCurrent(20)+_difference,_pnlbox.getHeight(),_difference,_button_height);
_pnlbox.AddView(_buttonpos.getObject(),Common.DipToCurrent(30)+_difference+_difference,_pnlbox.getHeight(),_difference,_button_height);
 break; }
}
// Common text size for all buttons: the smallest one that fits
float _fs = 144.0F;
// Only String buttons are measured, each starting from 24; if no button has String text, _fs stays
// 144 and that size is applied to every button.
if (_data.Get("positive") != null) { 
_buttonpos.setHeight(_button_height);
if (_data.Get("positive") instanceof String) { 
_fs = (float) (Common.Min(_settextsize((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView) _buttonpos.getObject()),24.0F),144.0F));
 }
 }
if (_data.Get("cancel") != null) { 
_buttoncanc.setHeight(_button_height);
if (_data.Get("cancel") instanceof String) { 
_fs = (float) (Common.Min(_settextsize((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView) _buttoncanc.getObject()),24.0F),_fs));
 }
 }
if (_data.Get("negative") != null) { 
_buttonneg.setHeight(_button_height);
if (_data.Get("negative") instanceof String) { 
_fs = (float) (Common.Min(_settextsize((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView) _buttonneg.getObject()),24.0F),_fs));
 }
 }
ConcreteViewWrapper _v = new ConcreteViewWrapper();
BA.IterableList _boxviews = _pnlbox.GetAllViewsRecursive();
int _boxcount = _boxviews.getSize();
// Finds the buttons again through their tag maps and applies the common size.
for (int _i = 0; _i < _boxcount; _i++) {
_v.setObject((View) _boxviews.Get(_i));
if (_v.getObjectOrNull() instanceof Button && _v.getTag() != null) { 
ButtonWrapper _button = new ButtonWrapper();
_button.setObject((Button) _v.getObject());
Map _buttonmap = new Map();
_buttonmap.setObject((Map.MyMap) _button.getTag());
if (_buttonmap.ContainsKey("button")) { 
_button.setTextSize(_fs);};
 }
 }
if (_button_height!=0) { 
_pnlbox.setHeight(_pnlbox.getHeight()+_button_height+Common.DipToCurrent(10));
 }
// Centres the box vertically but keeps it at least 25 dip from the top; a 230 px box in an 800 px
// overlay gets top 285.
_pnlbox.setTop((int) (Common.Max(Common.DipToCurrent(25),(_pnl.getHeight()-_pnlbox.getHeight())/2.0)));
// Content taller than the scroll view: fade out the bottom and hint that it scrolls
if (_scv.getPanel().getHeight()>_scv.getHeight()) { 
GradientDrawable _cd2 = new GradientDrawable();
android.graphics.drawable.GradientDrawable.Orientation _o = BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM");
int[] _iArr = new int[]{Colors.ARGB(0,255,255,255),Colors.ARGB(255,255,255,255)};
_cd2.Initialize(_o,_iArr);
LabelWrapper _view = new LabelWrapper();
_view.Initialize(ba,"");
_view.setBackground(_cd2.getObject());
// A 25 dip gradient from transparent to white covers the bottom of the scroll view, and the scroll
// panel grows by the same height so the last item can scroll clear of it.
_pnlbox.AddView(_view.getObject(),_scv.getLeft()+Common.DipToCurrent(10),_scv.getTop()+_scv.getHeight()-Common.DipToCurrent(25),_scv.getWidth()-Common.DipToCurrent(20),Common.DipToCurrent(25));
_scv.getPanel().setHeight(_scv.getPanel().getHeight()+_view.getHeight());
CSBuilder _sb = new CSBuilder();
_sb.Initialize().Color(Colors.White).Size(35).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(61538))).Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence(Common.Chr(61539))).PopAll();
// A short toast with two white Font Awesome glyphs.
Common.ToastMessageShow(BA.ObjectToCharSequence(_sb.getObject()),false);
 }else {
// Without overflow the bottom divider is hidden.
_divider[1].setVisible(false);
 }
// Before API 21 there is no elevation, so a shadow panel is drawn instead
if ((int) (BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[]) Common.Null)))<21) { 
ColorDrawable _cdshadow = new ColorDrawable();
_cdshadow.Initialize2(Colors.White,Common.DipToCurrent(2),_mborder,Colors.ARGB(47,0,0,0));
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground(_cdshadow.getObject());
// The shadow panel is _mborder px larger than the box and shifted by half of it, so 10 px show on
// each side; the box is then brought in front of it.
_pnl.AddView(_shadowpnl.getObject(),(int) (_pnlbox.getLeft()-_mborder/2.0),(int) (_pnlbox.getTop()-_mborder/2.0),_pnlbox.getWidth()+_mborder,_pnlbox.getHeight()+_mborder);
_pnlbox.BringToFront();
 }else {
// On API 21 and later the box sits one unit above the overlay's elevation.
_pnlbox.setElevation(_pnl.getElevation()+1.0F);
 }
// Shown only now that it is fully built; _isopen marks the queue head as on screen.
_pnl.setVisible(true);
_isopen = true;
return "";
}
   /**
    * Stores the sender for Common.Sender and returns SubNotFound, so the event sub is run through
    * the reflected sub table.
    */
   @Override
   public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * String overload that delegates to the CharSequence version.
 */
public int MeasureMultilineTextHeight(TextView view, String text) {
return MeasureMultilineTextHeight(view, (CharSequence) text);
}
/**
 * Lays the text out with the view's paint at its layout width minus horizontal padding, line
 * spacing 1.0 with no extra and font padding included, and returns the total height, the top of
 * the line after the last. Also keeps the average line height: 3 lines totalling 66 px store 22.
 */
public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
StaticLayout layout = new StaticLayout(text, view.getPaint(),
        view.getLayoutParams().width - view.getPaddingLeft() - view.getPaddingRight(),
        Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
lastLineHeight = layout.getLineTop(layout.getLineCount()) / layout.getLineCount();
return layout.getLineTop(layout.getLineCount());
}
public int getLastLineHeight() {
return lastLineHeight;
}
/**
 * System font-size scale from the current configuration, 1.0 at the default size; it slows each
 * bisection step in _settextsize.
 */
public float getUserFontScale() {
return BA.applicationContext.getResources().getConfiguration().fontScale;
}
/**
 * Platform API level, read through _nativeme to choose between a shadow panel and elevation.
 */
public static int getSdkVersion() {
return Build.VERSION.SDK_INT;
}
}

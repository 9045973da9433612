/*
 * Builds list dialogs as views on top of a host panel given at initialization, and queues them.
 * Each _addlistdialog call appends a Map to _msglist, and only the head of that queue is on
 * screen. _showdialog builds a translucent overlay that holds a box with a title, an optional
 * icon, a message, a scrolling column of rows from _additempanel and up to three buttons.
 * _button_click, _dialog_click, _dismisscurrent and, for a dialog without buttons,
 * _itempanel_click close the dialog. Each of them removes the overlay, raises "<event>_Click" in
 * the caller's module with a key constant and the chosen index, drops the queue head and shows the
 * next entry. Text heights and fitted font sizes come from the Java helpers at the end, which are
 * reached by name through _nativeme.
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
 * Holds one host panel, at most one dialog on screen and a queue of pending dialogs.
 */
public class dialoglist extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Sub lookup table, filled once per class by innerInitialize and shared by every instance through
 * the BA constructor.
 */
private static HashMap<String, Method> htSubs;
public Common __c = null;
/**
 * Wraps this object so that MeasureMultilineTextHeight, getLastLineHeight, getUserFontScale and
 * getSdkVersion can be called by their string names; renaming those methods breaks the RunMethod
 * calls that use them.
 */
public JavaObject _nativeme = null;
public PanelWrapper _mact = null;
public Object _mmodule = null;
/**
 * Queue of dialog Maps. Index 0 is the dialog on screen whenever _isopen is true, and
 * _button_click, _dialog_click, _dismisscurrent and _itempanel_click remove index 0 before they
 * show the new head.
 */
public List _msglist = null;
public int _mtitlecolor = 0;
public int _mmsgcolor = 0;
public int _mposcolor = 0;
public int _mcanccolor = 0;
public int _mnegcolor = 0;
public int _mkeybkgcolor = 0;
public int _mkeytextcolor = 0;
public int _mvaluebkgcolor = 0;
public int _mvaluetextcolor = 0;
/**
 * Index of the chosen item, -1 when none. _itempanel_click sets it, _showdialog resets it, and
 * each raised _Click event receives it as its second argument.
 */
public int _mindex = 0;
/**
 * True from the end of _showdialog until a closing path removes the overlay; _addlistdialog uses
 * it to decide whether to show a new entry at once.
 */
public boolean _isopen = false;
public boolean _candismiss = false;
public boolean _aspectratio = false;
/**
 * Number of buttons on the current dialog, set in _showdialog. When it is zero, tapping an item
 * closes the dialog; otherwise the tap only marks the item.
 */
public int _mbuttons = 0;
/**
 * Full-size translucent overlay of the current dialog. Its tag Map holds the event name and the
 * "dialog" marker, which the closing paths and _isontop read.
 */
public PanelWrapper _pnl = null;
public PanelWrapper _shadowpnl = null;
public int _mborder = 0;
/**
 * Frame drawn around the last tapped item when the dialog has buttons. Only one frame exists, so
 * each new tap removes the previous one.
 */
public PanelWrapper _oldpanel = null;
/**
 * Scrolling area that holds the message and the item rows; _itempanel_click adds the highlight
 * frame to its inner panel so that the frame scrolls with the rows.
 */
public ScrollViewWrapper _scvbox = null;
public TypefaceWrapper _mkeyfont = null;
public TypefaceWrapper _mvaluefont = null;
/**
 * Button codes passed to the module's _Click event; _class_globals sets their values.
 */
public int _key_none = 0;
public int _key_positive = 0;
public int _key_cancel = 0;
public int _key_negative = 0;
public int _key_item = 0;
/**
 * Kind of title icon, chosen in _showdialog from the runtime type of the "icon" entry.
 */
public int _icon_none = 0;
public int _icon_bitmap = 0;
public int _icon_fa = 0;
public int _icon_csbuilder = 0;
/**
 * Average line height of the text last measured by MeasureMultilineTextHeight, read back through
 * getLastLineHeight.
 */
int lastLineHeight = 0;
/**
 * Creates the BA context only on the first call for this instance and loads the sub table once per
 * class. It then runs _class_globals, by reflection in shell mode or as a raised event otherwise,
 * so the fields hold their starting values before _initialize continues.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialoglist");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", dialoglist.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
/**
 * No sub is dispatched by name here: the sender is recorded and SubNotFound is returned for every
 * name.
 */
@Override
  public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * One list row: a key line and a value line, each with an optional icon. An icon may be a Bitmap,
 * an Integer glyph code drawn in the FontAwesome typeface, or a SpannableStringBuilder shown as it
 * is.
 */
public static class _listitem{
public boolean IsInitialized;
public Object iconKey;
public Object stringKey;
public Object iconValue;
public Object stringValue;
/**
 * Fills the four fields with plain Objects. _additempanel treats such a non-null icon of no known
 * type as having no icon and only adjusts the padding.
 */
public void Initialize() {
IsInitialized = true;
iconKey = new Object();
stringKey = new Object();
iconValue = new Object();
stringValue = new Object();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
}
/**
 * Queues a dialog and returns at once; the caller's module later receives "<event>_Click" with a
 * key constant and the item index. Positive, cancel, negative and icon may each be null to leave
 * that part out. A button given as an Integer is shown as a FontAwesome glyph, and any other value
 * is shown as text. Example: while one dialog is open, a second call only appends, and the second
 * dialog appears after the first one closes.
 */
public String  _addlistdialog(String _title,String _message,Object _positive,Object _cancel,Object _negative,Object _icon,List _items,String _event) throws Exception{
Map _v = null;
_v = new Map();
_v.Initialize();
_v.Put((Object)("title"),(Object)(_title));
_v.Put((Object)("message"),(Object)(_message));
_v.Put((Object)("positive"),_positive);
_v.Put((Object)("cancel"),_cancel);
_v.Put((Object)("negative"),_negative);
_v.Put((Object)("icon"),_icon);
// The underlying Java list is stored, so the rows are read from it when the dialog is built, not
// when it is queued.
_v.Put((Object)("items"),(Object)(_items.getObject()));
_v.Put((Object)("event"),(Object)(_event));
_msglist.Add((Object)(_v.getObject()));
// While a dialog is already open, the new entry waits in the queue until a closing path shows it.
if (__c.Not(_isopen)) { 
_v = new Map();
// The head of the queue is shown.
_v.setObject((Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_v);
 };
return "";
}
/**
 * Appends one row to pnllist and returns the vertical space the row used. Each row is placed at
 * pnllist's current height, which acts as a cursor: every call adds the row height plus a 10dip
 * gap to it, so rows stack in call order. The key label fills the first line of height h, and the
 * value label sits below it and grows with its wrapped text.
 */
public int  _additempanel(PanelWrapper _pnllist,_listitem _item,int _index) throws Exception{
PanelWrapper _itempnl = null;
LabelWrapper _lblkey = null;
LabelWrapper _lblvalue = null;
int _h = 0;
ImageViewWrapper _ivkey = null;
LabelWrapper _lblkeyfa = null;
LabelWrapper _lblvaluefa = null;
ConcreteViewWrapper _valobj = null;
CSBuilder _cs = null;
// Base row height of 40dip, used for the key line, the minimum value line and the icon squares.
_h = __c.DipToCurrent((int) (40));
_itempnl = new PanelWrapper();
_itempnl.Initialize(ba,"ItemPanel");
// The row's position in the items list; _itempanel_click reads it back as the chosen index.
_itempnl.setTag((Object)(_index));
_itempnl.setColor(__c.Colors.White);
_itempnl.setElevation((float) (__c.DipToCurrent((int) (5))));
// Leaves 10dip side margins. The row starts 40dip high and grows only when the value label has
// text.
_pnllist.AddView((View)(_itempnl.getObject()),__c.DipToCurrent((int) (10)),_pnllist.getHeight(),(int) (_pnllist.getWidth()-__c.DipToCurrent((int) (20))),_h);
_lblkey = new LabelWrapper();
_lblkey.Initialize(ba,"");
_lblkey.setTypeface((android.graphics.Typeface)(_mkeyfont.getObject()));
_lblkey.setColor(_mkeybkgcolor);
_lblkey.setTextColor(_mkeytextcolor);
_lblkey.setTextSize((float) (18));
// The 42dip left padding keeps the text clear of a key icon drawn in the left h by h square; the
// branches below reduce it to 2dip when there is no icon.
_lblkey.setPadding(new int[]{__c.DipToCurrent((int) (42)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_lblkey.setText(BA.ObjectToCharSequence(_item.stringKey));
_lblkey.setGravity(__c.Gravity.LEFT|__c.Gravity.CENTER_VERTICAL);
_itempnl.AddView((View)(_lblkey.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),(int) (_itempnl.getWidth()-__c.DipToCurrent((int) (0))),_h);
_lblkey.setSingleLine(__c.True);
_lblkey.setEllipsize("END");
if (_item.iconKey!= null) { 
// switchObjectToInt returns the position of the first argument equal to True. Case 0 is therefore
// a Bitmap, case 1 an Integer glyph code and case 2 a SpannableStringBuilder; any other type falls
// to the default case.
switch (BA.switchObjectToInt(__c.True,(_item.iconKey instanceof Bitmap),(_item.iconKey instanceof Integer),(_item.iconKey instanceof SpannableStringBuilder))) {
case 0: {
_ivkey = new ImageViewWrapper();
_ivkey.Initialize(ba,"");
_ivkey.setGravity(__c.Gravity.FILL);
_ivkey.setBitmap((Bitmap)(_item.iconKey));
// The bitmap is inset by 2dip on every side, which gives a square of h minus 4dip.
_itempnl.AddView((View)(_ivkey.getObject()),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),(int) (_h-__c.DipToCurrent((int) (4))),(int) (_h-__c.DipToCurrent((int) (4))));
 break; }
case 1: {
_lblkeyfa = new LabelWrapper();
_lblkeyfa.Initialize(ba,"");
_lblkeyfa.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_lblkeyfa.setGravity(__c.Gravity.CENTER);
_itempnl.AddView((View)(_lblkeyfa.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),(int) (_h-__c.DipToCurrent((int) (0))),(int) (_h-__c.DipToCurrent((int) (0))));
_cs = new CSBuilder();
// Chr turns the Integer into a single character, which is styled with the key text colour and the
// FontAwesome typeface.
_cs.Initialize().Color(_lblkey.getTextColor()).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_item.iconKey))))).PopAll();
_lblkeyfa.setText(BA.ObjectToCharSequence(_cs.getObject()));
// 72 is only the starting size: _settextsize shrinks it until the glyph fits the label height.
_settextsize(_lblkeyfa,(float) (72));
 break; }
case 2: {
_lblkeyfa = new LabelWrapper();
_lblkeyfa.Initialize(ba,"");
_lblkeyfa.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_lblkeyfa.setGravity(__c.Gravity.CENTER);
_itempnl.AddView((View)(_lblkeyfa.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),(int) (_h-__c.DipToCurrent((int) (0))),(int) (_h-__c.DipToCurrent((int) (0))));
_lblkeyfa.setText(BA.ObjectToCharSequence(_item.iconKey));
_settextsize(_lblkeyfa,(float) (30));
 break; }
default: {
_lblkey.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
 break; }
}
;
 }else {
// Without an icon, the key text is centred instead of left aligned.
_lblkey.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_lblkey.setGravity(__c.Gravity.CENTER);
 };
_lblvalue = new LabelWrapper();
_lblvalue.Initialize(ba,"");
_lblvalue.setTypeface((android.graphics.Typeface)(_mvaluefont.getObject()));
_lblvalue.setColor(_mvaluebkgcolor);
_lblvalue.setTextColor(_mvaluetextcolor);
_lblvalue.setTextSize((float) (16));
_lblvalue.setPadding(new int[]{__c.DipToCurrent((int) (42)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_lblvalue.setText(BA.ObjectToCharSequence(_item.stringValue));
_lblvalue.setGravity(__c.Gravity.LEFT|__c.Gravity.CENTER_VERTICAL);
// The top is the row's current height, h, so the value line starts right under the key line.
_itempnl.AddView((View)(_lblvalue.getObject()),__c.DipToCurrent((int) (0)),_itempnl.getHeight(),(int) (_itempnl.getWidth()-__c.DipToCurrent((int) (0))),_h);
_valobj = new ConcreteViewWrapper();
// A value icon is drawn only when the value text is not empty. _valobj keeps a reference to the
// icon so that it can be centred once the value label has its final height.
if (_item.iconValue!= null && !_item.stringValue.equals("")) { 
switch (BA.switchObjectToInt(__c.True,(_item.iconValue instanceof Bitmap),(_item.iconValue instanceof Integer),(_item.iconValue instanceof SpannableStringBuilder))) {
case 0: {
_ivkey = new ImageViewWrapper();
_ivkey.Initialize(ba,"");
_ivkey.setGravity(__c.Gravity.FILL);
_ivkey.setBitmap((Bitmap)(_item.iconValue));
_itempnl.AddView((View)(_ivkey.getObject()),__c.DipToCurrent((int) (2)),(int) (_itempnl.getHeight()+__c.DipToCurrent((int) (2))),(int) (_h-__c.DipToCurrent((int) (4))),(int) (_h-__c.DipToCurrent((int) (4))));
_valobj.setObject((View)(_ivkey.getObject()));
 break; }
case 1: {
_lblvaluefa = new LabelWrapper();
_lblvaluefa.Initialize(ba,"");
_lblvaluefa.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_lblvaluefa.setGravity(__c.Gravity.CENTER);
_itempnl.AddView((View)(_lblvaluefa.getObject()),__c.DipToCurrent((int) (0)),(int) (_itempnl.getHeight()+__c.DipToCurrent((int) (0))),(int) (_h-__c.DipToCurrent((int) (0))),(int) (_h-__c.DipToCurrent((int) (0))));
_cs = new CSBuilder();
_cs.Initialize().Color(_lblvalue.getTextColor()).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_item.iconValue))))).PopAll();
_lblvaluefa.setText(BA.ObjectToCharSequence(_cs.getObject()));
_settextsize(_lblvaluefa,(float) (72));
_valobj.setObject((View)(_lblvaluefa.getObject()));
 break; }
case 2: {
_lblvaluefa = new LabelWrapper();
_lblvaluefa.Initialize(ba,"");
_lblvaluefa.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_lblvaluefa.setGravity(__c.Gravity.CENTER);
_itempnl.AddView((View)(_lblvaluefa.getObject()),__c.DipToCurrent((int) (0)),(int) (_itempnl.getHeight()+__c.DipToCurrent((int) (0))),(int) (_h-__c.DipToCurrent((int) (0))),(int) (_h-__c.DipToCurrent((int) (0))));
_lblvaluefa.setText(BA.ObjectToCharSequence(_item.iconValue));
_settextsize(_lblvaluefa,(float) (30));
_valobj.setObject((View)(_lblvaluefa.getObject()));
 break; }
default: {
_lblvalue.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
 break; }
}
;
 }else {
_lblvalue.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
 };
// The value label height becomes the larger of h and the measured text height, plus 10dip, and the
// row grows by that amount. Example at density 1: with h of 40, text measuring 55 gives a label of
// 65 and a row of 105, and text measuring 20 gives a label of 50 and a row of 90.
if ((_lblvalue.getText()).equals("") == false) { 
_lblvalue.setHeight(_getlabelheight(_lblvalue,_h)+__c.DipToCurrent((int) (10)));
_itempnl.setHeight((int) (_itempnl.getHeight()+_lblvalue.getHeight()));
 };
// Example: a value label of 65 and a bitmap icon of 36 give an icon top of 40 plus 14.5, which is
// 54 after truncation.
if (_valobj.IsInitialized()) { 
// center the value icon vertically next to the value text
_valobj.setTop((int) ((_h+(_lblvalue.getHeight()-_valobj.getHeight())/(double)2)));
 };
// pnllist grows by the row plus a 10dip gap, the same amount as the return value; the 105 row
// above makes pnllist grow by 115.
_pnllist.setHeight(_pnllist.getHeight()+_itempnl.getHeight()+__c.DipToCurrent((int) (10)));
return (int) (_itempnl.getHeight()+__c.DipToCurrent((int) (10)));
}
/**
 * Handles taps on the three buttons, whose tag Map holds the button key constant and the event
 * name. The overlay is removed before the event is raised. The queue head is dropped before the
 * next dialog is shown, so that index 0 keeps matching the dialog on screen.
 */
public String  _button_click() throws Exception{
ButtonWrapper _b = null;
Map _dp = null;
Map _v = null;
_b = new ButtonWrapper();
_b.setObject((Button)(__c.Sender(ba)));
_dp = new Map();
_dp.setObject((Map.MyMap)(_b.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
// The event is raised only if the module has a sub named after the event with _Click appended.
// CallSubDelayed3 posts the call, so it runs after this method has already shown any next dialog.
// The sub receives the button key and _mindex, which is -1 when no item was tapped.
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_dp.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_dp.Get((Object)("event")))+"_Click",_dp.Get((Object)("button")),_mindex);};
// The size check turns this into a no-op on an empty queue.
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_v = new Map();
_v.setObject((Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_v);
 };
return "";
}
/**
 * Gives the dialog state, wrappers and constants their starting values. innerInitialize calls it,
 * and _initialize then overwrites the colours, flags and fonts with their real defaults.
 */
public String  _class_globals() throws Exception{
_nativeme = new JavaObject();
_mact = new PanelWrapper();
_mmodule = new Object();
_msglist = new List();
_mtitlecolor = 0;
_mmsgcolor = 0;
_mposcolor = 0;
_mcanccolor = 0;
_mnegcolor = 0;
_mkeybkgcolor = 0;
_mkeytextcolor = 0;
_mvaluebkgcolor = 0;
_mvaluetextcolor = 0;
_mindex = 0;
_isopen = false;
_candismiss = false;
_aspectratio = false;
_mbuttons = 0;
_pnl = new PanelWrapper();
_shadowpnl = new PanelWrapper();
// Passed to the shadow drawable as a raw size, without DipToCurrent. The shadow panel extends
// _mborder/2 beyond the box on each side.
_mborder = (int) (20);
_oldpanel = new PanelWrapper();
_scvbox = new ScrollViewWrapper();
_mkeyfont = new TypefaceWrapper();
_mvaluefont = new TypefaceWrapper();
// Key codes reported to the _Click event: 0 for a dialog closed without a button, 1 positive, 2
// cancel, 3 negative, and 4 for an item tapped in a dialog without buttons.
_key_none = (int) (0);
_key_positive = (int) (1);
_key_cancel = (int) (2);
_key_negative = (int) (3);
_key_item = (int) (4);
// _showdialog matches the values 0 to 3 to decide how the title icon is built.
_icon_none = (int) (0);
_icon_bitmap = (int) (1);
_icon_fa = (int) (2);
_icon_csbuilder = (int) (3);
return "";
}
/**
 * When false, taps on the overlay and the back key no longer close the dialog, though _keypress
 * still consumes the back key while the dialog is on top.
 */
public String  _clickoutsidetodismiss(boolean _b) throws Exception{
_candismiss = _b;
return "";
}
/**
 * These colours are read when rows are built, so a change affects dialogs shown later, not the one
 * already on screen.
 */
public String  _customizelistcolor(int _keybkg,int _keytext,int _valuebkg,int _valuetext) throws Exception{
if (__c.IsNumber(BA.NumberToString(_keybkg))) { 
_mkeybkgcolor = _keybkg;};
if (__c.IsNumber(BA.NumberToString(_keytext))) { 
_mkeytextcolor = _keytext;};
if (__c.IsNumber(BA.NumberToString(_valuebkg))) { 
_mvaluebkgcolor = _valuebkg;};
if (__c.IsNumber(BA.NumberToString(_valuetext))) { 
_mvaluetextcolor = _valuetext;};
return "";
}
/**
 * Title, message and the three button text colours; like the list colours, they take effect from
 * the next _showdialog.
 */
public String  _customizetextcolor(int _title,int _message,int _positive,int _cancel,int _negative) throws Exception{
if (__c.IsNumber(BA.NumberToString(_title))) { 
_mtitlecolor = _title;};
if (__c.IsNumber(BA.NumberToString(_message))) { 
_mmsgcolor = _message;};
if (__c.IsNumber(BA.NumberToString(_positive))) { 
_mposcolor = _positive;};
if (__c.IsNumber(BA.NumberToString(_cancel))) { 
_mcanccolor = _cancel;};
if (__c.IsNumber(BA.NumberToString(_negative))) { 
_mnegcolor = _negative;};
return "";
}
/**
 * Handles a tap on the translucent overlay. With _candismiss false it does nothing. Otherwise it
 * closes the dialog like a button does, but reports KEY_NONE with the current _mindex.
 */
public String  _dialog_click() throws Exception{
PanelWrapper _p = null;
Map _dp = null;
Map _v = null;
_p = new PanelWrapper();
_p.setObject((ViewGroup)(__c.Sender(ba)));
_dp = new Map();
_dp.setObject((Map.MyMap)(_p.getTag()));
if (_candismiss) { 
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_dp.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_dp.Get((Object)("event")))+"_Click",_key_none,_mindex);};
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_v = new Map();
_v.setObject((Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_v);
 };
 };
return "";
}
/**
 * Closes the current dialog and discards every queued one without raising any event. It returns
 * early when no dialog is open and leaves the queue untouched in that case.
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
 * Closes the current dialog from code. It reads the event name from the overlay's tag, reports
 * KEY_NONE with _mindex and then shows the next queued dialog. It does nothing when no dialog is
 * open.
 */
public String  _dismisscurrent() throws Exception{
Map _dp = null;
Map _v = null;
if (_isopen==__c.False) { 
return "";};
_dp = new Map();
_dp.setObject((Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_dp.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_dp.Get((Object)("event")))+"_Click",_key_none,_mindex);};
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_v = new Map();
_v.setObject((Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_v);
 };
return "";
}
/**
 * Returns the measured height of the wrapped label text, but never less than pad. The label must
 * already have been added with a width, because the measurement reads its layout width. Example:
 * with a pad of 30, one line of 20 gives 30 and three lines of 20 give 60.
 */
public int  _getlabelheight(LabelWrapper _lbl,int _pad) throws Exception{
int _m = 0;
_m = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
BA.ObjectToNumber(_nativeme.RunMethod("getLastLineHeight",(Object[])(__c.Null)));
return (int) (__c.Max(_pad,_m));
}
/**
 * Must run before any other method. It builds the BA context and the fields, binds _nativeme to
 * this object, and stores the host panel that receives every overlay and the module whose subs get
 * the events. Defaults: dismissal by tap or back key allowed, aspect ratio kept in landscape,
 * black text, dark grey key rows with white text, light grey value rows with black text, default
 * typefaces and no chosen item.
 */
public String  _initialize(BA _ba,PanelWrapper _panel,Object _mod) throws Exception{
innerInitialize(_ba);
_nativeme.setObject(dialoglist.this);
_mmodule = _mod;
_mact.Initialize(ba,"");
_mact = _panel;
_msglist.Initialize();
_isopen = __c.False;
_candismiss = __c.True;
_aspectratio = __c.True;
_mtitlecolor = __c.Colors.Black;
_mmsgcolor = __c.Colors.Black;
_mposcolor = __c.Colors.Black;
_mcanccolor = __c.Colors.Black;
_mnegcolor = __c.Colors.Black;
_mkeybkgcolor = __c.Colors.DarkGray;
_mkeytextcolor = __c.Colors.White;
_mvaluebkgcolor = __c.Colors.LightGray;
_mvaluetextcolor = __c.Colors.Black;
_mindex = (int) (-1);
_mkeyfont.setObject(__c.Typeface.DEFAULT);
_mvaluefont.setObject(__c.Typeface.DEFAULT);
return "";
}
/**
 * Tells whether this dialog's overlay is the topmost dialog among the host panel's children. It
 * walks the children in order: reaching its own overlay sets the result to true, and any later
 * child whose tag Map has a "dialog" key sets it back to false. Example: children [content, own
 * overlay, other overlay] give false, and [content, other overlay, own overlay] give true.
 */
public boolean  _isontop() throws Exception{
Object _i = null;
ConcreteViewWrapper _t = null;
boolean _r = false;
Map _dp = null;
_t = new ConcreteViewWrapper();
_r = false;
{
final BA.IterableList group2 = _mact;
final int groupLen2 = group2.getSize()
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_i = group2.Get(index2);
_t.setObject((View)(_i));
if (_t.getObjectOrNull() instanceof ViewGroup && _t.equals((View)(_pnl.getObject()))) { 
_r = __c.True;}
else if(_t.getTag() instanceof Map.MyMap){
_dp = new Map();
_dp.setObject((Map.MyMap)(_t.getTag()));
if (_dp.ContainsKey((Object)("dialog"))) { 
_r = __c.False;};
 };
 }
};
return _r;
}
public boolean  _isopened() throws Exception{
return _isopen;
}
/**
 * Handles a tap on an item row, whose tag gives the index stored in _mindex. Without buttons, the
 * tap closes the dialog at once and reports KEY_ITEM with that index. With buttons, it only draws
 * a frame, and the button that closes the dialog reports the index later.
 */
public String  _itempanel_click() throws Exception{
PanelWrapper _p = null;
Map _dp = null;
Map _v = null;
ColorDrawable _o = null;
_p = new PanelWrapper();
_p.setObject((ViewGroup)(__c.Sender(ba)));
_mindex = (int)(BA.ObjectToNumber(_p.getTag()));
if (_mbuttons==0) { 
_dp = new Map();
_dp.setObject((Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_dp.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_dp.Get((Object)("event")))+"_Click",_key_item,_mindex);};
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_v = new Map();
_v.setObject((Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_v);
 };
 }else {
// with buttons the item is only highlighted
if (_oldpanel.IsInitialized()) { 
_oldpanel.RemoveView();};
_oldpanel.Initialize(ba,"");
// The frame goes into the scroll panel and is 6dip larger than the row on every side, so it
// surrounds the row and scrolls with it.
_scvbox.getPanel().AddView((View)(_oldpanel.getObject()),(int) (_p.getLeft()-__c.DipToCurrent((int) (6))),(int) (_p.getTop()-__c.DipToCurrent((int) (6))),(int) (_p.getWidth()+__c.DipToCurrent((int) (12))),(int) (_p.getHeight()+__c.DipToCurrent((int) (12))));
_o = new ColorDrawable();
// Transparent fill, no corner radius and a 4dip black border, so only the outline shows.
_o.Initialize2((int) (0),(int) (0),__c.DipToCurrent((int) (4)),__c.Colors.Black);
_oldpanel.setBackground(_o.getObject());
 };
return "";
}
/**
 * Matters only in landscape: true makes the dialog as wide as the host is tall, and false makes it
 * 90 percent of the host width.
 */
public String  _keepaspectratio(boolean _b) throws Exception{
_aspectratio = _b;
return "";
}
/**
 * Call this from the activity's key handler and return its result. The back key is consumed only
 * when this dialog is open and on top, and it then closes the dialog if _candismiss allows. Any
 * other key, or a back key while the dialog is closed or covered, returns false so the caller
 * handles it.
 */
public boolean  _keypress(int _keycode) throws Exception{
if (_keycode==__c.KeyCodes.KEYCODE_BACK && _isopen && _isontop()) { 
if (_candismiss) { 
_dismisscurrent();};
return __c.True;
 }else {
return __c.False;
 }
}
/**
 * Click handler for the dialog box, reached through the "pnlBox" event prefix; it does nothing.
 */
public String  _pnlbox_click() throws Exception{
return "";
}
/**
 * The key typeface is used for the title and the key lines, and the value typeface for the message
 * and the value lines. If an assignment throws, the error is logged and that field falls back to
 * the default typeface.
 */
public String  _setfonts(TypefaceWrapper _keyfont,TypefaceWrapper _valuefont) throws Exception{
try {
_mkeyfont = _keyfont;
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
__c.LogImpl("116646148",BA.ObjectToString(__c.LastException(ba)),0);
_mkeyfont.setObject(__c.Typeface.DEFAULT);
 };
try {
_mvaluefont = _valuefont;
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
__c.LogImpl("116646155",BA.ObjectToString(__c.LastException(ba)),0);
_mvaluefont.setObject(__c.Typeface.DEFAULT);
 };
return "";
}
/**
 * Finds a text size, no larger than ideal, at which the label's wrapped text is no taller than the
 * label, and returns the size left on the label. It bisects between 5 and the clamped ideal and
 * measures each try with MeasureMultilineTextHeight, so the label needs its final width and height
 * before the call. A hidden label returns -1 and is left unchanged.
 */
public float  _settextsize(LabelWrapper _lbl,float _ideal) throws Exception{
float _scale = 0f;
float _min = 0f;
float _max = 0f;
int _target = 0;
float _try = 0f;
int _result = 0;
if (_lbl.getVisible()==__c.False) { 
return (float) (-1);};
// User font scale from the system settings. Each try divides the half-range step by it, so with a
// scale above 1 the tries lean toward the lower bound.
_scale = (float)(BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
// Clamped to the range 6 to 144: an ideal of 200 becomes 144, and 3 becomes 6.
_ideal = (float) (__c.Max(6,__c.Min(_ideal,144)));
_lbl.setTextSize(_ideal);
_target = _lbl.getHeight();
_result = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
_min = 5f;
_max = _ideal;
// binary search for a text size whose height fits the label
while ((_max-_min>0.5) || (_result>_target && _min>5)) {
// Example with scale 1 and ideal 24: the tries run 14.5, then 9.75 if 14.5 was too tall, then
// 12.125, and so on. A try whose measured height equals or exceeds the target becomes the new
// upper bound, and a shorter one the new lower bound. The loop also continues while the last try
// was too tall, unless the lower bound is still 5.
_try = (float) (_min+(_max-_min)/(double)2/(double)_scale);
_lbl.setTextSize(_try);
_result = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
if (_result>=_target) { 
_max = _try;}
else {
_min = _try;};
 }
;
// Returns the label's current size, which is the last try and not necessarily the lower bound.
return _lbl.getTextSize();
}
/**
 * Builds and shows the dialog described by the queue head v, and the order of steps matters. The
 * overlay and the box are added first, with a box height of 0. The title, a separator, the scroll
 * area, a second separator and the button row are then stacked, each at the box's current height,
 * which then grows by that part. Button text sizes are fitted only after the button heights are
 * set, the box is centred only once its final height is known, and _isopen is set last.
 */
public String  _showdialog(Map _v) throws Exception{
List _l = null;
int _wbox = 0;
int _mticon = 0;
ImageViewWrapper _ivicon = null;
LabelWrapper _lblicon = null;
LabelWrapper _lblitop = null;
Map _vk = null;
PanelWrapper _box = null;
ColorDrawable _o = null;
LabelWrapper _lblt = null;
LabelWrapper _lblf = null;
LabelWrapper[] _lblline = null;
int _h = 0;
int _i = 0;
int _w = 0;
int _bh = 0;
int _btnh = 0;
int _bw = 0;
int _position = 0;
ButtonWrapper _btn1 = null;
ButtonWrapper _btn2 = null;
ButtonWrapper _btn3 = null;
ButtonWrapper _btn = null;
Map _dp = null;
float _ts = 0f;
CSBuilder _cs = null;
GradientDrawable _f = null;
LabelWrapper _lblf1 = null;
ConcreteViewWrapper _b = null;
ColorDrawable _c = null;
ColorDrawable _ol = null;
_l = new List();
_l.setObject((java.util.List)(_v.Get((Object)("items"))));
// A dialog with no items is not shown: it leaves the queue and the next one, if any, is shown.
if (_l.getSize()==0) { 
// The caller passes the head as v, so index 0 is removed and v is reused for the next head. The
// recursion continues until a dialog with items is shown or the queue is empty.
_msglist.RemoveAt((int) (0));
if (_msglist.getSize()>0) { 
_v.setObject((Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_v);};
return "";};
// Each dialog starts with no item chosen.
_mindex = (int) (-1);
// Example: a 1920 by 1080 landscape host gives a box 1080 wide with _aspectratio and 1728 wide
// without it; a portrait host 1080 wide gives 972.
if (_mact.getWidth()>_mact.getHeight()) { 
if (_aspectratio) { 
_wbox = _mact.getHeight();}
else {
_wbox = (int) (_mact.getWidth()*0.9);};
 }else {
_wbox = (int) (_mact.getWidth()*0.9);
 };
// Same type test as for item icons: a Bitmap, an Integer glyph code or a SpannableStringBuilder.
// Anything else, or null, means no icon.
if (_v.Get((Object)("icon"))!= null) { 
switch (BA.switchObjectToInt(__c.True,(_v.Get((Object)("icon")) instanceof Bitmap),(_v.Get((Object)("icon")) instanceof Integer),(_v.Get((Object)("icon")) instanceof SpannableStringBuilder))) {
case 0: {
_mticon = _icon_bitmap;
_ivicon = new ImageViewWrapper();
_ivicon.Initialize(ba,"");
_ivicon.setGravity(__c.Gravity.FILL);
 break; }
case 1: {
_mticon = _icon_fa;
_lblicon = new LabelWrapper();
_lblicon.Initialize(ba,"");
_lblicon.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_lblicon.setGravity(__c.Gravity.CENTER);
 break; }
case 2: {
_mticon = _icon_csbuilder;
_lblitop = new LabelWrapper();
_lblitop.Initialize(ba,"");
_lblitop.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_lblitop.setGravity(__c.Gravity.CENTER);
 break; }
default: {
_mticon = _icon_none;
 break; }
}
;
 }else {
_mticon = _icon_none;
 };
// Overlay whose clicks reach _dialog_click through the "dialog" prefix, filled with black at alpha
// 127. It stays hidden until the build has finished.
_pnl.Initialize(ba,"dialog");
_pnl.setColor(__c.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
_pnl.setVisible(__c.False);
_pnl.setElevation((float) (__c.DipToCurrent((int) (24))));
_vk = new Map();
_vk.Initialize();
// Tag that _dialog_click, _dismisscurrent and _itempanel_click read for the event name, and that
// _isontop reads for the "dialog" key.
_vk.Put((Object)("button"),(Object)(_key_none));
_vk.Put((Object)("event"),_v.Get((Object)("event")));
_vk.Put((Object)("dialog"),(Object)("dialogitemlist"));
_vk.Put((Object)("list"),(Object)(_l.getObject()));
_pnl.setTag((Object)(_vk.getObject()));
// The overlay covers the whole host panel, so its size sets the bounds for the dialog and for the
// centring below.
_mact.AddView((View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
_box = new PanelWrapper();
_box.Initialize(ba,"pnlBox");
_o = new ColorDrawable();
_o.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_box.setBackground(_o.getObject());
// The box is centred horizontally at width wbox and starts 0 high; its height grows as the parts
// are added.
_pnl.AddView((View)(_box.getObject()),(int) ((_pnl.getWidth()-_wbox)/(double)2),(int) (0),_wbox,(int) (0));
_lblf = new LabelWrapper();
_lblf.Initialize(ba,"");
_lblf.setGravity(__c.Gravity.LEFT|__c.Gravity.CENTER_VERTICAL);
_lblf.setTypeface((android.graphics.Typeface)(_mkeyfont.getObject()));
_lblf.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_lblf.setTextColor(_mtitlecolor);
_lblf.setTextSize((float) (18));
_lblf.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_lblf.setText(BA.ObjectToCharSequence(_v.Get((Object)("title"))));
// The second switch compares _mticon with bitmap, csbuilder, fa and none in that order. Case 1
// therefore places the SpannableStringBuilder label and case 2 the FontAwesome label. An icon
// takes about a 40dip square at 10dip from the left and moves the title to 50dip; without an icon,
// the title starts at 10dip.
switch (BA.switchObjectToInt(_mticon,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_box.AddView((View)(_ivicon.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_box.AddView((View)(_lblf.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_box.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_ivicon.setBitmap((Bitmap)(_v.Get((Object)("icon"))));
 break; }
case 1: {
_box.AddView((View)(_lblitop.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_box.AddView((View)(_lblf.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_box.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_lblitop.setText(BA.ObjectToCharSequence(_v.Get((Object)("icon"))));
_settextsize(_lblitop,(float) (72));
 break; }
case 2: {
_box.AddView((View)(_lblicon.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_box.AddView((View)(_lblf.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_box.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_cs = new CSBuilder();
_cs.Initialize().Color(_mtitlecolor).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_v.Get((Object)("icon"))))))).PopAll();
_lblicon.setText(BA.ObjectToCharSequence(_cs.getObject()));
_settextsize(_lblicon,(float) (72));
 break; }
case 3: {
_box.AddView((View)(_lblf.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),(int) (_box.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (40)));
 break; }
}
;
_lblf.setSingleLine(__c.True);
_lblf.setEllipsize("END");
// The box height now covers the 40dip title row.
_box.setHeight((int) (_box.getHeight()+_lblf.getHeight()));
_scvbox.Initialize(ba,__c.DipToCurrent((int) (10)));
_scvbox.setColor(__c.Colors.Transparent);
// Starts 0 high, right under the title; its height is set once the content height is known.
_box.AddView((View)(_scvbox.getObject()),__c.DipToCurrent((int) (1)),_box.getHeight(),(int) (_box.getWidth()-__c.DipToCurrent((int) (2))),(int) (0));
_scvbox.getPanel().setWidth(_scvbox.getWidth());
_lblt = new LabelWrapper();
_lblt.Initialize(ba,"");
_lblt.setGravity(__c.Gravity.TOP|__c.Gravity.LEFT);
_lblt.setTypeface((android.graphics.Typeface)(_mvaluefont.getObject()));
_lblt.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_lblt.setTextColor(_mmsgcolor);
_lblt.setTextSize((float) (16));
_lblt.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2))});
_lblt.setText(BA.ObjectToCharSequence(_v.Get((Object)("message"))));
_lblline = new LabelWrapper[(int) (2)];
{
int d1 = _lblline.length;
for (int i1 = 0;i1 < d1; i1++) {
_lblline[i1] = new LabelWrapper();
}
}
;
_lblline[(int) (0)].Initialize(ba,"");
_lblline[(int) (0)].setColor(__c.Colors.Black);
_lblline[(int) (1)].Initialize(ba,"");
_lblline[(int) (1)].setColor(__c.Colors.Black);
_h = __c.DipToCurrent((int) (2));
_box.AddView((View)(_lblline[(int) (0)].getObject()),__c.DipToCurrent((int) (10)),_box.getHeight(),(int) (_box.getWidth()-__c.DipToCurrent((int) (20))),_h);
// The message sits at top h inside the scroll panel and stays 0 high when the message is empty.
_scvbox.getPanel().AddView((View)(_lblt.getObject()),(int) (0),_h,_scvbox.getWidth(),__c.DipToCurrent((int) (0)));
if ((_lblt.getText()).equals("") == false) { 
_lblt.setHeight(_getlabelheight(_lblt,__c.DipToCurrent((int) (30)))+__c.DipToCurrent((int) (10)));
_scvbox.getPanel().setHeight(_lblt.getHeight());
 };
// The scroll panel's height becomes the message height plus 5dip, which is where _additempanel
// starts placing rows.
_scvbox.getPanel().setHeight((int) (_lblt.getHeight()+__c.DipToCurrent((int) (5))));
// Rows are added in list order, and each _additempanel call extends the scroll panel.
for (_i = 0; _i <= _l.getSize()-1; _i++) {
_additempanel(_scvbox.getPanel(),(_listitem)(_l.Get(_i)),_i);
 }
;
// space kept free for the button row
if (_v.Get((Object)("positive"))== null && _v.Get((Object)("cancel"))== null && _v.Get((Object)("negative"))== null) { 
_w = __c.DipToCurrent((int) (0));
 }else {
_w = __c.DipToCurrent((int) (60));
 };
// The scroll area shows all of its content unless that would push the box past the host height.
// The cap subtracts a 50dip margin, the title, both separators and the button reserve. Example at
// density 1 with buttons, on a host 800 high: 800-50-40-4-60 gives at most 646.
_scvbox.setHeight((int) (__c.Min(_scvbox.getPanel().getHeight(),_mact.getHeight()-__c.DipToCurrent((int) (50))-_lblf.getHeight()-_h*2-_w)));
// The box adds the scroll area, then the second separator below it, then 10dip of spacing.
_box.setHeight((int) (_box.getHeight()+_scvbox.getHeight()));
_box.AddView((View)(_lblline[(int) (1)].getObject()),__c.DipToCurrent((int) (10)),_box.getHeight(),(int) (_box.getWidth()-__c.DipToCurrent((int) (20))),_h);
_box.setHeight((int) (_box.getHeight()+__c.DipToCurrent((int) (10))));
_c = new ColorDrawable();
// This one drawable object is set as the background of every button created below.
_c.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.Black);
_bh = __c.DipToCurrent((int) (40));
// Counts the buttons present. Cancel and negative are counted before their setup and positive
// after it, which does not change the total.
_position = (int) (0);
if (_v.Get((Object)("positive"))!= null) { 
_btn1 = new ButtonWrapper();
_btn1.Initialize(ba,"Button");
_btn1.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_btn1.setBackground(_c.getObject());
_vk = new Map();
_vk.Initialize();
_vk.Put((Object)("button"),(Object)(_key_positive));
_vk.Put((Object)("event"),_v.Get((Object)("event")));
_vk.Put((Object)("list"),(Object)(_l.getObject()));
_btn1.setTag((Object)(_vk.getObject()));
_btn1.setTextColor(_mposcolor);
_btn1.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,(_v.Get((Object)("positive")) instanceof Integer))) {
case 0: {
_cs = new CSBuilder();
_cs.Initialize().Color(_mposcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_v.Get((Object)("positive"))))))).PopAll();
_btn1.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_btn1.setText(BA.ObjectToCharSequence(_v.Get((Object)("positive"))));
 break; }
}
;
_position = (int) (_position+1);
 };
if (_v.Get((Object)("cancel"))!= null) { 
_position = (int) (_position+1);
_btn2 = new ButtonWrapper();
_btn2.Initialize(ba,"Button");
_btn2.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_btn2.setBackground(_c.getObject());
_vk = new Map();
_vk.Initialize();
_vk.Put((Object)("button"),(Object)(_key_cancel));
_vk.Put((Object)("event"),_v.Get((Object)("event")));
_vk.Put((Object)("list"),(Object)(_l.getObject()));
_btn2.setTag((Object)(_vk.getObject()));
_btn2.setTextColor(_mcanccolor);
_btn2.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,(_v.Get((Object)("cancel")) instanceof Integer))) {
case 0: {
_cs = new CSBuilder();
_cs.Initialize().Color(_mcanccolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_v.Get((Object)("cancel"))))))).PopAll();
_btn2.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_btn2.setText(BA.ObjectToCharSequence(_v.Get((Object)("cancel"))));
 break; }
}
;
 };
if (_v.Get((Object)("negative"))!= null) { 
_position = (int) (_position+1);
_btn3 = new ButtonWrapper();
_btn3.Initialize(ba,"Button");
_btn3.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_btn3.setBackground(_c.getObject());
_vk = new Map();
_vk.Initialize();
_vk.Put((Object)("button"),(Object)(_key_negative));
_vk.Put((Object)("event"),_v.Get((Object)("event")));
_vk.Put((Object)("list"),(Object)(_l.getObject()));
_btn3.setTag((Object)(_vk.getObject()));
_btn3.setTextColor(_mnegcolor);
_btn3.setTextSize((float) (12));
switch (BA.switchObjectToInt(__c.True,(_v.Get((Object)("negative")) instanceof Integer))) {
case 0: {
_cs = new CSBuilder();
_cs.Initialize().Color(_mnegcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_v.Get((Object)("negative"))))))).PopAll();
_btn3.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
_btn3.setText(BA.ObjectToCharSequence(_v.Get((Object)("negative"))));
 break; }
}
;
 };
// Equal widths with 10dip gaps: the box width minus 10dip and minus 10dip per button, divided by
// the number of buttons. Example: a box of 972 with three buttons at density 1 gives
// (972-10-30)/3, about 310.
_bw = (int) ((_wbox-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (10))*_position)/(double)_position);
_mbuttons = _position;
// From left to right, the buttons present appear in the order negative, cancel, positive, at
// 10dip, at 20dip plus bw and at 30dip plus twice bw.
switch (_position) {
case 0: {
_btnh = 0;
 break; }
case 1: {
if (_v.Get((Object)("positive"))!= null) { 
_box.AddView((View)(_btn1.getObject()),__c.DipToCurrent((int) (10)),_box.getHeight(),_bw,_bh);
 };
if (_v.Get((Object)("cancel"))!= null) { 
_box.AddView((View)(_btn2.getObject()),__c.DipToCurrent((int) (10)),_box.getHeight(),_bw,_bh);
 };
if (_v.Get((Object)("negative"))!= null) { 
_box.AddView((View)(_btn3.getObject()),__c.DipToCurrent((int) (10)),_box.getHeight(),_bw,_bh);
 };
_btnh = _bh;
 break; }
case 2: {
if (_v.Get((Object)("negative"))!= null) { 
_box.AddView((View)(_btn3.getObject()),__c.DipToCurrent((int) (10)),_box.getHeight(),_bw,_bh);
 };
if (_v.Get((Object)("cancel"))!= null) { 
if (_v.Get((Object)("negative"))!= null) { 
_box.AddView((View)(_btn2.getObject()),__c.DipToCurrent((int) (20))+_bw,_box.getHeight(),_bw,_bh);
 }else {
_box.AddView((View)(_btn2.getObject()),__c.DipToCurrent((int) (10)),_box.getHeight(),_bw,_bh);
 };
 };
if (_v.Get((Object)("positive"))!= null) { 
_box.AddView((View)(_btn1.getObject()),__c.DipToCurrent((int) (20))+_bw,_box.getHeight(),_bw,_bh);
 };
_btnh = _bh;
 break; }
case 3: {
_box.AddView((View)(_btn3.getObject()),__c.DipToCurrent((int) (10)),_box.getHeight(),_bw,_bh);
_box.AddView((View)(_btn2.getObject()),__c.DipToCurrent((int) (20))+_bw,_box.getHeight(),_bw,_bh);
_box.AddView((View)(_btn1.getObject()),__c.DipToCurrent((int) (30))+_bw+_bw,_box.getHeight(),_bw,_bh);
_btnh = _bh;
 break; }
default: {
_btnh = _bh;
 break; }
}
;
// all text buttons share the smallest fitting text size
_ts = 144f;
// _settextsize fits each text button to its height with an ideal size of 24, and the smallest
// result is kept so that the text buttons match; glyph buttons are not measured. If no button is a
// String, _ts stays at 144.
if (_v.Get((Object)("positive"))!= null) { 
_btn1.setHeight(_btnh);
if (_v.Get((Object)("positive")) instanceof String) { 
_ts = (float) (__c.Min(_settextsize((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_btn1.getObject())),(float) (24)),144));
 };
 };
if (_v.Get((Object)("cancel"))!= null) { 
_btn2.setHeight(_btnh);
if (_v.Get((Object)("cancel")) instanceof String) { 
_ts = (float) (__c.Min(_settextsize((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_btn2.getObject())),(float) (24)),_ts));
 };
 };
if (_v.Get((Object)("negative"))!= null) { 
_btn3.setHeight(_btnh);
if (_v.Get((Object)("negative")) instanceof String) { 
_ts = (float) (__c.Min(_settextsize((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_btn3.getObject())),(float) (24)),_ts));
 };
 };
_b = new ConcreteViewWrapper();
{
// Applies _ts to every Button in the box whose tag Map has a "button" key, which covers the three
// dialog buttons whatever their content.
final BA.IterableList group96 = _box.GetAllViewsRecursive();
final int groupLen96 = group96.getSize();
for (int index96 = 0; index96 < groupLen96; index96++) {
_b.setObject((View)(group96.Get(index96)));
if (_b.getObjectOrNull() instanceof Button && _b.getTag() != null) { 
_btn = new ButtonWrapper();
_btn.setObject((Button)(_b.getObject()));
_dp = new Map();
_dp.setObject((Map.MyMap)(_btn.getTag()));
if (_dp.ContainsKey((Object)("button"))) { 
_btn.setTextSize(_ts);
 };
 };
 }
};
// Adds the button row plus a 10dip bottom margin, only when at least one button exists.
if (_btnh!=0) { 
_box.setHeight((int) (_box.getHeight()+_btnh+__c.DipToCurrent((int) (10))));
 };
// Centres the box vertically in the overlay but never closer than 25dip to its top, so a box
// taller than the overlay starts at 25dip.
_box.setTop((int) (__c.Max(__c.DipToCurrent((int) (25)),(_pnl.getHeight()-_box.getHeight())/(double)2)));
// True when the content is taller than the visible scroll area.
if (_scvbox.getPanel().getHeight()>_scvbox.getHeight()) { 
// fade at the bottom and a hint that the list scrolls
_f = new GradientDrawable();
_f.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{__c.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)),__c.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
_lblf1 = new LabelWrapper();
_lblf1.Initialize(ba,"");
_lblf1.setBackground(_f.getObject());
_box.AddView((View)(_lblf1.getObject()),(int) (_scvbox.getLeft()+__c.DipToCurrent((int) (10))),(int) (_scvbox.getTop()+_scvbox.getHeight()-__c.DipToCurrent((int) (25))),(int) (_scvbox.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (25)));
// The scroll panel is lengthened by the fade height so that the last row can be scrolled clear of
// the fade. A toast with two glyphs appears each time such a dialog opens.
_scvbox.getPanel().setHeight((int) (_scvbox.getPanel().getHeight()+_lblf1.getHeight()));
_cs = new CSBuilder();
_cs.Initialize().Color(__c.Colors.White).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(0xf062)))).Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence(__c.Chr((int)(0xf063)))).PopAll();
__c.ToastMessageShow(BA.ObjectToCharSequence(_cs.getObject()),__c.False);
 }else {
// Without overflow, the lower separator is hidden.
_lblline[(int) (1)].setVisible(__c.False);
 };
if ((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(__c.Null))))<21) { 
// no elevation before API 21, draw a shadow panel instead
_ol = new ColorDrawable();
// White drawable with a translucent black border _mborder wide, placed behind the box and larger
// than it by _mborder; the box is then brought in front of it.
_ol.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),_mborder,__c.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground(_ol.getObject());
_pnl.AddView((View)(_shadowpnl.getObject()),(int) (_box.getLeft()-(_mborder/(double)2)),(int) (_box.getTop()-(_mborder/(double)2)),_box.getWidth()+_mborder,_box.getHeight()+_mborder);
_box.BringToFront();
 }else {
// From API 21, the box is instead raised one unit above the overlay's elevation.
_box.setElevation((float) (_pnl.getElevation()+1));
 };
// The dialog is shown only now, after all layout, and _isopen becomes true for the queue and for
// back-key handling.
_pnl.setVisible(__c.True);
_isopen = __c.True;
return "";
}
/**
 * Measures the text as it would wrap at the view's layout width minus its horizontal padding, so
 * the view must already have layout params with an explicit width. It returns the top of the line
 * after the last one, which is the full text height, and stores the integer average line height.
 * Example: three lines ending at 62 return 62 and store an average of 20.
 */
public int  MeasureMultilineTextHeight(final TextView tv, CharSequence text){
StaticLayout sl = new StaticLayout(text, tv.getPaint(),
tv.getLayoutParams().width - tv.getPaddingLeft()
- tv.getPaddingRight(), Layout.Alignment.ALIGN_NORMAL,
1.0f, 0.0f, true);
// average height of one line
lastLineHeight = sl.getLineTop(sl.getLineCount())/sl.getLineCount();
return sl.getLineTop(sl.getLineCount());
}
/**
 * String overload that delegates to the CharSequence version, for reflective calls that pass a
 * String.
 */
public int  MeasureMultilineTextHeight(final TextView tv, String text){
return MeasureMultilineTextHeight(tv, (CharSequence) text);
}
public int  getLastLineHeight(){
return lastLineHeight;
}
/**
 * Font scale from the app's current configuration, 1.0 at the default setting; _settextsize uses
 * it.
 */
public float  getUserFontScale() {
return BA.applicationContext.getResources().getConfiguration().fontScale;
}
/**
 * Called by name from _showdialog to choose between a drawn shadow panel and elevation.
 */
public static int getSdkVersion() {
return Build.VERSION.SDK_INT;
}
}

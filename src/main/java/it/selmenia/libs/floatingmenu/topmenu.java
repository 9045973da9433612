/*
 * Builds and shows a floating menu as an overlay on a parent panel. A half-transparent full-size
 * panel holds a header with a title, an optional close icon and a scrolling list of item panels.
 * Callers initialize it with a parent, a caller object and an event prefix, fill the list with
 * _additem, place it with _setlayout, optionally restyle it with _menustyle, then open it with
 * _opentopmenu or _opentopmenutimed. The views are rebuilt from the item list at each opening and
 * detached by _closetopmenu, with _isopen tracking the state. Item clicks call the caller's
 * "<itemEvent>_Click" with the item index, while icon, overlay and timer closings report a code to
 * "<event>_Result" when the caller has that sub.
 */
package it.selmenia.libs.floatingmenu;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.SpannableStringBuilder;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

public class topmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances; the first instance fills it from this class and
     * every later BA receives the same table.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only on the first call, then runs class_globals, which resets
     * every field to its default; _initialize therefore calls this before assigning its own
     * values, or they would be overwritten.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.floatingmenu.topmenu");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        // In shell mode class_globals is called through reflection; otherwise it is raised as an
        // event on the BA.
        if (BA.isShellModeRuntimeCheck(ba)) {
 this.getClass().getMethod("_class_globals", topmenu.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);}
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public JavaObject _nativeme = null;
/**
 * Result codes passed to the caller's "<event>_Result" sub; the shown handlers send 1 on timeout,
 * 2 when the close icon is tapped and 5 when the overlay outside the menu is tapped.
 */
public int _menu_nothing = 0;
public int _menu_timeout = 0;
public int _menu_userclosed = 0;
public int _menu_open_complete = 0;
public int _menu_close_complete = 0;
public int _menu_dismissed = 0;
/**
 * Icon kinds chosen in _showmenu from the icon's runtime type: a Bitmap, an Integer character code
 * drawn with FontAwesome, or a SpannableStringBuilder shown as text; anything else, null included,
 * gets no icon.
 */
public int _icon_none = 0;
public int _icon_bitmap = 0;
public int _icon_fa = 0;
public int _icon_csbuilder = 0;
public boolean _isopen = false;
/**
 * Target and prefix for callbacks, e.g. event "Menu" gives the result sub name "Menu_Result".
 */
public Object _mncaller = null;
public anywheresoftware.b4a.objects.PanelWrapper _mnparent = null;
public String _mnevent = "";
public String _mntitle = "";
public Object _mnicon = null;
/**
 * Holds sidemenu._menutype records in insertion order; the list position becomes the index passed
 * back on click.
 */
public anywheresoftware.b4a.objects.collections.List _mnlist = null;
public int _mnwidth = 0;
public int _mntop = 0;
public int _mnleft = 0;
/**
 * Header height after clamping by _setlayout; _showmenu may shrink the header further to fit its
 * content.
 */
public int _mnheight = 0;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _mncdrw = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _itmcdrw = null;
public int _itemtextcolor = 0;
public int _titletextcolor = 0;
public int _mnpanelbkg = 0;
public int _btheight = 0;
/**
 * Overlay panel, reinitialized on each _showmenu and detached with all its children by
 * _closetopmenu.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
/**
 * Initialized with event name "HideTmr", so its ticks arrive in _hidetmr_tick; only a timed
 * opening enables it.
 */
public anywheresoftware.b4a.objects.Timer _hidetmr = null;
public static int  getSdkVersion() { return Build.VERSION.SDK_INT; }
/**
 * Forwards a String as a CharSequence to the overload below.
 */
public int  MeasureMultilineTextHeight(android.widget.TextView tv, String text) {
		return MeasureMultilineTextHeight(tv, (CharSequence) text);
 }
/**
 * Lays the text out in a StaticLayout as wide as the view's layout-params width minus left and
 * right padding, wrapping words, and returns the top of the line after the last one, which is the
 * full text height in pixels. B4A code reaches it through _nativeme.RunMethod, so _initialize must
 * already have set _nativeme to this instance.
 */
public int  MeasureMultilineTextHeight(android.widget.TextView tv, CharSequence text) {
		android.text.StaticLayout so = new android.text.StaticLayout(text,
				tv.getPaint(),
				(int) (tv.getLayoutParams().width - tv.getPaddingLeft()
						- tv.getPaddingRight()), android.text.Layout.Alignment.ALIGN_NORMAL,
				1.0f, 0.0f, true);
		return so.getLineTop(so.getLineCount());
 }
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Appends one entry without building views; it appears only at the next opening. A title of "-"
 * makes it a divider, and the event name becomes the "<event>_Click" sub name, e.g. "Save" calls
 * Save_Click.
 */
public String  _additem(String _title,Object _icon,String _event) throws Exception{
it.selmenia.libs.floatingmenu.sidemenu._menutype _itm = null;
_itm = new it.selmenia.libs.floatingmenu.sidemenu._menutype();
_itm.MenuTitle = _title;
_itm.MenuEvent = _event;
_itm.Icon = _icon;
_mnlist.Add((Object)(_itm));
return "";
}
/**
 * Calls BringToFront on Target and yields with DoEvents until the parent's last child, the one
 * drawn on top, is Target. The child count is read once, which holds because moving a view to the
 * front does not change how many children there are.
 */
public String  _bringtofront(anywheresoftware.b4a.objects.ConcreteViewWrapper _target) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
int _cnt = 0;
boolean _finished = false;
_finished = false;
_cnt = 0;
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_cnt = _mnparent.getNumberOfViews();
// repeat until Target is the topmost view of the parent
while (_finished==anywheresoftware.b4a.keywords.Common.False) {
_cv = _mnparent.GetView((int) (_cnt-1));
if (_cv.equals((Object)(_target))) { 
_finished = anywheresoftware.b4a.keywords.Common.True;
 }else {
_target.BringToFront();
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
 }
;
return "";
}
/**
 * Field defaults, run from innerInitialize before _initialize assigns its own values.
 */
public String  _class_globals() throws Exception{
_nativeme = new JavaObject();
_menu_nothing = (int) (0);
_menu_timeout = (int) (1);
_menu_userclosed = (int) (2);
_menu_open_complete = (int) (3);
_menu_close_complete = (int) (4);
_menu_dismissed = (int) (5);
_icon_none = (int) (0);
_icon_bitmap = (int) (1);
_icon_fa = (int) (2);
_icon_csbuilder = (int) (3);
_isopen = __c.False;
_mncaller = new Object();
_mnparent = new anywheresoftware.b4a.objects.PanelWrapper();
_mnevent = "";
_mntitle = "";
_mnicon = new Object();
_mnlist = new anywheresoftware.b4a.objects.collections.List();
_mnwidth = 0;
_mntop = 0;
_mnleft = 0;
_mnheight = 0;
_mncdrw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_itmcdrw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_itemtextcolor = 0;
_titletextcolor = 0;
_mnpanelbkg = 0;
_btheight = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_hidetmr = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Stops the hide timer and detaches the overlay without notifying the caller; the handlers that
 * need a result send it afterwards.
 */
public String  _closetopmenu() throws Exception{
_hidetmr.setEnabled(__c.False);
_isopen = __c.False;
_pnl.RemoveView();
return "";
}
/**
 * Returns the larger of Min and the label's measured text height, e.g. Min 40 with 65 pixels of
 * text yields 65.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _min) throws Exception{
_min = (int) (__c.Max(_min,(int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})))));
return _min;
}
/**
 * Runs when a timed opening elapses and reports code 1. CallSubDelayed2 queues the call, so the
 * caller's sub runs after this event returns.
 */
public String  _hidetmr_tick() throws Exception{
_hidetmr.setEnabled(__c.False);
_closetopmenu();
if (__c.SubExists(ba,_mncaller,_mnevent+"_Result")) { 
__c.CallSubDelayed2(ba,_mncaller,_mnevent+"_Result",(Object)(_menu_timeout));
 };
return "";
}
/**
 * Click of the header icon, whose views are created with event name "Iconclose"; reports the
 * user-closed code 2.
 */
public String  _iconclose_click() throws Exception{
_closetopmenu();
if (__c.SubExists(ba,_mncaller,_mnevent+"_Result")) { 
__c.CallSubDelayed2(ba,_mncaller,_mnevent+"_Result",(Object)(_menu_userclosed));
 };
return "";
}
/**
 * Must be called before any other method. Tags the parent "Parent", creates an empty item list and
 * a 5000 ms hide timer, and sets default styling: a white header with a black border of width 2,
 * light grey item backgrounds, black text and a half-transparent black overlay.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _parent,Object _caller,String _event) throws Exception{
innerInitialize(_ba);
_nativeme.setObject(this);
_isopen = __c.False;
_mncaller = _caller;
_mnevent = _event;
_mnparent = _parent;
_mnparent.setTag((Object)("Parent"));
_mnlist.Initialize();
_hidetmr.Initialize(ba,"HideTmr",(long) (5000));
_mncdrw.Initialize2(__c.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)),(int) (0),(int) (2),__c.Colors.Black);
_itmcdrw.Initialize2(__c.Colors.ARGB((int) (255),(int) (192),(int) (192),(int) (192)),(int) (0),(int) (0),__c.Colors.Black);
_itemtextcolor = __c.Colors.Black;
_titletextcolor = __c.Colors.Black;
_mnpanelbkg = __c.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0));
return "";
}
/**
 * True when Target is the parent's last child, which is drawn above its siblings.
 */
public boolean  _isonfront(anywheresoftware.b4a.objects.ConcreteViewWrapper _target) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
int _cnt = 0;
_cnt = 0;
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_cnt = _mnparent.getNumberOfViews();
_cv = _mnparent.GetView((int) (_cnt-1));
if (_cv.equals((Object)(_target))) { 
return __c.True;
 }else {
return __c.False;
 }
}
public boolean  _isvisible() throws Exception{
return _isopen;
}
/**
 * Lets an activity forward key presses: the back key closes an open menu and returns True to mark
 * the key as consumed, with no result sent to the caller. Any other key, or back while closed,
 * returns False.
 */
public boolean  _keypress(int _keycode) throws Exception{
if (_keycode==__c.KeyCodes.KEYCODE_BACK) { 
if (_isvisible()) { 
_closetopmenu();
return __c.True;
 }else {
return __c.False;
 }
 }else {
return __c.False;
 }
}
/**
 * Click of an item panel; Sender is the panel whose tag holds a one-entry map.
 */
public String  _menuevent_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _src = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
_hidetmr.setEnabled(__c.False);
_closetopmenu();
_src = new anywheresoftware.b4a.objects.PanelWrapper();
_src.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_src.getTag()));
// the tag maps the item index to its event name
if (__c.SubExists(ba,_mncaller,BA.ObjectToString(_m.GetValueAt((int) (0)))+"_Click")) { 
__c.CallSubDelayed2(ba,_mncaller,BA.ObjectToString(_m.GetValueAt((int) (0)))+"_Click",_m.GetKeyAt((int) (0)));
 };
return "";
}
public String  _menuscroll_scrollchanged(int _position) throws Exception{
// restart the hide timer while the user scrolls
if (_hidetmr.getEnabled()) { 
_hidetmr.setEnabled(__c.False);
_hidetmr.setEnabled(__c.True);
 };
return "";
}
/**
 * Stores colors and drawables for the next _showmenu; an open menu keeps its current look because
 * its views are built only when it opens.
 */
public String  _menustyle(int _panelbackground,anywheresoftware.b4a.objects.drawable.ColorDrawable _title,int _titletxtcol,anywheresoftware.b4a.objects.drawable.ColorDrawable _itemscdrw,int _itemstxtcol) throws Exception{
_titletextcolor = _titletxtcol;
_itemtextcolor = _itemstxtcol;
_mncdrw = _title;
_itmcdrw = _itemscdrw;
_mnpanelbkg = _panelbackground;
return "";
}
/**
 * If already open, returns True and changes nothing; otherwise any running timer is stopped and
 * _showmenu's result is returned, which is False when there are no items.
 */
public boolean  _opentopmenu() throws Exception{
if (_isopen==__c.True) { 
return __c.True;
 };
_hidetmr.setEnabled(__c.False);
return _showmenu();
}
/**
 * The timeout is in milliseconds and replaces the 5000 ms default; the timer starts only if the
 * menu was actually shown. An already open menu returns True and keeps its current timer state.
 */
public boolean  _opentopmenutimed(long _timeoutinm) throws Exception{
if (_isopen==__c.True) { 
return __c.True;
 };
if (_showmenu()==__c.True) { 
_hidetmr.setInterval(_timeoutinm);
_hidetmr.setEnabled(__c.True);
return __c.True;
 }else {
return __c.False;
 }
}
/**
 * Tap on the overlay outside the header; reports dismissed code 5.
 */
public String  _pnl_click() throws Exception{
_closetopmenu();
if (__c.SubExists(ba,_mncaller,_mnevent+"_Result")) { 
__c.CallSubDelayed2(ba,_mncaller,_mnevent+"_Result",(Object)(_menu_dismissed));
 };
return "";
}
public String  _removeallitems() throws Exception{
_mnlist.Clear();
return "";
}
/**
 * Sets the elevation through reflection only on API 21 and newer, so older devices are left
 * unchanged.
 */
public String  _setelevation(anywheresoftware.b4a.objects.ConcreteViewWrapper _view,float _elevation) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
if ((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(__c.Null))))>=21) { 
_jo.setObject((java.lang.Object)(_view.getObject()));
_jo.RunMethod("setElevation",new Object[]{(Object)(_elevation)});
 };
return "";
}
/**
 * The mode is upper-cased to match the TextUtils.TruncateAt names, e.g. "end" becomes "END". The
 * label is forced to a single line and selected, which marquee scrolling needs; MaxLines is used
 * only for "MARQUEE", as the marquee repeat limit.
 */
public String  _setellipsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,String _mode,int _maxlines) throws Exception{
JavaObject _jo = null;
_mode = _mode.toUpperCase();
_jo = new JavaObject();
_jo.setObject((java.lang.Object)(_lbl.getObject()));
_jo.RunMethod("setSingleLine",new Object[]{(Object)(__c.True)});
_jo.RunMethod("setEllipsize",new Object[]{(Object)(_mode)});
_jo.RunMethod("setSelected",new Object[]{(Object)(__c.True)});
switch (BA.switchObjectToInt(_mode,"MARQUEE")) {
case 0: {
_jo.RunMethod("setHorizontallyScrolling",new Object[]{(Object)(__c.True)});
_jo.RunMethod("setMarqueeRepeatLimit",new Object[]{(Object)(_maxlines)});
 break; }
}
;
return "";
}
/**
 * Only stores the values; they take effect at the next opening.
 */
public String  _setlayout(String _title,Object _icon,int _left,int _top,int _width,int _height) throws Exception{
try {
_mnicon = _icon;
 } 
       catch (Exception e) {
			ba.setLastException(e);
_mnicon = __c.Null;
__c.Log(BA.ObjectToString(__c.LastException(ba)));
 };
_mntitle = _title;
_mntop = _top;
_mnwidth = _width;
_mnleft = _left;
// Clamps the height so the header cannot extend below the parent, e.g. parent 800, Top 100 and
// Height 1000 give 700.
_mnheight = (int) (__c.Min(_height,_mnparent.getHeight()-_top-__c.DipToCurrent((int) (0))));
return "";
}
/**
 * Fits Text into the label's current height by a binary search on the text size, starting from 72.
 */
public String  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,String _text) throws Exception{
float _step = 0f;
int _textheight = 0;
_lbl.setText(BA.ObjectToCharSequence(_text));
_lbl.setTextSize((float) (72));
_step = _lbl.getTextSize();
_textheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_text)})));
// halve the step each round, shrinking or growing the text size towards the label height
while ((_step>0.5) || (_textheight>_lbl.getHeight())) {
_step = (float) (_step/(double)2);
_textheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_text)})));
// Each test uses the height measured before this round's change, and the loop ends once the step
// is 0.5 or less and the text fits. If the label reports 72, the step goes 36, 18, 9, 4.5, 2.25,
// 1.125, 0.5625, 0.28125, first dropping below 0.5 after eight rounds.
if (_textheight>=_lbl.getHeight()) { 
_lbl.setTextSize((float) (_lbl.getTextSize()-_step));
 }else {
_lbl.setTextSize((float) (_lbl.getTextSize()+_step));
 };
 }
;
// Steps back one size unit after the search, leaving some room below the label height.
_lbl.setTextSize((float) (_lbl.getTextSize()-1));
return "";
}
public boolean  _showmenu() throws Exception{
int _margin = 0;
int _padding = 0;
int _itemmargin = 0;
int _itmheight = 0;
ScrollViewWrapper _menuscroll = null;
PanelWrapper _mnheadercontent = null;
LabelWrapper _lbltitle = null;
int _icontype = 0;
ImageViewWrapper _iconimg = null;
LabelWrapper _iconfa = null;
LabelWrapper _iconcsb = null;
CSBuilder _cs = null;
PanelWrapper _scrollpanel = null;
int _lastindex = 0;
int _top = 0;
int _i = 0;
it.selmenia.libs.floatingmenu.sidemenu._menutype _item = null;
PanelWrapper _itempanel = null;
Map _m = null;
LabelWrapper _itmlbl = null;
int _itemicontype = 0;
ImageViewWrapper _itmiconbmp = null;
LabelWrapper _itmiconfa = null;
LabelWrapper _itmiconcsb = null;
LabelWrapper _divider = null;
// With no items nothing is built and False is returned, so the menu stays closed.
if (_mnlist.getSize()<1) { 
return __c.False;};
_margin = __c.DipToCurrent((int) (5));
_padding = __c.DipToCurrent((int) (5));
_itemmargin = __c.DipToCurrent((int) (2));
_itmheight = __c.DipToCurrent((int) (40));
// The overlay covers the whole activity area at the parent's origin and stays hidden until the
// fade-in at the end; its event name "Pnl" routes taps to _pnl_click.
_pnl.Initialize(ba,"Pnl");
_pnl.setTag((Object)("TopMenu base panel"));
_pnl.setColor(_mnpanelbkg);
_pnl.setVisible(__c.False);
_mnparent.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_menuscroll = new ScrollViewWrapper();
_menuscroll.Initialize2(ba,(int) (100),"MenuScroll");
_menuscroll.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_mnheadercontent = new PanelWrapper();
_mnheadercontent.Initialize(ba,"");
_mnheadercontent.setBackground(_mncdrw.getObject());
_mnheadercontent.setElevation((float) (__c.DipToCurrent((int) (20))));
_lbltitle = new LabelWrapper();
_lbltitle.Initialize(ba,"");
_lbltitle.setGravity((int) (__c.Gravity.LEFT+__c.Gravity.CENTER_VERTICAL));
_lbltitle.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_lbltitle.setTextColor(_titletextcolor);
_lbltitle.setTextSize((float) (18));
_lbltitle.setPadding(new int[]{_margin,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_lbltitle.setText(BA.ObjectToCharSequence(_mntitle));
// The -1 limit is ignored because the "end" mode does not use it.
_setellipsize(_lbltitle,"end",(int) (-1));
_icontype = _icon_none;
// The default _mnicon is a plain Object, which matches none of the three types and so also leaves
// no icon.
if (_mnicon!= null) { 
switch (BA.switchObjectToInt(__c.True,(_mnicon instanceof Bitmap),(_mnicon instanceof Integer),(_mnicon instanceof SpannableStringBuilder))) {
case 0: {
_icontype = _icon_bitmap;
_iconimg = new ImageViewWrapper();
_iconimg.Initialize(ba,"Iconclose");
_iconimg.setGravity(__c.Gravity.FILL);
 break; }
case 1: {
_icontype = _icon_fa;
_iconfa = new LabelWrapper();
_iconfa.Initialize(ba,"Iconclose");
_iconfa.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_iconfa.setGravity(__c.Gravity.CENTER);
 break; }
case 2: {
_icontype = _icon_csbuilder;
_iconcsb = new LabelWrapper();
_iconcsb.Initialize(ba,"Iconclose");
_iconcsb.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_iconcsb.setGravity(__c.Gravity.CENTER);
 break; }
}
;
 };
_pnl.AddView((android.view.View)(_mnheadercontent.getObject()),_mnleft,_mntop,_mnwidth,_mnheight);
// The title leaves 40dip at the right for the 36dip icon placed 38dip from the header's right
// edge.
_mnheadercontent.AddView((android.view.View)(_lbltitle.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),(int) (_mnwidth-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (40)));
// Cases map to bitmap, CSBuilder text, FontAwesome code and none, in that order; none adds no
// view.
switch (BA.switchObjectToInt(_icontype,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_mnheadercontent.AddView((android.view.View)(_iconimg.getObject()),(int) (_mnheadercontent.getWidth()-__c.DipToCurrent((int) (38))),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_iconimg.setBitmap((Bitmap)(_mnicon));
 break; }
case 1: {
_mnheadercontent.AddView((android.view.View)(_iconcsb.getObject()),(int) (_mnheadercontent.getWidth()-__c.DipToCurrent((int) (38))),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_settextsize(_iconcsb,BA.ObjectToString(_mnicon));
_iconcsb.setText(BA.ObjectToCharSequence(_mnicon));
 break; }
case 2: {
_mnheadercontent.AddView((android.view.View)(_iconfa.getObject()),(int) (_mnheadercontent.getWidth()-__c.DipToCurrent((int) (38))),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_cs = new CSBuilder();
// The Integer icon becomes a single character drawn in the FontAwesome typeface in the title
// color.
_cs.Initialize().Color(_titletextcolor).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_mnicon))))).PopAll();
_settextsize(_iconfa,BA.ObjectToString(_cs));
_iconfa.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
}
;
// The scroll view starts 100dip high under the title; its real height is set after the items are
// laid out.
_mnheadercontent.AddView((android.view.View)(_menuscroll.getObject()),__c.DipToCurrent((int) (0)),_lbltitle.getHeight(),_mnwidth,__c.DipToCurrent((int) (100)));
_scrollpanel = _menuscroll.getPanel();
_scrollpanel.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_lastindex = (int) (_mnlist.getSize()-1);
// Items stack from the top with 5dip gaps: each item adds 40+5dip and each divider 2+5dip, e.g.
// three items and one divider end at 5+135+7 = 147dip.
_top = _padding;
for (_i = 0; _i <= _lastindex; _i++) {
_item = (it.selmenia.libs.floatingmenu.sidemenu._menutype)(_mnlist.Get(_i));
// a "-" title adds a divider line instead of an item
if (BA.switchObjectToInt(_item.MenuTitle,"-") != 0) { 
_itempanel = new PanelWrapper();
_itempanel.Initialize(ba,"MenuEvent");
_itempanel.setBackground(_itmcdrw.getObject());
_m = new Map();
_m.Initialize();
// One-entry map from the item index to its event name, read back by _menuevent_click.
_m.Put((Object)(_i),(Object)(_item.MenuEvent));
_itempanel.setTag(_m.getObject());
// The 2dip item margin doubles as the item panel's elevation.
_itempanel.setElevation((float) (_itemmargin));
_scrollpanel.AddView((android.view.View)(_itempanel.getObject()),_margin,_top,(int) (_menuscroll.getWidth()-_margin*2),_itmheight);
_itmlbl = new LabelWrapper();
_itmlbl.Initialize(ba,"");
_itmlbl.setTextSize((float) (16));
_itmlbl.setColor(__c.Colors.Transparent);
_itmlbl.setTextColor(_itemtextcolor);
_itmlbl.setGravity(__c.Gravity.CENTER_VERTICAL);
_itmlbl.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_itmlbl.setTag((Object)(_i));
_itmlbl.setText(BA.ObjectToCharSequence(_item.MenuTitle));
_setellipsize(_itmlbl,"end",(int) (3));
_itemicontype = _icon_none;
if (_item.Icon!= null) { 
switch (BA.switchObjectToInt(__c.True,(_item.Icon instanceof Bitmap),(_item.Icon instanceof Integer),(_item.Icon instanceof SpannableStringBuilder))) {
case 0: {
_itemicontype = _icon_bitmap;
_itmiconbmp = new ImageViewWrapper();
_itmiconbmp.Initialize(ba,"");
_itmiconbmp.setGravity(__c.Gravity.FILL);
 break; }
case 1: {
_itemicontype = _icon_fa;
_itmiconfa = new LabelWrapper();
_itmiconfa.Initialize(ba,"");
_itmiconfa.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_itmiconfa.setGravity(__c.Gravity.CENTER);
 break; }
case 2: {
_itemicontype = _icon_csbuilder;
_itmiconcsb = new LabelWrapper();
_itmiconcsb.Initialize(ba,"");
_itmiconcsb.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_itmiconcsb.setGravity(__c.Gravity.CENTER);
 break; }
}
;
 };
switch (BA.switchObjectToInt(_itemicontype,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_itempanel.AddView((android.view.View)(_itmiconbmp.getObject()),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_itempanel.AddView((android.view.View)(_itmlbl.getObject()),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (2)),(int) (_itempanel.getWidth()-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (36)));
_itmiconbmp.setBitmap((Bitmap)(_item.Icon));
 break; }
case 1: {
_itempanel.AddView((android.view.View)(_itmiconcsb.getObject()),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_itempanel.AddView((android.view.View)(_itmlbl.getObject()),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (2)),(int) (_itempanel.getWidth()-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (36)));
_settextsize(_itmiconcsb,BA.ObjectToString(_item.Icon));
_itmiconcsb.setText(BA.ObjectToCharSequence(_item.Icon));
 break; }
case 2: {
_itempanel.AddView((android.view.View)(_itmiconfa.getObject()),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_itempanel.AddView((android.view.View)(_itmlbl.getObject()),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (2)),(int) (_itempanel.getWidth()-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (36)));
_cs = new CSBuilder();
_cs.Initialize().Color(_itemtextcolor).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_item.Icon))))).PopAll();
_settextsize(_itmiconfa,BA.ObjectToString(_cs));
_itmiconfa.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
case 3: {
_itempanel.AddView((android.view.View)(_itmlbl.getObject()),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (2)),_itempanel.getWidth(),__c.DipToCurrent((int) (36)));
 break; }
}
;
_top = (int) (_top+_itmheight+_padding);
 }else {
// A white 2dip line as wide as the item panels, tagged with its list index.
_divider = new LabelWrapper();
_divider.Initialize(ba,"");
_divider.setColor(__c.Colors.White);
_divider.setTag((Object)(_i));
_scrollpanel.AddView((android.view.View)(_divider.getObject()),_margin,_top,(int) (_menuscroll.getWidth()-_margin*2),__c.DipToCurrent((int) (2)));
_top = (int) (_top+__c.DipToCurrent((int) (2))+_padding);
 };
 }
;
// The scroll panel gets the full content height, the visible scroll height is capped by the header
// space below the title and margin, then the header shrinks to fit. E.g. header 300dip, title
// 40dip, content 147dip: cap 255dip, scroll 147dip, header 5+40+147 = 192dip.
_scrollpanel.setHeight(_top);
_menuscroll.setHeight((int) (__c.Min(_top,_mnheadercontent.getHeight()-_margin-_lbltitle.getHeight())));
_mnheadercontent.setHeight((int) (_margin+_lbltitle.getHeight()+_menuscroll.getHeight()));
// Puts the overlay above the parent's other children and fades it in over 250 ms before marking
// the menu open.
_pnl.BringToFront();
_pnl.SetVisibleAnimated((int) (250),__c.True);
_isopen = __c.True;
return __c.True;
}
}

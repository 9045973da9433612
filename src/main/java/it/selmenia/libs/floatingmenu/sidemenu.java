/*
 * Builds and shows a floating menu as an overlay panel on a parent panel. Callers add items to a
 * list, set corner, offset and size with the layout setter, then open the menu, and each open
 * rebuilds every view from the list. Each item panel's tag map holds its position, event name and
 * enabled flag, so a tap becomes a delayed call to the caller's event-plus-_Click sub. A timer, a
 * tap on the overlay or the back key closes the menu; the timer and overlay paths also pass a
 * result code to the caller's event-plus-_Result sub.
 */
package it.selmenia.libs.floatingmenu;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class sidemenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the first instance fills it from its own class, and later
     * instances reuse the cached table.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the runtime context only once per instance, then runs class_globals, either by
     * reflection in shell mode or as a raised event. Every field is reset by this, so callers must
     * assign their values after it runs.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.floatingmenu.sidemenu");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", it.selmenia.libs.floatingmenu.sidemenu.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
public String _mnevent = "";
public int _mitemdisabledtextcolor = 0;
public int _mitemenabledtextcolor = 0;
public int _mnpanelbkg = 0;

/**
 * One menu entry. A title of "-" turns the entry into a separator, and the type of Icon picks how
 * the icon is drawn when the menu opens.
 */
public static class _menutype{
public boolean IsInitialized;
public String MenuTitle;
public Object Icon;
public boolean Enabled;
public String MenuEvent;

     public void Initialize() {
         IsInitialized = true;
MenuTitle = "";
Icon = new Object();
Enabled = false;
MenuEvent = "";
     }
     @Override
     public String toString() {return BA.TypeToString(this, false);}
}
/**
 * Result codes passed to the _Result sub, set to 0 through 5 in class_globals.
 */
public int _menu_nothing = 0;
public int _menu_timeout = 0;
public int _menu_userclosed = 0;
public int _menu_open_complete = 0;
public int _menu_close_complete = 0;
public int _menu_dismissed = 0;
/**
 * Corner codes 0 through 3, matched against the position given to the layout setter.
 */
public int _menu_top_left = 0;
public int _menu_top_right = 0;
public int _menu_bottom_left = 0;
public int _menu_bottom_right = 0;
/**
 * Icon kinds 0 through 3, chosen in showmenu from the runtime type of an item's Icon.
 */
public int _icon_none = 0;
public int _icon_bitmap = 0;
public int _icon_fa = 0;
public int _icon_csbuilder = 0;
public boolean _isopen = false;
public Object _mncaller = null;
public anywheresoftware.b4a.objects.PanelWrapper _mnparent = null;
public anywheresoftware.b4a.objects.collections.List _mnlist = null;
public int _mnwidth = 0;
public int _mntop = 0;
public int _mnleft = 0;
public int _mnheight = 0;
public int _mnposition = 0;
public int _mnoffset = 0;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _mncdrw = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _itmcdrw = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.Timer _hidetmr = null;
/**
 * Appends an entry and returns its index, which is also the position later passed to the _Click
 * sub; the first add returns 0. Views are only built at open time, so a menu that is already open
 * does not show the new entry.
 */
public int  _additem(String _title,Object _icon,boolean _enabled,String _event) throws Exception{
it.selmenia.libs.floatingmenu.sidemenu._menutype _itm = null;
_itm = new it.selmenia.libs.floatingmenu.sidemenu._menutype();
_itm.MenuTitle /*String*/  = _title;
_itm.Icon /*Object*/  = _icon;
_itm.Enabled /*boolean*/  = _enabled;
_itm.MenuEvent /*String*/  = _event;
_mnlist.Add((Object)(_itm));
return (int)(_mnlist.getSize()-1);
}
public int  _changeitem(int _index,String _title,Object _icon,boolean _enabled,String _event) throws Exception{
it.selmenia.libs.floatingmenu.sidemenu._menutype _itm = null;
// An index outside 0 to size-1 is ignored, and the method returns 0 in every case.
if (_index<_mnlist.getSize() && _index>-1) { 
_itm = new it.selmenia.libs.floatingmenu.sidemenu._menutype();
_itm.MenuTitle /*String*/  = _title;
_itm.Icon /*Object*/  = _icon;
_itm.Enabled /*boolean*/  = _enabled;
_itm.MenuEvent /*String*/  = _event;
// Removing and then inserting at the same index keeps every other entry's position.
_mnlist.RemoveAt(_index);
_mnlist.InsertAt(_index,(Object)(_itm));
 };
return 0;
}
public String  _class_globals() throws Exception{
_nativeme = new anywheresoftware.b4j.object.JavaObject();
_menu_nothing = (int) (0);
_menu_timeout = (int) (1);
_menu_userclosed = (int) (2);
_menu_open_complete = (int) (3);
_menu_close_complete = (int) (4);
_menu_dismissed = (int) (5);
_menu_top_left = (int) (0);
_menu_top_right = (int) (1);
_menu_bottom_left = (int) (2);
_menu_bottom_right = (int) (3);
_icon_none = (int) (0);
_icon_bitmap = (int) (1);
_icon_fa = (int) (2);
_icon_csbuilder = (int) (3);
_isopen = false;
_mncaller = new Object();
_mnparent = new anywheresoftware.b4a.objects.PanelWrapper();
_mnevent = "";
_mnlist = new anywheresoftware.b4a.objects.collections.List();
_mnwidth = 0;
_mntop = 0;
_mnleft = 0;
_mnheight = 0;
_mnposition = 0;
_mnoffset = (int) (0);
_mncdrw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_itmcdrw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_mitemenabledtextcolor = 0;
_mitemdisabledtextcolor = 0;
_mnpanelbkg = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_hidetmr = new anywheresoftware.b4a.objects.Timer();
return "";
}
public String  _closemenu() throws Exception{
// Stops the timer first so a pending tick cannot close the menu a second time or report a timeout.
_hidetmr.setEnabled(__c.False);
_isopen = __c.False;
// Detaches the overlay from the parent; showmenu initializes it again on the next open.
_pnl.RemoveView();
return "";
}
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _default) throws Exception{
// Returns the larger of the measured text height and the given default, so a label never gets
// shorter than the default.
return (int) (__c.Max(_default,(int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})))));
}
/**
 * Fires when an open started by openmenutimed stays untouched past its interval; the caller gets
 * MENU_TIMEOUT (1) through a delayed call, and only if its _Result sub exists.
 */
public String  _hidetmr_tick() throws Exception{
_closemenu();
if (__c.SubExists(ba,_mncaller,_mnevent+"_Result")) { 
__c.CallSubDelayed2(ba,_mncaller,_mnevent+"_Result",(Object)(_menu_timeout));};
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _p,Object _caller,String _event) throws Exception{
innerInitialize(_ba);
// The measuring helpers and getSdkVersion are reached through RunMethod on this wrapper, so it
// must point at this instance before showmenu runs.
_nativeme.setObject(this);
_isopen = __c.False;
_mncaller = _caller;
_mnevent = _event;
_mnparent = _p;
_mnparent.setTag((Object)("Parent"));
_mnlist.Initialize();
// The default interval is 5000 ms; openmenutimed sets its own interval before it starts the timer.
_hidetmr.Initialize(ba,"HideTmr",(long) (5000));
// Default look: the menu background is opaque white with corner radius 0 and a 2-pixel black
// border, and items are opaque light grey with no border.
_mncdrw.Initialize2(__c.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)),(int) (0),(int) (2),__c.Colors.Black);
_itmcdrw.Initialize2(__c.Colors.ARGB((int) (255),(int) (192),(int) (192),(int) (192)),(int) (0),(int) (0),__c.Colors.Black);
_mitemenabledtextcolor = __c.Colors.Black;
_mitemdisabledtextcolor = __c.Colors.DarkGray;
// The overlay is black at alpha 127, so the screen behind the menu shows through dimmed.
_mnpanelbkg = __c.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0));
return "";
}
public boolean  _isvisible() throws Exception{
return _isopen;
}
/**
 * Returns true only for the back key while the menu is open, after closing it, which marks the key
 * as consumed; any other case returns false and the menu stays as it is.
 */
public boolean  _keypress(int _keycode) throws Exception{
if (_keycode==__c.KeyCodes.KEYCODE_BACK) { 
if (_isvisible()) { 
_closemenu();
return __c.True;
 }else {
return __c.False;
 }
 }else {
return __c.False;
 }
}
public String  _menuevent_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _mnpnl = null;
anywheresoftware.b4a.objects.collections.Map _mnmap = null;
_mnpnl = new anywheresoftware.b4a.objects.PanelWrapper();
// The sender is the item panel created in showmenu, and its tag is the map built there.
_mnpnl.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_mnmap = new anywheresoftware.b4a.objects.collections.Map();
_mnmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_mnpnl.getTag()));
// A tap on a disabled item does nothing: the menu stays open and the timer keeps running.
if (_mnmap.Get((Object)("enabled")).equals((Object)(__c.False))) { 
return "";};
_hidetmr.setEnabled(__c.False);
_closemenu();
if (__c.SubExists(ba,_mncaller,BA.ObjectToString(_mnmap.Get((Object)("event")))+"_Click")) { 
// The position sent is the item's list index at the time the menu was opened.
__c.CallSubDelayed2(ba,_mncaller,BA.ObjectToString(_mnmap.Get((Object)("event")))+"_Click",_mnmap.Get((Object)("position")));};
return "";
}
public String  _menuscroll_scrollchanged(int _position) throws Exception{
// Restart the auto-hide countdown while the user scrolls
if (_hidetmr.getEnabled()) { 
_hidetmr.setEnabled(__c.False);
_hidetmr.setEnabled(__c.True);};
return "";
}
/**
 * Stores the drawables themselves rather than copies; the new style is used the next time the menu
 * opens.
 */
public String  _menustyle(int _panelbkg,anywheresoftware.b4a.objects.drawable.ColorDrawable _menubkg,anywheresoftware.b4a.objects.drawable.ColorDrawable _itmbkg,int _enabledcolor,int _disabledcolor) throws Exception{
_mitemenabledtextcolor = _enabledcolor;
_mitemdisabledtextcolor = _disabledcolor;
_mncdrw = _menubkg;
_itmcdrw = _itmbkg;
_mnpanelbkg = _panelbkg;
return "";
}
public boolean  _openmenu() throws Exception{
// An open menu is left as it is and reported as shown.
if (_isopen) { 
return __c.True;};
// A plain open turns off any timer, so the menu stays until the user or a close call dismisses it.
_hidetmr.setEnabled(__c.False);
return _showmenu();
}
public boolean  _openmenutimed(long _delay) throws Exception{
if (_isopen) { 
return __c.True;};
// The timer is started only when the menu was actually built, so an empty list returns false and
// leaves no timer running.
if (_showmenu()) { 
_hidetmr.setInterval(_delay);
_hidetmr.setEnabled(__c.True);
return __c.True;
 };
return __c.False;
}
public String  _pnl_click() throws Exception{
// Runs on a tap on the dimmed overlay and reports MENU_DISMISSED (5) to the caller.
_closemenu();
if (__c.SubExists(ba,_mncaller,_mnevent+"_Result")) { 
__c.CallSubDelayed2(ba,_mncaller,_mnevent+"_Result",(Object)(_menu_dismissed));};
return "";
}
public String  _removeallitems() throws Exception{
// After this, opening returns false until an item is added again.
_mnlist.Clear();
return "";
}
public String  _setelevation(anywheresoftware.b4a.objects.ConcreteViewWrapper _v,float _elev) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
// setElevation exists from API 21 on
if ((double)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(__c.Null))))>=21) { 
_jo.setObject(_v.getObject());
_jo.RunMethod("setElevation",new Object[]{(Object)(_elev)});
 };
return "";
}
/**
 * The mode name is upper-cased before use, so "end" and "END" both work; setSelected is needed for
 * a marquee to animate.
 */
public String  _setellipsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,String _w,int _repeat) throws Exception{
String _p = "";
anywheresoftware.b4j.object.JavaObject _jo = null;
_p = _w.toUpperCase();
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_lbl.getObject());
_jo.RunMethod("setSingleLine",new Object[]{(Object)(__c.True)});
_jo.RunMethod("setEllipsize",new Object[]{(Object)(_p)});
_jo.RunMethod("setSelected",new Object[]{(Object)(__c.True)});
switch (BA.switchObjectToInt(_p,"MARQUEE")) {
case 0: {
_jo.RunMethod("setHorizontallyScrolling",new Object[]{(Object)(__c.True)});
_jo.RunMethod("setMarqueeRepeatLimit",new Object[]{(Object)(_repeat)});
 break; }
}
;
return "";
}
public String  _setlayout(int _position,int _offset,int _width,int _maxheight) throws Exception{
_mnposition = _position;
_mnoffset = _offset;
_mnwidth = _width;
// The height is the smaller of the requested maximum and the parent's height, each reduced by the
// offset. For example, a maximum of 400 with offset 50 on an 800-pixel parent gives min(350, 750)
// = 350. It reads the parent's height, so initialize must run first.
_mnheight = (int) (__c.Min(_maxheight-_offset,_mnparent.getHeight()-_offset-__c.DipToCurrent((int) (0))));
return "";
}
public String  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,String _txt) throws Exception{
float _step = 0f;
int _textheight = 0;
_lbl.setText(BA.ObjectToCharSequence(_txt));
// The search starts from 72, and the first step equals that size.
_lbl.setTextSize((float) (72));
_step = 0f;
_textheight = 0;
_step = _lbl.getTextSize();
_textheight = (int) ((double)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_txt)}))));
// Binary search for the largest text size that fits the label height
while ((_step>0.5 || _textheight>_lbl.getHeight())) {
_step = (float) (_step/(double)2);
_textheight = (int) ((double)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_txt)}))));
if (_textheight>=_lbl.getHeight()) { 
_lbl.setTextSize((float) (_lbl.getTextSize()-_step));
 }else {
_lbl.setTextSize((float) (_lbl.getTextSize()+_step));
 };
 }
;
// Dropping one more point leaves a margin, because the last measurement was taken before the final
// adjustment.
_lbl.setTextSize((float) (_lbl.getTextSize()-1));
return "";
}
public boolean  _showmenu() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _pdt = 0;
int _pds = 0;
int _et = 0;
int _h = 0;
int _i = 0;
int _icontype = 0;
anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
anywheresoftware.b4a.objects.PanelWrapper _svp = null;
it.selmenia.libs.floatingmenu.sidemenu._menutype _itm = null;
anywheresoftware.b4a.objects.PanelWrapper _mnp = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgico = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcs = null;
anywheresoftware.b4a.objects.LabelWrapper _lblfa = null;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
// An empty list shows nothing and returns false.
if (_mnlist.getSize()<1) { 
return __c.False;};
_pdt = 0;
_pds = 0;
_et = 0;
_h = 0;
// Running vertical position of the next row, starting one 5 dip gap below the top.
_pds = __c.DipToCurrent((int) (5));
_pdt = __c.DipToCurrent((int) (5));
_et = __c.DipToCurrent((int) (2));
_h = __c.DipToCurrent((int) (40));
_pnl.Initialize(ba,"Pnl");
_pnl.setTag((Object)("TopMenu base panel"));
_pnl.setColor(_mnpanelbkg);
_pnl.setVisible(__c.False);
// The overlay is first added covering the parent, then SetLayout below trims it by the offset,
// which pushes it down for top corners and shortens it for bottom corners.
_mnparent.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_sv.Initialize2(ba,(int) (100),"MenuScroll");
_sv.setColor(__c.Colors.Transparent);
_svp = new anywheresoftware.b4a.objects.PanelWrapper();
_svp.Initialize(ba,"");
_svp.setBackground(_mncdrw.getObject());
_svp.setElevation((float) (__c.DipToCurrent((int) (20))));
// Right-hand corners place the menu at overlay width minus menu width; bottom corners place it at
// overlay height minus menu height.
switch (BA.switchObjectToInt(_mnposition,_menu_top_left,_menu_top_right,_menu_bottom_left,_menu_bottom_right)) {
case 0: {
_pnl.SetLayout((int) (0),_mnoffset,__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_pnl.AddView((android.view.View)(_svp.getObject()),(int) (0),(int) (0),_mnwidth,_mnheight);
 break; }
case 1: {
_pnl.SetLayout((int) (0),_mnoffset,__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_pnl.AddView((android.view.View)(_svp.getObject()),(int) (_pnl.getWidth()-_mnwidth),(int) (0),_mnwidth,_mnheight);
 break; }
case 2: {
_pnl.SetLayout((int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba)-_mnoffset);
_pnl.AddView((android.view.View)(_svp.getObject()),(int) (0),(int) (_pnl.getHeight()-_mnheight),_mnwidth,_mnheight);
 break; }
case 3: {
_pnl.SetLayout((int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba)-_mnoffset);
_pnl.AddView((android.view.View)(_svp.getObject()),(int) (_pnl.getWidth()-_mnwidth),(int) (_pnl.getHeight()-_mnheight),_mnwidth,_mnheight);
 break; }
default: {
return __c.False;
 }
}
;
// The scroll view height is adjusted once all items are added
_svp.AddView((android.view.View)(_sv.getObject()),(int) (0),(int) (0),_mnwidth,__c.DipToCurrent((int) (100)));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = _sv.getPanel();
_p.setColor(__c.Colors.Transparent);
{
final int step21 = 1;
// Inclusive upper bound, so every list index from 0 to size-1 is visited.
final int limit21 = (int) (_mnlist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit21 ;_i = _i + step21 ) {
_itm = (it.selmenia.libs.floatingmenu.sidemenu._menutype)(_mnlist.Get(_i));
// A "-" title stands for a separator line
if (BA.switchObjectToInt(_itm.MenuTitle,"-") != 0) {
_mnp = new anywheresoftware.b4a.objects.PanelWrapper();
_mnp.Initialize(ba,"MenuEvent");
_mnp.setBackground(_itmcdrw.getObject());
// The tag carries what MenuEvent_Click needs to raise the item event
_mnp.setTag((Object)(__c.CreateMap(new Object[] {(Object)("position"),(Object)(_i),(Object)("event"),(Object)(_itm.MenuEvent),(Object)("enabled"),(Object)(_itm.Enabled)}).getObject()));
_mnp.setElevation((float) (_et));
// Item width is the scroll view's width less a 5 dip gap on each side.
_p.AddView((android.view.View)(_mnp.getObject()),_pdt,_pds,(int) (_sv.getWidth()-_pdt*2),_h);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setTextSize((float) (16));
_lbl.setColor(__c.Colors.Transparent);
if (_itm.Enabled) { 
_lbl.setTextColor(_mitemenabledtextcolor);}
else {
_lbl.setTextColor(_mitemdisabledtextcolor);};
_lbl.setGravity(__c.Bit.Or(__c.Gravity.CENTER_VERTICAL,__c.Gravity.LEFT));
_lbl.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_lbl.setTag((Object)(_i));
_lbl.setText(BA.ObjectToCharSequence(_itm.MenuTitle));
// The title is kept to one line and cut with an ellipsis at the end.
_setellipsize(_lbl,"END",(int) (0));
// Bitmap icons go into an image view, Integer icons are drawn as a single FontAwesome character,
// SpannableStringBuilder icons go into a label, and a null or any other type gives no icon.
if (_itm.Icon != null) { 
if (_itm.Icon instanceof Bitmap) { 
_icontype = _icon_bitmap;
_imgico = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgico.Initialize(ba,"");
_imgico.setGravity(__c.Gravity.FILL);
 }else if (_itm.Icon instanceof Integer) { 
_icontype = _icon_fa;
_lblfa = new anywheresoftware.b4a.objects.LabelWrapper();
_lblfa.Initialize(ba,"");
_lblfa.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_lblfa.setGravity(__c.Gravity.CENTER);
 }else if (_itm.Icon instanceof SpannableStringBuilder) { 
_icontype = _icon_csbuilder;
_lblcs = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcs.Initialize(ba,"");
_lblcs.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_lblcs.setGravity(__c.Gravity.CENTER);
 }else {
_icontype = _icon_none;
 };
 }else {
_icontype = _icon_none;
 };
switch (BA.switchObjectToInt(_icontype,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_mnp.AddView((android.view.View)(_imgico.getObject()),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
// With an icon, the title starts 40 dip in, just right of the 36 dip icon square.
_mnp.AddView((android.view.View)(_lbl.getObject()),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (2)),(int) (_mnp.getWidth()-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (36)));
_imgico.setBitmap((android.graphics.Bitmap)(_itm.Icon));
 break; }
case 1: {
_mnp.AddView((android.view.View)(_lblcs.getObject()),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_mnp.AddView((android.view.View)(_lbl.getObject()),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (2)),(int) (_mnp.getWidth()-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (36)));
_settextsize(_lblcs,BA.ObjectToString(_itm.Icon));
_lblcs.setText(BA.ObjectToCharSequence(_itm.Icon));
 break; }
case 2: {
_mnp.AddView((android.view.View)(_lblfa.getObject()),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_mnp.AddView((android.view.View)(_lbl.getObject()),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (2)),(int) (_mnp.getWidth()-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (36)));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
if (_itm.Enabled) { 
// The glyph takes the same enabled or disabled color as the title.
_cs.Initialize().Color(_mitemenabledtextcolor).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_itm.Icon))))).PopAll();
 }else {
_cs.Initialize().Color(_mitemdisabledtextcolor).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_itm.Icon))))).PopAll();
 };
_settextsize(_lblfa,BA.ObjectToString(_cs));
_lblfa.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
case 3: {
_mnp.AddView((android.view.View)(_lbl.getObject()),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (2)),_mnp.getWidth(),__c.DipToCurrent((int) (36)));
 break; }
}
;
// Each item row moves the next row down by 40 + 5 dip, and each separator by 2 + 5 dip. So two
// items around one separator end at 5 + 45 + 7 + 45 = 102 dip.
_pds = (int) (_pds+_h+_pdt);
 }else {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setColor(__c.Colors.White);
_lbl.setTag((Object)(_i));
_p.AddView((android.view.View)(_lbl.getObject()),_pdt,_pds,(int) (_sv.getWidth()-_pdt*2),_et);
_pds = (int) (_pds+_et+_pdt);
 };
 }
};
_p.setHeight(_pds);
// The scroll view becomes only as tall as its content, capped at the menu height less 5 dip, and
// the menu panel is then fitted around it.
_sv.setHeight((int) (__c.Min(_pds,_svp.getHeight()-_pdt)));
_svp.setHeight(_sv.getHeight()+_pdt);
switch (BA.switchObjectToInt(_mnposition,_menu_top_left,_menu_top_right,_menu_bottom_left,_menu_bottom_right)) {
case 0: 
case 1: {
break; }
case 2: 
case 3: {
// The menu panel shrank from the top, so bottom corners move it down until its lower edge again
// meets the overlay's bottom.
_svp.setTop((int) (_pnl.getHeight()-_svp.getHeight()));
 break; }
default: {
return __c.False;
 }
}
;
_pnl.BringToFront();
// The overlay was added hidden and now fades in over 250 ms, and the menu only counts as open
// after the whole build succeeds.
_pnl.SetVisibleAnimated((int) (250),__c.True);
_isopen = __c.True;
return __c.True;
}
public java.lang.Object callSub(java.lang.String sub, java.lang.Object sender, java.lang.Object[] args) throws java.lang.Exception {
// Stores the sender so Sender can return it, and reports every sub name as not found.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public int  MeasureMultilineTextHeight(android.widget.TextView textView, String text) {
        return MeasureMultilineTextHeight(textView, (CharSequence) text);
    }
public int  MeasureMultilineTextHeight(android.widget.TextView textView, CharSequence text) {
        // Lays the text out at the view's layout width less its horizontal padding, and line top
        // at index lineCount gives the total height of all wrapped lines.
        android.text.StaticLayout staticLayout = new android.text.StaticLayout(text, textView.getPaint(),
          textView.getLayoutParams().width - textView.getPaddingLeft() - textView.getPaddingRight()  ,
          android.text.Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        return staticLayout.getLineTop(staticLayout.getLineCount());
    }
public static int getSdkVersion() { return android.os.Build.VERSION.SDK_INT; }
}

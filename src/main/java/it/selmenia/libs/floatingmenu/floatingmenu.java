/*
 * Builds and runs a floating, scrollable popup menu inside a parent panel supplied by the caller,
 * for a B4A app. The caller runs _initialize, adds entries with _additem, may set geometry and
 * colors with _setlayout and _menustyle, then opens it with _openfloatmenu or _openfloatmenutimed;
 * both rebuild the whole view tree through _showmenu. A tap on an item, a tap on the title icon,
 * or a tick of the hide timer closes the menu and reports back to the caller with CallSubDelayed2.
 * Touch and scroll events restart a running hide timer. When moving is enabled, drag events move
 * the panel within _movebound. The fields _isopen, _pnl and _hidetmr are shared by all of these
 * paths.
 */
package it.selmenia.libs.floatingmenu;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Acts as its own B4A sub delegator, and keeps all menu state in instance fields that
 * _class_globals resets.
 */
public class floatingmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Maps sub names to methods. It is filled by the first instance that initializes, and later
     * instances reuse it through the same static field.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only on the first call, then runs _class_globals: by reflection in shell
     * mode, otherwise by raising the class_globals event. This must happen before _initialize
     * touches any wrapper field, because _class_globals is what creates them.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.floatingmenu.floatingmenu");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", floatingmenu.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Wraps this instance so that MeasureMultilineTextHeight and getSdkVersion can be called by name
 * through RunMethod. It is bound in _initialize.
 */
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
/**
 * Result codes sent to the caller's "<event>_Result" sub. Their values 0 to 5 are assigned in
 * _class_globals.
 */
public int _menu_nothing = 0;
public int _menu_timeout = 0;
public int _menu_userclosed = 0;
public int _menu_open_complete = 0;
public int _menu_close_complete = 0;
public int _menu_dismissed = 0;
/**
 * Icon kind codes that _showmenu uses to choose which view shows the title icon. They are set to 0
 * to 3 in _class_globals.
 */
public int _icon_none = 0;
public int _icon_bitmap = 0;
public int _icon_fa = 0;
public int _icon_csbuilder = 0;
/**
 * Set only after _showmenu finishes and cleared by _closefloatmenu, so repeated open or close
 * calls do nothing.
 */
public boolean _isopen = false;
/**
 * Target of every CallSubDelayed2 call. _mnevent supplies the prefix of its "_Result" sub.
 */
public Object _mncaller = null;
public anywheresoftware.b4a.objects.PanelWrapper _mnparent = null;
public String _mnevent = "";
public String _mntitle = "";
/**
 * Points at the title label of the menu that is currently built, so _setmenutitle can change the
 * text while the menu is open.
 */
public anywheresoftware.b4a.objects.LabelWrapper _mnlbltitle = null;
/**
 * Either a Bitmap, an Integer used as a FontAwesome character code, or a SpannableStringBuilder.
 * Any other type gives no title icon.
 */
public Object _mnicon = null;
public boolean _canmove = false;
/**
 * Holds sidemenu._menutype entries in display order. An entry whose title is "-" is drawn as a
 * separator instead of an item.
 */
public anywheresoftware.b4a.objects.collections.List _mnlist = null;
public int _mnwidth = 0;
public int _mntop = 0;
public int _mnleft = 0;
/**
 * Maximum menu height in pixels, already clipped by _setlayout. _showmenu may shrink the panel
 * further to fit its content.
 */
public int _mnheight = 0;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _mncdrw = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _itmcdrw = null;
public int _itemtextcolor = 0;
public int _titletextcolor = 0;
/**
 * Root panel of the open menu. _showmenu re-initializes it on every open, and _closefloatmenu
 * removes it together with all its children.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
/**
 * Its "HideTmr" event prefix routes ticks to _hidetmr_tick. It is enabled only by
 * _openfloatmenutimed.
 */
public anywheresoftware.b4a.objects.Timer _hidetmr = null;
/**
 * Range for the panel's left and top while dragging. Its right and bottom are the largest allowed
 * left and top, not panel edges.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _movebound = null;
/**
 * Counts move events since the last reposition, so the panel only moves on every third one.
 */
public int _movecount = 0;
/**
 * Called by name from _setelevation through _nativeme.
 */
public static int getSdkVersion() {
    return android.os.Build.VERSION.SDK_INT;
}
/**
 * Handles touches on the root panel ("Pnl" event). Actions 0, 1 and 2 are Android's down, up and
 * move. When moving is disabled, every case after the timer restart is skipped.
 */
public String  _pnl_touch(int _action,float _x,float _y) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _mpnl = null;
// a touch while the timer is running restarts it
if (_hidetmr.getEnabled()) { 
_hidetmr.setEnabled(__c.False);
_hidetmr.setEnabled(__c.True);
 };
if (__c.Not(_canmove)) { 
if (true) return BA.ObjectToString("");};
switch (BA.switchObjectToInt(_action,0,1,2)) {
case 0: {
// On touch down, the panel is raised only if it is not already the last child of _mnparent.
if (__c.Not(_isonfront((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (_pnl.getObject())))))) { 
_pnl.BringToFront();
 };
 break; }
case 1: {
 break; }
case 2: {
// only every third move event repositions the menu
_movecount = (int) (_movecount+1);
if (_movecount<3) { 
if (true) return BA.ObjectToString("");};
_movecount = (int) (0);
_mpnl = new anywheresoftware.b4a.objects.PanelWrapper();
// _mpnl is an alias of _pnl, so changing its position moves the menu itself.
_mpnl = _pnl;
// Centers the panel horizontally on the finger. For example, with left 100, x 150 and width 200,
// the new left is 100 + 150 - 100 = 150. The top is then placed so the finger sits 20dip below the
// panel's top edge.
_mpnl.setLeft((int) ((_mpnl.getLeft()+_x)-(_mnwidth/(double)2)));
// Clamps left between the bound's left and right, then top between its top and bottom.
if (_mpnl.getLeft()<_movebound.getLeft()) { 
_mpnl.setLeft(_movebound.getLeft());};
if (_mpnl.getLeft()>_movebound.getRight()) { 
_mpnl.setLeft(_movebound.getRight());};
_mpnl.setTop((int) ((_mpnl.getTop()+_y)-__c.DipToCurrent((int) (20))));
if (_mpnl.getTop()<_movebound.getTop()) { 
_mpnl.setTop(_movebound.getTop());};
if (_mpnl.getTop()>_movebound.getBottom()) { 
_mpnl.setTop(_movebound.getBottom());};
 break; }
}
;
return "";
}
/**
 * Runs when the title icon is tapped, because every title icon view is initialized with the
 * "Iconclose" event. It closes the menu and reports _menu_userclosed.
 */
public String  _iconclose_click() throws Exception{
_closefloatmenu();
// The SubExists check lets the caller leave out the _Result sub without causing an error.
if (__c.SubExists(ba,_mncaller,_mnevent+"_Result")) { 
__c.CallSubDelayed2(ba,_mncaller,_mnevent+"_Result",(Object)(_menu_userclosed));};
return "";
}
/**
 * Runs when an item panel is tapped ("MenuEvent"). The timer is stopped first so that a tick
 * cannot also report a timeout for the same menu.
 */
public String  _menuevent_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _sndr = null;
anywheresoftware.b4a.objects.collections.Map _mpp = null;
_hidetmr.setEnabled(__c.False);
// close the menu before raising the item event
_closefloatmenu();
_sndr = new anywheresoftware.b4a.objects.PanelWrapper();
_sndr.setObject((android.view.ViewGroup)(__c.Sender(ba)));
// the item tag maps the item index to its event name
_mpp = new anywheresoftware.b4a.objects.collections.Map();
_mpp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_sndr.getTag()));
// Key 0 of the tag map is the item's index and value 0 is its event name. For example, item 2 with
// event "Save" calls Save_Click(2) on the caller, and the call runs after this handler returns.
if (__c.SubExists(ba,_mncaller,BA.ObjectToString(_mpp.GetValueAt((int) (0)))+"_Click")) { 
__c.CallSubDelayed2(ba,_mncaller,BA.ObjectToString(_mpp.GetValueAt((int) (0)))+"_Click",_mpp.GetKeyAt((int) (0)));};
return "";
}
/**
 * Runs for the scroll view created with the "MenuScroll" event, so scrolling counts as activity
 * just like touches on the panel do.
 */
public String  _menuscroll_scrollchanged(int _position) throws Exception{
// scrolling while the timer is running restarts it
if (_hidetmr.getEnabled()) { 
_hidetmr.setEnabled(__c.False);
_hidetmr.setEnabled(__c.True);
 };
return "";
}
/**
 * Disables the timer on the first tick, so a timed menu closes only once, and then reports
 * _menu_timeout.
 */
public String  _hidetmr_tick() throws Exception{
_hidetmr.setEnabled(__c.False);
_closefloatmenu();
if (__c.SubExists(ba,_mncaller,_mnevent+"_Result")) { 
__c.CallSubDelayed2(ba,_mncaller,_mnevent+"_Result",(Object)(_menu_timeout));};
return "";
}
/**
 * Resets every field and creates wrappers that are not yet initialized. innerInitialize runs it
 * before _initialize sets the wrappers up.
 */
public String  _class_globals() throws Exception{
_nativeme = new anywheresoftware.b4j.object.JavaObject();
_menu_nothing = 0;
_menu_timeout = 1;
_menu_userclosed = 2;
_menu_open_complete = 3;
_menu_close_complete = 4;
_menu_dismissed = 5;
_icon_none = 0;
_icon_bitmap = 1;
_icon_fa = 2;
_icon_csbuilder = 3;
_isopen = __c.False;
_mncaller = new Object();
_mnparent = new anywheresoftware.b4a.objects.PanelWrapper();
_mnevent = "";
_mntitle = "";
_mnlbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_mnicon = new Object();
_canmove = __c.False;
_mnlist = new anywheresoftware.b4a.objects.collections.List();
_mnwidth = 0;
_mntop = 0;
_mnleft = 0;
_mnheight = 0;
_mncdrw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_mncdrw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_itmcdrw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_itemtextcolor = 0;
_titletextcolor = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_hidetmr = new anywheresoftware.b4a.objects.Timer();
_movebound = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_movecount = 0;
return "";
}
/**
 * Must be called before any other member is used. It stores the caller, the event prefix and the
 * parent, and creates the item list. It sets up a 5000 ms hide timer that is not started, a white
 * menu background with a 2-pixel black border, a light gray item background with no border, and
 * black text.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _mymnparent,Object _c,String _ev) throws Exception{
innerInitialize(_ba);
_nativeme.setObject(floatingmenu.this);
_isopen = __c.False;
_mncaller = _c;
_mnevent = _ev;
_mnparent = _mymnparent;
_mnlist.Initialize();
_hidetmr.Initialize(ba,"HideTmr",(long) (5000));
_mncdrw.Initialize2(__c.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)),(int) (0),(int) (2),__c.Colors.Black);
_itmcdrw.Initialize2(__c.Colors.ARGB((int) (255),(int) (192),(int) (192),(int) (192)),(int) (0),(int) (0),__c.Colors.Black);
_titletextcolor = __c.Colors.Black;
_itemtextcolor = __c.Colors.Black;
return "";
}
/**
 * Appends one entry. The type of iconobj decides the item's icon view, and evnt becomes the
 * "<evnt>_Click" sub. An open menu shows the change only after its next _showmenu.
 */
public String  _additem(String _lbl,Object _iconobj,String _evnt) throws Exception{
sidemenu._menutype _it = null;
_it = new sidemenu._menutype();
_it.MenuTitle = _lbl;
_it.Icon = _iconobj;
_it.MenuEvent = _evnt;
_mnlist.Add((Object)(_it));
return "";
}
/**
 * Raises v and yields with DoEvents, repeating until v is the last child of _mnparent. The child
 * count is read once, before the loop starts.
 */
public String  _bringtofront(anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
int _cnt = 0;
boolean _done = false;
anywheresoftware.b4a.objects.ConcreteViewWrapper _vp = null;
_cnt = _mnparent.getNumberOfViews();
_done = __c.False;
// repeat until the view is the topmost child of the parent
while ((__c.Not(_done))) {
_vp = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_vp = _mnparent.GetView((int) (_cnt-1));
if (_vp.equals((Object)(_v))) { 
_done = __c.True;
 }else {
_v.BringToFront();
__c.DoEvents();
 };
 }
;
return "";
}
/**
 * Does nothing when the menu is closed. Otherwise it stops the timer, clears the flag and removes
 * the panel. It sends no result, so each caller that needs one sends it itself.
 */
public String  _closefloatmenu() throws Exception{
if (__c.Not(_isopen)) { 
if (true) return "";};
_hidetmr.setEnabled(__c.False);
_isopen = __c.False;
_pnl.RemoveView();
return "";
}
public String  _getmenutitle() throws Exception{
if (true) return _mntitle;
return "";
}
/**
 * Returns the height the label's text needs, but at least _minheight. For example, with a minimum
 * of 40 and a measured height of 25, the result is 40.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _mylbl,int _minheight) throws Exception{
if (true) return (int) (__c.Max(_minheight,(int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(_mylbl.getObject()),(_mylbl.getText())})))));
return 0;
}
/**
 * Returns true only when v is the last child of _mnparent, which is the child drawn on top.
 */
public boolean  _isonfront(anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
int _cnt = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _vp = null;
_cnt = _mnparent.getNumberOfViews();
_vp = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_vp = _mnparent.GetView((int) (_cnt-1));
if (_vp.equals((Object)(_v))) { 
if (true) return __c.True;
 }else {
if (true) return __c.False;
 };
return false;
}
public boolean  _isvisible() throws Exception{
if (true) return _isopen;
return false;
}
/**
 * Meant for the host's key handler. It returns true only when Back closed an open menu, so the
 * host can consume the key. Closing this way sends no _Result.
 */
public boolean  _keypress(int _keycode) throws Exception{
if (_keycode==__c.KeyCodes.KEYCODE_BACK && _isvisible()) { 
_closefloatmenu();
if (true) return __c.True;
 }else {
if (true) return __c.False;
 };
return false;
}
/**
 * If the menu is already open, it returns true without rebuilding it. The timer is disabled so the
 * menu stays until it is closed. Otherwise the result comes from _showmenu, which is false when
 * the list is empty.
 */
public boolean  _openfloatmenu() throws Exception{
if (_isopen) { 
if (true) return __c.True;};
_hidetmr.setEnabled(__c.False);
if (true) return _showmenu();
return false;
}
/**
 * The timer starts only after _showmenu succeeds, with _millis as its interval. If the menu is
 * already open, it returns true and leaves the timer as it is.
 */
public boolean  _openfloatmenutimed(long _millis) throws Exception{
if (_isopen) { 
if (true) return __c.True;};
if (_showmenu()) { 
_hidetmr.setInterval(_millis);
_hidetmr.setEnabled(__c.True);
if (true) return __c.True;
 }else {
if (true) return __c.False;
 };
return false;
}
/**
 * Only empties the list. An open menu keeps its views until it is rebuilt.
 */
public String  _removeallitems() throws Exception{
_mnlist.Clear();
return "";
}
/**
 * Makes the label a single line and ellipsizes it, with the mode upper-cased so that "end" becomes
 * "END". setSelected(true) is what lets a MARQUEE label scroll. _repeats is used only in the
 * MARQUEE case.
 */
public String  _setellipsize(anywheresoftware.b4a.objects.LabelWrapper _tvdesc,String _mode,int _repeats) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_mode = _mode.toUpperCase();
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((_tvdesc.getObject()));
_jo.RunMethod("setSingleLine",new Object[]{(Object)(__c.True)});
_jo.RunMethod("setEllipsize",new Object[]{(Object)(_mode.toUpperCase())});
_jo.RunMethod("setSelected",new Object[]{(Object)(__c.True)});
switch (BA.switchObjectToInt(_mode.toUpperCase(),"MARQUEE")) {
case 0: {
_jo.RunMethod("setHorizontallyScrolling",new Object[]{(Object)(__c.True)});
_jo.RunMethod("setMarqueeRepeatLimit",new Object[]{(Object)(_repeats)});
 break; }
}
;
return "";
}
public String  _setelevation(anywheresoftware.b4a.objects.ConcreteViewWrapper _mv,float _elevation) throws Exception{
anywheresoftware.b4j.object.JavaObject _command = null;
_command = new anywheresoftware.b4j.object.JavaObject();
// elevation is only available from API 21
if ((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(__c.Null))))>=21) { 
_command.setObject((_mv.getObject()));
_command.RunMethod("setElevation",new Object[]{(Object)(_elevation)});
 };
return "";
}
/**
 * Stores the title, icon, position, width and whether the menu can be moved. The height is clipped
 * so the menu ends 50dip above the parent's bottom edge. For example, with parent height 800, top
 * 600, height 300 and 50dip equal to 50 pixels, 900 > 750, so the height becomes 150. The values
 * are used at the next open.
 */
public String  _setlayout(String _title,Object _icon,int _mleft,int _mtop,int _mwidth,int _mheight,boolean _cmove) throws Exception{
try {_mnicon = _icon;
 } 
       catch (Exception e) {
			ba.setLastException(e);
_mnicon = __c.Null;
__c.Log(BA.ObjectToString(__c.LastException(ba)));};
_mntitle = _title;
_canmove = _cmove;
_mntop = _mtop;
_mnwidth = _mwidth;
_mnleft = _mleft;
// keep the menu above the bottom margin of the parent
if (_mtop+_mheight>_mnparent.getHeight()-__c.DipToCurrent((int) (50))) { 
_mnheight = (int) (_mnparent.getHeight()-_mtop-__c.DipToCurrent((int) (50)));
 }else {
_mnheight = _mheight;
 };
return "";
}
/**
 * Changes the label right away when the menu is open. Otherwise the new title is used at the next
 * build.
 */
public String  _setmenutitle(String _title) throws Exception{
_mntitle = _title;
if (_isopen) { 
_mnlbltitle.setText(BA.ObjectToCharSequence(_title));};
return "";
}
/**
 * Replaces the backgrounds and text colors. These are read only by _showmenu, so they apply at the
 * next open.
 */
public String  _menustyle(anywheresoftware.b4a.objects.drawable.ColorDrawable _mymncdrw,int _mytitletextcolor,anywheresoftware.b4a.objects.drawable.ColorDrawable _myitmcdrw,int _myitemtextcolor) throws Exception{
_titletextcolor = _mytitletextcolor;
_itemtextcolor = _myitemtextcolor;
_mncdrw = _mymncdrw;
_itmcdrw = _myitmcdrw;
return "";
}
/**
 * Fits the text to the label's height. It starts at size 72 and, on each pass, halves the step and
 * shrinks the size when the measured height is at least the label's height, or grows it otherwise.
 * A final minus 1 leaves a small margin. Measuring needs the label's layout width, so the label
 * must already be added to a parent.
 */
public String  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _mlbl,String _text) throws Exception{
float _step = 0f;
int _textheight = 0;
_mlbl.setText(BA.ObjectToCharSequence(_text));
_mlbl.setTextSize((float) (72));
_step = _mlbl.getTextSize();
_textheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(_mlbl.getObject()),(_text)})));
// halve the step each pass, shrinking or growing the text toward the label height
while (_step>0.5 || _textheight>_mlbl.getHeight()) {
_step = (float) (_step/(double)2);
_textheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(_mlbl.getObject()),(_text)})));
if (_textheight>=_mlbl.getHeight()) { 
_mlbl.setTextSize(_mlbl.getTextSize()-_step);}
else {
_mlbl.setTextSize(_mlbl.getTextSize()+_step);};
 }
;
_mlbl.setTextSize((float) (_mlbl.getTextSize()-1));
return "";
}
/**
 * Builds the menu from scratch. The root panel goes into the parent, with a title label at the top
 * and an optional 36dip icon at the right. Below the title, a scroll view stacks separators and
 * item panels. The scroll view and the root panel are then shrunk to fit the content, up to the
 * stored height. It returns true once the menu is visible.
 */
public boolean  _showmenu() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _mylbltmenutitle = null;
int _mymnidtp = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _iconclose = null;
anywheresoftware.b4a.objects.LabelWrapper _iconclosefa = null;
anywheresoftware.b4a.objects.LabelWrapper _iconclosecs = null;
int _itd = 0;
int _spacing = 0;
int _itemelevation = 0;
int _ith = 0;
int _hs = 0;
int _i = 0;
sidemenu._menutype _myit = null;
anywheresoftware.b4a.objects.LabelWrapper _mbt = null;
anywheresoftware.b4a.objects.CSBuilder _csb2 = null;
anywheresoftware.b4a.objects.LabelWrapper _ml = null;
anywheresoftware.b4a.objects.PanelWrapper _mm = null;
anywheresoftware.b4a.objects.PanelWrapper _itempnl = null;
anywheresoftware.b4a.objects.collections.Map _mpp = null;
anywheresoftware.b4a.objects.ImageViewWrapper _ic = null;
anywheresoftware.b4a.objects.LabelWrapper _fa = null;
anywheresoftware.b4a.objects.CSBuilder _csb = null;
anywheresoftware.b4a.objects.LabelWrapper _cs = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _ms = null;
int _mymenulen = 0;
int _mrh = 0;
// an empty menu is not shown
if (_mnlist.getSize()<1) { 
if (true) return __c.False;};
_mylbltmenutitle = new anywheresoftware.b4a.objects.LabelWrapper();
_mymnidtp = 0;
_iconclose = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iconclosefa = new anywheresoftware.b4a.objects.LabelWrapper();
_iconclosecs = new anywheresoftware.b4a.objects.LabelWrapper();
// item margin, vertical spacing, item elevation and item height
_itd = __c.DipToCurrent((int) (5));
_spacing = __c.DipToCurrent((int) (5));
_itemelevation = __c.DipToCurrent((int) (2));
_ith = __c.DipToCurrent((int) (40));
_pnl.Initialize(ba,"Pnl");
_pnl.setTag((Object)("TopMenu base panel"));
_pnl.setBackground((android.graphics.drawable.Drawable)(_mncdrw.getObject()));
_pnl.setElevation(__c.DipToCurrent((int) (20)));
_pnl.setVisible(__c.False);
// The panel is added at 100% of the activity's width and height first, and _movebound is computed
// from that size before SetLayout shrinks it. For example, with width 1080, a menu 600 wide and
// 5dip equal to 15 pixels, the bound's right is 1080 - 600 - 15 = 465.
_mnparent.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_movebound.Initialize(_pnl.getLeft()+__c.DipToCurrent((int) (5)),_pnl.getTop()+_mntop,_pnl.getWidth()-_mnwidth-__c.DipToCurrent((int) (5)),(int) (_pnl.getHeight()-__c.DipToCurrent((int) (50))));
_ms = new anywheresoftware.b4a.objects.ScrollViewWrapper();
// The inner height of 100 is only a starting value; the content height is set after the loop.
_ms.Initialize2(ba,(int) (100),"MenuScroll");
_ms.setColor(__c.Colors.Transparent);
_mylbltmenutitle = new anywheresoftware.b4a.objects.LabelWrapper();
_mylbltmenutitle.Initialize(ba,"");
_mylbltmenutitle.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
_mylbltmenutitle.setColor(__c.Colors.Transparent);
_mylbltmenutitle.setTextColor(_titletextcolor);
_mylbltmenutitle.setTextSize((float) (18));
_mylbltmenutitle.setPadding(new int[]{_itd,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_mylbltmenutitle.setText(BA.ObjectToCharSequence(_mntitle));
// Ellipsizes the title at its end. The repeat count does not matter here because the mode is not
// MARQUEE.
_setellipsize(_mylbltmenutitle,"end",(int) (-1));
_mnlbltitle = _mylbltmenutitle;
// the title icon type follows the class of the icon object
if (_mnicon!= null) { 
// Switching on True picks the first instanceof test that matches: Bitmap, then Integer, then
// SpannableStringBuilder. Any other object falls to the default case and gets no icon.
switch (BA.switchObjectToInt(__c.True,BA.ObjectToBoolean(_mnicon instanceof android.graphics.Bitmap),BA.ObjectToBoolean(_mnicon instanceof Integer),BA.ObjectToBoolean(_mnicon instanceof android.text.SpannableStringBuilder))) {
case 0: {
_iconclose = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iconclose.Initialize(ba,"Iconclose");
_iconclose.setGravity(__c.Bit.Or(__c.Gravity.FILL,__c.Gravity.CENTER_HORIZONTAL));
_mymnidtp = _icon_bitmap;
 break; }
case 1: {
_iconclosefa = new anywheresoftware.b4a.objects.LabelWrapper();
_iconclosefa.Initialize(ba,"Iconclose");
_iconclosefa.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_iconclosefa.setGravity(__c.Gravity.CENTER);
_mymnidtp = _icon_fa;
 break; }
case 2: {
_iconclosecs = new anywheresoftware.b4a.objects.LabelWrapper();
_iconclosecs.Initialize(ba,"Iconclose");
_iconclosecs.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_iconclosecs.setGravity(__c.Gravity.CENTER);
_mymnidtp = _icon_csbuilder;
 break; }
default: {
_mymnidtp = _icon_none;
 break; }
}
;
 }else {
_mymnidtp = _icon_none;
 };
// Applies the stored geometry. The title then takes the width minus 40dip, which leaves room for
// an icon 38dip from the right edge.
_pnl.SetLayout(_mnleft,_mntop,_mnwidth,_mnheight);
_pnl.AddView((android.view.View)(_mylbltmenutitle.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),(int) (_mnwidth-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (40)));
// The case order follows the argument order: bitmap, CSBuilder, FontAwesome. The none code has no
// case, so no icon view is added.
switch (BA.switchObjectToInt(_mymnidtp,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_pnl.AddView((android.view.View)(_iconclose.getObject()),(int) (_pnl.getWidth()-__c.DipToCurrent((int) (38))),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_iconclose.setBitmap((android.graphics.Bitmap)(_mnicon));
 break; }
case 1: {
_pnl.AddView((android.view.View)(_iconclosecs.getObject()),(int) (_pnl.getWidth()-__c.DipToCurrent((int) (38))),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
// The text is sized using a plain string copy, and the original object is then set as the text so
// its spans are kept.
_settextsize(_iconclosecs,BA.ObjectToString(_mnicon));
_iconclosecs.setText(BA.ObjectToCharSequence(_mnicon));
 break; }
case 2: {
_pnl.AddView((android.view.View)(_iconclosefa.getObject()),(int) (_pnl.getWidth()-__c.DipToCurrent((int) (38))),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_csb2 = new anywheresoftware.b4a.objects.CSBuilder();
// Turns the Integer code into one FontAwesome character, drawn in the title text color.
_csb2.Initialize().Color(_titletextcolor).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_mnicon))))).PopAll();
_settextsize(_iconclosefa,BA.ObjectToString(_csb2));
_iconclosefa.setText(BA.ObjectToCharSequence(_csb2.getObject()));
 break; }
}
;
// The scroll view starts right under the title, whose height is the 40dip given to it by AddView.
_pnl.AddView((android.view.View)(_ms.getObject()),__c.DipToCurrent((int) (0)),_mylbltmenutitle.getHeight(),_mnwidth,__c.DipToCurrent((int) (100)));
_mm = new anywheresoftware.b4a.objects.PanelWrapper();
_mm = _ms.getPanel();
_mm.setColor(__c.Colors.Transparent);
// Running y offset inside the scroll panel. It starts at one spacing.
_hs = _spacing;
_mpp = new anywheresoftware.b4a.objects.collections.Map();
_ic = new anywheresoftware.b4a.objects.ImageViewWrapper();
_fa = new anywheresoftware.b4a.objects.LabelWrapper();
_csb = new anywheresoftware.b4a.objects.CSBuilder();
_cs = new anywheresoftware.b4a.objects.LabelWrapper();
_mymenulen = (int) (_mnlist.getSize()-1);
_mbt = new anywheresoftware.b4a.objects.LabelWrapper();
{
final int step = 1;
final int limit = _mymenulen;
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step))) {
_myit = (sidemenu._menutype)(_mnlist.Get(_i));
switch (BA.switchObjectToInt(_myit.MenuTitle,"-")) {
case 0: {
// "-" adds a separator line
_ml = new anywheresoftware.b4a.objects.LabelWrapper();
_ml.Initialize(ba,"");
_ml.setColor(__c.Colors.White);
_ml.setTag((Object)(_i));
_mm.AddView((android.view.View)(_ml.getObject()),_itd,_hs,(int) (_ms.getWidth()-2*_itd),__c.DipToCurrent((int) (2)));
_hs = (int) (_hs+__c.DipToCurrent((int) (2))+_spacing);
 break; }
default: {
_itempnl = new anywheresoftware.b4a.objects.PanelWrapper();
// Every item panel raises MenuEvent_Click. Its tag is a map with a single entry, from index to
// event name, which _menuevent_click reads back.
_itempnl.Initialize(ba,"MenuEvent");
_itempnl.setBackground((android.graphics.drawable.Drawable)(_itmcdrw.getObject()));
_mpp = new anywheresoftware.b4a.objects.collections.Map();
_mpp.Initialize();
_mpp.Put((Object)(_i),(Object)(_myit.MenuEvent));
_itempnl.setTag((Object)(_mpp.getObject()));
_itempnl.setElevation(_itemelevation);
_ms.getPanel().AddView((android.view.View)(_itempnl.getObject()),_itd,_hs,(int) (_ms.getWidth()-2*_itd),_ith);
_mbt = new anywheresoftware.b4a.objects.LabelWrapper();
_mbt.Initialize(ba,"");
_mbt.setTextSize((float) (16));
_mbt.setColor(__c.Colors.Transparent);
_mbt.setTextColor(_itemtextcolor);
_mbt.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
_mbt.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_mbt.setTag((Object)(_i));
_mbt.setText(BA.ObjectToCharSequence(_myit.MenuTitle));
_setellipsize(_mbt,"END",(int) (0));
// Uses the same type dispatch as the title icon. When there is an icon, it fills a 36dip slot and
// the label starts 40dip from the left.
switch (BA.switchObjectToInt(__c.True,BA.ObjectToBoolean(_myit.Icon instanceof android.graphics.Bitmap),BA.ObjectToBoolean(_myit.Icon instanceof Integer),BA.ObjectToBoolean(_myit.Icon instanceof android.text.SpannableStringBuilder))) {
case 0: {
_ic = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ic.Initialize(ba,"");
_ic.setGravity(__c.Bit.Or(__c.Gravity.FILL,__c.Gravity.CENTER_HORIZONTAL));
_itempnl.AddView((android.view.View)(_ic.getObject()),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_itempnl.AddView((android.view.View)(_mbt.getObject()),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (2)),(int) (_itempnl.getWidth()-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (36)));
_ic.setBitmap((android.graphics.Bitmap)(_myit.Icon));
 break; }
case 1: {
_fa = new anywheresoftware.b4a.objects.LabelWrapper();
_fa.Initialize(ba,"");
_fa.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_fa.setGravity(__c.Gravity.CENTER);
_itempnl.AddView((android.view.View)(_fa.getObject()),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_itempnl.AddView((android.view.View)(_mbt.getObject()),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (2)),(int) (_itempnl.getWidth()-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (36)));
_csb = new anywheresoftware.b4a.objects.CSBuilder();
_csb.Initialize().Color(_itemtextcolor).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_myit.Icon))))).PopAll();
_settextsize(_fa,BA.ObjectToString(_csb));
_fa.setText(BA.ObjectToCharSequence(_csb.getObject()));
 break; }
case 2: {
_cs = new anywheresoftware.b4a.objects.LabelWrapper();
_cs.Initialize(ba,"");
_cs.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_cs.setGravity(__c.Gravity.CENTER);
_itempnl.AddView((android.view.View)(_cs.getObject()),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_itempnl.AddView((android.view.View)(_mbt.getObject()),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (2)),(int) (_itempnl.getWidth()-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (36)));
_settextsize(_cs,BA.ObjectToString(_myit.Icon));
_cs.setText(BA.ObjectToCharSequence(_myit.Icon));
 break; }
default: {
_itempnl.AddView((android.view.View)(_mbt.getObject()),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (2)),_itempnl.getWidth(),__c.DipToCurrent((int) (36)));
 break; }
}
;
// Each item adds its height plus one spacing. For example, 3 items with 40dip height and 5dip
// spacing end with 5 + 3 × 45 = 140dip.
_hs = (int) (_hs+_ith+_spacing);
 break; }
}
;
 }
};
// The inner panel gets the full content height so every entry can be scrolled to. The visible
// height is capped by the space under the title, less one margin. For example, a 200dip panel with
// a 40dip title gives a cap of 155dip, so 140dip content fits, and the panel becomes 5 + 40 + 140
// = 185dip tall.
_ms.getPanel().setHeight(_hs);
_ms.setHeight((int) (__c.Min(_hs,_pnl.getHeight()-_itd-_mylbltmenutitle.getHeight())));
_mrh = (int) (_itd+_mylbltmenutitle.getHeight()+_ms.getHeight());
_pnl.setHeight(_mrh);
// The panel was added hidden. Here it is raised and faded in over 250 ms.
_pnl.BringToFront();
_pnl.SetVisibleAnimated((int) (250),__c.True);
_isopen = __c.True;
if (true) return __c.True;
return false;
}
/**
 * Stores the sender so that Sender works inside handlers, then returns SubNotFound so that BA
 * calls the sub through the reflected htSubs table.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
    BA.senderHolder.set(sender);
    return BA.SubDelegator.SubNotFound;
}
/**
 * This overload handles calls that pass plain strings, such as the ones from _settextsize and
 * _getlabelheight.
 */
public int MeasureMultilineTextHeight(TextView view, String text) {
    return MeasureMultilineTextHeight(view, (CharSequence) text);
}
/**
 * Lays the text out for the label's width from its layout params, minus left and right padding,
 * with no extra line spacing. The top of the line after the last one equals the total height in
 * pixels. This needs a view that has already been added to a parent with an explicit width.
 */
public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
    StaticLayout layout = new StaticLayout(text, view.getPaint(),
            view.getLayoutParams().width - view.getPaddingLeft() - view.getPaddingRight(),
            Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
    return layout.getLineTop(layout.getLineCount());
}
}

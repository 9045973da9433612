/*
 * Builds and animates a sliding popup menu inside a parent panel for a B4A app. _initialize adds a
 * hidden full-size overlay panel to the parent. _additem queues entries, and _setlayout and
 * _menustyle set geometry and colours. On the first _openmenu or _openmenutimed, _createmenu
 * builds the views, then a 10 ms timer (_antimer_tick) slides the overlay by _anstep pixels per
 * tick and reports results through the caller's "<event>_Result" sub. The optional hide timer
 * closes the menu on timeout, touching or scrolling restarts it, and item clicks are routed to the
 * caller's "<MenuEvent>_Click" sub with the item index.
 */
package it.selmenia.libs.floatingmenu;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

public class slidemenu extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Sub lookup table shared by all instances; it is filled once, by the first instance that
	 * initializes.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public JavaObject _nativeme = null;
	public int _menu_nothing = 0;
	public int _menu_timeout = 0;
	public int _menu_userclosed = 0;
	public int _menu_open_complete = 0;
	public int _menu_close_complete = 0;
	public int _menu_dismissed = 0;
	public int _icon_none = 0;
	public int _icon_bitmap = 0;
	public int _icon_fa = 0;
	public int _icon_csbuilder = 0;
	public int _slide_to_left = 0;
	public int _slide_to_right = 0;
	public int _menu_top_left = 0;
	public int _menu_top_right = 0;
	public int _menu_bottom_left = 0;
	public int _menu_bottom_right = 0;
	
	/**
	 * True only between a finished open animation and a finished close animation; the tick handler
	 * reads it to choose the slide direction.
	 */
	public boolean _isopen = false;
	public boolean _ismenuready = false;
	public Object _mncaller = null;
	public PanelWrapper _mnparent = null;
	public String _mnevent = "";
	public List _mnlist = null;
	public int _mnwidth = 0;
	public int _mntop = 0;
	public int _mnleft = 0;
	public int _mnheight = 0;
	public int _mnposition = 0;
	public int _mnoffset = 0;
	
	public ColorDrawable _mncdrw = null;
	public ColorDrawable _itmcdrw = null;
	public int _itemtextcolor = 0;
	public int _mnpanelbkg = 0;
	/**
	 * One of _slide_to_left or _slide_to_right; it decides which screen edge the overlay hides
	 * behind.
	 */
	public int _mnopenmode = 0;
	public long _mnduration = 0L;
	
	public PanelWrapper _pnl = null;
	public Timer _hidetmr = null;
	public Timer _antimer = null;
	/**
	 * Pixels moved per 10 ms tick, derived from the screen width and _mnduration.
	 */
	public int _anstep = 0;
	public float _startx = 0.0F;
	public float _starty = 0.0F;

	private void innerInitialize(BA _ba) throws Exception {
		// The BA wrapper is created only once per instance, so repeated initialization keeps the
		// same one.
		if (this.ba == null) {
			this.ba = new BA(_ba, this, htSubs, "it.selmenia.libs.floatingmenu.slidemenu");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		// In shell mode the globals sub is invoked by reflection; otherwise it is raised through
		// the BA event mechanism. Either way every field below gets its default before _initialize
		// continues.
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", slidemenu.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	/**
	 * Returns true when the back key was consumed by closing a visible menu, so the activity's key
	 * handler can return that value.
	 */
	public boolean _keypress(int keycode) throws Exception{
if (keycode==__c.KeyCodes.KEYCODE_BACK && _isvisible()) { 
_closemenu();
return __c.True;
 }
return __c.False;
}
public boolean _isvisible() throws Exception{
return _isopen;
}
/**
 * Sets the result, icon, slide and position codes plus defaults. The animation defaults to 500 ms.
 */
public String  _class_globals() throws Exception{
_nativeme = new JavaObject();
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
_slide_to_left = 0;
_slide_to_right = 1;
_menu_top_left = 0;
_menu_top_right = 1;
_menu_bottom_left = 2;
_menu_bottom_right = 3;
_isopen = false;
_ismenuready = false;
_mncaller = new Object();
_mnparent = new PanelWrapper();
_mnevent = "";
_mnlist = new List();
_mnwidth = 0;
_mntop = 0;
_mnleft = 0;
_mnheight = 0;
_mnposition = 0;
_mnoffset = 0;
_mncdrw = new ColorDrawable();
_itmcdrw = new ColorDrawable();
_itemtextcolor = 0;
_mnpanelbkg = 0;
_mnopenmode = 0;
_mnduration = (long) (500);
_pnl = new PanelWrapper();
_hidetmr = new Timer();
_antimer = new Timer();
_anstep = 0;
_startx = 0f;
_starty = 0f;
return "";
}
/**
 * A title of "-" later becomes a divider. The icon may be a Bitmap, an Integer FontAwesome code, a
 * SpannableStringBuilder (CSBuilder) or null. Items added after the menu has been built are not
 * shown, because _openmenu rebuilds only while _ismenuready is false.
 */
public String  _additem(String _title,Object _icon,String _event) throws Exception{
sidemenu._menutype _item = new sidemenu._menutype();
_item.MenuTitle = _title;
_item.Icon = _icon;
_item.MenuEvent = _event;
_mnlist.Add((Object)(_item));
return "";
}
public String  _antimer_tick() throws Exception{
// Case 0 handles _slide_to_right (the overlay lives off the left edge) and case 1 handles
// _slide_to_left (off the right edge).
switch (BA.switchObjectToInt(_mnopenmode,_slide_to_right,_slide_to_left)) {
case 0: {
if (_isopen) { 
 //slide the panel out to the left
if (_pnl.getLeft()>-__c.PerXToCurrent((float) (100),ba)) { 
_pnl.setLeft((int) (_pnl.getLeft()-_anstep));
// Clamps the overshoot. With a width of 1080 and a step of 21, the left edge goes from -1071 to
// -1092, which is reset to -1080; the next tick then takes the finishing branch.
if (_pnl.getLeft()<-__c.PerXToCurrent((float) (100),ba)) { 
_pnl.setLeft((int) (-__c.PerXToCurrent((float) (100),ba)));
 };
 }else {
// Closing finishes here: the animation stops, the overlay turns transparent, _isopen flips and
// MENU_CLOSE_COMPLETE is posted to the caller.
_antimer.setEnabled(__c.False);
_pnl.setColor(__c.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)));
_isopen = __c.False;
if (__c.SubExists(ba,_mncaller,_mnevent+"_Result")) { 
__c.CallSubDelayed2(ba,_mncaller,_mnevent+"_Result",(Object)(_menu_close_complete));
 };
 };
 }else {
 //slide the panel in from the left
if (_pnl.getLeft()<0) { 
_pnl.setLeft((int) (_pnl.getLeft()+_anstep));
if (_pnl.getLeft()>0) { 
_pnl.setLeft((int) (0));
 };
 }else {
// Opening finishes here: the animation stops, _isopen becomes true and MENU_OPEN_COMPLETE is
// posted.
_antimer.setEnabled(__c.False);
_isopen = __c.True;
if (__c.SubExists(ba,_mncaller,_mnevent+"_Result")) { 
__c.CallSubDelayed2(ba,_mncaller,_mnevent+"_Result",(Object)(_menu_open_complete));
 };
 };
 };
 break; }
case 1: {
if (_isopen) { 
 //slide the panel out to the right
if (_pnl.getLeft()<__c.PerXToCurrent((float) (100),ba)) { 
_pnl.setLeft((int) (_pnl.getLeft()+_anstep));
if (_pnl.getLeft()>__c.PerXToCurrent((float) (100),ba)) { 
_pnl.setLeft((int) (__c.PerXToCurrent((float) (100),ba)));
 };
 }else {
_antimer.setEnabled(__c.False);
_isopen = __c.False;
if (__c.SubExists(ba,_mncaller,_mnevent+"_Result")) { 
__c.CallSubDelayed2(ba,_mncaller,_mnevent+"_Result",(Object)(_menu_close_complete));
 };
 };
 }else {
 //slide the panel in from the right
if (_pnl.getLeft()>0) { 
_pnl.setLeft((int) (_pnl.getLeft()-_anstep));
if (_pnl.getLeft()<0) { 
_pnl.setLeft((int) (0));
 };
 }else {
_antimer.setEnabled(__c.False);
_isopen = __c.True;
if (__c.SubExists(ba,_mncaller,_mnevent+"_Result")) { 
__c.CallSubDelayed2(ba,_mncaller,_mnevent+"_Result",(Object)(_menu_open_complete));
 };
 };
 };
 break; }
}
;
return "";
}
/**
 * Repeats BringToFront, yielding with DoEvents, until the parent's last child, which is the
 * topmost drawn, is _v. _v must be a child of _mnparent for the loop to end.
 */
public String  _bringtofront(ConcreteViewWrapper _v) throws Exception{
boolean _isonfront = false;
int _i = 0;
ConcreteViewWrapper _cpk = null;
_isonfront = false;
_i = _mnparent.getNumberOfViews();
while (_isonfront==__c.False) {
_cpk = new ConcreteViewWrapper();
_cpk = _mnparent.GetView((int) (_i-1));
if (_cpk.equals(_v)) { 
_isonfront = __c.True;
 }else {
_v.BringToFront();
__c.DoEvents();
 };
 }
;
return "";
}
/**
 * When idle, this only starts the animation. The tick handler closes because _isopen is already
 * true, and the hide timer is stopped so it cannot fire again.
 */
public String  _closemenu() throws Exception{
 //while animating, reverse the direction
if (_antimer.getEnabled()) { 
_isopen = __c.Not(_isopen);
 }else {
_hidetmr.setEnabled(__c.False);
_antimer.setEnabled(__c.True);
 };
return "";
}
/**
 * Builds the views once. It leaves _ismenuready false for an empty list or an unknown position,
 * and otherwise positions the overlay off-screen and sets _ismenuready true.
 */
public String  _createmenu(int _minimumheight) throws Exception{
PanelWrapper _pn = null;
ScrollViewWrapper _sv = null;
PanelWrapper _sv_pnl = null;
LabelWrapper _lbl = null;
LabelWrapper _divider = null;
PanelWrapper _itm = null;
LabelWrapper _iconlbl = null;
LabelWrapper _faiconlbl = null;
ImageViewWrapper _ico = null;
Map _mp = null;
CSBuilder _fachar = null;
sidemenu._menutype _item = null;
int _lnf = 0;
int _lnp = 0;
int _lgt = 0;
int _cln = 0;
int _stp = 0;
int _xicon = 0;
int _i = 0;
int _lnpnl = 0;
if (_mnlist.getSize()<1) { 
_ismenuready = __c.False;
return "";
 };
// Side margin, vertical spacing and item elevation in pixels. The item height is at least 30 dip;
// _openmenu passes 40 dip.
_cln = __c.DipToCurrent((int) (5));
_stp = __c.DipToCurrent((int) (5));
_lnp = __c.DipToCurrent((int) (2));
_lnf = (int) (__c.Max(__c.DipToCurrent((int) (30)),_minimumheight));
_pnl.setVisible(__c.False);
_sv = new ScrollViewWrapper();
_sv.Initialize2(ba,(int) (100),"MenuScroll");
_sv.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_pn = new PanelWrapper();
_pn.Initialize(ba,"");
_pn.setBackground(_mncdrw.getObject());
_pn.setElevation(__c.DipToCurrent((int) (20)));
switch (BA.switchObjectToInt(_mnposition,_menu_top_left,_menu_top_right,_menu_bottom_left,_menu_bottom_right)) {
case 0: {
// Top positions start the overlay at _mnoffset and place the box at its top. Bottom positions
// start at 0 and use the box height to reach the overlay bottom.
_pnl.SetLayout(__c.DipToCurrent((int) (0)),_mnoffset,__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba)-_mnoffset);
_pnl.AddView((View)(_pn.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),_mnwidth,_mnheight);
 break; }
case 1: {
_pnl.SetLayout(__c.DipToCurrent((int) (0)),_mnoffset,__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_pnl.AddView((View)(_pn.getObject()),(int) (_pnl.getWidth()-_mnwidth),__c.DipToCurrent((int) (0)),_mnwidth,_mnheight);
 break; }
case 2: {
_pnl.SetLayout(__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba)-_mnoffset);
_pnl.AddView((View)(_pn.getObject()),__c.DipToCurrent((int) (0)),(int) (_pnl.getHeight()-_mnheight),_mnwidth,_mnheight);
 break; }
case 3: {
_pnl.SetLayout(__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba)-_mnoffset);
_pnl.AddView((View)(_pn.getObject()),(int) (_pnl.getWidth()-_mnwidth),(int) (_pnl.getHeight()-_mnheight),_mnwidth,_mnheight);
 break; }
default: {
_ismenuready = __c.False;
return "";
 }
}
;
_pn.AddView((View)(_sv.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),_mnwidth,_mnheight);
_sv_pnl = _sv.getPanel();
_sv_pnl.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
// _lnpnl is the running y of the next row. At density 1 with rows item, divider, item: the first
// item sits at 5 and moves y to 50, the divider sits at 50 and moves it to 57, the last item sits
// at 57, and the scroll content ends at 102.
_lnpnl = _stp;
{
final int step60 = 1;
final int limit60 = (int) (_mnlist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit60 ;_i = _i + step60 ) {
_item = (sidemenu._menutype)(_mnlist.Get(_i));
 //a "-" title adds a divider line instead of an item
switch (BA.switchObjectToInt(_item.MenuTitle,"-")) {
case 0: {
_divider = new LabelWrapper();
_divider.Initialize(ba,"");
_divider.setColor(__c.Colors.White);
_divider.setTag((Object)(_i));
_sv_pnl.AddView((View)(_divider.getObject()),_cln,_lnpnl,_sv.getWidth()-_cln*2,__c.DipToCurrent((int) (2)));
_lnpnl = (int) (_lnpnl+__c.DipToCurrent((int) (2))+_stp);
 break; }
default: {
_itm = new PanelWrapper();
_itm.Initialize(ba,"MenuEvent");
_itm.setBackground(_itmcdrw.getObject());
 //the tag maps the item index to its event name
_mp = new Map();
_mp.Initialize();
_mp.Put((Object)(_i),(Object)(_item.MenuEvent));
_itm.setTag(_mp.getObject());
_itm.setElevation((float) (_lnp));
// The item is added before its children, because the widths below read _itm.getWidth().
_sv_pnl.AddView((View)(_itm.getObject()),_cln,_lnpnl,_sv.getWidth()-_cln*2,_lnf);
_lgt = __c.DipToCurrent((int) (40));
_lbl = new LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setTextSize((float) (16));
_lbl.setColor(__c.Colors.Transparent);
_lbl.setTextColor(_itemtextcolor);
_lbl.setGravity(__c.Gravity.LEFT | __c.Gravity.CENTER_VERTICAL);
_lbl.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_lbl.setTag((Object)(_i));
_lbl.setText(BA.ObjectToCharSequence(_item.MenuTitle));
// Single-line with an ellipsis at the end, so long titles stay within the 36 dip row.
_setellipsize(_lbl,"END",(int) (0));
if (_item.Icon != null) {
// Matches True against the three type tests, so the first matching type wins. Any other type, like
// a null icon, gets no icon.
switch (BA.switchObjectToInt(__c.True,(_item.Icon instanceof Bitmap),(_item.Icon instanceof Integer),(_item.Icon instanceof SpannableStringBuilder))) {
case 0: {
_xicon = _icon_bitmap;
_ico = new ImageViewWrapper();
_ico.Initialize(ba,"");
_ico.setGravity(__c.Gravity.FILL);
 break; }
case 1: {
_xicon = _icon_fa;
_faiconlbl = new LabelWrapper();
_faiconlbl.Initialize(ba,"");
_faiconlbl.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_faiconlbl.setGravity(__c.Gravity.CENTER);
 break; }
case 2: {
_xicon = _icon_csbuilder;
_iconlbl = new LabelWrapper();
_iconlbl.Initialize(ba,"");
_iconlbl.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_iconlbl.setGravity(__c.Gravity.CENTER);
 break; }
default: {
_xicon = _icon_none;
 break; }
}
;
 }else {
_xicon = _icon_none;
 };
// The case order here is bitmap, csbuilder, FontAwesome, none. The first three put a 36 dip icon
// at the left and the title at 40 dip.
switch (BA.switchObjectToInt(_xicon,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_itm.AddView((View)(_ico.getObject()),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_itm.AddView((View)(_lbl.getObject()),_lgt,__c.DipToCurrent((int) (2)),(int) (_itm.getWidth()-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (36)));
_ico.setBitmap((Bitmap)(_item.Icon));
 break; }
case 1: {
_itm.AddView((View)(_iconlbl.getObject()),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_itm.AddView((View)(_lbl.getObject()),_lgt,__c.DipToCurrent((int) (2)),(int) (_itm.getWidth()-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (36)));
// The icon label must already be in the item, because the measuring helper reads its layout width.
_settextsize(_iconlbl,BA.ObjectToString(_item.Icon));
_iconlbl.setText(BA.ObjectToCharSequence(_item.Icon));
 break; }
case 2: {
_itm.AddView((View)(_faiconlbl.getObject()),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_itm.AddView((View)(_lbl.getObject()),_lgt,__c.DipToCurrent((int) (2)),(int) (_itm.getWidth()-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (36)));
 //the icon is a FontAwesome character code
_fachar = new CSBuilder();
_fachar.Initialize().Color(_itemtextcolor).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) BA.ObjectToNumber(_item.Icon)))).PopAll();
_settextsize(_faiconlbl,BA.ObjectToString(_fachar));
_faiconlbl.setText(BA.ObjectToCharSequence(_fachar.getObject()));
 break; }
case 3: {
// Without an icon the title still starts at 40 dip but keeps the full item width.
_itm.AddView((View)(_lbl.getObject()),_lgt,__c.DipToCurrent((int) (2)),_itm.getWidth(),__c.DipToCurrent((int) (36)));
 break; }
}
;
_lnpnl = (int) (_lnpnl+_lnf+_stp);
 break; }
}
;
 }
};
// Sizes the scroll content to the stacked rows so the ScrollView can scroll when they exceed
// _mnheight.
_sv_pnl.setHeight(_lnpnl);
_pn.setHeight((int) (_cln+_sv.getHeight()));
switch (BA.switchObjectToInt(_mnposition,_menu_top_left,_menu_top_right,_menu_bottom_left,_menu_bottom_right)) {
case 0: case 1: {
break; }
case 2: case 3: {
 //bottom menus are aligned to the panel bottom
_pn.setTop((int) (_pnl.getHeight()-_pn.getHeight()));
 break; }
default: {
_ismenuready = __c.False;
return "";
 }
}
;
 //start hidden outside the screen
switch (BA.switchObjectToInt(_mnopenmode,_slide_to_right,_slide_to_left)) {
case 0: {
// The overlay starts one full screen width beyond its edge: to the left for _slide_to_right, to
// the right for _slide_to_left.
_pnl.SetLayout((int) (-__c.PerXToCurrent((float) (100),ba)),_pnl.getTop(),__c.PerXToCurrent((float) (100),ba),_pnl.getHeight());
 break; }
case 1: {
_pnl.SetLayout(__c.PerXToCurrent((float) (100),ba),_pnl.getTop(),__c.PerXToCurrent((float) (100),ba),_pnl.getHeight());
 break; }
}
;
_pnl.setVisible(__c.True);
_ismenuready = __c.True;
__c.Log("SLD> menu ready");
return "";
}
public long  _getduration() throws Exception{
return _mnduration;
}
public int  _getlabelheight(LabelWrapper _lbl,int _minheight) throws Exception{
// Returns the measured multi-line text height, but never less than _minheight.
return (int) (__c.Max(_minheight,(int) BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),_lbl.getText()}))));
}
/**
 * The hide timer is one-shot: it stops itself, starts the close animation and posts MENU_TIMEOUT.
 * MENU_CLOSE_COMPLETE follows when the animation ends.
 */
public String  _hidetmr_tick() throws Exception{
_hidetmr.setEnabled(__c.False);
_closemenu();
if (__c.SubExists(ba,_mncaller,_mnevent+"_Result")) { 
__c.CallSubDelayed2(ba,_mncaller,_mnevent+"_Result",(Object)(_menu_timeout));
 };
return "";
}
/**
 * Must run before any other member is used: it runs the globals, wires the timers and adds the
 * hidden overlay covering the whole parent.
 */
public String  _initialize(BA _ba,PanelWrapper _parentpanel,Object _caller,String _controleventname) throws Exception{
innerInitialize(_ba);
// Lets JavaObject.RunMethod call this class's public Java helpers, such as
// MeasureMultilineTextHeight and getSdkVersion.
_nativeme.setObject(this);
_isopen = __c.False;
_ismenuready = __c.False;
_mncaller = _caller;
_mnevent = _controleventname;
_mnparent = _parentpanel;
_parentpanel.setTag((Object)("Parent"));
_mnlist.Initialize();
_hidetmr.Initialize(ba,"HideTmr",(long) (5000));
 //pixels moved on each 10ms animation tick
_anstep = (int) (__c.PerXToCurrent((float) (100),ba)/(double)(int)(_mnduration/10.0));
_antimer.Initialize(ba,"anTimer",(long) (10));
_mncdrw.Initialize2(__c.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)),0,2,__c.Colors.Black);
_itmcdrw.Initialize2(__c.Colors.ARGB((int) (255),(int) (192),(int) (192),(int) (192)),0,0,__c.Colors.Black);
_itemtextcolor = __c.Colors.Black;
_mnpanelbkg = __c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0));
_pnl.Initialize(ba,"Pnl");
_pnl.setTag((Object)("SlideMenuPanel"));
_pnl.setColor(_mnpanelbkg);
_pnl.setVisible(__c.False);
_mnparent.AddView((View)(_pnl.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
return "";
}
public boolean  _isonfront(ConcreteViewWrapper _v) throws Exception{
int _i = 0;
ConcreteViewWrapper _cpk = null;
_i = _mnparent.getNumberOfViews();
_cpk = new ConcreteViewWrapper();
_cpk = _mnparent.GetView((int) (_i-1));
if (_cpk.equals(_v)) { 
return __c.True;
 }
return __c.False;
}
/**
 * The sender is the item panel. The hide timer is stopped and the close animation started before
 * the caller's "<MenuEvent>_Click" is posted with the item index.
 */
public String  _menuevent_click() throws Exception{
PanelWrapper _sndr = null;
Map _mp = null;
_hidetmr.setEnabled(__c.False);
_closemenu();
_sndr = new PanelWrapper();
_sndr.setObject((ViewGroup)(__c.Sender(ba)));
_mp = new Map();
_mp.setObject((Map.MyMap)(_sndr.getTag()));
if (__c.SubExists(ba,_mncaller,BA.ObjectToString(_mp.GetValueAt((int) (0)))+"_Click")) { 
__c.CallSubDelayed2(ba,_mncaller,BA.ObjectToString(_mp.GetValueAt((int) (0)))+"_Click",_mp.GetKeyAt((int) (0)));
 };
return "";
}
public String  _menuscroll_scrollchanged(int _position) throws Exception{
 //restart the timeout
if (_hidetmr.getEnabled()) { 
_hidetmr.setEnabled(__c.False);
_hidetmr.setEnabled(__c.True);
 };
return "";
}
/**
 * Takes effect only if called before the menu is built, since _createmenu reads the drawables and
 * text colour. The overlay colour is reapplied on each _openmenu.
 */
public String  _menustyle(int _panelbk,ColorDrawable _mnbk,ColorDrawable _itmbk,int _itemtc) throws Exception{
_itemtextcolor = _itemtc;
_mncdrw = _mnbk;
_itmcdrw = _itmbk;
_mnpanelbkg = _panelbk;
return "";
}
/**
 * While animating, flipping _isopen reverses the slide mid-way. Otherwise it builds the menu if
 * needed and slides it in with the hide timer off.
 */
public String  _openmenu() throws Exception{
 //while animating, reverse the direction
if (_antimer.getEnabled()) { 
_isopen = __c.Not(_isopen);
 }else {
if (__c.Not(_ismenuready)) { 
_createmenu(__c.DipToCurrent((int) (40)));
 };
if (_ismenuready) { 
_hidetmr.setEnabled(__c.False);
_pnl.setColor(_mnpanelbkg);
_pnl.BringToFront();
_antimer.setEnabled(__c.True);
 };
 };
return "";
}
/**
 * Like _openmenu, but arms the hide timer; the timeout is raised to at least 1500 ms, so 1000
 * becomes 1500.
 */
public String  _openmenutimed(long _timeout) throws Exception{
if (_antimer.getEnabled()) { 
_isopen = __c.Not(_isopen);
 }else {
if (__c.Not(_ismenuready)) { 
_createmenu(__c.DipToCurrent((int) (40)));
 };
if (_ismenuready) { 
_hidetmr.setInterval((long) (__c.Max(1500,_timeout)));
_hidetmr.setEnabled(__c.True);
_pnl.BringToFront();
_antimer.setEnabled(__c.True);
 };
 };
return "";
}
public String  _pnl_touch(int _action,float _x,float _y) throws Exception{
 //restart the timeout
if (_hidetmr.getEnabled()) { 
_hidetmr.setEnabled(__c.False);
_hidetmr.setEnabled(__c.True);
 };
return "";
}
public String  _setduration(long _theduration) throws Exception{
// Clamped to at least 250 ms. For example, 100 becomes 250, giving 25 ticks, so 1080 px moves 43
// px per tick.
_mnduration = (long) (__c.Max(250,_theduration));
_anstep = (int) (__c.PerXToCurrent((float) (100),ba)/(double)(int)(_mnduration/10.0));
// A running animation is restarted so the new step applies at once; the interval stays 10 ms.
if (_antimer.getEnabled()) { 
_antimer.setEnabled(__c.False);
_antimer.setInterval((long) (10));
_antimer.setEnabled(__c.True);
 }else {
_antimer.setInterval((long) (10));
 };
return "";
}
public String  _setelevation(ConcreteViewWrapper _view,float _height) throws Exception{
JavaObject _viewmacro = null;
_viewmacro = new JavaObject();
// View.setElevation exists only from API 21, so older devices skip the call.
if ((int) BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[]) __c.Null))>=21) { 
_viewmacro.setObject(_view.getObject());
_viewmacro.RunMethod("setElevation",new Object[]{(Object)(_height)});
 };
return "";
}
/**
 * The uppercased name, for example "END" or "MARQUEE", is passed as the ellipsize argument.
 * Selecting the view is what lets a marquee scroll, and only MARQUEE uses _amount as the repeat
 * limit.
 */
public String  _setellipsize(LabelWrapper _l,String _e,int _amount) throws Exception{
String _et = "";
JavaObject _o = null;
Boolean _b = null;
_et = _e.toUpperCase();
_o = new JavaObject();
_o.setObject(_l.getObject());
_b = __c.True;
_o.RunMethod("setSingleLine",new Object[]{(Object)(_b)});
_o.RunMethod("setEllipsize",new Object[]{(Object)(_et)});
_o.RunMethod("setSelected",new Object[]{(Object)(_b)});
switch (BA.switchObjectToInt(_et,"MARQUEE")) {
case 0: {
_o.RunMethod("setHorizontallyScrolling",new Object[]{(Object)(_b)});
_o.RunMethod("setMarqueeRepeatLimit",new Object[]{(Object)(_amount)});
 break; }
}
;
return "";
}
/**
 * Slide-to-left puts the box top-right and slide-to-right puts it top-left; no other mode changes
 * _mnposition.
 */
public String  _setlayout(int _openmode,int _vert_offset,int _width,int _height) throws Exception{
_mnopenmode = _openmode;
switch (BA.switchObjectToInt(_openmode,_slide_to_left,_slide_to_right)) {
case 0: {
_mnposition = _menu_top_right;
 break; }
case 1: {
_mnposition = _menu_top_left;
 break; }
}
;
_mnoffset = _vert_offset;
_mnwidth = _width;
 //keep the menu inside the parent, 50dp from its bottom
if ((_height+_vert_offset)>(_mnparent.getHeight()-__c.DipToCurrent((int) (50)))) { 
_mnheight = (int) (_mnparent.getHeight()-__c.DipToCurrent((int) (50))-_vert_offset);
 }else {
_mnheight = _height;
 };
return "";
}
/**
 * Starts at size 72 and halves the adjustment each pass, shrinking while the text height reaches
 * the label height and growing otherwise. It stops once the step is at most 0.5 and the text fits,
 * then drops one more size unit.
 */
public String  _settextsize(LabelWrapper _lbl,String _txt) throws Exception{
float _step = 0f;
float _newstep = 0f;
int _textheight = 0;
_step = 0f;
_lbl.setText(BA.ObjectToCharSequence(_txt));
_lbl.setTextSize((float) (72));
_step = _lbl.getTextSize();
_textheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_txt)})));
 //binary search for the size that fits the label height
while (_step>.5 || _textheight>_lbl.getHeight()) {
_newstep = (float) (_step/(double)2.0);
_textheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_txt)})));
if (_textheight>=_lbl.getHeight()) { 
_lbl.setTextSize((float) (_lbl.getTextSize()-_newstep));
 }else {
_lbl.setTextSize((float) (_lbl.getTextSize()+_newstep));
 };
_step = _newstep;
 }
;
_lbl.setTextSize((float) (_lbl.getTextSize()-1));
return "";
}

@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}

public int MeasureMultilineTextHeight(TextView view, String text) {
	return MeasureMultilineTextHeight(view, (CharSequence) text);
}

/**
 * Lays the text out at the view's layout width minus its horizontal padding. The top of the line
 * after the last one is the total text height.
 */
public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
	StaticLayout layout = new StaticLayout(text, view.getPaint(),
			view.getLayoutParams().width - view.getPaddingLeft() - view.getPaddingRight(),
			Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
	return layout.getLineTop(layout.getLineCount());
}

public static int getSdkVersion() {
	return Build.VERSION.SDK_INT;
}
}

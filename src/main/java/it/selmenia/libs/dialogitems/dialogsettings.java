/*
 * Builds and runs a full-screen settings screen for a B4A app. The caller registers settings
 * through the _add... methods, each stored as a map in _settinglist, and _showsettings then draws
 * one tappable row per map inside a scroll view under a toolbar. Tapping a row opens one of eight
 * child dialogs, or toggles a switch in place, and the matching _dialog..._click handler writes
 * the accepted value back into that row's map and its value label. The Back, Done and restart
 * paths gather every keyname with its current value, clear the list, remove the panel and report
 * to the owner's <event>_Click with a button code. _initialize must run before any other call,
 * because it creates the BA context, readies the list and sets up the child dialogs that call back
 * into this object.
 */
package it.selmenia.libs.dialogitems;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * B4A class body: the BA object built in innerInitialize dispatches events such as
 * SettingClick_Click, Back_Click or DialogSlider_Click to the lower-case underscore methods below
 * through the reflected method table.
 */
public class dialogsettings extends B4AClass.ImplB4AClass implements BA.SubDelegator{

        /**
         * Method table shared by every instance: the first instance fills it from this class
         * through loadHtSubs, and later instances pass the cached table to their BA instead of
         * reflecting again.
         */
        private static HashMap<String, Method> htSubs;
        /**
         * Creates this instance's BA only once, so calling _initialize again keeps the same
         * context. It then resets all globals through _class_globals, which wipes the settings
         * list and colours, so the list must be readied again afterwards, as _initialize does.
         */
        private void innerInitialize(BA _ba) throws Exception {
            if (ba == null) {
                ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogsettings");
                if (htSubs == null) {
                    ba.loadHtSubs(this.getClass());
                    htSubs = ba.htSubs;
                }

            }
            // In shell (debug) mode _class_globals is invoked by reflection; otherwise it is
            // raised as a normal event through the BA.
            if (BA.isShellModeRuntimeCheck(ba)) 
                this.getClass().getMethod("_class_globals", dialogsettings.class).invoke(this, new Object[] {null});
            else
                ba.raiseEvent2(null, true, "class_globals", false);
        }

public Common __c = null;
/**
 * Child dialogs, one per editing style; _dinmsg serves both the text and the number settings. Each
 * is initialised in _initialize with this object as its callback target.
 */
public dialogitemlist _dilmsg = null;
public dialoginput _dinmsg = null;
public dialogslider _dsrmsg = null;
public dialogchecklist _dclmsg = null;
public dialogipinput _dipmsg = null;
public dialogcolor _dcpmsg = null;
public dialogdatepicker _ddpmsg = null;
public dialogtimepicker _dtpmsg = null;
/**
 * Wraps this object itself so that RunMethod can reach MeasureMultilineTextHeight,
 * getLastLineHeight and getUserFontScale; it is bound in _initialize.
 */
public JavaObject _nativeme = null;
/**
 * Parent panel that receives the full-screen settings panel in _showsettings.
 */
public PanelWrapper _mact = null;
/**
 * Module that receives <_mevent>_Click from _back_click, _done_click and _restart.
 */
public Object _mmodule = null;
public String _mevent = "";
/**
 * Free value for the caller, read and written only through _gettag and _settag.
 */
public Object _mtag = null;
/**
 * One Map per setting, in display order. Every map has title, subtitle, description, icon and
 * viewtype; most also have keyname and default, plus type-specific keys added by the _add...
 * methods.
 */
public List _settinglist = null;
/**
 * Toolbar background colour; _initialize falls back to LightGray when the number check on the
 * given colour fails.
 */
public int _mtoolbarcolor = 0;
public String _msettingtitle = "";
public int _mtoolbartitlecolor = 0;
public int _mtitlecolor = 0;
public int _msubtitlecolor = 0;
public int _mdescriptioncolor = 0;
public int _mhlinecolor = 0;
public int _mvlinecolor = 0;
/**
 * Toolbar icons: a Bitmap is drawn as an image, an Integer as a FontAwesome character and a
 * SpannableStringBuilder as styled text; null or any other type leaves that button out.
 */
public Object _mbackicon = null;
public Object _mdoneicon = null;
/**
 * Icon codes passed as the positive and negative button icons when a child dialog is opened from a
 * setting row.
 */
public int _yes = 0;
public int _no = 0;
public int _cancel = 0;
/**
 * True from the end of _showsettings until a back, done, restart or dismiss call removes the
 * panel.
 */
public boolean _isopen = false;
/**
 * Set by every accepted change; _settingschanged reads it and resets it to false.
 */
public boolean _hasbeenchanged = false;
/**
 * Content height minus the scroll view height, worked out at the end of _showsettings.
 */
public int _maxscrollheight = 0;
/**
 * Full-screen panel created in _showsettings; the close paths empty it and remove it from _mact.
 */
public PanelWrapper _pnl = null;
public PanelWrapper _tbar = null;
/**
 * Value label of the row being edited; _findvaluelabel points it at the row's "value" label before
 * a child dialog opens, and the dialog handlers write the new text or colour into it.
 */
public LabelWrapper _tempvalue = null;
/**
 * Map of the row being edited, taken from the tapped row's tag; because it is that same map
 * object, Put calls on it change the entry inside _settinglist.
 */
public Map _tempsetting = null;
public TypefaceWrapper _mtitlefont = null;
public TypefaceWrapper _msubtitlefont = null;
public TypefaceWrapper _mdescfont = null;
public int _lastorientation = 0;
public int _orientation_portrait = 0;
public int _orientation_landscape = 0;
public int _orientation_unspecified = 0;
/**
 * Values stored under "viewtype"; every switch on viewtype compares against these fields rather
 * than literal numbers.
 */
public int _view_nothing = 0;
public int _view_input_number = 0;
public int _view_input_text = 0;
public int _view_checkslist = 0;
public int _view_switch = 0;
public int _view_slider = 0;
public int _view_switch_big = 0;
public int _view_itemslist = 0;
public int _view_input_ip = 0;
public int _view_colorpicker = 0;
public int _view_datepicker = 0;
public int _view_timepicker = 0;
/**
 * Numeric kinds for the "cast" key. They start at 1, so a cast of 0 or any unknown value falls
 * into the int branch of each cast switch.
 */
public int _number_int = 0;
public int _number_long = 0;
public int _number_float = 0;
public int _number_double = 0;
/**
 * Icon kinds resolved per row in _showsettings from the runtime type of the "icon" value.
 */
public int _icon_none = 0;
public int _icon_bitmap = 0;
public int _icon_fa = 0;
public int _icon_csbuilder = 0;
/**
 * Button codes sent as the first argument of the owner's <event>_Click.
 */
public int _back_button = 0;
public int _done_button = 0;
public int _restart_button = 0;
public int _scroll_to_top = 0;
public int _scroll_to_bottom = 0;
/**
 * Switch track and cursor heights, set for each switch row in _showsettings just before that row
 * is laid out.
 */
public int _switchbkgheight = 0;
public int _switchcrsheight = 0;
/**
 * Switch track colours for off and on; _settingclick_click animates between them.
 */
public int _coloroff = 0;
public int _coloron = 0;
public int _colordisabled = 0;
/**
 * Toolbar height in pixels; the scroll view starts at this offset, and its height is the panel
 * height minus this value.
 */
public int _ds_toolbar_height = 0;
 /**
  * Average line height saved by the last MeasureMultilineTextHeight call.
  */
 int lastLineHeight;

/**
 * Adds one checkbox group. keyname, items and checked are parallel arrays: item i gets key
 * keyname[i] and state checked[i], so checked must be at least as long as keyname or
 * _generatekeysvalues fails.
 */
public String  _addcheckslist(String _title,String _subtitle,String _description,Object _icon,String[] _keyname,String[] _items,boolean[] _checked,boolean _closesettingonchange) throws Exception{
Map _mymap = new Map();
_mymap.Initialize();
_mymap.Put("title",_title);
_mymap.Put("subtitle",_subtitle);
_mymap.Put("description",_description);
_mymap.Put("icon",_icon);
_mymap.Put("keyname",_keyname);
_mymap.Put("items",_items);
_mymap.Put("checked",_checked);
_mymap.Put("closesettingonchange",_closesettingonchange);
_mymap.Put("viewtype",_view_checkslist);
_settinglist.Add(_mymap.getObject());
return "";
}
/**
 * Adds a colour setting whose default is an ARGB int, shown as a filled swatch in the value cell.
 */
public String  _addcolorpicker(String _title,String _subtitle,String _description,Object _icon,String _keyname,int _default,boolean _closesettingonchange) throws Exception{
Map _mymap = new Map();
_mymap.Initialize();
_mymap.Put("title",_title);
_mymap.Put("subtitle",_subtitle);
_mymap.Put("description",_description);
_mymap.Put("icon",_icon);
_mymap.Put("keyname",_keyname);
_mymap.Put("default",_default);
_mymap.Put("closesettingonchange",_closesettingonchange);
_mymap.Put("viewtype",_view_colorpicker);
_settinglist.Add(_mymap.getObject());
return "";
}
/**
 * Adds a date setting; default is in ticks, and yearmin and yearmax are passed on to the date
 * picker dialog.
 */
public String  _adddatepicker(String _title,String _subtitle,String _description,Object _icon,String _keyname,long _default,int _yearmin,int _yearmax,boolean _closesettingonchange) throws Exception{
Map _mymap = new Map();
_mymap.Initialize();
_mymap.Put("default",_default);
_mymap.Put("title",_title);
_mymap.Put("subtitle",_subtitle);
_mymap.Put("description",_description);
_mymap.Put("icon",_icon);
_mymap.Put("keyname",_keyname);
_mymap.Put("yearmin",_yearmin);
_mymap.Put("yearmax",_yearmax);
_mymap.Put("closesettingonchange",_closesettingonchange);
_mymap.Put("viewtype",_view_datepicker);
_settinglist.Add(_mymap.getObject());
return "";
}
/**
 * Adds a numeric input. When default is not numeric the setting is not added at all, and the
 * method still returns "". minValue and maxValue later bound what _dialoginputnumber_click
 * accepts, and enabled false greys the row out.
 */
public String  _addinputnumber(String _title,String _subtitle,String _description,Object _icon,String _keyname,String _hint,String _default,double _minvalue,double _maxvalue,int _cast,boolean _enabled,boolean _closesettingonchange) throws Exception{
Map _mymap = new Map();
_mymap.Initialize();
if (Common.IsNumber(_default)) { 
// the default value is stored with the numeric type selected by cast
switch (BA.switchObjectToInt(_cast,_number_int,_number_long,_number_float,_number_double)) {
// switchObjectToInt returns the position of the match, so case 1 is _number_long (2), case 2 is
// _number_float (3) and case 3 is _number_double (4). For example, default "7.9" with cast
// _number_long is stored as 7L, because the cast truncates.
case 1: {
_mymap.Put("default",(long) Double.parseDouble(_default));
 break; }
case 2: {
_mymap.Put("default",(float) Double.parseDouble(_default));
 break; }
case 3: {
_mymap.Put("default",Double.parseDouble(_default));
 break; }
case 0:
default: {
_mymap.Put("default",(int) Double.parseDouble(_default));
 break; }
}
_mymap.Put("title",_title);
_mymap.Put("subtitle",_subtitle);
_mymap.Put("description",_description);
_mymap.Put("icon",_icon);
_mymap.Put("keyname",_keyname);
_mymap.Put("hint",_hint);
_mymap.Put("cast",_cast);
_mymap.Put("minValue",_minvalue);
_mymap.Put("maxValue",_maxvalue);
_mymap.Put("enabled",_enabled);
_mymap.Put("closesettingonchange",_closesettingonchange);
_mymap.Put("viewtype",_view_input_number);
_settinglist.Add(_mymap.getObject());
 }
return "";
}
/**
 * Adds a text input; minlength and maxlength are handed to the input dialog, and password true
 * shows the value as five asterisks.
 */
public String  _addinputtext(String _title,String _subtitle,String _description,Object _icon,String _keyname,String _hint,String _default,int _minlength,int _maxlength,boolean _password,boolean _closesettingonchange) throws Exception{
Map _mymap = new Map();
_mymap.Initialize();
_mymap.Put("title",_title);
_mymap.Put("subtitle",_subtitle);
_mymap.Put("description",_description);
_mymap.Put("icon",_icon);
_mymap.Put("keyname",_keyname);
_mymap.Put("hint",_hint);
_mymap.Put("default",_default);
_mymap.Put("password",_password);
_mymap.Put("minlength",_minlength);
_mymap.Put("maxlength",_maxlength);
_mymap.Put("closesettingonchange",_closesettingonchange);
_mymap.Put("viewtype",_view_input_text);
_settinglist.Add(_mymap.getObject());
return "";
}
/**
 * Adds an IP address input; ipv6mode is passed to the IP dialog.
 */
public String  _addipdialog(String _title,String _subtitle,String _description,Object _icon,String _keyname,String _hint,String _default,boolean _ipv6mode,boolean _closesettingonchange) throws Exception{
Map _mymap = new Map();
_mymap.Initialize();
_mymap.Put("title",_title);
_mymap.Put("subtitle",_subtitle);
_mymap.Put("description",_description);
_mymap.Put("icon",_icon);
_mymap.Put("keyname",_keyname);
_mymap.Put("default",_default);
_mymap.Put("ipv6mode",_ipv6mode);
_mymap.Put("hint",_hint);
_mymap.Put("default",_default);
_mymap.Put("closesettingonchange",_closesettingonchange);
_mymap.Put("viewtype",_view_input_ip);
_settinglist.Add(_mymap.getObject());
return "";
}
/**
 * Adds a single-choice list whose default is an item index. The clamp keeps it in range: with 3
 * items a default of 5 becomes min(5, 2) = 2, and -1 becomes 0; with an empty list min gives -1
 * and max turns it into 0.
 */
public String  _additemslist(String _title,String _subtitle,String _description,Object _icon,String _keyname,List _items,int _default,boolean _closesettingonchange) throws Exception{
// clamp the default index to the list bounds
_default = (int) (Common.Max(0.0,Common.Min(_default,_items.getSize()-1)));
Map _mymap = new Map();
_mymap.Initialize();
_mymap.Put("title",_title);
_mymap.Put("subtitle",_subtitle);
_mymap.Put("description",_description);
_mymap.Put("icon",_icon);
_mymap.Put("keyname",_keyname);
_mymap.Put("items",_items.getObject());
_mymap.Put("default",_default);
_mymap.Put("closesettingonchange",_closesettingonchange);
_mymap.Put("viewtype",_view_itemslist);
_settinglist.Add(_mymap.getObject());
return "";
}
/**
 * Adds a slider; unit is appended to the shown value, for example 12.5 with unit "%" shows
 * "12.5%".
 */
public String  _addslider(String _title,String _subtitle,String _description,Object _icon,String _keyname,float _default,float _minvalue,float _maxvalue,float _stepvalue,String _unit,boolean _closesettingonchange) throws Exception{
Map _mymap = new Map();
_mymap.Initialize();
_mymap.Put("title",_title);
_mymap.Put("subtitle",_subtitle);
_mymap.Put("description",_description);
_mymap.Put("icon",_icon);
_mymap.Put("keyname",_keyname);
_mymap.Put("default",_default);
_mymap.Put("minvalue",_minvalue);
_mymap.Put("maxvalue",_maxvalue);
_mymap.Put("stepvalue",_stepvalue);
_mymap.Put("unit",_unit);
_mymap.Put("closesettingonchange",_closesettingonchange);
_mymap.Put("viewtype",_view_slider);
_settinglist.Add(_mymap.getObject());
return "";
}
/**
 * Adds a switch; unlike the other add methods the caller passes the viewtype, which should be
 * _view_switch or _view_switch_big for the row to be drawn and toggled as a switch.
 */
public String  _addswitch(String _title,String _subtitle,String _description,Object _icon,String _keyname,int _viewtype,boolean _default,boolean _closesettingonchange) throws Exception{
Map _mymap = new Map();
_mymap.Initialize();
_mymap.Put("title",_title);
_mymap.Put("subtitle",_subtitle);
_mymap.Put("description",_description);
_mymap.Put("icon",_icon);
_mymap.Put("keyname",_keyname);
_mymap.Put("viewtype",_viewtype);
_mymap.Put("default",_default);
_mymap.Put("closesettingonchange",_closesettingonchange);
_settinglist.Add(_mymap.getObject());
return "";
}
/**
 * Adds a time setting whose default is in ticks and is shown through DateTime.Time.
 */
public String  _addtimepicker(String _title,String _subtitle,String _description,Object _icon,String _keyname,long _default,boolean _closesettingonchange) throws Exception{
Map _mymap = new Map();
_mymap.Initialize();
_mymap.Put("default",_default);
_mymap.Put("title",_title);
_mymap.Put("subtitle",_subtitle);
_mymap.Put("description",_description);
_mymap.Put("icon",_icon);
_mymap.Put("keyname",_keyname);
_mymap.Put("closesettingonchange",_closesettingonchange);
_mymap.Put("viewtype",_view_timepicker);
_settinglist.Add(_mymap.getObject());
return "";
}
/**
 * Handler for the toolbar "Back" view, also called for the hardware back key and by
 * _externalbackclick.
 */
public String  _back_click() throws Exception{
Map _mymap = new Map();
// Values are collected before the list is cleared; in the other order the owner would receive an
// empty map.
Map _retvals = _generatekeysvalues();
_settinglist.Clear();
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = false;
// The owner handler is optional: with no <event>_Click sub nothing is called, and the delayed call
// runs only after the current event code has returned.
if (Common.SubExists(ba,_mmodule,_mevent+"_Click")) { 
Common.CallSubDelayed3(ba,_mmodule,_mevent+"_Click",_back_button,_retvals);
 }
return "";
}
/**
 * Resets every global to its starting value; called through innerInitialize before _initialize
 * assigns the caller's values.
 */
public String  _class_globals() throws Exception{
_dilmsg = new dialogitemlist();
_dinmsg = new dialoginput();
_dsrmsg = new dialogslider();
_dclmsg = new dialogchecklist();
_dipmsg = new dialogipinput();
_dcpmsg = new dialogcolor();
_ddpmsg = new dialogdatepicker();
_dtpmsg = new dialogtimepicker();
_nativeme = new JavaObject();
_mact = new PanelWrapper();
_mmodule = new Object();
_mevent = "";
_mtag = new Object();
_settinglist = new List();
_mtoolbarcolor = 0;
_msettingtitle = "";
_mtoolbartitlecolor = 0;
_mtitlecolor = 0;
_msubtitlecolor = 0;
_mdescriptioncolor = 0;
_mhlinecolor = 0;
_mvlinecolor = 0;
_mbackicon = new Object();
_mdoneicon = new Object();
// Icon codes used for the child dialog buttons.
_yes = 0xF00C;
_no = 0xF00D;
_cancel = 0xF1F8;
_isopen = false;
_hasbeenchanged = false;
_maxscrollheight = 0;
_pnl = new PanelWrapper();
_tbar = new PanelWrapper();
_tempvalue = new LabelWrapper();
_tempsetting = new Map();
_mtitlefont = new TypefaceWrapper();
_msubtitlefont = new TypefaceWrapper();
_mdescfont = new TypefaceWrapper();
_lastorientation = 0;
// Orientation codes; they are set here but not read by any other method in this class.
_orientation_portrait = 1;
_orientation_landscape = 0;
_orientation_unspecified = -1;
_view_nothing = 0;
_view_input_number = 1;
_view_input_text = 2;
_view_checkslist = 3;
_view_switch = 4;
_view_slider = 5;
_view_switch_big = 6;
_view_itemslist = 7;
_view_input_ip = 8;
_view_colorpicker = 9;
_view_datepicker = 10;
_view_timepicker = 11;
_number_int = 1;
_number_long = 2;
_number_float = 3;
_number_double = 4;
_icon_none = 0;
_icon_bitmap = 1;
_icon_fa = 2;
_icon_csbuilder = 3;
_back_button = 1;
_done_button = 2;
_restart_button = 3;
_scroll_to_top = 4;
_scroll_to_bottom = 5;
_switchbkgheight = 0;
_switchcrsheight = 0;
// Switch track colours: opaque light grey when off and opaque green when on.
_coloroff = Colors.ARGB(255,0xc0,0xc0,0xc0);
_coloron = Colors.ARGB(255,0,0xff,0);
_colordisabled = Colors.LightGray;
// Standard 56dip toolbar height, converted to pixels once.
_ds_toolbar_height = Common.DipToCurrent(56);
return "";
}
/**
 * Sets the colours of the horizontal line under each subtitle and the vertical line before the
 * value cell; takes effect on the next _showsettings.
 */
public String  _customizecolor(int _hlinecolor,int _vlinecolor) throws Exception{
if (Common.IsNumber(BA.NumberToString(_hlinecolor))) { 
_mhlinecolor = _hlinecolor;}
if (Common.IsNumber(BA.NumberToString(_vlinecolor))) { 
_mvlinecolor = _vlinecolor;}
return "";
}
/**
 * Sets the toolbar and row text colours and both toolbar icons. Unlike the colours, the icons are
 * assigned without a check, so passing null removes that toolbar button.
 */
public String  _customizetextcolor(int _toolbartitlecolor,Object _backicon,Object _doneicon,int _titlecolor,int _subtitlecolor,int _descriptioncolor) throws Exception{
if (Common.IsNumber(BA.NumberToString(_toolbartitlecolor))) { 
_mtoolbartitlecolor = _toolbartitlecolor;}
if (Common.IsNumber(BA.NumberToString(_titlecolor))) { 
_mtitlecolor = _titlecolor;}
if (Common.IsNumber(BA.NumberToString(_subtitlecolor))) { 
_msubtitlecolor = _subtitlecolor;}
if (Common.IsNumber(BA.NumberToString(_descriptioncolor))) { 
_mdescriptioncolor = _descriptioncolor;}
_mbackicon = _backicon;
_mdoneicon = _doneicon;
return "";
}
/**
 * Click handler for the full-screen panel created with the event name "dialog"; it takes no
 * action.
 */
public String  _dialog_click() throws Exception{
return "";
}
/**
 * Result of the checks list dialog. A change is recorded only when at least one box differs from
 * the stored array, compared index by index over the stored length.
 */
public String  _dialogchecklist_click(int _button,boolean[] _checked) throws Exception{
if (_button==_dinmsg._key_positive) { 
boolean[] _t2 = (boolean[])(_tempsetting.Get("checked"));
boolean _changed = false;
for (int _i = 0; _i <= _t2.length-1; _i++) {
if (_t2[_i]!=_checked[_i]) { 
_changed = true;}
 }
if (!_changed) { 
return "";}
// The new array replaces the stored one, so _generatekeysvalues reports the new states.
_tempsetting.Put("checked",_checked);
_hasbeenchanged = true;
if (BA.ObjectToBoolean(_tempsetting.Get("closesettingonchange"))) { 
_restart();
 }
 }
return "";
}
/**
 * Result of the colour dialog; any positive answer counts as a change, even when the colour is the
 * same.
 */
public String  _dialogcolorpicker_click(int _button,int[] _rgba) throws Exception{
if (_button==_dcpmsg._key_positive) { 
_hasbeenchanged = true;
// The array is read as alpha, red, green, blue in that order; the swatch label's background takes
// the new colour at once.
int _dcolor = Colors.ARGB(_rgba[0],_rgba[1],_rgba[2],_rgba[3]);
_tempsetting.Put("default",_dcolor);
_tempvalue.setColor(_dcolor);
if (BA.ObjectToBoolean(_tempsetting.Get("closesettingonchange"))) { 
_restart();
 }
 }
return "";
}
/**
 * Result of the date picker. The array is day, month, year, and is turned into local-midnight
 * ticks for comparison with the stored default.
 */
public String  _dialogdatepicker_click(int _button,int[] _datearray) throws Exception{
if (_button==_ddpmsg._key_positive) { 
long _dvalue = _getticksfromdate(_datearray[0],_datearray[1],_datearray[2]);
// An unchanged date does nothing: no label update, no change flag, no restart.
if (_dvalue!=BA.ObjectToNumber(_tempsetting.Get("default"))) { 
_hasbeenchanged = true;
_tempsetting.Put("default",_dvalue);
_tempvalue.setText(BA.ObjectToCharSequence(DateTime.Date(_dvalue)));
if (_tempsetting.ContainsKey("unit")) { 
_tempvalue.setText(BA.ObjectToCharSequence(_tempvalue.getText()+BA.ObjectToString(_tempsetting.Get("unit"))));}
if (BA.ObjectToBoolean(_tempsetting.Get("closesettingonchange"))) { 
_restart();
 }
 }
 }
return "";
}
/**
 * Result of the IP dialog: stores the text as given and scrolls it in the value label.
 */
public String  _dialoginputip_click(int _button,String _input) throws Exception{
if (_button==_dinmsg._key_positive) { 
_tempvalue.setText(BA.ObjectToCharSequence(_input));
_setellipsize(_tempvalue,"MARQUEE",3);
_tempsetting.Put("default",_input);
_hasbeenchanged = true;
if (BA.ObjectToBoolean(_tempsetting.Get("closesettingonchange"))) { 
_restart();
 }
 }
return "";
}
/**
 * Result of the number dialog. Non-numeric input, or bounds that are not numeric, leave the
 * setting unchanged.
 */
public String  _dialoginputnumber_click(int _button,String _input) throws Exception{
if (_button==_dinmsg._key_positive && Common.IsNumber(_input)) { 
if (Common.IsNumber(BA.ObjectToString(_tempsetting.Get("minValue"))) && Common.IsNumber(BA.ObjectToString(_tempsetting.Get("maxValue")))) { 
switch (BA.switchObjectToInt(_tempsetting.Get("cast"),_number_int,_number_long,_number_float,_number_double)) {
// Same cast mapping as _addinputnumber. The input is cast before the inclusive range check, so
// "7.9" with an int cast is checked and stored as 7; a value outside minValue..maxValue is dropped
// without any message.
case 1: {
long _lval = (long)(Double.parseDouble(_input));
if (_lval>=BA.ObjectToNumber(_tempsetting.Get("minValue")) && _lval<=BA.ObjectToNumber(_tempsetting.Get("maxValue"))) { 
_tempvalue.setText(BA.ObjectToCharSequence(_lval));
_setellipsize(_tempvalue,"MARQUEE",3);
_tempsetting.Put("default",_lval);
_hasbeenchanged = true;
if (BA.ObjectToBoolean(_tempsetting.Get("closesettingonchange"))) { 
_restart();
 }
 }
 break; }
case 2: {
float _fval = (float)(Double.parseDouble(_input));
if (_fval>=BA.ObjectToNumber(_tempsetting.Get("minValue")) && _fval<=BA.ObjectToNumber(_tempsetting.Get("maxValue"))) { 
_tempvalue.setText(BA.ObjectToCharSequence(_fval));
_setellipsize(_tempvalue,"MARQUEE",3);
_tempsetting.Put("default",_fval);
_hasbeenchanged = true;
if (BA.ObjectToBoolean(_tempsetting.Get("closesettingonchange"))) { 
_restart();
 }
 }
 break; }
case 3: {
double _dval = Double.parseDouble(_input);
if (_dval>=BA.ObjectToNumber(_tempsetting.Get("minValue")) && _dval<=BA.ObjectToNumber(_tempsetting.Get("maxValue"))) { 
_tempvalue.setText(BA.ObjectToCharSequence(_dval));
_setellipsize(_tempvalue,"MARQUEE",3);
_tempsetting.Put("default",_dval);
_hasbeenchanged = true;
if (BA.ObjectToBoolean(_tempsetting.Get("closesettingonchange"))) { 
_restart();
 }
 }
 break; }
case 0:
default: {
int _ival = (int)(Double.parseDouble(_input));
if (_ival>=BA.ObjectToNumber(_tempsetting.Get("minValue")) && _ival<=BA.ObjectToNumber(_tempsetting.Get("maxValue"))) { 
_tempvalue.setText(BA.ObjectToCharSequence(_ival));
_setellipsize(_tempvalue,"MARQUEE",3);
_tempsetting.Put("default",_ival);
_hasbeenchanged = true;
if (BA.ObjectToBoolean(_tempsetting.Get("closesettingonchange"))) { 
_restart();
 }
 }
 break; }
}
 }
 }
return "";
}
/**
 * Result of the text dialog; the plain text is stored, while a password setting shows "*****" in
 * the label.
 */
public String  _dialoginputtext_click(int _button,String _input) throws Exception{
if (_button==_dinmsg._key_positive) { 
_tempvalue.setText(BA.ObjectToCharSequence(_input));
if (_tempsetting.ContainsKey("password") && _tempsetting.Get("password").equals(true)) { 
_tempvalue.setText(BA.ObjectToCharSequence("*****"));}
_setellipsize(_tempvalue,"MARQUEE",3);
_tempsetting.Put("default",_input);
_hasbeenchanged = true;
if (BA.ObjectToBoolean(_tempsetting.Get("closesettingonchange"))) { 
_restart();
 }
 }
return "";
}
/**
 * Result of the item list dialog: element 0 of clickeditem is the chosen index, which is looked up
 * in the stored items to fill the label.
 */
public String  _dialogitemlist_click(int _button,Object[] _clickeditem) throws Exception{
int _selecteditem = (int)(BA.ObjectToNumber(_clickeditem[0]));
if (_button==_dilmsg._key_item) { 
List _t2 = new List();
_t2.setObject((java.util.List)(_tempsetting.Get("items")));
_tempvalue.setText(BA.ObjectToCharSequence(_t2.Get(_selecteditem)));
_setellipsize(_tempvalue,"MARQUEE",3);
// The label is updated even when the same item is picked again, but only a different index updates
// the default, sets the change flag or restarts.
if (!_tempsetting.Get("default").equals(_selecteditem)) { 
_tempsetting.Put("default",_selecteditem);
_hasbeenchanged = true;
if (BA.ObjectToBoolean(_tempsetting.Get("closesettingonchange"))) { 
_restart();
 }
 }
 }
return "";
}
/**
 * Result of the slider dialog: shows the value with the unit appended and stores the float without
 * the unit.
 */
public String  _dialogslider_click(int _button,float _value) throws Exception{
if (_button==_dinmsg._key_positive) { 
_tempvalue.setText(BA.ObjectToCharSequence(_value));
if (_tempsetting.ContainsKey("unit")) { 
_tempvalue.setText(BA.ObjectToCharSequence(_tempvalue.getText()+BA.ObjectToString(_tempsetting.Get("unit"))));}
_setellipsize(_tempvalue,"MARQUEE",3);
_tempsetting.Put("default",_value);
_hasbeenchanged = true;
if (BA.ObjectToBoolean(_tempsetting.Get("closesettingonchange"))) { 
_restart();
 }
 }
return "";
}
/**
 * Result of the time picker: the array is hour, minute. The new ticks are compared with the stored
 * default, and only a difference updates the setting.
 */
public String  _dialogtimepicker_click(int _button,int[] _hhmmarray) throws Exception{
if (_button==_ddpmsg._key_positive) { 
long _tvalue = _getticksfromtime(_hhmmarray[0],_hhmmarray[1]);
if (_tvalue!=BA.ObjectToNumber(_tempsetting.Get("default"))) { 
_hasbeenchanged = true;
_tempsetting.Put("default",_tvalue);
_tempvalue.setText(BA.ObjectToCharSequence(DateTime.Time(_tvalue)));
if (_tempsetting.ContainsKey("unit")) { 
_tempvalue.setText(BA.ObjectToCharSequence(_tempvalue.getText()+BA.ObjectToString(_tempsetting.Get("unit"))));}
if (BA.ObjectToBoolean(_tempsetting.Get("closesettingonchange"))) { 
_restart();
 }
 }
 }
return "";
}
/**
 * Closes the screen without calling the owner. With removesettings false the list is kept, so a
 * later _showsettings rebuilds the same rows with their edited values.
 */
public String  _dismiss(boolean _removesettings) throws Exception{
if (!_isopen) { 
return "";}
if (_removesettings) { 
_settinglist.Clear();}
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = false;
return "";
}
/**
 * Handler for the toolbar "Done" view; same steps as _back_click but reports _done_button.
 */
public String  _done_click() throws Exception{
Map _mymap = new Map();
Map _retvals = _generatekeysvalues();
_settinglist.Clear();
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = false;
if (Common.SubExists(ba,_mmodule,_mevent+"_Click")) { 
Common.CallSubDelayed3(ba,_mmodule,_mevent+"_Click",_done_button,_retvals);
 }
return "";
}
/**
 * Lets the caller trigger the Back or Done path from outside, with the same result as tapping the
 * toolbar icon.
 */
public String  _externalbackclick() throws Exception{
_back_click();
return "";
}
public String  _externaldoneclick() throws Exception{
_done_click();
return "";
}
/**
 * Builds the keyname-to-value map the owner receives. Entries without a keyname are skipped, a
 * missing default gives Null, and when two entries share a key the later one wins.
 */
public Map  _generatekeysvalues() throws Exception{
Map _vals = new Map();
_vals.Initialize();
final int _limit = _settinglist.getSize()-1;
for (int _i = 0; _i <= _limit; _i++) {
Map _mymap = new Map();
_mymap.setObject((Map.MyMap)(_settinglist.Get(_i)));
if (_mymap.ContainsKey("keyname")) { 
// Only a checks list matches here (case 0); every other viewtype takes the default branch.
switch (BA.switchObjectToInt(_mymap.Get("viewtype"),Integer.valueOf(_view_checkslist))) {
case 0: {
// a checks list holds one key per item
String[] _keynames = (String[])(_mymap.Get("keyname"));
boolean[] _values = (boolean[])(_mymap.Get("checked"));
for (int _ii = 0; _ii <= _keynames.length-1; _ii++) {
_vals.Put(_keynames[_ii],_values[_ii]);
 }
 break; }
default: {
_vals.Put(_mymap.Get("keyname"),_mymap.GetDefault("default",Common.Null));
 break; }
}
 }
 }
return _vals;
}
/**
 * Splits ticks into day of month, month and year, the same order _getticksfromdate takes.
 */
public int[]  _getdatefromticks(long _ticks) throws Exception{
int[] _dd = new int[3];
_dd[0] = DateTime.GetDayOfMonth(_ticks);
_dd[1] = DateTime.GetMonth(_ticks);
_dd[2] = DateTime.GetYear(_ticks);
return _dd;
}
/**
 * Height a label's text needs, never less than minheight. The label must already have a layout
 * width, because MeasureMultilineTextHeight wraps at that width minus padding.
 */
public int  _getlabelheight(LabelWrapper _label,int _minheight) throws Exception{
int _lheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_label.getObject(),_label.getText()})));
BA.ObjectToNumber(_nativeme.RunMethod("getLastLineHeight",(Object[])(Common.Null)));
return (int) (Common.Max(_minheight,_lheight));
}
/**
 * Snapshot of the settings list, change flag, colours and icons, under the keys _setsettings reads
 * back.
 */
public Map  _getsettings() throws Exception{
Map _tempsettings = new Map();
_tempsettings.Initialize();
_tempsettings.Put("settings",_settinglist.getObject());
_tempsettings.Put("changed",_hasbeenchanged);
_tempsettings.Put("titleColor",_mtitlecolor);
_tempsettings.Put("toolbarTitleColor",_mtoolbartitlecolor);
_tempsettings.Put("subTitleColor",_msubtitlecolor);
_tempsettings.Put("descriptionColor",_mdescriptioncolor);
_tempsettings.Put("HlineColor",_mhlinecolor);
_tempsettings.Put("VlineColor",_mvlinecolor);
_tempsettings.Put("backIcon",_mbackicon);
_tempsettings.Put("doneIcon",_mdoneicon);
return _tempsettings;
}
public String  _getsettingtitle() throws Exception{
return _msettingtitle;
}
public Object  _gettag() throws Exception{
return _mtag;
}
/**
 * Counts the years, months and days forward from local midnight of 1/1/1970. Example: 15, 3, 2020
 * adds 50 years, 2 months and 14 days. Day and month are 1-based, matching _getdatefromticks.
 */
public long  _getticksfromdate(int _d,int _m,int _y) throws Exception{
return DateTime.Add(-java.util.TimeZone.getDefault().getOffset(0L),_y-1970,_m-1,_d-1);
}
/**
 * Builds an "H:M:00" string, for example 9 and 5 give "9:5:00", and parses it with
 * DateTime.TimeParse, which places the time on today's date.
 */
public long  _getticksfromtime(int _hh,int _mm) throws Exception{
String _vdate = BA.NumberToString(_hh)+":"+BA.NumberToString(_mm)+":00";
return DateTime.TimeParse(_vdate);
}
/**
 * Splits ticks into hour and minute, matching the array the time picker returns.
 */
public int[]  _gettimefromticks(long _ticks) throws Exception{
int[] _tm = new int[2];
_tm[0] = DateTime.GetHour(_ticks);
_tm[1] = DateTime.GetMinute(_ticks);
return _tm;
}
/**
 * Gives the toolbar once _showsettings has built it; before that it returns a wrapper around null.
 */
public PanelWrapper  _gettoolbarpanel() throws Exception{
if (_tbar.IsInitialized()) { 
return _tbar;}
return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),(ViewGroup)(Common.Null));
}
/**
 * The BA context is created first, then the list is readied, the colours, fonts and icons get
 * defaults, and each child dialog is set up with this object as its callback.
 */
public String  _initialize(BA _ba,PanelWrapper _act,Object _module,int _toolbarcolor,String _settingtitle,String _event) throws Exception{
innerInitialize(_ba);
// Binds the native wrapper to this object so RunMethod can call the public Java methods at the end
// of the class.
_nativeme.setObject(this);
_mmodule = _module;
_mact = _act;
_mevent = _event;
_mtag = Common.Null;
_msettingtitle = _settingtitle;
_settinglist.Initialize();
_hasbeenchanged = false;
_isopen = false;
_mtoolbartitlecolor = Colors.Black;
_mtitlecolor = Colors.Black;
_msubtitlecolor = Colors.Black;
_mdescriptioncolor = Colors.Black;
_mhlinecolor = Colors.Red;
_mvlinecolor = Colors.Red;
if (Common.IsNumber(BA.NumberToString(_toolbarcolor))) { 
_mtoolbarcolor = _toolbarcolor;}
else {
_mtoolbarcolor = Colors.LightGray;}
// By default there is no Done icon, so the toolbar shows only the back arrow until
// _customizetextcolor sets one.
_mdoneicon = Common.Null;
// FontAwesome back arrow
_mbackicon = 0xF060;
_mtitlefont.setObject(TypefaceWrapper.DEFAULT);
_mdescfont.setObject(TypefaceWrapper.DEFAULT);
_msubtitlefont.setObject(TypefaceWrapper.DEFAULT);
// Each child dialog receives the parent panel and this object, which is how their results reach
// the _dialog..._click handlers here.
_ddpmsg._initialize(ba,_act,this);
_ddpmsg._customizetextcolor(Colors.Black,Colors.Black,Colors.White,Colors.Green,Colors.Black,Colors.Red);
_dtpmsg._initialize(ba,_act,this);
_dtpmsg._customizetextcolor(Colors.Black,Colors.Black,Colors.White,Colors.Green,Colors.Black,Colors.Red);
_dilmsg._initialize(ba,_act,this);
_dilmsg._customizetextcolor(Colors.Black,Colors.Black,Colors.Green,Colors.Black,Colors.Red);
_dinmsg._initialize(ba,_act,this);
_dinmsg._customizetextcolor(Colors.Black,Colors.Black,Colors.Green,Colors.Black,Colors.Red);
_dsrmsg._initialize(ba,_act,this);
_dsrmsg._customizetextcolor(Colors.Black,Colors.Black,Colors.Green,Colors.Black,Colors.Red);
_dclmsg._initialize(ba,_act,this);
_dclmsg._customizetextcolor(Colors.Black,Colors.Black,Colors.Green,Colors.Black,Colors.Red);
_dipmsg._initialize(ba,_act,this);
_dipmsg._customizetextcolor(Colors.Black,Colors.Black,Colors.Green,Colors.Black,Colors.Red);
_dcpmsg._initialize(ba,_act,this);
_dcpmsg._customizetextcolor(Colors.Black,Colors.Black,Colors.Green,Colors.Black,Colors.Red);
return "";
}
/**
 * Offers the key to each child dialog in turn, and the first that consumes it ends the search.
 * Only when none does, and the screen is open, does the back key act like the Back button; the
 * result tells the caller whether the key was used.
 */
public boolean  _keypress(int _keycode) throws Exception{
if (_dinmsg._keypress(_keycode)) { 
return true;}
if (_dilmsg._keypress(_keycode)) { 
return true;}
if (_dsrmsg._keypress(_keycode)) { 
return true;}
if (_dclmsg._keypress(_keycode)) { 
return true;}
if (_dipmsg._keypress(_keycode)) { 
return true;}
if (_dcpmsg._keypress(_keycode)) { 
return true;}
if (_ddpmsg._keypress(_keycode)) { 
return true;}
if (_dtpmsg._keypress(_keycode)) { 
return true;}
if (_keycode==KeyCodes.KEYCODE_BACK && _isopen) { 
_back_click();
return true;
 }
return false;
}
public boolean  _opened() throws Exception{
return _isopen;
}
/**
 * Used when a setting has closesettingonchange: it closes the screen and reports _restart_button
 * with the current values. The list is already empty by then, so the owner must add the settings
 * again, or restore a saved map, before showing them.
 */
public String  _restart() throws Exception{
Map _mymap = new Map();
Map _retvals = _generatekeysvalues();
_settinglist.Clear();
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = false;
if (Common.SubExists(ba,_mmodule,_mevent+"_Click")) { 
Common.CallSubDelayed3(ba,_mmodule,_mevent+"_Click",_restart_button,_retvals);
 }
return "";
}
/**
 * Makes a label single-line and ellipsized at the named TextUtils.TruncateAt position; the name is
 * upper-cased first, so "marquee" works too.
 */
public String  _setellipsize(LabelWrapper _label,String _align,int _maxlines) throws Exception{
_align = _align.toUpperCase();
JavaObject _jo = new JavaObject();
_jo.setObject(_label.getObject());
Boolean _true = true;
_jo.RunMethod("setSingleLine",new Object[]{_true});
_jo.RunMethod("setEllipsize",new Object[]{_align});
// A marquee scrolls only while its view is selected, which is why selection is switched on.
_jo.RunMethod("setSelected",new Object[]{_true});
// For MARQUEE, horizontal scrolling is enabled and maxlines is used as the marquee repeat limit;
// the callers here pass 3.
if (BA.switchObjectToInt(_align,"MARQUEE")==0) { 
_jo.RunMethod("setHorizontallyScrolling",new Object[]{_true});
_jo.RunMethod("setMarqueeRepeatLimit",new Object[]{_maxlines});
 }
return "";
}
/**
 * Sets the fonts for the next _showsettings and the next child dialog. Each assignment has its own
 * try, so if one fails the others still apply and the failed one falls back to the default
 * typeface.
 */
public String  _setfonts(TypefaceWrapper _titlefont,TypefaceWrapper _subtitlefont,TypefaceWrapper _descfont) throws Exception{
try {
_mtitlefont = _titlefont;
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
Common.LogImpl("16225924",BA.ObjectToString(Common.LastException(ba)),0);
_mtitlefont.setObject(TypefaceWrapper.DEFAULT);
 }
try {
_msubtitlefont = _subtitlefont;
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
Common.LogImpl("16225931",BA.ObjectToString(Common.LastException(ba)),0);
_msubtitlefont.setObject(TypefaceWrapper.DEFAULT);
 }
try {
_mdescfont = _descfont;
 } 
       catch (Exception e16) {
			ba.setLastException(e16);
Common.LogImpl("16225938",BA.ObjectToString(Common.LastException(ba)),0);
_mdescfont.setObject(TypefaceWrapper.DEFAULT);
 }
return "";
}
/**
 * Restores a map made by _getsettings and redraws the screen if it is closed and the list is not
 * empty. Missing line colours fall back to Red; any exception is logged, and fields set before it
 * keep their new values.
 */
public String  _setsettings(Map _setvals) throws Exception{
try {
_settinglist.setObject((java.util.List)(_setvals.Get("settings")));
_hasbeenchanged = BA.ObjectToBoolean(_setvals.Get("changed"));
_mtitlecolor = (int) (BA.ObjectToNumber(_setvals.Get("titleColor")));
_mtoolbartitlecolor = (int) (BA.ObjectToNumber(_setvals.Get("toolbarTitleColor")));
_msubtitlecolor = (int) (BA.ObjectToNumber(_setvals.Get("subTitleColor")));
_mdescriptioncolor = (int) (BA.ObjectToNumber(_setvals.Get("descriptionColor")));
_mhlinecolor = (int) (BA.ObjectToNumber(_setvals.GetDefault("HlineColor",Colors.Red)));
_mvlinecolor = (int) (BA.ObjectToNumber(_setvals.GetDefault("VlineColor",Colors.Red)));
_mbackicon = _setvals.Get("backIcon");
_mdoneicon = _setvals.Get("doneIcon");
if (_settinglist.getSize()>0 && Common.Not(_isopen)) { 
_showsettings();}
 } 
       catch (Exception e25) {
			ba.setLastException(e25);
Common.LogImpl("16684692",BA.ObjectToString(Common.LastException(ba)),0);
 }
return "";
}
public String  _setsettingtitle(String _title) throws Exception{
_msettingtitle = _title;
return "";
}
public String  _settag(Object _obj) throws Exception{
_mtag = _obj;
return "";
}
/**
 * Finds by bisection a text size that lets the label's text fit its height and returns it; an
 * invisible label returns -1 without changes. The label needs its final width and height, so
 * callers size the view first.
 */
public float  _settextsize(LabelWrapper _lbl,float _max) throws Exception{
if (!_lbl.getVisible()) { 
return -1.0F;}
float _fspscale = (float) (BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
// The upper bound is clamped to 6..144, for example 72 stays 72 and 200 becomes 144.
float _maxsize = (float) (Common.Max(6.0F,Common.Min(_max,144.0)));
_lbl.setTextSize(_maxsize);
int _height = _lbl.getHeight();
int _textheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_lbl.getObject(),_lbl.getText()})));
float _minsize = 5.0F;
// narrow the text size down until the text fits into the label height
while (_maxsize-_minsize>0.5F || (_textheight>_height && _minsize>5)) {
// Half the remaining range, divided by the user's font scale, is added to the lower bound. With
// bounds 5 and 72 and a scale of 1 the first try is 38.5; if that is too tall the range becomes
// 5..38.5 and the next try is 21.75.
float _precisesize = (float) (_minsize+(_maxsize-_minsize)/2.0/_fspscale);
_lbl.setTextSize(_precisesize);
_textheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_lbl.getObject(),_lbl.getText()})));
// Text that fills the height exactly counts as too tall. The loop runs until the range is 0.5 or
// less, and keeps going while the text is too tall and the lower bound has moved above 5.
if (_textheight>=_height) { 
_maxsize = _precisesize;
 }else {
_minsize = _precisesize;
 }
 }
return _lbl.getTextSize();
}
/**
 * Tap on a setting row: the row's tag is its map, which becomes _tempsetting. The viewtype then
 * decides which child dialog opens, or whether the switch toggles in place.
 */
public String  _settingclick_click() throws Exception{
// This local panel is the tapped row and hides the _pnl field inside this method.
PanelWrapper _pnl = new PanelWrapper();
_pnl.setObject((ViewGroup)(Common.Sender(ba)));
_tempsetting.setObject((Map.MyMap)(_pnl.getTag()));
Boolean _true = true;
// Case order follows the argument list: 0 time, 1 date, 2 colour, 3 item list, 4 checks list, 5
// IP, 6 text, 7 number, 8 slider, 9 and 10 both switches.
switch (BA.switchObjectToInt(_tempsetting.Get("viewtype"),_view_timepicker,_view_datepicker,_view_colorpicker,_view_itemslist,_view_checkslist,_view_input_ip,_view_input_text,_view_input_number,_view_slider,_view_switch,_view_switch_big)) {
case 0: {
_findvaluelabel(_pnl);
_dtpmsg._setfonts(_mtitlefont,_mdescfont);
// Each dialog gets an event name that matches a handler here, for example "DialogTimePicker"
// returns to _dialogtimepicker_click.
_dtpmsg._addtimepickerdialog2(BA.ObjectToString(_tempsetting.Get("subtitle")),Common.Null,_yes,Common.Null,_no,_tempsetting.Get("icon"),BA.ObjectToLongNumber(_tempsetting.Get("default")),"DialogTimePicker");
 break; }
case 1: {
_findvaluelabel(_pnl);
_ddpmsg._setfonts(_mtitlefont,_mdescfont);
_ddpmsg._adddatepickerdialog2(BA.ObjectToString(_tempsetting.Get("subtitle")),Common.Null,_yes,Common.Null,_no,_tempsetting.Get("icon"),BA.ObjectToLongNumber(_tempsetting.Get("default")),(int)(BA.ObjectToNumber(_tempsetting.Get("yearmin"))),(int)(BA.ObjectToNumber(_tempsetting.Get("yearmax"))),"DialogDatePicker");
 break; }
case 2: {
_findvaluelabel(_pnl);
_dcpmsg._settitlefont(_mtitlefont);
_dcpmsg._addcolordialog(BA.ObjectToString(_tempsetting.Get("subtitle")),_yes,Common.Null,_no,_tempsetting.Get("icon"),"DialogColorPicker");
 break; }
case 3: {
_findvaluelabel(_pnl);
List _str = new List();
_str.setObject((java.util.List)(_tempsetting.Get("items")));
_dilmsg._setfonts(_mtitlefont,_mdescfont);
_dilmsg._additemlistdialog(BA.ObjectToString(_tempsetting.Get("subtitle")),"",Common.Null,Common.Null,Common.Null,_tempsetting.Get("icon"),_str,(int)(BA.ObjectToNumber(_tempsetting.Get("default"))),"DialogItemList");
 break; }
case 4: {
// The checked states are copied into a new array, so the dialog edits the copy and
// _dialogchecklist_click can compare it with the stored states.
boolean[] _checked = (boolean[])(_tempsetting.Get("checked"));
boolean[] _rc = new boolean[_checked.length];
for (int _i = 0; _i <= _checked.length-1; _i++) {
if (!_checked[_i]) { 
_rc[_i] = false;}
else {
_rc[_i] = true;}
 }
_dclmsg._setfonts(_mtitlefont,_mdescfont);
_dclmsg._addchecklistdialog(BA.ObjectToString(_tempsetting.Get("subtitle")),"",_yes,Common.Null,_no,_tempsetting.Get("icon"),(Object[])(_tempsetting.Get("items")),_rc,"DialogCheckList");
 break; }
case 5: {
_findvaluelabel(_pnl);
_dipmsg._setfonts(_mtitlefont,_mdescfont);
_dipmsg._addipinputdialog(BA.ObjectToString(_tempsetting.Get("subtitle")),BA.ObjectToString(_tempsetting.Get("description")),_yes,Common.Null,_no,_tempsetting.Get("icon"),BA.ObjectToString(_tempsetting.Get("hint")),BA.ObjectToString(_tempsetting.Get("default")),BA.ObjectToBoolean(_tempsetting.Get("ipv6mode")),"DialogInputIP");
 break; }
case 6: {
_findvaluelabel(_pnl);
_dinmsg._setfonts(_mtitlefont,_mdescfont);
_dinmsg._addinputdialog(BA.ObjectToString(_tempsetting.Get("subtitle")),BA.ObjectToString(_tempsetting.Get("description")),_yes,Common.Null,_no,_tempsetting.Get("icon"),BA.ObjectToString(_tempsetting.Get("hint")),BA.ObjectToString(_tempsetting.Get("default")),_dinmsg._input_type_text,(int)(BA.ObjectToNumber(_tempsetting.Get("minlength"))),(int)(BA.ObjectToNumber(_tempsetting.Get("maxlength"))),BA.ObjectToBoolean(_tempsetting.Get("password")),"DialogInputText");
 break; }
case 7: {
_findvaluelabel(_pnl);
_dinmsg._setfonts(_mtitlefont,_mdescfont);
// Number settings reuse the text dialog in decimal input mode; the -1 lengths and false password
// come from this call, not from the setting.
_dinmsg._addinputdialog(BA.ObjectToString(_tempsetting.Get("subtitle")),BA.ObjectToString(_tempsetting.Get("description")),_yes,Common.Null,_no,_tempsetting.Get("icon"),BA.ObjectToString(_tempsetting.Get("hint")),BA.ObjectToString(_tempsetting.Get("default")),_dinmsg._input_type_decimal_numbers,-1,-1,false,"DialogInputNumber");
 break; }
case 8: {
_findvaluelabel(_pnl);
_dsrmsg._setfonts(_mtitlefont,_mdescfont);
_dsrmsg._addsliderdialog(BA.ObjectToString(_tempsetting.Get("subtitle")),BA.ObjectToString(_tempsetting.Get("description")),_yes,Common.Null,_no,_tempsetting.Get("icon"),(float)(BA.ObjectToNumber(_tempsetting.Get("default"))),(float)(BA.ObjectToNumber(_tempsetting.Get("minvalue"))),(float)(BA.ObjectToNumber(_tempsetting.Get("maxvalue"))),(float)(BA.ObjectToNumber(_tempsetting.Get("stepvalue"))),BA.ObjectToString(_tempsetting.Get("unit")),"DialogSlider");
 break; }
case 9: 
case 10: {
// Looks through the row's views for the track and cursor labels by their tags; the last match of
// each tag is used.
ConcreteViewWrapper _cvw = new ConcreteViewWrapper();
LabelWrapper _switch_bkg = null;
LabelWrapper _switch_crs = null;
final BA.IterableList _views = _pnl.GetAllViewsRecursive();
final int _count = _views.getSize();
for (int _index = 0; _index < _count; _index++) {
_cvw.setObject((View)(_views.Get(_index)));
if (_cvw.getObjectOrNull() instanceof TextView && _cvw.getTag().equals("switch_bkg")) { 
_switch_bkg = new LabelWrapper();
_switch_bkg.setObject((TextView)(_cvw.getObject()));
 }
if (_cvw.getObjectOrNull() instanceof TextView && _cvw.getTag().equals("switch_crs")) { 
_switch_crs = new LabelWrapper();
_switch_crs.setObject((TextView)(_cvw.getObject()));
 }
 }
// toggle the switch and slide its cursor
if (_tempsetting.Get("default").equals(_true)) { 
_tempsetting.Put("default",false);
_switch_bkg.SetColorAnimated(300,_coloron,_coloroff);
// The track is 70dip wide and the cursor 30dip, so the cursor slides 70 - 30 = 40dip between the
// two ends set in _showsettings, over 300 ms.
_switch_crs.SetLayoutAnimated(300,_switch_crs.getLeft()-Common.DipToCurrent(40),_switch_crs.getTop(),_switch_crs.getWidth(),_switch_crs.getHeight());
_switch_crs.setText(BA.ObjectToCharSequence("O"));
 }else {
_tempsetting.Put("default",_true);
_switch_bkg.SetColorAnimated(300,_coloroff,_coloron);
_switch_crs.SetLayoutAnimated(300,_switch_crs.getLeft()+Common.DipToCurrent(40),_switch_crs.getTop(),_switch_crs.getWidth(),_switch_crs.getHeight());
_switch_crs.setText(BA.ObjectToCharSequence("I"));
 }
_hasbeenchanged = true;
if (BA.ObjectToBoolean(_tempsetting.Get("closesettingonchange"))) { 
_restart();
 }
 break; }
default:
 break;
}
return "";
}
// points tempValue at the label tagged "value" inside the clicked setting panel
private void _findvaluelabel(PanelWrapper _pnl) {
ConcreteViewWrapper _cvw = new ConcreteViewWrapper();
final BA.IterableList _views = _pnl.GetAllViewsRecursive();
final int _count = _views.getSize();
for (int _index = 0; _index < _count; _index++) {
_cvw.setObject((View)(_views.Get(_index)));
// Only a TextView tagged "value" is taken; if the row has none, _tempvalue keeps pointing at the
// previous row's label.
if (_cvw.getObjectOrNull() instanceof TextView && _cvw.getTag().equals("value")) { 
_tempvalue.setObject((TextView)(_cvw.getObject()));}
 }
}
/**
 * Reports whether anything changed since the last call and clears the flag, so a second call in a
 * row returns false.
 */
public boolean  _settingschanged() throws Exception{
boolean _rc = _hasbeenchanged;
_hasbeenchanged = false;
return _rc;
}
/**
 * Builds the whole screen from _settinglist; with an empty list nothing is shown and the screen
 * stays closed. The rows are rebuilt from the maps each time, so edited defaults reappear.
 */
public String  _showsettings() throws Exception{
if (_settinglist.getSize()==0) { 
return "";}
// The panel takes the full size of _mact and sits 24dip up on the elevation axis, above the
// activity's other views.
_pnl.Initialize(ba,"dialog");
_pnl.setColor(Colors.Transparent);
_pnl.setElevation(Common.DipToCurrent(24));
_mact.AddView(_pnl.getObject(),0,0,_mact.getWidth(),_mact.getHeight());
_tbar.Initialize(ba,"");
_tbar.setColor(_mtoolbarcolor);
_pnl.AddView(_tbar.getObject(),0,0,_pnl.getWidth(),_ds_toolbar_height);
_tbar.setElevation(Common.DipToCurrent(4));
LabelWrapper _toolbartitle = new LabelWrapper();
_toolbartitle.Initialize(ba,"");
_toolbartitle.setPadding(new int[]{Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(2)});
_toolbartitle.setGravity(Gravity.LEFT+Gravity.CENTER_VERTICAL);
_toolbartitle.setTypeface(_mtitlefont.getObject());
_toolbartitle.setTextSize(16.0F);
_toolbartitle.setTextColor(_mtoolbartitlecolor);
_toolbartitle.setText(BA.ObjectToCharSequence(_msettingtitle));
// The title sits between the two 44dip icon slots, leaving 50dip on the left and 50dip on the
// right.
_tbar.AddView(_toolbartitle.getObject(),Common.DipToCurrent(50),Common.DipToCurrent(4),_tbar.getWidth()-Common.DipToCurrent(100),Common.DipToCurrent(48));
_toolbartitle.setSingleLine(true);
_toolbartitle.setEllipsize("END");
LabelWrapper _fa = null;
LabelWrapper _cs = null;
ImageViewWrapper _image = null;
if (_mbackicon!= null) { 
// The case is picked by the first check that is true: 0 Bitmap, 1 Integer (a FontAwesome code), 2
// SpannableStringBuilder; any other type matches no case and draws nothing.
switch (BA.switchObjectToInt(true,_mbackicon instanceof Bitmap,_mbackicon instanceof Integer,_mbackicon instanceof SpannableStringBuilder)) {
case 0: {
_image = new ImageViewWrapper();
_image.Initialize(ba,"Back");
_image.setGravity(Gravity.FILL);
_tbar.AddView(_image.getObject(),Common.DipToCurrent(4),Common.DipToCurrent(6),Common.DipToCurrent(44),Common.DipToCurrent(44));
_image.setBitmap((Bitmap)(_mbackicon));
 break; }
case 1: {
_fa = new LabelWrapper();
_fa.Initialize(ba,"Back");
_fa.setPadding(new int[]{Common.DipToCurrent(0),Common.DipToCurrent(0),Common.DipToCurrent(0),Common.DipToCurrent(0)});
_fa.setGravity(Gravity.CENTER);
_tbar.AddView(_fa.getObject(),Common.DipToCurrent(4),Common.DipToCurrent(6),Common.DipToCurrent(44),Common.DipToCurrent(44));
CSBuilder _icon = new CSBuilder();
// The code point becomes one FontAwesome character in the toolbar title colour, and _settextsize
// then fills the 44dip slot with it.
_icon.Initialize().Color(_mtoolbartitlecolor).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr((int) BA.ObjectToNumber(_mbackicon)))).PopAll();
_fa.setText(BA.ObjectToCharSequence(_icon.getObject()));
_settextsize(_fa,72.0F);
 break; }
case 2: {
_cs = new LabelWrapper();
_cs.Initialize(ba,"Back");
_cs.setPadding(new int[]{Common.DipToCurrent(0),Common.DipToCurrent(0),Common.DipToCurrent(0),Common.DipToCurrent(0)});
_cs.setGravity(Gravity.CENTER);
_tbar.AddView(_cs.getObject(),Common.DipToCurrent(4),Common.DipToCurrent(6),Common.DipToCurrent(44),Common.DipToCurrent(44));
_cs.setText(BA.ObjectToCharSequence(_mbackicon));
_settextsize(_cs,72.0F);
 break; }
}
 }
if (_mdoneicon!= null) { 
switch (BA.switchObjectToInt(true,_mdoneicon instanceof Bitmap,_mdoneicon instanceof Integer,_mdoneicon instanceof SpannableStringBuilder)) {
case 0: {
_image = new ImageViewWrapper();
_image.Initialize(ba,"Done");
_image.setGravity(Gravity.FILL);
// The Done icon sits 48dip from the right edge, mirroring the Back icon 4dip from the left.
_tbar.AddView(_image.getObject(),_tbar.getWidth()-Common.DipToCurrent(48),Common.DipToCurrent(6),Common.DipToCurrent(44),Common.DipToCurrent(44));
_image.setBitmap((Bitmap)(_mdoneicon));
 break; }
case 1: {
_fa = new LabelWrapper();
_fa.Initialize(ba,"Done");
_fa.setPadding(new int[]{Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(2)});
_fa.setGravity(Gravity.CENTER);
_tbar.AddView(_fa.getObject(),_tbar.getWidth()-Common.DipToCurrent(48),Common.DipToCurrent(6),Common.DipToCurrent(44),Common.DipToCurrent(44));
CSBuilder _icon = new CSBuilder();
_icon.Initialize().Color(_mtoolbartitlecolor).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr((int) BA.ObjectToNumber(_mdoneicon)))).PopAll();
_fa.setText(BA.ObjectToCharSequence(_icon.getObject()));
_settextsize(_fa,72.0F);
 break; }
case 2: {
_cs = new LabelWrapper();
_cs.Initialize(ba,"Done");
_cs.setPadding(new int[]{Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(2)});
_cs.setGravity(Gravity.CENTER);
_tbar.AddView(_cs.getObject(),_tbar.getWidth()-Common.DipToCurrent(48),Common.DipToCurrent(6),Common.DipToCurrent(44),Common.DipToCurrent(44));
_cs.setText(BA.ObjectToCharSequence(_mdoneicon));
_settextsize(_cs,72.0F);
 break; }
}
 }
ScrollViewWrapper _sv = new ScrollViewWrapper();
_sv.Initialize(ba,10);
// The scroll view fills the panel under the toolbar; rows are stacked in its inner panel starting
// at _t = 4dip.
_pnl.AddView(_sv.getObject(),0,_ds_toolbar_height,_pnl.getWidth(),_pnl.getHeight()-_ds_toolbar_height);
PanelWrapper _p = _sv.getPanel();
int _t = Common.DipToCurrent(4);
int _rth = Common.DipToCurrent(30); // section title height
int _qs = Common.DipToCurrent(2); // bottom line height
int _hseparator = Common.DipToCurrent(1);
int _vseparator = Common.DipToCurrent(5);
_p.setColor(Colors.White);
_sv.setColor(Colors.White);
Map _mymap = new Map();
final BA.IterableList _settings = _settinglist;
final int _count = _settings.getSize();
LabelWrapper _switch_bkg = null;
LabelWrapper _lbl = null;
LabelWrapper _switch_crs = null;
int _vih = 0; // value view height
// Each map becomes one row: an optional grey section title, then a clickable row panel whose tag
// is the map itself, which is how _settingclick_click finds it.
for (int _i = 0; _i < _count; _i++) {
_mymap.setObject((Map.MyMap)(_settings.Get(_i)));
// Only number inputs set "enabled"; every other setting counts as enabled.
boolean _enabled = BA.ObjectToBoolean(_mymap.GetDefault("enabled",true));
// An empty title draws no section header and does not move _t, so the row follows straight on from
// the previous one.
if (_mymap.ContainsKey("title") && !_mymap.Get("title").equals("")) { 
LabelWrapper _title = new LabelWrapper();
String _s = BA.ObjectToString(_mymap.Get("title"));
_title.Initialize(ba,"");
_title.setTypeface(_mtitlefont.getObject());
_title.setPadding(new int[]{Common.DipToCurrent(5),Common.DipToCurrent(1),Common.DipToCurrent(1),Common.DipToCurrent(1)});
_title.setColor(Colors.LightGray);
_title.setTextColor(_mtitlecolor);
_title.setTextSize(14.0F);
_title.setText(BA.ObjectToCharSequence(_s.toUpperCase()));
_title.setGravity(Gravity.CENTER_VERTICAL);
_title.setTag(_s);
_p.AddView(_title.getObject(),0,_t,_sv.getWidth(),_rth);
_title.setSingleLine(true);
_title.setEllipsize("END");
_t = _t+_rth;
 }
PanelWrapper _vcp = new PanelWrapper();
_vcp.Initialize(ba,"SettingClick");
_vcp.setTag(_mymap.getObject());
_vcp.setColor(Colors.White);
_vcp.setElevation(Common.DipToCurrent(2));
_vcp.setEnabled(_enabled);
LabelWrapper _subtitle = new LabelWrapper();
_subtitle.Initialize(ba,"");
_subtitle.setTypeface(_msubtitlefont.getObject());
_subtitle.setPadding(new int[]{Common.DipToCurrent(2),Common.DipToCurrent(0),Common.DipToCurrent(0),Common.DipToCurrent(0)});
_subtitle.setTextSize(16.0F);
_subtitle.setColor(Colors.Transparent);
_subtitle.setTextColor(Colors.Black);
_subtitle.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_subtitle.setGravity(Gravity.CENTER_VERTICAL);
_subtitle.setTag("");
_subtitle.setText(BA.ObjectToCharSequence(_mymap.Get("subtitle")));
_subtitle.setSingleLine(true);
_subtitle.setEllipsize("END");
LabelWrapper _hline = new LabelWrapper();
_hline.Initialize(ba,"");
_hline.setText(BA.ObjectToCharSequence(""));
_hline.setTag("");
_hline.setColor(_mhlinecolor);
LabelWrapper _vline = new LabelWrapper();
_vline.Initialize(ba,"");
_vline.setText(BA.ObjectToCharSequence(""));
_vline.setTag("");
_vline.setColor(_mvlinecolor);
LabelWrapper _desc = new LabelWrapper();
_desc.Initialize(ba,"");
_desc.setTypeface(_mdescfont.getObject());
_subtitle.setPadding(new int[]{Common.DipToCurrent(1),Common.DipToCurrent(1),Common.DipToCurrent(1),Common.DipToCurrent(1)});
_desc.setTextSize(14.0F);
_desc.setColor(Colors.Transparent);
_desc.setTextColor(Colors.Black);
_desc.setGravity(Gravity.CENTER_VERTICAL);
_desc.setTag("");
_desc.setText(BA.ObjectToCharSequence(_mymap.Get("description")));
LabelWrapper _bottomline = new LabelWrapper();
_bottomline.Initialize(ba,"");
_bottomline.setColor(Colors.Black);
_bottomline.setTag("");
int _icontype;
// Same type test as for the toolbar icons; a non-null icon of another type is treated as no icon.
if (_mymap.Get("icon")!= null) { 
switch (BA.switchObjectToInt(true,_mymap.Get("icon") instanceof Bitmap,_mymap.Get("icon") instanceof Integer,_mymap.Get("icon") instanceof SpannableStringBuilder)) {
case 0: {
_icontype = _icon_bitmap;
_image = new ImageViewWrapper();
_image.Initialize(ba,"");
_image.setTag("");
_image.setGravity(Gravity.FILL);
 break; }
case 1: {
_icontype = _icon_fa;
_fa = new LabelWrapper();
_fa.Initialize(ba,"");
_fa.setTag("");
_fa.setPadding(new int[]{Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(2)});
_fa.setGravity(Gravity.CENTER);
 break; }
case 2: {
_icontype = _icon_csbuilder;
_cs = new LabelWrapper();
_cs.Initialize(ba,"");
_cs.setTag("");
_cs.setPadding(new int[]{Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(2)});
_cs.setGravity(Gravity.CENTER);
 break; }
default: {
_icontype = _icon_none;
 break; }
}
 }else {
_icontype = _icon_none;
 }
int _el; // subtitle row height
int _eld; // minimum description height
// Case order here: 0 date, 1 time, 2 number, 3 text, 4 slider, 5 IP, 6 item list, 7 colour, 8
// checks list, 9 and 10 switches. Every case sets _el to 40dip and _eld to 30dip, and _vih is the
// value cell height.
switch (BA.switchObjectToInt(_mymap.Get("viewtype"),_view_datepicker,_view_timepicker,_view_input_number,_view_input_text,_view_slider,_view_input_ip,_view_itemslist,_view_colorpicker,_view_checkslist,_view_switch,_view_switch_big)) {
case 0: 
case 1: {
_lbl = new LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setTextSize(16.0F);
_lbl.setColor(Colors.Transparent);
_lbl.setTextColor(Colors.Black);
_lbl.setPadding(new int[]{Common.DipToCurrent(1),Common.DipToCurrent(0),Common.DipToCurrent(1),Common.DipToCurrent(0)});
_lbl.setGravity(Gravity.CENTER);
_lbl.setTag("value");
// Dates and times are stored as ticks and formatted with the current DateTime formats.
if (_mymap.Get("viewtype").equals(_view_datepicker)) { 
_lbl.setText(BA.ObjectToCharSequence(DateTime.Date(BA.ObjectToLongNumber(_mymap.Get("default")))));
 }else {
_lbl.setText(BA.ObjectToCharSequence(DateTime.Time(BA.ObjectToLongNumber(_mymap.Get("default")))));
 }
if (_mymap.ContainsKey("unit")) { 
_lbl.setText(BA.ObjectToCharSequence(_lbl.getText()+BA.ObjectToString(_mymap.Get("unit"))));}
_lbl.setSingleLine(true);
_lbl.setEllipsize("END");
_el = Common.DipToCurrent(40);
_eld = Common.DipToCurrent(30);
_vih = Common.DipToCurrent(40);
 break; }
case 2: 
case 3: 
case 4: 
case 5: {
_lbl = new LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setTextSize(16.0F);
_lbl.setColor(Colors.Transparent);
_lbl.setTextColor(Colors.Black);
_lbl.setPadding(new int[]{Common.DipToCurrent(1),Common.DipToCurrent(0),Common.DipToCurrent(1),Common.DipToCurrent(0)});
_lbl.setGravity(Gravity.CENTER);
_lbl.setTag("value");
_lbl.setText(BA.ObjectToCharSequence(_mymap.Get("default")));
if (_mymap.ContainsKey("password") && _mymap.Get("password").equals(true)) { 
_lbl.setText(BA.ObjectToCharSequence("*****"));}
if (_mymap.ContainsKey("unit")) { 
_lbl.setText(BA.ObjectToCharSequence(_lbl.getText()+BA.ObjectToString(_mymap.Get("unit"))));}
_lbl.setSingleLine(true);
_lbl.setEllipsize("END");
_el = Common.DipToCurrent(40);
_eld = Common.DipToCurrent(30);
_vih = Common.DipToCurrent(40);
 break; }
case 6: {
_lbl = new LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setTextSize(16.0F);
_lbl.setColor(Colors.Transparent);
_lbl.setTextColor(Colors.Black);
_lbl.setPadding(new int[]{Common.DipToCurrent(1),Common.DipToCurrent(0),Common.DipToCurrent(1),Common.DipToCurrent(0)});
_lbl.setGravity(Gravity.CENTER);
_lbl.setTag("value");
List _l1 = new List();
_l1.setObject((java.util.List)(_mymap.Get("items")));
List _l2 = new List();
_l2.setObject((java.util.List)(_mymap.Get("items")));
// Shows the item at the stored default index, which _additemslist clamped.
_lbl.setText(BA.ObjectToCharSequence(_l2.Get((int) (BA.ObjectToNumber(_mymap.Get("default"))))));
_lbl.setSingleLine(true);
_lbl.setEllipsize("END");
_el = Common.DipToCurrent(40);
_eld = Common.DipToCurrent(30);
_vih = Common.DipToCurrent(40);
 break; }
case 7: {
_lbl = new LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setPadding(new int[]{Common.DipToCurrent(1),Common.DipToCurrent(0),Common.DipToCurrent(1),Common.DipToCurrent(0)});
_lbl.setGravity(Gravity.CENTER);
_lbl.setTag("value");
ColorDrawable _cd = new ColorDrawable();
// The swatch is a rounded drawable filled with the stored colour, with 3dip corners and a 2dip
// black border.
_cd.Initialize2((int) (BA.ObjectToNumber(_mymap.Get("default"))),Common.DipToCurrent(3),Common.DipToCurrent(2),Colors.Black);
_lbl.setBackground(_cd.getObject());
_el = Common.DipToCurrent(40);
_eld = Common.DipToCurrent(30);
_vih = Common.DipToCurrent(30);
 break; }
case 8: {
_lbl = new LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setPadding(new int[]{Common.DipToCurrent(1),Common.DipToCurrent(0),Common.DipToCurrent(1),Common.DipToCurrent(0)});
_lbl.setGravity(Gravity.CENTER);
_lbl.setTag("value");
CSBuilder _icon = new CSBuilder();
// A checks list shows a fixed icon instead of a value, because its states are spread over several
// keys.
_icon.Initialize().Color(Colors.Black).Size(25).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(0xF0CA))).PopAll();
_lbl.setText(BA.ObjectToCharSequence(_icon.getObject()));
_el = Common.DipToCurrent(40);
_eld = Common.DipToCurrent(30);
_vih = Common.DipToCurrent(40);
 break; }
case 9: 
case 10: {
// True only for _view_switch_big, which gets a 30dip tall rounded track with a border; the plain
// switch gets a 10dip tall track.
boolean _big = BA.switchObjectToInt(_mymap.Get("viewtype"),_view_switch_big)==0;
ColorDrawable _cd = new ColorDrawable();
ColorDrawable _cd2 = new ColorDrawable();
int _radius = _big ? Common.DipToCurrent(30) : Common.DipToCurrent(10);
int _border = _big ? Common.DipToCurrent(1) : Common.DipToCurrent(0);
if (_mymap.Get("default").equals(true)) { 
_cd.Initialize2(_coloron,_radius,_border,Colors.Black);
 }else {
_cd.Initialize2(_coloroff,_radius,_border,Colors.Black);
 }
_switch_bkg = new LabelWrapper();
_switch_bkg.Initialize(ba,"");
_switch_bkg.setBackground(_cd.getObject());
_switch_bkg.setTextColor(Colors.Black);
_switch_bkg.setTextSize(14.0F);
_switch_bkg.setText(BA.ObjectToCharSequence(""));
_switch_bkg.setTag("switch_bkg");
_cd2.Initialize2(Colors.ARGB(255,255,255,255),Common.DipToCurrent(30),Common.DipToCurrent(2),Colors.Black);
_switch_crs = new LabelWrapper();
_switch_crs.Initialize(ba,"");
_switch_crs.setGravity(Gravity.CENTER);
_switch_crs.setBackground(_cd2.getObject());
_switch_crs.setTextColor(Colors.Black);
_switch_crs.setTextSize(14.0F);
if (_mymap.Get("default").equals(true)) { 
_switch_crs.setText(BA.ObjectToCharSequence("I"));
 }else {
_switch_crs.setText(BA.ObjectToCharSequence("O"));
 }
_switch_crs.setTag("switch_crs");
_el = Common.DipToCurrent(40);
_eld = Common.DipToCurrent(30);
// Set per row, because the layout below reads these shared fields when placing this row's switch.
_switchbkgheight = _big ? Common.DipToCurrent(30) : Common.DipToCurrent(10);
_switchcrsheight = Common.DipToCurrent(30);
 break; }
default: {
_el = Common.DipToCurrent(40);
_eld = Common.DipToCurrent(30);
_vih = Common.DipToCurrent(40);
 break; }
}
// The row is first added at its largest height and then shrunk to fit once the description is
// measured; the 5dip _vseparator counts only in this first size.
_p.AddView(_vcp.getObject(),0,_t,_sv.getWidth(),_el+_eld+_qs+_hseparator+_vseparator);
int _mal; // value area width
// The value cell is at least 80dip wide, otherwise 30% of the width. With a 360px width and
// density 1: with an icon (360 - 36) * 0.3 = 97.2 gives 97 and the subtitle is 225 wide at x 36;
// without one 108, and the subtitle is 252 wide.
if (_icontype!=_icon_none) { 
_mal = (int) (Common.Max(Common.DipToCurrent(80),(_sv.getWidth()-Common.DipToCurrent(36))*0.3));
_vcp.AddView(_subtitle.getObject(),Common.DipToCurrent(36),Common.DipToCurrent(0),_sv.getWidth()-Common.DipToCurrent(36)-_mal-Common.DipToCurrent(2),_el);
 }else {
_mal = (int) (Common.Max(Common.DipToCurrent(80),_sv.getWidth()*0.3));
_vcp.AddView(_subtitle.getObject(),Common.DipToCurrent(0),Common.DipToCurrent(0),_sv.getWidth()-_mal,_el);
 }
_vcp.AddView(_vline.getObject(),_sv.getWidth()-_mal-Common.DipToCurrent(2),Common.DipToCurrent(8),Common.DipToCurrent(1),_el-Common.DipToCurrent(16));
_vcp.AddView(_hline.getObject(),Common.DipToCurrent(5),_el,_sv.getWidth()-Common.DipToCurrent(10),_hseparator);
_vcp.AddView(_desc.getObject(),Common.DipToCurrent(2),_el+_hseparator,_sv.getWidth()-Common.DipToCurrent(2),_eld);
// Measured after AddView because the measurement uses the label's width; a description shorter
// than 30dip still gets 30dip.
int _descheight = _getlabelheight(_desc,_eld);
_desc.setHeight(_descheight);
// For example, a 30px description gives 30 + 40 + 2 + 1 = 73px for the row at density 1.
int _vcpheight = _descheight+_el+_qs+_hseparator;
_vcp.setHeight(_vcpheight);
// Case order here: 0 bitmap, 1 CSBuilder text, 2 FontAwesome code, 3 none.
switch (BA.switchObjectToInt(_icontype,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_vcp.AddView(_image.getObject(),Common.DipToCurrent(2),Common.DipToCurrent(4),Common.DipToCurrent(32),Common.DipToCurrent(32));
_image.setBitmap((Bitmap)(_mymap.Get("icon")));
 break; }
case 1: {
_vcp.AddView(_cs.getObject(),Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(36),Common.DipToCurrent(36));
_cs.setText(BA.ObjectToCharSequence(_mymap.Get("icon")));
_settextsize(_cs,72.0F);
 break; }
case 2: {
_vcp.AddView(_fa.getObject(),Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(36),Common.DipToCurrent(36));
CSBuilder _icon = new CSBuilder();
_icon.Initialize().Color(_mtitlecolor).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr((int) BA.ObjectToNumber(_mymap.Get("icon"))))).PopAll();
_fa.setText(BA.ObjectToCharSequence(_icon.getObject()));
_settextsize(_fa,72.0F);
 break; }
}
// The 2dip black bottom line is placed after the row height is known, so it sits on the row's
// final bottom edge.
_vcp.AddView(_bottomline.getObject(),0,_vcpheight-_qs,_sv.getWidth(),_qs);
// Case 0 is the colour swatch, inset 5dip on each side; cases 1 to 8 fill the value cell; 9 and 10
// are the switches.
switch (BA.switchObjectToInt(_mymap.Get("viewtype"),_view_colorpicker,_view_itemslist,_view_input_text,_view_input_number,_view_slider,_view_checkslist,_view_input_ip,_view_datepicker,_view_timepicker,_view_switch,_view_switch_big)) {
case 0: {
_vcp.AddView(_lbl.getObject(),_sv.getWidth()-_mal+Common.DipToCurrent(5),Common.DipToCurrent(5),_mal-Common.DipToCurrent(10),_vih);
 break; }
case 1: 
case 2: 
case 3: 
case 4: 
case 5: 
case 6: 
case 7: 
case 8: {
_vcp.AddView(_lbl.getObject(),_sv.getWidth()-_mal,Common.DipToCurrent(0),_mal,_vih);
 break; }
case 9: 
case 10: {
// The 70dip track is centred in the value cell: with a 360px width and a 108px cell, left = 252 +
// 19 = 271. It is also centred vertically in the 40dip subtitle row, at (40 - 30) / 2 = 5 for the
// big track.
double _left = (_sv.getWidth()-_mal)+(_mal-Common.DipToCurrent(70))/2.0;
_vcp.AddView(_switch_bkg.getObject(),(int) _left,(int) ((_el-_switchbkgheight)/2.0),Common.DipToCurrent(70),_switchbkgheight);
// Off puts the cursor at the track's left end; on puts it at 360 - 19 - 30 = 311 in the same
// example, 40px to the right, matching the slide in _settingclick_click.
if (_mymap.Get("default").equals(false)) { 
_vcp.AddView(_switch_crs.getObject(),(int) _left,(int) ((_el-_switchcrsheight)/2.0),_switchcrsheight,_switchcrsheight);
 }else {
_vcp.AddView(_switch_crs.getObject(),(int) (_sv.getWidth()-(_mal-Common.DipToCurrent(70))/2.0-_switchcrsheight),(int) ((_el-_switchcrsheight)/2.0),_switchcrsheight,_switchcrsheight);
 }
 break; }
default:
 break;
}
// A disabled row gets a translucent white overlay, drawn last so it covers every child.
if (!_vcp.getEnabled()) { 
// translucent overlay for disabled settings
PanelWrapper _overlay = new PanelWrapper();
_overlay.Initialize(ba,"");
_overlay.setColor(Colors.ARGB(159,255,255,255));
_vcp.AddView(_overlay.getObject(),0,0,_vcp.getWidth(),_vcp.getHeight());
 }
// _t moves down by the row's final height, and the inner panel grows so the scroll view can reach
// the row.
_t = _t+_vcpheight;
_p.setHeight(_t);
 }
// Adds 48dip of empty space below the last row.
_p.setHeight(_p.getHeight()+Common.DipToCurrent(48));
_maxscrollheight = _p.getHeight()-_sv.getHeight();
_isopen = true;
return "";
}

/**
 * Stores the event sender so Common.Sender can return it, and returns SubNotFound to show that
 * this delegator handles no sub by name itself.
 */
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}

/**
 * String overload, so RunMethod calls that pass a label's text as a String find a match.
 */
public int MeasureMultilineTextHeight(TextView view, String text) {
return MeasureMultilineTextHeight(view, (CharSequence) text);
}

/**
 * Lays the text out with StaticLayout at the view's layout-params width minus left and right
 * padding, and returns the top of the line after the last one, which is the full text height.
 */
public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
StaticLayout layout = new StaticLayout(text, view.getPaint(),
        view.getLayoutParams().width - view.getPaddingLeft() - view.getPaddingRight(),
        Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
// Average line height: for example, 3 lines with a total height of 60px give 20.
lastLineHeight = layout.getLineTop(layout.getLineCount()) / layout.getLineCount();
return layout.getLineTop(layout.getLineCount());
}

/**
 * Reports the value saved by the last MeasureMultilineTextHeight call.
 */
public int getLastLineHeight() {
return lastLineHeight;
}

/**
 * The system font scale, used by _settextsize to scale each bisection step.
 */
public float getUserFontScale() {
return BA.applicationContext.getResources().getConfiguration().fontScale;
}

/**
 * Reports the Android SDK level of the running device.
 */
public static int getSdkVersion() {
return Build.VERSION.SDK_INT;
}
}

package it.selmenia.libs.dialogitems;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Slider dialog built from plain views over a host panel. Requests are queued in msgList and shown
 * one at a time. The first queued entry is the one on screen while IsOpen is true. Results reach
 * the host through CallSubDelayed3 on "<event>_Click" with the button key and the slider value.
 */
public class dialogslider extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA on first use only. The reflected sub table is built once per class and shared
     * through the static htSubs. Class_Globals then runs, by reflection in shell mode or as an
     * event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogslider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", it.selmenia.libs.dialogitems.dialogslider.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
public Object _mmodule = null;
public anywheresoftware.b4a.objects.collections.List _msglist = null;
public int _mtitlecolor = 0;
public int _mmsgcolor = 0;
public int _mposcolor = 0;
public int _mcanccolor = 0;
public int _mnegcolor = 0;
public int _mstart = 0;
public int _mstop = 0;
public float _mvalue = 0f;
public float _mstep = 0f;
public float _mminvalue = 0f;
public float _mmaxvalue = 0f;
public int _mcount = 0;
public boolean _isopen = false;
public boolean _candismiss = false;
public boolean _aspectratio = false;
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _sldcurs = null;
public anywheresoftware.b4a.objects.PanelWrapper _shdcurs = null;
public anywheresoftware.b4a.objects.LabelWrapper _mlbltitle = null;
public String _mtitle = "";
public String _munit = "";
public anywheresoftware.b4a.objects.LabelWrapper _mlblvalue = null;
public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;
public int _mborder = 0;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mmsgfont = null;
public int _key_none = 0;
public int _key_positive = 0;
public int _key_cancel = 0;
public int _key_negative = 0;
public int _key_backkey = 0;
public int _icon_none = 0;
public int _icon_bitmap = 0;
public int _icon_fa = 0;
public int _icon_csbuilder = 0;
int lastLineHeight = 0;
/**
 * Queues one slider dialog and shows it at once only if nothing is open. The value is clamped to
 * the range before storing. The step is capped at MaxValue so a step can never exceed the top of
 * the range. Icon and button texts may be null; ShowDialog treats a null as absent.
 */
public String  _addsliderdialog(String _title,String _message,Object _positivetext,Object _canceltext,Object _negativetext,Object _icon,float _value,float _minvalue,float _maxvalue,float _step,String _unit,String _sender) throws Exception{
anywheresoftware.b4a.objects.collections.Map _tmp = null;
 //BA.debugLineNum = 271;BA.debugLine="Public Sub AddSliderDialog(Title As String, Messag";
 //BA.debugLineNum = 272;BA.debugLine="Dim tmp As Map";
_tmp = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 273;BA.debugLine="tmp.Initialize";
_tmp.Initialize();
 //BA.debugLineNum = 274;BA.debugLine="tmp.Put(\"value\", Constrain(Value, MinValue, MaxVa";
_tmp.Put((Object)("value"),(Object)(_constrain(_value,_minvalue,_maxvalue)));
 //BA.debugLineNum = 275;BA.debugLine="tmp.Put(\"step\", Min(Step, MaxValue))";
_tmp.Put((Object)("step"),(Object)(__c.Min(_step,_maxvalue)));
 //BA.debugLineNum = 276;BA.debugLine="tmp.Put(\"maxvalue\", MaxValue)";
_tmp.Put((Object)("maxvalue"),(Object)(_maxvalue));
 //BA.debugLineNum = 277;BA.debugLine="tmp.Put(\"minvalue\", MinValue)";
_tmp.Put((Object)("minvalue"),(Object)(_minvalue));
 //BA.debugLineNum = 278;BA.debugLine="tmp.Put(\"unit\", Unit)";
_tmp.Put((Object)("unit"),(Object)(_unit));
 //BA.debugLineNum = 279;BA.debugLine="tmp.Put(\"title\", Title)";
_tmp.Put((Object)("title"),(Object)(_title));
 //BA.debugLineNum = 280;BA.debugLine="tmp.Put(\"message\", Message)";
_tmp.Put((Object)("message"),(Object)(_message));
 //BA.debugLineNum = 281;BA.debugLine="tmp.Put(\"positive\", PositiveText)";
_tmp.Put((Object)("positive"),_positivetext);
 //BA.debugLineNum = 282;BA.debugLine="tmp.Put(\"cancel\", CancelText)";
_tmp.Put((Object)("cancel"),_canceltext);
 //BA.debugLineNum = 283;BA.debugLine="tmp.Put(\"negative\", NegativeText)";
_tmp.Put((Object)("negative"),_negativetext);
 //BA.debugLineNum = 284;BA.debugLine="tmp.Put(\"icon\", Icon)";
_tmp.Put((Object)("icon"),_icon);
 //BA.debugLineNum = 285;BA.debugLine="tmp.Put(\"event\", Sender)";
_tmp.Put((Object)("event"),(Object)(_sender));
 //BA.debugLineNum = 286;BA.debugLine="msgList.Add(tmp)";
_msglist.Add((Object)(_tmp.getObject()));
 //BA.debugLineNum = 287;BA.debugLine="If IsOpen = False Then";
if (__c.Not(_isopen)) { 
 //BA.debugLineNum = 288;BA.debugLine="tmp = msgList.Get(0)";
_tmp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
 //BA.debugLineNum = 289;BA.debugLine="ShowDialog(tmp)";
_showdialog(_tmp);
 };
 //BA.debugLineNum = 291;BA.debugLine="End Sub";
return "";
}
/**
 * Handles all three dialog buttons, which share the "Button" event prefix. The button Tag is the
 * map built in ShowDialog with keys "button" and "event".
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
 Button _sender = null;
anywheresoftware.b4a.objects.collections.Map _tmp = null;
 //BA.debugLineNum = 371;BA.debugLine="Private Sub Button_Click";
 //BA.debugLineNum = 372;BA.debugLine="Dim btn As Button = Sender";
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
// Sender is valid only because callSub stored it before this sub was invoked.
_sender = (Button)(__c.Sender(ba));
_btn.setObject((android.widget.Button)(_sender));
 //BA.debugLineNum = 373;BA.debugLine="Dim tmp As Map = btn.Tag";
_tmp = new anywheresoftware.b4a.objects.collections.Map();
_tmp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btn.getTag()));
 //BA.debugLineNum = 374;BA.debugLine="pnl.RemoveAllViews";
_pnl.RemoveAllViews();
 //BA.debugLineNum = 375;BA.debugLine="pnl.RemoveView";
_pnl.RemoveView();
 //BA.debugLineNum = 376;BA.debugLine="IsOpen = False";
_isopen = __c.False;
 //BA.debugLineNum = 377;BA.debugLine="If SubExists(mModule, tmp.Get(\"event\") & \"_Click\"";
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_tmp.Get((Object)("event")))+"_Click")) { 
 //BA.debugLineNum = 378;BA.debugLine="CallSubDelayed3(mModule, tmp.Get(\"event\") & \"_Cli";
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_tmp.Get((Object)("event")))+"_Click",_tmp.Get((Object)("button")),(Object)(_mvalue));
 };
 //BA.debugLineNum = 380;BA.debugLine="If msgList.Size > 0 Then msgList.RemoveAt(0)";
if (_msglist.getSize()>0) { 
// Drops the dialog that was just closed; the head of the list is always the open dialog.
_msglist.RemoveAt((int) (0));};
 //BA.debugLineNum = 381;BA.debugLine="If msgList.Size > 0 Then";
if (_msglist.getSize()>0) { 
 //BA.debugLineNum = 382;BA.debugLine="tmp = msgList.Get(0)";
_tmp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
 //BA.debugLineNum = 383;BA.debugLine="ShowDialog(tmp)";
_showdialog(_tmp);
 };
 //BA.debugLineNum = 385;BA.debugLine="End Sub";
return "";
}
/**
 * Field defaults before Initialize. The KEY_ values are the codes handed to the host callback: 0
 * none or outside tap, 1 positive, 2 cancel, 3 negative, 4 back key. The ICON_ values only choose
 * how ShowDialog lays out the icon.
 */
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 1;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 2;BA.debugLine="Private nativeMe As JavaObject";
_nativeme = new anywheresoftware.b4j.object.JavaObject();
 //BA.debugLineNum = 3;BA.debugLine="Private mAct As Panel";
_mact = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 4;BA.debugLine="Private mModule As Object";
_mmodule = new Object();
 //BA.debugLineNum = 5;BA.debugLine="Private msgList As List";
_msglist = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 6;BA.debugLine="Private mTitleColor,mMsgColor,mPosColor,mCancColo";
_mtitlecolor = 0;
_mmsgcolor = 0;
_mposcolor = 0;
_mcanccolor = 0;
_mnegcolor = 0;
 //BA.debugLineNum = 7;BA.debugLine="Private mStart, mStop As Int";
_mstart = 0;
_mstop = 0;
 //BA.debugLineNum = 8;BA.debugLine="Private mValue, mStep, mMinValue, mMaxValue As Flo";
_mvalue = 0f;
_mstep = 0f;
_mminvalue = 0f;
_mmaxvalue = 0f;
 //BA.debugLineNum = 9;BA.debugLine="Private mcount As Int";
_mcount = 0;
 //BA.debugLineNum = 11;BA.debugLine="Private Isopen As Boolean";
_isopen = false;
 //BA.debugLineNum = 12;BA.debugLine="Private CanDismiss As Boolean";
_candismiss = false;
 //BA.debugLineNum = 13;BA.debugLine="Private aspectratio As Boolean";
_aspectratio = false;
 //BA.debugLineNum = 15;BA.debugLine="Private pnl, sldcurs, shdcurs As Panel";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_sldcurs = new anywheresoftware.b4a.objects.PanelWrapper();
_shdcurs = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 16;BA.debugLine="Private mlblTitle As Label";
_mlbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 17;BA.debugLine="Private mTitle As String";
_mtitle = "";
 //BA.debugLineNum = 18;BA.debugLine="Private mUnit As String";
_munit = "";
 //BA.debugLineNum = 19;BA.debugLine="Private mlblValue As Label";
_mlblvalue = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 20;BA.debugLine="Private shadowPnl As Panel";
_shadowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 21;BA.debugLine="Private mBorder As Int = 20";
_mborder = (int) (20);
 //BA.debugLineNum = 22;BA.debugLine="Private mTitleFont, mMsgFont As Typeface";
_mtitlefont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_mmsgfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
 //BA.debugLineNum = 24;BA.debugLine="Public KEY_NONE = 0, KEY_POSITIVE = 1, KEY_CANCEL";
_key_none = (int) (0);
_key_positive = (int) (1);
_key_cancel = (int) (2);
_key_negative = (int) (3);
_key_backkey = (int) (4);
 //BA.debugLineNum = 27;BA.debugLine="Private ICON_NONE = 0, ICON_BITMAP = 1, ICON_FA =";
_icon_none = (int) (0);
_icon_bitmap = (int) (1);
_icon_fa = (int) (2);
_icon_csbuilder = (int) (3);
 //BA.debugLineNum = 29;BA.debugLine="End Sub";
return "";
}
/**
 * When true, a tap on the dimmed background or the back key closes the current dialog. Initialize
 * sets it to true.
 */
public String  _clickoutsidetodismiss(boolean _clickout) throws Exception{
 //BA.debugLineNum = 239;BA.debugLine="Public Sub ClickOutsideToDismiss(ClickOut As Boole";
 //BA.debugLineNum = 240;BA.debugLine="CanDismiss = ClickOut";
_candismiss = _clickout;
 //BA.debugLineNum = 241;BA.debugLine="End Sub";
return "";
}
/**
 * Clamps value to the range from minValue to maxValue. If minValue is greater than maxValue, the
 * result is always minValue because Max is applied last.
 */
public float  _constrain(float _value,float _minvalue,float _maxvalue) throws Exception{
 //BA.debugLineNum = 622;BA.debugLine="Private Sub Constrain(value As Float, minValue As";
 //BA.debugLineNum = 623;BA.debugLine="Return Max(minValue, Min(maxValue, value))";
if (true) return (float) (__c.Max(_minvalue,__c.Min(_maxvalue,_value)));
 //BA.debugLineNum = 624;BA.debugLine="End Sub";
return 0f;
}
/**
 * Stores the five text colours used by dialogs shown later. An int always formats as a number, so
 * each IsNumber test is always true and every argument is stored.
 */
public String  _customizetextcolor(int _titlecolor,int _msgcolor,int _poscolor,int _canccolor,int _negcolor) throws Exception{
 //BA.debugLineNum = 232;BA.debugLine="Public Sub CustomizeTextColor(TitleColor As Int, M";
 //BA.debugLineNum = 233;BA.debugLine="If IsNumber(TitleColor) Then mTitleColor = TitleC";
if (__c.IsNumber(BA.NumberToString(_titlecolor))) { 
_mtitlecolor = _titlecolor;};
 //BA.debugLineNum = 234;BA.debugLine="If IsNumber(MsgColor) Then mMsgColor = MsgColor";
if (__c.IsNumber(BA.NumberToString(_msgcolor))) { 
_mmsgcolor = _msgcolor;};
 //BA.debugLineNum = 235;BA.debugLine="If IsNumber(PosColor) Then mPosColor = PosColor";
if (__c.IsNumber(BA.NumberToString(_poscolor))) { 
_mposcolor = _poscolor;};
 //BA.debugLineNum = 236;BA.debugLine="If IsNumber(CancColor) Then mCancColor = CancColo";
if (__c.IsNumber(BA.NumberToString(_canccolor))) { 
_mcanccolor = _canccolor;};
 //BA.debugLineNum = 237;BA.debugLine="If IsNumber(NegColor) Then mNegColor = NegColor";
if (__c.IsNumber(BA.NumberToString(_negcolor))) { 
_mnegcolor = _negcolor;};
 //BA.debugLineNum = 238;BA.debugLine="End Sub";
return "";
}
/**
 * Tap on the full-screen dimmed panel "dialog", which covers everything outside the box. The panel
 * Tag map carries the event name. The callback reports KEY_NONE and the current value. If
 * CanDismiss is false, the tap is swallowed and nothing changes.
 */
public String  _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _tmp = null;
 ViewGroup _sender = null;
anywheresoftware.b4a.objects.collections.Map _msg = null;
 //BA.debugLineNum = 364;BA.debugLine="Private Sub dialog_Click";
 //BA.debugLineNum = 365;BA.debugLine="Dim tmp As Panel";
_tmp = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 366;BA.debugLine="tmp = Sender";
_sender = (ViewGroup)(__c.Sender(ba));
_tmp.setObject((android.view.ViewGroup)(_sender));
 //BA.debugLineNum = 367;BA.debugLine="Dim msg As Map = tmp.Tag";
_msg = new anywheresoftware.b4a.objects.collections.Map();
_msg.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_tmp.getTag()));
 //closes the current dialog and shows the next queued one
if (_candismiss) { 
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_msg.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_msg.Get((Object)("event")))+"_Click",(Object)(_key_none),(Object)(_mvalue));
 };
// Same queue rule as Button_Click: drop the closed head, then show the next entry if there is one.
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_msg.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_msg);
 };
 };
 //BA.debugLineNum = 369;BA.debugLine="End Sub";
return "";
}
/**
 * Clears the queue and removes the open dialog with no callback to the host. When nothing is open,
 * even queued entries are left in place.
 */
public String  _dismissall() throws Exception{
 //BA.debugLineNum = 655;BA.debugLine="Public Sub DismissAll()";
 //BA.debugLineNum = 656;BA.debugLine="If IsOpen = False Then Return";
if (_isopen==__c.False) { 
if (true) return "";};
 //BA.debugLineNum = 657;BA.debugLine="msgList.Clear";
_msglist.Clear();
 //BA.debugLineNum = 658;BA.debugLine="pnl.RemoveAllViews";
_pnl.RemoveAllViews();
 //BA.debugLineNum = 659;BA.debugLine="pnl.RemoveView";
_pnl.RemoveView();
 //BA.debugLineNum = 660;BA.debugLine="IsOpen = False";
_isopen = __c.False;
 //BA.debugLineNum = 661;BA.debugLine="End Sub";
return "";
}
/**
 * Closes the open dialog as if the background were tapped and reports KEY_NONE with the current
 * value. It then shows the next queued dialog if there is one.
 */
public String  _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _tmp = null;
 //BA.debugLineNum = 668;BA.debugLine="Public Sub DismissCurrent()";
 //BA.debugLineNum = 669;BA.debugLine="If IsOpen = False Then Return";
if (_isopen==__c.False) { 
if (true) return "";};
 //BA.debugLineNum = 670;BA.debugLine="Dim tmp As Map = pnl.Tag";
_tmp = new anywheresoftware.b4a.objects.collections.Map();
// pnl.Tag is the map set in ShowDialog. It must be read before RemoveView, while the panel still
// belongs to the open dialog.
_tmp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
 //BA.debugLineNum = 671;BA.debugLine="pnl.RemoveAllViews";
_pnl.RemoveAllViews();
 //BA.debugLineNum = 672;BA.debugLine="pnl.RemoveView";
_pnl.RemoveView();
 //BA.debugLineNum = 673;BA.debugLine="IsOpen = False";
_isopen = __c.False;
 //BA.debugLineNum = 674;BA.debugLine="If SubExists(mModule, tmp.Get(\"event\") & \"_Click\"";
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_tmp.Get((Object)("event")))+"_Click")) { 
 //BA.debugLineNum = 675;BA.debugLine="CallSubDelayed3(mModule, tmp.Get(\"event\") & \"_Cli";
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_tmp.Get((Object)("event")))+"_Click",_key_none,(Object)(_mvalue));
 };
 //BA.debugLineNum = 677;BA.debugLine="If msgList.Size > 0 Then msgList.RemoveAt(0)";
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
 //BA.debugLineNum = 678;BA.debugLine="If msgList.Size > 0 Then";
if (_msglist.getSize()>0) { 
 //BA.debugLineNum = 679;BA.debugLine="tmp = msgList.Get(0)";
_tmp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
 //BA.debugLineNum = 680;BA.debugLine="ShowDialog(tmp)";
_showdialog(_tmp);
 };
 //BA.debugLineNum = 682;BA.debugLine="End Sub";
return "";
}
/**
 * Wrapped text height in pixels, never below minHeight. The label must already be added to a
 * parent with its final width, because the measure reads its layout params.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _minheight) throws Exception{
int _height = 0;
 //BA.debugLineNum = 635;BA.debugLine="Private Sub GetLabelHeight(lbl As Label, minHeight";
 //BA.debugLineNum = 636;BA.debugLine="Dim height As Int = nativeMe.RunMethod(\"MeasureMu";
_height = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
 //BA.debugLineNum = 637;BA.debugLine="nativeMe.RunMethod(\"getLastLineHeight\", Null)";
_nativeme.RunMethod("getLastLineHeight",(Object[])(__c.Null));
 //BA.debugLineNum = 638;BA.debugLine="Return Max(minHeight, height)";
if (true) return (int) (__c.Max(_minheight,_height));
 //BA.debugLineNum = 639;BA.debugLine="End Sub";
return 0;
}
public float  _getvalue() throws Exception{
 //BA.debugLineNum = 214;BA.debugLine="Public Sub GetValue() As Float";
 //BA.debugLineNum = 215;BA.debugLine="Return mValue";
if (true) return _mvalue;
 //BA.debugLineNum = 216;BA.debugLine="End Sub";
return 0f;
}
/**
 * Must run before any other call. activity is the panel that dialogs are added to. event is the
 * module whose "<Sender>_Click" subs receive results. Colours default to black, fonts to DEFAULT,
 * and the range to 0 to 1.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _activity,Object _event) throws Exception{
innerInitialize(_ba);
 //BA.debugLineNum = 37;BA.debugLine="Public Sub Initialize(activity As Panel, event As";
 //BA.debugLineNum = 38;BA.debugLine="nativeMe = Me";
_nativeme.setObject((Object)(this));
 //BA.debugLineNum = 39;BA.debugLine="mModule = event";
_mmodule = _event;
 //BA.debugLineNum = 40;BA.debugLine="mAct.Initialize(\"\")";
_mact.Initialize(ba,"");
 //BA.debugLineNum = 41;BA.debugLine="mAct = activity";
_mact = _activity;
 //BA.debugLineNum = 42;BA.debugLine="IsOpen = False";
_isopen = __c.False;
 //BA.debugLineNum = 43;BA.debugLine="CanDismiss = True";
_candismiss = __c.True;
 //BA.debugLineNum = 44;BA.debugLine="aspectRatio = False";
_aspectratio = __c.False;
 //BA.debugLineNum = 45;BA.debugLine="msgList.Initialize";
_msglist.Initialize();
 //BA.debugLineNum = 46;BA.debugLine="mTitleColor = Colors.Black";
_mtitlecolor = __c.Colors.Black;
 //BA.debugLineNum = 47;BA.debugLine="mMsgColor = Colors.Black";
_mmsgcolor = __c.Colors.Black;
 //BA.debugLineNum = 48;BA.debugLine="mPosColor = Colors.Black";
_mposcolor = __c.Colors.Black;
 //BA.debugLineNum = 49;BA.debugLine="mCancColor = Colors.Black";
_mcanccolor = __c.Colors.Black;
 //BA.debugLineNum = 50;BA.debugLine="mNegColor = Colors.Black";
_mnegcolor = __c.Colors.Black;
 //BA.debugLineNum = 51;BA.debugLine="mValue = 0";
_mvalue = (float) (0);
 //BA.debugLineNum = 52;BA.debugLine="mMinValue = 0";
_mminvalue = (float) (0);
 //BA.debugLineNum = 53;BA.debugLine="mMaxValue = 1";
_mmaxvalue = (float) (1);
 //BA.debugLineNum = 54;BA.debugLine="mStep = 0";
_mstep = (float) (0);
 //BA.debugLineNum = 55;BA.debugLine="mCount = 0";
_mcount = (int) (0);
 //BA.debugLineNum = 56;BA.debugLine="mTitleFont = Typeface.DEFAULT";
_mtitlefont.setObject((android.graphics.Typeface)(__c.Typeface.DEFAULT));
 //BA.debugLineNum = 57;BA.debugLine="mMsgFont = Typeface.DEFAULT";
_mmsgfont.setObject((android.graphics.Typeface)(__c.Typeface.DEFAULT));
 //BA.debugLineNum = 58;BA.debugLine="End Sub";
return "";
}
/**
 * True when the dialog panel is the last child of mAct that matters. Later children tagged with a
 * map holding "dialog" reset the result, and the last such child to match wins. This keeps the
 * back key going to another dialog class placed above this one.
 */
public boolean  _isontop() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _l = null;
anywheresoftware.b4a.objects.collections.Map _msg = null;
boolean _retval = false;
 //BA.debugLineNum = 1346;BA.debugLine="Private Sub isOnTop As Boolean";
 //BA.debugLineNum = 1347;BA.debugLine="Dim l As ConcreteViewWrapper";
_l = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
 //BA.debugLineNum = 1348;BA.debugLine="Dim msg As Map";
_msg = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 1349;BA.debugLine="Dim retval As Boolean = False";
_retval = __c.False;
 //BA.debugLineNum = 1351;BA.debugLine="For dd = 0 To mAct.NumberOfViews - 1";
{
final int step13 = 1;
final int limit13 = (int) (_mact.getNumberOfViews()-1);
// Walks children from bottom to top in z-order; the last match decides the result.
for (int _dd = (int) (0) ; (step13 > 0 && _dd <= limit13) || (step13 < 0 && _dd >= limit13); _dd = ((int)(0 + _dd + step13))) {
 //BA.debugLineNum = 1352;BA.debugLine="l = mAct.GetView(dd)";
_l.setObject((android.view.View)(_mact.GetView(_dd).getObject()));
 //BA.debugLineNum = 1353;BA.debugLine="If l.GetObjectOrNull Is ViewGroup And l.Equal";
if (_l.getObjectOrNull() instanceof android.view.ViewGroup && _l.equals((android.view.View)(_pnl.getObject()))) { 
 //BA.debugLineNum = 1354;BA.debugLine="retval = True";
_retval = __c.True;
 }else if(_l.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) { 
 //msg = l.Tag
_msg.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_l.getTag()));
 //BA.debugLineNum = 1358;BA.debugLine="If msg.ContainsKey(\"dialog\") Then retval = Fals";
if (_msg.ContainsKey((Object)("dialog"))) { 
_retval = __c.False;};
 };
 }
};
 //BA.debugLineNum = 1361;BA.debugLine="Return retval";
if (true) return _retval;
 //BA.debugLineNum = 1362;BA.debugLine="End Sub";
return false;
}
public boolean  _isopened() throws Exception{
 //BA.debugLineNum = 243;BA.debugLine="Public Sub isOpened() As Boolean";
 //BA.debugLineNum = 244;BA.debugLine="Return IsOpen";
if (true) return _isopen;
 //BA.debugLineNum = 245;BA.debugLine="End Sub";
return false;
}
public String  _keepaspectratio(boolean _keepratio) throws Exception{
 //BA.debugLineNum = 226;BA.debugLine="Public Sub KeepAspectRatio(keepRatio As Boolean)";
 //BA.debugLineNum = 227;BA.debugLine="aspectRatio = keepRatio";
_aspectratio = _keepratio;
 //BA.debugLineNum = 228;BA.debugLine="End Sub";
return "";
}
/**
 * Call from the activity key handler. It returns true only when this dialog is open and on top, so
 * the back key is consumed even if CanDismiss is false. Any other key, or back when not on top,
 * returns false.
 */
public boolean  _keypress(int _keycode) throws Exception{
 //BA.debugLineNum = 193;BA.debugLine="Public Sub KeyPress(KeyCode As Int) As Boolean";
 //BA.debugLineNum = 195;BA.debugLine="If KeyCode = KeyCodes.KEYCODE_BACK Then";
if (_keycode==__c.KeyCodes.KEYCODE_BACK) { 
 //BA.debugLineNum = 196;BA.debugLine="If IsOpen And isOnTop Then";
if (_isopen && _isontop()) { 
 //BA.debugLineNum = 197;BA.debugLine="If CanDismiss = True Then DismissCurrent";
if (_candismiss==__c.True) { 
_dismisscurrent();};
 //BA.debugLineNum = 198;BA.debugLine="Return True";
if (true) return __c.True;
 };
 };
 //BA.debugLineNum = 201;BA.debugLine="Return False";
if (true) return __c.False;
 //BA.debugLineNum = 202;BA.debugLine="End Sub";
return false;
}
public String  _pnlbox_click() throws Exception{
 //BA.debugLineNum = 369;BA.debugLine="Private Sub pnlBox_Click";
 //BA.debugLineNum = 370;BA.debugLine="End Sub";
return "";
}
/**
 * Linear map of value from one range to another. Example: 5 in 0 to 10 mapped to 0 to 1 gives 0.5.
 * When fromMin equals fromMax the division by zero gives Infinity or NaN, with no guard.
 */
public float  _remap(float _value,float _frommin,float _frommax,float _tomin,float _tomax) throws Exception{
 //BA.debugLineNum = 626;BA.debugLine="Private Sub Remap(value As Float, fromMin As Float";
 //BA.debugLineNum = 627;BA.debugLine="Return (value - fromMin) / (fromMax - fromMin) *";
if (true) return (float) ((_value-_frommin)/(double)(_frommax-_frommin)*(_tomax-_tomin)+_tomin);
 //BA.debugLineNum = 628;BA.debugLine="End Sub";
return 0f;
}
/**
 * Falls back to Typeface.DEFAULT and logs if an assignment throws. Plain field assignment does not
 * normally throw.
 */
public String  _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _titlefont,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _msgfont) throws Exception{
 //BA.debugLineNum = 219;BA.debugLine="Public Sub SetFonts(TitleFont As Typeface, MsgFont";
 //BA.debugLineNum = 220;BA.debugLine="Try";
try { //BA.debugLineNum = 221;BA.debugLine="mTitleFont = TitleFont";
_mtitlefont = _titlefont;
 } 
       catch (Exception e4) {
			ba.setLastException(e4); //BA.debugLineNum = 223;BA.debugLine="Log(LastException)";
__c.LogImpl("119267588",BA.ObjectToString(__c.LastException(ba)),0);
 //BA.debugLineNum = 224;BA.debugLine="mTitleFont = Typeface.DEFAULT";
_mtitlefont.setObject((android.graphics.Typeface)(__c.Typeface.DEFAULT));
 };
 //BA.debugLineNum = 226;BA.debugLine="Try";
try { //BA.debugLineNum = 227;BA.debugLine="mMsgFont= MsgFont";
_mmsgfont = _msgfont;
 } 
       catch (Exception e10) {
			ba.setLastException(e10); //BA.debugLineNum = 229;BA.debugLine="Log(LastException)";
__c.LogImpl("119267595",BA.ObjectToString(__c.LastException(ba)),0);
 //BA.debugLineNum = 230;BA.debugLine="mMsgFont = Typeface.DEFAULT";
_mmsgfont.setObject((android.graphics.Typeface)(__c.Typeface.DEFAULT));
 };
 //BA.debugLineNum = 232;BA.debugLine="End Sub";
return "";
}
/**
 * Binary search for the largest text size from 5 up to FontSize (capped to at least 6 and at most
 * 144) whose wrapped text fits the label height. Returns the chosen size, or -1 for an invisible
 * label. Midpoints are divided by the user font scale so the result fits even when the system font
 * is enlarged. The label must already have its final width and height.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,float _fontsize) throws Exception{
float _maxsize = 0f;
float _minsize = 0f;
float _scale = 0f;
int _areal = 0;
int _height = 0;
 //BA.debugLineNum = 650;BA.debugLine="Private Sub SetTextSize(lbl As Label, FontSize As";
 //BA.debugLineNum = 651;BA.debugLine="If Not(lbl.Visible) Then Return -1";
if (__c.Not(_lbl.getVisible())) { 
if (true) return (float) (-1);};
 //BA.debugLineNum = 652;BA.debugLine="Dim maxSize As Float = 144, minSize As Float = 5,";
_maxsize = (float) (144);
_minsize = (float) (5);
_scale = (float) (BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
 //BA.debugLineNum = 653;BA.debugLine="maxSize = Max(6, Min(FontSize, maxSize))";
_maxsize = (float) (__c.Max(6,__c.Min(_fontsize,_maxsize)));
_lbl.setTextSize(_maxsize);
 //BA.debugLineNum = 654;BA.debugLine="Dim areal As Int = lbl.height";
_areal = _lbl.getHeight();
 //BA.debugLineNum = 655;BA.debugLine="Dim Height As Int = nativeMe.RunMethod(\"MeasureMu";
_height = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
 //BA.debugLineNum = 656;BA.debugLine="Do While maxSize - minSize > 0.5 Or Height > area";
while (_maxsize-_minsize>0.5 || (_height>_areal && _minsize>5)) {
 //BA.debugLineNum = 657;BA.debugLine="FontSize = minSize + (maxSize - minSize) / 2 / s";
_fontsize = (float) (_minsize+(_maxsize-_minsize)/(double)2/(double)_scale);
 //BA.debugLineNum = 658;BA.debugLine="lbl.TextSize = FontSize";
_lbl.setTextSize(_fontsize);
 //BA.debugLineNum = 659;BA.debugLine="Height = nativeMe.RunMethod(\"MeasureMultilineTex";
_height = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
 //BA.debugLineNum = 660;BA.debugLine="If Height >= areal Then";
if (_height>=_areal) { 
 //BA.debugLineNum = 661;BA.debugLine="maxSize = FontSize";
_maxsize = _fontsize;
 }else {
 //BA.debugLineNum = 663;BA.debugLine="minSize = FontSize";
_minsize = _fontsize;
 };
 };
 //BA.debugLineNum = 666;BA.debugLine="Return lbl.TextSize";
if (true) return _lbl.getTextSize();
 //BA.debugLineNum = 667;BA.debugLine="End Sub";
return 0f;
}
/**
 * Builds one dialog from a queued map and shows it. Order matters: pnlBox starts at height 0 and
 * each section is placed at the current pnlBox.Height, then the height grows by that section.
 * Centring and the shadow happen only after the final height is known.
 */
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _msg) throws Exception{
int _dialogwidth = 0;
anywheresoftware.b4a.objects.LabelWrapper _faicon = null;
anywheresoftware.b4a.objects.ImageViewWrapper _bitmapicon = null;
anywheresoftware.b4a.objects.LabelWrapper _csbicon = null;
int _icon = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnlbox = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.CSBuilder _sb = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _scrv_txt = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltxt = null;
anywheresoftware.b4a.objects.LabelWrapper[] _lblsplit = null;
int _splitheight = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnltouch = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlcurs = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _icd = null;
int _curssize = 0;
int _cursleft = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdcurs = null;
int _shdsize = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdshd = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdvalue = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdbtn = null;
int _buttonheight = 0;
anywheresoftware.b4a.objects.ButtonWrapper _btnpositive = null;
anywheresoftware.b4a.objects.ButtonWrapper _btncancel = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnnegative = null;
int _buttoncount = 0;
int _buttonwidth = 0;
float _size = 0f;
anywheresoftware.b4a.objects.ConcreteViewWrapper _l = null;
anywheresoftware.b4a.objects.ButtonWrapper _btntmp = null;
anywheresoftware.b4a.objects.collections.Map _tmp = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
anywheresoftware.b4a.objects.LabelWrapper _lblgradient = null;
 //BA.debugLineNum = 292;BA.debugLine="Private Sub ShowDialog(msg As Map)";
 //BA.debugLineNum = 293;BA.debugLine="Dim DialogWidth As Int";
_dialogwidth = 0;
 //BA.debugLineNum = 294;BA.debugLine="If mAct.Width > mAct.Height Then";
if (_mact.getWidth()>_mact.getHeight()) { 
 //BA.debugLineNum = 295;BA.debugLine="If aspectRatio Then DialogWidth = mAct.Height";
if (_aspectratio) { 
_dialogwidth = _mact.getHeight();}
else {
_dialogwidth = (int) (_mact.getWidth()*0.9);
 };
 }else {
 //BA.debugLineNum = 297;BA.debugLine="DialogWidth = mAct.Width * 0.9";
_dialogwidth = (int) (_mact.getWidth()*0.9);
 };
 //BA.debugLineNum = 301;BA.debugLine="Dim icon_fa As Label, icon_bitmap As ImageView, i";
_faicon = new anywheresoftware.b4a.objects.LabelWrapper();
_bitmapicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_csbicon = new anywheresoftware.b4a.objects.LabelWrapper();
_icon = _icon_none;
 //BA.debugLineNum = 302;BA.debugLine="If msg.Get(\"icon\") <> Null Then";
if (_msg.Get((Object)("icon"))!= null) { 
 //BA.debugLineNum = 303;BA.debugLine="Select True";
switch (BA.switchObjectToInt(true,_msg.Get((Object)("icon")) instanceof Bitmap,_msg.Get((Object)("icon")) instanceof Integer,_msg.Get((Object)("icon")) instanceof SpannableStringBuilder)) {
case 0: {
 //BA.debugLineNum = 305;BA.debugLine="icon = ICON_BITMAP";
_icon = _icon_bitmap;
 //BA.debugLineNum = 306;BA.debugLine="icon_bitmap.Initialize(\"\")";
_bitmapicon.Initialize(ba,"");
 //BA.debugLineNum = 307;BA.debugLine="icon_bitmap.Gravity = Gravity.FILL";
_bitmapicon.setGravity(__c.Gravity.FILL);
 break; }
case 1: {
 //BA.debugLineNum = 309;BA.debugLine="icon = ICON_FA";
_icon = _icon_fa;
 //BA.debugLineNum = 310;BA.debugLine="icon_fa.Initialize(\"\")";
_faicon.Initialize(ba,"");
 //BA.debugLineNum = 311;BA.debugLine="icon_fa.Padding = Array As Int(0,0,0,0)";
_faicon.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
 //BA.debugLineNum = 312;BA.debugLine="icon_fa.Gravity = Gravity.CENTER";
_faicon.setGravity(__c.Gravity.CENTER);
 break; }
case 2: {
 //BA.debugLineNum = 314;BA.debugLine="icon = ICON_CSBUILDER";
_icon = _icon_csbuilder;
 //BA.debugLineNum = 315;BA.debugLine="icon_CSBuilder.Initialize(\"\")";
_csbicon.Initialize(ba,"");
 //BA.debugLineNum = 316;BA.debugLine="icon_CSBuilder.Padding = Array As Int(0,0,0,0)";
_csbicon.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
 //BA.debugLineNum = 317;BA.debugLine="icon_CSBuilder.Gravity = Gravity.CENTER";
_csbicon.setGravity(__c.Gravity.CENTER);
 break; }
}
;
 }else {
 //BA.debugLineNum = 320;BA.debugLine="icon = ICON_NONE";
_icon = _icon_none;
 };
 //BA.debugLineNum = 323;BA.debugLine="pnl.Initialize(\"dialog\")";
_pnl.Initialize(ba,"dialog");
 //BA.debugLineNum = 324;BA.debugLine="pnl.Color = Colors.ARGB(127, 0, 0, 0)";
_pnl.setColor(__c.Colors.ARGB(127,(int) (0),(int) (0),(int) (0)));
 //BA.debugLineNum = 325;BA.debugLine="pnl.Visible = False";
_pnl.setVisible(__c.False);
 //BA.debugLineNum = 326;BA.debugLine="pnl.Elevation = 24dip";
_pnl.setElevation((float) (__c.DipToCurrent((int) (24))));
 //BA.debugLineNum = 328;BA.debugLine="Dim tmp As Map";
_tmp = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 329;BA.debugLine="tmp.Initialize";
_tmp.Initialize();
 //BA.debugLineNum = 330;BA.debugLine="tmp.Put(\"button\", KEY_NONE)";
_tmp.Put((Object)("button"),(Object)(_key_none));
 //BA.debugLineNum = 331;BA.debugLine="tmp.Put(\"event\", msg.Get(\"event\"))";
_tmp.Put((Object)("event"),_msg.Get((Object)("event")));
 //BA.debugLineNum = 332;BA.debugLine="tmp.Put(\"dialog\", \"dialogslider\")";
_tmp.Put((Object)("dialog"),(Object)("dialogslider"));
 //BA.debugLineNum = 333;BA.debugLine="pnl.Tag = tmp";
_pnl.setTag((Object)(_tmp.getObject()));
 //BA.debugLineNum = 334;BA.debugLine="mAct.AddView(pnl, 0, 0, mAct.Width, mAct.Height)";
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
 //BA.debugLineNum = 336;BA.debugLine="Dim pnlBox As Panel";
_pnlbox = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 337;BA.debugLine="pnlBox.Initialize(\"pnlBox\")";
_pnlbox.Initialize(ba,"pnlBox");
 //BA.debugLineNum = 338;BA.debugLine="Dim CD As ColorDrawable";
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLineNum = 339;BA.debugLine="CD.Initialize2(Colors.White, 2dip, 1dip, Colors.A";
_cd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
 //BA.debugLineNum = 340;BA.debugLine="pnlBox.Background = CD";
_pnlbox.setBackground(_cd.getObject());
 //BA.debugLineNum = 342;BA.debugLine="pnl.AddView(pnlBox, (pnl.Width - DialogWidth) / 2,";
_pnl.AddView((android.view.View)(_pnlbox.getObject()),(int) ((_pnl.getWidth()-_dialogwidth)/(double)2),(int) (0),_dialogwidth,(int) (0));
 //BA.debugLineNum = 344;BA.debugLine="Dim lblTitle As Label";
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 345;BA.debugLine="lblTitle.Initialize(\"\")";
_lbltitle.Initialize(ba,"");
 //BA.debugLineNum = 346;BA.debugLine="lblTitle.Gravity = Gravity.CENTER_VERTICAL + Gravity.LEFT";
_lbltitle.setGravity((int) (__c.Gravity.CENTER_VERTICAL+__c.Gravity.LEFT));
 //BA.debugLineNum = 348;BA.debugLine="lblTitle.Typeface = mTitleFont";
_lbltitle.setTypeface((android.graphics.Typeface)(_mtitlefont.getObject()));
 //BA.debugLineNum = 349;BA.debugLine="lblTitle.Color = Colors.Transparent";
_lbltitle.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
 //BA.debugLineNum = 350;BA.debugLine="lblTitle.TextColor = mTitleColor";
_lbltitle.setTextColor(_mtitlecolor);
 //BA.debugLineNum = 351;BA.debugLine="lblTitle.TextSize = 18";
_lbltitle.setTextSize((float) (18));
 //BA.debugLineNum = 352;BA.debugLine="lblTitle.Padding = Array As Int(2dip, 2dip, 2dip,";
_lbltitle.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
 //BA.debugLineNum = 353;BA.debugLine="lblTitle.Text = msg.Get(\"title\")";
_lbltitle.setText(BA.ObjectToCharSequence(_msg.Get((Object)("title"))));
 //BA.debugLineNum = 354;BA.debugLine="mTitle = msg.Get(\"title\")";
_mtitle = BA.ObjectToString(_msg.Get((Object)("title")));
 //BA.debugLineNum = 355;BA.debugLine="mUnit = msg.Get(\"unit\")";
_munit = BA.ObjectToString(_msg.Get((Object)("unit")));
 //BA.debugLineNum = 356;BA.debugLine="mlblTitle = lblTitle";
_mlbltitle = _lbltitle;
 //BA.debugLineNum = 358;BA.debugLine="Select icon";
switch (BA.switchObjectToInt(_icon,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
// Title width uses pnlBox.Width, the DialogWidth the box was added with. Icon layouts leave 50dip
// at the left for a 40dip icon.
case 0: {
 //BA.debugLineNum = 360;BA.debugLine="pnlBox.AddView(icon_bitmap, 10dip, 2dip, 36dip,";
_pnlbox.AddView((android.view.View)(_bitmapicon.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
 //BA.debugLineNum = 361;BA.debugLine="pnlBox.AddView(mlblTitle, 50dip, 0, pnlBox.Width";
_pnlbox.AddView((android.view.View)(_mlbltitle.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
Bitmap _b = null;
 //BA.debugLineNum = 362;BA.debugLine="Dim b As Bitmap = msg.Get(\"icon\")";
_b = (Bitmap)(_msg.Get((Object)("icon")));
 //BA.debugLineNum = 363;BA.debugLine="icon_bitmap.Bitmap = b";
_bitmapicon.setBitmap(_b);
 break; }
case 1: {
 //BA.debugLineNum = 366;BA.debugLine="pnlBox.AddView(icon_csBuilder, 10dip, 0, 40dip,";
_pnlbox.AddView((android.view.View)(_csbicon.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
 //BA.debugLineNum = 367;BA.debugLine="pnlBox.AddView(mlblTitle, 50dip, 0, pnlBox.Width";
_pnlbox.AddView((android.view.View)(_mlbltitle.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
 //BA.debugLineNum = 368;BA.debugLine="icon_csBuilder.Text = msg.Get(\"icon\")";
_csbicon.setText(BA.ObjectToCharSequence(_msg.Get((Object)("icon"))));
 //BA.debugLineNum = 369;BA.debugLine="SetTextSize(icon_csBuilder, 72)";
_settextsize(_csbicon,(float) (72));
 break; }
case 2: {
 //BA.debugLineNum = 371;BA.debugLine="pnlBox.AddView(icon_FA, 10dip, 0, 40dip, 40dip)";
_pnlbox.AddView((android.view.View)(_faicon.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
 //BA.debugLineNum = 372;BA.debugLine="pnlBox.AddView(mlblTitle, 50dip, 0, pnlBox.Width";
_pnlbox.AddView((android.view.View)(_mlbltitle.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
 //BA.debugLineNum = 374;BA.debugLine="Dim SB As CSBuilder";
_sb = new anywheresoftware.b4a.objects.CSBuilder();
 //BA.debugLineNum = 375;BA.debugLine="SB.Initialize.Color(mTitleColor).Typeface(Typefa";
_sb = _sb.Initialize().Color(_mtitlecolor).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_msg.Get((Object)("icon")))))));
 //BA.debugLineNum = 376;BA.debugLine="SB.PopAll";
_sb.PopAll();
 //BA.debugLineNum = 377;BA.debugLine="icon_FA.Text = SB";
_faicon.setText(BA.ObjectToCharSequence(_sb.getObject()));
 //BA.debugLineNum = 378;BA.debugLine="SetTextSize(icon_FA, 72)";
_settextsize(_faicon,(float) (72));
 break; }
case 3: {
 //BA.debugLineNum = 380;BA.debugLine="pnlBox.AddView(mlblTitle, 10dip , 0, pnlBox.Widt";
_pnlbox.AddView((android.view.View)(_mlbltitle.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (40)));
 break; }
}
;
 //BA.debugLineNum = 384;BA.debugLine="lblTitle.SingleLine = True";
_lbltitle.setSingleLine(__c.True);
 //BA.debugLineNum = 385;BA.debugLine="lblTitle.Ellipsize = \"END\"";
_lbltitle.setEllipsize("END");
 //BA.debugLineNum = 386;BA.debugLine="pnlBox.Height = pnlBox.Height + lblTitle.Height";
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_lbltitle.getHeight()));
 //BA.debugLineNum = 388;BA.debugLine="Dim scrv_txt As ScrollView";
_scrv_txt = new anywheresoftware.b4a.objects.ScrollViewWrapper();
 //BA.debugLineNum = 389;BA.debugLine="scrv_txt.Initialize(10dip)";
_scrv_txt.Initialize(ba,__c.DipToCurrent((int) (10)));
 //BA.debugLineNum = 390;BA.debugLine="scrv_txt.Color = Colors.Transparent";
_scrv_txt.setColor(__c.Colors.Transparent);
 //BA.debugLineNum = 391;BA.debugLine="pnlBox.AddView(scrv_txt, 0 , pnlBox.Height, pnlBo";
_pnlbox.AddView((android.view.View)(_scrv_txt.getObject()),(int) (0),_pnlbox.getHeight(),_pnlbox.getWidth(),(int) (0));
 //BA.debugLineNum = 393;BA.debugLine="Dim lblTxt As Label";
_lbltxt = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 394;BA.debugLine="lblTxt.Initialize(\"\")";
_lbltxt.Initialize(ba,"");
 //BA.debugLineNum = 395;BA.debugLine="lblTxt.Gravity = Gravity.TOP + Gravity.LEFT";
_lbltxt.setGravity((int) (__c.Gravity.TOP+__c.Gravity.LEFT));
 //BA.debugLineNum = 397;BA.debugLine="lblTxt.Typeface = mMsgFont";
_lbltxt.setTypeface((android.graphics.Typeface)(_mmsgfont.getObject()));
 //BA.debugLineNum = 398;BA.debugLine="lblTxt.Color = Colors.Transparent";
_lbltxt.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
 //BA.debugLineNum = 399;BA.debugLine="lblTxt.TextColor = mMsgColor";
_lbltxt.setTextColor(_mmsgcolor);
 //BA.debugLineNum = 400;BA.debugLine="lblTxt.TextSize = 16";
_lbltxt.setTextSize((float) (16));
 //BA.debugLineNum = 401;BA.debugLine="lblTxt.Padding = Array As Int(10dip, 2dip, 10dip,";
_lbltxt.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2))});
 //BA.debugLineNum = 402;BA.debugLine="lblTxt.Text = msg.Get(\"message\")";
_lbltxt.setText(BA.ObjectToCharSequence(_msg.Get((Object)("message"))));
 //BA.debugLineNum = 404;BA.debugLine="Dim lblSplit(2) As Label";
_lblsplit = new anywheresoftware.b4a.objects.LabelWrapper[(int) (2)];
{
int d0 = _lblsplit.length;
for (int i0 = 0;i0 < d0;i0++) {
_lblsplit[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
 //BA.debugLineNum = 405;BA.debugLine="For i = 0 To lblSplit.Length - 1";
{
final int step88 = 1;
final int limit88 = (int) (_lblsplit.length-1);
for (int _i = (int) (0) ; (step88 > 0 && _i <= limit88) || (step88 < 0 && _i >= limit88); _i = ((int)(0 + _i + step88))) {
 //BA.debugLineNum = 406;BA.debugLine="lblSplit(i).Initialize(\"\")";
_lblsplit[_i].Initialize(ba,"");
 //BA.debugLineNum = 407;BA.debugLine="lblSplit(i).Color = Colors.Black";
_lblsplit[_i].setColor(__c.Colors.Black);
 }
};
 //BA.debugLineNum = 410;BA.debugLine="Dim SplitHeight As Int = 2dip";
_splitheight = __c.DipToCurrent((int) (2));
 //BA.debugLineNum = 411;BA.debugLine="pnlBox.AddView(lblSplit(0), 10dip, pnlBox.Height,";
_pnlbox.AddView((android.view.View)(_lblsplit[(int) (0)].getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (20))),(int) (_splitheight));
 //BA.debugLineNum = 412;BA.debugLine="scrv_txt.Panel.AddView(lblTxt, 0, 0, scrv_txt.Wid";
_scrv_txt.getPanel().AddView((android.view.View)(_lbltxt.getObject()),(int) (0),(int) (0),_scrv_txt.getWidth(),__c.DipToCurrent((int) (0)));
 //BA.debugLineNum = 413;BA.debugLine="lblTxt.Height = GetLabelHeight(lblTxt, 30dip) + 1";
_lbltxt.setHeight(_getlabelheight(_lbltxt,__c.DipToCurrent((int) (30)))+__c.DipToCurrent((int) (10)));
 //BA.debugLineNum = 414;BA.debugLine="scrv_txt.Panel.Height = lblTxt.Height";
_scrv_txt.getPanel().setHeight(_lbltxt.getHeight());
 //BA.debugLineNum = 415;BA.debugLine="scrv_txt.Height = Min(scrv_txt.Panel.Height, pnl.";
_scrv_txt.setHeight((int) (__c.Min(_scrv_txt.getPanel().getHeight(),_pnl.getHeight()-__c.DipToCurrent((int) (50))-_lbltitle.getHeight()-_splitheight*2-__c.DipToCurrent((int) (40))-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (44)))));
 //BA.debugLineNum = 416;BA.debugLine="pnlBox.Height = pnlBox.Height + scrv_txt.Height";
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_scrv_txt.getHeight()));
 //BA.debugLineNum = 417;BA.debugLine="pnlBox.AddView(lblSplit(1), 10dip, pnlBox.Height,";
_pnlbox.AddView((android.view.View)(_lblsplit[(int) (1)].getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (20))),(int) (_splitheight));
 //BA.debugLineNum = 418;BA.debugLine="pnlBox.Height = pnlBox.Height + 10dip";
_pnlbox.setHeight((int) (_pnlbox.getHeight()+__c.DipToCurrent((int) (10))));
 //BA.debugLineNum = 420;BA.debugLine="Dim iCD As ColorDrawable";
_icd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLineNum = 421;BA.debugLine="iCD.Initialize2(Colors.Blue, 5dip, 0, Colors.Blac";
_icd.Initialize2(__c.Colors.Blue,__c.DipToCurrent((int) (5)),(int) (0),__c.Colors.Black);
 //Dim pnlCurs, pnltouch As Panel
_pnlcurs = new anywheresoftware.b4a.objects.PanelWrapper();
// Transparent 44dip strip over the track that receives the touches. Its tag "back" tells it apart
// from the cursor tagged "curs".
_pnltouch = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 442;BA.debugLine="pnltouch.Initialize(\"sldCurs\")";
_pnltouch.Initialize(ba,"sldCurs");
 //BA.debugLineNum = 443;BA.debugLine="pnltouch.Tag = \"back\"";
_pnltouch.setTag((Object)("back"));
 //BA.debugLineNum = 444;BA.debugLine="pnltouch.Color = Colors.Transparent";
_pnltouch.setColor(__c.Colors.Transparent);
 //BA.debugLineNum = 446;BA.debugLine="pnlCurs.Initialize(\"\")";
_pnlcurs.Initialize(ba,"");
 //BA.debugLineNum = 447;BA.debugLine="pnlCurs.Background = iCD";
_pnlcurs.setBackground((android.graphics.drawable.Drawable)(_icd.getObject()));
 //BA.debugLineNum = 448;BA.debugLine="pnlBox.AddView(pnltouch, 15dip, pnlBox.Height, pn";
_pnlbox.AddView((android.view.View)(_pnltouch.getObject()),__c.DipToCurrent((int) (15)),_pnlbox.getHeight()+0,(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (30))),__c.DipToCurrent((int) (44)));
 //BA.debugLineNum = 449;BA.debugLine="pnlBox.AddView(pnlCurs, 15dip, pnlBox.Height + 20";
_pnlbox.AddView((android.view.View)(_pnlcurs.getObject()),__c.DipToCurrent((int) (15)),_pnlbox.getHeight()+__c.DipToCurrent((int) (20)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (30))),__c.DipToCurrent((int) (4)));
 //BA.debugLineNum = 450;BA.debugLine="mStart = pnlCurs.Left";
_mstart = _pnlcurs.getLeft();
 //BA.debugLineNum = 451;BA.debugLine="mStop = mStart + pnlCurs.Width";
_mstop = (int) (_mstart+_pnlcurs.getWidth());
 //BA.debugLineNum = 453;BA.debugLine="mValue = msg.GetDefault(\"value\", 0)";
_mvalue = (float)(BA.ObjectToNumber(_msg.GetDefault((Object)("value"),(Object)(0))));
 //BA.debugLineNum = 454;BA.debugLine="mStep = msg.GetDefault(\"step\", 0)";
_mstep = (float)(BA.ObjectToNumber(_msg.GetDefault((Object)("step"),(Object)(0))));
 //BA.debugLineNum = 455;BA.debugLine="mMinValue = msg.GetDefault(\"minvalue\", 0)";
_mminvalue = (float)(BA.ObjectToNumber(_msg.GetDefault((Object)("minvalue"),(Object)(0))));
 //BA.debugLineNum = 456;BA.debugLine="mMaxValue = msg.GetDefault(\"maxvalue\", 1)";
_mmaxvalue = (float)(BA.ObjectToNumber(_msg.GetDefault((Object)("maxvalue"),(Object)(1))));
 //BA.debugLineNum = 457;BA.debugLine="If mStep <> 0 Then";
if (_mstep!=0) { 
 //BA.debugLineNum = 458;BA.debugLine="If mValue Mod mStep < mStep / 2 Then";
if (_mvalue%_mstep<_mstep/(double)2) { 
 //BA.debugLineNum = 459;BA.debugLine="mValue = mValue - (mValue Mod mStep)";
_mvalue = (float) (_mvalue-(_mvalue%_mstep));
 }else {
 //BA.debugLineNum = 461;BA.debugLine="mValue = mValue + (mStep - (mValue Mod mStep))";
_mvalue = (float) (_mvalue+(_mstep-(_mvalue%_mstep)));
 };
_mvalue = _constrain(_mvalue,_mminvalue,_mmaxvalue);
 };
 //BA.debugLineNum = 464;BA.debugLine="Dim cursSize As Int = 20dip";
_curssize = __c.DipToCurrent((int) (20));
_cdcurs = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLineNum = 465;BA.debugLine="cdCurs.Initialize2(Colors.Black, cursSize, 1dip, Colors.Black)";
_cdcurs.Initialize2(__c.Colors.Black,_curssize,__c.DipToCurrent((int) (1)),__c.Colors.Black);
 //BA.debugLineNum = 466;BA.debugLine="sldcurs.Initialize(\"\")";
_sldcurs.Initialize(ba,"");
 //BA.debugLineNum = 467;BA.debugLine="sldcurs.Tag = \"curs\"";
_sldcurs.setTag((Object)("curs"));
 //BA.debugLineNum = 468;BA.debugLine="sldcurs.Background = cdCurs";
_sldcurs.setBackground((android.graphics.drawable.Drawable)(_cdcurs.getObject()));
 //BA.debugLineNum = 469;BA.debugLine="sldcurs.Elevation = 1dip";
_sldcurs.setElevation((float) (__c.DipToCurrent((int) (1))));
 //offset of the cursor along the track for the current value
_cursleft = (int) ((_mstop-_mstart-_curssize)*_remap(_mvalue,_mminvalue,_mmaxvalue,(float) (0),(float) (1)));
 //BA.debugLineNum = 470;BA.debugLine="pnlBox.AddView(sldCurs, 15dip + cursLeft, pnlBox.Height + 22dip - cursSize / 2, cursSize, cursSize)";
_pnlbox.AddView((android.view.View)(_sldcurs.getObject()),__c.DipToCurrent((int) (15))+_cursleft,(int) (_pnlbox.getHeight()+__c.DipToCurrent((int) (22))-_curssize/(double)2),_curssize,_curssize);
 //BA.debugLineNum = 471;BA.debugLine="Dim shdSize As Int = 44dip";
_shdsize = __c.DipToCurrent((int) (44));
_cdshd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLineNum = 472;BA.debugLine="cdShd.Initialize2(Colors.ARGB(127, 0, 0, 0), shdSize, 1dip, Colors.Black)";
_cdshd.Initialize2(__c.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)),_shdsize,__c.DipToCurrent((int) (1)),__c.Colors.Black);
 //BA.debugLineNum = 473;BA.debugLine="shdCurs.Initialize(\"\")";
_shdcurs.Initialize(ba,"");
 //BA.debugLineNum = 474;BA.debugLine="shdCurs.Visible = False";
_shdcurs.setVisible(__c.False);
 //BA.debugLineNum = 475;BA.debugLine="shdCurs.Background = cdShd";
_shdcurs.setBackground((android.graphics.drawable.Drawable)(_cdshd.getObject()));
 //BA.debugLineNum = 476;BA.debugLine="shdCurs.Elevation = 1dip";
_shdcurs.setElevation((float) (__c.DipToCurrent((int) (1))));
 //BA.debugLineNum = 477;BA.debugLine="pnlBox.AddView(shdCurs, sldCurs.Left - 12dip, pnlBox.Height + 22dip - shdSize / 2, shdSize, shdSize)";
_pnlbox.AddView((android.view.View)(_shdcurs.getObject()),_sldcurs.getLeft()-__c.DipToCurrent((int) (12)),(int) (_pnlbox.getHeight()+__c.DipToCurrent((int) (22))-_shdsize/(double)2),_shdsize,_shdsize);
 //BA.debugLineNum = 479;BA.debugLine="pnlBox.Height = pnlBox.Height + 44dip + 10dip";
_pnlbox.setHeight((int) (_pnlbox.getHeight()+__c.DipToCurrent((int) (44))+__c.DipToCurrent((int) (10))));
_cdvalue = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLineNum = 480;BA.debugLine="cdValue.Initialize2(Colors.ARGB(255, 192, 192, 192),";
_cdvalue.Initialize2(__c.Colors.ARGB((int) (255),(int) (192),(int) (192),(int) (192)),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (1)),__c.Colors.Black);
 //BA.debugLineNum = 481;BA.debugLine="mlblValue.Initialize(\"\")";
_mlblvalue.Initialize(ba,"");
 //BA.debugLineNum = 482;BA.debugLine="mlblValue.Gravity = Gravity.CENTER";
_mlblvalue.setGravity(__c.Gravity.CENTER);
 //BA.debugLineNum = 483;BA.debugLine="mlblValue.Background = cdValue";
_mlblvalue.setBackground((android.graphics.drawable.Drawable)(_cdvalue.getObject()));
 //BA.debugLineNum = 484;BA.debugLine="mlblValue.TextColor = mMsgColor";
_mlblvalue.setTextColor(_mmsgcolor);
 //BA.debugLineNum = 485;BA.debugLine="mlblValue.TextSize = 14";
_mlblvalue.setTextSize((float) (14));
 //BA.debugLineNum = 486;BA.debugLine="mlblValue.Padding = Array As Int(2dip, 2dip, 2dip";
_mlblvalue.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
 //BA.debugLineNum = 488;BA.debugLine="mlblValue.SingleLine = True";
_mlblvalue.setSingleLine(__c.True);
 //BA.debugLineNum = 487;BA.debugLine="mlblValue.Ellipsize = \"END\"";
_mlblvalue.setEllipsize("END");
 //BA.debugLineNum = 489;BA.debugLine="mlblValue.Text = NumberFormat(mValue, 1, 3) & \" \"";
_mlblvalue.setText(BA.ObjectToCharSequence(__c.NumberFormat(_mvalue,(int) (1),(int) (3))+" "+_munit));
 //BA.debugLineNum = 491;BA.debugLine="pnlBox.AddView(mlblValue, Min(Max(shdCurs.Left - shdSize / 2, mStart), mStop - shdSize * 2), ...";
_pnlbox.AddView((android.view.View)(_mlblvalue.getObject()),(int) (__c.Min((int) (__c.Max(_shdcurs.getLeft()-_shdsize/(double)2,_mstart)),_mstop-_shdsize*2)),_shdcurs.getTop()-_shdsize-__c.DipToCurrent((int) (2)),(int) (_shdsize*2),_shdsize);
_cdbtn = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLineNum = 495;BA.debugLine="cdBtn.Initialize2(Colors.White, 2dip, 1dip, Colors.Black)";
_cdbtn.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.Black);
 //BA.debugLineNum = 496;BA.debugLine="Dim ButtonHeight As Int = 40dip";
_buttonheight = __c.DipToCurrent((int) (40));
 //BA.debugLineNum = 497;BA.debugLine="Dim btnPositive As Button";
_btnpositive = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLineNum = 498;BA.debugLine="Dim btnCancel As Button";
_btncancel = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLineNum = 499;BA.debugLine="Dim btnNegative As Button";
_btnnegative = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLineNum = 500;BA.debugLine="Dim ButtonCount As Int = 0";
_buttoncount = (int) (0);
 //BA.debugLineNum = 501;BA.debugLine="If msg.Get(\"positive\") <> Null Then";
if (_msg.Get((Object)("positive"))!= null) { 
 //BA.debugLineNum = 502;BA.debugLine="btnPositive.Initialize(\"Button\")";
_btnpositive.Initialize(ba,"Button");
 //BA.debugLineNum = 503;BA.debugLine="ButtonCount = ButtonCount + 1";
_buttoncount = (int) (_buttoncount+1);
 //BA.debugLineNum = 504;BA.debugLine="tmp.Initialize";
_tmp.Initialize();
 //BA.debugLineNum = 505;BA.debugLine="tmp.Put(\"button\", KEY_POSITIVE)";
_tmp.Put((Object)("button"),(Object)(_key_positive));
 //BA.debugLineNum = 506;BA.debugLine="tmp.Put(\"event\", msg.Get(\"event\"))";
_tmp.Put((Object)("event"),_msg.Get((Object)("event")));
 //BA.debugLineNum = 507;BA.debugLine="btnPositive.Tag = tmp";
_btnpositive.setTag((Object)(_tmp.getObject()));
 //BA.debugLineNum = 508;BA.debugLine="btnPositive.Padding = Array As Int(2dip, 2dip, 2";
_btnpositive.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
 //BA.debugLineNum = 509;BA.debugLine="btnPositive.Background = cdBtn";
_btnpositive.setBackground((android.graphics.drawable.Drawable)(_cdbtn.getObject()));
 //BA.debugLineNum = 510;BA.debugLine="btnPositive.TextColor = mPosColor";
_btnpositive.setTextColor(_mposcolor);
 //BA.debugLineNum = 511;BA.debugLine="btnPositive.TextSize = 12";
_btnpositive.setTextSize((float) (12));
 //BA.debugLineNum = 512;BA.debugLine="Select True";
switch (BA.switchObjectToInt(true,_msg.Get((Object)("positive")) instanceof Integer)) {
case 0: {
 //BA.debugLineNum = 516;BA.debugLine="SB.Initialize.Color(mPosColor).Size(35).Typefac";
_sb = new anywheresoftware.b4a.objects.CSBuilder();
_sb = _sb.Initialize().Color(_mposcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_msg.Get((Object)("positive")))))));
 //BA.debugLineNum = 518;BA.debugLine="SB.PopAll";
_sb.PopAll();
 //BA.debugLineNum = 519;BA.debugLine="btnPositive.Text = SB";
_btnpositive.setText(BA.ObjectToCharSequence(_sb.getObject()));
 break; }
default: {
 //BA.debugLineNum = 514;BA.debugLine="btnPositive.Text = msg.Get(\"positive\")";
_btnpositive.setText(BA.ObjectToCharSequence(_msg.Get((Object)("positive"))));
 break; }
}
;
 };
 //BA.debugLineNum = 522;BA.debugLine="If msg.Get(\"cancel\") <> Null Then";
if (_msg.Get((Object)("cancel"))!= null) { 
 //BA.debugLineNum = 523;BA.debugLine="btnCancel.Initialize(\"Button\")";
_btncancel.Initialize(ba,"Button");
 //BA.debugLineNum = 524;BA.debugLine="ButtonCount = ButtonCount + 1";
_buttoncount = (int) (_buttoncount+1);
 //BA.debugLineNum = 525;BA.debugLine="tmp.Initialize";
_tmp.Initialize();
 //BA.debugLineNum = 526;BA.debugLine="tmp.Put(\"button\", KEY_CANCEL)";
_tmp.Put((Object)("button"),(Object)(_key_cancel));
 //BA.debugLineNum = 527;BA.debugLine="tmp.Put(\"event\", msg.Get(\"event\"))";
_tmp.Put((Object)("event"),_msg.Get((Object)("event")));
 //BA.debugLineNum = 528;BA.debugLine="btnCancel.Tag = tmp";
_btncancel.setTag((Object)(_tmp.getObject()));
 //BA.debugLineNum = 529;BA.debugLine="btnCancel.Padding = Array As Int(2dip, 2dip, 2dip";
_btncancel.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
 //BA.debugLineNum = 530;BA.debugLine="btnCancel.Background = cdBtn";
_btncancel.setBackground((android.graphics.drawable.Drawable)(_cdbtn.getObject()));
 //BA.debugLineNum = 531;BA.debugLine="btnCancel.TextColor = mCancColor";
_btncancel.setTextColor(_mcanccolor);
 //BA.debugLineNum = 532;BA.debugLine="btnCancel.TextSize = 12";
_btncancel.setTextSize((float) (12));
 //BA.debugLineNum = 533;BA.debugLine="Select True";
switch (BA.switchObjectToInt(true,_msg.Get((Object)("cancel")) instanceof Integer)) {
case 0: {
 //BA.debugLineNum = 537;BA.debugLine="SB.Initialize.Color(mCancColor).Size(35).Typefa";
_sb = new anywheresoftware.b4a.objects.CSBuilder();
_sb = _sb.Initialize().Color(_mcanccolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_msg.Get((Object)("cancel")))))));
 //BA.debugLineNum = 539;BA.debugLine="SB.PopAll";
_sb.PopAll();
 //BA.debugLineNum = 540;BA.debugLine="btnCancel.Text = SB";
_btncancel.setText(BA.ObjectToCharSequence(_sb.getObject()));
 break; }
default: {
 //BA.debugLineNum = 535;BA.debugLine="btnCancel.Text = msg.Get(\"cancel\")";
_btncancel.setText(BA.ObjectToCharSequence(_msg.Get((Object)("cancel"))));
 break; }
}
;
 };
 //BA.debugLineNum = 543;BA.debugLine="If msg.Get(\"negative\") <> Null Then";
if (_msg.Get((Object)("negative"))!= null) { 
 //BA.debugLineNum = 544;BA.debugLine="btnNegative.Initialize(\"Button\")";
_btnnegative.Initialize(ba,"Button");
 //BA.debugLineNum = 545;BA.debugLine="ButtonCount = ButtonCount + 1";
_buttoncount = (int) (_buttoncount+1);
 //BA.debugLineNum = 546;BA.debugLine="tmp.Initialize";
_tmp.Initialize();
 //BA.debugLineNum = 547;BA.debugLine="tmp.Put(\"button\", KEY_NEGATIVE)";
_tmp.Put((Object)("button"),(Object)(_key_negative));
 //BA.debugLineNum = 548;BA.debugLine="tmp.Put(\"event\", msg.Get(\"event\"))";
_tmp.Put((Object)("event"),_msg.Get((Object)("event")));
 //BA.debugLineNum = 549;BA.debugLine="btnNegative.Tag = tmp";
_btnnegative.setTag((Object)(_tmp.getObject()));
 //BA.debugLineNum = 550;BA.debugLine="btnNegative.Padding = Array As Int(2dip, 2dip, 2";
_btnnegative.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
 //BA.debugLineNum = 551;BA.debugLine="btnNegative.Background = cdBtn";
_btnnegative.setBackground((android.graphics.drawable.Drawable)(_cdbtn.getObject()));
 //BA.debugLineNum = 552;BA.debugLine="btnNegative.TextColor = mNegColor";
_btnnegative.setTextColor(_mnegcolor);
 //BA.debugLineNum = 553;BA.debugLine="btnNegative.TextSize = 12";
_btnnegative.setTextSize((float) (12));
 //BA.debugLineNum = 554;BA.debugLine="Select True";
switch (BA.switchObjectToInt(true,_msg.Get((Object)("negative")) instanceof Integer)) {
case 0: {
 //BA.debugLineNum = 558;BA.debugLine="SB.Initialize.Color(mNegColor).Size(35).Typeface";
_sb = new anywheresoftware.b4a.objects.CSBuilder();
_sb = _sb.Initialize().Color(_mnegcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_msg.Get((Object)("negative")))))));
 //BA.debugLineNum = 560;BA.debugLine="SB.PopAll";
_sb.PopAll();
 //BA.debugLineNum = 561;BA.debugLine="btnNegative.Text = SB";
_btnnegative.setText(BA.ObjectToCharSequence(_sb.getObject()));
 break; }
default: {
 //BA.debugLineNum = 556;BA.debugLine="btnNegative.Text = msg.Get(\"negative\")";
_btnnegative.setText(BA.ObjectToCharSequence(_msg.Get((Object)("negative"))));
 break; }
}
;
 };
 //BA.debugLineNum = 564;BA.debugLine="Dim ButtonWidth As Int = 0.0";
_buttonwidth = (int) (0.0);
 //BA.debugLineNum = 565;BA.debugLine="Dim size As Float = DialogWidth - 10dip - 10dip *";
_size = (float) (_dialogwidth-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (10))*_buttoncount);
 //BA.debugLineNum = 566;BA.debugLine="ButtonWidth = size / ButtonCount";
_buttonwidth = (int) (_size/(double)_buttoncount);
 //BA.debugLineNum = 567;BA.debugLine="Select ButtonCount";
switch (_buttoncount) {
case 0:
 //BA.debugLineNum = 568;BA.debugLine="ButtonHeight = 0";
_buttonheight = (int) (0);
 break;
// One button takes the single slot at the left.
case 1:
if (_msg.Get((Object)("positive"))!= null) { 
 //BA.debugLineNum = 570;BA.debugLine="pnlBox.AddView(btnPositive, 10dip, pnlBox.Height";
_pnlbox.AddView((android.view.View)(_btnpositive.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwidth,_buttonheight);
 };
if (_msg.Get((Object)("cancel"))!= null) { 
 //BA.debugLineNum = 572;BA.debugLine="pnlBox.AddView(btnCancel, 10dip, pnlBox.Height,";
_pnlbox.AddView((android.view.View)(_btncancel.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwidth,_buttonheight);
 };
if (_msg.Get((Object)("negative"))!= null) { 
 //BA.debugLineNum = 573;BA.debugLine="pnlBox.AddView(btnNegative, 10dip, pnlBox.Height";
_pnlbox.AddView((android.view.View)(_btnnegative.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwidth,_buttonheight);
 };
 break;
// Two buttons sit in order: negative, cancel, positive. The first present one is at 10dip and the
// second at 20dip plus one button width.
case 2:
if (_msg.Get((Object)("negative"))!= null) { 
 //BA.debugLineNum = 575;BA.debugLine="pnlBox.AddView(btnNegative, 10dip, pnlBox.Height";
_pnlbox.AddView((android.view.View)(_btnnegative.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwidth,_buttonheight);
 };
 //BA.debugLineNum = 579;BA.debugLine="If msg.Get(\"cancel\") <> Null Then";
if (_msg.Get((Object)("cancel"))!= null) { 
 //BA.debugLineNum = 581;BA.debugLine="If msg.Get(\"negative\") <> Null Then";
if (_msg.Get((Object)("negative"))!= null) { 
 //BA.debugLineNum = 582;BA.debugLine="pnlBox.AddView(btnCancel, 20dip + but";
_pnlbox.AddView((android.view.View)(_btncancel.getObject()),__c.DipToCurrent((int) (20))+_buttonwidth,_pnlbox.getHeight(),_buttonwidth,_buttonheight);
 }else {
 //BA.debugLineNum = 584;BA.debugLine="pnlBox.AddView(btnCancel, 10dip, pnlBox.Height";
_pnlbox.AddView((android.view.View)(_btncancel.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwidth,_buttonheight);
 };
 };
 //BA.debugLineNum = 589;BA.debugLine="If msg.Get(\"positive\") <> Null Then";
if (_msg.Get((Object)("positive"))!= null) { 
 //BA.debugLineNum = 591;BA.debugLine="pnlBox.AddView(btnPositive, 20dip + but";
_pnlbox.AddView((android.view.View)(_btnpositive.getObject()),__c.DipToCurrent((int) (20))+_buttonwidth,_pnlbox.getHeight(),_buttonwidth,_buttonheight);
 };
 break;
// Three buttons sit left to right: negative, cancel, positive.
case 3:
 //BA.debugLineNum = 601;BA.debugLine="pnlBox.AddView(btnNegative, 10dip, pnlBox.Height";
_pnlbox.AddView((android.view.View)(_btnnegative.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwidth,_buttonheight);
 //BA.debugLineNum = 602;BA.debugLine="pnlBox.AddView(btnCancel, 20dip + buttonW";
_pnlbox.AddView((android.view.View)(_btncancel.getObject()),__c.DipToCurrent((int) (20))+_buttonwidth,_pnlbox.getHeight(),_buttonwidth,_buttonheight);
 //BA.debugLineNum = 603;BA.debugLine="pnlBox.AddView(btnPositive, 30dip + butt";
_pnlbox.AddView((android.view.View)(_btnpositive.getObject()),__c.DipToCurrent((int) (30))+_buttonwidth+_buttonwidth,_pnlbox.getHeight(),_buttonwidth,_buttonheight);
 break;
}
;
 //largest text size that fits all text buttons
_size = (float) (144);
 //BA.debugLineNum = 606;BA.debugLine="If msg.Get(\"positive\") <> Null Then";
if (_msg.Get((Object)("positive"))!= null) { 
 //BA.debugLineNum = 607;BA.debugLine="btnPositive.Height = ButtonHeight";
_btnpositive.setHeight(_buttonheight);
 //BA.debugLineNum = 608;BA.debugLine="If msg.Get(\"positive\") Is String Then";
if (_msg.Get((Object)("positive")) instanceof String) { 
 //BA.debugLineNum = 609;BA.debugLine="size = Min(SetTextSize(btnPositive, 24), size)";
_size = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_btnpositive.getObject()))),(float) (24)),_size));
 };
 };
 //BA.debugLineNum = 612;BA.debugLine="If msg.Get(\"cancel\") <> Null Then";
if (_msg.Get((Object)("cancel"))!= null) { 
 //BA.debugLineNum = 613;BA.debugLine="btnCancel.Height = ButtonHeight";
_btncancel.setHeight(_buttonheight);
 //BA.debugLineNum = 614;BA.debugLine="If msg.Get(\"cancel\") Is String Then";
if (_msg.Get((Object)("cancel")) instanceof String) { 
 //BA.debugLineNum = 615;BA.debugLine="size = Min(SetTextSize(btnCancel, 24), size)";
_size = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_btncancel.getObject()))),(float) (24)),_size));
 };
 };
 //BA.debugLineNum = 618;BA.debugLine="If msg.Get(\"negative\") <> Null Then";
if (_msg.Get((Object)("negative"))!= null) { 
 //BA.debugLineNum = 619;BA.debugLine="btnNegative.Height = ButtonHeight";
_btnnegative.setHeight(_buttonheight);
 //BA.debugLineNum = 620;BA.debugLine="If msg.Get(\"negative\") Is String Then";
if (_msg.Get((Object)("negative")) instanceof String) { 
 //BA.debugLineNum = 621;BA.debugLine="size = Min(SetTextSize(btnNegative, 24), size)";
_size = (float) (__c.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_btnnegative.getObject()))),(float) (24)),_size));
 };
 };
 //BA.debugLineNum = 624;BA.debugLine="Dim l As ConcreteViewWrapper";
_l = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
 //BA.debugLineNum = 625;BA.debugLine="Dim btnTmp As Button";
_btntmp = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLineNum = 626;BA.debugLine="For Each l As ConcreteViewWrapper In pnlBox.GetAll";
{
// Applies the shared size only to views that are Buttons with a map Tag holding "button"; other
// tagged views are left as they are.
final anywheresoftware.b4a.BA.IterableList group109 = _pnlbox.GetAllViewsRecursive();
final int groupLen109 = group109.getSize()
;int index109 = 0;
;
for (; index109 < groupLen109;index109++) {
_l.setObject((android.view.View)(group109.Get(index109)));
 //BA.debugLineNum = 627;BA.debugLine="If l.GetObjectOrNull Is Button And l.Tag <> Null";
if (_l.getObjectOrNull() instanceof android.widget.Button && _l.getTag()!= null) { 
 //BA.debugLineNum = 628;BA.debugLine="btnTmp = l";
_btntmp.setObject((android.widget.Button)(_l.getObject()));
 //BA.debugLineNum = 629;BA.debugLine="tmp = btnTmp.Tag";
_tmp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btntmp.getTag()));
 //BA.debugLineNum = 630;BA.debugLine="If tmp.ContainsKey(\"button\") Then btnTmp.TextSi";
if (_tmp.ContainsKey((Object)("button"))) { 
_btntmp.setTextSize(_size);};
 };
 }
};
 //BA.debugLineNum = 633;BA.debugLine="If ButtonHeight <> 0 Then pnlBox.Height = pnlBox.";
if (_buttonheight!=0) { 
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_buttonheight+__c.DipToCurrent((int) (10))));};
 //BA.debugLineNum = 635;BA.debugLine="pnlBox.Top = Max(25dip, (pnl.Height - pnlBox.Heig";
_pnlbox.setTop((int) (__c.Max(__c.DipToCurrent((int) (25)),(_pnl.getHeight()-_pnlbox.getHeight())/(double)2)));
 //BA.debugLineNum = 637;BA.debugLine="If scrv_txt.Panel.Height > scrv_txt.Height Then";
if (_scrv_txt.getPanel().getHeight()>_scrv_txt.getHeight()) { 
 //BA.debugLineNum = 638;BA.debugLine="Dim gd As GradientDrawable";
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
 //BA.debugLineNum = 639;BA.debugLine="gd.Initialize(\"TOP_BOTTOM\", Array As Int(Drawable";
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{__c.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)),__c.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
 //BA.debugLineNum = 640;BA.debugLine="Dim lblGradient As Label";
_lblgradient = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 641;BA.debugLine="lblGradient.Initialize(\"\")";
_lblgradient.Initialize(ba,"");
 //BA.debugLineNum = 642;BA.debugLine="lblGradient.Background = gd";
_lblgradient.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
 //BA.debugLineNum = 643;BA.debugLine="pnlBox.AddView(lblGradient, scrv_txt.Left + 10dip";
_pnlbox.AddView((android.view.View)(_lblgradient.getObject()),_scrv_txt.getLeft()+__c.DipToCurrent((int) (10)),(int) (_scrv_txt.getTop()+_scrv_txt.getHeight()-__c.DipToCurrent((int) (25))),(int) (_scrv_txt.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (25)));
 //BA.debugLineNum = 644;BA.debugLine="scrv_txt.Panel.Height = scrv_txt.Panel.Height + l";
_scrv_txt.getPanel().setHeight(_scrv_txt.getPanel().getHeight()+_lblgradient.getHeight());
 //BA.debugLineNum = 647;BA.debugLine="Dim sb As CSBuilder";
_sb = new anywheresoftware.b4a.objects.CSBuilder();
 //BA.debugLineNum = 648;BA.debugLine="SB.Initialize.Color(Colors.White).Size(35).Typefa";
_sb = _sb.Initialize().Color(__c.Colors.White).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (61538)))).Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence(__c.Chr((int) (61539)))).PopAll();
 //BA.debugLineNum = 649;BA.debugLine="ToastMessageShow(sb, False)";
__c.ToastMessageShow(BA.ObjectToCharSequence(_sb.getObject()),__c.False);
 }else {
 //BA.debugLineNum = 651;BA.debugLine="lblSplit(1).Visible = False";
_lblsplit[(int) (1)].setVisible(__c.False);
 };
 //BA.debugLineNum = 655;BA.debugLine="If nativeMe.RunMethod(\"getSdkVersion\", Null) < 21";
if ((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(__c.Null)))) < 21) { 
 //BA.debugLineNum = 657;BA.debugLine="Dim cd As ColorDrawable";
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLineNum = 658;BA.debugLine="cd.Initialize2(Colors.White, 2dip, mBorder, Color";
_cd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),_mborder,__c.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
 //BA.debugLineNum = 659;BA.debugLine="shadowPnl.Initialize(\"\")";
_shadowpnl.Initialize(ba,"");
 //BA.debugLineNum = 660;BA.debugLine="shadowPnl.Background = cd";
_shadowpnl.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
 //BA.debugLineNum = 661;BA.debugLine="pnl.AddView(shadowpnl, pnlBox.Left - mBorder / 2";
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),(int) (_pnlbox.getWidth()+_mborder),(int) (_pnlbox.getHeight()+_mborder));
 //BA.debugLineNum = 662;BA.debugLine="pnlBox.BringToFront";
_pnlbox.BringToFront();
 }else {
 //BA.debugLineNum = 665;BA.debugLine="pnlBox.Elevation = pnl.Elevation + 1";
_pnlbox.setElevation((float) (_pnl.getElevation()+1));
 };
 //BA.debugLineNum = 668;BA.debugLine="pnl.Visible = True";
_pnl.setVisible(__c.True);
 //BA.debugLineNum = 669;BA.debugLine="mlblValue.BringToFront";
_mlblvalue.BringToFront();
 //BA.debugLineNum = 670;BA.debugLine="mlblValue.SetVisibleAnimated(2000, False)";
_mlblvalue.SetVisibleAnimated((int) (2000),__c.False);
 //BA.debugLineNum = 671;BA.debugLine="IsOpen = True";
_isopen = __c.True;
 //BA.debugLineNum = 672;BA.debugLine="End Sub";
return "";
}
/**
 * Touch handler shared by the track (pnltouch, event prefix "sldCurs") and, by name, the cursor;
 * action 0 is down, 1 is up, 2 is move. Move events bump mcount and only every third one passes,
 * so two of three moves are dropped to cut relayout work; down and up always pass through.
 */
public String  _sldcurs_touch(int _action,float _x,float _y) throws Exception{
float _v = 0f;
int _left = 0;
 //BA.debugLineNum = 505;BA.debugLine="Private Sub sldCurs_Touch(Action As Int, X As Floa";
 //BA.debugLineNum = 506;BA.debugLine="If Action = 2 Then";
if (_action==2) { 
 //BA.debugLineNum = 507;BA.debugLine="mcount = mcount + 1";
_mcount = (int) (_mcount+1);
 //only every third move event is handled
 //BA.debugLineNum = 508;BA.debugLine="If mcount < 3 Then Return";
if (_mcount<3) { 
if (true) return "";};
 //BA.debugLineNum = 509;BA.debugLine="mcount = 0";
_mcount = (int) (0);
 };
 //BA.debugLineNum = 511;BA.debugLine="Select Action";
switch (_action) {
// Touch down does nothing; the cursor only jumps once the first accepted move arrives.
case 0:
 break;
// On release the cursor is snapped back to the position of the stepped mValue, so a drag that
// ended between steps settles on the step the value was rounded to.
case 1: {
 //BA.debugLineNum = 514;BA.debugLine="sldCurs.Left = (Remap(mValue, mMinValue, mMaxVal";
_sldcurs.setLeft((int) ((_remap(_mvalue,_mminvalue,_mmaxvalue,(float) (0),(float) (1)))*(_mstop-_mstart-__c.DipToCurrent((int) (20)))+__c.DipToCurrent((int) (15))));
 //BA.debugLineNum = 515;BA.debugLine="If sldCurs.Left < mStart Then sldCurs.Left = mSt";
if (_sldcurs.getLeft()<_mstart) { 
_sldcurs.setLeft(_mstart);};
 //BA.debugLineNum = 516;BA.debugLine="If sldCurs.Left > mStop - sldCurs.Width Then sld";
if (_sldcurs.getLeft()>_mstop-_sldcurs.getWidth()) { 
_sldcurs.setLeft((int) (_mstop-_sldcurs.getWidth()));};
 //BA.debugLineNum = 517;BA.debugLine="shdCurs.Left = sldCurs.Left - (shdCurs.Width - s";
_shdcurs.setLeft((int) (_sldcurs.getLeft()-(_shdcurs.getWidth()-_sldcurs.getWidth())/(double)2));
 //BA.debugLineNum = 518;BA.debugLine="shdCurs.Visible = False";
_shdcurs.setVisible(__c.False);
 //BA.debugLineNum = 519;BA.debugLine="mlblValue.SetVisibleAnimated(1000, False)";
_mlblvalue.SetVisibleAnimated((int) (1000),__c.False);
 break; }
case 2: {
 //BA.debugLineNum = 521;BA.debugLine="mlblValue.Visible = True";
_mlblvalue.setVisible(__c.True);
 //BA.debugLineNum = 522;BA.debugLine="shdCurs.Visible = True";
_shdcurs.setVisible(__c.True);
 //BA.debugLineNum = 523;BA.debugLine="sldCurs.Left = X + sldCurs.Width / 2";
_sldcurs.setLeft((int) (_x+_sldcurs.getWidth()/(double)2));
 //BA.debugLineNum = 524;BA.debugLine="If sldCurs.Left < mStart Then sldCurs.Left = mSt";
if (_sldcurs.getLeft()<_mstart) { 
_sldcurs.setLeft(_mstart);};
 //BA.debugLineNum = 525;BA.debugLine="If sldCurs.Left > mStop - sldCurs.Width Then sld";
if (_sldcurs.getLeft()>_mstop-_sldcurs.getWidth()) { 
_sldcurs.setLeft((int) (_mstop-_sldcurs.getWidth()));};
 //BA.debugLineNum = 526;BA.debugLine="shdCurs.Left = sldCurs.Left - (shdCurs.Width - s";
_shdcurs.setLeft((int) (_sldcurs.getLeft()-(_shdcurs.getWidth()-_sldcurs.getWidth())/(double)2));
 //BA.debugLineNum = 527;BA.debugLine="Dim v As Float = Remap(sldCurs.Left, mStart, mSt";
_v = _remap((float) (_sldcurs.getLeft()),(float) (_mstart),(float) (_mstop-_sldcurs.getWidth()),_mminvalue,_mmaxvalue);
 //BA.debugLineNum = 528;BA.debugLine="mValue = v";
_mvalue = _v;
 //BA.debugLineNum = 529;BA.debugLine="If mStep <> 0 Then";
if (_mstep!=0) { 
 //BA.debugLineNum = 530;BA.debugLine="If mValue Mod mStep < mStep / 2 Then";
if (_mvalue%_mstep<_mstep/(double)2) { 
 //BA.debugLineNum = 531;BA.debugLine="mValue = mValue - (mValue Mod mStep)";
_mvalue = (float) (_mvalue-(_mvalue%_mstep));
 }else {
 //BA.debugLineNum = 533;BA.debugLine="mValue = mValue + (mStep - (mValue Mod mStep))";
_mvalue = (float) (_mvalue+(_mstep-(_mvalue%_mstep)));
 };
 //BA.debugLineNum = 535;BA.debugLine="mValue = Constrain(mValue, mMinValue, mMaxValue";
_mvalue = _constrain(_mvalue,_mminvalue,_mmaxvalue);
 };
 //BA.debugLineNum = 537;BA.debugLine="Dim left As Int = Min(Max(shdCurs.Left - 44dip /";
_left = (int) (__c.Min((int) (__c.Max(_shdcurs.getLeft()-__c.DipToCurrent((int) (44))/(double)2,_mstart)),_mstop-__c.DipToCurrent((int) (44))*2));
 //BA.debugLineNum = 539;BA.debugLine="mlblValue.Left = left";
_mlblvalue.setLeft(_left);
 //BA.debugLineNum = 540;BA.debugLine="mlblValue.Text = NumberFormat(mValue, 1, 3) & \" \"";
_mlblvalue.setText(BA.ObjectToCharSequence(__c.NumberFormat(_mvalue,(int) (1),(int) (3))+" "+_munit));
 break; }
}
;
 //BA.debugLineNum = 543;BA.debugLine="End Sub";
return "";
}
/**
 * No sub is dispatched from here; only the sender is stored so that Sender works inside event
 * handlers, then SubNotFound lets the runtime fall back to its reflection table.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Called by name through nativeMe with a String argument; forwards to the CharSequence overload so
 * styled text measures the same way.
 */
public int MeasureMultilineTextHeight(TextView textView, String text) {
return MeasureMultilineTextHeight(textView, (CharSequence) text);
}
/**
 * Returns the pixel height of text wrapped at the label's layout width minus horizontal padding,
 * with no extra line spacing. The label must already be added with a layout width, otherwise the
 * width is wrong or the params are null.
 */
public int MeasureMultilineTextHeight(TextView textView, CharSequence text) {
StaticLayout layout = new StaticLayout(text, textView.getPaint(),
        textView.getLayoutParams().width - textView.getPaddingLeft() - textView.getPaddingRight(),
        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
// Average line height, stored for getLastLineHeight. layout.getLineCount() is at least one for a
// StaticLayout, even for empty text, so this never divides by zero.
lastLineHeight = layout.getLineTop(layout.getLineCount()) / layout.getLineCount();
return layout.getLineTop(layout.getLineCount());
}
public int getLastLineHeight() {
return lastLineHeight;
}
/**
 * System font scale, used by SetTextSize to turn target sizes into the values passed to
 * setTextSize.
 */
public float getUserFontScale() {
return BA.applicationContext.getResources().getConfiguration().fontScale;
}
/**
 * Read through nativeMe in ShowDialog to choose a drawn shadow before API 21 and elevation from 21
 * on.
 */
public static int getSdkVersion() {
return Build.VERSION.SDK_INT;
}
}

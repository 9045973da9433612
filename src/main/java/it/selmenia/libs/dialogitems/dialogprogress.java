package it.selmenia.libs.dialogitems;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

public class dialogprogress extends B4AClass.ImplB4AClass implements BA.SubDelegator{
   
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Shares the sub table across instances, so it is loaded once on the first initialisation.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogprogress");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", it.selmenia.libs.dialogitems.dialogprogress.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
    /**
     * Only records the sender; no sub is dispatched from here.
     */
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
     public anywheresoftware.b4a.keywords.Common __c = null;
    
public JavaObject _nativeme = null;
public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
public Object _mmodule = null;
public anywheresoftware.b4a.objects.collections.List _msglist = null;
public int _mtitlecolor = 0;
public int _mmsgcolor = 0;
public int _mposcolor = 0;
public int _mcanccolor = 0;
public int _mnegcolor = 0;
public boolean _isopen = false;
public boolean _candismiss = false;
public boolean _aspectratio = false;
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;
public int _mborder = 0;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mmsgfont = null;
public int _key_none = 0;
public int _key_positive = 0;
public int _key_cancel = 0;
public int _key_negative = 0;
public int _icon_none = 0;
public int _icon_bitmap = 0;
public int _icon_fa = 0;
public int _icon_csbuilder = 0;
int lastLineHeight = 0;
    /**
     * Queues a dialog. Null button arguments leave that button out. It shows right away only when
     * no dialog is open; otherwise it waits until the current one is dismissed.
     */
    public String  _addmessagedialog(String _title,String _message,Object _buttonpositive,Object _buttoncancel,Object _buttonnegative,Object _icon,String _event) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
 //BA.debugLineNum = 78;BA.debugLine="Public Sub AddMessageDialog(Title As String, Mess";
 //BA.debugLineNum = 80;BA.debugLine="Dim m As Map";
_m = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 81;BA.debugLine="m.Initialize";
_m.Initialize();
 //BA.debugLineNum = 82;BA.debugLine="m.Put(\"title\", Title)";
_m.Put((Object)("title"),(Object)(_title));
 //BA.debugLineNum = 83;BA.debugLine="m.Put(\"message\", Message)";
_m.Put((Object)("message"),(Object)(_message));
 //BA.debugLineNum = 84;BA.debugLine="m.Put(\"positive\", ButtonPositive)";
_m.Put((Object)("positive"),_buttonpositive);
 //BA.debugLineNum = 85;BA.debugLine="m.Put(\"cancel\", ButtonCancel)";
_m.Put((Object)("cancel"),_buttoncancel);
 //BA.debugLineNum = 86;BA.debugLine="m.Put(\"negative\", ButtonNegative)";
_m.Put((Object)("negative"),_buttonnegative);
 //BA.debugLineNum = 87;BA.debugLine="m.Put(\"icon\", Icon)";
_m.Put((Object)("icon"),_icon);
 //BA.debugLineNum = 88;BA.debugLine="m.Put(\"event\", Event)";
_m.Put((Object)("event"),(Object)(_event));
 //BA.debugLineNum = 90;BA.debugLine="msglist.Add(m)";
_msglist.Add((Object)(_m.getObject()));
 //BA.debugLineNum = 92;BA.debugLine="If Not(isopen) Then";
if (anywheresoftware.b4a.keywords.Common.Not(_isopen)) { 
 //BA.debugLineNum = 93;BA.debugLine="ShowDialog(msglist.Get(0))";
_showdialog((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0)))));
 };
 //BA.debugLineNum = 96;BA.debugLine="End Sub";
return "";
}
/**
 * Handles every dialog button. It closes the overlay and raises the event's _Click sub in the
 * module, if that sub exists, with the pressed key code. Then it removes the head of the queue and
 * shows the next entry. The sub is raised with CallSubDelayed2, so it runs after the next dialog
 * is already on screen.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
 //BA.debugLineNum = 266;BA.debugLine="Private Sub Button_Click";
 //BA.debugLineNum = 267;BA.debugLine="Dim b As Button";
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLineNum = 268;BA.debugLine="b = Sender";
_b.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
 //BA.debugLineNum = 270;BA.debugLine="Dim m As Map";
_m = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 271;BA.debugLine="m = b.Tag";
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_b.getTag()));
 //BA.debugLineNum = 272;BA.debugLine="pnl.RemoveAllViews";
_pnl.RemoveAllViews();
 //BA.debugLineNum = 273;BA.debugLine="pnl.RemoveView";
_pnl.RemoveView();
 //BA.debugLineNum = 274;BA.debugLine="isopen = False";
_isopen = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 276;BA.debugLine="If SubExists(mmodule, m.Get(\"event\") & \"_Click\")";
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_m.Get((Object)("event")))+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_mmodule,BA.ObjectToString(_m.Get((Object)("event")))+"_Click",_m.Get((Object)("button")));};
 //BA.debugLineNum = 278;BA.debugLine="If msglist.Size > 0 Then";
if (_msglist.getSize()>0) { 
 //BA.debugLineNum = 279;BA.debugLine="msglist.RemoveAt(0)";
_msglist.RemoveAt((int) (0));
 };
 //BA.debugLineNum = 281;BA.debugLine="If msglist.Size > 0 Then";
if (_msglist.getSize()>0) { 
 //BA.debugLineNum = 282;BA.debugLine="ShowDialog(msglist.Get(0))";
_showdialog((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0)))));
 };
 //BA.debugLineNum = 284;BA.debugLine="End Sub";
return "";
}
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 2;BA.debugLine="Private nativeme As JavaObject";
_nativeme = new JavaObject();
 //BA.debugLineNum = 4;BA.debugLine="Private mact As Panel";
_mact = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 6;BA.debugLine="Private mmodule As Object";
_mmodule = new Object();
 //BA.debugLineNum = 8;BA.debugLine="Private msglist As List";
_msglist = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 10;BA.debugLine="Private mtitlecolor As Int";
_mtitlecolor = 0;
 //BA.debugLineNum = 11;BA.debugLine="Private mmsgcolor As Int";
_mmsgcolor = 0;
 //BA.debugLineNum = 12;BA.debugLine="Private mposcolor As Int";
_mposcolor = 0;
 //BA.debugLineNum = 13;BA.debugLine="Private mcanccolor As Int";
_mcanccolor = 0;
 //BA.debugLineNum = 14;BA.debugLine="Private mnegcolor As Int";
_mnegcolor = 0;
 //BA.debugLineNum = 16;BA.debugLine="Private isopen As Boolean";
_isopen = false;
 //BA.debugLineNum = 17;BA.debugLine="Private candismiss As Boolean";
_candismiss = false;
 //BA.debugLineNum = 18;BA.debugLine="Private aspectratio As Boolean";
_aspectratio = false;
 //BA.debugLineNum = 20;BA.debugLine="Private pnl As Panel";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 21;BA.debugLine="Private shadowpnl As Panel";
_shadowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 22;BA.debugLine="Private mborder As Int = 20";
_mborder = (int) (20);
 //BA.debugLineNum = 24;BA.debugLine="Private mtitlefont As TypeFace";
_mtitlefont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
 //BA.debugLineNum = 25;BA.debugLine="Private mmsgfont As TypeFace";
_mmsgfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
 //BA.debugLineNum = 35;BA.debugLine="Public Const KEY_NONE As Int = 0";
_key_none = (int) (0);
 //BA.debugLineNum = 36;BA.debugLine="Public Const KEY_POSITIVE As Int = 1";
_key_positive = (int) (1);
 //BA.debugLineNum = 37;BA.debugLine="Public Const KEY_CANCEL As Int = 2";
_key_cancel = (int) (2);
 //BA.debugLineNum = 38;BA.debugLine="Public Const KEY_NEGATIVE As Int = 3";
_key_negative = (int) (3);
 //BA.debugLineNum = 40;BA.debugLine="Public Const ICON_NONE As Int = 0";
_icon_none = (int) (0);
 //BA.debugLineNum = 41;BA.debugLine="Public Const ICON_BITMAP As Int = 1";
_icon_bitmap = (int) (1);
 //BA.debugLineNum = 42;BA.debugLine="Public Const ICON_FA As Int = 2";
_icon_fa = (int) (2);
 //BA.debugLineNum = 43;BA.debugLine="Public Const ICON_CSBUILDER As Int = 3";
_icon_csbuilder = (int) (3);
 //BA.debugLineNum = 44;BA.debugLine="End Sub";
return "";
}
public String  _clickoutsidetodismiss(boolean _candismisss) throws Exception{
 //BA.debugLineNum = 98;BA.debugLine="Public Sub ClickOutsideToDismiss(CanDismiss As Bo";
 //BA.debugLineNum = 99;BA.debugLine="candismiss = CanDismiss";
_candismiss = _candismisss;
 //BA.debugLineNum = 100;BA.debugLine="End Sub";
return "";
}
/**
 * IsNumber on an int's string form always holds, so every color passed in is stored.
 */
public String  _customizetextcolor(int _titlecolor,int _msgcolor,int _poscolor,int _canccolor,int _negcolor) throws Exception{
 //BA.debugLineNum = 102;BA.debugLine="Public Sub CustomizeTextColor(TitleColor As Int,";
 //BA.debugLineNum = 103;BA.debugLine="If (IsNumber(TitleColor)) Then mtitlecolor=Title";
if ((anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_titlecolor)))) { 
_mtitlecolor = _titlecolor;};
 //BA.debugLineNum = 104;BA.debugLine="If (IsNumber(MessageColor)) Then mmsgcolor=Messa";
if ((anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_msgcolor)))) { 
_mmsgcolor = _msgcolor;};
 //BA.debugLineNum = 105;BA.debugLine="If (IsNumber(PositiveColor)) Then mposcolor=Posi";
if ((anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_poscolor)))) { 
_mposcolor = _poscolor;};
 //BA.debugLineNum = 106;BA.debugLine="If (IsNumber(CancelColor)) Then mcanccolor=Cance";
if ((anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_canccolor)))) { 
_mcanccolor = _canccolor;};
 //BA.debugLineNum = 107;BA.debugLine="If (IsNumber(NegativeColor)) Then mnegcolor=Nega";
if ((anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_negcolor)))) { 
_mnegcolor = _negcolor;};
 //BA.debugLineNum = 108;BA.debugLine="End Sub";
return "";
}
/**
 * A tap on the dimmed overlay closes the dialog only when dismissal is allowed, and reports
 * KEY_NONE.
 */
public String  _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
 //BA.debugLineNum = 286;BA.debugLine="Private Sub dialog_Click";
 //BA.debugLineNum = 287;BA.debugLine="Dim p As Panel";
_p = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 288;BA.debugLine="p = Sender";
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
 //BA.debugLineNum = 290;BA.debugLine="Dim m As Map";
_m = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 291;BA.debugLine="m = p.Tag";
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_p.getTag()));
 //BA.debugLineNum = 294;BA.debugLine="If candismiss Then";
if (_candismiss) { 
 //BA.debugLineNum = 295;BA.debugLine="pnl.RemoveAllViews";
_pnl.RemoveAllViews();
 //BA.debugLineNum = 296;BA.debugLine="pnl.RemoveView";
_pnl.RemoveView();
 //BA.debugLineNum = 297;BA.debugLine="isopen = False";
_isopen = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 299;BA.debugLine="If SubExists(mmodule, m.Get(\"event\") & \"_Click\")";
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_m.Get((Object)("event")))+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_mmodule,BA.ObjectToString(_m.Get((Object)("event")))+"_Click",_key_none);};
 //BA.debugLineNum = 301;BA.debugLine="If msglist.Size > 0 Then";
if (_msglist.getSize()>0) { 
 //BA.debugLineNum = 302;BA.debugLine="msglist.RemoveAt(0)";
_msglist.RemoveAt((int) (0));
 };
 //BA.debugLineNum = 304;BA.debugLine="If msglist.Size > 0 Then";
if (_msglist.getSize()>0) { 
 //BA.debugLineNum = 305;BA.debugLine="ShowDialog(msglist.Get(0))";
_showdialog((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0)))));
 };
 };
 //BA.debugLineNum = 308;BA.debugLine="End Sub";
return "";
}
/**
 * Drops every queued dialog without raising any event. It does nothing when no dialog is open.
 */
public String  _dismissall() throws Exception{
 //BA.debugLineNum = 253;BA.debugLine="Public Sub DismissAll()";
 //BA.debugLineNum = 254;BA.debugLine="If Not(isopen) Then Return";
if (anywheresoftware.b4a.keywords.Common.Not(_isopen)) { 
if (true) return "";};
 //BA.debugLineNum = 255;BA.debugLine="msglist.Clear";
_msglist.Clear();
 //BA.debugLineNum = 256;BA.debugLine="pnl.RemoveAllViews";
_pnl.RemoveAllViews();
 //BA.debugLineNum = 257;BA.debugLine="pnl.RemoveView";
_pnl.RemoveView();
 //BA.debugLineNum = 258;BA.debugLine="isopen = False";
_isopen = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 259;BA.debugLine="End Sub";
return "";
}
/**
 * Closes the shown dialog as if dismissed, reports KEY_NONE to its event, and moves on to the next
 * queued entry.
 */
public String  _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
 //BA.debugLineNum = 234;BA.debugLine="Public Sub DismissCurrent()";
 //BA.debugLineNum = 235;BA.debugLine="If Not(isopen) Then Return";
if (anywheresoftware.b4a.keywords.Common.Not(_isopen)) { 
if (true) return "";};
 //BA.debugLineNum = 236;BA.debugLine="Dim m As Map = pnl.Tag";
_m = new anywheresoftware.b4a.objects.collections.Map();
// The overlay tag holds the event name that ShowDialog stored, so the callback goes to the right
// sub.
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
 //BA.debugLineNum = 238;BA.debugLine="pnl.RemoveAllViews";
_pnl.RemoveAllViews();
 //BA.debugLineNum = 239;BA.debugLine="pnl.RemoveView";
_pnl.RemoveView();
 //BA.debugLineNum = 240;BA.debugLine="isopen = False";
_isopen = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 242;BA.debugLine="If SubExists(mmodule, m.Get(\"event\") & \"_Click\") T";
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_m.Get((Object)("event")))+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_mmodule,BA.ObjectToString(_m.Get((Object)("event")))+"_Click",_key_none);};
 //BA.debugLineNum = 244;BA.debugLine="If msglist.Size > 0 Then";
if (_msglist.getSize()>0) { 
 //BA.debugLineNum = 245;BA.debugLine="msglist.RemoveAt(0)";
_msglist.RemoveAt((int) (0));
 };
 //BA.debugLineNum = 247;BA.debugLine="If msglist.Size > 0 Then";
if (_msglist.getSize()>0) { 
 //BA.debugLineNum = 248;BA.debugLine="ShowDialog(msglist.Get(0))";
_showdialog((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0)))));
 };
 //BA.debugLineNum = 250;BA.debugLine="End Sub";
return "";
}
/**
 * Height in pixels of the label's text wrapped to the label's width, never less than MinHeight.
 * The label must already be added with its width set.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _txtlbl,int _minheight) throws Exception{
 //BA.debugLineNum = 183;BA.debugLine="Private Sub GetLabelHeight(txtlbl As Label, MinHe";
 //BA.debugLineNum = 184;BA.debugLine="Dim labelheight As Int =  nativeme.RunMethod(\"Me";
int _labelheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_txtlbl.getObject(),(Object)(_txtlbl.getText())})));
 //BA.debugLineNum = 185;BA.debugLine="Dim lastlineheight As Int = nativeme.RunMethod(\"";
int _lastlineheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("getLastLineHeight",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
 //BA.debugLineNum = 187;BA.debugLine="Return Max(MinHeight, labelheight)";
if (true) return (int) (anywheresoftware.b4a.keywords.Common.Max(_minheight,_labelheight));
 //BA.debugLineNum = 189;BA.debugLine="End Sub";
return 0;
}
/**
 * Module receives the _Click callbacks. Activity is the parent panel that each overlay covers.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _act,Object _module) throws Exception{
innerInitialize(_ba);
 //BA.debugLineNum = 46;BA.debugLine="Public Sub Initialize (Activity As Panel, Module A";
 //BA.debugLineNum = 47;BA.debugLine="nativeme.Initialize(Me)";
_nativeme.setObject(this);
 //BA.debugLineNum = 48;BA.debugLine="mmodule = Module";
_mmodule = _module;
 //BA.debugLineNum = 49;BA.debugLine="mact.Initialize(\"\")";
_mact.Initialize(ba,"");
 //BA.debugLineNum = 50;BA.debugLine="mact = Activity";
_mact = _act;
 //BA.debugLineNum = 52;BA.debugLine="msglist.Initialize";
_msglist.Initialize();
 //BA.debugLineNum = 54;BA.debugLine="isopen = False";
_isopen = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 55;BA.debugLine="candismiss = True";
_candismiss = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 56;BA.debugLine="aspectratio = False";
_aspectratio = anywheresoftware.b4a.keywords.Common.False;
 //BA.debugLineNum = 58;BA.debugLine="mtitlecolor = Colors.Black";
_mtitlecolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
 //BA.debugLineNum = 59;BA.debugLine="mmsgcolor = Colors.Black";
_mmsgcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
 //BA.debugLineNum = 60;BA.debugLine="mposcolor = Colors.Black";
_mposcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
 //BA.debugLineNum = 61;BA.debugLine="mcanccolor = Colors.Black";
_mcanccolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
 //BA.debugLineNum = 62;BA.debugLine="mnegcolor = Colors.Black";
_mnegcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
 //BA.debugLineNum = 63;BA.debugLine="mtitlefont = Typeface.DEFAULT";
_mtitlefont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 //BA.debugLineNum = 64;BA.debugLine="mmsgfont = Typeface.DEFAULT";
_mmsgfont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 //BA.debugLineNum = 65;BA.debugLine="End Sub";
return "";
}
/**
 * True when this dialog's overlay is the last overlay among the activity's children. A later view
 * whose tag map has a "dialog" key resets it to false, so another dialog added later counts as
 * covering this one.
 */
public boolean  _isontop() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cvt = null;
anywheresoftware.b4a.objects.collections.Map _tag = null;
boolean _isontop = false;
 //BA.debugLineNum = 209;BA.debugLine="Private Sub isOnTop As Boolean";
 //BA.debugLineNum = 210;BA.debugLine="Dim cvt As ConcreteViewWrapper";
_cvt = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
 //BA.debugLineNum = 211;BA.debugLine="Dim tag As Map";
_tag = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 212;BA.debugLine="For i=0 To mact.NumberOfViews-1";
{
final int step4 = 1;
final int limit4 = (int) (_mact.getNumberOfViews()-1);
for (int i = (int) (0) ; (step4 > 0 && i <= limit4) || (step4 < 0 && i >= limit4); i = ((int)(0 + i + step4)) ) {
 //BA.debugLineNum = 213;BA.debugLine="cvt = mact.GetView(i)";
_cvt.setObject((android.view.View)(_mact.GetView(i).getObject()));
 //BA.debugLineNum = 214;BA.debugLine="If cvt.Object Is Panel And cvt.Equals(pnl) Then";
if (_cvt.getObjectOrNull() instanceof android.view.ViewGroup && _cvt.equals((android.view.View)(_pnl.getObject()))) { 
 //BA.debugLineNum = 215;BA.debugLine="isOnTop = True";
_isontop = anywheresoftware.b4a.keywords.Common.True;
 }else 
{ //BA.debugLineNum = 216;BA.debugLine="else if cvt.Tag Is Map Then";
if (_cvt.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) { 
 //BA.debugLineNum = 217;BA.debugLine="tag = cvt.Tag";
_tag.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_cvt.getTag()));
 //BA.debugLineNum = 218;BA.debugLine="If tag.ContainsKey(\"dialog\") Then";
if (_tag.ContainsKey((Object)("dialog"))) { 
 //BA.debugLineNum = 219;BA.debugLine="isOnTop = False";
_isontop = anywheresoftware.b4a.keywords.Common.False;
 };
 };};
 }
};
 //BA.debugLineNum = 223;BA.debugLine="End Sub";
return _isontop;
}
public boolean  _isopened() throws Exception{
 //BA.debugLineNum = 113;BA.debugLine="Public Sub IsOpened() As Boolean";
 //BA.debugLineNum = 114;BA.debugLine="Return isopen";
if (true) return _isopen;
 //BA.debugLineNum = 115;BA.debugLine="End Sub";
return false;
}
public String  _keepaspectratio(boolean _aspect) throws Exception{
 //BA.debugLineNum = 117;BA.debugLine="Public Sub KeepAspectRatio(Aspect As Boolean)";
 //BA.debugLineNum = 118;BA.debugLine="aspectratio = Aspect";
_aspectratio = _aspect;
 //BA.debugLineNum = 119;BA.debugLine="End Sub";
return "";
}
/**
 * Key hook for the host. Back is consumed while this dialog is open and on top, even when
 * dismissal is off. Every other key passes through.
 */
public boolean  _keypress(int _keycode) throws Exception{
 //BA.debugLineNum = 192;BA.debugLine="Private Sub KeyPress(KeyCode As Int) As Boolean";
 //BA.debugLineNum = 193;BA.debugLine="Select KeyCode";
switch (_keycode) {
case 4: {
 //BA.debugLineNum = 194;BA.debugLine="case KeyCodes.KEYCODE_BACK";
 //BA.debugLineNum = 195;BA.debugLine="If isopen And isOnTop Then";
if (_isopen && _isontop()) { 
 //BA.debugLineNum = 196;BA.debugLine="If candismiss Then";
if (_candismiss) { 
 //BA.debugLineNum = 197;BA.debugLine="DismissCurrent";
_dismisscurrent();
 };
 //BA.debugLineNum = 199;BA.debugLine="Return True";
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
 //BA.debugLineNum = 201;BA.debugLine="Return False";
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 break; }
default: {
 //BA.debugLineNum = 203;BA.debugLine="case Else";
 //BA.debugLineNum = 204;BA.debugLine="Return False";
if (true) return anywheresoftware.b4a.keywords.Common.False;
 // Never reached; every branch above returns.
 break; }
}
;
 //BA.debugLineNum = 206;BA.debugLine="End Sub";
return false;
}
public String  _pnlbox_click() throws Exception{
 //BA.debugLineNum = 310;BA.debugLine="Private Sub pnlBox_Click";
 //BA.debugLineNum = 312;BA.debugLine="End Sub";
return "";
}
/**
 * Each font falls back to the default typeface, and the error is logged, if assigning it throws.
 */
public String  _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _titlefont,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _msgfont) throws Exception{
 //BA.debugLineNum = 121;BA.debugLine="Public Sub SetFonts(TitleFont As Typeface, Message";
 //BA.debugLineNum = 123;BA.debugLine="Try";
try { //BA.debugLineNum = 124;BA.debugLine="mtitlefont = TitleFont";
_mtitlefont = _titlefont;
 } 
       catch (Exception e9) {
			ba.setLastException(e9); //BA.debugLineNum = 126;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("118022404",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 //BA.debugLineNum = 127;BA.debugLine="mtitlefont = Typeface.DEFAULT";
_mtitlefont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 };
 //BA.debugLineNum = 131;BA.debugLine="Try";
try { //BA.debugLineNum = 132;BA.debugLine="mmsgfont = MessageFont";
_mmsgfont = _msgfont;
 } 
       catch (Exception e15) {
			ba.setLastException(e15); //BA.debugLineNum = 134;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.LogImpl("118022411",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 //BA.debugLineNum = 135;BA.debugLine="mmsgfont = Typeface.DEFAULT";
_mmsgfont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 };
 //BA.debugLineNum = 138;BA.debugLine="End Sub";
return "";
}
/**
 * Finds the largest text size, from 5 to max, that keeps the label's text within its current
 * height, by halving the range. It returns the chosen size, or -1 without touching the label when
 * it is hidden. The label must already have its final height and width.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _l,float _max) throws Exception{
float _mh = 0f;
float _scale = 0f;
float _min = 0f;
float _median = 0f;
 //BA.debugLineNum = 141;BA.debugLine="Private Sub SetTextSize(l As Label, max As Float)";
 //BA.debugLineNum = 145;BA.debugLine="If Not(l.Visible) Then Return -1";
if (anywheresoftware.b4a.keywords.Common.Not(_l.getVisible())) { 
if (true) return (float) (-1);};
 //BA.debugLineNum = 147;BA.debugLine="Dim scale As Float = nativeme.RunMethod(\"getUserF";
_scale = (float) (BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[]{})));
 //BA.debugLineNum = 148;BA.debugLine="max = Max(6, Min(max, 144))";
_max = (float) (anywheresoftware.b4a.keywords.Common.Max(6,anywheresoftware.b4a.keywords.Common.Min(_max,144)));
 //BA.debugLineNum = 149;BA.debugLine="l.TextSize = max";
_l.setTextSize(_max);
// height available for the text
_mh = _l.getHeight();
 //BA.debugLineNum = 150;BA.debugLine="Dim labelheight As Int =  nativeme.RunMethod(\"Me";
int _labelheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_l.getObject(),(Object)(_l.getText())})));
 //BA.debugLineNum = 152;BA.debugLine="Dim min = 5 As Float, median As Float";
_min = 5;
_median = 0;
 //BA.debugLineNum = 153;BA.debugLine="Do While max - min > 0.5 Or labelheight > mh";
while (_max-_min>0.5 || (_labelheight>_mh && _min>5)) {
 //BA.debugLineNum = 154;BA.debugLine="median = min + (max - min) / 2 / scale";
_median = (float) (_min+(_max-_min)/(double)2/(double)_scale);
 //BA.debugLineNum = 156;BA.debugLine="l.TextSize = median";
_l.setTextSize(_median);
 //BA.debugLineNum = 158;BA.debugLine="labelheight =  nativeme.RunMethod(\"MeasureMultil";
_labelheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_l.getObject(),(Object)(_l.getText())})));
 //BA.debugLineNum = 159;BA.debugLine="If labelheight >= mh Then";
if (_labelheight>=_mh) { 
 //BA.debugLineNum = 160;BA.debugLine="max = median";
_max = _median;
 }else {
 //BA.debugLineNum = 162;BA.debugLine="min = median";
_min = _median;
 };
 }
;
 //BA.debugLineNum = 165;BA.debugLine="Return l.TextSize";
if (true) return _l.getTextSize();
 //BA.debugLineNum = 167;BA.debugLine="End Sub";
return 0f;
}
/**
 * Builds and shows one queued dialog from its map. The layout runs top to bottom: title row,
 * separator, spinner plus scrolling message, separator, then up to three buttons. The box height
 * grows by each block's height as it is added, and each block is placed at the current box height.
 * Sets isopen at the end.
 */
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
int _w = 0;
int _mtype = 0;
anywheresoftware.b4a.objects.PanelWrapper _box = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.LabelWrapper _fa = null;
anywheresoftware.b4a.objects.LabelWrapper _csb = null;
anywheresoftware.b4a.objects.ImageViewWrapper _icon = null;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
anywheresoftware.b4a.objects.LabelWrapper[] _line;
int _lineheight = 0;
anywheresoftware.b4a.objects.ProgressBarWrapper _prg = null;
int _prgsize = 0;
anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
anywheresoftware.b4a.objects.LabelWrapper _txt = null;
int _bh = 0;
int _btnwidth = 0;
int _btncount = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bsp = null;
anywheresoftware.b4a.objects.ButtonWrapper _b1 = null;
anywheresoftware.b4a.objects.ButtonWrapper _b3 = null;
anywheresoftware.b4a.objects.ButtonWrapper _b2 = null;
anywheresoftware.b4a.objects.collections.Map _btn = null;
float _buttontextsize = 0f;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
anywheresoftware.b4a.objects.ButtonWrapper _bb = null;
anywheresoftware.b4a.objects.collections.Map _btagmap = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
anywheresoftware.b4a.objects.LabelWrapper _fadelbl = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _sp = null;
 //BA.debugLineNum = 313;BA.debugLine="Private Sub ShowDialog(m As Map)";
 //BA.debugLineNum = 314;BA.debugLine="Dim w As Int";
_w = 0;
// Defaults to no icon, so a null icon entry skips the type switch and still reaches the no-icon
// layout below.
_mtype = _icon_none;
 //BA.debugLineNum = 315;BA.debugLine="If mact.Width > mact.Height Then";
if (_mact.getWidth()>_mact.getHeight()) { 
 //BA.debugLineNum = 316;BA.debugLine="If aspectratio Then";
if (_aspectratio) { 
 //BA.debugLineNum = 317;BA.debugLine="w = mact.Height";
_w = _mact.getHeight();
 }else {
 //BA.debugLineNum = 319;BA.debugLine="w = mact.Width * 0.9";
_w = (int) (_mact.getWidth()*0.9);
 };
 }else {
 //BA.debugLineNum = 321;BA.debugLine="w = mact.Width * 0.9";
_w = (int) (_mact.getWidth()*0.9);
 };
 //BA.debugLineNum = 326;BA.debugLine="If m.Get(\"icon\") <> Null Then";
if (_m.Get((Object)("icon"))!= null) { 
 //BA.debugLineNum = 327;BA.debugLine="Select Case True";
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_m.Get((Object)("icon")) instanceof android.graphics.Bitmap,_m.Get((Object)("icon")) instanceof Integer,_m.Get((Object)("icon")) instanceof android.text.SpannableStringBuilder)) {
// The Bitmap icon gets an ImageView.
case 0: {
 //BA.debugLineNum = 334;BA.debugLine="Dim icon As ImageView";
_icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLineNum = 335;BA.debugLine="icon.Initialize(\"\")";
_icon.Initialize(ba,"");
 //BA.debugLineNum = 336;BA.debugLine="icon.Gravity = Bit.Or(Gravity.FILL, Gravity.CE";
_icon.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.FILL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
 //BA.debugLineNum = 337;BA.debugLine="mtype = ICON_BITMAP";
_mtype = _icon_bitmap;
 break; }
// An Integer icon is a character code drawn in the FontAwesome face.
case 1: {
 //BA.debugLineNum = 344;BA.debugLine="Dim fa As Label";
_fa = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 345;BA.debugLine="fa.Initialize(\"\")";
_fa.Initialize(ba,"");
 //BA.debugLineNum = 346;BA.debugLine="fa.Padding = Array As Int(DipToCurrent(0), D";
_fa.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
 //BA.debugLineNum = 347;BA.debugLine="fa.Gravity = Gravity.CENTER";
_fa.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 //BA.debugLineNum = 348;BA.debugLine="mtype = ICON_FA";
_mtype = _icon_fa;
 break; }
// A SpannableStringBuilder icon is shown as-is, as styled text.
case 2: {
 //BA.debugLineNum = 356;BA.debugLine="Dim csb As Label";
_csb = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 357;BA.debugLine="csb.Initialize(\"\")";
_csb.Initialize(ba,"");
 //BA.debugLineNum = 358;BA.debugLine="csb.Padding = Array As Int(DipToCurrent(0), D";
_csb.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
 //BA.debugLineNum = 359;BA.debugLine="csb.Gravity = Gravity.CENTER";
_csb.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 //BA.debugLineNum = 360;BA.debugLine="mtype = ICON_CSBUILDER";
_mtype = _icon_csbuilder;
 break; }
// Any other icon type falls back to no icon.
default: {
 //BA.debugLineNum = 362;BA.debugLine="mtype = ICON_NONE";
_mtype = _icon_none;
 break; }
}
;
 };
 //BA.debugLineNum = 365;BA.debugLine="pnl.Initialize(\"dialog\")";
_pnl.Initialize(ba,"dialog");
 //BA.debugLineNum = 366;BA.debugLine="pnl.Color = Colors.ARGB(127, 0, 0, 0)";
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
 //BA.debugLineNum = 367;BA.debugLine="pnl.Visible = False";
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 368;BA.debugLine="pnl.Elevation = DipToCurrent(24)";
_pnl.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))));
 //BA.debugLineNum = 369;BA.debugLine="Dim btn As Map";
_btn = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 370;BA.debugLine="btn.Initialize";
_btn.Initialize();
 //BA.debugLineNum = 371;BA.debugLine="btn.Put(\"button\", KEY_NONE)";
_btn.Put((Object)("button"),(Object)(_key_none));
 //BA.debugLineNum = 372;BA.debugLine="btn.Put(\"event\", m.Get(\"event\"))";
_btn.Put((Object)("event"),_m.Get((Object)("event")));
 //BA.debugLineNum = 373;BA.debugLine="btn.Put(\"dialog\", \"dialogmessage\")";
_btn.Put((Object)("dialog"),(Object)("dialogmessage"));
 //BA.debugLineNum = 374;BA.debugLine="pnl.Tag = btn";
_pnl.setTag((Object)(_btn.getObject()));
 //BA.debugLineNum = 375;BA.debugLine="mact.AddView(pnl, 0, 0, mact.Width, mact.Height)";
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
 //BA.debugLineNum = 377;BA.debugLine="Dim box As Panel";
_box = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 378;BA.debugLine="box.Initialize(\"pnlBox\")";
_box.Initialize(ba,"pnlBox");
 //BA.debugLineNum = 379;BA.debugLine="Dim bsp As ColorDrawable";
_bsp = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLineNum = 380;BA.debugLine="bsp.Initialize2(Colors.White, DipToCurrent(2), D";
_bsp.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
 //BA.debugLineNum = 381;BA.debugLine="box.Background = bsp";
_box.setBackground((android.graphics.drawable.Drawable)(_bsp.getObject()));
 //BA.debugLineNum = 382;BA.debugLine="pnl.AddView(box, (mact.Width - w) / 2, 0, w, 0)";
_pnl.AddView((android.view.View)(_box.getObject()),(int) ((_mact.getWidth()-_w)/(double)2),(int) (0),_w,(int) (0));
 //BA.debugLineNum = 384;BA.debugLine="Dim title As Label";
_title = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 385;BA.debugLine="title.Initialize(\"\")";
_title.Initialize(ba,"");
 //BA.debugLineNum = 386;BA.debugLine="title.Gravity = Bit.Or(Gravity.CENTER_VERTICAL, G";
_title.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
 //BA.debugLineNum = 387;BA.debugLine="title.Typeface = mtitlefont";
_title.setTypeface(_mtitlefont.getObject());
 //BA.debugLineNum = 388;BA.debugLine="title.Color = Colors.ARGB(0, 0, 0, 0)";
_title.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
 //BA.debugLineNum = 389;BA.debugLine="title.TextColor = mtitlecolor";
_title.setTextColor(_mtitlecolor);
 //BA.debugLineNum = 390;BA.debugLine="title.TextSize = 18";
_title.setTextSize((float) (18));
 //BA.debugLineNum = 391;BA.debugLine="title.Padding = Array As Int(DipToCurrent(2), Dip";
_title.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
 //BA.debugLineNum = 392;BA.debugLine="title.Text = m.Get(\"title\")";
_title.setText(BA.ObjectToCharSequence(_m.Get((Object)("title"))));
 //BA.debugLineNum = 394;BA.debugLine="Select Case mtype";
switch (BA.switchObjectToInt(_mtype,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
// The case order follows the switchObjectToInt list: bitmap, csbuilder, fa, none. That differs
// from the numeric values of the ICON_ constants.
case 0: {
 //BA.debugLineNum = 396;BA.debugLine="box.AddView(icon, DipToCurrent(10), DipToCurren";
_box.AddView((android.view.View)(_icon.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
 //BA.debugLineNum = 397;BA.debugLine="box.AddView(title, DipToCurrent(50), DipToCurre";
_box.AddView((android.view.View)(_title.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_box.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.debugLineNum = 398;BA.debugLine="icon.Bitmap = m.Get(\"icon\")";
_icon.setBitmap((android.graphics.Bitmap)(_m.Get((Object)("icon"))));
 break; }
case 1: {
 //BA.debugLineNum = 400;BA.debugLine="box.AddView(csb, DipToCurrent(10), DipToCurrent(";
_box.AddView((android.view.View)(_csb.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.debugLineNum = 401;BA.debugLine="box.AddView(title, DipToCurrent(50), DipToCurre";
_box.AddView((android.view.View)(_title.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_box.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.debugLineNum = 402;BA.debugLine="csb.Text = m.Get(\"icon\")";
_csb.setText(BA.ObjectToCharSequence(_m.Get((Object)("icon"))));
 //BA.debugLineNum = 403;BA.debugLine="SetTextSize(csb, 72)";
_settextsize(_csb,(float) (72));
 break; }
case 2: {
 //BA.debugLineNum = 405;BA.debugLine="box.AddView(fa, DipToCurrent(10), DipToCurrent";
_box.AddView((android.view.View)(_fa.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.debugLineNum = 406;BA.debugLine="box.AddView(title, DipToCurrent(50), DipToCurre";
_box.AddView((android.view.View)(_title.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_box.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 //BA.debugLineNum = 407;BA.debugLine="fa.Text = cs.Initialize.Color(mtitlecolor).Typeface(Typeface.FONTAWESOME).Append(Chr(m.Get(\"icon\"))).PopAll";
_cs = new anywheresoftware.b4a.objects.CSBuilder();
// The FontAwesome glyph takes the title color, so it matches the title text.
_cs.Initialize().Color(_mtitlecolor).Typeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_m.Get((Object)("icon"))))))).PopAll();
_fa.setText(BA.ObjectToCharSequence(_cs.getObject()));
 //BA.debugLineNum = 408;BA.debugLine="SetTextSize(fa, 72)";
_settextsize(_fa,(float) (72));
 break; }
case 3: {
 // no icon: the title takes the whole width
_box.AddView((android.view.View)(_title.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_box.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 break; }
}
;
 //BA.debugLineNum = 411;BA.debugLine="title.SingleLine = True";
_title.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 412;BA.debugLine="title.Ellipsize = \"END\"";
_title.setEllipsize("END");
 //BA.debugLineNum = 413;BA.debugLine="box.Height = box.Height + title.Height";
_box.setHeight((int) (_box.getHeight()+_title.getHeight()));
 //BA.debugLineNum = 415;BA.debugLine="Dim line(2) As Label";
_line = new anywheresoftware.b4a.objects.LabelWrapper[(int) (2)];
{
int d7 = 0;
for (;d7 < 2;d7++) {
_line[d7] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
 //BA.debugLineNum = 416;BA.debugLine="For i=0 To 1";
{
final int step44 = 1;
final int limit44 = (int) (1);
// Runs for both indexes, 0 and 1, inclusive.
for (int _i = (int) (0) ; (step44 > 0 && _i <= limit44) || (step44 < 0 && _i >= limit44); _i = ((int)(0 + _i + step44)) ) {
 //BA.debugLineNum = 417;BA.debugLine="line(i).Initialize(\"\")";
_line[_i].Initialize(ba,"");
 //BA.debugLineNum = 418;BA.debugLine="line(i).Color = Colors.Black";
_line[_i].setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
}
;
 //BA.debugLineNum = 421;BA.debugLine="Dim lineheight As Int = DipToCurrent(2)";
_lineheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
 //BA.debugLineNum = 422;BA.debugLine="box.AddView(line(0), DipToCurrent(10), box.Height";
_box.AddView((android.view.View)(_line[(int) (0)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_box.getHeight(),(int) (_box.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_lineheight);
 //BA.debugLineNum = 423;BA.debugLine="box.Height = box.Height + lineheight";
_box.setHeight((int) (_box.getHeight()+_lineheight));
 //BA.debugLineNum = 425;BA.debugLine="Dim prg As ProgressBar";
_prg = new anywheresoftware.b4a.objects.ProgressBarWrapper();
 //BA.debugLineNum = 426;BA.debugLine="prg.Initialize(\"\")";
_prg.Initialize(ba,"");
 //BA.debugLineNum = 427;BA.debugLine="prg.Indeterminate = True";
_prg.setIndeterminate(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 428;BA.debugLine="Dim prgsize As Int = DipToCurrent(50)";
_prgsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 //BA.debugLineNum = 429;BA.debugLine="box.AddView(prg, DipToCurrent(10), box.Height + D";
_box.AddView((android.view.View)(_prg.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_box.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_prgsize,_prgsize);
 //BA.debugLineNum = 431;BA.debugLine="Dim sv As ScrollView";
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
 //BA.debugLineNum = 432;BA.debugLine="sv.Initialize(DipToCurrent(10))";
_sv.Initialize(ba,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 //BA.debugLineNum = 433;BA.debugLine="sv.Color = Colors.Transparent";
_sv.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLineNum = 434;BA.debugLine="box.AddView(sv, DipToCurrent(10 + 10) + prgsize,";
_box.AddView((android.view.View)(_sv.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+10))+_prgsize,_box.getHeight(),(int) (_box.getWidth()-_prgsize-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (0));
 //BA.debugLineNum = 436;BA.debugLine="Dim txt As Label";
_txt = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 437;BA.debugLine="txt.Initialize(\"\")";
_txt.Initialize(ba,"");
 //BA.debugLineNum = 438;BA.debugLine="txt.Gravity = Bit.Or(Gravity.TOP, Gravity.LEFT)";
_txt.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
 //BA.debugLineNum = 439;BA.debugLine="txt.Typeface = mmsgfont";
_txt.setTypeface(_mmsgfont.getObject());
 //BA.debugLineNum = 440;BA.debugLine="txt.Color = Colors.ARGB(0, 0, 0, 0)";
_txt.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
 //BA.debugLineNum = 441;BA.debugLine="txt.TextColor = mmsgcolor";
_txt.setTextColor(_mmsgcolor);
 //BA.debugLineNum = 442;BA.debugLine="txt.TextSize = 16";
_txt.setTextSize((float) (16));
 //BA.debugLineNum = 443;BA.debugLine="txt.Padding = Array As Int(DipToCurrent(10), Dipt";
_txt.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
 //BA.debugLineNum = 444;BA.debugLine="txt.Text = m.Get(\"message\")";
_txt.setText(BA.ObjectToCharSequence(_m.Get((Object)("message"))));
 //BA.debugLineNum = 446;BA.debugLine="If txt.Text <> \"\" Then";
if ((_txt.getText()).equals("") == false) { 
 //BA.debugLineNum = 447;BA.debugLine="sv.Panel.AddView(txt, 0,0,sv.Width,DipToCurrent";
_sv.getPanel().AddView((android.view.View)(_txt.getObject()),(int) (0),(int) (0),_sv.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
 //BA.debugLineNum = 448;BA.debugLine="txt.Height = GetLabelHeight(txt, DipToCurrent(0";
_txt.setHeight((int) (_getlabelheight(_txt,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 //BA.debugLineNum = 449;BA.debugLine="sv.Panel.Height = txt.Height";
_sv.getPanel().setHeight(_txt.getHeight());
 }else {
 //BA.debugLineNum = 451;BA.debugLine="prg.Left = (box.Width - DipToCurrent(20) - prgsi";
_prg.setLeft((int) ((_box.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))-_prgsize)/(double)2));
 };
 //BA.debugLineNum = 454;BA.debugLine="sv.Height = Max(DipToCurrent(10 + 10) + prgsize,";
_sv.setHeight((int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10+10))+_prgsize,anywheresoftware.b4a.keywords.Common.Min(_sv.getPanel().getHeight(),_pnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25+25))-_box.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))))));
 //BA.debugLineNum = 455;BA.debugLine="box.Height = box.Height + sv.Height";
_box.setHeight((int) (_box.getHeight()+_sv.getHeight()));
 //BA.debugLineNum = 458;BA.debugLine="box.AddView(line(1), DipToCurrent(10), box.Heigh";
_box.AddView((android.view.View)(_line[(int) (1)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_box.getHeight(),(int) (_box.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_lineheight);
 //BA.debugLineNum = 459;BA.debugLine="box.Height = box.Height + DipToCurrent(10)";
_box.setHeight((int) (_box.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 //BA.debugLineNum = 461;BA.debugLine="Dim bb As Button";
_bb = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLineNum = 462;BA.debugLine="Dim btagmap As Map";
_btagmap = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 464;BA.debugLine="bsp.Initialize2(Colors.White, DipToCurrent(2), D";
_bsp.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
 //BA.debugLineNum = 465;BA.debugLine="Dim bh As Int = DipToCurrent(40)";
_bh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
 //BA.debugLineNum = 466;BA.debugLine="Dim btnwidth As Int, btncount As Int";
_btnwidth = 0;
// Counts only the non-null button entries. This count drives the width split and the position
// switch below.
_btncount = 0;
 //BA.debugLineNum = 467;BA.debugLine="Dim b1 As Button, b3 As Button, b2 As Button";
_b1 = new anywheresoftware.b4a.objects.ButtonWrapper();
_b3 = new anywheresoftware.b4a.objects.ButtonWrapper();
_b2 = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLineNum = 468;BA.debugLine="Dim buttontextsize As Float = 144";
_buttontextsize = (float) (144);
 //BA.debugLineNum = 469;BA.debugLine="If m.Get(\"positive\") <> Null Then";
if (_m.Get((Object)("positive"))!= null) { 
 //BA.debugLineNum = 470;BA.debugLine="b1.Initialize(\"Button\")";
_b1.Initialize(ba,"Button");
 //BA.debugLineNum = 471;BA.debugLine="b1.Padding = Array As Int(DipToCurrent(2), Dipt";
_b1.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
 //BA.debugLineNum = 472;BA.debugLine="b1.Background = bsp";
_b1.setBackground((android.graphics.drawable.Drawable)(_bsp.getObject()));
 //BA.debugLineNum = 473;BA.debugLine="btagmap.Initialize";
_btagmap.Initialize();
 //BA.debugLineNum = 474;BA.debugLine="btagmap.Put(\"button\", KEY_POSITIVE)";
_btagmap.Put((Object)("button"),(Object)(_key_positive));
 //BA.debugLineNum = 475;BA.debugLine="btagmap.Put(\"event\", m.Get(\"event\"))";
_btagmap.Put((Object)("event"),_m.Get((Object)("event")));
 //BA.debugLineNum = 476;BA.debugLine="b1.Tag = btagmap";
_b1.setTag((Object)(_btagmap.getObject()));
 //BA.debugLineNum = 477;BA.debugLine="b1.TextColor = mposcolor";
_b1.setTextColor(_mposcolor);
 //BA.debugLineNum = 478;BA.debugLine="b1.TextSize = 12";
_b1.setTextSize((float) (12));
 //BA.debugLineNum = 479;BA.debugLine="Select Case True";
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_m.Get((Object)("positive")) instanceof Integer)) {
// Case 0 is the Integer match. The number is drawn as a FontAwesome glyph at size 35, and anything
// else is shown as text.
case 0: {
 //BA.debugLineNum = 483;BA.debugLine="b1.Text = cs.Initialize.Color(mposcolor).Size(35).Typeface(Typeface.FONTAWESOME).Append(Chr(m.Get(\"positive\"))).PopAll";
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mposcolor).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_m.Get((Object)("positive"))))))).PopAll();
_b1.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
 //BA.debugLineNum = 481;BA.debugLine="b1.Text = m.Get(\"positive\")";
_b1.setText(BA.ObjectToCharSequence(_m.Get((Object)("positive"))));
 break; }
}
;
 //BA.debugLineNum = 485;BA.debugLine="btncount = btncount + 1";
_btncount = (int) (_btncount+1);
 };
 //BA.debugLineNum = 487;BA.debugLine="If m.Get(\"cancel\") <> Null Then";
if (_m.Get((Object)("cancel"))!= null) { 
 //BA.debugLineNum = 488;BA.debugLine="btncount = btncount + 1";
_btncount = (int) (_btncount+1);
 //BA.debugLineNum = 489;BA.debugLine="b2.Initialize(\"Button\")";
_b2.Initialize(ba,"Button");
 //BA.debugLineNum = 490;BA.debugLine="b2.Padding = Array As Int(DipToCurrent(2), Dipt";
_b2.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
 //BA.debugLineNum = 491;BA.debugLine="b2.Background = bsp";
_b2.setBackground((android.graphics.drawable.Drawable)(_bsp.getObject()));
 //BA.debugLineNum = 492;BA.debugLine="btagmap.Initialize";
_btagmap.Initialize();
 //BA.debugLineNum = 493;BA.debugLine="btagmap.Put(\"button\", KEY_CANCEL)";
_btagmap.Put((Object)("button"),(Object)(_key_cancel));
 //BA.debugLineNum = 494;BA.debugLine="btagmap.Put(\"event\", m.Get(\"event\"))";
_btagmap.Put((Object)("event"),_m.Get((Object)("event")));
 //BA.debugLineNum = 495;BA.debugLine="b2.Tag = btagmap";
_b2.setTag((Object)(_btagmap.getObject()));
 //BA.debugLineNum = 496;BA.debugLine="b2.TextColor = mcanccolor";
_b2.setTextColor(_mcanccolor);
 //BA.debugLineNum = 497;BA.debugLine="b2.TextSize = 12";
_b2.setTextSize((float) (12));
 //BA.debugLineNum = 498;BA.debugLine="Select Case True";
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_m.Get((Object)("cancel")) instanceof Integer)) {
case 0: {
 //BA.debugLineNum = 502;BA.debugLine="b2.Text = cs.Initialize.Color(mcanccolor).Size(35).Typeface(Typeface.FONTAWESOME).Append(Chr(m.Get(\"cancel\"))).PopAll";
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mcanccolor).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_m.Get((Object)("cancel"))))))).PopAll();
_b2.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
 //BA.debugLineNum = 500;BA.debugLine="b2.Text = m.Get(\"cancel\")";
_b2.setText(BA.ObjectToCharSequence(_m.Get((Object)("cancel"))));
 break; }
}
;
 };
 //BA.debugLineNum = 505;BA.debugLine="If m.Get(\"negative\") <> Null Then";
if (_m.Get((Object)("negative"))!= null) { 
 //BA.debugLineNum = 506;BA.debugLine="btncount = btncount + 1";
_btncount = (int) (_btncount+1);
 //BA.debugLineNum = 507;BA.debugLine="b3.Initialize(\"Button\")";
_b3.Initialize(ba,"Button");
 //BA.debugLineNum = 508;BA.debugLine="b3.Padding = Array As Int(DipToCurrent(2), Dipt";
_b3.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
 //BA.debugLineNum = 509;BA.debugLine="b3.Background = bsp";
_b3.setBackground((android.graphics.drawable.Drawable)(_bsp.getObject()));
 //BA.debugLineNum = 510;BA.debugLine="btagmap.Initialize";
_btagmap.Initialize();
 //BA.debugLineNum = 511;BA.debugLine="btagmap.Put(\"button\", KEY_NEGATIVE)";
_btagmap.Put((Object)("button"),(Object)(_key_negative));
 //BA.debugLineNum = 512;BA.debugLine="btagmap.Put(\"event\", m.Get(\"event\"))";
_btagmap.Put((Object)("event"),_m.Get((Object)("event")));
 //BA.debugLineNum = 513;BA.debugLine="b3.Tag = btagmap";
_b3.setTag((Object)(_btagmap.getObject()));
 //BA.debugLineNum = 514;BA.debugLine="b3.TextColor = mnegcolor";
_b3.setTextColor(_mnegcolor);
 //BA.debugLineNum = 515;BA.debugLine="b3.TextSize = 12";
_b3.setTextSize((float) (12));
 //BA.debugLineNum = 516;BA.debugLine="Select Case True";
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_m.Get((Object)("negative")) instanceof Integer)) {
case 0: {
 //BA.debugLineNum = 520;BA.debugLine="b3.Text = cs.Initialize.Color(mnegcolor).Size(35).Typeface(Typeface.FONTAWESOME).Append(Chr(m.Get(\"negative\"))).PopAll";
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mnegcolor).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_m.Get((Object)("negative"))))))).PopAll();
_b3.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default: {
 //BA.debugLineNum = 518;BA.debugLine="b3.Text = m.Get(\"negative\")";
_b3.setText(BA.ObjectToCharSequence(_m.Get((Object)("negative"))));
 break; }
}
;
 };
 //BA.debugLineNum = 523;BA.debugLine="btnwidth = (w - DipToCurrent(10) - DipToCurrent(";
_btnwidth = (int) ((_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_btncount)/(double)_btncount);
 //BA.debugLineNum = 525;BA.debugLine="Select Case btncount";
switch (_btncount) {
// With no buttons, the row height is 0, so no button row is added to the box height.
case 0: {
 //BA.debugLineNum = 526;BA.debugLine="bh = 0";
_bh = (int) (0);
 break; }
case 1: {
 //BA.debugLineNum = 528;BA.debugLine="If m.Get(\"positive\") <> Null Then box.AddView(";
if (_m.Get((Object)("positive"))!= null) { 
_box.AddView((android.view.View)(_b1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_box.getHeight(),_btnwidth,_bh);};
 //BA.debugLineNum = 529;BA.debugLine="If m.Get(\"cancel\") <> Null Then box.AddView(b2.";
if (_m.Get((Object)("cancel"))!= null) { 
_box.AddView((android.view.View)(_b2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_box.getHeight(),_btnwidth,_bh);};
 //BA.debugLineNum = 530;BA.debugLine="If m.Get(\"negative\") <> Null Then box.AddView(b";
if (_m.Get((Object)("negative"))!= null) { 
_box.AddView((android.view.View)(_b3.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_box.getHeight(),_btnwidth,_bh);};
 break; }
// Two buttons are ordered negative, then cancel, then positive, left to right, and each present
// button shifts into the next free slot.
case 2: {
 //BA.debugLineNum = 532;BA.debugLine="If m.Get(\"negative\") <> Null Then box.AddView(";
if (_m.Get((Object)("negative"))!= null) { 
_box.AddView((android.view.View)(_b3.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_box.getHeight(),_btnwidth,_bh);};
 //BA.debugLineNum = 533;BA.debugLine="If m.Get(\"cancel\") <> Null Then";
if (_m.Get((Object)("cancel"))!= null) { 
 //BA.debugLineNum = 534;BA.debugLine="If m.Get(\"negative\") <> Null Then box.AddView(";
if (_m.Get((Object)("negative"))!= null) { 
_box.AddView((android.view.View)(_b2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_btnwidth,_box.getHeight(),_btnwidth,_bh);}
else {
_box.AddView((android.view.View)(_b2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_box.getHeight(),_btnwidth,_bh);};
 };
 //BA.debugLineNum = 536;BA.debugLine="If m.Get(\"positive\") <> Null Then box.AddView(b";
if (_m.Get((Object)("positive"))!= null) { 
_box.AddView((android.view.View)(_b1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_btnwidth,_box.getHeight(),_btnwidth,_bh);};
 break; }
// All three buttons are placed left to right in the order negative, cancel, positive.
case 3: {
 //BA.debugLineNum = 539;BA.debugLine="box.AddView(b3, DipToCurrent(10), box.Height, b";
_box.AddView((android.view.View)(_b3.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_box.getHeight(),_btnwidth,_bh);
 //BA.debugLineNum = 541;BA.debugLine="box.AddView(b2, DipToCurrent(20) + btnwidth, box";
_box.AddView((android.view.View)(_b2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_btnwidth,_box.getHeight(),_btnwidth,_bh);
 //BA.debugLineNum = 543;BA.debugLine="box.AddView(b1, DipToCurrent(30) + btnwidth + b";
_box.AddView((android.view.View)(_b1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))+_btnwidth+_btnwidth,_box.getHeight(),_btnwidth,_bh);
 break; }
}
;
 //BA.debugLineNum = 546;BA.debugLine="If m.Get(\"positive\") <> Null Then";
if (_m.Get((Object)("positive"))!= null) { 
 //BA.debugLineNum = 547;BA.debugLine="b1.Height = bh";
_b1.setHeight(_bh);
 //BA.debugLineNum = 548;BA.debugLine="If m.Get(\"positive\") Is String Then buttontextsi";
if (_m.Get((Object)("positive")) instanceof String) { 
// A text label is fitted to the button, starting from 24. The smallest result among all text
// buttons is kept, so every button ends with the same size.
_buttontextsize = (float) (anywheresoftware.b4a.keywords.Common.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_b1.getObject()))),(float) (24)),_buttontextsize));};
 };
 //BA.debugLineNum = 550;BA.debugLine="If m.Get(\"cancel\") <> Null Then";
if (_m.Get((Object)("cancel"))!= null) { 
 //BA.debugLineNum = 551;BA.debugLine="b2.Height = bh";
_b2.setHeight(_bh);
 //BA.debugLineNum = 552;BA.debugLine="If m.Get(\"cancel\") Is String Then buttontextsiz";
if (_m.Get((Object)("cancel")) instanceof String) { 
_buttontextsize = (float) (anywheresoftware.b4a.keywords.Common.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_b2.getObject()))),(float) (24)),_buttontextsize));};
 };
 //BA.debugLineNum = 554;BA.debugLine="If m.Get(\"negative\") <> Null Then";
if (_m.Get((Object)("negative"))!= null) { 
 //BA.debugLineNum = 555;BA.debugLine="b3.Height = bh";
_b3.setHeight(_bh);
 //BA.debugLineNum = 556;BA.debugLine="If m.Get(\"negative\") Is String Then buttontextsi";
if (_m.Get((Object)("negative")) instanceof String) { 
_buttontextsize = (float) (anywheresoftware.b4a.keywords.Common.Min(_settextsize((anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_b3.getObject()))),(float) (24)),_buttontextsize));};
 };
 //BA.debugLineNum = 560;BA.debugLine="For Each cv As ConcreteViewWrapper In box.GetAllV";
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
// Applies the shared size to every button in this dialog whose tag has a "button" key. Glyph-only
// buttons get it too.
final anywheresoftware.b4a.BA.IterableList group88 = _box.GetAllViewsRecursive();
final int groupLen88 = group88.getSize()
;int index88 = 0;
;
for (; index88 < groupLen88;index88++){
_cv.setObject((android.view.View)(group88.Get(index88)));
 //BA.debugLineNum = 561;BA.debugLine="If cv.Object Is Button And cv.Tag <> Null Then";
if (_cv.getObjectOrNull() instanceof android.widget.Button && _cv.getTag()!= null) { 
 //BA.debugLineNum = 562;BA.debugLine="Dim bb As Button = cv.Object";
_bb.setObject((android.widget.Button)(_cv.getObject()));
 //BA.debugLineNum = 563;BA.debugLine="Dim btagmap As Map = bb.Tag";
_btagmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_bb.getTag()));
 //BA.debugLineNum = 565;BA.debugLine="If btagmap.ContainsKey(\"button\") Then bb.TextS";
if (_btagmap.ContainsKey((Object)("button"))) { 
_bb.setTextSize(_buttontextsize);};
 };
 }
};
 //BA.debugLineNum = 569;BA.debugLine="If bh <> 0 Then box.Height = box.Height + bh + DipT";
if (_bh!=0) { 
// Adds the button row plus a 10-dip bottom margin, only when there is a row.
_box.setHeight((int) (_box.getHeight()+_bh+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));};
 //BA.debugLineNum = 572;BA.debugLine="box.Top = Max(DipToCurrent(25), (pnl.Height - box";
_box.setTop((int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),(_pnl.getHeight()-_box.getHeight())/(double)2)));
 //BA.debugLineNum = 574;BA.debugLine="If sv.Panel.Height > sv.Height Then";
if (_sv.getPanel().getHeight()>_sv.getHeight()) { 
 //BA.debugLineNum = 575;BA.debugLine="Dim gd As GradientDrawable";
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
 //BA.debugLineNum = 576;BA.debugLine="gd.Initialize(\"TOP_BOTTOM\", Array As Int(Colors";
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
 //BA.debugLineNum = 578;BA.debugLine="Dim fadelbl As Label";
_fadelbl = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 579;BA.debugLine="fadelbl.Initialize(\"\")";
_fadelbl.Initialize(ba,"");
 //BA.debugLineNum = 580;BA.debugLine="fadelbl.Background = gd";
_fadelbl.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
 //BA.debugLineNum = 581;BA.debugLine="box.AddView(fadelbl, sv.Left + DipToCurrent(10),";
_box.AddView((android.view.View)(_fadelbl.getObject()),_sv.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_sv.getTop()+_sv.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),_sv.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
 //BA.debugLineNum = 582;BA.debugLine="sv.Panel.Height = sv.Panel.Height + fadelbl.Heig";
_sv.getPanel().setHeight((int) (_sv.getPanel().getHeight()+_fadelbl.getHeight()));
 //BA.debugLineNum = 583;BA.debugLine="Dim cs As CSBuilder";
_cs = new anywheresoftware.b4a.objects.CSBuilder();
 //BA.debugLineNum = 584;BA.debugLine="cs.Initialize.Color(Colors.White).Size(35).Typ";
_cs.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.White).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf062)))).Append(BA.ObjectToCharSequence(" ")).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf063)))).PopAll();
 //BA.debugLineNum = 586;BA.debugLine="ToastMessageShow(cs, False)";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_cs.getObject()),anywheresoftware.b4a.keywords.Common.False);
 }else {
 //BA.debugLineNum = 588;BA.debugLine="line(1).Visible = False";
_line[(int) (1)].setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLineNum = 592;BA.debugLine="If nativeme.RunMethod(\"getSdkVersion\", Null) < 21";
if ((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(anywheresoftware.b4a.keywords.Common.Null))))<21) { 
 //BA.debugLineNum = 593;BA.debugLine="Dim sp As ColorDrawable";
_sp = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLineNum = 594;BA.debugLine="sp.Initialize2(Colors.White, DipToCurrent(2), mb";
_sp.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_mborder,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
 //BA.debugLineNum = 595;BA.debugLine="shadowpnl.Initialize(\"\")";
_shadowpnl.Initialize(ba,"");
 //BA.debugLineNum = 596;BA.debugLine="shadowpnl.Background = sp";
_shadowpnl.setBackground((android.graphics.drawable.Drawable)(_sp.getObject()));
 //BA.debugLineNum = 597;BA.debugLine="pnl.AddView(shadowpnl, box.Left - mborder / 2, b";
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_box.getLeft()-_mborder/(double)2),(int) (_box.getTop()-_mborder/(double)2),_box.getWidth()+_mborder,_box.getHeight()+_mborder);
 //BA.debugLineNum = 598;BA.debugLine="box.BringToFront";
_box.BringToFront();
 }else {
 //BA.debugLineNum = 600;BA.debugLine="box.Elevation = pnl.Elevation + 1";
_box.setElevation((float) (_pnl.getElevation()+1));
 };
 //BA.debugLineNum = 603;BA.debugLine="pnl.Visible = True";
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 605;BA.debugLine="isopen = True";
_isopen = anywheresoftware.b4a.keywords.Common.True;
 //BA.debugLineNum = 607;BA.debugLine="End Sub";
return "";
}
public int MeasureMultilineTextHeight(TextView view, String text) {
    return MeasureMultilineTextHeight(view, (CharSequence) text);
}
// Height of the text when laid out within the view's width minus its horizontal padding.
public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
    // Lays the text out at the view's layout-param width minus horizontal padding, so the view
    // must already be added with a concrete width; a MATCH_PARENT or WRAP_CONTENT width would give
    // a negative value here. Line spacing is 1.0 with no extra, and the padding at top and bottom
    // is included.
    StaticLayout layout = new StaticLayout(text, view.getPaint(),
            view.getLayoutParams().width - view.getPaddingLeft() - view.getPaddingRight(),
            Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
    // Average line height is total height divided by line count. For example, 3 lines ending at
    // pixel 90 give 30. A layout always has at least one line, so the divisor is not zero, even
    // for empty text.
    lastLineHeight = layout.getLineTop(layout.getLineCount()) / layout.getLineCount();
    // The top of the line just past the last one is the full text height in pixels.
    return layout.getLineTop(layout.getLineCount());
}
// Average line height of the last measured text.
public int getLastLineHeight() {
    return lastLineHeight;
}
public float getUserFontScale() {
    return BA.applicationContext.getResources().getConfiguration().fontScale;
}
public static int getSdkVersion() {
    return Build.VERSION.SDK_INT;
}
}

package privevel.info.bthsd10;

import android.graphics.Rect;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class inputslider extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public PanelWrapper[] _panels = null;
public boolean _is_discrete = false;

public boolean  _initialize(BA _ba,Object _owner,String _t,Object _view,int _l,int _top,int _w,int _h,boolean _withtxt,int _clr,int _cnt) throws Exception{
innerInitialize(_ba);
double _ps = 0;
CanvasWrapper.RectWrapper _rw = null;
CanvasWrapper _cv = null;
ActivityWrapper _activity = null;
PanelWrapper _pn = null;
int _i = 0;
_version = "1.04";
_is_ready = true;
_tag = _t;
_parent = _owner;
_is_enabled = true;
_bar.Initialize(ba,"BarBG");
_track.Initialize(ba,"");
_bar.AddView((android.view.View)(_track.getObject()),(int) (0),(int) (0),(int) (1),(int) (1));
// -1 selects the default colour
if (_clr==-1) { 
_clr = Colors.RGB((int) (51),(int) (181),(int) (229));};
_color = _clr;
_track.setColor(_clr);
// Clamps the pointer count to between 1 and _count, so at most _count pointers are set up; _cnt is
// overwritten with the clamped value.
_cnt = _pointer_count = (int) (Common.Min(Common.Max(_cnt,1),_count));
_index = (int) (0);
{
final int step = 1;
final int limit = (int) (_cnt-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_panels[_i].Initialize(ba,"Ptr");
 }
};
// A bar at least as wide as it is tall sets _is_enabled false here; this flag picks how pointers
// are sized below and is forced false again before returning.
if (_w>=_h) { 
_is_enabled = false;}
else {
_is_enabled = true;};
// Only an activity layout or a ViewGroup can host the bar; anything else logs and returns false,
// with the pointers already initialized but not added.
if (_view instanceof BALayout) { 
_activity = new ActivityWrapper();
_activity = (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout)(_view));
_activity.AddView((android.view.View)(_bar.getObject()),_l,_top,_w,_h);
 }else if(_view instanceof ViewGroup) { 
_pn = new PanelWrapper();
_pn = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_view));
_pn.AddView((android.view.View)(_bar.getObject()),_l,_top,_w,_h);
 }else {
Common.LogImpl("268943913","Invalid Parent, Must be Activity or Panel",0);
return false;
 };
// Every pointer starts at 0.5 of the bar.
_ps = 0.5;
{
final int step = 1;
final int limit = (int) (_pointer_count-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
if (_is_enabled) { 
// Pointers are square, sized by bar width when _is_enabled is true, otherwise by bar height.
_bar.AddView((android.view.View)(_panels[_i].getObject()),(int) (0),(int) (0),_bar.getWidth(),_bar.getWidth());
 }else {
_bar.AddView((android.view.View)(_panels[_i].getObject()),(int) (0),(int) (0),_bar.getHeight(),_bar.getHeight());
 };
_setpanelcolor(_i,_clr,(int) (0));
_lastoffset[_i] = 0;
_setpointerposition(_i,_ps);
 }
};
_rw = new CanvasWrapper.RectWrapper();
_cv = new CanvasWrapper();
// Half of the first pointer's width, so the track is inset by half a pointer on each edge.
int _bh = (int) (_panels[(int) (0)].getWidth()/(double)2);
_cv.Initialize((android.view.View)(_bar.getObject()));
// Three percent of the bar's width or height; for a 200 px side this is 6 px.
int _buffer = (int) ((_is_enabled?_bar.getWidth()*0.03:_bar.getHeight()*0.03));
// background track, inset by half a pointer and widened by the buffer
_rw.Initialize((int) (_bh-_buffer),(int) (_bh-_buffer),(int) (_bar.getWidth()-_bh+_buffer),(int) (_bar.getHeight()-_bh+_buffer));
_cv.DrawRect((Rect)(_rw.getObject()),Colors.DarkGray,true,(float) (0));
if (_is_enabled) { 
_drawtrack();
_last = _start_index;
 }else {
_updatepointer();
_last = _start_index;
 };
// _is_discrete takes the _withtxt argument.
_is_discrete = _withtxt;
_is_enabled = false;
return true;
}
}

package privevel.info.bthsd10;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Slider with one or more handles; _positions holds each handle as a fraction 0..1 of _size, and
 * touch coordinates are taken relative to _cx_ini/_cy_ini.
 */
public class inputslider extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public float _cx_ini = 0;
public float _cy_ini = 0;
public String _barbg_touch(int _action,float _x,float _y) throws Exception{
float _px = 0f;
float _py = 0f;
int _i = 0;
_px = (float) (_x-_cx_ini);
_py = (float) (_y-_cy_ini);
// action 0: touch down, pick the handle nearest to the touch point
if (_action==0) { 
if (_count==1) { 
_index = (int) (0);
 }else {
_index = (int) (0);
if (_vertical) { 
float _ppos = (float) (_py/(double)_size);
{
final int step17 = 1;
final int limit17 = (int) (_count-1);
_i = (int) (1) ;
for (;_i <= limit17 ;_i = _i + step17 ) {
// Strictly closer wins, so on equal distance the earlier handle is kept.
if (Common.Abs(_ppos-_positions[(int) (_i)])<Common.Abs(_ppos-_positions[(int) (_index)])) { 
_index = (int) (_i);
 }else if(_positions[(int) (_i)]==_positions[(int) (_index)] && _positions[(int) (_i)]<_ppos) { 
// stacked handles: take the later one when touching past them
_index = (int) (_i);
 };
 }
};
 }else {
float _ppos = (float) (_px/(double)_size);
{
final int step26 = 1;
final int limit26 = (int) (_count-1);
_i = (int) (1) ;
for (;_i <= limit26 ;_i = _i + step26 ) {
if (Common.Abs(_ppos-_positions[(int) (_i)])<Common.Abs(_ppos-_positions[(int) (_index)])) { 
_index = (int) (_i);
 }else if(_positions[(int) (_i)]==_positions[(int) (_index)] && _positions[(int) (_i)]<_ppos) { 
_index = (int) (_i);
 };
 }
};
 };
 };
_fireEvent(_index,_eventname,1);
if (_vertical) { 
// Clamped to 0.._size before dividing, so a touch outside the bar still gives 0..1; e.g. _py=-20
// gives 0, _py=1.5*_size gives 1.
_setposition(_index,Common.Min(Common.Max(0.0,_py),_size)/(double)_size);
 }else {
_setposition(_index,Common.Min(Common.Max(0.0,_px),_size)/(double)_size);
 };
 };
// action 1: touch released
if (_action==1) { 
_fireEvent(_index,_eventname,0);
if (Common.SubExists(ba,_callback,_eventname+"_Released")) { 
Common.CallSubNew2(ba,_callback,_eventname+"_Released",(Object)(_getvalue()));
// When a _Released sub exists, the final return is skipped; otherwise both paths return "".
return "";
 };
 };
// action 2: drag, keeping the handle between its neighbours
if (_action==2) { 
if (_vertical) { 
float _ppos = (float) (Common.Min(Common.Max(0.0,_py),_size)/(double)_size);
// Clamping to neighbours keeps _positions in ascending order, which the nearest-handle search at
// touch down relies on.
if (_index>0 && _ppos<_positions[(int) (_index-1)]) { 
_ppos = (float) (_positions[(int) (_index-1)]);
 };
if (_index<_count-1 && _ppos>_positions[(int) (_index+1)]) { 
_ppos = (float) (_positions[(int) (_index+1)]);
 };
_setposition(_index,_ppos);
 }else {
float _ppos = (float) (Common.Min(Common.Max(0.0,_px),_size)/(double)_size);
if (_index>0 && _ppos<_positions[(int) (_index-1)]) { 
_ppos = (float) (_positions[(int) (_index-1)]);
 };
if (_index<_count-1 && _ppos>_positions[(int) (_index+1)]) { 
_ppos = (float) (_positions[(int) (_index+1)]);
 };
_setposition(_index,_ppos);
 };
 };
return "";
}
}

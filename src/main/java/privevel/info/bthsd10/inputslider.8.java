package privevel.info.bthsd10;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

public class inputslider extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public float _factor_ptr = 0f;
	public PanelWrapper[] _panels = null;
	public boolean _permis_callsub = false;
	public float _cx_ini = 0f;
	public float _cx_end = 0f;
	public float _cy_ini = 0f;
	public float _cy_end = 0f;
public String  _measurehorizontal() throws Exception{
 // usable horizontal range: half a panel in from each edge of the container
_cx_ini = (float) (_panels[(int) (0)].getWidth()*_factor_ptr/(double)2);
_cx_end = (float) (_container.getWidth()-_panels[(int) (0)].getWidth()*_factor_ptr/(double)2);
// The delta is truncated to int, e.g. container 400, panel 40, factor 1 gives 20 to 380 and a
// delta of 360.
_delta = (int) (_cx_end-_cx_ini);
return "";
}
public String  _measurevertical() throws Exception{
 // usable vertical range: half a panel in from each edge of the container
_cy_ini = (float) (_panels[(int) (0)].getHeight()*_factor_ptr/(double)2);
_cy_end = (float) (_container.getHeight()-_panels[(int) (0)].getHeight()*_factor_ptr/(double)2);
_delta = (int) (_cy_end-_cy_ini);
return "";
}
public String  _setposition(int _pos) throws Exception{
_position = _pos;
return "";
}
public String  _setfirstvalue(double _value) throws Exception{
_clampandspread((int) (0),_value);
_placepanel((int) (0),_values[(int) (0)]);
return "";
}
public String  _clampandspread(int _index,double _value) throws Exception{
// An out-of-range index is silently ignored, so nothing is stored or placed.
if (_index>=0 && _index<_size) { 
 // values before index may not exceed the new value
 for (int _before = 0; _before <= _index-1; _before++) {
  if (_values[_before]>_value) { 
   _values[_before] = _value;
   _placepanel(_before,_value);
  };
 }
 // values after index may not fall below the new value
 for (int _after = _index+1; _after <= _size-1; _after++) {
  if (_values[_after]<_value) { 
   _values[_after] = _value;
   _placepanel(_after,_value);
  };
 }
 // The index's own value is written only after its neighbours have been adjusted.
 _values[_index] = _value;
 _placepanel(_index,_value);
 };
return "";
}
public String  _setlastvalue(double _value) throws Exception{
_placepanel((int) (0),_value);
_placepanel((int) (0),_values[(int) (0)]);
return "";
}
public String  _onvaluechanged(int _index,double _value) throws Exception{
if (_index<0 || _index>=_size) { 
if (true) return "";
 };
// The flag is true during the spread only when the last index changes, and it is set back to true
// afterwards.
if (_index==_size-1) { 
_permis_callsub = true;
 }else {
_permis_callsub = false;
 };
// The incoming value is divided by the position before clamping, so 50 with a position of 10 is
// stored as 5.
_clampandspread(_index,_value/(double)_position);
_permis_callsub = true;
return "";
}
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}

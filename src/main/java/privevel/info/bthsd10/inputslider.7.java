package privevel.info.bthsd10;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

public class inputslider extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public PanelWrapper[] _panels = null;

public String  _layoutpanels() throws Exception{
int _handlesize = 0;
if (_skiplayout) { 
if (true) return "";};
// the handle thickness follows the container's narrow side
_handlesize = (int) (0.05*(_vertical ? (double)(_container.getWidth()) : (double)(_container.getHeight())));
if (_enabledstate) { 
_target.setColor(_slidercolor);
}else {
// a disabled slider gets a thinner, dark gray handle
_handlesize = (int) (_handlesize*0.5);
_target.setColor(-12303292);
};
if (_mode==1) { 
if (_vertical) { 
// Mode 1 measures the bar from the first panel's half-height, so its left is that half-height
// minus the handle size, centred on a bar twice the handle size wide.
_target.setLeft((int) (_panels[(int) (0)].getHeight()/(double)2-_handlesize));
_target.setTop((int) (_panels[(int) (0)].getHeight()/(double)2));
_target.setWidth((int) (_handlesize*2));
_target.setHeight((int) (_panels[(int) (0)].getTop()+1));
}else {
_target.setLeft((int) (_panels[(int) (0)].getHeight()/(double)2));
_target.setTop((int) (_panels[(int) (0)].getHeight()/(double)2-_handlesize));
_target.setWidth((int) (_panels[(int) (0)].getLeft()+1));
_target.setHeight((int) (_handlesize*2));
};
}else {
// the handle spans from the first panel to the last one
if (_vertical) { 
_target.setLeft((int) (_panels[(int) (0)].getLeft()+_panels[(int) (0)].getWidth()/(double)2-_handlesize));
_target.setTop((int) (_panels[(int) (0)].getTop()+_panels[(int) (0)].getHeight()/(double)2));
_target.setWidth((int) (_handlesize*2));
// Index _mode-1 is the last panel, so _mode must be between 1 and the number of panels.
_target.setHeight((int) (_panels[(int) (_mode-1)].getTop()-_panels[(int) (0)].getTop()));
}else {
_target.setLeft((int) (_panels[(int) (0)].getLeft()+_panels[(int) (0)].getWidth()/(double)2));
_target.setTop((int) (_panels[(int) (0)].getTop()+_panels[(int) (0)].getHeight()/(double)2-_handlesize));
_target.setWidth((int) (_panels[(int) (_mode-1)].getLeft()-_panels[(int) (0)].getLeft()));
_target.setHeight((int) (_handlesize*2));
};
};
return "";
}
public String  _setenabledstate(boolean _enabledstate) throws Exception{
int _i = 0;
this._enabledstate = _enabledstate;
_container.setEnabled(_enabledstate);
_target.setEnabled(_enabledstate);
{
final int step7 = 1;
final int limit7 = (int) (_panels.length-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
// Slots not yet initialized are skipped so a partly filled panel array can still be enabled.
if (_panels[_i].IsInitialized()==false) { 
	if (true) continue;};
_panels[_i].setEnabled(_enabledstate);
_setpanelcolor(_i,_slidercolor,(int) (0));
}
};
// Relayout runs last, since the handle's colour and thickness depend on the new state.
_layoutpanels();
return "";
}
}

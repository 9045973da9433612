package privevel.info.bthsd10;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

public class inputslider extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public PanelWrapper[] panels = null;
	public boolean _is_discrete = false;
	public boolean _permis_callsub = false;
	public float _cx_ini = 0.0F;
	public float _cy_ini = 0.0F;

	public String setValue(int Index, double value) throws Exception {
		// snap to the nearest step when the slider is discrete
		if (_is_discrete) {
			// Round to a multiple of 1/_steps; with _steps 10, 0.437 becomes Round(4.37)/10 = 0.4.
			value = Common.Round(value * _steps) / _steps;
		}
		_values[Index] = value;
		if (_vertical) {
			// Centers the handle on the value: its midpoint sits at _cy_ini + value * _scale.
			panels[Index].setTop((int)(_cy_ini - panels[Index].getHeight() / 2.0 + value * _scale));
		}
		else {
			panels[Index].setLeft((int)(_cx_ini - panels[Index].getWidth() / 2.0 + value * _scale));
		}
		// The value and handle position are still stored, but no event is raised and refreshPanels
		// is skipped.
		if (!_permis_callsub) {
			return "";
		}
		// ValueChanged and PosChanged fire only for index 0, while the plural events fire for any
		// index.
		if (Index == 0 && Common.SubExists(ba, _module, _event_name + "_ValueChanged")) {
			Common.CallSubNew2(ba, _module, _event_name + "_ValueChanged", getCurrentValue());
		}
		if (Index == 0 && Common.SubExists(ba, _module, _event_name + "_PosChanged")) {
			Common.CallSubNew2(ba, _module, _event_name + "_PosChanged", _values);
		}
		if (Common.SubExists(ba, _module, _event_name + "_ValuesChanged")) {
			float[] v = new float[_count];
			for (int i = 0; i <= _count - 1; i++) {
				v[i] = getValueAt(i);
			}
			
			Common.CallSubNew2(ba, _module, _event_name + "_ValuesChanged", v);
		}
		if (Common.SubExists(ba, _module, _event_name + "_PossChanged")) {
			Common.CallSubNew2(ba, _module, _event_name + "_PossChanged", _values);
		}
		refreshPanels();
		return "";
	}

}

/*
 * Builds one composite dashboard gauge from an icon that shows a level, a large primary text, a
 * smaller secondary text and up to two small indicator lights. _initialize must run before
 * anything else, because it sets up the BA context, lets _class_globals create the parts, and then
 * sizes the texts and lights from iconSize. Layout places every part relative to the icon's
 * position and size. The setters pass values straight to a part, except that SetRpm, SetSoc and
 * SetTemperature each keep their own last value and skip the text update when it has not changed.
 */
package privevel.info.bthsd10;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class dashinfoicon extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Static, so every instance shares it; the first instance to initialise loads the sub table
	 * and later instances reuse it.
	 */
	private static HashMap<String, Method> htSubs;
	public Common common = null;
	public dashicon _m_icon = null;
	public dashtext _m_primarytext = null;
	public dashtext _m_secondarytext = null;
	public dashlight _m_leftminiicon = null;
	public dashlight _m_rightminiicon = null;
	/**
	 * Last values written by SetRpm, SetSoc and SetTemperature. Each one is compared only against
	 * its own setter's input, even though SetRpm and SetSoc both write the primary text.
	 */
	public int _m_actualrpm = 0;
	public float _m_actualsoc = 0.0F;
	public int _m_actualtemperature = 0;
	public dateutils _dateutils = null;
	public main _main = null;
	public changelog _changelog = null;
	public scanner _scanner = null;
	public carreport _carreport = null;
	public util _util = null;
	public dash _dash = null;
	public psdchart _psdchart = null;
	public tripviewer _tripviewer = null;
	public fancontroller _fancontroller = null;
	public about _about = null;
	public bsfcforkw _bsfcforkw = null;
	public byteencoder _byteencoder = null;
	public colortools _colortools = null;
	public conv _conv = null;
	public datacache _datacache = null;
	public db _db = null;
	public distancefilter _distancefilter = null;
	public fueltrim _fueltrim = null;
	public hasettingsnew _hasettingsnew = null;
	public histogram _histogram = null;
	public html _html = null;
	public hvreport _hvreport = null;
	public initcode _initcode = null;
	public kmlexport _kmlexport = null;
	public l100forspeed _l100forspeed = null;
	public layouttools _layouttools = null;
	public logger _logger = null;
	public mailutils _mailutils = null;
	public mapchart _mapchart = null;
	public mercator _mercator = null;
	public obdfilter _obdfilter = null;
	public polyline _polyline = null;
	public powermap _powermap = null;
	public preferences _preferences = null;
	public reportersettings _reportersettings = null;
	public reporttools _reporttools = null;
	public rpmbsfc _rpmbsfc = null;
	public rpmscatter _rpmscatter = null;
	public rpmtrimign _rpmtrimign = null;
	public scatterchart _scatterchart = null;
	public sharedvar _sharedvar = null;
	public speedmap _speedmap = null;
	public starter _starter = null;
	public statcollection _statcollection = null;
	public statcollection _stats = null;
	public svgchart _svgchart = null;
	public tripstats _tripstats = null;
	public units _units = null;
	public vintools _vintools = null;
	public wiki _wiki = null;

	private void innerInitialize(BA ba) throws Exception {
		// The BA context is created only once per instance, so calling this a second time keeps
		// the existing context.
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "privevel.info.bthsd10.dashinfoicon");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		// In shell mode, _class_globals is reached by reflection; otherwise the same code runs
		// through a class_globals event. Either way the parts below exist before _initialize uses
		// them.
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", dashinfoicon.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	public String _class_globals() throws Exception {
		_m_icon = new dashicon();
		_m_primarytext = new dashtext();
		_m_secondarytext = new dashtext();
		_m_leftminiicon = new dashlight();
		_m_rightminiicon = new dashlight();
		_m_actualrpm = 0;
		_m_actualsoc = 0.0F;
		_m_actualtemperature = 0;
		return "";
	}

	public String _initialize(BA ba, LabelWrapper iconPanel, LabelWrapper iconLabel, int iconSize, LabelWrapper primaryLabel,
			LabelWrapper secondaryLabel, LabelWrapper leftMiniLabel, LabelWrapper rightMiniLabel) throws Exception {
		innerInitialize(ba);
		_m_icon._initialize(this.ba, iconPanel, iconLabel, iconSize);
		_m_primarytext._initialize(this.ba, primaryLabel);
		_m_secondarytext._initialize(this.ba, secondaryLabel);
		_m_primarytext._setwidth(iconSize);
		// For an iconSize of 100, the primary text size is 70 and the secondary text size is
		// (int)(100/3.7) = 27.
		_m_primarytext._settextsize((int) (0.7 * iconSize));
		_m_secondarytext._setwidth(iconSize);
		_m_secondarytext._settextsize((int) (iconSize / 3.7));
		// mini icons are sized to 70% of the secondary text size
		int miniSize = (int) (_m_secondarytext._gettextsize() * 7 / 10.0);
		// A light is set up only when its label was initialised by the caller. An uninitialised
		// label leaves that light unset, and Layout checks for this before placing it.
		if (leftMiniLabel.IsInitialized()) {
			_m_leftminiicon._initialize(this.ba,
					(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
					(View) leftMiniLabel.getObject()));
			_m_leftminiicon._setwidth(miniSize);
			_m_leftminiicon._setheight(miniSize);
		}
		if (rightMiniLabel.IsInitialized()) {
			_m_rightminiicon._initialize(this.ba,
					(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
					(View) rightMiniLabel.getObject()));
			_m_rightminiicon._setwidth(miniSize);
			_m_rightminiicon._setheight(miniSize);
		}
		// out-of-range values so the first update always refreshes the text
		_m_actualrpm = 9999999;
		_m_actualsoc = 9999999f;
		_m_actualtemperature = 9999999;
		return "";
	}

	public String SetIconValue(int value) throws Exception {
		_m_icon._setlevel(value);
		return "";
	}

	public String SetSecondaryText(String text) throws Exception {
		_m_secondarytext._settext(text);
		return "";
	}

	public String SetLeftMiniIconVisible(boolean visible) throws Exception {
		_m_leftminiicon._setvisible(visible);
		return "";
	}

	public String Layout(int top, int left) throws Exception {
		_m_icon._setposition(left, top);
		// For an icon size of 100 and a left of 10, the primary text starts at (int)(20 + 10) = 30
		// and the secondary text at (int)(10 + 62.5) = 72.
		_m_primarytext._setleft((int) (_m_icon._getsize() / 5.0 + left));
		_m_primarytext._settop(top);
		_m_secondarytext._setleft((int) (left + _m_icon._getsize() / 1.6));
		_m_secondarytext._settop(top);
		if (_m_leftminiicon.IsInitialized()) {
			double heightDifference = _m_secondarytext._gettextsize() - _m_leftminiicon._getheight();
			double leftMiniWidth = _m_leftminiicon._getwidth();
			// The left light's top is half the gap between the secondary text size and the light's
			// height, plus a tenth of the light's width. That same top value is then reused as the
			// light's offset from the secondary text's left edge.
			_m_leftminiicon._settop((int) (heightDifference / 2.0 + leftMiniWidth / 10.0));
			_m_leftminiicon._setleft(_m_secondarytext._getleft() + _m_leftminiicon._gettop());
			// The right light is placed only when the left light exists, because its top and left
			// are both derived from the left light.
			if (_m_rightminiicon.IsInitialized()) {
				_m_rightminiicon._settop(_m_icon._getwidth() - _m_rightminiicon._getwidth() - _m_leftminiicon._gettop());
				_m_rightminiicon._setleft(_m_leftminiicon._getleft());
			}
		}
		return "";
	}

	public String SetRightMiniIconVisible(boolean visible) throws Exception {
		_m_rightminiicon._setvisible(visible);
		return "";
	}

	public String SetRpm(int rpm) throws Exception {
		if (_m_actualrpm != rpm) {
			_m_primarytext._settext(BA.NumberToString(rpm));
			_m_actualrpm = rpm;
		}
		return "";
	}

	public String SetSecondaryTextVisible(boolean visible) throws Exception {
		_m_secondarytext._setvisible(visible);
		return "";
	}

	public String SetSoc(float soc) throws Exception {
		if (_m_actualsoc != soc) {
			// The SoC is shown as a percentage formatted by layouttools, replacing whatever the
			// primary text held, including an rpm value.
			_m_primarytext._settext(layouttools._formatpercent(ba, soc));
			_m_actualsoc = soc;
		}
		return "";
	}

	public String SetTemperature(int temperature) throws Exception {
		if (_m_actualtemperature != temperature) {
			_m_secondarytext._settext(conv._formattemperature(ba, temperature));
			_m_actualtemperature = temperature;
		}
		return "";
	}

	@Override
	public Object callSub(String s, Object o, Object[] os) throws Exception {
		// Every call only records the sender and returns SubNotFound, whatever sub name is passed.
		BA.senderHolder.set(o);
		return BA.SubDelegator.SubNotFound;
	}
}

package it.selmenia.libs.dialogitems;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

public class dialogtip extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	
	//I moduli nativi richiedono l'uso di questa classe
	//per l'accesso agli oggetti di piu' basso livello
	public JavaObject _nativeme = null;
	
	//Panel Reference
	public PanelWrapper _mact = null;
		
	//Modulo chiamante
	public Object _mmodule = null;
	
	//Liste Messaggi
	public List _msglist = null;
	
	public int _mtitlecolor = 0;
	public int _mmsgcolor = 0;
	public int _mposcolor = 0;
	public int _mcanccolor = 0;
	public int _mnegcolor = 0;
	public int _mtipcolor = 0;
	
	//Check Status
	public boolean _ischecked = false;
	//DialogStatus
	public boolean _isopen = false;
	public boolean _candismiss = false;
	public boolean _aspectratio = false;
	
	//Panel Dialog
	public PanelWrapper _pnl = null;
	//Check Label
	public LabelWrapper _mcheck = null;
	//Shadow
	public PanelWrapper _shadowpnl = null;
	
	//Bordo Ombra
	public int _mborder = 0;
	
	//Font
	public TypefaceWrapper _mtitlefont = null;
	public TypefaceWrapper _mmsgfont = null;
	
	//Costanti
	public int _key_none = 0;
	public int _key_positive = 0;
	public int _key_cancel = 0;
	public int _key_negative = 0;
	
	public int _icon_none = 0;
	public int _icon_bitmap = 0;
	public int _icon_fa = 0;
	public int _icon_csbuilder = 0;
	
	//Altezza media di una riga dell'ultima misurazione
	int lastLineHeight = 0;
	
	private void innerInitialize(BA ba) throws Exception {
		// The BA instance is created only once, and the subroutine table is shared by all
		// instances after the first load.
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogtip");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", dialogtip.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}
	
	/**
	* Initializes the class globals with their default values.
	*/
	public String _class_globals() throws Exception {
		_nativeme = new JavaObject(); 
		//Pannello
		_mact = new PanelWrapper();
		//Modulo B4A
		_mmodule = new Object();
		//Lista
		_msglist = new List();
		//Colori Base
		_mtitlecolor = 0;
		_mmsgcolor = 0;
		_mposcolor = 0;
		_mcanccolor = 0;
		_mnegcolor = 0;
		_mtipcolor = 0;
		//Check a False
		_ischecked = false;	
		_isopen = false;
		_candismiss = false;
		_aspectratio = false;
		_pnl = new PanelWrapper();
		_mcheck = new LabelWrapper();
		_shadowpnl = new PanelWrapper();
		// The pre-API 21 shadow is 20 pixels wider and taller than the box, 10 on each side.
		_mborder = 20;
		_mtitlefont = new TypefaceWrapper();
		_mmsgfont = new TypefaceWrapper();
		//Costanti
		_key_none = 0;
		// Button keys are delivered in the click event. 0 means the dialog closed without a button
		// being pressed.
		_key_positive = 1;
		_key_cancel = 2;
		_key_negative = 3;
		_icon_none = 0;
		_icon_bitmap = 1;
		_icon_fa = 2;
		_icon_csbuilder = 3;
		return "";
	}
	/**
	* Use this sub to initialize the Dialog.
	* @return String
	* @param panel The Activity Panel
	* @param module The module that receives the events
	*/
	public String _initialize(BA ba,PanelWrapper panel,Object module) throws Exception {
		innerInitialize(ba);
		_nativeme.setObject(this);
		
		//Inizializzo il riferimento al Modulo Padre
		//Perche' lavoro in una classe
		_mmodule = module;
		
		//RefPointer Al Panel
		_mact.Initialize(this.ba, "");
		//RefPointer 
		_mact = panel;
		
		//Flag Dialog
		_isopen = false;
		//Check
		_ischecked = false;
		
		// By default a dialog can be dismissed from outside and keeps its width in landscape; both
		// can be changed before a dialog is shown.
		_candismiss = true;
		_aspectratio  = true;
		
		//Coda dei dialog
		_msglist.Initialize();
		
		//Colori base
		_mtitlecolor = Colors.Black;
		_mmsgcolor = Colors.Black;
		_mposcolor = Colors.Black;
		_mcanccolor = Colors.Black;
		_mnegcolor = Colors.Black;
		_mtipcolor = Colors.Black;
		_mtitlefont.setObject(TypefaceWrapper.DEFAULT);
		_mmsgfont.setObject(TypefaceWrapper.DEFAULT);
		
		return "";
	}
	
	/**
	* Use this sub to customize the Text Color in Dialog for each element.
	* @param titleColor Title Deafult Black
	* @param msgColor Message Default Black
	* @param tipColor Tip Default Black
	* @param posColor Positive button Default Black	 
	* @param cancColor Cancel button	Default Black
	* @param negColor Negative button Default Black	 
	* @return String	 
	*/
	public String _customizetextcolor(int titleColor,int msgColor,int tipColor,int posColor,int cancColor,int negColor) throws Exception {
		
		// Each value is passed as an int and always reads back as a number, so every color given
		// here is applied.
		if (Common.IsNumber(BA.NumberToString(titleColor))) {
			_mtitlecolor = titleColor;
		}
		
		if (Common.IsNumber(BA.NumberToString(msgColor))) {
			_mmsgcolor = msgColor;
		}
		
		if (Common.IsNumber(BA.NumberToString(tipColor))) {
			_mtipcolor = tipColor;
		}
		
		if (Common.IsNumber(BA.NumberToString(posColor))) {
			_mposcolor = posColor;
		}
		
		if (Common.IsNumber(BA.NumberToString(cancColor))) {
			_mcanccolor = cancColor;
		}
		
		if (Common.IsNumber(BA.NumberToString(negColor))) {
			_mnegcolor = negColor;
		}
		
		return "";
	}
	
	/**
	* Use this sub to change Message and Title Fonts.
	* @param titleFont	
	* @param msgFont
	* @return String
	*/
	public String _setfonts(TypefaceWrapper titleFont, TypefaceWrapper msgFont) throws Exception {
		
		try {
			_mtitlefont = titleFont;
		} catch (Exception e) {
			ba.setLastException(e);
			Common.LogImpl("120643844", BA.ObjectToString(Common.LastException(ba)), 0);
			//Default TypeFace
			_mtitlefont.setObject(TypefaceWrapper.DEFAULT);
		}
		
		try {
			_mmsgfont = msgFont;
		} catch (Exception e) {
			ba.setLastException(e);
			Common.LogImpl("120643851", BA.ObjectToString(Common.LastException(ba)), 0);
			//Default TypeFace
			_mmsgfont.setObject(TypefaceWrapper.DEFAULT);
		}
		
		return "";
	}
	
	/**
	* Use this sub to make dialog clickoutside dismissable.
	* @return String
	* @param dismiss
	*/
	public String _clickoutsidetodismiss(boolean dismiss) throws Exception {
		
		_candismiss = dismiss;
		
		return "";
	}
	
	/**
	* Use this sub to keep or not the height aspect ratio on landscape mode.
	* @return String
	* @param keepRatio
	*/
	public String _keepaspectratio(boolean keepRatio) throws Exception {
		
		_aspectratio = keepRatio;
		
		return "";
	}
	
	/**
	* Use this sub to set Dialog checked or not.
	* @return String
	* @param checked
	*/
	public String _setchecked(boolean checked) throws Exception {
		
		_ischecked = checked;
		
		return "";
	}
	
	/**
	* Use this sub to get if the dialog is checked or not.
	* @return boolean
	*/
	public boolean _getchecked() throws Exception {
			
		return _ischecked;
		
	}
	
	/**
	 * Use this function to check if the dialog is opened or not.
	 * @return boolean
	 */
	public boolean _isopened() throws Exception {
		
		return _isopen;
	}
	
	/**
	 * Add a new dialog to the msgList and show it if no dialog is opened. 
	 * @param title
	 * @param message
	 * @param positive
	 * @param cancel
	 * @param negative
	 * @param icon
	 * @param tip
	 * @param isChecked 
	 * @param event
	 * @return empty string
	 */
	public String _addtipdialog(String title, String message, final Object positive,final Object cancel, final Object negative,final Object icon, String tip, boolean isChecked, String event) throws Exception {

		
		Map m = new Map();
		m.Initialize();
		m.Put("title", title);
		m.Put("message", message);
		m.Put("positive", positive);
		m.Put("cancel", cancel);
		m.Put("negative", negative);
		m.Put("icon", icon);
		m.Put("event", event);
		m.Put("tip", tip);
		m.Put("checked", isChecked);
		// Every request is queued, and only the head of the queue is displayed; the head stays in
		// the list until that dialog is dismissed.
		_msglist.Add(m.getObject());
		
		
		//Se il dialog e' chiuso procedo
		if (Common.Not(_isopen)) {
			Map m2 = new Map();
			m2.setObject((Map.MyMap)_msglist.Get(0));
			_showdialog(m2);
		}
		
		return "";
		
	}
	
	/**
	 * Builds and shows the dialog described by the given map.
	 */
	public String _showdialog(Map dt) throws Exception {
		int maxW=0;
		// In landscape with aspect ratio kept, the box width equals the panel height, which keeps
		// it as narrow as in portrait. Otherwise it takes 90% of the panel width.
		if (_mact.getWidth() > _mact.getHeight()) {
			if (_aspectratio) {
				maxW = _mact.getHeight();
			} else {
				maxW = (int) (_mact.getWidth() * .9);
			}

		} else {
			maxW = (int) (_mact.getWidth() * .9);
		}

		int icon_code = _icon_none;
		
		LabelWrapper fa = null;
		LabelWrapper cb = null;
		ImageViewWrapper bmp = null;
		
		if (dt.Get("icon") != null) {
			
			Object icn = dt.Get("icon");
			
			// The icon kind is decided by runtime type: Bitmap, Integer code point or styled text.
			// Any other type leaves icon_none, and the title then fills the whole row.
			switch (BA.switchObjectToInt(true, icn instanceof Bitmap, icn instanceof Integer, icn instanceof SpannableStringBuilder)) {
			case 0:
				icon_code = _icon_bitmap;
				bmp = new ImageViewWrapper();
				bmp.Initialize(ba, "");
				bmp.setGravity(Gravity.FILL);
				break;
			case 1:
				icon_code = _icon_fa;
				fa = new LabelWrapper();
				fa.Initialize(ba, "");
				fa.setPadding(new int[]{Common.DipToCurrent(0),Common.DipToCurrent(0),Common.DipToCurrent(0),Common.DipToCurrent(0)});
				fa.setGravity(Gravity.CENTER);
				break;
			case 2:
				icon_code = _icon_csbuilder;
				cb = new LabelWrapper();
				cb.Initialize(ba, "");
				cb.setPadding(new int[]{Common.DipToCurrent(0),Common.DipToCurrent(0),Common.DipToCurrent(0),Common.DipToCurrent(0)});
				cb.setGravity(Gravity.CENTER);
			break;
			}
		}

		// The dim backdrop raises "dialog_click". Its tag marks it as a dialog for _isontop and
		// carries the event name that the dismiss handlers read.
		_pnl.Initialize(ba, "dialog");
		_pnl.setColor(Colors.ARGB(127, 0, 0, 0));
		_pnl.setVisible(false);
		
		_pnl.setElevation(Common.DipToCurrent(24));
		
		//Indica il Tipo di Dialog
		Map m = new Map();
		m.Initialize();
		m.Put("button", _key_none);
		m.Put("event", dt.Get("event"));
		m.Put("dialog", "dialogtip");
		_pnl.setTag(m.getObject());
			
		// The backdrop covers the whole activity panel, so touches never reach the views beneath
		// it.
		_mact.AddView(_pnl.getObject(),0,0,_mact.getWidth(),_mact.getHeight());
		
		
		PanelWrapper pnlBox = new PanelWrapper();
		pnlBox.Initialize(ba, "pnlBox");
		
		//Colore di Sfondo
		ColorDrawable cd = new ColorDrawable();
		cd.Initialize2(Colors.White, Common.DipToCurrent(2), Common.DipToCurrent(1), Colors.ARGB(255, 0, 0, 0));
		pnlBox.setBackground(cd.getObject());
		
		pnlBox.setElevation(Common.DipToCurrent(24));
		
		// The box starts with zero height and grows as each row is appended. Every later AddView
		// uses the current height as its top, so the order of the steps sets the vertical layout.
		_pnl.AddView(pnlBox.getObject(), (int)((double)(_pnl.getWidth()-maxW)/2),0,maxW,0);
			
		LabelWrapper lblTitle = new LabelWrapper();
		lblTitle.Initialize(ba, "");
		lblTitle.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		lblTitle.setTypeface(_mtitlefont.getObject());
		lblTitle.setColor(Colors.ARGB(0, 0, 0, 0));
		lblTitle.setTextColor(_mtitlecolor);
		lblTitle.setTextSize(18);
		lblTitle.setPadding(new int[]{Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(2)});
		lblTitle.setText(BA.ObjectToCharSequence(dt.Get("title")));
		
		switch (BA.switchObjectToInt(icon_code, _icon_bitmap, _icon_csbuilder, _icon_fa, _icon_none)) {
		case 0:
			pnlBox.AddView(bmp.getObject(), Common.DipToCurrent(10), Common.DipToCurrent(2), Common.DipToCurrent(36), Common.DipToCurrent(36));
			pnlBox.AddView(lblTitle.getObject(), Common.DipToCurrent(50), Common.DipToCurrent(0),pnlBox.getWidth()-Common.DipToCurrent(60), Common.DipToCurrent(40));
			bmp.setBitmap((Bitmap) dt.Get("icon"));
			break;
		case 1:
			pnlBox.AddView(cb.getObject(), Common.DipToCurrent(10), Common.DipToCurrent(0),Common.DipToCurrent(40), Common.DipToCurrent(40));
			pnlBox.AddView(lblTitle.getObject(), Common.DipToCurrent(50), Common.DipToCurrent(0),pnlBox.getWidth()-Common.DipToCurrent(60), Common.DipToCurrent(40));
			cb.setText(BA.ObjectToCharSequence(dt.Get("icon")));
			this._settextsize(cb, 72);
			break;
		case 2:
			pnlBox.AddView(fa.getObject(), Common.DipToCurrent(10), Common.DipToCurrent(0),Common.DipToCurrent(40), Common.DipToCurrent(40));
			pnlBox.AddView(lblTitle.getObject(), Common.DipToCurrent(50), Common.DipToCurrent(0),pnlBox.getWidth()-Common.DipToCurrent(60), Common.DipToCurrent(40));
			CSBuilder csb = new CSBuilder();
			//Init
			csb.Initialize().
			//Colore da Dialog
			Color(_mtitlecolor).
			//Set del FAWESOME Font
			Typeface(TypefaceWrapper.getFONTAWESOME()).
			//Aggiungo Icona
			Append(BA.ObjectToCharSequence(Common.Chr((int)(BA.ObjectToNumber(dt.Get("icon")))))).
			//Chiusura degli stili
			PopAll();
			
			fa.setText(BA.ObjectToCharSequence(csb.getObject()));
			this._settextsize(fa, 72);
			
			break;
		case 3:
			pnlBox.AddView(lblTitle.getObject(), Common.DipToCurrent(10), Common.DipToCurrent(0),pnlBox.getWidth()-Common.DipToCurrent(20), Common.DipToCurrent(40));
			break;
		}
		
		lblTitle.setSingleLine(true);
		lblTitle.setEllipsize("END");
		
		pnlBox.setHeight(pnlBox.getHeight() + lblTitle.getHeight());

		ScrollViewWrapper sv = new ScrollViewWrapper();
		sv.Initialize(ba, Common.DipToCurrent(10));
		sv.setColor(0);
		pnlBox.AddView(sv.getObject(),0,pnlBox.getHeight(),pnlBox.getWidth(),0);
		
		LabelWrapper lblMsg = new LabelWrapper();
		lblMsg.Initialize(ba, "");
		lblMsg.setGravity(Gravity.TOP|Gravity.LEFT);
		lblMsg.setTypeface(_mmsgfont.getObject());
		lblMsg.setColor(Colors.ARGB(0, 0, 0, 0));
		lblMsg.setTextColor(_mmsgcolor);
		lblMsg.setTextSize(16);
		lblMsg.setPadding(new int[]{Common.DipToCurrent(10),Common.DipToCurrent(2),Common.DipToCurrent(10),Common.DipToCurrent(2)});
		lblMsg.setText(BA.ObjectToCharSequence(dt.Get("message")));

		LabelWrapper lb[] = new LabelWrapper[2];
		for (int i = 0; i < lb.length; i++) {
			lb[i] = new LabelWrapper();
		}
		
		lb[0].Initialize(ba, "");
		lb[0].setColor(Colors.Black);
		
		lb[1].Initialize(ba, "");
		lb[1].setColor(Colors.Black);
		
		int lineHeight = Common.DipToCurrent(2);
		
		pnlBox.AddView(lb[0].getObject(),Common.DipToCurrent(10), pnlBox.getHeight(), pnlBox.getWidth()-Common.DipToCurrent(20), lineHeight);

		sv.getPanel().AddView(lblMsg.getObject(),0, lineHeight, sv.getWidth(), Common.DipToCurrent(0));
		
		// The height is measured only after the label has been added with a width, because the
		// measurement reads the layout params width.
		lblMsg.setHeight(this._getlabelheight(lblMsg, Common.DipToCurrent(30)) + Common.DipToCurrent(10));
		
		sv.getPanel().setHeight(lblMsg.getHeight());
		
		//Altezza limitata allo spazio libero del pannello
		sv.setHeight((int)Common.Min(sv.getPanel().getHeight(),_pnl.getHeight() - Common.DipToCurrent(50) - lblTitle.getHeight() - lineHeight * 2 - Common.DipToCurrent(40) - Common.DipToCurrent(10) - Common.DipToCurrent(10) - Common.DipToCurrent(30)));
		
		pnlBox.setHeight(pnlBox.getHeight() + sv.getHeight());
		
		pnlBox.AddView(lb[1].getObject(),Common.DipToCurrent(10), pnlBox.getHeight(), pnlBox.getWidth()-Common.DipToCurrent(20), lineHeight);
		
		pnlBox.setHeight(pnlBox.getHeight() + Common.DipToCurrent(10));

		ColorDrawable cdk = new ColorDrawable();
		cdk.Initialize2(Colors.White, Common.DipToCurrent(2), Common.DipToCurrent(2), Colors.Black);
		
		LabelWrapper cbox = new LabelWrapper();
		cbox.Initialize(ba, "Check");
		cbox.setBackground(cdk.getObject());
		cbox.setPadding(new int[]{Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(2)});
		cbox.setGravity(Gravity.CENTER);
		
		// The check state is reset from each queued entry, so every dialog starts with its own
		// value rather than the previous one.
		_ischecked = BA.ObjectToBoolean(dt.Get("checked"));
			
		if (_ischecked){
			CSBuilder csb = new CSBuilder();
			csb.
			//Init
			Initialize().
			//Colore verde
			Color(Colors.Green).
			//Grandezza
			Size(25).
			//Set del FAWESOME Font
			Typeface(TypefaceWrapper.getFONTAWESOME()).
			//Aggiungo Icona
			Append(BA.ObjectToCharSequence(Common.Chr(0xF00C))).
			//Chiusura degli stili
			PopAll();
			
			cbox.setText(BA.ObjectToCharSequence(csb.getObject()));
		}
		
		// Kept so _check_click can redraw the mark on the dialog that is currently shown.
		_mcheck = cbox;
		
		LabelWrapper lbt = new LabelWrapper();
		lbt.Initialize(ba, "Check");
		lbt.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		lbt.setTypeface(_mmsgfont.getObject());
		lbt.setColor(Colors.ARGB(0, 0, 0, 0));
		lbt.setTextColor(_mtipcolor);
		lbt.setTextSize(16);
		lbt.setPadding(new int[]{Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(10),Common.DipToCurrent(2)});
		lbt.setText(BA.ObjectToCharSequence(dt.Get("tip")));
		
		pnlBox.AddView(cbox.getObject(),Common.DipToCurrent(10), pnlBox.getHeight() , Common.DipToCurrent(30), Common.DipToCurrent(30));
		pnlBox.AddView(lbt.getObject(),Common.DipToCurrent(45), pnlBox.getHeight(), pnlBox.getWidth() - Common.DipToCurrent(45), Common.DipToCurrent(30));
		
		pnlBox.setHeight(pnlBox.getHeight() + lbt.getHeight() + Common.DipToCurrent(10));
		
		lbt.setSingleLine(true);
		
		this._settextsize(lbt, 16);
		
		ColorDrawable cdb = new ColorDrawable();
		cdb.Initialize2(Colors.White, Common.DipToCurrent(2), Common.DipToCurrent(1), Colors.ARGB(255, 0, 0, 0));
		
		int buttonHeight = Common.DipToCurrent(40);
		int buttonCount = 0;
		
		ButtonWrapper pos = null;
		ButtonWrapper canc = null;
		ButtonWrapper neg = null;
		
		if (dt.Get("positive") != null) {
			buttonCount++;
			pos = new ButtonWrapper();
			pos.Initialize(ba, "Button");
			pos.setPadding(new int[]{Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(2)});
			pos.setBackground(cdb.getObject());
			//Tipo di Pulsante
			Map p = new Map();
			p.Initialize();
			p.Put("button", _key_positive);
			p.Put("event", dt.Get("event"));
			pos.setTag(p.getObject());
			//Colori del Pulsante
			pos.setTextColor(_mposcolor);
			pos.setTextSize(12);
			switch (BA.switchObjectToInt(true, dt.Get("positive") instanceof Integer)) {
			case 0:{

				CSBuilder csb = new CSBuilder();
				csb.
				//Init
				Initialize().
				//Colore da Dialog
				Color(_mposcolor).
				//Grandezza
				Size(35).
				//Set del FAWESOME Font
				Typeface(TypefaceWrapper.getFONTAWESOME()).
				//Aggiungo Icona
				Append(BA.ObjectToCharSequence(Common.Chr((int)(BA.ObjectToNumber(dt.Get("positive")))))).
				//Chiusura degli stili
				PopAll();
				pos.setText(BA.ObjectToCharSequence(csb.getObject()));
				break;
			}
			default:{
				pos.setText(BA.ObjectToCharSequence(dt.Get("positive")));
				break;
			}
			}
			
		}
		
		if (dt.Get("cancel") != null) {
			buttonCount++;
			canc = new ButtonWrapper();
			canc.Initialize(ba, "Button");
			canc.setPadding(new int[]{Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(2)});
			canc.setBackground(cdb.getObject());
			//Tipo di Pulsante
			Map p = new Map();
			p.Initialize();
			p.Put("button", _key_cancel);
			p.Put("event", dt.Get("event"));
			canc.setTag(p.getObject());
			//Colori del Pulsante
			canc.setTextColor(_mcanccolor);
			canc.setTextSize(12);

			switch (BA.switchObjectToInt(true, dt.Get("cancel") instanceof Integer)) {
			case 0:{

				CSBuilder csb = new CSBuilder();
				csb.
				//Init
				Initialize().
				//Colore da Dialog
				Color(_mcanccolor).
				//Grandezza
				Size(35).
				//Set del FAWESOME Font
				Typeface(TypefaceWrapper.getFONTAWESOME()).
				//Aggiungo Icona
				Append(BA.ObjectToCharSequence(Common.Chr((int)(BA.ObjectToNumber(dt.Get("cancel")))))).
				//Chiusura degli stili
				PopAll();
				canc.setText(BA.ObjectToCharSequence(csb.getObject()));
			break;
			}
			default:{
				canc.setText(BA.ObjectToCharSequence(dt.Get("cancel")));
				break;
			}
			}
			
		}
		
		if (dt.Get("negative") != null) {
			buttonCount++;
			neg = new ButtonWrapper();
			neg.Initialize(ba, "Button");
			neg.setPadding(new int[]{Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(2),Common.DipToCurrent(2)});
			neg.setBackground(cdb.getObject());
			//Tipo di Pulsante
			Map p = new Map();
			p.Initialize();
			p.Put("button", _key_negative);
			p.Put("event", dt.Get("event"));
			neg.setTag(p.getObject());
			//Colori del Pulsante
			neg.setTextColor(_mnegcolor);
			neg.setTextSize(12);

			switch (BA.switchObjectToInt(true, dt.Get("negative") instanceof Integer)) {
			case 0:{

				CSBuilder csb = new CSBuilder();
				csb.
				//Init
				Initialize().
				//Colore da Dialog
				Color(_mnegcolor).
				//Grandezza
				Size(35).
				//Set del FAWESOME Font
				Typeface(TypefaceWrapper.getFONTAWESOME()).
				//Aggiungo Icona
				Append(BA.ObjectToCharSequence(Common.Chr((int)(BA.ObjectToNumber(dt.Get("negative")))))).
				//Chiusura degli stili
				PopAll();
				neg.setText(BA.ObjectToCharSequence(csb.getObject()));
			break;
			}
			default:{
				neg.setText(BA.ObjectToCharSequence(dt.Get("negative")));
				break;
			}
			}
			
		}
		
		// Each button gets an equal share of the box width after a 10dip margin on the left and
		// another 10dip for every button. With maxW 900 and three buttons the share is
		// (900-10-30)/3 = 286. When buttonCount is 0 this divides by zero in floating point, but that value
		// is never used because no button is placed.
		int buttonWidth = (int)(((double)(maxW-(Common.DipToCurrent(10))-(Common.DipToCurrent(10)*buttonCount))/buttonCount));
		
		// Buttons are laid out left to right as negative, cancel, positive; whichever ones are
		// missing are skipped, and the remaining buttons shift left.
		switch (buttonCount) {
		case 0:
			buttonHeight = 0;
			break;
		case 1:
			if (dt.Get("positive") != null) {
				pnlBox.AddView(pos.getObject(), Common.DipToCurrent(10), pnlBox.getHeight(),buttonWidth,buttonHeight);
			}
			if (dt.Get("cancel") != null) {
				pnlBox.AddView(canc.getObject(), Common.DipToCurrent(10), pnlBox.getHeight(),buttonWidth,buttonHeight);
			}
			if (dt.Get("negative") != null) {
				pnlBox.AddView(neg.getObject(), Common.DipToCurrent(10), pnlBox.getHeight(),buttonWidth,buttonHeight);
			}
			break;
		case 2:
			if (dt.Get("negative") != null) {
				pnlBox.AddView(neg.getObject(), Common.DipToCurrent(10), pnlBox.getHeight(),buttonWidth,buttonHeight);
			}
			
			if (dt.Get("cancel") != null) {
				if (dt.Get("negative") != null) {
					pnlBox.AddView(canc.getObject(), buttonWidth + Common.DipToCurrent(20), pnlBox.getHeight(),buttonWidth,buttonHeight);
				} else {
					pnlBox.AddView(canc.getObject(), Common.DipToCurrent(10), pnlBox.getHeight(),buttonWidth,buttonHeight);
				}
			}
			if (dt.Get("positive") != null) {
				pnlBox.AddView(pos.getObject(), buttonWidth + Common.DipToCurrent(20), pnlBox.getHeight(),buttonWidth,buttonHeight);
			}
			break;
		case 3:
			pnlBox.AddView(neg.getObject(), Common.DipToCurrent(10), pnlBox.getHeight(),buttonWidth,buttonHeight);
			pnlBox.AddView(canc.getObject(), buttonWidth + Common.DipToCurrent(20), pnlBox.getHeight(),buttonWidth,buttonHeight);
			pnlBox.AddView(pos.getObject(), buttonWidth + buttonWidth + Common.DipToCurrent(30), pnlBox.getHeight(),buttonWidth,buttonHeight);
			break;
		}
		
		float buttonTextSize = 144;
		
		// Only buttons with String labels take part in the shared size; buttons with icons keep
		// their own size. buttonTextSize starts at 144, so with no text buttons every button is set to 144.
		if (dt.Get("positive") != null) {
			pos.setHeight(buttonHeight);
			if (dt.Get("positive") instanceof String) {
				buttonTextSize = (float)Common.Min(_settextsize((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) pos.getObject()), 24), 144);
			}
		}
		
		if (dt.Get("cancel") != null) {
			canc.setHeight(buttonHeight);
			if (dt.Get("cancel") instanceof String) {
				buttonTextSize = (float) Common.Min(_settextsize((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) canc.getObject()), 24), buttonTextSize);
			}
		}
		
		if (dt.Get("negative") != null) {
			neg.setHeight(buttonHeight);
			if (dt.Get("negative") instanceof String) {
				buttonTextSize = (float) Common.Min(_settextsize((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) neg.getObject()), 24), buttonTextSize);
			}
		}
		
		//Stessa grandezza del testo per tutti i pulsanti
		ConcreteViewWrapper cv = new ConcreteViewWrapper();
		
		BA.IterableList allViews = pnlBox.GetAllViewsRecursive();
		
		int len = allViews.getSize();
		for(int i=0; i < len;i++){
			cv.setObject((View) allViews.Get(i));

			// Only buttons whose tag map holds a "button" key get the common size, which limits
			// this to the three action buttons.
			if(cv.getObjectOrNull() instanceof Button){
				if (cv.getTag() != null) {
					ButtonWrapper btnWrapper = new ButtonWrapper();
					btnWrapper.setObject((Button) cv.getObject());
					Map m2 = new Map();
					m2.setObject((Map.MyMap)btnWrapper.getTag());
					if (m2.ContainsKey("button")) {
						btnWrapper.setTextSize(buttonTextSize);						
					}
				}				
			}
		}
		
		if (buttonHeight != 0) {
			pnlBox.setHeight(pnlBox.getHeight() + buttonHeight + Common.DipToCurrent(10));
		}
		pnlBox.setTop((int)(Common.Max(Common.DipToCurrent(25), (double)(_pnl.getHeight()-pnlBox.getHeight())/2)));
		
		//Sfumatura sotto il messaggio se il testo non entra tutto
		if (sv.getPanel().getHeight() > sv.getHeight()){
			GradientDrawable grd = new GradientDrawable();
			grd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"), new int[] {Colors.ARGB(0, 255, 255, 255),Colors.ARGB(255, 255, 255, 255)});
			LabelWrapper grdl = new LabelWrapper();
			grdl.Initialize(ba, "");
			grdl.setBackground(grd.getObject());
			pnlBox.AddView(grdl.getObject(),sv.getLeft()+Common.DipToCurrent(10),sv.getTop()+sv.getHeight()-Common.DipToCurrent(25),sv.getWidth()-Common.DipToCurrent(20),Common.DipToCurrent(25));
			sv.getPanel().setHeight(sv.getPanel().getHeight() + grdl.getHeight());
			
			CSBuilder csb2 = new CSBuilder();
			csb2.
			//Init
			Initialize().
			//Colore bianco
			Color(Colors.White).
			//Grandezza
			Size(35).
			//Set del FAWESOME Font
			Typeface(TypefaceWrapper.getFONTAWESOME()).
			//Aggiungo le Icone
			Append(BA.ObjectToCharSequence(Common.Chr(0xF062))).
			Append(" ").
			Append(BA.ObjectToCharSequence(Common.Chr(0xF063))).
			//Chiusura degli stili
			PopAll();
			
			Common.ToastMessageShow(BA.ObjectToCharSequence(csb2.getObject()), false);
			
		} else {
			lb[1].setVisible(false);
		}
		
		// Before API 21 there is no elevation, so the shadow is drawn as a translucent panel,
		// _mborder pixels larger than the box and centred behind it. The box is then brought to
		// the front.
		if (((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(Common.Null))))) < 21)
		{
			ColorDrawable cds = new ColorDrawable();
			cds.Initialize2(Colors.White, Common.DipToCurrent(2), _mborder, Colors.ARGB(47, 0, 0, 0));

			_shadowpnl.Initialize(ba, "");
			_shadowpnl.setBackground(cds.getObject());
			
			//Ombra disegnata con un pannello sotto il dialog
			_pnl.AddView(_shadowpnl.getObject(),(int)((double)(pnlBox.getLeft())-(_mborder/2.00)),(int)((double)(pnlBox.getTop())-(_mborder/2.00)),pnlBox.getWidth()+_mborder, pnlBox.getHeight()+_mborder);
			//Gioco con lo ZIndex
			pnlBox.BringToFront();
		} else {
			float el = _pnl.getElevation();
			pnlBox.setElevation(el+1);
		}
		
		_pnl.setVisible(true);
		
		//Dialog Aperto
		_isopen = true;
		
		return "";
		
	}
	
	/**
	 * Return the required height needed to show the label message.
	 * @param l LabelWrapper reference
	 * @param mh minimium label height
	 * @return height needed to show the text
	 */
	public int _getlabelheight(LabelWrapper l, int mh) throws Exception {
		final int RequiredHeight = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{l.getObject(), l.getText()})));
		BA.ObjectToNumber(_nativeme.RunMethod("getLastLineHeight",(Object[])(Common.Null)));
		return (int)Common.Max(mh, RequiredHeight);
		
	}
	
	/**
	 * Shrinks the label's text until its wrapped height fits inside the label's current height,
	 * and returns the resulting text size. The label must already have a height; a zero height
	 * drives the size down toward the lower bound.
	 */
	public float _settextsize(LabelWrapper label,float RequestedTextSize) throws Exception {
		// A hidden label is never resized, and callers get -1 instead of a size.
		if (label.getVisible() == false) return -1;
		float fontScale = (float) BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale", new Object[0]));
		// The requested size is clamped to the range 6 to 144 before searching; a request of 200
		// starts at 144.
		float size = (float)Common.Max(6, Common.Min(RequestedTextSize, 144));
		label.setTextSize(size);
		final int labelHeight =  label.getHeight();
		int textHeight = (int) BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight", new Object[]{label.getObject(), label.getText()}));
		float maxSize = size;
		float minSize = 5;
		//Ricerca binaria della grandezza che entra nell'altezza della label
		while (maxSize - minSize > 0.5 || (textHeight > labelHeight && minSize > 5)) {
			// The midpoint is divided by the user font scale, so larger system text makes the
			// search step toward smaller sizes. With minSize 5, maxSize 25 and scale 1.0 the first trial is
			// 15.
			size = (float) (minSize + (maxSize - minSize) /2.00 / fontScale);
			label.setTextSize(size);
			textHeight = (int) BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight", new Object[]{label.getObject(), label.getText()}));
			// A size whose text exactly fills the height is treated as too large, so the final
			// size always leaves some room.
			if (textHeight >= labelHeight) {
				maxSize = size;
			} else {
				minSize = size;
			}
		}
		return label.getTextSize();
	}
	
	/**
	* Clears the queued dialogs and closes the opened one.
	* @return empty string
	*/
	public String _dismissall() throws Exception {
		
		//Nulla fatto
		if (!_isopen){
			// Nothing is done while closed, so any queued entries are kept. When a dialog is open,
			// the queue is emptied and no click event is raised.
			return "";
		}
		
		_msglist.Clear();
		
		//Rimuovo tutto
		_pnl.RemoveAllViews();
		//Dispose
		_pnl.RemoveView();
		
		_isopen = false;
		
		return "";
		
	}
	
	/**
	 * dismiss the opened dialog and remove all associated views to release the memory.
	 * @return empty string
	 */
	public String _dismisscurrent() throws Exception {
		
		//Se e' aperto...
		if (!_isopen){
			return "";
		}

		Map m = new Map();
		m.setObject((Map.MyMap)_pnl.getTag());

		//Rimuovo tutto
		_pnl.RemoveAllViews();
		//Dispose
		_pnl.RemoveView();
		
		_isopen = false;
		
		// The callback is posted with CallSubDelayed3, so it runs after this method returns and
		// after the next queued dialog has been shown. It reports key_none together with the check
		// state.
		if (Common.SubExists(ba, _mmodule, BA.ObjectToString(m.Get("event")) + "_Click")) {
			Common.CallSubDelayed3(ba, _mmodule, BA.ObjectToString(m.Get("event")) + "_Click", _key_none, _ischecked);
		}
	
		// The head is removed only after the views are gone; the next entry then becomes index 0
		// and is shown.
		if (_msglist.getSize() > 0) {
		_msglist.RemoveAt(0);
		}

		if (_msglist.getSize() > 0) {
			Map m2 = new Map();
			m2.setObject((Map.MyMap)_msglist.Get(0));
			_showdialog(m2);
		} 

		return "";
		
	}
	
	public boolean _isontop() throws Exception {
		
		ConcreteViewWrapper cvw = new ConcreteViewWrapper();
		
		BA.IterableList views = _mact;
		int size = views.getSize();
		
		boolean flag = false;
		
		for (int i = 0; i < size; i++) {
			

			cvw.setObject((View) views.Get(i));
		
			// A later child with a "dialog" tag resets the flag, so this returns true only when
			// this backdrop comes after every other tagged dialog in child order.
			if (cvw.getObjectOrNull() instanceof ViewGroup
					&& cvw.equals(((View)_pnl.getObject()))) {
				flag = true;
			}
			else {
					
				if (cvw.getTag() instanceof Map.MyMap) {
					Map m = new Map();
					m.setObject((Map.MyMap)cvw.getTag());
					//Un altro dialog e' sopra questo
					if(m.ContainsKey(("dialog"))){
						flag = false;
					}
					
				}
			}
		}
		
		return flag;

	}
	
	/*
	 * Pannello Dialog Intercetta i click
	 */
	public String _pnlbox_click() throws Exception {
		return "";
		
	}
	
	/*
	 * Click sullo sfondo del dialog
	 */
	public String _dialog_click() throws Exception {
		
		PanelWrapper p = new PanelWrapper();
		p.setObject((ViewGroup)Common.Sender(ba));
		Map m = new Map();
		m.setObject((Map.MyMap)p.getTag());
		
		// When outside dismissal is off, taps on the backdrop are swallowed and the dialog stays
		// open.
		if (_candismiss) {
			//Rimuovo tutto
			_pnl.RemoveAllViews();
			//Dispose
			_pnl.RemoveView();
			
			_isopen = false;
			
			if (Common.SubExists(ba, _mmodule, BA.ObjectToString(m.Get("event")) + "_Click")) {
				Common.CallSubDelayed3(ba, _mmodule, BA.ObjectToString(m.Get("event")) + "_Click", _key_none, _ischecked);
			}
			
			if (_msglist.getSize() > 0) {
			_msglist.RemoveAt(0);
			}
			
			if (_msglist.getSize() > 0) {
				Map m2 = new Map();
				m2.setObject((Map.MyMap)_msglist.Get(0));
				_showdialog(m2);
			}
		}
		
		return "";
		
	}
	
	/*
	 * Tutti i pulsanti in basso tranne il check
	 */
	public String _button_click() throws Exception {
		
		ButtonWrapper b = new ButtonWrapper();
		b.setObject((Button)Common.Sender(ba));
		Map m = new Map();
		m.setObject((Map.MyMap)b.getTag());

		//Rimuovo tutto
		_pnl.RemoveAllViews();
		//Dispose
		_pnl.RemoveView();
		
		_isopen = false;
		
		if (Common.SubExists(ba, _mmodule, BA.ObjectToString(m.Get("event")) + "_Click")) {
			// The caller receives the pressed key constant (1 to 3) stored in the button's tag,
			// along with the check state.
			Common.CallSubDelayed3(ba, _mmodule, BA.ObjectToString(m.Get("event")) + "_Click", m.Get("button"),_ischecked);
		}
	
		if (_msglist.getSize() > 0) {
		_msglist.RemoveAt(0);
		}

		if (_msglist.getSize() > 0) {
			Map m2 = new Map();
			m2.setObject((Map.MyMap)_msglist.Get(0));
			_showdialog(m2);
		} 
		
		return "";
		
	}
	
	public String _check_click() throws Exception {
		
		// The assignment is intended: it toggles the flag, then draws or clears the mark to match
		// the new value.
		if (_ischecked = Common.Not(_ischecked)) {
			try {
			CSBuilder csb = new CSBuilder();
			csb.
			//Init
			Initialize().
			//Colore verde
			Color(Colors.Green).
			//Grandezza
			Size(25).
			//Set del FAWESOME Font
			Typeface(TypefaceWrapper.getFONTAWESOME()).
			//Aggiungo Icona
			Append(BA.ObjectToCharSequence(Common.Chr(0xF00C))).
			//Chiusura degli stili
			PopAll();
			_mcheck.setText(BA.ObjectToCharSequence(csb.getObject()));
			} catch (Exception e) {
				ba.setLastException(e);
				Common.LogImpl("121561353", BA.ObjectToString(Common.LastException(ba)), 0);
			}
			
		} else {
			try {
				_mcheck.setText(BA.ObjectToCharSequence(""));
			} catch (Exception e) {
				ba.setLastException(e);
				Common.LogImpl("121561360", BA.ObjectToString(Common.LastException(ba)), 0);
			}
		}
		
		return "";
		
	}

	/**
	 * Handle key press for back button.
	 * @param keyCode
	 * @return boolean
	 */
	public boolean _keypress(int keyCode) throws Exception{
		
		//Se sono aperto
		if (keyCode == KeyCodes.KEYCODE_BACK && _isopen) {
		// Back is consumed whenever this dialog is on top, even when dismissal is disabled, so it
		// never falls through to the activity.
		if (_isontop()) {
			
			//Se posso dimissare
			if (_candismiss) {
				_dismisscurrent();
			}
			
			return true;
		}
		}
		return false;
		
	}
	
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Only the sender is recorded here; every sub name reports not found, so the runtime falls
		// back to the methods themselves.
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
	
	public int MeasureMultilineTextHeight(TextView view, String text) {
		return MeasureMultilineTextHeight(view, (CharSequence) text);
	}
	
	public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
		// Text is wrapped to the width set in the layout params minus horizontal padding, so the
		// view must already have been added with an explicit width; the height is not read from
		// the view.
		StaticLayout layout = new StaticLayout(text, view.getPaint(),
				view.getLayoutParams().width - view.getPaddingLeft() - view.getPaddingRight(),
				Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
		// Average line height in pixels: total laid-out text height divided by line count, e.g. 90
		// px over 3 lines gives 30. StaticLayout always reports at least one line, so an empty
		// text does not divide by zero.
		lastLineHeight = layout.getLineTop(layout.getLineCount()) / layout.getLineCount();
		return layout.getLineTop(layout.getLineCount());
	}
	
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

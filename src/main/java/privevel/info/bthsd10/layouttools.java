/*
 * Static helpers for an Android screen built on B4A: they load a layout into a panel once, fit
 * label text to its label, arrange labels in grids, format numbers for display, and set frames,
 * tiled backgrounds and the status bar color. A panel's state is kept in its tag, where marker
 * strings are appended and later found by substring match; _loadlayoutonce and _resizelabels check
 * these markers so that repeated calls do nothing. Text sizing walks the view tree recursively:
 * _resizelabel grows one label's size until it overflows, and _setalltextsizeequal then gives
 * sibling labels the smallest size found. _process_globals must run before the rest, because the
 * markers, the minimum-size tracker and the pixel sizes start out empty or zero.
 */
package privevel.info.bthsd10;

import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

public class  layouttools {
    /**
     * Shared instance whose fields reach the other modules; preferences, util, units, logger and
     * starter are read through it.
     */
    private static layouttools mostCurrent = new layouttools();
public static String _tag_loaded = "";
public static String _tag_tiled = "";
public static String _tag_textsized = "";
public static float _mintextsize = 0f;
public static int _cornerradius = 0;
public static int _strokewidth = 0;
public static int _padding = 0;
public Common __c = null;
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
    public static Object getObject() {
		// A code module has no instance, so asking for one always fails.
		throw new RuntimeException("Code module does not support this method.");
}
 public static String  _process_globals() throws Exception{
// The three markers must differ, because _hastag tells them apart only by substring search in the
// concatenated tag.
_tag_loaded = main.decodeString(new byte[]{}, (int) (167278));
_tag_tiled = main.decodeString(new byte[]{}, (int) (846827));
_tag_textsized = main.decodeString(new byte[]{}, (int) (511838));
// Starts far above any size _resizelabel can pick (at most 80), so the first resized label always
// lowers it.
_mintextsize = (float) (10000);
// DipToCurrent turns density-independent units into pixels for this screen, so the radius and
// stroke keep their physical size on any display.
_cornerradius = Common.DipToCurrent((int) (2));
_strokewidth = Common.DipToCurrent((int) (5));
// The frame padding is two pixels more than the corner radius, so the rounded corners stay inside
// the padded area.
_padding = (int) (_cornerradius+2);
return "";
}
public static String  _resizelabel(BA _ba,LabelWrapper _lbl) throws Exception{
float _textsize = 0f;
CanvasWrapper _cv = null;
CanvasWrapper.BitmapWrapper _b = null;
String _checklabel = "";
try {
_cv = new CanvasWrapper();
_b = new CanvasWrapper.BitmapWrapper();
// A 1x1 mutable bitmap is enough, because the canvas is only used to measure text and never to
// draw.
_b.InitializeMutable((int) (1),(int) (1));
_cv.Initialize2(_b.getObject());
// A label with neither text nor tag has nothing to measure and keeps its size.
if ((_lbl.getText().equals("") && _lbl.getTag().equals((Object)("")))) { 
return "";};
// The tag, when set, is the sample string to measure, so labels whose text changes later can be
// sized for their widest expected content.
_checklabel = BA.ObjectToString(_lbl.getTag());
if ((_checklabel.equals("") || _checklabel== null)) { 
_checklabel = _lbl.getText();};
 // grow the text size until the text no longer fits into the label
{
final float step7 = 1;
final float limit7 = (float) (80);
_textsize = (float) (5) ;
for ( ;_textsize <= limit7 ;_textsize = _textsize + step7 ) {
if (_cv.MeasureStringWidth(_checklabel,_lbl.getTypeface(),_textsize)>_lbl.getWidth()) { 
break;};
// The text height may use at most three quarters of the label height, leaving a quarter of the
// height as margin.
if (_cv.MeasureStringHeight(_checklabel,_lbl.getTypeface(),_textsize)>_lbl.getHeight()-_lbl.getHeight()/(double)4) { 
break;};
 }
};
// The loop stops on the first size that does not fit, so size minus one is the last one that did;
// for example, if 15 is the first size that is too wide, 14 is set, times the user's text-size
// factor. If no size overflows, the loop ends at 81 and 80 is set; if even 5 overflows, 4 is set.
_lbl.setTextSize((float) ((double) (_textsize-1)*mostCurrent._preferences.textSize));
// Tracks the smallest size chosen for any label since start-up, before the preference factor is
// applied.
if (_textsize<_mintextsize) { 
_mintextsize = _textsize;};
 } 
       catch (Exception e34) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e34);
mostCurrent._util.handleException(_ba,"ResizeLabel: ",util._exception_recoverable);
 };
return "";
}
public static String  _resizelabels(BA _ba,PanelWrapper _panel) throws Exception{
int _i = 0;
// A panel already marked as text-sized is skipped, so calling this again after a resize does no
// work.
if (_istextsized(_ba,_panel)) { 
return "";};
if (_panel.getNumberOfViews()!=0) { 
{
final int step3 = 1;
final int limit3 = (int) (_panel.getNumberOfViews()-1);
_i = (int) (0) ;
for ( ;_i <= limit3 ;_i = _i + step3 ) {
if ((_panel.GetView(_i).getObjectOrNull() instanceof ViewGroup)) { 
// Nested panels are handled by recursion, and each of them also gets its own text-sized mark.
_resizelabels(_ba,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _panel.GetView(_i).getObject()));
 }
else if ((_panel.GetView(_i).getObjectOrNull() instanceof TextView)) { 
_resizelabel(_ba,(LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _panel.GetView(_i).getObject()));
 };
 }
};
// Only a panel that has child views gets the mark; an empty panel is checked again on every call.
_marktextsized(_ba,_panel);
 };
return "";
}
 // rounds to the nearest multiple of 10
public static int  _roundtoten(BA _ba,int _value) throws Exception{
// The cast truncates toward zero: 23 gives 28/10 = 2.8, so 20; 25 gives 3.0, so 30; -7 gives -0.2,
// so 0.
return (int) ((_value+5)/(double)10)*10;
}
 // gives every label below the panel the text size of the template label
public static String  _copytextsize(BA _ba,PanelWrapper _panel,LabelWrapper _template) throws Exception{
int _i = 0;
{
final int step1 = 1;
// For an empty panel the limit is -1, so the loop body never runs.
final int limit1 = (int) (_panel.getNumberOfViews()-1);
_i = (int) (0) ;
for ( ;_i <= limit1 ;_i = _i + step1 ) {
if ((_panel.GetView(_i).getObjectOrNull() instanceof ViewGroup)) { 
_copytextsize(_ba,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _panel.GetView(_i).getObject()),_template);
 }
else if ((_panel.GetView(_i).getObjectOrNull() instanceof TextView)) { 
((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _panel.GetView(_i).getObject())).setTextSize(_template.getTextSize());
 };
 }
};
return "";
}
public static int  _computegridoffset(BA _ba,int _x,int _y,int _widthtwo,int _heighttwo) throws Exception{
// For example, x=3 and y=2 with widthtwo=1 and heighttwo=10 give 3 + 20 = 23.
return (int) (_x*_widthtwo+_y*_heighttwo);
}
public static String  _copylayout(BA _ba,ConcreteViewWrapper _targetview,ConcreteViewWrapper _sourceview) throws Exception{
_targetview.SetLayout(_sourceview.getLeft(),_sourceview.getTop(),_sourceview.getWidth(),_sourceview.getHeight());
return "";
}
public static ColorDrawable  _createborderdrawable(BA _ba) throws Exception{
ColorDrawable _cd = null;
_cd = new ColorDrawable();
// The arguments are fill color, corner radius 7, border width 2 and border color black; a new
// drawable is made on each call, so panels never share one.
_cd.Initialize2(Colors.RGB((int) (0),(int) (102),(int) (102)),(int) (7),(int) (2),Colors.Black);
return _cd;
}
public static String  _formatdecimal(BA _ba,double _value) throws Exception{
boolean _smallvalue = false;
// Values whose magnitude is below 9.95 get one decimal place and the rest none: 9.94 gives "9.9",
// while 9.96 would round to "10.0" and is shown as "10" instead.
_smallvalue = Common.Abs(_value)<9.95;
// -0.0 compares equal to 0, so both zeros become positive zero and the sign of negative zero is
// never printed.
if (_value==-0) { 
_value = (double) (0);};
return Common.NumberFormat2(_value,(int) (1),(int) (_smallvalue ? 1 : 0),(int) (_smallvalue ? 1 : 0),false);
}
public static String  _formatlimited(BA _ba,double _value) throws Exception{
// Values above the speed cutoff from the units module are shown as an empty string, and negative
// values are shown as zero.
if (_value>mostCurrent._units._speedcutoff) { 
return "";};
if (_value<0) { 
return "0.00";};
return Common.NumberFormat2(_value,(int) (1),(int) (2),(int) (2),false);
}
public static String  _formatpercent(BA _ba,float _percent) throws Exception{
// The value is floored and padded to at least two integer digits with no fraction: 7.8 gives "07%"
// and 123.9 gives "123%".
return Common.NumberFormat(Common.Floor(_percent),(int) (2),(int) (0))+"%";
}
public static boolean  _hastag(BA _ba,PanelWrapper _panel,String _tagname) throws Exception{
// A substring test on the tag, so markers can be stacked in any order by _appendtag.
return BA.ObjectToString(_panel.getTag()).contains(_tagname);
}
public static boolean  _isloaded(BA _ba,PanelWrapper _panel) throws Exception{
return _hastag(_ba,_panel,_tag_loaded);
}
public static boolean  _istextsized(BA _ba,PanelWrapper _panel) throws Exception{
return _hastag(_ba,_panel,_tag_textsized);
}
public static boolean  _istiled(BA _ba,PanelWrapper _panel) throws Exception{
return _hastag(_ba,_panel,_tag_tiled);
}
public static String  _layoutinfogrid(BA _ba,PanelWrapper _panel,int _panelheight,int _columns,infolabel _colnamelabel,infolabel[] _valuelabels) throws Exception{
int _lbl_height = 0;
int _lbl_width = 0;
int _rows = 0;
int _i = 0;
int _column = 0;
int _offset = 0;
_panel.setBackground(_createborderdrawable(_ba).getObject());
// The 8 pixels are a 4-pixel margin on each side, which matches the +4 offsets used below.
_lbl_width = (int) ((_panel.getWidth()-8)/(double)_columns);
if (_columns==1) { 
// The height left after the header of height _panelheight is shared by the rows; with one column
// there is one row per value label.
_lbl_height = (int) ((_panel.getHeight()-8-_panelheight)/(double)(_valuelabels.length));}
else {
// With several columns the row count is (labels+1)/columns as a fraction, so the height is not
// rounded to whole rows.
_lbl_height = (int) ((_panel.getHeight()-8-_panelheight)/((_valuelabels.length+1)/(double)_columns));};
_colnamelabel._m_setbounds((int) (0),(int) (0),_lbl_width,_lbl_height,(int) (_lbl_width/(double)2));
_colnamelabel._m_layoutlabels();
// Labels fill column by column: with 5 labels and 2 columns, rows = 3, so column 0 holds labels 0
// to 2 and column 1 holds 3 and 4, while offset 5 is skipped by the bounds check. With one column,
// rows is labels+1, and the extra row is skipped the same way.
_rows = (int) ((_valuelabels.length+1)/(double)_columns);
{
final int step19 = 1;
final int limit19 = (int) (_columns-1);
_column = (int) (0) ;
for ( ;_column <= limit19 ;_column = _column + step19 ) {
{
final int step22 = 1;
final int limit22 = (int) (_rows-1);
_i = (int) (0) ;
for ( ;_i <= limit22 ;_i = _i + step22 ) {
_offset = _column*_rows+_i;
if (_offset<_valuelabels.length) { 
// Each value label first takes its bounds from the header label and is then moved to its own cell.
_valuelabels[_offset]._m_setboundsfrom(_colnamelabel);
_valuelabels[_offset]._m_setbounds2((int) (_column*_lbl_width+4),(int) (4+_panelheight+_i*_lbl_height));
 };
 }
};
 }
};
return "";
}
public static String  _layoutlabelgrid(BA _ba,PanelWrapper _panel,int _columns,LabelWrapper[] _labels,LabelWrapper[] _labelvalues) throws Exception{
int _panelwidth = 0;
int _panelheight = 0;
int _col_width = 0;
int _col_height = 0;
int _perrowrows = 0;
int _column = 0;
int _lblrow = 0;
int _offset = 0;
_panel.setBackground(_createborderdrawable(_ba).getObject());
_panelwidth = (int) ((_panel.getWidth()-8));
_panelheight = (int) ((_panel.getHeight()-8));
// Rows are rounded up so every label gets a cell: 7 labels in 2 columns give 4 rows, with offsets
// 0 to 3 in column 0 and 4 to 6 in column 1.
_perrowrows = (int) (anywheresoftware.b4a.keywords.Common.Ceil((_labels.length)/(double)_columns));
// Each column is split into a name half and a value half, which is why the width is divided by
// columns times two.
_col_width = (int) ((_panelwidth/(double)(_columns*2)));
_col_height = (int) ((_panelheight/(double)_perrowrows));
{
final int step9 = 1;
final int limit9 = (int) (_columns-1);
_column = (int) (0) ;
for ( ;_column <= limit9 ;_column = _column + step9 ) {
{
final int step10 = 1;
final int limit10 = (int) (_perrowrows-1);
_lblrow = (int) (0) ;
for ( ;_lblrow <= limit10 ;_lblrow = _lblrow + step10 ) {
_offset = _column*_perrowrows+_lblrow;
if (_offset<_labels.length) { 
_labels[_offset].SetLayout((int) (_column*_col_width*2+4),(int) (4+_lblrow*_col_height),_col_width,_col_height);
_labels[_offset].setVisible(true);
// The value label sits right of its name label with the same top and size, so _labelvalues must
// have at least as many entries as _labels.
_labelvalues[_offset].SetLayout((int) (_labels[_offset].getLeft()+_col_width),_labels[_offset].getTop(),_col_width,_col_height);
_labelvalues[_offset].setVisible(true);
 };
 }
};
 }
};
// Text is fitted per label first and then made equal, so every label in the panel ends up with the
// smallest fitted size.
_resizelabels(_ba,_panel);
_setalltextsizeequal(_ba,_panel);
return "";
}
public static boolean  _loadlayoutonce(BA _ba,PanelWrapper _panel,String _layout) throws Exception{
if (Common.Not(_isloaded(_ba,_panel))) { 
_panel.LoadLayout(_layout,_ba);
// The tag is replaced by the layout name, which clears any earlier markers; the loaded marker must
// be appended after this, or it would be overwritten.
_panel.setTag((Object)(_layout));
_markloaded(_ba,_panel);
// True only on the call that actually loaded the layout; later calls return false and leave the
// panel as it is.
return true;
 };
return false;
}
public static String  _marktextsized(BA _ba,PanelWrapper _panel) throws Exception{
_appendtag(_ba,_panel,_tag_textsized);
return "";
}
public static String  _markloaded(BA _ba,PanelWrapper _panel) throws Exception{
_appendtag(_ba,_panel,_tag_loaded);
return "";
}
public static String  _marktiled(BA _ba,PanelWrapper _panel) throws Exception{
_appendtag(_ba,_panel,_tag_tiled);
return "";
}
public static String  _setalltextsizeequal(BA _ba,PanelWrapper _panel) throws Exception{
int _i = 0;
int _minsize = 0;
LabelWrapper _lbl = null;
try {
_i = 0;
// If the panel has no direct text views, the minimum stays at this value, the second loop changes
// nothing, and this value is logged.
_minsize = (int) (1000000);
{
final int step3 = 1;
final int limit3 = (int) (_panel.getNumberOfViews()-1);
_i = (int) (0) ;
for ( ;_i <= limit3 ;_i = _i + step3 ) {
if ((_panel.GetView(_i).getObjectOrNull() instanceof ViewGroup)) { 
// Nested panels are equalized on their own; their labels do not count toward this panel's minimum.
_setalltextsizeequal(_ba,(PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _panel.GetView(_i).getObject())));
 }
else if ((_panel.GetView(_i).getObjectOrNull() instanceof TextView)) { 
_lbl = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _panel.GetView(_i).getObject()));
if (_lbl.getTextSize()<_minsize) { 
// The size is truncated to whole units, so a minimum of 14.7 gives 14.
_minsize = (int) (_lbl.getTextSize());};
 };
 }
};
{
final int step14 = 1;
final int limit14 = (int) (_panel.getNumberOfViews()-1);
_i = (int) (0) ;
for ( ;_i <= limit14 ;_i = _i + step14 ) {
// This pass touches only the panel's direct text views, the same ones whose sizes set the minimum.
if ((_panel.GetView(_i).getObjectOrNull() instanceof TextView)) { 
_lbl = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _panel.GetView(_i).getObject()));
_lbl.setTextSize((float) (_minsize));
 };
 }
};
_loglayout(_ba,BA.ObjectToString(_panel.getTag())+" - Text size: "+BA.NumberToString(_minsize));
 } 
       catch (Exception e24) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e24);
mostCurrent._util.handleException(_ba,"SetAllTextSizeEqual",util._exception_recoverable);
 };
return "";
}
public static String  _applyframe(BA _ba,LabelWrapper _dummy,PanelWrapper _outerframe,ColorDrawable _cd) throws Exception{
_dummy.setColor(Colors.Black);
_dummy.setWidth((int) (_outerframe.getWidth()+_padding*2));
_dummy.setHeight((int) (_outerframe.getHeight()+_padding*2));
// The dummy is larger than the frame by the padding on each side and is centered on it, so for a
// frame at left 50 and padding p the dummy's left is 50 - p.
_dummy.setTop((int) (_outerframe.getTop()-(_dummy.getHeight()-_outerframe.getHeight())/(double)2));
_dummy.setLeft((int) (_outerframe.getLeft()-(_dummy.getWidth()-_outerframe.getWidth())/(double)2));
_dummy.setBackground(_cd.getObject());
return "";
}
public static String  _setbordercolor(BA _ba,ColorDrawable _cd,int _bordercolor) throws Exception{
// Reinitializing the caller's drawable gives it a transparent fill, so only the rounded border of
// the given color is drawn.
_cd.Initialize2(Colors.Transparent,_strokewidth,_cornerradius,_bordercolor);
return "";
}
public static String  _loglayout(BA _ba,String _msg) throws Exception{
mostCurrent._logger._logmessage(_ba,"LAYOUT: "+_msg);
return "";
}
public static String  _applystatusbarcolor(BA _ba,int _statusbarcolor) throws Exception{
JavaObject _inst = null;
JavaObject _window = null;
 // Android 5.0 (API 21) and above
if (mostCurrent._starter._phone.getSdkVersion()>=21) { 
_inst = new JavaObject();
_window = new JavaObject();
_inst.InitializeContext(_ba.processBA != null ? _ba.processBA : _ba);
_window = _inst.RunMethodJO("getWindow",(Object[])(Common.Null));
// The window must draw system bar backgrounds and must not use a translucent status bar; otherwise
// the color set next has no effect.
_window.RunMethod("addFlags",new Object[]{(Object)(0x80000000)});
_window.RunMethod("clearFlags",new Object[]{(Object)(0x4000000)});
_window.RunMethod("setStatusBarColor",new Object[]{(Object)(_statusbarcolor)});
 };
return "";
}
public static String  _appendtag(BA _ba,PanelWrapper _panel,String _tagname) throws Exception{
// Markers are joined onto the current tag with no separator, which is why _hastag uses substring
// matching.
_panel.setTag((Object)(BA.ObjectToString(_panel.getTag())+_tagname));
_loglayout(_ba,BA.ObjectToString(_panel.getTag()));
return "";
}
public static String  _setdummytiledbackground(BA _ba,ConcreteViewWrapper _dummy,CanvasWrapper.BitmapWrapper _somebitmap) throws Exception{
BitmapDrawable _bd = null;
Reflection _r = null;
_bd = new BitmapDrawable();
_bd.Initialize(_somebitmap.getObject());
_r = new Reflection();
_r.Target = (Object)(_bd.getObject());
// Repeat mode on both axes makes the bitmap tile across the view instead of stretching; Reflection
// is needed because the wrapper does not expose the tile mode.
_r.RunMethod3("setTileModeXY","REPEAT","android.graphics.Shader$TileMode","REPEAT","android.graphics.Shader$TileMode");
_dummy.setBackground(_bd.getObject());
return "";
}
}

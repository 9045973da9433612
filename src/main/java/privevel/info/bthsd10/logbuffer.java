/*
 * Keeps the most recent lines of text in a fixed-size ring buffer and overwrites the oldest line
 * once the buffer is full. _initialize must run first: it sets up the framework object through
 * innerInitialize, sizes the array, and sets head and tail to -1 so the first addLine lands at
 * index 0. addLine advances the head and writes there, while _readline takes lines from the tail,
 * so lines come out first-in, first-out. _count holds the number of unread lines between tail and
 * head.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class logbuffer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Map of sub methods, loaded once on the first initialization and then shared by every
     * instance of this class.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    public Common __c = null;
    // ring buffer storage and its state
    public String[] _lines = null;
    public int _count = 0;
    /**
     * Index of the newest line written; it is -1 after _initialize, until the first addLine.
     */
    public int _head = 0;
    /**
     * Index of the oldest unread line; it is -1 after _initialize, until the first addLine.
     */
    public int _tail = 0;
    /**
     * The BA object is built only once per instance. Shell mode calls _class_globals by
     * reflection, and otherwise the class_globals event is raised; _initialize then replaces that
     * zero-length state.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.logbuffer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", privevel.info.bthsd10.logbuffer.class).invoke(this, new Object[] {null});
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Returns true when the line fits and false when the oldest line was dropped. Example with size 3:
 * after A, B and C, head is 2; adding D wraps head to 0 over A, moves tail to 1 and returns false,
 * so _readline next gives B. An exception is recorded, reported as critical, and then true is
 * returned.
 */
public boolean addLine(String line) throws Exception{
try {
_head = _head+1;
if (_head==_lines.length) { 
_head = (int) (0);};
_lines[_head] = line;
// After earlier reads the tail can sit anywhere, so an empty buffer pins the tail to the slot just
// written.
if (_count==0) { 
_tail = _head;
_count = _count+1;
 }else 
{ if (_count==_lines.length) { 
// buffer full: the oldest line was overwritten, so the tail moves on
_tail = _tail+1;
if (_tail==_lines.length) { 
_tail = (int) (0);};
if (true) return __c.False;
 }else {
_count = _count+1;
 }}
;
if (true) return __c.True;
 } 
       catch (Exception e) {
			ba.setLastException(e);
util.handleException(getActivityBA(),"LogBuffer.AddLine",util._exception_critical);
 };
return true;
}
public String  _class_globals() throws Exception{
// With this zero-length array, addLine writes at index 1 and throws, and its catch block handles
// the error.
_lines = new String[(int) (0)];
java.util.Arrays.fill(_lines,"");
_count = 0;
_head = 0;
_tail = 0;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// This class dispatches no subs by name.
return BA.SubDelegator.SubNotFound;
}
/**
 * An empty buffer returns "", which looks the same as a stored empty line, so callers check
 * _getcount to tell them apart.
 */
public String  _readline() throws Exception{
String _line = "";
if (_count==0) { 
_line = "";
 }else {
_count = (int) (_count-1);
_line = _lines[_tail];
_tail = (int) (_tail+1);
if (_tail==_lines.length) { 
_tail = (int) (0);};
 };
return _line;
}
public String  _initialize(BA _ba,int _size) throws Exception{
innerInitialize(_ba);
// _size must be at least 1, because addLine writes to index 0 of this array.
_lines = new String[_size];
java.util.Arrays.fill(_lines,"");
_count = (int) (0);
_head = (int) (-1);
_tail = (int) (-1);
return "";
}
public int  _getcount() throws Exception{
return _count;
}
public b4a.example.dateutils _dateutils = null;
public privevel.info.bthsd10.main _main = null;
public privevel.info.bthsd10.changelog _changelog = null;
public privevel.info.bthsd10.scanner _scanner = null;
public privevel.info.bthsd10.carreport _carreport = null;
public privevel.info.bthsd10.util _util = null;
public privevel.info.bthsd10.dash _dash = null;
public privevel.info.bthsd10.psdchart _psdchart = null;
public privevel.info.bthsd10.tripviewer _tripviewer = null;
public privevel.info.bthsd10.fancontroller _fancontroller = null;
public privevel.info.bthsd10.about _about = null;
public privevel.info.bthsd10.bsfcforkw _bsfcforkw = null;
public privevel.info.bthsd10.byteencoder _byteencoder = null;
public privevel.info.bthsd10.colortools _colortools = null;
public privevel.info.bthsd10.conv _conv = null;
public privevel.info.bthsd10.datacache _datacache = null;
public privevel.info.bthsd10.db _database = null;
public privevel.info.bthsd10.distancefilter _distancefilter = null;
public privevel.info.bthsd10.fueltrim _fueltrim = null;
public privevel.info.bthsd10.hasettingsnew _hasettingsnew = null;
public privevel.info.bthsd10.histogram _histogram = null;
public privevel.info.bthsd10.html _htmlbuilder = null;
public privevel.info.bthsd10.hvreport _hvreport = null;
public privevel.info.bthsd10.initcode _initcode = null;
public privevel.info.bthsd10.kmlexport _kmlexport = null;
public privevel.info.bthsd10.l100forspeed _l100forspeed = null;
public privevel.info.bthsd10.layouttools _layouttools = null;
public privevel.info.bthsd10.logger _logger = null;
public privevel.info.bthsd10.mailutils _mailutils = null;
public privevel.info.bthsd10.mapchart _mapchart = null;
public privevel.info.bthsd10.mercator _mercator = null;
public privevel.info.bthsd10.obdfilter _obdfilter = null;
public privevel.info.bthsd10.polyline _polyline = null;
public privevel.info.bthsd10.powermap _powermap = null;
public privevel.info.bthsd10.preferences _preferences = null;
public privevel.info.bthsd10.reportersettings _reportersettings = null;
public privevel.info.bthsd10.reporttools _reporttools = null;
public privevel.info.bthsd10.rpmbsfc _rpmbsfc = null;
public privevel.info.bthsd10.rpmscatter _rpmscatter = null;
public privevel.info.bthsd10.rpmtrimign _rpmtrimign = null;
public privevel.info.bthsd10.scatterchart _scatterchart = null;
public privevel.info.bthsd10.sharedvar _sharedvar = null;
public privevel.info.bthsd10.speedmap _speedmap = null;
public privevel.info.bthsd10.starter _starter = null;
public privevel.info.bthsd10.statcollection _statcollection = null;
public privevel.info.bthsd10.statcollection _stats = null;
public privevel.info.bthsd10.svgchart _svgchart = null;
public privevel.info.bthsd10.tripstats _tripstats = null;
public privevel.info.bthsd10.units _units = null;
public privevel.info.bthsd10.vintools _vintools = null;
public privevel.info.bthsd10.wiki _wiki = null;
}

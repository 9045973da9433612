/*
 * Builds a zip archive of recent log files and passes it to the mail helper to send. A caller runs
 * _initialize first, which sets up the BA context and stores the tag. It then calls _send, which
 * starts the ResumableSub_Send state machine. That machine flushes the log, collects up to ten
 * files from the logger's date-ordered listing plus a _car.txt file, and zips them asynchronously.
 * It pauses until the zip_zipdone event, then either returns false on a zip error or starts the
 * email and returns true.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import flm.b4a.archiver.ArchiverForB4A;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class sendlogs extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so all instances share it; it is loaded by reflection only on the first
     * initialization.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // ba is created only on the first call, so a second _initialize reuses the existing
        // context.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.sendlogs");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, which resets _tag to "" before _initialize assigns the
        // real tag.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", privevel.info.bthsd10.sendlogs.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _tag = "";
public dateutils _dateutils = null;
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
public privevel.info.bthsd10.db _db = null;
public privevel.info.bthsd10.distancefilter _distancefilter = null;
public privevel.info.bthsd10.fueltrim _fueltrim = null;
public privevel.info.bthsd10.hasettingsnew _hasettingsnew = null;
public privevel.info.bthsd10.histogram _histogram = null;
public privevel.info.bthsd10.html _html = null;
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
public String  _class_globals() throws Exception{
_tag = "";
return "";
}
/**
 * Must run before _send, because ba stays null until innerInitialize has run; _ktag later serves
 * as the archive and mail argument.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _ktag) throws Exception{
innerInitialize(_ba);
_tag = _ktag;
return "";
}
/**
 * The state machine runs synchronously from state 0 until its first WaitFor; the returned wrapper
 * lets the caller wait for the final boolean.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _send() throws Exception{
ResumableSub_Send rsub = new ResumableSub_Send(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public String  _log(String _s) throws Exception{
logger._logmessage(getActivityBA(),"SENDLOGS: "+_s);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender, then reports every sub name as not found here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Left empty; the zip_zipdone arguments reach ResumableSub_Send through its WaitFor as result[0]
 * and result[1].
 */
public void  _zip_zipdone(boolean _completedwithouterror,int _nboffiles) throws Exception{
}

public static class ResumableSub_Send extends BA.ResumableSub {
public ResumableSub_Send(privevel.info.bthsd10.sendlogs parent) {
this.parent = parent;
}
privevel.info.bthsd10.sendlogs parent;
/**
 * limit11 and step11 hold the bounds of the for-loop over _i that states 4, 18 and 19 unroll.
 */
int limit11;
int step11;
int _numlogs = 0;
String _dirname = "";
ArchiverForB4A _arc = null;
anywheresoftware.b4a.objects.collections.List _files = null;
String[] _tozip = null;
int _i = 0;
logger._fileandtime _fs = null;
boolean _completedwithouterror = false;
int _nboffiles = 0;
String _emailaddress = "";
String _subject = "";
String _body = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks to loop again; a return either suspends the sub or
    // finishes it.
    while (true) {
        try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
parent._log("building zip file");
logger._flushlog(parent.getActivityBA());
_numlogs = (int) (0);
_dirname = logger._getlogdirectory(parent.getActivityBA());
_arc = new ArchiverForB4A();
if (true) break;

case 1:
// catchState 16 covers states 3 to 14, so an exception thrown in any of them jumps to state 16.
this.state = 17;
this.catchState = 16;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 16;
_files = new anywheresoftware.b4a.objects.collections.List();
_files = logger._listlogfilesbydate(parent.getActivityBA());
// For example, 25 listed files give 10 and 3 files give 3; the array holds _numlogs+1 entries,
// keeping the last slot for _car.txt.
_numlogs = (int) (Common.Min(10,_files.getSize()));
_tozip = new String[(int) (_numlogs+1)];
java.util.Arrays.fill(_tozip,"");
if (true) break;

case 4:
this.state = 7;
step11 = 1;
limit11 = (int) (_numlogs-1);
_i = (int) (0) ;
this.state = 18;
if (true) break;

case 18:
this.state = 7;
// With step 1 the loop covers _i = 0.._numlogs-1; with no log files, limit11 is -1 and control
// goes straight to state 7.
if ((step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11)) this.state = 6;
if (true) break;

case 19:
this.state = 18;
_i = ((int)(0 + _i + step11)) ;
if (true) break;

case 6:
this.state = 19;
_fs = new logger._fileandtime();
// Each list element is cast to _fileandtime, and its Name is joined to the log directory path.
_fs = (logger._fileandtime)(_files.Get(_i));
_tozip[_i] = File.Combine(_dirname,_fs.Name);
logger._logmessage(parent.getActivityBA(),"Adding file "+_tozip[_i]);
if (true) break;

case 7:
this.state = 10;
// If _car.txt is missing, a placeholder is written so that the last array slot names an existing
// file.
if (Common.Not(File.Exists(sharedvar._logfolder,"_car.txt"))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
File.WriteString(sharedvar._logfolder,"_car.txt","_car.txt file was not found, this is a dummy file!");
if (true) break;

case 10:
this.state = 11;
_tozip[_numlogs] = File.Combine(sharedvar._logfolder,"_car.txt");
// The zip is written into sharedvar._logfolder with _tag as its name argument; the event prefix
// "Zip" produces the zip_zipdone event awaited next.
_arc.AsyncZipFiles(ba,"",_tozip,sharedvar._logfolder,parent._tag,"Zip");
// state is set to 20 after WaitFor, so the next resume continues at the result handling.
Common.WaitFor("zip_zipdone", ba, this, null);
this.state = 20;
return;

case 20:
// resumed by zip_zipdone
this.state = 11;
// result[0] is the success flag and result[1] the file count, in the order zip_zipdone declares
// them.
_completedwithouterror = (Boolean) result[0];
_nboffiles = (Integer) result[1];
if (true) break;

case 11:
this.state = 14;
// A failed zip takes state 13, which ends the sub with false before any mail is attempted.
if (!_completedwithouterror) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
parent._log("error zipping");
Common.ReturnFromResumableSub(this,false);
return;

case 14:
this.state = 17;
_emailaddress = "logs@support-mail.example";
_subject = "Hybrid Assistant Logs";
_body = starter._localdb._translate("menu_senddebug_message")+"\n\n";
// The mail helper receives the log folder, the share directory, the tag and the event prefix
// "Send"; its outcome is not awaited here.
mailutils._sendemail(parent.getActivityBA(),_emailaddress,_subject,_body,sharedvar._logfolder,starter._sharedir,parent._tag,"Send");
if (true) break;

case 16:
this.state = 17;
this.catchState = 0;
// catchState is cleared first, so a second exception raised here is rethrown; afterwards flow
// still passes through state 17 and returns true.
util.handleException(parent.getActivityBA(),"SendLogs: ",util._exception_recoverable);
if (true) break;

case 17:
this.state = -1;
this.catchState = 0;
parent._log("completed");
Common.ReturnFromResumableSub(this,true);
return;
}
        } catch (Exception e) {
// catchState 0 means the exception happened outside the protected region, so it goes up to the
// caller.
if (this.catchState == 0) throw e;
this.state = this.catchState;
ba.setLastException(e);
        }
    }
}
}
}

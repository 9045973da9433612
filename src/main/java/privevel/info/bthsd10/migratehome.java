/*
 * Moves the app's data folder from the external storage root into the internal directory and
 * points sharedvar._mainmodule at the internal copy. _copytoprivatedir is the entry point: it
 * checks the internal target first, then the location currently held in _mainmodule, and waits on
 * _copyfolder for the copy. _copyfolder calls itself on each subfolder and ANDs the Boolean
 * results its children return through their "complete" events. After a successful copy,
 * _deleterecursive empties the old folder. _initialize must run before any of these, because it
 * creates the ba that the resumable subs and dialogs use.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class migratehome extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is filled by reflection on the first instance's initialize and reused by every
     * later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // A repeat _initialize on the same instance keeps its BA but still reruns the class
        // globals below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "privevel.info.bthsd10.migratehome");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", privevel.info.bthsd10.migratehome.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public privevel.info.bthsd10.main _main = null;
    public privevel.info.bthsd10.dash _dash = null;
    public privevel.info.bthsd10.conv _conv = null;
    public privevel.info.bthsd10.util _util = null;
    public privevel.info.bthsd10.statcollection _statcollection = null;
    public privevel.info.bthsd10.mapchart _mapchart = null;
    public privevel.info.bthsd10.psdchart _psdchart = null;
    public privevel.info.bthsd10.scanner _scanner = null;
    public privevel.info.bthsd10.sharedvar _sharedvar = null;
    public privevel.info.bthsd10.svgchart _svgchart = null;
    public privevel.info.bthsd10.logger _logger = null;
    public privevel.info.bthsd10.changelog _changelog = null;
    public privevel.info.bthsd10.initcode _initcode = null;
    public privevel.info.bthsd10.tripviewer _tripviewer = null;
    public privevel.info.bthsd10.wiki _wiki = null;
    public privevel.info.bthsd10.obdfilter _obdfilter = null;
    public privevel.info.bthsd10.tripstats _tripstats = null;
    public privevel.info.bthsd10.statcollection _stats = null;
    public privevel.info.bthsd10.units _units = null;
    public privevel.info.bthsd10.distancefilter _distancefilter = null;
    public privevel.info.bthsd10.hvreport _hvreport = null;
    public privevel.info.bthsd10.fueltrim _fueltrim = null;
    public privevel.info.bthsd10.speedmap _speedmap = null;
    public privevel.info.bthsd10.l100forspeed _l100forspeed = null;
    public privevel.info.bthsd10.polyline _polyline = null;
    public privevel.info.bthsd10.mercator _mercator = null;
    public privevel.info.bthsd10.histogram _histogram = null;
    public privevel.info.bthsd10.rpmtrimign _rpmtrimign = null;
    public privevel.info.bthsd10.carreport _carreport = null;
    public privevel.info.bthsd10.rpmscatter _rpmscatter = null;
    public privevel.info.bthsd10.scatterchart _scatterchart = null;
    public privevel.info.bthsd10.preferences _preferences = null;
    public privevel.info.bthsd10.starter _starter = null;
    public privevel.info.bthsd10.reportersettings _reportersettings = null;
    public privevel.info.bthsd10.vintools _vintools = null;
    public privevel.info.bthsd10.layouttools _layouttools = null;
    public privevel.info.bthsd10.html _html = null;
    public privevel.info.bthsd10.bsfcforkw _bsfcforkw = null;
    public privevel.info.bthsd10.rpmbsfc _rpmbsfc = null;
    public privevel.info.bthsd10.hasettingsnew _hasettingsnew = null;
    public privevel.info.bthsd10.fancontroller _fancontroller = null;
    public privevel.info.bthsd10.about _about = null;
    public privevel.info.bthsd10.mailutils _mailutils = null;
    public privevel.info.bthsd10.colortools _colortools = null;
    public privevel.info.bthsd10.byteencoder _byteencoder = null;
    public privevel.info.bthsd10.reporttools _reporttools = null;
    public privevel.info.bthsd10.kmlexport _kmlexport = null;
    public privevel.info.bthsd10.db _db = null;
    public privevel.info.bthsd10.datacache _datacache = null;
    public privevel.info.bthsd10.powermap _powermap = null;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public b4a.example.dateutils _dateutils = null;
public String  _class_globals() throws Exception{
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public void  _complete(boolean _success) throws Exception{
}
/**
 * Creates the state machine and runs it at once up to its first wait. The caller gets the wrapper
 * and waits for "complete" to receive the Boolean result.
 */
public Common.ResumableSubWrapper  _copyfolder(String _source,String _targetfolder) throws Exception{
ResumableSub_CopyFolder rsub = new ResumableSub_CopyFolder(this,_source,_targetfolder);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Copies the source folder tree into the target folder; completes with False if any copy failed or an error occurred.
public static class ResumableSub_CopyFolder extends BA.ResumableSub {
public ResumableSub_CopyFolder(privevel.info.bthsd10.migratehome parent,String _source,String _targetfolder) {
this.parent = parent;
this._source = _source;
this._targetfolder = _targetfolder;
}
privevel.info.bthsd10.migratehome parent;
String _source;
String _targetfolder;
/**
 * Starts True and is ANDed with every child result, so a single failed file or subfolder makes the
 * whole copy report False.
 */
boolean _rc = false;
String _f = "";
boolean _success = false;
/**
 * The loop list, index and length are fields rather than locals because resume returns at each
 * wait and is re-entered later.
 */
anywheresoftware.b4a.BA.IterableList group4;
int index4;
int groupLen4;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back into this loop. A return suspends the sub
    // until WaitFor calls resume again with the awaited result.
    while (true) {
try {

        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this,null);return;}
case 0:
//C
this.state = 1;
_rc = parent.__c.True;
if (true) break;

case 1:
//try
this.state = 20;
// While catchState is 19, any exception in the cases below jumps to state 19, which turns the
// result into False and finishes.
this.catchState = 19;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 4;
this.catchState = 19;
if (true) break;

case 4:
//if
this.state = 9;
// An empty file name makes Exists and MakeDir act on the folder itself, so a missing target folder
// is created before copying.
if (parent.__c.File.Exists(_targetfolder,"")==parent.__c.False) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 9;
parent.__c.File.MakeDir(_targetfolder,"");
if (true) break;

case 9:
//C
this.state = 10;
if (true) break;

case 10:
//for
this.state = 17;
group4 = parent.__c.File.ListFiles(_source);
index4 = 0;
groupLen4 = group4.getSize();
this.state = 21;
if (true) break;

case 21:
//C
this.state = 17;
// With three entries, indexes 0, 1 and 2 each go through state 12. Index 3 fails this test and
// leads through 17 to the final state 20.
if (index4 < groupLen4) {
this.state = 12;
_f = BA.ObjectToString(group4.Get(index4));
}if (true) break;

case 22:
//C
this.state = 21;
index4++;
if (true) break;

case 12:
//C
this.state = 13;
if (true) break;

case 13:
//if
this.state = 16;
if (parent.__c.File.IsDirectory(_source,_f)) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
// Recursion: the child copy runs on the combined subfolder paths, and this sub resumes in state 23
// when the child completes.
Common.WaitFor("complete", ba, this, parent._copyfolder(parent.__c.File.Combine(_source,_f),parent.__c.File.Combine(_targetfolder,_f)));
this.state = 23;
return;
case 23:
//C
this.state = 16;
// result[0] is the Boolean the child passed to ReturnFromResumableSub.
_success = (Boolean) result[0];
_rc = _rc && _success;
// subfolder done, skip the file copy
this.state = 22;
if (true) break;

case 16:
//C
this.state = 22;
// Copies the plain file under the same name into the target. The awaited result[0] is its success
// flag.
Common.WaitFor("complete", ba, this, parent.__c.File.CopyAsync(ba,_source,_f,_targetfolder,_f));
this.state = 24;
return;
case 24:
//C
this.state = 22;
_success = (Boolean) result[0];
_rc = _rc && _success;
if (true) break;

case 17:
//C
this.state = 20;
if (true) break;

case 19:
//C
this.state = 20;
// Resetting catchState means an exception after this point propagates instead of jumping back into
// state 19.
this.catchState = 0;
_rc = parent.__c.False;
if (true) break;

case 20:
//C
this.state = -1;
this.catchState = 0;
Common.ReturnFromResumableSub(this,_rc);
return;
            }
        }
        catch (Exception e) {
            // A catchState of 0 means no try block is active, so the exception leaves resume.
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                ba.setLastException(e);
            }
        }
    }
}
}
public Common.ResumableSubWrapper  _copytoprivatedir() throws Exception{
ResumableSub_CopyToPrivateDir rsub = new ResumableSub_CopyToPrivateDir(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Moves the data folder from external storage to the internal directory if needed; always completes with True.
public static class ResumableSub_CopyToPrivateDir extends BA.ResumableSub {
public ResumableSub_CopyToPrivateDir(privevel.info.bthsd10.migratehome parent) {
this.parent = parent;
}
privevel.info.bthsd10.migratehome parent;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this,null);return;}
case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 4;
// If the data file already exists under the internal path, nothing is copied. The path is switched
// and the sub returns True right away.
if (parent.__c.File.Exists(parent.__c.File.getDirInternal()+parent._sharedvar._filename,parent._db.dataFile)) {
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent._log("target database already exists");
parent._sharedvar._mainmodule = parent.__c.File.getDirInternal()+parent._sharedvar._filename;
Common.ReturnFromResumableSub(this,parent.__c.True);
return;

case 4:
//if
this.state = 15;
// The old location is whatever _mainmodule holds at this moment.
if (parent.__c.File.Exists(parent._sharedvar._mainmodule,parent._db.dataFile)) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 6:
//C
this.state = 7;
// The False argument makes the dialog non-cancelable, so the user cannot dismiss it while the copy
// runs.
parent.__c.ProgressDialogShow2(parent.getActivityBA(),BA.ObjectToCharSequence("Migrating configuration, please wait..."),parent.__c.False);
parent._log("old directory found, migrating to new");
// The copy reads from the external root plus the folder name, which is where the data path starts
// (sharedvar._mainmodule) until a migration has switched it to internal.
Common.WaitFor("complete", ba, this, parent._copyfolder(parent.__c.File.getDirRootExternal()+parent._sharedvar._filename,parent.__c.File.getDirInternal()+parent._sharedvar._filename));
this.state = 16;
return;
case 16:
//C
this.state = 7;
// The Boolean returned by _copyfolder, which is False if any file failed or an exception hit.
_success = (Boolean) result[0];
if (true) break;

case 7:
//if
this.state = 12;
if (_success) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
//C
this.state = 12;
parent._log("copy successful, removing old");
// The path moves to internal only on success. After a failed copy, _mainmodule still names the old
// location, so the old data stays in use.
parent._sharedvar._mainmodule = parent.__c.File.getDirInternal()+parent._sharedvar._filename;
// Only the contents are removed. _deleterecursive leaves the top folder in place.
parent._deleterecursive(parent.__c.File.getDirRootExternal()+parent._sharedvar._filename);
if (true) break;

case 11:
//C
this.state = 12;
parent._log("copy failed");
if (true) break;

case 12:
//C
this.state = 15;
// The dialog is hidden after both outcomes. The no-old-data branch never showed it.
parent.__c.ProgressDialogHide();
if (true) break;

case 14:
//C
this.state = 15;
parent._log("old directory not found");
// With no old data, the internal location is used from the start.
parent._sharedvar._mainmodule = parent.__c.File.getDirInternal()+parent._sharedvar._filename;
if (true) break;

case 15:
//C
this.state = -1;
Common.ReturnFromResumableSub(this,parent.__c.True);
return;
            }
        }
    }
}
// Deletes the contents of the folder, descending into subfolders.
public String  _deleterecursive(String _dir) throws Exception{
String _file = "";
{
// The listing is taken once before any deletes, so removing entries does not shift the indexes
// being walked.
final anywheresoftware.b4a.BA.IterableList group1 = anywheresoftware.b4a.keywords.Common.File.ListFiles(_dir);
final int groupLen1 = group1.getSize()
;int index1 = 0;
;
for (; index1 < groupLen1;index1++){
_file = BA.ObjectToString(group1.Get(index1));
// Subfolders are emptied first, so the Delete below is removing an already emptied folder.
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_dir,_file)) { 
_deleterecursive(anywheresoftware.b4a.keywords.Common.File.Combine(_dir,_file));
 };
anywheresoftware.b4a.keywords.Common.File.Delete(_dir,_file);
 }
};
return "";
}
/**
 * Stores the sender and always answers SubNotFound, so no sub is reached through this call.
 */
public Object  callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public String  _log(String _s) throws Exception{
// The "MIGHOME: " prefix marks this class's lines in the logger output.
privevel.info.bthsd10.logger._logmessage(getActivityBA(),"MIGHOME: "+_s);
return "";
}
}

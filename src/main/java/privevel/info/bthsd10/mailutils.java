/*
 * Shares files from the app through Android send intents. A file is first copied into a sharing
 * directory, then `getfileuri` turns it into a content URI from the app's FileProvider, and that
 * URI is attached to an ACTION_SEND intent shown through a chooser. `_cleanupshared` empties that
 * directory again, and `_logshare` prefixes the sharing log lines. The static methods reach
 * logging, error handling and translations through fields of the single `mostCurrent` instance.
 */
package privevel.info.bthsd10;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class mailutils {
    /**
     * Single instance held statically so that the static methods can read the module fields
     * declared below.
     */
    private static mailutils mostCurrent = new mailutils();
	public static Object getObject() {
		// Always throws, so no object can be obtained for this module.
		throw new RuntimeException("Code module does not support this method.");
	}
 /**
  * Fields pointing at other modules of the program; of these, only `_logger`, `_util` and
  * `_starter` are read in this code.
  */
 public Common __c = null;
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
/**
 * Deletes every entry returned by listing `_directory` and always returns an empty string. Any
 * failure is handed to `handleException` as recoverable instead of being thrown.
 */
public static String _cleanupshared(anywheresoftware.b4a.BA _ba,String _directory) throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
try {
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst = anywheresoftware.b4a.keywords.Common.File.ListFiles(_directory);
// An uninitialized list skips both the log line and all deletion.
if (_lst.IsInitialized()) { 
_logshare(_ba,"cleaning up sharing directory");
{
final int step = 1;
final int limit = (int) (_lst.getSize()-1);
// Step is fixed at 1, so only the first half of the condition matters. With three files the limit
// is 2 and indexes 0, 1 and 2 are deleted; with an empty list the limit is -1 and the loop body
// never runs.
for (int _i = (int) (0); (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step))  ) {
final String _filename = BA.ObjectToString(_lst.Get(_i));
_logshare(_ba,"deleting "+_filename);
anywheresoftware.b4a.keywords.Common.File.Delete(_directory,_filename);
 }
};
 };
} 
       catch (Exception e) {
			// Stores the exception on the process BA when one exists, so the handler called next
			// can read it.
			final BA ba = _ba.processBA == null ? _ba : _ba.processBA;
			ba.setLastException(e);
mostCurrent._util.handleException(_ba,"CleanupShared",mostCurrent._util._exception_recoverable);
 };
return "";
}
/**
 * Builds a File from directory and name and asks the FileProvider for its content URI under the
 * authority package name plus ".provider". Exceptions here are not caught and reach the caller.
 */
public static Object _getfileuri(anywheresoftware.b4a.BA _ba,String _directory,String _filename) throws Exception{
anywheresoftware.b4j.object.JavaObject _fileprovider = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _file = null;
_fileprovider = new anywheresoftware.b4j.object.JavaObject();
_jo = new anywheresoftware.b4j.object.JavaObject();
// Uses the process BA as context when present, otherwise the BA passed in.
_jo.InitializeContext(_ba.processBA != null ? _ba.processBA : _ba);
_fileprovider.InitializeStatic("androidx.core.content.FileProvider");
_file = new anywheresoftware.b4j.object.JavaObject();
_file.InitializeNewInstance("java.io.File",new Object[]{(Object)(_directory),(Object)(_filename)});
// content URI served by the app's "<package>.provider" FileProvider
return _fileprovider.RunMethod("getUriForFile",new Object[]{(Object)(_jo.getObject()),(Object)(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".provider"),(Object)(_file.getObject())});
}
/**
 * Holds no process globals, so there is nothing to set up.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * The file is copied only when source dir, dest dir and name are all non-empty. It is attached
 * whenever the name is non-empty, so with an empty source dir the file must already be in
 * `_destdir`.
 */
public static String  _sendemail(anywheresoftware.b4a.BA _ba,String _toemailaddress,String _subject,String _body,String _srcdir,String _destdir,String _filename,String _emailintenttitle) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _ei = null;
try {
if (_srcdir.equals("")==anywheresoftware.b4a.keywords.Common.False && _destdir.equals("")==anywheresoftware.b4a.keywords.Common.False && _filename.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(_srcdir,_filename,_destdir,_filename);
 };
mostCurrent._logger._logmessage(_ba,"Sending email with filename "+_filename);
_ei = new anywheresoftware.b4a.objects.IntentWrapper();
_ei.Initialize(_ei.ACTION_SEND,"");
_ei.SetType("text/plain");
_ei.PutExtra("android.intent.extra.SUBJECT",(Object)(_subject));
// The EMAIL extra is a String array; here it holds exactly one recipient.
_ei.PutExtra("android.intent.extra.EMAIL",(Object)(new String[]{_toemailaddress}));
_ei.PutExtra("android.intent.extra.TEXT",(Object)(_body));
// Replaces the "text/plain" type set above, so the intent goes out as message/rfc822.
_ei.SetType("message/rfc822");
_ei.setFlags((int) (0x1));
if (_filename.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
final Object _fileuri = _getfileuri(_ba,_destdir,_filename);
_ei.PutExtra("android.intent.extra.STREAM",_fileuri);
 };
// Shows the given title over the list of apps that can handle the intent; the chooser is then
// started as the activity.
_ei.WrapAsIntentChooser(_emailintenttitle);
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,_ei.getObject());
 } 
       catch (Exception e) {
			final BA ba = _ba.processBA == null ? _ba : _ba.processBA;
			ba.setLastException(e);
mostCurrent._util.handleException(_ba,"SendEmail",mostCurrent._util._exception_recoverable);
 };
return "";
}
/**
 * Copies the file into `_destdir` and sends it as image/png. The copy and the URI lookup sit
 * outside the try, so their failures propagate to the caller. Only chooser or start failures lead
 * to a toast and a recoverable error.
 */
public static String  _shareFile(anywheresoftware.b4a.BA _ba,String _path,String _filename,String _destdir) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _ei = null;
_logshare(_ba,"sharing "+_filename+" from "+_path+" using shared dir "+_destdir);
anywheresoftware.b4a.keywords.Common.File.Copy(_path,_filename,_destdir,_filename);
_ei = new anywheresoftware.b4a.objects.IntentWrapper();
_ei.Initialize(_ei.ACTION_SEND,"");
_ei.SetType("image/png");
final Object _fileuri = _getfileuri(_ba,_destdir,_filename);
_ei.PutExtra("android.intent.extra.STREAM",_fileuri);
try {
_ei.WrapAsIntentChooser(mostCurrent._starter._localdb._translate("ta_gallery_share_chooser"));
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,_ei.getObject());
 } 
       catch (Exception e) {
			final BA ba = _ba.processBA == null ? _ba : _ba.processBA;
			ba.setLastException(e);
// The user sees a translated error toast before the exception is logged through `handleException`.
final String _message = mostCurrent._starter._localdb._translate("ta_toast_share_intent_error");
mostCurrent._util.showToast(_ba,_message,mostCurrent._util._toast_err);
mostCurrent._util.handleException(_ba,"ShareFile",mostCurrent._util._exception_recoverable);
 };
return "";
}
/**
 * Every sharing log line is written through the logger with a "SHARE: " prefix so these entries
 * can be found together.
 */
public static String  _logshare(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
mostCurrent._logger._logmessage(_ba,"SHARE: "+_text);
return "";
}
}

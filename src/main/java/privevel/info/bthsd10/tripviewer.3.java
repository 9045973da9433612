package privevel.info.bthsd10;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

import it.selmenia.libs.dialogitems.dialoginput;
import it.selmenia.libs.floatingmenu.floatingmenu;

public class tripviewer extends Activity implements B4AActivity{
	public static long _endtime;
	public static boolean _refreshneeded;
	public static tripviewer mostCurrent;
	public static BA processBA;
	BA activityBA;
	public listtable _listtable = null;
	public util _utilities = null;
	public db _tripdatabase = null;

public static boolean _activity_keypress(int _keycode) throws Exception{
try {
// The input dialog gets the key first, then the floating menu; returning True consumes the key, so
// whichever is open handles Back before the activity does.
if (mostCurrent._dialoginput._keypress(_keycode)) { 
return Common.True;}
if (mostCurrent._floatingmenu._keypress(_keycode)) { 
return Common.True;}
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._utilities._logerror(mostCurrent.activityBA,"Activity_KeyPress",mostCurrent._utilities._exception_critical);
 };
// Reached when neither overlay consumed the key or a failure was logged, so the system default
// handling still runs.
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// a user-closed activity has to be rebuilt on the next resume
_refreshneeded = _userclosed;
return "";
}
public static void _activity_resume() throws Exception{
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
public static Common.ResumableSubWrapper  _areyousure() throws Exception{
ResumableSub_AreYouSure rsub = new ResumableSub_AreYouSure(null);
rsub.resume(processBA, null);
// Callers can Wait For this wrapper to get the dialog's outcome.
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static boolean  _hastripsbetween(long _startdate,long _enddate) throws Exception{
// The cheap range check answers first; the count query runs only when it reports no rows.
if (mostCurrent._tripdatabase._hasrowsinrange(mostCurrent.activityBA,_startdate,_enddate)) { 
return Common.True;
 };
// Both bounds are inclusive, and the count comes back as text, so it is parsed as a double before
// the zero test.
return (int)(Double.parseDouble(mostCurrent._tripdatabase._selectcount(mostCurrent.activityBA,"count","*",mostCurrent._tripdatabase._celltablename," where timestamp>="+BA.NumberToString(_startdate)+" and timestamp<="+BA.NumberToString(_enddate))))!=0;
}
public static String  _dimsgaddnotesevent_click(int _reqid,String _response) throws Exception{
if (_reqid==mostCurrent._dialoginput._key_positive) { 
try {
// A reply of only whitespace counts as empty and falls through to removal.
if (_response.trim().length()>0) { 
// The note is keyed by _endtime, and the database is written before the list row so the table
// never shows a note that failed to store.
mostCurrent._tripdatabase._addnote(mostCurrent.activityBA,_endtime,_response);
mostCurrent._listtable._setnote(_selectedrow,_noteindex,_response);
 }else {
// an empty answer removes the trip's note
mostCurrent._tripdatabase._removenote(mostCurrent.activityBA,_endtime);
mostCurrent._listtable._setnote(_selectedrow,_noteindex,"");
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._utilities._logerror(mostCurrent.activityBA,"DimsgAddNotesEvent_Click",mostCurrent._utilities._exception_recoverable);
 };
 };
return "";
}
public static String  _globals() throws Exception{
mostCurrent._listtable = new listtable();
_sortmode = 0;
_pagenumber = 0;
_selectedrow = 0;
_listvisible = 0;
_firstrow = 0;
_rowcount = 0;
mostCurrent._pnl_tripviewer = new PanelWrapper();
_listready = true;
mostCurrent._floatingmenu = new floatingmenu();
mostCurrent._dialoginput = new dialoginput();
return "";
}
}

package privevel.info.bthsd10;

import android.app.Activity;
import android.view.MenuItem;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class tripviewer extends Activity implements B4AActivity{
	public static tripviewer mostCurrent;
	static boolean afterFirstLayout;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    public static boolean _refreshneeded = false;
    public static long _tripstarttime = 0L;
    public static long _selectednoteid = 0L;
    public static int _database = 0;
    public static int _dbmaintenance = 0;
    public privevel.info.bthsd10.listtable _triptable = null;
    public privevel.info.bthsd10.util _utils = null;
    public privevel.info.bthsd10.logger _logs = null;
    public privevel.info.bthsd10.reportersettings _settings = null;
public static String _process_globals() throws Exception{
_refreshneeded = anywheresoftware.b4a.keywords.Common.False;
_tripstarttime = (long) (0);
_selectednoteid = (long) (0);
_database = (int) (-1);
_selecteddate = "";
_selectedrow = (int) (0);
_selectedcolumn = (int) (4);
_dbmaintenance = (int) (0);
return "";
}
public static String _refreshtriptable() throws Exception{
try { 
mostCurrent._triptable.clearRows();
String _diststring;
if (BA.ObjectToBoolean(mostCurrent._settings._getsetting(mostCurrent.activityBA,reportersettings._opt_usemiles))) { 
_diststring = "Mi";
 }else {
_diststring = "Km";
 };
// The distance header follows the use-miles setting; the table is cleared first so old rows never
// sit under new headers.
mostCurrent._triptable.setHeaders(new String[]{"Date",_diststring,"Car","HV","Note","Start Timestamp","End Timestamp","Trip number"});
 // The last three columns hold the trip's keys and are hidden.
mostCurrent._triptable.setColumnWidths(new int[]{_widthdate-5,_widthcar-5,_widthhv-5,_widthnote-5,_widthstart-5,(int) (0),(int) (0),(int) (0)});
_loadtrips();
// Reset the selection after a reload, since row-based keys from before no longer match the table.
_tripstarttime = (long) (0);
_selectednoteid = (long) (0);
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
mostCurrent._utils._logerror(mostCurrent.activityBA,"RefreshTripTable",util._exception_critical);
 };
return "";
}
public static String _triptable_cellclick(int _col,int _row) throws Exception{
// Columns 5 to 7 are the hidden key columns; they are parsed as doubles first because the cells
// hold text that may be in decimal form.
_tripstarttime = (long) (Double.parseDouble(mostCurrent._triptable.getCellValue((int) (5),_row)));
_selectednoteid = (long) (Double.parseDouble(mostCurrent._triptable.getCellValue((int) (6),_row)));
_database = (int) (Double.parseDouble(mostCurrent._triptable.getCellValue((int) (7),_row)));
// _selectedcolumn starts at 4 in _process_globals, so the stored value comes from column 4 of the
// clicked row.
_selecteddate = mostCurrent._triptable.getCellValue(_selectedcolumn,_row);
_selectedrow = _row;
mostCurrent._tripmenu._openfloatmenu();
return "";
}
public static String _writelog(String _msg) throws Exception{
mostCurrent._logs._log(mostCurrent.activityBA,"TRIPVIEWER: " + _msg);
return "";
}
public static void _complete(int _result) throws Exception{
}
public static void _msgbox_result() throws Exception{
}

private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The menu item title is passed as the event sender, and the event is named by adding
			// "_click".
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			// afterFirstLayout is static, so once set the callback runs only once until it is
			// cleared again.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the first layout pass has not happened yet, so retry every 5 ms
			// until it has.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pin the measured size into the layout params so later size changes do not resize the
			// layout before afterFirstLayout runs.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
}

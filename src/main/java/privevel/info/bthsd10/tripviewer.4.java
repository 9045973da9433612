package privevel.info.bthsd10;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class tripviewer extends Activity implements B4AActivity{
	public static long selectedNoteId;
	public static int dbMaintenance;
	public static tripviewer mostCurrent;
	public static BA processBA;
	BA activityBA;
	public listtable listTable = null;
	public util utils = null;
	public about aboutPage = null;
	public db database = null;
	public reporttools reportTools = null;
	public starter starterService = null;

	public static int measureTextWidth(String Value)
	throws Exception{
	anywheresoftware.b4a.objects.drawable.CanvasWrapper c;
	anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bw;
	int w= 0;
	   //Create a temp canvas to measure string size
	    c= new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
	    bw= new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
	    // A 1x1 mutable bitmap is enough because the canvas is only used to measure text and
	    // nothing is drawn on it.
	    bw.InitializeMutable( 1,  1);
	    c.Initialize2( (android.graphics.Bitmap)(bw.getObject()));
	   //Use canvas measure width
	    w=(int)(c.MeasureStringWidth( Value,  anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT, mostCurrent.listTable.tableFont));
	    	  //add a little more than technical calculated size
	    w= (int)(w+ w/5.0);
	return w;
	}

	public static String loadTable() throws Exception{
		long tripStart;
		long tripEnd;
		int carId;
		cartype carObj;
		String carName;
		boolean carActive;
try {
		anywheresoftware.b4a.sql.SQL.CursorWrapper rsTripInfo;
		 rsTripInfo = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The display formats are set before the loop so that every row's date and time text uses them.
Common.DateTime.setDateFormat("dd/MM/yyyy");
Common.DateTime.setTimeFormat("HH:mm");
			rsTripInfo = db.executeQuery(mostCurrent.activityBA, "select " + "TSDEB" + "," + "TSFIN" + "," + "NKMS" + " from " + "TRIPS");
			// Keeps the row count of TRIPS in dbMaintenance.
			dbMaintenance = rsTripInfo.getRowCount();
// One cartype object is reused for every row, with its model id reset for each trip.
carObj = new cartype();
carObj._initialize(processBA);
			// Newest trips first
			for (int i = rsTripInfo.getRowCount()-1; i >= 0;i +=-1) {
				rsTripInfo.setPosition(i);
				tripStart = db.getCursorLong(mostCurrent.activityBA,rsTripInfo,0);
				tripEnd = db.getTripLong(mostCurrent.activityBA,rsTripInfo,1);
				int dist = (int)(db.getTripLong(mostCurrent.activityBA,rsTripInfo,2));
				dist = (int)(reporttools.formatReport(mostCurrent.activityBA,dist));
				carId = (int)(db.parseNumber(mostCurrent.activityBA,db.getTripString(mostCurrent.activityBA,"CARMODEL",db.archiveTable,tripEnd)));
				carObj._setCarModelId(carId);
				carName = carObj._getCarName();
				carActive = isCarActive(tripStart,tripEnd);

				String activeBox;
				if (carActive) {
					activeBox = "X";
				}else {
					activeBox = "";
				}
				noteText = db.getTripString(mostCurrent.activityBA,"COMMENT",db.dataPath,tripEnd);
				// Columns after the note hold the raw start, the raw end and the cursor index as
				// text, so later code can read them back from the row.
				mostCurrent.listTable.addRow(new String[]{Common.DateTime.Date(tripStart) + " " + Common.DateTime.Time(tripStart), 
					BA.NumberToString(dist), 
					carName, activeBox, 
					noteText, 
					BA.NumberToString(tripStart), 
					BA.NumberToString(tripEnd), 
					BA.NumberToString(i)});
			}
			rsTripInfo.Close();
} catch (Exception _nError) {
				// Any failure is stored and logged rather than thrown, and the method still
				// returns an empty string.
				processBA.setLastException(_nError);
		util.logMessage(mostCurrent.activityBA, "TripViewer.LoadTable",util._exception_critical);
	}
		return "";
	}
	public static String _menuclosedevent_result(int selectedId) throws Exception{
	return "";
	}
	public static String _mnuabout_click() throws Exception{
		Common.StartActivity(processBA,about.getObject());
		return "";
	}
	public static String _mnuaddnote_click(int viewIndex) throws Exception{
		// A zero selectedNoteId means no note is selected, so no dialog is shown.
		if (selectedNoteId!=0) {
			mostCurrent.dialog._addinputdialog(starter.strings.getText("Trip notes"), starter.strings.getText("Insert text"),  61452, Common.Null,  61453,  61504,  "", noteText, mostCurrent.dialog._input_type_text,  0, db.pageSize, false,"DimsgAddNotesEvent");			
		}
		return "";
	}

}

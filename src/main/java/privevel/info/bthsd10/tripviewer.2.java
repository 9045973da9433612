package privevel.info.bthsd10;

import android.app.Activity;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import it.selmenia.libs.dialogitems.dialoginput;
import it.selmenia.libs.floatingmenu.floatingmenu;

public class tripviewer extends Activity implements B4AActivity {
    public static boolean dataLoaded;
    public static tripviewer mostCurrent;
    public static BA processBA;
    ActivityWrapper _activity;
    BA activityBA;
    public listtable tripTable = null;
    public util utilities = null;
    public db tripDatabase = null;
    public starter starterModule = null;

    /**
     * Builds the trip viewer screen; on a first run it also updates and checks the database before
     * anything else is laid out. Any exception is recorded on processBA and logged as critical,
     * and the method still returns an empty string.
     */
    public static String _activity_create(boolean firstTime) throws Exception {
        try {
            // Cleared on every create so that trip data counts as unloaded until it is loaded
            // again for this instance.
            dataLoaded = false;
            // The layout must be loaded first, because the width and height read below come from
            // the activity it fills.
            mostCurrent._activity.LoadLayout("tripviewer", mostCurrent.activityBA);
            if (firstTime) {
                // The dialog cannot be cancelled, so the user cannot interrupt the database
                // update.
                Common.ProgressDialogShow2(mostCurrent.activityBA,
                        BA.ObjectToCharSequence("Updating Database"), false);
                db.updateDatabase(mostCurrent.activityBA);
                Common.ProgressDialogHide();
                // dbCheckFlag ends up false when checkDatabase succeeds, and also when it fails
                // and checkVersion with 110 fails too. It is left unchanged only when the check
                // fails and the version check passes.
                if (!db.checkDatabase(mostCurrent.activityBA)) {
                    if (!db.checkVersion(mostCurrent.activityBA, 110)) {
                        dbCheckFlag = false;
                    }
                } else {
                    dbCheckFlag = false;
                }
                // Runs after the checks on every first-run path, whichever way the flag was set.
                db.finishUpdate(mostCurrent.activityBA);
            }

            // options menu
            mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(starter.localizer.translate("menu_settings")),
                    "mnuSettings");
            mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(starter.localizer.translate("Statistics")),
                    "mnuStats");
            mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(starter.localizer.translate("ta_menu_gallery")),
                    "mnuGallery");
            mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(starter.localizer.translate("Files Manager")),
                    "mnuManage");
            mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(starter.localizer.translate("Database Maintenance")),
                    "mnuDB");
            mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(starter.localizer.translate("hasetting_subtitle_sendlogs")),
                    "mnuSendLogs");
            mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(starter.localizer.translate("About")),
                    "mnuAbout");
            mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(starter.localizer.translate("Quit")),
                    "mnuQuit");

            // Creates the table with 8 columns, and it has to exist before addToView is called
            // below.
            mostCurrent.tripTable._initialize(mostCurrent.activityBA, getObject(), "TripTable", 8);

            // column widths measured from sample texts; the rest goes to the variable column
            screenWidth = mostCurrent._activity.getWidth();
            dateColumnWidth = measureTextWidth("88/88/8888 88:88");
            digitsColumnWidth = measureTextWidth("8888");
            modelColumnWidth = measureTextWidth("Auris TS");
            int shortColumnWidth = measureTextWidth("HHVV");
            int width = screenWidth;
            // The four fixed columns each take the width of their sample text, and the remaining
            // width goes to this column. On a narrow screen or with a large font the value can be
            // zero or negative.
            variableColumnWidth = width
                    - (dateColumnWidth + digitsColumnWidth + modelColumnWidth + shortColumnWidth);

            ActivityWrapper activity = mostCurrent._activity;
            // The table covers the whole activity, starting at the top-left corner.
            mostCurrent.tripTable.addToView(activity, 0, 0, width, activity.getHeight());

            ColorDrawable itemBackground = new ColorDrawable();
            ColorDrawable selectedBackground = new ColorDrawable();
            // The item and selected backgrounds are both opaque white; only the item background
            // draws a 2-pixel black border.
            itemBackground.Initialize2(Colors.ARGB(255, 255, 255, 255), 0, 2, Colors.Black);
            selectedBackground.Initialize2(Colors.ARGB(255, 255, 255, 255), 0, 0, Colors.Black);

            mostCurrent.floatingMenu._initialize(mostCurrent.activityBA,
                    (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                            (ViewGroup) mostCurrent._activity.getObject()), getObject(),
                    "MenuClosedEvent");
            mostCurrent.floatingMenu._menustyle(itemBackground, Colors.Black, selectedBackground, Colors.Black);

            mostCurrent.dialogPanel._initialize(mostCurrent.activityBA,
                    (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                            (ViewGroup) mostCurrent._activity.getObject()), getObject());
            mostCurrent.dialogPanel._keepaspectratio(false);

            dialoginput inputDialog = mostCurrent.inputDialog;
            inputDialog._customizetextcolor(Colors.Blue, Colors.Black, Colors.Green, Colors.Black, Colors.Red);

            // the floating menu keeps a margin of a tenth of the shorter screen side
            double shortSide;
            // When the sides are equal, the height is used; either way the shorter side wins. For
            // a 1080x1920 screen the margin is 108 pixels.
            if (mostCurrent._activity.getHeight() > mostCurrent._activity.getWidth()) {
                shortSide = mostCurrent._activity.getWidth();
            } else {
                shortSide = mostCurrent._activity.getHeight();
            }
            int margin = (int) (shortSide / 10.0);

            floatingmenu menu = mostCurrent.floatingMenu;
            String title = starter.localizer.translate("Trip");
            Integer icon = 61527;
            int menuWidth = mostCurrent._activity.getWidth();
            int margins = margin * 2;
            // The menu is inset by the margin on every side. Using the same 1080x1920 screen gives
            // a 864x1704 menu placed at (108,108).
            menu._setlayout(title, icon, margin, margin, menuWidth - margins,
                    mostCurrent._activity.getHeight() - margins, true);
            mostCurrent.floatingMenu._additem(starter.localizer.translate("Generate Report"),
                    61950, "mnuGenerateReport");
            mostCurrent.floatingMenu._additem(starter.localizer.translate("View Map"),
                    62072, "mnuViewMap");
            mostCurrent.floatingMenu._additem(starter.localizer.translate("Add note"),
                    61508, "mnuAddNote");
            mostCurrent.floatingMenu._additem(starter.localizer.translate("Export Data"),
                    61888, "mnuExport");
            mostCurrent.floatingMenu._additem(starter.localizer.translate("Delete"),
                    61460, "mnuDelete");

            // Translation runs last so that it reaches every view created from the layout.
            starter.localizer.translateViews((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) mostCurrent._activity.getObject()));
            return "";
        } catch (Exception e) {
            processBA.setLastException(e);
            util.logError(mostCurrent.activityBA, "TripViewer.Activity_Create",
                    util._exception_critical);
            return "";
        }
    }
}

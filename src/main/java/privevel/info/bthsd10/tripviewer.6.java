package privevel.info.bthsd10;

import android.app.Activity;
import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;

/**
 * Activity whose state lives in static fields shared by every instance; mostCurrent points at the
 * live instance and processBA raises its events.
 */
public class tripviewer extends Activity implements B4AActivity {
    /**
     * A value of 0 means no trip is selected; delete only proceeds when this and _selectednoteid
     * are both nonzero.
     */
    public static long _tripstarttime;
    public static long _selectednoteid;
    public static tripviewer mostCurrent;
    public static BA processBA;
    ActivityWrapper _activity;
    BA activityBA;
    public util _utils = null;
    public db _tripdatabase = null;
    public starter _starter = null;

    /**
     * Key handling that gives the activity_keypress handler first refusal; it can also run later
     * as a Runnable using the stored kc.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean b = (Boolean) tripviewer.processBA.raiseEvent2(tripviewer.this._activity, false,
                    "activity_keypress", false, keyCode);
            // A null result means no handler answered, so the key counts as consumed; only an
            // explicit false falls back to default handling.
            if (b != null && !b) {
                // back key
                if (keyCode == 4) {
                    tripviewer.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Holds the activity weakly so a queued resume message never keeps a destroyed activity alive.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            tripviewer mc = mostCurrent;
            // Drops the message if the activity it was posted for is gone or a newer instance has
            // taken over.
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (tripviewer) Resume **");
            // mostCurrent is read again because it can change between the first check and raising
            // the event.
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    /**
     * State machine for Activity_Resume: each case sets the next state before acting, so a return
     * from WaitFor resumes at the right step.
     */
    public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
        tripviewer parent;

        public ResumableSub_Activity_Resume(tripviewer parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            this.state = 1;
                            tripviewer.mostCurrent._starter._currentmode = tripviewer.mostCurrent._starter._mode_hr;
                            break;

                        case 1:
                            // try
                            this.state = 10;
                            // Any exception thrown from here on jumps to state 9 instead of
                            // escaping.
                            this.catchState = 9;
                            this.state = 3;
                            break;

                        case 3:
                            this.state = 4;
                            this.catchState = 9;
                            // Clears the selection before resetting, so a trip left over from
                            // before cannot be deleted after resume.
                            _tripstarttime = 0L;
                            _selectednoteid = 0L;
                            _reset_trip();
                            break;

                        case 4:
                            this.state = 7;
                            if (!_dbupdated) {
                                this.state = 6;
                            }
                            break;

                        case 6:
                            this.state = 7;
                            Common.MsgboxAsync(
                                    BA.ObjectToCharSequence(tripviewer.mostCurrent._starter._strings._getstring("db_not_updated")),
                                    BA.ObjectToCharSequence(tripviewer.mostCurrent._starter._strings._getstring("dialog_error")),
                                    processBA);
                            // Suspends until the message box closes; the box is acknowledged and
                            // then state 11 pauses the activity.
                            Common.WaitFor("msgbox_result", processBA, this, null);
                            this.state = 11;
                            return;

                        case 11:
                            this.state = 7;
                            _activity_pause(true);
                            break;

                        case 7:
                            this.state = 10;
                            break;

                        case 9:
                            // catch
                            this.state = 10;
                            // catchState is reset first so an error inside the logging call
                            // propagates instead of looping back into this catch.
                            this.catchState = 0;
                            tripviewer.mostCurrent._utils._logerror(tripviewer.mostCurrent.activityBA,
                                    "TripViewer.Activity_Resume", tripviewer.mostCurrent._utils._exception_critical);
                            break;

                        case 10:
                            this.state = -1;
                            this.catchState = 0;
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    // With no active catch state the exception propagates; otherwise execution
                    // continues at the catch state with the exception recorded.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Shows a Yes/No warning and returns the pressed button's DialogResponse value to whoever
     * waits on "complete".
     */
    public static class ResumableSub_AreYouSure extends BA.ResumableSub {
        Object _sf = null;
        int _result = 0;
        tripviewer parent;

        public ResumableSub_AreYouSure(tripviewer parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = -1;
                        _sf = Common.Msgbox2Async(
                                BA.ObjectToCharSequence(tripviewer.mostCurrent._starter._strings._getstring("dialog_are_you_sure")),
                                BA.ObjectToCharSequence(tripviewer.mostCurrent._starter._strings._getstring("dialog_Warning")),
                                tripviewer.mostCurrent._starter._strings._getstring("dialog_Yes"),
                                tripviewer.mostCurrent._starter._strings._getstring("dialog_No"),
                                "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        (Bitmap) Common.Null),
                                processBA, false);
                        // _sf ties the wait to this specific dialog, so results from other message
                        // boxes are not taken.
                        Common.WaitFor("msgbox_result", processBA, this, _sf);
                        this.state = 1;
                        return;

                    case 1:
                        this.state = -1;
                        // result[0] carries the dialog response; here it becomes the return value
                        // of the sub.
                        _result = (Integer) result[0];
                        Common.ReturnFromResumableSub(this, _result);
                        return;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Deletes the selected trip after confirmation; the selection is reset whenever something was
     * selected, whether or not the user confirmed.
     */
    public static class ResumableSub_mnuDelete_Click extends BA.ResumableSub {
        int _result = 0;
        tripviewer parent;
        int _index;

        public ResumableSub_mnuDelete_Click(tripviewer parent, int index) {
            this.parent = parent;
            this._index = index;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        break;

                    case 1:
                        this.state = 8;
                        if (_tripstarttime != 0L && _selectednoteid != 0L) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        // Waits for the "complete" event of the AreYouSure sub; its return value
                        // arrives in state 9.
                        Common.WaitFor("complete", processBA, this, _areyousure());
                        this.state = 9;
                        return;

                    case 9:
                        this.state = 4;
                        _result = (Integer) result[0];
                        break;

                    case 4:
                        this.state = 7;
                        // Only the positive (Yes) button deletes; No or dismissing skips straight
                        // to the reset.
                        if (_result == Common.DialogResponse.POSITIVE) {
                            this.state = 6;
                        }
                        break;

                    case 6:
                        this.state = 7;
                        tripviewer.mostCurrent._tripdatabase._deletetrip(tripviewer.mostCurrent.activityBA,
                                _tripstarttime, _selectednoteid);
                        tripviewer.mostCurrent._utils._showtoast(tripviewer.mostCurrent.activityBA, "Trip deleted",
                                tripviewer.mostCurrent._utils._toast_info);
                        break;

                    case 7:
                        this.state = 8;
                        _reset_trip();
                        break;

                    case 8:
                        this.state = -1;
                        break;

                    default:
                        break;
                }
            }
        }
    }
}

// Stand-in for the B4A runtime (Common: the language's keywords): written from this project's calls only.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static final String TAB = "\t";
	public static final String QUOTE = "\"";
	public static final String Quote = "\"";
	public static final double cPI = Math.PI;
	public static final double cE = Math.E;
	public static final File File = new File();
	public static final DateTime DateTime = new DateTime();
	public static final Colors Colors = null;
	public static final Gravity Gravity = null;
	public static final KeyCodes KeyCodes = null;
	public static final TypefaceWrapper Typeface = null;
	public static final Bit Bit = null;
	public static final DialogResponse DialogResponse = null;
	public static final B4AApplication Application = null;
	public static final Regex Regex = null;
	public static float Density = 1f;

	static Context context() {
		return BA.applicationContext;
	}

	public static float getDensity() {
		return BA.applicationContext == null ? Density : BA.applicationContext.getResources().getDisplayMetrics().density;
	}

	public static int DipToCurrent(int length) {
		return Math.round(length * getDensity());
	}

	public static int PerXToCurrent(float percentage, BA ba) {
		return (int) (percentage / 100f * ba.vg.getWidth());
	}

	public static int PerYToCurrent(float percentage, BA ba) {
		return (int) (percentage / 100f * ba.vg.getHeight());
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static int Asc(char c) {
		return c;
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static double Abs(double d) {
		return Math.abs(d);
	}

	public static double Floor(double d) {
		return Math.floor(d);
	}

	public static double Ceil(double d) {
		return Math.ceil(d);
	}

	public static long Round(double d) {
		return Math.round(d);
	}

	public static double Round2(double d, int digits) {
		double p = Math.pow(10, digits);
		return Math.round(d * p) / p;
	}

	public static double Sqrt(double d) {
		return Math.sqrt(d);
	}

	public static double Power(double base, double exponent) {
		return Math.pow(base, exponent);
	}

	public static double Sin(double radians) {
		return Math.sin(radians);
	}

	public static double Cos(double radians) {
		return Math.cos(radians);
	}

	public static double ATan(double value) {
		return Math.atan(value);
	}

	public static double ATan2(double y, double x) {
		return Math.atan2(y, x);
	}

	public static double Logarithm(double number, double base) {
		return Math.log(number) / Math.log(base);
	}

	public static boolean IsNumber(String s) {
		try {
			Double.parseDouble(s.trim());
			return !s.trim().isEmpty();
		} catch (Exception e) {
			return false;
		}
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
		java.text.NumberFormat f = java.text.NumberFormat.getInstance(java.util.Locale.US);
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		f.setGroupingUsed(groupingUsed);
		return f.format(number);
	}

	/** "$1.2$" style formats as in B4A's smart strings; an empty format is plain text. */
	public static String SmartStringFormatter(String format, Object value) {
		if (format == null || format.length() == 0)
			return BA.ObjectToString(value);
		String f = format.toLowerCase(java.util.Locale.ROOT);
		if (f.equals("xml")) {
			String s = BA.ObjectToString(value);
			return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
		}
		if (f.equals("date"))
			return DateTime.Date(BA.ObjectToLongNumber(value));
		if (f.equals("time"))
			return DateTime.Time(BA.ObjectToLongNumber(value));
		if (f.equals("datetime"))
			return DateTime.Date(BA.ObjectToLongNumber(value)) + " " + DateTime.Time(BA.ObjectToLongNumber(value));
		int dot = format.indexOf('.');
		int minInt = Integer.parseInt(dot < 0 ? format : format.substring(0, dot));
		int maxFrac = dot < 0 ? Integer.MAX_VALUE : Integer.parseInt(format.substring(dot + 1));
		return NumberFormat2(BA.ObjectToNumber(value), minInt, maxFrac == Integer.MAX_VALUE ? 340 : maxFrac, 0, false);
	}

	public static void Log(String message) {
		android.util.Log.i("B4A", message);
	}

	public static void LogImpl(String logId, String message, int color) {
		android.util.Log.i("B4A", message);
	}

	public static void LogColor(String message, int color) {
		// The color is ignored and the message is logged like any other, unlike B4A, which shows
		// it in that color in the IDE's log.
		android.util.Log.i("B4A", message);
	}

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject(ba == null ? null : ba.getLastException());
		return e;
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	/**
	 * This does nothing in this stub, unlike B4A, where DoEvents processes the messages waiting in
	 * the queue before it returns.
	 */
	public static void DoEvents() {
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(new java.util.ArrayList<Object>(java.util.Arrays.asList(array)));
		return l;
	}

	public static List ArrayToList(int[] array) {
		List l = new List();
		l.Initialize();
		for (int i : array)
			l.Add(i);
		return l;
	}

	public static List ArrayToList(String[] array) {
		return ArrayToList((Object[]) array);
	}

	public static Map CreateMap(Object[] keysAndValues) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2)
			m.Put(keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		return LayoutValues.fromContext(BA.applicationContext);
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(context(), message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	private static ProgressDialog progress;

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogShow2(ba, text, true);
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		Context c = ba.getActivity() != null ? ba.getActivity() : ba.context;
		progress = new ProgressDialog(c);
		progress.setMessage(text);
		progress.setCancelable(cancelable);
		progress.show();
	}

	public static void ProgressDialogHide() {
		if (progress != null)
			progress.dismiss();
		progress = null;
	}

	private static Context dialogContext(BA ba) {
		if (ba.getActivity() != null)
			return ba.getActivity();
		java.lang.ref.WeakReference<BA> w = ba.sharedProcessBA.activityBA;
		if (w != null && w.get() != null && w.get().getActivity() != null)
			return w.get().getActivity();
		return ba.context;
	}

	/** Shows a message box; when it closes, "msgbox_result" is raised with the dialog as sender. */
	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		AlertDialog.Builder b = new AlertDialog.Builder(dialogContext(ba)).setMessage(message).setTitle(title).setCancelable(cancelable);
		final Object[] self = new Object[1];
		DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				ba.raiseEventFromUI(self[0], "msgbox_result", which);
			}
		};
		if (positive != null && positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel != null && cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative != null && negative.length() > 0)
			b.setNegativeButton(negative, l);
		if (icon != null && icon.IsInitialized())
			b.setIcon(new android.graphics.drawable.BitmapDrawable(context().getResources(), icon.getObject()));
		b.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				ba.raiseEventFromUI(self[0], "msgbox_result", anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL);
			}
		});
		AlertDialog d = b.create();
		self[0] = d;
		d.show();
		return d;
	}

	public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		// This returns at once and leaves the dialog open, unlike B4A's Msgbox, which is modal and
		// holds the calling code until the user closes it.
		MsgboxAsync(message, title, ba);
	}

	// ---- activities and subs of other modules ----
	private static Class<?> componentClass(BA ba, Object component) throws ClassNotFoundException {
		if (component instanceof Class)
			return (Class<?>) component;
		if (component instanceof String) {
			String s = (String) component;
			if (s.indexOf('.') < 0)
				s = BA.applicationContext.getPackageName() + "." + s.toLowerCase(java.util.Locale.ROOT);
			return Class.forName(s);
		}
		return null;
	}

	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Intent i;
		if (activity instanceof anywheresoftware.b4a.objects.IntentWrapper)
			i = ((anywheresoftware.b4a.objects.IntentWrapper) activity).getObject();
		else if (activity instanceof Intent)
			i = (Intent) activity;
		else
			i = new Intent(BA.applicationContext, componentClass(ba, activity));
		Context c = ba == null ? null : dialogContext(ba);
		if (!(c instanceof android.app.Activity)) {
			c = BA.applicationContext;
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		c.startActivity(i);
	}

	public static void StartService(BA ba, Object service) throws ClassNotFoundException {
		BA.applicationContext.startService(new Intent(BA.applicationContext, componentClass(ba, service)));
	}

	/** The BA whose subs a component answers with: a class instance's own, or the static processBA of an activity/service. */
	public static BA targetBA(BA ba, Object component) {
		if (component instanceof B4AClass)
			return ((B4AClass) component).getBA();
		if (component instanceof BA)
			return (BA) component;
		try {
			Class<?> c = componentClass(ba, component);
			if (c == null)
				return null;
			java.lang.reflect.Field f = c.getDeclaredField("processBA");
			f.setAccessible(true);
			return (BA) f.get(null);
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean SubExists(BA ba, Object component, String sub) {
		BA t = targetBA(ba, component);
		return t != null && t.subExists(sub);
	}

	private static void callDelayed(final BA ba, final Object component, final String sub, final Object... args) {
		// The call is only posted. When the target has no BA, for example an activity or service
		// that was never started, the call is dropped. B4A's CallSubDelayed instead starts that
		// activity or service first.
		BA.handler.post(new Runnable() {
			public void run() {
				BA t = targetBA(ba, component);
				if (t != null)
					t.raiseEvent2(ba, true, sub, false, args);
			}
		});
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		callDelayed(ba, component, sub);
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
		callDelayed(ba, component, sub, arg);
	}

	public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		callDelayed(ba, component, sub, arg1, arg2);
	}

	public static Object CallSubNew(BA ba, Object component, String sub) {
		BA t = targetBA(ba, component);
		return t == null ? "" : t.raiseEvent2(ba, true, sub, false);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
		BA t = targetBA(ba, component);
		return t == null ? "" : t.raiseEvent2(ba, true, sub, false, arg);
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		BA t = targetBA(ba, component);
		return t == null ? "" : t.raiseEvent2(ba, true, sub, false, arg1, arg2);
	}

	// ---- resumable subs ----
	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
		public boolean getCompleted() {
			return getObject().completed;
		}
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		BA.registerWaitFor(event, ba, rs, senderFilter);
	}

	/** Ends a resumable sub: whoever waits for its "complete" gets the value, after the current event. */
	public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
		rs.completed = true;
		BA.handler.post(new Runnable() {
			public void run() {
				BA.resumeWaiting("complete", rs, new Object[] { value });
			}
		});
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				try {
					rs.resume(ba, null);
				} catch (RuntimeException e) {
					throw e;
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}, Math.max(0, milliseconds));
	}
}

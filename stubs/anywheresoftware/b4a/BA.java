// Stand-in for the B4A runtime (BA: events by name, process/activity context): written from this project's calls only.
package anywheresoftware.b4a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;

public class BA {
	public static Context applicationContext;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	public static int debugLineNum;
	public static String debugLine = "";

	public final Object eventsTarget;
	public HashMap<String, Method> htSubs;
	public final String className;
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	public final Context context;
	/** The activity's layout (read by reflection as "vg" by the dialog library). */
	public BALayout vg;
	public android.app.Activity activity;
	public android.app.Service service;
	private Exception lastException;
	private boolean activityPaused;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		public final boolean isService;
		public SharedProcessBA(boolean isService) {
			this.isService = isService;
		}
	}

	/** Process BA of an activity, service or code module. */
	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		if (context != null && processBA == null)
			applicationContext = context.getApplicationContext();
		this.context = context;
		this.vg = vg;
		this.className = className;
		this.eventsTarget = null;
		if (processBA == null) {
			this.processBA = null;
			this.sharedProcessBA = new SharedProcessBA(context instanceof android.app.Service);
			if (context instanceof android.app.Service)
				service = (android.app.Service) context;
		} else {
			this.processBA = processBA;
			this.sharedProcessBA = processBA.sharedProcessBA;
			this.htSubs = processBA.htSubs;
		}
		if (context instanceof android.app.Activity)
			activity = (android.app.Activity) context;
	}

	/** BA of a class instance: events go to the instance's own subs. */
	public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.context = parent == null ? applicationContext : parent.context;
		this.vg = parent == null ? null : parent.vg;
		this.activity = parent == null ? null : parent.activity;
		this.service = parent == null ? null : parent.service;
		this.processBA = parent == null ? null : (parent.processBA == null ? parent : parent.processBA);
		this.sharedProcessBA = parent == null ? new SharedProcessBA(false) : parent.sharedProcessBA;
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs;
		this.className = className;
	}

	public void loadHtSubs(Class<?> cls) {
		if (htSubs == null)
			htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			String n = m.getName();
			if (n.startsWith("_")) {
				m.setAccessible(true);
				htSubs.put(n.substring(1).toLowerCase(java.util.Locale.ROOT), m);
			}
		}
		if (htSubs.containsKey("application_error"))
			catchUncaughtErrors();
	}

	/**
	 * An error nothing caught goes to the process's Application_Error(error, stackTrace); unless it
	 * returns False, the error goes on to the handler there was before (the system's crash).
	 */
	private void catchUncaughtErrors() {
		final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread t, Throwable e) {
				anywheresoftware.b4a.objects.B4AException error = new anywheresoftware.b4a.objects.B4AException();
				error.setObject(e instanceof Exception ? (Exception) e : new Exception(e));
				Object r = raiseEvent(null, "application_error", error, Log.getStackTraceString(e));
				if (before != null && !Boolean.FALSE.equals(r))
					before.uncaughtException(t, e);
			}
		});
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(java.util.Locale.ROOT));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEventFromUI(Object sender, String event, Object... params) {
		// The event is raised at once, on the calling thread, unlike B4A, which posts it to the
		// main thread's message queue so that it runs after the current code ends.
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, false, params);
			}
		});
		return null;
	}

	/** Calls the sub named like the event (case-insensitive), converting the arguments to its parameter types. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		// allowDuringPause is ignored and activityPaused is never checked, so a sub is called even
		// while its activity is paused. B4A, by contrast, skips events for a paused activity
		// unless allowDuringPause is true.
		if (resumeWaiting(event, sender, params))
			return null;
		if (htSubs == null)
			return null;
		Method m = htSubs.get(event.toLowerCase(java.util.Locale.ROOT));
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		Object prev = senderHolder.get();
		try {
			senderHolder.set(sender);
			Object target = java.lang.reflect.Modifier.isStatic(m.getModifiers()) ? null : eventsTarget;
			return m.invoke(target, convertArgs(m.getParameterTypes(), params == null ? new Object[0] : params));
		} catch (java.lang.reflect.InvocationTargetException e) {
			Throwable t = e.getCause();
			if (t instanceof RuntimeException)
				throw (RuntimeException) t;
			throw new RuntimeException(t);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			senderHolder.set(prev);
		}
	}

	public static Object[] convertArgs(Class<?>[] types, Object[] args) {
		Object[] out = new Object[types.length];
		for (int i = 0; i < types.length && i < args.length; i++)
			out[i] = convertArg(types[i], args[i]);
		for (int i = args.length; i < types.length; i++)
			out[i] = convertArg(types[i], null);
		return out;
	}

	public static Object convertArg(Class<?> t, Object o) {
		if (t.isPrimitive()) {
			if (t == boolean.class)
				return o == null ? Boolean.FALSE : ObjectToBoolean(o);
			if (t == char.class)
				return o == null ? Character.valueOf('\0') : ObjectToChar(o);
			double d = o == null ? 0 : ObjectToNumber(o);
			if (t == int.class) return (int) d;
			if (t == long.class) return o instanceof Long ? (Long) o : (long) d;
			if (t == float.class) return (float) d;
			if (t == double.class) return d;
			if (t == short.class) return (short) d;
			if (t == byte.class) return (byte) d;
		}
		if (o == null || t.isInstance(o))
			return o;
		if (t == String.class)
			return ObjectToString(o);
		if (AbsObjectWrapper.class.isAssignableFrom(t)) {
			try {
				@SuppressWarnings("unchecked")
				AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) t.getDeclaredConstructor().newInstance();
				w.setObject(o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObjectOrNull() : o);
				return w;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		if (o instanceof AbsObjectWrapper && t.isInstance(((AbsObjectWrapper<?>) o).getObjectOrNull()))
			return ((AbsObjectWrapper<?>) o).getObjectOrNull();
		return o;
	}

	public BA getProcessBA() {
		return processBA == null ? this : processBA;
	}

	public Context getActivity() {
		return activity;
	}

	public void setLastException(Exception e) {
		getProcessBA().lastException = e;
	}

	public Exception getLastException() {
		return getProcessBA().lastException;
	}

	public void setActivityPaused(boolean value) {
		activityPaused = value;
	}

	public boolean isActivityPaused() {
		return activityPaused;
	}

	public boolean runHook(String hookName, Object target, Object[] args) {
		return false;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
	}

	public static void LogError(String msg) {
		Log.e("B4A", msg);
	}

	public static void Log(String msg) {
		Log.i("B4A", msg);
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	// ---- conversions used by the generated code ----
	public static String ObjectToString(Object o) {
		if (o instanceof AbsObjectWrapper)
			o = ((AbsObjectWrapper<?>) o).getObjectOrNull();
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		if (o instanceof AbsObjectWrapper)
			o = ((AbsObjectWrapper<?>) o).getObjectOrNull();
		if (o instanceof CharSequence)
			return (CharSequence) o;
		return ObjectToString(o);
	}

	public static String NumberToString(double d) {
		if (d == Math.floor(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15)
			return String.valueOf((long) d);
		return String.valueOf(d);
	}

	public static String NumberToString(float f) {
		return NumberToString((double) f);
	}

	public static String NumberToString(int i) {
		return String.valueOf(i);
	}

	public static String NumberToString(long l) {
		return String.valueOf(l);
	}

	public static String NumberToString(Number n) {
		return NumberToString(n.doubleValue());
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Character)
			return (Character) o;
		if (o instanceof Boolean)
			throw new NumberFormatException("Boolean is not a number");
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static long ObjectToLongNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).longValue();
		String s = String.valueOf(o).trim();
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			return (long) Double.parseDouble(s);
		}
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return Boolean.parseBoolean(String.valueOf(o).trim());
	}

	public static char ObjectToChar(Object o) {
		if (o instanceof Character)
			return (Character) o;
		if (o instanceof Number)
			return (char) ((Number) o).intValue();
		return String.valueOf(o).charAt(0);
	}

	public static String TypeToString(Object o, boolean clazz) {
		return o == null ? "null" : o.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(o));
	}

	public static int switchObjectToInt(Object test, Object... values) {
		if (test instanceof Number) {
			double t = ((Number) test).doubleValue();
			for (int i = 0; i < values.length; i++)
				if (values[i] instanceof Number && ((Number) values[i]).doubleValue() == t)
					return i;
		} else {
			for (int i = 0; i < values.length; i++)
				if (String.valueOf(test).equals(String.valueOf(values[i])))
					return i;
		}
		return -1;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String s) {
		return (T) Enum.valueOf((Class) cls, s);
	}

	/** Generated class modules and activities delegate unknown subs through this. */
	public interface SubDelegator {
		Object SubNotFound = new Object();
		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	/** A running resumable sub ("Wait For"). */
	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		public BA waitForBA;
		public boolean completed;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	/** A List-like value that a For Each can walk. */
	public interface IterableList {
		Object Get(int index);
		int getSize();
	}

	/** A resumable sub waiting for an event ("Wait For"), with the BA it resumes on and its sender filter. */
	private static final class Waiting {
		final BA ba;
		final ResumableSub rs;
		final Object filter;
		Waiting(BA ba, ResumableSub rs, Object filter) {
			this.ba = ba;
			this.rs = rs;
			this.filter = filter;
		}
	}

	private static final HashMap<String, java.util.ArrayList<Waiting>> waitForEvents = new HashMap<String, java.util.ArrayList<Waiting>>();

	public static void registerWaitFor(String event, BA ba, ResumableSub rs, Object senderFilter) {
		String key = event.toLowerCase(java.util.Locale.ROOT);
		java.util.ArrayList<Waiting> l = waitForEvents.get(key);
		if (l == null)
			waitForEvents.put(key, l = new java.util.ArrayList<Waiting>());
		rs.waitForBA = ba;
		l.add(new Waiting(ba, rs, unwrap(senderFilter)));
	}

	private static Object unwrap(Object o) {
		return o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObjectOrNull() : o;
	}

	/** Resumes the first resumable sub waiting for this event from this sender; true if one was resumed. */
	public static boolean resumeWaiting(String event, Object sender, Object[] params) {
		java.util.ArrayList<Waiting> l = waitForEvents.get(event.toLowerCase(java.util.Locale.ROOT));
		if (l == null)
			return false;
		Object s = unwrap(sender);
		for (int i = 0; i < l.size(); i++) {
			Waiting w = l.get(i);
			if (w.filter == null || w.filter == s) {
				l.remove(i);
				try {
					w.rs.resume(w.ba, params == null ? new Object[0] : params);
				} catch (RuntimeException e) {
					throw e;
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				return true;
			}
		}
		return false;
	}
}

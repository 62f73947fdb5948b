// Stand-in for the B4A runtime's BA: one per module (processBA), per activity instance (activityBA)
// and per class instance. It indexes a module's "_name" methods and raises events on them by
// lower-case name, parks resumable subs that wait for an event, and posts work on the main looper.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	@Retention(RetentionPolicy.RUNTIME) public @interface ShortName { String value(); }
	@Retention(RetentionPolicy.RUNTIME) public @interface Version { float value(); }
	@Retention(RetentionPolicy.RUNTIME) public @interface Author { String value(); }
	@Retention(RetentionPolicy.RUNTIME) public @interface Events { String[] values(); }
	@Retention(RetentionPolicy.RUNTIME) public @interface Permissions { String[] values(); }
	@Retention(RetentionPolicy.RUNTIME) public @interface Hide { }
	@Retention(RetentionPolicy.RUNTIME) public @interface ActivityObject { }
	@Retention(RetentionPolicy.RUNTIME) public @interface DesignerName { String value(); }
	@Retention(RetentionPolicy.RUNTIME) public @interface DependsOn { String[] values(); }

	public static final Locale cul = Locale.US;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static Context applicationContext;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	public static final String debugLine = "";

	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final Object eventsTarget;
	public final String className;
	public final BA processBA;
	public final SharedProcessBA sharedProcessBA;
	public HashMap<String, Method> htSubs;
	public Service service;
	private Exception lastException;

	/** A sub that waits for an event (Wait For) or a delay (Sleep). */
	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		public boolean completed;
		public BA waitForBA;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	/** Classes dispatch their subs by name; the stand-in calls them through htSubs instead. */
	public interface SubDelegator {
		Object SubNotFound = new Object();
		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public static class SharedProcessBA {
		public enum ModuleType { ACTIVITY, CLASS, SERVICE, RECEIVER }
		public WeakReference<BA> activityBA;
		public boolean isActivityPaused = true;
		public final HashMap<String, Object[]> waitFor = new HashMap<String, Object[]>();
	}

	/** Module BA: an activity, service or receiver; processBA is null for the module's own one. */
	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.eventsTarget = null;
		this.className = className;
		this.processBA = processBA;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		if (processBA != null)
			htSubs = processBA.htSubs;
		if (applicationContext == null && context != null)
			applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public BA(Context context, BALayout vg, BA processBA, SharedProcessBA.ModuleType type, String className) {
		this(context, vg, processBA, className.substring(0, className.lastIndexOf('.')), className);
	}

	/** Class instance BA: its events go to the instance's methods. */
	public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		BA act = parent.sharedProcessBA.activityBA == null ? null : parent.sharedProcessBA.activityBA.get();
		this.context = act != null ? act.context : parent.context;
		this.activity = act != null ? act.activity : parent.activity;
		this.vg = act != null ? act.vg : parent.vg;
		this.eventsTarget = eventsTarget;
		this.className = className;
		this.processBA = null;
		this.sharedProcessBA = new SharedProcessBA();
		this.sharedProcessBA.isActivityPaused = false;
		this.htSubs = htSubs;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isPublic(m.getModifiers()))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	public boolean isActivityPaused() {
		return sharedProcessBA.isActivityPaused;
	}

	public void setActivityPaused(boolean value) {
		sharedProcessBA.isActivityPaused = value;
		if (!value && processBA == null && eventsTarget == null)
			anywheresoftware.b4a.keywords.Common.runPendingCalls(this);
	}

	public BA getActivityBA() {
		if (activity != null)
			return this;
		return sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		event = event.toLowerCase(cul);
		Object[] waiting = sharedProcessBA.waitFor.get(event);
		if (waiting != null && (waiting[1] == null || waiting[1] == sender
				|| waiting[1] instanceof ObjectWrapper && ((ObjectWrapper<?>) waiting[1]).getObjectOrNull() == sender)) {
			sharedProcessBA.waitFor.remove(event);
			ResumableSub rs = (ResumableSub) waiting[0];
			resumeSub(rs, params == null ? new Object[0] : params);
			return null;
		}
		if (htSubs == null)
			return null;
		Method m = htSubs.get(event);
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		if (eventsTarget == null && isActivityPaused() && !allowDuringPause) {
			LogInfo("ignoring event: " + event);
			return null;
		}
		Object prev = senderHolder.get();
		senderHolder.set(sender);
		try {
			Object[] args = params == null ? new Object[0] : params;
			if (m.getParameterTypes().length != args.length && args.length == 0)
				args = new Object[m.getParameterTypes().length];
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, args);
		} catch (InvocationTargetException e) {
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

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, false, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
			final boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, throwErrorIfMissingSub, params);
			}
		});
	}

	/** Parks a resumable sub until the event is raised on this BA (by the given sender, if any). */
	public void waitFor(String event, ResumableSub rs, Object senderFilter) {
		rs.waitForBA = this;
		sharedProcessBA.waitFor.put(event.toLowerCase(cul), new Object[] {rs, senderFilter});
		if (senderFilter instanceof ObjectWrapper)
			senderFilter = ((ObjectWrapper<?>) senderFilter).getObjectOrNull();
		if (senderFilter instanceof ResumableSub)
			waiters.put((ResumableSub) senderFilter, this);
	}

	private static final java.util.WeakHashMap<ResumableSub, BA> waiters = new java.util.WeakHashMap<ResumableSub, BA>();

	/** The BA on which a sub waits for this resumable sub to complete, else the one it last waited on. */
	public static BA completeTarget(ResumableSub rs) {
		BA ba = waiters.remove(rs);
		return ba != null ? ba : rs.waitForBA;
	}

	public void resumeSub(ResumableSub rs, Object[] result) {
		try {
			rs.resume(this, result);
		} catch (Exception e) {
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}
	}

	/**
	 * Calls the target's public method named "_" + hook in any case (e.g. _onCreateOptionsMenu(Menu))
	 * when it has one with as many parameters as args; true when that method answers true.
	 */
	public boolean runHook(String hook, Object target, Object[] args) {
		int n = args == null ? 0 : args.length;
		for (Method m : target.getClass().getMethods()) {
			if (!m.getName().equalsIgnoreCase("_" + hook) || m.getParameterTypes().length != n)
				continue;
			try {
				return Boolean.TRUE.equals(m.invoke(target, args));
			} catch (InvocationTargetException e) {
				Throwable t = e.getCause();
				throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return false;
	}

	public void setLastException(Exception e) {
		lastException = e;
		if (processBA != null)
			processBA.lastException = e;
		LogInfo(String.valueOf(e));
	}

	public Exception getLastException() {
		if (lastException == null && processBA != null)
			return processBA.lastException;
		return lastException;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		raiseEvent(null, "activity_result", requestCode, resultCode, data);
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		// Always false in this stub; the real runtime answers true when the app runs in the
		// debugger's shell mode.
		return false;
	}

	public static void LogInfo(String msg) {
		Log("" + msg);
	}

	public static void Log(String msg) {
		Log.i("B4A", msg == null ? "null" : msg);
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	public static String NumberToString(double value) {
		if (value == Math.floor(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
			return String.valueOf((long) value);
		DecimalFormat f = new DecimalFormat("0.##########", java.text.DecimalFormatSymbols.getInstance(cul));
		return f.format(value);
	}

	public static String NumberToString(float value) {
		return NumberToString((double) value);
	}

	public static String NumberToString(int value) {
		return String.valueOf(value);
	}

	public static String NumberToString(long value) {
		return String.valueOf(value);
	}

	public static String NumberToString(Number value) {
		return NumberToString(value.doubleValue());
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		if (o instanceof CharSequence)
			return (CharSequence) o;
		return ObjectToString(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Character)
			return (Character) o;
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return Boolean.parseBoolean(String.valueOf(o));
	}

	public static char ObjectToChar(Object o) {
		if (o instanceof Character)
			return (Character) o;
		return String.valueOf(o).charAt(0);
	}

	public static String TypeToString(Object o, boolean clazz) {
		return o == null ? "null" : (clazz ? o.getClass().getName() : o.toString());
	}

	public static int switchObjectToInt(Object test, Object... values) {
		if (test instanceof Number) {
			double d = ((Number) test).doubleValue();
			for (int i = 0; i < values.length; i++)
				if (values[i] instanceof Number && ((Number) values[i]).doubleValue() == d)
					return i;
			return -1;
		}
		for (int i = 0; i < values.length; i++)
			if (String.valueOf(values[i]).equals(String.valueOf(test)))
				return i;
		return -1;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}
}

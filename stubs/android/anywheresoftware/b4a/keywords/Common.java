// Stand-in for the B4A runtime's Common: the language's keywords. This part holds the event and
// module calls (Wait For, Sleep, CallSubDelayed, starting activities and services), units and logs;
// the rest holds the keyword objects (File, DateTime, Colors, ...), dialogs, toasts and conversions.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.widget.Toast;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static final String TAB = "\t";
	public static final String QUOTE = "\"";
	public static float Density = 1f;
	public static final Colors Colors = null;
	public static final Gravity Gravity = null;
	public static final KeyCodes KeyCodes = null;
	public static final DialogResponse DialogResponse = null;
	public static final File File = null;
	public static final DateTime DateTime = null;
	public static final Regex Regex = null;
	public static final Bit Bit = null;
	public static final TypefaceWrapper Typeface = null;
	public static final B4AApplication Application = null;

	static {
		if (BA.applicationContext != null)
			Density = BA.applicationContext.getResources().getDisplayMetrics().density;
	}

	private static float density() {
		if (BA.applicationContext != null)
			Density = BA.applicationContext.getResources().getDisplayMetrics().density;
		return Density;
	}

	public static int DipToCurrent(int length) {
		return (int) (density() * length);
	}

	public static int PerXToCurrent(float percentage, BA ba) {
		return (int) (percentage / 100 * size(ba, true));
	}

	public static int PerYToCurrent(float percentage, BA ba) {
		return (int) (percentage / 100 * size(ba, false));
	}

	private static int size(BA ba, boolean width) {
		BA a = ba == null ? null : ba.getActivityBA();
		if (a != null && a.vg != null) {
			int s = width ? a.vg.getWidth() : a.vg.getHeight();
			if (s > 0)
				return s;
		}
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		return width ? dm.widthPixels : dm.heightPixels;
	}

	/**
	 * This stub logs only the message and drops logId and color, while the runtime shows LogColor
	 * output in the given color in the IDE's log.
	 */
	public static void LogImpl(String logId, String message, int color) {
		BA.Log(message);
	}

	public static void Log(String message) {
		BA.Log(message);
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	public static String GetType(Object o) {
		return o == null ? "null" : o.getClass().getName();
	}

	// ---- resumable subs

	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		ba.waitFor(event, rs, senderFilter);
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				ba.resumeSub(rs, null);
			}
		}, Math.max(0, milliseconds));
	}

	public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
		rs.completed = true;
		BA.handler.post(new Runnable() {
			public void run() {
				BA ba = BA.completeTarget(rs);
				if (ba != null)
					ba.raiseEvent2(rs, true, "complete", false, value);
			}
		});
	}

	// ---- modules

	private static final HashMap<String, ArrayList<Object[]>> pending = new HashMap<String, ArrayList<Object[]>>();

	/** The module's process BA (its static processBA field), or null when it has not started. */
	public static BA moduleBA(Class<?> module) {
		try {
			Field f = module.getDeclaredField("processBA");
			f.setAccessible(true);
			return (BA) f.get(null);
		} catch (NoSuchFieldException e) {
			return null;
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public static Object CallSubNew(BA ba, Object component, String sub) {
		return callSub(ba, component, sub, new Object[0]);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
		return callSub(ba, component, sub, new Object[] {arg});
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		return callSub(ba, component, sub, new Object[] {arg1, arg2});
	}

	private static Object callSub(BA ba, Object component, String sub, Object[] args) {
		if (component instanceof B4AClass)
			return ((B4AClass) component).getBA().raiseEvent2(ba, true, sub, false, args);
		BA target = moduleBA((Class<?>) component);
		if (target == null || target.isActivityPaused() && Activity.class.isAssignableFrom((Class<?>) component))
			return null;
		return target.raiseEvent2(ba, true, sub, false, args);
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		callSubDelayed(ba, component, sub, new Object[0]);
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
		callSubDelayed(ba, component, sub, new Object[] {arg});
	}

	public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		callSubDelayed(ba, component, sub, new Object[] {arg1, arg2});
	}

	private static void callSubDelayed(final BA ba, final Object component, final String sub, final Object[] args) {
		BA.handler.post(new Runnable() {
			public void run() {
				if (component instanceof B4AClass) {
					((B4AClass) component).getBA().raiseEvent2(null, true, sub, false, args);
					return;
				}
				Class<?> module = (Class<?>) component;
				BA target = moduleBA(module);
				if (Activity.class.isAssignableFrom(module)) {
					if (target == null || target.isActivityPaused()) {
						// the activity is started first; the call follows when it resumes
						synchronized (pending) {
							ArrayList<Object[]> l = pending.get(module.getName());
							boolean starting = l != null;
							if (l == null)
								pending.put(module.getName(), l = new ArrayList<Object[]>());
							l.add(new Object[] {sub, args});
							// one start brings it to the front for all the calls that wait
							if (starting)
								return;
						}
						// a paused activity comes back to the front; one that is not running starts
						Intent i = new Intent(BA.applicationContext, module);
						i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						StartActivity(ba, i);
						return;
					}
				} else if (Service.class.isAssignableFrom(module)) {
					if (target == null || !ServiceHelper.isRunning(module)) {
						StartService(ba, module);
						target = moduleBA(module);
					}
				} else if (BroadcastReceiver.class.isAssignableFrom(module) && target == null) {
					try {
						((BroadcastReceiver) module.getDeclaredConstructor().newInstance()).onReceive(BA.applicationContext, new Intent());
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
					target = moduleBA(module);
				}
				if (target != null)
					target.raiseEvent2(null, true, sub, false, args);
			}
		});
	}

	/** Runs the calls that waited for this activity, once it has resumed. */
	public static void runPendingCalls(final BA processBA) {
		final ArrayList<Object[]> l;
		synchronized (pending) {
			l = pending.remove(processBA.className);
		}
		if (l == null)
			return;
		BA.handler.post(new Runnable() {
			public void run() {
				for (Object[] call : l)
					processBA.raiseEvent2(null, true, (String) call[0], false, (Object[]) call[1]);
			}
		});
	}

	public static boolean IsPaused(BA ba, Object component) {
		BA target = moduleBA((Class<?>) component);
		return target == null || target.isActivityPaused();
	}

	public static boolean SubExists(BA ba, Object component, String sub) {
		if (component == null)
			return false;
		if (component instanceof B4AClass)
			return ((B4AClass) component).getBA().subExists(sub);
		BA target = moduleBA((Class<?>) component);
		if (target != null && target.htSubs != null)
			return target.subExists(sub);
		for (java.lang.reflect.Method m : ((Class<?>) component).getDeclaredMethods())
			if (m.getName().equalsIgnoreCase("_" + sub))
				return true;
		return false;
	}

	private static Context startContext(BA ba) {
		BA a = ba == null ? null : ba.getActivityBA();
		if (a != null && a.activity != null && !a.activity.isFinishing())
			return a.activity;
		return BA.applicationContext;
	}

	public static void StartActivity(BA ba, Object activity) {
		Context c = startContext(ba);
		Intent i;
		if (activity instanceof Intent)
			i = (Intent) activity;
		else if (activity instanceof Class)
			i = new Intent(c, (Class<?>) activity);
		else
			i = new Intent(c, classOf(String.valueOf(activity)));
		if (!(c instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}

	private static Class<?> classOf(String name) {
		try {
			return Class.forName(name.contains(".") ? name : BA.applicationContext.getPackageName() + "." + name.toLowerCase(BA.cul));
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	private static Class<?> serviceClass(BA ba, Object service) {
		if (service instanceof Class)
			return (Class<?>) service;
		String s = String.valueOf(service);
		if (s.length() == 0)
			return classOf(ba.className);
		return classOf(s);
	}

	public static void StartService(BA ba, Object service) {
		Class<?> c = serviceClass(ba, service);
		ServiceHelper.start(BA.applicationContext, c, new Intent(BA.applicationContext, c));
	}

	public static void StartServiceAt(final BA ba, final Object service, long time, boolean duringSleep) {
		final Class<?> c = serviceClass(ba, service);
		// This stub ignores duringSleep and schedules the start with a delayed post on the main
		// handler, so it happens only while this process keeps running. The runtime schedules it
		// with AlarmManager instead, which can wake the device when duringSleep is true. A time
		// already past gives a delay of 0, so the service starts on the next pass of the handler.
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				ServiceHelper.start(BA.applicationContext, c, new Intent(BA.applicationContext, c));
			}
		}, Math.max(0, time - System.currentTimeMillis()));
	}

	public static void StopService(BA ba, Object service) {
		ServiceHelper.stop(serviceClass(ba, service));
	}

	// ---- keyword objects: their members are static, reached as Common.File.Exists(...) etc.

	/** What a resumable sub returns to its caller (the caller waits for its "complete" event). */
	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	// ---- dialogs and toasts

	private static ProgressDialog progressDialog;

	private static Activity activityOf(BA ba) {
		BA a = ba == null ? null : ba.getActivityBA();
		return a == null ? null : a.activity;
	}

	/** Shows the dialog on the current activity and keeps it in Msgbox.visibleDialogs while it shows. */
	private static Dialog show(final Dialog d, boolean cancelable) {
		d.setCancelable(cancelable);
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				Msgbox.visibleDialogs.remove(d);
			}
		});
		Msgbox.visibleDialogs.add(d);
		d.show();
		return d;
	}

	private static void raiseLater(final BA ba, final Object sender, final String event, final int result) {
		BA.handler.post(new Runnable() {
			public void run() {
				ba.raiseEvent2(sender, true, event, false, result);
			}
		});
	}

	public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
	}

	/**
	 * A message box with up to three buttons (an empty text leaves the button out). The choice is raised
	 * as "msgbox_result"(DialogResponse) on ba, the dialog being the sender; closing it with back
	 * gives CANCEL. Without a running activity the message is only logged.
	 */
	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		Activity act = activityOf(ba);
		if (act == null) {
			BA.LogInfo("Msgbox without an activity: " + title + ": " + message);
			return null;
		}
		final Dialog[] dialog = new Dialog[1];
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				raiseLater(ba, dialog[0], "msgbox_result", which);
			}
		};
		AlertDialog.Builder b = new AlertDialog.Builder(act).setTitle(title).setMessage(message);
		if (positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			b.setNegativeButton(negative, click);
		if (icon != null && icon.IsInitialized())
			b.setIcon(new BitmapDrawable(act.getResources(), icon.getObject()));
		b.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				raiseLater(ba, dialog[0], "msgbox_result", DialogResponse.CANCEL);
			}
		});
		dialog[0] = b.create();
		return show(dialog[0], cancelable);
	}

	/**
	 * A list to choose from; the chosen index is raised as "inputlist_result" on ba (CANCEL when closed
	 * with back). A checkedItem of 0 or more shows the list with that item checked.
	 */
	public static Object InputListAsync(List items, CharSequence title, int checkedItem, final BA ba, boolean cancelable) {
		Activity act = activityOf(ba);
		if (act == null) {
			BA.LogInfo("InputList without an activity: " + title);
			return null;
		}
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = BA.ObjectToCharSequence(items.Get(i));
		final Dialog[] dialog = new Dialog[1];
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				d.dismiss();
				raiseLater(ba, dialog[0], "inputlist_result", which);
			}
		};
		AlertDialog.Builder b = new AlertDialog.Builder(act).setTitle(title);
		if (checkedItem >= 0)
			b.setSingleChoiceItems(texts, checkedItem, click);
		else
			b.setItems(texts, click);
		b.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				raiseLater(ba, dialog[0], "inputlist_result", DialogResponse.CANCEL);
			}
		});
		dialog[0] = b.create();
		return show(dialog[0], cancelable);
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogShow2(ba, text, true);
	}

	/** Shows one progress dialog on the current activity; a second call only changes its text. */
	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.setMessage(text);
			progressDialog.setCancelable(cancelable);
			return;
		}
		Activity act = activityOf(ba);
		if (act == null)
			return;
		progressDialog = new ProgressDialog(act);
		progressDialog.setMessage(text);
		show(progressDialog, cancelable);
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}

	// ---- conversions

	public static char Chr(int code) {
		return (char) code;
	}

	/** The text of a value in a smart string: "" for the plain text, "datetime" for Date and Time of ticks. */
	public static String SmartStringFormatter(String format, Object value) {
		if (format.equals("datetime")) {
			long ticks = (long) BA.ObjectToNumber(value);
			return DateTime.Date(ticks) + " " + DateTime.Time(ticks);
		}
		// Every format but datetime falls through to the plain text here, unlike the runtime's
		// smart strings. There, date, time, xml and number formats such as 1.2 each change the
		// output.
		return BA.ObjectToString(value);
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions,
			boolean groupingUsed) {
		NumberFormat f = NumberFormat.getInstance();
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		f.setGroupingUsed(groupingUsed);
		return f.format(number);
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) throws UnsupportedEncodingException {
		return new String(data, start, length, charset);
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(new ArrayList<Object>(Arrays.asList(array)));
		return l;
	}

	/** A Map of the given keys and values: key1, value1, key2, value2, ... */
	public static Map createMap(Object[] keysAndValues) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i < keysAndValues.length; i += 2)
			m.Put(keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}
}

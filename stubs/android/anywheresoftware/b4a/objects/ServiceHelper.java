// Stand-in for the B4A runtime's ServiceHelper. There is no system to run services here, so the
// runtime runs them in this process: a service is made once, attached to the application and given
// onCreate, then onStartCommand on each start, and onDestroy when stopped. The starter service is
// started this way before the first activity or service.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;

public class ServiceHelper {
	private static final LinkedHashMap<Class<?>, Service> running = new LinkedHashMap<Class<?>, Service>();
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	public static void init() {
	}

	/** A service here never runs in the foreground, so there is nothing to stop. */
	public void StopAutomaticForeground() {
	}

	/** Starts (or starts again) a service of this app in this process. */
	public static void start(Context context, Class<?> cls, Intent intent) {
		try {
			Service s = running.get(cls);
			if (s == null) {
				s = (Service) cls.getDeclaredConstructor().newInstance();
				Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
				attach.setAccessible(true);
				Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
				attach.invoke(s, app);
				running.put(cls, s);
				s.onCreate();
			}
			// The start id passed here is always 1, whereas Android gives each start request its
			// own id.
			s.onStartCommand(intent == null ? new Intent(context, cls) : intent, 0, 1);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Stops a service; as on a device, its onDestroy follows once the code that stopped it has returned. */
	public static void stop(Class<?> cls) {
		final Service s = running.remove(cls);
		if (s != null)
			BA.handler.post(new Runnable() {
				public void run() {
					s.onDestroy();
				}
			});
	}

	public static boolean isRunning(Class<?> cls) {
		return running.containsKey(cls);
	}

	/** Stops every service, as when the process ends. */
	public static void stopAll() {
		for (Service s : new java.util.ArrayList<Service>(running.values()))
			s.onDestroy();
		running.clear();
	}

	public static class StarterHelper {
		private static Runnable waitForLayout;

		private static void startStarter(Context context) {
			try {
				Class<?> starter = Class.forName(context.getPackageName() + ".starter");
				if (!running.containsKey(starter) && Service.class.isAssignableFrom(starter))
					start(context, starter, null);
			} catch (ClassNotFoundException e) {
				// an app without a starter service
			}
		}

		/** Makes sure the starter runs; the activity then goes on with its layout check. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean service) {
			startStarter(activity);
			return true;
		}

		public static boolean startFromServiceCreate(BA processBA, boolean starter) {
			if (!processBA.className.endsWith(".starter"))
				startStarter(processBA.context);
			return true;
		}

		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			waitForLayout = r;
			r.run();
		}

		public static void removeWaitForLayout() {
			waitForLayout = null;
		}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
			IntentWrapper iw = new IntentWrapper();
			if (intent != null && intent.hasExtra("b4a_internal_intent"))
				iw.setObject((Intent) intent.getParcelableExtra("b4a_internal_intent"));
			else
				iw.setObject(intent);
			return iw;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
			start(context, intent.getComponent() == null ? null : classOf(intent.getComponent().getClassName()), intent);
		}

		private static Class<?> classOf(String name) {
			try {
				return Class.forName(name);
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}
	}
}

package students.one.onlineexam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import onlineexam.server.ExamServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the program as a device would: the server stand-in, the settings, then main and each activity it opens. */
public class App {
	public static final String API_KEY = "test-api-key";
	public static ExamServer server;
	public static Activity current;

	/** Starts the server stand-in on a fresh database, once per test. */
	public static ExamServer startServer() throws Exception {
		ExamServer.layDatabase();
		server = new ExamServer(API_KEY, Files.createTempDirectory("server"));
		return server;
	}

	/** Runs the process globals and sets the values the code keeps hidden, as settings of this machine. */
	public static void settings() {
		anywheresoftware.b4a.BA.applicationContext = RuntimeEnvironment.getApplication();
		if (Boolean.getBoolean("applog"))
			org.robolectric.shadows.ShadowLog.stream = System.out;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
		main.initializeProcessGlobals();
		datasource._separtor = "@#@";
		datasource._ppww = "exam-key";
		datasource._eee = "test-link-key";
		if (server != null) {
			datasource._sss = server.base() + "/query";
			datasource._mmm = API_KEY;
			datasource._uuu = server.base() + "/upload";
			datasource._dddd = server.base() + "/files/";
		}
	}

	/** Launches main and follows the activities it starts. */
	public static Activity launch() {
		settings();
		start(new Intent(RuntimeEnvironment.getApplication(), main.class));
		return follow();
	}

	/** A student registered on the server signs in and logs in, from main through to examlist. */
	public static Activity login(String email, String name) throws Exception {
		ExamServer.run("INSERT INTO students (student_email, student_class, student_lang, student_branch) VALUES ('" + email + "', 3, 1, 2)");
		anywheresoftware.b4a.objects.FirebaseAuthWrapper.setAccount(email, name, "uid-" + name);
		launch();
		await(() -> applog.mostCurrent != null && "1".equals(String.valueOf(applog.mostCurrent._btgogglelogin.getTag())));
		view(applog.class, current, "btgogglelogin").performClick();
		await(() -> follow() instanceof examlist);
		return current;
	}

	public static void start(Intent intent) {
		try {
			ActivityController<? extends Activity> c = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
			if (current != null && !current.isFinishing())
				current.finish();
			current = c.setup().get();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/** Lets the main looper run, then opens each activity that was started, until none is left. */
	public static Activity follow() {
		for (int i = 0; i < 50; i++) {
			idle(50);
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next == null)
				break;
			if (next.getComponent() != null)
				start(next);
		}
		return current;
	}

	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits (up to ten seconds) for work on other threads, such as HTTP replies, to post back. */
	public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle(10);
		}
	}

	/** The view that a module's field _name holds. */
	public static View view(Class<?> module, Object instance, String name) throws Exception {
		Field f = module.getDeclaredField("_" + name.toLowerCase());
		f.setAccessible(true);
		return (View) ((ObjectWrapper<?>) f.get(instance)).getObject();
	}

	/** Draws the current screen into a PNG file. */
	public static File screenshot(Activity a, String name) throws Exception {
		View root = a.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		File f = new File("target", name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	/** Ends the app's process but keeps its files, so that the next launch is a new start on the same device. */
	public static void restart() throws Exception {
		ServiceHelper.stopAll();
		for (String m : new String[] {"main", "applog", "examlist", "starter", "showpushm", "firebasemessaging", "showexam", "drawpad",
				"datasource", "videolist", "statemanager", "videoplay", "videoplay2", "doclist", "addstudent", "checkexamdeg", "showdoc",
				"showexamresult", "drawm", "headset", "httputils2service", "sendpushmessage", "sendque", "sendque2", "showhelp"})
			for (Field f : Class.forName("students.one.onlineexam." + m).getDeclaredFields())
				if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !java.lang.reflect.Modifier.isFinal(f.getModifiers())) {
					f.setAccessible(true);
					f.set(null, f.getName().matches("isFirst|firstTime") ? Boolean.TRUE : java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(f.getType(), 1), 0));
				}
		current = null;
	}

	/** Ends the process: services stop and the server goes down. */
	public static void stop() throws Exception {
		restart();
		anywheresoftware.b4a.objects.FirebaseNotificationsService.topics.clear();
		if (server != null)
			server.stop();
		server = null;
	}
}

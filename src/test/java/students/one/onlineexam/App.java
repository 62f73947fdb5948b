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
		if (server != null) {
			datasource._sss = server.base() + "/query";
			datasource._mmm = API_KEY;
			datasource._uuu = server.base() + "/upload";
		}
	}

	/** Launches main and follows the activities it starts. */
	public static Activity launch() {
		settings();
		start(new Intent(RuntimeEnvironment.getApplication(), main.class));
		return follow();
	}

	static void start(Intent intent) {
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

	/** Ends the process: services stop and the server goes down. */
	public static void stop() {
		ServiceHelper.stopAll();
		if (server != null)
			server.stop();
		server = null;
		current = null;
	}
}

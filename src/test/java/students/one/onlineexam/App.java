/*
 * Runs the exam app inside Robolectric the way a device would. startServer lays a fresh database
 * and starts ExamServer, and settings runs main's process globals and points the datasource fields
 * at that server. launch starts main, then follow keeps starting whatever activities the app asks
 * for. The stack map follows the system's back stack, and start and back keep it in step with the
 * activity lifecycle. restart and stop clear static state between tests, while await and idle
 * drive the main looper as other threads finish.
 */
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
	/**
	 * Null until startServer runs; settings sets the server URLs only when it is set.
	 */
	public static ExamServer server;
	/**
	 * The activity on top after the last start, back or follow; null once the stack is empty.
	 */
	public static Activity current;

	/** Starts the server stand-in on a fresh database, once per test. */
	public static ExamServer startServer() throws Exception {
		// Runs before the server is created, so each test begins with a new database.
		ExamServer.layDatabase();
		server = new ExamServer(API_KEY, Files.createTempDirectory("server"));
		return server;
	}

	/** Runs the process globals and sets the values the code keeps hidden, as settings of this machine. */
	public static void settings() {
		anywheresoftware.b4a.BA.applicationContext = RuntimeEnvironment.getApplication();
		// The system property applog sends the app's log to standard output.
		if (Boolean.getBoolean("applog"))
			org.robolectric.shadows.ShadowLog.stream = System.out;
		// Granting POST_NOTIFICATIONS lets the app post notifications, which tapNotification later
		// finds.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
		// The datasource values are set after the process globals run, so they replace whatever
		// the globals gave them.
		main.initializeProcessGlobals();
		datasource._separtor = "@#@";
		datasource._ppww = "exam-key";
		datasource._eee = "test-link-key";
		if (server != null) {
			// Each URL is the server's base plus the path that ExamServer handles.
			datasource._sss = server.base() + "/query";
			datasource._mmm = API_KEY;
			datasource._uuu = server.base() + "/upload";
			datasource._dddd = server.base() + "/files/";
			sendpushmessage._pushurl = server.base() + "/push";
		}
	}

	/** Launches main and follows the activities it starts. */
	public static Activity launch() {
		// settings runs before main starts, so the first activity already sees the values.
		settings();
		start(new Intent(RuntimeEnvironment.getApplication(), main.class));
		return follow();
	}

	/** A student registered on the server signs in and logs in, from main through to examlist. */
	public static Activity login(String email, String name) throws Exception {
		// The student has to exist on the server and as the device account before main starts.
		student(email, name);
		launch();
		pressLogin();
		// a reply that comes after applog finished brings it back, and it opens examlist again
		await(() -> follow() instanceof examlist && httputils2service._taskidtojob.getSize() == 0);
		return follow();
	}

	/** Taps the one notification showing, as the system starts its intent, and presses Login on the screen it opens; answers the notification. */
	public static android.app.Notification tapNotification() throws Exception {
		java.util.List<android.app.Notification> showing = shadowOf((android.app.NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications();
		// Exactly one notification must be showing, or the test fails here.
		org.junit.Assert.assertEquals(1, showing.size());
		// The notification's content intent is started as the system would start it on a tap.
		start(shadowOf(showing.get(0).contentIntent).getSavedIntent());
		follow();
		pressLogin();
		return showing.get(0);
	}

	/** Waits until applog's Login button is ready (its tag "1"), then presses it. */
	public static void pressLogin() throws Exception {
		// If the tag is not "1" within about ten seconds, await returns anyway and the button is
		// pressed regardless.
		await(() -> applog.mostCurrent != null && "1".equals(String.valueOf(applog.mostCurrent._btgogglelogin.getTag())));
		// view reads applog's _btgogglelogin field from the current activity by reflection.
		view(applog.class, current, "btgogglelogin").performClick();
	}

	/** A student of class 3, language 1, branch 2 registered on the server, whose Google account is the device's. */
	public static void student(String email, String name) throws Exception {
		// The email is the only bound value; class 3, language 1 and branch 2 are fixed in the
		// SQL.
		ExamServer.run("INSERT INTO students (student_email, student_class, student_lang, student_branch) VALUES (?, 3, 1, 2)", email);
		// The same email and name become the device's signed-in account, so sign-in finds the
		// registered student.
		anywheresoftware.b4a.objects.FirebaseAuthWrapper.setAccount(email, name, "uid-" + name);
	}

	/** Runs SQL, its values as parameters, on the app's studentdata.db; a SELECT gives its first value. */
	public static String local(String sql, Object... values) {
		try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
				new File(RuntimeEnvironment.getApplication().getFilesDir(), "studentdata.db").getPath(), null, 0)) {
			// A SELECT returns the first column of its first row as a string; any other statement
			// runs with values bound and returns null.
			if (sql.startsWith("SELECT"))
				return android.database.DatabaseUtils.stringForQuery(db, sql, null);
			db.execSQL(sql, values);
			return null;
		}
	}

	/** The rows of a query on one of the app's databases, columns joined by "|". */
	public static java.util.List<String> rows(String db, String sql) {
		java.util.List<String> r = new java.util.ArrayList<>();
		try (android.database.sqlite.SQLiteDatabase d = android.database.sqlite.SQLiteDatabase.openDatabase(
				new File(RuntimeEnvironment.getApplication().getFilesDir(), db).getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
				android.database.Cursor c = d.rawQuery(sql, null)) {
			while (c.moveToNext()) {
				java.util.List<String> l = new java.util.ArrayList<>();
				// The database opens read-only. Each row's columns become one string, so a row of
				// 5 and "abc" gives "5|abc", and a null column appears as "null".
				for (int i = 0; i < c.getColumnCount(); i++)
					l.add(c.getString(i));
				r.add(String.join("|", l));
			}
		}
		return r;
	}

	/** The activities on the screen's back stack, the top last, and whether each is resumed. */
	static final java.util.LinkedHashMap<ActivityController<? extends Activity>, Boolean> stack = new java.util.LinkedHashMap<>();

	/**
	 * Starts an activity as the system would: the one on top pauses and stops; a new instance is made,
	 * or, for an intent that reorders to the front, the one in the stack comes back and resumes.
	 */
	public static void start(Intent intent) {
		try {
			// The class comes from the intent's component; follow passes only intents that name
			// one.
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> c = null;
			// With REORDER_TO_FRONT the loop keeps the last match, which is the instance nearest
			// the top that is not finishing.
			if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0)
				for (ActivityController<? extends Activity> a : stack.keySet())
					if (a.get().getClass() == cls && !a.get().isFinishing())
						c = a;
			ActivityController<? extends Activity> top = top();
			// The top pauses and stops only if it is resumed and is not the activity being brought
			// forward.
			if (top != null && top != c && stack.get(top)) {
				top.pause().stop();
				stack.put(top, false);
			}
			if (c == null) {
				// Added as resumed; setup then takes it through create, start and resume.
				c = Robolectric.buildActivity(cls, intent);
				stack.put(c, true);
				c.setup();
			} else if (!stack.get(c)) {
				// Removing and putting again moves it to the end of the insertion order, which is
				// the top.
				stack.remove(c);
				stack.put(c, true);
				// restart then resume brings a stopped activity back, as the system does after
				// onStop.
				c.restart().resume();
			}
			current = c.get();
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The top is the last key in insertion order; the result is null when the stack is empty.
	 */
	static ActivityController<? extends Activity> top() {
		ActivityController<? extends Activity> top = null;
		for (ActivityController<? extends Activity> a : stack.keySet())
			top = a;
		return top;
	}

	/** Takes finished activities off the stack; the one that comes to the top resumes. */
	static void back() {
		// Iterates over a copy because entries are removed inside the loop.
		for (ActivityController<? extends Activity> a : new java.util.ArrayList<>(stack.keySet()))
			if (a.get().isFinishing()) {
				// remove returns the stored flag, so only an activity that was still resumed is
				// paused and stopped; every finishing one is destroyed.
				if (stack.remove(a))
					a.pause().stop();
				a.destroy();
			}
		ActivityController<? extends Activity> top = top();
		// Only a stopped top comes back; a top that is already resumed is left alone.
		if (top != null && !stack.get(top)) {
			stack.put(top, true);
			top.restart().resume();
			// Ten milliseconds of looper time let the resumed activity run what it posted.
			idle(10);
		}
		current = top == null ? null : top.get();
	}

	/** Lets the main looper run, then opens each activity that was started, until none is left. */
	public static Activity follow() {
		// At most 50 rounds of 50 ms, so an app that keeps starting activities cannot loop
		// forever; the loop ends at the first round with no new starts.
		for (int i = 0; i < 50; i++) {
			idle(50);
			back();
			// Robolectric hands out the newest start first; the system takes them in the order they came
			java.util.ArrayList<Intent> started = new java.util.ArrayList<>();
			// Adding each intent at the front turns Robolectric's order into the order of the
			// starts.
			for (Intent n; (n = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;)
				started.add(0, n);
			if (started.isEmpty())
				break;
			for (Intent next : started)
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
		// Each round sleeps 50 ms, giving other threads real time, then runs 10 ms of looper time
		// to deliver their posts. After 200 rounds it returns without failing.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle(10);
		}
	}

	/** The view that a module's field _name holds. */
	public static View view(Class<?> module, Object instance, String name) throws Exception {
		// The field name is "_" plus the lower-cased name, so "btgogglelogin" reads
		// _btgogglelogin.
		Field f = module.getDeclaredField("_" + name.toLowerCase());
		f.setAccessible(true);
		return (View) ((ObjectWrapper<?>) f.get(instance)).getObject();
	}

	/** The newest message box showing. */
	public static android.app.AlertDialog dialog() {
		// The newest dialog is the last entry in visibleDialogs.
		return (android.app.AlertDialog) anywheresoftware.b4a.Msgbox.visibleDialogs.get(anywheresoftware.b4a.Msgbox.visibleDialogs.size() - 1);
	}

	/** The text of the newest message box showing (progress dialogs aside), or null. */
	public static String message() {
		String text = null;
		// The loop keeps the last dialog that is not a progress dialog, which is the newest; with
		// none, the result stays null.
		for (android.app.Dialog d : anywheresoftware.b4a.Msgbox.visibleDialogs)
			if (!(d instanceof android.app.ProgressDialog))
				text = String.valueOf(((android.widget.TextView) d.findViewById(android.R.id.message)).getText());
		return text;
	}

	/** A list screen's Filter menu item, then the kind of filter, then the entry with this text. */
	public static void filter(de.amberhome.objects.appcompat.ACToolbarLightWrapper bar, int kind, String entry) {
		// Every item titled Filter is performed; the looper then runs so that the chooser dialog
		// appears.
		android.view.Menu menu = bar.getObject().getMenu();
		for (int i = 0; i < menu.size(); i++)
			if ("Filter".equals(String.valueOf(menu.getItem(i).getTitle())))
				menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
		idle(50);
		// kind is a position in the first dialog's list; entry is found by its text in the second
		// dialog, which opens after the first click.
		shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(kind);
		idle(50);
		org.robolectric.shadows.ShadowAlertDialog d = shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
		d.clickOnItem(java.util.Arrays.asList(d.getItems()).indexOf(entry));
		idle(50);
	}

	/** Draws the current screen into a PNG file. */
	public static File screenshot(Activity a, String name) throws Exception {
		View root = a.getWindow().getDecorView();
		// Math.max keeps both sizes at least 1, since createBitmap rejects a zero width or height,
		// as before the window is laid out.
		Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		// The file goes into target, relative to the working directory.
		File f = new File("target", name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	/** Ends the app's process but keeps its files, so that the next launch is a new start on the same device. */
	public static void restart() throws Exception {
		ServiceHelper.stopAll();
		// The module classes whose static state the next launch must not see.
		for (String m : new String[] {"main", "applog", "examlist", "starter", "showpushm", "firebasemessaging", "showexam", "drawpad",
				"datasource", "videolist", "statemanager", "videoplay", "videoplay2", "doclist", "addstudent", "checkexamdeg", "showdoc",
				"showexamresult", "drawm", "headset", "httputils2service", "sendpushmessage", "sendque", "sendque2", "showhelp"})
			for (Field f : Class.forName("students.one.onlineexam." + m).getDeclaredFields())
				if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !java.lang.reflect.Modifier.isFinal(f.getModifiers())) {
					f.setAccessible(true);
					// A one-element array of the field's type holds that type's default (null, 0
					// or false), and the field takes that value. Fields named isFirst or firstTime
					// are set to true instead, as on a first run.
					f.set(null, f.getName().matches("isFirst|firstTime") ? Boolean.TRUE : java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(f.getType(), 1), 0));
				}
		current = null;
		// Activities left from the ended process are forgotten, not destroyed.
		stack.clear();
		anywheresoftware.b4a.Msgbox.visibleDialogs.clear();
	}

	/** Ends the process: services stop and the server goes down. */
	public static void stop() throws Exception {
		restart();
		// Subscribed topics are static too; only stop clears them, not restart.
		anywheresoftware.b4a.objects.FirebaseNotificationsService.topics.clear();
		if (server != null)
			server.stop();
		// Set to null so that a later settings call does not point the app at a stopped server.
		server = null;
	}
}

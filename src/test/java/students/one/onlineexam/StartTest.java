/*
 * Starts the server with one student row, puts that student's account on the device, launches the
 * app and checks that applog comes up with a visible login button, then saves a screenshot of it.
 */
package students.one.onlineexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import anywheresoftware.b4a.objects.FirebaseAuthWrapper;

import onlineexam.server.ExamServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the server stand-in with one registered student, that student's Google account on the
 * device, then main, which opens the login screen; a picture of it is saved as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@After
	public void stop() throws Exception {
		// @After runs even when an assertion fails.
		App.stop();
	}

	@Test
	public void mainOpensTheLoginScreen() throws Exception {
		App.startServer();
		ExamServer.run("INSERT INTO students (student_email, student_class, student_lang, student_branch) VALUES ('student@school.test', 1, 1, 0)");
		FirebaseAuthWrapper.setAccount("student@school.test", "Student", "uid-student");
		App.launch();
		assertEquals(applog.class, App.current.getClass());
		// Knowing that applog is current is not enough yet; the test waits for the button's tag to
		// become "1" before it reads the view.
		App.await(() -> "1".equals(String.valueOf(applog.mostCurrent._btgogglelogin.getTag())));
		Button login = (Button) App.view(applog.class, App.current, "btgogglelogin");
		assertTrue(login.isShown());
		assertTrue(App.screenshot(App.current, "start.png").length() > 0);
	}
}

/*
 * Covers Google sign-in on applog against a local exam server seeded with one student. The tests
 * cover a first login that binds the device, the saved route on a later start, refusals for
 * another device or a suspended account, an unknown email, an unreachable server and a server-side
 * error. Refusals show up as alert dialog messages or toasts and are compared with the app's
 * literal texts.
 */
package students.one.onlineexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import anywheresoftware.b4a.objects.FirebaseAuthWrapper;

import onlineexam.server.ExamServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign in and log in against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@Before
	public void server() throws Exception {
		App.startServer();
		// Each test begins with the same single student; the tests then change that row or the
		// mocked account to reach the case they check.
		App.student("sara@school.test", "Sara");
	}

	@After
	public void stop() throws Exception {
		App.stop();
	}

	static String message() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null while no dialog has been shown yet, so waits can poll it without failing.
		return d == null ? null : String.valueOf(shadowOf(d).getMessage());
	}

	@Test
	public void registeredStudentLogsInAndTheNextStartGoesTheSavedWay() throws Exception {
		App.launch();
		App.await(() -> App.follow() instanceof examlist);
		String device = statemanager._getsetting(null, "MyDviceID");
		// The first login stores a 30-character device id in the settings and writes the same id
		// to the student's server row.
		assertEquals(30, device.length());
		assertEquals("[{\"student_deviceid\":\"" + device + "\"}]", ExamServer.run("SELECT student_deviceid FROM students"));
		assertEquals(1, datasource._studentid);
		assertEquals("1", statemanager._getsetting(null, "StudentID"));
		// On the restart the saved StudentID is reused, and pressing login must go straight to
		// examlist.
		App.restart();
		App.launch();
		App.pressLogin();
		assertEquals(examlist.class, App.follow().getClass());
	}

	@Test
	public void otherDeviceAndSuspendedStudentAreRefused() throws Exception {
		// With a different device id on the server, login is refused and applog closes, which
		// leaves mostCurrent null.
		ExamServer.run("UPDATE students SET student_deviceid='another-device'");
		App.launch();
		App.await(() -> applog.mostCurrent == null);
		assertEquals("\u0644\u0627\u064a\u0645\u0643\u0646 \u0627\u0644\u062f\u062e\u0648\u0644 \u0627\u0644\u064a \u062d\u0633\u0627\u0628\u0643 \u0645\u0646 \u062c\u0647\u0627\u0632 \u0627\u062e\u0631", message());
		// A changed student_active value gives a refusal whose message only starts with the fixed
		// prefix, so the check uses startsWith.
		ExamServer.run("UPDATE students SET student_active=1");
		App.restart();
		App.launch();
		App.await(() -> message().startsWith("\u0644\u0627\u064a\u0645\u0643\u0646 \u0627\u0644\u062f\u062e\u0648\u0644 \u0627\u0644\u064a \u062d\u0633\u0627\u0628\u0643 \u0641\u064a"));
	}

	@Test
	public void unknownEmailOpensAddStudent() throws Exception {
		FirebaseAuthWrapper.setAccount("new@school.test", "New", "uid-new");
		App.launch();
		App.await(() -> App.follow() instanceof addstudent);
		assertEquals(addstudent.class, App.current.getClass());
	}

	@Test
	public void unreachableServerSaysSoAndTheButtonSignsInAgain() throws Exception {
		App.server.stop();
		App.launch();
		App.await(() -> "\u062d\u0637\u0623 \u0641\u064a \u0627\u0644\u0627\u062a\u0635\u0627\u0644".equals(ShadowToast.getTextOfLatestToast()));
		// When the connection fails, the button stays enabled with tag 0, so pressing it starts a
		// new sign-in.
		assertTrue(applog.mostCurrent._btgogglelogin.getEnabled());
		assertEquals(0, applog.mostCurrent._btgogglelogin.getTag());
	}

	@Test
	public void serverErrorShowsTheMessageAndStaysOnApplog() throws Exception {
		// Dropping the table makes the server answer with an error, which must show as a dialog
		// while the screen stays on applog.
		ExamServer.run("DROP TABLE students");
		App.launch();
		App.await(() -> message() != null);
		assertEquals("\u062e\u0637\u0623 \u0641\u064a \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a", message());
		assertEquals(applog.class, App.follow().getClass());
	}
}

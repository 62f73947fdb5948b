/*
 * Exercises the login activity applog, apart from plain sign-in, under Robolectric against a local
 * exam server. Before each test the server is seeded with one registered student, and after each
 * test it is stopped. Tests launch through the App helper and find the activity that was started
 * with App.follow. They press applog's round buttons by counting back from the end of its root
 * layout and answer whichever alert dialog opened last. Each step is checked against saved
 * settings, on-screen labels, toasts or rows on the server.
 */
package students.one.onlineexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.FirebaseAuthWrapper;

import onlineexam.server.ExamServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The login screen's other jobs: help, language, share, logout, test-code login, permission, registration. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
	@Before
	public void server() throws Exception {
		// Every test starts from the same server state: one known student whose email the mocked
		// Google account signs in with, unless a test replaces the account first.
		App.startServer();
		App.student("sara@school.test", "Sara");
	}

	@After
	public void stop() throws Exception {
		// Stopping here keeps a server, or the app state App holds, from leaking into the next
		// test.
		App.stop();
	}

	/** The round buttons along the bottom, which applog adds after its layout: help, logout, test, language. */
	static void press(int fromEnd) {
		// The buttons are the last four children in the order help, logout, test, language, so
		// fromEnd 1 is language, 2 is test, 3 is logout and 4 is help; adding a child after them
		// shifts every index.
		ViewGroup root = applog.mostCurrent.layout;
		root.getChildAt(root.getChildCount() - fromEnd).performClick();
		// The click handlers post their work, so the looper must run briefly before the caller
		// checks a dialog or a started activity.
		App.idle(50);
	}

	static AlertDialog dialog() {
		// This is the latest dialog shown anywhere in the test, so call it right after the action
		// that opens the dialog in question.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void helpLanguageShareAndLogout() throws Exception {
		App.launch();
		// On first launch the seeded student signs in and lands on examlist, which saves the login
		// that the relaunch below reuses.
		App.await(() -> App.follow() instanceof examlist);
		App.restart();
		App.launch();
		// A tag of "1" on the sign-in button marks a finished login; pressing the round buttons
		// before that would meet the screen in another state.
		App.await(() -> "1".equals(String.valueOf(applog.mostCurrent._btgogglelogin.getTag())));
		press(4);
		assertEquals(showhelp.class, App.follow().getClass());
		WebView help = (WebView) App.view(showhelp.class, showhelp.mostCurrent, "webview1");
		assertEquals("file:///android_asset/help.html", shadowOf(help).getLastLoadedUrl());
		// Finishing the help activity must hand control back to applog for the remaining presses.
		App.current.finish();
		assertEquals(applog.class, App.follow().getClass());

		press(1);
		// Item 1 of the language list is English, as the checks on "en" in the language field, the
		// Lang setting and the title text show.
		shadowOf(dialog()).clickOnItem(1);
		App.idle(50);
		assertEquals("en", datasource._langstr);
		assertEquals("en", statemanager._getsetting(null, "Lang"));
		assertEquals("ONE Exam System", applog.mostCurrent._label1.getText());

		// Sharing launches a chooser whose EXTRA_INTENT holds the real ACTION_SEND intent, so the
		// checks unwrap it first.
		datasource._shareme(applog.mostCurrent.activityBA);
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=students.one.onlineexam"));

		press(3);
		// The positive button confirms logout; cancelling would leave StudentID and the button tag
		// as they were.
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idle(50);
		assertEquals("0", statemanager._getsetting(null, "StudentID"));
		assertEquals("0", String.valueOf(applog.mostCurrent._btgogglelogin.getTag()));
		assertEquals("Please Sign In With Google Account", applog.mostCurrent._label1.getText());
	}

	@Test
	public void testCodeLogsInAndAWrongOneIsRefused() throws Exception {
		// With no Google account at all, only the test-code path can log in.
		FirebaseAuthWrapper.setAccount(null, null, null);
		App.launch();
		applog._testcode1 = "code-one";
		// The input dialog's answer is queued before the press so the dialog returns at once; the
		// wrong code must leave the student on applog.
		InputDialog.answer(DialogResponse.POSITIVE, "wrong-code");
		press(2);
		assertEquals(applog.class, App.follow().getClass());
		InputDialog.answer(DialogResponse.POSITIVE, "code-one");
		press(2);
		assertEquals(examlist.class, App.follow().getClass());
		// A correct code logs in as the student id the server answers for it, rather than through
		// the Google account.
		assertEquals(11, datasource._studentid);
	}

	@Test
	public void notificationPermissionAnswerReachesTheApp() throws Exception {
		App.settings();
		// A denied POST_NOTIFICATIONS permission and disabled notifications make applog ask for
		// the permission on start.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
		shadowOf((android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService("notification")).setNotificationsEnabled(false);
		App.start(new Intent(RuntimeEnvironment.getApplication(), main.class));
		App.follow();
		App.await(() -> applog.mostCurrent != null && shadowOf(applog.mostCurrent).getLastRequestedPermission() != null);
		// The refusal is delivered by hand with request code 1; -1 is
		// PackageManager.PERMISSION_DENIED, and the app must answer it with a toast.
		applog.mostCurrent.onRequestPermissionsResult(1, new String[] {android.Manifest.permission.POST_NOTIFICATIONS}, new int[] {-1});
		App.idle(100);
		assertEquals("\u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0644\u0627\u064a\u0645\u0643\u0646\u0629 \u0627\u0631\u0633\u0627\u0644 \u0627\u0634\u0639\u0627\u0631\u0627\u062a",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newStudentRegistersAndThenLogsIn() throws Exception {
		// The email is not on the server and the display name is empty, so login routes to
		// addstudent.
		FirebaseAuthWrapper.setAccount("omar@school.test", "", "uid-omar");
		App.launch();
		App.await(() -> App.follow() instanceof addstudent);
		// Saving with an empty name must show a message dialog and stay on addstudent.
		App.view(addstudent.class, addstudent.mostCurrent, "btsave").performClick();
		App.idle(50);
		assertEquals("\u0628\u0631\u062c\u0627\u0621 \u0627\u062f\u062e\u0627\u0644 \u0627\u0644\u0627\u0633\u0645", String.valueOf(shadowOf(dialog()).getMessage()));
		// The apostrophe in the name checks that the text reaches the server row unchanged.
		addstudent.mostCurrent._txtname.setText("Omar O'Neil");
		addstudent.mostCurrent._txtclass.setText("2");
		App.view(addstudent.class, addstudent.mostCurrent, "btsave").performClick();
		// After a successful save, the app returns to applog already signed in.
		App.await(() -> App.follow() instanceof applog && "1".equals(String.valueOf(applog.mostCurrent._btgogglelogin.getTag())));
		assertEquals("[{\"student_name\":\"Omar O'Neil\",\"student_class\":\"2\"}]",
				ExamServer.run("SELECT student_name, student_class FROM students WHERE student_email='omar@school.test'"));
	}
}

package students.one.onlineexam;

import static org.junit.Assert.assertEquals;

import anywheresoftware.b4a.objects.FirebaseAuthWrapper;

import onlineexam.server.ExamServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign in and log in against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@After
	public void stop() {
		App.stop();
	}

	@Test
	public void registeredStudentLogsIn() throws Exception {
		App.startServer();
		ExamServer.run("INSERT INTO students (student_email, student_class, student_lang, student_branch) VALUES ('sara@school.test', 3, 1, 2)");
		FirebaseAuthWrapper.setAccount("sara@school.test", "Sara", "uid-sara");
		App.launch();
		App.await(() -> applog.mostCurrent != null && "1".equals(String.valueOf(applog.mostCurrent._btgogglelogin.getTag())));
		App.view(applog.class, App.current, "btgogglelogin").performClick();
		App.follow();
		App.await(() -> App.follow() instanceof examlist);
		assertEquals(examlist.class, App.current.getClass());
		String device = statemanager._getsetting(null, "MyDviceID");
		assertEquals(30, device.length());
		assertEquals("[{\"student_deviceid\":\"" + device + "\"}]",
				ExamServer.run("SELECT student_deviceid FROM students"));
	}
}

/*
 * Tests showexam. open() builds exam EX6 with ExamData, inserts a downloaded studentexamlist row,
 * fills examlist and clicks the card, then confirms the start dialog. item(), menu() and press()
 * reach question panels, toolbar items and dialog buttons. Answers are kept in studentexamlist and
 * queued in querysend for sendque to post to the server's exam_result table. The tests check that
 * answers are sent once, that a timed-out exam ends and a failed send is tried again, and that an
 * all-choice exam is marked on the device.
 */
package students.one.onlineexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;

import java.io.File;

import onlineexam.server.ExamServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Taking an exam in showexam, opened from examlist, and sendque delivering the answers to the server. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {
	@After
	public void stop() throws Exception {
		App.stop();
	}

	@Test
	public void answersAreStoredAndSentOnce() throws Exception {
		open(30, "1:2@#@2:Cairo", "1:3,2:2,3:5,4:2",
				new String[] {"1", "4", "Which is 2+1?", "2", "3", "4"},
				new String[] {"2", "1", "Capital of Egypt?"},
				new String[] {"3", "2", "Explain rain."},
				new String[] {"4", "3", "Name two seas.", "Red", "Dead"});
		// Each question's number and text is followed by one entry per option or field; the empty
		// entries are the answer fields.
		assertEquals("1-Which is 2+1?|أ-2|ب-3|ج-4|2-Capital of Egypt?||3-Explain rain.||||4-Name two seas.||",
				ResultsTest.screen(showexam.mostCurrent._customlistview1));
		((RadioButton) item(0).getChildAt(2)).setChecked(true);
		((EditText) item(1).getChildAt(1)).setText("it's \"Cairo\" \\ city");
		// The essay field opens fulledittext1, and btcloseedit brings its text back to the
		// question.
		item(2).getChildAt(1).performClick();
		((EditText) App.view(showexam.class, App.current, "fulledittext1")).setText("Water falls");
		App.view(showexam.class, App.current, "btcloseedit").performClick();
		((EditText) item(3).getChildAt(1)).setText("Red");
		menu("Check");
		// Check lists question 4, the only one with a field left empty, and clicking the entry
		// goes back to it.
		assertEquals("4:ب", App.dialog().getListView().getAdapter().getItem(0));
		App.dialog().getListView().performItemClick(null, 0, 0);
		App.idle(100);
		menu("ExEnd");
		press(AlertDialog.BUTTON_POSITIVE, 100);
		// Answers are joined by @#@ and type 3 fields are numbered 4-1 and 4-2. Quotes and the
		// backslash are kept raw.
		String answers = "1:2@#@2:it's \"Cairo\" \\ city@#@3:Water falls@#@4-1:Red@#@4-2:";
		// exam_state 1 marks the exam as taken. exam_dlstate stays 0 because essay answers are not
		// marked on the device.
		assertEquals(answers + "|1|0", App.local("SELECT exam_studentanswer || '|' || exam_state || '|' || exam_dlstate FROM studentexamlist"));
		App.await(() -> App.local("SELECT qstatus FROM querysend").equals("1"));
		// The server returns JSON, so the expected text escapes backslashes first and quotes
		// second. In the other order, the backslashes added for the quotes would be doubled.
		assertEquals("[{\"exam_result\":\"" + answers.replace("\\", "\\\\").replace("\"", "\\\"") + "\",\"exam_degree\":\"0\",\"exam_state\":\"0\"}]",
				ExamServer.run("SELECT exam_result, exam_degree, exam_state FROM exam_result"));
		App.view(showexam.class, App.current, "btendexam").performClick();
		App.idle(100);
		assertEquals("سيتم ارسال النتيجة بعد تصحيها", App.message());
		press(AlertDialog.BUTTON_POSITIVE, 100);
		assertTrue(App.follow() instanceof examlist);
		assertEquals("Maths|Mr Adel|2024-03-01|done", ExamListTest.cards());

		// the reply was lost: the same row goes again, is found on the server and not sent twice
		App.local("UPDATE querysend SET qstatus=0");
		Common.StartService(examlist.processBA, sendque.class);
		App.await(() -> App.local("SELECT qstatus FROM querysend").equals("1"));
		assertEquals("[{\"n\":\"1\"}]", ExamServer.run("SELECT COUNT(*) AS n FROM exam_result"));
	}

	@Test
	public void timeRunningOutEndsTheExamAndAFailedSendIsTriedAgainLater() throws Exception {
		open(1, "1:Cairo", "1:5", new String[] {"1", "1", "Capital of Egypt?"});
		((EditText) item(0).getChildAt(1)).setText("Cairo");
		// Renaming the table makes the server's write fail, so the send fails.
		ExamServer.run("RENAME TABLE exam_result TO held");
		int jobs = httputils2service._taskcounter;
		App.idle(1_000);
		// The title reads elapsed/total minutes, so 0 of 1 at the start.
		assertTrue(showexam.mostCurrent._actoolbarlight1.getObject().getTitle().toString().startsWith("Time: 0/1  "));
		datasource._examstarttime -= 120_000; // two minutes go by (the clock the app reads is the machine's)
		App.idle(1_000);
		assertTrue(showexam.mostCurrent._actoolbarlight1.getObject().getTitle().toString().startsWith("Time: 2/1  "));
		assertEquals("The exam has ended", ((TextView) App.view(showexam.class, App.current, "lblendex")).getText().toString());
		assertEquals("1:Cairo", App.local("SELECT exam_studentanswer FROM studentexamlist"));
		// Once the failed request has finished, qstatus is still 0 and the row waits in the queue.
		App.await(() -> httputils2service._taskcounter > jobs && httputils2service._taskidtojob.getSize() == 0);
		assertEquals("0", App.local("SELECT qstatus FROM querysend"));
		ExamServer.run("RENAME TABLE held TO exam_result");
		App.idle(15 * 60_000); // the queue is tried again a quarter of an hour later
		App.await(() -> App.local("SELECT qstatus FROM querysend").equals("1"));
		assertEquals("[{\"exam_result\":\"1:Cairo\"}]", ExamServer.run("SELECT exam_result FROM exam_result"));
	}

	@Test
	public void allMultipleChoiceExamIsMarkedOnTheDevice() throws Exception {
		open(30, "1:2@#@2:1", "1:3,2:2",
				new String[] {"1", "4", "Which is 2+1?", "2", "3", "4"},
				new String[] {"2", "4", "Largest planet?", "Jupiter", "Mars"});
		((RadioButton) item(0).getChildAt(2)).setChecked(true);
		((RadioButton) item(1).getChildAt(2)).setChecked(true);
		menu("ExEnd");
		press(AlertDialog.BUTTON_POSITIVE, 300);
		// Question 1 answered 2 matches its key and earns 3; question 2 answered 2 against key 1
		// earns 0. That gives 3.0 of the exam's total of 5, and dlstate 1.
		assertEquals("1:2@#@2:2|3.0|1", App.local("SELECT exam_studentanswer || '|' || student_degree || '|' || exam_dlstate FROM studentexamlist"));
		App.await(() -> ExamServer.run("SELECT exam_degree FROM exam_result").contains("3"));
		// When marked on the device, the server row has an empty exam_result, degree 3 and
		// exam_state 1.
		assertEquals("[{\"exam_result\":\"\",\"exam_degree\":\"3\",\"exam_state\":\"1\"}]",
				ExamServer.run("SELECT exam_result, exam_degree, exam_state FROM exam_result"));
		App.await(() -> push() != null);
		assertEquals("لقد حصل Sara - sara@school.test علي 3/5 في امتحان Maths", new JSONObject(push()).getString("body"));
		App.view(showexam.class, App.current, "btendexam").performClick();
		App.idle(100);
		assertEquals("لقد حصلت علي 3/5", App.message());
		press(AlertDialog.BUTTON_POSITIVE, 100);
		assertTrue(App.follow() instanceof showexamresult);
	}

	/** The push message the device received (the mark comes back to the student's own topic), or null. */
	static String push() {
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(RuntimeEnvironment.getApplication().getFilesDir(), "kvsdata.db").getPath(), null, 0)) {
			// MAX over no rows gives null, which the await calls poll for until a push arrives.
			return DatabaseUtils.stringForQuery(db, "SELECT MAX(mapdata) FROM pushdata", null);
		}
	}

	/** Opens exam EX6 from examlist: its row in studentexamlist (downloaded), exam.db in its folder, then a click on its card. */
	static void open(int minutes, String answers, String degrees, String[]... questions) throws Exception {
		App.startServer();
		App.login("sara@school.test", "Sara");
		// The package goes into a folder named EX6 in the app's files directory, with excamid 7.
		ExamData.make(new File(RuntimeEnvironment.getApplication().getFilesDir(), "EX6"), "EX6", 7, answers, degrees, questions);
		App.local("INSERT INTO studentexamlist (exam_id, exam_title, teacher_realname, exam_date, exam_totaltime, exam_totaldegree, exam_public, exam_downloadstate)"
				+ " VALUES ('EX6', 'Maths', 'Mr Adel', '2024-03-01', ?, 5, 1, 1)", minutes);
		Common.CallSubDelayed2(examlist.processBA, examlist.class, "FillTable", "SELECT * FROM studentexamlist ORDER BY id DESC");
		App.idle(50);
		ExamListTest.open(0);
		App.follow();
		// Confirms the dialog shown before the exam starts.
		press(AlertDialog.BUTTON_POSITIVE, 100);
	}

	/** The panel of the exam's question at index. */
	static ViewGroup item(int index) {
		return (ViewGroup) showexam.mostCurrent._customlistview1._getpanel(index).getObject();
	}

	/** Clicks the toolbar's menu item with this title. */
	static void menu(String title) throws Exception {
		Menu m = showexam.mostCurrent._actoolbarlight1.getObject().getMenu();
		for (int i = 0; i < m.size(); i++)
			if (title.equals(m.getItem(i).getTitle().toString()))
				m.getItem(i).getClass().getMethod("invoke").invoke(m.getItem(i));
		App.idle(100);
	}

	/** Presses a button of the showing message box. */
	static void press(int button, long wait) {
		App.dialog().getButton(button).performClick();
		App.idle(wait);
	}
}

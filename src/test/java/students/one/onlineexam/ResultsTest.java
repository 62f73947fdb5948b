/*
 * Covers the two result screens reached after an exam. showexamresult opens right after ending an
 * exam and lists the student's submitted answers. checkexamdeg opens from examlist and shows
 * per-question marks fetched from the server, then stores the total in the local exam list. The
 * tests build exams through ExamTest and ExamData and end them through showexam's menu. They
 * flatten each result list into a "|"-joined string of view texts and check what ends up stored in
 * studentexamlist.
 */
package students.one.onlineexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import onlineexam.server.ExamServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The result screens of an exam the student took, opened from examlist: the submitted answers, and the marks from the server. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {
	@After
	public void stop() throws Exception {
		App.stop();
	}

	@Test
	public void showexamresultShowsTheAnswersOfTheExamJustTaken() throws Exception {
		// Opens a two-question exam through ExamTest.open; each question array is passed in the
		// form that helper expects.
		ExamTest.open(30, "1:2@#@2:2", "1:3,2:2", new String[] {"1", "4", "Which is 2+1?", "2", "3", "4"}, new String[] {"2", "4", "Which is 1+1?", "1", "2"});
		((RadioButton) ExamTest.item(0).getChildAt(3)).setChecked(true);
		((RadioButton) ExamTest.item(1).getChildAt(2)).setChecked(true);
		// The exam must be ended and sent before the picture is added, so the result screen opened
		// next reads the updated question.
		end();
		File folder = new File(datasource._examnowfolder);
		Files.copy(Path.of("src/main/assets/examnew.png"), folder.toPath().resolve("q1.png"));
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(folder, "exam.db").getPath(), null, 0)) {
			// The picture's file name is stored encrypted, as the exam database keeps it.
			db.execSQL("UPDATE questions SET qimg=? WHERE qid=1", new Object[] {ExamData.enc("q1.png")});
		}
		ExamTest.press(AlertDialog.BUTTON_POSITIVE, 100);
		assertEquals(showexamresult.class, App.follow().getClass());
		// The options checked in the exam show with a trailing "*".
		assertEquals("1-Which is 2+1?|أ-2|ب-3|ج-4*|2-Which is 1+1?|أ-1|ب-2*", screen(showexamresult.mostCurrent._customlistview1));

		// a long press on the question's picture shows it turned, full screen, to pinch and move; Back closes the picture
		ViewGroup item = (ViewGroup) showexamresult.mostCurrent._customlistview1._getpanel(0).getObject();
		View picture = item.getChildAt(1);
		assertTrue(picture instanceof ImageView);
		picture.performLongClick();
		App.idle(50);
		View big = (View) showexamresult.mostCurrent._pnlimg.getObject();
		assertTrue(big.isAttachedToWindow());
		Bitmap shown = ((BitmapDrawable) big.getBackground()).getBitmap();
		Bitmap small = ((BitmapDrawable) ((ImageView) picture).getDrawable()).getBitmap();
		// The full-screen picture is shown turned a quarter turn, so its height and width are the
		// small picture's width and height.
		assertEquals(small.getWidth() + "x" + small.getHeight(), shown.getHeight() + "x" + shown.getWidth());
		big.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		big.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 130, 150, 0));
		// Dragging from (100,100) to (130,150) moves the picture by 30 and 50.
		assertEquals("30.0,50.0", big.getTranslationX() + "," + big.getTranslationY());
		App.current.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		App.idle(50);
		assertFalse(big.isAttachedToWindow());
		// The first Back closes only the picture, and the activity must keep running.
		assertFalse(App.current.isFinishing());
		// Back again closes the screen
		App.current.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(examlist.class, App.follow().getClass());
	}

	@Test
	public void checkexamdegShowsAndStoresTheMarksOnTheServer() throws Exception {
		ExamTest.open(30, "1:2@#@2:Cairo", "1:3,2:4", new String[] {"1", "4", "Which is 2+1?", "2", "3", "4"}, new String[] {"2", "1", "Capital of Egypt?"});
		((RadioButton) ExamTest.item(0).getChildAt(3)).setChecked(true);
		((EditText) ExamTest.item(1).getChildAt(1)).setText("Giza");
		end();
		// The server's marks are set by hand, so the screen must show 2.5 and the per-question
		// list.
		ExamServer.run("UPDATE exam_result SET exam_degree=2.5, exam_degreelist='1:0,2:2.5'");
		ExamTest.press(AlertDialog.BUTTON_POSITIVE, 100);
		assertEquals(examlist.class, App.follow().getClass());
		ExamListTest.open(0);
		assertEquals(checkexamdeg.class, App.follow().getClass());
		App.await(() -> checkexamdeg.mostCurrent._customlistview1._getsize() == 2);
		assertEquals("الدرجة 2.5", String.valueOf(checkexamdeg.mostCurrent._actoolbarlight1.getObject().getSubtitle()));
		assertEquals("1-Which is 2+1?|أ-2|ب-3|ج-4*|3|درجة السؤال|0|درجتك|2-Capital of Egypt?|2-Cairo|Giza|4|درجة السؤال|2.5|درجتك",
				screen(checkexamdeg.mostCurrent._customlistview1));
		// The total, the per-question marks and a download state of 1 are saved to
		// studentexamlist.
		assertEquals("2.5|1:0,2:2.5|1", stored());
	}

	@Test
	public void checkexamdegSaysSoWhenTheServerHasNoResultOrFails() throws Exception {
		takenExam();
		ExamListTest.open(0);
		App.follow();
		App.await(() -> App.message() != null);
		// With no result on the server, the screen shows a message, and the positive button
		// returns to examlist.
		assertEquals("لاتوجد نتائج مسجلة لهذا الامتحان", App.message());
		ExamTest.press(AlertDialog.BUTTON_POSITIVE, 100);
		assertEquals(examlist.class, App.follow().getClass());
		ExamServer.run("DROP TABLE exam_result");
		ExamListTest.open(0);
		App.follow();
		App.await(() -> App.message() != null);
		assertEquals("خطأ في البيانات", App.message());
		assertEquals(0, checkexamdeg.mostCurrent._customlistview1._getsize());
		// After the failures, the stored row still holds -1.0 with 0 and 0, so nothing from the
		// failed fetch was saved.
		assertEquals("-1.0|0|0", stored());
	}

	/** A student who took exam EX1 (two questions): its folder, and the row with the answers as showexam stores them. */
	static void takenExam() throws Exception {
		App.startServer();
		App.login("sara@school.test", "Sara");
		ExamData.make(new File(RuntimeEnvironment.getApplication().getFilesDir(), "EX1"), "EX1", 7, "1:2@#@2:Cairo", "1:3,2:4",
				new String[] {"1", "4", "Which is 2+1?", "2", "3", "4"}, new String[] {"2", "1", "Capital of Egypt?"});
		// The answer string is stored the way showexam stores submitted answers.
		App.local("INSERT INTO studentexamlist (exam_id, exam_title, exam_downloadstate, exam_state, exam_studentanswer) VALUES ('EX1', 'Maths', 1, 1, '1:3@#@2:Giza')");
		// FillTable runs delayed, so the pause lets examlist redraw its list before a test opens
		// item 0.
		Common.CallSubDelayed2(examlist.processBA, examlist.class, "FillTable", "SELECT * FROM studentexamlist ORDER BY id DESC");
		App.idle(50);
	}

	/** Ends the exam from showexam's menu; once sendque has sent the result, presses the end cover's button. */
	static void end() throws Exception {
		ExamTest.menu("ExEnd");
		ExamTest.press(AlertDialog.BUTTON_POSITIVE, 100);
		// The end cover's button is pressed only after sendque marks the queued result as sent,
		// with qstatus 1.
		App.await(() -> App.local("SELECT qstatus FROM querysend").equals("1"));
		App.view(showexam.class, App.current, "btendexam").performClick();
		App.idle(100);
	}

	static String stored() {
		// The three columns are read as one string joined by "|", so an empty table gives an empty
		// answer.
		return App.local("SELECT student_degree || '|' || student_degreelist || '|' || exam_dlstate FROM studentexamlist");
	}

	/** The texts of each list item's views, "|" between them; a checked option ends with "*". */
	static String screen(b4a.example3.customlistview list) {
		ArrayList<String> out = new ArrayList<>();
		for (int i = 0; i < list._getsize(); i++) {
			ViewGroup p = (ViewGroup) list._getpanel(i).getObject();
			// Only text views count, so pictures are skipped; checked radio buttons and checkboxes
			// get "*".
			for (int c = 0; c < p.getChildCount(); c++)
				if (p.getChildAt(c) instanceof TextView t)
					out.add(t.getText() + (t instanceof CompoundButton b && b.isChecked() ? "*" : ""));
		}
		return String.join("|", out);
	}

}

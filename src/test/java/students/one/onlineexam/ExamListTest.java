/*
 * Tests the exam list against the local test server, after logging in before each test. cards()
 * turns each card's texts and its new/done icon into one string, offer() adds an exam row to the
 * server database and writes its zip package, and open() clicks a card. The tests cover FillTable
 * ordering, CheckExamWithCode with an unknown and a known code, download and unpacking, a package
 * that cannot be found, and a finished exam opening checkexamdeg and its mistakes.
 */
package students.one.onlineexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import onlineexam.server.ExamServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The exam list, from main through login: listing, adding by code, downloading and opening exams, the menu. */
@RunWith(RobolectricTestRunner.class)
public class ExamListTest {

	@Before
	public void login() throws Exception {
		App.startServer();
		App.login("sara@school.test", "Sara");
	}

	@After
	public void stop() throws Exception {
		App.stop();
	}

	@Test
	public void listShowsTheLocalExamsNewestFirstAndTheMenuOpensMessages() throws Exception {
		// With no rows, cards() joins nothing and gives the empty string.
		assertEquals("", cards());
		App.local("INSERT INTO studentexamlist (exam_id, exam_title, teacher_realname, exam_date, exam_state) VALUES "
				+ "('A1', 'Algebra', 'Mr Adel', '2024-01-10', 0), ('B2', 'Biology', 'Ms Hoda', '2024-02-01', 1)");
		// The call is queued on examlist's process and the idle lets it run. ORDER BY id DESC puts
		// B2, inserted second, first.
		Common.CallSubDelayed2(examlist.processBA, examlist.class, "FillTable", "SELECT * FROM studentexamlist ORDER BY id DESC");
		App.idle(50);
		// exam_state 1 shows the done icon and 0 the new icon.
		assertEquals("Biology|Ms Hoda|2024-02-01|done ; Algebra|Mr Adel|2024-01-10|new", cards());
		examlist.mostCurrent._actoolbarlight1.getObject().getMenu().performIdentifierAction(1, 0);
		assertEquals(showpushm.class, App.follow().getClass());
	}

	@Test
	public void examOfferedByTheServerIsAddedByItsCodeThenDownloadedAndOpened() throws Exception {
		offer("EX9", "Geography");
		// Snapshots of the counters. A higher task counter and an empty job map mean the request
		// for the code has finished.
		int jobs = httputils2service._taskcounter, dialogs = Msgbox.visibleDialogs.size();
		Common.CallSubDelayed2(examlist.processBA, examlist.class, "CheckExamWithCode", "NOPE");
		App.await(() -> httputils2service._taskcounter > jobs && httputils2service._taskidtojob.getSize() == 0);
		App.idle(100);
		assertEquals("0", App.local("SELECT COUNT(*) FROM studentexamlist"));
		// An unknown code adds no row and opens no dialog.
		assertEquals(dialogs, Msgbox.visibleDialogs.size());
		Common.CallSubDelayed2(examlist.processBA, examlist.class, "CheckExamWithCode", "EX9");
		App.await(() -> examlist.mostCurrent._customlistview1._getsize() == 1);
		assertEquals("Geography|Mr Adel|2024-03-01|new", cards());
		open(0);
		App.await(() -> App.follow() instanceof showexam);
		assertEquals(showexam.class, App.current.getClass());
		File folder = new File(files(), "EX9");
		// The row's values are copied into datasource fields. Here 30 is exam_totaltime and 7 is
		// the question's excamid read from the package's exam.db.
		assertEquals(folder.getPath() + "|Geography|EX9|1|1|30|7|true", datasource._examnowfolder + "|" + datasource._examnowname + "|"
				+ datasource._examnowrealid + "|" + datasource._examnowid + "|" + datasource._examnowpublicid + "|" + datasource._examnowtime
				+ "|" + datasource._excamid + "|" + datasource._usedrawpad);
		assertTrue(new File(folder, "exam.db").isFile() && new File(folder, "q1.png").isFile());
		// The package is unpacked into a folder named after the exam and the zip is removed, and
		// the row is marked downloaded.
		assertFalse(new File(files(), "EX9.zip").exists());
		assertEquals("1", App.local("SELECT exam_downloadstate FROM studentexamlist"));
	}

	@Test
	public void missingPackageSaysSoAndTakenExamOpensCheckexamdegAndItsMistakesShowexamresult() throws Exception {
		offer("EX5", "History");
		App.local("INSERT INTO studentexamlist (exam_id, exam_title, exam_public, fn_source, exam_state, exam_studentanswer, exam_dlstate, student_degree, student_degreelist)"
				+ " VALUES ('EX5', 'History', 1, 'exams/none.zip', 1, '1:2', 1, 5, '1:5')");
		Common.CallSubDelayed2(examlist.processBA, examlist.class, "FillTable", "SELECT * FROM studentexamlist ORDER BY id DESC");
		App.idle(50);
		open(0);
		// fn_source names a package the server does not have, so the app shows this message and
		// exam_downloadstate stays 0.
		App.await(() -> "\u062e\u0637\u0623 \u0641\u064a \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u062e\u0627\u0635\u0629 \u0628\u0647\u0630\u0627 \u0627\u0644\u0627\u0645\u062a\u062d\u0627\u0646".equals(LoginTest.message()));
		assertEquals("0", App.local("SELECT exam_downloadstate FROM studentexamlist"));
		assertEquals(examlist.class, App.follow().getClass());
		App.local("UPDATE studentexamlist SET fn_source='exams/EX5.zip'");
		open(0);
		App.await(() -> App.follow() instanceof checkexamdeg);
		assertEquals(checkexamdeg.class, App.current.getClass());
		assertEquals(new File(files(), "EX5").getPath() + "|7", datasource._examnowfolder + "|" + datasource._excamid);
		// Clearing the field shows that ShowExamMistake sets the exam folder again by itself.
		datasource._examnowfolder = "";
		Common.CallSubDelayed2(examlist.processBA, examlist.class, "ShowExamMistake", 1);
		App.idle(50);
		assertEquals(showexamresult.class, App.follow().getClass());
		assertEquals(new File(files(), "EX5").getPath(), datasource._examnowfolder);
	}

	/** The server offers the exam (class 3, language 1, branch 2, public) and serves its package: exam.db with one question and its image. */
	static void offer(String code, String title) throws Exception {
		// INSERT IGNORE lets every call of offer add teacher 4 without a duplicate key error.
		ExamServer.run("INSERT IGNORE INTO teacher VALUES (4, 'Mr Adel')");
		ExamServer.run("INSERT INTO examlist (exam_id, teacher_id, exam_title, exam_date, exam_totaltime, exam_totaldegree, exam_class, exam_public, "
				+ "fn_source, exam_branch, exam_lang) VALUES (?, 4, ?, '2024-03-01', 30, 5, 3, 1, ?, 2, 1)", code, title, "exams/" + code + ".zip");
		File db = new File(files(), "package.db");
		try (SQLiteDatabase d = SQLiteDatabase.openOrCreateDatabase(db, null)) {
			d.execSQL("CREATE TABLE examinfo (exam_id TEXT, exam_answer TEXT, exam_degreelist TEXT)");
			d.execSQL("CREATE TABLE questions (qid INTEGER PRIMARY KEY, excamid INTEGER, qtext TEXT, qimg TEXT, answertype INTEGER, answerd1 INTEGER DEFAULT 0)");
			d.execSQL("CREATE TABLE answeritems (qid INTEGER, itemtext TEXT, itemimg TEXT)");
			d.execSQL("INSERT INTO examinfo VALUES (?, ?, ?)", new Object[] {code, ExamData.enc("1:2"), ExamData.enc("1:5")});
			// The image name is stored in enc form too. excamid 7 and answer type 4 make a choice
			// question whose key "1:2" picks the second option.
			d.execSQL("INSERT INTO questions VALUES (1, 7, ?, ?, 4, 0)", new Object[] {ExamData.enc("Longest river?"), ExamData.enc("q1.png")});
			for (String o : new String[] {"Amazon", "Nile"})
				d.execSQL("INSERT INTO answeritems VALUES (1, ?, '')", new Object[] {ExamData.enc(o)});
		}
		// fn_source "exams/CODE.zip" must resolve to this path under the server's files directory.
		Path zip = Files.createDirectories(App.server.files.resolve("exams")).resolve(code + ".zip");
		try (ZipOutputStream z = new ZipOutputStream(Files.newOutputStream(zip))) {
			z.putNextEntry(new ZipEntry("exam.db"));
			Files.copy(db.toPath(), z);
			z.putNextEntry(new ZipEntry("q1.png"));
			// The image is a project asset read by a path relative to the working directory.
			Files.copy(Path.of("src/main/assets/examnew.png"), z);
		}
		// The temporary package.db is removed so it does not stay among the app's files.
		db.delete();
	}

	static File files() {
		return RuntimeEnvironment.getApplication().getFilesDir();
	}

	/** Clicks the list's card at index (its container raises the item click). */
	static void open(int index) {
		((View) ((View) examlist.mostCurrent._customlistview1._getpanel(index).getObject()).getParent()).performClick();
	}

	/** Each card as "title|teacher|date|new or done", " ; " between cards. */
	static String cards() {
		b4a.example3.customlistview list = examlist.mostCurrent._customlistview1;
		ArrayList<String> out = new ArrayList<>();
		for (int i = 0; i < list._getsize(); i++) {
			// Each card's panel holds a container whose children are the TextViews and one
			// ImageView.
			ViewGroup holder = (ViewGroup) ((ViewGroup) list._getpanel(i).getObject()).getChildAt(0);
			ArrayList<String> card = new ArrayList<>();
			String state = "";
			for (int c = 0; c < holder.getChildCount(); c++)
				if (holder.getChildAt(c) instanceof TextView t)
					card.add(String.valueOf(t.getText()));
				else if (holder.getChildAt(c) instanceof ImageView v)
					state = examlist.mostCurrent._bmbnew.getObject() == ((android.graphics.drawable.BitmapDrawable) v.getDrawable()).getBitmap() ? "new" : "done";
			card.add(state);
			out.add(String.join("|", card));
		}
		return String.join(" ; ", out);
	}
}

/*
 * Builds an exam.db that matches what an exam package holds, with the tables examinfo, questions
 * and answeritems, so tests can place an exam on the device without downloading it. Every text
 * goes through enc, which stores it in datasource._maketext's form.
 */
package students.one.onlineexam;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/** Makes an exam's exam.db as an exam package holds it, its texts made by datasource._maketext (so _ppww must be set). */
public class ExamData {
	/**
	 * Writes folder/exam.db for exam examId whose questions have excamid. answers: "qid:answer" items
	 * joined by datasource._separtor; degrees: "qid:degree" items joined by ",". Each question is
	 * {qid, answertype, text, items...}: the items are its answeritems rows (the options of type 4),
	 * and their count is answerd1 (the fields of type 3).
	 */
	public static File make(File folder, String examId, int excamid, String answers, String degrees, String[]... questions) throws Exception {
		// Creates the folder so the database file can be made in it. On a folder that already
		// holds exam.db, the CREATE TABLE statements fail because the tables exist.
		folder.mkdirs();
		try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(folder, "exam.db"), null)) {
			db.execSQL("CREATE TABLE examinfo (exam_id TEXT, exam_answer TEXT, exam_degreelist TEXT)");
			db.execSQL("CREATE TABLE questions (qid INTEGER PRIMARY KEY, excamid INTEGER, qtext TEXT, qimg TEXT, answertype INTEGER, answerd1 INTEGER DEFAULT 0)");
			db.execSQL("CREATE TABLE answeritems (qid INTEGER, itemtext TEXT, itemimg TEXT)");
			db.execSQL("INSERT INTO examinfo VALUES (?, ?, ?)", new Object[] {examId, enc(answers), enc(degrees)});
			for (String[] q : questions) {
				// qimg is always empty. answerd1 is the item count: for {"4","3","Name two
				// seas.","Red","Dead"}, q.length − 3 gives 2.
				db.execSQL("INSERT INTO questions VALUES (?, ?, ?, '', ?, ?)", new Object[] {q[0], excamid, enc(q[2]), q[1], q.length - 3});
				for (int i = 3; i < q.length; i++)
					db.execSQL("INSERT INTO answeritems VALUES (?, ?, '')", new Object[] {q[0], enc(q[i])});
			}
		}
		return folder;
	}

	static String enc(String s) throws Exception {
		return datasource._maketext(null, s);
	}
}

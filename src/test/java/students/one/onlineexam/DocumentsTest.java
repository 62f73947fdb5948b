/*
 * Runs the student app under Robolectric to check pushed documents. Document rows are written
 * straight into pmdoc in studentdata.db, and one more document arrives as a push whose
 * notification tap leads through login to doclist. shown() reads the card values in display order
 * and texts() reads a card's visible strings. With these the test checks ordering, expiry, the
 * teacher and subject filters, and that showdoc loads the document's link. Each test ends with
 * App.stop() so app state does not carry over.
 */
package students.one.onlineexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Documents that pushes stored: doclist lists and filters them, showdoc opens one. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
	@After
	public void stop() throws Exception {
		App.stop();
	}

	/** Stores a document row the way firebasemessaging does for a D1=5 push. */
	static void store(SQLiteDatabase db, String title, String teacher, String subject, String link, int expireState, int expireDays, int daysAgo) throws Exception {
		// The link is stored through datasource._encrypttext and the subject goes into vdata2.
		// savetime is now minus daysAgo days at 86400000 ms a day, so daysAgo 5 puts it
		// 432,000,000 ms back. With ExpireState 1 and ExpireDays 2, that row is older than its
		// expiry.
		db.execSQL("INSERT INTO pmdoc (title, body, short, examid, SenderName, SenderID, ExpireState, ExpireDays, EarPhones, watchtime, savetime, msgid, vdata2)"
				+ " VALUES (?, 'Read it', ?, '', ?, '7', ?, ?, 0, 0, ?, 0, ?)", new Object[] {title, datasource._encrypttext(null, link), teacher,
						expireState, expireDays, System.currentTimeMillis() - daysAgo * 86400000L, subject});
	}

	/** The vids of the cards shown. */
	static List<Object> shown() {
		List<Object> l = new ArrayList<Object>();
		// Walks the list view in display order, collecting each card's stored value (the vid), so
		// list order is what the assertions compare.
		for (int i = 0; i < doclist.mostCurrent._customlistview1._getsize(); i++)
			l.add(doclist.mostCurrent._customlistview1._getvalue(i));
		return l;
	}

	@Test
	public void pushedDocumentsAreListedNewestFirstFilteredAndOpened() throws Exception {
		App.startServer();
		App.student("sara@school.test", "Sara");
		App.launch();
		App.await(() -> App.follow() instanceof examlist);
		// The rows are written only once examlist is showing, because OPEN_READWRITE without the
		// create flag needs studentdata.db to exist. try-with-resources closes the handle before
		// the push is handled.
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(File.getDirInternal() + "/studentdata.db", null, SQLiteDatabase.OPEN_READWRITE)) {
			store(db, "Algebra", "ali@school.test", "Math", "https://docs.test/algebra.pdf", 0, 0, 40);
			store(db, "Old sheet", "ali@school.test", "Math", "https://docs.test/old.pdf", 1, 2, 5);
		}
		// a video push, then a document push; she taps the notification that shows, and Login takes her to the list
		VideoTest.push(VideoTest.video("Waves", VideoTest.YOUTUBE, "Physics", "t1"),
				VideoTest.video("Poems", "https://docs.test/poems.pdf", "Arabic", "mona", "D1", "5", "ExpireState", "1", "ExpireDays", "30"));
		// Two items are pushed but one notification is tapped. Its extras carry the push data as
		// JSON under NotificationWrapper.TAG, which must include D1 set to 5.
		android.app.Notification shown = App.tapNotification();
		assertEquals("Poems", String.valueOf(shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)));
		assertTrue(shown.extras.getString(NotificationWrapper.TAG).contains("\"D1\":\"5\""));
		App.await(() -> App.follow() instanceof doclist);

		// newest first; the expired sheet (2 days, saved 5 days ago) is left out
		assertEquals(Arrays.asList(3, 1), shown());
		View card = (View) doclist.mostCurrent._customlistview1._getpanel(0).getObject();
		assertTrue(texts(card).contains("Poems"));
		// Index 2 filters by teacher and index 1 by subject. The subject filter alone yields [3],
		// a document from another teacher, so each filter replaces the one before it.
		App.filter(doclist.mostCurrent._actoolbarlight1, 2, "ali@school.test");
		assertEquals(Arrays.asList(1), shown());
		App.filter(doclist.mostCurrent._actoolbarlight1, 1, "Arabic");
		assertEquals(Arrays.asList(3), shown());

		((View) ((View) doclist.mostCurrent._customlistview1._getpanel(0).getObject()).getParent()).performClick();
		App.follow();
		assertEquals(showdoc.class, App.current.getClass());
		// The shadow WebView records the last URL loaded. It must equal the plain link the push
		// carried, so the stored form is turned back into the address.
		assertEquals("https://docs.test/poems.pdf", shadowOf((WebView) App.view(showdoc.class, App.current, "webview1")).getLastLoadedUrl());
	}

	/**
	 * Depth first, a view before its children, gathering every TextView's text under v.
	 */
	static List<String> texts(View v) {
		List<String> l = new ArrayList<String>();
		if (v instanceof TextView)
			l.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				l.addAll(texts(((ViewGroup) v).getChildAt(i)));
		return l;
	}
}

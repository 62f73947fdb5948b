/*
 * Follows push messages from sending, through receiving on the device, to listing them. Every test
 * logs in a student whose class, language and branch match a public exam, so the app subscribes to
 * the matching topics. Messages are sent through sendpushmessage as the app's own callers would,
 * or posted raw to the server's push endpoint. The tests then check the rows in the device's
 * kvsdata.db and studentdata.db, the notifications shown, and what showpushm lists, filters, opens
 * and deletes. Each test waits on the count of stored messages, because delivery happens in the
 * background.
 */
package students.one.onlineexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example3.customlistview;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import onlineexam.server.ExamServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Push messages: sent through sendpushmessage, received by firebasemessaging, listed by showpushm. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	@After
	public void stop() throws Exception {
		App.stop();
	}

	/** Sara (class 3, language 1, branch 2) logs in; her teacher Adel has the public exam EX1. */
	static void login() throws Exception {
		App.startServer();
		// The teacher row and the public exam give a later exam-code message something to fetch;
		// the exam's class, language and branch match the student's.
		ExamServer.run("INSERT INTO teacher VALUES (7, 'Adel')");
		ExamServer.run("INSERT INTO examlist (exam_id, teacher_id, exam_title, exam_class, exam_public, exam_lang, exam_branch) VALUES ('EX1', 7, 'Algebra', 3, 1, 1, 2)");
		App.student("sara@school.test", "Sara");
		App.launch();
		// Reaching examlist means the login, and with it the topic subscriptions, has finished.
		App.await(() -> App.follow() instanceof examlist);
	}

	/** Sends a message as the app's callers do (keys and values in turn) and waits until the device stored n messages. */
	static void send(int n, Object... keys) throws Exception {
		Map m = new Map();
		m.Initialize();
		// Keys and values are read in pairs, so an odd number of arguments runs past the end of
		// the array.
		for (int i = 0; i < keys.length; i += 2)
			m.Put(keys[i], keys[i + 1]);
		Common.CallSubDelayed2(null, sendpushmessage.getObject(), "SendMessage", m);
		// n is the total stored so far, not the number added by this call; for example, the second
		// send after one earlier message waits for 2 rows.
		App.await(() -> App.rows("kvsdata.db", "SELECT id FROM pushdata").size() == n);
	}

	/** Posts a body to the push endpoint; answers the status. */
	static int post(String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(App.server.base() + "/push").openConnection();
		c.setDoOutput(true);
		// Writing to the output stream makes this a POST; reading the status then sends the body
		// and waits for the reply.
		c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
		int status = c.getResponseCode();
		// The pause gives the device side time to store or drop whatever the server forwarded
		// before the caller counts rows.
		App.idle(100);
		return status;
	}

	static String enc(String s) throws Exception {
		// Encrypts with the app's own routine, so links and exam codes arrive as real senders
		// produce them.
		return datasource._encrypttext(null, s);
	}

	@Test
	public void eachKindIsStoredAndProcessedOnlyForItsTopics() throws Exception {
		login();
		// After login the student is subscribed to a general topic, the class, the
		// class-language-branch combination and a personal topic.
		assertTrue(FirebaseNotificationsService.topics.containsAll(Arrays.asList("1", "3", "3-1-2", "sara")));
		send(1, "Topic", "3", "Title", "Hello", "Body", "Welcome", "D1", 1, "T", 1L, "ID1", "", "SenderName", "Adel");
		// An exam-code message (D1 2) with the encrypted id of a published exam makes the device
		// fetch that exam into its list.
		send(2, "Topic", "3-1-2", "Title", "New exam", "Body", "Algebra", "D1", 2, "ID1", enc("EX1"), "SenderName", "Adel");
		App.await(() -> examlist.mostCurrent._customlistview1._getsize() == 1);
		assertEquals("[EX1|Algebra|Adel]", App.rows("studentdata.db", "SELECT exam_id, exam_title, teacher_realname FROM studentexamlist").toString());
		send(3, "Topic", "1", "Title", "Lesson 1", "Body", "Watch it", "D1", 3, "ID1", enc("https://video.test/1.mp4"), "VideoExam", "",
				"SenderName", "Mona", "SenderID", 8, "ExpireState", 0, "ExpireDays", 0, "ForceEarPhones", 1);
		send(4, "Topic", "sara", "Title", "Meeting", "Body", "At five", "D1", 4, "ID1", "");
		send(5, "Topic", "3", "Title", "Notes", "Body", "Chapter 2", "D1", 5, "ID1", enc("https://docs.test/2.pdf"), "VideoExam", "",
				"SenderName", "Adel", "SenderID", 7, "ExpireState", 0, "ExpireDays", 0, "ForceEarPhones", 0);
		send(6, "Topic", "sara", "Title", "Result", "Body", "9/10", "D1", 10, "T", 5L, "ID1", 0, "ID2", 0);
		// Each of the six messages is stored once with action 1, and D1 is read back out of the
		// stored JSON map.
		assertEquals("[1|1, 2|2, 3|3, 4|4, 5|5, 6|10]", App.rows("kvsdata.db", "SELECT id, json_extract(mapdata, '$.D1') FROM pushdata WHERE action=1").toString());
		List<String> video = App.rows("studentdata.db", "SELECT short, title, body, SenderName, EarPhones, msgid FROM pmvideo");
		// The first column keeps the link encrypted, so it is decrypted before comparing; the
		// remaining columns are compared after the first "|".
		assertEquals("https://video.test/1.mp4", datasource._decrypttext(firebasemessaging.processBA, video.get(0).split("\\|")[0]));
		assertEquals("Lesson 1|Watch it|Mona|1|3", video.get(0).substring(video.get(0).indexOf('|') + 1));
		// A D1 5 message lands in pmdoc and a D1 3 message lands in pmvideo, each with the
		// message's id as msgid.
		assertEquals("[Notes|Chapter 2|Adel|5]", App.rows("studentdata.db", "SELECT title, body, SenderName, msgid FROM pmdoc").toString());
		// The D1 10 message is shown as a notification whose tag holds the message data as JSON,
		// with D1 as a string.
		assertTrue(NotificationWrapper.shown.stream().anyMatch(n -> n.title.equals("Result") && n.tag.contains("\"D1\":\"10\"")));

		// other topics, malformed messages and a repeated text do not arrive
		assertEquals(200, post("{\"message\":{\"topic\":\"4\",\"data\":{\"D1\":\"1\",\"ID1\":\"\",\"title\":\"Class 4\",\"body\":\"x\"}}}"));
		// Topic 4 is accepted by the server, but the device is not subscribed, so nothing is
		// stored; an empty topic, a numeric D1 and cut-off JSON are rejected with 400.
		assertEquals(400, post("{\"message\":{\"topic\":\"\",\"data\":{\"D1\":\"1\",\"ID1\":\"\",\"title\":\"No topic\",\"body\":\"x\"}}}"));
		assertEquals(400, post("{\"message\":{\"topic\":\"sara\",\"data\":{\"D1\":1,\"ID1\":\"\",\"title\":\"Number\",\"body\":\"x\"}}}"));
		assertEquals(400, post("{\"message\":{\"topic\":\"sara\"}"));
		// This repeats an earlier message's title, body and sender, and it must be accepted but
		// not stored again, which keeps the count at 6.
		assertEquals(200, post("{\"message\":{\"topic\":\"sara\",\"data\":{\"D1\":\"1\",\"ID1\":\"\",\"title\":\"Hello\",\"body\":\"Welcome\",\"SenderName\":\"Adel\",\"T\":\"2\"}}}"));
		assertEquals(6, App.rows("kvsdata.db", "SELECT id FROM pushdata").size());
	}

	@Test
	public void listFiltersByTypeAndTeacherAndCardsAct() throws Exception {
		login();
		send(1, "Topic", "sara", "Title", "Hello", "Body", "Welcome", "D1", 1, "ID1", "", "SenderName", "Adel");
		send(2, "Topic", "sara", "Title", "New exam", "Body", "Geometry", "D1", 2, "ID1", enc("EX2"), "SenderName", "Adel");
		send(3, "Topic", "sara", "Title", "Lesson 1", "Body", "Watch it", "D1", 3, "ID1", enc("https://video.test/1.mp4"), "VideoExam", "",
				"SenderName", "Mona", "SenderID", 8, "ExpireState", 0, "ExpireDays", 0, "ForceEarPhones", 0);
		send(4, "Topic", "sara", "Title", "Notes", "Body", "Chapter 2", "D1", 5, "ID1", enc("https://docs.test/2.pdf"), "VideoExam", "",
				"SenderName", "Adel", "SenderID", 7, "ExpireState", 0, "ExpireDays", 0, "ForceEarPhones", 0);
		// EX2 was not published when its code came, so it was not added
		assertEquals("[]", App.rows("studentdata.db", "SELECT exam_id FROM studentexamlist").toString());
		// Menu item 1 on examlist opens the message list, which shows the newest message first.
		examlist.mostCurrent._actoolbarlight1.getObject().getMenu().performIdentifierAction(1, 0);
		assertEquals(showpushm.class, App.follow().getClass());
		assertEquals("[Notes, Lesson 1, New exam, Hello]", titles());
		// Filtering by the type label in menu item 2 keeps only the video message.
		App.filter(showpushm.mostCurrent._actoolbarlight1, 2, "فيديو شرح");
		assertEquals("[Lesson 1]", titles());
		// Filtering by sender in menu item 1 replaces the type filter, which is why the video from
		// the other sender disappears and the other three return.
		App.filter(showpushm.mostCurrent._actoolbarlight1, 1, "Adel");
		assertEquals("[Notes, New exam, Hello]", titles());

		// With the sender filter on, card 0 is the document message, which opens doclist.
		click(0);
		assertEquals(doclist.class, App.current.getClass());
		App.current.finish(); // Back
		assertEquals(showpushm.class, App.follow().getClass());
		// Item 1 now clears the filter, so card 1 is the video message again and opens videolist.
		showpushm.mostCurrent._actoolbarlight1.getObject().getMenu().performIdentifierAction(1, 0); // ShowALL
		App.idle(50);
		click(1);
		assertEquals(videolist.class, App.current.getClass());
		App.current.finish(); // Back
		assertEquals(showpushm.class, App.follow().getClass());
		// Once EX2 is published, clicking the exam-code card (card 2) fetches it into examlist.
		ExamServer.run("INSERT INTO examlist (exam_id, teacher_id, exam_title, exam_class, exam_public, exam_lang, exam_branch) VALUES ('EX2', 7, 'Geometry', 3, 1, 1, 2)");
		click(2);
		App.await(() -> App.follow() instanceof examlist && examlist.mostCurrent._customlistview1._getsize() == 1);
		assertEquals("[EX2]", App.rows("studentdata.db", "SELECT exam_id FROM studentexamlist").toString());
	}

	@Test
	public void deleteAsksThenEmptiesTheMessagesAndCloses() throws Exception {
		login();
		send(1, "Topic", "sara", "Title", "Hello", "Body", "Welcome", "D1", 1, "ID1", "", "SenderName", "Adel");
		examlist.mostCurrent._actoolbarlight1.getObject().getMenu().performIdentifierAction(1, 0);
		assertEquals(showpushm.class, App.follow().getClass());
		android.view.Menu menu = showpushm.mostCurrent._actoolbarlight1.getObject().getMenu();
		assertEquals("Delete", String.valueOf(menu.findItem(2).getTitle()));
		// Cancel leaves the one stored message; Yes empties pushdata and closes the list back to
		// examlist.
		for (int button : new int[] {AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_POSITIVE}) { // Cancel, then Yes
			menu.performIdentifierAction(2, 0);
			App.idle(50);
			App.dialog().getButton(button).performClick();
			App.idle(200);
			assertEquals(button == AlertDialog.BUTTON_NEUTRAL ? 1 : 0, App.rows("kvsdata.db", "SELECT id FROM pushdata").size());
		}
		assertEquals(examlist.class, App.follow().getClass());
	}

	/** The titles of the cards shown. */
	static String titles() {
		List<Object> l = new ArrayList<>();
		customlistview clv = showpushm.mostCurrent._customlistview1;
		for (int i = 0; i < clv._getsize(); i++)
			l.add(((java.util.Map<?, ?>) clv._getvalue(i)).get("title"));
		return l.toString();
	}

	static void click(int card) {
		((View) ((View) showpushm.mostCurrent._customlistview1._getpanel(card).getObject()).getParent()).performClick();
		App.follow();
	}
}

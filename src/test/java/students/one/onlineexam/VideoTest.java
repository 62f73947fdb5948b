/*
 * Drives the video feature end to end. open() logs a student in, delivers video pushes and lands
 * on videolist; each test then taps a card and follows it into videoplay, the WebView page player,
 * or videoplay2, the media player. The Scripts shadow records every script the page player sends,
 * and page() plays the page's side by calling the interface registered as "B4X", so a test reads
 * each outgoing call and feeds back the answer. Dialog answers are queued with InputDialog.answer
 * before the button that opens the dialogs is pressed. Scripts.sent is static, so stop() empties
 * it before App.stop.
 */
package students.one.onlineexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.provider.Settings;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.objects.SimpleExoPlayerWrapper;

import b4a.example3.customlistview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import onlineexam.server.ExamServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface;

/** Lecture videos that pushes stored: the list, the YouTube page player and the media player. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoTest.Scripts.class)
public class VideoTest {
	static final String YOUTUBE = "https://www.youtube.com/watch?v=abcdefghijk";

	/** Keeps every script the app runs in a page, in order. */
	@Implements(WebView.class)
	public static class Scripts extends ShadowWebView {
		/**
		 * Static, so it outlives each test's activities; tests also clear it midway so they assert
		 * only the calls made after that point.
		 */
		static final List<String> sent = new ArrayList<>();

		@Implementation
		@Override
		protected void evaluateJavascript(String script, ValueCallback<String> callback) {
			// The callback is never invoked, so the page's answers come only through page().
			sent.add(script);
		}
	}

	@After
	public void stop() throws Exception {
		Scripts.sent.clear();
		App.stop();
	}

	@Test
	public void listShowsNewestFirstFiltersAndOpensByLinkType() throws Exception {
		open(video("Waves", YOUTUBE, "Physics", "t1"), video("Cells", "https://v.school.test/cells.mp4", "Biology", "t2"),
				video("Notes", "https://v.school.test/notes.txt", "Physics", "t2"),
				video("Old", "https://v.school.test/old.mp4", "Physics", "t1", "ExpireState", "1"));
		// Four pushes arrive as vids 1 to 4. The fourth, with ExpireState 1 and ExpireDays 0, is
		// not listed, and the rest come newest first.
		assertEquals(Arrays.asList(3, 2, 1), values());
		// the card built last is the oldest one shown
		assertEquals("Waves|Lesson Waves\nt1@school.test", videolist.mostCurrent._lbltitle.getText() + "|" + videolist.mostCurrent._lblcontent.getText());
		App.filter(videolist.mostCurrent._actoolbarlight1, 1, "Physics");
		assertEquals(Arrays.asList(3, 1), values());
		// The teacher filter replaces the subject filter rather than narrowing it: Cells, a
		// Biology video by t2, comes back, so the list is vids 3 and 2.
		App.filter(videolist.mostCurrent._actoolbarlight1, 2, "t2@school.test");
		assertEquals(Arrays.asList(3, 2), values());
		// Index 0 is vid 3, whose .txt link is refused with a toast; index 1 is vid 2, the .mp4,
		// which opens videoplay2 with its vid in datasource._playvideoid.
		click(list(), 0);
		assertEquals("فيديو غير معروف لايمكن تشغيلة", ShadowToast.getTextOfLatestToast());
		click(list(), 1);
		assertEquals(videoplay2.class, App.current.getClass());
		assertEquals(2, datasource._playvideoid);
	}

	@Test
	public void webpItemOpensInTheMediaPlayer() throws Exception {
		open(video("Clip", "https://v.school.test/clip.webp", "Physics", "t1"), video("Waves", YOUTUBE, "Physics", "t1"));
		// Newest first puts Clip, vid 1, at index 1, so the .webp link goes to the media player
		// just as an .mp4 does.
		click(list(), 1);
		assertEquals(videoplay2.class, App.current.getClass());
		assertEquals(1, datasource._playvideoid);
	}

	@Test
	public void youtubeItemPlaysInThePageBookmarksAndTakesTheExam() throws Exception {
		open(video("Waves", YOUTUBE, "Physics", "t1", "VideoExam", "EX1"));
		click(list(), 0);
		// The player page is loaded as data with a base URL; the check wants the 11-character id
		// from YOUTUBE filled in and no "XXXXXXX" left in the page.
		String page = shadowOf((WebView) view("webview1")).getLastLoadDataWithBaseURL().data;
		assertTrue(page.contains("videoId: 'abcdefghijk'") && !page.contains("XXXXXXX"));
		assertFalse(view("btplay").isEnabled());
		// Play stays disabled until the page reports that it is ready and gives a duration;
		// because VideoExam is set, the exam button shows at that point too.
		page("b4x_onPlayerReady", "");
		page("b4x_GetDuration", "600");
		assertTrue(view("btplay").isEnabled() && view("btshowexam").getVisibility() == View.VISIBLE);
		for (String b : new String[] {"btplay", "btpause", "btfirst", "btjump"})
			view(b).performClick();
		page("b4x_CurrentTime", "12.8");
		// The ready event sends getDuration(), and btfirst is playseekTo(0). The jump first asks
		// getCurrentTime() and seeks only when the page answers: 12.8 plus 30, with the fraction
		// dropped, gives playseekTo(42).
		assertEquals(Arrays.asList("getDuration()", "playVideo()", "pauseVideo()", "playseekTo(0)", "getCurrentTime()", "playseekTo(42)"), Scripts.sent);

		// Both answers are queued before the bookmark button opens the title dialog and then the
		// remark dialog, which take them in that order.
		InputDialog.answer(DialogResponse.POSITIVE, "Snell's law");
		InputDialog.answer(DialogResponse.POSITIVE, "angles");
		bookmarks(0);
		page("b4x_CurrentTime", "125.9");
		// The saved position is the page's 125.9 cut to whole seconds, 125, stored beside vid 1.
		assertEquals("[Snell's law|1|125|angles]", App.rows("studentdata.db", "SELECT vtitle, vid, vpos, vrem FROM videobookm").toString());
		Scripts.sent.clear();
		bookmarks(1);
		click(videoplay.mostCurrent._customlistview1, 0);
		// Showing a bookmark pauses the video, seeks to the saved second and plays again.
		assertEquals(Arrays.asList("pauseVideo()", "playseekTo(125)", "playVideo()"), Scripts.sent);

		view("btshowexam").performClick();
		App.idle(50);
		App.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The exam code, sent encrypted in the push, matches the server's EX1 row inserted by
		// open(), which is why the title comes back as Optics.
		App.await(() -> App.follow() instanceof examlist && App.rows("studentdata.db", "SELECT exam_id FROM studentexamlist").toString().equals("[EX1]"));
		assertEquals("[EX1|Optics]", App.rows("studentdata.db", "SELECT exam_id, exam_title FROM studentexamlist").toString());
	}

	@Test
	public void driveItemPlaysPausesSeeksAndBookmarksInMs() throws Exception {
		// The app turns the Drive view link into this Drive API media link for file id F1le; the
		// retriever reports 600000 ms for that link, and the player then shows it as its duration.
		ShadowMediaMetadataRetriever.addMetadata("https://www.googleapis.com/drive/v3/files/F1le/?key=YOUR_GOOGLE_API_KEY&alt=media",
				MediaMetadataRetriever.METADATA_KEY_DURATION, "600000");
		open(video("Lab", "https://drive.google.com/file/d/F1le/view", "Biology", "t2"));
		click(list(), 0);
		SimpleExoPlayerWrapper player = videoplay2.mostCurrent._player;
		assertEquals(600000, player.getDuration());
		view("btplay").performClick();
		App.idle(5000);
		view("btpause").performClick();
		assertFalse(player.getIsPlaying());
		// Here the jump adds 20000 ms to the player's position, whereas the page player works in
		// whole seconds.
		long at = player.getPosition() + 20000;
		view("btjump").performClick();
		assertEquals(at, player.getPosition());
		InputDialog.answer(DialogResponse.POSITIVE, "Cell wall");
		// Cancelling the remark dialog leaves vrem empty, and vpos is stored in milliseconds
		// rather than in seconds.
		InputDialog.answer(DialogResponse.CANCEL, "");
		bookmarks(0);
		assertEquals("[Cell wall|" + at + "|]", App.rows("studentdata.db", "SELECT vtitle, vpos, vrem FROM videobookm").toString());
		view("btfirst").performClick();
		view("btpause").performClick();
		// btfirst seeks to 0, and the pause holds that position so the check can read it.
		assertEquals(0, player.getPosition());
		bookmarks(1);
		click(videoplay2.mostCurrent._customlistview1, 0);
		assertTrue(player.getIsPlaying());
		// The saved bookmark resumes playback at the stored position; the check allows 100 ms
		// because playback has already begun.
		assertEquals(at, player.getPosition(), 100);
	}

	@Test
	public void expiredVideoAndUsbDebuggingAreRefused() throws Exception {
		open(video("Cells", "https://v.school.test/cells.mp4", "Biology", "t2", "ExpireState", "1", "ExpireDays", "7"),
				video("Lab", "https://v.school.test/lab.mp4", "Biology", "t2"));
		// the first video expires while the list shows it
		App.local("UPDATE pmvideo SET savetime = savetime - 8 * 86400000 WHERE vid = 1");
		// Index 1 is vid 1, now eight days old against its seven-day limit, so opening it is
		// refused, and confirming the message finishes videolist.
		click(list(), 1);
		assertEquals("لايمكن عرض الفيديو لانقضاء مدتة", App.message());
		App.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		App.idle(50);
		assertTrue(App.current.isFinishing());
		App.start(new Intent(App.current, videolist.class));
		App.follow();
		// The rebuilt list drops vid 1 altogether.
		assertEquals(Arrays.asList(2), values());
		// USB debugging on (the app reads the moved setting through Settings.Secure, which Robolectric keeps apart)
		Settings.Secure.putInt(App.current.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
		// Vid 2 is still in date, so this refusal comes from the ADB setting alone.
		click(list(), 0);
		assertEquals("لايمكن تشعيل مسجل للشاشة او التوصيل بجهاز خارجي", App.message());
	}

	@Test
	public void videoNeedingEarphonesStopsWithoutThemAndCommentsReachTheTeacher() throws Exception {
		open(video("Waves", YOUTUBE, "Physics", "t1", "ForceEarPhones", "1"));
		click(list(), 0);
		page("b4x_onPlayerReady", "");
		page("b4x_GetDuration", "600");
		page("b4x_onPlayerStateChange", "1");
		plug(1);
		App.idle(10000);
		page("b4x_CurrentTime", "30");
		// Progress is the current time over the duration: 30 of 600 seconds shows as 5%.
		assertEquals("5%", ((TextView) videoplay.mostCurrent._perlbl.getObject()).getText().toString());
		assertEquals(null, App.message());

		// the app hides the comment button; pressed anyway, the comment goes to the teacher's topic
		FirebaseNotificationsService.topics.add("t1");
		// t1 is the user part of the teacher's SenderName, set by video().
		InputDialog.answer(DialogResponse.POSITIVE, "Please explain again");
		view("btsendmsg").performClick();
		// The toast confirms the send; the test then waits until the newest pushdata rows in
		// kvsdata.db hold the comment text.
		App.await(() -> "تم ارسال التعليق بنجاح".equals(ShadowToast.getTextOfLatestToast()));
		String query = "SELECT mapdata FROM pushdata ORDER BY id DESC";
		App.await(() -> App.rows("kvsdata.db", query).toString().contains("Please explain again"));
		assertTrue(App.rows("kvsdata.db", query).toString().contains("\"title\":\"تعليق\""));

		plug(0);
		Scripts.sent.clear();
		App.idle(10000);
		page("b4x_CurrentTime", "40");
		// Once unplugged, the next timed getCurrentTime() answer stops the video: stopVideo()
		// follows it and the refusal message shows.
		assertEquals("لايمكن تشغيل هذا الفيديو بدون سماعة اذن قم بتوصيلها قبل التشغيل", App.message());
		assertEquals(Arrays.asList("getCurrentTime()", "stopVideo()"), Scripts.sent);

		// once the service is gone, the earphones are no longer heard
		Common.StopService(headset.processBA, headset.getObject());
		App.idle(10);
		plug(1);
		assertFalse(datasource._headplugstate);
	}

	/** A video push's data, sent by <teacher>@school.test; then pairs of keys and values that differ. */
	static Map<String, String> video(String title, String url, String subject, String teacher, String... more) {
		// Map.of takes at most ten pairs, so Subject is put separately. The HashMap copy is needed
		// because Map.of gives an immutable map and push() rewrites ID1 and VideoExam.
		Map<String, String> m = new HashMap<>(Map.of("D1", "3", "title", title, "body", "Lesson " + title, "ID1", url, "VideoExam", "",
				"SenderName", teacher + "@school.test", "SenderID", "5", "ExpireState", "0", "ExpireDays", "0", "ForceEarPhones", "0"));
		m.put("Subject", subject);
		// An odd number of extra arguments throws ArrayIndexOutOfBoundsException on the missing
		// value.
		for (int i = 0; i < more.length; i += 2)
			m.put(more[i], more[i + 1]);
		return m;
	}

	/**
	 * The student logs in, the video pushes arrive (links and exam codes encrypted as the teacher's
	 * app does), she taps the last one's notification, and the login screen takes her to the videos.
	 */
	@SafeVarargs
	static void open(Map<String, String>... pushes) throws Exception {
		App.startServer();
		ExamServer.run("INSERT INTO teacher VALUES (7, 'Adel')");
		// The EX1 row is what the exam button in the YouTube test finds.
		ExamServer.run("INSERT INTO examlist (exam_id, teacher_id, exam_title, exam_class, exam_public, exam_lang, exam_branch) VALUES ('EX1', 7, 'Optics', 3, 1, 1, 2)");
		App.student("sara@school.test", "Sara");
		App.launch();
		// Login lands on examlist first; only the notification tap leads on to videolist.
		App.await(() -> App.follow() instanceof examlist);
		push(pushes);
		App.tapNotification();
		App.await(() -> App.follow() instanceof videolist);
	}

	/** Pushes arrive for Sara, their links and exam codes encrypted as the teacher's app does. */
	@SafeVarargs
	static void push(Map<String, String>... pushes) throws Exception {
		for (Map<String, String> p : pushes) {
			for (String k : new String[] {"ID1", "VideoExam"})
				p.put(k, p.get(k).isEmpty() ? "" : datasource._encrypttext(null, p.get(k)));
			assertTrue(FirebaseNotificationsService.deliver("sara", p));
			// Each push is handled before the next one arrives, which keeps the vids in arrival
			// order.
			App.idle(100);
		}
	}

	/** The page's part: the player calls the app through the interface the app registered as "B4X". */
	static void page(String sub, String value) throws Exception {
		((DefaultJavascriptInterface) shadowOf((WebView) view("webview1")).getJavascriptInterface("B4X")).CallSub("CallB4XUISub_Async", true, sub, value);
		// The short idle lets the sub raised from the page run before the test continues.
		App.idle(50);
	}

	/** A view of the current screen by its name. */
	static View view(String name) throws Exception {
		return App.view(App.current.getClass(), App.current, name);
	}

	/** The bookmark button, then the choice: 0 save, 1 show, 2 delete. */
	static void bookmarks(int choice) throws Exception {
		view("btbookm").performClick();
		App.idle(50);
		// Picks the item from the latest dialog, which is the save, show and delete menu that the
		// bookmark button opens.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
		App.idle(50);
	}

	static customlistview list() {
		return videolist.mostCurrent._customlistview1;
	}

	static void click(customlistview list, int index) {
		((View) ((View) list._getpanel(index).getObject()).getParent()).performClick();
		// The click goes to the panel's parent, not to the panel itself; App.follow is then called
		// for any screen the click opened.
		App.follow();
	}

	/** The vids of the cards shown. */
	static List<Object> values() {
		List<Object> l = new ArrayList<>();
		for (int i = 0; i < list()._getsize(); i++)
			l.add(list()._getvalue(i));
		return l;
	}

	/** Earphones plugged in (1) or out (0), as the system tells the app. */
	static void plug(int state) {
		// The state extra is read from this broadcast; the idle lets it be delivered.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.action.HEADSET_PLUG").putExtra("state", state));
		App.idle(50);
	}

}

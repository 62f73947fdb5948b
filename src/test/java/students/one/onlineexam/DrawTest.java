/*
 * Tests the drawing pad with native graphics, so bitmaps hold real pixels that getPixel can check.
 * openPad goes through ExamTest.open to showexam and its draw button. stroke feeds synthetic touch
 * events to the drawing panel, shown() reads the panel's background bitmap and saved() decodes a
 * page file from the exam folder's answerdraw directory. The last two tests cover the exam's time
 * ending while the pad is open and sendque2 working through its sendtemp upload queue.
 */
package students.one.onlineexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Drawing an essay answer in drawpad, opened from showexam's draw button, and sendque2 uploading the drawings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawTest {
	static final int WHITE = Color.WHITE, BLACK = Color.BLACK, RED = Color.RED;
	/**
	 * Set by openPad; saved() reads page files from here, so it must run after openPad.
	 */
	File answers;

	@After
	public void stop() throws Exception {
		App.stop();
	}

	@Test
	public void strokesAreSavedUndoneAndANewPageIsEmpty() throws Exception {
		// A 30 minute exam keeps the time limit from ending the exam during the test.
		openPad(30);
		stroke(20, 60, 300, 60);
		click("clearbutton");
		// clearbutton leaves the first stroke in 3.png, so the page is written before the panel is
		// wiped.
		assertEquals(BLACK, saved("3.png").getPixel(160, 60));
		stroke(20, 150, 300, 150);
		click("undobutton");
		click("clearbutton");
		Bitmap page1 = saved("3.png");
		assertEquals(BLACK, page1.getPixel(160, 60));
		// The undone second stroke at y 150 is missing from the next save.
		assertEquals(WHITE, page1.getPixel(160, 150));
		click("addbutton");
		// addbutton gives an empty panel; the first page's stroke is gone from view.
		assertEquals(WHITE, shown().getPixel(160, 60));
		stroke(20, 200, 300, 200);
		click("addbutton");
		// A second addbutton writes the new page as 3-1.png, holding only its own stroke at y 200,
		// while the panel shows the first page's stroke again.
		assertEquals(BLACK, saved("3-1.png").getPixel(160, 200));
		assertEquals(WHITE, saved("3-1.png").getPixel(160, 60));
		assertEquals(BLACK, shown().getPixel(160, 60));
	}

	@Test
	public void colourSizeAlphaAndEraserChangeWhatIsDrawn() throws Exception {
		openPad(30);
		click("pen1button");
		click("redbutton");
		click("pensize4button");
		stroke(20, 100, 300, 100);
		// pensize4 draws thick enough that y 115, 15 px below the line, is still red.
		assertEquals(RED, shown().getPixel(160, 115));
		click("alphabutton");
		stroke(20, 250, 300, 250);
		int light = shown().getPixel(160, 250);
		assertEquals(255, Color.red(light));
		// Alpha lays red partly transparent over white: red stays 255 and green is about 215 (give
		// or take 3), which is 255 × (1 − a) at an opacity a of about 0.16.
		assertEquals(215, Color.green(light), 3);
		click("eraserbutton");
		stroke(20, 100, 300, 100);
		assertEquals(WHITE, shown().getPixel(160, 100));
	}

	@Test
	public void exitAsksToSaveAndShowexamMarksTheDrawButton() throws Exception {
		openPad(30);
		stroke(20, 60, 300, 60);
		click("exitbutton");
		// The neutral button keeps the pad open. The positive button in the next step saves the
		// page and closes the pad.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		App.idle(100);
		assertFalse(App.current.isFinishing());
		click("exitbutton");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		back();
		assertEquals(BLACK, saved("3.png").getPixel(160, 60));
		Bitmap shown = ((BitmapDrawable) drawButton().getBackground().getCurrent()).getBitmap();
		// sameAs compares pixels, so the draw button must now show the drawred.png asset exactly.
		assertTrue(shown.sameAs(asset("drawred.png")));
	}

	@Test
	public void theExamEndClosesThePadAndTheDrawingsAreUploaded() throws Exception {
		openPad(30);
		stroke(20, 60, 300, 60);
		// Moving the start time back 31 minutes makes 31 minutes pass on a 30 minute exam. The
		// idle lets the app's timed checks notice and close the pad after saving.
		datasource._examstarttime -= 31 * 60000;
		App.idle(1100);
		assertTrue(App.current.isFinishing());
		assertEquals(BLACK, saved("3.png").getPixel(160, 60));
		back();
		File zip = App.server.uploads.resolve("answork/" + datasource._studentid + "-EX6-ans.zip").toFile();
		// sendstatus 1 in sendtemp marks the upload as done. The zip is named from the student id
		// and the exam id under answork.
		App.await(() -> zip.exists() && App.rows("studentdata.db", "SELECT sendstatus FROM sendtemp").toString().equals("[1]"));
		try (ZipFile z = new ZipFile(zip)) {
			assertEquals(1, z.size());
			Bitmap sent = BitmapFactory.decodeStream(z.getInputStream(z.getEntry("3f.png")));
			// The sent image may differ in size, so y 60 is scaled by the height ratio. With a
			// saved height of 600 and a sent height of 300, it checks y 30.
			assertEquals(BLACK, sent.getPixel(160, 60 * sent.getHeight() / saved("3.png").getHeight()));
		}
	}

	@Test
	public void aLostFileIsPassedAndAnErrorReplyIsTriedAgainLater() throws Exception {
		App.startServer();
		App.launch();
		File zip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "5-EX7-ans.zip");
		Files.write(zip.toPath(), new byte[] {1, 2, 3});
		// The first row points at a file that does not exist. The second points at a real 3-byte
		// zip.
		App.local("INSERT INTO sendtemp (sendfile, sendstatus, v1, v2) VALUES (?, 0, 0, 0)", new File(zip.getParent(), "gone.zip").getPath());
		App.local("INSERT INTO sendtemp (sendfile, sendstatus, v1, v2) VALUES (?, 0, 0, 0)", zip.getPath());
		// the query address answers "error: wrong api key" to a post without the key
		datasource._uuu = App.server.base() + "/query";
		anywheresoftware.b4a.keywords.Common.StartService(sendque2.processBA, sendque2.class);
		App.await(() -> ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.startsWith("Error From Server :error:")));
		// The missing file's row becomes 2 and is passed over. The row that got an error reply
		// stays 0, to be tried again.
		assertEquals("[2, 0]", App.rows("studentdata.db", "SELECT sendstatus FROM sendtemp").toString());
		datasource._uuu = App.server.base() + "/upload";
		// Fifteen idle minutes bring the next try of the queue, now aimed at the upload address.
		// The server must then hold all 3 bytes.
		App.idle(15 * 60_000);
		App.await(() -> App.rows("studentdata.db", "SELECT sendstatus FROM sendtemp").toString().equals("[2, 1]"));
		assertEquals(3, Files.size(App.server.uploads.resolve("answork/5-EX7-ans.zip")));
	}

	/** Opens exam EX6 (one essay question, qid 3) from examlist, then showexam's draw button opens the pad. */
	void openPad(int minutes) throws Exception {
		// Builds one essay question (qid 3, answer type 2) with the answer key "3:x" and degree
		// "3:5".
		ExamTest.open(minutes, "3:x", "3:5", new String[] {"3", "2", "Draw a triangle."});
		answers = new File(datasource._examnowfolder, "answerdraw");
		drawButton().performClick();
		assertEquals(drawpad.class, App.follow().getClass());
	}

	/** The pad has finished: showexam, which the pad's calls bring to the front, is back. */
	void back() {
		assertEquals(showexam.class, App.follow().getClass());
		// Gives showexam time to handle what the pad sent it before the test reads the result.
		App.idle(200);
	}

	/** One finger stroke on the drawing panel. */
	void stroke(float x1, float y1, float x2, float y2) throws Exception {
		View panel = App.view(drawpad.class, App.current, "drawingpanel");
		// Every event shares one timestamp. The five moves split the line into fifths, so x from
		// 20 to 300 gives 76, 132, 188, 244 and 300.
		long t = SystemClock.uptimeMillis();
		panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
		for (int i = 1; i <= 5; i++)
			panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5, 0));
		panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x2, y2, 0));
	}

	void click(String view) throws Exception {
		App.view(drawpad.class, App.current, view).performClick();
		// The idle lets the click's handlers run before the next step reads the panel or files.
		App.idle(50);
	}

	/** What the drawing panel shows. */
	Bitmap shown() throws Exception {
		return ((BitmapDrawable) App.view(drawpad.class, App.current, "drawingpanel").getBackground()).getBitmap();
	}

	Bitmap saved(String name) throws Exception {
		// Throws if the page was never written, which makes a missing save fail the test.
		byte[] b = Files.readAllBytes(new File(answers, name).toPath());
		return BitmapFactory.decodeByteArray(b, 0, b.length);
	}

	static Bitmap asset(String name) throws Exception {
		return BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(name));
	}

	/** showexam's draw button: the button whose tag is the question id. */
	Button drawButton() {
		return find(showexam.mostCurrent.getWindow().getDecorView());
	}

	/**
	 * Depth-first search for the first Button whose tag is Integer 3, the question id in openPad's
	 * exam. Returns null when none is found.
	 */
	static Button find(View v) {
		if (v instanceof Button && Integer.valueOf(3).equals(v.getTag()))
			return (Button) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (find(((ViewGroup) v).getChildAt(i)) != null)
				return find(((ViewGroup) v).getChildAt(i));
		return null;
	}

}

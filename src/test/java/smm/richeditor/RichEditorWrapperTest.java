/*
 * Checks the rich editor's HTML round trip, its undo and redo, and its text-changed event. setUp
 * makes this class the module and clears texts, so the "RE" editor's changes land in
 * _re_textchanged in order. Each test starts with a new editor.
 */
package smm.richeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Color;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The test class is also the program module: re_TextChanged notes each text it gets. */
@RunWith(RobolectricTestRunner.class)
public class RichEditorWrapperTest {
	/**
	 * Static and cleared in setUp, because the BA calls the sub statically.
	 */
	static final List<String> texts = new ArrayList<>();
	private richeditorwrapper re;

	public static void _re_textchanged(String text) {
		texts.add(text);
	}

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BA ba = new BA(activity, null, null, "pkg", RichEditorWrapperTest.class.getName());
		ba.loadHtSubs(RichEditorWrapperTest.class);
		ba.setActivityPaused(false);
		texts.clear();
		re = new richeditorwrapper();
		re.Initialize(ba, "RE");
	}

	@Test
	public void setAndGetHtml() {
		re.setHtml("<p>Hello</p>");
		assertEquals("<p>Hello</p>", re.getHtml());
	}

	@Test
	public void eachCallChangesTheHtmlAndUndoRedoTakeItBackAndForth() {
		re.setHtml("<p>x</p>");
		// Every formatting and insert call runs in turn, each on the HTML left by the one before
		// it.
		Runnable[] calls = {re::setBold, re::setItalic, re::setUnderline, re::setStrikeThrough, re::setSuperscript,
				re::setSubscript, () -> re.setTextColor(Color.RED), () -> re.setTextBackgroundColor(Color.YELLOW),
				() -> re.setFontSize(5), () -> re.setHeading(2), re::setBlockquote, re::setBullets, re::setNumbers,
				re::setIndent, re::setOutdent, re::setAlignLeft, re::setAlignCenter, re::setAlignRight, re::removeFormat,
				() -> re.insertLink("https://example.org", "site"), () -> re.insertImage("a.png", "pic"), re::insertTodo};
		// Each call must change the HTML, undo must give back exactly the HTML before it, and redo
		// exactly the HTML after it. So each call is one undo step, and the next call starts from
		// the redone HTML.
		for (Runnable call : calls) {
			String before = re.getHtml();
			call.run();
			String after = re.getHtml();
			assertNotEquals(before, after);
			re.undo();
			assertEquals(before, re.getHtml());
			re.redo();
			assertEquals(after, re.getHtml());
		}
	}

	@Test
	public void textChangedEventFires() {
		re.setHtml("a");
		re.setBold();
		// setHtml and setBold each raise one event carrying the whole HTML: "a", then "<b>a</b>".
		assertEquals(List.of("a", "<b>a</b>"), texts);
	}
}

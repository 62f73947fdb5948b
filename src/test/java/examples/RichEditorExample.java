/*
 * Builds a rich text editor in place of a placeholder panel and runs a short editing session,
 * printing each text change and checking the final HTML. The "re" event name ties the editor to
 * _re_textchanged in this class through loadHtSubs. Each formatting call applies to the current
 * text, so the order of the calls sets the nesting in the expected result.
 */
package examples;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import smm.richeditor.richeditorwrapper;

/**
 * SMMRichEditor example: the editor takes the place of a designer panel in an activity, then the
 * program writes, formats and edits a note. Run with mvn -q test -Dtest=RichEditorExample.
 */
@RunWith(RobolectricTestRunner.class)
public class RichEditorExample {
	public static void _re_textchanged(String html) {
		System.out.println("re_TextChanged: " + html);
	}

	@Test
	public void writeANote() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BA ba = new BA(activity, null, null, "examples", RichEditorExample.class.getName());
		ba.loadHtSubs(RichEditorExample.class);
		ba.setActivityPaused(false);
		BALayout root = new BALayout(activity);
		activity.setContentView(root);
		PanelWrapper placeholder = new PanelWrapper();
		placeholder.Initialize(ba, "");
		root.addView(placeholder.getObject(), new BALayout.LayoutParams(10, 10, 300, 200));

		richeditorwrapper re = new richeditorwrapper();
		re._initialize(ba, null, "re");
		// The editor takes the placeholder's place, so the printed position and size come from the
		// 10,10 and 300 by 200 layout.
		re.DesignerCreateView(placeholder, new LabelWrapper(), new Map());
		System.out.println("The editor is at " + re.getLeft() + "," + re.getTop() + " size " + re.getWidth() + " x " + re.getHeight());
		re.setEditorBackgroundColor(Color.WHITE);
		re.setEditorFontColor(Color.DKGRAY);
		re.setEditorFontSize(16);
		re.setPadding(8, 8, 8, 8);
		re.setPlaceholder("Write your note here");
		re.focusEditor();

		re.setHtml("Exam on Monday");
		re.setBold();
		re.setTextColor(Color.RED);
		re.setHeading(2);
		re.setAlignCenter();
		re.insertLink("https://example.org/timetable", "timetable");
		// Undo takes the link out and redo puts it back, so the link stays in the final HTML.
		re.undo();
		re.redo();
		re.clearFocusEditor();
		// The nesting follows the call order: bold is innermost, then colour, heading and the
		// centred div, with the link after them.
		assertEquals("<div style=\"text-align: center;\"><h2><font color=\"#FF0000\"><b>Exam on Monday</b></font></h2></div>"
				+ "<a href=\"https://example.org/timetable\">timetable</a>", re.getHtml());
	}
}

// Stand-in for the agraham Dialogs library's InputDialog: a modal AlertDialog with an EditText.
//
// The library's Show waits until the user closes the dialog and returns the button pressed (a
// DialogResponse). Under Robolectric the main thread cannot wait for a user, so Show builds and shows
// the real dialog and then closes it at once with the next answer queued by answer(response, text):
// the text is typed into the EditText and the response returned. With no answer queued it closes as
// if the user cancelled (DialogResponse.CANCEL). The callers (applog's test-code login, videoplay's
// comment and bookmark input) go on only on POSITIVE with non-empty input, so a cancel leaves the app
// as it was.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

import java.util.ArrayDeque;

public class InputDialog {
	private static final ArrayDeque<Object[]> answers = new ArrayDeque<Object[]>();
	private String input = "";
	private int inputType = 1;

	/** Queues the answer of the next Show: a DialogResponse value and the text typed. */
	public static void answer(int response, String text) {
		answers.add(new Object[] {response, text});
	}

	public void setInput(String text) {
		input = text;
	}

	public String getInput() {
		return input;
	}

	public void setInputType(int type) {
		inputType = type;
	}

	public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
		EditText edit = new EditText(ba.context);
		edit.setInputType(inputType);
		edit.setText(input);
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setView(edit);
		if (icon != null)
			b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
		if (positive.length() > 0)
			b.setPositiveButton(positive, null);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, null);
		if (negative.length() > 0)
			b.setNegativeButton(negative, null);
		AlertDialog dialog = b.show();
		Object[] answer = answers.poll();
		int response = DialogResponse.CANCEL;
		if (answer != null) {
			response = (Integer) answer[0];
			edit.setText((String) answer[1]);
		}
		input = edit.getText().toString();
		dialog.dismiss();
		return response;
	}
}

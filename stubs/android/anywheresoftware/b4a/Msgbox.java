// Stand-in for the B4A runtime's Msgbox state: the dialogs that are showing, closed when an
// activity pauses.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing = false;
	public static final ArrayList<Dialog> visibleDialogs = new ArrayList<Dialog>();

	public static void dismiss(boolean onlyNonCancelable) {
		isDismissing = true;
		for (Dialog d : new ArrayList<Dialog>(visibleDialogs))
			d.dismiss();
		visibleDialogs.clear();
		isDismissing = false;
	}
}

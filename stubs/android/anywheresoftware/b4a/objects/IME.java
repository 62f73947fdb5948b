// Stand-in for the B4A runtime's IME: the soft keyboard. HeightChanged(newHeight, oldHeight) is raised
// when the activity's visible height changes.
package anywheresoftware.b4a.objects;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;

/**
 * Lacks ShowKeyboard, which B4A's IME has; only hiding the keyboard and tracking its height are
 * here.
 */
public class IME {
	private String eventName;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public void AddHeightChangedEvent(final BA ba) {
		final View root = ba.vg;
		root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			private int last = -1;

			public void onGlobalLayout() {
				Rect r = new Rect();
				root.getWindowVisibleDisplayFrame(r);
				int h = Math.min(r.bottom - r.top, root.getHeight());
				if (last != -1 && h != last)
					ba.raiseEvent(IME.this, eventName + "_heightchanged", h, last);
				last = h;
			}
		});
	}

	public void HideKeyboard(BA ba) {
		View v = ba.activity.getCurrentFocus();
		InputMethodManager imm = (InputMethodManager) ba.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v != null ? v.getWindowToken() : ba.vg.getWindowToken(), 0);
	}
}

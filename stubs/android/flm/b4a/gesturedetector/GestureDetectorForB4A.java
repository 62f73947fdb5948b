// Stand-in for the GestureDetector library's GestureDetectorForB4A: here only the raw touch event.
package flm.b4a.gesturedetector;

import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;

public class GestureDetectorForB4A {
	/**
	 * Every touch on the view raises <eventName>_onTouch(action, x, y, motionEvent); the sub's boolean
	 * answer says whether the touch was consumed.
	 */
	public void SetOnGestureListener(final BA ba, View view, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_ontouch";
		// Only onTouch is raised here; the library also raises fling, scroll and tap events.
		view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent e) {
				return Boolean.TRUE.equals(ba.raiseEvent(v, event, e.getActionMasked(), e.getX(), e.getY(), e));
			}
		});
	}
}

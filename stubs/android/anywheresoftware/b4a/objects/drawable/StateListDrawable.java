// Stand-in for the B4A runtime's StateListDrawable: android's StateListDrawable; the first added
// state set that matches the view's state wins, a negative state id means "not in that state".
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class StateListDrawable extends AbsObjectWrapper<android.graphics.drawable.StateListDrawable> {
	public static final int State_Pressed = android.R.attr.state_pressed;
	public static final int State_Checked = android.R.attr.state_checked;

	public void Initialize() {
		setObject(new android.graphics.drawable.StateListDrawable());
	}

	public void AddState(int state, Drawable drawable) {
		getObject().addState(new int[] {state}, drawable);
	}

	/** Matches when all the given states match. */
	public void AddState2(int[] states, Drawable drawable) {
		getObject().addState(states, drawable);
	}

	/** Matches any state; add it last. */
	public void AddCatchAllState(Drawable drawable) {
		getObject().addState(new int[0], drawable);
	}
}

// Stand-in for the B4A runtime's ActivityWrapper: the activity's root BALayout (ba.vg) as a panel.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	public ActivityWrapper(BA ba, String eventName) {
		reinitializeForShell(ba, eventName);
	}

	public void reinitializeForShell(BA ba, String eventName) {
		setObject(ba.vg);
		this.ba = ba;
		this.eventName = eventName;
	}

	public void Finish() {
		ba.activity.finish();
	}

	public void setTitle(CharSequence title) {
		ba.activity.setTitle(title);
	}

	@Override
	public int getWidth() {
		return ba.vg.getWidth();
	}

	@Override
	public int getHeight() {
		return ba.vg.getHeight();
	}
}

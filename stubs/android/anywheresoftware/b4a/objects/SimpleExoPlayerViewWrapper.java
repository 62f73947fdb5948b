// Stand-in for the B4A ExoPlayer library's SimpleExoPlayerViewWrapper: a plain frame that holds the
// player it shows (the stand-in player draws no picture).
package anywheresoftware.b4a.objects;

import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;

public class SimpleExoPlayerViewWrapper extends ViewWrapper<FrameLayout> {
	private SimpleExoPlayerWrapper player;

	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new FrameLayout(ba.context));
		super.innerInitialize(ba, eventName, true);
	}

	public void setPlayer(SimpleExoPlayerWrapper player) {
		this.player = player;
	}
}

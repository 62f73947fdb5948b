/*
 * Plays a two-video playlist in a 320 by 180 panel, printing each event and the position at set
 * times. The video lengths go into YouTubePlayerFragment.VIDEOS before anything starts. Once
 * initialization succeeds, its sub sets the minimal style and loads both videos. The test then
 * moves time forward with wait, seeking and switching to fullscreen along the way.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

import b4x.youtube.player.B4XYoutube;

import com.google.android.youtube.player.YouTubePlayerFragment;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * B4XYoutube example: a player in a panel of an activity plays a short playlist; the yt_ subs print
 * what the player reports. Run with mvn -q test -Dtest=YoutubeExample.
 */
@RunWith(RobolectricTestRunner.class)
public class YoutubeExample {
	/**
	 * Static so that the statically called initialization sub can reach the player; it is assigned
	 * before Initialize runs.
	 */
	static B4XYoutube yt;

	public static void _yt_onfinishedinitialization(boolean success) {
		System.out.println("yt_OnFinishedInitialization: " + success);
		yt.setPlayerStyleMINIMAL();
		yt.loadVideos(List.of("lecture1", "lecture2"));
	}

	public static void _yt_onloading() { System.out.println("yt_OnLoading"); }
	public static void _yt_onloaded() { System.out.println("yt_OnLoaded"); }
	public static void _yt_onvideostarted() { System.out.println("yt_OnVideoStarted"); }
	public static void _yt_onvideoended() { System.out.println("yt_OnVideoEnded"); }
	public static void _yt_onerror(String reason) { System.out.println("yt_OnError: " + reason); }
	public static void _yt_onfullscreen(boolean on) { System.out.println("yt_OnFullscreen: " + on); }
	public static void _yt_onplaying() { System.out.println("yt_OnPlaying"); }
	public static void _yt_onpaused() { System.out.println("yt_OnPaused"); }
	public static void _yt_onstopped() { System.out.println("yt_OnStopped"); }
	public static void _yt_onbuffering(boolean on) { System.out.println("yt_OnBuffering: " + on); }

	private static void wait(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		// Prints position, length and state after each step, so the output shows time passing by
		// the seconds given.
		System.out.println("  at " + yt.getCurrentTimeMillis() + " of " + yt.getDurationMillis() + " ms, playing: " + yt.isPlaying());
	}

	@Test
	public void watchALecture() {
		YouTubePlayerFragment.VIDEOS.put("lecture1", 20000);
		YouTubePlayerFragment.VIDEOS.put("lecture2", 10000);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BA ba = new BA(activity, null, null, "examples", YoutubeExample.class.getName());
		ba.loadHtSubs(YoutubeExample.class);
		ba.setActivityPaused(false);
		BALayout root = new BALayout(activity);
		activity.setContentView(root);
		PanelWrapper panel = new PanelWrapper();
		panel.Initialize(ba, "");
		root.addView(panel.getObject(), new BALayout.LayoutParams(0, 0, 320, 180));

		yt = new B4XYoutube();
		yt.Initialize(ba, "yt", "key", panel);
		// Five seconds of looper time let initialization run and the playlist load.
		wait(5);
		yt.pause();
		// From about 5000 ms, a 10000 ms jump reaches about 15000 of lecture1's 20000.
		yt.seekRelativeMillis(10000);
		yt.setFullscreen(true);
		yt.play();
		// Six more seconds carry the position past lecture1's 20000 ms end.
		wait(6);
		// The player's view, the panel's first child, is a TextView whose text tells what it
		// shows.
		TextView screen = (TextView) ((ViewGroup) panel.getObject()).getChildAt(0);
		System.out.println("The player shows, at " + screen.getWidth() + "x" + screen.getHeight() + ": " + screen.getText());
		wait(10);
		yt.release();
	}
}

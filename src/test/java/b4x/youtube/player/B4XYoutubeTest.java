/*
 * Checks B4XYoutube against the YouTubePlayerFragment on the test classpath, whose static VIDEOS
 * map gives each video id its length in milliseconds. start builds a fresh activity with a 320 by
 * 180 panel and makes this class the module, so "YT" events land in the yt_ subs. It then runs the
 * looper once so the initialization result arrives. The tests drive the player and move the looper
 * clock on by whole seconds to let playback time pass.
 */
package b4x.youtube.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

import com.google.android.youtube.player.YouTubePlayerFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The test class is also the program module: its yt_ subs note the events. */
@RunWith(RobolectricTestRunner.class)
public class B4XYoutubeTest {
	/**
	 * Static and shared by every sub; start clears it just before Initialize, so only this
	 * player's events remain.
	 */
	static final List<String> events = new ArrayList<>();
	private PanelWrapper panel;

	public static void _yt_onfinishedinitialization(boolean success) { events.add("init " + success); }
	public static void _yt_onloading() { events.add("loading"); }
	public static void _yt_onloaded() { events.add("loaded"); }
	public static void _yt_onvideostarted() { events.add("started"); }
	public static void _yt_onvideoended() { events.add("ended"); }
	public static void _yt_onerror(String reason) { events.add("error " + reason); }
	public static void _yt_onfullscreen(boolean on) { events.add("fullscreen " + on); }
	public static void _yt_onplaying() { events.add("playing"); }
	public static void _yt_onpaused() { events.add("paused"); }
	public static void _yt_onstopped() { events.add("stopped"); }
	public static void _yt_onbuffering(boolean on) { events.add("buffering " + on); }

	/** Puts a player with this key into a panel of a new activity; videos v1 (60 s) and v2 (30 s) exist. */
	private B4XYoutube start(String key) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BA ba = new BA(activity, null, null, "pkg", B4XYoutubeTest.class.getName());
		ba.loadHtSubs(B4XYoutubeTest.class);
		ba.setActivityPaused(false);
		BALayout root = new BALayout(activity);
		activity.setContentView(root);
		panel = new PanelWrapper();
		panel.Initialize(ba, "panel");
		root.addView(panel.getObject(), new BALayout.LayoutParams(0, 0, 320, 180));
		// Filled before any video is cued or loaded; an id missing from the map, such as "none",
		// ends in the NOT_PLAYABLE error.
		YouTubePlayerFragment.VIDEOS.put("v1", 60000);
		YouTubePlayerFragment.VIDEOS.put("v2", 30000);
		events.clear();
		B4XYoutube yt = new B4XYoutube();
		yt.Initialize(ba, "YT", key, panel);
		// Idling for zero seconds still runs the messages already posted, and these deliver
		// OnFinishedInitialization.
		idle(0);
		return yt;
	}

	private static void idle(int seconds) {
		// idleFor moves the looper clock forward, so a playing video advances by the same amount.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void initializesIntoThePanel() {
		start("key");
		assertEquals(List.of("init true"), events);
		// The player's view is the panel's only child and fills the panel's 320 by 180.
		assertEquals(1, ((ViewGroup) panel.getObject()).getChildCount());
		android.view.View player = ((ViewGroup) panel.getObject()).getChildAt(0);
		assertEquals("320x180", player.getWidth() + "x" + player.getHeight());
	}

	@Test
	public void failureRaisesItsEventAndShowsTheDialog() {
		// An empty key makes initialization fail: the event reports false, and an error dialog
		// stays open.
		start("");
		assertEquals(List.of("init false"), events);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void commandsAndQueriesReachThePlayer() {
		B4XYoutube yt = start("key");
		// Cueing at 5000 ms does not start playback; two seconds of play then give 5000 + 2000 =
		// 7000.
		yt.cueVideo2("v1", 5000);
		assertEquals(60000, yt.getDurationMillis());
		assertFalse(yt.isPlaying());
		yt.play();
		idle(2);
		assertTrue(yt.isPlaying());
		assertEquals(7000, yt.getCurrentTimeMillis());
		yt.pause();
		yt.seekToMillis(1000);
		yt.seekRelativeMillis(500);
		// A relative seek adds to the position just set: 1000 + 500 = 1500.
		assertEquals(1500, yt.getCurrentTimeMillis());
		yt.cueVideos(List.of("v1", "v2"));
		assertTrue(yt.hasNext());
		// Moving to the next cued video switches to v2, so the duration becomes its 30000 ms.
		yt.nextVideo();
		assertEquals(30000, yt.getDurationMillis());
		assertTrue(yt.hasPrevious());
		yt.setFullscreenControlFlags(3);
		assertEquals(3, yt.getFullscreenControlFlags());
	}

	@Test
	public void playerAndPlaybackEventsReachTheProgram() {
		B4XYoutube yt = start("key");
		events.clear();
		yt.loadVideo("v2");
		yt.seekRelativeMillis(1000);
		yt.pause();
		yt.setFullscreen(true);
		yt.play();
		idle(30);
		yt.loadVideo("none");
		// Loading v2 gives loading, loaded, started and playing. The seek's buffering pair sits
		// between two playing events, then come pause, fullscreen and play. Thirty seconds from
		// about 1000 ms pass v2's 30000 ms length, giving stopped and ended. The unknown id then
		// fails after loading.
		assertEquals(List.of("loading", "loaded", "started", "playing", "buffering true", "buffering false", "playing",
				"paused", "fullscreen true", "playing", "stopped", "ended", "loading", "error NOT_PLAYABLE"), events);
	}
}

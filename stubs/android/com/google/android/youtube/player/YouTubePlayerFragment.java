// Stand-in for the YouTube Android Player API's YouTubePlayerFragment: a framework fragment that, once
// started, hands an in-memory player to the initialize() listener (or fails when the key is empty).
// The player plays the videos of the VIDEOS catalogue on the main looper's clock, calls its listeners
// as a real player does, and shows its state as a line of text.
package com.google.android.youtube.player;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {
	/** The videos that can be played (video id to duration in ms), filled by tests and the start. */
	public static final Map<String, Integer> VIDEOS = new HashMap<>();
	/** The playlists (playlist id to video ids). */
	public static final Map<String, List<String>> PLAYLISTS = new HashMap<>();

	private String key;
	private YouTubePlayer.OnInitializedListener pending;
	private TextView screen;
	private Player player;

	@Override
	public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
		key = developerKey;
		pending = listener;
		if (isResumed())
			connect();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		screen = new TextView(getActivity());
		screen.setBackgroundColor(Color.BLACK);
		screen.setTextColor(Color.WHITE);
		screen.setGravity(Gravity.CENTER);
		return screen;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (pending != null)
			connect();
	}

	@Override
	public void onDestroyView() {
		if (player != null)
			player.release();
		super.onDestroyView();
	}

	private void connect() {
		YouTubePlayer.OnInitializedListener listener = pending;
		pending = null;
		// Only a null or empty key fails here and any other key succeeds, while the API's
		// initialization can also fail for other reasons, such as a missing YouTube service.
		if (key == null || key.isEmpty()) {
			listener.onInitializationFailure(this, YouTubeInitializationResult.INVALID_DEVELOPER_KEY);
		} else {
			player = new Player(screen);
			listener.onInitializationSuccess(this, player, false);
		}
	}

	/**
	 * Plays no video. The main looper's clock marks the playback time, durations come from VIDEOS
	 * and the state is shown as text, while the API's player streams and renders the video.
	 */
	private static final class Player implements YouTubePlayer {
		private final Handler handler = new Handler(Looper.getMainLooper());
		private final Runnable end = this::ended;
		private final TextView screen;
		private PlayerStateChangeListener state;
		private PlaybackEventListener playback;
		private OnFullscreenListener fullscreenListener;
		private List<String> videos = new ArrayList<>();
		private int current, position, duration, flags;
		private long startedAt;
		private boolean playing, started, fullscreen, manageAudioFocus = true, showFullscreenButton = true;
		private PlayerStyle style = PlayerStyle.DEFAULT;

		Player(TextView screen) {
			this.screen = screen;
			show();
		}

		@Override public void setPlayerStateChangeListener(PlayerStateChangeListener l) { state = l; }
		@Override public void setPlaybackEventListener(PlaybackEventListener l) { playback = l; }
		@Override public void setOnFullscreenListener(OnFullscreenListener l) { fullscreenListener = l; }

		@Override public void cueVideo(String id) { cueVideo(id, 0); }
		@Override public void cueVideo(String id, int ms) { select(List.of(id), 0, ms, false); }
		@Override public void cueVideos(List<String> ids) { cueVideos(ids, 0, 0); }
		@Override public void cueVideos(List<String> ids, int index, int ms) { select(ids, index, ms, false); }
		@Override public void cuePlaylist(String id) { cuePlaylist(id, 0, 0); }
		@Override public void cuePlaylist(String id, int index, int ms) { select(PLAYLISTS.get(id), index, ms, false); }
		@Override public void loadVideo(String id) { loadVideo(id, 0); }
		@Override public void loadVideo(String id, int ms) { select(List.of(id), 0, ms, true); }
		@Override public void loadVideos(List<String> ids) { loadVideos(ids, 0, 0); }
		@Override public void loadVideos(List<String> ids, int index, int ms) { select(ids, index, ms, true); }
		@Override public void loadPlaylist(String id) { loadPlaylist(id, 0, 0); }
		@Override public void loadPlaylist(String id, int index, int ms) { select(PLAYLISTS.get(id), index, ms, true); }

		@Override public boolean hasNext() { return current < videos.size() - 1; }
		@Override public boolean hasPrevious() { return current > 0 && !videos.isEmpty(); }
		@Override public boolean isPlaying() { return playing; }
		@Override public int getDurationMillis() { return duration; }
		@Override public int getFullscreenControlFlags() { return flags; }
		/**
		 * The flags are only stored here, while the API's player acts on them, for example when
		 * going fullscreen on rotation.
		 */
		@Override public void setFullscreenControlFlags(int flags) { this.flags = flags; }
		@Override public void setManageAudioFocus(boolean manage) { manageAudioFocus = manage; }

		@Override
		public int getCurrentTimeMillis() {
			return playing ? (int) Math.min(duration, position + SystemClock.uptimeMillis() - startedAt) : position;
		}

		@Override
		public void next() {
			if (hasNext())
				open(current + 1, 0, playing);
		}

		@Override
		public void previous() {
			if (hasPrevious())
				open(current - 1, 0, playing);
		}

		@Override
		public void play() {
			if (playing || duration == 0)
				return;
			if (position >= duration)
				position = 0;
			playing = true;
			startedAt = SystemClock.uptimeMillis();
			if (manageAudioFocus)
				((AudioManager) screen.getContext().getSystemService(Context.AUDIO_SERVICE))
						.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
			handler.postDelayed(end, duration - position);
			if (!started) {
				started = true;
				state.onVideoStarted();
			}
			playback.onPlaying();
			show();
		}

		@Override
		public void pause() {
			if (!playing)
				return;
			halt();
			playback.onPaused();
			show();
		}

		@Override
		public void seekToMillis(int millis) {
			boolean was = playing;
			if (was) {
				halt();
				playback.onBuffering(true);
			}
			position = Math.max(0, Math.min(millis, duration));
			playback.onSeekTo(position);
			if (was) {
				playback.onBuffering(false);
				play();
			}
			show();
		}

		@Override
		public void seekRelativeMillis(int millis) {
			seekToMillis(getCurrentTimeMillis() + millis);
		}

		/** Stops without events; the listeners hear no more from this player. */
		@Override
		public void release() {
			// This player still takes every call after release, while the API's player throws
			// IllegalStateException once it has been released.
			halt();
			videos = new ArrayList<>();
			current = duration = position = 0;
			show();
		}

		@Override
		public void setFullscreen(boolean fullscreen) {
			if (fullscreen == this.fullscreen)
				return;
			this.fullscreen = fullscreen;
			fullscreenListener.onFullscreen(fullscreen);
			show();
		}

		@Override
		public void setShowFullscreenButton(boolean show) {
			showFullscreenButton = show;
			show();
		}

		@Override
		public void setPlayerStyle(PlayerStyle style) {
			this.style = style;
			show();
		}

		private void select(List<String> ids, int index, int millis, boolean play) {
			if (playing) {
				halt();
				playback.onStopped();
			}
			videos = ids == null ? new ArrayList<>() : new ArrayList<>(ids);
			if (videos.isEmpty()) {
				duration = position = current = 0;
				state.onError(ErrorReason.EMPTY_PLAYLIST);
				show();
				return;
			}
			open(Math.max(0, Math.min(index, videos.size() - 1)), millis, play);
		}

		/** Loads video number index of the list, then plays it when asked. */
		private void open(int index, int millis, boolean play) {
			halt();
			current = index;
			started = false;
			String id = videos.get(index);
			// The state and playback listeners are called without a null check, so both must be
			// set before any video is cued or loaded, while the API's player also works with no
			// listeners set.
			state.onLoading();
			Integer length = VIDEOS.get(id);
			duration = length == null ? 0 : length;
			position = Math.max(0, Math.min(millis, duration));
			if (length == null) {
				state.onError(ErrorReason.NOT_PLAYABLE);
			} else {
				state.onLoaded(id);
				if (play)
					play();
			}
			show();
		}

		/** Stops the clock at the current position. */
		private void halt() {
			position = getCurrentTimeMillis();
			playing = false;
			handler.removeCallbacks(end);
		}

		private void ended() {
			halt();
			playback.onStopped();
			state.onVideoEnded();
			if (hasNext())
				open(current + 1, 0, true);
			show();
		}

		private void show() {
			screen.setText(videos.isEmpty() ? "" : videos.get(current) + "  " + duration / 1000 + " s  "
					+ (playing ? "playing" : "paused") + "  " + style
					+ (fullscreen ? "  fullscreen" : "") + (showFullscreenButton ? "  [ ]" : ""));
		}
	}
}

// Stand-in for the YouTube Android Player API's YouTubePlayer: the player interface and its listener
// types. YouTubePlayerFragment makes the in-memory player that implements it.
package com.google.android.youtube.player;

import java.util.List;

/**
 * The API's interface also has the FULLSCREEN_FLAG_ constants, a playlist event listener and
 * addFullscreenControlFlag, which are not here.
 */
public interface YouTubePlayer {
	/**
	 * Two reasons only; the API's ErrorReason has more, such as NETWORK_ERROR.
	 */
	enum ErrorReason { NOT_PLAYABLE, EMPTY_PLAYLIST }

	enum PlayerStyle { DEFAULT, MINIMAL, CHROMELESS }

	/** What initializes players: the fragment. */
	interface Provider {
		void initialize(String developerKey, OnInitializedListener listener);
	}

	interface OnInitializedListener {
		void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);
		void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
	}

	interface PlayerStateChangeListener {
		void onLoading();
		void onLoaded(String videoId);
		void onAdStarted();
		void onVideoStarted();
		void onVideoEnded();
		void onError(ErrorReason reason);
	}

	interface PlaybackEventListener {
		void onPlaying();
		void onPaused();
		void onStopped();
		void onBuffering(boolean isBuffering);
		void onSeekTo(int newPositionMillis);
	}

	interface OnFullscreenListener {
		void onFullscreen(boolean fullscreen);
	}

	void setPlayerStateChangeListener(PlayerStateChangeListener listener);
	void setPlaybackEventListener(PlaybackEventListener listener);
	void setOnFullscreenListener(OnFullscreenListener listener);

	void cueVideo(String videoId);
	void cueVideo(String videoId, int timeMillis);
	void cueVideos(List<String> videoIds);
	void cueVideos(List<String> videoIds, int startIndex, int timeMillis);
	void cuePlaylist(String playlistId);
	void cuePlaylist(String playlistId, int startIndex, int timeMillis);
	void loadVideo(String videoId);
	void loadVideo(String videoId, int timeMillis);
	void loadVideos(List<String> videoIds);
	void loadVideos(List<String> videoIds, int startIndex, int timeMillis);
	void loadPlaylist(String playlistId);
	void loadPlaylist(String playlistId, int startIndex, int timeMillis);
	void play();
	void pause();
	void next();
	void previous();
	boolean hasNext();
	boolean hasPrevious();
	boolean isPlaying();
	void seekToMillis(int millis);
	void seekRelativeMillis(int millis);
	int getCurrentTimeMillis();
	int getDurationMillis();
	void release();
	void setFullscreen(boolean fullscreen);
	void setFullscreenControlFlags(int flags);
	int getFullscreenControlFlags();
	void setManageAudioFocus(boolean manage);
	void setShowFullscreenButton(boolean show);
	void setPlayerStyle(PlayerStyle style);
}

/*
 * Embeds a YouTube player in a B4A panel and forwards its callbacks as B4A events. Initialize
 * creates a YouTubePlayerFragment, starts its asynchronous initialization with the API key, and
 * adds the fragment to the panel's view through a fragment transaction. On success the player is
 * stored and three listeners are registered. They raise events named by the lowercased prefix plus
 * a suffix such as "_onplaying", and a final "_onfinishedinitialization" event reports true or
 * false. All other public methods delegate straight to the stored player, so they depend on that
 * success event having fired.
 */
package b4x.youtube.player;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;

import java.util.List;

@BA.ShortName("B4XYoutube")
@BA.Version(1.00f)

public class B4XYoutube {

	/**
	 * Assigned only in onInitializationSuccess. It stays null before that and after a failure, so
	 * any delegating method called earlier throws NullPointerException.
	 */
	private YouTubePlayer youtubePlayer;
	
	private BA mBA;
	private String mEventName;
	
	public void Initialize(BA ba, final String EventName, String ApiKey, PanelWrapper panel) {
		YouTubePlayerFragment fragment = new YouTubePlayerFragment();
		mBA = ba;
		// Lowercased with BA.cul so that prefix plus suffix forms an all-lowercase event name,
		// e.g. "Player1" becomes "player1_onloading".
		mEventName = EventName.toLowerCase(BA.cul);
		
		// The listener runs after Initialize has returned, so the caller learns the outcome only
		// through the onfinishedinitialization event.
		fragment.initialize(ApiKey, new YouTubePlayer.OnInitializedListener() {
			
			@Override
			public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
				youtubePlayer = player;
				youtubePlayer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {		
					@Override
					public void onVideoStarted(){
						// Inside these anonymous listeners, this refers to the listener object,
						// not the B4XYoutube instance, so that is the sender passed with every
						// event.
						mBA.raiseEvent(this, mEventName + "_onvideostarted");
					}
					
					@Override
					public void onVideoEnded(){
						mBA.raiseEvent(this, mEventName + "_onvideoended");
					}
					
					@Override
					public void onLoading() {
						mBA.raiseEvent(this, mEventName + "_onloading");
					}
					
					@Override
					public void onLoaded(String videoId) {
						// The loaded video id is not passed on; the event carries no arguments.
						mBA.raiseEvent(this, mEventName + "_onloaded");
					}
					
					@Override
					public void onError(YouTubePlayer.ErrorReason errorReason) {
						// The error reason reaches the B4A sub as the enum's string name.
						mBA.raiseEvent(this, mEventName + "_onerror", errorReason.toString());						
					}
					
					@Override
					public void onAdStarted() {
						mBA.raiseEvent(this, mEventName + "_onadstarted");						
					}
				});
				
				youtubePlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
					
					@Override
					public void onFullscreen(boolean fullscreen) {
						// Passes the new fullscreen state, true when entering fullscreen and false
						// when leaving.
						mBA.raiseEvent(this, mEventName + "_onfullscreen", fullscreen);
					}
				});
				
				youtubePlayer.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {					
					@Override
					public void onStopped() {
						mBA.raiseEvent(this, mEventName + "_onstopped");
					}
					
					@Override
					public void onSeekTo(int newPositionMillis) {
						
					}
					
					@Override
					public void onPlaying() {
						mBA.raiseEvent(this, mEventName + "_onplaying");
					}
					
					@Override
					public void onPaused() {
						mBA.raiseEvent(this, mEventName + "_onpaused");
					}
					
					@Override
					public void onBuffering(boolean isBuffering) {
						// The boolean tells whether buffering started or stopped.
						mBA.raiseEvent(this, mEventName + "_onbuffering", isBuffering);
					}
				});
				
				// Raised only after all listeners are set, so the handler can call player methods
				// and will receive later events.
				mBA.raiseEvent(this, mEventName + "_onfinishedinitialization", true);
			}
			
			@Override
			public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
				// Shows the library's resolution dialog in the activity with request code 0, then
				// reports false; youtubePlayer remains null.
				result.getErrorDialog(mBA.activity, 0).show();
				mBA.raiseEvent(this, mEventName + "_onfinishedinitialization", false);
			}
		});
		
		// The panel's view id is the container for the fragment; commit schedules the transaction
		// rather than running it immediately.
		ba.activity.getFragmentManager().beginTransaction().add(panel.getObject().getId(), fragment).commit();
	}
	
	public void cuePlaylist(String playlist) {
		youtubePlayer.cuePlaylist(playlist);
	}
	
	/**
	 * index picks the starting entry in the playlist and startmillis the position within that
	 * entry; cueing prepares the video without starting playback, unlike the load methods.
	 */
	public void cuePlaylist2(String playlist, int index, int startmillis) {
		youtubePlayer.cuePlaylist(playlist, index, startmillis);
	}
	
	public void cueVideo(String videoid) {
		youtubePlayer.cueVideo(videoid);
	}
	
	public void cueVideo2(String videoid, int timeMillis) {
		youtubePlayer.cueVideo(videoid, timeMillis);
	}
	
	public void cueVideos(List<String> videoids) {
		youtubePlayer.cueVideos(videoids);
	}
	
	public void cueVideos2(List<String> videoids, int index, int startmillis) {
		youtubePlayer.cueVideos(videoids, index, startmillis);
	}
	
	public int getCurrentTimeMillis() {
		return youtubePlayer.getCurrentTimeMillis();
	}
	
	public int getDurationMillis() {
		 return youtubePlayer.getDurationMillis();
	}
	
	public int getFullscreenControlFlags() {
		return youtubePlayer.getFullscreenControlFlags();
	}
	
	public boolean hasNext() {
		return youtubePlayer.hasNext();
	}
	
	public boolean hasPrevious() {
		return youtubePlayer.hasPrevious();
	}
	
	public boolean isPlaying() {
		return youtubePlayer.isPlaying();
	}
	
	public void loadPlaylist(String playlist) {
		youtubePlayer.loadPlaylist(playlist);
	}
	
	public void loadPlaylist2(String playlist, int index, int startmillis) {
		youtubePlayer.loadPlaylist(playlist, index, startmillis);
	}
	
	public void loadVideo(String videoid) {
		youtubePlayer.loadVideo(videoid);
	}
	
	public void loadVideo2(String videoid, int startmillis) {
		youtubePlayer.loadVideo(videoid, startmillis);
	}
	
	/**
	 * Same index and startmillis meaning as cueVideos2, but playback starts once loaded.
	 */
	public void loadVideos2(List<String> videoids, int index, int startmillis) {
		youtubePlayer.loadVideos(videoids, index, startmillis);
	}
	
	public void loadVideos(List<String> videoids) {
		youtubePlayer.loadVideos(videoids);
	}
	
	public void nextVideo() {
		youtubePlayer.next();		
	}
	
	public void pause() {
		youtubePlayer.pause();
	}
	
	public void play() {
		youtubePlayer.play();
	}
	
	public void previousVideo() {
		youtubePlayer.previous();
	}
	
	public void release() {
		youtubePlayer.release();
	}
	
	public void seekRelativeMillis(int millis) {
		youtubePlayer.seekRelativeMillis(millis);
	}
	
	public void seekToMillis(int millis) {
		youtubePlayer.seekToMillis(millis);
	}
	
	public void setFullscreen(boolean fullscreen) {
		youtubePlayer.setFullscreen(fullscreen);
	}
	
	public void setFullscreenControlFlags(int flags) {
		youtubePlayer.setFullscreenControlFlags(flags);
	}
	
	public void setManageAudioFocus(boolean manage) {
		youtubePlayer.setManageAudioFocus(manage);
	}
	
	public void setShowFullscreenButton(boolean show) {
		youtubePlayer.setShowFullscreenButton(show);
	}
	
	/**
	 * The three style setters each pass one PlayerStyle constant; CHROMELESS hides the player
	 * controls.
	 */
	public void setPlayerStyleCHROMELESS() {
		youtubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
	}
	
	public void setPlayerStyleDEFAULT() {
		youtubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
	}
	
	public void setPlayerStyleMINIMAL() {
		youtubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
	}
}

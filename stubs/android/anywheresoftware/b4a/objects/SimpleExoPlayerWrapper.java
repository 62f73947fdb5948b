// Stand-in for the B4A ExoPlayer library's SimpleExoPlayerWrapper: a player without decoding. It
// keeps its source, state, duration (read from the media's metadata) and a position that runs on
// the uptime clock while playing, and raises Ready, Complete and Error like the real one.
package anywheresoftware.b4a.objects;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;

import java.util.HashMap;

import anywheresoftware.b4a.BA;

public class SimpleExoPlayerWrapper {
	private BA ba;
	private String eventName;
	private Uri source;
	private boolean ready;
	private boolean playing;
	private long position;
	private long duration;
	private long playStart;
	private final Runnable end = new Runnable() {
		public void run() {
			playing = false;
			position = duration;
			ba.raiseEvent(SimpleExoPlayerWrapper.this, eventName + "_complete");
		}
	};

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public Object CreateUriSource(String uri) {
		return Uri.parse(uri);
	}

	/** Loads the source after the caller returns: raises _Ready, or _Error(message) if it cannot be read. */
	public void Prepare(Object source) {
		Release();
		final Uri uri = (Uri) source;
		this.source = uri;
		BA.handler.post(new Runnable() {
			public void run() {
				if (SimpleExoPlayerWrapper.this.source != uri)
					return;
				try {
					duration = readDuration(uri);
				} catch (RuntimeException e) {
					SimpleExoPlayerWrapper.this.source = null;
					ba.raiseEvent(SimpleExoPlayerWrapper.this, eventName + "_error", String.valueOf(e.getMessage()));
					return;
				}
				ready = true;
				ba.raiseEvent(SimpleExoPlayerWrapper.this, eventName + "_ready");
			}
		});
	}

	/** The duration in ms from the media's metadata, 0 when it has none. */
	private static long readDuration(Uri uri) {
		MediaMetadataRetriever r = new MediaMetadataRetriever();
		try {
			if (uri.getScheme() != null && uri.getScheme().startsWith("http"))
				r.setDataSource(uri.toString(), new HashMap<String, String>());
			else
				r.setDataSource(BA.applicationContext, uri);
			String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			return d == null ? 0 : Long.parseLong(d);
		} finally {
			try {
				r.release();
			} catch (java.io.IOException e) {
				// nothing was left open
			}
		}
	}

	public void Play() {
		if (!ready || playing)
			return;
		if (position >= duration && duration > 0)
			position = 0;
		playing = true;
		playStart = SystemClock.uptimeMillis();
		if (duration > 0)
			BA.handler.postDelayed(end, duration - position);
	}

	public void Pause() {
		if (!playing)
			return;
		position = getPosition();
		playing = false;
		BA.handler.removeCallbacks(end);
	}

	public void Release() {
		BA.handler.removeCallbacks(end);
		source = null;
		ready = false;
		playing = false;
		position = 0;
		duration = 0;
	}

	/** The position in ms. */
	public long getPosition() {
		if (!playing)
			return position;
		long p = position + SystemClock.uptimeMillis() - playStart;
		return duration > 0 ? Math.min(p, duration) : p;
	}

	public void setPosition(long ms) {
		boolean wasPlaying = playing;
		Pause();
		position = Math.max(0, duration > 0 ? Math.min(ms, duration) : ms);
		if (wasPlaying)
			Play();
	}

	/** The duration in ms (0 while unknown). */
	public long getDuration() {
		return duration;
	}

	public boolean getIsPlaying() {
		return playing;
	}
}

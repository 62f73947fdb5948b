// Stand-in for the B4A runtime's MediaPlayerWrapper: holds which sound is loaded; plays no audio.
package anywheresoftware.b4a.objects;

public class MediaPlayerWrapper {
	private String source;

	public void Initialize() {
		source = null;
	}

	public void Load(String dir, String fileName) {
		source = dir + "/" + fileName;
	}
}

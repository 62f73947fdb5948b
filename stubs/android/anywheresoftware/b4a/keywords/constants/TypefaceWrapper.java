// Stand-in for the B4A runtime's TypefaceWrapper: typefaces loaded from the app's assets.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
	/** The Material Icons font's asset; without it the icons are drawn with the default typeface. */
	private static final String MATERIALICONS_FILE = "materialicons-regular.ttf";
	private static final HashMap<String, Typeface> loaded = new HashMap<String, Typeface>();

	/** Loads a font file from the assets (once per file). */
	public static Typeface LoadFromAssets(String file) {
		Typeface t = loaded.get(file);
		if (t == null) {
			t = Typeface.createFromAsset(BA.applicationContext.getAssets(), file);
			loaded.put(file, t);
		}
		return t;
	}

	public static Typeface getMATERIALICONS() {
		try {
			if (Arrays.asList(BA.applicationContext.getAssets().list("")).contains(MATERIALICONS_FILE))
				return LoadFromAssets(MATERIALICONS_FILE);
		} catch (IOException e) {
			// an unreadable asset list counts as no font
		}
		return Typeface.DEFAULT;
	}
}

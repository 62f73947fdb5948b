// Stand-in for the BitmapPlus library's BitmapPlus: here only cropping.
package flm.b4a.bitmapplus;

import android.graphics.Bitmap;

public class BitmapPlus {
	/** A new bitmap with the given part of the source. */
	public Bitmap Crop(Bitmap source, int left, int top, int width, int height) {
		return Bitmap.createBitmap(source, left, top, width, height);
	}
}

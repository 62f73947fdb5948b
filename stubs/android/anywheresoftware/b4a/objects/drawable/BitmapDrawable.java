// Stand-in for the B4A runtime's BitmapDrawable: wraps android's BitmapDrawable of a bitmap.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class BitmapDrawable extends AbsObjectWrapper<android.graphics.drawable.BitmapDrawable> {
	/** Each call makes a new drawable, so drawables taken before keep their bitmap. */
	public void Initialize(Bitmap bitmap) {
		setObject(new android.graphics.drawable.BitmapDrawable(BA.applicationContext.getResources(), bitmap));
	}

	/** A Gravity value: FILL stretches the bitmap, others place it unscaled. */
	public void setGravity(int gravity) {
		getObject().setGravity(gravity);
	}
}

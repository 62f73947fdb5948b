// Stand-in for the AppCompat library's ACActionBar: the helper for an AppCompat activity's action
// bar, which here is the Toolbar the activity's layout gave it.
package de.amberhome.objects.appcompat;

import android.content.res.TypedArray;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ACActionBar extends AbsObjectWrapper<Toolbar> {
	public void Initialize(BA ba) {
		setObject(((AppCompatActivity) ba.activity).getSupportToolbar());
	}

	/**
	 * Shows the theme's up arrow as the navigation button. A navigation icon the code set stays, shown
	 * or not.
	 */
	public void setShowUpIndicator(boolean show) {
		Toolbar t = getObject();
		// Passing false changes nothing here, while the library's property hides the up indicator.
		if (!show || t.getNavigationIcon() != null)
			return;
		TypedArray a = t.getContext().obtainStyledAttributes(new int[] {android.R.attr.homeAsUpIndicator});
		t.setNavigationIcon(a.getDrawable(0));
		a.recycle();
	}
}

// Stand-in for the AppCompat library's ACMenuItemWrapper: one android.view.MenuItem.
package de.amberhome.objects.appcompat;

import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ACMenuItemWrapper extends AbsObjectWrapper<MenuItem> {
	public static final int SHOW_AS_ACTION_ALWAYS = MenuItem.SHOW_AS_ACTION_ALWAYS;

	public ACMenuItemWrapper() {
	}

	public ACMenuItemWrapper(MenuItem item) {
		setObject(item);
	}

	public void setShowAsAction(int mode) {
		getObject().setShowAsAction(mode);
	}

	/** The title as a String, which the callers match with Select Case. */
	public String getTitle() {
		CharSequence t = getObject().getTitle();
		return t == null ? "" : t.toString();
	}
}

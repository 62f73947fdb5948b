// Stand-in for the AppCompat library's ACMenuWrapper: an android.view.Menu (the options menu or a
// toolbar's menu).
package de.amberhome.objects.appcompat;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ACMenuWrapper extends AbsObjectWrapper<Menu> {
	public ACMenuWrapper(Menu menu) {
		setObject(menu);
	}

	/** Adds an item with the given id, order, title and icon. */
	public ACMenuItemWrapper Add(int itemId, int order, CharSequence title, Bitmap icon) {
		MenuItem mi = getObject().add(Menu.NONE, itemId, order, title);
		if (icon != null)
			mi.setIcon(new BitmapDrawable(BA.applicationContext.getResources(), icon));
		return new ACMenuItemWrapper(mi);
	}

	public void Clear() {
		getObject().clear();
	}
}

// The CustomListView list: a vertical list of panels in a ScrollView, made by a layout's CustomView
// entry. Each item keeps the panel given to _add (height = the panel's height) inside a container
// that raises <event>_ItemClick(index, value) on the owning module.
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;

import java.util.ArrayList;

/**
 * Items are the children of the scroll view's inner panel, in add order, and values holds each
 * item's value at the same index. _add and _clear change both together, so a child's index is
 * always its value's index.
 */
public class customlistview {
	private BA ba;
	private String eventName;
	private PanelWrapper base;
	private final ScrollViewWrapper sv = new ScrollViewWrapper();
	private final ArrayList<Object> values = new ArrayList<Object>();

	public void _initialize(BA ba, String eventName) {
		this.ba = ba;
		// Stored lower-cased; the click handler appends _itemclick to it when raising the event.
		this.eventName = eventName.toLowerCase(BA.cul);
		sv.Initialize(ba, "");
	}

	/** Fills the layout's base panel with the scroll view. */
	public void _designercreateview(PanelWrapper base) {
		this.base = base;
		base.AddView(sv.getObject(), 0, 0, base.getWidth(), base.getHeight());
		// The inner panel starts at height 0 and each _add grows it by the new item's height.
		sv.getPanel().setHeight(0);
	}

	public B4XViewWrapper _asview() {
		B4XViewWrapper w = new B4XViewWrapper();
		w.setObject(base.getObject());
		return w;
	}

	private ViewGroup items() {
		return sv.getPanel().getObject();
	}

	public void _add(B4XViewWrapper panel, Object value) {
		final PanelWrapper items = sv.getPanel();
		View p = (View) panel.getObject();
		// The new item goes at the current bottom: after items 100 and 60 high the panel is 160
		// high, so a third item 80 high gets top 160 and the panel becomes 240.
		int top = items.getHeight(), width = panel.getWidth(), height = panel.getHeight();
		BALayout item = new BALayout(ba.context);
		item.addView(p, new BALayout.LayoutParams(0, 0, width, height));
		item.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The index is read from the item's place among the panel's children at click
				// time, then used to fetch the matching value.
				int index = items.getObject().indexOfChild(v);
				ba.raiseEvent(customlistview.this, eventName + "_itemclick", index, values.get(index));
			}
		});
		items.AddView(item, 0, top, width, height);
		items.setHeight(top + height);
		values.add(value);
	}

	public void _clear() {
		items().removeAllViews();
		sv.getPanel().setHeight(0);
		values.clear();
		sv.setScrollPosition(0);
	}

	public int _getsize() {
		return values.size();
	}

	public Object _getvalue(int index) {
		return values.get(index);
	}

	public B4XViewWrapper _getpanel(int index) {
		B4XViewWrapper w = new B4XViewWrapper();
		// Child 0 of each item container is the panel that was passed to _add.
		w.setObject(((ViewGroup) items().getChildAt(index)).getChildAt(0));
		return w;
	}

	public void _scrolltoitem(int index) {
		// The item's top edge, kept in the layout params set by _add, becomes the scroll position.
		sv.setScrollPosition(((BALayout.LayoutParams) items().getChildAt(index).getLayoutParams()).top);
	}

	/** The index of the item that holds the given view. */
	public int _getitemfromview(B4XViewWrapper view) {
		View v = (View) view.getObject();
		// Climbs the parents until it reaches the item container that is a direct child of the
		// inner panel, then returns that container's index.
		while (v.getParent() != items())
			v = (View) v.getParent();
		return items().indexOfChild(v);
	}
}

// Stand-in for the B4A runtime's B4XViewWrapper: any view seen through the cross-platform view
// members, with XUI to make panels.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	private ConcreteViewWrapper view() {
		ConcreteViewWrapper w = new ConcreteViewWrapper();
		w.setObject((View) getObject());
		return w;
	}

	public int getLeft() {
		return view().getLeft();
	}

	public int getTop() {
		return view().getTop();
	}

	public int getWidth() {
		return view().getWidth();
	}

	public int getHeight() {
		return view().getHeight();
	}

	public void setHeight(int height) {
		view().setHeight(height);
	}

	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		view().SetLayoutAnimated(duration, left, top, width, height);
	}

	public void setColor(int color) {
		view().setColor(color);
	}

	public Object getTag() {
		return view().getTag();
	}

	public void setTag(Object tag) {
		view().setTag(tag);
	}

	public String getText() {
		return ((TextView) getObject()).getText().toString();
	}

	public int getNumberOfViews() {
		return ((ViewGroup) getObject()).getChildCount();
	}

	public B4XViewWrapper GetView(int index) {
		B4XViewWrapper w = new B4XViewWrapper();
		w.setObject(((ViewGroup) getObject()).getChildAt(index));
		return w;
	}

	public void LoadLayout(String name, BA ba) {
		LayoutBuilder.loadLayout(name, ba, (ViewGroup) getObject(), getWidth(), getHeight());
	}

	public static class XUI {
		public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
			PanelWrapper p = new PanelWrapper();
			p.Initialize(ba, eventName);
			B4XViewWrapper w = new B4XViewWrapper();
			w.setObject(p.getObject());
			return w;
		}
	}
}

// Stand-in for the B4A runtime's ScrollViewWrapper: a vertical ScrollView around one panel whose
// height the callers set; the panel takes the scroll view's width.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new Scroll(ba.context));
		super.innerInitialize(ba, eventName, true);
	}

	public PanelWrapper getPanel() {
		PanelWrapper p = new PanelWrapper();
		p.setObject((ViewGroup) getObject().getChildAt(0));
		return p;
	}

	public int getScrollPosition() {
		return getObject().getScrollY();
	}

	public void setScrollPosition(int y) {
		getObject().scrollTo(0, y);
	}

	private static class Scroll extends ScrollView {
		private final BALayout panel;

		Scroll(Context context) {
			super(context);
			panel = new BALayout(context) {
				@Override
				protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
					// the scroll view measures its child unbounded; the panel keeps the height it was given
					super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.max(0, getLayoutParams().height), MeasureSpec.EXACTLY));
				}
			};
			addView(panel, new FrameLayout.LayoutParams(0, 0));
		}

		@Override
		public void setLayoutParams(ViewGroup.LayoutParams params) {
			super.setLayoutParams(params);
			if (panel != null && params.width >= 0) {
				panel.getLayoutParams().width = params.width;
				panel.requestLayout();
			}
		}
	}
}

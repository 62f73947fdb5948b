// Stand-in for the B4A runtime's ViewWrapper: the base of every view wrapper. Position and size live
// in the view's BALayout.LayoutParams (pixels), so they read back before any layout pass.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	/** Reset by every activity when it creates its views. */
	public static int lastId;
	public BA ba;
	protected String eventName;

	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
	}

	/**
	 * Subclasses create their view unless keepOldObject is set, then call this one, which keeps ba and
	 * the event name and wires the events every view has.
	 */
	@SuppressWarnings("unchecked")
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		this.ba = ba;
		this.eventName = eventName;
		if (!keepOldObject)
			setObject((T) new View(ba.context));
		final T v = getObject();
		if (v.getId() == View.NO_ID)
			v.setId(View.generateViewId());
		if (ba.subExists(eventName + "_click"))
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					ba.raiseEvent(view, eventName + "_click");
				}
			});
		if (ba.subExists(eventName + "_longclick"))
			v.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View view) {
					ba.raiseEvent(view, eventName + "_longclick");
					return true;
				}
			});
		if (ba.subExists(eventName + "_focuschanged"))
			v.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View view, boolean hasFocus) {
					ba.raiseEvent(view, eventName + "_focuschanged", hasFocus);
				}
			});
	}

	/**
	 * The view's BALayout params. A view outside a BALayout (e.g. a scroll view's panel) gets a
	 * detached copy, so left and top are not applied there.
	 */
	protected BALayout.LayoutParams lp() {
		View v = getObject();
		ViewGroup.LayoutParams p = v.getLayoutParams();
		if (p instanceof BALayout.LayoutParams)
			return (BALayout.LayoutParams) p;
		BALayout.LayoutParams n = p == null ? new BALayout.LayoutParams(v.getLeft(), v.getTop(), v.getWidth(), v.getHeight())
				: new BALayout.LayoutParams(v.getLeft(), v.getTop(), p.width, p.height);
		if (v.getParent() == null || v.getParent() instanceof BALayout)
			v.setLayoutParams(n);
		return n;
	}

	private void changed(BALayout.LayoutParams lp) {
		if (getObject().getLayoutParams() == lp)
			getObject().setLayoutParams(lp);
	}

	public int getLeft() {
		return lp().left;
	}

	public void setLeft(int left) {
		BALayout.LayoutParams lp = lp();
		lp.left = left;
		changed(lp);
	}

	public int getTop() {
		return lp().top;
	}

	public void setTop(int top) {
		BALayout.LayoutParams lp = lp();
		lp.top = top;
		changed(lp);
	}

	public int getWidth() {
		ViewGroup.LayoutParams p = getObject().getLayoutParams();
		return p == null || p.width < 0 ? getObject().getWidth() : p.width;
	}

	public void setWidth(int width) {
		ViewGroup.LayoutParams p = getObject().getLayoutParams();
		if (p == null)
			p = lp();
		p.width = width;
		getObject().setLayoutParams(p);
	}

	public int getHeight() {
		ViewGroup.LayoutParams p = getObject().getLayoutParams();
		return p == null || p.height < 0 ? getObject().getHeight() : p.height;
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams p = getObject().getLayoutParams();
		if (p == null)
			p = lp();
		p.height = height;
		getObject().setLayoutParams(p);
	}

	/** Moves and sizes the view at once (the stand-in does not animate). */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		SetLayout(left, top, width, height);
	}

	public void SetLayout(int left, int top, int width, int height) {
		BALayout.LayoutParams lp = lp();
		lp.left = left;
		lp.top = top;
		changed(lp);
		setWidth(width);
		setHeight(height);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getEnabled() {
		return getObject().isEnabled();
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public int getColor() {
		Drawable d = getObject().getBackground();
		return d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : 0;
	}

	public Drawable getBackground() {
		return getObject().getBackground();
	}

	public void setBackground(Drawable d) {
		getObject().setBackground(d);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	public void SendToBack() {
		View v = getObject();
		ViewParent p = v.getParent();
		if (p instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) p;
			g.removeView(v);
			g.addView(v, 0);
		}
	}

	public void RemoveView() {
		View v = getObject();
		if (v.getParent() instanceof ViewGroup)
			((ViewGroup) v.getParent()).removeView(v);
	}

	/** Padding as {left, top, right, bottom} in pixels. */
	public void setPadding(int[] padding) {
		getObject().setPadding(padding[0], padding[1], padding[2], padding[3]);
	}

	public void setElevation(float elevation) {
		getObject().setElevation(elevation);
	}

	public void Invalidate() {
		getObject().invalidate();
	}

	public void RequestFocus() {
		getObject().requestFocus();
	}
}

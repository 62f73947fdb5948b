// Stand-in for the page-turn library's CurlView (a GL page-curl renderer): a plain view that asks its
// BitmapProvider for the page count and the shown pages' bitmaps and draws them, one page or two.
package anywheresoftware.b4a.agraham.pageturnview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

public class CurlView extends View {
	public interface BitmapProvider {
		Bitmap getBitmap(int width, int height, int index);
		int getBitmapCount();
	}

	public interface SizeChangedObserver {
		void onSizeChanged(int width, int height);
	}

	/** The event name of the wrapper; the view itself raises no events. */
	public String eventname;
	private BitmapProvider provider;
	private SizeChangedObserver observer;
	private int index, viewMode = 1;
	private boolean allowLastPageCurl = true, renderLeftPage = true, paused;
	private final RectF margins = new RectF();
	private final Rect leftRect = new Rect(), rightRect = new Rect();
	private Bitmap left, right;

	/** curls is the mesh detail of the real renderer; a flat view has no use for it. */
	public CurlView(Context context, int curls) {
		super(context);
	}

	public void setBitmapProvider(BitmapProvider provider) {
		this.provider = provider;
		refresh();
	}

	public void setSizeChangedObserver(SizeChangedObserver observer) {
		this.observer = observer;
	}

	/** Kept within the pages once the view has a size: up to the page count when the last page may be curled away. */
	public void setCurrentIndex(int index) {
		this.index = Math.max(0, index);
		refresh();
	}

	public int getCurrentIndex() {
		return index;
	}

	public void setAllowLastPageCurl(boolean allow) {
		allowLastPageCurl = allow;
		refresh();
	}

	/** Margins as fractions of the width (left, right) and height (top, bottom). */
	public void setMargins(float left, float top, float right, float bottom) {
		margins.set(left, top, right, bottom);
		refresh();
	}

	/** Whether the page before the current one is shown on the left in two-page mode. */
	public void setRenderLeftPage(boolean render) {
		renderLeftPage = render;
		refresh();
	}

	/** 1 shows the current page; 2 shows it on the right half with the page before it on the left. */
	public void setViewMode(int mode) {
		viewMode = mode;
		refresh();
	}

	/** Drops the page bitmaps, as a GL surface loses its textures. */
	public void onPause() {
		paused = true;
		left = right = null;
		invalidate();
	}

	public void onResume() {
		paused = false;
		refresh();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (observer != null)
			observer.onSizeChanged(w, h);
		refresh();
	}

	/** Asks the provider for the pages now shown (nothing before the view has a size). */
	private void refresh() {
		left = right = null;
		invalidate();
		int w = getWidth(), h = getHeight();
		if (provider == null || paused || w == 0 || h == 0)
			return;
		int count = provider.getBitmapCount();
		index = Math.min(index, Math.max(0, allowLastPageCurl ? count : count - 1));
		rightRect.set(Math.round(w * margins.left), Math.round(h * margins.top),
				Math.round(w * (1 - margins.right)), Math.round(h * (1 - margins.bottom)));
		if (viewMode == 2) {
			leftRect.set(rightRect.left, rightRect.top, rightRect.centerX(), rightRect.bottom);
			rightRect.left = leftRect.right;
			if (renderLeftPage && index > 0 && index <= count)
				left = provider.getBitmap(leftRect.width(), leftRect.height(), index - 1);
		}
		if (index < count)
			right = provider.getBitmap(rightRect.width(), rightRect.height(), index);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (left != null && !left.isRecycled())
			canvas.drawBitmap(left, null, leftRect, null);
		if (right != null && !right.isRecycled())
			canvas.drawBitmap(right, null, rightRect, null);
	}
}

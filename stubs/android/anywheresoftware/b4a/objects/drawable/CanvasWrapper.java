// Stand-in for the B4A runtime's CanvasWrapper: draws on a mutable bitmap, either one given or one
// shown as a view's background; with its nested BitmapWrapper and RectWrapper.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CanvasWrapper {
	private Canvas canvas;
	private Bitmap bitmap;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	/** Draws on a new bitmap of the view's size, which becomes the view's background. */
	public void Initialize(View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		int w = lp == null || lp.width < 0 ? view.getWidth() : lp.width;
		int h = lp == null || lp.height < 0 ? view.getHeight() : lp.height;
		Initialize2(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
		Drawable old = view.getBackground();
		if (old != null) {
			old.setBounds(0, 0, w, h);
			old.draw(canvas);
		}
		view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap));
		view.invalidate();
	}

	/** Draws on the given mutable bitmap. */
	public void Initialize2(Bitmap bitmap) {
		this.bitmap = bitmap;
		canvas = new Canvas(bitmap);
	}

	public BitmapWrapper getBitmap() {
		BitmapWrapper b = new BitmapWrapper();
		b.setObject(bitmap);
		return b;
	}

	/** Fills the whole bitmap with the colour (transparent clears it). */
	public void DrawColor(int color) {
		canvas.drawColor(color, PorterDuff.Mode.SRC);
	}

	/** A null source rectangle takes the whole bitmap; it is stretched into the destination. */
	public void DrawBitmap(Bitmap bmp, Rect src, Rect dest) {
		canvas.drawBitmap(bmp, src, dest, paint);
	}

	public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
		canvas.drawCircle(x, y, radius, paint(color, filled, strokeWidth));
	}

	public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
		canvas.drawLine(x1, y1, x2, y2, paint(color, false, strokeWidth));
	}

	public void DrawRect(Rect rect, int color, boolean filled, float strokeWidth) {
		canvas.drawRect(rect, paint(color, filled, strokeWidth));
	}

	/** Text size is in the same units as a label's (scaled by the density); y is the baseline. */
	public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float size, int color, Paint.Align align) {
		Paint p = paint(color, true, 0);
		p.setTypeface(typeface);
		p.setTextSize(size * Common.Density);
		p.setTextAlign(align);
		canvas.drawText(text, x, y, p);
	}

	private Paint paint(int color, boolean filled, float strokeWidth) {
		Paint p = new Paint(paint);
		p.setColor(color);
		p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		p.setStrokeWidth(strokeWidth);
		return p;
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void Initialize(String dir, String file) throws IOException {
			setObject(decode(read(dir, file), 1));
		}

		/** A copy of the given bitmap (a snapshot that later drawing on the source does not change). */
		public void Initialize3(Bitmap bmp) {
			setObject(bmp.copy(Bitmap.Config.ARGB_8888, true));
		}

		/** A new transparent bitmap that a canvas can draw on. */
		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		}

		/** Loads the image scaled to width x height (to fit within them if keepRatio). */
		public void InitializeResize(String dir, String file, int width, int height, boolean keepRatio) throws IOException {
			setObject(scale(decode(read(dir, file), 1), width, height, keepRatio));
		}

		/** Loads the image subsampled by a power of two while it stays at least maxWidth x maxHeight. */
		public void InitializeSample(String dir, String file, int maxWidth, int maxHeight) throws IOException {
			byte[] data = read(dir, file);
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, o);
			int sample = 1;
			while (o.outWidth / (sample * 2) >= maxWidth && o.outHeight / (sample * 2) >= maxHeight)
				sample *= 2;
			setObject(decode(data, sample));
		}

		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}

		/** A new bitmap scaled to width x height (to fit within them if keepRatio). */
		public BitmapWrapper Resize(float width, float height, boolean keepRatio) {
			BitmapWrapper b = new BitmapWrapper();
			b.setObject(scale(getObject(), (int) width, (int) height, keepRatio));
			return b;
		}

		/** A new bitmap turned clockwise by the given degrees. */
		public BitmapWrapper Rotate(float degrees) {
			Bitmap bmp = getObject();
			Matrix m = new Matrix();
			m.postRotate(degrees);
			BitmapWrapper b = new BitmapWrapper();
			b.setObject(Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true));
			return b;
		}

		public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) throws IOException {
			getObject().compress(format, quality, out);
			out.flush();
		}

		private static byte[] read(String dir, String file) throws IOException {
			try (InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, file).getObject()) {
				return in.readAllBytes();
			}
		}

		private static Bitmap decode(byte[] data, int sample) throws IOException {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inSampleSize = sample;
			Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length, o);
			if (bmp == null)
				throw new IOException("Error loading bitmap.");
			return bmp;
		}

		private static Bitmap scale(Bitmap bmp, int width, int height, boolean keepRatio) {
			if (keepRatio) {
				float r = Math.min(width / (float) bmp.getWidth(), height / (float) bmp.getHeight());
				width = Math.max(1, Math.round(bmp.getWidth() * r));
				height = Math.max(1, Math.round(bmp.getHeight() * r));
			}
			return Bitmap.createScaledBitmap(bmp, width, height, true);
		}
	}

	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}

		public int getLeft() {
			return getObject().left;
		}

		public int getTop() {
			return getObject().top;
		}

		public int getRight() {
			return getObject().right;
		}

		public int getBottom() {
			return getObject().bottom;
		}
	}
}

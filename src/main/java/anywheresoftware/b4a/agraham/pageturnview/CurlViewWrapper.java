package anywheresoftware.b4a.agraham.pageturnview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.util.Vector;

/**
 * Bridges CurlView to B4A events: page bitmaps and the page count are requested from the program
 * through the _getbitmap and _getpages subs of the event name.
 */
@BA.ShortName("PageTurnView")
@BA.Version(1.3f)
@BA.Author("Sample Author")
public class CurlViewWrapper extends MyViewWrapper<CurlView> implements CurlView.BitmapProvider, CurlView.SizeChangedObserver {

	private static final double version = 1.3;
	private int curls = 10;
	
	/**
	 * curls is stored before the base initialization because innerInitialize passes it to the new
	 * CurlView.
	 */
	public void Initialize(final BA ba, final String eventName, final int curls) {
		this.curls = curls;
		super.Initialize(ba, eventName);
	}
	
	
	@Override
	public void innerInitialize(final BA ba, final String eventName, final boolean keepOldObject) {
		// When the old object is kept, only the event name is refreshed; listeners, page index and
		// colour stay as they were.
		if (!keepOldObject) {
			setObject(new CurlView(ba.context, curls));

			getObject().setBitmapProvider(this);
			getObject().setSizeChangedObserver(this);
			getObject().setCurrentIndex(0);
			getObject().setBackgroundColor(Color.WHITE);
		}
		getObject().eventname = eventName;
		// Passes true because the CurlView has already been created above.
		super.innerInitialize(ba, eventName, true);
	}
	
	@Override
	public Bitmap getBitmap(int width, int height, int index) {
		String sub = getObject().eventname + "_getbitmap";
		// The handler must return a BitmapWrapper; any other value makes this cast throw
		// ClassCastException.
		return ((CanvasWrapper.BitmapWrapper)ba.raiseEvent(this, sub, width, height, index)).getObject();
	}
	
	@Override
	public int getBitmapCount() {
		String sub = getObject().eventname + "_getpages";
		// A null result throws NullPointerException when unboxed.
		return (Integer)ba.raiseEvent(this, sub, null);
	}
	
	public void setAllowLastPageCurl(boolean allow) {
		getObject().setAllowLastPageCurl(allow);
	}
	
	/**
	 * Sets the edge background color.  Should match your background image.
	 */
	@Override
	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}
	
	public int getCurrentPage() {
		return getObject().getCurrentIndex();
	}
	
	public void setCurrentPage(int page) {
		getObject().setCurrentIndex(page);
	}

	/**
	 * Sets the left/top/right/bottom margins as fractions of the width or height.
	 */
	public void SetMargins(float ml, float mt, float mr, float mb) {
		getObject().setMargins(ml, mt, mr, mb);
	}

	/**
	 * Sets the left/top/right/bottom margins as pixels.
	 */
	public void SetMarginPixels(int ml, int mt, int mr, int mb) {
		// Converts pixels to fractions, e.g. 40 px on an 800 px wide view gives 0.05. Before
		// layout the size is 0 and the float division yields Infinity or NaN.
		float w = getWidth();
		float h = getHeight();
		getObject().setMargins((float)ml/w, (float)mt/h, (float)mr/w, (float)mb/h);		
	}
	
	
	/**
	 * Call this when a large amount of page data has been removed.
	 * It may be useful to terminate the calling sub with this call.
	 */
	public void RecoverMemory() {
		// Only a hint; the runtime may not collect at once.
		System.gc();
	}
	
	/**
	 * Call this to recycle a bitmap to save immediate memory.
	 * Consider calling from the page turned sub to recycle the oldest bitmap.
	 */
	public void RecycleBitmap(final Bitmap bitmap) {
		// Once recycled, the bitmap must not be drawn or handed back to the view.
		bitmap.recycle();
	}
	
	/**
	 * Sets whether the left page is always rendered.  This is to avoid a problem
	 * with 1 source image being used for left and right pages.  
	 * Set false if this image is used for adjacent pages.
	 */
	public void setRenderLeftPage(boolean render) {
		getObject().setRenderLeftPage(render);
	}
	
	public void setTwoPages(boolean twoPages) {
		// view mode 2 shows two pages, 1 shows one page
		if (twoPages) {
			getObject().setViewMode(2);
		} else getObject().setViewMode(1);
	}

	/**
	 * Required by CurlView.SizeChangedObserver; size changes are ignored.
	 */
	@Override
	public void onSizeChanged(int width, int height) {
	}
			
	public void OnPause() {
		getObject().onPause();		
	}
	
	public void OnResume() {
		getObject().onResume();		
	}
	
	public boolean RunOnGuiThread(String SubName, Object[] Parameters) {
        // Sub names are looked up in lower case. A null parameter array becomes an empty one.
        SubName = SubName.toLowerCase();
        Parameters = (Parameters != null) ? Parameters : new Object[0];
        if (ba.subExists(SubName)) {
            ba.raiseEventFromDifferentThread(this, this, 0, SubName, true, Parameters);
            return true;
        }
        // Nothing is raised if the sub does not exist.
        return false;
    }
	
	public void LIBRARY_DOC() {}
	
	public double getVersion() {
		return version;
	}		

	/**
	 * Splits text into page-sized pieces and renders each piece as a bitmap. Paginate appends to
	 * the existing pages, so earlier results are kept.
	 */
	@BA.ShortName("TextPaginator")
	public static class TextPaginator {
		
		private Layout.Alignment alignment;
		private int width,height,leftmargin,topmargin;
		private TextPaint txtpaint;
		private Vector<String> listOfPages = new Vector<String>();
		private float spacingmult = 1.0f,spacingadd=0.0f;
		
		
		public final Layout.Alignment 
				ALIGN_CENTER = Layout.Alignment.ALIGN_CENTER,
				ALIGN_NORMAL = Layout.Alignment.ALIGN_NORMAL,
				ALIGN_OPPOSITE = Layout.Alignment.ALIGN_OPPOSITE;

		public TextPaginator() {}
		
		/**
		 * Margins apply on both sides: width 480 with leftmargin 20 leaves 440 px for text.
		 */
		public void SetPageParameters(Layout.Alignment alignment, int width, int leftmargin, int height, int topmargin, float spacingmult) {
			this.width = width;
			this.height = height;
			this.leftmargin = leftmargin;
			this.topmargin = topmargin;
			this.alignment = alignment;
			this.spacingmult = spacingmult;
		}
		
		public void SetPaintParameters(BA ba, Typeface font, float textsize, int color, boolean isAntiAlias) {
			txtpaint = new TextPaint();
			// textsize is in scaled units: 16 at scaledDensity 2.0 gives 32 px.
			txtpaint.setTextSize(textsize * ba.context.getResources().getDisplayMetrics().scaledDensity);
			txtpaint.setTypeface(font);
			txtpaint.setColor(color);
			txtpaint.setAntiAlias(isAntiAlias);
			txtpaint.setStrokeWidth(0);
			txtpaint.setStyle(Paint.Style.FILL);
		}
		
		/**
		 * Needs SetPageParameters and SetPaintParameters first. An empty string throws
		 * StringIndexOutOfBoundsException at the check below.
		 */
		public void Paginate(String str) {
			// make sure the last character is a line end character
			if (str.charAt(str.length() - 1) != '\n') {
				str = str + "\n";
			}

			StaticLayout l = new StaticLayout(str, txtpaint, 
					width-leftmargin*2, alignment, spacingmult, spacingadd, false);		
			int pageheight = l.getLineForVertical(height-topmargin*2);
			int linecount = l.getLineCount(),e;
			int y = 1,s = 0;
			String sub;
			do {
				e = l.getOffsetForHorizontal(
						Math.min(pageheight*y++-1, linecount-1), width-leftmargin*2);
				sub = str.substring(s, e);
				listOfPages.add(sub);
				// Stops when the page reaches the last character, which is always the newline
				// ensured above.
				if (e >= str.length()-1) break;
				s = e;			
			} while (true);		
		}
		
		/**
		 * index must be below getPageCount, or elementAt throws ArrayIndexOutOfBoundsException.
		 * Each call allocates new bitmaps; the returned one belongs to the caller.
		 */
		public Bitmap GetPageBitmap(int index, int background) {
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			// Text is drawn into this margin-sized bitmap first, which clips anything taller than
			// the page, then placed at the margins on the full-size background.
			Bitmap cBitmap = Bitmap.createBitmap(width-leftmargin*2, height-topmargin*2, Bitmap.Config.ARGB_8888);
			Canvas gc = new Canvas(cBitmap);
			StaticLayout l = new StaticLayout(listOfPages.elementAt(index), txtpaint, 
				width-leftmargin*2, alignment, spacingmult, spacingadd, false);
			l.draw(gc);
			gc = new Canvas(bitmap);
			gc.drawColor(background);	
			gc.drawBitmap(cBitmap, leftmargin, topmargin, txtpaint);
			
			return bitmap;
		}
		
		public int getPageCount() {
			return listOfPages.size();		
		}
	}
	
}

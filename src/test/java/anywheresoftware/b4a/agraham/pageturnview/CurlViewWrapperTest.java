/*
 * Checks the page-turn view through its two program subs. setUp makes this class the module, lays
 * the view out at 200 by 300 and runs the main looper. Every pv_ call is written to the shared
 * calls list, so each test can compare the order and size of the page requests. The TextPaginator
 * tests build pages from text on their own, without the view.
 */
package anywheresoftware.b4a.agraham.pageturnview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The test class is also the program module: its pv_ subs give three pages and note each request. */
@RunWith(RobolectricTestRunner.class)
public class CurlViewWrapperTest {
	/**
	 * Static because the BA calls the subs statically; setUp clears it before Initialize, so it
	 * holds only the current test's requests.
	 */
	static final List<String> calls = new ArrayList<>();
	private BA ba;
	private CurlViewWrapper pv;

	public static int _pv_getpages() {
		calls.add("pages");
		return 3;
	}

	public static CanvasWrapper.BitmapWrapper _pv_getbitmap(int width, int height, int index) {
		calls.add(width + "x" + height + " #" + index);
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.InitializeMutable(width, height);
		return b;
	}

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// loadHtSubs finds the subs through the event name given to Initialize, so "PV" reaches
		// _pv_getpages and _pv_getbitmap here.
		ba = new BA(activity, null, null, "pkg", CurlViewWrapperTest.class.getName());
		ba.loadHtSubs(CurlViewWrapperTest.class);
		ba.setActivityPaused(false);
		calls.clear();
		pv = new CurlViewWrapper();
		pv.Initialize(ba, "PV", 10);
		BALayout root = new BALayout(activity);
		activity.setContentView(root);
		root.addView(pv.getObject(), new BALayout.LayoutParams(0, 0, 200, 300));
		// Running the looper lets the layout pass happen, and the test expects the page count and
		// then page 0 at 200 by 300 once it has run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pagesComeFromTheSubs() {
		assertEquals(List.of("pages", "200x300 #0"), calls);
	}

	@Test
	public void currentPage() {
		pv.setCurrentPage(2);
		// Index 2 is the last of the three pages that _pv_getpages reports.
		assertEquals("200x300 #2", calls.get(calls.size() - 1));
		pv.setAllowLastPageCurl(false);
		// With curling past the last page turned off, asking for page 7 of three leaves the
		// current page at 2.
		pv.setCurrentPage(7);
		assertEquals(2, pv.getCurrentPage());
	}

	@Test
	public void twoPages() {
		pv.setCurrentPage(1);
		calls.clear();
		pv.setTwoPages(true);
		// Two pages side by side share the 200-pixel width, so each is asked for at 100 by 300,
		// indices 0 and 1.
		assertEquals(List.of("pages", "100x300 #0", "100x300 #1"), calls);
	}

	@Test
	public void margins() {
		pv.SetMargins(0.1f, 0.1f, 0.1f, 0.1f);
		// Fractional margins of 0.1 on every side leave 80 percent: 200 × 0.8 = 160 and 300 × 0.8
		// = 240.
		assertEquals("160x240 #0", calls.get(calls.size() - 1));
		pv.SetMarginPixels(40, 60, 40, 60);
		// Pixel margins come straight off the size: 200 − 40 − 40 = 120 and 300 − 60 − 60 = 180.
		assertEquals("120x180 #0", calls.get(calls.size() - 1));
	}

	@Test
	public void colour() {
		assertEquals(Color.WHITE, pv.getColor());
		pv.setColor(Color.RED);
		assertEquals(Color.RED, pv.getColor());
	}

	@Test
	public void textPaginatorSplitsTextIntoPages() {
		CurlViewWrapper.TextPaginator tp = new CurlViewWrapper.TextPaginator();
		tp.SetPageParameters(tp.ALIGN_NORMAL, 200, 10, 100, 10, 1f);
		tp.SetPaintParameters(ba, Typeface.DEFAULT, 10, Color.BLACK, true);
		// Forty one-line paragraphs at size 10 fill a 100-pixel-high page more than twice.
		tp.Paginate("Line\n".repeat(40));
		assertTrue(tp.getPageCount() > 2);
		Bitmap page = tp.GetPageBitmap(tp.getPageCount() - 1, Color.WHITE);
		assertEquals(200, page.getWidth());
		// The page bitmap has the width and height passed to SetPageParameters, 200 by 100,
		// whatever text it holds.
		assertEquals(100, page.getHeight());
	}

	/**
	 * Native graphics mode is needed so that drawn text really changes the pixels that getPixel
	 * reads.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void pageTextIsFilled() {
		CurlViewWrapper.TextPaginator tp = new CurlViewWrapper.TextPaginator();
		tp.SetPageParameters(tp.ALIGN_NORMAL, 200, 0, 100, 0, 1f);
		tp.SetPaintParameters(ba, Typeface.DEFAULT_BOLD, 30, Color.BLACK, false);
		tp.Paginate("MMMM");
		Bitmap page = tp.GetPageBitmap(0, Color.WHITE);
		int dark = 0;
		// Counts only pixels that are exactly black, so partly covered edge pixels are left out.
		for (int x = 0; x < 200; x++)
			for (int y = 0; y < 100; y++)
				if (page.getPixel(x, y) == Color.BLACK)
					dark++;
		assertTrue(dark > 900); // filled glyphs; as outlines about half of that
	}
}

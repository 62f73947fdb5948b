/*
 * Shows a paginated book in the page-turn view and saves a picture of the screen. The test fills
 * the static book before adding the view. The view then pulls pages from it through _pv_getpages
 * and _pv_getbitmap, so pagination has to finish first. The paginator's page size is chosen to
 * match the size the view asks for.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.pageturnview.CurlViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * PageTurnView example: a book of text pages in an activity, two pages at a time.
 * Run with mvn -q test -Dtest=PageTurnExample; it saves the screen to target/pageturn-example.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h440dp")
public class PageTurnExample {
	/**
	 * Static so that the statically called subs and the test share the same pages.
	 */
	static final CurlViewWrapper.TextPaginator book = new CurlViewWrapper.TextPaginator();

	public static int _pv_getpages() {
		return book.getPageCount();
	}

	public static CanvasWrapper.BitmapWrapper _pv_getbitmap(int width, int height, int index) {
		System.out.println("PageTurnView asks for page " + index + " at " + width + " x " + height);
		CanvasWrapper.BitmapWrapper page = new CanvasWrapper.BitmapWrapper();
		// Initialize3 wraps the finished page bitmap; its size comes from SetPageParameters, not
		// from the width and height passed in.
		page.Initialize3(book.GetPageBitmap(index, Color.WHITE));
		return page;
	}

	@Test
	public void readABook() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BA ba = new BA(activity, null, null, "examples", PageTurnExample.class.getName());
		ba.loadHtSubs(PageTurnExample.class);
		ba.setActivityPaused(false);
		BALayout root = new BALayout(activity);
		activity.setContentView(root);

		// 308 by 356 fits the view: 640 − 12 − 12 = 616, split over two pages gives 308, and 380 −
		// 12 − 12 = 356.
		book.SetPageParameters(book.ALIGN_NORMAL, 308, 16, 356, 16, 1f);
		book.SetPaintParameters(ba, Typeface.SERIF, 14, Color.BLACK, true);
		StringBuilder text = new StringBuilder();
		for (int i = 1; i <= 16; i++)
			text.append("Chapter ").append(i).append(". The pages of this book come from a TextPaginator; ")
					.append("PageTurnView asks the program for each page it shows.\n\n");
		book.Paginate(text.toString());
		System.out.println("The text makes " + book.getPageCount() + " pages");

		CurlViewWrapper pv = new CurlViewWrapper();
		pv.Initialize(ba, "pv", 10);
		root.addView(pv.getObject(), new BALayout.LayoutParams(0, 0, 640, 380));
		// Running the looper lays the view out at 640 by 380 before the settings below change what
		// it shows.
		shadowOf(Looper.getMainLooper()).idle();
		pv.setColor(Color.DKGRAY);
		pv.SetMarginPixels(12, 12, 12, 12);
		pv.setTwoPages(true);
		pv.setCurrentPage(3);
		System.out.println("Current page: " + pv.getCurrentPage());

		View screen = activity.getWindow().getDecorView();
		// Drawing the decor view captures the whole window, the view and its pages included, which
		// needs the class's native graphics mode.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/pageturn-example.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}

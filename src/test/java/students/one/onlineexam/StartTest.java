package students.one.onlineexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: main opens the login screen; a picture of it is saved as target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	@After
	public void stop() {
		App.stop();
	}

	@Test
	public void mainOpensTheLoginScreen() throws Exception {
		App.launch();
		assertEquals(applog.class, App.current.getClass());
		Button login = (Button) App.view(applog.class, App.current, "btgogglelogin");
		assertTrue(login.isShown());
		assertTrue(App.screenshot(App.current, "start.png").length() > 0);
	}
}

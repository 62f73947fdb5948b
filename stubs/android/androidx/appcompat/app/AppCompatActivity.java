// Stand-in for androidx's AppCompatActivity: an Activity without a window title bar (as under the
// app's NoActionBar theme), whose Toolbar, once given to setSupportActionBar, is its action bar.
package androidx.appcompat.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toolbar;

public class AppCompatActivity extends Activity {
	private Toolbar supportToolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/** The toolbar shows the options menu, which the activity's onCreateOptionsMenu fills. */
	public void setSupportActionBar(Toolbar toolbar) {
		supportToolbar = toolbar;
		// Takes a platform Toolbar as the action bar, whereas androidx's method takes its own
		// appcompat Toolbar.
		setActionBar(toolbar);
	}

	/** The toolbar given to setSupportActionBar (not a member of the real class). */
	public Toolbar getSupportToolbar() {
		return supportToolbar;
	}
}

/*
 * Plays one stored video inside a WebView player page and guards it while it plays. The Activity
 * lifecycle methods route Android callbacks into processBA events: onCreate waits for the first
 * layout, then afterFirstLayout raises globals, activity_create and activity_resume, which run the
 * static underscore methods further down. _activity_create loads the layout, opens studentdata.db,
 * blocks screen capture, configures the WebView and calls _loaddata, which reads the pmvideo row
 * for datasource._playvideoid, checks expiry and loads the player HTML. Commands reach the page as
 * JavaScript through _sendorder, and the page's answers arrive as B4X events that resume waiting
 * ResumableSub state machines, while the YouTubeTime timer polls progress, USB debugging and the
 * headset. Almost all state lives in static fields reached through mostCurrent, so only the
 * current instance is acted on.
 */
package students.one.onlineexam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import uk.co.martinpearman.b4a.webkit.DefaultJavascriptInterface;
import uk.co.martinpearman.b4a.webkit.DefaultWebChromeClient;
import uk.co.martinpearman.b4a.webkit.WebViewExtras;
import uk.co.martinpearman.b4a.webviewsettings.WebViewSettings;

/**
 * Implements B4AActivity so the BA runtime can add menu items and raise events against it; static
 * fields are shared with any later instance created in the same process.
 */
public class videoplay extends Activity implements B4AActivity{
	/**
	 * Instance the static code acts on. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set. The delayed runnables compare against it so that a stale instance
	 * does nothing.
	 */
	public static videoplay mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a real size; reset in onCreate so every new
	 * instance runs afterFirstLayout exactly once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised; passed through as the
	 * FirstTime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA built by the first onCreate and reused by later instances, so a non-null
	 * value on entry means an earlier instance may still exist.
	 */
	public static BA processBA;
    /**
     * Per-instance BA bound to this layout; null until afterFirstLayout runs, which onResume uses
     * to tell a fresh creation from a real resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; stays null when no menu items are added, and
     * onCreateOptionsMenu then shows no menu.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so two instances do not coexist.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Together with _btbacktimer this drives the double-back exit in _activity_keypress; the timer
     * holds the DateTime.getNow() milliseconds of the last hint toast.
     */
    public static boolean _btbackfirsttime = false;
	public static long _btbacktimer = 0L;
	/**
	 * Eleven-character id taken from the decrypted link, or empty when the link matches none of
	 * the patterns in _extractyoutubevideoid.
	 */
	public static String _videoidstr = "";
	/**
	 * True while the bookmark overlay _pnlcon is on screen; a back press removes the overlay.
	 */
	public static boolean _showstate = false;
	public static int _playpos = 0;
	/**
	 * Text prefilled into the comment dialog of _btsendmsg_click; after a failed send it holds the
	 * unsent text so the reopened dialog shows it again.
	 */
	public static String _orgtext = "";
	/**
	 * Both are filled by _loaddata from the examid column; _examid1 holds the decrypted id that
	 * _btshowexam_click passes on.
	 */
	public static boolean _wehaveexam = false;
	public static String _examid1 = "";
	/**
	 * Copied from the pmvideo row; _sendername is the source of the push topic in
	 * _btsendmsg_click.
	 */
	public static String _senderid = "";
	public static String _sendername = "";
	public static long _lastchecktick = 0L;
	/**
	 * Ten-second timer created in _process_globals and initialized in _loadwebset; it is switched
	 * on and off by _b4x_onplayerstatechange and stopped by the security and headset checks.
	 */
	public static Timer _youtubetime = null;
	/**
	 * Duration string reported by the page's getDuration() and parsed to a double; 0 means it has
	 * not been fetched yet or could not be parsed.
	 */
	public static double _totalduration = 0;
	/**
	 * True when the pmvideo row has EarPhones equal to 1; each timer tick then requires a
	 * connected headset.
	 */
	public static boolean _foreceearphone = false;
	public static B4XViewWrapper.XUI _xui = null;
	/**
	 * Shared database handle, created per process and opened on studentdata.db by the first
	 * _activity_create.
	 */
	public static SQL _sql1 = null;
public dateutils _dateutils = null;
public main _main = null;
public applog _applog = null;
public examlist _examlist = null;
public starter _starter = null;
public showpushm _showpushm = null;
public firebasemessaging _firebasemessaging = null;
public showexam _showexam = null;
public drawpad _drawpad = null;
public datasource _datasource = null;
public videolist _videolist = null;
public statemanager _statemanager = null;
public videoplay2 _videoplay2 = null;
public doclist _doclist = null;
public addstudent _addstudent = null;
public checkexamdeg _checkexamdeg = null;
public showdoc _showdoc = null;
public showexamresult _showexamresult = null;
public drawm _drawm = null;
public headset _headset = null;
public httputils2service _httputils2service = null;
public sendpushmessage _sendpushmessage = null;
public sendque _sendque = null;
public sendque2 _sendque2 = null;
public showhelp _showhelp = null;
public dbutils _dbutils = null;
/**
 * View wrappers are recreated as empty objects by _globals for each new instance and filled when
 * the layouts load.
 */
public PanelWrapper _panel1 = null;
public ButtonWrapper _btexit = null;
public ButtonWrapper _btfirst = null;
public ButtonWrapper _btpause = null;
public ButtonWrapper _btplay = null;
public ButtonWrapper _btbookm = null;
public PanelWrapper _pnlcon = null;
/**
 * _customlistview1 belongs to layout "2" loaded into _pnlcon; the card fields below are styled in
 * _fillitem right after each "carditem" load, so at any moment they refer to the views of the card
 * loaded last.
 */
public customlistview _customlistview1 = null;
public PanelWrapper _contentholderpanel = null;
public LabelWrapper _lblcontent = null;
public LabelWrapper _lbldate = null;
public LabelWrapper _lbltitle = null;
public ButtonWrapper _btjump = null;
public ButtonWrapper _btshowexam = null;
/**
 * The WebView and its helpers are wired in _loadwebset; the JavaScript interface is exposed to the
 * page under the name B4X.
 */
public WebViewWrapper _webview1 = null;
public WebViewExtras _webviewextras1 = null;
public WebViewSettings _webviewsetting1 = null;
public DefaultWebChromeClient _webchromeclient1 = null;
public DefaultJavascriptInterface _javascriptinterface1 = null;
/**
 * _pnltake is a translucent panel laid over the player, and _perlbl is the percentage label inside
 * it.
 */
public PanelWrapper _pnltake = null;
public LabelWrapper _perlbl = null;
public ButtonWrapper _btsendmsg = null;

	/**
	 * Reuses processBA across instances and finishes a paused predecessor, then shows an empty
	 * BALayout and defers all app setup until the layout has a size. The activity is marked paused
	 * so events are not delivered before creation completes. When StarterHelper.startFromActivity
	 * returns true, the layout wait is scheduled here after 5 ms.
	 */
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "students.one.onlineexam", "students.one.onlineexam.videoplay");
			// Loads the subs of this class by reflection so processBA can raise events by
			// lower-case name.
			processBA.loadHtSubs(this.getClass());
	        // Screen density feeds BALayout so dip values scale on every device.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (videoplay).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Drops the shared activityBA reference until afterFirstLayout installs the new instance's
        // BA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then pins the layout params to the
	 * measured size and runs afterFirstLayout once. It stops quietly if creation already finished
	 * or if no instance is current any more.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs the create sequence in a fixed order: build activityBA, initialize the process globals
	 * and then the module globals, raise activity_create with isFirst, then activity_resume. The
	 * second mostCurrent check covers the case where activity_create ended with this instance
	 * replaced, so resume is not raised for a dead instance.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "students.one.onlineexam", "students.one.onlineexam.videoplay");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance is about to create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime receives the new BA objects through the CREATE event and the
        // activity wrapper is rebound before the normal events run.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "students.one.onlineexam.videoplay", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before _globals and _activity_create touch _sql1 or
        // _youtubetime.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (videoplay) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (videoplay) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is invalidated by reflection so items added during
        // activity_create appear.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action-bar home button only when an activity_actionbarhomeclick sub exists; a
	 * hook returning true takes over menu creation entirely. Each stored item becomes a menu entry
	 * whose click raises its lower-cased event name plus _click.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item goes on the
				        // action bar when it fits.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
        // The home button raises activity_actionbarhomeclick and consumes the selection; any other
        // item falls through to the platform.
        if (item.getItemId() == android.R.id.home) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
        	return true;
        }
        else
            return super.onOptionsItemSelected(item);
	}
    @Override
	public boolean onPrepareOptionsMenu(Menu menu) {
	    super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }
    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }
    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }
    /**
     * The focus change event is raised only when a matching sub exists, so nothing is queued
     * otherwise.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the stored event name with _click from the UI thread, passing the item title as the
	 * sender, and always reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class token used by CallSubDelayed in _callb4xuisub_async and wrapped in a JavaObject by
     * _checksecurity to reach static methods.
     */
    public static Class<?> getObject() {
		return videoplay.class;
	}
    /**
     * Cached answers to subExists, computed on the first key event and reused afterwards.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook may consume the key first. When activity_keypress exists, BACK on API 18 and later is
	 * posted to the handler and reported as handled at once; other keys are handled synchronously
	 * and reach super only when the sub does not consume them.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true answer consumes the key. A false answer for BACK finishes the activity
		 * here, which is how the second quick back press in _activity_keypress, returning false,
		 * ends the screen even though it has already called Finish.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	/**
	 * Same rules as onKeyDown for activity_keyup: a null or true answer consumes the key, anything
	 * else goes to super.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	 @Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it rather than the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Returns early when creation never completed or when this is a stale instance. Otherwise it
     * closes open message boxes, raises activity_pause with isFinishing as UserClosed, and, unless
     * dontPause is set, marks the process paused and clears mostCurrent. A pause that is not
     * finishing records this instance so the next onCreate can finish it.
     */
    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (videoplay) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (videoplay) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clearing previousOne lets the destroyed instance be collected and stops the next
		// onCreate from finishing it.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * activity_resume is posted rather than raised directly, so it runs after the platform
     * finishes resuming; during creation afterFirstLayout raises it instead.
     */
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and drops the resume when another instance has become current in
     * the meantime; the check is repeated after logging because the log call happens between the
     * two.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            videoplay mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (videoplay) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // Results go to processBA first so library callbacks waiting on this request code are
        // served before the hook runs.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event, which runs _globals and recreates this instance's view wrappers.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    	// Raises one event per permission; a grant result of 0 is
    	// PackageManager.PERMISSION_GRANTED, so the second argument is true only for granted
    	// permissions.
    	for (int i = 0;i < permissions.length;i++) {
    		Object[] param = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, param);
    	}
    }
public Common __c = null;
    /**
     * FLAG_SECURE keeps the window out of screenshots and non-secure displays; _disablescreenshot
     * calls this by name through a JavaObject.
     */
    public void securescreen() {
       getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE);
       }
    /**
     * Clears the flag set by securescreen so screen capture is allowed again.
     */
    public void unsecurescreen() {
       getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
       }
    /**
     * Reads Settings.Secure.ADB_ENABLED with a default of 0 when the setting is absent; any
     * positive value counts as USB debugging enabled.
     */
    public static boolean isAdbEnabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(),
                Settings.Secure.ADB_ENABLED, 0) > 0;
    }
/**
 * Runs initializeProcessGlobals of the package's main class by reflection; any failure is rethrown
 * as a RuntimeException, which aborts creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
                c.getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * The order matters: the Vfrm layout must load before any view is touched, the database opens only
 * once per process, and every player button stays disabled until the page reports ready through
 * _b4x_onplayerready. _loadwebset runs before _loaddata because _loaddata loads HTML into the
 * configured WebView and the page's state events need _youtubetime initialized.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Vfrm",mostCurrent.activityBA);
if (!_sql1.IsInitialized()) {
_sql1.Initialize(File.getDirInternal(),"studentdata.db",false);
}
_orgtext = "";
_playpos = 0;
mostCurrent._btbookm.setEnabled(false);
// Screen capture stays blocked for this activity's lifetime.
_disablescreenshot();
mostCurrent._btplay.setEnabled(false);
mostCurrent._btpause.setEnabled(false);
mostCurrent._btfirst.setEnabled(false);
mostCurrent._btjump.setEnabled(false);
mostCurrent._btbookm.setEnabled(false);
mostCurrent._btshowexam.setVisible(false);
mostCurrent._btsendmsg.setVisible(false);
mostCurrent._panel1.setColor(Colors.Black);
_loadwebset();
_loaddata();
return "";
}
/**
 * Only BACK has code; HOME and MENU map to cases 1 and 2, which do nothing and return false.
 * Trace: a first press at time t shows the hint and returns true; a second press before t + 4000
 * ms falls past both branches, stops the video, finishes and returns false; a press after that
 * window only restarts the timer and shows the hint again.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
String _msg = "";
Common.LogImpl("421299201","Activity_KeyPress:"+BA.NumberToString(_keycode),0);
switch (BA.switchObjectToInt(_keycode,KeyCodes.KEYCODE_BACK,KeyCodes.KEYCODE_HOME,KeyCodes.KEYCODE_MENU)) {
case 0: {
// Closing the bookmark overlay does not consume the press; the hint and exit logic below still
// runs.
if (_showstate) {
_showstate = false;
mostCurrent._pnlcon.RemoveAllViews();
mostCurrent._pnlcon.RemoveView();
}
if (datasource._langstr.equals("ar")) {
_msg = "\u0627\u0636\u063a\u0637 \u0645\u0631\u0629 \u0627\u062e\u0631\u064a \u0644\u0644\u062e\u0631\u0648\u062c";
}else {
_msg = "Press another time to exit";
}
// The first back press (or one more than 4 seconds after the last) only shows a hint
if (!_btbackfirsttime) {
_btbackfirsttime = true;
_btbacktimer = DateTime.getNow();
Common.ToastMessageShow(BA.ObjectToCharSequence(_msg),false);
return true;
}else if(DateTime.getNow()>_btbacktimer+(4*1000)) {
_btbacktimer = DateTime.getNow();
Common.ToastMessageShow(BA.ObjectToCharSequence(_msg),false);
return true;
}
// A failure to stop playback is only logged so the exit still proceeds.
try {
_sendorder("stop",0);
}
       catch (Exception e31) {
			processBA.setLastException(e31);
Common.LogImpl("421299235",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
}
mostCurrent._activity.Finish();
break; }
}
return false;
}
/**
 * Raised by the player page through the B4X interface once the player is ready; it enables the
 * controls and fetches the duration once.
 */
public static void  _b4x_onplayerready() throws Exception{
ResumableSub_b4x_onPlayerReady rsub = new ResumableSub_b4x_onPlayerReady(null);
rsub.resume(processBA, null);
}
/**
 * Each resume call loops on state; WaitFor registers this object to be resumed when the named
 * event arrives, and the following return suspends it until then. catchState names the state to
 * jump to if an exception escapes, and 0 means the exception is rethrown.
 */
public static class ResumableSub_b4x_onPlayerReady extends BA.ResumableSub {
public ResumableSub_b4x_onPlayerReady(videoplay parent) {
this.parent = parent;
}
videoplay parent;
String _value = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("422872065","onPlayerReady",0);
_enablebuttons();
break;

case 1:
this.state = 10;
// The duration is fetched only while still unknown, so a later ready event does not ask again.
if (_totalduration==0) {
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 9;
this.catchState = 8;
this.state = 6;
break;

case 6:
this.state = 9;
this.catchState = 8;
mostCurrent._webviewextras1.ExecuteJavascript("getDuration()");
Common.WaitFor("b4x_getduration", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 9;
_value = (String) result[0];
// A non-numeric or missing answer throws here and leads to the catch state, which resets the
// duration to 0.
_totalduration = Double.parseDouble(_value);
break;

case 8:
this.state = 9;
this.catchState = 0;
Common.LogImpl("422872073",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
_totalduration = 0;
break;

case 9:
this.state = 10;
this.catchState = 0;
break;

case 10:
this.state = -1;
break;
            }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * The state value is compared as a string because it comes from page JavaScript. Any state other
 * than the two listed covers the player with a black overlay at alpha 200 and stops the progress
 * timer.
 */
public static String  _b4x_onplayerstatechange(String _state) throws Exception{
Common.LogImpl("422937601","StateChange : "+_state,0);
// Only the states "1" and "3" uncover the player and run the progress timer
if (_state.equals(BA.NumberToString(1)) || _state.equals(BA.NumberToString(3))) {
mostCurrent._pnltake.setColor(Colors.Transparent);
_youtubetime.setEnabled(true);
}else {
mostCurrent._pnltake.setColor(Colors.ARGB(200,0,0,0));
_youtubetime.setEnabled(false);
}
return "";
}
/**
 * Pauses playback first, then offers three choices whose index selects the action: 0 saves, 1
 * shows and 2 deletes the bookmarks of the current video. Cancelling, or closing the list without
 * a choice, ends the sub with the video still paused.
 */
public static void  _btbookm_click() throws Exception{
ResumableSub_BtBookm_Click rsub = new ResumableSub_BtBookm_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_BtBookm_Click extends BA.ResumableSub {
public ResumableSub_BtBookm_Click(videoplay parent) {
this.parent = parent;
}
videoplay parent;
List _oplist = null;
int _res = 0;
String _msg1 = "";
String _t1 = "";
int _result = 0;
Object _senderfilter = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_sendorder("pause",0);
_oplist = new List();
_oplist.Initialize();
break;

case 1:
this.state = 6;
// Option texts and the list title are chosen by datasource._langstr, but the index order is the
// same in both languages.
if (datasource._langstr.equals("ar")) {
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_oplist.Add("\u062d\u0641\u0638 \u0627\u0644\u0639\u0644\u0627\u0645\u0629");
_oplist.Add("\u0639\u0631\u0636 \u0627\u0644\u0639\u0644\u0627\u0645\u0627\u062a");
_oplist.Add("\u0627\u0644\u063a\u0627\u0621 \u0627\u0644\u0639\u0644\u0627\u0645\u0627\u062a \u0627\u0644\u0645\u062d\u0641\u0648\u0638\u0629");
break;

case 5:
this.state = 6;
_oplist.Add("Save BookMark");
_oplist.Add("Show BookMarks");
_oplist.Add("Delete BookMarks");
break;

case 6:
this.state = 11;
if (datasource._langstr.equals("ar")) {
this.state = 8;
}else {
this.state = 10;
}
break;

case 8:
this.state = 11;
Common.InputListAsync(_oplist,BA.ObjectToCharSequence("\u0642\u0645 \u0628\u0627\u0644\u0627\u062e\u062a\u064a\u0627\u0631"),-1,processBA,true);
break;

case 10:
this.state = 11;
Common.InputListAsync(_oplist,BA.ObjectToCharSequence("Please Select"),-1,processBA,true);
break;

case 11:
this.state = 12;
Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 40;
return;
case 40:
this.state = 12;
_res = (Integer) result[0];
break;

case 12:
this.state = 17;
// CANCEL and any other negative index both end the sub without resuming playback.
if (_res==DialogResponse.CANCEL) {
this.state = 14;
}
break;

case 14:
this.state = 17;
return;

case 17:
this.state = 18;
break;

case 18:
this.state = 23;
if (_res<0) {
this.state = 20;
}
break;

case 20:
this.state = 23;
return;

case 23:
this.state = 24;
break;

case 24:
this.state = 39;
switch (_res) {
case 0:
this.state = 26;
break;
case 1:
this.state = 28;
break;
case 2:
this.state = 30;
break;
}
break;

case 26:
this.state = 39;
_savebookm();
break;

case 28:
this.state = 39;
_showbookm();
break;

case 30:
this.state = 31;
_msg1 = "\u0647\u0644 \u0627\u0646\u062a \u0645\u062a\u0623\u0643\u062f \u0645\u0646 \u0627\u0644\u063a\u0627\u0621 \u062c\u0645\u064a\u0639 \u0627\u0644\u0639\u0644\u0627\u0645\u0627\u062a";
_t1 = "\u0627\u0644\u063a\u0627\u0621 \u0627\u0644\u0639\u0644\u0627\u0645\u0627\u062a";
// The delete confirmation uses fixed texts in either language; only the positive button goes on to
// delete.
Common.Msgbox2Async(BA.ObjectToCharSequence(_msg1),BA.ObjectToCharSequence(_t1),"\u0627\u0644\u062e\u0631\u0648\u062c","\u0627\u0644\u063a\u0627\u0621","",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 41;
return;
case 41:
this.state = 31;
_result = (Integer) result[0];
break;

case 31:
this.state = 38;
if (_result==DialogResponse.POSITIVE) {
this.state = 33;
}
break;

case 33:
this.state = 34;
// Removes every bookmark row of the current video as a one-statement batch run off the UI thread.
_sql1.AddNonQueryToBatch("DELETE FROM videobookm Where vid="+BA.NumberToString(datasource._playvideoid),(List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(Common.Null))));
_senderfilter = _sql1.ExecNonQueryBatch(processBA,"SQL");
// The sender filter makes only the completion of this batch resume the sub, even if another batch
// finishes first.
Common.WaitFor("sql_nonquerycomplete", processBA, this, _senderfilter);
this.state = 42;
return;
case 42:
this.state = 34;
_success = (Boolean) result[0];
break;

case 34:
this.state = 37;
if (Common.Not(_success)) {
this.state = 36;
}
break;

case 36:
this.state = 37;
Common.MsgboxAsync(BA.ObjectToCharSequence("\u062a\u0639\u0630\u0631 \u0627\u0644\u063a\u0627\u0621 \u0627\u0644\u0639\u0644\u0627\u0645\u0627\u062a"),BA.ObjectToCharSequence("\u0627\u0644\u0639\u0627\u0621 \u0627\u0644\u0639\u0644\u0627\u0645\u0627\u062a"),processBA);
break;

case 37:
this.state = 38;
break;

case 38:
this.state = 39;
break;

case 39:
this.state = -1;
break;
}}
}
}
/**
 * Asks for confirmation with fixed texts; only the positive button stops the video and finishes,
 * while any other answer leaves playback as it was.
 */
public static void  _btexit_click() throws Exception{
ResumableSub_BtExit_Click rsub = new ResumableSub_BtExit_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_BtExit_Click extends BA.ResumableSub {
public ResumableSub_BtExit_Click(videoplay parent) {
this.parent = parent;
}
videoplay parent;
String _msg1 = "";
String _t1 = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_msg1 = "\u0647\u0644 \u062a\u0631\u064a\u062f \u0627\u064a\u0642\u0627\u0641 \u0627\u0644\u0641\u064a\u062f\u064a\u0648 \u0648\u0627\u0644\u062e\u0631\u0648\u062c";
_t1 = "\u062a\u0623\u0643\u064a\u062f \u0627\u0644\u062e\u0631\u0648\u062c";
Common.Msgbox2Async(BA.ObjectToCharSequence(_msg1),BA.ObjectToCharSequence(_t1),"\u0627\u0644\u062e\u0631\u0648\u062c","\u0627\u0644\u063a\u0627\u0621","",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
break;

case 1:
this.state = 4;
if (_result==DialogResponse.POSITIVE) {
this.state = 3;
}
break;

case 3:
this.state = 4;
_sendorder("stop",0);
mostCurrent._activity.Finish();
break;

case 4:
this.state = -1;
break;
}}
}
}
/**
 * Seeking to 0 restarts the video without changing its play or pause state.
 */
public static String  _btfirst_click() throws Exception{
_sendorder("seek",0);
return "";
}
/**
 * Reads the current time from the page, adds 30 and seeks there; a failed read or parse is only
 * logged and nothing is seeked.
 */
public static void  _btjump_click() throws Exception{
ResumableSub_BtJump_Click rsub = new ResumableSub_BtJump_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_BtJump_Click extends BA.ResumableSub {
public ResumableSub_BtJump_Click(videoplay parent) {
this.parent = parent;
}
videoplay parent;
String _value = "";
double _current = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
break;

case 3:
this.state = 6;
this.catchState = 5;
mostCurrent._webviewextras1.ExecuteJavascript("getCurrentTime()");
Common.WaitFor("b4x_currenttime", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 6;
_value = (String) result[0];
// Jump 30 seconds ahead of the current position
_current = Double.parseDouble(_value)+30;
// The cast truncates: a current time of 42.7 gives 72.7, and the seek goes to 72.
_sendorder("seek",(int) (_current));
break;

case 5:
this.state = 6;
this.catchState = 0;
Common.LogImpl("421430280",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
break;

case 6:
this.state = -1;
this.catchState = 0;
break;
            }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
public static String  _btpause_click() throws Exception{
_sendorder("pause",0);
return "";
}
public static String  _btplay_click() throws Exception{
_sendorder("play",0);
return "";
}
/**
 * The InputDialog Show call blocks and returns the button at once, so no WaitFor is needed for it.
 * An empty text shows a toast and ends without reopening; a cancel ends silently. The comment is
 * sent as a push message to a topic derived from the sender, and a failed send reopens this dialog
 * with the text kept in _orgtext.
 */
public static void  _btsendmsg_click() throws Exception{
ResumableSub_BtSendMsg_Click rsub = new ResumableSub_BtSendMsg_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_BtSendMsg_Click extends BA.ResumableSub {
public ResumableSub_BtSendMsg_Click(videoplay parent) {
this.parent = parent;
}
videoplay parent;
InputDialog _myinput = null;
String _msg1 = "";
String _newt1 = "";
int _ret = 0;
String _substr1 = "";
String _emailsource = "";
String[] _components = null;
Map _m1 = null;
boolean _res1 = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_myinput = new InputDialog();
_msg1 = "";
_newt1 = "";
_myinput.setInput(_orgtext);
_myinput.setInputType(1);
_msg1 = "\u0627\u062f\u062e\u0644 \u0646\u0635 \u0627\u0644\u062a\u0639\u0644\u064a\u0642 \u0627\u0644\u0645\u0631\u0627\u062f \u0627\u0631\u0633\u0627\u0644\u0629";
_ret = _myinput.Show(_msg1,"\u0627\u0631\u0633\u0627\u0644 \u062a\u0639\u0644\u064a\u0642","\u0645\u0648\u0627\u0641\u0642","\u0627\u0644\u063a\u0627\u0621","",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"question.png").getObject());
break;

case 1:
this.state = 10;
if (_ret==DialogResponse.POSITIVE) {
this.state = 3;
}else {
this.state = 9;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 7;
if (_myinput.getInput().equals("")) {
this.state = 6;
}
break;

case 6:
this.state = 7;
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0644\u0627\u0628\u062f \u0645\u0646 \u0627\u062f\u062e\u0627\u0644 \u062a\u0639\u0644\u064a\u0642"),false);
return;

case 7:
this.state = 10;
_newt1 = _myinput.getInput();
break;

case 9:
this.state = 10;
return;

case 10:
this.state = 11;
_substr1 = "";
_emailsource = "";
_emailsource = _sendername;
break;

case 11:
this.state = 16;
if (_emailsource.contains("@")) {
this.state = 13;
}else {
this.state = 15;
}
break;

case 13:
this.state = 16;
// The push topic is the part of the sender address before "@"
_components = new String[0];
Arrays.fill(_components,"");
_components = Regex.Split("@",_emailsource);
_substr1 = _components[0];
break;

case 15:
this.state = 16;
// A sender name without "@" is used unchanged as the topic.
_substr1 = _emailsource;
break;

case 16:
this.state = 17;
_m1 = new Map();
_m1.Initialize();
_m1.Put("Topic",_substr1);
_m1.Put("Title","\u062a\u0639\u0644\u064a\u0642");
_m1.Put("Body",_newt1);
_m1.Put("D1",2);
_m1.Put("T",DateTime.getNow());
// SendMessage is queued on the sendpushmessage module with this map, and the sub waits for that
// module to raise msg_success with true or false.
Common.CallSubDelayed2(processBA,sendpushmessage.getObject(),"SendMessage",_m1);
Common.WaitFor("msg_success", processBA, this, null);
this.state = 23;
return;
case 23:
this.state = 17;
_res1 = (Boolean) result[0];
break;

case 17:
this.state = 22;
if (_res1) {
this.state = 19;
}else {
this.state = 21;
}
break;

case 19:
this.state = 22;
Common.ToastMessageShow(BA.ObjectToCharSequence("\u062a\u0645 \u0627\u0631\u0633\u0627\u0644 \u0627\u0644\u062a\u0639\u0644\u064a\u0642 \u0628\u0646\u062c\u0627\u062d"),false);
break;

case 21:
this.state = 22;
Common.ToastMessageShow(BA.ObjectToCharSequence("\u062a\u0639\u0630\u0631 \u0627\u0631\u0633\u0627\u0644 \u0627\u0644\u0631\u0633\u0627\u0644\u0629"),false);
// Reopen the dialog with the unsent text
_orgtext = _newt1;
_btsendmsg_click();
break;

case 22:
this.state = -1;
break;
}}
}
}
/**
 * Does nothing when the video has no exam. After a positive answer playback is paused, and when an
 * exam id exists the exam check is queued on the examlist module; the video is not resumed here.
 */
public static void  _btshowexam_click() throws Exception{
ResumableSub_BtShowExam_Click rsub = new ResumableSub_BtShowExam_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_BtShowExam_Click extends BA.ResumableSub {
public ResumableSub_BtShowExam_Click(videoplay parent) {
this.parent = parent;
}
videoplay parent;
String _msg1 = "";
String _t1 = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 12;
if (_wehaveexam) {
this.state = 3;
}
break;

case 3:
this.state = 4;
_msg1 = "\u0647\u0644 \u062a\u0631\u064a\u062f \u0627\u064a\u0642\u0627\u0641 \u0627\u0644\u0641\u064a\u062f\u064a\u0648 \u0648\u0627\u062c\u0631\u0627\u0621 \u0627\u0644\u0627\u0645\u062a\u062d\u0627\u0646";
_t1 = "\u0627\u062c\u0631\u0627\u0621 \u0627\u0644\u0627\u0645\u062a\u062d\u0627\u0646";
Common.Msgbox2Async(BA.ObjectToCharSequence(_msg1),BA.ObjectToCharSequence(_t1),"\u0627\u062c\u0631\u0627\u0621 \u0627\u0644\u0627\u0645\u062a\u062d\u0627\u0646","\u0627\u0644\u063a\u0627\u0621","",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 4;
_result = (Integer) result[0];
break;

case 4:
this.state = 11;
if (_result==DialogResponse.POSITIVE) {
this.state = 6;
}
break;

case 6:
this.state = 7;
_sendorder("pause",0);
break;

case 7:
this.state = 10;
if (!_examid1.equals("")) {
this.state = 9;
}
break;

case 9:
this.state = 10;
Common.CallSubDelayed2(processBA,examlist.getObject(),"CheckExamWithCode",_examid1);
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 12;
break;

case 12:
this.state = -1;
break;
}}
}
}
/**
 * Lets callers such as page scripts run a sub of this activity by name on the main thread; an
 * empty value calls the sub with no argument, any other value is passed as its single argument.
 */
public static String  _callb4xuisub_async(String _subnamex,String _value) throws Exception{
if (_value.length()==0) {
Common.CallSubDelayed(processBA,getObject(),_subnamex);
}else {
Common.CallSubDelayed2(processBA,getObject(),_subnamex,_value);
}
return "";
}
/**
 * Tries text sizes 15 to 20 in order and stops at the first size whose measured text height
 * reaches the label height, then steps back by 3. Example: with a 40 px label, if size 18 is the
 * first to measure 40 px or more, the final size is 15. If no size reaches the height the label
 * keeps size 20, and any exception is recorded and ignored.
 */
public static String  _checkmyfontsize(LabelWrapper _lbl) throws Exception{
StringUtils _s = null;
int _height = 0;
try {
_s = new StringUtils();
_height = _lbl.getHeight();
// Grow the text size until it no longer fits, then step back by 3
for (int _ft = 15; _ft <= 20; _ft++) {
_lbl.setTextSize(_ft);
if (_s.MeasureMultilineTextHeight(_lbl.getObject(),BA.ObjectToCharSequence(_lbl.getText()))>=_height) {
_lbl.setTextSize(_ft-3);
return "";
}
}
}
       catch (Exception e15) {
			processBA.setLastException(e15); }
return "";
}
// Returns true when USB debugging is enabled on the device
public static boolean  _checksecurity() throws Exception{
// The context JavaObject supplies the Context argument, and the class token from getObject() lets
// RunMethod call the static isAdbEnabled.
JavaObject _jo2 = new JavaObject();
_jo2.InitializeContext(processBA);
boolean _isadbenabled = BA.ObjectToBoolean(((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), getObject())).RunMethod("isAdbEnabled",new Object[]{_jo2.getObject()}));
Common.LogImpl("422151177","isAdbEnabled :"+BA.ObjectToString(_isadbenabled),0);
if (_isadbenabled) {
return true;
}
return false;
}
/**
 * The value is the bookmark row id passed to _add in _fillitem. A missing row only shows a toast;
 * otherwise the overlay is removed, the player seeks to the saved vpos and plays, and the exam
 * button is shown again when the video has an exam.
 */
public static String  _customlistview1_itemclick(int _index,Object _value) throws Exception{
Common.LogImpl("420971521","ItemClick :"+BA.NumberToString(_index),0);
int _id = (int) BA.ObjectToNumber(_value);
SQL.CursorWrapper _cursor2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("SELECT * FROM videobookm WHERE id="+BA.NumberToString(_id)));
if (_cursor2.getRowCount()<1) {
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u0644\u0645\u0639\u0644\u0648\u0645\u0627\u062a \u063a\u064a\u0631 \u0645\u062a\u0648\u0641\u0631\u0629"),false);
_cursor2.Close();
return "";
}
_cursor2.setPosition(0);
mostCurrent._pnlcon.RemoveAllViews();
mostCurrent._pnlcon.RemoveView();
_sendorder("seek",_cursor2.GetInt("vpos"));
_cursor2.Close();
_sendorder("play",0);
if (_wehaveexam) {
mostCurrent._btshowexam.setVisible(true);
}else {
mostCurrent._btshowexam.setVisible(false);
}
return "";
}
/**
 * InitializeContext gives a JavaObject for the current activity, on which securescreen runs by
 * name.
 */
public static String  _disablescreenshot() throws Exception{
JavaObject _jo = new JavaObject();
_jo.InitializeContext(processBA);
_jo.RunMethod("securescreen",(Object[])(Common.Null));
return "";
}
/**
 * Called only once the player is ready; the exam button follows _wehaveexam, which _loaddata has
 * set by then.
 */
public static String  _enablebuttons() throws Exception{
mostCurrent._btplay.setEnabled(true);
mostCurrent._btpause.setEnabled(true);
mostCurrent._btfirst.setEnabled(true);
mostCurrent._btjump.setEnabled(true);
mostCurrent._btbookm.setEnabled(true);
if (_wehaveexam) {
mostCurrent._btshowexam.setVisible(true);
}else {
mostCurrent._btshowexam.setVisible(false);
}
return "";
}
public static String  _extractyoutubevideoid(String _youtubevideo) throws Exception{
Regex.MatcherWrapper _matcher = Regex.Matcher("(?:https?://)?(?:www\\.)?(?:youtube\\.com/(?:live/|watch\\?v=|embed/|v/|.+\\?v=)|youtu\\.be/)([^\"&?/\\s]{11})",_youtubevideo);
return _matcher.Find() ? _matcher.Group(1) : "";
}
/**
 * Variant pattern that also accepts e/ and deeper youtube.com paths; it returns the same
 * 11-character group or "".
 */
public static String  _extractyoutubevideoid_old(String _youtubevideo) throws Exception{
Regex.MatcherWrapper _matcher = Regex.Matcher("(?:https?://)?(?:www\\.)?(?:youtube\\.com/(?:[^/]+/.+/|(?:v|e(?:mbed)?)?/|.*[?&]v=)|youtu\\.be/)([^\"&?/\\s]{11})",_youtubevideo);
return _matcher.Find() ? _matcher.Group(1) : "";
}
/**
 * Builds one bookmark card and adds it to the list with itemid as its value, which
 * _customlistview1_itemclick receives. Heights chain downward: the title is measured, the content
 * starts 4 dip below it, the date 4 dip below the content, the holder ends 2 dip below the date,
 * and the item panel is 10 dip taller than the holder.
 */
public static String  _fillitem(int _itemid,String _title,String _content,long _date) throws Exception{
StringUtils _s = new StringUtils();
B4XViewWrapper _p2 = B4XViewWrapper.XUI.CreatePanel(processBA,"");
// The panel gets the full list size before the layout loads so the layout's views size against it;
// its height is reduced to fit the card at the end.
_p2.SetLayoutAnimated(0,0,0,mostCurrent._customlistview1._asview().getWidth(),mostCurrent._customlistview1._asview().getHeight());
_p2.LoadLayout("carditem",mostCurrent.activityBA);
ColorDrawable _cd = new ColorDrawable();
_cd.Initialize2(Colors.White,Common.DipToCurrent(5),Common.DipToCurrent(1),Colors.Black);
mostCurrent._contentholderpanel.setBackground(_cd.getObject());
mostCurrent._lbltitle.setTextColor(Colors.Black);
mostCurrent._lblcontent.setTextColor(Colors.Black);
mostCurrent._lbldate.setTextColor(Colors.Blue);
_p2.setColor(Colors.Transparent);
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_title));
mostCurrent._lbltitle.setHeight(_s.MeasureMultilineTextHeight(mostCurrent._lbltitle.getObject(),BA.ObjectToCharSequence(mostCurrent._lbltitle.getText())));
mostCurrent._lblcontent.setTop(mostCurrent._lbltitle.getTop()+mostCurrent._lbltitle.getHeight()+Common.DipToCurrent(4));
mostCurrent._lblcontent.setText(BA.ObjectToCharSequence(_content));
mostCurrent._lblcontent.setHeight(_s.MeasureMultilineTextHeight(mostCurrent._lblcontent.getObject(),BA.ObjectToCharSequence(mostCurrent._lblcontent.getText()))+Common.DipToCurrent(2));
mostCurrent._lbldate.setTop(mostCurrent._lblcontent.getTop()+mostCurrent._lblcontent.getHeight()+Common.DipToCurrent(4));
// The saved vtime ticks are shown as the device's date and time formats joined by a space.
mostCurrent._lbldate.setText(BA.ObjectToCharSequence(DateTime.Date(_date)+" "+DateTime.Time(_date)));
// Right-align the card text for Arabic, left-align otherwise
if (datasource._langstr.equals("ar")) {
mostCurrent._lbltitle.setGravity(Bit.Or(Gravity.RIGHT,Gravity.CENTER_VERTICAL));
mostCurrent._lblcontent.setGravity(Bit.Or(Gravity.RIGHT,Gravity.CENTER_VERTICAL));
mostCurrent._lbldate.setGravity(Bit.Or(Gravity.RIGHT,Gravity.CENTER_VERTICAL));
}else {
mostCurrent._lbltitle.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER_VERTICAL));
mostCurrent._lblcontent.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER_VERTICAL));
mostCurrent._lbldate.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER_VERTICAL));
}
mostCurrent._contentholderpanel.setLeft(Common.DipToCurrent(5));
// The holder is 5 dip from each side: left 5 dip and width equal to the list width minus 10 dip.
mostCurrent._contentholderpanel.setWidth(mostCurrent._customlistview1._asview().getWidth()-Common.DipToCurrent(10));
mostCurrent._contentholderpanel.setHeight(mostCurrent._lbldate.getTop()+mostCurrent._lbldate.getHeight()+Common.DipToCurrent(2));
_p2.setHeight(mostCurrent._contentholderpanel.getHeight()+Common.DipToCurrent(10));
mostCurrent._customlistview1._add(_p2,_itemid);
return "";
}
/**
 * Reads the current time from the page and only logs it; a failure is logged as well.
 */
public static void  _getcurrenttime() throws Exception{
ResumableSub_GetCurrentTime rsub = new ResumableSub_GetCurrentTime(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_GetCurrentTime extends BA.ResumableSub {
public ResumableSub_GetCurrentTime(videoplay parent) {
this.parent = parent;
}
videoplay parent;
String _value = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
break;

case 3:
this.state = 6;
this.catchState = 5;
mostCurrent._webviewextras1.ExecuteJavascript("getCurrentTime()");
Common.WaitFor("b4x_currenttime", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 6;
_value = (String) result[0];
Common.LogImpl("422609924","Current Time : "+_value,0);
break;

case 5:
this.state = 6;
this.catchState = 0;
Common.LogImpl("422609926",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
break;

case 6:
this.state = -1;
this.catchState = 0;
break;
            }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Reads the duration from the page and only logs it, without updating _totalduration.
 */
public static void  _getduration() throws Exception{
ResumableSub_GetDuration rsub = new ResumableSub_GetDuration(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_GetDuration extends BA.ResumableSub {
public ResumableSub_GetDuration(videoplay parent) {
this.parent = parent;
}
videoplay parent;
String _value = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
break;

case 3:
this.state = 6;
this.catchState = 5;
mostCurrent._webviewextras1.ExecuteJavascript("getDuration()");
Common.WaitFor("b4x_getduration", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 6;
_value = (String) result[0];
Common.LogImpl("422740996","Duration : "+_value,0);
break;

case 5:
this.state = 6;
this.catchState = 0;
Common.LogImpl("422740998",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
break;

case 6:
this.state = -1;
this.catchState = 0;
break;
            }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Reads the player state from the page and only logs it.
 */
public static void  _getplayerstate() throws Exception{
ResumableSub_GetPlayerState rsub = new ResumableSub_GetPlayerState(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_GetPlayerState extends BA.ResumableSub {
public ResumableSub_GetPlayerState(videoplay parent) {
this.parent = parent;
}
videoplay parent;
String _value = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
break;

case 3:
this.state = 6;
this.catchState = 5;
mostCurrent._webviewextras1.ExecuteJavascript("getPlayerState()");
Common.WaitFor("b4x_getplayerstate", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 6;
_value = (String) result[0];
Common.LogImpl("422675460","PlayerStat : "+_value,0);
break;

case 5:
this.state = 6;
this.catchState = 0;
Common.LogImpl("422675462",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
break;

case 6:
this.state = -1;
this.catchState = 0;
break;
            }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Runs on every creation through the globals event, so the exam flags, sender fields, duration and
 * back-press state are reset before _loaddata fills them again; view wrappers are new and empty
 * until LoadLayout or Initialize binds them.
 */
public static String  _globals() throws Exception{
mostCurrent._panel1 = new PanelWrapper();
_btbackfirsttime = false;
_btbacktimer = 0L;
_videoidstr = "";
mostCurrent._btexit = new ButtonWrapper();
mostCurrent._btfirst = new ButtonWrapper();
mostCurrent._btpause = new ButtonWrapper();
mostCurrent._btplay = new ButtonWrapper();
mostCurrent._btbookm = new ButtonWrapper();
mostCurrent._pnlcon = new PanelWrapper();
mostCurrent._customlistview1 = new customlistview();
mostCurrent._contentholderpanel = new PanelWrapper();
mostCurrent._lblcontent = new LabelWrapper();
mostCurrent._lbldate = new LabelWrapper();
mostCurrent._lbltitle = new LabelWrapper();
_showstate = false;
_playpos = 0;
_orgtext = "";
_wehaveexam = false;
_examid1 = "";
mostCurrent._btjump = new ButtonWrapper();
mostCurrent._btshowexam = new ButtonWrapper();
_senderid = "";
_sendername = "";
_lastchecktick = 0L;
mostCurrent._webview1 = new WebViewWrapper();
mostCurrent._webviewextras1 = new WebViewExtras();
mostCurrent._webviewsetting1 = new WebViewSettings();
mostCurrent._webchromeclient1 = new DefaultWebChromeClient();
mostCurrent._javascriptinterface1 = new DefaultJavascriptInterface();
mostCurrent._pnltake = new PanelWrapper();
_totalduration = 0;
mostCurrent._perlbl = new LabelWrapper();
mostCurrent._btsendmsg = new ButtonWrapper();
_foreceearphone = false;
return "";
}
/**
 * Reads the pmvideo row of the selected video. With no row nothing else happens, so no player page
 * is loaded. Otherwise it sets the earphone rule, checks expiry, decrypts the stored link, loads
 * the player, and records the exam and sender details.
 */
public static void  _loaddata() throws Exception{
ResumableSub_LoadData rsub = new ResumableSub_LoadData(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_LoadData extends BA.ResumableSub {
public ResumableSub_LoadData(videoplay parent) {
this.parent = parent;
}
videoplay parent;
SQL.CursorWrapper _cursor = null;
long _savedtime = 0L;
long _edays = 0L;
int _result = 0;
String _vv = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("SELECT * FROM pmvideo Where vid="+BA.NumberToString(datasource._playvideoid)));
break;

case 1:
this.state = 23;
if (_cursor.getRowCount()>0) {
this.state = 3;
}
break;

case 3:
this.state = 4;
_cursor.setPosition(0);
break;

case 4:
this.state = 9;
if (_cursor.GetInt("EarPhones")==1) {
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
_foreceearphone = true;
break;

case 8:
this.state = 9;
_foreceearphone = false;
break;

case 9:
this.state = 16;
if (_cursor.GetInt("ExpireState")==1) {
this.state = 11;
}
break;

case 11:
this.state = 12;
// savetime and now are millisecond ticks; ExpireDays widens to long before multiplying, so 7 days
// gives a limit of savetime + 604,800,000.
_savedtime = _cursor.GetLong("savetime");
_edays = _cursor.GetInt("ExpireDays");
break;

case 12:
this.state = 15;
// The video expires ExpireDays days after it was saved
if (DateTime.getNow()>_savedtime+(_edays*86400000L)) {
this.state = 14;
}
break;

case 14:
this.state = 15;
Common.MsgboxAsync(BA.ObjectToCharSequence("\u0644\u0627\u064a\u0645\u0643\u0646 \u0639\u0631\u0636 \u0627\u0644\u0641\u064a\u062f\u064a\u0648 \u0644\u0627\u0646\u0642\u0636\u0627\u0621 \u0645\u062f\u062a\u0629"),BA.ObjectToCharSequence("\u0627\u0644\u062a\u062d\u0642\u0642"),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 24;
return;
case 24:
this.state = 15;
_result = (Integer) result[0];
mostCurrent._activity.Finish();
break;

case 15:
this.state = 16;
break;

case 16:
this.state = 17;
// The short column holds an encrypted link that datasource._decrypttext turns back into text
// before the id is extracted.
_vv = datasource._decrypttext(mostCurrent.activityBA,_cursor.GetString("short"));
_videoidstr = _extractyoutubevideoid(_vv);
_loadyoutube(_videoidstr);
break;

case 17:
this.state = 22;
// An empty examid string means the video has no exam; otherwise the id is stored decrypted.
if (!_cursor.GetString("examid").equals("")) {
this.state = 19;
}else {
this.state = 21;
}
break;

case 19:
this.state = 22;
_wehaveexam = true;
_examid1 = datasource._decrypttext(mostCurrent.activityBA,_cursor.GetString("examid"));
mostCurrent._btshowexam.setVisible(true);
break;

case 21:
this.state = 22;
_wehaveexam = false;
mostCurrent._btshowexam.setVisible(false);
break;

case 22:
this.state = 23;
_senderid = _cursor.GetString("SenderID");
_sendername = _cursor.GetString("SenderName");
break;

case 23:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Configures the WebView for the player page and builds the overlay. Layer type 2 is
 * View.LAYER_TYPE_HARDWARE. Media playback without a user gesture lets playVideo() start from
 * code. The interface named B4X is how page scripts raise the b4x_ events this activity waits for.
 */
public static String  _loadwebset() throws Exception{
mostCurrent._webview1.setZoomEnabled(false);
mostCurrent._javascriptinterface1.Initialize(mostCurrent.activityBA);
mostCurrent._webviewextras1.Initialize(mostCurrent._webview1.getObject());
mostCurrent._webchromeclient1.Initialize(mostCurrent.activityBA,"DefaultWebChromeClient1");
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._webview1.getObject())).RunMethod("setLayerType",new Object[]{2,Common.Null});
mostCurrent._webviewextras1.SetWebChromeClient(mostCurrent._webchromeclient1.getObject());
WebViewSettings.setDatabaseEnabled(mostCurrent._webview1.getObject(),true);
WebViewSettings.setDOMStorageEnabled(mostCurrent._webview1.getObject(),true);
WebViewSettings.setGeolocationEnabled(mostCurrent._webview1.getObject(),true);
WebViewSettings.setSaveFormData(mostCurrent._webview1.getObject(),false);
WebViewSettings.setSavePassword(mostCurrent._webview1.getObject(),false);
WebViewSettings.setJavaScriptCanOpenWindowsAutomatically(mostCurrent._webview1.getObject(),false);
WebViewSettings.setSupportZoom(mostCurrent._webview1.getObject(),false);
WebViewSettings.setUseWideViewPort(mostCurrent._webview1.getObject(),false);
mostCurrent._webviewsetting1.setMediaPlaybackRequiresUserGesture(mostCurrent._webview1.getObject(),false);
WebViewSettings.setDatabasePath(mostCurrent._webview1.getObject(),"");
mostCurrent._webviewextras1.AddJavascriptInterface(mostCurrent._javascriptinterface1,"B4X");
// Overlay panel covering the player; shows the progress percentage
mostCurrent._pnltake.Initialize(mostCurrent.activityBA,"PnlTake");
// The overlay takes the WebView's position and size at this moment and sits above it through its
// elevation.
mostCurrent._activity.AddView(mostCurrent._pnltake.getObject(),mostCurrent._webview1.getLeft(),mostCurrent._webview1.getTop(),mostCurrent._webview1.getWidth(),mostCurrent._webview1.getHeight());
mostCurrent._pnltake.setElevation(Common.DipToCurrent(5));
mostCurrent._pnltake.setColor(Colors.ARGB(200,0,0,0));
mostCurrent._perlbl.Initialize(mostCurrent.activityBA,"");
// The label sits 10 dip from the left edge and 40 dip above the bottom of the overlay, 100 by 40
// dip in size.
mostCurrent._pnltake.AddView(mostCurrent._perlbl.getObject(),Common.DipToCurrent(10),mostCurrent._pnltake.getHeight()-Common.DipToCurrent(40),Common.DipToCurrent(100),Common.DipToCurrent(40));
mostCurrent._perlbl.setTextColor(Colors.White);
mostCurrent._perlbl.setColor(Colors.Transparent);
// The widest expected text is set before sizing because _checkmyfontsize measures the label's
// current text; it is cleared again afterwards.
mostCurrent._perlbl.setText(BA.ObjectToCharSequence("000%"));
_checkmyfontsize(mostCurrent._perlbl);
// Ticks every 10000 ms once enabled; _b4x_onplayerstatechange enables it.
_youtubetime.Initialize(processBA,"YouTubeTime",10000L);
mostCurrent._perlbl.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Reads the player template from the assets and replaces every "XXXXXXX" with the id before
 * loading it; an empty id leaves the placeholder replaced by nothing.
 */
public static String  _loadyoutube(String _videoid) throws Exception{
String _html = "";
_html = File.ReadString(File.getDirAssets(),"youtubeframe.txt");
_html = _html.replace("XXXXXXX",_videoid);
mostCurrent._webview1.LoadHtml(_html);
return "";
}
public static String  _pnltake_click() throws Exception{
Common.LogImpl("422413313","PnlTake_Click",0);
return "";
}
/**
 * Runs once per process, so the timer and the database wrapper outlive activity instances;
 * _activity_create opens the database only if it is not already initialized.
 */
public static String  _process_globals() throws Exception{
_xui = new B4XViewWrapper.XUI();
_youtubetime = new Timer();
_sql1 = new SQL();
return "";
}
/**
 * Asks for a required title and optional notes with blocking dialogs, reads the current position
 * from the page and inserts a videobookm row, then resumes playback. An empty title shows a toast
 * and a cancelled title ends silently, both leaving the video paused; a failed position read shows
 * a message and inserts nothing.
 */
public static void  _savebookm() throws Exception{
ResumableSub_SaveBookM rsub = new ResumableSub_SaveBookM(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_SaveBookM extends BA.ResumableSub {
public ResumableSub_SaveBookM(videoplay parent) {
this.parent = parent;
}
videoplay parent;
InputDialog _myinput = null;
String _msg1 = "";
String _newt1 = "";
String _newt2 = "";
int _ret = 0;
String _value = "";
int _location1 = 0;
Map _m3 = null;
List _listofmaps = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_myinput = new InputDialog();
_msg1 = "";
_newt1 = "";
_newt2 = "";
_myinput.setInput("");
_myinput.setInputType(1);
_msg1 = "\u0627\u062f\u062e\u0644 \u0639\u0646\u0648\u0627\u0646 \u0627\u0644\u0645\u0642\u0637\u0639 \u0627\u0644\u0645\u0631\u0627\u062f \u062d\u0641\u0638\u0629";
_ret = _myinput.Show(_msg1,"\u062d\u0641\u0638 \u0645\u0642\u0637\u0639","\u0645\u0648\u0627\u0641\u0642","\u0627\u0644\u063a\u0627\u0621","",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"question.png").getObject());
break;

case 1:
this.state = 10;
if (_ret==DialogResponse.POSITIVE) {
this.state = 3;
}else {
this.state = 9;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 7;
if (_myinput.getInput().equals("")) {
this.state = 6;
}
break;

case 6:
this.state = 7;
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0644\u0627\u0628\u062f \u0645\u0646 \u0627\u062f\u062e\u0627\u0644 \u0639\u0646\u0648\u0627\u0646"),false);
return;

case 7:
this.state = 10;
_newt1 = _myinput.getInput();
break;

case 9:
this.state = 10;
return;

case 10:
this.state = 11;
_myinput.setInput("");
_myinput.setInputType(1);
_msg1 = "\u0627\u062f\u062e\u0644 \u0645\u0644\u0627\u062d\u0638\u0627\u062a \u0627\u0644\u0645\u0642\u0637\u0639 \u0641\u064a \u062d\u0627\u0644\u0629 \u0627\u0644\u0631\u0639\u0628\u0629 \u0641\u064a \u0630\u0644\u0643";
_ret = _myinput.Show(_msg1,"\u062d\u0641\u0638 \u0645\u0642\u0637\u0639","\u0645\u0648\u0627\u0641\u0642","\u0627\u0644\u063a\u0627\u0621","",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"question.png").getObject());
break;

case 11:
this.state = 14;
// Cancelling the notes dialog keeps the notes empty but still saves the bookmark.
if (_ret==DialogResponse.POSITIVE) {
this.state = 13;
}
break;

case 13:
this.state = 14;
_newt2 = _myinput.getInput();
break;

case 14:
this.state = 19;
this.catchState = 18;
this.state = 16;
break;

case 16:
this.state = 19;
this.catchState = 18;
mostCurrent._webviewextras1.ExecuteJavascript("getCurrentTime()");
Common.WaitFor("b4x_currenttime", processBA, this, null);
this.state = 20;
return;
case 20:
this.state = 19;
_value = (String) result[0];
// The position is truncated to whole units: "125.9" is stored as 125.
_location1 = (int)(Double.parseDouble(_value));
Common.LogImpl("421037089","Current Time : "+_value,0);
break;

case 18:
this.state = 19;
this.catchState = 0;
Common.LogImpl("421037091",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
Common.MsgboxAsync(BA.ObjectToCharSequence("\u062a\u0639\u0630\u0631 \u062d\u0641\u0638 \u0627\u0644\u0639\u0644\u0627\u0645\u0629 \u062d\u0627\u0648\u0644 \u0645\u0631\u0648 \u0627\u062e\u0631\u064a"),BA.ObjectToCharSequence("\u062d\u0641\u0638"),processBA);
return;

case 19:
this.state = -1;
this.catchState = 0;
_m3 = new Map();
_listofmaps = new List();
_listofmaps.Initialize();
_listofmaps.Clear();
_m3.Initialize();
_m3.Put("vtitle",_newt1);
_m3.Put("vid",datasource._playvideoid);
_m3.Put("vpos",_location1);
_m3.Put("vrem",_newt2);
_m3.Put("vtime",DateTime.getNow());
// One map becomes one row, with its keys as the column names of videobookm.
_listofmaps.Add(_m3.getObject());
dbutils._insertmaps(mostCurrent.activityBA,_sql1,"videobookm",_listofmaps);
_sendorder("play",0);
break;
            }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Matches the order case-insensitively against play, stop, pause and seek; any other order does
 * nothing. Only play suspends, for its 2000 ms sleep, so callers continue at once while the
 * overlay is still covering the player.
 */
public static void  _sendorder(String _orderstr,int _position) throws Exception{
ResumableSub_SendOrder rsub = new ResumableSub_SendOrder(null,_orderstr,_position);
rsub.resume(processBA, null);
}
public static class ResumableSub_SendOrder extends BA.ResumableSub {
public ResumableSub_SendOrder(videoplay parent,String _orderstr,int _position) {
this.parent = parent;
this._orderstr = _orderstr;
this._position = _position;
}
videoplay parent;
String _orderstr;
int _position;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 10;
switch (BA.switchObjectToInt(_orderstr.toLowerCase(),"play","stop","pause","seek")) {
case 0: {
this.state = 3;
break;
}
case 1: {
this.state = 5;
break;
}
case 2: {
this.state = 7;
break;
}
case 3: {
this.state = 9;
break;
}
}
break;

case 3:
this.state = 10;
mostCurrent._webviewextras1.ExecuteJavascript("playVideo()");
// Uncover the player once playback had time to start
Common.Sleep(mostCurrent.activityBA,this,2000);
this.state = 11;
return;
case 11:
this.state = 10;
mostCurrent._pnltake.setColor(Colors.Transparent);
break;

case 5:
this.state = 10;
mostCurrent._webviewextras1.ExecuteJavascript("stopVideo()");
break;

case 7:
this.state = 10;
// The pause overlay, at alpha 220, goes up before pauseVideo() runs so the frame is covered at
// once.
mostCurrent._pnltake.setColor(Colors.ARGB(220,0,0,0));
mostCurrent._webviewextras1.ExecuteJavascript("pauseVideo()");
break;

case 9:
this.state = 10;
// The position is turned into text inside the call: a position of 72 runs playseekTo(72).
mostCurrent._webviewextras1.ExecuteJavascript("playseekTo("+Common.SmartStringFormatter("",_position)+")");
break;

case 10:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Wraps the drawable in a ClipDrawable with left gravity and orientation 1,
 * ClipDrawable.HORIZONTAL, and puts it in the progress layer of the bar's layer drawable, so the
 * fill grows from the left with progress.
 */
public static String  _setprogressdrawable(ProgressBarWrapper _pb,Object _drawable) throws Exception{
Reflection _r = new Reflection();
Object _clipdrawable = _r.CreateObject2("android.graphics.drawable.ClipDrawable",new Object[]{_drawable,Gravity.LEFT,1},new String[]{"android.graphics.drawable.Drawable","java.lang.int","java.lang.int"});
_r.Target = _pb.getObject();
_r.Target = _r.RunMethod("getProgressDrawable");
_r.RunMethod4("setDrawableByLayerId",new Object[]{_r.GetStaticField("android.R$id","progress"),_clipdrawable},new String[]{"java.lang.int","android.graphics.drawable.Drawable"});
return "";
}
/**
 * Shows all bookmarks of the current video in a full-screen overlay above the player. The panel is
 * initialized only once and is removed before being added again, so repeated calls do not stack
 * it; each row becomes a card through _fillitem, and _showstate lets a back press close the
 * overlay.
 */
public static String  _showbookm() throws Exception{
SQL.CursorWrapper _cursor1 = null;
_cursor1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("Select * FROM videobookm Where vid="+BA.NumberToString(datasource._playvideoid)));
if (_cursor1.getRowCount()<1) {
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0644\u0627\u062a\u0648\u062c\u062f \u0646\u0642\u0627\u0637 \u0645\u0633\u062c\u0644\u0629"),false);
_cursor1.Close();
return "";
}
if (!mostCurrent._pnlcon.IsInitialized()) {
mostCurrent._pnlcon.Initialize(mostCurrent.activityBA,"PnlCon");}
mostCurrent._pnlcon.RemoveAllViews();
mostCurrent._pnlcon.RemoveView();
mostCurrent._activity.AddView(mostCurrent._pnlcon.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
mostCurrent._pnlcon.LoadLayout("2",mostCurrent.activityBA);
mostCurrent._pnlcon.setElevation(Common.DipToCurrent(10));
mostCurrent._pnlcon.setColor(Colors.White);
mostCurrent._pnlcon.BringToFront();
for (int _i1 = 0; _i1 <= _cursor1.getRowCount()-1; _i1++) {
_cursor1.setPosition(_i1);
_fillitem(_cursor1.GetInt("id"),_cursor1.GetString("vtitle"),_cursor1.GetString("vrem"),_cursor1.GetLong("vtime"));
}
_cursor1.Close();
_showstate = true;
return "";
}
/**
 * Only logs the finished URL.
 */
public static String  _webview1_pagefinished(String _url) throws Exception{
Common.LogImpl("422478849","PageFinished :"+_url,0);
return "";
}
/**
 * Each tick reads the current time, shows the progress percentage, then checks USB debugging and,
 * for earphone-only videos, the headset; each failing check stops playback, shows a message and
 * finishes after it is closed.
 */
public static void  _youtubetime_tick() throws Exception{
ResumableSub_YouTubeTime_Tick rsub = new ResumableSub_YouTubeTime_Tick(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_YouTubeTime_Tick extends BA.ResumableSub {
public ResumableSub_YouTubeTime_Tick(videoplay parent) {
this.parent = parent;
}
videoplay parent;
String _value = "";
double _percentage = 0;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
this.catchState = 5;
this.state = 3;
break;

case 3:
this.state = 6;
this.catchState = 5;
mostCurrent._webviewextras1.ExecuteJavascript("getCurrentTime()");
Common.WaitFor("b4x_currenttime", processBA, this, null);
this.state = 17;
return;
case 17:
this.state = 6;
_value = (String) result[0];
Common.LogImpl("423003140","Current Time : "+BA.NumberToString(_totalduration)+" / "+_value,0);
// Example: a time of 50 with a duration of 300 gives 16.67, which NumberFormat with at most one
// fraction digit shows as "16.7%".
_percentage = Double.parseDouble(_value)/_totalduration*100.0;
Common.LogImpl("423003142",Common.NumberFormat(_percentage,1,1)+"%",0);
mostCurrent._perlbl.setText(BA.ObjectToCharSequence(Common.NumberFormat(_percentage,1,1)+"%"));
break;

// A failed read only skips the label update; the security and headset checks below still run on
// every tick.
case 5:
this.state = 6;
this.catchState = 0;
Common.LogImpl("423003145",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
break;

case 6:
this.state = 9;
this.catchState = 0;
// Stop playback when USB debugging is enabled
if (_checksecurity()) {
this.state = 8;
}
break;

case 8:
this.state = 9;
_youtubetime.setEnabled(false);
_sendorder("stop",0);
Common.MsgboxAsync(BA.ObjectToCharSequence("\u0644\u0627\u064a\u0645\u0643\u0646 \u062a\u0634\u0639\u064a\u0644 \u0645\u0633\u062c\u0644 \u0644\u0644\u0634\u0627\u0634\u0629 \u0627\u0648 \u0627\u0644\u062a\u0648\u0635\u064a\u0644 \u0628\u062c\u0647\u0627\u0632 \u062e\u0627\u0631\u062c\u064a"),BA.ObjectToCharSequence("\u0627\u064a\u0642\u0627\u0641 \u0627\u0644\u0641\u064a\u062f\u064a\u0648"),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 18;
return;
case 18:
this.state = 9;
_result = (Integer) result[0];
mostCurrent._activity.Finish();
break;

case 9:
this.state = 16;
if (_foreceearphone) {
this.state = 11;
}
break;

case 11:
this.state = 12;
break;

case 12:
this.state = 15;
// Videos that require earphones stop when no headset is plugged in
if (!starter._isheadsetconnected() && !datasource._headplugstate) {
this.state = 14;
}
break;

case 14:
this.state = 15;
_youtubetime.setEnabled(false);
_sendorder("stop",0);
Common.MsgboxAsync(BA.ObjectToCharSequence("\u0644\u0627\u064a\u0645\u0643\u0646 \u062a\u0634\u063a\u064a\u0644 \u0647\u0630\u0627 \u0627\u0644\u0641\u064a\u062f\u064a\u0648 \u0628\u062f\u0648\u0646 \u0633\u0645\u0627\u0639\u0629 \u0627\u0630\u0646 \u0642\u0645 \u0628\u062a\u0648\u0635\u064a\u0644\u0647\u0627 \u0642\u0628\u0644 \u0627\u0644\u062a\u0634\u063a\u064a\u0644"),BA.ObjectToCharSequence("\u0627\u064a\u0642\u0627\u0641 \u0627\u0644\u0641\u064a\u062f\u064a\u0648"),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 19;
return;
case 19:
this.state = 15;
_result = (Integer) result[0];
mostCurrent._activity.Finish();
break;

case 15:
this.state = 16;
break;

case 16:
this.state = -1;
break;
            }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Pause and resume need no work; lifecycle handling sits in the Activity methods above.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * These handlers have empty bodies; the values of these events reach the ResumableSubs that wait
 * for them through WaitFor and are read from result[0].
 */
public static void  _b4x_currenttime(String _value) throws Exception{
}
public static void  _b4x_getduration(String _value) throws Exception{
}
public static void  _b4x_getplayerstate(String _value) throws Exception{
}
public static String  _check() throws Exception{
return "";
}
public static void  _inputlist_result(int _index) throws Exception{
}
public static void  _msg_success(boolean _res1) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _panel1_click() throws Exception{
return "";
}
public static void  _sql_nonquerycomplete(boolean _success) throws Exception{
}
/**
 * Returning true keeps the WebView from navigating to any URL the page requests, so the loaded
 * player page stays in place.
 */
public static boolean  _webview1_overrideurl(String _url) throws Exception{
return true;
}
}

/*
 * Shows lecture videos from a local SQLite table as a scrolling list of cards, lets the user
 * narrow the list by subject or teacher, and opens a player activity for the tapped video. The
 * activity class connects Android lifecycle callbacks to the BA event runtime. onCreate sets up
 * process-level state and waits for the first layout pass; then globals, activity_create and
 * activity_resume are raised, and later callbacks are forwarded as hooks or events. The static
 * underscore methods are those event handlers and reach views through mostCurrent. Filling and
 * filtering run as resumable state machines that suspend on dialogs.
 */
package students.one.onlineexam;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Bridges the Android activity lifecycle to the BA runtime. Layout and event handling live in the
 * static underscore methods, which the runtime finds through processBA.
 */
public class videolist extends AppCompatActivity implements B4AActivity{

    /**
     * The instance that event handlers act on. It is set in onCreate and onResume and cleared in
     * onPause unless dontPause is set. Handlers that run while it is null would fail on field
     * access.
     */
    public static videolist mostCurrent;
    /**
     * Shared between WaitForLayout and onCreate. It stops the layout poll from calling
     * afterFirstLayout twice for the same create.
     */
    static boolean afterFirstLayout;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it, so only one live copy of this activity remains.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * Process-wide runtime context, created once by the first onCreate and reused by later
     * instances. It owns the event dispatch used by every handler below.
     */
    public static BA processBA;
    /**
     * Per-instance context bound to this activity's layout. It stays null until afterFirstLayout
     * runs, which onResume relies on.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    private static boolean processGlobalsRun = false;
    BALayout layout;
    static boolean isFirst = true;
	/**
	 * Cached answers to whether the key-press and key-up handlers exist, looked up on the first
	 * key event only. null means not checked yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;

		// First creation in the process builds processBA, loads the handler methods of this class
		// and records the display density used for dip scaling. A later creation instead finishes
		// any older paused instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "students.one.onlineexam", "students.one.onlineexam.videolist");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (videolist).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises activity_resume, so events
        // are not delivered to a half-built screen.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Must come before setContentView, because Android accepts window feature requests only
        // before content is set.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
		setContentView(layout);
		// Reset for every new instance so that WaitForLayout runs afterFirstLayout once more for
		// this instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The poll is started only when the starter helper returns true. With false, the helper
        // itself is handed wl to run later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
	}
    /**
     * Polls every 5 ms until the root layout has a nonzero width. It then pins the layout params
     * to the measured size, so percentage-based positions in activity_create use real dimensions.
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
	 * Runs once per instance after the first layout pass. It builds activityBA, raises globals and
	 * then activity_create with isFirst, and then resumes the activity. The mostCurrent checks
	 * skip the work if a newer instance took over while this one waited.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "students.one.onlineexam", "students.one.onlineexam.videolist");
		
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so views created by this activity are numbered from zero
        // again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "students.one.onlineexam.videolist", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before initializeGlobals and activity_create, because
        // activity_create uses _sql1 and _xui.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (videolist) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start or finish activities. If another instance became current
		// meanwhile, resume is skipped for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (videolist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection so the menu is rebuilt after create on API 11 and later, where
        // it may already have been built before the handlers were ready.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when a home-click handler exists. An oncreateoptionsmenu
	 * hook that returns true takes over the menu. Otherwise each item passed to addMenuItem
	 * becomes a menu entry that raises its lower-cased event name plus _click.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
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
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, passed through
				        // reflection so the call is only made on API 11 and later.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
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
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button is reported as activity_actionbarhomeclick. Any other item goes to the
    // default handling, since menu items added here use click listeners instead.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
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
@Override
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(android.view.MenuItem item) {
		processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		return true;
	}
}
    public static Class<?> getObject() {
		return videolist.class;
	}
	/**
	 * An onkeydown hook that returns true consumes the key. When activity_keypress exists, Back on
	 * API 18 and later is consumed at once and handled on a posted message. Other keys are handled
	 * directly and fall through to the default when the handler returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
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
		 * A null or true result from activity_keypress consumes the key. False on Back finishes
		 * the activity as the default back action would. False on any other key returns false so
		 * onKeyDown passes it on.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    /**
     * Same pattern as onKeyDown for activity_keyup, without the deferred Back handling. A null or
     * true result consumes the key.
     */
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Only the current, fully created instance reports a pause. It dismisses any open message box
     * and raises activity_pause with whether the activity is finishing. Unless dontPause is set,
     * it marks the activity paused and clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (videolist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (videolist) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused but not finishing is remembered, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Resume is posted instead of raised here, so it runs after the callback returns.
        // ResumeMessage drops it if another instance became current first.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		/**
		 * Runs only if the activity it was posted for is still mostCurrent. It clears the paused
		 * flag and then raises activity_resume.
		 */
		public void run() {
            videolist mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (videolist) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes first to the runtime, which routes it to any waiting caller, and then to
		// the onactivityresult hook.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission. The boolean is true when the
        // grant code equals 0, which is PackageManager.PERMISSION_GRANTED.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Finds the main class of the app package by name and calls its initializeProcessGlobals
     * through reflection. Any failure is rethrown unchecked, which stops creation instead of
     * continuing with missing globals.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Process-wide database handle for studentdata.db. It is created in _process_globals and opened on
 * the first activity_create, and the fill, filter and item-click code all query it.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actoolbarlight1 = null;
public de.amberhome.objects.appcompat.ACActionBar _toolbarhelper = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcon = null;
public b4a.example3.customlistview _customlistview1 = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _myfont1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _contentholderpanel = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcontent = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcontent = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmbvideo = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmbexam = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmbtxt = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmbzoom = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _lectureimg = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldate = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public b4a.example.dateutils _dateutils = null;
public students.one.onlineexam.main _main = null;
public students.one.onlineexam.applog _applog = null;
public students.one.onlineexam.examlist _examlist = null;
public students.one.onlineexam.starter _starter = null;
public students.one.onlineexam.showpushm _showpushm = null;
public students.one.onlineexam.firebasemessaging _firebasemessaging = null;
public students.one.onlineexam.showexam _showexam = null;
public students.one.onlineexam.drawpad _drawpad = null;
public students.one.onlineexam.datasource _datasource = null;
public students.one.onlineexam.statemanager _statemanager = null;
public students.one.onlineexam.videoplay _videoplay = null;
public students.one.onlineexam.videoplay2 _videoplay2 = null;
public students.one.onlineexam.doclist _doclist = null;
public students.one.onlineexam.addstudent _addstudent = null;
public students.one.onlineexam.checkexamdeg _checkexamdeg = null;
public students.one.onlineexam.showdoc _showdoc = null;
public students.one.onlineexam.showexamresult _showexamresult = null;
public students.one.onlineexam.drawm _drawm = null;
public students.one.onlineexam.headset _headset = null;
public students.one.onlineexam.httputils2service _httputils2service = null;
public students.one.onlineexam.sendpushmessage _sendpushmessage = null;
public students.one.onlineexam.sendque _sendque = null;
public students.one.onlineexam.sendque2 _sendque2 = null;
public students.one.onlineexam.showhelp _showhelp = null;
public students.one.onlineexam.dbutils _dbutils = null;
/**
 * Loads the toolbar layout, opens the database only when it is not yet open, and sets the toolbar
 * title by language. It places the content panel below the toolbar and loads its layout, loads the
 * card icons, and then fills the list newest first.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Bar1",mostCurrent.activityBA);
if (!_sql1.IsInitialized()) { 
// The false flag tells SQL.Initialize not to create the file, so studentdata.db must already be in
// the internal directory.
_sql1.Initialize(Common.File.getDirInternal(),"studentdata.db",false);
}
mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
mostCurrent._toolbarhelper.setShowUpIndicator(true);
mostCurrent._actoolbarlight1.InitMenuListener();
if (mostCurrent._datasource._langstr.equals("ar")) { 
mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence("فيديوهات الشرح"));
}else {
mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence("Video"));
}
if (!mostCurrent._pnlcon.IsInitialized()) { 
mostCurrent._pnlcon.Initialize(mostCurrent.activityBA,"");
}
// Removing the panel first lets it be added again on a later create without the error of a view
// that already has a parent.
mostCurrent._pnlcon.RemoveView();
// The panel starts at the toolbar's bottom edge and fills the rest of the screen. On a
// 1920-pixel-tall screen with a 168-pixel toolbar, the panel is placed at top 168 with height 1920
// - 168 = 1752.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlcon.getObject()),(int) (0),mostCurrent._actoolbarlight1.getHeight(),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._actoolbarlight1.getHeight()));
mostCurrent._pnlcon.setColor(Common.Colors.White);
mostCurrent._pnlcon.LoadLayout("2",mostCurrent.activityBA);
mostCurrent._myfont1 = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("droidnaskh-bold.ttf"));
mostCurrent._bmbvideo.Initialize(Common.File.getDirAssets(),"micon2.png");
mostCurrent._bmbexam.Initialize(Common.File.getDirAssets(),"micon3.png");
mostCurrent._bmbtxt.Initialize(Common.File.getDirAssets(),"micon4.png");
mostCurrent._bmbzoom.Initialize(Common.File.getDirAssets(),"zoomlogo.png");
mostCurrent._lectureimg.Initialize(Common.File.getDirAssets(),"lec_2.jpg");
_fillvideolist("SELECT * FROM pmvideo ORDER BY vid DESC");
return "";
}
/**
 * Builds the toolbar menu with Back and Filter actions, both always shown as icons.
 * _actoolbarlight1_menuitemclick compares the titles, so a title changed here must be changed
 * there too.
 */
public static String  _activity_createmenu(de.amberhome.objects.appcompat.ACMenuWrapper _menu) throws Exception{
de.amberhome.objects.appcompat.ACMenuWrapper _mi = null;
de.amberhome.objects.appcompat.ACMenuWrapper _mi2 = null;
anywheresoftware.b4a.keywords.Common.LogImpl("419267585","Activity_CreateMenu",0);
_menu.Clear();
anywheresoftware.b4a.keywords.Common.LogImpl("419267588","Activity_CreateMenu",0);
_menu.Clear();
_mi = mostCurrent._actoolbarlight1.getMenu();
_mi.Add((int) (1),(int) (1),BA.ObjectToCharSequence("Back"),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icons/home.png").getObject())).setShowAsAction(de.amberhome.objects.appcompat.ACMenuItemWrapper.SHOW_AS_ACTION_ALWAYS);
_mi2 = mostCurrent._actoolbarlight1.getMenu();
_mi2.Add((int) (0),(int) (0),BA.ObjectToCharSequence("Filter"),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"filter64.png").getObject())).setShowAsAction(de.amberhome.objects.appcompat.ACMenuItemWrapper.SHOW_AS_ACTION_ALWAYS);
return "";
}
/**
 * Passes a native menu to the activity_createmenu handler in the toolbar library's wrapper. It
 * returns true only when such a handler exists.
 */
public boolean _onCreateOptionsMenu(android.view.Menu menu) {
if (processBA.subExists("activity_createmenu")) {
processBA.raiseEvent2(null, true, "activity_createmenu", false, new de.amberhome.objects.appcompat.ACMenuWrapper(menu));
return true;
}
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Matches the clicked item by its exact title. "Back" gives case 0 and finishes the activity.
 * "Filter" gives case 1 and opens the filter dialogs. Any other title matches neither case and
 * does nothing.
 */
public static String  _actoolbarlight1_menuitemclick(de.amberhome.objects.appcompat.ACMenuItemWrapper _item) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("419398657","Clicked: "+BA.ObjectToString(_item.getTitle()),0);
switch (BA.switchObjectToInt(_item.getTitle(),"Back","Filter")) {
case 0:
mostCurrent._activity.Finish();
 break;
case 1:
_showfilter();
 break;
}
return "";
}
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("419333121","ACToolBarLight1_NavigationItemClick",0);
mostCurrent._activity.Finish();
return "";
}
/**
 * Tries text sizes from 15 to 20. At the first size whose measured text height reaches the label
 * height, it sets the size three points smaller and returns. For example, if 18 is the first size
 * that fills the label, the final size is 15. If no size fills it, the label keeps size 20.
 */
public static String  _checkmyfontsize(anywheresoftware.b4a.objects.LabelWrapper _lb1) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
int _h = 0;
int _i = 0;
try {
_su = new anywheresoftware.b4a.objects.StringUtils();
_h = _lb1.getHeight();
// grow the text until it no longer fits, then step back three sizes
{
final int step4 = 1;
final int limit4 = (int) (20);
_i = (int) (15) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_lb1.setTextSize((float) (_i));
if (_su.MeasureMultilineTextHeight((android.widget.TextView)(_lb1.getObject()),BA.ObjectToCharSequence(_lb1.getText()))>=_h) { 
_lb1.setTextSize((float) (_i-3));
if (true) return "";
 }
 }
}
} 
       catch (Exception e) {
			processBA.setLastException(e); }
return "";
}
/**
 * _value is the vid stored with each card when it was added to the list. It looks up that row,
 * decrypts its short column into a link, and chooses a player by link type. YouTube opens
 * videoplay, the other known types open videoplay2, and an unknown type shows a toast.
 */
public static String  _customlistview1_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs1 = null;
String _urlstr = "";
String _linktype = "";
anywheresoftware.b4a.keywords.Common.LogImpl("419005441","ItemClick :"+BA.NumberToString(_index),0);
_rs1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs1.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM pmvideo Where vid="+BA.ObjectToString(_value))));
if (_rs1.getRowCount()>0) { 
_rs1.setPosition((int) (0));
// The stored link is decrypted through the shared datasource before it is classified, so it is
// never matched in its stored form.
_urlstr = mostCurrent._datasource._decrypttext(mostCurrent.activityBA,_rs1.GetString("short"));
_linktype = _getlinktypefromurl(_urlstr);
anywheresoftware.b4a.keywords.Common.LogImpl("419005448","Link Type: "+_linktype,0);
// The labels are compared exactly against the strings returned by _getlinktypefromurl.
switch (BA.switchObjectToInt(_linktype,"YouTube Video Link","Google Drive Video Link","MP4 Video Link","WebP video Link","Unknown Link Type")) {
case 0:
// The chosen id is put in a shared datasource field before the player activity starts, since
// StartActivity passes no arguments here.
mostCurrent._datasource._playvideoid = (int) (BA.ObjectToNumber(_value));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._videoplay.getObject()));
 break;
case 1:
mostCurrent._datasource._playvideoid = (int) (BA.ObjectToNumber(_value));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._videoplay2.getObject()));
 break;
case 2:
mostCurrent._datasource._playvideoid = (int) (BA.ObjectToNumber(_value));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._videoplay2.getObject()));
 break;
case 3:
mostCurrent._datasource._playvideoid = (int) (BA.ObjectToNumber(_value));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._videoplay2.getObject()));
 break;
case 4:
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("فيديو غير معروف لايمكن تشغيلة"),true);
 break;
}
 }
_rs1.Close();
return "";
}
/**
 * Starts the resumable list fill. It runs synchronously until the first wait, which happens only
 * when the query returns no rows.
 */
public static void  _fillvideolist(String _query) throws Exception{
ResumableSub_FillVideoList rsub = new ResumableSub_FillVideoList(null,_query);
rsub.resume(processBA, null);
}
/**
 * Fills the list as a state machine. Each case sets the next state and breaks back into the loop,
 * and a return after WaitFor suspends until the awaited event resumes it. The loop runs over
 * states 28 for the test, 7 through 25 for the body and 29 for the step.
 */
public static class ResumableSub_FillVideoList extends BA.ResumableSub {
public ResumableSub_FillVideoList(students.one.onlineexam.videolist parent,String _query) {
this.parent = parent;
this._query = _query;
}
students.one.onlineexam.videolist parent;
String _query;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _result = 0;
int step11;
int limit11;
anywheresoftware.b4a.objects.StringUtils _su = null;
int _i = 0;
boolean _showstatus = false;
long _savedtime = 0L;
long _edays = 0L;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
int _cwidth = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdw = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl3 = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{


        while (true) {
            switch (state) {
            case -1:
return;
case 0:
this.state = 1;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The query comes from the caller: the full table newest first, or one of the filter queries.
_cursor.setObject((android.database.Cursor)(_sql1.ExecQuery(_query)));
if (true) break;

case 1:
//if
this.state = 4;
// With no rows it shows a message and waits for it to be closed before going on at state 4.
if (_cursor.getRowCount()<1) { 
this.state = 3;
}
if (true) break;

case 3:
// nothing to show: tell the user, then close the activity
this.state = 4;
Common.MsgboxAsync(BA.ObjectToCharSequence("لاتوجد فيديوهات للعرض"),BA.ObjectToCharSequence("عرض الفيديوهات"),processBA);
Common.WaitFor("msgbox_result", processBA, this, null);
// Suspends here. The runtime calls resume again with the message box result in result[0], which
// continues at state 27.
this.state = 27;
return;
case 27:
this.state = 4;
_result = (Integer) result[0];
_cursor.Close();
mostCurrent._activity.Finish();
if (true) break;

case 4:
this.state = 5;
mostCurrent._customlistview1._clear();
_su = new anywheresoftware.b4a.objects.StringUtils();
if (true) break;

case 5:
//for
this.state = 26;
step11 = 1;
// The loop bounds cover every cursor row, from 0 to count - 1. With zero rows the limit is -1, so
// the body never runs.
limit11 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 28;
if (true) break;

case 28:
this.state = 26;
if ((step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11)) this.state = 7;
if (true) break;

case 29:
this.state = 28;
_i = ((int)(0 + _i + step11)) ;
if (true) break;

case 7:
this.state = 8;
_cursor.setPosition(_i);
_showstatus = true;
if (true) break;

case 8:
//if
this.state = 15;
// Only rows whose ExpireState is 1 are checked for expiry. Other rows are always shown.
if (_cursor.GetInt("ExpireState")==1) { 
this.state = 10;
}
if (true) break;

case 10:
this.state = 11;
_savedtime = _cursor.GetLong("savetime");
_edays = _cursor.GetInt("ExpireDays");
if (true) break;

case 11:
//if
// hide videos whose expiry period has passed
this.state = 14;
// Expiry compares now with the save time plus ExpireDays converted to milliseconds. The math is
// done in long, because _edays is a long. Three days adds 3 * 86,400,000 = 259,200,000 ms to
// savetime.
if (Common.DateTime.getNow()>_savedtime+_edays*24*3600*1000) { 
this.state = 13;
}
if (true) break;

case 13:
this.state = 14;
_showstatus = false;
 if (true) break;

case 14:
this.state = 15;
 if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.LogImpl("419070999",BA.ObjectToString(_showstatus),0);
if (true) break;

case 16:
//if
this.state = 25;
if (_showstatus) { 
this.state = 18;
}
if (true) break;

case 18:
this.state = 19;
// The new panel has the list's size while its layout loads, so anchored views in VideoCardItem
// size against the real width. Its height is trimmed later.
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = _xui.CreatePanel(processBA,"");
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),mostCurrent._customlistview1._asview().getWidth(),mostCurrent._customlistview1._asview().getHeight());
_cwidth = mostCurrent._customlistview1._asview().getWidth();
// Loading the card layout rebinds the mostCurrent view fields, such as _lbltitle, _imageview1 and
// _contentholderpanel, to this card's new views. The lines that follow therefore style only this
// card.
_p.LoadLayout("VideoCardItem",mostCurrent.activityBA);
_cdw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdw.Initialize2(Common.Colors.White,Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (1)),Common.Colors.Black);
mostCurrent._contentholderpanel.setBackground((android.graphics.drawable.Drawable)(_cdw.getObject()));
mostCurrent._lbltitle.setTextColor(Common.Colors.Black);
mostCurrent._lblcontent.setTextColor(Common.Colors.Black);
mostCurrent._lbldate.setTextColor(Common.Colors.Blue);
_p.setColor(Common.Colors.Transparent);
mostCurrent._imageview1.setBitmap((android.graphics.Bitmap)(mostCurrent._lectureimg.getObject()));
// The lecture image is 45% of the list width tall. A 1000-pixel-wide list gives a 450-pixel image.
mostCurrent._imageview1.setHeight((int) ((_cwidth*0.45)));
mostCurrent._imgcontent.setTop((int) (mostCurrent._imageview1.getTop()+mostCurrent._imageview1.getHeight()+Common.DipToCurrent((int) (4))));
mostCurrent._lbltitle.setTop((int) (mostCurrent._imageview1.getTop()+mostCurrent._imageview1.getHeight()+Common.DipToCurrent((int) (4))));
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_cursor.GetString("title")));
// The title is at least as tall as the icon beside it. It grows to the measured height of the
// title text when that is taller.
mostCurrent._lbltitle.setHeight((int) (Common.Max(mostCurrent._imgcontent.getHeight(),_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lbltitle.getObject()),BA.ObjectToCharSequence(mostCurrent._lbltitle.getText())))));
mostCurrent._lblcontent.setTop((int) (mostCurrent._lbltitle.getTop()+mostCurrent._lbltitle.getHeight()+Common.DipToCurrent((int) (4))));
// Body text and sender name share one label on separate lines. Its height is the measured text
// height plus 6 dip of padding.
mostCurrent._lblcontent.setText(BA.ObjectToCharSequence(_cursor.GetString("body")+Common.CRLF+_cursor.GetString("SenderName")));
mostCurrent._lblcontent.setHeight((int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblcontent.getObject()),BA.ObjectToCharSequence(mostCurrent._lblcontent.getText()))+Common.DipToCurrent((int) (6))));
mostCurrent._lbldate.setTop((int) (mostCurrent._lblcontent.getTop()+mostCurrent._lblcontent.getHeight()+Common.DipToCurrent((int) (4))));
mostCurrent._imgcontent.setBitmap((android.graphics.Bitmap)(mostCurrent._bmbvideo.getObject()));
mostCurrent._lbldate.setText(BA.ObjectToCharSequence(Common.DateTime.Date(_cursor.GetLong("savetime"))+" "+Common.DateTime.Time(_cursor.GetLong("savetime"))));
if (true) break;

case 19:
//if
this.state = 24;
// Arabic text is right-aligned and any other language is left-aligned, for all three labels.
if (mostCurrent._datasource._langstr.equals("ar")) { 
this.state = 21;
}else {
this.state = 23;
}
if (true) break;

case 21:
this.state = 24;
_lbl = mostCurrent._lbltitle;
_lbl.setGravity(Common.Bit.Or(Common.Gravity.RIGHT,Common.Gravity.CENTER_VERTICAL));
_lbl2 = mostCurrent._lblcontent;
_lbl2.setGravity(Common.Bit.Or(Common.Gravity.RIGHT,Common.Gravity.CENTER_VERTICAL));
_lbl3 = mostCurrent._lbldate;
_lbl3.setGravity(Common.Bit.Or(Common.Gravity.RIGHT,Common.Gravity.CENTER_VERTICAL));
if (true) break;

case 23:
this.state = 24;
_lbl = mostCurrent._lbltitle;
_lbl.setGravity(Common.Bit.Or(Common.Gravity.LEFT,Common.Gravity.CENTER_VERTICAL));
_lbl2 = mostCurrent._lblcontent;
_lbl2.setGravity(Common.Bit.Or(Common.Gravity.LEFT,Common.Gravity.CENTER_VERTICAL));
_lbl3 = mostCurrent._lbldate;
_lbl3.setGravity(Common.Bit.Or(Common.Gravity.LEFT,Common.Gravity.CENTER_VERTICAL));
if (true) break;

case 24:
this.state = 25;
mostCurrent._contentholderpanel.setLeft(Common.DipToCurrent((int) (5)));
mostCurrent._contentholderpanel.setWidth((int) (mostCurrent._customlistview1._asview().getWidth()-Common.DipToCurrent((int) (10))));
// The card background ends 2 dip below the date label. The outer panel adds 10 dip, leaving a gap
// between cards.
mostCurrent._contentholderpanel.setHeight((int) (mostCurrent._lbldate.getTop()+mostCurrent._lbldate.getHeight()+Common.DipToCurrent((int) (2))));
_p.setHeight((int) (mostCurrent._contentholderpanel.getHeight()+Common.DipToCurrent((int) (10))));
// The row's vid is stored as the item value, and _customlistview1_itemclick receives it back as
// _value.
mostCurrent._customlistview1._add(_p,_cursor.GetInt("vid"));
 if (true) break;

case 25:
this.state = 29;
 if (true) break;

case 26:
this.state = -1;
_cursor.Close();
 if (true) break;

            }
        }
    }
}
/**
 * Classifies a link by substring: YouTube hosts first, then Google Drive, then a .mp4 or .webp
 * ending checked in lower case. The first match wins, so a YouTube link ending in .mp4 is still
 * reported as YouTube. A name like Clip.MP4 is reported as an MP4 link. The returned labels must
 * match the cases in _customlistview1_itemclick exactly.
 */
public static String  _getlinktypefromurl(String _inputurl) throws Exception{
if (_inputurl.contains("youtube.com") || _inputurl.contains("youtu.be")) { 
if (true) return "YouTube Video Link";
 }else if(_inputurl.contains("drive.google.com")) { 
if (true) return "Google Drive Video Link";
 }else if(_inputurl.toLowerCase().endsWith(".mp4")) { 
if (true) return "MP4 Video Link";
 }else if(_inputurl.toLowerCase().endsWith(".webp")) { 
if (true) return "WebP video Link";
 }else {
if (true) return "Unknown Link Type";
 }
return "";
}
/**
 * Gives each new activity instance fresh view and bitmap wrappers. It runs from initializeGlobals
 * before activity_create, which loads layouts into these fields.
 */
public static String  _globals() throws Exception{
mostCurrent._actoolbarlight1 = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._toolbarhelper = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._pnlcon = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._customlistview1 = new b4a.example3.customlistview();
mostCurrent._myfont1 = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._contentholderpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgcontent = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lblcontent = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bmbvideo = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmbexam = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmbtxt = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmbzoom = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._lectureimg = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._lbldate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * Creates the process-wide XUI and SQL objects. The database is not opened here; _activity_create
 * opens it when it finds it not initialized.
 */
public static String  _process_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Starts the filter dialog flow. It returns at the first dialog wait, and the chosen filter
 * refills the list later.
 */
public static void  _showfilter() throws Exception{
ResumableSub_ShowFilter rsub = new ResumableSub_ShowFilter(null);
rsub.resume(processBA, null);
}
/**
 * Filters the list in two steps. The first dialog chooses show all, by subject or by teacher. For
 * subject and teacher, a second dialog lists the distinct values from vdata2 or SenderName, and
 * the choice refills the list with a matching query.
 */
public static class ResumableSub_ShowFilter extends BA.ResumableSub {
public ResumableSub_ShowFilter(students.one.onlineexam.videolist parent) {
this.parent = parent;
}
students.one.onlineexam.videolist parent;
String _filterstr = "";
anywheresoftware.b4a.objects.collections.List _filterlist = null;
int _res = 0;
anywheresoftware.b4a.objects.collections.List _filtercond = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _i = 0;
String _str = "";
int _index = 0;
int step9;
int limit9;
int step23;
int limit23;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{


        while (true) {
            switch (state) {
            case -1:
return;
case 0:
this.state = 1;
_filterstr = "";
_filterlist = new anywheresoftware.b4a.objects.collections.List();
_filterlist.Initialize();
if (true) break;

case 1:
//if
this.state = 6;
if (mostCurrent._datasource._langstr.equals("ar")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_filterlist.Add((Object)("عرض الكل"));
_filterlist.Add((Object)("طبقا للمادة"));
_filterlist.Add((Object)("طبقا للمدرس"));
// The -1 means no item is preselected, and true allows the dialog to be cancelled. The result
// arrives through the inputlist_result wait in state 6.
Common.InputListAsync(_filterlist,BA.ObjectToCharSequence("فلترة الامتحانات"),(int) (-1),processBA,true);
 if (true) break;

case 5:
this.state = 6;
_filterlist.Add((Object)("Show All"));
_filterlist.Add((Object)("According to Subject"));
_filterlist.Add((Object)("According to Teacher"));
Common.InputListAsync(_filterlist,BA.ObjectToCharSequence("Exam Filter"),(int) (-1),processBA,true);
 if (true) break;

case 6:
this.state = 7;
Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 97;
return;
case 97:
this.state = 7;
_res = (Integer) result[0];
if (true) break;

case 7:
//if
this.state = 12;
// A cancelled dialog, or any negative result, ends the flow without changing the list.
if (_res==Common.DialogResponse.CANCEL) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
if (true) return ;
 if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
//if
this.state = 18;
if (_res<0) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
if (true) return ;
if (true) break;

case 18:
this.state = 19;
_filterstr = "";
if (true) break;

case 19:
//select
this.state = 96;
// Result 0 shows all videos, 1 filters by subject (vdata2) and 2 filters by teacher (SenderName).
// These follow the order the options were added to the list.
switch (BA.switchObjectToInt(_res,(int) (0),(int) (1),(int) (2))) {
case 0: {
this.state = 21;
if (true) break;
}
case 1: {
this.state = 23;
if (true) break;
}
case 2: {
this.state = 60;
if (true) break;
}
}
if (true) break;

case 21:
this.state = 96;
_fillvideolist("SELECT * FROM pmvideo Order By vid DESC");
 if (true) break;

case 23:
this.state = 24;
_filtercond = new anywheresoftware.b4a.objects.collections.List();
_filtercond.Initialize();
_filtercond.Clear();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT DISTINCT vdata2 FROM pmvideo")));
if (true) break;

case 24:
//if
this.state = 58;
if (_cursor.getRowCount()>0) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
if (true) break;

case 27:
//for
this.state = 42;
step9 = 1;
limit9 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 98;
if (true) break;

case 98:
this.state = 42;
if ((step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9)) this.state = 29;
if (true) break;

case 99:
this.state = 98;
_i = ((int)(0 + _i + step9)) ;
if (true) break;

case 29:
this.state = 30;
_cursor.setPosition(_i);
_str = _cursor.GetString2((int) (0));
if (true) break;

case 30:
//if
this.state = 41;
// Null and empty values both appear as the same placeholder label. Picking that label selects rows
// where the column is null or empty.
if (_str!= null) { 
this.state = 32;
}else {
this.state = 40;
}if (true) break;

case 32:
this.state = 33;
 if (true) break;

case 33:
//if
this.state = 38;
if (!_str.equals("")) { 
this.state = 35;
}else {
this.state = 37;
}if (true) break;

case 35:
this.state = 38;
_filtercond.Add((Object)(_cursor.GetString2((int) (0))));
 if (true) break;

case 37:
this.state = 38;
_filtercond.Add((Object)("بدون"));
 if (true) break;

case 38:
this.state = 41;
 if (true) break;

case 40:
this.state = 41;
_filtercond.Add((Object)("بدون"));
 if (true) break;

case 41:
this.state = 99;
 if (true) break;

case 42:
//if
this.state = 47;
_cursor.Close();
if (mostCurrent._datasource._langstr.equals("ar")) { 
this.state = 44;
}else {
this.state = 46;
}if (true) break;

case 44:
this.state = 47;
Common.InputListAsync(_filtercond,BA.ObjectToCharSequence("فلترة طبقا للمادة"),(int) (-1),processBA,true);
 if (true) break;

case 46:
this.state = 47;
Common.InputListAsync(_filtercond,BA.ObjectToCharSequence("Subject Filter"),(int) (-1),processBA,true);
 if (true) break;

case 47:
this.state = 48;
Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 100;
return;
case 100:
this.state = 48;
_index = (Integer) result[0];
if (true) break;

case 48:
//if
this.state = 57;
// The chosen index reads the label from the same list that was shown. Any answer other than cancel
// refills the list.
if (_index!=Common.DialogResponse.CANCEL) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 51;
if (true) break;

case 51:
//select
this.state = 56;
switch (BA.switchObjectToInt(_filtercond.Get(_index),"بدون")) {
case 0: {
this.state = 53;
if (true) break;
}
default: {
this.state = 55;
if (true) break;
}
}
if (true) break;

case 53:
this.state = 56;
_fillvideolist("SELECT * FROM pmvideo Where vdata2 IS NULL OR vdata2='' Order By vid DESC");
 if (true) break;

case 55:
this.state = 56;
// Single quotes in the chosen value are doubled, so a quote inside a subject name stays part of
// the SQL string literal.
_fillvideolist("SELECT * FROM pmvideo Where vdata2='"+BA.ObjectToString(_filtercond.Get(_index)).replace("'", "''")+"' Order By vid DESC");
 if (true) break;

case 56:
this.state = 57;
 if (true) break;

case 57:
this.state = 58;
 if (true) break;

case 58:
this.state = 96;
 if (true) break;

case 60:
this.state = 61;
_filtercond = new anywheresoftware.b4a.objects.collections.List();
_filtercond.Initialize();
_filtercond.Clear();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Same steps as the subject filter, but over distinct sender names. The placeholder label again
// stands for null or empty names.
_cursor.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT DISTINCT SenderName FROM pmvideo")));
if (true) break;

case 61:
//if
this.state = 95;
if (_cursor.getRowCount()>0) { 
this.state = 63;
}if (true) break;

case 63:
this.state = 64;
if (true) break;

case 64:
//for
this.state = 79;
step23 = 1;
limit23 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 101;
if (true) break;

case 101:
this.state = 79;
if ((step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23)) this.state = 66;
if (true) break;

case 102:
this.state = 101;
_i = ((int)(0 + _i + step23)) ;
if (true) break;

case 66:
this.state = 67;
_cursor.setPosition(_i);
_str = _cursor.GetString2((int) (0));
if (true) break;

case 67:
//if
this.state = 78;
if (_str!= null) { 
this.state = 69;
}else {
this.state = 77;
}if (true) break;

case 69:
this.state = 70;
 if (true) break;

case 70:
//if
this.state = 75;
if (!_str.equals("")) { 
this.state = 72;
}else {
this.state = 74;
}if (true) break;

case 72:
this.state = 75;
_filtercond.Add((Object)(_cursor.GetString2((int) (0))));
 if (true) break;

case 74:
this.state = 75;
_filtercond.Add((Object)("بدون"));
 if (true) break;

case 75:
this.state = 78;
 if (true) break;

case 77:
this.state = 78;
_filtercond.Add((Object)("بدون"));
 if (true) break;

case 78:
this.state = 102;
 if (true) break;

case 79:
//if
this.state = 84;
_cursor.Close();
if (mostCurrent._datasource._langstr.equals("ar")) { 
this.state = 81;
}else {
this.state = 83;
}if (true) break;

case 81:
this.state = 84;
Common.InputListAsync(_filtercond,BA.ObjectToCharSequence("فلترة طبقا للمدرس"),(int) (-1),processBA,true);
 if (true) break;

case 83:
this.state = 84;
Common.InputListAsync(_filtercond,BA.ObjectToCharSequence("Teacher Filter"),(int) (-1),processBA,true);
 if (true) break;

case 84:
this.state = 85;
Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 103;
return;
case 103:
this.state = 85;
_index = (Integer) result[0];
if (true) break;

case 85:
//if
this.state = 94;
if (_index!=Common.DialogResponse.CANCEL) { 
this.state = 87;
}if (true) break;

case 87:
this.state = 88;
if (true) break;

case 88:
//select
this.state = 93;
switch (BA.switchObjectToInt(_filtercond.Get(_index),"بدون")) {
case 0: {
this.state = 90;
if (true) break;
}
default: {
this.state = 92;
if (true) break;
}
}
if (true) break;

case 90:
this.state = 93;
_fillvideolist("SELECT * FROM pmvideo Where SenderName IS NULL OR SenderName='' Order By vid DESC");
 if (true) break;

case 92:
this.state = 93;
// As with subjects, quotes in the sender name are doubled before it is put into the query string.
_fillvideolist("SELECT * FROM pmvideo Where SenderName='"+BA.ObjectToString(_filtercond.Get(_index)).replace("'", "''")+"' Order By vid DESC");
 if (true) break;

case 93:
this.state = 94;
 if (true) break;

case 94:
this.state = 95;
 if (true) break;

case 95:
this.state = 96;
 if (true) break;

case 96:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Empty handlers named after the events that the resumable subs wait for. The dialog results are
 * delivered to the waiting WaitFor calls.
 */
public static void  _inputlist_result(int _index) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
}

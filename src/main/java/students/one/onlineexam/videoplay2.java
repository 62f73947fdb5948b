/*
 * Plays one stored video in an Android activity on the B4A runtime, and lets the user save, list
 * and jump to bookmarked positions. The lifecycle callbacks create a process-wide BA once and wait
 * for the first layout pass. They then raise activity_create, which loads the layout, opens the
 * local database, sets up two timers and starts _loaddata. _loaddata reads the pmvideo row for the
 * current video id, passes its link through datasource._decrypttext and prepares the player;
 * _player_ready then enables the controls and the periodic CheckTimer. Shared state lives in
 * static fields and in mostCurrent, which points at the visible instance and is cleared on a real
 * pause. Each dialog flow is a state machine that returns at every WaitFor, and the runtime
 * resumes it with the event's result.
 */
package students.one.onlineexam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class videoplay2 extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. The static
	 * event subs reach every view through it, so calling one of them while it is null throws
	 * NullPointerException.
	 */
	public static videoplay2 mostCurrent;
	/**
	 * Reset to false on each onCreate and set by WaitForLayout once the layout has a size. A stale
	 * or duplicate WaitForLayout therefore cannot run afterFirstLayout a second time.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised, so that event's
	 * firsttime argument is true only once per process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context, created by the first onCreate and kept across activity
	 * instances; events are raised and hooks are run through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance context bound to the layout. It is built only in afterFirstLayout, so it is
	 * null between onCreate and the first layout pass.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to the last instance that paused without finishing; the next onCreate
     * finishes it so that only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this; 
		// Runs only on the first creation in the process: it builds processBA, loads the table of
		// handler subs and records the display density for layout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "students.one.onlineexam", "students.one.onlineexam.videoplay2");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// processBA already exists, so the activity is being opened again in a running
			// process. A previous instance that is still alive is finished so that two copies do
			// not share the static state.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (videoplay2).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout clears the flag, which happens
        // after activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the link to the former instance's context; afterFirstLayout publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // wl is also passed to startFromActivity, and it is posted here with a 5 ms delay only
        // when that call returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the layout reports a nonzero width, so views built in
	 * activity_create see real sizes.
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
			// Pins the layout params to the measured size so later view additions do not resize
			// the root layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// The flag is set before the call, so any duplicate runnable that is still posted
			// returns at its first check.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance that a newer onCreate or onResume has already replaced stops here.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "students.one.onlineexam", "students.one.onlineexam.videoplay2");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the runtime's view id counter for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "students.one.onlineexam.videoplay2", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are set up before the per-instance globals and before activity_create,
        // which uses _sql1 and the timers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (videoplay2) Create " + (isFirst ? "(first time)" : "") + " **");
        // firsttime carries isFirst, which is cleared right after, so every later creation in the
        // same process passes false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current while activity_create ran, no resume is raised for
		// this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (videoplay2) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Reflection avoids a direct call to invalidateOptionsMenu, which does not exist below API
        // 11. The menu is rebuilt from the items added during create, and any exception is only
        // printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Items are collected before the menu exists, and onCreateOptionsMenu turns them into platform
	 * items; the list is created lazily, so null means there are no items.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists. The
            // ActionBar is reached by reflection, and any failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace(); 
        } 
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items collected, returning false means no menu is shown.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, applied only to items flagged
				        // addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so a click raises "<name>_click" in
			// lowercase.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
     // The home arrow raises activity_actionbarhomeclick and is consumed; every other item falls
     // back to the platform handling.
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
    // Always returns true, so the menu is shown whatever the hook does.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
            // The menu item's title is passed as the event sender.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class object rather than an instance.
     */
    public static Class<?> getObject() {
		return videoplay2.class;
	}
	/**
	 * Lazily cached sub lookups: null means not yet checked, so subExists runs at most once per
	 * instance for each event.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above the back key is always consumed here and handled on a later
			// handler pass, where the runnable decides whether to finish.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys, and back below API 18, are handled inline; a true result consumes
				// the key, and otherwise the default handling runs.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null result, where the handler returned nothing, counts as consumed just as true
			// does.
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// Calls _activity_keypress. For example, a first back press returns true and is
			// consumed; a second press within 4 s returns false, so finish() runs below.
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
    @Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it rather than the launching one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout, so a pause that comes before the first layout
        // pass raises nothing.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (videoplay2) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (videoplay2) Pause event (activity is not paused). **");
        // The check above already proved mostCurrent equals this, so the event fires whenever this
        // branch is reached; userclosed is true only when the activity is finishing.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // Clearing mostCurrent makes ResumeMessage skip, and it leaves the static subs without
            // views until onResume sets it again.
            mostCurrent = null;
        }

        // Only an instance that pauses without finishing is remembered, so that the next onCreate
        // can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised inline, so it runs after onResume returns; the
        	// message checks again that this instance is still current.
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
		public void run() {
			// Skips when the activity paused again, or another instance took over, before the
			// posted message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (videoplay2) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to the runtime first; the hook then receives only the request and result
		// codes, not the data Intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals sub, which recreates the per-instance view wrappers and resets the
		// state fields (see _globals).
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one event for each permission; granted is true when the result equals 0, which is
        // PackageManager.PERMISSION_GRANTED.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // Looks up "<package>.main" by reflection. Any failure, whether a missing class or
            // method or an exception inside the call, is rethrown as RuntimeException and aborts
            // creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.SimpleExoPlayerViewWrapper _exoplayerview1 = null;
public anywheresoftware.b4a.objects.SimpleExoPlayerWrapper _player = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btplay = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btpause = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btfirst = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btexit = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btbookm = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btsendmsg = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btjump = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btshowexam = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcon = null;
public b4a.example3.customlistview _customlistview1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _contentholderpanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcontent = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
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
public students.one.onlineexam.videolist _videolist = null;
public students.one.onlineexam.statemanager _statemanager = null;
public students.one.onlineexam.videoplay _videoplay = null;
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
/**
 * One database connection per process. activity_create opens it only when it is not yet
 * initialized, and both the bookmarks and LoadData use it.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public students.one.onlineexam.dbutils _dbutils = null;
/**
 * True while the bookmark panel _pnlcon is shown; a back press removes the panel before counting
 * toward exit.
 */
public static boolean _showstate = false;
public static int _playpos = 0;
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public static String _orgtext = "";
/**
 * Guards _player_ready, so the controls and CheckTimer are enabled once per loaded video; LoadData
 * resets it before preparing a source.
 */
public static boolean _firstready = false;
/**
 * State for exiting on a double back press: whether a first press has been seen, and the
 * DateTime.getNow milliseconds of the last press that showed the toast.
 */
public static boolean _btbackfirsttime = false;
public static long _btbacktimer = 0;
public static String _senderid = "";
public static String _sendername = "";
/**
 * Set by LoadData from the EarPhones column. When true, each CheckTimer tick stops playback if no
 * headset is reported.
 */
public static boolean _foreceearphone = false;
public static long _lastchecktick = 0L;
/**
 * Ticks every 60 s once the player is ready and repeats the ADB and headset checks.
 */
public static anywheresoftware.b4a.objects.Timer _checktimer = null;
/**
 * The video link after _decrypttext; _getlinktypefromurl on this value decides how the player is
 * prepared.
 */
public static String _videoidstr = "";
public static String _examid1 = "";
/**
 * True when the pmvideo row has an examid; a bookmark jump restores _btshowexam visibility from
 * it.
 */
public static boolean _wehaveexam = false;
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loads layout Vfrm2, whose views back the declared fields such as _exoplayerview1 and the buttons
// used below.
mostCurrent._activity.LoadLayout("Vfrm2",mostCurrent.activityBA);
// The player raises its events with the prefix Player, handled by _player_ready, _player_error and
// the other Player subs.
mostCurrent._player.Initialize(processBA,"Player");
mostCurrent._exoplayerview1.setPlayer(mostCurrent._player);
// _sql1 is static, so the database is opened once per process and reused by later activity
// instances.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"studentdata.db",anywheresoftware.b4a.keywords.Common.False);};
// 1000*60 = 60000 ms. The timer is left disabled here and only _player_ready turns it on.
_checktimer.Initialize(processBA,"CheckTimer",(long)(1000*60));
_checktimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Timer1 ticks every 1000 ms while playback is running; _timer1_tick itself does nothing.
_timer1.Initialize(processBA,"Timer1",(long)(1000));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// FLAG_SECURE is applied before any video source is loaded.
_disablescreenshot();
// LoadData returns early when it stops at a dialog, so the button setup below still runs at once.
_loaddata();
// Playback controls stay disabled until _player_ready fires for the prepared source.
mostCurrent._btplay.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btpause.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btfirst.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btjump.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btbookm.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btshowexam.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._exoplayerview1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._btsendmsg.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
String _msg = "";
anywheresoftware.b4a.keywords.Common.LogImpl("424313857","Activity_KeyPress:"+BA.NumberToString(_keycode),0);
// switchObjectToInt gives the index of the matching value: back is 0, home is 1 and menu is 2.
// Home, menu and any other key reach return false, so default handling applies.
switch (BA.switchObjectToInt(_keycode,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_HOME,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU)) {
case 0: 
// A back press with the bookmark panel open removes the panel and still counts toward the
// double-press exit.
if (_showstate) { 
_showstate = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._pnlcon.RemoveAllViews();
mostCurrent._pnlcon.RemoveView();
 };
_msg = "";
if ((mostCurrent._datasource._langstr).equals("ar")) { 
_msg = "اضغط مرة اخري للخروج";}
else {
_msg = "Press another time to exit";};
// a second back press within 4 seconds exits
if (anywheresoftware.b4a.keywords.Common.Not(_btbackfirsttime)) { 
_btbackfirsttime = anywheresoftware.b4a.keywords.Common.True;
_btbacktimer = DateTime.getNow();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_msg),anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
// Example: a first press at t=10000 stores 10000. A second press at t=12500 is not above 14000, so
// the activity exits; a press at t=15000 would instead store 15000 and show the toast again.
if (DateTime.getNow()>_btbacktimer+4*1000) { 
_btbacktimer = DateTime.getNow();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_msg),anywheresoftware.b4a.keywords.Common.False);
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
// Inside the window the timers and player are stopped before finishing; an exception is logged,
// and Finish still runs.
try {
_checktimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._player.Pause();
mostCurrent._player.Release();
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);
anywheresoftware.b4a.keywords.Common.LogImpl("424313894",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
mostCurrent._activity.Finish();
 };
 };
// Returning false lets HandleKeyDelayed see an unhandled back press and call finish() as well.
if (true) return anywheresoftware.b4a.keywords.Common.False;
 break;
case 1: 
 break;
case 2: 
 break;
}
;
return false;
}
/**
 * The player is released only when the user closes the activity; on an ordinary pause it keeps its
 * state.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
try {
mostCurrent._player.Pause();
mostCurrent._player.Release();
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("423920647",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 };
return "";
}
/**
 * Runs the bookmark menu as a resumable sub that returns to the caller at its first WaitFor.
 */
public static void  _btbookm_click() throws Exception{
ResumableSub_BtBookm_Click rsub = new ResumableSub_BtBookm_Click(null);
rsub.resume(processBA, null);
}
/**
 * state selects the block to run. Each WaitFor registers this object and returns, and the runtime
 * later calls resume with the event values in result, landing at the state set just before
 * returning (40, 41 or 42); -1 ends the sub. parent is null, so every parent.x access works only
 * because the member is static and is resolved through the class; reaching an instance member
 * through parent would throw NullPointerException.
 */
public static class ResumableSub_BtBookm_Click extends BA.ResumableSub {
public ResumableSub_BtBookm_Click(students.one.onlineexam.videoplay2 parent) {
this.parent = parent;
}
students.one.onlineexam.videoplay2 parent;
anywheresoftware.b4a.objects.collections.List _oplist = null;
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
// Playback is paused while the menu shows. Only _savebookm restarts it; a cancel or a delete
// leaves it paused.
parent.mostCurrent._player.Pause();
_oplist = new anywheresoftware.b4a.objects.collections.List();
_oplist.Initialize();
if (true) break;

case 1:
this.state = 6;
if ((parent.mostCurrent._datasource._langstr).equals("ar")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_oplist.Add((Object)("حفظ العلامة"));
_oplist.Add((Object)("عرض العلامات"));
_oplist.Add((Object)("الغاء العلامات المحفوظة"));
 if (true) break;

case 5:
this.state = 6;
_oplist.Add((Object)("Save BookMark"));
_oplist.Add((Object)("Show BookMarks"));
_oplist.Add((Object)("Delete BookMarks"));
 if (true) break;

case 6:
this.state = 11;
if ((parent.mostCurrent._datasource._langstr).equals("ar")) { 
this.state = 8;
}else {
this.state = 10;
}if (true) break;

case 8:
this.state = 11;
anywheresoftware.b4a.keywords.Common.InputListAsync(_oplist,BA.ObjectToCharSequence(("قم بالاختيار")),(int) (-1),processBA,anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.InputListAsync(_oplist,BA.ObjectToCharSequence(("Please Select")),(int) (-1),processBA,anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 11:
this.state = 12;
;
// Resumes at state 40 with the chosen index in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 40;
return;
case 40:
this.state = 12;
_res = (Integer) result[0];
;

case 12:
this.state = 17;
// A cancelled dialog ends the sub here, and a negative index ends it at state 20.
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 14;
;}
if (true) break;

case 14:
this.state = 17;
if (true) return;
if (true) break;

case 17:
this.state = 18;
;

case 18:
this.state = 23;
if (_res<0) { 
this.state = 20;
;}
if (true) break;

case 20:
this.state = 23;
if (true) return;
if (true) break;

case 23:
this.state = 24;
;

case 24:
this.state = 39;
// Maps the chosen index to an action: 0 saves, 1 shows the list, 2 deletes all bookmarks of this
// video after confirmation.
switch (BA.switchObjectToInt(_res,(int) (0),(int) (1),(int) (2))) {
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
if (true) break;

case 26:
this.state = 39;
_savebookm();
 if (true) break;

case 28:
this.state = 39;
_showbookm();
 if (true) break;

case 30:
this.state = 31;
_msg1 = "";
_t1 = "";
_msg1 = "هل انت متأكد من الغاء جميع العلامات";
_t1 = "الغاء العلامات";
// The confirmation is always in Arabic, and only the positive button leads to the delete.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(_msg1),BA.ObjectToCharSequence(_t1),"الخروج","الغاء","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 41;
return;
case 41:
this.state = 31;
_result = (Integer) result[0];
;

case 31:
this.state = 38;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 33;
;}
if (true) break;

case 33:
this.state = 34;
// Queues a single DELETE for the current video id with no argument list.
_sql1.AddNonQueryToBatch("DELETE FROM videobookm Where vid="+BA.NumberToString(parent.mostCurrent._datasource._playvideoid),(anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) anywheresoftware.b4a.keywords.Common.Null));
// ExecNonQueryBatch runs asynchronously and returns a sender object. Waiting with it as the filter
// means only this batch's completion resumes the sub, at state 42 with the success flag.
_senderfilter = parent._sql1.ExecNonQueryBatch(processBA,"SQL");
anywheresoftware.b4a.keywords.Common.WaitFor("sql_nonquerycomplete", processBA, this, _senderfilter);
this.state = 42;
return;
case 42:
this.state = 34;
_success = (Boolean) result[0];
;

case 34:
this.state = 37;
// Only a failed delete gets a message; success ends silently.
if (anywheresoftware.b4a.keywords.Common.Not(_success)) { 
this.state = 36;
;}
if (true) break;

case 36:
this.state = 37;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("تعذر الغاء العلامات"),BA.ObjectToCharSequence("العاء العلامات"),processBA);
 if (true) break;

case 37:
this.state = 38;
;
 if (true) break;

case 38:
this.state = 39;
;
 if (true) break;

case 39:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Confirms before exiting; the resumable sub returns at the dialog.
 */
public static void  _btexit_click() throws Exception{
ResumableSub_BtExit_Click rsub = new ResumableSub_BtExit_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_BtExit_Click extends BA.ResumableSub {
public ResumableSub_BtExit_Click(students.one.onlineexam.videoplay2 parent) {
this.parent = parent;
}
students.one.onlineexam.videoplay2 parent;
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
_msg1 = "";
_t1 = "";
_msg1 = "هل تريد ايقاف الفيديو والخروج";
_t1 = "تأكيد الخروج";
// Waits for msgbox_result; state 5 reads the pressed button code.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(_msg1),BA.ObjectToCharSequence(_t1),"الخروج","الغاء","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 4;
// Only the positive button stops both timers, releases the player and finishes; any other answer
// leaves playback as it was.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent._checktimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._player.Pause();
parent.mostCurrent._player.Release();
parent.mostCurrent._activity.Finish();
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public static String  _btfirst_click() throws Exception{
// Seeks to 0 ms and leaves the play or pause state unchanged.
mostCurrent._player.setPosition((int) (0));
return "";
}
public static String  _btjump_click() throws Exception{
try {
// skip forward 20 seconds unless that would pass the end
if (mostCurrent._player.getPosition()+20*1000<mostCurrent._player.getDuration()-10) { 
// Example: at position 30000 with duration 60000, 50000 < 59990, so it seeks to 50000. At 45000,
// 65000 is not below 59990, so nothing moves; errors are logged and swallowed.
mostCurrent._player.setPosition((int) (mostCurrent._player.getPosition()+20*1000));
 };
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("424379397",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _btpause_click() throws Exception{
try {
// Timer1 stops together with the player.
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._player.Pause();
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("424510472",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _btplay_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("424444929","BtPlay_Click",0);
try {
// Timer1 starts together with playback; any exception is stored as LastException, logged and
// swallowed.
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._player.Play();
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("424444936",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Returns true when the device reports ADB enabled, using the activity context that
 * InitializeContext gives to isAdbEnabled.
 */
public static boolean  _checksecurity() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4j.object.JavaObject _jo2 = null;
boolean _isusbdeb = false;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(processBA);
_jo2 = new anywheresoftware.b4j.object.JavaObject();
// wraps this class so that its static isAdbEnabled can be called
_jo2 = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), getObject());
// RunMethod invokes the static isAdbEnabled with the context object and converts the result to a
// boolean.
_isusbdeb = BA.ObjectToBoolean(_jo2.RunMethod("isAdbEnabled",new Object[]{(Object)(_jo.getObject())}));
anywheresoftware.b4a.keywords.Common.LogImpl("425034761","isAdbEnabled :"+BA.ObjectToString(_isusbdeb),0);
if (_isusbdeb) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Each CheckTimer tick runs the checks as a resumable sub, since a failing check waits on a
 * message box.
 */
public static void  _checktimer_tick() throws Exception{
ResumableSub_CheckTimer_Tick rsub = new ResumableSub_CheckTimer_Tick(null);
rsub.resume(processBA, null);
}
/**
 * Runs two checks on each tick: ADB, then the headset when _foreceearphone is set. A failing check
 * stops both timers, releases the player, shows an Arabic message, waits for it and finishes.
 * After the ADB branch, flow still continues at state 4, the headset check.
 */
public static class ResumableSub_CheckTimer_Tick extends BA.ResumableSub {
public ResumableSub_CheckTimer_Tick(students.one.onlineexam.videoplay2 parent) {
this.parent = parent;
}
students.one.onlineexam.videoplay2 parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (_checksecurity()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._checktimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent._timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._player.Pause();
parent.mostCurrent._player.Release();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("لايمكن تشعيل مسجل للشاشة او التوصيل بجهاز خارجي"),BA.ObjectToCharSequence("ايقاف الفيديو"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 12;
return;
case 12:
this.state = 4;
_result = (Integer) result[0];
;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 4:
this.state = 11;
if (_foreceearphone) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
;
if (true) break;

case 7:
this.state = 10;
// Fails only when both the starter's _isheadsetconnected and datasource._headplugstate are false;
// either one reporting a connection keeps playback going.
if (anywheresoftware.b4a.keywords.Common.Not(parent.mostCurrent._starter._isheadsetconnected()) && anywheresoftware.b4a.keywords.Common.Not(parent.mostCurrent._datasource._headplugstate)) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent._checktimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent._timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._player.Pause();
parent.mostCurrent._player.Release();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("لايمكن تشغيل هذا الفيديو بدون سماعة اذن قم بتوصيلها قبل التشغيل"),BA.ObjectToCharSequence("ايقاف الفيديو"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 10;
_result = (Integer) result[0];
;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 10:
this.state = 11;
;
 if (true) break;

case 11:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * _value is the bookmark row id that _fillitem stored with the list item.
 */
public static String  _customlistview1_itemclick(int _index,Object _value) throws Exception{
int _id = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.keywords.Common.LogImpl("424182785","ItemClick :"+BA.NumberToString(_index),0);
_id = (int)(BA.ObjectToNumber(_value));
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery("SELECT * FROM videobookm WHERE id="+BA.NumberToString(_id)));
// If the row is missing, it shows a toast, closes the cursor and leaves the panel open.
if (_cursor.getRowCount()<1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("المعلومات غير متوفرة"),anywheresoftware.b4a.keywords.Common.False);
_cursor.Close();
if (true) return "";
 };
_cursor.setPosition((int) (0));
// Removes the panel, seeks to the saved vpos in milliseconds and starts playback if it was paused.
mostCurrent._pnlcon.RemoveAllViews();
mostCurrent._pnlcon.RemoveView();
mostCurrent._player.setPosition(_cursor.GetInt("vpos"));
_cursor.Close();
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._player.getIsPlaying())) { 
mostCurrent._player.Play();};
// _btshowexam visibility is restored from _wehaveexam, and Timer1 runs again because playback is
// running.
if (_wehaveexam) { 
mostCurrent._btshowexam.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._btshowexam.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
return "";
}
/**
 * Runs securescreen on the activity through its context, which sets FLAG_SECURE so the window is
 * kept out of screenshots and non-secure displays.
 */
public static String  _disablescreenshot() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(processBA);
_jo.RunMethod("securescreen",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
public static String  _extractyoutubevideoid(String _url) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _regex = null;
_regex = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// Group 1 captures the 11 characters after forms such as "v=", "youtu.be/" or "embed/"; it stops
// at a quote, &, ?, / or whitespace.
_regex = anywheresoftware.b4a.keywords.Common.Regex.Matcher("(?:https?://)?(?:www\\.)?(?:youtube\\.com/(?:[^/]+/.+/|(?:v|e(?:mbed)?)?/|.*[?&]v=)|youtu\\.be/)([^\"&?/\\s]{11})",_url);
if (_regex.Find()) { 
if (true) return _regex.Group((int) (1));
 }else {
if (true) return "";
 };
return "";
}
public static String  _fillitem(int _id,String _title,String _content,long _time) throws Exception{
anywheresoftware.b4a.objects.StringUtils _stu = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cb = null;
anywheresoftware.b4a.objects.LabelWrapper _lb1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lb2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lb3 = null;
_stu = new anywheresoftware.b4a.objects.StringUtils();
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
// The card panel first takes the full list width and height so the loaded layout has room; its
// real height is set at the end.
_p = _xui.CreatePanel(processBA,"");
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),mostCurrent._customlistview1._asview().getWidth(),mostCurrent._customlistview1._asview().getHeight());
// Loads carditem. The code then styles _contentholderpanel and the three labels, which must be
// this card's views for each card to get its own text.
_p.LoadLayout("carditem",mostCurrent.activityBA);
_cb = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cb.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._contentholderpanel.setBackground((android.graphics.drawable.Drawable)(_cb.getObject()));
mostCurrent._lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblcontent.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbldate.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_title));
mostCurrent._lbltitle.setHeight(_stu.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lbltitle.getObject()),BA.ObjectToCharSequence(mostCurrent._lbltitle.getText())));
// Stacks the labels: content starts 4 dip under the title's measured bottom, and the date starts 4
// dip under the content, whose height gets 2 dip extra.
mostCurrent._lblcontent.setTop((int) (mostCurrent._lbltitle.getTop()+mostCurrent._lbltitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
mostCurrent._lblcontent.setText(BA.ObjectToCharSequence(_content));
mostCurrent._lblcontent.setHeight((int) (_stu.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblcontent.getObject()),BA.ObjectToCharSequence(mostCurrent._lblcontent.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
mostCurrent._lbldate.setTop((int) (mostCurrent._lblcontent.getTop()+mostCurrent._lblcontent.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
mostCurrent._lbldate.setText(BA.ObjectToCharSequence(DateTime.Date(_time)+" "+DateTime.Time(_time)));
// right-align the texts for Arabic, left-align otherwise
if ((mostCurrent._datasource._langstr).equals("ar")) { 
_lb1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lb1 = mostCurrent._lbltitle;
_lb1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lb2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lb2 = mostCurrent._lblcontent;
_lb2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lb3 = new anywheresoftware.b4a.objects.LabelWrapper();
_lb3 = mostCurrent._lbldate;
_lb3.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 }else {
_lb1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lb1 = mostCurrent._lbltitle;
_lb1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lb2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lb2 = mostCurrent._lblcontent;
_lb2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lb3 = new anywheresoftware.b4a.objects.LabelWrapper();
_lb3 = mostCurrent._lbldate;
_lb3.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 };
// Leaves a 5 dip margin on each side: left is 5 dip and width is the list width minus 10 dip.
mostCurrent._contentholderpanel.setLeft((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
mostCurrent._contentholderpanel.setWidth((int) (mostCurrent._customlistview1._asview().getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._contentholderpanel.setHeight((int) (mostCurrent._lbldate.getTop()+mostCurrent._lbldate.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
// Example at density 1: title 0–40, content top 44 with height 60+2, date top 110 with height 20,
// so the holder is 132 and the card is 142.
_p.setHeight((int) (mostCurrent._contentholderpanel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// The row id becomes the item value that _customlistview1_itemclick receives.
mostCurrent._customlistview1._add(_p,_id);
return "";
}
public static String  _gdrivevideo(String _url) throws Exception{
String _fileid = "";
_fileid = "";
// Example: ".../file/d/XYZ/view" becomes "XYZ/view" after "/d/" and then "XYZ". A URL without
// "/d/" yields one element, so index 1 throws.
_fileid = anywheresoftware.b4a.keywords.Common.Regex.Split("/d/",_url)[(int) (1)];
_fileid = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_fileid)[(int) (0)];
// Builds the uc?export=download URL for the extracted file id and prepares the player with it.
_fileid = ("https://drive.google.com/uc?export=download&id="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_fileid))+"");
anywheresoftware.b4a.keywords.Common.LogImpl("423724038",_fileid,0);
mostCurrent._player.Prepare(mostCurrent._player.CreateUriSource(_fileid));
return "";
}
public static String  _gdrivevideobig(String _url) throws Exception{
String _fileid = "";
_fileid = "";
// Uses the same file id extraction as _gdrivevideo, with the same "/d/" requirement.
_fileid = anywheresoftware.b4a.keywords.Common.Regex.Split("/d/",_url)[(int) (1)];
_fileid = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_fileid)[(int) (0)];
// Streams the file through the Drive API v3 files endpoint with alt=media and a key parameter;
// LoadData uses this for Google links.
_fileid = ("https://www.googleapis.com/drive/v3/files/"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_fileid))+"/?key="+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)("YOUR_GOOGLE_API_KEY"))+"&alt=media");
mostCurrent._player.Prepare(mostCurrent._player.CreateUriSource(_fileid));
return "";
}
public static String  _getlinktypefromurl(String _url) throws Exception{
if (_url.contains("youtube.com") || _url.contains("youtu.be")) { 
if (true) return "YouTube";
 }else if(_url.contains("drive.google.com")) { 
if (true) return "Google";
 }else if(_url.toLowerCase().endsWith(".mp4")) { 
if (true) return "MP4";
 }else if(_url.toLowerCase().endsWith(".webp")) { 
if (true) return "WebP";
 }else {
if (true) return "Unknown Link Type";
 };
return "";
}
public static String  _globals() throws Exception{
// Runs from initializeGlobals on every afterFirstLayout. Fresh wrappers and reset flags mean a
// reopened activity starts with no pending back press, ready flag, exam flag or open panel state.
mostCurrent._exoplayerview1 = new anywheresoftware.b4a.objects.SimpleExoPlayerViewWrapper();
mostCurrent._player = new anywheresoftware.b4a.objects.SimpleExoPlayerWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btplay = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btpause = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btfirst = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btexit = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btbookm = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btsendmsg = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btjump = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btshowexam = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._pnlcon = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._customlistview1 = new b4a.example3.customlistview();
mostCurrent._contentholderpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblcontent = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_showstate = anywheresoftware.b4a.keywords.Common.False;
_playpos = (int) (0);
mostCurrent._orgtext = "";
_firstready = anywheresoftware.b4a.keywords.Common.False;
_btbackfirsttime = anywheresoftware.b4a.keywords.Common.False;
_btbacktimer = (long) (0);
mostCurrent._btsendmsg = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._senderid = "";
mostCurrent._sendername = "";
_foreceearphone = anywheresoftware.b4a.keywords.Common.False;
_lastchecktick = (long) (0);
mostCurrent._videoidstr = "";
mostCurrent._examid1 = "";
_wehaveexam = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Runs the load as a resumable sub, so activity_create continues while a dialog is waiting.
 */
public static void  _loaddata() throws Exception{
ResumableSub_LoadData rsub = new ResumableSub_LoadData(null);
rsub.resume(processBA, null);
}
/**
 * Steps in order: ADB check, pmvideo row lookup, earphone flag, expiry check, link decryption,
 * exam id, sender fields, then preparing the player according to the link type.
 */
public static class ResumableSub_LoadData extends BA.ResumableSub {
public ResumableSub_LoadData(students.one.onlineexam.videoplay2 parent) {
this.parent = parent;
}
students.one.onlineexam.videoplay2 parent;
int _result = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
long _savedtime = 0L;
long _edays = 0L;
String _vv = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (_checksecurity()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._checktimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent._timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._player.Pause();
parent.mostCurrent._player.Release();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("لايمكن تشعيل مسجل للشاشة او التوصيل بجهاز خارجي"),BA.ObjectToCharSequence("ايقاف الفيديو"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 38;
return;
case 38:
this.state = 4;
_result = (Integer) result[0];
;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 4:
this.state = 5;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Selects the row for datasource._playvideoid. When none exists, flow jumps to state 37 and only
// closes the cursor, so nothing is prepared and the controls stay disabled.
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._sql1.ExecQuery("SELECT * FROM pmvideo Where vid="+BA.NumberToString(parent.mostCurrent._datasource._playvideoid)));
if (true) break;

case 5:
this.state = 37;
if (_cursor.getRowCount()>0) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_cursor.setPosition((int) (0));
if (true) break;

case 8:
this.state = 13;
// EarPhones equal to 1 makes a headset mandatory; any other value clears the requirement.
if (_cursor.GetInt("EarPhones")==1) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
parent._foreceearphone = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 12:
this.state = 13;
parent._foreceearphone = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 13:
this.state = 20;
// Expiry is checked only when ExpireState is 1, using savetime in milliseconds and ExpireDays.
if (_cursor.GetInt("ExpireState")==1) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_savedtime = _cursor.GetLong("savetime");
_edays = (long) (_cursor.GetInt("ExpireDays"));
if (true) break;

case 16:
this.state = 19;
// the video expires ExpireDays days after it was saved
if (DateTime.getNow()>_savedtime+_edays*1000*60*60*24) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("لايمكن عرض الفيديو لانقضاء مدتة"),BA.ObjectToCharSequence("التحقق"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 39;
return;
case 39:
this.state = 19;
_result = (Integer) result[0];
;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 19:
this.state = 20;
;
 if (true) break;

case 20:
this.state = 21;
;
// The "short" column holds the link, which goes through _decrypttext before use.
_vv = parent.mostCurrent._datasource._decrypttext(parent.mostCurrent.activityBA,_cursor.GetString("short"));
parent.mostCurrent._videoidstr = _vv;
if (true) break;

case 21:
this.state = 26;
// A non-empty examid sets _wehaveexam, stores the decrypted exam id and shows _btshowexam; an
// empty one hides it.
if ((_cursor.GetString("examid")).equals("") == false) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 26;
parent._wehaveexam = anywheresoftware.b4a.keywords.Common.True;
parent.mostCurrent._examid1 = parent.mostCurrent._datasource._decrypttext(parent.mostCurrent.activityBA,_cursor.GetString("examid"));
parent.mostCurrent._btshowexam.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 25:
this.state = 26;
parent._wehaveexam = anywheresoftware.b4a.keywords.Common.False;
parent.mostCurrent._btshowexam.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 26:
this.state = 27;
;
parent.mostCurrent._senderid = _cursor.GetString("SenderID");
parent.mostCurrent._sendername = _cursor.GetString("SenderName");
// Clearing _firstready lets the next ready event for this source enable the controls and
// CheckTimer.
parent._firstready = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 27:
this.state = 36;
// Google links go through _gdrivevideobig, MP4 and WebP are prepared as direct URIs, and YouTube
// and every other type fall to the default branch, which shows a toast and finishes.
switch (BA.switchObjectToInt(_getlinktypefromurl(parent.mostCurrent._videoidstr),"Google","MP4","WebP")) {
case 0:
    this.state = 29;
    break;
case 1:
    this.state = 31;
    break;
case 2:
    this.state = 33;
    break;
default:
    this.state = 35;
    break;
}
if (true) break;

case 29:
this.state = 36;
_gdrivevideobig(parent.mostCurrent._videoidstr);
 if (true) break;

case 31:
this.state = 36;
parent.mostCurrent._player.Prepare(parent.mostCurrent._player.CreateUriSource(parent.mostCurrent._videoidstr));
 if (true) break;

case 33:
this.state = 36;
parent.mostCurrent._player.Prepare(parent.mostCurrent._player.CreateUriSource(parent.mostCurrent._videoidstr));
 if (true) break;

case 35:
this.state = 36;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("فيديو غير متوافق"),anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._activity.Finish();
 if (true) break;

case 36:
this.state = 37;
;
 if (true) break;

case 37:
this.state = -1;
;
// The cursor is closed at state 37, which every path without an early return reaches.
_cursor.Close();
if (true) break;

            }
        }
    }
}
public static String  _player_complete() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("423461889","Player Complete",0);
return "";
}
public static String  _player_error(String _error) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("423527425","Player Error :"+_error,0);
return "";
}
public static String  _player_ready() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("423592961","Player Ready",0);
// Only the first ready event after LoadData enables CheckTimer and the controls; later ready
// events change nothing.
if (_firstready==anywheresoftware.b4a.keywords.Common.False) { 
_firstready = anywheresoftware.b4a.keywords.Common.True;
_checktimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btplay.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btpause.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btfirst.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btjump.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btbookm.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _player_trackchanged() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("423658497","Player TrackChanged",0);
return "";
}
public static String  _process_globals() throws Exception{
// Creates the process-wide timer, SQL and XUI wrappers; activity_create initializes the timers and
// the database.
_timer1 = new anywheresoftware.b4a.objects.Timer();
_checktimer = new anywheresoftware.b4a.objects.Timer();
_sql1 = new anywheresoftware.b4a.sql.SQL();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
return "";
}
public static String  _savebookm() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _id = null;
String _title = "";
String _remark = "";
int _res = 0;
anywheresoftware.b4a.objects.collections.Map _maprec = null;
anywheresoftware.b4a.objects.collections.List _reclist = null;
// Positions under 1000 ms are refused with a toast.
if (mostCurrent._player.getPosition()<1000) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("لايمكن تسجيل هذة النقطة"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 };
_id = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_title = "";
_id.setInput("");
_id.setInputType(1);
// InputDialog.Show blocks until the user answers and returns a DialogResponse; on the positive
// button an empty title is rejected.
_res = _id.Show("ادخل عنوان المقطع المراد حفظة","حفظ مقطع","موافق","الغاء","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"question.png").getObject()));
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (_id.getInput().equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("لابد من ادخال عنوان"),anywheresoftware.b4a.keywords.Common.False);
if (true) return "";
 }else {
_title = _id.getInput();
_id.setInput("");
_id.setInputType(1);
// A second dialog asks for an optional remark; anything but the positive button keeps the remark
// as "".
_res = _id.Show("ادخل ملاحظات المقطع في حالة الرعبة في ذلك","حفظ مقطع","موافق","الغاء","",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"question.png").getObject()));
_remark = "";
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_remark = _id.getInput();};
// Builds one record: vpos holds the player position in milliseconds and vtime holds
// DateTime.getNow. It is inserted into videobookm as a one-element list through
// dbutils._insertmaps.
_maprec = new anywheresoftware.b4a.objects.collections.Map();
_reclist = new anywheresoftware.b4a.objects.collections.List();
_reclist.Initialize();
_reclist.Clear();
_maprec.Initialize();
_maprec.Put((Object)("vtitle"),(Object)(_title));
_maprec.Put((Object)("vid"),(Object)(mostCurrent._datasource._playvideoid));
_maprec.Put((Object)("vpos"),(Object)(mostCurrent._player.getPosition()));
_maprec.Put((Object)("vrem"),(Object)(_remark));
_maprec.Put((Object)("vtime"),(Object)(DateTime.getNow()));
_reclist.Add((Object)(_maprec.getObject()));
mostCurrent._dbutils._insertmaps(mostCurrent.activityBA,_sql1,"videobookm",_reclist);
// Restarts playback that _btbookm_click paused; an early return leaves it paused.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._player.getIsPlaying())) { 
mostCurrent._player.Play();};
};
 };
return "";
}
public static String  _showbookm() throws Exception{
int _c1 = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery("Select * FROM videobookm Where vid="+BA.NumberToString(mostCurrent._datasource._playvideoid)));
// With no bookmarks for this video it shows a toast, closes the cursor and opens no panel.
if (_cursor.getRowCount()<1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("لاتوجد نقاط مسجلة"),anywheresoftware.b4a.keywords.Common.False);
_cursor.Close();
if (true) return "";
 };
// The panel is created once, with the event prefix PnlCon, and reused afterwards.
if (mostCurrent._pnlcon.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._pnlcon.Initialize(mostCurrent.activityBA,"PnlCon");};
// The panel is removed from any previous parent before AddView, because Android throws
// IllegalStateException when a view that already has a parent is added again.
mostCurrent._pnlcon.RemoveAllViews();
mostCurrent._pnlcon.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlcon.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// Loads layout "2" into the panel; _fillitem sizes its cards from _customlistview1, so it runs
// after this load.
mostCurrent._pnlcon.LoadLayout("2",mostCurrent.activityBA);
mostCurrent._pnlcon.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
mostCurrent._pnlcon.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnlcon.BringToFront();
{
final int step45 = 1;
final int limit45 = (int) (_cursor.getRowCount()-1);
_c1 = (int) (0) ;
// Visits rows 0 through count-1 with step 1, adding one card per bookmark row.
for (;(step45 > 0 && _c1 <= limit45) || (step45 < 0 && _c1 >= limit45) ;_c1 = ((int)(0 + _c1 + step45))  ) {
_cursor.setPosition(_c1);
_fillitem(_cursor.GetInt("id"),_cursor.GetString("vtitle"),_cursor.GetString("vrem"),_cursor.GetLong("vtime"));
 }
};
_cursor.Close();
// Marks the panel as open so the next back press removes it.
_showstate = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Called through JavaObject by _disablescreenshot; FLAG_SECURE is both the flag value and the
 * mask.
 */
public void  securescreen(){
this.getWindow().setFlags((android.view.WindowManager.LayoutParams.FLAG_SECURE),(android.view.WindowManager.LayoutParams.FLAG_SECURE));
}
public void  unsecurescreen(){
this.getWindow().clearFlags((android.view.WindowManager.LayoutParams.FLAG_SECURE));
}
public static boolean isAdbEnabled(Context context) {
// Reads Settings.Global.ADB_ENABLED with a default of 0 when the setting is absent; any positive
// value counts as enabled.
return(android.provider.Settings.Secure.getInt(context.getContentResolver(),android.provider.Settings.Global.ADB_ENABLED,0)>0);
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * The resumable subs waiting on this event receive its value through WaitFor; this body itself
 * does nothing.
 */
public static void  _inputlist_result(int _res) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static void  _sql_nonquerycomplete(boolean _success) throws Exception{
}
/**
 * Timer1 runs while playback runs, but each tick does nothing here.
 */
public static String  _timer1_tick() throws Exception{
return "";
}
}

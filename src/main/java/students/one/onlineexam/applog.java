/*
 * Runs the Google sign-in screen of the exam app. It lays out a spinner, a sign-in button and a
 * row of small animated buttons, then checks whether Firebase already has a signed-in user.
 * Sign-in goes from the auth events through a token request to _firebasesignedin, which either
 * restores the student from saved settings or posts an SQL query to the server. The server's
 * answer arrives in _jobdone, which chooses between registration, suspension, device binding, a
 * data wipe or the exam list. The login button's tag records the step reached, student details are
 * shared through static fields of datasource and kept through statemanager settings, and the
 * lifecycle code at the top turns Android callbacks into the named events handled by the
 * underscore methods.
 */
package students.one.onlineexam;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.FirebaseAuthWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * One instance at a time is tracked in mostCurrent. Static fields hold the state shared by every
 * instance and by the event methods, which are all static and reach the views through mostCurrent.
 */
public class applog extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. The event
	 * methods use it without a null check, so they must only run while an instance is current.
	 */
	public static applog mostCurrent;
	/**
	 * Guards WaitForLayout so that afterFirstLayout runs once per created instance. Every onCreate
	 * resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the process raises its first activity_create. It is passed as FirstTime,
	 * which is why _auth is initialized only once.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime built by the first onCreate and reused by later instances. Every event
	 * in this class is raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to the layout. It stays null until the first layout pass, and
	 * onResume relies on that to skip the resume message during creation.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so that a newer instance can
     * finish it in onCreate. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the instance current and unpaused.
     */
    public static boolean dontPause;
    /**
     * Local database. _activity_create opens it on studentdata.db in the internal folder only if
     * it is not open yet, and because the field is static it lives on across instances.
     */
    public static SQL _sql1 = null;
public static B4XViewWrapper.XUI _xui = null;
/**
 * Firebase auth wrapper whose auth_signedin and auth_tokenavailable events drive the sign-in path.
 */
public static FirebaseAuthWrapper _auth = null;
public Common __c = null;
public ProgressBarWrapper _pbspinner = null;
public IME _ime = null;
public LabelWrapper _label1 = null;
/**
 * Device id generated in _jobdone and sent in the Log_DVUpdate query. It is static so that the
 * Log_DVUpdate answer stores the same value as MyDviceID.
 */
public static String _newdeviceid = "";
public static boolean _savedeviceid = false;
 // the two test codes are hidden values: blank here, set as settings by whoever starts the program
public static String _testcode1 = "";
public static String _testcode2 = "";
/**
 * The sign-in button. Its tag is 0 before the account has passed the server checks and 1 after,
 * and _btgogglelogin_click uses the tag to choose the next step.
 */
public ButtonWrapper _btgogglelogin = null;
/**
 * Set when a token has been accepted, so that repeated auth_tokenavailable events do not run
 * _firebasesignedin again. It is cleared before each new token request.
 */
public static boolean _gettoken = false;
public static boolean _actionbarhomeclicked = false;
public dateutils _dateutils = null;
public students.one.onlineexam.main _main = null;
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
 * Polls every 5 ms on the main handler until the layout reports a nonzero width. It then copies
 * the measured size into the layout params and calls afterFirstLayout. It stops without doing
 * anything if that step already ran or no instance is current.
 */
public static class WaitForLayout implements Runnable {
    public WaitForLayout() {
	}
	public void run() {
        if(afterFirstLayout)
            return;
        if(mostCurrent == null)
            return;
		
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
        }
        else {
            // Pins the measured height and width into the layout params so that the layout keeps
            // the size it was first given.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
	}
}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first instance in the process builds processBA, loads the handler table and
        // sets the device scale. A later instance finishes any older instance still alive instead.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "students.one.onlineexam", "students.one.onlineexam.applog");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (applog).");
                p.finish();
            }
        }
        // The runtime stays marked as paused until afterFirstLayout clears the flag, so no
        // activity events are handled before the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
            this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Drops the link to the previous instance's activityBA before this instance builds its
        // own.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first poll is posted here only when startFromActivity returns true. The same wl
        // object is also handed to the helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
    private void afterFirstLayout() {
        // A newer instance may have been created while this one waited for layout, and only
        // mostCurrent continues.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "students.one.onlineexam", "students.one.onlineexam.applog");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance is about to create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "students.one.onlineexam.applog", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run first, then the activity globals that create the view wrappers. Both
        // run before activity_create, whose code uses _pbspinner, _label1 and _sql1.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (applog) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so later instances receive FirstTime false.
		isFirst = false;
		// Activity_create can pause this instance or start another one, so the resume step runs
		// only if this instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (applog) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection, so that items added
        // during activity_create appear.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Items collected here become real menu entries in onCreateOptionsMenu. The list is created on
	 * the first add.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists. Reflection keeps this code loadable on APIs without ActionBar, and
            // any failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that reports it handled the menu stops the default building here.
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
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased so that it matches the handler names. For example, an
			// item whose event name is Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home button raises activity_actionbarhomeclick, which onCreateOptionsMenu enables only
    // when a handler exists.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
    public static Class<?> getObject() {
		return applog.class;
	}
    /**
     * Cached results of the subExists lookups; null means not checked yet.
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
            // On API 18 and later the back key is posted to the handler. The keypress event then
            // runs after onKeyDown has returned, and the key is always reported as consumed.
            if (keyCode == KeyCodes.KEYCODE_BACK &&
                Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                // Other keys are raised at once. If the handler returns false, the key goes on to
                // the default behaviour.
                if (!new HandleKeyDelayed().runDirectly(keyCode))
                    return super.onKeyDown(keyCode, event);
                else 
                    return true;
            }
        }
		else
			return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // A null or true result consumes the key. A false result with the back key finishes
            // the activity. A false result for any other key is passed back to the caller.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		    if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
        
    }
	@Override 
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As with keypress, a null or true result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it instead of the launch
		// intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null when the instance is paused before its first layout finished.
        // Nothing was raised for it yet, so there is nothing to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Closes any modal dialog before the pause event runs.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (applog) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (applog) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the pause event has been raised but the instance stays current and
        // the runtime stays active.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that may come back is remembered, so that a new instance can finish it
        // in onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume after onResume has returned. It checks at both points that the
     * instance it was made for is still mostCurrent, so a resume for a replaced instance is
     * dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            applog mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (applog) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The result goes to processBA first, and only the request code and result code go to the
		// hook.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises activity_permissionresult once for each permission, with true when the grant
        // result is 0 (PackageManager.PERMISSION_GRANTED).
        // ResumableSub_CheckAndRequestNotificationPermission waits for this event.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Finds the main class of the app's package by name and runs its initializeProcessGlobals. Any
 * failure is rethrown unchecked, which stops the activity from being created.
 */
public static void initializeProcessGlobals() {
    try {
        Class<?> cls = Class.forName(BA.applicationContext.getPackageName() + ".main");
        cls.getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

/**
 * Builds the screen and then takes one of two paths. If Firebase has a current user, it continues
 * that session through _auth_signedin. Otherwise it saves StudentID 0 and shows the sign-in prompt
 * with the button enabled.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) { 
_auth.Initialize(processBA,"auth");};
mostCurrent._activity.LoadLayout("Logfrm2",mostCurrent.activityBA);
mostCurrent._ime.Initialize("IME");
mostCurrent._pbspinner.Initialize(mostCurrent.activityBA,"");
mostCurrent._pbspinner.setIndeterminate(true);
mostCurrent._pbspinner.setVisible(true);
// Centres a 60 dip spinner. At 400 px width and density 1, for example, the left edge is 200 - 30
// = 170 px.
mostCurrent._activity.AddView(mostCurrent._pbspinner.getObject(),Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-Common.DipToCurrent(30),Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-Common.DipToCurrent(30),Common.DipToCurrent(60),Common.DipToCurrent(60));
mostCurrent._pbspinner.BringToFront();
datasource._checkmyfontsize(mostCurrent.activityBA,mostCurrent._label1);
// The button is 70% of the screen width, its height a quarter of that width, and it is centred. At
// 1080 px this gives 756 x 189, with a left edge of (1080 - 756) / 2 = 162.
mostCurrent._btgogglelogin.setWidth((int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.7));
mostCurrent._btgogglelogin.setHeight((int) (mostCurrent._btgogglelogin.getWidth()*0.25));
mostCurrent._btgogglelogin.setLeft((int) ((Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._btgogglelogin.getWidth())/(double)2));
// The button stays disabled until one of the paths below decides what a tap should do.
mostCurrent._btgogglelogin.setEnabled(false);
// The database is opened only once per process, because _sql1 is static and outlives this
// instance.
if (!_sql1.IsInitialized()) { 
_sql1.Initialize(File.getDirInternal(),"studentdata.db",false);};
ButtonWrapper _bthelp = new ButtonWrapper();
ButtonWrapper _btlang = new ButtonWrapper();
ButtonWrapper _btlogout = new ButtonWrapper();
ButtonWrapper _btshare = new ButtonWrapper();
// Small buttons are 15% of the width and are placed one and a half widths above the bottom. At
// 1080 x 1920 that is 162 px square with a top of 1920 - 243 = 1677.
int _bwidth = (int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.15);
int _bactop = (int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_bwidth*1.5);
_bthelp.Initialize(mostCurrent.activityBA,"BtHelp");
// Each button is added off screen at x = -bwidth and then slides to its place over 300 ms.
mostCurrent._activity.AddView(_bthelp.getObject(),-_bwidth,_bactop,_bwidth,_bwidth);
_setbuttonback(_bthelp,"question.png","question-p.png");
// Right-aligned positions step left by one width plus 10 dip each: help ends at 100%x - bwidth -
// 10dip, logout at minus 2 widths and 20 dip, share at minus 3 widths and 30 dip.
_bthelp.SetLayoutAnimated(300,Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_bwidth-Common.DipToCurrent(10),_bactop,_bwidth,_bwidth);
_btlogout.Initialize(mostCurrent.activityBA,"BtLogOut");
mostCurrent._activity.AddView(_btlogout.getObject(),-_bwidth,_bactop,_bwidth,_bwidth);
_setbuttonback(_btlogout,"logout.png","logout.png");
_btlogout.SetLayoutAnimated(300,Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_bwidth*2-Common.DipToCurrent(20),_bactop,_bwidth,_bwidth);
_btshare.Initialize(mostCurrent.activityBA,"BtShare");
mostCurrent._activity.AddView(_btshare.getObject(),-_bwidth,_bactop,_bwidth,_bwidth);
_setbuttonback(_btshare,"testme.png","testme.png");
_btshare.SetLayoutAnimated(300,Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_bwidth*3-Common.DipToCurrent(30),_bactop,_bwidth,_bwidth);
_btlang.Initialize(mostCurrent.activityBA,"BtLang");
mostCurrent._activity.AddView(_btlang.getObject(),-_bwidth,_bactop,_bwidth,_bwidth);
_setbuttonback(_btlang,"lang.png","lang.png");
_btlang.SetLayoutAnimated(300,Common.DipToCurrent(10),_bactop,_bwidth,_bwidth);
// The language button still slides to 10 dip from the left but is hidden straight away.
_btlang.setVisible(false);
// The token guard and the test mode flag are cleared on every create, so each sign-in starts from
// a clean state.
_gettoken = false;
datasource._testmode = false;
// An existing Firebase session skips the button and goes straight to the e-mail check and token
// request.
if (_auth.getCurrentUser().IsInitialized()) { 
Common.LogImpl("4458814","already signed it",0);
_auth_signedin(_auth.getCurrentUser());
 }else {
mostCurrent._pbspinner.setVisible(false);
// With no user, StudentID is saved as 0, so that _firebasesignedin later treats the account as
// unknown and asks the server.
statemanager._setsetting(mostCurrent.activityBA,"StudentID",BA.NumberToString(0));
statemanager._savesettings(mostCurrent.activityBA);
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Please Sign In"));
// The prompt follows the language setting: text for ar is right-aligned, and any other language
// uses the English text left-aligned.
if ((datasource._langstr).equals("ar")) { 
mostCurrent._label1.setText(BA.ObjectToCharSequence("\u0642\u0645 \u0628\u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644 \u0628\u062d\u0633\u0627\u0628 \u062c\u0648\u062c\u0644"));
mostCurrent._label1.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.RIGHT));
datasource._checkmyfontsize(mostCurrent.activityBA,mostCurrent._label1);
 }else {
mostCurrent._label1.setText(BA.ObjectToCharSequence("Please Sign In With Google Account"));
mostCurrent._label1.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
datasource._checkmyfontsize(mostCurrent.activityBA,mostCurrent._label1);
 };
// Tag 0 makes the next tap start Google sign-in.
mostCurrent._btgogglelogin.setTag((Object)(0));
_setbuttonback(mostCurrent._btgogglelogin,"btn_google_signin.png","btn_google2.png");
mostCurrent._btgogglelogin.setEnabled(true);
 };
return "";
}
/**
 * Back closes every activity in the task, finishes this one and returns true so that onKeyDown
 * consumes the key. An error while closing is only logged, and true is still returned. Other keys
 * return false and get the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
Common.LogImpl("41507329","KeyPress :"+BA.NumberToString(_keycode),0);
if (_keycode==KeyCodes.KEYCODE_BACK) { 
try {
_closeactivities();
mostCurrent._activity.Finish();
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
Common.LogImpl("41507335",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return true;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Requests the user's ID token only when the account has a real e-mail. A blank e-mail, or the
 * text null in any case, signs the user out of Google and restores the sign-in button instead.
 */
public static String  _auth_signedin(FirebaseAuthWrapper.FirebaseUserWrapper _user) throws Exception{
try {
Common.LogImpl("4524290","SignedIn From Starter: "+_user.getDisplayName()+":"+_user.getEmail(),0);
if ((_user.getEmail()).equals("") == false && (_user.getEmail().toLowerCase()).equals("null") == false) { 
Common.LogImpl("4524304","SignedIn From Starter: "+_user.getDisplayName(),0);
mostCurrent._label1.setText(BA.ObjectToCharSequence("\u0642\u0645 \u0628\u0627\u0644\u062f\u062e\u0648\u0644 \u0627\u0644\u0627\u0646"));
// Cleared so that the coming auth_tokenavailable is accepted.
_gettoken = false;
_auth.GetUserTokenId(processBA,_user,false);
 }else {
try {
mostCurrent._btgogglelogin.setTag((Object)(0));
mostCurrent._pbspinner.setVisible(false);
_setbuttonback(mostCurrent._btgogglelogin,"btn_google_signin.png","btn_google2.png");
mostCurrent._btgogglelogin.setEnabled(true);
_auth.SignOutFromGoogle();
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
Common.LogImpl("4524300",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 };
 } 
       catch (Exception e17) {
			// Any failure in the first branch leads to the same reset as a missing e-mail, and
			// failures during that reset are only logged.
			processBA.setLastException(e17);
Common.LogImpl("4524310",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
try {
mostCurrent._btgogglelogin.setTag((Object)(0));
mostCurrent._pbspinner.setVisible(false);
_setbuttonback(mostCurrent._btgogglelogin,"btn_google_signin.png","btn_google2.png");
mostCurrent._btgogglelogin.setEnabled(true);
_auth.SignOutFromGoogle();
 } 
       catch (Exception e25) {
			processBA.setLastException(e25);
Common.LogImpl("4524319",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 };
return "";
}
/**
 * Accepts only the first successful token after _gettoken was cleared. It stores the token in
 * datasource and starter, then continues to _firebasesignedin. A failed request shows a toast,
 * resets the button to tag 0 and signs out of Google.
 */
public static String  _auth_tokenavailable(FirebaseAuthWrapper.FirebaseUserWrapper _user,boolean _success,String _tokenid) throws Exception{
Common.LogImpl("4589825","Auth_TokenAvailable :"+BA.ObjectToString(_success),0);
Common.LogImpl("4589826",BA.ObjectToString(_gettoken),0);
if (_success) { 
if (!_gettoken) { 
_gettoken = true;
Common.LogImpl("4589849","TokenAvailable :"+BA.ObjectToString(_success),0);
datasource._mytokenid = _tokenid;
starter._strfirebasesignedinusertoken = _tokenid;
_firebasesignedin(_user);
 };
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("\u062d\u0637\u0623 \u0641\u064a \u0627\u0644\u0627\u062a\u0635\u0627\u0644"),false);
try {
mostCurrent._btgogglelogin.setTag((Object)(0));
mostCurrent._pbspinner.setVisible(false);
_setbuttonback(mostCurrent._btgogglelogin,"btn_google_signin.png","btn_google2.png");
mostCurrent._btgogglelogin.setEnabled(true);
_auth.SignOutFromGoogle();
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
Common.LogImpl("4589843",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 };
return "";
}
/**
 * Shows the spinner, then reads the tag. Tag 1, set once the account has passed the server checks,
 * runs _checkhowtostart. Any other tag starts Google sign-in, whose result arrives in
 * auth_signedin.
 */
public static String  _btgogglelogin_click() throws Exception{
Common.LogImpl("4655361","BtGoggleLogin_Click",0);
Common.LogImpl("4655362",BA.ObjectToString(mostCurrent._btgogglelogin.getTag()),0);
if (mostCurrent._pbspinner.IsInitialized()) { 
mostCurrent._pbspinner.setVisible(true);};
if ((int) BA.ObjectToNumber(mostCurrent._btgogglelogin.getTag())==1) { 
_checkhowtostart();
 }else {
_auth.SignInWithGoogle(processBA);
 };
return "";
}
public static String  _bthelp_click() throws Exception{
Common.StartActivity(processBA,showhelp.getObject());
return "";
}
public static String  _btlang_click() throws Exception{
_changelang();
return "";
}
/**
 * Starts the logout confirmation as a resumable sub, which returns as soon as the dialog is shown.
 */
public static void  _btlogout_click() throws Exception{
ResumableSub_BtLogOut_Click rsub = new ResumableSub_BtLogOut_Click(null);
rsub.resume(processBA, null);
}
/**
 * Each resume call runs states until a WaitFor and then returns. The runtime calls resume again in
 * state 17 with the dialog result in result[0]. Only a positive answer signs out of Google, saves
 * StudentID 0 and restores the prompt and the tag-0 button.
 */
public static class ResumableSub_BtLogOut_Click extends BA.ResumableSub {
public ResumableSub_BtLogOut_Click(students.one.onlineexam.applog parent) {
this.parent = parent;
}
students.one.onlineexam.applog parent;
String _msg22 = "";
String _title22 = "";
int _mresult1 = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_msg22 = "";
_title22 = "";
break;

case 1:
this.state = 6;
if ((datasource._langstr).equals("ar")) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_msg22 = "\u0647\u0644 \u0627\u0646\u062a \u0645\u062a\u0623\u0643\u062f \u0645\u0646 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062e\u0631\u0648\u062c \u0645\u0646 \u062d\u0633\u0627\u0628 \u062c\u0648\u062c\u0644";
_title22 = "\u0627\u0644\u062e\u0631\u0648\u062c";
Common.Msgbox2Async(BA.ObjectToCharSequence(_msg22),BA.ObjectToCharSequence(_title22),"\u062a\u0633\u062d\u064a\u0644 \u0627\u0644\u062e\u0631\u0648\u062c","\u0627\u0644\u063a\u0627\u0621","",Common.LoadBitmap(File.getDirAssets(),"subscription.png"),processBA,false);
break;

case 5:
this.state = 6;
_msg22 = "Are you sure you are signed out of Google account";
_title22 = "Signed Out";
Common.Msgbox2Async(BA.ObjectToCharSequence(_msg22),BA.ObjectToCharSequence(_title22),"Signed Out","Cancel","",Common.LoadBitmap(File.getDirAssets(),"subscription.png"),processBA,false);
break;

case 6:
this.state = 7;
// WaitFor registers this object for msgbox_result and the method returns. The state set after it,
// 17, is where the next resume reads the answer.
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 17;
return;
case 17:
this.state = 7;
_mresult1 = (Integer) result[0];
break;

case 7:
this.state = 16;
// Cancel or a dismissed dialog skips straight to state 16 and ends with nothing changed.
if (_mresult1==DialogResponse.POSITIVE) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_auth.SignOutFromGoogle();
statemanager._setsetting(mostCurrent.activityBA,"StudentID",BA.NumberToString(0));
statemanager._savesettings(mostCurrent.activityBA);
break;

case 10:
this.state = 15;
if ((datasource._langstr).equals("ar")) { 
this.state = 12;
}else {
this.state = 14;
}
break;

case 12:
this.state = 15;
mostCurrent._label1.setText(BA.ObjectToCharSequence("\u0642\u0645 \u0628\u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644 \u0628\u062d\u0633\u0627\u0628 \u062c\u0648\u062c\u0644"));
mostCurrent._label1.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.RIGHT));
datasource._checkmyfontsize(mostCurrent.activityBA,mostCurrent._label1);
break;

case 14:
this.state = 15;
mostCurrent._label1.setText(BA.ObjectToCharSequence("Please Sign In With Google Account"));
mostCurrent._label1.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
datasource._checkmyfontsize(mostCurrent.activityBA,mostCurrent._label1);
break;

case 15:
this.state = 16;
mostCurrent._pbspinner.setVisible(false);
mostCurrent._btgogglelogin.setTag((Object)(0));
_setbuttonback(mostCurrent._btgogglelogin,"btn_google_signin.png","btn_google2.png");
mostCurrent._btgogglelogin.setEnabled(true);
break;

case 16:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
/**
 * Shows a blocking input dialog for a test code. A matching code fills datasource with a fixed
 * test student, subscribes to the push topics, starts the permission check, opens the exam list
 * and closes this screen.
 */
public static String  _btshare_click() throws Exception{
int _mresult3 = 0;
InputDialog _input = new InputDialog();
_input.setInput("");
_input.setInputType(1);
_mresult3 = _input.Show("Please Input Test Code","Test System","OK","Cancel","",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"question.png").getObject());
if (_mresult3!=DialogResponse.POSITIVE) { 
return "";};
if ((_input.getInput()).equals("")) { 
return "";};
if ((_input.getInput()).equals(_testcode1) || (_input.getInput()).equals(_testcode2)) { 
// Fixed test profile: student 11 in class 3, language 1, branch 4, with a limit of 100 exams,
// version code 1, term 1 and _testmode set.
datasource._studentid = 11;
datasource._studentrealname = "Test";
datasource._studentclass = 3;
datasource._studentlang = 1;
datasource._studentbranch = 4;
datasource._studentactive = 0;
datasource._studentsubscribe = 0;
datasource._maxexamno = 100;
datasource._lastvcode = 1;
datasource._currentterm = 1;
datasource._testmode = true;
try {
Common.CallSubDelayed2(processBA,firebasemessaging.getObject(),"SubscribeToMeOnly",datasource._studentid);
Common.CallSubDelayed2(processBA,firebasemessaging.getObject(),"SubscribeToMeOnly",datasource._studentclass);
// The combined topic is class-lang-branch, so the test profile subscribes to 3-1-4.
String _newtopic = BA.NumberToString(datasource._studentclass)+"-"+BA.NumberToString(datasource._studentlang)+"-"+BA.NumberToString(datasource._studentbranch);
Common.CallSubDelayed2(processBA,firebasemessaging.getObject(),"SubscribeToMeOnlyStr",_newtopic);
String _substr1 = "";
// The part of the e-mail before @ becomes another topic; for abc@xyz it is abc. An e-mail without
// @ is used whole.
if (datasource._usermail.contains("@")) { 
String[] _components = new String[0];
Arrays.fill(_components,"");
_components = Regex.Split("@",datasource._usermail);
_substr1 = _components[0];
 }else {
_substr1 = datasource._usermail;
 };
Common.CallSubDelayed2(processBA,firebasemessaging.getObject(),"SubscribeToMeOnlyStr",_substr1);
 } 
       catch (Exception e49) {
			processBA.setLastException(e49);
Common.LogImpl("42555946","FirebaseMessaging Error:"+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
// _checkprem returns at its first wait, so the exam list starts without waiting for the permission
// answer.
_checkprem();
Common.StartActivity(processBA,examlist.getObject());
mostCurrent._activity.Finish();
 };
return "";
}
public static void  _changelang() throws Exception{
ResumableSub_ChangeLang rsub = new ResumableSub_ChangeLang(null);
rsub.resume(processBA, null);
}
/**
 * Shows a two-item list titled in the current language and waits for inputlist_result. Index 0
 * stores ar and index 1 stores en, both in datasource and in the Lang setting, and _checklang then
 * redraws the label.
 */
public static class ResumableSub_ChangeLang extends BA.ResumableSub {
public ResumableSub_ChangeLang(students.one.onlineexam.applog parent) {
this.parent = parent;
}
students.one.onlineexam.applog parent;
List _lnglist = null;
int _res = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_lnglist = new List();
_lnglist.Initialize();
_lnglist.Add((Object)("Arabic"));
_lnglist.Add((Object)("English"));
break;

case 1:
this.state = 6;
if ((datasource._langstr).equals("ar")) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
Common.InputListAsync(_lnglist,BA.ObjectToCharSequence("\u0642\u0645 \u0628\u0623\u062e\u062a\u064a\u0627\u0631 \u0627\u0644\u0644\u063a\u0629"),-1,processBA,true);
break;

case 5:
this.state = 6;
Common.InputListAsync(_lnglist,BA.ObjectToCharSequence("Select Language"),-1,processBA,true);
break;

case 6:
this.state = 7;
Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 19;
return;
case 19:
this.state = 7;
_res = (Integer) result[0];
break;

case 7:
this.state = 12;
// A negative index means nothing was chosen. The sub stops here without calling _checklang.
if (_res<0) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
return;

case 12:
this.state = 13;
break;

case 13:
this.state = 18;
if (_res == 0) {
this.state = 15;
} else if (_res == 1) {
this.state = 17;
}
break;

case 15:
this.state = 18;
datasource._langstr = "ar";
statemanager._setsetting(mostCurrent.activityBA,"Lang","ar");
statemanager._savesettings(mostCurrent.activityBA);
break;

case 17:
this.state = 18;
datasource._langstr = "en";
statemanager._setsetting(mostCurrent.activityBA,"Lang","en");
statemanager._savesettings(mostCurrent.activityBA);
break;

case 18:
this.state = -1;
_checklang();
break;

default:
break;
            }
        }
    }
}
/**
 * Returns a wrapper that callers wait on through the complete event. Its value is true when the
 * app may post notifications.
 */
public static Common.ResumableSubWrapper  _checkandrequestnotificationpermission() throws Exception{
ResumableSub_CheckAndRequestNotificationPermission rsub = new ResumableSub_CheckAndRequestNotificationPermission(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Checks, in order and stopping at the first true case: the device is below API 33, the app
 * targets below 33, or notifications are already enabled. Only if none holds does it request
 * POST_NOTIFICATIONS at run time and return the user's answer.
 */
public static class ResumableSub_CheckAndRequestNotificationPermission extends BA.ResumableSub {
public ResumableSub_CheckAndRequestNotificationPermission(students.one.onlineexam.applog parent) {
this.parent = parent;
}
students.one.onlineexam.applog parent;
Phone _p = null;
JavaObject _ctxt = null;
int _targetsdkversion = 0;
JavaObject _notificationsmanager = null;
boolean _notificationsenabled = false;
RuntimePermissions _rp = null;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 24;
this.catchState = 23;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 23;
_p = new Phone();
break;

case 4:
this.state = 9;
// Below API 33 notifications need no run-time permission, so the answer is true at once.
if (Phone.getSdkVersion()<33) { 
this.state = 6;
}
break;

case 6:
this.state = 9;
Common.ReturnFromResumableSub(this,true);
return;

case 9:
this.state = 10;
_ctxt = new JavaObject();
_ctxt.InitializeContext(processBA);
// Reads targetSdkVersion from ApplicationInfo by reflection. An app targeting below 33 is also
// treated as allowed.
_targetsdkversion = (int) BA.ObjectToNumber(_ctxt.RunMethodJO("getApplicationInfo",(Object[]) Common.Null).GetField("targetSdkVersion"));
break;

case 10:
this.state = 15;
if (_targetsdkversion<33) { 
this.state = 12;
}
break;

case 12:
this.state = 15;
Common.ReturnFromResumableSub(this,true);
return;

case 15:
this.state = 16;
_notificationsmanager = new JavaObject();
// Asks the NotificationManager system service whether notifications are already enabled. If they
// are, no request is made.
_notificationsmanager = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _ctxt.RunMethod("getSystemService",new Object[]{"notification"}));
_notificationsenabled = BA.ObjectToBoolean(_notificationsmanager.RunMethod("areNotificationsEnabled",(Object[]) Common.Null));
break;

case 16:
this.state = 21;
if (_notificationsenabled) { 
this.state = 18;
}
break;

case 18:
this.state = 21;
Common.ReturnFromResumableSub(this,true);
return;

case 21:
this.state = 24;
_rp = new RuntimePermissions();
// Requests POST_NOTIFICATIONS and waits for activity_permissionresult, which
// onRequestPermissionsResult raises with the permission name and a granted flag.
_rp.CheckAndRequest(processBA,"android.permission.POST_NOTIFICATIONS");
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 25;
return;

case 23:
this.state = 24;
// Any exception between states 3 and 25 ends up here. It is logged and the sub returns false.
this.catchState = 0;
Common.LogImpl("42490385",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
Common.ReturnFromResumableSub(this,false);
return;

case 24:
this.state = -1;
this.catchState = 0;
break;

case 25:
this.state = 24;
_permission = (String) result[0];
_result = (Boolean) result[1];
Common.LogImpl("42490382",_permission+": "+BA.ObjectToString(_result),0);
Common.ReturnFromResumableSub(this,_result);
return;

default:
break;
            }
        } 
       catch (Exception e) {
             // With catchState 0 no handler is active and the exception propagates. Otherwise the
             // loop continues at the handler state after recording the exception.
             if (catchState == 0) throw e;
             this.state = catchState;
			processBA.setLastException(e);
       }
    }

}
}
/**
 * Hides the keyboard and asks the server for the student row whose e-mail matches the signed-in
 * one. The answer arrives in _jobdone as Check_Student. Single quotes in the e-mail are doubled so
 * that the text stays inside the SQL literal; a'b becomes a''b.
 */
public static String  _checkforaccount() throws Exception{
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
_executeremotequery("SELECT student_id,student_class,student_lang,student_branch,student_active,student_subscribe,student_deviceid FROM students WHERE student_email='"+String.valueOf(datasource._usermail).replace("'","''")+"'","Check_Student");
return "";
}
/**
 * Dispatches on datasource._newactionid. Actions 3, 4 and 5 hide the spinner and reset the id to 0
 * before opening the video list, the Zoom app or the document list.
 */
public static String  _checkhowtostart() throws Exception{
Common.LogImpl("4720897","CheckHowToStart :"+BA.NumberToString(datasource._newactionid),0);
switch (datasource._newactionid) {
case 0: {
Common.StartActivity(processBA,examlist.getObject());
mostCurrent._activity.Finish();
return "";
 }
// Action 2 hands _newactionstr1 to examlist through CallSubDelayed2. This activity stays open and
// _newactionid is left unchanged here.
case 2: {
Common.CallSubDelayed2(processBA,examlist.getObject(),"CheckExamWithCode",datasource._newactionstr1);
 break; }
case 3: {
if (mostCurrent._pbspinner.IsInitialized()) { 
mostCurrent._pbspinner.setVisible(false);
 };
datasource._newactionid = 0;
Common.StartActivity(processBA,videolist.getObject());
 break; }
case 4: {
if (datasource._newactionstr1.equals("")) { 
if (mostCurrent._pbspinner.IsInitialized()) { 
mostCurrent._pbspinner.setVisible(false);
 };
datasource._newactionid = 0;
_openzoom("zoomus://");
 }else {
if (mostCurrent._pbspinner.IsInitialized()) { 
mostCurrent._pbspinner.setVisible(false);
 };
datasource._newactionid = 0;
_openzoom("zoomus://zoom.us/join?"+datasource._newactionstr1);
 };
 break; }
case 5: {
if (mostCurrent._pbspinner.IsInitialized()) { 
mostCurrent._pbspinner.setVisible(false);
 };
datasource._newactionid = 0;
Common.StartActivity(processBA,doclist.getObject());
 break; }
// Any other id, including 1, does nothing, and the spinner shown by the click stays visible.
default:
 break;
}
;
return "";
}
/**
 * Sets the label to the title of the selected language, right-aligned for ar and left-aligned
 * otherwise, then refits its font.
 */
public static String  _checklang() throws Exception{
if ((datasource._langstr).equals("ar")) { 
mostCurrent._label1.setText(BA.ObjectToCharSequence("\u0645\u0646\u0638\u0648\u0645\u0629 \u0648\u0627\u0646 \u0644\u0644\u0627\u0645\u062a\u062d\u0627\u0646\u0627\u062a"));
mostCurrent._label1.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.RIGHT));
datasource._checkmyfontsize(mostCurrent.activityBA,mostCurrent._label1);
 }else {
mostCurrent._label1.setText(BA.ObjectToCharSequence("ONE Exam System"));
mostCurrent._label1.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
datasource._checkmyfontsize(mostCurrent.activityBA,mostCurrent._label1);
 };
return "";
}
/**
 * Starts the offline check and returns at its first wait.
 */
public static void  _checklastlogin() throws Exception{
ResumableSub_CheckLastLogin rsub = new ResumableSub_CheckLastLogin(null);
rsub.resume(processBA, null);
}
/**
 * Offline fallback after a failed server request. It shows a connection error if LastLogIn is
 * missing, is more than 12 hours old, or no StudentID was confirmed. Otherwise it restores the
 * student from settings and opens the exam list.
 */
public static class ResumableSub_CheckLastLogin extends BA.ResumableSub {
public ResumableSub_CheckLastLogin(students.one.onlineexam.applog parent) {
this.parent = parent;
}
students.one.onlineexam.applog parent;
int _result = 0;
long _lastl = 0L;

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
if ((statemanager._getsetting(mostCurrent.activityBA,"LastLogIn")).equals("")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 9;
if ((datasource._langstr).equals("ar")) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
Common.MsgboxAsync(BA.ObjectToCharSequence("\u0644\u0627\u064a\u0645\u0643\u0646 \u0627\u0644\u0648\u0635\u0648\u0644 \u0627\u0644\u064a \u0627\u0644\u062e\u0627\u062f\u0645"),BA.ObjectToCharSequence("\u062f\u062e\u0648\u0644 \u062e\u0623\u0637\u064a"),processBA);
break;

case 8:
this.state = 9;
Common.MsgboxAsync(BA.ObjectToCharSequence("Can't Connect To Server ,Please Check Your Internet Connection"),BA.ObjectToCharSequence("Server Error"),processBA);
break;

case 9:
this.state = 10;
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 35;
return;
case 35:
this.state = 10;
_result = (Integer) result[0];
// Returning here without setting state -1 ends the sub after the error dialog; the date check is
// never reached.
return;

case 10:
this.state = 11;
_lastl = 0L;
// LastLogIn is compared with DateTime.Now, so it holds milliseconds. It is parsed as a double
// before the cast to long.
_lastl = (long) (Double.parseDouble(statemanager._getsetting(mostCurrent.activityBA,"LastLogIn")));
break;

case 11:
this.state = 34;
// 12 hours is 1000 * 60 * 60 * 12 = 43,200,000 ms. A login saved at 08:00 therefore still allows
// offline entry until 20:00.
if (_lastl+(1000L*60*60*12)<DateTime.getNow()) { 
this.state = 13;
}else {
this.state = 21;
}
break;

case 13:
this.state = 14;
break;

case 14:
this.state = 19;
if ((datasource._langstr).equals("ar")) { 
this.state = 16;
}else {
this.state = 18;
}
break;

case 16:
this.state = 19;
Common.MsgboxAsync(BA.ObjectToCharSequence("\u0644\u0627\u064a\u0645\u0643\u0646 \u0627\u0644\u0648\u0635\u0648\u0644 \u0627\u0644\u064a \u0627\u0644\u062e\u0627\u062f\u0645"),BA.ObjectToCharSequence("\u062f\u062e\u0648\u0644 \u062e\u0623\u0637\u064a"),processBA);
break;

case 18:
this.state = 19;
Common.MsgboxAsync(BA.ObjectToCharSequence("Can't Connect To Server ,Please Check Your Internet Connection"),BA.ObjectToCharSequence("Server Error"),processBA);
break;

case 19:
this.state = 34;
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 36;
return;
case 36:
this.state = 34;
_result = (Integer) result[0];
return;

case 21:
this.state = 22;
break;

case 22:
this.state = 33;
// An empty or 0 StudentID means no account was confirmed on this device, so it shows the same
// error.
if (statemanager._getsetting2(mostCurrent.activityBA,"StudentID","").equals("") || statemanager._getsetting2(mostCurrent.activityBA,"StudentID","").equals("0")) { 
this.state = 24;
}else {
this.state = 32;
}
break;

case 24:
this.state = 25;
break;

case 25:
this.state = 30;
if ((datasource._langstr).equals("ar")) { 
this.state = 27;
}else {
this.state = 29;
}
break;

case 27:
this.state = 30;
Common.MsgboxAsync(BA.ObjectToCharSequence("\u0644\u0627\u064a\u0645\u0643\u0646 \u0627\u0644\u0648\u0635\u0648\u0644 \u0627\u0644\u064a \u0627\u0644\u062e\u0627\u062f\u0645"),BA.ObjectToCharSequence("\u062f\u062e\u0648\u0644 \u062e\u0623\u0637\u064a"),processBA);
break;

case 29:
this.state = 30;
Common.MsgboxAsync(BA.ObjectToCharSequence("Can't Connect To Server ,Please Check Your Internet Connection"),BA.ObjectToCharSequence("Server Error"),processBA);
break;

case 30:
this.state = 33;
break;

case 32:
this.state = 33;
datasource._studentid = (int) (Double.parseDouble(statemanager._getsetting2(mostCurrent.activityBA,"StudentID","")));
// Only TeacherId falls back to 0 when absent; the other settings default to an empty string.
datasource._teacherid = (int) (Double.parseDouble(statemanager._getsetting2(mostCurrent.activityBA,"TeacherId","0")));
datasource._studentclass = (int) (Double.parseDouble(statemanager._getsetting2(mostCurrent.activityBA,"StudentClass","")));
datasource._studentrealname = statemanager._getsetting2(mostCurrent.activityBA,"StudentRealNam","");
datasource._teachername = statemanager._getsetting2(mostCurrent.activityBA,"TeacherName","");
Common.StartActivity(processBA,examlist.getObject());
break;

case 33:
this.state = 34;
break;

case 34:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
/**
 * Raises the text size from 15 upward until the measured multi-line height reaches the label
 * height, then steps back 3 sizes. If size 24 is the first to fill the label, the final size is
 * 21. If 35 still fits, the label keeps 35. Errors are recorded and ignored.
 */
public static String  _checkmyfontsize(LabelWrapper _l) throws Exception{
StringUtils _su = null;
int _h = 0;
int _counter = 0;
try {
_su = new StringUtils();
_h = _l.getHeight();
for (_counter = 15; _counter <= 35; _counter++) {
_l.setTextSize((float) (_counter));
if (_su.MeasureMultilineTextHeight(_l.getObject(),BA.ObjectToCharSequence(_l.getText()))>=_h) { 
_counter = _counter-3;
_l.setTextSize((float) (_counter));
return "";
 };
}
 } 
       catch (Exception e20) {
			processBA.setLastException(e20); };
return "";
}
public static void  _checkprem() throws Exception{
ResumableSub_CheckPrem rsub = new ResumableSub_CheckPrem(null);
rsub.resume(processBA, null);
}
/**
 * Waits for the notification check through the complete event. When the answer is false it logs
 * and shows a long toast. Callers are not held up, because the sub returns at the wait.
 */
public static class ResumableSub_CheckPrem extends BA.ResumableSub {
public ResumableSub_CheckPrem(students.one.onlineexam.applog parent) {
this.parent = parent;
}
students.one.onlineexam.applog parent;
boolean _haspermission = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_haspermission = false;
Common.WaitFor("complete", processBA, this, _checkandrequestnotificationpermission());
this.state = 5;
return;
case 5:
this.state = 1;
_haspermission = (Boolean) result[0];
break;

case 1:
this.state = 4;
if (!_haspermission) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.LogImpl("41048579","no permission",0);
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0644\u0627\u064a\u0645\u0643\u0646\u0629 \u0627\u0631\u0633\u0627\u0644 \u0627\u0634\u0639\u0627\u0631\u0627\u062a"),true);
break;

case 4:
this.state = -1;
Common.LogImpl("41048582","______________",0);
break;

default:
break;
            }
        }
    }
}
/**
 * On API 16 and later, calls finishAffinity by reflection on the context set up for processBA; on
 * older APIs it only logs. Any failure is logged and swallowed.
 */
public static String  _closeactivities() throws Exception{
Phone _p = null;
JavaObject _jo = null;
try {
_p = new Phone();
if (Phone.getSdkVersion()>=16) { 
_jo = new JavaObject();
_jo.InitializeContext(processBA);
_jo.RunMethod("finishAffinity",(Object[])(Common.Null));
 }else {
Common.LogImpl("41638408","Cant Close :"+BA.NumberToString(Phone.getSdkVersion()),0);
 };
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
Common.LogImpl("41638411",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Deletes every entry listed in the internal folder, walking the list from the last index down to
 * 0.
 */
public static String  _deldirinterna() throws Exception{
List _listtodel = null;
int _z = 0;
String _item = "";
_listtodel = new List();
_listtodel.Initialize();
_listtodel.Clear();
_listtodel = File.ListFiles(File.getDirInternal());
for (_z = _listtodel.getSize()-1 ; _z >= 0 ; _z-- ) {
_item = BA.ObjectToString(_listtodel.Get(_z));
File.Delete(File.getDirInternal(),_item);
}
return "";
}
/**
 * Posts the SQL text as the request body to datasource._sss and adds an ApiKey header from
 * datasource._mmm to the request the post prepared. The job reports back to this activity's
 * _jobdone with eventname as its job name, and that name picks the branch there.
 */
public static String  _executeremotequery(String _mysql,String _eventname) throws Exception{
httpjob _job = null;
OkHttpClientWrapper.OkHttpRequest _req = null;
Common.LogImpl("41703937","Query :"+_mysql,0);
_job = new httpjob();
_job._initialize(processBA,_eventname,applog.getObject());
_job._poststring(datasource._sss,_mysql);
_req = _job._getrequest();
_req.SetHeader("ApiKey",datasource._mmm);
return "";
}
/**
 * Copies the Firebase user's e-mail, name, photo URL and uid into datasource, then branches on the
 * saved StudentID. A nonzero id restores the student through _loadsaveddata, while 0 asks the
 * server through _checkforaccount. _checkprem is started in both cases.
 */
public static String  _firebasesignedin(FirebaseAuthWrapper.FirebaseUserWrapper _user) throws Exception{
int _studentid = 0;
if (mostCurrent._pbspinner.IsInitialized()) { 
mostCurrent._pbspinner.setVisible(false);};
Common.LogImpl("4917506","SignedIn: "+_user.getDisplayName(),0);
Common.LogImpl("4917510","email: "+_user.getEmail(),0);
Common.LogImpl("4917511","ID: "+_user.getUid(),0);
datasource._usermail = _user.getEmail();
datasource._username = _user.getDisplayName();
datasource._myprofileimgurl = _user.getPhotoUrl();
datasource._userfbid = _user.getUid();
// Defaults to 0 when the setting is absent. It is parsed as a double, so text such as 12.0 also
// becomes 12.
_studentid = (int) (Double.parseDouble(statemanager._getsetting2(mostCurrent.activityBA,"StudentID",BA.NumberToString(0))));
Common.LogImpl("4917519","SID :"+BA.NumberToString(_studentid),0);
if (_studentid!=0) { 
_loadsaveddata();
 }else {
_checkforaccount();
 };
_checkprem();
return "";
}
/**
 * Builds a string of the requested length, drawing each character independently from the union of
 * the chosen character sets. At least one flag must be true, because an empty source makes
 * nextInt(0) throw IllegalArgumentException. With digits, lower case and upper case, as _jobdone
 * uses, each of the 30 characters comes from 10 + 26 + 26 = 62 symbols.
 */
public static String  _generaterandomid(int _passwordlength,boolean _addnumbers,boolean _addlowercase,boolean _adduppercase,boolean _addspecialcharacters) throws Exception{
String[] _uppercasechars = null;
String[] _lowercasechars = null;
String[] _numbers = null;
String[] _specialcharacters = null;
List _source = null;
StringBuilderWrapper _sb = null;
int _i = 0;
_uppercasechars = new String[]{"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
_lowercasechars = new String[]{"a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z"};
_numbers = new String[]{"0","1","2","3","4","5","6","7","8","9"};
_specialcharacters = new String[]{"@","$","%","&","?","#","!","*","+","-","_"};
_source = new List();
_source.Initialize();
// The sets are appended as digits, lower case, upper case, then special. Every list index is
// equally likely, so each symbol has the same chance.
if (_addnumbers) { 
_source.AddAll(Common.ArrayToList(_numbers));
 };
if (_addlowercase) { 
_source.AddAll(Common.ArrayToList(_lowercasechars));
 };
if (_adduppercase) { 
_source.AddAll(Common.ArrayToList(_uppercasechars));
 };
if (_addspecialcharacters) { 
_source.AddAll(Common.ArrayToList(_specialcharacters));
 };
_sb = new StringBuilderWrapper();
_sb.Initialize();
// the id binds the account to this device, so it comes from a secure source
SecureRandom _random = new SecureRandom();
for (_i = 1; _i <= _passwordlength; _i++) {
_sb.Append(BA.ObjectToString(_source.Get(_random.nextInt(_source.getSize()))));
}
Common.LogImpl("42162710","New password generated",Colors.Magenta);
return BA.ObjectToString(_sb);
}
public static Common.ResumableSubWrapper  _getappdata() throws Exception{
ResumableSub_GetAPPData rsub = new ResumableSub_GetAPPData(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Reads the StudentAPPSet node from the Firebase database and waits for fibatest_return. It fills
 * _maxexamno, _lastvcode and _currentterm, and returns false only when the request itself failed.
 */
public static class ResumableSub_GetAPPData extends BA.ResumableSub {
public ResumableSub_GetAPPData(students.one.onlineexam.applog parent) {
this.parent = parent;
}
students.one.onlineexam.applog parent;
Map _mapret = null;
String _strgs = "";
JSONParser _json = null;
Map _mapdata = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
Common.LogImpl("42424833","Start GetAPP Data",0);
starter._fbdb._initialize(processBA,applog.getObject(),"https://"+Common.SmartStringFormatter("",starter._strfirebaseprojectid)+".firebaseio.com/","FiBaTest_Return");
starter._fbdb._get("StudentAPPSet","Get-Test");
Common.WaitFor("fibatest_return", processBA, this, null);
this.state = 27;
return;
case 27:
this.state = 1;
_mapret = (Map) result[0];
break;

case 1:
this.state = 4;
// A failed request sets the defaults (10 exams, version code 1, term 1) and returns false.
if (_mapret.Get("Job.Success").equals(false)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
datasource._maxexamno = 10;
datasource._lastvcode = 1;
datasource._currentterm = 1;
Common.ReturnFromResumableSub(this,false);
return;

case 4:
this.state = 5;
_strgs = BA.ObjectToString(_mapret.GetDefault("Job.Getstring",""));
break;

case 5:
this.state = 26;
// The text null sets the same defaults but still returns true.
if ((_strgs).equals("null")) { 
this.state = 7;
}else {
this.state = 9;
}
break;

case 7:
this.state = 26;
datasource._maxexamno = 10;
datasource._lastvcode = 1;
datasource._currentterm = 1;
break;

case 9:
this.state = 10;
_json = new JSONParser();
_json.Initialize(_strgs);
_mapdata = new Map();
_mapdata.Initialize();
_mapdata = _json.NextObject();
break;

// Each missing key falls back to its own default: MonthMaxExam to 10, VersionCode to 1 and Term to
// 1.
case 10:
this.state = 15;
if (_mapdata.ContainsKey("MonthMaxExam")) { 
this.state = 12;
}else {
this.state = 14;
}
break;

case 12:
this.state = 15;
datasource._maxexamno = (int) (BA.ObjectToNumber(_mapdata.Get("MonthMaxExam")));
break;

case 14:
this.state = 15;
datasource._maxexamno = 10;
break;

case 15:
this.state = 20;
if (_mapdata.ContainsKey("VersionCode")) { 
this.state = 17;
}else {
this.state = 19;
}
break;

case 17:
this.state = 20;
datasource._lastvcode = (int) (BA.ObjectToNumber(_mapdata.Get("VersionCode")));
break;

case 19:
this.state = 20;
datasource._lastvcode = 1;
break;

case 20:
this.state = 25;
if (_mapdata.ContainsKey("Term")) { 
this.state = 22;
}else {
this.state = 24;
}
break;

case 22:
this.state = 25;
datasource._currentterm = (int) (BA.ObjectToNumber(_mapdata.Get("Term")));
break;

case 24:
this.state = 25;
datasource._currentterm = 1;
break;

case 25:
this.state = 26;
break;

case 26:
this.state = -1;
Common.ReturnFromResumableSub(this,true);
return;

default:
break;
            }
        }
    }
}
/**
 * Creates fresh view wrappers for this instance and resets the per-activity flags.
 * afterFirstLayout runs it before activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._pbspinner = new ProgressBarWrapper();
mostCurrent._ime = new IME();
mostCurrent._label1 = new LabelWrapper();
_savedeviceid = false;
_newdeviceid = "";
mostCurrent._btgogglelogin = new ButtonWrapper();
_gettoken = false;
_actionbarhomeclicked = false;
return "";
}
/**
 * Event entry for inputlist_result. The waiting ResumableSub_ChangeLang reads the chosen index
 * from its own result array.
 */
public static void  _inputlist_result(int _res) throws Exception{
}
/**
 * Event entry for msgbox_result. The waiting resumable subs read the dialog answer from their
 * result array.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Event entry for complete. ResumableSub_CheckPrem receives the permission answer in result[0].
 */
public static void  _complete(boolean _haspermission) throws Exception{
}
/**
 * Event entry for fibatest_return. ResumableSub_GetAPPData receives the reply map in result[0].
 */
public static void  _fibatest_return(Map _mapret) throws Exception{
}
/**
 * Receives every finished job started by _executeremotequery and hands the reply to
 * ResumableSub_JobDone.
 */
public static void  _jobdone(httpjob _job) throws Exception{
ResumableSub_JobDone rsub = new ResumableSub_JobDone(null,_job);
rsub.resume(processBA, null);
}
/**
 * Branches on the job name. Check_Student validates the account and device, Get_PhotoUrl saves a
 * profile image, Log_Update and Log_DVUpdate open the exam list, and Del_Data and Del_Data2 wipe
 * local data. A failed request goes to the offline path or resets the button, and the job is
 * released in state 131.
 */
public static class ResumableSub_JobDone extends BA.ResumableSub {
public ResumableSub_JobDone(students.one.onlineexam.applog parent,httpjob _job) {
this.parent = parent;
this._job = _job;
}
students.one.onlineexam.applog parent;
httpjob _job;
String _res = "";
JSONParser _parser = null;
List _logre = null;
Map _m = null;
int _result = 0;
int _ddata1 = 0;
String _newtopic = "";
String _substr1 = "";
String[] _components = null;
String _mysql1 = "";
String _currentdid = "";
File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
// Every reply first hides any progress dialog and the spinner.
Common.ProgressDialogHide();
_savedeviceid = false;
mostCurrent._pbspinner.setVisible(false);
break;

case 1:
this.state = 131;
if (_job._success) { 
this.state = 3;
}else {
this.state = 124;
}
break;

case 3:
this.state = 4;
_res = "";
_res = _job._getstring();
Common.LogImpl("41769479","Response from server: "+_res,0);
break;

case 4:
this.state = 7;
// A reply starting with error: releases the job and shows a message. The sub returns here without
// reaching state 131.
if (_res.startsWith("error:")) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_job._release();
Common.LogImpl("41769482","Error From Server :"+_res,0);
Common.MsgboxAsync(BA.ObjectToCharSequence("\u062e\u0637\u0623 \u0641\u064a \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a"),BA.ObjectToCharSequence("\u0627\u0644\u062a\u062d\u0642\u0642"),processBA);
return;

case 7:
this.state = 8;
_parser = new JSONParser();
_parser.Initialize(_res);
break;

case 8:
this.state = 122;
// switchObjectToInt gives the index of the matching name, 0 to 5. A name not in the list goes
// straight to state 122 and only releases the job.
switch (BA.switchObjectToInt(_job._jobname,"Check_Student","Get_PhotoUrl","Log_Update","Log_DVUpdate","Del_Data","Del_Data2")) {
case 0:
this.state = 10;
break;
case 1:
this.state = 83;
break;
case 2:
this.state = 85;
break;
case 3:
this.state = 87;
break;
case 4:
this.state = 89;
break;
case 5:
this.state = 103;
break;
}
break;

case 10:
this.state = 11;
_logre = new List();
_logre = _parser.NextArray();
break;

case 11:
this.state = 81;
// An empty array means no student has this e-mail, so the registration screen opens and this one
// closes.
if (_logre.getSize()<1) { 
this.state = 13;
}else {
this.state = 15;
}
break;

case 13:
this.state = 81;
Common.StartActivity(processBA,addstudent.getObject());
mostCurrent._activity.Finish();
break;

case 15:
this.state = 16;
_m = new Map();
// Only the first row is used.
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_logre.Get(0)));
Common.LogImpl("41769501","Log In Correct :"+BA.ObjectToString(_m.Get("student_id")),0);
// The row is saved to settings first, so that _loadsaveddata can restore the student on a later
// start without a query.
statemanager._setsetting(mostCurrent.activityBA,"StudentID",BA.ObjectToString(_m.Get("student_id")));
statemanager._setsetting(mostCurrent.activityBA,"StudentClass",BA.ObjectToString(_m.Get("student_class")));
statemanager._setsetting(mostCurrent.activityBA,"StudentLang",BA.ObjectToString(_m.Get("student_lang")));
statemanager._setsetting(mostCurrent.activityBA,"StudentBranch",BA.ObjectToString(_m.Get("student_branch")));
statemanager._setsetting(mostCurrent.activityBA,"StudentActive",BA.ObjectToString(_m.Get("student_active")));
statemanager._setsetting(mostCurrent.activityBA,"StudentSubscribe",BA.ObjectToString(_m.Get("student_subscribe")));
statemanager._savesettings(mostCurrent.activityBA);
datasource._studentid = (int) (BA.ObjectToNumber(_m.Get("student_id")));
datasource._studentrealname = datasource._username;
datasource._studentclass = (int) (BA.ObjectToNumber(_m.Get("student_class")));
datasource._studentlang = (int) (BA.ObjectToNumber(_m.Get("student_lang")));
datasource._studentbranch = (int) (BA.ObjectToNumber(_m.Get("student_branch")));
datasource._studentactive = (int) (BA.ObjectToNumber(_m.Get("student_active")));
datasource._studentsubscribe = (int) (BA.ObjectToNumber(_m.Get("student_subscribe")));
datasource._loginstate = true;
break;

case 16:
this.state = 25;
// A student_active value of 1 shows the suspended message and closes the screen after the dialog.
// Any other value continues.
if (datasource._studentactive==1) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
break;

case 19:
this.state = 24;
if ((datasource._langstr).equals("ar")) { 
this.state = 21;
}else {
this.state = 23;
}
break;

case 21:
this.state = 24;
Common.MsgboxAsync(BA.ObjectToCharSequence("\u0644\u0627\u064a\u0645\u0643\u0646 \u0627\u0644\u062f\u062e\u0648\u0644 \u0627\u0644\u064a \u062d\u0633\u0627\u0628\u0643 \u0641\u064a \u0627\u0644\u0648\u0642\u062a \u0627\u0644\u062d\u0627\u0644\u064a"),BA.ObjectToCharSequence("\u0627\u0644\u062a\u062d\u0642\u0642"),processBA);
break;

case 23:
this.state = 24;
Common.MsgboxAsync(BA.ObjectToCharSequence("your account is suspended"),BA.ObjectToCharSequence("Check Student State"),processBA);
break;

case 24:
this.state = 25;
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 132;
return;
case 132:
this.state = 25;
_result = (Integer) result[0];
mostCurrent._activity.Finish();
return;

case 25:
this.state = 40;
this.catchState = 39;
this.state = 27;
break;

case 27:
this.state = 28;
this.catchState = 39;
_ddata1 = 0;
Common.LogImpl("41769536",BA.ObjectToString(_m.ContainsKey("delete_data")),0);
break;

case 28:
this.state = 37;
// A delete_data value of 1 or 2 sends the reset query and ends this pass; the wipe itself runs
// when that query answers as Del_Data or Del_Data2. Other values, or a missing key, go on to the
// subscriptions.
if (_m.ContainsKey("delete_data")) { 
this.state = 30;
}
break;

case 30:
this.state = 31;
_ddata1 = (int) (BA.ObjectToNumber(_m.Get("delete_data")));
break;

case 31:
this.state = 36;
if (_ddata1 == 1) {
this.state = 33;
} else if (_ddata1 == 2) {
this.state = 35;
}
break;

case 33:
this.state = 36;
_replaceolddata();
// The sub is not waiting on any event, so returning here means the rest of this pass never runs.
return;

case 35:
this.state = 36;
_replaceolddata2();
return;

case 36:
this.state = 37;
break;

case 37:
this.state = 40;
break;

case 39:
this.state = 40;
this.catchState = 0;
Common.LogImpl("41769549","Replace data error",0);
break;

case 40:
this.state = 51;
this.catchState = 0;
this.catchState = 50;
this.state = 42;
break;

case 42:
this.state = 43;
this.catchState = 50;
// Subscribes to the student id, the class, and the class-lang-branch topic. Class 3, language 1
// and branch 4 give 3-1-4. A failure only logs.
Common.CallSubDelayed2(processBA,firebasemessaging.getObject(),"SubscribeToMeOnly",datasource._studentid);
Common.CallSubDelayed2(processBA,firebasemessaging.getObject(),"SubscribeToMeOnly",datasource._studentclass);
_newtopic = "";
_newtopic = BA.NumberToString(datasource._studentclass)+"-"+BA.NumberToString(datasource._studentlang)+"-"+BA.NumberToString(datasource._studentbranch);
Common.CallSubDelayed2(processBA,firebasemessaging.getObject(),"SubscribeToMeOnlyStr",_newtopic);
_substr1 = "";
break;

case 43:
this.state = 48;
if (datasource._usermail.contains("@")) { 
this.state = 45;
}else {
this.state = 47;
}
break;

case 45:
this.state = 48;
_components = new String[0];
Arrays.fill(_components,"");
_components = Regex.Split("@",datasource._usermail);
_substr1 = _components[0];
break;

case 47:
this.state = 48;
_substr1 = datasource._usermail;
break;

case 48:
this.state = 51;
Common.CallSubDelayed2(processBA,firebasemessaging.getObject(),"SubscribeToMeOnlyStr",_substr1);
break;

case 50:
this.state = 51;
this.catchState = 0;
Common.LogImpl("41769572","FirebaseMessaging Error:"+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
break;

case 51:
this.state = 52;
this.catchState = 0;
mostCurrent._btgogglelogin.setEnabled(true);
// Tag 1 makes the next tap run _checkhowtostart instead of signing in again.
mostCurrent._btgogglelogin.setTag((Object)(1));
_setbuttonback(mostCurrent._btgogglelogin,"btn_google_login.png","btn_google_login-p.png");
_mysql1 = "";
// The formats are set globally because DateTime.Date and DateTime.Time in the Log_DVUpdate query
// use them.
DateTime.setDateFormat("yyyy-MM-dd");
DateTime.setTimeFormat("HH:mm:ss");
// MyDviceID is this device's stored id. It is written only after the server confirms a
// Log_DVUpdate.
_currentdid = statemanager._getsetting2(mostCurrent.activityBA,"MyDviceID","");
Common.LogImpl("41769594","-----------------",0);
break;

case 52:
this.state = 65;
// If the server holds an id (not empty and not 0) but this device has none, the account is bound
// elsewhere. A message is shown and the screen closes.
if (!_m.Get("student_deviceid").equals("") && !_m.Get("student_deviceid").equals("0")) { 
this.state = 54;
}
break;

case 54:
this.state = 55;
break;

case 55:
this.state = 64;
if ((_currentdid).equals("")) { 
this.state = 57;
}
break;

case 57:
this.state = 58;
break;

case 58:
this.state = 63;
if ((datasource._langstr).equals("ar")) { 
this.state = 60;
}else {
this.state = 62;
}
break;

case 60:
this.state = 63;
Common.MsgboxAsync(BA.ObjectToCharSequence("\u0644\u0627\u064a\u0645\u0643\u0646 \u0627\u0644\u062f\u062e\u0648\u0644 \u0627\u0644\u064a \u062d\u0633\u0627\u0628\u0643 \u0645\u0646 \u062c\u0647\u0627\u0632 \u0627\u062e\u0631"),BA.ObjectToCharSequence("\u0627\u0644\u062a\u062d\u0642\u0642"),processBA);
break;

case 62:
this.state = 63;
Common.MsgboxAsync(BA.ObjectToCharSequence("You Can't Login From Other Device"),BA.ObjectToCharSequence("Check Student State"),processBA);
break;

case 63:
this.state = 64;
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 133;
return;
case 133:
this.state = 64;
_result = (Integer) result[0];
mostCurrent._activity.Finish();
return;

case 64:
this.state = 65;
break;

case 65:
this.state = 80;
// When both ids are present they must be equal, or the same refusal follows. If they match,
// nothing is sent and the user goes on with the tag-1 button.
if (!_m.Get("student_deviceid").equals("") && !_m.Get("student_deviceid").equals("0") && !_currentdid.equals("")) { 
this.state = 69;
}else {
this.state = 67;
}
break;

case 67:
this.state = 80;
// The server has no id yet, so a 30-character id is generated and kept in GenRatedDviceID and
// _newdeviceid. It is sent with the login date and time as Log_DVUpdate.
_newdeviceid = _generaterandomid(30,true,true,true,false);
statemanager._setsetting(mostCurrent.activityBA,"GenRatedDviceID",_newdeviceid);
statemanager._savesettings(mostCurrent.activityBA);
_mysql1 = "UPDATE students SET student_lastlogindate='"+DateTime.Date(DateTime.getNow())+"', student_lastlogintime='"+DateTime.Time(DateTime.getNow())+"', student_deviceid='"+_newdeviceid+"' WHERE student_id="+BA.ObjectToString(_m.Get("student_id"));
_executeremotequery(_mysql1,"Log_DVUpdate");
break;

case 69:
this.state = 70;
break;

case 70:
this.state = 79;
if (!_currentdid.equals(BA.ObjectToString(_m.Get("student_deviceid")))) { 
this.state = 72;
}
break;

case 72:
this.state = 73;
break;

case 73:
this.state = 78;
if ((datasource._langstr).equals("ar")) { 
this.state = 75;
}else {
this.state = 77;
}
break;

case 75:
this.state = 78;
Common.MsgboxAsync(BA.ObjectToCharSequence("\u0644\u0627\u064a\u0645\u0643\u0646 \u0627\u0644\u062f\u062e\u0648\u0644 \u0627\u0644\u064a \u062d\u0633\u0627\u0628\u0643 \u0645\u0646 \u062c\u0647\u0627\u0632 \u0627\u062e\u0631"),BA.ObjectToCharSequence("\u0627\u0644\u062a\u062d\u0642\u0642"),processBA);
break;

case 77:
this.state = 78;
Common.MsgboxAsync(BA.ObjectToCharSequence("You Can't Login From Other Device"),BA.ObjectToCharSequence("Check Student State"),processBA);
break;

case 78:
this.state = 79;
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 134;
return;
case 134:
this.state = 79;
_result = (Integer) result[0];
mostCurrent._activity.Finish();
return;

case 79:
this.state = 80;
break;

case 80:
this.state = 81;
break;

case 81:
this.state = 122;
break;

case 83:
this.state = 122;
_out = new File.OutputStreamWrapper();
// Get_PhotoUrl copies the reply body unchanged into myprofileimg.png in the internal folder,
// replacing any older file.
_out = File.OpenOutput(File.getDirInternal(),"myprofileimg.png",false);
File.Copy2(_job._getinputstream().getObject(),_out.getObject());
_out.Close();
break;

case 85:
this.state = 122;
Common.LogImpl("41769644","Log_Update",0);
Common.StartActivity(processBA,examlist.getObject());
break;

case 87:
this.state = 122;
// Only after the Log_DVUpdate answer is the generated id stored as this device's MyDviceID; then
// the exam list opens.
statemanager._setsetting(mostCurrent.activityBA,"MyDviceID",_newdeviceid);
statemanager._savesettings(mostCurrent.activityBA);
Common.StartActivity(processBA,examlist.getObject());
break;

case 89:
this.state = 90;
// Del_Data removes this teacher's rows from the local exam list table and resets TeacherId and
// StudentID to 0 before asking the user to restart.
_sql1.ExecNonQuery("DELETE FROM studentexamlist WHERE teacher_id="+BA.NumberToString(datasource._teacherid));
statemanager._setsetting(mostCurrent.activityBA,"TeacherId","0");
statemanager._setsetting(mostCurrent.activityBA,"StudentID","0");
statemanager._savesettings(mostCurrent.activityBA);
break;

case 90:
this.state = 95;
if ((datasource._langstr).equals("ar")) { 
this.state = 92;
}else {
this.state = 94;
}
break;

case 92:
this.state = 95;
Common.MsgboxAsync(BA.ObjectToCharSequence("\u062a\u0645 \u0645\u0633\u062d \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u0645\u062e\u0632\u0646\u0629 \u0644\u0644\u0645\u062f\u0631\u0633 \u064a\u0631\u062c\u064a \u0627\u0639\u0627\u062f\u0629 \u062a\u0634\u063a\u064a\u0644 \u0627\u0644\u062a\u0637\u0628\u064a\u0642"),BA.ObjectToCharSequence("\u0645\u0633\u062d \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a"),processBA);
break;

case 94:
this.state = 95;
Common.MsgboxAsync(BA.ObjectToCharSequence("All Stored Data Deleted ,Please Restart App"),BA.ObjectToCharSequence("Delete Data"),processBA);
break;

case 95:
this.state = 96;
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 135;
return;
case 135:
this.state = 96;
_result = (Integer) result[0];
break;

case 96:
this.state = 101;
this.catchState = 100;
this.state = 98;
break;

case 98:
this.state = 101;
this.catchState = 100;
// After the dialog the whole task is closed. Errors here are logged and skipped.
_closeactivities();
mostCurrent._activity.Finish();
break;

case 100:
this.state = 101;
this.catchState = 0;
Common.LogImpl("41769666",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
break;

case 101:
this.state = 122;
this.catchState = 0;
break;

case 103:
this.state = 104;
break;

case 104:
this.state = 109;
// Del_Data2 deletes the database file, clears the internal folder and copies a fresh
// studentdata.db from the assets.
if (File.Exists(File.getDirInternal(),"studentdata.db")) { 
this.state = 106;
}
break;

case 106:
this.state = 109;
File.Delete(File.getDirInternal(),"studentdata.db");
break;

case 109:
this.state = 110;
_deldirinterna();
File.Copy(File.getDirAssets(),"studentdata.db",File.getDirInternal(),"studentdata.db");
statemanager._setsetting(mostCurrent.activityBA,"TeacherId","0");
statemanager._setsetting(mostCurrent.activityBA,"StudentID","0");
statemanager._savesettings(mostCurrent.activityBA);
break;

case 110:
this.state = 115;
if ((datasource._langstr).equals("ar")) { 
this.state = 112;
}else {
this.state = 114;
}
break;

case 112:
this.state = 115;
Common.MsgboxAsync(BA.ObjectToCharSequence("\u062a\u0645 \u0645\u0633\u062d \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a \u0627\u0644\u0645\u062e\u0632\u0646\u0629 \u0644\u0644\u0645\u062f\u0631\u0633 \u064a\u0631\u062c\u064a \u0627\u0639\u0627\u062f\u0629 \u062a\u0634\u063a\u064a\u0644 \u0627\u0644\u062a\u0637\u0628\u064a\u0642"),BA.ObjectToCharSequence("\u0645\u0633\u062d \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a"),processBA);
break;

case 114:
this.state = 115;
Common.MsgboxAsync(BA.ObjectToCharSequence("All Stored Data Deleted ,Please Restart App"),BA.ObjectToCharSequence("Delete Data"),processBA);
break;

case 115:
this.state = 116;
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 136;
return;
case 136:
this.state = 116;
_result = (Integer) result[0];
break;

case 116:
this.state = 121;
this.catchState = 120;
this.state = 118;
break;

case 118:
this.state = 121;
this.catchState = 120;
_closeactivities();
mostCurrent._activity.Finish();
break;

case 120:
this.state = 121;
this.catchState = 0;
Common.LogImpl("41769685",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
break;

case 121:
this.state = 122;
this.catchState = 0;
break;

case 122:
this.state = 131;
break;

case 124:
this.state = 125;
Common.LogImpl("41769689",_job._errormessage,0);
break;

case 125:
this.state = 130;
// Offline entry through _checklastlogin is tried only when datasource._allowofflinelogin is set.
// Otherwise a toast appears and the button is reset to tag 0.
if (datasource._allowofflinelogin) { 
this.state = 127;
}else {
this.state = 129;
}
break;

case 129:
this.state = 130;
Common.ToastMessageShow(BA.ObjectToCharSequence("\u062d\u0637\u0623 \u0641\u064a \u0627\u0644\u0627\u062a\u0635\u0627\u0644"),false);
mostCurrent._btgogglelogin.setTag((Object)(0));
_setbuttonback(mostCurrent._btgogglelogin,"btn_google_signin.png","btn_google2.png");
mostCurrent._btgogglelogin.setEnabled(true);
break;

case 127:
this.state = 130;
_checklastlogin();
break;

case 130:
this.state = 131;
break;

case 131:
this.state = -1;
// Every path that reaches the end releases the job here.
_job._release();
break;

default:
break;
            }
        } 
       catch (Exception e) {
             if (catchState == 0) throw e;
             this.state = catchState;
			processBA.setLastException(e);
       }
    }
}
}
/**
 * Starts restoring the saved student and returns at the first wait.
 */
public static void  _loadsaveddata() throws Exception{
ResumableSub_LoadSavedData rsub = new ResumableSub_LoadSavedData(null);
rsub.resume(processBA, null);
}
/**
 * Restores the student from settings only when the device already holds a MyDviceID. Without one,
 * the user is asked to sign in again, signed out and StudentID reset. A student_active of 1 gets
 * the suspended message, a sign-out and closing. Otherwise it subscribes to the topics, sets the
 * button tag to 1 and starts the permission check.
 */
public static class ResumableSub_LoadSavedData extends BA.ResumableSub {
public ResumableSub_LoadSavedData(students.one.onlineexam.applog parent) {
this.parent = parent;
}
students.one.onlineexam.applog parent;
String _saveddid = "";
int _result = 0;
String _newtopic = "";
String _substr1 = "";
String[] _components = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
return ;

case 0:
this.state = 1;
_saveddid = statemanager._getsetting2(mostCurrent.activityBA,"MyDviceID","");
Common.LogImpl("4983043","____"+_saveddid+"_____",0);
break;

case 1:
this.state = 16;
if ((_saveddid).equals("")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 9;
if ((datasource._langstr).equals("ar")) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
Common.MsgboxAsync(BA.ObjectToCharSequence("\u0644\u0645 \u064a\u062a\u0645 \u062a\u0633\u062c\u064a\u0644 \u0631\u0642\u0645 \u062a\u0639\u0631\u064a\u0641 \u0627\u0644\u062c\u0647\u0627\u0632 \u0628\u0631\u062c\u0627\u0621 \u0627\u0644\u062a\u0633\u062c\u064a\u0644 \u0645\u0631\u0629 \u0627\u062e\u0631\u064a"),BA.ObjectToCharSequence("\u0627\u0644\u062a\u062d\u0642\u0642"),processBA);
break;

case 8:
this.state = 9;
Common.MsgboxAsync(BA.ObjectToCharSequence("Please Relogin Again To Register Device ID"),BA.ObjectToCharSequence("Check Student State"),processBA);
break;

case 9:
this.state = 10;
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 38;
return;
case 38:
this.state = 10;
_result = (Integer) result[0];
_auth.SignOutFromGoogle();
statemanager._setsetting(mostCurrent.activityBA,"StudentID",BA.NumberToString(0));
statemanager._savesettings(mostCurrent.activityBA);
break;

case 10:
this.state = 15;
if ((datasource._langstr).equals("ar")) { 
this.state = 12;
}else {
this.state = 14;
}
break;

case 12:
this.state = 15;
mostCurrent._label1.setText(BA.ObjectToCharSequence("\u0642\u0645 \u0628\u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644 \u0628\u062d\u0633\u0627\u0628 \u062c\u0648\u062c\u0644"));
mostCurrent._label1.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.RIGHT));
datasource._checkmyfontsize(mostCurrent.activityBA,mostCurrent._label1);
break;

case 14:
this.state = 15;
mostCurrent._label1.setText(BA.ObjectToCharSequence("Please Sign In With Google Account"));
mostCurrent._label1.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
datasource._checkmyfontsize(mostCurrent.activityBA,mostCurrent._label1);
break;

case 15:
this.state = 16;
mostCurrent._pbspinner.setVisible(false);
mostCurrent._btgogglelogin.setTag((Object)(0));
_setbuttonback(mostCurrent._btgogglelogin,"btn_google_signin.png","btn_google2.png");
mostCurrent._btgogglelogin.setEnabled(true);
// Returning here with state 16 set ends the sub, since nothing resumes it, so the restore never
// runs.
return ;

case 16:
this.state = 17;
// These settings are written by the Check_Student branch of _jobdone, and getsetting reads them
// without defaults.
datasource._studentid = (int) (Double.parseDouble(statemanager._getsetting(mostCurrent.activityBA,"StudentID")));
datasource._studentrealname = datasource._username;
datasource._studentclass = (int) (Double.parseDouble(statemanager._getsetting(mostCurrent.activityBA,"StudentClass")));
datasource._studentlang = (int) (Double.parseDouble(statemanager._getsetting(mostCurrent.activityBA,"StudentLang")));
datasource._studentbranch = (int) (Double.parseDouble(statemanager._getsetting(mostCurrent.activityBA,"StudentBranch")));
datasource._studentactive = (int) (Double.parseDouble(statemanager._getsetting(mostCurrent.activityBA,"StudentActive")));
datasource._studentsubscribe = (int) (Double.parseDouble(statemanager._getsetting(mostCurrent.activityBA,"StudentSubscribe")));
break;

case 17:
this.state = 26;
if (datasource._studentactive==1) { 
this.state = 19;
}
break;

case 19:
this.state = 20;
break;

case 20:
this.state = 25;
if ((datasource._langstr).equals("ar")) { 
this.state = 22;
}else {
this.state = 24;
}
break;

case 22:
this.state = 25;
Common.MsgboxAsync(BA.ObjectToCharSequence("\u0644\u0627\u064a\u0645\u0643\u0646 \u0627\u0644\u062f\u062e\u0648\u0644 \u0627\u0644\u064a \u062d\u0633\u0627\u0628\u0643 \u0641\u064a \u0627\u0644\u0648\u0642\u062a \u0627\u0644\u062d\u0627\u0644\u064a"),BA.ObjectToCharSequence("\u0627\u0644\u062a\u062d\u0642\u0642"),processBA);
break;

case 24:
this.state = 25;
Common.MsgboxAsync(BA.ObjectToCharSequence("your account is suspended"),BA.ObjectToCharSequence("Check Student State"),processBA);
break;

case 25:
this.state = 26;
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 39;
return;
case 39:
this.state = 26;
_result = (Integer) result[0];
_auth.SignOutFromGoogle();
statemanager._setsetting(mostCurrent.activityBA,"StudentID",BA.NumberToString(0));
statemanager._savesettings(mostCurrent.activityBA);
mostCurrent._activity.Finish();
return ;

case 26:
this.state = 37;
this.catchState = 36;
this.state = 28;
break;

case 28:
this.state = 29;
this.catchState = 36;
Common.CallSubDelayed2(processBA,firebasemessaging.getObject(),"SubscribeToMeOnly",datasource._studentid);
Common.CallSubDelayed2(processBA,firebasemessaging.getObject(),"SubscribeToMeOnly",datasource._studentclass);
_newtopic = "";
_newtopic = BA.NumberToString(datasource._studentclass)+"-"+BA.NumberToString(datasource._studentlang)+"-"+BA.NumberToString(datasource._studentbranch);
Common.CallSubDelayed2(processBA,firebasemessaging.getObject(),"SubscribeToMeOnlyStr",_newtopic);
_substr1 = "";
break;

case 29:
this.state = 34;
if (datasource._usermail.contains("@")) { 
this.state = 31;
}else {
this.state = 33;
}
break;

case 31:
this.state = 34;
_components = new String[0];
Arrays.fill(_components,"");
_components = Regex.Split("@",datasource._usermail);
_substr1 = _components[0];
break;

case 33:
this.state = 34;
_substr1 = datasource._usermail;
break;

case 34:
this.state = 37;
Common.CallSubDelayed2(processBA,firebasemessaging.getObject(),"SubscribeToMeOnlyStr",_substr1);
break;

case 36:
this.state = 37;
this.catchState = 0;
Common.LogImpl("4983116","FirebaseMessaging Error:"+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
break;

case 37:
this.state = -1;
this.catchState = 0;
mostCurrent._btgogglelogin.setEnabled(true);
mostCurrent._btgogglelogin.setTag((Object)(1));
_setbuttonback(mostCurrent._btgogglelogin,"btn_google_login.png","btn_google_login-p.png");
_checkprem();
break;

default:
break;
            }
        } 
       catch (Exception e) {
             if (catchState == 0) throw e;
             this.state = catchState;
			processBA.setLastException(e);
       }
    }

}
}
/**
 * Opens the URL with a VIEW intent. If starting fails, for example when no installed app handles
 * zoomus links, a toast is shown and the error logged.
 */
public static String  _openzoom(String _url) throws Exception{
IntentWrapper _i = null;
ContentResolverWrapper.UriWrapper _uri = null;
Common.LogImpl("4786433","OpenZoom:"+_url,0);
_i = new IntentWrapper();
_uri = new ContentResolverWrapper.UriWrapper();
_i.Initialize("android.intent.action.VIEW",_url);
try {
Common.StartActivity(processBA,_i.getObject());
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
Common.ToastMessageShow(BA.ObjectToCharSequence("\u062e\u0637\u0623 \u0641\u064a \u062a\u0634\u063a\u064a\u0644 \u062a\u0637\u0628\u064a\u0642 \u0632\u0648\u0648\u0645 \u062a\u0623\u0643\u062f \u0645\u0646 \u062a\u062d\u0645\u064a\u0644\u0629 \u0648\u062a\u0648\u0641\u064a\u0631 \u0627\u0644\u0627\u0646\u062a\u0631\u0646\u062a"),false);
Common.LogImpl("4786441",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Creates the process-wide database, XUI and auth wrappers. _sql1 is opened in activity_create,
 * and _auth is initialized when FirstTime is true.
 */
public static String  _process_globals() throws Exception{
_sql1 = new SQL();
_xui = new B4XViewWrapper.XUI();
_auth = new FirebaseAuthWrapper();
return "";
}
public static String  _pwtxt_textchanged(String _old,String _new) throws Exception{
return "";
}
/**
 * Clears delete_data on the server for this student. The answer, named Del_Data, triggers the
 * local wipe in _jobdone.
 */
public static String  _replaceolddata() throws Exception{
_executeremotequery("UPDATE students SET delete_data=0 WHERE student_id="+BA.NumberToString(datasource._studentid),"Del_Data");
return "";
}
/**
 * Same reset as _replaceolddata, but the answer is named Del_Data2, which selects the full wipe in
 * _jobdone.
 */
public static String  _replaceolddata2() throws Exception{
_executeremotequery("UPDATE students SET delete_data=0 WHERE student_id="+BA.NumberToString(datasource._studentid),"Del_Data2");
return "";
}
/**
 * Builds a pressed and normal background from two asset images, each loaded sampled to about 128
 * dip. The pressed state is added before the catch-all state because a StateListDrawable uses the
 * first state that matches.
 */
public static String  _setbuttonback(ButtonWrapper _b,String _normal,String _press) throws Exception{
StateListDrawable _sl = null;
BitmapDrawable _bmp = null;
BitmapDrawable _bmpb = null;
CanvasWrapper.BitmapWrapper _cl = null;
CanvasWrapper.BitmapWrapper _clb = null;
_sl = new StateListDrawable();
_bmp = new BitmapDrawable();
_bmpb = new BitmapDrawable();
_cl = new CanvasWrapper.BitmapWrapper();
_clb = new CanvasWrapper.BitmapWrapper();
_cl.InitializeSample(File.getDirAssets(),_normal,Common.DipToCurrent(128),Common.DipToCurrent(128));
_clb.InitializeSample(File.getDirAssets(),_press,Common.DipToCurrent(128),Common.DipToCurrent(128));
_bmp.Initialize(_cl.getObject());
_bmpb.Initialize(_clb.getObject());
_sl.Initialize();
_sl.AddState(android.R.attr.state_pressed,_bmpb.getObject());
_sl.AddCatchAllState(_bmp.getObject());
_b.setBackground(_sl.getObject());
return "";
}
public static String  _untxt_textchanged(String _old,String _new) throws Exception{
return "";
}
}

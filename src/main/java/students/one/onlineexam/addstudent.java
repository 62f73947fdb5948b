/*
 * An activity where a new student enters a name and class, language and branch numbers and saves
 * them to the server. The lifecycle part keeps one live instance in mostCurrent and polls until
 * the first layout pass. It then raises globals, activity_create and activity_resume through
 * processBA, and forwards keys, menus, pauses and resumes as events the same way. _activity_create
 * loads the form and pre-fills the name from datasource, _btsave_click posts an INSERT as JSON
 * through an httpjob, and _jobdone returns to applog on success or re-enables saving on failure.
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

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/** Registers the signed-in Google user as a new student. */
public class addstudent extends Activity implements B4AActivity{
	/**
	 * The instance in front, static so that the static subs and the posted runnables can reach its
	 * views; onCreate and onResume set it and a real pause clears it.
	 */
	public static addstudent mostCurrent;
	/**
	 * Reset on each onCreate and set once WaitForLayout has seen a width, which ends the polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed to that
	 * event.
	 */
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * Made by the first onCreate of the process and reused by every later instance.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Set when an instance pauses without finishing, so that the next onCreate can finish it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but keeps mostCurrent and the paused flag as
     * they are.
     */
    public static boolean dontPause;
public Common __c = null;
public static class WaitForLayout implements Runnable {
    public WaitForLayout() {
	}
	public void run() {
        if(afterFirstLayout)
            return;
        if(mostCurrent == null)
            return;
		
        // The layout has no size until the first layout pass, so the check repeats every 5 ms
        // until the width is not 0.
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
        }
        else {
            // Fixes the layout params to the measured size before afterFirstLayout runs.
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
        if (processBA == null) {
            // Only the first instance of the process gets here, so the sub table and the device
            // scale are set once.
            processBA = new BA(this.getApplicationContext(), null, null, "students.one.onlineexam", "students.one.onlineexam.addstudent");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            // An older instance that paused without finishing is closed, so one instance stays
            // alive.
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (addstudent).");
                p.finish();
            }
        }
        // The activity counts as paused until afterFirstLayout clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
            // A window feature has to be requested before setContentView, which follows below.
            this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The polling is posted here only when startFromActivity returns true; otherwise wl has
        // been handed to it.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
    private void afterFirstLayout() {
        // A newer instance may have become current while the layout was pending.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "students.one.onlineexam", "students.one.onlineexam.addstudent");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "students.one.onlineexam.addstudent", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The main module's process globals come first, then this activity's _globals, so the view
        // wrappers exist before activity_create runs.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (addstudent) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent can change while activity_create runs, so resume is raised only for an
		// instance that is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (addstudent) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The menu is rebuilt through reflection, so that items added during create show up.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists;
            // reflection errors are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When a hook handles the menu, the items below are not added.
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
				        // The value 1 is SHOW_AS_ACTION_IF_ROOM, so the item goes in the bar when
				        // there is space.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// A click raises <eventName>_click with the item's title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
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
		return addstudent.class;
	}
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// Looked up once per instance and then cached.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and above, the back key is consumed at once and activity_keypress is
            // raised later from a posted runnable.
            if (keyCode == KeyCodes.KEYCODE_BACK &&
                Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                // Other keys raise the event now; a False result passes the key on to the default
                // handling.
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
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		    // A null or True result consumes the key. False on the back key finishes the activity,
		    // and False on any other key is passed on.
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
			// The same rule as key presses: a null or True result consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the new intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause before then raises nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (addstudent) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (addstudent) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // A real pause marks the activity paused and clears mostCurrent, so the static code no
        // longer reaches this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance left unfinished is remembered, so that the next onCreate can finish it.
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
        	// Resume is raised from a posted message, which is dropped if another instance has
        	// become current by the time it runs.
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
            addstudent mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (addstudent) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The result goes to processBA first, then to the onactivityresult hook with the request
		// and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // 0 is PackageManager.PERMISSION_GRANTED; each permission raises its own
            // activity_permissionresult with its name and a granted flag.
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }


public static void initializeProcessGlobals() {
    try {
        // Calls the main module of the app's package by reflection; any failure is rethrown
        // unchecked.
        Class<?> cls = Class.forName(BA.applicationContext.getPackageName() + ".main");
        cls.getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
/**
 * New wrappers are made by _globals for every creation, before activity_create loads the
 * addstudentfrm layout.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _txtname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtclass = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtlang = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtbranch = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btsave = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
 // registers the signed-in Google account as a student on the server
mostCurrent._activity.LoadLayout("addstudentfrm",mostCurrent.activityBA);
// The title follows datasource._langstr: the first text for "ar" and the English one otherwise.
if ((datasource._langstr).equals("ar")) { 
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("\u062a\u0633\u062c\u064a\u0644 \u0637\u0627\u0644\u0628 \u062c\u062f\u064a\u062f"));
 }else {
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("New Student"));
 };
// The name field starts with datasource._username and can be edited before saving.
mostCurrent._txtname.setText(BA.ObjectToCharSequence(datasource._username));
return "";
}
public static String  _btsave_click() throws Exception{
String _name = "";
anywheresoftware.b4a.objects.collections.List _values = null;
anywheresoftware.b4a.objects.collections.Map _query = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jg = null;
students.one.onlineexam.httpjob _job = null;
_name = mostCurrent._txtname.getText().trim();
// A name that is blank after trimming stops the save with a message, and nothing is sent.
if ((_name).equals("")) { 
if ((datasource._langstr).equals("ar")) { 
Common.MsgboxAsync(BA.ObjectToCharSequence("\u0628\u0631\u062c\u0627\u0621 \u0627\u062f\u062e\u0627\u0644 \u0627\u0644\u0627\u0633\u0645"),BA.ObjectToCharSequence("\u0627\u0644\u062a\u062d\u0642\u0642"),processBA);
 }else {
Common.MsgboxAsync(BA.ObjectToCharSequence("Please Enter Your Name"),BA.ObjectToCharSequence("Check Student State"),processBA);
 };
return "";
 };
// The order must follow the five ? marks of the INSERT: email, name, class, language, branch.
_values = new anywheresoftware.b4a.objects.collections.List();
_values.Initialize();
_values.Add((Object)(datasource._usermail));
_values.Add((Object)(_name));
// Empty number fields go in as 0 through _number.
_values.Add((Object)(_number(mostCurrent._txtclass)));
_values.Add((Object)(_number(mostCurrent._txtlang)));
_values.Add((Object)(_number(mostCurrent._txtbranch)));
_query = new anywheresoftware.b4a.objects.collections.Map();
_query.Initialize();
// The statement and its values are packed into one map and sent as JSON, such as {"sql": "INSERT
// ...", "params": [email, name, 3, 1, 0]}.
_query.Put((Object)("sql"),(Object)("INSERT INTO students (student_email, student_name, student_class, student_lang, student_branch) VALUES (?, ?, ?, ?, ?)"));
_query.Put((Object)("params"),(Object)(_values.getObject()));
_jg = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jg.Initialize(_query);
// Saving stays disabled while the job runs, so a second tap cannot post the row again; only a
// failure in _jobdone enables it again.
mostCurrent._btsave.setEnabled(false);
_job = new students.one.onlineexam.httpjob();
// The job is named Add_Student and is given this activity as its target; _jobdone below takes the
// finished job.
_job._initialize(processBA,"Add_Student",addstudent.getObject());
_job._poststring(datasource._sss,_jg.ToString());
// The header and the content type are set on the job's request object after _poststring has been
// called.
_job._getrequest().SetHeader("ApiKey",datasource._mmm);
_job._getrequest().SetContentType("application/json");
return "";
}
public static int  _number(anywheresoftware.b4a.objects.EditTextWrapper _txt) throws Exception{
 // an empty field counts as 0
if ((_txt.getText().trim()).equals("")) { 
return 0;};
// Any other text goes through ObjectToNumber and is cut to an int, so "12" gives 12 and "12.7"
// gives 12.
return (int) (BA.ObjectToNumber(_txt.getText().trim()));
}
public static String  _jobdone(students.one.onlineexam.httpjob _job) throws Exception{
String _res = "";
// The body is read only on success, and the job is released either way before the result is
// checked.
if (_job._success) { 
_res = _job._getstring();};
_job._release();
// A reply starting with "error:" counts as a failure even when the request itself succeeded.
if (_job._success && _res.startsWith("error:")==false) { 
 // back to the login screen, where the new student now logs in
Common.StartActivity(processBA,applog.getObject());
mostCurrent._activity.Finish();
 }else {
// A failure logs the reply with the job's error message, enables saving again and shows an error
// box.
Common.LogImpl("4addstudent","Add_Student: "+_res+_job._errormessage,0);
mostCurrent._btsave.setEnabled(true);
Common.MsgboxAsync(BA.ObjectToCharSequence("\u062e\u0637\u0623 \u0641\u064a \u0627\u0644\u0628\u064a\u0627\u0646\u0627\u062a"),BA.ObjectToCharSequence("\u0627\u0644\u062a\u062d\u0642\u0642"),processBA);
 };
return "";
}
public static String  _globals() throws Exception{
mostCurrent._txtname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtclass = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtlang = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtbranch = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btsave = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
}

/*
 * Launcher activity that bridges Android lifecycle callbacks to named runtime events such as
 * activity_create, activity_resume, activity_pause, activity_keypress and the menu click events. A
 * new instance creates the process-wide BA once, then polls until its root layout has a width.
 * Only then does it build the activity BA, run every module's process globals, raise globals and
 * activity_create, and raise resume. The static fields mostCurrent, processBA, isFirst and
 * afterFirstLayout are shared by all instances. Checks against mostCurrent drop callbacks meant
 * for an instance that has since been replaced. Its own create handler stores any notification
 * data in datasource, opens applog and finishes this activity, so main never shows a layout of its
 * own.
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

import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The launcher. It owns the process start (initializeProcessGlobals) and opens the login screen,
 * passing on the action of a notification that opened it.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * The instance that events target. onCreate and onResume set it, and onPause clears it unless
	 * dontPause is set. Posted runnables compare against it so they do nothing for an instance
	 * that is no longer current.
	 */
	public static main mostCurrent;
	/**
	 * Shared with WaitForLayout so polling stops once one measurement has been taken. Each
	 * onCreate resets it to false, so every new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    /**
     * Guard that lets initializeProcessGlobals run its module list at most once per process,
     * whichever activity or service calls it first.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
public Common __c = null;
public static class WaitForLayout implements Runnable {
    public WaitForLayout() {
	}
	/**
	 * Retries every 5 ms on the main handler until the root layout reports a non-zero width, then
	 * finishes creation once. It stops without acting if creation already ran or there is no
	 * current instance.
	 */
	public void run() {
        if(afterFirstLayout)
            return;
        if(mostCurrent == null)
            return;
		
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
        }
        else {
            // Copies the measured pixel size into the layout params, so the root keeps the size of
            // this first measurement.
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
        // Only the first creation in a process builds processBA from the application context,
        // loads the event subs by reflection and sets the device scale. A later creation finishes
        // the older instance remembered in previousOne, if it is still alive and is not this one.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "students.one.onlineexam", "students.one.onlineexam.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
            }
        }
        // Stays marked paused until afterFirstLayout has built the activity BA and raised create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // requestFeature must come before setContentView; Android rejects it once content has been
        // set.
        if (!includeTitle) {
            this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Cleared so nothing reaches the previous activity BA before afterFirstLayout publishes
        // the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when startFromActivity returns true; otherwise wl
        // has been handed to the helper and is not posted by this method.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
    private void afterFirstLayout() {
        // Another instance may have become current while this one waited for its layout; then
        // nothing is created for this one.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "students.one.onlineexam", "students.one.onlineexam.main");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts the view id counter so the views of this activity's layout are numbered from
        // the beginning.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "students.one.onlineexam.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // The order matters: all process globals once, then this activity's globals, then
        // activity_create with isFirst, so the create handler sees initialized fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler can start another activity and finish this one; if this instance is
		// no longer current, resume is not raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection on API 11 and later so that menu items added during create are
        // rebuilt into the options menu.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Items are only collected here; onCreateOptionsMenu turns them into real menu entries. The
	 * list is created on first use, so a null list means no items.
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
            // The action bar home button is enabled only when a handler for its click exists. It
            // is reached by reflection, and any failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true has built the menu itself, and the collected items are skipped.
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
			// Each entry raises "<eventName>_click", with the name lower-cased using BA.cul and
			// the item's title as sender.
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
		return main.class;
	}
    /**
     * Filled on the first key press from subExists and reused afterwards, so the lookup runs once
     * per instance.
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
            // On API 18 and later Back is consumed at once and the keypress handler runs later
            // from the handler queue. Other keys call the handler synchronously, and its answer
            // decides whether default handling runs.
            if (keyCode == KeyCodes.KEYCODE_BACK &&
                Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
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
		    // A handler result of null or true consumes the key. For Back, false finishes the
		    // activity; for example, returning false on Back closes the screen. For any other key,
		    // false lets Android's default handling run.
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
			// Same rule as key down: a null or true result consumes the key, and false lets the
			// default onKeyUp run.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stored so later getIntent calls, such as the notification check in _activity_create, see
		// the newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has run has no ActivityWrapper, so no pause event is
        // raised.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set the instance stays current and unpaused; only the pause event is
        // raised.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Remembered only when the activity is not finishing, so the next onCreate can finish it
        // instead of leaving two instances.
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
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            // Posted from onResume; it raises resume only if the instance it was made for is still
            // the current one when it runs.
            main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission with its name and a flag. A grant
        // result of 0 (PERMISSION_GRANTED) gives true; any other value gives false.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }


/** Runs every module's process globals once per process, in module order, then the start values. */
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
			main._process_globals();
			applog._process_globals();
			examlist._process_globals();
			starter._process_globals();
			showpushm._process_globals();
			firebasemessaging._process_globals();
			showexam._process_globals();
			drawpad._process_globals();
			datasource._process_globals();
			videolist._process_globals();
			statemanager._process_globals();
			videoplay._process_globals();
			videoplay2._process_globals();
			doclist._process_globals();
			checkexamdeg._process_globals();
			showexamresult._process_globals();
			drawm._process_globals();
			headset._process_globals();
			httputils2service._process_globals();
			sendque._process_globals();
			sendque2._process_globals();
			// Runs after every module's process globals, because it writes datasource fields and
			// reads a setting through statemanager.
			_setstartvalues();
        } catch (Exception e) {
			// Any failure while initializing globals is rethrown unchecked; processGlobalsRun is
			// already true, so the list is not retried.
			throw new RuntimeException(e);
		}
    }
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// A notification tag is read only when the extra is present and not empty. Then applog is always
// started and this activity finished, so startup always continues in applog.
Intent _in = mostCurrent.getIntent();
if (_in != null && _in.hasExtra("Notification_Tag") && !_in.getStringExtra("Notification_Tag").equals("")) { 
_readnotificationtag(_in.getStringExtra("Notification_Tag"));};
Common.StartActivity(processBA,applog.getObject());
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * A notification carries the message data as JSON (D1 action id, ID1 encrypted id, title). applog's
 * CheckHowToStart dispatches on the same values showpushm sets when a message card is tapped; ids it
 * has no case for (1 text, 10 result) open the exam list.
 */
public static String  _readnotificationtag(String _tag) throws Exception{
JSONParser _parser = null;
Map _m = null;
int _actionid = 0;
try {
_parser = new JSONParser();
_parser.Initialize(_tag);
_m = _parser.NextObject();
// D1 is read as a number. Action ids 2 to 5 also store the decrypted ID1 and the id itself. Every
// other id sets the action id to 0, as does any parse or lookup failure caught below. The title
// and the whole map are stored whenever parsing gets that far; for example, a tag with D1 1 stores
// action id 0 but keeps its title.
_actionid = (int)(BA.ObjectToNumber(_m.Get((Object)("D1"))));
if (_actionid==2 || _actionid==3 || _actionid==4 || _actionid==5) { 
datasource._newactionstr1 = datasource._decrypttext(processBA,BA.ObjectToString(_m.Get((Object)("ID1"))));
datasource._newactionid = _actionid;
 }else {
datasource._newactionid = 0;
 };
datasource._newactionstr2 = BA.ObjectToString(_m.Get((Object)("title")));
datasource._newactionmap = _m;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("1","Notification tag: "+BA.ObjectToString(Common.LastException(processBA)),0);
datasource._newactionid = 0;
 };
return "";
}
/**
 * Values the screens read from the start: the saved language (Arabic by default), the text size and
 * the text alignment that goes with the language.
 */
public static String  _setstartvalues() throws Exception{
// The "Lang" setting defaults to "ar". The text size is always 16. Bit.Or joins the two gravity
// flags into a single alignment value.
datasource._langstr = statemanager._getsetting2(processBA,"Lang","ar");
datasource._usedtextsize = 16;
if ((datasource._langstr).equals("ar")) { 
datasource._appalign = Bit.Or(Gravity.TOP,Gravity.RIGHT);
 }else {
datasource._appalign = Bit.Or(Gravity.TOP,Gravity.LEFT);
 };
return "";
}
}

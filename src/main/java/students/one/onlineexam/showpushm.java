/*
 * Shows the push messages stored in the local pushdata table as a list of cards, and lets the user
 * filter them, open what a message points to, or delete them all. The Android callbacks at the top
 * drive one process-wide BA object: onCreate waits for the first layout pass, afterFirstLayout
 * raises globals and activity_create, and later callbacks pass pause, resume, key and menu events
 * to it. The static underscore methods are the handlers it calls; they reach the live screen only
 * through mostCurrent. Each list load clears the list view, reads rows newest first, parses each
 * row's mapdata into a Map and builds a card with _fillitem.
 */
package students.one.onlineexam;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Implements B4AActivity so the runtime can register menu items through addMenuItem. Framework
 * state sits in static fields, so the handler methods and runnables can reach the screen without
 * holding an instance.
 */
public class showpushm extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance that owns the screen now. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set. The static handlers reach views through it, so it is null
	 * between a real pause and the next resume.
	 */
	public static showpushm mostCurrent;
	/**
	 * Becomes true once the root layout has a non-zero width. WaitForLayout stops polling when it
	 * is set, and each onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed to
	 * Activity_Create as its first-time flag and cleared right after.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate of the process and reused by later instances. Every event, hook,
	 * dialog result and resumable sub goes through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to this activity and its layout. It stays null until afterFirstLayout
	 * runs, and onResume uses that to tell creation apart from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created on the first addMenuItem call. While it is null, onCreateOptionsMenu returns false
     * and no classic menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to the last instance that paused without finishing, so that the next onCreate
     * can finish it. onDestroy sets it to null.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark
     * processBA as paused.
     */
    public static boolean dontPause;
    /**
     * Cached result of looking up an activity_keypress handler. It is null until the first key
     * press, so the lookup runs once per instance; onKeyUpSubExist does the same for
     * activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA, loads this class's handler
		// methods and records the display density. Later instances instead finish an older
		// instance still held in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "students.one.onlineexam", "students.one.onlineexam.showpushm");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The check p != this keeps the instance being created from finishing itself when the
			// weak reference already points to it.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (showpushm).");
				p.finish();
			}
		}
        // The BA stays marked paused until afterFirstLayout or ResumeMessage clears it, so no
        // event reaches an activity whose views are not built yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Clearing the shared activity reference means no event is routed to an older activity's
		// BA before afterFirstLayout installs the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset for each instance so that the WaitForLayout started below does not stop at once
		// because an earlier instance had already been laid out.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // startFromActivity is also given wl; this 5 ms post happens only when it returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width. It then copies the measured height and
	 * width into the layout params, which fixes the root size, and calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// mostCurrent is null when the activity paused before its first layout; polling then
			// stops for good.
			if (mostCurrent == null)
				return;
            
			// A zero width means no layout pass has happened yet, so the runnable posts itself
			// again instead of building views on an unsized root.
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
	private void afterFirstLayout() {
        // A newer instance may have taken over while the layout was pending; only the current
        // instance goes on to raise events.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "students.one.onlineexam", "students.one.onlineexam.showpushm");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the runtime's view id counter, so the views created for this instance get ids
        // counted from zero again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime also gets a CREATE event with this class name, both BA objects
        // and the density, and _activity is then wrapped again for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "students.one.onlineexam.showpushm", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // initializeProcessGlobals calls main by reflection. The globals event then runs _globals,
        // which creates the view, bitmap and list fields; Activity_Create uses all of these, so
        // this order must stay.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (showpushm) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Activity_Create runs handler code that may let another instance become current. In that
		// case this instance skips the resume event and does not unpause the BA.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (showpushm) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so the menu is built again now that the
        // handlers exist. Any failure is printed and ignored.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on first use, and items are kept in the order they were added.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		// The home button is enabled only when an activity_actionbarhomeclick handler exists. The
		// reflective lookup of getActionBar and setHomeButtonEnabled is wrapped so that any
		// exception is printed and menu building goes on.
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);                
            }
        } catch (Exception e) {
			e.printStackTrace();
        }
        // A hook that returns true takes over menu creation, and the registered menuItems are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			// Each registered item is added by title, with its icon when it has one.
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				 mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM. It is applied only to
				        // items flagged addToBar, and only on API 11 or higher.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lower-cased with the runtime culture, and the listener raises it
			// with a _click suffix when the item is tapped.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The action bar home button raises its own event and is reported as handled; every other
        // item goes to the default handling, where the click listeners above have already run.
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
        // Returns true in all cases so the menu is always shown; the hook can change the menu but
        // cannot hide it.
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
       // The event is raised only when a handler exists, so no event is built when nothing
       // listens.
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
    public static Class<?> getObject() {
		return showpushm.class;
	}
    /**
     * Calls activity_keypress either at once through runDirectly or later through run when it is
     * posted to the handler. The key code is carried in the field for the posted case.
     */
    private class HandleKeyDelayed implements Runnable {
    	int keyCode;
    	public void run() {
    		runDirectly(keyCode);
    	}
    	public boolean runDirectly(int keyCode) {
    		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
    		// A null result or true means the key was consumed. If the handler returns false, Back
    		// finishes the activity here, and any other key returns false so that onKeyDown falls
    		// back to default handling.
    		if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            	finish();
                return true;
            }
            return false;
    		
    	}
    }
	@Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any handler is asked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 on, Back is handled later: the handler is posted and the key is reported
			// consumed at once, so whether the activity closes is decided afterwards in
			// runDirectly.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				// Other keys are handled at once; a false result falls through to the platform's
				// handling.
				if (hk.runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
    	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Works like key down but without a deferred path. A null or true result consumes the
			// key release; false passes it to the superclass.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see the newest one, not the one that
		// first started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the activity pauses before afterFirstLayout ran. A replaced
        // instance is not current either. In both cases no pause event is raised.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (showpushm) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (showpushm) Pause event (activity is not paused). **");
        // activity_pause gets isFinishing as its UserClosed flag, so it is true when the activity
        // is closing and false for a plain pause.
        if (showpushm.mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks the BA paused and clears mostCurrent. With dontPause set, this
        // instance stays current.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is kept in previousOne so that the next onCreate can
        // finish it.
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
        // The instance becomes current again. The resume event is posted rather than raised here,
        // and ResumeMessage drops it if another instance became current before it runs.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the resumed activity weakly, so a queued message does not keep a dead activity alive.
      * The resume event is delivered only if that activity is still mostCurrent when the message
      * runs.
      */
     private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            showpushm current = mostCurrent;
			// The message is dropped when no instance is current or a different instance took over
			// after it was posted.
			if (current == null || current != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (showpushm) Resume **");
		    // Logging runs between the two checks, so mostCurrent is tested again before
		    // activity_resume is raised on that instance's _activity.
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The runtime gets the full result including the data intent, but the hook receives only
		// the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Runs the _globals handler through the event system, which replaces every per-instance field
	 * with a fresh wrapper.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises activity_permissionresult once for each permission. The flag is true when the
        // grant value is 0 (PackageManager.PERMISSION_GRANTED). For example, two permissions with
        // results {0, -1} give (p0, true) and then (p1, false).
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
 * Calls initializeProcessGlobals on the package's main class by reflection. Any failure, such as a
 * missing class or method, is rethrown unchecked and ends creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * Database handle shared by the whole process. Activity_Create opens it only while it is not
 * initialized, and every list load and the delete action use it.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Cross-platform UI helper used by _fillitem to create an empty panel for each card.
 */
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.keywords.Common __c = null;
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
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmbbook = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldate = null;
/**
 * Distinct, non-empty SenderName values. FillListAll fills it, and the teacher filter offers it as
 * choices.
 */
public anywheresoftware.b4a.objects.collections.List _teacherlist = null;
/**
 * Type labels whose positions ShowFilter turns into action ids, so their order matters.
 */
public anywheresoftware.b4a.objects.collections.List _typelist = null;
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public applog _applog = null;
public examlist _examlist = null;
public starter _starter = null;
public firebasemessaging _firebasemessaging = null;
public showexam _showexam = null;
public drawpad _drawpad = null;
public datasource _datasource = null;
public videolist _videolist = null;
public statemanager _statemanager = null;
public videoplay _videoplay = null;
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
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Bar1",mostCurrent.activityBA);
// _sql1 belongs to the process, so kvsdata.db in the internal folder is opened only on the first
// creation and reused after that.
if (anywheresoftware.b4a.keywords.Common.Not(_sql1.IsInitialized())) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"kvsdata.db",anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
mostCurrent._toolbarhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._actoolbarlight1.InitMenuListener();
// The toolbar title depends on the language code in datasource: the Arabic title for "ar",
// "Messages" for anything else.
if ((mostCurrent._datasource._langstr).equals("ar")) { 
mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence(("الرسائل")));
 }else {
mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence(("Messages")));
 };
// The panel is created only once. RemoveView detaches it from any earlier parent, so it can be
// added again without being attached twice.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._pnlcon.IsInitialized())) { 
mostCurrent._pnlcon.Initialize(mostCurrent.activityBA,"");};
mostCurrent._pnlcon.RemoveView();
// The panel sits under the toolbar and fills the rest of the screen. For example, with a
// 2000-pixel-tall activity and a 150-pixel toolbar, it gets top 150 and height 1850 at full width.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlcon.getObject()),(int) (0),mostCurrent._actoolbarlight1.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._actoolbarlight1.getHeight()));
mostCurrent._pnlcon.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Layout "2" is loaded into the panel instead of the activity, so its contents start below the
// toolbar.
mostCurrent._pnlcon.LoadLayout("2",mostCurrent.activityBA);
mostCurrent._myfont1 = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("droidnaskh-bold.ttf"));
// Initialize and then Clear leave both lists empty on each creation; _teacherlist is filled again
// by FillListAll.
mostCurrent._teacherlist.Initialize();
mostCurrent._teacherlist.Clear();
mostCurrent._typelist.Initialize();
mostCurrent._typelist.Clear();
// Entry order fixes the ids ShowFilter derives: the first entry selects id 1 and so on, and the
// sixth selects id 10.
mostCurrent._typelist.Add((Object)(("رسائل")));
mostCurrent._typelist.Add((Object)(("امتحان اونلاين")));
mostCurrent._typelist.Add((Object)(("فيديو شرح")));
mostCurrent._typelist.Add((Object)(("مقابلة اونلاين")));
mostCurrent._typelist.Add((Object)(("مذكرات")));
mostCurrent._typelist.Add((Object)(("نتيجة امتحان اونلاين")));
// One icon per card kind: video, exam, plain text, meeting and document. _fillitem picks one from
// each row's action id.
mostCurrent._bmbvideo.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"micon2.png");
mostCurrent._bmbexam.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"micon3.png");
mostCurrent._bmbtxt.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"micon4.png");
mostCurrent._bmbzoom.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"zoomlogo.png");
mostCurrent._bmbbook.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"m_doc.png");
// Builds the first list of all messages and collects sender names for the teacher filter.
_filllistall();
return "";
}
/**
 * Builds the toolbar menu. The titles "ShowALL", "Filter" and "Delete" are matched literally by
 * ACToolBarLight1_MenuItemClick, so renaming one breaks its action.
 */
public static String  _activity_createmenu(de.amberhome.objects.appcompat.ACMenuWrapper _menu) throws Exception{
de.amberhome.objects.appcompat.ACMenuItemWrapper _mi = null;
anywheresoftware.b4a.keywords.Common.LogImpl("48060929","Activity_CreateMenu",0);
// Clears the menu passed in, then adds all three items to the toolbar's menu, each always shown on
// the bar.
_menu.Clear();
_mi = new de.amberhome.objects.appcompat.ACMenuItemWrapper();
_mi = mostCurrent._actoolbarlight1.getMenu().Add((int) (1),(int) (1),BA.ObjectToCharSequence("ShowALL"),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icons/mesg1.png").getObject()));
_mi.setShowAsAction(de.amberhome.objects.appcompat.ACMenuItemWrapper.SHOW_AS_ACTION_ALWAYS);
_mi = new de.amberhome.objects.appcompat.ACMenuItemWrapper();
_mi = mostCurrent._actoolbarlight1.getMenu().Add((int) (0),(int) (0),BA.ObjectToCharSequence("Filter"),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"filter64.png").getObject()));
_mi.setShowAsAction(de.amberhome.objects.appcompat.ACMenuItemWrapper.SHOW_AS_ACTION_ALWAYS);
_mi = new de.amberhome.objects.appcompat.ACMenuItemWrapper();
_mi = mostCurrent._actoolbarlight1.getMenu().Add((int) (2),(int) (2),BA.ObjectToCharSequence("Delete"),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icons/delete.png").getObject()));
_mi.setShowAsAction(de.amberhome.objects.appcompat.ACMenuItemWrapper.SHOW_AS_ACTION_ALWAYS);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Starts a resumable sub with a null parent. It runs at once until it must wait for a dialog or a
 * sleep, and the runtime resumes it later.
 */
public static void  _actoolbarlight1_menuitemclick(de.amberhome.objects.appcompat.ACMenuItemWrapper _item) throws Exception{
ResumableSub_ACToolBarLight1_MenuItemClick rsub = new ResumableSub_ACToolBarLight1_MenuItemClick(null,_item);
rsub.resume(processBA, null);
}
/**
 * State values are positions in the handler body. State 0 logs, 1 picks the branch, 3, 5 and 7 run
 * it, 13 and 14 resume after the dialog and the sleep, and 12 ends the sub.
 */
public static class ResumableSub_ACToolBarLight1_MenuItemClick extends BA.ResumableSub {
public ResumableSub_ACToolBarLight1_MenuItemClick(showpushm parent,de.amberhome.objects.appcompat.ACMenuItemWrapper _item) {
this.parent = parent;
this._item = _item;
}
showpushm parent;
de.amberhome.objects.appcompat.ACMenuItemWrapper _item;
String _tm = "";
String _bm = "";
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("48192001","Clicked: "+BA.ObjectToString(_item.getTitle()),0);
// This break leaves the inner switch, so the while loop dispatches on the state that was just set.
if (true) break;

case 1:
this.state = 12;
// switchObjectToInt returns the index of the matching title, from 0 to 2. A title that matches
// none fits no case and goes straight to state 12.
switch (BA.switchObjectToInt(_item.getTitle(),"ShowALL","Filter","Delete")) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
case 2: {
this.state = 7;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 12;
_filllistall();
 if (true) break;

case 5:
this.state = 12;
_showfilter();
 if (true) break;

case 7:
this.state = 8;
_tm = "";
_bm = "";
_tm = ("الغاء الرسائل");
_bm = ("هل ترغب في الغاء كل الرسائل");
// A two-button dialog with Yes and Cancel, an empty third button and no icon. It cannot be
// dismissed by touching outside, and its result arrives as msgbox_result.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(_bm),BA.ObjectToCharSequence(_tm),"Yes","Cancel","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),showpushm.processBA,false);
// WaitFor registers this sub for msgbox_result, and the return below suspends it. The runtime then
// calls resume in state 13 with the button code in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 8;
_result = (Integer) result[0];
;
if (true) break;

case 8:
this.state = 11;
// Only DialogResponse.POSITIVE, the Yes button, leads to state 10. Cancel goes to state 11 and the
// sub ends with nothing deleted.
switch (BA.switchObjectToInt(_result,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)) {
case 0: {
this.state = 10;
if (true) break;
}
}
if (true) break;

case 10:
this.state = 11;
// Every stored message is deleted. The sub then sleeps 100 ms and resumes in state 14, where it
// finishes the activity instead of showing the now empty list.
_sql1.ExecNonQuery("DELETE FROM pushdata");
anywheresoftware.b4a.keywords.Common.Sleep(showpushm.mostCurrent.activityBA,this,100);
this.state = 14;
return;
case 14:
this.state = 11;
;
showpushm.mostCurrent._activity.Finish();
 if (true) break;

case 11:
this.state = 12;
;
 if (true) break;

case 12:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("48126465","ACToolBarLight1_NavigationItemClick",0);
// The toolbar's navigation arrow closes this screen.
mostCurrent._activity.Finish();
return "";
}
/**
 * Tries text sizes 15 to 20 and backs off three steps at the first size that overflows. If 18 is
 * the first size where the text is at least as tall as the label, the size becomes 15; overflow
 * already at 15 gives 12; text that fits at 20 keeps 20. Any exception is stored as the last
 * exception and ignored.
 */
public static String  _checkmyfontsize(anywheresoftware.b4a.objects.LabelWrapper _mylbl) throws Exception{
anywheresoftware.b4a.objects.StringUtils _strtool = null;
int _maxheight = 0;
int _fcnt = 0;
try { 
_strtool = new anywheresoftware.b4a.objects.StringUtils();
_maxheight = 0;
_fcnt = 0;
_maxheight = _mylbl.getHeight();
{
final int step4 = 1;
final int limit4 = (int) (20);
_fcnt = (int) (15) ;
// The step is fixed at 1, so only the first half of the condition applies and _fcnt runs from 15
// through 20.
for (;(step4 > 0 && _fcnt <= limit4) || (step4 < 0 && _fcnt >= limit4) ;_fcnt = ((int)(0 + _fcnt + step4))  ) {
_mylbl.setTextSize((float) (_fcnt));
// Back off three sizes once the text no longer fits the label height
if (_strtool.MeasureMultilineTextHeight((android.widget.TextView)(_mylbl.getObject()),BA.ObjectToCharSequence(_mylbl.getText()))>=_maxheight) {
_mylbl.setTextSize((float) (_fcnt-3));
if (true) break;
 };
 }
};
 } 
       catch (Exception e14) {
			processBA.setLastException(e14); };
return "";
}
public static String  _customlistview1_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapdata = null;
int _actionid = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("47733249","ItemClick :"+BA.NumberToString(_index),0);
_mapdata = new anywheresoftware.b4a.objects.collections.Map();
// The value is the Map that _fillitem stored with the card. A map that is not initialized ends the
// handler with no action.
_mapdata = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_value));
if (_mapdata.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
anywheresoftware.b4a.keywords.Common.LogImpl("47733252",BA.ObjectToString(_mapdata.Get((Object)("title"))),0);
anywheresoftware.b4a.keywords.Common.LogImpl("47733253",BA.ObjectToString(_mapdata.Get((Object)("D1"))),0);
// D1 holds the action id. It is copied with ID1 and the title into datasource fields that the
// screen opened next can read.
_actionid = (int)(BA.ObjectToNumber(_mapdata.Get((Object)("D1"))));
mostCurrent._datasource._newactionid = _actionid;
// For exam, video and document messages, ID1 is stored encrypted and is decrypted here; for other
// ids it is copied as it is.
if (_actionid==2 || _actionid==3 || _actionid==5) { 
mostCurrent._datasource._newactionstr1 = mostCurrent._datasource._decrypttext(mostCurrent.activityBA,BA.ObjectToString(_mapdata.Get((Object)("ID1"))));
 }else {
mostCurrent._datasource._newactionstr1 = BA.ObjectToString(_mapdata.Get((Object)("ID1")));
 };
mostCurrent._datasource._newactionstr2 = BA.ObjectToString(_mapdata.Get((Object)("title")));
mostCurrent._datasource._newactionmap = _mapdata;
// Id 2 asks examlist to run CheckExamWithCode with the decrypted code through a delayed call. Id 3
// opens videolist and id 5 opens doclist. Any other id, including plain messages, only stores the
// fields.
switch (_actionid) {
case 2: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._examlist.getObject()),"CheckExamWithCode",mostCurrent._datasource._newactionstr1);
 break; }
case 3: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._videolist.getObject()));
 break; }
case 4: {
// For id 4, an empty ID1 opens the bare zoomus scheme. Otherwise the decrypted ID1 is added as the
// query of a zoomus join link.
if ((_mapdata.Get((Object)("ID1"))).equals((Object)(""))) { 
_openzoom("zoomus://");
 }else {
_openzoom("zoomus://zoom.us/join?"+mostCurrent._datasource._decrypttext(mostCurrent.activityBA,BA.ObjectToString(_mapdata.Get((Object)("ID1")))));
 };
 break; }
case 5: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._doclist.getObject()));
 break; }
}
;
return "";
}
/**
 * Builds one card from the carditem layout and appends it to the list with the row's map as its
 * value. Heights are measured from the text, so each card is as tall as its content.
 */
public static String  _fillitem(String _mytitle,String _mycontent,anywheresoftware.b4a.objects.collections.Map _mydata,int _actionid,long _pltick) throws Exception{
anywheresoftware.b4a.objects.StringUtils _strtool = null;
anywheresoftware.b4a.objects.B4XViewWrapper _item = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _mybg = null;
_strtool = new anywheresoftware.b4a.objects.StringUtils();
_item = new anywheresoftware.b4a.objects.B4XViewWrapper();
// The panel takes the list view's full size before carditem is loaded, so the layout's views size
// themselves against known dimensions. Its real height is set at the end.
_item = (anywheresoftware.b4a.objects.B4XViewWrapper)(_xui.CreatePanel(processBA,""));
_item.SetLayoutAnimated((int) (0),(int) (0),(int) (0),mostCurrent._customlistview1._asview().getWidth(),mostCurrent._customlistview1._asview().getHeight());
_item.LoadLayout("carditem",mostCurrent.activityBA);
_mybg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// White fill with a 5 dip corner radius and a 1 dip black border.
_mybg.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._contentholderpanel.setBackground(_mybg.getObject());
mostCurrent._lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblcontent.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lbldate.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_item.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_mytitle));
// The title is as tall as the larger of the icon and the measured text, so a one-line title still
// matches the icon's height.
mostCurrent._lbltitle.setHeight((int) (anywheresoftware.b4a.keywords.Common.Max(mostCurrent._imgcontent.getHeight(),_strtool.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lbltitle.getObject()),BA.ObjectToCharSequence(mostCurrent._lbltitle.getText())))));
// Content, date and holder stack down from the title with gaps of 4, 6, 4 and 2 dip. The height of
// each depends on the one above, so this order of steps matters.
mostCurrent._lblcontent.setTop(mostCurrent._lbltitle.getTop()+mostCurrent._lbltitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
mostCurrent._lblcontent.setText(BA.ObjectToCharSequence(_mycontent));
mostCurrent._lblcontent.setHeight((int) (_strtool.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblcontent.getObject()),BA.ObjectToCharSequence(mostCurrent._lblcontent.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
mostCurrent._lbldate.setTop(mostCurrent._lblcontent.getTop()+mostCurrent._lblcontent.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
// The tick column is shown with the device's date and time formats, separated by a space.
mostCurrent._lbldate.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.DateTime.Date(_pltick)+" "+anywheresoftware.b4a.keywords.DateTime.Time(_pltick)));
// Arabic aligns all three labels to the right; any other language aligns them to the left.
if ((mostCurrent._datasource._langstr).equals("ar")) { 
mostCurrent._lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._lblcontent.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._lbldate.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 }else {
mostCurrent._lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._lblcontent.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._lbldate.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 };
// Ids 2 to 5 get their own icon; any other id, such as a plain message, gets the text icon.
switch (_actionid) {
case 2: {
mostCurrent._imgcontent.setBitmap((android.graphics.Bitmap)(mostCurrent._bmbexam.getObject()));
 break; }
case 3: {
mostCurrent._imgcontent.setBitmap((android.graphics.Bitmap)(mostCurrent._bmbvideo.getObject()));
 break; }
case 4: {
mostCurrent._imgcontent.setBitmap((android.graphics.Bitmap)(mostCurrent._bmbzoom.getObject()));
 break; }
case 5: {
mostCurrent._imgcontent.setBitmap((android.graphics.Bitmap)(mostCurrent._bmbbook.getObject()));
 break; }
default: {
mostCurrent._imgcontent.setBitmap((android.graphics.Bitmap)(mostCurrent._bmbtxt.getObject()));
 break; }
}
;
// The holder starts 5 dip from the left and is 10 dip narrower than the list, which leaves a 5 dip
// margin on each side.
mostCurrent._contentholderpanel.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._contentholderpanel.setWidth((int) (mostCurrent._customlistview1._asview().getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// At density 1, with the title at top 10 and height 40, content measured at 60 and date height 20:
// content top 54 and height 66, date top 124, holder height 146, card height 156.
mostCurrent._contentholderpanel.setHeight((int) (mostCurrent._lbldate.getTop()+mostCurrent._lbldate.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_item.setHeight((int) (mostCurrent._contentholderpanel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// The list keeps the raw map with the card, and _customlistview1_itemclick later reads it as its
// value.
mostCurrent._customlistview1._add(_item,(Object)(_mydata.getObject()));
return "";
}
public static void  _filllist() throws Exception{
// Starts the resumable load; it runs at once unless the table is empty and a message box must be
// waited on.
ResumableSub_FillList rsub = new ResumableSub_FillList(null);
rsub.resume(processBA, null);
}
/**
 * Uses the same read loop as FillListAll but adds only cards whose D1 is 2, 3, 4 or 5, and it does
 * not collect sender names.
 */
public static class ResumableSub_FillList extends BA.ResumableSub {
public ResumableSub_FillList(showpushm parent) {
this.parent = parent;
}
showpushm parent;
int limit10;
int step10;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _result = 0;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
int _actionid = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
// parent is null here. mostCurrent and _sql1 are static, so parent.mostCurrent reads the static
// field without dereferencing the null reference.
parent.mostCurrent._customlistview1._clear();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Newest rows first, since the id order is descending.
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._sql1.ExecQuery("SELECT * FROM pushdata ORDER BY id DESC"))));
if (true) break;

case 1:
this.state = 4;
// An empty table shows an Arabic message box and waits for it to close.
if (_cursor.getRowCount()<(double) (1)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(("لاتوجد رسائل محفوظة")),BA.ObjectToCharSequence("عرض الرسائل"),showpushm.processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 16;
return;
case 16:
this.state = 4;
_result = (Integer) result[0];
;
// After the box closes, the cursor is closed and the activity finishes, but control still reaches
// state 4. With zero rows limit10 is -1, so the loop body never runs.
_cursor.Close();
parent.mostCurrent._activity.Finish();
 if (true) break;

case 4:
this.state = 15;
this.step10 = 1;
// limit10 is the last row index. States 17 (test), 6 to 14 (body) and 18 (increment) form the for
// loop, so 3 rows run i = 0, 1, 2.
this.limit10 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 17;
if (true) break;

case 17:
this.state = 15;
if ((step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10)) this.state = 6;
if (true) break;

case 18:
this.state = 17;
_i = ((int)(0 + _i + step10)) ;
if (true) break;

case 6:
this.state = 7;
_cursor.setPosition(_i);
_map1 = new anywheresoftware.b4a.objects.collections.Map();
// The stored mapdata string is parsed by datasource; a row whose result is not initialized adds no
// card.
_map1 = parent.mostCurrent._datasource._convertstringtomap(parent.mostCurrent.activityBA,_cursor.GetString("mapdata"));
if (true) break;

case 7:
this.state = 14;
if (_map1.IsInitialized()) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_actionid = (int)(BA.ObjectToNumber(_map1.Get((Object)("D1"))));
if (true) break;

case 10:
this.state = 13;
// Only these four ids reach _fillitem; every other id is skipped.
switch (_actionid) {
case 2: 
case 3: 
case 4: 
case 5: {
this.state = 12;
if (true) break;
}
}
if (true) break;

case 12:
this.state = 13;
// Title and body come from the parsed map, and the date comes from the row's tick column.
_fillitem(BA.ObjectToString(_map1.Get((Object)("title"))),BA.ObjectToString(_map1.Get((Object)("body"))),_map1,_actionid,_cursor.GetLong("tick"));
 if (true) break;

case 13:
this.state = 14;
;
 if (true) break;

case 14:
this.state = 18;
;
 if (true) break;

case 15:
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * Adds only rows whose map has a SenderName equal to _tname. The match is exact and
 * case-sensitive, and cards keep their newest-first order.
 */
public static class ResumableSub_FillList_Teacher extends BA.ResumableSub {
public ResumableSub_FillList_Teacher(showpushm parent,String _tname) {
this.parent = parent;
this._tname = _tname;
}
showpushm parent;
String _tname;
int limit10;
int step10;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _result = 0;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
int _actionid = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
parent.mostCurrent._customlistview1._clear();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._sql1.ExecQuery("SELECT * FROM pushdata Order BY id DESC"))));
if (true) break;

case 1:
this.state = 4;
if (_cursor.getRowCount()<(double) (1)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(("لاتوجد رسائل محفوظة")),BA.ObjectToCharSequence("عرض الرسائل"),showpushm.processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 20;
return;
case 20:
this.state = 4;
_result = (Integer) result[0];
;
_cursor.Close();
parent.mostCurrent._activity.Finish();
 if (true) break;

case 4:
this.state = 19;
this.step10 = 1;
this.limit10 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 21;
if (true) break;

case 21:
this.state = 19;
if ((step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10)) this.state = 6;
if (true) break;

case 22:
this.state = 21;
_i = ((int)(0 + _i + step10)) ;
if (true) break;

case 6:
this.state = 7;
_cursor.setPosition(_i);
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = parent.mostCurrent._datasource._convertstringtomap(parent.mostCurrent.activityBA,_cursor.GetString("mapdata"));
if (true) break;

case 7:
this.state = 18;
if (_map1.IsInitialized()) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 17;
if (_map1.ContainsKey((Object)("SenderName"))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 16;
// Rows without SenderName, or from other senders, add no card.
if ((_tname).equals(BA.ObjectToString(_map1.Get((Object)("SenderName"))))) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_actionid = (int)(BA.ObjectToNumber(_map1.Get((Object)("D1"))));
_fillitem(BA.ObjectToString(_map1.Get((Object)("title"))),BA.ObjectToString(_map1.Get((Object)("body"))),_map1,_actionid,_cursor.GetLong("tick"));
 if (true) break;

case 16:
this.state = 17;
;
 if (true) break;

case 17:
this.state = 18;
;
 if (true) break;

case 18:
this.state = 22;
;
 if (true) break;

case 19:
this.state = -1;
;
// The cursor is closed once the loop ends, whether or not any row matched.
_cursor.Close();
if (true) break;
}
}
}
}
public static void  _filllist_teacher(String _tname) throws Exception{
// _tname is one of the names in _teacherlist, passed by ShowFilter.
ResumableSub_FillList_Teacher rsub = new ResumableSub_FillList_Teacher(null,_tname);
rsub.resume(processBA, null);
}
public static void  _filllist_type(int _typeid) throws Exception{
// _typeid is 1 to 5 or 10, as derived by ShowFilter from the type list position.
ResumableSub_FillList_Type rsub = new ResumableSub_FillList_Type(null,_typeid);
rsub.resume(processBA, null);
}
/**
 * Adds only rows whose D1 equals _typeid. Rows without D1 are skipped before any number is read.
 */
public static class ResumableSub_FillList_Type extends BA.ResumableSub {
public ResumableSub_FillList_Type(showpushm parent,int _typeid) {
this.parent = parent;
this._typeid = _typeid;
}
showpushm parent;
int _typeid;
int limit10;
int step10;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _result = 0;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
int _actionid = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
parent.mostCurrent._customlistview1._clear();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._sql1.ExecQuery("SELECT * FROM pushdata Order BY id DESC"))));
if (true) break;

case 1:
this.state = 4;
if (_cursor.getRowCount()<(double) (1)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(("لاتوجد رسائل محفوظة")),BA.ObjectToCharSequence("عرض الرسائل"),showpushm.processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 20;
return;
case 20:
this.state = 4;
_result = (Integer) result[0];
;
_cursor.Close();
parent.mostCurrent._activity.Finish();
 if (true) break;

case 4:
this.state = 19;
this.step10 = 1;
this.limit10 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 21;
if (true) break;

case 21:
this.state = 19;
if ((step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10)) this.state = 6;
if (true) break;

case 22:
this.state = 21;
_i = ((int)(0 + _i + step10)) ;
if (true) break;

case 6:
this.state = 7;
_cursor.setPosition(_i);
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = parent.mostCurrent._datasource._convertstringtomap(parent.mostCurrent.activityBA,_cursor.GetString("mapdata"));
if (true) break;

case 7:
this.state = 18;
if (_map1.IsInitialized()) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 17;
if (_map1.ContainsKey((Object)("D1"))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_actionid = (int)(BA.ObjectToNumber(_map1.Get((Object)("D1"))));
if (true) break;

case 13:
this.state = 16;
// Example: with _typeid 4, only meeting rows become cards, each with the meeting icon.
if (_actionid==_typeid) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_fillitem(BA.ObjectToString(_map1.Get((Object)("title"))),BA.ObjectToString(_map1.Get((Object)("body"))),_map1,_actionid,_cursor.GetLong("tick"));
 if (true) break;

case 16:
this.state = 17;
;
 if (true) break;

case 17:
this.state = 18;
;
 if (true) break;

case 18:
this.state = 22;
;
 if (true) break;

case 19:
this.state = -1;
;
_cursor.Close();
if (true) break;
}
}
}
}
public static void  _filllistall() throws Exception{
ResumableSub_FillListAll rsub = new ResumableSub_FillListAll(null);
rsub.resume(processBA, null);
}
/**
 * Builds a card for every row whose map parses, whatever its D1, and collects sender names into
 * _teacherlist as it goes.
 */
public static class ResumableSub_FillListAll extends BA.ResumableSub {
public ResumableSub_FillListAll(showpushm parent) {
this.parent = parent;
}
showpushm parent;
int limit10;
int step10;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _result = 0;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
int _actionid = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
parent.mostCurrent._customlistview1._clear();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._sql1.ExecQuery("SELECT * FROM pushdata Order BY id DESC"))));
if (true) break;

case 1:
this.state = 4;
if (_cursor.getRowCount()<(double) (1)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(("لاتوجد رسائل محفوظة")),BA.ObjectToCharSequence("عرض الرسائل"),showpushm.processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 24;
return;
case 24:
this.state = 4;
_result = (Integer) result[0];
;
_cursor.Close();
parent.mostCurrent._activity.Finish();
 if (true) break;

case 4:
this.state = 23;
this.step10 = 1;
this.limit10 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 25;
if (true) break;

case 25:
this.state = 23;
if ((step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10)) this.state = 6;
if (true) break;

case 26:
this.state = 25;
_i = ((int)(0 + _i + step10)) ;
if (true) break;

case 6:
this.state = 7;
_cursor.setPosition(_i);
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = parent.mostCurrent._datasource._convertstringtomap(parent.mostCurrent.activityBA,_cursor.GetString("mapdata"));
if (true) break;

case 7:
this.state = 22;
if (_map1.IsInitialized()) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 21;
if (_map1.ContainsKey((Object)("SenderName"))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 20;
// Empty sender names are not offered in the teacher filter.
if ((_map1.Get((Object)("SenderName"))).equals((Object)("")) == false) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 19;
// Collect each sender once for the teacher filter
if (parent.mostCurrent._teacherlist.IndexOf(_map1.Get((Object)("SenderName")))==-1) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
// _teacherlist is only cleared in Activity_Create. Reloading through ShowALL keeps the names
// already there, and IndexOf stops duplicates.
parent.mostCurrent._teacherlist.Add(_map1.Get((Object)("SenderName")));
 if (true) break;

case 19:
this.state = 20;
;
 if (true) break;

case 20:
this.state = 21;
;
 if (true) break;

case 21:
this.state = 22;
// Runs for every parsed row, whether or not it has a sender, so this list is the only one that
// also shows plain and other message kinds.
_actionid = (int)(BA.ObjectToNumber(_map1.Get((Object)("D1"))));
_fillitem(BA.ObjectToString(_map1.Get((Object)("title"))),BA.ObjectToString(_map1.Get((Object)("body"))),_map1,_actionid,_cursor.GetLong("tick"));
 if (true) break;

case 22:
this.state = 26;
;
 if (true) break;

case 23:
this.state = -1;
;
_cursor.Close();
if (true) break;
}
}
}
}
/**
 * Creates fresh wrappers for each per-instance view, bitmap and list field. It runs through the
 * globals event before Activity_Create on every creation, so no object from a destroyed instance
 * is reused.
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
mostCurrent._bmbbook = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._lbldate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._teacherlist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._typelist = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Has an empty body; the resumable subs receive this event's result through WaitFor.
 */
public static void  _inputlist_result(int _result) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Opens the URL with an ACTION_VIEW intent. If starting fails, for example when no app handles the
 * scheme, the exception is stored, an Arabic toast is shown and the error is logged.
 */
public static String  _openzoom(String _url) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _myintent = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _myuri = null;
anywheresoftware.b4a.keywords.Common.LogImpl("47798785","OpenZoom:"+_url,0);
_myintent = new anywheresoftware.b4a.objects.IntentWrapper();
_myuri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_myintent.Initialize(_myintent.ACTION_VIEW,_url);
try { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_myintent.getObject()));
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(("خطأ في تشغيل تطبيق زووم تأكد من تحميلة وتوفير الانترنت")),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("47798798",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _process_globals() throws Exception{
// Creates the process-wide helpers once; _sql1 is opened later, in Activity_Create.
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
public static void  _showfilter() throws Exception{
// Starts the filter dialogs; each dialog suspends the sub until its result arrives.
ResumableSub_ShowFilter rsub = new ResumableSub_ShowFilter(null);
rsub.resume(processBA, null);
}
/**
 * Asks for a filter mode, then for a teacher or a type when needed, and reloads the list. Each
 * dialog suspends the sub until inputlist_result resumes it in state 65, 66 or 67.
 */
public static class ResumableSub_ShowFilter extends BA.ResumableSub {
public ResumableSub_ShowFilter(showpushm parent) {
this.parent = parent;
}
showpushm parent;
String _filterstr = "";
anywheresoftware.b4a.objects.collections.List _filterlist = null;
int _res = 0;
int _index = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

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
this.state = 6;
if ((parent.mostCurrent._datasource._langstr).equals("ar")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_filterlist.Add((Object)(("عرض الكل")));
_filterlist.Add((Object)(("طبقا للمدرس")));
_filterlist.Add((Object)(("طبقا للنوع")));
// A checked index of -1 means no entry is preselected, and the last argument lets the dialog be
// cancelled.
anywheresoftware.b4a.keywords.Common.InputListAsync(_filterlist,BA.ObjectToCharSequence(("فلترة الرسائل")),(int) (-1),showpushm.processBA,anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 5:
this.state = 6;
_filterlist.Add((Object)("Show All"));
_filterlist.Add((Object)("According to Teacher"));
_filterlist.Add((Object)("According to Type"));
anywheresoftware.b4a.keywords.Common.InputListAsync(_filterlist,BA.ObjectToCharSequence(("Message Filter")),(int) (-1),showpushm.processBA,anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 6:
this.state = 7;
;
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 65;
return;
case 65:
this.state = 7;
_res = (Integer) result[0];
;
if (true) break;

case 7:
this.state = 12;
// Cancel ends the sub; any other negative result also ends it at state 15, so only list positions
// go on.
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
if (true) return ;
if (true) break;

case 12:
this.state = 13;
;
if (true) break;

case 13:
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
;
_filterstr = "";
if (true) break;

case 19:
this.state = 64;
// Position 0 shows all messages, 1 filters by teacher and 2 by type.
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
this.state = 41;
if (true) break;
}
}
if (true) break;

case 21:
this.state = 64;
_filllistall();
 if (true) break;

case 23:
this.state = 24;
if (true) break;

case 24:
this.state = 29;
// With no sender names collected, the teacher dialog is not shown and the list stays as it is.
if (parent.mostCurrent._teacherlist.getSize()<1) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 29;
if (true) return ;
if (true) break;

case 29:
this.state = 30;
;
if (true) break;

case 30:
this.state = 35;
if ((parent.mostCurrent._datasource._langstr).equals("ar")) { 
this.state = 32;
}else {
this.state = 34;
}if (true) break;

case 32:
this.state = 35;
anywheresoftware.b4a.keywords.Common.InputListAsync(parent.mostCurrent._teacherlist,BA.ObjectToCharSequence(("فلترة طبقا للمدرس")),(int) (-1),showpushm.processBA,anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 34:
this.state = 35;
anywheresoftware.b4a.keywords.Common.InputListAsync(parent.mostCurrent._teacherlist,BA.ObjectToCharSequence(("Teacher Filter")),(int) (-1),showpushm.processBA,anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 35:
this.state = 36;
;
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 66;
return;
case 66:
this.state = 36;
_index = (Integer) result[0];
;
if (true) break;

case 36:
this.state = 39;
// The chosen position maps straight to a _teacherlist entry, whose name becomes the filter key.
if (_index!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
_filllist_teacher(BA.ObjectToString(parent.mostCurrent._teacherlist.Get(_index)));
 if (true) break;

case 39:
this.state = 64;
;
 if (true) break;

case 41:
this.state = 42;
if (true) break;

case 42:
this.state = 47;
// An empty type list ends the sub without showing a dialog.
if (parent.mostCurrent._typelist.getSize()<1) { 
this.state = 44;
}if (true) break;

case 44:
this.state = 47;
if (true) return ;
if (true) break;

case 47:
this.state = 48;
;
if (true) break;

case 48:
this.state = 53;
if ((parent.mostCurrent._datasource._langstr).equals("ar")) { 
this.state = 50;
}else {
this.state = 52;
}if (true) break;

case 50:
this.state = 53;
anywheresoftware.b4a.keywords.Common.InputListAsync(parent.mostCurrent._typelist,BA.ObjectToCharSequence(("فلترة طبقا لنوع الرسالة")),(int) (-1),showpushm.processBA,anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 52:
this.state = 53;
anywheresoftware.b4a.keywords.Common.InputListAsync(parent.mostCurrent._typelist,BA.ObjectToCharSequence(("Message Type Filter")),(int) (-1),showpushm.processBA,anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 53:
this.state = 54;
;
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", processBA, this, null);
this.state = 67;
return;
case 67:
this.state = 54;
_index = (Integer) result[0];
;
if (true) break;

case 54:
this.state = 63;
if (_index!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 57;
// List positions map to action ids starting at 1; the last entry maps to id 10
_index = (int) (_index+1);
if (true) break;

case 57:
this.state = 62;
// For example, the fourth entry (index 3) becomes id 4, and the sixth (index 5) becomes 6 and then
// 10.
if (_index==6) { 
this.state = 59;
}if (true) break;

case 59:
this.state = 62;
_index = (int) (10);
 if (true) break;

case 62:
this.state = 63;
;
_filllist_type(_index);
 if (true) break;

case 63:
this.state = 64;
;
 if (true) break;

case 64:
this.state = -1;
;
if (true) break;
}
}
}
}
 
    /**
     * Raises activity_createmenu with the platform menu wrapped for the appcompat library. It
     * returns true, so the menu is shown, only when that handler exists.
     */
    public boolean _onCreateOptionsMenu(android.view.Menu menu) {
        if (processBA.subExists("activity_createmenu")) {
            processBA.raiseEvent2(null, true, "activity_createmenu", false, new de.amberhome.objects.appcompat.ACMenuWrapper(menu));
            return true;
        } else {
            return false;
        }
    }
}

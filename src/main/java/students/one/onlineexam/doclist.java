/*
 * Shows a scrollable list of stored documents read from a local SQLite table, one card per row,
 * and lets the user narrow the list by subject or by sender from a toolbar menu. Android lifecycle
 * callbacks feed the B4A runtime: onCreate waits for the first measured layout, then
 * afterFirstLayout raises globals, activity_create and activity_resume, and activity_create loads
 * the layouts, opens the database and calls _filldoclist. _filldoclist and _showfilter run as
 * resumable state machines that suspend on a dialog and continue when its result arrives. State is
 * shared through static fields (mostCurrent, processBA, _sql1, _xui) and through the view fields
 * of mostCurrent, which each card layout load rebinds. Tapping a card stores its vid in the shared
 * datasource and opens showdoc.
 */
package students.one.onlineexam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.sql.SQL;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class doclist extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance on screen now. onCreate and onResume set it, onPause clears it unless dontPause
	 * is set, and the posted runnables check it so that a stale instance does nothing.
	 */
	public static doclist mostCurrent;
	/**
	 * Set once the first measured layout has been handled. WaitForLayout stops polling when it is
	 * true, and onCreate clears it for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of this process has been raised. It is passed on
	 * as the FirstTime argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Runtime context for the whole process. Only the first onCreate builds it, later instances
	 * reuse it, and all events are raised through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. A later onCreate finishes
     * it if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached results of subExists. Null means the lookup has not been done yet, so each name is
     * looked up at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Database handle shared by all instances. _process_globals creates it and _activity_create
     * opens it on first use.
     */
    public static SQL _sql1;
    public static B4XViewWrapper.XUI _xui;

    //region activity members
    public Common __c = null;
public ACToolbarLightWrapper _actoolbarlight1 = null;
public ACActionBar _toolbarhelper = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcon = null;
public b4a.example3.customlistview _customlistview1 = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _myfont1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _contentholderpanel = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcontent = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcontent = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmbbook = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmbexam = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmbtxt = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmbzoom = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _lectureimg = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldate = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public b4a.example.dateutils _dateutils = null;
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
public videoplay _videoplay = null;
public videoplay2 _videoplay2 = null;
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
    //endregion

	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// The first instance in the process builds processBA and records the display density for
		// layout scaling. Later instances skip this and instead finish any instance still held in
		// previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "students.one.onlineexam", "students.one.onlineexam.doclist");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (doclist).");
				p.finish();
			}
		}
        // Events are held back until afterFirstLayout has raised activity_create, so none reach a
        // half-built activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        
		// Drops the link to the old activity context; afterFirstLayout installs one for this
		// instance.
		processBA.sharedProcessBA.activityBA = null;		
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout wait is posted, with a 5 ms delay, only when startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
		
	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then pins its measured width and
	 * height into its layout params and calls afterFirstLayout once. It works on mostCurrent, not
	 * on the instance that posted it, and stops when there is none.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// wait until the layout has been measured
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
	 * Runs the startup in a fixed order: new activity context, process globals, activity globals,
	 * activity_create, then activity_resume. Globals must come before create because
	 * _activity_create uses the view and bitmap fields that _globals allocates. The mostCurrent
	 * checks stop the work if another instance has taken over, including during activity_create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "students.one.onlineexam", "students.one.onlineexam.doclist");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        
        // In shell mode, event setup is handed to the shell runtime and the activity wrapper is
        // rebuilt for it before the normal sequence goes on.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "students.one.onlineexam.doclist", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
					_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (doclist) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (doclist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks Android, through reflection, to rebuild the options menu so the items from
        // activity_createmenu appear after creation.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on the first add. It stays null when no items are added, and
		// onCreateOptionsMenu then returns false.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enables the action bar home button only when a handler for its click exists.
            // Reflection failures are printed and otherwise ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);   
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely and skips the item loop.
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
                    // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so such items go into the bar
                    // when there is space.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the runtime's locale, so a click raises
			// "<name>_click" whatever case the item was declared with.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home/up button raises activity_actionbarhomeclick and is consumed. Other ids go to
        // the default handling.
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
       // The focus event is raised only when a handler exists, which avoids a lookup miss on every
       // focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventName>_click from the UI thread with the item title as sender, and always
	 * reports the click as handled.
	 */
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
		return doclist.class;
	}
    /**
     * A hook that returns true consumes the key. Otherwise activity_keypress decides. On API 18
     * and later, Back is always consumed here and its event is raised later from a posted
     * HandleKeyDelayed. Other keys raise the event at once and are consumed when the handler
     * returns true or nothing. Returning false lets onKeyDown fall back to the default handling.
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				Boolean res =  new HandleKeyDelayed().runDirectly(keyCode);
				if (res == null || res == true)
                    return true;
			}
		}
		return false;
    }
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeyDownHandler(keyCode, event)) {
            return true;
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
			// Same rule as key presses: a null or true result consumes the key-up, and only an
			// explicit false passes it on.
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity stays null until afterFirstLayout has run, so a pause before that point raises
        // nothing.
        if (_activity == null)
            return;
        if (this == mostCurrent) {
			anywheresoftware.b4a.Msgbox.dismiss(true);
            if (!dontPause)
                BA.LogInfo("** Activity (doclist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            else
                BA.LogInfo("** Activity (doclist) Pause event (activity is not paused). **");
            if (mostCurrent != null)
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
            // Only a real pause marks processBA as paused and clears mostCurrent. With dontPause
            // set, the activity keeps receiving events.
            if (!dontPause) {
                processBA.setActivityPaused(true);
                mostCurrent = null;
            }

            // An instance that is not finishing is remembered so that the next onCreate can finish
            // it.
            if (!activityBA.activity.isFinishing())
				previousOne = new WeakReference<Activity>(this);
            anywheresoftware.b4a.Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
		}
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised from a posted message, so it runs after this callback returns.
        	// ResumeMessage drops it if another instance has become current by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
         // processBA gets the full result first, including the data intent. The hook then receives
         // only the two codes.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // A grantResults value of 0 is PackageManager.PERMISSION_GRANTED. Each permission raises
        // one activity_permissionresult with its name and a granted flag, reading the two arrays
        // pairwise by index.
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
 * Process globals live in the package's main class, found by name through reflection. Any failure,
 * including a missing class or method, is rethrown unchecked and aborts creation.
 */
public static void initializeProcessGlobals() {
    
    try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
/**
 * Builds the screen and fills the list with every row of pmdoc, highest vid first. It runs on
 * every creation, not only the first, because _globals resets the view fields each time.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Bar1",mostCurrent.activityBA);
// The database is opened once per process from the internal files folder with the create flag
// false, so the file must already exist there. Later creations reuse the open handle.
if (anywheresoftware.b4a.keywords.Common.Not(_sql1.IsInitialized())) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"studentdata.db",anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
mostCurrent._toolbarhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._actoolbarlight1.InitMenuListener();
// datasource._langstr picks the title language: "ar" selects the Arabic title and any other value
// the English one.
if ((mostCurrent._datasource._langstr /*String*/ ).equals("ar")) { 
mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence("المذكرات"));
 }else {
mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence("Documrnt"));
 };
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._pnlcon.IsInitialized())) { 
mostCurrent._pnlcon.Initialize(mostCurrent.activityBA,"");
 };
// Detaching first avoids adding a view that already has a parent, which Android rejects.
mostCurrent._pnlcon.RemoveView();
// Puts the content panel directly below the toolbar, full width, filling the rest of the height.
// For example, a 1920 px tall activity with a 168 px toolbar gives top 168 and height 1752.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlcon.getObject()),(int) (0),mostCurrent._actoolbarlight1.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._actoolbarlight1.getHeight()));
mostCurrent._pnlcon.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnlcon.LoadLayout("2",mostCurrent.activityBA);
mostCurrent._myfont1 = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
// The bitmaps are decoded from assets once per creation and then reused for every card.
mostCurrent._bmbbook.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"m_doc.png");
mostCurrent._bmbexam.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"micon3.png");
mostCurrent._bmbtxt.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"micon4.png");
mostCurrent._bmbzoom.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"zoomlogo.png");
mostCurrent._lectureimg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"book_2.jpg");
// The initial query shows all documents. _showfilter later calls the same routine with narrower
// queries.
_filldoclist("SELECT * FROM pmdoc Order By vid DESC");
return "";
}
/**
 * Clears the passed menu, then adds the Back and Filter items to the toolbar's own menu, both
 * always shown as icons. _actoolbarlight1_menuitemclick dispatches on these exact titles, so
 * renaming one breaks its click.
 */
public static String  _activity_createmenu(de.amberhome.objects.appcompat.ACMenuWrapper _menu) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("458392577","Activity_CreateMenu",0);
_menu.Clear();
de.amberhome.objects.appcompat.ACMenuItemWrapper _item = new de.amberhome.objects.appcompat.ACMenuItemWrapper();
_item = mostCurrent._actoolbarlight1.getMenu().Add((int) (1),(int) (1),BA.ObjectToCharSequence("Back"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icons/home.png").getObject());
_item.setShowAsAction(_item.SHOW_AS_ACTION_ALWAYS);
_item = new de.amberhome.objects.appcompat.ACMenuItemWrapper();
_item = mostCurrent._actoolbarlight1.getMenu().Add((int) (0),(int) (0),BA.ObjectToCharSequence("Filter"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"filter64.png").getObject());
_item.setShowAsAction(_item.SHOW_AS_ACTION_ALWAYS);
return "";
}
public static String  _actoolbarlight1_menuitemclick(de.amberhome.objects.appcompat.ACMenuItemWrapper _item) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("458523649","Clicked: "+_item.getTitle(),0);
// switchObjectToInt returns the position of the matching title: 0 for Back, 1 for Filter. Any
// other title matches no case and nothing happens.
switch (BA.switchObjectToInt(_item.getTitle(),(Object)("Back"),(Object)("Filter"))) {
case 0: {
mostCurrent._activity.Finish();
 break; }
case 1: {
_showfilter();
 break; }
}
;
return "";
}
/**
 * The navigation (up) button closes the screen, the same as the Back item.
 */
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("458458113","ACToolBarLight1_NavigationItemClick",0);
mostCurrent._activity.Finish();
return "";
}
// Grows the text size from 15 until the text no longer fits the label, then steps back by 3.
public static String  _checkmyfontsize(anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
int _hei = 0;
int _i = 0;
try {
_su = new anywheresoftware.b4a.objects.StringUtils();
_hei = _lbl.getHeight();
{
final int step7 = 1;
final int limit7 = (int) (20);
_i = (int) (15) ;
// Sizes 15 to 20 are tried. For example, if the text fits at 15 and 16 but reaches the label
// height at 17, the size ends at 14. If it still fits at 20, the size stays 20. A label height of
// 0 makes the first test true and gives 12.
for (;_i <= limit7 ;_i = _i + step7 ) {
_lbl.setTextSize((float) (_i));
if (_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_lbl.getText()))>=_hei) { 
_lbl.setTextSize((float) (_i-3));
return "";
 };
 }
};
 } 
       catch (Exception e7) {
			// Any exception is stored as the last exception instead of being thrown, and the
			// method returns normally.
			processBA.setLastException(e7);
 };
return "";
}
public static String  _customlistview1_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("458130433","ItemClick :"+BA.NumberToString(_index),0);
// The value attached to each card is its vid, taken from _filldoclist. It is stored in datasource
// before showdoc starts, so showdoc can read it.
mostCurrent._datasource._readdocid /*int*/  = (int) (BA.ObjectToNumber(_value));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,showdoc.getObject());
return "";
}
/**
 * Starts the resumable routine and returns when it first suspends or ends, so callers do not wait
 * for the no-rows dialog.
 */
public static void  _filldoclist(String _query) throws Exception{
ResumableSub_FillDocList rsub = new ResumableSub_FillDocList(null,_query);
rsub.resume(processBA, null);
}
/**
 * Runs the query and builds one card per visible row. resume is a state machine: each case is one
 * step and state names the next. Returning right after WaitFor suspends it until msgbox_result
 * arrives, and resume is then called again with that result. The row loop is spread over states 5,
 * 27, 7 and 28, and the fields keep local values across the suspension.
 */
public static class ResumableSub_FillDocList extends BA.ResumableSub {
public ResumableSub_FillDocList(doclist parent,String _query) {
// parent is always null here. Every parent.X use reads a static field, which Java resolves by
// type, so no instance is needed.
this.parent = parent;
this._query = _query;
}
doclist parent;
String _query;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _result = 0;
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
int step12;
int limit12;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The cursor stays open for the whole row loop and is closed in state 25.
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._sql1.ExecQuery(_query));
anywheresoftware.b4a.keywords.Common.LogImpl("458195972",BA.NumberToString(_cursor.getRowCount()),0);
if (true) break;

case 1:
//if
this.state = 4;
if (_cursor.getRowCount()<1) { 
this.state = 3;
;}if (true) break;

case 3:
//C
this.state = 4;
// With no rows, a message is shown and the routine suspends in state 26 until the user closes it.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("لاتوجد مذكرات للعرض"),BA.ObjectToCharSequence("عرض المذكرات"),parent.processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", parent.processBA, this, null);
this.state = 26;
return;
case 26:
//C
this.state = 4;
_result = (Integer) result[0];
;
// After the dialog the cursor is closed and the activity finished. The flow still goes on to state
// 4, where the list is cleared and the loop runs zero times.
_cursor.Close();
parent.mostCurrent._activity.Finish();
 if (true) break;

case 4:
//C
this.state = 5;
;
parent.mostCurrent._customlistview1._clear();
_su = new anywheresoftware.b4a.objects.StringUtils();
if (true) break;

case 5:
//for
this.state = 25;
this.step12 = 1;
// The limit is rowCount-1, so i covers 0 to rowCount-1. With 3 rows, i takes 0, 1 and 2, and the
// test in state 27 fails at 3.
this.limit12 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 27;
if (true) break;

case 7:
//C
this.state = 8;
_cursor.setPosition(_i);
// Each row starts visible. Only the expiry check below can hide it.
_showstatus = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 8:
//if
this.state = 15;
// Expiry applies only when ExpireState is 1. Any other value keeps the row visible.
if (_cursor.GetInt("ExpireState")==1) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
_savedtime = _cursor.GetLong("savetime");
_edays = _cursor.GetInt("ExpireDays");
 if (true) break;

case 11:
//if
this.state = 14;
// A row expires once the current time passes savetime plus ExpireDays whole days, all in
// millisecond ticks. For example, savetime T with ExpireDays 2 hides the row at any time after T +
// 172800000.
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()>_savedtime+(_edays*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay)) { 
this.state = 13;
}if (true) break;

case 13:
//C
this.state = 14;
_showstatus = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 14:
//C
this.state = 15;
;
 if (true) break;

case 15:
//if
this.state = 24;
if (_showstatus) { 
this.state = 17;
}if (true) break;

case 17:
//C
this.state = 18;
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
// A new panel for each row, sized to the list, into which the card layout is loaded.
_p = parent._xui.CreatePanel(parent.processBA,"");
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent.mostCurrent._customlistview1._asview().getWidth(),parent.mostCurrent._customlistview1._asview().getHeight());
_cwidth = parent.mostCurrent._customlistview1._asview().getWidth();
// Loading "VideoCardItem" rebinds the card's views to the activity fields used below. Those fields
// address this row's views until the next row loads its own.
_p.LoadLayout("VideoCardItem",parent.mostCurrent.activityBA);
_cdw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Rounded white background with a 5 dip corner radius and a 1 dip black border.
_cdw.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Black);
parent.mostCurrent._contentholderpanel.setBackground((android.graphics.drawable.Drawable)(_cdw.getObject()));
parent.mostCurrent._lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
parent.mostCurrent._lblcontent.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
parent.mostCurrent._lbldate.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
parent.mostCurrent._imageview1.setBitmap((android.graphics.Bitmap)(parent.mostCurrent._lectureimg.getObject()));
// The banner height is 52% of the list width. For example, a 1000 px wide list gives a 520 px
// banner.
parent.mostCurrent._imageview1.setHeight((int) (_cwidth*0.52));
// The icon and the title both start 4 dip under the banner, side by side.
parent.mostCurrent._imgcontent.setTop(parent.mostCurrent._imageview1.getTop()+parent.mostCurrent._imageview1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
parent.mostCurrent._lbltitle.setTop(parent.mostCurrent._imageview1.getTop()+parent.mostCurrent._imageview1.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
parent.mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_cursor.GetString("title")));
// The title height is the larger of the icon height and the measured text height, so a one-line
// title is still as tall as the icon.
parent.mostCurrent._lbltitle.setHeight((int) (anywheresoftware.b4a.keywords.Common.Max(parent.mostCurrent._imgcontent.getHeight(),_su.MeasureMultilineTextHeight((android.widget.TextView)(parent.mostCurrent._lbltitle.getObject()),BA.ObjectToCharSequence(parent.mostCurrent._lbltitle.getText())))));
parent.mostCurrent._lblcontent.setTop(parent.mostCurrent._lbltitle.getTop()+parent.mostCurrent._lbltitle.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
// Body and sender name go on two lines. The label gets 6 dip more than the measured text height.
parent.mostCurrent._lblcontent.setText(BA.ObjectToCharSequence(_cursor.GetString("body")+"\n"+_cursor.GetString("SenderName")));
parent.mostCurrent._lblcontent.setHeight((int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(parent.mostCurrent._lblcontent.getObject()),BA.ObjectToCharSequence(parent.mostCurrent._lblcontent.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
parent.mostCurrent._lbldate.setTop(parent.mostCurrent._lblcontent.getTop()+parent.mostCurrent._lblcontent.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
parent.mostCurrent._imgcontent.setBitmap((android.graphics.Bitmap)(parent.mostCurrent._bmbbook.getObject()));
// The date line shows savetime as a date followed by a time.
parent.mostCurrent._lbldate.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(_cursor.GetLong("savetime"))+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_cursor.GetLong("savetime"))));
 if (true) break;

case 18:
//if
this.state = 23;
// "ar" right-aligns the three labels for right-to-left text; any other value left-aligns them.
// Both branches keep the text vertically centred.
if (parent.mostCurrent._datasource._langstr /*String*/ .equals("ar")) { 
this.state = 20;
}else {
this.state = 22;
}if (true) break;

case 20:
//C
this.state = 23;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = parent.mostCurrent._lbltitle;
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2 = parent.mostCurrent._lblcontent;
_lbl2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl3 = parent.mostCurrent._lbldate;
_lbl3.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 if (true) break;

case 22:
//C
this.state = 23;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = parent.mostCurrent._lbltitle;
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2 = parent.mostCurrent._lblcontent;
_lbl2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl3 = parent.mostCurrent._lbldate;
_lbl3.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 if (true) break;

case 23:
//C
this.state = 24;
;
// The card is inset 5 dip from the left and is 10 dip narrower than the list, which leaves 5 dip
// on each side. Its height ends 2 dip below the date label.
parent.mostCurrent._contentholderpanel.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
parent.mostCurrent._contentholderpanel.setWidth((int) (parent.mostCurrent._customlistview1._asview().getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
parent.mostCurrent._contentholderpanel.setHeight((int) (parent.mostCurrent._lbldate.getTop()+parent.mostCurrent._lbldate.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
// The row panel is 10 dip taller than the card. For example, a 300 px card at density 2 gives a
// 320 px row.
_p.setHeight((int) (parent.mostCurrent._contentholderpanel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// vid is the value later handed to _customlistview1_itemclick.
parent.mostCurrent._customlistview1._add(_p,_cursor.GetInt("vid"));
 if (true) break;

case 24:
//C
this.state = 28;
;
 if (true) break;

case 25:
//C
this.state = -1;
;
_cursor.Close();
if (true) break;

case 27:
//for
this.state = 25;
// The step is the constant 1, so only the first half of this test ever applies.
if ((step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12)) this.state = 7;
if (true) break;

case 28:
//C
this.state = 27;
_i = ((int)(0 + _i + step12)) ;
if (true) break;
}
}
}
}
/**
 * Gives each view and bitmap field a fresh, unbound wrapper for the new instance. Layout loading
 * and the Initialize calls in _activity_create then attach the real objects.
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
mostCurrent._bmbbook = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmbexam = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmbtxt = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmbzoom = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._lectureimg = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._lbldate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
return "";
}
/**
 * Runs once per process through initializeProcessGlobals, before any instance's globals.
 */
public static String  _process_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Same start pattern as _filldoclist. The routine suspends at each list dialog.
 */
public static void  _showfilter() throws Exception{
ResumableSub_ShowFilter rsub = new ResumableSub_ShowFilter(null);
rsub.resume(processBA, null);
}
/**
 * The first dialog offers three choices by index: 0 shows all rows, 1 picks a subject (vdata2) and
 * 2 picks a sender (SenderName). The chosen value becomes the WHERE clause passed to _filldoclist,
 * which rebuilds the list. The Arabic and English dialogs list the options in the same order, so
 * an index means the same in both.
 */
public static class ResumableSub_ShowFilter extends BA.ResumableSub {
public ResumableSub_ShowFilter(doclist parent) {
this.parent = parent;
}
doclist parent;
String _filterstr = "";
anywheresoftware.b4a.objects.collections.List _filterlist = null;
int _res = 0;
anywheresoftware.b4a.objects.collections.List _filtercond = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _i = 0;
String _str = "";
int _index = 0;
int step29;
int limit29;
int step64;
int limit64;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_filterstr = "";
_filterlist = new anywheresoftware.b4a.objects.collections.List();
_filterlist.Initialize();
if (true) break;

case 1:
//if
this.state = 6;
if ((parent.mostCurrent._datasource._langstr /*String*/ ).equals("ar")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
_filterlist.Add((Object)("عرض الكل"));
_filterlist.Add((Object)("طبقا للمادة"));
_filterlist.Add((Object)("طبقا للمدرس"));
// -1 means no item is preselected and True lets the user cancel. The answer arrives as
// inputlist_result, which state 6 waits for.
anywheresoftware.b4a.keywords.Common.InputListAsync(_filterlist,BA.ObjectToCharSequence("فلترة الامتحانات"),(int) (-1),parent.processBA,anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 5:
//C
this.state = 6;
_filterlist.Add((Object)("Show All"));
_filterlist.Add((Object)("According to Subject"));
_filterlist.Add((Object)("According to Teacher"));
anywheresoftware.b4a.keywords.Common.InputListAsync(_filterlist,BA.ObjectToCharSequence("Exam Filter"),(int) (-1),parent.processBA,anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 6:
//C
this.state = 7;
;
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", parent.processBA, this, null);
this.state = 97;
return;
case 97:
//C
this.state = 7;
_res = (Integer) result[0];
;
if (true) break;

case 7:
//if
this.state = 12;
// Cancelling ends the routine without changing the list. Any other negative result is handled the
// same way in state 13.
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 12;
if (true) return ;
if (true) break;

case 12:
//C
this.state = 13;
;
if (true) break;

case 13:
//if
this.state = 18;
if (_res<0) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 18;
if (true) return ;
if (true) break;

case 18:
//C
this.state = 19;
;
_filterstr = "";
 if (true) break;

case 19:
//select
this.state = 96;
// Indexes outside 0 to 2 match no case and lead to state 96, so the routine ends.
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
//C
this.state = 96;
_filldoclist("SELECT * FROM pmdoc Order By vid DESC");
 if (true) break;

case 23:
//C
this.state = 24;
_filtercond = new anywheresoftware.b4a.objects.collections.List();
_filtercond.Initialize();
_filtercond.Clear();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// One dialog entry per distinct subject, in the order the database returns them.
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._sql1.ExecQuery("SELECT DISTINCT vdata2 FROM pmdoc"));
if (true) break;

case 24:
//if
this.state = 58;
// With no distinct values, no dialog is shown and the routine ends through states 58 and 96.
if (_cursor.getRowCount()>0) { 
this.state = 26;
}if (true) break;

case 26:
//C
this.state = 27;
if (true) break;

case 27:
//for
this.state = 42;
this.step29 = 1;
this.limit29 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 98;
if (true) break;

case 29:
//C
this.state = 30;
_cursor.setPosition(_i);
_str = _cursor.GetString2((int) (0));
 if (true) break;

case 30:
//if
this.state = 41;
// A null or empty subject becomes the Arabic placeholder entry in both languages. A table holding
// both NULL and '' therefore lists the placeholder twice, and either copy selects the same rows.
if (_str!= null) { 
this.state = 32;
}else {
this.state = 40;
}if (true) break;

case 32:
//C
this.state = 33;
if (true) break;

case 33:
//if
this.state = 38;
if (anywheresoftware.b4a.keywords.Common.Not(_str.equals(""))) { 
this.state = 35;
}else {
this.state = 37;
}if (true) break;

case 35:
//C
this.state = 38;
_filtercond.Add((Object)(_cursor.GetString2((int) (0))));
 if (true) break;

case 37:
//C
this.state = 38;
_filtercond.Add((Object)("بدون"));
 if (true) break;

case 38:
//C
this.state = 41;
;
 if (true) break;

case 40:
//C
this.state = 41;
_filtercond.Add((Object)("بدون"));
 if (true) break;

case 41:
//C
this.state = 99;
;
 if (true) break;

case 42:
//if
this.state = 47;
_cursor.Close();
if (parent.mostCurrent._datasource._langstr /*String*/ .equals("ar")) { 
this.state = 44;
}else {
this.state = 46;
}if (true) break;

case 44:
//C
this.state = 47;
anywheresoftware.b4a.keywords.Common.InputListAsync(_filtercond,BA.ObjectToCharSequence("فلترة طبقا للمادة"),(int) (-1),parent.processBA,anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 46:
//C
this.state = 47;
anywheresoftware.b4a.keywords.Common.InputListAsync(_filtercond,BA.ObjectToCharSequence("Subject Filter"),(int) (-1),parent.processBA,anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 47:
//C
this.state = 48;
;
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", parent.processBA, this, null);
this.state = 100;
return;
case 100:
//C
this.state = 48;
_index = (Integer) result[0];
;
if (true) break;

case 48:
//if
this.state = 57;
// Cancelling the subject dialog leaves the current list as it is.
if (_index!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 50;
}if (true) break;

case 50:
//C
this.state = 51;
if (true) break;

case 51:
//select
this.state = 56;
// Choosing the placeholder queries rows whose vdata2 is NULL or empty. Any other entry matches
// that exact value.
if (BA.switchObjectToInt(_filtercond.Get(_index),"بدون") != 0) {
this.state = 55;
}else {
this.state = 53;
}
if (true) break;

case 53:
//C
this.state = 56;
_filldoclist("SELECT * FROM pmdoc Where vdata2 IS NULL OR vdata2='' Order By vid DESC");
 if (true) break;

case 55:
//C
this.state = 56;
// Single quotes in the chosen value are doubled so it stays one SQL string literal. For example,
// it's becomes 'it''s'.
_filldoclist("SELECT * FROM pmdoc Where vdata2='"+BA.ObjectToString(_filtercond.Get(_index)).replace("'", "''")+"' Order By vid DESC");
 if (true) break;

case 56:
//C
this.state = 57;
;
 if (true) break;

case 57:
//C
this.state = 58;
;
 if (true) break;

case 58:
//C
this.state = 96;
;
 if (true) break;

case 60:
//C
this.state = 61;
_filtercond = new anywheresoftware.b4a.objects.collections.List();
_filtercond.Initialize();
_filtercond.Clear();
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The teacher branch repeats the subject branch on SenderName: same placeholder handling, cancel
// rule and quoting.
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._sql1.ExecQuery("SELECT DISTINCT SenderName FROM pmdoc"));
if (true) break;

case 61:
//if
this.state = 95;
if (_cursor.getRowCount()>0) { 
this.state = 63;
}if (true) break;

case 63:
//C
this.state = 64;
if (true) break;

case 64:
//for
this.state = 79;
this.step64 = 1;
this.limit64 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 101;
if (true) break;

case 66:
//C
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
//C
this.state = 70;
if (true) break;

case 70:
//if
this.state = 75;
if (anywheresoftware.b4a.keywords.Common.Not(_str.equals(""))) { 
this.state = 72;
}else {
this.state = 74;
}if (true) break;

case 72:
//C
this.state = 75;
_filtercond.Add((Object)(_cursor.GetString2((int) (0))));
 if (true) break;

case 74:
//C
this.state = 75;
_filtercond.Add((Object)("بدون"));
 if (true) break;

case 75:
//C
this.state = 78;
;
 if (true) break;

case 77:
//C
this.state = 78;
_filtercond.Add((Object)("بدون"));
 if (true) break;

case 78:
//C
this.state = 102;
;
 if (true) break;

case 79:
//if
this.state = 84;
_cursor.Close();
if (parent.mostCurrent._datasource._langstr /*String*/ .equals("ar")) { 
this.state = 81;
}else {
this.state = 83;
}if (true) break;

case 81:
//C
this.state = 84;
anywheresoftware.b4a.keywords.Common.InputListAsync(_filtercond,BA.ObjectToCharSequence("فلترة طبقا للمدرس"),(int) (-1),parent.processBA,anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 83:
//C
this.state = 84;
anywheresoftware.b4a.keywords.Common.InputListAsync(_filtercond,BA.ObjectToCharSequence("Teacher Filter"),(int) (-1),parent.processBA,anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 84:
//C
this.state = 85;
;
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", parent.processBA, this, null);
this.state = 103;
return;
case 103:
//C
this.state = 85;
_index = (Integer) result[0];
;
if (true) break;

case 85:
//if
this.state = 94;
if (_index!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 87;
}if (true) break;

case 87:
//C
this.state = 88;
if (true) break;

case 88:
//select
this.state = 93;
// Choosing the placeholder queries rows whose SenderName is NULL or empty. Any other entry matches
// that exact sender.
if (BA.switchObjectToInt(_filtercond.Get(_index),"بدون") != 0) {
this.state = 92;
}else {
this.state = 90;
}
if (true) break;

case 90:
//C
this.state = 93;
_filldoclist("SELECT * FROM pmdoc Where SenderName IS NULL OR SenderName='' Order By vid DESC");
 if (true) break;

case 92:
//C
this.state = 93;
_filldoclist("SELECT * FROM pmdoc Where SenderName='"+BA.ObjectToString(_filtercond.Get(_index)).replace("'", "''")+"' Order By vid DESC");
 if (true) break;

case 93:
//C
this.state = 94;
;
 if (true) break;

case 94:
//C
this.state = 95;
;
 if (true) break;

case 95:
//C
this.state = 96;
;
 if (true) break;

case 96:
//C
this.state = -1;
;
if (true) break;

case 98:
//for
this.state = 42;
if ((step29 > 0 && _i <= limit29) || (step29 < 0 && _i >= limit29)) this.state = 29;
if (true) break;

case 99:
//C
this.state = 98;
_i = ((int)(0 + _i + step29)) ;
if (true) break;

case 101:
//for
this.state = 79;
if ((step64 > 0 && _i <= limit64) || (step64 < 0 && _i >= limit64)) this.state = 66;
if (true) break;

case 102:
//C
this.state = 101;
_i = ((int)(0 + _i + step64)) ;
if (true) break;
}
}
}
}
/**
 * Pause and resume need no work here; the lifecycle code logs both.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * The dialog results are taken by the waiting resumable routines, so these handlers do nothing.
 */
public static void  _inputlist_result(int _result) throws Exception{
return;
}
public static void  _msgbox_result(int _result) throws Exception{
return;
}

/**
 * Wraps the platform menu so activity_createmenu can fill it. Returns false when no such sub
 * exists, which leaves the menu empty.
 */
public boolean _onCreateOptionsMenu(android.view.Menu m) {
        if (processBA.subExists("activity_createmenu")) {
            processBA.raiseEvent2(null, true, "activity_createmenu", false, new de.amberhome.objects.appcompat.ACMenuWrapper(m));
            return true;
        } else {
            return false;
        }
    }
/**
 * Raises activity_resume for the instance that posted it, but only if that instance is still
 * mostCurrent when the message runs. The second check covers a change during setActivityPaused.
 */
private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			doclist mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (doclist) Resume **");
		    if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
	}
    /**
     * Raises activity_keypress. A null or true result consumes the key. An explicit false for Back
     * finishes the activity, so Back closes the screen only when the handler returns false. When
     * run from a posted message, the return value is dropped.
     */
    private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		
		public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
    }
}

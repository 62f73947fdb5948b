/*
 * Shows a student's exam for checking. Each question is a panel in a scrolling list that holds the
 * model answer, the student's answer, the question's full degree and the student's degree, and the
 * toolbar subtitle shows the total degree. The Android lifecycle methods forward to the B4A
 * runtime, which raises activity_create once the first layout has a size. That starts a chain of
 * resumable subs. Activity_Create opens the two SQLite databases. AdjustLayout loads the stored
 * model answers and takes the student's degrees either from the local row or from an HTTP job
 * handled in JobDone. LoadExamToCheck splits the answer and degree strings into maps and builds
 * the panels. The steps pass data through static fields, which each step fills before the next one
 * reads them.
 */
package students.one.onlineexam;

import android.app.Activity;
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
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import de.amberhome.objects.appcompat.ACMenuWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Runs the B4A activity inside an AppCompatActivity. One static processBA outlives instance
 * recreation, while each instance gets its own activityBA after its first layout.
 */
public class checkexamdeg extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance that currently owns the screen. It is set in onCreate and onResume, and cleared
	 * in onPause unless dontPause is set. Static subs reach views through it, so they work only
	 * while it is non-null.
	 */
	public static checkexamdeg mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero layout width. It is reset in every
	 * onCreate, so each new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as the firstTime argument of activity_create. It is true only for the first instance
	 * in the process and is cleared right after that event is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context. The first onCreate creates it and later instances reuse it;
	 * every event and hook is raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime context bound to the layout. It stays null until afterFirstLayout, and
	 * onResume uses that null to tell a first creation from a return after a pause.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing, so a later onCreate can
     * finish it and keep only one instance alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the runtime unpaused and
     * mostCurrent in place.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress sub exists. Null means not looked up yet, so the lookup
     * runs once per instance, on the first key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
     
    /**
     * Creates processBA on the first call; on later calls it finishes an older paused instance
     * instead. It then installs an empty BALayout and defers the rest until the layout has a size.
     * The runtime stays marked paused until the create and resume events have been raised.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "students.one.onlineexam", "students.one.onlineexam.checkexamdeg");
            processBA.loadHtSubs(this.getClass());
            // The device density is recorded once, so later dip conversions scale to this screen.
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (checkexamdeg).");
				p.finish();
			}
		}
        // Marked paused here; it returns to unpaused only after activity_create has run, in
        // afterFirstLayout or in ResumeMessage.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The previous instance's activity context is dropped until afterFirstLayout supplies this
        // instance's context.
        processBA.sharedProcessBA.activityBA = null;
	    layout = new BALayout(this);
	    setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the layout poll is posted after 5 ms; otherwise it
        // is not posted here.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms on the main handler until the layout has a non-zero width. It then copies
	 * the measured height and width into the layout params as fixed pixel sizes and continues with
	 * afterFirstLayout. It stops quietly if the first layout was already handled or no instance is
	 * current.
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
	 * Runs once per instance after the first layout. It builds activityBA and the activity
	 * wrapper, resets view ids, initialises the globals, raises activity_create with isFirst, then
	 * unpauses and raises activity_resume. The second mostCurrent check stops the resume if the
	 * instance was replaced while activity_create ran.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "students.one.onlineexam", "students.one.onlineexam.checkexamdeg");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for each new activity context.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode are the SHELL event (first instance only) and the CREATE event
        // raised, and the wrapper is then rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "students.one.onlineexam.checkexamdeg", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters here. Process globals come first, then the globals sub resets this
        // activity's fields, and only then may activity_create use them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (checkexamdeg) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished this instance or started another one; either way this
		// instance is no longer current and must not raise resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (checkexamdeg) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // The options menu is invalidated through reflection so that menu items added during
        // activity_create appear. Below API 11 the call is skipped.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Collects menu items added by B4A code. They become native items only in onCreateOptionsMenu,
	 * so items added later need the menu to be invalidated.
	 */
	@Override
	 public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button through reflection when an activity_actionbarhomeclick
	 * sub exists. It lets an oncreateoptionsmenu hook take over, and otherwise adds one native
	 * item per collected B4AMenuItem. It returns false when nothing was collected, so no menu is
	 * shown.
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
				        // 1 is SHOW_AS_ACTION_IF_ROOM; it applies only to items flagged addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with the runtime culture. A click raises eventName_click
			// with the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 /**
  * Only the home button is handled here: it raises activity_actionbarhomeclick and consumes the
  * click. Every other item takes the default path.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
    /**
     * The focus change is forwarded, with hasFocus as its argument, only when the matching sub
     * exists.
     */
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
    /**
     * Passed to httpjob as the job's target in executeremotequery.
     */
    public static Class<?> getObject() {
		return checkexamdeg.class;
	}
	/**
	 * A hook may consume the key first. If activity_keypress exists, Back on API 18 and above is
	 * deferred to the handler and reported as consumed at once. Other keys call the sub directly
	 * and are consumed when it returns true or nothing. In every other case the default handling
	 * runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On these API levels, Back is always consumed at this point and decided later by
            // HandleKeyDelayed, so the default back behaviour never runs while the sub exists.
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            if (new HandleKeyDelayed().runDirectly(keyCode))
                return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Raises activity_keypress for the key. A null or true result consumes the key, while a false
     * result for Back finishes the activity here. Example: this screen's sub calls Finish and
     * returns true for Back, so the finish comes from the sub, not from this class.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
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
     * Follows the onKeyDown pattern without deferring Back. A hook runs first, then activity_keyup
     * if it exists, and a null or true result from that sub consumes the key.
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
    /**
     * The new intent replaces the stored one, so later getIntent calls see it, before the hook
     * runs.
     */
    @Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Ignored until afterFirstLayout has built _activity, and for instances that are no longer
     * current. It dismisses any open Msgbox and raises activity_pause with isFinishing as
     * UserClosed. Then, unless dontPause is set, it marks the runtime paused and clears
     * mostCurrent. An instance that is not finishing is kept in previousOne so the next onCreate
     * can finish it.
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
            BA.LogInfo("** Activity (checkexamdeg) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (checkexamdeg) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears previousOne so that a destroyed instance is not finished again by the next onCreate.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Takes over mostCurrent. When activityBA already exists, meaning this is a return after a
     * pause, it posts a ResumeMessage. On first creation afterFirstLayout raises the resume event
     * instead.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on a later handler turn, but only if the instance it was built for is
     * still mostCurrent. The weak reference keeps a replaced instance from being held.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            checkexamdeg mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (checkexamdeg) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     /**
      * The result goes to the runtime first, then to the onactivityresult hook, which receives
      * only the two codes.
      */
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals sub, which resets this activity's view fields and the shared strings.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises activity_permissionresult once per permission. The flag is true when the grant result
     * is 0 (PERMISSION_GRANTED) and false otherwise. Example: results {0, -1} raise (first, true)
     * and then (second, false).
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
		    processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actoolbarlight1 = null;
public de.amberhome.objects.appcompat.ACActionBar _toolbarhelper = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcon = null;
public b4a.example3.customlistview _customlistview1 = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _myfont1 = null;
/**
 * Option letters, filled at indexes 1 to 14 by loadchr. Indexes 0 and 15 to 19 stay empty strings.
 */
public static String[] _arbicchr = null;
/**
 * Folder used to resolve question and option image file names. Activity_Create sets it to the
 * current exam folder.
 */
public static String _imgpath = "";
/**
 * Vertical space in pixels between stacked views; Activity_Create sets it to 2 dip.
 */
public static int _gap = 0;
public anywheresoftware.b4a.objects.IME _ime = null;
public static RuntimePermissions _rp = null;
/**
 * _sql1 opens exam.db in the current exam folder, which holds questions, answer items and exam
 * info. _sql2 opens studentdata.db in internal storage, which holds studentexamlist.
 */
public static SQL _sql1 = null;
public static SQL _sql2 = null;
/**
 * _finalanswerstr and _finaldegreestr collect the strings built by answerbuilder and
 * degreebuilder.
 */
public static String _finalanswerstr = "";
public static String _finaldegreestr = "";
/**
 * Total degree shown in the subtitle. It comes from the local row when exam_dlstate is 1, and from
 * the server reply otherwise.
 */
public static double _studenttotaldegree = 0;
public static String _studentanswerstr = "";
/**
 * The student's degrees as comma-separated "qid:degree" entries. The value "0" skips parsing,
 * which leaves the student degree map empty.
 */
public static String _studentdegreestr = "";
public static int _studentid = 0;
/**
 * Reset to false at the start of every LoadExamToCheck run.
 */
public static boolean _youenterdata = false;
/**
 * _examsourceanswerstr and _examsourcedegreestr hold the model answers and the full degrees read
 * from examinfo after datasource._getmytext. LoadExamToCheck splits them.
 */
public static String _examsourceanswerstr = "";
public static String _examsourcedegreestr = "";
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
public doclist _doclist = null;
public addstudent _addstudent = null;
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
 * Calls main's initializeProcessGlobals through reflection, using the application package name.
 * Any failure, including a missing class or method, is rethrown as an unchecked exception.
 */
public static void initializeProcessGlobals() {
	try {
		Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
	} catch (Exception e) {
		throw new RuntimeException(e);
	}
}
/**
 * When activity_createmenu exists, the menu is passed to it wrapped in ACMenuWrapper and true is
 * returned; otherwise the method returns false.
 */
public boolean _onCreateOptionsMenu(android.view.Menu menu) {
	if (processBA.subExists("activity_createmenu")) {
		processBA.raiseEvent2(null, true, "activity_createmenu", false, new ACMenuWrapper(menu));
		return true;
	}
	return false;
}
/**
 * Starts the Activity_Create resumable sub. The sub runs until its first wait and continues when
 * the message box result arrives.
 */
public static void _activity_create(boolean _firsttime) throws Exception{
new ResumableSub_Activity_Create(null,_firsttime).resume(processBA, null);
}
/**
 * Clears the toolbar menu, so no items are shown.
 */
public static String  _activity_createmenu(ACMenuWrapper _menu) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("461538305","Activity_CreateMenu",0);
_menu.Clear();
return "";
}
/**
 * Draws two bitmaps of size by size pixels, an outer ring alone and a ring with a filled inner
 * dot, and sets them as the radio button's button image through a StateListDrawable. Both
 * registered states require the button to be disabled, checked or not, which is how the option
 * buttons here are shown. Errors are recorded as the last exception and logged, not thrown.
 */
public static String _setradiobuttondrawable(anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb,int _txtclr,int _size,int _txtsize,int _clr,int _borderwidth) throws Exception{
try {
BitmapDrawable _normalcd = new BitmapDrawable();
BitmapDrawable _checkedcd = new BitmapDrawable();
StateListDrawable _sld = new StateListDrawable();
_sld.Initialize();
// The ring's diameter is half the size: for size 41, tsize = 41 - 20 = 21 and r = 10.
int _tsize = _size-(int) (_size/100.0*50.0);
int _r = (int) (_tsize/2.0);
// d is at least 1 px. At density 2 it is 2, which puts the centre at cx = r + d = 12.
int _d = (int) (Common.Max(Common.DipToCurrent(1),1));
CanvasWrapper.BitmapWrapper _tempbmp = new CanvasWrapper.BitmapWrapper();
CanvasWrapper.BitmapWrapper _bmp = new CanvasWrapper.BitmapWrapper();
_tempbmp.InitializeMutable(_size,_size);
_bmp.InitializeMutable(_size,_size);
CanvasWrapper _cv = new CanvasWrapper();
_cv.Initialize2(_bmp.getObject());
float _cx = _r+_d;
// The circle is centred vertically and kept against the left edge, matching the LEFT gravity given
// to both drawables.
float _cy = (float) (_size/2.0);
// checked state: outer ring plus a filled inner dot
_cv.DrawCircle(_cx,_cy,_r,_clr,false,_borderwidth);
// With r = 10 and d = 2 the dot radius is (10 - 2) / 2 = 4, which leaves a ring of space inside
// the outline.
_cv.DrawCircle(_cx,_cy,(float) ((_r-_d)/2.0),_clr,true,_borderwidth);
_checkedcd.Initialize(_bmp.getObject());
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _checkedcd.getObject())).RunMethod("setAntiAlias",new Object[]{true});
_checkedcd.setGravity(Common.Gravity.LEFT);
CanvasWrapper _c = new CanvasWrapper();
_c.Initialize2(_tempbmp.getObject());
_c.DrawCircle(_cx,_cy,_r,_clr,false,_borderwidth);
_normalcd.Initialize(_tempbmp.getObject());
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _normalcd.getObject())).RunMethod("setAntiAlias",new Object[]{true});
_normalcd.setGravity(Common.Gravity.LEFT);
// The first matching state wins, so disabled-and-checked must be added before plain disabled. In
// the reverse order, a checked disabled button would show the empty ring.
_sld.AddState2(new int[]{-android.R.attr.state_enabled,android.R.attr.state_checked},_checkedcd.getObject());
_sld.AddState(-android.R.attr.state_enabled,_normalcd.getObject());
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _rb.getObject())).RunMethod("setButtonDrawable",new Object[]{_sld.getObject()});
} catch (Exception e) {
processBA.setLastException(e);
Common.LogImpl("462521390",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
}
return "";
}
public static String  _ime_heightchanged(int _newheight,int _oldheight) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("462455809","IME_HeightChanged",0);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Appends an answer to _finalanswerstr, with datasource._separtor between entries but not before
 * the first. Example: "1:2" and then "2:3" give "1:2", the separator and "2:3" — the same entry
 * form that LoadExamToCheck splits with that separator.
 */
public static String  _answerbuilder(String _answer) throws Exception{
if (_finalanswerstr.equals("")) { 
_finalanswerstr = _answer;
 }else {
_finalanswerstr = _finalanswerstr+mostCurrent._datasource._separtor+_answer;
 };
return "";
}
/**
 * Back finishes the activity and returns true, so the key is consumed. Any other key returns false
 * and falls to the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
switch (BA.switchObjectToInt(_keycode,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK)) {
case 0: {
mostCurrent._activity.Finish();
return true;
 }
}
;
return false;
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Logs the clicked title. "Check" is the only title matched, and it leads to no further step.
 */
public static String  _actoolbarlight1_menuitemclick(de.amberhome.objects.appcompat.ACMenuItemWrapper _item) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("461669377","Clicked: "+_item.getTitle(),0);
switch (BA.switchObjectToInt(_item.getTitle(),"Check")) {
case 0: {
 break; }
}
;
return "";
}
/**
 * The toolbar's navigation icon finishes the activity.
 */
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("461603841","ACToolBarLight1_NavigationItemClick",0);
mostCurrent._activity.Finish();
return "";
}
public static void  _adjustlayout() throws Exception{
ResumableSub_AdjustLayout rsub = new ResumableSub_AdjustLayout(null);
rsub.resume(processBA, null);
}
/**
 * Measures how tall a radio button must be for its text. A hidden label with the same font,
 * gravity and text size, but only 70% as wide as the button, is added to the activity. The label
 * is sized with checktexth, read and removed again. Example: a measured 50 px returns 60.
 */
public static double  _checkoph(anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _ll = null;
int _h = 0;
_ll = new anywheresoftware.b4a.objects.LabelWrapper();
_ll.Initialize(mostCurrent.activityBA,"");
_ll.setTypeface((android.graphics.Typeface)(mostCurrent._myfont1.getObject()));
_ll.setGravity(mostCurrent._datasource._appalign);
_ll.setTextSize((float) (mostCurrent._datasource._usedtextsize));
_ll.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.AddView((android.view.View)(_ll.getObject()),_rb.getLeft(),_rb.getTop(),(int) (_rb.getWidth()*0.7),_rb.getHeight());
_ll.setText(BA.ObjectToCharSequence(_rb.getText()));
_ll.setHeight(_checktexth(_ll));
_h = _ll.getHeight();
_ll.RemoveView();
// measured height plus 20% spacing
return _h+(0.2*_h);
}
/**
 * Returns the pixel height the label's current text needs at the label's current width, font and
 * size.
 */
public static int  _checktexth(anywheresoftware.b4a.objects.LabelWrapper _l) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
_su = new anywheresoftware.b4a.objects.StringUtils();
return _su.MeasureMultilineTextHeight((android.widget.TextView)(_l.getObject()),BA.ObjectToCharSequence(_l.getText()));
}
/**
 * The same measurement with a floor of 40 dip: text needing 25 dip returns 40 dip, and text
 * needing 60 dip returns 60 dip. Above the floor, the text is measured twice.
 */
public static int  _checktexth2(anywheresoftware.b4a.objects.B4XViewWrapper _l) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
_su = new anywheresoftware.b4a.objects.StringUtils();
if ((_su.MeasureMultilineTextHeight((android.widget.TextView)(_l.getObject()),BA.ObjectToCharSequence(_l.getText()))<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)))) { 
return anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
 };
return _su.MeasureMultilineTextHeight((android.widget.TextView)(_l.getObject()),BA.ObjectToCharSequence(_l.getText()));
}
public static String  _customlistview1_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("461341697","CustomListView1_ItemClick:"+BA.NumberToString(_index),0);
return "";
}
/**
 * Joins entries with commas: "1:5" and then "2:3" give "1:5,2:3", the form that LoadExamToCheck
 * splits on commas.
 */
public static String  _degreebuilder(String _degree) throws Exception{
if (_finaldegreestr.equals("")) { 
_finaldegreestr = _degree;
 }else {
_finaldegreestr = _finaldegreestr+","+_degree;
 };
return "";
}
/**
 * Shows a progress dialog in the app language that the user cannot cancel. It then posts the query
 * text to datasource._sss with an ApiKey header taken from datasource._mmm. The reply arrives in
 * jobdone under _jobname, which hides the dialog and branches on that name.
 */
public static String  _executeremotequery(String _query,String _jobname) throws Exception{
httpjob _job = null;
anywheresoftware.b4a.keywords.Common.LogImpl("461931521","Query :"+_query,0);
if (mostCurrent._datasource._langstr.equals("ar")) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("جاري التحميل ....يرجي الانتظار"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading.......Please Wait"),anywheresoftware.b4a.keywords.Common.False);
 };
_job = new httpjob();
_job._initialize(processBA,_jobname,checkexamdeg.getObject());
_job._poststring(mostCurrent._datasource._sss,_query);
_job._getrequest().SetHeader("ApiKey",mostCurrent._datasource._mmm);
return "";
}
/**
 * Resets this activity's view wrappers and the shared strings and counters to empty values, and
 * sizes _arbicchr to 20 empty strings. It runs before every activity_create, through
 * initializeGlobals.
 */
public static String  _globals() throws Exception{
mostCurrent._actoolbarlight1 = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._toolbarhelper = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._pnlcon = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._customlistview1 = new b4a.example3.customlistview();
mostCurrent._myfont1 = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._imgpath = "";
_gap = 0;
mostCurrent._arbicchr = new String[(int) (20)];
java.util.Arrays.fill(mostCurrent._arbicchr,"");
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._finalanswerstr = "";
mostCurrent._finaldegreestr = "";
_studenttotaldegree = 0;
mostCurrent._studentanswerstr = "";
_studentdegreestr = "";
_studentid = 0;
_youenterdata = false;
_examsourceanswerstr = "";
_examsourcedegreestr = "";
return "";
}
public static void  _jobdone(httpjob _job) throws Exception{
ResumableSub_JobDone rsub = new ResumableSub_JobDone(null,_job);
rsub.resume(processBA, null);
}
/**
 * Fills _arbicchr[1..14] with Arabic letters when langstr is "ar", and with A to N otherwise.
 * Index 0 is never set, so option c is labelled with index c + 1. Example: option 0 gets "A" and
 * option 13 gets "N".
 */
public static String  _loadchr() throws Exception{
if (mostCurrent._datasource._langstr.equals("ar")) { 
mostCurrent._arbicchr[(int) (1)] = "أ";
mostCurrent._arbicchr[(int) (2)] = "ب";
mostCurrent._arbicchr[(int) (3)] = "ج";
mostCurrent._arbicchr[(int) (4)] = "د";
mostCurrent._arbicchr[(int) (5)] = "هـ";
mostCurrent._arbicchr[(int) (6)] = "و";
mostCurrent._arbicchr[(int) (7)] = "ز";
mostCurrent._arbicchr[(int) (8)] = "ح";
mostCurrent._arbicchr[(int) (9)] = "ط";
mostCurrent._arbicchr[(int) (10)] = "ي";
mostCurrent._arbicchr[(int) (11)] = "ك";
mostCurrent._arbicchr[(int) (12)] = "ل";
mostCurrent._arbicchr[(int) (13)] = "م";
mostCurrent._arbicchr[(int) (14)] = "ن";
 }else {
mostCurrent._arbicchr[(int) (1)] = "A";
mostCurrent._arbicchr[(int) (2)] = "B";
mostCurrent._arbicchr[(int) (3)] = "C";
mostCurrent._arbicchr[(int) (4)] = "D";
mostCurrent._arbicchr[(int) (5)] = "E";
mostCurrent._arbicchr[(int) (6)] = "F";
mostCurrent._arbicchr[(int) (7)] = "G";
mostCurrent._arbicchr[(int) (8)] = "H";
mostCurrent._arbicchr[(int) (9)] = "I";
mostCurrent._arbicchr[(int) (10)] = "J";
mostCurrent._arbicchr[(int) (11)] = "K";
mostCurrent._arbicchr[(int) (12)] = "L";
mostCurrent._arbicchr[(int) (13)] = "M";
mostCurrent._arbicchr[(int) (14)] = "N";
 };
return "";
}
public static void  _loadexamtocheck() throws Exception{
ResumableSub_LoadExamToCheck rsub = new ResumableSub_LoadExamToCheck(null);
rsub.resume(processBA, null);
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Creates the two SQL handles and the permission helper once per process. The handles are opened
 * on files only in Activity_Create.
 */
public static String  _process_globals() throws Exception{
_sql1 = new SQL();
_sql2 = new SQL();
_rp = new RuntimePermissions();
return "";
}
/**
 * Builds four bitmaps instead of two: a normal ring, a checked ring with a dot, and disabled
 * versions of both drawn in _clr. States are added from most to least specific —
 * disabled-and-checked, disabled, checked, enabled — followed by a catch-all with the normal
 * image, because the first matching state is used.
 */
public static String  _setradiobuttondrawable2(anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb,int _txtclr,int _size,int _txtsize,int _clr,int _borderwidth) throws Exception{
try {
BitmapDrawable _normalcd = new BitmapDrawable();
BitmapDrawable _checkedcd = new BitmapDrawable();
BitmapDrawable _disabledcd = new BitmapDrawable();
BitmapDrawable _disabledcheckedcd = new BitmapDrawable();
StateListDrawable _sld = new StateListDrawable();
_sld.Initialize();
int _tsize = _size-(int) (_size/100.0*50.0);
int _r = (int) (_tsize/2.0);
int _d = (int) (Common.Max(Common.DipToCurrent(1),1));
CanvasWrapper.BitmapWrapper _normalbmp = new CanvasWrapper.BitmapWrapper();
CanvasWrapper.BitmapWrapper _checkedbmp = new CanvasWrapper.BitmapWrapper();
CanvasWrapper.BitmapWrapper _disabledbmp = new CanvasWrapper.BitmapWrapper();
CanvasWrapper.BitmapWrapper _disabledcheckedbmp = new CanvasWrapper.BitmapWrapper();
_normalbmp.InitializeMutable(_size,_size);
_checkedbmp.InitializeMutable(_size,_size);
_disabledbmp.InitializeMutable(_size,_size);
_disabledcheckedbmp.InitializeMutable(_size,_size);
CanvasWrapper _cv = new CanvasWrapper();
_cv.Initialize2(_normalbmp.getObject());
float _cx = _r+_d;
float _cy = (float) (_size/2.0);
// Same geometry as in setradiobuttondrawable: for r = 10 and d = 2 the inner radius is 4.
float _innerr = (float) ((_r-_d)/2.0);
_cv.DrawCircle(_cx,_cy,_r,_txtclr,false,_borderwidth);
_normalcd.Initialize(_normalbmp.getObject());
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _normalcd.getObject())).RunMethod("setAntiAlias",new Object[]{true});
_normalcd.setGravity(Common.Gravity.LEFT);
CanvasWrapper _cv2 = new CanvasWrapper();
_cv2.Initialize2(_checkedbmp.getObject());
_cv2.DrawCircle(_cx,_cy,_r,_txtclr,false,_borderwidth);
_cv2.DrawCircle(_cx,_cy,_innerr,_txtsize,true,_borderwidth);
_checkedcd.Initialize(_checkedbmp.getObject());
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _checkedcd.getObject())).RunMethod("setAntiAlias",new Object[]{true});
_checkedcd.setGravity(Common.Gravity.LEFT);
CanvasWrapper _cv3 = new CanvasWrapper();
_cv3.Initialize2(_disabledcheckedbmp.getObject());
_cv3.DrawCircle(_cx,_cy,_r,_clr,false,_borderwidth);
_cv3.DrawCircle(_cx,_cy,_innerr,_clr,true,_borderwidth);
_disabledcheckedcd.Initialize(_disabledcheckedbmp.getObject());
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _disabledcheckedcd.getObject())).RunMethod("setAntiAlias",new Object[]{true});
_disabledcheckedcd.setGravity(Common.Gravity.LEFT);
CanvasWrapper _cv4 = new CanvasWrapper();
_cv4.Initialize2(_disabledbmp.getObject());
_cv4.DrawCircle(_cx,_cy,_r,_clr,false,_borderwidth);
_disabledcd.Initialize(_disabledbmp.getObject());
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _disabledcd.getObject())).RunMethod("setAntiAlias",new Object[]{true});
_disabledcd.setGravity(Common.Gravity.LEFT);
_sld.AddState2(new int[]{-android.R.attr.state_enabled,android.R.attr.state_checked},_disabledcheckedcd.getObject());
_sld.AddState(-android.R.attr.state_enabled,_disabledcd.getObject());
_sld.AddState(android.R.attr.state_checked,_checkedcd.getObject());
_sld.AddState(android.R.attr.state_enabled,_normalcd.getObject());
_sld.AddCatchAllState(_normalcd.getObject());
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _rb.getObject())).RunMethod("setButtonDrawable",new Object[]{_sld.getObject()});
} catch (Exception e) {
processBA.setLastException(e);
Common.LogImpl("462586948",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
}
return "";
}
/**
 * Resumable form of activity_create. It is a state machine: each case sets the next state and
 * breaks back into the loop, and WaitFor stores a state and returns until msgbox_result arrives.
 * parent is null, but the members used through it are static, so reaching them needs no instance.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(checkexamdeg parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
checkexamdeg parent;
boolean _firsttime;
int _result = 0;
BitmapDrawable _bd = null;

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
this.state = 10;
// Without exam.db in the current exam folder nothing can be checked. An Arabic or English message
// is shown, and the activity finishes once it is closed.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent.mostCurrent._datasource._examnowfolder,"exam.db")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
;}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
if (parent.mostCurrent._datasource._langstr.equals("ar")) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("خطأ في البيانات الخاصة بهذا الامتحان"),BA.ObjectToCharSequence("خطأ"),parent.processBA);
 if (true) break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Exam Data Error"),BA.ObjectToCharSequence("Error"),parent.processBA);
 if (true) break;

case 9:
this.state = 10;
// WaitFor registers this sub for msgbox_result. The state is set to 11 before returning, so the
// next resume starts at the result.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 11;
return;
case 11:
this.state = 10;
_result = (Integer) result[0];
parent.mostCurrent._activity.Finish();
return;

case 10:
this.state = -1;
// Order matters here. The databases, font and layout must exist before loadchr and AdjustLayout,
// which query both databases and style views with _myfont1.
parent._sql1.Initialize(parent.mostCurrent._datasource._examnowfolder,"exam.db",anywheresoftware.b4a.keywords.Common.False);
parent._sql2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"studentdata.db",anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._myfont1 = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("droidnaskh-bold.ttf"));
parent.mostCurrent._activity.LoadLayout("Bar1",parent.mostCurrent.activityBA);
parent.mostCurrent._ime.Initialize("IME");
parent.mostCurrent._ime.AddHeightChangedEvent(parent.mostCurrent.activityBA);
_bd = new BitmapDrawable();
// The toolbar shows the assets icon icons/person.png as its navigation icon and the current exam
// name as its title.
_bd.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"icons/person.png").getObject()));
parent.mostCurrent._actoolbarlight1.setNavigationIconDrawable((android.graphics.drawable.Drawable)(_bd.getObject()));
parent.mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence(parent.mostCurrent._datasource._examnowname));
parent.mostCurrent._toolbarhelper.Initialize(parent.mostCurrent.activityBA);
parent.mostCurrent._toolbarhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._actoolbarlight1.InitMenuListener();
_gap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
parent.mostCurrent._imgpath = parent.mostCurrent._datasource._examnowfolder;
_loadchr();
_adjustlayout();
if (true) break;

            }
        }
    }
}
/**
 * Places _pnlcon under the toolbar so it fills the rest of the activity, loads layout "2" into it,
 * then chooses where the student's degrees come from. It needs a studentexamlist row for
 * datasource._examnowid and an examinfo row for datasource._examnowrealid. The row's exam_dlstate
 * picks local data (1) or a server query (any other value).
 */
public static class ResumableSub_AdjustLayout extends BA.ResumableSub {
public ResumableSub_AdjustLayout(checkexamdeg parent) {
this.parent = parent;
}
checkexamdeg parent;
anywheresoftware.b4a.sql.SQL.CursorWrapper _checkcur = null;
int _result = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _checkcur1 = null;
String _sqlstr = "";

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
this.state = 6;
// The panel is initialised only on the first run. Later runs reuse it, and RemoveView detaches it
// before it is added again.
if (parent.mostCurrent._pnlcon.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent.mostCurrent._pnlcon.Initialize(parent.mostCurrent.activityBA,"");
 if (true) break;

case 6:
this.state = 7;
parent.mostCurrent._pnlcon.RemoveView();
// The panel starts at the toolbar's bottom and is as tall as the activity minus the toolbar.
// Example: a 1600 px activity with a 112 px toolbar gives a 1488 px panel at y = 112.
parent.mostCurrent._activity.AddView((android.view.View)(parent.mostCurrent._pnlcon.getObject()),(int) (0),parent.mostCurrent._actoolbarlight1.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),parent.mostCurrent.activityBA)-parent.mostCurrent._actoolbarlight1.getHeight()));
parent.mostCurrent._pnlcon.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
parent.mostCurrent._pnlcon.LoadLayout("2",parent.mostCurrent.activityBA);
// The total is reset before it is read again from the chosen source.
parent._studenttotaldegree = 0;
_checkcur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_checkcur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._sql2.ExecQuery("Select * From studentexamlist WHERE id="+BA.NumberToString(parent.mostCurrent._datasource._examnowid))));
if (true) break;

case 7:
this.state = 16;
// With no local row for this exam, the user is told to load the exam first, and the activity
// finishes after the message box closes.
if (_checkcur.getRowCount()<1) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_checkcur.Close();
if (true) break;

case 10:
this.state = 15;
if (parent.mostCurrent._datasource._langstr.equals("ar")) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("لايوجد بيانات مسجلة لهذا الامتحان علي الجهاز قم بتحميل الامتحان اولا"),BA.ObjectToCharSequence("التحقق"),parent.processBA);
 if (true) break;

case 14:
this.state = 15;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("No Data Found For This Exam ,Please Upload Exam First"),BA.ObjectToCharSequence("Error"),parent.processBA);
 if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 29;
return;
case 29:
this.state = 16;
_result = (Integer) result[0];
parent.mostCurrent._activity.Finish();
return;

case 16:
this.state = 17;
_checkcur1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_checkcur1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._sql1.ExecQuery("Select * From examinfo WHERE exam_id='"+parent.mostCurrent._datasource._examnowrealid+"'")));
if (true) break;

case 17:
this.state = 22;
// Without exam info the sub closes the student cursor and stops. No message is shown and no panels
// are built.
if (_checkcur1.getRowCount()<1) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 22;
_checkcur.Close();
return;

case 22:
this.state = 23;
_checkcur1.setPosition((int) (0));
// The model answers and full degrees are kept in static fields, which is where LoadExamToCheck
// reads them.
parent._examsourceanswerstr = parent.mostCurrent._datasource._getmytext(parent.mostCurrent.activityBA,_checkcur1.GetString("exam_answer"));
parent._examsourcedegreestr = parent.mostCurrent._datasource._getmytext(parent.mostCurrent.activityBA,_checkcur1.GetString("exam_degreelist"));
_checkcur1.Close();
_checkcur.setPosition((int) (0));
if (true) break;

case 23:
this.state = 28;
// 1 is the value JobDone writes after saving downloaded degrees, so this branch uses the local
// copy and makes no network call.
if (_checkcur.GetInt("exam_dlstate")==1) { 
this.state = 25;
}else {
this.state = 27;
}if (true) break;

case 25:
this.state = 28;
parent._studenttotaldegree = _checkcur.GetDouble("student_degree");
parent._studentdegreestr = _checkcur.GetString("student_degreelist");
_loadexamtocheck();
 if (true) break;

case 27:
this.state = 28;
_sqlstr = "";
// The student id is inserted as a number and the exam id in quotes. The reply is handled in
// JobDone under the job name Get_Answer1.
_sqlstr = "Select exam_degree,exam_degreelist From exam_result Where student_id="+BA.NumberToString(parent.mostCurrent._datasource._studentid)+" AND exam_id='"+parent.mostCurrent._datasource._examnowrealid+"'";
_executeremotequery(_sqlstr,"Get_Answer1");
 if (true) break;

case 28:
this.state = -1;
// Both branches reach this step, so the student cursor is closed either way. The remote branch
// continues later in JobDone.
_checkcur.Close();
if (true) break;

            }
        }
    }
}
/**
 * Handles replies to executeremotequery and hides the progress dialog first in every case. A reply
 * starting with "error:" shows a message and stops; otherwise the body is parsed as a JSON array
 * and the first element's map is used. Get_Answer1 saves exam_degree and exam_degreelist into
 * studentexamlist and sets exam_dlstate to 1. Get_Answer2 writes the current static values back
 * without reading the map or changing exam_dlstate. Both then call LoadExamToCheck.
 */
public static class ResumableSub_JobDone extends BA.ResumableSub {
public ResumableSub_JobDone(checkexamdeg parent,httpjob _job) {
this.parent = parent;
this._job = _job;
}
checkexamdeg parent;
httpjob _job;
String _res = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _logre = null;
int _result = 0;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _wherefields = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 1:
this.state = 46;
// _success is false when the request itself failed. The job's error message is logged and a
// could-not-connect message is shown.
if (_job._success) { 
this.state = 3;
}else {
this.state = 39;
}if (true) break;

case 3:
this.state = 4;
_res = "";
_res = _job._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("461997061","Response from server: "+_res,0);
if (true) break;

case 4:
this.state = 7;
// The server reports failures in the body with an "error:" prefix. This path releases the job
// itself and returns at once.
if (_res.startsWith("error:")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_job._release();
anywheresoftware.b4a.keywords.Common.LogImpl("461997064","Error From Server :"+_res,0);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("خطأ في البيانات"),BA.ObjectToCharSequence("التحقق"),parent.processBA);
return;

case 7:
this.state = 8;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_res);
if (true) break;

case 8:
this.state = 37;
// The two job names map to cases 0 and 1. Any other name skips to the end, where the job is
// released.
switch (BA.switchObjectToInt(_job._jobname,"Get_Answer1","Get_Answer2")) {
case 0: {
this.state = 10;
if (true) break;
}
case 1: {
this.state = 24;
if (true) break;
}
}
if (true) break;

case 10:
this.state = 11;
_logre = new anywheresoftware.b4a.objects.collections.List();
_logre = _parser.NextArray();
if (true) break;

case 11:
this.state = 22;
// An empty array means the server holds no result for this student and exam, and the activity
// finishes after the message box closes.
if (_logre.getSize()<1) { 
this.state = 13;
}else {
this.state = 21;
}if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
this.state = 19;
if (parent.mostCurrent._datasource._langstr.equals("ar")) { 
this.state = 16;
}else {
this.state = 18;
}if (true) break;

case 16:
this.state = 19;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("لاتوجد نتائج مسجلة لهذا الامتحان"),BA.ObjectToCharSequence("التحقق"),parent.processBA);
 if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("No Data Found For This Exam"),BA.ObjectToCharSequence("Data Check"),parent.processBA);
 if (true) break;

case 19:
this.state = 22;
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 47;
return;
case 47:
this.state = 22;
_result = (Integer) result[0];
parent.mostCurrent._activity.Finish();
return;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.LogImpl("461997085","Res Size :"+BA.NumberToString(_logre.getSize()),0);
_m = new anywheresoftware.b4a.objects.collections.Map();
// Only the first element is used; each element is a JSON object decoded into a map.
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_logre.Get((int) (0))));
parent._studentdegreestr = BA.ObjectToString(_m.Get((Object)("exam_degreelist")));
// ObjectToNumber turns either a JSON number or a numeric string into a double.
parent._studenttotaldegree = BA.ObjectToNumber(_m.Get((Object)("exam_degree")));
_wherefields = new anywheresoftware.b4a.objects.collections.Map();
_wherefields.Initialize();
// All updates target the studentexamlist row whose id is datasource._examnowid, the same row that
// AdjustLayout read.
_wherefields.Put((Object)("id"),(Object)(parent.mostCurrent._datasource._examnowid));
parent.mostCurrent._dbutils._updaterecord(parent.mostCurrent.activityBA,parent._sql2,"studentexamlist","student_degree",(Object)(parent._studenttotaldegree),_wherefields);
parent.mostCurrent._dbutils._updaterecord(parent.mostCurrent.activityBA,parent._sql2,"studentexamlist","student_degreelist",(Object)(parent._studentdegreestr),_wherefields);
// Setting exam_dlstate to 1 sends AdjustLayout down the local branch next time.
parent.mostCurrent._dbutils._updaterecord(parent.mostCurrent.activityBA,parent._sql2,"studentexamlist","exam_dlstate",(Object)(1),_wherefields);
// LoadExamToCheck runs only after the row is updated, because it queries studentexamlist again for
// the student answers.
_loadexamtocheck();
if (true) break;

case 22:
this.state = 37;
 if (true) break;

case 24:
this.state = 25;
_logre = new anywheresoftware.b4a.objects.collections.List();
_logre = _parser.NextArray();
if (true) break;

case 25:
this.state = 36;
if (_logre.getSize()<1) { 
this.state = 27;
}else {
this.state = 35;
}if (true) break;

case 27:
this.state = 28;
if (true) break;

case 28:
this.state = 33;
if (parent.mostCurrent._datasource._langstr.equals("ar")) { 
this.state = 30;
}else {
this.state = 32;
}if (true) break;

case 30:
this.state = 33;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("لاتوجد نتائج مسجلة لهذا الامتحان"),BA.ObjectToCharSequence("التحقق"),parent.processBA);
 if (true) break;

case 32:
this.state = 33;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("No Data Found For This Exam"),BA.ObjectToCharSequence("Data Check"),parent.processBA);
 if (true) break;

case 33:
this.state = 36;
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 48;
return;
case 48:
this.state = 36;
_result = (Integer) result[0];
parent.mostCurrent._activity.Finish();
return;

case 35:
this.state = 36;
anywheresoftware.b4a.keywords.Common.LogImpl("461997121","Res Size :"+BA.NumberToString(_logre.getSize()),0);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_logre.Get((int) (0))));
_wherefields = new anywheresoftware.b4a.objects.collections.Map();
_wherefields.Initialize();
_wherefields.Put((Object)("id"),(Object)(parent.mostCurrent._datasource._examnowid));
// Writes back the degrees already held in the static fields; the decoded map's values are not read
// here.
parent.mostCurrent._dbutils._updaterecord(parent.mostCurrent.activityBA,parent._sql2,"studentexamlist","student_degree",(Object)(parent._studenttotaldegree),_wherefields);
parent.mostCurrent._dbutils._updaterecord(parent.mostCurrent.activityBA,parent._sql2,"studentexamlist","student_degreelist",(Object)(parent._studentdegreestr),_wherefields);
_loadexamtocheck();
if (true) break;

case 36:
this.state = 37;
 if (true) break;

case 37:
this.state = 46;
 if (true) break;

case 39:
this.state = 40;
anywheresoftware.b4a.keywords.Common.LogImpl("461997138",_job._errormessage,0);
if (true) break;

case 40:
this.state = 45;
if (parent.mostCurrent._datasource._langstr.equals("ar")) { 
this.state = 42;
}else {
this.state = 44;
}if (true) break;

case 42:
this.state = 45;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("لايمكن الوصول الي الخادم"),BA.ObjectToCharSequence("خطأ"),parent.processBA);
 if (true) break;

case 44:
this.state = 45;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Can't Connect To Server"),BA.ObjectToCharSequence("Data Check"),parent.processBA);
 if (true) break;

case 45:
this.state = 46;
 if (true) break;

case 46:
this.state = -1;
// Release runs on the success, connection-failure and unknown-name paths once they reach this
// final state.
_job._release();
if (true) break;

            }
        }
    }
}
/**
 * Builds one panel per question of datasource._excamid and adds it to customlistview1 with the qid
 * as the item value. First it splits the model answers, full degrees, student answers and student
 * degrees into four maps, keyed by qid or by "qid-n" for multi-part questions. Each panel stacks
 * the question, an optional image, the answer views for its answertype, the full degree with a
 * caption, and a read-only field with the student's degree.
 */
public static class ResumableSub_LoadExamToCheck extends BA.ResumableSub {
public ResumableSub_LoadExamToCheck(checkexamdeg parent) {
this.parent = parent;
}
checkexamdeg parent;
String _answerstr = "";
String _degreestr = "";
String _studentstr = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _checkcur = null;
int _result = 0;
String[] _degreem = null;
anywheresoftware.b4a.objects.collections.Map _degreemap = null;
String _ds1 = "";
String _ds2 = "";
int _i = 0;
String[] _answerm = null;
anywheresoftware.b4a.objects.collections.Map _answermap = null;
String _ads1 = "";
String _ads2 = "";
String[] _studentanswerm = null;
anywheresoftware.b4a.objects.collections.Map _studentanswermap = null;
String _studentds1 = "";
String _studentds2 = "";
String[] _studentdegreem = null;
anywheresoftware.b4a.objects.collections.Map _studentdegreemap = null;
String _studentdsd1 = "";
String _studentdsd2 = "";
boolean _didyoufindother4 = false;
boolean _multichanser = false;
String _qid2 = "";
int _mytop = 0;
int _totalh = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
int _imgw = 0;
int _imgh = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmb1 = null;
int _c = 0;
String _qnn = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _curop = null;
int _aa1 = 0;
int _aa2 = 0;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _opp = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl1 = null;
int _ddll = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd4 = null;
anywheresoftware.b4a.objects.EditTextWrapper _edtdegree = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd3 = null;
/**
 * Each step/limit pair holds one for loop's bounds across resumes. The step is always 1 here, so a
 * loop runs while its counter is at most its limit.
 */
int step29;
int limit29;
int step39;
int limit39;
int step49;
int limit49;
int step62;
int limit62;
int step86;
int limit86;
int step173;
int limit173;
int step218;
int limit218;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one state. break returns here, and the loop ends only through a return.
    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._youenterdata = anywheresoftware.b4a.keywords.Common.False;
_answerstr = "";
_degreestr = "";
_studentstr = "";
_checkcur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The same studentexamlist query as in AdjustLayout; here it supplies exam_studentanswer.
_checkcur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._sql2.ExecQuery("Select * From studentexamlist WHERE id="+BA.NumberToString(parent.mostCurrent._datasource._examnowid))));
if (true) break;

case 1:
this.state = 10;
// With no local row, a message asks for the exam to be loaded first, and the activity finishes
// after it closes.
if (_checkcur.getRowCount()<1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
if (parent.mostCurrent._datasource._langstr.equals("ar")) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("لايوجد بيانات مسجلة لهذا الامتحان علي الجهاز قم بتحميل الامتحان اولا"),BA.ObjectToCharSequence("التحقق"),parent.processBA);
 if (true) break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("No Data Found For This Exam ,Please Upload Exam First"),BA.ObjectToCharSequence("Error"),parent.processBA);
 if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 119;
return;
case 119:
this.state = 10;
_result = (Integer) result[0];
parent.mostCurrent._activity.Finish();
return;

case 10:
this.state = 11;
_checkcur.setPosition((int) (0));
_answerstr = parent._examsourceanswerstr;
// The model answers come from the static fields set by AdjustLayout, so that sub must run first.
// The student answers come from this cursor.
_degreestr = parent._examsourcedegreestr;
_studentstr = _checkcur.GetString("exam_studentanswer");
if (true) break;

case 11:
this.state = 16;
if (parent.mostCurrent._datasource._langstr.equals("ar")) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
// The subtitle shows the total degree after an Arabic or English caption.
parent.mostCurrent._actoolbarlight1.setSubTitle(BA.ObjectToCharSequence("الدرجة "+BA.NumberToString(parent._studenttotaldegree)));
 if (true) break;

case 15:
this.state = 16;
parent.mostCurrent._actoolbarlight1.setSubTitle(BA.ObjectToCharSequence("Degree "+BA.NumberToString(parent._studenttotaldegree)));
 if (true) break;

case 16:
this.state = 17;
_checkcur.Close();
// each list holds "key:value" entries
_degreem = new String[(int) (0)];
java.util.Arrays.fill(_degreem,"");
_degreemap = new anywheresoftware.b4a.objects.collections.Map();
_ds1 = "";
_ds2 = "";
// Degrees are split on commas, and each entry is cut at its first colon. Example: "5:2,6:3" gives
// the map {"5" → "2", "6" → "3"}. In an entry without a colon, indexOf returns -1 and substring
// throws.
_degreem = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_degreestr);
_degreemap.Initialize();
_degreemap.Clear();
if (true) break;

case 17:
this.state = 20;
step29 = 1;
// For 3 entries the limit is 2, so _i takes the values 0, 1 and 2. An empty array gives a limit of
// -1 and no pass.
limit29 = (int) (_degreem.length-1);
_i = (int) (0) ;
this.state = 120;
if (true) break;

case 120:
this.state = 20;
// With a step of 1 only the first test applies: the body runs while _i is at most the limit, and
// state 121 increments _i and returns here.
if ((step29 > 0 && _i <= limit29) || (step29 < 0 && _i >= limit29)) this.state = 19;
if (true) break;

case 121:
this.state = 120;
_i = ((int)(0 + _i + step29)) ;
if (true) break;

case 19:
this.state = 121;
anywheresoftware.b4a.keywords.Common.LogImpl("461472804",_degreem[_i],0);
_ds1 = _degreem[_i].substring((int) (0),_degreem[_i].indexOf(":"));
// Everything after the first colon is the value, so "q:a:b" maps key q to "a:b".
_ds2 = _degreem[_i].substring((int) (_degreem[_i].indexOf(":")+1),_degreem[_i].length());
_degreemap.Put((Object)(_ds1),(Object)(_ds2));
if (true) break;

case 20:
this.state = 21;
_answerm = new String[(int) (0)];
java.util.Arrays.fill(_answerm,"");
_answermap = new anywheresoftware.b4a.objects.collections.Map();
_ads1 = "";
_ads2 = "";
// Answers are split with datasource._separtor as a regex pattern, so a comma inside an answer does
// not split it. Keys may be a plain qid or "qid-part", for example "7-2".
_answerm = anywheresoftware.b4a.keywords.Common.Regex.Split(parent.mostCurrent._datasource._separtor,_answerstr);
_answermap.Initialize();
_answermap.Clear();
if (true) break;

case 21:
this.state = 24;
step39 = 1;
limit39 = (int) (_answerm.length-1);
_i = (int) (0) ;
this.state = 122;
if (true) break;

case 122:
this.state = 24;
if ((step39 > 0 && _i <= limit39) || (step39 < 0 && _i >= limit39)) this.state = 23;
if (true) break;

case 123:
this.state = 122;
_i = ((int)(0 + _i + step39)) ;
if (true) break;

case 23:
this.state = 123;
anywheresoftware.b4a.keywords.Common.LogImpl("461472815",_answerm[_i],0);
_ads1 = _answerm[_i].substring((int) (0),_answerm[_i].indexOf(":"));
_ads2 = _answerm[_i].substring((int) (_answerm[_i].indexOf(":")+1),_answerm[_i].length());
_answermap.Put((Object)(_ads1),(Object)(_ads2));
if (true) break;

case 24:
this.state = 25;
_studentanswerm = new String[(int) (0)];
java.util.Arrays.fill(_studentanswerm,"");
_studentanswermap = new anywheresoftware.b4a.objects.collections.Map();
_studentds1 = "";
_studentds2 = "";
// Student answers use the same separator and "qid:value" form, so their keys match the model
// answer keys.
_studentanswerm = anywheresoftware.b4a.keywords.Common.Regex.Split(parent.mostCurrent._datasource._separtor,_studentstr);
_studentanswermap.Initialize();
_studentanswermap.Clear();
if (true) break;

case 25:
this.state = 28;
step49 = 1;
limit49 = (int) (_studentanswerm.length-1);
_i = (int) (0) ;
this.state = 124;
if (true) break;

case 124:
this.state = 28;
if ((step49 > 0 && _i <= limit49) || (step49 < 0 && _i >= limit49)) this.state = 27;
if (true) break;

case 125:
this.state = 124;
_i = ((int)(0 + _i + step49)) ;
if (true) break;

case 27:
this.state = 125;
anywheresoftware.b4a.keywords.Common.LogImpl("461472826",_studentanswerm[_i],0);
_studentds1 = _studentanswerm[_i].substring((int) (0),_studentanswerm[_i].indexOf(":"));
_studentds2 = _studentanswerm[_i].substring((int) (_studentanswerm[_i].indexOf(":")+1),_studentanswerm[_i].length());
_studentanswermap.Put((Object)(_studentds1),(Object)(_studentds2));
if (true) break;

case 28:
this.state = 29;
_studentdegreem = new String[(int) (0)];
java.util.Arrays.fill(_studentdegreem,"");
_studentdegreemap = new anywheresoftware.b4a.objects.collections.Map();
_studentdsd1 = "";
_studentdsd2 = "";
_studentdegreem = anywheresoftware.b4a.keywords.Common.Regex.Split(",",parent._studentdegreestr);
_studentdegreemap.Initialize();
_studentdegreemap.Clear();
anywheresoftware.b4a.keywords.Common.LogImpl("461472836","ssss:"+parent._studentdegreestr,0);
anywheresoftware.b4a.keywords.Common.LogImpl("461472837",BA.NumberToString(_studentdegreem.length),0);
if (true) break;

case 29:
this.state = 36;
// "0" leaves the student degree map empty, so later lookups in it find nothing.
if (!parent._studentdegreestr.equals("0")) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
if (true) break;

case 32:
this.state = 35;
step62 = 1;
limit62 = (int) (_studentdegreem.length-1);
_i = (int) (0) ;
this.state = 126;
if (true) break;

case 126:
this.state = 35;
if ((step62 > 0 && _i <= limit62) || (step62 < 0 && _i >= limit62)) this.state = 34;
if (true) break;

case 127:
this.state = 126;
_i = ((int)(0 + _i + step62)) ;
if (true) break;

case 34:
this.state = 127;
_studentdsd1 = _studentdegreem[_i].substring((int) (0),_studentdegreem[_i].indexOf(":"));
_studentdsd2 = _studentdegreem[_i].substring((int) (_studentdegreem[_i].indexOf(":")+1),_studentdegreem[_i].length());
_studentdegreemap.Put((Object)(_studentdsd1),(Object)(_studentdsd2));
if (true) break;

case 35:
this.state = 36;
if (true) break;

case 36:
this.state = 37;
_didyoufindother4 = anywheresoftware.b4a.keywords.Common.False;
// The list is cleared so that a repeated load does not add panels twice.
parent.mostCurrent._customlistview1._clear();
_checkcur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Questions are selected by datasource._excamid in exam.db. Each row supplies qid, qtext, qimg,
// answertype and, for type 3, answerd1.
_checkcur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._sql1.ExecQuery("Select * From questions WHERE excamid="+BA.NumberToString(parent.mostCurrent._datasource._excamid))));
anywheresoftware.b4a.keywords.Common.LogImpl("461472853","loadexam:"+BA.NumberToString(_checkcur.getRowCount()),0);
if (true) break;

case 37:
this.state = 46;
// With no questions, a message is shown, the cursor is closed and the activity finishes.
if (_checkcur.getRowCount()<1) { 
this.state = 39;
}if (true) break;

case 39:
this.state = 40;
if (true) break;

case 40:
this.state = 45;
if (parent.mostCurrent._datasource._langstr.equals("ar")) { 
this.state = 42;
}else {
this.state = 44;
}if (true) break;

case 42:
this.state = 45;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("لابد من اضافة عناصر للامتحان اولا قبل تصحيحة"),BA.ObjectToCharSequence("التحقق"),parent.processBA);
 if (true) break;

case 44:
this.state = 45;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("You Must Add Exam Items First"),BA.ObjectToCharSequence("Upload Error"),parent.processBA);
 if (true) break;

case 45:
this.state = 46;
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 128;
return;
case 128:
this.state = 46;
_result = (Integer) result[0];
_checkcur.Close();
parent.mostCurrent._activity.Finish();
return;

case 46:
this.state = 47;
_multichanser = anywheresoftware.b4a.keywords.Common.False;
_qid2 = "";
if (true) break;

case 47:
this.state = 118;
step86 = 1;
// Runs once per question row; the cursor moves to row _i at the start of each pass.
limit86 = (int) (_checkcur.getRowCount()-1);
_i = (int) (0) ;
this.state = 129;
if (true) break;

case 129:
this.state = 118;
if ((step86 > 0 && _i <= limit86) || (step86 < 0 && _i >= limit86)) this.state = 49;
if (true) break;

case 130:
this.state = 129;
_i = ((int)(0 + _i + step86)) ;
if (true) break;

case 49:
this.state = 50;
_checkcur.setPosition(_i);
_didyoufindother4 = anywheresoftware.b4a.keywords.Common.True;
_mytop = 0;
_totalh = 0;
// _mytop is the running y offset inside the panel. It starts at 5 dip, and every added view moves
// it down by its height plus _gap.
_mytop = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(parent.mostCurrent.activityBA,"");
// The panel starts 100 dip tall and is resized to _mytop at the end, once all its views are
// placed.
_p.SetLayout((int) (0),(int) (0),parent.mostCurrent._customlistview1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
// Tagged with qid, which is also the list item's value.
_p.setTag((Object)(_checkcur.GetInt("qid")));
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(parent.mostCurrent.activityBA,"");
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setTypeface((android.graphics.Typeface)(parent.mostCurrent._myfont1.getObject()));
_lbl.setGravity(parent.mostCurrent._datasource._appalign);
_lbl.setTextSize((float) (parent.mostCurrent._datasource._usedtextsize));
_p.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_mytop,_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// Questions are numbered from 1, so the third row reads "3-" followed by the question text.
_lbl.setText(BA.ObjectToCharSequence(BA.NumberToString((_i+1))+"-"+parent.mostCurrent._datasource._getmytext(parent.mostCurrent.activityBA,_checkcur.GetString("qtext"))));
// Each label is added at 40 dip and then grown to its measured text height. The measurement uses
// the label's width, so it must come after AddView.
_lbl.setHeight(_checktexth(_lbl));
_mytop = (int) (_mytop+_lbl.getHeight()+_gap);
if (true) break;

case 50:
this.state = 53;
// The image block runs only when qimg, after _getmytext, is non-empty; the file is read from
// _imgpath.
if ((parent.mostCurrent._datasource._getmytext(parent.mostCurrent.activityBA,_checkcur.GetString("qimg"))).equals("") == false) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 53;
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgw = 0;
_imgh = 0;
_img.Initialize(parent.mostCurrent.activityBA,"");
_bmb1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_imgw = (int) (_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// The bitmap is scaled to fit _imgw by _imgw with its aspect ratio kept. Example: _imgw 600 and a
// scaled bitmap of 600 × 400 give _imgh = 600 × 400 / 600 = 400.
_bmb1.InitializeResize(parent.mostCurrent._imgpath,parent.mostCurrent._datasource._getmytext(parent.mostCurrent.activityBA,_checkcur.GetString("qimg")),_imgw,_imgw,anywheresoftware.b4a.keywords.Common.True);
// keep the bitmap's aspect ratio at the given width
_imgh = (int) (_imgw*(_bmb1.getHeight()/(double)_bmb1.getWidth()));
_p.AddView((android.view.View)(_img.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_mytop,_imgw,_imgh);
_img.setBitmap((android.graphics.Bitmap)(_bmb1.getObject()));
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_mytop = (int) (_mytop+_img.getHeight()+_gap);
 if (true) break;

case 53:
this.state = 99;
// answertype values 1 to 4 become cases 0 to 3. Any other value matches no case and leaves state
// 99, so that panel gets only the degree views.
switch (BA.switchObjectToInt(_checkcur.GetInt("answertype"),(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0: {
this.state = 55;
if (true) break;
}
case 1: {
this.state = 57;
if (true) break;
}
case 2: {
this.state = 59;
if (true) break;
}
case 3: {
this.state = 71;
if (true) break;
}
}
if (true) break;

// Types 1 and 2 show the same pair, both looked up by the plain qid. A yellow label holds the
// question number and the model answer, and a white label below it holds the student's answer.
case 55:
this.state = 99;
_qid2 = BA.NumberToString(_checkcur.GetInt("qid"));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(parent.mostCurrent.activityBA,"");
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setTypeface((android.graphics.Typeface)(parent.mostCurrent._myfont1.getObject()));
_lbl.setGravity(parent.mostCurrent._datasource._appalign);
_lbl.setTextSize((float) (parent.mostCurrent._datasource._usedtextsize));
_p.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_mytop,_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lbl.setText(BA.ObjectToCharSequence(BA.NumberToString((_i+1))+"-"+BA.ObjectToString(_answermap.Get((Object)(_qid2)))));
_lbl.setHeight(_checktexth(_lbl));
_lbl.setTag((Object)(_checkcur.GetInt("qid")));
_mytop = (int) (_mytop+_lbl.getHeight()+_gap);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(parent.mostCurrent.activityBA,"");
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setTypeface((android.graphics.Typeface)(parent.mostCurrent._myfont1.getObject()));
_lbl.setGravity(parent.mostCurrent._datasource._appalign);
_lbl.setTextSize((float) (parent.mostCurrent._datasource._usedtextsize));
_p.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_mytop,_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lbl.setText(BA.ObjectToCharSequence(_studentanswermap.Get((Object)(_qid2))));
_lbl.setHeight(_checktexth(_lbl));
_lbl.setTag((Object)(_checkcur.GetInt("qid")));
_mytop = (int) (_mytop+_lbl.getHeight()+_gap);
 if (true) break;

case 57:
this.state = 99;
_qid2 = BA.NumberToString(_checkcur.GetInt("qid"));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(parent.mostCurrent.activityBA,"");
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setTypeface((android.graphics.Typeface)(parent.mostCurrent._myfont1.getObject()));
_lbl.setGravity(parent.mostCurrent._datasource._appalign);
_lbl.setTextSize((float) (parent.mostCurrent._datasource._usedtextsize));
_p.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_mytop,_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lbl.setText(BA.ObjectToCharSequence(BA.NumberToString((_i+1))+"-"+BA.ObjectToString(_answermap.Get((Object)(_qid2)))));
_lbl.setHeight(_checktexth(_lbl));
_lbl.setTag((Object)(_checkcur.GetInt("qid")));
_mytop = (int) (_mytop+_lbl.getHeight()+_gap);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(parent.mostCurrent.activityBA,"");
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setTypeface((android.graphics.Typeface)(parent.mostCurrent._myfont1.getObject()));
_lbl.setGravity(parent.mostCurrent._datasource._appalign);
_lbl.setTextSize((float) (parent.mostCurrent._datasource._usedtextsize));
_p.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_mytop,_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lbl.setText(BA.ObjectToCharSequence(_studentanswermap.Get((Object)(_qid2))));
_lbl.setHeight(_checktexth(_lbl));
_lbl.setTag((Object)(_checkcur.GetInt("qid")));
_mytop = (int) (_mytop+_lbl.getHeight()+_gap);
 if (true) break;

// A type 3 question has answerd1 parts, and part c uses the key "qid-(c+1)" in both answer maps.
// Example: qid 12 with answerd1 = 3 looks up "12-1", "12-2" and "12-3".
case 59:
this.state = 60;
if (true) break;

case 60:
this.state = 69;
step173 = 1;
limit173 = (int) (_checkcur.GetInt("answerd1")-1);
_c = (int) (0) ;
this.state = 131;
if (true) break;

case 131:
this.state = 69;
if ((step173 > 0 && _c <= limit173) || (step173 < 0 && _c >= limit173)) this.state = 62;
if (true) break;

case 132:
this.state = 131;
_c = ((int)(0 + _c + step173)) ;
if (true) break;

case 62:
this.state = 63;
_qid2 = BA.NumberToString(_checkcur.GetInt("qid"))+"-"+BA.NumberToString((_c+1));
_qnn = "";
if (true) break;

case 63:
this.state = 68;
// Parts 0 to 13 are lettered from _arbicchr[c + 1]; from part 14 on, the number is used. Example:
// part 0 of question 4 reads "4-A" in English, and part 14 reads "4-15".
if (_c<14) { 
this.state = 65;
}else {
this.state = 67;
}if (true) break;

case 65:
this.state = 68;
_qnn = BA.NumberToString((_i+1))+"-"+parent.mostCurrent._arbicchr[(int) (_c+1)];
 if (true) break;

case 67:
this.state = 68;
_qnn = BA.NumberToString((_i+1))+"-"+BA.NumberToString((_c+1));
 if (true) break;

case 68:
this.state = 132;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(parent.mostCurrent.activityBA,"");
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setTypeface((android.graphics.Typeface)(parent.mostCurrent._myfont1.getObject()));
_lbl.setGravity(parent.mostCurrent._datasource._appalign);
_lbl.setTextSize((float) (parent.mostCurrent._datasource._usedtextsize));
_p.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_mytop,_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lbl.setText(BA.ObjectToCharSequence("("+_qnn+") "+BA.ObjectToString(_answermap.Get((Object)(_qid2)))));
_lbl.setHeight(_checktexth(_lbl));
// The tag is qid, question number and part number joined by dashes. Example: "12-4-2" is part 2 of
// the fourth question, whose qid is 12.
_lbl.setTag((Object)(BA.NumberToString(_checkcur.GetInt("qid"))+"-"+BA.NumberToString((_i+1))+"-"+BA.NumberToString((_c+1))));
_mytop = (int) (_mytop+_lbl.getHeight()+_gap);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(parent.mostCurrent.activityBA,"");
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setTypeface((android.graphics.Typeface)(parent.mostCurrent._myfont1.getObject()));
_lbl.setGravity(parent.mostCurrent._datasource._appalign);
_lbl.setTextSize((float) (parent.mostCurrent._datasource._usedtextsize));
_p.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_mytop,_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lbl.setText(BA.ObjectToCharSequence(_studentanswermap.Get((Object)(_qid2))));
_lbl.setHeight(_checktexth(_lbl));
_lbl.setTag((Object)(BA.NumberToString(_checkcur.GetInt("qid"))+"-"+BA.NumberToString((_i+1))+"-"+BA.NumberToString((_c+1))));
_mytop = (int) (_mytop+_lbl.getHeight()+_gap);
 if (true) break;

case 69:
this.state = 99;
 if (true) break;

// Type 4 is a choice question. Both answer maps hold the 1-based number of the chosen item for
// this qid, and the items come from answeritems in exam.db.
case 71:
this.state = 72;
_curop = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curop = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._sql1.ExecQuery("Select * From answeritems WHERE qid="+BA.NumberToString(_checkcur.GetInt("qid")))));
_aa1 = 0;
_aa2 = 0;
_qid2 = BA.NumberToString(_checkcur.GetInt("qid"));
// _aa1 is the model choice and _aa2 the student's. Equal numbers decide the degree shown in the
// student degree field.
_aa1 = (int)(BA.ObjectToNumber(_answermap.Get((Object)(_qid2))));
_aa2 = (int)(BA.ObjectToNumber(_studentanswermap.Get((Object)(_qid2))));
if (true) break;

case 72:
this.state = 77;
if (_aa1==_aa2) { 
this.state = 74;
}else {
this.state = 76;
}if (true) break;

case 74:
this.state = 77;
// _multichanser carries the match result past the item loop to the degree field.
_multichanser = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 76:
this.state = 77;
_multichanser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 77:
this.state = 98;
step218 = 1;
limit218 = (int) (_curop.getRowCount()-1);
_c = (int) (0) ;
this.state = 133;
if (true) break;

case 133:
this.state = 98;
if ((step218 > 0 && _c <= limit218) || (step218 < 0 && _c >= limit218)) this.state = 79;
if (true) break;

case 134:
this.state = 133;
_c = ((int)(0 + _c + step218)) ;
if (true) break;

case 79:
this.state = 80;
_curop.setPosition(_c);
_opp = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_opp.Initialize(parent.mostCurrent.activityBA,"");
_opp.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
_opp.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_opp.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_opp.setTextSize((float) (parent.mostCurrent._datasource._usedtextsize));
_opp.setTypeface((android.graphics.Typeface)(parent.mostCurrent._myfont1.getObject()));
_opp.setGravity(parent.mostCurrent._datasource._appalign);
_opp.setChecked(anywheresoftware.b4a.keywords.Common.False);
_opp.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
if (true) break;

case 80:
this.state = 85;
// Items 0 to 13 get a letter prefix from _arbicchr[c + 1]; later items show only their text.
if (_c<14) { 
this.state = 82;
}else {
this.state = 84;
}if (true) break;

case 82:
this.state = 85;
_opp.setText(BA.ObjectToCharSequence(parent.mostCurrent._arbicchr[(int) (_c+1)]+"-"+parent.mostCurrent._datasource._getmytext(parent.mostCurrent.activityBA,_curop.GetString("itemtext"))));
 if (true) break;

case 84:
this.state = 85;
_opp.setText(BA.ObjectToCharSequence(parent.mostCurrent._datasource._getmytext(parent.mostCurrent.activityBA,_curop.GetString("itemtext"))));
 if (true) break;

case 85:
this.state = 86;
_opp.setTag((Object)(BA.NumberToString(_checkcur.GetInt("qid"))+"-"+BA.NumberToString((_i+1))+"-"+BA.NumberToString((_c+1))));
if (true) break;

case 86:
this.state = 93;
// Item c is choice c + 1. The correct choice, if picked, is checked; if missed, it gets a yellow
// background. A wrong choice that was picked is checked with red text, and all other items stay
// plain. Example: model 2 and student 3 make item 2 yellow and item 3 checked and red.
if (_aa1==_c+1 && _aa2==_c+1) { 
this.state = 88;
}else {
if (_aa1==_c+1 && _aa2!=_c+1) { 
this.state = 90;
}else {
if (_aa1!=_c+1 && _aa2==_c+1) { 
this.state = 92;
}}}
if (true) break;

case 88:
this.state = 93;
_opp.setChecked(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 90:
this.state = 93;
_opp.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 if (true) break;

case 92:
this.state = 93;
_opp.setChecked(anywheresoftware.b4a.keywords.Common.True);
_opp.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 if (true) break;

case 93:
this.state = 94;
_p.AddView((android.view.View)(_opp.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_mytop,_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The height is set after AddView so that checkoph measures at the button's real width. The
// drawable is then sized to the smaller of the button's width and height.
_opp.setHeight((int) (_checkoph(_opp)));
_setradiobuttondrawable(_opp,anywheresoftware.b4a.keywords.Common.Colors.Black,(int) (anywheresoftware.b4a.keywords.Common.Min(_opp.getWidth(),_opp.getHeight())),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// Disabled so the choice cannot be changed; the drawable's disabled states give it its look.
_opp.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_mytop = (int) (_mytop+_opp.getHeight()+_gap);
if (true) break;

case 94:
this.state = 97;
if ((parent.mostCurrent._datasource._getmytext(parent.mostCurrent.activityBA,_curop.GetString("itemimg"))).equals("") == false) { 
this.state = 96;
}if (true) break;

case 96:
this.state = 97;
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgw = 0;
_imgh = 0;
_img.Initialize(parent.mostCurrent.activityBA,"");
_bmb1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_imgw = (int) (_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_bmb1.InitializeResize(parent.mostCurrent._imgpath,parent.mostCurrent._datasource._getmytext(parent.mostCurrent.activityBA,_curop.GetString("itemimg")),_imgw,_imgw,anywheresoftware.b4a.keywords.Common.True);
_imgh = (int) (_imgw*(_bmb1.getHeight()/(double)_bmb1.getWidth()));
_p.AddView((android.view.View)(_img.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_mytop,_imgw,_imgh);
_img.setBitmap((android.graphics.Bitmap)(_bmb1.getObject()));
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_mytop = (int) (_mytop+_img.getHeight()+_gap);
 if (true) break;

case 97:
this.state = 134;
 if (true) break;

case 98:
this.state = 99;
_curop.Close();
 if (true) break;

// Every type ends here. A label with the question's full degree from degreemap takes 70% of the
// panel width, with a caption label filling the rest. A disabled numeric field for the student's
// degree follows.
case 99:
this.state = 100;
_qid2 = BA.NumberToString(_checkcur.GetInt("qid"));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(parent.mostCurrent.activityBA,"");
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setTypeface((android.graphics.Typeface)(parent.mostCurrent._myfont1.getObject()));
_lbl.setGravity(parent.mostCurrent._datasource._appalign);
_lbl.setTextSize((float) (parent.mostCurrent._datasource._usedtextsize));
// Example: on a 1000 px panel the label is 700 px wide, and its caption starts at 5 dip + 700 px +
// 2 dip and runs to 2 dip short of the right edge.
_p.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_mytop,(int) (_p.getWidth()-_p.getWidth()*0.3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lbl.setText(BA.ObjectToCharSequence(_degreemap.Get((Object)(_qid2))));
_lbl.setTag((Object)(_checkcur.GetInt("qid")));
_lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
_ddll = 0;
_cd4 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd4.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.Blue);
_lbl1.Initialize(parent.mostCurrent.activityBA,"");
_lbl1.setBackground((android.graphics.drawable.Drawable)(_cd4.getObject()));
_lbl1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl1.setTypeface((android.graphics.Typeface)(parent.mostCurrent._myfont1.getObject()));
_lbl1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl1.setTextSize((float) (parent.mostCurrent._datasource._usedtextsize));
_lbl1.setText(BA.ObjectToCharSequence("درجة السؤال"));
_ddll = (int) (_lbl.getLeft()+_lbl.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_p.AddView((android.view.View)(_lbl1.getObject()),_ddll,_mytop,_p.getWidth()-_ddll-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The row advances by the degree label's height, which is the 40 dip it was added with, because
// neither label is measured.
_mytop = (int) (_mytop+_lbl.getHeight()+_gap);
_edtdegree = new anywheresoftware.b4a.objects.EditTextWrapper();
_edtdegree.Initialize(parent.mostCurrent.activityBA,"EDTDegree");
_cd3 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd3.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.Blue);
_edtdegree.setBackground((android.graphics.drawable.Drawable)(_cd3.getObject()));
_edtdegree.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_edtdegree.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
// signed decimal number input
_edtdegree.setInputType((int) (12290));
_edtdegree.setGravity(parent.mostCurrent._datasource._appalign);
_edtdegree.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_edtdegree.setTextSize((float) (parent.mostCurrent._datasource._usedtextsize));
_edtdegree.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 100:
this.state = 117;
// For types other than 4, the field shows the student's stored degree for this qid. If setting it
// throws, the catch state writes "N/A" instead.
if (_checkcur.GetInt("answertype")!=4) { 
this.state = 102;
}else {
this.state = 110;
}if (true) break;

case 102:
this.state = 103;
if (true) break;

case 103:
this.state = 108;
// catchState 107 sends an exception thrown in state 105 to state 107. Both paths set it back to 0
// afterwards.
this.catchState = 107;
this.state = 105;
if (true) break;

case 105:
this.state = 108;
this.catchState = 107;
_edtdegree.setText(BA.ObjectToCharSequence(_studentdegreemap.Get((Object)(_qid2))));
 if (true) break;

case 107:
this.state = 108;
this.catchState = 0;
_edtdegree.setText(BA.ObjectToCharSequence("N/A"));
 if (true) break;

case 108:
this.state = 117;
this.catchState = 0;
 if (true) break;

case 110:
this.state = 111;
if (true) break;

case 111:
this.state = 116;
// For type 4 the degree is worked out here: the full degree when the choice matched, "0"
// otherwise. The flag is then cleared for the next question.
if (_multichanser==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 113;
}else {
this.state = 115;
}if (true) break;

case 113:
this.state = 116;
_edtdegree.setText(BA.ObjectToCharSequence(_degreemap.Get((Object)(_qid2))));
_multichanser = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 115:
this.state = 116;
_edtdegree.setText(BA.ObjectToCharSequence("0"));
 if (true) break;

case 116:
this.state = 117;
 if (true) break;

case 117:
this.state = 130;
_qid2 = BA.NumberToString(_checkcur.GetInt("qid"));
// The field has the same 70% width as the full-degree label above it, with its own caption to the
// right.
_p.AddView((android.view.View)(_edtdegree.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_mytop,(int) (_p.getWidth()-_p.getWidth()*0.3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
_ddll = 0;
_cd4 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd4.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.Blue);
_lbl1.Initialize(parent.mostCurrent.activityBA,"");
_lbl1.setBackground((android.graphics.drawable.Drawable)(_cd4.getObject()));
_lbl1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl1.setTypeface((android.graphics.Typeface)(parent.mostCurrent._myfont1.getObject()));
_lbl1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl1.setTextSize((float) (parent.mostCurrent._datasource._usedtextsize));
_lbl1.setText(BA.ObjectToCharSequence("درجتك"));
_ddll = (int) (_edtdegree.getLeft()+_edtdegree.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_p.AddView((android.view.View)(_lbl1.getObject()),_ddll,_mytop,_p.getWidth()-_ddll-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_mytop = (int) (_mytop+_edtdegree.getHeight()+_gap);
// The panel takes its final height from the accumulated _mytop before it is added to the list with
// the qid as its value.
_p.setHeight(_mytop);
parent.mostCurrent._customlistview1._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_p.getObject())),_checkcur.GetInt("qid"));
 if (true) break;

case 118:
this.state = -1;
_checkcur.Close();
if (true) break;

            }
        }
       catch (Exception e) {
            // catchState 0 means no handler covers the failed state, so the exception goes to the
            // caller. Otherwise the machine moves to catchState and records the exception.
            if (catchState == 0)
                throw e;
            state = catchState;
			processBA.setLastException(e);
        }
    }
}
}
}

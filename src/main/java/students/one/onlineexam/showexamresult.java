/*
 * Shows a student's submitted exam read-only on an Android screen. The exam questions come from
 * exam.db in the current exam folder, and the stored answer string comes from studentdata.db. The
 * lifecycle code keeps the live instance in mostCurrent and waits for the first layout pass before
 * raising globals, activity_create and activity_resume on processBA. Menu, key, pause and
 * permission callbacks are routed to named events on processBA as well. Activity_Create opens both
 * databases, sets up the toolbar and the option letters, and then AdjustLayout places the content
 * panel and starts LoadExamWithAnswer. That loader fills one panel per question with the saved
 * answers, locked against editing, and a long press on an image opens a rotated, zoomable
 * enlargement that Back closes.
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
import java.util.ArrayList;

/**
 * Implements B4AActivity so the framework's BA objects can add menu items to this activity and
 * drive its events. Most of the state is static, so it lasts across activity instances within one
 * process, while activityBA, layout and the view wrappers are rebuilt for each instance.
 */
public class showexamresult extends AppCompatActivity implements B4AActivity{
	/**
	 * The instance that currently owns the screen. onCreate and onResume set it, and a real pause
	 * clears it. The delayed runnables compare against it so that a stale instance does nothing.
	 * The static handlers below reach every view through it, so they must only run while it is
	 * non-null.
	 */
	public static showexamresult mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width. It is reset in every onCreate, so
	 * each new instance waits for its own layout before activity_create is raised.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised. It is passed to
	 * Activity_Create as FirstTime and cleared right after that event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * BA for the whole process, created once from the application context and holding the handler
	 * table loaded from this class. It outlives recreation of the activity, whereas activityBA is
	 * rebuilt against each new layout.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, so a later onCreate can finish
     * it. Because the reference is weak, a destroyed activity is not kept in memory.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Cached answers to whether activity_keypress and activity_keyup handlers exist. Null means
     * not checked yet, so subExists runs only on the first key event of each kind.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA, loads the handler table and records
		// the screen density. Later creations reuse processBA and instead finish any earlier
		// instance still referenced by previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "students.one.onlineexam", "students.one.onlineexam.showexamresult");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (showexamresult).");
				p.finish();
			}
		}
        // Events stay paused until afterFirstLayout resumes them. Code raised before the new views
        // exist therefore cannot act on them.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Drops the shared activityBA reference, so nothing targets the old instance's views until
		// afterFirstLayout installs the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the layout poll starts here after 5 ms.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout reports a width, then fixes the layout params to the
	 * measured size and runs afterFirstLayout exactly once. A width of zero means the view has not
	 * been measured yet.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops the poll chain when an earlier poll already finished or no instance is
			// current.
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
	 * Builds the per-instance activityBA and activity wrapper, resets view ids, then raises
	 * globals, activity_create and activity_resume in that order. The mostCurrent checks stop a
	 * replaced instance from continuing.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "students.one.onlineexam", "students.one.onlineexam.showexamresult");
        
        // Stores the new activityBA weakly in the shared process BA, so process-level code reaches
        // the current instance's views without keeping a destroyed one alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "students.one.onlineexam.showexamresult", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are initialized through the main class before Globals resets the
        // per-instance fields and Activity_Create starts using them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (showexamresult) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has read it, so FirstTime is true on the first
		// creation alone.
		isFirst = false;
		// If another instance became current while activity_create ran, this one skips the resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (showexamresult) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu through reflection so the menu is rebuilt now that the
        // handlers are ready. Any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,  (Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
        }
    }
	/**
	 * Menu items are collected lazily here and become real menu entries only in
	 * onCreateOptionsMenu.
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
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The event name is lower-cased with BA.cul so the raised name matches the keys of the
            // handler table.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home or up button raises activity_actionbarhomeclick and reports the item as handled.
    // Other items go to the default handling.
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
    // Always returns true after the hook, so the menu stays visible.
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
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Raises "<eventName>_click" on the UI thread, with the menu item's title as the sender.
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
 	/**
 	 * Returns this class. _loadimg passes it to the pinch-zoom helper as the module that owns the
 	 * PZ events.
 	 */
 	public static Class<?> getObject() {
		return showexamresult.class;
	}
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
		 * A null or true result means the handler consumed the key. A false result on Back
		 * finishes the activity here, because the posted path already told Android the key was
		 * handled. For other keys, false lets default handling run. With this screen's
		 * _activity_keypress, Back closes an enlarged image first and otherwise closes the screen.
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
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same contract as key down: a null or true result from activity_keyup consumes the
			// key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent for code that runs after this call.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Does nothing before the first layout, when _activity is still null, or for an instance
        // that has been replaced.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Dismisses any open message box before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (showexamresult) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (showexamresult) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, events are marked paused and mostCurrent is cleared. The posted
        // runnables and the static handlers then see that no instance is current.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered, so the next onCreate can finish
        // it if Android recreates the screen.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
	public void onDestroy() {
        super.onDestroy();
		// Clears previousOne so the destroyed instance is not targeted again.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting defers activity_resume until this lifecycle callback has returned. During
        	// creation no message is posted, because afterFirstLayout raises the resume itself.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the resumed instance weakly and acts only if that instance is still mostCurrent when
     * the message runs. A resume posted for an instance that was paused or replaced in the
     * meantime is therefore dropped. It checks once more just before raising activity_resume.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            showexamresult current = mostCurrent;
			if (current == null || current != activity.get())
				return;
	        processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (showexamresult) Resume **");
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Hands the result to processBA so pending result callbacks can run. The hook then
		// receives only the request and result codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises globals, which runs _globals and gives the per-instance fields fresh wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission, with granted set when the result
        // equals 0, Android's granted code. For example, results {0, -1} raise (first, true) and
        // then (second, false).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Finds <package>.main by reflection and calls its initializeProcessGlobals. Any failure is
     * rethrown as an unchecked exception, which aborts afterFirstLayout.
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
 * Folder from which question and option image files are loaded. Activity_Create sets it to the
 * current exam folder.
 */
public static String _imgpath = "";
/**
 * Vertical gap in pixels between stacked views in a question panel. It is set to 2 dip in
 * Activity_Create, which is 6 px at density 3.
 */
public static int _gap = 0;
/**
 * Option letters used as prefixes. _globals creates 20 empty slots and _loadchr fills indexes 1 to
 * 14, so the loaders use a letter only for options with c <= 13.
 */
public static String[] _arbicchr = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actoolbarlight1 = null;
public de.amberhome.objects.appcompat.ACActionBar _toolbarhelper = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcon = null;
public b4a.example3.customlistview _customlistview1 = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _myfont1 = null;
public anywheresoftware.b4a.objects.IME _ime = null;
/**
 * Accumulates answers joined by the datasource separator through _answerbuilder.
 */
public static String _finalanswerstr = "";
public static String _sqlstr = "";
public anywheresoftware.b4a.objects.PanelWrapper _pnlimg = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlimgcover = null;
public students.one.onlineexam.pinchzoomandmove _pz = null;
/**
 * True while the enlarged image overlay is shown. _activity_keypress reads it so that Back closes
 * the overlay before closing the screen.
 */
public static boolean _bigimgshow = false;
/**
 * Connection to exam.db in the current exam folder, which holds the questions and answeritems
 * tables. Being static, it survives recreation, which is why Activity_Create closes it before
 * reopening.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Connection to studentdata.db in internal storage, which holds the studentexamlist rows with the
 * stored answer strings.
 */
public static anywheresoftware.b4a.sql.SQL _sql2 = null;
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
public students.one.onlineexam.videoplay2 _videoplay2 = null;
public students.one.onlineexam.doclist _doclist = null;
public students.one.onlineexam.addstudent _addstudent = null;
public students.one.onlineexam.checkexamdeg _checkexamdeg = null;
public students.one.onlineexam.showdoc _showdoc = null;
public students.one.onlineexam.drawm _drawm = null;
public students.one.onlineexam.headset _headset = null;
public students.one.onlineexam.httputils2service _httputils2service = null;
public students.one.onlineexam.sendpushmessage _sendpushmessage = null;
public students.one.onlineexam.sendque _sendque = null;
public students.one.onlineexam.sendque2 _sendque2 = null;
public students.one.onlineexam.showhelp _showhelp = null;
public students.one.onlineexam.dbutils _dbutils = null;

/**
 * Starts the resumable Activity_Create with a null parent. This works because every parent member
 * it touches is static, and Java resolves static access through the declared type even on a null
 * reference.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Runs as a state machine. Each case sets the next state and breaks back into the loop. At WaitFor
 * the object registers itself and returns, and the framework later calls resume again with the
 * message box result, continuing from the stored state.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(students.one.onlineexam.showexamresult parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
students.one.onlineexam.showexamresult parent;
boolean _firsttime;
int _result = 0;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;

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
// Goes straight to the setup in state 10 when exam.db exists. Only a missing file switches to the
// error branch through states 3 to 9.
this.state = 10;
// without the exam database nothing can be shown
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent.mostCurrent._datasource._examnowfolder,"exam.db")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
// Picks the Arabic message when langstr is "ar" and the English one otherwise.
if ((parent.mostCurrent._datasource._langstr).equals("ar")) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("بيانات هذا الامتحان غير مسجلة علي جهازك"),BA.ObjectToCharSequence("التحقق"),processBA);
if (true) break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Exam Data Not Found"),BA.ObjectToCharSequence("Error"),processBA);
if (true) break;

case 9:
this.state = 10;
// Waits for the message box to close. State 11 is where resume continues.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 11;
return;

case 10:
this.state = -1;
// Closes a connection left open by an earlier visit before reinitializing it, because the SQL
// objects are static.
if (parent._sql1.IsInitialized()) { 
parent._sql1.Close();};
// Opens exam.db from the current exam folder. False means the file is not created if it is
// missing, which the check above has already ruled out on this path.
parent._sql1.Initialize(parent.mostCurrent._datasource._examnowfolder,"exam.db",anywheresoftware.b4a.keywords.Common.False);
if (parent._sql2.IsInitialized()) { 
parent._sql2.Close();};
parent._sql2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"studentdata.db",anywheresoftware.b4a.keywords.Common.False);
// The font loaded from assets is reused by every label, text field and option built by the
// loaders.
parent.mostCurrent._myfont1 = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("droidnaskh-bold.ttf"));
parent.mostCurrent._activity.LoadLayout("Bar1",mostCurrent.activityBA);
parent.mostCurrent._ime.Initialize("IME");
parent.mostCurrent._ime.AddHeightChangedEvent(mostCurrent.activityBA);
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"psmall.png").getObject()));
// The navigation icon comes from psmall.png in the assets. Tapping it raises
// _actoolbarlight1_navigationitemclick, which finishes the screen.
parent.mostCurrent._actoolbarlight1.setNavigationIconDrawable((android.graphics.drawable.Drawable)(_bd.getObject()));
parent.mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence(parent.mostCurrent._datasource._examnowname));
parent.mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
parent.mostCurrent._toolbarhelper.setShowUpIndicator(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._actoolbarlight1.InitMenuListener();
// DipToCurrent scales by density: 2 dip is 2 px at density 1 and 6 px at density 3.
_gap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_imgpath = parent.mostCurrent._datasource._examnowfolder;
// Must run before _adjustlayout, because the answer loader prefixes options with entries from
// _arbicchr.
_loadchr();
_adjustlayout();
if (true) break;

// Reached after the missing-file message closes. It finishes the screen and returns, and since
// nothing resumes this sub again, the setup in state 10 never runs on this path.
case 11:
this.state = 10;
_result = (Integer) result[0];
parent.mostCurrent._activity.Finish();
return;

            }
        }
    }
}
/**
 * Clears the menu, so the toolbar shows no option items. It is raised from _onCreateOptionsMenu
 * below when the toolbar asks for its menu.
 */
public static String  _activity_createmenu(de.amberhome.objects.appcompat.ACMenuWrapper _menu) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("465208321","Activity_CreateMenu",0);
_menu.Clear();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// switchObjectToInt gives 0 when the key code equals KEYCODE_BACK and -1 otherwise, so only Back
// can enter case 0.
switch (BA.switchObjectToInt(_keycode,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK)) {
case 0: 
// the back key first closes an enlarged image; returning true keeps the screen open, otherwise Back closes it
if (_bigimgshow==anywheresoftware.b4a.keywords.Common.True) { 
// Clears the flag, then removes the overlay's children and the overlay itself. _loadimg removes
// and re-adds both panels, so the next enlargement starts clean.
_bigimgshow = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._pnlimgcover.RemoveAllViews();
mostCurrent._pnlimgcover.RemoveView();
return anywheresoftware.b4a.keywords.Common.True;
 };
}
// Returns false for any other key, or for Back when no image is enlarged. Under the key handling
// above, false on Back finishes the activity.
return false;
}
public static String  _actoolbarlight1_menuitemclick(de.amberhome.objects.appcompat.ACMenuItemWrapper _menuitem) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("465339393","Clicked: "+_menuitem.getTitle(),0);
// switchObjectToInt gives 0 for "ExEnd", 1 for "Check" and -1 for any other title.
switch (BA.switchObjectToInt(_menuitem.getTitle(),"ExEnd","Check")) {
case 0: 
 break;
case 1: 
 break;
}
;
return "";
}
public static String  _actoolbarlight1_navigationitemclick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("465273857","ACToolBarLight1_NavigationItemClick",0);
mostCurrent._activity.Finish();
return "";
}
/**
 * Places pnlcon directly under the toolbar, covering the rest of the screen, with a white
 * background and layout "2", and then starts the answer loader. RemoveView first means a repeated
 * call moves the panel instead of adding it twice. On a 1080x1920 px screen with a 168 px toolbar,
 * the panel sits at y=168 and measures 1080x1752.
 */
public static String  _adjustlayout() throws Exception{
if (mostCurrent._pnlcon.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._pnlcon.Initialize(mostCurrent.activityBA,"");};
mostCurrent._pnlcon.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlcon.getObject()),(int) (0),mostCurrent._actoolbarlight1.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._actoolbarlight1.getHeight()));
mostCurrent._pnlcon.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnlcon.LoadLayout("2",mostCurrent.activityBA);
_loadexamwithanswer();
return "";
}
public static String  _answerbuilder(String _a) throws Exception{
// The first value is taken as it is and later ones are appended after the separator. Calling with
// "a" and then "b" gives "a<sep>b". While the string is still empty, each call replaces it instead
// of appending.
if ((_finalanswerstr).equals("")) { 
_finalanswerstr = _a;
 }else {
_finalanswerstr = _finalanswerstr+mostCurrent._datasource._separtor+_a;
 };
return "";
}
/**
 * Estimates the height a radio option needs for its wrapped text. It copies the option's text,
 * font, size and gravity into a hidden label 70% as wide as the option, measures that label, then
 * removes it.
 */
public static double  _checkoph(anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _s) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _r = null;
// measures the option text with a hidden label of 70% of the option width
_r = new anywheresoftware.b4a.objects.LabelWrapper();
_r.Initialize(mostCurrent.activityBA,"");
_r.setTypeface((android.graphics.Typeface)(mostCurrent._myfont1.getObject()));
_r.setGravity(mostCurrent._datasource._appalign);
_r.setTextSize((float) (mostCurrent._datasource._usedtextsize));
_r.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The label is added at the option's position and scaled width so the measurement uses that width.
mostCurrent._activity.AddView((android.view.View)(_r.getObject()),_s.getLeft(),_s.getTop(),(int) (_s.getWidth()*0.7),_s.getHeight());
_r.setText(BA.ObjectToCharSequence(_s.getText()));
_r.setHeight(_checktexth(_r));
int _a = _r.getHeight();
_r.RemoveView();
// Adds a 20% margin to the measured height: 50 px becomes 60.0.
return _a+(_a*0.2);
}
/**
 * Measures the wrapped height of the label's text at its current width, font and size. Callers
 * therefore add the label with its final width before calling this.
 */
public static int  _checktexth(anywheresoftware.b4a.objects.LabelWrapper _s) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
_su = new anywheresoftware.b4a.objects.StringUtils();
return _su.MeasureMultilineTextHeight((android.widget.TextView)(_s.getObject()),BA.ObjectToCharSequence(_s.getText()));
}
public static int  _checktexth2(anywheresoftware.b4a.objects.B4XViewWrapper _s) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
_su = new anywheresoftware.b4a.objects.StringUtils();
// Returns at least 40 dip. At density 3, a 90 px measurement becomes 120 px, while 200 px stays
// 200. The text is measured a second time when it is the larger value.
if (_su.MeasureMultilineTextHeight((android.widget.TextView)(_s.getObject()),BA.ObjectToCharSequence(_s.getText()))<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))) { 
return anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
 }else {
return _su.MeasureMultilineTextHeight((android.widget.TextView)(_s.getObject()),BA.ObjectToCharSequence(_s.getText()));
 }
}
public static String  _customlistview1_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("464618497","CustomListView1_ItemClick:"+BA.NumberToString(_index),0);
return "";
}
/**
 * Runs on each creation through the globals event. It gives every per-instance field a fresh
 * wrapper and resets the shared strings and flags, so nothing carries over from a previous
 * instance.
 */
public static String  _globals() throws Exception{
mostCurrent._actoolbarlight1 = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._toolbarhelper = new de.amberhome.objects.appcompat.ACActionBar();
mostCurrent._pnlcon = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._customlistview1 = new b4a.example3.customlistview();
mostCurrent._myfont1 = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_imgpath = "";
_gap = 0;
// Twenty empty strings. _loadchr later fills indexes 1 to 14, and the rest stay empty.
_arbicchr = new String[(int) (20)];
java.util.Arrays.fill(_arbicchr,"");
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
_finalanswerstr = "";
_sqlstr = "";
mostCurrent._pnlimg = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlimgcover = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pz = new students.one.onlineexam.pinchzoomandmove();
_bigimgshow = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _ime_heightchanged(int _oldheight,int _newheight) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("465732609","IME_HeightChanged",0);
return "";
}
public static String  _loadchr() throws Exception{
// option letters, index 1..14
if ((mostCurrent._datasource._langstr).equals("ar")) { 
// Arabic letters are used when langstr is "ar", and A to N otherwise. Index 0 stays empty, so
// option number c+1 maps straight to its letter.
_arbicchr[(int) (1)] = "أ";
_arbicchr[(int) (2)] = "ب";
_arbicchr[(int) (3)] = "ج";
_arbicchr[(int) (4)] = "د";
_arbicchr[(int) (5)] = "هـ";
_arbicchr[(int) (6)] = "و";
_arbicchr[(int) (7)] = "ز";
_arbicchr[(int) (8)] = "ح";
_arbicchr[(int) (9)] = "ط";
_arbicchr[(int) (10)] = "ي";
_arbicchr[(int) (11)] = "ك";
_arbicchr[(int) (12)] = "ل";
_arbicchr[(int) (13)] = "م";
_arbicchr[(int) (14)] = "ن";
 }else {
_arbicchr[(int) (1)] = "A";
_arbicchr[(int) (2)] = "B";
_arbicchr[(int) (3)] = "C";
_arbicchr[(int) (4)] = "D";
_arbicchr[(int) (5)] = "E";
_arbicchr[(int) (6)] = "F";
_arbicchr[(int) (7)] = "G";
_arbicchr[(int) (8)] = "H";
_arbicchr[(int) (9)] = "I";
_arbicchr[(int) (10)] = "J";
_arbicchr[(int) (11)] = "K";
_arbicchr[(int) (12)] = "L";
_arbicchr[(int) (13)] = "M";
_arbicchr[(int) (14)] = "N";
 };
return "";
}
/**
 * Builds an unanswered, editable panel for each question of excamid into the list. It follows the
 * same layout rules as LoadExamWithAnswer but fills in no answers and leaves the inputs focusable.
 * With no rows it shows a toast and adds nothing.
 */
public static String  _loadexam() throws Exception{
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
int _imgw = 0;
int _mytop = 0;
anywheresoftware.b4a.objects.EditTextWrapper _edt = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
int _c = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curop = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _opp = null;
mostCurrent._customlistview1._clear();
// The exam id is a number concatenated into the query text.
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("Select * From questions WHERE excamid="+BA.NumberToString(mostCurrent._datasource._excamid)))));
anywheresoftware.b4a.keywords.Common.LogImpl("464946180","loadexam:"+BA.NumberToString(_rs.getRowCount()),0);
if (_rs.getRowCount()<1) { 
if ((mostCurrent._datasource._langstr).equals("ar")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("لاتوجد عناصر لهذا الامتحان"),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("This Exam Have No Items"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
 };
{
final int step16 = 1;
final int limit16 = (int) (_rs.getRowCount()-1);
_i = (int) (0) ;
// Loops i from 0 to rowCount - 1 in steps of 1. With 3 questions, i takes the values 0, 1 and 2.
for (;(step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16) ;_i = ((int)(0 + _i + step16))  ) {
_rs.setPosition(_i);
// _mytop is the running y offset inside the panel. It starts at 5 dip, and each added view
// advances it by that view's height plus _gap.
_mytop = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p.SetLayout((int) (0),(int) (0),mostCurrent._customlistview1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_p.setTag((Object)(_rs.GetInt("qid")));
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(mostCurrent.activityBA,"");
_l.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_l.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_l.setTypeface((android.graphics.Typeface)(mostCurrent._myfont1.getObject()));
_l.setGravity(mostCurrent._datasource._appalign);
_l.setTextSize((float) (mostCurrent._datasource._usedtextsize));
_p.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_mytop,(int) (_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The label shows the 1-based number before the question text, so row index 2 reads "3-" followed
// by the text.
_l.setText(BA.ObjectToCharSequence(BA.NumberToString((_i+1))+"-"+mostCurrent._datasource._getmytext(mostCurrent.activityBA,_rs.GetString("qtext"))));
// The label is resized to its measured text height, so the views below start under the wrapped
// question.
_l.setHeight(_checktexth(_l));
_mytop = _mytop+_l.getHeight()+_gap;
if ((mostCurrent._datasource._getmytext(mostCurrent.activityBA,_rs.GetString("qimg"))).equals("") == false) { 
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_imgw = (int) (_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_b.InitializeResize(_imgpath,mostCurrent._datasource._getmytext(mostCurrent.activityBA,_rs.GetString("qimg")),_imgw,_imgw,anywheresoftware.b4a.keywords.Common.True);
// The image fills the panel width minus 10 dip and keeps the bitmap's aspect. With imgw 1000 and
// an 800x600 bitmap, the height is 1000*600/800 = 750.
_p.AddView((android.view.View)(_img.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_mytop,_imgw,(int) (_imgw*(_b.getHeight()/(double)_b.getWidth())));
_img.setBitmap((android.graphics.Bitmap)(_b.getObject()));
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_mytop = (int) (_mytop+_img.getHeight()+_gap);
 };
// Answer types 1 to 4 map to cases 0 to 3. Type 1 is one 40 dip field, type 2 a 100 dip scrolling
// field, type 3 answerd1 small fields, and type 4 radio options from answeritems. Any other type
// adds no input.
switch (BA.switchObjectToInt(_rs.GetInt("answertype"),(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0: 
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_edt.Initialize(mostCurrent.activityBA,"EditText");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.Gray);
_edt.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_edt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_edt.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
_edt.setGravity(mostCurrent._datasource._appalign);
_edt.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_edt.setTextSize((float) (mostCurrent._datasource._usedtextsize));
_edt.setTypeface((android.graphics.Typeface)(mostCurrent._myfont1.getObject()));
_edt.setHint("ادخل اجابة السؤال رقم "+BA.NumberToString((_i+1)));
_edt.setTag((Object)(_rs.GetInt("qid")));
_p.AddView((android.view.View)(_edt.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_mytop,(int) (_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// Advances by the 40 dip the field was added with.
_mytop = (int) (_mytop+_edt.getHeight()+_gap);
 break;
case 1: 
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_edt.Initialize(mostCurrent.activityBA,"EditText");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.Gray);
_edt.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_edt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_edt.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_edt.setTextSize((float) (mostCurrent._datasource._usedtextsize));
_edt.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
_edt.setTypeface((android.graphics.Typeface)(mostCurrent._myfont1.getObject()));
_edt.setGravity(mostCurrent._datasource._appalign);
_edt.setHint("ادخل اجابة السؤال رقم "+BA.NumberToString((_i+1)));
_edt.setTag((Object)(_rs.GetInt("qid")));
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _edt.getObject());
_jo.RunMethod("setVerticalScrollBarEnabled",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
_p.AddView((android.view.View)(_edt.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_mytop,(int) (_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_mytop = (int) (_mytop+_edt.getHeight()+_gap);
 break;
case 2: 
{
final int step106 = 1;
final int limit106 = (int) (_rs.GetInt("answerd1")-1);
_c = (int) (0) ;
for (;(step106 > 0 && _c <= limit106) || (step106 < 0 && _c >= limit106) ;_c = ((int)(0 + _c + step106))  ) {
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_edt.Initialize(mostCurrent.activityBA,"EditText");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.Gray);
_edt.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_edt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_edt.setTextSize((float) (mostCurrent._datasource._usedtextsize));
_edt.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
_edt.setGravity(mostCurrent._datasource._appalign);
_edt.setTypeface((android.graphics.Typeface)(mostCurrent._myfont1.getObject()));
_edt.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
// Hints get a letter only for the first 14 parts, because _arbicchr is filled only at indexes 1 to
// 14. Part c=0 uses the letter at index 1.
if (_c<=13) { 
_edt.setHint("ادخل اجابة السؤال رقم "+BA.NumberToString((_i+1))+"-"+_arbicchr[(int) (_c+1)]);
 }else {
_edt.setHint("ادخل اجابة السؤال رقم "+BA.NumberToString((_i+1)));
 };
// The tag is "qid-question number-part number": qid 57, fifth question, second part gives
// "57-5-2".
_edt.setTag((Object)(BA.NumberToString(_rs.GetInt("qid"))+"-"+BA.NumberToString((_i+1))+"-"+BA.NumberToString((_c+1))));
_p.AddView((android.view.View)(_edt.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_mytop,(int) (_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_mytop = (int) (_mytop+_edt.getHeight()+_gap);
 }
};
 break;
case 3: 
_curop = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("Select * From answeritems WHERE qid="+BA.NumberToString(_rs.GetInt("qid"))))));
anywheresoftware.b4a.keywords.Common.LogImpl("464946283","fffff:"+BA.NumberToString(_curop.getRowCount()),0);
{
final int step149 = 1;
final int limit149 = (int) (_curop.getRowCount()-1);
_c = (int) (0) ;
for (;(step149 > 0 && _c <= limit149) || (step149 < 0 && _c >= limit149) ;_c = ((int)(0 + _c + step149))  ) {
_curop.setPosition(_c);
_opp = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_opp.Initialize(mostCurrent.activityBA,"");
_opp.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
_opp.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_opp.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_opp.setTextSize((float) (mostCurrent._datasource._usedtextsize));
_opp.setTypeface((android.graphics.Typeface)(mostCurrent._myfont1.getObject()));
_opp.setGravity(mostCurrent._datasource._appalign);
_opp.setChecked(anywheresoftware.b4a.keywords.Common.False);
_opp.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
if (_c<=13) { 
_opp.setText(BA.ObjectToCharSequence(_arbicchr[(int) (_c+1)]+"-"+mostCurrent._datasource._getmytext(mostCurrent.activityBA,_curop.GetString("itemtext"))));
 }else {
_opp.setText(BA.ObjectToCharSequence(mostCurrent._datasource._getmytext(mostCurrent.activityBA,_curop.GetString("itemtext"))));
 };
_opp.setTag((Object)(BA.NumberToString(_rs.GetInt("qid"))+"-"+BA.NumberToString((_i+1))+"-"+BA.NumberToString((_c+1))));
_p.AddView((android.view.View)(_opp.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_mytop,(int) (_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The option is measured only after it has been added, so _checkoph can read its width and
// position.
_opp.setHeight((int) (_checkoph(_opp)));
_mytop = (int) (_mytop+_opp.getHeight()+_gap);
if ((mostCurrent._datasource._getmytext(mostCurrent.activityBA,_curop.GetString("itemimg"))).equals("") == false) { 
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_imgw = (int) (_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_b.InitializeResize(_imgpath,mostCurrent._datasource._getmytext(mostCurrent.activityBA,_curop.GetString("itemimg")),_imgw,_imgw,anywheresoftware.b4a.keywords.Common.True);
_p.AddView((android.view.View)(_img.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_mytop,_imgw,(int) (_imgw*(_b.getHeight()/(double)_b.getWidth())));
_img.setBitmap((android.graphics.Bitmap)(_b.getObject()));
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_mytop = (int) (_mytop+_img.getHeight()+_gap);
 };
 }
};
 break;
}
;
// The panel height becomes the accumulated _mytop, and the panel is added to the list with its qid
// as the item value.
_p.setHeight(_mytop);
mostCurrent._customlistview1._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_p.getObject()))),_rs.GetInt("qid"));
 }
};
return "";
}
/**
 * Starts the resumable loader. The parent is null, and only static members are reached through it.
 */
public static void  _loadexamwithanswer() throws Exception{
ResumableSub_LoadExamWithAnswer rsub = new ResumableSub_LoadExamWithAnswer(null);
rsub.resume(processBA, null);
}
/**
 * Each loop is spread over states: 78/79 parse answer pairs, 81/82 walk the questions, 83/84 the
 * short-answer parts, and 85/86 the options. Because catchState is 76 from state 1 on, any
 * exception in the later states jumps to the error state instead of escaping.
 */
public static class ResumableSub_LoadExamWithAnswer extends BA.ResumableSub {
public ResumableSub_LoadExamWithAnswer(students.one.onlineexam.showexamresult parent) {
this.parent = parent;
}
students.one.onlineexam.showexamresult parent;
int step15;
int limit15;
int step39;
int limit39;
int step156;
int limit156;
int step185;
int limit185;
String _answerstr = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _checkcur = null;
String[] _answerm = null;
anywheresoftware.b4a.objects.collections.Map _answermap = null;
String _ads1 = "";
String _ads2 = "";
int _i = 0;
int _result = 0;
String _qid2 = "";
int _mytop = 0;
int _totalh = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
int _imgw = 0;
int _imgh = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmb1 = null;
anywheresoftware.b4a.objects.EditTextWrapper _edt = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
int _fid = 0;
anywheresoftware.b4a.objects.PanelWrapper _drawingpanel = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _panelcanvas = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _destrect = null;
int _c = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _curop = null;
int _aa1 = 0;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _opp = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 77;
this.catchState = 76;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 76;
_answerstr = "";
parent.mostCurrent._datasource._answerhavefound = anywheresoftware.b4a.keywords.Common.False;
parent.mostCurrent._drawm._temppath = parent.mostCurrent._datasource._examnowfolder+"/answerdraw";
_checkcur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads the stored answers for examnowrealid through a bound parameter. If no row exists, reading
// position 0 throws and the catch state shows the loading-error toast.
_checkcur = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._sql2.ExecQuery2("Select * From studentexamlist WHERE exam_id=?",new String[]{BA.ObjectToString(parent.mostCurrent._datasource._examnowrealid)}))));
_checkcur.setPosition((int) (0));
_answerstr = _checkcur.GetString("exam_studentanswer");
_checkcur.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("464749579","AnswerStr:"+_answerstr,0);
_answerm = new String[(int) (0)];
java.util.Arrays.fill(_answerm,"");
_answermap = new anywheresoftware.b4a.objects.collections.Map();
_ads1 = "";
_ads2 = "";
// stored answers are "key:value" pairs joined by the datasource separator
_answerm = anywheresoftware.b4a.keywords.Common.Regex.Split(parent.mostCurrent._datasource._separtor,_answerstr);
_answermap.Initialize();
_answermap.Clear();
if (true) break;

case 4:
this.state = 7;
step15 = 1;
limit15 = (int) (_answerm.length-1);
_i = (int) (0) ;
this.state = 78;
if (true) break;

case 6:
this.state = 79;
anywheresoftware.b4a.keywords.Common.LogImpl("464749602",_answerm[_i],0);
// Splits at the first colon, so "12:a:b" gives the key "12" and the value "a:b". A pair without a
// colon makes substring throw, and the catch state takes over.
_ads1 = _answerm[_i].substring((int) (0),_answerm[_i].indexOf(":"));
_ads2 = _answerm[_i].substring((int) (_answerm[_i].indexOf(":")+1),_answerm[_i].length());
anywheresoftware.b4a.keywords.Common.LogImpl("464749605",_ads1,0);
anywheresoftware.b4a.keywords.Common.LogImpl("464749606",_ads2,0);
anywheresoftware.b4a.keywords.Common.LogImpl("464749607","--------------------------",0);
// Keys are the qid for answer types 1, 2 and 4, and "qid-part" for type 3. A repeated key keeps
// the later value.
_answermap.Put((Object)(_ads1),(Object)(_ads2));
if (true) break;

case 7:
this.state = 8;
parent.mostCurrent._customlistview1._clear();
_checkcur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The questions cursor stays open across all question states and is closed in state 74, or in the
// error state.
_checkcur = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._sql1.ExecQuery("Select * From questions WHERE excamid="+BA.NumberToString(parent.mostCurrent._datasource._excamid)))));
anywheresoftware.b4a.keywords.Common.LogImpl("464749617","loadexam:"+BA.NumberToString(_checkcur.getRowCount()),0);
if (true) break;

// With no questions, the cursor is closed, a message is shown and, after it is dismissed, state 80
// finishes the screen.
case 8:
this.state = 17;
if (_checkcur.getRowCount()<1) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_checkcur.Close();
if (true) break;

case 11:
this.state = 16;
if ((parent.mostCurrent._datasource._langstr).equals("ar")) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("لايوجد عناصر لهذا الامتحان لعرضها"),BA.ObjectToCharSequence("التحقق"),processBA);
if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("This Exam Have No Items"),BA.ObjectToCharSequence("Error"),processBA);
if (true) break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 80;
return;

case 17:
this.state = 18;
_qid2 = "";
if (true) break;

case 18:
this.state = 74;
step39 = 1;
// Loops i from 0 to rowCount - 1. State 81 tests the bound and state 82 advances i.
limit39 = (int) (_checkcur.getRowCount()-1);
_i = (int) (0) ;
this.state = 81;
if (true) break;

case 20:
this.state = 21;
_checkcur.setPosition(_i);
_mytop = (int) (0);
_totalh = (int) (0);
// Every question panel starts with its first view 5 dip below the top.
_mytop = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p.SetLayout((int) (0),(int) (0),parent.mostCurrent._customlistview1._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_p.setTag((Object)(_checkcur.GetInt("qid")));
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setTypeface((android.graphics.Typeface)(parent.mostCurrent._myfont1.getObject()));
_lbl.setGravity(parent.mostCurrent._datasource._appalign);
_lbl.setTextSize((float) (parent.mostCurrent._datasource._usedtextsize));
_p.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_mytop,(int) (_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lbl.setText(BA.ObjectToCharSequence(BA.NumberToString((_i+1))+"-"+parent.mostCurrent._datasource._getmytext(parent.mostCurrent.activityBA,_checkcur.GetString("qtext"))));
_lbl.setHeight(parent._checktexth(_lbl));
_mytop = _mytop+_lbl.getHeight()+parent._gap;
if (true) break;

case 21:
this.state = 24;
if ((parent.mostCurrent._datasource._getmytext(parent.mostCurrent.activityBA,_checkcur.GetString("qimg"))).equals("") == false) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgw = 0;
_imgh = 0;
// The event prefix QuestionImg routes a long press to _questionimg_longclick, which enlarges this
// image.
_img.Initialize(parent.mostCurrent.activityBA,"QuestionImg");
_bmb1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_imgw = (int) (_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_bmb1.InitializeResize(parent._imgpath,parent.mostCurrent._datasource._getmytext(parent.mostCurrent.activityBA,_checkcur.GetString("qimg")),_imgw,_imgw,anywheresoftware.b4a.keywords.Common.True);
// Height keeps the bitmap's aspect: with imgw 1050 and a 700x350 bitmap, imgh = 1050*350/700 =
// 525.
_imgh = (int) (_imgw*(_bmb1.getHeight()/(double)_bmb1.getWidth()));
_p.AddView((android.view.View)(_img.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_mytop,_imgw,_imgh);
_img.setBitmap((android.graphics.Bitmap)(_bmb1.getObject()));
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_mytop = (int) (_mytop+_img.getHeight()+parent._gap);
if (true) break;

case 24:
this.state = 73;
// Sends types 1 to 4 to states 26, 28, 40 and 52. Other types stay on state 73 and get only the
// label and image.
switch (BA.switchObjectToInt(_checkcur.GetInt("answertype"),(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0: {
this.state = 26;
break;
}
case 1: {
this.state = 28;
break;
}
case 2: {
this.state = 40;
break;
}
case 3: {
this.state = 52;
break;
}
}
if (true) break;

case 26:
this.state = 73;
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_edt.Initialize(parent.mostCurrent.activityBA,"EditText");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.Gray);
_edt.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_edt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_edt.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
_edt.setGravity(parent.mostCurrent._datasource._appalign);
_edt.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_edt.setTextSize((float) (parent.mostCurrent._datasource._usedtextsize));
_edt.setTypeface((android.graphics.Typeface)(parent.mostCurrent._myfont1.getObject()));
_edt.setTag((Object)(_checkcur.GetInt("qid")));
_qid2 = BA.NumberToString(_checkcur.GetInt("qid"));
// Answer type 1 shows the stored value under the plain qid key.
_edt.setText(BA.ObjectToCharSequence(_answermap.Get((Object)(_qid2))));
// Turned unfocusable through reflection, so the shown answer cannot be edited.
_setfocusable((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_edt.getObject()))),anywheresoftware.b4a.keywords.Common.False);
_p.AddView((android.view.View)(_edt.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_mytop,(int) (_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_mytop = (int) (_mytop+_edt.getHeight()+parent._gap);
if (true) break;

// The multi-line answer is first added at 100 dip, then resized to its measured text height, so
// the advance matches the text and not the initial 100 dip.
case 28:
this.state = 29;
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_edt.Initialize(parent.mostCurrent.activityBA,"EditText");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.Gray);
_edt.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_edt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_edt.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_edt.setTextSize((float) (parent.mostCurrent._datasource._usedtextsize));
_edt.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
_edt.setTypeface((android.graphics.Typeface)(parent.mostCurrent._myfont1.getObject()));
_edt.setGravity(parent.mostCurrent._datasource._appalign);
_setfocusable((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_edt.getObject()))),anywheresoftware.b4a.keywords.Common.False);
_edt.setTag((Object)(_checkcur.GetInt("qid")));
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _edt.getObject());
_jo.RunMethod("setVerticalScrollBarEnabled",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
_qid2 = BA.NumberToString(_checkcur.GetInt("qid"));
_edt.setText(BA.ObjectToCharSequence(_answermap.Get((Object)(_qid2))));
_p.AddView((android.view.View)(_edt.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_mytop,(int) (_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_su = new anywheresoftware.b4a.objects.StringUtils();
_edt.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_edt.getObject()),BA.ObjectToCharSequence(_edt.getText())));
_mytop = (int) (_mytop+_edt.getHeight()+parent._gap);
// The qid also names any drawing files for this answer in the answerdraw folder.
_fid = (int) (0);
_fid = _checkcur.GetInt("qid");
if (true) break;

case 29:
this.state = 38;
// a drawn answer is stored as <qid>.png, optionally continued in <qid>-1.png
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent.mostCurrent._datasource._examnowfolder+"/answerdraw",BA.NumberToString(_fid)+".png")) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
if (true) break;

case 32:
this.state = 37;
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent.mostCurrent._datasource._examnowfolder+"/answerdraw",BA.NumberToString(_fid)+"-1.png")) { 
this.state = 34;
}else {
this.state = 36;
}if (true) break;

// For a two-page drawing, the off-screen panel is the screen width and twice the screen height.
// <qid>.png fills the top half and <qid>-1.png the bottom half. On a 1080x1920 screen, the halves
// cover y 0 to 1920 and 1920 to 3840.
case 34:
this.state = 37;
_drawingpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_drawingpanel.Initialize(parent.mostCurrent.activityBA,"");
_drawingpanel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),parent.mostCurrent.activityBA)*2));
_panelcanvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// The panel is never added to the screen. Its canvas only supplies a bitmap of the panel's size,
// which state 37 reads.
_panelcanvas.Initialize((android.view.View)(_drawingpanel.getObject()));
_bitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bitmap1.Initialize(parent.mostCurrent._datasource._examnowfolder+"/answerdraw",BA.NumberToString(_fid)+".png");
_destrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_destrect.Initialize((int) (0),(int) (0),_drawingpanel.getWidth(),(int) (_drawingpanel.getHeight()/(double)2));
_panelcanvas.DrawBitmap((android.graphics.Bitmap)(_bitmap1.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_destrect.getObject()));
_drawingpanel.Invalidate();
_bitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bitmap1.Initialize(parent.mostCurrent._datasource._examnowfolder+"/answerdraw",BA.NumberToString(_fid)+"-1.png");
_destrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_destrect.Initialize((int) (0),(int) (_drawingpanel.getHeight()/(double)2),_drawingpanel.getWidth(),_drawingpanel.getHeight());
_panelcanvas.DrawBitmap((android.graphics.Bitmap)(_bitmap1.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_destrect.getObject()));
_drawingpanel.Invalidate();
if (true) break;

// A single-page drawing is scaled onto a canvas the size of the screen.
case 36:
this.state = 37;
_drawingpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_drawingpanel.Initialize(parent.mostCurrent.activityBA,"");
_drawingpanel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),parent.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),parent.mostCurrent.activityBA));
_panelcanvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_panelcanvas.Initialize((android.view.View)(_drawingpanel.getObject()));
_bitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bitmap1.Initialize(parent.mostCurrent._datasource._examnowfolder+"/answerdraw",BA.NumberToString(_fid)+".png");
_destrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_destrect.Initialize((int) (0),(int) (0),_drawingpanel.getWidth(),_drawingpanel.getHeight());
_panelcanvas.DrawBitmap((android.graphics.Bitmap)(_bitmap1.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_destrect.getObject()));
_drawingpanel.Invalidate();
if (true) break;

// Shows the composed drawing at the panel width minus 10 dip, keeping the canvas aspect. A
// 1080x3840 canvas at imgw 1050 gives imgh 3733. Resize does not need to keep the aspect because
// both sizes are already proportional.
case 37:
this.state = 38;
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgw = 0;
_imgh = 0;
_img.Initialize(parent.mostCurrent.activityBA,"");
_imgw = (int) (_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_imgh = (int) (_imgw*(_panelcanvas.getBitmap().getHeight()/(double)_panelcanvas.getBitmap().getWidth()));
_p.AddView((android.view.View)(_img.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_mytop,_imgw,_imgh);
_img.setBitmap((android.graphics.Bitmap)(_panelcanvas.getBitmap().Resize(_imgw,_imgh,anywheresoftware.b4a.keywords.Common.False).getObject()));
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_mytop = (int) (_mytop+_img.getHeight()+parent._gap);
if (true) break;

case 38:
this.state = 73;
if (true) break;

case 40:
this.state = 41;
if (true) break;

case 41:
this.state = 50;
step156 = 1;
// The number of parts comes from answerd1. With 3, c runs 0, 1 and 2 through states 83 and 84.
limit156 = (int) (_checkcur.GetInt("answerd1")-1);
_c = (int) (0) ;
this.state = 83;
if (true) break;

case 43:
this.state = 44;
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_edt.Initialize(parent.mostCurrent.activityBA,"EditText");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.Gray);
_edt.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_edt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_edt.setTextSize((float) (parent.mostCurrent._datasource._usedtextsize));
_edt.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
_edt.setGravity(parent.mostCurrent._datasource._appalign);
_edt.setTypeface((android.graphics.Typeface)(parent.mostCurrent._myfont1.getObject()));
_edt.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_setfocusable((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_edt.getObject()))),anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 44:
this.state = 49;
if (_c<=13) { 
this.state = 46;
}else {
this.state = 48;
}if (true) break;

case 46:
this.state = 49;
if (true) break;

case 48:
this.state = 49;
if (true) break;

case 49:
this.state = 84;
_edt.setTag((Object)(BA.NumberToString(_checkcur.GetInt("qid"))+"-"+BA.NumberToString((_i+1))+"-"+BA.NumberToString((_c+1))));
// The lookup key is "qid-part" while the tag also holds the question number. For qid 57, fifth
// question, part 2, the key is "57-2" and the tag is "57-5-2".
_qid2 = BA.NumberToString(_checkcur.GetInt("qid"))+"-"+BA.NumberToString((_c+1));
_edt.setText(BA.ObjectToCharSequence(_answermap.Get((Object)(_qid2))));
_p.AddView((android.view.View)(_edt.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_mytop,(int) (_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_mytop = (int) (_mytop+_edt.getHeight()+parent._gap);
if (true) break;

case 50:
this.state = 73;
if (true) break;

// Loads the options of this question from exam.db. The stored value for the plain qid key is read
// as the chosen option number.
case 52:
this.state = 53;
_curop = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_curop = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._sql1.ExecQuery("Select * From answeritems WHERE qid="+BA.NumberToString(_checkcur.GetInt("qid"))))));
anywheresoftware.b4a.keywords.Common.LogImpl("464749803","fffff:"+BA.NumberToString(_curop.getRowCount()),0);
_aa1 = (int) (0);
_qid2 = BA.NumberToString(_checkcur.GetInt("qid"));
// A stored "3" gives _aa1 = 3, so the option with c = 2 is checked.
_aa1 = (int)(BA.ObjectToNumber(_answermap.Get((Object)(_qid2))));
if (true) break;

case 53:
this.state = 72;
step185 = 1;
limit185 = (int) (_curop.getRowCount()-1);
_c = (int) (0) ;
this.state = 85;
if (true) break;

case 55:
this.state = 56;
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

case 56:
this.state = 61;
if (_c<=13) { 
this.state = 58;
}else {
this.state = 60;
}if (true) break;

case 58:
this.state = 61;
_opp.setText(BA.ObjectToCharSequence(parent._arbicchr[(int) (_c+1)]+"-"+parent.mostCurrent._datasource._getmytext(parent.mostCurrent.activityBA,_curop.GetString("itemtext"))));
if (true) break;

case 60:
this.state = 61;
_opp.setText(BA.ObjectToCharSequence(parent.mostCurrent._datasource._getmytext(parent.mostCurrent.activityBA,_curop.GetString("itemtext"))));
if (true) break;

case 61:
this.state = 62;
_opp.setTag((Object)(BA.NumberToString(_checkcur.GetInt("qid"))+"-"+BA.NumberToString((_i+1))+"-"+BA.NumberToString((_c+1))));
if (true) break;

case 62:
this.state = 67;
// the stored answer is the 1-based number of the chosen option
if (_aa1==_c+1) { 
this.state = 64;
}if (true) break;

case 64:
this.state = 67;
// Only the matching option is checked, and every option starts unchecked, so at most one appears
// selected.
_opp.setChecked(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 67:
this.state = 68;
_p.AddView((android.view.View)(_opp.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_mytop,(int) (_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_opp.setHeight((int) (parent._checkoph(_opp)));
// The drawable size is the smaller side of the option: width 1000 and height 60 give a size of 60.
parent._setradiobuttondrawable(_opp,anywheresoftware.b4a.keywords.Common.Colors.Black,(int) (anywheresoftware.b4a.keywords.Common.Min(_opp.getWidth(),_opp.getHeight())),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// The option is disabled so it cannot be changed. Disabling is also what makes the custom drawable
// apply, because both states set in _setradiobuttondrawable require the not-enabled state.
_opp.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_mytop = (int) (_mytop+_opp.getHeight()+parent._gap);
if (true) break;

case 68:
this.state = 71;
// The option image uses the QuestionImg prefix as well, so it can also be enlarged by a long
// press.
if ((parent.mostCurrent._datasource._getmytext(parent.mostCurrent.activityBA,_curop.GetString("itemimg"))).equals("") == false) { 
this.state = 70;
}if (true) break;

case 70:
this.state = 71;
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgw = 0;
_imgh = 0;
_img.Initialize(parent.mostCurrent.activityBA,"QuestionImg");
_bmb1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_imgw = (int) (_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_bmb1.InitializeResize(parent._imgpath,parent.mostCurrent._datasource._getmytext(parent.mostCurrent.activityBA,_curop.GetString("itemimg")),_imgw,_imgw,anywheresoftware.b4a.keywords.Common.True);
_imgh = (int) (_imgw*(_bmb1.getHeight()/(double)_bmb1.getWidth()));
_p.AddView((android.view.View)(_img.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_mytop,_imgw,_imgh);
_img.setBitmap((android.graphics.Bitmap)(_bmb1.getObject()));
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_mytop = (int) (_mytop+_img.getHeight()+parent._gap);
if (true) break;

case 71:
this.state = 86;
if (true) break;

case 72:
this.state = 73;
// The option cursor is closed after the last option, before the panel is finished.
_curop.Close();
if (true) break;

// The panel height becomes the final _mytop, and the panel is added to the list with its qid as
// the value before the next question.
case 73:
this.state = 82;
_p.setHeight(_mytop);
parent.mostCurrent._customlistview1._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_p.getObject()))),_checkcur.GetInt("qid"));
if (true) break;

// The questions cursor is closed only after the loop over all questions ends.
case 74:
this.state = 77;
_checkcur.Close();
if (true) break;

// Error state: catchState is set to 0 so a second failure propagates. It logs the stored
// exception, shows a toast and closes the cursor if it is open.
case 76:
this.state = 77;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("464749858",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA)),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("خطأ في تحميل البيانات"),anywheresoftware.b4a.keywords.Common.False);
if (_checkcur.IsInitialized()) { 
_checkcur.Close();};
if (true) break;

case 77:
this.state = -1;
this.catchState = 0;
if (true) break;

// Loop test for the answer pairs: while i <= length - 1, state 6 parses the next pair, and
// afterwards state 7 builds the list.
case 78:
this.state = 7;
if ((step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15)) this.state = 6;
if (true) break;

case 79:
this.state = 78;
_i = ((int)(0 + _i + step15));
if (true) break;

// Reached after the no-questions message closes. It finishes the screen and returns, so state 17
// is never run.
case 80:
this.state = 17;
_result = (Integer) result[0];
parent.mostCurrent._activity.Finish();
return;

case 81:
this.state = 74;
if ((step39 > 0 && _i <= limit39) || (step39 < 0 && _i >= limit39)) this.state = 20;
if (true) break;

case 82:
this.state = 81;
_i = ((int)(0 + _i + step39));
if (true) break;

case 83:
this.state = 50;
if ((step156 > 0 && _c <= limit156) || (step156 < 0 && _c >= limit156)) this.state = 43;
if (true) break;

case 84:
this.state = 83;
_c = ((int)(0 + _c + step156));
if (true) break;

case 85:
this.state = 72;
if ((step185 > 0 && _c <= limit185) || (step185 < 0 && _c >= limit185)) this.state = 55;
if (true) break;

case 86:
this.state = 85;
_c = ((int)(0 + _c + step185));
if (true) break;

            }
        }
        catch (Exception e) {
            // With no catch state the exception propagates. Otherwise it is stored for
            // LastException and the loop continues at the catch state.
            if (catchState == 0)
                throw e;
            state = catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Enlarges a bitmap over the whole screen. It rotates the bitmap by 90 degrees, sizes it to fit,
 * centres it on a white cover panel and attaches the pinch-zoom helper. A 1600x600 source becomes
 * 600x1600 after rotating.
 */
public static String  _loadimg(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmb1) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
int _imgw = 0;
int _imgh = 0;
_b = _bmb1.Rotate((float) (90));
if (mostCurrent._pnlimg.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._pnlimg.Initialize(mostCurrent.activityBA,"PnlImg");};
if (mostCurrent._pnlimgcover.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._pnlimgcover.Initialize(mostCurrent.activityBA,"PnlImgCover");};
_imgw = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.95);
// Starts at 95% of the screen width, with the height following the rotated aspect. On a 1080x1920
// screen with a 600x1600 bitmap, imgw is 1026 and imgh is 2736.
_imgh = (int) (_imgw*(_b.getHeight()/(double)_b.getWidth()));
// shrink until the rotated image fits the screen height
while (_imgh>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) {
// Shrinks the width by 5 dip per pass. At density 3 that is 15 px, so the example takes 21 passes
// and ends at 711x1896, the first size no taller than 1920.
_imgw = (int) (_imgw-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_imgh = (int) (_imgw*(_b.getHeight()/(double)_b.getWidth()));
 }
;
// Both panels are detached and emptied first, so a repeated long press re-adds them instead of
// failing on views that already have a parent.
mostCurrent._pnlimgcover.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnlimgcover.RemoveAllViews();
mostCurrent._pnlimgcover.RemoveView();
mostCurrent._pnlimg.RemoveAllViews();
mostCurrent._pnlimg.RemoveView();
// The cover spans the whole screen. The image panel's higher elevation keeps it above the cover.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlimgcover.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnlimgcover.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
mostCurrent._pnlimgcover.BringToFront();
// Centres the image: (1080-711)/2 = 184 and (1920-1896)/2 = 12 in the example.
mostCurrent._pnlimgcover.AddView((android.view.View)(mostCurrent._pnlimg.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_imgw)/2.0),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_imgh)/2.0),_imgw,_imgh);
mostCurrent._pnlimg.BringToFront();
mostCurrent._pnlimg.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// Set before the image is shown, so Back removes the overlay instead of finishing the screen.
_bigimgshow = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._pnlimg.SetBackgroundImageNew((android.graphics.Bitmap)(_b.getObject()));
// Attaches the zoom helper to pnlimg with the PZ event prefix, and this class as the module that
// receives its events.
mostCurrent._pz._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._pnlimg.getObject()))),"PZ",1,(float) (0.5),(float) (5),(float) (1.5),anywheresoftware.b4a.keywords.Common.False,(Object)(showexamresult.getObject()));
mostCurrent._pz._setlimitborder(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _pnlimgcover_click() throws Exception{
return "";
}
/**
 * Creates both SQL wrappers for the process. Activity_Create checks whether they are initialized
 * before opening files.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_sql2 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Splits an answer string the same way LoadExamWithAnswer does and only logs each pair, its key
 * and its value. A pair without a colon makes substring throw to the caller.
 */
public static String  _processanswer(String _ad) throws Exception{
int _i = 0;
String[] _answerm = null;
_answerm = new String[(int) (0)];
java.util.Arrays.fill(_answerm,"");
_answerm = anywheresoftware.b4a.keywords.Common.Regex.Split(mostCurrent._datasource._separtor,_ad);
{
final int step3 = 1;
final int limit3 = (int) (_answerm.length-1);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
anywheresoftware.b4a.keywords.Common.LogImpl("464487428",_answerm[_i],0);
anywheresoftware.b4a.keywords.Common.LogImpl("464487430",_answerm[_i].substring((int) (0),_answerm[_i].indexOf(":")),0);
anywheresoftware.b4a.keywords.Common.LogImpl("464487431",_answerm[_i].substring((int) (_answerm[_i].indexOf(":")+1),_answerm[_i].length()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("464487432","--------------------------",0);
 }
};
return "";
}
public static String  _questionimg_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("464815105","Click",0);
return "";
}
public static String  _questionimg_longclick() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.keywords.Common.LogImpl("464880641","LongClick",0);
// Sender is the long-pressed image view. Its current bitmap, already scaled for the panel, is what
// gets enlarged.
_img = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_loadimg((anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_img.getBitmap())));
return "";
}
/**
 * Calls setFocusable through reflection with the given flag. The two checks are exclusive, so
 * exactly one call is made.
 */
public static String  _setfocusable(anywheresoftware.b4a.objects.ConcreteViewWrapper _c,boolean _b) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_c.getObject());
if (_b==anywheresoftware.b4a.keywords.Common.True) { 
_r.RunMethod2("setFocusable","True","java.lang.boolean");};
if (_b==anywheresoftware.b4a.keywords.Common.False) { 
_r.RunMethod2("setFocusable","False","java.lang.boolean");};
return "";
}
/**
 * Builds a circle drawable for the radio button. It is an outline when unchecked and an outline
 * with a filled dot when checked, both registered for the disabled state only. Any failure is
 * logged and the button keeps its previous drawable.
 */
public static String  _setradiobuttondrawable(anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _rb,int _backgroundcolor,int _size,int _innerradiuspercent,int _dotcolor,int _outerstrokesize) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _unchecked = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _checked = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
int _innerradiusspx = 0;
int _inner_radius = 0;
int _outer_radius = 0;
int _strokesize = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _checked_bitmap = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _unchecked_bitmap = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _bmp_cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _unchecked_cvs = null;
anywheresoftware.b4j.object.JavaObject _jodrawable1 = null;
try {
_unchecked = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_checked = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_sld.Initialize();
// the circle uses half of the given size
_innerradiusspx = (int) (_size-(int) (_size/(double)100*50));
_outer_radius = (int) (_innerradiusspx/(double)2);
// The stroke is one dip but at least 1 px: 3 px at density 3.
_strokesize = (int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),1));
_checked_bitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_unchecked_bitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_unchecked_bitmap.InitializeMutable(_size,_size);
_checked_bitmap.InitializeMutable(_size,_size);
_bmp_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bmp_cvs.Initialize2((android.graphics.Bitmap)(_checked_bitmap.getObject()));
// The circle is centred at x = radius + stroke and at half height. For size 60 at density 3 that
// is (18, 30) with radius 15, so it sits at the left of the square bitmap, matching the LEFT
// gravity below.
_bmp_cvs.DrawCircle((float) (_outer_radius+_strokesize),(float) (_size/(double)2),(float) (_outer_radius),_dotcolor,anywheresoftware.b4a.keywords.Common.False,(float) (_outerstrokesize));
_inner_radius = (int) (_outer_radius-_strokesize);
// The dot radius is half of (outer radius - stroke): (15 - 3) / 2 = 6 in the example.
_bmp_cvs.DrawCircle((float) (_outer_radius+_strokesize),(float) (_size/(double)2),(float) (_inner_radius/(double)2),_dotcolor,anywheresoftware.b4a.keywords.Common.True,(float) (_outerstrokesize));
_checked.Initialize((android.graphics.Bitmap)(_checked_bitmap.getObject()));
_jodrawable1 = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _checked.getObject());
_jodrawable1.RunMethod("setAntiAlias",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
_checked.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_unchecked_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_unchecked_cvs.Initialize2((android.graphics.Bitmap)(_unchecked_bitmap.getObject()));
_unchecked_cvs.DrawCircle((float) (_outer_radius+_strokesize),(float) (_size/(double)2),(float) (_outer_radius),_dotcolor,anywheresoftware.b4a.keywords.Common.False,(float) (_outerstrokesize));
_unchecked.Initialize((android.graphics.Bitmap)(_unchecked_bitmap.getObject()));
_jodrawable1 = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _unchecked.getObject());
_jodrawable1.RunMethod("setAntiAlias",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
_unchecked.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
// A negative attribute in a state list means that state must be off. Checked plus disabled is
// added first because the first matching state wins, and the plain disabled entry would otherwise
// match checked buttons too.
_sld.AddState2(new int[]{-android.R.attr.state_enabled,android.R.attr.state_checked},(android.graphics.drawable.Drawable)(_checked.getObject()));
_sld.AddState(-android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_unchecked.getObject()));
((anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _rb.getObject())).RunMethod("setButtonDrawable",new Object[]{(Object)(_sld.getObject())});
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("465929262",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Raises activity_createmenu with the menu wrapped for the toolbar library when a handler exists,
 * and then reports the menu as handled. The handler here clears it.
 */
public boolean _onCreateOptionsMenu(android.view.Menu menu) {
    if (processBA.subExists("activity_createmenu")) {
        processBA.raiseEvent2(null, true, "activity_createmenu", false, new de.amberhome.objects.appcompat.ACMenuWrapper(menu));
        return true;
    }
    return false;
}
}

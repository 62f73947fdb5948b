/*
 * Runs a drawing pad on which a student hand-writes an exam answer, stored as up to two PNG pages
 * per question under the drawm module's temp path. The Android lifecycle callbacks create the
 * runtime context and wait for the first layout. They then raise activity_create, which loads the
 * Drawfrm layout, builds the palette icons, reloads any saved page and starts a once-a-second exam
 * timer. Touches on the drawing panel reach _drawingpanel_gesture_ontouch, which draws segments
 * onto _panelcanvas and tracks the touched bounding box; on finger-up it crops that box's earlier
 * pixels from _undopanelbitmap into an undo entry. Pen, eraser and stroke settings live in static
 * fields shared by the mode, size, colour and alpha setters. The exit flow and the timer save the
 * page, queue subs in showexam and finish the activity.
 */
package students.one.onlineexam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4j.object.JavaObject;

import flm.b4a.bitmapplus.BitmapPlus;
import flm.b4a.cache.Cache;
import flm.b4a.gesturedetector.GestureDetectorForB4A;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class drawpad extends Activity implements B4AActivity{
	/**
	 * Instance that owns the screen now. onCreate and onResume set it, and onPause clears it
	 * unless dontPause is set. Every static handler below reaches its views through it, so those
	 * handlers depend on it being non-null when they run.
	 */
	public static drawpad mostCurrent;
	/**
	 * Guards WaitForLayout so afterFirstLayout runs once per onCreate. onCreate resets it to
	 * false, and WaitForLayout sets it to true just before making the call.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed as that
	 * event's first-time argument and then cleared, so later creations in the same process see
	 * false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built on the first onCreate in the process and reused by every later instance. All lifecycle
	 * hooks, events and timers here are routed through it, which is why it is static, unlike
	 * activityBA.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached answers to whether activity_keypress and activity_keyup handlers exist. Null means
     * not yet looked up; the first key event fills each one, so the lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes that
     * instance if it is still alive, and onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but keeps mostCurrent and does not mark
     * processBA as paused.
     */
    public static boolean dontPause;
    public Common __c = null;
    public GestureDetectorForB4A _gd = null;
    public BitmapPlus _bmplus = null;
    /**
     * Mode identifiers, set to 1, 2 and 3 in _process_globals. _currentmode can also hold 0, which
     * matches none of them; _checksave and _gotonewpage use that value to force a fresh pen 1
     * selection.
     */
    public static int _mode_pen1 = 0;
    public static int _mode_pen2 = 0;
    public static int _mode_eraser = 0;
    /**
     * Holds one of drawm's orientation constants. It is chosen from the activity's width and
     * height in _activity_create and picks the arrow overlay for the icons and where the pen
     * palette is placed.
     */
    public static int _currentorientation = 0;
    /**
     * Per-pen settings. Sizes hold drawm's size keys (draw_size1..4), not pixel widths; colours
     * and alphas are kept apart and combined into _currentstrokecolor by drawm's
     * _combinecolorandalpha.
     */
    public static int _currentpen1size = 0;
    public static int _currentpen2size = 0;
    public static int _currentpen1color = 0;
    public static int _currentpen2color = 0;
    public static int _currentpen1alpha = 0;
    public static int _currentpen2alpha = 0;
    /**
     * Eraser size key (eraser_size1..4). It also serves as the index into _eraserdrawables.
     */
    public static int _currenterasersize = 0;
    /**
     * List of _undoitem entries, oldest at index 0. Undo removes from the end; when memory is
     * short, _storeforundo removes from the front.
     */
    public static anywheresoftware.b4a.objects.collections.List _undohistory = null;
    /**
     * The width and colour that _drawlineonpanel uses for every segment. Each mode, size, colour
     * and alpha setter overwrites them, so they follow the last setter called, whichever pen it
     * named.
     */
    public static int _currentstrokewidth = 0;
    public static int _currentstrokecolor = 0;
    /**
     * Bitmap re-initialized from the panel's bitmap after each stroke, undo and reset.
     * _storeforundo crops the changed rectangle from it, so it must still show the panel as it was
     * before the stroke being recorded.
     */
    public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _undopanelbitmap = null;
    /**
     * Five slots indexed by eraser size key. _setupbuttons fills slots 1 to 4 with state lists,
     * and slot 0 keeps the empty drawable from _globals; _seterasersize indexes it directly, so
     * size keys must lie in 0..4.
     */
    public StateListDrawable[] _eraserdrawables = null;
    /**
     * Bounding box of the stroke in progress, in panel pixels. It is reset on finger-down, widened
     * on every move and padded by half the stroke on finger-up to form the undo rectangle.
     */
    public static float _minx = 0f;
    public static float _maxx = 0f;
    public static float _miny = 0f;
    public static float _maxy = 0f;
    /**
     * Previous touch point. Each move event draws from here to the new point and then stores the
     * new point.
     */
    public static float _oldx = 0f;
    public static float _oldy = 0f;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _panelrect = null;
    public anywheresoftware.b4a.objects.PanelWrapper _drawingpanel = null;
    public anywheresoftware.b4a.objects.PanelWrapper _controlspanel = null;
    public anywheresoftware.b4a.objects.drawable.CanvasWrapper _panelcanvas = null;
    public anywheresoftware.b4a.objects.LabelWrapper _promptlabel = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _pen1button = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _pen2button = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.ToggleButtonWrapper _eraserbutton = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _undobutton = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _clearbutton = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _exitbutton = null;
    public anywheresoftware.b4a.objects.PanelWrapper _penpalette = null;
    public anywheresoftware.b4a.objects.PanelWrapper _eraserpalette = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _penclosebutton = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _pensize1button = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _pensize2button = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _pensize3button = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _pensize4button = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _erasersize1button = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _erasersize2button = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _erasersize3button = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _erasersize4button = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _redbutton = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _greenbutton = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _bluebutton = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _purplebutton = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _magentabutton = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _yellowbutton = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _cyanbutton = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _blackbutton = null;
    public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _alphabutton = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _addbutton = null;
    public b4a.example.dateutils _dateutils = null;
    /**
     * Process-level timer, so it keeps the same object across activity recreations. It is
     * initialized with event prefix ExamTimer, which routes its ticks to _examtimer_tick.
     */
    public static Timer _examtimer = null;
    /**
     * Active tool: one of the three mode ids or 0. Palette handlers pass it as the pen number, and
     * the setters treat any value other than 1 as pen 2.
     */
    public static int _currentmode = 0;
    /**
     * True when the page on screen matches what is on disk, meaning just loaded, freshly cleared
     * or just saved. Any touch on the panel sets it false, and the exit flow reads it to decide
     * whether to ask before leaving.
     */
    public static boolean _savestate = false;
    /**
     * Which of the question's two pages is on screen: 1 maps to "<imgqid>.png" and 2 to
     * "<imgqid>-1.png".
     */
    public static int _currentpageid = 0;
    public students.one.onlineexam.main _main = null;
    public students.one.onlineexam.applog _applog = null;
    public students.one.onlineexam.examlist _examlist = null;
    public students.one.onlineexam.starter _starter = null;
    public students.one.onlineexam.showpushm _showpushm = null;
    public students.one.onlineexam.firebasemessaging _firebasemessaging = null;
    public students.one.onlineexam.showexam _showexam = null;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first creation in the process builds processBA and sets the layout scale from the
        // screen density. A later creation instead finishes a still-living paused instance, so
        // that earlier instance does not linger behind this one.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "students.one.onlineexam", "students.one.onlineexam.drawpad");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (drawpad).");
                previous.finish();
            }
        }
        // Held paused until afterFirstLayout, or a later ResumeMessage, clears it after the resume
        // event is raised.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android accepts window features only before content is set, so this must stay ahead of
        // setContentView.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // WaitForLayout re-posts itself every 5 ms until the root layout has a width. It is posted
        // here only when startFromActivity returns true; otherwise it has been passed to that call
        // instead.
        WaitForLayout waitForLayout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout was pending, so the stale
        // one stops here.
        if (this != mostCurrent) {
            return;
        }
        // The activity context is built only now, because views are measured and the layout code
        // needs real sizes.
        activityBA = new BA(this, layout, processBA, "students.one.onlineexam", "students.one.onlineexam.drawpad");
        processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "students.one.onlineexam.drawpad", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals (through main) run before this activity's globals. _globals creates the
        // view wrappers that _activity_create's LoadLayout fills, so this order must hold.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (drawpad) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // The create handler can lead to a pause or a replacement that changes mostCurrent, so the
        // check is repeated before raising resume.
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (drawpad) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11. It is called by reflection so that
        // onCreateOptionsMenu runs again and picks up menu items added during create.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is allocated on first use. onCreateOptionsMenu returns false while it is still
        // null, so no menu is shown until an item has been added.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled by reflection only when an
            // activity_actionbarhomeclick handler exists. Failures are printed and ignored, and
            // menu building continues.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu completely, and the items below are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null) {
                mi.setIcon(bmi.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // The argument 1 is the value of MenuItem.SHOW_AS_ACTION_IF_ROOM, so items
                        // flagged addToBar appear in the action bar when there is room.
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
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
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
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return drawpad.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook can consume the key first. After that, Back on API 18 and above is posted to the
        // handler and consumed at once, so activity_keypress runs after onKeyDown returns. Other
        // keys are handled synchronously and fall through to the default when the handler returns
        // false.
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // A null result counts as handled, just as true does, so only an explicit false lets
            // Android process the key-up.
            if (res == null || res) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it rather than the one that
        // first started the activity.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // _activity stays null until afterFirstLayout has run, so a pause before the first layout
        // does nothing beyond the super call.
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (drawpad) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (drawpad) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        // With dontPause set, the pause event has been raised but mostCurrent and the running
        // state are kept, so the static handlers can still reach this instance's views.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Only an instance that is not finishing is remembered, so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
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
        // activityBA is still null on the first resume, and in that case afterFirstLayout raises
        // the resume event itself. Later resumes post a ResumeMessage so the event runs after this
        // callback returns.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    public static void initializeProcessGlobals() {
        try {
            // Calls main.initializeProcessGlobals by reflection through the package name. Any
            // failure is wrapped in a RuntimeException, so a missing main class stops creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static boolean _activity_keypress(int _keycode) throws Exception{
boolean _myback = false;
// switchObjectToInt returns 0 when the key code equals the Back code, the first listed value; any
// other key falls through with false, which lets Android handle it. Back runs the exit flow and
// returns true, so HandleKeyDelayed does not also finish the activity.
switch (BA.switchObjectToInt(_keycode,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK)) {
case 0:
_myback = anywheresoftware.b4a.keywords.Common.True;
_exitbutton_click();
 break;
}
;
return _myback;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Fills the wrappers created in _globals from the Drawfrm layout. Everything below reads their
// sizes, so it must come first.
mostCurrent._activity.LoadLayout("Drawfrm",mostCurrent.activityBA);
_savestate = anywheresoftware.b4a.keywords.Common.True;
// A square screen counts as landscape. For example, 1080x1920 gives portrait and 1920x1080 gives
// landscape.
if (mostCurrent._activity.getWidth()<mostCurrent._activity.getHeight()) { 
_currentorientation = mostCurrent._drawm._orientation_portrait;
 }else {
_currentorientation = mostCurrent._drawm._orientation_landscape;
 };
_undohistory.Initialize();
// Sets up the canvas and button icons. _checksave draws onto _panelcanvas, so this must run before
// it.
_preparefordrawing();
// The prompt text is chosen by the language code in datasource; any code other than "ar" shows the
// English text.
if ((mostCurrent._datasource._langstr).equals("ar")) { 
mostCurrent._promptlabel.setText(BA.ObjectToCharSequence("ابدأ في كتابة الحلول"));
 }else {
mostCurrent._promptlabel.setText(BA.ObjectToCharSequence("Start Write Your Answer"));
 };
_currentpageid = (int) (1);
// The add button shows one icon-font glyph while page 1 is open and another on page 2;
// _addbutton_click swaps them.
mostCurrent._addbutton.setText(BA.ObjectToCharSequence(Character.valueOf(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe3d0)))));
// This leaves _currentmode at pen 2 and the shared stroke values set by the last setter called.
// The _checksave call that follows sets mode 0 and selects pen 1, which recomputes both.
_setdefaultcontrols();
// Loads page 1 of the question if it was saved earlier. With _imgqid 7 the file checked is "7.png"
// in drawm's temp path.
_checksave(BA.NumberToString(mostCurrent._drawm._imgqid)+".png");
// The timer ticks every 1000 ms, so the pad closes at the exam's end.
_examtimer.Initialize(processBA,"ExamTimer",(long) (1000));
_examtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _addbutton_click() throws Exception{
// Saves the page on screen before switching, then loads the other page. With _imgqid 7 on page 1,
// it writes "7.png", moves to page 2 and loads "7-1.png"; pressing again writes "7-1.png" and
// reloads "7.png".
anywheresoftware.b4a.keywords.Common.LogImpl("412845057","AddButton_Click",0);
if (_currentpageid==1) { 
_saveimage();
_currentpageid = (int) (2);
mostCurrent._addbutton.setText(BA.ObjectToCharSequence(Character.valueOf(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe3d1)))));
_checksave(BA.NumberToString(mostCurrent._drawm._imgqid)+"-1.png");
 }else {
_saveimage();
_currentpageid = (int) (1);
mostCurrent._addbutton.setText(BA.ObjectToCharSequence(Character.valueOf(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe3d0)))));
_checksave(BA.NumberToString(mostCurrent._drawm._imgqid)+".png");
 };
return "";
}
public static String  _alphabutton_checkedchange(boolean _checked) throws Exception{
// Acts only when the button becomes checked, so the uncheck that follows another radio selection
// is ignored. _setpenalpha treats any mode other than 1 as pen 2.
if (_checked) { 
_setpenalpha(_currentmode,mostCurrent._drawm._alpha_translucent);
_updatepenalphabutton();
 };
return "";
}
public static String  _blackbutton_checkedchange(boolean _checked) throws Exception{
// Choosing any colour also resets the pen to solid alpha and redraws the alpha swatch in the new
// colour. The other colour handlers follow the same pattern.
if (_checked) { 
_setpencolor(_currentmode,mostCurrent._drawm._color_black);
_setpenalpha(_currentmode,mostCurrent._drawm._alpha_solid);
_updatepenalphabutton();
 };
return "";
}
public static String  _bluebutton_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_setpencolor(_currentmode,mostCurrent._drawm._color_blue);
_setpenalpha(_currentmode,mostCurrent._drawm._alpha_solid);
_updatepenalphabutton();
 };
return "";
}
/**
 * Both branches end the same way: mode 0, undo reset and pen 1 selected. They differ in whether
 * the panel shows the saved file or is cleared, and in whether the prompt is visible.
 */
public static String  _checksave(String _filename) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bwin = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _target = null;
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._drawm._temppath,_filename)) { 
_bwin = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bwin.Initialize(mostCurrent._drawm._temppath,_filename);
_target = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_target.Initialize((int) (0),(int) (0),mostCurrent._drawingpanel.getWidth(),mostCurrent._drawingpanel.getHeight());
// A null source rect uses the whole saved bitmap. It is stretched into the panel's current size,
// so a page saved at another size is scaled to fit.
mostCurrent._panelcanvas.DrawBitmap((android.graphics.Bitmap)(_bwin.getObject()),(Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_target.getObject()));
mostCurrent._activity.Invalidate();
// Mode 0 differs from the pen 1 mode id, so _pen1button_click takes its selecting branch instead
// of toggling the palette.
_currentmode = (int) (0);
// Resetting after the bitmap is drawn makes the loaded page the undo base, so the first stroke's
// undo restores it and does not blank it.
_resetundo();
_pen1button_click();
mostCurrent._promptlabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_cleardrawing();
_currentmode = (int) (0);
_resetundo();
_pen1button_click();
mostCurrent._promptlabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _clearbutton_click() throws Exception{
// Writes the page on screen to its PNG through _saveimage, which also marks the page as saved.
_saveimage();
return "";
}
public static String  _clearbutton_longclick() throws Exception{
return "";
}
public static String  _cleardrawing() throws Exception{
// _panelrect spans the whole canvas bitmap, so filling it with the background colour wipes every
// stroke. The undo history is left as it is; callers reset it.
mostCurrent._panelcanvas.DrawRect((android.graphics.Rect)(mostCurrent._panelrect.getObject()),mostCurrent._drawm._color_background,anywheresoftware.b4a.keywords.Common.True,(float) (1));
mostCurrent._drawingpanel.Invalidate();
return "";
}
/**
 * Builds the eraser tool button's two-state background for one eraser size and stores it at that
 * size's slot. The checked or pressed image has the highlight fill; the plain image has none. Both
 * show a background-filled circle of radius width/2+1 with an outline and the menu arrow. For an
 * eraser width of 20, the radius is 11. A size matching no key leaves the width 0, giving radius
 * 1.
 */
public static String  _createeraserbuttondrawables(int _size) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
int _offsetx = 0;
int _offsety = 0;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _dummybutton = null;
int _strokewidth = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _target = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconbitmap = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _menubitmap = null;
float _cx = 0f;
float _cy = 0f;
float _r = 0f;
float _is = 0f;
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// the first eraser size button serves as the reference for icon dimensions
_dummybutton = mostCurrent._erasersize1button;
// Integer halves of the reference button's size give the circle centre. For example, a 75x60
// button gives (37,30).
_offsetx = (int) (_dummybutton.getWidth()/(double)2);
_offsety = (int) (_dummybutton.getHeight()/(double)2);
switch (BA.switchObjectToInt(_size,mostCurrent._drawm._eraser_size1,mostCurrent._drawm._eraser_size2,mostCurrent._drawm._eraser_size3,mostCurrent._drawm._eraser_size4)) {
case 0:
_strokewidth = mostCurrent._drawm._eraser_width1;
 break;
case 1:
_strokewidth = mostCurrent._drawm._eraser_width2;
 break;
case 2:
_strokewidth = mostCurrent._drawm._eraser_width3;
 break;
case 3:
_strokewidth = mostCurrent._drawm._eraser_width4;
 break;
}
;
_sld.Initialize();
_target = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_target.Initialize((int) (0),(int) (0),_dummybutton.getWidth(),_dummybutton.getHeight());
_iconbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_menubitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The arrow overlay follows the orientation: portrait uses menu-up.png and landscape uses
// menu-left.png. It is drawn across the whole icon rect.
if (_currentorientation==mostCurrent._drawm._orientation_portrait) { 
_menubitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu-up.png");
 }else {
_menubitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu-left.png");
 };
_iconbitmap.InitializeMutable(_dummybutton.getWidth(),_dummybutton.getHeight());
_canvas.Initialize2((android.graphics.Bitmap)(_iconbitmap.getObject()));
_canvas.DrawColor(mostCurrent._drawm._color_highlight);
_cx = (float) (_offsetx);
_cy = (float) (_offsety);
_r = (float) (_strokewidth/(double)2+1);
_is = (float) (mostCurrent._drawm._icon_outline_thickness);
_canvas.DrawCircle(_cx,_cy,_r,mostCurrent._drawm._color_background,anywheresoftware.b4a.keywords.Common.True,_is);
_canvas.DrawCircle(_cx,_cy,_r,mostCurrent._drawm._color_eraser_outline,anywheresoftware.b4a.keywords.Common.False,_is);
_canvas.DrawBitmap((android.graphics.Bitmap)(_menubitmap.getObject()),(Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_target.getObject()));
_bd.Initialize((android.graphics.Bitmap)(_iconbitmap.getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_sld.AddState(_sld.State_Pressed,(android.graphics.drawable.Drawable)(_bd.getObject()));
_sld.AddState(_sld.State_Checked,(android.graphics.drawable.Drawable)(_bd.getObject()));
// A fresh mutable bitmap is allocated for the unchecked image, so drawing it leaves the bitmap
// behind the pressed and checked states untouched.
_iconbitmap.InitializeMutable(_dummybutton.getWidth(),_dummybutton.getHeight());
_canvas.Initialize2((android.graphics.Bitmap)(_iconbitmap.getObject()));
_canvas.DrawCircle(_cx,_cy,_r,mostCurrent._drawm._color_background,anywheresoftware.b4a.keywords.Common.True,_is);
_canvas.DrawCircle(_cx,_cy,_r,mostCurrent._drawm._color_eraser_outline,anywheresoftware.b4a.keywords.Common.False,_is);
_canvas.DrawBitmap((android.graphics.Bitmap)(_menubitmap.getObject()),(Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_target.getObject()));
_bd.Initialize((android.graphics.Bitmap)(_iconbitmap.getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// A negated state id matches when that state is false. It is added last because a state list uses
// the first entry that matches, so pressed and checked take precedence.
_sld.AddState(-_sld.State_Checked,(android.graphics.drawable.Drawable)(_bd.getObject()));
mostCurrent._eraserdrawables[_size] = _sld;
return "";
}
/**
 * Builds the radio icons for the four eraser sizes in the eraser palette. Each button gets a
 * highlighted checked image and a transparent unchecked image showing a circle of radius
 * width/2+1. The centre is taken from the first button and reused for all four, so the circles are
 * centred only when every button shares its size.
 */
public static String  _createerasersizebuttons() throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
double _offsetx = 0;
double _offsety = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconbitmap = null;
float _cx = 0f;
float _cy = 0f;
double _r = 0;
double _is = 0;
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_offsetx = mostCurrent._erasersize1button.getWidth()/(double)2;
_offsety = mostCurrent._erasersize1button.getHeight()/(double)2;
_sld.Initialize();
_iconbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cx = (float) ((int) (_offsetx));
_cy = (float) ((int) (_offsety));
_iconbitmap.InitializeMutable(mostCurrent._erasersize1button.getWidth(),mostCurrent._erasersize1button.getHeight());
_canvas.Initialize2((android.graphics.Bitmap)(_iconbitmap.getObject()));
_canvas.DrawColor(mostCurrent._drawm._color_highlight);
_r = mostCurrent._drawm._eraser_width1/(double)2+1;
_is = mostCurrent._drawm._icon_outline_thickness;
_canvas.DrawCircle(_cx,_cy,(float) (_r),mostCurrent._drawm._color_background,anywheresoftware.b4a.keywords.Common.True,(float) (_is));
_canvas.DrawCircle(_cx,_cy,(float) (_r),mostCurrent._drawm._color_eraser_outline,anywheresoftware.b4a.keywords.Common.False,(float) (_is));
_bd.Initialize((android.graphics.Bitmap)(_iconbitmap.getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_sld.AddState(_sld.State_Pressed,(android.graphics.drawable.Drawable)(_bd.getObject()));
_sld.AddState(_sld.State_Checked,(android.graphics.drawable.Drawable)(_bd.getObject()));
_iconbitmap.InitializeMutable(mostCurrent._erasersize1button.getWidth(),mostCurrent._erasersize1button.getHeight());
_canvas.Initialize2((android.graphics.Bitmap)(_iconbitmap.getObject()));
_canvas.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_r = mostCurrent._drawm._eraser_width1/(double)2+1;
_is = mostCurrent._drawm._icon_outline_thickness;
_canvas.DrawCircle(_cx,_cy,(float) (_r),mostCurrent._drawm._color_background,anywheresoftware.b4a.keywords.Common.True,(float) (_is));
_canvas.DrawCircle(_cx,_cy,(float) (_r),mostCurrent._drawm._color_eraser_outline,anywheresoftware.b4a.keywords.Common.False,(float) (_is));
_bd.Initialize((android.graphics.Bitmap)(_iconbitmap.getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_sld.AddState(-_sld.State_Checked,(android.graphics.drawable.Drawable)(_bd.getObject()));
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._erasersize1button.getObject())).RunMethod("setButtonDrawable",new Object[]{(Object)(_sld.getObject())});
_sld.Initialize();
_r = mostCurrent._drawm._eraser_width2/(double)2+1;
_is = mostCurrent._drawm._icon_outline_thickness;
_iconbitmap.InitializeMutable(mostCurrent._erasersize2button.getWidth(),mostCurrent._erasersize2button.getHeight());
_canvas.Initialize2((android.graphics.Bitmap)(_iconbitmap.getObject()));
_canvas.DrawColor(mostCurrent._drawm._color_highlight);
_canvas.DrawCircle(_cx,_cy,(float) (_r),mostCurrent._drawm._color_background,anywheresoftware.b4a.keywords.Common.True,(float) (_is));
_canvas.DrawCircle(_cx,_cy,(float) (_r),mostCurrent._drawm._color_eraser_outline,anywheresoftware.b4a.keywords.Common.False,(float) (_is));
_bd.Initialize((android.graphics.Bitmap)(_iconbitmap.getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_sld.AddState(_sld.State_Pressed,(android.graphics.drawable.Drawable)(_bd.getObject()));
_sld.AddState(_sld.State_Checked,(android.graphics.drawable.Drawable)(_bd.getObject()));
_iconbitmap.InitializeMutable(mostCurrent._erasersize2button.getWidth(),mostCurrent._erasersize2button.getHeight());
_canvas.Initialize2((android.graphics.Bitmap)(_iconbitmap.getObject()));
_canvas.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_canvas.DrawCircle(_cx,_cy,(float) (_r),mostCurrent._drawm._color_background,anywheresoftware.b4a.keywords.Common.True,(float) (_is));
_canvas.DrawCircle(_cx,_cy,(float) (_r),mostCurrent._drawm._color_eraser_outline,anywheresoftware.b4a.keywords.Common.False,(float) (_is));
_bd.Initialize((android.graphics.Bitmap)(_iconbitmap.getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_sld.AddState(-_sld.State_Checked,(android.graphics.drawable.Drawable)(_bd.getObject()));
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._erasersize2button.getObject())).RunMethod("setButtonDrawable",new Object[]{(Object)(_sld.getObject())});
_sld.Initialize();
_r = mostCurrent._drawm._eraser_width3/(double)2+1;
_is = mostCurrent._drawm._icon_outline_thickness;
_iconbitmap.InitializeMutable(mostCurrent._erasersize3button.getWidth(),mostCurrent._erasersize3button.getHeight());
_canvas.Initialize2((android.graphics.Bitmap)(_iconbitmap.getObject()));
_canvas.DrawColor(mostCurrent._drawm._color_highlight);
_canvas.DrawCircle(_cx,_cy,(float) (_r),mostCurrent._drawm._color_background,anywheresoftware.b4a.keywords.Common.True,(float) (_is));
_canvas.DrawCircle(_cx,_cy,(float) (_r),mostCurrent._drawm._color_eraser_outline,anywheresoftware.b4a.keywords.Common.False,(float) (_is));
_bd.Initialize((android.graphics.Bitmap)(_iconbitmap.getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_sld.AddState(_sld.State_Pressed,(android.graphics.drawable.Drawable)(_bd.getObject()));
_sld.AddState(_sld.State_Checked,(android.graphics.drawable.Drawable)(_bd.getObject()));
_iconbitmap.InitializeMutable(mostCurrent._erasersize3button.getWidth(),mostCurrent._erasersize3button.getHeight());
_canvas.Initialize2((android.graphics.Bitmap)(_iconbitmap.getObject()));
_canvas.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_canvas.DrawCircle(_cx,_cy,(float) (_r),mostCurrent._drawm._color_background,anywheresoftware.b4a.keywords.Common.True,(float) (_is));
_canvas.DrawCircle(_cx,_cy,(float) (_r),mostCurrent._drawm._color_eraser_outline,anywheresoftware.b4a.keywords.Common.False,(float) (_is));
_bd.Initialize((android.graphics.Bitmap)(_iconbitmap.getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_sld.AddState(-_sld.State_Checked,(android.graphics.drawable.Drawable)(_bd.getObject()));
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._erasersize3button.getObject())).RunMethod("setButtonDrawable",new Object[]{(Object)(_sld.getObject())});
_sld.Initialize();
_r = mostCurrent._drawm._eraser_width4/(double)2+1;
_is = mostCurrent._drawm._icon_outline_thickness;
_iconbitmap.InitializeMutable(mostCurrent._erasersize4button.getWidth(),mostCurrent._erasersize4button.getHeight());
_canvas.Initialize2((android.graphics.Bitmap)(_iconbitmap.getObject()));
_canvas.DrawColor(mostCurrent._drawm._color_highlight);
_canvas.DrawCircle(_cx,_cy,(float) (_r),mostCurrent._drawm._color_background,anywheresoftware.b4a.keywords.Common.True,(float) (_is));
_canvas.DrawCircle(_cx,_cy,(float) (_r),mostCurrent._drawm._color_eraser_outline,anywheresoftware.b4a.keywords.Common.False,(float) (_is));
_bd.Initialize((android.graphics.Bitmap)(_iconbitmap.getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_sld.AddState(_sld.State_Pressed,(android.graphics.drawable.Drawable)(_bd.getObject()));
_sld.AddState(_sld.State_Checked,(android.graphics.drawable.Drawable)(_bd.getObject()));
_iconbitmap.InitializeMutable(mostCurrent._erasersize4button.getWidth(),mostCurrent._erasersize4button.getHeight());
_canvas.Initialize2((android.graphics.Bitmap)(_iconbitmap.getObject()));
_canvas.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_canvas.DrawCircle(_cx,_cy,(float) (_r),mostCurrent._drawm._color_background,anywheresoftware.b4a.keywords.Common.True,(float) (_is));
_canvas.DrawCircle(_cx,_cy,(float) (_r),mostCurrent._drawm._color_eraser_outline,anywheresoftware.b4a.keywords.Common.False,(float) (_is));
_bd.Initialize((android.graphics.Bitmap)(_iconbitmap.getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_sld.AddState(-_sld.State_Checked,(android.graphics.drawable.Drawable)(_bd.getObject()));
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._erasersize4button.getObject())).RunMethod("setButtonDrawable",new Object[]{(Object)(_sld.getObject())});
return "";
}
/**
 * Returns a fresh two-state icon for a pen tool button: a circle in the pen's colour and alpha,
 * sized from its width key, with an outline and the menu arrow; the checked and pressed image adds
 * the highlight fill. For a width of 10 the radius is 6. A size matching no key leaves the width 0
 * and gives radius 1.
 */
public static anywheresoftware.b4a.objects.drawable.StateListDrawable  _createpenbuttondrawable(int _size,int _color,int _alpha) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
int _offsetx = 0;
int _offsety = 0;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _dummybutton = null;
int _strokewidth = 0;
int _finalcolor = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _target = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconbitmap = null;
float _cx = 0f;
float _cy = 0f;
float _r = 0f;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _menubitmap = null;
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// the first pen size button serves as the reference for icon dimensions
_dummybutton = mostCurrent._pensize1button;
_offsetx = (int) (_dummybutton.getWidth()/(double)2);
_offsety = (int) (_dummybutton.getHeight()/(double)2);
// Alpha is folded into the fill colour here, so a translucent pen's icon shows its true
// transparency.
_finalcolor = mostCurrent._drawm._combinecolorandalpha(mostCurrent.activityBA,_color,_alpha);
switch (BA.switchObjectToInt(_size,mostCurrent._drawm._draw_size1,mostCurrent._drawm._draw_size2,mostCurrent._drawm._draw_size3,mostCurrent._drawm._draw_size4)) {
case 0:
_strokewidth = mostCurrent._drawm._draw_width1;
 break;
case 1:
_strokewidth = mostCurrent._drawm._draw_width2;
 break;
case 2:
_strokewidth = mostCurrent._drawm._draw_width3;
 break;
case 3:
_strokewidth = mostCurrent._drawm._draw_width4;
 break;
}
;
_sld.Initialize();
_target = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_target.Initialize((int) (0),(int) (0),_dummybutton.getWidth(),_dummybutton.getHeight());
_iconbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cx = (float) (_offsetx);
_cy = (float) (_offsety);
_r = (float) (_strokewidth/(double)2+1);
_menubitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if (_currentorientation==mostCurrent._drawm._orientation_portrait) { 
_menubitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu-up.png");
 }else {
_menubitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu-left.png");
 };
_iconbitmap.InitializeMutable(_dummybutton.getWidth(),_dummybutton.getHeight());
_canvas.Initialize2((android.graphics.Bitmap)(_iconbitmap.getObject()));
_canvas.DrawColor(mostCurrent._drawm._color_highlight);
_canvas.DrawCircle(_cx,_cy,_r,_finalcolor,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_canvas.DrawCircle(_cx,_cy,_r,mostCurrent._drawm._color_pen_outline,anywheresoftware.b4a.keywords.Common.False,mostCurrent._drawm._icon_outline_thickness);
_canvas.DrawBitmap((android.graphics.Bitmap)(_menubitmap.getObject()),(Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_target.getObject()));
_bd.Initialize((android.graphics.Bitmap)(_iconbitmap.getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_sld.AddState(_sld.State_Pressed,(android.graphics.drawable.Drawable)(_bd.getObject()));
_sld.AddState(_sld.State_Checked,(android.graphics.drawable.Drawable)(_bd.getObject()));
_iconbitmap.InitializeMutable(_dummybutton.getWidth(),_dummybutton.getHeight());
_canvas.Initialize2((android.graphics.Bitmap)(_iconbitmap.getObject()));
_canvas.DrawCircle(_cx,_cy,_r,_finalcolor,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_canvas.DrawCircle(_cx,_cy,_r,mostCurrent._drawm._color_pen_outline,anywheresoftware.b4a.keywords.Common.False,mostCurrent._drawm._icon_outline_thickness);
_canvas.DrawBitmap((android.graphics.Bitmap)(_menubitmap.getObject()),(Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_target.getObject()));
_bd.Initialize((android.graphics.Bitmap)(_iconbitmap.getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_sld.AddState(-_sld.State_Checked,(android.graphics.drawable.Drawable)(_bd.getObject()));
return _sld;
}
/**
 * Makes one palette colour button: the checked and pressed image is the colour with a gray tick
 * icon stretched over the whole button, and the unchecked image is the plain colour. The finished
 * state list replaces the radio mark through setButtonDrawable.
 */
public static String  _createpencolorbutton(anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _radiobutton,int _color) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _target = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconbitmap = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _tickbitmap = null;
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_target = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_sld.Initialize();
_target.Initialize((int) (0),(int) (0),_radiobutton.getWidth(),_radiobutton.getHeight());
_iconbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconbitmap.InitializeMutable(_radiobutton.getWidth(),_radiobutton.getHeight());
_canvas.Initialize2((android.graphics.Bitmap)(_iconbitmap.getObject()));
_canvas.DrawColor(_color);
_tickbitmap = mostCurrent._drawm._createbitmapfromiconcode(mostCurrent.activityBA,mostCurrent._drawm._icon_check,anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (40),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_canvas.DrawBitmap((android.graphics.Bitmap)(_tickbitmap.getObject()),(Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_target.getObject()));
_bd.Initialize((android.graphics.Bitmap)(_iconbitmap.getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_sld.AddState(_sld.State_Pressed,(android.graphics.drawable.Drawable)(_bd.getObject()));
_sld.AddState(_sld.State_Checked,(android.graphics.drawable.Drawable)(_bd.getObject()));
_iconbitmap.InitializeMutable(_radiobutton.getWidth(),_radiobutton.getHeight());
_canvas.Initialize2((android.graphics.Bitmap)(_iconbitmap.getObject()));
_canvas.DrawColor(_color);
_bd.Initialize((android.graphics.Bitmap)(_iconbitmap.getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_sld.AddState(-_sld.State_Checked,(android.graphics.drawable.Drawable)(_bd.getObject()));
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _radiobutton.getObject())).RunMethod("setButtonDrawable",new Object[]{(Object)(_sld.getObject())});
return "";
}
public static String  _createpencolorbuttons() throws Exception{
// Only the eight solid colour buttons are built here. The alpha button's swatch depends on the
// active pen's colour, so _updatepenalphabutton draws it whenever the colour changes.
_createpencolorbutton(mostCurrent._redbutton,mostCurrent._drawm._color_red);
_createpencolorbutton(mostCurrent._greenbutton,mostCurrent._drawm._color_green);
_createpencolorbutton(mostCurrent._bluebutton,mostCurrent._drawm._color_blue);
_createpencolorbutton(mostCurrent._purplebutton,mostCurrent._drawm._color_purple);
_createpencolorbutton(mostCurrent._magentabutton,mostCurrent._drawm._color_magenta);
_createpencolorbutton(mostCurrent._yellowbutton,mostCurrent._drawm._color_yellow);
_createpencolorbutton(mostCurrent._cyanbutton,mostCurrent._drawm._color_cyan);
_createpencolorbutton(mostCurrent._blackbutton,mostCurrent._drawm._color_black);
return "";
}
/**
 * Builds the four pen-size radio icons: black dots of radius width/2+1 on a highlighted background
 * when checked and a transparent one when not. As with the eraser sizes, every dot is centred on
 * the first button's midpoint.
 */
public static String  _createpensizebuttons() throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
double _offsetx = 0;
double _offsety = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconbitmap = null;
float _cx = 0f;
float _cy = 0f;
double _r = 0;
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_offsetx = mostCurrent._pensize1button.getWidth()/(double)2;
_offsety = mostCurrent._pensize1button.getHeight()/(double)2;
_sld.Initialize();
_iconbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cx = (float) ((int) (_offsetx));
_cy = (float) ((int) (_offsety));
_iconbitmap.InitializeMutable(mostCurrent._pensize1button.getWidth(),mostCurrent._pensize1button.getHeight());
_canvas.Initialize2((android.graphics.Bitmap)(_iconbitmap.getObject()));
_canvas.DrawColor(mostCurrent._drawm._color_highlight);
_r = mostCurrent._drawm._draw_width1/(double)2+1;
_canvas.DrawCircle(_cx,_cy,(float) (_r),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_bd.Initialize((android.graphics.Bitmap)(_iconbitmap.getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_sld.AddState(_sld.State_Pressed,(android.graphics.drawable.Drawable)(_bd.getObject()));
_sld.AddState(_sld.State_Checked,(android.graphics.drawable.Drawable)(_bd.getObject()));
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._pensize1button.getObject())).RunMethod("setButtonDrawable",new Object[]{(Object)(_sld.getObject())});
_iconbitmap.InitializeMutable(mostCurrent._pensize1button.getWidth(),mostCurrent._pensize1button.getHeight());
_canvas.Initialize2((android.graphics.Bitmap)(_iconbitmap.getObject()));
_canvas.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_canvas.DrawCircle(_cx,_cy,(float) (_r),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_bd.Initialize((android.graphics.Bitmap)(_iconbitmap.getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_sld.AddState(-_sld.State_Checked,(android.graphics.drawable.Drawable)(_bd.getObject()));
_sld.Initialize();
_r = mostCurrent._drawm._draw_width2/(double)2+1;
_iconbitmap.InitializeMutable(mostCurrent._pensize2button.getWidth(),mostCurrent._pensize2button.getHeight());
_canvas.Initialize2((android.graphics.Bitmap)(_iconbitmap.getObject()));
_canvas.DrawColor(mostCurrent._drawm._color_highlight);
_canvas.DrawCircle(_cx,_cy,(float) (_r),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_bd.Initialize((android.graphics.Bitmap)(_iconbitmap.getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_sld.AddState(_sld.State_Pressed,(android.graphics.drawable.Drawable)(_bd.getObject()));
_sld.AddState(_sld.State_Checked,(android.graphics.drawable.Drawable)(_bd.getObject()));
_iconbitmap.InitializeMutable(mostCurrent._pensize2button.getWidth(),mostCurrent._pensize2button.getHeight());
_canvas.Initialize2((android.graphics.Bitmap)(_iconbitmap.getObject()));
_canvas.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_canvas.DrawCircle(_cx,_cy,(float) (_r),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_bd.Initialize((android.graphics.Bitmap)(_iconbitmap.getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_sld.AddState(-_sld.State_Checked,(android.graphics.drawable.Drawable)(_bd.getObject()));
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._pensize2button.getObject())).RunMethod("setButtonDrawable",new Object[]{(Object)(_sld.getObject())});
_sld.Initialize();
_r = mostCurrent._drawm._draw_width3/(double)2+1;
_iconbitmap.InitializeMutable(mostCurrent._pensize3button.getWidth(),mostCurrent._pensize3button.getHeight());
_canvas.Initialize2((android.graphics.Bitmap)(_iconbitmap.getObject()));
_canvas.DrawColor(mostCurrent._drawm._color_highlight);
_canvas.DrawCircle(_cx,_cy,(float) (_r),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_bd.Initialize((android.graphics.Bitmap)(_iconbitmap.getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_sld.AddState(_sld.State_Pressed,(android.graphics.drawable.Drawable)(_bd.getObject()));
_sld.AddState(_sld.State_Checked,(android.graphics.drawable.Drawable)(_bd.getObject()));
_iconbitmap.InitializeMutable(mostCurrent._pensize3button.getWidth(),mostCurrent._pensize3button.getHeight());
_canvas.Initialize2((android.graphics.Bitmap)(_iconbitmap.getObject()));
_canvas.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_canvas.DrawCircle(_cx,_cy,(float) (_r),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_bd.Initialize((android.graphics.Bitmap)(_iconbitmap.getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_sld.AddState(-_sld.State_Checked,(android.graphics.drawable.Drawable)(_bd.getObject()));
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._pensize3button.getObject())).RunMethod("setButtonDrawable",new Object[]{(Object)(_sld.getObject())});
_sld.Initialize();
_r = mostCurrent._drawm._draw_width4/(double)2+1;
_iconbitmap.InitializeMutable(mostCurrent._pensize4button.getWidth(),mostCurrent._pensize4button.getHeight());
_canvas.Initialize2((android.graphics.Bitmap)(_iconbitmap.getObject()));
_canvas.DrawColor(mostCurrent._drawm._color_highlight);
_canvas.DrawCircle(_cx,_cy,(float) (_r),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_bd.Initialize((android.graphics.Bitmap)(_iconbitmap.getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_sld.AddState(_sld.State_Pressed,(android.graphics.drawable.Drawable)(_bd.getObject()));
_sld.AddState(_sld.State_Checked,(android.graphics.drawable.Drawable)(_bd.getObject()));
_iconbitmap.InitializeMutable(mostCurrent._pensize4button.getWidth(),mostCurrent._pensize4button.getHeight());
_canvas.Initialize2((android.graphics.Bitmap)(_iconbitmap.getObject()));
_canvas.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_canvas.DrawCircle(_cx,_cy,(float) (_r),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_bd.Initialize((android.graphics.Bitmap)(_iconbitmap.getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_sld.AddState(-_sld.State_Checked,(android.graphics.drawable.Drawable)(_bd.getObject()));
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._pensize4button.getObject())).RunMethod("setButtonDrawable",new Object[]{(Object)(_sld.getObject())});
return "";
}
/**
 * Calls the static Bitmap.createScaledBitmap through JavaObject reflection and wraps the new
 * Android bitmap. The antialias flag is passed as that method's filter argument.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _createscaledbitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _inbitmap,int _width,int _height,boolean _antialias) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo.InitializeStatic("android.graphics.Bitmap");
return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_jo.RunMethod("createScaledBitmap",new Object[]{(Object)(_inbitmap.getObject()),(Object)(_width),(Object)(_height),(Object)(_antialias)}))));
}
public static String  _cyanbutton_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_setpencolor(_currentmode,mostCurrent._drawm._color_cyan);
_setpenalpha(_currentmode,mostCurrent._drawm._alpha_solid);
_updatepenalphabutton();
 };
return "";
}
/**
 * Event types follow MotionEvent: 0 is down, 1 is up and 2 is move. Other types, such as cancel,
 * only repaint. Returning true consumes the touch, so the move and up events of the same gesture
 * keep arriving here.
 */
public static boolean  _drawingpanel_gesture_ontouch(int _eventtype,float _x,float _y,Object _motionevent) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _modrect = null;
// Any contact marks the page as changed, even a tap that draws nothing, so leaving afterwards
// brings up the unsaved-changes dialog.
_savestate = anywheresoftware.b4a.keywords.Common.False;
switch (_eventtype) {
case 0:
_hideallpalettes();
mostCurrent._promptlabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The sentinels are cleared and the box is shrunk to the single touch point, so the finished box
// covers only this stroke.
_resetminmaxxy();
_updateminmaxxy(_x,_y);
_miny = _y;
_maxy = _y;
_oldx = _x;
_oldy = _y;
 break;
case 2:
// Coordinates are truncated to whole pixels before drawing, while _oldx and _oldy keep the float
// values for the next segment.
_drawlineonpanel((int) (_oldx),(int) (_oldy),(int) (_x),(int) (_y));
_oldx = _x;
_oldy = _y;
_updateminmaxxy(_x,_y);
 break;
case 1:
_updateminmaxxy(_x,_y);
_padminmaxxy();
_modrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// Example: a stroke from (100,50) to (140,90) with width 8 gives a pad of 5, so the undo rectangle
// is (95,45)-(145,95).
_modrect.Initialize((int) (_minx),(int) (_miny),(int) (_maxx),(int) (_maxy));
_storeforundo(_modrect);
_updateundostate();
 break;
}
;
mostCurrent._drawingpanel.Invalidate();
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Draws one straight segment in the shared stroke colour and width, then a filled disc of radius
 * width/2 at its end point so consecutive segments join smoothly. With width 12 the disc radius is
 * 6. For a translucent pen, the disc uses drawm's separate gap alpha; solid pens and the eraser
 * use the stroke colour itself.
 */
public static String  _drawlineonpanel(int _fromx,int _fromy,int _tox,int _toy) throws Exception{
double _f = 0;
mostCurrent._panelcanvas.DrawLine((float) (_fromx),(float) (_fromy),(float) (_tox),(float) (_toy),_currentstrokecolor,_currentstrokewidth);
if (_currentmode==_mode_pen1 && _currentpen1alpha==mostCurrent._drawm._alpha_translucent) { 
_f = _currentstrokewidth/(double)2;
mostCurrent._panelcanvas.DrawCircle((float) (_tox),(float) (_toy),(float) (_f),mostCurrent._drawm._combinecolorandalpha(mostCurrent.activityBA,_currentstrokecolor,mostCurrent._drawm._alpha_translucent_gap),anywheresoftware.b4a.keywords.Common.True,(float) (1));
 }else if(_currentmode==_mode_pen2 && _currentpen2alpha==mostCurrent._drawm._alpha_translucent) { 
_f = _currentstrokewidth/(double)2;
mostCurrent._panelcanvas.DrawCircle((float) (_tox),(float) (_toy),(float) (_f),mostCurrent._drawm._combinecolorandalpha(mostCurrent.activityBA,_currentstrokecolor,mostCurrent._drawm._alpha_translucent_gap),anywheresoftware.b4a.keywords.Common.True,(float) (1));
 }else {
_f = _currentstrokewidth/(double)2;
mostCurrent._panelcanvas.DrawCircle((float) (_tox),(float) (_toy),(float) (_f),_currentstrokecolor,anywheresoftware.b4a.keywords.Common.True,(float) (1));
 };
return "";
}
public static String  _enableundobutton(boolean _value) throws Exception{
// Disabling the button also dims its text colour to drawm's disabled colour; enabling restores
// gray.
mostCurrent._undobutton.setEnabled(_value);
if (_value) { 
mostCurrent._undobutton.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 }else {
mostCurrent._undobutton.setTextColor(mostCurrent._drawm._color_icon_disabled);
 };
return "";
}
public static boolean  _enoughmemoryforundo() throws Exception{
long _bytesrequired = 0L;
// 4 bytes per pixel of the drawing panel
_bytesrequired = (long) (mostCurrent._drawingpanel.getWidth()*mostCurrent._drawingpanel.getHeight()*4);
return (Cache.getFreeMemory()>(3*_bytesrequired));
}
public static String  _eraserbutton_click() throws Exception{
// Android toggles a ToggleButton on every click, so a tap on the active eraser would uncheck it.
// The button is re-checked after toggling the palette, and only the first tap switches modes.
if (_currentmode==_mode_eraser) { 
_showeraserpalette(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._eraserpalette.getVisible()));
mostCurrent._eraserbutton.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
_selectmode(_mode_eraser);
 };
return "";
}
public static String  _eraserbutton_longclick() throws Exception{
// Sender is the view that raised the click, so the tooltip is anchored to the pressed button.
mostCurrent._drawm._showtooltip(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))),"Eraser");
return "";
}
public static String  _erasersize1button_checkedchange(boolean _checked) throws Exception{
// Any check change closes the palette, including the uncheck fired when another size is picked, so
// choosing a size dismisses it at once.
if (_checked) { 
_seterasersize(mostCurrent._drawm._eraser_size1);
 };
_showeraserpalette(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _erasersize2button_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_seterasersize(mostCurrent._drawm._draw_size2);
 };
_showeraserpalette(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _erasersize3button_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_seterasersize(mostCurrent._drawm._draw_size3);
 };
_showeraserpalette(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _erasersize4button_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_seterasersize(mostCurrent._drawm._draw_size4);
 };
_showeraserpalette(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Elapsed time is hours*60 + minutes of the period since the exam start. Example: 1 h 25 min gives
 * 85. The exam ends once this reaches _examnowtime.
 */
public static String  _examtimer_tick() throws Exception{
b4a.example.dateutils._period _p1 = null;
int _tmax1 = 0;
_p1 = new b4a.example.dateutils._period();
_p1 = mostCurrent._dateutils._periodbetween(mostCurrent.activityBA,mostCurrent._datasource._examstarttime,DateTime.getNow());
// elapsed exam time in minutes
_tmax1 = (int) (_p1.Hours*60+_p1.Minutes);
if (_tmax1>=mostCurrent._datasource._examnowtime) { 
// The timer is stopped first so that no further tick repeats the save while the activity closes.
// The page is then written and showexam's ExamTimer_Tick is queued to run once that component can
// handle it.
_examtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_saveimage();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._showexam.getObject()),"ExamTimer_Tick");
mostCurrent._activity.Finish();
 };
return "";
}
public static void  _exitbutton_click() throws Exception{
// Starts the exit flow as a resumable sub. The first resume call runs until the dialog's WaitFor
// and returns, so the UI thread is not blocked while the dialog is open.
ResumableSub_exitButton_Click rsub = new ResumableSub_exitButton_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine for the exit flow. State 1 branches on _savestate: a saved page goes to state 3
 * and leaves at once. An unsaved page shows a three-button dialog in Arabic or English (states 8
 * or 10), then waits at state 11 and resumes at 21 with the button that was pressed.
 */
public static class ResumableSub_exitButton_Click extends BA.ResumableSub {
public ResumableSub_exitButton_Click(students.one.onlineexam.drawpad parent) {
this.parent = parent;
}
students.one.onlineexam.drawpad parent;
int _dialogresult = 0;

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
                this.state = 20;
                if (_savestate) {
                    this.state = 3;
                } else {
                    this.state = 5;
                }
                break;
            case 3:
                this.state = 20;
                // Before finishing, showexam's CheckDrawBt and then its ExamTimer_Tick are queued
                // in that order. The exit paths through states 14 and 16 queue the same pair.
                anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._showexam.getObject()),"CheckDrawBt");
                anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._showexam.getObject()),"ExamTimer_Tick");
                mostCurrent._activity.Finish();
                break;
            case 5:
                this.state = 6;
                break;
            case 6:
                this.state = 11;
                if ((mostCurrent._datasource._langstr).equals("ar")) {
                    this.state = 8;
                } else {
                    this.state = 10;
                }
                break;
            case 8:
                this.state = 11;
                anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("لم يتم حفظ التغيرات"),BA.ObjectToCharSequence("خروج"),"حفظ وخروج","الغاء","اغلاق بدون حفظ",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,anywheresoftware.b4a.keywords.Common.False);
                break;
            case 10:
                this.state = 11;
                anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("You Did Not Save Change"),BA.ObjectToCharSequence("Exit"),"Save and Exit","Cancel","Exit Without Save",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,anywheresoftware.b4a.keywords.Common.False);
                break;
            case 11:
                this.state = 12;
                // WaitFor registers this sub to be resumed on msgbox_result. The state is set to
                // 21 before returning, so the next resume reads the answer from result[0].
                anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
                this.state = 21;
                return;
            case 21:
                this.state = 12;
                _dialogresult = (Integer) result[0];
                break;
            case 12:
                this.state = 19;
                // The dialog's buttons map as follows: POSITIVE is save and exit, NEGATIVE is exit
                // without saving, and CANCEL stays on the pad. Any other value falls through to
                // the end without leaving.
                if (_dialogresult == anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
                    this.state = 14;
                } else if (_dialogresult == anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) {
                    this.state = 16;
                } else if (_dialogresult == anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) {
                    this.state = 18;
                }
                break;
            case 14:
                this.state = 19;
                _saveimage();
                anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._showexam.getObject()),"CheckDrawBt");
                anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._showexam.getObject()),"ExamTimer_Tick");
                mostCurrent._activity.Finish();
                break;
            case 16:
                this.state = 19;
                anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._showexam.getObject()),"CheckDrawBt");
                anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._showexam.getObject()),"ExamTimer_Tick");
                mostCurrent._activity.Finish();
                break;
            case 18:
                this.state = 19;
                break;
            case 19:
                this.state = 20;
                break;
            case 20:
                this.state = -1;
                break;
            default:
                break;
        }
    }
}
}
/**
 * Runs on each creation of the activity through the globals event. It gives the new instance fresh
 * gesture, bitmap and view wrappers, and an eraser array of five empty drawables. Process-level
 * state, such as pen settings and the timer, lives in _process_globals and persists across
 * recreations.
 */
public static String  _globals() throws Exception{
mostCurrent._gd = new GestureDetectorForB4A();
mostCurrent._bmplus = new BitmapPlus();
_currentstrokewidth = 0;
_currentstrokecolor = 0;
mostCurrent._eraserdrawables = new StateListDrawable[5];
for (int _i = 0; _i < mostCurrent._eraserdrawables.length; _i++) {
mostCurrent._eraserdrawables[_i] = new StateListDrawable();
}
_minx = 0f;
_maxx = 0f;
_miny = 0f;
_maxy = 0f;
_oldx = 0f;
_oldy = 0f;
mostCurrent._panelrect = new CanvasWrapper.RectWrapper();
mostCurrent._drawingpanel = new PanelWrapper();
mostCurrent._controlspanel = new PanelWrapper();
mostCurrent._panelcanvas = new CanvasWrapper();
mostCurrent._promptlabel = new LabelWrapper();
mostCurrent._pen1button = new CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._pen2button = new CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._eraserbutton = new CompoundButtonWrapper.ToggleButtonWrapper();
mostCurrent._undobutton = new ButtonWrapper();
mostCurrent._clearbutton = new ButtonWrapper();
mostCurrent._exitbutton = new ButtonWrapper();
mostCurrent._penpalette = new PanelWrapper();
mostCurrent._eraserpalette = new PanelWrapper();
mostCurrent._penclosebutton = new ButtonWrapper();
mostCurrent._pensize1button = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._pensize2button = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._pensize3button = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._pensize4button = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._erasersize1button = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._erasersize2button = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._erasersize3button = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._erasersize4button = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._redbutton = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._greenbutton = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._bluebutton = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._purplebutton = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._magentabutton = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._yellowbutton = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._cyanbutton = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._blackbutton = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._alphabutton = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._addbutton = new ButtonWrapper();
_savestate = false;
_currentpageid = 0;
return "";
}
/**
 * Gives the same result as _checksave when no file exists: a cleared panel, an undo base reset to
 * the blank page, pen 1 selected and the prompt shown.
 */
public static String  _gotonewpage() throws Exception{
_cleardrawing();
_currentmode = (int) (0);
_resetundo();
_pen1button_click();
mostCurrent._promptlabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _greenbutton_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_setpencolor(_currentmode,mostCurrent._drawm._color_green);
_setpenalpha(_currentmode,mostCurrent._drawm._alpha_solid);
_updatepenalphabutton();
 };
return "";
}
public static String  _hideallpalettes() throws Exception{
// Both pens share the single _penpalette view, so either call hides it. The pen number only
// matters when showing.
_showpenpalette((int) (1),anywheresoftware.b4a.keywords.Common.False);
_showpenpalette((int) (2),anywheresoftware.b4a.keywords.Common.False);
_showeraserpalette(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _magentabutton_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_setpencolor(_currentmode,mostCurrent._drawm._color_magenta);
_setpenalpha(_currentmode,mostCurrent._drawm._alpha_solid);
_updatepenalphabutton();
 };
return "";
}
/**
 * Empty handler named after the event that the two resumable subs wait for.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _padminmaxxy() throws Exception{
double _offset1 = 0;
float _tempf = 0f;
// widen the modified area by half the stroke so the undo snapshot covers it
_offset1 = _currentstrokewidth/(double)2+1;
// Clamping keeps the rectangle inside the panel. For example, a minimum x of 3 with a pad of 5
// becomes 0, and on a 1080-wide panel a maximum x of 1078 becomes 1080.
_tempf = (float) (anywheresoftware.b4a.keywords.Common.Max(0,_minx-_offset1));
_minx = _tempf;
_tempf = (float) (anywheresoftware.b4a.keywords.Common.Max(0,_miny-_offset1));
_miny = _tempf;
_tempf = (float) (anywheresoftware.b4a.keywords.Common.Min(mostCurrent._drawingpanel.getWidth(),_maxx+_offset1));
_maxx = _tempf;
_tempf = (float) (anywheresoftware.b4a.keywords.Common.Min(mostCurrent._drawingpanel.getHeight(),_maxy+_offset1));
_maxy = _tempf;
return "";
}
public static String  _pen1button_click() throws Exception{
// Tapping the active pen toggles its palette and re-checks the toggle button, since the click has
// just unchecked it. Tapping an inactive pen applies that pen's size and switches modes.
if (_currentmode==_mode_pen1) { 
_showpenpalette((int) (1),anywheresoftware.b4a.keywords.Common.Not(mostCurrent._penpalette.getVisible()));
mostCurrent._pen1button.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
_setpensize((int) (1),_currentpen1size);
_selectmode(_mode_pen1);
 };
return "";
}
public static String  _pen1button_longclick() throws Exception{
mostCurrent._drawm._showtooltip(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))),"Pen 1");
return "";
}
public static String  _pen2button_click() throws Exception{
if (_currentmode==_mode_pen2) { 
_showpenpalette((int) (2),anywheresoftware.b4a.keywords.Common.Not(mostCurrent._penpalette.getVisible()));
mostCurrent._pen2button.setChecked(anywheresoftware.b4a.keywords.Common.True);
 }else {
_setpensize((int) (2),_currentpen2size);
_selectmode(_mode_pen2);
 };
return "";
}
public static String  _pen2button_longclick() throws Exception{
mostCurrent._drawm._showtooltip(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))),"Pen 2");
return "";
}
public static String  _penclosebutton_click() throws Exception{
// The pen number is ignored when hiding, so this closes the palette for either pen.
_showpenpalette((int) (1),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _penpalette_click() throws Exception{
return "";
}
public static String  _pensize1button_checkedchange(boolean _checked) throws Exception{
// The current mode is passed as the pen number, and any value other than 1 updates pen 2. The size
// therefore goes to whichever pen's palette is open.
if (_checked) { 
_setpensize(_currentmode,mostCurrent._drawm._draw_size1);
 };
return "";
}
public static String  _pensize2button_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_setpensize(_currentmode,mostCurrent._drawm._draw_size2);
 };
return "";
}
public static String  _pensize3button_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_setpensize(_currentmode,mostCurrent._drawm._draw_size3);
 };
return "";
}
public static String  _pensize4button_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_setpensize(_currentmode,mostCurrent._drawm._draw_size4);
 };
return "";
}
public static String  _preparefordrawing() throws Exception{
// Order matters here. The icons need the sizes LoadLayout gave the buttons, and _panelrect must
// wait until the canvas has a bitmap to measure. The gesture prefix drawingPanel_gesture routes
// touches to _drawingpanel_gesture_ontouch.
mostCurrent._drawingpanel.setColor(mostCurrent._drawm._color_background);
_setupbuttons();
mostCurrent._panelcanvas.Initialize((android.view.View)(mostCurrent._drawingpanel.getObject()));
mostCurrent._panelrect.Initialize((int) (0),(int) (0),mostCurrent._panelcanvas.getBitmap().getWidth(),mostCurrent._panelcanvas.getBitmap().getHeight());
mostCurrent._gd.SetOnGestureListener(processBA,(android.view.View)(mostCurrent._drawingpanel.getObject()),"drawingPanel_gesture");
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process. The pen, eraser and undo state and the timer set here survive activity
// recreation, whereas _globals rebuilds the view wrappers for each instance.
_mode_pen1 = 1;
_mode_pen2 = 2;
_mode_eraser = 3;
_currentorientation = 0;
_currentpen1size = 0;
_currentpen2size = 0;
_currentpen1color = 0;
_currentpen2color = 0;
_currentpen1alpha = 0;
_currentpen2alpha = 0;
_currenterasersize = 0;
_undohistory = new List();
_undopanelbitmap = new CanvasWrapper.BitmapWrapper();
_currentmode = 0;
_examtimer = new Timer();
return "";
}
public static void  _prompttoclearpage() throws Exception{
ResumableSub_promptToClearPage rsub = new ResumableSub_promptToClearPage(null);
rsub.resume(processBA, null);
}
/**
 * States run 0, 5, 1, then 3 or 4, then -1. The dialog is shown and awaited in state 0, the answer
 * is stored in 5, and only a POSITIVE answer reaches state 3, which wipes the panel, resets undo
 * and shows the prompt again. _savestate is not changed here.
 */
public static class ResumableSub_promptToClearPage extends BA.ResumableSub {
public ResumableSub_promptToClearPage(students.one.onlineexam.drawpad parent) {
this.parent = parent;
}
students.one.onlineexam.drawpad parent;
String _dialogtext = "";
int _dialogresult = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                this.state = 1;
                _dialogtext = "Wipe this drawing?"+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"(Cannot be undone)";
                anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(_dialogtext),BA.ObjectToCharSequence("Clear Page"),"Clear Page & Links","Cancel","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),processBA,anywheresoftware.b4a.keywords.Common.False);
                anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
                this.state = 5;
                return;
            case 5:
                this.state = 1;
                _dialogresult = (Integer) result[0];
                break;
            case 1:
                this.state = 4;
                if (_dialogresult==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
                    this.state = 3;
                }
                break;
            case 3:
                this.state = 4;
                _cleardrawing();
                _resetundo();
                mostCurrent._promptlabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
                break;
            case 4:
                this.state = -1;
                break;
            default:
                break;
        }
    }
}
}
public static String  _purplebutton_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_setpencolor(_currentmode,mostCurrent._drawm._color_purple);
_setpenalpha(_currentmode,mostCurrent._drawm._alpha_solid);
_updatepenalphabutton();
 };
return "";
}
public static String  _redbutton_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_setpencolor(_currentmode,mostCurrent._drawm._color_red);
_setpenalpha(_currentmode,mostCurrent._drawm._alpha_solid);
_updatepenalphabutton();
 };
return "";
}
public static String  _resetminmaxxy() throws Exception{
// Sentinels chosen so that the first _updateminmaxxy call replaces all four. Any real coordinate
// is below 999999 and above -1.
_minx = (float) (999999);
_miny = (float) (999999);
_maxx = (float) (-1);
_maxy = (float) (-1);
return "";
}
public static String  _resetundo() throws Exception{
// After clearing the list, the undo base is taken from the current panel. Undo can then return
// only to this point, and the button is disabled because the list is empty.
_undohistory.Clear();
_undopanelbitmap.Initialize3((android.graphics.Bitmap)(mostCurrent._panelcanvas.getBitmap().getObject()));
_updateundostate();
return "";
}
public static String  _saveimage() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _newbitmap = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap1 = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_bitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bitmap1.Initialize3((android.graphics.Bitmap)(mostCurrent._panelcanvas.getBitmap().getObject()));
anywheresoftware.b4a.keywords.Common.LogImpl("413172739","old W :"+BA.NumberToString(_bitmap1.getWidth())+":"+BA.NumberToString(_bitmap1.getHeight()),0);
_newbitmap = _createscaledbitmap(_bitmap1,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160)),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160))*(_bitmap1.getHeight()/(double)_bitmap1.getWidth())),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("413172742","new W :"+BA.NumberToString(_newbitmap.getWidth())+":"+BA.NumberToString(_newbitmap.getHeight()),0);
// The output file follows the page: with _imgqid 7, page 1 writes "7.png" and page 2 writes
// "7-1.png". Passing false as the append flag overwrites any earlier save.
if (_currentpageid==1) { 
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._drawm._temppath,BA.NumberToString(mostCurrent._drawm._imgqid)+".png",anywheresoftware.b4a.keywords.Common.False);
 }else {
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._drawm._temppath,BA.NumberToString(mostCurrent._drawm._imgqid)+"-1.png",anywheresoftware.b4a.keywords.Common.False);
 };
// The full panel bitmap is written. PNG is lossless, so Android ignores the quality value of 50
// for this format.
mostCurrent._panelcanvas.getBitmap().WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (50),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_savestate = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _selectmode(int _m) throws Exception{
// Palettes are hidden only on a real mode change. Re-selecting the current mode keeps an open
// palette, which the button click handlers rely on when toggling it.
if (_m!=_currentmode) { 
_currentmode = _m;
_hideallpalettes();
 };
// All three tool toggles are unchecked before the selected one is checked, so only the active tool
// appears checked. An id matching none of them, such as 0, leaves all three unchecked.
mostCurrent._pen1button.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pen2button.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._eraserbutton.setChecked(anywheresoftware.b4a.keywords.Common.False);
switch (BA.switchObjectToInt(_m,_mode_pen1,_mode_pen2,_mode_eraser)) {
case 0:
// Size is set before colour, so the shared width and colour both reflect the chosen pen when the
// first stroke is drawn.
_setpensize((int) (1),_currentpen1size);
_setpencolor((int) (1),_currentpen1color);
mostCurrent._pen1button.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
case 1:
_setpensize((int) (2),_currentpen2size);
_setpencolor((int) (2),_currentpen2color);
mostCurrent._pen2button.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
case 2:
_seterasersize(_currenterasersize);
// In eraser mode strokes are painted in the background colour, so erasing is drawing, and undo
// records it like any other stroke.
_currentstrokecolor = mostCurrent._drawm._color_background;
mostCurrent._eraserbutton.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
}
;
return "";
}
public static String  _setdefaultcontrols() throws Exception{
// The setters take the pen number directly, so the mode set here only decides which value the
// method leaves behind. Pen 2 is left as the mode, and the eraser call sets the shared width last.
_currentmode = _mode_pen1;
_setpensize((int) (1),mostCurrent._drawm._pen1_size_default);
_setpencolor((int) (1),mostCurrent._drawm._pen1_color_default);
_setpenalpha((int) (1),mostCurrent._drawm._pen1_alpha_default);
_currentmode = _mode_pen2;
_setpensize((int) (2),mostCurrent._drawm._pen2_size_default);
_setpencolor((int) (2),mostCurrent._drawm._pen2_color_default);
_setpenalpha((int) (2),mostCurrent._drawm._pen2_alpha_default);
_seterasersize(mostCurrent._drawm._eraser_size_default);
return "";
}
public static String  _seterasersize(int _size) throws Exception{
// The eraser toggle's background is swapped for the state list prebuilt for this size. A size with
// no prepared slot gets the empty drawable from _globals.
mostCurrent._eraserbutton.setBackground((android.graphics.drawable.Drawable)(mostCurrent._eraserdrawables[_size].getObject()));
// A size matching no eraser key leaves the previous stroke width in place, but the key is still
// stored.
switch (BA.switchObjectToInt(_size,mostCurrent._drawm._eraser_size1,mostCurrent._drawm._eraser_size2,mostCurrent._drawm._eraser_size3,mostCurrent._drawm._eraser_size4)) {
case 0:
_currentstrokewidth = mostCurrent._drawm._eraser_width1;
 break;
case 1:
_currentstrokewidth = mostCurrent._drawm._eraser_width2;
 break;
case 2:
_currentstrokewidth = mostCurrent._drawm._eraser_width3;
 break;
case 3:
_currentstrokewidth = mostCurrent._drawm._eraser_width4;
 break;
}
;
_currenterasersize = _size;
return "";
}
/**
 * Updates one pen's alpha, rebuilds that pen's tool icon and overwrites the shared stroke colour.
 * The stroke colour changes even for the inactive pen, so callers that touch an inactive pen
 * reselect a mode afterwards, as _checksave does. Any pen value other than 1 is treated as pen 2.
 */
public static String  _setpenalpha(int _pen,int _alpha) throws Exception{
if (_pen==1) { 
_currentpen1alpha = _alpha;
_currentstrokecolor = mostCurrent._drawm._combinecolorandalpha(mostCurrent.activityBA,_currentpen1color,_alpha);
mostCurrent._pen1button.setBackground((android.graphics.drawable.Drawable)(_createpenbuttondrawable(_currentpen1size,_currentpen1color,_currentpen1alpha).getObject()));
 }else {
_currentpen2alpha = _alpha;
_currentstrokecolor = mostCurrent._drawm._combinecolorandalpha(mostCurrent.activityBA,_currentpen2color,_alpha);
mostCurrent._pen2button.setBackground((android.graphics.drawable.Drawable)(_createpenbuttondrawable(_currentpen2size,_currentpen2color,_currentpen2alpha).getObject()));
 };
return "";
}
/**
 * Same pattern as _setpenalpha. The new colour is combined with the pen's stored alpha, so a
 * translucent pen stays translucent in its new colour.
 */
public static String  _setpencolor(int _pen,int _color) throws Exception{
if (_pen==1) { 
_currentpen1color = _color;
_currentstrokecolor = mostCurrent._drawm._combinecolorandalpha(mostCurrent.activityBA,_color,_currentpen1alpha);
mostCurrent._pen1button.setBackground((android.graphics.drawable.Drawable)(_createpenbuttondrawable(_currentpen1size,_currentpen1color,_currentpen1alpha).getObject()));
 }else {
_currentpen2color = _color;
_currentstrokecolor = mostCurrent._drawm._combinecolorandalpha(mostCurrent.activityBA,_color,_currentpen2alpha);
mostCurrent._pen2button.setBackground((android.graphics.drawable.Drawable)(_createpenbuttondrawable(_currentpen2size,_currentpen2color,_currentpen2alpha).getObject()));
 };
return "";
}
/**
 * Width comes from the size key; a key matching none of the four leaves the width unchanged. The
 * pen's icon is rebuilt with its stored colour and alpha, so its dot shows the new size.
 */
public static String  _setpensize(int _pen,int _size) throws Exception{
switch (BA.switchObjectToInt(_size,mostCurrent._drawm._draw_size1,mostCurrent._drawm._draw_size2,mostCurrent._drawm._draw_size3,mostCurrent._drawm._draw_size4)) {
case 0:
_currentstrokewidth = mostCurrent._drawm._draw_width1;
 break;
case 1:
_currentstrokewidth = mostCurrent._drawm._draw_width2;
 break;
case 2:
_currentstrokewidth = mostCurrent._drawm._draw_width3;
 break;
case 3:
_currentstrokewidth = mostCurrent._drawm._draw_width4;
 break;
}
;
if (_pen==1) { 
_currentpen1size = _size;
mostCurrent._pen1button.setBackground((android.graphics.drawable.Drawable)(_createpenbuttondrawable(_currentpen1size,_currentpen1color,_currentpen1alpha).getObject()));
 }else {
_currentpen2size = _size;
mostCurrent._pen2button.setBackground((android.graphics.drawable.Drawable)(_createpenbuttondrawable(_currentpen2size,_currentpen2color,_currentpen2alpha).getObject()));
 };
return "";
}
public static String  _setupbuttons() throws Exception{
_createpensizebuttons();
_createpencolorbuttons();
// The eraser tool drawables are built for keys 1 to 4, and each is stored at its own index in
// _eraserdrawables.
for (int _i = 1; _i <= 4; _i++) {
_createeraserbuttondrawables(_i);
}
_createerasersizebuttons();
return "";
}
public static String  _showeraserpalette(boolean _vis) throws Exception{
if (_vis) { 
// Checking a size radio fires its handler, which hides the palette. Visibility is therefore set
// after the check, so the palette still ends up shown.
switch (BA.switchObjectToInt(_currenterasersize,mostCurrent._drawm._eraser_size1,mostCurrent._drawm._eraser_size2,mostCurrent._drawm._eraser_size3,mostCurrent._drawm._eraser_size4)) {
case 0:
mostCurrent._erasersize1button.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
case 1:
mostCurrent._erasersize2button.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
case 2:
mostCurrent._erasersize3button.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
case 3:
mostCurrent._erasersize4button.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
}
;
mostCurrent._eraserpalette.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._eraserpalette.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _showpenpalette(int _pen,boolean _vis) throws Exception{
int _savealpha = 0;
if (_vis) { 
if (_pen==1) { 
// Portrait places the palette just above the controls panel, aligned with the pen button. For
// example, controls at top 1700 and a 400-high palette give top 1300. Landscape places it just
// left of the controls panel, level with the button.
if (_currentorientation==mostCurrent._drawm._orientation_portrait) { 
mostCurrent._penpalette.setLeft(mostCurrent._pen1button.getLeft());
mostCurrent._penpalette.setTop((int) (mostCurrent._controlspanel.getTop()-mostCurrent._penpalette.getHeight()));
 }else {
mostCurrent._penpalette.setLeft((int) (mostCurrent._controlspanel.getLeft()-mostCurrent._penpalette.getWidth()));
mostCurrent._penpalette.setTop(mostCurrent._pen1button.getTop());
 };
// Re-checking the pen's size radio fires its handler with _currentmode as the pen number, so the
// palette should be opened only for the active pen.
switch (BA.switchObjectToInt(_currentpen1size,mostCurrent._drawm._draw_size1,mostCurrent._drawm._draw_size2,mostCurrent._drawm._draw_size3,mostCurrent._drawm._draw_size4)) {
case 0:
mostCurrent._pensize1button.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
case 1:
mostCurrent._pensize2button.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
case 2:
mostCurrent._pensize3button.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
case 3:
mostCurrent._pensize4button.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
}
;
// checking a color button resets the alpha, so it is restored afterwards
_savealpha = _currentpen1alpha;
switch (BA.switchObjectToInt(_currentpen1color,mostCurrent._drawm._color_red,mostCurrent._drawm._color_green,mostCurrent._drawm._color_blue,mostCurrent._drawm._color_purple,mostCurrent._drawm._color_black,mostCurrent._drawm._color_yellow,mostCurrent._drawm._color_cyan,mostCurrent._drawm._color_magenta)) {
case 0:
mostCurrent._redbutton.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
case 1:
mostCurrent._greenbutton.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
case 2:
mostCurrent._bluebutton.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
case 3:
mostCurrent._purplebutton.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
case 4:
mostCurrent._blackbutton.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
case 5:
mostCurrent._yellowbutton.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
case 6:
mostCurrent._cyanbutton.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
case 7:
mostCurrent._magentabutton.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
}
;
_currentpen1alpha = _savealpha;
// Re-checking the alpha button fires its handler, which re-applies translucency and redraws the
// swatch after the colour handler had reset it to solid.
if (_savealpha==mostCurrent._drawm._alpha_translucent) { 
mostCurrent._alphabutton.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
if (_currentorientation==mostCurrent._drawm._orientation_portrait) { 
mostCurrent._penpalette.setLeft(mostCurrent._pen2button.getLeft());
mostCurrent._penpalette.setTop((int) (mostCurrent._controlspanel.getTop()-mostCurrent._penpalette.getHeight()));
 }else {
mostCurrent._penpalette.setLeft((int) (mostCurrent._controlspanel.getLeft()-mostCurrent._penpalette.getWidth()));
mostCurrent._penpalette.setTop(mostCurrent._pen2button.getTop());
 };
switch (BA.switchObjectToInt(_currentpen2size,mostCurrent._drawm._draw_size1,mostCurrent._drawm._draw_size2,mostCurrent._drawm._draw_size3,mostCurrent._drawm._draw_size4)) {
case 0:
mostCurrent._pensize1button.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
case 1:
mostCurrent._pensize2button.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
case 2:
mostCurrent._pensize3button.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
case 3:
mostCurrent._pensize4button.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
}
;
_savealpha = _currentpen2alpha;
switch (BA.switchObjectToInt(_currentpen2color,mostCurrent._drawm._color_red,mostCurrent._drawm._color_green,mostCurrent._drawm._color_blue,mostCurrent._drawm._color_purple,mostCurrent._drawm._color_black,mostCurrent._drawm._color_yellow,mostCurrent._drawm._color_cyan,mostCurrent._drawm._color_magenta)) {
case 0:
mostCurrent._redbutton.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
case 1:
mostCurrent._greenbutton.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
case 2:
mostCurrent._bluebutton.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
case 3:
mostCurrent._purplebutton.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
case 4:
mostCurrent._blackbutton.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
case 5:
mostCurrent._yellowbutton.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
case 6:
mostCurrent._cyanbutton.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
case 7:
mostCurrent._magentabutton.setChecked(anywheresoftware.b4a.keywords.Common.True);
 break;
}
;
_currentpen2alpha = _savealpha;
if (_savealpha==mostCurrent._drawm._alpha_translucent) { 
mostCurrent._alphabutton.setChecked(anywheresoftware.b4a.keywords.Common.True);
 };
 };
mostCurrent._penpalette.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._penpalette.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _storeforundo(anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _modrect) throws Exception{
students.one.onlineexam.drawpad._undoitem _item = null;
// drop the oldest undo step when memory is short
if (_enoughmemoryforundo()==anywheresoftware.b4a.keywords.Common.False && _undohistory.getSize()>0) { 
_undohistory.RemoveAt((int) (0));
 };
// Each entry holds the pre-stroke pixels of the changed rectangle and its top-left corner. For the
// rectangle (95,45)-(145,95), a 50x50 crop is stored at (95,45). The undo base is then refreshed
// so the next stroke is measured against this one's result.
_item = new students.one.onlineexam.drawpad._undoitem();
_item.Initialize();
_item.rectBitmap.Initialize3((android.graphics.Bitmap)(mostCurrent._bmplus.Crop((android.graphics.Bitmap)(_undopanelbitmap.getObject()),_modrect.getLeft(),_modrect.getTop(),_modrect.getRight()-_modrect.getLeft(),_modrect.getBottom()-_modrect.getTop())));
_item.x = _modrect.getLeft();
_item.y = _modrect.getTop();
_undohistory.Add((Object)(_item));
_undopanelbitmap.Initialize3((android.graphics.Bitmap)(mostCurrent._panelcanvas.getBitmap().getObject()));
return "";
}
/**
 * Pastes the newest entry's saved pixels back at their original place and drops that entry.
 * Entries are restored in reverse order. The button is enabled only while the list is non-empty,
 * which guards the read of the last index.
 */
public static String  _undobutton_click() throws Exception{
students.one.onlineexam.drawpad._undoitem _lastitem = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _modrect = null;
_hideallpalettes();
_lastitem = (students.one.onlineexam.drawpad._undoitem)(_undohistory.Get((int) (_undohistory.getSize()-1)));
_modrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_modrect.Initialize(_lastitem.x,_lastitem.y,(int) (_lastitem.x+_lastitem.rectBitmap.getWidth()),(int) (_lastitem.y+_lastitem.rectBitmap.getHeight()));
mostCurrent._panelcanvas.DrawBitmap((android.graphics.Bitmap)(_lastitem.rectBitmap.getObject()),(Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_modrect.getObject()));
_undohistory.RemoveAt((int) (_undohistory.getSize()-1));
mostCurrent._drawingpanel.Invalidate();
// The undo base must match the panel after the paste; otherwise the next stroke would record
// pixels from before this undo.
_undopanelbitmap.Initialize3((android.graphics.Bitmap)(mostCurrent._panelcanvas.getBitmap().getObject()));
_updateundostate();
mostCurrent._promptlabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _undobutton_longclick() throws Exception{
mostCurrent._drawm._showtooltip(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)))),"Undo");
return "";
}
public static String  _updateminmaxxy(float _x,float _y) throws Exception{
_minx = (float) (anywheresoftware.b4a.keywords.Common.Min(_minx,_x));
_miny = (float) (anywheresoftware.b4a.keywords.Common.Min(_miny,_y));
_maxx = (float) (anywheresoftware.b4a.keywords.Common.Max(_maxx,_x));
_maxy = (float) (anywheresoftware.b4a.keywords.Common.Max(_maxy,_y));
return "";
}
/**
 * Redraws the alpha radio as a swatch of the active pen's colour at translucent alpha, whatever
 * the pen's current alpha, with a gray tick when checked. Any mode other than pen 1 uses pen 2's
 * colour.
 */
public static String  _updatepenalphabutton() throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
anywheresoftware.b4a.objects.drawable.StateListDrawable _sld = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
int _rectcolor = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _target = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconbitmap = null;
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_sld = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_target = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
if (_currentmode==_mode_pen1) { 
_rectcolor = mostCurrent._drawm._combinecolorandalpha(mostCurrent.activityBA,_currentpen1color,mostCurrent._drawm._alpha_translucent);
 }else {
_rectcolor = mostCurrent._drawm._combinecolorandalpha(mostCurrent.activityBA,_currentpen2color,mostCurrent._drawm._alpha_translucent);
 };
_sld.Initialize();
_target.Initialize((int) (0),(int) (0),mostCurrent._alphabutton.getWidth(),mostCurrent._alphabutton.getHeight());
_iconbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconbitmap.InitializeMutable(mostCurrent._alphabutton.getWidth(),mostCurrent._alphabutton.getHeight());
_canvas.Initialize2((android.graphics.Bitmap)(_iconbitmap.getObject()));
_canvas.DrawColor(_rectcolor);
anywheresoftware.b4a.keywords.Common.LogImpl("413828115","alphaButton.height = "+BA.NumberToString(mostCurrent._alphabutton.getHeight())+", 40dip="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),0);
_canvas.DrawBitmap((android.graphics.Bitmap)(mostCurrent._drawm._createbitmapfromiconcode(mostCurrent.activityBA,mostCurrent._drawm._icon_check,anywheresoftware.b4a.keywords.Common.Colors.Gray,(int) (40),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))).getObject()),(Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_target.getObject()));
_bd.Initialize((android.graphics.Bitmap)(_iconbitmap.getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_sld.AddState(_sld.State_Pressed,(android.graphics.drawable.Drawable)(_bd.getObject()));
_sld.AddState(_sld.State_Checked,(android.graphics.drawable.Drawable)(_bd.getObject()));
_iconbitmap.InitializeMutable(mostCurrent._alphabutton.getWidth(),mostCurrent._alphabutton.getHeight());
_canvas.Initialize2((android.graphics.Bitmap)(_iconbitmap.getObject()));
_canvas.DrawColor(_rectcolor);
_bd.Initialize((android.graphics.Bitmap)(_iconbitmap.getObject()));
_bd.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_sld.AddState(-_sld.State_Checked,(android.graphics.drawable.Drawable)(_bd.getObject()));
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._alphabutton.getObject())).RunMethod("setButtonDrawable",new Object[]{(Object)(_sld.getObject())});
return "";
}
public static String  _updateundostate() throws Exception{
// Called after every change to the history, keeping the undo button enabled exactly while at least
// one entry exists.
_enableundobutton((_undohistory.getSize()>0));
return "";
}
public static String  _yellowbutton_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_setpencolor(_currentmode,mostCurrent._drawm._color_yellow);
_setpenalpha(_currentmode,mostCurrent._drawm._alpha_solid);
_updatepenalphabutton();
 };
return "";
}
/**
 * One undo step: a bitmap of the pixels a stroke covered, taken from before the stroke, plus the
 * top-left corner where it is pasted back.
 */
public static class _undoitem{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper rectBitmap;
public int x;
public int y;
public void Initialize() {
IsInitialized = true;
rectBitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
x = 0;
y = 0;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}


            @Override
            public void onRequestPermissionsResult(int requestCode,
                String[] permissions, int[] grantResults) {
                // Each permission is raised as its own activity_permissionresult event, with true
                // when its grant result is 0 (PackageManager.PERMISSION_GRANTED).
                for (int i = 0;i < permissions.length;i++) {
                    Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
                    processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
                }
                
            }

    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout) {
                return;
            }
            if (mostCurrent == null) {
                return;
            }
            // A width of 0 means the first layout pass has not happened yet. The runnable re-posts
            // itself 5 ms later rather than blocking.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // The measured size is copied into the root layout's params, so the layout keeps the
            // size it had when afterFirstLayout began.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The menu item's title is passed as the event's sender, and the event is raised as
            // the item's lower-cased event name plus "_click".
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        /**
         * A handler result of null or true counts as handled. If it returns false, Back still
         * finishes the activity and other keys go to Android.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res) {
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    private static class ResumeMessage implements Runnable {
        /**
         * Held weakly so that a queued message does not keep a destroyed activity alive.
         */
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            drawpad current = mostCurrent;
            // Skips the resume if a different instance took over, or if this one was cleared,
            // between posting and running. mostCurrent is checked again after logging, before the
            // event is raised.
            if (current == null || current != activity.get()) {
                return;
            }
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (drawpad) Resume **");
            if (current != mostCurrent) {
                return;
            }
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

}

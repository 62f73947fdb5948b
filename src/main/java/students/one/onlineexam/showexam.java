/*
 * Runs a timed exam in an Android activity. It opens the exam's local SQLite databases, builds one
 * scrollable panel per question from the questions and answeritems tables, and starts a
 * once-per-second timer. When the student ends the exam or time runs out, it joins every answer
 * into one separator-joined string and stores or queues it for sending. The lifecycle overrides at
 * the top turn Android callbacks into named events on the shared BA object, and those events reach
 * the static underscore methods below, such as _activity_create and _activity_keypress. Nearly all
 * exam state is static and reached through mostCurrent, so call order matters: _activity_create
 * opens the databases and fills _arbicchr before _adjustlayout builds the list, _startexam records
 * the start time that _examtimer_tick measures from, and _checkexam reads answers back out of the
 * list's views.
 */
package students.one.onlineexam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;
import b4a.flm.archiverplus.ArchiverPlusZip;

import de.amberhome.objects.appcompat.ACActionBar;
import de.amberhome.objects.appcompat.ACMenuItemWrapper;
import de.amberhome.objects.appcompat.ACMenuWrapper;
import de.amberhome.objects.appcompat.ACToolbarLightWrapper;

import flm.b4a.archiver.ArchiverForB4A;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implements B4AActivity so the runtime can add menu items and deliver events to this screen. The
 * static fields are shared by every instance and by the resumable subs. The instance fields hold
 * the view wrappers of whichever instance mostCurrent points to.
 */
public class showexam extends AppCompatActivity implements B4AActivity {
    /**
     * Item labels indexed by item number 1 to 14, filled by _loadchr for the current language.
     * Slot 0 and slots 15 to 19 stay "" after _globals, which is why the builders in _loadexam
     * check the index against 14 before using a label.
     */
    public static String[] _arbicchr;
    /**
     * True while the enlarged-image cover from _loadimg is on screen; _activity_keypress reads it
     * to close that cover on the back key.
     */
    public static boolean _bigimgshow;
    /**
     * Initialized with a 10000 ms interval in _activity_create; its tick handler disables it first
     * and then ends the exam through _endexamnow.
     */
    public static Timer _closetimer;
    /**
     * One-second ticker set up and enabled by _startexam. _examtimer_tick disables it at the time
     * limit, and _endexamnow disables it when the student ends early.
     */
    public static Timer _examtimer;
    /**
     * Every collected answer as qid:answer items joined with datasource._separtor. Reset to "" at
     * the start of each _checkexam, then stored on the studentexamlist row and split again by
     * _autocorrectexam.
     */
    public static String _finalanswerstr = "";
    /**
     * Vertical spacing between views inside a question panel: 2 dip in pixels once
     * _activity_create has run, 0 before that.
     */
    public static int _gap;
    /**
     * Set false when a dialog opens, the draw pad starts or a check begins, and true when the exam
     * starts, a check report closes or a draw check finishes.
     */
    public static boolean _gonow;
    public static String _imgpath = "";
    public static MediaPlayerWrapper _mp;
    /**
     * Score shown by the end-exam result dialog as _mynowdegree/_mynowtotaldegree. Both are set
     * together by _senddegmsg and zeroed at the start of every _checkexam.
     */
    public static int _mynowdegree;
    public static int _mynowtotaldegree;
    /**
     * True while the full-screen answer editor from _btedit1_click is open; the back key then
     * closes it through _btcloseedit_click, which also copies the text back.
     */
    public static boolean _pnltextshow;
    public static RuntimePermissions _rp;
    public static SQL _sql1;
    public static SQL _sql2;
    public static String _sqlstr = "";
    /**
     * Sum of the degrees earned on auto-corrected questions, rebuilt from 0 by each
     * _autocorrectexam call.
     */
    public static double _studenttotaldegree;
    /**
     * Maximum degree for the current exam, read by _gettotaldeg from studentexamlist. It is 0 when
     * the row is missing or the query fails, and it is the denominator in the pushed score
     * message.
     */
    public static int _totaldegmsg;
    /**
     * Set by _senddegmsg after a successful auto-correction. btEndExam_Click reads it once to
     * choose the score dialog instead of the wait-for-correction message.
     */
    public static boolean _wehavedegtoshow;
    /**
     * True once _checkansfiles has composed at least one drawing. It fills the havedraw column and
     * decides whether the answer zip is queued.
     */
    public static boolean _wehavedraw;
    /**
     * Guards WaitForLayout so the first-layout setup runs once per onCreate; onCreate resets it to
     * false.
     */
    static boolean afterFirstLayout;
    /**
     * When true, onPause still raises activity_pause but keeps the process marked as running and
     * keeps mostCurrent set.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * True until the first afterFirstLayout in the process, and passed to activity_create as its
     * first-time flag.
     */
    static boolean isFirst = true;
    /**
     * The instance whose views the static methods act on. It is set in onCreate and onResume and
     * cleared in onPause unless dontPause is set. Every mostCurrent._x access below assumes it is
     * non-null.
     */
    public static showexam mostCurrent;
    /**
     * Weak handle to a paused, unfinished instance. onCreate finishes it when a different instance
     * starts, so only one showexam stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide BA created by the first onCreate and reused afterwards. Every event and
     * resumable sub in this class runs through it.
     */
    public static BA processBA;
    private static boolean processGlobalsRun;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Caches whether an activity_keypress sub exists, so the lookup happens once per instance;
     * null means it has not been checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public ACToolbarLightWrapper _actoolbarlight1 = null;
    public ACActionBar _toolbarhelper = null;
    public PanelWrapper _pnlcon = null;
    public customlistview _customlistview1 = null;
    public TypefaceWrapper _myfont1 = null;
    public IME _ime = null;
    public PanelWrapper _pnlcover = null;
    public LabelWrapper _lblendex = null;
    public ButtonWrapper _btendexam = null;
    public Phone.PhoneWakeState _phonewake = null;
    public PanelWrapper _pnlimg = null;
    public PanelWrapper _pnlimgcover = null;
    public pinchzoomandmove _pz = null;
    public EditTextWrapper _fulledittext1 = null;
    public PanelWrapper _pnltext = null;
    public ButtonWrapper _btcloseedit = null;
    /**
     * The EditText in the question list that the full-screen editor is editing. _btedit1_click
     * sets it from the edit button's tag, and _btcloseedit_click writes into it.
     */
    public EditTextWrapper _targetedittext = null;
    public ScrollViewWrapper _editscrollview1 = null;
    public ArchiverPlusZip _arc = null;
    public ArchiverForB4A _arc2 = null;
    /**
     * The draw button pressed last; _checkdrawbt recolors it when a drawing exists for its
     * question.
     */
    public ButtonWrapper _drawsender = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public applog _applog = null;
    public examlist _examlist = null;
    public starter _starter = null;
    public showpushm _showpushm = null;
    public firebasemessaging _firebasemessaging = null;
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

    /**
     * Creates the process BA on the first run only and sets the device scale for layouts; on later
     * runs it finishes any other live instance. It then installs an empty BALayout and defers the
     * real setup to afterFirstLayout, which waits until the root view has a measured size.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // processBA is static, so it is null only before the first showexam of the process; later
        // instances take the else branch instead.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "students.one.onlineexam",
                    "students.one.onlineexam.showexam");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (showexam).");
                p.finish();
            }
        }
        // The process stays marked paused until afterFirstLayout calls setActivityPaused(false)
        // for this instance.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the activity BA of any earlier instance; afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Re-armed for every new instance, so WaitForLayout runs setup again for it.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper, and when the helper returns true the layout wait is
        // also posted directly with a 5 ms delay.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
            BA.handler.postDelayed(wl, 5L);
        }
    }

    /**
     * Polls every 5 ms until the root layout has a non-zero width, then pins its layout params to
     * the measured size and runs afterFirstLayout once. It stops quietly if setup already ran or
     * if the activity was paused in between, which leaves mostCurrent null.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;

            // A width of 0 means Android has not measured the view yet, so the check is reposted
            // for another 5 ms.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Pins the layout to its measured pixel size, for example 1080 by 1794, before any
            // layout file is loaded into it.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Runs once the root view has its size. It builds the activity-level BA and ActivityWrapper,
     * runs process globals and then _globals, raises activity_create with the first-time flag,
     * and, if this instance is still current, raises activity_resume. _globals must create the
     * view wrappers before _activity_create loads layouts into them.
     */
    private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; setting up a
        // stale instance would overwrite the shared static state.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "students.one.onlineexam", "students.one.onlineexam.showexam");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // The extra SHELL and CREATE events are raised only when the runtime check reports shell
        // mode; normal runs skip this block.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "students.one.onlineexam.showexam", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come from the main class by reflection; _globals then recreates this
        // screen's view wrappers and resets its flags and scores.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (showexam) Create " + (isFirst ? "(first time)" : "") + " **");
        // Handled by _activity_create. isFirst is cleared right after, so only the first creation
        // in the process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);

        isFirst = false;
        // activity_create can start dialogs and waits, so resume is raised only if this instance
        // is still the current one afterwards.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (showexam) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so the menu is built again after create; a
        // failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects items added through the runtime. onCreateOptionsMenu turns them into real entries,
     * so items added later appear only after the menu is rebuilt.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    /**
     * Enables the action-bar home button by reflection when an activity_actionbarhomeclick sub
     * exists, and lets a hook take over. Otherwise it adds one MenuItem per collected B4AMenuItem,
     * and each item's click raises "<eventname>_click" in lower case. Returns false when nothing
     * was collected, so no menu is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // _activity_actionbarhomeclick exists below, so this check succeeds in this class; any
            // reflection failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true has built the menu itself, and the collected items are then
        // skipped.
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
                        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, applied only to items
                        // flagged addToBar.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Event names are lower-cased with BA.cul, so an item with event name "Check" raises
            // check_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }

        return true;
    }

    /**
     * The home button raises activity_actionbarhomeclick, whose handler below does nothing; every
     * other item goes to the default handling.
     */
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

    /**
     * Raised only when an activity_windowfocuschanged sub exists, and no such handler is defined
     * in this class.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Raises "<eventname>_click" from the UI thread with the item's title as the sender.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    public static Class<?> getObject() {
        return showexam.class;
    }

    /**
     * Lets hooks consume the key first, then routes it to activity_keypress when that sub exists.
     * On API 18 and later the back key is posted to the handler and reported handled at once.
     * Other keys run the sub directly and reach the default handling only when it returns false.
     * Because _activity_keypress always returns true, no key reaches super here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        // The existence check is cached per instance in onKeySubExist.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // Posting the back key lets onKeyDown return at once; the sub then runs on a later
            // pass of the main thread's handler.
            if (keyCode == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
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

    /**
     * Raises activity_keypress and reads its result. Null or true means the key was consumed.
     * False on the back key finishes the activity. False on any other key lets Android handle it.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null result, for instance when no value comes back, is treated as handled as well.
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

    /**
     * Same pattern as onKeyDown, for key-up events. It is raised only when an activity_keyup sub
     * exists, and this class defines none.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Stores the new intent so getIntent returns it from now on, then runs the hook.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    /**
     * Raises activity_pause with the finishing flag. Unless dontPause is set, it then marks the
     * process paused and clears mostCurrent, after which static methods that touch mostCurrent's
     * views must not run until onResume. An unfinished instance is kept in previousOne so the next
     * onCreate can finish it.
     */
    @Override
    public void onPause() {
        super.onPause();
        // onPause can arrive before afterFirstLayout has built _activity, and then nothing is
        // raised.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        // UserClosed in the log is the isFinishing flag, which is true after finish was called,
        // for example by Finish in the exam subs.
        if (!dontPause)
            BA.LogInfo("** Activity (showexam) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (showexam) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    /**
     * Clears previousOne so a destroyed instance is never finished again by a later onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * Makes this instance current again and posts a ResumeMessage, so activity_resume is raised
     * after this callback returns.
     */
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
     * Raises activity_resume later, but only if the activity it was made for is still mostCurrent
     * when it runs. An instance paused or replaced in between gets no resume event.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            showexam current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (showexam) Resume **");
            // Checked again right before raising, so a change of current instance during the steps
            // above suppresses the event.
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    /**
     * Hands the result to the BA. The hook receives only the request and result codes, not the
     * Intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    /**
     * Raises the globals event, handled by _globals.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Raises one activity_permissionresult event per permission. A grantResults entry of 0, which
     * is PackageManager.PERMISSION_GRANTED, becomes true. The two arrays are read in parallel by
     * index.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * Calls initializeProcessGlobals on the app's main class by reflection. Any failure, including
     * a missing class or method, is rethrown unchecked and aborts afterFirstLayout.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Starts the create state machine. It runs synchronously up to its first wait, and later
     * resume calls continue it.
     */
    public static void _activity_create(boolean _firsttime) throws Exception {
        ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null, _firsttime);
        rsub.resume(processBA, null);
    }

    /**
     * Checks that exam.db exists in the current exam folder. If it does not, it shows a message in
     * the current language, waits for it to close and finishes the activity. Otherwise it opens
     * the exam and student databases, loads the toolbar layout and assets, and calls _loadchr,
     * _gettotaldeg, _adjustlayout and _disablescreenshot in that order.
     */
    public static class ResumableSub_Activity_Create extends BA.ResumableSub {
        public ResumableSub_Activity_Create(showexam parent, boolean _firsttime) {
            this.parent = parent;
            this._firsttime = _firsttime;
        }

        showexam parent;
        boolean _firsttime;
        BitmapDrawable _bd = null;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            // Each case sets the next state before doing its work. A break loops to the next case,
            // a return either suspends while waiting for a dialog or ends at state -1.
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        Common.LogImpl("49633793", "Activity_Create :" + BA.ObjectToString(_firsttime), 0);
                        break;

                    case 1:
                        this.state = 10;
                        // A missing database goes through states 3, 4, 6 or 8 for the message, 9
                        // for the wait and 11 to finish. A present database jumps straight to 10.
                        if (!File.Exists(datasource._examnowfolder, "exam.db")) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        break;

                    case 4:
                        this.state = 9;
                        // langstr "ar" selects the 'ar' text; any other value uses the English
                        // text.
                        if (datasource._langstr.equals("ar")) {
                            this.state = 6;
                        } else {
                            this.state = 8;
                        }
                        break;

                    case 6:
                        this.state = 9;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("\u0628\u064a\u0627\u0646\u0627\u062a \u0647\u0630\u0627 \u0627\u0644\u0627\u0645\u062a\u062d\u0627\u0646 \u063a\u064a\u0631 \u0645\u0633\u062c\u0644\u0629 \u0639\u0644\u064a \u062c\u0647\u0627\u0632\u0643"),
                                BA.ObjectToCharSequence("\u0627\u0644\u062a\u062d\u0642\u0642"), processBA);
                        break;

                    case 8:
                        this.state = 9;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("This Exam Data Not Found"),
                                BA.ObjectToCharSequence("Data Check"), processBA);
                        break;

                    case 9:
                        this.state = 10;
                        // Suspends until msgbox_result is raised. The dialog result arrives in
                        // result[0] on the next resume, with the state already set to 11.
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        this.state = 11;
                        return;

                    case 11:
                        // exam data is missing: close the activity once the message is dismissed
                        this.state = 10;
                        _result = (Integer) result[0];
                        mostCurrent._activity.Finish();
                        return;

                    case 10:
                        this.state = -1;
                        // Both connections are static and outlive an instance, so a connection
                        // left open by an earlier instance is closed before reopening.
                        if (_sql1.IsInitialized()) {
                            _sql1.Close();
                        }
                        if (_sql2.IsInitialized()) {
                            _sql2.Close();
                        }
                        // exam.db is read from the current exam folder, which was checked above.
                        // studentdata.db in the internal directory is the connection this class
                        // uses for studentexamlist, querysend and sendtemp.
                        _sql1.Initialize(datasource._examnowfolder, "exam.db", false);
                        _sql2.Initialize(File.getDirInternal(), "studentdata.db", false);
                        mostCurrent._myfont1 = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),
                                TypefaceWrapper.LoadFromAssets("droidnaskh-bold.ttf"));
                        // Must load before the lines below, which use _actoolbarlight1.
                        mostCurrent._activity.LoadLayout("Bar1", mostCurrent.activityBA);
                        mostCurrent._ime.Initialize("IME");
                        mostCurrent._ime.AddHeightChangedEvent(mostCurrent.activityBA);
                        _bd = new BitmapDrawable();
                        _bd.Initialize(Common.LoadBitmap(File.getDirAssets(), "psmall.png").getObject());
                        mostCurrent._actoolbarlight1.setNavigationIconDrawable(_bd.getObject());
                        mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence(datasource._examnowname));
                        mostCurrent._toolbarhelper.Initialize(mostCurrent.activityBA);
                        mostCurrent._toolbarhelper.setShowUpIndicator(false);
                        mostCurrent._actoolbarlight1.InitMenuListener();
                        _mp.Initialize();
                        _mp.Load(File.getDirAssets(), "exam_message.mp3");
                        // Gives the close timer a 10000 ms interval and _closetimer_tick as its
                        // event; it is not enabled here.
                        _closetimer.Initialize(processBA, "CloseTimer", 10000L);
                        _gonow = false;
                        // 2 dip in pixels, for example 6 px at density 3.
                        _gap = Common.DipToCurrent(2);
                        _imgpath = datasource._examnowfolder;
                        // _loadchr must run before _adjustlayout, because _loadexam uses _arbicchr
                        // for hints and option labels. _gettotaldeg only schedules its query 100
                        // ms later, so it does not hold up the build.
                        _loadchr();
                        _gettotaldeg();
                        _adjustlayout();
                        // Runs securescreen, which sets FLAG_SECURE so the exam window cannot be
                        // captured in screenshots or recordings.
                        _disablescreenshot();
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Clears the menu, then adds "Check" and "ExEnd" as always-visible toolbar items with icons
     * from the assets. Both use id 0, so _actoolbarlight1_menuitemclick tells them apart only by
     * title, and renaming either title breaks that dispatch.
     */
    public static String _activity_createmenu(ACMenuWrapper _menu) throws Exception {
        Common.LogImpl("411403265", "Activity_CreateMenu", 0);
        _menu.Clear();
        mostCurrent._actoolbarlight1.getMenu()
                .Add(0, 0, BA.ObjectToCharSequence("Check"),
                        Common.LoadBitmap(File.getDirAssets(), "icons/checkex.png").getObject())
                .setShowAsAction(ACMenuItemWrapper.SHOW_AS_ACTION_ALWAYS);
        mostCurrent._actoolbarlight1.getMenu()
                .Add(0, 0, BA.ObjectToCharSequence("ExEnd"),
                        Common.LoadBitmap(File.getDirAssets(), "icons/ok2.png").getObject())
                .setShowAsAction(ACMenuItemWrapper.SHOW_AS_ACTION_ALWAYS);
        return "";
    }

    /**
     * Consumes every key. Non-back keys are swallowed. The back key closes the full-screen editor
     * or the enlarged image when one is open and otherwise does nothing, so back never leaves the
     * exam screen.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        // switchObjectToInt returns 0 for KEYCODE_BACK and -1 for anything else, so this branch
        // takes every other key.
        if (BA.switchObjectToInt(_keycode, KeyCodes.KEYCODE_BACK) != 0) {
            return true;
        }
        // The editor is checked first, so when both overlays are open one back press closes only
        // the editor.
        if (_pnltextshow) {
            _btcloseedit_click();
            return true;
        }
        // Clears and detaches the image cover; the next _loadimg call rebuilds it.
        if (_bigimgshow) {
            _bigimgshow = false;
            mostCurrent._pnlimgcover.RemoveAllViews();
            mostCurrent._pnlimgcover.RemoveView();
        }
        return true;
    }

    /**
     * Only logs the new multi-window state; an exception while logging is caught and logged as
     * well.
     */
    public static String _activity_multiwindowchanged(boolean _inmultiwindow) throws Exception {
        try {
            Common.LogImpl("411730946", BA.ObjectToString(_inmultiwindow), 0);
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("411730948", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    /**
     * Starts the menu-click state machine for the clicked item; the confirmation path suspends on
     * a dialog and continues in a later resume.
     */
    public static void _actoolbarlight1_menuitemclick(ACMenuItemWrapper _item) throws Exception {
        ResumableSub_ACToolBarLight1_MenuItemClick rsub = new ResumableSub_ACToolBarLight1_MenuItemClick(null, _item);
        rsub.resume(processBA, null);
    }

    /**
     * Dispatches on the clicked item's title. "ExEnd" asks for confirmation and ends the exam only
     * on the positive button. "Check" runs _checkexam(false) to list unanswered questions without
     * saving.
     */
    public static class ResumableSub_ACToolBarLight1_MenuItemClick extends BA.ResumableSub {
        public ResumableSub_ACToolBarLight1_MenuItemClick(showexam parent, ACMenuItemWrapper _item) {
            this.parent = parent;
            this._item = _item;
        }

        showexam parent;
        ACMenuItemWrapper _item;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        Common.LogImpl("411534337", "Clicked: " + _item.getTitle(), 0);
                        break;

                    case 1:
                        this.state = 18;
                        // 0 for "ExEnd" and 1 for "Check"; any other title gives -1, keeps state
                        // 18 and ends the sub.
                        switch (BA.switchObjectToInt(_item.getTitle(), "ExEnd", "Check")) {
                            case 0:
                                this.state = 3;
                                break;
                            case 1:
                                this.state = 17;
                                break;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        // The answer is cleared before the dialog so a stale value can never read
                        // as a confirmation.
                        _gonow = false;
                        _result = 0;
                        break;

                    case 4:
                        this.state = 9;
                        if (datasource._langstr.equals("ar")) {
                            this.state = 6;
                        } else {
                            this.state = 8;
                        }
                        break;

                    case 6:
                        this.state = 9;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("\u0647\u0644 \u0627\u0646\u062a \u0645\u062a\u0623\u0643\u062f \u0645\u0646 \u0627\u0646\u0647\u0627\u0621 \u0647\u0630\u0627 \u0627\u0644\u0627\u0645\u062a\u062d\u0627\u0646 \u0627\u0644\u0627\u0646"),
                                BA.ObjectToCharSequence("\u0627\u0646\u0647\u0627\u0621 \u0627\u0644\u0627\u0645\u062a\u062d\u0627\u0646"),
                                "\u0627\u0646\u0647\u0627\u0621 \u0627\u0644\u0627\u0645\u062a\u062d\u0627\u0646",
                                "\u062e\u0631\u0648\u062c", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        (Bitmap) Common.Null), processBA, false);
                        break;

                    case 8:
                        this.state = 9;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Are You Sure That You Want To End This Exam Now"),
                                BA.ObjectToCharSequence("End Exam"), "End Exam", "Cancel", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        (Bitmap) Common.Null), processBA, false);
                        break;

                    case 9:
                        this.state = 10;
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        this.state = 19;
                        return;

                    case 19:
                        this.state = 10;
                        _result = (Integer) result[0];
                        break;

                    case 10:
                        this.state = 15;
                        // Only the positive button ends the exam. Cancel or a dismissed dialog
                        // sets _gonow true and returns to the questions.
                        if (_result == DialogResponse.POSITIVE) {
                            this.state = 12;
                        } else {
                            this.state = 14;
                        }
                        break;

                    case 12:
                        this.state = 15;
                        _endexamnow();
                        break;

                    case 14:
                        this.state = 15;
                        _gonow = true;
                        break;

                    case 15:
                        this.state = 18;
                        break;

                    case 17:
                        this.state = 18;
                        // A check only reports; it never saves, because _saveok is false.
                        _checkexam(false);
                        break;

                    case 18:
                        this.state = -1;
                        break;

                    default:
                        break;
                }
            }
        }
    }

    public static String _actoolbarlight1_navigationitemclick() throws Exception {
        Common.LogImpl("411468801", "ACToolBarLight1_NavigationItemClick", 0);
        return "";
    }

    /**
     * Creates the content panel once, attaches it below the toolbar over the remaining height,
     * loads layout "2" into it and then fills the question list. For example, a 1920 px screen
     * with a 168 px toolbar gives a 1752 px panel starting at y 168.
     */
    public static String _adjustlayout() throws Exception {
        if (!mostCurrent._pnlcon.IsInitialized()) {
            mostCurrent._pnlcon.Initialize(mostCurrent.activityBA, "");
        }
        // Detaching first matters because Android refuses to add a view that still has a parent,
        // so repeated calls would otherwise fail.
        mostCurrent._pnlcon.RemoveView();
        mostCurrent._activity.AddView(mostCurrent._pnlcon.getObject(), 0, mostCurrent._actoolbarlight1.getHeight(),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - mostCurrent._actoolbarlight1.getHeight());
        mostCurrent._pnlcon.setColor(Colors.White);
        mostCurrent._pnlcon.LoadLayout("2", mostCurrent.activityBA);
        _loadexam();
        return "";
    }

    /**
     * Appends one answer item; the first item goes in without a separator. For example, "12:cat"
     * and then "13:2" yield "12:cat" + separator + "13:2".
     */
    public static String _answerbuilder(String _itemstr) throws Exception {
        if (_finalanswerstr.equals("")) {
            _finalanswerstr = _itemstr;
        } else {
            _finalanswerstr = _finalanswerstr + datasource._separtor + _itemstr;
        }
        return "";
    }

    /**
     * Scores only multiple-choice questions (answertype 4). It reads the degree list
     * "qid:degree,..." and the key "qid:answer" items joined by datasource._separtor from
     * examinfo, and splits _finalanswerstr the same way. A question's degree is added when both
     * maps hold the qid and the two answers are equal strings. For example, degrees "12:5,13:3",
     * key 12:2 and 13:1, and student answers 12:2 and 13:4 give 5. Returns false with a total of 0
     * when examinfo or questions has no rows.
     */
    public static boolean _autocorrectexam() throws Exception {
        _studenttotaldegree = 0.0;
        SQL.CursorWrapper infoCursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                _sql1.ExecQuery("Select * From examinfo WHERE exam_id='" + datasource._examnowrealid + "'"));
        // The examinfo row is looked up by datasource._examnowrealid, while the questions are
        // looked up by datasource._excamid.
        if (infoCursor.getRowCount() < 1) {
            infoCursor.Close();
            return false;
        }
        infoCursor.setPosition(0);
        String examAnswer = datasource._getmytext(mostCurrent.activityBA, infoCursor.GetString("exam_answer"));
        String degreeList = datasource._getmytext(mostCurrent.activityBA, infoCursor.GetString("exam_degreelist"));
        infoCursor.Close();

        // qid -> degree of the question
        Map degreeMap = new Map();
        // Each item is cut at its first ":"; an item without ":" makes indexOf return -1, and
        // substring then throws.
        String[] degreeItems = Regex.Split(",", degreeList);
        degreeMap.Initialize();
        degreeMap.Clear();
        for (int i = 0; i <= degreeItems.length - 1; i++) {
            String item = degreeItems[i];
            degreeMap.Put(item.substring(0, item.indexOf(":")),
                    item.substring(item.indexOf(":") + 1, item.length()));
        }

        // qid -> correct answer
        Map correctMap = new Map();
        String[] correctItems = Regex.Split(datasource._separtor, examAnswer);
        correctMap.Initialize();
        correctMap.Clear();
        for (int i = 0; i <= correctItems.length - 1; i++) {
            Common.LogImpl("410289184", correctItems[i], 0);
            String item = correctItems[i];
            correctMap.Put(item.substring(0, item.indexOf(":")),
                    item.substring(item.indexOf(":") + 1, item.length()));
        }

        // qid -> student answer
        Map studentMap = new Map();
        // Trimmed before splitting so leading or trailing whitespace does not become part of the
        // first or last answer.
        String[] studentItems = Regex.Split(datasource._separtor, _finalanswerstr.trim());
        studentMap.Initialize();
        studentMap.Clear();
        for (int i = 0; i <= studentItems.length - 1; i++) {
            String item = studentItems[i];
            studentMap.Put(item.substring(0, item.indexOf(":")),
                    item.substring(item.indexOf(":") + 1, item.length()));
        }

        SQL.CursorWrapper rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                _sql1.ExecQuery("Select * From questions WHERE excamid=" + BA.NumberToString(datasource._excamid)));
        if (rs.getRowCount() < 1) {
            rs.Close();
            return false;
        }
        int lastRow = rs.getRowCount() - 1;
        for (int row = 0; row <= lastRow; row++) {
            rs.setPosition(row);
            // answertype 4 is the radio-button type built in _loadexam. Its recorded answer is the
            // chosen option number, for example "3", or "0" when nothing was chosen.
            if (rs.GetInt("answertype") == 4) {
                String qid = BA.NumberToString(rs.GetInt("qid"));
                // A qid missing from either map earns nothing, and the match is exact and
                // case-sensitive.
                if (correctMap.ContainsKey(qid) && studentMap.ContainsKey(qid)
                        && correctMap.Get(qid).equals(studentMap.Get(qid))) {
                    // The stored degree text is converted to a number, so "2.5" adds 2.5.
                    _studenttotaldegree += BA.ObjectToNumber(degreeMap.Get(qid));
                }
            }
        }
        rs.Close();
        return true;
    }

    /**
     * Copies the full-screen editor's text into the target EditText, then clears and detaches the
     * editor panel so _btedit1_click can rebuild it next time.
     */
    public static String _btcloseedit_click() throws Exception {
        mostCurrent._targetedittext.setText(BA.ObjectToCharSequence(mostCurrent._fulledittext1.getText()));
        _pnltextshow = false;
        mostCurrent._pnltext.RemoveAllViews();
        mostCurrent._pnltext.RemoveView();
        return "";
    }

    /**
     * Opens the draw pad for the question whose qid is in the pressed button's tag. drawm._imgqid
     * and drawm._temppath are set first so the drawing lands under the qid in the answerdraw
     * folder, which is created on first use.
     */
    public static String _btdraw1_click() throws Exception {
        mostCurrent._drawsender = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
                (Button) Common.Sender(mostCurrent.activityBA));
        // The tag is the Integer qid set on the draw button in _loadexam.
        drawm._imgqid = (int) BA.ObjectToNumber(mostCurrent._drawsender.getTag());
        drawm._temppath = datasource._examnowfolder + "/answerdraw";
        if (!File.Exists(datasource._examnowfolder, "answerdraw")) {
            File.MakeDir(datasource._examnowfolder, "answerdraw");
        }
        // Set false while the draw pad is in front; _checkdrawbt sets it true again.
        _gonow = false;
        Common.StartActivity(processBA, drawpad.getObject());
        return "";
    }

    /**
     * Opens a full-screen editor, below the toolbar, for the essay EditText held in the pressed
     * button's tag (set in _loadexam). The editor panel is reused: it is detached, re-added,
     * reloaded with its two layouts and styled like the list fields. It is closed by
     * _btcloseedit_click, through its button or the back key.
     */
    public static String _btedit1_click() throws Exception {
        ButtonWrapper _sender = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
                (Button) Common.Sender(mostCurrent.activityBA));
        // The edit button's tag is the EditText view itself, not a qid.
        mostCurrent._targetedittext = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                (EditText) _sender.getTag());
        if (!mostCurrent._pnltext.IsInitialized()) {
            mostCurrent._pnltext.Initialize(mostCurrent.activityBA, "PnlText");
        }
        mostCurrent._pnltext.RemoveView();
        mostCurrent._activity.AddView(mostCurrent._pnltext.getObject(), 0, mostCurrent._actoolbarlight1.getHeight(),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - mostCurrent._actoolbarlight1.getHeight());
        // _editscrollview1 is used right after the first load and _fulledittext1 after the second,
        // so both layouts must supply those views.
        mostCurrent._pnltext.LoadLayout("EditPnlfrm", mostCurrent.activityBA);
        mostCurrent._editscrollview1.getPanel().LoadLayout("EEfrm", mostCurrent.activityBA);
        mostCurrent._pnltext.setElevation(Common.DipToCurrent(10));
        mostCurrent._pnltext.BringToFront();
        mostCurrent._pnltext.setColor(Colors.Gray);
        _pnltextshow = true;
        // An empty target leaves the editor field as loaded, so its hint shows.
        if (!mostCurrent._targetedittext.getText().equals("")) {
            mostCurrent._fulledittext1.setText(BA.ObjectToCharSequence(mostCurrent._targetedittext.getText()));
        }
        // The viewport is the panel height minus 55 dip, the text field is 1.5 screen heights and
        // the scroll content 2 screen heights. On a 1920 px screen that is a 2880 px field inside
        // 3840 px of content.
        mostCurrent._editscrollview1.setHeight(mostCurrent._pnltext.getHeight() - Common.DipToCurrent(55));
        mostCurrent._fulledittext1.setHeight((int) (Common.PerYToCurrent(100.0F, mostCurrent.activityBA) * 1.5));
        mostCurrent._editscrollview1.getPanel().setHeight(Common.PerYToCurrent(100.0F, mostCurrent.activityBA) * 2);
        ColorDrawable _co = new ColorDrawable();
        _co.Initialize2(Colors.White, Common.DipToCurrent(5), Common.DipToCurrent(2), Colors.Gray);
        mostCurrent._fulledittext1.setBackground(_co.getObject());
        mostCurrent._fulledittext1.setTextColor(Colors.Black);
        mostCurrent._fulledittext1.setTextSize(datasource._usedtextsize);
        mostCurrent._fulledittext1.setPadding(new int[]{Common.DipToCurrent(5), Common.DipToCurrent(5),
                Common.DipToCurrent(5), Common.DipToCurrent(5)});
        mostCurrent._fulledittext1.setGravity(datasource._appalign);
        mostCurrent._fulledittext1.setTypeface(mostCurrent._myfont1.getObject());
        mostCurrent._fulledittext1.setForceDoneButton(true);
        mostCurrent._fulledittext1.setHintColor(Colors.Gray);
        mostCurrent._fulledittext1.setSingleLine(false);
        if (datasource._langstr.equals("ar")) {
            mostCurrent._fulledittext1.setHint("\u0627\u062f\u062e\u0644 \u0627\u0644\u0627\u062c\u0627\u0628\u0629 \u0647\u0646\u0627");
        } else {
            mostCurrent._fulledittext1.setHint("Input Answer Here");
        }
        return "";
    }

    /**
     * Starts the end-exam state machine, which suspends on a dialog and continues in a later
     * resume.
     */
    public static void _btendexam_click() throws Exception {
        ResumableSub_btEndExam_Click rsub = new ResumableSub_btEndExam_Click(null);
        rsub.resume(processBA, null);
    }

    /**
     * Releases the wake locks, then shows one of two endings. After an auto-corrected save
     * (_wehavedegtoshow) it shows _mynowdegree/_mynowtotaldegree with two buttons, and the
     * positive one also asks examlist to show the mistakes. Otherwise it shows a single message
     * and waits for it. Every path queues examlist's FillTable and finishes this activity.
     */
    public static class ResumableSub_btEndExam_Click extends BA.ResumableSub {
        public ResumableSub_btEndExam_Click(showexam parent) {
            this.parent = parent;
        }

        showexam parent;
        String _msg22 = "";
        String _title22 = "";
        int _mresult1 = 0;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        // The wake locks are released on every path, including after a time-out,
                        // where _examtimer_tick kept them.
                        _releaselive();
                        break;

                    case 1:
                        this.state = 18;
                        // Read once: the flag is cleared before the dialog opens.
                        if (_wehavedegtoshow) {
                            this.state = 3;
                        } else {
                            this.state = 17;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        _wehavedegtoshow = false;
                        _msg22 = "";
                        _title22 = "";
                        break;

                    case 4:
                        this.state = 9;
                        if (datasource._langstr.equals("ar")) {
                            this.state = 6;
                        } else {
                            this.state = 8;
                        }
                        break;

                    case 6:
                        this.state = 9;
                        _msg22 = "\u0644\u0642\u062f \u062d\u0635\u0644\u062a \u0639\u0644\u064a "
                                + BA.NumberToString(_mynowdegree) + "/" + BA.NumberToString(_mynowtotaldegree);
                        _title22 = "\u0646\u062a\u064a\u062c\u0629 \u0627\u0644\u0627\u0645\u062a\u062d\u0627\u0646";
                        Common.Msgbox2Async(BA.ObjectToCharSequence(_msg22), BA.ObjectToCharSequence(_title22),
                                "\u0639\u0631\u0636 \u0627\u062e\u0637\u0627\u0626\u064a",
                                "\u0627\u0644\u0635\u0641\u062d\u0629 \u0627\u0644\u0631\u0626\u064a\u0633\u064a\u0629",
                                "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        (Bitmap) Common.Null), processBA, false);
                        break;

                    case 8:
                        this.state = 9;
                        _msg22 = "Your Exam Result " + BA.NumberToString(_mynowdegree) + "/"
                                + BA.NumberToString(_mynowtotaldegree);
                        _title22 = "Exam Result";
                        Common.Msgbox2Async(BA.ObjectToCharSequence(_msg22), BA.ObjectToCharSequence(_title22),
                                "Show Exam Mistakes", "Exit", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        (Bitmap) Common.Null), processBA, false);
                        break;

                    case 9:
                        this.state = 10;
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        this.state = 19;
                        return;

                    case 19:
                        this.state = 10;
                        _mresult1 = (Integer) result[0];
                        break;

                    case 10:
                        this.state = 15;
                        // Any result other than positive, meaning the second button or a dismissed
                        // dialog, refreshes the list and closes without the mistakes view.
                        if (_mresult1 != DialogResponse.POSITIVE) {
                            this.state = 12;
                        } else {
                            this.state = 14;
                        }
                        break;

                    case 12:
                        this.state = 15;
                        // CallSubDelayed2 queues FillTable on examlist with the newest-first query
                        // instead of calling it now, so the refresh is not lost when this activity
                        // finishes.
                        Common.CallSubDelayed2(processBA, examlist.getObject(), "FillTable",
                                "SELECT * FROM studentexamlist ORDER BY id DESC");
                        mostCurrent._activity.Finish();
                        break;

                    case 14:
                        this.state = 15;
                        Common.CallSubDelayed2(processBA, examlist.getObject(), "FillTable",
                                "SELECT * FROM studentexamlist ORDER BY id DESC");
                        // ShowExamMistake receives the studentexamlist row id
                        // datasource._examnowid, the same id the save step wrote to.
                        Common.CallSubDelayed2(processBA, examlist.getObject(), "ShowExamMistake",
                                datasource._examnowid);
                        mostCurrent._activity.Finish();
                        break;

                    case 15:
                        this.state = 18;
                        break;

                    case 17:
                        this.state = 18;
                        // This message has only the 'ar' text and is shown whatever langstr is;
                        // after it closes, the list refresh is queued and the activity finishes.
                        Common.MsgboxAsync(BA.ObjectToCharSequence("\u0633\u064a\u062a\u0645 \u0627\u0631\u0633\u0627\u0644 \u0627\u0644\u0646\u062a\u064a\u062c\u0629 \u0628\u0639\u062f \u062a\u0635\u062d\u064a\u0647\u0627"),
                                BA.ObjectToCharSequence("\u0627\u0646\u062a\u0647\u0627\u0621 \u0627\u0644\u0627\u0645\u062a\u062d\u0627\u0646"),
                                processBA);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        this.state = 20;
                        return;

                    case 20:
                        this.state = 18;
                        _result = (Integer) result[0];
                        Common.CallSubDelayed2(processBA, examlist.getObject(), "FillTable",
                                "SELECT * FROM studentexamlist ORDER BY id DESC");
                        mostCurrent._activity.Finish();
                        break;

                    case 18:
                        this.state = -1;
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * For each question with a drawing in answerdraw, renders its pages into one "<qid>f.png" and
     * zips all of them into "<studentid>-<examrealid>-ans.zip" in the internal directory. It sets
     * _wehavedraw when at least one drawing was found. It returns early, with _wehavedraw false,
     * when the answerdraw folder or the question rows are missing.
     */
    public static String _checkansfiles() throws Exception {
        _wehavedraw = false;
        if (!File.Exists(datasource._examnowfolder, "answerdraw")) {
            return "";
        }
        List _drawfiles = new List();
        _drawfiles.Initialize();
        _drawfiles.Clear();
        // The older zip is deleted first, so a check that finds no drawings leaves no zip for
        // _checkexam to queue.
        if (File.Exists(File.getDirInternal(),
                BA.NumberToString(datasource._studentid) + "-" + datasource._examnowrealid + "-ans.zip")) {
            File.Delete(File.getDirInternal(),
                    BA.NumberToString(datasource._studentid) + "-" + datasource._examnowrealid + "-ans.zip");
        }
        SQL.CursorWrapper _rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                _sql1.ExecQuery("Select * From questions WHERE excamid=" + BA.NumberToString(datasource._excamid)));
        if (_rs.getRowCount() < 1) {
            _rs.Close();
            return "";
        }
        int lastRow = _rs.getRowCount() - 1;
        for (int row = 0; row <= lastRow; row++) {
            _rs.setPosition(row);
            int _qid = _rs.GetInt("qid");
            // "<qid>.png" is the first page, and "<qid>-1.png" is an optional second page.
            if (File.Exists(datasource._examnowfolder + "/answerdraw", BA.NumberToString(_qid) + ".png")) {
                CanvasWrapper _canvas;
                if (File.Exists(datasource._examnowfolder + "/answerdraw", BA.NumberToString(_qid) + "-1.png")) {
                    // two drawing pages: stack them on a double-height canvas
                    PanelWrapper _drawpanel = new PanelWrapper();
                    _drawpanel.Initialize(mostCurrent.activityBA, "");
                    // Two pages get a panel twice the screen height. On a 1080x1920 screen that is
                    // 1080x3840, with page 1 drawn into y 0 to 1920 and page 2 into y 1920 to
                    // 3840.
                    _drawpanel.SetLayoutAnimated(0, 0, 0, Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                            Common.PerYToCurrent(100.0F, mostCurrent.activityBA) * 2);
                    _canvas = new CanvasWrapper();
                    _canvas.Initialize(_drawpanel.getObject());
                    CanvasWrapper.BitmapWrapper _page1 = new CanvasWrapper.BitmapWrapper();
                    _page1.Initialize(datasource._examnowfolder + "/answerdraw", BA.NumberToString(_qid) + ".png");
                    CanvasWrapper.RectWrapper _rect1 = new CanvasWrapper.RectWrapper();
                    _rect1.Initialize(0, 0, _drawpanel.getWidth(), (int) (_drawpanel.getHeight() / 2.0));
                    _canvas.DrawBitmap(_page1.getObject(), (Rect) Common.Null, _rect1.getObject());
                    _drawpanel.Invalidate();
                    CanvasWrapper.BitmapWrapper _page2 = new CanvasWrapper.BitmapWrapper();
                    _page2.Initialize(datasource._examnowfolder + "/answerdraw", BA.NumberToString(_qid) + "-1.png");
                    CanvasWrapper.RectWrapper _rect2 = new CanvasWrapper.RectWrapper();
                    _rect2.Initialize(0, (int) (_drawpanel.getHeight() / 2.0), _drawpanel.getWidth(),
                            _drawpanel.getHeight());
                    _canvas.DrawBitmap(_page2.getObject(), (Rect) Common.Null, _rect2.getObject());
                    _drawpanel.Invalidate();
                } else {
                    PanelWrapper _drawpanel = new PanelWrapper();
                    _drawpanel.Initialize(mostCurrent.activityBA, "");
                    _drawpanel.SetLayoutAnimated(0, 0, 0, Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                            Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
                    _canvas = new CanvasWrapper();
                    _canvas.Initialize(_drawpanel.getObject());
                    CanvasWrapper.BitmapWrapper _page1 = new CanvasWrapper.BitmapWrapper();
                    _page1.Initialize(datasource._examnowfolder + "/answerdraw", BA.NumberToString(_qid) + ".png");
                    CanvasWrapper.RectWrapper _rect1 = new CanvasWrapper.RectWrapper();
                    _rect1.Initialize(0, 0, _drawpanel.getWidth(), _drawpanel.getHeight());
                    _canvas.DrawBitmap(_page1.getObject(), (Rect) Common.Null, _rect1.getObject());
                    _drawpanel.Invalidate();
                }
                File.OutputStreamWrapper _out = File.OpenOutput(datasource._examnowfolder + "/answerdraw",
                        BA.NumberToString(_qid) + "f.png", false);
                // Written as PNG, which is lossless, so Android ignores the quality value 50.
                _canvas.getBitmap().WriteToStream(_out.getObject(), 50,
                        BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
                _out.Close();
                _wehavedraw = true;
                _drawfiles.Add(BA.NumberToString(_qid) + "f.png");
            }
        }
        _rs.Close();
        // With no drawings there is nothing to zip and no progress dialog is shown.
        if (!_wehavedraw) {
            return "";
        }
        String[] _files = new String[_drawfiles.getSize()];
        Arrays.fill(_files, "");
        // Copies the list into a String array because ZipFiles takes an array of names relative to
        // the answerdraw folder.
        for (int i = 0; i <= _drawfiles.getSize() - 1; i++) {
            _files[i] = BA.ObjectToString(_drawfiles.Get(i));
        }
        int _filecount = _drawfiles.getSize();
        if (datasource._langstr.equals("ar")) {
            Common.ProgressDialogShow(mostCurrent.activityBA,
                    BA.ObjectToCharSequence("\u062c\u0627\u0631\u064a \u062a\u062d\u0636\u064a\u0631 \u0627\u0644\u0645\u0644\u0641\u0627\u062a \u064a\u0631\u062c\u064a \u0627\u0644\u0627\u0646\u062a\u0638\u0627\u0631"));
        } else {
            Common.ProgressDialogShow(mostCurrent.activityBA, BA.ObjectToCharSequence("Prepare Data Please Wait"));
        }
        // ZipFiles returns how many files went into the archive. Equal to _filecount means every
        // composed page was zipped, and the size is logged in KB. Any other count only logs an
        // error.
        int _zipped = mostCurrent._arc2.ZipFiles(processBA, datasource._examnowfolder + "/answerdraw", _files,
                File.getDirInternal(),
                BA.NumberToString(datasource._studentid) + "-" + datasource._examnowrealid + "-ans.zip", "Archiver2");
        Common.ProgressDialogHide();
        if (_zipped == _filecount) {
            Common.ProgressDialogHide();
            double _zipsize = File.Size(File.getDirInternal(),
                    BA.NumberToString(datasource._studentid) + "-" + datasource._examnowrealid + "-ans.zip");
            Common.LogImpl("410354773", BA.NumberToString(_zipsize / 1024.0), 0);
        } else {
            Common.LogImpl("410354778", "answer draw compress Error", 0);
        }
        return "";
    }

    /**
     * Marks the last pressed draw button with drawred.png once drawm._temppath holds "<qid>.png"
     * for drawm._imgqid. Errors are logged and swallowed.
     */
    public static String _checkdrawbt() throws Exception {
        try {
            if (!File.Exists(datasource._examnowfolder, "answerdraw")) {
                return "";
            }
            // The button wrapper must already wrap a pressed button, so this is skipped before any
            // draw button was used.
            if (File.Exists(drawm._temppath, BA.NumberToString(drawm._imgqid) + ".png")
                    && mostCurrent._drawsender.IsInitialized()) {
                _setbuttonback(mostCurrent._drawsender, "drawred.png", "drawred.png");
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("410944521", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        // _gonow becomes true even when the check above failed.
        _gonow = true;
        return "";
    }

    /**
     * Starts the check state machine; with _saveok true it runs through without waiting, and with
     * false it may suspend on a dialog.
     */
    public static void _checkexam(boolean _saveok) throws Exception {
        ResumableSub_CheckExam rsub = new ResumableSub_CheckExam(null, _saveok);
        rsub.resume(processBA, null);
    }

    /**
     * Walks every list item, reads its answer widgets by question type, builds _finalanswerstr and
     * collects unanswered items. With _saveok false it only reports, then stops without saving.
     * With _saveok true it saves: it stores the answer string, then either queues a result for
     * manual correction or auto-corrects and records the degree. At the end it writes
     * exam_dlstate, re-enables the end button and starts both send services.
     */
    public static class ResumableSub_CheckExam extends BA.ResumableSub {
        public ResumableSub_CheckExam(showexam parent, boolean _saveok) {
            this.parent = parent;
            this._saveok = _saveok;
        }

        showexam parent;
        boolean _saveok;
        List _nonanswerlist = null;
        List _nonanswerlistindex = null;
        int _i = 0;
        int _qid1 = 0;
        SQL.CursorWrapper _checkcur = null;
        B4XViewWrapper _p = null;
        int _ii = 0;
        EditTextWrapper _ee = null;
        boolean _founddraw = false;
        String[] _qno = null;
        boolean _radiocheck = false;
        String _checkedtag = "";
        CompoundButtonWrapper.RadioButtonWrapper _ee2 = null;
        int _res = 0;
        int _vv_exam_dlstate = 0;
        Map _wherefields = null;
        String _s1 = "";
        String _newanswerstr = "";
        List _listofmaps1 = null;
        Map _m3 = null;
        List _listofmaps2 = null;
        Map _m4 = null;
        /**
         * Each loop's step and limit are fields because one loop spans several switch states
         * across break iterations. Every step is 1 in this sub.
         */
        int step12;
        int limit12;
        int step21;
        int limit21;
        int step33;
        int limit33;
        int step53;
        int limit53;
        int step75;
        int limit75;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        break;

                    case 1:
                        this.state = 6;
                        // Only the saving run clears _gonow at the start; the report run clears it
                        // later, at state 91.
                        if (_saveok) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 6;
                        _gonow = false;
                        break;

                    case 6:
                        this.state = 7;
                        // The score fields are cleared first, so a score from an earlier check is
                        // never shown for this one.
                        _wehavedegtoshow = false;
                        _mynowdegree = 0;
                        _mynowtotaldegree = 0;
                        Common.LogImpl("410158086", "CheckExam", 0);
                        _nonanswerlist = new List();
                        _nonanswerlistindex = new List();
                        _nonanswerlist.Initialize();
                        _nonanswerlist.Clear();
                        _nonanswerlistindex.Initialize();
                        _nonanswerlistindex.Clear();
                        // Rebuilt from scratch every call, so answers are never appended twice.
                        _finalanswerstr = "";
                        break;

                    case 7:
                        this.state = 89;
                        this.step12 = 1;
                        // Iterates list items 0 to size-1; an empty list skips straight to state
                        // 89 with an empty answer string.
                        this.limit12 = mostCurrent._customlistview1._getsize() - 1;
                        _i = 0;
                        this.state = 157;
                        break;

                    case 9:
                        this.state = 10;
                        _qid1 = 0;
                        // The list value is the qid added by _loadexam, and _p is the panel
                        // holding that question's widgets.
                        _qid1 = (int) BA.ObjectToNumber(mostCurrent._customlistview1._getvalue(_i));
                        _checkcur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                _sql1.ExecQuery("Select * From questions WHERE qid=" + BA.NumberToString(_qid1)));
                        _checkcur.setPosition(0);
                        _p = mostCurrent._customlistview1._getpanel(_i);
                        break;

                    case 10:
                        this.state = 88;
                        // answertype 1 goes to state 12 (one text field), 2 to 26 (essay), 3 to 51
                        // (item fields) and 4 to 67 (radio choice). Any other type adds nothing to
                        // the answer string.
                        switch (BA.switchObjectToInt(_checkcur.GetInt("answertype"), 1, 2, 3, 4)) {
                            case 0:
                                this.state = 12;
                                break;
                            case 1:
                                this.state = 26;
                                break;
                            case 2:
                                this.state = 51;
                                break;
                            case 3:
                                this.state = 67;
                                break;
                        }
                        // The cursor is closed as soon as the type is known; later states use only
                        // _qid1 and _p.
                        _checkcur.Close();
                        break;

                    case 12:
                        this.state = 13;
                        break;

                    case 13:
                        this.state = 24;
                        this.step21 = 1;
                        this.limit21 = _p.getNumberOfViews() - 1;
                        _ii = 0;
                        this.state = 159;
                        break;

                    case 15:
                        this.state = 16;
                        break;

                    case 16:
                        this.state = 23;
                        // EditTexts tagged "qdegree" are skipped. Fields from _loadexam carry
                        // Integer or "qid-no-item" tags, so they pass.
                        if (_p.GetView(_ii).getObjectOrNull() instanceof EditText
                                && !_p.GetView(_ii).getTag().equals("qdegree")) {
                            this.state = 18;
                        }
                        break;

                    case 18:
                        this.state = 19;
                        _ee = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                                (EditText) _p.GetView(_ii).getObject());
                        break;

                    case 19:
                        this.state = 22;
                        // A blank or whitespace-only answer counts as unanswered.
                        if (_ee.getText().trim().equals("")) {
                            this.state = 21;
                        }
                        break;

                    case 21:
                        this.state = 22;
                        // The report list shows 1-based question numbers. _nonanswerlistindex
                        // keeps the 0-based list index at the same position, so a picked row maps
                        // back to the item to scroll to.
                        _nonanswerlist.Add(_i + 1);
                        _nonanswerlistindex.Add(_i);
                        break;

                    case 22:
                        this.state = 23;
                        // Empty answers are still recorded, for example "12:", so every qid
                        // appears in the answer string.
                        _answerbuilder(BA.NumberToString(_qid1) + ":" + _ee.getText().trim());
                        break;

                    case 23:
                        this.state = 160;
                        break;

                    case 24:
                        this.state = 88;
                        break;

                    case 26:
                        this.state = 27;
                        break;

                    case 27:
                        this.state = 49;
                        this.step33 = 1;
                        this.limit33 = _p.getNumberOfViews() - 1;
                        _ii = 0;
                        this.state = 161;
                        break;

                    case 29:
                        this.state = 30;
                        break;

                    case 30:
                        this.state = 48;
                        if (_p.GetView(_ii).getObjectOrNull() instanceof EditText
                                && !_p.GetView(_ii).getTag().equals("qdegree")) {
                            this.state = 32;
                        }
                        break;

                    case 32:
                        this.state = 33;
                        _ee = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                                (EditText) _p.GetView(_ii).getObject());
                        break;

                    case 33:
                        this.state = 47;
                        if (_ee.getText().trim().equals("")) {
                            this.state = 35;
                        }
                        break;

                    case 35:
                        this.state = 36;
                        _founddraw = false;
                        break;

                    case 36:
                        // an empty essay still counts as answered when a drawing exists for it
                        this.state = 43;
                        // An empty essay counts as answered only when a drawing file for its qid
                        // exists.
                        if (File.Exists(datasource._examnowfolder, "answerdraw")) {
                            this.state = 38;
                        }
                        break;

                    case 38:
                        this.state = 39;
                        break;

                    case 39:
                        this.state = 42;
                        // Only the first page "<qid>.png" is checked; a second page alone does not
                        // count.
                        if (File.Exists(datasource._examnowfolder + "/answerdraw", BA.NumberToString(_qid1) + ".png")) {
                            this.state = 41;
                        }
                        break;

                    case 41:
                        this.state = 42;
                        _founddraw = true;
                        break;

                    case 42:
                        this.state = 43;
                        break;

                    case 43:
                        this.state = 46;
                        if (!_founddraw) {
                            this.state = 45;
                        }
                        break;

                    case 45:
                        this.state = 46;
                        _nonanswerlist.Add(_i + 1);
                        _nonanswerlistindex.Add(_i);
                        break;

                    case 46:
                        this.state = 47;
                        break;

                    case 47:
                        this.state = 48;
                        // The text answer is recorded even when a drawing stood in for it.
                        _answerbuilder(BA.NumberToString(_qid1) + ":" + _ee.getText().trim());
                        break;

                    case 48:
                        this.state = 162;
                        break;

                    case 49:
                        this.state = 88;
                        break;

                    case 51:
                        this.state = 52;
                        break;

                    case 52:
                        this.state = 65;
                        this.step53 = 1;
                        this.limit53 = _p.getNumberOfViews() - 1;
                        _ii = 0;
                        this.state = 163;
                        break;

                    case 54:
                        this.state = 55;
                        break;

                    case 55:
                        this.state = 64;
                        if (_p.GetView(_ii).getObjectOrNull() instanceof EditText
                                && !_p.GetView(_ii).getTag().equals("qdegree")) {
                            this.state = 57;
                        }
                        break;

                    case 57:
                        this.state = 58;
                        _ee = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                                (EditText) _p.GetView(_ii).getObject());
                        break;

                    case 58:
                        this.state = 63;
                        // Both branches split the field's tag "qid-questionNo-itemNo"; only the
                        // empty branch adds it to the report.
                        if (_ee.getText().trim().equals("")) {
                            this.state = 60;
                        } else {
                            this.state = 62;
                        }
                        break;

                    case 60:
                        this.state = 63;
                        Common.LogImpl("410158144", "tttt:" + BA.ObjectToString(_ee.getTag()), 0);
                        // tag format: qid-questionNo-itemNo
                        _qno = Regex.Split("-", BA.ObjectToString(_ee.getTag()));
                        // An unanswered item is listed as "questionNo:label". For example, tag
                        // "12-4-2" gives "4:B" in English. Item numbers above 14 give an empty
                        // label.
                        _nonanswerlist.Add(_qno[1] + ":" + _arbicchr[(int) Double.parseDouble(_qno[2])]);
                        _nonanswerlistindex.Add(_i);
                        break;

                    case 62:
                        this.state = 63;
                        Common.LogImpl("410158150", "tttt:" + BA.ObjectToString(_ee.getTag()), 0);
                        _qno = Regex.Split("-", BA.ObjectToString(_ee.getTag()));
                        break;

                    case 63:
                        this.state = 64;
                        // Item answers are keyed "qid-itemNo", for example "12-2:text".
                        _answerbuilder(BA.NumberToString(_qid1) + "-" + _qno[2] + ":" + _ee.getText().trim());
                        break;

                    case 64:
                        this.state = 164;
                        break;

                    case 65:
                        this.state = 88;
                        break;

                    case 67:
                        this.state = 68;
                        _radiocheck = false;
                        _checkedtag = "";
                        break;

                    case 68:
                        this.state = 79;
                        this.step75 = 1;
                        this.limit75 = _p.getNumberOfViews() - 1;
                        _ii = 0;
                        this.state = 165;
                        break;

                    case 70:
                        this.state = 71;
                        break;

                    case 71:
                        this.state = 78;
                        if (_p.GetView(_ii).getObjectOrNull() instanceof RadioButton) {
                            this.state = 73;
                        }
                        break;

                    case 73:
                        this.state = 74;
                        _ee2 = (CompoundButtonWrapper.RadioButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.RadioButtonWrapper(),
                                (RadioButton) _p.GetView(_ii).getObject());
                        break;

                    case 74:
                        this.state = 77;
                        if (_ee2.getChecked()) {
                            this.state = 76;
                        }
                        break;

                    case 76:
                        this.state = 77;
                        _radiocheck = true;
                        _checkedtag = BA.ObjectToString(_ee2.getTag());
                        // The first checked radio wins: jumping to state 79 leaves the option loop
                        // early.
                        this.state = 79;
                        break;

                    case 77:
                        this.state = 78;
                        break;

                    case 78:
                        this.state = 166;
                        break;

                    case 79:
                        this.state = 82;
                        // With no option checked, the question is reported unanswered.
                        if (!_radiocheck) {
                            this.state = 81;
                        }
                        break;

                    case 81:
                        this.state = 82;
                        _nonanswerlist.Add(_i + 1);
                        _nonanswerlistindex.Add(_i);
                        break;

                    case 82:
                        this.state = 87;
                        // The checked radio's tag has the form "qid-questionNo-optionNo".
                        if (!_checkedtag.equals("")) {
                            this.state = 84;
                        } else {
                            this.state = 86;
                        }
                        break;

                    case 84:
                        this.state = 87;
                        _qno = Regex.Split("-", _checkedtag);
                        // The recorded answer is the option number, the third tag part, so tag
                        // "12-4-3" records "12:3".
                        _answerbuilder(BA.NumberToString(_qid1) + ":" + _qno[2]);
                        break;

                    case 86:
                        this.state = 87;
                        // "0" marks a question with no option chosen.
                        _answerbuilder(BA.NumberToString(_qid1) + ":0");
                        break;

                    case 87:
                        this.state = 88;
                        break;

                    case 88:
                        this.state = 158;
                        break;

                    case 89:
                        this.state = 122;
                        // _saveok true goes straight to the save at state 122 with no dialogs;
                        // false goes to the report.
                        if (!_saveok) {
                            this.state = 91;
                        }
                        break;

                    case 91:
                        this.state = 92;
                        _gonow = false;
                        break;

                    case 92:
                        this.state = 121;
                        // Any unanswered entry shows the chooser; otherwise an all-answered
                        // message is shown.
                        if (_nonanswerlist.getSize() > 0) {
                            this.state = 94;
                        } else {
                            this.state = 114;
                        }
                        break;

                    case 94:
                        this.state = 95;
                        break;

                    case 95:
                        this.state = 100;
                        if (datasource._langstr.equals("ar")) {
                            this.state = 97;
                        } else {
                            this.state = 99;
                        }
                        break;

                    case 97:
                        this.state = 100;
                        // Index -1 means no row is preselected.
                        Common.InputListAsync(_nonanswerlist,
                                BA.ObjectToCharSequence("\u0627\u0644\u0627\u0633\u0626\u0644\u0629 \u0627\u0644\u062a\u064a \u0644\u0645 \u064a\u062a\u0645 \u0627\u0644\u0627\u062c\u0627\u0628\u0629 \u0639\u0644\u064a\u0647\u0627"),
                                -1, processBA, true);
                        break;

                    case 99:
                        this.state = 100;
                        Common.InputListAsync(_nonanswerlist, BA.ObjectToCharSequence("No Answered Questions"), -1,
                                processBA, true);
                        break;

                    case 100:
                        this.state = 101;
                        // Suspends until inputlist_result is raised; the picked index arrives in
                        // result[0] with the state set to 167.
                        Common.WaitFor("inputlist_result", processBA, this, null);
                        this.state = 167;
                        return;

                    case 167:
                        this.state = 101;
                        _res = (Integer) result[0];
                        break;

                    case 101:
                        this.state = 106;
                        // Cancel, or any negative result at state 107, ends the sub without
                        // scrolling and leaves _gonow false.
                        if (_res == DialogResponse.CANCEL) {
                            this.state = 103;
                        }
                        break;

                    case 103:
                        this.state = 106;
                        return;

                    case 106:
                        this.state = 107;
                        break;

                    case 107:
                        this.state = 112;
                        if (_res < 0) {
                            this.state = 109;
                        }
                        break;

                    case 109:
                        this.state = 112;
                        return;

                    case 112:
                        this.state = 121;
                        // _res indexes both lists, so picking row 0 scrolls to the list item of
                        // the first unanswered entry.
                        mostCurrent._customlistview1._scrolltoitem((int) BA.ObjectToNumber(_nonanswerlistindex.Get(_res)));
                        _gonow = true;
                        return;

                    case 114:
                        this.state = 115;
                        break;

                    case 115:
                        this.state = 120;
                        if (datasource._langstr.equals("ar")) {
                            this.state = 117;
                        } else {
                            this.state = 119;
                        }
                        break;

                    case 117:
                        this.state = 120;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("\u062a\u0645 \u0627\u0644\u0627\u062c\u0627\u0628\u0629 \u0639\u0644\u064a \u062c\u0645\u064a\u0639 \u0627\u0644\u0627\u0633\u0626\u0644\u0629"),
                                BA.ObjectToCharSequence("\u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 \u0627\u0644\u0627\u062c\u0627\u0628\u0627\u062a"),
                                processBA);
                        break;

                    case 119:
                        this.state = 120;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("All Questions Answered"),
                                BA.ObjectToCharSequence("Answers Check"), processBA);
                        break;

                    case 120:
                        this.state = 121;
                        break;

                    case 121:
                        this.state = 122;
                        // Reached after the all-answered message; the sub ends here without
                        // saving.
                        _gonow = true;
                        return;

                    case 122:
                        this.state = 123;
                        // Drawings are zipped first because the steps below read _wehavedraw and
                        // look for the zip.
                        _checkansfiles();
                        _vv_exam_dlstate = 0;
                        _wherefields = new Map();
                        _wherefields.Initialize();
                        _wherefields.Put("id", datasource._examnowid);
                        // Stores the answer string on the studentexamlist row for
                        // datasource._examnowid.
                        dbutils._updaterecord(mostCurrent.activityBA, _sql2, "studentexamlist", "exam_studentanswer",
                                _finalanswerstr, _wherefields);
                        // The ExStartTime setting, or now when it is unset, is stored as
                        // exam_sendtick and reused in the queued inserts.
                        dbutils._updaterecord(mostCurrent.activityBA, _sql2, "studentexamlist", "exam_sendtick",
                                statemanager._getsetting2(mostCurrent.activityBA, "ExStartTime",
                                        BA.NumberToString(DateTime.getNow())), _wherefields);
                        // The query has no excamid condition, so any question in exam.db whose
                        // type is not 4 sends the save down the manual path.
                        _checkcur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                _sql1.ExecQuery("SELECT * FROM questions WHERE answertype <> 4"));
                        break;

                    case 123:
                        // questions that are not auto-corrected: queue the answers for manual correction
                        this.state = 156;
                        // Any such row leads to the manual path at state 125. Only when every
                        // question is multiple choice does the save go to auto-correction at state
                        // 137.
                        if (_checkcur.getRowCount() > 0) {
                            this.state = 125;
                        } else {
                            this.state = 137;
                        }
                        break;

                    case 125:
                        this.state = 126;
                        _checkcur.Close();
                        _s1 = "";
                        _newanswerstr = "";
                        // Backslashes are escaped first, then ' and ". For example, it's becomes
                        // it\'s. Escaping the quotes first would make the next step double the new
                        // backslashes.
                        _newanswerstr = _finalanswerstr.trim();
                        _newanswerstr = _newanswerstr.replace("\\", "\\\\");
                        _newanswerstr = _newanswerstr.replace(BA.ObjectToString(Common.Chr(39)),
                                "\\" + BA.ObjectToString(Common.Chr(39)));
                        _newanswerstr = _newanswerstr.replace(BA.ObjectToString(Common.Chr(34)),
                                "\\" + BA.ObjectToString(Common.Chr(34)));
                        // The INSERT is only built here as text. It is stored in querysend with
                        // qstatus 0, and the send services are started at the end of this sub.
                        _s1 = "INSERT INTO exam_result (exam_id, student_id, exam_result, exam_degree, exam_sendtick, exam_degreelist, exam_state, havedraw) VALUES (";
                        _s1 = _s1 + "'" + datasource._examnowrealid + "', ";
                        _s1 = _s1 + BA.NumberToString(datasource._studentid) + ", ";
                        _s1 = _s1 + "'" + _newanswerstr + "', ";
                        _s1 = _s1 + "0, ";
                        _s1 = _s1 + statemanager._getsetting2(mostCurrent.activityBA, "ExStartTime",
                                BA.NumberToString(DateTime.getNow())) + ", ";
                        _s1 = _s1 + "0, ";
                        _s1 = _s1 + "0, ";
                        break;

                    case 126:
                        this.state = 131;
                        // havedraw is 1 when drawings were zipped, otherwise 0.
                        if (_wehavedraw) {
                            this.state = 128;
                        } else {
                            this.state = 130;
                        }
                        break;

                    case 128:
                        this.state = 131;
                        _s1 = _s1 + "1)";
                        break;

                    case 130:
                        this.state = 131;
                        _s1 = _s1 + "0)";
                        break;

                    case 131:
                        this.state = 132;
                        // qcheck holds a query that looks for an existing exam_result row for this
                        // student and exam, and checkfirst 1 is stored with it.
                        _sqlstr = "SELECT id From exam_result Where student_id=" + BA.NumberToString(datasource._studentid)
                                + " AND exam_id='" + datasource._examnowrealid + "'";
                        _listofmaps1 = new List();
                        _listofmaps1.Initialize();
                        _listofmaps1.Clear();
                        _m3 = new Map();
                        _m3.Initialize();
                        _m3.Put("qorder", _s1);
                        _m3.Put("qstatus", 0);
                        _m3.Put("qcheck", _sqlstr);
                        _m3.Put("checkfirst", 1);
                        _listofmaps1.Add(_m3.getObject());
                        // One querysend row per save; a second save of the same exam adds another
                        // row.
                        dbutils._insertmaps(mostCurrent.activityBA, _sql2, "querysend", _listofmaps1);
                        _vv_exam_dlstate = 0;
                        break;

                    case 132:
                        this.state = 135;
                        // The zip is queued in sendtemp only when drawings were found and the file
                        // exists.
                        if (_wehavedraw && File.Exists(File.getDirInternal(),
                                BA.NumberToString(datasource._studentid) + "-" + datasource._examnowrealid + "-ans.zip")) {
                            this.state = 134;
                        }
                        break;

                    case 134:
                        this.state = 135;
                        _listofmaps2 = new List();
                        _listofmaps2.Initialize();
                        _listofmaps2.Clear();
                        _m4 = new Map();
                        _m4.Initialize();
                        _m4.Put("sendfile", File.Combine(File.getDirInternal(),
                                BA.NumberToString(datasource._studentid) + "-" + datasource._examnowrealid + "-ans.zip"));
                        _m4.Put("sendstatus", 0);
                        _m4.Put("v1", 0);
                        _m4.Put("v2", 0);
                        _listofmaps2.Add(_m4.getObject());
                        dbutils._insertmaps(mostCurrent.activityBA, _sql2, "sendtemp", _listofmaps2);
                        break;

                    case 135:
                        this.state = 156;
                        break;

                    case 137:
                        this.state = 138;
                        _checkcur.Close();
                        break;

                    case 138:
                        this.state = 155;
                        // When _autocorrectexam returns false (no examinfo or question rows), no
                        // degree is stored and no result is queued, so exam_dlstate stays 0.
                        if (_autocorrectexam()) {
                            this.state = 140;
                        }
                        break;

                    case 140:
                        this.state = 141;
                        _wherefields = new Map();
                        _wherefields.Initialize();
                        _wherefields.Put("id", datasource._examnowid);
                        // Stores the computed degree on the studentexamlist row.
                        dbutils._updaterecord(mostCurrent.activityBA, _sql2, "studentexamlist", "student_degree",
                                _studenttotaldegree, _wherefields);
                        // exam_dlstate 1 marks an auto-corrected result; the manual path leaves 0.
                        _vv_exam_dlstate = 1;
                        // Also sets _wehavedegtoshow and the shown score, which btEndExam_Click
                        // uses.
                        _senddegmsg(_studenttotaldegree);
                        break;

                    case 141:
                        this.state = 154;
                        // Only when _examnowpublicid is 1 is the degree also queued as an
                        // exam_result insert.
                        if (datasource._examnowpublicid == 1) {
                            this.state = 143;
                        }
                        break;

                    case 143:
                        this.state = 144;
                        _s1 = "";
                        _newanswerstr = "";
                        _newanswerstr = _finalanswerstr.trim();
                        _newanswerstr = _newanswerstr.replace("\\", "\\\\");
                        _newanswerstr = _newanswerstr.replace(BA.ObjectToString(Common.Chr(39)),
                                "\\" + BA.ObjectToString(Common.Chr(39)));
                        _newanswerstr = _newanswerstr.replace(BA.ObjectToString(Common.Chr(34)),
                                "\\" + BA.ObjectToString(Common.Chr(34)));
                        _s1 = "INSERT INTO exam_result (exam_id, student_id, exam_result, exam_degree, exam_sendtick, exam_degreelist, exam_state, havedraw) VALUES (";
                        _s1 = _s1 + "'" + datasource._examnowrealid + "', ";
                        _s1 = _s1 + BA.NumberToString(datasource._studentid) + ", ";
                        // This insert leaves exam_result empty, stores the degree and sets
                        // exam_state 1, while the manual insert stores the answers with degree 0
                        // and exam_state 0.
                        _s1 = _s1 + "'', ";
                        _s1 = _s1 + BA.NumberToString(_studenttotaldegree) + ", ";
                        _s1 = _s1 + statemanager._getsetting2(mostCurrent.activityBA, "ExStartTime",
                                BA.NumberToString(DateTime.getNow())) + ", ";
                        _s1 = _s1 + "0, ";
                        _s1 = _s1 + "1, ";
                        break;

                    case 144:
                        this.state = 149;
                        if (_wehavedraw) {
                            this.state = 146;
                        } else {
                            this.state = 148;
                        }
                        break;

                    case 146:
                        this.state = 149;
                        _s1 = _s1 + "1)";
                        break;

                    case 148:
                        this.state = 149;
                        _s1 = _s1 + "0)";
                        break;

                    case 149:
                        this.state = 150;
                        _sqlstr = "SELECT id From exam_result Where student_id=" + BA.NumberToString(datasource._studentid)
                                + " AND exam_id='" + datasource._examnowrealid + "'";
                        _listofmaps1 = new List();
                        _listofmaps1.Initialize();
                        _listofmaps1.Clear();
                        _m3 = new Map();
                        _m3.Initialize();
                        _m3.Put("qorder", _s1);
                        _m3.Put("qstatus", 0);
                        _m3.Put("qcheck", _sqlstr);
                        _m3.Put("checkfirst", 1);
                        _listofmaps1.Add(_m3.getObject());
                        dbutils._insertmaps(mostCurrent.activityBA, _sql2, "querysend", _listofmaps1);
                        break;

                    case 150:
                        this.state = 153;
                        if (_wehavedraw && File.Exists(File.getDirInternal(),
                                BA.NumberToString(datasource._studentid) + "-" + datasource._examnowrealid + "-ans.zip")) {
                            this.state = 152;
                        }
                        break;

                    case 152:
                        this.state = 153;
                        _listofmaps2 = new List();
                        _listofmaps2.Initialize();
                        _listofmaps2.Clear();
                        _m4 = new Map();
                        _m4.Initialize();
                        _m4.Put("sendfile", File.Combine(File.getDirInternal(),
                                BA.NumberToString(datasource._studentid) + "-" + datasource._examnowrealid + "-ans.zip"));
                        _m4.Put("sendstatus", 0);
                        _m4.Put("v1", 0);
                        _m4.Put("v2", 0);
                        _listofmaps2.Add(_m4.getObject());
                        dbutils._insertmaps(mostCurrent.activityBA, _sql2, "sendtemp", _listofmaps2);
                        break;

                    case 153:
                        this.state = 154;
                        break;

                    case 154:
                        this.state = 155;
                        break;

                    case 155:
                        this.state = 156;
                        break;

                    case 156:
                        this.state = -1;
                        _wherefields = new Map();
                        _wherefields.Initialize();
                        _wherefields.Put("id", datasource._examnowid);
                        // Written on every save path: 1 only after a successful auto-correction,
                        // otherwise 0.
                        dbutils._updaterecord(mostCurrent.activityBA, _sql2, "studentexamlist", "exam_dlstate",
                                _vv_exam_dlstate, _wherefields);
                        // Re-enables the end button disabled by _endexamnow or the timer, so the
                        // student can leave.
                        mostCurrent._btendexam.setEnabled(true);
                        // Both services are started after every save, even when nothing was
                        // queued.
                        Common.StartService(processBA, sendque.getObject());
                        Common.StartService(processBA, sendque2.getObject());
                        break;

                    case 157:
                        this.state = 89;
                        // The step is always 1, so only the first half of the test can be true,
                        // and the loop ends once _i passes limit12.
                        if ((this.step12 > 0 && _i <= this.limit12) || (this.step12 < 0 && _i >= this.limit12)) {
                            this.state = 9;
                        }
                        break;

                    case 158:
                        this.state = 157;
                        // Back to the loop test at state 157 with the next list index.
                        _i = _i + 0 + this.step12;
                        break;

                    case 159:
                        this.state = 24;
                        if ((this.step21 > 0 && _ii <= this.limit21) || (this.step21 < 0 && _ii >= this.limit21)) {
                            this.state = 15;
                        }
                        break;

                    case 160:
                        this.state = 159;
                        _ii = _ii + 0 + this.step21;
                        break;

                    case 161:
                        this.state = 49;
                        if ((this.step33 > 0 && _ii <= this.limit33) || (this.step33 < 0 && _ii >= this.limit33)) {
                            this.state = 29;
                        }
                        break;

                    case 162:
                        this.state = 161;
                        _ii = _ii + 0 + this.step33;
                        break;

                    case 163:
                        this.state = 65;
                        if ((this.step53 > 0 && _ii <= this.limit53) || (this.step53 < 0 && _ii >= this.limit53)) {
                            this.state = 54;
                        }
                        break;

                    case 164:
                        this.state = 163;
                        _ii = _ii + 0 + this.step53;
                        break;

                    case 165:
                        this.state = 79;
                        if ((this.step75 > 0 && _ii <= this.limit75) || (this.step75 < 0 && _ii >= this.limit75)) {
                            this.state = 70;
                        }
                        break;

                    case 166:
                        this.state = 165;
                        _ii = _ii + 0 + this.step75;
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Returns a height for a radio option. It measures the option text in a hidden label with the
     * exam font and text size, set to 70% of the option's width, and adds 20%. For example, a
     * measured 50 px gives 60.0.
     */
    public static double _checkoph(CompoundButtonWrapper.RadioButtonWrapper _rb) throws Exception {
        // measure the option text with a hidden label of the same width ratio
        LabelWrapper _measure = new LabelWrapper();
        _measure.Initialize(mostCurrent.activityBA, "");
        _measure.setTypeface(mostCurrent._myfont1.getObject());
        _measure.setGravity(datasource._appalign);
        _measure.setTextSize(datasource._usedtextsize);
        _measure.setVisible(false);
        // The label is attached to the activity only while it is measured and is removed again
        // below.
        mostCurrent._activity.AddView(_measure.getObject(), _rb.getLeft(), _rb.getTop(), (int) (_rb.getWidth() * 0.7),
                _rb.getHeight());
        _measure.setText(BA.ObjectToCharSequence(_rb.getText()));
        _measure.setHeight(_checktexth(_measure));
        int _height = _measure.getHeight();
        _measure.RemoveView();
        return _height + 0.2 * _height;
    }

    /**
     * Returns true when USB debugging is on, by calling the static isAdbEnabled through JavaObject
     * with the current context.
     */
    public static boolean _checksecurity() throws Exception {
        JavaObject _context = new JavaObject();
        _context.InitializeContext(processBA);
        // JavaObject wraps the showexam class itself, so RunMethod reaches the static method.
        boolean _adbenabled = BA.ObjectToBoolean(((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), getObject()))
                .RunMethod("isAdbEnabled", new Object[]{_context.getObject()}));
        Common.LogImpl("412517385", "isAdbEnabled :" + BA.ObjectToString(_adbenabled), 0);
        if (_adbenabled) {
            return true;
        }
        return false;
    }

    /**
     * Height in pixels that the label's current text needs at the label's width.
     */
    public static int _checktexth(LabelWrapper _label) throws Exception {
        return new StringUtils()
                .MeasureMultilineTextHeight(_label.getObject(), BA.ObjectToCharSequence(_label.getText()));
    }

    /**
     * Like _checktexth but never less than 40 dip; a 30 px text at density 3 returns 120.
     */
    public static int _checktexth2(B4XViewWrapper _view) throws Exception {
        StringUtils _su = new StringUtils();
        // The text is measured twice: once for the comparison and once for the returned value.
        if (_su.MeasureMultilineTextHeight((TextView) _view.getObject(), BA.ObjectToCharSequence(_view.getText()))
                < Common.DipToCurrent(40)) {
            return Common.DipToCurrent(40);
        }
        return _su.MeasureMultilineTextHeight((TextView) _view.getObject(), BA.ObjectToCharSequence(_view.getText()));
    }

    /**
     * Disables itself before anything else so it fires only once, then ends the exam.
     */
    public static String _closetimer_tick() throws Exception {
        _closetimer.setEnabled(false);
        _endexamnow();
        return "";
    }

    public static String _customlistview1_itemclick(int _index, Object _value) throws Exception {
        Common.LogImpl("410551297", "CustomListView1_ItemClick:" + BA.NumberToString(_index), 0);
        return "";
    }

    /**
     * Runs securescreen by reflection on the context object, which sets FLAG_SECURE on this
     * window.
     */
    public static String _disablescreenshot() throws Exception {
        JavaObject _jo = new JavaObject();
        _jo.InitializeContext(processBA);
        _jo.RunMethod("securescreen", (Object[]) Common.Null);
        return "";
    }

    public static String _edittext_enterpressed() throws Exception {
        Common.LogImpl("411141121", "EditText_EnterPressed", 0);
        return "";
    }

    /**
     * When an answer field gains focus, scrolls the list to the item that contains the sender
     * view.
     */
    public static String _edittext_focuschanged(boolean _hasfocus) throws Exception {
        Common.LogImpl("411075585", "EditText_FocusChanged :" + BA.ObjectToString(_hasfocus), 0);
        if (_hasfocus) {
            // _getitemfromview finds the index of the list item that holds the sender.
            int _index = mostCurrent._customlistview1._getitemfromview((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    Common.Sender(mostCurrent.activityBA)));
            Common.LogImpl("411075588", BA.NumberToString(_index), 0);
            mostCurrent._customlistview1._scrolltoitem(_index);
        }
        return "";
    }

    /**
     * Ends the exam on demand. It stops the exam timer, covers the screen with the "EndExamfrm"
     * overlay, disables the end button, releases the wake locks and then saves through
     * _checkexam(true), which re-enables the button when done.
     */
    public static String _endexamnow() throws Exception {
        _examtimer.setEnabled(false);
        if (!mostCurrent._pnlcover.IsInitialized()) {
            mostCurrent._pnlcover.Initialize(mostCurrent.activityBA, "PnlCover");
        }
        // The cover is cleared and detached before reuse, so repeated calls do not stack layouts
        // or fail on an existing parent.
        mostCurrent._pnlcover.RemoveAllViews();
        mostCurrent._pnlcover.RemoveView();
        mostCurrent._activity.AddView(mostCurrent._pnlcover.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        mostCurrent._pnlcover.BringToFront();
        mostCurrent._pnlcover.setElevation(Common.DipToCurrent(5));
        mostCurrent._pnlcover.LoadLayout("EndExamfrm", mostCurrent.activityBA);
        // Alpha 220 of 255 gives a mostly opaque white cover; the time-out path uses a lighter
        // 180.
        mostCurrent._pnlcover.setColor(Colors.ARGB(220, 255, 255, 255));
        mostCurrent._pnlcover.BringToFront();
        mostCurrent._pnlcover.setElevation(Common.DipToCurrent(5));
        // Fits the end label's font, and the end button then copies the same text size.
        datasource._checkmyfontsize(mostCurrent.activityBA, mostCurrent._lblendex);
        mostCurrent._btendexam.setTextSize(mostCurrent._lblendex.getTextSize());
        // Disabled so it cannot be pressed until _checkexam has saved.
        mostCurrent._btendexam.setEnabled(false);
        _releaselive();
        // The save runs with _saveok true, so no report dialog appears.
        _checkexam(true);
        return "";
    }

    /**
     * Each second, computes the time since datasource._examstarttime, shows "Time: minutes/limit
     * seconds" in the toolbar and saves the minutes as ExTimeGo. At the limit it disables itself
     * and runs the same cover-and-save steps as _endexamnow.
     */
    public static String _examtimer_tick() throws Exception {
        dateutils._period _elapsed = dateutils._periodbetween(mostCurrent.activityBA, datasource._examstarttime,
                DateTime.getNow());
        // Days of the period are not counted. For example, 1 h 5 min gives 65.
        int _minutes = _elapsed.Hours * 60 + _elapsed.Minutes;
        mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence("Time: " + BA.NumberToString(_minutes) + "/"
                + BA.NumberToString(datasource._examnowtime) + "  " + BA.NumberToString(_elapsed.Seconds)));
        // warn in red during the last tenth of the exam time
        if (_minutes > datasource._examnowtime * 0.9) {
            mostCurrent._actoolbarlight1.setTitleTextColor(Colors.Red);
        } else {
            mostCurrent._actoolbarlight1.setTitleTextColor(Colors.White);
        }
        // Saved on every tick.
        statemanager._setsetting(mostCurrent.activityBA, "ExTimeGo", BA.NumberToString(_minutes));
        statemanager._savesettings(mostCurrent.activityBA);
        // With a 60 minute limit the exam ends on the first tick after 60 whole minutes, since
        // seconds are dropped.
        if (_minutes >= datasource._examnowtime) {
            _examtimer.setEnabled(false);
            if (!mostCurrent._pnlcover.IsInitialized()) {
                mostCurrent._pnlcover.Initialize(mostCurrent.activityBA, "PnlCover");
            }
            mostCurrent._pnlcover.RemoveAllViews();
            mostCurrent._pnlcover.RemoveView();
            mostCurrent._activity.AddView(mostCurrent._pnlcover.getObject(), 0, 0,
                    Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
            mostCurrent._pnlcover.BringToFront();
            mostCurrent._pnlcover.setElevation(Common.DipToCurrent(5));
            mostCurrent._pnlcover.LoadLayout("EndExamfrm", mostCurrent.activityBA);
            // Alpha 180 of 255 leaves the questions a little more visible than the manual end
            // does.
            mostCurrent._pnlcover.setColor(Colors.ARGB(180, 255, 255, 255));
            mostCurrent._pnlcover.BringToFront();
            mostCurrent._pnlcover.setElevation(Common.DipToCurrent(5));
            datasource._checkmyfontsize(mostCurrent.activityBA, mostCurrent._lblendex);
            mostCurrent._btendexam.setTextSize(mostCurrent._lblendex.getTextSize());
            mostCurrent._btendexam.setEnabled(false);
            // Unlike _endexamnow, this path keeps the wake locks; btEndExam_Click releases them
            // when the student presses it.
            _checkexam(true);
        }
        return "";
    }

    /**
     * Starts the state machine; it returns at its first sleep and reads the total 100 ms later.
     */
    public static void _gettotaldeg() throws Exception {
        ResumableSub_GetTotalDeg rsub = new ResumableSub_GetTotalDeg(null);
        rsub.resume(processBA, null);
    }

    /**
     * After a 100 ms sleep, reads exam_totaldegree for the current studentexamlist row into
     * _totaldegmsg. No row, or any exception while querying, leaves 0.
     */
    public static class ResumableSub_GetTotalDeg extends BA.ResumableSub {
        public ResumableSub_GetTotalDeg(showexam parent) {
            this.parent = parent;
        }

        showexam parent;
        SQL.CursorWrapper _checkcur = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            this.state = 1;
                            // The sleep hands control back to the caller; the query runs on a
                            // later resume.
                            Common.Sleep(mostCurrent.activityBA, this, 100);
                            this.state = 13;
                            return;

                        case 13:
                            this.state = 1;
                            break;

                        case 1:
                            this.state = 12;
                            // catchState 11 sends any exception from states 3 to 9 to state 11,
                            // which logs it and sets 0.
                            this.catchState = 11;
                            this.state = 3;
                            break;

                        case 3:
                            this.state = 4;
                            this.catchState = 11;
                            _checkcur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                    _sql2.ExecQuery("Select exam_totaldegree FROM studentexamlist WHERE id="
                                            + BA.NumberToString(datasource._examnowid)));
                            break;

                        case 4:
                            this.state = 9;
                            if (_checkcur.getRowCount() > 0) {
                                this.state = 6;
                            } else {
                                this.state = 8;
                            }
                            break;

                        case 6:
                            this.state = 9;
                            _checkcur.setPosition(0);
                            // GetInt2(0) reads the first column, the only one selected.
                            _totaldegmsg = _checkcur.GetInt2(0);
                            break;

                        case 8:
                            this.state = 9;
                            _totaldegmsg = 0;
                            break;

                        case 9:
                            this.state = 12;
                            _checkcur.Close();
                            break;

                        case 11:
                            this.state = 12;
                            this.catchState = 0;
                            Common.LogImpl("49699341",
                                    BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                            _totaldegmsg = 0;
                            break;

                        case 12:
                            this.state = -1;
                            this.catchState = 0;
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    // Outside the guarded states catchState is 0, so exceptions there propagate to
                    // the caller.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    /**
     * Per-instance setup raised as the globals event before activity_create. It creates fresh,
     * uninitialized view and helper wrappers and resets the flags and scores, so values from an
     * earlier instance do not carry over. The databases and timers come from _process_globals and
     * are not recreated here.
     */
    public static String _globals() throws Exception {
        mostCurrent._actoolbarlight1 = new ACToolbarLightWrapper();
        mostCurrent._toolbarhelper = new ACActionBar();
        mostCurrent._pnlcon = new PanelWrapper();
        mostCurrent._customlistview1 = new customlistview();
        mostCurrent._myfont1 = new TypefaceWrapper();
        _imgpath = "";
        _gap = 0;
        // 20 slots, of which _loadchr fills only 1 to 14.
        _arbicchr = new String[20];
        Arrays.fill(_arbicchr, "");
        mostCurrent._ime = new IME();
        _finalanswerstr = "";
        mostCurrent._pnlcover = new PanelWrapper();
        mostCurrent._lblendex = new LabelWrapper();
        mostCurrent._btendexam = new ButtonWrapper();
        _sqlstr = "";
        mostCurrent._phonewake = new Phone.PhoneWakeState();
        mostCurrent._pnlimg = new PanelWrapper();
        mostCurrent._pnlimgcover = new PanelWrapper();
        mostCurrent._pz = new pinchzoomandmove();
        _bigimgshow = false;
        mostCurrent._fulledittext1 = new EditTextWrapper();
        mostCurrent._pnltext = new PanelWrapper();
        _pnltextshow = false;
        mostCurrent._btcloseedit = new ButtonWrapper();
        mostCurrent._targetedittext = new EditTextWrapper();
        mostCurrent._editscrollview1 = new ScrollViewWrapper();
        mostCurrent._arc = new ArchiverPlusZip();
        mostCurrent._arc2 = new ArchiverForB4A();
        _wehavedraw = false;
        mostCurrent._drawsender = new ButtonWrapper();
        _studenttotaldegree = 0.0;
        _totaldegmsg = 0;
        _gonow = false;
        _wehavedegtoshow = false;
        _mynowdegree = 0;
        _mynowtotaldegree = 0;
        return "";
    }

    /**
     * Only logs that the keyboard height changed.
     */
    public static String _ime_heightchanged(int _newheight, int _oldheight) throws Exception {
        Common.LogImpl("412058625", "IME_HeightChanged", 0);
        return "";
    }

    /**
     * Fills _arbicchr[1..14] with item labels for the current language: the 'ar' set, or "A" to
     * "N" otherwise. It must run before _loadexam, which uses the labels for hints, option texts
     * and the unanswered report.
     */
    public static String _loadchr() throws Exception {
        if (datasource._langstr.equals("ar")) {
            _arbicchr[1] = "\u0623";
            _arbicchr[2] = "\u0628";
            _arbicchr[3] = "\u062c";
            _arbicchr[4] = "\u062f";
            _arbicchr[5] = "\u0647\u0640";
            _arbicchr[6] = "\u0648";
            _arbicchr[7] = "\u0632";
            _arbicchr[8] = "\u062d";
            _arbicchr[9] = "\u0637";
            _arbicchr[10] = "\u064a";
            _arbicchr[11] = "\u0643";
            _arbicchr[12] = "\u0644";
            _arbicchr[13] = "\u0645";
            _arbicchr[14] = "\u0646";
        } else {
            _arbicchr[1] = "A";
            _arbicchr[2] = "B";
            _arbicchr[3] = "C";
            _arbicchr[4] = "D";
            _arbicchr[5] = "E";
            _arbicchr[6] = "F";
            _arbicchr[7] = "G";
            _arbicchr[8] = "H";
            _arbicchr[9] = "I";
            _arbicchr[10] = "J";
            _arbicchr[11] = "K";
            _arbicchr[12] = "L";
            _arbicchr[13] = "M";
            _arbicchr[14] = "N";
        }
        return "";
    }

    /**
     * Clears the list and builds one white panel per question of datasource._excamid. Starting at
     * y = 5 dip, each panel stacks the numbered question text, an optional image and the answer
     * widgets for its type. Every added view advances y by its height plus _gap, and the final y
     * becomes the panel height. Each panel is added with its qid as the list value, which
     * _checkexam reads back. With no rows a toast is shown and the exam is not started; otherwise
     * _startexam runs at the end.
     */
    public static String _loadexam() throws Exception {
        mostCurrent._customlistview1._clear();
        SQL.CursorWrapper _rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                _sql1.ExecQuery("Select * From questions WHERE excamid=" + BA.NumberToString(datasource._excamid)));
        Common.LogImpl("410682372", "loadexam:" + BA.NumberToString(_rs.getRowCount()), 0);
        if (_rs.getRowCount() < 1) {
            if (datasource._langstr.equals("ar")) {
                Common.ToastMessageShow(BA.ObjectToCharSequence("\u0644\u0627\u062a\u0648\u062c\u062f \u0639\u0646\u0627\u0635\u0631 \u0644\u0647\u0630\u0627 \u0627\u0644\u0627\u0645\u062a\u062d\u0627\u0646"),
                        false);
            } else {
                Common.ToastMessageShow(BA.ObjectToCharSequence("No Items For This Exam"), false);
            }
            _rs.Close();
            return "";
        }
        // Rows come in query order, and _i + 1 is the question number shown in texts, hints and
        // tags.
        final int limit40 = _rs.getRowCount() - 1;
        for (int _i = 0; _i <= limit40; _i++) {
            _rs.setPosition(_i);
            int _y = Common.DipToCurrent(5);
            PanelWrapper _p = new PanelWrapper();
            _p.Initialize(mostCurrent.activityBA, "");
            // 100 dip is only a starting height; setHeight(_y) below replaces it.
            _p.SetLayout(0, 0, mostCurrent._customlistview1._asview().getWidth(), Common.DipToCurrent(100));
            _p.setTag(_rs.GetInt("qid"));
            _p.setColor(Colors.White);
            LabelWrapper _l1 = new LabelWrapper();
            _l1.Initialize(mostCurrent.activityBA, "");
            _l1.setColor(Colors.Transparent);
            _l1.setTextColor(Colors.Black);
            _l1.setTypeface(mostCurrent._myfont1.getObject());
            _l1.setGravity(datasource._appalign);
            _l1.setTextSize(datasource._usedtextsize);
            _p.AddView(_l1.getObject(), Common.DipToCurrent(5), _y, _p.getWidth() - Common.DipToCurrent(10),
                    Common.DipToCurrent(40));
            _l1.setText(BA.ObjectToCharSequence(BA.NumberToString(_i + 1) + "-"
                    + datasource._getmytext(mostCurrent.activityBA, _rs.GetString("qtext"))));
            _l1.setHeight(_checktexth(_l1));
            // At density 1 a 40 px label moves y from 5 to 5 + 40 + 2 = 47 for the next view.
            _y = _y + _l1.getHeight() + _gap;
            if (!datasource._getmytext(mostCurrent.activityBA, _rs.GetString("qimg")).equals("")) {
                ImageViewWrapper _img = new ImageViewWrapper();
                _img.Initialize(mostCurrent.activityBA, "QuestionImg");
                CanvasWrapper.BitmapWrapper _bm = new CanvasWrapper.BitmapWrapper();
                int _imgwidth = _p.getWidth() - Common.DipToCurrent(10);
                _bm.InitializeResize(_imgpath, datasource._getmytext(mostCurrent.activityBA, _rs.GetString("qimg")),
                        _imgwidth, _imgwidth, true);
                // Keeps the aspect ratio: a 600x400 bitmap in a 330 px wide slot gets a height of
                // 220 px.
                int _iheight = (int) (_imgwidth * ((double) _bm.getHeight() / (double) _bm.getWidth()));
                _p.AddView(_img.getObject(), Common.DipToCurrent(5), _y, _imgwidth, _iheight);
                _img.setBitmap(_bm.getObject());
                _img.setGravity(Gravity.FILL);
                _y = _y + _img.getHeight() + _gap;
            }
            // answertype 1 to 4 map to cases 0 to 3; any other type adds no answer widgets.
            switch (BA.switchObjectToInt(_rs.GetInt("answertype"), 1, 2, 3, 4)) {
                case 0: {
                    // single short answer
                    EditTextWrapper _e1 = new EditTextWrapper();
                    _e1.Initialize(mostCurrent.activityBA, "EditText");
                    ColorDrawable _co = new ColorDrawable();
                    _co.Initialize2(Colors.Transparent, Common.DipToCurrent(5), Common.DipToCurrent(2), Colors.Gray);
                    _e1.setBackground(_co.getObject());
                    _e1.setTextColor(Colors.Black);
                    _e1.setPadding(new int[]{Common.DipToCurrent(5), Common.DipToCurrent(5), Common.DipToCurrent(5),
                            Common.DipToCurrent(5)});
                    _e1.setGravity(datasource._appalign);
                    _e1.setHintColor(Colors.Gray);
                    _e1.setTextSize(datasource._usedtextsize);
                    _e1.setTypeface(mostCurrent._myfont1.getObject());
                    _e1.setForceDoneButton(true);
                    // Single-line, because this type holds one short answer.
                    _e1.setSingleLine(true);
                    if (datasource._langstr.equals("ar")) {
                        _e1.setHint("\u0627\u062f\u062e\u0644 \u0627\u062c\u0627\u0628\u0629 \u0627\u0644\u0633\u0624\u0627\u0644 \u0631\u0642\u0645 "
                                + BA.NumberToString(_i + 1));
                    } else {
                        _e1.setHint("Enter Question No " + BA.NumberToString(_i + 1) + " Answer");
                    }
                    // An Integer tag; _checkexam's "qdegree" string test does not match it, so the
                    // field is read as an answer.
                    _e1.setTag(_rs.GetInt("qid"));
                    _p.AddView(_e1.getObject(), Common.DipToCurrent(5), _y, _p.getWidth() - Common.DipToCurrent(10),
                            Common.DipToCurrent(40));
                    _y = _y + _e1.getHeight() + _gap;
                    break;
                }
                case 1: {
                    // essay answer with a large-editor button and an optional drawing button
                    EditTextWrapper _e1 = new EditTextWrapper();
                    _e1.Initialize(mostCurrent.activityBA, "EditText");
                    ColorDrawable _co = new ColorDrawable();
                    _co.Initialize2(Colors.Transparent, Common.DipToCurrent(5), Common.DipToCurrent(2), Colors.Gray);
                    _e1.setBackground(_co.getObject());
                    _e1.setTextColor(Colors.Black);
                    _e1.setHintColor(Colors.Gray);
                    _e1.setTextSize(datasource._usedtextsize);
                    _e1.setPadding(new int[]{Common.DipToCurrent(5), Common.DipToCurrent(5), Common.DipToCurrent(5),
                            Common.DipToCurrent(5)});
                    _e1.setForceDoneButton(true);
                    _e1.setTypeface(mostCurrent._myfont1.getObject());
                    _e1.setGravity(datasource._appalign);
                    if (datasource._langstr.equals("ar")) {
                        _e1.setHint("\u0627\u062f\u062e\u0644 \u0627\u062c\u0627\u0628\u0629 \u0627\u0644\u0633\u0624\u0627\u0644 \u0631\u0642\u0645 "
                                + BA.NumberToString(_i + 1));
                    } else {
                        _e1.setHint("Enter Question No " + BA.NumberToString(_i + 1) + " Answer");
                    }
                    // Same Integer qid tag as the single field; the edit button below carries the
                    // view itself instead.
                    _e1.setTag(_rs.GetInt("qid"));
                    ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _e1.getObject()))
                            .RunMethod("setVerticalScrollBarEnabled", new Object[]{true});
                    ButtonWrapper _btn1 = new ButtonWrapper();
                    ButtonWrapper _btn2 = new ButtonWrapper();
                    _btn1.Initialize(mostCurrent.activityBA, "BtEdit1");
                    _setbuttonback(_btn1, "bticon1.png", "bticon1.png");
                    _p.AddView(_btn1.getObject(), Common.DipToCurrent(2), _y, Common.DipToCurrent(30),
                            Common.DipToCurrent(30));
                    // _btedit1_click reads this EditText back from the tag as its target.
                    _btn1.setTag(_e1.getObject());
                    // The draw button is added only when datasource._usedrawpad is set; its
                    // Integer qid tag is what _btdraw1_click reads.
                    if (datasource._usedrawpad) {
                        _btn2.Initialize(mostCurrent.activityBA, "BtDraw1");
                        _setbuttonback(_btn2, "draw.png", "draw.png");
                        _p.AddView(_btn2.getObject(), Common.DipToCurrent(2),
                                _btn1.getHeight() + _y + Common.DipToCurrent(5), Common.DipToCurrent(30),
                                Common.DipToCurrent(30));
                        _btn2.setTag(_rs.GetInt("qid"));
                    }
                    // The field starts 34 dip from the left, leaving room for the 30 dip buttons
                    // placed at x 2 dip.
                    _p.AddView(_e1.getObject(), Common.DipToCurrent(34), _y,
                            _p.getWidth() - Common.DipToCurrent(38), Common.DipToCurrent(100));
                    _y = _y + _e1.getHeight() + _gap;
                    Common.LogImpl("410682475", datasource._examnowrealid, 0);
                    break;
                }
                case 2: {
                    // several short answers, one per item
                    final int limit125 = _rs.GetInt("answerd1") - 1;
                    for (int _i3 = 0; _i3 <= limit125; _i3++) {
                        EditTextWrapper _e2 = new EditTextWrapper();
                        _e2.Initialize(mostCurrent.activityBA, "EditText");
                        ColorDrawable _co = new ColorDrawable();
                        _co.Initialize2(Colors.Transparent, Common.DipToCurrent(5), Common.DipToCurrent(2), Colors.Gray);
                        _e2.setBackground(_co.getObject());
                        _e2.setTextColor(Colors.Black);
                        _e2.setTextSize(datasource._usedtextsize);
                        _e2.setPadding(new int[]{Common.DipToCurrent(5), Common.DipToCurrent(5),
                                Common.DipToCurrent(5), Common.DipToCurrent(5)});
                        _e2.setGravity(datasource._appalign);
                        _e2.setTypeface(mostCurrent._myfont1.getObject());
                        _e2.setForceDoneButton(true);
                        _e2.setHintColor(Colors.Gray);
                        _e2.setSingleLine(true);
                        // Labels exist only for items 1 to 14, so the 15th item on gets the hint
                        // without a label.
                        if (_i3 < 14) {
                            if (datasource._langstr.equals("ar")) {
                                _e2.setHint("\u0627\u062f\u062e\u0644 \u0627\u062c\u0627\u0628\u0629 \u0627\u0644\u0633\u0624\u0627\u0644 \u0631\u0642\u0645 "
                                        + BA.NumberToString(_i + 1) + "-" + _arbicchr[_i3 + 1]);
                            } else {
                                _e2.setHint("Enter Question No " + BA.NumberToString(_i + 1) + "-"
                                        + _arbicchr[_i3 + 1] + " Answer");
                            }
                        } else {
                            if (datasource._langstr.equals("ar")) {
                                _e2.setHint("\u0627\u062f\u062e\u0644 \u0627\u062c\u0627\u0628\u0629 \u0627\u0644\u0633\u0624\u0627\u0644 \u0631\u0642\u0645 "
                                        + BA.NumberToString(_i + 1));
                            } else {
                                _e2.setHint("Enter Question No " + BA.NumberToString(_i + 1) + " Answer");
                            }
                        }
                        // Tag "qid-questionNo-itemNo", for example "12-4-2" for the second field
                        // of the fourth question; _checkexam splits it at "-".
                        _e2.setTag(BA.NumberToString(_rs.GetInt("qid")) + "-" + BA.NumberToString(_i + 1) + "-"
                                + BA.NumberToString(_i3 + 1));
                        _p.AddView(_e2.getObject(), Common.DipToCurrent(5), _y,
                                _p.getWidth() - Common.DipToCurrent(10), Common.DipToCurrent(40));
                        _y = _y + _e2.getHeight() + _gap;
                    }
                    break;
                }
                case 3: {
                    // multiple choice
                    SQL.CursorWrapper _rs2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            _sql1.ExecQuery("Select * From answeritems WHERE qid="
                                    + BA.NumberToString(_rs.GetInt("qid"))));
                    final int limit168 = _rs2.getRowCount() - 1;
                    for (int _i4 = 0; _i4 <= limit168; _i4++) {
                        _rs2.setPosition(_i4);
                        CompoundButtonWrapper.RadioButtonWrapper _rb2 = new CompoundButtonWrapper.RadioButtonWrapper();
                        _rb2.Initialize(mostCurrent.activityBA, "");
                        _rb2.setSingleLine(false);
                        _rb2.setColor(Colors.Transparent);
                        _rb2.setTextColor(Colors.Black);
                        _rb2.setTextSize(datasource._usedtextsize);
                        _rb2.setTypeface(mostCurrent._myfont1.getObject());
                        _rb2.setGravity(datasource._appalign);
                        _rb2.setChecked(false);
                        _rb2.setPadding(new int[]{Common.DipToCurrent(5), Common.DipToCurrent(5),
                                Common.DipToCurrent(5), Common.DipToCurrent(5)});
                        // Only the first 14 options get a label prefix.
                        if (_i4 < 14) {
                            _rb2.setText(BA.ObjectToCharSequence(_arbicchr[_i4 + 1] + "-"
                                    + datasource._getmytext(mostCurrent.activityBA, _rs2.GetString("itemtext"))));
                        } else {
                            _rb2.setText(BA.ObjectToCharSequence(datasource._getmytext(mostCurrent.activityBA,
                                    _rs2.GetString("itemtext"))));
                        }
                        // Same tag format as the item fields; _checkexam records the third part as
                        // the chosen option.
                        _rb2.setTag(BA.NumberToString(_rs.GetInt("qid")) + "-" + BA.NumberToString(_i + 1) + "-"
                                + BA.NumberToString(_i4 + 1));
                        _p.AddView(_rb2.getObject(), Common.DipToCurrent(5), _y,
                                _p.getWidth() - Common.DipToCurrent(10), Common.DipToCurrent(40));
                        // The height is set after the view is added, using _checkoph, so
                        // multi-line option text is not clipped.
                        _rb2.setHeight((int) _checkoph(_rb2));
                        _y = _y + _rb2.getHeight() + _gap;
                        if (!datasource._getmytext(mostCurrent.activityBA, _rs2.GetString("itemimg")).equals("")) {
                            ImageViewWrapper _img = new ImageViewWrapper();
                            _img.Initialize(mostCurrent.activityBA, "QuestionImg");
                            CanvasWrapper.BitmapWrapper _bm = new CanvasWrapper.BitmapWrapper();
                            int _imgwidth = _p.getWidth() - Common.DipToCurrent(10);
                            _bm.InitializeResize(_imgpath,
                                    datasource._getmytext(mostCurrent.activityBA, _rs2.GetString("itemimg")),
                                    _imgwidth, _imgwidth, true);
                            int _iheight = (int) (_imgwidth * ((double) _bm.getHeight() / (double) _bm.getWidth()));
                            _p.AddView(_img.getObject(), Common.DipToCurrent(5), _y, _imgwidth, _iheight);
                            _img.setBitmap(_bm.getObject());
                            _img.setGravity(Gravity.FILL);
                            _y = _y + _img.getHeight() + _gap;
                        }
                    }
                    _rs2.Close();
                    break;
                }
            }
            // The final y covers every stacked view, including its trailing gap.
            _p.setHeight(_y);
            // The qid passed as the value is what _checkexam reads with _getvalue.
            mostCurrent._customlistview1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    _p.getObject()), _rs.GetInt("qid"));
        }
        _rs.Close();
        // The timer and start time are set only after the whole list is built.
        _startexam();
        return "";
    }

    /**
     * Shows a question image enlarged. It rotates the image 90 degrees, fits it to 95% of the
     * screen width, shrinks the width in 5 dip steps until the height fits the screen, and centers
     * it on a white full-screen cover. It then initializes _pz on the image panel and sets
     * _bigimgshow so the back key can close it.
     */
    public static String _loadimg(CanvasWrapper.BitmapWrapper _source) throws Exception {
        CanvasWrapper.BitmapWrapper _bitmap1 = _source.Rotate(90.0F);
        if (!mostCurrent._pnlimg.IsInitialized()) {
            mostCurrent._pnlimg.Initialize(mostCurrent.activityBA, "PnlImg");
        }
        if (!mostCurrent._pnlimgcover.IsInitialized()) {
            mostCurrent._pnlimgcover.Initialize(mostCurrent.activityBA, "PnlImgCover");
        }
        // For example, a 1080 px wide screen gives a starting width of 1026.
        int _width1 = (int) (Common.PerXToCurrent(100.0F, mostCurrent.activityBA) * 0.95);
        // A rotated 400x600 bitmap at width 1026 gives a height of 1539, which fits a 1920 px
        // screen without shrinking.
        int _height1 = (int) (_width1 * ((double) _bitmap1.getHeight() / (double) _bitmap1.getWidth()));
        // shrink until the image fits the screen height
        while (_height1 > Common.PerYToCurrent(100.0F, mostCurrent.activityBA)) {
            _width1 -= Common.DipToCurrent(5);
            _height1 = (int) (_width1 * ((double) _bitmap1.getHeight() / (double) _bitmap1.getWidth()));
        }
        mostCurrent._pnlimgcover.setColor(Colors.White);
        mostCurrent._pnlimgcover.RemoveAllViews();
        mostCurrent._pnlimgcover.RemoveView();
        mostCurrent._pnlimg.RemoveAllViews();
        mostCurrent._pnlimg.RemoveView();
        mostCurrent._activity.AddView(mostCurrent._pnlimgcover.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        mostCurrent._pnlimgcover.setElevation(Common.DipToCurrent(5));
        mostCurrent._pnlimgcover.BringToFront();
        // Centered at ((screen width - width) / 2, (screen height - height) / 2).
        mostCurrent._pnlimgcover.AddView(mostCurrent._pnlimg.getObject(),
                (int) ((Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - _width1) / 2.0),
                (int) ((Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - _height1) / 2.0), _width1, _height1);
        mostCurrent._pnlimg.BringToFront();
        mostCurrent._pnlimg.setElevation(Common.DipToCurrent(10));
        _bigimgshow = true;
        mostCurrent._pnlimg.SetBackgroundImageNew(_bitmap1.getObject());
        mostCurrent._pz._initialize(mostCurrent.activityBA,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) mostCurrent._pnlimg.getObject()), "PZ", 1, 0.5F, 5.0F, 1.5F, false, getObject());
        mostCurrent._pz._setlimitborder(false);
        return "";
    }

    /**
     * Creates the process-level objects once per process: both database connections, the
     * permissions helper, both timers and the media player. They outlive an activity instance,
     * which is why _activity_create closes open connections before reopening.
     */
    public static String _process_globals() throws Exception {
        _sql1 = new SQL();
        _sql2 = new SQL();
        _rp = new RuntimePermissions();
        _examtimer = new Timer();
        _closetimer = new Timer();
        _mp = new MediaPlayerWrapper();
        return "";
    }

    /**
     * Logs each "key:value" item of an answer string, split at the separator and then at the first
     * ":". An item without ":" throws.
     */
    public static String _processanswer(String _answer) throws Exception {
        String[] _items = Regex.Split(datasource._separtor, _answer);
        for (int i = 0; i <= _items.length - 1; i++) {
            Common.LogImpl("410420228", _items[i], 0);
            String _item = _items[i];
            Common.LogImpl("410420230", _item.substring(0, _item.indexOf(":")), 0);
            Common.LogImpl("410420231", _item.substring(_item.indexOf(":") + 1, _item.length()), 0);
            Common.LogImpl("410420232", "--------------------------", 0);
        }
        return "";
    }

    public static String _questionimg_click() throws Exception {
        Common.LogImpl("412124161", "Click", 0);
        return "";
    }

    /**
     * A long press on a question or option image opens it enlarged; a plain click only logs.
     */
    public static String _questionimg_longclick() throws Exception {
        Common.LogImpl("412189697", "LongClick", 0);
        ImageViewWrapper _sender = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
                (ImageView) Common.Sender(mostCurrent.activityBA));
        _loadimg((CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                _sender.getBitmap()));
        return "";
    }

    /**
     * Releases the keep-alive and partial locks taken in _startexam. Failures are logged, not
     * thrown, so ending the exam carries on.
     */
    public static String _releaselive() throws Exception {
        try {
            Phone.PhoneWakeState.ReleaseKeepAlive();
            Phone.PhoneWakeState.ReleasePartialLock();
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("49830405", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    /**
     * Starts the score-message state machine; it returns at its sleep and queues the message 100
     * ms later.
     */
    public static void _senddegmsg(double _deg1) throws Exception {
        ResumableSub_SendDegMsg rsub = new ResumableSub_SendDegMsg(null, _deg1);
        rsub.resume(processBA, null);
    }

    /**
     * Runs after auto-correction. It records the score for the end dialog and, after 100 ms,
     * queues a push message through sendpushmessage's SendMessage. The map holds Topic, Title,
     * Body, D1 10, the current time as T and ID1 and ID2 set to 0. The body names the user, their
     * mail, the degree over _totaldegmsg and the exam name.
     */
    public static class ResumableSub_SendDegMsg extends BA.ResumableSub {
        public ResumableSub_SendDegMsg(showexam parent, double _deg1) {
            this.parent = parent;
            this._deg1 = _deg1;
        }

        showexam parent;
        double _deg1;
        Map _m1 = null;
        String _tmsg = "";
        String _bmsg = "";
        String _substr1 = "";
        String[] _components = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _m1 = new Map();
                        _tmsg = "";
                        _bmsg = "";
                        _tmsg = "\u0646\u062a\u064a\u062c\u0629 \u0627\u0645\u062a\u062d\u0627\u0646 " + datasource._examnowname;
                        _bmsg = "\u0644\u0642\u062f \u062d\u0635\u0644 " + datasource._username + " - " + datasource._usermail
                                + " \u0639\u0644\u064a " + BA.NumberToString(_deg1) + "/" + BA.NumberToString(_totaldegmsg);
                        _bmsg = _bmsg + " \u0641\u064a \u0627\u0645\u062a\u062d\u0627\u0646 " + datasource._examnowname;
                        _substr1 = "";
                        break;

                    case 1:
                        this.state = 6;
                        // For a mail of the form name@host the topic is "name"; a value without
                        // "@" is used whole.
                        if (datasource._usermail.contains("@")) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;

                    case 3:
                        // the push topic is the part of the mail before "@"
                        this.state = 6;
                        _components = Regex.Split("@", datasource._usermail);
                        _substr1 = _components[0];
                        break;

                    case 5:
                        this.state = 6;
                        _substr1 = datasource._usermail;
                        break;

                    case 6:
                        this.state = -1;
                        _wehavedegtoshow = true;
                        // Truncated for the dialog, so 7.5 shows as 7, while the message body
                        // keeps 7.5.
                        _mynowdegree = (int) _deg1;
                        _mynowtotaldegree = _totaldegmsg;
                        _m1.Initialize();
                        _m1.Put("Topic", _substr1);
                        _m1.Put("Title", _tmsg);
                        _m1.Put("Body", _bmsg);
                        _m1.Put("D1", 10);
                        _m1.Put("T", DateTime.getNow());
                        _m1.Put("ID1", 0);
                        _m1.Put("ID2", 0);
                        // The score fields are set before the sleep, so they are ready even if the
                        // message goes out later.
                        Common.Sleep(mostCurrent.activityBA, this, 100);
                        this.state = 7;
                        return;

                    case 7:
                        this.state = -1;
                        Common.CallSubDelayed2(processBA, sendpushmessage.getObject(), "SendMessage", _m1);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Sets a button background that shows the second image while pressed and the first otherwise.
     * Each image is loaded from assets and sampled toward 128 dip. The callers here pass the same
     * file twice, so the look does not change on press.
     */
    public static String _setbuttonback(ButtonWrapper _btn1, String _drawable1, String _drawable2) throws Exception {
        StateListDrawable _g1 = new StateListDrawable();
        BitmapDrawable _bd1 = new BitmapDrawable();
        BitmapDrawable _b2 = new BitmapDrawable();
        CanvasWrapper.BitmapWrapper _bm1 = new CanvasWrapper.BitmapWrapper();
        CanvasWrapper.BitmapWrapper _bm2 = new CanvasWrapper.BitmapWrapper();
        _bm1.InitializeSample(File.getDirAssets(), _drawable1, Common.DipToCurrent(128), Common.DipToCurrent(128));
        _bm2.InitializeSample(File.getDirAssets(), _drawable2, Common.DipToCurrent(128), Common.DipToCurrent(128));
        // _b2 holds the first image, the normal state, and _bd1 the second image, the pressed
        // state.
        _b2.Initialize(_bm1.getObject());
        _bd1.Initialize(_bm2.getObject());
        _g1.Initialize();
        // The pressed state must be added before the catch-all, since a StateListDrawable uses the
        // first state that matches.
        _g1.AddState(android.R.attr.state_pressed, _bd1.getObject());
        _g1.AddCatchAllState(_b2.getObject());
        _btn1.setBackground(_g1.getObject());
        return "";
    }

    /**
     * Starts the exam clock. It sets a 1 s timer, keeps the start time in memory and in the
     * ExStartTime setting (later stored as exam_sendtick), and marks the studentexamlist row with
     * exam_state 1. It takes keep-alive and partial wake locks, enables the timer and shows a help
     * message.
     */
    public static String _startexam() throws Exception {
        _examtimer.Initialize(processBA, "ExamTimer", 1000L);
        // _examtimer_tick measures elapsed time from this value.
        datasource._examstarttime = DateTime.getNow();
        mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence("Time: 0/" + BA.NumberToString(datasource._examnowtime)));
        statemanager._setsetting(mostCurrent.activityBA, "ExStartTime", BA.NumberToString(DateTime.getNow()));
        statemanager._savesettings(mostCurrent.activityBA);
        Map _wherefields = new Map();
        _wherefields.Initialize();
        _wherefields.Put("id", datasource._examnowid);
        // exam_state 1 is written before the timer runs, for the row datasource._examnowid.
        dbutils._updaterecord(mostCurrent.activityBA, _sql2, "studentexamlist", "exam_state", 1, _wherefields);
        try {
            // Wake-lock failures are logged and the exam still starts.
            Phone.PhoneWakeState.KeepAlive(processBA, true);
            Phone.PhoneWakeState.PartialLock(processBA);
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("49764879", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        _examtimer.setEnabled(true);
        // This help message has only the 'ar' text and is shown whatever langstr is.
        Common.MsgboxAsync(BA.ObjectToCharSequence("\u0641\u064a \u062d\u0627\u0644\u0629 \u0627\u062d\u062a\u0648\u0627\u0621 \u0627\u0644\u0627\u0633\u0626\u0644\u0629 \u0627\u0648 \u0627\u0644\u0627\u062c\u0648\u0628\u0629 \u0639\u0644\u064a \u0635\u0648\u0631 \u064a\u0645\u0643\u0646 \u062a\u0643\u0628\u064a\u0631 \u0627\u0644\u0635\u0648\u0631\u0629 \u0628\u0627\u0644\u0636\u063a\u0637 \u0639\u0644\u064a\u0647\u0627 \u0636\u063a\u0637\u0629 \u0637\u0648\u064a\u0644\u0629 \u062d\u064a\u062b \u0633\u062a\u0638\u0647\u0631 \u0627\u0644\u0635\u0648\u0631\u0629 \u0628\u0639\u062f\u0647\u0627 \u0641\u064a \u0635\u0641\u062d\u0629 \u0645\u0646\u0641\u0635\u0644\u0629 \u0648\u064a\u0645\u0643\u0646\u0643 \u062d\u064a\u0646\u0647\u0627 \u062a\u0643\u0628\u064a\u0631\u0647\u0627 \u0627\u0648\u062a\u0635\u063a\u064a\u0631\u0647\u0627 \u0648\u0644\u0644\u0631\u062c\u0648\u0639 \u064a\u062a\u0645 \u0627\u0644\u0636\u063a\u0637 \u0639\u0644\u064a \u0632\u0631 \u0631\u062c\u0648\u0639"),
                BA.ObjectToCharSequence("\u0645\u0633\u0627\u0639\u062f\u0629"), processBA);
        _gonow = true;
        return "";
    }

    /**
     * Raises activity_createmenu with the menu wrapped as ACMenuWrapper when that sub exists,
     * reaching _activity_createmenu, and returns whether it did.
     */
    public boolean _onCreateOptionsMenu(Menu menu) {
        if (processBA.subExists("activity_createmenu")) {
            processBA.raiseEvent2(null, true, "activity_createmenu", false, new ACMenuWrapper(menu));
            return true;
        }
        return false;
    }

    // called through JavaObject: blocks screenshots and screen recording
    public void securescreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Clears FLAG_SECURE set by securescreen.
     */
    public void unsecurescreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Reads Settings.Secure "adb_enabled"; a missing setting counts as 0, so the result is false.
     */
    public static boolean isAdbEnabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "adb_enabled", 0) > 0;
    }

    /**
     * Raises activity_multiwindowchanged with the new mode; _activity_multiwindowchanged only logs
     * it.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        processBA.raiseEventFromDifferentThread(null, null, 0, "activity_multiwindowchanged", true,
                new Object[]{isInMultiWindowMode});
    }

    public static String _activity_actionbarhomeclick() throws Exception {
        return "";
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    /**
     * Empty; the dialog results are read by the resumable subs that wait for inputlist_result and
     * msgbox_result.
     */
    public static void _inputlist_result(int _result) throws Exception {}

    public static void _msgbox_result(int _result) throws Exception {}

    public static String _pnlcover_click() throws Exception {
        return "";
    }

    public static String _pnlimgcover_click() throws Exception {
        return "";
    }

    public static String _pnltext_click() throws Exception {
        return "";
    }
}

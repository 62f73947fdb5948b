/*
 * Opens studentdata.db once per process and uses datasource as the state shared with the exam
 * screens. The lifecycle part keeps one live instance in mostCurrent and polls until the first
 * layout pass. It then raises globals, activity_create and activity_resume through processBA, and
 * forwards keys, menus and pauses as events. _activity_create sets up the toolbar and the content
 * panel and calls _filltable, and a card tap reaches _openexam. Its resumable sub waits on the
 * download and the unzip as needed, and _setexamnow always runs before showexam, checkexamdeg or
 * showexamresult is started.
 */
package students.one.onlineexam;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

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

/**
 * The student's exams (studentexamlist in studentdata.db) as cards, newest first: the hub the other
 * screens return to. Opening an exam downloads its package when needed and starts showexam, or
 * checkexamdeg once the exam was taken; the toolbar menu opens the received messages.
 */
public class examlist extends AppCompatActivity implements B4AActivity{
	/**
	 * Static handle on the visible instance, read by the static subs and the posted runnables;
	 * onPause clears it unless dontPause is set.
	 */
	public static examlist mostCurrent;
	/**
	 * Reset by each onCreate and set once WaitForLayout finds a width, which stops the polling.
	 */
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    public static WeakReference<Activity> previousOne;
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
		
        // A width of 0 means the first layout pass has not happened yet, so it tries again in 5
        // ms.
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
        }
        else {
            // Fixes the layout params to the measured size before the create events run.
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
        // processBA is made by the first instance of the process and kept; a later onCreate only
        // finishes a leftover paused instance.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "students.one.onlineexam", "students.one.onlineexam.examlist");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (examlist).");
                p.finish();
            }
        }
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Cleared until afterFirstLayout stores the new activity's ba.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
    private void afterFirstLayout() {
        // Stops if another instance became current while the layout was pending.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "students.one.onlineexam", "students.one.onlineexam.examlist");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "students.one.onlineexam.examlist", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: process globals, then _globals for the view wrappers, then
        // activity_create with isFirst, which turns false right after.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (examlist) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create sub can change mostCurrent, so resume is raised only if this instance is
		// still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (examlist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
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
            // The home button is turned on by reflection only when its click sub exists; errors
            // are printed and ignored.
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
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // 1 is SHOW_AS_ACTION_IF_ROOM, which puts the item in the bar when there
				        // is space.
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
		return examlist.class;
	}
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// The back key on API 18 and above is consumed at once, and activity_keypress is raised
		// later from the handler.
		if (onKeySubExist) {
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
		    // A True or null result consumes the key. False lets the back key finish the activity
		    // and passes other keys to the default handling.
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
			// A null or True result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null before the first layout, so a pause then raises nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (examlist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (examlist) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // A real pause clears mostCurrent, while dontPause keeps this instance current and only
        // raises the event.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered, so that the next onCreate can close
        // it.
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
        	// The resume event waits in the handler queue and is dropped if another instance is
        	// current by then.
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
            examlist mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (examlist) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The result reaches processBA before the onactivityresult hook.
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
            // 0 is PERMISSION_GRANTED; one activity_permissionresult is raised per permission,
            // with its name and a granted flag.
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }


public static void initializeProcessGlobals() {
    try {
        // Runs the main module's initializeProcessGlobals by reflection; any failure becomes an
        // unchecked exception.
        Class<?> cls = Class.forName(BA.applicationContext.getPackageName() + ".main");
        cls.getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

/**
 * Shared for the process: opened by the first activity_create and used later by _filltable, the
 * open sub and _setexamnow.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Unzips the downloaded exam packages; its completion comes back under the event name Arc as
 * arc_unzipdone.
 */
public static flm.b4a.archiver.ArchiverForB4A _arc = null;
public de.amberhome.objects.appcompat.ACToolbarLightWrapper _actoolbarlight1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcon = null;
public b4a.example3.customlistview _customlistview1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _contentholderpanel = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcontent = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcontent = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldate = null;
/**
 * The icons for a new exam and a taken exam, loaded from the assets in activity_create and shared
 * by every card.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmbnew = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmbdone = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Bar1",mostCurrent.activityBA);
// Opened only once per process, so a recreated activity reuses the same connection. False asks the
// library not to create the file when it is missing.
if (Common.Not(_sql1.IsInitialized())) { 
_sql1.Initialize(Common.File.getDirInternal(),"studentdata.db",Common.False);
 };
mostCurrent._actoolbarlight1.InitMenuListener();
if ((datasource._langstr).equals("ar")) { 
mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence("الامتحانات"));
 }else {
mostCurrent._actoolbarlight1.setTitle(BA.ObjectToCharSequence("Exams"));
 };
if (Common.Not(mostCurrent._pnlcon.IsInitialized())) { 
mostCurrent._pnlcon.Initialize(mostCurrent.activityBA,"");
 };
mostCurrent._pnlcon.RemoveView();
// The content panel sits below the toolbar and takes the rest of the screen: with a 640 px screen
// and a 56 px toolbar, it starts at 56 and is 584 high.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlcon.getObject()),(int) (0),mostCurrent._actoolbarlight1.getHeight(),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent._actoolbarlight1.getHeight()));
mostCurrent._pnlcon.setColor(Common.Colors.White);
mostCurrent._pnlcon.LoadLayout("2",mostCurrent.activityBA);
mostCurrent._bmbnew.Initialize(Common.File.getDirAssets(),"examnew.png");
mostCurrent._bmbdone.Initialize(Common.File.getDirAssets(),"examdone.png");
// id DESC puts the highest ids first.
_filltable("SELECT * FROM studentexamlist ORDER BY id DESC");
return "";
}
/** One toolbar item, matched by its title in ACToolBarLight1_MenuItemClick. */
public static String  _activity_createmenu(de.amberhome.objects.appcompat.ACMenuWrapper _menu) throws Exception{
de.amberhome.objects.appcompat.ACMenuItemWrapper _mi = null;
_menu.Clear();
// The click sub matches this title, so the two "Messages" strings have to stay equal.
_mi = mostCurrent._actoolbarlight1.getMenu().Add((int) (1),(int) (1),BA.ObjectToCharSequence("Messages"),(android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"icons/messages.png").getObject()));
_mi.setShowAsAction(de.amberhome.objects.appcompat.ACMenuItemWrapper.SHOW_AS_ACTION_ALWAYS);
return "";
}
public static String  _actoolbarlight1_menuitemclick(de.amberhome.objects.appcompat.ACMenuItemWrapper _item) throws Exception{
// switchObjectToInt gives 0 for the title Messages; any other title does nothing.
switch (BA.switchObjectToInt(_item.getTitle(),"Messages")) {
case 0: {
Common.StartActivity(processBA,(Object)(showpushm.getObject()));
 break; }
}
;
return "";
}
/** The receiver asks the server for the exam and adds it to studentexamlist; it then calls FillTable. */
public static String  _checkexamwithcode(String _examid) throws Exception{
// Queued as a delayed call, so it runs after the current sub has returned.
Common.CallSubDelayed2(processBA,(Object)(firebasemessaging.getObject()),"CheckExamWithCode",(Object)(_examid));
return "";
}
/** Each card's value is its studentexamlist id. */
public static String  _customlistview1_itemclick(int _index,Object _value) throws Exception{
_openexam((int)(BA.ObjectToNumber(_value)));
return "";
}
/**
 * One card per row of the query: title, teacher, date, and an icon for the state (new or taken).
 * The view fields point at the card loaded last, so each card is filled before the next is loaded.
 */
public static String  _filltable(String _query) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _crr = null;
anywheresoftware.b4a.objects.StringUtils _strtool = null;
anywheresoftware.b4a.objects.B4XViewWrapper _item = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _mybg = null;
int _i = 0;
// Clearing first means each call rebuilds every card from the query.
mostCurrent._customlistview1._clear();
_strtool = new anywheresoftware.b4a.objects.StringUtils();
_crr = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery(_query)));
{
final int step6 = 1;
// The limit is RowCount - 1, so an empty result runs no pass, and 3 rows run i = 0, 1, 2.
final int limit6 = (int) (_crr.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = ((int)(0 + _i + step6))  ) {
_crr.setPosition(_i);
_item = (anywheresoftware.b4a.objects.B4XViewWrapper)(_xui.CreatePanel(processBA,""));
// The card starts at the list's full size, so that carditem1 loads at that width; its height is
// fitted further down.
_item.SetLayoutAnimated((int) (0),(int) (0),(int) (0),mostCurrent._customlistview1._asview().getWidth(),mostCurrent._customlistview1._asview().getHeight());
_item.LoadLayout("carditem1",mostCurrent.activityBA);
_mybg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// White fill, a corner radius of 5 dip and a border of 1 dip in black.
_mybg.Initialize2(Common.Colors.White,Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (1)),Common.Colors.Black);
mostCurrent._contentholderpanel.setBackground(_mybg.getObject());
_item.setColor(Common.Colors.Transparent);
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_crr.GetString("exam_title")));
// The title is at least as tall as the icon and grows to fit its wrapped text: a 48 px icon with
// 70 px of text gives 70.
mostCurrent._lbltitle.setHeight((int) (Common.Max(mostCurrent._imgcontent.getHeight(),_strtool.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lbltitle.getObject()),BA.ObjectToCharSequence(mostCurrent._lbltitle.getText())))));
// The content and the date stack under the title with 4 dip gaps, so a longer title pushes them
// down.
mostCurrent._lblcontent.setTop((int) (mostCurrent._lbltitle.getTop()+mostCurrent._lbltitle.getHeight()+Common.DipToCurrent((int) (4))));
mostCurrent._lblcontent.setText(BA.ObjectToCharSequence(_crr.GetString("teacher_realname")));
mostCurrent._lbldate.setTop((int) (mostCurrent._lblcontent.getTop()+mostCurrent._lblcontent.getHeight()+Common.DipToCurrent((int) (4))));
mostCurrent._lbldate.setText(BA.ObjectToCharSequence(_crr.GetString("exam_date")));
mostCurrent._lbltitle.setGravity(datasource._appalign);
mostCurrent._lblcontent.setGravity(datasource._appalign);
mostCurrent._lbldate.setGravity(datasource._appalign);
// exam_state becomes 1 when showexam starts the exam
if (_crr.GetInt("exam_state")==0) { 
mostCurrent._imgcontent.setBitmap((android.graphics.Bitmap)(mostCurrent._bmbnew.getObject()));
 }else {
mostCurrent._imgcontent.setBitmap((android.graphics.Bitmap)(mostCurrent._bmbdone.getObject()));
 };
// The holder is inset 5 dip on each side (list width minus 10 dip) and ends 2 dip below the date.
// The card is 10 dip taller still: at scale 1, a holder 100 high sits in a card 110 high.
mostCurrent._contentholderpanel.setLeft(Common.DipToCurrent((int) (5)));
mostCurrent._contentholderpanel.setWidth((int) (mostCurrent._customlistview1._asview().getWidth()-Common.DipToCurrent((int) (10))));
mostCurrent._contentholderpanel.setHeight((int) (mostCurrent._lbldate.getTop()+mostCurrent._lbldate.getHeight()+Common.DipToCurrent((int) (2))));
_item.setHeight((int) (mostCurrent._contentholderpanel.getHeight()+Common.DipToCurrent((int) (10))));
// The row id is kept as the card's value and comes back to _customlistview1_itemclick.
mostCurrent._customlistview1._add(_item,(Object)(_crr.GetInt("id")));
 }
};
_crr.Close();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._actoolbarlight1 = new de.amberhome.objects.appcompat.ACToolbarLightWrapper();
mostCurrent._pnlcon = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._customlistview1 = new b4a.example3.customlistview();
mostCurrent._contentholderpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgcontent = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcontent = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bmbnew = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmbdone = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
return "";
}
public static void  _openexam(int _id) throws Exception{
// parent is null, but parent._sql1, parent._arc and parent.mostCurrent are static fields, so
// reaching them through the null reference still works. resume runs until the first WaitFor and
// returns there.
ResumableSub_OpenExam rsub = new ResumableSub_OpenExam(null,_id);
rsub.resume(processBA, null);
}
/**
 * An exam not yet downloaded is fetched from datasource._dddd + fn_source (a zip of exam.db and its
 * images) and unpacked into its own folder, DirInternal/<exam_id>. Then showexam starts, or
 * checkexamdeg once the exam was taken.
 */
public static class ResumableSub_OpenExam extends BA.ResumableSub {
public ResumableSub_OpenExam(examlist parent,int _id) {
this.parent = parent;
this._id = _id;
}
examlist parent;
int _id;
anywheresoftware.b4a.sql.SQL.CursorWrapper _crr = null;
String _examid = "";
String _source = "";
/**
 * 0 means the package still has to be fetched; the sub sets it to 1 after a good unzip.
 */
int _downloadstate = 0;
int _state = 0;
students.one.onlineexam.httpjob _j = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
boolean _completedwithouterror = false;
anywheresoftware.b4a.objects.collections.Map _mm = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // state picks the next step. Each case sets it before breaking, and a WaitFor returns from
        // resume with state set to the case that takes the awaited result.
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
// Everything needed from the row is read up front, and the cursor is closed before any wait.
_crr = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._sql1.ExecQuery2("SELECT * FROM studentexamlist WHERE id=?",new String[]{BA.NumberToString(_id)})));
_crr.setPosition((int) (0));
_examid = _crr.GetString("exam_id");
_source = _crr.GetString("fn_source");
_downloadstate = _crr.GetInt("exam_downloadstate");
_state = _crr.GetInt("exam_state");
_crr.Close();
if (true) break;

case 1:
// An exam already downloaded goes straight to case 8.
this.state = 8;
if (_downloadstate==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if ((datasource._langstr).equals("ar")) { 
// The progress box shows the text for the current language and cannot be cancelled by the user.
Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("جاري التحميل ....يرجي الانتظار"),Common.False);
 }else {
Common.ProgressDialogShow2(parent.mostCurrent.activityBA,BA.ObjectToCharSequence("Loading.......Please Wait"),Common.False);
 };
_j = new students.one.onlineexam.httpjob();
_j._initialize(processBA,"DownloadExam",examlist.getObject());
_j._download(datasource._dddd+_source);
// Waits for this module's jobdone event; case 10 then takes the job from result[0].
Common.WaitFor("jobdone", processBA, this, null);
this.state = 10;
return;
case 10:
this.state = 4;
_j = (students.one.onlineexam.httpjob) result[0];
Common.ProgressDialogHide();
if (true) break;

case 4:
this.state = 7;
// A failed download releases the job and shows the data error. The sub ends there and the exam is
// not opened.
if (Common.Not(_j._success)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = -1;
_j._release();
_showdataerror();
if (true) return;

case 7:
this.state = 11;
// The body is saved as <exam_id>.zip in DirInternal. An exam_id of 42 gives 42.zip, unpacked into
// DirInternal/42, the same folder that _setexamnow builds.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(Common.File.getDirInternal(),_examid+".zip",Common.False);
Common.File.Copy2((java.io.InputStream)(_j._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
_j._release();
parent._arc.UnZip(processBA,Common.File.getDirInternal(),_examid+".zip",Common.File.Combine(Common.File.getDirInternal(),_examid),"Arc");
// Waits for arc_unzipdone, whose first value says whether the unzip finished without error.
Common.WaitFor("arc_unzipdone", processBA, this, null);
this.state = 12;
return;
case 12:
this.state = 11;
_completedwithouterror = (Boolean) result[0];
// The zip is deleted whatever the outcome of the unzip.
Common.File.Delete(Common.File.getDirInternal(),_examid+".zip");
if (true) break;

case 11:
this.state = 8;
// A failed unzip shows the data error and stops; downloadstate stays 0, so the next open downloads
// again.
if (Common.Not(_completedwithouterror)) { 
this.state = -1;
_showdataerror();
if (true) return;
 };
_mm = new anywheresoftware.b4a.objects.collections.Map();
_mm.Initialize();
_mm.Put((Object)("id"),(Object)(_id));
// Marks the row as downloaded, so later opens skip straight to case 8.
dbutils._updaterecord(processBA,parent._sql1,"studentexamlist","exam_downloadstate",(Object)(1),_mm);
if (true) break;

case 8:
this.state = -1;
// datasource is filled before the next activity starts; an exam_state of 0 opens showexam and any
// other value opens checkexamdeg.
_setexamnow(_id);
if (_state==0) { 
Common.StartActivity(processBA,(Object)(showexam.getObject()));
 }else {
Common.StartActivity(processBA,(Object)(checkexamdeg.getObject()));
 };
if (true) break;

            }
        }
    }
}
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_arc = new flm.b4a.archiver.ArchiverForB4A();
return "";
}
/**
 * Points datasource at the exam with this studentexamlist id: the row gives the folder, title, code,
 * public flag and minutes; exam.db gives the questions' excamid.
 */
public static String  _setexamnow(int _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _crr = null;
anywheresoftware.b4a.sql.SQL _sql2 = null;
// The row with this id has to exist, since position 0 is read without a row count check.
_crr = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM studentexamlist WHERE id=?",new String[]{BA.NumberToString(_id)})));
_crr.setPosition((int) (0));
datasource._examnowid = _id;
datasource._examnowrealid = _crr.GetString("exam_id");
datasource._examnowname = _crr.GetString("exam_title");
// DirInternal joined with exam_id, the folder the open sub unzips into.
datasource._examnowfolder = Common.File.Combine(Common.File.getDirInternal(),datasource._examnowrealid);
datasource._examnowpublicid = _crr.GetInt("exam_public");
datasource._examnowtime = _crr.GetInt("exam_totaltime");
datasource._usedrawpad = Common.True;
_crr.Close();
_sql2 = new anywheresoftware.b4a.sql.SQL();
_sql2.Initialize(datasource._examnowfolder,"exam.db",Common.False);
// Only the first questions row is read, and excamid is taken from it.
_crr = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql2.ExecQuery("SELECT excamid FROM questions")));
_crr.setPosition((int) (0));
datasource._excamid = _crr.GetInt("excamid");
_crr.Close();
_sql2.Close();
return "";
}
public static String  _showdataerror() throws Exception{
if ((datasource._langstr).equals("ar")) { 
Common.MsgboxAsync(BA.ObjectToCharSequence("خطأ في البيانات الخاصة بهذا الامتحان"),BA.ObjectToCharSequence("خطأ"),processBA);
 }else {
Common.MsgboxAsync(BA.ObjectToCharSequence("Exam Data Error"),BA.ObjectToCharSequence("Error"),processBA);
 };
return "";
}
/** showexam calls this after an exam: its answers open in showexamresult. */
public static String  _showexammistake(int _id) throws Exception{
_setexamnow(_id);
Common.StartActivity(processBA,(Object)(showexamresult.getObject()));
return "";
}
/** Raises activity_createmenu with the options menu wrapped for the AppCompat library. */
public boolean _onCreateOptionsMenu(android.view.Menu menu) {
	// The menu is wrapped for activity_createmenu, which clears it and adds the Messages item.
	processBA.raiseEvent2(null, true, "activity_createmenu", false, new de.amberhome.objects.appcompat.ACMenuWrapper(menu));
	return true;
}
}

/*
 * Runs as a background service that sets up process state: onCreate builds the shared BA once and
 * runs main's process globals. service_create is raised either right away or from a runnable that
 * onStartCommand queues, and each start then raises service_start. service_create copies the two
 * bundled databases into internal storage only when they are missing, then starts the headset
 * service. starter_BR forwards broadcasts into this service, and the process globals hold a REST
 * client plus project-id and user-token strings.
 */
package students.one.onlineexam;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/** Started before any other module: holds the Firebase globals and prepares the local data. */
public class starter extends Service {
	/**
	 * Cleared in onDestroy.
	 */
	static starter mostCurrent;

    public static BA processBA;
    private ServiceHelper _service;
	public static Class<?> getObject() {
		return starter.class;
	}
	@Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Runs only on the first creation in the process, since processBA is static.
        if (processBA == null) {
            processBA = new BA(this, null, null, "students.one.onlineexam", "students.one.onlineexam.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A new ServiceHelper is made on every creation, even when processBA is reused.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "students.one.onlineexam.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the helper returns true, service_create is raised here; otherwise it is raised by
        // the runnable that onStartCommand queues.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (starter) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The older start callback is forwarded with flags and startId set to zero.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper accepts the runnable, it runs handleStart. Otherwise a wait runnable is
    	// queued that raises service_create, then handleStart, then removes itself.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                        BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_STICKY asks the system to recreate the service after it is killed.
		return Service.START_STICKY;
    }
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// A service_start sub declared with a parameter receives the start intent wrapped; one
    	// without parameters gets no argument; if there is no sub, nothing is raised.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		} else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
    public void onTimeout(int startId) {
    	BA.LogInfo("** Service (starter) Timeout **");
    	// The start id is passed to service_timeout inside a map under the key "StartId".
    	anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
    	m.Initialize();
    	m.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", m);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
        processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

public static class starter_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, starter.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
        }

    }
    @Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means the service cannot be bound.
		return null;
	}


public anywheresoftware.b4a.keywords.Common __c = null;
public static students.one.onlineexam.restapim _fbdb = null;
public static String _strfirebaseprojectid = "";
public static String _strfirebasesignedinusertoken = "";
/**
 * Whether a Bluetooth headset is connected; a wired one is reported by the headset service in
 * datasource._headplugstate.
 */
public static boolean  _isheadsetconnected() throws Exception{
return students.one.onlineexam.headset._isheadsetconnected();
}
public static String  _process_globals() throws Exception{
_fbdb = new students.one.onlineexam.restapim();
_strfirebaseprojectid = "";
_strfirebasesignedinusertoken = "";
return "";
}
/** The local databases come from the assets on the first run; then the headset watch starts. */
public static String  _service_create() throws Exception{
// Each database is copied only when it is absent, so data already on the device is never
// overwritten; on later runs both checks find the files and skip the copy.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"studentdata.db"))) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"studentdata.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"studentdata.db");};
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"kvsdata.db"))) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"kvsdata.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"kvsdata.db");};
// The headset service starts only after both database files are in place.
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(students.one.onlineexam.headset.getObject()));
return "";
}
}

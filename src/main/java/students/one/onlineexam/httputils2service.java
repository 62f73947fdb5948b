/*
 * Runs as an Android Service and holds the process-wide HTTP client that performs httpjob
 * requests. Lifecycle callbacks set up processBA once and raise service_create, service_start,
 * service_timeout and service_destroy into the subs below. _submitjob gives each job the next task
 * id, records id to job in _taskidtojob and executes the request with that id. The client's hc_
 * events and the response_ stream event carry the id back. _completejob then looks the job up,
 * removes it and completes it. All of this state is static, so it is shared by every job and
 * outlives any single service instance.
 */
package students.one.onlineexam;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

/** Keeps the HTTP client and performs the submitted httpjobs, completing each with its reply. */
public class httputils2service extends Service {
	/**
	 * Set in onCreate and cleared in onDestroy.
	 */
	static httputils2service mostCurrent;

    /**
     * Created only on the first onCreate of the process and kept across service re-creation.
     */
    public static BA processBA;
    private ServiceHelper _service;
	public static Class<?> getObject() {
		return httputils2service.class;
	}
	@Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // First creation only. Process globals are set up by reflection on main's
        // initializeProcessGlobals, and any failure is rethrown as a RuntimeException, aborting
        // creation.
        if (processBA == null) {
            processBA = new BA(this, null, null, "students.one.onlineexam", "students.one.onlineexam.httputils2service");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Loads the sub table that handleStart later searches for service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "students.one.onlineexam.httputils2service", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when StarterHelper allows it; otherwise the deferred
        // runnable in onStartCommand raises it just before the first start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (httputils2service) Create ***");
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
    	// If StarterHelper accepts the runnable, it runs handleStart. Otherwise the start waits
    	// for layout and raises service_create first.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                        BA.LogInfo("** Service (httputils2service) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return Service.START_STICKY;
    }
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (httputils2service) Start **");
    	// With no service_start sub, nothing is raised. If the sub takes a parameter, it receives
    	// an IntentWrapper built from the intent.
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
    	BA.LogInfo("** Service (httputils2service) Timeout **");
    	// The timeout event receives a map with the single key StartId.
    	anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
    	m.Initialize();
    	m.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", m);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (httputils2service) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        // processBA is kept; only its link to this instance is dropped, and it is marked paused.
        processBA.service = null;
		mostCurrent = null;
        processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

/**
 * Forwards a broadcast by starting the service. A non-null original intent travels in the
 * b4a_internal_intent extra.
 */
public static class httputils2service_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (httputils2service) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, httputils2service.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
        }

    }
    @Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}


public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * These statics are shared by every job and every service instance.
 */
public static OkHttpClientWrapper _hc = null;
public static anywheresoftware.b4a.objects.collections.Map _taskidtojob = null;
/**
 * Only reset by _process_globals. After Integer.MAX_VALUE submissions it wraps to
 * Integer.MIN_VALUE.
 */
public static int _taskcounter = 0;
public static String  _completejob(int _taskid,boolean _success,String _errormessage) throws Exception{
students.one.onlineexam.httpjob _job = null;
_job = (students.one.onlineexam.httpjob)(_taskidtojob.Get((Object)(_taskid)));
// Removing the entry before completing means a task id completes a job only once and the map no
// longer holds the job.
_taskidtojob.Remove((Object)(_taskid));
_job._success = _success;
_job._errormessage = _errormessage;
_job._complete();
return "";
}
public static String  _hc_responseerror(OkHttpClientWrapper.OkHttpResponse _response,String _reason,int _statuscode,int _taskid) throws Exception{
// Only logs and fails the job with the reason; _out is left untouched.
anywheresoftware.b4a.keywords.Common.LogImpl("1","ResponseError. Reason: "+_reason+", Response: "+BA.NumberToString(_statuscode),0);
_completejob(_taskid,false,_reason);
return "";
}
/** The body is read into the job's buffer; the job completes when the stream has finished. */
public static String  _hc_responsesuccess(OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
students.one.onlineexam.httpjob _job = null;
_job = (students.one.onlineexam.httpjob)(_taskidtojob.Get((Object)(_taskid)));
_job._out = new java.io.ByteArrayOutputStream();
// The body is streamed into _out under the event prefix response, with the same task id, so it
// ends in _response_streamfinish below.
_response.GetAsynchronously(processBA,"response",_job._out,true,_taskid);
return "";
}
public static String  _process_globals() throws Exception{
_hc = new OkHttpClientWrapper();
_taskidtojob = new anywheresoftware.b4a.objects.collections.Map();
_taskcounter = 0;
return "";
}
public static String  _response_streamfinish(boolean _success,int _taskid) throws Exception{
if (_success) { 
_completejob(_taskid,_success,"");
 }else {
// On a stream failure, the error message is the text of the last exception.
_completejob(_taskid,_success,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)));
 };
return "";
}
public static String  _service_create() throws Exception{
// The prefix hc routes the client's events to _hc_responsesuccess and _hc_responseerror.
_hc.Initialize("hc");
_taskidtojob.Initialize();
return "";
}
public static String  _submitjob(students.one.onlineexam.httpjob _job) throws Exception{
// Incremented before storing, so ids start at 1: the first job is 1, the second 2.
_taskcounter = (int) (_taskcounter+1);
_taskidtojob.Put((Object)(_taskcounter),(Object)(_job));
// The request is executed as configured at this moment, so anything set through _getrequest must
// happen before the delayed SubmitJob runs.
_hc.Execute(processBA,_job._getrequest(),_taskcounter);
return "";
}
}

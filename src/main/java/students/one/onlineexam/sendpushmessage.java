/*
 * Android service that sends push messages over HTTP and reports the result. Its lifecycle methods
 * create a process BA once, run main's process globals by reflection, and raise service_create,
 * service_start, service_timeout and service_destroy through the starter helper. _sendmessage
 * turns a flat message map into a JSON body with a topic and a data map, and posts it with an
 * httpjob. _jobdone logs the outcome, passes the success flag to videoplay when that screen is not
 * paused, and releases the job.
 */
package students.one.onlineexam;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/** Sends a push message (Topic, Title, Body, D1, ...) to a topic's subscribers. */
public class sendpushmessage extends Service {
	static sendpushmessage mostCurrent;

    public static BA processBA;
    private ServiceHelper _service;
	public static Class<?> getObject() {
		return sendpushmessage.class;
	}
	@Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process builds processBA. It then runs all process globals
        // through main's once-only guard, and loads this service's subs.
        if (processBA == null) {
            processBA = new BA(this, null, null, "students.one.onlineexam", "students.one.onlineexam.sendpushmessage");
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
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "students.one.onlineexam.sendpushmessage", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when the starter helper allows it now. Otherwise it
        // is raised later, together with the start, from the runnable queued in onStartCommand.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (sendpushmessage) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper returns true it receives the runnable that calls handleStart. Otherwise
    	// create and start are queued together with addWaitForLayout, and the queued runnable
    	// removes itself when done.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                        BA.LogInfo("** Service (sendpushmessage) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_STICKY asks Android to recreate the service after the process is killed.
		return Service.START_STICKY;
    }
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (sendpushmessage) Start **");
    	// service_start gets an intent wrapper only if its handler declares a parameter; with no
    	// handler nothing is raised.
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
    	BA.LogInfo("** Service (sendpushmessage) Timeout **");
    	anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
    	m.Initialize();
    	m.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", m);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (sendpushmessage) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
        processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

public static class sendpushmessage_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (sendpushmessage) OnReceive **");
            // The received intent travels to the service as the extra "b4a_internal_intent"; a
            // null intent adds no extra.
            android.content.Intent in = new android.content.Intent(context, sendpushmessage.class);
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
/** The push service's send address, a setting of this machine that the start sets. */
public static String _pushurl = "";
public students.one.onlineexam.videoplay _videoplay = null;
/**
 * Always logs either the response text or the error message, then releases the job whether or not
 * it succeeded.
 */
public static String  _jobdone(students.one.onlineexam.httpjob _job) throws Exception{
if (_job._success) { 
anywheresoftware.b4a.keywords.Common.LogImpl("410092545","Push message sent: "+_job._getstring(),0);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("410092547","Push message error: "+_job._errormessage,0);
 };
// videoplay waits for the result of a comment it sent
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._videoplay.getObject()))) { 
// Passed through CallSubDelayed2 as Msg_Success with the job's success flag, and only while
// videoplay is not paused.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._videoplay.getObject(),"Msg_Success",(Object)(_job._success));
 };
_job._release();
return "";
}
public static String  _sendmessage(anywheresoftware.b4a.objects.collections.Map _message) throws Exception{
anywheresoftware.b4a.objects.collections.Map _data = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _body = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jg = null;
students.one.onlineexam.httpjob _job = null;
String _k = "";
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.Initialize();
// every key but Topic goes into the data as a string; receivers read Title and Body as title and body
{
final anywheresoftware.b4a.objects.collections.List group3 = _message.Keys();
final int groupLen3 = group3.getSize()
;int index3 = 0;
;
for (; index3 < groupLen3;index3++){
_k = BA.ObjectToString(group3.Get(index3));
// For example, {Topic: "t", Title: "Hi", D1: 2} gives data {title: "Hi", D1: "2"}. Values are
// converted with ObjectToString.
switch (BA.switchObjectToInt(_k,"Topic","Title","Body")) {
case 0: {
 break; }
case 1: 
case 2: {
_data.Put((Object)(_k.toLowerCase()),(Object)(BA.ObjectToString(_message.Get((Object)(_k)))));
 break; }
default: {
_data.Put((Object)(_k),(Object)(BA.ObjectToString(_message.Get((Object)(_k)))));
 break; }
}
;
 }
};
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// The topic is copied unconverted; a message with no Topic key puts whatever Get returns for a
// missing key.
_m.Put((Object)("topic"),_message.Get((Object)("Topic")));
_m.Put((Object)("data"),(Object)(_data.getObject()));
_body = new anywheresoftware.b4a.objects.collections.Map();
_body.Initialize();
// The final JSON has the form {"message": {"topic": ..., "data": {...}}}.
_body.Put((Object)("message"),(Object)(_m.getObject()));
_jg = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jg.Initialize(_body);
_job = new students.one.onlineexam.httpjob();
// The job is tagged "SendMessage" with this service as its target module.
_job._initialize(processBA,"SendMessage",sendpushmessage.getObject());
_job._poststring(_pushurl,_jg.ToString());
// The content type is set on the request that _poststring has just created, so it must follow that
// call.
_job._getrequest().SetContentType("application/json");
return "";
}
}

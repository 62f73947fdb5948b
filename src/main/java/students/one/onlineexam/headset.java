/*
 * Android service that tracks whether a wired headset is plugged in and offers a check for a
 * connected Bluetooth headset. On the first onCreate in the process it builds the shared processBA
 * and runs the main module's process globals; service_create then initializes the static receiver
 * with the event prefix "BroadcastReceiver". Each start runs service_start, which subscribes to
 * HEADSET_PLUG and registers the receiver. Broadcasts arrive in _broadcastreceiver_onreceive,
 * which writes the result to datasource._headplugstate. onDestroy raises service_destroy, which
 * unregisters the receiver.
 */
package students.one.onlineexam;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.rootsoft.broadcastreceiver.BroadCastReceiver;

import java.lang.reflect.Method;
import java.util.Arrays;

public class headset extends Service {
	/**
	 * Receiver that starts this service and passes along the received intent as the extra
	 * "b4a_internal_intent".
	 */
	public static class headset_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (headset) OnReceive **");
			Intent in = new Intent(context, headset.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    static headset mostCurrent;
	/**
	 * One per process: created on the first onCreate and kept after onDestroy, so later creations
	 * reuse it.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static BroadCastReceiver _broadcast;
    
    public static Class<?> getObject() {
		return headset.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();  
        mostCurrent = this;
        if (processBA == null) {
			processBA = new BA(this, null, null, "students.one.onlineexam", "students.one.onlineexam.headset");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // The main module's process globals must exist before any service event; if they
                // fail, creation fails with a RuntimeException.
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
			processBA.raiseEvent2(null, true, "CREATE", true, "students.one.onlineexam.headset", processBA, _service, Common.Density);
		}
        // When this returns false, service_create is not raised here; the deferred runnable in
        // onStartCommand raises it together with the first start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (headset) Create ***");
            processBA.raiseEvent(null, "service_create");
		}
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(Intent intent, int startId) {
        // Delegates the old start callback with zero flags and startId.
        onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
		        handleStart(intent);
            }}))
        ;
    	else {
    		ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
    			public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (headset) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky: if the system kills the service, it is not recreated and the receiver stays
		// unregistered until the next explicit start.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
       
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (headset) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The start intent is wrapped and passed only when service_start declares a parameter,
    		// as it does here.
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
	@Override
	public void onTimeout(int startId) {
		BA.LogInfo("** Service (headset) Timeout **");
		Map map = new Map();
		map.Initialize();
		map.Put("StartId", startId);
       processBA.raiseEvent(null, "service_timeout", map);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (headset) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

public Common __c = null;
public dateutils _dateutils = null;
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
public checkexamdeg _checkexamdeg = null;
public showdoc _showdoc = null;
public showexamresult _showexamresult = null;
public drawm _drawm = null;
public httputils2service _httputils2service = null;
public sendpushmessage _sendpushmessage = null;
public sendque _sendque = null;
public sendque2 _sendque2 = null;
public showhelp _showhelp = null;
public dbutils _dbutils = null;
public static String  _broadcastreceiver_onreceive(String _tag,Object _response) throws Exception{
IntentWrapper _intent1 = null;
String[] _data = null;
try {
_intent1 = new IntentWrapper();
_intent1 = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent)(_response));
_data = new String[0];
Arrays.fill(_data, "");
// the HEADSET_PLUG broadcast reports 0 in "state" when unplugged
if ((_intent1.GetExtra("state")).equals((Object)(0))) { 
Common.LogImpl("473400331","--Unplugged--",0);
mostCurrent._datasource._headplugstate = false;
 }else {
Common.LogImpl("473400334","--Plugged--",0);
mostCurrent._datasource._headplugstate = true;
 };
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
Common.LogImpl("473400338",BA.ObjectToString(Common.LastException(processBA)),0);
mostCurrent._datasource._headplugstate = false;
 };
return "";
}
/**
 * Returns false when the device has no Bluetooth adapter.
 */
public static boolean  _isheadsetconnected() throws Exception{
JavaObject _bluetoothadapterjo = null;
int _state = 0;
_bluetoothadapterjo = new JavaObject();
_bluetoothadapterjo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _bluetoothadapterjo.InitializeStatic("android.bluetooth.BluetoothAdapter").RunMethod("getDefaultAdapter",(Object[])(Common.Null)));
if (_bluetoothadapterjo.IsInitialized()) { 
// profile 1 is the Bluetooth headset profile, state 2 means connected
_state = (int) (BA.ObjectToNumber(_bluetoothadapterjo.RunMethod("getProfileConnectionState",new Object[]{(Object)(1)})));
Common.LogImpl("473465861","headset state: "+BA.NumberToString(_state),0);
// The other states (disconnected, connecting and disconnecting) all return false.
if (_state==2) { 
return true;}
 };
return false;
}
public static String  _process_globals() throws Exception{
// Created once per process here; it is initialized only later, in service_create.
_broadcast = new BroadCastReceiver();
return "";
}
public static String  _service_create() throws Exception{
// The prefix "BroadcastReceiver" routes each received broadcast to _broadcastreceiver_onreceive.
_broadcast.Initialize(processBA,"BroadcastReceiver");
return "";
}
public static String  _service_destroy() throws Exception{
// Unregisters so the receiver does not outlive the service.
_broadcast.unregisterReceiver();
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
try {
// HEADSET_PLUG is a sticky broadcast, so registering also delivers the current plug state right
// away. The highest priority puts this receiver first among ordered receivers.
_broadcast.addAction("android.intent.action.HEADSET_PLUG");
_broadcast.SetPriority((int) (2147483647));
_broadcast.registerReceiver("");
 } 
       catch (Exception e16) {
			// A registration failure is only logged, and the plug state is then not updated.
			processBA.setLastException(e16);
Common.LogImpl("473269257",BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
}

/*
 * Works through a local queue of unsent queries as an Android background service, sending them to
 * a server one at a time. On start, _startsend reads every querysend row whose qstatus is 0 and
 * posts the first row's query. _jobdone handles each reply: it marks the row as sent, moves the
 * shared cursor position to the next row and posts again. This chain continues until the rows run
 * out. The static fields _sendcurs, _cpos, _cid and _sendhaveerror carry the pass's state between
 * these asynchronous calls. At the end of a pass the service stops, and if any send failed it
 * first schedules itself to run again in 15 minutes.
 */
package students.one.onlineexam;

import android.app.Service;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class sendque extends Service {
	/**
	 * Set in onCreate and cleared in onDestroy; the static methods reach _service, _datasource and
	 * _dbutils through it, so they only work while the service is alive.
	 */
	static sendque mostCurrent;

    public static BA processBA;
    private ServiceHelper _service;
	public static Class<?> getObject() {
		return sendque.class;
	}
	@Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA lives for the whole process, so this setup runs only on the first creation;
        // later creations reuse it.
        if (processBA == null) {
            processBA = new BA(this, null, null, "students.one.onlineexam", "students.one.onlineexam.sendque");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Runs main's initializeProcessGlobals by reflection; any failure is rethrown and
                // aborts creation of the service.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Registers this class's methods by name in htSubs, which handleStart later searches
            // for "service_start".
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "students.one.onlineexam.sendque", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the helper declines here, the create event is raised instead in the deferred
        // runnable in onStartCommand.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (sendque) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Forwards to onStartCommand with zero flags and start id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper does not take the start runnable, the create and start events are queued
    	// together to run once the layout wait ends, and that wait is then removed.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                        BA.LogInfo("** Service (sendque) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_STICKY asks the system to recreate the service if it is killed while started.
		return Service.START_STICKY;
    }
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (sendque) Start **");
    	// The intent is wrapped only when the start sub declares a parameter; _service_start takes
    	// one, so it receives an IntentWrapper.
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
    	BA.LogInfo("** Service (sendque) Timeout **");
    	// The start id is handed to the timeout event inside a Map under the key "StartId".
    	anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
    	m.Initialize();
    	m.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", m);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (sendque) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        // Cleared only after service_destroy has run, so that handler can still use the service
        // and mostCurrent.
        processBA.service = null;
		mostCurrent = null;
        processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

/**
 * Starts the service from a broadcast, passing the received intent as the extra
 * "b4a_internal_intent" when there is one.
 */
public static class sendque_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (sendque) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, sendque.class);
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
 * Opened on studentdata.db in _service_create and used for both the queue query and the status
 * updates.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Holds the qstatus=0 rows of the current pass; _cpos is the current row index and _cid that row's
 * qid.
 */
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _sendcurs = null;
public static int _cpos = 0;
public static int _cid = 0;
/**
 * Set when any send in the pass fails; at the end of the pass it decides between simply stopping
 * and rescheduling.
 */
public static boolean _sendhaveerror = false;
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
public checkexamdeg _checkexamdeg = null;
public showdoc _showdoc = null;
public showexamresult _showexamresult = null;
public drawm _drawm = null;
public headset _headset = null;
public httputils2service _httputils2service = null;
public sendpushmessage _sendpushmessage = null;
public sendque2 _sendque2 = null;
public showhelp _showhelp = null;
public dbutils _dbutils = null;
/**
 * Posts the query text to the address in _datasource._sss with an ApiKey header from
 * _datasource._mmm and returns at once; the reply arrives in _jobdone, and _jobname selects which
 * branch handles it.
 */
public static String  _executeremotequery(String _query,String _jobname) throws Exception{
httpjob _job = null;
 // the server reply is handled in _jobdone
_job = new httpjob();
_job._initialize(processBA,_jobname,sendque.getObject());
_job._poststring(mostCurrent._datasource._sss,_query);
_job._getrequest().SetHeader("ApiKey",mostCurrent._datasource._mmm);
return "";
}
/**
 * Each reply either marks the current row as sent and moves on, or marks the pass as failed and
 * moves on; in both cases a further request is posted while rows remain.
 */
public static String  _jobdone(httpjob _job) throws Exception{
String _st = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.List _data = null;
anywheresoftware.b4a.objects.collections.Map _tmap = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_job._success) { 
_st = _job._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("483886085","Response from server: "+_st,0);
// A reply starting with "error:" counts as a failed send: after the message box, success is
// cleared and _jobdone is called again so the failure branch advances the queue.
if (_st.startsWith("error:")) { 
_job._release();
anywheresoftware.b4a.keywords.Common.LogImpl("483886088","Error From Server :"+_st,0);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("خطأ في البيانات"),BA.ObjectToCharSequence("التحقق"),processBA);
 // handled as a failed send: the queue goes on and is tried again later
_job._success = anywheresoftware.b4a.keywords.Common.False;
if (true) return _jobdone(_job);
 }else {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_st);
// Maps "Check_First" to case 0 and "Send_Data" to case 1; any other job name matches neither case.
switch (BA.switchObjectToInt(_job._jobname,"Check_First","Send_Data")) {
case 0: {
_data = new anywheresoftware.b4a.objects.collections.List();
// An empty array means the record was not found, so the row's qorder is sent under "Send_Data"
// without changing _cid or _cpos.
_data = _parser.NextArray();
 // rows found: the record is already on the server, so only mark it as sent
if (_data.getSize()>0) { 
_tmap = new anywheresoftware.b4a.objects.collections.Map();
_tmap.Initialize();
_tmap.Put("qid",_cid);
mostCurrent._dbutils._updaterecord(processBA,_sql1,"querysend","qstatus",(Object)(1),_tmap);
anywheresoftware.b4a.keywords.Common.LogImpl("483886103","This well Not Send because it send before :"+BA.NumberToString(_cid),0);
_sendcurs.Close();
// Re-queries the table, so the row just marked drops out and the pass restarts from the first
// unsent row; this also resets _sendhaveerror.
_startsend();
 }else {
_executeremotequery(_sendcurs.GetString("qorder"),"Send_Data");
 };
 break; }
case 1: {
_tmap = new anywheresoftware.b4a.objects.collections.Map();
_tmap.Initialize();
_tmap.Put("qid",_cid);
// Sets qstatus to 1 on the querysend row whose qid equals _cid, so later passes skip it.
mostCurrent._dbutils._updaterecord(processBA,_sql1,"querysend","qstatus",(Object)(1),_tmap);
anywheresoftware.b4a.keywords.Common.LogImpl("483886114","Send Ok For :"+BA.NumberToString(_cid),0);
 // send the next queued record
try {
anywheresoftware.b4a.keywords.Common.LogImpl("483886117",BA.NumberToString(_cpos)+":"+BA.NumberToString((_sendcurs.getRowCount()-1)),0);
// With 3 rows, _cpos moves 0→1→2; at _cpos 2 the test 2<2 fails and the pass ends.
if (_cpos<_sendcurs.getRowCount()-1) { 
_cpos = (int) (_cpos+1);
_sendcurs.setPosition(_cpos);
_cid = _sendcurs.GetInt("qid");
anywheresoftware.b4a.keywords.Common.LogImpl("483886122","Start Send For :"+BA.NumberToString(_cid),0);
if (_sendcurs.GetInt("checkfirst")==1) { 
_executeremotequery(_sendcurs.GetString("qcheck"),"Check_First");
 }else {
_executeremotequery(_sendcurs.GetString("qorder"),"Send_Data");
 };
_job._release();
return "";
 }else {
// The end of the pass: with no failure there is nothing left to send, so the service stops;
// otherwise it reschedules first.
if (_sendhaveerror==anywheresoftware.b4a.keywords.Common.False) { 
try {
_sendcurs.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("483886142","No Data To Send",0);
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
_job._release();
return "";
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("483886146",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
 }else {
 // retry the queue in 15 minutes
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+15*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute,anywheresoftware.b4a.keywords.Common.True);
try {
_sendcurs.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("483886134","Stop SendQue For Error",0);
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("483886137",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
 };
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("483886151",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
 break; }
}
;
 };
 }else {
// The failed row keeps qstatus 0 for the next pass, while the remaining rows are still tried in
// this pass.
_sendhaveerror = anywheresoftware.b4a.keywords.Common.True;
try {
if (_cpos<_sendcurs.getRowCount()-1) { 
_cpos = (int) (_cpos+1);
_sendcurs.setPosition(_cpos);
_cid = _sendcurs.GetInt("qid");
anywheresoftware.b4a.keywords.Common.LogImpl("483886163","Start Send For :"+BA.NumberToString(_cid),0);
if (_sendcurs.GetInt("checkfirst")==1) { 
_executeremotequery(_sendcurs.GetString("qcheck"),"Check_First");
 }else {
_executeremotequery(_sendcurs.GetString("qorder"),"Send_Data");
 };
_job._release();
if (true) return "";
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("483886172",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
// Reached when the failed row was the last one, or when advancing threw.
anywheresoftware.b4a.keywords.Common.LogImpl("483886174","Error Send Data From SendQue:"+_job._errormessage,0);
 // retry the queue in 15 minutes
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+15*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute,anywheresoftware.b4a.keywords.Common.True);
try {
_sendcurs.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("483886179","Stop SendQue For Error",0);
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("483886182",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
 };
_job._release();
return "";
}
/**
 * Resets the shared queue state to an empty cursor, position 0 and no error.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_sendcurs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cpos = 0;
_cid = 0;
_sendhaveerror = false;
return "";
}
public static String  _service_create() throws Exception{
// The False argument means the database file is not created if it is missing.
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"studentdata.db",anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _service_destroy() throws Exception{
try {
// Closing can throw if the cursor was never filled or is already closed; the error is only logged.
_sendcurs.Close();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("483689476",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Begins the pass before leaving automatic foreground mode; the sends continue asynchronously
// through _jobdone.
_startsend();
mostCurrent._service.StopAutomaticForeground();
anywheresoftware.b4a.keywords.Common.LogImpl("483623939","SendQue Service Start",0);
return "";
}
public static String  _startsend() throws Exception{
// Selects every row not yet sent; a successful send sets qstatus to 1 and removes the row from
// later results.
_sendcurs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _sql1.ExecQuery("SELECT * FROM querysend WHERE qstatus=0"));
// An empty queue ends the service at once, without any request.
if (_sendcurs.getRowCount()<1) { 
_sendcurs.Close();
anywheresoftware.b4a.keywords.Common.LogImpl("483755019","No Data To Send",0);
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.LogImpl("483755023","Start Send Found :"+BA.NumberToString(_sendcurs.getRowCount()),0);
// Starts a new pass at row 0 with the error flag cleared.
_sendhaveerror = anywheresoftware.b4a.keywords.Common.False;
_cpos = (int) (0);
_sendcurs.setPosition((int) (0));
_cid = _sendcurs.GetInt("qid");
anywheresoftware.b4a.keywords.Common.LogImpl("483755028","Start Send For :"+BA.NumberToString(_cid),0);
// Rows flagged checkfirst=1 first send qcheck, so the record is posted only if the server has no
// match for it.
if (_sendcurs.GetInt("checkfirst")==1) { 
_executeremotequery(_sendcurs.GetString("qcheck"),"Check_First");
 }else {
_executeremotequery(_sendcurs.GetString("qorder"),"Send_Data");
 };
return "";
}
}

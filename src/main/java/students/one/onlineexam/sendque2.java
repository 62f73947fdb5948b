/*
 * Keeps a background service that uploads queued files one at a time from the sendtemp table of
 * studentdata.db. _startsend queries the rows with sendstatus 0, takes the first one and hands its
 * file to _uploadnow. _uploadnow posts the file as Base64 JSON through an httpjob named
 * "FileUpload", and the reply comes back to _jobdone. A success marks the row 1 and calls
 * _startsend again, so the queue drains by re-querying. A failure schedules a restart and stops
 * the service. The static _sql1, _sendcurs and _cid carry the current row between these calls, and
 * _service_create must open _sql1 before any send starts.
 */
package students.one.onlineexam;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.reflect.Method;

/**
 * Android service wired to the BA runtime: each lifecycle callback is forwarded as a named event
 * (service_create, service_start, service_timeout, service_destroy) to the matching static sub
 * below.
 */
public class sendque2 extends Service {
	
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static, so this block runs once per process. Later creations of the service
        // reuse the same BA, its loaded subs and the process globals.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "students.one.onlineexam", "students.one.onlineexam.sendque2");
		    if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                // Calls main.initializeProcessGlobals by reflection, so that every module's
                // process globals are set before any event is raised here. Any failure is rethrown
                // unchecked and aborts creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Maps sub names to methods of this class. handleStart later looks up "service_start"
            // in this table.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
		}
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA))
            processBA.raiseEvent2(null, true, "CREATE", true, "students.one.onlineexam.sendque2", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        // service_create is raised here only when the starter check allows it. Otherwise it is
        // raised later from the deferred runnable in onStartCommand.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (sendque2) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }

    @Override
    public void onStart(android.content.Intent intent, int startId) {
        // The legacy start callback is routed into onStartCommand so both paths share one start
        // sequence.
        onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                handleStart(intent);
            }
        })) {
            // the starter service is not ready yet: create and start this service once it is
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                @Override
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (sendque2) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // START_STICKY lets the system recreate the service after killing it, which again runs
        // onCreate and onStartCommand.
        return android.app.Service.START_STICKY;
    }

    @Override
    public void onTaskRemoved(android.content.Intent intent) {
        super.onTaskRemoved(intent);
    }

    private void handleStart(android.content.Intent intent) {
   		anywheresoftware.b4a.BA.LogInfo("** Service (sendque2) Start **");
        // The event is raised only if a service_start sub exists. If that sub takes a parameter,
        // it gets the starting intent wrapped by StarterHelper, otherwise it is called with no
        // arguments.
        Method startEvent = processBA.htSubs.get("service_start");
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
      BA.LogInfo("** Service (sendque2) Timeout **");
      // The start id reaches the service_timeout event inside a Map under the key "StartId".
      anywheresoftware.b4a.objects.collections.Map params = new anywheresoftware.b4a.objects.collections.Map();
      params.Initialize();
      params.Put("StartId", startId);
      processBA.raiseEvent(null, "service_timeout", params);
    }

    @Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (sendque2) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        // Clears both references so nothing static keeps this destroyed instance.
        // setActivityPaused(true) then marks the BA as paused.
        processBA.service = null;
        mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Receiver that forwards a broadcast to the service. The received intent, when present,
     * travels as the extra "b4a_internal_intent" on the service-start intent.
     */
    public static class sendque2_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (sendque2) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, sendque2.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
        }

    }
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; the service is only started.
		return null;
	}

public static BA processBA;
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.sql.SQL _sql1;
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _sendcurs;
public static int _cpos;
public static int _cid;
public static boolean _sendhaveerror;
public b4a.example.dateutils _dateutils = null;
public static com.jaldavik.uploadfilephp.UploadFilePhp _upzipfile;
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
public students.one.onlineexam.showexamresult _showexamresult = null;
public students.one.onlineexam.drawm _drawm = null;
public students.one.onlineexam.headset _headset = null;
public students.one.onlineexam.httputils2service _httputils2service = null;
public students.one.onlineexam.sendpushmessage _sendpushmessage = null;
public students.one.onlineexam.sendque _sendque = null;
public students.one.onlineexam.showhelp _showhelp = null;
public students.one.onlineexam.dbutils _dbutils = null;
/**
 * The running instance, set in onCreate and cleared in onDestroy. The static subs reach _service
 * and _dbutils through it.
 */
static sendque2 mostCurrent;
public static Class<?> getObject() {
    return sendque2.class;
}

private ServiceHelper _service;

/**
 * Returns the text after the last "/", e.g. "/a/b/c.txt" gives "c.txt". With no slash, lastIndexOf
 * gives -1, so the whole string comes back.
 */
public static String  _getfilename(String _filepath) throws Exception{
return _filepath.substring(_filepath.lastIndexOf("/")+1);
}
/**
 * Returns the folder part of a path, e.g. "/a/b/c.txt": the last slash is at 4, which is not
 * length-1 (9), so the result is substring(0,4) = "/a/b". For "/x.txt" the index 0 is raised to 1,
 * giving "/".
 */
public static String  _getpath(String _filepath) throws Exception{
String _slast = "";
String _path = _filepath;
String _slast1 = "";
String _first = "";
if ((_filepath).equals("/")) { 
return "/";};
// Indexes are compared as number strings, and the matching ones are parsed back with
// Double.parseDouble before use as substring bounds.
_slast = BA.NumberToString(_filepath.lastIndexOf("/"));
// drop a trailing slash
if ((_slast).equals(BA.NumberToString(_filepath.length()-1))) { 
_path = _filepath.substring((int) (0),(int)(Double.parseDouble(_slast)));};
// The slash index is taken again from the unstripped path. For "/a/b/" it is 4, so the result is
// "/a/b".
_slast1 = BA.NumberToString(_filepath.lastIndexOf("/"));
if ((_slast1).equals(BA.NumberToString(0))) { 
_slast1 = BA.NumberToString(1);};
_first = _path.substring((int) (0),(int)(Double.parseDouble(_slast1)));
return _first;
}
/**
 * Handles every httpjob that names this module as target. Only jobs named "FileUpload" update the
 * queue; other names fall through the switch untouched.
 */
public static String  _jobdone(students.one.onlineexam.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _j = null;
anywheresoftware.b4a.objects.collections.Map _tempmap = null;
String _sresponse = "";
Common.ProgressDialogHide();
if (_job._success) { 
_sresponse = _job._getstring();
Common.LogImpl("484344837","Response from server: "+_sresponse,0);
// A reply starting with "error:" counts as a failure: it is handled as a failed upload below.
if (_sresponse.startsWith("error:")) { 
_job._release();
Common.LogImpl("484344840","Error From Server :"+_sresponse,0);
// The recursive call below runs with _success false, so it takes the failure branch and returns
// from there.
Common.MsgboxAsync(BA.ObjectToCharSequence("خطأ في البيانات"),BA.ObjectToCharSequence("التحقق"),processBA);
_job._success = Common.False;
return _jobdone(_job);
 };
_j = new anywheresoftware.b4a.objects.collections.JSONParser();
_j.Initialize(_sresponse);
_tempmap = new anywheresoftware.b4a.objects.collections.Map();
switch (BA.switchObjectToInt(_job._jobname,"FileUpload")) {
case 0: {
Common.LogImpl("484344848","upload Done",0);
_tempmap.Initialize();
_tempmap.Put((Object)("sendid"),(Object)(_cid));
// Sets sendstatus to 1 on the sendtemp row whose sendid equals _cid, i.e. the row picked by the
// last _startsend.
mostCurrent._dbutils._updaterecord(processBA,_sql1,"sendtemp","sendstatus",(Object)(1),_tempmap);
Common.LogImpl("484344853","Upload Done For :"+BA.NumberToString(_cid),0);
// The cursor is closed before _startsend assigns a fresh query, so the row just marked 1 drops out
// of the next pass.
_sendcurs.Close();
_startsend();
 break; }
}
;
 } else {
Common.LogImpl("484344858",_job._errormessage,0);
Common.LogImpl("484344860","Upload Error",0);
// retry in 15 minutes
Common.StartServiceAt(processBA,(Object)(""),Common.DateTime.getNow()+15*Common.DateTime.TicksPerMinute,Common.True);
try {
// The close and stop are wrapped in a try, so a failure here is only logged into LastException and
// does not escape the event.
_sendcurs.Close();
Common.LogImpl("484344864","Stop SendQue For Error",0);
Common.StopService(processBA,(Object)(""));
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
Common.LogImpl("484344867",BA.ObjectToString(Common.LastException(processBA)),0);
 };
 };
_job._release();
return "";
}
public static String  _process_globals() throws Exception{
// Fresh default values for the shared state. _sql1 and _upzipfile still need Initialize in
// _service_create before use.
_sql1 = new anywheresoftware.b4a.sql.SQL();
_sendcurs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cpos = (int) (0);
_cid = (int) (0);
_sendhaveerror = anywheresoftware.b4a.keywords.Common.False;
_upzipfile = new com.jaldavik.uploadfilephp.UploadFilePhp();
return "";
}
public static String  _service_create() throws Exception{
// Opens studentdata.db in the internal folder without creating it (the False flag), so the file
// must already exist.
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"studentdata.db",anywheresoftware.b4a.keywords.Common.False);
// The prefix "UpZipFile" routes this object's events to the _upzipfile_sendfile and
// _upzipfile_statusupload subs.
_upzipfile.Initialize(processBA,"UpZipFile");
return "";
}
public static String  _service_destroy() throws Exception{
try {
// The cursor may already be closed by a finished or failed upload, so the close is guarded and any
// error is only logged.
_sendcurs.Close();
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
Common.LogImpl("484148228",BA.ObjectToString(Common.LastException(processBA)),0);
 };
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
_startsend();
// Called after the send has been started. The upload itself continues asynchronously through the
// http job.
mostCurrent._service.StopAutomaticForeground();
Common.LogImpl("484082691","SendQue Service Start",0);
return "";
}
public static String  _startsend() throws Exception{
// Each call opens a new query. Only row 0 is used, and the next row is reached by calling this sub
// again after a result.
_sendcurs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM sendtemp WHERE sendstatus=0"))));
// An empty queue closes the cursor and stops the service, which ends the send chain.
if (_sendcurs.getRowCount()<1) { 
_sendcurs.Close();
Common.LogImpl("484213771","No Data To Send",0);
Common.StopService(processBA,(Object)(""));
return "";
 };
Common.LogImpl("484213775","Start Send Found :"+BA.NumberToString(_sendcurs.getRowCount()),0);
_sendhaveerror = anywheresoftware.b4a.keywords.Common.False;
_cpos = (int) (0);
_sendcurs.setPosition((int) (0));
// _cid holds the row id for the completion handlers, which mark the row by it.
_cid = _sendcurs.GetInt("sendid");
_uploadnow(_sendcurs.GetString("sendfile"));
return "";
}
public static String  _uploadnow(String _afile) throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _raf = null;
int _fsize = 0;
byte[] _pict = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
String _sencodedstring = "";
String _stgfilename = "";
anywheresoftware.b4a.objects.collections.List _mplist = null;
anywheresoftware.b4a.objects.collections.Map _objfile = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsg = null;
String _jsongenerator = "";
students.one.onlineexam.httpjob _job = null;
Common.LogImpl("484279297","Start Upload For :"+BA.NumberToString(_cid),0);
// A file that is gone can never be sent: its row is marked 2 and the queue goes on.
if (Common.File.Exists(_getpath(_afile),_getfilename(_afile))==Common.False) { 
Common.LogImpl("484279299","File Not Found :"+_afile,0);
// The row is marked 2 by a direct UPDATE, so it is never selected again, and the next queued row
// is tried at once.
_sql1.ExecNonQuery2("UPDATE sendtemp SET sendstatus=2 WHERE sendid=?",Common.ArrayToList(new Object[]{(Object)(_cid)}));
_sendcurs.Close();
_startsend();
return "";
 };
_raf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_raf.Initialize(_getpath(_afile),_getfilename(_afile),anywheresoftware.b4a.keywords.Common.True);
// The file size is cast to int and used to size a buffer that holds the whole file in memory.
_fsize = (int) (_raf.getSize());
Common.LogImpl("484279310","Upload Size: "+BA.NumberToString(_fsize),0);
_pict = new byte[_fsize];
// Reads the full length from the current position, which is 0 right after Initialize. The True
// flag above opens the file read-only.
_raf.ReadBytes(_pict,(int) (0),_pict.length,_raf.CurrentPosition);
_raf.Close();
_su = new anywheresoftware.b4a.objects.StringUtils();
_sencodedstring = _su.EncodeBase64(_pict);
_stgfilename = "";
_stgfilename = _getfilename(_afile);
_mplist = new anywheresoftware.b4a.objects.collections.List();
_objfile = new anywheresoftware.b4a.objects.collections.Map();
_mplist.Initialize();
_objfile.Initialize();
_objfile.Put((Object)("FileContent"),(Object)(_sencodedstring));
_objfile.Put((Object)("ServerFolderName"),(Object)("answork/"));
_objfile.Put((Object)("ServerFileName"),(Object)(_stgfilename));
// The body is a one-element JSON array, e.g.
// [{"FileContent":"<base64>","ServerFolderName":"answork/","ServerFileName":"c.txt"}].
_mplist.Add(_objfile.getObject());
_jsg = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsg.Initialize2(_mplist);
_jsongenerator = _jsg.ToString();
_job = new students.one.onlineexam.httpjob();
// The name "FileUpload" and the target sendque2 make the reply arrive in _jobdone, where the
// switch matches this name.
_job._initialize(processBA,"FileUpload",sendque2.getObject());
// Posts the JSON text to the address held in datasource._uuu.
_job._poststring(mostCurrent._datasource._uuu,_jsongenerator);
return "";
}
/**
 * Event from the UploadFilePhp object. The comparison is case-insensitive, so "Success" or
 * "SUCCESS" also counts; on success the row is marked 1 and the queue continues exactly as in
 * _jobdone.
 */
public static String  _upzipfile_sendfile(String _success) throws Exception{
anywheresoftware.b4a.objects.collections.Map _tempmap = null;
Common.LogImpl("484475906","sendFile :"+_success,0);
if (_success.toLowerCase().equals("success")) { 
_tempmap = new anywheresoftware.b4a.objects.collections.Map();
_tempmap.Initialize();
_tempmap.Put((Object)("sendid"),(Object)(_cid));
mostCurrent._dbutils._updaterecord(processBA,_sql1,"sendtemp","sendstatus",(Object)(1),_tempmap);
Common.LogImpl("484475912","Upload Done For :"+BA.NumberToString(_cid),0);
_startsend();
 }else {
Common.LogImpl("484475915","Upload Error",0);
// retry in 15 minutes
Common.StartServiceAt(processBA,(Object)(""),Common.DateTime.getNow()+15*Common.DateTime.TicksPerMinute,Common.True);
try {
_sendcurs.Close();
Common.LogImpl("484475919","Stop SendQue For Error",0);
Common.StopService(processBA,(Object)(""));
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
Common.LogImpl("484475922",BA.ObjectToString(Common.LastException(processBA)),0);
 };
 };
return "";
}
public static String  _upzipfile_statusupload(String _bytessent) throws Exception{
// Only logs the progress value reported by the uploader; no state changes.
Common.LogImpl("484410369","statusUpload :"+_bytessent,0);
return "";
}
}

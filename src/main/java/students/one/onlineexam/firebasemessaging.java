/*
 * Receives Firebase push broadcasts, stores each new message in the pushdata table of kvsdata.db,
 * acts on it by type, and then shows a notification. onReceive builds the shared processBA once
 * per process and raises receiver_receive, which initializes _fm on the first delivery, hands it
 * the intent and opens the two databases. _fm raises its events under the prefix fm, so
 * _fm_messagearrived runs per message: it drops duplicates, inserts the row as pending (action 0),
 * stores its row id in _msgindex and calls _processmsg. Every path that finishes a message calls
 * _updatepushdata, which marks the row that _msgindex names at that moment, so _msgindex must be
 * set before any of them runs. Exam messages may post a remote query whose reply is handled later
 * in _jobdone.
 */
package students.one.onlineexam;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

/**
 * Broadcast receiver whose static state (processBA, _fm, both databases, _msgindex) lives for the
 * whole process and is shared by every delivery. Static methods reach module references such as
 * _datasource, _dbutils and _examlist through mostCurrent.
 */
public class firebasemessaging extends android.content.BroadcastReceiver {
    /**
     * Reassigned on every onReceive, so it always points at the latest receiver instance.
     */
    static firebasemessaging mostCurrent;
	public static BA processBA;
    private ReceiverHelper _receiver;
    /**
     * Stays true until the first onReceive finishes and is passed to receiver_receive, so _fm is
     * initialized only on the first delivery in a process.
     */
    private static boolean firstTime = true;
    /**
     * Returns the class itself; _executeremotequery passes it to each httpjob as the job's target,
     * and _jobdone here reads the finished job.
     */
    public static Class<?> getObject() {
		return firebasemessaging.class;
	}

	@Override
	public void onReceive(android.content.Context context, android.content.Intent intent) {
		mostCurrent = this;
        // processBA survives between broadcasts, so this setup block runs only once per process.
        if (processBA == null) {
            processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "students.one.onlineexam.firebasemessaging");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);		    
            }
            try {
                // Calls main.initializeProcessGlobals by reflection; any failure is rethrown
                // unchecked, which aborts this broadcast before any event is raised.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's subs with processBA; it must happen before raiseEvent so that
            // names such as receiver_receive can be resolved.
            processBA.loadHtSubs(this.getClass());
        }
        _receiver = new ReceiverHelper(this);
       
        if (BA.isShellModeRuntimeCheck(processBA))
			processBA.raiseEvent2(null, true, "CREATE", true, "students.one.onlineexam.firebasemessaging", processBA, _receiver, anywheresoftware.b4a.keywords.Common.Density);
		processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (firebasemessaging) Receive " + (firstTime ? "(first time)" : "") + " ***");
        IntentWrapper _intentwrapper = new IntentWrapper();
        _intentwrapper.setObject(intent);
        // Passes firstTime before it is cleared on the next line, so only the very first receipt
        // reports true.
        processBA.raiseEvent(null, "receiver_receive", firstTime, _intentwrapper);
		firstTime = false;
		
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Created in _process_globals and initialized with the event prefix fm, either in
 * _receiver_receive on first delivery or in _subscribetotopics.
 */
public static anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper _fm = null;
public static String _messaginglink = "";
public static int _messaginglinkid = 0;
/**
 * pushdata row id of the message being handled. It is set by _fm_messagearrived and
 * _checkunprocess and read by _updatepushdata and by the msgid checks for types 3 and 5.
 */
public static int _msgindex = 0;
/**
 * Connection to kvsdata.db, which holds pushdata; it is opened lazily in _receiver_receive.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Connection to studentdata.db (studentexamlist, pmvideo, pmdoc); it is opened lazily in
 * _receiver_receive.
 */
public static anywheresoftware.b4a.sql.SQL _sql2 = null;
public dateutils _dateutils = null;
public students.one.onlineexam.main _main = null;
public students.one.onlineexam.applog _applog = null;
public students.one.onlineexam.examlist _examlist = null;
public students.one.onlineexam.starter _starter = null;
public students.one.onlineexam.showpushm _showpushm = null;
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
public students.one.onlineexam.sendque2 _sendque2 = null;
public students.one.onlineexam.showhelp _showhelp = null;
public students.one.onlineexam.dbutils _dbutils = null;

/**
 * If the exam id is already in studentexamlist, it marks the push row done and stops. Otherwise it
 * builds a query on examlist joined with teacher, filtered by the student's class, language and
 * branch, public exams only, and the given id. It sends that query remotely as job
 * Check_ExamByCode, and the push row stays pending until _jobdone. Example: class 5, lang 1,
 * branch 3, id X gives "... WHERE exam_class=5 AND exam_public=1 AND exam_lang=1 AND
 * (exam_branch=3 OR exam_branch=2) AND exam_id='X'".
 */
public static String _checkexamwithcode(String _examid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _crr = null;
String _strquery = "";
_crr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_crr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql2.ExecQuery2("SELECT * FROM studentexamlist WHERE exam_id=?", new String[] {String.valueOf(_examid)}));
// The exam is already stored locally, so no remote call is needed.
if (_crr.getRowCount()>0) { 
_updatepushdata(anywheresoftware.b4a.keywords.Common.True);
_crr.Close();
if (true) return "";
 };
_crr.Close();
_strquery = "";
_strquery = "SELECT examlist.*, teacher.teacher_realname FROM examlist INNER JOIN teacher ON examlist.teacher_id = teacher.teacher_id"+" WHERE exam_class="+BA.NumberToString(mostCurrent._datasource._studentclass);
_strquery = _strquery+" AND exam_public=1";
_strquery = _strquery+" AND exam_lang="+BA.NumberToString(mostCurrent._datasource._studentlang);
// branches 3 and 4 also see exams of branch 2
switch (BA.switchObjectToInt(mostCurrent._datasource._studentbranch,0,1,2,3,4)) {
case 0: 
case 1: 
case 2: {
_strquery = _strquery+" AND exam_branch="+BA.NumberToString(mostCurrent._datasource._studentbranch);
 break; }
case 3: {
_strquery = _strquery+" AND (exam_branch="+BA.NumberToString(mostCurrent._datasource._studentbranch)+" OR exam_branch=2)";
 break; }
case 4: {
_strquery = _strquery+" AND (exam_branch="+BA.NumberToString(mostCurrent._datasource._studentbranch)+" OR exam_branch=2)";
 break; }
}
;
// The id is the only value built into the query from message data, so it goes through
// _quoteliteral; for example O'B becomes O''B.
_strquery = _strquery+" AND exam_id='"+_quoteliteral(_examid)+"'";
_executeremotequery(_strquery,"Check_ExamByCode");
return "";
}
/**
 * Second duplicate check, run after the exact mapdata match in _fm_messagearrived has failed. It
 * scans every stored pushdata row and parses its mapdata back into a map. With no ID1, a match
 * needs the same title, body and SenderName. With an ID1, it compares decrypted ID1 values.
 * Returns true on the first match, and false when nothing matches or any step throws.
 */
public static boolean _checkmsgdata(anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mm = null;
String _tid = "";
String _ttitle = "";
String _tbody = "";
String _tsender = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _crr = null;
int _i = 0;
try { _tid = "";
// An empty ID1 selects the title, body and sender comparison; any other value is decrypted once
// here for comparison with each stored row.
if ((_data.Get((Object)("ID1"))).equals((Object)(""))) { 
_tid = "";}
else {
_tid = mostCurrent._datasource._decrypttext(processBA,BA.ObjectToString(_data.Get((Object)("ID1"))));};
_ttitle = BA.ObjectToString(_data.Get((Object)("title")));
_tbody = BA.ObjectToString(_data.Get((Object)("body")));
_tsender = BA.ObjectToString(_data.Get((Object)("SenderName")));
_crr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads every pushdata row on each incoming message, so the cost grows with the size of the table.
_crr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("SELECT mapdata FROM pushdata"));
{
final int step9 = 1;
// On an empty table the limit is -1 and the loop body never runs, so the method falls through to
// false.
final int limit9 = (int) (_crr.getRowCount()-1);
_i = (int) (0) ;
for (;(step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9) ;_i = ((int)(0 + _i + step9))  ) {
_crr.setPosition(_i);
_mm = new anywheresoftware.b4a.objects.collections.Map();
_mm = mostCurrent._datasource._convertstringtomap(processBA,_crr.GetString("mapdata"));
// Rows whose mapdata does not parse into an initialized map are skipped, not treated as a mismatch
// error.
if (_mm.IsInitialized()) { 
// without a file id, match on title, body and sender; otherwise on the decrypted id
if ((_tid).equals("")) { 
if ((_mm.Get((Object)("title"))).equals((Object)(_ttitle)) && (_mm.Get((Object)("body"))).equals((Object)(_tbody)) && (_mm.Get((Object)("SenderName"))).equals((Object)(_tsender))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("48716307","Found Match title and body",0);
_crr.Close();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
if ((mostCurrent._datasource._decrypttext(processBA,BA.ObjectToString(_mm.Get((Object)("ID1"))))).equals(_tid)) { 
anywheresoftware.b4a.keywords.Common.LogImpl("48716313","Found Match Send File",0);
_crr.Close();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 };
 };
 }
};
_crr.Close();
if (true) return anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("48716324",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Replays every pushdata row still marked pending (action 0). Before each _processmsg it sets
 * _msgindex to the row's column 0, so that _updatepushdata inside that call marks the replayed row
 * and not the last received one.
 */
public static String  _checkunprocess() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _crr = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mm = null;
_crr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_crr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery("SELECT * FROM pushdata Where action=0"));
// Nothing is pending, so the cursor is closed and the method returns at once.
if (_crr.getRowCount()<1) { 
_crr.Close();
if (true) return "";};
{
final int step2 = 1;
final int limit2 = (int) (_crr.getRowCount()-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
_crr.setPosition(_i);
_mm = new anywheresoftware.b4a.objects.collections.Map();
_mm = mostCurrent._datasource._convertstringtomap(processBA,_crr.GetString("mapdata"));
// Rows whose stored data does not parse are left pending and are met again on every later replay.
if (_mm.IsInitialized()) { 
_msgindex = _crr.GetInt2((int) (0));
_processmsg(_mm);
 };
 }
};
_crr.Close();
return "";
}
/**
 * Reports whether a pmvideo row already holds the same short as the message's ID1. It decrypts
 * both the incoming value and each stored short before comparing. Any exception is logged and
 * gives false.
 */
public static boolean _checkvideo(anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
String _tshort = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _crr = null;
int _i = 0;
try { _tshort = mostCurrent._datasource._decrypttext(processBA,BA.ObjectToString(_data.Get((Object)("ID1"))));
_crr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_crr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql2.ExecQuery("SELECT short FROM pmvideo"));
{
final int step4 = 1;
final int limit4 = (int) (_crr.getRowCount()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
_crr.setPosition(_i);
if ((mostCurrent._datasource._decrypttext(processBA,_crr.GetString("short"))).equals(_tshort)) { 
_crr.Close();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
_crr.Close();
if (true) return anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
anywheresoftware.b4a.keywords.Common.LogImpl("49437198",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * Returns an empty string for null. Otherwise it doubles backslashes and single quotes so the
 * value can sit inside a single-quoted SQL literal; for example a'b\c becomes a''b\\c.
 */
private static String _quoteliteral(String _value) {
if (_value == null) return "";
return _value.replace("\\", "\\\\").replace("'", "''");
}
/**
 * Logs the query, then creates an httpjob named by _jobname with this module as target. It posts
 * the SQL text to _datasource._sss and adds an ApiKey header from _datasource._mmm. It returns
 * before any reply; the outcome arrives in _jobdone under that job name.
 */
public static String _executeremotequery(String _sqlquery,String _jobname) throws Exception{
students.one.onlineexam.httpjob _job = null;
anywheresoftware.b4a.keywords.Common.LogImpl("49306113","Service Query :"+_sqlquery,0);
_job = new students.one.onlineexam.httpjob();
_job._initialize(processBA,_jobname,firebasemessaging.getObject());
_job._poststring(mostCurrent._datasource._sss,_sqlquery);
// The header is set on the request that _poststring has just created, so this line must follow
// that call.
_job._getrequest().SetHeader("ApiKey",mostCurrent._datasource._mmm);
return "";
}
/**
 * Handles one arriving Firebase message. Duplicates are dropped before any storage or
 * notification, first by an exact match of the serialized data and then by _checkmsgdata. A new
 * message is inserted as pending, its row id goes into _msgindex, and it is processed. A
 * notification is then shown even if storing or processing threw.
 */
public static String  _fm_messagearrived(anywheresoftware.b4a.objects.FirebaseNotificationsService.RemoteMessageWrapper _message) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _crr = null;
anywheresoftware.b4a.objects.collections.Map _mm = null;
anywheresoftware.b4a.objects.collections.List _data = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _result = null;
_crr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Exact duplicate test: the message data is serialized the same way as when it is stored, and that
// string is compared with stored mapdata.
_crr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql1.ExecQuery2("SELECT * FROM pushdata WHERE mapdata=?", new String[] {String.valueOf(mostCurrent._datasource._convertmaptpstring(processBA,_message.GetData()))}));
if (_crr.getRowCount()>0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("48781833","we have saved message with same data",0);
_crr.Close();
if (true) return "";
 };
_crr.Close();
if (_checkmsgdata(_message.GetData())) { 
anywheresoftware.b4a.keywords.Common.LogImpl("48781839","we have saved message with same data (2)",0);
if (true) return "";
 };
try { _mm = new anywheresoftware.b4a.objects.collections.Map();
_data = new anywheresoftware.b4a.objects.collections.List();
_data.Initialize();
_data.Clear();
_mm.Initialize();
_mm.Put((Object)("tick"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_mm.Put((Object)("mapdata"),(Object)(mostCurrent._datasource._convertmaptpstring(processBA,_message.GetData())));
// action 0 marks the row pending; it becomes 1 only when _updatepushdata(true) runs for this row,
// and _checkunprocess replays rows left at 0.
_mm.Put((Object)("action"),(Object)(0));
_data.Add(_mm.getObject());
if (mostCurrent._dbutils._insertmaps(processBA,_sql1,"pushdata",_data)) { 
_result = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
// last_insert_rowid on the same connection returns the id of the row just inserted, which ties
// later updates to this message.
_result = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _sql1.ExecQuery("select last_insert_rowid()"));
if (_result.NextRow()) { 
// The id is read as a string and parsed through double before truncation to int; for example "12"
// gives 12.
_msgindex = (int)(Double.parseDouble(_result.GetString2((int) (0))));
anywheresoftware.b4a.keywords.Common.LogImpl("48781856","Msg Save with index :"+BA.NumberToString(_msgindex),0);
_result.Close();
_processmsg(_message.GetData());
 };
 };
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);
anywheresoftware.b4a.keywords.Common.LogImpl("48781863",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
// Only reached when the message was not a duplicate; both duplicate checks return before any
// notification.
_showadvanced(_message);
return "";
}
/**
 * Only logs the refresh; the new token is not stored or sent anywhere.
 */
public static String  _fm_tokenrefresh(String _token) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("49175041","TokenRefresh",0);
return "";
}
/**
 * Handles completion of jobs started by _executeremotequery. A failed job or a reply starting with
 * error: is only logged. For Check_ExamByCode it takes the first exam of the JSON array and stores
 * it in studentexamlist with fresh local progress fields. It then marks the push row done and asks
 * a running exam list to reload. The job is released on every path.
 */
public static String  _jobdone(students.one.onlineexam.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
String _response = "";
anywheresoftware.b4a.objects.collections.Map _crrdata = null;
anywheresoftware.b4a.objects.collections.Map _mm1 = null;
anywheresoftware.b4a.objects.collections.List _data = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _crr = null;
if (_job._success) { 
_response = "";
_response = _job._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("49371652","Response from server: "+_response,0);
// Server errors are text, not JSON, so they are caught before parsing and the push row stays
// pending.
if (_response.startsWith("error:")) { 
_job._release();
anywheresoftware.b4a.keywords.Common.LogImpl("49371655","Error From Server :"+_response,0);
if (true) return "";
 };
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_response);
// Only Check_ExamByCode is handled; any other job name gets no processing beyond the release at
// the end.
switch (BA.switchObjectToInt(_job._jobname,"Check_ExamByCode")) {
case 0: {
_data = new anywheresoftware.b4a.objects.collections.List();
_data = _jp.NextArray();
// No exam matched the filters on the server, so nothing is stored and the push row stays pending
// for a later replay.
if (_data.getSize()<1) { 
_job._release();
if (true) return "";};
_crrdata = new anywheresoftware.b4a.objects.collections.Map();
_crrdata = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_data.Get((int) (0))));
_crr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_crr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql2.ExecQuery2("SELECT * FROM studentexamlist WHERE exam_id=?", new String[] {BA.ObjectToString(_crrdata.Get((Object)("exam_id")))}));
// The exam may have been stored since the query was sent; in that case it is not inserted again
// and the push is just marked done.
if (_crr.getRowCount()<1) { 
_mm1 = new anywheresoftware.b4a.objects.collections.Map();
_data = new anywheresoftware.b4a.objects.collections.List();
_data.Initialize();
_data.Clear();
_mm1.Initialize();
// Server fields are copied as they are, while the student's local state starts fresh: answer and
// degree are 0, state and download state are 0, and student_degree is -1.
_mm1.Put((Object)("exam_index"),(Object)("0"));
_mm1.Put((Object)("exam_id"),_crrdata.Get((Object)("exam_id")));
_mm1.Put((Object)("teacher_id"),_crrdata.Get((Object)("teacher_id")));
_mm1.Put((Object)("exam_title"),_crrdata.Get((Object)("exam_title")));
_mm1.Put((Object)("exam_date"),_crrdata.Get((Object)("exam_date")));
_mm1.Put((Object)("exam_starttick"),_crrdata.Get((Object)("exam_starttick")));
_mm1.Put((Object)("exam_endtick"),_crrdata.Get((Object)("exam_endtick")));
_mm1.Put((Object)("exam_downloadstate"),(Object)(0));
_mm1.Put((Object)("exam_totaltime"),_crrdata.Get((Object)("exam_totaltime")));
_mm1.Put((Object)("exam_totaldegree"),_crrdata.Get((Object)("exam_totaldegree")));
_mm1.Put((Object)("exam_studentanswer"),(Object)("0"));
_mm1.Put((Object)("exam_studentdegree"),(Object)("0"));
_mm1.Put((Object)("exam_class"),_crrdata.Get((Object)("exam_class")));
_mm1.Put((Object)("exam_state"),(Object)(0));
_mm1.Put((Object)("exam_qrcode"),_crrdata.Get((Object)("exam_qrcode")));
_mm1.Put((Object)("exam_sourceanswer"),(Object)(0));
_mm1.Put((Object)("exam_sourcedegree"),(Object)(0));
_mm1.Put((Object)("student_degree"),(Object)(-1));
_mm1.Put((Object)("student_degreelist"),(Object)(0));
_mm1.Put((Object)("exam_public"),_crrdata.Get((Object)("exam_public")));
_mm1.Put((Object)("fn_source"),_crrdata.Get((Object)("fn_source")));
_mm1.Put((Object)("exam_term"),_crrdata.Get((Object)("exam_term")));
_mm1.Put((Object)("exam_branch"),_crrdata.Get((Object)("exam_branch")));
_mm1.Put((Object)("exam_lang"),_crrdata.Get((Object)("exam_lang")));
_mm1.Put((Object)("exam_subject"),_crrdata.Get((Object)("exam_subject")));
_mm1.Put((Object)("teacher_realname"),_crrdata.Get((Object)("teacher_realname")));
_data.Add((Object)(_mm1.getObject()));
if (mostCurrent._dbutils._insertmaps(processBA,_sql2,"studentexamlist",_data)) { 
// Marks whichever row _msgindex names when the reply arrives, which is the row of the most recent
// message handled by this module.
_updatepushdata(anywheresoftware.b4a.keywords.Common.True);
// The reload is queued only when the exam list activity is not paused.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsPaused(processBA,mostCurrent._examlist.getObject()))) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._examlist.getObject(),"FillTable","SELECT * FROM studentexamlist ORDER BY id DESC");
 };
 }else {
// The insert failed, so the user is told to tap the message again from the messages screen; the
// push row stays pending.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("تعذر تحديث الامتحانات قم بالضغط مرة اخري علي الرسالة من شاشة الرسائل للتحديث"),BA.ObjectToCharSequence("تحديث الامتحانات"),processBA);
 };
 }else {
_updatepushdata(anywheresoftware.b4a.keywords.Common.True);
 };
_crr.Close();
 break; }
}
;
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("49371724",_job._errormessage,0);
 };
_job._release();
return "";
}
/**
 * Creates the Firebase wrapper and both SQL objects without opening them; _receiver_receive opens
 * the databases later.
 */
public static String  _process_globals() throws Exception{
_fm = new anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper();
_messaginglink = "";
_messaginglinkid = (int) (0);
_sql1 = new anywheresoftware.b4a.sql.SQL();
_sql2 = new anywheresoftware.b4a.sql.SQL();
_msgindex = 0;
return "";
}
/**
 * Acts on one message map by its type. Types 1, 4 and 10 only mark the push row done, and type 2
 * looks up or fetches the exam named by the decrypted ID1. Types 3 and 5 save a video or document
 * record into pmvideo or pmdoc, keyed by the current _msgindex. Any other type does nothing and
 * leaves the row pending, so _checkunprocess will replay it each time it runs.
 */
public static String  _processmsg(anywheresoftware.b4a.objects.collections.Map _msg) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _crr = null;
anywheresoftware.b4a.objects.collections.Map _mm = null;
anywheresoftware.b4a.objects.collections.List _data = null;
anywheresoftware.b4a.keywords.Common.LogImpl("48912897","Start Process For :"+BA.ObjectToString(_msg),0);
anywheresoftware.b4a.keywords.Common.LogImpl("48912898","Msg ID :"+BA.ObjectToString(_msg.Get((Object)("D1"))),0);
// D1 is the message type
switch ((int) (BA.ObjectToNumber(_msg.Get((Object)("D1"))))) {
case 1: {
_updatepushdata(anywheresoftware.b4a.keywords.Common.True);
break; }
case 2: {
_checkexamwithcode(mostCurrent._datasource._decrypttext(processBA,BA.ObjectToString(_msg.Get((Object)("ID1")))));
break; }
case 3: {
_crr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// A record with this msgid means the message was saved before, for example during a replay, so the
// push is only marked done.
_crr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql2.ExecQuery("SELECT * FROM pmvideo WHERE msgid="+BA.NumberToString(_msgindex)));
if (_crr.getRowCount()>0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("48912910","video saved before",0);
_updatepushdata(anywheresoftware.b4a.keywords.Common.True);
_crr.Close();
if (true) return "";
 };
_crr.Close();
_mm = new anywheresoftware.b4a.objects.collections.Map();
_data = new anywheresoftware.b4a.objects.collections.List();
_data.Initialize();
_data.Clear();
_mm.Initialize();
_mm.Put((Object)("title"),_msg.Get((Object)("title")));
_mm.Put((Object)("body"),_msg.Get((Object)("body")));
// ID1 is stored as received, still encrypted; _checkvideo decrypts stored shorts before comparing.
_mm.Put((Object)("short"),_msg.Get((Object)("ID1")));
_mm.Put((Object)("examid"),_msg.Get((Object)("VideoExam")));
_mm.Put((Object)("SenderName"),_msg.Get((Object)("SenderName")));
_mm.Put((Object)("SenderID"),_msg.Get((Object)("SenderID")));
_mm.Put((Object)("ExpireState"),_msg.Get((Object)("ExpireState")));
_mm.Put((Object)("ExpireDays"),_msg.Get((Object)("ExpireDays")));
_mm.Put((Object)("EarPhones"),_msg.Get((Object)("ForceEarPhones")));
_mm.Put((Object)("watchtime"),(Object)(0));
_mm.Put((Object)("savetime"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_mm.Put((Object)("msgid"),(Object)(_msgindex));
// Subject is optional; without it vdata2 is stored as an empty string instead of null.
if (_msg.ContainsKey((Object)("Subject"))) { 
_mm.Put((Object)("vdata2"),_msg.Get((Object)("Subject")));
 }else {
_mm.Put((Object)("vdata2"),(Object)(""));
 };
_data.Add((Object)(_mm.getObject()));
if (mostCurrent._dbutils._insertmaps(processBA,_sql2,"pmvideo",_data)) { 
_updatepushdata(anywheresoftware.b4a.keywords.Common.True);
// An empty VideoExam means no linked exam. Otherwise the exam is looked up or fetched after the
// video row is already marked done.
if ((_msg.Get((Object)("VideoExam"))).equals("") == false) { 
_checkexamwithcode(mostCurrent._datasource._decrypttext(processBA,BA.ObjectToString(_msg.Get((Object)("VideoExam")))));
 };
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("48912945","Save data error",0);
// The insert failed, so the push row stays pending and a later replay tries again.
if (true) return "";
 };
break; }
case 4: {
_updatepushdata(anywheresoftware.b4a.keywords.Common.True);
break; }
case 5: {
_crr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Same duplicate check as for videos, but keyed on pmdoc.msgid.
_crr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _sql2.ExecQuery("SELECT * FROM pmdoc WHERE msgid="+BA.NumberToString(_msgindex)));
if (_crr.getRowCount()>0) { 
anywheresoftware.b4a.keywords.Common.LogImpl("48912955","video saved before",0);
_updatepushdata(anywheresoftware.b4a.keywords.Common.True);
_crr.Close();
if (true) return "";
 };
_crr.Close();
_mm = new anywheresoftware.b4a.objects.collections.Map();
_data = new anywheresoftware.b4a.objects.collections.List();
_data.Initialize();
_data.Clear();
_mm.Initialize();
_mm.Put((Object)("title"),_msg.Get((Object)("title")));
_mm.Put((Object)("body"),_msg.Get((Object)("body")));
_mm.Put((Object)("short"),_msg.Get((Object)("ID1")));
_mm.Put((Object)("examid"),_msg.Get((Object)("VideoExam")));
_mm.Put((Object)("SenderName"),_msg.Get((Object)("SenderName")));
_mm.Put((Object)("SenderID"),_msg.Get((Object)("SenderID")));
_mm.Put((Object)("ExpireState"),_msg.Get((Object)("ExpireState")));
_mm.Put((Object)("ExpireDays"),_msg.Get((Object)("ExpireDays")));
_mm.Put((Object)("EarPhones"),_msg.Get((Object)("ForceEarPhones")));
_mm.Put((Object)("watchtime"),(Object)(0));
_mm.Put((Object)("savetime"),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_mm.Put((Object)("msgid"),(Object)(_msgindex));
if (_msg.ContainsKey((Object)("Subject"))) { 
_mm.Put((Object)("vdata2"),_msg.Get((Object)("Subject")));
 }else {
_mm.Put((Object)("vdata2"),(Object)(""));
 };
_data.Add((Object)(_mm.getObject()));
if (mostCurrent._dbutils._insertmaps(processBA,_sql2,"pmdoc",_data)) { 
_updatepushdata(anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("48912986","Save data error",0);
// The insert failed, so the push row stays pending for a later replay.
if (true) return "";
 };
break; }
case 10: {
_updatepushdata(anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
return "";
}
/**
 * Initializes _fm only on the first receipt in the process, then passes it the broadcast intent.
 * It opens kvsdata.db and studentdata.db if they are not open yet. Passing False to Initialize
 * means missing database files are not created. An open failure is only logged, and the affected
 * connection stays uninitialized.
 */
public static String  _receiver_receive(boolean _firsttime,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
if (_firsttime) { 
_fm.Initialize(processBA,"fm");};
_fm.HandleIntent((android.content.Intent)(_intent.getObject()));
try { if (anywheresoftware.b4a.keywords.Common.Not(_sql1.IsInitialized())) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"kvsdata.db",anywheresoftware.b4a.keywords.Common.False);};
if (anywheresoftware.b4a.keywords.Common.Not(_sql2.IsInitialized())) { 
_sql2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"studentdata.db",anywheresoftware.b4a.keywords.Common.False);};
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("48388621",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Builds a notification through nb6 with 24.png as the small icon. Type 10 messages get text style
 * at DEFAULT level. All others get a big picture from notf.png, resized to 256 dip with aspect
 * ratio kept, at HIGH level with an accent color. The message data as JSON goes with the
 * notification, and main is its target. Any exception falls back to _shownormal.
 */
public static String  _showadvanced(anywheresoftware.b4a.objects.FirebaseNotificationsService.RemoteMessageWrapper _msg) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _notfbitmap = null;
students.one.onlineexam.nb6 _nb6 = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jj = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _parser = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
try { _bitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bitmap2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"256.png");
_bitmap2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"24.png");
// type 10 gets a plain text notification, all others a big picture one
if (_msg.GetData().ContainsKey((Object)("D1")) && (int) (BA.ObjectToNumber(_msg.GetData().Get((Object)("D1"))))==10) { 
_nb6 = new students.one.onlineexam.nb6();
_nb6._initialize(processBA,"default",anywheresoftware.b4a.keywords.Common.Application.getLabelName(),"DEFAULT")._smallicon(_bitmap2);
_nb6._bigtextstyle(_msg.GetData().Get((Object)("title")),"",_msg.GetData().Get((Object)("body")));
_jj = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jj.Initialize(_msg.GetData());
// Uses notification id 1, as every path here does, so a new notification replaces the previous one
// instead of stacking.
_nb6._build(_msg.GetData().Get((Object)("title")),_msg.GetData().Get((Object)("body")),_jj.ToString(),mostCurrent._main.getObject()).Notify((int) (1));
 }else {
_nb6 = new students.one.onlineexam.nb6();
_nb6._initialize(processBA,"default",anywheresoftware.b4a.keywords.Common.Application.getLabelName(),"HIGH")._smallicon(_bitmap2);
_notfbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_notfbitmap = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"notf.png");
_nb6._bigpicturestyle(_notfbitmap.Resize(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (256)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (256)),anywheresoftware.b4a.keywords.Common.True),_notfbitmap,_msg.GetData().Get((Object)("title")),_msg.GetData().Get((Object)("body")));
_nb6._color((int) (0xff00aeff));
_parser = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_parser.Initialize(_msg.GetData());
_data = new anywheresoftware.b4a.objects.collections.Map();
_data = _msg.GetData();
_nb6._build(_data.Get((Object)("title")),_data.Get((Object)("body")),_parser.ToString(),mostCurrent._main.getObject()).Notify((int) (1));
 };
 } 
       catch (Exception e38) {
			processBA.setLastException(e38);
_shownormal(_msg);
 };
return "";
}
/**
 * Fallback notification built without nb6, using the "icon" resource, sound and vibration. The
 * message data travels as JSON, main is the target, and id 1 is reused. Errors are only logged.
 */
public static String  _shownormal(anywheresoftware.b4a.objects.FirebaseNotificationsService.RemoteMessageWrapper _msg) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _notf = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jj = null;
try { _notf = new anywheresoftware.b4a.objects.NotificationWrapper();
_notf.Initialize();
_notf.setIcon("icon");
_notf.setSound(anywheresoftware.b4a.keywords.Common.True);
_notf.setVibrate(anywheresoftware.b4a.keywords.Common.True);
_jj = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jj.Initialize(_msg.GetData());
_notf.SetInfo2New(processBA,BA.ObjectToCharSequence(_msg.GetData().Get((Object)("title"))),BA.ObjectToCharSequence(_msg.GetData().Get((Object)("body"))),BA.ObjectToCharSequence(_jj.ToString()),(Object)(mostCurrent._main.getObject()));
_notf.Notify((int) (1));
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
anywheresoftware.b4a.keywords.Common.LogImpl("49109516",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Subscribes _fm to a topic named by the number's decimal text; for example 42 subscribes to "42".
 * Failures are logged and not rethrown.
 */
public static String  _subscribetomeonly(int _tpid) throws Exception{
String _id = "";
anywheresoftware.b4a.keywords.Common.LogImpl("48519681","SubscribeToMeOnly :"+BA.NumberToString(_tpid),0);
_id = BA.NumberToString(_tpid);
try { _fm.SubscribeToTopic(_id);
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("48519686",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Same as _subscribetomeonly but takes the topic name directly.
 */
public static String  _subscribetomeonlystr(String _tpid) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("48585217","SubscribeToMeOnlyStr :"+_tpid,0);
try { _fm.SubscribeToTopic(_tpid);
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);
anywheresoftware.b4a.keywords.Common.LogImpl("48585222",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Only reinitializes _fm under the event prefix fm; it subscribes to no topic itself. Failures are
 * logged.
 */
public static String  _subscribetotopics() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("48454145","SubscribeToTopics",0);
try { _fm.Initialize(processBA,"fm");
 } 
       catch (Exception e1) {
			processBA.setLastException(e1);
anywheresoftware.b4a.keywords.Common.LogImpl("48454150",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
/**
 * Subscribes to each element's string form in order. There is no try here, so one failure reaches
 * the caller and skips the remaining topics. An empty array does nothing.
 */
public static String  _subscribetotopics_m(Object[] _topics) throws Exception{
Object _k = null;
String _id = "";
anywheresoftware.b4a.keywords.Common.LogImpl("48650753","SubscribeToTopics_m :"+BA.ObjectToString(_topics),0);
{
final Object[] group1 = _topics;
final int groupLen1 = group1.length
;int index1 = 0;
;
for (; index1 < groupLen1;index1++){
_k = group1[index1];
_id = BA.ObjectToString(_k);
_fm.SubscribeToTopic(_id);
 }
};
return "";
}
/**
 * Sets the action column of the pushdata row whose id equals _msgindex: 1 when done is true, 0
 * otherwise. For example, with _msgindex 7 and done true, row 7 gets action 1 and _checkunprocess
 * no longer replays it.
 */
public static String  _updatepushdata(boolean _done) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mm = null;
_mm = new anywheresoftware.b4a.objects.collections.Map();
_mm.Initialize();
_mm.Put((Object)("id"),(Object)(_msgindex));
// marks the current push record as processed (1) or pending (0)
if (_done) { 
mostCurrent._dbutils._updaterecord(processBA,_sql1,"pushdata","action",(Object)(1),_mm);
 }else {
mostCurrent._dbutils._updaterecord(processBA,_sql1,"pushdata","action",(Object)(0),_mm);
 };
return "";
}
}

/*
 * Wraps REST calls to a JSON database. Each read, write or delete method builds a URL from the
 * stored root, a location, the suffix .json and the signed-in user token held in starter, then
 * starts an httpjob that reports back to this object. Results arrive in _jobdone through callSub,
 * which packs the job name, success flag, tag, body and error into a map. That map is passed,
 * delayed, to the callback sub and caller object stored by _initialize. _initialize must run
 * before any request, because it sets the root and the callback target.
 */
package students.one.onlineexam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class restapim 
	extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;

/**
 * Database root, which _initialize normalises so that it ends with a slash.
 */
public String _strfibadbroot = "";
/**
 * Name of the sub on _objcaller1 that receives each result map; if that sub does not exist,
 * results are not delivered.
 */
public String _strcallback1 = "";
public Object _objcaller1 = null;
public b4a.example.dateutils _dateutils = null;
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
public students.one.onlineexam.sendque2 _sendque2 = null;
public students.one.onlineexam.showhelp _showhelp = null;
public students.one.onlineexam.dbutils _dbutils = null;
/**
 * Resets the three state fields; _objcaller1 holds a plain Object until _initialize replaces it.
 */
public String  _class_globals() throws Exception{
_strfibadbroot = "";
_strcallback1 = "";
_objcaller1 = new Object();
return "";
}
/**
 * Issues a delete on the location; the job name FiBaDb_delete lets the callback tell it apart from
 * reads and writes through Job.JobName.
 */
public String  _delete(String _location,String _tag) throws Exception{
students.one.onlineexam.httpjob _j = null;
_j = new students.one.onlineexam.httpjob();
_j._initialize(ba,"FiBaDb_delete",this);
_j._tag /*String*/  = _tag;
_j._delete /*String*/ (_strfibadbroot+_location+".json?auth="+students.one.onlineexam.starter._strfirebasesignedinusertoken /*String*/ );
return "";
}
/**
 * Reads the location; for example root db/ and location exams/5 give db/exams/5.json?auth=
 * followed by the token.
 */
public String  _get(String _location,String _tag) throws Exception{
students.one.onlineexam.httpjob _j = null;
_j = new students.one.onlineexam.httpjob();
_j._initialize(ba,"FiBaDb_read",this);
_j._tag /*String*/  = _tag;
_j._download /*String*/ (_strfibadbroot+_location+".json?auth="+students.one.onlineexam.starter._strfirebasesignedinusertoken /*String*/ );
return "";
}
/**
 * Same as _get, but appends &callback= and the given value, as passed, to the query.
 */
public String  _get_cb(String _location,String _tag,String _callback) throws Exception{
students.one.onlineexam.httpjob _j = null;
_j = new students.one.onlineexam.httpjob();
_j._initialize(ba,"FiBaDb_read",this);
_j._tag /*String*/  = _tag;
_j._download /*String*/ (_strfibadbroot+_location+".json?auth="+students.one.onlineexam.starter._strfirebasesignedinusertoken /*String*/ +"&callback="+_callback);
return "";
}
/**
 * Same as _get, but appends &download= and the given value, as passed, to the query.
 */
public String  _get_dl(String _location,String _tag,String _download) throws Exception{
students.one.onlineexam.httpjob _j = null;
_j = new students.one.onlineexam.httpjob();
_j._initialize(ba,"FiBaDb_read",this);
_j._tag /*String*/  = _tag;
_j._download /*String*/ (_strfibadbroot+_location+".json?auth="+students.one.onlineexam.starter._strfirebasesignedinusertoken /*String*/ +"&download="+_download);
return "";
}
/**
 * Must run first: it sets up ba, stores the caller and the callback sub name, and normalises the
 * root.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callercustomer,String _strfibdaroot,String _strcallbackset) throws Exception{
innerInitialize(_ba);
_objcaller1 = _callercustomer;
_strcallback1 = _strcallbackset;
// The database root always ends with a slash so locations can be appended directly
if (_strfibdaroot.endsWith("/")==anywheresoftware.b4a.keywords.Common.True) { 
_strfibadbroot = _strfibdaroot;}
else {
_strfibadbroot = _strfibdaroot+"/";};
return "";
}
public String  _jobdone(students.one.onlineexam.httpjob _j) throws Exception{
anywheresoftware.b4a.objects.collections.Map _res = null;
// Collects the job result into a map and hands it to the caller's callback sub
_res = new anywheresoftware.b4a.objects.collections.Map();
_res.Initialize();
_res.Put((Object)("Job.JobName"),(Object)(_j._jobname /*String*/ ));
_res.Put((Object)("Job.Success"),(Object)(_j._success /*boolean*/ ));
_res.Put((Object)("Job.Tag"),(Object)(_j._tag /*String*/ ));
// On failure the body is empty and the error message fills both Job.ErrorMessage and Job.info; on
// success Job.info holds the word Success.
if (_j._success /*boolean*/ ) { 
_res.Put((Object)("Job.Getstring"),(Object)(_j._getstring()));
_res.Put((Object)("Job.ErrorMessage"),(Object)(""));
_res.Put((Object)("Job.info"),(Object)("Success"));
 }else {
_res.Put((Object)("Job.Getstring"),(Object)(""));
_res.Put((Object)("Job.ErrorMessage"),(Object)(_j._errormessage /*String*/ ));
_res.Put((Object)("Job.info"),(Object)(_j._errormessage /*String*/ ));
 };
// CallSubDelayed2 queues the call, so the callback runs after _jobdone returns, and the map is
// then its only link to the job.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_objcaller1,_strcallback1)) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_objcaller1,_strcallback1,(Object)(_res));
 };
// Release runs whether or not a callback exists, so the job is released after every result.
_j._release /*String*/ ();
return "";
}
public String  _patch(String _location,anywheresoftware.b4a.objects.collections.Map _data,String _tag) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jg = null;
students.one.onlineexam.httpjob _j = null;
_jg = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_j = new students.one.onlineexam.httpjob();
_j._initialize(ba,"FiBaDb_write",this);
_j._tag /*String*/  = _tag;
_jg.Initialize(_data);
// Sent as a POST that the database treats as PATCH: only the given children change.
_j._poststring /*String*/ (_strfibadbroot+_location+".json?auth="+students.one.onlineexam.starter._strfirebasesignedinusertoken /*String*/ ,_jg.ToString());
// The override header is set on the request object that _getrequest returns after the post body
// has been given.
_j._getrequest /*anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest*/ ().SetHeader("X-HTTP-Method-Override","PATCH");
return "";
}
/**
 * Sends the map as a JSON body in a POST with content type application/json, under the job name
 * FiBaDb_write.
 */
public String  _post(String _location,anywheresoftware.b4a.objects.collections.Map _data,String _tag) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jg = null;
students.one.onlineexam.httpjob _j = null;
String _sdata = "";
_jg = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_j = new students.one.onlineexam.httpjob();
_j._initialize(ba,"FiBaDb_write",this);
_j._tag /*String*/  = _tag;
_jg.Initialize(_data);
_sdata = "";
_sdata = _jg.ToString();
_j._poststring /*String*/ (_strfibadbroot+_location+".json?auth="+students.one.onlineexam.starter._strfirebasesignedinusertoken /*String*/ ,_sdata);
_j._getrequest /*anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest*/ ().SetContentType("application/json");
return "";
}
/**
 * Sends the map as UTF-8 JSON bytes in a PUT to the location, under the same FiBaDb_write job name
 * as the other writes.
 */
public String  _put(String _location,anywheresoftware.b4a.objects.collections.Map _data,String _tag) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jg = null;
students.one.onlineexam.httpjob _j = null;
String _sdata = "";
_jg = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_j = new students.one.onlineexam.httpjob();
_j._initialize(ba,"FiBaDb_write",this);
_j._tag /*String*/  = _tag;
_jg.Initialize(_data);
_sdata = _jg.ToString();
_j._putbytes /*String*/ (_strfibadbroot+_location+".json?auth="+students.one.onlineexam.starter._strfirebasesignedinusertoken /*String*/ ,_sdata.getBytes("UTF8"));
return "";
}

/**
 * Sub lookup table shared by all instances; it is filled from the class during the first
 * instance's setup and reused afterwards.
 */
private static HashMap<String, Method> htSubs;
/**
 * Creates ba only when it is still null, then runs _class_globals either by reflection in shell
 * mode or through raiseEvent2.
 */
private void innerInitialize(BA _ba) throws Exception {
  if (ba == null) {
    ba = new BA(_ba, this, htSubs, "students.one.onlineexam.restapim");
    if (htSubs == null) {
      ba.loadHtSubs(this.getClass());
      htSubs = ba.htSubs;
    }
  }
          if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", students.one.onlineexam.restapim.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	// Stores the sender so that the called sub can read it; only JOBDONE, raised by finished
	// httpjobs, is dispatched, and any other name returns SubNotFound.
	BA.senderHolder.set(sender);
	if (BA.fastSubCompare(sub, "JOBDONE"))
		return _jobdone((students.one.onlineexam.httpjob) args[0]);
	return BA.SubDelegator.SubNotFound;
}
}

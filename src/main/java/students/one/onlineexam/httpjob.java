/*
 * Wraps one HTTP call and its buffered reply. A caller runs _initialize with a name and a target,
 * then one verb sub, which configures the shared _req and queues SubmitJob on httputils2service.
 * The service later writes _out, _success and _errormessage straight into these public fields and
 * calls _complete. The caller then reads the reply through _getstring or _getinputstream and ends
 * with _release.
 */
package students.one.onlineexam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One HTTP request. The verb subs prepare the request and hand the job to httputils2service after
 * the calling sub returns, so the caller can still set headers through _getrequest. When the reply
 * is in, JobDone(job) is raised on the target, with the job as the event's sender.
 */
public class httpjob 
	extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: loaded from the first instance's class and reused by every later
     * BA.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only once per instance, but the globals reset below runs on every
        // _initialize, so reinitializing a job gives it a fresh request object.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "students.one.onlineexam.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Both branches run _class_globals; shell mode calls it through reflection, otherwise it
        // is raised as an event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", students.one.onlineexam.httpjob.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
public Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public Object _tag = null;
public OkHttpClientWrapper.OkHttpRequest _req = null;
public java.io.ByteArrayOutputStream _out = null;
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
// Placeholders only; _initialize overwrites _target straight after the reset.
_target = new Object();
_tag = new Object();
// A new request per initialization; the verb subs and _getrequest all work on this one object.
_req = new OkHttpClientWrapper.OkHttpRequest();
return "";
}
/** Called by httputils2service when the job has finished; _success, _errormessage and _out are set. */
public String  _complete() throws Exception{
// Class targets get jobdone through their own BA on the UI; any other target gets JobDone later
// through CallSubDelayed2.
if (_target instanceof B4AClass) { 
((B4AClass)(_target)).getBA().raiseEventFromUI(this,"jobdone",this);
 }else {
Common.CallSubDelayed2(ba,_target,"JobDone",(Object)(this));
 };
return "";
}
public String  _delete(String _link) throws Exception{
_req.InitializeDelete(_link);
// Each verb sub follows this pattern: initialize _req for the method, then queue the job on the
// service.
Common.CallSubDelayed2(ba,httputils2service.getObject(),"SubmitJob",(Object)(this));
return "";
}
public String  _download(String _link) throws Exception{
_req.InitializeGet(_link);
Common.CallSubDelayed2(ba,httputils2service.getObject(),"SubmitJob",(Object)(this));
return "";
}
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper  _getinputstream() throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
// Needs _out to be non-null, which holds only after a successful response and before _release.
// Each call wraps a new stream over a copy of the bytes, starting at position zero.
_in.setObject(new java.io.ByteArrayInputStream(_out.toByteArray()));
return _in;
}
public OkHttpClientWrapper.OkHttpRequest  _getrequest() throws Exception{
return _req;
}
public String  _getstring() throws Exception{
// Decodes the whole buffer as UTF-8, with the same precondition on _out.
return _out.toString("UTF8");
}
public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _poststring(String _link,String _text) throws Exception{
// The text is sent as its UTF-8 bytes.
_req.InitializePost2(_link,_text.getBytes("UTF8"));
Common.CallSubDelayed2(ba,httputils2service.getObject(),"SubmitJob",(Object)(this));
return "";
}
public String  _putbytes(String _link,byte[] _data) throws Exception{
_req.InitializePut2(_link,_data);
Common.CallSubDelayed2(ba,httputils2service.getObject(),"SubmitJob",(Object)(this));
return "";
}
/** Drops the reply; harmless to call again. */
public String  _release() throws Exception{
_out = null;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	// Every call only records the sender and reports SubNotFound, so no sub is dispatched from
	// here.
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}
}

/*
 * Obtains a Google OAuth 2 access token for a caller and keeps it in a file in internal storage.
 * _initialize must run first: it stores the client settings and reloads any saved token into _ti.
 * _getaccesstoken then takes one of three paths: it opens the browser at the consent page,
 * refreshes an expired token, or reports the cached one. The browser's redirect comes back as a
 * VIEW intent that the caller hands to _callfromresume, which pulls out the code and exchanges it.
 * Each path ends in _raiseevent, and _savetoken persists _ti after every change.
 */
package students.one.onlineexam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class googleoauth2 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Cache of sub lookups shared by all instances; filled by the first instance to initialize and
     * then reused.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA once, then runs _class_globals, which resets every field;
     * _initialize calls this before assigning its arguments so that reset cannot erase them.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "students.one.onlineexam.googleoauth2");
   
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", googleoauth2.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
/**
 * The last redirect intent handled, so the same intent seen again on a later resume is not
 * exchanged a second time.
 */
public IntentWrapper _lastintent = null;
public Object _mtarget = null;
public String _meventname = "";
public String _mclientid = "";
public String _mscope = "";
/**
 * Current token record; Valid false forces the full browser flow on the next _getaccesstoken.
 */
public _tokeninformation _ti = null;
public String _tokenfile = "";
public String _tokenfolder = "";
public String _packagename = "";
public String _mclientsecret = "";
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
public headset _headset = null;
public httputils2service _httputils2service = null;
public sendpushmessage _sendpushmessage = null;
public sendque _sendque = null;
public sendque2 _sendque2 = null;
public showhelp _showhelp = null;
public dbutils _dbutils = null;
/**
 * The secret is appended only when one was configured, e.g. "code=X" with secret "s" becomes
 * "code=X&client_secret=s"; with an empty secret the text is returned unchanged.
 */
public String  _addclientsecret(String _link) throws Exception{
if (!_mclientsecret.equals("")) { 
_link = _link+"&client_secret="+_mclientsecret;
 };
return _link;
}
public String  _authenticate() throws Exception{
Map _params = null;
String _link = "";
// access_type offline asks Google for a refresh token, which lets _gettokenfromrefresh renew an
// expired token without opening the browser again.
_params = Common.createMap(new Object[] {(Object)("client_id"),(Object)(_mclientid),(Object)("redirect_uri"),(Object)(_getredirecturi()),(Object)("response_type"),(Object)("code"),(Object)("scope"),(Object)(_mscope),(Object)("access_type"),(Object)("offline")});
_link = _buildlink("https://accounts.google.com/o/oauth2/v2/auth",_params);
// Returns at once; the result arrives later through the redirect intent and _callfromresume.
Common.StartActivity(ba,(Object)(new Phone.PhoneIntents().OpenBrowser(_link)));
return "";
}
public String  _buildlink(String _baseurl,Map _params) throws Exception{
StringUtils _su = null;
StringBuilderWrapper _sb = null;
int _i = 0;
String _s = "";
_su = new StringUtils();
_sb = new StringBuilderWrapper();
_sb.Initialize();
_sb.Append(_baseurl);
if (_params.getSize()>0) { 
_sb.Append("?");
{
final int step10 = 1;
final int limit10 = (int) (_params.Keys().getSize()-1);
for (_i = (int) (0) ; (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10)) ) {
_s = BA.ObjectToString(_params.Keys().Get(_i));
_sb.Append(_su.EncodeUrl(_s,"utf8")).Append("=").Append(_su.EncodeUrl(BA.ObjectToString(_params.Get((Object)(_s))),"utf8"));
_sb.Append("&");
 }
};
// drop the trailing "&"
_sb.Remove((int) (_sb.getLength()-1),_sb.getLength());
 };
return _sb.ToString();
}
public String  _callfromresume(IntentWrapper _in) throws Exception{
if (_isnewoauth2intent(_in)) { 
// Recorded before parsing, so if parsing leads to another resume with the same intent it is
// ignored.
_lastintent = _in;
_parsebrowserurl(_in.GetData());
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
	}
public String  _class_globals() throws Exception{
_lastintent = new IntentWrapper();
_mtarget = new Object();
_meventname = "";
_mclientid = "";
_mscope = "";
_ti = new _tokeninformation();
_tokenfile = "oauth2token.dat";
_tokenfolder = "";
_packagename = "";
_mclientsecret = "";
return "";
}
/**
 * AccessExpiry is already set five minutes early, so a token close to expiry is refreshed instead
 * of handed out.
 */
public String  _getaccesstoken() throws Exception{
if (!_ti.Valid) { 
_authenticate();
 }else if(_ti.AccessExpiry<DateTime.getNow()) { 
_gettokenfromrefresh();
 }else {
_raiseevent(true);
 };
return "";
}
public String  _getredirecturi() throws Exception{
// For package "students.one.onlineexam" this gives "students.one.onlineexam:/oath"; the consent
// request and both token requests must send this same value.
return _packagename+":/oath";
}
/**
 * Starts the resumable exchange and returns once it reaches its first WaitFor, before any response
 * arrives.
 */
public void  _gettokenfromauthorizationcode(String _code) throws Exception{
ResumableSub_GetTokenFromAuthorizationCode rsub = new ResumableSub_GetTokenFromAuthorizationCode(this,_code);
rsub.resume(ba, null);
}
/**
 * State 0 posts the code and waits for jobdone, 7 picks up the finished job, 1 branches on
 * success, 3 stores the tokens, 5 reports failure, and 6 releases the job before the sub ends.
 */
public static class ResumableSub_GetTokenFromAuthorizationCode extends BA.ResumableSub {
public ResumableSub_GetTokenFromAuthorizationCode(googleoauth2 parent,String _code) {
this.parent = parent;
this._code = _code;
}
googleoauth2 parent;
String _code;
httpjob _j = null;
String _poststring = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("472810497","Getting access token from authorization code...",0);
_j = new httpjob();
_j._initialize(ba,"",parent);
_poststring = "code="+Common.SmartStringFormatter("",(Object)(_code))+"&client_id="+Common.SmartStringFormatter("",(Object)(parent._mclientid))+"&grant_type=authorization_code"+"&redirect_uri="+Common.SmartStringFormatter("",(Object)(parent._getredirecturi()));
_poststring = parent._addclientsecret(_poststring);
_j._poststring("https://www.googleapis.com/oauth2/v4/token",_poststring);
// Suspends here; resume is called again with the finished job in result[0].
Common.WaitFor("jobdone", ba, this, (Object)(_j));
this.state = 7;
return;
case 7:
this.state = 1;
_j = (httpjob) result[0];
if (true) break;

case 1:
this.state = 6;
if (_j._success) { 
this.state = 3;
}else {
this.state = 5;
}
if (true) break;

case 3:
this.state = 6;
parent._tokeninformationfromresponse(_j._getstring());
 if (true) break;

case 5:
this.state = 6;
// A failed exchange marks the token invalid and saves it, so the next request starts over in the
// browser.
parent._resettoken();
parent._raiseevent(Common.False);
 if (true) break;

case 6:
this.state = -1;
// Reached from both the success and failure branches, so the job is released either way.
_j._release();
if (true) break;

            }
        }
    }
}
public void  _gettokenfromrefresh() throws Exception{
ResumableSub_GetTokenFromRefresh rsub = new ResumableSub_GetTokenFromRefresh(this);
rsub.resume(ba, null);
}
/**
 * Same state machine as the code exchange, but it posts the stored refresh token. On failure it
 * does not reset _ti, so Valid stays true and the next _getaccesstoken tries the refresh again.
 */
public static class ResumableSub_GetTokenFromRefresh extends BA.ResumableSub {
public ResumableSub_GetTokenFromRefresh(googleoauth2 parent) {
this.parent = parent;
}
googleoauth2 parent;
httpjob _j = null;
String _poststring = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("472876033","Getting access token from refresh token...",0);
_j = new httpjob();
_j._initialize(ba,"",parent);
_poststring = "refresh_token="+Common.SmartStringFormatter("",(Object)(parent._ti.RefreshToken))+"&client_id="+Common.SmartStringFormatter("",(Object)(parent._mclientid))+"&grant_type=refresh_token"+"&redirect_uri="+Common.SmartStringFormatter("",(Object)(parent._getredirecturi()));
_poststring = parent._addclientsecret(_poststring);
_j._poststring("https://www.googleapis.com/oauth2/v4/token",_poststring);
Common.WaitFor("jobdone", ba, this, (Object)(_j));
this.state = 7;
return;
case 7:
this.state = 1;
_j = (httpjob) result[0];
if (true) break;

case 1:
this.state = 6;
if (_j._success) { 
this.state = 3;
}else {
this.state = 5;
}
if (true) break;

case 3:
this.state = 6;
parent._tokeninformationfromresponse(_j._getstring());
 if (true) break;

case 5:
this.state = 6;
parent._raiseevent(Common.False);
 if (true) break;

case 6:
this.state = -1;
_j._release();
if (true) break;

            }
        }
    }
}
/**
 * _filename is resolved inside the internal directory. A token loaded from that file replaces the
 * empty record that innerInitialize created.
 */
public String  _initialize(BA _ba,Object _target,String _eventname,String _clientid,String _scope,String _clientsecret,String _filename) throws Exception{
RandomAccessFile _raf = null;
innerInitialize(_ba);
_mtarget = _target;
_meventname = _eventname;
_mclientid = _clientid;
_mscope = _scope;
_mclientsecret = _clientsecret;
_tokenfile = _filename;
_packagename = B4AApplication.getPackageName();
_tokenfolder = File.getDirInternal();
// load a previously saved token, if any
if (File.Exists(_tokenfolder,_tokenfile)) { 
_raf = new RandomAccessFile();
_raf.Initialize(_tokenfolder,_tokenfile,true);
// Reads back the record that _savetoken wrote at the start of the file.
_ti = (_tokeninformation)(_raf.ReadB4XObject(_raf.CurrentPosition));
_raf.Close();
 };
return "";
}
public boolean  _isnewoauth2intent(IntentWrapper _in) throws Exception{
// An intent is rejected if it is uninitialized, is the one already handled, is not a VIEW action,
// or has no data.
if (_in.IsInitialized()==false || (_in.equals((Object)(_lastintent))) || _in.getAction().equals("android.intent.action.VIEW") == false || _in.GetData()== null) { 
return false;
 }else if(_in.GetData().startsWith(B4AApplication.getPackageName())) { 
return true;
 }else {
return false;
 }
}
/**
 * Left empty; job completion is taken up by the WaitFor calls in the two resumable subs.
 */
public void  _jobdone(httpjob _j1) throws Exception{
}
public String  _parsebrowserurl(String _strurl) throws Exception{
Regex.MatcherWrapper _m = null;
_m = new Regex.MatcherWrapper();
// Captures everything after "code=" up to an "&" or whitespace, e.g.
// "...:/oath?code=4/abc&scope=x" yields "4/abc".
_m = Regex.Matcher("code=([^&\\s]+)",_strurl);
if (_m.Find()) { 
_gettokenfromauthorizationcode(_m.Group((1)));
 }else {
Common.LogImpl("472679430","Error parsing server response: "+_strurl,0);
_resettoken();
_raiseevent(false);
 };
return "";
}
public String  _raiseevent(boolean _success) throws Exception{
// The call is queued rather than made directly; the handler "<eventname>_AccessTokenAvailable"
// gets the success flag and the current access token, which on failure may be empty or stale.
Common.CallSubDelayed3(ba,_mtarget,_meventname+"_AccessTokenAvailable",(Object)(_success),(Object)(_ti.AccessToken));
return "";
}
/**
 * The invalid flag is saved so a restart does not reload a token that has been rejected.
 */
public String  _resettoken() throws Exception{
Common.LogImpl("472286209","Token reset!!!",0);
_ti.Valid = false;
_savetoken();
return "";
}
public String  _savetoken() throws Exception{
RandomAccessFile _raf = null;
_raf = new RandomAccessFile();
// Opened writable and written from the start, so the file holds only the latest record.
_raf.Initialize(_tokenfolder,_tokenfile,false);
_raf.WriteB4XObject((Object)(_ti),_raf.CurrentPosition);
_raf.Close();
return "";
}
public String  _tokeninformationfromresponse(String _response) throws Exception{
JSONParser _json = null;
Map _m = null;
_json = new JSONParser();
_json.Initialize(_response);
_m = new Map();
_m = _json.NextObject();
// treat the token as expired five minutes early
_ti.AccessExpiry = (long) (DateTime.getNow()+(double)(BA.ObjectToNumber(_m.Get((Object)("expires_in")))*1000.0)-300000.0);
_ti.AccessToken = BA.ObjectToString(_m.Get((Object)("access_token")));
// Refresh responses may omit refresh_token; in that case the stored one is kept.
if (_m.ContainsKey((Object)("refresh_token"))) { 
_ti.RefreshToken = BA.ObjectToString(_m.Get((Object)("refresh_token")));};
_ti.Valid = true;
Common.LogImpl("473007112","Token received. Expires: "+Common.SmartStringFormatter("datetime",(Object)(_ti.AccessExpiry)),0);
// Saved before the event is raised, so the listener sees a token that has already been persisted.
_savetoken();
_raiseevent(true);
return "";
}
/**
 * Token record serialized whole to the token file; Valid separates a usable token from a reset or
 * empty one.
 */
public static class _tokeninformation{
public boolean IsInitialized;
public String AccessToken;
public String RefreshToken;
public long AccessExpiry;
public boolean Valid;
public void Initialize() {
IsInitialized = true;
AccessToken = "";
RefreshToken = "";
AccessExpiry = 0L;
Valid = false;
}
@Override
 public String toString() {
     return BA.TypeToString(this,false);}
}
}

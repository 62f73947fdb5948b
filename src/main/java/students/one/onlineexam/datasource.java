/*
 * Holds the app's process-wide state in static fields and provides static helpers that other
 * modules call with their own BA context. The helpers cover fitting text sizes to buttons and
 * labels, converting between JSON strings and maps, two encrypt/decrypt pairs keyed by _eee and
 * _ppww, wiping stored data and closing the app, random passwords, the signing-certificate
 * fingerprint, and intents for the store, a policy page and sharing. _process_globals resets every
 * field and creates the _notaloowchr array, so it must run before _loadnotaloowchr writes into
 * that array. Most helpers catch their exceptions, record them with setLastException on the
 * process BA when there is one, and return an empty string or map instead of throwing.
 */
package students.one.onlineexam;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

/**
 * Used as a code module: every member called in this file is static, and instance access through
 * getObject is refused.
 */
public class datasource {
	/**
	 * The one instance whose module reference fields give static code access to other modules;
	 * _deletealldata reaches _statemanager through it, so that field must be set before the call.
	 */
	private static datasource mostCurrent = new datasource();
	public static int _excamid = 0;
	public static int _usedtextsize = 0;
	public static int _appalign = 0;
	public static String _separtor = "";
	public static String _sss = "";
	public static String _uuu = "";
	public static String _mmm = "";
	public static boolean _loginstate = false;
	public static int _teacherid = 0;
	public static int _studentid = 0;
	public static int _studentclass = 0;
	public static boolean _allowofflinelogin = false;
	public static String _studentrealname = "";
	public static int _studentlang = 0;
	public static int _studentbranch = 0;
	public static int _studentactive = 0;
	public static int _studentsubscribe = 0;
	public static boolean _studentsubscribestate = false;
	public static String _userdeviceid = "";
	public static String _addexammode = "";
	public static int _addexammodeid = 0;
	public static String _examnowfolder = "";
	public static String _examnowname = "";
	public static String _examnowrealid = "";
	public static int _examnowid = 0;
	public static int _examnowpublicid = 0;
	public static boolean _answerhavefound = false;
	public static String _downloadlink = "";
	public static String _dddd = "";
	public static String _mmmm = "";
	public static String _aaaa = "";
	public static String _ppp = "";
	/**
	 * Password handed to B4XEncryption by _encrypttext and _decrypttext, so text encrypted under
	 * one value decrypts only under the same value.
	 */
	public static String _eee = "";
	public static int _examnowtime = 0;
	public static String _myqrcode = "";
	public static int _examtochecknowid = 0;
	/**
	 * Holds ten slots after _process_globals; _loadnotaloowchr fills slots 0 to 5 and leaves slots
	 * 6 to 9 as empty strings.
	 */
	public static String[] _notaloowchr = null;
	public static String _teachername = "";
	public static boolean _usedrawpad = false;
	public static long _examstarttime = 0L;
	/**
	 * Compared with "ar" in _deletealldata to choose between the Arabic and the English message.
	 */
	public static String _langstr = "";
	public static String _usermail = "";
	public static String _username = "";
	public static String _mytokenid = "";
	public static String _userfbid = "";
	public static boolean _openafterpayment = false;
	public static String _myprofileimgurl = "";
	public static int _maxexamno = 0;
	public static int _lastvcode = 0;
	public static int _fbactivestate = 0;
	public static int _fbexamcount = 0;
	public static int _currentterm = 0;
	public static int _qrcodesourceid = 0;
	/**
	 * Password used by the _maketext and _getmytext pair, separate from _eee.
	 */
	public static String _ppww = "";
	public static boolean _netconn = false;
	public static boolean _examfirstcheck = false;
	public static int _newactionid = 0;
	public static String _newactionstr1 = "";
	public static String _newactionstr2 = "";
	public static Map _newactionmap = null;
	public static boolean _usetbllongclick = false;
	public static int _playvideoid = 0;
	public static int _readdocid = 0;
	public static boolean _headplugstate = false;
	public static boolean _extrasecurity = false;
	public static boolean _testmode = false;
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
 * Always throws, because a code module has no object to hand out.
 */
public static Object getObject() {
		  throw new RuntimeException("Code module does not support this method.");
}
/**
 * Picks a text size for a button without resizing it while measuring: sizes 10 to 20 are tried on
 * a helper label, and the first size whose wrapped text reaches the label's height, less 3, goes
 * to the button. For example, if 14 is the first size that fills the label, the button gets 11. If
 * no size up to 20 fills the label, the button keeps its current size. Errors are recorded and
 * logged, and the method returns "".
 */
public static String  _checkbtfontsize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ButtonWrapper _bt) throws Exception{
anywheresoftware.b4a.objects.StringUtils _stutil = null;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl1 = null;
int _bth = 0;
try {
_stutil = new anywheresoftware.b4a.objects.StringUtils();
// A helper label of 80% x 70% of the button is used to measure the text
_lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl1.Initialize(_ba,"");
_lbl1.setWidth((int)(_bt.getWidth()*0.8));
_lbl1.setHeight((int)(_bt.getHeight()*0.7));
_lbl1.setText(BA.ObjectToCharSequence(_bt.getText()));
// The measuring target is the helper label's height, so the result depends on 70% of the button's
// height rather than the full height.
_bth = _lbl1.getHeight();
{
final int step5 = 1;
final int limit5 = (int) (20);
_i = (int) (10) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5);_i = ((int)(0 + _i + step5)) ) {
_lbl1.setTextSize((float) (_i));
if (_stutil.MeasureMultilineTextHeight((android.widget.TextView)(_lbl1.getObject()),BA.ObjectToCharSequence(_lbl1.getText()))>=_bth) { 
_i = (int) (_i-3);
_bt.setTextSize((float) (_i));
anywheresoftware.b4a.keywords.Common.LogImpl("417956878","font Size:"+BA.NumberToString(_i),0);
return "";
 };
 }
};
return "";
} 
       catch (Exception e) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("417956885","error",0);
 };
return "";
}
/**
 * Same search as _checkmyfontsize2 but applied to the label itself, trying sizes 15 to 20 and
 * backing off by 3. When no size fills the label, the loop leaves it at 20, the last size set.
 * Exceptions are recorded without logging, and the result is always "".
 */
public static String  _checkmyfontsize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _bt) throws Exception{
anywheresoftware.b4a.objects.StringUtils _stutil = null;
int _i = 0;
int _bth = 0;
try {
_stutil = new anywheresoftware.b4a.objects.StringUtils();
_bth = _bt.getHeight();
{
final int step5 = 1;
final int limit5 = (int) (20);
_i = (int) (15) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5);_i = ((int)(0 + _i + step5)) ) {
_bt.setTextSize((float) (_i));
// Uses >= so that text exactly as tall as the label already counts as too big.
if (_stutil.MeasureMultilineTextHeight((android.widget.TextView)(_bt.getObject()),BA.ObjectToCharSequence(_bt.getText()))>=_bth) { 
_i = (int) (_i-3);
_bt.setTextSize((float) (_i));
return "";
 };
 }
};
return "";
} 
       catch (Exception e) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
 };
return "";
}
/**
 * Tries sizes 12 to 25 on the label and, at the first size whose wrapped text is at least as tall
 * as the label, sets and returns that size minus 2. For example, a first overflow at 18 gives 16.
 * There is no try block, so measuring errors reach the caller.
 */
public static int  _checkmyfontsize2(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _bt) throws Exception{
anywheresoftware.b4a.objects.StringUtils _stutil = null;
int _i = 0;
int _bth = 0;

_stutil = new anywheresoftware.b4a.objects.StringUtils();
_bth = _bt.getHeight();
{
final int step5 = 1;
final int limit5 = (int) (25);
_i = (int) (12) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5);_i = ((int)(0 + _i + step5)) ) {
_bt.setTextSize((float) (_i));
if (_stutil.MeasureMultilineTextHeight((android.widget.TextView)(_bt.getObject()),BA.ObjectToCharSequence(_bt.getText()))>=_bth) { 
_i = (int) (_i-2);
_bt.setTextSize((float) (_i));
return _i;
 };
 }
};
// Reached when even 25 fits; the label is then left at size 25, and 0 tells the caller that no
// size was chosen.
return 0;
}
/**
 * Ends the whole task through the context's finishAffinity, called by reflection through
 * JavaObject. On older SDKs it only logs the SDK version. Failures are recorded and logged, not
 * thrown.
 */
public static String  _closeactivities(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
try {
// finishAffinity needs API 16
if ((new anywheresoftware.b4a.phone.Phone().getSdkVersion())>=16) { 
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(_ba.processBA == null ? _ba : _ba.processBA);
_jo.RunMethod("finishAffinity",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("418219016","Cant Close :"+BA.NumberToString(new anywheresoftware.b4a.phone.Phone().getSdkVersion()),0);
 };
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("418219019",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
return "";
}
/**
 * Serialises the map as JSON text through JSONGenerator, and returns "" if generation throws.
 */
public static String  _convertmaptpstring(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jg = null;
try {
_jg = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jg.Initialize(_m);
return _jg.ToString();
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("417629190",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
return "";
}
/**
 * Parses the string with JSONParser and returns its top-level object as a map.
 */
public static anywheresoftware.b4a.objects.collections.Map  _convertstringtomap(anywheresoftware.b4a.BA _ba,String _jsonstr) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _m1 = null;

try { 
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_jsonstr);
return _jp.NextObject();
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("417694726",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
// An empty map is returned when the string can't be parsed
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m1.Initialize();
return _m1;
}
/**
 * Reverses _encrypttext: Base64 text is decoded, decrypted with _eee and read as UTF-8. Empty
 * input and any failure both give "", so a caller cannot tell an empty plaintext from a wrong key
 * or bad Base64.
 */
public static String  _decrypttext(anywheresoftware.b4a.BA _ba,String _strfordecrypt) throws Exception{
byte[] _b = null;
anywheresoftware.b4a.agraham.encryption.Base64 _bc = null;
anywheresoftware.b4a.object.B4XEncryption _xc = null;

try { 
if (_strfordecrypt.length()==0) { 
return "";};
_bc = new anywheresoftware.b4a.agraham.encryption.Base64();
_xc = new anywheresoftware.b4a.object.B4XEncryption();
_b = _xc.Decrypt(_bc.DecodeStoB(_strfordecrypt),_eee);
return anywheresoftware.b4a.keywords.Common.BytesToString(_b,(int) (0),_b.length,"UTF-8");
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("418743306",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
return "";
}
/**
 * Deletes the entries listed in the app's internal directory, walking the list from the last index
 * down to 0. An empty list starts the loop at -1, which is already below the limit, so nothing
 * runs.
 */
public static String  _deldirinterna(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _fss = null;
String _myfn = "";

_fss = new anywheresoftware.b4a.objects.collections.List();
_fss.Initialize();
_fss.Clear();
_fss = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirInternal());
{
final int step3 = -1;
final int limit3 = (int) (0);
for (int _i = (int) (_fss.getSize()-1) ;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3)) ) {
_myfn = BA.ObjectToString(_fss.Get(_i));
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_myfn);
 }
};
return "";
}
/**
 * Resets the app to a first-run state: it deletes the database, clears the internal directory,
 * restores the database from the assets, blanks the stored student settings, shows a message and
 * closes all activities.
 */
public static String  _deletealldata(anywheresoftware.b4a.BA _ba) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"studentdata.db")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"studentdata.db");
 };
// The fresh copy from the assets is made only after this wipe, because doing it earlier would
// delete the restored database again.
_deldirinterna(_ba);
// Restore the empty database shipped with the app
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"studentdata.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"studentdata.db");
// StudentID is reset to "0" while the other student settings become empty strings; _savesettings
// then persists them in one call.
mostCurrent._statemanager._setsetting(_ba,"StudentID",BA.NumberToString(0));
mostCurrent._statemanager._setsetting(_ba,"StudentClass","");
mostCurrent._statemanager._setsetting(_ba,"StudentLang","");
mostCurrent._statemanager._setsetting(_ba,"StudentBranch","");
mostCurrent._statemanager._setsetting(_ba,"StudentActive","");
mostCurrent._statemanager._setsetting(_ba,"StudentSubscribe","");
mostCurrent._statemanager._savesettings(_ba);
// MsgboxAsync does not wait for the user, so execution continues straight on to closing the
// activities.
if ((_langstr).equals("ar")) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("تم مسح البيانات المخزنة للمدرس يرجي اعادة تشغيل التطبيق"),BA.ObjectToCharSequence("مسح البيانات"),_ba.processBA == null ? _ba : _ba.processBA);
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("All Stored Data Deleted ,Please Restart App"),BA.ObjectToCharSequence("Delete Data"),_ba.processBA == null ? _ba : _ba.processBA);
 };
// Its own try block keeps a failure to close from escaping after the data has already been reset.
try { 
_closeactivities(_ba);
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("418087957",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
return "";
}
/**
 * Encrypts the UTF-8 bytes of the text with _eee as the password and returns them Base64-encoded,
 * which is the form _decrypttext expects. It returns "" on failure.
 */
public static String  _encrypttext(anywheresoftware.b4a.BA _ba,String _strforencrypt) throws Exception{
anywheresoftware.b4a.agraham.encryption.Base64 _b64 = null;
anywheresoftware.b4a.object.B4XEncryption _xc = null;
byte[] _b = null;

try { 
_xc = new anywheresoftware.b4a.object.B4XEncryption();
_b = _xc.Encrypt(_strforencrypt.getBytes("utf8"),_eee);
_b64 = new anywheresoftware.b4a.agraham.encryption.Base64();
return _b64.EncodeBtoS(_b,(int) (0),_b.length);
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("418677769",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
return "";
}
/**
 * Builds a password of the requested length by drawing each character independently and uniformly
 * with SecureRandom from a pool of the chosen sets. The sets are 10 digits, 26 lowercase letters,
 * 26 capitals and 11 symbols, 73 characters when all are selected. No set is guaranteed to appear
 * in the result.
 */
public static String  _generaterandompassword(anywheresoftware.b4a.BA _ba,int _passwordlength,boolean _usenumbers,boolean _uselettersl,boolean _useletterscaps,boolean _usesymbol) throws Exception{
String[] _numbers = null;
String[] _lettersl = null;
String[] _letterscaps = null;
String[] _symbols = null;
anywheresoftware.b4a.objects.collections.List _list1 = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb1 = null;
java.security.SecureRandom _rnd = null;
int _i = 0;

_letterscaps = new String[]{"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
_lettersl = new String[]{"a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z"};
_numbers = new String[]{"0","1","2","3","4","5","6","7","8","9"};
_symbols = new String[]{"@","$","%","&","?","#","!","*","+","-","_"};
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1.Initialize();
// With every flag false the pool stays empty, and nextInt(0) then throws IllegalArgumentException
// as soon as a character is drawn.
if (_usenumbers) { 
_list1.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_numbers));};
if (_uselettersl) { 
_list1.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_lettersl));};
if (_useletterscaps) { 
_list1.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_letterscaps));};
if (_usesymbol) { 
_list1.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(_symbols));};
_sb1 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb1.Initialize();
_rnd = new java.security.SecureRandom();
{
final int step15 = 1;
final int limit15 = _passwordlength;
_i = (int) (1) ;
// A length of 0 or less skips the loop and returns "".
for (;(step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15);_i = ((int)(0 + _i + step15)) ) {
_sb1.Append(BA.ObjectToString(_list1.Get(_rnd.nextInt(_list1.getSize()))));
 }
};
return _sb1.ToString();
}
/**
 * Turns the 1-to-7 weekday numbering that starts on Sunday into one that starts on Saturday:
 * Saturday (7) becomes 1, Sunday (1) becomes 2 and Friday (6) becomes 7.
 */
public static int  _getdayweekst(anywheresoftware.b4a.BA _ba) throws Exception{
int _dw = 0;

// Shifts the week so that Saturday is day 1
_dw = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
if (_dw<7) { 
_dw = (int) (_dw+1);
 }else {
_dw = (int) (1);
 };
return _dw;
}
/**
 * Reverses _maketext: Base64 is decoded with StringUtils, decrypted with _ppww and read as UTF-8.
 * Only "" short-circuits; there is no try block, so a wrong password or bad Base64 throws to the
 * caller.
 */
public static String  _getmytext(anywheresoftware.b4a.BA _ba,String _myst) throws Exception{
anywheresoftware.b4a.objects.StringUtils _mybs64 = null;
byte[] _b = null;
anywheresoftware.b4a.object.B4XEncryption _xc = null;

if ((_myst).equals("")) { 
return "";};
_mybs64 = new anywheresoftware.b4a.objects.StringUtils();
_b = _mybs64.DecodeBase64(_myst);
_xc = new anywheresoftware.b4a.object.B4XEncryption();
_b = _xc.Decrypt(_b,_ppww);
return anywheresoftware.b4a.keywords.Common.BytesToString(_b,(int) (0),_b.length,"UTF-8");
}
/**
 * Reads the signatures from PackageManager through reflection and hashes only the first one.
 */
public static String  _getsignaturehash(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
Object[] _sigs = null;
anywheresoftware.b4j.object.JavaObject _sig = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb1 = null;
int _i = 0;
byte[] _md = null;
String _s = "";

// SHA-1 fingerprint of the app signing certificate, as colon separated hex pairs
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(_ba.processBA == null ? _ba : _ba.processBA);
_jo = _jo.RunMethodJO("getPackageManager",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
// 64 = PackageManager.GET_SIGNATURES
_sigs = (Object[])(_jo.RunMethodJO("getPackageInfo",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.Application.getPackageName()),(Object)(64)}).GetField("signatures"));
_sig = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _sigs[(int) (0)]);
_md = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper().GetMessageDigest((byte[])(_sig.RunMethod("toByteArray",(Object[])(anywheresoftware.b4a.keywords.Common.Null))),"SHA-1");
_s = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter().HexFromBytes(_md);
_sb1 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb1.Initialize();
{
final int step11 = (int) (2);
final int limit11 = (int) (_s.length()-2);
_i = (int) (0) ;
// Walks the hex string two characters at a time, adding a colon after each pair. A SHA-1 digest
// gives 40 hex characters, so this makes 20 pairs.
for (;(step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11);_i = ((int)(0 + _i + step11)) ) {
_sb1.Append(BA.ObjectToString(_s.charAt(_i))).Append(BA.ObjectToString(_s.charAt((int) (_i+1)))).Append(":");
 }
};
// Removes the trailing colon, for a result like "AB:12:...:F0" of 59 characters.
_sb1.Remove((int) (_sb1.getLength()-1),_sb1.getLength());
return _sb1.ToString();
}
/**
 * Writes into the array created by _process_globals, so calling it earlier fails on a null array.
 */
public static String  _loadnotaloowchr(anywheresoftware.b4a.BA _ba) throws Exception{
// Space, double quote, single quote, '=', '<' and '?'
_notaloowchr[(int) (0)] = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(32));
_notaloowchr[(int) (1)] = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(34));
_notaloowchr[(int) (2)] = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(39));
_notaloowchr[(int) (3)] = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(61));
_notaloowchr[(int) (4)] = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(60));
_notaloowchr[(int) (5)] = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(63));
return "";
}
/**
 * Encrypts the UTF-8 bytes with _ppww and returns them as Base64 for _getmytext to reverse. Empty
 * input returns "", and errors propagate.
 */
public static String  _maketext(anywheresoftware.b4a.BA _ba,String _myst) throws Exception{
anywheresoftware.b4a.object.B4XEncryption _xc = null;
byte[] _b = null;
anywheresoftware.b4a.objects.StringUtils _mybs64 = null;

if ((_myst).equals("")) { 
return "";};
_xc = new anywheresoftware.b4a.object.B4XEncryption();
_b = _xc.Encrypt(_myst.getBytes("UTF-8"),_ppww);
_mybs64 = new anywheresoftware.b4a.objects.StringUtils();
return _mybs64.EncodeBase64(_b);
}
/**
 * Opens this app's own store details page through a VIEW intent with a market scheme built from
 * the package name. It logs and swallows failures, such as no app handling the intent.
 */
public static String  _openmarket(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;

try { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.VIEW","market://details?id="+anywheresoftware.b4a.keywords.Common.Application.getPackageName());
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_in.getObject()));
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("418481159",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
return "";
}
/**
 * Opens the policy document in a browser intent, and on any failure retries through the intentid
 * helper with the same address.
 */
public static String  _openpolicy(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _pit = null;
anywheresoftware.b4a.objects.IntentWrapper _in2 = null;
b4a.example.intentid _inti = null;

try { 
_pit = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
_in2 = (anywheresoftware.b4a.objects.IntentWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), _pit.OpenBrowser("https://drive.google.com/file/d/POLICY_FILE_ID/view?usp=sharing"));
// The new-task flag lets the activity start from a context that is not an activity, such as a
// service BA.
_in2.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_in2.getObject()));
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// Fall back to the intentid helper when the browser intent fails
_inti = new b4a.example.intentid();
if (!_inti.IsInitialized()) { 
_inti._initialize(_ba.processBA == null ? _ba : _ba.processBA);};
_inti._open_website("https://drive.google.com/file/d/POLICY_FILE_ID/view?usp=sharing");
 };
return "";
}
/**
 * Returns every shared field to its default and allocates _notaloowchr as ten empty strings and
 * _newactionmap as a new Map object. Anything cached in these fields is lost when this runs again.
 */
public static String  _process_globals() throws Exception{
_excamid = (int) (0);
_usedtextsize = 0;
_appalign = 0;
_separtor = "";
_sss = "";
_uuu = "";
_mmm = "";
_loginstate = anywheresoftware.b4a.keywords.Common.False;
_teacherid = (int) (0);
_studentid = (int) (0);
_studentclass = (int) (0);
_allowofflinelogin = anywheresoftware.b4a.keywords.Common.False;
_studentrealname = "";
_studentlang = (int) (0);
_studentbranch = (int) (0);
_studentactive = (int) (0);
_studentsubscribe = (int) (0);
_studentsubscribestate = anywheresoftware.b4a.keywords.Common.False;
_userdeviceid = "";
_addexammode = "";
_addexammodeid = 0;
_examnowfolder = "";
_examnowname = "";
_examnowrealid = "";
_examnowid = (int) (0);
_examnowpublicid = (int) (0);
_answerhavefound = anywheresoftware.b4a.keywords.Common.False;
_downloadlink = "";
_dddd = "";
_mmmm = "";
_aaaa = "";
_ppp = "";
_eee = "";
_examnowtime = (int) (0);
_myqrcode = "";
_examtochecknowid = 0;
_notaloowchr = new String[(int) (10)];
java.util.Arrays.fill(_notaloowchr,"");
_teachername = "";
_usedrawpad = false;
_examstarttime = 0L;
_langstr = "";
_usermail = "";
_username = "";
_mytokenid = "";
_userfbid = "";
_openafterpayment = false;
_myprofileimgurl = "";
_maxexamno = 0;
_lastvcode = 0;
_fbactivestate = 0;
_fbexamcount = 0;
_currentterm = 0;
_qrcodesourceid = 0;
_ppww = "";
_netconn = false;
_examfirstcheck = false;
_newactionid = 0;
_newactionstr1 = "";
_newactionstr2 = "";
_newactionmap = new Map();
_usetbllongclick = false;
_playvideoid = 0;
_readdocid = 0;
_headplugstate = false;
_extrasecurity = false;
_testmode = false;
return "";
}
/**
 * Loads two bitmaps from the assets and installs a StateListDrawable on the button, so the button
 * shows the pressed image while touched and the normal image otherwise. There is no try block, so
 * a missing asset throws.
 */
public static String  _setbuttonback(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ButtonWrapper _mybutton,String _normalpic,String _pressedpic) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _sbg = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bdpressed = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bdnormal = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b12 = null;

_sbg = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_bdpressed = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bdnormal = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_b1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b12 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_b1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_normalpic);
_b12.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_pressedpic);
_bdnormal.Initialize((android.graphics.Bitmap)(_b1.getObject()));
_bdpressed.Initialize((android.graphics.Bitmap)(_b12.getObject()));
_sbg.Initialize();
// The pressed state is added before the catch-all state, because a StateListDrawable uses the
// first state that matches and a catch-all placed first would always win.
_sbg.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_bdpressed.getObject()));
_sbg.AddCatchAllState((android.graphics.drawable.Drawable)(_bdnormal.getObject()));
_mybutton.setBackground((android.graphics.drawable.Drawable)(_sbg.getObject()));
return "";
}
/**
 * Shares a fixed text with a store link built from this app's package name through a plain-text
 * SEND intent in a chooser. On failure it shows a toast.
 */
public static String  _shareme(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
String _link = "";
String _mytext1 = "";

try { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_link = "https://play.google.com/store/apps/details?id="+anywheresoftware.b4a.keywords.Common.Application.getPackageName();
_mytext1 = "حمل الأن نظام الاختبارات وان\n"+_link;
_in.Initialize("android.intent.action.SEND","");
_in.PutExtra("android.intent.extra.TEXT",(Object)(_mytext1));
_in.SetType("text/plain");
// Wrapping the intent in a chooser makes the user pick the target app every time instead of
// reusing a default.
_in.WrapAsIntentChooser("Share Via");
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_in.getObject()));
 } 
       catch (Exception e) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Can't Share Please Try Again Later"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Same plain-text SEND chooser as _shareme, but it sends the caller's text unchanged and shows the
 * same toast on failure.
 */
public static String  _sharetext1(anywheresoftware.b4a.BA _ba,String _mytext) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;

try { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.SEND","");
_in.PutExtra("android.intent.extra.TEXT",(Object)(_mytext));
_in.SetType("text/plain");
_in.WrapAsIntentChooser("Share Via");
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA,(Object)(_in.getObject()));
 } 
       catch (Exception e) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Can't Share Please Try Again Later"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
}

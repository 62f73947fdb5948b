/*
 * Opens a web address through an ACTION_VIEW intent; the instance must be initialized before
 * _open_website is called. _initialize makes the instance's ba on the first call and fills the
 * static htSubs only once for all instances. It then runs class_globals, directly in shell mode
 * and as an event otherwise.
 */
package b4a.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/** Opens a web address in the browser, from any context (a new task). */
public class intentid 
	extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "b4a.example.intentid");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4a.example.intentid.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public String  _class_globals() throws Exception{
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _open_website(String _url) throws Exception{
android.content.Intent _in = new android.content.Intent(android.content.Intent.ACTION_VIEW,android.net.Uri.parse(_url));
// FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an activity, such as
// the application context.
_in.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
ba.context.startActivity(_in);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	// No sub is dispatched here: the sender is stored and SubNotFound is returned for every name.
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}
}

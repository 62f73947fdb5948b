/*
 * Builder that turns a title, text, tag and target activity into a NotificationWrapper.
 * _initialize maps an importance name to a level, and _build creates the notification at that
 * level with the icon resource named "icon". The style, colour and icon setters return this so
 * callers can chain them.
 */
package students.one.onlineexam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Notification builder over the plain NotificationWrapper: the notification shows the title and
 * the text, carries the tag and opens the given activity. Icons, styles and colour are accepted
 * for the callers but a plain notification has no place for them.
 */
public class nb6 
	extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded by reflection only for the first instance and shared by
     * later ones.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "students.one.onlineexam.nb6");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode class_globals is called by reflection; otherwise it is raised as an event,
        // which resets _importance to 0.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", students.one.onlineexam.nb6.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public int _importance = 0;
public String  _class_globals() throws Exception{
_importance = 0;
return "";
}
public students.one.onlineexam.nb6  _bigpicturestyle(CanvasWrapper.BitmapWrapper _largeicon,CanvasWrapper.BitmapWrapper _picture,Object _title,Object _text) throws Exception{
return this;
}
public students.one.onlineexam.nb6  _bigtextstyle(Object _title,String _summary,Object _text) throws Exception{
return this;
}
public NotificationWrapper  _build(Object _title,Object _text,String _tag,Object _activity) throws Exception{
NotificationWrapper _n = null;
_n = new NotificationWrapper();
// Uses the level chosen in _initialize; a builder never initialized keeps the 0 set by
// class_globals.
_n.Initialize2(_importance);
_n.setIcon("icon");
_n.SetInfo2New(ba,BA.ObjectToCharSequence(_title),BA.ObjectToCharSequence(_text),BA.ObjectToCharSequence(_tag),_activity);
return _n;
}
public students.one.onlineexam.nb6  _color(int _clr) throws Exception{
return this;
}
/** Importance level "HIGH", "DEFAULT", "LOW" or "MIN" (as the system's 4 to 1). */
public students.one.onlineexam.nb6  _initialize(BA _ba,String _channelid,String _channelname,String _importancelevel) throws Exception{
innerInitialize(_ba);
// The switch index follows the name list: MIN (0) gives 1, LOW (1) gives 2, HIGH (3) gives 4.
// DEFAULT and any unknown name fall to 3; for example, "URGENT" gives 3.
switch (BA.switchObjectToInt(_importancelevel,"MIN","LOW","DEFAULT","HIGH")) {
case 0: {
_importance = 1;
 break; }
case 1: {
_importance = 2;
 break; }
case 3: {
_importance = 4;
 break; }
default: {
_importance = 3;
 break; }
}
;
return this;
}
public students.one.onlineexam.nb6  _smallicon(CanvasWrapper.BitmapWrapper _icon) throws Exception{
return this;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	// Records the sender but reports every sub as not found, so no sub is dispatched by name
	// through this path.
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}
}

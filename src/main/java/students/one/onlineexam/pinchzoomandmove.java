/*
 * Touch controller for one view. _initialize stores the view and scale range, then installs a
 * touch listener that feeds a ScaleGestureDetector. Pinching sets both scale axes from the clamped
 * product of the current scale and the gesture factor. A one-finger move shifts the view's
 * translation by the finger's raw displacement since the last event. Every change of scale or
 * position goes through _move, which applies the optional border limit.
 */
package students.one.onlineexam;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Pinch to zoom and drag to move a view: two fingers scale it between the minimum and maximum
 * scale, one finger moves it. With the border limit on, it cannot be moved past its own frame.
 */
public class pinchzoomandmove 
	extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "students.one.onlineexam.pinchzoomandmove");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", students.one.onlineexam.pinchzoomandmove.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public View _view = null;
public float _minscale = 0f;
public float _maxscale = 0f;
public boolean _limitborder = false;
public float _lastx = 0f;
public float _lasty = 0f;
public String  _class_globals() throws Exception{
// With both bounds at 1, any scale is clamped to 1 until _initialize sets the real range.
_minscale = 1f;
_maxscale = 1f;
_limitborder = false;
return "";
}
/**
 * Mode, the third scale and the flag are not used: the view always zooms and moves. The module and
 * event name are kept by the callers' convention; no events are raised.
 */
public String  _initialize(BA _ba,ConcreteViewWrapper _v,String _eventname,int _mode,float _min,float _max,float _scale,boolean _flag,Object _module) throws Exception{
innerInitialize(_ba);
_view = _v.getObject();
_minscale = _min;
_maxscale = _max;
final ScaleGestureDetector _detector = new ScaleGestureDetector(_view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
	@Override
	public boolean onScale(ScaleGestureDetector d) {
		// Clamped into [min, max]; for example, scale 1.5, factor 2 and max 2 give min(2, 3) = 2.
		float s = Math.max(_minscale, Math.min(_maxscale, _view.getScaleX() * d.getScaleFactor()));
		_view.setScaleX(s);
		_view.setScaleY(s);
		// Zero movement re-applies the border clamp, so shrinking the view pulls an offset back
		// inside the new limits.
		_move(0, 0);
		return true;
	}
});
_view.setOnTouchListener(new View.OnTouchListener() {
	@Override
	public boolean onTouch(View v, MotionEvent e) {
		_detector.onTouchEvent(e);
		int action = e.getActionMasked();
		// The reference point is reset on first touch and when a finger lifts, so the next
		// one-finger move does not jump to the remaining finger.
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
			_lastx = e.getRawX();
			_lasty = e.getRawY();
		} else if (action == MotionEvent.ACTION_MOVE && e.getPointerCount() == 1 && !_detector.isInProgress()) {
			_move(e.getRawX() - _lastx, e.getRawY() - _lasty);
			_lastx = e.getRawX();
			_lasty = e.getRawY();
		}
		// Always consumes the touch, so the view's own click handling never sees it.
		return true;
	}
});
return "";
}
/** Moves the view by dx, dy; with the border limit, an enlarged view keeps covering its frame. */
public String  _move(float _dx,float _dy) {
float _tx = _view.getTranslationX()+_dx;
float _ty = _view.getTranslationY()+_dy;
if (_limitborder) { 
// The allowed offset is half the extra size. For example, width 200 at scale 1.5 gives 50, so tx
// stays in [-50, 50]. At scale 1 or below the limit is 0, so the view cannot move.
float _mx = Math.max(0, (_view.getScaleX()-1)*_view.getWidth()/2);
float _my = Math.max(0, (_view.getScaleY()-1)*_view.getHeight()/2);
_tx = Math.max(-_mx, Math.min(_mx, _tx));
_ty = Math.max(-_my, Math.min(_my, _ty));};
_view.setTranslationX(_tx);
_view.setTranslationY(_ty);
return "";
}
public String  _setlimitborder(boolean _limit) throws Exception{
_limitborder = _limit;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}
}

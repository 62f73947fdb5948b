// Stand-in for the WebViewExtras library's DefaultJavascriptInterface: lets a page's JavaScript call
// the module's subs, e.g. B4X.CallSub("CallB4XUISub_Async", false, "b4x_onPlayerReady", "").
package uk.co.martinpearman.b4a.webkit;

import android.webkit.JavascriptInterface;

import anywheresoftware.b4a.BA;

public class DefaultJavascriptInterface {
	private BA ba;

	public void Initialize(BA ba) {
		this.ba = ba;
	}

	@JavascriptInterface
	public String CallSub(String subName, boolean callUIThread) {
		return call(subName, callUIThread);
	}

	@JavascriptInterface
	public String CallSub(String subName, boolean callUIThread, String parameter1) {
		return call(subName, callUIThread, parameter1);
	}

	@JavascriptInterface
	public String CallSub(String subName, boolean callUIThread, String parameter1, String parameter2) {
		return call(subName, callUIThread, parameter1, parameter2);
	}

	/**
	 * Calls the sub on the calling thread and answers its value as text, or, with callUIThread, posts
	 * the call to the main thread and answers null.
	 */
	private String call(final String subName, boolean callUIThread, final Object... params) {
		if (!callUIThread) {
			Object r = ba.raiseEvent(this, subName, params);
			return r == null ? null : BA.ObjectToString(r);
		}
		BA.handler.post(new Runnable() {
			public void run() {
				ba.raiseEvent(DefaultJavascriptInterface.this, subName, params);
			}
		});
		return null;
	}
}

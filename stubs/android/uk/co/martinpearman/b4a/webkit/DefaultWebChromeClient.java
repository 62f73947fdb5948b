// Stand-in for the WebViewExtras library's DefaultWebChromeClient: the platform's WebChromeClient,
// which lets the page play media and show dialogs.
package uk.co.martinpearman.b4a.webkit;

import android.webkit.WebChromeClient;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class DefaultWebChromeClient extends AbsObjectWrapper<WebChromeClient> {
	/** The app has no subs for this client's events, so none are raised. */
	public void Initialize(BA ba, String eventName) {
		setObject(new WebChromeClient());
	}
}

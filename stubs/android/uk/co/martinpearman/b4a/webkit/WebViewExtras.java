// Stand-in for the WebViewExtras library's WebViewExtras: more of a WebView than its wrapper offers.
package uk.co.martinpearman.b4a.webkit;

import android.annotation.SuppressLint;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import anywheresoftware.b4a.AbsObjectWrapper;

public class WebViewExtras extends AbsObjectWrapper<WebView> {
	public void Initialize(WebView webView) {
		setObject(webView);
	}

	public void SetWebChromeClient(WebChromeClient client) {
		getObject().setWebChromeClient(client);
	}

	/** Makes the object's @JavascriptInterface methods callable from the page's JavaScript as name. */
	@SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
	public void AddJavascriptInterface(Object javascriptInterface, String name) {
		getObject().addJavascriptInterface(javascriptInterface, name);
	}

	/** Runs the statement in the page that is loaded. */
	public void ExecuteJavascript(String statement) {
		getObject().evaluateJavascript(statement, null);
	}
}

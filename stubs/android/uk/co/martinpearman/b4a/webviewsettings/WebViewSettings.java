// Stand-in for the WebViewSettings library's WebViewSettings: sets a WebView's WebSettings.
package uk.co.martinpearman.b4a.webviewsettings;

import android.webkit.WebView;

/**
 * Static setters that each hand one value straight to the given WebView's WebSettings, keeping no
 * state and checking nothing.
 */
public class WebViewSettings {
	public static void setDatabaseEnabled(WebView webView, boolean enabled) {
		webView.getSettings().setDatabaseEnabled(enabled);
	}

	public static void setDatabasePath(WebView webView, String path) {
		webView.getSettings().setDatabasePath(path);
	}

	public static void setDOMStorageEnabled(WebView webView, boolean enabled) {
		webView.getSettings().setDomStorageEnabled(enabled);
	}

	public static void setGeolocationEnabled(WebView webView, boolean enabled) {
		webView.getSettings().setGeolocationEnabled(enabled);
	}

	public static void setSaveFormData(WebView webView, boolean save) {
		webView.getSettings().setSaveFormData(save);
	}

	public static void setSavePassword(WebView webView, boolean save) {
		webView.getSettings().setSavePassword(save);
	}

	public static void setJavaScriptCanOpenWindowsAutomatically(WebView webView, boolean allow) {
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(allow);
	}

	public static void setSupportZoom(WebView webView, boolean support) {
		webView.getSettings().setSupportZoom(support);
	}

	public static void setUseWideViewPort(WebView webView, boolean use) {
		webView.getSettings().setUseWideViewPort(use);
	}

	public static void setMediaPlaybackRequiresUserGesture(WebView webView, boolean requires) {
		webView.getSettings().setMediaPlaybackRequiresUserGesture(requires);
	}
}

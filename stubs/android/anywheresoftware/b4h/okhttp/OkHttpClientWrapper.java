// Stand-in for the B4A runtime's OkHttpClientWrapper: hands requests on to okhttp3 and raises the
// results as events on the main looper. hostMap sends requests for a named host to another base
// (e.g. "www.googleapis.com" -> "http://127.0.0.1:8123"), so fixed outside hosts reach a local server.
package anywheresoftware.b4h.okhttp;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpClientWrapper extends AbsObjectWrapper<OkHttpClient> {
	/** Host name -> base URL ("http://127.0.0.1:port") that requests for that host go to instead. */
	public static final java.util.Map<String, String> hostMap = new ConcurrentHashMap<String, String>();
	private String eventName;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
		setObject(new OkHttpClient());
	}

	/**
	 * Runs the request on okhttp's threads. A 2xx answer raises "<event>_responsesuccess"(response,
	 * taskId); another status raises "<event>_responseerror"(response, the body or else the status
	 * message, status code, taskId); a failed connection raises it with an uninitialized response,
	 * the exception text and status code -1.
	 */
	public boolean Execute(final BA ba, OkHttpRequest request, final int taskId) {
		getObject().newCall(request.build()).enqueue(new Callback() {
			public void onFailure(Call call, IOException e) {
				raise(ba, "_responseerror", new OkHttpResponse(), String.valueOf(e), -1, taskId);
			}

			public void onResponse(Call call, Response response) throws IOException {
				OkHttpResponse r = new OkHttpResponse();
				r.setObject(response);
				if (response.isSuccessful()) {
					raise(ba, "_responsesuccess", r, taskId);
				} else {
					String body = response.body().string();
					response.close();
					raise(ba, "_responseerror", r, body.length() > 0 ? body : response.message(), response.code(), taskId);
				}
			}
		});
		return true;
	}

	private void raise(BA ba, String event, Object... args) {
		ba.raiseEventFromDifferentThread(this, null, 0, eventName + event, false, args);
	}

	/** The URL, with its scheme, host and port replaced when hostMap names its host. */
	static HttpUrl mapped(HttpUrl url) {
		String base = hostMap.get(url.host());
		if (base == null)
			return url;
		HttpUrl b = HttpUrl.get(base);
		return url.newBuilder().scheme(b.scheme()).host(b.host()).port(b.port()).build();
	}

	public static class OkHttpRequest extends AbsObjectWrapper<Request.Builder> {
		private String method;
		private byte[] data;
		private String contentType;

		private void init(String url, String method, byte[] data) {
			setObject(new Request.Builder().url(url));
			this.method = method;
			this.data = data;
			contentType = null;
		}

		public void InitializeGet(String url) {
			init(url, "GET", null);
		}

		public void InitializeDelete(String url) {
			init(url, "DELETE", null);
		}

		public void InitializePost2(String url, byte[] data) {
			init(url, "POST", data);
		}

		public void InitializePut2(String url, byte[] data) {
			init(url, "PUT", data);
		}

		public void SetHeader(String name, String value) {
			getObject().header(name, value);
		}

		public void SetContentType(String contentType) {
			this.contentType = contentType;
		}

		Request build() {
			Request.Builder b = getObject();
			// Hosts named in hostMap are sent to their mapped base here, while the B4A library
			// sends every request to the URL it was given.
			b.url(mapped(b.build().url()));
			RequestBody body = data == null ? null : RequestBody.create(data, contentType == null ? null : MediaType.get(contentType));
			return b.method(method, body).build();
		}
	}

	public static class OkHttpResponse extends AbsObjectWrapper<Response> {
		/**
		 * Copies the body to out on a background thread (closing out if asked), then raises
		 * "<event>_streamfinish"(success, taskId).
		 */
		public void GetAsynchronously(final BA ba, String eventName, final OutputStream out, final boolean close, final int taskId) {
			final String event = eventName.toLowerCase(BA.cul) + "_streamfinish";
			final Response response = getObject();
			new Thread(new Runnable() {
				public void run() {
					boolean success = true;
					try (InputStream in = response.body().byteStream()) {
						byte[] buf = new byte[8192];
						for (int n; (n = in.read(buf)) > 0;)
							out.write(buf, 0, n);
						if (close)
							out.close();
					} catch (IOException e) {
						ba.setLastException(e);
						success = false;
					}
					response.close();
					ba.raiseEventFromDifferentThread(OkHttpResponse.this, null, 0, event, false, new Object[] {success, taskId});
				}
			}).start();
		}
	}
}

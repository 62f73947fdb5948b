// Stand-in for the Firebase realtime database's REST interface: "<path>.json?auth=<ID token>" with
// GET, PUT, POST, PATCH and DELETE on one JSON tree. It serves every path that no other context takes
// (the app's database host reaches it through OkHttpClientWrapper.hostMap). A token counts when it
// decodes to a user id the server was told about (allow) and has not expired; others get 401.
package onlineexam.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class RealtimeDatabase implements HttpHandler {
	/** Holds the tree under the key "" so that the root is a path like any other. */
	private final JSONObject holder = new JSONObject();
	private final Set<String> users = ConcurrentHashMap.newKeySet();
	private final AtomicLong pushes = new AtomicLong();

	public RealtimeDatabase(HttpServer http) {
		http.createContext("/", this);
	}

	/** Lets in the ID tokens of this user id. */
	public void allow(String uid) {
		users.add(uid);
	}

	/** The value at a path such as "StudentAPPSet/Term", as JSON text ("null" when there is none). */
	public synchronized String get(String path) {
		return text(at(keys(path)));
	}

	/** Sets the value at a path to the given JSON text. */
	public synchronized void put(String path, String json) throws JSONException {
		set(keys(path), new JSONTokener(json).nextValue());
	}

	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		// Only auth, callback and download are read from the query; the service also honours
		// shallow, print and orderBy, which are ignored here.
		Map<String, String> query = OAuthTokens.form(ex.getRequestURI().getRawQuery());
		if (!path.endsWith(".json")) {
			ExamServer.reply(ex, 404, "{\"error\":\"Not found\"}");
			return;
		}
		if (!accepted(query.get("auth"))) {
			ExamServer.reply(ex, 401, "{\"error\":\"Permission denied\"}");
			return;
		}
		List<String> keys = keys(path.substring(0, path.length() - 5));
		String body = new String(ExamServer.read(ex.getRequestBody()), StandardCharsets.UTF_8);
		// Clients that cannot send PATCH send POST with this header, as the real service allows.
		String method = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
		try {
			String answer = answer(method == null ? ex.getRequestMethod() : method, keys, body);
			if (query.containsKey("callback"))
				answer = query.get("callback") + "(" + answer + ");";
			if (query.containsKey("download"))
				ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + query.get("download") + "\"");
			ExamServer.reply(ex, 200, answer);
		} catch (JSONException e) {
			ExamServer.reply(ex, 400, "{\"error\":" + JSONObject.quote("Invalid data: " + e.getMessage()) + "}");
		}
	}

	private synchronized String answer(String method, List<String> keys, String body) throws JSONException {
		switch (method) {
		case "GET":
			return text(at(keys));
		case "PUT":
			set(keys, new JSONTokener(body).nextValue());
			return text(at(keys));
		case "POST":
			String name = "-" + Long.toString(System.currentTimeMillis(), 36) + String.format("%08d", pushes.incrementAndGet());
			List<String> child = new ArrayList<String>(keys);
			child.add(name);
			set(child, new JSONTokener(body).nextValue());
			return new JSONObject().put("name", name).toString();
		case "PATCH":
			JSONObject update = new JSONObject(body);
			for (Iterator<String> it = update.keys(); it.hasNext();) {
				String k = it.next();
				List<String> sub = new ArrayList<String>(keys);
				sub.addAll(keys(k));
				set(sub, update.get(k));
			}
			return update.toString();
		case "DELETE":
			set(keys, null);
			return "null";
		default:
			throw new JSONException("unknown method " + method);
		}
	}

	private boolean accepted(String token) {
		try {
			// Only the payload is decoded here; the service also checks the token's signature,
			// issuer and audience, which this stub never does.
			JSONObject claims = new JSONObject(new String(Base64.getUrlDecoder().decode(token.split("\\.")[1]), StandardCharsets.UTF_8));
			return users.contains(claims.optString("user_id")) && claims.optLong("exp") > System.currentTimeMillis() / 1000;
		} catch (RuntimeException | JSONException e) {
			return false;
		}
	}

	private static List<String> keys(String path) {
		List<String> keys = new ArrayList<String>(Arrays.asList(path.split("/")));
		keys.removeIf(String::isEmpty);
		return keys;
	}

	private Object at(List<String> keys) {
		Object node = holder.opt("");
		for (String k : keys)
			node = node instanceof JSONObject ? ((JSONObject) node).opt(k) : null;
		return node;
	}

	/** Sets (or with null removes) the value at keys, making the objects on the way. */
	private void set(List<String> keys, Object value) throws JSONException {
		JSONObject parent = holder;
		String last = "";
		for (String k : keys) {
			JSONObject next = parent.optJSONObject(last);
			if (next == null)
				parent.put(last, next = new JSONObject());
			parent = next;
			last = k;
		}
		// Parents left empty stay in the tree, and nulls or empty objects inside a written value
		// are kept; the service stores neither.
		if (value == null || value == JSONObject.NULL)
			parent.remove(last);
		else
			parent.put(last, value);
	}

	private static String text(Object node) {
		if (node == null || node instanceof JSONObject && ((JSONObject) node).length() == 0)
			return "null";
		return node instanceof String ? JSONObject.quote((String) node) : node.toString();
	}
}

// Stand-in for Google's OAuth 2.0 sign-in page and token endpoint (/oauth2/v4/token, reached through
// OkHttpClientWrapper.hostMap): authorize plays the page the browser opens and gives the redirect with
// a one-use code; the endpoint takes the authorization_code and refresh_token grants and answers
// {access_token, expires_in, refresh_token (code grant only), token_type}, or 400 {"error":"invalid_grant"},
// or 401 {"error":"invalid_client"} when a client that has a secret leaves it out.
package onlineexam.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class OAuthTokens implements HttpHandler {
	/** Lifetime of the access tokens given out, in seconds. */
	public volatile int expiresIn = 3600;
	/** Code or refresh token -> "client_id redirect_uri" it was given to. */
	private final Map<String, String> codes = new ConcurrentHashMap<String, String>();
	private final Map<String, String> refreshTokens = new ConcurrentHashMap<String, String>();
	/** client_id -> the client_secret its token requests must carry, for clients that have one. */
	public final Map<String, String> secrets = new ConcurrentHashMap<String, String>();

	public OAuthTokens(HttpServer http) {
		http.createContext("/oauth2/v4/token", this);
	}

	/** The user agrees on the page of this link: the address the browser is sent back to, with a code. */
	public String authorize(String link) {
		Map<String, String> q = form(java.net.URI.create(link).getRawQuery());
		String code = UUID.randomUUID().toString();
		// The state and scope parameters are dropped, so the redirect carries no state, unlike the
		// service, which returns it; codes here also never expire and end only when used.
		codes.put(code, q.get("client_id") + " " + q.get("redirect_uri"));
		return q.get("redirect_uri") + "?code=" + code;
	}

	/** The user takes the app's access away: its refresh tokens stop working. */
	public void revokeAll() {
		refreshTokens.clear();
	}

	public void handle(HttpExchange ex) throws IOException {
		Map<String, String> form = form(new String(ExamServer.read(ex.getRequestBody()), StandardCharsets.UTF_8));
		String client = form.get("client_id") + " " + form.get("redirect_uri");
		try {
			JSONObject answer = new JSONObject();
			if (secrets.containsKey(form.get("client_id")) && !secrets.get(form.get("client_id")).equals(form.get("client_secret"))) {
				ExamServer.reply(ex, 401, "{\"error\":\"invalid_client\"}");
				return;
			}
			if ("authorization_code".equals(form.get("grant_type")) && client.equals(codes.remove(String.valueOf(form.get("code"))))) {
				String refresh = UUID.randomUUID().toString();
				refreshTokens.put(refresh, client);
				answer.put("refresh_token", refresh);
			} else if (!"refresh_token".equals(form.get("grant_type")) || !client.equals(refreshTokens.get(String.valueOf(form.get("refresh_token"))))) {
				ExamServer.reply(ex, 400, "{\"error\":\"invalid_grant\"}");
				return;
			}
			ExamServer.reply(ex, 200, answer.put("access_token", UUID.randomUUID().toString()).put("expires_in", expiresIn).put("token_type", "Bearer").toString());
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	/** The name=value pairs of a query or form text, decoded. */
	static Map<String, String> form(String text) {
		Map<String, String> m = new HashMap<String, String>();
		if (text != null)
			for (String p : text.split("&"))
				m.put(p.replaceAll("=.*", ""), URLDecoder.decode(p.replaceAll("^[^=]*=?", ""), StandardCharsets.UTF_8));
		return m;
	}
}

// Stand-in for the B4A runtime's FirebaseAuthWrapper (Google sign-in). The device's Google account
// is set with setAccount (by the start or a test); it counts as signed in until SignOutFromGoogle.
// SignInWithGoogle signs that account in again and raises "<event>_signedin"(user); with no account
// nobody signs in and nothing is raised. ID tokens are unsigned JWTs (alg "none") that carry the
// user's uid, e-mail and name, so a server stand-in can tell who calls.
package anywheresoftware.b4a.objects;

import android.util.Base64;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class FirebaseAuthWrapper {
	private static FirebaseUserWrapper.Account account, signedIn;
	private String eventName;

	/** The device's Google account; null means none. It is signed in at once. */
	public static void setAccount(String email, String displayName, String uid) {
		account = email == null ? null : new FirebaseUserWrapper.Account(email, displayName, uid);
		signedIn = account;
	}

	public void Initialize(BA ba, String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	/** The signed-in user; not initialized when nobody is signed in. */
	public FirebaseUserWrapper getCurrentUser() {
		FirebaseUserWrapper u = new FirebaseUserWrapper();
		u.setObject(signedIn);
		return u;
	}

	public void SignInWithGoogle(BA ba) {
		if (account == null)
			return;
		signedIn = account;
		raise(ba, "_signedin", getCurrentUser());
	}

	public void SignOutFromGoogle() {
		signedIn = null;
	}

	/** Raises "<event>_tokenavailable"(user, success, token); it fails when the user is not signed in. */
	public void GetUserTokenId(BA ba, FirebaseUserWrapper user, boolean forceRefresh) throws JSONException {
		FirebaseUserWrapper.Account a = user.getObjectOrNull();
		boolean ok = a != null && a == signedIn;
		// forceRefresh is ignored: every call builds a new token with a fresh iat and an exp one
		// hour later, unlike Firebase, which returns its cached token unless forceRefresh is true
		// or the token has expired.
		raise(ba, "_tokenavailable", user, ok, ok ? token(a) : "");
	}

	private void raise(final BA target, final String event, final Object... args) {
		BA.handler.post(new Runnable() {
			public void run() {
				target.raiseEvent(FirebaseAuthWrapper.this, eventName + event, args);
			}
		});
	}

	private static String token(FirebaseUserWrapper.Account a) throws JSONException {
		long now = System.currentTimeMillis() / 1000;
		JSONObject claims = new JSONObject().put("sub", a.uid).put("user_id", a.uid).put("email", a.email)
				.put("name", a.displayName).put("iat", now).put("exp", now + 3600);
		return part("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + part(claims.toString()) + ".";
	}

	private static String part(String json) {
		return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
	}

	public static class FirebaseUserWrapper extends AbsObjectWrapper<FirebaseUserWrapper.Account> {
		public static final class Account {
			final String email, displayName, uid;

			Account(String email, String displayName, String uid) {
				this.email = email;
				this.displayName = displayName;
				this.uid = uid;
			}
		}

		public String getEmail() {
			return getObject().email;
		}

		public String getDisplayName() {
			return getObject().displayName;
		}

		public String getUid() {
			return getObject().uid;
		}

		/** The accounts set here have no photo. */
		public String getPhotoUrl() {
			return "";
		}
	}
}

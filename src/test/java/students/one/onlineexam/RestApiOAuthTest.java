/*
 * Drives the Firebase database REST class restapim and the OAuth class googleoauth2 from a plain
 * test module, Caller. Caller builds its own BA, loads its callback subs so the classes can raise
 * events by name, and signs in so the Firebase ID token is in starter. Each call is made through
 * event(), which clears the shared event list, runs the call, waits for exactly one event and
 * returns it. Host names are redirected to the local server through OkHttpClientWrapper.hostMap,
 * which the teardown clears. The OAuth tests imitate the browser round trip and count how often
 * the browser opens.
 */
package students.one.onlineexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.FirebaseAuthWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The classes restapim (Firebase database REST) and googleoauth2, called as a module of the app would. */
@RunWith(RobolectricTestRunner.class)
public class RestApiOAuthTest {
	/** The caller: a module with the callback subs. */
	public static class Caller {
		/**
		 * Shared by every restapim and googleoauth2 built in these tests; start() must run before
		 * any of them is initialized.
		 */
		public static BA processBA;
		/**
		 * Shared across tests, so event() clears it before each call.
		 */
		static final List<Object> events = new ArrayList<Object>();

		public static void _fb_return(Map m) {
			events.add(m);
		}

		public static void _oauth_accesstokenavailable(boolean success, String token) {
			events.add(success + " " + token);
		}

		/** Signs in as applog does: the ID token goes to starter. */
		public static void _auth_tokenavailable(FirebaseAuthWrapper.FirebaseUserWrapper user, boolean success, String token) {
			// Storing the ID token where starter keeps it makes later restapim calls send it.
			starter._strfirebasesignedinusertoken = token;
		}

		static void start() throws Exception {
			processBA = new BA(RuntimeEnvironment.getApplication(), null, null, "students.one.onlineexam", Caller.class.getName());
			// Loading the subs is what lets the classes find FB_Return and the oauth events by
			// name, and an unpaused BA delivers them at once.
			processBA.loadHtSubs(Caller.class);
			processBA.setActivityPaused(false);
			FirebaseAuthWrapper.setAccount("sara@school.test", "Sara", "uid-sara");
			FirebaseAuthWrapper auth = new FirebaseAuthWrapper();
			auth.Initialize(processBA, "auth");
			auth.GetUserTokenId(processBA, auth.getCurrentUser(), false);
			// Signing in is asynchronous, so calls made before the token arrives would go out
			// without it.
			App.await(() -> !starter._strfirebasesignedinusertoken.isEmpty());
		}
	}

	interface Call {
		void run() throws Exception;
	}

	/** Makes the call and waits for the one event it raises on the caller. */
	static Object event(Call c) throws Exception {
		Caller.events.clear();
		c.run();
		App.await(() -> !Caller.events.isEmpty());
		// Exactly one event must arrive; a second would mean a call reported twice.
		assertEquals(1, Caller.events.size());
		return Caller.events.get(0);
	}

	static Map data(Object... kv) {
		// The arguments alternate key and value, as in data("degree", 25).
		return anywheresoftware.b4a.keywords.Common.createMap(kv);
	}

	@After
	public void stop() throws Exception {
		// Clearing the redirects keeps one test's host mapping from reaching real hosts or an old
		// port in the next test.
		OkHttpClientWrapper.hostMap.clear();
		App.stop();
	}

	@Test
	public void eachVerbChangesOrReadsTheTreeAndAWrongTokenIsRefused() throws Exception {
		App.startServer();
		App.settings();
		// Only this uid may read and write the tree, which makes the wrong-token case below fail
		// with "Permission denied".
		App.server.firebase.allow("uid-sara");
		Caller.start();
		restapim db = new restapim();
		// Paths are relative to /school, so "exams/7" is stored at school/exams/7.
		db._initialize(Caller.processBA, Caller.class, App.server.base() + "/school", "FB_Return");

		// A put replaces the node, and the event carries the job name, tag, success flag and info
		// text.
		Map put = (Map) event(() -> db._put("exams/7", data("title", "Optics", "degree", 20), "t-put"));
		assertEquals("FiBaDb_write t-put true Success", put.Get("Job.JobName") + " " + put.Get("Job.Tag") + " " + put.Get("Job.Success") + " " + put.Get("Job.info"));
		assertEquals("{\"title\":\"Optics\",\"degree\":20}", App.server.firebase.get("school/exams/7"));
		// A patch merges fields: degree goes from 20 to 25 while title stays.
		event(() -> db._patch("exams/7", data("degree", 25), "t-patch"));
		assertEquals("{\"title\":\"Optics\",\"degree\":25}", App.server.firebase.get("school/exams/7"));
		// A post adds a child under a name the server generates and answers with {"name": ...},
		// which is used to read the child back.
		String name = new org.json.JSONObject((String) ((Map) event(() -> db._post("exams", data("title", "Waves"), "t-post"))).Get("Job.Getstring")).getString("name");
		assertEquals("\"Waves\"", App.server.firebase.get("school/exams/" + name + "/title"));

		Map get = (Map) event(() -> db._get("exams/7", "t-get"));
		assertEquals("FiBaDb_read t-get {\"title\":\"Optics\",\"degree\":25}", get.Get("Job.JobName") + " " + get.Get("Job.Tag") + " " + get.Get("Job.Getstring"));
		// get_cb wraps the value in a call to the given callback name, as in show("Optics");.
		assertEquals("show(\"Optics\");", ((Map) event(() -> db._get_cb("exams/7/title", "t-cb", "show"))).Get("Job.Getstring"));
		// get_dl saves the value to the given file; the event still returns its text, 25.
		assertEquals("25", ((Map) event(() -> db._get_dl("exams/7/degree", "t-dl", "degree.json"))).Get("Job.Getstring"));
		Map del = (Map) event(() -> db._delete("exams/7", "t-del"));
		assertEquals("FiBaDb_delete true", del.Get("Job.JobName") + " " + del.Get("Job.Success"));
		// After the delete, the tree answers "null" for the removed node.
		assertEquals("null", App.server.firebase.get("school/exams/7"));

		starter._strfirebasesignedinusertoken = "not-a-token";
		Map refused = (Map) event(() -> db._get("exams", "t-bad"));
		assertEquals("false ", refused.Get("Job.Success") + " " + refused.Get("Job.Getstring"));
		assertTrue(String.valueOf(refused.Get("Job.ErrorMessage")).contains("Permission denied"));
		// The refused read left the tree as it was.
		assertNotEquals("null", App.server.firebase.get("school/exams"));
	}

	@Test
	public void applogGetAppDataReadsStudentAppSet() throws Exception {
		App.startServer();
		App.student("sara@school.test", "Sara");
		// The rights are granted to the uid that the login through applog uses.
		App.server.firebase.allow("uid-Sara");
		App.server.firebase.put("StudentAPPSet", "{\"MonthMaxExam\":4,\"VersionCode\":9,\"Term\":2}");
		App.launch();
		starter._strfirebaseprojectid = "exams-test";
		// The project id builds the database host, which is sent to the local server.
		OkHttpClientWrapper.hostMap.put("exams-test.firebaseio.com", App.server.base());
		App.await(() -> !starter._strfirebasesignedinusertoken.isEmpty());
		applog._getappdata();
		// The term is the last value checked, so the test waits for it before comparing all three.
		App.await(() -> datasource._currentterm == 2);
		assertEquals("4 9 2", datasource._maxexamno + " " + datasource._lastvcode + " " + datasource._currentterm);
	}

	@Test
	public void oauthTokenFromCodeIsSavedReusedRefreshedAndARefusedRefreshIsReported() throws Exception {
		// The counter is static, so each test that uses it sets it to zero.
		browsed = 0;
		App.startServer();
		App.settings();
		Caller.start();
		OkHttpClientWrapper.hostMap.put("www.googleapis.com", App.server.base());
		googleoauth2 g = oauth();
		String t1 = token(g);
		// The first token needed the browser once and was saved to oauth2token.dat.
		assertEquals(1, browsed);
		assertTrue(t1.startsWith("true ") && t1.length() > 20);
		assertTrue(File.Exists(File.getDirInternal(), "oauth2token.dat"));
		// A fresh instance reads the saved file and returns the same token without browsing.
		assertEquals(t1, token(oauth()));
		assertEquals(1, browsed);

		// after a reset the browser opens again; now the server's tokens are within their last 5 minutes
		g._resettoken();
		// With an expiry of 0, every new token already falls within its last 5 minutes, so the
		// next request refreshes instead of reusing it.
		App.server.oauth.expiresIn = 0;
		String t2 = token(oauth());
		assertEquals(2, browsed);
		googleoauth2 next = oauth();
		// t2 came through the browser after the reset, and t3 came from a refresh, so all three
		// tokens differ.
		String t3 = token(next);
		assertTrue(t3.startsWith("true ") && !t3.equals(t2) && !t2.equals(t1));
		App.server.oauth.revokeAll();
		// After the revoke, the refresh is refused; the event reports false with the token it
		// still held, and no browser opens.
		assertEquals(t3.replace("true ", "false "), token(next));
		assertEquals(2, browsed);
	}

	@Test
	public void oauthSendsTheClientSecretAndKeepsTheTokenInTheGivenFile() throws Exception {
		App.startServer();
		App.settings();
		Caller.start();
		OkHttpClientWrapper.hostMap.put("www.googleapis.com", App.server.base());
		// The server accepts this client only with this secret, so the token proves the secret was
		// sent.
		App.server.oauth.secrets.put("client-9", "s3cret");
		googleoauth2 g = new googleoauth2();
		g._initialize(Caller.processBA, Caller.class, "oauth", "client-9", "email", "s3cret", "exams-token.dat");
		assertTrue(token(g).startsWith("true "));
		assertTrue(File.Exists(File.getDirInternal(), "exams-token.dat"));
		// The token goes only to the named file, never to the default one.
		assertFalse(File.Exists(File.getDirInternal(), "oauth2token.dat"));
	}

	static int browsed;

	/** A googleoauth2 of the caller's; it reads the saved token. */
	static googleoauth2 oauth() throws Exception {
		googleoauth2 g = new googleoauth2();
		// An empty secret and the default file name, shared by every instance so they read one
		// saved token.
		g._initialize(Caller.processBA, Caller.class, "oauth", "client-7", "email profile", "", "oauth2token.dat");
		return g;
	}

	/**
	 * GetAccessToken's event. When it opens the sign-in page in the browser, the user agrees and the
	 * browser comes back to the app with the code, which the caller's Activity_Resume hands on.
	 */
	static String token(googleoauth2 g) throws Exception {
		return (String) event(() -> {
			// When there is no usable token, the call opens the browser, which shows up as the
			// next started activity.
			g._getaccesstoken();
			Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (browser != null) {
				browsed++;
				assertTrue(browser.getDataString().startsWith("https://accounts.google.com/o/oauth2/v2/auth?"));
				IntentWrapper back = new IntentWrapper();
				// The server approves the sign-in page's URL and answers the redirect address
				// carrying the code, which is handed on as Activity_Resume would.
				back.Initialize(Intent.ACTION_VIEW, App.server.oauth.authorize(browser.getDataString()));
				g._callfromresume(back);
			}
		});
	}
}

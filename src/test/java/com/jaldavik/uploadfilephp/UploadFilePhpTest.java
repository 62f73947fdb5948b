/*
 * Checks the multipart upload against a JDK HttpServer on the loopback address: /upload answers
 * 200 with text lines, and /fail answers 500. The handler keeps the raw request body. upload runs
 * doFileUpload with a 3000-byte temp file and polls until the progress bar is hidden. The tests
 * then read body, the label and the up_ events. setUp and tearDown give each test its own server.
 */
package com.jaldavik.uploadfilephp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The test class is also the program module: its up_ subs note the events. A local server takes the uploads. */
@RunWith(RobolectricTestRunner.class)
public class UploadFilePhpTest {
	/**
	 * Static because the BA calls the up_ subs statically; setUp clears it for each test.
	 */
	static final List<String> events = new ArrayList<>();
	private HttpServer server;
	/**
	 * Written on the server's thread by reply, and read by the tests only after upload has waited
	 * for the task to end.
	 */
	private String body;
	private ProgressBar bar;
	private TextView label;

	public static void _up_sendfile(String reply) {
		events.add("sendfile " + reply);
	}

	public static void _up_statusupload(String percent) {
		events.add("statusupload " + percent);
	}

	public static void _up_statusvisible(boolean visible, String percent) {
		events.add("statusvisible " + visible + " " + percent);
	}

	@Before
	public void setUp() throws IOException {
		events.clear();
		// Port 0 lets the system choose a free port, which upload reads back from getAddress.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/upload", ex -> reply(ex, 200, "success\n\nsaved"));
		server.createContext("/fail", ex -> reply(ex, 500, "no"));
		server.start();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private void reply(HttpExchange ex, int status, String text) throws IOException {
		// ISO-8859-1 maps each byte to one char, so the file content and the boundary lines can be
		// matched as text.
		body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		// The length is counted in chars, which equals the byte count because ISO-8859-1 writes
		// one byte per char.
		ex.sendResponseHeaders(status, text.length());
		ex.getResponseBody().write(text.getBytes(StandardCharsets.ISO_8859_1));
		ex.close();
	}

	/** Uploads 3000 bytes to the server's path and waits until the task has ended. */
	private File upload(String path) throws Exception {
		BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "pkg", UploadFilePhpTest.class.getName());
		ba.loadHtSubs(UploadFilePhpTest.class);
		ba.setActivityPaused(false);
		File file = File.createTempFile("answers", ".zip");
		Files.writeString(file.toPath(), "x".repeat(3000));
		bar = new ProgressBar(ba.context);
		label = new TextView(ba.context);
		UploadFilePhp up = new UploadFilePhp();
		up.Initialize(ba, "UP");
		InetSocketAddress a = server.getAddress();
		up.doFileUpload(ba, bar, label, file.getPath(), "http://" + a.getHostString() + ":" + a.getPort() + path);
		// Polls up to 500 × 20 ms, about ten seconds. The bar turning INVISIBLE marks the end, and
		// each round lets the progress and events posted so far run on the main looper.
		for (int i = 0; i < 500 && bar.getVisibility() != View.INVISIBLE; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A last idle delivers whatever was posted after the bar went invisible.
		shadowOf(Looper.getMainLooper()).idle();
		return file;
	}

	@Test
	public void uploadSendsTheFileAndRaisesItsEvents() throws Exception {
		File file = upload("/upload");
		assertTrue(body.contains("filename=\"" + file.getName() + "\"\r\n"));
		assertTrue(body.contains("x".repeat(3000) + "\r\n-----------------------------boundary--\r\n"));
		assertEquals("100 %", label.getText().toString());
		// Three progress steps for 3000 bytes; 1024 and 2048 bytes of 3000 are 34.1 and 68.3
		// percent.
		assertEquals(List.of("statusupload 34", "statusupload 68", "statusupload 100"),
				events.stream().filter(e -> e.startsWith("statusupload")).toList());
		assertTrue(events.contains("statusvisible true 100"));
		// The reply "success\n\nsaved" raises one event per non-empty line, so the blank line
		// raises none.
		assertEquals(List.of("sendfile success", "sendfile saved"), events.stream().filter(e -> e.startsWith("sendfile")).toList());
		assertEquals("statusvisible false ", events.get(events.size() - 1));
	}

	@Test
	public void failingUploadRaisesError() throws Exception {
		upload("/fail");
		// A 500 status raises a single sendfile event that carries "Error!" in place of the reply
		// text.
		assertEquals(List.of("sendfile Error!"), events.stream().filter(e -> e.startsWith("sendfile")).toList());
		assertEquals("statusvisible false ", events.get(events.size() - 1));
	}
}

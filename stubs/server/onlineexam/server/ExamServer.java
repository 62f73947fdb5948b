// Stand-in for the app's remote servers: one HTTP server on 127.0.0.1. /query runs the SQL text the
// app posts (or, as JSON, SQL with its values as parameters) on MariaDB (a database of its own, laid
// afresh from schema.sql) and answers as the app's JobDone subs read it; /upload stores the files
// that sendque2 posts; /files serves exam packages.
package onlineexam.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Base64;

public class ExamServer {
	public static final String DB_URL = "jdbc:mariadb://127.0.0.1:3306/";
	/** One database per test process, so that runs side by side keep apart. */
	public static final String DB = "onlineexam_" + ProcessHandle.current().pid();
	public final HttpServer http;
	public final String apiKey;
	public final Path files;
	public final Path uploads;
	public final RealtimeDatabase firebase;
	public final OAuthTokens oauth;

	public ExamServer(String apiKey, Path root) throws IOException {
		this.apiKey = apiKey;
		this.files = Files.createDirectories(root.resolve("files"));
		this.uploads = Files.createDirectories(root.resolve("uploads"));
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/query", this::query);
		http.createContext("/upload", this::upload);
		http.createContext("/files/", this::file);
		http.createContext("/push", new Push());
		firebase = new RealtimeDatabase(http);
		oauth = new OAuthTokens(http);
		http.start();
	}

	public String base() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** Drops and makes the database from schema.sql. */
	public static void layDatabase() throws Exception {
		try (Connection c = connect(""); Statement s = c.createStatement()) {
			s.execute("DROP DATABASE IF EXISTS " + DB);
			s.execute("CREATE DATABASE " + DB + " DEFAULT CHARSET utf8mb4");
			s.execute("USE " + DB);
			String schema = new String(ExamServer.class.getResourceAsStream("schema.sql").readAllBytes(), StandardCharsets.UTF_8);
			for (String stmt : schema.replaceAll("--[^\n]*", "").split(";"))
				if (!stmt.isBlank())
					s.execute(stmt);
		}
	}

	/** A connection made by the driver itself, as Robolectric's class loader hides it from DriverManager. */
	public static Connection connect(String database) throws SQLException {
		return new org.mariadb.jdbc.Driver().connect(DB_URL + database + "?user=root", new java.util.Properties());
	}

	/** Runs one statement: rows as a JSON array of objects with string values, else "OK". */
	public static String run(String sql, Object... params) {
		try (Connection c = connect(DB); java.sql.PreparedStatement s = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				s.setObject(i + 1, params[i]);
			if (!s.execute())
				return "OK";
			ResultSet rs = s.getResultSet();
			ResultSetMetaData md = rs.getMetaData();
			JSONArray rows = new JSONArray();
			while (rs.next()) {
				JSONObject row = new JSONObject();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					String v = rs.getString(i);
					row.put(md.getColumnLabel(i), v == null ? "" : v);
				}
				rows.put(row);
			}
			return rows.toString();
		} catch (Exception e) {
			return "error: " + e.getMessage();
		}
	}

	private void query(HttpExchange ex) throws IOException {
		String body = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (!apiKey.equals(ex.getRequestHeaders().getFirst("ApiKey")))
			reply(ex, 200, "error: wrong api key");
		else if (type != null && type.startsWith("application/json")) {
			// SQL with its values as parameters: {"sql": "... ? ...", "params": [...]}
			try {
				JSONObject q = new JSONObject(body);
				JSONArray p = q.getJSONArray("params");
				Object[] params = new Object[p.length()];
				for (int i = 0; i < params.length; i++)
					params[i] = p.get(i);
				reply(ex, 200, run(q.getString("sql"), params));
			} catch (org.json.JSONException e) {
				reply(ex, 200, "error: " + e.getMessage());
			}
		} else
			reply(ex, 200, run(body));
	}

	private void upload(HttpExchange ex) throws IOException {
		try {
			JSONArray list = new JSONArray(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8));
			for (int i = 0; i < list.length(); i++) {
				JSONObject f = list.getJSONObject(i);
				Path dir = Files.createDirectories(uploads.resolve(f.getString("ServerFolderName")).normalize());
				Files.write(dir.resolve(f.getString("ServerFileName")), Base64.getDecoder().decode(f.getString("FileContent")));
			}
			reply(ex, 200, "OK");
		} catch (Exception e) {
			reply(ex, 200, "error: " + e.getMessage());
		}
	}

	private void file(HttpExchange ex) throws IOException {
		Path p = files.resolve(ex.getRequestURI().getPath().substring("/files/".length())).normalize();
		if (!p.startsWith(files) || !Files.isRegularFile(p)) {
			reply(ex, 404, "not found");
			return;
		}
		byte[] b = Files.readAllBytes(p);
		ex.sendResponseHeaders(200, b.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(b);
		}
	}

	static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	static void reply(HttpExchange ex, int status, String text) throws IOException {
		byte[] b = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(status, b.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(b);
		}
	}
}

// Stand-in for the push-message service: a message posted as {"message":{"topic":..,"data":{..}}}
// (data values are strings) goes to the devices subscribed to the topic, here the in-process device
// side. A malformed message is refused with 400 and goes nowhere.
package onlineexam.server;

import anywheresoftware.b4a.objects.FirebaseNotificationsService;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

class Push implements HttpHandler {
	private final AtomicInteger sent = new AtomicInteger();

	public void handle(HttpExchange ex) throws IOException {
		String topic;
		HashMap<String, String> data = new HashMap<String, String>();
		try {
			// Unlike the service, no bearer token is checked, and only topic messages pass.
			JSONObject m = new JSONObject(new String(ExamServer.read(ex.getRequestBody()), StandardCharsets.UTF_8)).getJSONObject("message");
			topic = m.getString("topic");
			if (!topic.matches("[a-zA-Z0-9-_.~%]+"))
				throw new IllegalArgumentException("invalid topic '" + topic + "'");
			JSONObject d = m.getJSONObject("data");
			for (Iterator<String> i = d.keys(); i.hasNext();) {
				String k = i.next();
				if (!(d.get(k) instanceof String))
					throw new IllegalArgumentException("data value of " + k + " is not a string");
				data.put(k, d.getString(k));
			}
		} catch (Exception e) {
			ExamServer.reply(ex, 400, "error: " + e.getMessage());
			return;
		}
		FirebaseNotificationsService.deliver(topic, data);
		// The service names messages as projects/<project>/messages/<id>.
		ExamServer.reply(ex, 200, "{\"name\":\"messages/" + sent.incrementAndGet() + "\"}");
	}
}

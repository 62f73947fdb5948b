// Stand-in for the B4A runtime's FirebaseNotificationsService (push messages). The device side of a
// push service: the topics this device subscribed to, and delivery of a data message to the app's
// receiver module "firebasemessaging", as an intent that its FirebaseMessageWrapper.HandleIntent reads.
package anywheresoftware.b4a.objects;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseNotificationsService {
	/** The intent extra (a Bundle of strings) that carries a message's data. */
	public static final String DATA = "b4a.push.data";
	/** Topics this device subscribed to; a push server stand-in reads it. */
	public static final Set<String> topics = ConcurrentHashMap.newKeySet();

	/**
	 * Delivers a data message sent to the topic, if this device subscribed to it: the app's
	 * firebasemessaging receiver gets it on the main looper. Callable from any thread.
	 */
	public static boolean deliver(String topic, java.util.Map<String, String> data) {
		if (!topics.contains(topic))
			return false;
		Bundle b = new Bundle();
		for (java.util.Map.Entry<String, String> e : data.entrySet())
			b.putString(e.getKey(), e.getValue());
		final Context c = BA.applicationContext;
		final Intent i = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra(DATA, b);
		BA.handler.post(new Runnable() {
			public void run() {
				try {
					BroadcastReceiver r = (BroadcastReceiver) Class.forName(c.getPackageName() + ".firebasemessaging")
							.getDeclaredConstructor().newInstance();
					r.onReceive(c, i);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		});
		return true;
	}

	public static class FirebaseMessageWrapper {
		private BA ba;
		private String eventName;

		public void Initialize(BA ba, String eventName) {
			this.ba = ba;
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		/** If the intent carries a message, raises "<event>_messagearrived"(message) on the main looper. */
		public boolean HandleIntent(Intent intent) {
			if (intent == null || intent.getBundleExtra(DATA) == null)
				return false;
			RemoteMessageWrapper m = new RemoteMessageWrapper();
			m.setObject(intent);
			ba.raiseEventFromUI(this, eventName + "_messagearrived", m);
			return true;
		}

		public void SubscribeToTopic(String topic) {
			topics.add(topic);
		}
	}

	/** A received message: the intent that carried it. */
	public static class RemoteMessageWrapper extends AbsObjectWrapper<Intent> {
		/** The message's data, key to string value. */
		public Map GetData() {
			Bundle b = getObject().getBundleExtra(DATA);
			Map m = new Map();
			m.Initialize();
			for (String key : b.keySet())
				m.Put(key, b.getString(key));
			return m;
		}
	}
}

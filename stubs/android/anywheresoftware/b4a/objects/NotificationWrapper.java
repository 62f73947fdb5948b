// Stand-in for the B4A runtime's NotificationWrapper: builds a real android.app.Notification and
// posts it; every posted notification is also kept in the static list `shown`, for tests to read.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NotificationWrapper extends AbsObjectWrapper<Notification.Builder> {
	/** What Notify posted: the id, the texts, the tag given to SetInfo2New ("" if none) and the notification. */
	public static final class Shown {
		public final int id;
		public final String title, body, tag;
		public final Notification notification;

		Shown(int id, String title, String body, String tag, Notification notification) {
			this.id = id;
			this.title = title;
			this.body = body;
			this.tag = tag;
			this.notification = notification;
		}
	}

	/** The extra that carries the tag, in the notification's extras and in the intent it starts. */
	public static final String TAG = "Notification_Tag";
	public static final List<Shown> shown = new CopyOnWriteArrayList<Shown>();
	private int defaults;

	public void Initialize() {
		Initialize2(NotificationManager.IMPORTANCE_DEFAULT);
	}

	/** A notification on a channel of this importance (NotificationManager.IMPORTANCE_*). */
	public void Initialize2(int importance) {
		String channel = "b4a_" + importance;
		manager().createNotificationChannel(new NotificationChannel(channel, "Notifications", importance));
		setObject(new Notification.Builder(BA.applicationContext, channel).setAutoCancel(true));
		defaults = 0;
	}

	/** The small icon: a drawable of the app by name. */
	public void setIcon(String name) {
		Context c = BA.applicationContext;
		int id = c.getResources().getIdentifier(name, "drawable", c.getPackageName());
		getObject().setSmallIcon(id != 0 ? id : android.R.drawable.sym_def_app_icon);
	}

	public void setSound(boolean value) {
		flag(Notification.DEFAULT_SOUND, value);
	}

	public void setVibrate(boolean value) {
		flag(Notification.DEFAULT_VIBRATE, value);
	}

	private void flag(int f, boolean value) {
		defaults = value ? defaults | f : defaults & ~f;
		getObject().setDefaults(defaults);
	}

	public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
		SetInfo2New(ba, title, body, "", activity);
	}

	/** Texts, and tapping starts the activity (a module class) with the tag as extra "Notification_Tag". */
	public void SetInfo2New(BA ba, CharSequence title, CharSequence body, CharSequence tag, Object activity) {
		String t = String.valueOf(tag);
		Intent i = new Intent(ba.context, (Class<?>) activity).putExtra(TAG, t).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pi = PendingIntent.getActivity(ba.context, t.hashCode(), i,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Bundle extras = new Bundle();
		extras.putString(TAG, t);
		getObject().setContentTitle(title).setContentText(body).setContentIntent(pi).addExtras(extras);
	}

	public void Notify(int id) {
		Notification n = getObject().build();
		manager().notify(id, n);
		shown.add(new Shown(id, text(n, Notification.EXTRA_TITLE), text(n, Notification.EXTRA_TEXT), text(n, TAG), n));
	}

	private static String text(Notification n, String key) {
		CharSequence cs = n.extras.getCharSequence(key);
		return cs == null ? "" : cs.toString();
	}

	private static NotificationManager manager() {
		return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}

// Stand-in for the BroadcastReceiver library's BroadCastReceiver: a receiver registered at run time
// on the application context for the actions added to it.
package com.rootsoft.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import anywheresoftware.b4a.BA;

public class BroadCastReceiver {
	private BA ba;
	private String eventName;
	private IntentFilter filter;
	private BroadcastReceiver receiver;

	/** Each broadcast raises <eventName>_OnReceive(action, intent). */
	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		filter = new IntentFilter();
	}

	public void addAction(String action) {
		if (!filter.hasAction(action))
			filter.addAction(action);
	}

	public void SetPriority(int priority) {
		filter.setPriority(priority);
	}

	/**
	 * Starts receiving (again, with the current actions). The app passes "" as data, which is not used.
	 * The event is raised even while no activity is in front, as the receiver belongs to a service.
	 */
	public void registerReceiver(String data) {
		unregisterReceiver();
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				ba.raiseEvent2(BroadCastReceiver.this, true, eventName + "_onreceive", false, intent.getAction(), intent);
			}
		};
		Context c = BA.applicationContext;
		if (Build.VERSION.SDK_INT >= 33)
			c.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
		else
			c.registerReceiver(receiver, filter);
	}

	/** Stops receiving. */
	public void unregisterReceiver() {
		if (receiver != null)
			BA.applicationContext.unregisterReceiver(receiver);
		receiver = null;
	}
}

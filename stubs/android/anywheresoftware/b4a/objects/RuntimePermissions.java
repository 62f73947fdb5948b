// Stand-in for the B4A runtime's RuntimePermissions: CheckAndRequest raises
// "activity_permissionresult"(permission, granted) on the given BA; a permission not yet granted is
// requested through the current activity, whose onRequestPermissionsResult raises the event.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public boolean Check(String permission) {
		return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	public void CheckAndRequest(BA ba, String permission) {
		BA a = ba.getActivityBA();
		Activity activity = a == null ? null : a.activity;
		if (Check(permission) || activity == null)
			ba.raiseEventFromUI(null, "activity_permissionresult", permission, Check(permission));
		else
			activity.requestPermissions(new String[] {permission}, 1);
	}
}

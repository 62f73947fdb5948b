// Stand-in for the B4A runtime's IntentWrapper (Intent object).
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public static final String ACTION_VIEW = Intent.ACTION_VIEW;

	/** An intent with this action and, unless uri is empty, this data. */
	public void Initialize(String action, String uri) {
		Intent i = new Intent(action);
		if (uri != null && uri.length() > 0)
			i.setData(Uri.parse(uri));
		setObject(i);
	}

	public String getAction() {
		return getObject().getAction();
	}

	public String GetData() {
		return getObject().getDataString();
	}

	public void SetType(String type) {
		Intent i = getObject();
		i.setDataAndType(i.getData(), type);
	}

	public void PutExtra(String name, Object value) {
		if (value instanceof Integer) getObject().putExtra(name, (Integer) value);
		else if (value instanceof Long) getObject().putExtra(name, (Long) value);
		else if (value instanceof Double) getObject().putExtra(name, (Double) value);
		else if (value instanceof Boolean) getObject().putExtra(name, (Boolean) value);
		else getObject().putExtra(name, value == null ? null : String.valueOf(value));
	}

	/** The extra's value, or null. */
	@SuppressWarnings("deprecation")
	public Object GetExtra(String name) {
		Bundle b = getObject().getExtras();
		return b == null ? null : b.get(name);
	}

	public void setFlags(int flags) {
		getObject().setFlags(flags);
	}

	/** Replaces the intent with a chooser that offers it. */
	public void WrapAsIntentChooser(String title) {
		setObject(Intent.createChooser(getObject(), title));
	}
}

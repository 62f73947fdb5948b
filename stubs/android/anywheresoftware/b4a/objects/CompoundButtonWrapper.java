// Stand-in for the B4A runtime's CompoundButtonWrapper: radio buttons and toggle buttons that
// raise CheckedChange(checked). A checked radio button unchecks the radio buttons beside it.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.ToggleButton;

import anywheresoftware.b4a.BA;

/**
 * Unlike B4A's CompoundButtonWrapper, which also nests a CheckBoxWrapper, this stub offers only
 * radio and toggle buttons.
 */
public abstract class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
	protected abstract T make(BA ba);

	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(make(ba));
		super.innerInitialize(ba, eventName, true);
		final boolean raise = ba.subExists(eventName + "_checkedchange");
		getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton b, boolean checked) {
				if (checked && b instanceof RadioButton && b.getParent() instanceof ViewGroup) {
					ViewGroup g = (ViewGroup) b.getParent();
					for (int i = 0; i < g.getChildCount(); i++)
						if (g.getChildAt(i) != b && g.getChildAt(i) instanceof RadioButton)
							((RadioButton) g.getChildAt(i)).setChecked(false);
				}
				if (raise)
					ba.raiseEvent(b, eventName + "_checkedchange", checked);
			}
		});
	}

	public boolean getChecked() {
		return getObject().isChecked();
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}

	public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
		protected RadioButton make(BA ba) {
			return new RadioButton(ba.context);
		}
	}

	public static class ToggleButtonWrapper extends CompoundButtonWrapper<ToggleButton> {
		protected ToggleButton make(BA ba) {
			return new ToggleButton(ba.context);
		}
	}
}

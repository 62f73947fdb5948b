// Stand-in for the B4A runtime's LayoutBuilder: loads a layout (assets/<name>.json, written for this
// project instead of the designer's files), binds its views to the module's fields and runs the
// layout's designer script (designerscripts.LS_<name>.LS_general).
package anywheresoftware.b4a.keywords;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.TextViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LayoutBuilder {
	/** Views whose text size the designer scripts set. */
	public interface DesignerTextSizeMethod {
		float getTextSize();
		void setTextSize(float size);
	}

	/** A layout view as the designer scripts see it. */
	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	/** A size in dip, or "N%" of the parent's width (left, width) or height (top, height), as the designer's anchors give. */
	private static int size(JSONObject j, String key, ViewGroup parent, float density) throws JSONException {
		String v = j.get(key).toString();
		if (!v.endsWith("%"))
			return (int) (j.getDouble(key) * density);
		ViewGroup.LayoutParams lp = parent.getLayoutParams();
		boolean x = key.equals("left") || key.equals("width");
		int whole = lp != null && (x ? lp.width : lp.height) > 0 ? (x ? lp.width : lp.height) : (x ? parent.getWidth() : parent.getHeight());
		return (int) (whole * Double.parseDouble(v.substring(0, v.length() - 1)) / 100);
	}

	private static double scaleRate;

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/**
	 * Scales every view by 1 + rate * ((width + height) / (320 + 480 dip) - 1): the layouts are drawn
	 * for a 320 x 480 dip screen and grow (or shrink) with the screen, damped by the rate.
	 */
	public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		double s = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / (800 * dm.density) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper<?> w = v.vw;
			w.SetLayout((int) (w.getLeft() * s), (int) (w.getTop() * s), (int) (w.getWidth() * s), (int) (w.getHeight() * s));
			if (w instanceof DesignerTextSizeMethod) {
				DesignerTextSizeMethod t = (DesignerTextSizeMethod) w;
				t.setTextSize((float) (t.getTextSize() * s));
			}
		}
	}

	/** The screen's diagonal in inches. */
	public static double getScreenSize() {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		return Math.hypot(dm.widthPixels, dm.heightPixels) / dm.densityDpi;
	}

	/**
	 * Loads assets/<name in lower case>.json into parent: {"views":[{"name", "type", "parent", "left",
	 * "top", "width", "height", ...}]}, sizes in dip, parent "" for the given parent or the name of a
	 * Panel listed before. Types: Label, Button, EditText, ImageView, Panel, ScrollView, WebView,
	 * RadioButton, ToggleButton, ProgressBar, and CustomView with "class" (a wrapper with
	 * Initialize(BA, String), or a class with _initialize(BA, String) and
	 * _designercreateview(PanelWrapper base)). Optional keys: text, textSize, textColor, color
	 * (a number or "#AARRGGBB"), visible, enabled, gravity (Gravity constants), hint, singleLine,
	 * checked, typeface ("MATERIALICONS"), textOn and textOff (ToggleButton), titleColor (a toolbar's
	 * title and subtitle).
	 */
	public static LayoutValues loadLayout(String name, BA ba, ViewGroup parent, int parentWidth, int parentHeight) {
		name = name.toLowerCase(BA.cul);
		try {
			JSONArray list;
			try (InputStream in = ba.context.getAssets().open(name + ".json")) {
				list = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("views");
			}
			float density = ba.context.getResources().getDisplayMetrics().density;
			Object module = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
			Class<?> moduleClass = module != null ? module.getClass() : Class.forName(ba.className);
			Map<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
			Map<String, ViewGroup> panels = new HashMap<String, ViewGroup>();
			ArrayList<Object[]> customViews = new ArrayList<Object[]>();
			for (int i = 0; i < list.length(); i++) {
				JSONObject j = list.getJSONObject(i);
				String vname = j.getString("name").toLowerCase(BA.cul);
				String type = j.getString("type");
				Object bound;
				ViewWrapper<?> vw;
				if (type.equals("CustomView") && !ObjectWrapper.class.isAssignableFrom(Class.forName(j.getString("class")))) {
					PanelWrapper base = new PanelWrapper();
					base.Initialize(ba, "");
					Object custom = Class.forName(j.getString("class")).getDeclaredConstructor().newInstance();
					custom.getClass().getMethod("_initialize", BA.class, String.class).invoke(custom, ba, vname);
					customViews.add(new Object[] {custom, base});
					bound = custom;
					vw = base;
				} else {
					ObjectWrapper<?> w = create(type, j);
					w.getClass().getMethod("Initialize", BA.class, String.class).invoke(w, ba, vname);
					bound = w;
					if (w instanceof ViewWrapper)
						vw = (ViewWrapper<?>) w;
					else
						vw = (ViewWrapper<?>) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), w.getObject());
					apply(vw, j);
				}
				View v = vw.getObject();
				String p = j.optString("parent", "").toLowerCase(BA.cul);
				ViewGroup pv = p.length() == 0 ? parent : panels.get(p);
				pv.addView(v, new BALayout.LayoutParams(size(j, "left", pv, density), size(j, "top", pv, density),
						size(j, "width", pv, density), size(j, "height", pv, density)));
				if (type.equals("Panel"))
					panels.put(vname, (ViewGroup) v);
				views.put(vname, new ViewWrapperAndAnchor(vw));
				bind(module, moduleClass, vname, bound, type.equals("CustomView"));
			}
			LayoutValues lv = new LayoutValues(parentWidth, parentHeight, density);
			String pkg = ba.className.substring(0, ba.className.lastIndexOf('.'));
			try {
				Class<?> script = Class.forName(pkg + ".designerscripts.LS_" + name);
				script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class)
						.invoke(null, ba, parent, lv, new HashMap<String, Object>(), views, parentWidth, parentHeight, density);
			} catch (ClassNotFoundException e) {
				// a layout without a designer script
			}
			for (Object[] c : customViews)
				c[0].getClass().getMethod("_designercreateview", PanelWrapper.class).invoke(c[0], c[1]);
			return lv;
		} catch (java.lang.reflect.InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		} catch (Exception e) {
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException("LoadLayout " + name + ": " + e, e);
		}
	}

	private static ObjectWrapper<?> create(String type, JSONObject j) throws Exception {
		switch (type) {
			case "Label": return new LabelWrapper();
			case "Button": return new ButtonWrapper();
			case "EditText": return new EditTextWrapper();
			case "ImageView": return new ImageViewWrapper();
			case "Panel": return new PanelWrapper();
			case "ScrollView": return new ScrollViewWrapper();
			case "WebView": return new WebViewWrapper();
			case "RadioButton": return new CompoundButtonWrapper.RadioButtonWrapper();
			case "ToggleButton": return new CompoundButtonWrapper.ToggleButtonWrapper();
			case "ProgressBar": return new ProgressBarWrapper();
			case "CustomView": return (ObjectWrapper<?>) Class.forName(j.getString("class")).getDeclaredConstructor().newInstance();
			default: throw new RuntimeException("Unknown view type: " + type);
		}
	}

	private static int color(Object o) {
		return o instanceof String ? Color.parseColor((String) o) : (int) ((Number) o).longValue();
	}

	private static void apply(ViewWrapper<?> vw, JSONObject j) throws Exception {
		if (j.has("color"))
			vw.setColor(color(j.get("color")));
		if (j.has("visible"))
			vw.setVisible(j.getBoolean("visible"));
		if (j.has("enabled"))
			vw.setEnabled(j.getBoolean("enabled"));
		if (vw instanceof TextViewWrapper) {
			TextViewWrapper<?> t = (TextViewWrapper<?>) vw;
			if (j.has("text"))
				t.setText(j.getString("text"));
			if (j.has("textSize"))
				t.setTextSize((float) j.getDouble("textSize"));
			if (j.has("textColor"))
				t.setTextColor(color(j.get("textColor")));
			if (j.has("gravity"))
				t.setGravity(j.getInt("gravity"));
			if (j.has("singleLine"))
				t.setSingleLine(j.getBoolean("singleLine"));
			if (j.optString("typeface").equals("MATERIALICONS"))
				t.setTypeface(TypefaceWrapper.getMATERIALICONS());
		}
		if (j.has("titleColor")) {
			android.widget.Toolbar bar = (android.widget.Toolbar) vw.getObject();
			int c = color(j.get("titleColor"));
			bar.setTitleTextColor(c);
			bar.setSubtitleTextColor(c);
		}
		if (j.has("textOn"))
			((android.widget.ToggleButton) vw.getObject()).setTextOn(j.getString("textOn"));
		if (j.has("textOff"))
			((android.widget.ToggleButton) vw.getObject()).setTextOff(j.getString("textOff"));
		if (j.has("hint"))
			((EditTextWrapper) vw).setHint(j.getString("hint"));
		if (j.has("checked"))
			((CompoundButtonWrapper<?>) vw).setChecked(j.getBoolean("checked"));
	}

	/**
	 * Puts the view into the module's field _<name>: a custom view's object replaces the field's value;
	 * a standard view goes into the wrapper already there (setObject), or into a new wrapper of the
	 * field's type.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void bind(Object module, Class<?> moduleClass, String name, Object bound, boolean custom) throws Exception {
		Field f;
		try {
			f = moduleClass.getDeclaredField("_" + name);
		} catch (NoSuchFieldException e) {
			return;
		}
		f.setAccessible(true);
		Object target = Modifier.isStatic(f.getModifiers()) ? null : module;
		if (custom) {
			f.set(target, bound);
			return;
		}
		Object cur = f.get(target);
		if (!(cur instanceof ObjectWrapper)) {
			cur = f.getType().getDeclaredConstructor().newInstance();
			f.set(target, cur);
		}
		((ObjectWrapper) cur).setObject(((ObjectWrapper<?>) bound).getObject());
	}
}

// Stand-in for the B4A runtime's JSONParser and JSONGenerator, on the framework's org.json.
// Objects become insertion-ordered java.util.Maps, arrays java.util.Lists; numbers keep the types
// org.json gives them (Integer, Long, Double); JSON null stays JSONObject.NULL.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class JSONParser {
	private String text;

	public void Initialize(String text) {
		this.text = text;
	}

	public Map NextObject() throws JSONException {
		Map m = new Map();
		m.setObject(toMap(new JSONObject(text)));
		return m;
	}

	public List NextArray() throws JSONException {
		List l = new List();
		l.setObject(toList(new JSONArray(text)));
		return l;
	}

	private static java.util.Map<Object, Object> toMap(JSONObject o) throws JSONException {
		LinkedHashMap<Object, Object> m = new LinkedHashMap<Object, Object>();
		for (Iterator<String> it = o.keys(); it.hasNext();) {
			String k = it.next();
			m.put(k, convert(o.get(k)));
		}
		return m;
	}

	private static java.util.List<Object> toList(JSONArray a) throws JSONException {
		ArrayList<Object> l = new ArrayList<Object>(a.length());
		for (int i = 0; i < a.length(); i++)
			l.add(convert(a.get(i)));
		return l;
	}

	private static Object convert(Object v) throws JSONException {
		if (v instanceof JSONObject)
			return toMap((JSONObject) v);
		if (v instanceof JSONArray)
			return toList((JSONArray) v);
		return v;
	}

	/** Writes a Map or List (with nested java.util Maps and Lists) as JSON text. */
	public static class JSONGenerator {
		private Object json;

		public void Initialize(Map map) {
			json = new JSONObject(stringKeys(map.getObject()));
		}

		public void Initialize2(List list) {
			json = new JSONArray(list.getObject());
		}

		private static java.util.Map<String, Object> stringKeys(java.util.Map<Object, Object> m) {
			LinkedHashMap<String, Object> r = new LinkedHashMap<String, Object>();
			for (java.util.Map.Entry<Object, Object> e : m.entrySet())
				r.put(String.valueOf(e.getKey()), e.getValue());
			return r;
		}

		/**
		 * This gives compact text only. The stub has no ToPrettyString, which B4A's JSONGenerator
		 * offers for indented output.
		 */
		public String ToString() {
			return json.toString();
		}
	}
}

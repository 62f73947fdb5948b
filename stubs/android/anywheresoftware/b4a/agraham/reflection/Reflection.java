// Stand-in for the agraham Reflection library: calls methods on Target through Java reflection,
// with parameter types given by name ("java.lang.int" means the primitive int).
package anywheresoftware.b4a.agraham.reflection;

import android.app.Activity;
import android.content.Context;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls the named method on Target through reflection, searching from Target's class up through
 * its superclasses for a declared method with exactly the given parameter types, and rethrows an
 * Exception that the method throws in place of its InvocationTargetException wrapper.
 */
public class Reflection {
	public Object Target;

	public Activity GetActivity(BA ba) {
		BA act = ba.getActivityBA();
		return act == null ? null : act.activity;
	}

	public Context GetContext(BA ba) {
		return BA.applicationContext;
	}

	public Object GetStaticField(String className, String field) throws Exception {
		return Class.forName(className).getField(field).get(null);
	}

	public Object CreateObject2(String className, Object[] args, String[] types) throws Exception {
		Constructor<?> c = Class.forName(className).getConstructor(classes(types));
		return c.newInstance(args);
	}

	public Object RunMethod(String name) throws Exception {
		return RunMethod4(name, new Object[0], new String[0]);
	}

	/** One argument given as text, converted to the named type. */
	public Object RunMethod2(String name, String arg, String type) throws Exception {
		Class<?> t = classOf(type);
		Object value = arg;
		if (t == boolean.class) value = Boolean.parseBoolean(arg);
		else if (t == int.class) value = Integer.parseInt(arg);
		else if (t == long.class) value = Long.parseLong(arg);
		else if (t == float.class) value = Float.parseFloat(arg);
		else if (t == double.class) value = Double.parseDouble(arg);
		return invoke(name, new Object[] {value}, new Class<?>[] {t});
	}

	public Object RunMethod4(String name, Object[] args, String[] types) throws Exception {
		return invoke(name, args, classes(types));
	}

	private Object invoke(String name, Object[] args, Class<?>[] types) throws Exception {
		for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
			Method m;
			try {
				m = c.getDeclaredMethod(name, types);
			} catch (NoSuchMethodException e) {
				continue;
			}
			m.trySetAccessible();
			try {
				return m.invoke(Target, args);
			} catch (InvocationTargetException e) {
				throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
			}
		}
		throw new NoSuchMethodException(name + " in " + Target);
	}

	private static Class<?>[] classes(String[] types) throws ClassNotFoundException {
		Class<?>[] out = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++)
			out[i] = classOf(types[i]);
		return out;
	}

	private static Class<?> classOf(String type) throws ClassNotFoundException {
		switch (type) {
			case "java.lang.int": return int.class;
			case "java.lang.boolean": return boolean.class;
			case "java.lang.long": return long.class;
			case "java.lang.float": return float.class;
			case "java.lang.double": return double.class;
			default: return Class.forName(type);
		}
	}
}

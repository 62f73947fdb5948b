// Stand-in for the B4A runtime's JavaObject: calls methods and reads fields of any object by name
// through Java reflection. A wrapped Class means that class's static members.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Only calling methods and reading fields are offered here; the B4A library's JavaObject can also
 * create instances, set fields and create event proxies.
 */
public class JavaObject extends AbsObjectWrapper<Object> {
	/** The current activity of the BA's process, else the BA's context. */
	public JavaObject InitializeContext(BA ba) {
		BA act = ba.getActivityBA();
		setObject(act != null && act.activity != null ? act.activity : ba.context);
		return this;
	}

	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
		return this;
	}

	/**
	 * Calls the method with this name and as many arguments, whose parameter types accept the
	 * arguments, looking through the superclasses and non-public methods too.
	 */
	public Object RunMethod(String name, Object[] args) throws Exception {
		Object target = getObject();
		Object[] a = args == null ? new Object[0] : args;
		boolean isStatic = target instanceof Class;
		for (Class<?> c = isStatic ? (Class<?>) target : target.getClass(); c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (!m.getName().equals(name) || !accepts(m.getParameterTypes(), a) || isStatic && !Modifier.isStatic(m.getModifiers()))
					continue;
				m.trySetAccessible();
				try {
					return m.invoke(isStatic ? null : target, convert(m.getParameterTypes(), a));
				} catch (InvocationTargetException e) {
					throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
				}
			}
		}
		throw new NoSuchMethodException(name + " with " + a.length + " arguments in " + target);
	}

	public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(name, args));
		return jo;
	}

	public Object GetField(String name) throws Exception {
		Object target = getObject();
		Field f = field(target, name);
		return f.get(target instanceof Class ? null : target);
	}

	private static Field field(Object target, String name) throws NoSuchFieldException {
		for (Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.trySetAccessible();
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	private static boolean accepts(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			Object a = args[i];
			Class<?> t = types[i];
			if (a == null ? t.isPrimitive() : !(t.isPrimitive() ? primitiveAccepts(t, a) : t.isInstance(a)))
				return false;
		}
		return true;
	}

	private static boolean primitiveAccepts(Class<?> t, Object a) {
		if (t == boolean.class)
			return a instanceof Boolean;
		if (t == char.class)
			return a instanceof Character;
		return a instanceof Number;
	}

	/** Numbers are converted to the primitive type the method takes (B4A passes ints for floats, etc.). */
	private static Object[] convert(Class<?>[] types, Object[] args) {
		Object[] out = args.clone();
		for (int i = 0; i < types.length; i++) {
			if (!(out[i] instanceof Number))
				continue;
			Number n = (Number) out[i];
			Class<?> t = types[i];
			if (t == int.class) out[i] = n.intValue();
			else if (t == long.class) out[i] = n.longValue();
			else if (t == float.class) out[i] = n.floatValue();
			else if (t == double.class) out[i] = n.doubleValue();
			else if (t == short.class) out[i] = n.shortValue();
			else if (t == byte.class) out[i] = n.byteValue();
		}
		return out;
	}
}

// Stand-in for the B4A runtime (JavaObject: calls Java methods and constructors by name through reflection): written from this project's calls only.
package anywheresoftware.b4j.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;

public class JavaObject extends AbsObjectWrapper<Object> {

	/** Wraps a class: RunMethod then calls its static methods. */
	public JavaObject InitializeStatic(String ClassName) throws ClassNotFoundException {
		setObject(Class.forName(ClassName));
		return this;
	}

	/** Wraps a new instance of the class, built by the constructor that fits the parameters. */
	public JavaObject InitializeNewInstance(String ClassName, Object[] Params) throws Exception {
		Class<?> cls = Class.forName(ClassName);
		Object[] args = unwrapAll(Params);
		Constructor<?> best = null;
		int bestScore = -1;
		for (Constructor<?> c : cls.getConstructors()) {
			int s = score(c.getParameterTypes(), args);
			if (s > bestScore) {
				best = c;
				bestScore = s;
			}
		}
		if (best == null)
			throw new NoSuchMethodException(ClassName + ": no constructor fits the parameters.");
		try {
			setObject(best.newInstance(convert(best.getParameterTypes(), args)));
		} catch (InvocationTargetException e) {
			throw cause(e);
		}
		return this;
	}

	/** Wraps the context of the BA: the activity, or else the application. */
	public JavaObject InitializeContext(BA ba) {
		setObject(ba.context != null ? ba.context : BA.applicationContext);
		return this;
	}

	/**
	 * Calls the public method of that name whose parameters fit the arguments: numbers are matched to
	 * primitive parameters, a String to an enum parameter (by constant name), and among several fitting
	 * overloads the one whose parameter types match the arguments most closely wins.
	 */
	public Object RunMethod(String MethodName, Object[] Params) throws Exception {
		Object target = getObject();
		Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
		Object[] args = unwrapAll(Params);
		Method best = null;
		int bestScore = -1;
		for (Method m : cls.getMethods()) {
			if (!m.getName().equals(MethodName))
				continue;
			int s = score(m.getParameterTypes(), args);
			if (s > bestScore) {
				best = m;
				bestScore = s;
			}
		}
		if (best == null)
			throw new NoSuchMethodException(cls.getName() + "." + MethodName + ": no method fits the parameters.");
		if (!best.trySetAccessible())
			best = declaredPublicly(cls, best);
		try {
			return best.invoke(Modifier.isStatic(best.getModifiers()) ? null : target, convert(best.getParameterTypes(), args));
		} catch (InvocationTargetException e) {
			throw cause(e);
		}
	}

	/** The method as a public interface of cls declares it (e.g. toArray of a JDK-internal set), which can be called from here. */
	private static Method declaredPublicly(Class<?> cls, Method m) throws NoSuchMethodException {
		for (Class<?> c = cls; c != null; c = c.getSuperclass())
			for (Class<?> i : c.getInterfaces())
				if (Modifier.isPublic(i.getModifiers()))
					try {
						return i.getMethod(m.getName(), m.getParameterTypes());
					} catch (NoSuchMethodException e) {
					}
		throw new NoSuchMethodException(m.toString());
	}

	/** Like RunMethod, with the result wrapped in a new JavaObject. */
	public JavaObject RunMethodJO(String MethodName, Object[] Params) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(MethodName, Params));
		return jo;
	}

	private static Exception cause(InvocationTargetException e) {
		Throwable t = e.getCause();
		if (t instanceof Exception)
			return (Exception) t;
		throw (Error) t;
	}

	private static Object[] unwrapAll(Object[] params) {
		if (params == null)
			return new Object[0];
		Object[] args = new Object[params.length];
		for (int i = 0; i < params.length; i++)
			args[i] = params[i] instanceof ObjectWrapper ? ((ObjectWrapper<?>) params[i]).getObjectOrNull() : params[i];
		return args;
	}

	private static Class<?> boxed(Class<?> t) {
		if (t == int.class) return Integer.class;
		if (t == long.class) return Long.class;
		if (t == float.class) return Float.class;
		if (t == double.class) return Double.class;
		if (t == boolean.class) return Boolean.class;
		if (t == short.class) return Short.class;
		if (t == byte.class) return Byte.class;
		if (t == char.class) return Character.class;
		return t;
	}

	/** How well the arguments fit the parameter types: -1 not at all, higher is closer. */
	private static int score(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return -1;
		int s = 0;
		for (int i = 0; i < types.length; i++) {
			Class<?> t = boxed(types[i]);
			Object a = args[i];
			if (a == null) {
				if (types[i].isPrimitive())
					return -1;
				s += 1;
			} else if (a.getClass() == t)
				s += 4;
			else if (t.isInstance(a))
				s += 3;
			else if (a instanceof Number && Number.class.isAssignableFrom(t))
				s += 2;
			else if (a instanceof String && t.isEnum())
				s += 2;
			else
				return -1;
		}
		return s;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object[] convert(Class<?>[] types, Object[] args) {
		Object[] out = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			Class<?> t = boxed(types[i]);
			Object a = args[i];
			if (a == null || t.isInstance(a))
				out[i] = a;
			else if (t.isEnum())
				out[i] = Enum.valueOf((Class) t, (String) a);
			else {
				Number n = (Number) a;
				if (t == Integer.class) out[i] = n.intValue();
				else if (t == Long.class) out[i] = n.longValue();
				else if (t == Float.class) out[i] = n.floatValue();
				else if (t == Double.class) out[i] = n.doubleValue();
				else if (t == Short.class) out[i] = n.shortValue();
				else if (t == Byte.class) out[i] = n.byteValue();
				else out[i] = a;
			}
		}
		return out;
	}
}

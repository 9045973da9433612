// Stand-in for the B4A runtime (Reflection library: fields and methods of Target by name): written from this project's calls only.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflection {
	/** The object whose fields and methods are reached. */
	public Object Target;

	/** The value of the field of Target of that name, declared in its class or a superclass (private ones too). */
	public Object GetField(String Field) throws Exception {
		for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(Field);
				f.setAccessible(true);
				return f.get(Target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(Target.getClass().getName() + "." + Field);
	}

	/** Calls a method of Target taking one parameter, given as text with its type name. */
	public Object RunMethod2(String Method, String Arg1, String Type1) throws Exception {
		return run(Method, new String[] { Arg1 }, new String[] { Type1 });
	}

	/** Calls a method of Target taking two parameters, given as text with their type names. */
	public Object RunMethod3(String Method, String Arg1, String Type1, String Arg2, String Type2) throws Exception {
		return run(Method, new String[] { Arg1, Arg2 }, new String[] { Type1, Type2 });
	}

	private Object run(String name, String[] args, String[] typeNames) throws Exception {
		Class<?>[] types = new Class<?>[args.length];
		Object[] values = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			types[i] = typeOf(typeNames[i]);
			values[i] = valueOf(types[i], args[i]);
		}
		Method m = null;
		for (Class<?> c = Target.getClass(); c != null && m == null; c = c.getSuperclass()) {
			try {
				m = c.getDeclaredMethod(name, types);
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
		if (m == null)
			throw new NoSuchMethodException(Target.getClass().getName() + "." + name);
		m.setAccessible(true);
		try {
			return m.invoke(Target, values);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			if (t instanceof Exception)
				throw (Exception) t;
			throw (Error) t;
		}
	}

	/** "java.lang.boolean" names the primitive type; other names are classes. */
	private static Class<?> typeOf(String name) throws ClassNotFoundException {
		// Only "java.lang.boolean" is mapped to a primitive here. Other primitive names such as
		// "java.lang.int" go to Class.forName and throw ClassNotFoundException, while the
		// Reflection library accepts them as the primitive types.
		if (name.equals("java.lang.boolean"))
			return boolean.class;
		return Class.forName(name);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object valueOf(Class<?> t, String s) {
		if (t == boolean.class) return Boolean.parseBoolean(s);
		if (t.isEnum()) return Enum.valueOf((Class) t, s);
		return s;
	}
}

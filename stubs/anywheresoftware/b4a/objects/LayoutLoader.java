// Stand-in for the B4A runtime (LoadLayout: an Android layout whose views carry their designer names as tags): written from this project's calls only.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class LayoutLoader {
	/**
	 * Inflates res/layout/name.xml into the parent, fills the module's field "_tag" of each tagged view
	 * with a wrapper of the field's type, and wires the view's events (tag_click, ...).
	 */
	public static void load(ViewGroup parent, String name, BA ba) throws Exception {
		// B4A's LoadLayout reads a designer .bal file from the assets and runs its designer
		// script; this stub drops the .bal suffix and inflates the Android XML layout resource of
		// the lowercased name instead, so no designer script runs.
		String n = name.toLowerCase(java.util.Locale.ROOT).replace(".bal", "");
		int id = BA.applicationContext.getResources().getIdentifier(n, "layout", BA.applicationContext.getPackageName());
		if (id == 0)
			throw new RuntimeException("Layout not found: " + name);
		View root = LayoutInflater.from(parent.getContext()).inflate(id, null, false);
		parent.addView(root, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		bind(root, ba);
	}

	private static void bind(View v, BA ba) throws Exception {
		Object tag = v.getTag();
		if (tag instanceof String && ((String) tag).length() > 0) {
			String t = ((String) tag).toLowerCase(java.util.Locale.ROOT);
			Object target = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
			java.lang.reflect.Field f = findField(target != null ? target.getClass() : Class.forName(ba.className), "_" + t);
			if (f != null) {
				f.setAccessible(true);
				@SuppressWarnings("unchecked")
				AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) f.getType().getDeclaredConstructor().newInstance();
				w.setObject(v);
				if (w instanceof ViewWrapper)
					((ViewWrapper<?>) w).innerInitialize(ba, t, true);
				f.set(java.lang.reflect.Modifier.isStatic(f.getModifiers()) ? null : target, w);
			}
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				bind(((ViewGroup) v).getChildAt(i), ba);
	}

	private static java.lang.reflect.Field findField(Class<?> c, String name) {
		for (; c != null; c = c.getSuperclass())
			for (java.lang.reflect.Field f : c.getDeclaredFields())
				if (f.getName().equalsIgnoreCase(name))
					return f;
		return null;
	}
}

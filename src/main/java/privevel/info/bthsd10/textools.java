/*
 * Static string helpers for the html output.
 */
package privevel.info.bthsd10;

/**
 * Text helpers reached through starter._textools: escape makes plain text safe inside the html
 * report (the characters that html reads as markup become entities).
 */
public class textools {
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
/**
 * & is replaced first so that the entities made for < and > are not escaped a second time. Quotes
 * pass through unchanged, and null text throws NullPointerException.
 */
public static String  escape(String _text) {
return _text.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;");
}
}

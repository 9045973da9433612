/*
 * Keeps a single process global, the file name hasettings.txt, which _process_globals sets.
 * getObject always throws, because a code module has no object to return.
 */
package privevel.info.bthsd10;

/**
 * Code module of the settings screen, which is not part of this program: only the name of its
 * settings file is kept, because initcode clears that file at start.
 */
public class hasettingsnew {
    private static hasettingsnew mostCurrent = new hasettingsnew();
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static String _filename = "";
public static String  _process_globals() throws Exception{
_filename = "hasettings.txt";
return "";
}
}

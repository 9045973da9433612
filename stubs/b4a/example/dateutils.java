// Stand-in for B4A's DateUtils code module: the project holds it only as a module reference, so it keeps just its process globals.
package b4a.example;

public class dateutils {
	public static String _process_globals() throws Exception {
		return "";
	}
}

// Stand-in for the B4A runtime (Regex keyword): written from this project's calls only.
package anywheresoftware.b4a.keywords;

public class Regex {
	public static boolean IsMatch(String pattern, String text) {
		return java.util.regex.Pattern.matches(pattern, text);
	}

	public static String[] Split(String pattern, String text) {
		return text.length() == 0 ? new String[0] : text.split(pattern);
	}

	public static String Replace(String pattern, String text, String replacement) {
		return text.replaceAll(pattern, replacement);
	}
}

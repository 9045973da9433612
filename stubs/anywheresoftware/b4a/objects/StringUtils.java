// Stand-in for the B4A runtime (StringUtils): written from this project's calls only.
package anywheresoftware.b4a.objects;

public class StringUtils {
	public String EncodeBase64(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}

	public byte[] DecodeBase64(String data) {
		return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
	}

	public int MeasureMultilineTextHeight(android.widget.TextView view, CharSequence text) {
		android.text.StaticLayout l = android.text.StaticLayout.Builder.obtain(text, 0, text.length(), view.getPaint(), Math.max(1, view.getLayoutParams().width)).build();
		return l.getHeight();
	}
}

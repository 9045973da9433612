// Stand-in for the B4A runtime (CSBuilder: styled text as a SpannableStringBuilder): written from this project's calls only.
package anywheresoftware.b4a.objects;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
	/** Spans opened by Color/Size/Typeface, each with the text position it starts at. */
	private final ArrayList<Object[]> open = new ArrayList<Object[]>();

	public CSBuilder Initialize() {
		setObject(new SpannableStringBuilder());
		open.clear();
		return this;
	}

	private CSBuilder push(Object span) {
		open.add(new Object[] { span, getObject().length() });
		return this;
	}

	public CSBuilder Color(int Color) {
		return push(new ForegroundColorSpan(Color));
	}

	/** Text size in dip. */
	public CSBuilder Size(int Size) {
		return push(new AbsoluteSizeSpan(Size, true));
	}

	public CSBuilder Typeface(android.graphics.Typeface Typeface) {
		return push(new TypefaceSpan(Typeface));
	}

	public CSBuilder Append(CharSequence Text) {
		getObject().append(Text);
		return this;
	}

	/** Closes every open span over the text appended since it was opened. */
	public CSBuilder PopAll() {
		SpannableStringBuilder sb = getObject();
		for (int i = open.size() - 1; i >= 0; i--) {
			Object[] o = open.get(i);
			int start = (Integer) o[1];
			if (start < sb.length())
				sb.setSpan(o[0], start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		open.clear();
		return this;
	}
}

// Stand-in for the B4A runtime (ScrollView: a vertical scroll over an inner panel, raises <event>_ScrollChanged(Position)): written from this project's calls only.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	@Override
	protected ScrollView createView(Context context) {
		return new PanelScrollView(context);
	}

	public void Initialize(BA ba, int InnerHeight) {
		Initialize2(ba, InnerHeight, "");
	}

	/** The inner panel is as wide as the scroll view and InnerHeight high. */
	public void Initialize2(final BA ba, int InnerHeight, String EventName) {
		super.Initialize(ba, EventName);
		final String eventName = EventName.toLowerCase(java.util.Locale.ROOT);
		getObject().addView(new BALayout(getObject().getContext()), new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, InnerHeight));
		if (ba.subExists(eventName + "_scrollchanged"))
			getObject().setOnScrollChangeListener(new View.OnScrollChangeListener() {
				public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
					ba.raiseEventFromUI(v, eventName + "_scrollchanged", scrollY);
				}
			});
	}

	public PanelWrapper getPanel() {
		PanelWrapper p = new PanelWrapper();
		p.setObject((ViewGroup) getObject().getChildAt(0));
		return p;
	}

	/**
	 * A ScrollView whose one child, the inner panel, keeps the absolute layout params the wrappers
	 * set (width MATCH_PARENT follows the scroll view, height is the panel's own).
	 */
	static class PanelScrollView extends ScrollView {
		PanelScrollView(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
			if (getChildCount() == 0)
				return;
			View child = getChildAt(0);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			int w = lp.width >= 0 ? lp.width : getMeasuredWidth();
			int h = lp.height >= 0 ? lp.height : getMeasuredHeight();
			child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			if (getChildCount() == 0)
				return;
			View child = getChildAt(0);
			child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
			int maxY = Math.max(0, child.getMeasuredHeight() - (b - t));
			if (getScrollY() > maxY)
				scrollTo(getScrollX(), maxY);
		}
	}
}

// Stand-in for the B4A runtime (the base of every view wrapper: position, size, colour, events): written from this project's calls only.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static final int TOUCH_ACTION_DOWN = 0, TOUCH_ACTION_UP = 1, TOUCH_ACTION_MOVE = 2;
	protected BA ba;

	/** Creates a new view (as B4A does on every Initialize), and raises <event>_Click / _LongClick / _Touch on the module when it has those subs. */
	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		setObject(createView(ba.context != null ? ba.context : BA.applicationContext));
		innerInitialize(ba, eventName.toLowerCase(java.util.Locale.ROOT), false);
	}

	protected abstract T createView(android.content.Context context);

	/** Hooks the events named by the module's subs to the view. */
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		this.ba = ba;
		final View v = getObject();
		if (v.getTag() == null)
			v.setTag("");
		if (ba.subExists(eventName + "_click"))
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					ba.raiseEventFromUI(v, eventName + "_click");
				}
			});
		if (ba.subExists(eventName + "_longclick"))
			v.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View view) {
					ba.raiseEventFromUI(v, eventName + "_longclick");
					return true;
				}
			});
		if (ba.subExists(eventName + "_touch"))
			v.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View view, MotionEvent e) {
					int action = e.getAction() & MotionEvent.ACTION_MASK;
					Object r = ba.raiseEventFromUI(v, eventName + "_touch", action, e.getX(), e.getY());
					return !(r instanceof Boolean) || (Boolean) r;
				}
			});
	}

	BALayout.LayoutParams params() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp instanceof BALayout.LayoutParams)
			return (BALayout.LayoutParams) lp;
		BALayout.LayoutParams p = lp == null ? new BALayout.LayoutParams(0, 0, 0, 0) : new BALayout.LayoutParams(0, 0, lp.width, lp.height);
		getObject().setLayoutParams(p);
		return p;
	}

	private void relayout() {
		getObject().setLayoutParams(getObject().getLayoutParams());
		getObject().requestLayout();
	}

	public int getLeft() {
		return params().left;
	}

	public void setLeft(int left) {
		params().left = left;
		relayout();
	}

	public int getTop() {
		return params().top;
	}

	public void setTop(int top) {
		params().top = top;
		relayout();
	}

	/** The size set by the code (layout params), as B4A gives it, or the measured size when the params hold none. */
	public int getWidth() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp == null || lp.width < 0 ? getObject().getWidth() : lp.width;
	}

	public void setWidth(int width) {
		params().width = width;
		relayout();
	}

	public int getHeight() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp == null || lp.height < 0 ? getObject().getHeight() : lp.height;
	}

	public void setHeight(int height) {
		params().height = height;
		relayout();
	}

	public void SetLayout(int left, int top, int width, int height) {
		BALayout.LayoutParams p = params();
		p.left = left;
		p.top = top;
		p.width = width;
		p.height = height;
		relayout();
	}

	/** The new layout holds at once; the view slides from its old place to it over the duration. */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		int oldLeft = getLeft(), oldTop = getTop();
		SetLayout(left, top, width, height);
		if (duration <= 0)
			return;
		View v = getObject();
		v.animate().cancel();
		v.setTranslationX(oldLeft - left);
		v.setTranslationY(oldTop - top);
		v.animate().translationX(0).translationY(0).setDuration(duration).start();
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** Fades the view in (shown at once) or out (hidden when the fade ends). */
	public void SetVisibleAnimated(int duration, final boolean visible) {
		final View v = getObject();
		v.animate().cancel();
		if (duration <= 0) {
			v.setAlpha(1f);
			setVisible(visible);
			return;
		}
		if (visible) {
			if (v.getVisibility() != View.VISIBLE)
				v.setAlpha(0f);
			setVisible(true);
			v.animate().alpha(1f).setDuration(duration).start();
		} else
			v.animate().alpha(0f).setDuration(duration).withEndAction(new Runnable() {
				public void run() {
					setVisible(false);
					v.setAlpha(1f);
				}
			}).start();
	}

	public boolean getEnabled() {
		return getObject().isEnabled();
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void setColor(int color) {
		getObject().setBackground(new ColorDrawable(color));
	}

	/** Blends the background from one colour to the other; a rounded background keeps its corners. */
	public void SetColorAnimated(int duration, int fromColor, int toColor) {
		final Drawable d = getObject().getBackground();
		if (!(d instanceof android.graphics.drawable.GradientDrawable)) {
			setColor(toColor);
			return;
		}
		final android.graphics.drawable.GradientDrawable g = (android.graphics.drawable.GradientDrawable) d.mutate();
		android.animation.ValueAnimator a = android.animation.ValueAnimator.ofArgb(fromColor, toColor);
		a.setDuration(Math.max(0, duration));
		a.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(android.animation.ValueAnimator animation) {
				g.setColor((Integer) animation.getAnimatedValue());
			}
		});
		g.setColor(fromColor);
		a.start();
	}

	public Drawable getBackground() {
		return getObject().getBackground();
	}

	public void setBackground(Drawable drawable) {
		getObject().setBackground(drawable);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public float getElevation() {
		return getObject().getElevation();
	}

	public void setElevation(float e) {
		getObject().setElevation(e);
	}

	public void setPadding(int[] padding) {
		getObject().setPadding(padding[0], padding[1], padding[2], padding[3]);
	}

	public int[] getPadding() {
		View v = getObject();
		return new int[] { v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom() };
	}

	public void RemoveView() {
		if (getObject().getParent() instanceof ViewGroup)
			((ViewGroup) getObject().getParent()).removeView(getObject());
	}

	public void BringToFront() {
		getObject().bringToFront();
		if (getObject().getParent() instanceof View)
			((View) getObject().getParent()).requestLayout();
	}

	public void SendToBack() {
		if (getObject().getParent() instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) getObject().getParent();
			g.removeView(getObject());
			g.addView(getObject(), 0);
		}
	}

	public void Invalidate() {
		getObject().invalidate();
	}

	public boolean RequestFocus() {
		return getObject().requestFocus();
	}

	public Object getParent() {
		return getObject().getParent();
	}
}

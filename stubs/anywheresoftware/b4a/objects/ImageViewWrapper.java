// Stand-in for the B4A runtime (ImageView: shows a bitmap): written from this project's calls only.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	@Override
	protected ImageView createView(android.content.Context context) {
		return new ImageView(context);
	}

	public void setBitmap(Bitmap Bitmap) {
		getObject().setImageBitmap(Bitmap);
	}

	/** Gravity.FILL stretches the bitmap over the view; any other gravity centres it unscaled. */
	public void setGravity(int Gravity) {
		getObject().setScaleType((Gravity & android.view.Gravity.FILL) == android.view.Gravity.FILL ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER);
	}
}

package ir.welrovik.app.kharidon.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Only the bitmap callback acts. The two Drawable callbacks leave imageView as it is.
 */
class MapMarkerImageTarget implements com.a.a.bi
{

	final MapInfoWindowAdapter parent;
	final ImageView imageView;

	@Override
	public void a(Bitmap bitmap, com.a.a.aq from) {
		imageView.setImageBitmap(bitmap);
	}

	@Override
	public void a(Drawable srcDrawable) {
	}

	@Override
	public void b(Drawable errorDrawable) {
	}

	MapMarkerImageTarget(final MapInfoWindowAdapter adapter, ImageView image)
	{
		this.parent = adapter;
		this.imageView = image;
	}

}

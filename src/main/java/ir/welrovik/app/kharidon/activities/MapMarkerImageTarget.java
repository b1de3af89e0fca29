/*
 * A Picasso target that puts a loaded bitmap into the info window's icon ImageView; a failed load
 * and the pre-load placeholder are ignored. The adapter stores this target as the ImageView's tag,
 * which keeps a strong reference to it while the load runs.
 */
package ir.welrovik.app.kharidon.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class MapMarkerImageTarget implements com.squareup.picasso.Target
{

	final MapInfoWindowAdapter parent;
	final ImageView imageView;

	@Override
	public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
		imageView.setImageBitmap(bitmap);
	}

	@Override
	public void onBitmapFailed(Drawable srcDrawable) {
	}

	@Override
	public void onPrepareLoad(Drawable errorDrawable) {
	}

	MapMarkerImageTarget(final MapInfoWindowAdapter adapter, ImageView image)
	{
		this.parent = adapter;
		this.imageView = image;
	}

}

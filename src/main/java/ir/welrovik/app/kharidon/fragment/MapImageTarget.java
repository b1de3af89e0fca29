/*
 * Receives the loaded static-map bitmap and shows it at full screen width, with the height scaled
 * to keep the bitmap's aspect ratio. Failure and prepare callbacks do nothing; the placeholder is
 * set on the request itself.
 */
package ir.welrovik.app.kharidon.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import ir.welrovik.app.kharidon.G;

class MapImageTarget implements Target {

	final ShopResponseHandler screen;

	MapImageTarget( ShopResponseHandler screen ) {

		this.screen = screen;

	}

	@Override public void onBitmapLoaded( Bitmap bmp, Picasso.LoadedFrom from ) {

		// Example: a 640x320 map on a 1080-pixel-wide screen gives a height of 0.5 × 1080 = 540.
		int bottomLayoutHeight = (int) (((float) bmp.getHeight() / (float) bmp.getWidth()) * G.screenWidth);
		screen.screen.mapImage.setLayoutParams( new FrameLayout.LayoutParams( G.screenWidth, bottomLayoutHeight ) );
		screen.screen.mapImage.setImageBitmap( bmp );

	}

	@Override public void onBitmapFailed( Drawable drawable ) {
	}

	@Override public void onPrepareLoad( Drawable drawable ) {
	}
}

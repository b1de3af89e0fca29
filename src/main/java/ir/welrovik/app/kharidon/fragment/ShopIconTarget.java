/*
 * Receives the shop's icon bitmap and writes it as a JPEG to a randomly named file in app storage.
 * It then shows the bitmap in the icon view.
 */
package ir.welrovik.app.kharidon.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

class ShopIconTarget implements Target {

	final ShopResponseHandler screen;

	ShopIconTarget( ShopResponseHandler screen ) {

		this.screen = screen;

	}

	/**
	 * Quality 75 trades size for fidelity. If the file cannot be opened, the exception skips both
	 * the write and the display, so the icon view stays unchanged.
	 */
	@Override public void onBitmapLoaded( Bitmap bmp, Picasso.LoadedFrom from ) {

		try {
			File imageFile = new File( screen.screen.getActivity()
					.getFilesDir(), (Math.random()) + ".jpg" );
			FileOutputStream stream = new FileOutputStream( imageFile );
			bmp.compress( Bitmap.CompressFormat.JPEG, 75, stream );
			screen.screen.iconImage.setImageBitmap( bmp );
			screen.screen.iconImage.setScaleType( ImageView.ScaleType.FIT_XY );
		} catch ( FileNotFoundException e ) {
			e.printStackTrace();
		}

	}

	@Override public void onBitmapFailed( Drawable drawable ) {
	}

	@Override public void onPrepareLoad( Drawable drawable ) {
	}
}

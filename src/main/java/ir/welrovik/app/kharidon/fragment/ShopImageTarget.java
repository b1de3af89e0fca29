/*
 * Receives one gallery bitmap, saves it as a full-quality JPEG in app storage under imageName, and
 * adds the file to the activity's image list for the gallery adapter.
 */
package ir.welrovik.app.kharidon.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class ShopImageTarget implements Target {

	final ShopResponseHandler screen;
	final String imageName;

	ShopImageTarget( ShopResponseHandler screen, String imageName ) {

		this.screen = screen;
		// This is the image path string from the shop response, used unchanged as the file name.
		this.imageName = imageName;

	}

	@Override public void onBitmapLoaded( Bitmap bmp, Picasso.LoadedFrom from ) {

		try {
			File imageFile = new File( screen.screen.getActivity()
					.getFilesDir(), imageName );
			FileOutputStream stream = new FileOutputStream( imageFile );
			bmp.compress( Bitmap.CompressFormat.JPEG, 100, stream );
			// The stream is closed before the file is handed on, so the list only ever receives a
			// fully written file.
			stream.close();
			screen.screen.activity.images.add( imageFile );
			// Any IOException skips both the add and the refresh, so a failed save never reaches
			// the list.
			screen.screen.imagesAdapter.notifyDataSetChanged();
		} catch ( IOException e ) {
			e.printStackTrace();
		}

	}

	@Override public void onBitmapFailed( Drawable drawable ) {
	}

	@Override public void onPrepareLoad( Drawable drawable ) {
	}
}

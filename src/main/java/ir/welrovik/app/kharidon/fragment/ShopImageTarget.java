package ir.welrovik.app.kharidon.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.a.a.aq;
import com.a.a.bi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

class ShopImageTarget implements bi {

	final ShopResponseHandler screen;
	final String imageName;

	ShopImageTarget( ShopResponseHandler screen, String imageName ) {

		this.screen = screen;
		this.imageName = imageName;

	}

	@Override public void a( Bitmap bmp, aq from ) {

		try {
			File imageFile = new File( screen.screen.j()
					.getFilesDir(), imageName );
			FileOutputStream stream = new FileOutputStream( imageFile );
			bmp.compress( Bitmap.CompressFormat.JPEG, 100, stream );
			screen.screen.activity.shopImageFiles.add( imageFile );
			screen.screen.imagesAdapter.c();
		} catch ( FileNotFoundException e ) {
			e.printStackTrace();
		}

	}

	@Override public void a( Drawable drawable ) {
	}

	@Override public void b( Drawable drawable ) {
	}
}

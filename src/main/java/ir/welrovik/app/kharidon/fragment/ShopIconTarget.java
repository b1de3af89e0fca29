package ir.welrovik.app.kharidon.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.a.a.aq;
import com.a.a.bi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

class ShopIconTarget implements bi {

	final ShopResponseHandler screen;

	ShopIconTarget( ShopResponseHandler screen ) {

		this.screen = screen;

	}

	@Override public void a( Bitmap bmp, aq from ) {

		try {
			File imageFile = new File( screen.screen.j()
					.getFilesDir(), (Math.random()) + ".jpg" );
			FileOutputStream stream = new FileOutputStream( imageFile );
			bmp.compress( Bitmap.CompressFormat.JPEG, 75, stream );
			screen.screen.iconImage.setImageBitmap( bmp );
			screen.screen.iconImage.setScaleType( ImageView.ScaleType.FIT_XY );
		} catch ( FileNotFoundException e ) {
			e.printStackTrace();
		}

	}

	@Override public void a( Drawable drawable ) {
	}

	@Override public void b( Drawable drawable ) {
	}
}

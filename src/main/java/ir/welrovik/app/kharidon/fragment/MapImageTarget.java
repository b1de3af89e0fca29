package ir.welrovik.app.kharidon.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import com.a.a.aq;
import com.a.a.bi;

import ir.welrovik.app.kharidon.G;

class MapImageTarget implements bi {

	final ShopResponseHandler screen;

	MapImageTarget( ShopResponseHandler screen ) {

		this.screen = screen;

	}

	@Override public void a( Bitmap bmp, aq from ) {

		int bottomLayoutHeight = (int) (((float) bmp.getHeight() / (float) bmp.getWidth()) * G.screenWidth);
		screen.screen.mapImage.setLayoutParams( new FrameLayout.LayoutParams( G.screenWidth, bottomLayoutHeight ) );
		screen.screen.mapImage.setImageBitmap( bmp );

	}

	@Override public void a( Drawable drawable ) {
	}

	@Override public void b( Drawable drawable ) {
	}
}

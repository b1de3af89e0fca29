/*
 * Picasso target that puts a loaded banner bitmap into its ImageView and resizes the whole pager
 * to the screen width, keeping the bitmap's aspect ratio. A failed load leaves the view blank and
 * the pager size unchanged.
 */
package ir.welrovik.app.kharidon.slider;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import ir.welrovik.app.kharidon.G;

class BannerImageTarget implements Target {

    final BannerPagerAdapter adapter;
    final ImageView imageView;

    BannerImageTarget(BannerPagerAdapter bannerPagerAdapter, ImageView img) {
        adapter = bannerPagerAdapter;
        imageView = img;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        imageView.setImageBitmap(bitmap);

        // Height scales with the width ratio: a 1080 px screen and a 600×300 bitmap give
        // 1080×300/600 = 540 px.
        int displayHeight = (int) ((float)(G.screenWidth * bitmap.getHeight()) /
                (float) bitmap.getWidth());

        // Every banner that finishes loading resets the pager height, so the last one to arrive
        // decides it.
        adapter.pager.setLayoutParams(new RelativeLayout.LayoutParams(G.screenWidth, displayHeight));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {

    }

    @Override
    public void onPrepareLoad(Drawable drawable) {

    }
}

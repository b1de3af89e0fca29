package ir.welrovik.app.kharidon.slider;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.a.a.aq;
import com.a.a.bi;

import ir.welrovik.app.kharidon.G;

class BannerImageTarget implements bi {

    final BannerPagerAdapter adapter;
    final ImageView imageView;

    BannerImageTarget(BannerPagerAdapter bannerPagerAdapter, ImageView img) {
        adapter = bannerPagerAdapter;
        imageView = img;
    }

    @Override
    public void a(Bitmap bitmap, aq loadedFrom) {
        imageView.setImageBitmap(bitmap);

        int displayHeight = (int) ((float)(G.screenWidth * bitmap.getHeight()) /
                (float) bitmap.getWidth());

        adapter.pager.setLayoutParams(new RelativeLayout.LayoutParams(G.screenWidth, displayHeight));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void a(Drawable drawable) {

    }

    @Override
    public void b(Drawable drawable) {

    }
}

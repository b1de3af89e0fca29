package ir.welrovik.app.kharidon;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.dk;
import android.widget.ImageView;

import com.a.a.aq;
import com.a.a.bi;

class BannerImageTarget implements bi {
    final HomeSectionBuilder owner;
    final ImageView imageView;

    BannerImageTarget(HomeSectionBuilder owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void a(Bitmap bitmap, aq from) {
        imageView.setImageBitmap(bitmap);

        // full screen width, height keeps the bitmap's aspect ratio
        int width = G.screenWidth;
        int height = (width * bitmap.getHeight()) / bitmap.getWidth();
        imageView.setLayoutParams(new dk(width, height));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void a(Drawable errorDrawable) {

    }

    @Override
    public void b(Drawable placeHolderDrawable) {

    }
}

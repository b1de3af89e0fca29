package ir.welrovik.app.kharidon.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.c.a.v;
import android.support.v4.c.a.x;
import android.widget.ImageView;

import com.a.a.aq;
import com.a.a.bi;

class ShopImageLoadCallback implements bi {
    final ImageView         imageView;
    final ActivityShopDetails activity;

    ShopImageLoadCallback(ActivityShopDetails activity, ImageView headerImage) {
        this.activity = activity;
        this.imageView = headerImage;
    }

    @Override
    public void b(Drawable placeHolderDrawable) {
    }

    @Override
    public void a(Bitmap loadedBitmap, aq from) {
        v drawable = x.a(activity.getResources(), loadedBitmap);
        drawable.a(true);
        imageView.setImageDrawable(drawable);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void a(Drawable errorDrawable) {
    }
}

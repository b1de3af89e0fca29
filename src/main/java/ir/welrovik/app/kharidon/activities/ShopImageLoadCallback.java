/*
 * Picasso target that draws a loaded bitmap as a circle into the ImageView passed to its
 * constructor, scaled with FIT_XY. Unlike the icon callback, it writes to whichever image view it
 * was given, and it uses the activity only for its resources. The prepare and failure callbacks
 * are empty, so the view stays unchanged until a bitmap arrives.
 */
package ir.welrovik.app.kharidon.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.squareup.picasso.Picasso.LoadedFrom;
import com.squareup.picasso.Target;

class ShopImageLoadCallback implements Target {
    final ImageView         imageView;
    final ActivityShopDetails activity;

    ShopImageLoadCallback(ActivityShopDetails activity, ImageView headerImage) {
        this.activity = activity;
        this.imageView = headerImage;
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    @Override
    public void onBitmapLoaded(Bitmap loadedBitmap, LoadedFrom from) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(activity.getResources(), loadedBitmap);
        drawable.setCircular(true);
        imageView.setImageDrawable(drawable);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }
}

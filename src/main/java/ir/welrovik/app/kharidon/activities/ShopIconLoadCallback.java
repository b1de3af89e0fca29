/*
 * Picasso target for the shop icon. When the bitmap loads, it wraps it in a circular rounded
 * drawable and puts it in the activity's icon view with FIT_XY scaling. The prepare and failure
 * callbacks do nothing, so a failed load leaves the view as it was.
 */
package ir.welrovik.app.kharidon.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.squareup.picasso.Picasso.LoadedFrom;
import com.squareup.picasso.Target;

class ShopIconLoadCallback implements Target {
    final ShopDetailsResponseListener owner;

    ShopIconLoadCallback(ShopDetailsResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    @Override
    public void onBitmapLoaded(Bitmap loadedBitmap, LoadedFrom from) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(owner.activity.getResources(), loadedBitmap);
        drawable.setCircular(true);
        owner.activity.iconImage.setImageDrawable(drawable);
        owner.activity.iconImage.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
    }
}

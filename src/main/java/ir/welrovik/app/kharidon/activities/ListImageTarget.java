/*
 * Receives a bitmap that Picasso loaded for one SearchUserAdapter row and shows it as a circle in
 * that row's image view. The failure and prepare callbacks change nothing.
 */
package ir.welrovik.app.kharidon.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

class ListImageTarget implements com.squareup.picasso.Target {
    final SearchUserAdapter adapter;
    final ItemViewHolder holder;

    ListImageTarget(SearchUserAdapter adapter, ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        // The Resources passed here set the drawable's target density, and setCircular then clips
        // the image to a circle.
        android.support.v4.graphics.drawable.RoundedBitmapDrawable drawable = android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory.create(this.adapter.friends.getResources(), bitmap);
        drawable.setCircular(true);
        this.holder.imageView.setImageDrawable(drawable);
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }
}

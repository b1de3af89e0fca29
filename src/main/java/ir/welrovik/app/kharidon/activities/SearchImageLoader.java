/*
 * Picasso target that shows a loaded search image as a circle in the imgImage view of the given
 * row. The view is looked up again on each load.
 */
package ir.welrovik.app.kharidon.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;

class SearchImageLoader implements com.squareup.picasso.Target {
    final View itemView;
    final ActivitySearch search;

    SearchImageLoader(ActivitySearch parent, View view) {
        this.search = parent;
        this.itemView = view;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom loadedFrom) {
        ImageView img = (ImageView) this.itemView.findViewById(R.id.imgImage);
        // The resources come from G.currentActivity rather than from the search activity held
        // here.
        android.support.v4.graphics.drawable.RoundedBitmapDrawable drawable = android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory.create(G.currentActivity.getResources(), bitmap);
        drawable.setCircular(true);
        img.setImageDrawable(drawable);
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }
}

/*
 * Picasso target for a search row's image: a loaded bitmap is shown as a circular drawable in the
 * holder's ImageView.
 */
package ir.welrovik.app.kharidon.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import ir.welrovik.app.kharidon.G;

class SearchImageTarget implements com.squareup.picasso.Target {

    final SearchResultsAdapter adapter;
    final SearchViewHolder holder;

    SearchImageTarget(SearchResultsAdapter adapter, SearchViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom loadedFrom){
        android.support.v4.graphics.drawable.RoundedBitmapDrawable drawable = android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory.create(G.currentActivity.getResources(), bitmap);
        drawable.setCircular(true);
        holder.imageView.setImageDrawable(drawable);
    }

    /**
     * The failure and prepare callbacks do nothing, so the view keeps the empty image the adapter
     * set before starting the load.
     */
    @Override
    public void onBitmapFailed(Drawable errorDrawable){ }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable){ }

}

package ir.welrovik.app.kharidon.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import ir.welrovik.app.kharidon.G;

/**
 * Image target for a search row. It writes into holder.imageView.
 */
class SearchImageTarget implements com.a.a.bi {

    final SearchResultsAdapter adapter;
    final SearchViewHolder holder;

    SearchImageTarget(SearchResultsAdapter adapter, SearchViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void a(Bitmap bitmap, com.a.a.aq loadedFrom){
        // Built with the current activity's resources, so G.currentActivity must be set when the
        // load finishes.
        android.support.v4.c.a.v drawable = android.support.v4.c.a.x.a(G.currentActivity.getResources(), bitmap);
        drawable.a(true);
        holder.imageView.setImageDrawable(drawable);
    }

    /**
     * The error and placeholder callbacks leave the view's existing image untouched.
     */
    @Override
    public void a(Drawable errorDrawable){ }

    @Override
    public void b(Drawable placeHolderDrawable){ }

}

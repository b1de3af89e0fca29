package ir.welrovik.app.kharidon.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Each instance writes only to the imageView of the holder it was built with; both Drawable
 * callbacks ignore their argument.
 */
class ListImageTarget implements com.a.a.bi {
    final SearchUserAdapter adapter;
    final ItemViewHolder holder;

    ListImageTarget(SearchUserAdapter adapter, ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void a(Bitmap bitmap, com.a.a.aq from) {
        android.support.v4.c.a.v drawable = android.support.v4.c.a.x.a(this.adapter.friends.getResources(), bitmap);
        drawable.a(true);
        this.holder.imageView.setImageDrawable(drawable);
    }

    @Override
    public void a(Drawable drawable) {
    }

    @Override
    public void b(Drawable drawable) {
    }
}

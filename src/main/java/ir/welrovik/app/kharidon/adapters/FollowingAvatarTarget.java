/*
 * Picasso target that draws a loaded avatar into its holder's image view as a circular drawable.
 * It works only while something else references it, which FollowingAdapter ensures by storing it
 * as the view tag. The failure and prepare callbacks do nothing, so a failed load leaves the view
 * empty, as bindHolder cleared it.
 */
package ir.welrovik.app.kharidon.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import ir.welrovik.app.kharidon.G;

class FollowingAvatarTarget implements Target {

    final FollowingAdapter adapter;
    final FollowingViewHolder holder;

    FollowingAvatarTarget(FollowingAdapter followingAdapter, FollowingViewHolder viewHolder) {
        adapter = followingAdapter;
        holder = viewHolder;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        // Resources are taken from G.currentActivity, not from the view's own context.
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(G.currentActivity.getResources(), bitmap);
        drawable.setCircular(true);

        holder.avatar.setImageDrawable(drawable);
        // FIT_XY stretches the circle to the view's bounds, so a view that is not square shows an
        // oval.
        holder.avatar.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {

    }

    @Override
    public void onPrepareLoad(Drawable drawable) {

    }
}

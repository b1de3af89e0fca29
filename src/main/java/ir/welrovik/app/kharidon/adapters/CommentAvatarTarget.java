/*
 * Picasso target for CommentAdapter that turns a loaded bitmap into a circular
 * RoundedBitmapDrawable and puts it in the holder's avatar view. The failure and placeholder
 * callbacks do nothing.
 */
package ir.welrovik.app.kharidon.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import ir.welrovik.app.kharidon.G;

/**
 * Image target that writes into a CommentViewHolder's avatarView.
 */
class CommentAvatarTarget implements com.squareup.picasso.Target {

    /**
     * Stored but not read by any callback.
     */
    final CommentAdapter outer;
    /**
     * The image goes to whatever row this holder shows when the load completes, even if the holder
     * has been rebound since the load started.
     */
    final CommentViewHolder holder;

    CommentAvatarTarget(CommentAdapter outer, CommentViewHolder holder){
        this.outer = outer;
        this.holder = holder;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom loadedFrom){
        // Uses G.currentActivity's resources, so that activity must be set when the load
        // completes.
        android.support.v4.graphics.drawable.RoundedBitmapDrawable drawable = android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory.create(G.currentActivity.getResources(), bitmap);
        // setCircular crops the drawable to a circle. A non-square bitmap is first cropped to a
        // square.
        drawable.setCircular(true);
        holder.avatarView.setImageDrawable(drawable);
        // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
        holder.avatarView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * On failure the avatar view keeps whatever image it already had.
     */
    @Override
    public void onBitmapFailed(Drawable errorDrawable){ }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable){ }

}

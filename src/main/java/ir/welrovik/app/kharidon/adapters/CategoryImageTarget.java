package ir.welrovik.app.kharidon.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import ir.welrovik.app.kharidon.G;

/**
 * Image target that writes into a CommentViewHolder's avatarView.
 */
class CategoryImageTarget implements com.a.a.bi {

    final CommentAdapter outer;
    final CommentViewHolder holder;

    CategoryImageTarget(CommentAdapter outer, CommentViewHolder holder){
        this.outer = outer;
        this.holder = holder;
    }

    @Override
    public void a(Bitmap bitmap, com.a.a.aq loadedFrom){
        // Uses G.currentActivity's resources, so that activity must be set when the load
        // completes.
        android.support.v4.c.a.v drawable = android.support.v4.c.a.x.a(G.currentActivity.getResources(), bitmap);
        drawable.a(true);
        holder.avatarView.setImageDrawable(drawable);
        // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
        holder.avatarView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void a(Drawable errorDrawable){ }

    @Override
    public void b(Drawable placeHolderDrawable){ }

}

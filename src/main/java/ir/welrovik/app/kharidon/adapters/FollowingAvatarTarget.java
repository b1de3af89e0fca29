package ir.welrovik.app.kharidon.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.c.a.v;
import android.support.v4.c.a.x;
import android.widget.ImageView;

import com.a.a.aq;
import com.a.a.bi;

import ir.welrovik.app.kharidon.G;

class FollowingAvatarTarget implements bi {

    final FollowingAdapter adapter;
    final FollowingViewHolder holder;

    FollowingAvatarTarget(FollowingAdapter followingAdapter, FollowingViewHolder viewHolder) {
        adapter = followingAdapter;
        holder = viewHolder;
    }

    @Override
    public void a(Bitmap bitmap, aq loadedFrom) {
        v drawable = x.a(G.currentActivity.getResources(), bitmap);
        drawable.a(true);

        holder.avatar.setImageDrawable(drawable);
        holder.avatar.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void a(Drawable drawable) {

    }

    @Override
    public void b(Drawable drawable) {

    }
}

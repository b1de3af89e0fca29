package ir.welrovik.app.kharidon.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;

class SearchImageLoader implements com.a.a.bi {
    final View itemView;
    final ActivitySearch search;

    SearchImageLoader(ActivitySearch parent, View view) {
        this.search = parent;
        this.itemView = view;
    }

    @Override
    public void a(Bitmap bitmap, com.a.a.aq loadedFrom) {
        ImageView img = (ImageView) this.itemView.findViewById(R.id.imgImage);
        android.support.v4.c.a.v drawable = android.support.v4.c.a.x.a(G.currentActivity.getResources(), bitmap);
        drawable.a(true);
        img.setImageDrawable(drawable);
    }

    @Override
    public void a(Drawable drawable) {
    }

    @Override
    public void b(Drawable drawable) {
    }
}

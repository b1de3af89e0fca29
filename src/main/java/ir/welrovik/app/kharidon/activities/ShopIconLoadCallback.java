package ir.welrovik.app.kharidon.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.c.a.v;
import android.support.v4.c.a.x;
import android.widget.ImageView;

import com.a.a.aq;
import com.a.a.bi;

class ShopIconLoadCallback implements bi {
    final ShopDetailsResponseListener owner;

    ShopIconLoadCallback(ShopDetailsResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void b(Drawable placeHolderDrawable) {
    }

    @Override
    public void a(Bitmap loadedBitmap, aq from) {
        v drawable = x.a(owner.activity.getResources(), loadedBitmap);
        drawable.a(true);
        owner.activity.iconImage.setImageDrawable(drawable);
        owner.activity.iconImage.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void a(Drawable errorDrawable) {
    }
}

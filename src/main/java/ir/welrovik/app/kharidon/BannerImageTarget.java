package ir.welrovik.app.kharidon;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class BannerImageTarget implements Target {
    final HomeSectionBuilder owner;
    final ImageView imageView;

    BannerImageTarget(HomeSectionBuilder owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        imageView.setImageBitmap(bitmap);

        // full screen width, height keeps the bitmap's aspect ratio
        int width = G.screenWidth;
        int height = (width * bitmap.getHeight()) / bitmap.getWidth();
        imageView.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}

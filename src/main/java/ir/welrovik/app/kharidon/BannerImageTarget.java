/*
 * Picasso target for a banner image. When the bitmap arrives, it is shown at full screen width
 * with a height that keeps its proportions, and FIT_XY stretches it to fill exactly that box. Load
 * failures and the placeholder stage do nothing, so a failed banner stays empty.
 */
package ir.welrovik.app.kharidon;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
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
        // For a 1080 px screen and a 720×240 bitmap, 1080 * 240 / 720 gives 360; integer division
        // drops any fraction.
        int height = (width * bitmap.getHeight()) / bitmap.getWidth();
        // sized on the row's own params: the list keeps its view holder in them
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params == null) {
            params = new RecyclerView.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}

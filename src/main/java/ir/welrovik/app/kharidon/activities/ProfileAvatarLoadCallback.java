/*
 * Picasso target that shows a loaded avatar bitmap as a circular drawable on the profile
 * activity's avatar view, scaled with FIT_XY. Failed and preparing loads leave the view unchanged.
 */
package ir.welrovik.app.kharidon.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class ProfileAvatarLoadCallback implements com.squareup.picasso.Target {

    final ProfileFetchCallback parent;

    ProfileAvatarLoadCallback(ProfileFetchCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom loadedFrom) {
        android.support.v4.graphics.drawable.RoundedBitmapDrawable roundedDrawable = android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory.create(parent.activity.getResources(), bitmap);
        roundedDrawable.setCircular(true);
        parent.activity.avatarImage.setImageDrawable(roundedDrawable);
        parent.activity.avatarImage.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }

}

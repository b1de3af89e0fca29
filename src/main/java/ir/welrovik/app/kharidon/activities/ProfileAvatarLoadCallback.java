package ir.welrovik.app.kharidon.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Puts the loaded bitmap on avatarImage. The other two callbacks do nothing.
 */
class ProfileAvatarLoadCallback implements com.a.a.bi {

    final ProfileFetchCallback parent;

    ProfileAvatarLoadCallback(ProfileFetchCallback parent) {
        this.parent = parent;
    }

    @Override
    public void a(Bitmap bitmap, com.a.a.aq loadedFrom) {
        android.support.v4.c.a.v roundedDrawable = android.support.v4.c.a.x.a(parent.activity.getResources(), bitmap);
        roundedDrawable.a(true);
        parent.activity.avatarImage.setImageDrawable(roundedDrawable);
        // FIT_XY stretches the drawable to fill the view's bounds.
        parent.activity.avatarImage.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void a(Drawable drawable) {
    }

    @Override
    public void b(Drawable drawable) {
    }

}

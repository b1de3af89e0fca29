/*
 * Sets the profile's loading layout visible or gone once an animation ends. The view therefore
 * stays on screen while it animates out and is hidden only afterward.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ProfileVisibilityAnimatorListener extends AnimatorListenerAdapter {
    final ActivityProfile profile;
    final boolean visible;

    ProfileVisibilityAnimatorListener(ActivityProfile parent, boolean show) {
        this.profile = parent;
        this.visible = show;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.profile.loadingLayout.setVisibility(this.visible ? View.VISIBLE : View.GONE);
    }
}

/*
 * Sets layoutContent's visibility when an animation ends: GONE when built with hide true, VISIBLE
 * otherwise, so the change lands only after the animation has run.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FollowersHideAnimListener extends AnimatorListenerAdapter {
    final ActivityFollowers activity;
    final boolean hide;

    FollowersHideAnimListener(ActivityFollowers activity, boolean hide) {
        this.activity = activity;
        this.hide = hide;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.layoutContent.setVisibility(this.hide ? View.GONE : View.VISIBLE);
    }
}

/*
 * Sets layoutLoading's visibility when an animation ends: VISIBLE when built with show true, GONE
 * otherwise, so the loading view changes only after its animation.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ForgetPassShowAnimListener extends AnimatorListenerAdapter {
    final ActivityForgetPass activity;
    final boolean show;

    ForgetPassShowAnimListener(ActivityForgetPass activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.layoutLoading.setVisibility(this.show ? View.VISIBLE : View.GONE);
    }
}

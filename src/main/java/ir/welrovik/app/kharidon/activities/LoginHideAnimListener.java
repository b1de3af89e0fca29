/*
 * Sets loginForm's visibility once an animation ends: GONE when built with hide true, VISIBLE
 * otherwise, so the form changes only after the animation.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class LoginHideAnimListener extends AnimatorListenerAdapter {
    final ActivityLogin activity;
    final boolean hide;

    LoginHideAnimListener(ActivityLogin activity, boolean hide) {
        this.activity = activity;
        this.hide = hide;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.loginForm.setVisibility(this.hide ? View.GONE : View.VISIBLE);
    }
}

/*
 * Ends a fade on ActivitySignUp's content: at animation end contentLayout becomes GONE when
 * visible is true and VISIBLE when false, the reverse of SignUpFadeInListener, so the same flag
 * leaves the two layouts opposite.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SignUpFadeOutListener extends AnimatorListenerAdapter {

    final ActivitySignUp activity;
    final boolean visible;

    SignUpFadeOutListener(ActivitySignUp activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }



    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.contentLayout.setVisibility(this.visible ? View.GONE : View.VISIBLE);
    }
}

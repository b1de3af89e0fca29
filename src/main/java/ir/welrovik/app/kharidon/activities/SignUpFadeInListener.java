/*
 * Ends a fade on ActivitySignUp's loading overlay: when the animation finishes, loadingLayout
 * becomes VISIBLE if visible is true and GONE if false, so a hidden overlay takes no layout space.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SignUpFadeInListener extends AnimatorListenerAdapter {

    final ActivitySignUp activity;
    final boolean visible;

    SignUpFadeInListener(ActivitySignUp activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.loadingLayout.setVisibility(this.visible ? View.VISIBLE : View.GONE);
    }

}

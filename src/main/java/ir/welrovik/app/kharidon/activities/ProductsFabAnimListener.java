package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Once the animation ends, rising true sets the content layout to GONE and false shows it.
 */
class ProductsFabAnimListener extends AnimatorListenerAdapter {

    final ActivityProducts activity;
    final boolean visible;

    ProductsFabAnimListener(ActivityProducts activity, boolean rising) {
        this.activity = activity;
        this.visible = rising;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.contentLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

}

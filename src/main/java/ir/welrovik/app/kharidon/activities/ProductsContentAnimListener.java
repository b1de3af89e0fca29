/*
 * Animator end callback for ActivityProducts that applies the content layout's final visibility
 * after the animation.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Once the animation ends, visible true sets the content layout to GONE and false shows it.
 */
class ProductsContentAnimListener extends AnimatorListenerAdapter {

    final ActivityProducts activity;
    /**
     * Fixed for each instance. Because the mapping is reversed, pass true to remove the content
     * and false to bring it back.
     */
    final boolean visible;

    ProductsContentAnimListener(ActivityProducts activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.contentLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

}

/*
 * Sets the products loading layout to visible or gone when its animation ends, according to the
 * flag given at construction.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ProductsLoadingAnimListener extends AnimatorListenerAdapter {

    final ActivityProducts activity;
    final boolean visible;

    ProductsLoadingAnimListener(ActivityProducts activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}

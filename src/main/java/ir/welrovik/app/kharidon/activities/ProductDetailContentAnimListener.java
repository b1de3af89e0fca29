/*
 * Animator end callback that sets ActivityProductDetail's content layout once the animation is
 * over, so the layout stays as it is while the animation runs.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Reversed mapping: visible true sets the content layout to GONE, and false shows it.
 */
class ProductDetailContentAnimListener extends AnimatorListenerAdapter {

    final ActivityProductDetail detail;
    /**
     * Fixed for each listener instance. A caller switching direction builds a new listener with
     * the other value.
     */
    final boolean visible;

    ProductDetailContentAnimListener(ActivityProductDetail detail, boolean visible) {
        this.detail = detail;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        detail.contentLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

}

/*
 * End-of-animation callback for ActivityProductDetail's loading layout, driven by one boolean
 * chosen when the listener is built.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Applies the loading layout's final visibility once the animation ends. True shows it and false
 * sets GONE.
 */
class ProductDetailLoadingAnimListener extends AnimatorListenerAdapter {

    final ActivityProductDetail detail;
    final boolean visible;

    ProductDetailLoadingAnimListener(ActivityProductDetail detail, boolean visible) {
        this.detail = detail;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE rather than INVISIBLE, so the other views take back the loading layout's space.
        detail.loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}

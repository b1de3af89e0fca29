/*
 * Animator end callback for ActivityEditShop's loading layout. Its visibility is chosen by the
 * shown flag, which is fixed when the listener is built.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * At animation end, shows the loading layout when shown is true and removes it (GONE) otherwise.
 */
class EditShopLoadingAnimListener extends AnimatorListenerAdapter {
    final ActivityEditShop activity;
    final boolean shown;

    EditShopLoadingAnimListener(ActivityEditShop activity, boolean shown) {
        this.activity = activity;
        this.shown = shown;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Waiting for the end keeps the layout in place while the animation plays. GONE then frees
        // its space.
        activity.loadingLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}

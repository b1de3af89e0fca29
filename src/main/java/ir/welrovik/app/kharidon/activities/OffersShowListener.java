/*
 * Animator listener that runs when its animation ends. It shows the offers loading layout if
 * constructed with visible true, and sets it to GONE otherwise.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class OffersShowListener extends AnimatorListenerAdapter {

    final ActivityOffers offers;
    final boolean visible;

    OffersShowListener(ActivityOffers offers, boolean visible) {
        this.offers = offers;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        offers.loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

/*
 * Animator listener that runs when its animation ends. It sets the offers content layout to GONE
 * if constructed with visible true, and to VISIBLE otherwise.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class OffersHideListener extends AnimatorListenerAdapter {

    final ActivityOffers offers;
    final boolean visible;

    OffersHideListener(ActivityOffers offers, boolean visible) {
        this.offers = offers;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        offers.contentLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
}

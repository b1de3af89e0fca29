/*
 * Animator listener that runs when its animation ends. It sets the offer details content layout to
 * GONE if constructed with visible true, and to VISIBLE if constructed with false.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class OfferDetailsHideListener extends AnimatorListenerAdapter {

    final ActivityOfferDetails details;
    final boolean visible;

    OfferDetailsHideListener(ActivityOfferDetails details, boolean visible) {
        this.details = details;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        details.contentLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
}

/*
 * Animator listener that runs when its animation ends. It shows the offer details loading layout
 * if constructed with visible true, and sets it to GONE otherwise.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class OfferDetailsShowListener extends AnimatorListenerAdapter {

    final ActivityOfferDetails details;
    final boolean visible;


    OfferDetailsShowListener(ActivityOfferDetails details, boolean visible) {
        this.details = details;
        this.visible = visible;

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        details.loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

/*
 * Animator end callback for ActivitySellTicketsList that applies the loading layout's visibility
 * once the animation has finished.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SellTicketsLoadingListener extends AnimatorListenerAdapter {
    final ActivitySellTicketsList activity;
    final boolean                 visible;

    SellTicketsLoadingListener(ActivitySellTicketsList activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // True shows layoutLoading. False sets it GONE, so it takes no space.
        activity.layoutLoading.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

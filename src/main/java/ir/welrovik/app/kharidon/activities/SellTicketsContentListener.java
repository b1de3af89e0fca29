/*
 * Animation listener that sets the sell-tickets content layout's visibility when an animation
 * ends. It uses GONE if it was built with hidden set and VISIBLE otherwise, so the change waits
 * until the animation has finished.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SellTicketsContentListener extends AnimatorListenerAdapter {
    final ActivitySellTicketsList activity;
    final boolean                 hidden;

    SellTicketsContentListener(ActivitySellTicketsList activity, boolean hidden) {
        this.activity = activity;
        this.hidden = hidden;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.layoutContent.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}

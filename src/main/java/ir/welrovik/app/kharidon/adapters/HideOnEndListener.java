/*
 * Animator listener for a FollowingPage: when the animation ends it sets the page's recyclerView
 * to GONE if hideWhenDone is true, otherwise to VISIBLE, so the list's visibility changes only
 * once animating is over.
 */
package ir.welrovik.app.kharidon.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideOnEndListener extends AnimatorListenerAdapter {

    final FollowingPage panel;
    final boolean hideWhenDone;

    HideOnEndListener(FollowingPage page, boolean hide) {
        super();
        panel = page;
        hideWhenDone = hide;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        panel.recyclerView.setVisibility(hideWhenDone ? View.GONE : View.VISIBLE);
    }

}

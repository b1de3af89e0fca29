/*
 * Animator listener for a FollowingPage: when the animation ends it shows the page's loadingLayout
 * if showWhenDone is true and sets it to GONE otherwise.
 */
package ir.welrovik.app.kharidon.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowOnEndListener extends AnimatorListenerAdapter {

    final FollowingPage panel;
    final boolean showWhenDone;

    ShowOnEndListener(FollowingPage page, boolean show) {
        super();
        panel = page;
        showWhenDone = show;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        panel.loadingLayout.setVisibility(showWhenDone ? View.VISIBLE : View.GONE);
    }

}

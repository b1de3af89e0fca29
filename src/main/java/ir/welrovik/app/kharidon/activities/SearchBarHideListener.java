/*
 * Shows or hides the search screen's content layout when an animation ends. A hide value of true
 * gives GONE, so the layout disappears only after the animation has finished.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SearchBarHideListener extends AnimatorListenerAdapter {
    final boolean hide;
    final ActivitySearch search;

    SearchBarHideListener(ActivitySearch parent, boolean hide) {
        this.search = parent;
        this.hide = hide;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.search.layoutContent.setVisibility(this.hide ? View.GONE : View.VISIBLE);
    }
}

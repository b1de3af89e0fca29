/*
 * Shows or hides the search screen's loading layout once an animation ends. When show is false,
 * the layout is hidden only after the animation finishes.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SearchPanelShowListener extends AnimatorListenerAdapter {
    final boolean show;
    final ActivitySearch search;

    SearchPanelShowListener(ActivitySearch parent, boolean show) {
        this.search = parent;
        this.show = show;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.search.layoutLoading.setVisibility(this.show ? View.VISIBLE : View.GONE);
    }
}

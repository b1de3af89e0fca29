/*
 * When the loading indicator's fade animation ends, sets its final visibility: visible when
 * visible is true and gone otherwise, matching what FeedFragment.setLoadingVisible set before the
 * fade.
 */
package ir.welrovik.app.kharidon.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FeedLoadingFadeListener extends AnimatorListenerAdapter {
    final FeedFragment fragment;
    final boolean visible;

    FeedLoadingFadeListener(FeedFragment feedFragment, boolean visible) {
        fragment = feedFragment;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

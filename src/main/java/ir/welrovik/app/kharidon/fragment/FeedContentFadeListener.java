/*
 * When the feed list's fade animation ends, sets the list's final visibility: gone while loading
 * and visible otherwise, the same state FeedFragment.setLoadingVisible already set before the
 * fade.
 */
package ir.welrovik.app.kharidon.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FeedContentFadeListener extends AnimatorListenerAdapter {
    final FeedFragment fragment;
    final boolean loading;

    FeedContentFadeListener(FeedFragment feedFragment, boolean loading) {
        fragment = feedFragment;
        this.loading = loading;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.feedList.setVisibility(loading ? View.GONE : View.VISIBLE);
    }
}

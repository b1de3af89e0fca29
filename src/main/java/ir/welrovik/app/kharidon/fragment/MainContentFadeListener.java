/*
 * When the main content list's fade animation ends, sets the list's final visibility: gone while
 * loading and visible otherwise, as MainFragment.setLoadingVisible already set.
 */
package ir.welrovik.app.kharidon.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class MainContentFadeListener extends AnimatorListenerAdapter {
    final MainFragment fragment;
    final boolean loading;

    MainContentFadeListener(MainFragment mainFragment, boolean loading) {
        fragment = mainFragment;
        this.loading = loading;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.contentList.setVisibility(loading ? View.GONE : View.VISIBLE);
    }
}

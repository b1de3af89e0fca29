package ir.welrovik.app.kharidon.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FeedContentFadeListener extends AnimatorListenerAdapter {
    final FeedFragment fragment;
    final boolean visible;

    FeedContentFadeListener(FeedFragment feedFragment, boolean visible) {
        fragment = feedFragment;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.feedList.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
}

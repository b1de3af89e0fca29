package ir.welrovik.app.kharidon.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class MainContentFadeListener extends AnimatorListenerAdapter {
    final MainFragment fragment;
    final boolean visible;

    MainContentFadeListener(MainFragment mainFragment, boolean visible) {
        fragment = mainFragment;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.contentList.setVisibility(visible ? View.GONE : View.VISIBLE);
    }
}

/*
 * When the loading indicator's fade animation ends, sets its final visibility: visible when
 * visible is true and gone otherwise, matching MainFragment.setLoadingVisible.
 */
package ir.welrovik.app.kharidon.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class MainLoadingFadeListener extends AnimatorListenerAdapter {
    final MainFragment fragment;
    final boolean visible;

    MainLoadingFadeListener(MainFragment mainFragment, boolean visible) {
        fragment = mainFragment;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

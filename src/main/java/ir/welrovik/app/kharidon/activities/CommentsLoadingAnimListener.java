/*
 * When an animation ends, sets the comments screen's loadingLayout to VISIBLE if this listener was
 * built with shown true, otherwise to GONE, so the change waits for the animation to finish.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class CommentsLoadingAnimListener extends AnimatorListenerAdapter {
    final ActivityComments comments;
    final boolean shown;

    CommentsLoadingAnimListener(ActivityComments comments, boolean shown) {
        this.comments = comments;
        this.shown = shown;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        comments.loadingLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}

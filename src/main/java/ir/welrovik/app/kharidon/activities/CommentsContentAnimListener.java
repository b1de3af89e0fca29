/*
 * When an animation ends, sets the comments screen's contentLayout to GONE if this listener was
 * built with hidden true, otherwise to VISIBLE, so the change waits for the animation to finish.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class CommentsContentAnimListener extends AnimatorListenerAdapter {
    final ActivityComments comments;
    final boolean hidden;

    CommentsContentAnimListener(ActivityComments comments, boolean hidden) {
        this.comments = comments;
        this.hidden = hidden;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        comments.contentLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}

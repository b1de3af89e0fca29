/*
 * Animator end callback for ActivityFindFriends' content layout. The visibility is applied only
 * after the animation finishes, so the layout keeps its current state while the animation runs.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * At animation end, sets the friends content layout to GONE when hidden, otherwise VISIBLE.
 */
class FindFriendsContentAnimListener extends AnimatorListenerAdapter {
    final ActivityFindFriends activity;
    final boolean hidden;

    FindFriendsContentAnimListener(ActivityFindFriends activity, boolean hidden) {
        this.activity = activity;
        this.hidden = hidden;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE rather than INVISIBLE, so the hidden content frees its space for the other views.
        activity.contentLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}

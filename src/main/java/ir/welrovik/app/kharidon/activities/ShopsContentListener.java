/*
 * Animation-end hook for the shop list content layout: at the end of the animation it becomes GONE
 * when hidden is true and VISIBLE otherwise.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShopsContentListener extends AnimatorListenerAdapter
{
    final ActivityShops activity;
    final boolean hidden;

    @Override
    public void onAnimationEnd(Animator animator)
    {
        activity.layoutContent.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    ShopsContentListener(ActivityShops activityShops, boolean flag)
    {
        activity = activityShops;
        hidden = flag;
    }
}

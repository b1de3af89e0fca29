/*
 * Animation-end hook for the shop list loading layout: at the end of the animation it becomes
 * VISIBLE when visible is true and GONE otherwise.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShopsLoadingListener extends AnimatorListenerAdapter
{
    final ActivityShops activity;
    final boolean visible;

    @Override
    public void onAnimationEnd(Animator animator)
    {
        activity.layoutLoading.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    ShopsLoadingListener(ActivityShops activityShops, boolean flag)
    {
        activity = activityShops;
        visible = flag;
    }
}

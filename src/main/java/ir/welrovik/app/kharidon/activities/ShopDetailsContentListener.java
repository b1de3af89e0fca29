/*
 * Animation-end hook for the shop details content layout. When the animation finishes it sets the
 * layout to GONE if built with hidden true, otherwise to VISIBLE, so visibility changes only after
 * the animation ends.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShopDetailsContentListener extends AnimatorListenerAdapter
{
    final ActivityShopDetails activity;
    final boolean hidden;

    @Override
    public void onAnimationEnd(Animator animator)
    {
        activity.contentLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    ShopDetailsContentListener(ActivityShopDetails activityShopDetails, boolean flag)
    {
        activity = activityShopDetails;
        hidden = flag;
    }
}

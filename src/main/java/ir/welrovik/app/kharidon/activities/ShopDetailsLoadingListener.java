/*
 * Animation-end hook for the shop details loading layout. When the animation finishes it sets the
 * layout to VISIBLE if built with visible true, otherwise to GONE, so visibility changes only
 * after the animation ends.
 */
package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShopDetailsLoadingListener extends AnimatorListenerAdapter
{
    final ActivityShopDetails activity;
    final boolean visible;

    @Override
    public void onAnimationEnd(Animator animator)
    {
        activity.loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    ShopDetailsLoadingListener(ActivityShopDetails activityShopDetails, boolean flag)
    {
        activity = activityShopDetails;
        visible = flag;
    }
}

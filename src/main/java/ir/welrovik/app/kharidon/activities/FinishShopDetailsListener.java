/*
 * Click handler that finishes the shop details activity it was built with, returning the user to
 * whichever screen lies beneath it.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class FinishShopDetailsListener
        implements android.view.View.OnClickListener
{
    final ActivityShopDetails activity;

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }

    FinishShopDetailsListener(ActivityShopDetails activityShopDetails)
    {
        activity = activityShopDetails;
    }
}

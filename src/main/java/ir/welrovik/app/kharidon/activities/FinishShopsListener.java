/*
 * Click handler that closes the shop list screen by finishing the ActivityShops instance passed to
 * its constructor.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class FinishShopsListener
        implements android.view.View.OnClickListener
{
    final ActivityShops activity;

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }

    FinishShopsListener(ActivityShops activityShops)
    {
        activity = activityShops;
    }
}

/*
 * Wraps a call to collapseDescription on the shop details activity with a fixed description view
 * and more button, so the collapse can be handed over as a Runnable and run later.
 */
package ir.welrovik.app.kharidon.activities;

import android.widget.Button;
import android.widget.TextView;

class CollapseDescriptionRunnable
        implements Runnable
{
    final ActivityShopDetails activity;
    final TextView descView;
    final Button moreButton;

    @Override
    public void run()
    {
        activity.collapseDescription(descView, moreButton);
    }

    CollapseDescriptionRunnable(ActivityShopDetails activityShopDetails, TextView textView, Button button)
    {
        activity = activityShopDetails;
        descView = textView;
        moreButton = button;
    }
}

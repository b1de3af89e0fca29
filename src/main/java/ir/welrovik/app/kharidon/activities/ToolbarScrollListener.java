package ir.welrovik.app.kharidon.activities;

import android.support.v7.widget.Toolbar;

import ir.welrovik.app.kharidon.callback.ScrollListener;
import ir.welrovik.app.kharidon.customs.CustomScrollView;

class ToolbarScrollListener
        implements ScrollListener
{
    final ActivityShopDetails activity;
    final Toolbar toolbar;

    // Fades the toolbar in as the header scrolls away, capped at full opacity
    @Override
    public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldX, int oldY)
    {
        // Treats y as the scroll offset. E.g. 150 over a 300 gap gives 0.5. A zero gap gives
        // Infinity or NaN, and both fall through to full opacity.
        float alpha = (float)y / (activity.headerPager.getBottom() - toolbar.getBottom());
        if (alpha <= 1.0F)
        {
            activity.updateToolbarAlpha(alpha, toolbar);
            return;
        } else
        {
            activity.updateToolbarAlpha(1.0F, toolbar);
            return;
        }
    }

    ToolbarScrollListener(ActivityShopDetails activityShopDetails, Toolbar toolbar)
    {
        activity = activityShopDetails;
        this.toolbar = toolbar;
    }
}

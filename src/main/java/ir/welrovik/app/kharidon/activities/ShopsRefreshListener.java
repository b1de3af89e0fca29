/*
 * Swipe-to-refresh handler for the shop list. It empties items, resets mPage and loadingMore, and
 * sends the shop request again tagged with the current offset, which ShopsResponseListener
 * requires before it accepts the reply.
 */
package ir.welrovik.app.kharidon.activities;

class ShopsRefreshListener
        implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener
{
    final ActivityShops activity;

    @Override
    public void onRefresh()
    {
        activity.items.clear();
        activity.mAdapter.notifyDataSetChanged();
        activity.mPage = 0;
        activity.loadingMore = false;
        activity.apiRequest = activity.shopsRequest().setRequestCode(activity.offset);
        activity.apiRequest.execute(activity.apiCallback);
    }

    ShopsRefreshListener(ActivityShops activityShops)
    {
        activity = activityShops;
    }
}

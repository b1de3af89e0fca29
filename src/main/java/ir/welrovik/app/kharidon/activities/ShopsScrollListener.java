package ir.welrovik.app.kharidon.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import ir.welrovik.app.kharidon.AppUtils;

class ShopsScrollListener extends android.support.v7.widget.RecyclerView.OnScrollListener
{
    final ActivityShops activity;
    final android.support.v7.widget.GridLayoutManager layoutManager;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        super.onScrollStateChanged(recyclerView, newState);
    }

    // Loads the next page once the list is scrolled close to its end
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        int visibleItemCount = layoutManager.getChildCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        // Skips unless adapter.getItemCount() is at least 20, visibleItemCount + firstVisibleItem exceeds both adapter.getItemCount() minus 3 and
        // pageIndex, nothing is loading, and the network is up. E.g. with 20, the sum must reach 18.
        if (activity.mAdapter.getItemCount() < 20 || visibleItemCount + firstVisibleItem <= activity.mAdapter.getItemCount() - 3 || activity.loadingMore || activity.refreshing || ! AppUtils.isNetworkAvailable() || visibleItemCount + firstVisibleItem <= activity.mPage)
        {
            return;
        } else
        {
            // Recording this position stops the same position from triggering twice.
            activity.mPage = activity.mAdapter.getItemCount();
            // Advancing offset makes replies from earlier requests fail the response listener's
            // request-code check.
            activity.offset = activity.offset + 1;
            activity.shopsRequest().setRequestCode(activity.offset).execute(activity.apiCallback);
            // Blocks further loads until the matching reply clears the flag.
            activity.refreshing = true;
            activity.loading.setVisibility(View.VISIBLE);
            return;
        }
    }

    ShopsScrollListener(ActivityShops activityShops, android.support.v7.widget.GridLayoutManager layoutManager)
    {
        activity = activityShops;
        this.layoutManager = layoutManager;
    }
}

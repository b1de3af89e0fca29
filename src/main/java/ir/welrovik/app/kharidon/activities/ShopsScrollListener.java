package ir.welrovik.app.kharidon.activities;

import android.support.v7.widget.RecyclerView;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.KharidonApplication;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.callback.ItemListener;

class ShopsScrollListener extends android.support.v7.widget.dn
{
    final ActivityShops activity;
    final android.support.v7.widget.bo layoutManager;

    @Override
    public void a(RecyclerView recyclerview, int i)
    {
        super.a(recyclerview, i);
    }

    // Loads the next page once the list is scrolled close to its end
    @Override
    public void a(RecyclerView recyclerview, int i, int j)
    {
        i = layoutManager.j();
        int k = layoutManager.p();
        // Skips unless adapter.a() is at least 20, i + k exceeds both adapter.a() minus 3 and
        // pageIndex, nothing is loading, and the network is up. E.g. with 20, i + k must reach 18.
        if (activity.adapter.a() < 20 || i + k <= activity.adapter.a() + -3 || activity.isLoadingMore || activity.isRefreshing || ! AppUtils.isNetworkAvailable() || i + k <= activity.pageIndex)
        {
            return;
        } else
        {
            // Recording this position stops the same position from triggering twice.
            activity.pageIndex = activity.adapter.a();
            // Advancing offset makes replies from earlier requests fail the response listener's
            // request-code check.
            activity.offset = activity.offset + 1;
            (new ServerRequest(KharidonApplication.currentActivity, "http://marketplace.example/webservices/shopsList")).addParam("categoryId", (Object) activity.categoryId).addParam("loadedCount", Integer.valueOf(activity.items.size())).addParam("cityId", (Object) KharidonApplication.preferences.getString("cityId", "1")).setRequestCode(activity.offset).execute(new ItemListener[] {
                    activity.callback
            });
            // Blocks further loads until the matching reply clears the flag.
            activity.isRefreshing = true;
            activity.loadingView.setVisibility(0);
            return;
        }
    }

    ShopsScrollListener(ActivityShops activityShops, android.support.v7.widget.bo bo)
    {
        activity = activityShops;
        layoutManager = bo;
    }
}

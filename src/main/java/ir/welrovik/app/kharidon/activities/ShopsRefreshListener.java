package ir.welrovik.app.kharidon.activities;

import ir.welrovik.app.kharidon.KharidonApplication;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.callback.ItemListener;

class ShopsRefreshListener
        implements android.support.v4.widget.by
{
    final ActivityShops activity;

    @Override
    public void a()
    {
        // Cleared first, so loadedCount is sent as 0 and the reply fills the list from the start.
        activity.items.clear();
        activity.adapter.c();
        // Keeps the current offset as the request code, so this reply passes the offset check.
        activity.apiRequest = (new ServerRequest(KharidonApplication.currentActivity, "http://marketplace.example/webservices/shopsList")).addParam("categoryId", (Object) activity.categoryId).addParam("loadedCount", Integer.valueOf(activity.items.size())).addParam("cityId", (Object) KharidonApplication.preferences.getString("cityId", "1")).setRequestCode(activity.offset);
        activity.apiRequest.execute(new ItemListener[] {
                activity.callback
        });
    }

    ShopsRefreshListener(ActivityShops activityShops)
    {
        activity = activityShops;
    }
}

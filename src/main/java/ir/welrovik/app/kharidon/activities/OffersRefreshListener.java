/*
 * Pull-to-refresh handler for the offers list. It empties the shared items list and refreshes the
 * adapter, and resets page, loading and refreshing so pagination can run again. It then requests
 * the first page with a loadedCount of zero, storing the request on the activity.
 */
package ir.welrovik.app.kharidon.activities;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;

class OffersRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {

    final ActivityOffers offers;


    OffersRefreshListener(ActivityOffers offers) {
        this.offers = offers;
    }

    @Override
    public void onRefresh() {
        offers.items.clear();
        offers.adapter.notifyDataSetChanged();
        offers.page = 0;
        offers.loading = offers.refreshing = false;
        offers.request = new ServerRequest(G.currentActivity, "http://dealsite.example/webservices/offersList")
                .addParam("cityId", G.preferences.getString("cityId", "1"))
                .addParam("loadedCount", offers.items.size());
        offers.request.execute(offers.responseListener);
    }
}

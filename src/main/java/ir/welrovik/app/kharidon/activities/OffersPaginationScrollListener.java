/*
 * Loads the next page of offers when the user scrolls near the end of the list. On each scroll it
 * checks, in order, the list size and position, whether a load or end-of-list state is active,
 * network availability, and the position of the last request. Only when every check passes does it
 * send one offersList request. It then marks the activity as loading until OffersResponseListener
 * clears that flag.
 */
package ir.welrovik.app.kharidon.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;

class OffersPaginationScrollListener extends RecyclerView.OnScrollListener {
    final ActivityOffers offers;
    final LinearLayoutManager layoutManager;

    OffersPaginationScrollListener(ActivityOffers offers, LinearLayoutManager layoutManager) {
        this.offers = offers;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        // Adds the visible child count to the first visible position to get one past the last
        // visible item; for example, first 10 with 8 children gives 18.
        int lastVisible = layoutManager.getChildCount();
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        lastVisible += firstVisible;
        // Nothing happens until adapter.getItemCount() reaches 20 and getChildCount() plus findFirstVisibleItemPosition() exceeds adapter.getItemCount() minus
        // 3; at 20 that sum must reach 18.
        if (offers.adapter.getItemCount() < 20 || ( lastVisible <= offers.adapter.getItemCount() - 3))
            return;
        G.logMessage("first level start");
        // loading is set below while a request is in flight. refreshing is set to true by
        // OffersResponseListener once a page comes back empty. Either flag stops paging, until a
        // pull-to-refresh resets both.
        if (offers.loading || offers.refreshing) {

            G.logMessage("on recieving");
            return;
        }
        if (!AppUtils.isNetworkAvailable()) {
            return;
        }

        G.logMessage("second level start");

        // page holds adapter.getItemCount() from the last request, so the same position cannot trigger it
        // twice.
        if (lastVisible <= offers.page)
            return;

        offers.page = offers.adapter.getItemCount();
        G.logMessage("recieve start");
        // loadedCount sends the current item count as the offset. cityId is read from preferences,
        // falling back to "1" when unset.
        new ServerRequest(G.currentActivity, "http://dealsite.example/webservices/offersList")
                .addParam("loadedCount", offers.items.size())
                .addParam("cityId", G.preferences.getString("cityId", "1"))
                .execute(offers.responseListener);

        // Setting loading makes later scroll events return early.
        // OffersResponseListener.onItemAdded clears it and hides the progress view again.
        offers.loading = true;
        offers.progress.setVisibility(View.VISIBLE);
    }
}

package ir.welrovik.app.kharidon.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.KharidonApplication;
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

        int index = layoutManager.j();
        int top = layoutManager.p();
        index += top;
        // Nothing happens until adapter.a() reaches 20 and j() plus p() exceeds adapter.a() minus
        // 3; at 20 that sum must reach 18.
        if (offers.adapter.a() < 20 || ( index <= offers.adapter.a() - 3))
            return;
        KharidonApplication.logMessage("first level start");
        // loading stays set until the response listener clears it; refreshing, set by an empty
        // page, blocks further requests.
        if (offers.loading || offers.refreshing) {

            KharidonApplication.logMessage("on recieving");
            return;
        }
        if (!AppUtils.isNetworkAvailable()) {
            return;
        }

        KharidonApplication.logMessage("second level start");

        // page holds adapter.a() from the last request, so the same position cannot trigger it
        // twice.
        if (index <= offers.page)
            return;

        offers.page = offers.adapter.a();
        KharidonApplication.logMessage("recieve start");
        // loadedCount sends how many offers are already held.
        new ServerRequest(KharidonApplication.currentActivity, "http://dealsite.example/webservices/offersList")
                .addParam("loadedCount", offers.items.size())
                .execute(offers.responseListener);

        offers.loading = true;
        offers.progress.setVisibility(View.VISIBLE);
    }
}

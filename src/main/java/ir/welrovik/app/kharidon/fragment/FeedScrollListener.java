package ir.welrovik.app.kharidon.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.dn;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.KharidonApplication;
import ir.welrovik.app.kharidon.ServerRequest;

class FeedScrollListener extends dn {
    final FeedFragment fragment;
    final LinearLayoutManager layoutManager;

    FeedScrollListener(FeedFragment feedFragment, LinearLayoutManager linearLayoutManager) {
        fragment = feedFragment;
        layoutManager = linearLayoutManager;
    }

    @Override
    public void a(RecyclerView recyclerView, int dx) {
        super.a(recyclerView, dx);
    }

    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = layoutManager.j() + layoutManager.p();
        // Requests the next page once the list is scrolled close to its end
        if (fragment.adapter.a() >= 20 &&
                (totalItemCount > fragment.adapter.a() - 3) &&
                !fragment.allLoaded &&
                !fragment.isLoadingMore &&
                AppUtils.isNetworkAvailable() &&
                totalItemCount > fragment.lastRequestedCount){
            fragment.lastRequestedCount = fragment.adapter.a();
            if (fragment.isMain) {
                if (fragment.isCityFeed) {
                    fragment.apiRequest = new ServerRequest(KharidonApplication.currentActivity,"http://shop.example/webservices/cityFeeds")
                            .a("cityId", (Object) KharidonApplication.preferences.getString("cityId", "1"))
                            .a("loadedCount", fragment.feeds.size());
                } else {
                    fragment.apiRequest = new ServerRequest(KharidonApplication.currentActivity,"http://shop.example/webservices/userFeeds")
                            .a(AppUtils.buildUserBundle())
                            .a("loadedCount", fragment.feeds.size());
                }
            } else
                fragment.apiRequest = new ServerRequest(KharidonApplication.currentActivity,"http://shop.example/webservices/userProfileFeeds")
                        .a(AppUtils.buildUserBundle())
                        .a("userId", (Object) fragment.h().getString("userId"))
                        .a("loadedCount", fragment.feeds.size());
            fragment.apiRequest.execute(fragment.responseCallback);
            fragment.isLoadingMore = true;
        }
    }
}

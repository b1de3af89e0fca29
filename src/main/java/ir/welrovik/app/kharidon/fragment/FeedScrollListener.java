/*
 * Pages the feed list: on each scroll it checks whether the end is near, then rebuilds the request
 * FeedFragment made for its mode with loadedCount set to the items held. It sends that request to
 * the fragment's shared callback. lastRequestedCount and isLoadingMore keep a single page request
 * open at a time.
 */
package ir.welrovik.app.kharidon.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;

class FeedScrollListener extends RecyclerView.OnScrollListener {
    final FeedFragment fragment;
    final LinearLayoutManager layoutManager;

    FeedScrollListener(FeedFragment feedFragment, LinearLayoutManager linearLayoutManager) {
        fragment = feedFragment;
        layoutManager = linearLayoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // First visible position plus child count is the position just past the last visible row.
        // For example, 20 items with row 15 first and 4 rows on screen gives 19, which is above 20
        // − 3 = 17. If 19 also exceeds lastRequestedCount, a page is requested. A list of fewer
        // than 20 items never pages.
        int totalItemCount = layoutManager.getChildCount() + layoutManager.findFirstVisibleItemPosition();
        // Requests the next page once the list is scrolled close to its end
        if (fragment.adapter.getItemCount() >= 20 &&
                (totalItemCount > fragment.adapter.getItemCount() - 3) &&
                !fragment.allLoaded &&
                !fragment.isLoadingMore &&
                AppUtils.isNetworkAvailable() &&
                totalItemCount > fragment.lastRequestedCount){
            // Saving the current count means the next request needs a position past it, which is
            // reachable only after new items arrive.
            fragment.lastRequestedCount = fragment.adapter.getItemCount();
            if (fragment.isMain) {
                if (fragment.isCityFeed) {
                    fragment.apiRequest = new ServerRequest(G.currentActivity,"http://shop.example/webservices/cityFeeds")
                            .addParam("cityId", G.preferences.getString("cityId", "1"))
                            .addParam("loadedCount", fragment.feeds.size());
                } else {
                    fragment.apiRequest = new ServerRequest(G.currentActivity,"https://shop.example/webservices/userFeeds")
                            .addBundleParams(AppUtils.buildUserBundle())
                            .addParam("loadedCount", fragment.feeds.size());
                }
            } else
                fragment.apiRequest = new ServerRequest(G.currentActivity,"https://shop.example/webservices/userProfileFeeds")
                        .addBundleParams(AppUtils.buildUserBundle())
                        .addParam("userId", fragment.getArguments().getString("userId"))
                        .addParam("loadedCount", fragment.feeds.size());
            fragment.apiRequest.execute(fragment.responseCallback);
            fragment.isLoadingMore = true;
        }
    }
}

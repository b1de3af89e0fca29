/*
 * Requests the next page of followings as the user nears the end of the list. Each scroll computes
 * the position just past the last visible row. A request is sent when at least 20 items are shown,
 * that position is within the last two, nothing is loading, the network is up and the position
 * passed the count at the last request. Before sending, it records the count and advances the
 * page, so the reply's request code matches.
 */
package ir.welrovik.app.kharidon.adapters;

import android.support.v7.widget.RecyclerView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;

class FollowingScrollListener extends RecyclerView.OnScrollListener {

    final FollowingPage page;

    FollowingScrollListener(FollowingPage followingPage) {
        page = followingPage;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // position just past the last visible item
        int pastItems = page.layoutManager.getChildCount() + page.layoutManager.findFirstVisibleItemPosition();

        // Example: with 20 items, 6 rows visible and the first at 12, pastItems is 18, which
        // exceeds 17 and passes the check.
        if (page.adapter.getItemCount() >= 20 && pastItems > page.adapter.getItemCount() - 3) {
            if (!page.allLoaded) {
                if (!page.loadingMore && AppUtils.isNetworkAvailable()) {
                    // After a request made at 20 items, lastRequestCount is 20, so nothing more is
                    // sent until more rows arrive and the scroll passes 20.
                    if (pastItems > page.lastRequestCount) {
                        page.lastRequestCount = page.adapter.getItemCount();
                        page.page++;

                        new ServerRequest(G.currentActivity, "http://market.example/webservices/followingsList")
                                .addParam("userId", page.owner.userId)
                                .addParam("loadedCount", page.items.size())
                                .addParam("type", page.type)
                                .setRequestCode(page.page)
                                .execute(page.callback);
                        // FollowingListCallback clears this flag when its onItemAdded runs.
                        page.loadingMore = true;
                    }
                }
            } else {
                // Once everything is loaded, this toast is shown on every scroll event near the
                // end.
                G.showToast(page.context.getString(R.string.following_no_following));
            }
        }
    }

}

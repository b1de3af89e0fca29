/*
 * Loads further followers pages as the list is scrolled near its end. It shares offset, page,
 * loading and refreshing with ActivityFollowers and its request listener. A new request bumps page
 * and sets loading, and the reply clears loading only when its id matches page.
 */
package ir.welrovik.app.kharidon.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;

class FollowersScrollListener extends android.support.v7.widget.RecyclerView.OnScrollListener {
    final ActivityFollowers activity;
    final LinearLayoutManager layoutManager;

    FollowersScrollListener(ActivityFollowers activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        super.onScrollStateChanged(recyclerView, state);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // This is one past the last visible position. For example, first visible 15 with 5
        // children gives 20.
        int lastVisibleItem = this.layoutManager.getChildCount() + this.layoutManager.findFirstVisibleItemPosition();
        // request the next page once the list nears its end
        if (this.activity.adapter.getItemCount() >= 20) {
            // With 20 items, values above 17 qualify, so the request fires once the row at index
            // 17 is on screen.
            if (lastVisibleItem > this.activity.adapter.getItemCount() - 3) {
                if (!this.activity.refreshing) {
                    // offset records getItemCount() before each request, so the same scroll position cannot
                    // fire a second request.
                    if (!this.activity.loading && AppUtils.isNetworkAvailable() && lastVisibleItem > this.activity.offset) {
                        this.activity.offset = this.activity.adapter.getItemCount();
                        // page numbers the request, and the request listener uses it to drop
                        // replies to earlier pages.
                        this.activity.page++;
                        new ServerRequest(G.currentActivity, "http://app.example/webservices/followersList")
                                .addParam("id", this.activity.userId)
                                .addParam("loadedCount", this.activity.followers.size())
                                .addParam("type", this.activity.followType)
                                .setRequestCode(this.activity.page)
                                .execute(this.activity.listener);
                        this.activity.loading = true;
                        this.activity.progressLoading.setVisibility(View.VISIBLE);
                    }
                } else {
                    // refreshing true means an earlier reply reached the end of the list, so
                    // scrolling near the end only shows a toast.
                    G.showToast(this.activity.getString(R.string.follower_no_follower));
                }
            }
        }
    }
}

/*
 * Restarts the followers list from the first page on a swipe refresh: it empties the list, resets
 * the paging state it shares with the scroll listener, and sends a new request.
 */
package ir.welrovik.app.kharidon.activities;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;

class FollowersRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    final ActivityFollowers activity;

    FollowersRefreshListener(ActivityFollowers activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Clearing first makes loadedCount below equal 0, so the request asks from the start.
        // Setting refreshing to false lets paging run again after an earlier reply ended it.
        this.activity.followers.clear();
        this.activity.offset = 0;
        this.activity.refreshing = false;
        this.activity.adapter.notifyDataSetChanged();
        this.activity.request = new ServerRequest(G.currentActivity, "http://app.example/webservices/followersList")
                .addParam("id", this.activity.userId)
                .addParam("loadedCount", this.activity.followers.size())
                .addParam("type", this.activity.followType)
                .setRequestCode(this.activity.page);
        this.activity.request.execute(this.activity.listener);
    }
}

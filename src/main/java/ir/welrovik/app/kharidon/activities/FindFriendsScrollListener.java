package ir.welrovik.app.kharidon.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;

class FindFriendsScrollListener extends android.support.v7.widget.RecyclerView.OnScrollListener {
    final ActivityFindFriends activity;
    final LinearLayoutManager layoutManager;

    FindFriendsScrollListener(ActivityFindFriends activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Request the next page once the list is scrolled close to its end
        int lastVisibleItem = layoutManager.getChildCount() + layoutManager.findFirstVisibleItemPosition();
        // Needs getItemCount() of at least 20 and lastVisibleItem above getItemCount() minus 3; with getItemCount() at 20, that
        // means from 18 onward.
        if (activity.friendsAdapter.getItemCount() >= 20 && lastVisibleItem > activity.friendsAdapter.getItemCount() - 3) {
            if (activity.isLastPage) {
                // Once the last page is reached, every qualifying scroll event shows the
                // no-more-results toast.
                G.showToast(activity.getString(R.string.search_no_search));
            } else if (!activity.isLoadingMore && AppUtils.isNetworkAvailable()) {
                // pageIndex records getItemCount() at the last request, so each size triggers at most one
                // request.
                if (lastVisibleItem > activity.pageIndex) {
                    activity.pageIndex = activity.friendsAdapter.getItemCount();
                    activity.loadedCount++;
                    activity.showLoading(true);
                    new ServerRequest(G.currentActivity, "https://storefront.example/webservices/searchUser").addParam("loadedCount", activity.foundUsers.size()).addParam("search", activity.searchEdit.getText().toString()).setRequestCode(activity.loadedCount).execute(activity.responseListener);
                    // Set after the request starts; while true, further scroll events send
                    // nothing.
                    activity.isLoadingMore = true;
                }
            }
        }
    }
}

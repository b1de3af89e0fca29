package ir.welrovik.app.kharidon.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;

class FindFriendsScrollListener extends android.support.v7.widget.dn {
    final ActivityFindFriends activity;
    final LinearLayoutManager layoutManager;

    FindFriendsScrollListener(ActivityFindFriends activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void a(RecyclerView recyclerView, int newState) {
        super.a(recyclerView, newState);
    }

    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
        // Request the next page once the list is scrolled close to its end
        int lastVisibleItem = layoutManager.j() + layoutManager.p();
        // Needs a() of at least 20 and lastVisibleItem above a() minus 3; with a() at 20, that
        // means from 18 onward.
        if (activity.friendsAdapter.a() >= 20 && lastVisibleItem > activity.friendsAdapter.a() - 3) {
            if (activity.isLastPage) {
                // Once the last page is reached, every qualifying scroll event shows the
                // no-more-results toast.
                G.showToast(activity.getString(R.string.search_no_search));
            } else if (!activity.isLoadingMore && AppUtils.isNetworkAvailable()) {
                // pageIndex records a() at the last request, so each size triggers at most one
                // request.
                if (lastVisibleItem > activity.pageIndex) {
                    activity.pageIndex = activity.friendsAdapter.a();
                    activity.loadedCount++;
                    activity.showLoading(true);
                    new ServerRequest(G.currentActivity, "https://storefront.example/webservices/searchUser").addParam("loadedCount", Integer.valueOf(0)).addParam("search", (Object) activity.searchEdit.getText().toString()).setRequestCode(activity.loadedCount).execute(activity.responseListener);
                    // Set after the request starts; while true, further scroll events send
                    // nothing.
                    activity.isLoadingMore = true;
                }
            }
        }
    }
}

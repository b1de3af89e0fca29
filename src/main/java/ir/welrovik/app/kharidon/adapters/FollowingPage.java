/*
 * Holds the state of one tab of the followings pager: its item list, paging counters, type and
 * views. loadTab sets the type from the tab index, attaches a FollowingAdapter over items, shows
 * the loading view and sends the first followingsList request with page as its request code. It
 * then registers a FollowingScrollListener for later pages. FollowingListCallback and
 * FollowingScrollListener read and write page, loadingMore, allLoaded and lastRequestCount
 * directly, so these fields are paging state shared by all three classes.
 */
package ir.welrovik.app.kharidon.adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.callback.ItemListener;

import java.util.ArrayList;

class FollowingPage {

    final FollowingPagerAdapter owner;
    FollowingAdapter adapter;
    ArrayList items;
    /**
     * Current page number, sent as the request code. The scroll listener increments it before each
     * new request, and the callback ignores replies whose code differs.
     */
    int page;
    /**
     * Item count at the last load-more request. A further request is sent only when the scrolled
     * position passes it.
     */
    int lastRequestCount;
    boolean loadingMore;
    boolean allLoaded;
    /**
     * Set to "user" or "shop" by loadTab; a tab index other than 0 or 1 leaves it as "".
     */
    String type;
    ItemListener callback;

    LinearLayout loadingLayout;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    Context context;

    public FollowingPage(FollowingPagerAdapter ownerAdapter, View view) {
        owner = ownerAdapter;
        items = new ArrayList();
        page = 0;
        lastRequestCount = 0;
        loadingMore = false;
        allLoaded = false;
        type = "";
        callback = new FollowingListCallback(this);

        loadingLayout = (LinearLayout) view.findViewById(R.id.layoutLoading);
        recyclerView = (RecyclerView) view.findViewById(R.id.rcContent);
        // Replaces the list's layout params so that it fills its parent in both directions.
        recyclerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The view's context is taken here and later used for resources in showLoading and for
        // strings in the callbacks.
        context = view.getContext();
    }

    public void loadTab(int tab) {
        switch (tab) {
            case 0:
                type = "user";
                break;
            case 1:
                type = "shop";
                break;
        }

        adapter = new FollowingAdapter(items);
        recyclerView.setAdapter(adapter);
        showLoading(true);

        // For a new page, loadedCount is 0 and the request code is 0.
        new ServerRequest(G.currentActivity, "http://market.example/webservices/followingsList")
                .addParam("userId", owner.userId)
                .addParam("loadedCount", items.size())
                .addParam("type", type)
                .setRequestCode(page)
                .execute(callback);

        // Each loadTab call adds another scroll listener to the same RecyclerView.
        recyclerView.addOnScrollListener(new FollowingScrollListener(this));
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    void showLoading(final boolean loading) {
        // On API 13 and later, visibility switches at once and alpha fades over the system's short
        // animation time. The end listeners receive the same flag.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = context.getResources().getInteger(android.R.integer.config_shortAnimTime);

            recyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
            recyclerView.animate().setDuration(shortAnimTime).alpha(loading ? 0 : 1).setListener(new HideOnEndListener(this, loading));

            loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
            loadingLayout.animate().setDuration(shortAnimTime).alpha(loading ? 1 : 0).setListener(new ShowOnEndListener(this, loading));
        } else {
            // Older platforms just swap visibility, without animation.
            loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
        }
    }
}

/*
 * Shows a vertical list of offers fetched from a web service and rendered by OfferAdapter from the
 * shared items list. onCreate binds the toolbar, list, swipe-to-refresh and a pagination scroll
 * listener, then calls loadOffers. loadOffers sends the current item count and the stored city id,
 * so the server can return the next batch. The reply goes to OffersResponseListener, which, like
 * the refresh and scroll listeners, is given this activity and can reach its package-private
 * fields such as items, loading, refreshing and progress. setLoading cross-fades between the
 * loading and content layouts while a request is pending.
 */
package ir.welrovik.app.kharidon.activities;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.adapters.OfferAdapter;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.customs.CustomLoading;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.customs.ToolbarTitle;

import java.util.ArrayList;

public class ActivityOffers extends BaseActivity {

    RecyclerView recyclerView;
    OfferAdapter adapter;
    /**
     * Raw list shared by reference with the adapter. Its size is sent as loadedCount, so it also
     * acts as the paging offset.
     */
    ArrayList items = new ArrayList();
    int page = 0;
    /**
     * Package-private like the other state fields, so the listener classes given this activity can
     * read and update it.
     */
    boolean loading = false;
    LinearLayout contentLayout;
    LinearLayout loadingLayout;
    ServerRequest request;
    SwipeRefreshLayout swipeRefresh;
    boolean refreshing = false;
    CustomLoading progress;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_offers);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        ToolbarImageButton.create(ActivityOffers.this, toolbar, R.drawable.ic_back_white, Gravity.RIGHT, new FinishOffersClick(this));
        ToolbarTitle.create(ActivityOffers.this, R.string.offers, toolbar);

        contentLayout = (LinearLayout) findViewById(R.id.layoutContent);
        loadingLayout = (LinearLayout) findViewById(R.id.layoutLoading);
        recyclerView = (RecyclerView) findViewById(R.id.rcContent);

        // The adapter receives this same items instance, so rows appended to the list are the rows
        // it works from.
        adapter = new OfferAdapter(items, recyclerView);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe);
        progress = (CustomLoading) findViewById(R.id.prg);

        LinearLayoutManager layoutManager = new LinearLayoutManager(G.currentActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The first load runs with an empty list, so loadedCount is 0 and the first batch is
        // requested.
        loadOffers();

        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.BLACK, Color.GREEN);
        swipeRefresh.setOnRefreshListener(new OffersRefreshListener(this));

        // The scroll listener receives the same layout manager that was set on the list above, the
        // one that positions its rows.
        recyclerView.addOnScrollListener(new OffersPaginationScrollListener(this, layoutManager));
    }
	
	private void loadOffers() {
        setLoading(true);
        // loadedCount offsets the request: after 20 offers are listed, the next call sends 20.
        // cityId falls back to "1" when no city preference is stored.
        request = new ServerRequest(G.currentActivity, "http://store.example/webservices/offersList")
                .addParam("loadedCount", items.size())
                .addParam("cityId", G.preferences.getString("cityId", "1"));
        // The request is kept in a field, so it stays reachable after this method returns.
        request.execute(responseListener);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    void setLoading(boolean show) {
        // The fade only runs on API 13 and later; older releases only flip visibility in the else
        // branch.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility changes at once and the alpha animation runs alongside it. For example,
            // show=true hides the content immediately and fades the loading layout to alpha 1 over
            // the system short animation time.
            contentLayout.setVisibility(show ? View.GONE : View.VISIBLE);
            contentLayout.animate().setDuration(shortDuration).alpha(show ? 0 : 1).setListener(new OffersHideListener(this, show));

            loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            loadingLayout.animate().setDuration(shortDuration).alpha(show ? 1 : 0).setListener(new OffersShowListener(this, show));
        }
        else {
            loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            contentLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    ItemListener responseListener = new OffersResponseListener(this);
}

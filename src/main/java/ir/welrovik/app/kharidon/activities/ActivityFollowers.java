/*
 * Shows a pull-to-refresh, scrollable list of followers for the user whose id and follow type
 * arrive in the launching intent. onCreate sets up the toolbar and binds the followers list to a
 * FollowingAdapter. It then fires the first load and only afterwards attaches the scroll and
 * refresh listeners. loadFollowers posts the user id, the follow type and the number of followers
 * already loaded to the followers web service, tagged with page as its request code, and
 * FollowersRequestListener receives the reply. showLoading swaps the content and loading panes
 * while a request runs.
 */
package ir.welrovik.app.kharidon.activities;

import android.annotation.TargetApi;
import android.content.Intent;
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
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.adapters.FollowingAdapter;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.customs.CustomLoading;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.customs.ToolbarTitle;

import java.util.ArrayList;

public class ActivityFollowers extends BaseActivity {
    RecyclerView recyclerView;
    FollowingAdapter adapter;
    CustomLoading progressLoading;
    SwipeRefreshLayout swipeRefresh;
    LinearLayout layoutContent;
    LinearLayout layoutLoading;

    /**
     * This list backs the adapter, and its size is sent as loadedCount, so the server is asked
     * only for followers beyond those already held.
     */
    ArrayList followers = new ArrayList();

    ServerRequest request;
    int offset = 0;
    boolean loading = false, refreshing = false;
    /**
     * Sent as the request code of each followers request.
     */
    int page = 0;

    /**
     * Created along with the activity, so every request from this screen reports back to this one
     * listener object.
     */
    ItemListener listener = new FollowersRequestListener(this);
    String userId = "", followType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followers);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        ToolbarImageButton.create(this, toolbar, R.drawable.ic_back_white, Gravity.RIGHT, new FollowersBackClickListener(this));
        ToolbarTitle.create(this, R.string.followers, toolbar);

        layoutContent = (LinearLayout) findViewById(R.id.layoutContent);
        layoutLoading = (LinearLayout) findViewById(R.id.layoutLoading);
        recyclerView = (RecyclerView) findViewById(R.id.rcContent);
        progressLoading = (CustomLoading) findViewById(R.id.prg);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe);

        adapter = new FollowingAdapter(followers);

        LinearLayoutManager layoutManager = new LinearLayoutManager(G.currentActivity, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The first request goes out before the scroll and refresh listeners are attached.
        loadFollowers(getIntent());
        recyclerView.addOnScrollListener(new FollowersScrollListener(this, layoutManager));

        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.BLACK, Color.GREEN);
        swipeRefresh.setOnRefreshListener(new FollowersRefreshListener(this));

        new TypefaceApplier(getWindow().getDecorView(), G.typeface);

    }

    private void loadFollowers(Intent intent) {
        // The "id" and "type" extras supply the user and the kind of follow list to fetch.
        userId = intent.getStringExtra("id");
        followType = intent.getStringExtra("type");

        // An empty id skips the request entirely, so the loading pane never appears and the list
        // stays empty.
        if (!userId.equals("")) {
            showLoading(true);
            // With an empty list, loadedCount is 0, so the first call asks for the start of the
            // list.
            new ServerRequest(G.currentActivity,
                    "http://market.example/webservices/followersList")
                    .addParam("id", userId)
                    .addParam("loadedCount", followers.size())
                    .addParam("type", followType)
                    .setRequestCode(page)
                    .execute(listener);
        }
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    void showLoading(final boolean show) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility changes at once, and the alpha animation then fades the pane in or out;
            // each listener receives the same show flag.
            layoutContent.setVisibility(show ? View.GONE : View.VISIBLE);
            layoutContent.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new FollowersHideAnimListener(this, show));

            layoutLoading.setVisibility(show ? View.VISIBLE : View.GONE);
            layoutLoading.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new FollowersShowAnimListener(this, show));
        } else {
            // Below the API level that the animation path needs, the panes are switched by
            // visibility alone, with no fade.
            layoutLoading.setVisibility(show ? View.VISIBLE : View.GONE);
            layoutContent.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }


}

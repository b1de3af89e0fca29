/*
 * Shows a shop's comments in a vertical RecyclerView, fetched from the comments service using the
 * user bundle, the number already loaded, and the shop id passed in the "shopId" intent extra. The
 * comments list is the same instance given to CommentAdapter, so what the adapter shows is
 * whatever that list holds. Pull-to-refresh and scrolling are handed to CommentsRefreshListener
 * and CommentsScrollListener, which receive this activity (the scroll listener also gets the
 * layout manager). Each load fades the content out and a loading panel in.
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

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.adapters.CommentAdapter;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.customs.CustomLoading;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.customs.ToolbarTitle;

import java.util.ArrayList;

public class ActivityComments extends BaseActivity {

    LinearLayout contentLayout, loadingLayout;
    RecyclerView commentsList;
    SwipeRefreshLayout swipeRefresh;

    CommentAdapter commentsAdapter;

    /**
     * Shared with commentsAdapter. Its size is sent as loadedCount, so the first request sends 0.
     */
    ArrayList comments = new ArrayList<>();
    CustomLoading loadingIndicator;
    int pageIndex = 0;
    boolean isLoadingMore = false;
    boolean isLastPage = false;
    ServerRequest commentsTask;
    ItemListener responseListener = new CommentsCallback(this);
    String shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);

        //Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ToolbarImageButton.create(this, toolbar, R.drawable.ic_back_white, Gravity.RIGHT, new CommentsCloseListener(this));
        ToolbarTitle.create(this, R.string.comments, toolbar);

        //Initialize components
        contentLayout = (LinearLayout) findViewById(R.id.layoutContent);
        loadingLayout = (LinearLayout) findViewById(R.id.layoutLoading);
        commentsList = (RecyclerView) findViewById(R.id.rcContent);
        // The adapter gets this exact list instance, not a copy made here.
        commentsAdapter = new CommentAdapter(comments, commentsList);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe);
        loadingIndicator = (CustomLoading) findViewById(R.id.prg);

        //Declare layout manager for comment list
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(G.currentActivity, LinearLayoutManager.VERTICAL, false);
        commentsList.setLayoutManager(linearLayoutManager);
        commentsList.setAdapter(commentsAdapter);

        //Load comments
        loadComments();

        //Setup SwipeRefresh properties
        swipeRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.BLACK, Color.GREEN);
        swipeRefresh.setOnRefreshListener(new CommentsRefreshListener(this));

        //Setup scroller
        commentsList.addOnScrollListener(new CommentsScrollListener(this, linearLayoutManager));
    }

    //Main work of reading comments
    private void loadComments() {
        // Reread from the intent on every call. If the extra is absent, the value is null and is
        // sent as the shopId parameter.
        shopId = getIntent().getStringExtra("shopId");
        showLoading(true);
        commentsTask = new ServerRequest(G.currentActivity, "https://api.example/webservices/commentsList")
                .addBundleParams(AppUtils.buildUserBundle())
                .addParam("loadedCount", comments.size())
                .addParam("shopId", shopId);
        commentsTask.execute(responseListener);
    }

    //region UI
    @TargetApi(value = Build.VERSION_CODES.HONEYCOMB_MR2)
    void showLoading(final boolean showLoading) {
        // On API 13 and above, visibility is set at once and alpha is then animated over the short
        // animation time. Older versions only toggle visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            contentLayout.setVisibility(showLoading ? View.GONE : View.VISIBLE);
            contentLayout.animate().setDuration(shortAnimTime).alpha(
                    showLoading ? 0 : 1).setListener(new CommentsContentAnimListener(this, showLoading));

            loadingLayout.setVisibility(showLoading ? View.VISIBLE : View.GONE);
            loadingLayout.animate().setDuration(shortAnimTime).alpha(
                    showLoading ? 1 : 0).setListener(new CommentsLoadingAnimListener(this, showLoading));
        } else {
            loadingLayout.setVisibility(showLoading ? View.VISIBLE : View.GONE);
            contentLayout.setVisibility(showLoading ? View.GONE : View.VISIBLE);
        }
    }
    //endregion
}

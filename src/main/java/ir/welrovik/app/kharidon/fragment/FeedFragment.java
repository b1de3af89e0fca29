/*
 * Shows a list of comment and product entries in one of three modes chosen by the factory methods:
 * the logged-in user's main feed, a city feed, or one user's profile feed. onCreateView builds the
 * views once, picks the toolbar and help text for the mode, and sends the first request.
 * FeedResponseCallback appends results, and FeedScrollListener requests further pages. Both share
 * feeds, adapter, the paging flags and pendingQuery through package-private fields.
 */
package ir.welrovik.app.kharidon.fragment;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.adapters.FeedAdapter;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.dialog.AlertDialog;

import java.util.ArrayList;

public class FeedFragment extends BaseShopFragment {
    View rootView;
    Toolbar toolbar;
    LinearLayout noContentLayout;
    Button noContentButton;
    TextView noContentText;
    RecyclerView feedList;
    FeedAdapter adapter;
    LinearLayout loadingLayout;
    ServerRequest apiRequest;
    /**
     * The one list the adapter shows; the callback only appends to it, and its size is sent as
     * loadedCount on every request.
     */
    ArrayList feeds = new ArrayList();
    boolean isMain = false;
    boolean isCityFeed = false;
    /**
     * allLoaded stops paging once the held count equals the server's allCount. lastRequestedCount
     * is the item count at the last page request. isLoadingMore is true from a page request until
     * its response is handled.
     */
    boolean allLoaded = false;
    int lastRequestedCount = 0;
    boolean isLoadingMore = false;
    /**
     * Response text the callback saved while the fragment had no activity; an empty string means
     * nothing is waiting.
     */
    String pendingQuery = "";
    ItemListener responseCallback = new FeedResponseCallback(this);

    /**
     * On API 13 and above, each view takes its target visibility at once; its alpha is then
     * animated over the platform's short animation time, and an end listener applies the same
     * visibility again. Older versions only swap visibility. True shows the indicator and hides
     * the list, false the reverse.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    void setLoadingVisible(final boolean isLoading){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            feedList.setVisibility(isLoading ? View.GONE : View.VISIBLE);
            feedList.animate().setDuration(shortAnimTime).alpha(
                    isLoading ? 0 : 1).setListener(new FeedContentFadeListener(this, isLoading));

            loadingLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            loadingLayout.animate().setDuration(shortAnimTime).alpha(
                    isLoading ? 1 : 0).setListener(new FeedLoadingFadeListener(this, isLoading));
        } else {
            loadingLayout.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            feedList.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Sets "main" with no "cityFeed", which getBoolean reads back as false, so this mode needs a
     * logged-in user.
     */
    public static FeedFragment newMainInstance(){
        Bundle args = new Bundle();
        args.putBoolean("main", true);
        FeedFragment fragment = new FeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A city feed is also a main feed, so it gets the toolbar, but its requests send only the
     * stored cityId and no user bundle.
     */
    public static FeedFragment newCityInstance(){
        Bundle args = new Bundle();
        args.putBoolean("main", true);
        args.putBoolean("cityFeed", true);
        FeedFragment fragment = new FeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * "main" false hides the toolbar; userId is read back from the arguments for the first request
     * and every later page.
     */
    public static FeedFragment newUserInstance(String userId){
        Bundle args = new Bundle();
        G.logMessage("fragment feed starts");
        args.putString("userId", userId);
        args.putBoolean("main", false);
        FeedFragment fragment = new FeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays a response that arrived while the fragment was detached
        if (!pendingQuery.equals("")){
            responseCallback.onItemAdded(pendingQuery, 0);
            responseCallback.onItemRemoved(pendingQuery, 0);
            pendingQuery = "";

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tree is built once and kept in rootView, so a later call returns the same views and
        // loaded feeds without sending a new request.
        if (rootView == null) {
            isMain = getArguments().getBoolean("main");
            isCityFeed = getArguments().getBoolean("cityFeed");
            rootView = inflater.inflate(R.layout.fragment_feeds, container, false);
            new TypefaceApplier(rootView, G.typeface);

            toolbar = (Toolbar)rootView.findViewById(R.id.toolbar);
            toolbar.setContentInsetsAbsolute(0, 0);
            if (isMain) {
                Toolbar.LayoutParams params = new Toolbar.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                params.gravity = Gravity.CENTER;

                TextView headerText = new TextView(G.currentActivity);
                headerText.setLayoutParams(params);
                headerText.setGravity(Gravity.CENTER_VERTICAL);
                headerText.setTextColor(Color.WHITE);
                // The header is created after TypefaceApplier ran on rootView, so its typeface is
                // set here directly.
                headerText.setTypeface(G.typeface);

                String helpText;
                if (isCityFeed) {
                    headerText.setText(getString(R.string.feed_title_2));
                    helpText = getString(R.string.feed_main_help_2);
                } else {
                    headerText.setText(getString(R.string.feed_title_1));
                    helpText = getString(R.string.feed_main_help_1);
                }
                toolbar.addView(headerText);

                ToolbarImageButton.create(
                        G.currentActivity,
                        toolbar,
                        R.drawable.ic_help,
                        Gravity.RIGHT,
                        new HelpClickListener(this, helpText));
                if (!isCityFeed)
                    ToolbarImageButton.create(G.currentActivity, toolbar, R.drawable.ic_city, Gravity.LEFT, new CityFeedClickListener(this));
                // Each mode has its own first-show flag, feedFirstShow1 for the main feed and
                // feedFirstShow2 for the city feed. The help dialog opens automatically once, and
                // the flag is then written false with apply.
                if (G.preferences.getBoolean("feedFirstShow1", true) && !isCityFeed) {
                    showHelpDialog(helpText);
                    SharedPreferences.Editor editor = G.preferences.edit();
                    editor.putBoolean("feedFirstShow1", false);
                    editor.apply();
                }
                if (G.preferences.getBoolean("feedFirstShow2", true) && isCityFeed) {
                    showHelpDialog(helpText);
                    SharedPreferences.Editor editor = G.preferences.edit();
                    editor.putBoolean("feedFirstShow2", false);
                    editor.apply();
                }
            } else
                toolbar.setVisibility(View.GONE);

            feedList = (RecyclerView)rootView.findViewById(R.id.rcContent);
            noContentLayout = (LinearLayout)rootView.findViewById(R.id.layoutNoContent);
            loadingLayout = (LinearLayout)rootView.findViewById(R.id.layoutLoading);
            noContentButton = (Button)rootView.findViewById(R.id.btnNoContent);
            noContentText = (TextView)rootView.findViewById(R.id.txtNoContent);
            adapter = new FeedAdapter(feeds);
            feedList.setAdapter(adapter);

            LinearLayoutManager mgr = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            feedList.setLayoutManager(mgr);

            // Without a logged-in user, the non-city main feed shows a login prompt and returns
            // early. No scroll listener is attached and no request is sent.
            if (!isCityFeed && isMain && !G.isLoggedIn()){
                noContentLayout.setVisibility(View.VISIBLE);
                noContentText.setText(getString(R.string.no_feeds_2));
                noContentButton.setText(getString(R.string.login));
                noContentButton.setOnClickListener(new LoginClickListener(this));
                return rootView;
            }

            feedList.addOnScrollListener(new FeedScrollListener(this, mgr));

            // These three requests match the ones FeedScrollListener builds for later pages.
            // loadedCount is 0 here, because feeds only grow from responses and this runs once.
            if (isMain) {
                if (isCityFeed)
                    apiRequest = new ServerRequest(G.currentActivity, "http://shop.example/webservices/cityFeeds")
                            .addParam("cityId", G.preferences.getString("cityId", "1"))
                            .addParam("loadedCount", feeds.size());
                else
                    apiRequest = new ServerRequest(G.currentActivity, "https://shop.example/webservices/userFeeds")
                            .addBundleParams(AppUtils.buildUserBundle())
                            .addParam("loadedCount", feeds.size());
            } else
                apiRequest = new ServerRequest(G.currentActivity, "https://shop.example/webservices/userProfileFeeds")
                        .addBundleParams(AppUtils.buildUserBundle())
                        .addParam("userId", getArguments().getString("userId"))
                        .addParam("loadedCount", feeds.size());
            // The indicator is shown before the request is sent, so the callback's onItemAdded can
            // hide it afterwards.
            setLoadingVisible(true);
            apiRequest.execute(responseCallback);
        }
        return rootView;
    }

    /**
     * The dialog has an empty title and is marked non-cancelable; its close button dismisses it
     * through DialogDismissListener.
     */
    void showHelpDialog(String helpText){
        AlertDialog dialog = new AlertDialog(G.currentActivity);
        dialog.setTitle("")
                .setMessage(helpText)
                .setFirstButton(R.string.close, new DialogDismissListener(this, dialog))
                .setCancelable(false);
        dialog.show();
    }
}

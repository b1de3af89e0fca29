/*
 * Lists shops for one category, or a given user's own shops, in a vertical RecyclerView with
 * pull-to-refresh and scroll paging. onCreate wires up the views and the adapter, then
 * loadFromIntent takes catId or userId from extras or a deep link and sends the first request.
 * Replies go to apiCallback, and scroll and refresh events go to helper listeners that receive
 * this activity. The adapter shares the items list and the category table that loadCategories
 * fills from the local database. shopsRequest builds later requests from the same catId, userId
 * and items state.
 */
package ir.welrovik.app.kharidon.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.KharidonDatabaseHelper;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.adapters.ShopsAdapter;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.customs.CustomLoading;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.customs.ToolbarTitle;

import java.util.ArrayList;

public class ActivityShops extends BaseActivity {

    RecyclerView mContent;
    ShopsAdapter mAdapter;
    ServerRequest apiRequest;
    CustomLoading loading;
    SwipeRefreshLayout swipe;
    TableLayout rcCategoryItems;
    LinearLayout layoutContent, layoutLoading;
    /**
     * Handed to the adapter at creation, so both see the same list; its current size is sent as
     * loadedCount with each category shop request.
     */
    ArrayList items = new ArrayList();
    int mPage = 0;
    boolean refreshing = false, loadingMore = false;
    int offset = 0;
    String catId = null, userId = null;
    /**
     * Holds this activity, so the listener can reach the fields here when a reply arrives.
     */
    ItemListener apiCallback = new ShopsResponseListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shops);

        Toolbar header = (Toolbar) findViewById(R.id.toolbar);
        header.setContentInsetsAbsolute(0, 0);
        ToolbarImageButton.create(this, header, R.drawable.ic_back_white, Gravity.RIGHT, new FinishShopsListener(this));
        ToolbarTitle.create(this, R.string.shops, header);
        // Built in code rather than taken from the layout, and given to the adapter together with
        // the list.
        rcCategoryItems = new TableLayout(this);
        layoutContent = (LinearLayout) findViewById(R.id.layoutContent);
        layoutLoading = (LinearLayout) findViewById(R.id.layoutLoading);
        mContent = (RecyclerView) findViewById(R.id.rcContent);
        loading = (CustomLoading) findViewById(R.id.prg);
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        mAdapter = new ShopsAdapter(items, mContent, rcCategoryItems);
        // One span, vertical orientation (1) and no reversal, which gives a plain one-column list;
        // the scroll listener gets the same manager.
        final GridLayoutManager manager = new GridLayoutManager(G.appContext, 1, 1, false);
        mContent.setLayoutManager(manager);
        mContent.setAdapter(mAdapter);
        Intent intent = getIntent();

        // Runs before the scroll and refresh listeners are attached, so the first request is
        // already on its way when they start.
        loadFromIntent(intent);
        mContent.addOnScrollListener(new ShopsScrollListener(this, manager));
        swipe.setColorSchemeColors(Color.RED, Color.BLUE, Color.BLACK, Color.GREEN);
        swipe.setOnRefreshListener(new ShopsRefreshListener(this));
        new TypefaceApplier(getWindow().getDecorView(), G.typeface);

    }


    /**
     * Extras take priority: when any extras are present, a deep link's query parameter is not
     * read.
     */
    private void loadFromIntent(Intent intent) {
        if (intent.getExtras() != null) {
            if (intent.getExtras().containsKey("catId")) {
                catId = intent.getStringExtra("catId");

            }
            if (intent.getExtras().containsKey("userId")) {
                userId = intent.getStringExtra("userId");
            }
        } else if (intent.getData() != null) {
            catId = intent.getData().getQueryParameter("catId");
        }
        // Runs before catId falls back to "0", so a missing id hides the category table while
        // shops are still requested with category "0".
        loadCategories(catId);

        if (catId == null) {
            catId = "0";
        }
        // An empty catId, as from an empty extra, shows no loader and sends no request.
        if (!catId.equals("")){
            showLoading(true);
            //GET SHOPS
            if (userId != null) {
                // With userId set, the user's own shops are requested and catId is not sent.
                new ServerRequest(this, "https://shop-api.example/webservices/myShopsList")
                        .addBundleParams(AppUtils.buildUserBundle())
                        .addParam("userId", userId)
                        .setRequestCode(offset)
                        .execute(apiCallback);
            } else {
                // loadedCount is 0 here because items is still empty on the first load.
                new ServerRequest(this, "http://shop-api.example/webservices/shopsList")
                        .addParam("categoryId", catId)
                        .addParam("loadedCount", items.size())
                        .addParam("cityId", G.preferences.getString("cityId", "1"))
                        .setRequestCode(offset)
                        .execute(apiCallback);
            }
        }

    }

    /** The next request of the list: the user's businesses when userId is set, else the shops of catId. */
    ServerRequest shopsRequest() {
        // Built on G.currentActivity rather than this, and unlike the first load it sets no
        // request code.
        if (userId != null)
            return new ServerRequest(G.currentActivity, "https://shop-api.example/webservices/myShopsList").addBundleParams(AppUtils.buildUserBundle()).addParam("userId", userId);
        return new ServerRequest(G.currentActivity, "http://marketplace.example/webservices/shopsList").addParam("categoryId", catId).addParam("loadedCount", items.size()).addParam("cityId", G.preferences.getString("cityId", "1"));
    }

    private void loadCategories(String catId) {
        // Each case that is not a numeric id hides the table and runs no query. For example, "12"
        // runs the query, while "abc" and null do not.
        if (catId ==null) {
            rcCategoryItems.setVisibility(View.GONE);

        } else if (!catId.matches("-?\\d+")) {
            // the id is put straight into the query, so only numeric ids are looked up
            rcCategoryItems.setVisibility(View.GONE);
        } else {
            String query = "SELECT * FROM categories WHERE parentId = " + catId;
            // A result of 0 rows means the category has no subcategories, so the table is hidden.
            if (KharidonDatabaseHelper.getInstance(getApplicationContext()).query(query, new CategoryCursorCallback(this)) == 0)
                rcCategoryItems.setVisibility(View.GONE);

            new TypefaceApplier(rcCategoryItems, G.typeface);
        }
    }


    /**
     * From API 18, the visibility change is applied at once and the alpha fade is then animated by
     * listeners that get the isShow flag. Older versions only swap visibility.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    void showLoading(final boolean isShow) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int animTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            layoutContent.setVisibility(isShow ? View.GONE : View.VISIBLE);
            layoutContent.animate()
                    .setDuration(animTime)
                    .alpha(isShow ? 0f : 1f)
                    .setListener(new ShopsContentListener(this, isShow));

            layoutLoading.setVisibility(isShow ? View.VISIBLE : View.GONE);
            layoutLoading.animate()
                    .setDuration(animTime)
                    .alpha(isShow ? 1f : 0f)
                    .setListener(new ShopsLoadingListener(this, isShow));
        } else {
            layoutLoading.setVisibility(isShow ? View.VISIBLE : View.GONE);
            layoutContent.setVisibility(isShow ? View.GONE : View.VISIBLE);
        }
    }
}

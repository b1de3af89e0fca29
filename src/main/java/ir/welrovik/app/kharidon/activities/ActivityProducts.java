/*
 * Lists one shop's products in a vertical RecyclerView. It shows either the public list or, when
 * the intent carries a "type" extra, a separate list requested with AppUtils.buildUserBundle
 * parameters. The shop id comes from the extras or a URI query. loadProducts sends the shop id
 * with the number of rows already loaded, and ProductsFetchCallback receives the reply and is
 * given this activity. ProductsScrollListener shares the layout manager and the activity's
 * package-private fields. setLoading fades between the loading and content views.
 */
package ir.welrovik.app.kharidon.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.kharidon.R;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.TypefaceApplier;
import ir.welrovik.app.kharidon.adapters.ProductAdapter;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.customs.CustomLoading;
import ir.welrovik.app.kharidon.customs.ToolbarImageButton;
import ir.welrovik.app.kharidon.customs.ToolbarTitle;

import java.util.ArrayList;

public class ActivityProducts extends BaseActivity {

    RecyclerView recyclerView;
    ProductAdapter adapter;
    /**
     * Shared with the adapter by reference; its size becomes the loadedCount offset of the next
     * request.
     */
    ArrayList items = new ArrayList();
    int page = 0;
    boolean loading = false;
    LinearLayout contentLayout;
    LinearLayout loadingLayout;
    boolean refreshing = false;
    CustomLoading progress;
    /**
     * Passed as the request code of every ServerRequest built here, starting at 0.
     */
    int pageSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Removes default insets so the toolbar's custom views sit at the edges.
        toolbar.setContentInsetsAbsolute(0, 0);

        ToolbarImageButton.create(ActivityProducts.this, toolbar, R.drawable.ic_back_white, Gravity.RIGHT, new ProductsCloseClickListener(this));
        ToolbarTitle.create(ActivityProducts.this, R.string.products, toolbar);

        contentLayout = (LinearLayout) findViewById(R.id.layoutContent);
        loadingLayout = (LinearLayout) findViewById(R.id.layoutLoading);
        recyclerView = (RecyclerView) findViewById(R.id.rcContent);
        progress = (CustomLoading) findViewById(R.id.prg);

        LinearLayoutManager layoutManager = new LinearLayoutManager(G.currentActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The mere presence of a "type" extra, whatever its value, selects the three-argument
        // adapter here and the user endpoint in loadProducts. Both checks test the same condition,
        // so they always agree.
        if(getIntent().getStringExtra("type")!=null)
            adapter = new ProductAdapter(items, recyclerView, true);
        else
            adapter = new ProductAdapter(items, recyclerView);

        recyclerView.setAdapter(adapter);

        // Runs before the scroll listener is added, so the first page is requested as soon as the
        // screen is created.
        loadProducts();

        recyclerView.addOnScrollListener(new ProductsScrollListener(this, layoutManager));

        // Runs after all views are bound, and receives the window's decor view, which is the root
        // of this screen's view hierarchy.
        new TypefaceApplier(getWindow().getDecorView(), G.typeface);
    }

    /**
     * Empty by default. It stays empty, or becomes null, when neither the extras nor the URI
     * supply it.
     */
    String shopId = "";
    private void loadProducts() {

        Intent intent = getIntent();

        // Extras win over a URI. Unlike the detail and profile screens, there is no
        // last-path-segment fallback here.
        if (intent.getExtras() != null && intent.getExtras().containsKey("shopId")) {
            shopId = intent.getStringExtra("shopId");
        }
        else if (intent.getData() != null) {
            shopId = intent.getData().getQueryParameter("shopId");
        }

        // TextUtils.isEmpty treats null and "" alike, so a missing shopId shows no loading state
        // and sends no request.
        if(!TextUtils.isEmpty(shopId)) {
            setLoading(true);
            if(intent.getStringExtra("type")!=null) {
                // The user-specific request adds the bundle from AppUtils.buildUserBundle to
                // shopId and loadedCount; with 10 rows loaded, it sends 10.
                ServerRequest request = new ServerRequest(G.currentActivity, "https://store.example/webservices/myProductsList")
                        .addBundleParams(AppUtils.buildUserBundle())
                        .addParam("shopId", shopId).addParam("loadedCount", items.size())
                        .setRequestCode(pageSize);
                request.execute(responseListener);
        }
        else {
        // The public list sends the same shopId, loadedCount and request code, without any user
        // parameters.
        ServerRequest request = new ServerRequest(G.currentActivity, "http://store.example/webservices/productsList")
                .addParam("shopId", shopId).addParam("loadedCount", items.size())
                .setRequestCode(pageSize);
        request.execute(responseListener);
        }
    }}

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    void setLoading(boolean show) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

            contentLayout.setVisibility(show ? View.GONE : View.VISIBLE);
            contentLayout.animate().setDuration(shortDuration).alpha(show ? 0 : 1).setListener(new ProductsContentAnimListener(this, show));

            loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            loadingLayout.animate().setDuration(shortDuration).alpha(show ? 1 : 0).setListener(new ProductsLoadingAnimListener(this, show));
        }
        else {
            loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            contentLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    ItemListener responseListener = new ProductsFetchCallback(this);
}

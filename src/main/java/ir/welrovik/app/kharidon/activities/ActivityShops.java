package ir.welrovik.app.kharidon.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.kharidon.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
    ArrayList items = new ArrayList();
    int mPage = 0;
    boolean refreshing = false, loadingMore = false;
    int offset = 0;
    String catId = null, userId = null;
    ItemListener apiCallback = new ItemListener() {
        @Override
        public void onFinished(Object response, int rCode) {
            if (loading.isSpinning()) {
                loading.stop();
            }
            if (response == null)
                return;
            loadingMore = false;
            refreshing = false;
            try {
                final JSONObject json = new JSONObject(response.toString());
                if (json.getBoolean("status")) {
                    switch (rCode) {
                        case 0:
                            final boolean noShops = json.getJSONArray("shops").length() == 0;
                            G.handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (noShops) {
                                        showLoading(true);
                                        mAdapter.setMoreLoading(false);
                                        G.showToast(getString(R.string.no_shops));
                                    } else {
                                        uiThreadWork(json);
                                        layoutContent.setVisibility(View.VISIBLE);
                                        layoutLoading.setVisibility(View.GONE);
                                    }
                                }
                            });
                            break;
                        case 1:
                            if (json.getJSONArray("shops").length() == 0) {
                                mAdapter.setMoreLoading(false);
                                G.showToast(getString(R.string.no_shops));
                            } else {
                                uiThreadWork(json);
                            }

                            break;
                    }


                } else {

                    showLoading(true);
                    G.showToast(BaseActivity.getResultCode(json.getInt("resultCode")));
                }
            } catch (Exception ignored) {

            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shops);

        Toolbar header = (Toolbar) findViewById(R.id.toolbar);
        header.b(0, 0);
        ToolbarImageButton.create(this, header, R.drawable.ic_back_white, 5, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ToolbarTitle.create(this, R.string.shops, header);
        rcCategoryItems = new TableLayout(this);
        layoutContent = (LinearLayout) findViewById(R.id.layoutContent);
        layoutLoading = (LinearLayout) findViewById(R.id.layoutLoading);
        mContent = (RecyclerView) findViewById(R.id.rcContent);
        loading = (CustomLoading) findViewById(R.id.prg);
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        mAdapter = new ShopsAdapter(items, mContent, rcCategoryItems);
        final GridLayoutManager manager = new GridLayoutManager(G.appContext, 1, 1, false);
        mContent.setLayoutManager(manager);
        mContent.setAdapter(mAdapter);
        Intent intent = getIntent();

        loadFromIntent(intent);
        mContent.a(new RecyclerView.l() {
            @Override
            public void a(RecyclerView recyclerView, int dx, int dy) {
                super.a(recyclerView, dx, dy);
                int firstVisibleItem = manager.m();
                int lastVisibibleItem = manager.k();
                if (!refreshing && !loadingMore) {
                    if (firstVisibleItem == 0) {
                        refreshing = true;
                        swipe.setRefreshing(true);

                        new ServerRequest(G.appContext, "http://shop-api.example/webservices/shopsList")
                                .addParam("categoryId", catId)
                                .addParam("loadedCount", 0)
                                .addParam("cityId", G.preferences.getString("cityId", "1"))
                                .setRequestCode(0)
                                .execute(apiCallback);

                    } else if (!items.isEmpty() && lastVisibibleItem >= items.size() && items.get(items.size() - 1) != null) {
                        mAdapter.setMoreLoading(true);


                        new ServerRequest(G.appContext, "http://shop-api.example/webservices/shopsList")
                                .addParam("categoryId", catId)
                                .addParam("loadedCount", items.size() - 1)
                                .addParam("cityId", G.preferences.getString("cityId", "1"))
                                .setRequestCode(1)
                                .execute(apiCallback);
                    }
                }
            }
        });
        swipe.setColorSchemeColors(Color.RED, Color.BLUE, Color.BLACK, Color.GREEN);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refreshing = true;
                mAdapter.setMoreLoading(false);
                items.clear();
                mAdapter.notifyDataSetChanged();

                new ServerRequest(G.appContext, "http://shop-api.example/webservices/shopsList")
                        .addParam("categoryId", catId)
                        .addParam("loadedCount", 0)
                        .addParam("cityId", G.preferences.getString("cityId", "1"))
                        .setRequestCode(0)
                        .execute(apiCallback);
            }
        });
        new TypefaceApplier(getWindow().getDecorView(), G.typeface);

    }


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
        loadCategories(catId);

        if (catId == null) {
            catId = "0";
        }
        if (!catId.equals("")){
            showLoading(true);
            //GET SHOPS
            if (userId != null) {
                new ServerRequest(G.appContext, "http://shop-api.example/webservices/myShopsList")
                        .addBundleParams(AppUtils.buildUserBundle())
                        .addParam("userId", userId)
                        .setRequestCode(offset)
                        .execute(apiCallback);
            } else {
                new ServerRequest(G.appContext, "http://shop-api.example/webservices/shopsList")
                        .addParam("categoryId", catId)
                        .addParam("loadedCount", items.size())
                        .addParam("cityId", G.preferences.getString("cityId", "1"))
                        .setRequestCode(offset)
                        .execute(apiCallback);
            }
        }

    }

    private void loadCategories(String catId) {
        if (catId ==null) {
            rcCategoryItems.setVisibility(View.GONE);

        } else if (!catId.matches("-?\\d+")) {
            // the id is put straight into the query, so only numeric ids are looked up
            rcCategoryItems.setVisibility(View.GONE);
        } else {
            String query = "SELECT * FROM categories WHERE parentId = " + catId;
            if (KharidonDatabaseHelper.getInstance(getApplicationContext()).query(query, new KharidonDatabaseHelper.DatabaseCallback() {
                @Override
                public void onResult(boolean status, Cursor cursor, int count) {
                    if (status && cursor != null) {
                        if (cursor.getCount() > 0) {
                            int i = 0;
                            TableRow row = new TableRow(ActivityShops.this);
                            TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                            params.setMargins(5, 0, 5, 0);
                            while (cursor.moveToNext()) {
                                final View item = LayoutInflater.from(getApplicationContext()).inflate(R.layout.adapter_category_item, null);
                                TextView txtCatName = (TextView) item.findViewById(R.id.txtCatName);
                                AppUtils.setBackground(item, getResources().getDrawable(R.drawable.btn_offers));
                                txtCatName.setText(cursor.getString(2));
                                item.setTag(cursor.getString(0));
                                item.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(ActivityShops.this, ActivityShops.class);

                                        intent.putExtra("catId", item.getTag().toString());
                                        startActivity(intent);
                                    }
                                });
                                if (i % 3 == 0) {
                                    rcCategoryItems.addView(row, new TableLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT));

                                    row = new TableRow(ActivityShops.this);
                                    TableLayout.LayoutParams params2 = new TableLayout.LayoutParams(
                                            TableLayout.LayoutParams.MATCH_PARENT,
                                            TableLayout.LayoutParams.WRAP_CONTENT);
                                    params2.setMargins(0, 5, 0, 5);

                                    row.setLayoutParams(params2);

                                    item.setLayoutParams(params);
                                    row.addView(item);

                                    rcCategoryItems.setVisibility(View.VISIBLE);
                                } else {
                                    item.setLayoutParams(params);
                                    row.addView(item);
                                }
                                i++;
                            }
                        } else {
                            rcCategoryItems.setVisibility(View.GONE);
                        }
                    } else {
                        rcCategoryItems.setVisibility(View.GONE);
                    }
                }
            }) == 0)
                rcCategoryItems.setVisibility(View.GONE);

            new TypefaceApplier(rcCategoryItems, G.typeface);
        }
    }


    private void uiThreadWork(final JSONObject j) {
        mAdapter.setMoreLoading(false);
        try {
            JSONArray jArr = j.getJSONArray("shops");
            BaseActivity.insertItemsFromJSON(jArr, items, 0);
            mAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            if (G.DEBUG)
                e.printStackTrace();
        }
    }


    @TargetApi(13)
    private void showLoading(final boolean isShow) {
        if (Build.VERSION.SDK_INT >= 13) {
            int animTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            layoutContent.setVisibility(isShow ? View.GONE : View.VISIBLE);
            layoutContent.animate()
                    .setDuration(animTime)
                    .alpha(isShow ? 0f : 1f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            layoutContent.setVisibility(isShow ? View.GONE : View.VISIBLE);
                        }
                    });

            layoutLoading.setVisibility(isShow ? View.VISIBLE : View.GONE);
            layoutLoading.animate()
                    .setDuration(animTime)
                    .alpha(isShow ? 1f : 0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            layoutLoading.setVisibility(isShow ? View.VISIBLE : View.GONE);
                        }
                    });
        } else {
            layoutLoading.setVisibility(isShow ? View.VISIBLE : View.GONE);
            layoutContent.setVisibility(isShow ? View.GONE : View.VISIBLE);
        }
    }
}

/*
 * Handles paged product-list responses for ActivityProducts. The tag is the request code, and it
 * is compared with the activity's pageSize so that only the reply to the latest page request is
 * used. onItemRemoved parses the products array, appends each entry to the activity's items as a
 * Product, and marks the list finished when a page is empty or every item has loaded. onItemAdded
 * clears the loading flags.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.model.Product;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProductsFetchCallback implements ItemListener {

    final ActivityProducts activity;

    ProductsFetchCallback(ActivityProducts activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAdded(String result, int tag) {
        // setLoading(false) runs for any tag, but the progress view and the loading flag are reset
        // only for the current page.
        activity.setLoading(false);
        if (tag == activity.pageSize) {
            activity.progress.setVisibility(View.GONE);
            activity.loading = false;
        }
    }

    @Override
    public void onItemUpdated(String result, int tag) {
        if (tag != activity.pageSize) {
        }
    }

    @Override
    public void onItemRemoved(String result, int tag) {
        if (tag == activity.pageSize) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray products = jsonObject.getJSONArray("products");
                int allCount = jsonObject.getInt("allCount");
                // An empty page sets refreshing, which stops further page requests in
                // ProductsScrollListener; the no-more layout is shown only if no items were loaded
                // before.
                if (products.length() == 0) {
                    G.showToast(activity.getString(R.string.no_product_for_this_shop));
                    activity.refreshing = true;
                    if (activity.items.size() == 0)
                        activity.findViewById(R.id.layoutNoMore).setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < products.length(); i++) {
                    Product product = new Product();
                    JSONObject productJson = products.getJSONObject(i);
                    product.productId = productJson.getString("productId");
                    product.productName = productJson.getString("productName");
                    product.productImages = productJson.getString("productImages");
                    product.productPrice = productJson.getString("productPrice");
                    product.productEditDate = productJson.getString("productEditDate");
                    product.shopName = productJson.getString("shopName");
                    product.productExists = productJson.getInt("productIsExists");
                    // productIsShow is read only when the activity was opened with a type extra,
                    // the same case that uses the own-products endpoint.
                    if (activity.getIntent().getStringExtra("type") != null)
                        product.productRank = productJson.getInt("productIsShow");
                    activity.items.add(product);
                }
                // Loading every item, for example 45 of an allCount of 45, also sets refreshing.
                if (activity.items.size() == allCount)
                    activity.refreshing = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This runs even when parsing fails, so any items added before the error are still
            // shown.
            activity.adapter.notifyDataSetChanged();
        }
    }

}

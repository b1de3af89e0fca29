/*
 * Parses the shop list reply for ActivityManageShops into ShopInfo objects, appends them to the
 * activity's businesses list and refreshes its adapter. The other two callbacks only hide the
 * loading overlay.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import com.kharidon.R;

import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.model.ShopInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ManageShopsRequestListener implements ItemListener {
    final ActivityManageShops activity;

    ManageShopsRequestListener(ActivityManageShops activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAdded(String response, int id) {
        this.activity.showLoading(false);
    }

    @Override
    public void onItemRemoved(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray shopArray = jsonObject.getJSONArray("shops");
            int allCount = jsonObject.getInt("allCount");

            // allCount 0 swaps the spinner for the no-content layout, and the loop below still
            // runs over whatever shops arrived.
            if (allCount == 0) {
                this.activity.businessSpinner.setVisibility(View.GONE);
                this.activity.findViewById(R.id.layoutNoContent).setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < shopArray.length(); i++) {
                ShopInfo shop = new ShopInfo();
                JSONObject object = shopArray.getJSONObject(i);
                shop.shopId = object.getString("shopId");
                shop.shopName = object.getString("shopName");
                shop.shopIcon = object.getString("shopIcon");
                shop.shopMotto = object.getString("shopMotto");
                shop.shopStatus = object.getString("shopStatus");
                shop.districtId = object.getInt("districtId");
                shop.categoryId = object.getInt("categoryId");
                // getString and getInt throw on a missing or wrong-typed key. One bad shop
                // therefore stops the loop with earlier shops kept, but the adapter and pages are
                // left unchanged.
                shop.isSeller = object.getInt("isSeller");

                this.activity.businesses.add(shop);
            }
            this.activity.businessAdapter.notifyDataSetChanged();
            // pages is replaced by a new array with one null slot per shop, so its length follows
            // businesses.size() after each reply. For example, three shops give length 3, and any
            // earlier pages are dropped.
            this.activity.pages = new android.support.v4.app.Fragment[this.activity.businesses.size()];
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemUpdated(String response, int id) {
        this.activity.showLoading(false);
    }
}

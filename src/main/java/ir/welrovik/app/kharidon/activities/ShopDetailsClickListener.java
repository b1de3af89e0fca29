/*
 * Opens ActivityShopDetails for the shop of the product stored on the detail activity, passing its
 * shopId as an extra.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;

class ShopDetailsClickListener implements View.OnClickListener {

    final ProductDetailFetchCallback parent;

    ShopDetailsClickListener(ProductDetailFetchCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(G.currentActivity, ActivityShopDetails.class);
        intent.putExtra("shopId", parent.activity.product.shopId);
        parent.activity.startActivity(intent);
    }

}

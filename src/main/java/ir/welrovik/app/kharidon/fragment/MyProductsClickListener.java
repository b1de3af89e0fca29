/*
 * Opens the product list in "my" mode for one shop when its button is tapped, passing that shop's
 * id in the "shopId" extra.
 */
package ir.welrovik.app.kharidon.fragment;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivityProducts;

class MyProductsClickListener implements View.OnClickListener {
    private final ManageShopFragment owner;
    private final String shopId;

    MyProductsClickListener(ManageShopFragment owner, String shopId) {
        this.owner = owner;
        this.shopId = shopId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(G.currentActivity, ActivityProducts.class);
        intent.putExtra("type", "my");
        intent.putExtra("shopId", shopId);
        // The intent is started through the owning fragment, with G.currentActivity as the
        // intent's context.
        owner.startActivity(intent);
    }
}

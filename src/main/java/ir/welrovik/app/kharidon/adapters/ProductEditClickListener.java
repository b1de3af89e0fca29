/*
 * Tap handler that opens ActivityAddProduct in edit mode for a product, passing type "edit", its
 * productId and a shopId.
 */
package ir.welrovik.app.kharidon.adapters;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivityAddProduct;
import ir.welrovik.app.kharidon.model.Product;

class ProductEditClickListener implements View.OnClickListener {

    final ProductAdapter adapter;
    final Product product;

    ProductEditClickListener(ProductAdapter owner, Product target) {
        adapter = owner;
        product = target;
    }

    @Override
    public void onClick(View view) {
        // shopId is copied from the current activity's own intent; if that intent has no shopId,
        // getStringExtra returns null and null is passed on.
        Intent intent = new Intent(G.currentActivity, ActivityAddProduct.class);
        intent.putExtra("type", "edit");
        intent.putExtra("productId", product.productId);
        intent.putExtra("shopId", G.currentActivity.getIntent().getStringExtra("shopId")); // the my-products screen's shop
        G.currentActivity.startActivity(intent);
    }

}

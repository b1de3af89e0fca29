/*
 * Opens the product detail screen for the tapped product, passing its productId under the
 * "productId" extra key.
 */
package ir.welrovik.app.kharidon.adapters;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivityProductDetail;
import ir.welrovik.app.kharidon.model.Product;

class ProductDetailClickListener implements View.OnClickListener {

    final ProductAdapter adapter;
    final Product product;

    ProductDetailClickListener(ProductAdapter adapter, Product product){
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v){
        Intent i = new Intent( G.currentActivity, ActivityProductDetail.class );
        i.putExtra("productId", product.productId);
        G.currentActivity.startActivity(i);
    }

}

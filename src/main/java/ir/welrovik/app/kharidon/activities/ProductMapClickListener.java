/*
 * Opens ActivityMap in showOnMap mode, with the shop's latitude and longitude as extras.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;

class ProductMapClickListener implements View.OnClickListener {

    final ProductDetailFetchCallback parent;

    ProductMapClickListener(ProductDetailFetchCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(G.currentActivity, ActivityMap.class);
        // This listener is attached only when shopLocation is non-null, so these reads depend on
        // that check in ProductDetailFetchCallback.
        intent.putExtra("type", "showOnMap").putExtra("shopLatitude", parent.activity.product.shopLocation.latitude)
                .putExtra("shopLongitude", parent.activity.product.shopLocation.longitude);
        parent.activity.startActivity(intent);
    }

}

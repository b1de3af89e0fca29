/*
 * Handles taps on the shop phone text by opening either a details dialog or a view intent for the
 * number.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.ShopMoreDetailsDialog;

class ShopLinkClickListener implements View.OnClickListener {

    final ProductDetailFetchCallback parent;

    ShopLinkClickListener(ProductDetailFetchCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // A phone string that contains a dash opens ShopMoreDetailsDialog with the city id;
        // otherwise the city code is prefixed to the number and opened as an ACTION_VIEW URI.
        if (parent.activity.product.shopPhone.contains("-")) {
            new ShopMoreDetailsDialog(G.currentActivity, parent.activity.product.shopPhone, parent.activity.product.cityId);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.prependPrefix(AppUtils.getCityCode(parent.activity.product.cityId), parent.activity.product.shopPhone)));
            parent.activity.startActivity(intent);
        }
    }

}

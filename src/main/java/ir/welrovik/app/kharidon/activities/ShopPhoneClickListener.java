/*
 * Handler for the more-details button. Like the phone view's handler, it opens
 * ShopMoreDetailsDialog with the shop's full phone string and city id, and creating the dialog is
 * its only action.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.ShopMoreDetailsDialog;

class ShopPhoneClickListener implements View.OnClickListener {
    final ShopDetailsResponseListener owner;
    final String phoneNumber;
    final String cityId;

    ShopPhoneClickListener(ShopDetailsResponseListener owner, String phoneNumber, String cityId) {
        this.owner = owner;
        this.phoneNumber = phoneNumber;
        this.cityId = cityId;
    }

    @Override
    public void onClick(View v) {
        new ShopMoreDetailsDialog(G.currentActivity,
                phoneNumber, cityId);
    }
}

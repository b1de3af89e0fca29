/*
 * Opens the map screen in "showOnMap" mode at the shop's location. The coordinates are kept as the
 * strings from the shop response and are only parsed to doubles on click. They are then sent as
 * the shopLatitude and shopLongitude extras, and the screen is started from the shop activity.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;

class ShopMapClickListener implements View.OnClickListener {
    final ShopDetailsResponseListener owner;
    final String latitude;
    final String longitude;

    ShopMapClickListener(ShopDetailsResponseListener owner, String latitude, String longitude) {
        this.owner = owner;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onClick(View v) {
        double shopLatitude = Double.parseDouble(latitude);
        double shopLongitude = Double.parseDouble(longitude);
        Intent intent = new Intent(G.currentActivity, ActivityMap.class);
        intent.putExtra("type", "showOnMap").putExtra("shopLatitude", shopLatitude).putExtra("shopLongitude", shopLongitude);
        owner.activity.startActivity(intent);
    }
}

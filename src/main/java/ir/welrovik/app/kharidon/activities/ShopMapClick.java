/*
 * Click handler on the offer's map image that opens ActivityMap in "showOnMap" mode, with the
 * shop's latitude and longitude as extras. It is attached only when the offer has a shop location,
 * so shopLocation is read here without a null check.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;

class ShopMapClick implements View.OnClickListener {
    final OfferDetailsResponseListener offerListener;

    ShopMapClick(OfferDetailsResponseListener offerListener) {
        this.offerListener = offerListener;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(G.currentActivity, ActivityMap.class);
        intent.putExtra("type", "showOnMap")
                .putExtra("shopLatitude", offerListener.details.offer.shopLocation.latitude)
                .putExtra("shopLongitude", offerListener.details.offer.shopLocation.longitude);
        offerListener.details.startActivity(intent);
    }
}

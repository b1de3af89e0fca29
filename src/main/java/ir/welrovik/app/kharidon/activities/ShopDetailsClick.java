/*
 * Click handler that opens ActivityShopDetails with the offer's shopId as an extra. It reads
 * details.offer at click time, so it uses whichever offer the details listener stored last.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;

class ShopDetailsClick implements android.view.View.OnClickListener {
    final OfferDetailsResponseListener offerListener;

    ShopDetailsClick(OfferDetailsResponseListener offerListener) {
        this.offerListener = offerListener;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(G.currentActivity, ActivityShopDetails.class);
        intent.putExtra("shopId", offerListener.details.offer.shopId);
        offerListener.details.startActivity(intent);
    }
}

/*
 * Click handler for the shop phone on the offer details screen. It reads details.offer at click
 * time through the listener that installed it.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.dialog.ShopMoreDetailsDialog;

class OfferShopLinkClick implements View.OnClickListener {
    final OfferDetailsResponseListener offerListener;

    OfferShopLinkClick(OfferDetailsResponseListener offerListener) {
        this.offerListener = offerListener;
    }

    @Override
    public void onClick(View v) {
        // A phone value containing a dash opens ShopMoreDetailsDialog with the phone and city id.
        // Any other value starts a VIEW intent on a URI that AppUtils.prependPrefix builds from
        // the city code and the phone.
        if (offerListener.details.offer.shopPhone.contains("-")) {
            new ShopMoreDetailsDialog(
                    G.currentActivity,
                    offerListener.details.offer.shopPhone,
                    offerListener.details.offer.cityId);
        } else {
            Intent callIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(AppUtils.prependPrefix(
                            AppUtils.getCityCode(offerListener.details.offer.cityId),
                            offerListener.details.offer.shopPhone)
                    ));
            offerListener.details.startActivity(callIntent);
        }
    }
}

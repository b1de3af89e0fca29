/*
 * Click handler that closes ActivityOffers by calling its finish() method when the bound view is
 * tapped.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class FinishOffersClick implements android.view.View.OnClickListener {

    final ActivityOffers offers;

    FinishOffersClick(ActivityOffers offers) {
        this.offers = offers;
    }

    @Override
    public void onClick(View v) {
        offers.finish();
    }
}

/*
 * Tap handler for an offer row that opens ActivityOfferDetails with the offer's offerId as the
 * "offerId" extra.
 */
package ir.welrovik.app.kharidon.adapters;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivityOfferDetails;
import ir.welrovik.app.kharidon.model.Offer;

class OfferClickListener implements View.OnClickListener {

    final OfferAdapter adapter;
    final Offer offer;

    OfferClickListener(OfferAdapter owner, Offer clickedOffer) {
        adapter = owner;
        offer = clickedOffer;
    }

    @Override
    public void onClick(View view) {
        // G.currentActivity must be set, since it is both the intent's context and the activity
        // that starts the details screen.
        Intent intent = new Intent(G.currentActivity, ActivityOfferDetails.class);
        intent.putExtra("offerId", offer.offerId);
        G.currentActivity.startActivity(intent);
    }

}

/*
 * Handler for the More button of an offers row in the home list; it starts ActivityOffers from
 * G.currentActivity with a plain intent carrying no extras.
 */
package ir.welrovik.app.kharidon;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.activities.ActivityOffers;

class OffersClickListener implements View.OnClickListener {
    final HomeSectionBuilder owner;

    OffersClickListener(HomeSectionBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(G.currentActivity, ActivityOffers.class);
        G.currentActivity.startActivity(intent);
    }
}

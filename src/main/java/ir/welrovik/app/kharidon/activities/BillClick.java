/*
 * Click handler that opens ActivityBill for the offer shown in ActivityOfferDetails. It passes the
 * offer as its JSON text under the "offer" extra, reading details.offer at click time.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;

class BillClick implements View.OnClickListener {
    final ActivityOfferDetails details;

    BillClick(ActivityOfferDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(G.currentActivity, ActivityBill.class);
        intent.putExtra("offer", details.offer.getJson().toString());
        details.startActivity(intent);
    }
}

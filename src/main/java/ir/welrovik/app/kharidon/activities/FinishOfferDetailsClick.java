/*
 * Click handler that closes ActivityOfferDetails by calling finish() on it when the bound view is
 * tapped.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

class FinishOfferDetailsClick implements android.view.View.OnClickListener {

    final ActivityOfferDetails details;

    FinishOfferDetailsClick(ActivityOfferDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        details.finish();
    }
}

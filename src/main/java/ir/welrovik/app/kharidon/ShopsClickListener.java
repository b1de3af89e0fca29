/*
 * Handler for the More button of a shops row in the home list; it starts ActivityShops from
 * G.currentActivity with a plain intent carrying no extras.
 */
package ir.welrovik.app.kharidon;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.activities.ActivityShops;

class ShopsClickListener implements View.OnClickListener {
    final HomeSectionBuilder owner;

    ShopsClickListener(HomeSectionBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(G.currentActivity, ActivityShops.class);
        G.currentActivity.startActivity(intent);
    }
}

/*
 * Opens the sold-tickets list for one shop when its button is tapped, passing that shop's id in
 * the "shopId" extra.
 */
package ir.welrovik.app.kharidon.fragment;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivitySellTicketsList;

class TicketListClickListener implements View.OnClickListener {
    private final ManageShopFragment owner;
    private final String shopId;

    TicketListClickListener(ManageShopFragment owner, String shopId) {
        this.owner = owner;
        this.shopId = shopId;
    }

    @Override
    public void onClick(View v) {
        // The button is hidden for non-sellers, but this listener is attached either way.
        Intent intent = new Intent(G.currentActivity, ActivitySellTicketsList.class);
        intent.putExtra("shopId", shopId);
        owner.startActivity(intent);
    }
}

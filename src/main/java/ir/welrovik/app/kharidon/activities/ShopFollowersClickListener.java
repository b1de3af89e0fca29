/*
 * Opens the followers screen for the current shop. It passes type "shop" and the activity's shopId
 * as id, and starts the screen from the shop activity.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;

class ShopFollowersClickListener implements View.OnClickListener {

    final ShopDetailsResponseListener owner;

    ShopFollowersClickListener(ShopDetailsResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(G.currentActivity, ActivityFollowers.class);
        intent.putExtra("type", "shop");
        intent.putExtra("id", owner.activity.shopId);
        owner.activity.startActivity(intent);
    }
}

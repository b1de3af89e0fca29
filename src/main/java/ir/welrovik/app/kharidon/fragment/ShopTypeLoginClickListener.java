/*
 * Starts the login screen from a shop-type screen, reaching the startActivity call through the
 * owning ShopTypeClickListener's own owner; unlike the payment login, no extras are added.
 */
package ir.welrovik.app.kharidon.fragment;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivityLogin;

class ShopTypeLoginClickListener implements View.OnClickListener {

    final ShopTypeClickListener owner;

    ShopTypeLoginClickListener(ShopTypeClickListener shopTypeClickListener) {
        this.owner = shopTypeClickListener;
    }

    @Override
    public void onClick(View v) {
        this.owner.owner.startActivity(new Intent(G.currentActivity, ActivityLogin.class));
    }
}

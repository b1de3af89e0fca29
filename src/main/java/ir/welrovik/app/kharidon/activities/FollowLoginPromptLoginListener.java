/*
 * Login button of the prompt shown when a logged-out user taps follow. It opens the login screen
 * from the shop activity, reached through ShopFollowClickListener and its owner.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;

class FollowLoginPromptLoginListener implements View.OnClickListener {
    final ShopFollowClickListener owner;

    FollowLoginPromptLoginListener(ShopFollowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(G.currentActivity, ActivityLogin.class);
        owner.owner.activity.startActivity(intent);
    }

}

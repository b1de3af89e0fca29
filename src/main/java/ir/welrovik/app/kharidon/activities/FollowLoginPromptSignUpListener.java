/*
 * Sign-up button of the same prompt. It opens the sign-up screen from the shop activity, reached
 * through ShopFollowClickListener and its response-listener owner.
 */
package ir.welrovik.app.kharidon.activities;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;

class FollowLoginPromptSignUpListener implements View.OnClickListener {
    final ShopFollowClickListener owner;

    FollowLoginPromptSignUpListener(ShopFollowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(G.currentActivity, ActivitySignUp.class);
        owner.owner.activity.startActivity(intent);
    }

}

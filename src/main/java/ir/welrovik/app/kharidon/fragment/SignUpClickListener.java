/*
 * Sign-up button of the dialog shown by ShopTypeClickListener. It starts ActivitySignUp from the
 * ShopTypeFragment reached through that listener's owner.
 */
package ir.welrovik.app.kharidon.fragment;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivitySignUp;

class SignUpClickListener implements View.OnClickListener {

    final ShopTypeClickListener owner;

    SignUpClickListener(ShopTypeClickListener shopTypeClickListener) {
        this.owner = shopTypeClickListener;
    }

    @Override
    public void onClick(View v) {
        this.owner.owner.startActivity(new Intent(G.currentActivity, ActivitySignUp.class));
    }
}

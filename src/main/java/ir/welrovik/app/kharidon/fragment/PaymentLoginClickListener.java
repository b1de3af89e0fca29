/*
 * Sends the user from the bill screen to the login screen, tagging the intent with type "payment",
 * whereas ShopTypeLoginClickListener starts login with no extras.
 */
package ir.welrovik.app.kharidon.fragment;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivityLogin;

class PaymentLoginClickListener implements View.OnClickListener {
    private final BillFactorFragment owner;

    PaymentLoginClickListener(BillFactorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(G.currentActivity, ActivityLogin.class);
        intent.putExtra("type", "payment");
        owner.startActivity(intent);
    }
}

/*
 * Starts payment for the offer shown in BillFactorFragment. A logged-in user triggers a startPay
 * request carrying the user bundle, offerId and the chosen transaction count, and
 * PaymentResultCallback handles the reply. Otherwise ActivityLogin opens with type "payment" and
 * nothing is sent.
 */
package ir.welrovik.app.kharidon.fragment;

import android.content.Intent;
import android.view.View;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.activities.ActivityLogin;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;

import java.util.List;

class PaymentClickListener implements View.OnClickListener {

    final BillFactorFragment owner;

    /**
     * Holds values parallel to countSpinner's entries; the spinner's selected position indexes
     * this list.
     */
    final List items;

    PaymentClickListener(BillFactorFragment billFactorFragment, List list) {
        this.owner = billFactorFragment;
        this.items = list;
    }

    @Override
    public void onClick(View v) {
        if (G.isLoggedIn()) {
            ServerRequest request = new ServerRequest(G.currentActivity, "https://shop-backend.example/webservices/startPay").addBundleParams(AppUtils.buildUserBundle()).addParam("offerId", (Object) this.owner.offer.offerId).addParam("transactionCount", this.items.get(this.owner.countSpinner.getSelectedItemPosition()));
            request.execute(new PaymentResultCallback(this, new ProgressDialog(G.currentActivity, request)));
            // The return keeps the login screen from opening once a request has been sent.
            return;
        }
        Intent intent = new Intent(G.currentActivity, ActivityLogin.class);
        intent.putExtra("type", "payment");
        this.owner.startActivity(intent);
    }
}

/*
 * Handles the startPay response for PaymentClickListener. onItemAdded only dismisses the progress
 * dialog. onItemRemoved reads paymentAddress from the JSON response, opens it with an ACTION_VIEW
 * Intent and finishes the bill screen's activity. onItemUpdated does nothing.
 */
package ir.welrovik.app.kharidon.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.activities.ActivityWebView;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

class PaymentResultCallback implements ItemListener {

    final PaymentClickListener owner;

    final ProgressDialog dialog;

    PaymentResultCallback(PaymentClickListener paymentClickListener, ProgressDialog progressDialog) {
        this.owner = paymentClickListener;
        this.dialog = progressDialog;
    }

    @Override
    public void onItemAdded(String response, int errorType) {
        this.dialog.dismiss();
    }

    @Override
    public void onItemRemoved(String response, int errorType) {
        Throwable e;
        // Declared outside the try so the fallback below can reuse it. When startActivity throws,
        // the address has already been parsed into it.
        String url = "";
        try {
            url = new JSONObject(response).getString("paymentAddress");
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            this.owner.owner.startActivity(intent);
            this.owner.owner.getActivity().finish();
        } catch (JSONException e22) {
            e = e22;
            e.printStackTrace();
        } catch (ActivityNotFoundException e3) {
            e = e3;
            e.printStackTrace();
            // no app handles the payment address, open it in the in-app web view instead
            Intent intent2 = new Intent(G.currentActivity, ActivityWebView.class);
            intent2.putExtra("url", url);
            this.owner.owner.startActivity(intent2);
            // Both the direct and the fallback path finish the host activity after handing off the
            // address.
            this.owner.owner.getActivity().finish();
        }
    }

    @Override
    public void onItemUpdated(String response, int errorType) {
    }
}

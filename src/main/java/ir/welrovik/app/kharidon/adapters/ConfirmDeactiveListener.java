/*
 * Confirm button of the deactivation dialog: it closes the dialog and sends the product's
 * deactivation to the server, with the reply handled by DeactiveResponseListener.
 */
package ir.welrovik.app.kharidon.adapters;

import android.view.View;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.dialog.AlertDialog;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;

class ConfirmDeactiveListener implements View.OnClickListener {

    final DeactiveSwitchListener parent;
    final AlertDialog dialog;

    ConfirmDeactiveListener(DeactiveSwitchListener parent, AlertDialog dialog){
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v){
        dialog.dismiss();
        final ProgressDialog progressDialog = new ProgressDialog(G.currentActivity);
        // This uses the same endpoint and user bundle as the switch's re-enable request, but sends
        // "show" as "0". The listener gets this object so it can reach the dialog and, through
        // parent, the row's switch.
        new ServerRequest(G.currentActivity, "https://market.example/webservices/productEditSingle")
                .addBundleParams(AppUtils.buildUserBundle())
                .addParam("type", "show")
                .addParam("value", "0")
                .addParam("productId", parent.product.productId)
                .execute(new DeactiveResponseListener(this, progressDialog));

    }

}

/*
 * Confirm button of the finish dialog: it closes the dialog and posts the product's "exists" field
 * as "0" to the server, with the reply handled by FinishResponseListener.
 */
package ir.welrovik.app.kharidon.adapters;

import android.view.View;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.dialog.AlertDialog;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;

class ConfirmFinishListener implements View.OnClickListener {

        final FinishSwitchListener parent;
        final AlertDialog dialog;

        ConfirmFinishListener(FinishSwitchListener parent, AlertDialog dialog){
            this.parent = parent;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v){
            dialog.dismiss();
            final ProgressDialog progressDialog = new ProgressDialog(G.currentActivity);
            // The listener is given this object so it can reach the dialog and, through
            // parent.holder, the finish switch. The progress dialog is passed along for it to
            // close.
            new ServerRequest(G.currentActivity, "https://market.example/webservices/productEditSingle")
                    .addBundleParams(AppUtils.buildUserBundle())
                    .addParam("type", "exists")
                    .addParam("value", "0")
                    .addParam("productId", parent.product.productId)
                    .execute(new FinishResponseListener(this, progressDialog));
        }

    }

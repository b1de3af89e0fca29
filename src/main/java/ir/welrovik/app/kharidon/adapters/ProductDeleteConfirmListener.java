/*
 * Confirm button of the product delete dialog. It posts a delete for parent.product to
 * productEditSingle together with the user bundle, and hands the result to ProductDeleteCallback.
 */
package ir.welrovik.app.kharidon.adapters;

import android.view.View;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.ServerRequest;
import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.dialog.AlertDialog;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;

class ProductDeleteConfirmListener implements View.OnClickListener {

    final ProductDeleteClickListener parent;
    final AlertDialog dialog;

    ProductDeleteConfirmListener(ProductDeleteClickListener deleteListener, AlertDialog alertDialog) {
        parent = deleteListener;
        dialog = alertDialog;
    }


    @Override
    public void onClick(View view) {
        final ProgressDialog progress = new ProgressDialog(G.currentActivity);
        // type "delete" with value "1" selects the operation, and productId names the product. The
        // confirm dialog stays open until the callback reports the removal.
        new ServerRequest(G.currentActivity, "https://store.example/webservices/productEditSingle")
            .addBundleParams(AppUtils.buildUserBundle())
            .addParam("type", "delete")
            .addParam("value", "1")
            .addParam("productId", parent.product.productId)
            .execute(new ProductDeleteCallback(this, progress));
    }

}

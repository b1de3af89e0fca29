/*
 * Cancel button of the product delete confirmation. It closes the dialog and sends no request.
 */
package ir.welrovik.app.kharidon.adapters;

import android.view.View;

import ir.welrovik.app.kharidon.dialog.AlertDialog;

class ProductDeleteCancelListener implements View.OnClickListener {

    /**
     * Stored but not read by onClick.
     */
    final ProductDeleteClickListener parent;
    final AlertDialog dialog;

    ProductDeleteCancelListener(ProductDeleteClickListener deleteListener, AlertDialog alertDialog) {
        parent = deleteListener;
        dialog = alertDialog;
    }


    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}

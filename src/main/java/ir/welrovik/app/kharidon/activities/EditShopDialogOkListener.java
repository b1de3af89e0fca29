/*
 * Close button of the notice built in EditShopResultListener. It dismisses that dialog first, then
 * finishes the edit-shop activity reached through the listener.
 */
package ir.welrovik.app.kharidon.activities;

import android.view.View;

import ir.welrovik.app.kharidon.dialog.AlertDialog;

class EditShopDialogOkListener implements View.OnClickListener {
    final EditShopResultListener listener;
    final AlertDialog dialog;

    EditShopDialogOkListener(EditShopResultListener listener, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        listener.activity.finish();
    }
}

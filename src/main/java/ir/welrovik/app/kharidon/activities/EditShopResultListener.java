/*
 * Result callback for the edit-shop request. onItemAdded hides the loading indicator.
 * onItemRemoved shows a sent-successfully toast, then a dialog saying the shop is published after
 * admin acceptance; the dialog's close button ends the screen.
 */
package ir.welrovik.app.kharidon.activities;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.dialog.AlertDialog;

class EditShopResultListener implements ItemListener {
    final ActivityEditShop activity;

    EditShopResultListener(ActivityEditShop activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAdded(String result, int id) {
        activity.showLoading(false);
    }

    @Override
    public void onItemUpdated(String result, int id) {
    }

    @Override
    public void onItemRemoved(String result, int id) {
        G.showToast(activity.getString(R.string.info_send_successfully));
        AlertDialog dialog = new AlertDialog(G.currentActivity);
        // The dialog is created before its button listener so the listener can hold it and dismiss
        // it. setCancelable(false) leaves that button as the only way out.
        dialog.setTitle("").setMessageRes(R.string.shop_published_after_admin_accept).setFirstButton(R.string.close, new EditShopDialogOkListener(this, dialog)).setCancelable(false);
        dialog.show();
    }
}

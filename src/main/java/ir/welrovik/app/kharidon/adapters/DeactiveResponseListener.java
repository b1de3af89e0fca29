/*
 * Handles the reply to a confirmed deactivation. onItemAdded closes the progress dialog,
 * onItemRemoved closes the confirm dialog and shows the accomplished toast, and onItemUpdated
 * unchecks the switch.
 */
package ir.welrovik.app.kharidon.adapters;

import com.kharidon.R;

import ir.welrovik.app.kharidon.G;
import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;

class DeactiveResponseListener implements ItemListener {

    final ConfirmDeactiveListener parent;
    final ProgressDialog progressDialog;

    DeactiveResponseListener(ConfirmDeactiveListener parent, ProgressDialog progressDialog){
        this.parent = parent;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onItemAdded(String data, int statusCode){
        progressDialog.dismiss();
    }

    @Override
    public void onItemRemoved(String data, int statusCode){
        parent.dialog.dismiss();
        G.showToast(G.appContext.getString(R.string.mission_accomplished));
    }

    @Override
    public void onItemUpdated(String data, int statusCode){
        // Two parent hops reach the row holder; unchecking returns the switch to its state before
        // the click that opened the confirm dialog.
        parent.parent.holder.deactiveSwitch.setChecked(false);
    }

}

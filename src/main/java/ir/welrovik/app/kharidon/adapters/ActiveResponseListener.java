/*
 * Handles the server reply to turning a product back on from its row switch: the onItemAdded
 * callback closes the progress dialog, and onItemUpdated checks the switch again, the state it had
 * before the user's click turned it off.
 */
package ir.welrovik.app.kharidon.adapters;

import ir.welrovik.app.kharidon.callback.ItemListener;
import ir.welrovik.app.kharidon.dialog.ProgressDialog;

class ActiveResponseListener implements ItemListener {

    final DeactiveSwitchListener parent;
    final ProgressDialog progressDialog;

    ActiveResponseListener(DeactiveSwitchListener parent, ProgressDialog progressDialog){
        this.parent = parent;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onItemAdded(String data, int statusCode){
        progressDialog.dismiss();
    }

    @Override
    public void onItemRemoved(String data, int statusCode){ }

    @Override
    public void onItemUpdated(String data, int statusCode){
        parent.holder.deactiveSwitch.setChecked(true);
    }

}

/*
 * Cancel button of the deactivation confirm dialog: it closes the dialog and unchecks the row's
 * switch, undoing the click that checked it, so no request is sent.
 */
package ir.welrovik.app.kharidon.adapters;

import android.view.View;

import ir.welrovik.app.kharidon.dialog.AlertDialog;

class CancelDeactiveListener implements View.OnClickListener {

    final DeactiveSwitchListener parent;
    final AlertDialog dialog;

    CancelDeactiveListener(DeactiveSwitchListener parent, AlertDialog dialog){
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v){
        dialog.dismiss();
        parent.holder.deactiveSwitch.setChecked(false);
    }

}

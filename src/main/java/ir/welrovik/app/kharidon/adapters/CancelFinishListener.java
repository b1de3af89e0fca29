/*
 * Cancel button of the finish confirm dialog: it closes the dialog and unchecks the row's finish
 * switch, undoing the click that checked it without any request.
 */
package ir.welrovik.app.kharidon.adapters;

import android.view.View;

import ir.welrovik.app.kharidon.dialog.AlertDialog;

class CancelFinishListener implements View.OnClickListener {

    final FinishSwitchListener parent;
    final AlertDialog dialog;

    CancelFinishListener(FinishSwitchListener parent, AlertDialog dialog){
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v){
        dialog.dismiss();
        parent.holder.finishSwitch.setChecked(false);
    }

}

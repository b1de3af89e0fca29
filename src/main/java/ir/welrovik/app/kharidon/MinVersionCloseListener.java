/*
 * Close button handler for the minimum-version alert: it dismisses the dialog and finishes
 * G.currentActivity, not the owning request's activity.
 */
package ir.welrovik.app.kharidon;

import android.view.View;

import ir.welrovik.app.kharidon.dialog.AlertDialog;

class MinVersionCloseListener implements View.OnClickListener {
    final ServerRequest owner;
    final AlertDialog dialog;

    MinVersionCloseListener(ServerRequest owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        G.currentActivity.finish();
    }
}

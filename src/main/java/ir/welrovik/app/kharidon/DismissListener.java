/*
 * Dialog button handler that only dismisses its dialog and leaves the owning request's activity
 * open; it is used for the server's errMessage alert.
 */
package ir.welrovik.app.kharidon;

import android.view.View;

import ir.welrovik.app.kharidon.dialog.AlertDialog;

class DismissListener implements View.OnClickListener {
    final ServerRequest owner;
    final AlertDialog dialog;

    DismissListener(ServerRequest owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * Dialog button handler that dismisses the dialog and then finishes the activity the owning
 * ServerRequest was created with, closing that page.
 */
package ir.welrovik.app.kharidon;

import android.view.View;

import ir.welrovik.app.kharidon.dialog.AlertDialog;

class CloseAndFinishListener implements View.OnClickListener {
    final ServerRequest owner;
    final AlertDialog dialog;

    CloseAndFinishListener(ServerRequest owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        owner.activity.finish();
    }
}
